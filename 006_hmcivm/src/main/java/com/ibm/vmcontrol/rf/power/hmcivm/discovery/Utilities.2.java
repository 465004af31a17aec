package com.ibm.vmcontrol.rf.power.hmcivm.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.tivoli.uim.model.UIMClass;
import com.ibm.tivoli.uim.model.UIMContext;
import com.ibm.tivoli.uim.model.UIMNamedInstance;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.LVViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.OpticalViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.PVViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VGViewBean;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * Discovery helpers that turn VIOS CLI data into UIM named instances of physical volumes, storage
 * volumes and storage pools. They also resolve the target endpoint from a UIM context.
 */
public class Utilities {
	private static final String CLASSNAME = Utilities.class.getName();
	
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Fills the handle with whether the platform manager is an HMC and with the target's MTMS.
	 * VSMException is rethrown as a plain Exception.
	 */
	public static void fillAuthHandle(SSHAuthHandle auth, UIMContext context) throws Exception {
		logger.entering(CLASSNAME,"fillAuthHandle", context);
		
		try {
			// The target endpoint must be resolved first; the platform manager endpoint and
			// command context are both derived from it.
			IManageableEndpoint tgtMEP = getTargetMEP(context);
			IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(tgtMEP);
			
			auth.setHMC(MEUtils.isHMCMep(pmMEP));
			
			CommandContext cmdContext = Utils.getCommandContext(tgtMEP, pmMEP);
			
			auth.setMtms(cmdContext.getMtms());
		} catch (VSMException ve) {
			throw new Exception(ve.getLocalizedMessage());
		}
		logger.exiting(CLASSNAME,"fillAuthHandle");
	}
	
	/**
	 * Resolves the endpoint whose GUID is the context's TargetId value; exactly one endpoint must
	 * match.
	 */
	public static IManageableEndpoint getTargetMEP(UIMContext context) throws Exception {
		logger.entering(CLASSNAME,"getTargetMEP", context);
		
		IManageableElementService mes = Services.getMEService();
		String targetGUID = (String)context.getValue("TargetId"); //$NON-NLS-1$
		List<IManageableElement> tgt = mes.getByGUID(targetGUID);
		
		// This rejects zero matches as well as several, so a missing or unknown TargetId also ends
		// here.
		if (tgt.size() != 1) throw new Exception("More than 1 target Server for ext. discovery"); //$NON-NLS-1$
		
		// The single match must be an endpoint, because the platform manager and command context
		// are derived from it.
		if (!(tgt.get(0) instanceof IManageableEndpoint)) throw new Exception("Target Server for ext. discovery is not a MEP"); //$NON-NLS-1$
		IManageableEndpoint tgtMEP = (IManageableEndpoint)tgt.get(0);
		
		logger.exiting(CLASSNAME,"getTargetMEP");
		return tgtMEP;
	}
	
