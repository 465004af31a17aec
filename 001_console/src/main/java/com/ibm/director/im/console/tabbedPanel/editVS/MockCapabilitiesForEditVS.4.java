package com.ibm.director.im.console.tabbedPanel.editVS;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;

/**
 * Supplies mock values for the z/VM memory tables of the edit-VS panel. Each table gets six unit
 * rows (KB, MB, GB, TB, PB, EB) as its options and one preselected row as its value.
 */
public class MockCapabilitiesForEditVS
{
	/**
	 * No code shown here changes this flag, so both memory tables end up INACTIVE. The ACTIVE
	 * branches run only if this initial value is changed.
	 */
	private boolean isVSActive = true;
	
    /**
     * This method is to simulate the InitialMemory and MaxMemory
     * parameters for a z/VM VS
     */
	private void processZvmMemoryParms(ParameterList currCapabilities)
	{
    	// One cursor fills every row array and then the row list. It must go back to 0 before each
    	// new array, or the fourth write into a three-slot array throws
    	// ArrayIndexOutOfBoundsException.
    	int index = 0;
    	
        // InitialMemory - special mocking case since this has columns
        ParameterTable initialParm = (ParameterTable) currCapabilities.getParameter(79);
    	// A missing parameter leaves the table untouched and moves on to MaxMemory. A parameter
    	// that is present but not a ParameterTable fails at the cast above with
    	// ClassCastException, before this check is reached.
    	if ( initialParm != null )
    	{
    		index = 0;
			
	        // row 1
	        Parameter[] zvmInitialRow1 = new Parameter[3];
	
	        // Every row has the same three columns in the same order: unit id, unit name, size.
	        // The number passed first (1, 2, 3) matches the array slot plus one. The two text
	        // cells carry 0..0 bounds and are CONSTANT, so only the size cell is editable.
	        ParameterText zvmUnitId = new ParameterText(1, "InitialUnitsId", "Initial Units id", 0L, 0L);
	        zvmUnitId.setValue("KB");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("InitialMemoryUnitId");
	        
	        ParameterText zvmUnitName = new ParameterText(2, "InitialUnitsName", "Initial units name", 0L, 0L);
	        zvmUnitName.setValue("KB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("InitialMemoryUnitName");
	        
	        // The KB row is the only one with a step of 16 and a lower bound of 1024. Its default
	        // of 2048 KB equals 2 MB, the same amount as the MB row default of 2.
	        ParameterLong zvmMemSize = new ParameterLong(3, "InitialMemorySize", "Initial memory size", 1024L, 9999999L);
	        zvmMemSize.setValue(2048L);
	        zvmMemSize.setIncrement(16L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	        zvmMemSize.setResourceId("Memory");
	        zvmMemSize.setResourceInstanceName("MemoryResourceInstance");
	        zvmMemSize.setPropertyName("InitialMemory");
	        
	        zvmInitialRow1[index++] = zvmUnitId;
	        zvmInitialRow1[index++] = zvmUnitName;
	        zvmInitialRow1[index++] = zvmMemSize;
	        
	        // row 2
	        index = 0;
	        Parameter[] zvmInitialRow2 = new Parameter[3];
	
	        zvmUnitId = new ParameterText(1, "InitialUnitsId", "Initial Units id", 0L, 0L);
	        zvmUnitId.setValue("MB");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("InitialMemoryUnitId");
	        
	        zvmUnitName = new ParameterText(2, "InitialUnitsName", "Initial units name", 0L, 0L);
	        zvmUnitName.setValue("MB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("InitialMemoryUnitName");
	
	        // From the MB row on, sizes start at 1 and step by 1.
	        zvmMemSize = new ParameterLong(3, "InitialMemorySize", "Initial memory size", 1L, 9999999L);
	        zvmMemSize.setValue(2L);
	        zvmMemSize.setIncrement(1L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	        zvmMemSize.setResourceId("Memory");
	        zvmMemSize.setResourceInstanceName("MemoryResourceInstance");
	        zvmMemSize.setPropertyName("InitialMemory");
	
	        zvmInitialRow2[index++] = zvmUnitId;
	        zvmInitialRow2[index++] = zvmUnitName;
	        zvmInitialRow2[index++] = zvmMemSize;
	        
	        // row 3
	        index = 0;
	        Parameter[] zvmInitialRow3 = new Parameter[3];
	
	        zvmUnitId = new ParameterText(1, "InitialUnitsId", "Initial Units id", 0L, 0L);
	        zvmUnitId.setValue("GB");
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("InitialMemoryUnitId");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        
	        zvmUnitName = new ParameterText(2, "InitialUnitsName", "Initial units name", 0L, 0L);
	        zvmUnitName.setValue("GB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("InitialMemoryUnitName");
	        
	        // This GB row is the one preselected below, so its value of 1 is the initial size
	        // shown at first.
	        zvmMemSize = new ParameterLong(3, "InitialMemorySize", "Initial memory size", 1L, 9999999L);
	        zvmMemSize.setValue(1L);
	        zvmMemSize.setIncrement(1L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	        zvmMemSize.setResourceId("Memory");
	        zvmMemSize.setResourceInstanceName("MemoryResourceInstance");
	        zvmMemSize.setPropertyName("InitialMemory");
	
	        zvmInitialRow3[index++] = zvmUnitId;
	        zvmInitialRow3[index++] = zvmUnitName;
	        zvmInitialRow3[index++] = zvmMemSize;
	        
	        // row 4
	        index = 0;
	        Parameter[] zvmInitialRow4 = new Parameter[3];
	
	        zvmUnitId = new ParameterText(1, "InitialUnitsId", "Initial Units id", 0L, 0L);
	        zvmUnitId.setValue("TB");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("InitialMemoryUnitId");
	        
	        zvmUnitName = new ParameterText(2, "InitialUnitsName", "Initial units name", 0L, 0L);
	        zvmUnitName.setValue("TB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("InitialMemoryUnitName");
	        
	        zvmMemSize = new ParameterLong(3, "InitialMemorySize", "Initial memory size", 1L, 9999999L);
	        zvmMemSize.setValue(1L);
	        zvmMemSize.setIncrement(1L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	        zvmMemSize.setResourceId("Memory");
	        zvmMemSize.setResourceInstanceName("MemoryResourceInstance");
	        zvmMemSize.setPropertyName("InitialMemory");
	
	        zvmInitialRow4[index++] = zvmUnitId;
	        zvmInitialRow4[index++] = zvmUnitName;
	        zvmInitialRow4[index++] = zvmMemSize;
	        
	        // row 5
	        index = 0;
	        Parameter[] zvmInitialRow5 = new Parameter[3];
	
	        zvmUnitId = new ParameterText(1, "InitialUnitsId", "Initial Units id", 0L, 0L);
	        zvmUnitId.setValue("PB");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("InitialMemoryUnitId");
	        
	        zvmUnitName = new ParameterText(2, "InitialUnitsName", "Initial units name", 0L, 0L);
	        zvmUnitName.setValue("PB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("InitialMemoryUnitName");
	        
	        // The PB and EB caps describe the same ceiling: at 1024 per unit step, 16384 PB equals
	        // 16 EB.
	        zvmMemSize = new ParameterLong(3, "InitialMemorySize", "Initial memory size", 1L, 16384L);
	        zvmMemSize.setValue(1L);
	        zvmMemSize.setIncrement(1L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	        zvmMemSize.setResourceId("Memory");
	        zvmMemSize.setResourceInstanceName("MemoryResourceInstance");
	        zvmMemSize.setPropertyName("InitialMemory");
	
	        zvmInitialRow5[index++] = zvmUnitId;
	        zvmInitialRow5[index++] = zvmUnitName;
	        zvmInitialRow5[index++] = zvmMemSize;
	        
	        // row 6
	        index = 0;
	        Parameter[] zvmInitialRow6 = new Parameter[3];
	
	        zvmUnitId = new ParameterText(1, "InitialUnitsId", "Initial Units id", 0L, 0L);
	        zvmUnitId.setValue("EB");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("InitialMemoryUnitId");
	        
	        zvmUnitName = new ParameterText(2, "InitialUnitsName", "Initial units name", 0L, 0L);
	        zvmUnitName.setValue("EB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("InitialMemoryUnitName");
	        
	        // The EB row caps at 16, the largest value in any row here.
	        zvmMemSize = new ParameterLong(3, "InitialMemorySize", "Initial memory size", 1L, 16L);
	        zvmMemSize.setValue(1L);
	        zvmMemSize.setIncrement(1L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	        zvmMemSize.setResourceId("Memory");
	        zvmMemSize.setResourceInstanceName("MemoryResourceInstance");
	        zvmMemSize.setPropertyName("InitialMemory");
	
	        zvmInitialRow6[index++] = zvmUnitId;
	        zvmInitialRow6[index++] = zvmUnitName;
	        zvmInitialRow6[index++] = zvmMemSize;
	        
	        index = 0;
	        
	        // Option order runs from the smallest unit to the largest. The selection below refers
	        // to the third entry (GB).
	        ParameterList[] zvmInitialRows = new ParameterList[6];
	        zvmInitialRows[index++] = new ParameterList(zvmInitialRow1);
	        zvmInitialRows[index++] = new ParameterList(zvmInitialRow2);
	        zvmInitialRows[index++] = new ParameterList(zvmInitialRow3);
	        zvmInitialRows[index++] = new ParameterList(zvmInitialRow4);
	        zvmInitialRows[index++] = new ParameterList(zvmInitialRow5);
	        zvmInitialRows[index++] = new ParameterList(zvmInitialRow6);
	
	        // Options are set before values so the selected row is one of the offered rows.
	        initialParm.setOptions(new ParameterList(zvmInitialRows));
	        
	        // The selected value wraps the same Parameter array as option row 3. It holds the same
	        // size objects, not new ones with other defaults.
	        ParameterList[] selectedRows = new ParameterList[1];
	        selectedRows[0] = new ParameterList(zvmInitialRow3);
	        initialParm.setValues(new ParameterList(selectedRows));
	        // A running VS gets a read-only initial-memory table. Only a stopped one can edit it.
	        if (isVSActive)
	        {
	        	initialParm.setVisibility(Parameter.Visible.INACTIVE);
	        }
	        else
	        {
		        initialParm.setVisibility(Parameter.Visible.ACTIVE);
	        }
    	}
        
        // MaxMemory
        ParameterTable maxParm = (ParameterTable) currCapabilities.getParameter(80);
    	// The max table is built the same way as the initial table, under Max* names and MaxMemory
    	// property names. The same null and cast behaviour applies.
    	if ( maxParm != null)
    	{
    		index = 0;
	
	        // row 1
	        Parameter[] zvmMaxRow1 = new Parameter[3];
	
	        // The column layout matches the initial table: unit id, unit name, size, with the same
	        // ids 1 to 3.
	        ParameterText zvmUnitId = new ParameterText(1, "MaxUnitsId", "Max Units id", 0L, 0L);
	        zvmUnitId.setValue("KB");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("MaxMemoryUnitId");
	        
	        ParameterText zvmUnitName = new ParameterText(2, "MaxUnitsName", "Max units name", 0L, 0L);
	        zvmUnitName.setValue("KB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("MaxMemoryUnitName");
	        
	        // The KB limits match the initial table: 1024 to 9999999 in steps of 16, default 2048.
	        ParameterLong zvmMemSize = new ParameterLong(3, "MaxMemorySize", "Max memory size", 1024L, 9999999L);
	        zvmMemSize.setValue(2048L);
	        zvmMemSize.setIncrement(16L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	        zvmMemSize.setResourceId("Memory");
	        zvmMemSize.setResourceInstanceName("MemoryResourceInstance");
	        zvmMemSize.setPropertyName("MaxMemory");
	        
	        zvmMaxRow1[index++] = zvmUnitId;
	        zvmMaxRow1[index++] = zvmUnitName;
	        zvmMaxRow1[index++] = zvmMemSize;
	        
	        // row 2
	        index = 0;
	        Parameter[] zvmMaxRow2 = new Parameter[3];
	
	        zvmUnitId = new ParameterText(1, "MaxUnitsId", "Max Units id", 0L, 0L);
	        zvmUnitId.setValue("MB");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("MaxMemoryUnitId");
	        
	        zvmUnitName = new ParameterText(2, "MaxUnitsName", "Max units name", 0L, 0L);
	        zvmUnitName.setValue("MB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("MaxMemoryUnitName");
	
	        zvmMemSize = new ParameterLong(3, "MaxMemorySize", "Max memory size", 1L, 9999999L);
	        zvmMemSize.setValue(2L);
	        zvmMemSize.setIncrement(1L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	        zvmMemSize.setResourceId("Memory");
	        zvmMemSize.setResourceInstanceName("MemoryResourceInstance");
	        zvmMemSize.setPropertyName("MaxMemory");
	
	        zvmMaxRow2[index++] = zvmUnitId;
	        zvmMaxRow2[index++] = zvmUnitName;
	        zvmMaxRow2[index++] = zvmMemSize;
	        
	        // row 3
	        index = 0;
	        Parameter[] zvmMaxRow3 = new Parameter[3];
	
	        zvmUnitId = new ParameterText(1, "MaxUnitsId", "Max Units id", 0L, 0L);
	        zvmUnitId.setValue("GB");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("MaxMemoryUnitId");
	        
	        zvmUnitName = new ParameterText(2, "MaxUnitsName", "Max units name", 0L, 0L);
	        zvmUnitName.setValue("GB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("MaxMemoryUnitName");
	        
	        // The GB row here defaults to 4, against 1 in the initial table. With the GB rows
	        // preselected in both tables, max starts at 4 GB and initial at 1 GB.
	        zvmMemSize = new ParameterLong(3, "MaxMemorySize", "Max memory size", 1L, 9999999L);
	        zvmMemSize.setValue(4L);
	        zvmMemSize.setIncrement(1L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	        zvmMemSize.setResourceId("Memory");
	        zvmMemSize.setResourceInstanceName("MemoryResourceInstance");
	        zvmMemSize.setPropertyName("MaxMemory");
	
	        zvmMaxRow3[index++] = zvmUnitId;
	        zvmMaxRow3[index++] = zvmUnitName;
	        zvmMaxRow3[index++] = zvmMemSize;
	        
	        // row 4
	        index = 0;
	        Parameter[] zvmMaxRow4 = new Parameter[3];
	
	        zvmUnitId = new ParameterText(1, "MaxUnitsId", "Max Units id", 0L, 0L);
	        zvmUnitId.setValue("TB");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("MaxMemoryUnitId");
	        
	        zvmUnitName = new ParameterText(2, "MaxUnitsName", "Max units name", 0L, 0L);
	        zvmUnitName.setValue("TB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("MaxMemoryUnitName");
	        
	        zvmMemSize = new ParameterLong(3, "MaxMemorySize", "Max memory size", 1L, 9999999L);
	        zvmMemSize.setValue(1L);
	        zvmMemSize.setIncrement(1L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	        zvmMemSize.setResourceId("Memory");
	        zvmMemSize.setResourceInstanceName("MemoryResourceInstance");
	        zvmMemSize.setPropertyName("MaxMemory");
	
	        zvmMaxRow4[index++] = zvmUnitId;
	        zvmMaxRow4[index++] = zvmUnitName;
	        zvmMaxRow4[index++] = zvmMemSize;
	        
	        // row 5
	        index = 0;
	        Parameter[] zvmMaxRow5 = new Parameter[3];
	
	        zvmUnitId = new ParameterText(1, "MaxUnitsId", "Max Units id", 0L, 0L);
	        zvmUnitId.setValue("PB");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("MaxMemoryUnitId");
	        
	        zvmUnitName = new ParameterText(2, "MaxUnitsName", "Max units name", 0L, 0L);
	        zvmUnitName.setValue("PB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("MaxMemoryUnitName");
	        
	        // The PB and EB caps are the same as in the initial table: 16384 PB and 16 EB, the
	        // same ceiling.
	        zvmMemSize = new ParameterLong(3, "MaxMemorySize", "Max memory size", 1L, 16384L);
	        zvmMemSize.setValue(1L);
	        zvmMemSize.setIncrement(1L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	
	        zvmMaxRow5[index++] = zvmUnitId;
	        zvmMaxRow5[index++] = zvmUnitName;
	        zvmMaxRow5[index++] = zvmMemSize;
	        
	        // row 6
	        index = 0;
	        Parameter[] zvmMaxRow6 = new Parameter[3];
	
	        zvmUnitId = new ParameterText(1, "MaxUnitsId", "Max Units id", 0L, 0L);
	        zvmUnitId.setValue("EB");
	        zvmUnitId.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitId.setResourceId("Memory");
	        zvmUnitId.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitId.setPropertyName("MaxMemoryUnitId");
	        
	        zvmUnitName = new ParameterText(2, "MaxUnitsName", "Max units name", 0L, 0L);
	        zvmUnitName.setValue("EB");
	        zvmUnitName.setVisibility(Parameter.Visible.CONSTANT);
	        zvmUnitName.setResourceId("Memory");
	        zvmUnitName.setResourceInstanceName("MemoryResourceInstance");
	        zvmUnitName.setPropertyName("MaxMemoryUnitName");
	        
	        zvmMemSize = new ParameterLong(3, "MaxMemorySize", "Max memory size", 1L, 16L);
	        zvmMemSize.setValue(1L);
	        zvmMemSize.setIncrement(1L);
	        zvmMemSize.setVisibility(Parameter.Visible.ACTIVE);
	
	        zvmMaxRow6[index++] = zvmUnitId;
	        zvmMaxRow6[index++] = zvmUnitName;
	        zvmMaxRow6[index++] = zvmMemSize;
	                
	        index = 0;
	        
	        // This is the same six-row order as the initial table, so row 3 is GB here too.
	        ParameterList[] zvmMaxRows = new ParameterList[6];
	        zvmMaxRows[index++] = new ParameterList(zvmMaxRow1);
	        zvmMaxRows[index++] = new ParameterList(zvmMaxRow2);
	        zvmMaxRows[index++] = new ParameterList(zvmMaxRow3);
	        zvmMaxRows[index++] = new ParameterList(zvmMaxRow4);
	        zvmMaxRows[index++] = new ParameterList(zvmMaxRow5);
	        zvmMaxRows[index++] = new ParameterList(zvmMaxRow6);
	
	        maxParm.setOptions(new ParameterList(zvmMaxRows));
	        
	        ParameterList[] selectedRows = new ParameterList[1];
	        // As in the initial table, the preselected max row is the GB row built above.
	        selectedRows[0] = new ParameterList(zvmMaxRow3);
	        maxParm.setValues(new ParameterList(selectedRows));
	        // Visibility follows the same flag as the initial table, so both tables are always
	        // editable together or locked together.
	        if (isVSActive)
	        {
	        	maxParm.setVisibility(Parameter.Visible.INACTIVE);
	        }
	        else
	        {
	        	maxParm.setVisibility(Parameter.Visible.ACTIVE);
	        }
    	}
    }
}
