/*
 * Reads JVM system properties and falls back to a default when one is unset. The class is final
 * with a private constructor, so it is used only through static calls.
 */
package com.ibm.vmcontrol.rf.power;

@com.ibm.sysmgmt.utils.Copyright(
		"\n\nLicensed Materials - Property of Sample Systems\n\n" + 
				"(C) Copyright Sample Systems 2011 All Rights Reserved.\n\n" + 
				"US Government Users Restricted Rights - Use, duplication or\n" + 
				"disclosure restricted by GSA ADP Schedule Contract with\n" + 
				"Sample Systems.\n\n\n"
		)
public final class VSMProperty {

	 public static String getVSMProperty(String propName, String defaultValue)
	   {
	     return System.getProperty(propName, defaultValue);
	   }
	   
	 //default longCmd locking wait (30 min)
	 public static Long getLongCmdLockingWait() {
		    // This yields 1,800,000 ms (30 × 60 × 1000) when the property is absent or is not a
		    // valid number.
		    return Long.getLong("com.ibm.vmcontrol.rf.power.LongCmdLockingWaitTime", 1800000L);
	 }

	 private VSMProperty(){
	 }
}
