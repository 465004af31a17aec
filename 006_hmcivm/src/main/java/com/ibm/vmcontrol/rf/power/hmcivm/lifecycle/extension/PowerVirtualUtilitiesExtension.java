/*
 * Serves metric, lifecycle and query requests for Power servers, LPARs, resource pools and
 * physical ports that are managed through a platform manager. Most entry points first turn the
 * incoming OID into a server OID with getServerOID. They then read the MCCache entry that
 * isCompatibleTarget creates, and fill it in when its platform version or type is still missing.
 * getSupportedMetrics filters the metric enum by target type, platform-manager version, host
 * sample rate and processor or memory mode, and stores the list in that entry; getMetricData reads
 * single values from MetricValueCache. runCommand switches on a numeric command ID and either
 * hands work to task classes or runs lssyscfg and lshwres queries over SSH handles. Most of its
 * branches return results by replacing the contents of the caller's params list.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.extension;

import com.ibm.director.im.console.beans.ViewClientPartitionStorageMappingsBean;
import com.ibm.director.im.console.beans.ViewStorageMappingsViosBean;
import com.ibm.director.vsm.common.capabilities.IParameterTableListener;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterTableEvent;
import com.ibm.director.vsm.common.metrics.VSMMetricsEnum;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.GlobalizedMessage;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.CachedSSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.DeleteVSTask;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.ModifyHostTaskHMC;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.ModifyVSTaskHMC;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.api.PowerOperations;
import com.ibm.vmcontrol.rf.power.hmcivm.metrics.MCCache;
import com.ibm.vmcontrol.rf.power.hmcivm.metrics.MCCacheUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.metrics.MetricValueCache;
import com.ibm.vmcontrol.rf.power.hmcivm.metrics.SSHAuthHandleCache;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.RemoteRestartVirtualUtilities;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCCleanupUtilities;
import com.ibm.vmcontrol.rf.power.hmcivm.storage.VirtualOptical;
import com.ibm.vmcontrol.rf.power.lifecycle.api.StorageInfo;
import com.ibm.vmcontrol.rf.power.lifecycle.extension.PIVOTUniqueAdapterBean;
import com.ibm.vmcontrol.rf.power.lifecycle.extension.PowerVirtualUtilitiesExtensionCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.extension.StorageMap;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.rperf.RPerf;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import com.tivoli.twg.libs.Copyright;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")

/**
 * This is the main Lifecycle Command dispatcher.
 */
