package com.ibm.director.im.console.tabbedPanel.editVS;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.sysmgmt.utils.Copyright;
import java.util.Vector;

@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class MockCapabilitiesForEditVS {

	/**
	 * Fills the zEnterprise network parameters of parmList, looked up by numeric id. Each step
	 * runs only when its id is present, so a list without that id is left unchanged. A parameter
	 * of another type under one of these ids makes the cast throw ClassCastException.
	 */
	private void processZEnterpriseNetworkParms(ParameterList parmList, int actionId){
	
		
		// Buttons are shown as constants, while the editable fields below are made active.
		ParameterConstant createNetworkButtonParm = (ParameterConstant) parmList.getParameter(334);
        if (createNetworkButtonParm != null){
        	createNetworkButtonParm.setVisibility(Parameter.Visible.CONSTANT);
        }
        
        ParameterSelectionList emulationParm = (ParameterSelectionList) parmList.getParameter(333);
        if (emulationParm != null){
            Selection[] options = new Selection[3];
            options[0] = new Selection("0", "e1000");
            options[1] = new Selection("1", "ne2000");
            options[2] = new Selection("2", "virtio");
            // The default selection is the first option ("0", e1000), which must be one of the
            // options set just below.
            Selection[] values = {options[0]};
            emulationParm.setOptions(options);
            emulationParm.setValues(values);
            emulationParm.setVisibility(Parameter.Visible.ACTIVE);
        }
               
        ParameterTable networkParm = (ParameterTable) parmList.getParameter(30);
        if (networkParm != null){
        	networkParm.setValidationRequired(true);
        	networkParm.setSaveAllRows(true);
        	// The table allows at most 10 rows. Validation is required before its rows are
        	// accepted.
        	networkParm.setMax(10);

        	//column headings        	       
            Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
            headings.add(new ParameterTable.ColumnHeading(networkParm, "Virtual Networks", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(new ParameterTable.ColumnHeading(networkParm, "Virtual Servers", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(new ParameterTable.ColumnHeading(networkParm, "Network Name", "cli", ParameterTable.ColumnType.TEXT));
            networkParm.setColumnHeadingList(headings);
            
            //ParameterTable rows return:
            ParameterLong row1VLANID = new ParameterLong(36, "VLANID", "VLAN ID", 0, 0);
        	row1VLANID.setValue(1013);
        	row1VLANID.setVisibility(Parameter.Visible.CONSTANT);
        	row1VLANID.setResourceId("Network1");
            row1VLANID.setResourceInstanceName("Network1ResourceInstance");
        	row1VLANID.setPropertyName("VLANID");

        	ParameterText row1VirtualServer = new ParameterText(5, "VirtualServer", "Virtual Server" , 0, 0);
        	row1VirtualServer.setValue("vs4demo servertest002");
        	row1VirtualServer.setVisibility(Parameter.Visible.CONSTANT);
        	row1VirtualServer.setResourceId("Network1");
        	row1VirtualServer.setResourceInstanceName("Network1ResourceInstance");
        	row1VirtualServer.setPropertyName("VirtualServer");
        	
        	// This column identifies the row. Its property name differs from its parameter name,
        	// NetworkName.
        	ParameterText rowIdentifier = new ParameterText(314, "NetworkName", "Network Name" , 0, 0);
            rowIdentifier.setValue("Network1");
            rowIdentifier.setVisibility(Parameter.Visible.CONSTANT);
            rowIdentifier.setResourceId("Network1");
            rowIdentifier.setResourceInstanceName("Network1ResourceInstance");
            rowIdentifier.setPropertyName("NetworkRowIdentifier");
        	
            Parameter[] row1 = {row1VLANID, row1VirtualServer, rowIdentifier};
            ParameterList[] rows = new ParameterList[] { new ParameterList(row1) };
            
            // The returned array replaces rows, so the table receives the rows built from the row1
            // template, not only the single starting row.
            rows = copyAndBuildRows(row1, rows, 4);
            networkParm.setOptions(new ParameterList(rows));
            // Options and values are both built from the same rows array returned by
            // copyAndBuildRows.
            networkParm.setValues(new ParameterList(rows));
            networkParm.setVisibility(Parameter.Visible.ACTIVE);
        }
        
        ParameterLong vlanIDForCreateNetwork = (ParameterLong)parmList.getParameter( 329 );
		if (vlanIDForCreateNetwork != null) {
		    vlanIDForCreateNetwork.setVisibility(Parameter.Visible.ACTIVE);
			vlanIDForCreateNetwork.setValue( 0 );
			// The VLAN ID for a new network ranges from 0 to 9999 and starts at 0, the lower
			// bound. The sample row value 1013 falls inside this range.
			vlanIDForCreateNetwork.setMin(0);
			vlanIDForCreateNetwork.setMax(9999);
		}
		
        ParameterText nameParm = (ParameterText)parmList.getParameter(331);
        if (nameParm != null){
 	        nameParm.setVisibility(Parameter.Visible.ACTIVE);
 	        nameParm.setValue( "Network Name Default" );
			// new network name: 3 to 25 characters
			nameParm.setMin(3);
			// The default value "Network Name Default" is 20 characters, so it already meets these
			// limits.
			nameParm.setMax(25);
        }
        
        ParameterText rfType = (ParameterText) parmList.getParameter(313);
        if (rfType != null) {
        	// Only the value is set here. The visibility of this parameter is left as it was.
        	rfType.setValue("ZENTERPRISE");
        }
        
        // The existing-networks table and its add and remove buttons are set up only when actionId
        // is 1. Any other action leaves them untouched.
        if (actionId == 1) {
        	// existing networks
            ParameterTable existingNetworkParm = (ParameterTable) parmList.getParameter(38);
            if (existingNetworkParm != null){
            	existingNetworkParm.setValidationRequired(true);
            	existingNetworkParm.setMax(10);

            	//column headings        	       
                Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
                headings.add(new ParameterTable.ColumnHeading(existingNetworkParm, "Virtual Networks", "cli", ParameterTable.ColumnType.TEXT));
                headings.add(new ParameterTable.ColumnHeading(existingNetworkParm, "Virtual Servers", "cli", ParameterTable.ColumnType.TEXT));
                headings.add(new ParameterTable.ColumnHeading(existingNetworkParm, "Network Name", "cli", ParameterTable.ColumnType.TEXT));
                existingNetworkParm.setColumnHeadingList(headings);
                
                //ParameterTable rows return:
                ParameterLong row1VLANID = new ParameterLong(36, "VLANID", "VLAN ID", 0, 0);
                row1VLANID.setValue(1013);
                row1VLANID.setVisibility(Parameter.Visible.CONSTANT);
                row1VLANID.setResourceId("Network1");
                row1VLANID.setResourceInstanceName("Network1ResourceInstance");
                row1VLANID.setPropertyName("VLANID");

                ParameterText row1VirtualServer = new ParameterText(2, "VirtualServer", "Virtual Server" , 0, 0);
                row1VirtualServer.setValue("vs4demo servertest002");
                row1VirtualServer.setVisibility(Parameter.Visible.CONSTANT);
                row1VirtualServer.setResourceId("Network1");
                row1VirtualServer.setResourceInstanceName("Network1ResourceInstance");
                row1VirtualServer.setPropertyName("VirtualServer");
                
                ParameterText rowIdentifier = new ParameterText(314, "NetworkName", "Network Name" , 0, 0);
                rowIdentifier.setValue("Network5");
                rowIdentifier.setVisibility(Parameter.Visible.CONSTANT);
                rowIdentifier.setResourceId("Network1");
                rowIdentifier.setResourceInstanceName("Network1ResourceInstance");
                rowIdentifier.setPropertyName("NetworkRowIdentifier");
                
                Parameter[] row1 = {row1VLANID, row1VirtualServer, rowIdentifier};
                ParameterList[] rows = new ParameterList[] { new ParameterList(row1) };
                
                rows = copyAndBuildRows(row1, rows, 5);
                // Unlike the new-network table, this table gets options but no values, and it does
                // not set save-all-rows.
                existingNetworkParm.setOptions(new ParameterList(rows));
                existingNetworkParm.setVisibility(Parameter.Visible.ACTIVE);
           }
            
            ParameterConstant addExistingNetworkButtonParm = (ParameterConstant) parmList.getParameter(332);
            if (addExistingNetworkButtonParm != null){
            	addExistingNetworkButtonParm.setVisibility(Parameter.Visible.CONSTANT);
            }
            
            ParameterConstant removeButtonParm = (ParameterConstant) parmList.getParameter(123);
            if (removeButtonParm != null){
            	removeButtonParm.setVisibility(Parameter.Visible.CONSTANT);
            }
        }
		
	}
}
