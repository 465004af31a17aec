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

/**
 * Mock data for the edit virtual server panel. It fills a ParameterList with virtual disk settings
 * so the panel can be shown without live capability data.
 */
@Copyright("\n" +
           "\n" +
           "Licensed Materials - Property of IBM\n" +
           "\n" +
           "(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n" +
           "\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with\n" +
           "IBM Corp.\n" +
           "\n" +
           "\n")
public class MockCapabilitiesForEditVS {

	/**
	 * Sets up the virtual disk checkbox (id 82), the disk table (id 23), its add, edit and remove
	 * buttons (ids 91 to 93), and the per-disk entry fields (ids 145 to 150). installedRM must not
	 * be null, because its length is read before any other check. A non-empty installedRM ticks
	 * the checkbox and loads two sample rows.
	 */
	private void processZvmVirtualDiskParmsForCreateVS(ParameterList existingPropertiesList, String installedRM, int osChoice) {

        // This lookup is cast and used without a null check, unlike the lookups that follow, so
        // the list must contain id 82 as a ParameterBoolean.
        ParameterBoolean virtualDiskSelection = (ParameterBoolean) existingPropertiesList.getParameter(82);

        // The checkbox is true exactly when installedRM is non-empty. The same test at the
        // sample-row branch keeps the checkbox and the presence of rows in step.
        if (installedRM.length() > 0) {
            virtualDiskSelection.setValue(true);
        } else {
            virtualDiskSelection.setValue(false);
        }
    
        virtualDiskSelection.setVisibility(Parameter.Visible.CONSTANT);

        // If id 23 is absent, nothing below runs, and only the checkbox has been changed.
        ParameterTable virtualDisks = (ParameterTable) existingPropertiesList.getParameter(23);
        if (virtualDisks != null) {
            // The table accepts from 0 to 10 rows.
            virtualDisks.setMin(0L);
            virtualDisks.setMax(10L);
            virtualDisks.setSaveAllRows(true);

            //
            // Load heading for output list
            //
            Vector<ParameterTable.ColumnHeading> columnHeadings = new Vector<>();
            // The column order must match the cell order of each row array below: address, size,
            // access mode, then the read, write and multiwrite passwords. Reorder both together or
            // cells land under the wrong heading.
            columnHeadings.add(virtualDisks.new ColumnHeading("Virtual Device Number",
                    "cli", ParameterTable.ColumnType.TEXT));
            columnHeadings.add(virtualDisks.new ColumnHeading("Size",
                    "cli", ParameterTable.ColumnType.LONG));
            columnHeadings.add(virtualDisks.new ColumnHeading("Access Mode",
                    "cli", ParameterTable.ColumnType.SELECTION_LIST));
            columnHeadings.add(virtualDisks.new ColumnHeading("Read Password",
                    "cli", ParameterTable.ColumnType.TEXT));
            columnHeadings.add(virtualDisks.new ColumnHeading("Write Password",
                    "cli", ParameterTable.ColumnType.TEXT));
            columnHeadings.add(virtualDisks.new ColumnHeading("Multiwrite Password",
                    "cli", ParameterTable.ColumnType.TEXT));
            virtualDisks.setColumnHeadingList(columnHeadings);

            // Access mode options

            Selection readOnly = new Selection("READONLY", "Read-only");
            // These two Selection instances are shared by the table's option list, both sample
            // rows and the access mode entry field. Each selected value is therefore the same
            // object as one of the offered options.
            Selection readWrite = new Selection("READWRITE", "Read-write");
            Selection[] accessValues = new Selection[] { readOnly, readWrite };
            SelectionList accessModes = new SelectionList(accessValues);

            // With an empty installedRM no rows are set here, and the table keeps whatever options
            // it already had.
            if (installedRM.length() > 0) {

                // Populate with sample data ...

                Parameter[] disk1 = new Parameter[6];

                // Row cells reuse ids 145 to 150, the same ids as the entry fields looked up
                // further down. Within a row, the resource id and instance name mark which disk a
                // cell belongs to.
                ParameterText address1 = new ParameterText(145,
                                                           "VirtualAddress",
                                                           "Virtual address",
                                                           0L,
                                                           0L);
                address1.setValue("4E01");
                address1.setVisibility(Parameter.Visible.CONSTANT);
                address1.setPropertyType(1);
                // A minimum and maximum of 4 means exactly four characters, as in "4E01".
                address1.setMin(4L);
                address1.setMax(4L);
                address1.setResourceId("Virtualdisk1");
                address1.setResourceInstanceName("Virtualdisk1ResourceInstance");
                address1.setPropertyName("VirtualAddress");

                ParameterLong size1 = new ParameterLong(146,
                                                        "DiskSize",
                                                        "Disk size",
                                                        0L,
                                                        0L);
                size1.setValue(1024L);
                size1.setVisibility(Parameter.Visible.CONSTANT);
                // Sizes run from 1 to 2048. The sample rows use 1024 and 2048, and 2048 sits on
                // the upper bound.
                size1.setMin(1L);
                size1.setMax(2048L);
                size1.setResourceId("Virtualdisk1");
                size1.setResourceInstanceName("Virtualdisk1ResourceInstance");
                size1.setPropertyName("DiskSize");

                ParameterSelectionList accessMode1 =
                    new ParameterSelectionList(147,
                                               "AccessMode",
                                               "Access mode",
                                               1L,
                                               1L);
                accessMode1.setOptions(accessModes);
                Selection[] selectedValues1 = new Selection[] { readOnly };
                SelectionList modeValues1 = new SelectionList(selectedValues1);
                accessMode1.setValues(modeValues1);
                accessMode1.setVisibility(Parameter.Visible.CONSTANT);
                accessMode1.setPropertyType(1);
                accessMode1.setResourceId("Virtualdisk1");
                accessMode1.setResourceInstanceName("Virtualdisk1ResourceInstance");
                accessMode1.setPropertyName("AccessMode");

                ParameterText readPW1 = new ParameterText(148,
                                                          "ReadPassword",
                                                          "Read password",
                                                          0L,
                                                          0L);
                // An empty value with a minimum of 0 leaves the password optional. A non-empty one
                // may be up to 8 characters, and the secure flag is set on it.
                readPW1.setValue("");
                readPW1.setVisibility(Parameter.Visible.CONSTANT);
                readPW1.setSecure(true);
                readPW1.setMin(0L);
                readPW1.setMax(8L);
                readPW1.setValidationRequired(true);
                readPW1.setResourceId("Virtualdisk1");
                readPW1.setResourceInstanceName("Virtualdisk1ResourceInstance");
                readPW1.setPropertyName("ReadPassword");

                ParameterText writePW1 = new ParameterText(149,
                                                           "WritePassword",
                                                           "Write password",
                                                           0L,
                                                           0L);
                writePW1.setValue("");
                writePW1.setVisibility(Parameter.Visible.CONSTANT);
                writePW1.setSecure(true);
                writePW1.setMin(0L);
                writePW1.setMax(8L);
                writePW1.setValidationRequired(true);
                writePW1.setResourceId("Virtualdisk1");
                writePW1.setResourceInstanceName("Virtualdisk1ResourceInstance");
                writePW1.setPropertyName("WritePassword");

                ParameterText multiWritePW1 = 
                    new ParameterText(150,
                                      "MultiwritePassword",
                                      "Multiwrite password",
                                      0L,
                                      0L);
                multiWritePW1.setValue("");
                multiWritePW1.setVisibility(Parameter.Visible.CONSTANT);
                multiWritePW1.setSecure(true);
                multiWritePW1.setMin(0L);
                multiWritePW1.setMax(8L);
                multiWritePW1.setValidationRequired(true);
                multiWritePW1.setResourceId("Virtualdisk1");
                multiWritePW1.setResourceInstanceName("Virtualdisk1ResourceInstance");
                multiWritePW1.setPropertyName("MultiwritePassword");

                disk1[0] = address1;
                disk1[1] = size1;
                disk1[2] = accessMode1;
                disk1[3] = readPW1;
                disk1[4] = writePW1;
                disk1[5] = multiWritePW1;

                // The second row repeats the first with a different address, size and access mode
                // (read-write instead of read-only).
                Parameter[] disk2 = new Parameter[6];

                ParameterText address2 = new ParameterText(145,
                                                           "VirtualAddress",
                                                           "Virtual address",
                                                           0L,
                                                           0L);
                address2.setValue("A9B6");
                address2.setVisibility(Parameter.Visible.CONSTANT);
                address2.setPropertyType(1);
                address2.setMin(4L);
                address2.setMax(4L);
                address2.setResourceId("Virtualdisk2");
                address2.setResourceInstanceName("Virtualdisk2ResourceInstance");
                address2.setPropertyName("VirtualAddress");

                ParameterLong size2 = new ParameterLong(146,
                                                        "DiskSize",
                                                        "Disk size",
                                                        0L,
                                                        0L);
                size2.setValue(2048L);
                size2.setVisibility(Parameter.Visible.CONSTANT);
                size2.setMin(1L);
                size2.setMax(2048L);
                size2.setResourceId("Virtualdisk2");
                size2.setResourceInstanceName("Virtualdisk2ResourceInstance");
                size2.setPropertyName("DiskSize");

                ParameterSelectionList accessMode2 =
                    new ParameterSelectionList(147,
                                               "AccessMode",
                                               "Access mode",
                                               1L,
                                               1L);
                accessMode2.setOptions(accessModes);
                Selection[] selectedValues2 = new Selection[] { readWrite };
                SelectionList modeValues2 = new SelectionList(selectedValues2);
                accessMode2.setValues(modeValues2);
                accessMode2.setVisibility(Parameter.Visible.CONSTANT);
                accessMode2.setPropertyType(1);
                accessMode2.setResourceId("Virtualdisk2");
                accessMode2.setResourceInstanceName("Virtualdisk2ResourceInstance");
                accessMode2.setPropertyName("AccessMode");

                ParameterText readPW2 = new ParameterText(148,
                                                          "ReadPassword",
                                                          "Read password",
                                                          0L,
                                                          0L);
                readPW2.setValue("");
                readPW2.setVisibility(Parameter.Visible.CONSTANT);
                readPW2.setSecure(true);
                readPW2.setMin(0L);
                readPW2.setMax(8L);
                readPW2.setValidationRequired(true);
                readPW2.setResourceId("Virtualdisk2");
                readPW2.setResourceInstanceName("Virtualdisk21ResourceInstance");
                readPW2.setPropertyName("ReadPassword");

                ParameterText writePW2 = new ParameterText(149,
                                                           "WritePassword",
                                                           "Write password",
                                                           0L,
                                                           0L);
                writePW2.setValue("");
                writePW2.setVisibility(Parameter.Visible.CONSTANT);
                writePW2.setSecure(true);
                writePW2.setMin(0L);
                writePW2.setMax(8L);
                writePW2.setValidationRequired(true);
                writePW2.setResourceId("Virtualdisk2");
                writePW2.setResourceInstanceName("Virtualdisk2ResourceInstance");
                writePW2.setPropertyName("WritePassword");

                ParameterText multiWritePW2 = 
                    new ParameterText(150,
                                      "MultiwritePassword",
                                      "Multiwrite password",
                                      0L,
                                      0L);
                multiWritePW2.setValue("");
                multiWritePW2.setVisibility(Parameter.Visible.CONSTANT);
                multiWritePW2.setSecure(true);
                multiWritePW2.setMin(0L);
                multiWritePW2.setMax(8L);
                multiWritePW2.setValidationRequired(true);
                multiWritePW2.setResourceId("Virtualdisk2");
                multiWritePW2.setResourceInstanceName("Virtualdisk2ResourceInstance");
                multiWritePW2.setPropertyName("MultiwritePassword");

                disk2[0] = address2;
                disk2[1] = size2;
                disk2[2] = accessMode2;
                disk2[3] = readPW2;
                disk2[4] = writePW2;
                disk2[5] = multiWritePW2;

                // Each row becomes its own ParameterList. The outer list holds them in order,
                // disk1 then disk2, and is set as the table's options.
                ParameterList deepOptions = new ParameterList(disk1);
                ParameterList deepOptions2 = new ParameterList(disk2);
                ParameterList[] allDeepOptions = new ParameterList[] { deepOptions, deepOptions2 };

                ParameterList allDeepOptionParms = new ParameterList(allDeepOptions);
                virtualDisks.setOptions(allDeepOptionParms);
            }

            // The table is set ACTIVE whether or not sample rows were loaded.
            virtualDisks.setVisibility(Parameter.Visible.ACTIVE);


            // Each button lookup is null-checked, so a missing id is skipped rather than failing.
            // Add gets CONSTANT visibility while edit and remove start INACTIVE.
            ParameterConstant addVirtualDiskButton = (ParameterConstant) existingPropertiesList.getParameter(91);
            if (addVirtualDiskButton != null) {
                addVirtualDiskButton.setVisibility(Parameter.Visible.CONSTANT);
            }

            ParameterConstant editVirtualDiskButton = (ParameterConstant) existingPropertiesList.getParameter(92);
            if (editVirtualDiskButton != null) {
                editVirtualDiskButton.setVisibility(Parameter.Visible.INACTIVE);
            }

            ParameterConstant removeVirtualDiskButton = (ParameterConstant) existingPropertiesList.getParameter(93);
            if (removeVirtualDiskButton != null) {
                removeVirtualDiskButton.setVisibility(Parameter.Visible.INACTIVE);
            }

            // The entry fields are reset to defaults each time this runs. Address starts empty,
            // size at 1, access mode at read-only and the passwords empty.
            ParameterText virtualDiskAddress = (ParameterText) existingPropertiesList.getParameter(145);
            if (virtualDiskAddress != null) {
                virtualDiskAddress.setValue("");
                // Same exact four-character rule as the row addresses, here with validation
                // required.
                virtualDiskAddress.setMin(4L);
                virtualDiskAddress.setMax(4L);
                virtualDiskAddress.setValidationRequired(true);
                virtualDiskAddress.setVisibility(Parameter.Visible.ACTIVE);
            }

            ParameterLong virtualDiskSize = (ParameterLong) existingPropertiesList.getParameter(146);
            if (virtualDiskSize != null) {
                // The default of 1 is the minimum, so the starting value is already inside the 1
                // to 2048 range.
                virtualDiskSize.setValue(1L);
                virtualDiskSize.setMin(1L);
                virtualDiskSize.setMax(2048L);
                virtualDiskSize.setVisibility(Parameter.Visible.ACTIVE);
            }

            ParameterSelectionList virtualDiskAccessMode = (ParameterSelectionList) existingPropertiesList.getParameter(147);
            if (virtualDiskAccessMode != null) {
                // Unlike the other entry fields, which are set ACTIVE, access mode gets CONSTANT
                // visibility and is preset to read-only.
                virtualDiskAccessMode.setVisibility(Parameter.Visible.CONSTANT);
                Selection[] accessModeValues = new Selection[1];
                accessModeValues[0] = readOnly;
                SelectionList selectedAccessMode = new SelectionList(accessModeValues);
                // The option list is the same two-choice list the table rows use, and the preset
                // value is the shared readOnly instance from it.
                virtualDiskAccessMode.setOptions(accessModes);
                virtualDiskAccessMode.setValues(selectedAccessMode);
            }

            ParameterText virtualDiskReadPassword = (ParameterText) existingPropertiesList.getParameter(148);
            if (virtualDiskReadPassword != null) {
                // The three password fields get the same rule as the row passwords: optional, at
                // most 8 characters, with validation required.
                virtualDiskReadPassword.setValue("");
                virtualDiskReadPassword.setMin(0L);
                virtualDiskReadPassword.setMax(8L);
                virtualDiskReadPassword.setValidationRequired(true);
                virtualDiskReadPassword.setVisibility(Parameter.Visible.ACTIVE);
            }

            ParameterText virtualDiskWritePassword = (ParameterText) existingPropertiesList.getParameter(149);
            if (virtualDiskWritePassword != null) {
                virtualDiskWritePassword.setValue("");
                virtualDiskWritePassword.setMin(0L);
                virtualDiskWritePassword.setMax(8L);
                virtualDiskWritePassword.setValidationRequired(true);
                virtualDiskWritePassword.setVisibility(Parameter.Visible.ACTIVE);
            }

            ParameterText virtualDiskMultiWritePassword = (ParameterText) existingPropertiesList.getParameter(150);
            if (virtualDiskMultiWritePassword != null) {
                virtualDiskMultiWritePassword.setValue("");
                virtualDiskMultiWritePassword.setMin(0L);
                virtualDiskMultiWritePassword.setMax(8L);
                virtualDiskMultiWritePassword.setValidationRequired(true);
                virtualDiskMultiWritePassword.setVisibility(Parameter.Visible.ACTIVE);
            }
        }
    }

}
