package com.ibm.vmcontrol.rf.power.hmcivm.metrics;
import com.ibm.director.vsm.common.metrics.VSMMetricsEnum;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.manageablecomponent.DefaultManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import com.tivoli.twg.libs.Copyright;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Examplesoft\n\n(C) Copyright Examplesoft 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft.\n\n\n")
public class MetricValueFetcher {
	private static final String CLASSNAME = MetricValueFetcher.class.getName();
	private static final CommonLogger LOGGER = new CommonLogger(Logger.getLogger("com.ibm.vmcontrol.rf.metrics.power.hmcivm"), "PowerMetrics");

	// Structure specifically for the METRIC ERROR MESSAGES 
	static class ErrorMessageInfo {
		// Copyright statement in a static to allow access without an instance.
		public static final String COPYRIGHT = 
				"Licensed Materials - Property of Examplesoft, (C) COPYRIGHT 2006, 2012 All Rights Reserved. " +
				"US Government Users restricted Rights - Use, Duplication or Disclosure " +
				"restricted by GSA ADP Schedule Contract with Examplesoft.";

		private final String comMsg;
		private final String cliMsg;
		private final String[] msgSubs;

		public String getComMsg() { return comMsg; }
		public String getCliMsg() { return cliMsg; }
		/**
		 * A copy is returned so callers cannot alter the stored substitutions.
		 */
		public String[] getMsgSubs() { return msgSubs.clone(); }

		public ErrorMessageInfo(String comMsg, String cliMsg, String[] msgSubs) {
			this.comMsg = comMsg;
			this.cliMsg = cliMsg;
			// msgSubs must not be null, because clone() on it throws NullPointerException.
			this.msgSubs = msgSubs.clone();
		}
	}

	/**
	 * @param DefaultManageableComponent sharedMemoryPoolMC
	 * @param IManageableEndpoint hostMEP
	 * @param IManageableEndpoint platformManagerMEP
	 * @param String metricName
	 * @throws VSMException
	 */
	private static void getSharedMemoryPoolAllocationMetrics(DefaultManageableComponent sharedMemoryPoolMC,
			IManageableEndpoint hostMEP, IManageableEndpoint platformManagerMEP, String metricName, Object[] settings) throws VSMException {
		final String METHODNAME = "getSharedMemoryPoolAllocationMetrics";
		@SuppressWarnings("unused")
		final String MSG756 = "DNZVMP756E";
		final String MSG757 = "DNZVMP757E";
		String sharedMemoryPoolName = MEUtils.getMEName(sharedMemoryPoolMC);
		String hostName = MEUtils.getMEName(hostMEP);
		String platformManagerName = MEUtils.getMEName(platformManagerMEP);
		String [] msgSubs = new String [] { sharedMemoryPoolName, hostName, platformManagerName };
		// Fetch the deviceID and property value from sharedMemoryPoolMC used to cache the metricValue
		String deviceID = Long.toString(sharedMemoryPoolMC.getObjectID());
		// NOTE: Do not remove the propValue and metricValue assignments, they are needed as a default value in the case that an exception is thrown.
		Object propValue = null;
		// -1.0 is the value cached when the property cannot be read as a Long.
		Object metricValue = new Double(-1.0);
		// comMsg is set to the first code and cliMsg to the second. msgSubs is copied, so later
		// changes to the local array do not reach it.
		ErrorMessageInfo errMsgInfo = new ErrorMessageInfo("DNZVMP756E", "DNZVMP757E", msgSubs);
		
		String mtms = MEUtils.getMTMS(hostMEP);
		// Are we using a CLI command to fetch the metric data or do want the data out of the
		//	resource properties
		if (!isMEPOperating(hostMEP)) { // host not operating: read the resource properties
    		try {
    			propValue = RscUtils.getPropertyObject(hostName, sharedMemoryPoolMC.getResourceInstance(), "Capacity");
    			// Memory Capacity is cached as-is, so 2048 becomes 2048.0. A null or non-Long
    			// property keeps the -1.0 default.
    			metricValue = ((null != propValue)&&(propValue instanceof Long)) ? new Double(((Long) propValue).doubleValue()) : metricValue;
    			MetricValueCache.update(deviceID, mtms, 5, metricName, metricValue);
			}
			catch (Exception ex) {
				if (LOGGER.isLoggable(Level.FINE))
					LOGGER.logMessage(ex.getMessage(), Level.FINE, ex);
				failedMetricError(MSG757, msgSubs);
			}
		}
        else { // fetch the data through the CLI
        	// The same 5 passed to MetricValueCache.update above is passed here, so both paths
        	// file the value under the same key. errMsgInfo carries the message codes used on this
        	// path.
        	getMetricDataUsingCLI(sharedMemoryPoolMC, hostMEP, platformManagerMEP, 5, metricName, settings, errMsgInfo);
        }
        
        if (LOGGER.isLoggable(Level.FINER))
            LOGGER.logp(Level.FINER, CLASSNAME, METHODNAME, "Memory allocation for shared memory pool  on host "+hostName+" = "+metricValue+" MB");
	}
	
