package com.ibm.vmcontrol.rf.power.utilities;

import com.ibm.director.im.common.customization.storage.TableRow;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.power.Services;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class contains the Java representation of the existing disks table, with its option rows and its selected rows.
 */

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class ExistingDisksTable
    implements com.ibm.director.im.common.customization.storage.ExistingDisksTable {

    // -- Static fields ------------------------------------------------------------------------------

    private static final String   CLASSNAME = Services.class.getName();
    /**
     * Every other trace call in this class checks isLoggable(FINEST) first, so message strings are
     * built only when that level is on.
     */
    private static final CommonLogger logger    = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    // -- Instance fields ----------------------------------------------------------------------------

    private List<ExistingDisksTableRow> disksTable = null;
    /**
     * Selected rows are separate row objects built from the values table, even when they describe
     * the same volume as an option row.
     */
    private List<ExistingDisksTableRow> disksTableSelected = null;

    /**
     * The OID and index maps hold the same row objects as disksTable and must stay in step with
     * it; disksOidMapSelected mirrors disksTableSelected, and selected rows have no index map.
     */
    private HashMap<Long, ExistingDisksTableRow> disksOidMap = null;
    private HashMap<Long, ExistingDisksTableRow> disksOidMapSelected = null;
    private HashMap<Long, ExistingDisksTableRow> disksIndexMap = null;

    
    /**
     * Construct an ExistingDisksTable from an existingDisksTable ParameterTable, leaving out rows whose
     * volume size in MB is below unmappedDiskSize.
     *
     * @param existingDisksTable - the ParameterTable representing the contents of the existing disks table
     * @param unmappedDiskSize - the smallest volume size in MB a row must have to be kept
     */
    public ExistingDisksTable(ParameterTable existingDisksTable, Long unmappedDiskSize) {
    	 // A null unmappedDiskSize throws NullPointerException once the first row is compared
    	 // against it.
    	 createDisksTable(existingDisksTable, unmappedDiskSize);
    }


    /**
     * Construct an ExistingDisksTable from an existingDisksTable ParameterTable.
     *
     * @param existingDisksTable - the ParameterTable representing the contents of the existing disks table in the storage customizer page for deploy and edit
     */
    public ExistingDisksTable (ParameterTable existingDisksTable) {
    	// A threshold of 0 MB keeps every row whose byte size is not negative.
    	createDisksTable(existingDisksTable, 0l);
    }


    
    /**
     * Rebuilds all five collections from scratch. A null table, or a null options or values part,
     * leaves the matching collections empty rather than null, so the lookup methods never meet a
     * null field.
     */
    private void createDisksTable(ParameterTable existingDisksTable, Long unmappedDiskSize) {
    	disksTable = new ArrayList<ExistingDisksTableRow>();
        disksOidMap = new HashMap<Long, ExistingDisksTableRow>();
        disksIndexMap  = new HashMap<Long, ExistingDisksTableRow>();
        disksTableSelected = new ArrayList<ExistingDisksTableRow>();
        disksOidMapSelected = new HashMap<Long, ExistingDisksTableRow>();

        // Sizes are compared in whole megabytes of 1,048,576 bytes.
        long oneMeg = 1024L * 1024L;  
        long volumeSize = 0L;
        
        if(existingDisksTable != null) {

            // get option table rows
            ParameterList tableOptions = existingDisksTable.getOptions();
            if(tableOptions != null){
                ParameterList[] rows = tableOptions.getNestedParameterLists();
                int i = 0;
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("--------- adding rows for existingdisks table --------------------");
                ExistingDisksTableRow rowObj = null;
                for(ParameterList row : rows){
                    rowObj = new ExistingDisksTableRow(row);
                    // Integer division truncates to whole megabytes: 1,572,864 bytes gives 1 MB,
                    // so a 1.5 MB volume passes a threshold of 1 but not of 2.
                    volumeSize = rowObj.getVolumeSizeInBytesHidden()/oneMeg;
                    // The comparison is inclusive, so a volume exactly at the threshold is kept.
                    if (volumeSize >= unmappedDiskSize) {
                        disksTable.add(rowObj);
                        // A duplicate OID or row index replaces the earlier map entry while the
                        // list keeps both rows, so lookups then return the later row.
                        disksOidMap.put(rowObj.getVolumeOID(), rowObj);
                        disksIndexMap.put(rowObj.getRowIndex(), rowObj);
                        if (logger.isLoggable(Level.FINEST))
                            logger.finest("--------- existingdisks table row " + i + " : " + rowObj.toString()); 
                        // i counts kept rows only, so the trace numbering skips filtered rows.
                        i++;
                    } else {
                        if (logger.isLoggable(Level.FINEST))
                            logger.finest("--------- existingdisks table row  volume size " + volumeSize + " less than " + " disk size " + (long)unmappedDiskSize + " so filtered out: " + rowObj.toString());
                    }
                }
               if (logger.isLoggable(Level.FINEST))
                    logger.finest("--------- added "+i + " rows for existingdisks table --------------------");
            }

            // get selected table values 
            ParameterList tableValues = existingDisksTable.getValues();
            if (tableValues != null) {
                ParameterList[] rows = tableValues.getNestedParameterLists();
                int i = 0;
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("--------- adding selected rows for existingdisks table --------------------");
                ExistingDisksTableRow rowObj = null;
                for(ParameterList row : rows){
                    rowObj = new ExistingDisksTableRow(row);
                    volumeSize = rowObj.getVolumeSizeInBytesHidden()/oneMeg;
                    // Selected rows use the same threshold as option rows, so a selected volume
                    // below it is dropped from both.
                    if (volumeSize >= unmappedDiskSize) {
                        disksTableSelected.add(rowObj);
                        // Selected rows can be looked up by OID only, not by row index.
                        disksOidMapSelected.put(rowObj.getVolumeOID(), rowObj);
                        if (logger.isLoggable(Level.FINEST))
                            logger.finest("--------- existingdisks selected table row " + i + " : " + rowObj.toString()); 
                        i++;
                    } else {
                        if (logger.isLoggable(Level.FINEST))
                            logger.finest("--------- existingdisks selected table row less than  volume size " + volumeSize + " so filtered out: " + rowObj.toString());
                    }
                }
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("--------- added "+i + " rows for selected existingdisks table --------------------");
            } 
        }
    }
    
    
    /**
     * Get the existing disks options table as a list of ExistingDisksTableRow objects.
     *
     * @return List<ExistingDisksTableRow>  - list of rows; which are each represented as one ExistingDisksTableRow java object
     */
    public List<ExistingDisksTableRow> getExistingDisksTableRows() {
        // Returns a new list on each call, so callers may add or remove entries without changing
        // the table; the row objects themselves are shared.
        List<ExistingDisksTableRow> retTable = new ArrayList<ExistingDisksTableRow>();
        retTable.addAll(disksTable);
        if (logger.isLoggable(Level.FINEST))
            logger.finest("------ There are " + retTable.size() + " existingdisks options table row objects.");

        return retTable;
    }

    /**
     * Get the currently selected disks from the existing disks table as a list of ExistingDisksTableRow objects.
     *
     * @return List<ExistingDisksTableRow>  - list of rows; which are each represented as one ExistingDisksTableRow java object
     */
    public List<ExistingDisksTableRow> getExistingDisksTableSelectedRows() {
        List<ExistingDisksTableRow> retTable = new ArrayList<ExistingDisksTableRow>();
        retTable.addAll(disksTableSelected);
        if (logger.isLoggable(Level.FINEST))
            logger.finest("------ There are " + retTable.size() + " existingdisks selected table row objects.");

        return retTable;
    }


    /**
     * Check to see if the existing disks table has a volume with  the passed OID
     *
     * @param volOID  - volumeOID to check for in map
     *
     * @return true if the volume is in the table
     */
    public boolean isExistingDisksTableMapOid(Long volOID) {

        if (disksOidMap.containsKey(volOID)) {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("--------- existingdisks table row map found for vol OID " + Long.toString(volOID) + " : " + disksOidMap.get(volOID).toString());
            return true;
        } else {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("--------- existingdisks table did not have row map for vol OID " + Long.toString(volOID));
            return false;
        }
    }


    /**
     * Get the existing disks table row with  the passed OID
     *
     * @param volOID  - volumeOID to check for in map
     *
     * @return ExistingDisksTableRow if exists; otherwise null
     */
    @Override
    public ExistingDisksTableRow getExistingDisksTableRowByOid(Long volOID) {

        if (disksOidMap.containsKey(volOID)) {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("--------- existingdisks table row map found for vol OID " + Long.toString(volOID) + " : " + disksOidMap.get(volOID).toString());
            return disksOidMap.get(volOID);
        } else {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("--------- existingdisks table did not have row map for vol OID " + Long.toString(volOID));
            return null;
        }
    }

    
    /**
     * Remove the existing disks table row with  the passed OID
     *
     * @param volOID  - volumeOID to remove from map
     *
     */
    public void removeExistingDisksTableRowByOid(Long volOID) {

        // Removal affects option rows only; the selected list and disksOidMapSelected are left as
        // they are.
        if (disksOidMap.containsKey(volOID)) {

            ExistingDisksTableRow row = disksOidMap.get(volOID);

            if (logger.isLoggable(Level.FINEST))
                logger.finest("--------- REMOVING existingdisks table row and map found for vol OID " + Long.toString(volOID) + " : " + disksOidMap.get(volOID).toString());

            // The list and both option maps are updated together so they keep holding the same set
            // of rows.
            disksOidMap.remove(volOID);
            // The row class does not override equals, so this removes the exact object found in
            // the map.
            disksTable.remove(row);
            disksIndexMap.remove(row.getRowIndex());

        } else {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("--------- did not remove existingdisks table row and map - did not have row map for vol OID " + Long.toString(volOID));
        }
    }


    /**
     * Check to see if the existing disks table has  a row with  the passed rowIndex
     *
     * @param rowIndex  - rowIndex to check for in map
     *
     * @return true if the row is in the table
     */
    public boolean isExistingDisksTableMapByIndex(Long rowIndex) {

        if (disksIndexMap.containsKey(rowIndex)) {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("--------- existingdisks table row map found for disk index " + Long.toString(rowIndex) + " : " + disksIndexMap.get(rowIndex).toString());
            return true;
        } else {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("--------- existingdisks table did not have row map for disk index " + Long.toString(rowIndex));
            return false;
        }
    }


    /**
     * Get the  existing disks table row by the passed rowIndex
     *
     * @param rowIndex  - rowIndex to check for in map
     *
     * @return ExistingDisksTableRow if rowIndex found and table contains row; otherwise null
     */
    @Override
    public ExistingDisksTableRow getExistingDisksTableRowByIndex(Long rowIndex) {

        if (disksIndexMap.containsKey(rowIndex)) {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("--------- existingdisks table row map found for disk index " + Long.toString(rowIndex) + " : " + disksIndexMap.get(rowIndex).toString());
            return disksIndexMap.get(rowIndex);
        } else {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("--------- existingdisks table did not have row map for disk index " + Long.toString(rowIndex));
            return null;
        }
    }



    /**
     * Check to see if the existing disks selected table has a volume with  the passed OID
     *
     * @param volOID  - volumeOID to check for in map
     *
     * @return true if the volume is in the selected table
     */
    public boolean isExistingDisksTableSelectedMapOid(Long volOID) {

        if (disksOidMapSelected.containsKey(volOID)) {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("--------- existingdisks table row map found for vol OID " + Long.toString(volOID) + " : " + disksOidMapSelected.get(volOID).toString());
            return true;
        } else {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("--------- existingdisks table did not have row map for vol OID " + Long.toString(volOID));
            return false;
        }
    }




    /**
     * Get the existing disks selected table row with  the passed OID
     *
     * @param volOID  - volumeOID to check for in map
     *
     * @return ExistingDisksTableRow if exists; otherwise null
     */
    public ExistingDisksTableRow getExistingDisksTableSelectedRowByOid(Long volOID) {

        if (disksOidMapSelected.containsKey(volOID)) {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("--------- existingdisks table selected row map found for vol OID " + Long.toString(volOID) + " : " + disksOidMapSelected.get(volOID).toString());
            return disksOidMapSelected.get(volOID);
        } else {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("--------- existingdisks table did not have selected row map for vol OID " + Long.toString(volOID));
            return null;
        }
    }


    /**
     * Get the existing disks OPTIONS table as a ParameterList[] array.
     *
     * @return ParameterList[]  - array of rows; which are each represented as one ParameterList node and sub nodes
     */
    public ParameterList[] getExistingDisksOptionsTable() {

        // Each call writes the rows' current field values back into their ParameterLists, so
        // setter changes on rows show up here; the array holds those same ParameterLists, not
        // copies.
        ParameterList[] existingDisksOptionsTable = new ParameterList[disksTable.size()];
        int i = 0;
        for(ExistingDisksTableRow row : disksTable){
            existingDisksOptionsTable[i]= row.getExistingDiskTableRow();
            i++;
        }

        if (logger.isLoggable(Level.FINEST))
            logger.finest("------ Returning " + i + " existingdisks options table rows.");

        return existingDisksOptionsTable;
    }


    /**
     * Get the existing disks OPTIONS table as a ParameterList[] array, keeping only the rows whose NPIV
     * setting matches the passed one.
     *
     * @param isNPIV - true for an NPIV deploy, false for a vSCSI deploy
     *
     * @return ParameterList node array
     */
    public ParameterList[] getExistingDisksOptionsTable(boolean isNPIV) {

        // Sized for all rows; only the first i slots get matching rows, and the unused tail is
        // trimmed below.
        ParameterList[] existingDisksOptionsTable = new ParameterList[disksTable.size()];
        int i = 0;
        for(ExistingDisksTableRow row : disksTable)
        {
            // NPIV rows are kept only for an NPIV deploy and non-NPIV rows only for a vSCSI
            // deploy, so each row lands in exactly one of the two possible results.
            if (isNPIV)
            {
                if (row.isNPIV()) {
                    existingDisksOptionsTable[i]= row.getExistingDiskTableRow();
                    if (logger.isLoggable(Level.FINEST))
                        logger.finest("------ Adding row " + i + "  volume " + row.getVolumeName() + " since NPIV deploy and this volume works with NPIV ");
                    i++;
                } else {
                    if (logger.isLoggable(Level.FINEST))
                        logger.finest("------ Filtering out volume " + row.getVolumeName() + " since NPIV deploy and this volume will not work with NPIV ");
                }
            } else {
                if (!row.isNPIV()) {
                    existingDisksOptionsTable[i]= row.getExistingDiskTableRow();
                    if (logger.isLoggable(Level.FINEST))
                        logger.finest("------ Adding row " + i + "  volume " + row.getVolumeName() + " since NOT NPIV deploy and this volume NOT work with NPIV ");
                    i++;
                } else {
                    if (logger.isLoggable(Level.FINEST))
                        logger.finest("------ Filtering out volume " + row.getVolumeName() + " since vSCSI deploy and this volume will not work with vSCSI ");
                }
            }
        }

        // Copies the filled prefix into an exact-size array so no null slots reach the caller: 5
        // rows with 3 matches give a 3-element array.
        ParameterList[] filteredExistingDisksOptionsTable = new ParameterList[i];
        for (int j=0; j<i; j++) {
            filteredExistingDisksOptionsTable[j] = existingDisksOptionsTable[j];
        }

        if (logger.isLoggable(Level.FINEST))
            logger.finest("------ Returning " + filteredExistingDisksOptionsTable.length + " filtered " + i + " rows in options table");

        return filteredExistingDisksOptionsTable;
    }


    /**
     * Get the existing disks SELECTED rows as a ParameterList[] array.
     *
     * @return ParameterList[]  - array of rows; which are each represented as one ParameterList node and sub nodes
     */
    public ParameterList[] getExistingDisksSelectedTable() {

        // Same write-back as the options table, applied to the selected rows.
        ParameterList[] existingDisksSelectedTable = new ParameterList[disksTableSelected.size()];
        int i = 0;
        for(ExistingDisksTableRow row : disksTableSelected){
            existingDisksSelectedTable[i]= row.getExistingDiskTableRow();
            i++;
        }

        if (logger.isLoggable(Level.FINEST))
            logger.finest("------ Returning " + i + " existingdisks selected table rows.");

        return existingDisksSelectedTable;
    }


    /**
     * Dump row objects to detail trace
     */
    public void dumpTableRows() {
        // Covers option rows only. These calls are not guarded by isLoggable, so the row strings
        // are built even when FINEST is off.
        logger.finest("--------- Dump row objects for existingdisks options table rows --------------------");
        int i = 0;
        for (ExistingDisksTableRow row : disksTable) {
            logger.finest("--------- row " + i);
            logger.finest(row.toString());
            i++;
        }

        logger.finest("--------- existingdisks table has "+i + " rows --------------------");
    }


    /**
     * Interface form of getExistingDisksTableRows; returns a fresh copy on each call.
     */
    public List<? extends TableRow> getOptionRows() {
        return getExistingDisksTableRows();
    }


    /**
     * Interface form of getExistingDisksTableSelectedRows; returns a fresh copy on each call.
     */
    public List<? extends TableRow> getSelectedRows() {
        return getExistingDisksTableSelectedRows();
    }
}
