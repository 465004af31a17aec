package com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans;

import com.ibm.director.im.common.customization.storage.AbstractStorageMappingTableRow;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;

/**
 * This is representative java bean class used for the zvm Storage capabilities for a single row.
 * 
 */
@Copyright("""
		

		Licensed Materials - Property of IBM

		(C) Copyright IBM Corp. 2012 All Rights Reserved.

		US Government Users Restricted Rights - Use, duplication or
		disclosure restricted by GSA ADP Schedule Contract with
		IBM Corp.


		""")
public class StorageMappingTableRow extends AbstractStorageMappingTableRow {

	private String diskName = "";
	private boolean mapped = false;
	private Long disksRequiredSize = 0l;
	private Long assignedOID = 0l;
	private boolean image = false;
	private String diskAssignment = "";
	private boolean volumeMapping = false;
	private String description = "";
	private String emulationMode = "";
	private String hasImageText = "";
	private long minimumDiskSize = 0l;
	private ParameterList savedRowParm = null;

	/**
	 * Empty constructor
	 */
	public StorageMappingTableRow() {

	}

	/**
	 * Create a storage mapping row bean object from the rows parameters
	 *
	 * @param row
	 */
	public StorageMappingTableRow(ParameterList row) {

		ParameterText textCol = null;
		ParameterLong longCol = null;
		ParameterBoolean booleanCol = null;

		// The row keeps this list so getStorageMappingTableRow can write values back into it. Rows
		// made with the empty constructor have no saved list to write into.
		this.savedRowParm = row;

		// Each id must hold a parameter of the cast type, or the cast fails and no row is built.
		// These ids must match those used in getStorageMappingTableRow.
		textCol = (ParameterText) row.getParameter(25);
		this.diskName = textCol.getValue();

		booleanCol = (ParameterBoolean) row.getParameter(253);
		this.mapped = booleanCol.getValue();

		// The size column carries both the required size and the minimum size.
		longCol = (ParameterLong) row.getParameter(26);
		this.disksRequiredSize = longCol.getValue();
		// The minimum comes from the same size column, but it has no setter and is never written
		// back, so it keeps the value read here.
		this.minimumDiskSize = longCol.getMin();

		longCol = (ParameterLong) row.getParameter(7);
		this.assignedOID = longCol.getValue();

		booleanCol = (ParameterBoolean) row.getParameter(264);
		this.image = booleanCol.getValue();

		textCol = (ParameterText) row.getParameter(263);
		this.diskAssignment = textCol.getValue();

		booleanCol = (ParameterBoolean) row.getParameter(8);
		this.volumeMapping = booleanCol.getValue();

		textCol = (ParameterText) row.getParameter(292);
		this.description = textCol.getValue();

		textCol = (ParameterText) row.getParameter(9);
		this.emulationMode = textCol.getValue();
		
		textCol = (ParameterText) row.getParameter(327);
		this.hasImageText = textCol.getValue();
	}

	/**
	 * @return the diskName
	 */
	public String getDiskName() {
		return diskName;
	}

	/**
	 * @param diskName the diskName to set
	 */
	public void setDiskName(String diskName) {
		this.diskName = diskName;
	}

	/**
	 * @return the mapped
	 */
	public boolean isMapped() {
		return mapped;
	}

	/**
	 * @param mapped the mapped to set
	 */
	public void setMapped(boolean mapped) {
		this.mapped = mapped;
	}

	/**
	 * @return the disksRequiredSize
	 */
	public Long getDisksRequiredSize() {
		return disksRequiredSize;
	}

	/**
	 * @param disksRequiredSize the disksRequiredSize to set
	 */
	public void setDisksRequiredSize(Long disksRequiredSize) {
		this.disksRequiredSize = disksRequiredSize;
	}

	/**
	 * @return the assignedOID
	 */
	public Long getAssignedOID() {
		return assignedOID;
	}

	/**
	 * @param assignedOID the assignedOID to set
	 */
	public void setAssignedOID(Long assignedOID) {
		this.assignedOID = assignedOID;
	}

	/**
	 * @return the image
	 */
	public boolean isImage() {
		return image;
	}