	/**
	 * This method iterates through the physical volumes of every active VIOS in <i>cliInfo</i>,
	 * extracts various properties from the model and 
	 * returns a <b>ArrayList&lt;UIMNamedInstance&gt;</b> instance of these property.
	 * 
	 * @param cliInfo VIOSCLIData object that represents the system.
	 * @param fcCliInfo FCCLIData object that supplies the port controllers of each physical volume.
	 * @param uimClass <i>UIMClass</i> instance of this class.
	 * @param context UIMContext instance of this class.
	 * @return ArrayList&lt;UIMNamedInstance&gt; instance that represents the physical volumes from <i>cliInfo</i>
	 */
	public static ArrayList<UIMNamedInstance> convertPhysicalVolumesForPV(VIOSCLIData cliInfo, FCCLIData fcCliInfo, UIMClass uimClass, UIMContext context) {
		logger.entering(CLASSNAME, "convertPhysicalVolumesForPV", context);
		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
		// Only active VIOS partitions are visited; if none are active, the result is an empty
		// list.
		ArrayList<?> lparList = cliInfo.getActiveVIOSIDs();
		Iterator<?> lparLi = lparList.iterator();
		
		while(lparLi.hasNext()) {
			String lparID = (String)lparLi.next();
			List<PVViewBean> pvs = cliInfo.getPVs(lparID);
			Iterator<?> li = pvs.iterator();
			
			while (li.hasNext()) {
				PVViewBean pv = (PVViewBean)li.next();
				// Hashtable rejects null keys and values, so every getter put into pTable must
				// return non-null or the put throws NullPointerException.
				Hashtable<String, String> pTable = new Hashtable<String, String>();
				
				pTable.put("Name", pv.getPvName()); //$NON-NLS-1$
				pTable.put("DisplayName", pv.getPvName()); //$NON-NLS-1$
			
			//	See if this PV is mapped to a remote LPAR
				String remoteLparId = cliInfo.getRSPoolRemoteLparId(lparID, pv.getPvName());
				String srcTok;

				// The REMOTELPARS token is added only when the PV is mapped to a remote LPAR.
				// Otherwise the token is left out entirely rather than given an empty value.
				if (remoteLparId == null) {
					srcTok = "LPARID="+lparID+","+ //$NON-NLS-1$ //$NON-NLS-2$
							"NAME="+pv.getPvName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
							"STORAGEPOOL="+pv.getVgName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
							"PORTCONTROL="+fcCliInfo.getPvControllers(lparID, pv.getPvName()); //$NON-NLS-1$
				} else {
					srcTok = "LPARID="+lparID+","+ //$NON-NLS-1$ //$NON-NLS-2$
					"NAME="+pv.getPvName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
					"STORAGEPOOL="+pv.getVgName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
					"PORTCONTROL="+fcCliInfo.getPvControllers(lparID, pv.getPvName())+","+ //$NON-NLS-1$ //$NON-NLS-2$
					"REMOTELPARS="+remoteLparId;
				}

				pTable.put("SourceTokens", srcTok); //$NON-NLS-1$
				pTable.put("DeviceID", pv.getPvName()); //$NON-NLS-1$
				pTable.put("ObjectType", "Physical Volume"); //$NON-NLS-1$ //$NON-NLS-2$
				//PVStates: active missing removed varied off
				String pvState = pv.getPvState();
				// pvState must be non-null. Any state not listed maps to OperatingState "0".
				if(pvState.equalsIgnoreCase("active")) //$NON-NLS-1$
					pTable.put("OperatingState","8"); //$NON-NLS-1$ //$NON-NLS-2$
				else if (pvState.equalsIgnoreCase("missing")) //$NON-NLS-1$
					pTable.put("OperatingState", "1"); // pv missing => resource unavailable  //$NON-NLS-1$ //$NON-NLS-2$
				else if (pvState.equalsIgnoreCase("removed")) //$NON-NLS-1$
					pTable.put("OperatingState", "1"); // pv removed => resource unavailable  //$NON-NLS-1$ //$NON-NLS-2$
				else if (pvState.equalsIgnoreCase("varied off")) //$NON-NLS-1$
					pTable.put("OperatingState", "5"); // varied off => resource off line  //$NON-NLS-1$ //$NON-NLS-2$
				else
					pTable.put("OperatingState", "0"); // unknown  //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("BlockSize", "512"); //$NON-NLS-1$ //$NON-NLS-2$
				// The PV size is treated as a count of 2^20-byte units and reported in 512-byte
				// blocks; a size of 10240 gives 10737418240 bytes and 20971520 blocks. The 1024L
				// literal makes the product long, so large sizes do not wrap as int.
				long consBytes = pv.getPvSize()*1024L*1024L;
				long consBlks = consBytes / 512;
				
				pTable.put("ConsumableBlocks", Long.toString(consBlks)); //$NON-NLS-1$
				pTable.put("DataRedundancy", "1"); //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("NumberOfBlocks", Long.toString(consBlks)); //$NON-NLS-1$
				pTable.put("PackageRedundancy", "0"); //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("PhysicalLocation", pv.getPloc()); //$NON-NLS-1$
				pTable.put("LUNIdentifier", pv.getLunID()); //$NON-NLS-1$
				pTable.put("SCSIIdentifier", pv.getScsiID()); //$NON-NLS-1$
				pTable.put("ExternalUniqueID", pv.getUniqueID()); //$NON-NLS-1$
				pTable.put("IEEEVolumeName", pv.getIEEEVolname()); //$NON-NLS-1$
				
				String name = pv.getWwName();		
				// If the world-wide name is empty, the world-wide ID is used instead. getWwName()
				// must not return null, because length() is called on it.
				if (name.length() == 0) name = pv.getWwID();
				pTable.put("SubsystemWWN", name); //$NON-NLS-1$
				
				String reservePolicy = pv.getReservePolicy();		
				// A null or empty policy and an unrecognized policy both map to "0"; only the log
				// message tells them apart.
				if (reservePolicy != null && reservePolicy.length() != 0) {
					if(reservePolicy.equalsIgnoreCase("no_reserve")) {
						pTable.put("ReservePolicy", "1"); // no_reserve //$NON-NLS-1$ //$NON-NLS-2$					
					}  else if (reservePolicy.equalsIgnoreCase("single_path")) {
						pTable.put("ReservePolicy", "2"); // single_path //$NON-NLS-1$ //$NON-NLS-2$								
					} else if (reservePolicy.equalsIgnoreCase("PR_exclusive")) {
						pTable.put("ReservePolicy", "3"); // PR_exclusive //$NON-NLS-1$ //$NON-NLS-2$											
					} else if (reservePolicy.equalsIgnoreCase("PR_shared")) {
						pTable.put("ReservePolicy", "4"); // PR_shared //$NON-NLS-1$ //$NON-NLS-2$													
					} else {
						logger.finest("Reserve Policy of "+reservePolicy+"is not supported for "+pv.getPvName()); //$NON-NLS-1$ //$NON-NLS-2$
						pTable.put("ReservePolicy", "0"); // unknown //$NON-NLS-1$ //$NON-NLS-2$							
					}
				} else {
					logger.finest("Reserve Policy is not set for "+pv.getPvName()); //$NON-NLS-1$
					pTable.put("ReservePolicy", "0"); // unknown //$NON-NLS-1$ //$NON-NLS-2$						
				}
				
				// Element 0 says whether the PV is a reserved storage device and element 1 whether
				// its selection mode is auto. Both are unboxed, so neither may be null. A reserved
				// device is always reported as Mapped "1", whatever pv.getMapped() says.
				Boolean[] rsDeviceParam = cliInfo.isReservedStorageDevice(lparID, pv.getPvName()); 
				if (rsDeviceParam[0]) {
					pTable.put("Mapped", "1");	//$NON-NLS-1$ //$NON-NLS-2$
					pTable.put("IsReservedStorageDevice", "true");
					pTable.put("ReservedStorageDeviceSelectionModeAuto", String.valueOf(rsDeviceParam[1])); //set True or False
				} else {
					pTable.put("Mapped", pv.getMapped());
					pTable.put("IsReservedStorageDevice", "false");
					pTable.put("ReservedStorageDeviceSelectionModeAuto", "false");					
				}
				instArray.addAll(getNamedInstanceArray(uimClass, pTable));
			}
		}
		logger.exiting(CLASSNAME, "convertPhysicalVolumesForPV");
		return instArray;
	}
	
