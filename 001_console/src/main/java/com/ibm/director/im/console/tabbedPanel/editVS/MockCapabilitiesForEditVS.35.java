package com.ibm.director.im.console.tabbedPanel.editVS;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import java.util.Vector;

/**
 * Fills capability parameter lists with fixed sample values for the edit virtual server panel,
 * looking each parameter up by numeric id. Linked disks use ids 84 and 106 to 114. Dedicated disks
 * use ids 85 and 115 to 121.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n"
        + "(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public class MockCapabilitiesForEditVS
{
    /**
     * This method sets up a set of plausible linked disk parameters for
     * use when creating a virtual server.
     * 
     * @param parmList  The list being processed.
     * @param existingVS    Non-empty when the virtual server is created from
     *      an existing one.
     * @param action    The action the parameters are requested for.
     */

    private void processZvmLinkedDiskParmsForCreateVS(ParameterList parmList,
        String existingVS, int action)
    {
        /*
         * ---------------------------------------------------------------
         * Linked Disk Selection boolean parameter.
         * ---------------------------------------------------------------
         */

        ParameterBoolean linkedDiskSelectionParm =
            (ParameterBoolean)parmList.getParameter(84);

        // If we're cloning a VS, then this parameter is set to true.
        // It is constant in either case.

        if (existingVS.length() > 0)
        {
            // existingVS must not be null. An empty string means a new server and any other value
            // a clone. Id 84 is cast and used without a null check, so parmList must hold it as a
            // ParameterBoolean.
            linkedDiskSelectionParm.setValue(true);
        }
        else
        {
            linkedDiskSelectionParm.setValue(false);
        }
        linkedDiskSelectionParm.setVisibility(Parameter.Visible.CONSTANT);

        /*
         * -------------------------
         * Linked Disks table header
         * -------------------------
         */

        ParameterTable linkedDisksParm =
            (ParameterTable)parmList.getParameter(106);
        // If the table is absent, the rest of the method is skipped, including the buttons and the
        // dynamic section. The selection flag above is still set.
        if (linkedDisksParm != null)
        {
            // The lower bound of 0 matches the new-server case, where no rows are preset.
            linkedDisksParm.setMin(0);
            linkedDisksParm.setMax(10);
            linkedDisksParm.setSaveAllRows(true);

            // Linked disk table header list.

            Vector<ParameterTable.ColumnHeading> headings =
                new Vector<ParameterTable.ColumnHeading>();
            headings.add(linkedDisksParm.new ColumnHeading(
                "Virtual Device Number", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(linkedDisksParm.new ColumnHeading(
                "Disk Owner","cli", ParameterTable.ColumnType.SELECTION_LIST));
            headings.add(linkedDisksParm.new ColumnHeading(
                "Owner's Address", "cli", ParameterTable.ColumnType.SELECTION_LIST));
            headings.add(linkedDisksParm.new ColumnHeading(
                "Access Mode", "cli", ParameterTable.ColumnType.SELECTION_LIST));
            headings.add(linkedDisksParm.new ColumnHeading(
                "Read Password", "cli", ParameterTable.ColumnType.TEXT));
            linkedDisksParm.setColumnHeadingList(headings);

            // Selection lists used in the table.

            Selection diskOwner1 = new Selection("dskownr1", "dskownr1");
            Selection diskOwner2 = new Selection("dskownr2", "dskownr2");
            // These option lists are built once and passed to both preset rows and to the
            // dynamic-section parameters, so all of them offer the same choices.
            SelectionList diskOwnerOptions = new SelectionList(
                new Selection[] { diskOwner1, diskOwner2 });

            Selection ownerAddr1 = new Selection("1234", "1234");
            Selection ownerAddr2 = new Selection("5678", "5678");
            Selection ownerAddr3 = new Selection("90AB", "90AB");
            SelectionList ownerAddrOptions = new SelectionList(
                new Selection[] { ownerAddr1, ownerAddr2, ownerAddr3 });

            Selection accessModeReadOnly = new Selection("READONLY", "Read-only");
            Selection accessModeReadWrite = new Selection("READWRITE", "Read-write");
            SelectionList accessModeOptions = new SelectionList(
                new Selection[] { accessModeReadOnly, accessModeReadWrite });

            /*
             * ------------------------------
             * If this is a clone, add values into the table.
             * ------------------------------
             */

            if (existingVS.length() > 0)
            {
                // First row, with read-only access. The "read password" is
                // hidden.

                Parameter[] row1 = new Parameter[5];

                ParameterText row1VirtAddr = new ParameterText(
                    110, "VirtualAddress",
                    "Virtual address", 0, 0);
                row1VirtAddr.setValue("4E01");
                row1VirtAddr.setVisibility(Parameter.Visible.CONSTANT);
                // A minimum and maximum of 4 fix the length at exactly four characters, as in
                // 4E01.
                row1VirtAddr.setMin(4);
                row1VirtAddr.setMax(4);
                // All five cells of a row share one resource id and instance name. The property
                // name picks the cell's field within that resource.
                row1VirtAddr.setResourceId("Linkeddisk1");
                row1VirtAddr.setResourceInstanceName("Linkeddisk1ResourceInstance");
                row1VirtAddr.setPropertyName("VirtualAddress");

                ParameterSelectionList row1Owner = new ParameterSelectionList(
                    111, "DiskOwner", "Disk owner", 1, 1);
                row1Owner.setOptions(diskOwnerOptions);
                // The value is built from the same Selection object held in diskOwnerOptions, so
                // the chosen value is always one of the offered options.
                row1Owner.setValues(new SelectionList(new Selection[] { diskOwner1 }));
                row1Owner.setVisibility(Parameter.Visible.CONSTANT);
                row1Owner.setResourceId("Linkeddisk1");
                row1Owner.setResourceInstanceName("Linkeddisk1ResourceInstance");
                row1Owner.setPropertyName("DiskOwner");

                ParameterSelectionList row1OwnAddr = new ParameterSelectionList(
                    112, "OwnerVirtualAddress",
                    "Owner's virtual address", 1, 1);
                row1OwnAddr.setOptions(ownerAddrOptions);
                row1OwnAddr.setValues(new SelectionList(new Selection[] { ownerAddr1 }));
                row1OwnAddr.setVisibility(Parameter.Visible.CONSTANT);
                row1OwnAddr.setResourceId("Linkeddisk1");
                row1OwnAddr.setResourceInstanceName("Linkeddisk1ResourceInstance");
                row1OwnAddr.setPropertyName("OwnerVirtualAddress");

                ParameterSelectionList row1Access = new ParameterSelectionList(
                    113, "AccessMode",  "Access mode",
                    1, 1);
                row1Access.setOptions(accessModeOptions);
                row1Access.setValues(new SelectionList(
                    new Selection[] { accessModeReadOnly }));
                row1Access.setVisibility(Parameter.Visible.CONSTANT);
                row1Access.setResourceId("Linkeddisk1");
                row1Access.setResourceInstanceName("Linkeddisk1ResourceInstance");
                row1Access.setPropertyName("AccessMode");

                ParameterText row1Read = new ParameterText(
                    114, "ReadPassword",
                    "Read password", 0, 0);
                // An empty password stays within bounds because the minimum is 0.
                row1Read.setValue("");
                row1Read.setVisibility(Parameter.Visible.HIDDEN);
                row1Read.setSecure(true);
                row1Read.setMin(0);
                row1Read.setMax(8);
                row1Read.setResourceId("Linkeddisk1");
                row1Read.setResourceInstanceName("Linkeddisk1ResourceInstance");
                row1Read.setPropertyName("ReadPassword");

                // The array index must follow the heading order set above: 0 virtual device
                // number, 1 disk owner, 2 owner's address, 3 access mode, 4 read password. Each
                // cell reuses the id of the matching dynamic-section parameter, 110 to 114.
                row1[0] = row1VirtAddr;
                row1[1] = row1Owner;
                row1[2] = row1OwnAddr;
                row1[3] = row1Access;
                row1[4] = row1Read;

                // Second row, with read-write access. The "read password" is
                // hidden as well.

                Parameter[] row2 = new Parameter[5];

                ParameterText row2VirtAddr = new ParameterText(
                    110, "VirtualAddress",
                    "Virtual address", 0, 0);
                row2VirtAddr.setValue("A9B6");
                row2VirtAddr.setVisibility(Parameter.Visible.CONSTANT);
                row2VirtAddr.setMin(4);
                row2VirtAddr.setMax(4);
                row2VirtAddr.setResourceId("Linkeddisk2");
                row2VirtAddr.setResourceInstanceName("Linkeddisk2ResourceInstance");
                row2VirtAddr.setPropertyName("VirtualAddress");

                ParameterSelectionList row2Owner = new ParameterSelectionList(
                    111, "DiskOwner", "Disk owner", 1, 1);
                row2Owner.setOptions(diskOwnerOptions);
                row2Owner.setValues(new SelectionList(new Selection[] { diskOwner2 }));
                row2Owner.setVisibility(Parameter.Visible.CONSTANT);
                row2Owner.setResourceId("Linkeddisk2");
                row2Owner.setResourceInstanceName("Linkeddisk2ResourceInstance");
                row2Owner.setPropertyName("DiskOwner");

                ParameterSelectionList row2OwnAddr = new ParameterSelectionList(
                    112, "OwnerVirtualAddress",
                    "Owner's virtual address", 1, 1);
                row2OwnAddr.setOptions(ownerAddrOptions);
                row2OwnAddr.setValues(new SelectionList(new Selection[] { ownerAddr2 }));
                row2OwnAddr.setVisibility(Parameter.Visible.CONSTANT);
                row2OwnAddr.setResourceId("Linkeddisk2");
                row2OwnAddr.setResourceInstanceName("Linkeddisk2ResourceInstance");
                row2OwnAddr.setPropertyName("OwnerVirtualAddress");

                ParameterSelectionList row2Access = new ParameterSelectionList(
                    113, "AccessMode",  "Access mode", 1, 1);
                row2Access.setOptions(accessModeOptions);
                row2Access.setValues(new SelectionList(
                    new Selection[] { accessModeReadWrite }));
                row2Access.setVisibility(Parameter.Visible.CONSTANT);
                row2Access.setResourceId("Linkeddisk2");
                row2Access.setResourceInstanceName("Linkeddisk2ResourceInstance");
                row2Access.setPropertyName("AccessMode");

                ParameterText row2Read = new ParameterText(
                    114, "ReadPassword",
                    "Read password", 0, 0);
                // This value is eight characters, which is exactly the upper bound set by
                // setMax(8) below.
                row2Read.setValue("password");
                row2Read.setVisibility(Parameter.Visible.HIDDEN);
                row2Read.setSecure(true);
                row2Read.setMin(0);
                row2Read.setMax(8);
                row2Read.setResourceId("Linkeddisk2");
                row2Read.setResourceInstanceName("Linkeddisk2ResourceInstance");
                row2Read.setPropertyName("ReadPassword");

                row2[0] = row2VirtAddr;
                row2[1] = row2Owner;
                row2[2] = row2OwnAddr;
                row2[3] = row2Access;
                row2[4] = row2Read;

                // Construct the overall option list.

                ParameterList opt1 = new ParameterList(row1);
                ParameterList opt2 = new ParameterList(row2);

                // Each row is wrapped in its own ParameterList, and the rows are listed with opt1
                // before opt2.
                linkedDisksParm.setOptions(new ParameterList(
                    new ParameterList[] { opt1, opt2 }));
            }

            // The table is active in both cases, so it is shown even when no rows are preset.
            linkedDisksParm.setVisibility(Parameter.Visible.ACTIVE);

            /*
             * ------------------------------------------------
             * The add button is constant; the edit and remove buttons are inactive.
             * ------------------------------------------------
             */

            ParameterConstant addButtonParm =
                (ParameterConstant)parmList.getParameter(107);
            // Each button is checked on its own. An absent button is skipped without affecting the
            // others.
            if (addButtonParm != null)
            {
                addButtonParm.setVisibility(Parameter.Visible.CONSTANT);
            }

            ParameterConstant editButtonParm =
                (ParameterConstant)parmList.getParameter(108);
            if (editButtonParm != null)
            {
                editButtonParm.setVisibility(Parameter.Visible.INACTIVE);
            }

            ParameterConstant removeButtonParm =
                (ParameterConstant)parmList.getParameter(109);
            if (removeButtonParm != null)
            {
                removeButtonParm.setVisibility(Parameter.Visible.INACTIVE);
            }

            /*
             * ------------------------------------------------
             * Initialize the dynamic section of the table, to set values for
             * any modifications to the table.
             * ------------------------------------------------
             */

            // Virtual address.

            ParameterText linkedDiskAddressParm =
                (ParameterText)parmList.getParameter(110);
            if (linkedDiskAddressParm != null)
            {
                // The dynamic-section parameters start blank and hold the values for any rows
                // added or changed. The address keeps the same four-character rule as the preset
                // cells and also requires validation.
                linkedDiskAddressParm.setValue("");
                linkedDiskAddressParm.setMin(4);
                linkedDiskAddressParm.setMax(4);
                linkedDiskAddressParm.setValidationRequired(true);
                linkedDiskAddressParm.setVisibility(Parameter.Visible.ACTIVE);
            }

            // Disk owner.

            ParameterSelectionList linkedDiskOwnerParm =
                (ParameterSelectionList)parmList.getParameter(111);
            if (linkedDiskOwnerParm != null)
            {
                linkedDiskOwnerParm.setVisibility(Parameter.Visible.CONSTANT);
                linkedDiskOwnerParm.setOptions(diskOwnerOptions);
            }

            // Owner's virtual address.

            ParameterSelectionList linkedDiskOwnerAddrParm =
                (ParameterSelectionList)parmList.getParameter(
                    112);
            if (linkedDiskOwnerAddrParm != null)
            {
                // No options are set for the owner's address here, unlike the disk owner and the
                // access mode.
                linkedDiskOwnerAddrParm.setVisibility(Parameter.Visible.INACTIVE);
            }

            // Access mode.

            ParameterSelectionList linkedDiskAccessParm =
                (ParameterSelectionList)parmList.getParameter(
                    113);
            if (linkedDiskAccessParm != null)
            {
                linkedDiskAccessParm.setVisibility(Parameter.Visible.CONSTANT);
                // Rows entered here default to read-only access. The value is taken from
                // accessModeOptions, so it matches an offered option.
                SelectionList values = new SelectionList(
                    new Selection[] { accessModeReadOnly });
                linkedDiskAccessParm.setOptions(accessModeOptions);
                linkedDiskAccessParm.setValues(values);
            }

            // Read password.

            ParameterText linkedDiskReadPasswordParm =
                (ParameterText)parmList.getParameter(114);
            if (linkedDiskReadPasswordParm != null)
            {
                // The password is blank, 0 to 8 characters and hidden, the same as the preset
                // password cells.
                linkedDiskReadPasswordParm.setValue("");
                linkedDiskReadPasswordParm.setMin(0);
                linkedDiskReadPasswordParm.setMax(8);
                linkedDiskReadPasswordParm.setVisibility(Parameter.Visible.HIDDEN);
            }
        }
    }

    /**
     * This method sets up a set of plausible dedicated disk parameters for
     * use when creating a virtual server.
     * 
     * @param parmList  The list being processed.
     * @param existingVS    Non-empty when the virtual server is created from
     *      an existing one.
     * @param action    The action the parameters are requested for.
     */

    private void processZvmDedicatedDiskParmsForCreateVS(ParameterList parmList,
        String existingVS, int action)
    {
        /*
         * ---------------------------------------------------------------
         * Dedicated Disk Selection boolean parameter.
         * ---------------------------------------------------------------
         */

        ParameterBoolean dedicatedDiskSelectionParm =
            (ParameterBoolean)parmList.getParameter(85);

        // If we're cloning a VS, then this parameter is set to true.
        // It is constant in either case.

        if (existingVS.length() > 0)
        {
            // existingVS must not be null. Id 85 is cast and used without a null check, so
            // parmList must hold it as a ParameterBoolean.
            dedicatedDiskSelectionParm.setValue(true);
        }
        else
        {
            dedicatedDiskSelectionParm.setValue(false);
        }
        dedicatedDiskSelectionParm.setVisibility(Parameter.Visible.CONSTANT);

        /*
         * -------------------------
         * Dedicated Disks table header
         * -------------------------
         */

        ParameterTable dedicatedDisksParm =
            (ParameterTable)parmList.getParameter(115);
        // If the table is absent, the rest of the method is skipped, including the buttons and the
        // dynamic section. The selection flag above is still set.
        if (dedicatedDisksParm != null)
        {
            // The lower bound of 0 matches the new-server case, where no rows are preset.
            dedicatedDisksParm.setMin(0);
            dedicatedDisksParm.setMax(10);
            dedicatedDisksParm.setSaveAllRows(true);

            // Dedicated disk table header list.

            Vector<ParameterTable.ColumnHeading> headings =
                new Vector<ParameterTable.ColumnHeading>();
            headings.add(dedicatedDisksParm.new ColumnHeading(
                "Device Address", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(dedicatedDisksParm.new ColumnHeading(
                "Virtual Device Number", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(dedicatedDisksParm.new ColumnHeading(
                "Read-only", "cli", ParameterTable.ColumnType.BOOLEAN));
            dedicatedDisksParm.setColumnHeadingList(headings);

            /*
             * ------------------------------
             * If this is a clone, add values into the table.
             * ------------------------------
             */

            if (existingVS.length() > 0)
            {
                // First row.

                Parameter[] row1 = new Parameter[3];

                ParameterText row1DeviceAddr = new ParameterText(
                    120, "DeviceAddress",
                    "Device address", 0, 0);
                row1DeviceAddr.setValue("4E01");
                row1DeviceAddr.setVisibility(Parameter.Visible.CONSTANT);
                row1DeviceAddr.setMin(4);
                row1DeviceAddr.setMax(4);
                row1DeviceAddr.setResourceId("Dedicateddisk1");
                row1DeviceAddr.setResourceInstanceName("Dedicateddisk1ResourceInstance");
                row1DeviceAddr.setPropertyName("DeviceAddress");

                ParameterText row1VirtAddr = new ParameterText(
                    119, "VirtualAddress",
                    "Virtual address", 0, 0);
                row1VirtAddr.setValue("8CD0");
                row1VirtAddr.setVisibility(Parameter.Visible.CONSTANT);
                row1VirtAddr.setMin(4);
                row1VirtAddr.setMax(4);
                row1VirtAddr.setResourceId("Dedicateddisk1");
                row1VirtAddr.setResourceInstanceName("Dedicateddisk1ResourceInstance");
                row1VirtAddr.setPropertyName("VirtualAddress");

                ParameterBoolean row1ReadOnly = new ParameterBoolean(
                    121, "ReadOnly", "Read only");
                // Both preset dedicated rows have read-only set to false.
                row1ReadOnly.setValue(false);
                row1ReadOnly.setVisibility(Parameter.Visible.CONSTANT);
                row1ReadOnly.setResourceId("Dedicateddisk1");
                row1ReadOnly.setResourceInstanceName("Dedicateddisk1ResourceInstance");
                row1ReadOnly.setPropertyName("ReadOnly");

                // Cells go in heading order with the device address first, so id 120 comes before
                // 119 here. Placing them in id order would put each value under the wrong heading.
                row1[0] = row1DeviceAddr;
                row1[1] = row1VirtAddr;
                row1[2] = row1ReadOnly;

                // Second row.

                Parameter[] row2 = new Parameter[3];

                ParameterText row2DeviceAddr = new ParameterText(
                    120, "DeviceAddress",
                    "Device address", 0, 0);
                row2DeviceAddr.setValue("4E01");
                row2DeviceAddr.setVisibility(Parameter.Visible.CONSTANT);
                row2DeviceAddr.setMin(4);
                row2DeviceAddr.setMax(4);
                // Both dedicated rows have the same device address, virtual address and read-only
                // value. Only the resource id and instance name tell them apart.
                row2DeviceAddr.setResourceId("Dedicateddisk2");
                row2DeviceAddr.setResourceInstanceName("Dedicateddisk2ResourceInstance");
                row2DeviceAddr.setPropertyName("DeviceAddress");

                ParameterText row2VirtAddr = new ParameterText(
                    119, "VirtualAddress",
                    "Virtual address", 0, 0);
                row2VirtAddr.setValue("8CD0");
                row2VirtAddr.setVisibility(Parameter.Visible.CONSTANT);
                row2VirtAddr.setMin(4);
                row2VirtAddr.setMax(4);
                row2VirtAddr.setResourceId("Dedicateddisk2");
                row2VirtAddr.setResourceInstanceName("Dedicateddisk2ResourceInstance");
                row2VirtAddr.setPropertyName("VirtualAddress");

                ParameterBoolean row2ReadOnly = new ParameterBoolean(
                    121, "ReadOnly", "Read only");
                row2ReadOnly.setValue(false);
                row2ReadOnly.setVisibility(Parameter.Visible.CONSTANT);
                row2ReadOnly.setResourceId("Dedicateddisk2");
                row2ReadOnly.setResourceInstanceName("Dedicateddisk2ResourceInstance");
                row2ReadOnly.setPropertyName("ReadOnly");

                row2[0] = row2DeviceAddr;
                row2[1] = row2VirtAddr;
                row2[2] = row2ReadOnly;

                // Construct the overall option list.

                ParameterList opt1 = new ParameterList(row1);
                ParameterList opt2 = new ParameterList(row2);

                // Each row is wrapped in its own ParameterList, and the rows are listed with opt1
                // before opt2.
                dedicatedDisksParm.setOptions(new ParameterList(
                    new ParameterList[] { opt1, opt2 }));
            }

            // The table is active in both cases, so it is shown even when no rows are preset.
            dedicatedDisksParm.setVisibility(Parameter.Visible.ACTIVE);

            /*
             * ------------------------------------------------
             * The add button is constant; the edit and remove buttons are inactive.
             * ------------------------------------------------
             */

            ParameterConstant addButtonParm =
                (ParameterConstant)parmList.getParameter(116);
            // Each button is checked on its own. An absent button is skipped without affecting the
            // others.
            if (addButtonParm != null)
            {
                addButtonParm.setVisibility(Parameter.Visible.CONSTANT);
            }

            ParameterConstant editButtonParm =
                (ParameterConstant)parmList.getParameter(117);
            if (editButtonParm != null)
            {
                editButtonParm.setVisibility(Parameter.Visible.INACTIVE);
            }

            ParameterConstant removeButtonParm =
                (ParameterConstant)parmList.getParameter(118);
            if (removeButtonParm != null)
            {
                removeButtonParm.setVisibility(Parameter.Visible.INACTIVE);
            }

            /*
             * ------------------------------------------------
             * Initialize the dynamic section of the table, to set values for
             * any modifications to the table.
             * ------------------------------------------------
             */

            // Device address.

            ParameterText dedicatedDiskDeviceAddrParm =
                (ParameterText)parmList.getParameter(
                    120);
            // Device address is set up before virtual address, following the column order. Both
            // must be exactly four characters and require validation.
            if (dedicatedDiskDeviceAddrParm != null)
            {
                dedicatedDiskDeviceAddrParm.setValue("");
                dedicatedDiskDeviceAddrParm.setMin(4);
                dedicatedDiskDeviceAddrParm.setMax(4);
                dedicatedDiskDeviceAddrParm.setValidationRequired(true);
                dedicatedDiskDeviceAddrParm.setVisibility(Parameter.Visible.ACTIVE);
            }

            // Virtual address.

            ParameterText dedicatedDiskAddressParm =
                (ParameterText)parmList.getParameter(
                    119);
            if (dedicatedDiskAddressParm != null)
            {
                dedicatedDiskAddressParm.setValue("");
                dedicatedDiskAddressParm.setMin(4);
                dedicatedDiskAddressParm.setMax(4);
                dedicatedDiskAddressParm.setValidationRequired(true);
                dedicatedDiskAddressParm.setVisibility(Parameter.Visible.ACTIVE);
            }

            // Read only.

            ParameterBoolean dedicatedDiskReadOnlyParm =
                (ParameterBoolean)parmList.getParameter(
                    121);
            if (dedicatedDiskReadOnlyParm != null)
            {
                // The preset read-only cells are constant, but this one is active and defaults to
                // false.
                dedicatedDiskReadOnlyParm.setVisibility(Parameter.Visible.ACTIVE);
                dedicatedDiskReadOnlyParm.setValue(false);
            }
        }
    }

}
