package com.ibm.vmcontrol.rf.power.dpsm.metrics;

import com.ibm.director.vsm.common.metrics.VSMMetricsEnum;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.InvalidIDException;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.ProcessorType;
import com.ibm.dpsm.api.data.PropertyPair;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.data.UtilizationFilter;
import com.ibm.dpsm.api.data.UtilizationReportType;
import com.ibm.dpsm.api.data.UtilizationResourceType;
import com.ibm.dpsm.api.keys.CECProperty;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.keys.LparUtilEventProperty;
import com.ibm.dpsm.api.ops.CECManagement;
import com.ibm.dpsm.api.ops.UtilizationDataManagement;
import com.ibm.dpsm.api.remote.IPSMAPIService;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.APIData;
import com.ibm.vmcontrol.rf.power.dpsm.utilities.DPSMUtils;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * MetricDataCache Contains the
 * MetricData objects that are used to cache all of the
 * performance data for the dpsm resource. 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class MetricDataCache
{
    /**
     * The cache holds one value per host or LPAR metric. A stored -1 marks a metric that could not
     * be fetched or computed.
     */
    private static final String CLASSNAME = MetricDataCache.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger("com.ibm.vmcontrol.rf.metrics.power.dpsm"), "PowerMetrics");
    
    // Constants for time delta Logging
    public static final String TIME_DELTA_LOGGER_GETCACHEDMETRICDATA = CLASSNAME + ".getCachedMetricData";
    public static final String TIME_DELTA_LOGGER_FETCHMETRICDATA = CLASSNAME + ".fetchMetricData";

    /** Constants */
    private static final String COLON = " : ";
    
    /** Cached metric data, keyed by metric lookup key */
    private Map<String, MetricData> cachedMetricDataMap = Collections.synchronizedMap(new HashMap<String, MetricData>());	       
    /** Locks of the hosts whose metric data is currently being updated, keyed by MTMS */
    private static Hashtable<String, ReentrantLock> updatingMetricNameList = new Hashtable<String, ReentrantLock>(); 			
   
    /**
     * Common method for generating metric lookup key.
     * 
     * @param MTMS
     * @param ID - LPAR id for the LPAR device type, ignored for the host device type
     * @param metricName
     * @param deviceType - 2 for host, 3 for LPAR
     * @return metricLookupKey
     */
    private String getMetricDataKey(String MTMS, String ID, String metricName, int deviceType) {
        // Set up standard log message info
        final String methodName = "getMetricDataKey";

        // Tracing
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "getMetricDataKey", new Object[] { MTMS, ID, metricName, new Integer(deviceType) });
        
        StringBuffer metricLookupKeyBuff = new StringBuffer(50);
        switch (deviceType) {
        // The ID is ignored for hosts, so passing "" or null builds the same key. Callers use both
        // forms.
        case 2:
            metricLookupKeyBuff.append(metricName).append("_").append(MTMS);
            break;
        case 3:
            // For metric name m, MTMS h and LPAR id 5, the host key is "m_h" and the LPAR key is
            // "m_h*3_5".
            metricLookupKeyBuff.append(metricName).append("_").append(MTMS).append("*").append(deviceType).append("_").append(ID);
            break;
        // Every unsupported device type maps to this one shared key.
        default:
            // Unsupported device type
            metricLookupKeyBuff.append("Unknown MetricData Key"); 
        }
        // Tracing
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "getMetricDataKey", metricLookupKeyBuff.toString());
        return metricLookupKeyBuff.toString();
    }
    
    /**
     * Stores the metric value in the cache under the given key.
     * @param metricDataKey
     * @param metricValue
     * @return the cached MetricData that was updated, or null if a new entry was added
     */
    private MetricData cacheMetricData(String metricDataKey, Object metricValue) {
        // Set up standard log message info
        final String methodName = "cacheMetricData";
        
        // Tracing
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "cacheMetricData", new Object[] { metricDataKey, metricValue });
        
        MetricData retMetricData = cachedMetricDataMap.get(metricDataKey);
        if(retMetricData == null){
        	// Map.put returns the previous value, which is null here, so a new entry yields null
        	// as documented.
        	retMetricData = cachedMetricDataMap.put(metricDataKey, new MetricData(metricDataKey, metricValue));
        } else {
        	retMetricData.setMetricValue(metricValue);
        	// The existing object is updated in place and put back under the same key.
        	cachedMetricDataMap.put(metricDataKey, retMetricData);
        }

        // Tracing
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "cacheMetricData", ((retMetricData == null) ? "null" : retMetricData.toString()));
        return retMetricData;
    }    
    
    /**
     * Remove the MetricData in the cache associated with the passed deviceID, metricName, and resource type.
     * @param deviceID
     * @param metricName
     * @param deviceType
     * @return metricData
     */
    public MetricData clearCachedMetricData(String deviceID, String metricName, int deviceType){
        // Set up standard log message info
        final String methodName = "clearCachedMetricData";
        
        // Tracing
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "clearCachedMetricData", new Object[] { new Long(deviceID), metricName, new Integer(deviceType) });
        
		MetricData metricData = null;
		try {
			String mtms = null;
			// Without a command context, nothing is removed and null is returned.
			MetricCommandContext cmdContext = MetricDataCollector.getMetricCommandContext(deviceID);
			String metricDataKey = "";

			if (cmdContext != null) {						
				mtms = cmdContext.getMtms();

				switch (deviceType) {
				case 2:
	                metricDataKey = getMetricDataKey(mtms, "", metricName, deviceType);					
					break;
					
				case 3:
					String lparID = cmdContext.getLparID();
	                metricDataKey = getMetricDataKey(mtms, lparID, metricName, deviceType);
					break;
				}
				
				// The removed entry is returned, or null if the key was not cached.
				metricData = cachedMetricDataMap.remove(metricDataKey);
				// Tracing
				if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, methodName, "Cached MetricData is, " + metricData);
				
			} else {
				// Tracing
				if (logger.isLoggable(Level.FINER)) logger.logp(Level.SEVERE, CLASSNAME, methodName, "MetricCommandContext is null for " + deviceID);
			}

            return metricData;
		} finally {
			// Tracing
			if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "clearCachedMetricData", metricData);
		}
    }

    /**
     * Common method of all type for generating metricData.
     * @param deviceID
     * @param metricName
     * @param deviceType
     * @param settings
     * @return metricData
     */
    public Object getCachedMetricData(String deviceID, String metricName, int deviceType, Object settings) throws VSMException {
        // Set up standard log message info
        final String methodName = "getCachedMetricData";

        // Tracing
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "getCachedMetricData", new Object[] { new Long(deviceID), metricName, new Integer(deviceType) });
        
		// Tracing for Time Delta.
		if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER_GETCACHEDMETRICDATA)){
			TimeDeltaLogger.reset(TIME_DELTA_LOGGER_GETCACHEDMETRICDATA);
			TimeDeltaLogger.log(TIME_DELTA_LOGGER_GETCACHEDMETRICDATA, "Entering getCachedMetricData() : "+deviceID+" : "+metricName);
		}
        
		MetricData metricData = null;
		String updatingMetricKey = "";
		try {
			boolean fetchNewData = false;
			String mtms = null;
			MetricCommandContext cmdContext = MetricDataCollector.getMetricCommandContext(deviceID);
			String metricDataKey = "";

			if (cmdContext != null) {						
				mtms = cmdContext.getMtms();
				
				// The MTMS is read once here and used both for the lock key and for the data key.
				updatingMetricKey = getUpdatingMetricKey(mtms);			
				
				switch (deviceType) {
				case 2:
					metricDataKey = getMetricDataKey(mtms, "", metricName, deviceType);
					break;
					
				case 3:
					String lparID = cmdContext.getLparID();
					metricDataKey = getMetricDataKey(mtms, lparID, metricName, deviceType);					
					break;
				}

				metricData = cachedMetricDataMap.get(metricDataKey);
				// Tracing
				if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, methodName, "Cached MetricData is, " + metricData);
				
				// The cutoff stays 0 when nothing is cached. The re-check inside the lock then
				// relies on metricData being null.
				long nextRefreshTimeinMilliSecs = 0; 

			    // We need to EITHER retrieve the initial metricData OR it's time to refresh the cached metricData
				if(metricData == null){
					// Tracing
					if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, methodName, metricDataKey+" does not have cached metric data, will fetch new data from end point.");

					// Nothing cached yet, fetch from the endpoint
					fetchNewData = true;
				} else {
					Long lastUpdatedTimeStamp = metricData.getLastUpdated();
					// This value is a cutoff, not a future time: cached data last updated before
					// "now minus refresh rate" is stale. With a refresh rate of 60000 ms and now
					// at 1000000, the cutoff is 940000, so data stamped 930000 is refetched and
					// data stamped 950000 is served from the cache.
					nextRefreshTimeinMilliSecs = System.currentTimeMillis() - getMetricRefreshRate(deviceID, metricName);					
					if(nextRefreshTimeinMilliSecs > lastUpdatedTimeStamp){

						if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, methodName, metricData.getMetricKey()+" is expired, will fetch new data from end point.");
						// Cached data is expired, fetch from the endpoint
						fetchNewData = true;			
					}	
				}						
				
				// A fetch already running for the same MTMS suppresses this one, even when nothing
				// is cached yet. The caller then gets whatever the map holds right now: a stale
				// value, a -1 marker or null. The key is per host, so a host request and any LPAR
				// request on that host exclude each other.
				if(updatingMetricNameList.containsKey(updatingMetricKey)){
					// Another thread is updating the cache. Therefore, no need to fetch the metric data.
					fetchNewData = false;
				}
				
				if(fetchNewData){
					
					// Get or create the reentrant lock for the current mtms
					ReentrantLock theLock; 
					// Get-or-create must be atomic so that two threads for the same MTMS end up
					// locking the same ReentrantLock. A separate containsKey and put could create
					// two locks for one host.
					synchronized (updatingMetricNameList) {
						theLock = updatingMetricNameList.get(updatingMetricKey);
						if(theLock == null){						
							// The lock is fair, so waiting threads acquire it in arrival order.
							theLock = new ReentrantLock(true);
							updatingMetricNameList.put(updatingMetricKey, theLock);
						}
					}
					theLock.lock();
					try {
						// make sure we have the latest metricData value					
						if( metricData == null || (nextRefreshTimeinMilliSecs > metricData.getLastUpdated()) ){
							try {
								// The boolean result is ignored. The value is re-read from the map
								// afterwards because one fetch stores several related keys, for
								// example all CPU values of every LPAR on the host. If the metric
								// is unsupported for this device type, nothing is stored and the
								// re-read gives back the earlier entry or null.
								fetchMetricData(deviceID, metricName, deviceType, settings);
								
								// Retrieves the most recent value from cache no matter what was kicked off above.
								metricData = cachedMetricDataMap.get(metricDataKey);
							} catch(Exception ex) {
								if (logger.isLoggable(Level.FINER)) {
									logger.logp(Level.WARNING, CLASSNAME, methodName, ex.getLocalizedMessage(), ex);
								} else {
									logger.logp(Level.WARNING, CLASSNAME, methodName, ex.getLocalizedMessage());
								}
								
								// Package and re-throw the exception
								if (ex instanceof VSMException) {
									// A VSMException is rethrown as is, so its RC (1 for disabled
									// utilization collection, -1 for API failures) reaches the
									// caller. Any other exception is wrapped.
									throw (VSMException)ex; 
								} else {
									throw new VSMException(ex);
								}						
							}							
						}						
					} finally {
						theLock.unlock();
						// The entry is removed only after unlocking. Until then, later callers
						// take the containsKey branch above and skip fetching; once it is removed,
						// the next expired read may fetch again. This runs on exceptions too, so a
						// failed fetch never leaves the host blocked.
						updatingMetricNameList.remove(updatingMetricKey);
					}
				}
			} else {
				// Tracing
				if (logger.isLoggable(Level.FINER)) logger.logp(Level.SEVERE, CLASSNAME, methodName, "MetricCommandContext is null for " + deviceID);
			}
			
			// Null is returned when there is no command context or nothing was ever cached. A
			// cached -1 is returned as a normal value; it marks a metric that could not be fetched
			// or computed.
			if (metricData != null )
				return metricData.getMetricValue();
			else{
				if (logger.isLoggable(Level.FINER)) logger.logp(Level.SEVERE, CLASSNAME, methodName, metricDataKey+" metricData is null");
				return metricData;
			}
		} finally {
			// Tracing for Time Delta.
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER_GETCACHEDMETRICDATA)){
				String metricDataString = metricData!=null ? metricData.getMetricValue().toString():"null";
				String updatingStatus = updatingMetricKey + Boolean.toString(updatingMetricNameList.containsKey(updatingMetricKey));
				TimeDeltaLogger.log(TIME_DELTA_LOGGER_GETCACHEDMETRICDATA, "Exiting getCachedMetricData() : "+deviceID+" : "+metricName+" : updatingStatus="+updatingStatus+" : metriData="+metricDataString);			
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER_GETCACHEDMETRICDATA);
			}
			
			// Tracing
			if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "getCachedMetricData", metricData);
		}
    }
        
    /**
     * Collects the dpsm metrics data for a given resource and places it
     * into the cache. Not all metrics can be collected in one pass.
     * 
     * @param deviceID		The resource identifier
     * @param metricName	The metric name
     * @param resourceType	The resource type
     * @param settings		The settings object (may be null)
     * @return true if data was fetched and stored successfully, otherwise false
     */	
    private boolean fetchMetricData(String deviceID, String metricName, int resourceType, Object settings) throws Exception {
        // Set up standard log message info
        final String methodName = "fetchMetricData";

        // Tracing
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "fetchMetricData", new Object[] { new Long(deviceID), metricName, Integer.valueOf(resourceType) });
        
    	// Tracing for Time Delta.
    	if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER_FETCHMETRICDATA)){
    		TimeDeltaLogger.reset(TIME_DELTA_LOGGER_FETCHMETRICDATA);
    		TimeDeltaLogger.log(TIME_DELTA_LOGGER_FETCHMETRICDATA, "Entering fetchMetricData() : "+deviceID+" : "+metricName);
    	} 
    	
		boolean fetchedMetricData = false;
		try {
			// A resource type of -1 returns false without fetching anything.
			if (resourceType == -1) {
				logger.logp(Level.WARNING, CLASSNAME, methodName, "Unknown system type " + resourceType);
		    	// Tracing for Time Delta.
		    	if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER_FETCHMETRICDATA)){
		    		TimeDeltaLogger.log(TIME_DELTA_LOGGER_FETCHMETRICDATA, "Exiting fetchMetricData() : "+deviceID+" : "+metricName);
		    	}
				return fetchedMetricData;
			}
			
			MetricCommandContext cmdContext = MetricDataCollector.getMetricCommandContext(deviceID);
			if (cmdContext != null) {						
				String mtms = cmdContext.getMtms();

				// Command specific logic ...
				switch (resourceType) {
				case 2:
					switch(VSMMetricsEnum.getEnumConst(metricName)){
					case PROCESSOR_ALLOCATION: //processorAllocation
					case AVAILABLE_PROCESSORS: //availableProcessors
					case AVAILABLE_PROCESSING_UNITS: //availableProcessingUnits
						// Get and store the CEC processor data
						getHostProcessorMetrics(deviceID, mtms);
						fetchedMetricData = true;
						break;
						
					case MEMORY_ALLOCATION: //memoryAllocation
					case AVAILABLE_MEMORY: //availableMemory
						// Get and store the CEC memory data
						getHostMemoryMetrics(deviceID, mtms);
						fetchedMetricData = true;
						break;
						
					// Host CPU requests use the LPAR routine because it also computes the host
					// totals. Host capped and uncapped units fall to default: nothing is fetched,
					// and the only values ever stored for them are the -1 markers from
					// storeInvalidValueInCacheForLpar.
					case CPU_UTILIZATION: //cpuUtilization
					case CPU_UTILIZATION_UNITS:  //cpuUtilizationUnits
						// For CPU_UTILIZATION_CAPPEDUNITS and CPU_UTILIZATION_UNCAPPEDUNITS we do not do anything here. They are collected with CPU_UTILIZATION.
						// Get and store the LPAR's CPU utilization data. We always get the entire
						// set of metrics on this pass
						getLPARCPUUtilizationMetrics(deviceID, mtms);	
						fetchedMetricData = true;
						break;
						
					default:
						break;
					}		
					break;
					
				case 3:
					switch(VSMMetricsEnum.getEnumConst(metricName)){
					case PROCESSOR_ALLOCATION: //processorAllocation
					case ENTITLED_PROCESSING_UNITS: //entitledProcessingUnits
						// Get the LPAR's processor data
						getLPARProcessorMetrics(deviceID, mtms);
						fetchedMetricData = true;
						break;
						
					case MEMORY_ALLOCATION: //memoryAllocation
						// Get the LPAR's memory data
						getLPARMemoryMetrics(deviceID, mtms, settings);
						fetchedMetricData = true;
						break;
						
					case CPU_UTILIZATION: //cpuUtilization
					case CPU_UTILIZATION_UNITS:  //cpuUtilizationUnits
					case CPU_UTILIZATION_CAPPEDUNITS: //cpuUtilizationCappedUnits
					case CPU_UTILIZATION_UNCAPPEDUNITS: //cpuUtilizationUncappedUnits
						// Get the LPAR's CPU utilization data. We always get the entire
						// set of metrics on this pass.
						getLPARCPUUtilizationMetrics(deviceID, mtms);
						fetchedMetricData = true;
						break;
						
					default:
						break;
					}
					break;
					
				default:
					logger.logp(Level.WARNING, CLASSNAME, methodName, "No supported metric for resource type " + resourceType + ", and deviceID "
							+ deviceID);
					break;
				}
			} else {
				// Tracing
				if (logger.isLoggable(Level.FINER)) logger.logp(Level.SEVERE, CLASSNAME, methodName, "MetricCommandContext is null for " + deviceID);
			}

			return fetchedMetricData;
		} finally {
			// Tracing for Time Delta.
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER_FETCHMETRICDATA)){
				TimeDeltaLogger.log(TIME_DELTA_LOGGER_FETCHMETRICDATA, "Exiting fetchMetricData() : "+deviceID+" : "+metricName);
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER_FETCHMETRICDATA);
			}			
			
			// Tracing
			if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "fetchMetricData", Boolean.valueOf(fetchedMetricData));
		}
    }
    
    /**
     * Fetches the system processor metrics using the dpsm API and stores those
     * values in the cache.
     * 
     * @param deviceID A unique identifier for the target device
     */
    private void getHostProcessorMetrics(String deviceID, String mtms) throws VSMException {
        // Set up standard log message info
        final String methodName = "getHostProcessorMetrics";

        // Tracing
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName, new Object[] { deviceID, mtms });
        
        // This method allows the exception to propagate up, but if it does, the
        // exception type is VSMException. If the exception was not originally a
        // VSMException type, then it is wrapped into a VSMException.
        try {
        	// Properties to request from DPSM
            String[] keys = new String[] {CECProperty.CEC_CONFIGURABLE_PROCESSORS.name(), CECProperty.PHYP_CURRENT_AVAILABLE_PROCESSORS.name()};
            
            // This call sits outside the inner try. If it fails, the three processor metrics keep
            // their previous cached values instead of being set to -1. In getHostMemoryMetrics the
            // equivalent call is inside the inner try.
            PropertySet<CECProperty> set = getCECPropertySet(deviceID, keys);
            
            // NOTE: DPSM processor units are reported as whole numbers multiplied by 100;
            // divide by 100 to get decimal values.
            try {
                // Store the host's configured processors
                long value = getLongValue( getPropertyValue(set, CECProperty.CEC_CONFIGURABLE_PROCESSORS.name()), 0);
                // Integer division truncates. A raw value of 1650 is stored as 16 configured
                // processors.
                cacheMetricData( getMetricDataKey(mtms, null, VSMMetricsEnum.PROCESSOR_ALLOCATION.getName(), 2), new Long(value/100));
                
                // Store the host's available processors
                value = getLongValue( getPropertyValue(set, CECProperty.PHYP_CURRENT_AVAILABLE_PROCESSORS.name()), 0);
                // new Long(value)/100 unboxes and also does long division, so 1650 becomes 16.
                // AVAILABLE_PROCESSORS is the truncated form of the same raw value used for
                // AVAILABLE_PROCESSING_UNITS below.
                cacheMetricData( getMetricDataKey(mtms, null, VSMMetricsEnum.AVAILABLE_PROCESSORS.getName(), 2), new Long(value)/100);
                
                // Store the host's available processor units
                double valD = new Long(value).doubleValue();
                // The same raw value as a double keeps the fraction: 1650 becomes 16.5 processing
                // units.
                cacheMetricData( getMetricDataKey(mtms, null, VSMMetricsEnum.AVAILABLE_PROCESSING_UNITS.getName(), 2), new Double(valD/100));
            }
            catch (Exception ex) {
                // Clear the metric.
                cacheMetricData( getMetricDataKey(mtms, null, VSMMetricsEnum.PROCESSOR_ALLOCATION.getName(), 2), new Long(-1));
                // On any failure after the property set is read, all three processor metrics are
                // overwritten with -1. Readers then see the failure marker rather than numbers
                // from an earlier fetch. The exception is then rethrown and wrapped below.
                cacheMetricData( getMetricDataKey(mtms, null, VSMMetricsEnum.AVAILABLE_PROCESSORS.getName(), 2), new Long(-1));
                cacheMetricData( getMetricDataKey(mtms, null, VSMMetricsEnum.AVAILABLE_PROCESSING_UNITS.getName(), 2), new Double(-1));
                
                // Re-throw exception
                throw ex;
            }
        }
    	// Package and re-throw the exception
        catch (RemoteException e) {
			VSMException vsmex = new VSMException(e);
			vsmex.setRC(-1);
			throw vsmex;
		} catch (InvalidParameterException e) {
			VSMException vsmex = new VSMException(e);
			vsmex.setRC(-1);
			throw vsmex;
		} catch (SystemException e) {
			VSMException vsmex = new VSMException(e);
			vsmex.setRC(-1);
			throw vsmex;
		} catch (VSMException e) {
			// This catch must stay ahead of the generic Exception catch so an existing
			// VSMException keeps its own RC. Every other exception type is wrapped with RC -1.
			throw e;
		} catch (Exception e) {
			VSMException vsmex = new VSMException(e);
			vsmex.setRC(-1);
			throw vsmex;
		} finally {
			// Tracing
			if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "getHostProcessorMetrics");
        }
    }
    
    /**
     * Fetches the system memory metrics using the dpsm API and stores those
     * values in the cache.
     * @throws VSMException 
     * 
     * @param deviceID A unique identifier for the target device
     */
    private void getHostMemoryMetrics(String deviceID, String mtms) throws VSMException {
        // Set up standard log message info
        final String methodName = "getHostMemoryMetrics";

        // Tracing
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName, new Object[] { deviceID, mtms });
        
        // This method allows the exception to propagate up, but if it does, the
        // exception type is VSMException. If the exception was not originally a
        // VSMException type, then it is wrapped into a VSMException.
        try {
            // Set the metrics to pull from DPSM API
            String[] keys = new String[] { CECProperty.CEC_CONFIGURABLE_MEMORY.name(), CECProperty.PHYP_CURRENT_AVAILABLE_MEMORY.name() };
            
            try {
                PropertySet<CECProperty> set = getCECPropertySet(deviceID, keys);
                
                // Store the host's configured memory
                long value = getLongValue( getPropertyValue(set, CECProperty.CEC_CONFIGURABLE_MEMORY.name()), 0);
                cacheMetricData( getMetricDataKey(mtms, null, VSMMetricsEnum.MEMORY_ALLOCATION.getName(), 2), new Long(value));
                
                // Store the host's available memory
                value = getLongValue( getPropertyValue(set, CECProperty.PHYP_CURRENT_AVAILABLE_MEMORY.name()), 0);
                cacheMetricData( getMetricDataKey(mtms, null, VSMMetricsEnum.AVAILABLE_MEMORY.getName(), 2), new Long(value));
            }
            catch (Exception ex) {
                // Clear the metric.
                cacheMetricData( getMetricDataKey(mtms, null, VSMMetricsEnum.MEMORY_ALLOCATION.getName(), 2), new Long(-1));
                cacheMetricData( getMetricDataKey(mtms, null, VSMMetricsEnum.AVAILABLE_MEMORY.getName(), 2), new Long(-1));
                
                // Re-throw exception
                throw ex;
            }
        }
    	// Package and re-throw the exception
        catch (RemoteException e) {
			VSMException vsmex = new VSMException(e);
			vsmex.setRC(-1);
			throw vsmex;
		} catch (InvalidParameterException e) {
			VSMException vsmex = new VSMException(e);
			vsmex.setRC(-1);
			throw vsmex;
		} catch (SystemException e) {
			VSMException vsmex = new VSMException(e);
			vsmex.setRC(-1);
			throw vsmex;
		} catch (VSMException e) {
			throw e;
		} catch (Exception e) {
			VSMException vsmex = new VSMException(e);
			vsmex.setRC(-1);
			throw vsmex;
		} finally {
			// Tracing
			if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "getHostMemoryMetrics");
        }

    }
    
    /**
     * Fetches the LPAR processor metrics using the dpsm API and stores the
     * processor metrics in the cache.
     * 
     * @param deviceID A unique identifier for the target device
     * @throws VSMException 
     */
    private void getLPARProcessorMetrics(String deviceID, String mtms) throws VSMException {
        // Set up standard log message info
        final String methodName = "getLPARProcessorMetrics";

        // Tracing
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName, new Object[] { deviceID, mtms });
        
        // This method allows the exception to propagate up, but if it does, the
        // exception type is VSMException. If the exception was not originally a
        // VSMException type, then it is wrapped into a VSMException.
        try {
            MetricCommandContext cmdContext = MetricDataCollector.getMetricCommandContext(deviceID);
            if (cmdContext != null) {
                // Properties to pull from API
                String[] keys = new String[] { LPARProperty.PARTITION_PRIMARY_STATE.name(), LPARProperty.CUR_ALLOC_PROCS.name(), LPARProperty.CUR_ALLOC_PROC_UNITS.name(),
                                LPARProperty.RUNTIME_PROCS.name(), LPARProperty.RUNTIME_PROC_UNITS.name(), LPARProperty.CUR_PROC_TYPE.name() };
                String lparId = cmdContext.getLparID();
                
                try {                    
                    PropertySet<LPARProperty> set = getLPARPropertySet(deviceID, keys);
                    int procsValue = 0;
                    double procUnitsValue = 0;
                    // A missing CUR_PROC_TYPE gives null here, which counts as not dedicated.
                    // Long.parseLong below requires a numeric deviceID; a NumberFormatException
                    // lands in the catch that stores -1 for both metrics.
                    boolean isDed = (ProcessorType) getPropertyValue(set, LPARProperty.CUR_PROC_TYPE.name()) == ProcessorType.PROC_TYPE_DEDICATED;
                        // Active LPARs use the runtime values, inactive ones the current allocation
                        if(MEUtils.isLparActive(MEUtils.getTargetMEP(Long.parseLong(deviceID)))){
                                // NOTE: DPSM processor units are reported as whole numbers multiplied by 100;
                                // divide by 100 to get decimal values. 
                                procsValue = getIntegerValue( getPropertyValue(set, LPARProperty.RUNTIME_PROCS.name()), 0);
                                // Dedicated LPARs report no fractional units, so their units equal
                                // the processor count. Shared LPARs divide the raw units by 100.0.
                                // For example, RUNTIME_PROC_UNITS 150 gives 1.5, and a dedicated
                                // LPAR with 2 processors gives 2.0. Missing or non-Long properties
                                // give 0, which is cached as a real value, not as -1.
                                procUnitsValue = isDed?procsValue:getLongValue( getPropertyValue(set, LPARProperty.RUNTIME_PROC_UNITS.name()), 0)/100.0;
                        }
                        else
                        {
                                procsValue = getIntegerValue( getPropertyValue(set, LPARProperty.CUR_ALLOC_PROCS.name()), 0);
                                // LPAR processor metrics are stored as Double, even the whole
                                // processor count. The host stores PROCESSOR_ALLOCATION as Long,
                                // so readers must expect a different type for each device type.
                                procUnitsValue = isDed?procsValue:getLongValue( getPropertyValue(set, LPARProperty.CUR_ALLOC_PROC_UNITS.name()), 0)/100.0;
                        }
                      
                        // Store the LPAR's configured processors
                        cacheMetricData( getMetricDataKey(mtms, lparId, VSMMetricsEnum.PROCESSOR_ALLOCATION.getName(), 3), new Double(procsValue));
                        
                        // Store the LPAR's current entitled proc units (this is the entitled processing unit)
                        cacheMetricData( getMetricDataKey(mtms, lparId, VSMMetricsEnum.ENTITLED_PROCESSING_UNITS.getName(), 3), new Double(procUnitsValue));
                     
                }
                catch (Exception ex) {
                    // Clear all cached values.
                    cacheMetricData( getMetricDataKey(mtms, lparId, VSMMetricsEnum.PROCESSOR_ALLOCATION.getName(), 3), new Double(-1));
                    cacheMetricData( getMetricDataKey(mtms, lparId, VSMMetricsEnum.ENTITLED_PROCESSING_UNITS.getName(), 3), new Double(-1));
                    
                    // Re-throw exception 
                    throw ex;
                }
            }else{
                // Tracing
                if (logger.isLoggable(Level.FINER)) logger.logp(Level.SEVERE, CLASSNAME, methodName, "MetricCommandContext is null for " + deviceID);
            }
            
        }
    	// Package and re-throw the exception
        catch (RemoteException e) {
			VSMException vsmex = new VSMException(e);
			vsmex.setRC(-1);
			throw vsmex;
		} catch (InvalidParameterException e) {
			VSMException vsmex = new VSMException(e);
			vsmex.setRC(-1);
			throw vsmex;
		} catch (InvalidIDException e) {
			VSMException vsmex = new VSMException(e);
			vsmex.setRC(-1);
			throw vsmex;
		} catch (SystemException e) {
			VSMException vsmex = new VSMException(e);
			vsmex.setRC(-1);
			throw vsmex;
		} catch (VSMException e) {
			throw e;
		} catch (Exception e) {
			VSMException vsmex = new VSMException(e);
			vsmex.setRC(-1);
			throw vsmex;
		} finally {
			// Tracing
			if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "getLPARProcessorMetrics");
        }

    }
    
    /**
     * Fetches the LPAR memory metrics using the DPSM API and stores those
     * values in the cache.
     * 
     * @param deviceID A unique identifier for the target device
     * @throws VSMException
     */
    private void getLPARMemoryMetrics(String deviceID, String mtms, Object settings) throws VSMException {
        // Set up standard log message info
        final String methodName = "getLPARMemoryMetrics";

        // Tracing
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName, new Object[] { deviceID, mtms });
        
        // This method allows the exception to propagate up, but if it does, the
        // exception type is VSMException. If the exception was not originally a
        // VSMException type, then it is wrapped into a VSMException.
        try {
            MetricCommandContext cmdContext = MetricDataCollector.getMetricCommandContext(deviceID);
            if (cmdContext != null) {				
                // Set the metrics to pull from DPSM
                String[] keys = new String[] { LPARProperty.RUNTIME_MEM.name()};
                String lparId = cmdContext.getLparID();
                
                try {                    
                    PropertySet<LPARProperty> set = getLPARPropertySet(deviceID, keys);
                                    
                    // Store the LPAR's RunTime Memory
                    long value = getLongValue( getPropertyValue(set, LPARProperty.RUNTIME_MEM.name()), 0);
                    cacheMetricData( getMetricDataKey(mtms, lparId, VSMMetricsEnum.MEMORY_ALLOCATION.getName(), 3), new Long(value));
                }
                catch (Exception ex) {
                    // Clear all the metrics associated with the metrics in the cache
                    cacheMetricData( getMetricDataKey(mtms, lparId, VSMMetricsEnum.MEMORY_ALLOCATION.getName(), 3), new Long(-1));
                    
                    // Re-throw exception 
                    throw ex;
                }
            } else {
                // Tracing
                if (logger.isLoggable(Level.FINER)) logger.logp(Level.SEVERE, CLASSNAME, methodName, "MetricCommandContext is null for " + deviceID);
            }
        }
    	// Package and re-throw the exception
        catch (RemoteException e) {
            VSMException vsmex = new VSMException(e);
            vsmex.setRC(-1);
            throw vsmex;
        } catch (InvalidParameterException e) {
            VSMException vsmex = new VSMException(e);
            vsmex.setRC(-1);
            throw vsmex;
        } catch (InvalidIDException e) {
            VSMException vsmex = new VSMException(e);
            vsmex.setRC(-1);
            throw vsmex;
        } catch (SystemException e) {
            VSMException vsmex = new VSMException(e);
            vsmex.setRC(-1);
            throw vsmex;
        } catch (VSMException e) {
            throw e;
        } catch (Exception e) {
            VSMException vsmex = new VSMException(e);
            vsmex.setRC(-1);
            throw vsmex;
        } finally {
            // Tracing
            if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "getLPARMemoryMetrics");
        }
    }
    
    /**
     * Fetches the LPAR CPU utilization metrics using the DPSM API and stores those
     * metrics in the cache.
     * 
     * @param deviceID A unique identifier for the target device
     * @throws VSMException 
     */
    @SuppressWarnings("unchecked")
    private void getLPARCPUUtilizationMetrics(String deviceID, String mtms) throws VSMException {
        // Set up standard log message info
        final String methodName = "getLPARCPUUtilizationMetrics";

        // Tracing
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName, new Object[] { deviceID, mtms });
        
        /* CPU utilization calculation
         * For each LPAR the two newest utilization records are compared. The utilization is
         * (delta CAPPED_CYCLES + delta UNCAPPED_CYCLES) / delta ENTITLED_CYCLES, and for shared uncapped
         * LPARs the idle cycles are subtracted and the result is relative to the consumed cycles.
         * The host utilization is the sum of the LPAR utilization units relative to the configurable processors.
         */
                
        // This method allows the exception to propagate up, but if it does, the
        // exception type is VSMException. If the exception was not originally a
        // VSMException type, then it is wrapped into a VSMException.
        try {
            MetricCommandContext cmdContext = MetricDataCollector.getMetricCommandContext(deviceID);
            if (cmdContext != null) {               
                
                //Need to check that utilization data is being gathered from DPSM
                //If utilization is enabled, check if there is enough sample data for any of the LPARS or the host.
                //Otherwise
                //     set cached metric values to -1 for all LPARS and the host
                //     throw an exception
                if(!DPSMUtils.isUtilizationDataEnabled(deviceID)){
                        // Set the cached metric values of the host and all its LPARs to -1
                        storeInvalidValueInCacheForHost(mtms, deviceID);

        		    // Disabled collection stores -1 for the host and all its LPARs before
        		    // throwing. The caller gets the exception with RC 1, not the -1 values; later
        		    // cache reads within the refresh period return -1.
        		    VSMException vsmEX = new VSMException("Utilization data collection is not enabled for CEC, "+mtms+", managed by DPSM");
                    vsmEX.setRC(1);
                    throw vsmEX;
                }
                
                IManageableEndpoint mep = MEUtils.getTargetMEP(Long.parseLong(deviceID));
                // The endpoint is normalised to the host, whether deviceID names the host or one
                // of its LPARs. One pass therefore computes CPU values for every LPAR of the host
                // plus the host totals.
                mep = MEUtils.isLPAR(mep)?MEUtils.getHostMEP(mep):mep;
                List<IManageableComponent> lpars = Host.getLpars(mep);
                int numLPARs = lpars.size();
                int numSamples = 0; //this means get all records
                double hostCpuUtiliztionUnits = 0;
                
                UtilizationFilter filter = new UtilizationFilter();
                PropertySet utilDataPropSets[] = getUtilizationDataPropertySets(deviceID, UtilizationResourceType.ALL, UtilizationReportType.SAMPLES, 0, 0, numSamples, filter);
                
                // An empty result, including a null from the API that was turned into an empty
                // array, is handled the same way as disabled collection.
                if (utilDataPropSets.length <= 0) {
                    //see larger 'if' block above for details on the lines below
                    storeInvalidValueInCacheForHost(mtms, deviceID);
                    
                    VSMException vsmEX = new VSMException("Utilization data collection is not enabled for CEC, "+mtms+", managed by DPSM");
                    vsmEX.setRC(1);
                    throw vsmEX;
                }
                
                //Get the lpar Id and name once from the control block....
                String lparId = MetricDataCollector.getMetricCommandContext(deviceID).getLparID();
                String lparName = MetricDataCollector.getMetricCommandContext(deviceID).getLparName();
                    
                // Only records with RESOURCE_TYPE "lpar", an Integer LPAR_ID and a String
                // LPAR_NAME are included. The map has at most one entry per LPAR id.
                Map<String,String> lparIdToNameMap = getLPARIdsAndNames(utilDataPropSets,numLPARs);
                //check to see that we do not get a NPE and if the lpar is in the list
                //if is isn't dont hit a NPE. More then likely the lpar is powered off.
                if(lparIdToNameMap !=null && lparIdToNameMap.containsKey(lparId)){
                    // This loop runs only when the requesting context's LPAR id appears among the
                    // records. Otherwise the else branch below marks just that one LPAR with -1,
                    // and the host values and the other LPARs keep their cached values.
                    for(Iterator<String> lpi = lparIdToNameMap.keySet().iterator(); lpi.hasNext();){
                        String lpId = lpi.next();
                        String lpName = lparIdToNameMap.get(lpId);
                        int[] index = getLPARIndicies(utilDataPropSets,lpId); 
                        if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, methodName, "getLPRIndicies returned "+index.length+" values.");
                        double cpuUtilization = -1;
                        double cpuUtilizationUnits = -1;
                        double cpuUtilizationCappedUnits = -1;
                        double cpuUtilizationUncappedUnits = -1;
                        if(index.length > 1){
                            //newer request 0 older request 1
                            BigInteger newCapped  = getBigIntegerValue(getPropertyValue(utilDataPropSets[index[0]], "CAPPED_CYCLES"),Constants.DEFAULT_BIGINTEGER_VALUE);
                            BigInteger oldCapped  = getBigIntegerValue(getPropertyValue(utilDataPropSets[index[1]], "CAPPED_CYCLES"),Constants.DEFAULT_BIGINTEGER_VALUE);
                            BigInteger newUncapped = getBigIntegerValue(getPropertyValue(utilDataPropSets[index[0]], "UNCAPPED_CYCLES"),Constants.DEFAULT_BIGINTEGER_VALUE);
                            BigInteger oldUncapped = getBigIntegerValue(getPropertyValue(utilDataPropSets[index[1]], "UNCAPPED_CYCLES"),Constants.DEFAULT_BIGINTEGER_VALUE);
                            BigInteger newEntitled = getBigIntegerValue(getPropertyValue(utilDataPropSets[index[0]], "ENTITLED_CYCLES"),Constants.DEFAULT_BIGINTEGER_VALUE);
                            BigInteger oldEntitled = getBigIntegerValue(getPropertyValue(utilDataPropSets[index[1]], "ENTITLED_CYCLES"),Constants.DEFAULT_BIGINTEGER_VALUE);
                            BigInteger newTime     = getBigIntegerValue(getPropertyValue(utilDataPropSets[index[0]], "TIME_CYCLES"),Constants.DEFAULT_BIGINTEGER_VALUE);
                            BigInteger oldTime     = getBigIntegerValue(getPropertyValue(utilDataPropSets[index[1]], "TIME_CYCLES"),Constants.DEFAULT_BIGINTEGER_VALUE);
                            BigInteger newIdle 	   = getBigIntegerValue(getPropertyValue(utilDataPropSets[index[0]], LparUtilEventProperty.IDLE_CYCLES.name()),Constants.DEFAULT_BIGINTEGER_VALUE);
                            BigInteger oldIdle 	   = getBigIntegerValue(getPropertyValue(utilDataPropSets[index[1]], LparUtilEventProperty.IDLE_CYCLES.name()),Constants.DEFAULT_BIGINTEGER_VALUE);
                            // The cycle counters are cumulative, so utilization comes from the
                            // differences between the two samples. BigInteger prevents overflow
                            // during the subtraction; the results are converted to double only for
                            // the division.
                            BigInteger deltaCapped = newCapped.subtract(oldCapped);
                            BigInteger deltaUncapped = newUncapped.subtract(oldUncapped);
                            BigInteger deltaEntitled = newEntitled.subtract(oldEntitled);
                            BigInteger deltaIdle 	= newIdle.subtract(oldIdle);
                            BigInteger deltaTime = newTime.subtract(oldTime);
                            
                            // A zero entitled delta would divide by zero. Every value of this LPAR
                            // is set to -1 instead.
                            if(deltaEntitled.equals(BigInteger.ZERO)){
                                if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, methodName, "entitled cycles have not changed for LPAR "+lpName+". This LPAR might be powered off.");
                                cpuUtilization = -1;
                                cpuUtilizationUnits = -1;
                                cpuUtilizationCappedUnits = -1;
                                cpuUtilizationUncappedUnits = -1;
                            } else { 
                                // The mode is read from the newer sample. A missing or non-Short
                                // value gives 0, which takes the capped branch.
                                short procMode = getShortValue(getPropertyValue(utilDataPropSets[index[0]], LparUtilEventProperty.CURR_PROC_MODE.name()), (short)0x00);
                                //need to check if  LPAR is shared uncapped (processor mode 255)
                                if(procMode != 255){
                                    //default calculation for capped lpars
                                    cpuUtilization = ((deltaCapped.add(deltaUncapped)).doubleValue()/deltaEntitled.doubleValue()) * 100;
                                    // Worked example: deltaCapped 300, deltaUncapped 100,
                                    // deltaEntitled 500 and deltaTime 1000 give 400/500*100 = 80 %
                                    // and 400/1000 = 0.4 units.
                                    cpuUtilizationUnits = ((deltaCapped.add(deltaUncapped)).doubleValue()/(deltaTime.doubleValue()));
                                } else {
                                    //calculation for shared uncapped
                                    cpuUtilization = (((deltaCapped.add(deltaUncapped)).subtract(deltaIdle)).doubleValue()/(deltaCapped.add(deltaUncapped).doubleValue()))*100;
                                    // With the same deltas and deltaIdle 100, the result is
                                    // (400-100)/400*100 = 75 % of consumed cycles and 300/1000 =
                                    // 0.3 units.
                                    cpuUtilizationUnits = (((deltaCapped.add(deltaUncapped)).subtract(deltaIdle)).doubleValue()/(deltaTime.doubleValue()));
                                }
                                // Capped and uncapped units always use the raw deltas without
                                // subtracting idle cycles. For a shared uncapped LPAR their sum
                                // (0.3 + 0.1 = 0.4 in the example) can exceed cpuUtilizationUnits
                                // (0.3).
                                cpuUtilizationCappedUnits = deltaCapped.doubleValue()/(deltaTime.doubleValue());
                                cpuUtilizationUncappedUnits = deltaUncapped.doubleValue()/(deltaTime.doubleValue());
                                if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, methodName, "cpuUtilization: "+cpuUtilization+" for LPAR "+lpName);
                                if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, methodName, "cpuUtilizationUnits: "+cpuUtilizationUnits+" for LPAR "+lpName);
                                if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, methodName, "cpuUtilizationCappedUnits: "+cpuUtilizationCappedUnits+" for LPAR "+lpName);
                                if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, methodName, "cpuUtilizationUncappedUnits: "+cpuUtilizationUncappedUnits+" for LPAR "+lpName);                            
                            }
                        } else{
                            //not enough samples, store invalid values for the lpar records.
                            logger.logp(Level.WARNING, CLASSNAME, methodName, "could not get enough sampling record for LPAR "+lpName+" to compute CPU Utilization.");
                            cpuUtilization = -1;
                            cpuUtilizationUnits = -1;
                            cpuUtilizationCappedUnits = -1;
                            cpuUtilizationUncappedUnits = -1;
                        }
                        
                        // The -1 markers are kept out of the host sum, so LPARs without enough
                        // samples count as zero load.
                        if(cpuUtilizationUnits != -1) hostCpuUtiliztionUnits += cpuUtilizationUnits; 
                        
                        cacheMetricData(getMetricDataKey(mtms, lpId, VSMMetricsEnum.CPU_UTILIZATION.getName(), 3),                new Double(cpuUtilization));
                        cacheMetricData(getMetricDataKey(mtms, lpId, VSMMetricsEnum.CPU_UTILIZATION_UNITS.getName(), 3),          new Double(cpuUtilizationUnits));
                        cacheMetricData(getMetricDataKey(mtms, lpId, VSMMetricsEnum.CPU_UTILIZATION_CAPPEDUNITS.getName(), 3),   new Double(cpuUtilizationCappedUnits));
                        cacheMetricData(getMetricDataKey(mtms, lpId, VSMMetricsEnum.CPU_UTILIZATION_UNCAPPEDUNITS.getName(), 3), new Double(cpuUtilizationUncappedUnits));                  
                    }
                    // compute the cpu utilization for the host at this point.
                    MetricData configProcs = cachedMetricDataMap.get(getMetricDataKey(mtms, null, VSMMetricsEnum.PROCESSOR_ALLOCATION.getName(), 2));
                    // The host's cached PROCESSOR_ALLOCATION is reused whatever its age, and it is
                    // cast to Long, the type stored for the host. Only when no entry exists is
                    // DPSM queried directly.
                    long val = 0;
                    if(configProcs == null){
                        PropertySet<CECProperty> set = getCECPropertySet(deviceID, new String[] { CECProperty.CEC_CONFIGURABLE_PROCESSORS.name()});
                        val = getLongValue( getPropertyValue(set, CECProperty.CEC_CONFIGURABLE_PROCESSORS.name()), 0)/100;
                    } else {
                        val = ((Long)configProcs.getMetricValue()).longValue();                       
                    }          
                    // the host percentage is capped at 100
                    double hostCpuUtilization = hostCpuUtiliztionUnits > val ? 1.0 : hostCpuUtiliztionUnits/val;                    
                    // Host utilization is capped at 100 %: units 6.0 on 8 processors give 75 %,
                    // and units 10.0 on 8 give 100 %. The units value stored next is the raw sum,
                    // without the cap.
                    cacheMetricData(getMetricDataKey(mtms, null, VSMMetricsEnum.CPU_UTILIZATION.getName(), 2), new Double(hostCpuUtilization*100.0));
                    cacheMetricData(getMetricDataKey(mtms, null, VSMMetricsEnum.CPU_UTILIZATION_UNITS.getName(), 2), new Double(hostCpuUtiliztionUnits));
                } else {
                    //not enough samples, store invalid values for the lpar records.
                    logger.logp(Level.WARNING, CLASSNAME, methodName, "could not get enough sampling record for LPAR "+lparName+" to compute CPU Utilization.");            
                    // The host values and the other LPARs keep their cached values; only the
                    // requesting LPAR is marked.
                    storeInvalidValueInCacheForLpar(mtms, lparId, 3);
                }
            } else {
                // Tracing
                if (logger.isLoggable(Level.FINER)) logger.logp(Level.SEVERE, CLASSNAME, methodName, "MetricCommandContext is null for " + deviceID);
            }

        }
    	// Package and re-throw the exception
		catch (RemoteException e) {
			VSMException vsmex = new VSMException(e);
			vsmex.setRC(-1);
			throw vsmex;
		} catch (InvalidParameterException e) {
			VSMException vsmex = new VSMException(e);
			vsmex.setRC(-1);
			throw vsmex;
		} catch (InvalidIDException e) {
			VSMException vsmex = new VSMException(e);
			vsmex.setRC(-1);
			throw vsmex;
		} catch (SystemException e) {
			VSMException vsmex = new VSMException(e);
			vsmex.setRC(-1);
			throw vsmex;
		} catch (VSMException e) {
			throw e;
		} catch (Exception e) {
			VSMException vsmex = new VSMException(e);
			vsmex.setRC(-1);
			throw vsmex;
		} finally {
			// Tracing
			if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "getLPARCPUUtilizationMetrics");
		}

    }
    
    /*
     * Stores -1 as CPU utilization values for the host and all of its LPARs.
     */
    private void storeInvalidValueInCacheForHost(String mtms, String deviceID) {
        // Set up standard log message info
        final String methodName = "storeInvalidValueInCacheForHost";

        // Tracing
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName, new Object[] { deviceID, mtms });
        
        try {
            IManageableEndpoint mep = MEUtils.getTargetMEP(Long.parseLong(deviceID));
            mep = MEUtils.isLPAR(mep)?MEUtils.getHostMEP(mep):mep;
            // The host entry is reset with type 2, so the "" id passed below is ignored in its
            // key.
            List<IManageableComponent> lpars = Host.getLpars(mep);
            
            //set cached metric values to -1 for host
            storeInvalidValueInCacheForLpar(mtms, "", 2);
            
            //set cached metric values to -1 for all lpars
            storeInvalidValueInCacheForLpars(mtms, lpars);           
        } catch (NumberFormatException e) {
            // Lookup failures are logged and swallowed so that the caller can still throw its own
            // exception. Because the lookup runs before any store, a failure here resets neither
            // the host nor its LPARs.
            if (logger.isLoggable(Level.WARNING)) logger.logp(Level.WARNING, CLASSNAME, methodName, e.getLocalizedMessage());
        } catch (VSMException e) {
            if (logger.isLoggable(Level.WARNING)) logger.logp(Level.WARNING, CLASSNAME, methodName, e.getLocalizedMessage());
        }
        
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName, new Object[] { deviceID, mtms });
    }
    
    /*
     * Stores -1 as CPU utilization values for the given LPARs.
     */
    private void storeInvalidValueInCacheForLpars(String mtms, List<IManageableComponent> lpars) {
        // Set up standard log message info
        final String methodName = "storeInvalidValueInCacheForLpars";

        // Tracing
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName, new Object[] { lpars, mtms });
        
        for(IManageableComponent lpar : lpars){
            try {
                // A failure for one LPAR is logged, and the loop continues with the remaining
                // LPARs.
                storeInvalidValueInCacheForLpar(mtms, ResourceUtils.getLparIDForLpar((IManageableEndpoint) lpar), 3);
            } catch (VSMException e) {
                if (logger.isLoggable(Level.WARNING)) logger.logp(Level.WARNING, CLASSNAME, methodName, e.getLocalizedMessage());
            }
        }
        
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName, new Object[] { lpars, mtms });
    }

    /*
     * Stores -1 as CPU utilization values for one resource of the given type.
     */    
    private void storeInvalidValueInCacheForLpar(String mtms, String lparId, int type) {
            // The same four CPU keys are used for hosts (type 2) and LPARs (type 3).
            cacheMetricData(getMetricDataKey(mtms, lparId, VSMMetricsEnum.CPU_UTILIZATION.getName(), type),                 new Double(-1));
            cacheMetricData(getMetricDataKey(mtms, lparId, VSMMetricsEnum.CPU_UTILIZATION_UNITS.getName(), type),           new Double(-1));
            cacheMetricData(getMetricDataKey(mtms, lparId, VSMMetricsEnum.CPU_UTILIZATION_CAPPEDUNITS.getName(), type),    new Double(-1));
            cacheMetricData(getMetricDataKey(mtms, lparId, VSMMetricsEnum.CPU_UTILIZATION_UNCAPPEDUNITS.getName(), type),  new Double(-1));
    }

    /**
     * Generates a lookup table of all of the id and names for the lpars
     * in the provided PropertySet[].
     * @param utilDataPropSets
     * @param numLPARs
     * @return lparIdToNameMap
     * @throws VSMException
     */
    private Map<String, String> getLPARIdsAndNames(PropertySet utilDataPropSets[], int numLPARs) throws VSMException {
    	// Set up standard log message info
        final String methodName = "getLPARIdsAndNames";
        
        // Tracing
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName, new Object[] {utilDataPropSets, new Integer(numLPARs)});
        
        Map<String, String> lparIdToNameMap = Collections.synchronizedMap(new HashMap<String, String>());
        try {
            // Collect the id and name of each lpar record.
            for(int i=0; i< utilDataPropSets.length; i++){
                if(isPropSetType(utilDataPropSets[i], "lpar")){

                    String lparId = null;
                    String lparName = null;

                    Object idObj   = getPropertyValue(utilDataPropSets[i], "LPAR_ID");
                    if(idObj != null && (idObj instanceof Integer)) {
                        lparId = ((Integer)idObj).toString();
                    }

                    Object nameObj = getPropertyValue(utilDataPropSets[i], "LPAR_NAME");
                    if(nameObj != null && (nameObj instanceof String)) {
                        lparName = (String) nameObj;
                    }

                    // If a later record carries the same id, its name overwrites the earlier one.
                    if(lparId != null && lparName != null) lparIdToNameMap.put(lparId, lparName);

                }
            }
        } finally {
            // Tracing
            if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName, lparIdToNameMap.toString());
        }
        return lparIdToNameMap;
    }
    
    /**
     * Checks whether the PropertySet has the given resource type.
     * @return true if PropertySet is of the type passed false if not
     */
    private boolean isPropSetType(PropertySet propSet, String type) throws VSMException {
        //set up standard log msg info
        final String methodName = "isPropSetType";
        
        // Tracing
        if (logger.isLoggable(Level.FINEST)) logger.entering(CLASSNAME, methodName, new Object[] {propSet, type});
        
        Object res_type = getPropertyValue(propSet, "RESOURCE_TYPE");
        if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, methodName, "Resource type = " + res_type);
        // The comparison is exact and case sensitive.
        if(res_type != null && (res_type instanceof String))
            if(((String)res_type).equals(type))
                return true;
        return false;
    }
    
    /**
     * Get the property value for the given key
     * 
     * @param propertySet The property set
     * @param key The property name
     * @return The property value
     */
    public Object getPropertyValue(PropertySet propertySet, String key) throws VSMException {
        // Set up standard log message info
        final String methodName = "getPropertyValue";
    
        // Tracing
        if (logger.isLoggable(Level.FINEST)) logger.entering(CLASSNAME, methodName, new Object[] {key, propertySet});
        
        Object value = null;
        try {
            if (propertySet != null) {
                // A null set or a missing key gives null. Callers rely on the typed helpers to
                // turn that into their defaults.
                PropertyPair propPair = propertySet.getStr(key);
                
                if (propPair != null) {
                    value = propPair.getValue();
                }
            }
            
            return value;
        }
        finally {
            // Tracing
            if (logger.isLoggable(Level.FINEST)) logger.exiting(CLASSNAME, methodName,  (value == null) ? "null" : value.toString());
        }
    }
    
    /**
     * Goes through the passed in PropertySet[] to get all records for the lpar as specified by the 
     * lparID.
     * @param utilDataPropSets
     * @param lparId
     * @return the indices of the lpar's records
     * @throws VSMException
     */
    private int[] getLPARIndicies(PropertySet utilDataPropSets[], String lparId) throws VSMException {
        //set up standard log information
        final String methodName = "getLPARIndicies";
        
        //tracing
        if (logger.isLoggable(Level.FINEST)) logger.entering(CLASSNAME, methodName, lparId);
        
        //need to know which ones have our lparID in them so lets look for it and add it to a vector.
        Vector<Integer> indexV = new Vector<Integer>();
        int i = 0;
        // i tracks the element's position in the array. The indices come back in record order,
        // which the CPU code relies on.
        for(PropertySet utilDataSet : utilDataPropSets){
            if(isPropSetType(utilDataPropSets[i], "lpar")){
                Object idObj = getPropertyValue(utilDataSet, "LPAR_ID");
                // The LPAR id is compared as the decimal string of the Integer, which matches the
                // keys built in getLPARIdsAndNames.
                if(idObj != null && (idObj instanceof Integer) && ((Integer)idObj).toString().equals(lparId))
                    indexV.add(new Integer(i));
            }
            i++;
        }
        
        //now we need to make an array and set the proper indices
        int[] index = new int[indexV.size()];
        for(i=0; i< indexV.size(); i++){
            index[i] = indexV.get(i).intValue();
        }
        
        //tracing
        if (logger.isLoggable(Level.FINEST)) logger.exiting(CLASSNAME, methodName, index);
        
        return index;
    }
    
    /**
     * Each of these helpers returns the default unless the value is exactly its own wrapper type.
     * There is no widening, so an Integer passed to getLongValue yields the default.
     */
    private short getShortValue(Object value, short defaultVal) {
        short val = defaultVal;
        if(value != null && (value instanceof Short))
          val = ((Short)value).shortValue();
        return val;
    }
    
    private int getIntegerValue(Object value, int defaultVal) {
        int val = defaultVal;
        if(value != null && (value instanceof Integer))
            val = ((Integer)value).intValue();
        return val;
    }
    
    private long getLongValue(Object value, long defaultVal) {
        long val = defaultVal;
        if(value != null && (value instanceof Long))
            val = ((Long)value).longValue();
        return val;
    }
    
    private BigInteger getBigIntegerValue(Object value, BigInteger defaultVal) {
        BigInteger val = defaultVal;
        if(value != null && (value instanceof BigInteger))
            val = (BigInteger)value;
        return val;
    }

    /**
     * @param deviceID
     * @param resType
     * @param reportType
     * @param startTime
     * @param endTime
     * @param reportUnits
     * @param filter
     * @return the utilization data records, never null
     * @throws RemoteException
     * @throws InvalidParameterException
     * @throws SystemException
     * @throws VSMException
     * @throws Exception
     */
    private PropertySet[] getUtilizationDataPropertySets (String deviceID, UtilizationResourceType resType, UtilizationReportType reportType,
                                                                   long startTime, long endTime, int reportUnits, UtilizationFilter filter) throws RemoteException,
                                                                   InvalidParameterException, SystemException, VSMException, Exception {
        // Set up standard log message info
        final String methodName = "getUtilizationDataPropertySets";

        
        if (logger.isLoggable(Level.FINER)) {logger.entering(CLASSNAME, methodName, new Object[] { deviceID, resType.name(), reportType.name(),
                                                                                                           new Long(startTime), new Long(endTime), new Integer(reportUnits), filter });}
        
        // Initialize the return value
        PropertySet[] utilDataPropSets = new PropertySet[0];

        try {
            try {
                MetricCommandContext cmdContext = MetricDataCollector.getMetricCommandContext(deviceID);
                if (cmdContext == null) {
                    throw new VSMException(LogUtils.pMsgE("016", null, "Internal error. MetricCommandContext not found for deviceId.", CLASSNAME, methodName), 1);
                }

                // Set up for call to DPSM API       
                APIData dpsmAPI = new APIData(MEUtils.getTargetMEP(Long.parseLong(deviceID)));            
                IPSMAPIService apiService = dpsmAPI.getAPIService();
                UtilizationDataManagement udm = dpsmAPI.getUtilizationDataManager(); 

                // For an LPAR, getUtilizationData() is called with the Element ID of the parent CEC
                // instead of the target device.
                ElementID eid;
                if (cmdContext.isLPAR()) {
                    // The LPAR itself is reached through the host's element ID, taken from the
                    // LPAR's host GUID.
                    eid = apiService.getElementID(cmdContext.getLparHostGUID());
                }
                else {
                    eid = apiService.getElementID(cmdContext.getGuid());
                }
                Integer freq = DPSMUtils.getUtilizationFrequency( deviceID );
                // The caller's filter object is modified here.
                filter.setFilterAttributes( new String[] { "sample" } );
                if (logger.isLoggable(Level.FINEST))
                    {logger.logp(Level.FINEST, CLASSNAME, methodName, "Just before call to udm.getUtilizationData() "+"eid = " + eid + " freq*3 = " + (freq*3) + " resourceType " + resType.name() + " udm = " + udm);}
                PropertySet[] propSets = udm.getUtilizationData( eid, resType, reportType, startTime, endTime, reportUnits, filter, (freq * 3) );
                    
                if(logger.isLoggable(Level.FINEST)) {
                    if (propSets == null)
                        {logger.logp(Level.FINEST, CLASSNAME, methodName, "Just after call to udm.getUtilizationData() propSets = NULL");}
                    else
                        {logger.logp(Level.FINEST, CLASSNAME, methodName, "Just after call to udm.getUtilizationData() num records = " + propSets.length);}
                }

                // A null result is replaced by the empty array, so callers only need to check the
                // length.
                if(propSets != null){
                    utilDataPropSets = propSets;
                }
            } catch ( Throwable ex ) {
                // Exceptions are rethrown unchanged so the callers' typed catches still apply.
                // Errors are wrapped in a VSMException that carries only the message.
                if(logger.isLoggable(Level.WARNING)){
                    logger.log(Level.WARNING, "Exception calling udm.getUtilizationData() ", ex);
                }
                
                if ( ex instanceof Exception )
                    {throw (Exception) ex;}
                else {throw new VSMException( ex.getMessage() );}
            }
            
            return utilDataPropSets;
        }
        finally {
            if(logger.isLoggable(Level.FINEST)){
                logger.logp(Level.FINEST, CLASSNAME, methodName, "Returning " + utilDataPropSets.length + " records for " + resType.name());
            }
            
            // Tracing
            if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName, utilDataPropSets.toString());
        }
    }
    
    /**
     * Get the CEC PropertySet for the device id
     * 
     * @param deviceID The resource id
     * @return The CEC PropertySet for the device id
     */
    private PropertySet<CECProperty> getCECPropertySet(String deviceID, String[] keys) throws RemoteException, InvalidParameterException, SystemException, VSMException, Exception {
        // Set up standard log message info
        final String methodName = "getCECPropertySet";

        // Tracing
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName, new Object[] {deviceID, keys});
        
        PropertySet<CECProperty> cecPropSet = new PropertySet<CECProperty>();
        
        try {
            MetricCommandContext cmdContext = MetricDataCollector.getMetricCommandContext(deviceID);
            if (cmdContext == null) {
                throw new VSMException(LogUtils.pMsgE("016", null, "Internal error. MetricCommandContext not found for deviceId.", CLASSNAME, methodName), 1);
            }

            // Set up for call to DPSM API             
            APIData dpsmAPI = new APIData(MEUtils.getTargetMEP(Long.parseLong(deviceID)));           
            CECManagement cec = dpsmAPI.getHostManager();
            IPSMAPIService apiService = dpsmAPI.getAPIService();
            ElementID eid = apiService.getElementID(cmdContext.getGuid());
                
            PropertySet<CECProperty> propSet = cec.getCECProperties(eid, keys);
        
            // A null result leaves the empty set in place. All property reads then fall back to
            // their defaults, for example 0 processors.
            if (propSet != null) {
                cecPropSet = propSet;
            }
            
            return cecPropSet;
        }
        finally {
            // Tracing
            if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName, cecPropSet.toString());
        }      
    }
    
    /**
     * Get the LPAR PropertySet for the device id. This is a convenience method that only handles 1 lpar.
     * 
     * @param deviceID - resource id
     * @param keys - the properties of interest
     * @return PropertySet<LPARProperty> for the specified LPAR.
     * @throws RemoteException
     * @throws InvalidIDException
     * @throws InvalidParameterException
     * @throws SystemException
     * @throws VSMException
     * @throws Exception
     */
    public PropertySet<LPARProperty> getLPARPropertySet(String deviceID, String[] keys) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException, VSMException,
                                                                                               Exception {
        // Set up standard log message info
        final String methodName = "getLPARPropertySet";

        // Tracing
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName, new Object[] {deviceID, keys});
        
        try {
            MetricCommandContext cmdContext = MetricDataCollector.getMetricCommandContext(deviceID);
            if (cmdContext == null) {
                throw new VSMException(LogUtils.pMsgE("016", null, "Internal error. MetricCommandContext not found for deviceId.", CLASSNAME, methodName), 1);
            }
            else if(!cmdContext.isLPAR()) {
                // Only LPAR contexts are accepted; host devices must use getCECPropertySet.
                throw new VSMException(LogUtils.pMsgE("016", null, "Internal error. IManageableEndpoint is not an LPAR.", CLASSNAME, methodName), 1);
            }
            return getLPARPropertySet(deviceID, cmdContext.getLparID(), cmdContext.getLparHostGUID(), keys);
        }
        finally {
            if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName);
        }
    }
    
    /**
     * Get the LPAR PropertySet for the given LPAR id on the given host.
     * 
     * @param lparOID - deviceID for the MEP that wraps the addressed LPAR.
     * @param lparID - LPAR ID from the MEP of the controlling LPAR.
     * @param lparHostGUID - the GUID of the host from the MEP of the controlling LPAR.
     * @param keys - the properties of interest
     * @return PropertySet<LPARProperty> for the specified LPAR.
     * @throws RemoteException
     * @throws InvalidIDException
     * @throws InvalidParameterException
     * @throws SystemException
     * @throws VSMException
     * @throws Exception
     */
    public PropertySet<LPARProperty> getLPARPropertySet(String lparOID, String lparID, String lparHostGUID, String[] keys) throws RemoteException, InvalidIDException, InvalidParameterException,
                                                                                                                          SystemException, VSMException, Exception {
        // Set up standard log message info
        final String methodName = "getLPARPropertySet";

        // Tracing
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName, new Object[] {lparID, lparHostGUID, keys});
        
        PropertySet<LPARProperty> lparPropSet = new PropertySet<LPARProperty>();
     
        try {
            
            APIData dpsmAPI = new APIData(MEUtils.getTargetMEP(Long.parseLong(lparOID)));        
            CECManagement cec = dpsmAPI.getHostManager();
            IPSMAPIService apiService = dpsmAPI.getAPIService();
            ElementID cecElement = apiService.getElementID(lparHostGUID);

            String[] lparIds = new String[] { lparID };
            PropertySet<LPARProperty>[] propSets = cec.getLPARProperties(cecElement, lparIds, keys);
            
            // Only one LPAR id is requested, so only the first set is used. An empty result leaves
            // an empty set, and reads fall back to their defaults.
            if (propSets.length > 0) {
                lparPropSet = propSets[0];
            }
            
            return lparPropSet;
        }
        finally {
            if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName, lparPropSet.toString());
        }
    }
    
    /**
     * Returns the metric data refresh rate for a metric of a given type.
     * 
     * @param deviceID The resource identifier
     * @param metricName The metric name
     * @return The refresh rate in milliseconds
     */
    private long getMetricRefreshRate(String deviceID, String metricName) {
        // Set up standard log message info
        final String methodName = "getMetricRefreshRate";

        // Tracing
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName, new Object[] {deviceID, metricName});
            
        long refreshRate = -1;
        
        try {
            // This general interval applies only to metrics in neither list below.
            refreshRate = DPSMUtils.getMetricRefreshInterval();
            
            switch(VSMMetricsEnum.getEnumConst(metricName)){
            case PROCESSOR_ALLOCATION: //processorAllocation
            case AVAILABLE_PROCESSORS: //availableProcessors
            case AVAILABLE_PROCESSING_UNITS: //availableProcessingUnits
            case MEMORY_ALLOCATION: //memoryAllocation
            case AVAILABLE_MEMORY: //availableMemory
            case ENTITLED_PROCESSING_UNITS: //entitledProcessingUnits
            case PHYSICAL_MEMORY: //physicalMemory
            case IOENTITLED_MEMORY: //ioEntitledMemory
            case MAPPED_IOENTITLED_MEMORY: //mappedIOEntitledMemory
                refreshRate = DPSMUtils.getMetricRefreshIntervalAllocation();
                break;

            case CPU_UTILIZATION: //cpuUtilization
            case CPU_UTILIZATION_UNITS:  //cpuUtilizationUnits
            case CPU_UTILIZATION_CAPPEDUNITS: //cpuUtilizationCappedUnits
            case CPU_UTILIZATION_UNCAPPEDUNITS: //cpuUtilizationUncappedUnits
            case MEMORY_PAGE_FAULTS : // memoryPageFaults
            case MEMORY_PAGE_IN_DELAY : // memoryPageInDelay
            case NETWORK_BYTES_RECEIVED: //Bytes received
            case NETWORK_BYTES_TRANSMITTED: //Bytes transmitted
            case NETWORK_PACKETS_RECEIVED: //Packets received
            case NETWORK_PACKETS_TRANSMITTED: //Packets transmitted
            case NETWORK_BROADCAST_PACKETS_RECEIVED: //Broadcast packets received
            case NETWORK_BROADCAST_PACKETS_TRANSMITTED: //Broadcast packets transmitted
            case NETWORK_MULTICAST_PACKETS_RECEIVED: //Multicast packets received
            case NETWORK_MULTICAST_PACKETS_TRANSMITTED: //Multicast packets transmitted
            case NETWORK_PAUSE_FRAMES_RECEIVED: // Paused frames received
            case NETWORK_PAUSE_FRAMES_TRANSMITTED: // Paused frames transmitted
            case NETWORK_ERROR_RATE: //Network error rate
                refreshRate = DPSMUtils.getMetricRefreshIntervalUtilization();
                break;
            default:
                break;
            }
            try {
                // The refresh rate is at least the utilization sampling frequency (seconds) in milliseconds
                Integer freq = DPSMUtils.getUtilizationFrequency( deviceID );
                // The refresh interval never drops below one sampling period: a frequency of 300 s
                // gives 300000 ms, which wins over a configured 60000 ms. If the frequency cannot
                // be read, the configured value is returned.
                if((freq.intValue() * 1000)> refreshRate){
                    return freq.intValue() * 1000;
                }else
                    return refreshRate;
            }
            catch (Exception e) {
                // Frequency not available; return the configured refresh rate.
                return refreshRate;
            }     
        } finally {
            if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName, Long.valueOf(refreshRate));    
        }
    }
    
	   /**
     * Returns the key for "currently updating metric name list" given the MTMS of the host.
     * @param mtms the host MTMS
     * @return key
     * @throws VSMException 
     */
    private String getUpdatingMetricKey(String mtms) throws VSMException {
        // Set up standard log message info
        final String methodName = "getUpdatingMetricKey";

        // Tracing
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName, new Object[] { mtms });
		   
		// The key is the MTMS itself, so all devices of one host share one update lock. The lock
		// table is static, so every cache instance shares it for the same host.
		String key = mtms;
		
		// Tracing
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName, key);
		return key;
    }
    
    /**
     * Clears the cached data.
     */
    public void destroy() {
        // The map reference is nulled, so the instance must not be used after this call.
        cachedMetricDataMap.clear();
        cachedMetricDataMap = null;
    }
    
    
    @Override
    public String toString() {
        StringBuffer metricCacheEntry = new StringBuffer("MetricDataCache for dpsm ");
        metricCacheEntry.append("DPSM").append(" is, ");
        metricCacheEntry.append(cachedMetricDataMap.toString());
        return metricCacheEntry.toString();
    }
    
}