	/**
	 * @param image the image to set
	 */
	public void setImage(boolean image) {
		this.image = image;
	}

	/**
	 * @return the diskAssignment
	 */
	public String getDiskAssignment() {
		return diskAssignment;
	}

	/**
	 * @param diskAssignment the diskAssignment to set
	 */
	public void setDiskAssignment(String diskAssignment) {
		this.diskAssignment = diskAssignment;
	}

	/**
	 * @return the volumeMapping
	 */
	public boolean isVolumeMapping() {
		return volumeMapping;
	}

	/**
	 * @param volumeMapping the volumeMapping to set
	 */
	public void setVolumeMapping(boolean volumeMapping) {
		this.volumeMapping = volumeMapping;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the emulationMode
	 */
	public String getEmulationMode() {
		return emulationMode;
	}

	/**
	 * @param emulationMode the emulationMode to set
	 */
	public void setEmulationMode(String emulationMode) {
		this.emulationMode = emulationMode;
	}

	/**
	 * Create a parameter list from the table row:  Note that we're using the saved parameter list and setting it to the new values and returning that one.
	 * @return the saved parameter list with the current values
	 */
	public ParameterList getStorageMappingTableRow() {

		ParameterText textCol = null;
		ParameterLong longCol = null;
		ParameterBoolean booleanCol = null;

		// This is the saved list itself, not a copy. Each call overwrites its columns with the
		// bean's fields, so any direct change to those columns since the last call is lost. The
		// column ids must stay the same as in the constructor.
		ParameterList row = this.savedRowParm;

		textCol = (ParameterText) row.getParameter(25);
		textCol.setValue(this.diskName);

		booleanCol = (ParameterBoolean) row.getParameter(253);
		booleanCol.setValue(this.mapped);

		longCol = (ParameterLong) row.getParameter(26);
		// Only the value is set here; the column's minimum is left as it was read.
		longCol.setValue(this.disksRequiredSize);

		longCol = (ParameterLong) row.getParameter(7);
		longCol.setValue(this.assignedOID);

		booleanCol = (ParameterBoolean) row.getParameter(264);
		booleanCol.setValue(this.image);

		textCol = (ParameterText) row.getParameter(263);
		textCol.setValue(this.diskAssignment);

		booleanCol = (ParameterBoolean) row.getParameter(8);
		booleanCol.setValue(this.volumeMapping);

		textCol = (ParameterText) row.getParameter(292);
		textCol.setValue(this.description);

		textCol = (ParameterText) row.getParameter(9);
		textCol.setValue(this.emulationMode);

		textCol = (ParameterText) row.getParameter(327);
		textCol.setValue(this.hasImageText);

		return row;
	}

	/**
	 * @return the hasImageText
	 */
	public String getHasImageText() {
		return hasImageText;
	}

	/**
	 * @param hasImageText the hasImageText to set
	 */
	public void setHasImageText(String hasImageText) {
		this.hasImageText = hasImageText;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {

		StringBuffer buffer = new StringBuffer(500);

		buffer.append("storagemapping row for " + this.diskName + " : ");
		buffer.append(" |diskName = ");
		buffer.append(diskName);
		buffer.append(" |mapped = ");
		buffer.append(mapped);
		buffer.append(" |disksRequiredSize = ");
		// Long.toString unboxes its argument, so a size or OID set to null through the setters
		// makes toString throw.
		buffer.append(Long.toString(disksRequiredSize));
		buffer.append(" |assignedOID = ");
		buffer.append(Long.toString(assignedOID));
		buffer.append(" |image = ");
		buffer.append(image);
		buffer.append(" |imageText = ");
		buffer.append(hasImageText);
		buffer.append(" |diskAssignment = ");
		buffer.append(diskAssignment);
		buffer.append(" |volumeMapping = ");
		buffer.append(volumeMapping);
		buffer.append(" |description = ");
		buffer.append(description);
		buffer.append(" |emulationMode = ");
		buffer.append(emulationMode);

		return buffer.toString();
	}

	/**
	 * @return the minimumDiskSize
	 */
	public Long getMinimumDiskSize() {
		// This boxes the primitive field, so it never returns null.
		return minimumDiskSize;
	}

}
