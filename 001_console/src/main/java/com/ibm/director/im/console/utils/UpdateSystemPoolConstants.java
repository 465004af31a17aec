package com.ibm.director.im.console.utils;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * Helpers for detecting the JUnit test environment
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + 
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")
public class UpdateSystemPoolConstants {
	
	/**
	 * Boolean method to check for JUnitTest
	 * 
	 * @return boolean value
	 */
	public static final boolean isJUNIT(){
		// True whenever the test property is set, whatever its value.
		return null != System.getProperty("com.ibm.ensemble.server.ui.gui.test");
	}
	
	/**
	 * Method to clear properties if in JUnit Test
	 * 
	 */
	public static void clearProperties(){
		// The property is JVM-wide, so isJUNIT returns false in every thread afterwards.
		System.clearProperty("com.ibm.ensemble.server.ui.gui.test");
	}

}
