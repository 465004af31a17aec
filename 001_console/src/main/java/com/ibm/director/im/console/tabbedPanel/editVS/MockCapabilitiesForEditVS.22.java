package com.ibm.director.im.console.tabbedPanel.editVS;
import com.ibm.director.im.console.tasks.PurchaseFullLicenseTask;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import java.util.Vector;

/**
 * Builds mock parameter lists for the edit virtual server panel.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class MockCapabilitiesForEditVS {

	private static int hostType = 5;

	/**
	 * Fills the physical slots table with three fixed slot rows. It acts only when hostType is 0;
	 * for any other value parmList is left unchanged.
	 */
	private void processPhysicalSlotsParm(ParameterList parmList) {

		if (hostType == 0) {

			// The cast throws ClassCastException if parameter 40 exists but is not a
			// ParameterTable. A missing parameter (null) just skips the setup.
			ParameterTable slotsParm = (ParameterTable) parmList.getParameter(40);
			if (slotsParm != null) {

				slotsParm.setVisibility(Parameter.Visible.ACTIVE);
				long minValue = 1;
				long maxValue = 20;
				// The table bounds are set to 1 and 20 before the headings and rows are added.
				slotsParm.setMin(minValue);
				slotsParm.setMax(maxValue);
				// There are three visible headings, but each row has four cells. Cell 0 is the
				// hidden PhysicalSlotHidden entry with no heading, so the visible columns start at
				// cell 1.
				Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
				headings.add(slotsParm.new ColumnHeading("Physical Slots", "Physical_Slots", ParameterTable.ColumnType.TEXT));
				headings.add(slotsParm.new ColumnHeading("Bus ID", "Bus_ID", ParameterTable.ColumnType.LONG));
				headings.add(slotsParm.new ColumnHeading("Description", "description", ParameterTable.ColumnType.TEXT));

				slotsParm.setColumnHeadingList(headings);

				Parameter[] row1 = new Parameter[4];
				ParameterText row1Hidden = new ParameterText(0, "PhysicalSlotHidden", "Physical slot hidden", 0, 0);
				row1Hidden.setValue("hidden");
				row1Hidden.setVisibility(Parameter.Visible.HIDDEN);
				ParameterText row1PhysSlots = new ParameterText(1, "PhysicalSlots", "Physical slots", 0, 0);
				row1PhysSlots.setValue("U5095.001.103627C-CB1-C05");
				row1PhysSlots.setVisibility(Parameter.Visible.CONSTANT);
				ParameterLong row1Bus = new ParameterLong(2, "BusID", "Bus id", 0, 0);
				row1Bus.setValue((long)10);
				row1Bus.setVisibility(Parameter.Visible.CONSTANT);
				ParameterText row1Desc = new ParameterText(3, "Description", "description", 0, 0);
				row1Desc.setValue("Empty Slot");
				row1Desc.setVisibility(Parameter.Visible.CONSTANT);
				row1[0] = row1Hidden;
				row1[1] = row1PhysSlots;
				row1[2] = row1Bus;
				row1[3] = row1Desc;

				Parameter[] row2 = new Parameter[4];
				ParameterText row2Hidden = new ParameterText(0, "PhysicalSlotHidden", "Physical slot hidden", 0, 0);
				row2Hidden.setValue("hidden");
				row2Hidden.setVisibility(Parameter.Visible.HIDDEN);
				ParameterText row2PhysSlots = new ParameterText(1, "PhysicalSlots", "Physical slots", 0, 0);
				row2PhysSlots.setValue("U5095.001.103627C-CB1-C06");
				row2PhysSlots.setVisibility(Parameter.Visible.CONSTANT);
				ParameterLong row2Bus = new ParameterLong(2, "BusID", "Bus id", 0, 0);
				row2Bus.setValue((long)10);
				row2Bus.setVisibility(Parameter.Visible.CONSTANT);
				ParameterText row2Desc = new ParameterText(3, "Description", "description", 0, 0);
				row2Desc.setValue("Empty Slot");
				row2Desc.setVisibility(Parameter.Visible.CONSTANT);

				row2[0] = row2Hidden;
				row2[1] = row2PhysSlots;
				row2[2] = row2Bus;
				row2[3] = row2Desc;

				Parameter[] row3 = new Parameter[4];
				ParameterText row3Hidden = new ParameterText(0, "PhysicalSlotHidden", "Physical slot hidden", 0, 0);
				row3Hidden.setValue("hidden");
				row3Hidden.setVisibility(Parameter.Visible.HIDDEN);
				ParameterText row3PhysSlots = new ParameterText(1, "PhysicalSlots", "Physical slots", 0, 0);
				row3PhysSlots.setValue("U5095.001.103627C-CB1-C07");
				row3PhysSlots.setVisibility(Parameter.Visible.CONSTANT);
				ParameterLong row3Bus = new ParameterLong(1, "BusID", "Bus id", 0, 0);
				row3Bus.setValue((long)10);
				row3Bus.setVisibility(Parameter.Visible.CONSTANT);
				ParameterText row3Desc = new ParameterText(2, "Description", "description", 0, 0);
				row3Desc.setValue("Empty Slot");
				row3Desc.setVisibility(Parameter.Visible.CONSTANT);
				row3[0] = row3Hidden;
				row3[1] = row3PhysSlots;
				row3[2] = row3Bus;
				row3[3] = row3Desc;

				// Options hold all three slots, C05, C06 and C07, in that order.
				ParameterList[] parmListArray = new ParameterList[3];
				ParameterList parmList1 = new ParameterList(row1);
				ParameterList parmList2 = new ParameterList(row2);
				ParameterList parmList3 = new ParameterList(row3);
				parmListArray[0] = parmList1;
				parmListArray[1] = parmList2;
				parmListArray[2] = parmList3;

				// The current values reuse the row2 and row3 arrays, so the preselected entries
				// are the C06 and C07 option rows. C05 is the only option left unselected.
				ParameterList[] val = new ParameterList[2];
				ParameterList val1 = new ParameterList(row2);
				ParameterList val2 = new ParameterList(row3);
				val[0] = val1;
				val[1] = val2;
				slotsParm.setOptions(new ParameterList(parmListArray));
				slotsParm.setValues(new ParameterList(val));
			}

		}
	}

	private void processExtendedParm(ParameterList parmList) {
		// Parameter 53 is shown as active and labelled with the purchase-full-license task id. If
		// it is absent, nothing changes.
		ParameterConstant externalLink = (ParameterConstant) parmList.getParameter(53);
		if (externalLink != null) {
			externalLink.setVisibility(Parameter.Visible.ACTIVE);
			externalLink.setLabel(PurchaseFullLicenseTask.TASK_ID);
		}
	}

	/**
	 * Offers a fixed choice of five network labels on parameter 33 and shows it as constant.
	 */
	private void processHyperVNetworkParm(ParameterList parmList) {
		ParameterSelectionList networkLabelParm = (ParameterSelectionList) parmList.getParameter(33);
		if (networkLabelParm != null) {
			networkLabelParm.setVisibility(Parameter.Visible.CONSTANT);
			Selection[] selArray = new Selection[5];
			for (int i = 0; i < selArray.length; i++) {
				// With i from 0 to 4 this yields the pairs NETWORK_LABEL_0/NetworkLabel0 through
				// NETWORK_LABEL_4/NetworkLabel4.
				selArray[i] = new Selection("NETWORK_LABEL_" + i, "NetworkLabel" + i);
			}
			SelectionList options = new SelectionList(selArray);
			networkLabelParm.setOptions(options);
			networkLabelParm.setResourceId("NetworkLabel");
			networkLabelParm.setResourceInstanceName("NetworklabelInstance");
			networkLabelParm.setPropertyName("NetworkLabelProperty");
		}
	}

	/**
	 * Fills parameter 30 with two discovered networks and preselects the first one. Like the other
	 * helpers, it is a no-op when the parameter is absent.
	 */
	private void processVMwareNetworkParm(ParameterList parmList) {
		ParameterTable virtualNetworkParm = (ParameterTable) parmList.getParameter(30);
		if (virtualNetworkParm != null) {
			// The table bounds are set to 0 and 1, with exactly one row preselected below.
			virtualNetworkParm.setMin(0);
			virtualNetworkParm.setMax(1);
			Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
			headings.add(virtualNetworkParm.new ColumnHeading("Logical Network", "cli", ParameterTable.ColumnType.TEXT));
			headings.add(virtualNetworkParm.new ColumnHeading("VLAN ID", "cli", ParameterTable.ColumnType.TEXT));
			headings.add(virtualNetworkParm.new ColumnHeading("Deployment", "cli", ParameterTable.ColumnType.TEXT));
			headings.add(virtualNetworkParm.new ColumnHeading("Virtual Servers", "cli", ParameterTable.ColumnType.TEXT));
			headings.add(virtualNetworkParm.new ColumnHeading("Description", "cli", ParameterTable.ColumnType.TEXT));
			virtualNetworkParm.setColumnHeadingList(headings);

			Parameter[] row1 = new Parameter[5];

			ParameterText row1VirtualNetwork = new ParameterText(1, "Logical Network", "Logical Network", 0, 0);
			row1VirtualNetwork.setValue("Discovered-Service Console");
			row1VirtualNetwork.setVisibility(Parameter.Visible.CONSTANT);
			ParameterLong row1Bridged = new ParameterLong(2, "VLAN ID", "VLAN ID", 0, 0);
			row1Bridged.setValue((long) 0);
			row1Bridged.setVisibility(Parameter.Visible.CONSTANT);
			ParameterText row1Partitions = new ParameterText(3, "Deployment", "Deployment", 0, 0);
			row1Partitions.setValue("Existing on host");
			row1Partitions.setVisibility(Parameter.Visible.CONSTANT);
			ParameterText row1VSs = new ParameterText(4, "Virtual Servers", "Virtual Servers", 0, 0);
			row1VSs.setValue("testVS1");
			row1VSs.setVisibility(Parameter.Visible.CONSTANT);
			ParameterText row1description = new ParameterText(5, "description", "description", 0, 0);
			row1description.setValue("Service Console");
			row1description.setVisibility(Parameter.Visible.CONSTANT);

			row1[0] = row1VirtualNetwork;
			row1[1] = row1Bridged;
			row1[2] = row1Partitions;
			row1[3] = row1VSs;
			row1[4] = row1description;

			Parameter[] row2 = new Parameter[5];
			ParameterText row2VirtualNetwork = new ParameterText(1, "LogicalNetwork", "LogicalNetwork", 0, 0);
			row2VirtualNetwork.setValue("Discovered-VM Network");
			row2VirtualNetwork.setVisibility(Parameter.Visible.CONSTANT);
			ParameterLong row2Bridged = new ParameterLong(2, "VlanId", "VlanId", 0, 0);
			row2Bridged.setValue((long)515);
			row2Bridged.setVisibility(Parameter.Visible.CONSTANT);
			ParameterText row2Partitions = new ParameterText(3, "Deployment", "Deployment", 0, 0);
			row2Partitions.setValue("Existing on host");
			row2Partitions.setVisibility(Parameter.Visible.CONSTANT);
			ParameterText row2VSs = new ParameterText(4, "Virtual Servers", "Virtual Servers", 0, 0);
			row2VSs.setValue("");
			row2VSs.setVisibility(Parameter.Visible.CONSTANT);
			ParameterText row2description = new ParameterText(5, "description", "description", 0, 0);
			row2description.setValue("VM Network");
			row2description.setVisibility(Parameter.Visible.CONSTANT);

			row2[0] = row2VirtualNetwork;
			row2[1] = row2Bridged;
			row2[2] = row2Partitions;
			row2[3] = row2VSs;
			row2[4] = row2description;
			
			ParameterList[] rows = new ParameterList[2];
			rows[0] = new ParameterList(row1);
			rows[1] = new ParameterList(row2);

			virtualNetworkParm.setOptions(new ParameterList(rows));
			// The selected value is built from the same row1 array as the first option, so it
			// matches the Service Console row.
			ParameterList[] selectedRow = new ParameterList[1];
			selectedRow[0] = new ParameterList(row1);
			virtualNetworkParm.setValues(new ParameterList(selectedRow));
			virtualNetworkParm.setVisibility(Parameter.Visible.CONSTANT);
		}
	}


	/**
	 * Dispatches on the action code. Action 3 sets only name and source, action 4 branches on
	 * hostType, and action 19 is a deploy variant. Any other action leaves knownParms unchanged.
	 */
	private void processCreateVsActions(ParameterList knownParms, int action)
			throws Exception {

		if (action == 3) {
			processNameAndSourceParmsForCreateVS(knownParms, action);
		} else if (action == 4) {
			// hostType values with no branch here (for example 3 or 4) make action 4 a no-op.
			if (hostType == 5) {
				// Only this branch looks up an existing virtual server and passes it to the
				// per-area helpers.
				String existingVS = getExistingVirtualServer(knownParms);
				processMemoryParmsForCreateVS(knownParms, existingVS, action);
				processProcessorParms(knownParms, existingVS, action);
				// The three advanced-processor flags are all false here.
				processZvmAdvancedProcessorParms(knownParms, false,false,false);
				processDiskParmsForCreateVS(knownParms, existingVS, action);
				processNetworkParmsForCreateVS(knownParms, existingVS, action);
				processServerSettingsParmsForCreateVS(knownParms, existingVS);
				processSummaryParmsForDeploy(knownParms);
			} else if (hostType == 6 || hostType == 7) {
				// These hosts pass an empty string where host type 5 passes the existing server
				// name.
				processMemoryParmsForCreateVS(knownParms, "", action);
				processProcessorParms(knownParms, "", action);
				// The release check picks the disk and boot helpers: primary disk, devices and
				// boot device in one case, or disks plus boot order in the other. Networks are
				// processed in both cases.
				if (!isVMCTrunkRelease()) {
					processPrimaryDiskParmsForCreateVS(knownParms, "", action);
					processDevicesForCreateVS(knownParms, action);
					processKvmBootDeviceForCreateVS(knownParms);
				} else {
					processDiskParmsForCreateVS(knownParms, "", action);
					processKvmBootOrderParms(knownParms, action);
				}
				processNetworkParmsForCreateVS(knownParms, "", action);
			} else if (hostType == 2) {
				// Host types 2 and 8 run the same four helpers.
				processMemoryParms(knownParms);
				processProcessorParms(knownParms);
				processDiskParmsForCreateVS(knownParms, "", action);
				processNetworkParmsForCreateVS(knownParms, "", action);				
			} else if (hostType == 8) {
				processMemoryParms(knownParms);
				processProcessorParms(knownParms);
				processDiskParmsForCreateVS(knownParms, "", action);
				processNetworkParmsForCreateVS(knownParms, "", action);

			} else if (hostType == 0 || hostType == 1) {
				// operatingSystem stays null when parameter 17 or its values are absent, and that
				// null is passed to every helper below.
				String operatingSystem = null;
				ParameterSelectionList operatingSystemParm = (ParameterSelectionList) knownParms.getParameter(17);
				if (operatingSystemParm != null) {
					SelectionList values = operatingSystemParm.getValues();
					if (values != null) {
						Selection[] val = values.getSelections();
						// When values exist, at least one selection is expected, and only the
						// first one's id is used.
						operatingSystem = val[0].getId();
					}
				}
				processMemoryParmsForCreateVS(knownParms, operatingSystem, action);
				processProcessorParmsForCreateVS(knownParms, operatingSystem, hostType, action);
				processDiskParmsForCreateVS(knownParms, operatingSystem, action);
				processNetworkParmsForCreateVS(knownParms, operatingSystem, action);
				processDevicesForCreateVS(knownParms, action);
				processPhysicalSlotsParmsForCreateVS(knownParms, operatingSystem);
				processIBMiSettingsParm(knownParms, action, operatingSystem);
			}
		} else if (action == 19) {
			// Handled like a deploy (action 4), except for the disk parameters
			processNameAndSourceParmsForCreateVS(knownParms, 4);
			// Each helper gets action 4 except the disk helper, which receives 19.
			processMemoryParmsForCreateVS(knownParms, "", 4);
			processProcessorParms(knownParms, "", 4);
			processDiskParmsForCreateVS(knownParms, "", action);
			processNetworkParmsForCreateVS(knownParms, "", 4);
			processMigrateNetworkDetails(knownParms, "", 4);
		}

	}
}
