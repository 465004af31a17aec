package com.ibm.director.im.console.tabbedPanel.editVS;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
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
 * Fills capability parameters with fixed sample rows. Every cell value below is a literal; only
 * the parameter list and the action id come from the caller.
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class MockCapabilitiesForEditVS {

	// Fills in the network tables, the table buttons and the type parameter of a
	// capability list for the edit virtual server panel, according to the action id.
	private void processKvmNetworkParms(ParameterList parmList, int actionId)
	{
        // Shared by both branches. Each branch reassigns it from parameter 30 before use.
        ParameterTable networkParm;

		// Actions 4 and 1 are handled by separate ifs. One int cannot equal both, so at most one
		// of them runs.
		if ( actionId == 4 ) {
            // Get the table parameter from the ParameterList
            networkParm = (ParameterTable)parmList.getParameter( 30 );

            // Parameter 30 may be missing from the list, and then this branch changes nothing.
            // When it is present, the cast requires it to be a ParameterTable.
            if (networkParm != null) {
               // Set the parameter to be validated
               networkParm.setValidationRequired( true );

               // Set the max number of rows that can be created.
               networkParm.setMax( 10L );

               // Create the individual column headings for the table.
               Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
               // First Column
               headings.add( networkParm.new ColumnHeading( "Logical Network", "cli", ParameterTable.ColumnType.TEXT ) );
               // Second Column
               headings.add( networkParm.new ColumnHeading( "MAC Address", "cli", ParameterTable.ColumnType.TEXT ) );
               // Third Column
               headings.add( networkParm.new ColumnHeading( "VLAN ID", "cli", ParameterTable.ColumnType.LONG ) );
               // Fourth Column
               headings.add( networkParm.new ColumnHeading( "Deployment State", "cli", ParameterTable.ColumnType.TEXT ) );
               // Fifth Column
               headings.add( networkParm.new ColumnHeading( "Virtual Server", "cli", ParameterTable.ColumnType.TEXT ) );
               // Six Column
               headings.add( networkParm.new ColumnHeading( "Description", "cli", ParameterTable.ColumnType.TEXT ) );

               // Set the headings on the table parameter.
               networkParm.setColumnHeadingList( headings );

               //First Parameter on the first row of the table.
               ParameterText row1LogicalNet = new ParameterText( 34, "VLANName", "VLAN Name", 0L, 0L );
               row1LogicalNet.setValue( "Discovered-breth0" );
               row1LogicalNet.setVisibility( Parameter.Visible.CONSTANT );
               row1LogicalNet.setResourceId( "Network1" );
	       row1LogicalNet.setResourceInstanceName( "Network1ResourceInstance" );
               row1LogicalNet.setPropertyName( "LogicalNetwork" );

               //Second Parameter on the first row of the table.
               ParameterText row1MacAddress = new ParameterText (203 , "macAddress", "mac address", 0L , 15L);
               row1MacAddress.setValue( "00:1a:4a:b7:aa:de" );
               row1MacAddress.setVisibility( Parameter.Visible.CONSTANT );
               row1MacAddress.setResourceId( "Network1" );
	       row1MacAddress.setResourceInstanceName( "Network1ResourceInstance" );
               row1MacAddress.setPropertyName( "MacAddress" );
               // In every table built here, the MAC cells are the only cells flagged for
               // validation.
               row1MacAddress.setValidationRequired( true );


               // The third cell of each row must be a ParameterLong to match the LONG heading of
               // the VLAN ID column.
               ParameterLong row1VLANID = new ParameterLong(36, "VLANID", "VLAN ID", 0L, 0L);
               row1VLANID.setValue( 0L );
               row1VLANID.setVisibility( Parameter.Visible.CONSTANT );
               row1VLANID.setResourceId( "Network1" );
	       row1VLANID.setResourceInstanceName( "Network1ResourceInstance" );
	       row1VLANID.setPropertyName( "VLANID" );

               ParameterText row1DeployState = new ParameterText( 193, "DeployState", "Deployment State", 0L,0L );
               row1DeployState.setValue( "Existing on host"  );
               row1DeployState.setVisibility( Parameter.Visible.CONSTANT );
               row1DeployState.setResourceId( "Network1" );
	       row1DeployState.setResourceInstanceName( "Network1ResourceInstance" );
               row1DeployState.setPropertyName( "DeploymentState" );

               ParameterText row1VirtualServer = new ParameterText( 5, "VirtualServer", "Virtual Server", 0L, 0L );
               row1VirtualServer.setValue( "demo-vs testserver01" );
               row1VirtualServer.setVisibility( Parameter.Visible.CONSTANT );
               row1VirtualServer.setResourceId( "Network1" );
	       row1VirtualServer.setResourceInstanceName( "Network1ResourceInstance" );
               row1VirtualServer.setPropertyName( "VirtualServer" );

               ParameterText row1Desc = new ParameterText( 6, "Description", "Description", 0L, 0L );
               row1Desc.setValue( "breth0" );
               row1Desc.setVisibility( Parameter.Visible.CONSTANT );
               row1Desc.setResourceId( "Network1" );
	       row1Desc.setResourceInstanceName( "Network1ResourceInstance" );
               row1Desc.setPropertyName( "Description" );

               // First Parameter on the Second row of the table.
               ParameterText row2LogicalNet = new ParameterText (34 , "VLANName", "VLAN Name", 0L,0L);
               row2LogicalNet.setValue( "Discovered-virbr0" );
               row2LogicalNet.setVisibility( Parameter.Visible.CONSTANT );
               row2LogicalNet.setResourceId( "Network2" );
	       row2LogicalNet.setResourceInstanceName( "Network1ResourceInstance" );
               row2LogicalNet.setPropertyName( "LogicalNetwork" );

               // Second Parameter on the Second row of the table.
               ParameterText row2MacAddress = new ParameterText(203, "macAddress", "mac address", 0L, 15L);
               row2MacAddress.setValue( "Auto set" );
               row2MacAddress.setVisibility( Parameter.Visible.CONSTANT );
               row2MacAddress.setResourceId( "Network2" );
	       row2MacAddress.setResourceInstanceName( "Network1ResourceInstance" );
               row2MacAddress.setPropertyName( "MacAddress" );
               row2MacAddress.setValidationRequired( true );

               ParameterLong row2VLANID = new ParameterLong(36, "VLANID", "VLAN ID", 0L, 0L);
               row2VLANID.setValue( 1L );
               row2VLANID.setVisibility( Parameter.Visible.CONSTANT );
               row2VLANID.setResourceId( "Network2" );
	       row2VLANID.setResourceInstanceName( "Network1ResourceInstance" );
               row2VLANID.setPropertyName( "VLANID" );

               ParameterText row2DeployState = new ParameterText(193, "DeployState", "Deployment State", 0L, 0L );
               row2DeployState.setValue( "Existing on host" );
               row2DeployState.setVisibility( Parameter.Visible.CONSTANT );
               row2DeployState.setResourceId( "Network2" );
	       row2DeployState.setResourceInstanceName( "Network1ResourceInstance" );
               row2DeployState.setPropertyName( "DeploymentState" );

               ParameterText row2VirtualServer = new ParameterText(5, "VirtualServer", "Virtual Server", 0L, 0L );
               row2VirtualServer.setValue( "" );
               row2VirtualServer.setVisibility( Parameter.Visible.CONSTANT );
               row2VirtualServer.setResourceId( "Network2" );
	       row2VirtualServer.setResourceInstanceName( "Network1ResourceInstance" );
               row2VirtualServer.setPropertyName( "VirtualServer" );

               ParameterText row2Desc = new ParameterText( 6, "Description", "Description", 0L, 0L );
               row2Desc.setValue( "virbr0" );
               row2Desc.setVisibility( Parameter.Visible.CONSTANT );
               row2Desc.setResourceId( "Network2" );
	       row2Desc.setResourceInstanceName( "Network1ResourceInstance" );
               row2Desc.setPropertyName( "Description" );


               // Build the parameters for each row of the table.
 
               // First row
               Parameter [] row1 = {row1LogicalNet,row1MacAddress,row1VLANID,row1DeployState,row1VirtualServer,row1Desc};
               // Second row
               Parameter [] row2 = {row2LogicalNet,row2MacAddress,row2VLANID,row2DeployState,row2VirtualServer,row2Desc};


               // Create parameter List for each row
               ParameterList [] rows = {new ParameterList(row1),new ParameterList(row2)};

              // Set parameter List for the Table.
               networkParm.setOptions( new ParameterList(rows) );
               // Options and values are two lists built over the same rows array, so both start
               // with the same six parameter objects per row. Each row's cells must stay in
               // heading order (logical network, MAC, VLAN ID, deployment state, virtual server,
               // description). Adding a column means adding a heading and a cell to every row.
               networkParm.setValues( new ParameterList(rows) );

			networkParm.setVisibility( Parameter.Visible.ACTIVE );
            }
		}
		
		if ( actionId == 1 ) {
		    // Get the table parameter from the ParameterList
            networkParm = (ParameterTable)parmList.getParameter( 30 );

            // Same guard as for action 4. When table 30 is missing, the ethernet table, the
            // buttons and the type parameter below are still processed.
            if (networkParm != null) {

                Selection yes = new Selection("YES", "yes");
                Selection no = new Selection("NO", "no");
                // Create the list that holds the Selections.
                SelectionList options =  new SelectionList( new Selection[] {yes, no} );

		// Values holds the same yes object that is in options, so the only initial selection is
		// one of the offered choices. No is offered but starts unselected.
		SelectionList values = new SelectionList( new Selection[] {yes} );
	
                // set it to be validated
				networkParm.setValidationRequired( true );

                // Set the max number of rows that can be created.
				networkParm.setMax( 10L );

		// Create the individual column headings for the table.
                Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();

                // First Column
                headings.add( networkParm.new ColumnHeading( "Logical Network", "cli", ParameterTable.ColumnType.TEXT ) );
                // Second Column
                headings.add( networkParm.new ColumnHeading( "MAC Address", "cli", ParameterTable.ColumnType.TEXT ) );
                // Third Column
                headings.add( networkParm.new ColumnHeading( "Paravirt", "cli", ParameterTable.ColumnType.BOOLEAN ) );
                // Fourth Column
                headings.add( networkParm.new ColumnHeading( "Random", "cli", ParameterTable.ColumnType.SELECTION_LIST ) );
                // Fifth Column
                headings.add( networkParm.new ColumnHeading( "VLAN ID", "cli", ParameterTable.ColumnType.LONG ) );

                // Set the headings on the table parameter.
                networkParm.setColumnHeadingList( headings );

                // The table is set ACTIVE before its rows are built, and set again to CONSTANT
                // after they are in place at the end of this branch.
                networkParm.setVisibility( Parameter.Visible.ACTIVE );

                //First Parameter on the first row of the table.
                ParameterText row1LogicalNet = new ParameterText( 314, "VLANName", "VLAN Name", 0L, 0L );
                row1LogicalNet.setValue( "Discovered-breth0" );
                row1LogicalNet.setVisibility( Parameter.Visible.CONSTANT );
                row1LogicalNet.setResourceId( "Network1" );
                row1LogicalNet.setResourceInstanceName( "Network1ResourceInstance" );
                row1LogicalNet.setPropertyName( "LogicalNetwork" );
   
                //Second Parameter on the first row of the table.
	            ParameterText row1MacAddress = new ParameterText (203 , "macAddress", "mac address", 0L , 15L);
	            row1MacAddress.setValue( "00:1a:4a:b7:aa:de" );
	            row1MacAddress.setVisibility( Parameter.Visible.CONSTANT );
	            row1MacAddress.setResourceId( "Network1" );
		        row1MacAddress.setResourceInstanceName( "Network1ResourceInstance" );
	            row1MacAddress.setPropertyName( "MacAddress" );
	            row1MacAddress.setValidationRequired( true );
                // ParameterBoolean is built without the two long arguments that the text, long and
                // selection-list cells take.
                ParameterBoolean row1Para = new ParameterBoolean(500, "paraVirt", "paraVirt");
               	row1Para.setValue( true );
             	row1Para.setVisibility( Parameter.Visible.CONSTANT );
               	row1Para.setResourceId( "Network1" );
               	row1Para.setResourceInstanceName( "Network1ResourceInstance" );
	            row1Para.setPropertyName( "paravirt" );

		    // Unlike the other cells, this one takes resource id AllocationId and property
		    // OperatingSystem, and has no resource instance name set. Its options and values are
		    // the lists built at the top of this branch.
		    ParameterSelectionList random1 = new ParameterSelectionList(501, "random","random", 0L, 0L);
		    random1.setOptions(options);
		    random1.setValues(values);
			random1.setResourceId( "AllocationId" );
			random1.setPropertyName("OperatingSystem");
			random1.setVisibility(Parameter.Visible.CONSTANT);
	
	            ParameterLong row1VLANID = new ParameterLong(36, "VLANID", "VLAN ID", 0L, 0L);
	            row1VLANID.setValue( 0L );
	            row1VLANID.setVisibility( Parameter.Visible.CONSTANT );
	            row1VLANID.setResourceId( "Network1" );
	            row1VLANID.setResourceInstanceName( "Network1ResourceInstance" );
	            row1VLANID.setPropertyName( "VLANID" );

               // Build the parameters for each row of the table.
 
               // First row
               Parameter [] row1 = {row1LogicalNet,row1MacAddress,row1Para,random1,row1VLANID};
               // Only one row is built here, against five headings. A cell added or moved must
               // keep the place of its heading, where Paravirt is BOOLEAN and Random is
               // SELECTION_LIST.
               ParameterList [] rows1 = {new ParameterList(row1)};

               // Set parameter List for the Table.
               networkParm.setOptions( new ParameterList(rows1) );
               networkParm.setValues( new ParameterList(rows1) );

		networkParm.setVisibility( Parameter.Visible.CONSTANT );
            }

	    // This lookup still sits inside the action 1 branch, as do the three button updates after
	    // it. The ethernet table and the buttons are touched only for action 1, whatever the
	    // indentation suggests.
	    ParameterTable ethernetNetworkParm = (ParameterTable)parmList.getParameter( 38 );
	    if (ethernetNetworkParm != null) {
	        
		// These selections are new objects, separate from the ones used for table 30, but shared
		// by both rows of this table.
		Selection yes = new Selection("YES", "yes");
                Selection no = new Selection("NO", "no");
                // Create the list that holds the Selections.
                SelectionList options =  new SelectionList( new Selection[] {yes, no} );
		
		SelectionList values = new SelectionList( new Selection[] {yes} );

		// set the min/max of the table
                ethernetNetworkParm.setMin( 0L );
                // Two rows are filled below, within this 0 to 4 range. Table 30 gets only a max of
                // 10 and no explicit min.
                ethernetNetworkParm.setMax( 4L );

		// Create the individual column headings for the table.
                Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();

                // First Column
                headings.add( ethernetNetworkParm.new ColumnHeading( "Logical Network", "cli", ParameterTable.ColumnType.TEXT ) );
                // Second Column
                headings.add( ethernetNetworkParm.new ColumnHeading( "MAC Address", "cli", ParameterTable.ColumnType.TEXT ) );
                // Third Column
                headings.add( ethernetNetworkParm.new ColumnHeading( "Paravirt", "cli", ParameterTable.ColumnType.BOOLEAN ) );
                // Fourth Column
                headings.add( ethernetNetworkParm.new ColumnHeading( "Random", "cli", ParameterTable.ColumnType.SELECTION_LIST ) );
                // Fifth Column
                headings.add( ethernetNetworkParm.new ColumnHeading( "VLAN ID", "cli", ParameterTable.ColumnType.LONG ) );

		// Set the headings on the table parameter.
                ethernetNetworkParm.setColumnHeadingList( headings );

                //First Parameter on the first row of the table.
                ParameterText row1LogicalNet = new ParameterText( 314, "VLANName", "VLAN Name", 0L, 0L );
                row1LogicalNet.setValue( "Discovered-breth1" );
                row1LogicalNet.setVisibility( Parameter.Visible.CONSTANT );
                row1LogicalNet.setResourceId( "Network1" );
  	        row1LogicalNet.setResourceInstanceName( "Network1ResourceInstance" );
                row1LogicalNet.setPropertyName( "LogicalNetwork" );
   
                //Second Parameter on the first row of the table.
                ParameterText row1MacAddress = new ParameterText (203 , "macAddress", "mac address", 0L , 15L);
                row1MacAddress.setValue( "00:1a:4a:b7:aa:de" );
                // In this table the MAC, Paravirt, Random and VLAN ID cells are ACTIVE while the
                // logical network cell stays CONSTANT. In table 30 every cell is CONSTANT.
                row1MacAddress.setVisibility( Parameter.Visible.ACTIVE );
                row1MacAddress.setResourceId( "Network1" );
	        row1MacAddress.setResourceInstanceName( "Network1ResourceInstance" );
                row1MacAddress.setPropertyName( "MacAddress" );
                row1MacAddress.setValidationRequired( true );
                ParameterBoolean row1Para = new ParameterBoolean(500, "paraVirt", "paraVirt");
               	row1Para.setValue( true );
             	row1Para.setVisibility( Parameter.Visible.ACTIVE );
               	row1Para.setResourceId( "Network1" );
               	row1Para.setResourceInstanceName( "Network1ResourceInstance" );
	            row1Para.setPropertyName( "paravirt" );

		ParameterSelectionList random1 = new ParameterSelectionList(501, "random","random", 0L, 0L);
		random1.setOptions(options);
		  random1.setValues(values);
	        random1.setResourceId( "AllocationId" );
		random1.setPropertyName("OperatingSystem");
		random1.setVisibility(Parameter.Visible.ACTIVE);

                ParameterLong row1VLANID = new ParameterLong( 36, "VLANID", "VLAN ID", 0L, 0L);
                row1VLANID.setValue( 0L );
                row1VLANID.setVisibility( Parameter.Visible.ACTIVE );
                row1VLANID.setResourceId( "Network1" );
                row1VLANID.setResourceInstanceName( "Network1ResourceInstance" );
                row1VLANID.setPropertyName( "VLANID" );

               // First Parameter on the Second row of the table.
                ParameterText row2LogicalNet = new ParameterText (314 , "VLANName", "VLAN Name", 0L,0L);
                row2LogicalNet.setValue( "Discovered-breth2" );
                row2LogicalNet.setVisibility( Parameter.Visible.CONSTANT );
   	        row2LogicalNet.setResourceId( "Network1" );
    	        row2LogicalNet.setResourceInstanceName( "Network1ResourceInstance" );
                row2LogicalNet.setPropertyName( "LogicalNetwork" );

               // Second Parameter on the Second row of the table.
                ParameterText row2MacAddress = new ParameterText(203, "macAddress", "mac address", 0L, 15L);
                row2MacAddress.setValue( "00:1a:4a:b7:aa:fg" );
                row2MacAddress.setVisibility( Parameter.Visible.ACTIVE );
		row2MacAddress.setResourceId( "Network1" );
	        row2MacAddress.setResourceInstanceName( "Network1ResourceInstance" );
                row2MacAddress.setPropertyName( "MacAddress" );
                row2MacAddress.setValidationRequired( true );
                ParameterBoolean row2Para = new ParameterBoolean(500, "paraVirt", "paraVirt");
               	row2Para.setValue( true );
             	row2Para.setVisibility( Parameter.Visible.ACTIVE );
               	row2Para.setResourceId( "Network1" );
               	row2Para.setResourceInstanceName( "Network1ResourceInstance" );
               	row2Para.setPropertyName( "paravirt" );


		ParameterSelectionList random2 = new ParameterSelectionList(501, "random","random", 0L, 0L);
		random2.setOptions(options);
		random2.setValues(values);
	        random2.setResourceId( "AllocationId" );
		random2.setPropertyName("OperatingSystem");
		random2.setVisibility(Parameter.Visible.ACTIVE);

                ParameterLong row2VLANID = new ParameterLong(36, "VLANID", "VLAN ID", 0L, 0L);
                // Row one keeps VLAN ID 0 and row two takes 200, so the two rows of this table
                // differ in this cell as well as in logical network and MAC.
                row2VLANID.setValue( 200L );
		row2VLANID.setVisibility( Parameter.Visible.ACTIVE );
    	        row2VLANID.setResourceId( "Network1" );
   	        row2VLANID.setResourceInstanceName( "Network1ResourceInstance" );
                row2VLANID.setPropertyName( "VLANID" );

                // Build the parameters for each row of the table.
 
                // First row
                Parameter [] row1 = {row1LogicalNet,row1MacAddress,row1Para,random1,row1VLANID};
                // Second row
                Parameter [] row2 = {row2LogicalNet,row2MacAddress,row2Para,random2,row2VLANID};


                // Create parameter List for each row
                ParameterList [] rows = {new ParameterList(row1),new ParameterList(row2)};


               // Set parameter List for the Table.
               ethernetNetworkParm.setOptions( new ParameterList(rows) );
		  	        // Options and values share one rows array here too. The Random cells of both
		  	        // rows share the same options and values lists, so both rows start with the
		  	        // same choices and the same selection.
		  	        ethernetNetworkParm.setValues( new ParameterList(rows) );
		        // The table itself ends up CONSTANT even though most of its cells were set ACTIVE.
		        ethernetNetworkParm.setVisibility( Parameter.Visible.CONSTANT);
		}

		// Buttons 31, 122 and 123 are not null-checked. Each must be in the list and be a
		// ParameterConstant, or this throws NullPointerException or ClassCastException and the
		// type parameter below is never set.
		ParameterConstant addButtonParm = (ParameterConstant)parmList.getParameter( 31 );
		addButtonParm.setVisibility( Parameter.Visible.CONSTANT );

		ParameterConstant editButtonParm = (ParameterConstant)parmList.getParameter( 122 );
		editButtonParm.setVisibility( Parameter.Visible.CONSTANT );

		ParameterConstant removeButtonParm = (ParameterConstant)parmList.getParameter( 123 );
		removeButtonParm.setVisibility( Parameter.Visible.CONSTANT );
		}
		
                // This runs for every action id. For ids other than 1 and 4 it is the only change
                // made. The lookup is null-checked, but a parameter 313 of another type would
                // throw ClassCastException.
                ParameterText rfType = (ParameterText)parmList.getParameter( 313 );
                if (rfType != null) {
                        rfType.setValue("KVM");
                }
	}
}
