/*
 * Collects storage, virtual-mapping and Ethernet inventory for each running partition whose
 * lpar_env is vioserver, and keeps it in per-partition tables keyed by the partition id string.
 * The full constructor uses pre-collected command results in hTable to choose partitions, then
 * calls loadVIOSResources for each one. That call builds SCSI and network MapBeanLists, runs lssp,
 * lsvg, lspv and lsdev style queries over the partition's SSH handle to build PV, LV, optical and
 * volume-group beans, and finally builds Ethernet adapter beans. If any step fails, that
 * partition's map and bean tables are removed, so the public getters return empty results for it.
 * All loading happens during construction; the getters only read what it stored.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.tivoli.uim.model.UIMContext;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.DevViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.LVViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.MapBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.OpticalViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.OpticalViewBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.PVViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VGViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VGViewBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LspvCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsspCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsvgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ViosStorageCmdCaller;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class VIOSCLIData {	
	
	 public static String copyright()
	  {
	    return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	  }
	

	/*=====================================================================================
	 * 													INSTANCE VARS
	 *=====================================================================================
	 */
	
	/*
	 * hashtable of passed in info from the phyp
	 */
	private Hashtable<String, List<?>> hTable  = new Hashtable<String, List<?>>();
	
	/**
	 * VIOS ID to MapBeanList
	 */
	private Hashtable<String, MapBeanList> mapBeanListSCSI = new Hashtable<String, MapBeanList>();
	
	/**
	 * VIOS ID to MapBeanList
	 */
	private Hashtable<String, MapBeanList> mapBeanListNet = new Hashtable<String, MapBeanList>();
	
	/**
	 * VIOS ID to DevViewBean list
	 */
	private Hashtable<String, List<DevViewBean>> physEthViewBeans = new Hashtable<String, List<DevViewBean>>();
	
	/**
	 * VIOS ID to PVViewBean list
	 */
	private Hashtable<String, List<PVViewBean>> pvViewBeans = new Hashtable<String, List<PVViewBean>>();
	
	/**
	 * VIOS ID to LVViewBean list
	 */
	private Hashtable<String, List<LVViewBean>> lvViewBeans = new Hashtable<String, List<LVViewBean>>();
	
	/**
	 * VIOS ID to OpticalViewBeanList 
	 */
	private Hashtable<String, OpticalViewBeanList> opticalViewBeans = new Hashtable<String, OpticalViewBeanList>();
	
	/**
	 * VIOS ID to VGViewBeanList
	 */
	private Hashtable<String, VGViewBeanList> vgViewBeans = new Hashtable<String, VGViewBeanList>();
	
	/**
	 * VIOS ID to results of lssp -fb results
	 */
	private Hashtable<String, List<?>> fbpList = new Hashtable<String, List<?>>();
	
	/**
	 * VIOS ID to results of lssp -bd -type fb -all results
	 */
	private Hashtable<String, List<?>> fbfList = new Hashtable<String, List<?>>();
	
	/**
	 * VIOS ID to results of lssp -lv -results
	 */
	private Hashtable<String, List<?>> lvbpList = new Hashtable<String, List<?>>();
	
	/**
	 * VIOS ID to lssp -bd -type lvpool -all -fmt : results
	 */
	private Hashtable<String, List<?>> lvbpvolList = new Hashtable<String, List<?>>();
	
	/**
	 * False unless a constructor sets it. The no-arg constructor sets it true, and the full
	 * constructor copies its argument only after the null-auths check, so passing null auths
	 * leaves it false.
	 */
	private boolean havePhypData = false;
	/**
	 * Lower-case substring searched for in lspv -avail names. When Utils.prunePowerPathDisks is
	 * set and any name contains it, loadStorage keeps only the available disks whose names contain
	 * it.
	 */
	private final static String POWER_PATH = "hdiskpower";
	
	/**
	 * SSH Authentication Handles
	 */
	Hashtable<String, SSHAuthHandle> viosAuths;
	
	/**
	 * Failed load steps add their text to the list stored under "ATKSRVMessages" and mark the
	 * context through Utilities.setContextFailure. The failing partition is then dropped while the
	 * loop goes on to the next id.
	 */
	UIMContext context = null;
	
        /**
         * Keys into hTable. PROF drives getActiveVIOSIDs, LPAR supplies lpar_env and state, SYS
         * supplies type_model and serial_num, and LPAR, PROF, DRC, VSCSI and VETH are preloaded
         * into every MapBeanList.
         */
        private final static String DSC_LSSYSCFG_PROF_KEY = "POWER_EXT_DSC_LSSYSCFG_PROF";
        private final static String DSC_LSSYSCFG_LPAR_KEY = "POWER_EXT_DSC_LSSYSCFG_LPAR";
        private final static String DSC_LSSYSCFG_SYS_KEY  = "POWER_EXT_DSC_LSSYSCFG_SYS";
        private final static String DSC_LSHWRES_DRC_KEY   = "POWER_EXT_DSC_LSHWRES_DRC";
        private final static String DSC_LSHWRES_VSCSI_KEY = "POWER_EXT_DSC_LSHWRES_VSCSI";
        private final static String DSC_LSHWRES_VETH_KEY  = "POWER_EXT_DSC_LSHWRES_VETH";
        /**
         * Its records are read by isReservedStorageDevice and getRSPoolRemoteLparId. Each record
         * can name a primary and a redundant partition, each with its own device name.
         */
        private final static String DSC_LSHWRES_RSPOOL_KEY  = "POWER_EXT_DSC_LSHWRES_RSPOOL"; //rspool


	/*=====================================================================================
	 * 													GLOBAL CONSTANTS
	 *=====================================================================================
	 */
	/*
	 * generic data discover parms
	 */
	private final static String[] DSC_LSVG = {"vgname",
															 	  "ppsize",
															 	  "stalepps"};

	/*
	 * lvdisk information
	 */
	private final static String[] DSC_LSVG_LV = {"vgname",
															 			 "lvname",
															 			 "type",
															 			 "lps",
															 			 "pps",
															 			 "lvstate"};
	
	/*
	 * pv disk information
	 */
	private final static String[] DSC_LSVG_PV = {"vgname",
															 			 "pvname",
															 			 "totalpps",
															 			 "freepps",
															 			 "pvstate"};
	
	private final static String CLASSNAME = VIOSCLIData.class.getName();
	
	private final static CommonLogger logger =  new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	/**
	 * Name under which loadStorage records TimeDeltaLogger timings for physical volume collection.
	 */
	public static final String TIME_DELTA_LOGGER = CLASSNAME;

	/**
	 * Leaves hTable as the empty table from its initializer, so with havePhypData true every PROF
	 * lookup misses and getActiveVIOSIDs returns an empty list.
	 */
	VIOSCLIData()
	{
        havePhypData=true;
	}

	
	/*=====================================================================================
	 * 													CONSTRUCTOR
	 *=====================================================================================
	 */

	/**
	 * @param auths the list of SSHAuthHandle on which to run inventory
	 * @param havePhypData true if phyp exists on this system (could be an HMC or a managed system running platform firmware)
	 * @param info table of results
     * @param isHMC True if HMC, false otherwise
     * @param hmcVersion int[][] of HMC version
	 */
	VIOSCLIData( Hashtable<String, SSHAuthHandle> auths, boolean havePhypData, Hashtable<String, List<?>> info, boolean isHMC, int[][] hmcVersion ,UIMContext context){
		
		// context and viosAuths are stored before the null check, so an instance built with null
		// auths still holds the context. With null auths nothing is loaded, and hTable keeps its
		// empty initial table.
		this.context = context;
		
		this.viosAuths = auths;
		
		if( this.viosAuths == null ) return;
		
		this.havePhypData = havePhypData;
		// Without platform data the table becomes null. Every reader of hTable is guarded, either
		// by havePhypData or by a null test.
		if( havePhypData )
			hTable = info;
		else
			hTable = null;
		
		//load data up for each VIOS
		String methodName = "VIOSCLIData";
		String op = "ALL VIOS DATA";
		// pTrace returns a start time that the closing call at the end reuses, so the loading of
		// all partitions is timed as one operation.
		long start = LogUtils.pTrace(logger, CLASSNAME, methodName, true, 0L, op);
		
		// Every id returned has passed isVIOS and isRunning. Ids with no SSH handle in viosAuths
		// are dropped inside loadVIOSResources.
		ArrayList<String> lparList = getActiveVIOSIDs();
		
		if( lparList != null ) {
			for(Iterator<?> lparIterator = lparList.iterator(); lparIterator.hasNext();) {
				String lparID = (String)lparIterator.next();
				loadVIOSResources( lparID, isHMC, hmcVersion );
			}
		}
		
		LogUtils.pTrace(logger, CLASSNAME, methodName, false, start, op);
	}
	
	/*=====================================================================================
	 * 													public methods
	 *=====================================================================================
	 */
	
	public ArrayList<String> getActiveVIOSIDs() {
		// Reads lpar_id from each PROF record in turn. The list gets one entry for each qualifying
		// record, so an id carried by two records appears twice and is loaded twice.
		ArrayList<String> lparList = new ArrayList<String>();
		List<?> info = null;
		if(havePhypData) {
		   
			info = hTable.get(DSC_LSSYSCFG_PROF_KEY);
			// With no PROF result the list is empty and the constructor loads nothing.
			if (info == null){
				logger.finest("getLparID: no lpar ids from lssyscfg results");
				return lparList;
			}
	
			for(Iterator<?> li = info.iterator();li.hasNext();) {
				Hashtable infoTable = (Hashtable) li.next();
				if (infoTable != null) {
					String id = (String) infoTable.get("lpar_id");
					if(id != null && isVIOS(id) && isRunning(id)) {
						lparList.add(id);
					}
				}
			}
		} else {
			// Without platform data the placeholder id "99999" is the only entry. viosAuths must
			// hold a handle under that same key for loadVIOSResources to run any command.
			lparList.add("99999");
		}
		return lparList;
	}
	
	/**
	 * Checks to see if an hdisk for a VIOS is a NPIV device.  If so, returns a Bollean array of size 2 with
	 * value true as the first element of the array, and the selection type ( "auto" / true or "user" / false ) 
	 * as the second element of the array.  If the hdisk and VIOS is not found in the Reserved Storage, the
	 * Bollean will have value false for both elements of the array.
	 * 
	 * @param lparID
	 * @param hdisk
	 * @return
	 */
	public Boolean[] isReservedStorageDevice( String lparID, String hdisk ) {
		// Records are scanned in order, and the first one that pairs lparID with hdisk, in either
		// the primary or the redundant fields, decides the answer. A record lacking
		// device_selection_type never matches. Example: a record with vios_id "2", device_name
		// "hdisk5" and device_selection_type "AUTO" gives {TRUE, TRUE} for ("2", "hdisk5"); the
		// comparison ignores case. The same record with type "user" gives {TRUE, FALSE}.
		List<Hashtable<String, String>> records = hTable == null ? null : (List<Hashtable<String, String>>)hTable.get(DSC_LSHWRES_RSPOOL_KEY);
		
		if( records != null ) {
			for( Hashtable<String, String> record : records ) {
				String viosId = record.get("vios_id");
				String hdiskName = record.get("device_name");
				String redundantViosId = record.get("redundant_vios_id");
				String redundantHdiskName = record.get("redundant_device_name");
				String deviceSelectionTypeStr = record.get("device_selection_type");
				boolean deviceSelectionType = false;     //"user"
				
				if( deviceSelectionTypeStr != null && deviceSelectionTypeStr.equalsIgnoreCase( "auto" ) ) {
					deviceSelectionType = true;          //"auto"
				}

				if( viosId != null &&
				    deviceSelectionTypeStr != null &&
					viosId.equals(lparID) &&
					hdiskName != null &&
					hdiskName.equals(hdisk) ) {
						return new Boolean[] { Boolean.TRUE, deviceSelectionType };
				} else if( redundantViosId != null &&
						   deviceSelectionTypeStr != null &&
						   redundantViosId.equals(lparID) &&
						   redundantHdiskName != null &&
						   redundantHdiskName.equals(hdisk) ) {
						return new Boolean[] { Boolean.TRUE, deviceSelectionType };
				}
			}
		}
		
		// A null table, no records, or no match all give {FALSE, FALSE}. The second element
		// therefore only carries meaning when the first is TRUE.
		return new Boolean[] { Boolean.FALSE, Boolean.FALSE };
	}
	
	public String getRSPoolRemoteLparId( String viosId, String hdiskName ) {
		// Returns lpar_id from the first record whose primary or redundant partition and device
		// pair matches. Records whose lpar_id is the literal "none" are passed over, so an
		// unassigned device yields null. A record holding non-String values raises
		// ClassCastException at the get calls, which ends the scan and also yields null.
		List<Hashtable<String, String>> records = hTable == null ? null : (List<Hashtable<String, String>>)hTable.get(DSC_LSHWRES_RSPOOL_KEY);
		
		if( records != null ) {
			try {
				for( Hashtable<String, String> record : records ) {
					String lshwresViosId = record.get("vios_id");
					String lshwresRedundantViosId = record.get("redundant_vios_id");
					String lshwresHdiskName = record.get("device_name");
					String lshwresRedundantHdiskName = record.get("redundant_device_name");
					String lshwresLparId = record.get("lpar_id");
					
					if( lshwresViosId != null &&
						lshwresViosId.equals(viosId) &&
						lshwresHdiskName != null &&
					    lshwresHdiskName.equals(hdiskName) &&
						lshwresLparId != null &&
						!lshwresLparId.equals("none") ) {
						return lshwresLparId;
					} else if( lshwresRedundantViosId != null &&
					           lshwresRedundantViosId.equals(viosId) &&
					           lshwresRedundantHdiskName != null &&
					           lshwresRedundantHdiskName.equals(hdiskName) &&
					           lshwresLparId != null &&
					           !lshwresLparId.equals("none") ) {
						return lshwresLparId;
					}
				}
			} catch( ClassCastException ex ) {
				//Playing it safe.  Log message here if needed.
			}
		}
		
		return null;
	}
	
	/**
	 * Looks up lpar_env in the LPAR row whose lpar_id matches. lparID must be numeric, or parseInt
	 * throws NumberFormatException. A partition absent from the LPAR rows gets "" from getValue
	 * and so counts as not a vioserver. Without platform data every id counts as one.
	 */
	public boolean isVIOS(String lparID) {
		boolean result=false;
		if(havePhypData) {
			int lpar_id = Integer.parseInt(lparID);
			String env = getValue(DSC_LSSYSCFG_LPAR_KEY , "lpar_env", "lpar_id", lpar_id);
			if (env != null) {
				result = env.equals("vioserver");
			}
		} else {
			result=true;
			}
		return result;
	}
	
	/**
	 * Only the exact, case-sensitive state "Running" passes. Any other state, or a partition
	 * absent from the LPAR rows, gives false.
	 */
	public boolean isRunning(String lparID) {
		boolean result=false;
		if(havePhypData) {
			int lpar_id = Integer.parseInt(lparID);
			String state = getValue(DSC_LSSYSCFG_LPAR_KEY , "state", "lpar_id", lpar_id);
			result = (state != null) && (state.equals("Running"));
		} else {
			result=true;
			}
		return result;
	}
	
	/**
	 * Returns a list of Physical Ethernet devices on the system
	 * 
	 * @param lpar_id
	 * @return a list of Physical Ethernet devices
	 */
	public List<DevViewBean> getPhysEthDevs(String lpar_id) {
		// Returns the stored list object itself, so a caller that changes it changes the stored
		// inventory. An unloaded or failed partition gets a new empty list. getPVs and getLVs
		// below behave the same way.
		List<DevViewBean> result = physEthViewBeans.get(lpar_id);
		if( result == null ) return new ArrayList<DevViewBean>();
		return result;
	}
	
	/**
	 * Returns a list of Physical Volumes on the system
	 * 
	 * @param lpar_id
	 * @return empty array if none found, otherwise the array of PVViewBeans
	 */
	public List<PVViewBean> getPVs(String lpar_id) {
		List<PVViewBean> result = pvViewBeans.get(lpar_id);
		if( result == null ) return new ArrayList<PVViewBean>();
		return result;
	}
	
	/**
	 * Returns a list of Logical Volumes on the system
	 * 
	 * @param lpar_id
	 * @return empty array if none found, otherwise the array of LVViewBeans
	 */
	public List<LVViewBean> getLVs(String lpar_id) {
		List<LVViewBean> result = lvViewBeans.get(lpar_id);
		if( result == null ) return new ArrayList<LVViewBean>();
		return result;
	}
	
	/**
	 * Returns optical devices for the system given
	 * 
	 * @param lpar_id
	 * @return empty array if no results returned, otherwise the array of OpticalViewBeans
	 */
	public OpticalViewBean[] getOpticals(String lpar_id) {
		OpticalViewBeanList result = opticalViewBeans.get(lpar_id);
		if( result == null ) return new OpticalViewBean[0];
		return result.getOpticals();
	}
	
	/**
	 * Returns array of Volume Groups for the system given
	 * 
	 * @param lpar_id
	 * @return empty array if no results returned, otherwise the array of VGViewBeans
	 */
	public VGViewBean[] getVGs(String lpar_id) {
		VGViewBeanList result = vgViewBeans.get(lpar_id);
		if( result == null ) return new VGViewBean[0];
		return result.getVolGroups();
	}
	
	/**
	 * Returns array of SCSI MapBeans owned by the VIOS
	 * 
	 * @param lpar_id
	 * @return empty array if no results returned, otherwise the array of MapBeans
	 */
	public MapBean[] getSCSIMaps(String lpar_id) {
		MapBeanList result = mapBeanListSCSI.get(lpar_id);
		if( result == null ) return new MapBean[0];
		return result.getAllMapBeans();
	}
	
	/**
	 * Returns array of network MapBeans owned by the VIOS
	 * 
	 * @param lpar_id
	 * @return empty array if no results returned, otherwise the array of MapBeans
	 */
	public MapBean[] getNetMaps(String lpar_id) {
		MapBeanList result = mapBeanListNet.get(lpar_id);
		if( result == null ) return new MapBean[0];
		return result.getAllMapBeans();
	}
	
	/**
	 * Generates a VirtualSystemIdentifier, or in other words, one of lpar_id's associated unique identifiers
	 * 
	 * @param lparId
	 * @return see above
	 */
	public String getVirtualSystemIdentifier( String lparID ){
		// Joins the id to the first SYS row's type_model and serial_num with "*". For example, id
		// "3" with "TM" and "SN" gives "3*TM*SN". getValue returns "" rather than null when the
		// SYS result is missing, so that case gives "3**". The "*unknown_mtms" form comes only
		// from a SYS row that lacks one of the two attributes.
		if( havePhypData ) {
			String typeModel = getValue(VIOSCLIData.DSC_LSSYSCFG_SYS_KEY, "type_model");
			String serial = getValue(VIOSCLIData.DSC_LSSYSCFG_SYS_KEY, "serial_num");
			if( typeModel != null && serial != null )
				return lparID.concat("*").concat(typeModel).concat("*").concat(serial);
			else return lparID.concat("*unknown_mtms");
		} else return lparID.concat("*standalone_vios");
	}
	
	/*=====================================================================================
	 * 													private methods
	 *=====================================================================================
	 */
	private void loadVIOSResources( String lparID, boolean isHMC, int[][] hmcVersion ) {
		// Runs the steps in a fixed order: SCSI map, network map, storage, then Ethernet adapters.
		// Each step runs only while every earlier step has succeeded.
		final String METHODNAME = "loadVIOSResources";
		
		logger.entering(CLASSNAME, METHODNAME, lparID);
		
	    SSHAuthHandle viosAuth = viosAuths.get(lparID);
	    
	    // Without a handle no command runs and nothing is stored for the id.
	    if( viosAuth == null ) { logger.fine("VIOS AUTH IS NULL"); return; }
	    
	    // The handle is tagged with the id first, because loadStorage reads it back through
	    // getViosID for its error messages.
	    viosAuth.setViosID(lparID);
		
		String op = "LOAD VIOS DATA FOR "+viosAuth.getMtms()+" "+lparID;
		long start = LogUtils.pTrace(logger, CLASSNAME, METHODNAME, true, 0L, op);
	    
	    MapBeanList mapBeanList;
	    boolean success = true;
	    
	    //SCSI Map data
	    mapBeanList = createMapBeanList( viosAuth, isHMC, hmcVersion );
	    // A null list means the version check in createMapBeanList failed. Returning here skips
	    // the cleanup and the closing trace, but nothing has been stored for the id yet.
	    if( mapBeanList == null ) return;
	    if( success ) success = loadSCSIMap( mapBeanList, lparID );
	    
	    //Network Map
	    mapBeanList = createMapBeanList( viosAuth, isHMC, hmcVersion );
	    // A second, separate list is built for generateVLAN, so the SCSI list already stored in
	    // mapBeanListSCSI is not reused.
	    if( mapBeanList == null ) return;
    	if( success ) success = loadNetMap( mapBeanList, lparID );
    	
    	//Storage Data
    	if( success ) success = loadStorage( viosAuth, lparID );
    	
    	//Physical Ethernet Adapters
    	if( success ) success = loadPhysEthDevs( viosAuth, lparID );

    	//removes all config data if exit failed for this VIOS
	    if( !success ) {
	    	// Removes every map and bean table entry for this id, so the getters report the
	    	// partition as empty rather than half loaded. The lssp tables fbpList, fbfList,
	    	// lvbpList and lvbpvolList keep whatever loadStorage stored in them.
	    	mapBeanListSCSI.remove( lparID );
	    	mapBeanListNet.remove( lparID );
	    	
	    	physEthViewBeans.remove( lparID );
	    	pvViewBeans.remove( lparID );
	    	lvViewBeans.remove( lparID );
	    	opticalViewBeans.remove( lparID );
	    	vgViewBeans.remove( lparID );
    	}
	    
		LogUtils.pTrace(logger, CLASSNAME, "loadVIOSResources", false, start, op);

	    logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
	 * Asks lssyscfg for this partition's viosmgr_pass_through_capable, rmc_state and state values.
	 * It answers TRUE only when the capability parses as an integer above zero. For example, "1"
	 * gives TRUE, while "0", "unavailable", "null", an empty or missing value, or a non-numeric
	 * value all give FALSE. The rmc_state and state values are only logged.
	 */
	private Boolean isFastInventoryCapable( SSHAuthHandle viosAuth, String lparID ){
		logger.finer("Testing to see if target VIOS can execute viosmgr ivnentory command throgh the HMC");
		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(viosAuth);

		/*
		 * Test to see if CLI working on target vios.
		 */
		
		String[] formatParms = {"viosmgr_pass_through_capable", "rmc_state", "state"};
		// The filter names only this partition, so the first result row is read as its row. lparID
		// must be numeric.
		int[] lparFilter = new int[1];
		lparFilter[0] = Integer.valueOf(lparID).intValue();
		List<?> cmdResult = lssyscfg.getLparInfo(formatParms, lparFilter);
		if( lssyscfg.getExitValue() != 0 ){
			logger.finer("Capability test for fast inventory: lssyscfg returned with error; will use Slow Inventory.");
			return Boolean.FALSE;
		}

		String fastInventoryCapability = null;
		String rmcState = null;
		String state = null;
		// After a zero exit the result is taken to hold at least one Hashtable row.
		Hashtable<String, String> record = (Hashtable<String, String>) cmdResult.get(0);
		fastInventoryCapability = record.get("viosmgr_pass_through_capable");
		rmcState = record.get("rmc_state");
		state = record.get("state");		
		
		if( rmcState == null ) {
			String msg = "Capability test for RMC State: Null record value returned.";
			logger.finer(msg);
		}

		if( rmcState != null && rmcState.isEmpty() ) {
			String msg = "Capability test for RMC State: Unvailable record value returned.";
			logger.finer(msg);
		}
		
		if( state == null ) {
			String msg = "Capability test for VIOS state: Null record value returned.";
			logger.finer(msg);
		}

		if( state != null && state.isEmpty() ) {
			String msg = "Capability test for VIOS state: Unvailable record value returned";
			logger.finer(msg);
		}
		
		logger.finer("Capability for RMC State = " + rmcState+ ", VIOS state = " + state);

		if( fastInventoryCapability == null ) {
			String msg = "Capability test for fast inventory: Null record value returned; will use Slow Inventory.";
			logger.finer(msg);
			return Boolean.FALSE;
		}
		
		if( fastInventoryCapability.isEmpty() ) {
			String msg = "Capability test for fast inventory: Empty record value returned; will use Slow Inventory.";
			logger.finer(msg);
			return Boolean.FALSE;
		}

		if( fastInventoryCapability.equals( "unavailable" ) ) {
			String msg = "Capability test for fast inventory: Unvailable record value returned; will use Slow Inventory.\n\t" +
				         "VIOS cannot be reached.  RMC connection may be down, or VIOS may be offline.";
			logger.finer(msg);
			return Boolean.FALSE;
		}

		if( fastInventoryCapability.equals( "null" ) ) {
			String msg = "Capability test for fast inventory: Value of \"null\" was returned;  lpar id: " + lparID + " is not a VIOS.  Attempting slow inventory anyway.";
			logger.finer(msg);
			return Boolean.FALSE;
		}
		
		int rc = 0;
		try {
			rc = Integer.parseInt( fastInventoryCapability );
		} catch( NumberFormatException exp ){
			logger.finer("Value returned from capability check was not numeric:  " + fastInventoryCapability + ":  Using slow inventory");
			return Boolean.FALSE;
		}
		
		logger.finer("Capability for fast inventory = " + rc + ", RMC State = " + rmcState + ", VIOS state = " + state );
		
		// Enable Fast Inventory if we have positive return code.
		if( rc > 0 ){
			return Boolean.TRUE;
		} else {
			return Boolean.FALSE;
		}
	}
	/**
	 * Builds a MapBeanList over the partition's handle, sets its platform version and hands it the
	 * pre-collected results. Returns null when the isHMC version check fails.
	 */
	private MapBeanList createMapBeanList( SSHAuthHandle viosAuth, boolean isHMC, int[][] hmcVersion ) {
		MapBeanList mapBeanList = new MapBeanList(viosAuth);
	    mapBeanList.disableSCSIConsolidation();
	    
	    
	    if( isHMC ) {
			// hmcVersion must have three rows, and its first row must hold three numbers. For
			// example, {{7,3,5},{…},{…}} passes, while {{6,1,3},{…},{…}} is rejected because its
			// first number is below 7. The contents of the second and third rows are not checked.
			if( hmcVersion == null || hmcVersion.length != 3 || hmcVersion[0].length != 3 ) {
				logger.finer("createMapBeanList: invalid version");
				return null;
			} else if( hmcVersion[0][0] < 7 ) {
				logger.warning("HMC version 5 or 6 is not supported for Inventory" );
				return null;
			}
			else {
			  // Every accepted version from 7 up gets VERSION_UNKNOWN. Without isHMC the list is
			  // marked IVM instead.
			  mapBeanList.setPlatformVersion(MapBeanList.VERSION_UNKNOWN);
			}
	    } else {
	    	mapBeanList.setPlatformVersion(MapBeanList.IVM);
	    }
	    
	    if( havePhypData ) {
	    	List<?> profs = hTable.get(DSC_LSSYSCFG_PROF_KEY);
	    	List<?> lpars = hTable.get(DSC_LSSYSCFG_LPAR_KEY);
	    	List<?> drc = hTable.get(DSC_LSHWRES_DRC_KEY);
	    	List<?> vscsi = hTable.get(DSC_LSHWRES_VSCSI_KEY);
	    	List<?> veth = hTable.get(DSC_LSHWRES_VETH_KEY);
	    	ArrayList<?> empty = new ArrayList<Object>();
	    	
	    	// Each preload is first set to one shared empty list, so a missing result leaves an
	    	// empty preload rather than an unset one. Each result that is present then replaces
	    	// it.
	    	mapBeanList.setLparPreload(empty);
	    	mapBeanList.setDRCPreload(empty);
	    	mapBeanList.setProfPreload(empty);
	    	mapBeanList.setVethPreload(empty);
	    	mapBeanList.setVscsiPreload(empty);	    	
	    	
	    	if( lpars  != null ) {
	    		mapBeanList.setLparPreload(lpars);
	    	}
	    	else
	    		logger.finer("createMapBeanList: lsssyscfg -r lpar result is null");
	    		
	    	if( drc  != null ) {
	    		mapBeanList.setDRCPreload(drc);
	    	}
	    	else
	    		logger.finer("createMapBeanList: lshwres -r virtualio --rsubtype slot result is null");
	    	
	    	if( profs  != null ) {
	    		mapBeanList.setProfPreload(profs);
	    	}
	    	else
	    		logger.finer("createMapBeanList: lssyscfg -r prof slot result is null");
	    	    	
	    	if( veth != null ) {
	    		mapBeanList.setVethPreload(veth);
	    	}
	    	else
	    		logger.finer("createMapBeanList: lshwres -r virtualio --rsubtype veth result is null");
	    	
	    	if( vscsi != null ) {
	    		mapBeanList.setVscsiPreload(vscsi);	
	    	}
	    	else
	    		logger.finer("createMapBeanList: lshwres -r virtualio --rsubtype scsi result is null");
	    } else {
	    	// Without platform data the preloads stay unset, and remote lookup is disabled
	    	// instead.
	    	mapBeanList.disableRemoteLookup();
	    }
	    
		return mapBeanList;
	}
	
	/**
	 * Generates SCSI mappings for the numeric id and stores the list only when that succeeds. Any
	 * Exception, including NumberFormatException from a non-numeric id, is added to the context's
	 * ATKSRVMessages list, marks the context failed and returns false.
	 */
	private boolean loadSCSIMap( MapBeanList mapBeanList, String viosLparId ){
	    try {   	  
		    mapBeanList.generateSCSI( Integer.parseInt( viosLparId ), false );
		    
		    mapBeanListSCSI.put( viosLparId, mapBeanList );
	    } catch (Exception e) { 
	    	// add the error message to the context instead of failing the whole scan
	    	((ArrayList) context.getValue("ATKSRVMessages")).add(e.getLocalizedMessage());
	    	Utilities.setContextFailure(context, "Server");
			logger.logp(Level.WARNING, CLASSNAME, "loadSCSIMap", "loadSCSIMap Error: "+ e.getLocalizedMessage(), e);
	    	return false;
	    }

		return true;
	}
	
	private boolean loadNetMap( MapBeanList mapBeanList, String viosLparId ){
		try {
			// Only CommandCallException is caught here. Any other exception, such as
			// NumberFormatException from a non-numeric id, propagates through loadVIOSResources
			// and out of the constructor.
			mapBeanList.generateVLAN( Integer.parseInt( viosLparId ) ); // might throw Command Call Exception
			mapBeanListNet.put( viosLparId, mapBeanList );
		} catch( CommandCallException e ) {
			// add the error message to the context instead of failing the whole scan
	    	((ArrayList) context.getValue("ATKSRVMessages")).add(e.getLocalizedMessage());
	    	Utilities.setContextFailure(context, "Server");
			logger.logp(Level.WARNING, CLASSNAME, "loadNetMap", "loadNetMap Error: "+ e.getLocalizedMessage(), e);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Fills pvViewBeans, lvViewBeans, opticalViewBeans and vgViewBeans for one partition, and
	 * returns false on any failure that should drop it. Order matters: lssp pool data is loaded
	 * first because the LV filter below reads getLB_Vols and getFB_Pools. Then lsvg group
	 * attributes are merged into PV and LV rows. Physical volumes come from either one fast
	 * command or a slower path of several commands. Logical volumes, optical devices and volume
	 * groups follow.
	 */
	@SuppressWarnings("unchecked")
	private boolean loadStorage( SSHAuthHandle viosAuth, String viosLparId ){
		ArrayList<Hashtable<String, String>> pvResult = new ArrayList<Hashtable<String, String>>();
		ArrayList<Hashtable<String, String>> lvResult = new ArrayList<Hashtable<String, String>>();
		// These two calls never fail the load. They only store results, and a failed command
		// leaves its entry absent.
		loadFileBackedStorage( viosAuth, viosLparId );
		loadLogVolBackedStorage( viosAuth, viosLparId );
		// lsvg
		LsvgCmdCaller vgCaller = new LsvgCmdCaller( viosAuth );
		vgCaller.setOverrideLocale( Locale.US );
		// Returns one row per volume group, with the name under vgname. A nonzero exit or a null
		// result falls to the final else branch and fails the load.
		List vNames = vgCaller.getVGNames();
		
		if( vgCaller.getExitValue() == 0 && vNames != null ) {
			String[] vNamesArr = new String[vNames.size()]; 
			List vgInfo;
			
			// With zero volume groups the lsvg queries are skipped and pvResult and lvResult stay
			// empty. The slow path then gets its PVs only from lspv -avail.
			if( vNames.size() > 0 ) {
				for( int i=0; i<vNames.size(); i++ ) {
					Hashtable hTab = (Hashtable)vNames.get(i);
					String name = (String)hTab.get("vgname");
					vNamesArr[i] = name;
				}
				
				vgInfo = vgCaller.getVGInfo( vNamesArr, null, DSC_LSVG );
				// The per-group retry runs only when the batch query failed but still returned a
				// list. A group that fails on its own is reported to the context and dropped.
				// vNamesArr shrinks to the groups that answered, so the -pv and -lv queries ask
				// only about those.
				if( vgCaller.getExitValue() != 0 && vgInfo != null ) {
					/* Log the error message but attempt to process the volume groups
					 * that can still be queried one at a time.
					 */
					vgInfo = new ArrayList<Hashtable<String, String>>();
					ArrayList<String> aList = new ArrayList<String>();
					for( int i=0; i<vNamesArr.length; i++ ) {
						String [] sArray = {vNamesArr[i]};
						List vgInfoTmp = vgCaller.getVGInfo( sArray, null, DSC_LSVG );
						if( vgCaller.getExitValue() != 0 || vgInfoTmp == null ){
							// Log the message however don't let the error
							// interfere with the rest of inventory collection.
							((ArrayList) context.getValue("ATKSRVMessages")).add("Error calling lsvg on VIOS id: " + viosAuth.getViosID() + ":" + viosAuth.getMtms() + " for volume group: " + vNamesArr[i]);
					    	Utilities.setContextFailure(context, "Server");
					    	logCmdError(vgInfoTmp , "Error calling lsvg for volume group: " + vNamesArr[i]);
					    	
						} else {
							vgInfo.addAll(vgInfoTmp);
							aList.add(vNamesArr[i]);
						}
					}
					vNamesArr = aList.toArray( new String[aList.size()]);
				}
			    
				List pvInfo = vgCaller.getVGInfo( vNamesArr, "-pv", DSC_LSVG_PV );
				// Unlike the group-attribute query, a failure here ends the load for the
				// partition.
				if( vgCaller.getExitValue() != 0 || pvInfo == null ) {
					logCmdError( pvInfo, "Error calling lsvg for pv info" );
					return false;
				}
				
				if(logger.isLoggable(Level.FINEST)) {
					logger.finest("lsvg -pv results: " + vgCaller.toString() + Constants.NEWLINE + pvInfo);
				}
				// Joins each PV row to its group's ppsize and stalepps by case-insensitive vgname,
				// changing the row in place. A PV whose group is missing from vgInfo never reaches
				// pvResult.
				Iterator pvli = pvInfo.iterator();
				for(;pvli.hasNext();) {
				    Hashtable pvTable = (Hashtable) pvli.next();
				    String vgName = (String)pvTable.get("vgname");
				    for(int i =0;i<vgInfo.size();i++) {
				    	Hashtable vgTab = (Hashtable) vgInfo.get(i);
				    	String spName = (String)vgTab.get("vgname");
				    	if( vgName.equalsIgnoreCase(spName)) {
				    		pvTable.putAll(vgTab);
				    		pvResult.add(pvTable);
				    		break;
				    	}
				    		
				    }
				}
				
				// Names of logical volumes to keep: the volumes in LV-backed pools plus the
				// file-backed pool names. makeHash wraps them for isExternalLV.
				ArrayList<String> listLV = getLB_Vols(viosLparId);
				listLV.addAll(getFB_Pools(viosLparId));
				ArrayList<Hashtable> listLVHash = makeHash(listLV);
				
				// now do lv
				List lvInfo = vgCaller.getVGInfo( vNamesArr, "-lv", DSC_LSVG_LV );
				if( vgCaller.getExitValue() != 0 || lvInfo == null  ) {
					logCmdError( lvInfo, "Error calling lsvg for lv info" );
					return false;
				}
				if(logger.isLoggable(Level.FINEST)){
					logger.finest("lsvg -lv results: " + vgCaller.toString() + Constants.NEWLINE + lvInfo);
				}
				// LV rows are joined to their group the same way, then kept only when their lvname
				// is in that name list. For example, with pool volumes [lv01] and file pools
				// [fbp], a row named lv01 is kept and a row named lv02 is dropped.
				Iterator lvli = lvInfo.iterator();
				for(;lvli.hasNext();) {
				    Hashtable lvTable = (Hashtable) lvli.next();
				    String vgName = (String)lvTable.get("vgname");
				    for(int i =0;i<vgInfo.size();i++) {
				    	Hashtable vgTab = (Hashtable) vgInfo.get(i);
				    	String spName = (String)vgTab.get("vgname");
				    	if( vgName.equalsIgnoreCase(spName) ) {
				    		lvTable.putAll(vgTab);
				    		if(isExternalLV(listLVHash,(String)lvTable.get("lvname")))
				    			lvResult.add(lvTable);
				    		break;
				    	}
				    }
				}
			}
			
//lsvg complete
/*#############################################################################################################*/
//Begin process of getting pv data.  

			List<PVViewBean> pvs = new ArrayList<PVViewBean>();
		    boolean fastInventory = false;
			// Fast inventory is tried only through an isHMC handle and only when
			// Utils.forceSlowInventory is not set. Otherwise, or when the capability check answers
			// FALSE, the slow path decides what happens.
			if( viosAuth.isHMC() && !Utils.forceSlowInventory ){ 
				fastInventory = isFastInventoryCapable( viosAuth, viosLparId );
			}
			if( fastInventory ){
				logger.finer("***** Using Fast Physical Volume Inventory *****");
				
				if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
					TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
					TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Starting Fast Physical Volume Collection : ");
				}
				
				ViosStorageCmdCaller storageCaller = new ViosStorageCmdCaller( viosAuth );
				// viosmgrCmdTimeout replaces the caller's default timeout for this one query.
				storageCaller.setTimeoutMS(Utils.viosmgrCmdTimeout); 
				List storageList = storageCaller.getAllPVInfo();
			    int rc = storageCaller.getExitValue();
			    
			    // A failed fast query fails the whole load. The context message uses the result's
			    // first element as error text when it is a String, and "unknown" otherwise.
			    if (storageList == null ||  rc != 0) {
			    	// -10 signals a command timeout
			    	if (rc == -10) {
            		  logger.severe("SSH Timout! CMD: viosmgr -query_storage ");
                    }
			    	
	                logCmdError( storageList, "Error calling direct command for pv info" );

                    String err = "unknown";
                    if (storageList != null && !storageList.isEmpty() && storageList.get(0) instanceof String) {
                        err = (String) storageList.get(0);
                    }

                    ((ArrayList) context.getValue("ATKSRVMessages")).add(
                            "Inventory failure for VIOS LPAR ID: " + viosLparId + ". Received error: " + err + " when calling command \"" + storageCaller.toString() + "\".");
                    Utilities.setContextFailure(context, "Server");
					return false;
				}
				
			    
			    // Each row's vgname comes from the lsvg -pv join, or is the disk's own name when
			    // the disk is in no group. Rows that updateProps rejects are skipped.
			    Iterator<Hashtable<String,String>> storageIterator = storageList.iterator();
			    while( storageIterator.hasNext() ){
			    	Hashtable<String,String> pvTable = storageIterator.next();
			    	pvTable.put("vgname", getVgForPV(pvTable, pvResult));
			    	PVViewBean pvBean = new PVViewBean();
			    	try{
			    		pvBean.updateProps(pvTable);
			    	} catch( CommandCallInvalidDataException ccive ){
			    		continue;
			    	}
			    	pvs.add(pvBean);
			    }
				if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
					TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Finished Collecting (Fast Inventory) Physical Volume Data : Disk Count = " + storageList.size());
					TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
				}
			} else {
				// When fast inventory is off and Utils.allowSlowInventory is false, no PV command
				// runs and an empty list is stored for the partition.
				if( Utils.allowSlowInventory ){
					logger.finer("***** Using Slow Physical Volume Inventory *****");
							
					if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
						TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
						TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Starting Slow Physical Volume Collection : ");
					}

					// Builds a PV record from each joined lsvg row, renaming totalpps to size,
					// freepps to free and stalepps to stale. A row missing any of the seven
					// attributes is skipped.
					ListIterator<Hashtable<String, String>> li = pvResult.listIterator();
		    	
					while (li.hasNext()) {
						Hashtable<String, String> record = li.next();
		        
						Hashtable<String, String> pvRecord = new Hashtable<String, String>();
						String attr = null;

						attr = record.get("vgname");
						if (attr == null) {
							continue;
						}
						pvRecord.put("vgname", attr);
		    		
						attr = record.get("pvname");
						if (attr == null) {
							continue;
						}
						pvRecord.put("pvname", attr);
		    		
						attr = record.get("totalpps");
						if (attr == null) {
							continue;
						}
						pvRecord.put("size", attr);
		        
						attr = record.get("freepps");
						if (attr == null) {
							continue;
						}
						pvRecord.put("free", attr);
		        
						attr = record.get("pvstate");
						if (attr == null) {
							continue;
						}
						pvRecord.put("pvstate", attr);
		    		
						attr = record.get("ppsize");
						if (attr == null) {
							continue;
						}
		    		
						pvRecord.put("ppsize", attr);
		    		
						attr = record.get("stalepps");
						if (attr == null) {
							continue;
						}
						pvRecord.put("stale", attr);
		    		
						PVViewBean pvBean = new PVViewBean();
						try {
							// A return of -10 means the command behind updatePVProperties timed
							// out, and the load ends. Exceptions only skip that disk.
							int rc = pvBean.updatePVProperties(pvRecord);
							// -10 signals a command timeout
							if ( rc == -10) {
								logger.severe("lspv command timed out during updatePVProperties");
								return false;
							}
						} catch (CommandCallInvalidDataException ccive) {
							continue;
						} catch (CommandCallException cce) {
							continue;
						}
						pvs.add(pvBean);
					}
		    
		    	    // 'lspv -avail'
					LspvCmdCaller lspv = new LspvCmdCaller( viosAuth );
					// lspvAvailCmdTimeout applies only to this lspv -avail call.
					lspv.setTimeoutMS(Utils.lspvAvailCmdTimeout); // overrides default timeout
					
					String[] pvParms = new String[]{"name", "pvid", "size"};
					List<Hashtable<String, String>> lsPVResults = lspv.getAvailPVInfo( pvParms );
					// A failed lspv -avail that still returned a list is logged. Unless it timed
					// out with -10, inventory goes on without the available disks. A zero exit
					// goes to the else branch, which adds them.
					if( lspv.getExitValue() != 0 && lsPVResults != null ) {
						logCmdError( lsPVResults, "Error calling lspv for physical volume info." );
						if (lspv.getExitValue() == -10) {
						    logger.severe("**** lspv -avail TIMED OUT. ****");
						    return false;
						}
						
					} else {
						// if Powerpath is suspected (and enabled) prune non conforming hdisk/powerpath pvs
						
						boolean isPowerPath = false;
						
						// Pruning is off unless Utils.prunePowerPathDisks is set. When it is set
						// and one name contains "hdiskpower", the available disks hdisk2 and
						// hdiskpower0 give only hdiskpower0. Disks already in pvs are never pruned
						// here.
						if(Utils.prunePowerPathDisks) {
							isPowerPath = isPowerPath(lsPVResults);
						}
						// continue with pv list adjustments (if needed)
						for( int i=0; i<lsPVResults.size(); i++ ) {
							Hashtable<String, String> pvRecord = lsPVResults.get(i);
							String name = pvRecord.get("name");
	
							if(isPowerPath) {
								// keep only pvs with 'hdiskpower' in the name
								if(name.toLowerCase().indexOf(POWER_PATH) < 0) {
									if(logger.isLoggable(Level.FINER)) logger.finer("In loadStorage: Ignoring powerpath pv:" + name);
									continue;
								} else {
									if(logger.isLoggable(Level.FINEST)) logger.finest("In loadStorage: keeping pv:" + name);
								}
							}
							// compare pvname only, not all attributes
							boolean found = false;
							// Adds only disks not already in pvs, compared by case-insensitive
							// name. An added disk gets its own name as vgname, as in the fast
							// path.
							for( int pvIndex=0; pvIndex<pvs.size(); pvIndex++ ) {
								if( pvs.get(pvIndex).getPvName().equalsIgnoreCase( name ) ) {
									found = true;
									break;
								}
							}
							if( !found ) {
								PVViewBean pvBean = new PVViewBean();
								try {
									pvRecord.put("vgname", name);
									pvBean.updatePV(pvRecord);
									pvBean.getPvId();
								} catch( CommandCallInvalidDataException ccive ) {
									continue;
								} catch (CommandCallException cce) {
									continue;
								}
								pvs.add(pvBean);
							}
						}
					}
					
					
					//lsdev calls for pv location + all attrs
					String[] plocArray = new String[pvs.size()];
					for( int pvIndex=0; pvIndex<pvs.size(); pvIndex++ ) {
						plocArray[pvIndex] = pvs.get(pvIndex).getPvName();
					}
					
					
					LsdevCmdCaller lsdevCaller = new LsdevCmdCaller( viosAuth );
					List<?> lsDevResults = lsdevCaller.getPLocForDev( plocArray );
					// A failed lsdev that still returned a list fails the load.
					if( lsdevCaller.getExitValue() != 0 && lsDevResults != null ) {
						logCmdError( lsDevResults, "Error calling lsdev for pv locations" );
						return false;
					}
					
					ListIterator otherLi = lsDevResults.listIterator();
					while( otherLi.hasNext() ) {
						Hashtable theRecord = (Hashtable) otherLi.next();
						String thePVName = (String) theRecord.get("name");
						// Rows are matched to beans by exact, case-sensitive name. Each match
						// costs one more lsdev call for all the device's attributes, applied only
						// after a zero exit with at least one row. Any exception from these
						// updates fails the load.
						for( int pvIndex=0; pvIndex<pvs.size(); pvIndex++ ) {
							PVViewBean pv = pvs.get(pvIndex);
							if( pv.getPvName().equals(thePVName) ) {
								try {
									List list = lsdevCaller.getAllAttributesForDevice( thePVName );
									if( lsdevCaller.getExitValue() == 0 && list != null && list.size() > 0 )
										pv.updateAttr( (Hashtable)( list.get(0) ) );
									pv.updatePloc( theRecord );
								} catch( CommandCallInvalidDataException e ) {
									logger.finest( e.getLocalizedMessage() );
									return false;
								} catch( CommandCallException e ){
									logger.finest( e.getLocalizedMessage() );
									return false;
								}
								break;
							}
						}
					}
					
					if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
						// The count logged is the number of lspv -avail rows, not the number of
						// PVs kept.
						TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Finished Collecting (Slow Inventory) Physical Volume Data : Disk Count = " + lsPVResults.size());
						TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
					}
				}
			}
			
			// Stored even when empty, so a partition with no disks still has an entry.
			pvViewBeans.put( viosLparId, pvs );
			
//Phisical Volume data collection complete.  Begin Logical Volume data collection.			
/*#############################################################################################################*/
			

			List<LVViewBean> lvs = new ArrayList<LVViewBean>();
		    // Each joined LV row needs all seven attributes. A row missing one, or one the bean
		    // rejects, is skipped.
		    ListIterator<Hashtable<String, String>> li = lvResult.listIterator();
		    String attr;
		    
		    while( li.hasNext() ) {
		        Hashtable<String, String> record = li.next();
		        
		        Hashtable<String, String> lvRecord = new Hashtable<String, String>();
		        
		        attr = record.get("vgname");
		        if( attr == null )
		        	continue;
		        lvRecord.put("vgname", attr);
		        
		        attr = record.get("lvname");
		        if( attr == null )
		        	continue;
		        lvRecord.put("lvname", attr);
		        
		        attr = record.get("lps");
		        if( attr == null )
		        	continue;
		        lvRecord.put("lps", attr);
		        
		        attr = record.get("pps");
		        if( attr == null )
		        	continue;
		        lvRecord.put("pps", attr);
		        
		        attr = record.get("ppsize");
		        if( attr == null )
		        	continue;
		        lvRecord.put("ppsize", attr);
		        
		        attr = record.get("lvstate");
		        if( attr == null )
		        	continue;
		        lvRecord.put("lvstate", attr);
		        
		        attr = record.get("type");
		        if( attr == null )
		        	continue;
		        lvRecord.put("type", attr);
		        
				LVViewBean lvBean = new LVViewBean(viosAuth);
				try {
					lvBean.updateLVProperties(lvRecord);
				} catch( CommandCallInvalidDataException ccive ) {
					continue;
				} catch( CommandCallException cce ){
					continue;
				}
				
				lvs.add(lvBean);
			}
		    
		    lvViewBeans.put( viosLparId, lvs );
		//lv complete
/*#############################################################################################################*/		    
		//optical devices
		    
		    try{
		    	// Building the list runs its query. Any failure fails the load, and
		    	// loadVIOSResources then removes the PV and LV lists already stored above.
		    	OpticalViewBeanList opts = new OpticalViewBeanList(viosAuth); //might throw a CommandCallException
		    	opticalViewBeans.put( viosLparId, opts );
		    }
		    catch( Exception e ) {
		    	logger.finest(e.getLocalizedMessage());
		    	return false;
		    }
		
/*#############################################################################################################*/		    	
		//Beginning VG data collection  
			
			// need to build list of VGs
			ArrayList<VGViewBean> finalVGs= new ArrayList<VGViewBean>();
			
		    try{
		    	// Each group is refreshed with RECOMMENDED_VG_PROPERTIES_ATTRIBUTES. Groups whose
		    	// refresh throws are left out, and the list's contents are replaced with the
		    	// survivors before it is stored.
		    	VGViewBeanList vgs = new VGViewBeanList(viosAuth); //might throw a CommandCallException
				
				// Volume groups whose update fails (for example because the volume group
				// was removed meanwhile) are discarded.
				
		    	VGViewBean vgBean;
		    	VGViewBean[] vgbArray = vgs.getVolGroups();
		    	for (int i=0; i<vgbArray.length; i++) {
		    		vgBean = vgbArray[i];
		    		
		    		try {
		    			vgBean.updateVG(null, VGViewBean.RECOMMENDED_VG_PROPERTIES_ATTRIBUTES);
		    			finalVGs.add(vgBean);
		    		} catch (Exception e) { // might throw a CommandCallException or a CommandCallInvalidDataException
		    			logger.finest(e.getLocalizedMessage());
					}
		    	}
		    	VGViewBean[] dummy = new VGViewBean[0];
		    	vgs.setVolGroups(finalVGs.toArray(dummy));
				vgViewBeans.put( viosLparId,  vgs);
		    }
		    catch( Exception e ) {
		    	logger.finest(e.getLocalizedMessage());
		    	return false;
		    }
		    
		    //we've made it this far, I call this a success!
		    return true;
		    
		} else {
			// Failing to list the volume group names fails the load before any bean table entry is
			// stored for the partition.
			logCmdError( vNames, "Error calling lsvg for volume group names" );
			return false;
		}
	}
	/**
	 * True when any lspv -avail name, lower-cased, contains "hdiskpower". The first such name ends
	 * the scan. Rows without a name are ignored, and an empty list gives false.
	 */
	private boolean isPowerPath(List<Hashtable<String, String>> lsPVResults) {
		
		boolean isPowerPath = false;

		ListIterator<Hashtable<String, String>> li = lsPVResults.listIterator();
	    while( li.hasNext() ) {
	    	Hashtable<String, String> record = li.next();
	        String attr = null;
	        attr =record.get("name");
	        if(attr != null) {
	            if(attr.toLowerCase().indexOf(POWER_PATH) >= 0) {
	            	isPowerPath = true;
	            	if(logger.isLoggable(Level.FINER))logger. finer("In isPowerPath. pv found containing \"hdiskpower\" in name.");
	            	break;
	            } 
	        }
	     }
	    
	    if(logger.isLoggable(Level.FINER))logger.finer("In isPowerPath. returning " + isPowerPath);
		
		return isPowerPath;
	}

	/*
	 * look the vg name for the pv in the pvResult list and return it
	 * 
	 * @param pvTable contains pvname to look for vgname
	 * @param pvResult contains string with name containing key :
	 */
	private String getVgForPV(Hashtable pvTable, ArrayList<Hashtable<String,String>> pvResult) {
		   // Returns the vgname of the first pvResult row with the same pvname. For example,
		   // hdisk3 found in a rootvg row gives "rootvg". If hdisk3 is in no row, or its row has
		   // an empty vgname, the answer is "hdisk3".
		   String attr = null;
		   String name = (String)pvTable.get("pvname");
		   ListIterator<Hashtable<String,String>> li = pvResult.listIterator();
		    while( li.hasNext() ) {
		        Hashtable<String, String> record = li.next();
		  	  	String pvName = record.get("pvname");
		  	  	if(name != null && name.length() > 0 && name.equals(pvName)) {
		  		   attr =record.get("vgname");
	                if(attr != null && attr.length()>0)
	  	        	    return attr;
		  	        else
		  		    	break;
		  	  	}
		    }
		    // This fallback is null when pvTable has no pvname.
		    return name;
	}

	/**
	 * Stores the lssp file-backed pool rows for the partition, then queries the backing files of
	 * those pools. Failures here are only logged.
	 */
	private void loadFileBackedStorage( SSHAuthHandle viosAuth, String viosLparId ){
		
		LsspCmdCaller lsspCaller = new LsspCmdCaller( viosAuth );
		List<?> fbPoolResults = lsspCaller.getAllFBInfo( LsspCmdCaller.RECOMMENDED_FBPOOL_PROPERTIES_ATTRIBUTES );
		// A failed command that still returned a list is logged and nothing is stored. A zero exit
		// stores the rows.
		if( lsspCaller.getExitValue() != 0 && fbPoolResults  != null ){
			logCmdError( fbPoolResults, "Error calling lssp for file back storage" );
		} else {
			fbpList.put(viosLparId, fbPoolResults);
		}
		
		// Reads back the pool names just stored, so when no pools were stored the file query is
		// skipped.
		ArrayList fList = getFB_Pools(viosLparId);
		
		if( fList.size() > 0 ){
			List<?> fbFileResults = lsspCaller.getAllBDInfo( (String[])fList.toArray(new String[fList.size()]), LsspCmdCaller.RECOMMENDED_FBPOOL_FILE_PROPERTIES_ATTRIBUTES);
			if( lsspCaller.getExitValue() != 0 && fbFileResults  != null ){
				logCmdError( fbFileResults, "Error calling lssp for file back storage files" );
			} else {
				fbfList.put(viosLparId, fbFileResults);
			}
		}	
	}
	
	/**
	 * Same two-stage pattern for logical-volume pools. Pool rows go to lvbpList, and the backing
	 * devices of those pools, queried with the file-pool attribute set, go to lvbpvolList.
	 */
	private void loadLogVolBackedStorage( SSHAuthHandle viosAuth, String viosLparId ){
		
		LsspCmdCaller lsspCaller = new LsspCmdCaller( viosAuth );
		List<?> lvPoolResults = lsspCaller.getAllLVPools( new String[]{"pool"} );
		if( lsspCaller.getExitValue() != 0 && lvPoolResults  != null ){
			logCmdError( lvPoolResults, "Error calling lssp for volume back storage" );
		} else {
			lvbpList.put(viosLparId, lvPoolResults);
		}
		
		ArrayList fList = getLB_Pools(viosLparId);
		
		if( fList.size() > 0 ){
			List<?> lvFileResults = lsspCaller.getAllBDInfo( (String[])fList.toArray(new String[fList.size()]), LsspCmdCaller.RECOMMENDED_FBPOOL_FILE_PROPERTIES_ATTRIBUTES);
			if( lsspCaller.getExitValue() != 0 && lvFileResults  != null ){
				logCmdError( lvFileResults, "Error calling lssp for file volume backed backing devices" );
			} else {
				lvbpvolList.put(viosLparId, lvFileResults);
			}
		}	
	}
	
	// wraps each name in a table under the "lvname" key
	private ArrayList<Hashtable> makeHash(ArrayList<String> pools) {
		ArrayList hList = new ArrayList();
		for(Iterator poolIterator = pools.iterator();poolIterator.hasNext();) {
		  Hashtable hTable = new Hashtable();
          hTable.put("lvname",  (String)poolIterator.next());
          hList.add(hTable);
		}
		return hList;
	}

		
	/**
	 * Builds one DevViewBean per physical Ethernet row. Any row the bean rejects ends the load and
	 * stores nothing. A failed lsdev or a null result also fails it.
	 */
	private boolean loadPhysEthDevs(SSHAuthHandle viosAuth, String viosLparId) {
		List<DevViewBean> eths = new ArrayList<DevViewBean>();
		
		//lsdev -type ethernet
		LsdevCmdCaller caller = new LsdevCmdCaller(viosAuth);
		List pEth = caller.getAllPhysicalEthAdapters(DevViewBean.RECOMMENDED_DEV_ATTRIBUTES);
		if(caller.getExitValue() == 0 && pEth != null) {
		    Iterator li = pEth.iterator();
		    for(;li.hasNext();) {
		    	Hashtable record = (Hashtable) li.next();
				try {
					DevViewBean dev = new DevViewBean(record,viosAuth); 
					eths.add(dev);
				} catch( CommandCallInvalidDataException e ) {
					logger.finest(e.getLocalizedMessage());
					return false;
				} catch( CommandCallException e ) {
					logger.finest(e.getLocalizedMessage());			
					return false;
				}		    
		    }
		    physEthViewBeans.put( viosLparId, eths );
		    return true;
		} else {
			logCmdError( pEth, "error calling lsdev for physical eth" );
			return false;
		}
	}
	/*#############################################################################################################*/
	private boolean isExternalLV(List listLV, String lvName) {
		try {
		    String source = null;
		  	for(Iterator li = listLV.iterator();li.hasNext();) {
		        Hashtable hTable = (Hashtable) li.next();
		  	    source =(String)hTable.get("lvname");
		  	    if(source.equals(lvName)) {
		  	    	return true;
		        }
		    }
		  	return false;
		} catch( Throwable e){
			return true;
		}
	}
	/*#############################################################################################################*/	
	private String getValue(String key, String value) {
		// Filter 0 matches the first record, so this reads the attribute from the first row under
		// key; it is used for the SYS row.
		return getValue(key, value, "", 0);	
	}
	
	/**
	 * Returns the value attribute of the first record whose filterName column equals the decimal
	 * text of filter, or of the first record when filter is 0. For example, (LPAR key, "state",
	 * "lpar_id", 4) reads the row whose lpar_id is "4". A missing key or no match gives "", while
	 * a matching row without the attribute gives null.
	 */
	private String getValue(String key, String value, String filterName, int filter) {
		
		List info = hTable.get(key);
		if (info == null){
			return "";
		}
		
		for(Iterator li = info.iterator();li.hasNext();) {
			Hashtable infoTable = (Hashtable) li.next();
			String lparStr = (String) infoTable.get(filterName);
			if(filter == 0 || (lparStr != null && lparStr.equals(Integer.toString(filter)))) {
				String str = (String) infoTable.get(value);
				return str;
			}
		}
		return "";
	}
	
	/**
	 * Logs msg, then logs the list's first element as the command's error text when it is a
	 * String.
	 */
	private void logCmdError( List<?> list, String msg ){
		logger.warning( "Command error: " + msg );
		if( list != null && list.size() > 0 && list.get(0) instanceof String ){
			String errMsg = (String)list.get(0);
			logger.warning( errMsg );
		}
	}
	/*=====================================================================================
	 * 													Load fbp list methods
	 *=====================================================================================
	 */

	public ArrayList<String> getFB_Pools(String lpar_id) {
		// Collects the pool column of each stored lssp file-pool row. Gives an empty list when
		// nothing is stored for the partition.
		final String pool ="pool";
		ArrayList pList = new ArrayList();
		List info = fbpList.get(lpar_id);
		if (info == null){
			return pList;
		}
		
		for(Iterator li = info.iterator();li.hasNext();) {
			Hashtable infoTable = (Hashtable) li.next();
			pList.add((String)infoTable.get(pool));
		}
		return pList;
	}
		
	/**
	 * An empty filterName returns value from the first row; otherwise the first row whose
	 * filterName column equals filter is used. Gives "" when nothing is stored or nothing matches,
	 * and null when the matching row lacks value. filterName must not be null.
	 */
	public String getFB_Pool_Value( String lpar_id, String value, String filterName, String filter) { 
		List info = fbpList.get(lpar_id);
		if (info == null) return "";
		for(Iterator li = info.iterator();li.hasNext();) {
			Hashtable infoTable = (Hashtable) li.next();
			if(filterName.length() <=0) { 
			     return (String) infoTable.get(value);
			}
			String filterOutput=(String) infoTable.get(filterName);
		    if(filterOutput != null && filterOutput.equals(filter))	return (String) infoTable.get(value);
				
		}
		return "";
	}
	
	public ArrayList<String> getFB_Files(String lpar_id) {
		final String name ="name";
		ArrayList<String> pList = new ArrayList<String>();
		// Collects the name column of each stored backing-file row for the partition.
		List info = fbfList.get(lpar_id);
		if (info == null){
			return pList;
		}
		
		for(Iterator li = info.iterator();li.hasNext();) {
			Hashtable infoTable = (Hashtable) li.next();
			pList.add((String)infoTable.get(name));
		}
		return pList;
	}
	
	
		/**
		 * Same lookup rules as getFB_Pool_Value, applied to the stored backing-file rows.
		 */
		public String getFB_File_Value( String lpar_id, String value, String filterName, String filter)
		{
			List info = fbfList.get(lpar_id);
			if (info == null)
				return "";
			for (Iterator li = info.iterator(); li.hasNext();)
			{
				Hashtable infoTable = (Hashtable)li.next();
				if (filterName.length() <= 0)
					return (String)infoTable.get(value);
				String filterOutput = (String)infoTable.get(filterName);
				if ((filterOutput != null) && (filterOutput.equals(filter)))
					return (String)infoTable.get(value);
			}
			return "";
		}
	/*=====================================================================================
	 * 													Load lvbp list methods
	 *=====================================================================================
	 */
		
		public ArrayList<String> getLB_Pools(String lpar_id) {
			// Pool names from lvbpList. loadLogVolBackedStorage uses them to choose which backing
			// devices to query.
			final String pool ="pool";
			ArrayList pList = new ArrayList();
			List info = lvbpList.get(lpar_id);
			if (info == null){
				return pList;
			}
			
			for(Iterator li = info.iterator();li.hasNext();) {
				Hashtable infoTable = (Hashtable) li.next();
				pList.add((String)infoTable.get(pool));
			}
			return pList;
		}				
		
		/**
		 * Names from lvbpvolList. loadStorage keeps the logical volumes whose lvname appears among
		 * them.
		 */
		public ArrayList<String> getLB_Vols(String lpar_id) {
			final String name ="name";
			ArrayList<String> pList = new ArrayList<String>();
			List info = lvbpvolList.get(lpar_id);
			if (info == null){
				return pList;
			}
			
			for(Iterator li = info.iterator();li.hasNext();) {
				Hashtable infoTable = (Hashtable) li.next();
				pList.add((String)infoTable.get(name));
			}
			return pList;
		}
		
	/*=====================================================================================
	 * 													LVBEAN details
	 *=====================================================================================
		*/
	   	public String getLVBeanProp( String lpar_id, String value, String filterName, String filter) {
	   		List info = lvViewBeans.get(lpar_id);
			if (info == null) {
				return "";
			} else {
				for (Iterator li = info.iterator(); li.hasNext();)
				{
					LVViewBean bean = (LVViewBean)li.next();
					if (filterName.equals("lvname")) {
						String name = bean.getLvName();
						if ((!name.equals(filter)) || (!value.equals("type"))) continue;
						return bean.getType();
					}
				}
			}
			return "";
	   	}
	
	
}
