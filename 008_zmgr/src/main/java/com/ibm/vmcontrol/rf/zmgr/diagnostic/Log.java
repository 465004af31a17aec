/*
 * Holds one CommonLogger for the diagnostic package, built once when the class loads from the JDK
 * Logger named after this package and tagged "ZMgr"; DiagnosticManager takes its logger name from
 * this class's package too.
 */
package com.ibm.vmcontrol.rf.zmgr.diagnostic;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.logging.Logger;

/** Obtain a Logger, based on the package name. */
@Copyright("\n\nLicensed Materials - Property of Example Systems\n\n(C) Copyright Example Systems 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Systems.\n\n\n")
public class Log {

	public static final String PACKAGE_NAME = com.ibm.vmcontrol.rf.zmgr.diagnostic.Log.class.getPackage().getName();
	/**
	 * Stays null when the static block's construction throws; that failure is only printed to
	 * standard error, not rethrown.
	 */
	public static CommonLogger logger = null;

	static {
		try {
			logger = new CommonLogger(Logger.getLogger(PACKAGE_NAME), "ZMgr");
		} catch (Exception e) {
			System.err.println("Logger " + PACKAGE_NAME + " could not be created because of exception" + e.toString());
		}
	}
	
}
