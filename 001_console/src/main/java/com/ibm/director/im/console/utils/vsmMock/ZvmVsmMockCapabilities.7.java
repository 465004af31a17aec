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

/**
 * Mock capability set for z/VM server creation. It fills the processor, minidisk, virtual disk and
 * temporary disk panels with fixed sample values chosen by whether an existing server name is set.
 */
@Copyright("""


    Licensed Materials - Property of Example
    
    (C) Copyright Example Corp. 2012 All Rights Reserved.
    
    US Government Users Restricted Rights - Use, duplication or
    disclosure restricted by GSA ADP Schedule Contract with
    Example Corp.
    
    
    """)
public class ZvmVsmMockCapabilities extends GenericVsmMockCapabilities {
    /**
     * Callers must set this before any panel method runs, because every method calls length() on
     * it and a null value throws NullPointerException. An empty string selects the new-server
     * layout. Any other value selects the existing-server layout, with prefilled rows and a larger
     * processor count.
     */
    private String m_sExistingVS = null;

    /**
     * Builds the processor panel. A table of processor rows sized by whether an existing server
     * was given, followed by the defaults for adding one more processor.
     */
    private void processCreateVSProcessorPanelParameters() {
        String[] procTypes = {"IFL", "CP", "ICF"};
        String[] procTypeLabels = {"IFL", "CP", "ICF"};
        // Four processors for an existing server and one otherwise. This is both the initial value
        // of parameter 10 and the number of table rows built below.
        int maxProcs = (m_sExistingVS.length() > 0) ? 4 : 1;
        getParameterLong(10, 1L, 32L, 1L, ParameterLong.IncrementType.LINEAR, maxProcs, Parameter.Visible.ACTIVE);
        Vector<GenericColumnHeading> processorHeadings = new Vector<GenericColumnHeading>();
        processorHeadings.add(new GenericColumnHeading("CPU Address", ParameterTable.ColumnType.TEXT));
        processorHeadings.add(new GenericColumnHeading("Processor Type", ParameterTable.ColumnType.SELECTION_LIST));
        processorHeadings.add(new GenericColumnHeading("Dedicated", ParameterTable.ColumnType.TEXT));
        ParameterList[] processorRows = new ParameterList[maxProcs];
        for (int intloop=0; intloop<processorRows.length; intloop++) {
            // Addresses are "0" plus the one-based row number, for example "01" to "04" for four
            // rows. Because maxProcs never exceeds 4 the result is always two characters.
            ParameterText cpuAddr = createParameterText(178, "CPUAddress", 0L, 0L, "0"+Integer.toString(intloop+1), Parameter.Visible.CONSTANT);
            int selectedValue = 0;
            // Only the third row, present only when maxProcs is 4, gets CP (index 1) and is marked
            // dedicated. The other rows default to IFL and not dedicated.
            if (intloop == 2) {
                selectedValue = 1;
            }
            ParameterSelectionList procType = createParameterSelectionList(179, "ProcessorType", 1L, 1L, procTypes, procTypeLabels, new int[] {selectedValue}, Parameter.Visible.CONSTANT);
            ParameterBoolean dedicated = createParameterBoolean(180, "dedicated", (intloop == 2), Parameter.Visible.CONSTANT);
            Parameter[] newRow = {cpuAddr, procType, dedicated};
            processorRows[intloop] = new ParameterList(newRow);
        } // end of for loop
        getParameterTable(181, 0L, 1L, processorHeadings, processorRows, Parameter.Visible.CONSTANT);
        getParameterConstant(186, Parameter.Visible.CONSTANT);
        getParameterConstant(183, Parameter.Visible.CONSTANT);
        getParameterConstant(187, Parameter.Visible.INACTIVE);
        // Default for the next processor to add, continuing the row numbering: "05" for an
        // existing server, "02" otherwise.
        getParameterText(178, 0L, 0L, "0"+Integer.toString(maxProcs+1), Parameter.Visible.CONSTANT);
        getParameterSelectionList(179, 1L, 1L, procTypes, procTypeLabels, new int[] {0}, Parameter.Visible.CONSTANT);
    } // end of processCreateVSProcessorPanelParameters

