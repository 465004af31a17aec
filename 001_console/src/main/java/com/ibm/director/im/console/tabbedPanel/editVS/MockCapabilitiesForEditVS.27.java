package com.ibm.director.im.console.tabbedPanel.editVS;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnHeading;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.sysmgmt.utils.Copyright;
import java.util.Vector;

/**
 * Contains mock capability parameters for basic virtual server operations.
 */

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class MockCapabilitiesForEditVS
{
	/**
	 * Host selector used by processNetworkParmsForCreateVS. processCreateNewDisk ignores it and
	 * uses its own argument.
	 */
	private static int hostType = 5;

	/**
	 * The hostType parameter hides the static field of the same name, so every hostType test in
	 * this method reads the argument, never the field.
	 */
	private void processCreateNewDisk(ParameterList knownParms, int hostType) {
        ParameterTable vscsiStoragePoolsParm = (ParameterTable) knownParms
                .getParameter(27);
        if (vscsiStoragePoolsParm != null) {
            // Min and max of 1 require exactly one pool row to be chosen from the table.
            vscsiStoragePoolsParm.setMin(1);
            vscsiStoragePoolsParm.setMax(1);
            Vector<ColumnHeading> headings = new Vector<ColumnHeading>();
            // The Pool id column is added only for hostType 0. The headings list then has 6
            // columns instead of 5.
            if (hostType == 0)
                headings.add(vscsiStoragePoolsParm.new ColumnHeading("Pool id",
                    "cli", ParameterTable.ColumnType.LONG));
            headings.add(vscsiStoragePoolsParm.new ColumnHeading("Pool Name",
                    "cli", ParameterTable.ColumnType.TEXT));
            headings.add(vscsiStoragePoolsParm.new ColumnHeading("Pool Location",
                    "cli", ParameterTable.ColumnType.TEXT));
            headings.add(vscsiStoragePoolsParm.new ColumnHeading("Size (GB)",
                    "cli", ParameterTable.ColumnType.LONG));
            headings.add(vscsiStoragePoolsParm.new ColumnHeading("Available (GB)",
                    "cli", ParameterTable.ColumnType.LONG));
            headings.add(vscsiStoragePoolsParm.new ColumnHeading("Pool Type",
                    "cli", ParameterTable.ColumnType.TEXT));
            vscsiStoragePoolsParm.setColumnHeadingList(headings);

            Parameter[] row1 = buildStoragePoolRow(1, "");
            Parameter[] row2 = buildStoragePoolRow(2, "");
            Parameter[] row3 = buildStoragePoolRow(3, "");
            
            boolean showRows = true;
            if (showRows)
            {
               ParameterList[] rows = 
               {
                  new ParameterList(row1),
                  new ParameterList(row2),
                  new ParameterList(row3)
               };
               vscsiStoragePoolsParm.setOptions(new ParameterList(rows));
               
               // An empty values list leaves no pool preselected, so the user must pick one of the
               // option rows.
               ParameterList[] selectedRows = new ParameterList[0];
               vscsiStoragePoolsParm.setValues(new ParameterList(selectedRows));
            }
            else
            {
               ParameterList[] rows = new ParameterList[0];
               vscsiStoragePoolsParm.setOptions(new ParameterList(rows));
               
               ParameterList[] selectedRows = new ParameterList[0];
               vscsiStoragePoolsParm.setValues(new ParameterList(selectedRows));
            }

            vscsiStoragePoolsParm.setVisibility(Visible.CONSTANT);
        }

        //npiv table
        ParameterTable npivStoragePoolsParm = (ParameterTable) knownParms
                .getParameter(340);
        if (npivStoragePoolsParm != null) {
            // Same single-row rule as the vSCSI table. The heading set is the same, with Pool id
            // only for hostType 0.
            npivStoragePoolsParm.setMin(1);
            npivStoragePoolsParm.setMax(1);
            Vector<ColumnHeading> headings = new Vector<ColumnHeading>();
            if (hostType == 0)
                headings.add(npivStoragePoolsParm.new ColumnHeading("Pool id",
                    "cli", ParameterTable.ColumnType.LONG));
            headings.add(npivStoragePoolsParm.new ColumnHeading("Pool Name",
                    "cli", ParameterTable.ColumnType.TEXT));
            headings.add(npivStoragePoolsParm.new ColumnHeading("Pool Location",
                    "cli", ParameterTable.ColumnType.TEXT));
            headings.add(npivStoragePoolsParm.new ColumnHeading("Size (GB)",
                    "cli", ParameterTable.ColumnType.LONG));
            headings.add(npivStoragePoolsParm.new ColumnHeading("Available (GB)",
                    "cli", ParameterTable.ColumnType.LONG));
            headings.add(npivStoragePoolsParm.new ColumnHeading("Pool Type",
                    "cli", ParameterTable.ColumnType.TEXT));
            npivStoragePoolsParm.setColumnHeadingList(headings);

            // Row numbers 4 and 5 continue after the 1 to 3 used by the vSCSI table.
            Parameter[] row1 = buildStoragePoolRow(4, "NPIV ");
            Parameter[] row2 = buildStoragePoolRow(5, "NPIV ");
            
            boolean showRows = true;
            if (showRows)
            {
               ParameterList[] rows =
               {
                  new ParameterList(row1),
                  new ParameterList(row2)
               };
               npivStoragePoolsParm.setOptions(new ParameterList(rows));
               
               ParameterList[] selectedRows = new ParameterList[0];
               npivStoragePoolsParm.setValues(new ParameterList(selectedRows));
            }
            else
            {
               ParameterList[] rows = new ParameterList[0];
               npivStoragePoolsParm.setOptions(new ParameterList(rows));
               
               ParameterList[] selectedRows = new ParameterList[0];
               npivStoragePoolsParm.setValues(new ParameterList(selectedRows));
            }

            npivStoragePoolsParm.setVisibility(Visible.CONSTANT);
        }
        
        
        ParameterText selectedStoragePool = (ParameterText) knownParms
                .getParameter(248);
        // Unlike the two tables above, these lookups have no null check, so knownParms must hold
        // ids 248, 25 and 26, each of the cast type, or this throws.
        selectedStoragePool.setVisibility(Visible.CONSTANT);
        selectedStoragePool.setValue("");
        
        ParameterText volumeLabel = (ParameterText) knownParms
                .getParameter(25);
        volumeLabel.setVisibility(Visible.ACTIVE);
        volumeLabel.setValue("");
        volumeLabel.setValidationRequired(true);
        
        ParameterLong diskSize = (ParameterLong) knownParms
                .getParameter(26);
        diskSize.setVisibility(Visible.ACTIVE);
        diskSize.setValue(0L);
        diskSize.setMin(0);
        diskSize.setMax(0);
        
        // These three lookups are only dereferenced inside the host branches below. They may be
        // absent, or null, when hostType is neither 2 nor 6.
        ParameterConstant diskNameLabel = (ParameterConstant) knownParms
        .getParameter(356);
        
        ParameterSelectionList fileFormat = (ParameterSelectionList) knownParms
            .getParameter(249);
        ParameterSelectionList virtualBusType = (ParameterSelectionList) knownParms
            .getParameter(281);
        ParameterSelectionList emulation = (ParameterSelectionList) knownParms
        .getParameter(290);
        
        // fileFormat gets an active but empty option list for hosts 6 and 2. The disk name label
        // is shown only for 2.
        if (hostType == 6 || hostType == 2) {
            fileFormat.setVisibility(Visible.ACTIVE);
            Selection[] selArray = new Selection[0];
            fileFormat.setOptions(selArray);
            
            if (hostType == 2) {
            	diskNameLabel.setVisibility(Visible.CONSTANT);
            }
        }
        
        if (hostType == 6) {
        	emulation.setVisibility(Visible.CONSTANT);
            // The single Hard Disk selection is both the only option and the current value, so it
            // is preselected.
            Selection[] selArray2 = new Selection[1];
            selArray2[0] = new Selection("Hard Disk", "Hard Disk");
            emulation.setOptions(selArray2);
            emulation.setValues(selArray2);
            
            virtualBusType.setVisibility(Visible.ACTIVE);
            // Assigning a new empty array to selArray2 does not touch the one-element array
            // already handed to emulation, so emulation keeps its single option and value.
            selArray2 = new Selection[0];
            virtualBusType.setOptions(selArray2);
            
        }

	}
	
	private void processNetworkParmsForCreateVS(ParameterList parmList, String existingVS, int action) {
        // This reads the static field, not a parameter, so with its initial value 5 it goes to
        // processZvmNetworkParms. A value matching no branch leaves parmList unchanged.
        if (hostType == 5) {
            processZvmNetworkParms(parmList, existingVS, action);
        }
		else if (hostType == 6) {
            processKvmNetworkParms(parmList, action);
        }
        else if (hostType == 0) {
            processPowerNetworkParms(parmList, action);
        }
        else if (hostType == 2) {
            processVMwareNetworkParm(parmList);
        }
        else if (hostType == 7) {
            processZEnterpriseNetworkParms(parmList, action);
        }
		else if (hostType == 8) {
			processHyperVNetworkParm(parmList);
		}
	}

	private void processKvmNetworkParmsForCreateVS(ParameterList parmList, int actionId) {
		ParameterTable networkParm = (ParameterTable) parmList
				.getParameter(30);
		if (networkParm != null) {

			// Up to 10 rows may be selected. No minimum is set here.
			networkParm.setMax(10);

			Vector<ColumnHeading> headings = new Vector<ColumnHeading>();
			headings.add(networkParm.new ColumnHeading("VLAN Name",
					"cli",
					ParameterTable.ColumnType.TEXT));
			headings.add(networkParm.new ColumnHeading("VLAN ID",
					"cli",
					ParameterTable.ColumnType.TEXT));
			headings.add(networkParm.new ColumnHeading("VLAN Type",
					"cli",
					ParameterTable.ColumnType.TEXT));
			headings.add(networkParm.new ColumnHeading("Template Name",
				"cli",
				ParameterTable.ColumnType.TEXT));
			headings.add(networkParm.new ColumnHeading("MAC Adress",
				"cli",
				ParameterTable.ColumnType.TEXT));
			networkParm.setColumnHeadingList(headings);

			// Each column uses one parameter id in every row: 34, 36, 193, 194 and 203. Rows
			// differ only by their position in the options list.
			ParameterText row1VLAN = new ParameterText(
					34, "VLANName", "VLAN Name", 0, 0);
			row1VLAN.setValue("Network1");
			row1VLAN.setVisibility(Visible.CONSTANT);
			row1VLAN.setResourceId("Network1");
			row1VLAN.setResourceInstanceName("Network1ResourceInstance");
			row1VLAN.setPropertyName("VLANName");

			ParameterText row1VLANID = new ParameterText(
					36, "VLANID", "VLAN ID", 0, 0);
			row1VLANID.setValue("01");
			row1VLANID.setVisibility(Visible.CONSTANT);
			row1VLANID.setResourceId("Network1");
			row1VLANID.setResourceInstanceName("Network1ResourceInstance");
			row1VLANID.setPropertyName("VLANID");
			
			ParameterText row1VLANType = new ParameterText(
					193, "VLANType", "VLAN Type", 0, 0);
			row1VLANType.setValue("Internal");
			row1VLANType.setVisibility(Visible.CONSTANT);
			row1VLANType.setResourceId("Network1");
			row1VLANType.setResourceInstanceName("Network1ResourceInstance");
			row1VLANType.setPropertyName("VLANType");
			
			ParameterText row1TemplateName = new ParameterText(
					194, "TemplateName", "Template Name", 0, 0);
			row1TemplateName.setValue("I/O Module Switch");
			row1TemplateName.setVisibility(Visible.CONSTANT);
			row1TemplateName.setResourceId("Network1");
			row1TemplateName.setResourceInstanceName("Network1ResourceInstance");
			row1TemplateName.setPropertyName("TemplateName");

			// The MAC cell is the only ACTIVE, validated cell in each row. All other cells are
			// CONSTANT display values.
			ParameterText row1MacAddress = new ParameterText(
				203, "macAddress", "mac address", 8, 8);
			row1MacAddress.setValue("");
			row1MacAddress.setVisibility(Visible.ACTIVE);
			row1MacAddress.setResourceId("Network1");
			row1MacAddress.setResourceInstanceName("Network1ResourceInstance");
			row1MacAddress.setPropertyName("MacAddress");
			row1MacAddress.setValidationRequired(true);

			ParameterText row2VLAN = new ParameterText(
					34, "VLANName", "VLAN Name", 0, 0);
			row2VLAN.setValue("Network2");
			row2VLAN.setVisibility(Visible.CONSTANT);
			row2VLAN.setResourceId("Network1");
			row2VLAN.setResourceInstanceName("Network1ResourceInstance");
			row2VLAN.setPropertyName("VLANName");

			ParameterText row2VLANID = new ParameterText(
					36, "VLANID", "VLAN ID", 0, 0);
			row2VLANID.setValue("02");
			row2VLANID.setVisibility(Visible.CONSTANT);
			row2VLANID.setResourceId("Network1");
			row2VLANID.setResourceInstanceName("Network1ResourceInstance");
			row2VLANID.setPropertyName("VLANID");

			ParameterText row2VLANType = new ParameterText(
					193, "VLANType", "VLAN Type", 0, 0);
			row2VLANType.setValue("Internal");
			row2VLANType.setVisibility(Visible.CONSTANT);
			row2VLANType.setResourceId("Network1");
			row2VLANType.setResourceInstanceName("Network1ResourceInstance");
			row2VLANType.setPropertyName("VLANType");

			ParameterText row2TemplateName = new ParameterText(
					194, "TemplateName", "Template Name", 0, 0);
			row2TemplateName.setValue("Phoenix VLAN Config");
			row2TemplateName.setVisibility(Visible.CONSTANT);
			row2TemplateName.setResourceId("Network1");
			row2TemplateName.setResourceInstanceName("Network1ResourceInstance");
			row2TemplateName.setPropertyName("TemplateName");

			ParameterText row2MacAddress = new ParameterText(
				203, "macAddress", "mac address", 8, 8);
			row2MacAddress.setValue("");
			row2MacAddress.setVisibility(Visible.ACTIVE);
			row2MacAddress.setResourceId("Network1");
			row2MacAddress.setResourceInstanceName("Network1ResourceInstance");
			row2MacAddress.setPropertyName("MacAddress");
			row2MacAddress.setValidationRequired(true);

			ParameterText row3VLAN = new ParameterText(
					34, "VLANName", "VLAN Name", 0, 0);
			row3VLAN.setValue("Network3");
			row3VLAN.setVisibility(Visible.CONSTANT);
			row3VLAN.setResourceId("Network1");
			row3VLAN.setResourceInstanceName("Network1ResourceInstance");
			row3VLAN.setPropertyName("VLANName");

			ParameterText row3VLANID = new ParameterText(
					36, "VLANID", "VLAN ID", 0, 0);
			row3VLANID.setValue("03");
			row3VLANID.setVisibility(Visible.CONSTANT);
			row3VLANID.setResourceId("Network1");
			row3VLANID.setResourceInstanceName("Network1ResourceInstance");
			row3VLANID.setPropertyName("VLANID");

			ParameterText row3VLANType = new ParameterText(
					193, "VLANType", "VLAN Type", 0, 0);
			row3VLANType.setValue("External VLAN");
			row3VLANType.setVisibility(Visible.CONSTANT);
			row3VLANType.setResourceId("Network1");
			row3VLANType.setResourceInstanceName("Network1ResourceInstance");
			row3VLANType.setPropertyName("VLANType");

			ParameterText row3TemplateName = new ParameterText(
					194, "TemplateName", "Template Name", 0, 0);
			row3TemplateName.setValue("Phoenix VLAN Config");
			row3TemplateName.setVisibility(Visible.CONSTANT);
			row3TemplateName.setResourceId("Network1");
			row3TemplateName.setResourceInstanceName("Network1ResourceInstance");
			row3TemplateName.setPropertyName("TemplateName");

			ParameterText row3MacAddress = new ParameterText(
				203, "macAddress", "mac address", 8, 8);
			row3MacAddress.setValue("");
			row3MacAddress.setVisibility(Visible.ACTIVE);
			row3MacAddress.setResourceId("Network1");
			row3MacAddress.setResourceInstanceName("Network1ResourceInstance");
			row3MacAddress.setPropertyName("MacAddress");
			row3MacAddress.setValidationRequired(true);

			// Cells go in the same order as the five headings above. A reordered row would put
			// values under the wrong column.
			Parameter[] row1 = { row1VLAN, row1VLANID, row1VLANType, row1TemplateName, row1MacAddress };
			Parameter[] row2 = { row2VLAN, row2VLANID, row2VLANType, row2TemplateName, row2MacAddress };
			Parameter[] row3 = { row3VLAN, row3VLANID, row3VLANType, row3TemplateName, row3MacAddress };
			ParameterList[] rows = { new ParameterList(row1),
					new ParameterList(row2), new ParameterList(row3) };
			networkParm.setOptions(new ParameterList(rows));
		}

		// Visibility is set in its own null check, after the options, so a missing table is
		// skipped here too.
		if (networkParm != null) {
			networkParm.setVisibility(Parameter.Visible.ACTIVE);
		}

		ParameterConstant addButtonParm = (ParameterConstant) parmList
				.getParameter(31);
		if (addButtonParm != null) {
			// Add, edit and remove are hidden as NOT_SUPPORTED, so the three fixed rows are the
			// only networks offered.
			addButtonParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
		}

		ParameterConstant editButtonParm = (ParameterConstant) parmList
				.getParameter(122);
		if (editButtonParm != null) {
			editButtonParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
		}

		ParameterConstant removeButtonParm = (ParameterConstant) parmList
				.getParameter(123);
		if (removeButtonParm != null) {
			removeButtonParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
		}

	}

	private void processNetworkParmsVMWARE(ParameterList parmList, int actionId) {
		ParameterTable virtualNetworkParm = (ParameterTable) parmList
				.getParameter(30);

		if (virtualNetworkParm != null) {

			// Min 0 and max 1 allow either no network or exactly one.
			virtualNetworkParm.setMin(0);
			virtualNetworkParm.setMax(1);

			Vector<ColumnHeading> headings = new Vector<ColumnHeading>();
			headings.add(virtualNetworkParm.new ColumnHeading(
					"Logical Network", "cli",
					ParameterTable.ColumnType.TEXT));
			headings.add(virtualNetworkParm.new ColumnHeading("VLAN ID",
					"cli",
					ParameterTable.ColumnType.TEXT));
			headings.add(virtualNetworkParm.new ColumnHeading("Deployment",
					"cli",
					ParameterTable.ColumnType.TEXT));
			headings.add(virtualNetworkParm.new ColumnHeading(
					"Virtual Servers", "cli",
					ParameterTable.ColumnType.TEXT));
			headings.add(virtualNetworkParm.new ColumnHeading("Description",
					"cli",
					ParameterTable.ColumnType.TEXT));

			virtualNetworkParm.setColumnHeadingList(headings);

			// Cells are placed by index in heading order: network, VLAN ID, deployment, virtual
			// servers, description.
			Parameter[] row1 = new Parameter[5];

			ParameterText row1VirtualNetwork = new ParameterText(1,
					"Logical Network", "Logical Network", 0, 0);
			row1VirtualNetwork.setValue("Discovered-Service Console");
			row1VirtualNetwork.setVisibility(Visible.CONSTANT);

			// VLAN ID is a ParameterLong here, even though its heading is declared as a TEXT
			// column. Row 1 holds 0 and row 2 holds 515.
			ParameterLong row1Bridged = new ParameterLong(2, "VLAN ID",
					"VLAN ID", 0, 0);
			row1Bridged.setValue(0);
			row1Bridged.setVisibility(Visible.CONSTANT);

			ParameterText row1Partitions = new ParameterText(3, "Deployment",
					"Deployment", 0, 0);
			row1Partitions.setValue("Existing on host");
			row1Partitions.setVisibility(Visible.CONSTANT);

			ParameterText row1VSs = new ParameterText(4, "Virtual Servers",
					"Virtual Servers", 0, 0);
			row1VSs.setValue("testVS1");
			row1VSs.setVisibility(Visible.CONSTANT);

			ParameterText row1description = new ParameterText(5, "description",
					"description", 0, 0);
			row1description.setValue("Service Console");
			row1description.setVisibility(Visible.CONSTANT);
			
			row1[0] = row1VirtualNetwork;
			row1[1] = row1Bridged;
			row1[2] = row1Partitions;
			row1[3] = row1VSs;
			row1[4] = row1description;
			Parameter[] row2 = new Parameter[5];

			ParameterText row2VirtualNetwork = new ParameterText(1,
					"LogicalNetwork", "LogicalNetwork", 0, 0);
			row2VirtualNetwork.setValue("Discovered-VM Network");
			row2VirtualNetwork.setVisibility(Visible.CONSTANT);

			ParameterLong row2Bridged = new ParameterLong(2, "VlanId",
					"VlanId", 0, 0);
			row2Bridged.setValue(515);
			row2Bridged.setVisibility(Visible.CONSTANT);

			ParameterText row2Partitions = new ParameterText(3, "Deployment",
					"Deployment", 0, 0);
			row2Partitions.setValue("Existing on host");
			row2Partitions.setVisibility(Visible.CONSTANT);

			ParameterText row2VSs = new ParameterText(4, "Virtual Servers",
					"Virtual Servers", 0, 0);
			row2VSs.setValue("");
			row2VSs.setVisibility(Visible.CONSTANT);
			
			ParameterText row2description = new ParameterText(5, "description",
					"description", 0, 0);
			row2description.setValue("VM Network");
			row2description.setVisibility(Visible.CONSTANT);
			
			row2[0] = row2VirtualNetwork;
			row2[1] = row2Bridged;
			row2[2] = row2Partitions;
			row2[3] = row2VSs;
			row2[4] = row2description;
			

			ParameterList[] rows = new ParameterList[2];
			rows[0] = new ParameterList(row1);
			rows[1] = new ParameterList(row2);

			virtualNetworkParm.setOptions(new ParameterList(rows));

			// Values start empty, so no network is preselected, which the minimum of 0 allows.
			ParameterList[] selectedRows = new ParameterList[0];
			virtualNetworkParm.setValues(new ParameterList(selectedRows));

			// The table is set CONSTANT after its options and values are filled in.
			virtualNetworkParm.setVisibility(Visible.CONSTANT);

		}
	}

}
