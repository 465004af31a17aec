package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * A place to keep the attributes needed for z/VM LPAR CPU Configurations  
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
public class ZMgrProcessorAttributes {
	
	 /**
	  * processingMode is free text. Nothing here ties the dedicated, virtual and proc-unit groups
	  * to it, so all three groups can be set at the same time.
	  */
	 private String processingMode;
	 /**
	  * Each min/init/max triple is stored independently, with no check that min <= init <= max.
	  * All values start at 0.
	  */
	 private int minDedicatedProcs;
	 private int initDedicatedProcs;
	 private int maxDedicatedProcs;
	 private int minVirtualProcs;
	 private int initVirtualProcs;
	 private int maxVirtualProcs;
	 /**
	  * Proc units are floats so fractional amounts such as 0.5 fit. Some decimals are only
	  * approximated; 0.1f, for instance, is not exactly one tenth.
	  */
	 private float minProcUnits;
	 private float initProcUnits;
	 private float maxProcUnits;
	
	/**
	 * Gets associated <code>processingMode</code>
	 * @return String the processing mode
	*/
	public String getProcessingMode() {
			return processingMode;
	}		
	
	/**
	 * Gets associated <code>minDedicatedProcs</code>
	 * @return int the minimum dedicated processors
	*/
	
	public int getMinDedicatedProcs() {
		return minDedicatedProcs;
	}
        
	/**
	 * Gets associated <code>initDedicatedProcs</code>
	 * @return int the initial dedicated processors
	*/
	public int getInitDedicatedProcs() {
		return initDedicatedProcs;
	}
	
	/**
	 * Gets associated <code>maxDedicatedProcs</code>
	 * @return int the maximum dedicated processors
	*/
	public int getMaxDedicatedProcs() {
		return maxDedicatedProcs;
	}
	
	/**
	 * Gets associated <code>minVirtualProcs</code>
	 * @return int the minimum virtual processors
	*/
	public int getMinVirtualProcs() {
			return minVirtualProcs;
	}
	
	/**
	 * Gets associated <code>initVirtualProcs</code>
	 * @return int the initial  virtual processors
	*/
	public int getInitVirtualProcs() {
		return initVirtualProcs;
	}
	
	/**
	 * Gets associated <code>maxVirtualProcs</code>
	 * @return int the maximum virtual processors
	*/
	public int getMaxVirtualProcs() {
		return maxVirtualProcs;	
	}
	
	/**
	 * Gets associated <code>minProcUnits</code>
	 * @return float the minimum proc units
	*/
	public float getMinProcUnits() {
		return minProcUnits;
	}
	
	/**
	 * Gets associated <code>initProcUnits</code>
	 * @return float the initial  proc units
	*/
	public float getInitProcUnits() {
		return initProcUnits;
	}
	
	/**
	 * Gets associated <code>maxProcUnits</code>
	 * @return float the maximum  proc units
	*/
	public float getMaxProcUnits() {
		return maxProcUnits;
	}
	
	/**
	 * Setting Processing Mode
	*/
	public void setProcessingMode(String new_processingMode) {
		processingMode = new_processingMode;
		}
	
	/**
	 * Setting Min Dedicated Procs
	*/
	public void setMinDedicatedProcs(int new_minDedicatedProcs) {
		minDedicatedProcs = new_minDedicatedProcs;
	}
        
	/**
	 * Setting initial Dedicated Procs
	*/
	public void setInitDedicatedProcs(int new_initDedicatedProcs) {
		initDedicatedProcs = new_initDedicatedProcs;
	}
	
	/**
	 * As with the documented setters, the value is stored without bounds or ordering checks.
	 */
	public void setMaxDedicatedProcs(int new_maxDedicatedProcs) {
		maxDedicatedProcs = new_maxDedicatedProcs;
	}
	public void setMinVirtualProcs(int new_minVirtualProcs) {
		minVirtualProcs = new_minVirtualProcs;
	}
	
	public void setInitVirtualProcs(int new_initVirtualProcs) {
		initVirtualProcs = new_initVirtualProcs;
  }
	
	public void setMaxVirtualProcs(int new_maxVirtualProcs) {
		maxVirtualProcs = new_maxVirtualProcs;	
	}
	/**
	 * Any float is accepted, including negative values and NaN.
	 */
	public void setMinProcUnits(float new_minProcUnits) {
		minProcUnits = new_minProcUnits;
	}
	
	public void setInitProcUnits(float new_initProcUnits) {
		initProcUnits = new_initProcUnits;
	}
	
	public void setMaxProcUnits(float new_maxProcUnits) {
		maxProcUnits = new_maxProcUnits;
	}
	
	/** 
	 * This method is used primarily for debug/trace. 
	 * 
	 * @return the string representation of the Processor info
	 */

	public String toString()
	{
		// Floats print with a decimal point, so 1 unit appears as 1.0. Unset fields show as 0, 0.0
		// and null.
		StringBuilder builder = new StringBuilder(200);
		builder.append( "ZMgrProcessorAttributes [processingMode=" );
		builder.append( processingMode );
		builder.append( ", minDedicatedProcs=" );
	        builder.append( minDedicatedProcs );
		builder.append( ", initDedicatedProcs=" );
		builder.append( initDedicatedProcs );
		builder.append( ", maxDedicatedProcs=" );
		builder.append( maxDedicatedProcs );
		builder.append( ", minVirtualProcs=" );
		builder.append( minVirtualProcs);
		builder.append( ", initVirtualProcs=" );
		builder.append( initVirtualProcs);
		builder.append( ", maxVirtualProcs=" );
		builder.append( maxVirtualProcs);
		builder.append( ", minProcUnits=" );
		builder.append( minProcUnits );
		builder.append( ", initProcUnits=" );
		builder.append( initProcUnits );
		builder.append( ", maxProcUnits=" );
		builder.append( maxProcUnits );
		builder.append( "]" );
		return builder.toString();
	}

}
