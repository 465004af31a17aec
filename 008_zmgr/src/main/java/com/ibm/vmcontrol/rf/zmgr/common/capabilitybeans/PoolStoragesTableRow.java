package com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans;

import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;

@Copyright("")

/**
 * Bean row object that contains the PoolStoragesTableRow information.
 * This contains the setters and getters for the row parameters with ids:
 * pool name = 248
 * free space MB = 1
 * description = 2
 * pool OID = 3
 * row index = 4
 */
public class PoolStoragesTableRow implements
		com.ibm.director.im.common.customization.storage.PoolStoragesTableRow {

	private String poolNameForGUI = "";
	private Long freeSpaceMB = Long.valueOf(0);
	private Long freeSpaceMBForGUI = Long.valueOf(0);
	private String desc = "";
	private Long poolOID = Long.valueOf(0);
	private Long rowIndex = Long.valueOf(0);
	private ParameterList savedRowParm = null;
	
	/**
	 * savedRowParm stays null, so getPoolStoragesTableRow cannot be used on such a row.
	 */
	public PoolStoragesTableRow() {
	}

	/**
	 * Parameters are read by id. 248 and 2 must be ParameterText and 1, 3 and 4 ParameterLong, or
	 * the casts throw ClassCastException. The list is kept so getPoolStoragesTableRow can write
	 * back to it.
	 */
	public PoolStoragesTableRow(ParameterList row) {

        ParameterText textCol = null;
        ParameterLong longCol = null;
        
        savedRowParm = row;
        textCol = (ParameterText) row.getParameter(248);
        poolNameForGUI = textCol.getValue();
        longCol = (ParameterLong) row.getParameter(1);
        freeSpaceMBForGUI = longCol.getValue();
        textCol = (ParameterText) row.getParameter(2);
        desc = textCol.getValue();
        longCol = (ParameterLong) row.getParameter(3);
        poolOID = longCol.getValue();
        longCol = (ParameterLong) row.getParameter(4);
        rowIndex = longCol.getValue();
	}

	/**
	 * Get the free space in MB for a pool of storage  
	 * @return free pool storage space in MB as a Long
	 * @see com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.PoolStoragesTableRow#getFreeSpaceMB()
	 */
	public Long getFreeSpaceMBForGUI() {
		return freeSpaceMBForGUI;
	}

	/**
	 * Set the free space in MB for a pool of storage  
	 * @param freeSpaceMBForGUI free pool storage space in MB as a Long
	 */
	public void setFreeSpaceMBForGUI(Long freeSpaceMBForGUI) {
		this.freeSpaceMBForGUI = freeSpaceMBForGUI;
	}

	/**
	 * Get a description of the pool of storage  
	 * @return description as a String
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * Set a description of the pool of storage
	 * @param desc descriptive String
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Get the OID of the pool of storage  
	 * @return pool OID of the pool storage
	 * @see com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.PoolStoragesTableRow#getPoolOID()
	 */
	public Long getPoolOID() {
		return poolOID;
	}

	/**
	 * Set the OID of the pool of storage  
	 * @param poolOID OID of the pool storage
	 * @see com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.PoolStoragesTableRow#setPoolOID(java.lang.Long)
	 */
	public void setPoolOID(Long poolOID) {
		this.poolOID = poolOID;
	}

	/**
	 * Get the row index for the row that maps a pool of storage  
	 * @return row index
	 * @see com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.PoolStoragesTableRow#getRowIndex()
	 */
	public Long getRowIndex() {
		return rowIndex;
	}

	/**
	 * Set the row index for the row that maps a pool of storage  
	 * @param rowIndex row index
	 * @see com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.PoolStoragesTableRow#setRowIndex(java.lang.Long)
	 */
	public void setRowIndex(Long rowIndex) {
		this.rowIndex = rowIndex;
	}

	/**
	 * Get the name for the row that maps a pool of storage  
	 * @return row name (pool Name)
	 */
	public String getpoolNameForGUI() {
		return poolNameForGUI;
	}

	/**
	 * Set the name for the row that maps a pool of storage  
	 * @param poolNameForGUI row name (pool Name)
	 */
	public void setpoolNameForGUI(String poolNameForGUI) {
		this.poolNameForGUI = poolNameForGUI;
	}

	/* (non-Javadoc)
	 * @see com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.PoolStoragesTableRow#getPoolStoragesTableRow()
	 */
	public ParameterList getPoolStoragesTableRow() {
        // The current field values are written into the saved list, and that same object is
        // returned. Setter changes show up in it, and whoever passed the list to the constructor
        // sees them too.
        ParameterText textCol = null;
        ParameterLong longCol = null;
        ParameterList row  = savedRowParm;

        textCol = (ParameterText) row.getParameter(248);
        textCol.setValue(poolNameForGUI);
        longCol = (ParameterLong) row.getParameter(1);
        longCol.setValue(freeSpaceMBForGUI);
        textCol = (ParameterText) row.getParameter(2);
        textCol.setValue(desc);
        longCol = (ParameterLong) row.getParameter(3);
        longCol.setValue(poolOID);
        longCol = (ParameterLong) row.getParameter(4);
        longCol.setValue(rowIndex);
        
        return row;
	}

	/**
     * All output for PoolStoragesTableRow toString.
     * @return String description of the bean contents
     * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
    	// 2500 is only the initial capacity; the buffer grows as needed. poolOID and rowIndex must
    	// be non-null here, because Long.toString unboxes them.
    	StringBuffer buffer = new StringBuffer(2500);
    	buffer.append("poolstorages row for " + poolNameForGUI + " : ");
 
    	buffer.append( " |freeSpaceMB = ");
		buffer.append(Long.toString(freeSpaceMB));
    	buffer.append( " |freeSpaceMBForGUI = ");
		buffer.append(freeSpaceMBForGUI);
    	buffer.append( " |desc = ");
		buffer.append(desc);
    	buffer.append( " |poolOID = ");
		buffer.append(Long.toString(poolOID));
    	buffer.append( " |rowIndex = ");
		buffer.append(Long.toString(rowIndex));
    	buffer.append( " |poolNameForGUI = ");
		buffer.append(poolNameForGUI);

        return buffer.toString();
    }

	public String getName() {
		return getpoolNameForGUI();
	}

	/**
	 * rowIndex is unboxed here, and poolOID in getOID, so a null set through the setters makes
	 * these throw NullPointerException.
	 */
	public long getIndex() {
		return getRowIndex();
	}

	public long getOID() {
		return getPoolOID();
	}

	/**
	 * Returns freeSpaceMBForGUI, the value read from parameter 1, not the freeSpaceMB field.
	 */
	public Long getFreeSpaceMB() {
		return getFreeSpaceMBForGUI();
	}

	/**
	 * Always false for these rows.
	 */
	public boolean supportsThinProvisioning() {
		return false;
	}

}
