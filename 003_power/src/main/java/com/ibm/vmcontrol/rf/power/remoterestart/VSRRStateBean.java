package com.ibm.vmcontrol.rf.power.remoterestart;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * VSRRStateBean - Bean to hold immutable information about a virtual server's remote restart
 * state.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class VSRRStateBean {
	
	/**
	 * Marker text for an absent secondary VIOS. This class never substitutes it itself, so the
	 * fields hold whatever the caller passes.
	 */
	public static String SECONDARY_VIOS_NOT_DEFINED = "none";
	
	/** The lpar ID */
	private final String lparId;

	/** The name of the lpar. */
	private final String lparName;

	/** The current state of the lpar */
	private final String state;

	/** The primary VIOS ID of the lpar */
	private final String primaryViosID;

	/** The name of the primary VIOS of the lpar */
	private final String primaryViosName;

	/** The secondary VIOS ID of the lpar */
	private final String secondaryViosID;

	/** The name of the secondary VIOS of the lpar */
	private final String secondaryViosName;

	/**
	 * Construct a VSRRStateBean using the given values.
	 * @param lparId The value of the ID of the lpar.
	 * @param name The value of the name of the lpar.
	 * @param state The value of the current state of the lpar.
	 * @param primaryViosID The value of the primary VIOS ID of the lpar.
	 * @param primaryViosName The value of the primary VIOS name of the lpar.
	 * @param secondaryViosID The value of the secondary VIOS ID of the lpar.
	 * @param secondaryViosName The value of the secondary VIOS name of the lpar.
	 */
	public VSRRStateBean(String lparId, String name, String state,
			String primaryViosID, String primaryViosName,
			String secondaryViosID, String secondaryViosName) {
		// Values are stored exactly as given, with no null checks or defaults. All fields are
		// final, so a bean never changes after construction.
		this.lparId = lparId;
		this.lparName = name;
		this.state = state;
		this.primaryViosID = primaryViosID;
		this.primaryViosName = primaryViosName;
		this.secondaryViosID = secondaryViosID;
		this.secondaryViosName = secondaryViosName;
	}

	/**
	 * Returns the ID of the lpar.
	 * 
	 * @return id the ID of the lpar.
	 */
	public String getLparId() {
		return this.lparId;
	}

	/**
	 * Returns the name of the lpar.
	 * 
	 * @return name the name of the lpar.
	 */
	public String getLparName() {
		return this.lparName;
	}

	/**
	 * Returns the current state of the lpar.
	 * 
	 * @return state the current state of the lpar.
	 */
	public String getState() {
		return this.state;
	}

	/**
	 * Returns the primary VIOS ID of the lpar.
	 * 
	 * @return primaryViosID the primary VIOS ID of the lpar.
	 */
	public String getPrimaryViosID() {
		return this.primaryViosID;
	}

	/**
	 * Returns the name of the primary VIOS of the lpar.
	 * 
	 * @return primaryViosName the name of the primary VIOS of the lpar.
	 */
	public String getPrimaryViosName() {
		return this.primaryViosName;
	}

	/**
	 * Returns the secondary VIOS ID of the lpar.
	 * 
	 * @return secondaryViosID the secondary VIOS ID of the lpar.
	 */
	public String getSecondaryViosID() {
		return this.secondaryViosID;
	}

	/**
	 * Returns the name of the secondary VIOS of the lpar.
	 * 
	 * @return secondaryViosName the name of the secondary VIOS of the lpar.
	 */
	public String getSecondaryViosName() {
		return this.secondaryViosName;
	}

	/**
	 * Returns a String containing the fields of the this bean.
	 * 
	 * @return bean a String containing the fields of the this bean.
	 */
	@Override
	public String toString() {
		// Only names are printed, not the VIOS IDs. Null fields appear as "null".
		StringBuffer buffer = new StringBuffer();
		buffer.append("LPAR ID:" + this.lparId);
		buffer.append("|LPAR NAME:" + this.lparName);
		buffer.append("|RR STATE:" + this.state);
		buffer.append("|PRIMARY VIOS:" + this.primaryViosName);
		buffer.append("|SECONDARY VIOS:" + this.secondaryViosName);

		return buffer.toString();
	}
}
