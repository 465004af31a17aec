/*
 * Wraps one row of a storage mapping table held as a ParameterList. The constructor reads typed
 * columns at fixed positions into fields, and the setters change those fields.
 * getStorageMappingTableRow writes the fields back into the same list object and returns it, so
 * the caller's list is changed rather than copied. Both directions cast each position to a fixed
 * column type, so a list whose column types differ fails with ClassCastException. The storage
 * connection column may be text or a selection list, and the NPIV flag can be derived from the
 * connection while reading.
 */
package com.ibm.vmcontrol.rf.power.utilities;

import com.ibm.director.im.common.customization.storage.AbstractStorageMappingTableRow;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;

@Copyright( "\n\nLicensed Materials - Property of Example Corp\n\n" + "(C) Copyright Example Corp. 2011, 2013 All Rights Reserved.\n\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n" + "Example Corp.\n\n\n" )
public class StorageMappingTableRow extends AbstractStorageMappingTableRow
{
	/**
	 * Defaults survive only for the optional columns: storage connection, NPIV flag and resize
	 * flag. Every other column is read without a null check and overwrites its default.
	 */
	private String rowIndex = "";
	private String diskName = "";
	private boolean mapped = false;
	private Long disksRequiredSize = new Long(0);
	private Long assignedOID = new Long(0);
	private boolean hasImage = false;
	private String  hasImageDisplay = "";
	private String  diskAssignment = "";
	private boolean volumeMapping = false;
	private String description = "";
	private String diskgroupVAImageIndex = "";
	/**
	 * Taken from the lower bound of the size column, not its value. It has no setter and is never
	 * written back, so the bound in the list stays as read.
	 */
	private Long minDiskSize = new Long(0);
	private boolean isNPIV = false;
	private String storageConn = "";
	/**
	 * Defaults to true, so a row without the resize column reports resizing as allowed.
	 */
	private boolean isDiskResizeAllowed = true;
	
	
/**
 * Named positions for some columns. The remaining columns use literal positions that must match in
 * the constructor and in getStorageMappingTableRow.
 */
public static final int PARAM_INDEX				=  0;	//index
public static final int PARAM_MAPPED_OID		=  1;	// mappedOID
public static final int PARAM_ASSIGNMENT		=  4;	// assignment
public static final int PARAM_VOL_MAPPING		=  2;	// volumeMapping
public static final int PARAM_VA_DG_INDEX		=  9;	// diskgroupVirtualAdapterImageIndex
public static final int PARAM_STORAGE_CONN_BOOLEAN_INDEX = 10; // storageConnBoolean

