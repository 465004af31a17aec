package com.ibm.vmcontrol.rf.zmgr.utils;

import com.ibm.director.systemz.zmgr.zmodel.zMgrCollection;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrZModelUtils;

import java.util.Locale;

@Copyright(
  "\n\n"
+ "Licensed Materials - Property of IBM\n\n"
+ "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
+ "US Government Users Restricted Rights - Use, duplication or\n"
+ "disclosure restricted by GSA ADP Schedule Contract with\n"
+ "IBM Corp.\n\n\n")
  public class ZMgrCollectUtils {

  /**
   * When set, replaces the default ZModel lookup for all callers, since it is static.
   */
  private static ZMgrCollectionNotification notification = null;
  /**
   * Get a zMgrCollection object from the specified target.<br>
   * 
   * If a notification has been registered, the request is delegated to it;
   * otherwise the collection is obtained from ZMgrZModelUtils.
   * 
   * @param target
   * @param locale
   * @return zMgrCollection object
   */
  public static zMgrCollection GetValidatedZMgrCollection(IManageableElement target, Locale locale) throws VSMException {
	  zMgrCollection zMgrC = null;    
	  // A registered notification always takes precedence, and it is not given the locale.
	  if (notification != null) {
		  return notification.GetValidatedZMgrCollection(target);
	  } else {
		  zMgrC = ZMgrZModelUtils.getZMgrCollection(target, locale);
		  return zMgrC;
	  }
	}
  
  
  /**
   * Passing null restores the default lookup through ZMgrZModelUtils.
   */
  public static void setNotification (ZMgrCollectionNotification obj){
	  notification = obj;
  }
  
}
