/*
 * Shared helpers for deploying, capturing and validating Power virtual servers. They build
 * resource filters, read deploy settings out of a Capability by numeric parameter id, and walk
 * resource relationships such as host, relies-on VIOS partitions, SCSI endpoints, operating
 * systems and storage subsystems. Lookup failures become localized IMException subtypes through
 * MessageUtil. Every field is a static final constant naming resource types, properties,
 * relationships or LPAR environment codes, so there is no mutable shared state. A typical deploy
 * reads the pool, existing-disk and mapping tables from the capability, checks them with the NPIV
 * and clone validators, and then resolves the target's VIOS partitions and logical networks.
 */
package com.ibm.vmcontrol.rf.powericp;

import com.ibm.director.adt.ovf.constants.OVFConstants;
import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.ffdc.util.FfdcLogger;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationUtil;
import com.ibm.director.im.common.dcm.ImageResource;
import com.ibm.director.im.common.dcm.OperatingSystemResource;
import com.ibm.director.im.common.dcm.ResCachingWrapper;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.ServerResource;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.ImportException;
import com.ibm.director.im.common.exceptions.ListCustomizationException;
import com.ibm.director.im.common.exceptions.ModifyException;
import com.ibm.director.im.common.exceptions.PropertyNotFoundException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.cr.common.CRSException;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterByteArray;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterConstantIdList;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.IpAddrUtil;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.tivoli.tpm.osgi.service.ExecuteLocalCommandService;
import com.ibm.usmi.services.localsystem.ILocalSystemService;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.dpsm.lifecycle.api.NetworkAdapterInfoDPSM;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.api.NetworkAdapterInfo;
import com.ibm.vmcontrol.rf.power.lifecycle.api.NetworkAdapterInfoCommon;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.resources.NGResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.ExistingDisksTable;
import com.ibm.vmcontrol.rf.power.utilities.ExistingDisksTableRow;
import com.ibm.vmcontrol.rf.power.utilities.PoolStoragesTable;
import com.ibm.vmcontrol.rf.power.utilities.PoolStoragesTableRow;
import com.ibm.vmcontrol.rf.power.utilities.StorageMappingTable;
import com.ibm.vmcontrol.rf.power.utilities.StorageMappingTableRow;
import com.ibm.vmcontrol.rf.powericp.activator.MergedActivator;

import java.net.Inet6Address;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.management.relation.RelationNotFoundException;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.dmtf.schemas.ovf.envelope.OperatingSystemSectionType;
import org.dmtf.schemas.ovf.envelope.VirtualSystemType;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Abstract so that subclasses supply getLocalSystemService and getImplementationType, which the
 * two instance validators need. Every other member is static and is called as Utils.name without
 * an instance.
 */
public abstract class Utils implements CommonCodeExtender {

    /**
     * Resource type and relationship names used only by getReposStoragePool to follow a repository
     * to the storage pool it is based on.
     */
    private static final String STORAGE_POOL = "StoragePool";
    private static final String BASED_ON = "basedOn";

    public static final String PROP_ARCHITECTURE = "Architecture";
    public static final String VALUE_ARCHITECTURE_PPC = "ppc";
    public static final String VALUE_ARCHITECTURE_PPC64 = "ppc64";

    public static final String PROP_HYPERVISORTYPE = "HypervisorType";
    public static final String VALUE_HYPERVISOR = "PHYP";

    /**
     * This value is inserted unquoted into the filter strings built by getPowerHosts and
     * getPowerVirtualServerResourceFilter, unlike the quoted architecture and role values.
     */
    public static final String PROP_HYPERVISORPLATFORMTYPE = "HypervisorPlatformType";
    public static final String VALUE_HYPERVISORPLATFORM = "8";

    /**
     * The two role values separate host servers (HostPlatform, used by getPowerHosts) from
     * partitions (VirtualContainer, used by the virtual server filters), even when both share the
     * same architecture and hypervisor type.
     */
    public static final String PROP_HYPERVISORPLATFORMROLE = "HypervisorPlatformRole";
    public static final String VALUE_VIRTUALCONTAINER = "VirtualContainer";
    public static final String VALUE_HOSTPLATFORM = "HostPlatform";

    public static final String PROP_PHYSICALPLATFORMTYPE = "PHYSICAL_PLATFORM_TYPE";
    public static final String VALUE_PHYSICALPLATFORMCEC = "PHYSICAL_PLATFORM_CEC";

    public static final String RSC_TYPE_STORAGEVOLUME = "StorageVolume";
    public static final String PROP_NAME_ALLRESOURCES = "allResources";

    /**
     * When the Dedicated property cannot decide, isVIOS compares this property, ignoring case,
     * against the same text held in PROP_VAL_VIRTUALSYSTEMTYPE_VIOS, which it writes there as a
     * literal.
     */
    public static final String PROP_NAME_VIRTUALSYSTEMTYPE = "VirtualSystemType";
    public static final String PROP_VAL_VIRTUALSYSTEMTYPE_VIOS = "Virtual I/O Server";

    public static final String PROP_VAL_NONE = "none";
    /**
     * The OS400 and AIXLINUX values are what getPowerVirtualServerResourceFilter matches against
     * VirtualSystemType for the two public virtual server filters.
     */
    public static final String PROP_VAL_LPAR_ENV_OS400 = "IBM Power - i5/OS";
    public static final String PROP_VAL_LPAR_ENV_AIXLINUX = "IBM Power - AIXLINUX";
    public static final String PROP_VAL_LPAR_ENV_VIOS = "IBM Power - VIOS";

    public static final String PROP_VAL_ETHERNET0 = "ETHERNET0";

    public static final String PROP_NAME_DEDICATED = "Dedicated";  // value is an array of USHORT in ppc (CIM)

    /**
     * isStorageSubsystemNG tests MachineType against the same text as PROP_VAL_MACHINETYPE_VIOSNG
     * with a case-sensitive equals.
     */
    public static final String PROP_NAME_MACHINETYPE = "MachineType";
    public static final String PROP_VAL_MACHINETYPE_VIOSNG = "VIOS Cluster";

    public static final String RELATIONSHIP_TYPE_CONNECTEDTO = "connectedTo";

    public static final String PROP_NAME_NAME = "Name";

    public static final String RELATIONSHIP_TYPE_RELIESON = "reliesOn";

    protected static final String RELATIONSHIP_TYPE_EMPLOYS = "employs";

    public static final String RELATIONSHIP_TYPE_HOSTS = "hosts";

    public static final String RESOURCE_TYPE_SCSIPROTOCOLENDPOINT = "SCSIProtocolEndpoint";

    /**
     * Placeholder put into error messages when a resource has no DisplayName. Some methods write
     * the literal "null" instead, which gives the same text.
     */
    public static final String NULL_STR = "null";

    /**
     * LPAR environment values as returned by LPARUtils.getLparEnvironment.
     */
    public static final int LPAR_ENV_OS400 = 0;
    public static final int LPAR_ENV_AIXLINUX = 1;
    public static final int LPAR_ENV_VIOS = 2;
    /**
     * validateServerIsNotAllResources starts from LPAR_ENV_UNKNOWN, so a lookup that fails without
     * throwing can never be taken for LPAR_ENV_ALL_RESOURCES.
     */
    public static final int LPAR_ENV_UNKNOWN = 3;
    public static final int LPAR_ENV_ALL_RESOURCES = 4;

    /**
     * Logged at severe level by getVIOSSupportingPartition and getVIOSonHost just before they
     * throw INTERNAL_ERROR for a missing VIOS partition.
     */
    private static final String VIOS_MEP_NOT_FOUND = "VIOS mep not found";

    private static final String CREATED_BY_VMCONTROL_VERSION = "2.4.2"; // used in case version can't be determined

    static String copyright() {
        return "\n\nLicensed Materials - Property of IBM\n" +
               "Program License Number: L-LHIH-7RRKU8\n" +
               "(C) Copyright IBM Corp. 2010, 2012. All Rights Reserved.\n" +
               "US Government Users Restricted Rights - Use, duplication or\n" +
               "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

    /**
     * Chooses the exception class that validateServerIsNotAllResources throws. CAPTURE_SYSTEM
     * gives CaptureException and DEPLOY_EXISTING gives DeployException. With DEPLOY_NEW the method
     * throws nothing at all.
     */
    public enum ActionType {DEPLOY_NEW, DEPLOY_EXISTING, CAPTURE_SYSTEM};

    /**
     * Build a filter that selects the Power host servers.
     */
    public static final ResourceFilter getPowerHosts() {
        if ( Logger.isEnterExitLoggable() )
            Logger.entering();
        //setup the filter for getting all the host servers
        ResourceFilter propertyFilter = new ResourceFilter("Server");
        // The resulting string is (Architecture = 'ppc64' || Architecture = 'ppc') &&
        // HypervisorPlatformType=8 && HypervisorPlatformRole = 'HostPlatform'. A server must match
        // one of the two architectures and both platform properties.
        propertyFilter.setFilterString("(" + PROP_ARCHITECTURE + " = " + "'" + VALUE_ARCHITECTURE_PPC64 + "'" +
                                       " || " + PROP_ARCHITECTURE + " = " + "'" + VALUE_ARCHITECTURE_PPC + "'" +
                                       ") && " + PROP_HYPERVISORPLATFORMTYPE + "=" + VALUE_HYPERVISORPLATFORM +
                                       " && " + PROP_HYPERVISORPLATFORMROLE + " = '" + VALUE_HOSTPLATFORM + "'");
        if ( Logger.isEnterExitLoggable() )
            Logger.exiting();
        return propertyFilter;
    }

    /**
     * Validate the platform manager for all operations that required target resource OID.
     *
     * @param serverOID
     * @param env
     * @throws IMException
     */
    public static final void validatePlatformManager(Long serverOID, IMEnvironment env)
    throws IMException {

        // Resolves the server, then its manageable endpoint, then its platform manager. A missing
        // resource or relation is only logged and leaves platformManager null, so both failures
        // end in the same ERROR_NO_PLATFORM_MANAGER error below instead of escaping as their own
        // exception types.
        MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());

        IManageableEndpoint platformManager = null; // IVM or HMC or SDMC.
        ResourceInstance server = null;
        try {
            server = ServerResource.getServerSpecial(serverOID);
            IManageableEndpoint serverMEP = ResourceManager.getManageableEndpoint(server);
            platformManager = LPARUtils.getPlatformManagerMEP(serverMEP);
        } catch (ResourceNotFoundException e) {
            Logger.throwing(e);
            // NOP;
        } catch (RelationNotFoundException e) {
            Logger.throwing(e);
            // NOP;
        }

        // The message prefers the server's DisplayName. It falls back to the OID text when the
        // server was never found or has no display name.
        if ( platformManager == null ) {
            String name = null;
            if ( server != null ) {
                name = ResourceManager.getProperty(server, "DisplayName");
            }
            if ( name == null ) {
                name = serverOID.toString();
            }
            String msg = msgUtil.getMessage("ERROR_NO_PLATFORM_MANAGER", name);
            throw new IMException(msg);
        }

        // A failed version lookup leaves versionOK false, so it is reported as an unsupported
        // version. In that case version may still be null when it is placed in the message.
        boolean versionOK = false;
        String pmType = LPARUtils.getPlatformManagerType(platformManager);
        String version = null;
        try {
            version = LPARUtils.getPlatformManagerVersion(ResCachingWrapper.getResCachingService(),
                                                                              platformManager);
            versionOK = LPARUtils.isSupportedVersion(version, pmType);
        } catch (RelationNotFoundException e) {
          Logger.throwing(e);
        } catch (PropertyNotFoundException e) {
          Logger.throwing(e);
        } catch (ResourceCachingException e) {
          Logger.throwing(e);
        }

        if ( !versionOK ) {
            // Only two platform-manager type strings get their own message. Any other type falls
            // through to the third message. Each message receives the version that was found and a
            // fixed version literal.
            if ( pmType.equalsIgnoreCase("HMC") ) {
                String msg = msgUtil.getMessage("HMC_VERSION_NOT_SUPPORTED", version, "V7R3.1.0M0");
                throw new IMException(msg);
            } else if ( pmType.equalsIgnoreCase("IVM") ) {
                String msg = msgUtil.getMessage("IVM_VERSION_NOT_SUPPORTED", version, "2.1.0.1");
                throw new IMException(msg);
            } else {
                String msg = msgUtil.getMessage("SDMC_VERSION_NOT_SUPPORTED", version, "6.740.0.0");
                throw new IMException(msg);
            }
        }

    }

    /**
     * Validate the IP address
     *
     * @param IP address
     */
    public static final boolean isValidIP(String ip) {
        // Only a NumberFormatException from the parser marks the address as invalid. The parsed
        // value is discarded, and any other exception type reaches the caller.
        boolean result = true;

        try {
            IpAddrUtil.getIpAddr(ip);
        }
        catch(NumberFormatException e) {
            result = false;
        }
        return result;
    }

    /**
     * validate the subnet mask.
     *
     * @param subnet mask
     */
    public static final boolean isValidSubnetMask(String netmask) {
        // Same pattern as isValidIP, but using the subnet mask parser from IpAddrUtil.
        boolean result = true;

        try {
            IpAddrUtil.getSubnetMask(netmask);
        }
        catch(NumberFormatException e) {
            result = false;
        }
        return result;
    }

    /**
     * Validate the MAC address.
     *
     * @param MAC address
     */
    public static final boolean isValidMAC(String macaddr) {
      // matches anchors the whole input, so the string must be exactly 12 hexadecimal digits with
      // no separators. 0011AABBCCDD passes. 00:11:AA:BB:CC:DD and an 11-digit string both fail.
      String MacRegEx = new String("\\p{XDigit}{12}+");
      return macaddr.matches(MacRegEx);
    }

    public static final boolean isValidHostname(String hostName) {
        String hostNameIdentifier =
            "((\\p{Alnum})([-]|(\\p{Alnum}))*(\\p{Alnum}))|(\\p{Alnum})";
        String hostNameRule = "(" + hostNameIdentifier + ")" +
                "((\\.)(" + hostNameIdentifier + "))*";
        String oneAlpha =
            "(.)*((\\p{Alpha})|[-])(.)*";

        // host names are limited to 63 characters
        if (hostName == null || hostName.length() > 63) {
            return false;
        }
        return hostName.matches(hostNameRule) &&
               hostName.matches(oneAlpha);
    }

    /**
     * Each call builds a new combined filter. Callers may therefore change the result, as
     * getServersRunningOS does, without affecting anyone else's filter.
     */
    public static final ResourceFilter getPowerAIXLinuxVirtualServerFilter() {
        if ( Logger.isEnterExitLoggable() )
            Logger.entering();
        ResourceFilter rf = getPowerVirtualServerResourceFilter(PROP_VAL_LPAR_ENV_AIXLINUX);
        if ( Logger.isEnterExitLoggable() )
            Logger.exiting();
        return rf;
    }

    /**
     * Same construction as the AIX/Linux filter, but keyed on the PROP_VAL_LPAR_ENV_OS400
     * VirtualSystemType value.
     */
    public static final ResourceFilter getIBMiVirtualServerFilter() {
        if ( Logger.isEnterExitLoggable() )
            Logger.entering();
        ResourceFilter rf = getPowerVirtualServerResourceFilter(PROP_VAL_LPAR_ENV_OS400);
        if ( Logger.isEnterExitLoggable() )
            Logger.exiting();
        return rf;
    }

