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

@Copyright("\n\nLicensed Materials - Property of Example\n\n(C) Copyright Example Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class MockCapabilitiesForEditVS {
    /**
     * This static field, not an argument, drives processProcessorParms, buildDiskTableRow and
     * setDiskTableHeaders. Changing it changes all three at once. The initial value 5 selects the
     * table-based processor branch.
     */
    private static int hostType = 5;

    /**
     * Fills the processor parameters for the host type held in the static field. Host type 5 sets
     * initial and maximum processors and builds the processor table. Host types 6 and 7 set only
     * parameter 8. Any other host type leaves the list untouched. Each parameter is looked up by
     * id, and a missing id just skips its block.
     */
    private void
    processProcessorParms ( ParameterList paramList, String operatingSystem, int capabilityActionId ) {

        if ( hostType == 5 ) {
            ParameterLong initialProcParm = (ParameterLong) paramList.getParameter( 8 );

            if ( null != initialProcParm ) {
                // An empty string counts as "no operating system" and picks the lower default.
                // operatingSystem must not be null once parameter 8 or 10 is present, because
                // length() is called on it.
                if ( operatingSystem.length() > 0 ) {
                    initialProcParm.setValue( 2L );
                }
                else {
                    initialProcParm.setValue( 1L );
                }
                initialProcParm.setMin( 1L );
                initialProcParm.setMax( 16L );
                initialProcParm.setIncrement( 1L );
                initialProcParm.setResourceId( "Processor" );
                initialProcParm.setResourceInstanceName( "ProcessorResourceInstance" );
                initialProcParm.setPropertyName( "InitialProc" );
                initialProcParm.setPropertyType( 8 );
                // On host type 5 the initial count gets values and limits but is marked not
                // supported. Host types 6 and 7 mark the same parameter 8 active.
                initialProcParm.setVisibility( Parameter.Visible.NOT_SUPPORTED );
            }

            ParameterLong maximumProcParm = (ParameterLong) paramList.getParameter( 10 );

            if ( null != maximumProcParm ) {
                if ( operatingSystem.length() > 0 ) {
                    maximumProcParm.setValue( 4L );
                }
                else {
                    maximumProcParm.setValue( 1L );
                }
                maximumProcParm.setMin( 1L );
                maximumProcParm.setMax( 32L );
                maximumProcParm.setIncrement( 1L );
                maximumProcParm.setResourceId( "Processor" );
                maximumProcParm.setResourceInstanceName( "ProcessorResourceInstance" );
                maximumProcParm.setPropertyName( "MaximumProc" );
                maximumProcParm.setPropertyType( 8 );

                // visibility of the maximum depends on the action
                if ( capabilityActionId == 4 ) {
                    // Action 4 makes the maximum editable, and action 1001 shows it greyed. The
                    // add and remove buttons below follow the same action 4 test.
                    maximumProcParm.setVisibility( Parameter.Visible.ACTIVE );
                }
                else if ( capabilityActionId == 1001 ) {
                    maximumProcParm.setVisibility( Parameter.Visible.INACTIVE );
                }
                else {
                    maximumProcParm.setVisibility( Parameter.Visible.NOT_SUPPORTED );
                }
            }

            // The table allows between 0 and 1 as its limits, independent of the number of rows
            // generated below.
            ParameterTable processorTypeParmTable = (ParameterTable) paramList.getParameter( 181 );

            if ( null != processorTypeParmTable ) {
                processorTypeParmTable.setMin( 0L );
                processorTypeParmTable.setMax( 1L );

                Vector<ParameterTable.ColumnHeading> procutilizerColHeads = new Vector<ParameterTable.ColumnHeading>();

                // The three headings must stay in the same order as the entries of each row:
                // address, type, dedicated.
                procutilizerColHeads.add(processorTypeParmTable.new ColumnHeading( "CPU Address", "cli", ParameterTable.ColumnType.TEXT));
                procutilizerColHeads.add(processorTypeParmTable.new ColumnHeading( "Processor Type", "cli", ParameterTable.ColumnType.SELECTION_LIST));
                procutilizerColHeads.add(processorTypeParmTable.new ColumnHeading( "Dedicated", "cli", ParameterTable.ColumnType.TEXT));
                processorTypeParmTable.setColumnHeadingList(procutilizerColHeads);

                // create the options (list of selections) for the Processor Type, parm inside the table, ex. CP, IFL, ICF

                Selection[] processorTypeList = new Selection[3];
                Selection processorTypeIFL = new Selection("IFL","IFL");
                Selection processorTypeCP = new Selection("CP","CP");
                Selection processorTypeICF = new Selection("ICF","ICF");

                processorTypeList[0] = processorTypeIFL;
                processorTypeList[1] = processorTypeCP;
                processorTypeList[2] = processorTypeICF;

                SelectionList processorTypeOptions = new SelectionList(processorTypeList);

                // get the number of rows for the table based on the maximum parm for processors
                int nbrRows = Integer.parseInt(new Long(maximumProcParm.getValue()).toString());

                // Table options are created as a parameter list containing rows.

                // Each row is a parameter list containing text, selection list and boolean (checkbox)

                ParameterList[] row = new ParameterList[nbrRows];

                // The row count is the value just given to parameter 10: 4 rows when an operating
                // system name is passed, 1 row when it is empty. The table block therefore relies
                // on parameter 10 being present in the list. The count goes through
                // Integer.parseInt, so a value above the int range would throw
                // NumberFormatException.
                for (int i = 0; i < nbrRows; i++) {
                    Parameter[] processorTypeParms = new Parameter[3];
                    ParameterText cpuAddr = new ParameterText(178, "CPUAddress", "CPU Address", 0L, 0L);
                    // The address is "0" followed by the 1-based row number, so row index 0 gives
                    // "01" and row index 3 gives "04". From the tenth row on, the text gets
                    // longer, so row index 9 gives "010".
                    cpuAddr.setValue("0" + Integer.toString(i+1));
                    cpuAddr.setVisibility(Parameter.Visible.CONSTANT);
                    cpuAddr.setResourceId("CPUAddress" + i);
                    cpuAddr.setResourceInstanceName("CPUAddressResourceInstance");
                    cpuAddr.setPropertyName("CPUAddress");

                    ParameterSelectionList type = new ParameterSelectionList(179, "ProcessorType", "Processor type", 1L, 1L);
                    // One SelectionList instance is shared by all rows and by the standalone
                    // parameter 179 below. All of them offer the same three choices in the same
                    // order: IFL, CP, ICF.
                    type.setOptions(processorTypeOptions);
                    Selection[] processorTypeSelected = new Selection[1];
                    // Only the third row (i == 2) is a dedicated CP processor, and every other row
                    // is a shared IFL. With an empty operating system there is just one row, so no
                    // CP row appears at all.
                    if(i==2) {processorTypeSelected[0] = processorTypeCP; }
                    else{ processorTypeSelected[0] = processorTypeIFL;}
                    SelectionList processorTypeValue = new SelectionList(processorTypeSelected);
                    type.setValues(processorTypeValue);
                    type.setVisibility(Parameter.Visible.CONSTANT);
                    type.setResourceId("ProcessorType"+i);
                    type.setResourceInstanceName("ProcessorTypeResourceInstance");
                    type.setPropertyName("ProcessorType");

                    ParameterBoolean dedicated = new ParameterBoolean(180, "dedicated", "dedicated");
                    if(i==2) {dedicated.setValue(true); }
                    else{dedicated.setValue(false);}
                    dedicated.setVisibility(Parameter.Visible.CONSTANT);
                    dedicated.setResourceId("Dedicated"+i);
                    dedicated.setResourceInstanceName("DedicatedResourceInstance");
                    dedicated.setPropertyName("Dedicated");

                    processorTypeParms[0] = cpuAddr;
                    processorTypeParms[1] = type;
                    processorTypeParms[2] = dedicated;

                    row[i] = new ParameterList(processorTypeParms);
                }

                // The generated rows become the table's options. Each row is its own ParameterList
                // of three parameters.
                ParameterList ProcessorTypeParmList = new ParameterList(row);
                processorTypeParmTable.setOptions( ProcessorTypeParmList );

                processorTypeParmTable.setVisibility(Parameter.Visible.ACTIVE);

                ParameterConstant addButtonParm = (ParameterConstant) paramList.getParameter( 186 );

                if ( null != addButtonParm ) {
                    // The add button is shown only for action 4. For every other action it is
                    // marked not supported.
                    if ( capabilityActionId == 4 ) {
                        addButtonParm.setVisibility( Parameter.Visible.CONSTANT );
                    }
                    else {
                        addButtonParm.setVisibility( Parameter.Visible.NOT_SUPPORTED );
                    }
                }
                ParameterConstant editButtonParm = (ParameterConstant) paramList.getParameter( 183 );

                if ( null != editButtonParm ) {
                        editButtonParm.setVisibility( Parameter.Visible.CONSTANT );
                }

                ParameterConstant removeButtonParm = (ParameterConstant) paramList.getParameter( 187 );

                if ( null != removeButtonParm ) {
                    // Under action 4 the remove button is shown but inactive. Otherwise it is not
                    // supported.
                    if ( capabilityActionId == 4 ) {
                        removeButtonParm.setVisibility( Parameter.Visible.INACTIVE );
                    }
                    else {
                        removeButtonParm.setVisibility( Parameter.Visible.NOT_SUPPORTED );
                    }
                }

                // the CPU address offered for a new row follows the existing rows
                ParameterText cpuAddressParm = (ParameterText) paramList.getParameter( 178 );

                if ( null != cpuAddressParm ) {
                    cpuAddressParm.setVisibility( Parameter.Visible.CONSTANT );
                    // The address offered for a new row continues after the generated rows. With 4
                    // rows it is "05", and with 1 row it is "02".
                    cpuAddressParm.setValue("0" + Integer.toString(nbrRows+1));
                }

                ParameterSelectionList processorTypeParm = (ParameterSelectionList) paramList.getParameter( 179 );

                if ( null != processorTypeParm ) {
                    processorTypeParm.setVisibility( Parameter.Visible.CONSTANT );

                    // IFL is the preselected processor type for a new row
                    processorTypeParm.setOptions(processorTypeOptions);
                    Selection[] processorTypeSelected = new Selection[1];
                    processorTypeSelected[0] = processorTypeIFL;
                    SelectionList processorTypeValues = new SelectionList(processorTypeSelected);
                    processorTypeParm.setValues(processorTypeValues);
                }
            }
        }
        else if (hostType == 6 || hostType == 7) {
            // Host types 6 and 7 set only the initial count, make it active, and start it at 1,
            // regardless of the operating system or action.
            ParameterLong minimumProcParm = (ParameterLong) paramList.getParameter( 8 );

            if ( null != minimumProcParm ) {
                minimumProcParm.setValue( 1L );
                minimumProcParm.setMin( 1L );
                minimumProcParm.setMax( 16L );
                minimumProcParm.setIncrement( 1L );
                minimumProcParm.setResourceId( "Processor" );
                minimumProcParm.setResourceInstanceName( "ProcessorResourceInstance" );
                minimumProcParm.setPropertyName( "InitialProc" );
                minimumProcParm.setPropertyType( 8 );
                minimumProcParm.setVisibility( Parameter.Visible.ACTIVE );
            }


        }

    }

    /**
     * Sets up the processor parameters of the given list according to the host type.
     *
     * @param paramList
     * @param operatingSystem
     * @param hostType
     * @param capabilityActionId
     */

    private void
    processProcessorParmsForCreateVS ( ParameterList paramList, String operatingSystem, int hostType, int capabilityActionId ) {

        // The hostType argument shadows the static field, so this method follows the caller's
        // value and ignores the field. Any value other than 0, 1 and 6 falls through to the final
        // branch, which sets parameter 9.
        if ( hostType == 0 || hostType == 1 ) {
            ParameterText procModeParm = (ParameterText) paramList.getParameter( 6 );

            if ( null != procModeParm ) {
                procModeParm.setVisibility( Parameter.Visible.ACTIVE );

                String procModeValue = "SHARED";

                procModeParm.setValue( procModeValue );
            }

            ParameterLong sharedProcParm = (ParameterLong) paramList.getParameter( 57 );

            if ( null != sharedProcParm ) {
                sharedProcParm.setValue( 1L );
                sharedProcParm.setMin( 1L );
                sharedProcParm.setMax( 2L );
                sharedProcParm.setIncrement( 1L );
                sharedProcParm.setResourceId( "ProcessorId" );
                sharedProcParm.setPropertyName( "SharedProc" );
                sharedProcParm.setPropertyType( 8 );
                sharedProcParm.setVisibility( Parameter.Visible.ACTIVE );
            }

            ParameterLong dedicatedProcParm = (ParameterLong) paramList.getParameter( 58 );

            if ( null != dedicatedProcParm ) {
                // The dedicated count starts at 2 within 1 to 4 and is inactive, while the shared
                // count starts at 1 within 1 to 2 and is active.
                dedicatedProcParm.setValue( 2L );
                dedicatedProcParm.setMin( 1L );
                dedicatedProcParm.setMax( 4L );
                dedicatedProcParm.setIncrement( 1L );
                dedicatedProcParm.setResourceId( "ProcessorId" );
                dedicatedProcParm.setPropertyName( "DedicatedProc" );
                dedicatedProcParm.setPropertyType( 8 );
                dedicatedProcParm.setVisibility( Parameter.Visible.INACTIVE );
            }
        }
        else if ( hostType == 6 ) {
            ParameterLong initialProcParm = (ParameterLong) paramList.getParameter( 8 );

            if ( null != initialProcParm ) {
                initialProcParm.setValue( 1L );
                initialProcParm.setMin( 1L );
                initialProcParm.setMax( 16L );
                initialProcParm.setIncrement( 1L );
                initialProcParm.setResourceId( "Processor" );
                initialProcParm.setResourceInstanceName( "ProcessorResourceInstance" );
                initialProcParm.setPropertyName( "InitialProc" );
                initialProcParm.setPropertyType( 8 );
                initialProcParm.setVisibility( Parameter.Visible.ACTIVE );
            }
        }
        else {
            ParameterLong assignedProcParm = (ParameterLong) paramList.getParameter( 9 );

            if ( null != assignedProcParm ) {
                assignedProcParm.setValue( 1L );
                assignedProcParm.setMin( 1L );
                assignedProcParm.setMax( 2L );
                assignedProcParm.setIncrement( 1L );
                assignedProcParm.setResourceId( "ProcessorId" );
                assignedProcParm.setPropertyName( "AssignedProc" );
                assignedProcParm.setPropertyType( 8 );
                assignedProcParm.setVisibility( Parameter.Visible.ACTIVE );
            }
        }
    }

    /**
     * Builds one row of the disk table. Row index i is baked into every resource id, the initial
     * priorities and several test values. Passing the same i twice therefore produces rows with
     * identical ids. The platform comes from the static hostType field, not from a parameter.
     */
    private Parameter[]
    buildDiskTableRow ( ParameterList paramList, String diskName, int i, int capabailityActionId ) {
        Parameter[] diskTableRow;

        // Resource ids and instance names carry the row index so that each row's parameters stay
        // distinct.
        ParameterText diskNameParm = new ParameterText( 25, "Disk Name", "Disk Name", 0L, 0L );

        diskNameParm.setValue( diskName );
        diskNameParm.setVisibility( Parameter.Visible.CONSTANT );
        diskNameParm.setPropertyType( 1 );
        diskNameParm.setMin( 1L );
        diskNameParm.setMax( 64L );
        diskNameParm.setResourceId( "DiskName" + i );
        diskNameParm.setResourceInstanceName( "DiskName"+i+"ResourceInstance" );
        diskNameParm.setPropertyName( "DiskName" );

        ParameterText identifier = new ParameterText( 273, "Identifier", "Identifier", 0L, 0L );

        identifier.setValue( "Identifier" + i );
        identifier.setVisibility( Parameter.Visible.HIDDEN );
        identifier.setPropertyType( 1 );
        identifier.setMin( 1L );
        identifier.setMax( 64L );
        identifier.setResourceId( "Identifier" + i );
        identifier.setResourceInstanceName( "Identifier"+i+"ResourceInstance" );
        identifier.setPropertyName( "Identifier" );

        ParameterLong originalPriority = new ParameterLong( 274, "Original Priority", "Original Priority", 0L, 0L );

        // Original and current priority both start at the row index, so the initial ordering
        // equals the row order.
        originalPriority.setValue( i );
        originalPriority.setVisibility( Parameter.Visible.HIDDEN );
        originalPriority.setResourceId( "OriginalPriority" + i );
        originalPriority.setResourceInstanceName( "OriginalPriority"+i+"ResourceInstance" );
        originalPriority.setPropertyName( "OriginalPriority" );

        ParameterLong priority = new ParameterLong( 275, "Priority", "Priority", 0L, 0L );

        priority.setValue( i );
        priority.setVisibility( Parameter.Visible.HIDDEN );
        priority.setResourceId( "Priority" + i );
        priority.setResourceInstanceName( "Priority"+i+"ResourceInstance" );
        priority.setPropertyName( "Priority" );

        ParameterBoolean justAdded = new ParameterBoolean( 276, "Just Added", "Just Added" );

        justAdded.setValue( false );
        justAdded.setVisibility( Parameter.Visible.HIDDEN );
        justAdded.setResourceId( "JustAdded" + i );
        justAdded.setResourceInstanceName( "JustAdded"+i+"ResourceInstance" );
        justAdded.setPropertyName( "JustAdded" );

        // shouldRemove paramater is set up differently depending upon the action and hostType
        ParameterBoolean shouldRemove;

        // Only action 6 on host type 6 builds this flag with id 341 and the four-argument
        // constructor. Every other combination uses id 277.
        if (capabailityActionId == 6 && hostType == 6) {
            shouldRemove = new ParameterBoolean( 341, "Should Remove", "Should Remove", false );
        }
        else {
            shouldRemove = new ParameterBoolean( 277, "Should Remove", "Should Remove" );
        }

        shouldRemove.setValue( false );
        shouldRemove.setVisibility( Parameter.Visible.HIDDEN );
        shouldRemove.setResourceId( "ShouldRemove" + i );
        shouldRemove.setResourceInstanceName( "ShouldRemove"+i+"ResourceInstance" );
        shouldRemove.setPropertyName( "ShouldRemove" );

        ParameterBoolean editable = new ParameterBoolean( 278, "Editable", "Editable" );
        // This is the odd/even default. Host type 6 then makes every row editable. Otherwise only
        // row 1 is forced under action 1, and it is already odd, so outside host 6 exactly the odd
        // rows are editable.
        editable.setValue( i%2 == 1 );
                if(hostType == 6)
                {
                    editable.setValue(true);
                }
                else
                {
                    if (capabailityActionId == 1)
                    {
                        if ( i == 1)
                        {
                            editable.setValue(true);
                        }
                    }
                }
        editable.setVisibility( Parameter.Visible.HIDDEN );
        editable.setResourceId( "Editable" + i );
        editable.setResourceInstanceName( "Editable"+i+"ResourceInstance" );
        editable.setPropertyName( "Editable" );

        // storage pool
        ParameterText storagePool = new ParameterText( 248, "Storage Pool", "Storage Pool", 0L, 0L );

        storagePool.setValue( "Storage Pool" + i );
        storagePool.setVisibility( Parameter.Visible.CONSTANT );

        // subsystem
        ParameterText subsystem = new ParameterText( 8, "Subsystem", "Subsystem", 0L, 0L );

        subsystem.setValue( "Subsystem" + i );
        subsystem.setVisibility( Parameter.Visible.CONSTANT );

        // storage pool type (NFS or SAN)
        ParameterText poolType = new ParameterText( 9, "Pool type", "Pool type", 0L, 0L );

        //This value is hard-coded keep the test simple.
        if (i == 1)
            poolType.setValue( "SAN");
        else
            poolType.setValue("NFS");
        // Row 1 is the only SAN pool, and all other rows are NFS.
        poolType.setVisibility( Parameter.Visible.CONSTANT );


        // disk size
        ParameterLong diskSize = new ParameterLong( 26, "Disk Size", "Disk Size", 0L, 0L );

        // The size is 1000 plus the row index, and the maximum is twice that. For example, row 3
        // has size 1003 and maximum 2006.
        diskSize.setValue( 1000 + i );
        diskSize.setMin( 1L );
        diskSize.setMax( diskSize.getValue()*2L );
        diskSize.setVisibility( Parameter.Visible.CONSTANT );

        // Virtual Disk Type
        ParameterText virtualDiskType = new ParameterText( 21, "Virtual disk type", "Virtual disk type", 0L, 0L );

        //This value is hard-coded keep the test simple.
        virtualDiskType.setValue("Persistent");
        virtualDiskType.setVisibility( Parameter.Visible.CONSTANT );

        // VirtualBusType
        ParameterText virtualBusType = new ParameterText( 281, "Virtual bus type", "Virtual bus type", 0L, 0L );

        //This value is hard-coded keep the test simple.
        virtualBusType.setValue("ide");
        virtualBusType.setVisibility( Parameter.Visible.CONSTANT );

        //Emulation
        //This value is hard-coded keep the test simple.
        ParameterText emulation = new ParameterText( 290, "Emulation", "Emulation", 0L, 0L );
        emulation.setValue("Hard disk");
        emulation.setVisibility( Parameter.Visible.CONSTANT );

        // Logical Device Name
        //This value is hard-coded keep the test simple.
        ParameterText logicalDeviceName = new ParameterText( 280, "Logical device name", "Logical device name", 0L, 0L );
        // Row 1 is "hda", and every other row, including row 0, is "hdb". Two or more rows other
        // than row 1 therefore share "hdb".
        if (i == 1)
            logicalDeviceName.setValue("hda");
        else
            logicalDeviceName.setValue("hdb");
        logicalDeviceName.setVisibility( Parameter.Visible.CONSTANT );

        // Storage Connection
	ParameterSelectionList storageConnection = new ParameterSelectionList( 339, "label", "desc", 0L, 0L );
	Selection NPIVItem = new Selection("NPIV", "NPIV");
        Selection VSCSIItem = new Selection("VSCSI","VSCSI");
	Selection[] scOpts = new Selection[2];
	scOpts[0]= NPIVItem;
	scOpts[1]= VSCSIItem;
	Selection [] scSel = new Selection [1];
	//the selected value alternates with the row index
	scSel[0] = scOpts[i %2];
	// Row 0 selects NPIV and row 1 selects VSCSI, and the pattern repeats for further rows.
	storageConnection.setOptions(new SelectionList(scOpts));
	storageConnection.setValues(new SelectionList(scSel));

        //the row's storage connection takes the visibility of the overall storage connection parm
	ParameterSelectionList overallStgConnParm = (ParameterSelectionList) paramList.getParameter( 339 );
	// When the list has no overall parameter 339, the row's storage connection keeps the
	// visibility it was constructed with.
	if ( null != overallStgConnParm ) {
		storageConnection.setVisibility(overallStgConnParm.getVisibility());
	}

        // editable row parms depending upon platform
        if ( hostType == 6 ) {
            // Every row starts with the same eleven entries, whose order matches the first eleven
            // headers in setDiskTableHeaders. Host type 6 appends three columns (14 in all), and
            // host type 2 appends the virtual disk type (12 in all). Reordering entries here
            // without reordering the headers shifts values under the wrong columns.
            diskTableRow = new Parameter[ 14 ];

            diskTableRow[0] = diskNameParm;
            diskTableRow[1] = identifier;
            diskTableRow[2] = originalPriority;
            diskTableRow[3] = priority;
            diskTableRow[4] = justAdded;
            diskTableRow[5] = shouldRemove;
            diskTableRow[6] = editable;
            diskTableRow[7] = storagePool;
            diskTableRow[8] = subsystem;
            diskTableRow[9] = poolType;
            diskTableRow[10] = diskSize;
            diskTableRow[11] = virtualBusType;
            diskTableRow[12] = emulation;
            diskTableRow[13] = logicalDeviceName;
        }
        else if ( hostType == 2 ) {
            diskTableRow = new Parameter[ 12 ];

            diskTableRow[0] = diskNameParm;
            diskTableRow[1] = identifier;
            diskTableRow[2] = originalPriority;
            diskTableRow[3] = priority;
            diskTableRow[4] = justAdded;
            diskTableRow[5] = shouldRemove;
            diskTableRow[6] = editable;
            diskTableRow[7] = storagePool;
            diskTableRow[8] = subsystem;
            diskTableRow[9] = poolType;
            diskTableRow[10] = diskSize;
            diskTableRow[11] = virtualDiskType;
        }
        else // remaining platform type
        {
            diskTableRow = new Parameter[ 12 ];

            diskTableRow[0] = diskNameParm;
            diskTableRow[1] = identifier;
            diskTableRow[2] = originalPriority;
            diskTableRow[3] = priority;
            diskTableRow[4] = justAdded;
            diskTableRow[5] = shouldRemove;
            diskTableRow[6] = editable;
            diskTableRow[7] = storagePool;
            diskTableRow[8] = subsystem;
            diskTableRow[9] = poolType;
            diskTableRow[10] = diskSize;
            diskTableRow[11] = storageConnection;
        }

            return diskTableRow;
    }

/**
 * Builds the disk table headings. The first eleven are fixed. The trailing headings depend on the
 * static hostType: three for type 6, one for type 2, and the storage connection for types 0 and 1.
 * Other host types get only the eleven.
 */
private void setDiskTableHeaders(ParameterTable paramTable)
{
                Vector<ParameterTable.ColumnHeading> columnHeads = new Vector<ParameterTable.ColumnHeading>();

                columnHeads.add( paramTable.new ColumnHeading( "Disk Name", "cli", ParameterTable.ColumnType.TEXT ) );
                columnHeads.add( paramTable.new ColumnHeading( "Identifier", "cli", ParameterTable.ColumnType.TEXT ) );
                columnHeads.add( paramTable.new ColumnHeading( "Original Priority", "cli", ParameterTable.ColumnType.LONG ) );
                columnHeads.add( paramTable.new ColumnHeading( "Priority", "cli", ParameterTable.ColumnType.LONG ) );
                columnHeads.add( paramTable.new ColumnHeading( "Just Added", "cli", ParameterTable.ColumnType.BOOLEAN ) );
                columnHeads.add( paramTable.new ColumnHeading( "Should Remove", "cli", ParameterTable.ColumnType.BOOLEAN ) );
                columnHeads.add( paramTable.new ColumnHeading( "Editable", "cli", ParameterTable.ColumnType.BOOLEAN ) );
                columnHeads.add( paramTable.new ColumnHeading( "Storage Pool", "cli", ParameterTable.ColumnType.TEXT ) );
                columnHeads.add( paramTable.new ColumnHeading( "Subsystem", "cli", ParameterTable.ColumnType.TEXT ) );
                columnHeads.add( paramTable.new ColumnHeading( "Pool Type", "cli", ParameterTable.ColumnType.TEXT ) );
                columnHeads.add( paramTable.new ColumnHeading( "Disk Size", "cli", ParameterTable.ColumnType.LONG ) );

               if(hostType == 6)
               {
                    columnHeads.add( paramTable.new ColumnHeading( "Virtual Bus Type", "cli", ParameterTable.ColumnType.TEXT ) );
                    columnHeads.add( paramTable.new ColumnHeading( "Emulation", "cli", ParameterTable.ColumnType.TEXT ) );
                    columnHeads.add( paramTable.new ColumnHeading( "Logical Device Name", "cli", ParameterTable.ColumnType.TEXT ) );
               }
               else if( hostType == 2 )
               {
                columnHeads.add( paramTable.new ColumnHeading( "Virtual Disk Type", "cli", ParameterTable.ColumnType.TEXT ) );
               }
               else if (hostType == 0 || hostType == 1) {
                // Types 0 and 1 show the storage connection column as a selection list, matching
                // the per-row parameter built in buildDiskTableRow.
                columnHeads.add( paramTable.new ColumnHeading( "Storage Connection", "cli", ParameterTable.ColumnType.SELECTION_LIST ) );

		}

                paramTable.setColumnHeadingList( columnHeads );
}



}
