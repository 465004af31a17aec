package com.ibm.director.im.console.tabbedPanel.editVS;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnHeading;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnType;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import java.util.Vector;

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class MockCapabilitiesForEditVS {

	/**
	 * Drives the hidden rowEditable and rowRemovable flags of both preset rows. True sets them to
	 * false and false sets them to true, so with the field fixed at true no preset row can be
	 * edited or removed.
	 */
	private boolean isVSActive = true;
	private void processZvmNetworkParms(ParameterList capRoot) {
		//NetworkParms
		ParameterTable tnetworkParms = (ParameterTable)capRoot.getParameter(30);
		// If id 30 is absent, nothing is configured, including the add buttons and add fields
		// below.
		if (tnetworkParms != null) {
			tnetworkParms.setMin(0);
			tnetworkParms.setMax(10);
			tnetworkParms.setSaveAllRows(true);

			{
				// The heading order fixes the column order. Every row adds its cells in this same
				// sequence.
				Vector<ColumnHeading> columnHeadingList = new Vector<ColumnHeading>();
				columnHeadingList.add(tnetworkParms.new ColumnHeading(
									"Virtual Device Number",
									"cli",
									ColumnType.TEXT));

				columnHeadingList.add(tnetworkParms.new ColumnHeading(
						"Real Device Number",
						"cli",
						ColumnType.TEXT));

				columnHeadingList.add(tnetworkParms.new ColumnHeading(
						"Network Type",
						"cli",
						ColumnType.TEXT));

				columnHeadingList.add(tnetworkParms.new ColumnHeading(
						"Transport Layer",
						"cli",
						ColumnType.LONG));

				columnHeadingList.add(tnetworkParms.new ColumnHeading(
						"MAC ID",
						"cli",
						ColumnType.TEXT));

				columnHeadingList.add(tnetworkParms.new ColumnHeading(
						"LAN ID",
						"cli",
						ColumnType.TEXT));

				columnHeadingList.add(tnetworkParms.new ColumnHeading(
						"VLAN ID",
						"cli",
						ColumnType.TEXT));

				columnHeadingList.add(tnetworkParms.new ColumnHeading(
						"VLAN ID Existing",
						"cli",
						ColumnType.TEXT));

				tnetworkParms.setColumnHeadingList(columnHeadingList);

				Selection netTypeList[] = new Selection[4];
				Selection osaSelection = new Selection("OSA", "OSA");
				Selection hipersocketSelection = new Selection("HIPER", "Hipersocket");
				Selection vswitchSelection = new Selection("VSWITCH", "VSWITCH");
				Selection guestSelection = new Selection("GUEST", "Guest LAN");
				netTypeList[0] = osaSelection;
				netTypeList[1] = hipersocketSelection;
				netTypeList[2] = vswitchSelection;
				netTypeList[3] = guestSelection;
				SelectionList netTypeListSL = new SelectionList(netTypeList);


				Selection realAddrList[] = new Selection[3];
				Selection real1 = new Selection("1234", "1234");
				Selection real2 = new Selection("5678", "5678");
				Selection real3 = new Selection("90AB", "90AB");
				realAddrList[0] = real1;
				realAddrList[1] = real2;
				realAddrList[2] = real3;
				SelectionList realAddrListSL = new SelectionList(realAddrList);


				Selection portList[] = new Selection[4];
				Selection port1 = new Selection("1", "1");
				Selection port2 = new Selection("2", "2");
				Selection port3 = new Selection("3", "3");
				Selection port4 = new Selection("4", "4");
				portList[0] = port1;
				portList[1] = port2;
				portList[2] = port3;
				portList[3] = port4;
				SelectionList portListSL = new SelectionList(portList);

				Selection lanList[] = new Selection[2];
				Selection lan1 = new Selection("abcdefgh", "abcdefgh");
				Selection lan2 = new Selection("ijklmnop", "ijklmnop");
				lanList[0] = lan1;
				lanList[1] = lan2;
				SelectionList lanListSL = new SelectionList(lanList);

				Selection vlanIdList[] = new Selection[4];
				Selection noVlanSelection = new Selection("No VLAN", "No VLAN");
				Selection vlanId1 = new Selection("201", "201");
				Selection vlanId2 = new Selection("202", "202");
				Selection vlanId3 = new Selection("203T", "203");
				vlanIdList[0] = noVlanSelection;
				vlanIdList[1] = vlanId1;
				vlanIdList[2] = vlanId2;
				vlanIdList[3] = vlanId3;
				SelectionList vlanIdListSL = new SelectionList(vlanIdList);

			    
				//RowData runs across
				Parameter[] rowData1 = new Parameter[10];
				// Each row holds ten cells: the eight columns in heading order, then the hidden
				// rowEditable and rowRemovable flags. Adding a column means growing the heading
				// list and both row arrays at the same position.
				int col = 0;
				{
					//Column: Virtual device number
					ParameterText cpuAddr  = new ParameterText(124, "VirtualAddress", "Virtual address", 0, 0);
					// Row one is an OSA entry. Only its real device number is chosen; port layer,
					// MAC, LAN and VLAN cells are inactive.
					cpuAddr.setValue("4E01");
					cpuAddr.setVisibility(Visible.CONSTANT);

					cpuAddr.setResourceId("Network1");
					cpuAddr.setResourceInstanceName("Network1ResourceInstance");
					cpuAddr.setPropertyName("VirtualAddress");
					// These bounds match the add field for id 124 below; keep them in step.
					cpuAddr.setMin(4);
					cpuAddr.setMax(4);
					rowData1[col++] = cpuAddr;
				}
				{
					//Column: Real Device Number
					ParameterSelectionList realAddrSelList = new ParameterSelectionList(174, "RealAddress", "Real address", 1, 1);
					realAddrSelList.setOptions(realAddrListSL);
					Selection tempSl[] = new Selection[1];
					// The default is the same Selection instance that sits in the option list, so
					// the chosen value is one of the offered options. The other preset defaults
					// follow the same pattern.
					tempSl[0] = real1;
					realAddrSelList.setValues(new SelectionList(tempSl));
					realAddrSelList.setVisibility(Visible.CONSTANT);

					realAddrSelList.setResourceId("Network1");
					realAddrSelList.setResourceInstanceName("Network1ResourceInstance");
					realAddrSelList.setPropertyName("RealAddress");

					rowData1[col++] = realAddrSelList;
				}
				{
					ParameterSelectionList networkTypeSelList = new ParameterSelectionList(125, "NetworkType", "Network type", 1, 1);
					networkTypeSelList.setOptions(netTypeListSL);
					Selection tempSl[] = new Selection[1];
					tempSl[0] = osaSelection;
					networkTypeSelList.setValues(new SelectionList(tempSl));
					networkTypeSelList.setVisibility(Visible.CONSTANT);

					networkTypeSelList.setResourceId("Network1");
					networkTypeSelList.setResourceInstanceName("Network1ResourceInstance");
					networkTypeSelList.setPropertyName("NetworkType");
					networkTypeSelList.setValidationRequired(true);
					rowData1[col++] = networkTypeSelList;
				}
				{
					ParameterSelectionList portLayerSelList = new ParameterSelectionList(175, "PortLayer", "Port layer", 1, 1);
					portLayerSelList.setVisibility(Visible.INACTIVE);

					portLayerSelList.setResourceId("Network1");
					portLayerSelList.setResourceInstanceName("Network1ResourceInstance");
					portLayerSelList.setPropertyName("PortLayer");

					rowData1[col++] = portLayerSelList;
				}
				{
					ParameterText macText  = new ParameterText(176, "MACAddress", "MAC Address", 0, 0);
					// Row one's MAC cell is empty and inactive with validation off. Row two's
					// holds a value with validation on.
					macText.setValue("");
					macText.setValidationRequired(false);
					macText.setVisibility(Visible.INACTIVE);

					macText.setResourceId("Network1");
					macText.setResourceInstanceName("Network1ResourceInstance");
					macText.setPropertyName("MACAddress");
					rowData1[col++] = macText;
				}
				{
					ParameterSelectionList lanIdSelList = new ParameterSelectionList(177, "LANId", "LAN id", 0, 0);
					lanIdSelList.setVisibility(Visible.INACTIVE);

					lanIdSelList.setResourceId("Network1");
					lanIdSelList.setResourceInstanceName("Network1ResourceInstance");
					lanIdSelList.setPropertyName("LANId");
					rowData1[col++] = lanIdSelList;
				}
				{
					ParameterText vlanIDTxt = new ParameterText(226, "VLANId", "VLAN id", 0, 0);
					vlanIDTxt.setValue("");
					vlanIDTxt.setVisibility(Visible.INACTIVE);
					// VLAN bounds 1 to 4095 are repeated in row two and in the add field for id
					// 226. A change here should be made in all three.
					vlanIDTxt.setMin(1);
					vlanIDTxt.setMax(4095);
					vlanIDTxt.setValidationRequired(false);
					vlanIDTxt.setResourceId("Network1");
					vlanIDTxt.setResourceInstanceName("Network1ResourceInstance");
					vlanIDTxt.setPropertyName("VLANId");
					rowData1[col++] = vlanIDTxt;
				}
				{
					ParameterSelectionList vlanIDSelList = new ParameterSelectionList(227, "VLANIdExisting", "VLAN id Existing", 0, 0);
					vlanIDSelList.setVisibility(Visible.HIDDEN);

					vlanIDSelList.setResourceId("Network1");
					vlanIDSelList.setResourceInstanceName("Network1ResourceInstance");
					vlanIDSelList.setPropertyName("VLANIdExisting");
					rowData1[col++] = vlanIDSelList;
				}
				{
					//IsEditable
					ParameterBoolean roweditableParm = new ParameterBoolean(
						233,
						"rowEditable", "rowEditable");
					// The same isVSActive test is repeated for all four hidden flags across both
					// rows.
					if (isVSActive)
						roweditableParm.setValue(false);
					else
						roweditableParm.setValue(true);
					roweditableParm.setVisibility(Visible.HIDDEN);
					rowData1[col++] = roweditableParm;
				}
				{
					//IsRemovable
					ParameterBoolean roweditableParm = new ParameterBoolean(
						234,
						"rowRemovable", "rowRemovable");
					if (isVSActive)
						roweditableParm.setValue(false);
					else
						roweditableParm.setValue(true);
					roweditableParm.setVisibility(Visible.HIDDEN);
					rowData1[col++] = roweditableParm;
				}

				// Same ten-cell layout as rowData1. col is reset so this row starts again at index
				// 0.
				Parameter[] rowData2 = new Parameter[10];
				col = 0;
				{
					// Row two is a VSWITCH entry. The real address is inactive, while port 2, MAC
					// ABCDEF, LAN abcdefgh and VLAN 201 are set.
					ParameterText cpuAddr  = new ParameterText(124, "VirtualAddress", "Virtual address", 0, 0);
					cpuAddr.setValue("BF26");
					cpuAddr.setVisibility(Visible.CONSTANT);

					cpuAddr.setResourceId("Network2");
					cpuAddr.setResourceInstanceName("Network2ResourceInstance");
					cpuAddr.setPropertyName("VirtualAddress");
					cpuAddr.setMin(4);
					cpuAddr.setMax(4);
					rowData2[col++] = cpuAddr;
				}
				{
					//Column: Real Device Number
					ParameterSelectionList realAddrSelList = new ParameterSelectionList(174, "RealAddress", "Real address", 0, 0);
					realAddrSelList.setVisibility(Visible.INACTIVE);

					realAddrSelList.setResourceId("Network2");
					realAddrSelList.setResourceInstanceName("Network2ResourceInstance");
					realAddrSelList.setPropertyName("RealAddress");

					rowData2[col++] = realAddrSelList;
				}
				{
					ParameterSelectionList networkTypeSelList = new ParameterSelectionList(125, "NetworkType", "Network type", 1, 1);
					networkTypeSelList.setOptions(netTypeListSL);
					Selection tempSl[] = new Selection[1];
					tempSl[0] = vswitchSelection;
					networkTypeSelList.setValues(new SelectionList(tempSl));
					networkTypeSelList.setVisibility(Visible.CONSTANT);

					networkTypeSelList.setResourceId("Network2");
					networkTypeSelList.setResourceInstanceName("Network2ResourceInstance");
					networkTypeSelList.setPropertyName("NetworkType");
					networkTypeSelList.setValidationRequired(true);
					rowData2[col++] = networkTypeSelList;
				}
				{
					ParameterSelectionList portLayerSelList = new ParameterSelectionList(175, "PortLayer", "Port layer", 1, 1);
					portLayerSelList.setOptions(portListSL);
					Selection tempSl[] = new Selection[1];
					tempSl[0] = port2;
					portLayerSelList.setValues(new SelectionList(tempSl));
					portLayerSelList.setVisibility(Visible.CONSTANT);

					portLayerSelList.setResourceId("Network2");
					portLayerSelList.setResourceInstanceName("Network2ResourceInstance");
					portLayerSelList.setPropertyName("PortLayer");

					rowData2[col++] = portLayerSelList;
				}
				{
					ParameterText macText  = new ParameterText(176, "MACAddress", "MAC Address", 0, 0);
					macText.setValue("ABCDEF");
					macText.setVisibility(Visible.CONSTANT);
					macText.setMin(0);
					macText.setMax(6);
					macText.setValidationRequired(true);

					macText.setResourceId("Network2");
					macText.setResourceInstanceName("Network2ResourceInstance");
					macText.setPropertyName("MACAddress");
					rowData2[col++] = macText;
				}
				{
					ParameterSelectionList lanIdSelList = new ParameterSelectionList(177, "LANId", "LAN id", 1, 1);
					lanIdSelList.setOptions(lanListSL);
					Selection tempSl[] = new Selection[1];
					tempSl[0] = lan1;
					lanIdSelList.setValues(new SelectionList(tempSl));
					lanIdSelList.setVisibility(Visible.CONSTANT);

					lanIdSelList.setResourceId("Network2");
					lanIdSelList.setResourceInstanceName("Network2ResourceInstance");
					lanIdSelList.setPropertyName("LANId");
					rowData2[col++] = lanIdSelList;
				}
				{
					ParameterText vlanIDTxt = new ParameterText(226, "VLANId", "VLAN id", 0, 0);
					vlanIDTxt.setValue("201");
					vlanIDTxt.setVisibility(Visible.CONSTANT);
					vlanIDTxt.setMin(1);
					vlanIDTxt.setMax(4095);
					vlanIDTxt.setValidationRequired(false);
					vlanIDTxt.setResourceId("Network2");
					vlanIDTxt.setResourceInstanceName("Network2ResourceInstance");
					vlanIDTxt.setPropertyName("VLANId");
					rowData2[col++] = vlanIDTxt;
				}
				{
					ParameterSelectionList vlanIDSelList = new ParameterSelectionList(227, "VLANIdExisting", "VLAN id Existing", 0, 0);
					vlanIDSelList.setOptions(vlanIdListSL);
					// Options are attached, but the cell stays hidden. Row one's matching cell has
					// no options at all.
					vlanIDSelList.setVisibility(Visible.HIDDEN);

					vlanIDSelList.setResourceId("Network2");
					vlanIDSelList.setResourceInstanceName("Network2ResourceInstance");
					vlanIDSelList.setPropertyName("VLANIdExisting");
					rowData2[col++] = vlanIDSelList;
				}
				{
					ParameterBoolean roweditableParm = new ParameterBoolean(
						233,
						"rowEditable", "rowEditable");
					if (isVSActive)
						roweditableParm.setValue(false);
					else
						roweditableParm.setValue(true);
					roweditableParm.setVisibility(Visible.HIDDEN);
					rowData2[col++] = roweditableParm;
				}
				{
					ParameterBoolean roweditableParm = new ParameterBoolean(
						234,
						"rowRemovable", "rowRemovable");
					if (isVSActive)
						roweditableParm.setValue(false);
					else
						roweditableParm.setValue(true);
					roweditableParm.setVisibility(Visible.HIDDEN);
					rowData2[col++] = roweditableParm;
				}
				//Set the default rows of the table
				ParameterList[] rowDataList = new ParameterList[2];
				// The table's options carry the two preset rows, with row one first.
				rowDataList[0] = new ParameterList(rowData1);
				rowDataList[1] = new ParameterList(rowData2);
				tnetworkParms.setOptions(new ParameterList(rowDataList));
				tnetworkParms.setVisibility(Visible.ACTIVE);

				// Only Add starts usable; Edit and Remove start inactive. Each button may be
				// missing from capRoot, so each one is null-checked.
				ParameterConstant networkAddButton = (ParameterConstant)capRoot.getParameter(31);
				if ( networkAddButton != null) {
					networkAddButton.setVisibility(Visible.CONSTANT);
				}
				ParameterConstant networkEditButton = (ParameterConstant)capRoot.getParameter(122);
				if ( networkEditButton != null) {
					networkEditButton.setVisibility(Visible.INACTIVE);
				}
				ParameterConstant networkRemoveButton = (ParameterConstant)capRoot.getParameter(123);
				if ( networkRemoveButton != null) {
					networkRemoveButton.setVisibility(Visible.INACTIVE);
				}
				{
					// From here on, each lookup is cast and used without a null check. capRoot
					// must therefore hold ids 124 to 227 with exactly these types, or a
					// NullPointerException or ClassCastException follows. These are the add-form
					// fields. They share ids with the row cells above but are separate objects.
					ParameterSelectionList addNetworkTypeSelList = (ParameterSelectionList)capRoot.getParameter(125);
					// Offers the same four network types as the table rows, passed as the raw
					// array rather than the SelectionList wrapper.
					addNetworkTypeSelList.setOptions(netTypeList);
					addNetworkTypeSelList.setVisibility(Visible.CONSTANT);
				}
				{
					ParameterText addName = (ParameterText)capRoot.getParameter(124);
					// Apart from the constant network type selector, the virtual address is the
					// only add field left active, and it starts empty.
					addName.setVisibility(Visible.ACTIVE);
					addName.setValue("");
					addName.setMin(4);
					addName.setMax(4);
					addName.setValidationRequired(true);
				}
				{
					ParameterSelectionList addselRealAddr = (ParameterSelectionList)capRoot.getParameter(174);
					addselRealAddr.setVisibility(Visible.INACTIVE);
				}
				{
					ParameterSelectionList addselPort = (ParameterSelectionList)capRoot.getParameter(175);
					addselPort.setVisibility(Visible.INACTIVE);
				}
				{
					ParameterText addMACText = (ParameterText)capRoot.getParameter(176);
					addMACText.setVisibility(Visible.INACTIVE);
					addMACText.setValue("");
					// Validation stays required even though this field starts inactive and empty.
					addMACText.setValidationRequired(true);
				}
				{
					ParameterSelectionList addselLan = (ParameterSelectionList)capRoot.getParameter(177);
					addselLan.setVisibility(Visible.INACTIVE);
				}
				{
					ParameterText addVLANID = (ParameterText)capRoot.getParameter(226);
					addVLANID.setMin(1);
					addVLANID.setMax(4095);
					addVLANID.setValue("");
					addVLANID.setVisibility(Visible.INACTIVE);
				}
				{
					ParameterSelectionList addExistingselVLANID = (ParameterSelectionList)capRoot.getParameter(227);
					addExistingselVLANID.setVisibility(Visible.INACTIVE);
				}
			}
		}
	}

}