    // private method to filter all power virtual servers
    private static final ResourceFilter getPowerVirtualServerResourceFilter(String environmentType) {
        // Intersects two views of Server resources. The first holds servers reached through
        // definedUsing from VirtualSystemSettings whose VirtualSystemType equals environmentType,
        // compared as a single-quoted literal. The second holds servers whose properties mark them
        // as Power partitions.
        if ( Logger.isEnterExitLoggable() )
            Logger.entering();

        //setup the filter for searching Virtualsystemsettings resources of the given environment type.
        ResourceFilter virtualSystemsSettings = new ResourceFilter("VirtualSystemSettings",null,"VirtualSystemType == '" +environmentType+ "'");

        //setup an relationship filter that follows the definedUsing relationship from Virtualsystemsettings to Server providing only
        //Servers that are related to the setup system settings.
        RelationshipFilter definedUsingFilter = new RelationshipFilter("definedUsing");
        definedUsingFilter.setTargetResourceFilter(virtualSystemsSettings);

        //setup a relationship filter clause that now provides a list of only Servers defined using the Virtualsystemsettings.
        RelationshipFilterClause correctLPAREnvClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
        // The intersection clause around a single relationship filter turns definedUsing into a
        // restriction: only servers with such a related settings resource survive.
        correctLPAREnvClause.setRelationshipFilters(new RelationshipFilter[] { definedUsingFilter });

        // do it again and we get a Relationship-based relationship filter clause
        ResourceFilter relationshipFilter = new ResourceFilter("Server");
        relationshipFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] { correctLPAREnvClause });

        // getting the VIOS supported virtual servers, need to filter the list of VS based on property
        ResourceFilter propertyFilter = new ResourceFilter("Server");

        // This is the getPowerHosts string with VALUE_VIRTUALCONTAINER as the role, so host
        // servers are excluded and only partitions remain.
        propertyFilter.setFilterString("(" + PROP_ARCHITECTURE + " = " + "'" + VALUE_ARCHITECTURE_PPC64 + "'" +
                                       " || " + PROP_ARCHITECTURE + " = " + "'" + VALUE_ARCHITECTURE_PPC + "'" +
                                       ") && " + PROP_HYPERVISORPLATFORMTYPE + "=" + VALUE_HYPERVISORPLATFORM +
                                       " && " + PROP_HYPERVISORPLATFORMROLE + " = '" + VALUE_VIRTUALCONTAINER + "'");

        // equivalent of Set Intersection
        ResourceFilterClause combineClause = new ResourceFilterClause(ResourceFilterClause.INTERSECTION);
        // Intersection keeps only servers present in both filters. A partition therefore needs the
        // right environment type and also the Power property values.
        combineClause.addResourceFilter(relationshipFilter);
        combineClause.addResourceFilter(propertyFilter);

        // now combine it all together
        ResourceFilter combinedFilter = new ResourceFilter("Server");
        combinedFilter.setResourceFilterClauses(new ResourceFilterClause[] { combineClause });

        if ( Logger.isEnterExitLoggable() )
            Logger.exiting();
        return combinedFilter;
    }

    /**
     * Get a resourcefilter for all virtual servers that contain an operating system.
     */
    public static final ResourceFilter getPowerAIXLinuxVirtualServerWithOSFilter() {
        if ( Logger.isEnterExitLoggable() )
            Logger.entering();

        ResourceFilter aixLinuxPartitions = getPowerAIXLinuxVirtualServerFilter();
        // getServersRunningOS adds to and returns the very filter object built on the previous
        // line.
        ResourceFilter returnFilter = getServersRunningOS(aixLinuxPartitions);

        if ( Logger.isEnterExitLoggable() )
            Logger.exiting();

        return returnFilter;
    }

    /**
     * Get a resourcefilter for all IBM i virtual servers with an operating system.
     */
    public static final ResourceFilter getIBMiVirtualServerWithOSFilter() {
        if ( Logger.isEnterExitLoggable() )
            Logger.entering();

        ResourceFilter iPartitions = getIBMiVirtualServerFilter();
        ResourceFilter returnFilter = getServersRunningOS(iPartitions);

        if ( Logger.isEnterExitLoggable() )
            Logger.exiting();

        return returnFilter;
    }

    /**
     * This method enhances the serverFilter to identify only servers that run an operating system.
     *
     * @param serverFilter
     * @return the enhanced serverFilter
     */
    private static final ResourceFilter getServersRunningOS(ResourceFilter serverFilter) {
        // Adds a relationship clause that requires an OperatingSystem resource as the source of a
        // runsOn relationship to the server. The argument itself is changed and returned, so
        // passing a shared filter changes it for every holder.
        if ( Logger.isEnterExitLoggable() )
            Logger.entering();

        ResourceFilter osFilter = new ResourceFilter("OperatingSystem");
        RelationshipFilter runsOn = new RelationshipFilter("runsOn");
        runsOn.setSourceResourceFilter(osFilter);
        RelationshipFilterClause runsOnServer = new RelationshipFilterClause("INTERSECT");
        runsOnServer.addRelationshipFilter(runsOn);
        serverFilter.addRelationshipFilterClause(runsOnServer);


        if ( Logger.isEnterExitLoggable() )
            Logger.exiting();
        return serverFilter;
    }


    /**
     * Examine the related VLAN endpoint resources of the server to determine if there are no VLANs
     * or VETHs.  If there are no VLANs the server is not allowed to participate in any of the pools.
     *
     * @param server Source server resource of VLAN endpoint
     *
     * @return Returns true if related VLAN endpoints exist.
     *         Returns false if no resources are returned or the lookup fails.
     */
    public static final boolean hasVLAN( ResourceInstance server )
    {
        ResourceReference[] vlans;
        try {
            // Asks the caching wrapper for the VLANEndpoint references the server hosts. A
            // ResourceNotFoundException is treated as having no VLANs.
            vlans = ResCachingWrapper.getRelatedReferences(server.getResourceReference(),RELATIONSHIP_TYPE_HOSTS,"VLANEndpoint");
            vlans.toString();
        } catch (ResourceNotFoundException e) {
            return false;
        }

        // A null array and an empty array both count as no VLANs.
        if ( (vlans == null) || (vlans.length == 0))
            return false;
        else
            return true;
    }

    /**
     * Validate that the server has VLANs.
     *
     * @param server
     * @param env
     * @throws IMException
     */
    public static final void validateVLANs( ResourceInstance server, IMEnvironment env)
            throws IMException {
        MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
        // Throws ERROR_NO_VIRTUAL_NETWORKS when hasVLAN is false. The display name falls back to
        // the text null, so the message always receives an argument.
        boolean hasVLANs = Utils.hasVLAN(server);
        if ( !hasVLANs ) {
            String name = null;
            if ( server != null ) {
                name = ResourceManager.getProperty(server, "DisplayName");
            }
            if ( name == null ) {
                name = "null";
            }
            String msg = msgUtil.getMessage("ERROR_NO_VIRTUAL_NETWORKS", name);
            throw new IMException(msg);
        }
    }

    /**
     * Build a display name for a Virtual Server network port RASD.
     *
     * @param envelope
     * @param instanceID
     * @param env
     * @return the display name
     */
    public static final String getNetRASDDisplayName(EnvelopeType envelope,
                                            String instanceID,
                                            IMEnvironment env) {
        String displayName = null;
        // Any non-null CLI context selects the synthetic name, so instanceID 5 yields
        // networkport.5. Other clients get the network description that PowerOVFUtils reads from
        // the envelope for that RASD.
        if ( env.getCliContext() != null ) {
            // for CLI clients, build the display name from the instance ID
            displayName = "networkport." + instanceID;
        } else {
            displayName = PowerOVFUtils.getRASDNetworkDescription(envelope, instanceID);
        }
        return displayName;
    }

    /**
     * Reject servers whose LPAR environment is "all resources".
     *
     * @param serverInstance
     * @param locale
     * @param actionType
     * @throws CaptureException
     * @throws DeployException
     */
    public static final void validateServerIsNotAllResources( ResourceInstance serverInstance,
                                                              Locale locale,
                                                              ActionType actionType )
    throws CaptureException, DeployException {
   
        MessageUtil msgUtil = MessageUtil.getInstance(locale);

        ResourceReference ref = serverInstance.getResourceReference();
        int type = LPAR_ENV_UNKNOWN;
        try {
            // Each of the three lookup failures below becomes an unexpected-error exception whose
            // class matches actionType. For DEPLOY_NEW none is thrown, so the method continues
            // with type still LPAR_ENV_UNKNOWN and returns normally.
            type = LPARUtils.getLparEnvironment(ResCachingWrapper.getResCachingService(), ref);
        } catch (RelationNotFoundException e) {
          Logger.throwing(e);
            if ( actionType == ActionType.CAPTURE_SYSTEM ) {
                throw new CaptureException(msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR"),e);
            } else if ( actionType == ActionType.DEPLOY_EXISTING ) {
                throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"),e);
            }
        } catch (PropertyNotFoundException e) {
          Logger.throwing(e);
            if ( actionType == ActionType.CAPTURE_SYSTEM ) {
                throw new CaptureException(msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR"),e);
            } else if ( actionType == ActionType.DEPLOY_EXISTING ) {
                throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"),e);
            }
        } catch (ResourceCachingException e) {
          Logger.throwing(e);
            if ( actionType == ActionType.CAPTURE_SYSTEM ) {
                throw new CaptureException(msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR"),e);
            } else if ( actionType == ActionType.DEPLOY_EXISTING ) {
                throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"),e);
            }
        }
        // Only the all-resources environment is rejected. The exception class again follows
        // actionType, and DEPLOY_NEW throws nothing here either.
        if ( type == LPAR_ENV_ALL_RESOURCES ) {
            String name = ResourceManager.getProperty(serverInstance, "DisplayName");
            if ( name == null ) {
                name = NULL_STR;
            }
            String msg = msgUtil.getMessage("SERVER_IS_ALL_RESOURCES", name);
            if ( actionType == ActionType.DEPLOY_EXISTING ) {
                throw new DeployException(msg);
            } else if ( actionType == ActionType.CAPTURE_SYSTEM ) {
                throw new CaptureException(msg);
            }
        }
    }

    /**
     * Rejects a target whose Guid property matches, ignoring case, the GUID of the local server
     * endpoint reported through getLocalSystemService. The check is skipped and the method returns
     * normally when the subclass gives no service, or the service gives no local endpoint.
     */
    public void validateServerIsNotLocalDirectorServer( ResourceInstance serverInstance,
                                                               Locale locale )
       throws DeployException {

           ILocalSystemService localSystemService = getLocalSystemService();
           if( localSystemService!=null ) {
               IManageableEndpoint mep = localSystemService.getLocalServerMEP();
               if ( mep!=null ) {
                   String guid = mep.getGUID();
                   String riGuid = serverInstance.getProperty("Guid").getValue();
                   if ( guid.equalsIgnoreCase(riGuid) ) {
                       String name = ResourceManager.getProperty(serverInstance, "DisplayName");
                       if ( name == null ) {
                           name = NULL_STR;
                       }
                       MessageUtil msgUtil = MessageUtil.getInstance(locale);
                       String msg = msgUtil.getMessage("SERVER_IS_LOCAL_DIRECTOR_SERVER", name);
                       throw new DeployException(msg);
                   }
               }
           }
    }

    /**
     * Supplied by each subclass. A null return makes validateServerIsNotLocalDirectorServer skip
     * its check.
     */
    protected abstract ILocalSystemService getLocalSystemService();

    public static final boolean isVDiskNPIVDeploy( Capability capability )
    throws DeployException {

      if ( Logger.isEnterExitLoggable() )
          Logger.entering();

      // A CLI deploy presumes vSCSI attachment; only other deploys check the storage connection parameter.
      boolean isCLIRest = isCLIdeploy(capability);
      // Reads the selection-list parameter with known id 282 and treats the deploy as NPIV when
      // its first selection's id equals NPIV, ignoring case. A missing parameter, a parameter
      // without values, or a CLI deploy as decided by isCLIdeploy all give false.
      if ( !isCLIRest ) {
        ParameterSelectionList storageConnectionParm = (ParameterSelectionList)capability.getKnownParameter( 282 );
        if ( storageConnectionParm != null ) {
          SelectionList connValues = storageConnectionParm.getValues();
          if ( connValues == null ) return false;
          // Only the first selection is read, and the selection array is expected to have at least
          // one entry.
          String procMode = connValues.getSelections()[0].getId();
          boolean isNPIV = procMode.equalsIgnoreCase( "NPIV" );
          if ( Logger.isEnterExitLoggable() ) Logger.exiting("Deploy has NPIV selection parm and is set to using NPIV attachment:" + isNPIV);
          return isNPIV;
        }
      }

      if ( Logger.isEnterExitLoggable() ) Logger.exiting("Deploy is using virual SCSCI attachemnt NOT NPIV since no NPIV parm found.");
      return false;
    }

    /*
     * Return the remote restart state of this deploy.
     */
    public static final boolean isRRDeploy( Capability capability) {
        // Reads the boolean parameter with known id 283. The result is true only when the
        // parameter exists and its value is TRUE. A missing parameter, a null value, or a
        // NullPointerException from getValue all give false.
        ParameterBoolean remoteRestartParm = (ParameterBoolean)capability.getKnownParameter(283);
        if (remoteRestartParm != null) {
            Boolean value = null;
            try {
                value = remoteRestartParm.getValue();
            } catch (NullPointerException npe) {
            return false;
            }
            // The null test must come first, because value == false unboxes the Boolean and would
            // throw on null.
            if (value == null || value == false) {
                if ( Logger.isDebugLoggable() ) {
                    Logger.debug("------ ** isRRDeploy is FALSE");
                }
                return false;
            } else if (value == true) {
                if ( Logger.isDebugLoggable() ) {
                    Logger.debug("------ ** isRRDeploy is TRUE");
                }
                return true;
            }
        }
        if ( Logger.isDebugLoggable() ) {
       Logger.debug("------ ** isRRDeploy is FALSE");
        }
        return false;
    }

    /*
     * Return the is Auto Remote Restart Deploy state of this deploy based on capability.
     */
       public static final boolean isAutoRRDeploy( Capability capability) {

            if ( Logger.isEnterExitLoggable() )
                Logger.entering();

       // Same rules as isRRDeploy, applied to the boolean parameter with known id 338.
       ParameterBoolean remoteRestartAutoParm = (ParameterBoolean)capability.getKnownParameter(338);
        if (remoteRestartAutoParm != null) {
             Boolean value = null;
             try {
                  value = remoteRestartAutoParm.getValue();
                    } catch (NullPointerException e) {
                        return false;
                    }
             if (value == null || (value == false)) {
                  if ( Logger.isDebugLoggable() ) {
                       Logger.debug("------ ** isAutoRRDeploy is FALSE");
                           }
                       return false;
                     }
              if (value == true) {
                   if ( Logger.isDebugLoggable() ) {
                        Logger.debug("------ ** isAutoRRDeploy is TRUE");
                          }
                   return true;
                 }
              }
             if ( Logger.isDebugLoggable() ) {
                  Logger.debug("------ ** Is Auto Remote Restart Deploy is FALSE");
               }
             return false;
      }

    /*
     * Return the suspend-resume state of this deploy.
     */
    public static final boolean isSuspendResumeDeploy(Capability capability) {
        // Same rules as isRRDeploy, applied to the boolean parameter with known id 302.
        ParameterBoolean suspendResumeParm = (ParameterBoolean)capability.getKnownParameter(302);
        if (suspendResumeParm != null) {
            Boolean value = null;
            try {
                value = suspendResumeParm.getValue();
            } catch (NullPointerException npe) {
                return false;
            }
            if (value == null || value == false) {
                if ( Logger.isDebugLoggable() ) {
                    Logger.debug("------ ** isSRDeploy is FALSE");
                }
                return false;
            } else if (value == true) {
                if ( Logger.isDebugLoggable() ) {
                    Logger.debug("------ ** isSRDeploy is TRUE");
                }
                return true;
            }
        }
        if ( Logger.isDebugLoggable() ) {
            Logger.debug("------ ** isSRDeploy is FALSE");
        }
        return false;
    }

    public static boolean isStorageNPIVAttachable( ParameterTable parmStoragePoolsTable, ParameterTable parmExistingDisksTable ) {

      // Returns true at the first NPIV row, checking the pool table before the existing-disks
      // table. Either table may be null and is then skipped, so two null tables give false. Pool
      // rows A (not NPIV) then B (NPIV) return true at B without reading the disks table.
      if ( parmStoragePoolsTable != null  ) {
        PoolStoragesTable poolTable = new PoolStoragesTable( parmStoragePoolsTable );
        List<PoolStoragesTableRow> poolRows = poolTable.getPoolStoragesTableRows();
        for( PoolStoragesTableRow row : poolRows ) {
          if ( Logger.isDebugLoggable() ) {
          Logger.debug("+++++> Look at Pool Row " + row.getDiskPool() + " NPIV column boolean " + row.isNPIV());
          }
          if ( row.isNPIV() ) {
            if ( Logger.isDebugLoggable() ) {
              Logger.debug("+++++> Pool " + row.getDiskPool() + " indicates pool has NPIV attachable storage");
            }
            return true;
          }
        }
      }

      if ( parmExistingDisksTable != null  ) {
        ExistingDisksTable disksTable = new ExistingDisksTable( parmExistingDisksTable );
        List<ExistingDisksTableRow> diskRows = disksTable.getExistingDisksTableRows();
        for( ExistingDisksTableRow row : diskRows ) {
          if ( Logger.isDebugLoggable() ) {
            Logger.debug("+++++> Look at disk Row " + row.getVolumeName() + " NPIV column boolean " + row.isNPIV());
          }
          if ( row.isNPIV() ) {
            if ( Logger.isDebugLoggable() ) {
              Logger.debug("+++++> Volume " + row.getVolumeName() + " indicates it has NPIV attachable storage ");
            }
            return true;
          }
        }
      }
      if ( Logger.isDebugLoggable() ) {
        Logger.debug("------> NO storage pool OR volume in either table indicated that they had NPIV attachable storage.");
      }
      return false;
    }

    /*
     * Return the NPIV state of this deploy.
     */
    public static final boolean isNPIVDeploy( Capability capability ) {
      if ( Logger.isEnterExitLoggable() )
          Logger.entering();
      // Same test on parameter 282 as isVDiskNPIVDeploy but with no CLI exception. A CLI deploy
      // that carries the parameter set to NPIV therefore returns true here and false there.
      ParameterSelectionList storageConnectionParm = (ParameterSelectionList)capability.getKnownParameter( 282 );
      if ( storageConnectionParm != null ) {
        SelectionList connValues = storageConnectionParm.getValues();
        if ( connValues == null ) return false;
        String procMode = connValues.getSelections()[0].getId();
        boolean isNPIV = procMode.equalsIgnoreCase( "NPIV" );
        if ( Logger.isEnterExitLoggable() ) Logger.exiting("Deploy has NPIV selection parm and is set to using NPIV attachment:" + isNPIV);
        return isNPIV;
      }
      if ( Logger.isEnterExitLoggable() ) Logger.exiting("Deploy is using virual SCSCI attachemnt NOT NPIV since no NPIV parm found.");
      return false;
    }


    /**
     * Checks each mapped row of the mapping table against the row it points to, found by assigned
     * OID. Volume mappings look in the disks table, all others in the pool table. The first
     * mismatch throws DeployException. Unmapped rows, and rows whose target OID is not in the
     * matching table, are skipped.
     */
    protected static final void validateStorageMappingTableForNPIV( Capability cap, 
                                                                 StorageMappingTable mapTable,
                                                                 PoolStoragesTable poolTable,
                                                                 ExistingDisksTable diskTable,
                                                                 IMEnvironment env )
      throws DeployException {

      if ( Logger.isEnterExitLoggable() ) Logger.entering();
   
      Locale locale = env.getLocale();

      // Validate each mapping row's NPIV attachability relative to the StoragePool or disk it is mapped to  
      List<StorageMappingTableRow> mapRows = mapTable.getStorageMappingTableRows();
      for( StorageMappingTableRow row : mapRows ) {
        if ( row.isMapped() ) {
          if ( row.isVolumeMapping() ) {
            ExistingDisksTableRow mappedToRow = diskTable.getExistingDisksTableRowByOid(row.getAssignedOID());
if(mappedToRow != null){
            Utils.checkVolumeForNPIV( locale, row.getDiskName(), row.getIsNPIV(), mappedToRow);
}
          } else {
            PoolStoragesTableRow mappedToRow = null;
            mappedToRow = poolTable.getPoolStoragesTableRowByOid(row.getAssignedOID());
if(mappedToRow != null){
            Utils.checkPoolForNPIV( locale, row.getDiskName(), row.getIsNPIV(), mappedToRow);
}
          }
        }
      }
      if ( Logger.isEnterExitLoggable() ) Logger.exiting("Mapping table valid.");
    }

  /**
   * Pools are checked in one direction only. A mapping row that asks for NPIV fails on a pool
   * whose row is not NPIV, but a non-NPIV mapping row is accepted on any pool. checkVolumeForNPIV
   * rejects both mismatches.
   */
  public static void checkPoolForNPIV( Locale locale, String mapDiskName, boolean isMapRowNPIV, PoolStoragesTableRow poolTableRow ) 
    throws DeployException {
    if ( isMapRowNPIV ) {
      if ( !poolTableRow.isNPIV() ) {
        // Throw error, pool is NOT NPIV attachable and deploy indicated it was NPIV attachable.
        MessageUtil msgUtil = MessageUtil.getInstance(locale);
        Logger.severe("Pool " + poolTableRow.getDiskPool() + " mapped to by disk " + mapDiskName + " is NOT NPIV attachable and this deploy is NPIV attach deploy");
        String msg = msgUtil.getMessage( "INVALID_STORAGE_NPIV_ATTACHMENT_TYPE", mapDiskName );
        throw new DeployException(msg);
      }
    } 
  }  
  
  /**
   * The volume's NPIV flag must equal the mapping row's. NPIV requested on a non-NPIV volume
   * throws INVALID_STORAGE_NPIV_ATTACHMENT_TYPE. vSCSI requested on an NPIV volume throws
   * INVALID_STORAGE_VSCSI_ATTACHMENT_TYPE. Both messages name the mapping disk, not the volume.
   */
  public static void checkVolumeForNPIV( Locale locale, String mapDiskName, boolean isMapRowNPIV, ExistingDisksTableRow diskTableRow ) 
    throws DeployException {
    if ( isMapRowNPIV ) {
      if ( !diskTableRow.isNPIV() ) {
        // Throw error, volume is NOT NPIV attachable and deploy indicated it was NPIV attachable.
        MessageUtil msgUtil1 = MessageUtil.getInstance(locale);
        Logger.severe("Volume " + diskTableRow.getVolumeName() + " mapped to by disk " + mapDiskName + " is NOT NPIV attachable and this deploy is NPIV attach deploy");
        String msg = msgUtil1.getMessage( "INVALID_STORAGE_NPIV_ATTACHMENT_TYPE", mapDiskName ) ;
        throw new DeployException(msg);
      }
    } else {
      if ( diskTableRow.isNPIV() ) {
        // Throw error, volume is NPIV attachable and deploy indicated it was scsi attachable.
        MessageUtil msgUtil = MessageUtil.getInstance(locale);
        Logger.severe("Volume " + diskTableRow.getVolumeName() + " mapped to by disk " + mapDiskName + " is NOT NPIV attachable and this deploy is NPIV attach deploy");
        String msg = msgUtil.getMessage( "INVALID_STORAGE_VSCSI_ATTACHMENT_TYPE", mapDiskName ) ;
        throw new DeployException(msg);
      }  
    }
  }  

  public static void printParameterTable(ParameterTable table) {

    // Returns at once unless debug logging is on, so normal runs pay nothing. Otherwise it logs
    // the column headings, then every option row's cells by property.
    if ( ! Logger.isDebugLoggable() ) return;

    final String _EMPTY = " ";

    Logger.debug("HEADERS");

    for ( ParameterTable.ColumnHeading col : table.getColumnHeadingList() ) {
      Logger.debug( col.cliAttribute + _EMPTY + col.label + _EMPTY + col.promptOnAdd + _EMPTY + col.required + _EMPTY + col.unique );
    }

    ParameterList tableOptions = table.getOptions();
    if ( tableOptions == null ) {
      Logger.debug("tableOptions is null");
      return;
    }
    // A null options list or a null row array ends the dump. A row without cells is only skipped.
    ParameterList[] allRows = tableOptions.getNestedParameterLists();
    if ( allRows == null ) {
      Logger.debug("allRows is null");
      return;
    }

    for ( ParameterList row : allRows ) {
      Logger.debug("ROW");
      Parameter[] cells = row.getParameters();
      if ( cells == null ) {
        Logger.debug("cells is null");
        continue;
      }
      for ( Parameter cell : cells ) {
        if ( cell.getProperty() == null ) {
          Logger.debug( "cell property is null" );
        } else {
          Logger.debug( cell.getProperty().toString() );
        }
        // Only ID-list cells carry selections. Each selection is logged through its trace string,
        // and a null list or null selection array is reported instead.
        if ( (Object) cell instanceof ParameterConstantIdList ) {
          SelectionList selList = ((ParameterConstantIdList)(Object)cell).getIdList();
          if ( selList == null ) {
            Logger.debug("selList is null");
          } else {
            Selection[] sels = selList.getSelections();
            if ( sels == null ) {
              Logger.debug("selList selections is null");
            } else {
              for ( Selection sel : selList.getSelections() ) {
                Logger.debug( sel.toTraceString() );
              }
            }
          }
        }
      }
    }
  }

  public static final boolean isAnyVolumeMapping( Capability action ) throws DeployException {
    // Returns true at the first row of the mapping table (known parameter 250) that maps a disk to
    // an existing volume. A missing table, or one without volume rows, gives false.
    ParameterTable table = (ParameterTable)action.getKnownParameter(250);
    if ( table != null ) {
      StorageMappingTable mapTable = new StorageMappingTable( table );
      List<StorageMappingTableRow> mapRows = mapTable.getStorageMappingTableRows();
      for ( StorageMappingTableRow row : mapRows ) {
        if ( row.isVolumeMapping() ) {
          if ( Logger.isDebugLoggable() ) {
            Logger.debug( "Mapping table row for disk " + row.getDiskName() + " mapped to volume -  " + row.getDiskAssignment());
            Logger.debug( "An existing volume was mapped to in this deploy. ");
          }
          return true;
        }
      }
    }
    if ( Logger.isDebugLoggable() ) {
      Logger.debug( "No existing volume selected or mapped to in this deploy. ");
    }
    return false;
  }

    public static final boolean isCLIdeploy(Capability action) {
        if ( Logger.isEnterExitLoggable() ) Logger.entering();
        boolean isCLI = false;
        // A deploy counts as CLI or REST purely by the presence of known parameter 289. Its value
        // is never read.
        ParameterConstant clRest = (ParameterConstant)(Object)action.getKnownParameter( 289 );
        if ( clRest != null ) {
            isCLI = true;
        }
        if ( Logger.isEnterExitLoggable() ) Logger.exiting(isCLI);
        return isCLI;
    }

    /**
     * @param server
     * @param env
     * @return true if any storage volume used by the server is a linked clone
     * @throws ResourceNotFoundException
     * @throws IMException
     */
    protected static boolean isServerReferencingCloneSTG( ResourceInstance server, IMEnvironment env )
      throws ResourceNotFoundException, IMException {
       if ( Logger.isEnterExitLoggable() ) Logger.entering(server);

        // Collects the StorageVolume resources related to the server through uses and returns true
        // at the first one isLinkedCloneVolume accepts. Having no related volumes is logged as
        // severe but returns false instead of failing. An IMException from the clone check reaches
        // the caller.
        ResourceInstance[] storageVolumes = ResourceManager.getRelatedResources(server, 
                                                                                "uses", 
                                                                                "StorageVolume"); 
        if ( storageVolumes == null || storageVolumes.length == 0 ) {
            Logger.severe("** SSP No Storage Volumes found related to server " + server.getResourceName());
            return false;
        }

        for ( ResourceInstance storageVol : storageVolumes ) {
            if ( isLinkedCloneVolume( storageVol, env) ) {
              if ( Logger.isDebugLoggable() ) {
                Logger.debug(" ** SSP "+server.getResourceName()+"  references clone storage");
              }
                return true;
            }
        } 
        if ( Logger.isDebugLoggable() ) {
          Logger.debug(" ** SSP " + server.getResourceType() + "  does not reference clone storage");
        }
        return false;
    }


    public static final CaptureException convertToCaptureException( IMException e ) {
        // Returns the argument itself when it already is a CaptureException. Otherwise it builds
        // one with the same message and the original's cause, not the original exception, and
        // copies the stack trace so logs still point at the first throw site.
        if ( (Object) e instanceof CaptureException ) {
            return (CaptureException)(Object)e;
        } 
        CaptureException ce = new CaptureException(e.getMessage(),e.getCause());
        ce.setStackTrace(e.getStackTrace());
        return ce;
    }

    public static final DeployException convertToDeployException( IMException e ) {
        // Same pass-through-or-copy conversion, producing a DeployException.
        if ( e instanceof DeployException ) {
            return (DeployException)e;
        } 
        DeployException de = new DeployException(e.getMessage(),e.getCause());
        de.setStackTrace(e.getStackTrace());
        return de;
    }

    public static final DeployException convertToDeployException( OVFException e ) {
        // Always builds a new DeployException from the OVF exception's message, cause and stack
        // trace. The OVF exception itself is not kept.
        DeployException de = new DeployException(e.getMessage(),e.getCause());
        de.setStackTrace(e.getStackTrace());
        return de;
    }

    public static final ListCustomizationException convertToListCustomizationException( OVFException e ) {
        // Always builds a new ListCustomizationException from the OVF exception's message, cause
        // and stack trace.
        ListCustomizationException ce = new ListCustomizationException(e.getMessage(),e.getCause());
        ce.setStackTrace(e.getStackTrace());
        return ce;
    }

    public static final ModifyException convertToModifyException( IMException e ) {
        // Same pass-through-or-copy conversion, producing a ModifyException.
        if ( (Object) e instanceof ModifyException ) {
            return (ModifyException)(Object)e;
        } 
        ModifyException de = new ModifyException(e.getMessage(),e.getCause());
        de.setStackTrace(e.getStackTrace());
        return de;
    }

    public static final ImportException convertToImportException( IMException e ) {
        // Same pass-through-or-copy conversion, producing an ImportException.
        if ( (Object) e instanceof ImportException ) {
            return (ImportException)(Object)e;
        } 
        ImportException de = new ImportException(e.getMessage(),e.getCause());
        de.setStackTrace(e.getStackTrace());
        return de;
    }

    public static final ModifyException convertToModifyException( OVFException e ) {
        // Always builds a new ModifyException that carries the OVF exception's message, cause and
        // stack trace.
        ModifyException de = new ModifyException(e.getMessage(),e.getCause());
        de.setStackTrace(e.getStackTrace());
        return de;
    }

    public static final CaptureException convertToCaptureException( CRSException e ) {
        // Always copies the message, cause and stack trace into a new CaptureException.
        CaptureException ce = new CaptureException(e.getMessage(),e.getCause());
        ce.setStackTrace(e.getStackTrace());
        return ce;
    }
    public static final DeployException convertToDeployException( CRSException e ) {
        // Always copies the message, cause and stack trace into a new DeployException.
        DeployException de = new DeployException(e.getMessage(),e.getCause());
        de.setStackTrace(e.getStackTrace());
        return de;
    }

    public static final int getCombinedLength(String ...args) {
        // Sums the lengths of all arguments. No arguments, or a null array, gives 0, and ("ab",
        // "cde") gives 5.
        if ( args == null ) return 0;
        int length = 0;
        for( String arg : args ) {
            length = length + arg.length();
        }
        return length;
    }

    /**
     * Calculate the subnet address
     *
     * @param ipAddress
     * @param subnetMask
     */
    public static final int getSubnetAddress(int ipAddress, int subnetMask) {
        return (ipAddress & subnetMask);
    }

    /**
     * Calculate the maximum IP address for subnet
     *
     * @param subnet address or subnet mask
     */
    public static final int getMaximumIPAddress(int subnetAddress, int subnetMask) {
        int broadcastAddress  = subnetAddress | ~subnetMask;
        return (broadcastAddress - 1);
    }

    /**
     * Check whether the IP address is IPv6.
     * NOTE: It is expected that the input IP address can be
     *               a prefixed address, i.e. "<address>/<prefix length>".
     *               So use getByName to determine validity.
     *
     * @param ip address
     *
     * @return true if IPv6, false otherwise
     */
    public static final boolean isValidIpv6Address(final String str) {
        boolean isIpv6 = false;
        if ( str.indexOf(':') >= 0 ) { // ignore expensive checks if ':' is not present
            String tmpStr = str;
            if ( tmpStr.matches(".*/[0-9]+$") ) {
            // Ipv6 string is a prefixed address. Remove it
            // otherwise the getByName call below will throw an exception.
            tmpStr = tmpStr.replaceAll("/[0-9]+$", "");
            }
            // A colon-containing string that is not a valid address makes getByName throw
            // UnknownHostException, which leaves the result false.
            try {
                // This actually checks if the tmp string is IP address not the hostname
                Inet6Address.getByName(tmpStr);
                isIpv6 = true;
        } catch (UnknownHostException uhe) {
            // not a valid address; report false
        }
        }
        return isIpv6;
    }

    /**
     * Look for the prefix length suffix on an IP address string.
     * i.e. <ip-addr>/<prefix-len>
     *
     * @param ip address
     *
     * @return true if IP address has prefix length, false otherwise
     */
    public static final boolean ipv6AddressHasPrefixLength(final String ip) {
        return ip.matches(".*/[0-9]+$");
    }

    /**
     * Selects what getLogicalNetworkToAdapterIDs collects for each logical network. MAC_ADDRESS
     * reads MACs from the adapters, and SLOT_NUMBER asks NVMUtils about the target endpoint.
     */
    public enum AdapterIDType {MAC_ADDRESS, SLOT_NUMBER};

    /**
     * Generate a map that contains the OVF RASD instance ID as the key and the adapter ID as the value where
     * adapter ID is the MAC address (for customized options) or slot number (for cloned options)  
     *
     * @param envelope
     * @param serverOID (used to obtain the target manageable endpoint)
     * @param cap capability to perform user input mapping of OVF <Network> elements to logical networks
     * @param idType
     * @return
     *
     * @throws DeployException
     */
    public static final HashMap<String, String> buildRASDInstanceIDToAdapterID(EnvelopeType envelope, 
                                                                               Long serverOID, 
                                                                               Capability cap,
                                                                               AdapterIDType idType, 
                                                                               Locale locale) throws DeployException {

        if (Logger.isEnterExitLoggable() ) Logger.entering(serverOID);
        // The first map is the user's logical network choice for each OVF network name. The second
        // lists adapter IDs for each logical network on the target.
        // OVFUtils.getRASDInstanceIDToAdapterID combines both with the envelope into the returned
        // map. A DeployException from either lookup escapes before the envelope is read.
        HashMap<String, String> ovfNetworkToLogicalNetwork = getOVFNetworkToLogicalNetworkMapping(cap, serverOID, locale);
        HashMap<String, List<String>> logicalNetworkToIDs = getLogicalNetworkToAdapterIDs(serverOID, idType, locale);
        HashMap<String, String> map = OVFUtils.getRASDInstanceIDToAdapterID(envelope, 
                                                                            ovfNetworkToLogicalNetwork, 
                                                                            logicalNetworkToIDs);
        if ( Logger.isDebugLoggable() ) Logger.debug("instanceID to adapter ID map:" + map);
        if (Logger.isEnterExitLoggable() ) Logger.exiting(serverOID);
        return map;
    }

    /**
     * Generate a map that contains the VLAN name as the key and MAC (customized) or slot number (cloned) as the value.
     * Method will return VLAN names in short form and also the user friendly name (if it has one).
     *
     * @param serverOID (used to get target manageable endpoint)
     * @param idType
     *
     * @return
     *
     * @throws DeployException
     */
    private static final HashMap<String,List<String>> getLogicalNetworkToAdapterIDs(Long serverOID, 
                                                                                    AdapterIDType idType,
                                                                                    Locale locale) 
    throws DeployException {

        if ( Logger.isEnterExitLoggable() ) Logger.entering(serverOID);
        HashMap<String, List<String>> logicalNetworkToIDs = new HashMap<String, List<String>>();
        // Slot numbers come straight from NVMUtils for the target endpoint. Every other idType
        // takes the adapter path below, which fills in IDs only for MAC_ADDRESS.
        if ( idType == AdapterIDType.SLOT_NUMBER ) { // for cloned appliance, original slot numbers must be validated/matched
           try {
                IManageableEndpoint serverMEP = LPARUtils.getTargetMEP(serverOID.longValue());
                logicalNetworkToIDs = NVMUtils.getLogicalNetworkToSlotNumbers(serverMEP);
            } 
            catch (ResourceNotFoundException e) {
                // Lookup failures are rethrown as DeployException carrying the original message,
                // cause and stack trace.
                DeployException de = new DeployException(e.getMessage(),e.getCause());
                de.setStackTrace(e.getStackTrace());
                throw de;
            } 
            catch (VSMException e) {
                DeployException de = new DeployException(e.getMessage(),e.getCause());
                de.setStackTrace(e.getStackTrace());
                throw de;
            }
        }
        else { // for customized, MAC addresses are used
            String pmType = null;
            List<NetworkAdapterInfoCommon> vsAdapters;

            try {
                // The platform manager type chooses the adapter reader below. Both lookup failures
                // become DeployException with the original as cause.
                pmType = LPARUtils.getPlatformManagerType(serverOID);
                vsAdapters = null;
            } 
            catch (RelationNotFoundException e) {
                Logger.throwing(e);
                throw new DeployException(e.getMessage(),e);
            }
            catch (ResourceNotFoundException e) {
                Logger.throwing(e);
                throw new DeployException(e.getMessage(),e);
            }
            
            try {
                // The DPSM reader handles the two type strings tested here. Every other type uses
                // the other reader.
                if(pmType.equals("SDMC") || pmType.equals("FSM"))
                    vsAdapters = NetworkAdapterInfoDPSM.getNetworkInfo(serverOID, locale);
                else
                    vsAdapters = NetworkAdapterInfo.getNetworkInfo(serverOID, locale);
            } 
            catch (VSMException e) {
                Logger.throwing(e);
                throw new DeployException(e.getMessage(),e);
            }
            
            Iterator<NetworkAdapterInfoCommon> iter = vsAdapters.iterator();
            while (iter.hasNext()) {
                NetworkAdapterInfoCommon info = iter.next();
                String lnetwork = info.getLogicalNetworkName();
                String lnetworkBase = info.getLogicalNetworkBaseName();
                // Each distinct full logical network name gets one list. When the base name
                // differs from the full name, the same list object is also stored under the base
                // name, so adapters added later show under both keys. Two adapters on network N
                // with base B yield N -> [mac1, mac2] and B -> that same list.
                List<String> adapterIDs = logicalNetworkToIDs.get(lnetwork);
                if (adapterIDs == null) {
                    adapterIDs = new ArrayList<String>();
                    if ( !lnetwork.equals(lnetworkBase) ) {  // NG
                        logicalNetworkToIDs.put(lnetworkBase, adapterIDs);
                    }
                    logicalNetworkToIDs.put(lnetwork, adapterIDs);
                }
                String id = null;
                if ( idType == AdapterIDType.MAC_ADDRESS ) {
                    id = info.getMacAddr();
                }
                // Empty and literal null MACs are stored as null rather than skipped, so each
                // adapter still contributes one entry to its list.
                if ( ( id != null ) && ( id.equals("") || id.equals("null") ) ) {
                    id = null;
                }
                adapterIDs.add(id);
            }
        }
        if ( Logger.isDebugLoggable() ) Logger.debug("VLAN to MAC/SLOTNUM addresses map:" + logicalNetworkToIDs);
        if ( Logger.isEnterExitLoggable() ) Logger.exiting(logicalNetworkToIDs);
        return (logicalNetworkToIDs);
    }

    /**
     * get OVF envelope from the capability parameter
     *
     * @param cap
     * @return
     * @throws DeployException
     */
    public static final EnvelopeType getEnvelopeFromCapability(Capability cap, Locale locale)
    throws DeployException
    {
        MessageUtil msgUtil = MessageUtil.getInstance(locale);
        EnvelopeType envelope = null;
        // getEnvelopeContentsFromCapability has already thrown for a missing capability, parameter
        // or value. Only a parse failure remains, and it becomes ERROR_GETTING_ENVELOPE with the
        // OVFException as cause.
        byte[] ovfContents = getEnvelopeContentsFromCapability(cap,locale);
        try {
            envelope = OVFUtils.loadEnvelopeFromByteArray(ovfContents, "file");
        } catch (OVFException e) {
            String msg = msgUtil.getMessage("ERROR_GETTING_ENVELOPE");
            Logger.throwing(e);
            throw new DeployException(msg, e);
        }

        return envelope;
    }

    public static final byte[] getEnvelopeContentsFromCapability(Capability cap, Locale locale) 
    throws DeployException
    {
        MessageUtil msgUtil = MessageUtil.getInstance(locale);
        // The null capability, the missing byte-array parameter 171 and the null bytes all raise
        // the same ERROR_GETTING_ENVELOPE message, so the exception alone cannot tell them apart.
        if ( cap == null ) {
            String msg = msgUtil.getMessage("ERROR_GETTING_ENVELOPE");
            throw new DeployException(msg);
        }
        ParameterByteArray xmlParam = (ParameterByteArray)(Object) cap.getKnownParameter(171);
        if ( xmlParam == null ) {
            String msg = msgUtil.getMessage("ERROR_GETTING_ENVELOPE");
            throw new DeployException(msg);
        }
        byte[] ovfContents = xmlParam.getValue();
        if ( ovfContents == null ) {
            String msg = msgUtil.getMessage("ERROR_GETTING_ENVELOPE");
            throw new DeployException(msg);
        }
        return ovfContents;
    }
    
    public static String getOVFAsString( Capability cap, Locale locale ) {
        // Returns the envelope bytes decoded as UTF-8, or null when the capability holds no
        // envelope. The envelope overload returns an empty string on failure instead.
        try {
            byte[] ovfContents = getEnvelopeContentsFromCapability(cap, locale);
            return getOVFAsString(ovfContents);
        } catch (DeployException e) {
          Logger.throwing(e);
            // nop
        }
        return null;
    }
    
    public static String getOVFAsString(EnvelopeType envelope) {
        try {
            // Serializes with OVFUtils and decodes as UTF-8. A serialization failure is logged and
            // gives an empty string, so this overload never returns null.
            byte[] contents = OVFUtils.saveToBytes(envelope);
        return getOVFAsString(contents);
        } catch (OVFException e) {
          Logger.throwing(e);
            // NOP.
        }
        return "";
    }
    
    private static String getOVFAsString(byte[] contents) {
        String str = "";
        // Any exception, including the one from a null array, is logged and leaves the empty
        // string as the result.
        try {
            str = new String(contents, "UTF-8");
            return str;
        } catch (Exception e) {
        Logger.throwing(e);
            // nop.
        }
        return str;
    }
    
    public static final void setEnvelopeContentsIntoCapability(Capability cap, byte[] ovfContents, Locale locale) 
    throws DeployException
    {
        MessageUtil msgUtil = MessageUtil.getInstance(locale);
        // Writes new OVF bytes into the same parameter 171 that getEnvelopeContentsFromCapability
        // reads, so a later read returns them. The bytes themselves are not checked for null.
        if ( cap == null ) {
            String msg = msgUtil.getMessage("ERROR_GETTING_ENVELOPE");
            throw new DeployException(msg);
        }
        ParameterByteArray xmlParam = (ParameterByteArray)(Object) cap.getKnownParameter(171);
        if ( xmlParam == null ) {
            String msg = msgUtil.getMessage("ERROR_GETTING_ENVELOPE");
            throw new DeployException(msg);
        }
        xmlParam.setValue(ovfContents);
    }


    /**
     * Checks if any fibre channel ports have an IBM device id.
     *
     * @param the server to inspect
     * @return <code>true</code> if the server has fibre channel devices defined
     * by a device id; otherwise <code>false</code>.
     */
    public static boolean serverUsesFiberChannel(ResourceInstance server) {
        if ( Logger.isEnterExitLoggable() ) Logger.entering(server);

        boolean rc = false;
        // Looks at the FCPort resources the server contains and returns true at the first DeviceID
        // matching the pattern. The ID must start with the literal prefix and colon, followed by
        // text split by at least three asterisks with non-empty parts. No ports, no match, or a
        // ResourceNotFoundException all give false.
        try {
            ResourceInstance[] fcPorts = ResourceManager.getRelatedResources(server, "contains", "FCPort");
            if ((fcPorts == null) || (fcPorts.length == 0)) {
                rc = false;
            } else {
                chain:
                for(ResourceInstance fcPort : fcPorts) {
                    String deviceID = ResourceManager.getProperty(fcPort, "DeviceID");
                    // if the device id starts with IBM, then this server is using a
                    // fibre channel
                    if(deviceID != null && deviceID.matches("^IBM:.+\\*.+\\*.+\\*.+$")) {
                        rc = true;
                        // The labelled break leaves the loop at the first match, since one
                        // matching port decides the answer.
                        break chain;
                    }
                }
            }
        } catch (ResourceNotFoundException e) {
          Logger.throwing(e);
            rc = false;
        }

        if ( Logger.isEnterExitLoggable() ) Logger.exiting(rc);
        return rc;
    }

    /**
     * @param server
     * @param serverOID
     * @param env
     * @throws DeployException
     */
    public static void validateNotClone( ResourceInstance server, Long serverOID, IMEnvironment env ) 
    throws DeployException {
      if ( Logger.isEnterExitLoggable() ) Logger.entering(server);
      MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
        try {
          if ( Logger.isDebugLoggable() ) Logger.debug("** SSP validateNotClone check to see if existing is CLONE \n");
            // Throws VS_USES_CLONE_STORAGE when a linked-clone volume is found. The display name
            // comes from the resource reached through the target endpoint for serverOID, not from
            // the server argument, and falls back to the text null.
            if (isServerReferencingCloneSTG(server, env ) ) {
                IManageableEndpoint srvMep = LPARUtils.getTargetMEP(serverOID.longValue());
                ResourceInstance srv = LPARUtils.getResourceInstance( srvMep );
                String srvName = ResourceManager.getProperty(srv,"DisplayName");
                if ( srvName == null ) {
                    srvName = "null";
                }
                if ( Logger.isDebugLoggable() ) Logger.debug("** SSP validateNotClone existing server " + srvName + " is CLONE \n");
                String msg = msgUtil.getMessage("VS_USES_CLONE_STORAGE", srvName);
                throw new DeployException(msg);
            }
        } 
        catch ( IMException e ) {
            // If the DeployException above reaches this handler, convertToDeployException returns
            // it unchanged and its message survives. Any other IMException is copied into a
            // DeployException.
            throw convertToDeployException(e);
        } catch (ResourceNotFoundException e) {
            // caused by isServerReferencingCloneSTG
            throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"),e);
        }
      if ( Logger.isEnterExitLoggable() ) Logger.exiting( server + " does not ref any clone storage");
    }

    /**
     * @param lpar
     * @param env
     * @return the VIOS partitions the lpar relies on
     */
    public static List<ResourceInstance> getVIOSSupportingPartition( ResourceInstance lpar, IMEnvironment env) throws IMException {
        if ( Logger.isEnterExitLoggable() ) Logger.entering();
        try {
            ResourceInstance[] hosts;
            // Exactly one host server is required. Zero hosts gives ERROR_NO_HOST and several give
            // INTERNAL_ERROR. The hosts themselves are only counted and not used further.
            hosts = ResourceManager.getRelatedResources(lpar, Utils.RELATIONSHIP_TYPE_HOSTS, "Server");
            if (hosts == null || hosts.length == 0) {
                Logger.severe("Unable to find the host server for LPAR " + lpar.getResourceName() + " there is an inventory issue.");
                // this is a more user friendly message than INTERNAL_ERROR.
                throw new IMException(MessageUtil.getInstance(env.getLocale()).getMessage("ERROR_NO_HOST", ResourceManager.getDisplayableName(lpar)));
            }
            if (hosts.length > 1) {
                Logger.severe("Found " + hosts.length + " hosts for LPAR " + lpar.getResourceName() + " there is an inventory issue. Should not have more than one host.");
                throw new IMException(MessageUtil.getInstance(env.getLocale()).getMessage("INTERNAL_ERROR"));
            }
            ResourceInstance[] viosDep = ResourceManager.getRelatedResources(lpar, Utils.RELATIONSHIP_TYPE_RELIESON, "Server");
            // One relied-on server is returned as is, and none is an internal error. Several are
            // narrowed by getViosStgDep to those the LPAR's SCSI connections reach. The narrowed
            // list may be empty and is returned without further check.
            if ( viosDep.length > 1 ) {
                viosDep = getViosStgDep(lpar, viosDep, env);
                if ( Logger.isDebugLoggable() ) {
                    Logger.debug( "********************** lpar " + lpar.getResourceName() + " relies on " + viosDep.length + " VIOS partitions for all its pool access: " );
                    for ( ResourceInstance vios : viosDep ) {
                        Logger.debug( "********************** " + vios.getResourceName() );
                    }
                    Logger.debug( "********************** " );
                }
            } else if (viosDep.length == 1){
                if (Logger.isDebugLoggable()) 
                    Logger.debug("********************** " + lpar.getResourceName() + "relies on only one VIOS partition " + viosDep[0].getResourceName());
            } else {
                Logger.severe( VIOS_MEP_NOT_FOUND);
                throw new IMException(MessageUtil.getInstance(env.getLocale()).getMessage("INTERNAL_ERROR"));
            }
            if ( Logger.isEnterExitLoggable() ) Logger.exiting( " lpar " + lpar.getResourceName() + " had " + viosDep.length  + " dependent VIOS partitions for STORAGE.");
            // Arrays.asList gives a fixed-size list backed by the array, so callers cannot add or
            // remove entries.
            return Arrays.asList(viosDep);
        } catch (ResourceNotFoundException e1) {
            Logger.throwing(e1);
            throw new IMException(e1.getMessage(),e1);
        } 
    }
    
    /**
     * Keeps only candidate VIOS partitions that host the SCSI endpoint at the far end of one of
     * the LPAR's own SCSI endpoints. LPAR endpoints e1 to v1a and e2 to v2a, with VIOS1 hosting
     * v1a and VIOS2 hosting v2a, give [VIOS1, VIOS2] in order of first discovery.
     */
    private static ResourceInstance[] getViosStgDep( ResourceInstance lpar, ResourceInstance[] viosDep, IMEnvironment env ) 
    throws ResourceNotFoundException {
        
        List<ResourceInstance> viosDepList = new ArrayList<ResourceInstance>();

        // get lpar storage connections ( PEs ) and VIOS PEs and then make sure MEPs are same.
        ResourceInstance[] scsiPEs = ResourceManager.getRelatedResources(lpar, RELATIONSHIP_TYPE_HOSTS, Utils.RESOURCE_TYPE_SCSIPROTOCOLENDPOINT );
        if ( Logger.isDebugLoggable() ) {
            Logger.debug( "********************** " + lpar.getResourceName() + " has " + scsiPEs.length + " connection(s) to these VIOS nodes: ");
        }

        ResourceInstance[] VIOSscsiPEs = null;
        List<ResourceInstance> VIOSscsiPEsList = null;

        for ( ResourceInstance scsiPE : scsiPEs ) {
            // check this scsi Adapter connectednes to see what it maps to.
            ResourceInstance[] connectedScsiPE = ResourceManager.getRelatedResources(scsiPE, Utils.RELATIONSHIP_TYPE_CONNECTEDTO, Utils.RESOURCE_TYPE_SCSIPROTOCOLENDPOINT );
            // Only a single connectedTo peer identifies the serving VIOS. Endpoints with zero or
            // several peers are not assigned to any partition.
            if ( connectedScsiPE.length == 1 ) {
                if ( Logger.isDebugLoggable() ) {
                    Logger.debug( "********************** check lpar connection  for " + scsiPE.getResourceName() + "  to see what connected to ");
                }
                // Now check the VIOS list to see if the connection bisects that.
                for ( ResourceInstance vios : viosDep ) {
                    
                    // The candidate's endpoints are fetched again for every LPAR endpoint, so the
                    // number of lookups grows with endpoints times candidates.
                    VIOSscsiPEs = ResourceManager.getRelatedResources(vios, RELATIONSHIP_TYPE_HOSTS, Utils.RESOURCE_TYPE_SCSIPROTOCOLENDPOINT );
                    VIOSscsiPEsList = Arrays.asList(VIOSscsiPEs);
                    if ( (VIOSscsiPEs.length > 0)  && VIOSscsiPEsList.contains(connectedScsiPE[0]) ) {
                       if ( Logger.isDebugLoggable() ) {
                           Logger.debug( "********************** lpar connection " + scsiPE.getResourceName() + " connects to VIOS " + vios.getResourceName() );
                       }
                        // The contains check adds each VIOS once, even when several LPAR
                        // connections reach it.
                        if ( ! viosDepList.contains(vios) ) {
                            viosDepList.add(vios);//Add once
                        }
                        // The search stops at the first candidate hosting the peer, so later
                        // candidates are not considered for this connection.
                        break;
                    }
                }
            } else {
                if ( Logger.isDebugLoggable() ) {
                    Logger.debug( "********************** lpar connection " + scsiPE.getResourceName() + " not connected to anything ");
                }
            }
        }
        if ( Logger.isDebugLoggable() ) {
            Logger.debug( "********************** that is all connected VIOS for storage for " + lpar.getResourceName());
        }
        ResourceInstance[] viosDepArray = new ResourceInstance[viosDepList.size()];
        return viosDepList.toArray(viosDepArray);
    } 

/**
 * @param host
 * @param env
 * @return the VIOS partitions hosted by the host
 * @throws IMException
 */
public static List<ResourceInstance> getVIOSonHost ( ResourceInstance host, IMEnvironment env) throws IMException {
    List<ResourceInstance> viosRIs = new ArrayList<ResourceInstance>();
    
    if ( Logger.isEnterExitLoggable() ) Logger.entering( ); 
    try {
        // Lists every server the host hosts and keeps those isVIOS accepts, in relationship order.
        // Finding none is an internal error, so any list returned here has at least one entry.
        ResourceInstance[] ris = ResourceManager.getRelatedResources(host,
                Utils.RELATIONSHIP_TYPE_HOSTS, "Server");
        for (ResourceInstance ri : ris) {
            if (isVIOS(ri)) {
                if ( Logger.isDebugLoggable() ) Logger.debug("A VIOS lpar found. " + ri.getResourceName() );
                viosRIs.add(ri);
            } else {
                if ( Logger.isDebugLoggable() ) Logger.debug("A Non-VIOS lpar found. " +  ri.getResourceName() );
            }
        }
    } catch (ResourceNotFoundException e1) {
        Logger.throwing(e1);
        throw new IMException(e1.getMessage(),e1);
    }
    
    if (viosRIs.size() == 0) {
        Logger.severe( VIOS_MEP_NOT_FOUND);
        throw new IMException(MessageUtil.getInstance(env.getLocale()).getMessage("INTERNAL_ERROR"));
    }
    if ( Logger.isEnterExitLoggable() ) Logger.exiting( ); 
    return viosRIs;
}

public static boolean isVIOS( ResourceInstance lparRsc ) {
    
    // Get Dedicated property; a value of 11 marks a VIOS partition
    Property dedProp = lparRsc.getProperty(Utils.PROP_NAME_DEDICATED);
    // A Dedicated property of type 32 is read as an int array. Only when that property is missing
    // or of another type does this overload fall back to VirtualSystemType. A Dedicated array
    // without 11 returns false without consulting it.
    if ((dedProp != null) && (dedProp.getType() == 32)) {
        int[] dedValues = (int[]) dedProp.getValueObject();
        for (int dedValue : dedValues) {
            if (dedValue == 11) {
                return true;
            }
        }
    } else  {
        if (Logger.isWarningLoggable()) {
            Logger.warning("Dedicated property is null or not ushort[] for server");
        }
        Property systemType = lparRsc.getProperty(Utils.PROP_NAME_VIRTUALSYSTEMTYPE);
        // The fallback compares, ignoring case, against the same text as
        // PROP_VAL_VIRTUALSYSTEMTYPE_VIOS.
        if (systemType != null && systemType.getValue() != null) {
            String value = systemType.getValue();
            if ("Virtual I/O Server".equalsIgnoreCase(value)) {
                return true;
            }
        }
    }
    return false;
}

public static boolean isVIOS( IManageableEndpoint lparRsc ) {

    // Get Dedicated property; a value of 11 marks a VIOS partition
    Property dedProp = lparRsc.getProperty(Utils.PROP_NAME_DEDICATED, Locale.US);
    // Unlike the ResourceInstance overload, this one checks VirtualSystemType whenever the
    // Dedicated test did not return true, including when Dedicated is present without 11. The
    // warning is logged in that case too. Both properties are read with Locale.US.
    if ((dedProp != null) && (dedProp.getType() == 32)) {
        int[] dedValues = (int[]) dedProp.getValueObject();
        for (int dedValue : dedValues) {
            if (dedValue == 11) {
                return true;
            }
        }
    }
    if (Logger.isWarningLoggable()) {
        Logger.warning("Dedicated property is null or not ushort[] for server");
    }
    Property systemType = lparRsc.getProperty(Utils.PROP_NAME_VIRTUALSYSTEMTYPE, Locale.US);
    if (systemType != null && systemType.getValue() != null) {
        String value = systemType.getValue();
        if ("Virtual I/O Server".equalsIgnoreCase(value)) {
            return true;
        }
    }
    return false;
}

/**
 * @param lpar
 * @param env
 * @return true if any VIOS supporting the lpar is NG
 */
public static boolean isVirtualizedByVIOSNG(ResourceInstance lpar, IMEnvironment env) {
    
    if (Logger.isEnterExitLoggable()) Logger.entering( ); 
    
    // True if any VIOS partition returned by getVIOSSupportingPartition passes isVIOSNG. An
    // IMException from that lookup is logged and also yields false, so false covers both no NG
    // VIOS and an unknown answer.
    boolean rc = false;
    List<ResourceInstance> viosHosts = null;
    
    try {
        viosHosts = Utils.getVIOSSupportingPartition(lpar, env);
        for( ResourceInstance vios : viosHosts ) {
            if ( Utils.isVIOSNG(vios) ) {
                rc = true;
                break;
            }
        }
    } catch (IMException e) {
        if ( Logger.isDebugLoggable() ) {
            Logger.debug(" Failed getting viosHosts lists to check OS for " + lpar);
        }
      Logger.throwing(e);
      // NOP. This just means it is unknown.
    }
    
    if ( Logger.isEnterExitLoggable() ) Logger.exiting(rc);
    return rc;
}

/**
 * Returns whether the Virtual I/O Server's operating system employs an NG storage subsystem.
 * @param viosServer
 * @return
 */
public static boolean isVIOSNG(ResourceInstance viosServer) {
    
    if (Logger.isEnterExitLoggable()) Logger.entering(com.ibm.director.im.common.dcm.ResourceManager.getOid(viosServer));
    // Follows the VIOS server to the operating systems running on it, then to the storage
    // subsystems each employs. It stops at the first subsystem isStorageSubsystemNG accepts. The
    // labelled break leaves both loops at once, and a ResourceNotFoundException anywhere yields
    // false.
    boolean rc = false;
    try {
        ResourceInstance[] oses = ResourceManager.getRelatedResources( viosServer, "runsOn", "OperatingSystem" );
        if ( oses != null ) {
            osLoop:
            for( ResourceInstance os : oses ) {
                ResourceInstance[] storageSubsystems = ResourceManager.getRelatedResources(os, RELATIONSHIP_TYPE_EMPLOYS, "StorageSubsystem");
                if ( storageSubsystems != null ) {
                    for( ResourceInstance storageSubsystem : storageSubsystems ) {
                        if(isStorageSubsystemNG(storageSubsystem)) {
                            rc = true;
                            break osLoop;
                        }
                    }
                }
            }
        }
    } catch (ResourceNotFoundException e) {
    Logger.throwing(e);
      // NOP. This just means it is unknown.
    }
    
    if (Logger.isEnterExitLoggable()) Logger.exiting(rc);
    return rc;
}

public static boolean isStorageSubsystemNG(ResourceInstance virtualStorageSubsystem){
      if (Logger.isEnterExitLoggable()) Logger.entering(); 
      // Case-sensitive comparison of the MachineType property with the text held in
      // PROP_VAL_MACHINETYPE_VIOSNG. The property is expected to be present on the subsystem.
      boolean rc = false;
      // if MachineType is "VIOS Cluster", so the VIOS is NG.
    if(virtualStorageSubsystem.getProperty("MachineType").getValue().equals("VIOS Cluster"))
      rc = true;
    else
      rc = false;
    if ( Logger.isEnterExitLoggable() ) Logger.exiting(rc);
    return rc;
}
/**
 * @param diskVolume
 * @param env
 * @return true if the volume is a cloned LU
 * @throws IMException
 */
public static boolean isLinkedCloneVolume( ResourceInstance diskVolume,IMEnvironment env ) throws IMException {

  if (Logger.isEnterExitLoggable()) Logger.entering(diskVolume.getResourceName());
  // Delegates to NGResourceUtils with the volume's reference. A VSMException is logged with its
  // message and replaced by an INTERNAL_ERROR IMException, without the original as cause.
  boolean isNG = false;
  try {
        isNG = NGResourceUtils.isVolumeClonedLU(diskVolume.getResourceReference());
    } catch (VSMException e) {
        Logger.severe("Failing getting LU information: " + e.getMessage());
        throw new IMException(MessageUtil.getInstance(env.getLocale()).getMessage("INTERNAL_ERROR"));
    }
    if (Logger.isEnterExitLoggable()) Logger.exiting(isNG);
    return isNG;
}


/**
 * Sends a throwable to FfdcLogger.logp with the caller's line number, read from the live stack
 * when possible. The supplied lineNumber is the fallback, and the memo placed first in the
 * argument array says which of the two was used.
 */
public static void ffdcLog(Throwable error,         //   catchThrowable,
        Object reporter,         //   this, if reported inside an instance method.
        String className,         //   classname, if reported inside a static method.
        String methodName,         //   methodname the throw appeared in; can be null
        int lineNumber,         //   a good line number but also a memo
        int stackTraceIndexOffset,
        Object... args) {

    if (Logger.isEnterExitLoggable())
        Logger.entering("FFDC logging - starts");
    int callerStackIndex = 0;
    // Thread.getStackTrace may return a zero-length array on some virtual machines, hence the
    // length checks.
    StackTraceElement[] stackTrateElement = Thread.currentThread().getStackTrace();
    if (stackTrateElement != null && stackTrateElement.length != 0) {
        for (int i=0; i < stackTrateElement.length; i++) {
            // The first frame whose method name contains ffdcLog is this method. Stepping
            // stackTraceIndexOffset frames further reaches its callers, so offset 1 selects the
            // method that called ffdcLog.
            if (stackTrateElement[i].getMethodName().contains("ffdcLog")
                    && i+stackTraceIndexOffset < stackTrateElement.length) {
                callerStackIndex = i +stackTraceIndexOffset;
                if (Logger.isInfoLoggable()) {
                    Logger.info("["+ callerStackIndex +"]"+" methodName = " + stackTrateElement[callerStackIndex].getMethodName() + " lineNumber = " + stackTrateElement[callerStackIndex].getLineNumber());
                }
                break;
            }
        }
    }
    // prepare Internal memo
    Object[] memo = new Object[1];
    memo[0] = new String("Internal memo: FFDC log uses line number");
    int callerLineNumber = 0;
    // An index of 0 means no suitable frame was found, so the stack is not used for the line
    // number.
    if (stackTrateElement != null && stackTrateElement.length != 0 && callerStackIndex != 0) {
        callerLineNumber = stackTrateElement[callerStackIndex].getLineNumber();
    }
    // A line number of zero or less, which includes the negative values frames report for unknown
    // or native lines, falls back to the caller-supplied number.
    if (callerLineNumber <= 0) {
        callerLineNumber = lineNumber;
        memo[0] = new String("Internal memo: FFDC log uses unique number");
    }
    // construc variable argument objects[] to be passed to FfdcLogger.
    Object[] objArgs = new Object[args.length + memo.length];
    // With two args, objArgs has length 3, with the memo at index 0 and args at 1 and 2.
    System.arraycopy(memo, 0, objArgs, 0, memo.length);
    System.arraycopy(args, 0, objArgs, memo.length, args.length);
    FfdcLogger.logp(error, reporter, className, methodName, callerLineNumber, objArgs);
    if (Logger.isEnterExitLoggable())
        Logger.exiting("FFDC logging - done");
}

/**
 * Same caller-line resolution as ffdcLog, but searching for the ffdcDebug frame and passing the
 * result to FfdcLogger.debugp instead of logp.
 */
public static void ffdcDebug(Throwable error,         //   catchThrowable,
        Object reporter,         //   this, if reported inside an instance method.
        String className,         //   classname, if reported inside a static method.
        String methodName,         //   methodname the throw appeared in; can be null
        int lineNumber,         //   a good line number but also a memo
        int stackTraceIndexOffset,
        Object... args) {

    if (Logger.isEnterExitLoggable())
        Logger.entering("FFDC logging - starts");
    int callerStackIndex = 0;
    StackTraceElement[] stackTrateElement = Thread.currentThread().getStackTrace();
    if (stackTrateElement != null && stackTrateElement.length != 0) {
        for (int i=0; i < stackTrateElement.length; i++) {
            if (stackTrateElement[i].getMethodName().contains("ffdcDebug")
                    && i+stackTraceIndexOffset < stackTrateElement.length) {
                callerStackIndex = i +stackTraceIndexOffset;
                if (Logger.isInfoLoggable()) {
                    Logger.info("["+ callerStackIndex +"]"+" methodName = " + stackTrateElement[callerStackIndex].getMethodName() + "lineNumber = " + stackTrateElement[callerStackIndex].getLineNumber());
                }
                break;
            }
        }
    }
    // prepare Internal memo
    Object[] memo = new Object[1];
    memo[0] = new String("Internal memo: FFDC log uses line number");
    int callerLineNumber = 0;
    if (stackTrateElement != null && stackTrateElement.length != 0 && callerStackIndex != 0) {
        callerLineNumber = stackTrateElement[callerStackIndex].getLineNumber();
    }
    if (callerLineNumber <= 0) {
        callerLineNumber = lineNumber;
        memo[0] = new String("Internal memo: FFDC log uses unique number");
    }
    // construc variable argument objects[] to be passed to FfdcLogger.
    Object[] objArgs = new Object[args.length + memo.length];
    System.arraycopy(memo, 0, objArgs, 0, memo.length);
    System.arraycopy(args, 0, objArgs, memo.length, args.length);
    FfdcLogger.debugp(error, reporter, className, methodName, callerLineNumber, objArgs);
    if (Logger.isEnterExitLoggable())
        Logger.exiting("FFDC logging - done");
}


    public static final HashMap<String, String> getOVFNetworkToLogicalNetworkMappingNoThrow (Capability cap, 
                                                                                                             Long serverOID, 
                                                                                                             Locale locale) {
        try {
           // Returns null instead of throwing when the mapping cannot be built, so callers must
           // treat null as failure.
           return getOVFNetworkToLogicalNetworkMapping(cap,  serverOID, locale); 
        }
        catch(DeployException e) {
    	   Logger.throwing(e);
           return null;
        }
    }
    
    /**
     * Get mapping of OVF network (from <Network> element) to user input logical network name. For CLI/REST deploys
     * the input names are normalized against the logical networks of the target server.
     *
     * @param cap
     * @param serverOID target server OID
     * @param locale
     * @return
     * @throws DeployException
     */
    public static final HashMap<String, String> getOVFNetworkToLogicalNetworkMapping(Capability cap, 
                                                                                     Long serverOID, 
                                                                                     Locale locale) 
    throws DeployException {

        if (Logger.isEnterExitLoggable() ) Logger.entering();
        // Starts from the mapping CustomizationUtil reads from the capability. Deploys that are
        // not CLI or REST return this map unchanged.
        HashMap<String, String> ovfNetworkToLogicalNetwork = CustomizationUtil.getOVFNetworkToLogicalNetworkMapping(cap, locale);
        boolean cliRestDeploy = isCLIdeploy(cap);
        if ( cliRestDeploy ) {  // we validate that client (CLI or REST) has input valid logical network profile name
            HashMap<String, String> normalizedOVFNetworkToLogicalNetwork = new HashMap<String, String>();
            // For CLI or REST deploys, each entered logical network name is normalized against the
            // target server through NVMUtils. A single unknown name fails the whole deploy with
            // UNEXPECTED_DEPLOY_ERROR. Otherwise the normalized copy replaces the original map.
            for ( String ovfNet : ovfNetworkToLogicalNetwork.keySet() ) {
                String logicalNetwork = ovfNetworkToLogicalNetwork.get(ovfNet);
                String normalizedLogicalNetwork = NVMUtils.normalizeLogicalNetworkName(serverOID, logicalNetwork); // will make sure logical network exists on server
                if ( normalizedLogicalNetwork == null ) {
                    Logger.severe("Unable to find a logical network profile for input string " + logicalNetwork);                    
                    String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
                    throw new DeployException(msg);
                }
                else {
                    normalizedOVFNetworkToLogicalNetwork.put(ovfNet, normalizedLogicalNetwork);
                }
            }
            if ( Logger.isDebugLoggable() ) Logger.debug("CLI/REST deploy. Normalized OVF network to logical network map:" + ovfNetworkToLogicalNetwork);
            ovfNetworkToLogicalNetwork = normalizedOVFNetworkToLogicalNetwork;
        }
        if ( Logger.isDebugLoggable() ) Logger.debug("User entered OVF network to logical network map:" + ovfNetworkToLogicalNetwork);
        if (Logger.isEnterExitLoggable() ) Logger.exiting(ovfNetworkToLogicalNetwork);
        return (ovfNetworkToLogicalNetwork);
    }
    
    /**
     * @param msgs
     * @return a DeployException whose message joins the given messages
     */
    public static DeployException getDeployException( List<String> msgs ) {
        if ( Logger.isEnterExitLoggable() ) Logger.entering();
        // Each message is followed by a newline, and the builder starts at 50 characters per
        // message as a size estimate. [a, b] gives a, newline, b, newline, and an empty list gives
        // an empty message.
        StringBuilder sb = new StringBuilder(50*msgs.size());
        for ( String s : msgs ) {
            sb.append(s);
            sb.append('\n');
        }
        DeployException e = new DeployException(sb.toString());
        if ( Logger.isEnterExitLoggable() ) Logger.exiting();
        return e;
    }

    /**
     * First reads the appliance's virtual system type from the envelope, passing a literal type
     * string as second argument. It then rejects types that the implementation's PowerOVFUtils
     * does not list as supported.
     */
    protected void validateCompatibleServerAndAppliance(IManageableEndpoint serverMEP,
                                                        EnvelopeType envelope,
                                                        IMEnvironment env) throws DeployException {
        Logger.entering();

        // Get the virtual system type from the envelope.
        String ovfVirtualSystemType = OVFUtils.getVirtualHardwareSectionVirtualSystemType(envelope, "IBM:POWER:AIXLINUX");

        // Check that we support the virtual system type
        PowerOVFUtils ovfUtils = CommonCodeFactory.getPowerOVFUtils(getImplementationType());    
        Set<String> supportedTypes = ovfUtils.getSupportedSystemTypes();
        if ( ! supportedTypes.contains(ovfVirtualSystemType)) {
            Logger.severe("Invalid, unsupported OVF virtual system type: " + ovfVirtualSystemType);
            throw new DeployException(MessageUtil.getInstance(env.getLocale()).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }

        // Each environment lookup failure is logged and reported as UNEXPECTED_DEPLOY_ERROR,
        // without the cause attached.
        ResourceCachingService rcs = ResCachingWrapper.getResCachingService();

        // Get the lpar type for the server
        int lparEnvType;
        try {
            lparEnvType = LPARUtils.getLparEnvironment(rcs, serverMEP);
        } 
        catch (RelationNotFoundException e) {
           Logger.throwing(e);
            throw new DeployException(MessageUtil.getInstance(env.getLocale()).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        } 
        catch (PropertyNotFoundException e) {
          Logger.throwing(e);
            throw new DeployException(MessageUtil.getInstance(env.getLocale()).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        } 
        catch (ResourceCachingException e) {
          Logger.throwing(e);
            throw new DeployException(MessageUtil.getInstance(env.getLocale()).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }

        // Compatible only when an OS400 environment meets a type isIBMiSystemType accepts, or an
        // AIXLINUX environment meets a type isAIXLinuxSystemType accepts. Every other environment,
        // including VIOS, unknown and all-resources, fails.
        if (!(lparEnvType == LPAR_ENV_OS400 && OVFConstants.isIBMiSystemType(ovfVirtualSystemType)) &&
            !(lparEnvType == LPAR_ENV_AIXLINUX && OVFConstants.isAIXLinuxSystemType(ovfVirtualSystemType))) {
            throw new DeployException(MessageUtil.getInstance(env.getLocale()).getMessage("APPLIANCE_SERVER_NOT_COMPATIBLE"));
        }
        Logger.exiting();
    }

    public static ExecuteLocalCommandService getCASExecuteLocalCommandService(ResourceInstance resInst) {
        if ( Logger.isEnterExitLoggable() )    Logger.entering();
        // A command service is returned only when the resource has access info for CAS. Missing
        // access info, or any exception from the activator, gives null, so callers must check
        // before running commands.
        String accessInfo = OperatingSystemResource.getAccessInfo(resInst, "CAS");
        if (accessInfo != null) {
            ExecuteLocalCommandService serv;
            try {
                serv = MergedActivator.getDefault()
                       .getExecuteLocalCommandService(accessInfo);
                if ( Logger.isEnterExitLoggable() )    Logger.exiting();
                return serv;
            } catch (Exception e) {
                // just ignore any exceptions from the command service
                Logger.throwing(e);
            }
        }
        else {
            if ( Logger.isDebugLoggable() ) {
                Logger.debug( "No unlocked CAS access info found for " + ResourceManager.getDisplayableName(resInst)); 
            }
        }
        if ( Logger.isEnterExitLoggable() )    Logger.exiting();
        return null;
    }
    
    /**
     * @param parmExistingDisksTable
     * @return the volume resources found for the table rows
     */
    public static List<ResourceInstance> getExistingVolumeRIs ( ParameterTable parmExistingDisksTable ) {
       // Resolves each row's volume OID to a StorageVolume resource. Rows whose resource is
       // missing are dropped, so the result can be shorter than the table and no longer lines up
       // with row positions.
       ExistingDisksTable disksTable = new ExistingDisksTable( parmExistingDisksTable );
       List<ExistingDisksTableRow> diskRows = disksTable.getExistingDisksTableRows();
       List<ResourceInstance> existingVolumeRIs = new ArrayList<ResourceInstance>();
       Long oid = null;
       ResourceInstance volumeRI = null;
       for( ExistingDisksTableRow row : diskRows ) {
         oid = row.getVolumeOID();
         try {
           volumeRI = ResourceManager.getResource("StorageVolume", oid);
           existingVolumeRIs.add( volumeRI );
         
         if ( Logger.isDebugLoggable() ) {
         Logger.debug("+++++ Adding resource instance for " + row.getVolumeName() + " and oid " + oid);
         }
         } catch ( ResourceNotFoundException e ) {
           if ( Logger.isDebugLoggable() ) {
           Logger.debug("------ Did not find a resource instance for volume with oid " + oid + " in volume table.");
           } 
         }
       }
       return existingVolumeRIs;
    }
     
    
    /**
    * @param existingVolumeRIs
    * @param hostOID 
    * @param capability
    * @param env
    * @return the volumes already in use by the host's VIOS partitions
    * @throws IMException
    */
    public static List<ResourceInstance> getMappedExistingVolumeRIs ( List<ResourceInstance> existingVolumeRIs, 
                                                                      Long hostOID,
                                                                      Capability capability,
                                                                      IMEnvironment env ) throws IMException {
        
       List<ResourceInstance> mappedExistingVolumeRIs = new ArrayList<ResourceInstance>();
       MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
       List<ResourceInstance> viosHosts = null;
       ResourceInstance host = null;
  
       if ( Logger.isEnterExitLoggable() ) Logger.entering( hostOID.toString() ); 
                 
       // The host is found by OID. Its VIOS partitions come from the getVIOSonHost of the Utils
       // class in com.ibm.director.im.cr, not the one in this class. A missing host becomes
       // INTERNAL_ERROR with the original as cause.
       try {
         host = ServerResource.getServerSpecial( hostOID );
         viosHosts = com.ibm.director.im.cr.Utils.getVIOSonHost(host, env);
       } catch (ResourceNotFoundException e) {
           Logger.throwing(e);
           throw new IMException(msgUtil.getMessage("INTERNAL_ERROR"),e);
       }
          
       try {
         // StorageResourceUtils decides which of the given volumes those partitions already use.
         // Its VSMException is likewise reported as INTERNAL_ERROR.
         mappedExistingVolumeRIs = StorageResourceUtils.getUsedVolumesFromList(existingVolumeRIs, viosHosts);
       } catch ( VSMException e ) {
         if ( Logger.isDebugLoggable() ) {
           Logger.debug("---- Tried to use getUsedVolumesFromList and got VSMException. Failed with:" + e.getMessage());
         }
         Logger.throwing(e);
         throw new IMException(msgUtil.getMessage("INTERNAL_ERROR"),e);
       }
        return mappedExistingVolumeRIs;
     }    
        
    /**
    * @param virtualDisksTable
    * @param filteredMappedExistingVolumeRIs
    * @return virtualDisksTable
    */
    public static ParameterTable removeMappedExistingVolumes( ParameterTable virtualDisksTable,
                                                              List<ResourceInstance> filteredMappedExistingVolumeRIs ) {
        List<ParameterList> newVirtualDisksOptions = new ArrayList<ParameterList>();
        int i = 0;
        ParameterList[] allRows = null;
        ParameterList tableOptions = null;
        
        // run through the options in the virtualDisksTable, matching up oids.... the ones found are to be filtered
        tableOptions = virtualDisksTable.getOptions();
        allRows = tableOptions.getNestedParameterLists();
        Parameter[] rowData = null;
        ParameterLong parmOID = null;
        Long oid = null;
        // create the HashMap
        HashMap<String,ResourceInstance> hashVolumeOIDs = getHashStorageResouceVolumeOIDs(filteredMappedExistingVolumeRIs);

        for ( ParameterList row : allRows ) {
            rowData = row.getParameters();
            parmOID  = (ParameterLong)rowData[9];
            oid = parmOID.getValue();
            // Both sides are compared as decimal strings, matching the keys built by
            // getHashStorageResouceVolumeOIDs. Cell 0 is read as the volume name only for logging.
            if ( !hashVolumeOIDs.containsKey(oid.toString()) ) {
              if ( Logger.isDebugLoggable() ) {
                ParameterText volName = (ParameterText)rowData[0];
                Logger.debug("+++++ Adding - not filtering out existingdisks volume " + volName.getValue());
              }
              newVirtualDisksOptions.add(row);
              i++;
            } else {
              if ( Logger.isDebugLoggable() ) {
                ParameterText volName = (ParameterText)rowData[0];
                Logger.debug("------ Filtering out existingdisks volume " + volName.getValue() + " since volume was mapped already ");
              }
            }
        }
        // i counts the kept rows and sizes the array. When every row was removed, the options
        // become null rather than an empty list.
        if ( i > 0 ) {
          ParameterList[] newVirtualDisksOptionsArray = new ParameterList[i];
          newVirtualDisksOptionsArray = newVirtualDisksOptions.toArray( newVirtualDisksOptionsArray );
          virtualDisksTable.setOptions( new ParameterList( newVirtualDisksOptionsArray ) );
        } else {
              if ( Logger.isDebugLoggable() ) { 
               Logger.debug("------ Volumes in existingdisks table ALL FILTERED OUT all mapped ");
         }
          virtualDisksTable.setOptions(null);
        }
        return virtualDisksTable;
    }

    /**
    * @param filteredMappedExistingVolumeRIs
    * @return hashVolumeOIDs
    */
    public static HashMap<String,ResourceInstance> getHashStorageResouceVolumeOIDs( List<ResourceInstance> filteredMappedExistingVolumeRIs ) {
    
      HashMap<String,ResourceInstance> hashVolumeOIDs = new HashMap<String,ResourceInstance>(); 
      Long oid = 0L;
      // Keys are OID strings because removeMappedExistingVolumes looks them up with Long.toString.
      // A duplicate OID keeps the later resource.
      for ( ResourceInstance volumeRI : filteredMappedExistingVolumeRIs ) {
        oid = com.ibm.director.im.common.dcm.ResourceManager.getOid(volumeRI);
        hashVolumeOIDs.put(oid.toString(), volumeRI);
        if ( Logger.isDebugLoggable() ) {
          Logger.debug("+++++ Adding - should be filtering out volume for resource instances with oid " + oid);
        }
      }
      return hashVolumeOIDs;
    }

    /**
     * @param capability
     */
    public static void dumpDeployTables( Capability capability ) {
    
        // Logs the pool table (parameter 135), the existing-volume table (243) and the mapping
        // table (250) when present. Each is shown as option rows, selected rows and all rows. The
        // option and all-rows sections call the same row getter, so they print the same content.
        ParameterTable storagePoolsTable = (ParameterTable)capability.getKnownParameter(135);
        if ( storagePoolsTable != null ) { 
            PoolStoragesTable poolTable = new PoolStoragesTable( storagePoolsTable );
            Logger.debug("--------- POOL TABLE options rows --------------------");
            List<PoolStoragesTableRow> poolOptRows = poolTable.getPoolStoragesTableRows();
            for( PoolStoragesTableRow row : poolOptRows ) {
              Logger.debug("--------- POOL " + row.getpoolNameForGUI() );
              Logger.debug(row.toString());
            }
            Logger.debug("--------- POOL TABLE options rows --------------------");
            Logger.debug("--------- POOL TABLE selected rows --------------------");
            List<PoolStoragesTableRow> poolRows = poolTable.getPoolStoragesTableSelectedRows();
            for( PoolStoragesTableRow row : poolRows ) {
              Logger.debug("--------- POOL " + row.getpoolNameForGUI() );
              Logger.debug(row.toString());
            }
            Logger.debug("--------- POOL TABLE selected rows --------------------");
            poolRows = poolTable.getPoolStoragesTableRows();
            Logger.debug("--------- POOL TABLE all rows --------------------");
            for( PoolStoragesTableRow row : poolRows ) {
              Logger.debug("--------- POOL " + row.getpoolNameForGUI() );
              Logger.debug(row.toString());
            }
            Logger.debug("--------- POOL TABLE all rows --------------------");
        }

        ParameterTable virtualDisksTable = (ParameterTable)capability.getKnownParameter(243);
        if ( virtualDisksTable != null ) { 
            ExistingDisksTable diskTable = new ExistingDisksTable( virtualDisksTable );
            Logger.debug("--------- VOLUME TABLE options rows --------------------");
            List<ExistingDisksTableRow> diskOptRows = diskTable.getExistingDisksTableRows();
            for( ExistingDisksTableRow row : diskOptRows ) {
              Logger.debug("--------- VOLUME " + row.getVolumeName() );
              Logger.debug(row.toString());
            }
            Logger.debug("--------- VOLUME TABLE options rows --------------------");
            Logger.debug("--------- VOLUME TABLE selected rows --------------------");
            List<ExistingDisksTableRow> diskRows = diskTable.getExistingDisksTableSelectedRows();
            for( ExistingDisksTableRow row : diskRows ) {
              Logger.debug("--------- VOLUME " + row.getVolumeName() );
              Logger.debug(row.toString());
            }
            Logger.debug("--------- VOLUME TABLE selected rows --------------------");
            diskRows = diskTable.getExistingDisksTableRows();
            Logger.debug("--------- VOLUME TABLE all rows --------------------");
            for( ExistingDisksTableRow row : diskRows ) {
              Logger.debug("--------- VOLUME " + row.getVolumeName() );
              Logger.debug(row.toString());
            }
            Logger.debug("--------- VOLUME TABLE all rows --------------------");
        }
        
        ParameterTable mappingTable = (ParameterTable)capability.getKnownParameter(250);
        if ( mappingTable != null ) { 
            StorageMappingTable mapTable = new StorageMappingTable( mappingTable );
            Logger.debug("--------- MAPPING TABLE option rows --------------------");
            List<StorageMappingTableRow> mapOptRows = mapTable.getStorageMappingTableRows();
            for( StorageMappingTableRow row : mapOptRows ) {
              Logger.debug("--------- DISK " + row.getDiskName() );
              Logger.debug(row.toString());
            }
            Logger.debug("--------- MAPPING TABLE option rows --------------------");
            Logger.debug("--------- MAPPING TABLE selected rows --------------------");
            List<StorageMappingTableRow> mapRows = mapTable.getStorageMappingTableSelectedRows();
            for( StorageMappingTableRow row : mapRows ) {
              Logger.debug("--------- DISK " + row.getDiskName() );
              Logger.debug(row.toString());
            }
            Logger.debug("--------- MAPPING TABLE selected rows --------------------");

            mapRows = mapTable.getStorageMappingTableRows();
            Logger.debug("--------- MAPPING TABLE all rows --------------------");
            for( StorageMappingTableRow row : mapRows ) {
              Logger.debug("--------- DISK " + row.getDiskName() );
              Logger.debug(row.toString());
            }
            Logger.debug("--------- MAPPING TABLE all rows --------------------");
        }
    }

    /** Returns the current VMControl version from the bundle header or
     * a hard-coded value if the version can't be determined.
     * This method never returns null.
     * @return String value of form like "2.2.0"
     */
    public static String getCurrentVMControlVersion() {
        if (Logger.isEnterExitLoggable() )
            Logger.entering();
        // Walks activator, bundle context, bundle and headers, stopping at the first null link. In
        // each such case, and when the Bundle-Version header is absent,
        // CREATED_BY_VMCONTROL_VERSION is returned. A header starting with any character other
        // than 9 is returned as is.
        String version = CREATED_BY_VMCONTROL_VERSION;
        MergedActivator activator = MergedActivator.getDefault();
        if ( activator != null ) {
            BundleContext context = activator.getContext();
            if ( context != null ) {
                Bundle bundle = context.getBundle();
                if ( bundle != null ) {
                    @SuppressWarnings("rawtypes")
                    Dictionary headers = bundle.getHeaders();
                    if ( headers != null ) {
                        String bundleVersion = (String)headers.get("Bundle-Version");
                        if ( Logger.isDebugLoggable() )
                            Logger.debug("Bundle version = " + bundleVersion);
                        if ( bundleVersion != null ) {
                            // Bundle versions starting with 9 are ignored.
                            if ( !bundleVersion.startsWith("9") ) {
                                version = bundleVersion;
                            }
                        }
                    }
                }
            }
        }
        if ( Logger.isEnterExitLoggable() )
            Logger.exiting(version);
        return version;
    }

    public static List<String> getVIOSServerNames( IManageableEndpoint host ) throws IMException {
      // Lists the components of type Server that the host hosts, keeps the endpoints isVIOS
      // accepts, and returns their Name values in order. A VIOS without a Name adds a null entry,
      // and a null component list gives an empty result.
      List<String> result = new ArrayList<String>();
      List<String> relTypes = new ArrayList<String>(1);
      relTypes.add(RELATIONSHIP_TYPE_HOSTS);
      List<String> rscTypes = new ArrayList<String>(1);
      rscTypes.add("Server");
      List<IManageableComponent> lpars = host.getRelatedComponents(relTypes, rscTypes);
      if ( lpars != null ) {
        for ( int i = 0; i < lpars.size(); i++ ) {
          // The instanceof test guards the cast, because related components need not be manageable
          // endpoints.
          if ( (lpars.get(i) != null) && (lpars.get(i) instanceof IManageableEndpoint)
               && Utils.isVIOS( (IManageableEndpoint)lpars.get(i) ) ) {
            result.add( getProgrammaticMEPName( (IManageableEndpoint) lpars.get(i) ) );
          }
        }
      }
      return result;
    }

    public static final String getProgrammaticMEPName (IManageableEndpoint mep ) throws IMException {
      // Reads the Name property with Locale.US. A null endpoint, a missing property or a null
      // value all give null.
      String rtn = null;
      if (mep != null) {
          Property nameProp = mep.getProperty(PROP_NAME_NAME, Locale.US);
          if (nameProp != null) {
              String name = nameProp.getValue();
              if (name != null) {
                  rtn = name;
              }
          }
      }
      return rtn;
  }

  /**
    * @param stgPool
    * @return
   * @throws IMException 
   * @throws ResourceNotFoundException 
    */
    public static boolean isStgPoolSSVIOSNG(ResourceInstance stgPool, MessageUtil msgUtil) throws IMException, ResourceNotFoundException  {
      // A pool without a hosting storage subsystem is reported as not NG rather than as an error.
      // Otherwise the first subsystem found decides the answer.
      ResourceInstance stgPoolSS = getStoragePoolSS( stgPool );
      if ( stgPoolSS == null ) {
        if ( Logger.isDebugLoggable() ) Logger.debug("Storage pool " + stgPool.getResourceName() + "  did not have subsystem so has to assume not NG pool since cannot test subsystem.");
        return false;
      }
      return isStorageSubsystemNG(stgPoolSS);
    }
    
    /**
     * @param stgPool
     * @return
     * @throws ResourceNotFoundException
     */
    public static ResourceInstance getStoragePoolSS( ResourceInstance stgPool ) throws ResourceNotFoundException {
      
      if ( Logger.isEnterExitLoggable() ) Logger.entering(stgPool);
      // Returns the first StorageSubsystem related to the pool through hosts, or null when there
      // is none. Any further subsystems are ignored.
      ResourceInstance[] stsSubsys = ResourceManager.getRelatedResources(stgPool,RELATIONSHIP_TYPE_HOSTS,"StorageSubsystem");
      if ( stsSubsys.length > 0 ) {
        if ( Logger.isDebugLoggable() ) Logger.debug( "Found subsystem " + stsSubsys[0].getResourceName() + " for storage pool " + stgPool.getResourceName() );
        if ( Logger.isEnterExitLoggable() ) Logger.exiting("Found subsystem");
        return stsSubsys[0]; 
      }
      if ( Logger.isDebugLoggable() ) Logger.debug("NO subsystem found for storage pool " + stgPool.getResourceName());
      if ( Logger.isEnterExitLoggable() ) Logger.exiting("NO subsystem found");
      return null;
    }

    /**
     * @param reposRsc
     * @return
     */
    public static ResourceInstance getReposStgPool(ResourceInstance reposRsc, MessageUtil msgUtil) throws IMException {
       ResourceInstance reposStgPool = null;
       // Turns the ResourceNotFoundException from getReposStoragePool into INTERNAL_ERROR. Its own
       // IMException for a repository without a pool passes through unchanged.
       try {
         reposStgPool = getReposStoragePool( reposRsc, msgUtil ); 
       } catch (ResourceNotFoundException e) {
         Logger.throwing(e);
         throw new IMException(msgUtil.getMessage("INTERNAL_ERROR"),e);
       }
       return reposStgPool;
    }

    /**
     * @param repos
     * @param msgUtil
     * @return
     * @throws ResourceNotFoundException
     * @throws IMException
     */
    public static ResourceInstance getReposStoragePool( ResourceInstance repos,  MessageUtil msgUtil) throws ResourceNotFoundException, IMException {
      if ( Logger.isEnterExitLoggable() ) Logger.entering( repos );

      // Follows basedOn from the repository to StoragePool resources and returns the first.
      // Finding none raises REPOS_NOT_RELATED_TO_STORAGE_POOL with the repository's display name,
      // or the text null when it has none.
      ResourceInstance[] pools = ResourceManager.getRelatedResources( repos, BASED_ON, STORAGE_POOL ); 
      if ( pools.length == 0 ) {
        String reposName = ResourceManager.getProperty(repos, "DisplayName");
        if ( reposName == null ) {
            reposName = NULL_STR;
        }
        String msg = msgUtil.getMessage("REPOS_NOT_RELATED_TO_STORAGE_POOL", reposName);
        throw new IMException(msg);
      }
      if ( Logger.isEnterExitLoggable() ) Logger.exiting();
      return pools[0];
    }

    /**
     * @param capability
     * @return
     */
    public static boolean everyDiskInVAHasImage( Capability capability, Locale locale ) 
    throws DeployException {
      // A capability without a known parameter list returns false, while a missing mapping table
      // 250 is an unexpected deploy error.
      ParameterList parmList = capability.getKnownParameterList();
      if ( parmList == null ) {
          return false;
      }
      ParameterTable table = (ParameterTable)parmList.getParameter(250);
      MessageUtil msgUtil = MessageUtil.getInstance(locale);
      if ( table == null ) {
          Logger.severe("Internal failure - no mapping table found deploying to new.");
          throw new DeployException( msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"));
      }
      StorageMappingTable mappingTable = new StorageMappingTable( table );
      if ( Logger.isDebugLoggable() ) {
        Logger.debug("------ DUMP storagemapping table bean ");
        mappingTable.dumpTableRows();
      }
      List<StorageMappingTableRow> tableRows = mappingTable.getStorageMappingTableRows();
      // The first row without an image returns false, so true means every row has one. A table
      // with no rows also returns true.
      for ( StorageMappingTableRow row : tableRows ) {
        String diskName = row.getDiskName();
        if ( row.isImage() ) {
          if ( Logger.isDebugLoggable() ) {
            Logger.debug("--------- storagemapping table for row " + diskName + " HAS IMAGE ");
          }
        } else {
          if ( Logger.isDebugLoggable() ) {
            Logger.debug("--------- Found row in storagemapping table for " + diskName + " that does NOT have an image. ");
          }
          return false;
        }
      }
      if ( Logger.isDebugLoggable() ) {
        Logger.debug("--------- EVERY ROW in storagemapping table for has an image. ");
      }
      return true;
    }
    
    /**
     * @param reposRsc
     * @return
     * @throws ResourceNotFoundException 
     * @throws IMException 
     */
    public static boolean isReposVIOSNG( ResourceInstance reposRsc, IMEnvironment env ) 
      throws IMException, ResourceNotFoundException {
      MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
      // Chains the repository to its storage pool and then to that pool's subsystem. A repository
      // without a pool throws, while a pool without a subsystem yields false.
      ResourceInstance reposStgPool = getReposStgPool( reposRsc, msgUtil );
      return isStgPoolSSVIOSNG( reposStgPool, msgUtil );
    }

    /**
     * @param va
     * @return
     * @throws ResourceNotFoundException
     */
    public static ResourceInstance getVARepos(ResourceInstance va) throws ResourceNotFoundException {
      if ( Logger.isEnterExitLoggable() ) Logger.entering(va);
      // Goes from the virtual appliance to its assimilated image and then to that image's
      // repository. Lookup failures reach the caller as ResourceNotFoundException.
      ResourceInstance image = VirtualApplianceResource.getAssimilatedImage(va);
      ResourceInstance repos = ImageResource.getRepository(image);
      if ( Logger.isEnterExitLoggable() ) Logger.exiting(repos);
      return repos;
    }

    /**
     * @param capability
     * @param server
     * @param msgUtil
     * @return [0] string OS type, [1] string OS version
     * @throws CaptureException
     */
    public static String[] getOSTypeAndVersion( Capability capability, ResourceInstance server, MessageUtil msgUtil )
      throws CaptureException {
      if ( Logger.isEnterExitLoggable() ) Logger.entering();
      // Prefers the operating system chosen in capture table parameter 215 when that table is
      // active and has values. The server's OID, as a string, is looked up in the key-to-OS map
      // and, if found, returned as [osTypeID, null].
      ParameterTable osTable = (ParameterTable)capability.getKnownParameter(215);
      if(osTable != null) {
        if(osTable.getVisibility() == Parameter.Visible.ACTIVE) {
          ParameterList valueRows = osTable.getValues();
          if(valueRows != null) {
            HashMap<String,String> vsToOS = CustomizationUtil.getVSKeyToOperatingSystemIDMapping(capability, msgUtil.getLocale());
            Long serverOID = com.ibm.director.im.common.dcm.ResourceManager.getOid(server);
            String osTypeID = vsToOS.get(serverOID.toString());
            if(osTypeID != null) {
              if(Logger.isEnterExitLoggable()) Logger.exiting("Found VS type " + osTypeID + " from PARAM_CAPTURE_SUPPORTED_OPERATING_SYSTEMS table.");
              String[] ret = new String[2];
              ret[0] = osTypeID;
              ret[1] = null;
              return ret;
            } 
          } else if( Logger.isDebugLoggable() ) {
              Logger.debug("PARAM_CAPTURE_SUPPORTED_OPERATING_SYSTEMS table values are null");
          } 
        } else if( Logger.isDebugLoggable() ) {
          Logger.debug("The PARAM_CAPTURE_SUPPORTED_OPERATING_SYSTEMS is not active.");
        }
      } else if( Logger.isDebugLoggable() ) {
        Logger.debug("The PARAM_CAPTURE_SUPPORTED_OPERATING_SYSTEMS is null.");
      }
    
      if(Logger.isDebugLoggable()) Logger.debug("The OS type was not found using PARAM_CAPTURE_SUPPORTED_OPERATING_SYSTEMS");
      
      // In every other case, including a table without an entry for this server, the server-based
      // lookup decides.
      return getOSTypeAndVersion( server, msgUtil );
    }

    /**
     * @param server to capture
     * @return [0] string OS type, [1] string OS version
     * @throws CaptureException
     */
    public static String[] getOSTypeAndVersion( ResourceInstance server, MessageUtil msgUtil ) 
      throws CaptureException {
        
        if ( Logger.isEnterExitLoggable() ) Logger.entering();
        
        // Tries sources in order until one gives a type, with -1 meaning not found yet. The order
        // is the related operating system, a single deployedAs appliance's OVF section, the LPAR
        // environment, and finally a system property. The result is [type as decimal text or null,
        // version or null].
        String osVersion = null;
        int osType = -1;
        // first check the operating system related to the server in IM database
        ResourceInstance operatingSystem = null;
        try {
          operatingSystem = ServerResource.getOperatingSystem(server);
          if ( operatingSystem != null ) {
            Property osVersionProp = operatingSystem.getProperty("OSVersion");
            if (osVersionProp != null) {
                String version = osVersionProp.getValue();
                // get only the major part of the version
                int firstDot = version.indexOf('.');
                // Only the major part of the version is kept, so 7.1.2 becomes 7 and 7 stays 7.
                if ( firstDot == -1 )
                    osVersion = version;
                else
                    osVersion = version.substring(0, firstDot);
            } else {
                osVersion = null;
            }
            Property osTypeProp = operatingSystem.getProperty("OSType");
            if (osTypeProp != null) {
                String typeString = osTypeProp.getValue();
                if (typeString != null) {
                    // A non-numeric OSType makes parseInt throw NumberFormatException, which is
                    // not caught here.
                    osType = Integer.parseInt(typeString);
                }
            }
            if(Logger.isDebugLoggable()) 
                Logger.debug("OS type and version found from related OS. OSType=" + osType + " OSVersion=" + osVersion);           
          }
        } catch (ResourceNotFoundException e) {
          // Allow to continue; will try VS source info etc. to get OS type/version.
        }
        
        // next, check if that's from VA related to server via DeployedAs
        if(osType == -1) {
            try {
            ResourceInstance[] virtualAppliances = ResourceManager.getRelatedResources(server, "deployedAs", "VirtualAppliance");
            // Exactly one deployedAs appliance is needed; zero or several skip this source. A
            // failure reading the envelope is logged, and the next source is tried.
            if(virtualAppliances != null && virtualAppliances.length == 1) {
              ResourceInstance virtualAppliance = virtualAppliances[0];
              
              if(Logger.isDebugLoggable()) Logger.debug("Server deployed from VA " + virtualAppliances[0]);
              
              EnvelopeType envelope = VirtualApplianceResource.getEnvelope(virtualAppliance);
              VirtualSystemType system = envelope.getVirtualSystem();
              OperatingSystemSectionType os = system.getOperatingSystemSection();
              osVersion = os.getVersion();
              osType = os.getId().getValue();
              
              if(Logger.isDebugLoggable()) Logger.debug("OS type and version found from deployed-As virtual appliance. OSType=" + osType
                                                          + " OSVersion=" + osVersion);
            }
          } catch (ResourceNotFoundException e) {
            // may come here if cannot resolve DeployedAs relationship
          } catch (IMException e) {
            Logger.severe("An error occurred reading the envelope for the deployed-As virtual appliance.");
            Logger.throwing(e);
          }
        }
        
        // last check if it's default IBM i and that's all the info we have
        if(osType == -1) {
          int systemEnv = -1;
          try {
            // Unlike the earlier sources, a failure to read the LPAR environment aborts with
            // UNEXPECTED_CAPTURE_ERROR.
            systemEnv = LPARUtils.getLparEnvironment(ResCachingWrapper.getResCachingService(), 
                                                     server.getResourceReference());
          } catch (RelationNotFoundException e) {
            Logger.throwing(e);
            throw new CaptureException(msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR"),e);
          } catch (PropertyNotFoundException e) {
            Logger.throwing(e);
            throw new CaptureException(msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR"),e);
          } catch (ResourceCachingException e) {
            Logger.throwing(e);
            throw new CaptureException(msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR"),e);
          }
          // Only the OS400 environment supplies a default. Any other environment leaves osType at
          // -1 for the next step.
          if (systemEnv == LPAR_ENV_OS400 ) {    
            osType = 11;  // OS/400, no version
            osVersion = null;
            if(Logger.isDebugLoggable()) Logger.debug("VS is IBM i, defaulting values OSType=" + osType + " OSVersion=" + osVersion);
          } 
        }
        
        // final check for the hidden test property override
        if(osType == -1) {
          String osForCaptureWithoutOS = System.getProperty("com.ibm.vmcontrol.powericp.OSForCaptureWithoutOS");
          if(Logger.isDebugLoggable()) Logger.debug("com.ibm.vmcontrol.powericp.OSForCaptureWithoutOS is set to " + osForCaptureWithoutOS);
          if(osForCaptureWithoutOS != null) {
            // The property value must be an integer or parseInt throws. Any version found by an
            // earlier source is kept.
            osType = Integer.parseInt(osForCaptureWithoutOS);
            if(Logger.isDebugLoggable()) Logger.debug("Using override property to set values OSType=" + osType + " OSVersion=" + osVersion);
          }
        }
     
        // Integer.toString would turn a missing type into the text -1, so the next step replaces
        // it with null.
        String[] typeVersion = {Integer.toString(osType),osVersion};
        
        if(osType == -1) {
          if(Logger.isDebugLoggable()) Logger.debug("OSType was not found from any source, returning null.");
          typeVersion[0] = null;
        }
      
        if ( Logger.isEnterExitLoggable() ) Logger.exiting('[' + typeVersion[0] + ',' + typeVersion[1] + ']');
        
        return typeVersion;
    }

    /**
     * @param server The server resource to check for an OS.
     * @throws IMException if there is an OS installed
     */
    public static void validateNoOperatingSystem( ResourceInstance server, IMEnvironment env ) 
      throws IMException {
      if ( Logger.isEnterExitLoggable() ) Logger.entering(server.getResourceReference());
      MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
      try {
        // Fails with OS_INSTALLED_ON, naming the first related operating system and the server,
        // when any OperatingSystem runs on the server. A null or empty result passes, as a
        // ResourceNotFoundException does.
        ResourceInstance[] instances = ResourceManager.getRelatedResources(server, "runsOn", "OperatingSystem");
        if((instances != null) && (instances.length > 0)) {
          String os_name = ResourceManager.getDisplayableName(instances[0]);
          String vs_name = ResourceManager.getDisplayableName(server);
          if(Logger.isFinestLoggable())
              Logger.finest("No OS validation failed; os_name=" + os_name + " vs_name=" + vs_name);
          String msg = msgUtil.getMessage("OS_INSTALLED_ON", os_name, vs_name);
          // The exit is logged before the throw, so traces show the method leaving with the
          // operating system's name.
          if ( Logger.isEnterExitLoggable() ) Logger.exiting(os_name);
          throw new IMException(msg);
        }
      } catch (ResourceNotFoundException e) { /* fall through - We should get ResourceNotFound exception is there is NO OS This is success.*/}
      if ( Logger.isEnterExitLoggable() ) Logger.exiting();
    }
}
