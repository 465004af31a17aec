/*
 * Answers storage, device and Fibre Channel queries for one VIOS over SSH. It turns command output
 * from CLIData and the hmccli caller and bean-list classes into PropertySet, MapBean, FCPort and
 * PhysicalVolume results. The methods that build PropertySet lists share one shape: each record's
 * fields go into a nested property set, paired with a UNIQUE_KEY entry naming the record. Volume
 * groups, lsdev devices and NPIV port data are kept in fields once read, so getVolumeGroups and
 * getStoragePoolPhysicalBacks see the same VG list for the life of the object. Logical volume
 * results come from joining LV rows with VG rows, then filtering them against backing-device and
 * file-backed pool names.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.endpoint.command;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.PropertyPair;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.VIOSlscmdFields;
import com.ibm.dpsm.api.keys.VIOSProperty;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.endpoint.EndpointData;
import com.ibm.vmcontrol.rf.power.endpoint.EndpointUtils;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.endpoint.data.EndpointDataUtils;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.DevViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.DevViewBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.LVViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.OpticalViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.OpticalViewBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.PVViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VGViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VGViewBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsnportsCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ViosStorageCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.discovery.FormatParms;
import com.ibm.vmcontrol.rf.power.hmcivm.endpoint.CLIData;
import com.ibm.vmcontrol.rf.power.resources.Device;
import com.ibm.vmcontrol.rf.power.resources.FCPort;
import com.ibm.vmcontrol.rf.power.resources.PhysicalVolume;
import com.ibm.vmcontrol.rf.power.resources.VirtualMediaRepository;
import com.ibm.vmcontrol.rf.power.resources.VirtualOpticalDisk;
import com.ibm.vmcontrol.rf.power.resources.VirtualOpticalDrive;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/*
 * Calls commands on a given Vios using ssh.  
 * 
 * Permits queries to be executed using ssh commands to the given Vios.
 */
public class ViosSSHCommandImplementation implements IViosCommand{

	public static String copyright() { return
			("\n\nLicensed Materials - Property of IBM\n"+
					"Package: com.ibm.library.graphics\n"+
					"(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n"+
					"US Government Users Restricted Rights - Use, duplication or\n"+
					"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"); } 



	/**
	 * Used as the logger name and as the source class in every entering, exiting and logp call
	 * below.
	 */
	private static String CLASSNAME = ViosSSHCommandImplementation.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Set once in the constructor and handed back unchanged by getViosMEP.
	 */
	private IManageableEndpoint viosMEP = null;
	/**
	 * Derived from the endpoint in the constructor; used only as the label passed to
	 * EndpointUtils.stopClock when timing queries.
	 */
	private String viosName = "";
	/**
	 * The same handle is given to every caller and bean list created here, including
	 * LsnportsCmdCaller, VGViewBeanList, LVViewBean, DevViewBeanList, OpticalViewBeanList and
	 * ViosStorageCmdCaller, so all of them reach the VIOS through it.
	 */
	private SSHAuthHandle auth = null;
	/**
	 * Every CLI-backed lookup here goes through this object, either for rows of parsed output or
	 * for its lsdev command caller.
	 */
	private CLIData viosAPIData = null;
	FormatParms formatParms = null;
	/**
	 * Built once in the constructor and reused by getFCPortNPIVData, which reads it at most once
	 * per successful listing.
	 */
	private LsnportsCmdCaller lsnports = null;

	/**
	 * Key of the pair that names each record in the returned property sets. Its value depends on
	 * the method: LV name, VG name, PV name, DRC name or device name.
	 */
	private final String UNIQUE_KEY = "UNIQUE_KEY"; // match property sets
	/**
	 * Key of the pair whose value is the nested PropertySet of command fields for a record.
	 */
	private final String VIOSSLSFieldsProperty = "VIOSSLSFieldsProperty"; // match property sets
	/**
	 * Written as the TYPE field of every volume group returned by getVolumeGroups.
	 */
	private final String LVPOOL = "LVPOOL";	// match property sets

	/**
	 * Null until getDeviceProperties completes once; from then on that same list is returned
	 * without another lsdev query.
	 */
	private List<PropertySet<VIOSProperty>> lsdevProperties  = null;
	/**
	 * Null until getFCPortNPIVData completes once; afterwards the stored list is returned as is.
	 */
	private List<FCPort> fcPortNPIVProperties  = null;

	/**
	 * Volume-group cache shared by getVolumeGroups and getStoragePoolPhysicalBacks. Null means it
	 * has not been read yet, or the last read threw.
	 */
	private ArrayList<VGViewBean> vgBeans = null;


	/**
	 * Only stores the arguments, the endpoint name from MEUtils and a new LsnportsCmdCaller; no
	 * query runs until a method is called.
	 */
	public ViosSSHCommandImplementation(IManageableEndpoint viosMEP, EndpointData viosAPIData, SSHAuthHandle auth) throws VSMException {
		this.viosMEP = viosMEP;
		this.viosName = MEUtils.getMEName(viosMEP);
		this.auth = auth;
		// The cast requires the EndpointData argument to be a CLIData, or construction fails here
		// with ClassCastException.
		this.viosAPIData = (CLIData) viosAPIData;
		this.lsnports = new LsnportsCmdCaller(auth);
	}


