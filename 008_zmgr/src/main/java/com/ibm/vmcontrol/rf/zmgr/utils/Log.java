package com.ibm.vmcontrol.rf.zmgr.utils;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.logging.Logger;

/**
 * Provides a place to set logging
 * 
 */
@Copyright(
  "\n\n"
+ "Licensed Materials - Property of IBM\n\n"
+ "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
+ "US Government Users Restricted Rights - Use, duplication or\n"
+ "disclosure restricted by GSA ADP Schedule Contract with\n"
+ "IBM Corp.\n\n\n")
public class Log {
    /**
     * The name for the zMgr package.
     */
    public static final String PACKAGE_NAME = Log.class.getPackage().getName();
    
    /*
     * Failsafe logger allows for guaranteed log output in failure cases
     * where all logging for zMgr packages is disabled.
     */
    public static CommonLogger logger = null;
    static {
        // Runs once when the class loads. If construction fails, logger stays null, so every user
        // of Log.logger must check for null.
        try {
            logger = new CommonLogger(Logger.getLogger(PACKAGE_NAME), "ZMgr");
        }catch(Exception e) {
            // set logger to null so do not provide logging as cannot create logger
            logger = null;
            // Logging is unavailable at this point, so the failure goes to standard error.
            System.err.println("Logger " + PACKAGE_NAME + " could not be created because of exception" + e.toString());
        }
    }
    
}
// End class: Log