	/**
	 * @param DefaultManageableComponent sharedProcessorPoolMC
	 * @param IManageableEndpoint hostMEP
	 * @param IManageableEndpoint platformManagerMEP
	 * @param String metricName
	 * @throws VSMException
	 */
	private static void getSharedProcessorPoolAllocationMetrics(DefaultManageableComponent sharedProcessorPoolMC,
			IManageableEndpoint hostMEP, IManageableEndpoint platformManagerMEP, String metricName, Object[] settings) throws VSMException {
		final String METHODNAME = "getSharedProcessorPoolAllocationMetrics";
		final String MSG755 = "DNZVMP755E";
		final String MSG762 = "DNZVMP762E";
		String procPoolName = MEUtils.getMEName(sharedProcessorPoolMC);
		String hostName = MEUtils.getMEName(hostMEP);
		String platformManagerName = MEUtils.getMEName(platformManagerMEP);
		String [] msgSubs = new String [] { procPoolName, hostName, platformManagerName };
		// Fetch the deviceID and property value from sharedProcessorPoolMC used to cache the metricValue
		String deviceID = Long.toString(sharedProcessorPoolMC.getObjectID());
		// NOTE: Do not remove the propValue and metricValue assignments, they are needed as a default value in the case that an exception is thrown.
		Object propValue = null;
		Object metricValue = new Double(-1.0);
		// comMsg is set to the first code and cliMsg to the second, with the same substitutions
		// used for the failures below.
		ErrorMessageInfo errMsgInfo = new ErrorMessageInfo("DNZVMP755E", "DNZVMP762E", msgSubs);
		
		String mtms = MEUtils.getMTMS(hostMEP);
		String procPoolID = (String)RscUtils.getPropertyObject(hostName, sharedProcessorPoolMC.getResourceInstance(), "CollectionID");
		// Only the default pool has CollectionID "0". That case is reported with MSG762 and no
		// substitutions, before the operating check runs.
		boolean isDefaultPool = "0".equalsIgnoreCase(procPoolID); // Information not available on default pool
		if (isDefaultPool) {
        	failedMetricError(MSG762, null);
		}
		if (!isMEPOperating(hostMEP)) { // host not operating: read the resource properties
    		try {
    			propValue = RscUtils.getPropertyObject(hostName, sharedProcessorPoolMC.getResourceInstance(), "Capacity");
    			// Capacity counts hundredths of a processing unit, so 150 becomes 1.5. A missing
    			// or non-Long value leaves the -1.0 default.
    			metricValue = ((null != propValue)&&(propValue instanceof Long)) ? new Double(((Long) propValue).doubleValue()/100.0) : metricValue;
    			MetricValueCache.update(deviceID, mtms, 4, metricName, metricValue);
			}
			catch (Exception ex) {
				if (LOGGER.isLogging(Level.FINE))
					LOGGER.logMessage(ex.getMessage(), Level.FINE, ex);
				failedMetricError(MSG755, msgSubs);
			}
		}
        else { // fetch the data through the CLI
        	// The 4 matches the one used with MetricValueCache.update in the branch above.
        	getMetricDataUsingCLI(sharedProcessorPoolMC, hostMEP, platformManagerMEP, 4, metricName, settings, errMsgInfo);
        }
        if (LOGGER.isLoggable(Level.FINER))
        	LOGGER.logp(Level.FINER, CLASSNAME, METHODNAME, "Entitled processing units for shared processor pool "+procPoolName+" on host "+hostName+" = "+metricValue+" processing untis");
	}
	
