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

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class MockCapabilitiesForEditVS {
    /**
     * hostType starts at 5, which equals HMC_TYPE below, and nothing in this class assigns it
     * again, so only the HMC branch runs here.
     */
    private static int hostType = 5;

    // Fills the memory parameters with mock options and defaults for the current host type.
    private void processMemoryParmsForCreateVS(ParameterList parmList, String existingVS, int action) {

        // These values are compared with the static hostType. The numbers have no meaning beyond
        // these comparisons.
        final int HMC_TYPE = 5;
        final int NPAR_LEGACY_TYPE = 6;
        final int NPAR_PRIMARY_TYPE = 7;
        final int VIO_TYPE = 0;

        if (hostType == HMC_TYPE) {
            Parameter.Visible vsmVisibility;
            // Action 1001 makes both memory tables INACTIVE, and every other action makes them
            // CONSTANT. This sets only the table's visibility; the cells inside each row keep
            // their own settings.
            if (action == 1001) {
                vsmVisibility = Parameter.Visible.INACTIVE;
            } else {
                vsmVisibility = Parameter.Visible.CONSTANT;
            }

            // The cast runs before the null check. If parameter 79 exists but is not a
            // ParameterTable, a ClassCastException is thrown. Only an absent parameter is skipped.
            ParameterTable initialMemoryParm = (ParameterTable) parmList
                    .getParameter(79);
            if (initialMemoryParm != null) {
                // Every row holds three cells in a fixed order with ids 1, 2 and 3: unit id, unit
                // name and size. The id and name cells carry the same unit text and are CONSTANT,
                // so only the size cell is editable.
                Parameter[] rowA = new Parameter[3];
                ParameterText initialRowAId = new ParameterText(1, "InitialUnitsId",
                        "Initial Units id", 0L, 0L);
                initialRowAId.setValue("KB");
                initialRowAId.setVisibility(Parameter.Visible.CONSTANT);
                initialRowAId.setResourceId("Memory");
                initialRowAId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowAId.setPropertyName("InitialMemoryUnitId");

                ParameterText initialRowAName = new ParameterText(2, "InitialUnitsName",
                        "Initial units name", 0L, 0L);
                initialRowAName.setValue("KB");
                initialRowAName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowAName.setResourceId("Memory");
                initialRowAName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowAName.setPropertyName("InitialMemoryUnitName");

                // The KB row is the only one with a minimum above 1 and a step above 1. Its
                // default of 2048 equals 128 steps of 16 and lies inside the 1024 to 9999999
                // range.
                ParameterLong initialRowASize = new ParameterLong(3, "InitialMemorySize",
                        "Initial memory size", 1024L, 9999999L);
                initialRowASize.setValue(2048L);
                initialRowASize.setIncrement(16L);
                initialRowASize.setVisibility(Parameter.Visible.ACTIVE);
                initialRowASize.setResourceId("Memory");
                initialRowASize.setResourceInstanceName(
                        "MemoryResourceInstance");
                initialRowASize.setPropertyName("InitialMemory");

                rowA[0] = initialRowAId;
                rowA[1] = initialRowAName;
                rowA[2] = initialRowASize;

                Parameter[] rowB = new Parameter[3];
                ParameterText initialRowBId = new ParameterText(1, "InitialUnitsId",
                        "Initial Units id", 0L, 0L);
                initialRowBId.setValue("MB");
                initialRowBId.setVisibility(Parameter.Visible.CONSTANT);
                initialRowBId.setResourceId("Memory");
                initialRowBId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowBId.setPropertyName("InitialMemoryUnitId");

                ParameterText initialRowBName = new ParameterText(2, "InitialUnitsName",
                        "Initial units name", 0L, 0L);
                initialRowBName.setValue("MB");
                initialRowBName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowBName.setResourceId("Memory");
                initialRowBName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowBName.setPropertyName("InitialMemoryUnitName");

                // From the MB row onward, the size has a minimum of 1 and a step of 1.
                ParameterLong initialRowBSize = new ParameterLong(3, "InitialMemorySize",
                        "Initial memory size", 1L, 9999999L);
                initialRowBSize.setValue(2L);
                initialRowBSize.setIncrement(1L);
                initialRowBSize.setVisibility(Parameter.Visible.ACTIVE);
                initialRowBSize.setResourceId("Memory");
                initialRowBSize.setResourceInstanceName(
                        "MemoryResourceInstance");
                initialRowBSize.setPropertyName("InitialMemory");

                rowB[0] = initialRowBId;
                rowB[1] = initialRowBName;
                rowB[2] = initialRowBSize;

                Parameter[] rowC = new Parameter[3];
                ParameterText initialRowCId = new ParameterText(1, "InitialUnitsId",
                        "Initial Units id", 0L, 0L);
                initialRowCId.setValue("GB");
                initialRowCId.setResourceId("Memory");
                initialRowCId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowCId.setPropertyName("InitialMemoryUnitId");
                initialRowCId.setVisibility(Parameter.Visible.CONSTANT);

                ParameterText initialRowCName = new ParameterText(2, "InitialUnitsName",
                        "Initial units name", 0L, 0L);
                initialRowCName.setValue("GB");
                initialRowCName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowCName.setResourceId("Memory");
                initialRowCName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowCName.setPropertyName("InitialMemoryUnitName");

                ParameterLong initialRowCSize = new ParameterLong(3, "InitialMemorySize",
                        "Initial memory size", 1L, 9999999L);
                initialRowCSize.setValue(1L);
                initialRowCSize.setIncrement(1L);
                initialRowCSize.setVisibility(Parameter.Visible.ACTIVE);
                initialRowCSize.setResourceId("Memory");
                initialRowCSize.setResourceInstanceName(
                        "MemoryResourceInstance");
                initialRowCSize.setPropertyName("InitialMemory");

                rowC[0] = initialRowCId;
                rowC[1] = initialRowCName;
                rowC[2] = initialRowCSize;

                Parameter[] rowD = new Parameter[3];
                ParameterText initialRowDId = new ParameterText(1, "InitialUnitsId",
                        "Initial Units id", 0L, 0L);
                initialRowDId.setValue("TB");
                initialRowDId.setVisibility(Parameter.Visible.CONSTANT);
                initialRowDId.setResourceId("Memory");
                initialRowDId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowDId.setPropertyName("InitialMemoryUnitId");

                ParameterText initialRowDName = new ParameterText(2, "InitialUnitsName",
                        "Initial units name", 0L, 0L);
                initialRowDName.setValue("TB");
                initialRowDName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowDName.setResourceId("Memory");
                initialRowDName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowDName.setPropertyName("InitialMemoryUnitName");

                ParameterLong initialRowDSize = new ParameterLong(3, "InitialMemorySize",
                        "Initial memory size", 1L, 9999999L);
                initialRowDSize.setValue(1L);
                initialRowDSize.setIncrement(1L);
                initialRowDSize.setVisibility(Parameter.Visible.ACTIVE);
                initialRowDSize.setResourceId("Memory");
                initialRowDSize.setResourceInstanceName(
                        "MemoryResourceInstance");
                initialRowDSize.setPropertyName("InitialMemory");

                rowD[0] = initialRowDId;
                rowD[1] = initialRowDName;
                rowD[2] = initialRowDSize;

                Parameter[] rowE = new Parameter[3];
                ParameterText initialRowEId = new ParameterText(1, "InitialUnitsId",
                        "Initial Units id", 0L, 0L);
                initialRowEId.setValue("PB");
                initialRowEId.setVisibility(Parameter.Visible.CONSTANT);
                initialRowEId.setResourceId("Memory");
                initialRowEId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowEId.setPropertyName("InitialMemoryUnitId");

                ParameterText initialRowEName = new ParameterText(2, "InitialUnitsName",
                        "Initial units name", 0L, 0L);
                initialRowEName.setValue("PB");
                initialRowEName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowEName.setResourceId("Memory");
                initialRowEName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowEName.setPropertyName("InitialMemoryUnitName");

                // The larger units get tighter upper bounds. PB stops at 16384 and EB at 16, while
                // KB through TB allow up to 9999999.
                ParameterLong initialRowESize = new ParameterLong(3, "InitialMemorySize",
                        "Initial memory size", 1L, 16384L);
                initialRowESize.setValue(1L);
                initialRowESize.setIncrement(1L);
                initialRowESize.setVisibility(Parameter.Visible.ACTIVE);
                initialRowESize.setResourceId("Memory");
                initialRowESize.setResourceInstanceName(
                        "MemoryResourceInstance");
                initialRowESize.setPropertyName("InitialMemory");

                rowE[0] = initialRowEId;
                rowE[1] = initialRowEName;
                rowE[2] = initialRowESize;

                Parameter[] rowF = new Parameter[3];
                ParameterText initialRowFId = new ParameterText(1, "InitialUnitsId",
                        "Initial Units id", 0L, 0L);
                initialRowFId.setValue("EB");
                initialRowFId.setVisibility(Parameter.Visible.CONSTANT);
                initialRowFId.setResourceId("Memory");
                initialRowFId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowFId.setPropertyName("InitialMemoryUnitId");

                ParameterText initialRowFName = new ParameterText(2, "InitialUnitsName",
                        "Initial units name", 0L, 0L);
                initialRowFName.setValue("EB");
                initialRowFName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowFName.setResourceId("Memory");
                initialRowFName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowFName.setPropertyName("InitialMemoryUnitName");

                ParameterLong initialRowFSize = new ParameterLong(3, "InitialMemorySize",
                        "Initial memory size", 1L, 16L);
                initialRowFSize.setValue(1L);
                initialRowFSize.setIncrement(1L);
                initialRowFSize.setVisibility(Parameter.Visible.ACTIVE);
                initialRowFSize.setResourceId("Memory");
                initialRowFSize.setResourceInstanceName(
                        "MemoryResourceInstance");
                initialRowFSize.setPropertyName("InitialMemory");

                rowF[0] = initialRowFId;
                rowF[1] = initialRowFName;
                rowF[2] = initialRowFSize;

                // There are six options, in ascending unit order: KB, MB, GB, TB, PB, EB.
                ParameterList[] initialRows = new ParameterList[6];
                initialRows[0] = new ParameterList(rowA);
                initialRows[1] = new ParameterList(rowB);
                initialRows[2] = new ParameterList(rowC);
                initialRows[3] = new ParameterList(rowD);
                initialRows[4] = new ParameterList(rowE);
                initialRows[5] = new ParameterList(rowF);
                initialMemoryParm.setOptions(new ParameterList(initialRows));

                // The default row is the MB row (2 MB) for a new server and the GB row (1 GB) for
                // an existing one. The value row is built from the same Parameter objects as the
                // matching option row.
                ParameterList[] memRows = new ParameterList[1];
                memRows[0] = new ParameterList(rowB);
                if (existingVS.length() > 0) {
                    memRows[0] = new ParameterList(rowC);
                }
                initialMemoryParm.setValues(new ParameterList(memRows));
                // Visibility is set after options and values, and it depends only on action.
                initialMemoryParm.setVisibility(vsmVisibility);
            }

            // Parameter 80 follows the same rule as 79: the cast happens first, and a parameter of
            // the wrong type throws instead of being skipped.
            ParameterTable maximumMemoryParm = (ParameterTable) parmList
                    .getParameter(80);
            if (maximumMemoryParm != null) {
                // This table mirrors the initial-memory table in row order, cell ids and bounds.
                // It uses Max* names and the MaxMemory property.
                Parameter[] rowA = new Parameter[3];
                ParameterText initialRowAId = new ParameterText(1, "MaxUnitsId", "Max Units id",
                        0L, 0L);
                initialRowAId.setValue("KB");
                initialRowAId.setVisibility(Parameter.Visible.CONSTANT);
                initialRowAId.setResourceId("Memory");
                initialRowAId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowAId.setPropertyName("MaxMemoryUnitId");

                ParameterText initialRowAName = new ParameterText(2, "MaxUnitsName",
                        "Max units name", 0L, 0L);
                initialRowAName.setValue("KB");
                initialRowAName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowAName.setResourceId("Memory");
                initialRowAName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowAName.setPropertyName("MaxMemoryUnitName");

                ParameterLong initialRowASize = new ParameterLong(3, "MaxMemorySize",
                        "Max memory size", 1024L, 9999999L);
                initialRowASize.setValue(2048L);
                initialRowASize.setIncrement(16L);
                initialRowASize.setVisibility(Parameter.Visible.ACTIVE);
                initialRowASize.setResourceId("Memory");
                initialRowASize.setResourceInstanceName(
                        "MemoryResourceInstance");
                initialRowASize.setPropertyName("MaxMemory");

                rowA[0] = initialRowAId;
                rowA[1] = initialRowAName;
                rowA[2] = initialRowASize;

                Parameter[] rowB = new Parameter[3];
                ParameterText initialRowBId = new ParameterText(1, "MaxUnitsId", "Max Units id",
                        0L, 0L);
                initialRowBId.setValue("MB");
                initialRowBId.setVisibility(Parameter.Visible.CONSTANT);
                initialRowBId.setResourceId("Memory");
                initialRowBId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowBId.setPropertyName("MaxMemoryUnitId");

                ParameterText initialRowBName = new ParameterText(2, "MaxUnitsName",
                        "Max units name", 0L, 0L);
                initialRowBName.setValue("MB");
                initialRowBName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowBName.setResourceId("Memory");
                initialRowBName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowBName.setPropertyName("MaxMemoryUnitName");

                ParameterLong initialRowBSize = new ParameterLong(3, "MaxMemorySize",
                        "Max memory size", 1L, 9999999L);
                initialRowBSize.setValue(2L);
                initialRowBSize.setIncrement(1L);
                initialRowBSize.setVisibility(Parameter.Visible.ACTIVE);
                initialRowBSize.setResourceId("Memory");
                initialRowBSize.setResourceInstanceName(
                        "MemoryResourceInstance");
                initialRowBSize.setPropertyName("MaxMemory");

                rowB[0] = initialRowBId;
                rowB[1] = initialRowBName;
                rowB[2] = initialRowBSize;

                Parameter[] rowC = new Parameter[3];
                ParameterText initialRowCId = new ParameterText(1, "MaxUnitsId", "Max Units id",
                        0L, 0L);
                initialRowCId.setValue("GB");
                initialRowCId.setVisibility(Parameter.Visible.CONSTANT);
                initialRowCId.setResourceId("Memory");
                initialRowCId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowCId.setPropertyName("MaxMemoryUnitId");

                ParameterText initialRowCName = new ParameterText(2, "MaxUnitsName",
                        "Max units name", 0L, 0L);
                initialRowCName.setValue("GB");
                initialRowCName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowCName.setResourceId("Memory");
                initialRowCName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowCName.setPropertyName("MaxMemoryUnitName");

                ParameterLong initialRowCSize = new ParameterLong(3, "MaxMemorySize",
                        "Max memory size", 1L, 9999999L);
                // The GB row is always the default row of this table, so this value decides the
                // default maximum. A new server gets 2 MB initial and 1 GB maximum. An existing
                // one gets 1 GB initial and 4 GB maximum.
                if (existingVS.length() > 0) {
                    initialRowCSize.setValue(4L);
                } else {
                    initialRowCSize.setValue(1L);
                }
                initialRowCSize.setIncrement(1L);
                initialRowCSize.setVisibility(Parameter.Visible.ACTIVE);
                initialRowCSize.setResourceId("Memory");
                initialRowCSize.setResourceInstanceName(
                        "MemoryResourceInstance");
                initialRowCSize.setPropertyName("MaxMemory");

                rowC[0] = initialRowCId;
                rowC[1] = initialRowCName;
                rowC[2] = initialRowCSize;

                Parameter[] rowD = new Parameter[3];
                ParameterText initialRowDId = new ParameterText(1, "MaxUnitsId", "Max Units id",
                        0L, 0L);
                initialRowDId.setValue("TB");
                initialRowDId.setVisibility(Parameter.Visible.CONSTANT);
                initialRowDId.setResourceId("Memory");
                initialRowDId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowDId.setPropertyName("MaxMemoryUnitId");

                ParameterText initialRowDName = new ParameterText(2, "MaxUnitsName",
                        "Max units name", 0L, 0L);
                initialRowDName.setValue("TB");
                initialRowDName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowDName.setResourceId("Memory");
                initialRowDName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowDName.setPropertyName("MaxMemoryUnitName");

                ParameterLong initialRowDSize = new ParameterLong(3, "MaxMemorySize",
                        "Max memory size", 1L, 9999999L);
                initialRowDSize.setValue(1L);
                initialRowDSize.setIncrement(1L);
                initialRowDSize.setVisibility(Parameter.Visible.ACTIVE);
                initialRowDSize.setResourceId("Memory");
                initialRowDSize.setResourceInstanceName(
                        "MemoryResourceInstance");
                initialRowDSize.setPropertyName("MaxMemory");

                rowD[0] = initialRowDId;
                rowD[1] = initialRowDName;
                rowD[2] = initialRowDSize;

                Parameter[] rowE = new Parameter[3];
                ParameterText initialRowEId = new ParameterText(1, "MaxUnitsId", "Max Units id",
                        0L, 0L);
                initialRowEId.setValue("PB");
                initialRowEId.setVisibility(Parameter.Visible.CONSTANT);
                initialRowEId.setResourceId("Memory");
                initialRowEId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowEId.setPropertyName("MaxMemoryUnitId");

                ParameterText initialRowEName = new ParameterText(2, "MaxUnitsName",
                        "Max units name", 0L, 0L);
                initialRowEName.setValue("PB");
                initialRowEName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowEName.setResourceId("Memory");
                initialRowEName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowEName.setPropertyName("MaxMemoryUnitName");

                ParameterLong initialRowESize = new ParameterLong(3, "MaxMemorySize",
                        "Max memory size", 1L, 16384L);
                initialRowESize.setValue(1L);
                initialRowESize.setIncrement(1L);
                initialRowESize.setVisibility(Parameter.Visible.ACTIVE);

                rowE[0] = initialRowEId;
                rowE[1] = initialRowEName;
                rowE[2] = initialRowESize;

                Parameter[] rowF = new Parameter[3];
                ParameterText initialRowFId = new ParameterText(1, "MaxUnitsId", "Max Units id",
                        0L, 0L);
                initialRowFId.setValue("EB");
                initialRowFId.setVisibility(Parameter.Visible.CONSTANT);
                initialRowFId.setResourceId("Memory");
                initialRowFId
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowFId.setPropertyName("MaxMemoryUnitId");

                ParameterText initialRowFName = new ParameterText(2, "MaxUnitsName",
                        "Max units name", 0L, 0L);
                initialRowFName.setValue("EB");
                initialRowFName.setVisibility(Parameter.Visible.CONSTANT);
                initialRowFName.setResourceId("Memory");
                initialRowFName
                        .setResourceInstanceName("MemoryResourceInstance");
                initialRowFName.setPropertyName("MaxMemoryUnitName");

                ParameterLong initialRowFSize = new ParameterLong(3, "MaxMemorySize",
                        "Max memory size", 1L, 16L);
                initialRowFSize.setValue(1L);
                initialRowFSize.setIncrement(1L);
                initialRowFSize.setVisibility(Parameter.Visible.ACTIVE);

                rowF[0] = initialRowFId;
                rowF[1] = initialRowFName;
                rowF[2] = initialRowFSize;

                // The order here matches the initial-memory options: KB, MB, GB, TB, PB, EB.
                ParameterList[] maximumRows = new ParameterList[6];
                maximumRows[0] = new ParameterList(rowA);
                maximumRows[1] = new ParameterList(rowB);
                maximumRows[2] = new ParameterList(rowC);
                maximumRows[3] = new ParameterList(rowD);
                maximumRows[4] = new ParameterList(rowE);
                maximumRows[5] = new ParameterList(rowF);
                maximumMemoryParm.setOptions(new ParameterList(maximumRows));

                ParameterList[] memRows = new ParameterList[1];
                // Unlike the initial-memory table, the default here is the GB row whether or not
                // existingVS is empty.
                memRows[0] = new ParameterList(rowC);
                maximumMemoryParm.setValues(new ParameterList(memRows));
                maximumMemoryParm.setVisibility(vsmVisibility);
            }
        } else if ((hostType == NPAR_PRIMARY_TYPE) || (hostType == NPAR_LEGACY_TYPE)) {
            // The cast is the same as in the HMC branch: a parameter 79 that is not a
            // ParameterTable throws before the null check.
            ParameterTable minimumMemoryParm = (ParameterTable) parmList
                    .getParameter(79);
            if (minimumMemoryParm != null) {
                Parameter[] rowA = new Parameter[3];
                ParameterText minimumRowAId = new ParameterText(1, "InitialUnitsId",
                        "Initial Units id", 0L, 0L);
                minimumRowAId.setValue("KB");
                minimumRowAId.setVisibility(Parameter.Visible.CONSTANT);
                minimumRowAId.setResourceId("Memory");
                minimumRowAId
                        .setResourceInstanceName("MemoryResourceInstance");
                minimumRowAId.setPropertyName("InitialMemoryUnitId");

                ParameterText minimumRowAName = new ParameterText(2, "InitialUnitsName",
                        "Initial units name", 0L, 0L);
                minimumRowAName.setValue("KB");
                minimumRowAName.setVisibility(Parameter.Visible.CONSTANT);
                minimumRowAName.setResourceId("Memory");
                minimumRowAName
                        .setResourceInstanceName("MemoryResourceInstance");
                minimumRowAName.setPropertyName("InitialMemoryUnitName");

                ParameterLong minimumRowASize = new ParameterLong(3, "InitialMemorySize",
                        "Initial memory size", 1024L, 9999999L);
                minimumRowASize.setValue(2048L);
                minimumRowASize.setIncrement(16L);
                minimumRowASize.setVisibility(Parameter.Visible.ACTIVE);
                minimumRowASize.setResourceId("Memory");
                minimumRowASize.setResourceInstanceName(
                        "MemoryResourceInstance");
                minimumRowASize.setPropertyName("InitialMemory");

                rowA[0] = minimumRowAId;
                rowA[1] = minimumRowAName;
                rowA[2] = minimumRowASize;

                Parameter[] rowB = new Parameter[3];
                ParameterText minimumRowBId = new ParameterText(1, "InitialUnitsId",
                        "Initial Units id", 0L, 0L);
                minimumRowBId.setValue("MB");
                minimumRowBId.setVisibility(Parameter.Visible.CONSTANT);
                minimumRowBId.setResourceId("Memory");
                minimumRowBId
                        .setResourceInstanceName("MemoryResourceInstance");
                minimumRowBId.setPropertyName("InitialMemoryUnitId");

                ParameterText minimumRowBName = new ParameterText(2, "InitialUnitsName",
                        "Initial units name", 0L, 0L);
                minimumRowBName.setValue("MB");
                minimumRowBName.setVisibility(Parameter.Visible.CONSTANT);
                minimumRowBName.setResourceId("Memory");
                minimumRowBName
                        .setResourceInstanceName("MemoryResourceInstance");
                minimumRowBName.setPropertyName("InitialMemoryUnitName");

                ParameterLong minimumRowBSize = new ParameterLong(3, "InitialMemorySize",
                        "Initial memory size", 1L, 9999999L);
                minimumRowBSize.setValue(2L);
                minimumRowBSize.setIncrement(1L);
                minimumRowBSize.setVisibility(Parameter.Visible.ACTIVE);
                minimumRowBSize.setResourceId("Memory");
                minimumRowBSize.setResourceInstanceName(
                        "MemoryResourceInstance");
                minimumRowBSize.setPropertyName("InitialMemory");

                rowB[0] = minimumRowBId;
                rowB[1] = minimumRowBName;
                rowB[2] = minimumRowBSize;

                Parameter[] rowC = new Parameter[3];
                ParameterText minimumRowCId = new ParameterText(1, "InitialUnitsId",
                        "Initial Units id", 0L, 0L);
                minimumRowCId.setValue("GB");
                minimumRowCId.setResourceId("Memory");
                minimumRowCId
                        .setResourceInstanceName("MemoryResourceInstance");
                minimumRowCId.setPropertyName("InitialMemoryUnitId");
                minimumRowCId.setVisibility(Parameter.Visible.CONSTANT);

                ParameterText minimumRowCName = new ParameterText(2, "InitialUnitsName",
                        "Initial units name", 0L, 0L);
                minimumRowCName.setValue("GB");
                minimumRowCName.setVisibility(Parameter.Visible.CONSTANT);
                minimumRowCName.setResourceId("Memory");
                minimumRowCName
                        .setResourceInstanceName("MemoryResourceInstance");
                minimumRowCName.setPropertyName("InitialMemoryUnitName");

                ParameterLong minimumRowCSize = new ParameterLong(3, "InitialMemorySize",
                        "Initial memory size", 1L, 9999999L);
                minimumRowCSize.setValue(1L);
                minimumRowCSize.setIncrement(1L);
                minimumRowCSize.setVisibility(Parameter.Visible.ACTIVE);
                minimumRowCSize.setResourceId("Memory");
                minimumRowCSize.setResourceInstanceName(
                        "MemoryResourceInstance");
                minimumRowCSize.setPropertyName("InitialMemory");

                rowC[0] = minimumRowCId;
                rowC[1] = minimumRowCName;
                rowC[2] = minimumRowCSize;

                // Only three units are offered here, KB, MB and GB, with the same bounds and steps
                // as the matching HMC rows.
                ParameterList[] minimumRows = new ParameterList[3];
                minimumRows[0] = new ParameterList(rowA);
                minimumRows[1] = new ParameterList(rowB);
                minimumRows[2] = new ParameterList(rowC);
                minimumMemoryParm.setOptions(new ParameterList(minimumRows));

                // The default is the MB row (2 MB) whatever existingVS holds.
                ParameterList[] memRows = new ParameterList[1];
                memRows[0] = new ParameterList(rowB);
                minimumMemoryParm.setValues(new ParameterList(memRows));
                // The table stays CONSTANT whatever the action, because this branch does not read
                // action.
                minimumMemoryParm.setVisibility(Parameter.Visible.CONSTANT);
            }
        } else if (hostType == VIO_TYPE) {
            // operatingSystem is fixed, so the LINUX branch is the one taken. Either branch gives
            // the same limits: 256 to 16384 in steps of 256, which allows 64 values (16384 / 256).
            String operatingSystem = "LINUX";
            // If parameter 3 exists but is not a ParameterLong, the cast throws before the null
            // check.
            ParameterLong assignedMemoryParm = (ParameterLong) parmList
                    .getParameter(3);
            if (assignedMemoryParm != null) {
                assignedMemoryParm.setValue(256L);
                if (operatingSystem.equals("LINUX")) {
                    assignedMemoryParm.setMin(256L);
                    assignedMemoryParm.setMax(16384L);
                    assignedMemoryParm.setIncrement(256L);
                } else {
                    assignedMemoryParm.setMin(256L);
                    assignedMemoryParm.setMax(16384L);
                    assignedMemoryParm.setIncrement(256L);
                }
                assignedMemoryParm.setResourceId("MemoryId");
                assignedMemoryParm.setPropertyName("AssignedMemorySize");
                assignedMemoryParm.setPropertyType(8);
                assignedMemoryParm.setVisibility(Parameter.Visible.ACTIVE);
            }
            // If parameter 5 exists but is not a ParameterSelectionList, the cast throws before
            // the null check.
            ParameterSelectionList memoryUnitsParm = (ParameterSelectionList) parmList
                    .getParameter(5);
            if (memoryUnitsParm != null) {
                // The unit choice is CONSTANT while the size in parameter 3 is ACTIVE, so only the
                // number can be edited.
                memoryUnitsParm.setVisibility(Parameter.Visible.CONSTANT);
                // The same mb object is both the first option and the preselected value. MB is the
                // default unit, and GB is the only alternative offered.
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
    }
}
