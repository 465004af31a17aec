/*
 * Holds one row of a pool storages table as typed Java fields. The constructor unpacks a
 * ParameterList of column parameters, and getPoolStoragesTableRow() packs the fields back into
 * that same list. Setters change only the fields, so edits reach the list only when
 * getPoolStoragesTableRow() is called. The *Parm getters return the column parameters held in the
 * list. getIndex, getName and getOID expose the row index, GUI pool name and pool OID, and the
 * pool type checks compare poolType against fixed strings.
 */
package com.ibm.vmcontrol.rf.power.utilities;

import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;

@Copyright ()
public class PoolStoragesTableRow implements com.ibm.director.im.common.customization.storage.PoolStoragesTableRow
{

    // fields from the poolstorages table
    private Long         diskSize         = 0L;
    // These starting values are replaced in the constructor, which is the only one and reads every
    // field from the row.
    private String       diskUnits        = "";
    private Long         freeSpaceMB      = 0L;
    private String       storageServers   = "";
    private String       diskPool         = "";
    private String       loc              = "";
    private String       pathCount        = "";
    private Long         freeSpaceMBForGUI  = 0L;
    private String       desc               = "";
    private Long         poolOID            = 0L;
    private String       poolType           = "";
    private Long         rowIndex           = 0L;
    private String       poolNameForGUI     = "";
    private boolean      isNPIV             = false; // NPIV capable storage.
    private String       resourceId         = "";

    // the parameter list this row was built from; written back by getPoolStoragesTableRow()
    private ParameterList savedRowParm = null;

    // Each column is fetched by a fixed parameter index and cast to its field's type. A row
    // holding a parameter of another type at one of these indexes fails with ClassCastException,
    // and a null row fails with NullPointerException. The list is kept by reference, so
    // getPoolStoragesTableRow() later writes into the caller's own object.
    public PoolStoragesTableRow(ParameterList row)
    {
        ParameterText textCol = null;
        ParameterLong longCol = null;
        ParameterBoolean booleanCol = null;

        // save this
        savedRowParm = row;

        // 0
        longCol = (ParameterLong) row.getParameter(0);
        diskSize = longCol.getValue();
        // 1
        textCol = (ParameterText) row.getParameter(1);
        diskUnits = textCol.getValue();
        // 2
        longCol = (ParameterLong) row.getParameter(2);
        freeSpaceMB = longCol.getValue();
        // 3
        textCol = (ParameterText) row.getParameter(3);
        storageServers = textCol.getValue();
        // 4
        textCol = (ParameterText) row.getParameter(4);
        diskPool = textCol.getValue();
        // 5
        textCol = (ParameterText) row.getParameter(5);
        loc = textCol.getValue();
        // 6
        textCol = (ParameterText) row.getParameter(6);
        pathCount = textCol.getValue();
        // 7
        longCol = (ParameterLong) row.getParameter(7);
        freeSpaceMBForGUI = longCol.getValue();
        // 8
        textCol = (ParameterText) row.getParameter(8);
        desc = textCol.getValue();
        // 310
        longCol = (ParameterLong) row.getParameter(310);
        poolOID = longCol.getValue();
        // 10
        textCol = (ParameterText) row.getParameter(10);
        poolType = textCol.getValue();
        // 11
        longCol = (ParameterLong) row.getParameter(11);
        rowIndex = longCol.getValue();
        // 248
        textCol = (ParameterText) row.getParameter(248);
        poolNameForGUI = textCol.getValue();
        //13
        booleanCol = (ParameterBoolean) row.getParameter(13);
        isNPIV = booleanCol.getValue();
        //14
        textCol = (ParameterText) row.getParameter(14);
        resourceId = textCol.getValue();
        
    }

    public Long getDiskSize()
    {
        return diskSize;
    }

    // Changes only the field. The saved list keeps the old value until getPoolStoragesTableRow()
    // runs, and a null here makes toString() throw when it calls longValue().
    public void setDiskSize(Long diskSize)
    {
        this.diskSize = diskSize;
    }

