/*
 * Static helpers that walk resource relationships and read properties to answer questions about
 * logical partitions and the consoles that manage them: which endpoint acts as platform manager,
 * which server hosts a partition, whether a manager's version meets a baseline, and what storage,
 * slots, VLANs and IP addresses a partition has. Most lookups go through an endpoint's
 * getRelatedComponents or a ResourceCachingService, filtering by a relationship name and a
 * resource type taken from the constants below. Platform-manager resolution feeds type detection,
 * which in turn picks the version-reading path and the version parser, and validatePlatformManager
 * chains all three. The class holds no mutable state; subclasses supply only the final lock-name
 * format through generateLPARLockName.
 */
package com.ibm.vmcontrol.rf.powericp;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.OperatingSystemResource;
import com.ibm.director.im.common.dcm.ResCachingWrapper;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.ServerResource;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.PropertyNotFoundException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.usmi.services.localsystem.ILocalSystemService;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.powericp.activator.MergedActivator;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.management.relation.RelationNotFoundException;

/**
 * Class containing helper routines for getting relationship and property
 * information.
 */
public abstract class LPARUtils implements CommonCodeExtender {
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    // resource types
    private final static String RSC_TYPE_SERVER = "Server";

    private final static String RSC_TYPE_OPERATINGSYSTEM = "OperatingSystem";

    private final static String RSC_TYPE_SOFTWAREINSTALLATION =
            "SoftwareInstallation";

    /**
     * Reached from a partition through definedUsing; getLparEnvironment requires exactly one such
     * resource per partition, and any other count is treated as a missing relationship.
     */
    public final static String RSC_TYPE_VIRTUALSYSTEMSETTINGS =
            "VirtualSystemSettings";

    public final static String RSC_TYPE_STORAGEVOLUME = "StorageVolume";

    public final static String RSC_TYPE_PHYSICALVOLUME = "physicalvolume";

    public final static String RSC_TYPE_VLANENDPOINT = "VLANEndpoint";

    public final static String RSC_TYPE_VLANENDPOINTSETTINGS =
            "VLANEndpointSettings";

    public final static String RSC_TYPE_IPPROTOCOLENDPOINT =
            "IPProtocolEndpoint";

    public final static String RSC_TYPE_SLOT = "Slot";

    // relationship types
    private final static String RELATIONSHIP_TYPE_RUNS_ON = "runsOn";

    private final static String RELATIONSHIP_TYPE_INSTALLED_ON =
            "installedOn";

    public final static String RELATIONSHIP_TYPE_DEFINED_USING =
            "definedUsing";

    public final static String RELATIONSHIP_TYPE_USES = "uses";

    /**
     * Relationship from a partition to its I/O slots, followed by getLparIOSlots.
     */
    public final static String RELATIONSHIP_TYPE_ASSIGNEDTO = "AssignedTo";

    /**
     * Followed in several directions in this class: a host hosts its partition servers, a
     * partition hosts its VLAN and IP protocol endpoints, and getHostMEP follows it from a
     * partition to reach the Server that hosts it.
     */
    public final static String RELATIONSHIP_TYPE_HOSTS = "hosts";

    // property names
    private final static String PROP_NAME_VERSION = "Version";

    private final static String PROP_NAME_OSVERSION = "OSVersion";

    private final static String PROP_NAME_CONSUMEABLE_BLOCKS =
            "ConsumableBlocks";

    private final static String PROP_NAME_BLOCKSIZE = "BlockSize";

    private final static String PROP_NAME_ACCESS_VLAN = "AccessVLAN";

    private final static String PROP_NAME_DEFAULT_VLAN = "DefaultVLAN";

    private final static String PROP_NAME_TRUNKED_VLAN_LIST = "TrunkedVLANList";

    private final static String PROP_NAME_PLATFORM_MANAGER_TYPE =
            "PlatformManagerType";

    /**
     * Its value decides host versus partition: isHost wants HostPlatform and isLPAR wants
     * VirtualContainer, both compared case-sensitively, and a missing value makes both tests
     * false.
     */
    private final static String PROP_NAME_HYPERVISOR_PLATFORM_ROLE =
            "HypervisorPlatformRole";

    private final static String PROP_NAME_CAPACITY = "capacity";

    // role values
    private final static String HYPERVISOR_ROLE_HOSTPLATFORM =
            "HostPlatform";

    private final static String HYPERVISOR_ROLE_VIRTUALCONTAINER =
            "VirtualContainer";

    /**
     * Read from VirtualSystemSettings in getLparEnvironment, where its value selects the numeric
     * result, and from a ComputerSystem resource in getVSType, where it is returned as is.
     */
    public final static String PROP_NAME_IRTUALSYSTEMTYPE =
        "VirtualSystemType";

    /** property name for IPv4 address property on IPProtocolEndpoint */
    private static final String PROP_NAME_IPV4ADDRESS = "IPv4Address";

    /** property name for IPv6 address property on IPProtocolEndpoint */
    private static final String PROP_NAME_IPV6ADDRESS = "IPv6Address";

    /** property name for Name property on many resource types */
    private static final String PROP_NAME_NAME = "Name";

    /** property name for DisplayName property on many resource types */
    private static final String PROP_NAME_DISPLAYNAME = "DisplayName";

    // platform manager types
    public final static String PLATFORM_MANAGER_TYPE_HMC = "HMC";

    // platform manager types
    public final static String PLATFORM_MANAGER_TYPE_IVM = "IVM";

    // platform manager types
    public final static String PLATFORM_MANAGER_TYPE_SDMC = "SDMC";

    // platform manager types
    public final static String PLATFORM_MANAGER_TYPE_FRM = "FSM";

    // platform manager types
    public final static String PLATFORM_MANAGER_TYPE_DPSM = "DPSM";

    /**
     * Compared, ignoring case, with an endpoint's OSType property; only when it matches is
     * OSTypeString consulted to tell the SDMC and FRM cases apart.
     */
    public final static String OS_TYPE_APPLIANCE = "23";

    /**
     * These four baselines are what the two-argument isSupportedVersion compares against, and each
     * is written in the format its type's parser expects; the HMC one, for instance, splits into
     * version 7, release 3.1.0 and maintenance 0.
     */
    public final static String SUPPORTED_IVM_VERSION = "2.1.0.1";

    public final static String SUPPORTED_HMC_VERSION = "V7R3.1.0M0";

    public final static String SUPPORTED_SDMC_VERSION = "6.740.0.0";

    public final static String SUPPORTED_FRM_VERSION = "1.1.0";

    public final static int MIN_LPAR_NAME_LENGTH = 1;

    public final static int MAX_LPAR_NAME_LENGTH = 47;

