package com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans;

import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class ExistingDisksTable implements com.ibm.director.im.common.customization.storage.ExistingDisksTable
{
   private static final String CLASSNAME = ExistingDisksTable.class.getName();
   /**
    * Read once when this class loads. If Log failed to create its logger, this stays null and
    * nothing here assigns it again.
    */
   private static Logger logger = Log.logger;
   
   /**
    * Options and selections are kept in separate lists and maps. Removing an option never touches
    * the selected structures.
    */
   private List<ExistingDisksTableRow> disksTable = null;  //list with options disks list  
   private List<ExistingDisksTableRow> disksTableSelected = null;  //list with selected disks list  

   private Map<Long,ExistingDisksTableRow> disksOidMap  = null;  //map with disks VOL OIDS as a key 
   private Map<Long,ExistingDisksTableRow> disksOidMapSelected  = null;  //map with disks VOL OIDS as a key 
   private Map<Long,ExistingDisksTableRow> disksIndexMap = null;  //map with disks RowIndex as a key 
  
   /**
    * Both lists are copied, so later changes to the caller's lists do not show here, but the row
    * objects themselves are shared. No size filter is applied on this path. A null list throws
    * from the ArrayList copy constructor.
    */
   public ExistingDisksTable(List<ExistingDisksTableRow> options, List<ExistingDisksTableRow> selections)
   {
      //save the table
      disksTable = new ArrayList<ExistingDisksTableRow>(options);
      disksTableSelected = new ArrayList<ExistingDisksTableRow>(selections);
      buildMaps();
   }
   
   /**
    * Rebuilds every map from the two lists. If two rows share an OID or an index, the map keeps
    * the later row while the list keeps both. Selected rows get only an OID map, so lookups by
    * index find option rows only.
    */
   private void buildMaps()
   {
      disksOidMap = new HashMap<Long,ExistingDisksTableRow>();
      disksIndexMap = new HashMap<Long,ExistingDisksTableRow>();
      disksOidMapSelected = new HashMap<Long,ExistingDisksTableRow>();
      for(ExistingDisksTableRow rowObj : disksTable)
      {
         //map the row by it's volume OID
         disksOidMap.put(rowObj.getVolumeOID(), rowObj);
         //map the row by its index
         disksIndexMap.put(rowObj.getRowIndex(), rowObj);
      }
      for(ExistingDisksTableRow rowObj : disksTableSelected)
      {
    	  //map the row by it's volume OID   
          disksOidMapSelected.put(rowObj.getVolumeOID(), rowObj);
      }          
   }
   
   /**
    * unmappedDiskSize is in megabytes (1 MB = 1,048,576 bytes). It is compared against each row's
    * byte size divided by 1,048,576. If rows are present, a null value throws when it is unboxed
    * in the comparison.
    */
   public ExistingDisksTable(ParameterTable existingDisksTable, Long unmappedDiskSize)
   {
      createDisksTable(existingDisksTable, unmappedDiskSize);
   }

   public ExistingDisksTable(ParameterTable existingDisksTable)
   {
      // A required size of 0 keeps every row whose byte size is zero or more.
      createDisksTable(existingDisksTable, 0L);
   }

   /**
    * All five collections are recreated before any row is read. A null table, or null options or
    * values, therefore leaves empty but usable collections instead of nulls.
    */
   private void createDisksTable(ParameterTable existingDisksTable, Long unmappedDiskSize)
   {
      ExistingDisksTableRow rowObj = null;
      String methodName = "createDisksTable";
      
      disksTable = new ArrayList<ExistingDisksTableRow>();
      disksOidMap = new HashMap<Long,ExistingDisksTableRow>();
      disksIndexMap = new HashMap<Long,ExistingDisksTableRow>(); 
      disksTableSelected = new ArrayList<ExistingDisksTableRow>(); 
      disksOidMapSelected = new HashMap<Long,ExistingDisksTableRow>();
      // 1024 * 1024 = 1,048,576 bytes per megabyte.
      long oneMeg = 1024l * 1024l;
      // Integer division truncates. For example, 5,000,000,000 bytes gives 4768, not 4768.37, so
      // this disk passes a 4768 MB requirement but fails a 4769 MB one.
      long volumeSize = 0l;  //VolumeSizeInBytes from table converted to long megabytes

   
      
      //add the options rows to the table
      if (existingDisksTable != null)
      {
         //then got the options parms
         ParameterList tableOptions = existingDisksTable.getOptions();
         if(tableOptions != null)
         {
            ParameterList[] rows = tableOptions.getNestedParameterLists();
            // Counts only the rows that are kept, so the logged row numbers can skip nothing while
            // the source positions can.
            int i = 0;
            if (logger.isLoggable(Level.FINEST))
            {
               logger.logp(Level.FINEST, CLASSNAME, "createDisksTable"
                  , "--------- adding rows for existingdisks table --------------------");
            }
            // Each source row is wrapped in a new row object. A disk that appears in both options
            // and values ends up as two distinct objects.
            for (ParameterList row : rows)
            {
               //got a row, save it
               rowObj = new ExistingDisksTableRow(row);
               //compute volume size
               volumeSize = rowObj.getVolumeSizeInBytesHidden()/oneMeg;
               // only include disks at least as large as the required storage
               if (volumeSize >= unmappedDiskSize)
               {
                  //add disks to saved list if volunme size greater or equal to disk size
                  disksTable.add(rowObj);
                  //map the row by it's volume OID
                  disksOidMap.put(rowObj.getVolumeOID(), rowObj);
                  //map the row by its index
                  disksIndexMap.put(rowObj.getRowIndex(), rowObj);

                  if (logger.isLoggable(Level.FINEST))
                  {
                     logger.logp(Level.FINEST, CLASSNAME, "createDisksTable"
                           , "--------- existingdisks table row " + i + " : " + rowObj.toString());
                  }
                  i++;
               }
               else
               {
                  if (logger.isLoggable(Level.FINEST))
                  {
                     logger.logp(Level.FINEST, CLASSNAME, "createDisksTable"
                           , "--------- existingdisks table row  volume size " + volumeSize
                           + " less than " + " disk size " + unmappedDiskSize.longValue()
                           + " so filtered out: " + rowObj.toString());
                  }
               }
            }
            if (logger.isLoggable(Level.FINEST))
            {
               logger.logp(Level.FINEST, CLASSNAME, methodName
                  , "--------- added " + i + " rows for existingdisks table --------------------");
            }
          }  //end of table options parm list not emtpy
         //then got the selected options parms
         ParameterList tableValues = existingDisksTable.getValues();
         // Values are read even when options were null, so the selected table can be filled while
         // the options table stays empty.
         if(tableValues != null)
         {
            ParameterList[] rows = tableValues.getNestedParameterLists();
            int i = 0;
            if (logger.isLoggable(Level.FINEST))
            {
               logger.logp(Level.FINEST, CLASSNAME, methodName
                  , "--------- adding selected rows for existingdisks table --------------------");
            }
            for (ParameterList row : rows)
            {
               //got a row, save it
               rowObj = new ExistingDisksTableRow(row);
               //compute volume size
               volumeSize = rowObj.getVolumeSizeInBytesHidden()/oneMeg; 
               // The same minimum size applies to selected rows, so a previously selected disk
               // that is too small is dropped from the selection.
               if (volumeSize >= unmappedDiskSize)
               {
                  //add to the selected disks table
                  disksTableSelected.add(rowObj);
                  //map the row by it's volume OID   
                  disksOidMapSelected.put(rowObj.getVolumeOID(), rowObj);

                  if (logger.isLoggable(Level.FINEST))
                  {
                     logger.logp(Level.FINEST, CLASSNAME, methodName
                           , "--------- existingdisks selected table row " + i + " : " + rowObj.toString());
                  }
                  i++;
               }
               else
               {
                  if (logger.isLoggable(Level.FINEST))
                  {
                     logger.logp(Level.FINEST, CLASSNAME, methodName
                           , "--------- existingdisks selected table row less than  volume size " + volumeSize
                           + " so filtered out: " + rowObj.toString());
                  }
               }
            }
            if (logger.isLoggable(Level.FINEST))
            {
               logger.logp(Level.FINEST, CLASSNAME, methodName
                  , "--------- added " + i + " rows for selected existingdisks table --------------------");
            }
          } // end of selected table value parm list is not empty
      } //end of existing disks table is not null

   } //end of createDisksTable
   
   /*
    * Get the disk options table rows
    */
   public List<ExistingDisksTableRow> getOptionRows()
   {
      String methodName = "getOptionRows";
      // Returns a new list, so adding to or removing from it does not change this table. Setters
      // on the returned rows do change what is later written back.
      List<ExistingDisksTableRow> retTable = new ArrayList<ExistingDisksTableRow>();
      retTable.addAll(disksTable);
      if (logger.isLoggable(Level.FINEST))
      {
         logger.logp(Level.FINEST, CLASSNAME, methodName
               , "------ There are " + retTable.size() + " existingdisks options table row objects.");
      }      
      return retTable;
  }  
   
   /*
    * Get the selected disks table rows
    */
   @Override
   public List<ExistingDisksTableRow> getSelectedRows()
   {
      String methodName = "getSelectedRows";
      List<ExistingDisksTableRow>  retTable = new ArrayList<ExistingDisksTableRow>();
      retTable.addAll(disksTableSelected);
      if (logger.isLoggable(Level.FINEST))
      {
         logger.logp(Level.FINEST, CLASSNAME, methodName
               , "------ There are " + retTable.size() + " existingdisks selected table row objects.");
      }      
      return retTable;
  }  
   
 /**
    * returns true if there is a Volume OID key value for this storage device in the disks map
    * 
    */
   public boolean isExistingDisksTableMapOid(Long volOID)
   {
      String methodName = "isExistingDisksTableMapOid";
      if(disksOidMap.containsKey(volOID))
      {
         if (logger.isLoggable(Level.FINEST))
         {
            logger.logp(Level.FINEST, CLASSNAME, methodName
                  , "--------- existingdisks table row map found for vol OID " + Long.toString(volOID.longValue()) + " : "
                  + disksOidMap.get(volOID).toString());
         }         
         return true;
      }
      else
      {
         if (logger.isLoggable(Level.FINEST))
         {
            logger.logp(Level.FINEST, CLASSNAME, methodName
                  , "--------- existingdisks table did not have row map for vol OID " + Long.toString(volOID.longValue()));
         }         
         return false;
      }
   }
   
   /**
    * get the existing disks table row for this Volume OID
    * 
    */
   @Override
   public ExistingDisksTableRow getExistingDisksTableRowByOid(Long volOID)
   {
      String methodName = "getExistingDisksTableRowByOid";
      // The containsKey check lets a null return mean the OID is absent, not that a null row was
      // stored.
      if(disksOidMap.containsKey(volOID))
      {
         if (logger.isLoggable(Level.FINEST))
         {
            logger.logp(Level.FINEST, CLASSNAME, methodName
                  , "--------- existingdisks table row map found for vol OID " + Long.toString(volOID.longValue()) + " : "
                  + disksOidMap.get(volOID).toString());
         }    
         return disksOidMap.get(volOID);
      }
      else
      {
         if (logger.isLoggable(Level.FINEST))
         {
            logger.logp(Level.FINEST, CLASSNAME, methodName
                  , "--------- existingdisks table did not have row map for vol OID " + Long.toString(volOID.longValue()));
         }    
         return null;
      }
   }

   /**
    * Removes disk from options list when selected
    */
   public void removeExistingDisksTableRowByOid(Long volOID)
   {
      String methodName = "removeExistingDisksTableRowByOid";
      if(disksOidMap.containsKey(volOID))
      {
         ExistingDisksTableRow row = disksOidMap.get(volOID);
         if (logger.isLoggable(Level.FINEST))
         {
            logger.logp(Level.FINEST, CLASSNAME, methodName
                  , "--------- REMOVING existingdisks table row and map found for vol OID " + Long.toString(volOID.longValue()) + " : "
                  + disksOidMap.get(volOID).toString());
         }    
         disksOidMap.remove(volOID);
         // The row class does not override equals, so this removes the exact object found in the
         // map.
         disksTable.remove(row);
         // Uses the removed row's own index, so the index map loses this entry too and later index
         // lookups miss it.
         disksIndexMap.remove(row.getRowIndex());
         return;
      }
      else
      {
         if (logger.isLoggable(Level.FINEST))
         {
            logger.logp(Level.FINEST, CLASSNAME, methodName
                  , "--------- did not remove existingdisks table row and map - did not have row map for vol OID " + Long.toString(volOID.longValue()));
         }    
         return;
      }
   }

 /**
    * returns true if there is a row index key value for this disk in the map
    * 
    */
   public boolean isExistingDisksTableMapByIndex(Long rowIndex)
   {
      String methodName = "isExistingDisksTableMapByIndex";
      if(disksIndexMap.containsKey(rowIndex))
      {
         if (logger.isLoggable(Level.FINEST))
         {
            logger.logp(Level.FINEST, CLASSNAME, methodName
                  , "--------- existingdisks table row map found for disk index " + Long.toString(rowIndex.longValue()) + " : "
                  + disksIndexMap.get(rowIndex).toString());
         }         
         return true;
      }
      else
      {
         if (logger.isLoggable(Level.FINEST))
         {
            logger.logp(Level.FINEST, CLASSNAME, methodName
                  , "--------- existingdisks table did not have row map for disk index " + Long.toString(rowIndex.longValue()));
         }         
         return false;
      }
   }
   
   /**
    * get the custom row object by the row index into the table
    * 
    */
   @Override
   public ExistingDisksTableRow getExistingDisksTableRowByIndex(Long rowIndex)
   {
      String methodName = "getExistingDisksTableRowByIndex";
      if(disksIndexMap.containsKey(rowIndex))
      {
         if (logger.isLoggable(Level.FINEST))
         {
            logger.logp(Level.FINEST, CLASSNAME, methodName
                  , "--------- existingdisks table row map found for disk index " + Long.toString(rowIndex.longValue()) + " : "
                  + disksIndexMap.get(rowIndex).toString());
         }    
         return disksIndexMap.get(rowIndex);
      }
      else
      {
         if (logger.isLoggable(Level.FINEST))
         {
            logger.logp(Level.FINEST, CLASSNAME, methodName
                  , "--------- existingdisks table did not have row map for disk index " + Long.toString(rowIndex.longValue()));
         }    
         return null;
      }
   }

   /**
   * returns true if there is a Volume OID key value for this storage device in the selected disks map
   * 
   */
  public boolean isExistingDisksTableSelectedMapOid(Long volOID)
  {
     String methodName = "isExistingDisksTableSelectedMapOid";
     if(disksOidMapSelected.containsKey(volOID))
     {
        if (logger.isLoggable(Level.FINEST))
        {
           logger.logp(Level.FINEST, CLASSNAME, methodName
                 , "--------- existingdisks table row map found for vol OID " + Long.toString(volOID.longValue()) + " : "
                 + disksOidMapSelected.get(volOID).toString());
        }         
        return true;
     }
     else
     {
        if (logger.isLoggable(Level.FINEST))
        {
           logger.logp(Level.FINEST, CLASSNAME, methodName
                 , "--------- existingdisks table did not have row map for vol OID " + Long.toString(volOID.longValue()));
        }         
        return false;
     }
  }

  /**
  * get the selected existing disk table row and map for this storage device
  * 
  */
  public ExistingDisksTableRow getExistingDisksTableSelectedRowByOid(Long volOID)
  {
     String methodName = "getExistingDisksTableSelectedRowByOid";
     if(disksOidMapSelected.containsKey(volOID))
     {
        if (logger.isLoggable(Level.FINEST))
        {
           logger.logp(Level.FINEST, CLASSNAME, methodName
                 , "--------- existingdisks table selected row map found for vol OID " + Long.toString(volOID.longValue()) + " : "
                 + disksOidMapSelected.get(volOID).toString());
        }         
        return disksOidMapSelected.get(volOID);
     }
     else
     {
        if (logger.isLoggable(Level.FINEST))
        {
           logger.logp(Level.FINEST, CLASSNAME, methodName
                 , "--------- existingdisks table did not have selected row map for vol OID " + Long.toString(volOID.longValue()));
        }         
        return null;
     }
  }  
  /*
   * Returns the parameter list array for the display table options list that has been updated with the changes made by the user
   */
   public ParameterList[] getOptionRowsParameterList()
   {
      String methodName = "getOptionRowsParameterList";
      ParameterList[] existingDisksOptionsTable = new ParameterList[disksTable.size()];
      int i = 0;
      //build the options parameter list array
      for(ExistingDisksTableRow row : disksTable)
      {
         //save the existing disks table parm list containing any changes made for this row on the UI
         existingDisksOptionsTable[i] = row.getExistingDiskTableRow();
         i++;
      }       
      //return the parm list with the updates from the user
      if (logger.isLoggable(Level.FINEST))
      {
         logger.logp(Level.FINEST, CLASSNAME, methodName
               , "------ Returning " + i + " existingdisks options table rows.");
      }      

      return existingDisksOptionsTable;
   }  

   /*
    * Returns the parameter list array for the display table selected list that has been updated with the changes made by the user
    */
   public ParameterList[] getSelectedRowsParameterList()
   {
      String methodName = "getSelectedRowsParameterList";
      ParameterList[] existingDisksSelectedTable = new ParameterList[disksTableSelected.size()];
      //build the selected parameter list array
      int i = 0;
      for(ExistingDisksTableRow row : disksTableSelected)
      {
         //save the existing disks table parm list containing any changes made for this row on the UI
         existingDisksSelectedTable[i] = row.getExistingDiskTableRow();
         i++;
      }
      //return the parm list with the updates from the user
      if (logger.isLoggable(Level.FINEST))
      {
         logger.logp(Level.FINEST, CLASSNAME, methodName
               , "------ Returning " + i + " existingdisks selected table rows.");
      }      
      return existingDisksSelectedTable;
   }  
   
   @Override
   public void dumpTableRows()
   {
      if (logger.isLoggable(Level.FINEST))
      {
         String methodName = "dumpTableRows";
         logger.logp(Level.FINEST, CLASSNAME, methodName
               , "--------- Dump row objects for existingdisks options table rows --------------------");
         ExistingDisksTableRow row = null;
         int i = 0;
         // i and n always advance together, so the final count equals the list size.
         for (int n = 0; n < disksTable.size(); n++, i++)
         {
            row = disksTable.get(n);
            logger.logp(Level.FINEST, CLASSNAME, methodName
                  , "row[" + i + "] " + row.toString());
         }
         logger.logp(Level.FINEST, CLASSNAME, methodName
               , "--------- existingdisks table has " + i + " rows --------------------");
      }
   }   
}
