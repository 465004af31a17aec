/*
 * Answers relocation questions for Power hosts whose CEC is managed by an IVM, building on the
 * inherited PowerUtilities helpers. A host is looked up by OID, and its managing IVM is found by a
 * resource query for a Server that both controls the CEC and provides the IVM service. The IVM's
 * operating system version, or else its software installation version, is compared with minimum
 * version strings to decide support. Validation entry points resolve the source LPAR, the source
 * CEC, the target host and both IVMs in that order, returning null or false at the first failed
 * lookup. They then exchange SSH keys from the source IVM to the target IVM before handing off to
 * inherited validation code.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities;

import com.ibm.director.vmc.relocation.client.RelocationDataException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.tivoli.remoteaccess.ProgramOutput;
import com.ibm.usmi.client.remotesession.IRemoteSession;
import com.ibm.usmi.client.remotesession.IRemoteSessionService;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.usmi.services.updates.util.MesUtilities;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PartitionDiskGroups;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PowerRelocationManagerException;
import com.ibm.vmcontrol.rf.power.relocation.utilities.Toolkits;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is extended from PowerUtilities to provide the utility methods for
 * IVM managed Power Hosts and LPARs.
 */
public class IvmUtilities
        extends PowerUtilities
{

    /**
     * Returns a fixed licence notice string and reads no state.
     */
    public static String copyright()
    {
        return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

    /**
     * Used as the source class name in every entering, exiting and logp call made by this class.
     */
    private static String CLASS_NAME = IvmUtilities.class.getName();

    /**
     * Static logger shared by all methods, built over the java.util.logging logger named after
     * this class.
     */
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASS_NAME), "Power");

    // the message ID for unknown error
    public static final String ERROR_661 = "661E";

    /**
     * Fallback text handed to Toolkits.loadMessage together with ERROR_661 on every SSH failure
     * path in exchangeSshKey, so each of those failures reports the same message.
     */
    public static final String UNKNOWN_ERROR_DURING_SSH = "Unknown error occurred during exchange SSH key between two hosts.";

    private static final String SOFTWARE_INSTALLATION_VERSION_REGEX = "^[0-9]+(\\.[0-9]+){3,}$";

    /**
     * Minimum software installation version passed to checkIVMVersion when deciding farm support.
     */
    private static final String SOFTWARE_INSTALLATION_VERSION_1520 = "1.5.2.0";

    /**
     * Minimum software installation version passed to checkIVMVersion when deciding whether
     * several LPARs on one CEC can be validated together.
     */
    private static final String SOFTWARE_INSTALLATION_VERSION_2120 = "2.1.2.0";

    /**
     * Needs three or more dot-separated digit groups, so "1.5.2" passes here but fails the
     * software installation pattern.
     */
    private static final String OPERATING_SYSTEM_VERSION_REGEX = "^[0-9]+(\\.[0-9]+){2,}$";

    /**
     * Operating system threshold for the farm support check; an IVM whose version compares at or
     * above it is accepted.
     */
    private static final String OPERATING_SYSTEM_VERSION_1520 = "1.5.2.0";

    /**
     * Operating system threshold for multi-LPAR validation on one CEC.
     */
    private static final String OPERATING_SYSTEM_VERSION_2120 = "2.1.2.0";

    /**
     * Returns FarmType
     * 
     */
    @Override
    public String getFarmType()
    {
        // Constant farm type string, returned without any lookup.
        return "com.ibm.director.vsm.ivm.rmfarm";
    }

    /**
     * for source host
     * 
     * @param oid
     *            : The OID for host.
     */
    @Override
    public boolean isHostValid(long oid)
    {
        // A host is valid only when its OID resolves to a Server instance, an IVM manages it, that
        // IVM's endpoint is available, and the IVM supports farm mobility. Any failed step leaves
        // the result false.
        String methodName = "isHostValid(long)";
        logger.entering(CLASS_NAME, methodName, oid);
        ResourceInstance hostInstance = Toolkits.getResourceInstanceByOid(oid, "Server");
        if (null == hostInstance)
        {
            logger.logp(Level.FINEST, CLASS_NAME, methodName, "get resource instance from oid failed");
            logger.exiting(CLASS_NAME, methodName);
            return false;
        }
        boolean result = false;
        // isIvmManaged returns false for a GUID that isCec rejects and for any CEC with no
        // managing IVM.
        if (isIvmManaged(Toolkits.getGuid(hostInstance)))
        {
            // getIvmByCec repeats the IVM query and also requires an available endpoint, so a
            // managed host whose IVM is unreachable is reported invalid.
            ResourceInstance ivmInstance = getIvmByCec(Toolkits.getGuid(hostInstance));
            if (ivmInstance != null)
            {
                result = isIvmSupportFarm(ivmInstance);
            }
            else
            {
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASS_NAME, methodName, "cannot find ivm by cec " + Toolkits.getGuid(hostInstance));
            }
        }
        else
        {
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "endpoint is not a physical system managed by IVM "
                        + Toolkits.getGuid(hostInstance));
        }
        logger.exiting(CLASS_NAME, methodName);
        return result;
    }

    /**
     * The sample argument is not consulted; validity depends only on the host OID.
     */
    @Override
    public boolean isHostValid(long sample, long host)
    {
        return isHostValid(host);
    }

    /**
     * Finds the Server that manages a CEC by querying the resource cache with two relationship
     * filters: the Server must control the CEC with the given GUID and must provide the service
     * named Integrated Virtualization Manager. The first match is returned without any
     * availability check. No match, or a ResourceCachingException, gives null after logging.
     */
    private static ResourceInstance getIvmInstance(String cecGuid)
    {
        String methodName = "getIvmInstance(String)";
        logger.entering(CLASS_NAME, methodName, cecGuid);

        ResourceFilter ivmFilter = new ResourceFilter("Server");
        // INTERSECTION means a candidate must satisfy both relationship filters added below, not
        // just one of them.
        RelationshipFilterClause clause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
        RelationshipFilter controlsFilter = new RelationshipFilter("controls");
        controlsFilter.setTargetResourceFilter(new ResourceFilter(cecGuid, "Server"));
        clause.addRelationshipFilter(controlsFilter);
        RelationshipFilter providesFilter = new RelationshipFilter("provides");
        // The service is matched on its ServiceName property through a filter expression string
        // rather than by GUID.
        providesFilter.setTargetResourceFilter(new ResourceFilter("Service", null, "ServiceName='Integrated Virtualization Manager'"));
        clause.addRelationshipFilter(providesFilter);
        ivmFilter.addRelationshipFilterClause(clause);
        ResourceListCriteria criteria = new ResourceListCriteria();
        criteria.addResourceFilter(ivmFilter);
        ResourceInstance ivm = null;
        try
        {
            ResourceInstance[] instances = Services.getRCS().getResources(criteria);
            if (instances != null && instances.length > 0)
            {
                // Only the first match is used; if several Servers qualify, the order returned by
                // the cache decides which one is used.
                ivm = instances[0];
            }
            else
            {
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASS_NAME, methodName, "cannot get resource instance ");
            }
        }
        catch (ResourceCachingException e)
        {
            if (logger.isLoggable(Level.SEVERE))
                logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.toString());
        }
        if (logger.isLoggable(Level.FINEST))
        {
            if (ivm != null)
            {
                logger.logp(Level.SEVERE, CLASS_NAME, methodName, "IVM is " + Toolkits.getGuid(ivm));
                logger.logp(Level.SEVERE, CLASS_NAME, methodName, "IVM is " + Toolkits.getOid(ivm));
            }
        }
        logger.exiting(CLASS_NAME, methodName);
        return ivm;
    }

    /**
     * Accepts 3814-100-207670 and returns the ivm managing the specified cec
     * instance.
     * 
     * @param cecGuid
     * @return the available IVM instance, or null
     */
    public static ResourceInstance getIvmByCec(String cecGuid)
    {
        String methodName = "getIvmByCec(String)";
        logger.entering(CLASS_NAME, methodName, cecGuid);

        // A GUID that isCec rejects returns null before any resource query is made.
        if (!isCec(cecGuid))
        {
            if (logger.isLoggable(Level.WARNING))
                logger.logp(Level.WARNING, CLASS_NAME, methodName, " system {0} is not physical platform", cecGuid);
            logger.exiting(CLASS_NAME, methodName);
            return null;
        }

        ResourceInstance inst = getIvmInstance(cecGuid);
        if (inst != null)
        {
            // Get endpoint for the IVM instance.
            IManageableEndpoint endpoint = (IManageableEndpoint) MesUtilities.getElementForResource(inst);
            if (isAvailable(endpoint))
            {
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "is available");
                logger.exiting(CLASS_NAME, methodName);
                return inst;
            }
            else
            {
                if (logger.isLoggable(Level.WARNING))
                    logger.logp(Level.WARNING, CLASS_NAME, methodName, " endpoint is not available");
            }
        }
        else
            logger.logp(Level.FINEST, CLASS_NAME, methodName, "instance is null");

        logger.logp(Level.FINEST, CLASS_NAME, methodName, "returned null");
        logger.exiting(CLASS_NAME, methodName);
        return null;
    }

    /**
     * Indicates whether or not the host is controlled by an IVM
     * 
     * @param cecGuid
     *            the CEC instance ID, e.g. 3814-100-207670
     * 
     * @return true if the host is controlled by an IVM, otherwise false
     */
    public static boolean isIvmManaged(String cecGuid)
    {
        String methodName = "isIvmManaged(IManageableEndpoint)";
        logger.entering(CLASS_NAME, methodName, cecGuid);
        if (isCec(cecGuid))
        {
            // Only the existence of a managing IVM is checked here; endpoint availability is left
            // to getIvmByCec.
            if (getIvmInstance(cecGuid) == null)
            {
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASS_NAME, methodName, "No IVM manages CEC " + cecGuid);
                logger.exiting(CLASS_NAME, methodName);
                return false;
            }
            else
            {
                logger.exiting(CLASS_NAME, methodName);
                return true;
            }
        }
        else
        {
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "It is not a physical system " + cecGuid);
            logger.exiting(CLASS_NAME, methodName);
            return false;
        }
    }

    /**
     * Gets the VIOS version from the IVM resource or instance. the version will
     * be returned in the string format.
     * 
     * @param ivmGuid
     *            the IVM instance guid.
     * @return the VIOS(software installation) version
     */
    public static String getSoftwareInstallationVersionByIvm(String ivmGuid)
    {
        String methodName = "getViosVersionFromIvm(String)";
        logger.entering(CLASS_NAME, methodName, ivmGuid);
        // Asks the inherited helper for software installations named "VIOS" on the IVM and reads
        // "Version" from the first one; a null or empty result leaves the version null.
        ResourceInstance[] instances = getSoftwareInstallationByName(ivmGuid, "VIOS");
        String version = null;
        if (instances != null && instances.length > 0)
        {
            version = Toolkits.getPropertyValue(instances[0], "Version");
        }
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASS_NAME, methodName, "IVM version is " + version);
        logger.exiting(CLASS_NAME, methodName);

        return version;
    }

    /**
     * Gets the Operating System version from the IVM resource or instance. The
     * version will be returned in the string format.
     * 
     * @param ivmGuid
     *            The IVM instance guid.
     * @return the Operating System version
     */
    public static String getOperatingSystemVersionByIvm(String ivmGuid)
    {
        String methodName = "getViosVersionFromIvm(String)";
        logger.entering(CLASS_NAME, methodName, ivmGuid);
        ResourceInstance[] instances = null;
        try
        {
            // The IVM GUID is used as a ComputerSystem reference, and its "runsOn" relationship is
            // followed to OperatingSystem resources.
            ResourceReference reference = new ResourceReference(null, ivmGuid, "ComputerSystem");
            instances = Services.getRCS().getRelatedResources(reference, "runsOn", "OperatingSystem");
        }
        catch (ResourceCachingException e)
        {
            if (logger.isLoggable(Level.SEVERE))
                logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.toString());
            logger.exiting(CLASS_NAME, methodName);
            // A cache failure returns null. checkIVMVersion treats that as no operating system and
            // falls back to the software installation version.
            return null;
        }
        if (null == instances)
        {
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "Cannot find OperatingSystem on IVM" + ivmGuid);
            logger.exiting(CLASS_NAME, methodName);
            return null;
        }
        String version = null;
        // An empty array also leaves the version null; only the OSVersion property of the first
        // OperatingSystem is read.
        if (instances != null && instances.length > 0)
        {
            version = Toolkits.getPropertyValue(instances[0], "OSVersion");
        }
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASS_NAME, methodName, "IVM version is " + version);
        logger.exiting(CLASS_NAME, methodName);
        return version;
    }

    /**
     * Determine if the version of IVM strings is correct
     * 
     * @param version
     *            For example: 1.5.2.0;
     * @return true if the format of the version string is correct
     */
    public static boolean isIvmSoftwareInstallationVersionFormatCorrect(String version)
    {
        String methodName = "isIvmSoftwareInstallationVersionFormatCorrect(String)";
        logger.entering(CLASS_NAME, methodName);

        boolean result = version != null ? version.matches(SOFTWARE_INSTALLATION_VERSION_REGEX) : false;

        logger.exiting(CLASS_NAME, methodName);
        return result;
    }

    /**
     * Determine if the operating system version string has at least three
     * numeric parts.
     * 
     * @param version
     * @return true if the format of the version string is correct
     */
    public static boolean isIvmOperatingSystemVersionFormatCorrect(String version)
    {
        String methodName = "isIvmOperatingSystemVersionFormatCorrect(String)";
        logger.entering(CLASS_NAME, methodName, version);

        boolean formatCorrect = version != null ? version.matches(OPERATING_SYSTEM_VERSION_REGEX) : false;
        boolean correct = formatCorrect;

        logger.exiting(CLASS_NAME, methodName);
        return correct;
    }

    /**
     * Compares two IVM versions.
     * 
     * @param left
     * @param right
     * @return 1 if left is newer than right, -1 if right is newer than left, 0 if
     *         they are the same and -2 when error occurs.
     */
    public static int compareIvmSoftwareInstallationVersion(String left, String right)
    {
        String methodName = "compareIvmSoftwareInstallationVersion(String, String)";
        logger.entering(CLASS_NAME, methodName, new Object[]
        { left, right });
        // The result stays -2 when either string is null or lacks four or more numeric groups.
        int rc = -2;

        if (left != null && isIvmSoftwareInstallationVersionFormatCorrect(left) && right != null && isIvmSoftwareInstallationVersionFormatCorrect(right))
        {
            String[] listLeft = left.split("\\.");
            String[] listRight = right.split("\\.");
            int length = listLeft.length < listRight.length ? listLeft.length : listRight.length;
            for (int j = 0; j < length; j++)
            {
                int numLeft = Integer.parseInt(listLeft[j]);
                int numRight = Integer.parseInt(listRight[j]);
                if (numLeft != numRight)
                {
                    logger.exiting(CLASS_NAME, methodName);
                    return numLeft > numRight ? 1 : -1;
                }
            }
            if (listLeft.length > listRight.length)
            {
                return 1;
            }
            else if (listLeft.length < listRight.length)
            {
                return -1;
            }
            else
                rc = 0;
        }

        logger.exiting(CLASS_NAME, methodName);
        return rc;
    }

    /**
     * Compares two operating system versions
     * 
     * @param left
     * @param right
     * @return 1 if left is newer than right, -1 if right is newer than left, 0 if
     *         they are the same and -2 when error occurs.
     */
    public static int compareIvmOperatingSystemVersion(String left, String right)
    {
        String methodName = "compareIvmOperatingSystemVersion(String, String)";
        logger.entering(CLASS_NAME, methodName, new Object[]
        { left, right });
        int rc = -2;

        if (left != null && isIvmOperatingSystemVersionFormatCorrect(left) && right != null && isIvmOperatingSystemVersionFormatCorrect(right))
        {
            logger.logp(Level.FINEST, CLASS_NAME, methodName, "format is right");

            String[] listLeft = left.split("\\.");
            String[] listRight = right.split("\\.");

            int length = listLeft.length < listRight.length ? listLeft.length : listRight.length;
            for (int j = 0; j < length; j++)
            {
                int numLeft = Integer.parseInt(listLeft[j]);
                int numRight = Integer.parseInt(listRight[j]);

                if (numLeft != numRight)
                {
                    logger.logp(Level.FINEST, CLASS_NAME, methodName, "numLeft: " + numLeft);
                    logger.logp(Level.FINEST, CLASS_NAME, methodName, "numRight: " + numRight);

                    logger.exiting(CLASS_NAME, methodName);
                    return numLeft > numRight ? 1 : -1;
                }
            }
            if (listLeft.length > listRight.length)
            {
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "lenght 1");
                return 1;
            }
            else if (listLeft.length < listRight.length)
            {
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "lenght -1");
                return -1;
            }
            else
                rc = 0;
        }
        logger.exiting(CLASS_NAME, methodName);
        return rc;
    }

    /**
     * Check whether the IVM supports logical partition mobility
     * 
     * @param ivmRsc
     *            instance of the IVM.
     * @return true if the IVM supports farm logical partition mobility, otherwise
     *         false
     */
    private static boolean isIvmSupportFarm(ResourceInstance ivmRsc)
    {
        String methodName = "isIvmSupportFarm(String)";
        logger.entering(CLASS_NAME, methodName, ivmRsc.getResourceId());

        if (ivmRsc != null && !RscUtils.isVIOS(ivmRsc))
        {
            logger.logp(Level.FINEST, CLASS_NAME, methodName, "It is not a VIOS LPAR.");
            logger.exiting(CLASS_NAME, methodName);
            return false;
        }

        // 1520
        boolean isSupported = checkIVMVersion(Toolkits.getGuid(ivmRsc), OPERATING_SYSTEM_VERSION_1520, SOFTWARE_INSTALLATION_VERSION_1520);
        logger.exiting(CLASS_NAME, methodName);
        return isSupported;
    }

    /**
     * Decides whether an IVM meets a minimum version. The operating system version is tried first,
     * and the software installation version is used only when no operating system version is
     * found. Once an operating system version exists its outcome is final, even when it fails, and
     * the software installation is not consulted.
     */
    private static boolean checkIVMVersion(String ivmGuid, String osVersion, String softVersion)
    {
        String methodName = "checkIVMVersion(String)";
        logger.entering(CLASS_NAME, methodName, ivmGuid);
        String operatingSystemVersion = getOperatingSystemVersionByIvm(ivmGuid);
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASS_NAME, methodName, "IVM Version is " + operatingSystemVersion);

        if (operatingSystemVersion != null)
        {
            // Get the first 7 characters of the version number in the
            // operatingSystemVersion string
            String versionNumber = null;
            if (operatingSystemVersion.length() >= 7)
            {
                versionNumber = operatingSystemVersion.substring(0, 7);
            }
            else if (operatingSystemVersion.length() == 5)
            {
                versionNumber = operatingSystemVersion + ".0";
            }
            else
            {
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "Unsupported IVM version numver: " + operatingSystemVersion);
                logger.exiting(CLASS_NAME, methodName);
                return false;
            }

            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "the versionNumber is " + versionNumber);
            // The comparison returns 0 or 1 when the IVM is at or above the threshold; -1 (older)
            // and -2 (bad format) both lead to false.
            if (compareIvmOperatingSystemVersion(versionNumber, osVersion) >= 0)
            {
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "return true");
                logger.exiting(CLASS_NAME, methodName);
                return true;
            }
            logger.logp(Level.FINEST, CLASS_NAME, methodName, "return false");
            logger.exiting(CLASS_NAME, methodName);
            return false;
        }

        String softwareInstallation = getSoftwareInstallationVersionByIvm(ivmGuid);
        if (softwareInstallation != null)
        {
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "IVM Version is " + softwareInstallation);
            if (compareIvmOperatingSystemVersion(softwareInstallation, softVersion) >= 0)
            {
                logger.exiting(CLASS_NAME, methodName);
                return true;
            }
            else
            {
                logger.exiting(CLASS_NAME, methodName);
                return false;
            }
        }
        logger.logp(Level.FINEST, CLASS_NAME, methodName, "Can neither find operating system nor software installation");
        logger.exiting(CLASS_NAME, methodName);

        return false;
    }

    /**
     * Exchanges SSH keys between the source and target IVMs and attaches the
     * LUNs for validation.
     */
    @Override
    public PartitionDiskGroups attachLUNsForValidation(long sourceLpar, long targetHost, IActivationContext context) throws PowerRelocationManagerException
    {
        String methodName = "attachLUNsForValidation";
        logger.entering(CLASS_NAME, methodName, new Object[]
        { new Long(sourceLpar), new Long(targetHost) });
        // Stays null, and is returned as null, when the IVM of either host cannot be found.
        PartitionDiskGroups allLUNs = null;
        ResourceInstance sourceLparInstance = Toolkits.getResourceInstanceByOid(sourceLpar, "Server");
        ResourceInstance sourceHostInstance = null;
        ResourceInstance targetHostInstance = Toolkits.getResourceInstanceByOid(targetHost, "Server");
        long sourceHost;

        // Lookups run in a fixed order: source LPAR, its CEC, then the IVM of each host. Each
        // failed lookup returns null before any SSH work is done.
        if (sourceLparInstance != null)
            sourceHostInstance = PowerUtilities.getCecByLpar(Toolkits.getGuid(sourceLparInstance));
        else
        {
            logger.logp(Level.FINEST, CLASS_NAME, methodName, "get source lpar failed");
            logger.exiting(CLASS_NAME, methodName);
            return null;
        }
        if (sourceHostInstance != null)
        {
            sourceHost = Toolkits.getOid(sourceHostInstance);
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "sourceHost and targetHost are " + sourceHost + " and " + targetHost);
        }
        else
        {
            logger.logp(Level.FINEST, CLASS_NAME, methodName, "get source host failed");
            logger.exiting(CLASS_NAME, methodName);
            return null;
        }
        // Only a missing target host can still stop the method here, since a missing source host
        // has already returned.
        if (sourceHostInstance == null || targetHostInstance == null)
            return null;

        // Each host's IVM comes from the same relationship query that isIvmManaged uses, with no
        // availability check.
        ResourceInstance sourceIvmInstance = getIvmInstance(Toolkits.getGuid(sourceHostInstance));
        ResourceInstance targetIvmInstance;
        targetIvmInstance = getIvmInstance(Toolkits.getGuid(targetHostInstance));
        if (sourceIvmInstance != null && targetIvmInstance != null)
        {
            long sourceIvm = Toolkits.getOid(sourceIvmInstance);
            long targetIvm = Toolkits.getOid(targetIvmInstance);
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "sourceIvm: " + sourceIvm + " targetIvm: " + targetIvm);
            String destination = getDestinationString(targetIvmInstance, targetHostInstance);
            String sourceMtms = PowerUtilities.getMtms(sourceHostInstance);
            String targetMtms = PowerUtilities.getMtms(targetHostInstance);
            String lparKeyName = sourceLparInstance.getResourceName();
            if (logger.isLoggable(Level.FINEST))
            {
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "destination: " + destination);
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "sourceMtms: " + sourceMtms);
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "targetMtms: " + targetMtms);
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "lparKeyName: " + lparKeyName);
            }

            // SSH key exchange
            exchangeSshKey(sourceIvmInstance, targetIvmInstance);
            // The attach runs only after the exchangeSshKey call above returns normally; a key
            // exchange failure throws PowerRelocationManagerException out of this method first.
            // The source CEC OID found above is passed as sourceHost.
            allLUNs = PowerUtilities.attachLUNsForValidation(sourceLpar, targetHost, sourceHost, context);

        }
        return allLUNs;
    }

    /**
     * This method is used for multiple lpar validation on single cec. The version
     * of the source IVM decides whether multiple lpar validation is supported.
     */
    @Override
    public boolean validateMultipleLparMobilityOnSingleCEC(Long[] sourceLpars, long targetHost, IActivationContext context)
            throws RelocationDataException
    {
        String methodName = "validateMultipleLparMobilityOnSigleCEC";
        // The first LPAR in the array is used to find the source CEC and for logging, so the array
        // must hold at least one element; the whole array is later passed to doValidateLparsOnCec.
        long sourceLpar = sourceLpars[0].longValue();
        logger.entering(CLASS_NAME, methodName, new Object[]
        { new Long(sourceLpar), new Long(targetHost) });
        ResourceInstance sourceLparInstance = Toolkits.getResourceInstanceByOid(sourceLpar, "Server");
        ResourceInstance sourceHostInstance = null;
        ResourceInstance targetHostInstance = Toolkits.getResourceInstanceByOid(targetHost, "Server");
        long sourceHost;

        if (sourceLparInstance != null)
            sourceHostInstance = PowerUtilities.getCecByLpar(Toolkits.getGuid(sourceLparInstance));
        else
        {
            logger.logp(Level.FINEST, CLASS_NAME, methodName, "get source lpar failed");
            logger.exiting(CLASS_NAME, methodName);
            return false;
        }
        if (sourceHostInstance != null)
        {
            sourceHost = Toolkits.getOid(sourceHostInstance);
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "sourceHost and targetHost are " + sourceHost + " and " + targetHost);
        }
        else
        {
            logger.logp(Level.FINEST, CLASS_NAME, methodName, "get source host failed");
            logger.exiting(CLASS_NAME, methodName);
            return false;
        }
        if (sourceHostInstance == null || targetHostInstance == null)
            return false;

        // If either IVM is missing, the method returns false without running any validation.
        ResourceInstance sourceIvmInstance = getIvmInstance(Toolkits.getGuid(sourceHostInstance));
        ResourceInstance targetIvmInstance;
        targetIvmInstance = getIvmInstance(Toolkits.getGuid(targetHostInstance));
        if (sourceIvmInstance != null && targetIvmInstance != null)
        {
            long sourceIvm = Toolkits.getOid(sourceIvmInstance);
            long targetIvm = Toolkits.getOid(targetIvmInstance);
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "sourceIvm: " + sourceIvm + " targetIvm: " + targetIvm);

            // Credentials come from the target IVM's SSH access info, which is built from its GUID
            // and PrimaryHostName. The user name, the password and the address from
            // getIpByAccessInfo are all handed to doValidateLparsOnCec.
            String targetIvmIP = Toolkits.getPropertyValue(targetIvmInstance, "PrimaryHostName");
            String accessinfo = PowerUtilities.getSshAccessInfo(Toolkits.getGuid(targetIvmInstance), targetIvmIP);
            String ipaddr = getIpByAccessInfo(accessinfo);

            IRemoteSessionService remoteSessionService = Services.getRemSessionService();
            String userId = remoteSessionService.getUsername(accessinfo);
            String password = new String(getPassword(accessinfo));
            // SSH key has not been exchanged so far for multiple lpar
            // relocation, and
            // we must do it first in order to do the validation.
            boolean doExchangeKeys = true;

            String destinationHost = getDestinationString(targetIvmInstance, targetHostInstance);
            String sourceMtms = PowerUtilities.getMtms(sourceHostInstance);
            String targetMtms = PowerUtilities.getMtms(targetHostInstance);
            String lparKeyName = sourceLparInstance.getResourceName();
            if (logger.isLoggable(Level.FINEST))
            {
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "destination: " + destinationHost);
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "sourceMtms: " + sourceMtms);
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "targetMtms: " + targetMtms);
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "lparKeyName: " + lparKeyName);
            }

            String guid = Toolkits.getGuid(sourceIvmInstance);
            boolean supportMultipleValidation = checkIVMVersion(guid, OPERATING_SYSTEM_VERSION_2120, SOFTWARE_INSTALLATION_VERSION_2120);
            return doValidateLparsOnCec(sourceIvmInstance, sourceHostInstance, sourceLpars, targetHostInstance, ipaddr, userId, password, doExchangeKeys,
                    supportMultipleValidation, context);
        }
        else
        {
            logger.logp(Level.FINEST, CLASS_NAME, methodName, "find resource instance failed");
            logger.exiting(CLASS_NAME, methodName);
            return false;
        }
    }

    /**
     * @param source
     *            source host
     * @param target
     *            target host
     * @throws PowerRelocationManagerException
     */
    @Override
    public void exchangeSshKey(ResourceInstance source, ResourceInstance target) throws PowerRelocationManagerException
    {
        // Access info for each side is built from the IVM's GUID and its PrimaryHostName property.
        // Keys go one way only, from source to target, and only when isSshKeyExchanged reports
        // that they are not yet in place.
        String sourceIP = Toolkits.getPropertyValue(source, "PrimaryHostName");
        String sourceAccessInfo = getSshAccessInfo(Toolkits.getGuid(source), sourceIP);
        String targetIP = Toolkits.getPropertyValue(target, "PrimaryHostName");
        String targetAccessInfo = getSshAccessInfo(Toolkits.getGuid(target), targetIP);
        if (!isSshKeyExchanged(sourceAccessInfo, targetAccessInfo))
        {
            exchangeSshKey(sourceAccessInfo, targetAccessInfo);
        }
    }

    /**
     * The private method used to exchange SSH keys that access to VIOS
     * 
     * @param source
     *            ID of the VIOS (Virtual I/O Server partition of
     *            IVM-attached source host) from which authentication keys are to
     *            be obtained
     * @param target
     *            ID of the VIOS (Virtual I/O Server partition of
     *            IVM-attached target host) to which authentication keys
     *            are to be added
     * @throws PowerRelocationManagerException
     */

    private static void exchangeSshKey(String source, String target) throws PowerRelocationManagerException
    {
        // The arguments are access info strings rather than resource IDs; each is passed to the
        // remote session service to open a session.
        String methodName = "exchangeSshKey(String,String)";
        logger.entering(CLASS_NAME, methodName, new Object[]
        { source, target });
        IRemoteSessionService remoteSessionService = Services.getRemSessionService();
        IRemoteSession sourceRemoteSession = null;
        IRemoteSession targetRemoteSession = null;
        ProgramOutput getKeyOutput = null;
        ProgramOutput addKeyOutput = null;

        // Without a session service no command can run, so the method fails with the generic SSH
        // error before opening any session.
        if (remoteSessionService == null)
        {
            logger.logp(Level.SEVERE, CLASS_NAME, methodName, "Can not get RemoteSessionService!");
            throw new PowerRelocationManagerException(Toolkits.loadMessage(ERROR_661, null, UNKNOWN_ERROR_DURING_SSH));
        }

        try
        {
            sourceRemoteSession = remoteSessionService.getSession(source);
            targetRemoteSession = remoteSessionService.getSession(target);

            if (sourceRemoteSession != null && targetRemoteSession != null)
            {
                // mkauthkeys -g on the source prints its key. That printed text is passed in
                // double quotes to mkauthkeys -a on the target, so the source command must run
                // first.
                getKeyOutput = sourceRemoteSession.run("mkauthkeys -g");
                logger.logp(Level.FINEST, CLASS_NAME, methodName, getKeyOutput.getStdout());
                addKeyOutput = targetRemoteSession.run("mkauthkeys -a \"" + getKeyOutput.getStdout() + "\"");
                logger.logp(Level.SEVERE, CLASS_NAME, methodName, " return code of mkauthkeys -a on targethost is " + addKeyOutput.getReturnCode());
                // Both sessions are ended before the return code check, so a failed add step still
                // closes them.
                sourceRemoteSession.endSession();
                targetRemoteSession.endSession();
            }
            else
            {
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "cannot get valid remote session");
                throw new PowerRelocationManagerException(Toolkits.loadMessage(ERROR_661, null, UNKNOWN_ERROR_DURING_SSH));
            }

            // A non-zero return code from the add step on the target fails the exchange.
            if (addKeyOutput.getReturnCode() != 0)
            {
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASS_NAME, methodName, "addKeyOutput is " + addKeyOutput.getReturnCode());
                logger.exiting(CLASS_NAME, methodName);
                throw new PowerRelocationManagerException(Toolkits.loadMessage(ERROR_661, null, UNKNOWN_ERROR_DURING_SSH));
            }
        }
        catch (Exception e)
        {
            // Every exception in the try block lands here, including the
            // PowerRelocationManagerException thrown there for a missing session or a failed add.
            // Each is replaced by a new exception carrying the same ERROR_661 message.
            if (sourceRemoteSession != null)
                sourceRemoteSession.endSession();
            if (logger.isLoggable(Level.SEVERE))
                logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.toString());
            logger.exiting(CLASS_NAME, methodName);
            throw new PowerRelocationManagerException(Toolkits.loadMessage(ERROR_661, null, UNKNOWN_ERROR_DURING_SSH));
        }
        logger.exiting(CLASS_NAME, methodName);
    }

    /** The form without an activation context. */
    @Override
    public boolean validateMultipleLparMobilityOnSingleCEC(Long[] sourceLpars, long targetHost)
            throws RelocationDataException {
        // Passes a null activation context to the three-argument form.
        return validateMultipleLparMobilityOnSingleCEC(sourceLpars, targetHost, null);
    }
}
