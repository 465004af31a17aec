/*
 * Builds the property sheet for a Power platform manager, host or logical partition endpoint as
 * seven category lists. Each public getter reads discovered resource instances and endpoint
 * properties through the utility classes. It turns each value into a labelled ParameterText with a
 * property name and appends it to the matching instance list. createParmListArray then copies the
 * lists into one nested ParameterList in a fixed category order. The lists are never cleared, so
 * each instance should build one result; getPlatformManagerProperties on a non-HMC manager depends
 * on getLparProperties adding to the same lists.
 */
package com.ibm.vmcontrol.rf.power.lifecycle.properties;

import com.ibm.director.vsm.common.VirtualizationProperties;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.endpoint.Lpar;
import com.ibm.vmcontrol.rf.power.endpoint.RmcData;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.suspendresume.SuspendResumeCommonUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class contains code to get properties for Virtualization Manager
 */
public class PowerVirtualizationProperties {
    /**
     * Returns a constant multi-line notice text framed by newline pairs; it reads no instance
     * state.
     */
    public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    /**
     * Passed as the source class to every entering, exiting and logp call, and used to look up the
     * underlying java.util.logging logger.
     */
    private static String CLASSNAME = PowerVirtualizationProperties.class
            .getName();

    /**
     * Shared by all instances and wraps the java.util.logging logger for CLASSNAME together with
     * the string Power. The FINER checks around entering and exiting keep those trace records off
     * unless that level is enabled.
     */
    private static final CommonLogger logger = new CommonLogger(Logger
            .getLogger(CLASSNAME), "Power");

    // HMC and Lpar List of Properties
    private List<Parameter> vendorInfoParms; // Vendor information

    /**
     * Entries keep the order in which they are appended, and createParmListArray carries that
     * order into the returned processor category.
     */
    private List<Parameter> processorParms; // Processor information

    /**
     * Receives pool figures for a host, or allocation figures for a partition, including the AME
     * entries.
     */
    private List<Parameter> memoryParms; // Memory information

    /**
     * No method in this class adds to this list, so the disk category is always built from it
     * empty.
     */
    private List<Parameter> diskParms; // Disk information

    /**
     * Like diskParms, never appended to here, so the network category goes out empty.
     */
    private List<Parameter> networkParms; // Network information

    /**
     * Never appended to here, so the device category goes out empty.
     */
    private List<Parameter> deviceParms; // Device information

    /**
     * Holds remote restart, suspend resume and RMC state entries; for a VIOS partition only the
     * RMC entry can appear, because the capability block is skipped.
     */
    private List<Parameter> additionalParms; // Additional information if any

    /**
     * Message key for the missing pool and missing allocation-settings errors, passed to
     * LogUtils.pMsgE with the system name as the substitution.
     */
    private String ERROR_005 = "005";

    /**
     * Message key for the not-applicable label; NOT_APPLICABLE_MSG below is the default text
     * handed to LogUtils.pMsg with it.
     */
    private String NA_LABEL_MSG = "NA_LABEL";

    private String NOT_APPLICABLE_MSG = "Not Applicable";

    /**
     * Caching service taken once in the constructor and passed to the discovery checks, the
     * version lookup and the Lpar resource reads.
     */
    private ResourceCachingService rcs;