	/**
	 * @param IManageableEndpoint lparMEP
	 * @param IManageableEndpoint hostMEP
	 * @param IManageableEndpoint platformManagerMEP
	 * @throws VSMException
	 */
	private static void getLparAllocationMetrics(IManageableEndpoint lparMEP,
			IManageableEndpoint hostMEP, IManageableEndpoint platformManagerMEP, String metricName, Object[] settings) throws VSMException {
		@SuppressWarnings("unused")
		final String MSG752 = "DNZVMP752E";
		final String MSG753 = "DNZVMP753E";
		String hostName = MEUtils.getMEName(hostMEP);
		String lparName = MEUtils.getMEName(lparMEP);
		String platformManagerName = MEUtils.getMEName(platformManagerMEP);
		String [] msgSubs = new String [] { lparName, hostName, platformManagerName };
		// msgSubs is copied here, so reassigning it in the loop below does not change this object.
		ErrorMessageInfo errMsgInfo = new ErrorMessageInfo("DNZVMP752E", "DNZVMP753E", msgSubs);
		
		// Mark the host pending while its LPAR allocation metrics are collected
		checkAndSetPending(Long.toString(hostMEP.getObjectID()), "getLparAllocationMetrics");
		// The outer finally clears the pending mark set above on every exit, including a rethrown
		// VSMException.
		try {
			try 
			{
				// The inner finally below caches the inactive LPARs even when this CLI fetch
				// fails. An exception raised there replaces any exception from this call.
				getMetricDataUsingCLI(lparMEP, hostMEP, platformManagerMEP, 3, metricName, settings, errMsgInfo);
			} catch (Exception ex) 
			{
				// VSMException passes through unchanged. Any other exception is logged and
				// reported as MSG753.
				if (ex instanceof VSMException) 
					throw (VSMException) ex;
				else {
					if (LOGGER.isLoggable(Level.FINE))
						LOGGER.logMessage(ex.getMessage(), Level.FINE, ex);
					failedMetricError(MSG753, msgSubs);
				}
			} finally {
				// Cache the allocation settings of the inactive LPARs on the host
				ResourceReference[] lpars;
				lpars = Utils.getLparsOffHost(Utils.getRCService(Activator.getBundleContext()), lparMEP);
				List<IManageableEndpoint> inactiveList = new ArrayList<IManageableEndpoint>();
				for (ResourceReference lpar: lpars) {
					IManageableEndpoint thisLpar = RscUtils.getMepByGuid(lpar);			
					// Only LPARs that are not operating are collected, because their settings are
					// read from stored properties below.
					if (!isMEPOperating(thisLpar)) {
						inactiveList.add(thisLpar);
					}
				}
				ResourceInstance[] lparRasInstances = null;
				try {
					//NOTE: Do not remove the propValue and metricValue assignments, they are needed as a default value in the case that an exception is thrown.
					Object propValue = null;
					Object metricValue = new Double(-1.0);
					for (int i = 0; i < inactiveList.size(); i++) {
			        	// This asks for both processor (type 2) and memory (type 3) settings in
			        	// one call. findRas then separates them.
			        	lparRasInstances = getResourceAllocationSettings(inactiveList.get(i), "ResourceType=2", "ResourceType=3");
			        	IManageableEndpoint thisLpar = inactiveList.get(i);
			        	String deviceID = Long.toString(thisLpar.getObjectID());
			        	ResourceInstance lparRasProcessor = findRas("2", lparRasInstances);
			        	ResourceInstance lparRasMemory = findRas("3", lparRasInstances);
			        	lparName = MEUtils.getMEName(thisLpar);
						// Rebuilt for each LPAR so a failure reports the LPAR being processed, not
						// the one passed in.
						msgSubs = new String [] { lparName, hostName, platformManagerName };
			        	if (lparRasProcessor != null) {
		        			propValue = RscUtils.getPropertyObject(lparName, lparRasProcessor, "VirtualQuantity");
		        			// VirtualQuantity for processors is in hundredths, so 250 caches 2.5
		        			// processing units.
		        			metricValue = ((null != propValue)&&(propValue instanceof Long)) ? new Double(((Long) propValue).doubleValue()/100.0) : metricValue;
		        			MetricValueCache.update(deviceID, VSMMetricsEnum.PROCESSOR_ALLOCATION.getName(), metricValue);
			        	}
			        	if (lparRasMemory != null) {
		        			propValue = RscUtils.getPropertyObject(lparName, lparRasMemory, "VirtualQuantity");
		        			// Memory is cached unscaled, so 4096 caches 4096.0.
		        			metricValue = ((null != propValue)&&(propValue instanceof Long)) ? new Double(((Long) propValue).doubleValue()) : metricValue;
		        			MetricValueCache.update(deviceID, VSMMetricsEnum.MEMORY_ALLOCATION.getName(), metricValue);
			        	}
			        	// Always set the physical memory to unknown.
						MetricValueCache.update(deviceID, VSMMetricsEnum.PHYSICAL_MEMORY.getName(), new Double(-1.0));
					}
				}
				catch (Exception ex) {
					if (ex instanceof VSMException) {
						throw (VSMException) ex;
					}
					else {
						if (LOGGER.isLogging(Level.FINE))
							LOGGER.logMessage(ex.getMessage(), Level.FINE, ex);
						failedMetricError(MSG753, msgSubs);
					}
				}
			}
		} finally {
			clearPending(Long.toString(hostMEP.getObjectID()), "getLparAllocationMetrics");
		}
	}
	
