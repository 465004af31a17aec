/*
 * Collects Fibre Channel device data for each running VIOS partition over an SSH handle and
 * answers lookups against it. The constructor picks active VIOS ids from supplied lssyscfg tables,
 * or one fixed id when none are supplied. For each id it runs lsdev to fill lsDevTable, derives
 * controller-to-child paths into lsPathTable, and reads the VPD of the controllers' parents into
 * lsDevVPDTable. All three tables are keyed by the lpar id string and hold lists of Hashtables,
 * and the getters expect that id to have been loaded first. Command failures are reported into the
 * context's message list.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.tivoli.uim.model.UIMContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsmapCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/*
 *  Collects Fibre Channel device data from the running VIOS partitions
 *
 *
 */
public class FCCLIData {

	public static String copyright() {
		return "\n\nLicensed Materials - Property of IBM\n"
			+ "Package: com.ibm.library.graphics\n"
			+ "(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	}

	//
	// holds general lssyscfg data
	private Hashtable<String, List<?>> hTable = new Hashtable<String, List<?>>();

	// Holds root-level data for each VIOS
	// many to many relationship
	private Hashtable<String, List<?>> lsPathTable = new Hashtable<String, List<?>>();
	// One-to-many relationship
	private Hashtable<String, List<?>> lsDevTable = new Hashtable<String, List<?>>();
	// One-to-many relationship
	private Hashtable<String, List<?>> lsDevVPDTable = new Hashtable<String, List<?>>();

	/**
	 * When false, the lssyscfg checks are skipped: isVIOS and isRunning return true and
	 * getActiveVIOSIDs yields one fixed id.
	 */
	private boolean havePhypData = false;

	/**
	 * Shared by every command caller; loadVIOSResources points it at each VIOS in turn via
	 * setViosID, so commands run against whichever id was set last.
	 */
	SSHAuthHandle auth;
	UIMContext context = null;
	
	private static final String CLASSNAME = FCCLIData.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	private static final String NETWORK_ADDRESS = "Network Address";
	private static final String DEVICE_NAME = "Name";
	private static final String DSC_LSSYSCFG_PROF_KEY = "POWER_EXT_DSC_LSSYSCFG_PROF";
	private static final String DSC_LSSYSCFG_LPAR_KEY = "POWER_EXT_DSC_LSSYSCFG_LPAR";
	private static final String DSC_LSSYSCFG_SYS_KEY = "POWER_EXT_DSC_LSSYSCFG_SYS";
	private static final String DSC_LSDEV_VPD_KEY = "POWER_EXT_DSC_LSDEV_VPD";
	private static final String DSC_LSDEV_KEY = "POWER_EXT_DSC_LSDEV";
	/**
	 * Columns requested from lsdev; each returned row is a Hashtable keyed by these names, and
	 * later lookups on name, description and parent rely on them.
	 */
	private static final String[] DSC_LSDEV = { "name", "description","parent", "status" };
	private static final String DSC_LSPATH_KEY = "POWER_EXT_DSC_LSPATH";


	/**
	 * Marks lssyscfg data as present while hTable stays empty, so getActiveVIOSIDs returns an
	 * empty list.
	 */
	FCCLIData() {
		havePhypData = true;
	}

	/**
	 * Create a new FC Extended Discovery Data Collection object and load the
	 * FC data of every running VIOS
	 */
	FCCLIData(SSHAuthHandle auth, boolean havePhypData, Hashtable<String, List<?>> phypTable, UIMContext context) {
		// The context is stored before the null-handle check, so it is kept even when no command
		// can run and every table stays empty.
		this.context = context;

		this.auth = auth;
		if (this.auth == null) {
			return;
		}
		auth.setVIOSPassThru(true);
		this.havePhypData = havePhypData;
		if( this.havePhypData ) {
			hTable = phypTable;
		}else{
			// Without lssyscfg tables hTable is null; after this point only code guarded by
			// havePhypData reads it.
			hTable = null;
		}
		
		String all = "FC VIOS DATA";
		long start = LogUtils.pTrace(logger, CLASSNAME, "FCCLIData", true, 0L, all);

		// Ids are loaded in list order, and each load rebinds auth to that VIOS.
		ArrayList<String> lparList = getActiveVIOSIDs();
		if (lparList != null) {
			Iterator<?> lparIter = lparList.iterator();
			while (lparIter.hasNext()) {
				String lparID = (String) lparIter.next();
				loadVIOSResources(lparID);
			}
		}
		LogUtils.pTrace(logger, CLASSNAME, "FCCLIData", false, start, all);
	}

	/**
	 * Return all active VIOS lpar ids
	 * 
	 * @return ArrayList list of VIOS lpar_ids in string format
	 */
	public ArrayList<String> getActiveVIOSIDs() {
		ArrayList<String> lparList = new ArrayList<String>();
		// Ids come from the profile table's lpar_id column; an id is kept only if the LPAR table
		// shows lpar_env vioserver and state Running. A missing profile table gives an empty list.
		if (havePhypData) {
			List<?> info = hTable.get(DSC_LSSYSCFG_PROF_KEY);
			if (info == null) {
				logger.finest("getLparID: no lpar ids from lssyscfg results");
				return (lparList);
			}
			Iterator<?> li = info.iterator();
			while (li.hasNext()) {
				Hashtable infoTable = (Hashtable) li.next();
				if (infoTable != null) {
					String id = (String) infoTable.get("lpar_id");
					if (id != null && isVIOS(id) && isRunning(id)) {
						lparList.add(id);
					}
				}
			}
		} else {
			lparList.add("99999");
		}
		return (lparList);
	}

	public boolean isVIOS(String lparID) {
		if (havePhypData) {
			// parseInt throws NumberFormatException on a non-numeric id; the round trip through
			// int means "007" matches a row holding "7".
			int lpar_id = Integer.parseInt(lparID);
			String env = getValue(DSC_LSSYSCFG_LPAR_KEY, "lpar_env", "lpar_id", lpar_id);
			if (env != null) {
				return env.equals("vioserver");
			}
			return false;
		}
		return true;
	}

	public boolean isRunning(String lparID) {
		if (havePhypData) {
			int lpar_id = Integer.parseInt(lparID);
			// A missing table yields "" and a missing state column yields null; both count as not
			// running.
			String state = getValue(DSC_LSSYSCFG_LPAR_KEY, "state", "lpar_id", lpar_id);
			return state != null && state.equals("Running");
		}
		return true;
	}

	// Create lsdev table and lsDevVPDTable
	// for the given VIOS
	private void loadVIOSResources(String lparID) {
		final String METHODNAME = "loadVIOSResources";
		logger.entering(CLASSNAME, METHODNAME, lparID);

		String op = "LOAD VIOS FC DATA FOR " + auth.getMtms() + " " + lparID;
		long start = LogUtils.pTrace(logger, CLASSNAME, METHODNAME, true, 0L, op);

		// From here on, this and every later command built on the shared handle targets lparID.
		auth.setViosID(lparID);
		LsdevCmdCaller cmdCaller = new LsdevCmdCaller(auth);

		// Append to one-to-many table
		List<?> devInfo = cmdCaller.getAllDevInfo(DSC_LSDEV);
		// On failure or empty output an empty list is still stored, so createLsPathTable and
		// getControllers find a list for this id.
		if (cmdCaller.getExitValue() == 0 && devInfo != null && devInfo.size() > 0) {
			// NPIV host rows get their parent replaced before the list is stored, so later parent
			// lookups see the lsmap fc value.
			updateParentForNPIVadapters((List) devInfo);
			lsDevTable.put(lparID, devInfo);
		} else {
			keyNotSetWarning(devInfo, cmdCaller.toString(), auth.getHost().toString(), "");
			lsDevTable.put(lparID, new ArrayList<>());
		}
		
		
		// Must follow the lsDevTable put, because it reads that id's list.
		createLsPathTable(lparID);

		// For example, a controller row {name fcs0, parent pci2} contributes pci2, and VPD is read
		// for each such parent.
		ArrayList fcpArray = getFCparents(lparID);
		// Append one-to-many table
		Iterator li = fcpArray.iterator();
		List vpdList = new ArrayList<>();
		while (li.hasNext()) {
			String deviceName = (String) li.next();
			Hashtable devTable = new Hashtable<>();
			// cmdCaller is reused, so getExitValue now reflects this VPD call.
			List<?> dvList = cmdCaller.getVPDInfo(deviceName);
			if (cmdCaller.getExitValue() == 0 && dvList != null && dvList.size()>0) {
				devTable.put(DEVICE_NAME, deviceName);
				Iterator recordIter = dvList.iterator();
				while (recordIter.hasNext()) {
					CSVRecord record = (CSVRecord) recordIter.next();
					Object[] values = record.toArray();
					for (int i = 0; i < values.length; i++) {
						String value = (String) values[i];
						// For a field like "Network Address.......10000090FA1234", the text after
						// the label becomes ".......10000090FA1234"; the dots turn to spaces and
						// trim leaves "10000090FA1234". The break stops at the first match in this
						// record, and a later record can overwrite it.
						if (value.contains(NETWORK_ADDRESS)) {
							value = value.substring(value.indexOf(NETWORK_ADDRESS)+NETWORK_ADDRESS.length());
							value = value.replace(".", " ");
							value = value.trim();
							devTable.put(NETWORK_ADDRESS, value);
							break;
						}
					}
				}
				
				// A device whose VPD has no address line still gets an entry holding only its
				// name.
				vpdList.add(devTable);
			}
		}
		// An id with no readable parent gets no VPD entry, so getNetworkAddress then returns "".
		if(vpdList.size()>0){
			lsDevVPDTable.put(lparID, vpdList);
		}
		LogUtils.pTrace(logger, CLASSNAME, "loadVIOSResources", false, start, op);
		logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
	 * For each row whose name contains vfchost, it runs lsmap and sets the row's parent to the fc
	 * value of the mapping whose name equals the row's name. Rows without a match keep lsdev's
	 * parent. lsmap is run again for every such row.
	 */
	private void updateParentForNPIVadapters(List <Hashtable> devInfo){
		for (Hashtable table : devInfo) {
			String name = (String) table.get("name");
			if(name != null && name.contains("vfchost")){
				LsmapCmdCaller lsmap = new LsmapCmdCaller(auth);
				String [] fields = {"name","fc"};
				List<?> list = lsmap.getNPIV(fields );
				if(lsmap.getExitValue()==0 && list != null && list.size() > 0){
					for (Hashtable<String, String> vTable : (List<Hashtable<String,String>>)list) {
						String host = vTable.get("name");
						if(host != null && host.equals(name)){
							String parent = vTable.get("fc");
							if (logger.isLoggable(Level.FINEST))
								logger.finest("Add parent=" + parent);
							table.put("parent", parent);
						}
					}
				}
			}
		}
	}
	
	// Initialize the LsPathTable for this VIOS
	private void createLsPathTable(String lparID) {
		// Each child of a device whose description contains "FC SCSI I" becomes a {name, parent}
		// row with that device as parent. A disk seen under two controllers yields two rows, which
		// getPvControllers joins. A failed child query adds nothing for that controller.
		List dList = (List) (lsDevTable.get(lparID));
		LinkedList ret = new LinkedList();
		Iterator dIter = dList.iterator();
		while (dIter.hasNext()) {
			Hashtable dTable = (Hashtable) dIter.next();
			String desc = (String) dTable.get("description");
			if (desc.contains("FC SCSI I")) {
				String name = (String) dTable.get("name");
				String[] names = { name };
				LsdevCmdCaller cmdCaller = new LsdevCmdCaller(auth);
				List<?> devInfo = cmdCaller.getDeviceChildren(names, DSC_LSDEV);
				if (cmdCaller.getExitValue() == 0 && devInfo != null) {
					Iterator devIter = devInfo.iterator();
					while (devIter.hasNext()) {
						Hashtable devTab = (Hashtable) devIter.next();
						Hashtable propTable = new Hashtable<>();
						propTable.put("name", devTab.get("name"));
						propTable.put("parent", name);
						ret.add(propTable);
					}
				}
			}
		}
		// Stored even when empty, so getPvControllers finds a list.
		lsPathTable.put(lparID, ret);
	}

	// Return the network address for the given controller
	public String getNetworkAddress(String parent, String lparID) {
		// Finds the VPD entry whose Name equals parent. It returns that entry's Network Address,
		// null if the entry has none, and "" if no entry matches.
		return getValue(DSC_LSDEV_VPD_KEY, lparID, NETWORK_ADDRESS, DEVICE_NAME, parent);
	}

	// Return the parent devices of the FC controllers
	// of the given VIOS
	public ArrayList getFCparents(String lparID) {
		ArrayList ret = new ArrayList();

		// Look up the parent of each
		// FC controller
		ArrayList controllers = getControllers(lparID);
		Iterator controllerIter = controllers.iterator();
		while (controllerIter.hasNext()) {
			// getValue returns "" when no row has this name, and the length check drops that case.
			String parent = getValue(DSC_LSDEV_KEY, lparID, "parent", "name", (String) controllerIter.next());
			if (parent.length() > 0) {
				ret.add(parent);
			}
		}
		return (ret);
	}

	// Return the controllers for the given root
	// separated with "/"
	public String getFCControllers(String lparID, String fcName) {
		// Joins the names of every lsdev row whose parent equals fcName, ignoring case; for
		// example, rows fcs0 and fcs1 under pci2 give "fcs0/fcs1". No match gives "".
		String ret = "";

		List<?> devList = (List<?>) (lsDevTable.get(lparID));

		Iterator devIter = devList.iterator();
		while (devIter.hasNext()) {
			Hashtable pTable = (Hashtable) devIter.next();
			String deviceName = (String) pTable.get("parent");
			if (deviceName.equalsIgnoreCase(fcName)) {
				if (ret.length() > 0) {
					ret = ret.concat("/");
				}
				ret = ret.concat((String) pTable.get("name"));
			}
		}
		return ret;
	}

	// Return the controllers for the given pv
	public String getPvControllers(String lparID, String pvName) {
		// Each path row whose name equals pvName, ignoring case, contributes its parent after a
		// slash. For example, paths through fscsi0 and fscsi1 give "fscsi0/fscsi1".
		String ret = "";
		ArrayList parentList = new ArrayList();

		List<?> pathList = (List<?>) lsPathTable.get(lparID);

		Iterator pathIter = pathList.iterator();
		while (pathIter.hasNext()) {
			Hashtable pTable = (Hashtable) pathIter.next();
			String deviceName = (String) pTable.get("name");
			if (deviceName.equalsIgnoreCase(pvName)) {
				if (ret.length() > 0) {
					ret = ret.concat("/");
				}
				String parent = (String) pTable.get("parent");
				if (!parentList.contains(parent)) {
					ret = ret.concat(parent);
				}
			}
		}
		return (ret);
	}

	// Return all FC controllers for the given lparID
	public ArrayList getControllers(String lparID) {
		// Uses the same description test as createLsPathTable, so both agree on which devices are
		// controllers; the order follows lsdev output.
		List dList = (List) (lsDevTable.get(lparID));
		ArrayList controller = new ArrayList();
		Iterator dIter = dList.iterator();
		while (dIter.hasNext()) {
			Hashtable dTable = (Hashtable) dIter.next();
			String desc = (String) dTable.get("description");
			if (desc.contains("FC SCSI I")) {
				String name = (String) dTable.get("name");
				controller.add(name);
			}
		}
		return (controller);
	}

	public String getVirtualSystemIdentifier(String lparID) {
		// Builds lparID*type_model*serial_num, for example "3*TM*SN". A missing system table makes
		// getValue return "", not null, giving "3**". Only a present table that lacks either
		// column gives "*unknown_mtms".
		if (havePhypData) {
			String typeModel = getValue(DSC_LSSYSCFG_SYS_KEY, "type_model");
			String serial = getValue(DSC_LSSYSCFG_SYS_KEY, "serial_num");
			if (typeModel != null && serial != null)
				return (lparID.concat("*").concat(typeModel).concat("*").concat(serial));
			else
				return (lparID.concat("*unknown_mtms"));
		}
		return lparID.concat("*standalone_vios");
	}

	private String getValue(String key, String value) {
		// Filter 0 returns the column from the table's first row.
		return getValue(key, value, "", 0);
	}

	// Return first value in hTable for the "key" key
	// where the "filterName" key is equal to the "filter"
	// value; a filter of 0 matches the first entry
	private String getValue(String key, String value, String filterName, int filter) {
		// Compares the row's filterName column with the decimal form of filter, and filter 0 skips
		// that comparison. Returns "" when the table is missing or no row matches, but null when
		// the matching row lacks the column.
		List info = hTable.get(key);
		if (info == null) {
			return ("");
		}
		Iterator li = info.iterator();
		while (li.hasNext()) {
			Hashtable infoTable = (Hashtable) li.next();
			String lparStr = (String) infoTable.get(filterName);
			if (filter == 0 || (lparStr != null && lparStr.equals(Integer.toString(filter)))) {
				String str = (String) infoTable.get(value);
				return (str);
			}
		}
		return ("");
	}

	private String getValue(String key, String lparID, String value, String filterName, String filter) {
		List info = null;
		// Only the three per-VIOS keys are recognised, and any other key yields "". The filter
		// match is exact and case-sensitive, unlike getFCControllers.
		if (key.equals(DSC_LSDEV_KEY)) {
			info = (List<?>) lsDevTable.get(lparID);
		} else if (key.equals(DSC_LSDEV_VPD_KEY)) {
			info = (List<?>) lsDevVPDTable.get(lparID);
		} else if (key.equals(DSC_LSPATH_KEY)) {
			info = (List<?>) lsPathTable.get(lparID);
		}
		if (info == null) {
			return ("");
		}

		Iterator li = info.iterator();
		while (li.hasNext()) {
			Hashtable infoTable = (Hashtable) li.next();
			String fStr = (String) infoTable.get(filterName);
			if (fStr != null && fStr.equals(filter)) {
				String str = (String) infoTable.get(value);
				return (str);
			}
		}
		return ("");
	}

	/** set warning message */
	private void keyNotSetWarning(List<?> list, String cmd, String ip, String key) {
		/* add message to RF context warningmessages list */
		String[] pfm = ip.split("\\s");
		((ArrayList) context.getValue("ATKSRVMessages")).add("Command : \"" + cmd + "\" failed on platform manager "
				+ ip.substring(1));
		// The host string is split on whitespace, and its third token names the system in the
		// second message; shorter strings skip that message.
		if (pfm != null && pfm.length >= 3) {
			((ArrayList) context.getValue("ATKSRVMessages")).add("Inventory on POWER system " + pfm[2]
				+ " failed to collect all virtualization resources.  Refer to the previous message");
		}
		// The context is marked failed even when the command returned no output.
		Utilities.setContextFailure(context, "Server");

		logger.warning("Extended Discovery on POWER system " + ip + " failed to set key " + key);
		logger.warning("Command failed: " + cmd);
		
		// The first element of the command's result list is taken as its error text and added to
		// the messages.
		if (list != null && list.size() > 0) {
			String errMsg = (String) list.get(0);
			((ArrayList) context.getValue("ATKSRVMessages")).add(errMsg);
			Utilities.setContextFailure(context, "Server");
			logger.warning(errMsg);
		}
	}
}
