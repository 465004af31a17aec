package com.ibm.director.im.console.tabbedPanel.editVS;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class MockCapabilitiesForEditVS {

    /**
     * Appends one row to the network table (parameter 30). The row is built from the dialog's own
     * parameter objects, which are changed in place.
     */
    private void addToZVMorPowerNetworkTable(ParameterList parmList) {
        ParameterTable networkTableParm = (ParameterTable)parmList.getParameter(30);
        ParameterText virtAddrParm = (ParameterText)parmList.getParameter(124);
        ParameterSelectionList networkTypeParm = (ParameterSelectionList)parmList.getParameter(125);

        String networkType = "";
        ParameterTable networkVirtualTableParm = (ParameterTable)parmList.getParameter(38);
        // Parameter 38 is only a possible signal here; when it is absent, or either table is
        // NOT_SUPPORTED, the z/VM-style row below is built instead of delegating.
        if (networkVirtualTableParm != null && networkVirtualTableParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED && networkTableParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
            
            this.addToPowerOrKVMNetworkTable(parmList);
        }
        else {
        	// Only the first selection counts. With no values networkType stays empty, so every
        	// type-dependent column below falls to INACTIVE.
        	SelectionList valueList = networkTypeParm.getValues();
        	if (valueList != null) {
        		Selection values[] = valueList.getSelections();
        		if (values.length > 0) {
        			networkType = values[0].getId();
        		}
        	}
        	ParameterSelectionList realAddrParm = (ParameterSelectionList)parmList.getParameter(174);
        	ParameterSelectionList portLayerParm = (ParameterSelectionList)parmList.getParameter(175);
        	String portLayer = "";
        	if (portLayerParm != null) {
        		valueList = portLayerParm.getValues();
        		if (valueList != null) {
        			Selection values[] = valueList.getSelections();
        			if (values.length > 0) {
        				portLayer = values[0].getId();
        			}
        		}
        	}
        	ParameterText macAddressParm = (ParameterText)parmList.getParameter(176);
        	ParameterSelectionList lanIdParm = (ParameterSelectionList)parmList.getParameter(177);

        	ParameterText vlanIdParm = (ParameterText)parmList.getParameter(226);
        	ParameterSelectionList vlanIdExistingParm = (ParameterSelectionList)parmList.getParameter(227);
        	ParameterBoolean isEditableParm = (ParameterBoolean)parmList.getParameter(233);
        	ParameterBoolean isRemovableParm = (ParameterBoolean)parmList.getParameter(234);

        	// A table with no options yet is treated as having zero rows, so the first add
        	// produces a one-row table.
        	ParameterList rowList = networkTableParm.getOptions();
        	ParameterList rows[] = null;
        	if (rowList != null) {
        		rows = rowList.getNestedParameterLists();
        	}
        	else {
        		rows = new ParameterList[0];
        	}
        	// Existing rows keep their order and the new row goes at index rows.length. With 2
        	// rows present, newRows has length 3 and the new row sits at index 2.
        	ParameterList newRows[] = new ParameterList[rows.length+1];

        	for (int i = 0; i < rows.length; i++) {
        		newRows[i] = rows[i];
        	}

        	// The slot index fixes the column order of the row, so indices 0 to 9 must stay in
        	// step with the table's column layout.
        	Parameter newRow[] = new Parameter[10];
        
        	virtAddrParm.setVisibility(virtAddrParm.getVisibility());
        	// Every column of the new row shares one resource id and instance name, keyed by the
        	// new row's index. With 2 existing rows that is "Network2" and
        	// "Network2ResourceInstance".
        	virtAddrParm.setResourceId("Network"+rows.length);    
        	virtAddrParm.setResourceInstanceName("Network"+rows.length+"ResourceInstance");    
        	virtAddrParm.setPropertyName("VirtualAddress");
        	newRow[0]=virtAddrParm;      

        	// Real address is editable only for OSA and HIPER network types. All other types,
        	// including an empty type, make it INACTIVE.
        	if (networkType.equals("OSA") || networkType.equals("HIPER") ) {
        		realAddrParm.setVisibility(Parameter.Visible.CONSTANT);
        	}
        	else {
        		realAddrParm.setVisibility(Parameter.Visible.INACTIVE); 
        	}
        	realAddrParm.setResourceId("Network"+rows.length);    
        	realAddrParm.setResourceInstanceName("Network"+rows.length+"ResourceInstance");    
        	realAddrParm.setPropertyName("RealAddress");
        	newRow[1]=realAddrParm;  

        	networkTypeParm.setVisibility(Parameter.Visible.CONSTANT);
        	networkTypeParm.setResourceId("Network"+rows.length);    
        	networkTypeParm.setResourceInstanceName("Network"+rows.length+"ResourceInstance");    
        	networkTypeParm.setPropertyName("NetworkType");
        	newRow[2]=networkTypeParm;    

        	// Port layer applies only to VSWITCH and GUEST types.
        	if (networkType.equals("VSWITCH") || networkType.equals("GUEST") ) {
        		portLayerParm.setVisibility(Parameter.Visible.CONSTANT);
        	}
        	else {
        		portLayerParm.setVisibility(Parameter.Visible.INACTIVE);
        	}
        	portLayerParm.setResourceId("Network"+rows.length);    
        	portLayerParm.setResourceInstanceName("Network"+rows.length+"ResourceInstance");    
        	portLayerParm.setPropertyName("PortLayer");
        	newRow[3]=portLayerParm;      

        	// The MAC address is editable only when the chosen port layer id is "2". An empty port
        	// layer leaves it INACTIVE.
        	if (portLayer.equals("2")) {
        		macAddressParm.setVisibility(Parameter.Visible.CONSTANT);
        	}
        	else {        
        		macAddressParm.setVisibility(Parameter.Visible.INACTIVE);
        	}
        	macAddressParm.setResourceId("Network"+rows.length);    
        	macAddressParm.setResourceInstanceName("Network"+rows.length+"ResourceInstance");    
        	macAddressParm.setPropertyName("MACAddress");      
        	newRow[4]=macAddressParm;    

        	// LAN id follows the same VSWITCH or GUEST rule as port layer.
        	if (networkType.equals("VSWITCH") || networkType.equals("GUEST")) {
        		lanIdParm.setVisibility(Parameter.Visible.CONSTANT);
        	}
        	else {
        		lanIdParm.setVisibility(Parameter.Visible.INACTIVE);
        	}

        	lanIdParm.setResourceId("Network"+rows.length);    
        	lanIdParm.setResourceInstanceName("Network"+rows.length+"ResourceInstance");    
        	lanIdParm.setPropertyName("LANId");
        	newRow[5]=lanIdParm;      

        	// Both VLAN columns, the new id and the existing-id list, are active only for VSWITCH.
        	if (networkType.equals("VSWITCH")) {
        		vlanIdParm.setVisibility(Parameter.Visible.CONSTANT);
        	}
        	else {
        		vlanIdParm.setVisibility(Parameter.Visible.INACTIVE);
        	}
        	vlanIdParm.setResourceId("Network"+rows.length);
        	vlanIdParm.setResourceInstanceName("Network"+rows.length+"ResourceInstance");    
        	vlanIdParm.setPropertyName("VLANId");
        	newRow[6]=vlanIdParm;

        	if (networkType.equals("VSWITCH")) {
        		vlanIdExistingParm.setVisibility(Parameter.Visible.CONSTANT);
        	}
        	else {
        		vlanIdExistingParm.setVisibility(Parameter.Visible.INACTIVE);
        	}
        	vlanIdExistingParm.setResourceId("Network"+rows.length);
        	vlanIdExistingParm.setResourceInstanceName("Network"+rows.length+"ResourceInstance");    
        	vlanIdExistingParm.setPropertyName("VLANIdExisting");      
        	newRow[7]=vlanIdExistingParm;	    

        	// These hidden flags are always set true, marking the added row as editable and
        	// removable.
        	isEditableParm.setVisibility(Parameter.Visible.HIDDEN);        
        	isEditableParm.setValue(true);
        	newRow[8]=isEditableParm;
        
        	isRemovableParm.setVisibility(Parameter.Visible.HIDDEN);        
        	isRemovableParm.setValue(true);
        	newRow[9]=isRemovableParm;
        

        	newRows[rows.length] = new ParameterList(newRow);
        	networkTableParm.setOptions(new ParameterList(newRows));
        	// The table maximum is raised to the new row count, so it grows by one on each add.
        	networkTableParm.setMax(newRows.length);
        }
    }
    
    /**
     * Parameter 243 decides the source: present means the add-existing-disk dialog, absent means
     * the create-new dialog.
     */
    private void addToDataDisksTable (ParameterList parmList) {
    	ParameterTable tempExistingParm = (ParameterTable)parmList.getParameter(243); //non-null when coming from the add existing disk dialog, null when from the create new dialog
    	if (tempExistingParm != null) {
    		addToDataDiskFromAddExistingDialog(parmList);
    	}
    	else {
    		addToDataDiskFromCreateNewDialog(parmList);
    	}
    }
    
    /**
     * Appends a new data disk row to table 23. The name comes from parameter 25, and location and
     * size come from the first row of the storage pool table (27).
     */
    private void addToDataDiskFromCreateNewDialog (ParameterList parmList) {
    	//get parameters & ParameterList[] for both tables
   	     ParameterTable dataDiskTableParm = (ParameterTable)parmList.getParameter(23); //table on editVS dialog to display data disks
         ParameterText diskNameParm = (ParameterText)parmList.getParameter(25); //from add dialog
    	 ParameterTable storagePoolParm = (ParameterTable)parmList.getParameter(27);    	 

    	 // Only the first storage pool row is read. Column 1 supplies the location and column 2
    	 // the size.
    	 ParameterList rowOptions = storagePoolParm.getValues();
         ParameterList storagePoolRows[]= rowOptions.getNestedParameterLists();
         Parameter storagePoolColumns[] = null;
         if (storagePoolRows.length > 0) {
        	 storagePoolColumns = storagePoolRows[0].getParameterArray();
         }

        ParameterList rowList = dataDiskTableParm.getOptions(); //list of rows in the table on edit dialog
        ParameterList rows[] = null;
        if (rowList != null) {
            rows = rowList.getNestedParameterLists();
        }
        else {
            rows = new ParameterList[0];
        }
        // Existing rows are kept in order and the new disk goes last. With 3 rows present the new
        // one is at index 3.
        ParameterList newRows[] = new ParameterList[rows.length+1];
        for (int i = 0; i < rows.length; i++) {
            newRows[i] = rows[i];
        }
        
        	//create the new row
        	Parameter newRow[] = new Parameter[6];
        	//for each column in the row (6 columns)
	       	 ParameterText nameParm = new ParameterText(0,"Disk Name","disk name",0L,0L);
	       	 nameParm.setVisibility(Parameter.Visible.CONSTANT);
	       	 // Resource ids are suffixed with the new row's index so each row's columns stay
	       	 // distinct from the other rows.
	       	 nameParm.setResourceId("names" + rows.length);
	       	 nameParm.setResourceInstanceName("Name" + rows.length+"Name");
	       	 nameParm.setPropertyName("UserInputtedName");
	       	 nameParm.setValue(diskNameParm.getValue());
	       	 newRow[0] = nameParm;
	       	 
	       	 ParameterText idParm = new ParameterText(0,"Disk id","disk id",0L,0L);
	       	 idParm.setVisibility(Parameter.Visible.CONSTANT);
	       	 idParm.setResourceId("id" + rows.length);
	       	 idParm.setResourceInstanceName("id" + rows.length+"ResourceInstance");
	       	 idParm.setPropertyName("id");
	       	 // The id marks the disk as added in this dialog. With 3 existing rows it is
	       	 // "userAdded3".
	       	 idParm.setValue("userAdded" + rows.length);
	       	 newRow[1] = idParm;
	       	 
	       	 ParameterText locationParm = new ParameterText(0,"location","location",0L,0L);
	       	 locationParm.setVisibility(Parameter.Visible.CONSTANT);
	       	 locationParm.setResourceId("location" + rows.length);
	       	 locationParm.setResourceInstanceName("location" +rows.length+"ResourceInstance");
	       	 locationParm.setPropertyName("location"); //column showing the storage pool name
	       	 // The location column shows the storage pool name taken from column 1.
	       	 locationParm.setValue(storagePoolColumns[1].getProperty().getValue()); 
	       	 newRow[2] = locationParm;
	       	 
	       	 ParameterLong sizeParm = new ParameterLong (0,"size","size",0L,0L);
	       	 sizeParm.setVisibility(Parameter.Visible.CONSTANT);
	       	 sizeParm.setResourceId("size" + rows.length);
	       	 sizeParm.setResourceInstanceName("size" + rows.length + "ResourceInstance");
	       	 sizeParm.setPropertyName("size");
	       	 // Long.valueOf throws NumberFormatException if the size text is not a plain decimal
	       	 // long.
	       	 sizeParm.setValue (Long.valueOf(storagePoolColumns[2].getProperty().getValue()));
	       	 newRow[3] = sizeParm;
	       	 
	       	 ParameterLong priorityParm = new ParameterLong (0,"priority","priority",0L,0L);
	       	 priorityParm.setVisibility(Parameter.Visible.CONSTANT);
	       	 priorityParm.setResourceId("priority" + rows.length);
	       	 priorityParm.setResourceInstanceName("priority" + rows.length + "ResourceInstance");
	       	 priorityParm.setPropertyName("priority");
	       	 // Priority equals the row's zero-based index, so with 3 existing rows the new disk
	       	 // gets priority 3.
	       	 priorityParm.setValue (rows.length);
	       	 newRow[4] = priorityParm;
	       	 
	       	 // Unlike the other columns, removalFlag gets no visibility and no resource id. It
	       	 // starts false, meaning the disk is not marked for removal.
	       	 ParameterBoolean removalFlagParm = new ParameterBoolean (0,"removalFlag","removalFlag",false);
	       	 removalFlagParm.setResourceInstanceName("removalFlag" + rows.length + "ResourceInstance");
	       	 removalFlagParm.setPropertyName("removalFlag");
	       	 removalFlagParm.setValue(false);
	       	 newRow[5] = removalFlagParm;
        
        newRows[rows.length] = new ParameterList(newRow);
        dataDiskTableParm.setOptions(new ParameterList(newRows));
        
    }
    
    /**
     * Appends an existing disk to table 23 using the first row of table 243. Column 0 gives the
     * name, column 1 the location and column 2 the size.
     */
    private void addToDataDiskFromAddExistingDialog (ParameterList parmList) {
      	//get parameters & ParameterList[] for both tables
      	     ParameterTable dataDiskTableParm = (ParameterTable)parmList.getParameter(23); //table on editVS dialog to display data disks
           	 ParameterTable existingDisksParm = (ParameterTable)parmList.getParameter(243);    	 
             ParameterList rowOptions = existingDisksParm.getValues();
           	 ParameterList storagePoolRows[] = rowOptions.getNestedParameterLists();
           	 Parameter existingDisksColumns[] = null;
           	 if (storagePoolRows.length > 0) {
           		existingDisksColumns = storagePoolRows[0].getParameterArray();
           	 }

           	ParameterList rowList = dataDiskTableParm.getOptions(); //list of rows in the table on edit dialog
           	ParameterList rows[] = null;
           	if (rowList != null) {
           		rows = rowList.getNestedParameterLists();
           	}
           	else {
           		rows = new ParameterList[0];
           	}
           	ParameterList newRows[] = new ParameterList[rows.length+1];
           	for (int i = 0; i < rows.length; i++) {
           		newRows[i] = rows[i];
           	}
           	
           		//create the new row
           		Parameter newRow[] = new Parameter[6];
           		//for each column in the row (6 columns)
   	       	 ParameterText nameParm = new ParameterText(0,"Disk Name","disk name",0L,0L);
   	       	 nameParm.setVisibility(Parameter.Visible.CONSTANT);
   	       	 nameParm.setResourceId("names" + rows.length);
   	       	 nameParm.setResourceInstanceName("Name" + rows.length+"Name");
   	       	 nameParm.setPropertyName("UserInputtedName");
   	       	 // The name is copied from the existing disk rather than from user input, though the
   	       	 // property name stays "UserInputtedName".
   	       	 nameParm.setValue(existingDisksColumns[0].getProperty().getValue());
   	       	 newRow[0] = nameParm;
   	       	 
   	       	 ParameterText idParm = new ParameterText(0,"Disk id","disk id",0L,0L);
   	       	 idParm.setVisibility(Parameter.Visible.CONSTANT);
   	       	 idParm.setResourceId("id" + rows.length);
   	       	 idParm.setResourceInstanceName("id" + rows.length+"ResourceInstance");
   	       	 idParm.setPropertyName("id");
   	       	 idParm.setValue("userAdded" + rows.length);
   	       	 newRow[1] = idParm;
   	       	 
   	       	 ParameterText locationParm = new ParameterText(0,"location","location",0L,0L);
   	       	 locationParm.setVisibility(Parameter.Visible.CONSTANT);
   	       	 locationParm.setResourceId("location" + rows.length);
   	       	 locationParm.setResourceInstanceName("location" +rows.length+"ResourceInstance");
   	       	 locationParm.setPropertyName("location");
   	       	 locationParm.setValue(existingDisksColumns[1].getProperty().getValue());
   	       	 newRow[2] = locationParm;
   	       	 
   	       	 ParameterLong sizeParm = new ParameterLong (0,"size","size",0L,0L);
   	       	 sizeParm.setVisibility(Parameter.Visible.CONSTANT);
   	       	 sizeParm.setResourceId("size" + rows.length);
   	       	 sizeParm.setResourceInstanceName("size" + rows.length + "ResourceInstance");
   	       	 sizeParm.setPropertyName("size");
   	       	 // The size column is parsed the same way as in the create-new path and fails the same
   	       	 // way on non-numeric text.
   	       	 sizeParm.setValue (Long.valueOf(existingDisksColumns[2].getProperty().getValue()));
   	       	 newRow[3] = sizeParm;
   	       	 
   	       	 ParameterLong priorityParm = new ParameterLong (0,"priority","priority",0L,0L);
   	       	 priorityParm.setVisibility(Parameter.Visible.CONSTANT);
   	       	 priorityParm.setResourceId("priority" + rows.length);
   	       	 priorityParm.setResourceInstanceName("priority" + rows.length + "ResourceInstance");
   	       	 priorityParm.setPropertyName("priority");
   	       	 priorityParm.setValue (rows.length);
   	       	 newRow[4] = priorityParm;
   	       	 
   	       	 ParameterBoolean removalFlagParm = new ParameterBoolean (0,"removalFlag","removalFlag",false);
   	       	 removalFlagParm.setResourceInstanceName("removalFlag" + rows.length + "ResourceInstance");
   	       	 removalFlagParm.setPropertyName("removalFlag");
   	       	 removalFlagParm.setValue(false);
   	       	 newRow[5] = removalFlagParm;
           
           newRows[rows.length] = new ParameterList(newRow);
           dataDiskTableParm.setOptions(new ParameterList(newRows));
    		
    }

}