    /**
     * The target MEP should point to the target VM, otherwise we won't
     * know which HMC to use and who is the platform manager
     */
    public final static IManageableEndpoint getPlatformManagerMEP(
            final IManageableEndpoint targetMEP,
            final boolean logErrors)
            throws ResourceNotFoundException, RelationNotFoundException {
        // The checks run in a fixed order and the first match wins: the target itself if it is an
        // HMC, provides the IVM service, or is an appliance OS marked SDMC or FRM; then, for
        // DPSM-managed targets, the hardware control element or the local server; and only then
        // the target's host, that host's HMC controls relationship, or a hosted server providing
        // the IVM service. Reordering them changes which endpoint comes back for a target that
        // matches more than one test.
        if (Logger.isEnterExitLoggable()) {
            Logger.entering();
        }

        // Reused for every relationship query below; each query clears and refills them, so a step
        // that skipped the clear would inherit the filters of the one before it.
        List<String> relTypes = new ArrayList<String>(1);
        List<String> rscTypes = new ArrayList<String>(1);

        // Target MEP is HMC
        if (targetMEP.getResourceType().equalsIgnoreCase("HardwareManagementConsole")) {
            if (Logger.isEnterExitLoggable()) {
                Logger.exiting("Target MEP is HMC");
            }

            return targetMEP;
        }

        // Check targetMEP to see if it is an IVM system
        relTypes.clear();
        relTypes.add("Provides");
        rscTypes.clear();
        rscTypes.add("Service");
        // Only the first Provides/Service component is examined here; a target whose IVM service
        // is not first in that list falls through to the later checks instead of being returned.
        List<IManageableComponent> serviceList =
                targetMEP.getRelatedComponents(relTypes, rscTypes);

        if (serviceList != null) {
            if (serviceList.size() > 0) {
                IManageableComponent imc = serviceList.get(0);
                Property name =
                        (Property) imc.getProperty("ServiceName",
                                Locale.getDefault());

                if (name != null && (name.getValue() != null)) {
                    if (name.getValue().equalsIgnoreCase("Integrated Virtualization Manager")) {
                        if (Logger.isEnterExitLoggable()) {
                            Logger.exiting("Target MEP is IVM");
                        }
                        return targetMEP;
                    }
                }
            }
        }

        // Target MEP may be a Director server acting as SDMC Anchor or FRM
        if (targetMEP.getResourceType().equalsIgnoreCase("OperatingSystem")) {
            // OSType and OSTypeString are read once and reused for both appliance tests that
            // follow; if OSType does not match the appliance constant, neither test can succeed.
            Property osType =
                (Property) targetMEP.getProperty("OSType", Locale.getDefault());
            Property osTypeString =
                (Property) targetMEP.getProperty("OSTypeString",
                        Locale.getDefault());
            // Target MEP is Director server acting as SDMC Anchor
            if (osType != null && osType.getValue() != null
                    && osType.getValue().equalsIgnoreCase(OS_TYPE_APPLIANCE)) {
                if (osTypeString != null && (osTypeString.getValue() != null)) {
                    if (osTypeString.getValue().equalsIgnoreCase(PLATFORM_MANAGER_TYPE_SDMC)) {
                        if (Logger.isEnterExitLoggable()) {
                            Logger.exiting("Target MEP is SDMC Anchor");
                        }
                        return targetMEP;
                    }
                }
            }
            // Check to see if target MEP is Director server acting as FRM
            if (osType != null && osType.getValue() != null
                    && osType.getValue().equalsIgnoreCase(OS_TYPE_APPLIANCE)) {
                if (osTypeString != null && (osTypeString.getValue() != null)) {
                    if (osTypeString.getValue().equalsIgnoreCase(PLATFORM_MANAGER_TYPE_FRM)) {
                        if (Logger.isEnterExitLoggable()) {
                            Logger.exiting("Target MEP is Accipiter FRM");
                        }
                        return targetMEP;
                    }
                }
            }
        }

        // Read from the target itself; when this property is absent, null or anything other than
        // DPSM, control skips straight to the host-based search.
        Property platformManagerType = targetMEP.getProperty(PROP_NAME_PLATFORM_MANAGER_TYPE, Locale.getDefault());
        // We might be talking to a DPSM managed system with no FRM
        if (platformManagerType != null && platformManagerType.getValue() != null
                && platformManagerType.getValue().equalsIgnoreCase(PLATFORM_MANAGER_TYPE_DPSM))
        {
            IManageableElementService mes = MergedActivator.getManageableElementService();
            // Only the SDMC and NONE hardware control types are handled; any other type falls out
            // of this block and continues with the host-based search.
            IManageableElementService.HARDWARE_CONTROL_TYPE pmType = mes.getHWControlType(targetMEP);
            if (pmType.equals(IManageableElementService.HARDWARE_CONTROL_TYPE.SDMC))
            {
                IManageableElement pm = mes.getHWControlME(targetMEP);
                // A DPSM target whose SDMC element cannot be found fails here instead of trying
                // the host-based search.
                if (pm == null)
                {
                    String dft = "Could not find relationship to SDMC for target " + getMEPName(targetMEP);
                    if (Logger.isDebugLoggable()) {
                        Logger.debug(dft);
                    }
                    throw new ResourceNotFoundException(dft);
                }
                if (Logger.isEnterExitLoggable())
                {
                    Logger.exiting("Found and returning SDMC for target " + getMEPName(targetMEP));
                }
                return (IManageableEndpoint)pm;
            }
            else if (pmType.equals(IManageableElementService.HARDWARE_CONTROL_TYPE.NONE))
            {
                // We're not running Director on an SDMC, so check if an FRM is running the local Director server
                ILocalSystemService localSystemService = MergedActivator.getLocalSystemService();
                // The local server may itself be an OperatingSystem endpoint; otherwise its
                // operating system resource is looked up by object ID and turned into an endpoint,
                // and a null from either route is reported as ResourceNotFoundException.
                IManageableEndpoint pmServer = localSystemService.getLocalServerMEP();
                IManageableEndpoint pm;
                if (pmServer.getResourceType().equalsIgnoreCase(RSC_TYPE_OPERATINGSYSTEM))
                {
                    // Local Director Server is the FRM
                    pm = pmServer;
                }
                else
                {
                    // Get operating system of local server and see if it is the FRM
                    ResourceInstance pmRI = OperatingSystemResource.getOSSpecial(pmServer.getObjectID());
                    pm = ResourceManager.getManageableEndpoint(pmRI);
                }
                if (pm == null)
                {
                    String dft = "Could not get local Director Server, which is acting as the FRM for target " + getMEPName(targetMEP);
                    if (Logger.isDebugLoggable()) {
                        Logger.debug(dft);
                    }
                    throw new ResourceNotFoundException(dft);
                }
                if (Logger.isEnterExitLoggable())
                {
                    Logger.exiting("Found and returning local Director Server that is acting as the FRM for target " + getMEPName(targetMEP));
                }
                return pm;
            }
        }

        // From here on the target must resolve to a host; if it cannot, getHostMEP throws
        // RelationNotFoundException straight to the caller.
        IManageableEndpoint host = getHostMEP(targetMEP, logErrors);
        // The host has a controls relationship to an HMC
        // or a hosts relationship to an IVM
        relTypes.clear();
        relTypes.add("controls");
        rscTypes.clear();
        rscTypes.add("HardwareManagementConsole");
        // An HMC is found through the host's controls relationship; the IVM search below runs only
        // when that list is null or empty.
        List<IManageableComponent> hostRels =
                host.getRelatedComponents(relTypes, rscTypes);

        if ((hostRels == null) || (hostRels.size() < 1)) {
            relTypes.clear();
            relTypes.add("hosts");
            rscTypes.clear();
            rscTypes.add("Server");
            hostRels = host.getRelatedComponents(relTypes, rscTypes);

            // A host with neither an HMC controls relation nor any hosted server has no way to
            // reach a manager, so the search ends here.
            if (hostRels == null || hostRels.size() == 0) {
                String dft = "Could not find hosts relationship for " +
                        getMEPName(host);
                if (Logger.isDebugLoggable()) {
                    Logger.debug(dft);
                }

                throw new ResourceNotFoundException(dft);
            }

            // Each hosted entry must be a non-null endpoint: the first one that is not aborts the
            // whole search with ResourceNotFoundException, even if a later server would have
            // provided the IVM service.
            for (int i = 0; i < hostRels.size(); i ++) {
                if (Logger.isDebugLoggable()) {
                    Logger.debug("Found hosts servers for IVM lookup.");
                }

                if (hostRels.get(i) != null
                        && hostRels.get(i) instanceof IManageableEndpoint) {
                    IManageableEndpoint server =
                            (IManageableEndpoint) hostRels.get(i);

                    relTypes.clear();
                    relTypes.add("provides");
                    rscTypes.clear();
                    rscTypes.add("Service");

                    List<IManageableComponent> services =
                            server.getRelatedComponents(relTypes, rscTypes);

                    if (Logger.isDebugLoggable()) {
                        Logger.debug("(services==null)=" + (services == null));
                    }

                    // Servers with no provides/Service relations are skipped; the first service
                    // whose ServiceName matches the IVM name, ignoring case, makes its server the
                    // result.
                    if (services != null) {
                        for (int j = 0; j < services.size(); j ++) {
                            IManageableComponent service = services.get(j);

                            if (Logger.isDebugLoggable()) {
                                Logger.debug("(service==null)=" + (service == null));
                            }

                            if (service != null) {
                                Property name =
                                        (Property) service.getProperty(
                                                "ServiceName",
                                                Locale.getDefault());

                                if (name != null && (name.getValue() != null)) {
                                    if (name.getValue().equalsIgnoreCase("Integrated Virtualization Manager")) {
                                        if (Logger.isEnterExitLoggable()) {
                                            Logger.exiting("found and returning IVM");
                                        }

                                        return server;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    String dft = "Could not find hosts relationship for " +
                            getMEPName(host);
                    if (Logger.isDebugLoggable()) {
                        Logger.debug(dft);
                    }

                    throw new ResourceNotFoundException(dft);
                }
            }

            // Reached only when every hosted server was examined and none provided the IVM
            // service.
            String msg =
                    "Could not find HMC or IVM for " +
                            getMEPName(targetMEP);
            if (Logger.isDebugLoggable()) {
                Logger.debug(msg);
            }

            throw new ResourceNotFoundException(msg);
        } else {
            if (Logger.isDebugLoggable()) {
                Logger.debug("Found HMC host relationships.");
            }

            // Only the first controls entry is used; if it is null or not an endpoint the call
            // fails rather than trying later entries.
            if ((hostRels.get(0) == null)
                    || (!(hostRels.get(0) instanceof IManageableEndpoint))) {
                String dft =
                        "Could not find controls relationship to HMC for " +
                                "host " + getMEPName(host);
                if (Logger.isDebugLoggable()) {
                    Logger.debug(dft);
                }

                throw new ResourceNotFoundException(dft);
            }

            if (Logger.isEnterExitLoggable()) {
                Logger.exiting("found and returning HMC");
            }

            return (IManageableEndpoint) hostRels.get(0);
        }
    }

    /**
     * The target MEP should point to the target VM, otherwise we won't
     * know which HMC to use and who is the platform manager
     */
    public final static IManageableEndpoint getPlatformManagerMEP(
            final IManageableEndpoint targetMEP)
            throws ResourceNotFoundException, RelationNotFoundException {
    	return getPlatformManagerMEP(targetMEP, true);
    }

    /**
     * Convenience overload that reads DisplayName in the default locale.
     */
    public final static String getMEPName (final IManageableEndpoint mep) {
        return getMEPName(mep, Locale.getDefault());
    }

    /**
     * Meant for building messages: the result is 'unknown' for a null endpoint, the object ID as a
     * decimal string when DisplayName is absent or null, and the DisplayName otherwise. Exceptions
     * raised while reading the endpoint are caught and logged, and whatever value had been
     * assigned so far is returned, so callers can embed the result without further checks.
     */
    public final static String getMEPName (final IManageableEndpoint mep, final Locale locale)
    {
        String rtn = "unknown";

        try
        {
            if (mep != null)
            {
                // Default to string representation of object ID
                rtn = Long.toString(mep.getObjectID());

                // Get DisplayName, which is unique to the system and more human readable
                Property nameProp = (Property)mep.getProperty(PROP_NAME_DISPLAYNAME, locale);
                if (nameProp != null)
                {
                    String name = nameProp.getValue();
                    if (name != null)
                    {
                        rtn = name;
                    }
                }
            }
        }
        catch (Exception e)
        {
            if (Logger.isSevereLoggable()) Logger.severe("LPARUtils.getMEPName() Unexpected exception: " +
                e.getLocalizedMessage());
        }

        return rtn;
    }

    /**
     * Find the host MEP that contains the target MEP
     */
    public final static IManageableEndpoint getHostMEP(
            final IManageableEndpoint targetMEP, final boolean logErrors)
            throws RelationNotFoundException {
        // A target whose HypervisorPlatformRole is HostPlatform is returned at once; a
        // VirtualContainer must have exactly one hosts relation to a Server endpoint, which
        // becomes the candidate; any other role leaves the target itself as the candidate. The
        // candidate is then required to be a host, so a target that is neither host nor partition,
        // or a partition whose related server lacks the host role, ends in
        // RelationNotFoundException.
        if (Logger.isEnterExitLoggable()) {
            Logger.entering();
        }

        IManageableEndpoint host = targetMEP;

        // If the target MEP represents a host, then return it, otherwise
        // assume it represents an LPAR
        // and look up the host relationship
        if (isHost(host)) {
            // host relationship not needed
            return host;
        } else if (isLPAR(targetMEP)) {
            // lookup the host relationship
            List<String> relTypes = new ArrayList<String>(1);
            relTypes.add(RELATIONSHIP_TYPE_HOSTS);

            List<String> rscTypes = new ArrayList<String>(1);
            rscTypes.add(RSC_TYPE_SERVER);

            List<IManageableComponent> hosts =
                    targetMEP.getRelatedComponents(relTypes, rscTypes);

            // Zero, two or more related servers are all treated as a missing relationship, as is a
            // single entry that is not an endpoint.
            if ((hosts == null) || (hosts.size() != 1) ||
                    !(hosts.get(0) instanceof IManageableEndpoint)) {
                String dft =
                        "Could not find hosts relationship for virtual " +
                                "server " +
                                getMEPName(targetMEP);
                if (Logger.isDebugLoggable()) {
                    Logger.debug(dft);
                }

                if (Logger.isEnterExitLoggable()) {
                    Logger.exiting();
                }

                throw new RelationNotFoundException(dft);
            }

            host = (IManageableEndpoint) hosts.get(0);
        }

        // This second check catches both a partition whose hosting server is not marked
        // HostPlatform and a target with no recognised role at all.
        if (!isHost(host)) {
            String dft =
                    "The " + PROP_NAME_HYPERVISOR_PLATFORM_ROLE +
                            " property is not set to " + HYPERVISOR_ROLE_HOSTPLATFORM +
                            " for host " + getMEPName(host);
            if (Logger.isDebugLoggable()) {
                Logger.debug(dft);
            }

            if (Logger.isEnterExitLoggable()) {
                Logger.exiting();
            }

            throw new RelationNotFoundException(dft);
        }

        if (Logger.isEnterExitLoggable()) {
            Logger.exiting();
        }

        return host;
    }

    /**
     * Find the host MEP that contains the target MEP
     */
    public final static IManageableEndpoint getHostMEP(
            final IManageableEndpoint targetMEP)
            throws RelationNotFoundException {
        return getHostMEP(targetMEP, true);
    }

    /**
     * Check for SystemRole relationship to SystemRole with the given role name
     * @param mep Target ManageableElement endpoint
     * @param role Role to check for
     * @return True if expected SystemRole is present
     * @throws RelationNotFoundException Relationship to SystemRole not present
     */
    public final static boolean isSystemRoleForMEP(
            final IManageableEndpoint mep,
            final String role,
            boolean logerrors)
            throws RelationNotFoundException {
        // Having no performs/SystemRole relations at all raises RelationNotFoundException, which
        // is distinct from returning false: false means roles exist but none has a Name equal to
        // role, ignoring case. For example, roles named 'platformmanager' and 'Other' make a check
        // for 'PlatformManager' return true.
        if (Logger.isEnterExitLoggable()) {
            Logger.entering(new Object[] {mep, role});
        }

        List<String> relTypes = new ArrayList<String>(1);
        List<String> rscTypes = new ArrayList<String>(1);

        relTypes.clear();
        relTypes.add("performs");
        rscTypes.clear();
        rscTypes.add("SystemRole");
        List<IManageableComponent> sysRoles =
                mep.getRelatedComponents(relTypes, rscTypes);

        if (sysRoles == null || sysRoles.size() == 0) {
            String dft = "Could not find performs SystemRole relationship " +
                    "for " + getMEPName(mep);
            if (Logger.isEnterExitLoggable()) {
                Logger.exiting(role + ", throwing");
            }

            throw new RelationNotFoundException(dft);
        }

        // Roles with a missing or null Name are skipped rather than treated as errors; the loop
        // stops at the first match.
        for (int i = 0; i < sysRoles.size(); i ++) {
            Property sysRoleName =
                    (Property) sysRoles.get(i)
                            .getProperty(PROP_NAME_NAME, Locale.getDefault());

            if (sysRoleName != null && (sysRoleName.getValue() != null)) {
                if (sysRoleName.getValue().equalsIgnoreCase(role)) {
                    if (Logger.isEnterExitLoggable()) {
                        Logger.exiting(new Object[] {role, Boolean.valueOf(true)});
                    }

                    return true;
                }
            }
        }

        if (Logger.isEnterExitLoggable()) {
            Logger.exiting(new Object[] {role, Boolean.valueOf(false)});
        }

        return false;
    }

    /**
     * Check for SystemRole relationship to SystemRole with Role "PlatformManager"
     * @param mep Target ManageableElement endpoint
     * @return True if expected SystemRole is present
     * @throws RelationNotFoundException Relationship to SystemRole not present
     */
    public final static boolean isPlatformManager(
            final IManageableEndpoint mep)
            throws RelationNotFoundException {
        return isSystemRoleForMEP(mep, "PlatformManager", true);
    }

    /**
     * Check for SystemRole relationship to SystemRole with Role "PlatformManager"
     * @param mep Target ManageableElement endpoint
     * @param logerrors Whether or not to log errors
     * @return True if expected SystemRole is present
     * @throws RelationNotFoundException Relationship to SystemRole not present
     */
    public final static boolean isPlatformManager(
            final IManageableEndpoint mep, boolean logerrors)
            throws RelationNotFoundException {
        return isSystemRoleForMEP(mep, "PlatformManager", logerrors);
    }

    /**
     * Reads HypervisorPlatformRole through ResourceManager and requires an exact, case-sensitive
     * match with HostPlatform; a missing property yields false.
     */
    public final static boolean isHost(final IManageableEndpoint mep)
            throws RelationNotFoundException
    {
        boolean result = false;

        String role =
                (String) ResourceManager.getProperty(mep,
                        PROP_NAME_HYPERVISOR_PLATFORM_ROLE);

        if (role != null) {
            result = (role.equals(HYPERVISOR_ROLE_HOSTPLATFORM));
        } else {
            result = false;
        }

        if (Logger.isEnterExitLoggable()) {
            Logger.exiting(Boolean.valueOf(result));
        }

        return result;
    }

    /**
     * Same test as isHost but against VirtualContainer; a resource with no role is neither host
     * nor partition.
     */
    public final static boolean isLPAR(final IManageableEndpoint mep)
            throws RelationNotFoundException
    {
        boolean result = false;

        String role =
                (String) ResourceManager.getProperty(mep,
                        PROP_NAME_HYPERVISOR_PLATFORM_ROLE);

        if (role != null) {
            result = (role.equals(HYPERVISOR_ROLE_VIRTUALCONTAINER));
        } else {
            result = false;
        }

        if (Logger.isEnterExitLoggable()) {
            Logger.exiting(role);
        }

        return result;
    }


    /**
     * Properties are checked before the resource type: an appliance OSType with OSTypeString SDMC
     * gives SDMC, with the FRM constant gives that constant, a HardwareManagementConsole resource
     * gives HMC, and anything else is reported as IVM. Each return therefore yields one of these
     * four strings, which getPlatformManagerVersion and validatePlatformManager depend on.
     */
    public static final String getPlatformManagerType(IManageableEndpoint pmMep)
    {
        Property osType = (Property) pmMep.getProperty("OSType", Locale.getDefault());
        Property osTypeString = (Property) pmMep.getProperty("OSTypeString", Locale.getDefault());

        if (com.ibm.director.adt.ovf.utils.Logger.isDebugLoggable())
        {
            if (osType != null)
            {
                Logger.debug("osType = " + osType.getValue());
            }
            if (osTypeString != null)
            {
                Logger.debug("osTypeString = " + osTypeString.getValue());
            }
        }

        // Both appliance branches require OSType to match first; an appliance with any other
        // OSTypeString, or none, falls through to the resource-type test and so ends up as HMC or
        // IVM.
        if ((osType != null && (osType.getValue() != null)
            && osType.getValue().equalsIgnoreCase(LPARUtils.OS_TYPE_APPLIANCE))
            &&
            (osTypeString != null && (osTypeString.getValue() != null)
                && osTypeString.getValue().equalsIgnoreCase(LPARUtils.PLATFORM_MANAGER_TYPE_SDMC)))
        {
            if (Logger.isEnterExitLoggable()) Logger.exiting("Platform Manager is SDMC");
            return LPARUtils.PLATFORM_MANAGER_TYPE_SDMC;
        }
        else if ((osType != null && (osType.getValue() != null)
            && osType.getValue().equalsIgnoreCase(LPARUtils.OS_TYPE_APPLIANCE))
            &&
            (osTypeString != null && (osTypeString.getValue() != null)
                && osTypeString.getValue().equalsIgnoreCase(LPARUtils.PLATFORM_MANAGER_TYPE_FRM)))
        {
            if (Logger.isEnterExitLoggable()) Logger.exiting("Platform Manager is Accipiter FRM");
            return LPARUtils.PLATFORM_MANAGER_TYPE_FRM;
        }
        else
        {
            if (isHMCMep(pmMep))
            {
                if (Logger.isEnterExitLoggable()) Logger.exiting("Platform Manager is HMC");
                return LPARUtils.PLATFORM_MANAGER_TYPE_HMC;
            }
            else
            {
                if (Logger.isEnterExitLoggable()) Logger.exiting("Platform Manager is IVM");
                return LPARUtils.PLATFORM_MANAGER_TYPE_IVM;
            }
        }
    }

    /**
     * Resolves the server's endpoint, then its platform manager through getPlatformManagerMEP,
     * then classifies that manager; lookup failures propagate as the declared exceptions.
     */
    public static final String getPlatformManagerType(final Long serverOID)
            throws ResourceNotFoundException, RelationNotFoundException
    {
        ResourceInstance server = ServerResource.getServerSpecial(serverOID);

        IManageableEndpoint serverMep =
                ResourceManager.getManageableEndpoint(server);

        IManageableEndpoint pmMep = getPlatformManagerMEP(serverMep);
        String pmType = getPlatformManagerType(pmMep);

        return pmType;
    }

    /**
     * Compares the resource type with HardwareManagementConsole ignoring case; in
     * getPlatformManagerType this is the only test separating HMC from IVM.
     */
    public static final boolean isHMCMep(IManageableEndpoint mep) {
        if (mep.getResourceType().equalsIgnoreCase("HardwareManagementConsole")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get the target managable element from a passed in Manageable Element Id
     *
     * @param oid
     *          Object ID of the required Manageable Element
     * @return The target Manageable Endpoint
     * @throws ResourceNotFoundException
     *           If no element is found with the given ID, or if no endpoint is
     *           found
     */
    public static final IManageableEndpoint getTargetMEP(final long oid,
            final boolean logErrors)
            throws ResourceNotFoundException {
        List<Long> oids = new ArrayList<Long>(1);
        oids.add(new Long(oid));

        // Get the manageable element first
        List<IManageableElement> meList =
                ResourceManager.getManageableElements(oid);

        // The lookup must yield exactly one non-null element that is also an endpoint; an empty or
        // null list, several elements, or a plain manageable element all raise
        // ResourceNotFoundException naming the oid.
        if (meList != null && (meList.size() == 1) && meList.get(0) != null &&
                (meList.get(0) instanceof IManageableEndpoint)) {
            return (IManageableEndpoint) meList.get(0);
        }
        else
        {
            // Throw exception with error message
            String[] subs =
                    new String[] {Long.toString(oid)};
            throw new ResourceNotFoundException("Target MEP not found, oid = "
                    + subs[0]);
        }
    }

    /**
     * Get the target managable element from a passed in Manageable Element Id
     *
     * @param oid
     *          Object ID of the required Manageable Element
     * @return The target Manageable Endpoint
     * @throws ResourceNotFoundException
     *           If no element is found with the given ID, or if no endpoint is
     *           found
     */
    public static final IManageableEndpoint getTargetMEP(final long oid)
            throws ResourceNotFoundException {
        return getTargetMEP(oid, true);
    }

    /**
     * Goes from the server to its uses/PhysicalVolume resources, then to the contains/DiskGroup of
     * the first physical volume only. No volumes, no disk group, or more than one disk group each
     * log a severe message and raise IMException carrying the localized INTERNAL_ERROR text;
     * exceptions from the server lookup are not caught here.
     */
    public static final ResourceInstance getServerDiskGroup( long serverOid, Locale locale)
            throws ResourceNotFoundException, IMException
    {
        ResourceInstance serverRI = ServerResource.getServer(serverOid);

        ResourceInstance[] physicalVolumes = ResourceManager.getRelatedResources(serverRI,
                RELATIONSHIP_TYPE_USES, "PhysicalVolume");
        if (physicalVolumes == null || physicalVolumes.length == 0)
        {
            Logger.severe("No Physical Volumes Found");
            throw new IMException( MessageUtil.getInstance( locale)
                .getMessage("INTERNAL_ERROR"));
        }

        // Only physicalVolumes[0] is consulted, so the disk group is assumed to be reachable from
        // any one of the server's volumes.
        ResourceInstance[] diskGroups = ResourceManager.getRelatedResources(physicalVolumes[0],
            "contains", "DiskGroup");
        if (diskGroups == null || diskGroups.length == 0)
        {
            Logger.severe("No DiskGroup found for server");
            throw new IMException( MessageUtil.getInstance( locale)
                .getMessage("INTERNAL_ERROR"));
        }
        if (diskGroups.length > 1)
        {
            Logger.severe("More then one DiskGroup found for server");
            throw new IMException( MessageUtil.getInstance( locale)
                .getMessage("INTERNAL_ERROR"));
        }

        return diskGroups[0];
    }

    /**
     * Returns the LPARS on the given host using RCS. If there is an error,
     * the empty set will be returned along with an error log.
     */
    public static final ResourceReference[] getLparsOffHost(
            final ResourceCachingService rcs, final IManageableEndpoint targetMEP) {
        // The target may be a partition or a host, because getHostMEP resolves it first; the cache
        // is then asked for every Server the host hosts. A null service, an unresolvable host or a
        // cache failure is logged and turned into an empty array rather than an exception.
        if (rcs == null) {
            Logger.severe("RCS is null");
            return new ResourceReference[0];
        }

        ResourceReference[] lpars = null;

        try {
            IManageableEndpoint hostMEP = getHostMEP(targetMEP);
            lpars =
                    rcs.getRelatedReferences(
                            new ResourceReference(null, hostMEP.getGUID(),
                                    hostMEP.getResourceType()),
                            RELATIONSHIP_TYPE_HOSTS,
                            RSC_TYPE_SERVER);

            return lpars;
        } catch (ResourceCachingException rce) {
            Logger.severe("Error retrieving LPARs from target host, " +
                    "returning empty list");
            Logger.throwing(rce);
            return new ResourceReference[0];
        } catch (RelationNotFoundException e) {
            Logger.severe("Error retrieving LPARs from target host, " +
                    "returning empty list");
            Logger.throwing(e);
            return new ResourceReference[0];
        }
    }

    /**
     * Unlike the cache-based overload, this one does no host resolution: hostMEP must already be
     * the host, and the result is whatever getRelatedComponents returns for hosts/Server, with no
     * error handling.
     */
    public static final List<IManageableComponent> getLparsOffHost(
            final IManageableEndpoint hostMEP)
    {
        List<String> relType = new ArrayList<String>();
        relType.add(RELATIONSHIP_TYPE_HOSTS);
        List<String> resType = new ArrayList<String>();
        resType.add(RSC_TYPE_SERVER);

        return hostMEP.getRelatedComponents(relType, resType);
    }


    /**
     * Where the version lives depends on the manager type: an HMC's Version property on its
     * installedOn SoftwareInstallation, an IVM's OSVersion on the OperatingSystem it runs on, and
     * for SDMC or FRM the OSVersion on the manager itself. The first related component is used,
     * its properties are re-read from the cache, and a missing or null value raises
     * PropertyNotFoundException rather than returning null.
     */
    public static final String getPlatformManagerVersion(
            final ResourceCachingService rcs,
            final IManageableEndpoint pm)
            throws RelationNotFoundException, PropertyNotFoundException,
                ResourceCachingException
    {
        // A null cache service is reported as a missing runsOn relationship, so callers see
        // RelationNotFoundException in that case too.
        if (rcs == null) {
            String dft =
                    "Could not find runsOn relationship to " +
                            RSC_TYPE_OPERATINGSYSTEM + " for " + getMEPName(pm);
            if (Logger.isSevereLoggable()) {
                Logger.severe("Could not get the ResourceCachingService. It is null");
            }
            throw new RelationNotFoundException(dft);
        }

        List<IManageableComponent> opsys = null;
        String versionPropName;
        IManageableComponent osmc = null;

        String pmType = LPARUtils.getPlatformManagerType(pm);

        if (pmType.equals(PLATFORM_MANAGER_TYPE_HMC))
        {
            ArrayList<String> rels = new ArrayList<String>();
            rels.add(RELATIONSHIP_TYPE_INSTALLED_ON);
            ArrayList<String> rscTypes = new ArrayList<String>();
            rscTypes.add(RSC_TYPE_SOFTWAREINSTALLATION);
            opsys = pm.getRelatedComponents(rels, rscTypes);
            if (opsys == null || opsys.size() == 0) {
                String dft =
                        "Could not find installedOn relationship from " +
                                RSC_TYPE_SOFTWAREINSTALLATION + " for " +
                                getMEPName(pm);
                throw new RelationNotFoundException(dft);
            }

            osmc = opsys.get(0);
            versionPropName = PROP_NAME_VERSION;
        }
        else if (!pmType.equals(PLATFORM_MANAGER_TYPE_SDMC)  && !pmType.equals(PLATFORM_MANAGER_TYPE_FRM))
        {
            // Because getPlatformManagerType returns only four values, this branch handles the IVM
            // case.
            ArrayList<String> rels = new ArrayList<String>();
            rels.add(RELATIONSHIP_TYPE_RUNS_ON);
            ArrayList<String> rscTypes = new ArrayList<String>();
            rscTypes.add(RSC_TYPE_OPERATINGSYSTEM);
            opsys = pm.getRelatedComponents(rels, rscTypes);

            if (opsys == null || opsys.size() == 0) {
                String dft =
                        "Could not find runsOn relationship from " +
                                RSC_TYPE_OPERATINGSYSTEM + " for " +
                                getMEPName(pm);
                throw new RelationNotFoundException(dft);
            }

            osmc = opsys.get(0);
            versionPropName = PROP_NAME_OSVERSION;
        }
        else
        {
            // SDMC and FRM managers carry the version on their own endpoint, so no relationship is
            // followed.
            osmc = pm;
            versionPropName = PROP_NAME_OSVERSION;
        }

        // The component's GUID and resource type select the cached resource; the reference name is
        // the fixed label 'pm'.
        ResourceInstance os =
                rcs.getResource(new ResourceReference("pm",
                        osmc.getGUID(),
                        osmc.getResourceType()));
        Property ver = os.getProperty(versionPropName);
        if (ver != null) {
            String val = (String) ver.getValue();
            if (val != null) {
                return val;
            } else {
                String[] subs =
                        new String[] {getMEPName(pm)};
                throw new PropertyNotFoundException(
                        "Could not find the version for " + subs[0]);
            }
        } else {
            String[] subs =
                    new String[] {getMEPName(pm)};
            throw new PropertyNotFoundException(
                    "Could not find the version for " + subs[0]);
        }
    }

    /**
     * Parses strings shaped like V<v>R<r1>.<r2>.<r3>M<m> into a 3x3 array: row 0 holds v, row 1
     * the release parts, row 2 the maintenance number, with -1 for anything absent. For
     * 'V7R3.1.0M0' the markers sit at 0, 2 and 8, giving {{7,-1,-1},{3,1,0},{0,-1,-1}}. Each
     * marker is searched upper case first, then lower case, and a missing M makes the release run
     * to the end of the string.
     */
    public static final int[][] getHMCVersion(String val) {
        int[][] result = {{ -1, -1, -1 }, { -1, -1, -1 }, { -1, -1, -1 }};
        if (val != null) {
            int last = val.length() - 1;
            int vindex = val.indexOf('V');

            if (vindex == -1) vindex = val.indexOf('v');

            int rindex = val.indexOf('R');

            if (rindex == -1) rindex = val.indexOf('r');

            int mindex = val.indexOf('M');

            if (mindex == -1) mindex = val.indexOf('m');

            if (mindex == -1) mindex = val.length();

            // Left all -1: no V or no R, a V, R or M as the last character, or an R not at least
            // two characters after the V, which also covers an R that precedes the V.
            if (vindex == -1 || rindex == -1 || vindex == last ||
                    rindex == last || mindex == last || vindex + 1 >= rindex) {
                if (Logger.isWarningLoggable()) {
                    Logger.warning("Misformatted HMC version string: " + val);
                }

                return result;
            } else {
                // val is in the format VxRm.r.m or VxRm.r.mMn
                try {
                    String v = val.substring(vindex + 1, rindex);
                    result[0][0] = Integer.parseInt(v);

                    // Up to three dot-separated release parts are stored; slots for parts that are
                    // absent stay -1.
                    String[] r =
                            val.substring(rindex + 1, mindex).split("\\.");
                    if (r.length >= 1) {
                        result[1][0] = Integer.parseInt(r[0]);
                        if (r.length >= 2) {
                            result[1][1] = Integer.parseInt(r[1]);
                        }

                        if (r.length == 3) {
                            result[1][2] = Integer.parseInt(r[2]);
                        }
                    }

                    // val is in the format VxRm.r.mMn
                    if (mindex != val.length()) {
                        String m = val.substring(mindex + 1, val.length());
                        result[2][0] = Integer.parseInt(m);
                    }
                } catch (NumberFormatException e) {
                    if (Logger.isWarningLoggable()) {
                        Logger.warning("Misformatted HMC version string (number format exception): " +
                                val);
                    }

                    return new int[][] {
                        {
                        -1, -1, -1
                        }, {
                        -1, -1, -1
                        }, {
                        -1, -1, -1
                        }};
                }
            }
        }

        return result;
    }

    public static final int[] getIVMVersion(String val) {
        int[] result = {-1, -1, -1, -1};

        if (val != null) {
            // throw away anything after '-'
            int index = val.indexOf('-');

            if (index >= 1) {
                val = val.substring(0, index);
            }

            // split the value into groups w/the '.' character
            String[] fields = val.split("\\.");

            // fill the results array
            if (fields != null) {
                for (int i = 0; i < fields.length; i ++) {
                    if (i < 4) {
                        // fields beyond the array size are ignored
                        try {
                            result[i] = Integer.parseInt(fields[i]);
                        } catch (NumberFormatException e) {
                            return new int[] {-1, -1, -1, -1};
                        }
                    } else {
                        break;
                    }
                }
            }
        }

        return result;
    }

    public static final int[] getSDMCVersion(String val) {
        int[] result = {-1, -1, -1, 0};

        if (val != null) {
            // split the value into groups w/the '.' character
            String[] fields = val.split("\\.");

            // fill the results array
            if (fields != null) {
                for (int i = 0; i < fields.length; i ++) {
                    if (i < 3) {
                        // fields beyond the first three are ignored
                        try {
                            result[i] = Integer.parseInt(fields[i]);
                        } catch (NumberFormatException e) {
                            return new int[] {-1, -1, -1, -1};
                        }
                    } else {
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Compares current against base field by field, most significant first, and returns true when
     * current is equal or newer. pmType selects the parser, with FRM sharing the SDMC parser; it
     * is compared with case-sensitive equals, and an unrecognised type yields false.
     */
    public static final boolean isSupportedVersion(String curr, String base, String pmType) {
        if (pmType.equals(PLATFORM_MANAGER_TYPE_HMC))
        {
            int[][] current = null;
            int[][] needed = null;

            current = getHMCVersion(curr);
            needed = getHMCVersion(base);

            // The HMC order is version, then the three release parts, then maintenance. For
            // example 'V7R7.2.0M1' against 'V7R3.1.0M0' passes at the first release part, 7 > 3,
            // without looking further.
            if (current[0][0] > needed[0][0]
                || current[0][0] == needed[0][0]
                    && (current[1][0] > needed[1][0]
                        || current[1][0] == needed[1][0]
                            && (current[1][1] > needed[1][1]
                                || current[1][1] == needed[1][1]
                                    && (current[1][2] > needed[1][2]
                                        || current[1][2] == needed[1][2]
                                            && current[2][0] >= needed[2][0])))) {
                return true;
            }
        }
        else if (pmType.equals(PLATFORM_MANAGER_TYPE_IVM))
        {
            int[] current = null;
            int[] needed = null;

            current = getIVMVersion(curr);
            needed = getIVMVersion(base);

            if (current[0] > needed[0]
                || current[0] == needed[0]
                && (current[1] > needed[1]
                    || current[1] == needed[1]
                    && (current[2] > needed[2]
                        || current[2] == needed[2]
                        && current[3] >= needed[3]))) {
                return true;
            }
        } else if (pmType.equals(PLATFORM_MANAGER_TYPE_SDMC)) {
            int[] current = null;
            int[] needed = null;

            current = getSDMCVersion(curr);
            needed = getSDMCVersion(base);

            if (current[0] > needed[0]
                || current[0] == needed[0]
                    && (current[1] > needed[1]
                        || current[1] == needed[1]
                        && (current[2] >= needed[2]))) {
                return true;
            }
        } else if (pmType.equals(PLATFORM_MANAGER_TYPE_FRM)) {
            int[] current = null;
            int[] needed = null;

            // FRM versions are parsed and compared exactly like SDMC ones; the FRM baseline
            // '1.1.0' becomes {1,1,0,0}.
            current = getSDMCVersion(curr);
            needed = getSDMCVersion(base);

            if (current[0] > needed[0]
                || current[0] == needed[0]
                    && (current[1] > needed[1]
                        || current[1] == needed[1]
                        && (current[2] >= needed[2]))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Picks the baseline constant that matches the type and delegates; a type outside the four
     * known ones is never supported.
     */
    public static final boolean isSupportedVersion(String pmVersion, String pmType) {
        if (pmType.equals(PLATFORM_MANAGER_TYPE_HMC))
        {
            return isSupportedVersion(pmVersion, SUPPORTED_HMC_VERSION, pmType);
        } else if (pmType.equals(PLATFORM_MANAGER_TYPE_IVM))
        {
            return isSupportedVersion(pmVersion, SUPPORTED_IVM_VERSION, pmType);
        } else if (pmType.equals(PLATFORM_MANAGER_TYPE_SDMC))
        {
            return isSupportedVersion(pmVersion, SUPPORTED_SDMC_VERSION, pmType);
        } else if (pmType.equals(PLATFORM_MANAGER_TYPE_FRM))
        {
            return isSupportedVersion(pmVersion, SUPPORTED_FRM_VERSION, pmType);
        }
        else
        {
            return false;
        }
    }

    /**
     * Builds a reference from the endpoint's GUID and resource type with a null name and delegates
     * to the reference-based overload.
     */
    public static final int getLparEnvironment(
            final ResourceCachingService rcs, final IManageableEndpoint lparMEP)
            throws RelationNotFoundException, PropertyNotFoundException,
                ResourceCachingException {
        return getLparEnvironment(rcs, new ResourceReference(null, lparMEP
                .getGUID(), lparMEP.getResourceType()));
    }

    public static final int getLparEnvironment(
            final ResourceCachingService rcs, final ResourceReference ref)
            throws RelationNotFoundException, PropertyNotFoundException,
                ResourceCachingException {
        // Returns a small code: 4 when the partition's single VirtualSystemSettings has
        // allResources equal to '1', otherwise 0, 1 or 2 for the three VirtualSystemType strings
        // tested below (ignoring case) and 3 for any other type. The allResources check runs
        // first, so such a partition gets 4 whatever its type. Anything other than exactly one
        // settings resource raises RelationNotFoundException.
        if (Logger.isEnterExitLoggable()) {
            Logger.entering();
        }

        String sysName = ref.getResourceName();

        ResourceInstance[] vss =
                getRelatedResources(rcs, ref, RELATIONSHIP_TYPE_DEFINED_USING,
                        RSC_TYPE_VIRTUALSYSTEMSETTINGS);
        if (vss.length != 1) {
            String dft =
                    "No " + RSC_TYPE_VIRTUALSYSTEMSETTINGS +
                            " resource was found for " + sysName;
            throw new RelationNotFoundException(dft);
        }

        // check to see if the lpar is configured to use all resources
        Property useAllResourcesProp = vss[0].getProperty("allResources");
        if (useAllResourcesProp != null) {
            String useAllResources = (String) useAllResourcesProp.getValue();
            if (useAllResources != null) {
                if (useAllResources.equals("1")) {
                    if (Logger.isEnterExitLoggable()) {
                        Logger.exiting("Lpar is configured to use all" +
                                        " resources.  Not supported.");
                    }
                    return 4;
                }
            }
        }

        // Throws PropertyNotFoundException when the settings resource has no VirtualSystemType
        // property.
        String vsType = getPropertyString(sysName, vss[0], PROP_NAME_IRTUALSYSTEMTYPE);

        if (Logger.isEnterExitLoggable()) {
            Logger.exiting(vsType);
        }

        if (vsType.equalsIgnoreCase("IBM Power - i5/OS")) {
            return 0;
        } else if (vsType.equalsIgnoreCase("IBM Power - AIXLINUX")) {
            return 1;
        } else if (vsType.equalsIgnoreCase("IBM Power - VIOS")) {
            return 2;
        } else {
            return 3;
        }
    }

    public static final long[] getLparStorageSizes(
            final ResourceCachingService rcs, final IManageableEndpoint lparMEP)
            throws ResourceCachingException, PropertyNotFoundException {
        // Returns one size in bytes per StorageVolume the partition uses, in the order the cache
        // returns them. A volume's capacity property is taken directly when present; otherwise
        // ConsumableBlocks times BlockSize is used, e.g. 2048 blocks of 512 bytes give 1048576. A
        // volume lacking both forms stops the whole call with PropertyNotFoundException, so no
        // partial array is returned; an empty result from the cache gives an empty array.
        if (Logger.isEnterExitLoggable()) {
            Logger.entering();
        }

        ResourceInstance[] vols =
                getRelatedResources(rcs, new ResourceReference(null, lparMEP
                        .getGUID(), lparMEP.getResourceType()),
                        RELATIONSHIP_TYPE_USES, RSC_TYPE_STORAGEVOLUME);
        long[] result = new long[vols.length];

        for (int i = 0; i < vols.length; i ++) {
            long sizeBytes = 0;
            Property capacity = vols[i].getProperty(PROP_NAME_CAPACITY);

            if (capacity != null) {
                // Storage volume has capacity property set w/ size specified in bytes
                sizeBytes = ((Long) capacity.getValueObject()).longValue();
                result[i] = sizeBytes;

                if (Logger.isDebugLoggable()) {
                    Logger.debug("StorageVolume, guid = " +
                            vols[i].getResourceId() + "has " + "sizeBytes = " +
                            sizeBytes);
                }
            } else {
                // compute the size from the block count and block size
                // of this Volume
                if (Logger.isDebugLoggable()) {
                    Logger.debug("NO StorageVolume Capacity property was found for" + ", guid = " +
                        vols[i].getResourceId() + " Checking for " +
                        PROP_NAME_CONSUMEABLE_BLOCKS + " and " + PROP_NAME_BLOCKSIZE + " on this StorageVolume instead. ");
                }
                Property consBlks =
                        vols[i].getProperty(PROP_NAME_CONSUMEABLE_BLOCKS);
                Property blkSize =
                        vols[i].getProperty(PROP_NAME_BLOCKSIZE);
                // Both block properties are needed; one without the other is as fatal as having
                // neither.
                if ((consBlks == null) || (blkSize == null)) {
                    if (Logger.isWarningLoggable()) {
                        Logger.warning("Skipping StorageVolume, guid = " +
                                vols[i].getResourceId() +
                                ", because either Capacity or ConsumeableBlocks or BlockSize is not set.");
                    }

                    String dft = "Missing properties Capacity or " +
                            PROP_NAME_CONSUMEABLE_BLOCKS + " or " + PROP_NAME_BLOCKSIZE + " on "+ RSC_TYPE_STORAGEVOLUME + " " +
                            vols[i].getResourceName();
                    throw new PropertyNotFoundException(dft);
                }

                sizeBytes =
                        ((Long) consBlks.getValueObject()).longValue() *
                                ((Long) blkSize.getValueObject()).longValue();
                result[i] = sizeBytes;
                if (Logger.isDebugLoggable()) {
                    Logger.debug("StorageVolume, guid = " +
                            vols[i].getResourceId() + "has " + "sizeBytes = " +
                            sizeBytes);
                }
            }
        }

        if (Logger.isEnterExitLoggable()) {
            Logger.exiting();
        }

        return result;
    }

    public static final ResourceInstance[] getLparIOSlots(
            final ResourceCachingService rcs,
            final IManageableEndpoint lparMEP)
            throws ResourceCachingException {
        // Returns the Slot resources linked to the partition by AssignedTo, straight from the
        // cache with no filtering or error handling.
        if (Logger.isEnterExitLoggable()) {
            Logger.entering();
        }

        return getRelatedResources(rcs, new ResourceReference(null, lparMEP
                .getGUID(), lparMEP.getResourceType()),
                RELATIONSHIP_TYPE_ASSIGNEDTO, RSC_TYPE_SLOT);
    }

    public static final List<ResourceInstance> getLparVethAdapters(
            final ResourceCachingService rcs, final IManageableEndpoint lparMEP)
            throws RelationNotFoundException, ResourceCachingException
    {
        // Goes from the partition to each VLANEndpoint it hosts and returns, in the same order,
        // the single VLANEndpointSettings each one is definedUsing; the endpoints themselves are
        // not returned. One endpoint with zero or several settings fails the whole call with
        // RelationNotFoundException.
        if (Logger.isEnterExitLoggable()) {
            Logger.entering();
        }

        ResourceInstance[] vlanEPs =
            getRelatedResources(rcs, new ResourceReference(null, lparMEP
                .getGUID(), lparMEP.getResourceType()),
                RELATIONSHIP_TYPE_HOSTS, RSC_TYPE_VLANENDPOINT);

        ArrayList<ResourceInstance> result =
                new ArrayList<ResourceInstance>(vlanEPs.length);
        for (ResourceInstance vlanEP : vlanEPs) {
            if (Logger.isDebugLoggable()) {
                Logger.debug("VLANEndpoint, guid = " +
                        vlanEP.getResourceId());
            }

            ResourceInstance[] vlanEPSetting =
                    getRelatedResources(rcs,
                            vlanEP.getResourceReference(), RELATIONSHIP_TYPE_DEFINED_USING,
                            RSC_TYPE_VLANENDPOINTSETTINGS);
            if ((vlanEPSetting == null) || (vlanEPSetting.length != 1))
            {
                String dft =
                        "No " + RSC_TYPE_VLANENDPOINTSETTINGS +
                                " resource was found for " + RSC_TYPE_VLANENDPOINT +
                                " " +
                                vlanEP.getResourceName();
                throw new RelationNotFoundException(dft);
            }

            result.add(vlanEPSetting[0]);
        }

        if (Logger.isEnterExitLoggable()) {
            Logger.exiting();
        }

        return result;
    }

    public static final List<Integer> getVLANIdsForAdapter(
            final ResourceCachingService rcs,
            final ResourceInstance vlanEPSettings)
            throws PropertyNotFoundException
    {
        // An AccessVLAN property, when present, is the only ID returned; otherwise DefaultVLAN is
        // required and is followed by every entry of TrunkedVLANList if that property exists. For
        // example default 1 with trunks {10, 20} gives [1, 10, 20]. A present property with a null
        // value, or a missing DefaultVLAN when there is no AccessVLAN, raises
        // PropertyNotFoundException. Duplicates are kept, since the result is a list.
        if (Logger.isEnterExitLoggable()) {
            Logger.entering(vlanEPSettings.getResourceName());
        }

        ArrayList<Integer> vlansForEP = new ArrayList<Integer>();

        // see if an access VLAN is set
        Property prop =
                vlanEPSettings.getProperty(PROP_NAME_ACCESS_VLAN);
        if (prop != null) {
            Integer accessVLAN =
                    (Integer) prop.getValueObject();
            if (accessVLAN == null) {
                String dft =
                        "The " + PROP_NAME_ACCESS_VLAN + " property is not set for " +
                                vlanEPSettings.getResourceName();
                throw new PropertyNotFoundException(dft);
            }
            if (Logger.isDebugLoggable()) {
                Logger.debug("adding access VLANID: " +
                        accessVLAN.toString());
            }

            vlansForEP.add(accessVLAN);
        } else {
            // if an access VLAN isn't set, see if a default VLAN is set
            prop = vlanEPSettings.getProperty(PROP_NAME_DEFAULT_VLAN);
            if ((prop == null) || (prop.getValueObject() == null)) {
                String dft =
                        "The " + PROP_NAME_DEFAULT_VLAN + " property is not set for " +
                                vlanEPSettings.getResourceName();
                throw new PropertyNotFoundException(dft);
            }

            Integer defaultVLAN =
                    (Integer) prop.getValueObject();
            if (Logger.isDebugLoggable()) {
                Logger.debug("adding default VLANID: " +
                        defaultVLAN.toString());
            }
            vlansForEP.add(defaultVLAN);

            // TrunkedVLANList is optional: when absent, the default VLAN alone is returned.
            prop = vlanEPSettings.getProperty(PROP_NAME_TRUNKED_VLAN_LIST);
            if (prop != null) {
                int[] trunkedVLAN =
                        (int[]) prop.getValueObject();
                if (trunkedVLAN == null) {
                    String dft =
                            "The " + PROP_NAME_TRUNKED_VLAN_LIST + " property is not set for " +
                                    vlanEPSettings.getResourceName();
                    throw new PropertyNotFoundException(
                            dft);
                }
                for (int t = 0; t < trunkedVLAN.length; t ++) {
                    if (Logger.isDebugLoggable()) {
                        Logger.debug("adding trunked VLANID: " +
                                Integer.toString(trunkedVLAN[t]));
                    }

                    vlansForEP.add(Integer.valueOf(trunkedVLAN[t]));
                }
            }
        }

        if (Logger.isEnterExitLoggable()) {
            Logger.exiting(vlanEPSettings.getResourceName());
        }

        return vlansForEP;
    }

    /**
     * Thin wrapper so every cache relationship query in this class goes through one place; rcs
     * must not be null.
     */
    private static final ResourceInstance[] getRelatedResources(
            final ResourceCachingService rcs,
            final ResourceReference ref,
            final String relType,
            final String rscType) throws ResourceCachingException
    {
        return rcs.getRelatedResources(ref, relType, rscType);
    }

    /**
     * Throws only when the property itself is absent; a present property with a null value comes
     * back as null. The value is cast to String.
     */
    public static final String getPropertyString(
            final String sysName,
            final ResourceInstance res,
            final String prop) throws PropertyNotFoundException
    {
        Property resProp = res.getProperty(prop);
        if (resProp == null) {
            String dft =
                    "Could not find " + prop + " property on " + res.getResourceName() +
                            " resource instance for system " + sysName;
            throw new PropertyNotFoundException(dft);
        }
        return (String) resProp.getValue();
    }

    /**
     * Creates the name of the required semaphore lock.
     * @param virtualServer represents the virtual server.
     * @param locale used with exception messages
     * @return String representing the lock name.
     */
    public String getLPARLockName(
            final ResourceInstance virtualServer,
            final Locale locale) throws IMException {
        /**
         * Creates the LPAR id lock name from the partition id and the host's
         * machine type, model and serial number. The final name is built by
         * the implementing class.
         */
        try {
            // get the partitionID of the virtual server
            int partitionID = 0;
            // A missing VMID leaves the partition ID at 0; a VMID that is not a decimal integer
            // fails the parse and ends in the INTERNAL_ERROR branch below.
            Property prop;
            prop = virtualServer.getProperty("VMID");
            if (prop != null)
            {
                String tempid =(String)prop.getValue();
                partitionID = Integer.valueOf(tempid).intValue();
            }
            String type=null;
            String model=null;
            String serial=null;
            // The host is reached through getHostMEP, so the virtual server must be a host itself
            // or a partition with exactly one hosting Server; MachineType, Model and SerialNumber
            // are then read from that host, and any failure reading them ends in the generic error
            // branch.
            IManageableEndpoint mep = ResourceManager.getManageableEndpoint(virtualServer);
            IManageableEndpoint host = LPARUtils.getHostMEP(mep);
            type = (String)host.getProperty("MachineType", locale).getValue();
            model = (String)host.getProperty("Model", locale).getValue();
            serial = (String)host.getProperty("SerialNumber", locale).getValue();

            return generateLPARLockName(partitionID, type, model, serial);
        } catch (ResourceNotFoundException e) {
            throw new IMException( e.getMessage(), e);
        } catch (Exception e) {
            Logger.throwing(e);
            MessageUtil msgUtil = MessageUtil.getInstance(locale);
            throw new IMException( msgUtil.getMessage("INTERNAL_ERROR"), e);
        }
    }

    /**
     * Generates the LPAR Name. This method should be overriden by the implementing classes
     * and is used to generate the fully qualified name of the lock representing the LPAR being operated on.
     * @param partitionID represents the partition Id of the Lpar being acted on. This should uniquely identifity the Lpar..
     * @param type represents the type of the physical machine that the Lpar is hosted on
     * @param model represents the model of the physical machine that the Lpar is hosted on
     * @param serial represents the serial number of the physical machine that the Lpar is hosted on
     * @return String representing the lock name
     */
    protected abstract String generateLPARLockName(int partitionID, String type, String model,
            String serial);

    /**
     * Looks the endpoint up by resource type and object ID; when it is not found, a severe message
     * is logged and null is returned, so callers must check the result.
     */
    public final static ResourceInstance getResourceInstance(IManageableEndpoint mep) {
        ResourceInstance ri = null;
        String objectType = mep.getResourceType();
        long oid = mep.getObjectID();

        try {
            ri = ResourceManager.getResource(objectType, new Long(oid));
        } catch (ResourceNotFoundException e) {
            Logger.severe("ResourceNotFound exception while retrieving resource");
        }

        return ri;
    }

    /**
     * Determine if the Logical Partition passed in is currently active or inactive.
     * @param rcs
     * @param lparMEP
     * @return true if the lpar is active
     * @throws ResourceNotFoundException
     * @throws RelationNotFoundException
     * @throws PropertyNotFoundException
     * @throws ResourceCachingException
     */
    public static final boolean isLparActive(
            final ResourceCachingService rcs,
            final IManageableEndpoint lparMEP)
            throws ResourceNotFoundException, RelationNotFoundException,
            ResourceCachingException, PropertyNotFoundException
    {
        // A null cache service returns false rather than throwing, while an endpoint whose role is
        // not VirtualContainer raises ResourceNotFoundException. Otherwise the partition's
        // OperatingState is read from the cache, and only the value 8 counts as active.
        if (rcs == null) {
            Logger.severe("RCS is null");
            return false;
        }

        // if it's not a VirtualContainer, then we can't be active
        if (!LPARUtils.isLPAR(lparMEP))
        {
            String dft =
                    "The " + PROP_NAME_HYPERVISOR_PLATFORM_ROLE +
                            " property is not set to " + HYPERVISOR_ROLE_VIRTUALCONTAINER +
                            " for lpar " + LPARUtils.getMEPName(lparMEP);
            throw new ResourceNotFoundException(dft);
        }

        boolean active = false;
        ResourceInstance lpar =
                rcs.getResource(new ResourceReference(null, lparMEP.getGUID(), lparMEP.getResourceType()));
        // OperatingState must be present and hold an Integer; a missing property raises
        // PropertyNotFoundException.
        int opState =
                ((Integer) LPARUtils.getPropertyObject(getMEPName(lparMEP),
                        lpar,
                        "OperatingState"))
                        .intValue();
        if (opState == 8) {
            active = true;
        }
        return active;
    }

    /**
     * Unlike the endpoint overload, neither a null service nor the partition role is checked here;
     * the cached resource goes straight to the state test.
     */
    public final static boolean isLparActive(final ResourceReference lparRef,
            final ResourceCachingService rcs)
            throws ResourceCachingException, PropertyNotFoundException {

        ResourceInstance lparInst = rcs.getResource(lparRef);
        return isLparActive(lparInst);

    }

    /**
     * Applies the same OperatingState test, using the resource's own name in any error message.
     */
    public final static boolean isLparActive(final ResourceInstance lparRes)
    throws PropertyNotFoundException {
        boolean active = false;
        int opState = ((Integer)LPARUtils.getPropertyObject(lparRes.getResourceName(), lparRes, "OperatingState")).intValue();
        if (opState == 8) {
            active = true;
        }
        return active;

    }

    /**
     * Same lookup as getPropertyString but returns the raw value object without a cast; only an
     * absent property throws.
     */
    public static final Object getPropertyObject(
            final String sysName,
            final ResourceInstance res,
            final String prop)
            throws PropertyNotFoundException
    {
        Property resProp = res.getProperty(prop);
        if (resProp == null)
        {
            String dft =
                    "Could not find " + prop + " property on " +
                            res.getResourceName() + " resource instance for system " +
                            sysName;
            throw new PropertyNotFoundException(dft);
        }
        return resProp.getValueObject();
    }

    /**
     * Validates the Platform Manager for the provided server.
     * If the Platform Manager is null it is assumed that a platform
     * manager such as IVM, HMC or FRM is not installed and running.
     * If the version of the platform manager  does not meet the minimum
     * standards then it is assumed that we cannot manage the platform.
     *
     * @param serverOID The object ID of the server that is to be checked
     * @param env The environment whose locale is used to format the error message
     * @throws IMException if the LPAR Environment does not pass the condition
     *     (min IVM or HMC requirements)
     */
    public static final void validatePlatformManager(final Long serverOID, final IMEnvironment env)
        throws IMException {
        MessageUtil msgUtil = MessageUtil.getInstance( env.getLocale());
        IManageableEndpoint platformManager = null;

        ResourceInstance server = null;
        // Both lookup failures are logged and swallowed, leaving platformManager null so that a
        // single error message covers every way the manager can go missing.
        try {
            server = ServerResource.getServerSpecial(serverOID);

            IManageableEndpoint serverMEP =
                ResourceManager.getManageableEndpoint(server);

            platformManager = LPARUtils.getPlatformManagerMEP(serverMEP);
        } catch (ResourceNotFoundException e) {
            Logger.throwing(e);
        } catch (RelationNotFoundException e) {
            Logger.throwing(e);
        }

        // No platform manager was found for the server
        if (platformManager == null) {
            // The server's DisplayName is preferred in the message, falling back to the object ID
            // when the server was not found or has no DisplayName.
            String name=null;
            if (server != null) {
                name = (String) ResourceManager.getProperty(server,
                       PROP_NAME_DISPLAYNAME);
            }
            if (name == null) {
                name = serverOID.toString();
            }
            String msg = msgUtil.getMessage("ERROR_NO_PLATFORM_MANAGER", name);
            throw new IMException( msg);
        }

        boolean versionOK = false;
        // getPlatformManagerType yields one of four types, so one of the branches below always
        // applies when the version check fails.
        String pmType=LPARUtils.getPlatformManagerType(platformManager);
        String version=null;
        // Any failure fetching the version leaves versionOK false and version possibly null in the
        // message; a version that was read but is older than the baseline fails the same way.
        try {
            // verify that the target's Platform Manager meets the min version
            // requirements
            version = LPARUtils.getPlatformManagerVersion(
                    ResCachingWrapper.getResCachingService(),
                    platformManager);
            versionOK = LPARUtils.isSupportedVersion(version, pmType);
        } catch (RelationNotFoundException e) {
            Logger.throwing(e);
        } catch (PropertyNotFoundException e) {
            Logger.throwing(e);
        } catch (ResourceCachingException e) {
            Logger.throwing(e);
        }

        if (!versionOK)
        {
           if (Logger.isDebugLoggable()) {
               Logger.debug("version check failed for version "+version+"and pmType "+pmType);
               }

            // Each type reports its own message key with the actual version and that type's
            // baseline.
            if (pmType.equalsIgnoreCase(PLATFORM_MANAGER_TYPE_HMC))
            {
                String msg =
                    msgUtil.getMessage(
                        "HMC_VERSION_NOT_SUPPORTED",
                        version,
                        LPARUtils.SUPPORTED_HMC_VERSION);
                throw new IMException( msg);
            }
            else if (pmType.equalsIgnoreCase(PLATFORM_MANAGER_TYPE_IVM))
            {
                String msg =
                    msgUtil.getMessage(
                        "IVM_VERSION_NOT_SUPPORTED",
                        version,
                        LPARUtils.SUPPORTED_IVM_VERSION);
                throw new IMException( msg);
            }
            else if (pmType.equalsIgnoreCase(PLATFORM_MANAGER_TYPE_SDMC))
            {
                String msg =
                    msgUtil.getMessage(
                        "SDMC_VERSION_NOT_SUPPORTED",
                        version,
                        LPARUtils.SUPPORTED_SDMC_VERSION);
                throw new IMException( msg);
            }
            else if (pmType.equalsIgnoreCase(PLATFORM_MANAGER_TYPE_FRM))
            {
                String msg =
                    msgUtil.getMessage(
                        "FRM_VERSION_NOT_SUPPORTED",
                        version,
                        LPARUtils.SUPPORTED_FRM_VERSION);
                throw new IMException( msg);
            }

        }
    }

    /**
     * Returns the VirtualSystemType property of the given virtual server.
     *
     * @param vsOID represents the ID of the virtual server to be checked.
     * @param locale used with exception messages
     * @return String indicating that the virtual server is a Lpar or VIOS.
     * @throws IMException if the passed in lpar id is invalid or any other
     *                       interruption occurs.
     */
    public final static String getVSType( final Long vsOID, final Locale locale) throws IMException
    {
        // Loads the ComputerSystem by object ID; ResourceNotFoundException keeps its own message,
        // other failures are logged and reported with INTERNAL_ERROR, and both carry the cause.
        if (Logger.isEnterExitLoggable()) {
            Logger.entering(vsOID.toString());
        }

        ResourceInstance ri = null;
        try {
            ri = ResourceManager.getResource("ComputerSystem", vsOID);
        } catch (ResourceNotFoundException e) {
            throw new IMException( e.getMessage(), e);
        } catch (Exception e) {
            Logger.throwing(e);
            MessageUtil msgUtil = MessageUtil.getInstance(locale);
            throw new IMException( msgUtil.getMessage("INTERNAL_ERROR"), e);
        }

        String type = ri.getProperty(PROP_NAME_IRTUALSYSTEMTYPE).getValue();

        if (Logger.isEnterExitLoggable()) {
            Logger.exiting(type);
        }

        return type;
    }

    /**
     * Return an IPv4 address on the MEP.
     *
     * @param mep the virtual machine
     * @param locale the locale to use for error messages
     * @return the first non-local IPv4 address on the MEP, otherwise a site local or link local one
     * @throws IMException if no IP protocol endpoints could be found for the MEP
     */
    public static final String getIPv4Address(IManageableEndpoint mep, Locale locale) throws IMException {
        return getIPAddress(mep, PROP_NAME_IPV4ADDRESS, locale);
    }

    /**
     * Return an IPv6 address on the MEP.
     *
     * @param mep the virtual machine
     * @param locale the locale to use for error messages
     * @return the first non-local IPv6 address on the MEP, otherwise a site local or link local one
     * @throws IMException if no IP protocol endpoints could be found for the MEP
     */
    public static final String getIPv6Address(IManageableEndpoint mep, Locale locale) throws IMException {
        return getIPAddress(mep, PROP_NAME_IPV6ADDRESS, locale);
    }

    /**
     * Shared by the IPv4 and IPv6 getters, which differ only in the property read from each IP
     * protocol endpoint. Having no endpoints raises IMException, but endpoints with no usable
     * address give a null result rather than an error.
     */
    private static final String getIPAddress(IManageableEndpoint mep, String propertyName, Locale locale)
        throws IMException {
        if (Logger.isEnterExitLoggable()) {
            Logger.entering(new Object[] {getDisplayableName(mep), propertyName});
        }

        List<IManageableComponent> ipProtocolEndpoints = getIPProtocolEndpoints(mep, locale);

        String address = getAddressPreferNonLocal(ipProtocolEndpoints, propertyName);

        if (Logger.isEnterExitLoggable()) {
            Logger.exiting(address);
        }

        return address;
    }

    /**
     * Walks the endpoints in order and returns the first address that is neither link-local nor
     * site-local as soon as it is seen. Failing that, the site-local address is used, and only
     * then the link-local one; since these are overwritten on each match, the last one seen of
     * each kind wins. For example link-local, site-local, link-local with no other address returns
     * the site-local one.
     */
    private static final String getAddressPreferNonLocal(List<IManageableComponent> ipAddresses, String propertyName) {
        if (Logger.isEnterExitLoggable()) {
            Logger.entering(new Object[] {getDisplayableNames(ipAddresses), propertyName});
        }

        String returnValue = null;
        String siteLocalAddressFound = null;
        String linkLocalAddressFound = null;

        for (IManageableComponent ip : ipAddresses) {

            Property prop = (Property) ip.getProperty(propertyName, Locale.getDefault());
            // Endpoints without the requested property are skipped, so an IPv4 lookup ignores
            // endpoints that carry only IPv6 addresses.
            if (prop == null || prop.getValue() == null) continue;

            String address = (String) prop.getValue();

            try {
                // InetAddress.getByName parses a literal address without a lookup but resolves a
                // host name through the name service; a value that can be neither parsed nor
                // resolved is logged and skipped.
                InetAddress a = InetAddress.getByName(address);

                if (a.isLinkLocalAddress()) {
                    linkLocalAddressFound = address;
                    continue;
                }

                if (a.isSiteLocalAddress()) {
                    siteLocalAddressFound = address;
                    continue;
                }

                returnValue = address;
                break;

            } catch (UnknownHostException e) {
                Logger.severe("The IP address " + address + " did not pass the validity test.");
                Logger.throwing(e);
                continue;
            }

        }

        // The site-local fallback is tried before the link-local one, so a link-local address is
        // returned only when nothing else was found.
        if ((returnValue == null) && (siteLocalAddressFound != null)) {
            if (Logger.isDebugLoggable()) {
                Logger.debug("No non-local address found, returning site local address.");
            }
            returnValue = siteLocalAddressFound;
        }

        if ((returnValue == null) && (linkLocalAddressFound != null)) {
            if (Logger.isDebugLoggable()) {
                Logger.debug("No non-local address found, returning link local address.");
            }
            returnValue = linkLocalAddressFound;
        }

        Logger.exiting(returnValue);

        return returnValue;
    }

    /**
     * Return all IPv4 address on the MEP.
     *
     * @param mep The virtual machine
     * @param locale Locale for localization
     * @return a set with all the local, site local, or generic IPv4 addresses on the MEP
     * @throws IMException if the IP protocol endpoint resource cannot be found
     */
    public static final Set<String> getIPv4Addresses(IManageableEndpoint mep, Locale locale) throws IMException {
        if (Logger.isEnterExitLoggable()) {
            Logger.entering(getDisplayableName(mep));
        }

        // Unlike getIPv4Address, every non-null IPv4Address value is returned, with no
        // local-address preference and no validation; the set drops duplicates and keeps no order.
        List<IManageableComponent> ips = getIPProtocolEndpoints(mep, locale);

        Set<String> addresses = getAddresses(ips, PROP_NAME_IPV4ADDRESS);

        if (Logger.isEnterExitLoggable()) {
            Logger.exiting(addresses);
        }

        return addresses;
    }

    /**
     * Return all IPv6 addresses on the MEP.
     *
     * @param mep The virtual machine
     * @param locale Locale for localization of error messages
     * @return a set with all the local, site local, or generic IPv6 addresses on the MEP
     * @throws IMException if the IP Protocol endpoint resource cannot be found
     */
    public static final Set<String> getIPv6Addresses(IManageableEndpoint mep, Locale locale) throws IMException {
        if (Logger.isEnterExitLoggable()) {
            Logger.entering(getDisplayableName(mep));
        }

        // Same as the IPv4 variant but reads IPv6Address, so an endpoint carrying only IPv4
        // contributes nothing.
        List<IManageableComponent> ips = getIPProtocolEndpoints(mep, locale);

        Set<String> addresses = getAddresses(ips, PROP_NAME_IPV6ADDRESS);

        if (Logger.isEnterExitLoggable()) {
            Logger.exiting(addresses);
        }

        return addresses;
    }

    /**
     * Read all the property values from a list of IP Protocol endpoints.
     *
     * @param ips The IP Protocol endpoints
     * @param propertyName The property to read from each IP Protocol endpoint object in the list
     * @return a set containing all the non-null property values found in the list
     */
    private static final Set<String> getAddresses(List<IManageableComponent> ips, String propertyName) {
        // Endpoints with a missing property or a null value add nothing, so an empty set is
        // possible even though getIPProtocolEndpoints found endpoints.
        if (Logger.isEnterExitLoggable()) {
            Logger.entering(new Object[] {getDisplayableNames(ips), propertyName});
        }

        Set<String> addresses = new HashSet<String>();

        for (IManageableComponent ip : ips) {
            Property prop = (Property) ip.getProperty(propertyName, Locale.getDefault());

            if (prop != null) {
                String address = (String) prop.getValue();

                if (address != null) {
                    addresses.add(address);
                }
            }
        }

        if (Logger.isEnterExitLoggable()) {
            Logger.exiting(addresses);
        }

        return addresses;
    }

    /**
     * Used for log output: DisplayName first, then Name, and null when neither is present.
     */
    private static final String getDisplayableName(IManageableComponent comp) {
        String name = getPropertyString(comp, PROP_NAME_DISPLAYNAME);

        if (name != null) return name;

        name = getPropertyString(comp, PROP_NAME_NAME);

        return name;
    }

    /**
     * Keeps the input order, one entry per component, and passes a null list through as null for
     * logging.
     */
    private static final List<String> getDisplayableNames(List<IManageableComponent> comps) {
        if (comps == null) {
            return null;
        }

        List<String> names = new ArrayList<String>(comps.size());

        for (IManageableComponent comp : comps) {
            names.add(getDisplayableName(comp));
        }

        return names;
    }

    /**
     * Returns null rather than throwing when the property is missing, unlike the ResourceInstance
     * overload.
     */
    private static final String getPropertyString(final IManageableComponent comp, final String prop) {
        Property resProp = (Property) comp.getProperty(prop, Locale.getDefault());
        if (resProp == null) {
            return null;
        }
        return (String) resProp.getValue();
    }

    /**
     * Collects the IPProtocolEndpoint components the endpoint hosts; a null or empty result logs
     * the endpoint's name and raises IMException with the localized FAIL_TO_EXTRACT_NETWORK_INFO
     * message, so callers never receive an empty list.
     */
    private static final List<IManageableComponent> getIPProtocolEndpoints(IManageableEndpoint mep, Locale locale) throws IMException
    {
        if (Logger.isEnterExitLoggable()) {
            Logger.entering(getDisplayableName(mep));
        }

        // get the IP protocol endpoints hosted by the mep
        ArrayList<String> rels = new ArrayList<String>();
        rels.add(RELATIONSHIP_TYPE_HOSTS);
        ArrayList<String> rscTypes = new ArrayList<String>();
        rscTypes.add(RSC_TYPE_IPPROTOCOLENDPOINT);

        List<IManageableComponent> ipProtocolEndpoints = mep.getRelatedComponents(rels, rscTypes);
        // Failing here keeps both the single-address and the address-set callers from working on a
        // missing list.
        if ((ipProtocolEndpoints == null) || (ipProtocolEndpoints.size() == 0)) {
            Logger.severe("No IPProtocolEndpoints were found for MEP " + getMEPName(mep, locale));
            MessageUtil msgUtil = MessageUtil.getInstance(locale);
            String msg = msgUtil.getMessage("FAIL_TO_EXTRACT_NETWORK_INFO");
            throw new IMException(msg);
        }

        if (Logger.isDebugLoggable()) {
            Logger.debug("IPProtocolEndpoints found: " + getDisplayableNames(ipProtocolEndpoints));
        }

        if (Logger.isEnterExitLoggable()) {
            Logger.exiting();
        }

        return ipProtocolEndpoints;
    }

    /**
     * True only when OSType equals OS_TYPE_APPLIANCE and OSTypeString equals PLATFORM_MANAGER_TYPE_FRM,
     * both compared ignoring case.
     */
    public static final boolean isSDMCDirectorServer(IManageableEndpoint pmMep)
    {
        if (Logger.isEnterExitLoggable()) {
            Logger.entering(getDisplayableName(pmMep));
        }

        boolean rc = false;
        Property osType = (Property) pmMep.getProperty("OSType", Locale.getDefault());
        Property osTypeString = (Property) pmMep.getProperty("OSTypeString", Locale.getDefault());
        if (osType != null && (osType.getValue() != null) && osType.getValue().equalsIgnoreCase(LPARUtils.OS_TYPE_APPLIANCE)
            && osTypeString != null && (osTypeString.getValue() != null) && osTypeString.getValue().equalsIgnoreCase(LPARUtils.PLATFORM_MANAGER_TYPE_FRM))
        {
            if (Logger.isEnterExitLoggable()) Logger.exiting("Platform Manager is Accipiter FRM (OSType=" + osType + ", OSTypeString=" + osTypeString + ")");
            rc = true;
        }
        return rc;
    }

}
