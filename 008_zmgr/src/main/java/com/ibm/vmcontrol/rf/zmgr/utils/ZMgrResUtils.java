package com.ibm.vmcontrol.rf.zmgr.utils;

import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrServices;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides utility functionality related to zMgr resources (not model).
 */
@Copyright(
	"\n\n"
  + "Licensed Materials - Property of IBM\n\n"
  + "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
  + "US Government Users Restricted Rights - Use, duplication or\n"
  + "disclosure restricted by GSA ADP Schedule Contract with\n"
  + "IBM Corp.\n\n\n")
public class ZMgrResUtils {
  /**
   * Taken from Log's package, which is also this class's package, so java.util.logging returns the
   * same named logger Log wraps.
   */
  public static final String PACKAGE_NAME = Log.class.getPackage().getName();
  private static final Logger LOGGER = Logger.getLogger(PACKAGE_NAME);
  private static final String CLASS = ZMgrResUtils.class.getName();

  /**
   * Get the ResourceInstance from the provided OID argument.
   * 
   * @param OID
   * @return ResourceInstance (null if no data found)
   * @throws ResourceNotFoundException
   */
  public static ResourceInstance getResourceInstanceByID(Long OID) throws ResourceNotFoundException {
    String methodName = "getResourceInstanceByID()";
    // entering/exiting are written at FINER level.
    LOGGER.entering(CLASS, methodName, new Object[] { OID });
    try {
      ResourceCachingService rcs = ZMgrServices.getRCS();
      ResourceListCriteria criteria = new ResourceListCriteria();
      // A null OID is concatenated as the text "null" into the query.
      criteria.setQueryString("OID=" + OID);
      ResourceInstance[] resInstances = rcs.getResources(criteria);
      // If several resources match, only the first is returned; an empty or null result falls
      // through to return null.
      if (resInstances != null && resInstances.length > 0) {
        return resInstances[0];
      }
    } catch (ResourceCachingException rCachingEx) {
      LOGGER.throwing(CLASS, methodName, rCachingEx);
      // Cache failures are rethrown as ResourceNotFoundException, so callers cannot tell a cache
      // error from a missing resource by exception type.
      throw new ResourceNotFoundException(rCachingEx);
    }
    
    LOGGER.exiting(CLASS, methodName);
    return null;
  }
  
  /**
   * Get all the related resources
   * 
   * @param resource
   * @param relationshipType
   * @param resourceType
   * @return ResourceInstance[] (list of related resources or null if none)
   * @throws ResourceNotFoundException 
   */
  public static ResourceInstance[] getRelatedResources(
      ResourceInstance resource, String relationshipType, String resourceType) throws ResourceNotFoundException {
    // A null resource throws NullPointerException here before any lookup.
    return getRelatedResources(resource.getResourceReference(), relationshipType, resourceType);
  }
  
  /**
   * Gets all the related resources.
   * 
   * @param reference
   * @param relationshipType
   * @param resourceType
   * @return ResourceInstance[] (list of related resources; null if none)
   * @throws ResourceNotFoundException
   */
  public static ResourceInstance[] getRelatedResources(ResourceReference reference,
      String relationshipType, String resourceType) throws ResourceNotFoundException {
    String methodName = "getRelatedResources()";
    LOGGER.entering(CLASS, methodName, new Object[] { reference, relationshipType, resourceType });
    ResourceCachingService rcs;
    try {
      rcs = ZMgrServices.getRCS();
      // Whatever the cache returns, including null, is passed back unchanged.
      return rcs.getRelatedResources(reference, relationshipType, resourceType);
    } catch (ResourceCachingException e) {
      LOGGER.throwing(CLASS, methodName, e);
      throw new ResourceNotFoundException(e);
    }
  }
  
  /**
   * Get a list of ManageableElement objects for the specified oid.
   * 
   * @param oid
   * 
   * @return List of IManageableElement objects
   */
	public static List<IManageableElement> getManageableElements(Long oid) {
	    final String methodName = "getManageableElements()"; 
	    // The check keeps the string concatenation for the log message from running unless FINER
	    // is enabled.
	    if(LOGGER.isLoggable(Level.FINER)){
	        LOGGER.entering(CLASS, methodName, 
	            new Object[] {"\n  Oid " + oid});
	    }
	    List<IManageableElement> ep = null;
	    List<Long> oidl = new ArrayList<Long>();
	    // The service takes a list of IDs, so the single oid is wrapped; a null oid is added as a
	    // null element.
	    oidl.add(oid);
	    IManageableElementService meService = ZMgrServices.getMEService();
	    // If the service is unavailable, null is returned rather than an empty list.
	    if(meService != null){
	        ep=meService.getByID(oidl);
	    }
	    if(LOGGER.isLoggable(Level.FINER)){
	    	LOGGER.exiting(CLASS, methodName);
	    }
	    return ep;
	}


}
// End Class: ZMgrResUtils
