package com.ibm.director.im.console.tabbedPanel.editVS;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnHeading;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnType;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import java.util.Vector;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")

public class MockCapabilitiesForEditVS
{
    /**
     * This field is private and never assigned after this initializer, so the seeded temp disk
     * rows always get rowEditable and rowRemovable set to false.
     */
    private boolean isVSActive = true;   


    /**
     * Appends one row to the table under id 23, built from the parameters under ids 145-150, 233
     * and 234. The row holds the very objects getParameter returns, after relabeling them here. No
     * lookup is null-checked: a missing id 23 fails at getOptions, and a missing cell id fails at
     * its first setter. A parameter of the wrong type fails at its cast.
     */
    private void addToVirtualDiskTable( ParameterList parmList)
    {
    	ParameterTable virtualDiskTableParm = (ParameterTable)parmList.getParameter( 23 ); 
 
    	ParameterText virtAddrParm = (ParameterText)parmList.getParameter( 145 );
    	ParameterLong diskSizeParm = (ParameterLong)parmList.getParameter( 146 );
    	ParameterSelectionList accessParm = (ParameterSelectionList)parmList.getParameter( 147 );
    	ParameterText readPwdParm = (ParameterText)parmList.getParameter( 148 );
    	ParameterText writePwdParm = (ParameterText)parmList.getParameter( 149 );
    	ParameterText multiPwdParm = (ParameterText)parmList.getParameter( 150 );
    	ParameterBoolean isEditableParm = (ParameterBoolean)parmList.getParameter( 233 );
    	ParameterBoolean isRemovableParm = (ParameterBoolean)parmList.getParameter( 234 );

        // copy the existing rows before adding this one
    	ParameterList rowList = virtualDiskTableParm.getOptions(); 
        ParameterList[] rows = null;
        // A table with no options yet counts as empty, so the first row added gets index 0.
        if ( rowList != null) {
             rows = rowList.getNestedParameterLists();
        } else {
        	 rows = new ParameterList[0];
        }

        // One slot longer than the existing rows; the last slot stays null until the new row is
        // placed at index rows.length.
        ParameterList[] newRows = new ParameterList[rows.length+1];

        // initialize the new list with the old
        for ( int i = 0; i < rows.length; i++ ) {
            newRows[i] =rows[i];
        }
        
        // new row
        Parameter[] newRow = new Parameter[8];
        
        // virtual address
        virtAddrParm.setVisibility( Visible.CONSTANT );
        // The suffix is the number of rows that existed before this one, so it is zero-based. With
        // two existing rows, the new cells get "Virtualdisk2" and "Virtualdisk2ResourceInstance".
        // All eight cells of a row share this pair.
        virtAddrParm.setResourceId( "Virtualdisk" + rows.length);
        virtAddrParm.setResourceInstanceName( "Virtualdisk" + rows.length  + "ResourceInstance");
        virtAddrParm.setPropertyName( "VirtualAddress" );
        newRow[0] = virtAddrParm;

        // disk size
        diskSizeParm.setVisibility( Visible.CONSTANT );
        diskSizeParm.setResourceId( "Virtualdisk" + rows.length  );
        diskSizeParm.setResourceInstanceName( "Virtualdisk" + rows.length  + "ResourceInstance"); 
        diskSizeParm.setPropertyName( "DiskSize" );
        newRow[1] = diskSizeParm;

        // access mode
        accessParm.setVisibility( Visible.CONSTANT );
        accessParm.setResourceId( "Virtualdisk" + rows.length  );
        accessParm.setResourceInstanceName(  "Virtualdisk" + rows.length  + "ResourceInstance" ); 
        accessParm.setPropertyName( "AccessMode" );
        newRow[2] = accessParm;

        // read password
        readPwdParm.setVisibility( Visible.CONSTANT );
        readPwdParm.setResourceId(  "Virtualdisk" + rows.length  );
        readPwdParm.setResourceInstanceName( "Virtualdisk" + rows.length  + "ResourceInstance" ); 
        readPwdParm.setPropertyName( "ReadPassword" );
        readPwdParm.setSecure( true );
        readPwdParm.setValidationRequired(true);
        newRow[3] = readPwdParm;

        // write password
        writePwdParm.setVisibility( Visible.CONSTANT );
        writePwdParm.setResourceId(  "Virtualdisk" + rows.length  );
        writePwdParm.setResourceInstanceName( "Virtualdisk" + rows.length  + "ResourceInstance" ); 
        writePwdParm.setPropertyName( "WritePassword" );
        writePwdParm.setSecure( true );
        writePwdParm.setValidationRequired(true);
        newRow[4] = writePwdParm;

        // multi-write password
        multiPwdParm.setVisibility( Visible.CONSTANT );
        multiPwdParm.setResourceId(  "Virtualdisk" + rows.length  );
        multiPwdParm.setResourceInstanceName( "Virtualdisk" + rows.length  + "ResourceInstance" ); 
        multiPwdParm.setPropertyName( "MultiwritePassword" );
        multiPwdParm.setSecure( true );
        multiPwdParm.setValidationRequired(true);
        newRow[5] = multiPwdParm;
        
        // new rows are always editable and removable    
        isEditableParm.setVisibility( Visible.HIDDEN );   
        // Both flags are hidden and forced true, so an added row is marked editable and removable.
        // The seeded temp disk rows are marked the opposite while isVSActive is true.
        isEditableParm.setValue( true );
        newRow[6] = isEditableParm;

        isRemovableParm.setVisibility( Visible.HIDDEN );   
        isRemovableParm.setValue( true );
        newRow[7] = isRemovableParm;
        
        // add the row
        newRows[rows.length] = new ParameterList(newRow); 
        
        // update the list of rows in the disk table
        virtualDiskTableParm.setOptions(new ParameterList(newRows));
        // The maximum tracks the row count, so after this call the table is exactly full, for
        // example 3 rows with a max of 3.
        virtualDiskTableParm.setMax(newRows.length);

    }

