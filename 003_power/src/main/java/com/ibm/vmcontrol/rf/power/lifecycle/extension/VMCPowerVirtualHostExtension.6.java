package com.ibm.vmcontrol.rf.power.lifecycle.extension;

import com.ibm.director.rf.power.common.Constants;
import com.ibm.director.rf.power.common.ResourceUtils;
import com.ibm.director.rf.power.common.Utils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnHeading;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnType;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.extensions.IVirtualHostI;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.common.VMCUtils;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Builds the edit-host memory, processor and virtual disk tables on parameters already in the
 * capability's known parameter list. Also builds text parameters naming endpoints.
 */
public class VMCPowerVirtualHostExtension implements IVirtualHostI
{
	private static String CLASSNAME = VMCPowerVirtualHostExtension.class.getName();
	private static Logger logger = Logger.getLogger(CLASSNAME);
	private static String SPLAT = "*";
	
	private ParameterTable getMemoryTableForEditHost(Capability capabilities) 
			throws Exception { 

		String MethodName = "getMemoryTableForEditHost"; 
		// The level check skips the entering call when FINER is off. The same guard wraps every
		// entering and exiting call in this class.
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, MethodName); 
		}

		ParameterList parmList = capabilities.getKnownParameterList();
		// A missing parameter makes this method return null instead of throwing, so callers must
		// check the result.
		ParameterTable memoryTableParams = (ParameterTable) parmList.getParameter(60);

		if (memoryTableParams == null) {
			logger.logp(Level.WARNING,  CLASSNAME, MethodName, 
					"Capability ParameterTable60 not found.");
			return null;
		}
		
		// The Vector keeps insertion order, so moving an add call reorders the heading list.
		Vector<ColumnHeading> headings = new Vector<ColumnHeading>();

		headings.add(memoryTableParams.new ColumnHeading(
				Utils.pMsg("EDITHOST_VS_LABEL", null, "Virtual Server"),
				"memserver",
				ColumnType.TEXT, true, false, false));

		headings.add(memoryTableParams.new ColumnHeading(
				Utils.pMsg("EDITHOST_MEM_MIN_LABEL", null, "Minimum (MB)"),
				"memmin",
				ColumnType.LONG, false, false, false));

		headings.add(memoryTableParams.new ColumnHeading(
				Utils.pMsg("EDITHOST_MEM_ASSN_LABEL", null, "Assigned (MB)"),
				"memassigned",
				ColumnType.LONG, false, false, false));

		headings.add(memoryTableParams.new ColumnHeading(
				Utils.pMsg("EDITHOST_MEM_MAX_LABEL", null, "Maximum (MB)"),
				"memmax",
				ColumnType.LONG, false, false, false));

		memoryTableParams.setMin(0L); // minimum number of rows
		memoryTableParams.setMax(0L); // maximum number of rows
		memoryTableParams.setColumnHeadingList(headings);

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, MethodName);
		}

		return memoryTableParams;
	}
		
	private ParameterTable getProcessorTableForEditHost(Capability capabilities)
	throws Exception 
{
	
	String MethodName = "getProcessorTableForEditHost"; 
	if (logger.isLoggable(Level.FINER)) {
		logger.entering(CLASSNAME, MethodName); 
	}

	ParameterList parmList = capabilities.getKnownParameterList();
	ParameterTable procTableParams = (ParameterTable) parmList
			.getParameter(62);

	if (procTableParams == null) {
		logger.logp(Level.WARNING,  CLASSNAME, MethodName, 
				"Capability ParameterTable62 not found in ParameterList.");
		return null;
	}

	// The processor table sets its row limits before the headings. The memory and disk tables set
	// them after, just before setting the heading list.
	procTableParams.setMin(0L); // minimum number of rows
	procTableParams.setMax(0L); // maximum number of rows

	Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();

	headings.add(procTableParams.new ColumnHeading(
			Utils.pMsg("EDITHOST_VS_LABEL", null, "Virtual Server"), "procserver",
			ParameterTable.ColumnType.TEXT, true, false, false));

	// This column has no property name, unlike the min, assigned and max columns around it.
	headings.add(procTableParams.new ColumnHeading(
			Utils.pMsg("EDITHOST_SHARED_LABEL", null, "Shared"), null,
			ParameterTable.ColumnType.BOOLEAN, false, false, false));

	headings.add(procTableParams.new ColumnHeading(
			Utils.pMsg("EDITHOST_PROC_MIN_LABEL", null, "Minimum Processors"), "procmin",
			ParameterTable.ColumnType.LONG, false, false, false));

	headings.add(procTableParams.new ColumnHeading(
			Utils.pMsg("EDITHOST_PROC_ASSN_LABEL", null, "Assigned Processors"), "procassigned",
			ParameterTable.ColumnType.LONG, false, false, false));

	headings.add(procTableParams.new ColumnHeading(
			Utils.pMsg("EDITHOST_PROC_MAX_LABEL", null, "Maximum Processors"), "procmax",
			ParameterTable.ColumnType.LONG, false, false, false));

	headings.add(procTableParams.new ColumnHeading(
			Utils.pMsg("EDITHOST_SHARING_PRIORITY_LABEL", null, "Sharing Priority"), "procsharingpriority",
			ParameterTable.ColumnType.SELECTION_LIST, false, false, false));

	headings.add(procTableParams.new ColumnHeading(
			Utils.pMsg("EDITHOST_PROCUNITS_MIN_LABEL", null, "Minimum Processing Units"), "procunitsmin",
			ParameterTable.ColumnType.FLOAT, false, false, false));

	headings.add(procTableParams.new ColumnHeading(
			Utils.pMsg("EDITHOST_PROCUNITS_ASSN_LABEL", null, "Assigned Processing Units"), "procunitsassigned",
			ParameterTable.ColumnType.FLOAT, false, false, false));

	headings.add(procTableParams.new ColumnHeading(
			Utils.pMsg("EDITHOST_PROCUNITS_MAX_LABEL", null, "Maximum Processing Units"), "procunitsmax",
			ParameterTable.ColumnType.FLOAT, false, false, false));

	// update the ParameterTable with the ColumnHeadings
	procTableParams.setColumnHeadingList(headings);

	if (logger.isLoggable(Level.FINER)) {
		logger.exiting(CLASSNAME, MethodName);
	}
	
	return procTableParams;
}
	/**
	 * Builds a text parameter holding the programmatic names of the given endpoints. A null list
	 * throws in the loop before any parameter is created.
	 */
	private ParameterText getVIOSList(int id, List<IManageableEndpoint> viosList)
			throws VSMException {
		
		String METHODNAME = "getVIOSList(List)";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, viosList);
		}
		
		StringBuffer bfr = new StringBuffer();
		for (IManageableEndpoint viosMEP : viosList) {
			String name = VMCUtils.getProgrammaticMEPName(viosMEP);
			// Every name, including the last, is followed by "*", so endpoints named "a" and "b"
			// give "a*b*". An empty list gives an empty value.
			bfr.append(name).append(SPLAT);
		}
		
		ParameterText rtn = new ParameterText(id, Constants.EMPTY, Constants.EMPTY);
		rtn.setValue(bfr.toString());
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, bfr.toString());
		}
		
		return rtn;
	}
	
	/**
	 * Unlike the List overload, this sets the bare name with no trailing "*", so one endpoint
	 * named "a" gives "a" rather than "a*".
	 */
	private ParameterText getVIOSList(int id, IManageableEndpoint viosMEP)
			throws VSMException {
		
		String METHODNAME = "getVIOSList(ME)";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, viosMEP);
		}
		
		ParameterText rtn = new ParameterText(id, Constants.EMPTY, Constants.EMPTY);
		rtn.setValue(VMCUtils.getProgrammaticMEPName(viosMEP));
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, rtn.getValue());
		}
		
		return rtn;
	}
	
	private ParameterTable getVDiskTableForEditHost(Capability capabilities)
			throws Exception { 

		String MethodName = "getVDiskTableForEditHost"; 
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, MethodName); 
		}
		
		ParameterList parmList = capabilities.getKnownParameterList();
		ParameterTable diskTableParams = (ParameterTable) parmList.getParameter(63);
		
		if (diskTableParams == null) {
			logger.logp(Level.WARNING,  CLASSNAME, MethodName, 
					"Capability ParameterTable63 not found.");
			return null;
		}
		
		Vector<ColumnHeading> headings = new Vector<ColumnHeading>();

		// No disk column has a property name, and each sets its last flag to true, unlike the
		// memory and processor columns.
		headings.add(diskTableParams.new ColumnHeading(
				Utils.pMsg("SELECT_LABEL", null, "Select"),
				null,
				ColumnType.BOOLEAN, false, false, true));

		headings.add(diskTableParams.new ColumnHeading(
				Utils.pMsg("DISK_VDISK_STATUS_LABEL", null, "Disk Status"),
				null,
				ColumnType.TEXT, false, false, true));

		headings.add(diskTableParams.new ColumnHeading(
				Utils.pMsg("DISK_VDISK_LABEL", null, "Virtual Disk"),
				null,
				ColumnType.TEXT, false, false, true));

		headings.add(diskTableParams.new ColumnHeading(
				Utils.pMsg("DISK_POOL_LABEL", null, "Disk Pool"),
				null,
				ColumnType.TEXT, false, false, true));

		headings.add(diskTableParams.new ColumnHeading(
				Utils.pMsg("SIZE_MB_LABEL", null, "Size (MB)"),
				null,
				ColumnType.TEXT, false, false, true));

		diskTableParams.setMin(0L);
		diskTableParams.setMax(0L);
		diskTableParams.setColumnHeadingList(headings);
		// Tags the table as a group resource with a row resource ID fetched on each call. Calling
		// this again on the same table replaces the ID.
		diskTableParams.setResourceInstanceType(Constants.RSC_TYPE_GROUP);
		diskTableParams.setResourceId(ResourceUtils.getNewRowResourceID());
		diskTableParams.setResourceInstanceName(Constants.RSC_NAME_VDISK_TABLE);
		diskTableParams.setPropertyName(Constants.PROP_NAME_GROUPID);
		diskTableParams.setPropertyType(1);
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, MethodName); 
		}
		
		return diskTableParams;
	}
}
