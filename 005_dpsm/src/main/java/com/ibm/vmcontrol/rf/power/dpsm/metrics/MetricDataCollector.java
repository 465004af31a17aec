/*
 * Serves CPU, processor and memory metric values for host and LPAR endpoints from a per-instance
 * MetricDataCache, keyed by each endpoint's object ID as a decimal string. Each getter traces its
 * entry, checks the endpoint's OperatingState through isMEPOperating (getLparProcessors skips this
 * check), and then either handles the offline case or reads the cache. A cache miss throws
 * VSMException with return code 1, while failures in the state check or the pool lookup use return
 * code -1. For offline endpoints, the processor and memory getters return null once a matching
 * pool or allocation-settings resource is found, but offline CPU utilization is an error. A static
 * synchronized map ties each device ID string to a MetricCommandContext that startMonitoring and
 * stopMonitoring update, and static helpers query the resource caching service through
 * relationship filters to find pools, allocation settings and hosted LPARs.
 */
package com.ibm.vmcontrol.rf.power.dpsm.metrics;

import com.ibm.director.vsm.common.metrics.VSMMetricConstants;
import com.ibm.director.vsm.common.metrics.VSMMetricsEnum;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.ProcSharingMode;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The annotation holds only a license notice string and plays no part in metric collection.
 */
@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n"
        + "(C) Copyright Sample Vendor 2011, 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "Sample Vendor.\n\n\n")
public class MetricDataCollector {

    /**
     * Fully qualified class name, passed as the source class to every entering, exiting and logp
     * call so log records point at this class.
     */
    private static final String CLASSNAME = MetricDataCollector.class
            .getName();
    /**
     * One logger is shared by all instances and by the static helpers. The FINER guards around the
     * entry, exit and value traces mean their strings are built only when that level is enabled.
     */
    private static final CommonLogger logger = new CommonLogger(
            Logger.getLogger("com.ibm.vmcontrol.rf.metrics.power.dpsm"),
            "PowerMetrics");
    /**
     * Per-instance cache that every getter reads and stopMonitoring clears. An object made through
     * the protected constructor gets its own cache, while instance() hands out one shared
     * collector and so one shared cache.
     */
    private MetricDataCache metricDataCache = new MetricDataCache();
    /**
     * Lazily created singleton, guarded by the class lock that the synchronized instance() takes.
     */
    private static MetricDataCollector metricDataCollector = null;

    /**
     * Obtain the MetricDataCollector.
     */
    public static synchronized MetricDataCollector instance() {
        // The null check and the assignment both run under the class lock, so concurrent first
        // calls still create only one collector.
        if (null == metricDataCollector)
            metricDataCollector = new MetricDataCollector();
        return metricDataCollector;
    }

    /**
     * protected constructor
     */
    protected MetricDataCollector() {

    }

