/*
 * Gives the zmgr package its own logging controller type: a subclass of LoggingControllerImpl that
 * inherits all its behavior and declares nothing but a no-argument constructor.
 */
package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.director.vsm.services.logging.LoggingControllerImpl;
import com.ibm.sysmgmt.utils.Copyright;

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
public class ZMgrLoggingController extends LoggingControllerImpl
{
	public ZMgrLoggingController()
	{
		// Runs the superclass setup unchanged.
		super();
	}
}
