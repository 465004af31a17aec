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
 * Holds the method that fills an edit virtual server parameter list with fixed processor rows.
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class MockCapabilitiesForEditVS
{
   
   /**
    * Fills the zVM processor type table with one row per processor and
    * presets the fields used for adding a new row.
    * @param parmList
    */
   private void processZvmProcessorTypeParms(ParameterList parmList)
   {
       // retrieve the maximum number of processors from the parameter list
       long maxProc = 0;
	   ParameterLong maxProcParm = (ParameterLong)parmList.getParameter(10);
	   if(maxProcParm != null)
	   {
	      // maxProc stays 0 when parameter 10 is absent, which leaves the table with no rows. The
	      // value is later converted to int through a string, so a value outside the int range
	      // throws NumberFormatException and a negative value fails when the row array is created.
	      maxProc = maxProcParm.getValue();
	   }
	   
	   // Make the table of processor types visible
	   ParameterTable processorTypeParmTable = (ParameterTable)parmList.getParameter(181);
	   // The table, the buttons and the new-row fields are all set up only when parameter 181
	   // exists. Otherwise the method changes nothing.
	   if(processorTypeParmTable != null)
	   {
		   // Set visibility of the parameter table and set its min/max values
		   // and initialize its contents
		   processorTypeParmTable.setMin(0);
		   processorTypeParmTable.setMax(10);
		   
		   // Add headers to the table columns
		   Vector<ParameterTable.ColumnHeading> headings = new Vector<>();
		   
		   //Adding 3 columns to the table
		   headings.add(processorTypeParmTable.new ColumnHeading("CPU Address", "cli", ParameterTable.ColumnType.TEXT));
		   headings.add(processorTypeParmTable.new ColumnHeading("Processor Type", "cli", ParameterTable.ColumnType.SELECTION_LIST)); 
		   headings.add(processorTypeParmTable.new ColumnHeading("Dedicated", "cli", ParameterTable.ColumnType.TEXT));
		   
		   // set the headings
		   processorTypeParmTable.setColumnHeadingList(headings);
		   
		   // Initialize a list containing three processor types that are not affected by number of processors created.
		   Selection[] processorTypeList = new Selection[3];
		   Selection processorTypeIFL = new Selection("IFL", "IFL");
           Selection processorTypeCP = new Selection("CP", "CP");
           Selection processorTypeICF = new Selection("ICF", "ICF");
           processorTypeList[0] = processorTypeIFL;
           processorTypeList[1] = processorTypeCP;
           processorTypeList[2] = processorTypeICF;
           // create SelectionList containing the above set of Processor Type options
           SelectionList  processorTypeOptions = new SelectionList(processorTypeList);
		   
           // determine the nbr of rows in the processor type table (one row per processor in the virtual server)
		   int nbrRows =  Integer.parseInt(Long.toString(maxProc)); 
		   
		   // create a ParameterList representing the table contents
		   ParameterList[] rows = new ParameterList[nbrRows];
		   
		   // process , and populate each row
		   for (int i=0; i<nbrRows; i++)
		   {
			   // CpuAddr column.
			   Parameter[] row = new Parameter[3];
			   // The cell ids 178, 179 and 180 are the same ids as the new-row fields fetched from
			   // parmList further down.
			   ParameterText cpuAddr = new ParameterText(178, "CPUAddress", "CPU Address",0,0);
			   // The address is "0" plus the one-based row number, so row index 0 gives "01",
			   // index 8 gives "09" and index 9 gives "010".
			   cpuAddr.setValue("0" + Integer.toString(i+1));
			   cpuAddr.setVisibility(Parameter.Visible.CONSTANT);
			   // Resource ids use the zero-based index, so the row with address "01" gets
			   // "CPUAddress0".
			   cpuAddr.setResourceId("CPUAddress" + i);
			   cpuAddr.setResourceInstanceName("CPUAddressResourceInstance");
			   cpuAddr.setPropertyName("CPUAddress");
			   
			   // Processor Type column.
			   ParameterSelectionList type = new ParameterSelectionList(179,"ProcessorType","Processor type", 1, 1);
			   // Every row and the new-row field share this one SelectionList and its Selection
			   // objects.
			   type.setOptions(processorTypeOptions);
			   
			   // Processor type is CP for the third row and IFL otherwise.
			   Selection[] processorTypeSelected1 = new Selection[1];
			   // Only index 2 becomes CP. With fewer than three rows every row is IFL and none is
			   // dedicated.
			   if (i==2)
			   {
			      processorTypeSelected1[0] = processorTypeCP;
			   }
			   else
			   {
				  processorTypeSelected1[0] = processorTypeIFL;   
			   }
			   type.setValues(new SelectionList(processorTypeSelected1));
			   type.setVisibility(Parameter.Visible.CONSTANT);
			   type.setResourceId("ProcessorType" + i);
			   type.setResourceInstanceName("ProcessorTypeResourceInstance");
			   type.setPropertyName("ProcessorType");
			   // Dedicated column.
			   ParameterBoolean dedicated = new ParameterBoolean(180, "dedicated", "dedicated");
			   // This must match the CP choice above, so that the same third row is the dedicated
			   // one.
			   if (i == 2)
			   {
			      dedicated.setValue(true);
			   }
			   else
			   {
			      dedicated.setValue(false);
			   }
			   dedicated.setVisibility(Parameter.Visible.CONSTANT);
			   dedicated.setResourceId("Dedicated" + i);
			   dedicated.setResourceInstanceName("DedicatedResourceInstance");
			   dedicated.setPropertyName("Dedicated");
			   // Add all three columns to table row.
			   row[0] = cpuAddr;
			   row[1] = type;
			   row[2] = dedicated;
			   rows[i] = new ParameterList(row);
			} 
		   
		   // Set up the paramter table as active with the modifiable processor types
           processorTypeParmTable.setOptions(new ParameterList(rows));
           processorTypeParmTable.setVisibility(Parameter.Visible.ACTIVE); 
	   
           // make the Add button visible
           ParameterConstant addButtonParm = (ParameterConstant)parmList.getParameter(186);
           if(addButtonParm != null)
           {
        	   addButtonParm.setVisibility(Parameter.Visible.ACTIVE);
           }
           
           // make the Edit button visible
           ParameterConstant editButtonParm = (ParameterConstant)parmList.getParameter(183);
           if(editButtonParm != null)
           {
              // The Edit button is set CONSTANT, while Add and Remove are set ACTIVE.
              editButtonParm.setVisibility(Parameter.Visible.CONSTANT);
           }
           
           // make the remove button visible
           ParameterConstant removeButtonParm = (ParameterConstant)parmList.getParameter(187);
           if(removeButtonParm != null)
           {
	           removeButtonParm.setVisibility(Parameter.Visible.ACTIVE);
           }
           
           // Preset the fields for a new row that follows the existing rows.
           String val = "0" + Long.toString(nbrRows+1);
           // The new row continues the numbering. With 4 rows the preset address is "05".
           ParameterText cpuAddrParm = (ParameterText)parmList.getParameter(178);
       	   if(cpuAddrParm !=  null)
       	   {
       	      cpuAddrParm.setValue(val);
       	      cpuAddrParm.setVisibility(Parameter.Visible.INACTIVE);
       	   }
  	   
       	   // Processor Type column.
       	   ParameterSelectionList processorTypeParm = (ParameterSelectionList)parmList.getParameter(179);
		   if(processorTypeParm != null)
		   {
			  // set the visibility to Constant
			  processorTypeParm.setVisibility(Parameter.Visible.CONSTANT);
			  
			  // Setting ProcessorType
			  Selection[] valArray = new Selection[1];
			  // A new row defaults to IFL, while the Dedicated field below is preset to true.
			  valArray[0] = processorTypeIFL;
			  SelectionList values = new SelectionList(valArray);
		   
			  processorTypeParm.setOptions(processorTypeOptions);
			  processorTypeParm.setValues(values);
		   }
		   
		   // Dedicated column.
		   ParameterBoolean dedicatedParm = (ParameterBoolean)parmList.getParameter(180); 
		   if(dedicatedParm != null)
		   {
			  dedicatedParm.setValue(true);
			  dedicatedParm.setVisibility(Parameter.Visible.ACTIVE);
		   }
	   
	   } //   end if(processorTypeParmTable != null)  
   }
	   
}
