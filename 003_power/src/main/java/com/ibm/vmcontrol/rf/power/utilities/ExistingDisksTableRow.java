package com.ibm.vmcontrol.rf.power.utilities;

import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;

/**
 * This class contains the Java representation of one row of the existing disks table.
 */

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class ExistingDisksTableRow
    implements com.ibm.director.im.common.customization.storage.ExistingDisksTableRow {



    // -- Instance fields -------------------------------------------------------------------------

    private String volumeName = "";
    /**
     * The constructor overwrites every field, so these defaults never show on a constructed row.
     */
    private String storageServers = "";
    private String poolName = "";
    private String volumeType = "";
    private Long pathCount = 0L;
    private Float volumeSizeInGB = 0F;
    private String description = "";

    /**
     * The fields from here on come from the hidden columns 7 to 14.
     */
    private String storageServersHidden = "";
    private Long volumeSizeInBytes = 0L;
    private Long volOID = 0L;
    private String volumeTypeHidden = "";
    private long   poolOID = 0L;
    private String poolTypeHidden = "";
    private Long rowIndex = 0L;
    private boolean isNPIV = false;

    /**
     * The list this row was built from is kept by reference, so write-back and the Parm getters
     * work on the caller's own object.
     */
    private ParameterList savedRowParm = null;

    /**
     * Construct a row from a row parameter list.
     */
    public ExistingDisksTableRow(ParameterList row) {

        ParameterText textCol = null;
        ParameterLong longCol = null;
        ParameterFloat floatCol = null;
        ParameterBoolean booleanCol = null;

        // Column positions and types are fixed: 0-3 text, 4 long, 5 float, 6-7 text, 8-9 long, 10
        // text, 11 long, 12 text, 13 long, 14 boolean. A column of any other type fails its cast
        // with ClassCastException.
        savedRowParm = row;

        textCol = (ParameterText)row.getParameter(0);
        volumeName = textCol.getValue();

        textCol = (ParameterText)row.getParameter(1);
        storageServers = textCol.getValue();

        textCol = (ParameterText)row.getParameter(2);
        poolName = textCol.getValue();

        textCol = (ParameterText)row.getParameter(3);
        volumeType = textCol.getValue();

        longCol = (ParameterLong)row.getParameter(4);
        pathCount = longCol.getValue();

        floatCol = (ParameterFloat)row.getParameter(5);
        volumeSizeInGB = floatCol.getValue();

        textCol = (ParameterText)row.getParameter(6);
        description = textCol.getValue();

        textCol = (ParameterText)row.getParameter(7);
        storageServersHidden = textCol.getValue();

        longCol = (ParameterLong)row.getParameter(8);
        volumeSizeInBytes = longCol.getValue();

        longCol = (ParameterLong)row.getParameter(9);
        volOID = longCol.getValue();

        textCol = (ParameterText)row.getParameter(10);
        volumeTypeHidden = textCol.getValue();

        longCol = (ParameterLong)row.getParameter(11);
        poolOID = longCol.getValue();

        textCol = (ParameterText)row.getParameter(12);
        poolTypeHidden = textCol.getValue();

        longCol = (ParameterLong)row.getParameter(13);
        rowIndex = longCol.getValue();

        booleanCol = (ParameterBoolean)row.getParameter(14);
        isNPIV = booleanCol.getValue();
    }


    /**
     * Get the value of VolumeName
     *
     * @return the value of VolumeName
     */
    public String getVolumeName() {
        return volumeName;
    }


    /**
     * Set the value of VolumeName
     *
     * @param newVolumeName
     *            new value of VolumeName
     */
    public void setVolumeName(String newVolumeName) {
        // Setters change only the field; the saved row gets the new value at the next
        // getExistingDiskTableRow call.
        volumeName = newVolumeName;
    }


    /**
     * Get the value of StorageServers
     *
     * @return the value of StorageServers
     */
    public String getStorageServers() {
        return storageServers;
    }


    /**
     * Set the value of StorageServers
     *
     * @param newStorageServers
     *            new value of StorageServers
     */
    public void setStorageServers(String newStorageServers) {
        storageServers = newStorageServers;
    }


    /**
     * Get the value of PoolName
     *
     * @return the value of PoolName
     */
    public String getPoolName() {
        return poolName;
    }


    /**
     * Set the value of PoolName
     *
     * @param newPoolName
     *            new value of PoolName
     */
    public void setPoolName(String newPoolName) {
        poolName = newPoolName;
    }


    /**
     * Get the value of VolumeType
     *
     * @return the value of VolumeType
     */
    public String getVolumeType() {
        return volumeType;
    }

    /**
     * Get the volume type parameter of the saved row
     *
     * @return the volume type parameter of the saved row
     */
    public ParameterText getVolumeTypeParm() {
        // Reads the saved row directly, so after setVolumeType it still holds the old value until
        // the fields are written back.
        return (ParameterText)savedRowParm.getParameter(3);
    }

    /**
     * Set the value of VolumeType
     *
     * @param newVolumeType
     *            new value of VolumeType
     */
    public void setVolumeType(String newVolumeType) {
        volumeType = newVolumeType;
    }


    /**
     * Get the value of PathCount
     *
     * @return the value of PathCount
     */
    public Long getPathCount() {
        return pathCount;
    }


    /**
     * Set the value of PathCount
     *
     * @param newPathCount
     *            new value of PathCount
     */
    public void setPathCount(Long newPathCount) {
        pathCount = newPathCount;
    }


    /**
     * Get the value of VolumeSizeInGB
     *
     * @return the value of VolumeSizeInGB
     */
    public Float getVolumeSizeInGB() {
        return volumeSizeInGB;
    }


    /**
     * Set the value of VolumeSizeInGB
     *
     * @param newVolumeSizeInGB
     *            new value of VolumeSizeInGB
     */
    public void setVolumeSizeInGB(Float newVolumeSizeInGB) {
        volumeSizeInGB = newVolumeSizeInGB;
    }


    /**
     * Get the value of Desc
     *
     * @return the value of Desc
     */
    public String getDescription() {
        return description;
    }


    /**
     * Set the value of Desc
     *
     * @param newDesc
     *            new value of Desc
     */
    public void setDesc(String newDesc) {
        description = newDesc;
    }


    /**
     * Get the value of StorageServersHidden
     *
     * @return the value of StorageServersHidden
     */
    public String getStorageServersHidden() {
        return storageServersHidden;
    }


    /**
     * Set the value of StorageServersHidden
     *
     * @param newStorageServersHidden
     *            new value of StorageServersHidden
     */
    public void setStorageServersHidden(String newStorageServersHidden) {
        storageServersHidden = newStorageServersHidden ;
    }

    /**
     * Get the hidden storage servers parameter of the saved row
     *
     * @return the hidden storage servers parameter of the saved row
     */
    public ParameterText getStorageServerParm() {
        // Returns column 7, the hidden storage servers, not the visible column 1.
        return (ParameterText)savedRowParm.getParameter(7);
    }


    
    /**
     * Get the value of VolumeSizeInBytesHidden
     *
     * @return the value of VolumeSizeInBytesHidden
     */
    public Long getVolumeSizeInBytesHidden() {
        return volumeSizeInBytes;
    }


    /**
     * Set the value of VolumeSizeInBytesHidden
     *
     * @param newVolumeSizeInBytesHidden
     *            new value of VolumeSizeInBytesHidden
     */
    public void setVolumeSizeInBytesHidden(Long newVolumeSizeInBytesHidden) {
        volumeSizeInBytes = newVolumeSizeInBytesHidden;
    }


    /**
     * Get the value of volOID
     *
     * @return the value of volOID
     */
    public Long getVolumeOID() {
        return volOID;
    }

    /**
     * Get the volume OID parameter of the saved row
     *
     * @return the volume OID parameter of the saved row
     */
    public ParameterLong getVolumeOIDParm() {
        // Column 9 of the saved row; it lags behind setVolumeOID in the same way until write-back.
        return (ParameterLong)savedRowParm.getParameter(9);
    }


    /**
     * Set the value of volOID
     *
     * @param newVolOID
     *            new value of volOID
     */
    public void setVolumeOID(Long newVolOID) {
        // A row already loaded into ExistingDisksTable stays keyed in its OID map by the value
        // read at load time.
        volOID = newVolOID;
    }


    /**
     * Get the value of VolumeTypeHidden
     *
     * @return the value of VolumeTypeHidden
     */
    public String getVolumeTypeHidden() {
        return volumeTypeHidden;
    }

    /**
     * Get the hidden volume type parameter of the saved row
     *
     * @return the hidden volume type parameter of the saved row
     */
    public ParameterText getVolumeTypeInternalParm() {
        // Column 10 of the saved row, the hidden volume type.
        return (ParameterText)savedRowParm.getParameter(10);
    }


    /**
     * Set the value of VolumeTypeHidden
     *
     * @param newVolumeTypeHidden
     *            new value of VolumeTypeHidden
     */
    public void setVolumeTypeHidden(String newVolumeTypeHidden) {
        volumeTypeHidden = newVolumeTypeHidden;
    }


    /**
     * Get the value of PoolOID
     *
     * @return the value of PoolOID
     */
    public long getPoolOID() {
        return poolOID;
    }


    /**
     * Set the value of PoolOID
     *
     * @param newPoolOID
     *            new value of PoolOID
     */
    public void setPoolOID(long newPoolOID) {
        poolOID = newPoolOID;
    }


    /**
     * Get the value of PoolTypeHidden
     *
     * @return the value of PoolTypeHidden
     */
    public String getPoolTypeHidden() {
        return poolTypeHidden;
    }


    /**
     * Set the value of PoolTypeHidden
     *
     * @param newPoolTypeHidden
     *            new value of PoolTypeHidden
     */
    public void setPoolTypeHidden(String newPoolTypeHidden) {
        poolTypeHidden = newPoolTypeHidden;
    }


    /**
     * Get the value of RowIndex
     *
     * @return the value of RowIndex
     */
    public Long getRowIndex() {
        return rowIndex;
    }


    /**
     * Set the value of RowIndex
     *
     * @param newrowIndex
     *            new value of RowIndex
     */
    public void setRowIndex(Long newrowIndex) {
        // A row already loaded into ExistingDisksTable stays keyed in its index map by the index
        // read at load time.
        rowIndex = newrowIndex;
    }

    
    /**
     * Get the value of isNPIV
     *
     * @return the value of isNPIV
     */
    public boolean isNPIV() {
        return isNPIV;
    }
    
    
    /**
     * Set the value of NPIV
     *
     * @param newValue
     *            new value of NPIV
     */
    public void setNPIV(boolean newValue) {
        isNPIV = newValue;
    }


    /**
     * Write the field values back into the saved row parameter list and return it.
     *
     * @return the saved row parameter list
     */
    public ParameterList getExistingDiskTableRow(){
        // Mutates and returns the saved ParameterList itself, so every holder of that list sees
        // the written values. The column order here must match the constructor's, because the two
        // are kept in step by position only.
        ParameterList row = null;
        ParameterText textCol = null;
        ParameterLong longCol = null;
        ParameterFloat floatCol = null;
        ParameterBoolean booleanCol = null;

        row = savedRowParm;
    
        textCol = (ParameterText)row.getParameter(0);
        textCol.setValue(volumeName);
                
        textCol = (ParameterText)row.getParameter(1);
        textCol.setValue(storageServers);
        
        textCol = (ParameterText)row.getParameter(2);
        textCol.setValue(poolName);

        textCol = (ParameterText)row.getParameter(3);
        textCol.setValue(volumeType);
        
        longCol = (ParameterLong)row.getParameter(4);
        longCol.setValue(pathCount);
        
        floatCol = (ParameterFloat)row.getParameter(5);
        floatCol.setValue(volumeSizeInGB);
        
        textCol = (ParameterText)row.getParameter(6);
        textCol.setValue(description);
        
        textCol = (ParameterText)row.getParameter(7);
        textCol.setValue(storageServersHidden);

        longCol = (ParameterLong)row.getParameter(8);
        longCol.setValue(volumeSizeInBytes);

        longCol = (ParameterLong)row.getParameter(9);
        longCol.setValue(volOID);
        
        textCol = (ParameterText)row.getParameter(10);
        textCol.setValue(volumeTypeHidden);

        longCol = (ParameterLong)row.getParameter(11);
        longCol.setValue(poolOID);
        
        textCol = (ParameterText)row.getParameter(12);
        textCol.setValue(poolTypeHidden);

        longCol = (ParameterLong)row.getParameter(13);
        longCol.setValue(rowIndex);
        
        booleanCol = (ParameterBoolean)row.getParameter(14);
        booleanCol.setValue(isNPIV); 

        return row;
    }


    /**
     * Provides the row's values as text for tracing.
     *
     * @return String
     */
    @Override
    public String toString() {
        // 2500 is only the initial capacity; longer text grows the buffer.
        final StringBuffer buffer = new StringBuffer(2500);

        buffer.append("existingdisks row for " + volumeName + " : ");

        buffer.append(" volumeName = ");
        buffer.append(volumeName);

        buffer.append(" |storageServers = ");
        buffer.append(storageServers);

        buffer.append(" |poolName = ");
        buffer.append(poolName);

        buffer.append(" |volumeType = ");
        buffer.append(volumeType);

        buffer.append(" |pathCount = ");
        // Long.toString unboxes, so a null pathCount, volumeSizeInBytes, volOID or rowIndex set
        // through a setter throws NullPointerException here.
        buffer.append(Long.toString(pathCount));

        buffer.append(" |volumeSizeInGB = ");
        buffer.append(Float.toString(volumeSizeInGB));

        buffer.append(" |description = ");
        buffer.append(description);

        buffer.append(" |storageServersHidden = ");
        buffer.append(storageServersHidden);

        buffer.append(" |volumeSizeInBytes = ");
        buffer.append(Long.toString(volumeSizeInBytes));

        buffer.append(" |volOID = ");
        buffer.append(Long.toString(volOID));

        buffer.append(" |volumeTypeHidden =");
        buffer.append(volumeTypeHidden);

        buffer.append(" |poolOID =");
        buffer.append(Long.toString(poolOID));

        buffer.append(" |poolTypeHidden =");
        buffer.append(poolTypeHidden);

        buffer.append(" |rowIndex = ");
        buffer.append(Long.toString(rowIndex));
        
        buffer.append(" |isNPIV = ");
        buffer.append(isNPIV);

        return buffer.toString();

    }

    
    /**
     * Unboxes rowIndex; a null set through setRowIndex throws NullPointerException.
     */
    public long getIndex()
    {
        return this.getRowIndex();
    }

    public String getName()
    {
        return this.getVolumeName();
    }

    /**
     * Unboxes volOID; a null set through setVolumeOID throws NullPointerException.
     */
    public long getOID()
    {
        return this.getVolumeOID();
    }

    /**
     * Returns the same value as getVolumeSizeInBytesHidden under a second name.
     */
    public Long getVolumeSizeInBytes()
    {
        return this.getVolumeSizeInBytesHidden();
    }
   

}
