package com.ibm.director.im.console.tabbedPanel.editVS;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.ArrayList;
import java.util.Vector;

@Copyright("\n\nLicensed Materials - Property of Acme Systems\n\n(C) Copyright Acme Systems 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Systems.\n\n\n")
public class MockCapabilitiesForEditVS {
    // Host type being mocked; selects which processor parms are filled in.
    private static int hostType = 5;
    
    // isVSActive = true, it means that the action is editing the active VS parameters of the VS.
    private boolean isVSActive = true;

    /**
     * Offers PARA and FULL for parameter 214 and preselects FULL. If the parameter is absent,
     * nothing happens.
     */
    private void processVirtualizationModeParms(ParameterList parmList) {
        ParameterSelectionList virtParm = (ParameterSelectionList) parmList.getParameter(214);
        if (virtParm != null) {
            virtParm.setVisibility(Parameter.Visible.ACTIVE);
            Selection paraOption = new Selection("PARA", "PARA");
            Selection fullOption = new Selection("FULL", "FULL");
            virtParm.setOptions(new Selection[] { paraOption, fullOption });
            virtParm.setValues(new Selection[] { fullOption });
        }
    }

    /**
     * Fills in processor parameters for the mocked host type. Each parameter is only touched if
     * present in the list, so a list lacking an id is left as is.
     */
    private void processProcessorParms(ParameterList parmList) {
        // even if isVSActive is true, the panel must display the settings for the active VS.
        if (hostType == 5) {
            ParameterLong initialProcParm = (ParameterLong) parmList.getParameter(8);
            if (initialProcParm != null) {
                //      setValue ... set to what is currently in use on the VS
                initialProcParm.setValue(2L);
                
                // While the VS is active, the minimum equals the current value (2). The count can
                // then only grow, within the range 2 to 16.
                if (isVSActive) {
                     // setMin to the value of the current value.
                     initialProcParm.setMin(initialProcParm.getValue());
                } else {
                    // For an inactive VS, any count from 1 to 16 is allowed.
                    initialProcParm.setMin(1L);
                }
                //      setMax ... set to the number of processors available to the host
                initialProcParm.setMax(16L);
                //      setIncrement ... set to an increment of 1
                initialProcParm.setIncrement(1L);
                initialProcParm.setResourceId("Processor");
                initialProcParm.setResourceInstanceName("ProcessorResourceInstance");
                initialProcParm.setPropertyName("InitialProc");
                initialProcParm.setPropertyType(8);
                // the initial processors can not be modified
                initialProcParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
            }
            ParameterLong maximumProcParm = (ParameterLong) parmList.getParameter(10);
            if (maximumProcParm != null) {
                //      setValue ... set to what is currently in use on the VS
                maximumProcParm.setValue(4L);
                // Same rule as the initial count: the minimum is the current value 4 while active,
                // otherwise 1, with a maximum of 32.
                if (isVSActive) {
                    //      setMin ... set to the same as VSA current setting
                    maximumProcParm.setMin(maximumProcParm.getValue());
                } else {
                    maximumProcParm.setMin(1L);
                }
                //      setMax ... set to the number of processors available to the host
                maximumProcParm.setMax(32L);
                //      setIncrement ... set to an 'increment' of 1
                maximumProcParm.setIncrement(1L);
                maximumProcParm.setResourceId("Processor");
                maximumProcParm.setResourceInstanceName("ProcessorResourceInstance");
                maximumProcParm.setPropertyName("MaximumProc");
                maximumProcParm.setPropertyType(8);
                
                // The maximum count can only be changed for an inactive VS.
                if (isVSActive) {
                    //      setVisibility ... set to inactive
                    maximumProcParm.setVisibility(Parameter.Visible.INACTIVE);
                } else {
                    maximumProcParm.setVisibility(Parameter.Visible.ACTIVE);
                }
            }
            processZvmProcessorTypeParms(parmList);
            
            // This is the text that appears above the processor settings when
            // the VS is active.
            ParameterText inactiveMessage = (ParameterText) parmList.getParameter(169);
            // The reference-only message is shown only when the VS is active, and is hidden
            // otherwise.
            if (inactiveMessage != null) {
                inactiveMessage.setValue("You are editing the active settings of the virtual server. This panel cannot be edited, it is being diplayed for reference only.");
                if (isVSActive) {
                    inactiveMessage.setVisibility(Parameter.Visible.ACTIVE);
                } else {
                    inactiveMessage.setVisibility(Parameter.Visible.INACTIVE);
                }
            }
        }
        else if (hostType == 6) {
            ParameterLong minimumProcParm = (ParameterLong) parmList.getParameter(8);
            if (minimumProcParm != null) {
                minimumProcParm.setValue(4L);
                minimumProcParm.setMin(1L);
                //      setMax ... set to the number of processors available to the host
                minimumProcParm.setMax(16L);
                //      setIncrement ... set to an increment of 1
                minimumProcParm.setIncrement(1L);
                minimumProcParm.setResourceId("Processor");
                minimumProcParm.setResourceInstanceName("ProcessorResourceInstance");
                minimumProcParm.setPropertyName("InitialProc");
                minimumProcParm.setPropertyType(8);
                // For host type 6 this value can only be edited when the VS is inactive. Unlike
                // host type 5, its minimum stays at 1 either way.
                if (isVSActive) {
                    minimumProcParm.setVisibility(Parameter.Visible.INACTIVE);
                } else {
                    minimumProcParm.setVisibility(Parameter.Visible.ACTIVE);
                }
            }
        } else if ((hostType == 2) || (hostType == 8)) {
            // Host types 2 and 8 use parameter 9 rather than 8, with a range of 1 to 2. It is
            // always ACTIVE regardless of isVSActive, and no resource instance name is set.
            ParameterLong assignedProcParm = (ParameterLong) parmList.getParameter(9);
            if (assignedProcParm != null) {
                assignedProcParm.setValue(1L);
                assignedProcParm.setMin(1L);
                //      setMax ... set to the number of processors available to the host
                assignedProcParm.setMax(2L);
                //      setIncrement ... set to an increment of 1
                assignedProcParm.setIncrement(1L);
                assignedProcParm.setResourceId("ProcessorId");
                assignedProcParm.setPropertyName("AssignedProc");
                assignedProcParm.setPropertyType(8);
                assignedProcParm.setVisibility(Parameter.Visible.ACTIVE);
            }
        }
    }

