/*
 * Builds one CommonLogger for the package in a static initializer, wrapping the JDK logger named
 * after the package.
 */
package com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class Log
{
   public static final String PACKAGE_NAME = Log.class.getPackage().getName();
   public static CommonLogger logger = null;

   static
   {
      try
      {
    	  logger = new CommonLogger(Logger.getLogger(PACKAGE_NAME), "ZMgr");
          
      }
      catch (Exception e)
      {
         // If construction throws, the error goes to stderr and logger stays null.
         System.err.println("Logger " + PACKAGE_NAME + " could not be created because of exception" + e.toString());
      }
   }
}
