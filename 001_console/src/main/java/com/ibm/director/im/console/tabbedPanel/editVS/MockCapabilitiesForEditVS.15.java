package com.ibm.director.im.console.tabbedPanel.editVS;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnHeading;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import java.util.Vector;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n"
         + "(C) Copyright Sample Vendor 2009, 2012 All Rights Reserved.\n\n"
         + "US Government Users Restricted Rights - Use, duplication or\n"
         + "disclosure restricted by GSA ADP Schedule Contract with\n"
         + "Sample Vendor.\n\n\n")
public class MockCapabilitiesForEditVS
{

  /**
   * Fills the z/VM processor parameters in parmList in place. It always adds an "All" row to the
   * advanced processor table, plus one row for each flag that is true, in the order All, IFL, CP,
   * ICF. Any parameter id that parmList does not return is skipped. If an id maps to a different
   * Parameter subtype, the cast throws ClassCastException.
   */
  private void processZvmAdvancedProcessorParms(ParameterList parmList,
                                                boolean includeIFL,
                                                boolean includeCP,
                                                boolean includeICF)
  {
    // CPU AFFINITY
    ParameterBoolean cpuAffinity = (ParameterBoolean)parmList.getParameter(162);
    // CPU affinity is optional in parmList. When it is present, it is forced to true and shown as
    // a constant, so the user cannot change it here.
    if (cpuAffinity!=null)
    {
      cpuAffinity.setValue(true);
      cpuAffinity.setVisibility(Visible.CONSTANT);
      cpuAffinity.setResourceId("CPUAFfinity");
      cpuAffinity.setResourceInstanceName("CPUAFfinity");
      cpuAffinity.setPropertyName("CPUAFfinity");
    }

    // Fill in the "Advanced Processor Parameters" parm
    ParameterTable advancedProcessorParmTable =
      (ParameterTable)parmList.getParameter(237);
    // All of the table setup, including the add, edit and remove buttons, happens only when the
    // table parameter exists. Without the table, those buttons are left untouched.
    if (advancedProcessorParmTable!=null)
    {
      // Table bounds are set before the headings and rows are attached.
      advancedProcessorParmTable.setMin(0);
      advancedProcessorParmTable.setMax(10);

      // Set up the headings
      Vector<ColumnHeading> headings = new Vector<ColumnHeading>();
      // The order of these seven headings fixes the column order. Each row array below must put
      // its cells at the same indices 0 to 6, or the values land under the wrong heading.
      headings.add(advancedProcessorParmTable.new ColumnHeading("Processor Type",
                                                  "cli",
                                                  ParameterTable.ColumnType.TEXT));
      headings.add(advancedProcessorParmTable.new ColumnHeading("Dedicated",
                                                  "cli",
                                                  ParameterTable.ColumnType.TEXT));
      headings.add(advancedProcessorParmTable.new ColumnHeading("Minimum Share",
                                                  "cli",
                                                  ParameterTable.ColumnType.SELECTION_LIST));
      headings.add(advancedProcessorParmTable.new ColumnHeading("Minimum Share Value",
                                                  "cli",
                                                  ParameterTable.ColumnType.TEXT));
      headings.add(advancedProcessorParmTable.new ColumnHeading("Maximum Share",
                                                  "cli",
                                                  ParameterTable.ColumnType.SELECTION_LIST));
      headings.add(advancedProcessorParmTable.new ColumnHeading("Maximum Share Value",
                                                  "cli",
                                                  ParameterTable.ColumnType.TEXT));
      headings.add(advancedProcessorParmTable.new ColumnHeading("Maximum Share Limit",
                                                  "cli",
                                                  ParameterTable.ColumnType.SELECTION_LIST));
      advancedProcessorParmTable.setColumnHeadingList(headings);

      // Create the shared values for Min, Max and Max Limit
      Selection[] minimumShareList =
      {
        new Selection("Default", "DEFAULT"),
        new Selection("Relative", "RELATIVE"),
        new Selection("Absolute", "ABSOLUTE"),
      };
      // This option list is built once and shared by the Minimum Share cell of every row.
      SelectionList minimumShareOptions = new SelectionList(minimumShareList);

      // The contents match the minimum list, but the Selection objects are separate. The Maximum
      // Share selection below must be taken from this array, not from minimumShareList.
      Selection[] maximumShareList =
      {
        new Selection("Default", "DEFAULT"),
        new Selection("Relative", "RELATIVE"),
        new Selection("Absolute", "ABSOLUTE"),
      };
      SelectionList maximumShareOptions = new SelectionList(maximumShareList);

      // Maximum Share Limit offers only these two choices. Row defaults pick index 0, "Soft
      // Limit".
      Selection[] maximumShareLimitList =
      {
        new Selection("Soft Limit", "soft limit"),
        new Selection("Hard Limit", "hard limit"),
      };
      SelectionList maximumShareLimitOptions = new SelectionList(maximumShareLimitList);

      // Add the data rows to an array
      // Always create All row, add other rows as needed
      int nbrRows = 1;
      if (includeIFL)
        nbrRows++;
      if (includeCP)
        nbrRows++;
      if (includeICF)
        nbrRows++;
      // The array is sized exactly, so the three if-tests below must stay in step with the
      // counting above. An extra add would throw ArrayIndexOutOfBoundsException. A missing add
      // would leave a null slot in the table options.
      ParameterList[] rows = new ParameterList[nbrRows];
      int currentRow = 0;

      // One cell for each heading. Every row uses the same seven parameter ids, 78, 163, 164, 235,
      // 165, 236 and 166, in heading order.
      Parameter[] row = new Parameter[7];
      ParameterText processorType = new ParameterText(78,
                                                      "proc type",
                                                      "proc type",
                                                      0, 0);
      // The "All" row is always row 0, ahead of any processor-specific row.
      processorType.setValue("All");
      processorType.setVisibility(Visible.CONSTANT);
      processorType.setResourceId("IFL1");
      processorType.setResourceInstanceName("IFLResourceInstance");
      processorType.setPropertyName("IFLPROCTYPE");

      // Dedicated parameter
      ParameterBoolean     dedicated = new ParameterBoolean(163,
                                                            "dedicated",
                                                            "dedicated");
      dedicated.setValue(false);
      dedicated.setVisibility(Visible.CONSTANT);
      dedicated.setResourceId("Dedicated1");
      dedicated.setResourceInstanceName("DedicatedResourceInstance");
      dedicated.setPropertyName("Dedicated");

      // Minimum Share parameter
      ParameterSelectionList minShare = new ParameterSelectionList(164,
                                                                   "Minimum Share",
                                                                   "minimum share",
                                                                   0, 0);
      minShare.setOptions(minimumShareOptions);
      // The preselected value is the same Selection object as option index 0, "Default", so
      // selection and options stay consistent.
      Selection[] minShareSelected1 = { minimumShareList[0] };
      minShare.setValues(new SelectionList(minShareSelected1));
      minShare.setVisibility(Visible.CONSTANT);
      minShare.setResourceId("minshare1");
      minShare.setResourceInstanceName("minshareResourceInstance");
      minShare.setPropertyName("MinimumShare");

      // Minimum Share Size parameter
      ParameterText minShareSize = new ParameterText(235,
                                                     "Minimum Share Size",
                                                     "minimum share size",
                                                     0, 0);
      // Fixed display text shown as a constant, not an editable number.
      minShareSize.setValue("(Relative - 100)");
      minShareSize.setVisibility(Visible.CONSTANT);
      minShareSize.setResourceId("MINSHARESIZE1");
      minShareSize.setResourceInstanceName("MINSIZEResourceInstance");
      minShareSize.setPropertyName("MINSHARESIZE");

      // Maximum Share parameter
      ParameterSelectionList maxShare = new ParameterSelectionList(165,
                                                                   "Maximum Share",
                                                                   "maximum share",
                                                                   0, 0);
      maxShare.setOptions(maximumShareOptions);
      // Maximum Share defaults to index 1, "Relative", unlike Minimum Share, which defaults to
      // "Default".
      Selection[] maxShareSelected1 = { maximumShareList[1] };
      maxShare.setValues(new SelectionList(maxShareSelected1));
      maxShare.setVisibility(Visible.CONSTANT);
      maxShare.setResourceId("maxshare1");
      maxShare.setResourceInstanceName("maxshareResourceInstance");
      maxShare.setPropertyName("MaximumShare");

      // Maximum Share Size parameter
      ParameterText maxShareSize = new ParameterText(236,
                                                     "Max Share Size",
                                                     "max share size",
                                                     0, 100);
      // This is the only text cell built with 0, 100 instead of 0, 0. Its value "100" must fit
      // whatever those arguments allow.
      maxShareSize.setValue("100");
      maxShareSize.setVisibility(Visible.CONSTANT);
      maxShareSize.setResourceId("maxShareSize1");
      maxShareSize.setResourceInstanceName("maxShareSizeResourceInstance");
      maxShareSize.setPropertyName("maxShareSize");

      // Maximum Share Limit parameter
      ParameterSelectionList maxShareLimit = new ParameterSelectionList(166,
                                                                        "Max Share Limit",
                                                                        "max share limit",
                                                                        0, 0);
      maxShareLimit.setOptions(maximumShareLimitOptions);
      // Defaults to index 0, "Soft Limit".
      Selection[] maxShareLimitSelected1 = { maximumShareLimitList[0] };
      maxShareLimit.setValues(new SelectionList(maxShareLimitSelected1));
      maxShareLimit.setVisibility(Visible.CONSTANT);
      maxShareLimit.setResourceId("maxshareLimit1");
      maxShareLimit.setResourceInstanceName("maxshareLimitResourceInstance");
      maxShareLimit.setPropertyName("MaximumShareLimit");

      // Create the first row of data
      row[0] = processorType;
      row[1] = dedicated;
      row[2] = minShare;
      row[3] = minShareSize;
      row[4] = maxShare;
      row[5] = maxShareSize;
      row[6] = maxShareLimit;

      // Post-increment stores the row at the current slot, then advances to the next free slot.
      // After the "All" row, currentRow is 1.
      rows[currentRow++] = new ParameterList(row);

      // Each optional row gets a new cell array and new Parameter objects. No cell or array is
      // shared with a row already handed to a ParameterList. Only the SelectionList options are
      // shared.
      if (includeIFL)
      {
        // CREATE THE IFL ROW
        row = new Parameter[7];
        processorType = new ParameterText(78,
                                          "proc type",
                                          "proc type",
                                          0, 0);
        // Only the value "IFL" differs from the "All" row. The resource id, instance name and
        // property name stay the same, so the rows are told apart by this value alone.
        processorType.setValue("IFL");
        processorType.setVisibility(Visible.CONSTANT);
        processorType.setResourceId("IFL1");
        processorType.setResourceInstanceName("IFLResourceInstance");
        processorType.setPropertyName("IFLPROCTYPE");

        // Dedicated parameter
        dedicated = new ParameterBoolean(163,
                                         "dedicated",
                                         "dedicated");
        dedicated.setValue(false);
        dedicated.setVisibility(Visible.CONSTANT);
        dedicated.setResourceId("Dedicated1");
        dedicated.setResourceInstanceName("DedicatedResourceInstance");
        dedicated.setPropertyName("Dedicated");

        // Minimum Share parameter
        minShare = new ParameterSelectionList(164,
                                              "Minimum Share",
                                              "minimum share",
                                              0, 0);
        minShare.setOptions(minimumShareOptions);
        Selection[] minShareSelected2 = { minimumShareList[0] };
        minShare.setValues(new SelectionList(minShareSelected2));
        minShare.setVisibility(Visible.CONSTANT);
        minShare.setResourceId("minshare1");
        minShare.setResourceInstanceName("minshareResourceInstance");
        minShare.setPropertyName("MinimumShare");

        // Minimum Share Size parameter
        minShareSize = new ParameterText(235,
                                         "Minimum Share Size",
                                         "minimum share size",
                                         0, 0);
        minShareSize.setValue("(Relative - 100)");
        minShareSize.setVisibility(Visible.CONSTANT);
        minShareSize.setResourceId("MINSHARESIZE1");
        minShareSize.setResourceInstanceName("MINSIZEResourceInstance");
        minShareSize.setPropertyName("MINSHARESIZE");

        // Maximum Share parameter
        maxShare = new ParameterSelectionList(165,
                                              "Maximum Share",
                                              "maximum share",
                                              0, 0);
        maxShare.setOptions(maximumShareOptions);
        Selection[] maxShareSelected2 = { maximumShareList[1] };
        maxShare.setValues(new SelectionList(maxShareSelected2));
        maxShare.setVisibility(Visible.CONSTANT);
        maxShare.setResourceId("maxshare1");
        maxShare.setResourceInstanceName("maxshareResourceInstance");
        maxShare.setPropertyName("MaximumShare");

        // Maximum Share Size parameter
        maxShareSize = new ParameterText(236,
                                         "Max Share Size",
                                         "max share size",
                                         0, 100);
        maxShareSize.setValue("100");
        maxShareSize.setVisibility(Visible.CONSTANT);
        maxShareSize.setResourceId("maxShareSize1");
        maxShareSize.setResourceInstanceName("maxShareSizeResourceInstance");
        maxShareSize.setPropertyName("maxShareSize");

        // Maximum Share Limit parameter
        maxShareLimit = new ParameterSelectionList(166,
                                                   "Max Share Limit",
                                                   "max share limit",
                                                   0, 0);
        maxShareLimit.setOptions(maximumShareLimitOptions);
        Selection[] maxShareLimitSelected2 = { maximumShareLimitList[0] };
        maxShareLimit.setValues(new SelectionList(maxShareLimitSelected2));
        maxShareLimit.setVisibility(Visible.CONSTANT);
        maxShareLimit.setResourceId("maxshareLimit1");
        maxShareLimit.setResourceInstanceName("maxshareLimitResourceInstance");
        maxShareLimit.setPropertyName("MaximumShareLimit");

        // Create the second row of data
        row[0] = processorType;
        row[1] = dedicated;
        row[2] = minShare;
        row[3] = minShareSize;
        row[4] = maxShare;
        row[5] = maxShareSize;
        row[6] = maxShareLimit;

        rows[currentRow++] = new ParameterList(row);
      }

      // Now add the CP row (if needed)
      if (includeCP)
      {
        // CREATE THE CP ROW
        row = new Parameter[7];
        processorType = new ParameterText(78,
                                          "proc type",
                                          "proc type",
                                          0, 0);
        // The CP row goes after IFL when both are included, otherwise directly after "All".
        processorType.setValue("CP");
        processorType.setVisibility(Visible.CONSTANT);
        processorType.setResourceId("IFL1");
        processorType.setResourceInstanceName("IFLResourceInstance");
        processorType.setPropertyName("IFLPROCTYPE");

        // Dedicated parameter
        dedicated = new ParameterBoolean(163,
                                         "dedicated",
                                         "dedicated");
        dedicated.setValue(false);
        dedicated.setVisibility(Visible.CONSTANT);
        dedicated.setResourceId("Dedicated1");
        dedicated.setResourceInstanceName("DedicatedResourceInstance");
        dedicated.setPropertyName("Dedicated");

        // Minimum Share parameter
        minShare = new ParameterSelectionList(164,
                                              "Minimum Share",
                                              "minimum share",
                                              0, 0);
        minShare.setOptions(minimumShareOptions);
        Selection[] minShareSelected2 = { minimumShareList[0] };
        minShare.setValues(new SelectionList(minShareSelected2));
        minShare.setVisibility(Visible.CONSTANT);
        minShare.setResourceId("minshare1");
        minShare.setResourceInstanceName("minshareResourceInstance");
        minShare.setPropertyName("MinimumShare");

        // Minimum Share Size parameter
        minShareSize = new ParameterText(235,
                                         "Minimum Share Size",
                                         "minimum share size",
                                         0, 0);
        minShareSize.setValue("(Relative - 100)");
        minShareSize.setVisibility(Visible.CONSTANT);
        minShareSize.setResourceId("MINSHARESIZE1");
        minShareSize.setResourceInstanceName("MINSIZEResourceInstance");
        minShareSize.setPropertyName("MINSHARESIZE");

        // Maximum Share parameter
        maxShare = new ParameterSelectionList(165,
                                              "Maximum Share",
                                              "maximum share",
                                              0, 0);
        maxShare.setOptions(maximumShareOptions);
        Selection[] maxShareSelected3 = { maximumShareList[1] };
        maxShare.setValues(new SelectionList(maxShareSelected3));
        maxShare.setVisibility(Visible.CONSTANT);
        maxShare.setResourceId("maxshare1");
        maxShare.setResourceInstanceName("maxshareResourceInstance");
        maxShare.setPropertyName("MaximumShare");

        // Maximum Share Size parameter
        maxShareSize = new ParameterText(236,
                                         "Max Share Size",
                                         "max share size",
                                         0, 100);
        maxShareSize.setValue("100");
        maxShareSize.setVisibility(Visible.CONSTANT);
        maxShareSize.setResourceId("maxShareSize1");
        maxShareSize.setResourceInstanceName("maxShareSizeResourceInstance");
        maxShareSize.setPropertyName("maxShareSize");

        // Maximum Share Limit parameter
        maxShareLimit = new ParameterSelectionList(166,
                                                   "Max Share Limit",
                                                   "max share limit",
                                                   0, 0);
        maxShareLimit.setOptions(maximumShareLimitOptions);
        Selection[] maxShareLimitSelected3 = { maximumShareLimitList[0] };
        maxShareLimit.setValues(new SelectionList(maxShareLimitSelected3));
        maxShareLimit.setVisibility(Visible.CONSTANT);
        maxShareLimit.setResourceId("maxshareLimit1");
        maxShareLimit.setResourceInstanceName("maxshareLimitResourceInstance");
        maxShareLimit.setPropertyName("MaximumShareLimit");

        // Create the CP row of data
        row[0] = processorType;
        row[1] = dedicated;
        row[2] = minShare;
        row[3] = minShareSize;
        row[4] = maxShare;
        row[5] = maxShareSize;
        row[6] = maxShareLimit;

        rows[currentRow++] = new ParameterList(row);
      }


      // Now add the ICF row (if needed)
      if (includeICF)
      {
        // CREATE THE ICF ROW
        row = new Parameter[7];
        processorType = new ParameterText(78,
                                          "proc type",
                                          "proc type",
                                          0, 0);
        // The ICF row is always last. With all three flags true it fills slot 3 of 4.
        processorType.setValue("ICF");
        processorType.setVisibility(Visible.CONSTANT);
        processorType.setResourceId("IFL1");
        processorType.setResourceInstanceName("IFLResourceInstance");
        processorType.setPropertyName("IFLPROCTYPE");

        // Dedicated parameter
        dedicated = new ParameterBoolean(163,
                                         "dedicated",
                                         "dedicated");
        dedicated.setValue(false);
        dedicated.setVisibility(Visible.CONSTANT);
        dedicated.setResourceId("Dedicated1");
        dedicated.setResourceInstanceName("DedicatedResourceInstance");
        dedicated.setPropertyName("Dedicated");

        // Minimum Share parameter
        minShare = new ParameterSelectionList(164,
                                              "Minimum Share",
                                              "minimum share",
                                              0, 0);
        minShare.setOptions(minimumShareOptions);
        Selection[] minShareSelected2 = { minimumShareList[0] };
        minShare.setValues(new SelectionList(minShareSelected2));
        minShare.setVisibility(Visible.CONSTANT);
        minShare.setResourceId("minshare1");
        minShare.setResourceInstanceName("minshareResourceInstance");
        minShare.setPropertyName("MinimumShare");

        // Minimum Share Size parameter
        minShareSize = new ParameterText(235,
                                         "Minimum Share Size",
                                         "minimum share size",
                                         0, 0);
        minShareSize.setValue("(Relative - 100)");
        minShareSize.setVisibility(Visible.CONSTANT);
        minShareSize.setResourceId("MINSHARESIZE1");
        minShareSize.setResourceInstanceName("MINSIZEResourceInstance");
        minShareSize.setPropertyName("MINSHARESIZE");

        // Maximum Share parameter
        maxShare = new ParameterSelectionList(165,
                                              "Maximum Share",
                                              "maximum share",
                                              0, 0);
        maxShare.setOptions(maximumShareOptions);
        Selection[] maxShareSelected2 = { maximumShareList[1] };
        maxShare.setValues(new SelectionList(maxShareSelected2));
        maxShare.setVisibility(Visible.CONSTANT);
        maxShare.setResourceId("maxshare1");
        maxShare.setResourceInstanceName("maxshareResourceInstance");
        maxShare.setPropertyName("MaximumShare");

        // Maximum Share Size parameter
        maxShareSize = new ParameterText(236,
                                         "Max Share Size",
                                         "max share size",
                                         0, 100);
        maxShareSize.setValue("100");
        maxShareSize.setVisibility(Visible.CONSTANT);
        maxShareSize.setResourceId("maxShareSize1");
        maxShareSize.setResourceInstanceName("maxShareSizeResourceInstance");
        maxShareSize.setPropertyName("maxShareSize");

        // Maximum Share Limit parameter
        maxShareLimit = new ParameterSelectionList(166,
                                                   "Max Share Limit",
                                                   "max share limit",
                                                   0, 0);
        maxShareLimit.setOptions(maximumShareLimitOptions);
        Selection[] maxShareLimitSelected2 = { maximumShareLimitList[0] };
        maxShareLimit.setValues(new SelectionList(maxShareLimitSelected2));
        maxShareLimit.setVisibility(Visible.CONSTANT);
        maxShareLimit.setResourceId("maxshareLimit1");
        maxShareLimit.setResourceInstanceName("maxshareLimitResourceInstance");
        maxShareLimit.setPropertyName("MaximumShareLimit");

        // Create the ICF row of data
        row[0] = processorType;
        row[1] = dedicated;
        row[2] = minShare;
        row[3] = minShareSize;
        row[4] = maxShare;
        row[5] = maxShareSize;
        row[6] = maxShareLimit;

        rows[currentRow++] = new ParameterList(row);
      }

      // Now set the options in the table
      advancedProcessorParmTable.setOptions(new ParameterList(rows));
      // The table is marked active only after its rows are in place. Its individual cells stay
      // constant.
      advancedProcessorParmTable.setVisibility(Visible.ACTIVE);

      // Add button
      ParameterConstant addButtonParm = (ParameterConstant)parmList.getParameter(239);
      // Rows cannot be added, because the row set is fixed by the include flags.
      if (addButtonParm!=null)
        addButtonParm.setVisibility(Visible.NOT_SUPPORTED);

      // Edit Button
      ParameterConstant editButtonParm = (ParameterConstant)parmList.getParameter(238);
      // The edit button is shown but fixed, unlike add and remove, which are marked not supported.
      if (editButtonParm!=null)
        editButtonParm.setVisibility(Visible.CONSTANT);

      // Remove Button
      ParameterConstant removeButtonParm = (ParameterConstant)parmList.getParameter(240);
      // Rows cannot be removed. The "All" row and any included processor rows always remain.
      if (removeButtonParm!=null)
        removeButtonParm.setVisibility(Visible.NOT_SUPPORTED);
    }

  }
}
