/*
 * Declares a logging controller type for this package that adds no members and takes every
 * behaviour unchanged from LoggingControllerImpl, which it extends.
 */
package com.ibm.vmcontrol.rf.power;

import com.ibm.director.vsm.services.logging.LoggingControllerImpl;

@com.ibm.sysmgmt.utils.Copyright(
		"\n\nLicensed Materials - Property of Sample Systems\n\n" + 
				"(C) Copyright Sample Systems 2012 All Rights Reserved.\n\n" + 
				"US Government Users Restricted Rights - Use, duplication or\n" + 
				"disclosure restricted by GSA ADP Schedule Contract with\n" + 
				"Sample Systems.\n\n\n"
		)
public class PowerLoggingController extends LoggingControllerImpl{

}