    /**
     * 
     * @param hostMEP
     *            - The Manageable Endpoint of the Host system
     * @return The value of the Host CPU Utilization metric
     * @throws VSMException if an error occurs collecting the CPU utilization metric data
     */
    public Object getHostCpuUtilization(IManageableEndpoint hostMEP,
            IManageableComponent dpsmMC, String metricName, Object settings) throws VSMException {

        final String methodName = "getHostCpuUtilization";
        // The entry trace lists the endpoint, the component and the metric name. Settings is
        // passed on to the cache but is not traced.
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getHostCpuUtilization", new Object[] {
                    hostMEP, dpsmMC, metricName });
        }

        // Starts at -1.0 so that the exit trace in the finally block still has a value when the
        // method fails before the cache is read.
        Object value = new Double(-1);

        // The outer try has no catch. Every failure leaves as the VSMException raised inside, and
        // the finally block only traces the exit.
        try {
            // Host ME Name
            String hostName = MEUtils.getMEName(hostMEP);

            // check host is not offline
            boolean isHostActive = false;
            // Any failure while reading the state, including a non-numeric OperatingState rejected
            // by Integer.parseInt, is wrapped with return code -1. Callers can tell it apart from
            // a cache miss, which uses return code 1.
            try {
                isHostActive = MetricDataCollector.isMEPOperating(hostMEP);
            } catch (Exception ex) {
                VSMException vsmEx = new VSMException(ex);
                vsmEx.setRC(-1);
                throw vsmEx;
            }
            // An offline host is an error for CPU utilization, unlike the processor and memory
            // getters, which return null for offline endpoints. This throw sits outside the inner
            // try blocks, so it keeps return code -1.
            if (!isHostActive) {
                throw new VSMException("Cannot collect CPU utilization metric data from offline host "
                        + hostName, -1);
            }

            // Host ME OID
            String deviceID = Long.toString(hostMEP.getObjectID());

            // Host lookups pass 2 as the third argument and LPAR lookups pass 3. The same call
            // serves every host CPU metric, and the caller's metric name selects what is read.
            try {
                Object cachedValue = this.metricDataCache
                        .getCachedMetricData(deviceID, metricName,
                                2, settings);

                // A null result means nothing is cached for this host and metric. It is turned
                // into an exception instead of being returned.
                if (cachedValue != null)
                    value = cachedValue;
                else {
                    throw new Exception(
                            "Unable to get CPU utilization for host " + hostName);
                }

                // The cached object is cast to Double, so a negative entry such as -1.0 is
                // refused. A non-Double entry fails the cast at this point and is wrapped like any
                // other error in this block.
                if (((Double) value) < 0) {
                    // Throw exception, this value is invalid
                    throw new Exception(
                            "Not able to compute CPU utilization for host "
                                    + hostName);
                }
            } catch (Exception ex) {
                // Both the miss exception and the negative-value exception land here and leave
                // wrapped in a VSMException with return code 1.
                VSMException vsmEx = new VSMException(ex);
                vsmEx.setRC(1);
                throw vsmEx;
            }

            if (logger.isLoggable(Level.FINER)) {
                // Only the percentage and units metric names produce a value trace. Any other name
                // is returned without one.
                if (VSMMetricsEnum.CPU_UTILIZATION.getName().equals(metricName)) {
                    logger.logp(Level.FINER, CLASSNAME,
                            "getHostCpuUtilization",
                            "CPU utilization for host " + hostName
                                    + " = " + (Double) value + "%");
                } else if (VSMMetricsEnum.CPU_UTILIZATION_UNITS.getName()
                        .equals(metricName)) {
                    logger.logp(Level.FINER, CLASSNAME,
                            "getHostCpuUtilization",
                            "CPU utilization for host " + hostName
                                    + " = " + (Double) value + " units");
                }

            }
        } finally {
            // Runs on success and on failure alike. If the failure comes after the cache read, the
            // exit trace shows the cached value; otherwise it shows -1.0.
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, "getHostCpuUtilization", value);
            }
        }

        // Returns the cached Double unchanged, for example 37.5 for the percentage metric.
        return value;
    }

    /**
     * 
     * @param lparMEP - The Manageable Endpoint of the LPAR
     * @param dpsmMC - The DPSM Manageable Component
     * @return The value of the LPAR CPU Utilization metric
     * @throws VSMException
     */
    public Object getLparCpuUtilization(IManageableEndpoint lparMEP,
            IManageableComponent dpsmMC, String metricName, Object settings) throws VSMException {

        final String methodName = "getLparCpuUtilization";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getLparCpuUtilization", new Object[] {
                    lparMEP, dpsmMC, metricName });
        }

        // The default -1.0 only ever reaches the exit trace. Every path that returns has replaced
        // it with a cached value.
        Object value = new Double(-1);

        // The name and object ID are read before the state check and are not covered by the
        // wrapping blocks below, so failures from those two reads propagate as thrown.
        try {
        	// LPAR ME name
            String lparName = MEUtils.getMEName(lparMEP);

            // LPAR ME OID
            String deviceID = Long.toString(lparMEP.getObjectID());

            // check lpar is not offline
            boolean isLPARActive = false;
            try {
                // Same state rule as for hosts: a missing OperatingState property, or state 1,
                // counts as offline.
                isLPARActive = MetricDataCollector.isMEPOperating(lparMEP);
            } catch (Exception ex) {
                VSMException vsmEx = new VSMException(ex);
                vsmEx.setRC(-1);
                throw vsmEx;
            }
            // An offline LPAR fails with return code -1 instead of yielding a value.
            if (!isLPARActive) {
                throw new VSMException("Cannot collect CPU utilization metric data from offline LPAR "
                        + lparName, -1);
            }

            try {
                // LPAR entries are read with 3 as the third argument, against 2 for host entries.
                Object cachedValue = this.metricDataCache
                        .getCachedMetricData(deviceID, metricName,
                                3, settings);

                if (cachedValue != null)
                    value = cachedValue;
                else {
                	// The LPAR ID in the miss message comes from the registered
                	// MetricCommandContext. It stays "unknown" when no context is registered for
                	// this device ID.
                	String lparID = "unknown";
                	MetricCommandContext cmdContext = getMetricCommandContext(deviceID);
                	if (cmdContext != null) {
                		lparID = cmdContext.getLparID();
                	}
                    throw new Exception(
                            "Unable to get CPU utilization " + "for LPAR " + lparName + ", lparID: " + lparID);
                }

                // Negative cached values are refused as they are for hosts, and because of the
                // Double cast any non-Double entry also ends with return code 1.
                if (((Double) value) < 0) {
                    // Throw exception, this value is invalid
                    throw new Exception(
                            "Not able to compute CPU utilization "
                                    + "for LPAR " + lparName);
                }
            } catch (Exception ex) {
                VSMException vsmEx = new VSMException(ex);
                vsmEx.setRC(1);
                throw vsmEx;
            }

            if (logger.isLoggable(Level.FINER)) {
                // These checks compare against the VSMMetricConstants strings, while the host CPU
                // method compares VSMMetricsEnum names. Four metric names are traced: percentage,
                // units, capped units and uncapped units.
                if (VSMMetricConstants.CPU_UTILIZATION.equals(metricName)) {
                    logger.logp(Level.FINER, CLASSNAME,
                            "getLparCpuUtilization",
                            "CPU utilization for LPAR" + " "
                                    + lparName
                                    + " = " + (Double) value + "%");
                } else if (VSMMetricConstants.CPU_UTILIZATION_UNITS
                        .equals(metricName)) {
                    logger.logp(Level.FINER, CLASSNAME,
                            "getLparCpuUtilization",
                            "CPU utilization for LPAR" + " "
                                    + lparName
                                    + " = " + (Double) value + " units");
                } else if (VSMMetricConstants.CPU_UTILIZATION_CAPPEDUNITS
                        .equals(metricName)) {
                    logger.logp(Level.FINER, CLASSNAME,
                            "getLparCpuUtilization",
                            "CPU utilization for LPAR" + " "
                                    + lparName
                                    + " = " + (Double) value + " capped units");
                } else if (VSMMetricConstants.CPU_UTILIZATION_UNCAPPEDUNITS
                        .equals(metricName)) {
                    logger.logp(Level.FINER, CLASSNAME,
                            "getLparCpuUtilization",
                            "CPU utilization for LPAR" + " "
                                    + lparName
                                    + " = " + (Double) value + " uncapped units");
                }

            }
        } finally {
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, "getLparCpuUtilization", value);
            }
        }

        return value;
    }

    /**
     * Get the host processors.
     * 
     * @param hostMEP
     * @return The Processors Metrics for the Host.
     * @throws VSMException
     */

    public Object getHostProcessors(IManageableEndpoint hostMEP,
            IManageableComponent dpsmMC, String metricName,
            Object settings) throws VSMException {
        final String methodName = "getHostProcessors";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getHostProcessors", new Object[] {
                    hostMEP, dpsmMC, metricName });
        }

        // The default is -1 as a Long, which matches the count metrics. On the online path it is
        // returned unchanged when metricName matches none of the three processor names, because
        // then no cache read and no miss exception happen.
        Object value = new Long(-1);

        try {
            // Host ME Name
            String hostName = MEUtils.getMEName(hostMEP);

            // check host is not offline
            boolean isHostActive = false;
            try {
                // A failure reading OperatingState is reported with return code -1, as in the CPU
                // getters.
                isHostActive = MetricDataCollector.isMEPOperating(hostMEP);
            } catch (Exception ex) {
                VSMException vsmEx = new VSMException(ex);
                vsmEx.setRC(-1);
                throw vsmEx;
            }

            // For an offline host, a ResourcePool matching the filter must still exist. Finding
            // one yields null for the three processor metrics, and not finding one fails with
            // return code -1.
            if (!isHostActive) {
                try {
                    // locate the processor pool of the host
                    ResourceInstance procPool = null;
                    // Passing true tells getPoolsOffHost that hostMEP is itself the host, so no
                    // host lookup is done. A null or empty array leaves procPool null.
                    ResourceInstance[] poolInstances = getPoolsOffHost(
                            hostMEP, "ResourceType=2", true);
                    if (poolInstances != null) {
                        // The loop breaks on its first pass, so it takes element 0 whenever the
                        // array is non-empty.
                        for (int i = 0; i < poolInstances.length; i++) {
                            procPool = poolInstances[i];
                            break; // use the first pool
                        }
                    }
                    if (procPool == null) {
                        // LogUtils.pMsgE builds the text from key 017, the host-name substitution
                        // and the default string. The result becomes the exception's message.
                        String msgKey = "017";
                        String[] subs = { hostName };
                        String dft = "Could not find Processor "
                                + "ResourcePool for Host " + hostName;
                        throw new Exception(LogUtils.pMsgE(msgKey, subs, dft,
                                CLASSNAME, "getHostProcessors"));
                    }

                    // no processor values are reported for an offline host
                    if (VSMMetricsEnum.PROCESSOR_ALLOCATION.getName().equals(metricName)) {
                        // Any other metric name leaves value at -1L, so only these three names
                        // yield null here.
                        value = null;
                    } else if (VSMMetricsEnum.AVAILABLE_PROCESSORS.getName().equals(metricName)) {
                        value = null;
                    } else if (VSMMetricsEnum.AVAILABLE_PROCESSING_UNITS.getName().equals(metricName)) {
                        value = null;
                    }

                    // With FINER enabled, the first two names return from inside this block and
                    // the third falls through to the return after the catch; the outer finally
                    // traces the exit in every case. Casting null to Long or Double for the trace
                    // is legal and prints null.
                    if (logger.isLoggable(Level.FINER)) {
                        if (VSMMetricsEnum.PROCESSOR_ALLOCATION.getName().equals(metricName)) {
                            logger.logp(Level.FINER, CLASSNAME,
                                    "getHostProcessors",
                                    "Processor allocation for host " + hostName + " = " + (Long) value);
                            return value;
                        } else if (VSMMetricsEnum.AVAILABLE_PROCESSORS.getName().equals(metricName)) {
                            logger.logp(Level.FINER, CLASSNAME,
                                    "getHostProcessors",
                                    "Available processors for host " + hostName + " = " + (Long) value);
                            return value;
                        } else if (VSMMetricsEnum.AVAILABLE_PROCESSING_UNITS.getName().equals(metricName)){
                            logger.logp(Level.FINER, CLASSNAME,
                                    "getHostProcessors",
                                    "Available processing units for host " + hostName
                                            + " = " + (Double) value);
                        }
                    }
                } catch (Exception ex) {
                    // Covers exceptions from the pool query, including the converted
                    // ResourceCachingException from getPoolsOffHost, and the not-found case, all
                    // with return code -1.
                    VSMException vsmEx = new VSMException(ex);
                    vsmEx.setRC(-1);
                    throw vsmEx;
                }
                return value;
            }

            // Host ME OID
            String deviceID = Long.toString(hostMEP.getObjectID());

            try {
                Object cachedValue = null;

                // The cast follows the metric: allocation and available-processor counts are read
                // as Long, and processing units as Double. A cached object of another type fails
                // the cast and ends with return code 1.
                if (VSMMetricConstants.PROCESSOR_ALLOCATION.equals(metricName)
                        || VSMMetricConstants.AVAILABLE_PROCESSORS
                                .equals(metricName)) {
                    cachedValue = (Long) this.metricDataCache.getCachedMetricData(
                            deviceID, metricName, 2, settings);
                } else if (VSMMetricConstants.AVAILABLE_PROCESSING_UNITS
                        .equals(metricName)) {
                    cachedValue = (Double) this.metricDataCache.getCachedMetricData(
                            deviceID, metricName, 2, settings);
                }

                // For the three known names a miss throws a message specific to the metric. For
                // any other name cachedValue stays null, nothing is thrown, and -1L is returned.
                if (cachedValue != null)
                    value = cachedValue;
                else {
                    if (VSMMetricConstants.PROCESSOR_ALLOCATION.equals(metricName)) {
                        throw new Exception(
                                "Unable to get processor allocation for host " + hostName);
                    } else if (VSMMetricConstants.AVAILABLE_PROCESSORS.equals(metricName)) {
                        throw new Exception(
                                "Unable to get available processors for host " + hostName);
                    } else if (VSMMetricConstants.AVAILABLE_PROCESSING_UNITS.equals(metricName)) {
                        throw new Exception(
                                "Unable to get available processing units for host "
                                        + hostName);
                    }
                }

            } catch (Exception ex) {
                // Miss exceptions and cast failures leave with return code 1, so callers can tell
                // them apart from the offline-path errors, which use -1.
                VSMException vsmEx = new VSMException(ex);
                vsmEx.setRC(1);
                throw vsmEx;
            }

            // Traces the count metrics as Long and processing units as Double, matching the casts
            // used when reading the cache.
            if (logger.isLoggable(Level.FINER)) {
                if (VSMMetricConstants.PROCESSOR_ALLOCATION.equals(metricName)) {
                    logger.logp(Level.FINER, CLASSNAME,
                            "getHostProcessors",
                            "Processor allocation for host " + hostName
                                    + " = " + (Long) value);
                } else if (VSMMetricConstants.AVAILABLE_PROCESSORS
                        .equals(metricName)) {
                    logger.logp(Level.FINER, CLASSNAME,
                            "getHostProcessors",
                            "Available processors for host " + hostName
                                    + " = " + (Long) value);
                } else if (VSMMetricConstants.AVAILABLE_PROCESSING_UNITS
                        .equals(metricName)) {
                    logger.logp(Level.FINER, CLASSNAME,
                            "getHostProcessors",
                            "Available processing units for host " + hostName
                                    + " = " + (Double) value);
                }
            }
        } finally {
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, "getHostProcessors", value);
            }
        }

        return value;
    }

    /**
     * Get the Lpar processors.
     * 
     * @param lparMEP
     * @return The Processors Metrics for the LPAR.
     * @throws VSMException
     */
    public Object getLparProcessors(IManageableEndpoint lparMEP,
            IManageableComponent dpsmMC, String metricName,
            Object settings) throws VSMException {

        final String methodName = "getLparProcessors";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getLparProcessors", new Object[] {
                    lparMEP, dpsmMC, metricName });
        }

        // The default is -1.0, a Double, because both LPAR processor metrics are read from the
        // cache as Double.
        Object value = new Double(-1);

        // Unlike the other getters, this one does not check OperatingState, so an offline LPAR is
        // served from the cache in the same way as an online one.
        try {
            // LPAR ME name
            String lparName = MEUtils.getMEName(lparMEP);
            
            // LPAR ME OID
            String deviceID = Long.toString(lparMEP.getObjectID());

            try {
                // Every entry read here is cast to Double, including the allocation count, which
                // is converted to a whole number further down.
                Double cachedValue = (Double) this.metricDataCache
                        .getCachedMetricData(deviceID, metricName,
                                3, settings);

                if (cachedValue != null) {
                    value = cachedValue;
                } else {
                	// The LPAR ID for the message comes from the registered context, and stays
                	// "unknown" when none is registered.
                	String lparID = "unknown";
                	MetricCommandContext cmdContext = getMetricCommandContext(deviceID);
                	if (cmdContext != null) {
                		lparID = cmdContext.getLparID();
                	}
                	
                    // Only the allocation name and the entitled-units name throw on a miss. For
                    // another name, value stays -1.0, falls through to the non-entitled branch,
                    // and comes back as -1L.
                    if (VSMMetricConstants.PROCESSOR_ALLOCATION.equals(metricName)) {
                        throw new Exception(
                                "Unable to get Processor Allocation for LPAR " + lparName 
                                + ", lparID: " + lparID);
                    } else if (VSMMetricConstants.ENTITLED_PROCESSING_UNITS.equals(metricName)) {
                        throw new Exception(
                                "Unable to get Entitled Processor Allocation" 
                                + " for LPAR " + lparName 
                                + ", lparID: " + lparID);
                    }
                }

            } catch (Exception ex) {
                VSMException vsmEx = new VSMException(ex);
                vsmEx.setRC(1);
                throw vsmEx;
            }

            // Entitled processing units stay fractional and are returned as the Double, for
            // example 0.5.
            if (metricName.equals(VSMMetricsEnum.ENTITLED_PROCESSING_UNITS
                    .getName())) {
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, CLASSNAME,
                            "getLparProcessors",
                            "Entitled processor allocation for LPAR" + " "
                                    + lparName
                                    + " = " + (Double) value);
                }

                return (Double) value;

            } else {
                // Every other name is converted with longValue, which truncates toward zero: a
                // cached 2.0 becomes 2L, and 2.7 would also become 2L.
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, CLASSNAME,
                            "getLparProcessors",
                            "Processor allocation for LPAR" + " "
                                    + lparName
                                    + " = " + ((Double) value).longValue());
                }

                return ((Double) value).longValue(); // return it as Long type rather
                                                     // than the cached Double type
            }
        } finally {
            // The exit trace shows the Double held in value, not the Long that the non-entitled
            // branch hands back.
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, "getLparProcessors", value);
            }
        }
    }

    /**
     * Get the host memory allocation.
     * 
     * @param hostMEP
     * @return The Memory Metrics for the Host.
     * @throws VSMException
     */
    public Object getHostMemoryAllocation(IManageableEndpoint hostMEP,
            IManageableComponent dpsmMC, String metricName,
            Object settings) throws VSMException {
        final String methodName = "getHostMemoryAllocation";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getHostMemoryAllocation", new Object[] {
                    hostMEP, dpsmMC, metricName });
        }

        // The default is -1 as a Long. Only the exit trace sees it on failure, because both
        // returning paths replace it.
        Object value = new Long(-1);
        try {
            // Host ME name
            String hostName = MEUtils.getMEName(hostMEP);

            // check host is not offline
            boolean isHostActive = false;
            try {
                // The state check follows the same rule and return code as the other host getters.
                isHostActive = MetricDataCollector.isMEPOperating(hostMEP);
            } catch (Exception ex) {
                VSMException vsmEx = new VSMException(ex);
                vsmEx.setRC(-1);
                throw vsmEx;
            }
            // For an offline host, the memory pool must exist or the call fails with return code
            // -1. When the pool is found, null is returned through the outer finally.
            if (!isHostActive) {
                try {
                    // locate the memory pool of the host
                    ResourceInstance memPool = null;

                    // The lookup matches the processor path except for the filter string, and
                    // again only the first element is used.
                    ResourceInstance[] poolInstances = getPoolsOffHost(hostMEP,
                            "ResourceType=3", true);
                    if (poolInstances != null) {
                        for (int i = 0; i < poolInstances.length; i++) {
                            memPool = poolInstances[i];
                            break; // use the first pool
                        }
                    }

                    if (memPool == null) {
                        String msgKey = "017";
                        String[] subs = { hostName };
                        String dft = "Could not find Memory "
                                + "ResourcePool for Host " + hostName;
                        throw new Exception(LogUtils.pMsgE(msgKey, subs, dft,
                                CLASSNAME, "getHostMemoryAllocation"));
                    }

                } catch (Exception ex) {
                    VSMException vsmEx = new VSMException(ex);
                    vsmEx.setRC(-1);
                    throw vsmEx;
                }

                // no memory value is reported for an offline host
                value = null;
                return value;
            }

            // Host ME OID
            String deviceID = Long.toString(hostMEP.getObjectID());

            try {
                // Memory allocation is read as a single metric under whatever name the caller
                // passed, with 2 as the host argument.
                Object cachedValue = this.metricDataCache
                        .getCachedMetricData(deviceID, metricName,
                                2, settings);

                // The cached object is cast to Long. A different type raises ClassCastException
                // inside this try and is reported with return code 1.
                if (cachedValue != null)
                    value = (Long) cachedValue;
                else {
                    throw new Exception("Unable to get memory allocation"
                            + " for host " + hostName);
                }

            } catch (Exception ex) {
                VSMException vsmEx = new VSMException(ex);
                vsmEx.setRC(1);
                throw vsmEx;
            }

            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, CLASSNAME,
                        "getHostMemoryAllocation", 
                        "Memory allocation for host " + hostName
                                + " = " + (Long) value);
            }

        } finally {
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, "getHostMemoryAllocation", value);
            }
        }

        return value;
    }

    /**
     * get the Lpar memory allocation
     * 
     * @param lparMEP
     * @return The Memory Metrics for the LPAR.
     * @throws VSMException
     */
    public Object getLparMemoryAllocation(IManageableEndpoint lparMEP,
            IManageableComponent dpsmMC, String metricName,
            Object settings) throws VSMException {
        final String methodName = "getLparMemoryAllocation";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getLparMemoryAllocation",
                    new Object[] { lparMEP, dpsmMC, metricName });
        }

        // The default is -1 as a Long and is seen only by the exit trace when a failure happens
        // before the cache read.
        Object value = new Long(-1);

        try {
            // LPAR ME name
            String lparName = MEUtils.getMEName(lparMEP);

            // LPAR ME OID
            String deviceID = Long.toString(lparMEP.getObjectID());

            // check lpar is not offline
            boolean isLparActive = false;
            try {
                isLparActive = MetricDataCollector.isMEPOperating(lparMEP);
            } catch (Exception ex) {
                VSMException vsmEx = new VSMException(ex);
                vsmEx.setRC(-1);
                throw vsmEx;
            }
            // An offline LPAR is checked against its own resource allocation settings rather than
            // a pool on its host, and then yields null.
            if (!isLparActive) {
                try {
                    // locate the memory allocation settings of the LPAR
                    ResourceInstance memRASD = null;

                    // Passing true skips the MEUtils.isLPAR check, so the query runs directly
                    // against the endpoint's GUID as a Server resource.
                    ResourceInstance[] rasdInstances = getResourceAllocationSettings(
                            lparMEP, "ResourceType=3", true);
                    if (rasdInstances != null) {
                        for (int i = 0; i < rasdInstances.length; i++) {
                            memRASD = rasdInstances[i];
                            break; // use the first settings instance
                        }
                    }

                    if (memRASD == null) {
                        String msgKey = "017";
                        String[] subs = { lparName };
                        String dft = "Could not find Memory "
                                + "ResourceAllocationSettings for LPAR "
                                + lparName;
                        throw new Exception(LogUtils.pMsgE(msgKey, subs, dft,
                                CLASSNAME, "getLparMemoryAllocation"));
                    }

                } catch (Exception ex) {
                    VSMException vsmEx = new VSMException(ex);
                    vsmEx.setRC(-1);
                    throw vsmEx;
                }

                // no memory value is reported for an offline LPAR
                value = null;
                return value;
            }

            try {
                Object cachedValue = this.metricDataCache
                        .getCachedMetricData(deviceID, metricName,
                                3, settings);

                // value keeps the cached object exactly as returned; only the FINER trace below
                // treats it as a Long.
                if (cachedValue != null)
                    value = cachedValue;
                else {
                	// The LPAR ID for the miss message falls back to "unknown" when no
                	// MetricCommandContext is registered for this device ID.
                	String lparID = "unknown";
                	MetricCommandContext cmdContext = getMetricCommandContext(deviceID);
                	if (cmdContext != null) {
                		lparID = cmdContext.getLparID();
                	}
                    throw new Exception(
                            "Unable to get memory allocation " + "for LPAR " 
                            + lparName + ", lparID: " + lparID);
                }

            } catch (Exception ex) {
                VSMException vsmEx = new VSMException(ex);
                vsmEx.setRC(1);
                throw vsmEx;
            }

            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, CLASSNAME,
                        "getLparMemoryAllocation",
                        "Memory allocation for LPAR" + " " + lparName + " = "
                                + ((Long) value).longValue());
            }

        } finally {
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, "getLparMemoryAllocation", value);
            }
        }

        return value;
    }

    /**
     * Returns true if the ME is operating, false if it is offline
     * 
     * @param mep
     * @return True if the ME is operating, false is it is offline
     * @throws VSMException
     */
    public static boolean isMEPOperating(IManageableEndpoint mep) throws VSMException {
        final String methodName = "isMEPOperating";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "isMEPOperating", mep);
        }

        // Starts as false, so a missing property reports the endpoint as offline.
        boolean isOperating = false;

        // OperatingState is read with the default locale as the property lookup locale.
        Property opStateProp = mep.getProperty(
                "OperatingState", Locale.getDefault());
        // When the property is missing, a warning is logged regardless of the FINER level and
        // false is returned, so the getters treat the endpoint as offline.
        if (opStateProp == null) {
            logger.logp(Level.WARNING, CLASSNAME, "isMEPOperating",
                    "The OperatingState property is not set for "
                            + MEUtils.getMEName(mep));
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, "isMEPOperating", Boolean
                        .valueOf(isOperating));
            }
            return isOperating;
        }

        // Integer.parseInt throws the unchecked NumberFormatException for a non-numeric value. It
        // leaves this method as thrown, and the getters above wrap it with return code -1.
        int opState = Integer.parseInt(opStateProp.getValue());

        // state 1 means offline
        if (opState != 1) {
            isOperating = true;
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "isMEPOperating", Boolean
                    .valueOf(isOperating));
        }
        return isOperating;
    }

    /**
     * Returns the resource pools matching the given filter that are hosted by the host of the
     * given ME.
     * 
     * @param targetMEP - The host or LPAR ME to query pool data off of (dependent on isHostMEP)
     * @param poolFilterString - string specifying Resource Pool type (proc, memory, etc.) to filter
     *        on for the query
     * @param isHostMEP - a boolean indicating whether the targetMEP is a host ME (true) or an LPAR
     *        (false)
     * @return An array containing ResourceInstance object(s) that represent the desired Resouce
     *         Pool(s)
     * @throws Exception
     */
    public static ResourceInstance[] getPoolsOffHost(IManageableEndpoint targetMEP,
            String poolFilterString, boolean isHostMEP) throws Exception {
        String methodName = "getPoolsOffHost";
        // The resolved host decides whose pools are searched. For an LPAR target, the host comes
        // from MEUtils.getHostMEP.
        IManageableEndpoint hostMEP = null;
        ResourceCachingService rcs = Services.getRCS();

        if (!isHostMEP) {
            hostMEP = MEUtils.getHostMEP(targetMEP);
        } else {
            hostMEP = targetMEP;
        }

        // The query starts from the host: the source filter names the host by GUID and resource
        // type, and the relationship filter follows its hosts relationship.
        try {
            // Filter from the host over its "hosts" relationship
            ResourceFilter hostFilter = new ResourceFilter(
                    hostMEP.getGUID(), hostMEP.getResourceType());

            RelationshipFilter hostRelFilter = new RelationshipFilter(
                    "hosts");
            hostRelFilter.setSourceResourceFilter(hostFilter);

            // Filter for the desired 'ResourcePool' Resources
            ResourceFilter poolFilter = new ResourceFilter("ResourcePool", // ResourceType
                    null, // ResourceName
                    poolFilterString); // Desired Pools by Type

            // A UNION clause holding the single host relationship limits the ResourcePool filter
            // to pools reached over that relationship, and the filter string narrows them further
            // by type.
            RelationshipFilterClause poolRelClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
            poolRelClause.setRelationshipFilters(new RelationshipFilter[] { hostRelFilter });

            poolFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] { poolRelClause });

            ResourceListCriteria crit = new ResourceListCriteria();
            crit.setResourceFilters(new ResourceFilter[] { poolFilter });

            // The array is returned as the caching service gives it, with no further filtering.
            // Only ResourceCachingException is converted, into a plain Exception built from key
            // 016 and the cause's localized text; other exceptions pass through.
            ResourceInstance[] pools = rcs.getResources(crit);
            return pools;
        } catch (ResourceCachingException rce) {
            // generate internal error
            throw new Exception(LogUtils.pMsgE("016", null, rce
                    .getLocalizedMessage(), CLASSNAME, "getPoolsOffHost"));
        }
    }

    /**
     * Returns the ResourceAllocationSettings matching the given filter for the given LPAR ME.
     * 
     * @param lparMEP - The LPAR ME to query data off of
     * @param rssFilterString - string specifying RAS type (proc, memory, etc.) to filter on for the
     *        query type
     * @param skipisLPARCheck - a boolean indicating whether to skip the check that the ME is an LPAR
     * @return An array containing ResourceInstance object(s) that represent the desired
     *         ResourceAllocationSettings
     * @throws Exception
     */
    public static ResourceInstance[] getResourceAllocationSettings(
            IManageableEndpoint lparMEP, String rssFilterString,
            boolean skipisLPARCheck) throws Exception {

        String methodName = "getReourceAllocationSettings";
        ResourceCachingService rcs = Services.getRCS();

        // The isLPAR test runs only when skipisLPARCheck is false. A non-LPAR then fails with key
        // 005 before any query is built.
        if (!skipisLPARCheck && !MEUtils.isLPAR(lparMEP)) {
            String msgKey = "005";
            String[] subs = { MEUtils.getMEName(lparMEP) };
            String dft = "Could not find performs SystemRole of "
                    + "VirtualContainer relationship for lpar "
                    + MEUtils.getMEName(lparMEP);
            throw new Exception(LogUtils.pMsgE(msgKey, subs, dft, CLASSNAME,
                    "getReourceAllocationSettings"));
        }

        // The query makes two hops. The LPAR, as a Server with this GUID, leads over definedUsing
        // to its VirtualSystemSettings, and those lead over contains to the
        // ResourceAllocationSettings that match the filter string.
        try {
            ResourceFilter lparFilter = new ResourceFilter(lparMEP.getGUID(),
                    "Server");
            RelationshipFilter lparRelFilter = new RelationshipFilter(
                    "definedUsing");
            lparRelFilter.setSourceResourceFilter(lparFilter);

            // This intermediate filter has no filter string, so every VirtualSystemSettings
            // reached from the LPAR serves as a source for the next hop.
            ResourceFilter virtSettingsFilter = new ResourceFilter(
                    "VirtualSystemSettings");
            RelationshipFilterClause virtSettingsRelClause = new RelationshipFilterClause(
                    RelationshipFilterClause.UNION);
            virtSettingsRelClause
                    .setRelationshipFilters(new RelationshipFilter[] { lparRelFilter });
            virtSettingsFilter
                    .setRelationshipFilterClauses(new RelationshipFilterClause[] { virtSettingsRelClause });

            RelationshipFilter definedRelFilter = new RelationshipFilter(
                    "contains");
            definedRelFilter.setSourceResourceFilter(virtSettingsFilter);

            ResourceFilter rasdFilter = new ResourceFilter(
                    "ResourceAllocationSettings", null, // ResourceName
                    rssFilterString); // Desired RASD by Type

            RelationshipFilterClause rasdRelClause = new RelationshipFilterClause(
                    RelationshipFilterClause.UNION);
            rasdRelClause
                    .setRelationshipFilters(new RelationshipFilter[] { definedRelFilter });

            rasdFilter
                    .setRelationshipFilterClauses(new RelationshipFilterClause[] { rasdRelClause });

            ResourceListCriteria rasdCrit = new ResourceListCriteria();
            rasdCrit.setResourceFilters(new ResourceFilter[] { rasdFilter });

            // A ResourceCachingException from this call is converted into a plain Exception with
            // key 016, the same way getPoolsOffHost does it.
            ResourceInstance[] rasds = rcs.getResources(rasdCrit);

            return rasds;
        } catch (ResourceCachingException rce) {
            // generate internal error
            throw new Exception(LogUtils.pMsgE("016", null, rce
                    .getLocalizedMessage(), CLASSNAME,
                    "getReourceAllocationSettings"));
        }
    }

    /**
     * Returns whether an LPAR is in shared processing mode.
     * 
     * @param lparMEP - a IManageableEndpoint for the LPAR the interrogate
     * @param skipisLPARCheck - a boolean indicating whether to skip the check that the ME is an LPAR
     * @return true if the lpar is in shared processing mode, false otherwise.
     * @throws VSMException
     */
    public boolean isProcSharedMode(IManageableEndpoint lparMEP, boolean skipisLPARCheck) throws VSMException {
        final String methodName = "isProcSharedMode";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "isProcSharedMode", lparMEP);
        }

        // Stays true only when the property holds a non-dedicated mode. A missing or unrecognised
        // property value sets it to false.
        boolean isSharedMode = true;

        try {
            // The non-LPAR exception built here is caught below and turned into a VSMException
            // like any other failure.
            if (!skipisLPARCheck && !MEUtils.isLPAR(lparMEP)) {
                String msgKey = "005";
                String[] subs =
                { MEUtils.getMEName(lparMEP) };
                String dft =
                        "Could not find performs SystemRole of "
                                + "VirtualContainer relationship for lpar "
                                + MEUtils.getMEName(lparMEP);
                throw new Exception(LogUtils.pMsgE(msgKey, subs,
                        dft, CLASSNAME, "isProcSharedMode"));
            }

            // get lpar config data from dpsm property set pool
            String sysName = MEUtils.getMEName(lparMEP);
            // VMID
            String lparID = MEUtils.getMEPropertyString(lparMEP, "VMID");
            // Host GUID
            IManageableEndpoint host = MEUtils.getHostMEP(lparMEP);
            // The host's GUID, the VMID property and the object ID string together identify the
            // LPAR to the cache's property-set lookup.
            String lparHostGUID = host.getGUID();
            // lpar OID
            String lparOID = Long.toString(lparMEP.getObjectID());

            // create query with all the desired property keys
            String[] keys = { LPARProperty.CUR_SHARING_MODE.name() };

            // Only the current sharing-mode key is requested, so the property set carries just
            // that one value.
            PropertySet<LPARProperty> set = metricDataCache
                    .getLPARPropertySet(lparOID, lparID, lparHostGUID, keys);

            /*
             * now parse the results
             */
            Object value = metricDataCache.getPropertyValue(set,
                    LPARProperty.CUR_SHARING_MODE.name());

            // Both dedicated modes give false and every other ProcSharingMode gives true. A value
            // that is not a ProcSharingMode goes to the warning branch.
            if (value != null && value instanceof ProcSharingMode) {
                isSharedMode = 
                        (value != ProcSharingMode.PROC_SHARING_MODE_DEDICATED_HOARD &&
                         value != ProcSharingMode.PROC_SHARING_MODE_DEDICATED_NORMAL) ? true : false; 
            } else {
                // log a warning, but don't fail the metric collection
                logger.logp(Level.WARNING, CLASSNAME, "isProcSharedMode",
                        "The Processor Sharing Mode property could not be found for LPAR "
                                + sysName);
                // sharing mode unknown, treat as not shared
                isSharedMode = false;
            }

            // Logged at FINE only for the false result, which includes the case where the property
            // was missing.
            if (logger.isLoggable(Level.FINE) && !isSharedMode) {
                logger.logp(
                        Level.FINE,
                        CLASSNAME,
                        "isProcSharedMode",
                        "Dedicated Processing Mode for LPAR '"
                                + sysName
                                + "' is detected. CPU Utilization% metric collection for host hosting this lpar will be disabled.");
            }
        } catch (Exception ex) {
            // Every exception, including the non-LPAR one raised above, becomes a VSMException
            // built from the localized message and -1. The finally block still traces the current
            // result.
            throw new VSMException(ex.getLocalizedMessage(), -1);

        } finally {
            if (logger.isLoggable(Level.FINER)) {
                logger
                        .exiting(CLASSNAME, "isProcSharedMode", Boolean
                                .valueOf(isSharedMode));
            }
        }
        return (isSharedMode);
    }

    /**
     * Returns references to the Server resources that the host reaches over its hosts
     * relationship. When targetMEP is not a host, its host is looked up first.
     */
    public ResourceReference[] getLparsOffHost(IManageableEndpoint targetMEP, boolean isHostMEP)
            throws Exception
    {
        String methodName = "getLparsOffHost";
        ResourceCachingService rcs = Services.getRCS();
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getLparsOffHost", new Object[] {
                    targetMEP, Boolean.valueOf(isHostMEP)});
        }

        // Starts as an empty array, so the exit trace has a non-null value if the host lookup or
        // the query fails.
        ResourceReference[] lpars = new ResourceReference[0];
        try {
            IManageableEndpoint hostMEP = null;
            if (isHostMEP) {
                hostMEP = targetMEP;
            } else {
                hostMEP = MEUtils.getHostMEP(targetMEP);
            }

            // A ResourceCachingException becomes a plain Exception with key 016. Other exceptions
            // pass through, and the finally block traces the exit either way.
            try {
                lpars = rcs.getRelatedReferences(new ResourceReference(null, hostMEP.getGUID(), hostMEP.getResourceType()), 
                        "hosts", 
                        "Server");

            } catch (ResourceCachingException rce) {
                // generate internal error
                throw new Exception(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), 
                        CLASSNAME, "getLparsOffHost"));
            }

        } finally {

            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, "getLparsOffHost", lpars);
            }
        }

        return lpars;
    }
    
    /**
     * Records a metric name on the device's existing MetricCommandContext. It never creates a
     * context, so addDeviceID must already have registered one for this device ID.
     */
    public void startMonitoring(long deviceID, String metricName) {
        final String methodName = "startMonitoring";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "startMonitoring", new Object[] { new Long(deviceID), metricName });
        }
        
        try {
        	// The long ID is turned into the same decimal string form that the getters use as the
        	// cache device ID; for example, 4711 becomes "4711".
        	String device = Long.toString(deviceID);
            MetricCommandContext cmdContext = getMetricCommandContext(device);
            
            if (cmdContext != null) {
            	cmdContext.addMetric(metricName);
            } else { 
                // The SEVERE record is written only when FINER is loggable, so at default levels a
                // missing context passes without any log output.
                if (logger.isLoggable(Level.FINER)) {
                	logger.logp(Level.SEVERE, CLASSNAME, "startMonitoring", 
                    	"MetricCommandContext is null for " + deviceID);
                }
            }
        } finally {
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, "startMonitoring");
            }
        }
    }
    
    /**
     * Undoes startMonitoring: it removes the metric from the context, drops the whole registry
     * entry once the context counts no metrics, and clears the cached data for that device, metric
     * and deviceType.
     */
    public void stopMonitoring(long deviceID, String metricName, int deviceType) {
        final String methodName = "stopMonitoring";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "stopMonitoring", new Object[] { new Long(deviceID), metricName, deviceType});
        }
        
        try {
        	String device = Long.toString(deviceID);
            MetricCommandContext cmdContext = getMetricCommandContext(device);
            
            if (cmdContext != null) {
            	cmdContext.removeMetric(metricName);

            	// The entry is removed only at zero. For example, a device monitored for two
            	// metrics keeps its context after the first stop and loses it after the second.
            	if (cmdContext.getMetricCount() == 0) {
            		removeDeviceID(device);
    			}
            } else { 
                if (logger.isLoggable(Level.FINER)) {
                	logger.logp(Level.SEVERE, CLASSNAME, "stopMonitoring", 
                		"MetricCommandContext is null for " + deviceID);
                }
            }
            
            // Cache clearing runs even when no context was registered, so cached data for the
            // metric is removed in both cases.
            if (this.metricDataCache != null) {
            	this.metricDataCache.clearCachedMetricData(device, metricName, deviceType);
            }
        } finally {
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, "stopMonitoring");
            }
        }
    }
    
    /**
     * Static registry shared by every collector instance and keyed by device ID string. The
     * synchronized wrapper makes each single get, put or remove on the map atomic.
     */
    private static Map<String, MetricCommandContext> deviceIDMap = Collections.synchronizedMap(new HashMap<String, MetricCommandContext>());
    
    /**
     * Returns null when no context is registered. The callers above then fall back to "unknown" or
     * to a log line.
     */
    public static MetricCommandContext getMetricCommandContext(String deviceID) {
    	return deviceIDMap.get(deviceID);
    }
    
    public static void addDeviceID(String deviceID, MetricCommandContext cmdContext) {
    	// Keeps the first context registered for a key. A later call with the same device ID
    	// leaves the existing context in place.
    	if (!deviceIDMap.containsKey(deviceID)) {
    		deviceIDMap.put(deviceID, cmdContext);
    	} 
    }
    
    public static void updateDeviceID(String deviceID, MetricCommandContext cmdContext) {
    	// Replaces the context only for a key that is already registered. For an unknown device ID
    	// it does nothing, so it cannot register a new one.
    	if (deviceIDMap.containsKey(deviceID)) {
    		deviceIDMap.put(deviceID, cmdContext);
    	}
    }
    
    /**
     * Removes the entry if present and returns true whether or not the key was there.
     */
    public boolean removeDeviceID(String deviceID) {
    	deviceIDMap.remove(deviceID);
    	return true;
    }
}
