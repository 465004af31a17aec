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

import java.util.ArrayList;

public class MockCapabilitiesForEditVS
{
   /**
    * Marks the data disk table as editable and its controls as constant, then builds a one-row
    * table of existing disks.
    */
   private void processKvmDataDisks(ParameterList parmList) 
   {
      //data disks	
      ParameterTable availableDataDisks=(ParameterTable) parmList.getParameter(23); 
      availableDataDisks.setVisibility(Parameter.Visible.ACTIVE);
      
      ParameterBoolean addDisks=(ParameterBoolean) parmList.getParameter(190);
      addDisks.setVisibility(Parameter.Visible.CONSTANT);
      ParameterConstant AddButton=(ParameterConstant) parmList.getParameter(91);
      AddButton.setVisibility(Parameter.Visible.CONSTANT);
      ParameterConstant CreateButton=(ParameterConstant) parmList.getParameter(247);
      CreateButton.setVisibility(Parameter.Visible.CONSTANT);
      ParameterConstant RemoveButton=(ParameterConstant) parmList.getParameter(93);
      RemoveButton.setVisibility(Parameter.Visible.CONSTANT);
      ParameterConstant UpButton=(ParameterConstant) parmList.getParameter(191);
      UpButton.setVisibility(Parameter.Visible.CONSTANT);
      ParameterConstant DownButton=(ParameterConstant) parmList.getParameter(192);
      DownButton.setVisibility(Parameter.Visible.CONSTANT);
      
      //table displaying storage pools and associated data
      processStoragePools(parmList);
      
      //populate list of existing disks
      ParameterTable existingDisksParm=(ParameterTable) parmList.getParameter(243);
      if (existingDisksParm!=null)
      {
         existingDisksParm.setMin(1L);
         existingDisksParm.setMax(10L);
         
         ArrayList<ParameterTable.ColumnHeading> headings= new ArrayList<ParameterTable.ColumnHeading>();
         headings.add(new ParameterTable.ColumnHeading(existingDisksParm, "Volume Label", "cli", ParameterTable.ColumnType.TEXT));
         headings.add(new ParameterTable.ColumnHeading(existingDisksParm, "Volume Path", "cli", ParameterTable.ColumnType.TEXT));
         headings.add(new ParameterTable.ColumnHeading(existingDisksParm, "Size (GB)", "cli", ParameterTable.ColumnType.LONG));
         headings.add(new ParameterTable.ColumnHeading(existingDisksParm, "Available (GB)", "cli", ParameterTable.ColumnType.LONG));
         headings.add(new ParameterTable.ColumnHeading(existingDisksParm, "Storage Pool", "cli", ParameterTable.ColumnType.TEXT));
         
         existingDisksParm.setColumnHeadingList(headings);
         
         // The cell order must match the heading order in headings: label, path, size, available,
         // pool. Cells 3 and 4 are ParameterLong because those columns are typed LONG.
         Parameter[] row1=new Parameter[5]; 

         ParameterText row1Label=new ParameterText(1, "Volume Label", "Volume Label", 0L, 0L);
         row1Label.setValue("Disk1.dsk");
         row1Label.setVisibility(Parameter.Visible.CONSTANT);
         
         ParameterText row1Path=new ParameterText(2, "Volume Path", "Volume Path", 0L, 0L);
         row1Path.setValue("/var/lib/path/");
         row1Path.setVisibility(Parameter.Visible.CONSTANT);
         
         ParameterLong row1Size=new ParameterLong(3, "Size", "Size", 0L, 0L);
         row1Size.setValue(4096L);
         row1Size.setVisibility(Parameter.Visible.CONSTANT);
         
         ParameterLong row1Avail=new ParameterLong(4, "Available", "Available", 0L, 0L);
         row1Avail.setValue(1024L);
         row1Avail.setVisibility(Parameter.Visible.CONSTANT);
         
         ParameterText row1Pool=new ParameterText(5, "StoragePool", "StoragePool", 0L, 0L);
         row1Pool.setValue("Stor1");
         row1Pool.setVisibility(Parameter.Visible.CONSTANT);
         
         row1[0]=row1Label;
         row1[1]=row1Path;
         row1[2]=row1Size;
         row1[3]=row1Avail;
         row1[4]=row1Pool;
       
         // Setting this to false exercises the empty path, which clears both the available rows
         // and any selected rows.
         boolean showRows=true;  //true if table should be displayed, false if empty

         if (showRows) {
            ParameterList [] rows=new ParameterList[1];
            rows[0]=new ParameterList(row1);
            existingDisksParm.setOptions(new ParameterList(rows));
         } else
         {
            ParameterList [] rows=new ParameterList[0];
            existingDisksParm.setOptions(new ParameterList(rows));
            
            ParameterList [] selectedRows=new ParameterList[0];
            existingDisksParm.setValues(new ParameterList(selectedRows));
         }
        
         existingDisksParm.setVisibility(Parameter.Visible.CONSTANT);
      }
   }
   