    // Returns the parameter object held in the saved list, not the diskSize field. It shows a
    // value given to setDiskSize only after getPoolStoragesTableRow() has written the fields back.
    public ParameterLong getDiskSizeParm()
    {
        return (ParameterLong) savedRowParm.getParameter(0);
    }

    public String getDiskUnits()
    {
        return diskUnits;
    }

    public ParameterText getDiskUnitsParm()
    {
        return (ParameterText) savedRowParm.getParameter(1);
    }

    public void setDiskUnits(String diskUnits)
    {
        this.diskUnits = diskUnits;
    }

    public Long getFreeSpaceMB()
    {
        return freeSpaceMB;
    }

    public void setFreeSpaceMB(Long freeSpaceMB)
    {
        this.freeSpaceMB = freeSpaceMB;
    }

    public String getStorageServers()
    {
        return storageServers;
    }

    public void setStorageServers(String storageServers)
    {
        this.storageServers = storageServers;
    }

    // Like the other *Parm getters, this reads the saved list directly (index 3), so it lags
    // behind setStorageServers until the fields are written back.
    public ParameterText getStorageServersParm()
    {
        return (ParameterText) savedRowParm.getParameter(3);
    }
    
    public String getDiskPool()
    {
        return diskPool;
    }

    public void setDiskPool(String diskPool)
    {
        this.diskPool = diskPool;
    }

    public ParameterText getDiskPoolParm()
    {
        return (ParameterText) savedRowParm.getParameter(4);
    }

    public String getLoc()
    {
        return loc;
    }

    public void setLoc(String loc)
    {
        this.loc = loc;
    }

    public String getPathCount()
    {
        return pathCount;
    }

    public void setPathCount(String pathCount)
    {
        this.pathCount = pathCount;
    }

    public Long getFreeSpaceMBForGUI()
    {
        return freeSpaceMBForGUI;
    }

    public void setFreeSpaceMBForGUI(Long freeSpaceMBForGUI)
    {
        this.freeSpaceMBForGUI = freeSpaceMBForGUI;
    }