@SuppressWarnings("serial")
public class PowerVirtualUtilitiesExtension extends
		PowerVirtualUtilitiesExtensionCommon {

	/**
	 * infoID value, read from the first parameter of command 100, that selects an RPerf lookup
	 * built from four positional inputs.
	 */
	public static final int FIND_RPERF_PHYP = 2;

	/**
	 * infoID value under command 100 that returns only the default RPerf value and needs no extra
	 * inputs.
	 */
	public static final int FIND_DEFAULT_RPERF_PHYP = 3;
	
	/**
	 * Names for the RPerf inputs; the command 100 handler reads these inputs by list position, not
	 * by these names.
	 */
	public static final String PHYP_MACHINE_TYPE = "MachineType";
	
	public static final String PHYP_MODEL = "Model";
	
	public static final String PHYP_CORE_NUMBER = "CoreNumber";
	
	public static final String PHYP_PROCESSOR_FEATURE = "ProcessorFeature";

	/**
	 * Output property name for the RPerf value, returned as a Double by the FIND_RPERF_PHYP
	 * branch.
	 */
	public static final String PHYP_RPERF = "RPerf";
	
	/**
	 * Output property name for the boolean that the FIND_RPERF_PHYP branch fills from
	 * RPerf.findRPerf's found flag.
	 */
	public static final String PHYP_RPERF_DEFAULT = "RPerfDefault";
	
	/**
	 * Serves as the extension ID returned by getId, as the source class in every log call, and as
	 * the prefix of the isCompatibleTarget timing key.
	 */
	private static String CLASSNAME = PowerVirtualUtilitiesExtension.class.getName(); //$NON-NLS-1$
	private static final CommonLogger LOGGER = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power"); //$NON-NLS-1$
	/**
	 * Metric methods log through this separate named logger, so metric tracing can be switched on
	 * apart from lifecycle tracing.
	 */
	private static final CommonLogger METRICSLOGGER = new CommonLogger(
			Logger.getLogger("com.ibm.vmcontrol.rf.metrics.power.hmcivm"), //$NON-NLS-1$
			"PowerMetrics"); //$NON-NLS-1$

	/**
	 * TimeDeltaLogger keys; each timed method resets its key on entry and cleans it on every
	 * normal exit, but only when that key is enabled.
	 */
	public static final String TIME_DELTA_LOGGER_GETMETRICDATA = "com.ibm.vmcontrol.rf.metrics.power.hmcivm.getMetricData";
	public static final String TIME_DELTA_LOGGER_GETSUPPORTEDMETRICS = "com.ibm.vmcontrol.rf.metrics.power.hmcivm.getSupportedMetrics";
	public static final String TIME_DELTA_LOGGER_ISCOMPATIBLETARGET = CLASSNAME
			+ ".isCompatibleTarget"; //$NON-NLS-1$

	/**
	 * Maps "OID_GUID" to the result of Utils.isPower for the resolved endpoint; the GUID in the
	 * key makes a reused OID with a new GUID get checked again. In this class entries are only
	 * added, never removed, and Hashtable synchronizes each access across threads.
	 */
	private static Hashtable<String, Boolean> isPowerDeviceIDCache = new Hashtable<String, Boolean>();

    /**
     * Parameter names matched case-insensitively against Property names in the command 100 and 101
     * handlers.
     */
    private static final String TIMEOUT = "TimeOut";
	private static final String OPTICALPATH = "OpticalPath";
	private static final String OPTICALFILENAME = "OpticalFileName";
	private static final String OPTICALFILECONTENTS = "OpticalFileContents";
	private static final String ISVIOSNEXTGEN = "IsVIOSNextgen";
	private static final String ISREMOTERESTART = "IsRemoteRestart";
	private static final String OPTICALTIMEOUT = "OpticalTimeOut";

	/**
	 * POWEROPERATION names the parameter; the constants after it up to OSSHUTDOWN are the
	 * operation values it may hold, compared without case.
	 */
	private static final String POWEROPERATION = "PowerOperation";
    private static final String BOOTOPENFIRMWARE = "bootopenfirmware";
    private static final String BOOTNORMAL = "bootnormal";
    private static final String BOOTNORMALWITHKEYLOCKANDIPLTYPE = "bootnormalwithkeylockandipltype";
    private static final String SHUTDOWN = "shutdown";
    private static final String SHUTDOWN_IMMED = "shutdown_immediate";
    private static final String OSSHUTDOWN = "osshutdown";
    /**
     * Operation value accepted only by the command 100 power-state query, where it needs both
     * TimeOut and DesiredState.
     */
    private static final String WAITFORSTATE = "waitforstate";
    private static final String DESIREDSTATE = "DesiredState";
    private static final String REACHEDSTATE = "ReachedState";
    private static final String KEYLOCKPOSITION = "KeylockPosition";
    /**
     * Parameter name, not an operation value; its Boolean is passed to the boot operations of
     * command 101.
     */
    private static final String IGNORERRDEVFAILURE="ignorerrdevupdatefailure";
    private static final String IPLTYPE = "IPLType";
	
	/**
	 * Message ID passed to LogUtils.pMsgE for every missing or invalid parameter error in
	 * runCommand.
	 */
	private static final String ERROR_087 = "087";//$NON-NLS-1$
	private static final String CALLER_PASSED_OID_MSG = "Caller passed in OID ";
	private static final String PROP_IS_0_MSG = "Property is {0}";	
	/**
	 * Appended directly after the version string in the pool "not supported" log lines, with no
	 * separator.
	 */
	private static final String PLEASE_UPDATE_MSG = "Please update platform manager to HMC 7.3.4.0 SP2 (or later) or IVM 2.1.2.0 (or greater).";
	private static final String DEVICE = "Device ";
	/**
	 * Message IDs used by getServerOID: 001 when the OID does not resolve, 005 when an
	 * OperatingSystem has no single runsOn Server.
	 */
	private static final String ERROR_005 = "005";//$NON-NLS-1$
	private static final String ERROR_001 = "001";//$NON-NLS-1$
	private static final String TARGET_NOT_FOUND_MSG = "Target MEP not found, oid= "; //$NON-NLS-1$
	private static final String RUN_INVENTORY = "). Try running extended inventory on this host.";
	/**
	 * Used both as the start of the warning text and as the key suffix in warningMessageHash, so
	 * repeated sample-rate failures for one host share one key.
	 */
	private static final String UNABLE_TO_RETRIEVE_SAMPLE_RATE = "Unable to retrieve metrics sample rate for host (OID:";
	private static final String MSGTEXT_UNAVAILABLE = "Message text for this message ID is not available.";
	
	/**
	 * Provides the ID (root class of the extension).
	 */
	@SuppressWarnings("unchecked")
	public String getId() {
		// Returns the fully qualified class name; the entry log is written only at FINER.
		if (LOGGER.isLoggable(Level.FINER)) {
			LOGGER.entering(CLASSNAME, "getId"); //$NON-NLS-1$
		}
		return CLASSNAME;
	}

	/**
	 * Returns the standard metrics applicable to the type of resource (host, lpar, pool, physical port), excluding metrics not supported by the running version of the platform manager
	 * @param deviceID Target OID
	 * @param availableMetrics List of metrics applicable to the type of resource
	 * @param locale Locale
	 * @return List of metrics available for the resource
	 */
	@Override
	public List<String> getSupportedMetrics(long deviceID,
			List<String> availableMetrics, Locale locale) throws VSMException {
		// METHODNAME is declared but the log calls below pass the literal method name.
		final String METHODNAME = "getSupportedMetrics";
		if (METRICSLOGGER.isLoggable(Level.FINER)) {
			METRICSLOGGER.entering(CLASSNAME, "getSupportedMetrics",
					new Object[] { deviceID, availableMetrics, locale });
		}

		if (TimeDeltaLogger
				.isEnabled(TIME_DELTA_LOGGER_GETSUPPORTEDMETRICS)) {
			TimeDeltaLogger.reset(TIME_DELTA_LOGGER_GETSUPPORTEDMETRICS);
			TimeDeltaLogger
					.log(TIME_DELTA_LOGGER_GETSUPPORTEDMETRICS,
							"Entering PowerVirtualUtilitiesExtension.getSupportedMetrics() : "
									+ deviceID);
		}

		// Resolves an OperatingSystem OID to its Server OID, because MCCache entries are looked up
		// by that server OID.
		long serverOID = getServerOID(deviceID);
		LogUtils.setLocale(locale);
		IManageableComponent targetMC = null;
		IManageableEndpoint platformManagerMEP = null;
		IManageableEndpoint hostMEP = null;
		String platformManagerVersion = null;
		boolean isHMC = false;
		boolean isSupHMCIVM = false;
		boolean isHMC7330 = false;
		boolean isHMC7342 = false;
		boolean isHMC7730 = false;
		boolean isIVM212 = false;
		String metricsSampleRate = null;
		boolean dedicatedProcMode = false;
		try {
			// Reads the entry that isCompatibleTarget created for this OID; everything after the
			// if block also reads this entry.
			MCCache targetMCCache = MCCacheUtils.getCachedTargetMC(serverOID);
			if (targetMCCache != null) {
				targetMC = Utils.getTargetMC(targetMCCache.getTargetOID(), true);
				platformManagerMEP = MEUtils.getTargetMEP(targetMCCache.getPlatformManagerOID());
				// Fills the entry from the platform manager when the version is unknown or the
				// type is still -1, and keeps the returned entry.
				if (targetMCCache.getPlatformVersion() == null
						|| targetMCCache.getType() == -1) {
					targetMCCache = MCCacheUtils.fillMCCache(targetMC, platformManagerMEP, targetMCCache, false);
				}
				platformManagerVersion = targetMCCache.getPlatformVersion();
				isHMC = targetMCCache.isHMC();
				// Each flag is true when the version meets the minimum given, as the comments
				// below treat them. The HMC flags are forced false for an IVM and isIVM212 is
				// forced false for an HMC, so later tests such as isHMC && isHMC7342 || !isHMC &&
				// isIVM212 pick the right minimum for each manager kind.
				isSupHMCIVM = Utils.isSupportedVersion(platformManagerVersion, isHMC);
				isHMC7330 = isHMC && Utils.isSupportedVersion(platformManagerVersion, "V7R3.3.0", isHMC);
				isHMC7342 = isHMC && Utils.isSupportedVersion(platformManagerVersion, "V7R3.4.0M2", isHMC);
				isHMC7730 = isHMC && Utils.isSupportedVersion(platformManagerVersion, "V7R7.3.0", isHMC);
				isIVM212 = !isHMC && Utils.isSupportedVersion(platformManagerVersion, "2.1.2.0", isHMC);
				// If the platform manager type and/or version is not supported, no metrics are returned.
				if (!isSupHMCIVM) {
					// The warning is written only when WARNING is loggable; the list is cleared
					// either way.
					if (METRICSLOGGER.isLoggable(Level.WARNING)) {
						METRICSLOGGER.getJavaLogger().log(Level.WARNING, "PlatformManager type and/or version is not supported.", 
								new Object[] { platformManagerMEP.getObjectID(), platformManagerVersion });
						METRICSLOGGER.logMessage("PlatformManager type and/or version is not supported.", deviceID, Level.WARNING, new Object[] { platformManagerMEP });
					}
					// Clears the caller's list in place and returns that same empty list; nothing
					// is cached, so the next call checks again.
					availableMetrics.clear();
					
					if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER_GETSUPPORTEDMETRICS)) {
						TimeDeltaLogger
								.log(TIME_DELTA_LOGGER_GETSUPPORTEDMETRICS,
										"Exiting PowerVirtualUtilitiesExtension.getSupportedMetrics() : "
												+ deviceID);
						TimeDeltaLogger.clean(TIME_DELTA_LOGGER_GETSUPPORTEDMETRICS);
					}
					if (METRICSLOGGER.isLoggable(Level.FINER)) {
						METRICSLOGGER.exiting(CLASSNAME, "getSupportedMetrics",
								new Object[] { deviceID });
					}
					return availableMetrics;
				}
			}

			// first determine if we have already computed supported metrics
			if (targetMCCache.getSupportedMetrics() != null) {
				if (TimeDeltaLogger
						.isEnabled(TIME_DELTA_LOGGER_GETSUPPORTEDMETRICS)) {
					TimeDeltaLogger
							.log(TIME_DELTA_LOGGER_GETSUPPORTEDMETRICS,
									"Exiting PowerVirtualUtilitiesExtension.getSupportedMetrics() Returning cached values: "
											+ deviceID);
					TimeDeltaLogger.clean(TIME_DELTA_LOGGER_GETSUPPORTEDMETRICS);
				}
				if (METRICSLOGGER.isLoggable(Level.FINER)) {
					METRICSLOGGER.exiting(CLASSNAME, "getSupportedMetrics",
							new Object[] { availableMetrics.toArray() });
				}
				return targetMCCache.getSupportedMetrics();
			}
			
			// Need to do some work here to figure out what we actually have...
			availableMetrics.clear();
			// Type codes are set by isCompatibleTarget: 2 host, 3 LPAR, 4 processor pool, 5 memory
			// pool, 6 physical port; anything else goes to default.
			switch (targetMCCache.getType()) {
			case 2: // host
				if (METRICSLOGGER.isLoggable(Level.FINE)) {
					METRICSLOGGER.logMessage("Target type is Host.", deviceID, Level.FINE, new Object[] {targetMC});
				}

				// Add the ones that are supported (except selective ones that
				// do depend on the environment/platform manager version)
				for(VSMMetricsEnum metric: VSMMetricsEnum.values()) {
					if(metric.isTgtTypeSupported("Host") == true) {
						availableMetrics.add(metric.getName());
					}
				}
				
				
				// remove metrics that we do not support on host
				availableMetrics.remove(VSMMetricsEnum.CPU_TIME.getName());
				availableMetrics.remove(VSMMetricsEnum.CPU_USED.getName());
				availableMetrics.remove(VSMMetricsEnum.CPU_READY.getName());
				availableMetrics.remove(VSMMetricsEnum.CPU_ESTIMATED_DEMAND.getName());
				availableMetrics.remove(VSMMetricsEnum.MEMORY_PAGE_FAULTS.getName());

				
				// The sample rate is asked for only when the host MEP resolves; a null rate, from
				// a missing host or a failed lookup, leaves the utilization metrics in place.
				hostMEP = MEUtils.getTargetMEP(targetMCCache.getHostOID());
				metricsSampleRate = (hostMEP != null) ? 
						getMetricsSampleRate(deviceID, platformManagerMEP, hostMEP) : null; 

				// a sample rate of 0 means utilization data collection is disabled on the host
				if ("0".equalsIgnoreCase(metricsSampleRate)) { //$NON-NLS-1$
					availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION.getName());
					availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION_UNITS.getName());
					
					// Warns only when the cached rate was not already "0", so the warning appears
					// once per cache entry, not on every call that finds collection disabled.
					if(!"0".equalsIgnoreCase(targetMCCache.getMetricsSampleRate())) { //$NON-NLS-1$
						METRICSLOGGER.getJavaLogger().log(Level.WARNING, new StringBuilder()
								.append("Utilization metrics are unavailable for this host (OID = ").append(serverOID).append(").  ") 
								.append("To view metrics for this host, you must enable data utilization for this host ")
								.append("and recollect inventory on it.").toString()); 
						METRICSLOGGER.logMessage("Utilization metrics are unavailable.", deviceID, Level.WARNING, //$NON-NLS-1$
								new Object[] {"Recovery: To view metrics for this host, you must enable data utilization for it and recollect inventory it.", //$NON-NLS-1$
								platformManagerMEP, hostMEP});
					}

					// The rate is written to the cache only when it is "0"; other values leave the
					// cached rate unchanged.
					targetMCCache.setMetricsSampleRate(metricsSampleRate);
				}
				
				// Is HMC version older than 7.3.3.0?
				if (!isHMC7330 && isHMC) {
					availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION.getName());
					availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION_UNITS.getName());
					availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION_CAPPEDUNITS.getName());
					availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION_UNCAPPEDUNITS.getName());
					if (METRICSLOGGER.isLoggable(Level.FINE)) {
						METRICSLOGGER.logp(Level.FINE, CLASSNAME, "getSupportedMetrics", //$NON-NLS-1$
								"CPU Utilization % and CPU Utilization Units are only available on HMC version 7.3.3.0 or greater.");
				}

				} else {
					// Is any LPAR running in Dedicated Proc Mode, which will affect supported metrics?
					ResourceReference[] lpars = Utils.getLparsOffHost((IManageableEndpoint) targetMC, true);
					
					for (int i = 0; i < lpars.length; i++) {
						// The first LPAR found in dedicated mode on an HMC older than V7R7.3.0
						// removes the CPU utilization metrics for the whole host and ends the
						// loop.
						MCCache lparMCCache = MCCacheUtils.getCachedTargetMC(lpars[i].getInternalId()); 
						dedicatedProcMode = !lparMCCache.isProcSharedMode();
						if (dedicatedProcMode && !isHMC7730) {
							// CPU Utilization metrics are not supported for dedicated proc mode LPARs
							// unless the HMC version is 7.7.3.0 or greater.
							availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION.getName());
							availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION_UNITS.getName());
							availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION_CAPPEDUNITS.getName());
							availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION_UNCAPPEDUNITS.getName());
							
							if (METRICSLOGGER.isLoggable(Level.FINE)) {
								METRICSLOGGER.logMessage("An LPAR on this Host is configured to run in dedicated processor mode.", 
										deviceID,
										Level.FINE,
										new Object[] {
										"Detail: HMC version 7.7.3.0 or greater is required in order to " +
										"obtain CPU Utilization %, CPU Utilization Units and Entitled Processing Units for LPAR running in dedicated processor mode.",
										platformManagerMEP, targetMC});
					}
							break;
						}
					}
				}
				
				if (isHMC && isHMC7342 || !isHMC && isIVM212) {
					targetMCCache.setSharedMemModeCapable(Utils.isHostAMSEnabled((IManageableEndpoint)targetMC));
				}
				
				break;
				
			// The LPAR case starts from the "VirtualServer" metrics and removes more of them than
			// the host case does.
			case 3: // lpar
				if (METRICSLOGGER.isLoggable(Level.FINE)) {
					METRICSLOGGER.logMessage("Target type is LPAR.", deviceID, Level.FINE, new Object[] {targetMC});
				}
				
				// Add in all the supported ones... and exclude the ones that do not make sense
				//
				for(VSMMetricsEnum metric: VSMMetricsEnum.values()) {
					if(metric.isTgtTypeSupported("VirtualServer") == true) {
						availableMetrics.add(metric.getName());
					}
				}


				// 
				// Now review for changes needed based on environmental factors
				//
				// remove metrics that we do not support on lpar
				availableMetrics.remove(VSMMetricsEnum.CPU_TIME.getName());
				availableMetrics.remove(VSMMetricsEnum.CPU_USED.getName());
				availableMetrics.remove(VSMMetricsEnum.CPU_READY.getName());
				availableMetrics.remove(VSMMetricsEnum.CPU_ESTIMATED_DEMAND.getName());

				
				// a sample rate of 0 means utilization data collection is disabled on the host
				hostMEP = MEUtils.getTargetMEP(targetMCCache.getHostOID());
				metricsSampleRate = (hostMEP != null) ? 
						getMetricsSampleRate(deviceID, platformManagerMEP, hostMEP) : null; 
				// With collection disabled on the host, the LPAR also loses the physical memory
				// and both I/O entitled memory metrics, besides the four CPU utilization metrics.
				if ("0".equalsIgnoreCase(metricsSampleRate)) { //$NON-NLS-1$
					availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION.getName());
					availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION_UNITS.getName());
					availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION_CAPPEDUNITS.getName());
					availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION_UNCAPPEDUNITS.getName());
					availableMetrics.remove(VSMMetricsEnum.PHYSICAL_MEMORY.getName());
					availableMetrics.remove(VSMMetricsEnum.IOENTITLED_MEMORY.getName());
					availableMetrics.remove(VSMMetricsEnum.MAPPED_IOENTITLED_MEMORY.getName());

					
					// Same once-per-entry warning rule as the host case.
					if(!"0".equalsIgnoreCase(targetMCCache.getMetricsSampleRate())) { //$NON-NLS-1$
					METRICSLOGGER.getJavaLogger().log(Level.WARNING, "Utilization metrics are unavailable for virtual server (OID = "  //$NON-NLS-1$
							+ serverOID	+ ").  To view metrics for this virtual server, you must enable data utilization for host (OID = " + hostMEP.getObjectID() + ")" //$NON-NLS-1$
							+ " and recollect inventory on the host.");
						METRICSLOGGER.logMessage("Utilization metrics are unavailable.", deviceID, Level.WARNING, new Object[] {
								"Recovery: To view metrics for this virtual server, you must enable data utilization for it's host and recollect inventory on the host.",
											platformManagerMEP, hostMEP});
					}
					targetMCCache.setMetricsSampleRate(metricsSampleRate);
				}
				
				// Is HMC version older than 7.3.3.0?
				if (!isHMC7330 && isHMC) {
					availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION.getName());
					availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION_UNITS.getName());
					availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION_CAPPEDUNITS.getName());
					availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION_UNCAPPEDUNITS.getName());
					availableMetrics.remove(VSMMetricsEnum.ENTITLED_PROCESSING_UNITS.getName());
					if (METRICSLOGGER.isLoggable(Level.FINE)) {
						METRICSLOGGER.logMessage("HMC version is not 7.3.3.0 or greater.", deviceID, Level.FINE,
								new Object[] { "Detail: CPU Utilization %, CPU Utilization Units and Entitled Processing Units are only available with HMC version 7.3.3.0 or greater.", //$NON-NLS-1$
								platformManagerMEP });
					}
				}
				
				// Is it running in Dedicated Proc Mode, which will affect supported metrics?
				dedicatedProcMode = !targetMCCache.isProcSharedMode();
				if (dedicatedProcMode && !isHMC7730) {
					// CPU Utilization %, CPU Utilization Units, Capped Units, Uncapped Units and Entitled Processing Units are not supported for dedicated proc mode LPARs
					// unless the HMC version is 7.7.3.0 or greater.
					availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION.getName());
					availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION_UNITS.getName());
					availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION_CAPPEDUNITS.getName());
					availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION_UNCAPPEDUNITS.getName());
					availableMetrics.remove(VSMMetricsEnum.ENTITLED_PROCESSING_UNITS.getName());
					// processor allocation and physical memory are not provided for dedicated proc mode LPARs either
					availableMetrics.remove(VSMMetricsEnum.PROCESSOR_ALLOCATION.getName());
					availableMetrics.remove(VSMMetricsEnum.PHYSICAL_MEMORY.getName());														
					if (METRICSLOGGER.isLoggable(Level.FINE)) {
						METRICSLOGGER.logMessage("LPAR is configured to run in dedicated processor mode.", deviceID, Level.FINE,
								new Object[] {
								"Detail: HMC version 7.7.3.0 or greater is required in order to " +
								"obtain CPU Utilization %, CPU Utilization Units and Entitled Processing Units for LPAR running in dedicated processor mode.",
								platformManagerMEP, targetMC});
					}
				}
				
				
				
				// The AMS metrics are kept only when the manager version qualifies and the LPAR's
				// cached shared memory mode is TRUE. FALSE keeps the LPAR marked capable but
				// removes the metrics; null marks it not capable and removes them.
				if (isHMC && isHMC7342 || !isHMC && isIVM212) {
					// A null shared memory mode means the LPAR is not AMS capable
					Boolean isMemSharedMode = targetMCCache.getMemSharedMode();
					if (isMemSharedMode != null) {
						targetMCCache.setSharedMemModeCapable(true);
						// if not in shared mode, remove AMS metrics
						if (!isMemSharedMode) {
							availableMetrics.remove(VSMMetricsEnum.IOENTITLED_MEMORY.getName());
							availableMetrics.remove(VSMMetricsEnum.MAPPED_IOENTITLED_MEMORY.getName());
						}
						if (METRICSLOGGER.isLoggable(Level.FINE)) {
							// The mode is joined to the message text with no space after the
							// colon.
							METRICSLOGGER.logMessage("LPAR is shared memory mode capable.  Shared memory mode:"+isMemSharedMode, 
									deviceID,
									Level.FINE,
									new Object[] {
									"Detail: Shared Memory Pool (AMS) metrics require that the LPAR be shared memory capable with shared memory enabled.",
									targetMC});
						}
					} else {
						targetMCCache.setSharedMemModeCapable(false);

						availableMetrics.remove(VSMMetricsEnum.IOENTITLED_MEMORY.getName());
						availableMetrics.remove(VSMMetricsEnum.MAPPED_IOENTITLED_MEMORY.getName());
						if (METRICSLOGGER.isLoggable(Level.FINE)) {
							METRICSLOGGER.logMessage("LPAR is not shared memory mode capable.", deviceID, 
									Level.FINE,
									new Object[] {
									"Detail: Shared Memory Pool (AMS) metrics require that the LPAR be shared memory capable with shared memory enabled.",
									targetMC});
						}
					}
				} else {
					// AMS metrics require HMC 7.3.4.0 SP2 or IVM 2.1.2.0 or later
					availableMetrics.remove(VSMMetricsEnum.IOENTITLED_MEMORY.getName());
					availableMetrics.remove(VSMMetricsEnum.MAPPED_IOENTITLED_MEMORY.getName());
				}
																

				
				break;
				
			// Pools get metrics only from qualifying managers; otherwise the list stays empty and
			// that empty list is cached.
			case 4: // processor pool
				if (METRICSLOGGER.isLoggable(Level.FINE)) {
					METRICSLOGGER.logMessage("Target type is Processor Pool.", deviceID, Level.FINE, new Object[] {targetMC});
				}
				if (isHMC && isHMC7342 || !isHMC && isIVM212) { // supported from HMC 7.3.4.0 SP2 and IVM 2.1.2.0
					
					for(VSMMetricsEnum metric: VSMMetricsEnum.values()) {
						if(metric.isTgtTypeSupported("ProcessorPool") == true) {
							availableMetrics.add(metric.getName());
						}
					}

					// The sample-rate check is skipped when the enum lists no metrics for this
					// pool type.
					if (!availableMetrics.isEmpty()) {
						// a sample rate of 0 means utilization data collection is disabled on the host
						hostMEP = MEUtils.getTargetMEP(targetMCCache.getHostOID());
						metricsSampleRate = (hostMEP != null) ? 
								getMetricsSampleRate(deviceID, platformManagerMEP, hostMEP) : null; 
						if ("0".equalsIgnoreCase(metricsSampleRate)) { //$NON-NLS-1$
							availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION.getName());
							availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION_UNITS.getName());
							
							if(!"0".equalsIgnoreCase(targetMCCache.getMetricsSampleRate())) { //$NON-NLS-1$
								METRICSLOGGER.getJavaLogger().log(Level.WARNING, 
										"Utilization metrics are unavailable for shared processor pools on host (OID = " + serverOID + ").  " +
										"To view metrics for shared processor pools on this host, you must enable data utilization for this host and recollect inventory on it."); //$NON-NLS-1$
								METRICSLOGGER.logMessage("Utilization metrics are unavailable.", deviceID, Level.WARNING, new Object[] { //$NON-NLS-1$
										"Recovery: To view metrics for shared processor pools on this host, you must enable data utilization for this host and recollect inventory it.",	//$NON-NLS-1$
										platformManagerMEP, hostMEP});
							}
							targetMCCache.setMetricsSampleRate(metricsSampleRate);
						}						
					}
				} else {
					if (METRICSLOGGER.isLoggable(Level.FINE)) {
						METRICSLOGGER.logp(Level.FINE, CLASSNAME, "getSupportedMetrics", //$NON-NLS-1$
								"Processor pool metrics are not supported in IBM Systems Director for platform manager version " + platformManagerVersion + PLEASE_UPDATE_MSG);
					}
				}
				break;
				
			// Memory pools apply the same version gate as processor pools; with collection
			// disabled all six memory metrics go.
			case 5: // memory pool
				if (METRICSLOGGER.isLoggable(Level.FINE)) {
					METRICSLOGGER.logMessage("Target type is Memory Pool.", deviceID, Level.FINE, new Object[] {targetMC});
				}
				if (isHMC && isHMC7342 || !isHMC && isIVM212) { // supported from HMC 7.3.4.0 SP2 and IVM 2.1.2.0
					
					for(VSMMetricsEnum metric: VSMMetricsEnum.values()) {
						if(metric.isTgtTypeSupported("MemoryPool") == true) {
							availableMetrics.add(metric.getName());
						}
					}

					if (!availableMetrics.isEmpty()) {
						hostMEP = MEUtils.getTargetMEP(targetMCCache.getHostOID());
						metricsSampleRate = (hostMEP != null) ? 
								getMetricsSampleRate(deviceID, platformManagerMEP, hostMEP) : null; 
						if ("0".equalsIgnoreCase(metricsSampleRate)) { //$NON-NLS-1$
							availableMetrics.remove(VSMMetricsEnum.PHYSICAL_MEMORY.getName());
							availableMetrics.remove(VSMMetricsEnum.IOENTITLED_MEMORY.getName());
							availableMetrics.remove(VSMMetricsEnum.MAPPED_IOENTITLED_MEMORY.getName());
							availableMetrics.remove(VSMMetricsEnum.MEMORY_PAGE_FAULTS.getName());
							availableMetrics.remove(VSMMetricsEnum.MEMORY_PAGE_IN_DELAY.getName());
							availableMetrics.remove(VSMMetricsEnum.MEMORY_OVERCOMMITMENT.getName());
		
							
							if(!"0".equalsIgnoreCase(targetMCCache.getMetricsSampleRate())) { //$NON-NLS-1$
								METRICSLOGGER.getJavaLogger().log(Level.WARNING, "Utilization metrics are unavailable for shared memory pools on host (OID = " + serverOID + ").  " +
										"To view metrics for shared memory pools on this host, you must enable data utilization for this host and recollect inventory on it."); //$NON-NLS-1$
								METRICSLOGGER.logMessage("Utilization metrics are unavailable.", deviceID, Level.WARNING, new Object[] { //$NON-NLS-1$
										"Recovery: To view metrics for shared memory pools on this host, you must enable data utilization for this host and recollect inventory it.",	//$NON-NLS-1$
										platformManagerMEP, hostMEP});
							}
							targetMCCache.setMetricsSampleRate(metricsSampleRate);
						}
					}
				} else {
					if (METRICSLOGGER.isLoggable(Level.FINE)) {
						METRICSLOGGER.logp(Level.FINE, CLASSNAME, "getSupportedMetrics", //$NON-NLS-1$
								"Memory pool metrics are not supported in IBM Systems Director for platform manager version " + platformManagerVersion + PLEASE_UPDATE_MSG);
					}
				}
				break;
				
			// Physical ports keep every "PhysicalPort" metric from the enum; no version or
			// sample-rate filter is applied.
			case 6: // physical port
				if (METRICSLOGGER.isLoggable(Level.FINE)) {
					METRICSLOGGER.logMessage("Target type is Physical Port.", deviceID, Level.FINE, new Object[] {targetMC}); 
				}
				for(VSMMetricsEnum metric: VSMMetricsEnum.values()) {		
					if(metric.isTgtTypeSupported("PhysicalPort") == true) {
						availableMetrics.add(metric.getName());
					}
				}
				if (!availableMetrics.isEmpty()) {
					hostMEP = MEUtils.getTargetMEP(targetMCCache.getHostOID());
				}
				break;
			// Unknown types return the empty list without caching it, so a later call checks again
			// once the type is known.
			default:
				if (METRICSLOGGER.isLoggable(Level.FINE)) {
					METRICSLOGGER.logMessage("Metrics not available for unknown target type.", deviceID, Level.FINE, new Object[] {targetMC});
				}
				if (TimeDeltaLogger
						.isEnabled(TIME_DELTA_LOGGER_GETSUPPORTEDMETRICS)) {
					TimeDeltaLogger
							.log(TIME_DELTA_LOGGER_GETSUPPORTEDMETRICS,
									"Exiting PowerVirtualUtilitiesExtension.getSupportedMetrics() : "
											+ deviceID);
					TimeDeltaLogger.clean(TIME_DELTA_LOGGER_GETSUPPORTEDMETRICS);
				}
				if (METRICSLOGGER.isLoggable(Level.FINER)) {
					METRICSLOGGER.exiting(CLASSNAME, "getSupportedMetrics",
							new Object[] { deviceID, availableMetrics });
				}
				return availableMetrics;
			}
			
			// cache the computed list
			targetMCCache.setSupportedMetrics(availableMetrics);
		} catch (Exception ex) {
			// Any failure, including one from the cache fill or the sample-rate lookup, is turned
			// into a VSMException with RC -1; an existing VSMException keeps its message but its
			// RC is overwritten.
			VSMException vsmex = null;
			if (!(ex instanceof VSMException)) {
				vsmex = new VSMException(ex);
			} else {
				vsmex = (VSMException) ex;
			}
			vsmex.setRC(-1);
			throw vsmex;
		}
		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER_GETSUPPORTEDMETRICS)) {
			TimeDeltaLogger
					.log(TIME_DELTA_LOGGER_GETSUPPORTEDMETRICS,
							"Exiting PowerVirtualUtilitiesExtension.getSupportedMetrics() : "
									+ deviceID);
			TimeDeltaLogger.clean(TIME_DELTA_LOGGER_GETSUPPORTEDMETRICS);
		}
		if (METRICSLOGGER.isLoggable(Level.FINER)) {
			METRICSLOGGER.exiting(CLASSNAME, "getSupportedMetrics", new Object[] {availableMetrics.toArray()});
		}
		return availableMetrics;
	}

	/**
	 * Records which "OID + message key" pairs have already been warned. Each key is stored as its
	 * own value, so ConcurrentHashMap.contains, which checks values, works here as a key test.
	 * Example: host 1234 with UNABLE_TO_RETRIEVE_SAMPLE_RATE gives the key "1234Unable to retrieve
	 * metrics sample rate for host (OID:".
	 */
	private static ConcurrentHashMap<String, String> warningMessageHash = new ConcurrentHashMap<String, String>();

	/**
	 * First failure for a given OID and key logs at WARNING and records the key; repeats log only
	 * at FINEST until isLogWarningSuccessNeeded clears the key.
	 */
	private void logWarningError(final String methodName, long objectID, String msgKey, String msg) {
		if (warningMessageHash.contains(objectID+msgKey)) {
			METRICSLOGGER.finest(methodName + " : " + msg);
		} else {
			warningMessageHash.put(objectID+msgKey, objectID+msgKey);
			METRICSLOGGER.warning(methodName + " : " + msg);
		}
	}

	/**
	 * Returns true exactly once after a recorded failure and removes the key, so the "now
	 * retrieved" warning is logged once per recovery and a later failure warns again.
	 */
	private boolean isLogWarningSuccessNeeded(long objectID, String msgKey) {
		if (warningMessageHash.contains(objectID+msgKey)) {
			warningMessageHash.remove(objectID+msgKey); 
			return true;
		}
		return false;
	}

	/**
	 * Returns the host's metricsSampleRate capability as a string, "0" when collection is
	 * disabled, or null when the lookup throws VSMException.
	 */
	private String getMetricsSampleRate(long deviceID, IManageableEndpoint platformManagerMEP, IManageableEndpoint hostMEP) {
		final String METHODNAME = "getMetricsSampleRate";
		String metricsSampleRate = null;
		// the host's utilization data collection rate, "0" when disabled
		try {
			metricsSampleRate = ResourceUtils.getHostCapabilityValue(hostMEP, "metricsSampleRate");
			// Passes each rate it reads to Utils so the metric refresh interval follows the host's
			// setting.
			Utils.updateMetricRefreshIntervalUtilization(metricsSampleRate);
			// A success after earlier failures logs one recovery warning and resets the
			// suppression.
			if (isLogWarningSuccessNeeded(hostMEP.getObjectID(), UNABLE_TO_RETRIEVE_SAMPLE_RATE)) {
				METRICSLOGGER.warning("Metrics sample rate for host (OID:" + hostMEP.getObjectID() + " has now been retreived).");
			}

			if (METRICSLOGGER.isLogging(Level.FINE)) {
				METRICSLOGGER.logMessage("Host utilization data collection rate is: " + metricsSampleRate + " seconds.", deviceID, Level.FINE, new Object[] { platformManagerMEP, hostMEP });
			}
		} catch (VSMException ex) {
			// Lookup failures are reported through logWarningError and swallowed, so callers see
			// null and keep the utilization metrics.
			logWarningError(METHODNAME, hostMEP.getObjectID(), UNABLE_TO_RETRIEVE_SAMPLE_RATE, 
					UNABLE_TO_RETRIEVE_SAMPLE_RATE + hostMEP.getObjectID() + RUN_INVENTORY);
		}
		return metricsSampleRate;
	}
	
	/**
	 * Obtain metric data for a specific target from the metric value cache
	 */
	@Override
	public Property getMetricData(long deviceID, String metricName,
			int expectedDataType, boolean stopMonitoring, Locale locale)
			throws VSMException {
		final String METHODNAME = "getMetricData";
		if (METRICSLOGGER.isLoggable(Level.FINER)) {
			METRICSLOGGER
					.entering(CLASSNAME, "getMetricData", new Object[] {
							deviceID, metricName, expectedDataType,
							stopMonitoring, locale });
		}
		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER_GETMETRICDATA)) {
			TimeDeltaLogger.reset(TIME_DELTA_LOGGER_GETMETRICDATA);
			TimeDeltaLogger.log(TIME_DELTA_LOGGER_GETMETRICDATA,
					"Entering PowerVirtualUtilitiesExtension.getMetricData() : " + deviceID + " : " + metricName);
		}

		// Resolves the OID the same way as getSupportedMetrics, so both read the same MCCache
		// entry.
		long serverOID = getServerOID(deviceID);
		LogUtils.setLocale(locale);

		// The result Property is named after the metric and typed as the caller expects; only its
		// value is set below.
		final Property metricDataProp = new Property(metricName, expectedDataType);
		MCCache targetMCCache = null;
		IManageableComponent targetMC = null;
		int targetMCType = -1;
		IManageableEndpoint platformManagerMEP = null;
		String platformManagerVersion = null;
		boolean isHMC = false;
		String targetMCName = null;
		try {
			targetMCCache = MCCacheUtils.getCachedTargetMC(serverOID);
			// unknownMetricError always throws, so a missing cache entry ends the call here with
			// message DNZVMP761E and a null resource name.
			if (targetMCCache == null) {
				if (METRICSLOGGER.isLoggable(Level.FINER)) {
				METRICSLOGGER.exiting(CLASSNAME, "getMetricData");
				}
				unknownMetricError(targetMCName);
			}

			targetMC = Utils.getTargetMC(targetMCCache.getTargetOID(), true);
			platformManagerMEP = MEUtils.getTargetMEP(targetMCCache.getPlatformManagerOID());
			// Same lazy fill as getSupportedMetrics; the name, type and version below are read
			// after the fill.
			if (targetMCCache.getPlatformVersion() == null || targetMCCache.getType() == -1) {
				targetMCCache = MCCacheUtils.fillMCCache(targetMC, platformManagerMEP, targetMCCache, false);
			}
			targetMCName = MEUtils.getMEName(targetMC); 
			targetMCType = targetMCCache.getType();
			platformManagerVersion = targetMCCache.getPlatformVersion();
			isHMC = targetMCCache.isHMC();
		} catch (Exception ex) {
			if (METRICSLOGGER.isLoggable(Level.FINER)) 
				METRICSLOGGER.exiting(CLASSNAME, METHODNAME, ex); 
			unknownMetricError(targetMCName);
		}

		String platformManagerName = MEUtils.getMEName(platformManagerMEP);

		// A stop request only drops the cached values for this metric and returns null; a failure
		// while dropping them throws DNZVMP765E with RC 1.
		if (stopMonitoring) {
			try {
				MetricValueCache.cleanCache(targetMCCache, metricName);
			} catch (Throwable t) {
				if (METRICSLOGGER.isLoggable(Level.FINER)) 
					METRICSLOGGER.exiting(CLASSNAME, METHODNAME, t);
				unknownMetricErrorOK(targetMCName);
			}
			
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER_GETMETRICDATA)) {
				TimeDeltaLogger.log(TIME_DELTA_LOGGER_GETMETRICDATA,
						"Exiting PowerVirtualUtilitiesExtension.getMetricData() : "
								+ deviceID + " : " + metricName);
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER_GETMETRICDATA);
			}
			if (METRICSLOGGER.isLoggable(Level.FINER)) 
				METRICSLOGGER.exiting(CLASSNAME, METHODNAME);
			return null;
		}

		// Logs the target kind at FINER using the same type codes as getSupportedMetrics.
		if (METRICSLOGGER.isLoggable(Level.FINER)) {
            switch (targetMCType) {
            case 2:
            	METRICSLOGGER.logp( Level.FINER, CLASSNAME, METHODNAME, DEVICE + targetMC + " is a host");
                break;
            case 3:
            	METRICSLOGGER.logp( Level.FINER, CLASSNAME, METHODNAME, DEVICE + targetMC + " is a lpar");
                break;
            case 4:
            	METRICSLOGGER.logp( Level.FINER, CLASSNAME, METHODNAME, DEVICE + targetMC + " is a processor pool");
                break;
            case 5:
            	METRICSLOGGER.logp( Level.FINER, CLASSNAME, METHODNAME, DEVICE + targetMC + " is a memory pool");
                break;
            case 6:
            	METRICSLOGGER.logp( Level.FINER, CLASSNAME, METHODNAME, DEVICE + targetMC + " is a physical port");
                break;
            default:
            	METRICSLOGGER.logp( Level.FINER, CLASSNAME, METHODNAME, DEVICE + targetMC + " is unknown");
            }

		}
		
		boolean isSupported = true;
		// Both flags are false when the version is null, so pools on a manager of unknown version
		// are refused.
		final boolean isHMC7342 = platformManagerVersion!=null && isHMC && Utils.isSupportedVersion(platformManagerVersion, "V7R3.4.0M2", isHMC);
		final boolean isIVM212 = platformManagerVersion!=null && !isHMC && Utils.isSupportedVersion(platformManagerVersion, "2.1.2.0", isHMC);		
		// Only pool targets (types 4 and 5) have a version gate here. When it fails,
		// unsupportedMetricForPlatformManager throws RC -10 and names the minimum version for that
		// manager kind.
		if (targetMCType == 4 || targetMCType == 5) {
			isSupported = (isHMC && isHMC7342) || (!isHMC && isIVM212);
			if (!isSupported) {
				if (METRICSLOGGER.isLoggable(Level.FINER)) 
					METRICSLOGGER.exiting(CLASSNAME, METHODNAME);
				if (isHMC){
					unsupportedMetricForPlatformManager(platformManagerName, "HMC V7R3.4.0M2");
				} else {
					unsupportedMetricForPlatformManager(platformManagerName, "IVM 2.1.2.0");
				}
			}
		}
		
		// The value comes from MetricValueCache for this entry and metric name.
		Object value = new Double(-1);
		if (isSupported) {
			value = MetricValueCache
				.get(targetMCCache, metricName);
		} else {
			unsupportedMetric(metricName);
		}
		
		// A value that does not fit the expected data type ends in DNZVMP761E.
		try {
			metricDataProp.setValueObject(value);
		} catch (Exception ex) {
			if (METRICSLOGGER.isLoggable(Level.FINER)) 
				METRICSLOGGER.exiting(CLASSNAME, METHODNAME, ex); 
			unknownMetricError(targetMCName);
		}

		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER_GETMETRICDATA)) {
			TimeDeltaLogger.log(TIME_DELTA_LOGGER_GETMETRICDATA,
					"Exiting PowerVirtualUtilitiesExtension.getMetricData() : "
							+ deviceID + " : " + metricName);
			TimeDeltaLogger.clean(TIME_DELTA_LOGGER_GETMETRICDATA);
		}

		if (METRICSLOGGER.isLoggable(Level.FINER)) {
			METRICSLOGGER.exiting(CLASSNAME, "getMetricData", new Object[] {
					deviceID, metricName, metricDataProp.getValue() });
		}

		return metricDataProp;
	}

	/**
	 * Determines whether the target is a Power resource handled by this extension, caching the result
	 */
	@Override
	public boolean isCompatibleTarget(long targetDeviceID, int commandID) {
		// Returns false on any exception, so a lookup failure means the target is treated as not
		// compatible.
		final String METHODNAME = "isCompatibleTarget"; //$NON-NLS-1$
		if (LOGGER.isLoggable(Level.FINER)) {
			LOGGER.entering(CLASSNAME, METHODNAME, new Object[] { targetDeviceID, commandID });
		}

		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER_ISCOMPATIBLETARGET)) {
			TimeDeltaLogger.reset(TIME_DELTA_LOGGER_ISCOMPATIBLETARGET);
			TimeDeltaLogger.log(TIME_DELTA_LOGGER_ISCOMPATIBLETARGET,
					"Entering PowerVirtualUtilitiesExtension.isCompatibleTarget() : " + targetDeviceID +" : "+commandID);
		}

		boolean result = false;
		try {
			Boolean isPowerDevice = null;
			String cacheKey = null;
			// Component lookup by OID; a null result leaves the cache key null and, further down,
			// the target endpoint null, so nothing is cached.
			IManageableComponent targetMC = Utils.getTargetMC(targetDeviceID, false);
			
			String targetDeviceGUID = null;
			if(null != targetMC) {
				targetDeviceGUID = targetMC.getGUID();
				// The key joins OID and GUID with "_", for example "5123_3F2A...".
				cacheKey = targetDeviceID+"_"+targetDeviceGUID; //$NON-NLS-1$
				isPowerDevice = isPowerDeviceIDCache.get(cacheKey);
			}
			
			// A cached answer skips classification and MCCache creation, so the MCCache entry is
			// built only on the first call for each key.
			if(null != isPowerDevice){
				    result = isPowerDevice;
					if (LOGGER.isLoggable(Level.FINEST)){
						LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "Found target device ID ("+targetDeviceID+") in cache with value ("+result+")."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
			}else{
				String resourceType = null;
				int targetDeviceType = -1; //to be set in the cache here
				
				IManageableEndpoint targetMEP = null;
				IManageableEndpoint platformMgrMEP = null;
				IManageableEndpoint hostMEP = null;
				
				boolean isPlatformManager = false;
				boolean isHost = false;
				boolean isLpar = false;
				
				// components that are not endpoints are resource pools or physical ports;
				// they are resolved to their host
				if ( ( null != targetMC ) && ! (targetMC instanceof IManageableEndpoint) ) {
					
					resourceType = targetMC.getResourceType();
					
					// A pool's ResourceType property gives its kind: 2 becomes target type 4
					// (processor pool) and 3 becomes 5 (memory pool). A missing property or any
					// other value leaves the type at -1.
					if ("ResourcePool".equals(resourceType)) {
						hostMEP = Utils.getPoolHost(targetMC);
						Property prop = targetMC.getProperty("ResourceType", Locale.ENGLISH);
						int poolType = -1;
						if (null != prop) {
							Integer propValue = (Integer)prop.getValueObject();
							poolType = ( null != propValue ) ? propValue.intValue() : -1 ;
						}
						if(poolType == 2)
							targetDeviceType = 4;
						
						else if (poolType == 3)
							targetDeviceType = 5;
						
					} else if("PhysicalPort".equals(resourceType)) {
						hostMEP = Utils.getPhyPortHost(targetMC);
						targetDeviceType = 6;
					}
					// From here on the host stands in for the pool or port, both for the isPower
					// test and for the cached result.
					targetMEP = hostMEP;
				} 
				else if((null != targetMC) && (targetMC instanceof IManageableEndpoint)) {
					targetMEP = (IManageableEndpoint)targetMC;
					
					isPlatformManager = MEUtils.isPlatformManager(targetMEP, false);
					if (!isPlatformManager) {
						if ( MEUtils.isHMCOrIVMManaged(targetMEP) ) {
							isHost = MEUtils.isHost(targetMEP, false);
							if (!isHost) {
								isLpar = MEUtils.isLPAR(targetMEP, false);
								if (isLpar) {
									targetDeviceType = 3;
									hostMEP = MEUtils.getHostMEP(targetMEP, false);
								}
							} else {
								targetDeviceType = 2;
								hostMEP = targetMEP;
							}
						} else {
							targetMEP = null;
						}
					} else {
						// this is a platform manager
						targetDeviceType = 1;
						platformMgrMEP = targetMEP; 
					}
				}

				// The isPower result is cached whenever a target endpoint was found, true or
				// false.
				if (null != targetMEP) {
					result = Utils.isPower(targetMEP);
					isPowerDeviceIDCache.put(cacheKey, result);
				}
				// For a Power target the platform manager is found through the host when it is not
				// the target itself. The MCCache entry created here is what the metric and command
				// paths later read by server OID.
				if(result) {
					if (null == platformMgrMEP && null != hostMEP) {
						platformMgrMEP = MEUtils.getPlatformManagerMEP(hostMEP, false);
					}
					// set values for cache here
					MCCacheUtils.createTargetMCCache4IsCompatibleTarget(
								targetDeviceID, targetMC, targetDeviceType, hostMEP, platformMgrMEP);
				}
			}
		} catch (Exception e) {
			// Any failure is logged at FINER and answered with false; a result cached before the
			// failure stays cached.
			if (LOGGER.isLoggable(Level.FINER)) {
				LOGGER.logp(Level.FINER, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
			}
			result = false;
		}
		
		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER_ISCOMPATIBLETARGET)) {
			TimeDeltaLogger
					.log(TIME_DELTA_LOGGER_ISCOMPATIBLETARGET,
							"Exiting PowerVirtualUtilitiesExtension.isCompatibleTarget() : "
									+ targetDeviceID +" : "+commandID);
			TimeDeltaLogger.clean(TIME_DELTA_LOGGER_ISCOMPATIBLETARGET);
		}

		if (LOGGER.isLoggable(Level.FINER)) {
			LOGGER.exiting(CLASSNAME, METHODNAME, result);
		}
		return result;
	}
	
	
	
	
	/**
	 * Main entry point for lifecycle commands
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Property> runCommand(int commandID, long deviceID,
			List<Property> params, IActivationContext context, Locale locale)
			throws VSMException {
		// Each case either returns its own list, or fills or replaces params and breaks to the
		// shared return at the end; an unknown command ID returns params unchanged.
		final String METHODNAME = "runCommand"; //$NON-NLS-1$

		if (LOGGER.isLoggable(Level.FINER)) {
			LOGGER.entering(CLASSNAME, METHODNAME);
		}
		LogUtils.setLocale(locale);
		
		int infoID; 	
		ModifyVSTaskHMC mTask = null;
		
		// Resolves the OID before the switch, so an unresolvable OID throws before any command
		// runs; some branches still use the raw deviceID.
		final long serverOID = getServerOID(deviceID); // this is the resolution point
		
		switch (commandID) {
		
			case 1: // modify resource
	
				// groupParamsByDeviceID returning null means the parameters belong to one virtual
				// server; a map means a host modify spread over several devices.
				try{
					// Parameters grouped by device ID are handled as a host modify,
					// otherwise as a single virtual server modify
					
					Map<String, List<Property>> deviceIDToParamsMap = 
						groupParamsByDeviceID(params);
					
					if ( deviceIDToParamsMap == null) {
						mTask = new ModifyVSTaskHMC();
						
						mTask.runCommand(commandID, serverOID, params, context);
					} else {
						ModifyHostTaskHMC hTask = new ModifyHostTaskHMC();

						hTask.runCommand(commandID, serverOID, deviceIDToParamsMap, params, context);
					}
					 
				} catch (Exception e) {
					throw new VSMException(LogUtils.getValidErrorMsg(e
							.getLocalizedMessage(),
							CLASSNAME, METHODNAME, e));
				}
				break;

			// validateField is not wrapped here, so its exceptions reach the caller unchanged.
			case 9: // validate field
				validateField(params, serverOID, context);
				break;

			case 11: // delete virtual server
				if (LOGGER.isLoggable(Level.FINEST))
					LOGGER.logp(Level.FINEST,CLASSNAME,METHODNAME,"command is DELETE_VS_WITH_OPTIONS");
				try{					
					LogUtils.setLocale(locale);
					
					// Look for the STORAGE_OPTION parameter; DELETE_ALL removes all storage

					String storageOption = ""; //$NON-NLS-1$
					// Only the first STORAGE_OPTION parameter, matched without case, is used.
					// Example: "delete_all" gives removeAllStorage true; a missing option leaves
					// "" and keeps the storage.
					for (final Property param : params) {
						if (LOGGER.isLoggable(Level.FINEST)){
							LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "param = "+param);
						}
						if (param.getName().equalsIgnoreCase("STORAGE_OPTION")) { //$NON-NLS-1$
							storageOption = param.getValue();
							break; // only the first one is used
						}
					}

					boolean removeAllStorage = false;
					if (storageOption != null) {
						removeAllStorage = storageOption.equalsIgnoreCase("DELETE_ALL"); //$NON-NLS-1$
					}
					
					// All failures, including ones from the delete task, are rethrown as a
					// VSMException built from the localized message.
					DeleteVSTask dtask = new DeleteVSTask();
					dtask.deleteVSWithStorageOption(serverOID, context, removeAllStorage);
				}
				catch(Exception e)
				{
					throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(),
							CLASSNAME, METHODNAME, e));
				}
				break;
				
			// Only infoID 1 (processor level) is handled; any other infoID falls through to break
			// and returns params unchanged.
			case 20: // virtual server get info
				try{
					IManageableComponent targetMC = null;
					IManageableEndpoint platformManagerMEP = null;
					boolean isHMC = false;
					boolean isSupported = false;
					boolean isHost = false;
					String platformManagerVersion = null;
					
					// Use the cache
					MCCache targetMCCache = MCCacheUtils.getCachedTargetMC(serverOID); 
					// A missing cache entry leaves isHost false and the version null, so infoID 1
					// answers "Unknown".
					if ( targetMCCache != null ) {
						targetMC = Utils.getTargetMC(targetMCCache.getTargetOID());
						platformManagerMEP = MEUtils.getTargetMEP(targetMCCache.getPlatformManagerOID());					
						if (targetMCCache.getPlatformVersion() == null || targetMCCache.getType() == -1) {
							targetMCCache = MCCacheUtils.fillMCCache(targetMC, platformManagerMEP, targetMCCache, false);
						}
						isHMC = targetMCCache.isHMC();
						platformManagerVersion = targetMCCache.getPlatformVersion();
						if (targetMCCache.getType() == 2) {
							isHost = true;
						}
					}
					
					// need platform manager version supported
					isSupported = Utils.isSupportedVersion(platformManagerVersion, isHMC);
					if (!isSupported && LOGGER.isLoggable(Level.FINE)) {
						LOGGER.logp(Level.FINE, CLASSNAME, METHODNAME, platformManagerVersion + " PlatformManager is not supported.");
					}
					
					
					
					// The first parameter must hold an Integer; any other type fails the cast and
					// is wrapped by the catch below.
					infoID = ((Integer) params.get(0).getValueObject()).intValue();					
					//Return processor level from HMC
					
					if (infoID == 1) {
										
						// Only supported hosts are asked for a processor level; everything else
						// gets a single "Unknown" property.
						if (!isHost || !isSupported) {
							List<Property> props = new ArrayList<Property>();
							props.add(new Property("Unknown"));
							if (!isHost && LOGGER.isLoggable(Level.FINE)) {
								LOGGER.logp(Level.FINE, CLASSNAME, METHODNAME, "Device id: " + deviceID + " is not a host." +
										"  Processor level request is only valid for hosts.");
							}
							return props;
						}
						boolean POWER5 = false, POWER6 = false, POWER7 = false;						
						
						// The level is queried once per cache entry through lssyscfg
						// lpar_proc_compat_modes and stored in the MCCache; later calls read the
						// stored value.
						if (targetMCCache.getProcessorLevel() == null) {					
							SSHAuthHandle authHandle = SSHAuthHandleCache.get(platformManagerMEP);
							String mtms = MEUtils.getMTMS(platformManagerMEP);
							LssyscfgCmdCaller cmdCaller = new LssyscfgCmdCaller(authHandle, mtms);
							
							List cmdResult = cmdCaller.getSystemInfo(new String[] {"lpar_proc_compat_modes"} );
							int exitValue = cmdCaller.getExitValue();
							
							String exitString = cmdResult.toString();
							if (LOGGER.isLoggable(Level.FINE)){
								LOGGER.logp(Level.FINE, CLASSNAME, METHODNAME, "Target device id: " + deviceID + " lssyscfg command call returned: " 
										+ exitString + " return code: " + exitValue);
							}
							// Only the first result row is read.
							if ( ( exitValue == 0 )  &&  ( cmdResult.size() != 0 ) ) {
								Hashtable attrValues = (Hashtable) cmdResult.get(0);

								String attrValue = null;

								// check to see if we received anything back
								if (attrValues != null) {
									attrValue = ((String) attrValues.get("lpar_proc_compat_modes"));
									if (LOGGER.isLoggable(Level.FINE))
										LOGGER.logp(Level.FINE, CLASSNAME, METHODNAME, "Returned value for 'lpar_proc_compat_modes' attribute: " + attrValue);
								}
								
								// Mapping: the literal text "null" gives POWER5; any other
								// non-null value containing "POWER7" gives POWER7; any other
								// non-null value gives POWER6; a missing attribute gives
								// "Unknown". Example: "default,POWER6,POWER6+" gives POWER6.
								if("null".equalsIgnoreCase(attrValue))
									POWER5 = true;
								
								if(POWER5 == false && null != attrValue)
								{
									if(attrValue.contains("POWER7"))
										POWER7 = true;
									else
										POWER6 = true;
								}
							} else {
								// A nonzero exit or empty output goes to handleCLIErrorRC; its
								// VSMException gets RC 1 and is then wrapped again by the outer
								// catch.
								try {
									Utils.handleCLIErrorRC(cmdCaller.toString(), cmdResult, 221L);
								} catch (VSMException ex) {
									ex.setRC(1);
									throw ex;
								}
							}
														
							if(POWER5)
								targetMCCache.setProcessorLevel("POWER5");
							else if(POWER6)
								targetMCCache.setProcessorLevel("POWER6");
							else if(POWER7)
								targetMCCache.setProcessorLevel("POWER7");
							else
								targetMCCache.setProcessorLevel("Unknown");
						}
						List<Property> props = new ArrayList<Property>();
						props.add(new Property(targetMCCache.getProcessorLevel()));
						if (LOGGER.isLoggable(Level.FINE))
							LOGGER.logp(Level.FINE, CLASSNAME, METHODNAME, "Processor level for device id " + deviceID + " is: " + targetMCCache.getProcessorLevel());
						
						return props;
													
					}
				}catch(Exception e)
				{
					throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(),
							CLASSNAME, METHODNAME, e));
				}
				break;
			// Builds an end-to-end storage table for the host given by the raw deviceID. actionID
			// 25 gives the VIOS perspective and 26 the client perspective. The table goes to a
			// singleton bean, not into the returned list, and params come back unchanged.
			case 25: // end-to-end storage view
				if (LOGGER.isLoggable(Level.FINER)){
					LOGGER.logp(Level.FINER, CLASSNAME, METHODNAME, "command is E2E_TABLE_VIEW"); //$NON-NLS-1$
				}
				try {
					ResourceCachingService rcs = Services.getRCS();

					// One ParameterTable is shared by both actions; only one of them fills it for
					// a given actionID.
					ParameterTable E2ETable = new ParameterTable(0, null, null, 0, 0);
					List<ParameterList> allE2ERows = new ArrayList<ParameterList>();
					int actionID = (Integer)params.get(0).getValueObject();
					
					IManageableEndpoint hostMEP = MEUtils.getTargetMEP(deviceID); //$NON-NLS-1$

					if (actionID == 25) {
						if (LOGGER.isLoggable(Level.FINER)){
							LOGGER.logp(Level.FINER, CLASSNAME, METHODNAME, "action is VIOS_VIEW"); //$NON-NLS-1$
						}
						List<ParameterTable.ColumnHeading> viosViewE2EHeadings = new ArrayList<ParameterTable.ColumnHeading>(); 
					
						// Headings are loaded by message key with English fallbacks; the VIOS view
						// puts the VIOS column first, the client view puts the client column
						// first.
						viosViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_VIOS_LABEL", null, "VIOS Server"),null,ParameterTable.ColumnType.TEXT));
						viosViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_CLIENT_SERVER_LABEL", null, "Client Server"),
								null,ParameterTable.ColumnType.TEXT));
						viosViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_VIOS_PORT_ADAPTER_LABEL", null, "VIOS Port Adapter"), null,ParameterTable.ColumnType.TEXT));
						viosViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_BACKING_DEVICE_LABEL", null, "Backing Device"), null,ParameterTable.ColumnType.TEXT));				
						viosViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_PYSICAL_ADAPTER_LABEL", null, "Physical Adapter"), null,ParameterTable.ColumnType.TEXT));
						viosViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_CLIENT_PORT_ADAPTER_LABEL", null, "Client Port Adapter"), null,ParameterTable.ColumnType.TEXT));
						viosViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_CLIENT_VOLUME_LABEL", null, "Client Volume"), null,ParameterTable.ColumnType.TEXT));
						viosViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_VIOS_STORAGE_POOL_LABEL", null, "VIOS Storage Pool"), null,ParameterTable.ColumnType.TEXT));
						viosViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_FC_SWITCH_LABEL", null, "FC Switch"), null,ParameterTable.ColumnType.TEXT));
						viosViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_SAN_VOLUME_LABEL", null, "SAN Volume"), null,ParameterTable.ColumnType.TEXT));
						viosViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_SAN_POOL_LABEL", null, "SAN Pool"), null,ParameterTable.ColumnType.TEXT));				
						viosViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_STORAGE_SUBSYSTEM_LABEL", null, "Storage Subsystem"), null,ParameterTable.ColumnType.TEXT));											
						
						List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
						
						// Adds one StorageMap per storage volume of each VIOS on the host and
						// collects that map's VIOS-perspective rows.
						for (IManageableEndpoint viosMEP : viosMEPs) {
							List<ResourceReference> SVs = ResourceUtils.getStorageVolumeRefsForVIOS(rcs, viosMEP);
							for (ResourceReference sv : SVs) {
								// A reference to the owning VIOS is built from its name, GUID and
								// resource type so StorageMap can link each volume to it.
								ResourceReference viosRef = new ResourceReference(MEUtils.getMEName(viosMEP),viosMEP.getGUID(),viosMEP.getResourceType());
								StorageMap svMap = new StorageMap(sv,viosRef);

								allE2ERows.addAll(svMap.getVIOSPerspectiveTableRows());								
							}
						}
						
						E2ETable.setColumnHeadingList(viosViewE2EHeadings);
						E2ETable.setMin(0);
						E2ETable.setMax(1);
						E2ETable.setPropertyName("");		
						// The collected rows become the table's options; an empty host yields a
						// table with headings and no rows.
						E2ETable.setOptions(new ParameterList(allE2ERows.toArray(new ParameterList[allE2ERows.size()])));
						E2ETable.setVisibility(Parameter.Visible.CONSTANT);

						ViewStorageMappingsViosBean.getInstance().setTableParm(E2ETable);
						
					}
					if (actionID == 26) {
					
						if (LOGGER.isLoggable(Level.FINER)){
							LOGGER.logp(Level.FINER, CLASSNAME, METHODNAME, "action is CLIENT_VIEW"); //$NON-NLS-1$
						}
						
						List<ParameterTable.ColumnHeading> clientViewE2EHeadings = new ArrayList<ParameterTable.ColumnHeading>();
						clientViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_CLIENT_SERVER_LABEL", null, "Client Server"), null,ParameterTable.ColumnType.TEXT));	
						clientViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_VIOS_LABEL", null, "VIOS Server"),null,ParameterTable.ColumnType.TEXT));
						clientViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_VIOS_PORT_ADAPTER_LABEL", null, "VIOS Port Adapter"), null,ParameterTable.ColumnType.TEXT));
						clientViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_BACKING_DEVICE_LABEL", null, "Backing Device"), null ,ParameterTable.ColumnType.TEXT));				
						clientViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_PYSICAL_ADAPTER_LABEL", null, "Physical Adapter"), null, ParameterTable.ColumnType.TEXT));
						clientViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_CLIENT_PORT_ADAPTER_LABEL", null, "Client Port Adapter"), null, ParameterTable.ColumnType.TEXT));
						clientViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_CLIENT_VOLUME_LABEL", null, "Client Volume"), null, ParameterTable.ColumnType.TEXT));
						clientViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_VIOS_STORAGE_POOL_LABEL", null, "VIOS Storage Pool"), null, ParameterTable.ColumnType.TEXT));
						clientViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_FC_SWITCH_LABEL", null, "FC Switch"), null, ParameterTable.ColumnType.TEXT));
						clientViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_SAN_VOLUME_LABEL", null, "SAN Volume"), null, ParameterTable.ColumnType.TEXT));
						clientViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_SAN_POOL_LABEL", null, "SAN Pool"), null, ParameterTable.ColumnType.TEXT));				
						clientViewE2EHeadings.add(E2ETable.new ColumnHeading(
								MessageUtils.loadMessage("E2E_STORAGE_SUBSYSTEM_LABEL", null, "Storage Subsystem"), null, ParameterTable.ColumnType.TEXT));							
					
						List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
						
						for (IManageableEndpoint viosMEP : viosMEPs) {						
							List<ResourceReference> SVs = ResourceUtils.getStorageVolumeRefsForVIOS(rcs, viosMEP);
							for (ResourceReference sv : SVs) {
								ResourceReference viosRef = new ResourceReference(MEUtils.getMEName(viosMEP),viosMEP.getGUID(),viosMEP.getResourceType());
								StorageMap svMap = new StorageMap(sv,viosRef);
								// In the client view, volumes whose StorageMap has no LPARs are
								// skipped, since they have no client side.
								if (svMap.getLpars() != null) {								
									allE2ERows.addAll(svMap.getClientPerspectiveTableRows());
								}
							}
						}
						
						E2ETable.setColumnHeadingList(clientViewE2EHeadings);
						E2ETable.setMin(0);
						E2ETable.setMax(1);
						E2ETable.setPropertyName("");		
						E2ETable.setOptions(new ParameterList(allE2ERows.toArray(new ParameterList[allE2ERows.size()])));
						E2ETable.setVisibility(Parameter.Visible.CONSTANT);
						
						ViewClientPartitionStorageMappingsBean.getInstance().setTableParm(E2ETable);
					}
				}catch(Exception e)
				{
					throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(),
							CLASSNAME, METHODNAME, e));
				}
				break;
			// Storage and adapter queries selected by infoID 30, 31, 32 or 33; answers replace
			// params, and other infoIDs return params unchanged.
			case 29: // PHYP get info for virtual servers, hosts and VIOS
				try{
					boolean isHMC = false;
					boolean isSupported = false;
					boolean isHost = false;
					String platformManagerVersion = null;
					IManageableComponent targetMC = null;
					IManageableEndpoint platformManagerMEP = null;
					
					MCCache targetMCCache = MCCacheUtils.getCachedTargetMC(serverOID); 
					if ( targetMCCache != null ) {
						targetMC = Utils.getTargetMC(targetMCCache.getTargetOID());
						platformManagerMEP = MEUtils.getTargetMEP(targetMCCache.getPlatformManagerOID());				
						if (targetMCCache.getPlatformVersion() == null || targetMCCache.getType() == -1) {
							targetMCCache = MCCacheUtils.fillMCCache(targetMC, platformManagerMEP, targetMCCache, false);
						}
						isHMC = targetMCCache.isHMC();
						platformManagerVersion = targetMCCache.getPlatformVersion();
						if (targetMCCache.getType() == 2) {
							isHost = true;
						}
					}
					
					// The raw deviceID is resolved separately because these checks need the actual
					// LPAR or VIOS endpoint.
					IManageableEndpoint deviceMep = MEUtils.getTargetMEP(deviceID);
					
					// need platform manager version supported
					isSupported = Utils.isSupportedVersion(platformManagerVersion, isHMC);
					if (!isSupported && LOGGER.isLoggable(Level.FINE)) {
						LOGGER.logp(Level.FINE, CLASSNAME, METHODNAME, platformManagerVersion + " PlatformManager is not supported.");
					}
					
					infoID = ((Integer) params.get(0).getValueObject()).intValue();					
					// maximum connections from a virtual server to a VIOS
					if (infoID == 30) {
						if (isHost || !isSupported || !MEUtils.isLPAR(deviceMep)
								|| MEUtils.isVIOS(deviceMep)) {
							if (LOGGER.isLoggable(Level.FINE)) {
								LOGGER.logp(Level.FINE, CLASSNAME, METHODNAME, "Device id: " + deviceID + " is not a virtual server." +
										"  Maximum number of adapters to a vios is only valid for virtual servers.");
							}
							throw new VSMException("Can only gather maximum number"
									+ " of adapters connected to a virtual server.");
						}
						// The cached SSH handle for the platform manager gets the managed system's
						// MTMS, so the CLI commands below target that system.
						SSHAuthHandle  auth = CachedSSHAuthHandle.getSSHAuthHandle(platformManagerMEP);
						CommandContext cmdContext = Utils.getCommandContext(deviceMep, platformManagerMEP);
						auth.setMtms(cmdContext.getMtms());

						IManageableEndpoint hostMEP = MEUtils.getHostMEP(deviceMep);
						List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
						List<Integer> viosIds = new ArrayList<Integer>(3);
						HashMap<Integer, String> viosProfileNames = new HashMap<Integer, String>();

						// VIOS partition IDs come from each VIOS endpoint's VMID property; a
						// non-numeric VMID throws NumberFormatException, which the catch wraps.
						for (IManageableEndpoint vios : viosMEPs){
							viosIds.add(Integer.parseInt(MEUtils.getMEPropertyString(vios, "VMID")));
						}

						LssyscfgCmdCaller lssyscfgCmdCaller = new LssyscfgCmdCaller(auth);
						String[] formatParms = new String[] {"lpar_id","curr_profile", "default_profile"}; //$NON-NLS-1$
						// First query: each partition's current and default profile. Only VIOS
						// partitions are kept, falling back to the default profile when the
						// current one is empty.
						List cmdCallList = lssyscfgCmdCaller.getLparInfo(formatParms);

						int exitValue = lssyscfgCmdCaller.getExitValue();
						if ( ( exitValue != 0 )  ||  ( cmdCallList.size() == 0 ) ) {
							try {
								Utils.handleCLIErrorRC(lssyscfgCmdCaller.toString(), cmdCallList, 221L);
							} catch (VSMException ex) {
								ex.setRC(1);
								throw ex;
							}
						}

						for (Hashtable<String,String> table : (List<Hashtable<String,String>>) cmdCallList){
							Integer lparId = Integer.parseInt(table.get("lpar_id")); //$NON-NLS-1$
							if (viosIds.contains(lparId)){
								String profileName = table.get("curr_profile");
								if (profileName == null || profileName.equals("")){
									if (LOGGER.isLoggable(Level.WARNING)){
										LOGGER.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to find current profile for LPAR ID " + lparId + ", using default profile."); //$NON-NLS-1$
									}
									profileName = table.get("default_profile");
								}
								viosProfileNames.put(lparId, profileName);
							}
						}

						// Second query: all profiles. Rows are kept for every profile of the
						// target LPAR (matched by ID only) and for each VIOS's chosen profile.
						lssyscfgCmdCaller = new LssyscfgCmdCaller(auth);
						formatParms = new String[] { "name", "lpar_name", "lpar_id", "virtual_fc_adapters",
								"virtual_scsi_adapters" }; //$NON-NLS-1$
						cmdCallList = lssyscfgCmdCaller.getProfileInfo(formatParms);

						exitValue = lssyscfgCmdCaller.getExitValue();
						if ( ( exitValue != 0 )  ||  ( cmdCallList.size() == 0 ) ) {
							try {
								Utils.handleCLIErrorRC(lssyscfgCmdCaller.toString(), cmdCallList, 221L);
							} catch (VSMException ex) {
								ex.setRC(1);
								throw ex;
							}
						}

						HashSet <PIVOTUniqueAdapterBean> lparAdaptersFound = new HashSet<PIVOTUniqueAdapterBean>();
						HashSet <PIVOTUniqueAdapterBean> viosAdaptersFound = new HashSet<PIVOTUniqueAdapterBean>();
						for (Hashtable<String,String> table : (List<Hashtable<String,String>>) cmdCallList){
							String profileName = table.get("name");
							String lparName = table.get("lpar_name");
							String lparId = table.get("lpar_id"); //$NON-NLS-1$
							String lparVMID = MEUtils.getMEPropertyString(deviceMep, "VMID");
							Integer lparIdInteger = Integer.parseInt(lparId);
							if (lparId.equals(lparVMID) || (viosProfileNames.get(lparIdInteger) != null &&
									viosProfileNames.get(lparIdInteger).equalsIgnoreCase(profileName))){
								if (LOGGER.isLoggable(Level.FINEST)){
									LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "INFO_LPAR_MAX_CONNECTIONS - LPAR Name: " + lparName + ", LPAR Profile Name: " + profileName + ", LPAR ID: " + lparId); //$NON-NLS-1$
								}
								// Adapter fields are comma-separated entries, each
								// slash-separated. A client entry holds local slot, "client",
								// remote VIOS ID, remote name, remote slot; a server entry holds
								// local slot, "server", remote partition ID, name, slot.
								String [] adapterTypesOnLpar = new String [] {"virtual_scsi_adapters", "virtual_fc_adapters"};
								for (String adapterType : adapterTypesOnLpar){
									String adapterInformation = table.get(adapterType);
									if (adapterInformation != null && !adapterInformation.equalsIgnoreCase("none")){
										CSVRecord adapterCSVs = new CSVRecord(adapterInformation, true, ","); //$NON-NLS-1$
										Object[] adapterStrs = adapterCSVs.toArray();

										for (int i = 0; i < adapterStrs.length; i++) {
											CSVRecord adapCSV = new CSVRecord(
													(String) adapterStrs[i], true, "/"); //$NON-NLS-1$
											String[] adapterEntry = adapCSV.toArray(new String[] {});

											//Check for type of adapter
											String clientOrServerAdapter = adapterEntry[1];

											if (clientOrServerAdapter.equals("client")){
												String lparAdapterNumber = adapterEntry[0];
												String viosId = adapterEntry[2];
												String viosName = adapterEntry[3];
												String viosAdapterNumber = adapterEntry[4];

												// Client entries build the bean in (LPAR, VIOS)
												// order using the local partition as the LPAR.
												PIVOTUniqueAdapterBean adapterBean = new PIVOTUniqueAdapterBean(lparId, lparName, lparAdapterNumber, viosId, viosName, viosAdapterNumber);
												if (!lparAdaptersFound.contains(adapterBean)){
													lparAdaptersFound.add(adapterBean);
												}
											}
											else if (clientOrServerAdapter.equals("server")){
												String viosAdapterNumber = adapterEntry[0];
												String remoteLparId = adapterEntry[2];
												String remoteLparName = adapterEntry[3];
												String remoteLparAdapterNumber = adapterEntry[4];

												// Server entries swap their fields into the same
												// (LPAR, VIOS) order as client entries, so one
												// connection seen from both sides builds beans with
												// matching fields.
												PIVOTUniqueAdapterBean adapterBean = new PIVOTUniqueAdapterBean(remoteLparId, remoteLparName, remoteLparAdapterNumber, lparId, lparName, viosAdapterNumber);
												if (!viosAdaptersFound.contains(adapterBean)){
													viosAdaptersFound.add(adapterBean);
												}
											}
										}
									}
								}
							}
						}
						// Counts, per VIOS ID, the connections that appear both as a VIOS server
						// entry and as an LPAR client entry. Example: client adapters to VIOS 1 in
						// slots 10 and 11 and to VIOS 2 in slot 12, all confirmed, give {1:2, 2:1}
						// and a maximum of 2.
						HashMap<String, Integer> viosConnections = new HashMap<String, Integer>();
						for (PIVOTUniqueAdapterBean viosAdapter : viosAdaptersFound){
							if (lparAdaptersFound.contains(viosAdapter)){
								if (viosConnections.get(viosAdapter.getViosId()) == null){
									viosConnections.put(viosAdapter.getViosId(), 1);
								}
								else{
									viosConnections.put(viosAdapter.getViosId(), viosConnections.get(viosAdapter.getViosId()) + 1);
								}
							}
						}

						int maxAdapterCount = 0;
						for (Map.Entry<String, Integer> entry : viosConnections.entrySet()){
							if (maxAdapterCount < entry.getValue()){
								maxAdapterCount = entry.getValue();
							}
						}

						// The redundancy values are the numbers of NPIV and VSCSI server
						// references for this client, taken from StorageResourceUtils, not from
						// the profile parsing above.
						int npiv = StorageResourceUtils.getNPIVServerRefsForClient(deviceMep).size();
						int vscsi = StorageResourceUtils.getVSCSIServerRefsForClient(deviceMep).size();
						
						// Replaces the caller's parameters with three result properties.
						params.clear();
						params.add(new Property("LPARMaxConnectionsToVIOS", 
								Integer.valueOf(maxAdapterCount), 7));
						params.add(new Property("LPARVSCSIRedundancy", 
								Integer.valueOf(vscsi), 7));
						params.add(new Property("LPARNPIVRedundancy", 
								Integer.valueOf(npiv), 7));
					}					
					
					// number of NPIV and VSCSI enabled VIOS for a host storage pool
					if (infoID == 33) {
						long poolID = 0;
						poolID = ((Long)params.get(1).getValueObject()).longValue();

						if ( isHost && isSupported && poolID != 0 ){

							Integer npivCount = 0;
							Integer vscsiCount = 0;
							
							// The count returned by StorageInfo is stored in vscsiCount, and both
							// counts are returned as properties.
							vscsiCount = StorageInfo.getHostStoragePoolDeviceCounts(deviceID, poolID, npivCount, vscsiCount);
							
							params.clear();
							params.add(new Property("HostNumberOfNPIVEnabledVIOS", 
									npivCount, 7));
							params.add(new Property("HostNumberOfVSCSIEnabledVIOS", 
									vscsiCount, 7));
						}
						else{
							throw new VSMException ("Must supply a supported device and storage pool.");
						}
					}
					
					// storage path type of a VIOS for a storage pool
					if (infoID == 32) {
						long poolID = 0;
						poolID = ((Long)params.get(1).getValueObject()).longValue();

						if ( isHost || !isSupported || poolID == 0 || !MEUtils.isVIOS(deviceMep) ){
							throw new VSMException ("Must supply a supported device and storage pool.");
						}

						int storagePathType = StorageInfo.getStoragePathType(deviceMep, poolID);
						String storagePathStr = "none";
						if (storagePathType == 1){
							storagePathStr = "vscsi";
						}
						else if (storagePathType == 2){
							storagePathStr = "npiv";
						}

						params.clear();
						params.add(new Property("VIOSStoragePathType", 
								storagePathStr, 1));
					}
					
					// infoID 31 works out a VIOS's virtual slot use from its maximum slots, its
					// reserved slots and the adapters in its current profile.
					if (infoID == 31) { // max available slots and maximum adapters
						if ( isHost || !isSupported || !MEUtils.isVIOS(deviceMep) ){
							throw new VSMException ("Can only gather total number of adapters of a specified vios.");
						}
						
						int maximumAdapters = 0;
						int adapterCount = 0;
						int reservedSlots = 0;
						int totalSlotsUsed = 0;
						
						// The reserved slot count depends on the processor compatibility modes the
						// system reports (see getReservedSlots).
						reservedSlots = getReservedSlots(deviceID);
						SSHAuthHandle  auth = CachedSSHAuthHandle.getSSHAuthHandle(platformManagerMEP);
						CommandContext cmdContext = Utils.getCommandContext(deviceMep, platformManagerMEP);
						auth.setMtms(cmdContext.getMtms());
						LshwresCmdCaller lshwresCmdCaller = new LshwresCmdCaller(auth);
						// Reads curr_max_virtual_slots for the row whose lpar_id equals the VIOS's
						// VMID; when no row matches, the maximum stays 0.
						List cmdCallList = lshwresCmdCaller.getLPARVirtSlotInfo(
								new String[] { "lpar_name", "lpar_id", "curr_max_virtual_slots" }, null); //$NON-NLS-1$ //$NON-NLS-2$

						int exitValue = lshwresCmdCaller.getExitValue();
						
						String lparVMID = MEUtils.getMEPropertyString(deviceMep, "VMID");

						if ( ( exitValue == 0 )  &&  ( cmdCallList.size() != 0 ) ) {
							for (Hashtable<String, String> table : (List<Hashtable<String, String>>) cmdCallList){
								if (table.get("lpar_id").equalsIgnoreCase(lparVMID)){
									maximumAdapters = Integer.parseInt(table.get("curr_max_virtual_slots"));
								}
							}
						} else {
							try {
								Utils.handleCLIErrorRC(lshwresCmdCaller.toString(), cmdCallList, 221L);
							} catch (VSMException ex) {
								ex.setRC(1);
								throw ex;
							}
						}

						// Finds the VIOS's current profile name, falling back to the default
						// profile when it is empty.
						LssyscfgCmdCaller lssyscfgCmdCaller = new LssyscfgCmdCaller(auth);
						String[] formatParms = new String[] {"lpar_id", "name", "curr_profile", "default_profile"}; //$NON-NLS-1$
						cmdCallList = lssyscfgCmdCaller.getLparInfo(formatParms);

						exitValue = lssyscfgCmdCaller.getExitValue();
						if ( ( exitValue != 0 )  ||  ( cmdCallList.size() == 0 ) ) {
							try {
								Utils.handleCLIErrorRC(lssyscfgCmdCaller.toString(), cmdCallList, 221L);
							} catch (VSMException ex) {
								ex.setRC(1);
								throw ex;
							}
						}

						String profileName = null;
						for (Hashtable<String,String> table : (List<Hashtable<String,String>>) cmdCallList){
							String lparId = table.get("lpar_id");
							if (lparId.equalsIgnoreCase(lparVMID)){
								String lparName = table.get("name");
								profileName = table.get("curr_profile");
								if (profileName == null || profileName.equals("")){
									if (LOGGER.isLoggable(Level.WARNING)){
										LOGGER.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to find current profile for LPAR " + lparName + ", using default profile."); //$NON-NLS-1$
									}
									profileName = table.get("default_profile");
								}										
							}
						}

						lssyscfgCmdCaller = new LssyscfgCmdCaller(auth);
						formatParms = new String[] { "name", "lpar_name", "lpar_id", "virtual_fc_adapters",
								"virtual_scsi_adapters", "virtual_serial_adapters", "virtual_eth_adapters" }; //$NON-NLS-1$
						cmdCallList = lssyscfgCmdCaller.getProfileInfo(formatParms);

						exitValue = lssyscfgCmdCaller.getExitValue();
						if ( ( exitValue != 0 )  ||  ( cmdCallList.size() == 0 ) ) {
							try {
								Utils.handleCLIErrorRC(lssyscfgCmdCaller.toString(), cmdCallList, 221L);
							} catch (VSMException ex) {
								ex.setRC(1);
								throw ex;
							}
						}

						// Only the chosen profile's row for this VIOS is counted; adapters in
						// slots below reservedSlots are ignored throughout.
						for (Hashtable<String,String> table : (List<Hashtable<String,String>>) cmdCallList){
							String lparProfileName = table.get("name");
							String lparId = table.get("lpar_id"); //$NON-NLS-1$
							if (lparId.equals(lparVMID) && lparProfileName.equalsIgnoreCase(profileName)){
								String [] scsiAdapters = new String [] {table.get("virtual_scsi_adapters"), table.get("virtual_fc_adapters")};
								for (String adapterType : scsiAdapters){
									if (adapterType != null && !adapterType.equalsIgnoreCase("none")){
										CSVRecord adapterCSVs = new CSVRecord(adapterType, true, ",");
										Object[] adapterStrs = adapterCSVs.toArray();

										for (int i = 0; i < adapterStrs.length; i++) {
											CSVRecord adapCSV = new CSVRecord(
													(String) adapterStrs[i], true, "/");
											String [] adapter = adapCSV.toArray(new String[]{});
											// SCSI and FC server adapters always count as used
											// slots, but add to adapterCount only when their
											// remote partition field is "any".
											if (adapter[1].equals("server") && Integer.parseInt(adapter[0]) >= reservedSlots){
												totalSlotsUsed = totalSlotsUsed + 1;
												if (adapter[2].equals("any")){
													adapterCount = adapterCount + 1;
												}
											}
										}
									}
								}
								String serialAdaps = table.get("virtual_serial_adapters");
								if (serialAdaps != null && !serialAdaps.equalsIgnoreCase("none")){
									CSVRecord serialCSVs = new CSVRecord(serialAdaps, true, ",");
									Object[] serialStrs = serialCSVs.toArray();

									for (int i = 0; i < serialStrs.length; i++){
										CSVRecord adapCSV = new CSVRecord((String) serialStrs[i], true, "/");
										String[] serialAdapter = adapCSV.toArray(new String[] {});

										// Serial server adapters add to both counters.
										if (serialAdapter[1].equals("server") && Integer.parseInt(serialAdapter[0]) >= reservedSlots){
											adapterCount = adapterCount + 1;	
											totalSlotsUsed = totalSlotsUsed + 1;
										}
									}
								}

								String vethAdaps = table.get("virtual_eth_adapters");
								if (vethAdaps != null && !vethAdaps.equalsIgnoreCase("none")){
									CSVRecord vethCSVs = new CSVRecord(vethAdaps, true, ",");
									Object[] vethStrs = vethCSVs.toArray();

									for (int i = 0; i < vethStrs.length; i++){
										CSVRecord adapCSV = new CSVRecord((String) vethStrs[i], true, "/");
										String [] vethAdapter = adapCSV.toArray(new String[]{});
										// Ethernet adapters add to both counters whatever their
										// type field holds, as long as the slot is at or above the
										// reserved count.
										if (Integer.parseInt(vethAdapter[0]) >= reservedSlots){
											adapterCount = adapterCount + 1;
											totalSlotsUsed = totalSlotsUsed + 1;
										}
									}
								}
							}
						}
						// Example: maximum 100, adapterCount 5, reservedSlots 11 gives 84
						// available. The reported total adds reservedSlots back to the counted
						// used slots.
						int maxAvailableSlots = maximumAdapters - adapterCount - reservedSlots;
						
						params.clear();
						params.add(new Property("VIOSMaxAvailableSlots", 
								Integer.valueOf(maxAvailableSlots), 7));
						params.add(new Property("VIOSMaximumAdapters", 
								Integer.valueOf(maximumAdapters), 7));
						params.add(new Property("VIOSReservedSlots", 
								Integer.valueOf(reservedSlots), 7));
						params.add(new Property("VIOSTotalSlotsUsed", 
								Integer.valueOf(totalSlotsUsed + reservedSlots), 7));
					}
				}catch(Exception e)
				{
					throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(),
							CLASSNAME, METHODNAME, e));
				}	
				
				break;

			// Remote restart is handed to RemoteRestartVirtualUtilities with the resolved server
			// OID, and its returned list replaces params.
			case 54: // remote restart
				try{
					  RemoteRestartVirtualUtilities rrVirtUtils =  new RemoteRestartVirtualUtilities();
					  params = rrVirtUtils.runCommand(54, serverOID, params, context, locale);
					}	
				
				catch(Exception e)
				{
					throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
				}
				break;
				
			// Remote migration follows the same delegation as remote restart, with command 55.
			case 55: // remote migration
				try{
                    RemoteRestartVirtualUtilities rrVirtUtils =  new RemoteRestartVirtualUtilities();
                    params = rrVirtUtils.runCommand(55, serverOID, params, context, locale);
                }
			catch(Exception e){
				throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
			 }
			break;
				
			// Returns the host power state as one integer property. Lookup errors here are not
			// wrapped, and a failed CLI call gives state 0 instead of an error.
			case 56:
			    // check and return hosts status.
			    {
			        IManageableEndpoint targetMEP = MEUtils.getTargetMEP(deviceID);
			        if (!MEUtils.isHost(targetMEP, false)){
			            if(LOGGER.isLoggable(Level.FINEST)){
			                LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "Attempting to look up host state on a MEP that is not a host, or does not exist.");
			            }
			            throw new VSMException("Can only look up host state on host objects. " + deviceID + " is not a host.");
			        }
			        
			        Integer returnValue = null;

			        IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(targetMEP);
			        SSHAuthHandle  auth = CachedSSHAuthHandle.getSSHAuthHandle(pmMep);
			        CommandContext cmdContext = Utils.getCommandContext(targetMEP, pmMep);
			        auth.setMtms(cmdContext.getMtms());

			        LssyscfgCmdCaller lssyscfgCmdCaller = new LssyscfgCmdCaller(auth);
			        String[] formatParms = new String[] {"state"}; //$NON-NLS-1$
			        List cmdCallList = lssyscfgCmdCaller.getSystemInfo(formatParms);

			        int exitValue = lssyscfgCmdCaller.getExitValue();
			        if ( ( exitValue != 0 )  ||  ( cmdCallList.size() == 0 ) ) {
			            if(LOGGER.isLoggable(Level.WARNING))
			                LOGGER.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to look up the host state for the host " + deviceID);
			            returnValue = 0;
			        }   

			        //Try and find out what the host's state is
			        if (returnValue == null){	
			            // Only the first row is checked, in this order: exactly "power off" gives
			            // 3; contains "initializing" gives 1; "operating" or "standby" gives 4;
			            // "powering off" or "power off in progress" gives 2; "error" gives 5;
			            // anything else 0. Example: "Power Off In Progress" fails the exact test
			            // and gives 2.
			            for (Hashtable<String,String> table : (List<Hashtable<String,String>>) cmdCallList){
			                String hostState = table.get("state").toLowerCase();
			                if (hostState.equals("Power off".toLowerCase()))
			                    returnValue = 3;
			                else if (hostState.contains("Initializing".toLowerCase()))
			                    returnValue = 1;
			                else if (hostState.contains("Operating".toLowerCase()) || hostState.contains("Standby".toLowerCase()))
			                    returnValue = 4;
			                else if (hostState.contains("Powering Off".toLowerCase()) || hostState.contains("Power Off In Progress".toLowerCase()))
			                    returnValue = 2;
			                else if (hostState.contains("Error".toLowerCase()))
			                    returnValue = 5;
			                else
			                    returnValue = 0;
			                break; // only the first row is used
			            }
			            // A successful command with no readable row also gives 0.
			            if (returnValue == null){
			                if(LOGGER.isLoggable(Level.WARNING))
			                    LOGGER.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to look up the host state for the host " + deviceID + ". It seems there was no data returned the command caller.");
			                returnValue = 0;
			            }
			        }

			        if(LOGGER.isLoggable(Level.FINER))
			            LOGGER.logp(Level.FINER, CLASSNAME, METHODNAME, "The power state for the host " + deviceID + " is " + returnValue);
			        try {
			        	// Creates a list when the caller passed none, so the state can always be
			        	// returned.
			        	if (params == null) params = new ArrayList<Property>() ;
			        	params.clear();
						params.add(new Property("HOST_STATE", returnValue, 7));
			        } catch(ResourceCollectionException e) {
			            if(LOGGER.isLoggable(Level.WARNING))
			                LOGGER.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to look up the host state for the host " + deviceID, e);
			        }
			    } 
			    break;

			// PHYP get-info queries selected by the Integer in the first parameter; an infoID that
			// no branch handles throws error 087.
			case 100: // PHYP get info
				if (LOGGER.isLoggable(Level.FINEST)){
					LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "command is PHYP_GET_INFO");
				}
				LogUtils.setLocale(locale);
				if (params.isEmpty()) {
					throw new VSMException(LogUtils.pMsgE(ERROR_087, null, "Caller did not pass in a parameter to runCommand, command id = " + commandID, CLASSNAME,
							METHODNAME));
				}

				infoID = ((Integer) params.get(0).getValueObject()).intValue();

				// infoID 1 counts active VIOS paths: a host also needs a pool OID as a Long in the
				// second parameter, an LPAR needs only itself, and any other target throws.
				if (infoID == 1) { // active VIOS path count for a host storage pool or an lpar
					try {
						int pathCount = 0;
						IManageableEndpoint targetMEP = MEUtils.getTargetMEP(deviceID);
						if (MEUtils.isHost(targetMEP)) {
							if (params.size() != 2) {
								throw new VSMException(LogUtils.pMsgE(ERROR_087, null, "Caller passed in host OID " + deviceID
										+ " to runCommand, but the pool OID parameter is missing, command id = " + commandID,
										CLASSNAME, METHODNAME));
							}
							long poolOID = ((Long) params.get(1).getValueObject()).longValue();
							pathCount = StorageInfo.getActivePathCountForStoragePool(deviceID, poolOID);
						} else {
							if (!MEUtils.isLPAR(targetMEP)) {
								throw new VSMException(LogUtils.pMsgE(ERROR_087, null, "Caller passed in OID " + deviceID
										+ ", which is not a host or lpar, to runCommand, command id = " + commandID,
										CLASSNAME, METHODNAME));
							}
							pathCount = StorageInfo.getActivePathCountForLpar(deviceID);
						}
						params.clear();
						params.add(new Property("VIOSPathCount", Integer.valueOf(pathCount), 7));
					} catch(Exception e)
					{
						throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(),
								CLASSNAME, METHODNAME, e));
					}
					break;
				}

				if (infoID == FIND_RPERF_PHYP) {
					try {
						// One-element array used as an out-parameter; RPerf.findRPerf sets it to
						// show whether a specific value was found.
						boolean[] rperfFound = {false};
						// Exactly five parameters: the infoID, then model, machine type, processor
						// feature and core number, each read as a String by position.
						if (params.size() != 5) {
							throw new VSMException(LogUtils.pMsgE(ERROR_087, null, "Caller didn't pass all the required parameters to find RPERF",
									CLASSNAME, METHODNAME));
						}
						String model = (String) params.get(1).getValueObject();
						String machineType = (String) params.get(2).getValueObject();
						String processorFeature = (String) params.get(3).getValueObject();
						String coreNumber = (String) params.get(4).getValueObject();
						if (LOGGER.isLoggable(Level.FINEST)) {
							LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "Model: " + model + " MachineType: " + machineType
									+ "Proc Feature: " + processorFeature + " Core Number: " + coreNumber);
						}
						String rperf = RPerf.findRPerf(model, machineType, processorFeature, coreNumber, rperfFound);
						if (!rperfFound[0]) {
							LOGGER.log(Level.FINER, " RPerf not found, so default_rperf has been returned ");
						}
						params.clear();
						// The RPerf string must parse as a Double; a parse failure is wrapped by
						// the catch.
						Double doubleRperf = Double.valueOf(rperf);
						params.add(new Property(PHYP_RPERF, doubleRperf, 14));
						params.add(new Property(PHYP_RPERF_DEFAULT, Boolean.valueOf(rperfFound[0]), 15));
					} catch(Exception e)
					{
						throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(),
								CLASSNAME, METHODNAME, e));
					}
					break;
				}

				if (infoID == FIND_DEFAULT_RPERF_PHYP) {
					try {
						if (LOGGER.isLoggable(Level.FINEST)) {
							LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "Calling default rperf");
						}
						String rperf = RPerf.getDefaultRPerf();
						params.clear();
						Double doubleRperf = Double.valueOf(rperf);
						params.add(new Property(" RPerf", doubleRperf, 14));
					} catch(Exception e)
					{
						throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(),
								CLASSNAME, METHODNAME, e));
					}
					break;
				}

				// infoID 4 reads the current power state or waits for a desired one. Named
				// parameters after the first are matched without case, and a later duplicate
				// overrides an earlier one.
				if (infoID == 4) { // power state query
					if (LOGGER.isLoggable(Level.FINEST)){
						LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "Get info, power operation"); //$NON-NLS-1$
					}
					try {
						String powerOp = null;
						Long timeOut = null;
						String desiredState = null;
						for (int i = 1; i < params.size(); i++) {
							final Property param = params.get(i);
							if (LOGGER.isLoggable(Level.FINEST)) {
								LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, PROP_IS_0_MSG, param);
							}
							if (param.getName().equalsIgnoreCase(POWEROPERATION)) {
								powerOp = param.getValue();
							}
							if (param.getName().equalsIgnoreCase(TIMEOUT)) {
								timeOut = (Long) param.getValueObject();
							}
							if (param.getName().equalsIgnoreCase(DESIREDSTATE)) {
								desiredState = param.getValue();
							}
						}
						// Reads as powerOp == null || (not waitforstate && not getcurrentstate),
						// so only those two operations pass.
						if (powerOp == null || !powerOp.equalsIgnoreCase(WAITFORSTATE)
								&& !powerOp.equalsIgnoreCase("getcurrentstate")) {
							throw new VSMException(LogUtils.pMsgE(ERROR_087, null, CALLER_PASSED_OID_MSG + deviceID
									+ " to runCommand, but the " + POWEROPERATION
									+ " parameter is missing or invalid, command id = " + commandID, CLASSNAME, METHODNAME));
						}
						PowerOperations op = new PowerOperations(deviceID);
						ArrayList<Property> returnParams = new ArrayList<Property>();
						if (powerOp.equalsIgnoreCase(WAITFORSTATE)) {
							// Waiting needs both a Long TimeOut and a DesiredState; the result
							// reports whether the state was reached.
							if (timeOut == null || desiredState == null) {
								throw new VSMException(LogUtils.pMsgE(ERROR_087, null, CALLER_PASSED_OID_MSG + deviceID
										+ " to runCommand, but either " + TIMEOUT + " or " + DESIREDSTATE
										+ " parameter is missing, command id = " + commandID, CLASSNAME, METHODNAME));
							}
							boolean stateFound = op.waitForState(timeOut, desiredState, locale);
							returnParams.add(new Property(REACHEDSTATE, Boolean.valueOf(stateFound), 15));
						} else {
							String stateFound = op.getState(locale);
							returnParams.add(new Property(PHYP_POWEROP_CURRENT_STATE, stateFound, 1));
						}
						if (LOGGER.isLoggable(Level.FINER)) {
							LOGGER.exiting(CLASSNAME, METHODNAME, returnParams);
						}
						return returnParams;
					} catch(Exception e) {
						// The stack trace is logged only when the logger's own level is exactly
						// FINEST; otherwise an empty WARNING line is written before rethrowing.
						if (LOGGER.getLevel() == Level.FINEST) {
							LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "", e); //$NON-NLS-1$
						} else {
							LOGGER.logp(Level.WARNING, CLASSNAME, METHODNAME, ""); //$NON-NLS-1$
						}
						throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
					}
				}

				throw new VSMException(LogUtils.pMsgE(ERROR_087, null, "Caller passed in invalid parameter " + infoID
						+ " for runCommand, command= " + commandID, CLASSNAME, METHODNAME));

			// PHYP set-info operations selected by the first parameter: 1 virtual optical load, 2
			// power operation, 3 virtual optical removal; any other value throws error 087.
			case 101: // PHYP set info
				if (LOGGER.isLoggable(Level.FINEST)){
					LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "command is PHYP_SET_INFO");
				}
				LogUtils.setLocale(locale);
				if (params.isEmpty()) {
					throw new VSMException(LogUtils.pMsgE(ERROR_087, null, "Caller did not pass in a parameter to runCommand, command id = " + commandID, CLASSNAME,
							METHODNAME));
				}

				infoID = ((Integer) params.get(0).getValueObject()).intValue();

				if (infoID == 1) { // Manage virtual optical operations
					if (LOGGER.isLoggable(Level.FINEST)){
						LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "Set info, virtual optical"); // $NON-NLS-1$
					}
					SSHAuthHandle  auth = null;
					try {
						// Needs 6 or 7 parameters in all: the infoID, the four required named ones
						// and one or two optional ones.
						if ((params.size() < 6) || (params.size() >= 8)) { // 6 or 7 parameters  
							throw new VSMException(LogUtils.pMsgE(ERROR_087, null, "Caller passed in OID " + deviceID + " to runCommand, but 6 or 7 parameters are required, command id = "
									+ commandID, CLASSNAME, METHODNAME));
						}
						
						IManageableEndpoint targetMEP = MEUtils.getTargetMEP(deviceID);
						if (LOGGER.isLoggable(Level.FINEST)) // $NON-NLS-1$
						{
							LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME,
									"Target MEP is {0}", targetMEP.toString());
						}
						
						IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(targetMEP);
						
						String opticalPath = null;
						String opticalFileName = null;
						String fileContents = null;
						Boolean isVIOSNextgen = null;
						Boolean isRemoteRestart = null;
						// Default cleanup timeout, replaced when an OpticalTimeOut Long is
						// supplied.
						long timeout = 3600000L;
						
						for (int i = 1; i < params.size(); i++) {
							final Property param = params.get(i);

							if (param.getName().equalsIgnoreCase(OPTICALPATH)) {
								opticalPath = param.getValue();
								if (LOGGER.isLoggable(Level.FINEST)) // $NON-NLS-1$
								{
									LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME,
											PROP_IS_0_MSG, param);
								}
							}							
							if (param.getName().equalsIgnoreCase(OPTICALFILENAME)) {
								opticalFileName = param.getValue();
								if (LOGGER.isLoggable(Level.FINEST)) // $NON-NLS-1$
								{
									LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME,
											PROP_IS_0_MSG, param);
								}
							}
							if (param.getName().equalsIgnoreCase(OPTICALFILECONTENTS)) {
								fileContents = param.getValue();
								if (LOGGER.isLoggable(Level.FINEST)) // $NON-NLS-1$
								{
									LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME,
											"File Content size is {0}", param
													.getValue().length());
								}
							}
							if (param.getName().equalsIgnoreCase(ISVIOSNEXTGEN)) {
								isVIOSNextgen = (Boolean)param.getValueObject();
								if (LOGGER.isLoggable(Level.FINEST)) // $NON-NLS-1$
								{
									LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME,
											PROP_IS_0_MSG, param);
								}
							}		
							if (param.getName().equalsIgnoreCase(ISREMOTERESTART)) {
							    isRemoteRestart = (Boolean)param.getValueObject();
							    if(LOGGER.isLoggable(Level.FINEST)) {
							    	LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "** RR ** Remote restart revdev required in virtopt cleanup task", param); //$NON-NLS-1$
							    }
							}
							if (param.getName().equalsIgnoreCase(OPTICALTIMEOUT)) {
                               timeout =(Long) param.getValueObject();
                                  if(LOGGER.isLoggable(Level.FINEST)) {
                                 LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "** RR ** Remote restart revdev required in virtopt cleanup task", param); //$NON-NLS-1$
                                    }
                                  }
						}
						
						// Path, file name, contents and the next-gen flag are required;
						// IsRemoteRestart and OpticalTimeOut are optional.
						if (opticalPath == null || opticalFileName == null || fileContents == null || isVIOSNextgen == null) { // required parameters 
							throw new VSMException(LogUtils.pMsgE(ERROR_087, null, "Caller passed in OID " + deviceID + " to runCommand, but 1 or more parameters are missing, command id = "
									+ commandID, CLASSNAME, METHODNAME));
						}
						
						// The client's VIOS servers are resolved from their GUIDs to endpoints for
						// VirtualOptical.
						List<String> viosGUIDs = StorageResourceUtils.getVIOSServersForClient(targetMEP);
						Vector<IManageableEndpoint> viosMEPs = new Vector<IManageableEndpoint>(viosGUIDs.size());

						for (String viosGUID : viosGUIDs) {
							viosMEPs.add(RscUtils.getMepByGuid(viosGUID));
						}

						if (LOGGER.isLoggable(Level.FINEST)) // $NON-NLS-1$
						{
							LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS MEPs are {0}",viosMEPs.toString());
						}

						// An SSH handle is opened only for a VIOS that is not next-gen; for
						// next-gen, VirtualOptical receives a null handle.
						boolean isNG = isVIOSNextgen;
						if (!isNG) {
							auth = Utils.getAuthHandle(pmMEP, null, context);
							auth.setHMC(MEUtils.isHMCMep(pmMEP));
							auth.setMtms(MEUtils.getMTMS(targetMEP));
						}
						boolean isRR=false;
						if(isRemoteRestart!= null && isRemoteRestart) {		
						    if(LOGGER.isLoggable(Level.FINEST)) 
						        LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "** RR ** set up so remote restart cleanup - does refdev when virt opt cleanup");
						    isRR=true;
						}else {	  
						    if(LOGGER.isLoggable(Level.FINEST)) 
						        LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "** RR ** NOT remote restart deploy - no refdev");
						}
						
						String lparID = ResourceUtils.getLparIDForLpar(targetMEP);
						// Auto rollback is switched on before the steps, which run as create disk,
						// assign drive to client, load disk, then schedule cleanup with the
						// remote-restart flag, LPAR ID and timeout.
						VirtualOptical vopt = new VirtualOptical(auth, viosMEPs,
								targetMEP, isNG);
						vopt.setAutoRollback(true);
						vopt.createOpticalDisk(opticalPath, opticalFileName, fileContents);
						vopt.assignOpticalDriveToClient();
						vopt.loadOpticalDiskInDrive();
						vopt.createCleanupTask(isRR, lparID, timeout);
						// A successful load returns an empty params list.
						params.clear();
					} catch(Exception e)
					{
						if (LOGGER.getLevel() == Level.FINEST) {
							LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "", e); //$NON-NLS-1$
						} else {
							LOGGER.logp(Level.WARNING, CLASSNAME, METHODNAME, ""); //$NON-NLS-1$
						}
						
						throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(),
								CLASSNAME, METHODNAME, e));
					} finally {
					
					// The handle opened above is released on success and on failure alike.
					if (auth != null ){
						Utils.releaseConnection(auth);
						auth = null;
					}
					}
					break;
				}
				
				// infoID 2 runs a power operation: 3, 4 or 6 parameters in all, with
				// PowerOperation and TimeOut required and KeylockPosition, IPLType and the ignore
				// flag optional.
				if (infoID == 2) { // power operations
					if (LOGGER.isLoggable(Level.FINEST)){
						LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "Set info, power operation"); //$NON-NLS-1$
					}
					try {
						if (params.size() != 3 && params.size() != 4 && params.size() != 6) { // 3, 4 or 6 parameters
							throw new VSMException(LogUtils.pMsgE(ERROR_087, null, "Caller passed in OID " + deviceID + " to runCommand, but 3, 4, or 6 parameters are required, command id = "
									+ commandID, CLASSNAME, METHODNAME));
						}
						String powerOp = null;
						Long timeOut = null;
						String keylockPosition = null;
						String iplType = null;
						boolean ignorerrDevUpdateFailure = false;
						for (int i = 1; i < params.size(); i++) {
							final Property param = params.get(i);
							if (LOGGER.isLoggable(Level.FINEST)) {
								LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, PROP_IS_0_MSG, param);
							}
							if (param.getName().equalsIgnoreCase(POWEROPERATION)) {
								powerOp = param.getValue();
							}
							if (param.getName().equalsIgnoreCase(TIMEOUT)) {
								timeOut = (Long) param.getValueObject();
							}
							if (param.getName().equalsIgnoreCase(KEYLOCKPOSITION)) {
								keylockPosition = param.getValue();
							}
							if (param.getName().equalsIgnoreCase(IPLTYPE)) {
								iplType = param.getValue();
							}
							if (param.getName().equalsIgnoreCase(IGNORERRDEVFAILURE)) {
								ignorerrDevUpdateFailure = (Boolean) param.getValueObject();
								if (LOGGER.isLoggable(Level.FINEST)) {
									LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "**  RR ** ignore rr dec update failure is " + ignorerrDevUpdateFailure);
								}
							}
						}
						if (powerOp == null || timeOut == null) { // required parameters
							throw new VSMException(LogUtils.pMsgE(ERROR_087, null, "Caller passed in OID " + deviceID + " to runCommand, but 1 or more parameters are missing, command id = "
									+ commandID, CLASSNAME, METHODNAME));
						}
						// The two boolean shutdown flags are (true, false) for osshutdown, (false,
						// false) for shutdown and (false, true) for shutdown_immediate; any other
						// operation value throws error 087.
						PowerOperations op = new PowerOperations(deviceID);
						boolean stateFound;
						if (powerOp.equalsIgnoreCase(BOOTOPENFIRMWARE)) {
							stateFound = op.bootToOpenFirmware(timeOut, locale);
						} else if (powerOp.equalsIgnoreCase(BOOTNORMAL)) {
							stateFound = op.bootToNormal(timeOut, ignorerrDevUpdateFailure, locale);
							// After a successful normal boot the server's OperatingState property
							// is updated; a failed update is ignored.
							if (stateFound) {
								changeStateToStarted(serverOID);
							}
						} else if (powerOp.equalsIgnoreCase(BOOTNORMALWITHKEYLOCKANDIPLTYPE)) {
							stateFound = op.bootNormalWithKeylockAndIPLType(keylockPosition, iplType, timeOut, ignorerrDevUpdateFailure, locale);
							if (stateFound) {
								changeStateToStarted(serverOID);
							}
						} else if (powerOp.equalsIgnoreCase(OSSHUTDOWN)) {
							stateFound = op.shutdown(timeOut, true, false, locale);
						} else if (powerOp.equalsIgnoreCase(SHUTDOWN)) {
							stateFound = op.shutdown(timeOut, false, false, locale);
						} else if (powerOp.equalsIgnoreCase(SHUTDOWN_IMMED)) {
							stateFound = op.shutdown(timeOut, false, true, locale);
						} else {
							throw new VSMException(LogUtils.pMsgE(ERROR_087, null, "Caller passed in OID " + deviceID + " to runCommand, but 1 or more parameters are invalid, command id = "
									+ commandID, CLASSNAME, METHODNAME));
						}
						// Returns one Boolean saying whether the target state was reached.
						ArrayList<Property> returnParams = new ArrayList<Property>();
						returnParams.add(new Property(REACHEDSTATE, Boolean.valueOf(stateFound), 15));
						if (LOGGER.isLoggable(Level.FINER)) {
							LOGGER.exiting(CLASSNAME, METHODNAME, returnParams);
						}
						return returnParams;
					}
                    catch(Exception e) {
                    	
                    	if (LOGGER.getLevel() == Level.FINEST) {
                			LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "", e); //$NON-NLS-1$
                		} else {
                			LOGGER.logp(Level.WARNING, CLASSNAME, METHODNAME, ""); //$NON-NLS-1$
                		}
                    	
                        throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
                     }
				}
	
				// infoID 3 removes virtual optical media from all VIOS for this LPAR using the
				// resolved server OID. Failures here propagate unwrapped, but the finally block
				// still releases the handle.
				if (infoID == 3) { // Remove virtual optical
					if (LOGGER.isLoggable(Level.FINEST)){
						LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, "Set info, remove virtual optical operation"); // $NON-NLS-1$
					}
					
					IManageableEndpoint targetMEP = MEUtils.getTargetMEP(serverOID);
					IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(targetMEP);
					SSHAuthHandle  auth = null;
					try {
						auth = Utils.getAuthHandle(pmMEP, null, context);
						auth.setHMC(MEUtils.isHMCMep(pmMEP));
						auth.setMtms(MEUtils.getMTMS(targetMEP));
						
						// For a remote-restartable LPAR, refdevPartition is also run on its host
						// with the same handle, after the VIOS cleanup.
						VirtualOptical.cleanAllVIOSforLpars(new Long[]{serverOID}, true, true, auth);
						boolean isRemoteRestartable = RemoteRestartCommonUtils.isLparRemoteRestartable(serverOID);
						if(isRemoteRestartable) {
							String lparID = ResourceUtils.getLparIDForLpar(targetMEP);								
							IManageableEndpoint hostMEP = MEUtils.getHostMEP(targetMEP);
							//need to refdev lpar on src also
							RemoteRestartHMCCleanupUtilities.refdevPartition(hostMEP, lparID, auth);
						}							
						
						
					} finally {
						if (auth != null ){
							Utils.releaseConnection(auth);
							auth = null;
						}
					}
					
					ArrayList<Property> returnParams = new ArrayList<Property>();
					if (LOGGER.isLoggable(Level.FINER)) {
						LOGGER.exiting(CLASSNAME, METHODNAME, returnParams);
					}
					return returnParams;
					
					
				}

				else {
					// Every infoID other than 1, 2 and 3 ends in error 087.
					throw new VSMException(LogUtils.pMsgE(ERROR_087, null, "Caller passed in invalid parameter " + infoID
							+ " for runCommand, command= " + commandID, CLASSNAME, METHODNAME));
					
				}

			// Unknown command IDs fall through and return the caller's params unchanged.
			default:
				break;
			}
	
		
		if (LOGGER.isLoggable(Level.FINER)){
			LOGGER.exiting(CLASSNAME, METHODNAME);
		}
		return params;
	}

	/**
	 * Returns the reserved virtual slot count from the first row of lpar_proc_compat_modes: a
	 * value containing "POWER7" gives 2 and is checked first; else "POWER6" gives 11; anything
	 * else gives 2. Example: "default,POWER6,POWER6+,POWER7" gives 2.
	 */
	private int getReservedSlots(long targetOID) throws Exception {
		final String METHODNAME = "getReservedSlots"; //$NON-NLS-1$
		
		if (LOGGER.isLoggable(Level.FINER)){
			LOGGER.logp(Level.FINER, CLASSNAME, METHODNAME, "Entering getReservedSlots(LPAR " + targetOID + ")");
		}
		
		// Goes from the VIOS endpoint to its host and then to the host's platform manager to get
		// the cached SSH handle.
		IManageableEndpoint serverMep = MEUtils.getTargetMEP(targetOID);
		IManageableEndpoint hostMep = MEUtils.getHostMEP(serverMep);
		IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(hostMep);
		SSHAuthHandle  auth = CachedSSHAuthHandle.getSSHAuthHandle(pmMep);
		CommandContext cmdContext = Utils.getCommandContext(serverMep, pmMep);
		auth.setMtms(cmdContext.getMtms());
		
		LssyscfgCmdCaller cmdCaller = new LssyscfgCmdCaller(auth);
		
		List cmdCallList = cmdCaller.getSystemInfo(new String[] {"lpar_proc_compat_modes"} );
		int exitValue = cmdCaller.getExitValue();
		
		String exitString = cmdCallList.toString();
		if (LOGGER.isLoggable(Level.FINE)){
			LOGGER.logp(Level.FINE, CLASSNAME, METHODNAME, "Target device id: " + targetOID + " lssyscfg command call returned: " 
					+ exitString + " return code: " + exitValue);
		}
		if ( ( exitValue == 0 )  &&  ( cmdCallList.size() != 0 ) ) {
			for (Hashtable<String,String> table : (List<Hashtable<String,String>>) cmdCallList){
				String procCompatModes = table.get("lpar_proc_compat_modes");
				if (procCompatModes.contains("POWER7")){
					if (LOGGER.isLoggable(Level.FINER)){
						LOGGER.logp(Level.FINER, CLASSNAME, METHODNAME, "Returning from getReservedSlots, POWER7+ System found, 2 reserved slots used.");
					}
					
					return 2;
				}else if (procCompatModes.contains("POWER6")){
					if (LOGGER.isLoggable(Level.FINER)){
						LOGGER.logp(Level.FINER, CLASSNAME, METHODNAME, "Returning from getReservedSlots, POWER6 System found, 11 reserved slots used.");
					}
					return 11;
				}
				else{
					if (LOGGER.isLoggable(Level.FINER)){
						LOGGER.logp(Level.FINER, CLASSNAME, METHODNAME, "Returning from getReservedSlots, POWER5 System found, 2 reserved slots used.");
					}
					return 2;
				}
			}
		} else {
			// A failed call goes to handleCLIErrorRC with RC 1 on its exception; if that call
			// returns without throwing, the final throw below still ends the method.
			try {
				Utils.handleCLIErrorRC(cmdCaller.toString(), cmdCallList, 221L);
			} catch (VSMException ex) {
				ex.setRC(1);
				throw ex;
			}
		}
		
		throw new VSMException("Unable to determine reserved slots on host machine.");
	}
	
	/**
	 * Return a list of children endpoints for Host/Platform Manager
	 */
	@Override
	public long[] getChildren(long deviceOID, String role, boolean deepSearch,
			Locale locale) throws VSMException {
		// Returns null, not an empty array, when any failure happens before the array is built;
		// failures are logged at SEVERE.
		if (LOGGER.isLoggable(Level.FINER)) {
			LOGGER.entering(CLASSNAME, "getChildren"); //$NON-NLS-1$
		}

		long[] oids = null;

		LogUtils.setLocale(locale);
		List<ResourceReference> children = new ArrayList<ResourceReference>();

		try {
			IManageableEndpoint targetMEP = MEUtils.getTargetMEP(deviceOID);
			ResourceCachingService rcs = Services.getRCS();
			// Reads as (role "ALL" and the target is a platform manager) or role
			// "PLATFORM_MANAGER"; the host branch below uses the same pattern.
			if (role.equals("ALL")
					&& MEUtils.isPlatformManager(targetMEP)
					|| role.equals("PLATFORM_MANAGER")) {
				children.addAll(Arrays.asList(RscUtils.getHostsOffPM(rcs, targetMEP)));
				if (deepSearch) {
					//Get the LPARS off of all the hosts
					int numHosts = children.size();
					for (int i = 0; i < numHosts; i++) {
						targetMEP = MEUtils.getTargetMEP(children.get(i).getInternalId());
						children.addAll(Arrays.asList(Utils.getLparsOffHost(rcs, targetMEP)));
					}
				}
			} else if (role.equals("ALL")
					&& MEUtils.isHost(targetMEP)
					|| role.equals("HOST")) {
				children.addAll(Arrays.asList(Utils.getLparsOffHost(rcs, targetMEP)));
			}

			// Keeps only children whose OID still resolves to a MEP; those that fail are logged
			// and dropped, not returned.
			List<ResourceReference> realChildren = new ArrayList<ResourceReference>();
			for (ResourceReference child : children) {
				try {
					MEUtils.getTargetMEP(child.getInternalId());
					// only children that resolve to a MEP are kept
					if (LOGGER.isLoggable(Level.FINEST)) {
						LOGGER.finest("Real child: " + child); //$NON-NLS-1$
					}
					realChildren.add(child);
				} catch (VSMException e) {
					if (LOGGER.isLoggable(Level.SEVERE)) {
						LOGGER.logp(Level.SEVERE, CLASSNAME, "getChildren", //$NON-NLS-1$
								"Child is not a MEP: " + child, e); //$NON-NLS-1$
					}
				}
			}
			children = realChildren;

			oids = new long[children.size()];
			for (int i = 0; i < oids.length; i++) {
				oids[i] = children.get(i).getInternalId();
			}
		} catch (Exception e) {
			if (LOGGER.isLoggable(Level.SEVERE)) {
				LOGGER.severe(e.getLocalizedMessage());
			}
		}

		if (LOGGER.isLoggable(Level.FINER)) {
			LOGGER.exiting(CLASSNAME, "getChildren"); //$NON-NLS-1$
		}

		return oids;
	}

	
	/**
	 * Resolves an OID to its Server. If called with the endpoint for an
	 * OperatingSystem, it resolves up to the server it runs on and returns the server OID.
	 * @param mepOID objectID of the oid to return
	 * @return Long oid of the Server CIMOM object
	 * @throws VSMException
	 */
	public static long getServerOID(long mepOID) throws VSMException {
		// Components are returned as they are; an endpoint returns its own OID unless it is an
		// OperatingSystem, which must run on exactly one Server whose OID is returned.
		List<Long> oids = new ArrayList<Long>(1);
		oids.add(mepOID);
		List<IManageableElement> meList = UsmiService.ManageableElement.getByID(oids);
		// A missing or ambiguous element throws message 001; when SEVERE is loggable the message
		// also carries the class and a method name.
		if (meList == null || meList.size() != 1
				|| meList.get(0) == null) {
			String[] subs = { Long.toString(mepOID) };
			if (LOGGER.isLoggable(Level.SEVERE)) {
				throw new VSMException(LogUtils.pMsgE(ERROR_001, subs,
						TARGET_NOT_FOUND_MSG + subs[0], CLASSNAME,
						"getTargetMEP")); //$NON-NLS-1$
			}
			throw new VSMException(LogUtils.pMsgE(ERROR_001, subs,
					TARGET_NOT_FOUND_MSG + subs[0]));
		}

		if (meList.get(0) instanceof IManageableComponent) {
			return mepOID;
		} else if (meList.get(0) instanceof IManageableEndpoint) {
			IManageableEndpoint targetMEP = (IManageableEndpoint) meList.get(0);
			if (! targetMEP.getResourceType().equalsIgnoreCase("OperatingSystem") ) {
				return targetMEP.getObjectID(); 
			}
			// an OperatingSystem must run on exactly one Server
			List<String> relTypes = new ArrayList<String>(1);
			relTypes.add("runsOn");
			List<String> rscTypes = new ArrayList<String>(1);
			rscTypes.add("Server");
			List<IManageableComponent> lpars = targetMEP
					.getRelatedComponents(relTypes, rscTypes);
			if (lpars != null && lpars.size() == 1
					&& lpars.get(0) instanceof IManageableEndpoint) {
				return ((IManageableEndpoint)lpars.get(0)).getObjectID();
			}
			String dft = "The OperatingSystem " + MEUtils.getMEName(targetMEP) + "does not have a runson relationship to exactly 1 Server";
			String[] subs = { MEUtils.getMEName(targetMEP) };
			if (LOGGER.isLoggable(Level.SEVERE)) {
				LOGGER.severe(dft);
			}
			throw new VSMException(
					LogUtils.pMsgE(ERROR_005, subs,dft),-20);
		} else {
			String[] subs = { Long.toString(mepOID) };
			if (LOGGER.isLoggable(Level.SEVERE)) {
				throw new VSMException(LogUtils.pMsgE(ERROR_001, subs,
						TARGET_NOT_FOUND_MSG + subs[0], CLASSNAME,
						"getTargetMEP")); //$NON-NLS-1$
			}

			throw new VSMException(LogUtils.pMsgE(ERROR_001, subs,
					TARGET_NOT_FOUND_MSG + subs[0]));
		}
	}
	
	/**
	 * Always throws, with RC -1 and a globalized DNZVMP761E message naming the resource; the class
	 * loader is set so the message bundle can be found.
	 */
	private void unknownMetricError(String resourceName) throws VSMException {
		final String MSG761 = "DNZVMP761E"; //$NON-NLS-1$
		String [] msgSubs = { resourceName }; 
		
		VSMException vsmEx = new VSMException("", -1);

		GlobalizedMessage globalizedMessage = new GlobalizedMessage(MSG761, "com.ibm.vmcontrol.rf.power.PowerMRI", msgSubs); 
		globalizedMessage.setClassLoader(Activator.getLoader());
		vsmEx.setGlobalizedMessage(globalizedMessage);
		
		throw vsmEx;
	}

	/**
	 * Always throws DNZVMP765E with RC 1; used when clearing cached metric values fails.
	 */
	private void unknownMetricErrorOK(String resourceName) throws VSMException {
		final String MSG765 = "DNZVMP765E"; //$NON-NLS-1$
		String [] msgSubs = { resourceName };
		String transMsg = LogUtils.loadMessage("com.ibm.vmcontrol.rf.power.PowerMRI", MSG765, msgSubs, MSGTEXT_UNAVAILABLE);
		throw new VSMException(transMsg, 1);
	}
	
	/**
	 * Always throws DNZVMP764E naming the metric, with RC -10.
	 */
	private void unsupportedMetric(String metricName) throws VSMException {
		final String MSG764 = "DNZVMP764E"; //$NON-NLS-1$
		String [] msgSubs = { metricName };
		String transMsg = LogUtils.loadMessage("com.ibm.vmcontrol.rf.power.PowerMRI", MSG764, msgSubs, MSGTEXT_UNAVAILABLE);
		throw new VSMException(transMsg, -10);
	}
	
	/**
	 * Always throws DNZVMP766E with the manager name and its minimum version, RC -10.
	 */
	private void unsupportedMetricForPlatformManager(String platformManagerName,
			String supportedVersion) throws VSMException {
		final String MSG766 = "DNZVMP766E"; //$NON-NLS-1$
		String [] msgSubs = { platformManagerName, supportedVersion };
		String transMsg = LogUtils.loadMessage("com.ibm.vmcontrol.rf.power.PowerMRI", MSG766, msgSubs, MSGTEXT_UNAVAILABLE);
		throw new VSMException(transMsg, -10);
	}
	
	@Override
	public ParameterTableEvent getPagedParameterTable(
			Map<String, Property> params, Locale locale,
			IParameterTableListener listener) throws VSMException {
					
		// Both "id" and "oid" must be present. id 25 maps to the VIOS storage view and 26 to the
		// client partition view; any other id, or a missing key, returns a null event.
		ParameterTableEvent event = null;
		Property idProp = params.get("id"); //$NON-NLS-1$
		Property oidProp = params.get("oid"); //$NON-NLS-1$
		if( (idProp != null) && (oidProp != null) ) {
			int view = -1;
			switch((Integer)idProp.getValueObject()) {
			case 25: // VIOS view
				view = PowerViosPagedParameterTable.VIOS_STORAGE_VIEW;
				break;
			case 26: // client view
				view = PowerViosPagedParameterTable.CLIENT_PARTITION_VIEW;
				break;
			default:
				break;
			}
			
			if(view != -1) {
				
				// Gets a paged table for the chosen view and returns its first page through the
				// listener.
				PowerViosPagedParameterTable table = 
					PowerViosPagedParameterTable.getInstance(view, params, locale);
				event = table.getInitialTable(listener);
			}
		}
		
		return event;
	}
	
	/**
	 * Sets OperatingState on the server's MEP. It returns false when the MEP is null or any
	 * exception occurs, and the callers ignore the result.
	 */
	private boolean changeStateToStarted(long serverOID) {
        
        try {
            IManageableEndpoint mep = MEUtils.getTargetMEP(serverOID);
            if (mep == null) {
                return false;
            }   
            mep.setProperty(new Property("OperatingState", Integer.valueOf(8), 7));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

	/**
	 * The common properties of the device with those its platform manager reports.
	 */
	@Override
	public ParameterList getExtendedProperties(long deviceOID, ParameterList commonProperties, Locale locale)
			throws VSMException {
		// Resolves the OID to its MEP and calls the four-argument overload with null as the last
		// argument.
		return getExtendedProperties(MEUtils.getTargetMEP(deviceOID), commonProperties, locale, null);
	}
}