    /***************************************************************************
     * PowerVirtualizationProperties constructor.
     **************************************************************************/
    public PowerVirtualizationProperties() {
        final String METHODNAME = "PowerVirtualizationProperties Constructor";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        // Every getter appends to these lists, so a fresh instance starts each result from seven
        // empty categories.
        vendorInfoParms = new LinkedList<Parameter>();
        processorParms = new LinkedList<Parameter>();
        memoryParms = new LinkedList<Parameter>();
        diskParms = new LinkedList<Parameter>();
        networkParms = new LinkedList<Parameter>();
        deviceParms = new LinkedList<Parameter>();
        additionalParms = new LinkedList<Parameter>();

        // Read once here; getHostProperties asks Services.getRCS() again for its pool lookup
        // instead of using this field.
        rcs = Services.getRCS();

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /***************************************************************************
     * This is the Power Manager manageable endpoint.
     * 
     * @param platformMEP
     *            The Power Manager manageable endpoint.
     * @return ParameterList for the platform manager.
     * @exception Any
     *                exceptions are logged.
     **************************************************************************/
    public ParameterList getPlatformManagerProperties(
            IManageableEndpoint platformMEP, ParameterList commonProperties,
            QueryServerProperties queryServerProperties) throws VSMException {
        final String METHODNAME = "getPlatformManagerProperties";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        String pmLabel = null;
        String pmValue = null;
        ParameterList parmList;
        // Computed outside the try block, so a failure here propagates unchanged instead of being
        // logged. The same flag picks the vendor label and which result path is taken at the end.
        boolean isHMC = MEUtils.isHMCMep(platformMEP);

        // Failures in the vendor and version reads are only logged at SEVERE and the method
        // carries on, so the vendor category may lack one or both entries.
        try {
            // Start with adding the Platform Manager Vendor ID:
            // ------------------------------------------------------------
            // Vendor
            pmLabel = LogUtils.pMsg("VENDOR_LABEL", null, "Vendor");
            // An HMC manager gets the localized HMC label; any other manager gets the IVM label.
            pmValue = isHMC ? LogUtils.pMsg("HMC_LABEL", null, "HMC") : LogUtils
                    .pMsg("IVM_LABEL", null, "IVM");
            // Every six-argument ParameterText in this class uses the same 0, null, 0, 0 arguments
            // around the label and the value.
            Parameter vendor = new ParameterText(0,
                    pmLabel, null, 0, 0, pmValue);
            // getLparProperties also names its Host Type entry ResourceType, so an IVM result
            // holds two vendor entries with this property name.
            vendor.setPropertyName("ResourceType");
            vendorInfoParms.add(vendor);

            // ------------------------------------------------------------
            // Version
            pmLabel = LogUtils.pMsg("VERSION_LABEL", null, "Version");
            // The version text comes from MEUtils using the cached resource service and is stored
            // under OSVersion.
            pmValue = MEUtils.getPlatformManagerVersion(rcs, platformMEP);

            Parameter version = new ParameterText(0,
                    pmLabel, null, 0, 0, pmValue);
            version.setPropertyName("OSVersion");
            vendorInfoParms.add(version);

        } catch (Exception e) {
            // Only the localized message is logged, without the stack trace.
            logger.severe(e.getLocalizedMessage());
        }
        // ----------------------------------------------------
        // Check HMC, get properties for managed IVM
        if (isHMC) {
            // An HMC manager gets only its Vendor and Version entries, packaged with the other six
            // categories empty.
            parmList = createParmListArray();
        } else {
            // ------------------------------------------------------------
            // Get The Lpar Properties
            parmList = getLparProperties(platformMEP, commonProperties,
                    queryServerProperties);
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        // For an IVM manager this is the list getLparProperties built. Because both methods write
        // to the same instance lists, this method's Vendor and Version entries come first in the
        // vendor category.
        return parmList;
    }

    /***************************************************************************
     * This is the host manageable endpoint
     * 
     * @param hostMEP
     *            The host manageable endpoint.
     * @return An array of properties for the host.
     * @exception If
     *                an error occurs, then the exception is logged and a
     *                VSMException is thrown.
     **************************************************************************/
    public ParameterList getHostProperties(IManageableEndpoint hostMEP,
            ParameterList commonProperties) throws VSMException {
        final String METHODNAME = "getHostProperties";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        try {
            // Discovery must be complete before any pool can be read. When it is not, the
            // VSMException thrown here is caught by the handler just below. That handler logs it
            // at WARNING and replaces it with a new VSMException built from its message alone.
            if ( !ResourceUtils.checkResourcesDiscovered(rcs, null, hostMEP)) {
                String[] subs = { MEUtils.getMEName(hostMEP) };
                throw new VSMException(LogUtils.pMsgE("018", subs,
                        "Virtual Resources discovery has not completed."),
                        -20);
            }
        } catch (Exception e) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception",
                    e);
            throw new VSMException(e.getLocalizedMessage());
        }

        String hostLabel = null;
        String hostValue = null;
        // Set only when the host is neither DPSM managed nor under an HMC. It later forces the
        // remote restart and suspend resume entries to FALSE and their maximum counts to 0.
        boolean isIVMmanaged = false;

        try {
            String sysName = MEUtils.getMEName(hostMEP);

            // The pool array is read by position: index 1 must hold the processor pool and index 2
            // the memory pool. A null at either position throws an 005 VSMException, which the
            // handler at the end of the method rewraps.
            ResourceInstance[] pools = Host.getMemProcPoolsOffHost(Services
                    .getRCS(), hostMEP);
            ResourceInstance procPool = pools[1];
            ResourceInstance memPool = pools[2];

            if (procPool == null) {
                String[] subs = { sysName };
                String dft = "No primordial processor resource pool was found for system "
                        + sysName;
                throw new VSMException(LogUtils.pMsgE(ERROR_005, subs, dft,
                        CLASSNAME, METHODNAME), -20);
            }
            if (memPool == null) {
                String[] subs = { sysName };
                String dft = "No memory resource pool was found for system "
                        + sysName;
                throw new VSMException(LogUtils.pMsgE(ERROR_005, subs, dft,
                        CLASSNAME, METHODNAME), -20);
            }

            // ------------------------------------------------------------
            // Vendor
            hostLabel = LogUtils.pMsg("VENDOR_LABEL", null, "Vendor");
            // DPSM is tested before the platform manager type, so a DPSM managed host reports DPSM
            // without the HMC check being made.
            if (MEUtils.isDPSMManaged(hostMEP)) {
                hostValue = LogUtils.pMsg("DPSM_LABEL", null, "DPSM");
            } else if (MEUtils.isHMCMep(MEUtils.getPlatformManagerMEP(hostMEP))) {
                hostValue = LogUtils.pMsg("HMC_LABEL", null, "HMC");
            } else {
                hostValue = LogUtils.pMsg("IVM_LABEL", null, "IVM");
                isIVMmanaged = true;
            }

            Parameter vendor = new ParameterText(0,
                    hostLabel, null, 0, 0, hostValue);
            vendor.setPropertyName("ResourceType");
            vendorInfoParms.add(vendor);

            // ------------------------------------------------------------
            // Virtual Server Count
            hostLabel = LogUtils.pMsg("VSCOUNT_LABEL", null,
                    "Virtual Server Count");
            // The count is the size of the list from Host.getLpars, written as a decimal string.
            hostValue = new Integer(Host.getLpars(hostMEP).size()).toString();
            Parameter vsCount = new ParameterText(0,
                    hostLabel, null, 0, 0, hostValue);
            vsCount.setPropertyName("VSCount");
            vendorInfoParms.add(vsCount);

            // ------------------------------------------------------------
            // Available Processors
            hostLabel = LogUtils.pMsg("PROC_AVAILABLE_LABEL", null,
                    "Available System Physical Processors");
            // Pool values are divided by 100f, so a MaximumAllocation of 1550 gives 15.5. The
            // integer entry truncates that to 15, and the share entry below shows 15.5. The cast
            // requires a Long; any other type throws ClassCastException, which the closing handler
            // turns into a VSMException.
            Float availProc = ((Long) RscUtils.getPropertyObject(procPool,
                    "MaximumAllocation")).longValue() / 100f;
            hostValue = Integer.valueOf(availProc.intValue()).toString();
            Parameter procPoolMaxAllocation = new ParameterText(
                    0, hostLabel, null, 0, 0,
                    hostValue);
            procPoolMaxAllocation.setPropertyName("MaximumAllocationInt");
            processorParms.add(procPoolMaxAllocation);

            // Configurable Processors
            hostLabel = LogUtils.pMsg("PROC_CONFIGURABLE_LABEL", null,
                    "Configurable System Physical Processors");
            // Capacity follows the same rule: 800 becomes 8.0, shown as 8 here and as 8.0 in the
            // Configurable Processing Shares entry.
            Float configProc = ((Long) RscUtils.getPropertyObject(procPool,
                    "Capacity")).longValue() / 100f;
            hostValue = Integer.valueOf(configProc.intValue()).toString();
            Parameter procPoolCapacity = new ParameterText(
                    0, hostLabel, null, 0, 0,
                    hostValue);
            procPoolCapacity.setPropertyName("CapacityInt");
            processorParms.add(procPoolCapacity);

            // Total Processors
            hostLabel = LogUtils.pMsg("PROC_COUNT_LABEL", null,
                    "Physical CPU Count");
            // Limit is the third pool figure; installProc is reused below for the Installed
            // Processing Shares entry.
            Float installProc = ((Long) RscUtils.getPropertyObject(procPool,
                    "Limit")).longValue() / 100f;
            hostValue = Integer.valueOf(installProc.intValue()).toString();
            Parameter procPoolLimit = new ParameterText(
                    0, hostLabel, null, 0, 0,
                    hostValue);
            procPoolLimit.setPropertyName("LimitInt");
            processorParms.add(procPoolLimit);
            // Available Processor Units
            hostLabel = LogUtils.pMsg("PROC_AVAILABLE_SHARES_LABEL", null,
                    "Available System Processing Shares");
            // Reuses the float computed above rather than rereading the pool, so each integer
            // entry and its share entry always come from one read of the property.
            hostValue = availProc.toString();
            Parameter procUnitPoolMaxAllocation = new ParameterText(
                    0, hostLabel, null, 0, 0,
                    hostValue);
            procUnitPoolMaxAllocation.setPropertyName("MaximumAllocation");
            processorParms.add(procUnitPoolMaxAllocation);

            // Configurable Processor Units
            hostLabel = LogUtils.pMsg("PROC_CONFIGURABLE_SHARES_LABEL", null,
                    "Configurable System Processing Shares");
            hostValue = configProc.toString();
            Parameter procUnitPoolCapacity = new ParameterText(
                    0, hostLabel, null, 0, 0,
                    hostValue);
            procUnitPoolCapacity.setPropertyName("Capacity");
            processorParms.add(procUnitPoolCapacity);

            // Total Processor Units
            hostLabel = LogUtils.pMsg("PROC_INSTALLED_SHARES_LABEL", null,
                    "Installed System Processing Shares");
            hostValue = installProc.toString();
            Parameter procUnitPoolLimit = new ParameterText(
                    0, hostLabel, null, 0, 0,
                    hostValue);
            procUnitPoolLimit.setPropertyName("Limit");
            processorParms.add(procUnitPoolLimit);

            // check if processors modes are available in the Expression
            // property of the ME
            // Typical: lparProcCompatModes=/06/07/2.05/,...
            String Expression = MEUtils.getMEPropertyString(
                    (IManageableElement) Host.getCapabilities(hostMEP).get(0),
                    "Expression");
            // Now find the lparProcCompatModes= part
            Pattern p = Pattern.compile(".*lparProcCompatModes=/([^,]+)/.*");
            // matches() must cover the whole text read from the first element returned by
            // Host.getCapabilities. For lparProcCompatModes=/06/07/2.05/,x the greedy [^,]+ stops
            // at the comma and backs off to the last slash before it, so group 1 is 06/07/2.05. A
            // null Expression throws here and ends in the closing handler.
            Matcher matcher = p.matcher(Expression);
            // When the key is absent the compatibility entry is left out, so the processor
            // category holds six entries instead of seven.
            if (matcher.matches()) {
                // Processor Compatibility Mode
                hostLabel = LogUtils.pMsg("PROC_COMPATIBILITY_MODES_LABEL",
                        null, "Processor Compatibility Modes");
                // Turns 06/07/2.05 into 06, 07, 2.05 and uppercases any letters in the mode names.
                hostValue = matcher.group(1).replace("/", ", ").toUpperCase();
                Parameter procCompatibilityModes = new ParameterText(
                        0, hostLabel, null, 0, 0,
                        hostValue);
                procCompatibilityModes.setPropertyName("CompatibilityMode");
                processorParms.add(procCompatibilityModes);
            }

            // ------------------------------------------------------------
            // DLPAR Increment
            hostLabel = LogUtils.pMsg("MEM_BLOCK_SIZE_LABEL", null,
                    "Memory Block Size (MB)");
            // Memory pool figures are stored as the strings RscUtils returns, with no division,
            // unlike the processor figures.
            hostValue = RscUtils.getPropertyString(memPool, "Increment");
            Parameter memPoolIncrement = new ParameterText(
                    0, hostLabel, null, 0, 0,
                    hostValue);
            memPoolIncrement.setPropertyName("Increment");
            memoryParms.add(memPoolIncrement);

            // Available memory
            hostLabel = LogUtils.pMsg("MEM_AVAILABLE_LABEL", null,
                    "Available Memory (MB)");
            hostValue = RscUtils.getPropertyString(memPool, "MaximumAllocation");
            Parameter memPoolMaxAllocation = new ParameterText(
                    0, hostLabel, null, 0, 0,
                    hostValue);
            memPoolMaxAllocation.setPropertyName("MaximumAllocation");
            memoryParms.add(memPoolMaxAllocation);

            // Configurable memory
            hostLabel = LogUtils.pMsg("MEM_CONFIGURABLE_LABEL", null,
                    "Configurable Memory (MB)");
            hostValue = RscUtils.getPropertyString(memPool, "Capacity");
            Parameter memPoolCapacity = new ParameterText(
                    0, hostLabel, null, 0, 0,
                    hostValue);
            memPoolCapacity.setPropertyName("Capacity");
            memoryParms.add(memPoolCapacity);

            // Total memory
            hostLabel = LogUtils.pMsg("MEM_INSTALLED_LABEL", null,
                    "Installed Memory Size (MB)");
            hostValue = RscUtils.getPropertyString(memPool, "Limit");
            Parameter memPoolLimit = new ParameterText(
                    0, hostLabel, null, 0, 0,
                    hostValue);
            memPoolLimit.setPropertyName("Limit");
            memoryParms.add(memPoolLimit);

            // AME Capable support
            hostLabel = LogUtils.pMsg("AME_SUPPORT_LABEL", null,
                    "Active Memory Expansion Capable");
            // Both markers must appear; they are matched case sensitively anywhere in Expression,
            // and if either is missing the value is FALSE. The value is the literal TRUE or FALSE,
            // not the localized TRUE_LABEL text used by the other flags.
            if (Expression.contains("amesupported=true")
                    && Expression.contains("amecapable=true"))
                hostValue = "true".toUpperCase();
            else
                hostValue = "false".toUpperCase();
            Parameter ameSupport = new ParameterText(
                    0, hostLabel, null, 0, 0,
                    hostValue);
            ameSupport.setPropertyName("AMESupported");
            memoryParms.add(ameSupport);

            // ------------------------------------------------------------
            // Remote Restart Capable
            hostLabel = LogUtils.pMsg("REMOTE_RESTART_LABEL", null,
                    "Remote Restart Capable");
            // IVM managed hosts skip the remote restart query and report the FALSE label.
            if (isIVMmanaged) {
                hostValue = LogUtils.pMsg("FALSE_LABEL", null, "FALSE");
            } else {
                Boolean doesTargetSupportRemoteRestart = RemoteRestartCommonUtils
                        .doesTargetSupportRemoteRestart(hostMEP);
                // A null answer from the support check is treated the same as false.
                if ((doesTargetSupportRemoteRestart != null)
                        && doesTargetSupportRemoteRestart) {
                    hostValue = LogUtils.pMsg("TRUE_LABEL", null, "TRUE");
                } else {
                    hostValue = LogUtils.pMsg("FALSE_LABEL", null, "FALSE");
                }
            }
            Parameter remoteRestartCapable = new ParameterText(
                    0, hostLabel, null, 0, 0,
                    hostValue);
            remoteRestartCapable.setPropertyName("RemoteRestartCapable");
            additionalParms.add(remoteRestartCapable);

            // Maximum Number of Remote Restart Capable Lpars
            hostLabel = LogUtils.pMsg(
                    "MAX_NUMBER_OF_REMOTE_RESTART_CAPABLE_LPARS_LABEL", null,
                    "Maximum Number of Remote Restart Capable Virtual Servers");
            // IVM hosts get the string 0 directly; all other hosts get the utility's int count
            // formatted as a string.
            if (isIVMmanaged) {
                hostValue = "0";
            } else {
                hostValue = Integer.toString(RemoteRestartCommonUtils
                        .getMaxNumberOfRemoteRestartCapableLpars(hostMEP));
            }
            Parameter maxRemoteRestartCapableLpars = new ParameterText(
                    0, hostLabel, null, 0, 0,
                    hostValue);
            maxRemoteRestartCapableLpars
                    .setPropertyName("MaximumRemoteRestartCapableLPARs");
            additionalParms.add(maxRemoteRestartCapableLpars);

            // ------------------------------------------------------------
            // Suspend Resume Capable
            hostLabel = LogUtils.pMsg("SUSPEND_RESUME_LABEL", null,
                    "Suspend Resume Capable");
            if (isIVMmanaged) {
                hostValue = LogUtils.pMsg("FALSE_LABEL", null, "FALSE");
            } else {
                Boolean doesTargetSupportSuspendResume = SuspendResumeCommonUtils
                        .doesTargetSupportSuspendResume(hostMEP);
                // Same pattern as remote restart: IVM forces FALSE, and a null or false support
                // answer also gives FALSE.
                if ((doesTargetSupportSuspendResume != null)
                        && doesTargetSupportSuspendResume) {
                    hostValue = LogUtils.pMsg("TRUE_LABEL", null, "TRUE");
                } else {
                    hostValue = LogUtils.pMsg("FALSE_LABEL", null, "FALSE");
                }
            }
            Parameter suspendResumeCapable = new ParameterText(
                    0, hostLabel, null, 0, 0,
                    hostValue);
            suspendResumeCapable.setPropertyName("SuspendResumeCapable");
            additionalParms.add(suspendResumeCapable);

            // Maximum Number of Suspend Capable Lpars
            hostLabel = LogUtils.pMsg(
                    "MAX_NUMBER_OF_SUSPEND_CAPABLE_LPARS_LABEL", null,
                    "Maximum Number of Suspend Capable Virtual Servers");
            if (isIVMmanaged) {
                hostValue = "0";
            } else {
                hostValue = Integer.toString(SuspendResumeCommonUtils
                        .getMaxNumberOfSuspendCapableLpars(hostMEP));
            }
            Parameter maxSuspendCapableLpars = new ParameterText(
                    0, hostLabel, null, 0, 0,
                    hostValue);
            maxSuspendCapableLpars.setPropertyName("MaximumSuspendCapableLPARs");
            additionalParms.add(maxSuspendCapableLpars);

        } catch (Exception e) {
            // Any failure after the discovery check lands here, including the missing-pool
            // VSMExceptions above. It is logged at WARNING and rethrown as a new VSMException
            // holding only the message, so no partial list is returned, although entries already
            // appended stay in the instance lists.
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception",
                    e);
            throw new VSMException(e.getLocalizedMessage());
        }

