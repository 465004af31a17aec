package com.ibm.vmcontrol.rf.power.lifecycle.extension;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * Container class for unique PIVOT adapter information.
 */
@Copyright(value = 
		"\n\nLicensed Materials - Property of Example Corp.\n" +
		"\n" +
		"(C) Copyright Example Corp. 2013 All Rights Reserved.\n" +
		"\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Example Corp.\n\n\n")
public class PIVOTUniqueAdapterBean
{
	
	//
	// Member variables
	//
	
	/** LPAR ID */
	private final String		lparId;
	
	/** LPAR Name */
	private final String		lparName;
	
	/** LPAR Adapter Number */
	private final String		lparAdapterNumber;
	
	/** VIOS ID */
	private final String		viosId;
	
	/** VIOS Name */
	private final String		viosName;
	
	/** VIOS Adapter Number */
	private final String		viosAdapterNumber;

	
	//
	// Constructors
	//
	
	/**
	 * Constructs an object to contain information related to an PIVOT 
	 * adapter pair.
	 * 
	 * @param lparId				LPAR ID
	 * @param lparName				LPAR Name
	 * @param lparAdapterNumber		LPAR Adapter Number
	 * @param viosId				VIOS ID
	 * @param viosName				VIOS Name
	 * @param viosAdapterNumber		VIOS Adapter Number
	 */
	public PIVOTUniqueAdapterBean(String lparId, String lparName, 
			String lparAdapterNumber, String viosId, String viosName, String viosAdapterNumber)
	{
		// Values are stored as given. Any field may be null, and the fields never change after
		// construction.
		this.lparId = lparId;
		this.lparName = lparName;
		this.lparAdapterNumber = lparAdapterNumber;
		this.viosId = viosId;
		this.viosName = viosName;
		this.viosAdapterNumber = viosAdapterNumber;
	}

	
	//
	// Methods
	//
	
	/**
	 * Gets the LPAR ID of interest.
	 * 
	 * @return	LPAR ID
	 */
	public String getLparId()
	{
		return this.lparId;
	}

	/**
	 * Gets the LPAR name of interest.
	 * 
	 * @return	LPAR name
	 */
	public String getLparName()
	{
		return this.lparName;
	}

	/**
	 * Gets the LPAR adapter number of interest.
	 * 
	 * @return	LPAR adapter number
	 */
	public String getLparAdapterNumber()
	{
		return this.lparAdapterNumber;
	}
	
	/**
	 * Gets the VIOS ID of interest.
	 * 
	 * @return	VIOS ID
	 */
	public String getViosId()
	{
		return this.viosId;
	}

	/**
	 * Gets the VIOS name of interest.
	 * 
	 * @return	VIOS name
	 */
	public String getViosName()
	{
		return this.viosName;
	}

	/**
	 * Gets the VIOS adapter number of interest.
	 * 
	 * @return	VIOS adapter number
	 */
	public String getViosAdapterNumber()
	{
		return this.viosAdapterNumber;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		// Uses the same six fields as equals, so equal beans always hash alike. A null field adds
		// 0. Example: with all fields null, the result is 31^6 = 887,503,681.
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((this.lparAdapterNumber == null) ? 0
						: this.lparAdapterNumber.hashCode());
		result = prime * result
				+ ((this.lparId == null) ? 0 : this.lparId.hashCode());
		result = prime * result
				+ ((this.lparName == null) ? 0 : this.lparName.hashCode());
		result = prime
				* result
				+ ((this.viosAdapterNumber == null) ? 0
						: this.viosAdapterNumber.hashCode());
		result = prime * result
				+ ((this.viosId == null) ? 0 : this.viosId.hashCode());
		result = prime * result
				+ ((this.viosName == null) ? 0 : this.viosName.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes, so a subclass instance is never equal to a base instance; this
		// keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		PIVOTUniqueAdapterBean other = (PIVOTUniqueAdapterBean) obj;
		// Each field is compared null-safely: two nulls count as equal, and a null against a
		// non-null value does not.
		if (this.lparAdapterNumber == null) {
			if (other.lparAdapterNumber != null)
				return false;
		} else if (!this.lparAdapterNumber.equals(other.lparAdapterNumber))
			return false;
		if (this.lparId == null) {
			if (other.lparId != null)
				return false;
		} else if (!this.lparId.equals(other.lparId))
			return false;
		if (this.lparName == null) {
			if (other.lparName != null)
				return false;
		} else if (!this.lparName.equals(other.lparName))
			return false;
		if (this.viosAdapterNumber == null) {
			if (other.viosAdapterNumber != null)
				return false;
		} else if (!this.viosAdapterNumber.equals(other.viosAdapterNumber))
			return false;
		if (this.viosId == null) {
			if (other.viosId != null)
				return false;
		} else if (!this.viosId.equals(other.viosId))
			return false;
		if (this.viosName == null) {
			if (other.viosName != null)
				return false;
		} else if (!this.viosName.equals(other.viosName))
			return false;
		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Lists all six fields; a null field is printed as "null".
		StringBuilder builder = new StringBuilder();
		builder.append("PIVOTUniqueAdapterBean [lparId=");
		builder.append(this.lparId);
		builder.append(", lparName=");
		builder.append(this.lparName);
		builder.append(", lparAdapterNumber=");
		builder.append(this.lparAdapterNumber);
		builder.append(", viosId=");
		builder.append(this.viosId);
		builder.append(", viosName=");
		builder.append(this.viosName);
		builder.append(", viosAdapterNumber=");
		builder.append(this.viosAdapterNumber);
		builder.append("]");
		return builder.toString();
	}
}