    /**
     * Seeds the temp disk table under id 94 with two rows and resets the entry fields 151-157 used
     * to add a disk. Each lookup is null-checked and a missing id is skipped. Everything after the
     * table lookup sits inside its null check, though, so without id 94 the buttons and entry
     * fields are left untouched too.
     */
    private void processZvmTempDiskParms(ParameterList parmList)
    {
        ParameterText tempDiskAddressParm;
        ParameterSelectionList tempDiskTypeParm;
        ParameterLong tempDiskSizeParm;
        ParameterSelectionList tempDiskAccessParm;
        ParameterText tempDiskReadPasswordParm;
        ParameterText tempDiskWritePasswordParm;
        ParameterText tempDiskMultiwritePasswordParm;  
        
        // Id 83 is forced to true and made constant, so it cannot be switched off here.
        ParameterBoolean tempDiskSelectionParm = (ParameterBoolean)parmList.getParameter( 83 );
        if ( tempDiskSelectionParm != null ) {
            tempDiskSelectionParm.setValue( true );
            tempDiskSelectionParm.setVisibility( Visible.CONSTANT );
        }


        ParameterTable tempDisksParm = (ParameterTable)parmList.getParameter( 94 );
        if ( tempDisksParm != null ) {
            // The table allows zero to ten rows; the two seeded rows leave room for eight more.
            tempDisksParm.setMin( 0 );
            tempDisksParm.setMax( 10);
            tempDisksParm.setSaveAllRows( true );

            // The seven headings follow the order of cells 0-6 in each row array. Cells 7 and 8
            // are the hidden flags and have no heading.
            Vector<ColumnHeading> headings = new Vector<ColumnHeading>();
            headings.add( tempDisksParm.new ColumnHeading( "Virtual Device Number", "cli", ColumnType.TEXT ) );
            headings.add( tempDisksParm.new ColumnHeading( "Disk Type"            , "cli", ColumnType.SELECTION_LIST ) );
            headings.add( tempDisksParm.new ColumnHeading( "Size"                 , "cli", ColumnType.LONG ) );
            headings.add( tempDisksParm.new ColumnHeading( "Access Mode"          , "cli", ColumnType.SELECTION_LIST ) );
            headings.add( tempDisksParm.new ColumnHeading( "Read Password"        , "cli", ColumnType.TEXT ) );
            headings.add( tempDisksParm.new ColumnHeading( "Write Password"       , "cli", ColumnType.TEXT ) );
            headings.add( tempDisksParm.new ColumnHeading( "Multiwrite Password"  , "cli", ColumnType.TEXT ) );
            tempDisksParm.setColumnHeadingList( headings );
            
            //-----------------------------
            // Create Disk Type options
            //-----------------------------
            Selection[] diskTypeList = new Selection[2];
            // These Selection objects are used both as options and as the chosen value below, so
            // each row's value is the same instance as one of its options.
            Selection diskType3390 = new Selection( "3390", "3390");
            Selection diskType3380 = new Selection( "3380", "3380");
            diskTypeList[0] = diskType3390;
            diskTypeList[1] = diskType3380;
            SelectionList diskTypeOptions = new SelectionList( diskTypeList );

        	//-----------------------------
            // Create Access Modes options
            //-----------------------------
            Selection[] accessModeList = new Selection[2];
            Selection accessModeReadOnly = new Selection("READONLY", "Read-only");
            Selection accessModeReadWrite = new Selection("READWRITE", "Read-write");
            accessModeList[0] = accessModeReadOnly;
            accessModeList[1] = accessModeReadWrite;
            SelectionList accessModeOptions = new SelectionList( accessModeList );

            //----------------
            // Create Row 1
            //----------------
            Parameter[] row1 = new Parameter[9];
            
            // temp disk address
            ParameterText row1VirtAddr = new ParameterText( 151, "VirtualAddress", "Virtual address", 0, 0) ; 
            // Four characters, matching the min and max of 4 set below.
            row1VirtAddr.setValue( "4E01");
            row1VirtAddr.setVisibility( Visible.CONSTANT );
            row1VirtAddr.setResourceId( "Tempdisk1" );
            row1VirtAddr.setResourceInstanceName( "Tempdisk1ResourceInstance" );
            row1VirtAddr.setPropertyName( "VirtualAddress" );
            row1VirtAddr.setMin( 4);
            row1VirtAddr.setMax( 4 );

            // type
            ParameterSelectionList row1Type = new ParameterSelectionList( 152, "DiskType", "Disk type", 1, 1);
            // diskTypeOptions and accessModeOptions are shared by both rows and by the entry
            // fields for ids 152 and 154.
            row1Type.setOptions(diskTypeOptions);
            Selection[] diskTypeSelected = new Selection[1];
            diskTypeSelected[0] = diskType3390; // first row is 3390
            row1Type.setValues(new SelectionList(diskTypeSelected)); 
            row1Type.setVisibility( Visible.CONSTANT );
            row1Type.setResourceId( "Tempdisk1" );
            row1Type.setResourceInstanceName( "Tempdisk1ResourceInstance" );
            row1Type.setPropertyName( "DiskType" );
            
            // size
            ParameterLong row1Size = new ParameterLong( 153, "DiskSize", "Disk size", 0, 0) ; 
            // Within the 1 to 2048 size range; row 2 uses the upper bound of 2048.
            row1Size.setValue(1024);
            row1Size.setVisibility( Visible.CONSTANT );
            row1Size.setResourceId( "Tempdisk1" );
            row1Size.setResourceInstanceName( "Tempdisk1ResourceInstance" );
            row1Size.setPropertyName( "DiskSize" );
            row1Size.setMin( 1 );
            row1Size.setMax( 2048 );

            // access mode
            ParameterSelectionList row1Access = new ParameterSelectionList( 154, "AccessMode", "Access mode", 1, 1);
            row1Access.setOptions(accessModeOptions);
            Selection[] accessModeSelected = new Selection[1];
            accessModeSelected[0] = accessModeReadOnly;
            row1Access.setValues(new SelectionList(accessModeSelected)); 
            row1Access.setVisibility( Visible.CONSTANT );
            row1Access.setResourceId( "Tempdisk1" );
            row1Access.setResourceInstanceName( "Tempdisk1ResourceInstance" );
            row1Access.setPropertyName( "AccessMode" );

            // read password
            ParameterText row1Read  = new ParameterText( 155, "ReadPassword", "Read password", 0, 0) ; 
            // Passwords start empty, which the 0 to 8 character range permits.
            row1Read.setValue("");
            row1Read.setVisibility( Visible.CONSTANT );
            row1Read.setResourceId( "Tempdisk1" );
            row1Read.setResourceInstanceName( "Tempdisk1ResourceInstance" );
            row1Read.setPropertyName( "ReadPassword" );
            row1Read.setMin( 0 );
            row1Read.setMax( 8 );
            row1Read.setSecure( true );
            row1Read.setValidationRequired( true );

            // write password
            ParameterText row1Write  = new ParameterText( 156, "WritePassword", "Write password", 0, 0) ; 
            row1Write.setValue("");
            row1Write.setVisibility( Visible.CONSTANT );
            row1Write.setResourceId( "Tempdisk1" );
            row1Write.setResourceInstanceName( "Tempdisk1ResourceInstance" );
            row1Write.setPropertyName( "WritePassword" );
            row1Write.setMin( 0 );
            row1Write.setMax( 8 );
            row1Write.setSecure( true );
            row1Write.setValidationRequired( true );

            // multi-write password
            ParameterText row1MWrite = new ParameterText( 157, "MultiwritePassword", "Multiwrite password", 0, 0) ; 
            row1MWrite.setValue("");
            row1MWrite.setVisibility( Visible.CONSTANT );
            row1MWrite.setResourceId( "Minidisk1" );
            row1MWrite.setResourceInstanceName( "Tempdisk1ResourceInstance" );
            row1MWrite.setPropertyName( "TempwritePassword" );
            row1MWrite.setMin( 0 );
            row1MWrite.setMax( 8 );
            row1MWrite.setSecure( true );
            row1MWrite.setValidationRequired( true );

            // row Editable
            ParameterBoolean row1Editable =  new ParameterBoolean(233, "rowEditable", "rowEditable"); 
            // While isVSActive is true the seeded row is marked neither editable nor removable;
            // both flags stay hidden from view.
            if   ( isVSActive ) {
                row1Editable.setValue(false);
            } else {
                row1Editable.setValue(true);
            }
            row1Editable.setVisibility( Visible.HIDDEN );
            
            // row Removable
            ParameterBoolean row1Removable =  new ParameterBoolean( 234, "rowRemovable", "rowRemovable"); 
            if   ( isVSActive ) {
                row1Removable.setValue(false);
            } else {
                row1Removable.setValue(true);
            }
            row1Removable.setVisibility( Visible.HIDDEN );

            // Add row1 values
            row1[0] = row1VirtAddr;
            // The cell order matches the headings: address, type, size, access, the three
            // passwords, then the two hidden flags.
            row1[1] = row1Type;
            row1[2] = row1Size;
            row1[3] = row1Access;
            row1[4] = row1Read;
            row1[5] = row1Write;
            row1[6] = row1MWrite;
            row1[7] = row1Editable;
            row1[8] = row1Removable;

            //----------------
            // Create Row 2
            //----------------
            Parameter[] row2 = new Parameter[9];
            
            // temp disk address
            ParameterText row2VirtAddr = new ParameterText( 151, "VirtualAddress", "Virtual address", 0, 0) ; 
            row2VirtAddr.setValue( "A9B6");
            row2VirtAddr.setVisibility( Visible.CONSTANT );
            row2VirtAddr.setResourceId( "Tempdisk2" );
            row2VirtAddr.setResourceInstanceName( "Tempdisk2ResourceInstance" );
            row2VirtAddr.setPropertyName( "VirtualAddress" );
            row2VirtAddr.setMin( 4);
            row2VirtAddr.setMax( 4 );

            // type
            ParameterSelectionList row2Type = new ParameterSelectionList( 152, "DiskType", "Disk type", 1, 1);
            row2Type.setOptions(diskTypeOptions);
            diskTypeSelected = new Selection[1];
            diskTypeSelected[0] = diskType3390; // second row is 3390 too
            row2Type.setValues(new SelectionList(diskTypeSelected)); 
            row2Type.setVisibility( Visible.CONSTANT );
            row2Type.setResourceId( "Tempdisk2" );
            row2Type.setResourceInstanceName( "Tempdisk2ResourceInstance" );
            row2Type.setPropertyName( "DiskType" );
            
            // size
            ParameterLong row2Size = new ParameterLong( 153, "DiskSize", "Disk size", 0, 0) ; 
            row2Size.setValue(2048);
            row2Size.setVisibility( Visible.CONSTANT );
            row2Size.setResourceId( "Tempdisk2" );
            row2Size.setResourceInstanceName( "Tempdisk2ResourceInstance" );
            row2Size.setPropertyName( "DiskSize" );
            row2Size.setMin( 1 );
            row2Size.setMax( 2048 );

            // access
            ParameterSelectionList row2Access = new ParameterSelectionList( 154, "AccessMode", "Access mode", 1, 1);
            row2Access.setOptions(accessModeOptions);
            accessModeSelected = new Selection[1];
            accessModeSelected[0] = accessModeReadOnly;
            row2Access.setValues(new SelectionList(accessModeSelected)); 
            row2Access.setVisibility( Visible.CONSTANT );
            row2Access.setResourceId( "Tempdisk2" );
            row2Access.setResourceInstanceName( "Tempdisk2ResourceInstance" );
            row2Access.setPropertyName( "AccessMode" );


            // read password
            ParameterText row2Read  = new ParameterText( 155, "ReadPassword", "Read password", 0, 0) ; 
            row2Read.setValue("");
            row2Read.setVisibility( Visible.CONSTANT );
            row2Read.setResourceId( "Tempdisk2" );
            row2Read.setResourceInstanceName( "Tempdisk21ResourceInstance" );
            row2Read.setPropertyName( "ReadPassword" );
            row2Read.setMin( 0 );
            row2Read.setMax( 8 );
            row2Read.setSecure( true );
            row2Read.setValidationRequired( true );

            
            // write password
            ParameterText row2Write  = new ParameterText( 156, "WritePassword", "Write password", 0, 0) ; 
            row2Write.setValue("");
            row2Write.setVisibility( Visible.CONSTANT );
            row2Write.setResourceId( "Tempdisk2" );
            row2Write.setResourceInstanceName( "Tempdisk2ResourceInstance" );
            row2Write.setPropertyName( "WritePassword" );
            row2Write.setMin( 0 );
            row2Write.setMax( 8 );
            row2Write.setSecure( true );
            row2Write.setValidationRequired( true );
            
            // multi-write password
            ParameterText row2MWrite = new ParameterText( 157, "MultiwritePassword", "Multiwrite password", 0, 0) ; 
            row2MWrite.setValue("");
            row2MWrite.setVisibility( Visible.CONSTANT );
            row2MWrite.setResourceId( "Tempdisk2" );
            row2MWrite.setResourceInstanceName( "Tempdisk2ResourceInstance" );
            row2MWrite.setPropertyName( "MultiwritePassword" );
            row2MWrite.setMin( 0 );
            row2MWrite.setMax( 8 );
            row2MWrite.setSecure( true );
            row2MWrite.setValidationRequired( true );

            // row Editable
            ParameterBoolean row2Editable =  new ParameterBoolean(233, "rowEditable", "rowEditable"); 
            if   ( isVSActive ) {
                row2Editable.setValue(false);
            } else {
                row2Editable.setValue(true);
            }
            row2Editable.setVisibility( Visible.HIDDEN );
            
            // row Removable
            ParameterBoolean row2Removable =  new ParameterBoolean( 234, "rowRemovable", "rowRemovable"); 
            if   ( isVSActive ) {
                row2Removable.setValue(false);
            } else {
                row2Removable.setValue(true);
            }
            row2Removable.setVisibility( Visible.HIDDEN );

            // Add row2 values
            row2[0] = row2VirtAddr;
            row2[1] = row2Type;
            row2[2] = row2Size;
            row2[3] = row2Access;
            row2[4] = row2Read;
            row2[5] = row2Write;
            row2[6] = row2MWrite;
            row2[7] = row2Editable;
            row2[8] = row2Removable;

            
            //----------------
            // Set Options
            //----------------
            ParameterList[] rows = new ParameterList[2];
            // These cells are constructed in this method and carry ids 151-157, the same ids the
            // entry fields are looked up by below.
            rows[0] = new ParameterList(row1);
            rows[1] = new ParameterList(row2);
            tempDisksParm.setOptions( new ParameterList( rows ) );
    		tempDisksParm.setVisibility( Visible.ACTIVE );

    		
    		//-----------------------------------------------------------------
            // Parameters for adding or modifying an individual temp disk
    		//-----------------------------------------------------------------
            
            // add button
            ParameterConstant addButtonParm = (ParameterConstant)parmList.getParameter( 95 );
            // Only the add button starts usable; edit and remove start inactive.
            if ( addButtonParm != null ) {
              addButtonParm.setVisibility( Visible.CONSTANT );
            }

            // edit button
            ParameterConstant editButtonParm = (ParameterConstant)parmList.getParameter( 96 );
            if ( editButtonParm != null ) {
                editButtonParm.setVisibility( Visible.INACTIVE );
            }

            // remove button
            ParameterConstant removeButtonParm = (ParameterConstant)parmList.getParameter( 97 );
            if ( removeButtonParm != null ) {
                removeButtonParm.setVisibility( Visible.INACTIVE );
            }    
            
           
    		//-----------------------------------------------------------------
    		// Set Visibility of each text field
    		//-----------------------------------------------------------------
    	    
    	    // ---------------------------------------------------- ------ ---------------------------
    		// Temp disk address
    		// ---------------------------------------------------- ------ ---------------------------
        	tempDiskAddressParm = (ParameterText)parmList.getParameter( 151 );
            // The address entry resets to empty while its minimum is 4, so an untouched field does
            // not meet its length range.
            if ( tempDiskAddressParm != null ) {
                tempDiskAddressParm.setValue( "");
                tempDiskAddressParm.setMin( 4 );
                tempDiskAddressParm.setMax( 4 );
                tempDiskAddressParm.setValidationRequired( true );
                tempDiskAddressParm.setVisibility( Visible.ACTIVE );
            }

	 	     // ---------------------------------------------------- ------ ----------------------------------------
	    		// Disk Type (3390 or 3380)
	    		// ---------------------------------------------------- ------ ----------------------------------------
    	    tempDiskTypeParm = (ParameterSelectionList)parmList.getParameter(152);
            // The type and access entries are constant and default to the first option of each
            // list (3390 and Read-only). The text and size entries are active.
            if ( tempDiskTypeParm != null ) {
                tempDiskTypeParm.setVisibility( Visible.CONSTANT );
                Selection[] valArray = new Selection[1];
                valArray[0] = diskType3390; // defaults to 3390
                SelectionList values = new SelectionList( valArray );
                
                tempDiskTypeParm.setOptions(diskTypeOptions);
                tempDiskTypeParm.setValues( values ) ;
            }
            
            // ---------------------------------------------------- ------ ----------------------------------------
    		// Disk size
    		// ---------------------------------------------------- ------ ----------------------------------------
            tempDiskSizeParm = (ParameterLong)parmList.getParameter( 153 );
            if ( tempDiskSizeParm != null ) {
                // Defaults to 1, the smallest allowed size.
                tempDiskSizeParm.setValue(1);
                tempDiskSizeParm.setMin( 1 );
                tempDiskSizeParm.setMax( 2048 );
                tempDiskSizeParm.setVisibility( Visible.ACTIVE );
            }
            
            // ---------------------------------------------------- ------ ----------------------------------------
    		// Access Mode (Read Only or Read/Write)
    		// ---------------------------------------------------- ------ ----------------------------------------
            tempDiskAccessParm = (ParameterSelectionList)parmList.getParameter(154);
            if ( tempDiskAccessParm != null ) {
                tempDiskAccessParm.setVisibility( Visible.CONSTANT );
                Selection[] valArray = new Selection[1];
                valArray[0] = accessModeReadOnly;
                SelectionList values = new SelectionList( valArray );
                
                tempDiskAccessParm.setOptions(accessModeOptions);
                tempDiskAccessParm.setValues( values ) ;
            }

            
            // The same 0 to 8 character range as the seeded rows' password cells, so empty is
            // allowed.
            tempDiskReadPasswordParm = (ParameterText)parmList.getParameter( 155 );
            if ( tempDiskReadPasswordParm != null ) {
                tempDiskReadPasswordParm.setValue( "");
                tempDiskReadPasswordParm.setMin( 0 );
                tempDiskReadPasswordParm.setMax( 8 );
                tempDiskReadPasswordParm.setValidationRequired( true );
                tempDiskReadPasswordParm.setVisibility( Visible.ACTIVE );
            }

            
            tempDiskWritePasswordParm = (ParameterText)parmList.getParameter( 156 );
            if ( tempDiskWritePasswordParm != null ) {
                tempDiskWritePasswordParm.setValue( "");
                tempDiskWritePasswordParm.setMin( 0 );
                tempDiskWritePasswordParm.setMax( 8 );
                tempDiskWritePasswordParm.setValidationRequired( true );
                tempDiskWritePasswordParm.setVisibility( Visible.ACTIVE );
            }

            
            tempDiskMultiwritePasswordParm = (ParameterText)parmList.getParameter( 157 );
            if ( tempDiskMultiwritePasswordParm != null ) {
                tempDiskMultiwritePasswordParm.setValue( "");
                tempDiskMultiwritePasswordParm.setMin( 0 );
                tempDiskMultiwritePasswordParm.setMax( 8 );
                tempDiskMultiwritePasswordParm.setValidationRequired( true );
                tempDiskMultiwritePasswordParm.setVisibility( Visible.ACTIVE );
            }

            
        }
    }



}
