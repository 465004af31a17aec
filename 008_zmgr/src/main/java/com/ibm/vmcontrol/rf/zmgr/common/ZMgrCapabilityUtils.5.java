package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ZMgrCapabilityUtils {
    private static final String CLASSNAME = ZMgrCapabilityUtils.class.getName();

    /** Add a new virtual disk
     * 
     * @param capability
     * @throws VSMCapabilityException if there is an error while getting disk info from or adding a disk to a capability
     */
    public static void addVirtualDiskRow(Capability capability) 
    throws VSMCapabilityException {
        String methodName = "addVirtualDiskRow";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "addVirtualDiskRow", new Object[] { capability });
        }
        ParameterTable poolTableParams = (ParameterTable) capability.getKnownParameter(27);
        ParameterTable existingDisksTableParams = (ParameterTable) capability.getKnownParameter(243);
        ParameterTable selectedDisksTableParams = (ParameterTable) capability.getKnownParameter(272);
        boolean restOrCLI = ZMgrUtils.isCLIorREST(capability);
        // Returns with only a warning, leaving every table untouched, when the selected-disks
        // table is missing or both source tables are.
        if (((existingDisksTableParams == null) && (poolTableParams == null)) || (selectedDisksTableParams == null)) {
            Log.logger.logp(Level.WARNING, CLASSNAME, "addVirtualDiskRow", "Not all required capabilities paramters were passed. Will skip adding new disk.");
            return;
        }
        ArrayList<ParameterList> allDiskRowsArray = new ArrayList<ParameterList>();

        // The current rows are copied so the new row is appended after them; the whole list
        // replaces the table options at the end.
        ParameterList allDiskRows = selectedDisksTableParams.getOptions();
        if (allDiskRows != null) {
            for (ParameterList diskRow : allDiskRows.getNestedParameterLists()) {
                allDiskRowsArray.add(diskRow);
            }
        }

        long selectedDiskSize = 0;
        String storagePoolName = "";
        String storageResourceName = "";
        String emulationMode = null;
        // The default REST/CLI priority is the current row count plus one, so 3 rows give 4. row
        // is advanced here as well, and the ++row calls below start from that value.
        long row = allDiskRowsArray.size();
        long diskPriority = ++row;
        long resourceOID = 0;
        boolean resourceIsPool = false;
        ParameterList selectedValue = null;
        if (restOrCLI) {
            ParameterText addExistingDisk = (ParameterText) capability.getKnownParameter(308);
            ParameterText addDiskLocation = (ParameterText) capability.getKnownParameter(307);
            // A caller-given priority overrides the default.
            ParameterLong diskPriorityParm = (ParameterLong) capability.getKnownParameter(275);
            if (diskPriorityParm != null) {
                diskPriority = diskPriorityParm.getValue();
            }
            // Only the first selection is used; the mode stays null when nothing is selected.
            ParameterSelectionList emulationModeParm = (ParameterSelectionList) capability.getKnownParameterList().getParameter(290);
            if (emulationModeParm != null) {
                SelectionList selected = emulationModeParm.getValues();
                if (selected != null) {
                    Selection selection[] = selected.getSelections();
                    if(selection != null && selection.length > 0) {
                        emulationMode = selection[0].getId();
                    }
                }
            }
            String charOid = "0";
            boolean stgRscInList = false;
            // A location means a new disk in a pool; otherwise an existing volume is added. With
            // neither, the OID stays 0.
            if (addDiskLocation != null) {
                ParameterText diskName = (ParameterText) capability.getKnownParameter(25);
                if (diskName != null) {
                    storageResourceName = diskName.getValue();
                }
                ParameterLong diskSize = (ParameterLong) capability.getKnownParameter(26);
                if (diskSize != null) {
                    selectedDiskSize = diskSize.getValue();
                }
                String location = addDiskLocation.getValue();
                // The OID is the text between the first '[' and the first ']', so "pool[1234]"
                // gives 1234. Without a ']' the substring call throws
                // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException;
                // neither is a VSMCapabilityException.
                charOid = location.substring(location.indexOf('[') + 1, location.indexOf(']'));
                resourceOID = Long.parseLong(charOid);
                resourceIsPool = true;
                if (poolTableParams != null) {
                    ParameterList options = poolTableParams.getOptions();
                    ParameterList optionRows[] = options.getNestedParameterLists();
                    for (ParameterList parm : optionRows) {
                        ParameterLong oidParm = (ParameterLong)parm.getParameter(3);
                        if (oidParm != null && oidParm.getValue() == resourceOID) {
                            stgRscInList = true;
                            ParameterText poolParm = (ParameterText)parm.getParameter(248);
                            storagePoolName = poolParm.getValue();
                            ParameterBoolean xHyp = (ParameterBoolean)parm.getParameter(5);
                            // A pool row with parameter 5 true needs an emulation mode from
                            // parameter 290; without one the add fails before any row is built.
                            if (xHyp.getValue() && emulationMode == null) {
                                throw new VSMCapabilityException(ZMgrStringFetcher.getString(
                                "ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG", ZMgrUtils.getLocale()));
                            }
                            break;
                        }
                    }
                }
            } else if (addExistingDisk != null) {
                String location = addExistingDisk.getValue();
                charOid = location.substring(location.indexOf('[') + 1, location.indexOf(']'));
                resourceOID = Long.parseLong(charOid);
                if (existingDisksTableParams != null) {
                    ParameterList options = existingDisksTableParams.getOptions();
                    ParameterList optionRows[] = options.getNestedParameterLists();
                    for (ParameterList parm : optionRows) {
                        ParameterLong oidParm = (ParameterLong)parm.getParameter(4);    //find row with passed OID
                        if (oidParm!= null && oidParm.getValue() == resourceOID) {
                            stgRscInList = true;
                            ParameterLong diskSizeParm = (ParameterLong)parm.getParameter(26);
                            if (diskSizeParm != null) {
                                selectedDiskSize = diskSizeParm.getValue();
                            }
                            ParameterText diskNameParm = (ParameterText)parm.getParameter(25);
                            if (diskNameParm != null) {
                                storageResourceName = diskNameParm.getValue();
                            }
                            ParameterBoolean xHyp = (ParameterBoolean)parm.getParameter(6);
                            if (xHyp.getValue() && emulationMode == null) {
                                throw new VSMCapabilityException(ZMgrStringFetcher.getString(
                                "ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG", ZMgrUtils.getLocale()));
                            }
                            break;
                        }
                    }
                    // The pool name is looked up even when no row matched; the stgRscInList check
                    // below then rejects that case.
                    storagePoolName = ZMgrRCSUtils.getStoragePoolNameFromStorageVolume(resourceOID);
                }
            }
            // The error names StoragePool when a location was given and StorageVolume otherwise.
            ResourceInstance storageRsc = ZMgrRCSUtils.getResource(resourceOID);
            if (storageRsc == null) {
                Log.logger.logp(Level.WARNING, CLASSNAME, "addVirtualDiskRow", "Storage resource not found, oid = " + resourceOID);
                String type = null;
                if (addDiskLocation == null) {
                    type = "StorageVolume";
                } else {
                    type = "StoragePool";
                }
                throw new VSMCapabilityException(ZMgrStringFetcher.getString("ZMGR_RESOURCE_NOT_FOUND_ERR_MSG", ZMgrUtils.getLocale(), type, (Long)resourceOID));
            }
            // The resource must also be offered in the matching options table; with no such table
            // or no row with this OID the flag stays false.
            if (!stgRscInList) {
                throw new VSMCapabilityException(ZMgrStringFetcher.getString("ZMGR_DISK_NOT_AVAILABLE_ERR_MSG", ZMgrUtils.getLocale(), (Long)resourceOID));
            }
            ParameterList newDiskRow = buildDiskTableRow(diskPriority, storageResourceName, selectedDiskSize, resourceOID, storagePoolName, true, emulationMode);
            allDiskRowsArray.add(newDiskRow);

        } else {
            if (poolTableParams != null) {
                selectedValue = poolTableParams.getValues();
                ParameterList[] selectedRows = selectedValue.getNestedParameterLists();
                // Columns are read here by position in the parameter array, not by parameter id,
                // so these indexes depend on column order. Only the first selected pool row is
                // used, and an empty selection throws ArrayIndexOutOfBoundsException.
                Parameter[] selectedCols = selectedRows[0].getParameterArray();
                ParameterLong oidParm = (ParameterLong)selectedCols[4];
                resourceOID = oidParm.getValue();
                resourceIsPool = true;
                // Parameters 26, 248 and 25 are required in this path; their values are read
                // without null checks.
                ParameterLong diskSizeParm = (ParameterLong) capability.getKnownParameter(26);
                selectedDiskSize = diskSizeParm.getValue();
                ParameterText poolNameParm = (ParameterText) capability.getKnownParameter(248);
                storagePoolName = poolNameParm.getValue();
                ParameterText diskNameParm = (ParameterText) capability.getKnownParameter(25);
                storageResourceName = diskNameParm.getValue();
                ParameterSelectionList emulationModeParm = (ParameterSelectionList) capability.getKnownParameterList().getParameter(290);
                if (emulationModeParm != null) {
                    SelectionList selected = emulationModeParm.getValues();
                    if (selected != null) {
                        Selection selection[] = selected.getSelections();
                        if(selection != null && selection.length > 0) {
                            emulationMode = selection[0].getId();
                        }
                    }
                }
                ParameterList newDiskRow = buildDiskTableRow(++row, storageResourceName, selectedDiskSize, resourceOID, storagePoolName, true, emulationMode);
                allDiskRowsArray.add(newDiskRow);
            } else if (existingDisksTableParams != null) {
                selectedValue = existingDisksTableParams.getValues();
                ParameterList[] selectedRows = selectedValue.getNestedParameterLists();
                for (ParameterList selectedRow : selectedRows) {
                    Parameter[] selectedCols = selectedRow.getParameterArray();
                    ParameterText nameParm = (ParameterText)selectedCols[0];
                    storageResourceName = nameParm.getValue();
                    ParameterLong sizeParm = (ParameterLong)selectedCols[1];
                    selectedDiskSize = sizeParm.getValue();
                    ParameterLong oidParm = (ParameterLong)selectedCols[4];
                    resourceOID = oidParm.getValue();
                    // In this path the flag at position 6 sets the emulation mode to "virtio"
                    // instead of reading parameter 290, and clears it otherwise.
                    ParameterBoolean xHyp = (ParameterBoolean)selectedCols[6];
                    if (xHyp.getValue()) {
                        emulationMode = "virtio";
                    } else {
                        emulationMode = null;
                    }
                    storagePoolName = ZMgrRCSUtils.getStoragePoolNameFromStorageVolume(resourceOID);
                    ParameterList newDiskRow = buildDiskTableRow(++row, storageResourceName, selectedDiskSize, resourceOID, storagePoolName, true, emulationMode);
                    allDiskRowsArray.add(newDiskRow);
                    // Remove the selected row from the available disks table
                    ArrayList<ParameterList> exstingDiskRowsArray = new ArrayList<ParameterList>();
                    ParameterList existingOptions = existingDisksTableParams.getOptions();
                    // Add all but the row that has been selected to the existingDiskRowsArray
                    for (ParameterList existingRow : existingOptions.getNestedParameterLists()) {
                        ParameterLong existingDiskOIDParm = (ParameterLong)existingRow.getParameter(4);
                        if (existingDiskOIDParm != null && existingDiskOIDParm.getValue() != resourceOID) {
                            exstingDiskRowsArray.add(existingRow);
                        }
                    }
                    // Rows whose parameter 4 is missing are dropped from the available list along
                    // with the chosen disk. The options are replaced on every pass, so this change
                    // is already made if a later check throws.
                    existingDisksTableParams.setOptions(new ParameterList(exstingDiskRowsArray.toArray(new ParameterList[exstingDiskRowsArray.size()])));
                }
            }
        }

        // This scans the rows that were in the table before this call, not the rows just added,
        // and storageResourceName holds the name from the last row built above. A same-named row
        // blocks the add unless its parameter 277 is present and true; a row without 277 never
        // blocks.
        if (allDiskRows != null) {
            for (ParameterList diskRow : allDiskRows.getNestedParameterLists()) {
                ParameterText diskNameParm = (ParameterText) diskRow.getParameter(25);
                //If the disk name already exists, it must be marked for deletion
                if((diskNameParm != null) && (storageResourceName.equals(diskNameParm.getValue()))) { 
                    ParameterBoolean shouldRemove = (ParameterBoolean) diskRow.getParameter(277);
                    if ((shouldRemove != null) && !shouldRemove.getValue())   {
                        throw new VSMCapabilityException(ZMgrStringFetcher.getString("ZMGR_DISK_ALREADY_EXISTS_ERR_MSG", 
                                ZMgrUtils.getLocale(), new String[] {storageResourceName}));
                    }
                }
            }
        }

        // Only new disks in a pool get the label and name checks. The name must be free in every
        // pool listed in the options, each OID read from position 4.
        if (resourceIsPool && poolTableParams != null) {
            ZMgrRCSUtils.validateVolumeLabel(storageResourceName, resourceOID);

            List<Long> stgPoolOIDs = new ArrayList<Long>();
            ParameterList options = poolTableParams.getOptions();
            ParameterList optionRows[] = options.getNestedParameterLists();
            for (ParameterList optionRow : optionRows) {
                Parameter[] optionCols = optionRow.getParameterArray();
                ParameterLong oidParm = (ParameterLong)optionCols[4]; 
                stgPoolOIDs.add(oidParm.getValue());
            }

            ZMgrRCSUtils.checkVolumeNameAvailable(storageResourceName, stgPoolOIDs);
        }
        
        // max follows the row count so that every row, old and new, can be selected.
        selectedDisksTableParams.setOptions(new ParameterList(allDiskRowsArray.toArray(new ParameterList[allDiskRowsArray.size()])));            
        selectedDisksTableParams.setMin(0);
        selectedDisksTableParams.setMax(allDiskRowsArray.size());
        selectedDisksTableParams.setSaveAllRows(true);
   if (Log.logger.isLoggable(Level.FINER)) {
                Log.logger.exiting(CLASSNAME, "addVirtualDiskRow");
            }
    }

    /** Hook for removing a virtual disk; only traces entry and exit
    * 
    * @param capability
    */
   public static void removeVirtualDiskRow(Capability capability) {
       String methodName = "removeVirtualDiskRow";
       if (Log.logger.isLoggable(Level.FINER)) {
           Log.logger.entering(CLASSNAME, "removeVirtualDiskRow", new Object[] {capability});            
       }
       if (Log.logger.isLoggable(Level.FINER)) {
           Log.logger.exiting(CLASSNAME, "removeVirtualDiskRow");
       }
   }

   /** Edit the emulation mode of an existing disk
    * 
    * @param capability
    */
   public static void editVirtualDiskRow(Capability capability) {
      String methodName = "editVirtualDiskRow";
      if (Log.logger.isLoggable(Level.FINER)) {
         Log.logger.entering(CLASSNAME, "editVirtualDiskRow", new Object[] {capability});
      }
      
      ParameterTable selectedDisksTableParams = (ParameterTable) capability.getKnownParameter(272);
      ParameterText editDiskNameParm = (ParameterText) capability.getKnownParameter(25);
      
      if((selectedDisksTableParams != null) && (editDiskNameParm != null)) {
         String editDiskName = editDiskNameParm.getValue();
         
          ParameterList selectedDiskRows =  selectedDisksTableParams.getValues();
          if(selectedDiskRows != null) {
             ParameterList[] selectedRows = selectedDiskRows.getNestedParameterLists();
             if((selectedRows != null) && (selectedRows.length > 0)){
                // Only the first selected row is edited, and only when its name matches parameter
                // 25.
                ParameterList diskRow = selectedRows[0];
                ParameterText diskName = (ParameterText) diskRow.getParameter(25);
                if((diskName != null) && (diskName.getValue() != null) && (diskName.getValue().equals(editDiskName))){
                   ParameterSelectionList emulationModeParm = (ParameterSelectionList) capability.getKnownParameterList().getParameter(290);
                   if (emulationModeParm != null) {
                       ParameterText emulationMode = (ParameterText) diskRow.getParameter(9);
                       SelectionList selected = emulationModeParm.getValues();
                       if (selected != null) {
                           Selection selection[] = selected.getSelections();
                           if(selection != null && selection.length > 0) {
                               String modeFromEdit = selection[0].getId();
                               // The modified flag in parameter 10 is set only on a real change,
                               // but the mode in parameter 9 is rewritten either way, even with
                               // null. Parameters 9 and 10 are read without null checks.
                               if((modeFromEdit != null) && (!modeFromEdit.equals(emulationMode.getValue()))) {
                                   //an actual change has been made. Set modified to true
                                   ParameterBoolean emulationModeModified = (ParameterBoolean) diskRow.getParameter(10);
                                   emulationModeModified.setValue(true);
                               }
                               emulationMode.setValue(modeFromEdit);
                           }
                       }
                   }
                }
             }
          }
       }

      if (Log.logger.isLoggable(Level.FINER)) {
         Log.logger.exiting(CLASSNAME, "editVirtualDiskRow");
      }
   }

   /** Edit the configured emulation mode name displayed for an existing network
    * 
    * @param capability
    */
   public static void editVirtualNetworkRow(Capability capability){
      //Copies the mode chosen for the edited NIC into the row of the virtual NICs table with the same row ID
      String methodName = "editVirtualNetworkRow";
      if (Log.logger.isLoggable(Level.FINER)) {
         Log.logger.entering(CLASSNAME, "editVirtualNetworkRow", new Object[] {capability});
      }
      
      ParameterTable editNetworkTableParm =(ParameterTable)capability.getKnownParameter(38);
      ParameterTable editVSNetworkTableParm =(ParameterTable)capability.getKnownParameter(30);

      if ((editNetworkTableParm != null) && (editVSNetworkTableParm != null)) {
         ParameterList selectedNetworkRow = editNetworkTableParm.getValues();
         
         if (selectedNetworkRow != null) {
            ParameterList[] selectedRows = selectedNetworkRow.getNestedParameterLists();
            
            if ((selectedRows != null) && (selectedRows.length > 0)) {
               ParameterList networkRow = selectedRows[0];
               String newMode = null;
               String newDisplayMode = null;
               String rowID = null;

               ParameterSelectionList emulationMode = (ParameterSelectionList)networkRow.getParameter(5);
               
               if (emulationMode != null) {
                  SelectionList selected = emulationMode.getValues();

                  if (selected != null) {
                     Selection selection[] = selected.getSelections();

                     if (selection != null && selection.length > 0) {
                        newMode = selection[0].getId();
                        // The id goes to the mode in parameter 5 and the label to the display text
                        // in parameter 2.
                        newDisplayMode = selection[0].getLabel();
                     }
                  }
               }
               
               ParameterText rowIDParm = (ParameterText)networkRow.getParameter(314);
               
               if (rowIDParm != null) {
                  rowID = rowIDParm.getValue();
               }

               // Nothing changes unless both a row ID and a mode were found.
               if ((rowID != null) && (newMode != null)) {
                  ParameterList selectedEditVSNetworkRows = editVSNetworkTableParm.getValues();
                  
                  if (selectedEditVSNetworkRows != null) {
                     ParameterList[] selected = selectedEditVSNetworkRows.getNestedParameterLists();
                     
                     if (selected != null) {
                        // Rows are matched on the ID in parameter 314; every matching row is
                        // updated, and a row without that parameter throws NullPointerException.
                        for (ParameterList list : selected) {
                           ParameterText selectedRowID = (ParameterText)list.getParameter(314);

                           if (rowID.equals(selectedRowID.getValue())) {
                              ParameterText selectedMode =
                                 (ParameterText)list.getParameter(5);
                              
                              if (selectedMode != null) {
                                 selectedMode.setValue(newMode);
                              }

                              ParameterText selectedDisplayMode =
                                 (ParameterText)list.getParameter(2);
                              
                              if (selectedDisplayMode != null) {
                                 selectedDisplayMode.setValue(newDisplayMode);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      
      if (Log.logger.isLoggable(Level.FINER)) {
         Log.logger.exiting(CLASSNAME, "editVirtualNetworkRow");
      }
   }
}
