package com.ibm.director.im.console.utils.vsmMock;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.Vector;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor Inc. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor Inc.\n\n\n")	
public class ZvmVsmMockCapabilities extends GenericVsmMockCapabilities 
{
    /**
     * The same array serves as both input values and labels for disk owner lists, in the row cells
     * and in top-level parameter 111.
     */
    String [] diskOwnerValues = new String [] { "jdoe", "asmith" };

	
	/**
	 * A non-empty value means an existing virtual server. It switches on the sample table rows,
	 * the true defaults of 84, 85 and 140, and the filled-in text defaults.
	 */
	private String m_sExistingVS = null; 
	
	
	/**
	 * 
	 * Process the create virtual server wizard linked disk panel parameters*/
	private void processCreateVSLinkedDiskPanelParameters () 
	{
	    
        String [] virtAddressValues = new String [] { "4E01", "A9B6" };
        String [] ownerAddrValues = new String [] { "1234", "5678", "90AB" };
        // accessModeIds and accessModeLabels are parallel arrays and must stay the same length.
        // For example, id "MW" at index 6 pairs with label "MW Multiwrite".
        String [] accessModeIds = new String [] { "R", "W", "RR", "WR", "M", "MR", "MW" };
        String [] accessModeLabels = new String [] {
                "R Read-only", "W Write", "RR Read-only", "WR Write", "M Multiwrite", "MR Multiwrite", "MW Multiwrite"  };        

		// Defaults to true only when m_sExistingVS is non-empty.
		getParameterBoolean(84, /*defaultValue*/ m_sExistingVS.length() > 0, /*visibility*/ Parameter.Visible.CONSTANT);
        
		/*Set up table metadata and data*/
		Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
		headings.add(new GenericColumnHeading("Virtual Device Number", ParameterTable.ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Disk Owner", ParameterTable.ColumnType.SELECTION_LIST));
		headings.add(new GenericColumnHeading("Owner's Address", ParameterTable.ColumnType.SELECTION_LIST));
		headings.add(new GenericColumnHeading("Access Mode", ParameterTable.ColumnType.SELECTION_LIST));
		headings.add(new GenericColumnHeading("Read Password", ParameterTable.ColumnType.TEXT));
		
		// Sample rows are only shown for an existing virtual server
		int nbrRows = (m_sExistingVS.length() > 0) ? 2 : 0;
		
		// The row count is 0 or 2, and the loop indexes virtAddressValues[i], which has exactly
		// two entries. Raising nbrRows above 2 without adding values would overrun that array.
		ParameterList[] rows = new ParameterList[nbrRows];
		for (int i = 0; i < rows.length; i++) {
			//Linked disk number
		    ParameterText virtAddr = createParameterText(110, "VirtualAddress", 4L, 4L, virtAddressValues[i], Parameter.Visible.CONSTANT);
            virtAddr.setValidationRequired(true);
            //disk owner
		    ParameterSelectionList diskOwner = createParameterSelectionList(111, "DiskOwner", 1L, 1L, diskOwnerValues, diskOwnerValues, new int [] {0}, Parameter.Visible.CONSTANT);
            //owners address
		    ParameterSelectionList ownerAddr = createParameterSelectionList(112, "OwnerVirtualAddress", 1L, 1L, ownerAddrValues, ownerAddrValues, new int [] {0}, Parameter.Visible.CONSTANT);
            //Access mode
            ParameterSelectionList access = createParameterSelectionList(113, "AccessMode", 1L, 1L, accessModeIds, accessModeLabels, new int [] {0}, Parameter.Visible.CONSTANT);           
            //Read password
            ParameterText read = createParameterText(114, "ReadPassword", 0L, 8L, "", Parameter.Visible.CONSTANT);
            // The read password cell is marked secure and may be empty, since its length runs from
            // 0 to 8.
            read.setSecure(true);
            read.setValidationRequired(true);
            
            // Cell order must follow the heading order added above: virtual device number, disk
            // owner, owner's address, access mode, read password.
            Parameter [] row = { virtAddr, diskOwner, ownerAddr, access, read };
            rows[i] = new ParameterList(row);
		}

		// The table allows 0 to 10 rows, and the 0 or 2 sample rows fall within that limit.
		ParameterTable linkedDisks = getParameterTable(106, 0L, 10L, headings, rows, Parameter.Visible.CONSTANT);
		if (linkedDisks != null) {
			// All rows are flagged for saving only when a table came back from getParameterTable.
			linkedDisks.setSaveAllRows(true);
		}
		
        	/*static text... no value or visibility changes required*/	
        	getParameterConstant(107, /*visibility*/ Parameter.Visible.CONSTANT);
        	
        	getParameterConstant(108, /*visibility*/ Parameter.Visible.INACTIVE);
        	
        	getParameterConstant(109, /*visibility*/ Parameter.Visible.INACTIVE);

        	// Ids 110 through 114 are used both for the row cell templates above and for the
        	// top-level parameters here, so changing an id means changing it in both places.
        	ParameterText p110 = getParameterText(110, 4L, 4L, /*defaultValue*/ "", /*visibility*/ Parameter.Visible.ACTIVE);
            if (p110 != null) {
                p110.setValidationRequired(true);
            }

        	getParameterSelectionList(111, 1L, 1L, /*inputValues*/ diskOwnerValues, /*labelValues*/ diskOwnerValues, /*visibility*/ Parameter.Visible.CONSTANT);
        	// Unlike the row cells, which offer ownerAddrValues, the top-level 112 is registered
        	// with empty lists, 0/0 bounds and INACTIVE visibility.
        	getParameterSelectionList(112, 0L, 0L, /*inputValues*/ new String[] { }, /*labelValues*/ new String[] { }, /*visibility*/ Parameter.Visible.INACTIVE);
        	
            getParameterSelectionList(113, 1L, 1L, /*inputValues*/ accessModeIds, /*labelValues*/ accessModeLabels, new int[] { 0 }, /*visibility*/ Parameter.Visible.CONSTANT);
            		
        	ParameterText p114 = getParameterText(114, 0L, 8L, /*defaultValue*/ "", /*visibility*/ Parameter.Visible.ACTIVE);
            if (p114 != null) {
                p114.setValidationRequired(true);
            }
		
	}  // end of processCreateVSLinkedDiskPanelParameters


	/**
	 * 
	 * Process the create virtual server wizard dedicated disk panel parameters*/
	private void processCreateVSDedicatedDiskPanelParameters () 
	{
	    
        String [] deviceAddressValues = new String [] { "80B6", "23F0" };
        String [] virtAddressValues = new String [] { "4E01", "A9B6" };

		// Defaults to true only when m_sExistingVS is non-empty, as with 84 on the linked disk
		// panel.
		getParameterBoolean(85, /*defaultValue*/ m_sExistingVS.length() > 0, /*visibility*/ Parameter.Visible.CONSTANT);
        
		/*
		 * Set up table metadata and data*/
		Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
		headings.add(new GenericColumnHeading("Device Address", ParameterTable.ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Virtual Device Number", ParameterTable.ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Read-only", ParameterTable.ColumnType.BOOLEAN));
		
		int nbrRows = (m_sExistingVS.length() > 0) ? 2 : 0;
		// The loop reads deviceAddressValues[i] and virtAddressValues[i], so nbrRows may be at
		// most 2, the length of both arrays.
		ParameterList[] rows = new ParameterList[nbrRows];
		for (int i = 0; i < rows.length; i++) {
	        	// Ids run opposite to column order here. Device Address uses 120 and Virtual
	        	// Device Number uses 119, matching the top-level parameters registered further
	        	// down.
	        	ParameterText deviceAddr = createParameterText(120, "DeviceAddress",4L, 4L, deviceAddressValues[i], Parameter.Visible.CONSTANT);
	        	deviceAddr.setValidationRequired(true);
	            
	            ParameterText virtAddr = createParameterText(119, "VirtualAddress",4L, 4L, virtAddressValues[i], Parameter.Visible.CONSTANT);
	            virtAddr.setValidationRequired(true);

	            ParameterBoolean readOnly = createParameterBoolean(121, "ReadOnly",false, Parameter.Visible.CONSTANT);
	        	
	            // Cells follow the heading order: device address, virtual device number,
	            // read-only.
	            Parameter [] row = { deviceAddr, virtAddr, readOnly };
	            
	            rows[i] = new ParameterList(row);
		}

		ParameterTable dedicatedDisks = getParameterTable(115, 0L, 10L, headings, rows, Parameter.Visible.CONSTANT);
		if (dedicatedDisks != null) {
			dedicatedDisks.setSaveAllRows(true);
		}

        	/*static text... no value or visibility changes required*/	
        	getParameterConstant(116, /*visibility*/ Parameter.Visible.CONSTANT);
        	
        	getParameterConstant(117, /*visibility*/ Parameter.Visible.INACTIVE);
        	
        	getParameterConstant(118, /*visibility*/ Parameter.Visible.INACTIVE);
        	
        	ParameterText p120 = getParameterText(120, 4L, /*max*/4L, /*defaultValue*/ "", /*visibility*/ Parameter.Visible.ACTIVE);
            if (p120 != null) {
                p120.setValidationRequired(true);
            }
        	
            ParameterText p119 = getParameterText(119, 4L, /*max*/4L, /*defaultValue*/ "", /*visibility*/ Parameter.Visible.ACTIVE);
            if (p119 != null) {
                p119.setValidationRequired(true);
            }
          
            getParameterBoolean(121, /*defaultValue*/ false, /*visibility*/ Parameter.Visible.ACTIVE);
        	
        }

	
	/**
	 * 
	 * Process the create virtual server wizard network panel parameters */
	private void processCreateVSNetworkPanelParameters () 
	{
	    
        String [] virtAddressValues = new String [] { "4E01", "A9B6" };
        // networkTypeIds and networkTypeLabels are parallel. For example, "VSWITCH" at index 2 is
        // shown as "Virtual Switch".
        String [] networkTypeIds = new String [] { "OSA", "HIPER", "VSWITCH", "GUEST" };
        String [] networkTypeLabels = new String [] { "OSA", "Hipersocket", "Virtual Switch", "Guest LAN" };         
        String [] realAddrValues = new String [] { "1234", "5678", "90AB" };

        ParameterText p38 = null;	
		
		/*
		 * Set up table metadata and data*/
		Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
		headings.add(new GenericColumnHeading("Virtual Device Number", ParameterTable.ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Real Device Number", ParameterTable.ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Network Type", ParameterTable.ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Transport Layer", ParameterTable.ColumnType.LONG));
		headings.add(new GenericColumnHeading("MAC ID", ParameterTable.ColumnType.TEXT));
		headings.add(new GenericColumnHeading("LAN ID", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("VLAN ID", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("VLAN ID Existing", ParameterTable.ColumnType.TEXT));
		
		int nbrRows = (m_sExistingVS.length() > 0) ? 2 : 0;
		
		// nbrRows is bounded by the two entries in virtAddressValues, which the loop indexes
		// directly.
		ParameterList[] rows = new ParameterList[nbrRows];
		for (int i = 0; i < rows.length; i++) {
            ParameterText virtAddr = createParameterText(124, "VirtualAddress", 4L, 4L, virtAddressValues[i], Parameter.Visible.CONSTANT);
            //real address
            ParameterSelectionList realAddr = createParameterSelectionList(174, "RealAddress", 1L, 1L, realAddrValues, realAddrValues, new int [] {0}, Parameter.Visible.CONSTANT);          
            //Network Type
            ParameterSelectionList type = createParameterSelectionList(125, "NetworkType", 1L, 1L, networkTypeIds, networkTypeLabels, new int [] {0}, Parameter.Visible.CONSTANT);
            type.setValidationRequired(true);
            //port layer
            ParameterSelectionList port = createParameterSelectionList(175, "PortLayer", 1L, 1L, new String [] { }, new String [] { }, Parameter.Visible.INACTIVE);
            //MAC address
            ParameterText macAddr = createParameterText(176, "MACAddress", 0L, 0L, "", Parameter.Visible.INACTIVE);
            //LAN ID
            ParameterSelectionList lanId = createParameterSelectionList(177, "LANId", 0L, 0L, new String [] { }, new String [] { }, Parameter.Visible.INACTIVE);
            //VLAN ID
            ParameterText vlanId = createParameterText(226,"VLANId", 1L, 4095L, "", Parameter.Visible.INACTIVE);
            // Unlike the address and network-type cells, this cell does not require validation.
            vlanId.setValidationRequired(false);

            //VLAN ID existing
            ParameterSelectionList vlanIdExisting = createParameterSelectionList(227, "VLANIdExisting", 0L, 0L, new String [] { }, new String [] { }, Parameter.Visible.HIDDEN);
            
            // There are eight cells, one per heading and in the same order, from Virtual Device
            // Number through VLAN ID Existing.
            Parameter [] row = { virtAddr, realAddr, type, port, macAddr, lanId, vlanId, vlanIdExisting};
            
            rows[i] = new ParameterList(row);
		}

		ParameterTable networks = getParameterTable(30, 0L, 10L, headings, rows, Parameter.Visible.CONSTANT);
		if (networks != null) {
			networks.setSaveAllRows(true);
		}
        
        	/*static text... no value or visibility changes required*/	
        	getParameterConstant(31, /*visibility*/ Parameter.Visible.CONSTANT);
        	
        	getParameterConstant(122, /*visibility*/ Parameter.Visible.INACTIVE);
        	
        	getParameterConstant(123, /*visibility*/ Parameter.Visible.INACTIVE);
        
        	getParameterSelectionList(125, 1L, 1L, networkTypeIds, networkTypeLabels, /*visibility*/ Parameter.Visible.CONSTANT);
        	
        	// The variable p34 holds parameter 124, so the variable name does not match the id.
        	ParameterText p34 = getParameterText(124, 4L, 4L, /*defaultValue*/ "", /*visibility*/ Parameter.Visible.ACTIVE);
            if (p34 != null) {
                p34.setValidationRequired(true);
            }
        	
        	getParameterSelectionList(174, 0L, 0L, /*inputValues*/ new String[] { }, /*labelValues*/ new String[] { }, /*visibility*/ Parameter.Visible.INACTIVE);

        	getParameterSelectionList(175, 0L, 0L, /*inputValues*/ new String[] { }, /*labelValues*/ new String[] { }, /*visibility*/ Parameter.Visible.INACTIVE);
            
        	// p38 holds parameter 176, the MAC address, which is registered with 0/0 bounds and
        	// left INACTIVE.
        	p38 = getParameterText(176, 0L, 0L, /*defaultValue*/ "",/*visibility*/ Parameter.Visible.INACTIVE);
            if (p38 != null) {
                p38.setValidationRequired(true);
            }
                    
        	getParameterSelectionList(177, 0L, 0L, /*inputValues*/ new String[] { }, /*labelValues*/ new String[] { }, /*visibility*/ Parameter.Visible.INACTIVE);
            
        	getParameterText(226, 1L, 4095L, /*defaultValue*/ "", /*visibility*/ Parameter.Visible.INACTIVE);
            
            getParameterSelectionList(227, 0L, 0L, /*inputValues*/ new String[] { }, /*labelValues*/ new String[] { }, /*visibility*/ Parameter.Visible.INACTIVE);
  
    	}
        

	/**
	 * 
	 * Process the create virtual server wizard server settings panel parameters
	 *  */
	private void processCreateVSServerSettingsPanelParameters () 
	{

		// Each text default here is a sample value for an existing server, or empty for a new one.
		ParameterText p44 = getParameterText(137, 0L, 25L, /*defaultValue*/ m_sExistingVS.length() > 0 ? "ABCDEF" : "",/*visibility*/ Parameter.Visible.ACTIVE);
        if (p44 != null) {
            p44.setValidationRequired(true);
        }
        
		ParameterText p45 = getParameterText(138, 0L, 25L, /*defaultValue*/ m_sExistingVS.length() > 0 ? "Some description" :"",/*visibility*/ Parameter.Visible.ACTIVE);
        if (p45 != null) {
            p45.setValidationRequired(true);
        }
        		
		// The sample value lists option keywords with their values, for example MAXCONN 64 and
		// LANG French. These match the MAXCONN default of 64 and the LANG choices in the options
		// table below.
		ParameterText p46 = getParameterText(139, 0L, 250L, /*defaultValue*/ m_sExistingVS.length() > 0 ? "MAXCONN 64 LANG French" :"",/*visibility*/ Parameter.Visible.ACTIVE);
        if (p46 != null) {
            p46.setValidationRequired(true);
        }
        
		ParameterBoolean p47 = getParameterBoolean(140, /*defaultValue*/ m_sExistingVS.length() > 0,/*visibility*/ Parameter.Visible.ACTIVE);
		        
		// Parameters 141, 142 and 143 read p47's value for their visibility, so p47 must be
		// fetched first. They are ACTIVE only when 140 is true, which by default happens only for
		// an existing server. For a new server all three start INACTIVE.
		ParameterText p48 = getParameterText(141, 0L, 25L, /*defaultValue*/ m_sExistingVS.length() > 0 ? "SystemA" : "",/*visibility*/
		        p47.getValue() ? Parameter.Visible.ACTIVE : Parameter.Visible.INACTIVE);
        if (p48 != null) {
            p48.setValidationRequired(true);
        }
        
		ParameterText p49 = getParameterText(142, 0L, 25L, /*defaultValue*/ m_sExistingVS.length() > 0 ? "IPL parms" : "",/*visibility*/
                p47.getValue() ? Parameter.Visible.ACTIVE : Parameter.Visible.INACTIVE);
        if (p49 != null) {
            p49.setValidationRequired(true);
        }
        
		ParameterText p50 = getParameterText(143, 0L, 25L, /*defaultValue*/ m_sExistingVS.length() > 0 ? "IPL loadparms" : "",/*visibility*/
                p47.getValue() ? Parameter.Visible.ACTIVE : Parameter.Visible.INACTIVE);
        if (p50 != null) {
            p50.setValidationRequired(true);
        }

        ParameterText p79 = getParameterText(182, 0L, 10L, /*defaultValue*/ m_sExistingVS.length() > 0 ? "password" : "", /*visibility*/ Parameter.Visible.ACTIVE);
        if (p79 != null) {
            p79.setValidationRequired(true);
        }        		
		
        /*
         * Options table: each row holds an option keyword, its display name and, where present, its value.
         * */
             
        ParameterText ptemp = createParameterText(1, "OptionsKeyword", 0L, 0L, "MAXCONN", /*visibility*/ Parameter.Visible.CONSTANT);
        ParameterText ptemp2 = createParameterText(2, "OptionsName", 0L, 0L, "Maximum connections", /*visibility*/ Parameter.Visible.ACTIVE);
        // MAXCONN accepts 1 to 256, and its default of 64 lies inside that range.
        ParameterLong ptemp3 = createParameterLong(3, "MaxConnValue", 1L, 256L, /*defaultValue*/ 64L, /*visibility*/ Parameter.Visible.ACTIVE);
        Parameter [] row1 = { ptemp, ptemp2, ptemp3 };
        
        ptemp = createParameterText(1, "OptionsKeyword", 0L, 0L, "LANG", /*visibility*/ Parameter.Visible.CONSTANT);
        ptemp2 = createParameterText(2, "OptionsName", 0L, 0L, "Language", /*visibility*/ Parameter.Visible.CONSTANT);
        
        // langIds and langLabels are parallel. For example, "FR" at index 1 is shown as "French".
        String [] langIds = new String [] { "EN", "FR", "SP", "JP" };
        String [] langLabels = new String [] { "English", "French", "Spanish", "Japanese" };        
        // No preselected index is passed, unlike the access-mode and network-type lists, which
        // select index 0.
        ParameterSelectionList ptemp4 = createParameterSelectionList(3, "LangValue", 1L, 1L, /*inputValues*/ langIds, /*labelValues*/ langLabels, /*visibility*/ Parameter.Visible.CONSTANT);
        Parameter [] row2 = { ptemp, ptemp2, ptemp4 };
        
        ptemp = createParameterText(1, "OptionsKeyword", 0L, 0L, "REBOOT", /*visibility*/ Parameter.Visible.CONSTANT);
        ptemp2 = createParameterText(2, "OptionsName", 0L, 0L, "Reboot", /*visibility*/ Parameter.Visible.CONSTANT);
        ParameterBoolean ptemp5 = createParameterBoolean(3, "Reboot", false, /*visibility*/ Parameter.Visible.ACTIVE);
        Parameter [] row3 = { ptemp, ptemp2, ptemp5 };
        
        ptemp = createParameterText(1, "OptionsKeyword", 0L, 0L, "MORETEST", /*visibility*/ Parameter.Visible.CONSTANT);
        ptemp2 = createParameterText(2, "OptionsName", 0L, 0L, "Some more text", /*visibility*/ Parameter.Visible.CONSTANT);
        ParameterText ptemp6 = createParameterText(3, "MoreText", 0L, 100L, "", /*visibility*/ Parameter.Visible.ACTIVE);
        Parameter [] row4 = { ptemp, ptemp2, ptemp6 };
        
        ptemp = createParameterText(1, "OptionsKeyword", 0L, 0L, "COMSRV", /*visibility*/ Parameter.Visible.CONSTANT);
        ptemp2 = createParameterText(2, "OptionsName", 0L, 0L, "Communication Server", /*visibility*/ Parameter.Visible.CONSTANT);
        Parameter [] row5 = { ptemp, ptemp2 };
        
        // The array is sized for exactly the five rows built above. Adding an option row means
        // enlarging it and assigning the new slot.
        ParameterList[] rows = new ParameterList[5];
        rows[0] = new ParameterList(row1);
        rows[1] = new ParameterList(row2);
        rows[2] = new ParameterList(row3);
        rows[3] = new ParameterList(row4);
        rows[4] = new ParameterList(row5);
        
        // This table has no column headings and 0/0 bounds. Its content comes entirely from the
        // prebuilt rows.
        getParameterTable(144,  /*min*/0L,  /*max*/0L, new Vector<GenericColumnHeading>(), rows, /*visibility*/ Parameter.Visible.CONSTANT);

        /*static text... no value or visibility changes required*/	
        getParameterConstant(159, /*visibility*/ Parameter.Visible.CONSTANT);

	}  // end of processCreateVSServerSettingsPanelParameters	
	    
	
	/**
	 * 
	 * Process the create virtual server wizard summary panel parameters. */
	private void processCreateVSSummaryPanelParameters () 
	{                
	    // Each summary row has a single text cell whose parameter name serves as the label. The
	    // values keep their two leading spaces.
	    ParameterText row1ParmText = createParameterText(1, "Additional Data 1 Label:", 0L, 0L, "  Additional data String #1 set by Resource Feature", /*visibility*/ Parameter.Visible.CONSTANT);
	    Parameter [] row1 = { row1ParmText };
		
        ParameterText row2ParmText = createParameterText(2, "Additional Data 2 Label:", 0L, 0L, "  Additional data String #2 set by Resource Feature", /*visibility*/ Parameter.Visible.CONSTANT);
        Parameter [] row2 = { row2ParmText };
        
        // The array is sized for exactly the two summary rows built above.
        ParameterList[] rows = new ParameterList[2];
        rows[0] = new ParameterList(row1);
        rows[1] = new ParameterList(row2);
        
        getParameterTable(167,  /*min*/0L,  /*max*/0L, new Vector<GenericColumnHeading>(), rows, /*visibility*/ Parameter.Visible.CONSTANT);		

	} // end of processCreateVSSummaryPanelParameters
		
}
