package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * A place to keep the attributes needed for z/VM LPAR Memory Configurations  
 *                                               
 */
@Copyright("\n"+
		"\n"+
		"Licensed Materials - Property of Example Vendor\n"+
		"\n"+
		"(C) Copyright Example Vendor 2012 All Rights Reserved.\n"+
		"\n"+
		"US Government Users Restricted Rights - Use, duplication or\n"+
		"disclosure restricted by GSA ADP Schedule Contract with\n"+
		"Example Vendor.\n"+
		"\n"+
		"\n")
public class ZMgrMemoryAttributes {
	/**
	 * The three sizes are plain ints measured in the units field. Nothing checks that min <= init
	 * <= max, and all three are 0 until set.
	 */
	private int minMemory;
	private int initMemory;
	private int maxMemory;
	/**
	 * Meant to hold MB or GB, but setUnits stores any string unchecked, and the value is null
	 * until set.
	 */
	private String units; 

	public static final String MB  = "MB";
	public static final String GB  = "GB";
	
	/**
	 * Gets associated <code>minMemory</code>
	 * 
	 * @return int the min memory
	 */
	public int getMinMemory() {
		return minMemory;
	}
	
	/**
	 * Gets associated <code>initMemory</code>
	 * 
	 * @return int the initial  memory
	 */

	public int getInitMemory() {
		return initMemory;
	}
	
	/**
	 * Gets associated <code>maxMemory</code>
	 * 
	 * @return int the maximum  memory
	 */
	
	public int getMaxMemory() {
		return maxMemory;
	}
	
	/**
	 * Gets associated <code>units</code>
	 * 
	 * @return String the memory units
	 */
	public String getUnits() {
		return units;
	}
	
	/**
	 * Sets the new <code>minMemory</code>
	 * 
	 * @param  new_minMemory   the min memory as an integer
	 */
	public void setMinMemory(int new_minMemory) {
	
		minMemory = new_minMemory;
	}
	
	/**
	 * Sets the new <code>initMemory</code>
	 * 
	 * @param  new_initMemory the initial memory as an integer
	 */

	public void setInitMemory(int new_initMemory) {
		initMemory = new_initMemory;
	}
	
	/**
	 * Sets the new <code>maxMemory</code>
	 * 
	 * @param  new_maxMemory  the maximum memory as an integer
	 */
	
	public void setMaxMemory(int new_maxMemory) {
		maxMemory = new_maxMemory;
	}
	
	/**
	 * Sets the new <code>units</code>
	 * 
	 * @param  new_units     memory units
	 */
	public void setUnits(String new_units) {
		units = new_units;
	}
	
	/** 
	 * This method is used primarily for debug/trace. 
	 * 
	 * @return the string representation of the memory attributes
	 */
	public String toString()
	{
		// Unset fields print as zeros and null, for example ZMgrMemoryAttributes [minMemory=0,
		// initMemory=0, maxMemory=0, units=null].
		StringBuilder builder = new StringBuilder(200);
		builder.append( "ZMgrMemoryAttributes [minMemory=" );
		builder.append( minMemory );
		builder.append( ", initMemory=" );
		builder.append( initMemory );
		builder.append( ", maxMemory=" );
		builder.append( maxMemory );
		builder.append( ", units=" );
		builder.append( units );
		builder.append( "]" );
		return builder.toString();
	}
}
