/*
 * Creates one shared CommonLogger for this package when the class is first loaded, wrapping the
 * java.util.logging Logger named after the package; other classes use it through the static logger
 * field.
 */
package com.ibm.vmcontrol.rf.zmgr.lifecycle;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.logging.Logger;

/**
 * Utility class for getting logger(s)
 */
@Copyright(
        "\n\nLicensed Materials - Property of IBM\n"+
        "\n(C) Copyright IBM Corp. 2012 All Rights Reserved."+
        "\n\nUS Government Users Restricted Rights - Use, duplication or"+
        "\ndisclosure restricted by GSA ADP Schedule Contract with"+
        "\nIBM Corp.\n\n\n")
public class Log {
	
    public static final String PACKAGE_NAME = Log.class.getPackage().getName();
    
    public static CommonLogger logger = null;

    static {
        try {
            // If construction throws, the exception text goes to standard error and logger stays
            // null.
            logger = new CommonLogger(Logger.getLogger(PACKAGE_NAME), "ZMgr");
        } catch (Exception e) {
            System.err.println("Logger " + PACKAGE_NAME +
                    " could not be created because of exception" + e.toString());
        }

    }

}