	/**
	 * The list passed to the constructor, kept so getStorageMappingTableRow can write values back
	 * into the same column objects.
	 */
	private ParameterList savedRowParm = null;
	
/**
 * Constructor for the Storage Mapping row.
 * 
 * @param row Parameter list for the row.
 */
public StorageMappingTableRow(ParameterList row) 
{
ParameterText		textCol = null;
ParameterLong		longCol = null;
ParameterBoolean 	booleanCol = null;

	// Saved before any reads, because the constructor itself may write the derived NPIV flag back
	// into this list.
	this.savedRowParm = row;
	
	int index = PARAM_INDEX;
	textCol = (ParameterText)		row.getParameter(0);
	this.rowIndex = textCol.getValue();

	index	= 25;
	textCol = (ParameterText)	row.getParameter(index);
	this.diskName = textCol.getValue();

	index	= 253;
	booleanCol = (ParameterBoolean)	row.getParameter(index);
	this.mapped = booleanCol.getValue();
	
	index	= 26;
	longCol = (ParameterLong)	row.getParameter(index);
	{
		// Both the current value and the minimum come from this one column, so
		// getDisksRequiredSize and getMinimumDiskSize share a source.
		this.disksRequiredSize = longCol.getValue();
		this.minDiskSize = longCol.getMin();
	}

	index	= PARAM_MAPPED_OID;
	longCol = (ParameterLong)	row.getParameter(index);
	this.assignedOID = longCol.getValue();

	index	= 264;
	booleanCol = (ParameterBoolean)	row.getParameter(index);
	this.hasImage = booleanCol.getValue();

	index	= 327;
	textCol = (ParameterText)	row.getParameter(index);
	this.hasImageDisplay = textCol.getValue();
	
	index	= PARAM_ASSIGNMENT;
	textCol = (ParameterText)	row.getParameter(index);
	this.diskAssignment = textCol.getValue();

	index	= PARAM_VOL_MAPPING;
	booleanCol = (ParameterBoolean)	row.getParameter(index);
	this.volumeMapping = booleanCol.getValue();
	
	index	= 292;
	textCol = (ParameterText)	row.getParameter(index);
	this.description = textCol.getValue();
	
	index	= PARAM_VA_DG_INDEX;
	textCol = (ParameterText)	row.getParameter(index);
	this.diskgroupVAImageIndex = textCol.getValue();
	
	index	= 282;	// this is the storageConnection ID, it can be represented two ways
				// as a text field or as a list field
	Parameter column = row.getParameter(index);
	// An absent column, or one of neither type, leaves storageConn as its default, and that also
	// skips the NPIV derivation below.
	if (column!=null)
	{
		if (column instanceof ParameterText)
		{
			textCol = (ParameterText) column;
			this.storageConn = textCol.getValue();
		}
		else
		{
			if (column instanceof ParameterSelectionList)
			{
				ParameterSelectionList col = (ParameterSelectionList) column;
				// getValues gives the chosen selections, and the connection is the id of the first
				// one. With no selection, the default is kept.
				SelectionList list = col.getValues();
				if (list != null)
				{
					if (list.getSelections().length > 0)	// only the first selection is used
					{
						Selection connSelection =	list.getSelections()[0];
						this.storageConn = connSelection.getId();
					}
				}
			}
		}
	}
	
	index	= PARAM_STORAGE_CONN_BOOLEAN_INDEX;
	booleanCol = (ParameterBoolean)	row.getParameter(index);
	
	// The NPIV column is optional. If it is absent, isNPIV stays false until it is derived from
	// the connection.
	if(booleanCol != null)
	{
		this.isNPIV = booleanCol.getValue();
	}
	
	// Derivation runs only when the column did not already say NPIV. Example: a false column with
	// connection "npiv" makes isNPIV true, since case is ignored, and sets the column to true. A
	// false column with "FC" stays false. A true column leaves the connection unchecked.
	if (!storageConn.equals("") && this.isNPIV == false)	// if we have a storage connection set now recalculate NPIV
	{
		if (storageConn.equalsIgnoreCase("NPIV"))
		{
			this.isNPIV = true;
		}
		else
		{
			this.isNPIV = false;
		}
		if(booleanCol != null)
		{
			booleanCol.setValue(this.isNPIV);
		}
	}

	index	= 375;
	booleanCol = (ParameterBoolean)	row.getParameter(index);
	if(booleanCol != null)
	{
		this.isDiskResizeAllowed = booleanCol.getValue();
	}
}

public String getRowIndex() {
	return rowIndex;
}

public void setRowIndex(String rowIndex) {
	this.rowIndex = rowIndex;
}

public String getDiskName() {
	return diskName;
}

public void setDiskName(String diskName) {
	this.diskName = diskName;
}

public boolean isMapped() {
	return mapped;
}

public void setMapped(boolean mapped) {
	this.mapped = mapped;
}

public Long getDisksRequiredSize() {
	return disksRequiredSize;
}

public void setDisksRequiredSize(Long disksRequiredSize) {
	this.disksRequiredSize = disksRequiredSize;
}

public Long getAssignedOID() {
	return assignedOID;
}

public void setAssignedOID(Long assignedOID) {
	this.assignedOID = assignedOID;
}

public boolean isImage() {
	return hasImage;
}

public void setImage(boolean image) {
	this.hasImage = image;
}

public String getDiskAssignment() {
	return diskAssignment;
}

public void setDiskAssignment(String diskAssignment) {
	this.diskAssignment = diskAssignment;
}

public boolean isVolumeMapping() {
	return volumeMapping;
}

public void setVolumeMapping(boolean volumeMapping) {
	this.volumeMapping = volumeMapping;
}

public String getDescription() {
	return description;
}

public void setDescription(String description) {
	this.description = description;
}

public String getDiskgroupVAImageIndex() {
	return diskgroupVAImageIndex;
}

public void setDiskgroupVAImageIndex(String diskgroupVAImageIndex) {
	this.diskgroupVAImageIndex = diskgroupVAImageIndex;
}

public String getHasImageDisplay() {
	return hasImageDisplay;
}

public void setHasImageDisplay(String hasImageDisplay) {
	this.hasImageDisplay = hasImageDisplay;
}

public Long getMinimumDiskSize()
{
	return this.minDiskSize;
}

public String getStorageConnection()
{
	return this.storageConn;
}

/**
 * Changing the connection here does not recompute isNPIV, because that derivation runs only in the
 * constructor; setIsNPIV must be used to keep the two in step.
 */
public void setStorageConnect(String storageConnection)
{
	this.storageConn = storageConnection;
}


public boolean getIsNPIV()
{
	return this.isNPIV;
}

public void setIsNPIV(boolean npiv)
{
	this.isNPIV = npiv;
}

public boolean isDiskResizeAllowed()
{
	return this.isDiskResizeAllowed;
}

public void setIsDiskResize(boolean isDiskResizeAllowed)
{
	this.isDiskResizeAllowed = isDiskResizeAllowed;
}


/**
 * Build a storage mapping table row.
 * 
 * @return  a parameter list which is a row in the storage mapping table
 */
public ParameterList getStorageMappingTableRow()
{
ParameterText		textCol = null;
ParameterLong		longCol = null;
ParameterBoolean 	booleanCol = null;
// No new list is built. Every value is written into the saved column objects, and that same list
// is returned.
ParameterList row = this.savedRowParm;

	// As in the constructor, the required columns are cast and written without null checks, so
	// they must still be present.
	int index = PARAM_INDEX;
	textCol = (ParameterText) row.getParameter(index);
	textCol.setValue(rowIndex);

	index	= 25;
	textCol = (ParameterText)	row.getParameter(index);
	textCol.setValue(diskName);
	
	index	= 253;
	booleanCol = (ParameterBoolean)	row.getParameter(index);
	booleanCol.setValue(mapped);
	
	index	= 26;
	longCol = (ParameterLong)	row.getParameter(index);
	// Only the value is written; the column's minimum bound stays as it was read.
	longCol.setValue(disksRequiredSize);

	index = PARAM_MAPPED_OID;
	longCol = (ParameterLong)	row.getParameter(index);
	longCol.setValue(assignedOID);

	index = 264;
	booleanCol = (ParameterBoolean)	row.getParameter(index);
	booleanCol.setValue(hasImage);

	index = 327;
	textCol = (ParameterText)	row.getParameter(index);
	textCol.setValue(hasImageDisplay);
	
	index	= PARAM_ASSIGNMENT;
	textCol = (ParameterText)	row.getParameter(index);
	textCol.setValue(diskAssignment);
	
	index	= PARAM_VOL_MAPPING;
	booleanCol = (ParameterBoolean)	row.getParameter(index);
	booleanCol.setValue(volumeMapping);	

	index	= 292;
	textCol = (ParameterText)	row.getParameter(index);
	textCol.setValue(description);	
	
	index	= PARAM_VA_DG_INDEX;
	textCol = (ParameterText)	row.getParameter(index);
	textCol.setValue(diskgroupVAImageIndex);	
	
	index	= 282;	// this is the storageConnection ID, it can be represented two ways
						// as a text field or as a list field
	Parameter column = row.getParameter(index);
	if (column!=null)
	{
		if (column instanceof ParameterText)
		{
			textCol = (ParameterText) column;
			textCol.setValue(storageConn);
		}
		else
		{
			if (column instanceof ParameterSelectionList)
			{
				ParameterSelectionList col = (ParameterSelectionList) column;
				// The lookup uses getOptions, the full option set, rather than getValues. That
				// lets a connection changed through setStorageConnect be selected even if it was
				// not chosen when the row was read. The single selection found replaces any
				// earlier values.
				SelectionList list = col.getOptions();
				if (list != null)
				{
					Selection connSelection =	list.getSelection(this.storageConn);
					col.setValues(new Selection[] {connSelection});
				}

			}
		}
	}

	index	= PARAM_STORAGE_CONN_BOOLEAN_INDEX;
	booleanCol = (ParameterBoolean)	row.getParameter(index);
	// The NPIV column, like the resize column below, is written only when present.
	if(booleanCol != null)
	{
		booleanCol.setValue(isNPIV);
	}
	
	index	= 375;
	booleanCol = (ParameterBoolean)	row.getParameter(index);
	if(booleanCol != null)
	{
		booleanCol.setValue(isDiskResizeAllowed);
	}
	
	return row;
}

@Override
public String toString()
{
		    
	// disksRequiredSize and assignedOID are unboxed with longValue, so both must be non-null when
	// this is called.
	StringBuffer buffer = new StringBuffer(500);	
		   
	buffer.append("storagemapping row for " + this.diskName +" : ");
    buffer.append(" rowIndex = ");
    buffer.append(this.rowIndex);
    buffer.append(" |diskName = ");
    buffer.append(this.diskName);
    buffer.append(" |mapped = ");
    buffer.append(this.mapped);
	buffer.append(" |disksRequiredSize = ");
    buffer.append(Long.toString(this.disksRequiredSize.longValue()));
    buffer.append(" |assignedOID = ");
    buffer.append(Long.toString(this.assignedOID.longValue()));
    buffer.append(" |image = ");
    buffer.append(this.hasImage);
	buffer.append(" |diskAssignment = ");
    buffer.append(this.diskAssignment);
    buffer.append(" |volumeMapping = ");
    buffer.append(this.volumeMapping);
    buffer.append(" |description = ");
    buffer.append(this.description);
	buffer.append(" |diskgroupVAImageIndex = ");
	buffer.append(this.diskgroupVAImageIndex);
	buffer.append(" |minimumDiskSize = ");
	buffer.append(this.minDiskSize);
	buffer.append(" |isDiskResizeAllowed = ");
	buffer.append(this.isDiskResizeAllowed);
	buffer.append(" |isNPIV = ");
	buffer.append(isNPIV);
	buffer.append(" |storageConn = ");
    buffer.append(this.storageConn);
    return buffer.toString();
}

}
