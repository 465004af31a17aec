/*
 * Builds a single-choice table of reserved storage devices that can back a remote restart. It
 * defines eleven column headings, then wraps each device property in an RSDDeviceTableRow. Only
 * devices large enough and not tied to a partition are kept, each as an eleven-parameter row in
 * the same order as the headings, while the smallest kept device is tracked. With auto select on,
 * only that smallest row is offered and preselected. Otherwise every kept row is offered with
 * nothing selected, and a VSMException is raised if no device qualifies.
 */
package com.ibm.vmcontrol.rf.power.remoterestart.gui;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnHeading;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnType;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class RemoteRestartCapabilitiesBuilder {

	/**
	 * Serves as both the logger name and the class name passed to every entering, exiting and logp
	 * call below.
	 */
	private static String CLASSNAME = RemoteRestartCapabilitiesBuilder.class.getName();

	private static final CommonLogger logger =
		new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Build the remote restart table
	 * @param table the parameter table
	 * @param devicesFound device properties to offer as reserved storage devices
	 * @param autoSelect remote restart auto select toggle
	 * @param deviceSize the amount of disk space required
	 * @param capability the capability (not used)
	 * @param env the environment (not used)
	 * @param targetHost the target host; devices on other hosts are marked for reassignment
	 * @throws VSMException if no suitable device is found
	 */
	public static void buildRemoteRestartTable(ParameterTable table,
			List<Property> devicesFound, boolean autoSelect, long deviceSize,
			Capability capability, IMEnvironment env, IManageableEndpoint targetHost) throws VSMException {

		final String METHODNAME = "buildRemoteRestartTable";
		if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, METHODNAME); }
		// A minimum and maximum of one mean exactly one device row must end up selected.
		table.setMin(1);
		table.setMax(1);
		String tableDesc = MessageUtils.loadMessage("RR_TABLE_DESCRIPTION",
				null, "RR_TABLE_DESCRIPTION");
		List<ColumnHeading> tableHeadings = new ArrayList<ColumnHeading>();
		// The first heading is hidden and lines up with the rowIndex parameter; each later hidden
		// heading lines up with a hidden parameter in the same position of the row built below.
		tableHeadings.add(table.new ColumnHeading("hidden", null, ColumnType.TEXT, true, false, false));
		String nameLabel = MessageUtils.loadMessage("RR_NAME_LABEL", null,
				"Name");
		tableHeadings.add(table.new ColumnHeading(nameLabel, null, ColumnType.TEXT, false, false, false));
		String sizeLabel = MessageUtils.loadMessage("RR_SIZE", null, "Size");
		// The size column is the only one typed LONG, matching the ParameterLong used for the
		// device size in each row.
		tableHeadings.add(table.new ColumnHeading(sizeLabel, "disksize", ColumnType.LONG, false, false, false));
		String primaryViosLabel = MessageUtils.loadMessage("RR_PRIMARY_VIOS_LABEL", null, "Primary VIOS");
		tableHeadings.add(table.new ColumnHeading(primaryViosLabel, null, ColumnType.TEXT, false, false, false));
		// This hidden column holds the primary VIOS ID that follows the primary VIOS name in each
		// row.
		tableHeadings.add(table.new ColumnHeading("hidden", null, ColumnType.TEXT, false, false, false));
		String secondaryViosLabel = MessageUtils.loadMessage("RR_SECONDARY_VIOS_LABEL", null, "Secondary VIOS");
		tableHeadings.add(table.new ColumnHeading(secondaryViosLabel, null, ColumnType.TEXT, false, false, false));
		tableHeadings.add(table.new ColumnHeading("hidden", null, ColumnType.TEXT, false, false, false));
		String hostLabel = MessageUtils.loadMessage("RR_HOST_LABEL", null, "Host");
		tableHeadings.add(table.new ColumnHeading(hostLabel, null, ColumnType.TEXT, false, false, false));
		tableHeadings.add(table.new ColumnHeading("hidden", null, ColumnType.TEXT, false, false, false));
		String reassignRsdLabel = MessageUtils.loadMessage("RR_REASSIGN_RSD_LABEL", null, "Will Reassign RSD");
		tableHeadings.add(table.new ColumnHeading(reassignRsdLabel, null, ColumnType.TEXT, false, false, false));
		tableHeadings.add(table.new ColumnHeading("hidden", null, ColumnType.TEXT, false, false, false));
		table.setColumnHeadingList(tableHeadings);
	    //Start with no selected values
        ParameterList[] pArray = {};
        // Values start empty, so no row is selected unless the auto select branch later sets them.
        table.setValues(new ParameterList(pArray));
		table.setVisibility(Visible.ACTIVE);
		table.setDescription(tableDesc);
		table.setLabel("reservedstoragetable");
		List<ParameterList> rowList = new ArrayList<ParameterList>();
		RSDDeviceTableRow rsdRow;
		ParameterText primaryViosOID;
		ParameterText secondaryViosOID;
		ParameterList smallestDeviceRow = null;
		// Starting at Long.MAX_VALUE lets the first kept device with any smaller size become the
		// smallest.
		long smallestDeviceSize = Long.MAX_VALUE;
		for (Property row : devicesFound) {
			// Wrap the device property as a table row
			rsdRow = new RSDDeviceTableRow(row, rowList.size() + 1);
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Processing row containing device " + rsdRow.getRsdName());
			}
			// A device is kept only if it is at least the required size and its partition name is
			// empty. With deviceSize 100 and devices of 80, 100 and 150, the 80 is dropped and the
			// 100 is kept.
			if (rsdRow.getDeviceSize() >= deviceSize && rsdRow.getLparName().equals("")) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "*** RR *** " + rsdRow.getRsdName() + "'s device size of " + rsdRow.getDeviceSize() + " is greater than the minimum (" + deviceSize + "), continuing...");
				}
				ParameterText rowIndex = new ParameterText(357, "", "");
				// Equals the index given to RSDDeviceTableRow above, because rowList has not grown
				// since then.
				rowIndex.setValue(Integer.toString(rowList.size() + 1));
				rowIndex.setVisibility(Visible.HIDDEN);
		    	rowIndex.setSecure(true);
				ParameterText rsdName = new ParameterText(358, "rsdName", null, 0, 0);
				rsdName.setValue(rsdRow.getRsdName());
				rsdName.setVisibility(Visible.CONSTANT);
				ParameterLong rsdSize = new ParameterLong(359, "deviceSize", null, 0, 0);
				rsdSize.setValue(rsdRow.getDeviceSize());
				rsdSize.setVisibility(Visible.CONSTANT);
				ParameterText rsdPrimaryVios = new ParameterText(360, "primaryVios", null, 0, 0);
				rsdPrimaryVios.setValue(rsdRow.getPrimaryViosName());
				rsdPrimaryVios.setVisibility(Visible.CONSTANT);
				primaryViosOID = new ParameterText(370, "primaryViosOID", null, 0, 0);
				// The VIOS IDs are turned into text because their columns and parameters are TEXT.
				primaryViosOID.setValue(String.valueOf(rsdRow.getPrimaryViosID()));
				primaryViosOID.setVisibility(Visible.HIDDEN);
				ParameterText rsdSecondaryVios = new ParameterText(361, "secondaryVios", null, 0, 0);
				rsdSecondaryVios.setValue(rsdRow.getSecondaryViosName());
				rsdSecondaryVios.setVisibility(Visible.CONSTANT);
				secondaryViosOID = new ParameterText(371, "secondaryViosOID", null, 0, 0);
				secondaryViosOID.setValue(String.valueOf(rsdRow.getSecondaryViosID()));
				secondaryViosOID.setVisibility(Visible.HIDDEN);
				ParameterText rsdHost = new ParameterText(362, "rsdHost", null, 0, 0);
				rsdHost.setValue(rsdRow.getHostName());
				rsdHost.setVisibility(Visible.CONSTANT);
				ParameterText rsdPartition = new ParameterText(363, "rsdPartition", "");
				rsdPartition.setValue(rsdRow.getLparName());
				rsdPartition.setVisibility(Visible.HIDDEN);
				rsdPartition.setSecure(true);
				ParameterText rsdReassign = new ParameterText(372, "rsdReassign", null, 0, 0);
				// Devices on the target host, matched by name ignoring case, show "No" for
				// reassignment; devices on any other host show "Yes".
				if (MEUtils.getMEName(targetHost).equalsIgnoreCase(rsdRow.getHostName())) {
					rsdReassign.setValue(MessageUtils.loadMessage("NO_LABEL", null, "No"));
					rsdReassign.setVisibility(Visible.CONSTANT);
				} else {
					rsdReassign.setValue(MessageUtils.loadMessage("YES_LABEL", null, "Yes"));
					rsdReassign.setVisibility(Visible.CONSTANT);
				}
				ParameterText rsdUuid = new ParameterText(373, "rsdUuid", "");
				rsdUuid.setValue(rsdRow.getUuid());
				rsdUuid.setVisibility(Visible.HIDDEN);
				rsdUuid.setSecure(true);
				// Add the row to the table
				ParameterList newRow = new ParameterList(new Parameter[] {rowIndex, rsdName, rsdSize, rsdPrimaryVios, primaryViosOID, rsdSecondaryVios, secondaryViosOID, rsdHost, rsdPartition, rsdReassign, rsdUuid});
				rowList.add(newRow);
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Adding row containing device: " + rsdName.getValue());
				}
				// A strict less-than keeps the first of equal sizes. With kept sizes 120, 150 and
				// 120, the first 120 row stays the smallest.
				if ( rsdRow.getDeviceSize() < smallestDeviceSize) {
					smallestDeviceRow = newRow;
					smallestDeviceSize = rsdRow.getDeviceSize();
				}
			}
		}
		
		// Reached when devicesFound is empty or every device was filtered out. The null check also
		// covers a kept device whose size is not below Long.MAX_VALUE.
		if (rowList.isEmpty() || smallestDeviceRow == null) {
			String[] subs = {"No Remote Restart Compatible Devices Found."};
	    	if (logger.isLoggable(Level.WARNING)) { logger.logp(Level.WARNING,
	    			CLASSNAME, METHODNAME, subs[0]); }
	    	if (logger.isLoggable(Level.FINEST)) { logger.exiting(CLASSNAME,
	    			METHODNAME, subs[0]); }
	    	// The exit is logged before throwing, so on this path the closing FINER exit log at
	    	// the end is never reached.
	    	throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		}
		
	    // Set only after at least one candidate row exists.
	    table.setResourceInstanceType("RemoteRestartCandidate");
		if (autoSelect) {
			//auto select: offer and select only the smallest matching device
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "*** RR *** Auto select is enabled. Selecting single row in table.");
			}
			// Options and values are the same single row, so the only choice is already selected
			// and satisfies the min and max of one.
			table.setOptions(new ParameterList(new ParameterList[]{smallestDeviceRow}));
		    table.setValues(new ParameterList(new ParameterList[]{smallestDeviceRow}));
		} else {
		    if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "*** RR *** Setting table to parameter list containing " + rowList.size() + " rows.");
			}
		    // All kept rows are offered, but values stay empty from the start, so the user must
		    // pick one.
		    table.setOptions(new ParameterList(rowList.toArray(new ParameterList[0])));
		}
		
		// Logged only on the success path.
		if (logger.isLoggable(Level.FINER)) {logger.exiting(CLASSNAME, METHODNAME);}
	}

}