    /**
     * Builds the minidisk panel. An existing server gets two prefilled minidisks, a new one starts
     * with an empty table. The add/edit fields follow the table.
     */
    private void processCreateVSMinidiskPanelParameters() {
        // Options that will be used in multiple places
        String[] virtAddressValues = {"4E01", "A9B6"};
        String[] devTypes = {"3380", "3390"};
        String[] diskAllocationIds = {"FULL_VOLUME", "AUTO_GROUP"};
        String[] diskAllocationLabels = {"Full Volume Minidisk", "Auto-Group"};
        String[] accessModeIds = {"R", "W", "RR", "WR", "M", "MR", "MW"};
        String[] accessModeLabels = {"R Read-only", "W Write", "RR Read-only", "WR Write", "M Multiwrite", "MR Multiwrite", "MW Multiwrite"};
        // True exactly when an existing server was given, matching the condition that prefills the
        // rows.
        getParameterBoolean(81, (m_sExistingVS.length() > 0), Parameter.Visible.CONSTANT);
        Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
        headings.add(new GenericColumnHeading("Virtual Device Number", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Disk Type", ParameterTable.ColumnType.SELECTION_LIST));
        headings.add(new GenericColumnHeading("Size", ParameterTable.ColumnType.LONG));
        headings.add(new GenericColumnHeading("Disk Allocation Type", ParameterTable.ColumnType.SELECTION_LIST));
        headings.add(new GenericColumnHeading("Real Device Number", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Access Mode", ParameterTable.ColumnType.SELECTION_LIST));
        headings.add(new GenericColumnHeading("Allocation Source", ParameterTable.ColumnType.SELECTION_LIST));
        headings.add(new GenericColumnHeading("Starting Location", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Read Password", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Write Password", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Multiwrite Password", ParameterTable.ColumnType.TEXT));
        int nbrRows = 0;
        if (m_sExistingVS.length() > 0) {
            nbrRows = 2;
        } // end of if
        // Only 0 or 2 rows. The loop indexes virtAddressValues and devTypes by row, and both have
        // two entries, so a third row would overrun them. A third row would also get size 3072,
        // above the 2048 maximum.
        ParameterList[] rows = new ParameterList[nbrRows];
        for (int i=0; i<rows.length; i++) {
            ParameterText virtAddr = createParameterText(98, "VirtualAddress", 4L, 4L, virtAddressValues[i], Parameter.Visible.CONSTANT);
            virtAddr.setValidationRequired(true);
            ParameterSelectionList devType = createParameterSelectionList(99, "DiskType", 1L, 1L, devTypes, devTypes, new int[] {i}, Parameter.Visible.CONSTANT);
            devType.setValidationRequired(true);
            // Sizes are 1024 and 2048 for the two rows, both inside the 1 to 2048 range.
            ParameterLong diskSize = createParameterLong(101, "DiskSize", 1L, 2048L, (1024 * (i + 1)), Parameter.Visible.CONSTANT);
            // No initial selection, unlike the other lists. Prefilled rows therefore start without
            // a Disk Allocation value, which is the case the text in parameter 90 asks the user to
            // resolve.
            ParameterSelectionList diskAllocType = createParameterSelectionList(100, "DiskAllocation", 1L, 1L, diskAllocationIds, diskAllocationLabels, Parameter.Visible.CONSTANT);
            diskAllocType.setValidationRequired(true);
            ParameterText realDevNbr = createParameterText(230, "RealDeviceNumber", 4L, 4L, "", Parameter.Visible.CONSTANT);
            realDevNbr.setValidationRequired(true);
            ParameterSelectionList accessMode = createParameterSelectionList(102, "AccessMode", 1L, 1L, accessModeIds, accessModeLabels, new int[] {0}, Parameter.Visible.CONSTANT);
            // The option list is empty and the control is inactive, so no allocation source can be
            // chosen for prefilled rows.
            ParameterSelectionList allocSource = createParameterSelectionList(172, "AllocationSource", 0L, 1L, new String[0], new String[0], Parameter.Visible.INACTIVE);
            ParameterText startingLoc = createParameterText(173, "StartingLocation", 0L, 0L, "", Parameter.Visible.CONSTANT);
            ParameterText readPassword = createParameterText(103, "ReadPassword", 0L, 8L, "", Parameter.Visible.CONSTANT);
            // Passwords are 0 to 8 characters, so they may be left empty. Marking them secure
            // masks them. The same pattern is used on all three disk panels.
            readPassword.setSecure(true);
            readPassword.setValidationRequired(true);
            ParameterText writePassword = createParameterText(104, "WritePassword", 0L, 8L, "", Parameter.Visible.CONSTANT);
            writePassword.setSecure(true);
            writePassword.setValidationRequired(true);
            ParameterText multiwritePassword = createParameterText(105, "MultiwritePassword", 0L, 8L, "", Parameter.Visible.CONSTANT);
            multiwritePassword.setSecure(true);
            multiwritePassword.setValidationRequired(true);
            // Cell order must match the order of the headings above: eleven headings and eleven
            // cells, one for one.
            Parameter newRow[] = {virtAddr, devType, diskSize, diskAllocType, realDevNbr, accessMode, allocSource, startingLoc, readPassword, writePassword, multiwritePassword};
            rows[i] = new ParameterList(newRow);
        } // end of for loop
        // The table allows 0 to 10 rows. Saving all rows keeps the prefilled rows as well as any
        // added ones.
        ParameterTable p86 = getParameterTable(86, 0L, 10L, headings, rows, Parameter.Visible.CONSTANT);
        if (p86 != null) {
            p86.setSaveAllRows(true);
        } // end of if
        getParameterText(90, 0L, 0L, "A value must be specified for Disk Allocation.  For the minidisks indicated, select the disk and press Edit to specify a value or press Remove to remove the disk from the table,", Parameter.Visible.CONSTANT);
        getParameterConstant(87, Parameter.Visible.CONSTANT);
        getParameterConstant(88, Parameter.Visible.INACTIVE);
        getParameterConstant(89, Parameter.Visible.INACTIVE);
        // The IDs used for the row cells are registered again here as standalone parameters with
        // empty defaults. Keep both sets of IDs in step when renumbering.
        ParameterText p98 = getParameterText(98, 4L, 4L, "", Parameter.Visible.ACTIVE);
        if (p98 != null) {
            p98.setValidationRequired(true);
        } // end of if
        getParameterSelectionList(99, 1L, 1L, devTypes, devTypes, new int[] {0}, Parameter.Visible.CONSTANT);
        getParameterSelectionList(100, 1L, 1L, diskAllocationIds, diskAllocationLabels, Parameter.Visible.CONSTANT);
        getParameterSelectionList(172, 0L, 0L, new String[0], new String[0], Parameter.Visible.INACTIVE);
        ParameterText p230 = getParameterText(230, 4L, 4L, "", Parameter.Visible.INACTIVE);
        if (p230 != null) {
            p230.setValidationRequired(true);
        } // end of if
        getParameterLong(101, 0L, 0L, 0L, Parameter.Visible.INACTIVE);
        getParameterSelectionList(102, 1L, 1L, accessModeIds, accessModeLabels, new int[] {0}, Parameter.Visible.CONSTANT);
        ParameterText p103 = getParameterText(103, 0L, 8L, "", Parameter.Visible.ACTIVE);
        if (p103 != null) {
            p103.setValidationRequired(true);
        } // end of if
        ParameterText p104 = getParameterText(104, 0L, 8L, "", Parameter.Visible.ACTIVE);
        if (p104 != null) {
            p104.setValidationRequired(true);
        } // end of if
        ParameterText p105 = getParameterText(105, 0L, 8L, "", Parameter.Visible.ACTIVE);
        if (p105 != null) {
            p105.setValidationRequired(true);
        } // end of if
    } // end of processCreateVSMinidiskPanelParameters

    /**
     * Builds the virtual disk panel, using the same existing-server rule and two-row limit as the
     * minidisk panel.
     */
    private void processCreateVSVirtualDiskPanelParameters() {
        // Options that will be used in multiple places
        String[] virtAddressValues = {"4E01", "A9B6"};
        String[] accessModeIds = {"R", "W", "RR", "WR", "M", "MR", "MW"};
        String[] accessModeLabels = {"R Read-only", "W Write", "RR Read-only", "WR Write", "M Multiwrite", "MR Multiwrite", "MW Multiwrite"};
        getParameterBoolean(82, (m_sExistingVS.length() > 0), Parameter.Visible.CONSTANT);
        Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
        headings.add(new GenericColumnHeading("Virtual Device Number", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Size", ParameterTable.ColumnType.LONG));
        headings.add(new GenericColumnHeading("Access Mode", ParameterTable.ColumnType.SELECTION_LIST));
        headings.add(new GenericColumnHeading("Read Password", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Write Password", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Multiwrite Password", ParameterTable.ColumnType.TEXT));
        int nbrRows = 0;
        if (m_sExistingVS.length() > 0) {
            nbrRows = 2;
        } // end of if
        ParameterList[] rows = new ParameterList[nbrRows];
        // As on the minidisk panel, at most two rows can be built because virtAddressValues has
        // two entries. Sizes are 1024 and 2048.
        for (int i=0; i<rows.length; i++) {
            ParameterText virtAddr = createParameterText(145, "VirtualAddress", 4L, 4L, virtAddressValues[i], Parameter.Visible.CONSTANT);
            virtAddr.setValidationRequired(true);
            ParameterLong diskSize = createParameterLong(146, "DiskSize", 1L, 2048L, (1024 * (i + 1)), Parameter.Visible.CONSTANT);
            ParameterSelectionList accessMode = createParameterSelectionList(147, "AccessMode", 1L, 1L, accessModeIds, accessModeLabels, new int[] {0}, Parameter.Visible.CONSTANT);
            ParameterText readPassword = createParameterText(148, "ReadPassword", 0L, 8L, "", Parameter.Visible.CONSTANT);
            readPassword.setSecure(true);
            readPassword.setValidationRequired(true);
            ParameterText writePassword = createParameterText(149, "WritePassword", 0L, 8L, "", Parameter.Visible.CONSTANT);
            writePassword.setSecure(true);
            writePassword.setValidationRequired(true);
            ParameterText multiwritePassword = createParameterText(150, "MultiwritePassword", 0L, 8L, "", Parameter.Visible.CONSTANT);
            multiwritePassword.setSecure(true);
            multiwritePassword.setValidationRequired(true);
            // Cell order must match the six headings above.
            Parameter newRow[] = {virtAddr, diskSize, accessMode, readPassword, writePassword, multiwritePassword};
            rows[i] = new ParameterList(newRow);
        } // end of for loop
        // The table allows 0 to 10 rows and saves all of them, including the prefilled ones.
        ParameterTable p23 = getParameterTable(23, 0L, 10L, headings, rows, Parameter.Visible.CONSTANT);
        if (p23 != null) {
            p23.setSaveAllRows(true);
        } // end of if
        getParameterConstant(91, Parameter.Visible.CONSTANT);
        getParameterConstant(92, Parameter.Visible.INACTIVE);
        getParameterConstant(93, Parameter.Visible.INACTIVE);
        // The row cell IDs 145 to 150 are registered again as standalone parameters. Keep them
        // matching the cell IDs above.
        ParameterText p145 = getParameterText(145, 4L, 4L, "", Parameter.Visible.ACTIVE);
        if (p145 != null) {
            p145.setValidationRequired(true);
        } // end of if
        getParameterLong(146, 1L, 2048L, 1L, Parameter.Visible.ACTIVE);
        getParameterSelectionList(147, 1L, 1L, accessModeIds, accessModeLabels, new int[] {0}, Parameter.Visible.CONSTANT);
        ParameterText p148 = getParameterText(148, 0L, 8L, "", Parameter.Visible.ACTIVE);
        if (p148 != null) {
            p148.setValidationRequired(true);
        } // end of if
        ParameterText p149 = getParameterText(149, 0L, 8L, "", Parameter.Visible.ACTIVE);
        if (p149 != null) {
            p149.setValidationRequired(true);
        } // end of if
        ParameterText p150 = getParameterText(150, 0L, 8L, "", Parameter.Visible.ACTIVE);
        if (p150 != null) {
            p150.setValidationRequired(true);
        } // end of if
    } // end of processCreateVSVirtualDiskPanelParameters

    /**
     * Builds the temporary disk panel, using the same existing-server rule and two-row limit as
     * the minidisk panel.
     */
    private void processCreateVSTempDiskPanelParameters() {
        // Options that will be used in multiple places
        String[] virtAddressValues = {"4E01", "A9B6"};
        String[] devTypes = {"3380", "3390"};
        String[] accessModeIds = {"R", "W", "RR", "WR", "M", "MR", "MW"};
        String[] accessModeLabels = {"R Read-only", "W Write", "RR Read-only", "WR Write", "M Multiwrite", "MR Multiwrite", "MW Multiwrite"};
        getParameterBoolean(83, (m_sExistingVS.length() > 0), Parameter.Visible.CONSTANT);
        Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
        headings.add(new GenericColumnHeading("Virtual Device Number", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Disk Type", ParameterTable.ColumnType.SELECTION_LIST));
        headings.add(new GenericColumnHeading("Size", ParameterTable.ColumnType.LONG));
        headings.add(new GenericColumnHeading("Access Mode", ParameterTable.ColumnType.SELECTION_LIST));
        headings.add(new GenericColumnHeading("Read Password", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Write Password", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Multiwrite Password", ParameterTable.ColumnType.TEXT));
        int nbrRows = 0;
        if (m_sExistingVS.length() > 0) {
            nbrRows = 2;
        } // end of if
        ParameterList[] rows = new ParameterList[nbrRows];
        // At most two rows, because the address and disk type arrays each hold two entries. Disk
        // type follows the row index, so the first row is 3380 and the second 3390.
        for (int i=0; i<rows.length; i++) {
            ParameterText virtAddr = createParameterText(151, "VirtualAddress", 4L, 4L, virtAddressValues[i], Parameter.Visible.CONSTANT);
            virtAddr.setValidationRequired(true);
            ParameterSelectionList devType = createParameterSelectionList(152, "DiskType", 1L, 1L, devTypes, devTypes, new int[] {i}, Parameter.Visible.CONSTANT);
            devType.setValidationRequired(true);
            ParameterLong diskSize = createParameterLong(153, "DiskSize", 1L, 2048L, (1024 * (i + 1)), Parameter.Visible.CONSTANT);
            ParameterSelectionList accessMode = createParameterSelectionList(154, "AccessMode", 1L, 1L, accessModeIds, accessModeLabels, new int[] {0}, Parameter.Visible.CONSTANT);
            ParameterText readPassword = createParameterText(155, "ReadPassword", 0L, 8L, "", Parameter.Visible.CONSTANT);
            readPassword.setSecure(true);
            readPassword.setValidationRequired(true);
            ParameterText writePassword = createParameterText(156, "WritePassword", 0L, 8L, "", Parameter.Visible.CONSTANT);
            writePassword.setSecure(true);
            writePassword.setValidationRequired(true);
            ParameterText multiwritePassword = createParameterText(157, "MultiwritePassword", 0L, 8L, "", Parameter.Visible.CONSTANT);
            multiwritePassword.setSecure(true);
            multiwritePassword.setValidationRequired(true);
            // Cell order must match the seven headings above.
            Parameter newRow[] = {virtAddr, devType, diskSize, accessMode, readPassword, writePassword, multiwritePassword};
            rows[i] = new ParameterList(newRow);
        } // end of for loop
        // The table allows 0 to 10 rows and saves all of them, including the prefilled ones.
        ParameterTable p94 = getParameterTable(94, 0L, 10L, headings, rows, Parameter.Visible.CONSTANT);
        if (p94 != null) {
            p94.setSaveAllRows(true);
        } // end of if
        getParameterConstant(95, Parameter.Visible.CONSTANT);
        getParameterConstant(96, Parameter.Visible.INACTIVE);
        getParameterConstant(97, Parameter.Visible.INACTIVE);
        // The row cell IDs 151 to 157 are registered again as standalone parameters. Keep them
        // matching the cell IDs above.
        ParameterText p151 = getParameterText(151, 4L, 4L, "", Parameter.Visible.ACTIVE);
        if (p151 != null) {
            p151.setValidationRequired(true);
        } // end of if
        getParameterSelectionList(152, 1L, 1L, devTypes, devTypes, new int[] {0}, Parameter.Visible.CONSTANT);
        getParameterLong(153, 1L, 2048L, 1L, Parameter.Visible.ACTIVE);
        getParameterSelectionList(154, 1L, 1L, accessModeIds, accessModeLabels, new int[] {0}, Parameter.Visible.CONSTANT);
        ParameterText p155 = getParameterText(155, 0L, 8L, "", Parameter.Visible.ACTIVE);
        if (p155 != null) {
            p155.setValidationRequired(true);
        } // end of if
        ParameterText p156 = getParameterText(156, 0L, 8L, "", Parameter.Visible.ACTIVE);
        if (p156 != null) {
            p156.setValidationRequired(true);
        } // end of if
        ParameterText p157 = getParameterText(157, 0L, 8L, "", Parameter.Visible.ACTIVE);
        if (p157 != null) {
            p157.setValidationRequired(true);
        } // end of if
    } // end of processCreateVSTempDiskPanelParameters


} // end of ZvmVsmMockCapabilities class
