/*
 * Keeps one MCCache per device id in a static map shared by every caller, building entries on a
 * cache miss by resolving the component through MEUtils. getCachedTargetMC stores a fully
 * classified entry, but only for types 1, 2 or 3. getCachedTargetMC4IsCompatibleTarget stores a
 * bare entry, with type -1 and a null version, and only for managed endpoints. fillMCCache later
 * completes such bare entries or evicts the ones it cannot classify. On a miss for an unsupported
 * or null component nothing is stored and null is returned, so the same lookup is resolved again
 * on the next call.
 */
package com.ibm.vmcontrol.rf.power.dpsm.metrics;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.manageablecomponent.DefaultManageableComponent;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\n" + 
        "Licensed Materials - Property of IBM\n\n" + 
        "(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\n" + 
        "US Government Users Restricted Rights - Use, duplication or\n" + 
        "disclosure restricted by GSA ADP Schedule Contract with\n" + 
        "IBM Corp.\n\n\n")
public class MCCacheUtils
{
    private static final String CLASSNAME = MCCacheUtils.class.getName();
    private static final CommonLogger logger = new CommonLogger(
        Logger.getLogger("com.ibm.vmcontrol.rf.metrics.power.dpsm"),
        "PowerMetrics");

    /**
     * Wrapped with Collections.synchronizedMap, so each individual get, put and remove is
     * synchronized on the map.
     */
    private static Map <Long, MCCache > DeviceIDToMCCache = Collections.synchronizedMap( new HashMap <Long, MCCache >() );
    
    public static MCCache getCachedTargetMC( long deviceID ) throws VSMException
    {
        final String methodName = "getCachedTargetMC";
        
        if( logger.isLoggable( Level.FINER ) )
        {
            logger.entering( CLASSNAME, methodName, deviceID );
        }
        
        final String WITH_DATA_MSG = " with data ";
        final String CREATE_MCCACHE_MSG = "Creating MCCache for deviceID ";
        final String TARGETMC_MSG = "targetMC: "; 
        final String DPSM_MSG = ", dpsmMEP: ";
        final String DPSM_VER_MSG = ", dpsmVersion: ";
        final String HOST_MSG = ", host: ";
        final String ISDPSM_MSG = ", isDPSM: ";
        final String TARGETMC_TYPE_MSG = ", targetMCType: ";
        
        MCCache targetMCCache = null;
        
        // Hits return the stored entry as is, whichever method created it, with no re-check of the
        // component.
        targetMCCache = DeviceIDToMCCache.get( new Long( deviceID ));
        
        if( null == targetMCCache )
        {
            IManageableComponent targetMC = MEUtils.getTargetMC( deviceID, true );

            if( targetMC instanceof IManageableEndpoint )
            {
                IManageableEndpoint dpsmMEP = null;
                
                boolean isDPSM = MEUtils.isDPSMManaged( (IManageableEndpoint) targetMC );

                // Every entry built here gets this fixed version label, the same default
                // fillMCCache assigns when a version is missing.
                String dpsmVersion = "GA2.0.0";

                int targetMCType = getTargetMCType( targetMC );
                
                if( logger.isLoggable( Level.FINER ) )
                {
                    logger.logp( Level.FINER, CLASSNAME, methodName, CREATE_MCCACHE_MSG + deviceID +
                                 WITH_DATA_MSG +
                                 TARGETMC_MSG + targetMC +
                                 DPSM_MSG + ((null == dpsmMEP) ? -1 : dpsmMEP.getObjectID()) +
                                 HOST_MSG     + -1 +
                                 DPSM_VER_MSG + dpsmVersion +
                                 ISDPSM_MSG   + isDPSM +
                                 TARGETMC_TYPE_MSG + targetMCType );
                }
                
                // Only classified components are cached, with -1 for the second id and the host
                // id. For example, an endpoint that is neither LPAR, host nor platform manager
                // yields -1, returns null and leaves the map unchanged.
                if( targetMCType != -1 )
                {
                    targetMCCache = new MCCache( targetMC.getObjectID(), -1, -1, isDPSM, dpsmVersion, targetMCType );
                    DeviceIDToMCCache.put( new Long( deviceID ), targetMCCache );
                }
            } else if( targetMC instanceof DefaultManageableComponent ) {
               
                if( logger.isLoggable( Level.FINER ) )
                {
                    logger.logp( Level.FINER, CLASSNAME, methodName, "Looking at a DefaultManageableComponent!" );
                }
            }
        }
        if( logger.isLoggable( Level.FINER ) )
        {
            logger.exiting( CLASSNAME, methodName, targetMCCache );
        }
        return targetMCCache;
    }
 
