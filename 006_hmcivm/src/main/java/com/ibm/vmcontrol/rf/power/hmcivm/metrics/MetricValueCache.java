package com.ibm.vmcontrol.rf.power.hmcivm.metrics;

import com.ibm.director.vsm.common.metrics.VSMMetricConstants;
import com.ibm.director.vsm.common.metrics.VSMMetricsEnum;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.GlobalizedMessage;
import com.ibm.sysmgt.power.accesspoint.cim.MEPUtils;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.manageablecomponent.DefaultManageableComponent;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.tivoli.twg.libs.Copyright;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(
    "\n\nLicensed Materials - Property of IBM\n\n"
        + "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
@SuppressWarnings("unchecked")
public class MetricValueCache
{
    /**
     * Shared by all threads for the life of the class. Key examples for metric "cpu" on host "M1":
     * type 2 gives "cpu_M1", type 3 with id 5 gives "cpu_M1*3_5", and type 5 gives "cpu_M1*5".
     */
    private static ConcurrentHashMap<String, MetricDataValue> cache = new ConcurrentHashMap<String, MetricDataValue>(); // Key: metricName_mtms[*deviceType[_id]];    Data: MetricDataValue
    /**
     * Entries are added but never removed in this class, so a device's cache key is fixed after
     * its first lookup through getCacheKey(long, String).
     */
    private static ConcurrentHashMap<String, String> cacheKeyCache = new ConcurrentHashMap<String, String>(); // Key: deviceID:metricName, Value: cacheKey

    private static final String CLASSNAME = MetricValueCache.class.getName();
    private static final CommonLogger LOGGER = new CommonLogger(
        Logger.getLogger("com.ibm.vmcontrol.rf.metrics.power.hmcivm"), "PowerMetrics");

    @SuppressWarnings(
    {
        "PMD.FieldDeclarationsShouldBeAtStartOfClass"
    })
    private static final int             STATUS_ERROR     = -1;                                                                // metric data could not be fetched.
    private static final int             STATUS_PENDING   = 0;                                                                 // metric data has been requested.
    private static final int             STATUS_OK        = 1;                                                                 // metric data has been fetched.

    private static final String          METRICDATA_UNAVAILABLE = "Metric data is not available for ";                                // NLS
    
    
    /**
     * Only static members; not meant to be instantiated.
     */
    private MetricValueCache()
    {
    }

    /**
     * Retrieves metric data given an MCCache object and the metric name (found in VSMMetricConstants).
     * It will fetch new data if necessary and throw a VSMException (RC=2, pending) while a fetch is still pending.
     * Only the metric names found in VSMMetricConstants should be used here.
     *  
     * @param mcCache MCCache record of the target
     * @param metricName Metric name from VSMMetricConstants
     * @return the cached metric value
     * @throws VSMException
     */
    public static Object get(MCCache mcCache, String metricName) throws VSMException
    {
        final String METHODNAME = "get"; //NLS
        if ( LOGGER.isLoggable( Level.FINER ))
        {
            LOGGER.entering(CLASSNAME, METHODNAME, new Object[] { mcCache, metricName });
        }
        
        // The key is rebuilt on every call from a fresh command context, so this lookup can itself
        // throw VSMException.
        String cacheKey = getCacheKey(mcCache, metricName);
        
        MetricDataValue dataValue = cache.get(cacheKey);

        if ( dataValue == null )
        {
            if (LOGGER.isLoggable(Level.FINE))
                LOGGER.logMessage("No entry in the cache for this oid for metric " + metricName + " will fetch new data.", mcCache.getTargetOID(), Level.FINE); // NLS

            try
            { 
                // On success the value has already been converted to a Double by checkForZeroValue
                // inside fetchMetricData.
                dataValue = fetchMetricData(mcCache, metricName);
            }
            catch (VSMException ex)
            {
                if ( LOGGER.isLoggable(Level.FINE))
                {
                    if (ex.getRC() == 2)
                    {
                        LOGGER.logMessage("A data fetch for oid and metric " + metricName + " is already pending.", mcCache.getTargetOID(), Level.FINE); // NLS
                    }
                    else
                    {
                        LOGGER.logMessage("Exception occurred trying to fetch cache data for oid and metric " + metricName + ", rc = " + ex.getRC() + ", " + ex.getMessage() , mcCache.getTargetOID(), Level.FINE, new Object[] {ex}); // NLS
                    }   
                }
                // Rethrown unchanged so callers can tell a pending fetch (RC 2) from a failure.
                throw ex;
            }
            
       }
        // Reached when the fetch left no MetricDataValue under the key.
        if (dataValue == null)
        {
            if (LOGGER.isLoggable(Level.FINER))
                LOGGER.logMessage("Returning null from metric cache for host: " + mcCache.getHostOID() + " target: " + mcCache.getTargetOID(), Level.FINE); //NLS
            throw new VSMException("", 1); //NLS
        }

        // Only OK entries are checked for age; pending and error entries are never refetched here
        // and fall through to the status checks below.
        if ( dataValue.getStatus() == STATUS_OK ) // found that metric data is already cached.  If it has timed out we need to retrieve new metric data and add that to the cache.
        {
            if ( isMetricDataStale(dataValue, mcCache, metricName) ) // If the metric data is stale - then retrieve/update the cache
            {
                if ( LOGGER.isLoggable(Level.FINER))
                {
                    LOGGER.logMessage("Metric data for oid and metric " + metricName + " is stale, fetching new data.", mcCache.getTargetOID(), Level.FINE); // NLS
                }
                                                
                try
                {
                    dataValue = fetchMetricData(mcCache, metricName);
                }
                catch (VSMException ex)
                {
                    if ( LOGGER.isLoggable(Level.FINE))
                    {
                        if (ex.getRC() == 2)
                        {
                            LOGGER.logMessage("A data fetch for oid and metric " + metricName + " is already pending.", mcCache.getTargetOID(), Level.FINE); // NLS
                        }
                        else
                        {
                            LOGGER.logMessage("Exception occurred trying to fetch cache data for oid and metric " + metricName + ", rc = " + ex.getRC() + ", " + ex.getMessage() , mcCache.getTargetOID(), Level.FINE, new Object[] {ex}); // NLS
                        }   
                    }
                    throw ex;
                }
                 
                
                if (dataValue == null)
                {
                    throw new VSMException("", 1); //NLS
                }
            
            }
            else if ( dataValue instanceof MetricDataValue )
            {
                // We found a MetricDataValue in the cache that is not stale, but could still have an invalid value. Check it and store it as a Double.
                Double newValue = checkForZeroValue(mcCache, dataValue.getMetricValue(), metricName);
                // Overwrites the value inside the cached object itself, so later readers of this
                // entry also see the Double.
                dataValue.setMetricValue(newValue);
            }
        }
        
        
        // The staleness branch may have replaced dataValue, so the status is checked on the
        // current object.
        if ( dataValue.getStatus() == STATUS_ERROR ) 
        {
            throw new VSMException("", 1); //NLS
        }
        
        if ( dataValue.getStatus() == STATUS_PENDING ) 
        {
            throw new VSMException("pending", 2); //NLS
        }
        
        return dataValue.getMetricValue(); // Otherwise we found a value in the cache, return it.
    }

    
    /**
     * Returns a MetricDataValue from the cache with the given key
     * @param prevRecordDataKey
     * @return the cached MetricDataValue or null
     */
    public static MetricDataValue get( String prevRecordDataKey )
    {
        // Plain lookup with no fetch, staleness check or value conversion; null when absent.
        return cache.get(prevRecordDataKey);
    }

    /**
     * Fetches metric data and returns the resulting cache entry.
     * 
     * @param mcCache MCCache record from MCCache.tab
     * @param metricName Metric name to fetch, must be a literal from VSMMetricsConstants
     * @return the cached MetricDataValue, or null if there is none
     * @throws VSMException
     */
    private static MetricDataValue fetchMetricData(MCCache mcCache, String metricName) throws VSMException
    {
        final String METHODNAME = "fetchMetricData"; //NLS
        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.entering(CLASSNAME, METHODNAME, new Object[] { mcCache, metricName });
        }
        
        MetricValueFetcher.fetchMetricData(mcCache, metricName);  
        
        // A VSMException found under the key is thrown as is; anything that is neither exception
        // nor MetricDataValue yields null.
        Object value = cache.get(getCacheKey(mcCache, metricName));
        if ( value instanceof VSMException )
        {
            throw (VSMException) value;
        }
        else if ( value instanceof MetricDataValue)
        {
            // The fetched MetricDataValue could still have an invalid value. Check it and store it as a Double.
            Double newValue = checkForZeroValue(mcCache, ((MetricDataValue) value).getMetricValue(), metricName);
            ((MetricDataValue) value).setMetricValue(newValue);
            
            return (MetricDataValue) value;
        }
        return null;
    }

    /**
     * Places a value into the metric data cache. The key will be derived from the deviceID, mtms, deviceType, & metricName.
     * 
     * @param deviceID Device's object ID (OID) from the MCCache.tab file.
     * @param mtms Host's Machine Type and Model + Serial Number, required.
     * @param deviceType Type of device from MCCache.tab file.
     * @param metricName Name of metric to retrieve from the VSMMetricConstants object.
     * @param newValue Metric data to place into the cache.
     * @throws VSMException
     */
    public static void update(long deviceID, String mtms, int deviceType, String metricName, Object newValue) throws VSMException
    {
        // The numeric OID is used as the id part of the key, as in the String overload.
        update( Long.toString(deviceID), mtms, deviceType, metricName, newValue );
    }
    
    /**
     * Places a value into the metric data cache. The key will be derived from the deviceID, mtms, deviceType, & metricName.
     * 
     * @param deviceID Device's object ID (OID) from the MCCache.tab file.
     * @param mtms Host's Machine Type and Model + Serial Number, required.
     * @param deviceType Type of device from MCCache.tab file.
     * @param metricName Name of metric to retrieve from the VSMMetricConstants object.
     * @param newValue Metric data to place into the cache.
     * @throws VSMException
     */
    public static void update(String deviceID, String mtms, int deviceType, String metricName, Object newValue) throws VSMException
    {
        final String METHODNAME = "update"; //NLS

        if ( LOGGER.isLoggable( Level.FINER ))
        {
            LOGGER.entering(CLASSNAME, METHODNAME, new Object[] { deviceID, mtms, metricName, newValue } );
        }
        
        // store the new value in the cache under the key built here, with a timestamp of now
        String key = getCacheKey(deviceID, mtms, metricName, deviceType);
        
        MetricDataValue dataValue = new MetricDataValue( STATUS_OK, System.currentTimeMillis(), newValue);
        
        // Replaces any earlier entry, including a pending or error one, and restarts its age from
        // now.
        cache.put( key, dataValue);
    }
    
    /**
     * Places a value into the metric data cache. The key will be derived from the deviceID & metricName.
     * 
     * @param deviceID Device's object ID (OID) from the MCCache.tab file.
     * @param metricName Name of metric to retrieve from the VSMMetricConstants object.
     * @param newValue Metric data to place into the cache.
     * @throws VSMException
     */
    public static void update(String deviceID, String metricName, Object newValue) throws VSMException
    {
        final String METHODNAME = "update"; //NLS

        if ( LOGGER.isLoggable( Level.FINER ))
        {
            LOGGER.entering(CLASSNAME, METHODNAME, new Object[] { deviceID, metricName, newValue } );
        }
        
        // store the new value in the cache under the key built here, with a timestamp of now
        String key = getCacheKey(deviceID, metricName);
        
        MetricDataValue dataValue = new MetricDataValue( STATUS_OK, System.currentTimeMillis(), newValue);
        
        cache.put( key, dataValue);
    }
    
    
    
    /**
     * Places a value into the metric data cache with a given key.
     * 
     * @param key String key value to use as the cache key.
     * @param newValue Metric data value to place into the cache.
     */
    public static void update(String key, Object newValue )
    {
        final String METHODNAME = "update"; //NLS

        if ( LOGGER.isLoggable( Level.FINER ))
        {
            LOGGER.entering(CLASSNAME, METHODNAME, new Object[] { key, newValue } );
        }
        
        // store the new value in the cache under the given key, with a timestamp of now
        MetricDataValue dataValue = new MetricDataValue( STATUS_OK, System.currentTimeMillis(), newValue);
        
        cache.put( key, dataValue);
    }
    
    
   
    /**
     * Cleans the metric data cache for a target design component or endpoint given the target OID.
     * 
     * @param deviceID Device's object ID (OID)
     * @throws VSMException
     */
    @SuppressWarnings({"PMD.AvoidDollarSigns","PMD.ClassNamingConventions"})
    public static void clean(long deviceID) throws VSMException
    {
        final String METHODNAME = "clean"; //NLS
        if ( LOGGER.isLoggable( Level.FINER ))
        {
            LOGGER.entering(CLASSNAME, METHODNAME, new Object[] { deviceID });
        }
        
        String partialKey = getCacheKey(MCCacheUtils.getCachedTargetMC(deviceID), ""); // NLS

        // The lock only excludes other blocks that synchronize on cache; put and remove elsewhere
        // in this class do not, and the map's iterator tolerates concurrent change.
        synchronized( cache )
        {
            for ( Iterator iter = cache.keySet().iterator(); iter.hasNext(); )
            {
                String key = (String) iter.next();
                if ( key.contains(partialKey ))
                {
                    iter.remove();
                }
            }
        }
    }
    
    /**
     * Remove one cache entry.
     * 
     * @param targetMCCache
     * @param metricName
     * @throws VSMException
     */
    public static void cleanCache(MCCache targetMCCache, String metricName) throws VSMException
    {
        final String METHODNAME = "cleanCache"; //NLS
        if ( LOGGER.isLoggable( Level.FINER ))
        {
            LOGGER.entering(CLASSNAME, METHODNAME, new Object[] { targetMCCache, metricName });
        }
        
        String cacheKey = getCacheKey(targetMCCache, metricName);
        
        cache.remove(cacheKey);
    }
    
    
    /**
     * Returns true if the time elapsed since the last time metric data for this oid & metricName has exceeded its refresh rate else false.
     * 
     * @param dataValue
     * @param mcCache
     * @param metricName
     */
    private static boolean isMetricDataStale( MetricDataValue dataValue, MCCache mcCache, String metricName)
    {
        final String METHODNAME = "isMetricDataStale"; //NLS
        if ( LOGGER.isLoggable( Level.FINER ))
        {
            LOGGER.entering(CLASSNAME, METHODNAME, new Object[] { dataValue, mcCache, metricName });
        }
        
        long lastUpdatedTimeStamp = dataValue.getTimeStamp();
        long nextRefreshTimeinMilliSecs = System.currentTimeMillis() - getMetricRefreshRate(metricName, mcCache);

        
        if (nextRefreshTimeinMilliSecs > lastUpdatedTimeStamp)
        {
            return true;
        }
        
        return false;
    }
    
    /**
     * Returns the metric refresh rate.
     * @param metricName
     * @param mcCache
     * @return refresh rate in milliseconds
     */
    @SuppressWarnings({"PMD.ExcessiveMethodLength"})
    private static long getMetricRefreshRate(String metricName, MCCache mcCache)
    {
        final String METHODNAME = "getMetricRefreshRate"; //NLS
        if ( LOGGER.isLoggable( Level.FINER ))
        {
            LOGGER.entering(CLASSNAME, METHODNAME, new Object[] { metricName, mcCache });
        }
        long refreshRate =  Utils.getMetricRefreshInterval();
        switch(VSMMetricsEnum.getEnumConst(metricName)) {
        case PROCESSOR_ALLOCATION:
        case AVAILABLE_PROCESSORS:
        case AVAILABLE_PROCESSING_UNITS:
        case ENTITLED_PROCESSING_UNITS:
        case MEMORY_ALLOCATION:
        case AVAILABLE_MEMORY:
        case MEMORY_OVERCOMMITMENT:
        	refreshRate = Utils.getMetricRefreshIntervalAllocation();
        	break;
        case CPU_UTILIZATION:
        case CPU_UTILIZATION_UNITS:
        case CPU_UTILIZATION_CAPPEDUNITS:
        case CPU_UTILIZATION_UNCAPPEDUNITS:
        case MEMORY_PAGE_FAULTS:
        case MEMORY_PAGE_IN_DELAY:
        case NETWORK_BYTES_RECEIVED:
        case NETWORK_BYTES_TRANSMITTED:
        case NETWORK_PACKETS_RECEIVED:
        case NETWORK_PACKETS_TRANSMITTED:
        case NETWORK_BROADCAST_PACKETS_RECEIVED:
        case NETWORK_BROADCAST_PACKETS_TRANSMITTED:
        case NETWORK_MULTICAST_PACKETS_RECEIVED:
        case NETWORK_MULTICAST_PACKETS_TRANSMITTED:
        case NETWORK_PAUSE_FRAMES_RECEIVED:
        case NETWORK_PAUSE_FRAMES_TRANSMITTED:
        case NETWORK_ERROR_RATE:
        	refreshRate = Utils.getMetricRefreshIntervalUtilization();
        	break;
        case PHYSICAL_MEMORY:
        case IOENTITLED_MEMORY:
        case MAPPED_IOENTITLED_MEMORY:
        	
        	refreshRate = Utils.getMetricRefreshIntervalAllocation();
        	
        	// shared memory mode capable LPARs use the utilization interval
        	if(mcCache.getType() == 3 && mcCache.isSharedMemModeCapable()) {
            	refreshRate = Utils.getMetricRefreshIntervalUtilization();
            }
        	break;
        default:
        	break;
        }
        
        return refreshRate;
    }
    
    
    /**
     * Creates a command context object with all the information
     * required for the collection of data given
     * the target OID, host OID, and platform manager OID. 
     * @param targetOID
     * @param hostOID
     * @param platformManagerOID
     * @return the command context
     * @throws VSMException
     */
    public static CommandContext getCommandContext( long targetOID, long hostOID, long platformManagerOID ) throws VSMException
    {
        return getCommandContext( MEPUtils.getMEPByOID( targetOID ), 
                (IManageableEndpoint) MEPUtils.getMEPByOID( hostOID ), 
                (IManageableEndpoint) MEPUtils.getMEPByOID( platformManagerOID ) );
    }
    
    /**
     * Endpoints are tested first. hostMEP is only used for a DefaultManageableComponent target.
     */
    public static CommandContext getCommandContext( IManageableElement targetMC, IManageableEndpoint hostMEP, IManageableEndpoint platformManagerMEP ) throws VSMException
    {
        final String METHODNAME = "getCommandContext"; //NLS
        if ( LOGGER.isLoggable( Level.FINER ))
        {
            LOGGER.entering(CLASSNAME, METHODNAME, new Object[] { targetMC, hostMEP, platformManagerMEP });
        }
        
        CommandContext cmdContext = null;
        
        if(targetMC instanceof IManageableEndpoint) {
        	cmdContext = Utils.getCommandContext( (IManageableEndpoint) targetMC, platformManagerMEP);
        }
        else if(targetMC instanceof DefaultManageableComponent) {
        	cmdContext = Utils.getCommandContext( hostMEP, platformManagerMEP, (DefaultManageableComponent) targetMC);
        }
        else {
        	cmdContext = Utils.getCommandContext( targetMC, platformManagerMEP );
        }
        
        return cmdContext;
    }

    
    /**
     * Returns the cache key that can be used to store and lookup the metric data in the metric data cache.
     * 
     * @param targetMCCache MCCache object for the target
     * @param metricName Name of metric requested from VSMMetricConstants.java
     * @return key used to look up metric data from the metric data cache
     * @throws VSMException
     */
    private static String getCacheKey(MCCache targetMCCache, String metricName) throws VSMException
    {
        final String METHODNAME = "getCacheKey"; //NLS
        if ( LOGGER.isLoggable( Level.FINER ))
        {
            LOGGER.entering(CLASSNAME, METHODNAME, new Object[] { targetMCCache, metricName });
        }
        
        String metricDataKey = "";        // build a key for the current record data 
        CommandContext cmdContext = getCommandContext(targetMCCache.getTargetOID(), targetMCCache.getHostOID(), targetMCCache.getPlatformManagerOID());
        
        String mtms = cmdContext.getMtms();
        
        switch ( targetMCCache.getType() )
        {
            case 2:
   
                metricDataKey = getMetricDataKey(mtms, "", metricName, targetMCCache.getType() ); // NLS
                break;
                
            case 3:
                // The key of an LPAR includes its LPAR ID
                String lparID = cmdContext.getLparID();
                
                metricDataKey = getMetricDataKey(mtms, lparID, metricName, targetMCCache.getType() ); // NLS
                break;

            case 4:
                // The key of a processor pool includes its pool ID
                String procPoolID = cmdContext.getProcPoolID();
                
                metricDataKey = getMetricDataKey(mtms, procPoolID, metricName, targetMCCache.getType() ); // NLS
                break;
    
            case 6:

                // The key of a physical port includes its port ID
                String portID = cmdContext.getPhyPortID();
                
                metricDataKey = getMetricDataKey(mtms, portID, metricName, targetMCCache.getType() ); // NLS
                break;

            case 5:
                
                metricDataKey = getMetricDataKey(mtms, "", metricName, targetMCCache.getType() ); // NLS
          
                break;
                
            default:
                break;
        }
        
        return metricDataKey;
    }
    
    
    /**
     * Returns a cache key for use in the VSM metric data cache.
     * 
     * @param hostID Host's MTMS of the Manageable Endpoint the target metric object
     * @param id ObjectId of the observed MC
     * @param metricName Name of the metric that will be manged (entered the the VSMMetricsConstants.java file)
     * @param deviceType Type of managed target configured in the MCCache.tab file
     * @return the cache key
     */
    private static String getMetricDataKey(String hostID, String id, String metricName, int deviceType)
    {
        final String METHODNAME = "getMetricDataKey"; //NLS
        if ( LOGGER.isLoggable( Level.FINER ))
        {
            LOGGER.entering(CLASSNAME, METHODNAME, new Object[] { hostID, id, metricName, deviceType });
        }
         
        // 50 is only the initial capacity; longer keys grow the buffer.
        StringBuffer metricLookupKeyBuff = new StringBuffer(50);
        
        switch ( deviceType )
        {
            case 2:
                metricLookupKeyBuff.append(metricName).append( '_' ).append( hostID);
                break;   
                
            case 3:
            case 6:
            case 4:
                metricLookupKeyBuff.append(metricName).append( '_' ).append( hostID ).append( '*' ).append( deviceType ).append( '_' ).append( id);
                break;
                
            case 5:
                metricLookupKeyBuff.append(metricName).append( '_' ).append( hostID ).append( '*' ).append( deviceType );
                break;                
            default:
                metricLookupKeyBuff.append("Unknown MetricData Key" ); // NLS
                break;
        }
        
        if ( LOGGER.isLoggable( Level.FINER ))
        {
            LOGGER.logp(Level.FINER, CLASSNAME, METHODNAME, metricLookupKeyBuff.toString() );
        }
        
        return metricLookupKeyBuff.toString();
    }        

    /**
     * Returns the cache key of a metric for a device, remembering keys already computed.
     * 
     * @param deviceID OID of the target design component
     * @param metricName Metric name from VSMMetricConstants
     * @return the cache key
     * @throws VSMException
     */
    private static String getCacheKey(long deviceID, String metricName) throws VSMException
    {
        final String METHODNAME = "getCacheKey"; //NLS
        if ( LOGGER.isLoggable( Level.FINER ))
        {
            LOGGER.entering(CLASSNAME, METHODNAME, new Object[] { deviceID, metricName });
        }
        String key = cacheKeyCache.get(Long.toString(deviceID)+":"+metricName);
        if (key == null)
        {
            String newKey = getCacheKey(MCCacheUtils.getCachedTargetMC(deviceID), metricName);
            cacheKeyCache.put(Long.toString(deviceID)+":"+metricName, newKey);
            return newKey;
        }
        else
        {
            return key;
        }
    }
    
    
    /**
     * Returns the cache key of a metric for a device given as a string OID.
     * 
     * @param deviceID OID of the target design component
     * @param metricName Metric name of the metric we wish to retrieve from the VSMMetricsConstants.java
     * @return String value for the metric in the key
     * @throws VSMException
     */
    private static String getCacheKey(String deviceID, String metricName) throws VSMException
    {
        // Throws NumberFormatException if deviceID is not a decimal long.
        return getCacheKey(Long.parseLong(deviceID), metricName);
    }
    
    /**
     * Returns the cache key of a metric from its parts.
     * 
     * @param id ObjectId of the observed MC
     * @param hostID Host's MTMS of the Manageable Endpoint the target metric object
     * @param metricName Name of the metric that will be manged (entered the the VSMMetricsConstants.java file)
     * @param deviceType Type of managed target configured in the MCCache.tab file
     * @return the cache key
     */
    private static String getCacheKey(String id, String hostID, String metricName, int deviceType )
    {
        return getMetricDataKey(hostID, id, metricName, deviceType);
    }

    
    /**
     * Returns the metric value as a Double, or throws a VSMException if it is missing or invalid.
     */
    private static Double checkForZeroValue(MCCache mcCache, Object checkValue, String metricName) throws VSMException
    {        
        final String METHODNAME = "checkForZeroValue"; //NLS
        if ( LOGGER.isLoggable( Level.FINER ))
        {
            LOGGER.entering(CLASSNAME, METHODNAME, new Object[] { mcCache, checkValue, metricName });
        }
        
        // Handle any negative metric values.
        boolean zeroCheck = true;
        if (VSMMetricConstants.MEMORY_OVERCOMMITMENT.equals(metricName)) // This metric can return negative values that are valid, so they are not rejected.
        {
            zeroCheck = false;
        }
        
        boolean valueOK = false;
        Double value = null;
        try
        {   
            if (checkValue != null)
            {
                // A value of another type, e.g. Integer, throws ClassCastException here; it is
                // caught below and treated as invalid.
                value = (Double) checkValue;
                if (!zeroCheck || value >= 0)
                {
                    valueOK = true;
                }
            }
        }
        catch (Exception ex)
        {
            if ( LOGGER.isLoggable( Level.FINER ))
                LOGGER.logp(Level.FINER, CLASSNAME, METHODNAME, METRICDATA_UNAVAILABLE + metricName + ".", ex );
        }
        
        if (!valueOK)
        {            
            // Name lookups run only on the failure path; a VSMException from them replaces the one
            // built below.
            IManageableComponent targetMC = Utils.getTargetMC( mcCache.getTargetOID(), true);
            IManageableEndpoint platformManagerMEP = MEUtils.getTargetMEP( mcCache.getPlatformManagerOID());            
            String targetName = MEUtils.getMEName(targetMC);
            String platformManagerName = MEUtils.getMEName(platformManagerMEP);
            // One substitution holding both names joined by a comma.
            String[] subs = new String[]{platformManagerName+","+targetName}; // NLS

            // RC -1 keeps this case apart from RC 1 (error) and RC 2 (pending) in get.
            VSMException ex = new VSMException( "", -1 ); // NLS
            
            GlobalizedMessage globalizedMessage = new GlobalizedMessage("DNZVMP761E", "com.ibm.vmcontrol.rf.power.PowerMRI", subs);
            globalizedMessage.setClassLoader(Activator.getLoader());
            ex.setGlobalizedMessage(globalizedMessage);
            
            throw ex;
        }
                
        return value;
    }

    

    /**
     * MetricDataValue helper class.
     *
     */
    public static class MetricDataValue
    {
        
        /**
         * Status and timestamp are fixed at creation; setMetricValue changes the value without
         * touching the timestamp, so only a new object restarts the entry's age.
         */
        private final int status; // -1: ErrorFlag;   0: MonitorFlag;  1: metric data value
        private final long timeStamp;
        private Object metricValue;
        
        public MetricDataValue(final int status, final long timeStamp, Object metricValue)
        {
            this.status = status;
            this.timeStamp = timeStamp;
            this.metricValue = metricValue;
        }
        
        
        public int getStatus()
        {
            return status;
        }

        public long getTimeStamp()
        {
            return timeStamp;
        }

        public Object getMetricValue()
        {
            return metricValue;
        }

        public void setMetricValue(Object metricValue)
        {
            this.metricValue = metricValue;
        }
    }

}
