/*
 * Fetches a resource collection from the resource caching service returned by Services.getRCS(),
 * turning optional lists of resource and relationship filters into one collection criteria. Each
 * non-empty list becomes its own criteria entry. When both lists are null or empty the service is
 * not queried and a new empty ResourceCollection is returned. A ResourceCachingException from the
 * service is logged at SEVERE and rethrown wrapped in a VSMException.
 */
package com.ibm.vmcontrol.rf.power.endpoint;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.Services;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Endpoint
{
  /**
   * Used as the source class name in every log record written by this class.
   */
  private static String CLASSNAME = com.ibm.vmcontrol.rf.power.endpoint.Endpoint.class.getName();
  private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

  /**
   * Null and empty filter lists are treated alike. For example, two resource filters and a null
   * relationship list give one resource criteria entry, set hasData and make exactly one service
   * call.
   */
  public ResourceCollection collectDB(ArrayList<ResourceFilter> resFilters, ArrayList<RelationshipFilter> relFilters)
    throws VSMException
  {
    String METHODNAME = "collectDB";
    if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME);
    }

    ResourceCollection rc = null;
    ResourceCachingService rcs = Services.getRCS();
    // Records whether any criteria entry was added, and alone decides between querying the service
    // and returning an empty collection.
    boolean hasData = false;

    ResourceListCriteria resCrit = new ResourceListCriteria();
    RelationshipListCriteria relCrit = new RelationshipListCriteria();
    ResourceCollectionCriteria collectionCrit = new ResourceCollectionCriteria();

    if ((resFilters != null) && (!resFilters.isEmpty())) {
      if (logger.isLoggable(Level.FINEST)) {
        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "List of resource filters: " + resFilters);
      }
      // The presized array receives the filters in list order.
      resCrit.setResourceFilters(resFilters.toArray(new ResourceFilter[resFilters.size()]));
      collectionCrit.addResourceListCriteria(resCrit);
      hasData = true;
    }
    if ((relFilters != null) && (!relFilters.isEmpty())) {
      if (logger.isLoggable(Level.FINEST)) {
        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "List of relationship filters: " + relFilters);
      }
      relCrit.setRelationshipFilters(relFilters.toArray(new RelationshipFilter[relFilters.size()]));
      collectionCrit.addRelationshipListCriteria(relCrit);
      hasData = true;
    }

    try
    {
      if (hasData) {
        rc = rcs.getResourceCollection(collectionCrit);
      }
      else {
        if (logger.isLoggable(Level.FINEST)) {
          logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Collection criteria lists are empty. Returning empty resource collection.");
        }
        rc = new ResourceCollection();
      }
    } catch (ResourceCachingException rce) {
      logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to get the resource collection.");
      throw new VSMException(rce);
    }

    if (logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, METHODNAME);
    }

    return rc;
  }

  /**
   * Returns a fixed license notice string; nothing in this class calls it.
   */
  public static String copyright()
  {
    return "\n\nLicensed Materials - Property of Acme\nPackage: com.ibm.library.graphics\n(C) Copyright Acme Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";
  }
}