   /**
    * Fills the volume, size, pool and format fields from the storage pool row the user selected.
    */
   private void processKvmDataDiskDependentData(ParameterList parmList)
   {
       //table displaying dependent data from existing disk and storage pool selection.
       ParameterTable storagePoolTableParm=(ParameterTable) parmList.getParameter(27);
       ParameterText volumeLabelParm=(ParameterText) parmList.getParameter(25);
       ParameterLong diskSizeParm=(ParameterLong) parmList.getParameter(26);
       ParameterSelectionList fileFormatParm=(ParameterSelectionList) parmList.getParameter(249);
       ParameterText selectedPoolParm=(ParameterText) parmList.getParameter(248);

       if (storagePoolTableParm!=null) 
       {
          // getValues returns the rows the user has selected, not the full option list.
          ParameterList rowOptions=storagePoolTableParm.getValues();
          ParameterList [] storagePoolRows=rowOptions.getNestedParameterLists();
          
          Parameter [] storagePoolColumns=null;
          if (storagePoolRows.length>0) {
              storagePoolColumns=storagePoolRows[0].getParameterArray();
          }
          
          if (volumeLabelParm!=null) 
          {
              volumeLabelParm.setVisibility(Parameter.Visible.ACTIVE);
              volumeLabelParm.setMin(3L);
              volumeLabelParm.setMax(10L);
              // The label is cleared on every call, so a label entered for one pool selection does
              // not carry over to the next.
              volumeLabelParm.setValue("");  
          }
          
          if (selectedPoolParm!=null) 
          {
              selectedPoolParm.setVisibility(Parameter.Visible.CONSTANT);
              // Only the first selected row of the pool table is read. Column 0 holds the pool
              // name and column 3 the available size, and later selected rows are ignored.
              selectedPoolParm.setValue(storagePoolColumns[0].getProperty().getValue());  //pool name
          }
          
          if (diskSizeParm!=null) 
          {
              diskSizeParm.setVisibility(Parameter.Visible.ACTIVE);
              diskSizeParm.setMin(1L);
              // Long.valueOf parses the available value from its text form, so a non-numeric value
              // throws NumberFormatException. The disk size can then range from 1 up to the pool's
              // available space.
              diskSizeParm.setMax(Long.valueOf(storagePoolColumns[3].getProperty().getValue()));   //available
              // The default of 1 equals the minimum, so the starting value is within the range set
              // above.
              diskSizeParm.setValue(1L); 
          }
          
          if (fileFormatParm!=null) 
          {
              // The pool name is matched exactly and case-sensitively. Any name other than these
              // two leaves the file format's visibility and options as they were.
              if (storagePoolColumns[0].getProperty().getValue().equals("Pool Name 1"))  {
                  fileFormatParm.setVisibility(Parameter.Visible.ACTIVE);

                  Selection [] selArray=new Selection[3];
                  selArray[0]=new Selection("RAW", "RAW"); 
                  selArray[1]=new Selection("LAW", "LAW"); 
                  selArray[2]=new Selection("PAW", "PAW"); 

                  fileFormatParm.setOptions(selArray);
              } else if (storagePoolColumns[0].getProperty().getValue().equals("Pool Name 2"))  {
                  fileFormatParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
                  Selection [] selArray=new Selection[0];
                  // An empty array is passed rather than null, so the unsupported format list ends
                  // up with no choices.
                  fileFormatParm.setOptions(selArray);
              }
          }                 
       }    
   }
}
