package com.ibm.vmcontrol.rf.power.hmcivm.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.tivoli.uim.enums.UIMNamedInstanceEnumerator;
import com.ibm.tivoli.uim.model.UIMClass;
import com.ibm.tivoli.uim.model.UIMClassPath;
import com.ibm.tivoli.uim.model.UIMContext;
import com.ibm.tivoli.uim.model.UIMException;
import com.ibm.tivoli.uim.model.UIMNamedInstance;
import com.ibm.tivoli.uim.model.UIMPath;
import com.ibm.tivoli.uim.operations.UIMProviderOperations;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.LVViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.OpticalViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.PVViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualScsiBean;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helpers that turn CLI data held in a UIMContext into UIM named instances, classify UIM
 * class names, and record provider failures in the context.
 */
public class Utilities {

	private static final String CLASSNAME = Utilities.class.getName();

	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(Utilities.CLASSNAME), "Power");
	
	/**
	 * UIMClassPath for PhysicalVolume
	 */
	public static UIMClassPath PHYSICAL_VOLUME_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "PhysicalVolume");

	/**
	 * UIMClassPath for LogicalVolume
	 */
	public static UIMClassPath LOGICAL_VOLUME_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "LogicalVolume");
	
	/**
	 * UIMClassPath for StorageVolume
	 */
	public static UIMClassPath STORAGE_VOLUME_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "StorageVolume");
	
	/**
	 * UIMClassPath for StoragePool
	 */
	public static UIMClassPath STORAGE_POOL_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "StoragePool");

	/**
	 * UIMClassPath for ResourcePool
	 */
	public static UIMClassPath RSC_POOL_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "ResourcePool");

	/*
	 * Helper method that returns a String containing a "/"-separated list of
	 * remote LPARs for the given virtual device.
	 */
	private static String buildRemoteLparsForDev(CLIData cliInfo, Hashtable<String, ArrayList<MapBean>> vhostHash, Object viewBean, String viewBeanDeviceName, String serverLparID) {
		/*
		 * obtain all MapBeans for the given viewBean's logical device name and
		 * process each one to obtain the associated client LPAR IDs
		 */
		Enumeration<String> e = vhostHash.keys();
		// Result is "/"-joined client LPAR IDs, such as "3/7". It stays empty when nothing
		// matches, so callers get "" rather than null.
		StringBuffer clientLpars = new StringBuffer("");
		ArrayList<?> lparList = cliInfo.getLparIDs();
		int total = cliInfo.getVscsiSlotEntries();
		// Parsed once because the non-running path compares against int fields. A non-numeric
		// serverLparID throws NumberFormatException before any scan.
		int serverLparIDInt = Integer.parseInt(serverLparID);

		while (e.hasMoreElements()) {
			// Every key is scanned, so a device mapped under several keys adds its client IDs once
			// per matching MapBean.
			ArrayList<MapBean> vhostBeans = (ArrayList<MapBean>)vhostHash.get(e.nextElement());

			for (int i = 0; i < vhostBeans.size(); i++) {
				MapBean bean = (MapBean)vhostBeans.get(i);

				if (bean.getDeviceName().equals(viewBeanDeviceName)) {
					logger.finest("MapBean found for ViewBean with name="
							+ viewBeanDeviceName + " : " + bean.toString());

					// Each matching MapBean is pushed into the view bean. Other view bean types
					// skip this update but still get their client LPARs collected.
					if (viewBean instanceof LVViewBean)
						((LVViewBean) viewBean).updateMap(bean);
					else if (viewBean instanceof PVViewBean) //PV case
						((PVViewBean) viewBean).updateMap(bean);
					else if (viewBean instanceof OpticalViewBean) 
						((OpticalViewBean) viewBean).updateMap(bean);

					Vector<?> remotes = bean.getRemoteLparIds();

					for (int j = 0; j < remotes.size(); j++) {
						// Remote IDs are held as Long. Their decimal form (5L gives "5") must
						// equal the string LPAR IDs exactly for a match.
						String remoteId = String.valueOf((Long) remotes.get(j));
						String clientLparId = "";

						// An "any" mapping takes every remote ID without checking it against this
						// system. Without an LPAR list, non-"any" mappings add nothing.
						if ((!bean.isAny()) && (lparList != null)) {
							Iterator<?> lparLi = lparList.iterator();

							while (lparLi.hasNext()) {
								String lparID = (String)lparLi.next();

								/*
								 * Since Vector stores such values as Long
								 * objects, each remote LPAR ID is compared
								 * with those that exist on this managed
								 * system. If it does exist, that id is used
								 * to obtain additional info on the associated
								 * client LPAR.
								 */
								if (lparID.equals(remoteId)) {
									String serverSlot = bean.getServerSlot();
									// The server slot must be numeric, or parseInt throws.
									int serverSlotInt = Integer.parseInt(serverSlot);
									
									//if current lpar id is running, retrieve data from the vscsi slot entries
									if (cliInfo.isRunning(Integer.parseInt(lparID))) {
										// A running client is confirmed from the live vscsi slot
										// table. The entry must be a client adapter of this LPAR
										// that points back to this server LPAR and slot. The first
										// hit ends the search.
										for (int index = 0; index < total; index++) {
											if (("client".equals(cliInfo.getVscsiAdapterType(index))) &&
												(lparID.equals(cliInfo.getVscsiLparID(index))) &&
												(serverLparID.equals(cliInfo.getVscsiRemoteLpar(index))) &&
												(serverSlot.equals(cliInfo.getVscsiRemoteSlot(index)))) {
												clientLparId = remoteId;
												break;
											}
										 }
									} else {
											// For clients that are not running, parse the
											// io_slot information of the LPAR
											ArrayList<?> lparSlots = (ArrayList<?>) cliInfo.getSlots(lparID);			
											// A stopped client is matched from its configured io
											// slots instead. The loop does not break, but every
											// hit assigns the same ID, so a repeated match is not
											// added twice.
											Iterator<?> li0 = lparSlots.iterator();
												

											while (li0.hasNext()) {
												VirtualScsiBean ioslotBean = (VirtualScsiBean)li0.next();
												if (("client".equals(ioslotBean.getAdapterType())) &&																				
														(ioslotBean.getRemoteLparId() == serverLparIDInt) &&
														(ioslotBean.getRemoteSlotNum() == serverSlotInt)) {
													
													clientLparId = remoteId;
												
												}
											}
										
									}
									//end else for clients that are not running
								}
							}
						} else {
							if (bean.isAny()) {
								clientLparId = remoteId;
							}
						}

						// At most one ID is added per remote entry. The separator goes only
						// between IDs, never in front of the first one.
						if (clientLparId.length() > 0) {
							if (clientLpars.length() == 0) {
								clientLpars.append(clientLparId);
							} else {
								clientLpars.append("/" + clientLparId);
							}
						}
					}
				}
			}
		}

		return clientLpars.toString();
	}
	
	/**
	 * This methods examines a given UIMClass and determines whether or not it 
	 * is a relationship - based on the moniker for this class.
	 * 
	 * @param uimClass The UIMClass to be examined
	 * @return boolean The boolean value indicating whether or not the moniker
	 * for the class contains a reference to a supported relationship class
	 */	
	public static boolean isRelationship(UIMClass uimClass) { 
		String cName = uimClass.getClassName();

		// convert everything to lowercase so that we can check the String
		// using just those characters
		cName = cName.toLowerCase();

		// These are substring tests, so any class name containing one of these words counts as a
		// relationship, not only exact names.
		if ((cName.contains("hosts")) || 
				(cName.contains("allocatedfrom")) ||
				(cName.contains("definedusing")) ||
				(cName.contains("contains")) ||
				(cName.contains("uses")) ||
				(cName.contains("accessedvia")) ||
				(cName.contains("bindsto")) ||
				(cName.contains("memberof")) ||
				(cName.contains("provides")) ||
				(cName.contains("connectedto")) ||
				(cName.contains("controlledby")) ||
				(cName.contains("assignedto")) ||
				(cName.contains("realizes")) ||
				(cName.contains("basedon")) ||
				(cName.contains("advertises")) ||
				(cName.contains("relieson")) ||
				(cName.contains("resideson"))) { 
			return true;
		} else {
			return false;
		}
	} 

	/**
	 * This methods examines a given UIMClass and determines whether or not it 
	 * is a class handled by this provider. 
	 * 
	 * Matches against Supported Classes, based on moniker from UIMClass.
	 * 
	 * @param uimClass The UIMClass to be examined
	 * @return boolean The boolean value indicating whether or not the class
	 * is handled by this provider
	 */
	public static boolean isSupportedClass(UIMClass uimClass) { 
		String cName = uimClass.getClassName();

		// convert everything to lowercase so that we can check the String
		// using just those characters
		cName = cName.toLowerCase();

		// The name is lowercased before an exact equals, so entries in SUPPORTED_CLASSES must be
		// lowercase to ever match.
		for (String suppClass : SUPPORTED_CLASSES) {
			if (suppClass.equals(cName)) {
				return true;
			}
		}
		return false;
	} 


	/**
	 * Creates the StorageVolume instances.
	 */
	public static UIMNamedInstanceEnumerator createStorageVolumeInstances(VIOSCLIData viosCliInfo, CLIData cliInfo,
			UIMClass uimClass, UIMContext context) {
		ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
		// Logical-volume instances come before physical-volume instances in the enumeration.
		list.addAll(convertStorageVolumesForLV(viosCliInfo, cliInfo, uimClass, context));
		list.addAll(convertStorageVolumesForPV(viosCliInfo, cliInfo, uimClass, context));
		return getNamedInstanceEnumerator(list);
	}

	/*
	 * This method gets the context values and calls the method
	 * above.
	 */
	private static UIMNamedInstanceEnumerator createStorageVolumeInstances(UIMProviderOperations operations, UIMContext context) {
		// The context keys must match those used when the CLI data was stored. A value of another
		// type makes the cast throw ClassCastException.
		VIOSCLIData viosCliInfo = (VIOSCLIData) context.getValue("viosCliPowerInformation");
		CLIData cliInfo = (CLIData) context.getValue("cliPowerInformation");
		UIMClass svClass = null;
		UIMNamedInstanceEnumerator enumerator = null;
		try {
			// If getClass or the conversion throws UIMException, it is logged and null is
			// returned, so callers must handle a null enumerator.
			svClass = operations.getClass(Utilities.STORAGE_VOLUME_CP, false, false, false, null, context);
			enumerator = createStorageVolumeInstances(viosCliInfo, cliInfo, svClass, context);
		}
		catch (UIMException e) {
			logger.logp(Level.SEVERE, CLASSNAME,"createStorageVolumeInstances", "Exception occurred", e);
		}
		return enumerator;
	}
	
	/**
	 * Creates the PhysicalVolume instances
	 */
	public static UIMNamedInstanceEnumerator createPhysicalVolumeInstances(VIOSCLIData viosCliInfo, FCCLIData fcCliInfo,
			CLIData cliInfo, UIMClass uimClass, UIMContext context) {
		ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
		// Physical-volume instances for PVs come before those for optical devices.
		list.addAll(convertPhysicalVolumesForPV(viosCliInfo, fcCliInfo, uimClass, context));
		list.addAll(convertPhysicalVolumesForOptical(viosCliInfo, cliInfo, uimClass, context));
		return getNamedInstanceEnumerator(list);
	}

	/*
	 * This internal method obtains the necessary context values and
	 * forwards them passing along the UIMClass for the PhysicalVolume.
	 */
	private static UIMNamedInstanceEnumerator createPhysicalVolumeInstances(UIMProviderOperations operations,
			UIMContext context) {
		VIOSCLIData viosCliInfo = (VIOSCLIData) context.getValue("viosCliPowerInformation");
		CLIData cliInfo = (CLIData) context.getValue("cliPowerInformation");
		FCCLIData fcCliInfo = (FCCLIData) context.getValue("fcCliPowerInformation");
		UIMClass pvClass = null;
		UIMNamedInstanceEnumerator enumerator = null;
		try {
			pvClass = operations.getClass(Utilities.PHYSICAL_VOLUME_CP, false, false, false, null, context);
			enumerator = createPhysicalVolumeInstances(viosCliInfo, fcCliInfo, cliInfo, pvClass, context);
		}
		catch (UIMException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "createPhysicalVolumeInstances", "Exception occurred", e);
		}
		return enumerator;
	}
	
	
	/**
	 * Creates the LogicalVolume instances.
	 */
	public static UIMNamedInstanceEnumerator createLogicalVolumeInstances(VIOSCLIData viosCliInfo, CLIData cliInfo, FCCLIData fcCliInfo, UIMClass uimClass, UIMContext context) {
		// Unlike the other resource types, logical volumes come from a single conversion with no
		// list merging.
		return convertLogicalVolume(cliInfo, viosCliInfo, fcCliInfo, uimClass, context);
	}

	private static UIMNamedInstanceEnumerator createLogicalVolumeInstances(UIMProviderOperations operations, UIMContext context) {
		VIOSCLIData viosCliInfo = (VIOSCLIData) context.getValue("viosCliPowerInformation");
		CLIData cliInfo = (CLIData) context.getValue("cliPowerInformation");
		FCCLIData fcCliInfo = (FCCLIData) context.getValue("fcCliPowerInformation");
		UIMClass lvClass = null;
		UIMNamedInstanceEnumerator enumerator = null;
		try {
			lvClass = operations.getClass(Utilities.LOGICAL_VOLUME_CP, false, false, false, null, context);
			enumerator = createLogicalVolumeInstances(viosCliInfo, cliInfo, fcCliInfo, lvClass, context);
		}

		catch (UIMException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "createLogicalVolumeInstances", "Exception occurred", e);
		}

		return enumerator;
	}
	
	public static UIMNamedInstanceEnumerator createStoragePoolInstances(VIOSCLIData viosCliInfo,
			UIMClass uimClass, UIMContext context) {
		ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
		// LV-backed pools are listed before PV-backed pools.
		list.addAll(convertStoragePoolForLV(viosCliInfo, uimClass, context));
		list.addAll(convertStoragePoolForPV(viosCliInfo, uimClass, context));
		return getNamedInstanceEnumerator(list);
	}

	private static UIMNamedInstanceEnumerator createStoragePoolInstances(UIMProviderOperations operations, 
			UIMContext context) {

        VIOSCLIData viosCliInfo = (VIOSCLIData) context.getValue("viosCliPowerInformation");
        UIMClass spClass = null;
        UIMNamedInstanceEnumerator enumerator = null;
        try {
        	spClass = operations.getClass(Utilities.STORAGE_POOL_CP, false, false, false, null, context);
        	enumerator = createStoragePoolInstances(viosCliInfo, spClass, context);
        }

        catch (UIMException e) {
            logger.logp(Level.SEVERE, CLASSNAME, "createStoragePoolInstances", "Exception occurred", e);
        }

        return enumerator;
	}

	public static UIMNamedInstanceEnumerator createResourcePoolInstances(CLIData cliInfo,
			UIMClass uimClass, UIMContext context) {
		ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
		// Memory pools are listed before processor pools.
		list.addAll(convertMemoryPool(cliInfo, uimClass, context));
		list.addAll(convertProcessorPool(cliInfo, uimClass, context));
		return getNamedInstanceEnumerator(list);
	}

	private static UIMNamedInstanceEnumerator createResourcePoolInstances(UIMProviderOperations operations, 
			UIMContext context) {

        CLIData cliInfo = (CLIData) context.getValue("cliPowerInformation");
        
        UIMClass rpClass = null;
        UIMNamedInstanceEnumerator enumerator = null;
        try {
        	rpClass = operations.getClass(Utilities.RSC_POOL_CP, false, false, false, null, context);
        	enumerator = createResourcePoolInstances(cliInfo, rpClass, context);
        }

        catch (UIMException e) {
            logger.logp(Level.SEVERE, CLASSNAME, "createResourcePoolInstances", "Exception occurred", e);
        }

        return enumerator;
	}

	/**
	 * This method marks the failure for the given resource type in the
	 * context's failed providers map.
	 * 
	 * @param context the context holding the failed providers map
	 * @param type the resource type to be marked on
	 */
	public static void setContextFailure(UIMContext context, String type) {
		final String METHODNAME = "setContextFailure";
		// The guard skips the entering call when FINER logging is off.
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, type);
		}
		String PROVIDERID = "com.ibm.vmcontrol.rf.power.PowerProvider";
		
		@SuppressWarnings("unchecked")
		Map<String, ArrayList<String>> map = (Map<String, ArrayList<String>>) context.getValue("FailedProviders");
		// The context must already hold a "FailedProviders" map. This method adds to that map but
		// never creates it.
		ArrayList<String> failedres = (ArrayList<String>) map.get(PROVIDERID);
		// The list is created on first failure and put into the shared map, so later calls add to
		// the same list.
		if (failedres == null) {
			failedres = new ArrayList<String>();
			map.put(PROVIDERID, failedres);
		}
		// Each resource type is recorded at most once per provider, however often the failure is
		// reported.
		if (!failedres.contains(type)) {
			failedres.add(type);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME,failedres );
		}
	}
}