	/**
	 * Reports each optical device of every active VIOS as a physical volume. The client LPARs it
	 * is mapped to go into the REMOTELPARS source token.
	 */
	public static ArrayList<UIMNamedInstance> convertPhysicalVolumesForOptical(VIOSCLIData cliInfo, CLIData phypInfo, UIMClass uimClass, UIMContext context) {
		logger.entering(CLASSNAME, "convertPhysicalVolumesForOptical", context);
		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
		ArrayList<?> lparList = cliInfo.getActiveVIOSIDs();
		Iterator<?> lparLi = lparList.iterator();
		
		while(lparLi.hasNext()) {
			String lparID = (String)lparLi.next();
			// The vhost mappings are built once per VIOS and reused to find the client LPARs of
			// every optical device on it.
			Hashtable<String, ArrayList<MapBean>> vhostHash = consolidateHostBeans(cliInfo, lparID, true);
			OpticalViewBean[] opts = cliInfo.getOpticals(lparID);
			
			for (int i=0; i<opts.length; i++) {
				OpticalViewBean opt = opts[i];
				String clientLpars = buildRemoteLparsForDev(phypInfo, vhostHash, opt, opt.getName(), lparID);

				Hashtable<String, String> pTable = new Hashtable<String, String>();
				pTable.put("Name", opt.getName());	 //$NON-NLS-1$
				pTable.put("DisplayName", opt.getName()); //$NON-NLS-1$
				pTable.put("Description", opt.getDescription()); //$NON-NLS-1$
				String srcTok = "BACKINGDEV="+opt.getName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
						"LPARID="+lparID+","+		 //$NON-NLS-1$ //$NON-NLS-2$
						"NAME="+opt.getName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
						"REMOTELPARS="+clientLpars; //$NON-NLS-1$
				pTable.put("SourceTokens", srcTok); //$NON-NLS-1$
				// The device name is qualified with the VIOS's virtual system identifier, so
				// same-named devices on VIOSes with different identifiers get distinct DeviceIDs.
				pTable.put("DeviceID", "IBM:"+opt.getName()+"*"+cliInfo.getVirtualSystemIdentifier(lparID)); //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("ObjectType", "Physical Volume"); //$NON-NLS-1$ //$NON-NLS-2$
				//OptState: available, defined, stopped
				String optState = opt.getStatus();
				if(optState.equalsIgnoreCase("available")) //$NON-NLS-1$
					pTable.put("OperatingState", "8"); // available => resource enable //$NON-NLS-1$ //$NON-NLS-2$
				else if (optState.equalsIgnoreCase("defined")) //$NON-NLS-1$
					pTable.put("OperatingState", "7"); // defined => resource disable  //$NON-NLS-1$ //$NON-NLS-2$
				else if (optState.equalsIgnoreCase("stopped")) //$NON-NLS-1$
					pTable.put("OperatingState", "5"); // stopped => resource off line  //$NON-NLS-1$ //$NON-NLS-2$
				else
					pTable.put("OperatingState", "0"); // unknown  //$NON-NLS-1$ //$NON-NLS-2$

				pTable.put("PhysicalLocation", opt.getPloc()); //$NON-NLS-1$
				instArray.addAll(getNamedInstanceArray(uimClass, pTable));
			}
		}
		logger.exiting(CLASSNAME, "convertPhysicalVolumesForOptical");
		return instArray;
	}
	