    public static MCCache getCachedTargetMC4IsCompatibleTarget( long deviceID ) throws VSMException
    {
        final String methodName = "getCachedTargetMC4IsCompatibleTarget";
        
        if( logger.isLoggable( Level.FINER ) )
        {
            logger.entering( CLASSNAME, methodName, deviceID );
        }
        
        MCCache targetMCCache = null;
        
        // An entry already stored by getCachedTargetMC is returned here too, complete with its
        // type and version.
        targetMCCache = DeviceIDToMCCache.get( new Long( deviceID ));
        
        if( null == targetMCCache )
        {
            IManageableComponent targetMC = MEUtils.getTargetMC( deviceID, true );
            
            // The null check only guards the toString call in the log; a null component matches
            // neither instanceof test below and the method returns null.
            if( ! ( null == targetMC ) && logger.isLoggable( Level.FINER ) )
            {
                logger.logp( Level.FINER, CLASSNAME, methodName, "targetMC: " + targetMC.toString() );
            }

            if( targetMC instanceof IManageableEndpoint )
            {
                if( MEUtils.isDPSMManaged( (IManageableEndpoint) targetMC ) )
                {    
                    // The entry is created with isDPSM false even though the check above passed;
                    // fillMCCache later sets that flag from the same check.
                    targetMCCache = new MCCache( targetMC.getObjectID(), -1 );
                    DeviceIDToMCCache.put( new Long( deviceID ), targetMCCache );
                }
            } else if( targetMC instanceof DefaultManageableComponent ) {
                if( logger.isLoggable( Level.FINER ) )
                {
                    logger.logp( Level.FINER, CLASSNAME, methodName, "Looking at a DefaultManageableComponent!" );
                }
            }
        }
        if( logger.isLoggable( Level.FINER ) )
        {
            logger.exiting( CLASSNAME, methodName, targetMCCache );
        }
        return targetMCCache;
    }
    
    /**
     * Returns 3 for an LPAR, 2 for a host, 1 for a platform manager, -1 otherwise.
     */
    private static int getTargetMCType( IManageableComponent targetMC ) throws VSMException
    {
        final String methodName = "getTargetMCType";
        if( logger.isLoggable( Level.FINER ) )
        {
            logger.entering( CLASSNAME, methodName, targetMC );
        }
        
        boolean isLpar = false;
        boolean isHost = false;
        boolean isPlatformManager = false;

        int mcType = -1;
        
        if( targetMC instanceof IManageableEndpoint )
        {
            // Checks run in order LPAR, host, platform manager, and the first match decides, so an
            // endpoint reported as both LPAR and host gets 3.
            isLpar = MEUtils.isLPAR( (IManageableEndpoint) targetMC );
            
            if( ! isLpar )
            {
                isHost = MEUtils.isHost( (IManageableEndpoint) targetMC );
                
                if( ! isHost )
                {
                    isPlatformManager = MEUtils.isPlatformManager( (IManageableEndpoint) targetMC );
                    if( isPlatformManager )
                    {
                        mcType = 1;
                    }
                } else {
                    mcType = 2;
                }
            } else {
                
                mcType = 3;
            }
            
        } else if( targetMC instanceof DefaultManageableComponent ){
            
            // A non-endpoint component can only be classified as a platform manager (1);
            // otherwise, like null or any other type, it gets -1.
            isPlatformManager = MEUtils.isPlatformManager( targetMC );
            if( isPlatformManager )
            {
                mcType = 1;
            }
        } 
        
        if( logger.isLoggable( Level.FINER ) )
        {
            logger.exiting( CLASSNAME, methodName, mcType );
        }
        
        return mcType;
    }
    
    /**
     * Expects a non-null targetMCCache, which it dereferences at once. It only does work when the
     * version is null or the type is -1; otherwise it returns the entry untouched without writing
     * the map. For example, a bare entry for an LPAR gets type 3 and the default version, and is
     * stored again.
     */
    public static MCCache fillMCCache( IManageableComponent targetMC, IManageableEndpoint dpsmMEP, 
                                       MCCache targetMCCache, boolean skipDPSMVersion ) throws VSMException
    {
        final String methodName = "fillMCCache";
        if( logger.isLoggable( Level.FINER ) )
        {
            logger.entering( CLASSNAME, methodName, new Object[]{ targetMC, dpsmMEP, targetMCCache, skipDPSMVersion } );
        }
        
        if( (null == targetMCCache.getDPSMVersion( )) || 
            ( targetMCCache.getType() == -1 ) )
        {
            if( targetMCCache.getType() == -1 )
            {
                int targetMCType = getTargetMCType( targetMC );
                if( targetMCType == -1 )
                {
                    // not a supported target: drop it from the cache
                    DeviceIDToMCCache.remove( new Long( targetMC.getObjectID( ) ) );
                    return null;
                }
                targetMCCache.setType( targetMCType );
            }
            // With skipDPSMVersion true the version stays null, so every later call for this entry
            // enters the block above again.
            if(!skipDPSMVersion){
                if ( null == targetMCCache.getDPSMVersion( ) ){
                    targetMCCache.setDPSMVersion("GA2.0.0");
                }
            }
            // For a non-endpoint component the managed flag keeps whatever value the entry already
            // had.
            if( targetMC instanceof IManageableEndpoint ) {
                targetMCCache.setDPSM( MEUtils.isDPSMManaged( (IManageableEndpoint) targetMC ) );
            }
            
            // Stored under the object id, which adds a second entry when that differs from the
            // device id used by the lookup methods.
            DeviceIDToMCCache.put( targetMC.getObjectID(), targetMCCache );
        }
        if( logger.isLoggable( Level.FINER ) )
        {
            logger.exiting( CLASSNAME, methodName, targetMCCache );
        }
        return targetMCCache;
    }
}
