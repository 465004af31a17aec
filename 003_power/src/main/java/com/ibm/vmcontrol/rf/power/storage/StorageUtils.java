/*
 * Runs storage commands on a virtual I/O server (VIOS) partition and keeps the resource cache,
 * called the DCM here, in step. It finds the hdisks that match SAN volume filters, maps and unmaps
 * volumes to client partitions through vhost adapters, and deletes volumes. Most public operations
 * resolve the host and platform manager endpoints, get an SSH handle from getAuthHandle, lock the
 * host endpoint so commands run one operation at a time per host, build a MapBeanList from lshwres
 * output to see current mappings, and release the handle in a finally block. lookupVolumes may
 * first remove stale hdisks, as two static flags allow, then runs cfgdev and matches through
 * processVolume. Attach undoes mappings and adapters it created if a later step fails.
 */
package com.ibm.vmcontrol.rf.power.storage;

import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.ldw.cmdcall.GenericCLICmdCaller;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.MapBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualScsiBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ChdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LspathCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LspvCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.MkvdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.HMCIVMCommandInfo;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.LparContext;
import com.ibm.vmcontrol.rf.power.lifecycle.StorageResourceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Every member is static. The mutable state is the two cleanup flags and the model list, and every
 * caller in the process shares them.
 */
public class StorageUtils {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Systems, (C) COPYRIGHT 2009 All Rights Reserved. US Government "
			+ "Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Systems."; //$NON-NLS-1$
	private static String CLASSNAME = StorageUtils.class.getName();
	/**
	 * These method names are passed to the logger's entering/exiting calls and to LogUtils.pMsgE,
	 * so trace lines and messages name the operation they came from.
	 */
	private static String UPDATE_METHODNAME = "updateVIOSForClientAttach"; //$NON-NLS-1$
	private static String DETACH_METHODNAME = "updateVIOSForClientDetach"; //$NON-NLS-1$
	private static String DCM_ADD_METHODNAME = "addPhysicalVolumeToDCM"; //$NON-NLS-1$
	private static String DCM_REMOVE_METHODNAME = "removePhysicalVolumeFromDCM"; //$NON-NLS-1$
	private static String LOOKUP_METHODNAME = "lookupVolumes"; //$NON-NLS-1$
	private static String CONFIG_METHODNAME = "configureDevices"; //$NON-NLS-1$
	private static String GETATTR_METHODNAME = "getDeviceAttributes"; //$NON-NLS-1$
	private static String SETATTR_METHODNAME = "setDeviceAttribute"; //$NON-NLS-1$
	private static String RMPHYSVOL_METHODNAME = "removePhysicalVolumes"; //$NON-NLS-1$
	private static String UNIQUEIDMATCH_METHODNAME = "uniqueIdMatch"; //$NON-NLS-1$
	private static String IEEEVOLNAMEMATCH_METHODNAME = "ieeeVolnameMatch"; //$NON-NLS-1$
	private static String LUNIDMATCH_METHODNAME = "lunIDMatch"; //$NON-NLS-1$
	private static Logger logger = Logger.getLogger(CLASSNAME);

	/**
	 * This message id is shared by every internal-error VSMException in this class, such as a
	 * missing caching service, a missing vhost or a malformed search criterion. It is public so
	 * other classes can raise the same message.
	 */
	static public final String ERROR_016 = "016";
	/**
	 * This prefix marks every cleanup warning. The diagnostic dump in lookupVolumes tells readers
	 * to search the log for "VIOS CLEANUP: ", so the two texts must stay in step.
	 */
	private static final String VIOS_CLEANUP = "VIOS CLEANUP: ";
	/**
	 * processVolume compares path status against this value, ignoring case, together with
	 * Constants.PROP_VAL_MISSING. A disk is treated as having all paths bad only when every lspath
	 * entry for it carries one of these two states.
	 */
	private static final String PROP_VAL_FAILED = "Failed";
	/**
	 * Command prefix joined directly to a device name, so RMDEV + "hdisk4" gives "rmdev -dev
	 * hdisk4". The trailing space is required.
	 */
	public final static String RMDEV = "rmdev -dev "; //$NON-NLS-1$
	/**
	 * Filled once in the static initializer below and only read by uniqueIdMatch, which tests
	 * whether a volume id contains any of these strings.
	 */
	private static ArrayList<String> uniqueIDModels = null;
	/**
	 * processVolume sets this attribute on every hdisk it matches in match mode. It is in the
	 * name=value form that setDeviceAttribute passes to chdev.
	 */
	public static final String NORESERVE_ATTR_VALUE = "reserve_policy=no_reserve"; //$NON-NLS-1$

	static {
		// The field is still null when the class initializer runs, so the list is always created
		// here before the entries are added.
		if (uniqueIDModels == null)
			uniqueIDModels = new ArrayList<String>();
		// Storage models whose volume ids need the model specific compare in uniqueIdMatch
		uniqueIDModels.add("IBM.2105");
		uniqueIDModels.add("IBM.1750");
		uniqueIDModels.add("IBM.2107"); //$NON-NLS-1$
		uniqueIDModels.add("IBM.2421");
		uniqueIDModels.add("IBM.2422");
		uniqueIDModels.add("IBM.2423");
		uniqueIDModels.add("IBM.2424");
		uniqueIDModels.add("IBM.2396");
		uniqueIDModels.add("IBM.2397");
		uniqueIDModels.add("IBM.2398");
		uniqueIDModels.add("IBM.2399");
		uniqueIDModels.add("IBM.2145");
		uniqueIDModels.add("IBM.2810");
		uniqueIDModels.add("IBM.2076");
	}

	/**
	 * A count must be strictly greater than these limits: three defined hdisks or six missing
	 * paths trip them. They only add text to the cfgdev failure message in configureDevices.
	 */
	private static final int definedHdiskThreshold = 2;
	private static final int hdiskMissingPathThreshold = 5;

	/**
	 * Both flags default to true and are static, so a value set through the setters applies to
	 * every later lookupVolumes call in the process. When both are false, lookupVolumes skips the
	 * cleanup pass entirely.
	 */
	private static boolean viosHdiskBadPathCleanUp = true;
	private static boolean viosHdiskOutofSyncCleanUp = true;