	/**
	 * Reports each LV of every active VIOS as a storage volume, with its pool, size in 512-byte
	 * blocks and mapped client LPARs.
	 */
	public static ArrayList<UIMNamedInstance> convertStorageVolumesForLV(VIOSCLIData cliInfo, CLIData phypInfo, UIMClass uimClass, UIMContext context) {
		logger.entering(CLASSNAME, "convertStorageVolumesForLV", context);
		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
		ArrayList<?> lparList = cliInfo.getActiveVIOSIDs();
		Iterator<?> lparLi = lparList.iterator();
		
		while(lparLi.hasNext()) {
			String lparID = (String)lparLi.next();
			// The vhost mappings are built once per VIOS and shared by all of its LVs when
			// building REMOTELPARS.
			Hashtable<String, ArrayList<MapBean>> vhostHash = consolidateHostBeans(cliInfo, lparID, true);
			List<LVViewBean> lvs = cliInfo.getLVs(lparID);
			Iterator<?> li = lvs.iterator();
			
			while (li.hasNext()) {
				LVViewBean lv = (LVViewBean)li.next();
				String clientLpars = buildRemoteLparsForDev(phypInfo, vhostHash, lv, lv.getLvName(), lparID);

				Hashtable<String, String> pTable = new Hashtable<String, String>();
							
				pTable.put("Name", lv.getLvName()); //$NON-NLS-1$
				pTable.put("DisplayName", lv.getLvName()); //$NON-NLS-1$
				String srcTok = "BACKINGDEV="+lv.getLvName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
						"LPARID="+lparID+","+ //$NON-NLS-1$ //$NON-NLS-2$
						"NAME="+lv.getLvName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
						"STORAGEPOOL="+lv.getVgName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
						"REMOTELPARS="+clientLpars; //$NON-NLS-1$
				pTable.put("SourceTokens", srcTok); //$NON-NLS-1$
				pTable.put("DeviceID", "IBM:"+lv.getLvName()+"*"+cliInfo.getVirtualSystemIdentifier(lparID)); //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("ObjectType", "Storage Volume"); //$NON-NLS-1$ //$NON-NLS-2$
				//LVStates: open/syncd, open/stale, closed/syncd
				String lvState = lv.getLvState();
				if(lvState.equalsIgnoreCase("open/syncd")) //$NON-NLS-1$
					pTable.put("OperatingState", "8"); // open => enable //$NON-NLS-1$ //$NON-NLS-2$
				else if (lvState.equalsIgnoreCase("open/stale")) { //$NON-NLS-1$
					// A stale but open LV stays operational ("8") and is the only case that also
					// sets HealthState. Other states leave HealthState unset.
					pTable.put("OperatingState", "8"); // open-stale => enable //$NON-NLS-1$ //$NON-NLS-2$
					pTable.put("HealthState", "2"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				else if (lvState.equalsIgnoreCase("closed/syncd")) //$NON-NLS-1$
					pTable.put("OperatingState", "7"); // closed => resource enable after activation //$NON-NLS-1$ //$NON-NLS-2$
				else
					pTable.put("OperatingState", "0"); // unknown //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("BlockSize", "512"); //$NON-NLS-1$ //$NON-NLS-2$
				// The LV size is PP count times PP size in 2^20-byte units. For example, 20 PPs of
				// 128 give 2560, which is 2684354560 bytes or 5242880 blocks. ConsumableBlocks and
				// NumberOfBlocks both get this same value.
				long consBytes = lv.getPPs()*lv.getPPSize()*1024L*1024L;
				long consBlks = consBytes / 512;
				pTable.put("ConsumableBlocks", Long.toString(consBlks)); //$NON-NLS-1$
				pTable.put("NumberOfBlocks", Long.toString(consBlks)); //$NON-NLS-1$
				pTable.put("PackageRedundancy", "0"); //$NON-NLS-1$ //$NON-NLS-2$
				String lunID = lv.getMappedLunID();
				// LUNIdentifier is left out when the mapped LUN ID is empty. The getter must not
				// return null.
				if (lunID.length() > 0)
					pTable.put("LUNIdentifier", lunID); //$NON-NLS-1$
				instArray.addAll(getNamedInstanceArray(uimClass, pTable));
			}
		}
		logger.exiting(CLASSNAME, "convertStorageVolumesForLV");
		return instArray;
	}
	
	/**
	 * Reports PVs that act as their own storage pool as storage volumes, with size, state, LUN and
	 * reserve policy.
	 */
	public static ArrayList<UIMNamedInstance> convertStorageVolumesForPV(VIOSCLIData cliInfo, CLIData phypInfo, UIMClass uimClass, UIMContext context) {
		logger.entering(CLASSNAME, "convertStorageVolumesForPV", context);
		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
		ArrayList<?> lparList = cliInfo.getActiveVIOSIDs();
		Iterator<?> lparLi = lparList.iterator();
		
		while(lparLi.hasNext()) {
			String lparID = (String)lparLi.next();
			Hashtable<String, ArrayList<MapBean>> vhostHash = consolidateHostBeans(cliInfo, lparID, true);
			List<PVViewBean> pvs = cliInfo.getPVs(lparID);
			Iterator<?> li = pvs.iterator();
			while (li.hasNext()) {
				PVViewBean pv = (PVViewBean)li.next();
				// Only a PV whose name equals its VG name, ignoring case, is reported as a storage
				// volume; every other PV is skipped. That equality is why STORAGEPOOL below is
				// filled from the PV name.
				if (!pv.getPvName().equalsIgnoreCase(pv.getVgName())) continue;
				
				String clientLpars = buildRemoteLparsForDev(phypInfo, vhostHash, pv, pv.getPvName(), lparID);
				Hashtable<String, String> pTable = new Hashtable<String, String>();
				
				pTable.put("Name", pv.getPvName()); //$NON-NLS-1$
				pTable.put("DisplayName", pv.getPvName()); //$NON-NLS-1$
				String srcTok = "BACKINGDEV="+pv.getPvName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
						"LPARID="+lparID+","+		 //$NON-NLS-1$ //$NON-NLS-2$
						"NAME="+pv.getPvName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
						"STORAGEPOOL="+pv.getPvName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
						"REMOTELPARS="+clientLpars; //$NON-NLS-1$
				pTable.put("SourceTokens", srcTok); //$NON-NLS-1$
				
				pTable.put("DeviceID", "IBM:"+pv.getPvName()+"*"+cliInfo.getVirtualSystemIdentifier(lparID)); //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("ObjectType", "Storage Volume"); //$NON-NLS-1$ //$NON-NLS-2$
				//PVStates: active missing removed varied off
				String pvState = pv.getPvState();
				if(pvState.equalsIgnoreCase("active")) //$NON-NLS-1$
					pTable.put("OperatingState", "8"); // active => operational //$NON-NLS-1$ //$NON-NLS-2$
				else if (pvState.equalsIgnoreCase("missing")) //$NON-NLS-1$
					pTable.put("OperatingState", "1");  // missing => resource unavailable //$NON-NLS-1$ //$NON-NLS-2$
				else if (pvState.equalsIgnoreCase("removed")) //$NON-NLS-1$
					pTable.put("OperatingState", "1");  // removed => resource unavailable //$NON-NLS-1$ //$NON-NLS-2$
				else if (pvState.equalsIgnoreCase("varied off")) //$NON-NLS-1$
					pTable.put("OperatingState", "5");  // varied off => resource off line //$NON-NLS-1$ //$NON-NLS-2$
				else
					pTable.put("OperatingState", "0"); // unknown  //$NON-NLS-1$ //$NON-NLS-2$
				
				long consBytes = pv.getPvSize()*1024L*1024L;
				long consBlks = consBytes / 512;
				pTable.put("ConsumableBlocks", Long.toString(consBlks)); //$NON-NLS-1$
				pTable.put("BlockSize", "512"); //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("NumberOfBlocks", Long.toString(consBlks)); //$NON-NLS-1$
				pTable.put("PackageRedundancy", "0"); //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("PhysicalLocation", pv.getPloc()); //$NON-NLS-1$
				String lunID = pv.getMappedLunID();
				if (lunID.length() > 0)
					pTable.put("LUNIdentifier", lunID);	//$NON-NLS-1$
				
				String reservePolicy = pv.getReservePolicy();		
				if (reservePolicy != null && reservePolicy.length() != 0) {
					if(reservePolicy.equalsIgnoreCase("no_reserve")) {
						pTable.put("ReservePolicy", "1"); // no_reserve //$NON-NLS-1$ //$NON-NLS-2$					
					}  else if (reservePolicy.equalsIgnoreCase("single_path")) {
						pTable.put("ReservePolicy", "2"); // single_path //$NON-NLS-1$ //$NON-NLS-2$								
					} else if (reservePolicy.equalsIgnoreCase("PR_exclusive")) {
						pTable.put("ReservePolicy", "3"); // PR_exclusive //$NON-NLS-1$ //$NON-NLS-2$											
					} else if (reservePolicy.equalsIgnoreCase("PR_shared")) {
						pTable.put("ReservePolicy", "4"); // PR_shared //$NON-NLS-1$ //$NON-NLS-2$													
					} else {
						logger.finest("Reserve Policy of "+reservePolicy+"is not supported for "+pv.getPvName()); //$NON-NLS-1$ //$NON-NLS-2$
						pTable.put("ReservePolicy", "0"); // unknown //$NON-NLS-1$ //$NON-NLS-2$							
					}
				} else {
					logger.finest("Reserve Policy is not set for "+pv.getPvName()); //$NON-NLS-1$
					pTable.put("ReservePolicy", "0"); // unknown //$NON-NLS-1$ //$NON-NLS-2$						
				}
				
				instArray.addAll(getNamedInstanceArray(uimClass, pTable));
			}
		}
		logger.exiting(CLASSNAME, "convertStorageVolumesForPV");
		return instArray;
	}

	
	
	/************************************************ Storage Pool ***********************************/
	public static ArrayList<UIMNamedInstance> convertStoragePoolForLV(VIOSCLIData cliInfo, UIMClass uimClass, UIMContext context) {
		logger.entering(CLASSNAME, "convertStoragePoolForLV", context);
		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
		ArrayList<?> lparList = cliInfo.getActiveVIOSIDs();
		Iterator<?> lparLi = lparList.iterator();
		
		while(lparLi.hasNext()) {
			String lparID = (String)lparLi.next();
			VGViewBean[] vgs = cliInfo.getVGs(lparID);
			
			for (int i=0; i<vgs.length; i++) {
				VGViewBean vg = vgs[i];
				Hashtable<String, String> pTable = new Hashtable<String, String>();
			
				// Only Name is qualified with the virtual system identifier; DisplayName and
				// CollectionID carry the bare VG name.
				pTable.put("Name", "IBM:"+vg.getName()+"*"+cliInfo.getVirtualSystemIdentifier(lparID)); //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("DisplayName", vg.getName()); //$NON-NLS-1$
				String srcTok = "LPARID="+lparID+","+ //$NON-NLS-1$ //$NON-NLS-2$
						"NAME="+vg.getName(); //$NON-NLS-1$
				pTable.put("SourceTokens", srcTok); //$NON-NLS-1$
				pTable.put("ObjectType", "Storage Pool"); //$NON-NLS-1$ //$NON-NLS-2$
				// This unit applies to Limit, Capacity and MinimumAllocation below, so those
				// values are in 2^20-byte units, not bytes. Capacity holds the free size and Limit
				// the total size.
				pTable.put("AllocationUnits", "byte * 2^20"); //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("Limit", Long.toString(vg.getTotalSize())); //$NON-NLS-1$
				pTable.put("Capacity", Long.toString(vg.getFreeSize())); //$NON-NLS-1$
				pTable.put("MinimumAllocation", Long.toString(vg.getPPSize())); //$NON-NLS-1$
				pTable.put("Primordial", "false"); //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("PoolType", "0"); //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("CollectionID", vg.getName()); //$NON-NLS-1$
				pTable.put("ResourceType", "19"); //$NON-NLS-1$ //$NON-NLS-2$
				
				instArray.addAll(getNamedInstanceArray(uimClass, pTable));
			}
		}
			
		logger.exiting(CLASSNAME, "convertStoragePoolForLV");
		return instArray;
	}
	
}
