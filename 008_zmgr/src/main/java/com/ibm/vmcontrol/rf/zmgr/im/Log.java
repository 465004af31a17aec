/*
 * Supplies the CommonLogger that this package's classes, such as ZMgrDeployNewVSAttrs, log
 * through; it is created once at class load from the JDK Logger named after the package and tagged
 * "ZMgr".
 */
package com.ibm.vmcontrol.rf.zmgr.im;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.logging.Logger;

/** Obtain a Logger, based on the package name. */
@Copyright("\n\nLicensed Materials - Property of Example Systems\n\n(C) Copyright Example Systems 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Systems.\n\n\n")
public class Log {

	public static final String PACKAGE_NAME = com.ibm.vmcontrol.rf.zmgr.im.Log.class.getPackage().getName();
	/**
	 * Remains null if construction in the static block throws, because the exception is printed to
	 * standard error and swallowed.
	 */
	public static CommonLogger logger = null;

	static {
		try {
			logger = new CommonLogger(Logger.getLogger(PACKAGE_NAME), "ZMgr");
		} catch (Exception e) {
			System.err.println("Logger " + PACKAGE_NAME + " could not be created because of exception" + e.toString());
		}
	}

} // end Log
