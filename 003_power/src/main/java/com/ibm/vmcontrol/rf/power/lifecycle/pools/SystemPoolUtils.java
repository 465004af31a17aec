package com.ibm.vmcontrol.rf.power.lifecycle.pools;

import com.ibm.director.im.common.dcm.SystemPoolResource;
import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.logging.Logger;

/**
 * Placeholder for utilities needed to identify related resources from 
 * Director's resource model and determine properties for those
 * resources.
 * 
 */
public class SystemPoolUtils {

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
    "(C) COPYRIGHT 2010 All Rights Reserved. "
    + "US Government Users restricted Rights - "
    + "Use, Duplication or Disclosure restricted by GSA ADP "
    + "Schedule Contract with IBM Corp.";
    
    // Classname
    private static String CLASSNAME = SystemPoolUtils.class.getName();

    
    // Logger for pool trace
    private static Logger logger = Logger.getLogger(CLASSNAME);

    /**
     * Get the SystemPool from the host ( a system pool that relies already
     * exists for this Power Host).
     * 
     * @param rcs  The resource caching service
     * @param targetMEP  The Target manageable endpoint
     * @return ResourceReference[] The Resource Reference array
     * @throws VSMException 
     */
    public static ResourceReference[] getSystemPoolFromHost( ResourceCachingService rcs, IManageableEndpoint targetMEP) throws VSMException {

        // A missing caching service gives an empty array rather than an exception.
        if (rcs == null){
            logger.severe("RCS is null");
            return new ResourceReference[0];
        }

        // The lookup starts from the host endpoint resolved for the target, not from the target
        // itself.
        IManageableEndpoint hostMEP = MEUtils.getHostMEP(targetMEP);
        ResourceReference[] systemPool;

        try {
            systemPool = rcs.getRelatedReferences(new ResourceReference(null,
                                                                         hostMEP.getGUID(),
                                                                         hostMEP.getResourceType()),
                                                                         Constants.REL_TYPE_FEDERATES,
                                                                         Constants.RSC_TYPE_SYSTEMPOOL);
        } catch (ResourceCachingException rce) {
            // Caching failures are rethrown as VSMException with message 016.
            throw new VSMException(LogUtils.pMsgE("016", null,
                    rce.getLocalizedMessage(), CLASSNAME, "getSystemPoolFromHost"));
        }

        return systemPool;
    }
 
    /**
     * Get a collection of related hosts to a system pool.
     * @param   systemPoolId  The resource ID if the system pool
     * @return  an array of resource instances
     * @throws  SystemPoolException 
     */
    public static ResourceInstance[] getHostsFromSystemPool(long systemPoolId) throws SystemPoolException {

        // Any failure, including a missing pool, is rethrown as SystemPoolException.
        try {
            ResourceInstance poolInst = SystemPoolResource.getResource(systemPoolId);
            ResourceInstance [] hosts = SystemPoolResource.getRelatedHosts(poolInst);
            return hosts;
        } catch (Exception e) {
            throw new SystemPoolException(LogUtils.pMsgE("016", null,
                    e.getLocalizedMessage(), CLASSNAME, "getHostsFromSystemPool"));
        }
    }

    /**
     * Returns true if the host is encapsulated otherwise false.
     * 
     * @param rcs  The resource caching service
     * @param targetMEP  The Target manageable endpoint
     * @return The host encapsulated status
     * @throws VSMException 
     */
    public static boolean isEncapsulated(ResourceCachingService rcs, IManageableEndpoint targetMEP) throws VSMException {
        // A missing caching service reports not encapsulated instead of failing.
        if (rcs == null) {
            logger.severe("RCS is null");
            return false;
        }
        
        boolean encapsulated = false;

        ResourceInstance res;
        try {
            res = rcs.getResource(new ResourceReference(null,
            targetMEP.getGUID(),
            targetMEP.getResourceType()));
        } catch (ResourceCachingException rce) {
            throw new VSMException(LogUtils.pMsgE("016", null,
                    rce.getLocalizedMessage(), CLASSNAME, "isEncapsulated"));
        }

        // A resource without the Encapsulated property counts as not encapsulated.
        Property resProp = res.getProperty("Encapsulated");
        if (resProp != null) {
            // The property value must be a Boolean, or this cast fails.
            encapsulated = (Boolean)resProp.getValueObject();
        }

        return encapsulated;
    }

    /**
     * Returns the storage pools the system pool relies on, or else the
     * storage subsystems it federates.
     */
    public static ResourceReference[] getStoragePoolFromSystemPool(ResourceCachingService rcs, ResourceReference systemPool) throws VSMException {

        ResourceReference[] storagePool;

        try {
            // Storage pools the system pool relies on take precedence.
            storagePool = rcs.getRelatedReferences(systemPool,
                    Constants.REL_TYPE_RELIESON,
                    Constants.RSC_TYPE_STORAGEPOOL);
            // Storage subsystems it federates are used only when no storage pool is found. That
            // second result may itself be empty.
            if (storagePool == null || storagePool.length == 0) {
                storagePool = rcs.getRelatedReferences(systemPool,
                        Constants.REL_TYPE_FEDERATES,
                        Constants.RSC_TYPE_STORAGESUBSYSTEM);
            }
        } catch (ResourceCachingException rce) {
            throw new VSMException(LogUtils.pMsgE("016", null,
                    rce.getLocalizedMessage(), CLASSNAME, "getStoragePoolFromSystemPool"));
        }

        return storagePool;
    }

}
