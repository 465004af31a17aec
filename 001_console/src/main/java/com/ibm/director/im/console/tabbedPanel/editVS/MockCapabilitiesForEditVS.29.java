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
import com.ibm.sysmgmt.utils.Copyright;
import java.util.Vector;

@Copyright("""


Licensed Materials - Property of Example Corp

(C) Copyright Example Corp. 2009, 2012 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
Example Corp.


""")
public class MockCapabilitiesForEditVS  
{
   /**
    * hostType picks the branch in every method below. It starts at 5 and nothing in this class
    * assigns it, so only the branches for 5 run unless this value is edited.
    */
   private static int hostType = 5;
   
   /**
    * Sets up the disk parameters for creating a server, by host type. Types 5 and 8 and the group
    * 6, 2, 0, 1, 7 each get their own setup. Any other value leaves parmList unchanged.
    */
   private void processDiskParmsForCreateVS(ParameterList parmList, String operatingSystem,
            int action) {
    	// Each of the five z/VM disk kinds has its own method, called in this order on the same
    	// list.
    	if (hostType == 5) {
	    	processZvmMiniDiskParmsForCreateVS(parmList, operatingSystem, action);
	    	processZvmVirtualDiskParmsForCreateVS(parmList, operatingSystem, action);
	    	processZvmTempDiskParmsForCreateVS(parmList, operatingSystem, action);
	    	processZvmLinkedDiskParmsForCreateVS(parmList, operatingSystem, action);
	    	processZvmDedicatedDiskParmsForCreateVS(parmList, operatingSystem, action);			
		} else if (hostType == 8) {
			// Only a single disk size is offered for this host type
			ParameterLong diskTypeParm = (ParameterLong)parmList.getParameter(26);
	        if (diskTypeParm != null) {
	        	diskTypeParm.setVisibility(Parameter.Visible.ACTIVE);
	        	// The default of 32 lies inside the 1 to 1024 range set just after.
	        	long minStorageSize = 32;
	        	diskTypeParm.setValue(minStorageSize);				
				diskTypeParm.setMin(1);
				diskTypeParm.setMax(1024);
				// Disable multi-disk support
				ParameterTable multidiskTable = (ParameterTable)parmList.getParameter(272);
				if (multidiskTable != null) {
			        	multidiskTable.setVisibility(Parameter.Visible.NOT_SUPPORTED);
				}
	        }
		} else if (hostType == 6 || hostType == 2 || hostType == 0 || hostType == 1 || hostType == 7) {
			
			// For these host types the assigned-disk table starts with no rows, and both bounds
			// are 0. The setup runs only when parameter 272 exists.
			ParameterTable assignedDisks = (ParameterTable) parmList.getParameter(272);
			
			if (assignedDisks != null) {
				assignedDisks.setVisibility(Parameter.Visible.ACTIVE);
				setDiskTableHeaders(assignedDisks);
				assignedDisks.setMin(0);
				assignedDisks.setMax(0);
				assignedDisks.setSaveAllRows(true);
				ParameterList[] rows = new ParameterList[0];
				assignedDisks.setOptions(new ParameterList(rows));

				// The button parameters are cast and used without null checks. So 191 and 192
				// (skipped for type 2), 91, 247, 93 and 92 must exist as ParameterConstant once
				// 272 does. Otherwise a NullPointerException or ClassCastException follows.
				if (hostType != 2) {
					ParameterConstant UpButton = (ParameterConstant) parmList.getParameter(191);
					UpButton.setVisibility(Parameter.Visible.CONSTANT);
					ParameterConstant DownButton = (ParameterConstant) parmList.getParameter(192);
					DownButton.setVisibility(Parameter.Visible.CONSTANT);
				}
				ParameterConstant AddButton = (ParameterConstant) parmList.getParameter(91);
				AddButton.setVisibility(Parameter.Visible.CONSTANT);
				ParameterConstant CreateButton = (ParameterConstant) parmList.getParameter(247);
				CreateButton.setVisibility(Parameter.Visible.CONSTANT);
				ParameterConstant RemoveButton = (ParameterConstant) parmList.getParameter(93);
				RemoveButton.setVisibility(Parameter.Visible.CONSTANT);
				ParameterConstant EditButton = (ParameterConstant) parmList.getParameter(92);
				EditButton.setVisibility(Parameter.Visible.CONSTANT);
				processCreateNewDisk(parmList, hostType);
				processEditProperties(parmList, hostType);

				// Types 6, 7 and 2 take the KVM existing-disk step. Types 0 and 1 get NPIV
				// capability and the Power existing-disk step instead.
				if (hostType == 6 || hostType == 7
						|| hostType == 2) {
					processKvmAddExistingDisks(parmList);
				} else {
						setNPIVCapability(parmList);

						EditButton.setVisibility(Parameter.Visible.CONSTANT);

						processPowerAddExistingDisks(parmList);
						processCreateNewDisk(parmList, hostType);
						processEditProperties(parmList, hostType);
				}
			}
		}    	
	}
   
