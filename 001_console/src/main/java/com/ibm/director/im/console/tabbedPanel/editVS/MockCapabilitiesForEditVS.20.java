package com.ibm.director.im.console.tabbedPanel.editVS;

import com.ibm.director.im.console.tasks.PurchaseFullLicenseTask;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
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
 * Fills edit-virtual-server parameters with fixed sample values, processor counts and types, and
 * memory sizes and units, looked up by numeric id.
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")

public class MockCapabilitiesForEditVS {

    
    /**
     * Static, so every instance shares one mode. Each call to processPowerProcessorParams flips
     * it, so successive calls alternate between dedicated and shared, starting with dedicated.
     */
    private static boolean sharedProcMode = false;

    
    /*
     * Processor Type: array of CPU Address, and Processor type for each processor
     */
    private void processProcessorTypeParms(ParameterList parmList) {
 
        long initialProc = 0;
        // Each lookup is cast to the type expected for its id. A parameter of another type under
        // that id throws ClassCastException, while a missing one is skipped by the null check.
        ParameterLong initialProcParm = (ParameterLong) parmList.getParameter(8);
        if (initialProcParm != null) {
            initialProc = initialProcParm.getValue();
        }

        ParameterTable processorTypeParmTable = (ParameterTable)parmList.getParameter(181);
        if (processorTypeParmTable != null) {
            processorTypeParmTable.setMin(0L);
            processorTypeParmTable.setMax(1L);

            // The Column Headings for this table are as follows
            Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
            // The column order must match the cell order set in row[0..2] below, because each row
            // is a positional array.
            headings.add(processorTypeParmTable.new ColumnHeading("CPU Address", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(processorTypeParmTable.new ColumnHeading("Processor Type", "cli", ParameterTable.ColumnType.SELECTION_LIST));
            headings.add(processorTypeParmTable.new ColumnHeading("Dedicated", "cli", ParameterTable.ColumnType.TEXT));

            processorTypeParmTable.setColumnHeadingList(headings);

            // Initialize selection lists for all table rows/instances with column 'Processor Type'.
            Selection processorTypeIFL;
            Selection processorTypeCP;
            Selection processorTypeICF;
            Selection[] processorTypeList = new Selection[3];
            processorTypeIFL = new Selection("IFL", "IFL");
            processorTypeCP = new Selection("CP", "CP");
            processorTypeICF = new Selection("ICF", "ICF");
            processorTypeList[0] = processorTypeIFL; // Default selection
            processorTypeList[1] = processorTypeCP;
            processorTypeList[2] = processorTypeICF;

            // This single SelectionList is shared by every row's type cell and by parameter 179
            // below.
            SelectionList processorTypeOptions = new SelectionList(processorTypeList);

            // Each table row holds the columns 'CPU Address', 'Processor Type' and 'Dedicated',
            // one row per initial processor.
            int nbrRows = Integer.parseInt(Long.toString(initialProc));
            // The row count is the value of parameter 8 at call time, so whatever sets parameter 8
            // before this runs decides how many rows appear. If parameter 8 is absent the table
            // has no rows. A value outside int range makes parseInt throw NumberFormatException,
            // and a negative value makes the array allocation throw NegativeArraySizeException.
            ParameterList[] rows = new ParameterList[nbrRows];
            for (int i=0; i<nbrRows; i++) {

                Parameter[] row = new Parameter[3];          // Three columns (CPU Addr, Proc Type, Dedicated)
                // Row cells are new objects that reuse ids 178 to 180. They are separate from the
                // add/edit parameters with the same ids that are fetched from parmList later.
                ParameterText cpuAddr = new ParameterText(178, "CPUAddress", "CPU Address", 0L, 0L);
                // Addresses are "0" plus the 1-based row number: row 0 gives "01" and row 9 gives
                // "010", so the width is not fixed.
                cpuAddr.setValue("0" + Integer.toString(i+1));
                cpuAddr.setVisibility(Parameter.Visible.CONSTANT);
                // The row index suffix gives each row's cells distinct resource ids, while the
                // instance and property names are the same for all rows.
                cpuAddr.setResourceId("CPUAddress" + i);
                cpuAddr.setResourceInstanceName("CPUAddressResourceInstance");
                cpuAddr.setPropertyName("CPUAddress");

                ParameterSelectionList type = new ParameterSelectionList(179, "ProcessorType", "Processor type", 1L, 1L);
                type.setOptions(processorTypeOptions);
                Selection[] processorTypeSelected1 = new Selection[1];
                // Every row starts as IFL, the first option in processorTypeOptions.
                processorTypeSelected1[0] = processorTypeIFL;
                type.setValues(new SelectionList(processorTypeSelected1));
                type.setVisibility(Parameter.Visible.CONSTANT);
                type.setResourceId("ProcessorType" + i);
                type.setResourceInstanceName("ProcessorTypeResourceInstance");
                type.setPropertyName("ProcessorType");

                ParameterBoolean dedicated = new ParameterBoolean(180, "dedicated", "dedicated");
                dedicated.setValue(false);
                dedicated.setVisibility(Parameter.Visible.CONSTANT);
                dedicated.setResourceId("Dedicated" + i);
                dedicated.setResourceInstanceName("DedicatedResourceInstance");
                dedicated.setPropertyName("Dedicated");


                row[0] = cpuAddr; 
                row[1] = type; 
                row[2] = dedicated;
                rows[i] = new ParameterList(row); 

            }

            processorTypeParmTable.setOptions(new ParameterList(rows));
            processorTypeParmTable.setVisibility(Parameter.Visible.ACTIVE);


            // Add and remove are hidden, and edit is shown as constant, so the row set stays at
            // the count taken from parameter 8.
            ParameterConstant addButtonParm = (ParameterConstant) parmList.getParameter(186);
            if (addButtonParm != null) {
                addButtonParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
            }

            ParameterConstant editButtonParm = (ParameterConstant) parmList.getParameter(183);
            if (editButtonParm != null) {
                editButtonParm.setVisibility(Parameter.Visible.CONSTANT);
            }

            ParameterConstant removeButtonParm = (ParameterConstant) parmList.getParameter(187);
            if (removeButtonParm != null) {
                removeButtonParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
            }


            // Set initial (default) values for add/edit screen.

            // CPU Addr
            String val = "0" + Long.toString(nbrRows+1);
            // The add/edit default address is the one after the last row. With 2 rows it is "03",
            // and with no rows it is "01".
            ParameterText cpuAddrParm = (ParameterText) parmList.getParameter(178);
            if (cpuAddrParm != null) {
                cpuAddrParm.setValue(val);
                cpuAddrParm.setVisibility(Parameter.Visible.INACTIVE);
            }

            // Processor Type
            ParameterSelectionList processorTypeParm = (ParameterSelectionList) parmList.getParameter(179);
            if (processorTypeParm != null) {
                processorTypeParm.setVisibility(Parameter.Visible.CONSTANT);
                Selection[] valArray = new Selection[1];
                valArray[0] = processorTypeIFL;
                SelectionList values = new SelectionList(valArray);
                processorTypeParm.setOptions(processorTypeOptions);
                processorTypeParm.setValues(values);
            }

            // Dedicated
            ParameterBoolean dedicatedParm = (ParameterBoolean) parmList.getParameter(180);
            if (dedicatedParm != null) {
                // The add/edit default is dedicated=true, while existing rows are created with
                // false.
                dedicatedParm.setValue(true);
                dedicatedParm.setVisibility(Parameter.Visible.ACTIVE);
            }

        } // end if (processorTypeParmTable != null)

    }


    /*
     * Processor (related)
     */
    private void processPowerProcessorParams(ParameterList parmList) {
        // Processing mode
        ParameterText procModeParm = (ParameterText) parmList.getParameter(6);
        if (procModeParm != null) {
            procModeParm.setVisibility(Parameter.Visible.ACTIVE);
            // The value shows the mode before the toggle at the end of this method, so the first
            // call reports DEDICATED.
            procModeParm.setValue((sharedProcMode ? "SHARED" : "DEDICATED"));
        }

        // External link
        // Note : PurchaseFullLicenseTask.TASK_ID is the label for this parm.
        ParameterConstant extendedMgmtParm = (ParameterConstant) parmList.getParameter(54);
        if (extendedMgmtParm != null) {
            extendedMgmtParm.setVisibility(Parameter.Visible.ACTIVE);
            extendedMgmtParm.setLabel(PurchaseFullLicenseTask.TASK_ID);
        }
        
        // Processors (Min/Assig/Max)
        ParameterLong minProcParm = (ParameterLong) parmList.getParameter(8);
        if (minProcParm != null) {
            // Defaults 1, 2 and 3 lie within the 1..4 range with step 1. Only the minimum is
            // editable, and assigned and maximum are inactive.
            minProcParm.setValue(1);
            minProcParm.setMin(1);
            minProcParm.setMax(4);
            minProcParm.setIncrement(1);
            minProcParm.setResourceId("ProcessorId");
            minProcParm.setPropertyName("minProc");
            minProcParm.setPropertyType(8);
            minProcParm.setVisibility(Parameter.Visible.ACTIVE);
        }

        ParameterLong assignedProcParm = (ParameterLong) parmList.getParameter(9);
        if (assignedProcParm != null) {
            assignedProcParm.setValue(2);
            assignedProcParm.setMin(1);
            assignedProcParm.setMax(4);
            assignedProcParm.setIncrement(1);
            assignedProcParm.setResourceId("ProcessorId");
            assignedProcParm.setPropertyName("assignedProc");
            assignedProcParm.setPropertyType(8);
            assignedProcParm.setVisibility(Parameter.Visible.INACTIVE);
        }

        ParameterLong maxProcParm = (ParameterLong) parmList.getParameter(10);
        if (maxProcParm != null) {
            maxProcParm.setValue(3);
            maxProcParm.setMin(1);
            maxProcParm.setMax(4);
            maxProcParm.setIncrement(1);
            maxProcParm.setResourceId("ProcessorId");
            maxProcParm.setPropertyName("maxProc");
            maxProcParm.setPropertyType(8);
            maxProcParm.setVisibility(Parameter.Visible.INACTIVE);
        }

        // Units per Processor
        ParameterFloat unitsInProcessorParm = (ParameterFloat) parmList.getParameter(14);
        if (unitsInProcessorParm != null) {
            // Shown as a constant, so this value is not user-editable.
            unitsInProcessorParm.setValue((float)0.1);
            unitsInProcessorParm.setVisibility(Parameter.Visible.CONSTANT);
        }

        // Priority and processing units are filled only on calls made in shared mode. In dedicated
        // mode parameters 7 and 11 to 13 are left as they were.
        if (sharedProcMode) {
            
            // Shared Processor Priority
            ParameterSelectionList sharedPriorityParm = (ParameterSelectionList) parmList.getParameter(7);
            if (sharedPriorityParm != null) {
                Selection[] options = new Selection[4];
                options[0] = new Selection("0", "None");
                options[1] = new Selection("1", "Low");
                options[2] = new Selection("2", "Medium");
                options[3] = new Selection("3", "High");
                // Medium is the preselected priority.
                Selection [] values = { options[2] };
                sharedPriorityParm.setOptions(options);
                sharedPriorityParm.setValues(values);
                sharedPriorityParm.setVisibility(Parameter.Visible.CONSTANT);
            }

            // Processing units (Min/Assig/Max)
            ParameterFloat minProcUnitsParm = (ParameterFloat) parmList.getParameter(11);
            if (minProcUnitsParm != null) {
                // Defaults are 1.0, 1.0 and 2.0 within 0.1..2.0 with step 0.1. They use the same
                // resource id and property names as the processor counts above.
                minProcUnitsParm.setValue((float)1.0);
                minProcUnitsParm.setMin((float)0.1);
                minProcUnitsParm.setMax((float)2.0);
                minProcUnitsParm.setIncrement((float)0.1);
                minProcUnitsParm.setResourceId("ProcessorId");
                minProcUnitsParm.setPropertyName("minProc");
                minProcUnitsParm.setPropertyType(8);
                minProcUnitsParm.setVisibility(Parameter.Visible.ACTIVE);
            }

            ParameterFloat assignedProcUnitsParm = (ParameterFloat) parmList.getParameter(12);
            if (assignedProcUnitsParm != null) {
                assignedProcUnitsParm.setValue((float)1.0);
                assignedProcUnitsParm.setMin((float)0.1);
                assignedProcUnitsParm.setMax((float)2.0);
                assignedProcUnitsParm.setIncrement((float)0.1);
                assignedProcUnitsParm.setResourceId("ProcessorId");
                assignedProcUnitsParm.setPropertyName("assignedProc");
                assignedProcUnitsParm.setPropertyType(8);
                assignedProcUnitsParm.setVisibility(Parameter.Visible.INACTIVE);
            }

            ParameterFloat maxProcUnitsParm = (ParameterFloat) parmList.getParameter(13);
            if (maxProcUnitsParm != null) {
                maxProcUnitsParm.setValue((float)2.0);
                maxProcUnitsParm.setMin((float)0.1);
                maxProcUnitsParm.setMax((float)2.0);
                maxProcUnitsParm.setIncrement((float)0.1);
                maxProcUnitsParm.setResourceId("ProcessorId");
                maxProcUnitsParm.setPropertyName("maxProc");
                maxProcUnitsParm.setPropertyType(8);
                maxProcUnitsParm.setVisibility(Parameter.Visible.INACTIVE);
            }
        }

        // Alternate between shared and dedicated mode on each call
        sharedProcMode = !sharedProcMode;
     }


    /*
     * Memory (related)
     */    
    private void processPowerMemoryParams(ParameterList parmList) {
        String operatingSystem = "LINUX";
        // Each pass fills one memory value and its unit list: i=0 uses key 1 and unit 48 with 256;
        // i=1 uses key 3 and unit 50 with 256; i=2 uses key 2 and unit 51 with 512.
        for (int i=0; i<3; i++) {

            int key = 0;
            int unit = 0;
            long val = 256;
            if (i == 0) {
                key = 1;
                unit = 48;
            } else if (i == 1) {
                key = 3;
                unit = 50;
            } else {
                key = 2;
                unit = 51;
                val = 512;
            }

            ParameterLong memoryParm = (ParameterLong) parmList.getParameter(key);          // Memory (min/assig/max)
            if (memoryParm != null) {
                memoryParm.setValue(val);

                // operatingSystem is fixed to "LINUX" above, so only this branch runs.
                if (operatingSystem.equals("LINUX")) {
                    memoryParm.setMin(256);
                    memoryParm.setMax(16384);
                    memoryParm.setIncrement(256);
                } else {
                    memoryParm.setMin(256);
                    memoryParm.setMax(16384);
                    memoryParm.setIncrement(256);
                }

                memoryParm.setResourceId("MemoryId");
                memoryParm.setPropertyName("AssignedMemorySize");
                memoryParm.setPropertyType(8);
                memoryParm.setVisibility(Parameter.Visible.ACTIVE);
            }


            ParameterSelectionList memoryUnitsParm = (ParameterSelectionList) parmList.getParameter(unit);                 // Memory Units (min/assig/max)
            if (memoryUnitsParm != null) {

                memoryUnitsParm.setVisibility(Parameter.Visible.CONSTANT);

                // New Selection objects are built on each pass, so each unit parameter gets its
                // own lists, with MB preselected.
                Selection mb = new Selection("MB", "MB");
                Selection gb = new Selection("GB", "GB");
                Selection[] selArray = new Selection[2];
                selArray[0] = mb;
                selArray[1] = gb;
                SelectionList options = new SelectionList(selArray);

                Selection[] valArray = new Selection[1];
                valArray[0] = mb;
                SelectionList values = new SelectionList(valArray);

                memoryUnitsParm.setOptions(options);
                memoryUnitsParm.setValues(values);
                memoryUnitsParm.setResourceId("MemoryId");
                memoryUnitsParm.setPropertyName("MemoryUnits");
            }
        }


        // Validate button
        ParameterConstant memoryValidateButton = (ParameterConstant) parmList.getParameter(4);
        if (memoryValidateButton != null) {
            memoryValidateButton.setVisibility(Parameter.Visible.ACTIVE);
        }

        // External link
        // Note : PurchaseFullLicenseTask.TASK_ID is the label for this parm.
        ParameterConstant externalLink = (ParameterConstant) parmList.getParameter(55);
        if (externalLink != null) {
            externalLink.setVisibility(Parameter.Visible.ACTIVE);
            externalLink.setLabel(PurchaseFullLicenseTask.TASK_ID);
        }

    }

    
}
