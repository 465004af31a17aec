/*
 * Keeps a process-wide map from device object ID to MCCache entries and builds entries on demand
 * by classifying the component and looking up its platform manager and host through MEUtils and
 * Utils. The compatibility builder stores partial entries, with no platform version and, for
 * endpoints, type -1. getCachedTargetMC verifies cached entries and builds complete ones.
 * fillMCCache completes a partial entry. The clean methods drop entries by device, by host or all
 * at once. When no platform manager is found the builders return null without caching, so the next
 * call tries again.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.metrics;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.manageablecomponent.DefaultManageableComponent;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.tivoli.twg.libs.Copyright;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n"
+ "(C) Copyright Example Vendor 2006, 2012 All Rights Reserved.\n\n"
+ "US Government Users Restricted Rights - Use, duplication or\n"
+ "disclosure restricted by GSA ADP Schedule Contract with\n"
+ "Example Vendor.\n\n\n")
public class MCCacheUtils {
    private static final String CLASSNAME = MCCacheUtils.class.getName();
    private static final CommonLogger LOGGER = new CommonLogger(Logger.getLogger("com.ibm.vmcontrol.rf.metrics.power.hmcivm"),
                                                               "PowerMetrics");

    /**
     * Shared by all callers. The synchronized wrapper makes each single get, put and remove
     * atomic, but a get followed by a put is two steps, so concurrent builders for one ID may each
     * create an entry, and the last put stays. Iteration must hold the map's lock, as
     * cleanHostFromMCCache does.
     */
    private static Map<Long, MCCache> DeviceIDToMCCache = Collections.synchronizedMap(new HashMap<Long, MCCache>());

    /**
     * Returns the cached entry if one exists, unchanged even when the arguments describe it
     * differently; otherwise it builds a partial entry from the given endpoints and stores it.
     * platformMgrMEP must be non-null because its object ID is read, while a null hostMEP gives
     * host -1. isHMC is true only for type 1, so type 3, for example, gives false. The platform
     * version stays null until fillMCCache supplies it.
     */
    public static MCCache createTargetMCCache4IsCompatibleTarget(long targetDeviceID,
                                                                 IManageableComponent targetMC, int targetDeviceType,
                                                                 IManageableEndpoint hostMEP,
                                                                 IManageableEndpoint platformMgrMEP) {
        final String METHODNAME = "createTargetMCCache4IsCompatibleTarget";
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.entering(CLASSNAME, METHODNAME, targetDeviceID );
        } // end if FINER 

        MCCache targetMCCache = DeviceIDToMCCache.get(targetDeviceID);
        if (null == targetMCCache) {
            targetMCCache = new MCCache(targetDeviceID, platformMgrMEP.getObjectID());

            long hostOID = null != hostMEP ? hostMEP.getObjectID() : -1;
            targetMCCache.setHostOID(hostOID);
            targetMCCache.setType(targetDeviceType);
            targetMCCache.setHMC(targetDeviceType == 1);
            DeviceIDToMCCache.put(targetDeviceID, targetMCCache);
        } // end if 

        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.exiting(CLASSNAME, METHODNAME, targetMCCache );
        } // end if FINER 

        return targetMCCache;
    } // end method createTargetMCCache4IsCompatibleTarget

    /**
     * Returns a cached hit without verifying it; on a miss it resolves the component and builds a
     * partial entry shaped by what the component is. Endpoints get the two-argument constructor,
     * which leaves type -1 and isHMC false for fillMCCache to settle. Resource pools and physical
     * ports get type 4, 5 or 6 but still no platform version. If no platform manager is found, or
     * no branch matches, null is returned and nothing is stored.
     */
    public static MCCache getCachedTargetMC4IsCompatibleTarget(long deviceID) throws VSMException {
        final String METHODNAME = "getCachedTargetMC4IsCompatibleTarget";

        if (LOGGER.isLoggable(Level.FINER))
            LOGGER.entering(CLASSNAME, METHODNAME, deviceID);

        MCCache targetMCCache = DeviceIDToMCCache.get(deviceID);
        if (targetMCCache == null) {
            IManageableComponent targetMC = Utils.getTargetMC(deviceID, true);
            String resourceType = null;
            if( targetMC != null ){
                resourceType = targetMC.getResourceType();
            }

            // A null component matches neither instanceof test, so the method returns null.
            if (targetMC instanceof IManageableEndpoint) {
                IManageableEndpoint platformManagerMEP = MEUtils.getPlatformManagerMEP((IManageableEndpoint)targetMC, false);
                if (platformManagerMEP != null) {
                    targetMCCache = new MCCache(targetMC.getObjectID(), platformManagerMEP.getObjectID());
        
                    IManageableEndpoint hostMEP = null;
                    // A failed host lookup is logged at FINE and tolerated; the entry is still
                    // stored, with host -1.
                    try {
                        hostMEP = MEUtils.getHostMEP((IManageableEndpoint)targetMC);
                    } catch (VSMException ex) {
                        if (LOGGER.isLoggable(Level.FINE))
                            LOGGER.logp(Level.FINE,
                                        CLASSNAME,
                                        METHODNAME,
                                        "Unable to get host MEP for target MEP (OID = " + deviceID + ")."
                                        );
                    } // end try catch VSMException 
                    long hostOID = null != hostMEP ? hostMEP.getObjectID() : -1;
                    targetMCCache.setHostOID(hostOID);
                    DeviceIDToMCCache.put(deviceID, targetMCCache);
                }
            } else if (targetMC instanceof DefaultManageableComponent){
                if("ResourcePool".equals(resourceType) ){
                    Property prop = targetMC.getProperty("ResourceType", Locale.ENGLISH);
                    // Defaults to -1, so a missing property matches neither pool kind and no entry
                    // is made.
                    Integer intValue = -1;

                    if (prop != null) {
                        intValue = (Integer) prop.getValueObject();
                    }
                    // ResourceType 2 maps to type 4 and 3 maps to type 5; the recorded host is the
                    // pool's host endpoint, whose object ID is read directly.
                    if( intValue == 2 ) {
                        IManageableEndpoint poolHost = Utils.getPoolHost( targetMC );
                        IManageableEndpoint platformManagerMEP = MEUtils.getPlatformManagerMEP(poolHost, false);

                        if (platformManagerMEP != null) {
                            targetMCCache = new MCCache(targetMC.getObjectID(), platformManagerMEP.getObjectID());

                            targetMCCache.setHostOID(poolHost.getObjectID());
                            targetMCCache.setType( 4 );
                            DeviceIDToMCCache.put(deviceID, targetMCCache);
                        }
                    } else if (intValue == 3) {
                        IManageableEndpoint poolHost = Utils.getPoolHost( targetMC );
                        IManageableEndpoint platformManagerMEP = MEUtils.getPlatformManagerMEP(poolHost, false);

                        if (platformManagerMEP != null) {
                            targetMCCache = new MCCache(targetMC.getObjectID(), platformManagerMEP.getObjectID());

                            targetMCCache.setHostOID(poolHost.getObjectID());
                            targetMCCache.setType( 5 );
                            DeviceIDToMCCache.put(deviceID, targetMCCache);
                        }
                    }
                } else if ("PhysicalPort".equals(resourceType) ) {
                    IManageableEndpoint phyPortHost = Utils.getPhyPortHost(targetMC);
                    IManageableEndpoint platformManagerMEP = MEUtils.getPlatformManagerMEP(phyPortHost, false);

                    if (platformManagerMEP != null) {
                        targetMCCache = new MCCache(targetMC.getObjectID(), platformManagerMEP.getObjectID());

                        targetMCCache.setHostOID(phyPortHost.getObjectID());
                        targetMCCache.setType( 6 );
                        DeviceIDToMCCache.put(deviceID, targetMCCache);
                    }
                }
            }
        }
        
        if (LOGGER.isLoggable(Level.FINER))
            LOGGER.exiting(CLASSNAME, METHODNAME, targetMCCache);
        
        return targetMCCache;
    }

    /**
     * Returns a complete entry for the device. A cached hit is first checked by resolving its host
     * and platform manager IDs; if either lookup throws, the entry is dropped and rebuilt below.
     * On a miss, the component is classified with getTargetMCType, and the platform manager's kind
     * and version are fetched before building. Unclassified endpoints, pools with another
     * ResourceType value, and components without a found platform manager all yield null and are
     * not cached. A VSMException from any lookup other than the two guarded ones propagates to the
     * caller.
     */
    public static MCCache getCachedTargetMC(long deviceID) throws VSMException {
        final String METHODNAME = "getCachedTargetMC";

        if (LOGGER.isLoggable(Level.FINER))
            LOGGER.entering(CLASSNAME, METHODNAME, deviceID);
        
        // Message fragments shared by the FINER creation logs below.
        final String WITH_DATA_MSG = " with data ";
        final String CREATE_MCCACHE_MSG = "Creating MCCache for deviceID ";
        final String TARGETMC_MSG = "targetMC: ";
        final String PLATFORM_MGR_MSG = ", platformManagerMEP: ";
        final String PLATFORM_MGR_VER_MSG = ", platformManagerVersion: ";
        final String HOST_MSG =", host: "; 
        final String ISHMC_MSG = ", isHMC: ";
        final String TARGETMC_TYPE_MSG = ", targetMCType: "; 
        MCCache targetMCCache = DeviceIDToMCCache.get(deviceID);
        if (targetMCCache != null) {
            try {
                // The return values are discarded; these calls only test that both endpoints still
                // resolve, and the catch below handles the case where one does not.
                MEUtils.getTargetMEP(targetMCCache.getHostOID());
                MEUtils.getTargetMEP(targetMCCache.getPlatformManagerOID());
            } catch (VSMException ex) {
                //One of the MEPs referenced in cache entry could not be retrieved.
                //Remove the cache entry and regenerate
                DeviceIDToMCCache.remove(deviceID);
                targetMCCache = null;

                if (LOGGER.isLoggable(Level.FINER))
                    LOGGER.log(Level.FINER,
                               "MEPs in the MCCache entry could not be verified. Cache entry has been removed and will be rebuilt."
                              );
            }
        }
        // Reached both on a plain miss and after a stale entry has been removed.
        if (targetMCCache == null) {
            IManageableComponent targetMC = Utils.getTargetMC(deviceID, true);

            if (targetMC instanceof IManageableEndpoint) {
                // The platform manager must be found here, because its object ID is read when the
                // entry is built.
                IManageableEndpoint platformManagerMEP = MEUtils.getPlatformManagerMEP((IManageableEndpoint)targetMC);

                boolean isHMC = MEUtils.isHMCMep(platformManagerMEP);
                String platformManagerVersion = MEUtils.getPlatformManagerVersion(Utils.getRCService(Activator.getBundleContext()), platformManagerMEP);
    
                int targetMCType = getTargetMCType(targetMC);

                // The host is logged as -1 because the host lookup happens only after this
                // message.
                if (LOGGER.isLoggable(Level.FINER))
                    LOGGER.logp(Level.FINER,
                                CLASSNAME,
                                METHODNAME,
                                CREATE_MCCACHE_MSG + deviceID + WITH_DATA_MSG + TARGETMC_MSG + targetMC + PLATFORM_MGR_MSG +
                                platformManagerMEP + HOST_MSG + -1 + PLATFORM_MGR_VER_MSG +
                                platformManagerVersion + ISHMC_MSG + isHMC + TARGETMC_TYPE_MSG + targetMCType
                               );
                
                // Only classified endpoints are cached; -1 means the endpoint is neither an LPAR,
                // a host nor a platform manager, and null is returned.
                if (targetMCType != -1) {
                    IManageableEndpoint hostMEP = null;
                    try {
                        hostMEP = MEUtils.getHostMEP((IManageableEndpoint)targetMC);
                    } catch (VSMException ex) {
                        if (LOGGER.isLoggable(Level.FINE))
                            LOGGER.logp(Level.FINE,
                                        CLASSNAME,
                                        METHODNAME,
                                        "Unable to get host MEP for target MEP (OID = " + deviceID + ")."
                                       );
                    } // end try catch 
                    long hostOID = null != hostMEP ? hostMEP.getObjectID() : -1;
                    targetMCCache = new MCCache(targetMC.getObjectID(), platformManagerMEP.getObjectID(),hostOID, isHMC,
                                                platformManagerVersion, targetMCType);
                    
                    DeviceIDToMCCache.put(deviceID, targetMCCache);
                }
            } else if (targetMC instanceof DefaultManageableComponent){
                // Pools are built like endpoints, but with the pool's host as host and a fixed
                // type: 4 for ResourceType 2 and 5 for ResourceType 3. Any other value leaves the
                // result null.
                if( "ResourcePool".equals(targetMC.getResourceType()) ){
                    Property prop = targetMC.getProperty("ResourceType", Locale.ENGLISH);
                    Integer intValue = (Integer) prop.getValueObject();
                    if(intValue == 2) {
                        int targetMCType = 4;
                        IManageableEndpoint poolHost = Utils.getPoolHost(targetMC);
                        IManageableEndpoint platformManagerMEP =
                            MEUtils.getPlatformManagerMEP(poolHost, false);

                        if (platformManagerMEP != null) {
                            boolean isHMC = MEUtils.isHMCMep(platformManagerMEP);
                            String platformManagerVersion =
                                MEUtils.getPlatformManagerVersion(Utils.getRCService(Activator.getBundleContext()),
                                                                  platformManagerMEP);
                            targetMCCache =
                                    new MCCache(targetMC.getObjectID(), platformManagerMEP.getObjectID(),
                                                poolHost.getObjectID(), isHMC, platformManagerVersion,
                                                targetMCType);
                            
                            if (LOGGER.isLoggable(Level.FINER))
                                LOGGER.logp(Level.FINER,
                                            CLASSNAME,
                                            METHODNAME,
                                            CREATE_MCCACHE_MSG + deviceID + WITH_DATA_MSG + TARGETMC_MSG + targetMC + PLATFORM_MGR_MSG +
                                            platformManagerMEP + HOST_MSG + poolHost + PLATFORM_MGR_VER_MSG +
                                            platformManagerVersion + ISHMC_MSG + isHMC + TARGETMC_TYPE_MSG + targetMCType
                                           );
                            
                            DeviceIDToMCCache.put(deviceID, targetMCCache);
                        }
                    } else if (intValue == 3) {
                        int targetMCType = 5;
                        IManageableEndpoint poolHost = Utils.getPoolHost(targetMC);
                        IManageableEndpoint platformManagerMEP =
                            MEUtils.getPlatformManagerMEP(poolHost, false);

                        if (platformManagerMEP != null) {
                            boolean isHMC = MEUtils.isHMCMep(platformManagerMEP);
                            String platformManagerVersion =
                                MEUtils.getPlatformManagerVersion(Utils.getRCService(Activator.getBundleContext()),
                                                                  platformManagerMEP);
                            targetMCCache = new MCCache(targetMC.getObjectID(), platformManagerMEP.getObjectID(), poolHost.getObjectID(),
                                                        isHMC, platformManagerVersion, targetMCType);
                            
                            if (LOGGER.isLoggable(Level.FINER))
                                LOGGER.logp(Level.FINER,
                                            CLASSNAME,
                                            METHODNAME,
                                            CREATE_MCCACHE_MSG + deviceID + WITH_DATA_MSG + TARGETMC_MSG + targetMC + PLATFORM_MGR_MSG +
                                            platformManagerMEP + HOST_MSG + poolHost + PLATFORM_MGR_VER_MSG +
                                            platformManagerVersion + ISHMC_MSG + isHMC + TARGETMC_TYPE_MSG + targetMCType
                                           );

                            DeviceIDToMCCache.put(deviceID, targetMCCache);
                        } // end if 
                    } // end else if 
                } else if( "PhysicalPort".equals(targetMC.getResourceType()) ){
                    // Physical ports use type 6 and take the port's host from
                    // Utils.getPhyPortHost.
                    int targetMCType = 6;
                    IManageableEndpoint phyPortHost = Utils.getPhyPortHost(targetMC);
                    IManageableEndpoint platformManagerMEP =
                        MEUtils.getPlatformManagerMEP(phyPortHost, false);

                    if (platformManagerMEP != null) {
                        boolean isHMC = MEUtils.isHMCMep(platformManagerMEP);
                        String platformManagerVersion =
                            MEUtils.getPlatformManagerVersion(Utils.getRCService(Activator.getBundleContext()),
                                                              platformManagerMEP);
                        targetMCCache = new MCCache(targetMC.getObjectID(), platformManagerMEP.getObjectID(), phyPortHost.getObjectID(),
                                                    isHMC, platformManagerVersion, targetMCType);
                        
                        if (LOGGER.isLoggable(Level.FINER))
                            LOGGER.logp(Level.FINER,
                                        CLASSNAME,
                                        METHODNAME,
                                        CREATE_MCCACHE_MSG + deviceID + WITH_DATA_MSG + TARGETMC_MSG + targetMC + PLATFORM_MGR_MSG +
                                        platformManagerMEP + HOST_MSG + phyPortHost + PLATFORM_MGR_VER_MSG +
                                        platformManagerVersion + ISHMC_MSG + isHMC + TARGETMC_TYPE_MSG + targetMCType
                                       );

                        DeviceIDToMCCache.put(deviceID, targetMCCache);
                    } // end if
                } // end else if 
            } // end else if 
        }
        
        if (LOGGER.isLoggable(Level.FINER))
            LOGGER.exiting(CLASSNAME, METHODNAME, targetMCCache);

        return targetMCCache;
    }

    /**
     * Completes a partial entry. When the type is set and the version is present, nothing changes.
     * Otherwise a missing type is classified, the version is fetched unless
     * skipPlatformManagerVersion is true, isHMC is recomputed from the given platform manager, and
     * the entry is stored under the component's object ID. Skipping the version leaves it null, so
     * each later call re-enters this block. targetMCCache must be non-null.
     */
    public static MCCache fillMCCache(IManageableComponent targetMC, IManageableEndpoint PlatformManagerMEP,
                                      MCCache targetMCCache, boolean skipPlatformManagerVersion) throws VSMException 
    {
        final String METHODNAME = "fillMCCache";

        if (LOGGER.isLoggable(Level.FINER))
            LOGGER.entering(CLASSNAME, METHODNAME, new Object[]{targetMC, PlatformManagerMEP, targetMCCache, skipPlatformManagerVersion});

        if (targetMCCache.getPlatformVersion() == null || targetMCCache.getType() == -1) {
            if (targetMCCache.getType() == -1) {
                int targetMCType = getTargetMCType(targetMC);
                // A component that fits no type is evicted and null is returned, so the caller's
                // entry is no longer in the map.
                if (targetMCType == -1) {
                    DeviceIDToMCCache.remove(targetMC.getObjectID());
                    return null;
                }
                targetMCCache.setType(targetMCType);
            }

            if (!skipPlatformManagerVersion && targetMCCache.getPlatformVersion() == null) {
                targetMCCache.setPlatformVersion(MEUtils.getPlatformManagerVersion(Utils.getRCService(Activator.getBundleContext()),
                                                                                   PlatformManagerMEP));
            }

            targetMCCache.setHMC(MEUtils.isHMCMep(PlatformManagerMEP));
            // Keyed by targetMC's object ID rather than a device ID argument, so this matches the
            // builders' keys only when the two IDs agree.
            DeviceIDToMCCache.put(targetMC.getObjectID(), targetMCCache);
        }
        
        if (LOGGER.isLoggable(Level.FINER))
            LOGGER.exiting(CLASSNAME, METHODNAME, targetMCCache);
        
        return targetMCCache;

    } // end method fillMCCache 

    /**
     * Checks LPAR, then host, then platform manager, and stops at the first match, so an endpoint
     * reported as both LPAR and host gets type 3. For a resource pool, the ResourceType property
     * picks 4 or 5; physical ports get 6. Anything else, including a null component, gives -1.
     */
    private static int getTargetMCType(IManageableComponent targetMC) throws VSMException {
        final String METHODNAME = "getTargetMCType";
        if (LOGGER.isLoggable(Level.FINER))
            LOGGER.entering(CLASSNAME, METHODNAME, targetMC);
        
        boolean isLpar = false;
        boolean isHost = false;
        boolean isPlatformManager = false;
        // -1 none, 1 platform manager, 2 host, 3 LPAR, 4 and 5 resource pools, 6 physical port
        int mcType = -1;
        if (targetMC instanceof IManageableEndpoint) {
            isLpar = MEUtils.isLPAR((IManageableEndpoint)targetMC);

            if (!isLpar) {
                isHost = MEUtils.isHost((IManageableEndpoint)targetMC);
                if (!isHost) {
                    isPlatformManager = MEUtils.isPlatformManager((IManageableEndpoint)targetMC);
                    if (isPlatformManager)
                        mcType = 1;
                } else
                    mcType = 2;
            } else
                mcType = 3;
        } else if (targetMC instanceof DefaultManageableComponent) {
            if("ResourcePool".equals(targetMC.getResourceType()) ) {
                Property prop = targetMC.getProperty("ResourceType", Locale.ENGLISH);
                Integer intValue = (Integer) prop.getValueObject();
                if(intValue == 2) 
                    mcType = 4;
                else if (intValue == 3) 
                    mcType = 5;
            } else if ("PhysicalPort".equals(targetMC.getResourceType()) ) { 
                mcType = 6;
            }
        }
        
        if (LOGGER.isLoggable(Level.FINER))
            LOGGER.exiting(CLASSNAME, METHODNAME, mcType);
        
        return mcType;
    }

    /**
     * Removes one entry; an absent ID is ignored.
     */
    public static void cleanDeviceIDToMCCache(long deviceID) {
        DeviceIDToMCCache.remove(deviceID);
    } // end cleanDeviceIDToMCCache 

    /**
     * Drops the host's own entry and every entry whose host OID equals hostID. Example: with
     * entries 42 (the host), 7 and 9 (host 42) and 11 (host 50), a call with 42 removes 42, 7 and
     * 9 and keeps 11. Hostless entries carry -1, so a call with -1 would remove all of them.
     */
    public static void cleanHostFromMCCache(long hostID) {
        // Holding the map's lock stops other threads from changing the map during the key
        // iteration, which the synchronized wrapper alone does not cover.
        synchronized (DeviceIDToMCCache) {
            //Remove the host from cache.
            DeviceIDToMCCache.remove(hostID);

            // remove all items referring to the host from cache
            ArrayList<Long> toRemove = new ArrayList<Long>();
            for (Long key : DeviceIDToMCCache.keySet()) {
                MCCache entry = DeviceIDToMCCache.get(key);
                if (entry.getHostOID() == hostID) {
                    toRemove.add(key);
                } // end if 
            } // end for

            // Removal happens after the scan because removing through the map while iterating its
            // key set would throw ConcurrentModificationException.
            for (int i = 0; i < toRemove.size(); i++) {
                Long key = toRemove.get(i);
                DeviceIDToMCCache.remove(key);
            } // end for i < toRemove.size()

        } // end synchronized DeviceIDToMCCache
    } // end method cleanHostFromMCCache


    /**
     * Empties the whole cache; later lookups rebuild entries from scratch.
     */
    public static void clearDeviceIDToMCCache() {
        DeviceIDToMCCache.clear();
    } // end clearDeviceIDToMCCache 

}
