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
import java.util.Vector;

/**
 * Fills selected parameters of a ParameterList with fixed sample options and values. The static
 * hostType decides which samples apply. Parameters are found by numeric id, and any that are not
 * returned are skipped.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class MockCapabilitiesForEditVS
{
    // Mock host type that selects which sample data is built.
    private static int hostType = 5;

    /**
     * Fills device table 39 with fixed rows for host type 6 or 0. The action argument only matters
     * for host type 0, where action 1 preselects rows. If no parameter is returned, nothing is
     * changed.
     */
    private void processDevicesForCreateVS(ParameterList parmList, int action)
    {
        // The cast expects parameter 39 to be a ParameterTable. A non-null parameter of another
        // type throws ClassCastException here, before the null check.
        ParameterTable        tDevicesArray = (ParameterTable)parmList.getParameter(39);  // "DevicesForCreateVS";
        Vector<ParameterTable.ColumnHeading> columnHeadingsVector;
        ParameterList[]       deviceValues;

        if (tDevicesArray != null)
        {
            // Only host types 6 and 0 fill the table. For any other value, including the initial
            // 5, the parameter is left as getParameter returned it.
            if (hostType == 6)
            {
                // The range 0 to 4 lets the user pick none or any of the four rows built below.
                tDevicesArray.setMin((long)0);
                tDevicesArray.setMax((long)4);
                columnHeadingsVector = new Vector<ParameterTable.ColumnHeading>();
                // Each row below holds one cell per heading, in heading order: device first, then
                // description.
                columnHeadingsVector.add( tDevicesArray.new ColumnHeading("Device", "cli", ParameterTable.ColumnType.TEXT) );
                columnHeadingsVector.add( tDevicesArray.new ColumnHeading("Description", "cli", ParameterTable.ColumnType.TEXT ) );
                tDevicesArray.setColumnHeadingList(columnHeadingsVector);
                // First row
                ParameterText dev1Device = new ParameterText(195,      "Device",      "Device",      (long) 0, (long) 0);
                              dev1Device.setValue("cd0");
                              dev1Device.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                              
                ParameterText dev1Desc   = new ParameterText(196, "Description", "Description", (long) 0, (long) 0);
                              dev1Desc.setValue("SATA CD-ROM Drive");
                              dev1Desc.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                Parameter     dev1List[] = new Parameter[2];
                              dev1List[0] = dev1Device;
                              dev1List[1] = dev1Desc;

                // Second row
                ParameterText dev2Device = new ParameterText(195,      "Device",      "Device",      (long) 0, (long) 0);
                              dev2Device.setValue("dvd1");
                              dev2Device.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                ParameterText dev2Desc   = new ParameterText(196, "Description", "Description", (long) 0, (long) 0);
                              dev2Desc.setValue("SATA DVD-ROM Drive");
                              dev2Desc.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                Parameter     dev2List[] = new Parameter[2];
                              dev2List[0] = dev2Device;
                              dev2List[1] = dev2Desc;
                
                // Third row
                ParameterText dev3Device = new ParameterText(195,      "Device",      "Device",      (long) 0, (long) 0);
                              dev3Device.setValue("Floppy1");
                              dev3Device.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                ParameterText dev3Desc   = new ParameterText(196, "Description", "Description", (long) 0, (long) 0);
                              dev3Desc.setValue("Legacy 3.5 Diskette Drive");
                              dev3Desc.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                Parameter     dev3List[] = new Parameter[2];
                              dev3List[0] = dev3Device;
                              dev3List[1] = dev3Desc;
                
                // Fourth row
                ParameterText dev4Device = new ParameterText(195,      "Device",      "Device",      (long) 0, (long) 0);
                              dev4Device.setValue("RH-linux-e5.iso");
                              dev4Device.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                ParameterText dev4Desc   = new ParameterText(196, "Description", "Description", (long) 0, (long) 0);
                              dev4Desc.setValue("CD Image of Red Hat Enterprise Linux");
                              dev4Desc.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                Parameter     dev4List[] = new Parameter[2];
                              dev4List[0] = dev4Device;
                              dev4List[1] = dev4Desc;
                
                
                // The array size must equal the number of rows built above. An unfilled slot would
                // stay null inside the options list.
                deviceValues = new ParameterList[4];
                deviceValues[0] = new ParameterList(dev1List);
                deviceValues[1] = new ParameterList(dev2List);
                deviceValues[2] = new ParameterList(dev3List);
                deviceValues[3] = new ParameterList(dev4List);
                tDevicesArray.setOptions( new ParameterList( deviceValues ) );
                tDevicesArray.setVisibility(Parameter.Visible.ACTIVE);
            }
            else if (hostType == 0)
            {
                // The range 0 to 3 matches the three rows built below.
                tDevicesArray.setMin((long)0);
                tDevicesArray.setMax((long)3);
                columnHeadingsVector = new Vector<ParameterTable.ColumnHeading>();
                // There are four headings, so each row below carries four cells in the same order:
                // device, description, location, name.
                columnHeadingsVector.add( tDevicesArray.new ColumnHeading("Device", "cli", ParameterTable.ColumnType.TEXT) );
                columnHeadingsVector.add( tDevicesArray.new ColumnHeading("Description", "cli", ParameterTable.ColumnType.TEXT ) );
                columnHeadingsVector.add( tDevicesArray.new ColumnHeading("Physical Location", "cli", ParameterTable.ColumnType.TEXT ) );
                columnHeadingsVector.add( tDevicesArray.new ColumnHeading("VIOS Name", "cli", ParameterTable.ColumnType.TEXT ) );
                tDevicesArray.setColumnHeadingList(columnHeadingsVector);
                // First row
                ParameterText dev1Device = new ParameterText(1,      "Device",      "Device",      (long) 0, (long) 0);
                              dev1Device.setValue("cd0");
                              dev1Device.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                              
                ParameterText dev1Desc   = new ParameterText(2, "Description", "Description", (long) 0, (long) 0);
                              dev1Desc.setValue("16 Bit LVD SCSI DVD-ROM Drive");
                              dev1Desc.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                ParameterText dev1Location   = new ParameterText(3, "PhysicalLocation", "Physical location", (long) 0, (long) 0);
                              dev1Location.setValue("U787A.001.DNZ071E-P1-T10-L1-L0");
                              dev1Location.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                ParameterText dev1Name   = new ParameterText(4, "VIOSName", "VIOS name", (long) 0, (long) 0);
                              dev1Name.setValue("vio_hci069");
                              dev1Name.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                Parameter     dev1List[] = new Parameter[4];
                              dev1List[0] = dev1Device;
                              dev1List[1] = dev1Desc;
                              dev1List[2] = dev1Location;
                              dev1List[3] = dev1Name;

                // Second row
                ParameterText dev2Device = new ParameterText(1,      "Device",      "Device",      (long) 0, (long) 0);
                              dev2Device.setValue("cd1");
                              dev2Device.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                              
                ParameterText dev2Desc   = new ParameterText(2, "Description", "Description", (long) 0, (long) 0);
                              dev2Desc.setValue("16 Bit LVD SCSI DVD-ROM Drive");
                              dev2Desc.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                ParameterText dev2Location   = new ParameterText(3, "PhysicalLocation", "Physical location", (long) 0, (long) 0);
                              dev2Location.setValue("U787A.001.DNZ071E-P1-T10-L1-L6");
                              dev2Location.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                ParameterText dev2Name   = new ParameterText(4, "VIOSName", "VIOS name", (long) 0, (long) 0);
                              dev2Name.setValue("vio_hci070");
                              dev2Name.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                Parameter     dev2List[] = new Parameter[4];
                              dev2List[0] = dev2Device;
                              dev2List[1] = dev2Desc;
                              dev2List[2] = dev2Location;
                              dev2List[3] = dev2Name;
                              
                // Third row
                ParameterText dev3Device = new ParameterText(1,      "Device",      "Device",      (long) 0, (long) 0);
                              dev3Device.setValue("cd2");
                              dev3Device.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                              
                ParameterText dev3Desc   = new ParameterText(2, "Description", "Description", (long) 0, (long) 0);
                              dev3Desc.setValue("16 Bit LVD SCSI DVD-ROM Drive");
                              dev3Desc.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                ParameterText dev3Location   = new ParameterText(3, "PhysicalLocation", "Physical location", (long) 0, (long) 0);
                              dev3Location.setValue("U787A.001.DNZ071E-P1-T10-L1-L5");
                              dev3Location.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                ParameterText dev3Name   = new ParameterText(4, "VIOSName", "VIOS name", (long) 0, (long) 0);
                              dev3Name.setValue("vio_hci062");
                              dev3Name.setVisibility(Parameter.Visible.CONSTANT);  // Constant
                Parameter     dev3List[] = new Parameter[4];
                              dev3List[0] = dev3Device;
                              dev3List[1] = dev3Desc;
                              dev3List[2] = dev3Location;
                              dev3List[3] = dev3Name;
                
                // There are three rows, one for each of the cd0, cd1 and cd2 devices, matching the
                // maximum of three.
                deviceValues = new ParameterList[3];
                deviceValues[0] = new ParameterList(dev1List);
                deviceValues[1] = new ParameterList(dev2List);
                deviceValues[2] = new ParameterList(dev3List);
                tDevicesArray.setOptions( new ParameterList( deviceValues ) );
                // Only action 1 gets preselected values. The two chosen rows wrap the same cell
                // arrays used for the first and third options. Two rows stay within the maximum of
                // three set above.
                if (action == 1)  // Preselect the first and third rows for this action.
                {
                    ParameterList deviceValuesArray[] = new ParameterList[2];
                    deviceValuesArray[0] = new ParameterList(dev1List);
                    deviceValuesArray[1] = new ParameterList(dev3List);
                    tDevicesArray.setValues( new ParameterList( deviceValuesArray ) );
                }                
                tDevicesArray.setVisibility(Parameter.Visible.ACTIVE);
            }
        }
    }


    /**
     * Fills the four boot device lists, ids 209 to 212, whatever the host type. Each list that is
     * returned gets its options and a single preselected value. An absent one is skipped, and the
     * others are still filled.
     */
    private void processKvmBootDeviceForCreateVS(ParameterList parmList)
    {
        ParameterSelectionList deviceSelectionList;
        Selection[]            deviceSelections,
                               deviceValues;
        SelectionList          deviceSelectionListOptions,
                               deviceSelectionListValues;


        // Each list is looked up by its own id and cast to ParameterSelectionList. A non-null
        // parameter of another type throws ClassCastException.
        deviceSelectionList = (ParameterSelectionList)parmList.getParameter(209);
        if (deviceSelectionList != null)
        {
            deviceSelectionList.setVisibility(Parameter.Visible.CONSTANT);  // Constant

            deviceSelectionList.setMin((long)0);
            // The maximum equals the five options. This list has no "none" entry, so its value is
            // always a real device.
            deviceSelectionList.setMax((long)5);

            deviceSelections = new Selection[5];
            deviceSelections[0] = new Selection("primarydisk", "Primary disk");
            deviceSelections[1] = new Selection("cd0",                      "cd0  SATA CD-ROM Drive");
            deviceSelections[2] = new Selection("dvd1",                     "dvd1  SATA DVD-ROM Drive");
            deviceSelections[3] = new Selection("Floppy1",                  "Floppy1  Legacy 3.5 Diskette Drive");
            deviceSelections[4] = new Selection("RH-linux-e5.iso",          "RH-linux-e5.iso  CD Image of Red Hat Enterprise Linux");
            deviceSelectionListOptions = new SelectionList(deviceSelections);

            // The values of the first list are always set to Primary Disk.
            deviceValues = new Selection[1];
            // The value reuses the option object itself rather than a new Selection with the same
            // key, so it is one of the listed options.
            deviceValues[0] = deviceSelections[0];
            deviceSelectionListValues = new SelectionList(deviceValues);

            deviceSelectionList.setOptions(deviceSelectionListOptions);
            deviceSelectionList.setValues(deviceSelectionListValues);
        }

        deviceSelectionList = (ParameterSelectionList)parmList.getParameter(210);
        if (deviceSelectionList != null)
        {
            deviceSelectionList.setVisibility(Parameter.Visible.CONSTANT);  // Constant

            deviceSelectionList.setMin((long)0);
            // Lists 210 to 212 add "none" as their first option, which makes six options and so a
            // maximum of six.
            deviceSelectionList.setMax((long)6);

            deviceSelections = new Selection[6];
            deviceSelections[0] = new Selection("none", "None");
            deviceSelections[1] = new Selection("primarydisk", "Primary disk");
            deviceSelections[2] = new Selection("cd0",               "cd0  SATA CD-ROM Drive");
            deviceSelections[3] = new Selection("dvd1",              "dvd1  SATA DVD-ROM Drive");
            deviceSelections[4] = new Selection("Floppy1",           "Floppy1  Legacy 3.5 Diskette Drive");
            deviceSelections[5] = new Selection("RH-linux-e5.iso",   "RH-linux-e5.iso  CD Image of Red Hat Enterprise Linux");
            deviceSelectionListOptions = new SelectionList(deviceSelections);

            // The values of the second list are always set to None.
            deviceValues = new Selection[1];
            // Index 0 is the "none" option here, so the preselected value is None rather than a
            // device.
            deviceValues[0] = deviceSelections[0];
            deviceSelectionListValues = new SelectionList(deviceValues);

            deviceSelectionList.setOptions(deviceSelectionListOptions);
            deviceSelectionList.setValues(deviceSelectionListValues);
        }

        deviceSelectionList = (ParameterSelectionList)parmList.getParameter(211);
        if (deviceSelectionList != null)
        {
            // This list is marked NOT_SUPPORTED, yet it receives the same options and value as
            // list 210. Only the visibility differs.
            deviceSelectionList.setVisibility(Parameter.Visible.NOT_SUPPORTED);  // Not Supported

            deviceSelectionList.setMin((long)0);
            deviceSelectionList.setMax((long)6);

            deviceSelections = new Selection[6];
            deviceSelections[0] = new Selection("none", "None");
            deviceSelections[1] = new Selection("primarydisk", "Primary disk");
            deviceSelections[2] = new Selection("cd0",               "cd0  SATA CD-ROM Drive");
            deviceSelections[3] = new Selection("dvd1",              "dvd1  SATA DVD-ROM Drive");
            deviceSelections[4] = new Selection("Floppy1",           "Floppy1  Legacy 3.5 Diskette Drive");
            deviceSelections[5] = new Selection("RH-linux-e5.iso",   "RH-linux-e5.iso  CD Image of Red Hat Enterprise Linux");
            deviceSelectionListOptions = new SelectionList(deviceSelections);

            // The values of the third list are always set to None.
            deviceValues = new Selection[1];
            deviceValues[0] = deviceSelections[0];
            deviceSelectionListValues = new SelectionList(deviceValues);

            deviceSelectionList.setOptions(deviceSelectionListOptions);
            deviceSelectionList.setValues(deviceSelectionListValues);
        }

        deviceSelectionList = (ParameterSelectionList)parmList.getParameter(212);
        if (deviceSelectionList != null)
        {
            // Same as list 211: NOT_SUPPORTED, with the six options and None as the value.
            deviceSelectionList.setVisibility(Parameter.Visible.NOT_SUPPORTED);  // Not Supported

            deviceSelectionList.setMin((long)0);
            deviceSelectionList.setMax((long)6);

            deviceSelections = new Selection[6];
            deviceSelections[0] = new Selection("none", "None");
            deviceSelections[1] = new Selection("primarydisk", "Primary disk");
            deviceSelections[2] = new Selection("cd0",               "cd0  SATA CD-ROM Drive");
            deviceSelections[3] = new Selection("dvd1",              "dvd1  SATA DVD-ROM Drive");
            deviceSelections[4] = new Selection("Floppy1",           "Floppy1  Legacy 3.5 Diskette Drive");
            deviceSelections[5] = new Selection("RH-linux-e5.iso",   "RH-linux-e5.iso  CD Image of Red Hat Enterprise Linux");
            deviceSelectionListOptions = new SelectionList(deviceSelections);

            // The values of the fourth list are always set to None.
            deviceValues = new Selection[1];
            deviceValues[0] = deviceSelections[0];
            deviceSelectionListValues = new SelectionList(deviceValues);

            deviceSelectionList.setOptions(deviceSelectionListOptions);
            deviceSelectionList.setValues(deviceSelectionListValues);
        }
    }


    /**
     * Fills the physical slot table, parameter 40, with three sample rows, and only for host type
     * 0. For any other host type the lookup is skipped and nothing is changed.
     */
    private void processPhysicalSlotsParmsForCreateVS(ParameterList parmList, String operatingSystem)
    {
        // The parameter is only looked up for host type 0.
        ParameterTable        tPhysicalSlotsArray = (hostType == 0) ? (ParameterTable)parmList.getParameter(40) : null;    // "PhysicalSlotsForCreateVS";
        Vector<ParameterTable.ColumnHeading> columnHeadingsVector;
        ParameterList[]       slotValues;
        
        if (tPhysicalSlotsArray != null)
        {
            // operatingSystem must be non-null whenever the table is present, because equals is
            // called on it. For other host types it is never read. Only the exact value "I5OS"
            // raises the minimum to one.
            if (operatingSystem.equals("I5OS"))
            {
                // IBM i - 1 to 2 Physical Slots.
                tPhysicalSlotsArray.setMin((long)1);  // At least one slot must be chosen.
            }
            else
            {
                // Other operating systems - 0 to 2 Physical Slots.
                tPhysicalSlotsArray.setMin((long)0);    // Any slots may be chosen, including none.
            }
            // The maximum of two applies to both branches, so at most two of the three rows can be
            // chosen.
            tPhysicalSlotsArray.setMax((long)2);     // At most two slots may be chosen.
            columnHeadingsVector = new Vector<ParameterTable.ColumnHeading>();
            columnHeadingsVector.add( tPhysicalSlotsArray.new ColumnHeading("Physical Slots", "cli", ParameterTable.ColumnType.TEXT) );
            // The LONG column type matches the ParameterLong cell at that position in each row.
            // The other two columns hold ParameterText cells.
            columnHeadingsVector.add( tPhysicalSlotsArray.new ColumnHeading("Bus ID", "cli", ParameterTable.ColumnType.LONG ) );
            columnHeadingsVector.add( tPhysicalSlotsArray.new ColumnHeading("Description", "cli", ParameterTable.ColumnType.TEXT ) );
            tPhysicalSlotsArray.setColumnHeadingList(columnHeadingsVector);
            // First row
            ParameterText slot1Hidden     = new ParameterText(0,            "PhysicalSlotHidden", "Physical slot hidden", (long) 0, (long) 0);
                          slot1Hidden.setValue("hidden");
                          slot1Hidden.setVisibility(Parameter.Visible.HIDDEN);  // Hidden
            ParameterText slot1Text       = new ParameterText(1,  "PhysicalSlot", "Physical slot", (long) 0, (long) 0);
                          slot1Text.setValue("U787A.001.DNZ071E-P1-T7");
                          slot1Text.setVisibility(Parameter.Visible.CONSTANT);  // Constant
            // Slots one and two share bus 2, and slot three is on bus 3.
            ParameterLong slot1Bid        = new ParameterLong(2,             "BusID",                      "Bus ID",                      (long) 0, (long) 0);
                          slot1Bid.setValue((long)2);
                          slot1Bid.setVisibility(Parameter.Visible.CONSTANT);  // Constant
            ParameterText slot1Desc     = new ParameterText(3,       "Description",                "Description",                 (long) 0, (long) 0);
                          slot1Desc.setValue("Universal Serial Bus UHC Spec");
                          slot1Desc.setVisibility(Parameter.Visible.CONSTANT);  // Constant

            Parameter     physicalDevices1List[] = new Parameter[4];
                          physicalDevices1List[0] = slot1Hidden;
                          physicalDevices1List[1] = slot1Text;
                          physicalDevices1List[2] = slot1Bid;
                          physicalDevices1List[3] = slot1Desc;

            // Second row
            ParameterText slot2Hidden     = new ParameterText(0,            "PhysicalSlotHidden", "Physical slot hidden", (long) 0, (long) 0);
                          slot2Hidden.setValue("hidden");
                          slot2Hidden.setVisibility(Parameter.Visible.HIDDEN);  // Hidden
            ParameterText slot2Text       = new ParameterText(1,  "PhysicalSlot", "Physical slot", (long) 0, (long) 0);
                          slot2Text.setValue("U787A.001.DNZ071E-P1-T5");
                          slot2Text.setVisibility(Parameter.Visible.CONSTANT);  // Constant
            ParameterLong slot2Bid        = new ParameterLong(2,             "BusID",                      "Bus ID",                      (long) 0, (long) 0);
                          slot2Bid.setValue((long)2);
                          slot2Bid.setVisibility(Parameter.Visible.CONSTANT);  // Constant
            ParameterText slot2Desc     = new ParameterText(3,       "Description",                "Description",                 (long) 0, (long) 0);
                          slot2Desc.setValue("PCI 10/100/1000Mbps Ethernet UTP port");
                          slot2Desc.setVisibility(Parameter.Visible.CONSTANT);  // Constant

            Parameter     physicalDevices2List[] = new Parameter[4];
                          physicalDevices2List[0] = slot2Hidden;
                          physicalDevices2List[1] = slot2Text;
                          physicalDevices2List[2] = slot2Bid;
                          physicalDevices2List[3] = slot2Desc;

            
            // Third row
            ParameterText slot3Hidden     = new ParameterText(0,            "PhysicalSlotHidden", "Physical slot hidden", (long) 0, (long) 0);
                          slot3Hidden.setValue("hidden");
                          slot3Hidden.setVisibility(Parameter.Visible.HIDDEN);  // Hidden
            ParameterText slot3Text       = new ParameterText(1,  "PhysicalSlot", "Physical slot", (long) 0, (long) 0);
                          slot3Text.setValue("U787A.001.DNZ071E-P1-C1");
                          slot3Text.setVisibility(Parameter.Visible.CONSTANT);  // Constant
            ParameterLong slot3Bid        = new ParameterLong(2,             "BusID",                      "Bus ID",                      (long) 0, (long) 0);
                          slot3Bid.setValue((long)3);
                          slot3Bid.setVisibility(Parameter.Visible.CONSTANT);  // Constant
            ParameterText slot3Desc     = new ParameterText(3,       "Description",                "Description",                 (long) 0, (long) 0);
                          slot3Desc.setValue("PCI 10/100/1000Mbps Ethernet UTP port");
                          slot3Desc.setVisibility(Parameter.Visible.CONSTANT);  // Constant

            Parameter     physicalDevices3List[] = new Parameter[4];
                          physicalDevices3List[0] = slot3Hidden;
                          physicalDevices3List[1] = slot3Text;
                          physicalDevices3List[2] = slot3Bid;
                          physicalDevices3List[3] = slot3Desc;

            // The array size must equal the three rows built above.
            slotValues = new ParameterList[3];
            slotValues[0] = new ParameterList(physicalDevices1List);
            slotValues[1] = new ParameterList(physicalDevices2List);
            slotValues[2] = new ParameterList(physicalDevices3List);
            tPhysicalSlotsArray.setOptions( new ParameterList( slotValues ) );
            tPhysicalSlotsArray.setVisibility(Parameter.Visible.ACTIVE);
        }
    }

    // helper variable for alternating whether the storage connection parameter is available on mock hosts
    private static boolean isNPIVCapable = true;

    /**
     * Sets up the storage connection list, parameter 339, for host types 0 and 1 only. It offers
     * NPIV and VSCSI, with NPIV preselected, and alternates the list's visibility on each call.
     */
    private void setNPIVCapability(ParameterList parmList)
    {
        ParameterSelectionList storageConnectionList;
        if ((hostType == 0)
                || (hostType == 1))
        {
            // The cast expects a ParameterSelectionList. A non-null parameter of another type
            // throws ClassCastException.
            storageConnectionList = (ParameterSelectionList)parmList.getParameter(339);

            if (storageConnectionList != null)
            {
                // Alternate between visible and not supported
                storageConnectionList.setVisibility(isNPIVCapable ? Parameter.Visible.CONSTANT : Parameter.Visible.NOT_SUPPORTED);
                // The flag is static, so all instances share it, and each call that reaches this
                // point flips it. The first such call shows the list as CONSTANT, the next as
                // NOT_SUPPORTED, and so on. Calls on other host types, or where parameter 339 is
                // absent, leave the flag unchanged.
                isNPIVCapable = !isNPIVCapable;

                Selection NPIVItem = new Selection("NPIV", "NPIV");
                Selection VSCSIItem = new Selection("VSCSI", "VSCSI");

                Selection[] options = {NPIVItem, VSCSIItem};
                // The value reuses the NPIVItem option object, so the preselected entry is one of
                // the two options.
                Selection[] values = {NPIVItem};
                storageConnectionList.setOptions(new SelectionList(options));
                storageConnectionList.setValues(new SelectionList(values));
            }
        }
    }
    
}