	/*
	 * Search an RSS result set for an RAS that matches the type passed in.
	 */
	private static ResourceInstance findRas(String type, ResourceInstance[] lparRasInstances) {
		// This returns the first instance whose ResourceType equals type. It returns null when
		// none match or the array is empty.
		for (ResourceInstance ri: lparRasInstances) {
			Property prop = ri.getProperty("ResourceType");
			String propValue = prop.getValue();
			if (propValue.equals(type)) return ri;
		}
		return null;
	}
	/**
	 * @param IManageableEndpoint hostMEP
	 * @param IManageableEndpoint platformManagerMEP
	 * @param String metricName
	 * @throws VSMException
	 */
	private static void getHostAllocationMetrics(IManageableEndpoint hostMEP, IManageableEndpoint platformManagerMEP, String metricName, Object[] settings) throws VSMException {
		final String METHODNAME = "getHostAllocationMetrics";
		@SuppressWarnings("unused")
		final String MSG750 = "DNZVMP750E";
		final String MSG751 = "DNZVMP751E";
		String hostName = MEUtils.getMEName(hostMEP);
		String platformManagerName = MEUtils.getMEName(platformManagerMEP);
		// The host carries no component name, so the substitutions start with the host name.
		String [] msgSubs = new String [] { hostName, platformManagerName };
		// Fetch the deviceID and property value from hostMEP used to cache the metricValue
		String deviceID = Long.toString(hostMEP.getObjectID());
		// NOTE: Do not remove the propValue and metricValue assignments, they are needed as a default value in the case that an exception is thrown.
		Object propValue = null;
		Object metricValue = new Double(-1.0);
		ErrorMessageInfo errMsgInfo = new ErrorMessageInfo("DNZVMP750E", "DNZVMP751E", msgSubs);
		
		String mtms = MEUtils.getMTMS(hostMEP);
		// Are we using a CLI command to fetch the host metric data or do want the data out of the
		//	host resource properties
		if (!isMEPOperating(hostMEP)) { // host not operating: read the resource properties
    		try {
    			ResourceInstance hostRas = null;
    			ResourceInstance[] hostRasInstances = null;
    			switch (VSMMetricsEnum.getEnumConst(metricName))
    			{
    				case PROCESSOR_ALLOCATION:
    					hostRasInstances = getPoolsOffHost(hostMEP, "ResourceType=2", true);
    					// Only the first pool returned is read. With no pools, hostRas stays null
    					// when the property is looked up.
    					if (null != hostRasInstances && hostRasInstances.length > 0) hostRas = hostRasInstances[0]; 
    	    			propValue = RscUtils.getPropertyObject(hostName, hostRas, "Capacity");
    	    			metricValue = ((null != propValue)&&(propValue instanceof Long)) ? new Double(((Long) propValue).doubleValue()/100.0) : metricValue;
    					break;
    				case AVAILABLE_PROCESSORS:
    					hostRasInstances = getPoolsOffHost(hostMEP, "ResourceType=2", true);
    					if (null != hostRasInstances && hostRasInstances.length > 0) hostRas = hostRasInstances[0]; 
    	    			propValue = RscUtils.getPropertyObject(hostName, hostRas, "MaximumAllocation");
    	    			// AVAILABLE_PROCESSORS and AVAILABLE_PROCESSING_UNITS both read
    	    			// MaximumAllocation in hundredths, so 800 gives 8.0.
    	    			metricValue = ((null != propValue)&&(propValue instanceof Long)) ? new Double(((Long) propValue).doubleValue()/100.0) : metricValue;
    					break;
    				case AVAILABLE_PROCESSING_UNITS:
    					hostRasInstances = getPoolsOffHost(hostMEP, "ResourceType=2", true);
    					if (null != hostRasInstances && hostRasInstances.length > 0) hostRas = hostRasInstances[0]; 
    	    			propValue = RscUtils.getPropertyObject(hostName, hostRas, "MaximumAllocation");
    	    			metricValue = ((null != propValue)&&(propValue instanceof Long)) ? new Double(((Long) propValue).doubleValue()/100.0) : metricValue;
    					break;
    				case MEMORY_ALLOCATION:
    					hostRasInstances = getPoolsOffHost(hostMEP, "ResourceType=3", true);
    					if (null != hostRasInstances && hostRasInstances.length > 0) hostRas = hostRasInstances[0]; 
    	    			propValue = RscUtils.getPropertyObject(hostName, hostRas, "Capacity");
    	    			// Host memory Capacity is cached without scaling.
    	    			metricValue = ((null != propValue)&&(propValue instanceof Long)) ? new Double(((Long) propValue).doubleValue()) : metricValue;
    					break;
    				default:
    					break;
    			}
			}
			catch (Exception ex) {
				if (LOGGER.isLogging(Level.FINE))
					LOGGER.logMessage(ex.getMessage(), Level.FINE, ex);
				failedMetricError(MSG751, msgSubs);
			}
			// This update sits after the catch. So a metric name with no case in the switch caches
			// the -1.0 default.
			MetricValueCache.update(deviceID, mtms, 2, metricName, metricValue);
		}
        else { // fetch the data through the CLI
        	// The host serves as both the measured component and its own host.
        	getMetricDataUsingCLI(hostMEP, hostMEP, platformManagerMEP, 2, metricName, settings, errMsgInfo);
        }
        
        if (LOGGER.isLoggable(Level.FINER))
            LOGGER.logp(Level.FINER, CLASSNAME, METHODNAME, metricName + " value for "+hostName+" = "+metricValue);
	}
}