   /**
    * Edit counterpart of the create setup. The disk table is prefilled with two rows from
    * buildDiskTableRow, numbered 1 and 2. Only types 6, 0, 1, 2 and 8 are handled, so type 7, type
    * 5 and any other value leave parmList unchanged.
    */
   private void processDiskParmsForEditVS(ParameterList parmList, String operatingSystem,
           int action) {
	   if(hostType == 6 || hostType == 0 || hostType == 1 || hostType == 2) {   
		ParameterTable assignedDisks = (ParameterTable)parmList.getParameter(272);
		   if( assignedDisks != null ) 
	      {
		      assignedDisks.setVisibility(Parameter.Visible.ACTIVE);
		      
			  // NPIV capability is set for all four types here, not only for 0 and 1 as in create.
			  setNPIVCapability(parmList);
			  
		      setDiskTableHeaders(assignedDisks);
		      
		      assignedDisks.setMin(0);
		      assignedDisks.setMax(0);
		      assignedDisks.setSaveAllRows(true);
		        
		      Parameter[] row1 =  buildDiskTableRow(parmList, "AssignedDisk01", 1, action);
		      Parameter[] row2 =  buildDiskTableRow(parmList, "AssignedDisk02", 2, action);
		      
		      ParameterList[] rows = new ParameterList[2];
		      rows[0] = new ParameterList(row1);
		      rows[1] = new ParameterList(row2);
		      assignedDisks.setOptions(new ParameterList(rows));
		        
		      ParameterConstant UpButton = (ParameterConstant) parmList.getParameter(191);
		      // Of the types in this branch, only 6 keeps the up and down buttons. For 0, 1 and 2
		      // they are marked NOT_SUPPORTED.
		      if(hostType == 6)
			  	UpButton.setVisibility(Parameter.Visible.CONSTANT);
		      else
			  	UpButton.setVisibility(Parameter.Visible.NOT_SUPPORTED);
		      ParameterConstant DownButton = (ParameterConstant) parmList.getParameter(192);
		      if(hostType == 6)
			  	DownButton.setVisibility(Parameter.Visible.CONSTANT);
		      else 
			  	DownButton.setVisibility(Parameter.Visible.NOT_SUPPORTED);
		      ParameterConstant AddButton = (ParameterConstant) parmList.getParameter(91);
		      AddButton.setVisibility(Parameter.Visible.CONSTANT);
		      ParameterConstant CreateButton = (ParameterConstant) parmList.getParameter(247);
		      CreateButton.setVisibility(Parameter.Visible.CONSTANT);
		      ParameterConstant RemoveButton = (ParameterConstant) parmList.getParameter(93);
		      RemoveButton.setVisibility(Parameter.Visible.CONSTANT);
		      ParameterConstant EditButton = (ParameterConstant) parmList.getParameter(92);        
		      if(hostType == 6 || hostType == 2)
			  	EditButton.setVisibility(Parameter.Visible.CONSTANT);
		      else
			  	EditButton.setVisibility(Parameter.Visible.CONSTANT);
				

		      // Types 6 and 2 take the KVM existing-disk step. Types 0 and 1 take the Power one.
		      if(hostType == 6 || hostType == 2){
			   processKvmAddExistingDisks(parmList);
			   processCreateNewDisk(parmList, hostType);
			   processEditProperties(parmList, hostType);
		      }

		      else {
			 		 processPowerAddExistingDisks(parmList);
			 		 processCreateNewDisk(parmList, hostType);
			 		  processEditProperties(parmList, hostType);
		      }
	      }
	   } else if (hostType == 8 ) {
		   	// Same single-disk setup as the type 8 branch of create: default 32, range 1 to 1024,
		   	// multi-disk table hidden.
		   	ParameterLong diskTypeParm = (ParameterLong)parmList.getParameter(26);
	        if (diskTypeParm != null) {
	        	diskTypeParm.setVisibility(Parameter.Visible.ACTIVE);
	        	long minStorageSize = 32;
				diskTypeParm.setValue(minStorageSize);
				diskTypeParm.setMin(1);
				diskTypeParm.setMax(1024);
				// Disable multi-disk support
				ParameterTable multidiskTable = (ParameterTable)parmList.getParameter(272);
				if (multidiskTable != null) {
			        multidiskTable.setVisibility(Parameter.Visible.NOT_SUPPORTED);
				}
	        }
		}
	}
   /**
    * Fills the primary-disk parameters with defaults: use-existing false, an empty label with
    * range 3 to 10 and validation on, size 0 with range 0 to 0, and no file formats. It then adds
    * sample pool and existing-disk tables. Each step is skipped when its parameter is absent.
    */
   private void processPrimaryDiskParmsForCreateVS(ParameterList parmList, String operatingSystem,
           int action) 
{
	   ParameterBoolean useExistingDiskParm = (ParameterBoolean) parmList.getParameter(242);
      if( useExistingDiskParm != null )
      {
    	  
         useExistingDiskParm.setVisibility(Parameter.Visible.CONSTANT);
         useExistingDiskParm.setValue(false);
      }
      
      ParameterText volumeLabelParm = (ParameterText) parmList.getParameter(188);
      if( volumeLabelParm != null )
      {
         volumeLabelParm.setVisibility(Parameter.Visible.ACTIVE);
         volumeLabelParm.setMin(3);
         volumeLabelParm.setMax(10);
         volumeLabelParm.setValue("");    
         volumeLabelParm.setValidationRequired(true);
      }
           
      ParameterLong diskSizeParm = (ParameterLong) parmList.getParameter(245);
      if( diskSizeParm != null )
      {
         diskSizeParm.setVisibility(Parameter.Visible.ACTIVE);
         diskSizeParm.setValue(0);
         diskSizeParm.setMin(0);
         diskSizeParm.setMax(0);
      }
      
      ParameterSelectionList fileFormatParm = (ParameterSelectionList) parmList.getParameter(244);
      if( fileFormatParm != null )
      {
         fileFormatParm.setVisibility(Parameter.Visible.ACTIVE);
         Selection[] selArray = new Selection[0];
         fileFormatParm.setOptions(selArray);
      }
      
	  // Storage pool table with two sample pools, the first one selected
	  ParameterTable locationParm = (ParameterTable) parmList.getParameter(189);
	  if (locationParm != null) {
		  // Min and max of 1 match the single preselected row below.
		  locationParm.setMin(1);
		  locationParm.setMax(1);
		  
		  Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
		  headings.add(locationParm.new ColumnHeading("Pool Name",
			  "cli", ParameterTable.ColumnType.TEXT));
		  headings.add(locationParm.new ColumnHeading("Pool Location",
			  "cli", ParameterTable.ColumnType.TEXT));
		  headings.add(locationParm.new ColumnHeading("Size (GB)",
			  "cli", ParameterTable.ColumnType.LONG));
		  headings.add(locationParm.new ColumnHeading("Available (GB)",
			  "cli", ParameterTable.ColumnType.LONG));
		  headings.add(locationParm.new ColumnHeading("Pool Type",
			  "cli", ParameterTable.ColumnType.TEXT));
		  locationParm.setColumnHeadingList(headings);
	      
		  // Each row has five cells in heading order, with ids 1 to 5 matching the column
		  // positions. Sample sizes: pool 1 has 4096 GB with 1024 available, and pool 2 has 768 GB
		  // with 512 available.
		  Parameter[] row1 = new Parameter[5];      
		  ParameterText row1Disk = new ParameterText(1, "Pool name", "PoolName", 0, 0);
		  row1Disk.setValue("Pool Name 1");
		  row1Disk.setVisibility(Parameter.Visible.CONSTANT);
		  
		  ParameterText row1Loc= new ParameterText(2, "Location", "Location", 0, 0);
		  row1Loc.setValue("Location 1");
		  row1Loc.setVisibility(Parameter.Visible.CONSTANT);
		  
		  ParameterLong row1Size = new ParameterLong(3, "Size", "Size", 0, 0);
		  row1Size.setValue(4096);
		  row1Size.setVisibility(Parameter.Visible.CONSTANT);
		  
		  ParameterLong row1Avail = new ParameterLong(4, "Available", "Available", 0, 0);
		  row1Avail.setValue(1024);
		  row1Avail.setVisibility(Parameter.Visible.CONSTANT);
		  
		  ParameterText row1PoolType = new ParameterText(5, "PoolType", "PoolType", 0, 0);
		  row1PoolType.setValue("NFS");
		  row1PoolType.setVisibility(Parameter.Visible.CONSTANT);
		  
		  row1[0] = row1Disk;
		  row1[1] = row1Loc;
		  row1[2] = row1Size;
		  row1[3] = row1Avail;
		  row1[4] = row1PoolType;
		  
		  Parameter[] row2 = new Parameter[5];
		  ParameterText row2Disk = new ParameterText(1, "Pool name", "PoolName", 0, 0);
		  row2Disk.setValue("Pool Name 2");
		  row2Disk.setVisibility(Parameter.Visible.CONSTANT);
		  
		  ParameterText row2Loc= new ParameterText(2, "Location", "Location", 0, 0);
		  row2Loc.setValue("Location 2");
		  row2Loc.setVisibility(Parameter.Visible.CONSTANT);
		  
		  ParameterLong row2Size = new ParameterLong(3, "Size", "Size", 0, 0);
		  row2Size.setValue(768);
		  row2Size.setVisibility(Parameter.Visible.CONSTANT);
		  
		  ParameterLong row2Avail = new ParameterLong(4, "Available", "Available", 0, 0);
		  row2Avail.setValue(512);
		  row2Avail.setVisibility(Parameter.Visible.CONSTANT);
		  
		  ParameterText row2PoolType = new ParameterText(5, "PoolType", "PoolType", 0, 0);
		  row2PoolType.setValue("NFS");
		  row2PoolType.setVisibility(Parameter.Visible.CONSTANT);
		  
		  row2[0] = row2Disk;
		  row2[1] = row2Loc;
		  row2[2] = row2Size;
		  row2[3] = row2Avail;
		  row2[4] = row2PoolType;
		  
		  // showRows is always true here, so the else branch never runs. Setting it to false gives
		  // an empty table with an empty selection.
		  boolean showRows = true;
		  if (showRows) {
			  ParameterList[] rows = new ParameterList[2];
			  rows[0] = new ParameterList(row1);
			  rows[1] = new ParameterList(row2);
			  locationParm.setOptions(new ParameterList(rows));
			  
			  ParameterList[] selectedRows = new ParameterList[1];
			  // The selection wraps the same row1 array used for the first option, so the selected
			  // row and option 0 share cell objects.
			  selectedRows[0] = new ParameterList(row1);
			  locationParm.setValues(new ParameterList(selectedRows));
		  } else {
			  ParameterList[] rows = new ParameterList[0];   
			  locationParm.setOptions(new ParameterList(rows));
			  
			  ParameterList[] selectedRows = new ParameterList[0];
			  locationParm.setValues(new ParameterList(selectedRows));
		  }
	      
		  // Visibility is set only after options and values are in place.
		  locationParm.setVisibility(Parameter.Visible.CONSTANT);
	  }
      
      // Existing-disk table: one sample row that is also preselected, with bounds of exactly one
      // row.
      ParameterTable existingDisksParm = (ParameterTable) parmList.getParameter(243);
      if( existingDisksParm != null )
      {
         existingDisksParm.setMin(1);
         existingDisksParm.setMax(1);
         
         Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
         headings.add(existingDisksParm.new ColumnHeading("Volume Label",
                "cli", ParameterTable.ColumnType.TEXT));               
         headings.add(existingDisksParm.new ColumnHeading("Volume Path",
                "cli", ParameterTable.ColumnType.TEXT));
         headings.add(existingDisksParm.new ColumnHeading("Size (GB)",
                 "cli", ParameterTable.ColumnType.LONG));
         headings.add(existingDisksParm.new ColumnHeading("Available (GB)",
                "cli", ParameterTable.ColumnType.LONG));
         headings.add(existingDisksParm.new ColumnHeading("Storage Pool",
                "cli", ParameterTable.ColumnType.TEXT));
         existingDisksParm.setColumnHeadingList(headings);
         
         // Cells follow heading order: label, path, size 4096, available 1024, pool.
         Parameter[] row1 = new Parameter[5];
         ParameterText row1Label = new ParameterText(1, "Volume Label", "Volume Label", 0, 0);
         row1Label.setValue("Disk1.dsk");
         row1Label.setVisibility(Parameter.Visible.CONSTANT);
         
         ParameterText row1Path = new ParameterText(2, "Volume Path", "Volume Path", 0, 0);
         row1Path.setValue("/var/lib/path/");
         row1Path.setVisibility(Parameter.Visible.CONSTANT);
         
         ParameterLong row1Size = new ParameterLong(3, "Size", "Size", 0, 0);
         row1Size.setValue(4096);
         row1Size.setVisibility(Parameter.Visible.CONSTANT);
         
         ParameterLong row1Avail = new ParameterLong(4, "Available", "Available", 0, 0);
         row1Avail.setValue(1024);
         row1Avail.setVisibility(Parameter.Visible.CONSTANT);
         
         ParameterText row1Pool = new ParameterText(5, "StoragePool", "StoragePool", 0, 0);
         row1Pool.setValue("Stor1");
         row1Pool.setVisibility(Parameter.Visible.CONSTANT);
         
         row1[0] = row1Label;
         row1[1] = row1Path;
         row1[2] = row1Size;
         row1[3] = row1Avail;
         row1[4] = row1Pool;
         
         // As with the pool table, showRows is always true, so the empty-table branch never runs
         // here.
         boolean showRows = true;
         if (showRows) {
        	 ParameterList[] rows = new ParameterList[1];
        	 rows[0] = new ParameterList(row1);
        	 existingDisksParm.setOptions(new ParameterList(rows));
        	 
        	 ParameterList[] selectedRows = new ParameterList[1];
        	 selectedRows[0] = new ParameterList(row1);
        	 existingDisksParm.setValues(new ParameterList(selectedRows));
         } else {
        	 ParameterList[] rows = new ParameterList[0];   
        	 existingDisksParm.setOptions(new ParameterList(rows));
        	 
        	 ParameterList[] selectedRows = new ParameterList[0];
        	 existingDisksParm.setValues(new ParameterList(selectedRows));
         } 
         
         existingDisksParm.setVisibility(Parameter.Visible.CONSTANT);
      }
   }
}