    /**
     * Builds the device table, parameter 39, with up to four rows of device id and description.
     * The rows are CONSTANT, so they can be chosen but not edited.
     */
    private void processKvmDeviceParms(ParameterList parmList) {
        ParameterTable devicesParm = (ParameterTable) parmList.getParameter(39);
        if (devicesParm != null) {
            devicesParm.setMin(0L);
            devicesParm.setMax(4L);
            Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
            // Heading order must match the cell order in each row: Device at index 0, Description
            // at index 1. The boot-device logic reads the device id from index 0.
            headings.add(new ParameterTable.ColumnHeading(devicesParm, "Device", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(new ParameterTable.ColumnHeading(devicesParm, "Description", "cli",
                    ParameterTable.ColumnType.TEXT));
            devicesParm.setColumnHeadingList(headings);

            // row 1
            Parameter[] row1 = new Parameter[2];
            ParameterText row1Device = new ParameterText(195, "Device", "Device", 0L, 0L);
            row1Device.setValue("cd0");
            row1Device.setVisibility(Parameter.Visible.CONSTANT);

            ParameterText row1Desc = new ParameterText(196, "Description", "Description",
                    0L, 0L);
            row1Desc.setValue("SATA CD-ROM Drive");
            row1Desc.setVisibility(Parameter.Visible.CONSTANT);

            row1[0] = row1Device;
            row1[1] = row1Desc;

            // row 2
            Parameter[] row2 = new Parameter[2];
            ParameterText row2Device = new ParameterText(195, "Device", "Device", 0L, 0L);
            row2Device.setValue("dvd1");
            row2Device.setVisibility(Parameter.Visible.CONSTANT);

            ParameterText row2Desc = new ParameterText(196, "Description", "Description",
                    0L, 0L);
            row2Desc.setValue("SATA DVD-ROM Drive");
            row2Desc.setVisibility(Parameter.Visible.CONSTANT);

            row2[0] = row2Device;
            row2[1] = row2Desc;

            // row 3
            Parameter[] row3 = new Parameter[2];
            ParameterText row3Device = new ParameterText(195, "Device", "Device", 0L, 0L);
            row3Device.setValue("Floppy1");
            row3Device.setVisibility(Parameter.Visible.CONSTANT);

            ParameterText row3Desc = new ParameterText(196, "Description", "Description",
                    0L, 0L);
            row3Desc.setValue("Legacy 3.5 Diskette Drive");
            row3Desc.setVisibility(Parameter.Visible.CONSTANT);

            row3[0] = row3Device;
            row3[1] = row3Desc;

            // row 4
            Parameter[] row4 = new Parameter[2];
            ParameterText row4Device = new ParameterText(195, "Device", "Device", 0L, 0L);
            row4Device.setValue("RH-linux-e5.iso");
            row4Device.setVisibility(Parameter.Visible.CONSTANT);

            ParameterText row4Desc = new ParameterText(196, "Description", "Description",
                    0L, 0L);
            row4Desc.setValue("CD Image of Red Hat Enterprise Linux");
            row4Desc.setVisibility(Parameter.Visible.CONSTANT);

            row4[0] = row4Device;
            row4[1] = row4Desc;

            ParameterList rows[] = new ParameterList[4];
            rows[0] = new ParameterList(row1);
            rows[1] = new ParameterList(row2);
            rows[2] = new ParameterList(row3);
            rows[3] = new ParameterList(row4);

            // Options hold all four devices, but the values below leave out the Floppy1 row. The
            // floppy is listed but not chosen, so processKvmBootDeviceForGetDependentData never
            // offers it as a boot device.
            devicesParm.setOptions(new ParameterList(rows));
            ParameterList rows2[] = new ParameterList[3];
            // The value rows wrap the same cell arrays as the option rows, so each chosen row
            // matches an option row cell for cell.
            rows2[0] = new ParameterList(row1);
            rows2[1] = new ParameterList(row2);
            rows2[2] = new ParameterList(row4);
            devicesParm.setValues(new ParameterList(rows2));

            devicesParm.setVisibility(Parameter.Visible.ACTIVE);
        }
    }

    /**
     * Sets the initial options and values of the two boot-device fields, parameters 209 and 210.
     * Only the second list includes None.
     */
    private void processKvmBootDeviceParms(ParameterList parmList) {
        ParameterSelectionList firstBootDeviceParm = (ParameterSelectionList) parmList
                .getParameter(209);
        if (firstBootDeviceParm != null) {
            // Both boot-device fields are CONSTANT here. Their contents are refreshed later by
            // processKvmBootDeviceForGetDependentData.
            firstBootDeviceParm.setVisibility(Parameter.Visible.CONSTANT);
            firstBootDeviceParm.setMin(0L);
            firstBootDeviceParm.setMax(4L);
            Selection[] firstBootDeviceSelections = new Selection[4];
            firstBootDeviceSelections[0] = new Selection("primarydisk", "Primary disk");
            firstBootDeviceSelections[1] = new Selection("cd0", "cd0  SATA CD-ROM Drive");
            firstBootDeviceSelections[2] = new Selection("dvd1", "dvd1  SATA DVD-ROM Drive");
            firstBootDeviceSelections[3] = new Selection("RH-linux-e5.iso",
                    "RH-linux-e5.iso  CD Image of Red Hat Enterprise Linux");

            SelectionList firstBootDeviceOptions = new SelectionList(firstBootDeviceSelections);
            Selection[] firstBootDeviceValues = new Selection[1];
            // The initial first boot value is the ISO and the second is the primary disk. Each is
            // present in its own option list, and they differ so that neither field excludes the
            // other's choice.
            firstBootDeviceValues[0] = firstBootDeviceSelections[3];
            SelectionList firstValues = new SelectionList(
                    firstBootDeviceValues);
            firstBootDeviceParm.setOptions(firstBootDeviceOptions);
            firstBootDeviceParm.setValues(firstValues);

        }
        ParameterSelectionList secondBootDeviceParm = (ParameterSelectionList) parmList
                .getParameter(210);
        if (secondBootDeviceParm != null) {
            secondBootDeviceParm.setVisibility(Parameter.Visible.CONSTANT);
            secondBootDeviceParm.setMin(0L);
            secondBootDeviceParm.setMax(4L);

            Selection[] secondBootDeviceSelections = new Selection[4];
            secondBootDeviceSelections[0] = new Selection("none", "None");
            secondBootDeviceSelections[1] = new Selection("primarydisk", "Primary disk");
            secondBootDeviceSelections[2] = new Selection("cd0", "cd0  SATA CD-ROM Drive");
            secondBootDeviceSelections[3] = new Selection("dvd1", "dvd1  SATA DVD-ROM Drive");

            SelectionList secondBootDeviceOptions = new SelectionList(secondBootDeviceSelections);
            Selection[] secondBootDeviceValues = new Selection[1];
            secondBootDeviceValues[0] = secondBootDeviceSelections[1];
            SelectionList secondValues = new SelectionList(
                    secondBootDeviceValues);
            secondBootDeviceParm.setOptions(secondBootDeviceOptions);
            secondBootDeviceParm.setValues(secondValues);
        }

    }

    /**
     * Rebuilds both boot-device option lists from the device rows currently chosen in parameter 39
     * and from each field's current choice. A device is offered only if it is in the table and not
     * already taken by the other field. For example, with devices cd0, dvd1 and the ISO chosen,
     * and "primarydisk" as second boot, the first list becomes cd0, dvd1 and the ISO.
     */
    private void processKvmBootDeviceForGetDependentData(ParameterList parmList) {
        String noneId = "none";
        String primaryId = "primarydisk";
        String cdId = "cd0";
        String dvdId = "dvd1";
        String floppyId = "Floppy1";
        String isoId = "RH-linux-e5.iso";

        Selection noneSelection = new Selection(noneId,"None");
        Selection primarySelection = new Selection(primaryId,"Primary disk");
        Selection cdSelection = new Selection(cdId,"cd0  SATA CD-ROM Drive");
        Selection dvdSelection = new Selection(dvdId,"dvd1  SATA DVD-ROM Drive");
        Selection floppySelection = new Selection(floppyId,"Floppy1  Legacy 3.5 Diskette Drive");
        Selection isoSelection = new Selection(isoId,"RH-linux-e5.iso  CD Image of Red Hat Enterprise Linux");

        String firstSelection = "";
        String secondSelection = "";
        String thirdSelection = "";
        String fourthSelection = "";

        Selection[] firstBootDeviceValues = null;
        Selection[] secondBootDeviceValues = null;

        boolean includeCd = false;
        boolean includeDvd = false;
        boolean includeFloppy = false;
        boolean includeIso = false;

        String message = null;

        // Determine which devices are available for VM.
        int nbrDevices = 0;
        // If the device table is missing or has no chosen rows, every include flag stays false.
        // Then only the primary disk (plus None for the second field) is offered, and any device
        // choice raises the message.
        ParameterTable devicesParm = (ParameterTable) parmList.getParameter(39);
        if (devicesParm != null) {
            ParameterList selectedDevicesList = devicesParm.getValues();
            ParameterList[] selectedRows = null;
            if (selectedDevicesList != null) {
                selectedRows = selectedDevicesList.getNestedParameterLists();
            }
            if (selectedRows != null && selectedRows.length > 0) {
                nbrDevices = selectedRows.length;
                for (int i = 0; i < nbrDevices; i++) {
                    Parameter[] row = selectedRows[i].getParameterArray();
                    // Assumes the first cell of each row is the Device text cell, matching the
                    // column order built in processKvmDeviceParms.
                    ParameterText device = (ParameterText) row[0];
                    if (device.getValue().equals(cdId)) {
                        includeCd = true;
                    } else if (device.getValue().equals(dvdId)) {
                        includeDvd = true;
                    } else if (device.getValue().equals(floppyId)) {
                        includeFloppy = true;
                    } else if (device.getValue().equals(isoId)) {
                        includeIso = true;
                    }
                }
            }
        }

        // Determine the selected boot devices.
        ParameterSelectionList firstBootDeviceParm = (ParameterSelectionList) parmList
                .getParameter(209);
        if (firstBootDeviceParm != null) {
            SelectionList firstValues = firstBootDeviceParm.getValues();
            if (firstValues != null){
                firstBootDeviceValues = firstValues.getSelections();
            }
            // A missing or empty value list leaves firstSelection empty. That matches no device
            // id, so nothing is excluded from the second list and no message is raised for this
            // field.
            if (firstBootDeviceValues != null && firstBootDeviceValues.length>0){
                firstSelection = firstBootDeviceValues[0].getId();
            }
        }

        ParameterSelectionList secondBootDeviceParm = (ParameterSelectionList) parmList
                .getParameter(210);
        if (secondBootDeviceParm != null) {
            SelectionList secondValues = secondBootDeviceParm.getValues();
            if (secondValues != null){
                secondBootDeviceValues = secondValues.getSelections();
            }
            if (secondBootDeviceValues != null && secondBootDeviceValues.length>0){
                secondSelection = secondBootDeviceValues[0].getId();
            }
        }
        // loop through select boot device options and remove anything no longer available
        // and any option already selected to the other field.
        if (firstBootDeviceParm != null) {
            // Primary boot device options.
            ArrayList<Selection> firstSelections = new ArrayList<Selection>();

            // Add primary disk if not currently selected.
            if (!secondSelection.equals(primaryId) && !thirdSelection.equals(primaryId)
                    && !fourthSelection.equals(primaryId)) {
                firstSelections.add(primarySelection);
            }
            if (includeCd && !secondSelection.equals(cdId)
                    && !thirdSelection.equals(cdId)
                    && !fourthSelection.equals(cdId)) {
                firstSelections.add(cdSelection);
            }

            if (includeDvd && !secondSelection.equals(dvdId)
                    && !thirdSelection.equals(dvdId)
                    && !fourthSelection.equals(dvdId)) {
                firstSelections.add(dvdSelection);
            }
            if (includeFloppy && !secondSelection.equals(floppyId)
                    && !thirdSelection.equals(floppyId)
                    && !fourthSelection.equals(floppySelection)) {
                firstSelections.add(floppySelection);
            }
            if (includeIso && !secondSelection.equals(isoId)
                    && !thirdSelection.equals(isoId)
                    && !fourthSelection.equals(isoId)) {
                firstSelections.add(isoSelection);
            }

            // Add the available options as selections.
            Selection[] selections = new Selection[firstSelections.size()];
            for (int i = 0; i < selections.length; i++) {
                selections[i] = firstSelections.get(i);
            }
            firstBootDeviceParm.setOptions(new SelectionList(selections));

            // If the currently selected boot device is no longer available, display
            // message.
            if ((!includeCd && firstSelection.equals(cdId)
                    || (!includeDvd && firstSelection.equals(dvdId))
                    || (!includeFloppy && firstSelection.equals(floppyId)))
                    || (!includeIso) && firstSelection.equals(isoId)) {
                // The first field's value is left unchanged here. Only the second field is reset
                // to None, since only its list offers None.
                message = "The device selected for first boot device is no longer available.";
            }
        }

        if (secondBootDeviceParm != null) {
            // Second boot device options.
            ArrayList<Selection> secondSelections = new ArrayList<Selection>();

            // In all cases, add None;
            secondSelections.add(noneSelection);

            // Add primary disk if not currently selected.
            if (!firstSelection.equals(primaryId) && !thirdSelection.equals(primaryId)
                    && !fourthSelection.equals(primaryId)) {
                secondSelections.add(primarySelection);
            }
            if (includeCd && !firstSelection.equals(cdId)
                    && !thirdSelection.equals(cdId)
                    && !fourthSelection.equals(cdId)) {
                secondSelections.add(cdSelection);
            }

            if (includeDvd && !firstSelection.equals(dvdId)
                    && !thirdSelection.equals(dvdId)
                    && !fourthSelection.equals(dvdId)) {
                secondSelections.add(dvdSelection);
            }
            if (includeFloppy && !firstSelection.equals(floppyId)
                    && !thirdSelection.equals(floppyId)
                    && !fourthSelection.equals(floppySelection)) {
                secondSelections.add(floppySelection);
            }
            if (includeIso && !firstSelection.equals(isoId)
                    && !thirdSelection.equals(isoId)
                    && !fourthSelection.equals(isoId)) {
                secondSelections.add(isoSelection);
            }

            // Add the available options as selections.
            Selection[] selections = new Selection[secondSelections.size()];
            for (int i = 0; i < selections.length; i++) {
                selections[i] = secondSelections.get(i);
            }
            secondBootDeviceParm.setOptions(new SelectionList(selections));

            // If the currently selected boot device is no longer available, display
            // message and clear selection.
            if ((!includeCd && secondSelection.equals(cdId)
                    || (!includeDvd && secondSelection.equals(dvdId))
                    || (!includeFloppy && secondSelection.equals(floppyId)))
                    || (!includeIso) && secondSelection.equals(isoId)) {
                // If both fields lost their device, this overwrites the first message, so only the
                // second-field message reaches parameter 213.
                message = "The device selected for second boot device is no longer available.";
                // Clear the selection.
                secondBootDeviceValues[0] = noneSelection;
                secondBootDeviceParm.setValues(new SelectionList(secondBootDeviceValues));
            }
        }
        
        // The message parameter is only set when some boot device was lost. If parameter 213 is
        // not in the list, a new one is built here.
        if (message != null) {
            ParameterText messageParm = (ParameterText) parmList.getParameter(213);
            if (messageParm == null) {
                messageParm = new ParameterText(213,"BootDeviceMessage", "BootDeviceMessage",0L,0L);
            }
            messageParm.setVisibility(Parameter.Visible.CONSTANT);
            messageParm.setValue(message);
        }
    }
}