    public String getDesc()
    {
        return desc;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public Long getPoolOID()
    {
        return poolOID;
    }

    public void setPoolOID(Long poolOID)
    {
        this.poolOID = poolOID;
    }

    public String getPoolType()
    {
        return poolType;
    }

    public void setPoolType(String poolType)
    {
        this.poolType = poolType;
    }

    public Long getRowIndex()
    {
        return rowIndex;
    }

    public void setRowIndex(Long rowIndex)
    {
        this.rowIndex = rowIndex;
    }

    public String getpoolNameForGUI()
    {
        return poolNameForGUI;
    }

    public void setpoolNameForGUI(String poolNameForGUI)
    {
        this.poolNameForGUI = poolNameForGUI;
    }
    
    public boolean isNPIV()
    {
        return isNPIV;
    }

    public void setNPIV(boolean isNPIV)
    {
        this.isNPIV = isNPIV;
    }

    public String getResourceId()
    {
        return resourceId;
    }

    public void setResourceId(String resourceId)
    {
        this.resourceId = resourceId;
    }

    // Writes every field back in place, at the indexes the constructor read, and returns the same
    // saved list. Any other holder of that list, and any parameter returned by a *Parm getter,
    // sees the new values. Calling it twice with no setter in between writes the same values
    // again.
    public ParameterList getPoolStoragesTableRow()
    {
        ParameterText textCol = null;
        ParameterLong longCol = null;
        ParameterBoolean booleanCol = null;
        ParameterList row = savedRowParm;

        // 0
        longCol = (ParameterLong) row.getParameter(0);
        longCol.setValue(diskSize);
        // 1
        textCol = (ParameterText) row.getParameter(1);
        textCol.setValue(diskUnits);
        // 2
        longCol = (ParameterLong) row.getParameter(2);
        longCol.setValue(freeSpaceMB);
        // 3
        textCol = (ParameterText) row.getParameter(3);
        textCol.setValue(storageServers);
        // 4
        textCol = (ParameterText) row.getParameter(4);
        textCol.setValue(diskPool);
        // 5
        textCol = (ParameterText) row.getParameter(5);
        textCol.setValue(loc);
        // 6
        textCol = (ParameterText) row.getParameter(6);
        textCol.setValue(pathCount);
        // 7
        longCol = (ParameterLong) row.getParameter(7);
        longCol.setValue(freeSpaceMBForGUI);
        // 8
        textCol = (ParameterText) row.getParameter(8);
        textCol.setValue(desc);
        // 310
        longCol = (ParameterLong) row.getParameter(310);
        longCol.setValue(poolOID);
        // 10
        textCol = (ParameterText) row.getParameter(10);
        textCol.setValue(poolType);
        // 11
        longCol = (ParameterLong) row.getParameter(11);
        longCol.setValue(rowIndex);
        // 248
        textCol = (ParameterText) row.getParameter(248);
        textCol.setValue(poolNameForGUI);
        //13
        booleanCol = (ParameterBoolean) row.getParameter(13);
        booleanCol.setValue(isNPIV);
        //14
        textCol = (ParameterText) row.getParameter(14);
        textCol.setValue(resourceId);

        return row;
    }
    
    @Override
    public String toString()
    {
    	// The capacity of 2500 only presizes the buffer; longer text still makes it grow.
    	StringBuffer buffer = new StringBuffer(2500);
    	
    	buffer.append("poolstorages row for " + diskPool + " : ");
    	
    	buffer.append(" diskSize = ");
    	// Unboxing with longValue() means a null diskSize, freeSpaceMB, poolOID or rowIndex makes
    	// toString() throw NullPointerException. freeSpaceMBForGUI is appended as an Object, so a
    	// null there prints as null.
    	buffer.append(Long.toString(diskSize.longValue())); 
    	buffer.append(" |diskUnits = ");
    	buffer.append(diskUnits); 
    	buffer.append(" |freeSpaceMB = ");
    	buffer.append(Long.toString(freeSpaceMB.longValue())); 
    	buffer.append(" |storageServers = ");
    	buffer.append(storageServers); 
    	buffer.append(" |diskPool = ");
    	buffer.append(diskPool); 
    	buffer.append(" |loc = ");
    	buffer.append(loc); 
    	buffer.append(" |pathCount = ");
    	buffer.append(pathCount); 
    	buffer.append(" |freeSpaceMBForGUI = ");
    	buffer.append(freeSpaceMBForGUI); 
    	buffer.append(" |desc = ");
    	buffer.append(desc); 
    	buffer.append(" |poolOID = ");
    	buffer.append(Long.toString(poolOID.longValue()));
    	buffer.append(" |poolType = ");
    	buffer.append(poolType); 
    	buffer.append(" |rowIndex = ");
    	buffer.append(Long.toString(rowIndex.longValue())); 
    	buffer.append(" |poolNameForGUI = ");
    	buffer.append(poolNameForGUI); 
    	buffer.append(" |isNPIV = ");
    	buffer.append(isNPIV);
    	buffer.append(" |resourceId = ");
    	buffer.append(resourceId);
    	
    	return buffer.toString();
    }


	// getRowIndex() returns a Long that is unboxed to long here, so after setRowIndex(null) this
	// throws NullPointerException; getOID unboxes the pool OID the same way.
	@Override
	public long getIndex()
	{
		return getRowIndex();
	}


	@Override
	public String getName()
	{
		return getpoolNameForGUI();
	}


	@Override
	public long getOID()
	{
		return getPoolOID();
	}
	
	public boolean isNGPool()
	{
		// The literal is the receiver of equals, so a null poolType gives false instead of an
		// exception. For example, a poolType of NG_POOL returns true here and false from the other
		// two type checks.
		if( "NG_POOL".equals(poolType))
		{
			return true;
		}
		return false;
	}
	
	public boolean isStorageSystemPool()
	{
		if( "STORAGE_SYSTEM_POOL".equals(poolType))
		{
			return true;
		}
		return false;
	}
	
	public boolean isRegularStoragePool()
	{
		if( "STORAGE_POOL".equals(poolType))
		{
			return true;
		}
		return false;
	}
	
	// Thin provisioning is reported only for NG_POOL pools, so storage system pools and regular
	// storage pools return false.
	public boolean supportsThinProvisioning()
	{
		return isNGPool();
	}
	
}
