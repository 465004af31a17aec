/*
 * Holds one reserved storage device row both as a ParameterList and as plain fields read from it.
 * A row comes either from a ParameterList, used as is, or from a Property whose value is a String
 * array in PROP_* order. The Property path first turns that array into ten Parameters keyed by
 * PARAM_* ids. Both paths end in populateRowBean, which reads each parameter back by id into the
 * fields and keeps the list for getRSDDeviceTableRow. Setters change only the fields, never the
 * kept list.
 */
package com.ibm.vmcontrol.rf.power.remoterestart.gui;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.logging.Level;
import java.util.logging.Logger;

/*
 * Encapsulates a ParameterList that corresponds to a row from a ParameterTable.
 * Provides getters and setters for its data elements.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class RSDDeviceTableRow {

	// data indexes
    public static final int PARAM_INDEX= 357;
    /**
     * PARAM_* values are the ids that a row's parameters are stored and looked up under; PROP_*
     * values are positions in the Property's String array.
     */
    public static final int PARAM_RSD_NAME= 358;
    public static final int PARAM_RSD_PRIMARY_VIOS = 360;
    public static final int PARAM_RSD_PRIMARY_VIOS_OID = 370;
    public static final int PARAM_RSD_SECONDARY_VIOS = 361;
    public static final int PARAM_RSD_SECONDARY_VIOS_OID = 371;
    public static final int PARAM_RSD_HOST_NAME = 362;
    public static final int PARAM_RSD_DEVICE_SIZE = 359;
    public static final int PARAM_RSD_LPAR_NAME = 363;
    public static final int PARAM_RSD_UUID = 373;
    public static final int PARAM_REASSIGN_RSD = 372;
    public static final int PROP_RSD_NAME = 0;
    public static final int PROP_PRIMARY_VIOS_NAME = 1;
    public static final int PROP_SECONDARY_VIOS_NAME = 2;
    public static final int PROP_RSD_SIZE_NAME = 3;
    public static final int PROP_LPAR_NAME = 4;
    public static final int PROP_HOST_NAME = 5;
    public static final int PROP_PRIMARY_VIOS_ID = 6;
    public static final int PROP_SECONDARY_VIOS_ID = 7;
    public static final int PROP_UUID = 8;
    
    
    // data values
	private long rowIndex = 0;
    private String rsdName = "";  
    private String primaryViosName = ""; 
    private String secondaryViosName = "";
    private Long deviceSize = 0L;
    private String hostName = "";
    private String lparName = "";
    /**
     * Both VIOS ids start at -1 and take the parsed OID values in populateRowBean; a missing
     * secondary VIOS also ends up as -1.
     */
    private int viosID = -1;
    private int redundantViosID = -1;
    
    // device UUID
    private String uuid = ""; 
	
	// construction info
	private static String CLASSNAME = RSDDeviceTableRow.class.getName();
	private static final CommonLogger logger = 
		new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    /**
     * The ParameterList this bean was filled from, stored by reference. It is the same object the
     * caller passed in, or the one the Property constructor built.
     */
    private ParameterList savedRowParm = null;
    
    
	/**
	 * Construct an RSDDeviceTableRow from a Property.
	 * @param row The Property whose value holds the row entries, in PROP_* order
	 * @param index row index of table
	 */
   public RSDDeviceTableRow(Property row, int index) {
	   final String METHODNAME = "RSDDeviceTableRow";
	   
	   // The Property value must be a String array with at least nine entries indexed by PROP_*.
	   // Any other type fails the cast, and a shorter array fails at the first missing index.
	   String[] props = (String[]) row.getValueObject();
	   
	   // The row index is carried as text and parsed back to a long in populateRowBean.
	   ParameterText deviceIndex = new ParameterText(
			   PARAM_INDEX, String.valueOf(index), "RSD Device Index");
		deviceIndex.setValue(String.valueOf(index));
		
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "*** RR *** Index:" + index);
			}

		ParameterText deviceName = new ParameterText(
				PARAM_RSD_NAME, props[PROP_RSD_NAME], "RSD Device Name");
		deviceName.setValue(props[PROP_RSD_NAME]);
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "*** RR *** RSD Name:" + props[PROP_RSD_NAME]);
			}
		
		ParameterText viosName = new ParameterText(
				PARAM_RSD_PRIMARY_VIOS, props[PROP_PRIMARY_VIOS_NAME], "Primary VIOS Attached to this RSD");
		viosName.setValue(props[PROP_PRIMARY_VIOS_NAME]);
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "*** RR *** RSD Primary Vios:" + props[PROP_PRIMARY_VIOS_NAME]);
			}
		
		ParameterText redundantViosName = new ParameterText(
				PARAM_RSD_SECONDARY_VIOS, props[PROP_SECONDARY_VIOS_NAME], "Secondary VIOS Attached to this RSD");
		redundantViosName.setValue(props[PROP_SECONDARY_VIOS_NAME]);
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "*** RR *** RSD Secondary Vios:" + props[PROP_SECONDARY_VIOS_NAME]);
			}
		
		// The size string must parse as a long, or Long.valueOf throws NumberFormatException
		// before the row is built.
		ParameterLong size = new ParameterLong(
				PARAM_RSD_DEVICE_SIZE, props[PROP_RSD_SIZE_NAME], "Size of Reserved Storage Device");
		size.setValue(Long.valueOf(props[PROP_RSD_SIZE_NAME]));
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "*** RR *** RSD Device Size:" + props[PROP_RSD_SIZE_NAME]);
			}
		
		ParameterText lparName = new ParameterText(
				PARAM_RSD_LPAR_NAME, props[PROP_LPAR_NAME], "LPAR Name");
		lparName.setValue(props[PROP_LPAR_NAME]);
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "*** RR *** RSD LPAR Name:" + props[PROP_LPAR_NAME]);
			}
		
		ParameterText hostName = new ParameterText(
				PARAM_RSD_HOST_NAME, props[PROP_HOST_NAME], "Host Name");
		hostName.setValue(props[PROP_HOST_NAME]);
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "*** RR *** RSD Host:" + props[PROP_HOST_NAME]);
			}
		
		// Unlike the secondary OID, the primary OID is taken as is, so it must be a decimal
		// integer string for Integer.valueOf in populateRowBean.
		ParameterText viosOID = new ParameterText(
				PARAM_RSD_PRIMARY_VIOS_OID, props[PROP_PRIMARY_VIOS_ID], "Primary VIOS OID");
		viosOID.setValue(props[PROP_PRIMARY_VIOS_ID]);
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "*** RR *** RSD Primary Vios OID:" + props[PROP_PRIMARY_VIOS_ID]);
			}
		
		ParameterText redundantViosOID = null;;
		// A secondary OID counts as absent when it is null, empty, or the literal text "null".
		if (null != props[PROP_SECONDARY_VIOS_ID] && !props[PROP_SECONDARY_VIOS_ID].equals("") && !props[PROP_SECONDARY_VIOS_ID].equals("null")) {
			redundantViosOID = new ParameterText(
				PARAM_RSD_SECONDARY_VIOS_OID, props[PROP_SECONDARY_VIOS_ID], "Secondary VIOS OID");
			redundantViosOID.setValue(props[PROP_SECONDARY_VIOS_ID]);
		}
		else	// no secondary VIOS: store -1 so the OID still parses as a number
		{
			redundantViosOID = new ParameterText(
					PARAM_RSD_SECONDARY_VIOS_OID, "-1", "Secondary VIOS OID");
			redundantViosOID.setValue("-1");
		}
		if (logger.isLoggable(Level.FINEST)) {
			// The log shows the raw input, so it can print null or an empty value even when -1 was
			// stored.
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "*** RR *** RSD Secondary Vios OID:" + props[PROP_SECONDARY_VIOS_ID]);
			}
		
		ParameterText  deviceUuid = new ParameterText(
				PARAM_RSD_UUID, props[PROP_UUID], "Device UUID");
		deviceUuid.setValue(props[PROP_UUID]);
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "*** RR *** RSD UUID:" + props[PROP_UUID]);
			}
		
		// The ten parameters carry each parameter id that populateRowBean reads.
		ParameterList list = new ParameterList(
				new Parameter[] {deviceIndex, deviceName, viosName, 
						redundantViosName, size, lparName, hostName, viosOID, redundantViosOID, deviceUuid} );
		
		populateRowBean(list);
	} 
    
   /**
	 * Construct an RSDDeviceTableRow from a ParameterList.
	 * @param row The ParameterList containing the table entries
	 * @param index row index of table
	 */
    public RSDDeviceTableRow(ParameterList row, int index) {
    	// Every field value comes from the list itself, including the row index, which is taken
    	// from its PARAM_INDEX parameter.
    	populateRowBean(row);
    } 
    
    /**
     * Reads each field by parameter id and casts it to the type it was stored as: the size is a
     * ParameterLong and every other entry is a ParameterText. The index must parse as a long and
     * both OIDs as ints. A list built elsewhere must use the same ids and types, or a cast or
     * parse exception stops construction.
     */
    private void populateRowBean(ParameterList row) {
    	ParameterText textCol = null;
    	ParameterLong longCol = null;
           
        textCol = (ParameterText)row.getParameter(PARAM_INDEX);
        rowIndex = Long.valueOf(textCol.getValue());
        textCol = (ParameterText)row.getParameter(PARAM_RSD_NAME);
        rsdName = textCol.getValue();        
        textCol = (ParameterText)row.getParameter(PARAM_RSD_PRIMARY_VIOS);
        primaryViosName = textCol.getValue();
        textCol = (ParameterText)row.getParameter(PARAM_RSD_PRIMARY_VIOS_OID);
        viosID = Integer.valueOf(textCol.getValue());
        textCol = (ParameterText)row.getParameter(PARAM_RSD_SECONDARY_VIOS);
        secondaryViosName = textCol.getValue();
        textCol = (ParameterText)row.getParameter(PARAM_RSD_SECONDARY_VIOS_OID);
        redundantViosID = Integer.valueOf(textCol.getValue());
        longCol = (ParameterLong)row.getParameter(PARAM_RSD_DEVICE_SIZE);
        deviceSize = longCol.getValue();
        textCol = (ParameterText)row.getParameter(PARAM_RSD_LPAR_NAME);
        lparName = textCol.getValue();
        textCol = (ParameterText)row.getParameter(PARAM_RSD_HOST_NAME);
        hostName = textCol.getValue();
        textCol = (ParameterText)row.getParameter(PARAM_RSD_UUID);
        uuid = textCol.getValue();
        
        // The caller's list is kept as is, so later changes to it are seen through
        // getRSDDeviceTableRow but not in the fields read above.
        savedRowParm = row;
    	
    }

	/**
	 * @return RSD Name 
	 */
	public String getRsdName() {
		return rsdName;
	}

	/**
	 * @param rsdName RSD Name 
	 */
	public void setRsdName(String rsdName) {
		// Changes only the field; the saved ParameterList, and so getRSDDeviceTableRow, keeps the
		// old name.
		this.rsdName = rsdName;
	}

	/**
	 * @return Primary VIOS name
	 */
	public String getPrimaryViosName() {
		return primaryViosName;
	}
	
	/**
	 * @return Primary VIOS ID
	 */
	public int getPrimaryViosID() {
		return viosID;
	}

	/**
	 * @param primaryViosName Primary VIOS name
	 */
	public void setPrimaryViosName(String primaryViosName) {
		this.primaryViosName = primaryViosName;
	}

	/**
	 * @return Secondary (redundant) VIOS name
	 */
	public String getSecondaryViosName() {
		return secondaryViosName;
	}
	
	/**
	 * @return Secondary VIOS ID
	 */
	public int getSecondaryViosID() {
		return redundantViosID;
	}

	/**
	 * @param secondaryViosName Secondary VIOS Name
	 */
	public void setSecondaryViosName(String secondaryViosName) {
		this.secondaryViosName = secondaryViosName;
	}

	/**
	 * @return The index of the table row
	 */
	public long getRowIndex() {
		return rowIndex;
	}

	/**
	 * @param rowIndex Index of the table row
	 */
	public void setRowIndex(long rowIndex) {
		// Does not update the PARAM_INDEX parameter in the saved list.
		this.rowIndex = rowIndex;
	}

	/**
	 * @return Device Size 
	 */
	public Long getDeviceSize() {
		return deviceSize;
	}

	/**
	 * @param deviceSize Device Size 
	 */
	public void setDeviceSize(Long deviceSize) {
		// Only the field changes. RSDDeviceTable's size filter and auto selection read this
		// getter, so a new value affects them while the saved list keeps the old size.
		this.deviceSize = deviceSize;
	}

	/**
	 * @return LPAR Name
	 */
	public String getLparName() {
		return lparName;
	}

	/**
	 * @param lparName LPAR Name
	 */
	public void setLparName(String lparName) {
		this.lparName = lparName;
	}

	/**
	 * @return Host Name
	 */
	public String getHostName() {
		return hostName;
	}

	/**
	 * @param hostName Host Name
	 */
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	/**
	 * @return The ParameterList for this row entry in the table
	 */
	public ParameterList getRSDDeviceTableRow() {
		// Returns the stored reference, not a copy, so changes made through it alter the lists
		// that RSDDeviceTable hands out.
		return savedRowParm;
	}  
	
	/**
	 * @return UUID of the device
	 */
	public String getUuid() {
		return uuid;
	}
	
	/**
	 * @param uuid UUID of the device
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * Output the contents of this row.
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// 500 is only the starting capacity; the buffer grows if the names are longer. The VIOS
		// ids and savedRowParm are left out of the output.
		StringBuffer buffer = new StringBuffer(500);

		buffer.append("rsdDevice row for " + rsdName + " : ");
		buffer.append(" rowIndex = ");
		buffer.append(rowIndex);
		buffer.append(" |rsdName = ");
		buffer.append(rsdName);
		buffer.append(" |primaryViosName = ");
		buffer.append(primaryViosName);
		buffer.append(" |secondaryViosName = ");
		buffer.append(secondaryViosName);
		buffer.append(" |deviceSize = ");
		buffer.append(deviceSize);
		buffer.append(" |lparName = ");
		buffer.append(lparName);
		buffer.append(" |hostName = ");
		buffer.append(hostName);
		buffer.append(" |uuid = ");
		buffer.append(uuid);

		return buffer.toString();
	}
}