	/**
	 * When set to false, gatherHdiskInfo no longer runs lspath, and processVolume no longer
	 * removes hdisks that are in the defined state or have only missing or failed paths.
	 */
	public static void setVIOSHdiskBadPathClean(boolean cleanup) {
		String METHODNAME = "setVIOSHdiskBadPathClean";
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME, Boolean.valueOf(cleanup));
		}
		viosHdiskBadPathCleanUp = cleanup;
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * When set to false, processVolume skips the attribute check that removes an hdisk whose
	 * unique_id or ieee_volname disagrees with the SAN volume found at the same WWPN and LUN.
	 */
	public static void setVIOSHdiskOutOfSyncClean(boolean cleanup) {
		String METHODNAME = "setVIOSHdiskOutOfSyncClean";
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME, Boolean.valueOf(cleanup));
		}
		viosHdiskOutofSyncCleanUp = cleanup;
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Configure devices for a VIOS
	 * 
	 * @param auth
	 *            the auth handle to the vios
	 * @param viosMEP
	 *            the VIOS ME
	 * @param locale
	 *            the locale for messages
	 */
	public static void configureDevices(SSHAuthHandle auth,
			IManageableEndpoint viosMEP, Locale locale) throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, CONFIG_METHODNAME,
					new Object[] { Utils.getMEPName(viosMEP) });
		}
		// Each public operation sets the message locale first, so every message that
		// LogUtils.pMsgE builds during this call uses the caller's locale.
		LogUtils.setLocale(locale);

		// Runs cfgdev on the VIOS through the generic CLI caller. lookupVolumes calls this so that
		// newly presented SAN disks appear as hdisks before lspv lists them.
		GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
		HMCIVMCommandInfo cmdInfo = gencmd.genericCLI(
				"cfgdev", true); //$NON-NLS-1$
		// On failure, the two threshold checks run a second time before the exception is built.
		// They return false when their own command fails, so they can only add sentences to the
		// message; they never stop the exception.
		if (cmdInfo.getReturnCode() != 0) {
			String missingPaths = ""; //$NON-NLS-1$
			String definedHdisks = ""; //$NON-NLS-1$
			// check for missing hdisk paths
			if (checkForMissingHdiskPaths(auth)) {
				missingPaths = " " + //$NON-NLS-1$
						"The number of missing hdisk paths has exceeded the threshold value of "
						+ StorageUtils.hdiskMissingPathThreshold + ".";
			}
			// check for defined hdisks
			if (checkForDefinedHdisks(auth)) {
				definedHdisks = " " + //$NON-NLS-1$
						"The number of defined hdisks has exceeded the threshold value of "
						+ StorageUtils.definedHdiskThreshold + ".";
			}
			// The command output goes into the first substitution and the command name into the
			// second. The command name alone is the default text when no translated message
			// exists.
			String[] subs = { cmdInfo.getOutputString(),
					"cfgdev" }; //$NON-NLS-1$
			String dft = subs[1];
			throw new VSMException(LogUtils.pMsgE("050", subs, dft, CLASSNAME, CONFIG_METHODNAME) + missingPaths //$NON-NLS-1$
					+ definedHdisks);
		} else {
			// A successful cfgdev can still print output, so anything with more than one non-blank
			// character is logged as a warning for later diagnosis. Whitespace-only output is not
			// logged.
			if (cmdInfo.getStdOutString() != null && cmdInfo.getStdOutString().trim().length() > 1 && 
			   		logger.isLoggable(Level.WARNING)) {
			   	logger.logp(Level.WARNING, CLASSNAME, CONFIG_METHODNAME,
			   			"Stdout output from the cfgdev command:\n" + cmdInfo.getStdOutString());
			}
			if (cmdInfo.getStdErrString() != null && cmdInfo.getStdErrString().trim().length() > 1 && 
			   		logger.isLoggable(Level.WARNING)) {
			   	logger.logp(Level.WARNING, CLASSNAME, CONFIG_METHODNAME,
			   			"Stderr output from the cfgdev command:\n" + cmdInfo.getStdErrString());
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, CONFIG_METHODNAME);
		}
	}

	/**
	 * Get the attributes for a device
	 * 
	 * @param auth
	 *            the auth handle to the vios
	 * @param devName
	 *            the name of the device
	 */
	public static Hashtable<String, String> getDeviceAttributes(
			SSHAuthHandle auth, String devName) throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, GETATTR_METHODNAME, devName);
		}
		// lsdev returns one record per device. Each record maps attribute names such as unique_id,
		// lun_id or ww_name to their values, and processVolume reads those values to match and
		// correlate disks.
		LsdevCmdCaller lsdev = new LsdevCmdCaller(auth);
		List devrecords = lsdev.getAllAttributesForDevice(devName);
		if (lsdev.getExitValue() != 0 || devrecords == null) {
			// Exit code 255 together with an empty, non-null list is treated as a device with no
			// attributes. One empty table replaces the list so the single-record check passes and
			// the caller gets an empty map. Any other failure goes to Utils.handleCLIErrorRC.
			if (lsdev.getExitValue() == ((int) 255) && devrecords != null
					&& devrecords.isEmpty()) {
				// no attributes returned, use an empty record
				devrecords = new ArrayList();
				devrecords.add(new Hashtable());
			} else {
				Utils.handleCLIErrorRC(lsdev.toString(), devrecords,
						221L);
			}
		}
		// Exactly one record is expected because one device name was asked for. Zero or several
		// records are reported as a CLI error.
		if (devrecords.size() != 1) {
			Utils.handleCLIErrorRC(lsdev.toString(), null,
					221L);
		}
		Hashtable attrrecord = (Hashtable) devrecords.get(0);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, GETATTR_METHODNAME, attrrecord);
		}
		return attrrecord;
	}

	/**
	 * Set an attribute for a device
	 * 
	 * @param auth
	 *            the auth handle to the vios
	 * @param devName
	 *            the name of the device
	 * @param attr
	 *            the device attribute, this needs to be of the form name=value,
	 *            for example: reserve_policy=no_reserve
	 */
	public static void setDeviceAttribute(SSHAuthHandle auth, String devName,
			String attr) throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, SETATTR_METHODNAME,
					new Object[] { devName, attr });
		}
		// The single name=value attribute is wrapped in an array for chdev. A nonzero exit code is
		// reported with the command text and its result list.
		ChdevCmdCaller chdev = new ChdevCmdCaller(auth);
		List res = chdev.changeAttributesForDevice(devName,
				new String[] { attr });
		if (chdev.getExitValue() != 0) {
			Utils.handleCLIErrorRC(chdev.toString(), res,
					221L);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, SETATTR_METHODNAME);
		}
	}

	/**
	 * Remove physical volumes from a VIOS
	 * 
	 * @param viosMEP
	 *            the VIOS ME
	 * @param volumes
	 *            the resource instances (PhysicalVolume, StorageVolume) for the
	 *            phys volumes to remove
	 */

	public static void removePhysicalVolumes(IManageableEndpoint viosMEP,
			ResourceInstance[] volumes, Locale locale) throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, RMPHYSVOL_METHODNAME,
					new Object[] { Utils.getMEPName(viosMEP) });
		}
		LogUtils.setLocale(locale);
		// The host endpoint serves as the lock object below, and the platform manager decides
		// whether MapBeanList treats the platform as HMC or IVM.
		IManageableEndpoint hostMEP = MEUtils.getHostMEP(viosMEP);
		IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(viosMEP);
		boolean isHMC = MEUtils.isHMCMep(pmMEP);
		CommandContext cmdContext = Utils.getCommandContext(viosMEP, pmMEP);
		SSHAuthHandle auth = null;
		try {
			// The handle is fetched inside try so the finally block releases it on every exit
			// path. If getAuthHandle itself fails, auth stays null and nothing is released.
			auth = getAuthHandle(pmMEP, viosMEP, cmdContext, isHMC);
			// Locks on the host endpoint object, as the other operations here do, so that device
			// lists and vscsi mappings read below cannot be changed by another operation in this
			// class on the same host while this one runs.
			synchronized (hostMEP) {
				LspvCmdCaller lspv = new LspvCmdCaller(auth);
				String[] lspvparms = new String[] { "pvname" }; //$NON-NLS-1$
				// Lists only the pvname field of every physical volume. Later in the loop, this
				// list is used to skip volumes that are not on this VIOS instead of failing on
				// them.
				List pvrecords = lspv.getAllPVInfo(lspvparms);
				if (lspv.getExitValue() != 0 || pvrecords == null) {
					Utils.handleCLIErrorRC(lspv.toString(), pvrecords,
							221L);
				}

				// Get the map beans for the VIOS
				String viosLparID = Utils.getMEPPropertyString(viosMEP,
						"VMID"); //$NON-NLS-1$
				// The vscsi slot listing and the DRC slot listing are fetched once and preloaded
				// into the MapBeanList. generateSCSI then builds the vhost/device map beans for
				// the VIOS partition id, which is parsed from the VMID property.
				LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
				List vscsiAdaps = lshwres.getLparVSCSISlotInfo(
						MapBeanList.RECOMMENDED_SCSI_SLOT_LPAR_ATTRIBUTES, null);
				if (lshwres.getExitValue() != 0 || vscsiAdaps == null) {
					Utils.handleCLIErrorRC(lshwres.toString(), vscsiAdaps,
							221L);
				}
				List virtSlots = lshwres.getGeneralSlotInfo(
						MapBeanList.RECOMMENDED_DRC_ATTRIBUTES, null);
				if (lshwres.getExitValue() != 0 || virtSlots == null) {
					Utils.handleCLIErrorRC(lshwres.toString(), virtSlots,
							221L);
				}
				MapBeanList mapBeanList = new MapBeanList(auth);
				mapBeanList.setVscsiPreload(vscsiAdaps);
				mapBeanList.setDRCPreload(virtSlots);
				mapBeanList.setPlatformVersion(isHMC ? MapBeanList.VERSION_UNKNOWN
						: MapBeanList.IVM);
				mapBeanList.disableSCSIConsolidation();
				mapBeanList.disableRemoteAnyLookup();
				try {
					mapBeanList.generateSCSI(Integer.parseInt(viosLparID));
				} catch (CommandCallException cce) {
					Utils.handleCLIErrorRC(cce.getCommandCaller().toString(),
							cce.getErrorList(),
							221L);
				}
				// Volumes are processed in order. A failure part way through leaves the volumes
				// already deleted by earlier iterations deleted.
				for (int i = 0; i < volumes.length; i++) {
					String volName = volumes[i].getResourceName();
					// A volume without a name stops the whole call with message 008, naming the
					// product and the resource id.
					if (volName == null || volName.length() == 0) {
						String[] subs = { Utils.getProductName(true),
								volumes[i].getResourceId() };
						String dft = "Could not find the Name property on " //$NON-NLS-1$
								+ subs[1] + "."; //$NON-NLS-1$
						throw new VSMException(
								LogUtils.pMsgE("008", subs, dft, CLASSNAME, RMPHYSVOL_METHODNAME)); //$NON-NLS-1$
					}
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("Volume:" + volName); //$NON-NLS-1$
					}
					boolean found = false;
					// Linear, case-insensitive scan of the lspv records. A record without a pvname
					// field is reported as a CLI error.
					Iterator it = pvrecords.iterator();
					while (it.hasNext()) {
						Hashtable pvrecord = (Hashtable) it.next();
						String pvname = (String) pvrecord
								.get("pvname"); //$NON-NLS-1$
						if (pvname == null) {
							Utils.handleCLIErrorRC(lspv.toString(), null,
									221L);
						}
						if (pvname.equalsIgnoreCase(volName)) {
							found = true;
							break;
						}
					}
					// A volume that lspv does not list belongs to some other VIOS, so it is
					// skipped quietly rather than failing the call.
					if (!found) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("Volumei is not on the VIOS:" //$NON-NLS-1$
									+ volName);
						}
						continue; // not on this VIOS
					}

					// Check to see if this volume is used by a client
					MapBean[] allMapBeans = mapBeanList.getAllMapBeans();
					// A map bean with this device, a virtual target device and a vhost name means
					// the disk is still mapped to a client. The call then stops with message 143
					// and never runs rmdev on a mapped disk. An empty remote partition name is
					// shown as "unknown".
					for (MapBean mapBean : allMapBeans) {
						if (mapBean.getDeviceName() != null
								&& mapBean.getDeviceName().equalsIgnoreCase(
										volName)
								&& mapBean.getVirtualDeviceName() != null
								&& mapBean.getHostName() != null) {
							String remLpar = mapBean.getRemoteLparName();
							if (remLpar == null || remLpar.length() == 0) {
								remLpar = "unknown"; //$NON-NLS-1$
							}
							String dft = "Device " + //$NON-NLS-1$
									volName
									+ " is assigned to virtual server " + //$NON-NLS-1$
									remLpar + ".  Unable to delete."; //$NON-NLS-1$
							String[] subs = { volName, remLpar };
							String msg = Utils
									.pMsgE(
											"143", subs, dft, CLASSNAME, RMPHYSVOL_METHODNAME); //$NON-NLS-1$
							throw new VSMException(msg);
						}
					}
					// rmdev runs only after both checks pass. On a nonzero return code, message
					// 050 carries stderr and the exact command line.
					GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
					String cmd = RMDEV + volName;
					HMCIVMCommandInfo cmdInfo = gencmd.genericCLI(cmd, true);
					if (cmdInfo.getReturnCode() != 0) {
						String[] subs = { gencmd.getStdErr(), cmd };
						String dft = subs[1];
						throw new VSMException(LogUtils.pMsgE("050", subs, dft, CLASSNAME, //$NON-NLS-1$
								RMPHYSVOL_METHODNAME));
					}

				}
			}
		} finally {
			// Releases the handle even when an exception escapes the locked block.
			if (auth != null)
				Utils.releaseConnection(auth);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, RMPHYSVOL_METHODNAME);
		}
	}

	/**
	 * Add the specified physical volume to the DCM for the specified server.
	 * 
	 * @param viosMEP
	 *            the VIOS ME
	 * @param volDesc
	 *            the physical volume to add
	 * 
	 * @return the resource instance of the new physical volume
	 */

	public static ResourceInstance addPhysicalVolumeToDCM(
			IManageableEndpoint viosMEP, VolumeDescriptor volDesc, Locale locale)
			throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, DCM_ADD_METHODNAME,
					new Object[] { Utils.getMEPName(viosMEP), volDesc.pvname });
		}
		LogUtils.setLocale(locale);

		// The caching service comes from the bundle activator. Without it, nothing in the DCM can
		// be read or written, so the call fails with the internal-error message.
		ResourceCachingService rcs = Activator.getRCS();
		if (rcs == null) {
			throw new VSMException(LogUtils.pMsgE(ERROR_016, null,
					"Internal error.  ResourceCachingService not available", CLASSNAME, DCM_ADD_METHODNAME));
		}
		// Records the volume on the VIOS in the cache from the descriptor's name, location, size
		// and identifiers, then looks it up again by name so the instance returned is the one the
		// cache holds.
		ResourceUtils.makeVIOSPhysicalVolume(rcs, viosMEP, volDesc.pvname, volDesc.ploc,  
		volDesc.sizeMB, volDesc.unique_id, volDesc.scsi_id, volDesc.lun_id, 
		volDesc.ww_name, volDesc.parent, volDesc.ieee_volname);
		ResourceInstance newPhysVol = null;
		List<ResourceReference> physvols = 
			ResourceUtils.getPhysicalVolumeRefsForVIOS(rcs, viosMEP);
		// Takes the first physical volume reference whose name equals pvname, ignoring case. A
		// caching error while loading it becomes a VSMException with message 016.
		for (ResourceReference physvol : physvols) {
			if (physvol.getResourceName().equalsIgnoreCase(volDesc.pvname)) {
				// Volume exists
				try {
					newPhysVol = rcs.getResource(physvol);	
				} catch (ResourceCachingException rce) {
					throw new VSMException(LogUtils.pMsgE(ERROR_016, null, 
							rce.getLocalizedMessage(), CLASSNAME, DCM_ADD_METHODNAME));
				}
				break;
			}
		}
		// Not finding the volume right after recording it is treated as an internal error rather
		// than returning null.
		if (newPhysVol == null) {
			throw new VSMException(LogUtils.pMsgE(ERROR_016, null, 
			"Internal error.  Could not find the new physical volume", CLASSNAME, DCM_ADD_METHODNAME));
		}
		// Double check to make sure the new physical volume has the correct info.  
		// If not edit it.
		try {
			// Each of the four identifiers is compared with what the cache stored. One
			// disagreement is enough to rewrite all of the volume's identifier and size
			// properties.
			boolean needEdit = false;
			Property currUniqIDProp = newPhysVol.getProperty(Constants.PROP_NAME_EXTERNAL_UNIQUE_ID);
			String currUniqID = null;
			if (currUniqIDProp != null && currUniqIDProp.getValueObject() != null) {
				currUniqID = currUniqIDProp.getValue();
			}
			
			// A mismatch is either a null descriptor value while the stored value is non-empty, or
			// a non-null descriptor value while the stored value is missing or differs ignoring
			// case. Descriptor null with stored "" is not a mismatch, and "0xAB" against "0xab" is
			// a match.
			if ((volDesc.unique_id == null && currUniqID != null && currUniqID.length() > 0) ||
				(volDesc.unique_id != null && 
				   (currUniqID == null || (volDesc.unique_id.equalsIgnoreCase(currUniqID) == false))))
			{
				needEdit = true;
			}
			Property currIEEEProp = newPhysVol.getProperty(Constants.PROP_NAME_IEEE_VOLUME_NAME);
			String currIEEE = null;
			if (currIEEEProp != null && currIEEEProp.getValueObject() != null) {
				currIEEE = currIEEEProp.getValue();
			}
			if ((volDesc.ieee_volname == null && currIEEE != null && currIEEE.length() > 0) ||
				(volDesc.ieee_volname != null &&  
				   (currIEEE == null || (volDesc.ieee_volname.equalsIgnoreCase(currIEEE) == false))))
			{
				needEdit = true;
			}
			Property currWWNProp = newPhysVol.getProperty(Constants.PROP_NAME_SUBSYSTEMWWN);
			String currWWN = null;
			if (currWWNProp != null && currWWNProp.getValueObject() != null) {
				currWWN = currWWNProp.getValue();
			}
			if ((volDesc.ww_name == null && currWWN != null && currWWN.length() > 0) ||
				(volDesc.ww_name != null && 
				  (currWWN == null || (volDesc.ww_name.equalsIgnoreCase(currWWN) == false))))
			{
				needEdit = true;
			}
			Property currLUNIDProp = newPhysVol.getProperty(Constants.PROP_NAME_LUN_IDENTIFIER);
			String currLUNID = null;
			if (currLUNIDProp != null && currLUNIDProp.getValueObject() != null) {
				currLUNID = currLUNIDProp.getValue();
			}
			if ((volDesc.lun_id == null && currLUNID != null && currLUNID.length() > 0) ||
				(volDesc.lun_id != null && 
					(currLUNID == null || (volDesc.lun_id.equalsIgnoreCase(currLUNID) == false))))
			{
				needEdit = true;
			}
			// scsi_id is not compared above but is rewritten here along with the rest. A null
			// descriptor field is stored as Constants.EMPTY, so a value that has gone is cleared
			// rather than left stale.
			if (needEdit) {
				logger.logp(Level.WARNING, CLASSNAME, DCM_ADD_METHODNAME, 
				        "VIOS LOOKUP VOLUME: Editing the PhysicalVolume resource instance:\n" + newPhysVol.toString());
				logger.logp(Level.WARNING, CLASSNAME, DCM_ADD_METHODNAME, 
				        "VIOS LOOKUP VOLUME: New attributes of PhysicalVolume: {0} {1} {2}", 
				        new Object[]{volDesc.unique_id, volDesc.ww_name, volDesc.lun_id});
				if (volDesc.unique_id != null) {
					newPhysVol.setProperty(new Property(
							Constants.PROP_NAME_EXTERNAL_UNIQUE_ID, volDesc.unique_id, 
							1));
				} else {
					newPhysVol.setProperty(new Property(
							Constants.PROP_NAME_EXTERNAL_UNIQUE_ID, Constants.EMPTY, 
							1));
				}
				if (volDesc.lun_id != null) {
					newPhysVol.setProperty(new Property(
							Constants.PROP_NAME_LUN_IDENTIFIER, volDesc.lun_id, 
							1));
				} else {
					newPhysVol.setProperty(new Property(
							Constants.PROP_NAME_LUN_IDENTIFIER, Constants.EMPTY, 
							1));
				}
				if (volDesc.ww_name != null) {
					newPhysVol.setProperty(new Property(
							Constants.PROP_NAME_SUBSYSTEMWWN, volDesc.ww_name, 
							1));
				} else {
					newPhysVol.setProperty(new Property(
							Constants.PROP_NAME_SUBSYSTEMWWN, Constants.EMPTY, 
							1));
				}
				if (volDesc.ieee_volname != null) {
					newPhysVol.setProperty(new Property(
							Constants.PROP_NAME_IEEE_VOLUME_NAME, volDesc.ieee_volname, 
							1));
				} else {
					newPhysVol.setProperty(new Property(
							Constants.PROP_NAME_IEEE_VOLUME_NAME, Constants.EMPTY, 
							1));
				}
				if (volDesc.scsi_id != null) {
					newPhysVol.setProperty(new Property(
							Constants.PROP_NAME_SCSI_IDENTIFIER, volDesc.scsi_id, 
							1));
				} else {
					newPhysVol.setProperty(new Property(
							Constants.PROP_NAME_SCSI_IDENTIFIER, Constants.EMPTY, 
							1));
				}
				
				// Converts megabytes to 512-byte blocks using long arithmetic. For example, 10240
				// MB is 10,737,418,240 bytes, which is 20,971,520 blocks. The same count is used
				// for both block properties.
				long consBytes = 
					(volDesc.sizeMB*1024L)*1024L;
				long consBlks = consBytes / 512L;
				newPhysVol.setProperty(new Property(
						"ConsumableBlocks", Long.valueOf(consBlks), 
						8));
				newPhysVol.setProperty(new Property(
						"NumberOfBlocks", Long.valueOf(consBlks), 
						8));
				// The physical volume gets the location even when ploc is null, whereas the
				// storage volume below only gets it when ploc is non-null.
				newPhysVol.setProperty(new Property(
						"PhysicalLocation", volDesc.ploc, 
						1));
				// Pool and storage volume sizes are updated only when exactly one storage pool
				// contains the physical volume and exactly one storage volume is allocated from
				// that pool. Otherwise a warning is logged and commitResourceCollection is not
				// called.
				List<ResourceReference>	 stgPoolRefs = 
					ResourceUtils.getRelatedSourceResources(rcs, 
									newPhysVol.getResourceReference(), 
									Constants.RSC_TYPE_STORAGEPOOL, Constants.REL_TYPE_CONTAINS);
				// The pool's Limit and Capacity are set in megabytes, while the storage volume
				// gets block counts computed above.
				if (stgPoolRefs.size() == 1) {
					ResourceInstance stgPool = ResourceUtils.getResource(rcs, stgPoolRefs.get(0));
					List<ResourceReference> stgVolRefs = 
						ResourceUtils.getRelatedSourceResources(rcs,	stgPoolRefs.get(0), 
									 Constants.RSC_TYPE_STORAGEVOLUME, Constants.REL_TYPE_ALLOCATEDFROM);
					if (stgVolRefs.size() == 1) {
						ResourceInstance stgVol = 
							ResourceUtils.getResource(rcs, stgVolRefs.get(0));
						stgPool.setProperty(new Property (
								"Limit", new Long(volDesc.sizeMB),
								 8));
						stgPool.setProperty(new Property (
								"Capacity", new Long(volDesc.sizeMB),
								 8));
						stgVol.setProperty(new Property (
								"ConsumableBlocks", Long.valueOf(consBlks),
								 8));
						stgVol.setProperty(new Property (
								"NumberOfBlocks", Long.valueOf(consBlks),
								 8));
						stgVol.setProperty(new Property (
								"PackageRedundancy", 
								new Short((short)0),
								 6));
						if (volDesc.ploc != null) {
							stgVol.setProperty(new Property (
									"PhysicalLocation", volDesc.ploc,
									 1));
						}
						// The VIOS server, the physical volume, the pool and the storage volume
						// are added to one collection and committed together in a single call.
						ResourceCollection coll = 
							ResourceUtils.getResourceCollection(viosMEP);
						ResourceReference viosRef = 
							new ResourceReference(null, viosMEP.getGUID(), viosMEP.getResourceType());
						coll.addResourceInstance(Constants.RSC_TYPE_SERVER, 
								ResourceUtils.getResource(rcs, viosRef));
						coll.addResourceInstance(Constants.RSC_TYPE_PHYSICALVOLUME, 
								newPhysVol);
						coll.addResourceInstance(Constants.RSC_TYPE_STORAGEPOOL, 
								stgPool);
						coll.addResourceInstance(Constants.RSC_TYPE_STORAGEVOLUME, 
								stgVol);
						ResourceUtils.commitResourceCollection(rcs, coll);
					} else {
						logger.warning("Not exactly 1 StorageVolume for StoragePool:\n " +  //$NON-NLS-1$
								 stgPool);
					}
				} else {
					logger.warning("Not exactly 1 StoragePool for PhysicalVolume:\n " +  //$NON-NLS-1$
							 newPhysVol);
				}
			}
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, DCM_ADD_METHODNAME, 
			        "Exception checking for existing physical volume.", e);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, DCM_ADD_METHODNAME);
		}
		return newPhysVol;
	}

	/**
	 * Remove the specified physical volume from the DCM for the specified server.
	 * 
	 * @param viosMEP
	 *            the VIOS ME
	 * @param volume
	 *            resource instance of the physical volume to remove
	 * 
	 */

	public static void removePhysicalVolumeFromDCM(IManageableEndpoint viosMEP,
			ResourceInstance volume, Locale locale) throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, DCM_REMOVE_METHODNAME,
					new Object[] { Utils.getMEPName(viosMEP) });
		}
		LogUtils.setLocale(locale);

		ResourceCachingService rcs = Activator.getRCS();
		if (rcs == null) {
			throw new VSMException(LogUtils.pMsgE(ERROR_016, null,
					"Internal error.  ResourceCachingService not available", CLASSNAME, DCM_REMOVE_METHODNAME));
		}

		// This method only changes the cache: no command runs on the VIOS. The volume name is the
		// key passed to ResourceUtils.removeVIOSPhysicalVolume.
		String volName = volume.getResourceName();
		if (volName == null || volName.length() == 0) {
			String[] subs = { Utils.getProductName(true),
					volume.getResourceId() };
			String dft = "Could not find the Name property on " //$NON-NLS-1$
					+ subs[1] + "."; //$NON-NLS-1$
			throw new VSMException(
					LogUtils.pMsgE("008", subs, dft, CLASSNAME, DCM_REMOVE_METHODNAME)); //$NON-NLS-1$
		}
		// Removes the named physical volume from the cache for this VIOS. Callers that also need
		// the device gone run removePhysicalVolumes separately.
		ResourceUtils.removeVIOSPhysicalVolume(rcs, viosMEP, volName);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, DCM_REMOVE_METHODNAME);
		}
	}

	/**
	 * Update the VIOS to attach the specified volume to the specified client
	 * lpar. This may involve create a VIOS vscsi adapter and/or a client vscsi
	 * adapter. In addition, update the DCM for the VIOS, etc, to reflect the
	 * changes.
	 * 
	 * @param lparMEP
	 *            the source ME
	 * @param viosMEP
	 *            the VIOS ME
	 * @param volumes
	 *            the volumes to be attached
	 * @param updateDCM
	 *            update the DCM flag, set to false to avoid updating the DCM
	 * @return a list of RIs that were updated on the DCM
	 * @throws VSMException
	 */

	public static ResourceInstance[] updateVIOSForClientAttach(
			IManageableEndpoint lparMEP, IManageableEndpoint viosMEP,
			ResourceInstance[] volumes, boolean updateDCM, Locale locale)
			throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, UPDATE_METHODNAME,
					new Object[] { Utils.getMEPName(lparMEP),
							Utils.getMEPName(viosMEP) });
		}
		LogUtils.setLocale(locale);

		// The result array has one slot per input volume. It is filled in order only when
		// updateDCM is true and a storage volume with the same name is found, so trailing entries
		// may be null, and all are null when updateDCM is false.
		ResourceInstance[] resultStgVols = new ResourceInstance[volumes.length];
		int resultNdex = 0;

		ResourceCachingService rcs = Activator.getRCS();
		if (rcs == null) {
			throw new VSMException(LogUtils.pMsgE(ERROR_016, null,
					"Internal error.  ResourceCachingService not available", CLASSNAME, UPDATE_METHODNAME)); //$NON-NLS-1$
		}
		// Endpoints are resolved from the client partition here, whereas detach and removal
		// resolve them from the VIOS.
		IManageableEndpoint hostMEP = MEUtils.getHostMEP(lparMEP);
		IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(lparMEP);
		boolean isHMC = MEUtils.isHMCMep(pmMEP);
		// Runs before any command is sent, so an unsupported platform manager version or a client
		// that is itself a VIOS fails without touching the host.
		checkNonVIOS(rcs, pmMEP, lparMEP, isHMC); // check the platform manager has a valid
													// version, and the lpar is
													// not a vios
		CommandContext cmdContext = Utils.getCommandContext(lparMEP, pmMEP);
	
		// do not release the auth handle until all of the commands are complete
		String vhost = null;
		String clientSlot = null;
		String serverSlot = null;
		MapBeanList tempMap = null;
		MapBeanList.MapBeanListPreload tempMapPreLoad = null;
		String viosProfName = null;
		SSHAuthHandle auth = null;
		try {
			// The handle targets the platform manager with the VIOS partition id set on it, so the
			// lsdev, mkvdev and rmdev calls below act on the VIOS.
			auth = getAuthHandle(pmMEP, viosMEP, cmdContext, isHMC); 

			String viosLparID = Utils.getMEPPropertyString(viosMEP, "VMID"); //$NON-NLS-1$
			// Both ids are parsed as longs. A non-numeric VMID or client partition id throws
			// NumberFormatException before any change is made.
			long client_lpar_id = Long.parseLong(cmdContext.getLparID());
			long vios_lpar_id = Long.parseLong(viosLparID);

			// Track which vscsi adapters were created so they can be rolled back
			boolean createdServerVSCSI = false;
			boolean createdClientVSCSI = false;
			LparContext lparContext = new LparContext(auth, cmdContext.getMtms(), lparMEP, pmMEP);
			
			lparContext.initializeContext(cmdContext.getLparID());
			// Makes sure the client partition still exists on the managed system before any
			// adapter or mapping is changed; otherwise the call fails with message 119.
			if (!lparContext.isKnownLparID(client_lpar_id)) {
				String[] subs = { Utils.getMEPName(lparMEP) };
				String dftMsg = "The virtual server " + subs[0] + " no longer exists on the host."; //$NON-NLS-1$ //$NON-NLS-2$
				String trnsMsg = LogUtils.pMsgE("119", subs, dftMsg, CLASSNAME, UPDATE_METHODNAME); //$NON-NLS-1$
				throw new VSMException(trnsMsg);
			}


			// Everything that reads or changes adapters and mappings runs under the per-host lock,
			// so two attaches to the same host cannot pick the same free slot.
			synchronized (hostMEP) { // to allow for serialization of commands per host
				// On an HMC the client's profile adapters and the VIOS mappings are read to find
				// an existing server/client adapter pair. Only an inactive client can get a new
				// pair.
				if (isHMC) {
					lparContext.loadBasicData();
					Hashtable profRecord = lparContext.getProfRecord(client_lpar_id);
			

					ArrayList<VirtualScsiBean> vscsiClientBeans = new ArrayList<VirtualScsiBean>();
					// Builds one bean per virtual SCSI adapter in the client's profile. These
					// beans are used to find the client slot paired with a server adapter and to
					// find stale client adapters.
					vscsiClientBeans = LparContext.buildVirtualScsiBeans(profRecord, Long.parseLong(cmdContext.getLparID()));

					LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
					List vscsiAdaps = lshwres.getLparVSCSISlotInfo(
							MapBeanList.RECOMMENDED_SCSI_SLOT_LPAR_ATTRIBUTES, null);
					if (lshwres.getExitValue() != 0 || vscsiAdaps == null) {
						Utils.handleCLIErrorRC(lshwres.toString(), vscsiAdaps,
								221L);
					}
					List virtSlots = lshwres.getGeneralSlotInfo(
							MapBeanList.RECOMMENDED_DRC_ATTRIBUTES, null);
					if (lshwres.getExitValue() != 0 || virtSlots == null) {
						Utils.handleCLIErrorRC(lshwres.toString(), virtSlots,
								221L);
					}

					// Map beans for the VIOS partition are generated from the two listings just
					// fetched. Unlike removal, remote-any lookup is left at its default here.
					MapBeanList mapBeanList = new MapBeanList(auth);
					mapBeanList.setVscsiPreload(vscsiAdaps);
					mapBeanList.setDRCPreload(virtSlots);
					mapBeanList.setPlatformVersion(isHMC ? MapBeanList.VERSION_UNKNOWN
							: MapBeanList.IVM);
					mapBeanList.disableSCSIConsolidation();
					try {
						mapBeanList.generateSCSI(Integer.parseInt(viosLparID));
					} catch (CommandCallException cce) {
						Utils.handleCLIErrorRC(cce.getCommandCaller().toString(),
								cce.getErrorList(),
								221L);
					}
					// Get the prof name for the VIOS
					viosProfName = lparContext.getProfileName(viosLparID, false, auth);
					// Loop through the mapbeans to see if a server adapter already exists
					MapBean[] mapBeans = mapBeanList.getAllMapBeans();
					// Set only when both a server adapter for this client and the matching client
					// slot in the client's profile are found.
					boolean foundConnection = false;
					for (MapBean mapBean : mapBeans) {
						Vector<Long> remLparIds = mapBean.getRemoteLparIds();
						// && binds tighter than ||, so this reads as: a fixed adapter whose single
						// remote id is the client, or an "any" adapter whose remote id list
						// contains the client. The long id is boxed so Vector.contains compares
						// values.
						if (!mapBean.isAny() && mapBean.getRemoteLparId() == client_lpar_id ||
						    mapBean.isAny() && 
						    	remLparIds != null && remLparIds.contains(client_lpar_id)) {
							// Found a server adapter connected to the client
							serverSlot = mapBean.getServerSlot();
							vhost = mapBean.getHostName();
							if (logger.isLoggable(Level.FINEST)) {
								logger.finest("Server adapter with client as remote, slot="+serverSlot);  //$NON-NLS-1$
							}
							
							
							// The first candidate whose client slot is found wins. A candidate
							// without a client slot still leaves serverSlot and vhost set, so the
							// not-found path below reuses that server adapter and only adds the
							// client side.
							int cSlot = LparContext.findClientSlotForMapBean(vscsiClientBeans, vios_lpar_id, mapBean);
							if (cSlot != -1) {
								// Found the right client slot number
								clientSlot = Integer.toString(cSlot);
								foundConnection = true;
								break;
								
							}
						}
						
					}
					// With no complete pair, a new one is built only if the client partition is
					// inactive; a running client fails with message 059.
					if (!foundConnection) {
						// No connection is found on the vios server for the client 
						// So build a connection for the client
						// First check to see if the lpar is up
						boolean isActive = Utils.isLparActive(rcs, lparMEP);  // Fetches the current lpar state
						if (!isActive) { //still down
							
							// Need to look in the profile of the client to see if there is
							// a vscsi adapter that is unused
							int cSlot = lparContext.findUnusedSlotInProfile(
									Long.parseLong(cmdContext.getLparID()), LparContext.getFirstUnreservedVSlot(isHMC));
							if (cSlot == -1) {
								throw new VSMException(LogUtils.pMsgE(ERROR_016, null,
										"Internal error.  Error finding unused client slot", CLASSNAME, UPDATE_METHODNAME)); //$NON-NLS-1$
							}
							clientSlot = Integer.toString(cSlot);
							// A server adapter is created in the VIOS profile only when no server
							// adapter for this client was found above. The maps are then rebuilt
							// from fresh preloads because the vhost name of the new adapter is
							// known only after creation.
							if (serverSlot == null) {
								// Still need to create the server slot on the vios
								serverSlot = LparContext.addVIOSServerAdapter(viosLparID, cmdContext.getLparID(), 
										clientSlot, viosProfName, pmMEP, auth);
								createdServerVSCSI = true;
								// Next get the vhost name of the new server vscsi adapter
								// by reloading the maps, which now include the new adapter
								try {
									// tempMapPreLoad is kept because rollback passes its vscsi
									// listing to removeVIOSVScsiAdapter when the server adapter
									// has to be removed again.
									tempMapPreLoad = MapBeanList.getMapPreLoads(auth);
									tempMap = MapBeanList.getMapBeanList(tempMapPreLoad, auth);
									tempMap.disableRemoteAnyLookup();
									tempMap.disableSCSIConsolidation();
									tempMap.generateSCSI(Integer.parseInt(viosLparID));
									MapBean[] tempBeans = tempMap.getAllMapBeans();
									for (MapBean tempBean : tempBeans) {
										// Finds the new adapter's vhost by matching its server
										// slot, ignoring case. If no bean matches, vhost stays
										// null and the check below fails the call.
										if (tempBean.getServerSlot().equalsIgnoreCase(serverSlot)) {
											vhost = tempBean.getHostName();
											break;
										}
									}
								} catch (CommandCallException cce) {
									logger.warning("Error finding the vhost for the vscsi server adapter.  Cannot clean up.  Server slot is " + serverSlot); //$NON-NLS-1$
									Utils.handleCLIErrorRC(cce.getCommandCaller().toString(),
											cce.getErrorList(),
											221L);
								}
							} 
							
							// vhost is needed for mkvdev, so a missing vhost stops the call before
							// any profile change on the client side.
							if (vhost == null) {
								throw new VSMException(LogUtils.pMsgE(
										ERROR_016, null, "Internal error.  Unable to find vhost",  //$NON-NLS-1$
										CLASSNAME, UPDATE_METHODNAME));
							}

							// Both slots are needed to build the client adapter
							if (clientSlot == null || serverSlot == null) {
								throw new VSMException(LogUtils.pMsgE(ERROR_016, null, "Internal error.  Unable to find client slot or server slot", CLASSNAME, UPDATE_METHODNAME)); //$NON-NLS-1$
							}
							if (logger.isLoggable(Level.FINEST)) {
								logger.finest("Creating HMC connection: vhost/serverSlot/clientSlot= " + vhost + Constants.SLASH + serverSlot + Constants.SLASH + clientSlot); //$NON-NLS-1$
							}
							
							// See if the client lpar is mapped to this server slot by other adapters
							// in the inactive profile and remove them.
			
							int server_slot = Integer.parseInt(serverSlot);
							// Any client adapter in the inactive profile that already points at
							// this VIOS and server slot is removed with a -= profile update. A
							// failure there is ignored, so the new adapter is added anyway.
							for (VirtualScsiBean vscsiClientBean : vscsiClientBeans) {
								if (vscsiClientBean.getRemoteLparId() == vios_lpar_id &&
									vscsiClientBean.getRemoteSlotNum() == server_slot) {
									// Remove the existing client adapter pointing at this server slot
									CSVRecord vscsiClientAdapsToRemove = new CSVRecord();
									CSVRecord.append(vscsiClientAdapsToRemove, 
											viosLparID,
										LparContext.createVSCSIAdapterString(
											Integer.toString(vscsiClientBean.getSlotNum()),
											"client", viosLparID,  //$NON-NLS-1$
											serverSlot, vscsiClientBean.isRequired()), false);
									CSVRecord dashI = new CSVRecord();
									CSVRecord.appendMinusEqual(
										dashI, "virtual_scsi_adapters",  //$NON-NLS-1$
										vscsiClientAdapsToRemove.toString(), true);
									try {
										lparContext.writeProfile(
											Long.parseLong(cmdContext.getLparID()), dashI);
									} catch (VSMException ve) {
										// If the profile fails to be updated we will still attempt to add the adapter mapping for client
									}
									
								}
							}

							

							// Now add a new connection on the client lpar to the vios with the right slot numbers
							CSVRecord vscsiClientAdapsToCreate = new CSVRecord();
							// The new client adapter is added with a += update of
							// virtual_scsi_adapters in the client profile, built from the client
							// slot, the VIOS id and the server slot, and marked not required.
							CSVRecord.append(vscsiClientAdapsToCreate, 
									viosLparID,
								LparContext.createVSCSIAdapterString(clientSlot,
									"client", viosLparID,  //$NON-NLS-1$
									serverSlot, false), false);
							CSVRecord dashI = new CSVRecord();
							CSVRecord.appendPlusEqual(
								dashI, "virtual_scsi_adapters",  //$NON-NLS-1$
								vscsiClientAdapsToCreate.toString(), true);
							// If the profile write fails and this call created the server adapter,
							// its vhost is removed with rmdev and the adapter is removed from the
							// VIOS profile. Rollback errors are only logged, and the original
							// exception is rethrown.
							try {
								lparContext.writeProfile(
									Long.parseLong(cmdContext.getLparID()), dashI);
								createdClientVSCSI = true;
							} catch (VSMException ve) {
								try {
									if (createdServerVSCSI) {
										// vhost needs to be removed
										logger.warning("ROLLBACK: Error creating the vscsi client adapter.  Removing vhost " + vhost); //$NON-NLS-1$
										GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);									
										HMCIVMCommandInfo cmdInfo = gencmd.genericCLI(
												RMDEV + vhost, true);
										if (cmdInfo.getReturnCode() != 0) {
											String[] subs = { cmdInfo.getOutputString(), RMDEV + vhost };
											throw new VSMException(LogUtils.pMsgE("061", subs, subs[0], CLASSNAME, "createVS"));  //$NON-NLS-1$ //$NON-NLS-2$
										}
										logger.warning("ROLLBACK: Remove vhost complete: " + vhost); //$NON-NLS-1$
										logger.warning("ROLLBACK: Removing vscsi server adapter, slot = " + serverSlot); //$NON-NLS-1$
										LparContext.removeVIOSVScsiAdapter(viosLparID, serverSlot, viosProfName, 
										client_lpar_id, false, tempMapPreLoad.vscsiPreload, auth);
										logger.warning("ROLLBACK: Completed rollback"); //$NON-NLS-1$
									}
								} catch (Exception vsme) {
									// It may not have been found during rollback.   So swallow the error
									logger.warning("ROLLBACK: Removed vhost or server vscsi failed with error: " + vsme.getLocalizedMessage());   //$NON-NLS-1$
								}
								// Now rethrow the the original exception
								throw ve;
							}
							
							

						} else {
							String dftMsg = "The operation is not supported on running virtual servers."; //$NON-NLS-1$
							throw new VSMException(LogUtils.pMsgE("059", null, dftMsg, CLASSNAME, UPDATE_METHODNAME)); //$NON-NLS-1$
						}
					} else {
						// Check the existing connection found on the vios
						if (vhost == null) {
							throw new VSMException(LogUtils.pMsgE(
									ERROR_016, null, "Internal error.  Unable to find vhost",  //$NON-NLS-1$
									CLASSNAME, UPDATE_METHODNAME));
						}
						// An existing pair found above must still have a vhost and both slot
						// numbers, because mkvdev and the DCM update below need all three.
						if (clientSlot == null || serverSlot == null) {
							throw new VSMException(LogUtils.pMsgE(ERROR_016,
									null, "Internal error.  Unable to find client slot or server slot", //$NON-NLS-1$
									CLASSNAME, UPDATE_METHODNAME));
						}
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("Found HMC connection: vhost/serverSlot/clientSlot= " + vhost + Constants.SLASH + //$NON-NLS-1$
							serverSlot + Constants.SLASH + clientSlot);
						}
					}

				} else { // IVM
					// On IVM no adapter is created: an existing mapping to the client must already
					// exist, otherwise the vhost check below fails the call.
					lparContext.loadBasicData();
					Hashtable profRecord = lparContext.getProfRecord(Long.parseLong(cmdContext.getLparID()));

					ArrayList<VirtualScsiBean> vscsiClientBeans = new ArrayList<VirtualScsiBean>();
					vscsiClientBeans = LparContext.buildVirtualScsiBeans(profRecord, Long.parseLong(cmdContext.getLparID()));

					// need to find the vhost device for the IVM
					try {
						// The maps are loaded from fresh preloads, and the first bean whose single
						// remote partition id equals the client supplies the vhost and server
						// slot. The "any" list is not consulted on this path.
						tempMapPreLoad = MapBeanList.getMapPreLoads(auth);
						tempMap = MapBeanList.getMapBeanList(tempMapPreLoad, auth);
						tempMap.disableRemoteAnyLookup();
						tempMap.disableSCSIConsolidation();
						tempMap.generateSCSI(Integer.parseInt(viosLparID));
						MapBean[] tempBeans = tempMap.getAllMapBeans();
						for (MapBean tempBean : tempBeans) {
							
							// The client partition id is parsed again for each bean. A matching
							// bean without a paired client slot fails immediately with an
							// IVM-specific internal error.
							if (tempBean.getRemoteLparId() == Long.parseLong(cmdContext.getLparID())) {
								vhost = tempBean.getHostName();
								serverSlot = tempBean.getServerSlot();
								
								int cSlot = LparContext.findClientSlotForMapBean(vscsiClientBeans, 
										Long.parseLong(viosLparID), tempBean);
								if (cSlot==-1) 
									throw new VSMException(LogUtils.pMsgE(
											ERROR_016, null, 
											"Internal error.  Unable to find client slot for IVM",  //$NON-NLS-1$
											CLASSNAME, UPDATE_METHODNAME));
								clientSlot = Integer.toString(cSlot);
								break;
							}
						}
					} catch (CommandCallException cce) {
						Utils.handleCLIErrorRC(cce.getCommandCaller().toString(),
								cce.getErrorList(),
								221L);
					}

					if (vhost == null) {
						throw new VSMException(LogUtils.pMsgE(
								ERROR_016, null, "Internal error.  Unable to find vhost",  //$NON-NLS-1$
								CLASSNAME, UPDATE_METHODNAME));
					}
					if (clientSlot == null || serverSlot == null) {
						throw new VSMException(LogUtils.pMsgE(ERROR_016, null,
								"Internal error.  Unable to find client slot or server slot", CLASSNAME, UPDATE_METHODNAME)); //$NON-NLS-1$
					}
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("Found IVM connection: vhost/serverSlot/clientSlot= " + vhost + Constants.SLASH + serverSlot + Constants.SLASH + clientSlot); //$NON-NLS-1$
					}

				}

				// Holds the names of volumes whose mkvdev succeeded. Rollback unmaps only these,
				// so a volume that failed to map is not touched.
				ArrayList<String> volumesMapped = new ArrayList<String>();
				try {
					for (ResourceInstance volume : volumes) {
						String volName = null;
						Property nameProp = 
							volume.getProperty(Constants.PROP_NAME_NAME);
						if (nameProp != null) {
							volName = nameProp.getValue();
						}
						// A volume without a Name property fails the call after earlier volumes
						// were mapped. The catch below then unmaps those earlier volumes.
						if (volName == null) {
							throw new VSMException(LogUtils.pMsgE(ERROR_016,
									null, "Internal error.  Volume ME does not have a Name property", //$NON-NLS-1$
									CLASSNAME, UPDATE_METHODNAME));
						}
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("Volume: " + volName); //$NON-NLS-1$
						}

						// Maps the volume to the chosen vhost with mkvdev. When the CLI error
						// handler raises a VSMException, the volume is not added to volumesMapped,
						// and the earlier volumes are rolled back.
						MkvdevCmdCaller mkvdev = new MkvdevCmdCaller(auth);
						List res = mkvdev.mapScsi(volName, vhost);
						if (mkvdev.getExitValue() != 0) {
							Utils.handleCLIErrorRC(mkvdev.toString(), res,
									226L);
						} 
							
						volumesMapped.add(volName);
						// When updateDCM is true, the client-to-VIOS relation is recorded in the
						// cache with the vhost and both slots, and the storage volume instance
						// with the same name is copied into the result.
						if (updateDCM) {
							StorageResourceUtils.makeClientToVIOS(rcs,
									viosMEP, lparMEP, volName,
									Constants.RSC_TYPE_STORAGEVOLUME,
									vhost, clientSlot, serverSlot);
							List<ResourceReference> stgVols = 
								ResourceUtils.getStorageVolumeRefsForVIOS(rcs, viosMEP);
							
							for (ResourceReference stgVol : stgVols) {
								if (stgVol.getResourceName().equalsIgnoreCase(volName)) {
									// The index cannot pass the array length when each volume adds
									// at most one entry; the guard turns any extra entry into an
									// internal error instead of an array exception.
									if (resultNdex < resultStgVols.length) {
										resultStgVols[resultNdex++] = ResourceUtils.getResource(rcs, stgVol);
									} else {
										throw new VSMException(LogUtils.pMsgE(ERROR_016, null, 
												"Internal error.  Too many storage volumes retrieved", 
												CLASSNAME, UPDATE_METHODNAME));
									}
									break;
								}
							}
						}
					}
				} 
				catch (VSMException ve) {
					// Rollback
					// Unmap any devices already mapped.  
					// Unmapping the device will delete the client DCM
					logger.warning("ROLLBACK: Error mapping one of the volumes.  Unmapping all the volumes.");
					// The mappings are reloaded from fresh lshwres output because the map list
					// built before mkvdev does not contain the virtual target devices just
					// created. Any exception here stops unmapping the remaining volumes and is
					// only logged.
					if (volumesMapped.size() > 0) {
						try {
							logger.warning("ROLLBACK: Reloading the vscsi maps");
							LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
							List vscsiAdaps = lshwres.getLparVSCSISlotInfo(
									MapBeanList.RECOMMENDED_SCSI_SLOT_LPAR_ATTRIBUTES, null);
							if (lshwres.getExitValue() != 0 || vscsiAdaps == null) {
								Utils.handleCLIErrorRC(lshwres.toString(), vscsiAdaps,
										221L);
							}
							List virtSlots = lshwres.getGeneralSlotInfo(
									MapBeanList.RECOMMENDED_DRC_ATTRIBUTES, null);
							if (lshwres.getExitValue() != 0 || virtSlots == null) {
								Utils.handleCLIErrorRC(lshwres.toString(), virtSlots,
										221L);
							}

							MapBeanList mapBeanList = new MapBeanList(auth);
							mapBeanList.setVscsiPreload(vscsiAdaps);
							mapBeanList.setDRCPreload(virtSlots);
							mapBeanList.setPlatformVersion(isHMC ? MapBeanList.VERSION_UNKNOWN
									: MapBeanList.IVM);
							mapBeanList.disableSCSIConsolidation();
							mapBeanList.disableRemoteAnyLookup();
							mapBeanList.generateSCSI(Integer.parseInt(viosLparID));
							logger.warning("ROLLBACK: Reloading the vscsi maps complete");
							for (String volumeMapped : volumesMapped) {
								logger.warning("ROLLBACK: Unmapping volume " + volumeMapped);
								String vtd = Constants.EMPTY;
								// The virtual target device is found by matching both the vhost
								// used for mapping and the volume name, ignoring case. The first
								// bean with a virtual device name wins.
								for (MapBean mapBean : mapBeanList.getAllMapBeans()) {
									if (mapBean.getHostName() != null &&
									    mapBean.getHostName().equalsIgnoreCase(vhost) &&
									    mapBean.getDeviceName() != null &&
									    mapBean.getDeviceName().equalsIgnoreCase(volumeMapped)) {
										if (mapBean.getVirtualDeviceName() != null) {
											vtd = mapBean.getVirtualDeviceName();
											break;
										}
									}
								}
								// A volume whose virtual target device cannot be found in the
								// reloaded maps is left mapped, and its cache relation is not
								// removed.
								if (vtd.length() > 0) {
									RmdevCmdCaller rmvdev = new RmdevCmdCaller(auth);
									List results = rmvdev.removeDevice(vtd);
									if (rmvdev.getExitValue() != 0) {
										Utils.handleCLIErrorRC(rmvdev.toString(), results, 
												232L);
									} 
									// After the virtual target device is removed, the client
									// relation for that volume is removed from the cache too, with
									// the platform type passed along.
									ResourceUtils.removeVIOSClient(rcs, 
											lparMEP, viosMEP,
											volumeMapped, Constants.RSC_TYPE_STORAGEVOLUME, isHMC);
										
									logger.warning("ROLLBACK: Unmapping volume complete: " + volumeMapped);
								}

							}
						} catch (Exception e) {
							logger.warning("ROLLBACK: Unmapping volume failed with error: " + e.getLocalizedMessage()); //$NON-NLS-1$
						}
					}
					// And if the client/server vscsi adapters were already created, destroy them as well.
					if (createdServerVSCSI) {
						// The vhost has to be removed before the server adapter is taken out of
						// the VIOS profile. The vscsi listing saved when the adapter was created
						// is passed so the adapter can be located.
						try {
							// vhost needs to be removed
							logger.warning("ROLLBACK: Removing vhost " + vhost); //$NON-NLS-1$
							GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);									
							HMCIVMCommandInfo cmdInfo = gencmd.genericCLI(
									RMDEV + vhost, true);
							if (cmdInfo.getReturnCode() != 0) {
								String[] subs = { cmdInfo.getOutputString(), RMDEV + vhost };
								throw new VSMException(LogUtils.pMsgE("061", subs, subs[0], CLASSNAME, "createVS"));  //$NON-NLS-1$ //$NON-NLS-2$
							}
							logger.warning("ROLLBACK: Removing vhost complete: " + vhost); //$NON-NLS-1$
							logger.warning("ROLLBACK: Removing server vscsi, server slot =  " + serverSlot); //$NON-NLS-1$
							LparContext.removeVIOSVScsiAdapter(viosLparID, serverSlot, 
								viosProfName, client_lpar_id, false, tempMapPreLoad.vscsiPreload, auth);	
							logger.warning("ROLLBACK: Removing server vscsi complete, server slot = " + serverSlot); //$NON-NLS-1$
						}
						catch (VSMException vsme) {
							// It may not have been found during rollback.   So swallow the error
							logger.warning("ROLLBACK: Remove vhost or server vscsi failed with error: " + vsme.getLocalizedMessage());  //$NON-NLS-1$
						}
					}
					// The client adapter added to the inactive profile is removed with a -= update
					// that uses the same slots. The required flag in this string is true, unlike
					// the string used when the adapter was added.
					if (createdClientVSCSI) {
						try {
							logger.warning("ROLLBACK: Removing client vscsi, client slot =  " + clientSlot); //$NON-NLS-1$
							CSVRecord vscsiClientAdapsToRemove = new CSVRecord();
							CSVRecord.append(vscsiClientAdapsToRemove, viosLparID,
								LparContext.createVSCSIAdapterString(clientSlot,
									"client", viosLparID, serverSlot, true), false); //$NON-NLS-1$
							CSVRecord dashI = new CSVRecord();
							CSVRecord.appendMinusEqual(
									dashI, "virtual_scsi_adapters",  //$NON-NLS-1$
									vscsiClientAdapsToRemove.toString(), true);
		
							lparContext.writeProfile(Long.parseLong(cmdContext.getLparID()),dashI);			
							logger.warning("ROLLBACK: Remove client vscsi complete, client slot =  " + clientSlot); //$NON-NLS-1$
						} 
						catch (VSMException vsme) {
							// We will swallow the exception.
							logger.warning("ROLLBACK: Remove client vscsi failed with error: " + vsme.getLocalizedMessage()); //$NON-NLS-1$
						}
						
					}
					logger.warning("ROLLBACK: Completed rollback"); //$NON-NLS-1$
					// The original mapping error is rethrown after the rollback attempts, so
					// callers see the cause rather than any rollback failure.
					throw ve;
				}
			}
		} finally {
			if (auth != null)
				Utils.releaseConnection(auth);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, UPDATE_METHODNAME);
		}
		return resultStgVols;
	}

	/**
	 * Update the VIOS to remove the specified volume from the specified client.
	 * 
	 * @param lparMEP
	 *            the source ME
	 * @param viosMEP
	 *            the VIOS ME
	 * @param volume
	 *            the volume to be detached
	 * @param updateDCM
	 *            update the DCM flag, set to false to avoid updating the DCM
	 * @return a RI of the resulting phys vol (from the server) or null if not
	 *         updateDCM or if not found
	 * @throws VSMException
	 */

	public static ResourceInstance updateVIOSForClientDetach(
			IManageableEndpoint lparMEP, IManageableEndpoint viosMEP,
			ResourceInstance volume, boolean updateDCM, Locale locale)
			throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, DETACH_METHODNAME,
					new Object[] { Utils.getMEPName(viosMEP) });
		}
		LogUtils.setLocale(locale);

		// Stays null when updateDCM is false or when no physical or storage volume with the
		// volume's name is in the cache after detaching.
		ResourceInstance result = null;
		Property volNameProp = 
			volume.getProperty(Constants.PROP_NAME_NAME);
		// The volume name is needed to find its map beans. A missing or empty Name property fails
		// the call before any command runs.
		if (volNameProp == null || 
			volNameProp.getValue() == null || volNameProp.getValue().length() == 0) {
			String[] subs = { Utils.getProductName(true),
					volume.getResourceId() };
			String dft = "Could not find DisplayName property on " + subs[1] + "."; //$NON-NLS-1$ //$NON-NLS-2$
			throw new VSMException(
					LogUtils.pMsgE("008", subs, dft, CLASSNAME, DETACH_METHODNAME)); //$NON-NLS-1$
		}
		String volName = volNameProp.getValue();
		if (logger.isLoggable(Level.FINEST)) {
			logger.finest("Volume: " + volName); //$NON-NLS-1$
		}
		ResourceCachingService rcs = Activator.getRCS();
		if (rcs == null) {
			throw new VSMException(LogUtils.pMsgE(ERROR_016, null, 
					"Internal error.  ResourceCachingService not available", CLASSNAME, UPDATE_METHODNAME));
		}
		// Endpoints come from the VIOS here, unlike attach, which resolves them from the client
		// partition.
		IManageableEndpoint hostMEP = MEUtils.getHostMEP(viosMEP);
		IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(viosMEP);
		boolean isHMC = MEUtils.isHMCMep(pmMEP);
		// Same checks as attach: an unsupported platform manager version or a client that is
		// itself a VIOS fails before any command runs.
		checkNonVIOS(rcs, pmMEP, lparMEP, isHMC); // check the platform manager has a valid
													// version, and the lpar is
													// not a vios
		CommandContext cmdContext = Utils.getCommandContext(lparMEP, pmMEP);
		SSHAuthHandle auth = null;
		try {
			auth = getAuthHandle(pmMEP, viosMEP, cmdContext, isHMC);
			String viosLparID = Utils.getMEPPropertyString(viosMEP, "VMID"); //$NON-NLS-1$
			long client_lpar_id = Long.parseLong(cmdContext.getLparID());
			long vios_lpar_id = Long.parseLong(viosLparID);
			// All reads and removals run under the per-host lock, so the map beans stay accurate
			// while virtual target devices and adapters are removed.
			synchronized (hostMEP) {
				LparContext lparContext = new LparContext(auth, cmdContext.getMtms(), lparMEP, pmMEP);
				lparContext.initializeContext(cmdContext.getLparID());
				if (!lparContext.isKnownLparID(client_lpar_id)) {
					String[] subs = { Utils.getMEPName(lparMEP) };
					String dftMsg = "The virtual server " + subs[0] + " no longer exists on the host."; //$NON-NLS-1$ //$NON-NLS-2$
					String trnsMsg = LogUtils.pMsgE("119", subs, dftMsg, CLASSNAME, UPDATE_METHODNAME); //$NON-NLS-1$
					throw new VSMException(trnsMsg);
				}
				
				lparContext.loadBasicData();
				Hashtable profRecord = lparContext.getProfRecord(client_lpar_id);
		

				ArrayList<VirtualScsiBean> vscsiClientBeans = new ArrayList<VirtualScsiBean>();
				// The client profile's adapters are loaded on both platforms, but only the HMC
				// branch uses them, to remove client adapters.
				vscsiClientBeans = LparContext.buildVirtualScsiBeans(profRecord, Long.parseLong(cmdContext.getLparID()));
				
				LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
				List vscsiAdaps = lshwres.getLparVSCSISlotInfo(
						MapBeanList.RECOMMENDED_SCSI_SLOT_LPAR_ATTRIBUTES, null);
				if (lshwres.getExitValue() != 0 || vscsiAdaps == null) {
					Utils.handleCLIErrorRC(lshwres.toString(), vscsiAdaps,
							221L);
				}
				List virtSlots = lshwres.getGeneralSlotInfo(
						MapBeanList.RECOMMENDED_DRC_ATTRIBUTES, null);
				if (lshwres.getExitValue() != 0 || virtSlots == null) {
					Utils.handleCLIErrorRC(lshwres.toString(), virtSlots,
							221L);
				}

				MapBeanList mapBeanList = new MapBeanList(auth);
				mapBeanList.setVscsiPreload(vscsiAdaps);
				mapBeanList.setDRCPreload(virtSlots);
				mapBeanList.setPlatformVersion(isHMC ? MapBeanList.VERSION_UNKNOWN
						: MapBeanList.IVM);
				mapBeanList.disableSCSIConsolidation();
				try {
					mapBeanList.generateSCSI(Integer.parseInt(viosLparID));
				} catch (CommandCallException cce) {
					Utils.handleCLIErrorRC(cce.getCommandCaller().toString(),
							cce.getErrorList(),
							221L);
				}
				
				// This snapshot is taken before any removal in this call. The other-devices check
				// below therefore sees devices that this same loop may already have removed.
				MapBean[] allMapBeans = mapBeanList.getAllMapBeans();
				
				// map beans of this volume that connect to the client
				ArrayList<MapBean> detachBeans = new ArrayList<MapBean>();
				
				// Collects every mapping of this volume to the client. The remote-id rule is the
				// same as in attach: a fixed adapter matches on its single remote id, an "any"
				// adapter on its id list.
				for (MapBean mapBean : allMapBeans) {
					Vector<Long> remLparIds = mapBean.getRemoteLparIds();
					if (mapBean.getDeviceName()!= null &&
							mapBean.getDeviceName().equalsIgnoreCase(volName)) {
						if (!mapBean.isAny() && mapBean.getRemoteLparId()==client_lpar_id ||
						    mapBean.isAny() && remLparIds != null && remLparIds.contains(client_lpar_id)) {
							detachBeans.add(mapBean);
						} 
					}
					
				}
				
				
				if (isHMC) {
					// The VIOS profile name is fetched once, because each server adapter removal
					// below must change that profile.
					String viosProfName = lparContext.getProfileName(viosLparID, false, auth);
					for (MapBean detachBean : detachBeans) {
						String detachVhost = detachBean.getHostName(); //vhost of the vscsi server adapter to be detached
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("detachVhost: " + detachVhost);  //$NON-NLS-1$
						}
						// The vhost and its server adapter are removed only if no bean in the
						// snapshot puts a different device on the same vhost.
						boolean vhostHasOtherDevs = false;
						// iterate thru all map beans to determine whether a vhost has other devices
						for (MapBean mapBean : allMapBeans) {
							// a vhost has other devices if there is a device with the same vhost but not the device that we are trying to detach
							if (mapBean.getHostName() != null && mapBean.getHostName().equalsIgnoreCase(detachVhost) &&
									mapBean.getDeviceName() != null && !mapBean.getDeviceName().equalsIgnoreCase(volName)) {
								vhostHasOtherDevs = true;
								if (logger.isLoggable(Level.FINEST)) {
									logger.finest("detachVhost has other devs");  //$NON-NLS-1$
								}
								break;
							} 
						}
					
						
						// The virtual target device is removed first, so the volume is unmapped
						// even when the vhost is kept.
						if (detachBean.getVirtualDeviceName() != null) {
							// Remove the virtual target device on the vios
							RmdevCmdCaller rmvdev = new RmdevCmdCaller(auth);
							List results = rmvdev.removeDevice(detachBean.getVirtualDeviceName());
							if (rmvdev.getExitValue() != 0) {
								Utils.handleCLIErrorRC(rmvdev.toString(), results, 
										232L);
							} 
						}
						// only remove the vhost if there are no other devices on this vhost
						if (!vhostHasOtherDevs) {
							// A vhost whose remote is "any" is kept along with its server adapter.
							// The client adapters pointing at it are still removed below.
							if (!detachBean.isAny()) {
							// Remove the vhost device on the vios, no other devices use it
								GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
								HMCIVMCommandInfo cmdInfo = gencmd.genericCLI(
										RMDEV + detachVhost, true);
								if (cmdInfo.getReturnCode() != 0) {
									String[] subs = { gencmd.getStdErr(), RMDEV + detachVhost };
									throw new VSMException(LogUtils.pMsgE("061", subs, subs[0], CLASSNAME,  //$NON-NLS-1$
										DETACH_METHODNAME));
								}
								// After the vhost device is gone, the server adapter is removed
								// from the VIOS profile using the vscsi listing fetched at the
								// start of this call.
								LparContext.removeVIOSVScsiAdapter(viosLparID, detachBean.getServerSlot(), viosProfName, 
										client_lpar_id, false, vscsiAdaps, auth);
							} // end of if not any remote
							// Remove the client adapters that connect to the detached server adapter
				
							ArrayList<VirtualScsiBean> dummy = new ArrayList<VirtualScsiBean>();

							// Each client bean is tested alone by passing a one-element list. A
							// result other than -1 therefore means this specific client adapter
							// pairs with the detached server adapter.
							for (VirtualScsiBean vscsiClientBean : vscsiClientBeans) {
								dummy.clear();
								dummy.add(vscsiClientBean);
								int cSlot = LparContext.findClientSlotForMapBean(dummy, vios_lpar_id, detachBean);
								if (cSlot !=-1) {
								
									CSVRecord vscsiClientAdapsToRemove = new CSVRecord();
									CSVRecord.append(vscsiClientAdapsToRemove, 
											viosLparID,
										LparContext.createVSCSIAdapterString(
											Integer.toString(vscsiClientBean.getSlotNum()),
											"client", viosLparID,  //$NON-NLS-1$
											detachBean.getServerSlot(), vscsiClientBean.isRequired()), false);
									CSVRecord dashI = new CSVRecord();
									CSVRecord.appendMinusEqual(
										dashI, "virtual_scsi_adapters",  //$NON-NLS-1$
										vscsiClientAdapsToRemove.toString(), true);
									// A failed profile update is ignored, so the detach still
									// counts as done even if the client profile keeps a stale
									// adapter.
									try {
										lparContext.writeProfile(
											Long.parseLong(cmdContext.getLparID()), dashI);
									} catch (VSMException ve) {
										// A failed profile update is ignored
									}
								}
							} // end of for vscsi client beans
						}
					}  // end of for detachBeans
					// The client relation is removed from the cache only after all device and
					// adapter removals for this volume have run; the last argument marks the
					// platform as HMC.
					if (updateDCM) {
						ResourceUtils.removeVIOSClient(rcs, 
								 lparMEP, viosMEP,
								 volName, Constants.RSC_TYPE_STORAGEVOLUME, true);
					}
				} else {  // IVM 
					// On IVM only the virtual target devices are removed: vhosts and adapters are
					// left as they are.
					for (MapBean detachBean : detachBeans) {
						if (detachBean.getVirtualDeviceName() != null) {
							// Remove the virtual target device on the vios
							RmdevCmdCaller rmvdev = new RmdevCmdCaller(auth);
							List results = rmvdev.removeDevice(detachBean.getVirtualDeviceName());
							if (rmvdev.getExitValue() != 0) {
								Utils.handleCLIErrorRC(rmvdev.toString(), results, 
										232L);
							} 
						}
					}
					if (updateDCM) {
						ResourceUtils.removeVIOSClient(rcs, 
								 lparMEP, viosMEP,
								 volName, Constants.RSC_TYPE_STORAGEVOLUME, false);
					}
				}
				// A physical volume record is preferred; the storage volume with the same name is
				// used only if no physical volume matches.
				if (updateDCM) {
					List<ResourceReference> physVols = 
						ResourceUtils.getPhysicalVolumeRefsForVIOS(rcs, viosMEP);
					for (ResourceReference physVol : physVols) {
						if (physVol.getResourceName().equalsIgnoreCase(volName)) {
							result = ResourceUtils.getResource(rcs, physVol);
							break;
						}
					} // end of for phys vols looking for match
					if (result == null) {
						List<ResourceReference> stgVols = 
							ResourceUtils.getStorageVolumeRefsForVIOS(rcs, viosMEP);
						for (ResourceReference stgVol : stgVols) {
							if (stgVol.getResourceName().equalsIgnoreCase(volName)) {
								result = ResourceUtils.getResource(rcs, stgVol);
								break;
							}
						} // end of for stg vols looking for match
					}
				} //end of if updateDCM
			} //end of sync block
			} finally {
				if (auth != null)
					Utils.releaseConnection(auth);
			}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, DETACH_METHODNAME);
		}
		return result;
	}

	/**
	 * Lookup the physical volumes that correspond to the SAN volumes
	 * described by the specified filters
	 * 
	 * @param viosMEP
	 *            the VIOS ME
	 * @param volFilters
	 *            one or more VolumeFilters to use for the search
	 * 
	 * @return a list of VolumeDescriptors, one per VolumeFilter in the same
	 *         order. If an element's "pvname" property has a null value, then
	 *         the corresponding volume was not found.
	 * 
	 */
	public static List<VolumeDescriptor> lookupVolumes(
			IManageableEndpoint viosMEP, List<VolumeFilter> volFilters,
			Locale locale) throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, LOOKUP_METHODNAME, new Object[] { Utils
					.getMEPName(viosMEP) });
		}
		LogUtils.setLocale(locale);

		// The endpoints come from the VIOS itself, and the host endpoint is the lock object.
		IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(viosMEP);
		IManageableEndpoint hostMEP = MEUtils.getHostMEP(viosMEP);
		boolean isHMC = MEUtils.isHMCMep(pmMEP);
		CommandContext cmdContext = Utils.getCommandContext(viosMEP, pmMEP);
		// Gets exactly one descriptor per filter, in filter order. A descriptor whose pvname is
		// null means that filter found no unique hdisk.
		ArrayList<VolumeDescriptor> result = new ArrayList<VolumeDescriptor>();
		// Serialize the commands per host while the VIOS devices are configured
		
		
		SSHAuthHandle auth = null;
		// Unlike the other operations, the lock is taken before the handle is fetched, and the
		// handle is released inside the locked region.
		synchronized (hostMEP) {
			try {
				// Every lsdev, lspath, lspv, cfgdev, chdev and rmdev call in the lookup and
				// cleanup below uses this one handle.
				auth = getAuthHandle(pmMEP, viosMEP, cmdContext, isHMC); 
			// Get the attributes for each pvname first
				Hashtable<String, Hashtable<String, String>> attrHash = 
					new Hashtable<String, Hashtable<String, String>>(); // map of pvname to hashtable of attribute/value pairs

				// Maps each hdisk name to all of its lspath rows, and the second table maps hdisk
				// name to lsdev status. Both are filled only when cleanup is enabled, and both are
				// also logged when a volume is not found.
				Hashtable<String, List<Hashtable<String, String>>> lspathHdiskMap = 
					new Hashtable<String, List<Hashtable<String, String>>>(); 
				Hashtable<String, String> lsdevHdiskStateMap = 
					new Hashtable<String, String>();
				// Caches one MapBeanList per VIOS object id, so removePVForCleanup builds the
				// mappings once per lookup no matter how many hdisks it removes.
				Hashtable<Long, MapBeanList> viosMapBeanListMap = 
					new Hashtable<Long, MapBeanList>();
				List<Hashtable<String, String>> pvrecords = null;
				// The cleanup pass runs before cfgdev, so stale hdisks are removed before new
				// devices are configured.
				if (viosHdiskBadPathCleanUp || viosHdiskOutofSyncCleanUp) {
					StorageUtils.gatherHdiskInfo(auth, lspathHdiskMap, lsdevHdiskStateMap);
				
					// Perform the cleanup by sifting through all hdisks 
					pvrecords = new Vector<Hashtable<String, String>>();
					// The cleanup pass builds its records from the lsdev names, because lspv has
					// not run yet. The size is set to Constants.ZERO since cleanup mode never
					// reads it.
					for (Map.Entry<String, String> entry : lsdevHdiskStateMap.entrySet()) {
						String pvname = entry.getKey();
						Hashtable<String, String> pvrecord = new Hashtable<String, String>();
						pvrecord.put("name", pvname); //$NON-NLS-1$
						pvrecord.put("size", Constants.ZERO); //$NON-NLS-1$
						pvrecords.add(pvrecord);
					}
					// Each filter gets its own cleanup pass. The returned descriptor is discarded
					// because cleanup mode never fills pvname.
					for (VolumeFilter volFilter : volFilters) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("VIOS CLEANUP: SEARCH VOLUME: " + volFilter.vol_name); //$NON-NLS-1$
						}
						StorageUtils.processVolume(auth, viosMEP, true, attrHash, 
							volFilter, pvrecords, lspathHdiskMap, lsdevHdiskStateMap, 
							viosMapBeanListMap);
					}
				} // end of cleanup 
				
				// A cfgdev failure throws and ends the lookup with no results; the connection is
				// still released by the finally block.
				configureDevices(auth, viosMEP, locale);
			
				LspvCmdCaller lspv = new LspvCmdCaller(auth);
				String[] lspvparms = new String[] { "name", //$NON-NLS-1$
						"size" }; //$NON-NLS-1$
				// Only name and size are requested. Each record's name is matched against device
				// attributes, and its size is parsed into the descriptor's sizeMB.
				List records = lspv.getAvailPVInfo(lspvparms);
				if (lspv.getExitValue() != 0 || records == null) {
					Utils.handleCLIErrorRC(lspv.toString(), records,
							221L);
			    }
				// The raw lspv output is kept for the diagnostic dump below, because the parsed
				// records drop anything that did not parse.
				String lspvAvailStdOut = lspv.getStdOut();
				String lspvAvailStdErr = lspv.getStdErr();
				// Records from after cfgdev replace the cleanup records. attrHash keeps the
				// attributes of surviving hdisks, so they are not fetched again.
				pvrecords = records;
				
				boolean needToLogAttrs = false;
				// Each filter is matched against the same lspv records. A disk matched by one
				// filter is not excluded from later filters.
				for (VolumeFilter volFilter : volFilters) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("AFTER CFGDEV: SEARCH VOLUME: " + volFilter.vol_name); //$NON-NLS-1$
					}
					// Want to process the search criteria one at a time
					// and find the first matching attribute for the volume
					VolumeDescriptor volFound = StorageUtils.processVolume(auth, viosMEP, false, attrHash, 
							volFilter, pvrecords, lspathHdiskMap, lsdevHdiskStateMap, 
							viosMapBeanListMap);
					// A volume that was not found is not an error: it is logged, and a full dump
					// of the collected hdisk data follows once all filters are done.
					if (volFound.pvname == null) {
						logger.logp(Level.WARNING, CLASSNAME, LOOKUP_METHODNAME, 
								"Volume {0} was not found.", volFound.vol_name); //$NON-NLS-1$
						needToLogAttrs = true;
					}
					result.add(volFound);
				}
				// The dump holds the lsdev states, the lspath paths per hdisk, the cached
				// attributes and the raw lspv output. The states and paths are empty when cleanup
				// was disabled.
				if (needToLogAttrs) {
					logger.logp(Level.WARNING, CLASSNAME, LOOKUP_METHODNAME, 
							"Next logs are the hdisk device states from lsdev.  " +
							 "Note: look for \"VIOS CLEANUP: \" above for hdisks that were removed.");
					for (Map.Entry<String, String> entry : lsdevHdiskStateMap.entrySet()) {
						logger.logp(Level.WARNING, CLASSNAME, LOOKUP_METHODNAME, "{0} {1}", 
							new Object[]{entry.getKey(), entry.getValue().toString()});
					}
					logger.logp(Level.WARNING, CLASSNAME, LOOKUP_METHODNAME, 	
							"Next logs are the hdisk paths from lspath (all paths per hdisk shown).  " +
							"Note: look for \"VIOS CLEANUP: \" above for hdisks that were removed.");
					for (Map.Entry<String, List<Hashtable<String, String>>> entry : lspathHdiskMap.entrySet()) {
						logger.logp(Level.WARNING, CLASSNAME, LOOKUP_METHODNAME, "{0} {1}",  //$NON-NLS-1$
							new Object [] {entry.getKey(), entry.getValue().toString()});
					}
					logger.logp(Level.WARNING, CLASSNAME, LOOKUP_METHODNAME, 
							"Next logs are the hdisk attributes from lsdev -dev -attr.  "
							+ "Note: look for \"VIOS CLEANUP: \" above for hdisks that were removed. ");
					for (Map.Entry<String, Hashtable<String, String>> entry : attrHash.entrySet()) {
						logger.logp(Level.WARNING, CLASSNAME, LOOKUP_METHODNAME, "{0} {1}", //$NON-NLS-1$
								new Object[] {entry.getKey(), entry.getValue().toString()});
					}
					// stdout and stderr are joined with a newline and logged only if either
					// produced text.
					StringBuffer lspvBuf = 
						new StringBuffer();
					if (lspvAvailStdOut != null) {
						lspvBuf.append(lspvAvailStdOut);
					}
					if (lspvAvailStdErr != null) {
						lspvBuf.append(Constants.NEWLINE).append(lspvAvailStdErr);
					}
					if (lspvBuf.length() > 0) {
						logger.logp(Level.WARNING, CLASSNAME, LOOKUP_METHODNAME, 
								"Next logs are the output from lspv -avail ");
						logger.logp(Level.WARNING, CLASSNAME, LOOKUP_METHODNAME, 
								lspvBuf.toString());
					}
				}
			}
			finally {
				if (auth != null) {
					Utils.releaseConnection(auth);
				}
			}
		} // end of synchronized block.
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, LOOKUP_METHODNAME);
		}
		return result;
	}

	/**
	 * Verify that the platform manager has a supported version and that the
	 * lpar is not a VIOS
	 * 
	 * @param rcs
	 *            the resource caching service
	 * @param pmMEP
	 *            the platform manager ME
	 * @param lparMEP
	 *            the lpar ME
	 * @param isHMC
	 *            true if the platform manager is an HMC
	 * @throws VSMException
	 */
	private static void checkNonVIOS(ResourceCachingService rcs, IManageableEndpoint pmMEP,
			IManageableEndpoint lparMEP, boolean isHMC)
			throws VSMException {
		// The platform manager version is read through the caching service and checked against the
		// HMC or IVM support rules; failure uses message 004 without a class or method name.
		if (!Utils.isSupportedVersion(MEUtils.getPlatformManagerVersion(rcs, pmMEP), isHMC)) {
			throw new VSMException(LogUtils.pMsgE("004", null, //$NON-NLS-1$
					"Unsupported HMC or IVM version"));
		}
		// The partition itself must not be a VIOS; a VIOS partition fails with message 058.
		boolean isVIOS = MEUtils.isVIOS(rcs, lparMEP);
		if (isVIOS) {
			String dftMsg = "The operation is not supported on Virtual I/O Servers."; //$NON-NLS-1$
			throw new VSMException(LogUtils.pMsgE("058", null, dftMsg, CLASSNAME, //$NON-NLS-1$
					UPDATE_METHODNAME));
		}
	}

	/**
	 * Gets a handle to the platform manager and sets it up for the VIOS. Each caller must release
	 * it with Utils.releaseConnection, which every caller does in a finally block.
	 */
	private static SSHAuthHandle getAuthHandle(
			IManageableEndpoint pmMEP, IManageableEndpoint viosMEP, 
			CommandContext cmdContext, boolean isHMC) throws VSMException {
		// The handle is obtained through the bundle context. The HMC flag and the machine
		// identifier from the command context are set so later calls know the platform type and
		// managed system.
		SSHAuthHandle auth = Utils.getAuthHandle(pmMEP, Activator.getBundleContext(), null);
		auth.setHMC(isHMC);
		auth.setMtms(cmdContext.getMtms());
		// The VIOS partition id comes from the VMID property on each call, so the handle always
		// targets the VIOS passed in.
		String viosLparID = Utils.getMEPPropertyString(viosMEP, "VMID"); //$NON-NLS-1$
		auth.setViosID(viosLparID);
		return auth;
	}

	/**
	 * Returns true when the first argument, the volume id being searched for, appears inside the
	 * second, the device's unique_id attribute. Both must be non-null because they are upper-cased
	 * at once.
	 */
	private static boolean uniqueIdMatch(String volumeId, String unique_id) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, UNIQUEIDMATCH_METHODNAME,
					new Object[] { volumeId, unique_id });
		}
		String unique_id_upper = unique_id.toUpperCase();
		// Both strings are upper-cased so the plain containment test below ignores case.
		String volumeId_upper = volumeId.toUpperCase();
		// Look for standard match first
		if (unique_id_upper.contains(volumeId_upper)) {
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, UNIQUEIDMATCH_METHODNAME,
						"matched using standard compare"); //$NON-NLS-1$
			}
			return true;
		}
		// Was not a standard match so look for special unique id formats such
		// as for DS6K/8K
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, UNIQUEIDMATCH_METHODNAME, "uniqueIDModels = " //$NON-NLS-1$
					+ uniqueIDModels);
		}
		// The list is set by the static initializer, so this branch is reached only if the field
		// is cleared; it then reports no match.
		if (uniqueIDModels == null) {
			logger.logp(Level.WARNING, CLASSNAME, UNIQUEIDMATCH_METHODNAME,
					"uniqueIDModels is null.  CANNOT MATCH FOR DS6K/DS8K "); //$NON-NLS-1$
			return false;
		}
		Iterator<String> iterator = uniqueIDModels.iterator();
		while (iterator.hasNext()) {
			String uniqueIDModel = iterator.next();
			// For a volume id that contains a listed model, the serial and volume number are
			// pulled out of it and looked for in unique_id. For example, "IBM.2145-SER01-0A1B+9"
			// gives "SER01" and "0A1B", so the test is whether unique_id contains "SER010A1B".
			if (volumeId_upper.contains(uniqueIDModel)) {
				// The volume id contains one of the listed models.
				// Take its 2nd and 3rd "-" separated parts as serial and
				// volume number; the volume number ends at the first '+'.
				StringTokenizer tokens = new StringTokenizer(volumeId, "-"); //$NON-NLS-1$
				// Fewer than three '-'-separated parts means no serial and volume number can be
				// found, so this model gives no match and the loop goes on.
				if (tokens.countTokens() >= 3) {
					tokens.nextToken(); // skip 1st
					String serial = tokens.nextToken();
					String volNum = tokens.nextToken();
					int ndex = volNum.indexOf('+');
					// A '+' at index 0 leaves the volume number whole; any later '+' cuts it off
					// at that point.
					if (ndex != -1 && ndex > 0) {
						volNum = volNum.substring(0, ndex);
					}
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME,
								UNIQUEIDMATCH_METHODNAME,
								"serial, volNum = " + serial + Constants.SPACE //$NON-NLS-1$
										+ volNum);
					}
					// The parts come from the original-case volume id; the joined value is
					// upper-cased only for the compare.
					String parsedVolumeId = serial + volNum;
					if (unique_id_upper.contains(parsedVolumeId.toUpperCase())) {
						if (logger.isLoggable(Level.FINER)) {
							logger.exiting(CLASSNAME, UNIQUEIDMATCH_METHODNAME,
									"matched using ds6k compare"); //$NON-NLS-1$
						}
						return true;
					}
				}
			}

		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, UNIQUEIDMATCH_METHODNAME, "not matched"); //$NON-NLS-1$
		}
		return false;
	}

	/**
	 * Plain equality ignoring case. The first argument is the search value and must be non-null; a
	 * null second argument simply gives no match.
	 */
	private static boolean ieeeVolnameMatch(String sanVolname,
			String ieee_volname) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, IEEEVOLNAMEMATCH_METHODNAME,
					new Object[] { sanVolname, ieee_volname });
		}
		if (sanVolname.equalsIgnoreCase(ieee_volname)) {
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, IEEEVOLNAMEMATCH_METHODNAME,
						"matched"); //$NON-NLS-1$
			}
			return true;
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, IEEEVOLNAMEMATCH_METHODNAME,
					"not matched"); //$NON-NLS-1$
		}
		return false;
	}

	/**
	 * The first two arguments describe the SAN volume: a comma-separated WWPN list and a decimal
	 * LUN. The last two are the device's ww_name and lun_id, each with a two-character prefix. The
	 * WWPN must match before the LUN is checked.
	 */
	private static boolean lunIDMatch(String volumeWWPNs, String volumeLunId,
			String ww_name, String lun_id) {

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, LUNIDMATCH_METHODNAME, new Object[] {
					volumeWWPNs, volumeLunId, ww_name, lun_id });
		}
		boolean match=false;
		// Either WWPN input being null means no match, because match stays false.
		if (volumeWWPNs != null && ww_name != null) {
			// volumeWWPNs should be in form WWPN1,WWPN2...
			// ww_name should have 0x prefix
			String[] volWWPNList = volumeWWPNs.split(",");
			for (String volWWPN : volWWPNList){
				// The first two characters of ww_name are dropped and the rest is compared to each
				// list entry, ignoring case. For example, "0xbb22" matches the list "AA11,BB22". A
				// ww_name of two characters or fewer never matches.
				if(ww_name.length()>2 && ww_name.substring(2).toUpperCase().equals(volWWPN.toUpperCase()) ){
					match=true;
					break;
				};
			};
		};
		// With no WWPN match the LUN is never looked at, so the same LUN behind another storage
		// port gives no match.
		if(!match){
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, LUNIDMATCH_METHODNAME,
						"not WWPN matched"); //$NON-NLS-1$
			}
			return false;
		}
			// lun_id must start with 0x or 0X and have more digits after it; any other form gives
			// no match.
			if (volumeLunId != null && lun_id != null && lun_id.length() > 2 && lun_id.toUpperCase().startsWith("0X")) { //$NON-NLS-1$
				try {
					// The search LUN is decimal and lun_id is hex after the prefix. For example,
					// "0x5" equals a search LUN of "5" in the first test.
					int volumeLunIdInt = Integer.parseInt(volumeLunId);
					String templun_id = lun_id.substring(2);
					// A search LUN that is not an int, or a hex value too large for a long, throws
					// NumberFormatException, which the catch below turns into no match.
					long intVal = Long.parseLong(templun_id, 16);
					// First compare the whole hex lun_id
					if (volumeLunIdInt == intVal) {
						if (logger.isLoggable(Level.FINER)) {
							logger.exiting(CLASSNAME, LUNIDMATCH_METHODNAME,
									"matched using standard compare"); //$NON-NLS-1$
						}
						return true;
					}
					// Otherwise compare the leading digits, dropping the
					// last 12 hex digits
					if (templun_id.length() < 13) {

						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("physical volume lun_id not at least 13 chars"); //$NON-NLS-1$
						}

					} else {
						// For 13 or more hex digits, only the leading digits are kept: length
						// minus 12. For example, "0x2A000000000000" keeps "2A", which is 42, and
						// "0x1000000000000" keeps "1".
						templun_id = templun_id.substring(0, templun_id.length()
								- 13 + 1);
						// The shortened value is parsed as an int. More than eight leading hex
						// digits overflow, and the catch below turns that into no match.
						intVal = Integer.parseInt(templun_id, 16);
						if (volumeLunIdInt == intVal) {
							if (logger.isLoggable(Level.FINER)) {
								logger
										.exiting(CLASSNAME,
												LUNIDMATCH_METHODNAME,
												"matched using manipulated LUN id"); //$NON-NLS-1$
							}
							return true;
						}
					}
				} catch (NumberFormatException nfe) {
					// Parse failures are logged only at FINEST and are not reported to the caller.
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest(nfe.getMessage());
					}
				}
			} else {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("physical volume lun_id not in correct format"); //$NON-NLS-1$
				}
			}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, LUNIDMATCH_METHODNAME,
					"not LUN ID matched"); //$NON-NLS-1$
		}
		return false;

	}

	/**
	 * This is a public class used to represent a filter for a volume lookup
	 */
	public static class VolumeFilter {
		/**
		 * Ordered [attribute name, value] pairs tried one after another until one finds a unique
		 * hdisk. Only unique_id, ieee_volname and lun_id can ever match. Every pair must have two
		 * non-null elements, or processVolume raises an internal error when it reaches that pair.
		 */
		public List<String[]> searchCrits = null;
		/**
		 * These four values drive the cleanup correlation. ww_name, a comma-separated WWPN list,
		 * and lun_id, a decimal LUN, are also what a lun_id search criterion compares against
		 * instead of the pair's own value.
		 */
		public String unique_id = null;
		public String scsi_id = null;
		public String ww_name = null;
		public String lun_id = null;
		public String ieee_volname = null;
		/**
		 * Copied into the descriptor so warnings about volumes that were not found can name the
		 * volume.
		 */
		public String vol_name = null;
		public ResourceInstance volRI = null;

	}

	/**
	 * This is a public class used to represent a physical volume description
	 */
	public static class VolumeDescriptor {
		/**
		 * Null means no hdisk matched the filter uniquely, and in that case the remaining fields
		 * stay at their defaults.
		 */
		public String pvname = null;
		/**
		 * Parsed from the lspv size field of the matched hdisk. addPhysicalVolumeToDCM turns this
		 * into block counts and pool capacity.
		 */
		public long sizeMB = 0;
		/**
		 * Taken from the physloc field of lsdev, and left null if lsdev gives none.
		 */
		public String ploc = null;
		public String unique_id = null;
		public String scsi_id = null;
		/**
		 * Comes from the hdisk's ww_name attribute, or from ww_id when ww_name is missing or
		 * empty.
		 */
		public String ww_name = null;
		public String lun_id = null;
		public String ieee_volname = null;
		public String vol_name = null;
		/**
		 * The device's parent from lsdev, passed on to the cache record of the physical volume.
		 */
		public String parent = null;
	}
	
	/**
	 * Check to see if there is a large number of missing hdisk paths as determined by the hdiskMissingPathThreshold
	 * 
	 * @param auth the auth handle
	 * 
	 * @return the boolean result of the check
	 */
	
	public static boolean checkForMissingHdiskPaths(SSHAuthHandle auth) {
		final String METHODNAME = "checkForMissingHdiskPaths";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		// A null handle, a failed lspath, or a null result all count as not exceeded, so the check
		// never throws for command failures.
		boolean result = false;
		int numMissingPaths = 0;
		if (auth != null) {
			LspathCmdCaller pathCmdCaller = new LspathCmdCaller(auth);
			// Only the status column is requested. Each row is compared with
			// Constants.PROP_VAL_MISSING as an exact, case-sensitive string.
			List lsPathResults = pathCmdCaller.getLsPathFields(new String[]{ "status" }); //$NON-NLS-1$
			if (pathCmdCaller.getExitValue() == 0 && lsPathResults != null) {
				Iterator li = lsPathResults.iterator();
				while (li.hasNext()) {
					Hashtable<String, String> tableRow = (Hashtable<String, String>) li.next();
					if (tableRow.get("status").equals(Constants.PROP_VAL_MISSING)) { //$NON-NLS-1$
						numMissingPaths++;
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
								"Found missing path.");
						}
						// The scan stops as soon as the count passes the threshold, so with a
						// threshold of 5 the sixth missing path returns true.
						if (numMissingPaths > StorageUtils.hdiskMissingPathThreshold) {
							if (logger.isLoggable(Level.FINEST)) {
								logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
									"The number of hdisk missing paths has exceeded the threshold value of " +
									StorageUtils.hdiskMissingPathThreshold +
									".");
							}
							result = true;
							break;
						}
					}
				}	
			}
		}	
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(result));
		}
		return result;
	}
	
	/**
	 * Check to see if there are a large number of hdisks in the defined state as determined
	 * by the definedHdiskThreshold
	 * 
	 * @param auth the auth handle
	 * 
	 * @return the boolean result of the check
	 */
	
	public static boolean checkForDefinedHdisks(SSHAuthHandle auth) {
		final String METHODNAME = "checkForDefinedHdisks";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		boolean result = false;
		int numDefinedHdisks = 0;
		// A null handle or a failed lsdev gives false, so configureDevices only adds text to its
		// message and never fails because of this check.
		if (auth != null) {
			LsdevCmdCaller devCmdCaller = new LsdevCmdCaller(auth);
			// Only the status of each disk is requested, and it is compared with
			// Constants.PROP_VAL_DEFINED exactly.
			List lsDevResults = devCmdCaller.getAllDisks(new String[]{ "status" }); //$NON-NLS-1$
			if (devCmdCaller.getExitValue() == 0 && lsDevResults != null) {
				Iterator li = lsDevResults.iterator();
				while (li.hasNext()) {
					Hashtable<String, String> tableRow = (Hashtable<String, String>) li.next();
					if (tableRow.get("status").equals(Constants.PROP_VAL_DEFINED)) { //$NON-NLS-1$
						numDefinedHdisks++;
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
								"Found defined hdisk.");
						}
						// With a threshold of 2, the third defined hdisk makes the result true and
						// ends the scan.
						if (numDefinedHdisks > StorageUtils.definedHdiskThreshold) {
							if (logger.isLoggable(Level.FINEST)) {
								logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
									"The number of defined hdisks has exceeded the threshold value of " +
									StorageUtils.definedHdiskThreshold +
									".");
							}
							result = true;
							break;
						}
					}
				}	
			}
		}	
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(result));
		}
		return result;
	}
	
	/**
	 * This is a utility method that is used by both lookupVolumes and cleaning up bad paths.
	 */
	private static VolumeDescriptor processVolume(SSHAuthHandle auth, IManageableEndpoint viosMEP,
		boolean cleanVolume,
		Hashtable<String, Hashtable<String, String>> attrHash, VolumeFilter volFilter, 
		List<Hashtable<String, String>> pvrecords,
		Hashtable<String, List<Hashtable<String, String>>> lspathHdiskMap,
		Hashtable<String, String> lsdevHdiskStateMap, 
		Hashtable<Long, MapBeanList> viosMapBeanListMap) 
		throws VSMException {
		
			// Works in two modes. With cleanVolume true it removes stale hdisks and never fills
			// pvname. With it false, it finds the one hdisk that matches the filter and fills the
			// descriptor. Attributes fetched in either mode are cached in attrHash for the caller.
			final String METHODNAME = "processVolume";

			if (logger.isLoggable(Level.FINER)) {
				logger.entering(CLASSNAME, METHODNAME, Boolean.valueOf(cleanVolume));
			}
			LspvCmdCaller lspv = new LspvCmdCaller(auth);
			LsdevCmdCaller lsdev = new LsdevCmdCaller(auth);
			VolumeDescriptor volFound = new VolumeDescriptor();
			volFound.vol_name = volFilter.vol_name;
			// An empty criteria list means nothing is scanned, and the descriptor comes back with
			// pvname null.
			List<String[]> searchCrits = volFilter.searchCrits;
			// Physical volumes removed during cleanup are skipped afterwards
			HashSet<String> removedPVs = 
				new HashSet<String>();
			// removedPVs lives only for this call, so a disk removed while processing one filter
			// is looked at again when lookupVolumes processes the next filter.
			String cleanVolumeUniqueIdSearch = volFilter.unique_id;
			String cleanVolumeIEEEVolNameSearch = volFilter.ieee_volname;
			String cleanVolumeSubsystemWWNameSearch = volFilter.ww_name;
			String cleanVolumeLunIDSearch = volFilter.lun_id;
			if (cleanVolume) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					            "CleanVolume search values {0} {1} {2} {3} ", 
								new Object[]{
									cleanVolumeUniqueIdSearch, 
									cleanVolumeIEEEVolNameSearch,
									cleanVolumeSubsystemWWNameSearch,
									cleanVolumeLunIDSearch
								});
				}
			}
			
			for (String[] searchCrit : searchCrits) {
				// Each criterion is checked for shape only when it is reached. A malformed pair
				// after a successful match is never seen, because the loop has already ended.
				if (searchCrit.length == 2 && 
					searchCrit[0] != null && searchCrit[1] != null) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("SEARCH CRITERIA: " + searchCrit[0] + Constants.SLASH //$NON-NLS-1$
							+ searchCrit[1]);
					}
				
					// In cleanup mode every hdisk is checked once per criterion. The cached
					// attributes keep this from repeating lsdev, and removedPVs skips disks
					// removed earlier in this call.
					Iterator it = pvrecords.iterator();
					while (it.hasNext()) {
						Hashtable pvrecord = (Hashtable) it.next();
						String pvname = (String) pvrecord.get("name"); //$NON-NLS-1$
						if (pvname == null) {
							Utils.handleCLIErrorRC(lspv.toString(), null,
									221L);
						}
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("PVNAME: " + pvname); //$NON-NLS-1$
						}
						if (removedPVs.contains(pvname)) {
							continue;
						}
						if (cleanVolume) {
							
							boolean needToRemoveVolume = false;
							// Need to check if the hdisk state is in defined or 
							// if the paths are all bad
							String pvDevState = lsdevHdiskStateMap.get(pvname);
							if (logger.isLoggable(Level.FINER)) {
								logger.finer("lsdev state for PV " + pvDevState);
							}
							List<Hashtable<String, String>> pvPaths = 
								lspathHdiskMap.get(pvname);
							if (logger.isLoggable(Level.FINER)) {
								logger.finer("lspath for PV " + pvPaths);
							}
							// A disk with no lspath entries never counts as having all bad paths;
							// only the defined state can mark it for removal.
							boolean pathsAllBad = false;
							// Starts as true and is cleared by the first path whose status is
							// neither missing nor failed. For example, paths [Missing, Enabled]
							// keep the disk.
							if (pvPaths != null && !pvPaths.isEmpty()) {
								// All paths are bad unless one is neither missing nor failed
								pathsAllBad = true;
								Iterator<Hashtable<String, String>> pathit = 
									pvPaths.iterator();
								while (pathit.hasNext()) {
									Hashtable<String, String> pvPath = pathit.next();
									String pvPathState = pvPath.get("status"); //$NON-NLS-1$
									if (pvPathState != null && 
										(pvPathState.equalsIgnoreCase(Constants.PROP_VAL_MISSING) ||
										 pvPathState.equalsIgnoreCase(PROP_VAL_FAILED))) {
										// state not good 
									} else {
										pathsAllBad = false;
										break;
									}
								}
							}
							// A defined hdisk, or one whose every path is missing or failed, is
							// removed without looking at its attributes. The attribute correlation
							// below runs only when this test is false.
							if (viosHdiskBadPathCleanUp && 
									((pvDevState != null && pvDevState.equalsIgnoreCase(
									Constants.PROP_VAL_DEFINED)) ||
							    pathsAllBad)) {
								needToRemoveVolume = true;
								logger
										.logp(
												Level.WARNING,
												CLASSNAME,
												METHODNAME,
												"VIOS CLEANUP: Removing physical volume {0} on VIOS {1} due" +
												" to all paths failed or missing, or defined device state. " +
												"Device state is {2}.  Paths are: {3}.",
												new Object[]{pvname, Utils
														.getMEPName(viosMEP),
														pvDevState, pvPaths});
							} else {
								if (viosHdiskOutofSyncCleanUp) {
									// Attributes are fetched at most once per hdisk, through the
									// cache. A fetch error is logged and the disk is kept, because
									// no attributes means no correlation.
									Hashtable<String, String> attrrecord = attrHash.get(pvname);
									if (attrrecord == null) {
										if (logger.isLoggable(Level.FINER)) {
											logger
												.finer("cleanvolume: getting attibutes for pvname: " + pvname);
										}
										try {
											attrrecord = StorageUtils.getDeviceAttributes(auth, pvname);
											
										} catch (VSMException ve) {
											logger.logp(Level.WARNING, CLASSNAME,
													METHODNAME,
													"cleanvolume: lsdev -attr error: " + ve.getLocalizedMessage(), ve); //$NON-NLS-1$ 
										}
									}
									if (attrrecord != null) {
										attrHash.put(pvname, attrrecord);
										    String cleanVolumeAttrUniqueId = 
												(String) attrrecord.get("unique_id"); //$NON-NLS-1$
											String cleanVolumeAttrIEEEVolName = 
												(String) attrrecord.get("ieee_volname"); //$NON-NLS-1$
											String cleanVolumeAttrWWName = 
												(String) attrrecord.get("ww_name"); //$NON-NLS-1$
											String cleanVolumeAttrLunID = 
												(String) attrrecord.get("lun_id"); //$NON-NLS-1$
											if (logger.isLoggable(Level.FINEST)) {
												logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
													"CleanVolume attributes {0} {1} {2} {3} ", 
													new Object[]{
														cleanVolumeAttrUniqueId, 
														cleanVolumeAttrIEEEVolName,
														cleanVolumeAttrWWName,
														cleanVolumeAttrLunID
													});
											}
											// The correlation applies only when the filter and the
											// disk agree on WWPN and LUN. In that case a unique_id
											// that does not match, or with no unique ids an
											// ieee_volname that does not match, shows the disk now
											// points at a different SAN volume, so it is removed.
											if (cleanVolumeSubsystemWWNameSearch != null &&
												cleanVolumeLunIDSearch != null &&
												cleanVolumeAttrWWName != null &&
												cleanVolumeAttrLunID != null &&
												lunIDMatch(cleanVolumeSubsystemWWNameSearch, 
												           cleanVolumeLunIDSearch, 
												           cleanVolumeAttrWWName, 
												           cleanVolumeAttrLunID)) {
												// The WWPN and LUN ID match. 
												// Next match the unique ID or IEEE volume name
												if (cleanVolumeUniqueIdSearch != null && 
												    cleanVolumeAttrUniqueId != null) {
													// have a unique ID.  Try to match 
													if (!uniqueIdMatch(cleanVolumeUniqueIdSearch, cleanVolumeAttrUniqueId)) {
														needToRemoveVolume = true;
														logger.logp(Level.WARNING, CLASSNAME,
																METHODNAME,
																"VIOS CLEANUP: Removing physical volume " +
																	"{0} on VIOS {1} because its unique_id " +
																	"attribute does not correlate to the " +
																	"serial number of the SAN volume located " +
																	"at the WWPN and LUN ID.",
																	new Object[]{pvname, 
																	Utils.getMEPName(viosMEP) });
														logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
																"VIOS CLEANUP: Physical volume attributes were:" +
																" unique_id={0}, ww_name={1}, lun_id={2}",
																new Object[]{
																	cleanVolumeAttrUniqueId,
																	cleanVolumeAttrWWName,
																	cleanVolumeAttrLunID
																});
														logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
																"VIOS CLEANUP: Physical volume paths were: {0}",
																new Object[]{pvPaths});																
														logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
																"VIOS CLEANUP: SAN volume attributes are:" +
																" serial number={0}, ww port names={1}, lun={2}",
																new Object[]{
																	cleanVolumeUniqueIdSearch,
																	cleanVolumeSubsystemWWNameSearch,
																	cleanVolumeLunIDSearch
																});
													}
												} else { // look for IEEE volume name correlation
													// This check runs only when either unique_id is
													// missing. A missing ieee_volname on either side
													// also keeps the disk.
													if (cleanVolumeIEEEVolNameSearch != null && 
														cleanVolumeAttrIEEEVolName != null &&
														!ieeeVolnameMatch(cleanVolumeIEEEVolNameSearch, cleanVolumeAttrIEEEVolName)) {
														needToRemoveVolume = true;
														logger.logp(Level.WARNING, CLASSNAME,
																METHODNAME,
																"VIOS CLEANUP: Removing physical volume " +
																	"{0} on VIOS {1} because its ieee_volname " +
																	"attribute does not correlate to the " +
																	"serial number of the SAN volume located " +
																	"at the WWPN and LUN ID.",
																	new Object[]{pvname, 
																	Utils.getMEPName(viosMEP) });
														logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
																"VIOS CLEANUP: Physical volume attributes were:" +
																" ieee_volname={0}, ww_name={1}, lun_id={2}",
																new Object[]{
																	cleanVolumeAttrIEEEVolName,
																	cleanVolumeAttrWWName,
																	cleanVolumeAttrLunID
																});
														logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
																"VIOS CLEANUP: Physical volume paths were: {0}",
																new Object[]{pvPaths});																
														logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
																"VIOS CLEANUP: SAN volume attributes are:" +
																" serial number={0}, ww port names={1}, lun={2}",
																new Object[]{
																	cleanVolumeIEEEVolNameSearch,
																	cleanVolumeSubsystemWWNameSearch,
																	cleanVolumeLunIDSearch
																});
													}
												}
											}
									}
								} // end of viosHdiskOutofSyncCleanUp
							} // paths not all bad 
							// Removal errors are only logged. The disk is still added to
							// removedPVs and its cached attributes are dropped, so it is not used
							// again in this call.
							if (needToRemoveVolume) {
								try {
									// Remove unused maps to the volume, rmdev it
									// and remove its meta data from the dcm
									removePVForCleanup(auth, viosMEP, pvname, viosMapBeanListMap);
								} catch (VSMException ve) {
									logger
									.logp(
											Level.WARNING,
											CLASSNAME,
											METHODNAME,
											"VIOS CLEANUP: Received error on cleaning up physical volume {0}.  Error: {1}.  Unable to clean up this volume.",
											new Object[]{pvname,
													ve.getLocalizedMessage()});
								}
								removedPVs.add(pvname);
								attrHash.remove(pvname);
							} // end of needtoremovevolume
						} else {  // not cleanvolume, i.e. need to find the requested volume
							// In match mode every lspv record must carry a size, because a match
							// parses it into sizeMB.
							String pvsize = (String) pvrecord.get("size"); //$NON-NLS-1$
							if (pvsize == null) {
								Utils.handleCLIErrorRC(lspv.toString(), null,
										221L);
							}
							if (logger.isLoggable(Level.FINEST)) {
								logger.finest("PVSIZE: " + pvsize); //$NON-NLS-1$
							}
		
							// A failed attribute fetch is not cached, so a later criterion tries
							// lsdev for that disk again. Until then the disk cannot match.
							Hashtable<String, String> attrrecord = attrHash.get(pvname);
							String attrValue = null;
							if (attrrecord == null) {
								if (logger.isLoggable(Level.FINER)) {
									logger
											.finer("getting attibutes for pvname: " + pvname); //$NON-NLS-1$
								}
								try {
									attrrecord = StorageUtils.getDeviceAttributes(auth, pvname);
									attrHash.put(pvname, attrrecord);
								} catch (VSMException ve) {
									logger.logp(Level.WARNING, CLASSNAME,
											METHODNAME,
											"lsdev -attr error: " + ve.getLocalizedMessage(), ve); //$NON-NLS-1$
								}
							}
							// The criterion's attribute name is used directly as the key into the
							// device attributes.
							if (attrrecord != null) {
								attrValue = (String) attrrecord.get(searchCrit[0]);
							}
							if (logger.isLoggable(Level.FINEST)) {
								logger.finest("ATTR VALUE: " + attrValue); //$NON-NLS-1$
							}

							boolean match = false;
							if (attrValue != null) {
								// Only one of these three branches can apply, because each tests a
								// different criterion name. Any other name never matches.
								if (searchCrit[0].equalsIgnoreCase("unique_id")) { //$NON-NLS-1$
									if (uniqueIdMatch(searchCrit[1], attrValue)) {
										match = true;
									}
								}
								if (!match && 
								    searchCrit[0].equalsIgnoreCase("ieee_volname")) { //$NON-NLS-1$
									if (ieeeVolnameMatch(searchCrit[1], attrValue)) {
										match = true;
									}
								}
								// For lun_id, the pair's own value is not used: the filter's WWPN
								// list and decimal LUN are compared with the device's ww_name and
								// lun_id through lunIDMatch.
								if (!match && 
								    searchCrit[0].equalsIgnoreCase("lun_id")) { //$NON-NLS-1$
									String attrLunID = attrValue;
									String attrWWName = (String) attrrecord.get("ww_name"); //$NON-NLS-1$
									if (logger.isLoggable(Level.FINEST)) {
										logger.finest("ATTR WWNAME: " + (attrWWName!=null?attrWWName:"null")); //$NON-NLS-1$
									}
									if (attrWWName != null &&
									    lunIDMatch(volFilter.ww_name, volFilter.lun_id, 
												attrWWName, attrLunID)) {
										match = true;
									}
								}
							}
							if (match) {
								if (logger.isLoggable(Level.FINER)) {
									logger.finer("search attribute matched: " + searchCrit[0] //$NON-NLS-1$
											+ Constants.SLASH + searchCrit[1]);
									logger.finer("PV MATCHED: " + pvname); //$NON-NLS-1$
								}
								// The first match fills the descriptor. Scanning then continues so
								// that a second match with the same criterion can be detected.
								if (volFound.pvname == null) {
									volFound.pvname = pvname;
									volFound.sizeMB = Long.parseLong(pvsize);
									String attr = (String) attrrecord.get("lun_id"); //$NON-NLS-1$
									if (attr != null) {
										volFound.lun_id = attr;
									}
									attr = (String) attrrecord.get("scsi_id"); //$NON-NLS-1$
									if (attr != null) {
										volFound.scsi_id = attr;
									}
									attr = (String) attrrecord.get("unique_id"); //$NON-NLS-1$
									if (attr != null) {
										volFound.unique_id = attr;
									}
									attr = (String) attrrecord.get("ieee_volname"); //$NON-NLS-1$
									if (attr != null) {
										volFound.ieee_volname = attr;
									}
									attr = (String) attrrecord.get("ww_name"); //$NON-NLS-1$
									// An empty ww_name counts as missing, and ww_id is used
									// instead.
									if (attr != null && attr.length() > 0) {
										volFound.ww_name = attr;
									} else {
										// ww_name not set, fall back to ww_id
										attr = (String) attrrecord.get("ww_id"); //$NON-NLS-1$
										if (attr != null) {
											volFound.ww_name = attr;
										}
									}
								} else {
									// Another volume found in the vios that is
									// the same as the SAN volume
									// In this case we can not use this
									// attribute for the search
									if (logger.isLoggable(Level.FINER)) {
										logger
												.finer("another volume matched - not a unique match"); //$NON-NLS-1$
									}
									// A second disk matching the same criterion makes that
									// criterion ambiguous, so pvname is cleared and the next
									// criterion is tried. For example, two disks with the same
									// unique_id fall through to a lun_id criterion.
									volFound.pvname = null;
									break; // breaks loop through physical
									// volumes on the vios
								}

							} // end of match

						} // search not for cleanup
					} // end of for phys volumes
					//If we have found the volume
					//we are done checking the search criteria
					if (!cleanVolume && volFound.pvname != null) {
						// Stops at the first criterion that gives a unique match, so criteria
						// order sets priority.
						break;
					}
				} else {
					// A pair that is not exactly two non-null strings aborts the whole lookup with
					// an internal error.
					throw new VSMException(LogUtils.pMsgE(ERROR_016, null,
							"Internal error.  Search attributes size not = 2, or element is null",  //$NON-NLS-1$
							CLASSNAME, METHODNAME));
				}
			} // end of for search criteria
			
			// Get other attributes for the the found volume
			if (!cleanVolume && volFound.pvname != null) { // != null means match
				// Extra lsdev calls run only for a matched disk. The physical location query must
				// return exactly one record.
				List plocrecords = lsdev
						.getPLocForDev(new String[] { volFound.pvname });
				if (lsdev.getExitValue() != 0 || plocrecords == null) {
					Utils.handleCLIErrorRC(lsdev.toString(), plocrecords,
							221L);
				}
				if (plocrecords.size() != 1) {
					Utils
							.handleCLIErrorRC(lsdev.toString(), null,
									221L);
				}
				Hashtable plocrecord = (Hashtable) plocrecords.get(0);
				String ploc = (String) plocrecord.get("physloc"); //$NON-NLS-1$
				if (ploc != null) {
					volFound.ploc = ploc;
				}
			
				// The parent query also must return exactly one record. A null parent field leaves
				// the descriptor's parent null.
				List parentrecords = lsdev.getDevInfo(volFound.pvname, new String[] {
						"name", "parent" }); //$NON-NLS-1$ //$NON-NLS-2$
				if (lsdev.getExitValue() != 0 || parentrecords == null) {
					Utils.handleCLIErrorRC(lsdev.toString(), parentrecords,
							221L);
				}
				if (parentrecords.size() != 1) {
					Utils
							.handleCLIErrorRC(lsdev.toString(), null,
									221L);
				}
				Hashtable parentrecord = (Hashtable) parentrecords.get(0);
				String parent = (String) parentrecord.get("parent"); //$NON-NLS-1$
				if (parent != null) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("Parent is: " + parent);
					}
					volFound.parent = parent;
				}
				// Every matched disk gets reserve_policy=no_reserve set here, so a lookup changes
				// device state as well as reading it.
				setDeviceAttribute(auth, volFound.pvname, NORESERVE_ATTR_VALUE);
			}
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, METHODNAME);
			}
			return volFound;
	}
	
	/**
	 * This is a utility method that is used to provide data for the look up volumes method.
	 */
	private static void gatherHdiskInfo(
		SSHAuthHandle auth, 
		Hashtable<String, List<Hashtable<String, String>>> lspathHdiskMap,
		Hashtable<String, String> lsdevHdiskMap) throws VSMException {
		
			// Fills the two maps the caller passes in and reports command failures only as
			// warnings, so the lookup continues without cleanup data.
			final String METHODNAME = "gatherHdiskInfo";

			if (logger.isLoggable(Level.FINER)) {
				logger.entering(CLASSNAME, METHODNAME);
			}
			// lspath runs only for bad-path cleanup. If it fails, the early return also skips
			// lsdev, which leaves the state map empty and gives the cleanup pass no hdisks to
			// process.
			if (viosHdiskBadPathCleanUp) {
				LspathCmdCaller lspath = new LspathCmdCaller(auth);
				List lsPathResults = lspath.getLsPathFields(
					new String[]{ "name", "status" }); //$NON-NLS-1$ //$NON-NLS-2$
				if (lspath.getExitValue()  != 0 || lsPathResults == null) {
					logger.warning(VIOS_CLEANUP + 
							"Error calling lspath while looking for hdisks with failed paths.  The error code is: " + 
							lspath.getExitValue() + ".  Error output is: " +
							lspath.getStdErr());
					return;
				}
				Iterator li = lsPathResults.iterator();
				while (li.hasNext()) {
					Hashtable<String, String> tableRow = 
						(Hashtable<String, String>) li.next();
					String name = (String) tableRow.get("name"); //$NON-NLS-1$
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
							"lspath: {0}", new Object[]{tableRow});
					}
					// Rows are grouped by hdisk name, so one disk with four paths gets a list of
					// four rows. Rows without a name are dropped.
					if (name != null) {
						List<Hashtable<String, String>> entriesForHdisk 
							= lspathHdiskMap.get(name);
						if (entriesForHdisk == null) {
							entriesForHdisk 
								= new Vector<Hashtable<String, String>>();
						}
						entriesForHdisk.add(tableRow);
						lspathHdiskMap.put(name, entriesForHdisk);
					}
				}   
			}
			// Every disk's name and status are recorded. lookupVolumes uses this map's keys as the
			// hdisk list for the cleanup pass.
			LsdevCmdCaller lsdev = new LsdevCmdCaller(auth);
			List lsDevResults = lsdev.getAllDisks(
					new String[]{ "name", "status" }); //$NON-NLS-1$ //$NON-NLS-2$
			if (lsdev.getExitValue() != 0 || lsDevResults == null) {
				logger.warning(VIOS_CLEANUP + 
						"Error calling lsdev while looking for defined state hdisks.  The error code is: " + 
						lsdev.getExitValue() + ".  Error output is: " +
						lsdev.getStdErr());
				return;
			}
			Iterator li = lsDevResults.iterator();
			while (li.hasNext()) {
				Hashtable<String, String> tableRow = 
							(Hashtable<String, String>) li.next();
				String name = (String) tableRow.get("name"); //$NON-NLS-1$
				String status =  (String) tableRow.get("status"); //$NON-NLS-1$
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
						"lsdev: Name {0} Status {1}", new Object[]{name, status});
				}
				// Rows without a name or a status are left out, so such disks are never looked at
				// by cleanup.
				if (name != null && status != null) {
						lsdevHdiskMap.put(name, status);
				}
						
			}   
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, METHODNAME);
			}
		}
	
	/**
	 * This is a utility method that rmdev's a disk, removing unused vtds that
	 * map it first when needed.
	 */
	private static void removePVForCleanup(SSHAuthHandle auth, 
			IManageableEndpoint viosMEP, String pvname,
			Hashtable<Long, MapBeanList> viosMapBeanListMap) throws VSMException {
				
		final String METHODNAME = "removePVForCleanup";
	
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] {viosMEP, pvname});
		}
		// The loop makes at most two rmdev attempts: after the first failure it removes virtual
		// target devices that no client uses, then retries once.
		GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
		String cmd = RMDEV + pvname;
		boolean retry = true;
		int count = 0;
		while (retry) {
			HMCIVMCommandInfo cmdInfo = gencmd.genericCLI(cmd, true);
			if (cmdInfo.getReturnCode() != 0) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
						"rmdev failed");
				}
				// A second failure is logged with stdout and stderr and ends the retry loop
				// without an exception, so cleanup of the remaining disks goes on.
				if (count > 0) {
					logger
					.logp(
							Level.WARNING,
							CLASSNAME,
							METHODNAME,
							"VIOS CLEANUP: Received error on rmdev command for physical volume {0}.  Error: {1}.  Unable to clean up this volume.",
							new Object[]{
									pvname,
									cmdInfo.getStdOutString() + Constants.NEWLINE + 
									cmdInfo.getStdErrString()});
					retry = false;
				} else {
					// Try to remove the map for the physical volume and recall rmdev
					
					
					// We need to get the map for the physical volume.
					// We need to do this a single time per ME.  Thus, we will store the MapBeanList per ME.
					count++;
					// The count is raised before any mapping work, so even if this step throws,
					// there is no third attempt.
					Long viosOID = viosMEP.getObjectID();
					String viosLparID = ResourceUtils.getLparIDForLpar(viosMEP);
					// The map list is built on the first failure for this VIOS and reused for
					// later disks in the same lookup. A generateSCSI error becomes a VSMException
					// that processVolume logs.
					MapBeanList viosMapBeanList = viosMapBeanListMap.get(viosOID);
					if (viosMapBeanList == null) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
								"getting MapBeanList for " + viosMEP);
						}
						
						LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
						List vscsiAdaps = lshwres.getLparVSCSISlotInfo(
								MapBeanList.RECOMMENDED_SCSI_SLOT_LPAR_ATTRIBUTES, null);
						if (lshwres.getExitValue() != 0 || vscsiAdaps == null) {
							Utils.handleCLIErrorRC(lshwres.toString(), vscsiAdaps,
									221L);
						}
						List virtSlots = lshwres.getGeneralSlotInfo(
								MapBeanList.RECOMMENDED_DRC_ATTRIBUTES, null);
						if (lshwres.getExitValue() != 0 || virtSlots == null) {
							Utils.handleCLIErrorRC(lshwres.toString(), virtSlots,
									221L);
						}
	
						MapBeanList mapBeanList = new MapBeanList(auth);
						mapBeanList.setVscsiPreload(vscsiAdaps);
						mapBeanList.setDRCPreload(virtSlots);
						// This cleanup map is built with remote-any lookup across all profiles
						// enabled, while the attach and detach maps disable or leave it unset.
						mapBeanList.enableRemoteAnyLookupAllProfiles();
						mapBeanList.setPlatformVersion(auth.isHMC() ? MapBeanList.VERSION_UNKNOWN
								: MapBeanList.IVM);
						mapBeanList.disableSCSIConsolidation();
						try {
							mapBeanList.generateSCSI(Integer.parseInt(viosLparID));
							viosMapBeanList = mapBeanList;
						} catch (CommandCallException cce) {
							throw new VSMException(cce.getLocalizedMessage());
						}
						
					}
					if (viosMapBeanList != null) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
								"have MapBeanList for " + viosMEP);
						}
						viosMapBeanListMap.put(viosOID, viosMapBeanList);
						MapBean[] maps = viosMapBeanList.getAllMapBeans();
						for (MapBean mapBean : maps) {
							if (logger.isLoggable(Level.FINEST)) {
								logger.logp(Level.FINEST, CLASSNAME, METHODNAME, mapBean.toString());
							}
							// Only beans that map this disk to a virtual target device matter.
							// Every such virtual target device is checked, not only the first.
							if (mapBean.getDeviceName() != null && 
								mapBean.getVirtualDeviceName() != null &&
								mapBean.getDeviceName().equalsIgnoreCase(pvname)) {
								// We have found the map.  Remove it only if no client
								// lpar uses it
								boolean hasClient = false;
								// The virtual target device is kept if any remote partition in the
								// list is reported as a client. In that case the retried rmdev
								// fails, and the disk stays on the VIOS.
								Vector<Long> remLparIDs = mapBean.getRemoteLparIds();
								if (remLparIDs != null) {
									for (Long remLparID : remLparIDs) {
										try {
											if (viosMapBeanList.isClient(
												Long.toString(remLparID), viosLparID, 
												mapBean)) {
												if (logger.isLoggable(Level.FINEST)) {
													logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
														"client " + remLparID); //$NON-NLS-1$
												}
												hasClient = true;
												logger
													.logp(
															Level.WARNING,
															CLASSNAME,
															METHODNAME,
															"VIOS CLEANUP: Physical volume {0} is mapped to vhost {1} on vtd {2}, " +
															"and is being used by client lpar {3}.  Clean up cannot be done on this physical volume.",
															new Object[]{
																pvname, 
																mapBean.getHostName(),
																mapBean.getVirtualDeviceName(),
																remLparID
															});
												break;
											}
										} catch (Exception e) {
											// Any error from the client check becomes a
											// VSMException, which skips the retry; processVolume
											// logs it.
											throw new VSMException(
												e.getLocalizedMessage());
										}
									}
								}
								// With no client, the virtual target device is removed so the
								// retried rmdev of the disk can succeed.
								if (!hasClient) {
									logger
										.logp(
												Level.WARNING,
												CLASSNAME,
												METHODNAME,
												"VIOS CLEANUP: Physical volume {0} is mapped to vhost {1} on vtd {2}.  " +
												"Removing the vtd prior to removing the physical volume.",
												new Object[]{
													pvname, 
													mapBean.getHostName(),
													mapBean.getVirtualDeviceName()
												});
									RmdevCmdCaller rmvdev = new RmdevCmdCaller(auth);
									List results = rmvdev.removeDevice(mapBean.getVirtualDeviceName());
									if (rmvdev.getExitValue() != 0) {
										Utils.handleCLIErrorRC(rmvdev.toString(), results, 
												221L);
									} 
								}
							}
						}
					}
				}
			} else {
				// After a successful rmdev the disk's record is removed from the cache. A cache
				// failure is only logged, because the device itself is already gone.
				retry = false;
				try{
					ResourceUtils.removeVIOSPhysicalVolume(Activator.getRCS(), viosMEP, pvname);
				} catch (VSMException ve) {
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
							  VIOS_CLEANUP + "Unable to remove physical volume " + pvname + "from the Director database.", ve);
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		
	} // end of removePVForCleanup.
	
	
	/**
	 * Builds the WWPN list for a SAN volume from the names of its storage subsystem FC ports in
	 * the cache. Each name is followed by Constants.COMMA, so two ports give "AA11" + COMMA +
	 * "BB22" + COMMA.
	 */
	public static String getSubsystemWWNsFromDatabase(ResourceInstance sv) throws VSMException {
			final String METHODNAME = "getSubsystemWWNsFromDatabase";

			if (logger.isLoggable(Level.FINER)) {
				logger.entering(CLASSNAME, METHODNAME, sv);
			}
			String result = null;
			StringBuffer buf = new StringBuffer();
			if (sv != null) {
				List<ResourceReference> fcPortRefs = 
					StorageResourceUtils.getStorageSubsystemFCPortsForSANVolume(sv.getResourceReference());
				// Ports are listed in the order the relation lookup returns them; the result
				// string keeps that order.
				for (ResourceReference fcPortRef : fcPortRefs) {
					buf.append(fcPortRef.getResourceName())
					   .append(Constants.COMMA);
				}
			}
			// Returns null instead of an empty string when sv is null or has no ports, so the null
			// checks in lunIDMatch and processVolume treat it as no WWPN data.
			if (buf.length() > 0) {
				result = buf.toString();
			}
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, METHODNAME, result);
			}
			return result;
			
	}

}
