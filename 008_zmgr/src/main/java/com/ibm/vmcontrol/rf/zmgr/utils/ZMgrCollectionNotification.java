/*
 * Callback that ZMgrCollectUtils checks before its own lookup. Once an implementation is
 * registered through setNotification, GetValidatedZMgrCollection sends every request to it,
 * passing only the target and dropping the locale, instead of calling ZMgrZModelUtils.
 */
package com.ibm.vmcontrol.rf.zmgr.utils;

import com.ibm.director.systemz.zmgr.zmodel.zMgrCollection;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.manageableelement.IManageableElement;

@Copyright(
    "\n\n"
  + "Licensed Materials - Property of IBM\n\n"
  + "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
  + "US Government Users Restricted Rights - Use, duplication or\n"
  + "disclosure restricted by GSA ADP Schedule Contract with\n"
  + "IBM Corp.\n\n\n")
public interface ZMgrCollectionNotification {

	/**
	 * Get a zMgrCollection object from the specified target.<br>
	 * 
	 * @param target
	 * @return zMgrCollection object
	 */
	public zMgrCollection GetValidatedZMgrCollection(IManageableElement target);


}