        // ------------------------------------------------------------
        // Create list to hold parameterlist array
        ParameterList parmList = createParmListArray();

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        // The returned list holds vendor, processor, memory and additional entries; the disk,
        // network and device categories are empty.
        return parmList;
    }

    /***************************************************************************
     * This is the lpar manageable endpoint
     * 
     * @param lparMEP
     *            The lpar manageable endpoint.
     * @return An array of properties for the lpar.
     * @exception If
     *                an error occurs, then the exception is logged and a
     *                VSMException is thrown.
     **************************************************************************/
    public ParameterList getLparProperties(IManageableEndpoint lparMEP,
            ParameterList commonProperties,
            QueryServerProperties queryServerProperties) throws VSMException {
        final String METHODNAME = "getLparProperties";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        // Read before the try, so a failure getting the name propagates as thrown rather than
        // through the handlers below. The name is passed along to the RscUtils reads and used in
        // the error texts.
        String sysName = MEUtils.getMEName(lparMEP);

        try {
            // ----------------------------------------------------
            // Check if Resources have been discovered
            if ( !ResourceUtils.checkResourcesDiscovered(rcs, lparMEP, null)) {
                String[] subs = { sysName };
                // The message differs by management type: DPSM partitions get 018 through pMsgE,
                // all others 009 through pMsgI. Either way the handler below logs the exception
                // and rethrows a new VSMException built from its message.
                if (MEUtils.isDPSMManaged(lparMEP)) {
                    throw new VSMException(LogUtils.pMsgE("018", subs,
                            "Virtual Resources discovery has not completed."),
                            -20);
                } else {
                    throw new VSMException(LogUtils.pMsgI("009", subs,
                            "Virtual Resources discovery has not completed."),
                            -20);
                }
            }
        } catch (Exception e) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception",
                    e);
            throw new VSMException(e.getLocalizedMessage());
        }

        String lparLabel = null;
        String lparValue = null;

        try {
            // Get the active state
            boolean isActive = MEUtils.isLparActive(lparMEP);

            // VirtualSystemSettings (VSS)
            ResourceInstance vss = Lpar.getVirtualSystemSettings(rcs, lparMEP);
            // ResourceAllocationSettings (RASD)
            // Get memRASD. This has to vary based on active state because they
            // are in
            // different places if the lpar is active vs. not active.
            ResourceInstance[] rasdInstances = Lpar
                    .getResourceAllocationSettings(rcs, lparMEP);
            // Selection depends on state. An inactive partition picks its RASD by ResourceType
            // plus a SettingsPurpose of defined-proc or defined-mem. An active one prefers a RASD
            // with exactly one pool under it and keeps any other RASD of that type as a fallback
            // in tmpProcRASD or tmpMemRASD. In every case a later match overwrites an earlier one.
            ResourceInstance memRASD = null;
            ResourceInstance procRASD = null;
            ResourceInstance tmpProcRASD = null;
            ResourceInstance tmpMemRASD = null;
            for (ResourceInstance rasd : rasdInstances) {
                // The cast requires ResourceType to be stored as an Integer; it is unboxed
                // straight into an int.
                int type = (Integer) RscUtils.getPropertyObject(sysName, rasd,
                        "ResourceType");
                String settingsPurpose = RscUtils.getPropertyString(rasd,
                        "SettingsPurpose");
                if ( !isActive) {
                    // ResourceType 2 = processor, 3 = memory
                    if (type == 2
                            && settingsPurpose.equals("defined-proc")) {
                        procRASD = rasd;
                    } else if (type == 3
                            && settingsPurpose.equals("defined-mem")) {
                        memRASD = rasd;
                    }
                } else {
                    // In the active case pools are looked up for every RASD before the type is
                    // checked, including types other than 2 and 3.
                    ResourceInstance[] pools = Lpar.getPoolsOffRAS(rcs, rasd);

                    if (pools.length == 1) // If there is exactly one pool under
                    // this, then the RASD is what we are looking for.
                    {
                        if (type == 2) {
                            procRASD = rasd;
                        } else if (type == 3) {
                            memRASD = rasd;
                        }
                    } else {
                        if (type == 2) {
                            tmpProcRASD = rasd;
                        } else if (type == 3) {
                            tmpMemRASD = rasd;
                        }
                    }

                }
            }
            // The condition reduces to !isActive || tmpProcRASD == null. An inactive partition
            // without a defined-proc RASD fails at once; an active one fails only when it has no
            // processor RASD at all.
            if (procRASD == null) {
                if ( !isActive || (isActive && tmpProcRASD == null)) {
                    String[] subs = { sysName };
                    String dft = "No processor ResourceAllocationSettings was found for system "
                            + sysName;
                    throw new VSMException(LogUtils.pMsgE(ERROR_005, subs, dft,
                            CLASSNAME, METHODNAME), -20);
                } else {
                    // The fallback only logs a warning, so the processor values below may come
                    // from a RASD whose pool count was not one.
                    logger
                            .warning("Power VSM properties: Could not find active Proc RASD");
                    // Fall back to the RASD without a single pool
                    procRASD = tmpProcRASD;
                }
            }
            if (memRASD == null) {
                // Same rule as for the processor RASD, applied to memory.
                if ( !isActive || (isActive && tmpMemRASD == null)) {
                    String[] subs = { sysName };
                    String dft = "No memory ResourceAllocationSettings was found for system "
                            + sysName;
                    throw new VSMException(LogUtils.pMsgE(ERROR_005, subs, dft,
                            CLASSNAME, METHODNAME), -20);
                } else {
                    logger
                            .warning("Power VSM properties: Could not find active Mem RASD");
                    // Fall back to the RASD without a single pool
                    memRASD = tmpMemRASD;
                }

            }

            // ------------------------------------------------------------
            // Host Type
            lparLabel = LogUtils.pMsg("HOST_TYPE_LABEL", null, "Host Type");
            // Same precedence as getHostProperties: DPSM first, then an HMC manager, otherwise
            // IVM. isIVMmanaged later suppresses the remote restart and suspend resume queries.
            boolean isIVMmanaged = false;
            if (MEUtils.isDPSMManaged(lparMEP)) {
                lparValue = LogUtils.pMsg("DPSM_LABEL", null, "DPSM");
            } else if (MEUtils.isHMCMep(MEUtils.getPlatformManagerMEP(lparMEP))) {
                lparValue = LogUtils.pMsg("HMC_LABEL", null, "HMC");
            } else {
                isIVMmanaged = true;
                lparValue = LogUtils.pMsg("IVM_LABEL", null, "IVM");
            }

            Parameter hostType = new ParameterText(
                    0, lparLabel, null, 0, 0,
                    lparValue);
            hostType.setPropertyName("ResourceType");
            vendorInfoParms.add(hostType);

            // ------------------------------------------------------------
            // Utility Virtual Server
            lparLabel = LogUtils.pMsg("UTILITY_VIRTUAL_SERVER_LABEL", null,
                    "Utility Virtual Server");
            // Only a true answer from isVIOS gives the True label; the same call later decides
            // whether capability entries are added.
            lparValue = (MEUtils.isVIOS(lparMEP) == true) ? LogUtils.pMsg(
                    "TRUE_LABEL", null, "True") : LogUtils.pMsg("FALSE_LABEL",
                    null, "False");
            Parameter viosServer = new ParameterText(
                    0, lparLabel, null, 0, 0,
                    lparValue);
            viosServer.setPropertyName("VIOS");
            vendorInfoParms.add(viosServer);

            // ------------------------------------------------------------
            // Virtual System Type
            lparLabel = LogUtils.pMsg("ENVIRONMENT_LABEL", null, "Environment");
            String systemType = RscUtils.getPropertyString(sysName, vss,
                    "VirtualSystemType");

            // The checks run in order and use substring matching, so a type containing both
            // AIXLINUX and VIOS is reported as AIX/Linux.
            if (systemType.contains("AIXLINUX"))
            {
                lparValue = LogUtils.pMsg("AIX_LINUX_LABEL", null, "AIX/Linux");
            } else if (systemType.contains("i5/OS")) {
                lparValue = LogUtils.pMsg("I5OS_LABEL", null, "i5/OS");
            } else if (systemType.contains("VIOS")) {
                lparValue = LogUtils.pMsg("VIOS_LABEL", null, "VIOS");
            } else {
                // Any other VirtualSystemType aborts the whole method. The VSMCapabilityException
                // is caught by the closing handler and rethrown as a VSMException with its
                // message; the vendor entries added before it stay in the lists.
                String[] subs = { LogUtils.getProductName(true),
                        MEUtils.getMEName(lparMEP) };
                String dft = "Property VirtualSystemType, value " + systemType
                        + ", on resource instance " + vss.getResourceName()
                        + ", is invalid for system " + subs[1];
                throw new VSMCapabilityException(LogUtils.pMsgE("008", subs,
                        dft, CLASSNAME, METHODNAME));
            }

            Parameter environment = new ParameterText(
                    0, lparLabel, null, 0, 0,
                    lparValue);
            environment.setPropertyName("VirtualSystemType");

            vendorInfoParms.add(environment);

            // ------------------------------------------------------------
            // CPU Settings

            // Processing Mode (Shared/Dedicated)
            lparLabel = LogUtils.pMsg("PROC_MODE_LABEL", null, "Processing Mode");
            // ConsumerVisibility = 1 for dedicated and 2 for shared
            int procConsumerVis = (Integer) RscUtils.getPropertyObject(sysName,
                    procRASD, "ConsumerVisibility");
            // Only a ConsumerVisibility of 2 sets isShared. Unless it is set, the pool, priority
            // and three processing share entries below show the not-applicable label.
            boolean isShared = false;
            if (procConsumerVis == 1) {
                lparValue = LogUtils.pMsg("PROC_DEDICATED_LABEL", null,
                        "Dedicated");
            } else if (procConsumerVis == 2) {
                lparValue = LogUtils
                        .pMsg("PROC_SHARED_LABEL", null, "Shared");
                isShared = true;
            }
            Parameter processorMode = new ParameterText(
                    0, lparLabel, null, 0, 0,
                    lparValue);
            processorMode.setPropertyName("ConsumerVisibility");
            processorParms.add(processorMode);

            // BEGIN PROC DLPAR CODE
            // 1=dynamic, 0=not dynamic
            lparLabel = LogUtils.pMsg("PROC_DLPAR_LABEL", null,
                    "Dynamic Processor Change Capable");
            // This value can be an Integer or a Short depending on how it
            // was read.
            int procChangeableType;
            // The property is read once for the type test and again for the value. Any type other
            // than Integer is cast to Short, so a third type throws ClassCastException.
            if (RscUtils.getPropertyObject(sysName, procRASD, "ChangeableType") instanceof Integer) {
                procChangeableType = (Integer) RscUtils.getPropertyObject(
                        sysName, procRASD, "ChangeableType");
            } else {
                procChangeableType = ((Short) RscUtils.getPropertyObject(
                        sysName, procRASD, "ChangeableType")).intValue();
            }
            // If the system is active show if it is DLPAR capable,
            // else show N/A
            if (isActive) {
                // An active partition shows True only for ChangeableType 1; an inactive one shows
                // the not-applicable label whatever value is stored.
                lparValue = (procChangeableType == 1) ? LogUtils.pMsg(
                        "TRUE_LABEL", null, "True") : LogUtils.pMsg(
                        "FALSE_LABEL", null, "False");
            } else {
                lparValue = LogUtils.pMsg(NA_LABEL_MSG, null, NOT_APPLICABLE_MSG);
            }
            Parameter processorDLPAR = new ParameterText(
                    0, lparLabel, null, 0, 0,
                    lparValue);
            processorDLPAR.setPropertyName("ChangeableType");
            processorParms.add(processorDLPAR);

            // Minimum Processors
            lparLabel = LogUtils.pMsg("PROC_MIN_LABEL", null,
                    "Minimum Processors");
            // VirtualMinimum, VirtualQuantity and VirtualLimit are divided by 100f and truncated,
            // so 150 shows as 1 and 250 as 2; these entries only ever show whole counts.
            Float minProc = ((Long) RscUtils.getPropertyObject(sysName,
                    procRASD, "VirtualMinimum")).longValue() / 100f;
            lparValue = Integer.valueOf(minProc.intValue()).toString();
            Parameter processorMin = new ParameterText(
                    0, lparLabel, null, 0, 0,
                    lparValue);
            processorMin.setPropertyName("VirtualMinimum");
            processorParms.add(processorMin);

            // Assigned Processors
            lparLabel = LogUtils.pMsg("PROC_ASSIGNED_LABEL", null,
                    "Assigned Processors");
            Float assignedProc = ((Long) RscUtils.getPropertyObject(sysName,
                    procRASD, "VirtualQuantity")).longValue() / 100f;
            lparValue = Integer.valueOf(assignedProc.intValue()).toString();
            Parameter processorAssigned = new ParameterText(
                    0, lparLabel, null, 0, 0,
                    lparValue);
            processorAssigned.setPropertyName("VirtualQuantity");
            processorParms.add(processorAssigned);

            // Maximum Processors
            lparLabel = LogUtils.pMsg("PROC_MAX_LABEL", null,
                    "Maximum Processors");
            Float maxProc = ((Long) RscUtils.getPropertyObject(sysName,
                    procRASD, "VirtualLimit")).longValue() / 100f;
            lparValue = Integer.valueOf(maxProc.intValue()).toString();
            Parameter processorMax = new ParameterText(
                    0, lparLabel, null, 0, 0,
                    lparValue);
            processorMax.setPropertyName("VirtualLimit");
            processorParms.add(processorMax);

            // Shared Processor Pool
            lparLabel = LogUtils.pMsg("PROC_SHARED_POOL_LABEL", null,
                    "Shared Processor Pool");
            if (isShared) {
                String poolID = RscUtils.getPropertyString(sysName, procRASD,
                        "PoolID");
                // Pool ID 0 is shown as the localized System label; any other ID string is shown
                // unchanged.
                lparValue = poolID.equals("0") ? LogUtils.pMsg("SYSTEM_LABEL",
                        null, "System") : poolID;
            } else {
                lparValue = LogUtils.pMsg(NA_LABEL_MSG, null, NOT_APPLICABLE_MSG);
            }
            Parameter processorPool = new ParameterText(
                    0, lparLabel, null, 0, 0,
                    lparValue);
            processorPool.setPropertyName("PoolID");
            processorParms.add(processorPool);

            // Shared Processor Priority
            lparLabel = LogUtils.pMsg("PROC_SHARED_PRIORITY_LABEL", null,
                    "Assigned Share Priority");
            if (isShared) {
                // Starts at -1 so that a RASD without a Weight property shows None(Capped).
                long weight = -1L;
                Property weightProp = procRASD.getProperty("Weight");
                if (weightProp != null) {
                    // Weight must be stored as a Long; the long is then narrowed to int for the
                    // switch.
                    weight = (Long) weightProp.getValueObject();
                }
                switch ((int) weight) {
                case (-1):
                    lparValue = LogUtils.pMsg(
                            "PROC_SHARED_PRIORITY_NONE_LABEL", null,
                            "None(Capped)");
                    break;
                case (64):
                    lparValue = LogUtils.pMsg("PROC_SHARED_PRIORITY_LOW_LABEL",
                            null, "Low(64)");
                    break;
                case (128):
                    lparValue = LogUtils.pMsg(
                            "PROC_SHARED_PRIORITY_MEDIUM_LABEL", null,
                            "Medium(128)");
                    break;
                case (255):
                    lparValue = LogUtils.pMsg(
                            "PROC_SHARED_PRIORITY_HIGH_LABEL", null,
                            "High(255)");
                    break;
                // Any other weight uses the Other label with the number as its substitution; for
                // example, 200 gives Other(200) as the default text.
                default:
                    String[] subs = { Long.toString(weight) };
                    String dft = "Other(" + weight + ")";
                    lparValue = LogUtils.pMsg(
                            "PROC_SHARED_PRIORITY_OTHER_LABEL", subs, dft);
                }
            } else {
                lparValue = LogUtils.pMsg(NA_LABEL_MSG, null, NOT_APPLICABLE_MSG);
            }
            Parameter processorSharedPriority = new ParameterText(
                    0, lparLabel, null, 0, 0,
                    lparValue);
            processorSharedPriority.setPropertyName("Weight");
            processorParms.add(processorSharedPriority);

            // The Processing Units Min value
            lparLabel = LogUtils.pMsg("PROC_MIN_SHARE_LABEL", null,
                    "Minimum Processing Share");
            if (isShared) {
                // Processing shares keep the fraction: a Minimum of 50 shows as 0.5 and 120 shows
                // as 1.2.
                lparValue = Float.valueOf(
                        ((Long) RscUtils.getPropertyObject(sysName, procRASD,
                                "Minimum")).longValue() / 100f).toString();
            } else {
                lparValue = LogUtils.pMsg(NA_LABEL_MSG, null, NOT_APPLICABLE_MSG);
            }
            Parameter processingUnitsMin = new ParameterText(
                    0, lparLabel, null, 0, 0,
                    lparValue);
            processingUnitsMin.setPropertyName("Minimum");
            processorParms.add(processingUnitsMin);

            // The Processing Units Reservation value
            lparLabel = LogUtils.pMsg("PROC_ASSIGNED_SHARE_LABEL", null,
                    "Assigned Processing Share");
            if (isShared) {
                lparValue = Float
                        .valueOf(
                                ((Long) RscUtils.getPropertyObject(sysName,
                                        procRASD, "Reservation")).longValue() / 100f)
                        .toString();
            } else {
                lparValue = LogUtils.pMsg(NA_LABEL_MSG, null, NOT_APPLICABLE_MSG);
            }
            Parameter processingUnitsAssigned = new ParameterText(
                    0, lparLabel, null, 0, 0,
                    lparValue);
            processingUnitsAssigned.setPropertyName("Reservation");
            processorParms.add(processingUnitsAssigned);

            // The Processing Units Max value
            lparLabel = LogUtils.pMsg("PROC_MAX_SHARE_LABEL", null,
                    "Maximum Processing Share");
            if (isShared) {
                // Limit follows the same scaling, so 300 shows as 3.0.
                lparValue = Float.valueOf(
                        ((Long) RscUtils.getPropertyObject(sysName, procRASD,
                                "Limit")).longValue() / 100f).toString();
            } else {
                lparValue = LogUtils.pMsg(NA_LABEL_MSG, null, NOT_APPLICABLE_MSG);
            }
            Parameter processingUnitsMax = new ParameterText(
                    0, lparLabel, null, 0, 0,
                    lparValue);
            processingUnitsMax.setPropertyName("Limit");
            processorParms.add(processingUnitsMax);

            // Processor Compatibility Mode
            lparLabel = LogUtils.pMsg("PROC_COMPATIBILITY_MODES_LABEL", null,
                    "Processor Compatibility Modes");
            // Read with false as the last argument; when the result is null the compatibility
            // entry is left out of the processor category. The cast means a stored value of
            // another type throws ClassCastException.
            lparValue = (String) RscUtils.getPropertyObject(sysName, procRASD,
                    "CompatibilityMode", false);
            if (lparValue != null) {
                // display as upper case
                lparValue = lparValue.toUpperCase();
                Parameter processorCompatMode = new ParameterText(
                        0, lparLabel, null, 0, 0,
                        lparValue);
                processorCompatMode.setPropertyName("CompatibilityMode");
                processorParms.add(processorCompatMode);
            }

            // ------------------------------------------------------------
            // BEGIN MEM RASD CODE
            // Memory RASD Properties

            // Memory DLPAR capability
            lparLabel = LogUtils.pMsg("MEM_DLPAR_LABEL", null,
                    "Dynamic Memory Change Capable");
            // This value can be an Integer or a Short depending on how it
            // was read.
            int memChangeableType;
            // Same Integer-or-Short handling as the processor ChangeableType.
            if (RscUtils.getPropertyObject(sysName, memRASD, "ChangeableType") instanceof Integer) {
                memChangeableType = (Integer) RscUtils.getPropertyObject(
                        sysName, memRASD, "ChangeableType");
            } else {
                memChangeableType = ((Short) RscUtils.getPropertyObject(
                        sysName, memRASD, "ChangeableType")).intValue();
            }

            // If the system is active show if it is DLPAR capable,
            // else show N/A
            if (isActive) {
                // Same rule as processor DLPAR: True only for 1 when active, the not-applicable
                // label when inactive.
                lparValue = (memChangeableType == 1) ? LogUtils.pMsg(
                        "TRUE_LABEL", null, "True") : LogUtils.pMsg(
                        "FALSE_LABEL", null, "False");
            } else {
                lparValue = LogUtils.pMsg(NA_LABEL_MSG, null, NOT_APPLICABLE_MSG);
            }
            Parameter memoryDLPAR = new ParameterText(
                    0, lparLabel, null, 0, 0,
                    lparValue);
            memoryDLPAR.setPropertyName("ChangeableType");
            memoryParms.add(memoryDLPAR);

            // Minimum Memory
            lparLabel = LogUtils.pMsg("MEM_MIN_LABEL", null,
                    "Minimum Memory Size (MB)");
            // Memory minimum, assigned and maximum are passed through as strings without scaling,
            // unlike the processor counts.
            lparValue = RscUtils.getPropertyString(sysName, memRASD,
                    "VirtualMinimum");

            Parameter memoryMin = new ParameterText(
                    0, lparLabel, null, 0, 0,
                    lparValue);
            memoryMin.setPropertyName("VirtualMinimum");
            memoryParms.add(memoryMin);

            // Assigned Memory
            lparLabel = LogUtils.pMsg("MEM_ASSIGNED_LABEL", null,
                    "Assigned Memory Size (MB)");
            lparValue = RscUtils.getPropertyString(sysName, memRASD,
                    "VirtualQuantity");

            Parameter memoryAssigned = new ParameterText(
                    0, lparLabel, null, 0, 0,
                    lparValue);
            memoryAssigned.setPropertyName("VirtualQuantity");
            memoryParms.add(memoryAssigned);

            // Maximum Memory
            lparLabel = LogUtils.pMsg("MEM_MAX_LABEL", null,
                    "Maximum Memory Size (MB)");
            lparValue = RscUtils.getPropertyString(sysName, memRASD,
                    "VirtualLimit");
            Parameter memoryMax = new ParameterText(
                    0, lparLabel, null, 0, 0,
                    lparValue);
            memoryMax.setPropertyName("VirtualLimit");
            memoryParms.add(memoryMax);

            // AMEFactor
            lparLabel = LogUtils.pMsg("AME_FACTOR_LABEL", null, "AME Factor");
            // Read with false as the last argument. An empty result leaves the entry out, and
            // because equals is called on the result, it must not be null.
            lparValue = RscUtils.getPropertyString(sysName, memRASD,
                    "AMEFactor", false);
            // Only show the AMEFactor if not an empty string.
            if ( !lparValue.equals("")) {
                Parameter ameFactor = new ParameterText(
                        0, lparLabel, null, 0, 0,
                        lparValue);
                ameFactor.setPropertyName("AMEFactor");
                memoryParms.add(ameFactor);
            }

            // VIOS partitions get neither remote restart nor suspend resume entries.
            if ( !MEUtils.isVIOS(lparMEP)) {

                // ----------------------------------------------------
                // Remote Restart Capable
                lparLabel = LogUtils.pMsg("REMOTE_RESTART_LABEL", null,
                        "Remote Restart Capable");
                // Set only when the support check answers true. It gates the status entry, so IVM
                // partitions never get a status.
                boolean remoteRestartable = false;
                if (isIVMmanaged) {
                    lparValue = LogUtils.pMsg("FALSE_LABEL", null, "FALSE");
                } else {
                    Boolean doesTargetSupportRemoteRestart = RemoteRestartCommonUtils
                            .doesTargetSupportRemoteRestart(lparMEP);
                    if ((doesTargetSupportRemoteRestart != null)
                            && doesTargetSupportRemoteRestart) {
                        remoteRestartable = true;
                        lparValue = LogUtils.pMsg("TRUE_LABEL", null, "TRUE");
                    } else {
                        lparValue = LogUtils.pMsg("FALSE_LABEL", null, "FALSE");
                    }
                }
                Parameter remoteRestartCapable = new ParameterText(
                        0, lparLabel, null, 0, 0,
                        lparValue);
                remoteRestartCapable.setPropertyName("RemoteRestartCapable");
                additionalParms.add(remoteRestartCapable);

                // Remote Restart Status (if RemoteRestartCapable is true)
                if (remoteRestartable) {
                    lparLabel = LogUtils.pMsg("REMOTE_RESTART_STATUS_LABEL",
                            null, "Remote Restart Status");
                    // Read from the endpoint with false as the last argument and cast to Integer.
                    // A null result logs a warning and adds no status entry.
                    Integer statusInt = (Integer) MEUtils.getMEPropertyObject(
                            lparMEP, "RemoteRestartStatus", false);
                    if (statusInt != null) {
                        // Codes 1 through 8 map to their own labels; any other code, including 0
                        // or a negative value, shows Remote Restart Invalid.
                        switch (statusInt.intValue()) {
                        case 1:
                            lparValue = LogUtils
                                    .pMsg(
                                            "REMOTE_RESTART_SOURCE_REMOTE_RESTARTING_LABEL",
                                            null, "Source Remote Restarting");
                            break;
                        case 2:
                            lparValue = LogUtils
                                    .pMsg(
                                            "REMOTE_RESTART_DESTINATION_REMOTE_RESTARTING_LABEL",
                                            null, "Destination Remote Restarting");
                            break;
                        case 3:
                            lparValue = LogUtils.pMsg(
                                    "REMOTE_RESTART_REMOTE_RESTARTABLE_LABEL",
                                    null, "Remote Restartable");
                            break;
                        case 4:
                            lparValue = LogUtils.pMsg(
                                    "REMOTE_RESTART_REMOTE_RESTARTED_LABEL",
                                    null, "Remote Restarted");
                            break;
                        case 5:
                            lparValue = LogUtils
                                    .pMsg(
                                            "REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_LABEL",
                                            null, "Reserve Storage Device Update Failed");
                            break;
                        case 6:
                            lparValue = LogUtils
                                    .pMsg(
                                            "REMOTE_RESTART_FORCE_SOURCE_SIDE_RESTART_LABEL",
                                            null, "Force Source Side Remote Restart");
                            break;
                        case 7:
                            lparValue = LogUtils.pMsg(
                                    "REMOTE_RESTART_PROFILE_RESTORED_LABEL",
                                    null, "Profile Restored");
                            break;
                        case 8:
                            lparValue = LogUtils.pMsg(
                                    "REMOTE_RESTART_CLEANUP_FAILED_LABEL", null,
                                    "Cleanup Failed");
                            break;
                        default:
                            lparValue = LogUtils.pMsg(
                                    "REMOTE_RESTART_RESTART_INVALID_LABEL",
                                    null, "Remote Restart Invalid");
                            break;
                        }
                        Parameter remoteRestartStatus = new ParameterText(
                                0, lparLabel, null, 0,
                                0, lparValue);
                        remoteRestartStatus
                                .setPropertyName("RemoteRestartStatus");
                        additionalParms.add(remoteRestartStatus);
                    } else if (logger.isLoggable(Level.WARNING)) {
                        logger
                                .logp(
                                        Level.WARNING,
                                        CLASSNAME,
                                        METHODNAME,
                                        "Detected a LPAR as Remote Restartable, but unable to set the RemoteRestartStatus.");
                    }
                }

                // ----------------------------------------------------
                // Suspend Resume Capable
                lparLabel = LogUtils.pMsg("SUSPEND_RESUME_LABEL", null,
                        "Suspend Resume Capable");
                // IVM forces FALSE; otherwise a null or false support answer also gives FALSE.
                if (isIVMmanaged) {
                    lparValue = LogUtils.pMsg("FALSE_LABEL", null, "FALSE");
                } else {
                    Boolean doesTargetSupportSuspendResume = SuspendResumeCommonUtils
                            .doesTargetSupportSuspendResume(lparMEP);
                    if ((doesTargetSupportSuspendResume != null)
                            && doesTargetSupportSuspendResume) {
                        lparValue = LogUtils.pMsg("TRUE_LABEL", null, "TRUE");
                    } else {
                        lparValue = LogUtils.pMsg("FALSE_LABEL", null, "FALSE");
                    }
                }
                Parameter suspendResumeCapable = new ParameterText(
                        0, lparLabel, null, 0, 0,
                        lparValue);
                suspendResumeCapable.setPropertyName("SuspendResumeCapable");
                additionalParms.add(suspendResumeCapable);
            }

            // ----------------------------------------------------
            // Query server properties
            if ((queryServerProperties != null)
                    && queryServerProperties.isActive()) {
                // Runs only when a QueryServerProperties object was passed and reports itself
                // active; a null argument skips the RMC entry.
                addQueryServerProperties(lparMEP, queryServerProperties);
            }

        } catch (Exception e) {
            // Unlike getHostProperties, this handler logs at SEVERE. Every failure in the body,
            // including the VSMException and VSMCapabilityException thrown above, leaves as a new
            // VSMException carrying only the message.
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "ERROR", e);
            throw new VSMException(e.getLocalizedMessage());
        }

        // ------------------------------------------------------------
        // Create list to hold parameterlist array
        ParameterList parmList = createParmListArray();

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        // Same packaging as for hosts; a partition result never fills the disk, network or device
        // categories.
        return parmList;
    }

    // ---------------------------------------------------------------------------------------------
    /***************************************************************************
     * Adds the query server properties (RMC state) to the additional
     * properties.
     * 
     * @param lparMEP
     *            The lpar manageable endpoint.
     * @param queryServerProperties
     *            The Query Server properties
     * @exception If
     *                an error occurs, then a VSMException is thrown.
     **************************************************************************/
    private void addQueryServerProperties(IManageableEndpoint lparMEP,
            QueryServerProperties queryServerProperties) throws VSMException {
        final String METHODNAME = "addQueryServerProperties";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // RMC data
        RmcData rmcData = queryServerProperties.getRmcData();
        // A null RmcData adds nothing; otherwise exactly one RmcState entry is appended.
        if (rmcData != null) {
            String label = LogUtils.pMsg("RMC_STATE_LABEL", null, "RMC State");
            RmcData.RmcState rmcState = rmcData.getRmcState();
            // Built with the three-argument constructor, and its value is set afterwards through
            // setValue instead of through the six-argument form used elsewhere.
            ParameterText rmcStateParm = new ParameterText(
                    0, label, null);
            rmcStateParm.setPropertyName("RmcState");
            // Use the enum's toString() as the value
            rmcStateParm.setValue(rmcState.toString());
            if (logger.isLoggable(Level.FINEST)) {
                logger.finest("Adding property: RmcState=" + rmcState);
            }
            // getLparProperties calls this last, so the RMC entry ends the additional category
            // after the remote restart and suspend resume entries.
            additionalParms.add(rmcStateParm);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    // ---------------------------------------------------------------------------------------------
    /***************************************************************************
     * This method is called by getPlatformManagerProperties(),
     * getHostProperties() and getLparProperties(). Builds a ParameterList
     * array based on the lists of parameters
     **************************************************************************/
    private ParameterList createParmListArray() {
        final String METHODNAME = "createParmListArray";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        // Each group key is the toString of a VirtualizationProperties.Category constant, so the
        // keys follow that enum.
        String vendorID = VirtualizationProperties.Category.VENDORINFO
                .toString();
        String processorID = VirtualizationProperties.Category.PROCESSOR
                .toString();
        String memoryID = VirtualizationProperties.Category.MEMORY.toString();
        String diskID = VirtualizationProperties.Category.DISK.toString();
        String networkID = VirtualizationProperties.Category.NETWORK.toString();
        String deviceID = VirtualizationProperties.Category.DEVICE.toString();
        String additionalID = VirtualizationProperties.Category.ADDINFO
                .toString();

        // Each toArray gets an array sized to its list and returns a copy of the list as it stands
        // now; entries appended after this call do not reach the returned list.
        ParameterList vendor = new ParameterList(vendorID, vendorInfoParms
                .toArray(new Parameter[vendorInfoParms.size()]));
        ParameterList processor = new ParameterList(processorID, processorParms
                .toArray(new Parameter[processorParms.size()]));
        ParameterList memory = new ParameterList(memoryID, memoryParms
                .toArray(new Parameter[memoryParms.size()]));
        // Disk, network and device arrays are always empty here, because no method in this class
        // adds to those lists.
        ParameterList disk = new ParameterList(diskID, diskParms
                .toArray(new Parameter[diskParms.size()]));
        ParameterList network = new ParameterList(networkID, networkParms
                .toArray(new Parameter[networkParms.size()]));
        ParameterList device = new ParameterList(deviceID, deviceParms
                .toArray(new Parameter[deviceParms.size()]));
        ParameterList additional = new ParameterList(additionalID,
                additionalParms.toArray(new Parameter[additionalParms.size()]));

        // The order vendor, processor, memory, disk, network, device, additional is the same for
        // every result, including the HMC case where only the vendor group has entries.
        ParameterList[] parmListArray = { vendor, processor, memory, disk,
                network, device, additional };
        ParameterList parmList = new ParameterList(parmListArray);

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        return parmList;
    }

} // public class PowerVirtualizationProperties
