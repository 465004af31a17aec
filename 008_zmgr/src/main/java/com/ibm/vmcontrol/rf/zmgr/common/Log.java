/*
 * Builds one CommonLogger tagged "ZMgr" for this package in a static initializer run on first
 * class load. Failure is reported on standard error, leaving the field null.
 */
package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.logging.Logger;

/**
 * This class defines the logger
 */

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class Log
{

    public static final String PACKAGE_NAME = Log.class.getPackage().getName();

    /**
     * Public and mutable; it keeps its initial null if the static block below cannot construct the
     * logger.
     */
    public static CommonLogger logger = null;

    static {
        try {
            logger = new CommonLogger(Logger.getLogger(PACKAGE_NAME),
                    "ZMgr");
        }
        catch (Exception e) {
            System.err.println("Logger " + PACKAGE_NAME
                    + " could not be created because of exception"
                    + e.toString());
        }
    }

}