	@Override
	public IManageableEndpoint getViosMEP(){
		return viosMEP;
	}


	@Override
	public ArrayList<PhysicalVolume> getFreePhysicalVolumes(){

		return null;
	}


	@Override
	public ArrayList<MapBean> getVirtualFCProperties(boolean allowUnconfiguredVFChost) throws VSMException{

		return null;
	}


	@Override
	public ArrayList<MapBean> getVirtualSCSIProperties(boolean allowUnconfiguredVhost)	throws VSMException{

		return null;
	}


	/*
	 * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getMapBeanList(boolean)
	 */
	@Override
	public MapBeanList getMapBeanList(boolean vhostOnly) throws VSMException {
		final String METHODNAME = "getMapBeanList";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME); 
		}

		// copy the records into a new list
		MapBeanList newBeans = new MapBeanList(); 
		// Two MapBeanList types are in play: viosAPIData returns the hmccli beans list, while this
		// method returns the endpoint data type. The beans are therefore added one by one from
		// getAllMapBeans into a new list.
		com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.MapBeanList orgList = viosAPIData.getStorageMapBeanList(false);
		for (MapBean bean : orgList.getAllMapBeans()){
			newBeans.add(bean);
		}
		

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "MapBeans are: " + 
					newBeans);
		}

		logger.exiting(CLASSNAME, METHODNAME);

		return newBeans;
	}


	@Override
	public MapBeanList getMapBeanList(String[] slotFilter) throws VSMException{
		return null;
	}


	@Override
	public ArrayList<MapBean> getDiskMappings(){
		return null;
	}


	@Override
	public ArrayList<MapBean> getVhostChildren(String vhostName, boolean vhostOnly, String vhostDrcName) throws VSMException{
		return null;
	}

	@Override
	public List<MapBean> getVhostDevicesByType(String vhostName, String deviceType) throws VSMException{
		return null;
	}


	@Override
	public List<MapBean> getVhostDeviceLunIds(String vhostName) throws VSMException{
		return null;
	}


	@Override
	public String getLunIdForStorageVolume(String vhostName, String deviceName) throws VSMException{
		return null;
	}


	@Override
	public List<MapBean> getVhostDeviceClientByType(String vhostName, String deviceType) throws VSMException{
		return null;
	}


	@Override
	public List<MapBean> getVhostDeviceVTDByType(String vhostName, String deviceType) throws VSMException{
		return null;
	}


	@Override
	public void configureDevices(String parentDeviceName) throws VSMException{
	}


	@Override
	public void removeDevice(String device) throws VSMException{
	}


	@Override
	public void removeDeviceExtended(String device, boolean recursive, boolean ucfg) throws VSMException{
	}


	@Override
	public void changeDeviceAttribute(String device, String attr) throws VSMException{
	}



	@Override
	public Hashtable<String, String> getDeviceAttributes(String device) throws VSMException {
		final String METHODNAME = "getDeviceAttributes";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME); 
		}

		List<?> deviceAttributeList = null;


		// The lsdev call and checkCommandState share one try block, so an exception from either is
		// logged at SEVERE and rethrown wrapped in VSMException. Timing is recorded only when both
		// succeed.
		try {
			long startTime = EndpointUtils.startClock();
			deviceAttributeList = this.viosAPIData.getLsDevCmdCaller().getAllAttributesForDevice(device);
			this.viosAPIData.checkCommandState(this.viosAPIData.getLsDevCmdCaller(),deviceAttributeList);
			EndpointUtils.stopClock(viosName, METHODNAME, startTime);
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to get device attributes for " + device + ". ", e);
			throw new VSMException(e);
		}		



		// Only the first element of the list is used, taken as the table of attribute names to
		// values for the device. A non-Hashtable element would fail this cast with
		// ClassCastException.
		Hashtable<String, String> attributes = (Hashtable<String, String>) deviceAttributeList.get(0);

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Device attributes are: " + 
					attributes);

		}

		logger.exiting(CLASSNAME, METHODNAME);

		return attributes;	
	}


	@Override
	public String makeVirtDev(String vadapter, String backingDevice) throws VSMException{
		return null;
	}


	@Override
	public void removeVirtDev(String vtd) throws VSMException{
	}


	@Override
	public void makeLogicalVolume(String name, long sizeMB, String storagePoolName) throws VSMException{
	}


	@Override
	public void removeDevicePath(String device, String connection) throws VSMException{
	}


	@Override
	public void removeLogicalVolume(String lvToRemove) throws VSMException {

	}


	/*
	 * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getVirtualDisks()
	 */
	@Override
	public List getVirtualDisks() throws VSMException{

		final String	METHODNAME = "getVirtualDisks";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME); 
		}

		// Each LV bean becomes one PropertySet: a UNIQUE_KEY pair with the LV name, and a
		// VIOSSLSFieldsProperty pair with LSSP BDNAME, SIZE and POOL fields. SIZE is the bean's
		// long size rendered by Long.toString, and POOL is its VG name. No LVs gives an empty
		// list, not null.
		List<PropertySet<VIOSProperty>> apiReturnValues = new  ArrayList<PropertySet<VIOSProperty>>();
		// This class keeps no field cache of LV beans, so each call rebuilds them from viosAPIData
		// rows.
		List<LVViewBean> lvBeans = getStorageVolumeBeans();

		for (LVViewBean lv : lvBeans) {
			PropertySet fields = new PropertySet();
			fields.add(new PropertyPair(VIOSlscmdFields.FIELD_LSSP.BDNAME.toString(), lv.getLvName()));			// name
			fields.add(new PropertyPair(VIOSlscmdFields.FIELD_LSSP.SIZE.toString(),Long.toString(lv.getSize())));	// size
			fields.add(new PropertyPair(VIOSlscmdFields.FIELD_LSSP.POOL.toString(),lv.getVgName()));			// StoragePool

			PropertyPair uniqueKey = new PropertyPair(UNIQUE_KEY, lv.getLvName());
			PropertyPair viosSLSFields = new PropertyPair(VIOSSLSFieldsProperty, fields);

			PropertySet<VIOSProperty> viosProperty = new PropertySet<VIOSProperty>();
			viosProperty.add(uniqueKey);
			viosProperty.add(viosSLSFields);

			apiReturnValues.add(viosProperty);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS virtual disks are: " + 
					apiReturnValues);
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return apiReturnValues;
	}



	/*
	 * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getVolumeGroups()
	 */
	@Override
	public List<PropertySet<VIOSProperty>> getVolumeGroups() throws VSMException{

		final String	METHODNAME = "getVolumeGroups";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME); 
		}

		List<PropertySet<VIOSProperty>> apiReturnValues = new  ArrayList<PropertySet<VIOSProperty>>();
		// This is the cached list from getVolumeGroupBeans, so it reflects the first successful
		// read for this object.
		ArrayList<VGViewBean> vgBeans =  getVolumeGroupBeans();

		// ALLOC carries the VG's physical partition size from getPPSize, and TYPE is always the
		// LVPOOL constant. Example: a VG named datavg with total size 1000 and free size 400 gives
		// POOL=datavg, SIZE=1000, FREE=400, TYPE=LVPOOL, with UNIQUE_KEY datavg.
		for (VGViewBean vg : vgBeans) {
			PropertySet fields = new PropertySet();

			fields.add(new PropertyPair(VIOSlscmdFields.FIELD_LSSP.POOL.toString(), vg.getName()));
			fields.add(new PropertyPair(VIOSlscmdFields.FIELD_LSSP.SIZE.toString(), Long.toString(vg.getTotalSize())));
			fields.add(new PropertyPair(VIOSlscmdFields.FIELD_LSSP.FREE.toString(), Long.toString(vg.getFreeSize())));
			fields.add(new PropertyPair(VIOSlscmdFields.FIELD_LSSP.TYPE.toString(), LVPOOL));
			fields.add(new PropertyPair(VIOSlscmdFields.FIELD_LSSP.ALLOC.toString(), Integer.toString(vg.getPPSize())));

			PropertyPair uniqueKey = new PropertyPair(UNIQUE_KEY, vg.getName());
			PropertyPair viosSLSFields = new PropertyPair(VIOSSLSFieldsProperty, fields);

			PropertySet<VIOSProperty> viosProperty = new PropertySet<VIOSProperty>();
			viosProperty.add(uniqueKey);
			viosProperty.add(viosSLSFields);

			apiReturnValues.add(viosProperty);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS volume groups are: " + 
					apiReturnValues);
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return apiReturnValues;
	}


	/**
	 * Returns the cached volume-group beans, reading them over SSH on first use. Constructing
	 * VGViewBeanList runs the listing, so only that step is timed. Each VG is then refreshed with
	 * updateVG using the recommended attribute set. A VG whose update throws is logged at FINEST
	 * and left out, so the cached list can be shorter than the listing, and later calls see that
	 * shorter list.
	 */
	private ArrayList<VGViewBean> getVolumeGroupBeans() throws VSMException {
		final String	METHODNAME = "getVolumeGroupBeans";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME); 
		}

		// The field is set to an empty list before the query runs. If the query throws, the field
		// is reset to null so that a later call queries again. getVolumeGroups and
		// getStoragePoolPhysicalBacks share this one list.
		if (vgBeans == null) {
			vgBeans = new  ArrayList<VGViewBean>(); // save for future use
			try {
				long startTime = EndpointUtils.startClock();
				VGViewBeanList vgs = new VGViewBeanList(auth);
				EndpointUtils.stopClock(viosName, METHODNAME, startTime);

				VGViewBean[] vgbArray = vgs.getVolGroups();
				for (int i=0; i < vgbArray.length; i++){
					VGViewBean vgBean = vgbArray[i];
					try {
						vgBean.updateVG(null, VGViewBean.RECOMMENDED_VG_PROPERTIES_ATTRIBUTES);
						vgBeans.add(vgBean);

					} catch (Exception e) {
						// file back store - ignore
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Update volume group failed due to file backed storage - ignoring.",e.getLocalizedMessage());
					}
				}
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to get VIOS volume groups. ", e);
				vgBeans = null;
				throw new VSMException(e);
			}
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return vgBeans;
	}


	/**
	 * Builds LV beans in two passes. First it joins each LV row with its VG row and keeps only LVs
	 * whose name is in the backing-device or file-backed pool list. Then it copies the seven
	 * fields LVViewBean needs into a fresh table per row and builds a bean from it. Rows that fail
	 * either pass are dropped without failing the call.
	 */
	private List<LVViewBean> getStorageVolumeBeans() throws VSMException {
		final String	METHODNAME = "getStorageVolumeBeans";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME); 
		}

		List<LVViewBean> lvs = new  ArrayList<LVViewBean>();

		ArrayList<Hashtable<String,String>> lvResult = new ArrayList<Hashtable<String,String>>();
		// getLB_Vols returns a new ArrayList, so appending the file-backed pool names to it
		// changes no shared list; the combined names form the filter set for isExternalLV.
		ArrayList<String> listLV = getLB_Vols();
		listLV.addAll(getFB_Pools());

		// Each name becomes a table keyed lvname, the form isExternalLV reads when matching.
		ArrayList<Hashtable> listLVHash = makeHash(listLV);
			// lvInfo holds one table per LV and vgInfo one per VG, both carrying a vgname key; the
			// nested loop below joins them on it.
			List lvInfo = viosAPIData.getLsvgLVData(false);
			List vgInfo = viosAPIData.getLsvgInfoData(false);

			Iterator lvli = lvInfo.iterator();
			while (lvli.hasNext()) {
				Hashtable lvTable = (Hashtable) lvli.next();
				String vgName =  (String) lvTable.get("vgname");
				// add in the properties from the Hashtable of the corresponding vgInfo
				for (int i=0; i < vgInfo.size(); i++) {
					Hashtable vgTab = (Hashtable) vgInfo.get(i);
					String spName = (String) vgTab.get("vgname");
					// The VG name match ignores case. The break stops at the first matching VG, so
					// an LV row is merged at most once, and an LV whose VG has no row in vgInfo is
					// dropped. putAll copies every VG attribute into the LV table, and the VG
					// table's value wins for any key both share.
					if ( vgName.equalsIgnoreCase(spName)) {
						lvTable.putAll(vgTab);

						// keep only LVs listed as backing devices or file backed pools
						if (isExternalLV(listLVHash, (String) lvTable.get("lvname")) == true) {
							lvResult.add(lvTable);
						}
						break;
					}
				}
			}

		// convert to bean format
		ListIterator<Hashtable<String,String>> li = lvResult.listIterator();
		// Each joined row is copied into a fresh table holding only the fields LVViewBean reads,
		// so the extra VG attributes merged above are not passed on.
		while (li.hasNext()) {

			Hashtable<String,String> record = li.next();
			Hashtable<String,String> lvRecord = new Hashtable<String,String>();

			String attr = null;

			// Vital fields, the record is skipped if any is missing

			//vgname=rootvg
			//lvname=dump_lv
			//lps=2
			//pps=2
			//ppsize=512megabyte
			//lvstate=closed/syncd
			//type=sysdump

			// add in data in LVViewBean expected format
			attr = record.get("vgname");
			// A missing field ends this row with continue; the row is dropped without any log
			// entry, so a shorter result leaves no trace in the log.
			if ( attr == null )  continue; // error in data
			lvRecord.put("vgname", attr);

			attr = record.get("lvname");
			if ( attr == null )  continue; // error in data
			lvRecord.put("lvname", attr);

			attr = record.get("lps");
			if ( attr == null )  continue; // error in data
			lvRecord.put("lps", attr);

			attr = record.get("pps");
			if ( attr == null )  continue; // error in data
			lvRecord.put("pps", attr);

			// The value keeps its unit text, as in the sample ppsize=512megabyte above, and is
			// passed on unchanged.
			attr = record.get("ppsize");
			if ( attr == null )  continue; // error in data
			lvRecord.put("ppsize", attr);

			attr = record.get("lvstate");
			if ( attr == null )  continue; // error in data
			lvRecord.put("lvstate", attr);

			attr = record.get("type");
			if ( attr == null )  continue; // error in data
			lvRecord.put("type", attr);


			// A new bean per row, built on the shared auth handle and filled from lvRecord.
			LVViewBean lvBean = new LVViewBean(auth);
			// update all bean data from supplied attributes

			try {
				// Both invalid-data and command-call exceptions from the update skip only this
				// row. Any other exception type is not caught here and ends the whole call.
				lvBean.updateLVProperties(lvRecord);	
			} catch (CommandCallInvalidDataException ccive) {
				// ignore as not all data may be available
				continue;		
			}  catch (CommandCallException cce) {
				// ignore as not all data may be available
				continue;		
			}

			lvs.add(lvBean);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}


		return lvs;
	}


	// Get the names of the backing devices within the volume groups on the Vios
	private ArrayList<String> getLB_Vols() throws VSMException {
		final String	METHODNAME = "getLB_Vols";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME); 
		}


		ArrayList<String> pList = new ArrayList<String>();

		// USE CLI to get data
		List info = viosAPIData.getLsspAllBackingDeviceData(viosAPIData.getVGNames(false),false);
		if (info == null) return pList;

		for (Iterator li = info.iterator(); li.hasNext();) {

			Hashtable infoTable = (Hashtable) li.next();
			// Each row adds its name value in row order; a row without that key adds null to the
			// list.
			pList.add((String) infoTable.get("name"));
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LB volumes: " + 
					pList);
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return pList;
	}


	// Get the names of the file backed storage pools on the Vios
	public ArrayList<String> getFB_Pools() throws VSMException {
		final String	METHODNAME = "getFB_Pools";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME); 
		}


		ArrayList pList = new ArrayList<String>();
		// USE CLI to get data
		List info = viosAPIData.getLsspAllFBData(false);
		if (info == null) return pList;

		for (Iterator li = info.iterator(); li.hasNext();) {

			Hashtable infoTable = (Hashtable) li.next();
			pList.add((String) infoTable.get("pool"));
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "FB pools: " + 
					pList);
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return pList;
	}


	// Get the names of the logical volume storage pools on the Vios
	public ArrayList<String> getLB_Pools(String lpar_id) throws VSMException {
		final String	METHODNAME = "getLB_Pools";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME); 
		}


		ArrayList pList = new ArrayList<String>();
		// USE CLI to get data
		List info = viosAPIData.getLsspAllLVPoolsData(false);
		if (info == null) return pList;

		for (Iterator li = info.iterator(); li.hasNext();) {

			Hashtable infoTable = (Hashtable) li.next();
			pList.add((String) infoTable.get("pool"));
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Pools: " + 
					pList);
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return pList;
	}

	/**
	 * Wraps each name in its own single-entry Hashtable under lvname, keeping input order; an
	 * empty input gives an empty list. Hashtable rejects null values, so a null name makes put
	 * throw NullPointerException.
	 */
	private ArrayList<Hashtable> makeHash(ArrayList<String> pools){

		final String	METHODNAME = "makeHash";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME); 
		}


		ArrayList hList = new ArrayList<Hashtable>();
		for (Iterator li0 = pools.iterator(); li0.hasNext();) {
			Hashtable hTable = new Hashtable();
			hTable.put("lvname",(String) li0.next());
			hList.add(hTable);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Hash: " + 
					hList);
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return hList;

	}



	/*
	 * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getStoragePoolPhysicalBacks()
	 */
	@Override
	public List getStoragePoolPhysicalBacks() throws VSMException {

		final String	METHODNAME = "getStoragePoolPhysicalBacks";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME); 
		}

		// Uses the shared VG cache, so the VGs here match those getVolumeGroups reports for this
		// object. The local name hides the field of the same name.
		List<VGViewBean> vgBeans = getVolumeGroupBeans();
		List<PVViewBean> pvBeans = viosAPIData.getPhysicalVolumeBeans(false);


		List<PropertySet<VIOSProperty>[]> apiReturnValues = new  ArrayList<PropertySet<VIOSProperty>[]>();

		// Each array belongs to one VG and holds, per PV, a property set keyed by the pvName
		// (UNIQUE_KEY) that carries the vgName

		for (VGViewBean vgBean : vgBeans) {
			String vgName = vgBean.getName();

			List<PropertySet<VIOSProperty>> volumeGroupPVs = new  ArrayList<PropertySet<VIOSProperty>>();

			// PVs are scanned once per VG, and names are compared with exact, case-sensitive
			// equals, unlike the case-insensitive join in getStorageVolumeBeans. Example: VGs
			// rootvg and datavg, PVs hdisk0 and hdisk1 in rootvg, hdisk2 in neither: the result is
			// one array of two sets, for rootvg, and datavg is left out.
			for (PVViewBean pvBean : pvBeans){

				// Only quantify PVs that are relevant to the current VG 
				if (!vgName.equals(pvBean.getVgName()))			continue;

				PropertySet fields = new PropertySet();

				// The nested fields hold only the VG name, under the LSVG VGNAME key; the PV name
				// travels in the UNIQUE_KEY pair.
				fields.add(new PropertyPair(VIOSlscmdFields.FIELD_LSVG.VGNAME.toString(),pvBean.getVgName()));	// vgname
				PropertyPair uniqueKey = new PropertyPair(UNIQUE_KEY, pvBean.getPvName());

				PropertyPair viosSLSFields = new PropertyPair(VIOSSLSFieldsProperty, fields);

				PropertySet<VIOSProperty> viosProperty = new PropertySet<VIOSProperty>();
				viosProperty.add(uniqueKey);
				viosProperty.add(viosSLSFields);

				volumeGroupPVs.add(viosProperty);
			}

			// Only add if there are actually some PVs associated with this VG
			if (!volumeGroupPVs.isEmpty()){
				// toArray into a sized raw PropertySet array gives one array per VG, stored under
				// the generic element type of apiReturnValues.
				apiReturnValues.add(volumeGroupPVs.toArray(new PropertySet[volumeGroupPVs.size()]));
			}
		}


		// Each array is logged on its own because Arrays.toString is needed to show array
		// contents; the list's own toString would print only array identities.
		if (logger.isLoggable(Level.FINEST)) {
			for (PropertySet<VIOSProperty>[] returnValue : apiReturnValues ){
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS storage pool physical backs are: " + 
						Arrays.toString(returnValue));
			}
		}

		if (logger.isLoggable(Level.FINER)) {    
			logger.exiting(CLASSNAME, METHODNAME);
		}


		return apiReturnValues;
	}


	@SuppressWarnings("unchecked")
	@Override
	public List<PropertySet<VIOSProperty>> getFcMappingData() throws VSMException {
		final String	METHODNAME = "getFcMappingData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME); 
		}    

		ArrayList<PropertySet<VIOSProperty>> results = new ArrayList<PropertySet<VIOSProperty>>();

		// A null bean array gives an empty list. Each FC mapping is keyed by its DRC name, and its
		// fields use the literal keys vfc, fc and loc, not VIOSlscmdFields constants, for the host
		// name, FC name and FC location.
		MapBean[] beans = viosAPIData.getFCMapBeans(false);
		if (beans != null) {
			for (MapBean bean : beans) {
				PropertySet fields = new PropertySet();

				fields.add(new PropertyPair("vfc", bean.getHostName()));
				fields.add(new PropertyPair("fc", bean.getFCName()));
				fields.add(new PropertyPair("loc", bean.getFCLoc()));

				PropertyPair uniqueKey = new PropertyPair(UNIQUE_KEY, bean.getDrcName());
				PropertyPair viosSLSFields = new PropertyPair(VIOSSLSFieldsProperty, fields);

				PropertySet<VIOSProperty> viosProperty = new PropertySet<VIOSProperty>();
				viosProperty.add(uniqueKey);
				viosProperty.add(viosSLSFields);	 

				results.add(viosProperty);
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			// The result list is rendered into the exit trace only when FINER logging is enabled.
			logger.exiting(CLASSNAME, METHODNAME, results.toString());
		}
		return results;
	}


	/*
	 * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getFcAdapterData()
	 */
	@Override
	public List getFcAdapterData() throws VSMException{

		return null;
	}



	/*
	 * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getDeviceProperties()
	 */
	@Override
	public List<PropertySet<VIOSProperty>> getDeviceProperties() throws VSMException{

		final String	METHODNAME = "getDeviceProperties";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME); 
		}
		
		//Avoid reading lsdev if already read once for this object lifetime
		if (lsdevProperties == null){
			List<PropertySet<VIOSProperty>> devices  = new ArrayList<PropertySet<VIOSProperty>>();

			// Constructing DevViewBeanList runs the listing. An exception from it propagates
			// without being caught or logged here, and lsdevProperties stays null, so the next
			// call tries again.
			DevViewBeanList bList = new DevViewBeanList(this.auth);
			for (DevViewBean device : bList.getDevs()){
				PropertySet fields = new PropertySet();
				
				fields.add(new PropertyPair(VIOSlscmdFields.FIELD_LSDEV.NAME.toString(),device.getName()));			// device name
				fields.add(new PropertyPair(VIOSlscmdFields.FIELD_LSDEV.STATUS.toString(),device.getStatus()));		// status
				fields.add(new PropertyPair(VIOSlscmdFields.FIELD_LSDEV.PARENT.toString(),device.getParent()));		// parent
				fields.add(new PropertyPair(VIOSlscmdFields.FIELD_LSDEV.PHYSLOC.toString(),device.getRealPloc()));	// ploc
				fields.add(new PropertyPair(VIOSlscmdFields.FIELD_LSDEV.DESCRIPTION.toString(),device.getDescription()));	// description
				
				PropertyPair uniqueKey = new PropertyPair(UNIQUE_KEY, device.getName());
				PropertyPair viosSLSFields = new PropertyPair(VIOSSLSFieldsProperty, fields);

				PropertySet<VIOSProperty> viosProperty = new PropertySet<VIOSProperty>();
				viosProperty.add(uniqueKey);
				viosProperty.add(viosSLSFields);

				devices.add(viosProperty);
			}
			// Assigned only after every device is converted, so a failure partway leaves the cache
			// null rather than holding a partial list.
			lsdevProperties = devices;
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

		// The cached list itself is returned, so a caller that changes it changes what later calls
		// receive.
		return lsdevProperties;
	}


	@Override
	public List getPhysicalEthernetDevices() throws VSMException{

		return null;
	}


	@Override
	public Device[] getDevicesByTypeAndState(String type, String state, boolean getVirtual, boolean getDescription, 
			boolean getPhysloc) throws VSMException{

		return null;
	}


	@Override
	public Device[] getPhysicalVolumeDevices() throws VSMException{

		return null;
	}


	@Override
	public List<Hashtable<String, String>> getPhysicalVolumePaths() throws VSMException{

		return null;
	}


	@Override
	public Device getDevice(String name, boolean nameIsPloc) throws VSMException{

		return null;
	}


	@Override
	public String getDeviceVPD(String device) throws VSMException{

		final String	METHODNAME = "getDeviceVPD";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME); 
		}

		ArrayList<String> results = new ArrayList<String>();

		// Each VPD record's toString becomes one element, and the result is the ArrayList's
		// toString. For example, two records r1 and r2 give [r1, r2], and no records give [].
		// Unlike getDeviceAttributes, no command-state check or exception wrapping happens here.
		List<CSVRecord> dvList = viosAPIData.getLsDevCmdCaller().getVPDInfo(device);

		for (CSVRecord record : dvList){
			results.add(record.toString());
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return results.toString();
	}


	@Override
	public long getPhysicalVolumeSizeMB(String pvName) throws VSMException {


		return 0;
	}


	@Override
	public Device getDeviceParent(String device) throws VSMException{

		return null;
	}


	@Override
	public PhysicalVolume[] getViosMgrPVInfo() throws VSMException{

		// Delegates with looseCheck true and a null name.
		return getViosMgrPVInfo(true, null);
	}


	@Override
	public PhysicalVolume[] getViosMgrPVInfo(boolean looseCheck, String name) throws VSMException{

		final String	METHODNAME = "getViosMgrPVInfo";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[]{looseCheck, name });
		}

		PhysicalVolume[] pvData = null; 
		// A new caller is built per call on the shared auth handle. The timeout from
		// Utils.viosmgrCmdTimeout is set before the query, so it applies to this query only.
		ViosStorageCmdCaller storageCaller = new ViosStorageCmdCaller(auth);
		storageCaller.setTimeoutMS(Utils.viosmgrCmdTimeout); 
		try {
			long startTime = EndpointUtils.startClock();
			pvData = storageCaller.getAllPhysicalVolumes(looseCheck, name);
			EndpointUtils.stopClock(viosName, METHODNAME, startTime);
		} catch (VSMException e) {
			// The exit value only picks the log message: -10 gets the SSH timeout message with the
			// caller's description, and anything else is logged with the exception. Both paths
			// rethrow the original VSMException unwrapped.
			if (storageCaller.getExitValue() == -10) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "SSH Timout! "+ storageCaller.toString());
			}else{
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to get VIOS physical volumes. ", e);
			}
			throw e;
		} 

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Physical volumes are: "+
					Arrays.toString(pvData));
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return pvData;
	}


	@Override
	public PhysicalVolume[] getViosMgrQueryCommonBlockStorage(List<String> unique_ids) throws VSMException{

		return null;
	}


	public List<EndpointDataUtils.LuaRecovery> getViosMgrLuaRecovery(boolean isReliableITL, List<EndpointDataUtils.LuaRecovery> inputs) throws VSMException{

		return null;
	}


	@Override
	public short getViosMgrExchCapabilities() throws VSMException{

		return 0;
	}


	@Override
	public String makeVirtualOpticalDrive(String opticalDriveVTD, String vhost) throws VSMException{

		return null;
	}


	@Override
	public void loadVirtualOpticalDrive(String opticalDriveVTD, String opticalDiskName) throws VSMException{

	}


	@Override
	public void unloadVirtualOpticalDrive(String opticalDriveVTD, boolean force) throws VSMException{

	}


	@Override
	public VirtualOpticalDrive[] listVirtualOpticalDrives() throws VSMException{

		return null;
	}


	@Override
	public void makeVirtualOpticalDisk(String diskName, String isoFilePath) throws VSMException{

	}


	@Override
	public VirtualOpticalDisk[] getVirtualOpticalDisks() throws VSMException{

		return null;
	}


	@Override
	public void removeVirtualOpticalDisk(String diskName) throws VSMException{

	}


	@Override
	public VirtualMediaRepository getVirtualMediaRepository() throws VSMException{

		return null;
	}


	@Override
	public void makeVirtualMediaRepository(String backingStoragePool, long size) throws VSMException{

	}


	@Override
	public void removeVirtualMediaRepository() throws VSMException{

	}


	@Override
	public void resizeVirtualMediaRepository(long newSizeMB) throws VSMException{

	}


	/*
	 * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getPhysicalOpticalDevices()
	 */
	@Override
	public List<PropertySet<VIOSProperty>> getPhysicalOpticalDevices() throws VSMException{

		final String	METHODNAME = "getPhysicalOpticalDevices";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME); 
		}

		List<PropertySet<VIOSProperty>> apiReturnValues = new ArrayList<PropertySet<VIOSProperty>>();

		// No cache here: each call lists the optical devices again. The fields use the LSDEV NAME,
		// STATUS, DESCRIPTION and PHYSLOC keys, the last filled from getPloc, and the device name
		// is the UNIQUE_KEY.
		ArrayList<OpticalViewBean> optBeans =  getOpticalBeans();

		for (OpticalViewBean opt : optBeans) {
			PropertySet fields = new PropertySet();
			
			fields.add(new PropertyPair(VIOSlscmdFields.FIELD_LSDEV.NAME.toString(),opt.getName()));				//  name
			fields.add(new PropertyPair(VIOSlscmdFields.FIELD_LSDEV.STATUS.toString(),opt.getStatus()));			//  status
			fields.add(new PropertyPair(VIOSlscmdFields.FIELD_LSDEV.DESCRIPTION.toString(),opt.getDescription()));	//  description
			fields.add(new PropertyPair(VIOSlscmdFields.FIELD_LSDEV.PHYSLOC.toString(),opt.getPloc()));			//  ploc
		
			PropertyPair uniqueKey = new PropertyPair(UNIQUE_KEY, opt.getName());
			PropertyPair viosSLSFields = new PropertyPair(VIOSSLSFieldsProperty, fields);

			PropertySet<VIOSProperty> viosProperty = new PropertySet<VIOSProperty>();
			viosProperty.add(uniqueKey);
			viosProperty.add(viosSLSFields);

			apiReturnValues.add(viosProperty);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS opticals: " + 
					apiReturnValues);
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return apiReturnValues;
	}


	/**
	 * Lists optical devices through OpticalViewBeanList on the shared auth handle. Construction
	 * runs the listing, so only that step is timed. Any exception, including one from getOpticals,
	 * is logged at SEVERE and wrapped in VSMException.
	 */
	private ArrayList<OpticalViewBean> getOpticalBeans() throws VSMException {
		final String	METHODNAME = "getOpticalBeans";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME); 
		}

		ArrayList<OpticalViewBean> opticals = new  ArrayList<OpticalViewBean>();
		try {
			long startTime = EndpointUtils.startClock(); 
			OpticalViewBeanList opticalList = new OpticalViewBeanList(auth);
			EndpointUtils.stopClock(viosName, METHODNAME, startTime);
			// getOpticals returns an array; copying it into the ArrayList gives the caller a
			// growable list rather than the fixed-size Arrays.asList view.
			opticals.addAll(Arrays.asList(opticalList.getOpticals()));
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to get opticals. ", e);
			throw new VSMException(e);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return opticals;
	}



	@Override
	public  List<FCPort> getFCPortNPIVData() throws VSMException {
		final String	METHODNAME = "getFCPortNPIVData";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME); 
		}

		// As with lsdev, the cache is set only once the listing succeeds. The same list
		// object is then returned on every call.
		if (fcPortNPIVProperties == null){
			//Avoid reading lsnports if already read once for this object lifetime
			List<FCPort> ports  = new ArrayList<FCPort>();

			// Both the listing and the state check run before any port is converted. An exception
			// from either propagates uncaught and leaves the cache null, so the next call tries
			// again.
			List<Hashtable<String, String>> npivInfo = lsnports.getAllNportDiscoveryInfo(); 
			viosAPIData.checkCommandStateIgnore(lsnports, npivInfo, new String[]{"HSCL2970", "NPIV"}); // ignore NPIV error

			for (Hashtable<String, String> fcData : npivInfo){
				FCPort port = new FCPort();

				// Only the exact string 1 in fabric sets npivfabricsupport to true; a missing
				// fabric key or any other value gives false. The flag is stored as a string, not a
				// boolean.
				String fabric =  fcData.get("fabric");
				if (fabric != null && fabric.equals("1")){
					port.npivfabricsupport = "true";
				}else{
					port.npivfabricsupport = "false";
				}

				// The name and count fields are copied as the raw strings from the row, and are
				// null when a key is absent; nothing is parsed or checked here.
				port.portname  = fcData.get("name"); 	 		 	// e.g. fcs0
				port.totalnpivports  = fcData.get("tports");	 	// e.g.  100
				port.availablenpivports  = fcData.get("aports");	 	// e.g.  90
				port.totalnpivtargetwwn  = fcData.get("swwpns");	 	// e.g.  20
				port.availablenpivtargetwwn  = fcData.get("awwpns");	 	// e.g.  24

				ports.add(port);
			}
			// Assigned only after every row is converted, so the cache never holds a partial list.
			fcPortNPIVProperties = ports;
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return fcPortNPIVProperties;
	}


	@Override
	public String getViosVersion() throws VSMException{

		return null;
	}


	@Override
	public boolean isPowerPathInstalled() throws VSMException{

		return false;
	}



	@Override
	public PhysicalVolume checkDev(String devName) throws VSMException {

		return null;
	}



	@Override
	public String getUserName() {

		return null;
	}


	@Override
	public Locale getUserLocale() {

		return null;
	}



	/**
	 * Look for the lv in a list of LV name tables.
	 * 
	 * @param listLV
	 * @param lvName
	 * @return true if the lvName is in listLV or the lookup fails, else false
	 */
	private boolean isExternalLV(List listLV, String lvName) {
		// Matching uses exact, case-sensitive equals on each table's lvname. The catch covers any
		// Throwable: for example, a table without lvname makes source null and source.equals
		// throw, which returns true. A malformed entry reached before a match therefore keeps the
		// LV in the result.
		try {
			String source = null;
			Iterator li = listLV.iterator();
			while (li.hasNext()) {
				Hashtable hTable = (Hashtable) li.next();
				source = (String) hTable.get("lvname");
				if (source.equals(lvName)) {
					return true;
				}
			}
		} catch (Throwable t) {
			return true;
		}
		return false;
	}

	/** The form of IViosCommand: the command's version does not change the SSH call. */
	@Override
	public List<EndpointDataUtils.LuaRecovery> getViosMgrLuaRecovery(String version, boolean isReliableITL,
			List<EndpointDataUtils.LuaRecovery> inputs) throws VSMException {
		return getViosMgrLuaRecovery(isReliableITL, inputs);
	}
}
