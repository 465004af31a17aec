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
import com.ibm.sysmgmt.utils.Copyright;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class MockCapabilitiesForEditVS {
    /**
     * Compared against 0 in processIBMiSettingsParm; at this starting value of 5 that branch is
     * skipped.
     */
    static private int hostType = 5;

    /**
     * Fills the POWER network parameters of parmList with fixed demo rows. The virtual network
     * table (38) and the resource pool type (313) are filled whenever present; the ethernet table
     * (30) and its buttons only for action 1.
     */
    private void processPowerNetworkParms(ParameterList parmList, int actionId) {
        //** Virtual Networks:
        ParameterTable virtualNetworkParm = (ParameterTable)parmList.getParameter(38);
        if (virtualNetworkParm != null) {
            virtualNetworkParm.setMin(0);
            virtualNetworkParm.setMax(4);
            Vector<ParameterTable.ColumnHeading>  headings = new Vector<ParameterTable.ColumnHeading>();
            headings.add(virtualNetworkParm.new ColumnHeading("Virtual Network", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(virtualNetworkParm.new ColumnHeading("Bridged", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(virtualNetworkParm.new ColumnHeading("Partitions", "cli", ParameterTable.ColumnType.TEXT));

            virtualNetworkParm.setColumnHeadingList(headings);

            //first row of default options 
            Parameter[] parms_Row_1 = new Parameter[4];
            ParameterText aValue_bridged_1 = new ParameterText(2, "Bridged",
                    "Bridged", 0L, 0L);
            aValue_bridged_1.setValue("");
            aValue_bridged_1.setVisibility(Parameter.Visible.CONSTANT);
            ParameterText aValue_partitions_1 = new ParameterText(3,
                    "Partitions", "Partitions", 0L, 0L);
            aValue_partitions_1.setValue("vio_hci070, jlkjkjk");
            aValue_partitions_1.setVisibility(Parameter.Visible.CONSTANT);
            ParameterLong aValue_virtualNetwork_1 = new ParameterLong(
                    1, "VirtualNetwork", "Virtual Network", 0, 0);
            aValue_virtualNetwork_1.setValue(1);
            aValue_virtualNetwork_1.setVisibility(Parameter.Visible.CONSTANT);
            ParameterText aValue_idParm_1 = new ParameterText(314, "id", "id", 0, 0);
            aValue_idParm_1.setValue("Identifier1");
            aValue_idParm_1.setVisibility(Parameter.Visible.HIDDEN);

            parms_Row_1[0] = aValue_virtualNetwork_1; // virtual networks
            parms_Row_1[1] = aValue_bridged_1; // bridged network
            parms_Row_1[2] = aValue_partitions_1; // partitions
            parms_Row_1[3] = aValue_idParm_1; // identifier tag

            //second row of default options
            Parameter[] parms_Row_2 = new Parameter[4];
            ParameterText aValue_bridged_2 = new ParameterText(2, "Bridged",
                    "Bridged", 0L, 0L);
            aValue_bridged_2.setValue("");
            aValue_bridged_2.setVisibility(Parameter.Visible.CONSTANT);
            ParameterText aValue_partitions_2 = new ParameterText(3,
                    "Partitions", "Partitions", 0L, 0L);
            aValue_partitions_2.setValue("vio_hci070");
            aValue_partitions_2.setVisibility(Parameter.Visible.CONSTANT);
            ParameterLong aValue_virtualNetwork_2 = new ParameterLong(
                    1, "VirtualNetwork", "Virtual Network", 0, 0);
            aValue_virtualNetwork_2.setValue(2);
            aValue_virtualNetwork_2.setVisibility(Parameter.Visible.CONSTANT);
            ParameterText aValue_idParm_2 = new ParameterText(314, "id", "id", 0, 0);
            aValue_idParm_2.setValue("Identifier2");
            aValue_idParm_2.setVisibility(Parameter.Visible.HIDDEN);

            parms_Row_2[0] = aValue_virtualNetwork_2; // virtual networks
            parms_Row_2[1] = aValue_bridged_2; // bridged network
            parms_Row_2[2] = aValue_partitions_2; // partitions
            parms_Row_2[3] = aValue_idParm_2; // identifier tag

            //third row of default options 
            Parameter[] parms_Row_3 = new Parameter[4];
            ParameterText aValue_bridged_3 = new ParameterText(2, "Bridged",
                    "Bridged", 0L, 0L);
            aValue_bridged_3.setValue("");
            aValue_bridged_3.setVisibility(Parameter.Visible.CONSTANT);
            ParameterText aValue_partitions_3 = new ParameterText(3,
                    "Partitions", "Partitions", 0L, 0L);
            aValue_partitions_3.setValue("WUItestVS");
            aValue_partitions_3.setVisibility(Parameter.Visible.CONSTANT);
            ParameterLong aValue_virtualNetwork_3 = new ParameterLong(
                    1, "VirtualNetwork", "Virtual Network", 0, 0);
            aValue_virtualNetwork_3.setVisibility(Parameter.Visible.CONSTANT);
            aValue_virtualNetwork_3.setValue(4);
            ParameterText aValue_idParm_3 = new ParameterText(314, "id", "id", 0, 0);
            aValue_idParm_3.setValue("Identifier3");
            aValue_idParm_3.setVisibility(Parameter.Visible.HIDDEN);

            parms_Row_3[0] = aValue_virtualNetwork_3; // virtual networks
            parms_Row_3[1] = aValue_bridged_3; // bridged network
            parms_Row_3[2] = aValue_partitions_3; // partitions
            parms_Row_3[3] = aValue_idParm_3; // identifier tag

            //set all the default rows            
            ParameterList[] evenDefaultCols = new ParameterList[3];
            evenDefaultCols[0] = new ParameterList(parms_Row_1);
            evenDefaultCols[1] = new ParameterList(parms_Row_2);
            evenDefaultCols[2] = new ParameterList(parms_Row_3);

            // Three option rows are offered, but the values are set to an empty list so no row
            // starts selected.
            virtualNetworkParm.setOptions(new ParameterList(evenDefaultCols));
            ParameterList[] noValues = new ParameterList[0];
            virtualNetworkParm.setValues(new ParameterList(noValues));
            virtualNetworkParm.setVisibility(Parameter.Visible.CONSTANT);
        }
        //        ** Ethernet Network:
        if (actionId == 1)
        {
            // Ethernet rows are built from new objects rather than reusing the rows above, so the
            // two tables never share cells.
            ParameterTable ethernetNetworkParm = (ParameterTable)parmList.getParameter(30);
            if (ethernetNetworkParm != null) {
                // Unlike the virtual network table, this one is told to save all rows.
                ethernetNetworkParm.setSaveAllRows(true);
                ethernetNetworkParm.setMin(0);
                ethernetNetworkParm.setMax(4);
                Vector<ParameterTable.ColumnHeading>  headings = new Vector<ParameterTable.ColumnHeading>();
                headings.add(ethernetNetworkParm.new ColumnHeading("Virtual Network", "cli", ParameterTable.ColumnType.TEXT));
                headings.add(ethernetNetworkParm.new ColumnHeading("Bridged", "cli", ParameterTable.ColumnType.TEXT));
                headings.add(ethernetNetworkParm.new ColumnHeading("Partitions", "cli", ParameterTable.ColumnType.TEXT));

                ethernetNetworkParm.setColumnHeadingList(headings);

                //first row of default options 
                Parameter[] parms_Row_1 = new Parameter[4];
                ParameterText aValue_bridged_1 = new ParameterText(2, "Bridged",
                        "Bridged", 0L, 0L);
                aValue_bridged_1.setValue("");
                aValue_bridged_1.setVisibility(Parameter.Visible.CONSTANT);
                ParameterText aValue_partitions_1 = new ParameterText(3,
                        "Partitions", "Partitions", 0L, 0L);
                aValue_partitions_1.setValue("vio_hci070, jlkjkjk");
                aValue_partitions_1.setVisibility(Parameter.Visible.CONSTANT);
                ParameterLong aValue_virtualNetwork_1 = new ParameterLong(
                        1, "VirtualNetwork", "Virtual Network", 0, 0);
                aValue_virtualNetwork_1.setValue(1);
                aValue_virtualNetwork_1.setVisibility(Parameter.Visible.CONSTANT);
                ParameterText aValue_idParm_1 = new ParameterText(314, "id", "id",
                        0, 0);
                aValue_idParm_1.setValue("Identifier1");
                aValue_idParm_1.setVisibility(Parameter.Visible.HIDDEN);

                parms_Row_1[0] = aValue_virtualNetwork_1; // virtual networks
                parms_Row_1[1] = aValue_bridged_1; // bridged network
                parms_Row_1[2] = aValue_partitions_1; // partitions
                parms_Row_1[3] = aValue_idParm_1; // identifier tag

                //second row of default options
                Parameter[] parms_Row_2 = new Parameter[4];
                ParameterLong aValue_virtualNetwork_2 = new ParameterLong(
                        1, "VirtualNetwork", "Virtual Network", 0, 0);
                aValue_virtualNetwork_2.setValue(2);
                aValue_virtualNetwork_2.setVisibility(Parameter.Visible.CONSTANT);
                ParameterText aValue_bridged_2 = new ParameterText(2, "Bridged",
                        "Bridged", 0L, 0L);
                aValue_bridged_2.setValue("");
                aValue_bridged_2.setVisibility(Parameter.Visible.CONSTANT);
                ParameterText aValue_partitions_2 = new ParameterText(3,
                        "Partitions", "Partitions", 0L, 0L);
                aValue_partitions_2.setValue("vio_hci070");
                aValue_partitions_2.setVisibility(Parameter.Visible.CONSTANT);
                ParameterText aValue_idParm_2 = new ParameterText(314, "id", "id",
                        0, 0);
                aValue_idParm_2.setValue("Identifier2");
                aValue_idParm_2.setVisibility(Parameter.Visible.HIDDEN);

                parms_Row_2[0] = aValue_virtualNetwork_2; // virtual networks
                parms_Row_2[1] = aValue_bridged_2; // bridged network
                parms_Row_2[2] = aValue_partitions_2; // partitions
                parms_Row_2[3] = aValue_idParm_2; // identifier tag

                //third row of default options                
                Parameter[] parms_Row_3 = new Parameter[4];
                ParameterLong aValue_virtualNetwork_3 = new ParameterLong(
                        1, "VirtualNetwork", "Virtual Network", 0, 0);
                aValue_virtualNetwork_3.setVisibility(Parameter.Visible.CONSTANT);
                aValue_virtualNetwork_3.setValue(3);
                ParameterText aValue_bridged_3 = new ParameterText(2, "Bridged",
                        "Bridged", 0L, 0L);
                aValue_bridged_3.setValue("");
                aValue_bridged_3.setVisibility(Parameter.Visible.CONSTANT);
                ParameterText aValue_partitions_3 = new ParameterText(3,
                        "Partitions", "Partitions", 0L, 0L);
                aValue_partitions_3.setValue("WUItestVS");
                aValue_partitions_3.setVisibility(Parameter.Visible.CONSTANT);
                ParameterText aValue_idParm_3 = new ParameterText(314, "id", "id",
                        0, 0);
                aValue_idParm_3.setValue("Identifier3");
                aValue_idParm_3.setVisibility(Parameter.Visible.HIDDEN);

                parms_Row_3[0] = aValue_virtualNetwork_3;
                parms_Row_3[1] = aValue_bridged_3;
                parms_Row_3[2] = aValue_partitions_3;
                parms_Row_3[3] = aValue_idParm_3;

                //fourth row of default options                
                Parameter[] parms_Row_4 = new Parameter[4];
                ParameterLong aValue_virtualNetwork_4 = new ParameterLong(
                        1, "VirtualNetwork", "Virtual Network", 0, 0);
                // Row values here run 1, 2, 3, 5, and only this row is marked bridged.
                aValue_virtualNetwork_4.setValue(5);
                aValue_virtualNetwork_4.setVisibility(Parameter.Visible.CONSTANT);
                ParameterText aValue_bridged_4 = new ParameterText(2, "Bridged",
                        "Bridged", 0L, 0L);
                aValue_bridged_4.setValue("Yes");
                aValue_bridged_4.setVisibility(Parameter.Visible.CONSTANT);
                ParameterText aValue_partitions_4 = new ParameterText(3,
                        "Partitions", "Partitions", 0L, 0L);
                aValue_partitions_4.setValue("testuser_defct, vio_hci069");
                aValue_partitions_4.setVisibility(Parameter.Visible.CONSTANT);
                ParameterText aValue_idParm_4 = new ParameterText(314, "id", "id",
                        0, 0);
                aValue_idParm_4.setValue("Identifier4");
                aValue_idParm_4.setVisibility(Parameter.Visible.HIDDEN);

                parms_Row_4[0] = aValue_virtualNetwork_4; // virtual networks
                parms_Row_4[1] = aValue_bridged_4; // bridged network
                parms_Row_4[2] = aValue_partitions_4; // partitions
                parms_Row_4[3] = aValue_idParm_4; // identifier tag

                //set all the default rows
                ParameterList[] evenDefaultCols = new ParameterList[4];
                evenDefaultCols[0] = new ParameterList(parms_Row_1);
                evenDefaultCols[1] = new ParameterList(parms_Row_2);
                evenDefaultCols[2] = new ParameterList(parms_Row_3);
                evenDefaultCols[3] = new ParameterList(parms_Row_4);

                ethernetNetworkParm.setOptions(new ParameterList(evenDefaultCols));
                ParameterList[] noValues = new ParameterList[0];
                ethernetNetworkParm.setValues(new ParameterList(noValues));
                ethernetNetworkParm.setVisibility(Parameter.Visible.CONSTANT);
            }

            // Buttons 31, 122 and 123 are cast and used without a null check, so for action 1 the
            // list must carry all three as constants.
            ParameterConstant addButtonParm = (ParameterConstant)parmList.getParameter(31);
            addButtonParm.setVisibility(Parameter.Visible.CONSTANT);

            ParameterConstant editButtonParm = (ParameterConstant)parmList.getParameter(122);
            editButtonParm.setVisibility(Parameter.Visible.CONSTANT);

            ParameterConstant removeButtonParm = (ParameterConstant)parmList.getParameter(123);
            removeButtonParm.setVisibility(Parameter.Visible.CONSTANT);
        }
        // ** Resource Pool:
        ParameterText rfType = ((ParameterText)parmList.getParameter(313));
        // Set only when parameter 313 exists; a missing entry is left alone.
        if (rfType != null) {
            rfType.setValue("POWER");
        }
    }

    /**
     * Looks a cell up by id first. Only text, boolean and selection-list cells are returned from
     * that search, so a long cell whose id matches is passed over and the key falls through to the
     * index lookup below.
     */
    private String getParameterValue(Parameter cells[], int key) {
        for (Parameter cell : cells) {
            if (cell.getId() == key) {
                if (cell instanceof ParameterText) {
                    return ((ParameterText)cell).getValue();
                } else if (cell instanceof ParameterBoolean) {
                    return String.valueOf(((ParameterBoolean)cell).getValue());
                } else if (cell instanceof ParameterSelectionList) {
                    return getValueFromSelectionList((ParameterSelectionList)cell);
                }
            }
        }
        // no cell carries the id, so the key is taken as a column index
        Parameter parm = cells[key];
        if (parm instanceof ParameterText) {
            return ((ParameterText)parm).getValue();
        } else if (parm instanceof ParameterLong) {
            long val = ((ParameterLong)parm).getValue();
            return String.valueOf(val);
        } else if (parm instanceof ParameterBoolean) {
            boolean val = false;
            String.valueOf(val);
        }
        // Cells of any other type reached by index yield the empty string.
        return "";
    }

    /**
     * Builds the load source and alternate restart device lists from the disks, devices and slots
     * tables, or for action 27 checks the current picks against them. Throws when nothing is
     * selected in any of those tables or when a pick is not among the offered entries.
     */
    private void processIBMiSettingsParm(ParameterList parmList, int actionId, String operatingSystem)
            throws Exception {
        // Runs only for host type 0 with operating system "I5OS"; hostType starts at 5. When
        // hostType is 0, operatingSystem must not be null.
        if (hostType == 0 && operatingSystem.equals("I5OS")) {
            // Parameters 41 and 42 are cast and used without a null check, so the list must carry
            // both as selection lists whenever this branch runs.
            ParameterSelectionList loadDevice = (ParameterSelectionList)parmList
                    .getParameter(41);
            ParameterSelectionList restartDevice = (ParameterSelectionList)parmList
                    .getParameter(42);
            loadDevice.setVisibility(Parameter.Visible.CONSTANT);
            restartDevice.setVisibility(Parameter.Visible.CONSTANT);

            // Edit only makes the two lists visible and keeps whatever options and values they
            // already carry.
            if (actionId == 4) {
                return; // don't set options on edit
            }

            //make sure something is selected on disks, devices, or slots
            ParameterTable disksParm = (ParameterTable)parmList.getParameter(272);
            ParameterTable devicesParm = (ParameterTable)parmList.getParameter(39);
            ParameterTable slotsParm = (ParameterTable)parmList.getParameter(40);

            //make a selection list for the disks table.  Only need the ID and the Label
            List<Selection> disksSelectionsList = new ArrayList<Selection>();
            // Disks come from the table options, every row, dropping rows whose flag 277 reads
            // "true" in any case. Devices and slots below come from the table values instead.
            if (disksParm != null && disksParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
                ParameterList rowOptions = disksParm.getOptions();
                if (rowOptions != null) {
                    for (ParameterList row : rowOptions.getNestedParameterLists()) {
                        Parameter[] rowCells = row.getParameterArray();
                        // if removed, then do not add into the load source/restart device selection 
                        String removalFlag = getParameterValue(rowCells, 277);
                        if (!removalFlag.equalsIgnoreCase("true")) {
                            String id = getParameterValue(rowCells, 273);
                            String label = getParameterValue(rowCells, 25);
                            disksSelectionsList.add(new Selection(id, label));
                        }
                    }
                }
            }

            //make a selection list for the devices table.  Only need the ID and the Label
            List<Selection> devicesSelectionsList = new ArrayList<Selection>();
            if (devicesParm != null && devicesParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
                // Only rows held as values are offered; the id is cell 1 and the label cell 2.
                ParameterList rowValues = devicesParm.getValues();
                if (rowValues != null) {
                    for (ParameterList row : rowValues.getNestedParameterLists()) {
                        Parameter[] rowCells = row.getParameterArray();
                        String id = getParameterValue(rowCells, 1);
                        String label = getParameterValue(rowCells, 2);
                        devicesSelectionsList.add(new Selection(id, label));
                    }
                }
            }

            //make a selection list for the slots table.  Only need the ID and the Label
            List<Selection> slotsSelectionsList = new ArrayList<Selection>();
            if (slotsParm != null && slotsParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
                ParameterList rowValues = slotsParm.getValues();
                if (rowValues != null) {
                    for (ParameterList row : rowValues.getNestedParameterLists()) {
                        Parameter[] rowCells = row.getParameterArray();
                        String id = getParameterValue(rowCells, 1);
                        // Slot labels come from cell 3, not cell 2 as for devices.
                        String label = getParameterValue(rowCells, 3);
                        slotsSelectionsList.add(new Selection(id, label));
                    }
                }
            }

            //convert to an array type
            Object[] disksArray = disksSelectionsList.toArray();
            Object[] devicesArray = devicesSelectionsList.toArray();
            Object[] slotsArray = slotsSelectionsList.toArray();

            //make sure at least one disk, device, or slot have been selected
            if ((disksArray.length + devicesArray.length + slotsArray.length) == 0) {
                // Action 12 gets a message asking for a selection first; every other action gets
                // the generic invalid-selection message.
                if (actionId == 12) {
                    throw new Exception(
                            "A selection must be made in the Disk, Devices, and/or Physical slots before you can specify the load source device!");
                } else {
                    throw new Exception(
                            "No selection is made in any of the disk, devices and physical slots panel and consequently all selection made in this panel are invalid!!!");
                }
            }

            // The restart list gets one extra leading slot for "None", so it is never empty even
            // when only disks exist. With 2 disks, 1 device and 3 slots, the overall array holds 6
            // and the restart array 5, with slots copied from index 2.
            Selection[] devicesAndSlotsArray = new Selection[devicesArray.length + slotsArray.length + 1];
            // The order is disks, then devices, then slots, and the default load device below
            // takes whichever comes first.
            Selection[] overallArray = new Selection[disksArray.length + devicesArray.length + slotsArray.length];
            devicesAndSlotsArray[0] = new Selection("None", "None");
            System.arraycopy(devicesArray, 0, devicesAndSlotsArray, 1, devicesArray.length);
            System.arraycopy(slotsArray, 0, devicesAndSlotsArray, devicesArray.length + 1,
                    slotsArray.length);
            System.arraycopy(disksArray, 0, overallArray, 0, disksArray.length);
            System.arraycopy(devicesArray, 0, overallArray, disksArray.length, devicesArray.length);
            System.arraycopy(slotsArray, 0, overallArray, devicesArray.length + disksArray.length,
                    slotsArray.length);

            //set the load source device to overall array and the alternate restart device with devicesAndSlotsArray array
            if ((actionId == 1) || (actionId == 12)) {
                loadDevice.setOptions(overallArray); // disks, devices and slots
                //selection default to first row
                loadDevice.setValues(new Selection[] { overallArray[0]});
                loadDevice.setResourceId("LoadDevice");
                loadDevice.setPropertyName("LoadDevice");
                loadDevice.setPropertyType(8);
                restartDevice.setOptions(devicesAndSlotsArray); // devices and slots only
                //selection default to first row
                restartDevice.setValues(new Selection[] { devicesAndSlotsArray[0]});
                restartDevice.setResourceId("restartDevice");
                restartDevice.setPropertyName("restartDevice");
                restartDevice.setPropertyType(8);
            }

            //check if the selected load source device is one of the disk, devices or slots panels                        
            else if (actionId == 27) {
                // Both lists must already hold at least one selection; an empty selection array
                // throws here.
                String loadDeviceSelectionId = loadDevice.getValues().getSelections()[0].getId();
                String restartDeviceSelectionId = restartDevice.getValues().getSelections()[0].getId();

                boolean found = false;
                for (Selection device : overallArray) {
                    if (device.getId().equals(loadDeviceSelectionId)) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    throw new Exception(
                            "Selected load source device is not valid because it is not selected in any of the disk, devices or physical slots panels!!!");
                } else {
                    // Reset so the restart-device search below starts from a cleared flag.
                    found = false;
                }

                //check if the selected restart device is one of the devices or slots panels  
                for (Selection device : devicesAndSlotsArray) {
                    if (device.getId().equals(restartDeviceSelectionId)) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    throw new Exception(
                            "Selected alternative restart device is not valid because it is not selected in neither devices panel nor the physical slots panel!!!");
                }

                //check if the same device is selected for load source and restart
                if (loadDeviceSelectionId.equals(restartDeviceSelectionId)) {
                    throw new Exception(
                            "Alternative restart device must be different from the load source device!");
                }
            }
        } // only when hostType is 0 and the OS is "I5OS"
    } // processIBMiSettingsParm
}
