/*
 * Connects the generic Power virtualization-utility calls to a DPSM-managed back end: listing and
 * reading metrics, extended-property queries, a compatibility check and a command dispatcher.
 * getSupportedMetrics and getMetricData both map the device to a server OID, fetch its MCCache
 * entry, fill that entry when its DPSM version or type is missing, and register a
 * MetricCommandContext through saveMetricCommandContext. Only then do they branch on the cached
 * type, which the log messages call a host for 2 and an LPAR for 3. runCommand switches on a
 * numeric command ID and either hands off to DPSM task classes or reads partition, adapter and CEC
 * data through APIData. Several commands clear the caller's params list and refill it with
 * results; others build and return a new list. The state they share is the static MCCache lookup
 * and the singleton MetricDataCollector, which holds one context per server OID string.
 */
package com.ibm.vmcontrol.rf.power.dpsm.lifecycle.extension;

import com.ibm.director.im.console.beans.ViewClientPartitionStorageMappingsBean;
import com.ibm.director.im.console.beans.ViewStorageMappingsViosBean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.metrics.VSMMetricsEnum;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.CECState;
import com.ibm.dpsm.api.data.PropertyPair;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.VirtualServerProcCompatMode;
import com.ibm.dpsm.api.keys.CECProperty;
import com.ibm.dpsm.api.keys.LPARProfileProperty;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.keys.VirtualEthernetProperty;
import com.ibm.dpsm.api.keys.VirtualFCProperty;
import com.ibm.dpsm.api.keys.VirtualSCSIProperty;
import com.ibm.dpsm.api.keys.VirtualSerialProperty;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.APIData;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.RmcDataDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.lifecycle.api.PowerOperationsDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.lifecycle.task.DeleteVSTaskDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.lifecycle.task.ModifyHostTaskDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.lifecycle.task.ModifyVSTaskDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.metrics.MCCache;
import com.ibm.vmcontrol.rf.power.dpsm.metrics.MCCacheUtils;
import com.ibm.vmcontrol.rf.power.dpsm.metrics.MetricCommandContext;
import com.ibm.vmcontrol.rf.power.dpsm.metrics.MetricDataCollector;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.RemoteRestartDPSMHandler;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.RemoteRestartDPSMVirtualUtilities;
import com.ibm.vmcontrol.rf.power.dpsm.storage.VirtualOpticalDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.utilities.DPSMUtils;
import com.ibm.vmcontrol.rf.power.lifecycle.api.StorageInfo;
import com.ibm.vmcontrol.rf.power.lifecycle.extension.PIVOTUniqueAdapterBean;
import com.ibm.vmcontrol.rf.power.lifecycle.extension.PowerVirtualUtilitiesExtensionCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.properties.QueryServerProperties;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 *          This class is the DPSM implementation of PowerVirtualUtilitiesExtensionCommon.  It implements the
 *          Virtualization Utilities for Power that are specific for DPSM.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public class PowerDPSMVirtualUtilitiesExtension extends PowerVirtualUtilitiesExtensionCommon
{

    /**
     * The fully qualified class name serves three purposes: it names the plugin logger, it is the
     * source class in every trace record, and getId returns it as this extension's identifier.
     */
    private static String CLASSNAME = PowerDPSMVirtualUtilitiesExtension.class.getName();

    /**
     * Power plugin logger.
     */
    private static final CommonLogger logger = 
            new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    
    /**
     * Metrics logger.
     */
    private static final CommonLogger metricsLogger = 
            new CommonLogger(Logger.getLogger("com.ibm.vmcontrol.rf.metrics.power.dpsm"), "PowerMetrics");
    
    /** Metric Data Collector enables monitoring of performance data for computer systems */
    private MetricDataCollector metricDataCollector = MetricDataCollector.instance();
    
    /**
     * Determine the list of metrics that are supported by the device. The given list is cleared and
     * refilled with the supported metrics.
     *
     * @param deviceID                  - the OID of the managed resource.
     * @param availableMetrics          - the metrics associated with this target.
     * @param locale                    - can be null
     *
     * @return availableMetrics         - List of supported metrics.
     */    
    @Override
    public List<String> getSupportedMetrics(long deviceID, List<String> availableMetrics, Locale locale) throws VSMException 
    {
        // Used only as the method name in the trace records.
        String methodName = "getSupportedMetrics";

        // Entry and exit records are both written here at FINER, before the list is rebuilt, so
        // this exit record shows the list as it was passed in. The finally block below logs the
        // rebuilt list a second time.
        if (metricsLogger.isLoggable(Level.FINER))
        {
            metricsLogger.entering(CLASSNAME, methodName, new Object[]{deviceID, availableMetrics, locale});
        }
        
        if (metricsLogger.isLoggable(Level.FINER))
        {           
            metricsLogger.exiting(CLASSNAME, methodName, availableMetrics);
        }

        // Starts empty so the warning and finally messages still produce readable text when the
        // cache lookup fails before a name has been found.
        String targetMCName = "";

        try {

            // The server OID is the key for the MCCache lookup and, as a string, for the
            // utilization-frequency lookup further down, so both refer to the same device.
            long serverOID = getServerOID(deviceID);
            
            // Set the user's locale for any error/ informational messages
            LogUtils.setLocale(locale);

            // The caller's list is cleared in place and the same object is returned. Any metrics
            // it held are lost, and a device with no cache entry gets back an empty list rather
            // than an error.
            availableMetrics.clear();

            // A cache miss means the device has no tracked DPSM component. The method then returns
            // the already-cleared list and does not save a metric context.
            MCCache targetMCCache = MCCacheUtils.getCachedTargetMC(serverOID);           

            // This return still runs the finally block, which logs an empty metric list for the
            // device.
            if (targetMCCache == null)
            {   
                return availableMetrics;
            }        
            // The component is resolved to get a display name for logging. The DPSM endpoint is
            // looked up only when the cache holds a DPSM OID above -1; otherwise null is passed to
            // fillMCCache.
            IManageableComponent targetMC = MEUtils.getTargetMC(targetMCCache.getTargetOID(), true);
            targetMCName = MEUtils.getMEName(targetMC);           
            long dpsmOID = targetMCCache.getDPSMOID();
            IManageableEndpoint dpsmMEP = (dpsmOID > -1L) ? MEUtils.getTargetMEP (dpsmOID):null;

            // An entry with no DPSM version, or one still at type -1, has not been filled yet.
            // fillMCCache completes it, and its return value replaces the local reference so that
            // the switch below sees a real type.
            if ((targetMCCache.getDPSMVersion() == null) || (targetMCCache.getType() == -1))
            {
                targetMCCache = MCCacheUtils.fillMCCache(targetMC, dpsmMEP, targetMCCache, true);
            }

            // Save MetricCommandContext's related information in MetricDataCollector for target ME
            saveMetricCommandContext(deviceID);
      
            // Stays null when the frequency lookup throws. Null is never equal to "0", so in that
            // case no utilization metric is removed and the full list is offered.
            String metricsSampleRate = null;
            // Any type other than 2 or 3 goes to the default branch, which leaves the list empty
            // and only logs at FINE. An unknown type is not treated as an error.
            int type = targetMCCache.getType();
            switch (type)
            {
                // Host branch: seven metric names are added first, then the utilization ones may
                // be removed depending on the sampling rate.
                case 2:

                    if(metricsLogger.isLoggable(Level.FINER))
                    {   
                        metricsLogger.logp(Level.FINER, CLASSNAME, methodName, "Setting availableMetrics for Host " + targetMCName);
                    }

                    // CPU Utilization %, CPU Utilization Units, Processor Allocation, Available Processors, Available Processing Units, Memory Allocation, and Available Memory 
                    availableMetrics.add(VSMMetricsEnum.CPU_UTILIZATION.getName());
                    availableMetrics.add(VSMMetricsEnum.CPU_UTILIZATION_UNITS.getName());
                    availableMetrics.add(VSMMetricsEnum.PROCESSOR_ALLOCATION.getName());
                    availableMetrics.add(VSMMetricsEnum.AVAILABLE_PROCESSORS.getName());
                    availableMetrics.add(VSMMetricsEnum.AVAILABLE_PROCESSING_UNITS.getName());
                    availableMetrics.add(VSMMetricsEnum.MEMORY_ALLOCATION.getName());
                    availableMetrics.add(VSMMetricsEnum.AVAILABLE_MEMORY.getName());                                      
                    
                    // getUtilizationFrequencyAsString() method of DPSMUtils returns a String. The data type of metricsSampleRate HAS to be String.
                    try
                    {
                        // The sampling rate is read by the server OID as a string and written
                        // straight into the shared metric refresh interval, so each call refreshes
                        // that interval for hosts as well as LPARs.
                        String deviceId = Long.toString(serverOID);
                        metricsSampleRate = DPSMUtils.getUtilizationFrequencyAsString(deviceId);
                        DPSMUtils.updateMetricRefreshIntervalUtilization(metricsSampleRate);
                    } catch(VSMException ex) {
                        // Both catch blocks only log a warning, so a frequency that cannot be read
                        // leaves metricsSampleRate null and the method carries on normally.
                        metricsLogger.warning("DPSM utilization sampling rate could not be retrieved for " + targetMCName);
                        
                    } catch (Exception ex) {
                        metricsLogger.warning("DPSM utilization sampling rate could not be retrieved for " + targetMCName);
                    }
                    // A rate of "0" means the utilization metrics cannot be sampled, so they are
                    // dropped. Example: a host reporting "0" keeps five of its seven names:
                    // processor allocation, available processors, available processing units,
                    // memory allocation and available memory.
                    if ("0".equalsIgnoreCase(metricsSampleRate))
                    {
                        availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION.getName());
                        availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION_UNITS.getName());
                        
                        if(metricsLogger.isLoggable(Level.FINE)) {                         
                            metricsLogger.logp(Level.FINE, CLASSNAME, methodName, "CPU Utilization % and CPU Utilization Units are not supported for Host " + targetMCName + " because the utilization sampling rate is zero.");
                        }
                    }  
                    
                    break;                
                    
                // LPAR branch: seven metric names, including capped and uncapped units and
                // entitled processing units, but no available-processor or available-memory
                // metrics.
                case 3:

                    if(metricsLogger.isLoggable(Level.FINER))
                    {
                        metricsLogger.logp(Level.FINER, CLASSNAME, methodName, "Setting availableMetrics for LPAR " + targetMCName);
                    }
                    
                    // CPU Utilization %, CPU Utilization Units, Capped Units, Uncapped Units, Processor Allocation, Entitled Processing Units, and Memory Allocation
                    availableMetrics.add(VSMMetricsEnum.CPU_UTILIZATION.getName());
                    availableMetrics.add(VSMMetricsEnum.CPU_UTILIZATION_UNITS.getName());
                    availableMetrics.add(VSMMetricsEnum.CPU_UTILIZATION_CAPPEDUNITS.getName());
                    availableMetrics.add(VSMMetricsEnum.CPU_UTILIZATION_UNCAPPEDUNITS.getName());
                    availableMetrics.add(VSMMetricsEnum.PROCESSOR_ALLOCATION.getName());
                    availableMetrics.add(VSMMetricsEnum.ENTITLED_PROCESSING_UNITS.getName());
                    availableMetrics.add(VSMMetricsEnum.MEMORY_ALLOCATION.getName());
        
                    // getUtilizationFrequencyAsString() method of DPSMUtils returns a String. The data type of metricsSampleRate HAS to be String.
                    try
                    {
                        String deviceId = Long.toString(serverOID);
                        // Same frequency lookup as the host branch; the value again updates the
                        // shared refresh interval before the zero check.
                        metricsSampleRate = DPSMUtils.getUtilizationFrequencyAsString(deviceId);
                        DPSMUtils.updateMetricRefreshIntervalUtilization(metricsSampleRate);
                    } catch(VSMException ex) {                        
                        metricsLogger.warning("DPSM utilization sampling rate could not be retrieved for " + targetMCName);
                        
                    } catch (Exception ex) {
                        metricsLogger.warning("DPSM utilization sampling rate could not be retrieved for " + targetMCName);
                    }
                    // With a rate of "0" all four utilization names are removed. That leaves three
                    // LPAR metrics: processor allocation, entitled processing units and memory
                    // allocation.
                    if ("0".equalsIgnoreCase(metricsSampleRate))
                    {
                        availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION.getName());
                        availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION_UNITS.getName());
                        availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION_CAPPEDUNITS.getName());
                        availableMetrics.remove(VSMMetricsEnum.CPU_UTILIZATION_UNCAPPEDUNITS.getName());
                        
                        if(metricsLogger.isLoggable(Level.FINE)) {
                            metricsLogger.logp(Level.FINE, CLASSNAME, methodName, "Capped & Uncapped CPU Utilization Units are not available for LPAR "  + targetMCName + " because the utilization sampling rate is zero.");
                        }                        
                    }                    
                    
                    break;

                // An unsupported type returns the cleared list with nothing in it, after the
                // metric context has already been saved.
                default:
                    if(metricsLogger.isLoggable(Level.FINE))
                    {   
                        metricsLogger.logp(Level.FINE, CLASSNAME, methodName, "Metrics collection for target type " + type + " is not supported.");
                    }
                    break;
            }

            // The same list object the caller passed in is returned, now holding only the
            // supported names.
            return availableMetrics;
        }
        catch (Exception ex){
            // Any failure in lookup, cache filling or context saving comes out as a VSMException.
            // A non-VSM exception is wrapped so that its cause is kept.
            VSMException vsmex = null;
            if (!(ex instanceof VSMException)) 
            {
                vsmex = new VSMException(ex);
            } else {
                vsmex = (VSMException) ex;
            }
            // RC -1 marks a failure in this method, unlike the RC 1 and -10 values that
            // getMetricData uses for collection problems.
            vsmex.setRC(-1);
            // Nulling the local reference sends the finally block down its null-logging branch.
            // The caller's list object itself stays as the failure left it, which may be cleared
            // or partly filled.
            availableMetrics = null;
            throw vsmex;
        } 
        finally {
            // On success the names are joined with spaces for one FINER record, followed by the
            // exit record with the list's toString.
            if (metricsLogger.isLoggable(Level.FINER))
            {
                if (availableMetrics != null)
                {
                    StringBuilder buf = new StringBuilder();
                    for (String metricName : availableMetrics)
                    {
                        buf.append(metricName).append(" ");
                    }
                    metricsLogger.logp(Level.FINER, CLASSNAME, methodName, "availableMetrics for " + targetMCName + ":" + buf.toString());
                    metricsLogger.exiting(CLASSNAME, methodName, availableMetrics.toString());
                }
                else
                {
                    metricsLogger.exiting(CLASSNAME, methodName, availableMetrics);
                }                    
            }
        }
    } 

    /**
     * Checks whether the target device is managed by DPSM.
     */
    @Override
    public boolean isCompatibleTarget(long targetDeviceID, int commandID) {

        // Name used in the trace records and as the message of the FINER exception trace.
        final String METHODNAME = "isCompatibleTarget";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, targetDeviceID);
        }

        // Starts false, so an exception from the managed check is only traced at FINER and the
        // target is reported as not compatible rather than the error being passed on.
        boolean result = false;

        try {

            // The answer depends only on MEUtils.isDPSMManaged for the device. commandID is not
            // consulted, so every command ID gets the same result for a given device.
            result = MEUtils.isDPSMManaged (targetDeviceID);

        } catch (Exception e) {
            // The exception is passed as the Throwable argument, so its stack trace appears only
            // when FINER is enabled.
            logger.logp(Level.FINER, CLASSNAME, METHODNAME, METHODNAME, (Throwable) e);          
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(result));
        }

        return result;

    }

    /**
     * Returns the class name as the id of this extension.
     */
    public String getId () {

        // Returns CLASSNAME unchanged; the entry and exit records are written only at FINER.
        String methodName = "getId";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, methodName );
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName, CLASSNAME );
        }

        // The fully qualified class name is the identifier, so renaming or moving the class
        // changes the id that callers see.
        return CLASSNAME;
    }
    
    /**
     * Retrieves the latest value of the given metric for the specified device, or stops monitoring it.
     *
     * @param deviceID                  - the OID of the managed resource.
     * @param metricName                - The metric to populate
     * @param expectedDataType          - the data type of the returned property
     * @param stopMonitoring            - stop monitoring the metric instead of reading it
     * @param locale                    - can be null
     *
     * @return the populated Property, or null when monitoring was stopped
     * @throws VSMException 
     */
    @Override
    public Property getMetricData(long deviceID, String metricName, int expectedDataType, boolean stopMonitoring, Locale locale) throws VSMException {
        // Name used in the entry, detail and exit records.
        String methodName = "getMetricData";

        if (metricsLogger.isLoggable(Level.FINER)) {
            metricsLogger.entering(CLASSNAME, methodName, new Object[]{deviceID, metricName, expectedDataType, stopMonitoring, locale});
        }
        
        // The Property is created first with the requested name and data type so the finally block
        // can log it. It becomes null only on the stop-monitoring path.
        Property metricDataProp = new Property(metricName, expectedDataType);
        try
        {
            // The server OID is the key for the cache lookup. The collector calls and the
            // monitoring registration below still use the original deviceID.
            long serverOID = getServerOID(deviceID);
            
            // Set the user's locale for any error/ informational messages
            LogUtils.setLocale(locale);

            // Declared outside the inner try so the metric switch can use them once setup has
            // succeeded.
            MCCache targetMCCache = null;
            IManageableComponent targetMC = null;
            IManageableEndpoint  dpsmMEP  = null;
            String targetMCName = null;
            
            // Every setup failure, including a VSMException, is wrapped in a new VSMException with
            // RC -1. Failures while reading a value use RC 1 or -10 instead, so callers can tell
            // where the call failed.
            try
            {
                // Unlike getSupportedMetrics, a device with no cache entry is an error here,
                // because a value cannot be read without the component.
                targetMCCache = MCCacheUtils.getCachedTargetMC(serverOID);
                if (targetMCCache == null)
                {   
                    // Thrown inside the inner try, so the caller receives it wrapped once more
                    // with RC -1.
                    throw new VSMException("Target MC for deviceID " + deviceID + " is null.");
                }
                
                targetMC = MEUtils.getTargetMC(targetMCCache.getTargetOID(), true);
                long dpsmOID = targetMCCache.getDPSMOID();
                dpsmMEP = (dpsmOID > -1L) ? MEUtils.getTargetMEP (dpsmOID):null;

                if ((targetMCCache.getDPSMVersion() == null) || (targetMCCache.getType() == -1))
                {
                    targetMCCache = MCCacheUtils.fillMCCache(targetMC, dpsmMEP, targetMCCache, true);
                }
                
                targetMCName = MEUtils.getMEName(targetMC);

                // Save MetricCommandContext's related information in MetricDataCollector for target ME
                saveMetricCommandContext(deviceID);                
            } catch (Exception ex) {
                VSMException vsmex = new VSMException(ex);
                vsmex.setRC(-1);
                throw vsmex;
            }

            // Stopping hands the cached type to the collector and returns null without reading
            // anything. Otherwise the metric is registered for monitoring before its current value
            // is read, so a read that fails later still leaves it registered.
            if (stopMonitoring) {
                metricDataCollector.stopMonitoring(deviceID, metricName, targetMCCache.getType());
                metricDataProp = null;
                return metricDataProp;
            } else {
                // startMonitoring is called with the metric name on every read request, not only
                // the first.
                metricDataCollector.startMonitoring(deviceID, metricName);
            }          
            
            // Set true and not changed anywhere in this method, so each metric case runs its type
            // switch.
            boolean isSupported = true;
            
            // getEnumConst turns the metric name into an enum constant. A name the switch does not
            // handle reaches the default branch and fails with message 805 and RC -10.
            switch (VSMMetricsEnum.getEnumConst(metricName)) {
                case CPU_UTILIZATION:
                    // -1 is the starting value of the local. Each successful branch replaces it
                    // with the collector's result, and the unsupported-type branch throws before
                    // the value is stored.
                    Object  value = new Double(-1);
                    try
                    {
                        if (isSupported) { 
                            // Type 2 reads host data and type 3 reads LPAR data. Any other type
                            // fails with message 005, with the target name substituted, and RC
                            // -10.
                            switch (targetMCCache.getType()) { 
                                case 2:
                                    // The component is cast to IManageableEndpoint for the
                                    // collector. The metric name is passed through, and the last
                                    // argument is null for the CPU metrics.
                                    value = metricDataCollector.getHostCpuUtilization((IManageableEndpoint) targetMC, dpsmMEP, metricName, null); 
                                    break;       

                                case 3:
                                    value = metricDataCollector.getLparCpuUtilization((IManageableEndpoint) targetMC, dpsmMEP, metricName, null);
                                    break;

                                default:
                                    // The one-element substitution array holds the target name for
                                    // message 005. The default text is used if the message cannot
                                    // be resolved.
                                    String[] subs = new String[1];
                                    subs[0] = targetMCName;
                                    String dft = "Unknown type "+subs[0];
                                    // -10 is the return code the caller sees for a type that
                                    // cannot provide this metric.
                                    throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, methodName), -10);
                            }
                        } 
                        
                        metricDataProp.setValueObject(value);

                    } catch (Exception ex) {
                        // A VSMException is rethrown as it is, so the RC -10 from the type switch
                        // and the collector's own codes are kept. Other exceptions are wrapped
                        // with RC 1.
                        if (ex instanceof VSMException) {
                            throw (VSMException) ex;
                        }
                        // Wrapping a non-VSM exception with RC 1 marks a failure inside the
                        // collector call rather than in setup.
                        VSMException vsmex = new VSMException(ex);
                        vsmex.setRC(1);
                        throw vsmex;
                    }

                    break;

                // Uses the same two collector methods as CPU_UTILIZATION. The two cases differ
                // only in the metric name handed to the collector.
                case CPU_UTILIZATION_UNITS:
                    value = new Double(-1);
                    try
                    {
                        if (isSupported) { 
                            switch (targetMCCache.getType()) { 
                                case 2:
                                    value = metricDataCollector.getHostCpuUtilization((IManageableEndpoint) targetMC, dpsmMEP, metricName, null);
                                    break;       

                                case 3:
                                    value = metricDataCollector.getLparCpuUtilization((IManageableEndpoint) targetMC, dpsmMEP, metricName, null);
                                    break;

                                default:
                                    String[] subs = new String[1];
                                    subs[0] = targetMCName;
                                    String dft = "Unknown type "+subs[0];
                                    throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, methodName), -10);
                            }
                        }                            
                        
                        metricDataProp.setValueObject(value);

                    } catch (Exception ex) {
                        if (ex instanceof VSMException) {
                            throw (VSMException) ex;
                        }
                        VSMException vsmex = new VSMException(ex);
                        vsmex.setRC(1);
                        throw vsmex;
                    }

                    break;

                // Capped units can be read only for type 3. A host, which getSupportedMetrics
                // never lists for this metric, fails here with message 005 and RC -10.
                case CPU_UTILIZATION_CAPPEDUNITS:
                    value = new Double(-1);
                    try
                    {
                        if (isSupported) { 
                            switch (targetMCCache.getType()) { 
                                // The LPAR utilization call receives the capped-units name, so one
                                // collector method serves all four utilization metrics.
                                case 3:
                                    value = metricDataCollector.getLparCpuUtilization((IManageableEndpoint) targetMC, dpsmMEP, metricName, null);
                                    break;

                                default:
                                    String[] subs = new String[1];
                                    subs[0] = targetMCName;
                                    String dft = "Unknown type "+subs[0];
                                    throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, methodName), -10);
                            }
                        }                            
                        
                        metricDataProp.setValueObject(value);

                    } catch (Exception ex) {
                        if (ex instanceof VSMException) {
                            throw (VSMException) ex;
                        }
                        VSMException vsmex = new VSMException(ex);
                        vsmex.setRC(1);
                        throw vsmex;
                    }

                    break;

                // Same as the capped case: only type 3 reaches the collector, and any other type
                // fails with RC -10.
                case CPU_UTILIZATION_UNCAPPEDUNITS:
                    value = new Double(-1);
                    try
                    {
                        if (isSupported) { 
                            switch (targetMCCache.getType()) { 
                                case 3:
                                    value = metricDataCollector.getLparCpuUtilization((IManageableEndpoint) targetMC, dpsmMEP, metricName, null);
                                    break;

                                default:
                                    String[] subs = new String[1];
                                    subs[0] = targetMCName;
                                    String dft = "Unknown type "+subs[0];
                                    throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, methodName), -10);
                            }
                        }                            
                        
                        metricDataProp.setValueObject(value);

                    } catch (Exception ex) {
                        if (ex instanceof VSMException) {
                            throw (VSMException) ex;
                        }
                        VSMException vsmex = new VSMException(ex);
                        vsmex.setRC(1);
                        throw vsmex;
                    }

                    break;

                // The two metric names share one branch. Both types are accepted even for
                // ENTITLED_PROCESSING_UNITS, although getSupportedMetrics lists that metric only
                // for LPARs.
                case PROCESSOR_ALLOCATION:
                case ENTITLED_PROCESSING_UNITS:
                    // A separate local starting at Long -1, reused by the later processor and
                    // memory cases; the utilization cases use the Double local.
                    Object value2 = new Long(-1L);
                    try
                    {
                        if (isSupported) { 
                            switch (targetMCCache.getType()) { 
                                case 2:
                                    value2 = metricDataCollector.getHostProcessors((IManageableEndpoint) targetMC, dpsmMEP, metricName, null);
                                    break;       

                                case 3:
                                    value2 = metricDataCollector.getLparProcessors((IManageableEndpoint) targetMC, dpsmMEP, metricName, null);
                                    break;

                                default:
                                    String[] subs = new String[1];
                                    subs[0] = targetMCName;
                                    String dft = "Unknown type "+subs[0];
                                    throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, methodName), -10);
                            }
                        }

                        metricDataProp.setValueObject (value2);

                    } catch (Exception ex) {
                        if (ex instanceof VSMException) {
                            throw (VSMException) ex;
                        }
                        VSMException vsmex = new VSMException(ex);
                        vsmex.setRC(1);
                        throw vsmex;
                    }

                    break;

                // Available processors can be read only for a host. The host processor method
                // receives this metric name to tell the request apart from processor allocation.
                case AVAILABLE_PROCESSORS:
                    value2 = new Long(-1L);
                    try
                    {
                        if (isSupported) { 
                            switch (targetMCCache.getType()) { 
                                case 2:
                                    value2 = metricDataCollector.getHostProcessors((IManageableEndpoint) targetMC, dpsmMEP, metricName, null);
                                    break;       

                                default:
                                    String[] subs = new String[1];
                                    subs[0] = targetMCName;
                                    String dft = "Unknown type "+subs[0];
                                    throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, methodName), -10);
                            }
                        }                            
                        
                        metricDataProp.setValueObject (value2);

                    } catch (Exception ex) {
                        if (ex instanceof VSMException) {
                            throw (VSMException) ex;
                        }
                        VSMException vsmex = new VSMException(ex);
                        vsmex.setRC(1);
                        throw vsmex;
                    }

                    break;

                // Host-only as well. The starting value is a Double, but the stored value is
                // whatever getHostProcessors returns for this metric name.
                case AVAILABLE_PROCESSING_UNITS:
                    // The Double local is reused here rather than value2, so its starting value is
                    // -1 as a Double.
                    value = new Double(-1);
                    try
                    {
                        if (isSupported) { 
                            switch (targetMCCache.getType()) { 
                                case 2:
                                    value = metricDataCollector.getHostProcessors((IManageableEndpoint) targetMC, dpsmMEP, metricName, null);
                                    break;       

                                default:
                                    String[] subs = new String[1];
                                    subs[0] = targetMCName;
                                    String dft = "Unknown type "+subs[0];
                                    throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, methodName), -10);
                            }
                        }                            
                        
                        metricDataProp.setValueObject(value);

                    } catch (Exception ex) {
                        if (ex instanceof VSMException) {
                            throw (VSMException) ex;
                        }
                        VSMException vsmex = new VSMException(ex);
                        vsmex.setRC(1);
                        throw vsmex;
                    }

                    break;                 
                
                // Both types are accepted. For an LPAR the cached shared-memory capability flag is
                // passed instead of null, so the cache must be filled before this call.
                case MEMORY_ALLOCATION:
                    value2 = new Long(-1L);
                    try
                    {
                        if (isSupported) { 
                            switch (targetMCCache.getType()) { 
                                case 2:
                                    value2 = metricDataCollector.getHostMemoryAllocation((IManageableEndpoint) targetMC, dpsmMEP, metricName, null);
                                    break;       

                                case 3:
                                    // isSharedMemModeCapable comes from the MCCache entry, which
                                    // was refilled above if its version or type was missing.
                                    value2 = metricDataCollector.getLparMemoryAllocation((IManageableEndpoint) targetMC, dpsmMEP, metricName, targetMCCache.isSharedMemModeCapable());
                                    break;

                                default:
                                    String[] subs = new String[1];
                                    subs[0] = targetMCName;
                                    String dft = "Unknown type "+subs[0];
                                    throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, methodName), -10);
                            }
                        }                            
                        
                        metricDataProp.setValueObject(value2);

                    } catch (Exception ex) {
                        if (ex instanceof VSMException) {
                            throw (VSMException) ex;
                        }
                        VSMException vsmex = new VSMException(ex);
                        vsmex.setRC(1);
                        throw vsmex;
                    }

                    break;
                    
                // Host-only. It uses the same collector method as host memory allocation, and only
                // the metric name tells them apart.
                case AVAILABLE_MEMORY:
                    value2 = new Long(-1L);
                    try
                    {
                        if (isSupported) { 
                            switch (targetMCCache.getType()) { 
                                case 2:
                                    value2 = metricDataCollector.getHostMemoryAllocation((IManageableEndpoint) targetMC, dpsmMEP, metricName, null);
                                    break;       

                                default:
                                    String[] subs = new String[1];
                                    subs[0] = targetMCName;
                                    String dft = "Unknown type "+subs[0];
                                    throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, methodName), -10);
                            }
                        }                            
                        
                        metricDataProp.setValueObject(value2);

                    } catch (Exception ex) {
                        if (ex instanceof VSMException) {
                            throw (VSMException) ex;
                        }
                        VSMException vsmex = new VSMException(ex);
                        vsmex.setRC(1);
                        throw vsmex;
                    }

                    break;
                    
                // Reached for names that map to a constant with no case here; a name not in the
                // enum also ends up here if getEnumConst returns null for it.
                default:
                    String[] subs = new String[1];
                    subs[0] = metricName;
                    throw new VSMException(LogUtils.dMsgE("805", subs, metricName + " metric is not supported by DPSM Resource Feature"), -10);
            } 
            
            // The returned Property holds the collector's value object for the requested metric.
            return metricDataProp;
        }
        finally
        {
            // Logs the name and value when a Property exists. The exit record with null is written
            // only when monitoring was stopped, because failures leave the Property object in
            // place.
            if (metricsLogger.isLoggable(Level.FINER)) {
                if (metricDataProp != null) {
                    metricsLogger.logp(Level.FINER, CLASSNAME, methodName, "metricDataProp: " + metricDataProp.getName() + ","
                            + " " + metricDataProp.getValue());
                    metricsLogger.exiting(CLASSNAME, methodName, metricDataProp.toString());
                } else {
                    metricsLogger.exiting(CLASSNAME, methodName, metricDataProp);
                }
            }
        }
    }

    /**
     * The extended properties of a platform manager, host or LPAR. When the caller asks for a query
     * of the server, an active LPAR's RMC state is read through the DPSM API as well.
     */
    @Override
    public ParameterList getExtendedProperties(long deviceOID, ParameterList commonProperties, Locale locale) throws VSMException {
        // The endpoint is resolved once and shared by the LPAR checks and the four-argument
        // overload.
        IManageableEndpoint targetMEP = MEUtils.getTargetMEP(deviceOID);
        QueryServerProperties query = null;
        // The query object is built only when the common properties request a server query and the
        // target is an LPAR. In every other case the overload receives null and gets no RMC data
        // source.
        if (QueryServerProperties.isQueryRequested(commonProperties) && MEUtils.isLPAR(targetMEP)) {
            query = new QueryServerProperties();
            // The active flag is recorded before the DPSM RMC data source is attached, so the
            // overload has both when it reads the query.
            query.isActive(MEUtils.isLparActive(targetMEP));
            query.setRmcData(new RmcDataDPSM(targetMEP));
        }
        // All property assembly is done by the inherited overload; this method only decides
        // whether to supply query data.
        return getExtendedProperties(targetMEP, commonProperties, locale, query);
    }

    /**
     * Runs the given command against the given device.
     */
    @Override
    public List<Property> runCommand(int commandID, long deviceID, List<Property> params, IActivationContext context, Locale locale) throws VSMException {

        // Name used in the trace records and as the source in the error messages built by
        // LogUtils.
        final String METHODNAME = "runCommand";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // userName stays null when there is no context or no user. It is passed to
        // PowerOperationsDPSM and VirtualOpticalDPSM as it is.
        String userName = null;
        if ((context != null) && (context.getUser() != null)) {
            userName = context.getUser().getName();
        }
        
        //set the locale for the VSM Plug-in logging and the locale of the user/creator of the task so messages appear in the correct language
        LogUtils.setLocale(locale);

        // Resolved once for every command. Several branches (29, 56, 100, 101) still use the raw
        // deviceID for their own lookups.
        long serverOID = getServerOID(deviceID);

        // An unknown command ID falls to default and returns params untouched. Some branches
        // return early with a new list and skip the final exit trace.
        switch (commandID) {
            
            // Command 1: if groupParamsByDeviceID returns null, the flat params go to the single
            // virtual-server modify task; a non-null map goes to the host task together with the
            // original list. Any failure is rewrapped through getValidErrorMsg.
            case 1:
                try{
                    // The grouping result decides which task class runs, so any change to its null
                    // contract changes which path is taken.
                    Map<String, List<Property>> deviceIDToParamsMap = groupParamsByDeviceID(params);
                    if (deviceIDToParamsMap == null){
                        ModifyVSTaskDPSM mTask = new ModifyVSTaskDPSM();
                        mTask.runCommand(commandID, serverOID, params, context);

                    } else {
                        //grouped params need to go through the host task
                        ModifyHostTaskDPSM hTask = new ModifyHostTaskDPSM();
                        // The host task receives both the grouped map and the original params
                        // list.
                        hTask.runCommand(commandID, serverOID, deviceIDToParamsMap, params, context);
                    }
                } catch (Exception e){
                    // getValidErrorMsg builds the message from the localized text and the
                    // exception, so wrapped VSMExceptions lose their original RC here.
                    throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
                }
                break;

            // Command 9 runs the inherited field validation. It is not wrapped, so its exceptions
            // reach the caller unchanged and params is returned as passed in.
            case 9:
                validateField(params, serverOID, context);

                break;
            
            // Command 11, logged as DELETE_VS_WITH_OPTIONS, deletes the virtual server and decides
            // from one parameter whether its storage goes with it.
            case 11:

                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "command is DELETE_VS_WITH_OPTIONS");

                try{
                   
                    LogUtils.setLocale(locale);                    
                    
                    // Extract the STORAGE_OPTION parameter
                    String storageOption = "";                                        
                    // Only the first parameter named STORAGE_OPTION, ignoring case, is used; the
                    // loop stops at it.
                    for (Property param : params){ 
                        if (logger.isLoggable(Level.FINEST))
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "param = " + param);
                        
                        if(param.getName().equalsIgnoreCase("STORAGE_OPTION")){
                            storageOption = param.getValue();
                            break;
                        }
                    }                                
                    
                    // removeAllStorage is true only when the option equals DELETE_ALL ignoring
                    // case. A missing option keeps the empty string, and a null value skips the
                    // comparison, so both leave storage in place.
                    boolean removeAllStorage = false;                    
                    if(storageOption != null) {
                        removeAllStorage = (storageOption.equalsIgnoreCase("DELETE_ALL"));                        
                    }
                                        
                    //use the DPSM delete task interface
                    DeleteVSTaskDPSM dtask = new DeleteVSTaskDPSM();
                    // Deletion is addressed by the server OID and uses the user's locale for its
                    // messages.
                    dtask.deleteVSWithStorageOption(serverOID, context, locale, removeAllStorage);

                } catch (Exception e) {
                    throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
                }

                break;

            // Command 20 returns the processor level as a one-element list. isHost is true only
            // when the cache entry has type 2, and a cache miss leaves it false.
            case 20:
                // Look up the processor level of the host
                try {
                    IManageableComponent targetMC = null;
                    boolean isHost = false;
                    // Same cache lookup and fill as the metric methods, except that getTargetMC is
                    // called without the second argument.
                    MCCache targetMCCache = MCCacheUtils.getCachedTargetMC(serverOID);
                    if (targetMCCache != null) {
                        // The DPSM endpoint, as in the metric methods, is resolved only for a DPSM
                        // OID above -1.
                        targetMC = MEUtils.getTargetMC(targetMCCache.getTargetOID());
                        long dpsmOID = targetMCCache.getDPSMOID();
                        IManageableEndpoint dpsmMEP = (dpsmOID > -1L) ? MEUtils.getTargetMEP (dpsmOID):null;

                        if ((targetMCCache.getDPSMVersion() == null) || (targetMCCache.getType() == -1)) {
                            targetMCCache = MCCacheUtils.fillMCCache(targetMC, dpsmMEP, targetMCCache, true);
                        }

                        targetMCCache.isDPSM();
                        targetMCCache.getDPSMVersion();

                        // Only type 2 counts as a host for the processor-level request.
                        if (targetMCCache.getType() == 2) {
                            isHost = true;
                        }
                    }

                    // The first parameter must hold an Integer info ID. An empty list or a
                    // different value type throws, and the outer catch rewraps the error.
                    int infoID = ((Integer) params.get(0).getValueObject()).intValue();

                    // Info ID 1 reads the level again from DPSM and stores it in the cache. Any
                    // other info ID skips straight to returning the level already cached.
                    if (infoID == 1) {
                        // A non-host gets a single "Unknown" Property and no DPSM call is made.
                        if (!isHost) {
                            List<Property> props = new ArrayList<Property>();
                            props.add(new Property("Unknown"));
                            if (logger.isLoggable(Level.FINE))
                                logger.logp(Level.FINE, CLASSNAME, METHODNAME, "Device id: " + deviceID + " is not a host.  Processor level request is only valid for hosts.");
                            return props;
                        }

                        boolean foundP8 = false;
                        boolean foundP7 = false;
                        boolean foundP6 = false;
                        boolean foundP5 = false;

                        try {
                            // Only the processor compatibility modes key is requested from the CEC
                            // properties of the server.
                            APIData dpsmAPI = new APIData(MEUtils.getTargetMEP(serverOID));
                            String[] keys = new String[]{CECProperty.CEC_LPAR_PROCESSOR_COMPAT_MODES.toString()};
                            PropertySet<CECProperty> cecProps = dpsmAPI.getCecProperties(keys);
                            if (logger.isLoggable(Level.FINE))
                                logger.logp(Level.FINE, CLASSNAME, METHODNAME, "Retrieved from DPSM: " + cecProps);

                            // That key's value is itself a PropertySet of modes. Each pair name is
                            // compared by prefix with the P5 through P8 mode constants.
                            PropertySet<VirtualServerProcCompatMode> procModes = (PropertySet<VirtualServerProcCompatMode>)cecProps.get(CECProperty.CEC_LPAR_PROCESSOR_COMPAT_MODES).getValue();
                            for (PropertyPair pair : procModes.getProperties())
                            {
                                if(pair.getName().startsWith(VirtualServerProcCompatMode.PROC_COMPAT_MODE_P5.toString())) {
                                    foundP5 = true;
                                } else if(pair.getName().startsWith(VirtualServerProcCompatMode.PROC_COMPAT_MODE_P6.toString())) {
                                    foundP6 = true;
                                } else if(pair.getName().startsWith(VirtualServerProcCompatMode.PROC_COMPAT_MODE_P7.toString())) {
                                    foundP7 = true;
                                } else if(pair.getName().startsWith(VirtualServerProcCompatMode.PROC_COMPAT_MODE_P8.toString())) {
                                    foundP8 = true;
                                }
                            }
                        } catch (VSMException ex) {
                            ex.setRC(1);
                            throw ex;
                        }

                        // The highest supported compatibility mode gives the processor level
                        if(foundP8) {
                            // The highest mode found wins. Example: a CEC reporting P6 and P7
                            // modes is stored as "POWER7"; with no matching mode the level is
                            // "Unknown". Because the value is stored in the cache, later calls
                            // with other info IDs return it.
                            targetMCCache.setProcessorLevel("POWER8");
                        } else if(foundP7) {
                            targetMCCache.setProcessorLevel("POWER7");
                        } else if(foundP6) {
                            targetMCCache.setProcessorLevel("POWER6");
                        } else if(foundP5) {
                            targetMCCache.setProcessorLevel("POWER5");
                        } else {
                            targetMCCache.setProcessorLevel("Unknown");
                        }
                    }

                    // A new list is returned directly, so params is left alone and the final exit
                    // trace is skipped.
                    List<Property> props = new ArrayList<Property>();
                    props.add(new Property(targetMCCache.getProcessorLevel()));
                    if (logger.isLoggable(Level.FINE))
                        logger.logp(Level.FINE, CLASSNAME, METHODNAME, "Processor level for device id " + deviceID + " is: " + targetMCCache.getProcessorLevel());
                    return props;
                } catch (Exception e) {
                    throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
                }

            // Command 25, logged as E2E_TABLE_VIEW, builds the storage mapping table and hands it
            // to one of two console beans.
            case 25:

                if (logger.isLoggable(Level.FINER))
                    logger.logp(Level.FINER, CLASSNAME, METHODNAME, "command is E2E_TABLE_VIEW");

                try {
                    // The first parameter's Integer is the action ID. The table is built before
                    // the ID is checked, so an action other than 25 or 26 builds it and stores it
                    // nowhere.
                    int actionID = ((Integer) params.get(0).getValueObject()).intValue();
                    // getE2ETable receives the raw deviceID and the full params list.
                    ParameterTable E2ETable = getE2ETable(deviceID, params);

                    // Action 25 fills the VIOS storage mapping bean and action 26 fills the client
                    // partition mapping bean. Both are singletons, so the last call wins.
                    if (actionID == 25) {
                        ViewStorageMappingsViosBean.getInstance().setTableParm(E2ETable);
                    }

                    if (actionID == 26) {
                        ViewClientPartitionStorageMappingsBean.getInstance().setTableParm(E2ETable);
                    }

                } catch (Exception e) {
                    throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
                }

                break;
                
            // Command 29, logged as NPIV_GET_INFORMATION, handles info IDs 30 to 33 in separate if
            // blocks. An unmatched info ID returns params unchanged.
            case 29:
            {
                try {
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Running NPIV_GET_INFORMATION");

                    int infoID;

                    IManageableComponent targetMC = null;
                    boolean isHost = false;
                    // Same cache lookup as command 20; isHost is true only for cached type 2.
                    MCCache targetMCCache = MCCacheUtils.getCachedTargetMC(serverOID);
                    if (targetMCCache != null) {
                        targetMC = MEUtils.getTargetMC(targetMCCache.getTargetOID());
                        long dpsmOID = targetMCCache.getDPSMOID();
                        IManageableEndpoint dpsmMEP = (dpsmOID > -1L) ? MEUtils.getTargetMEP (dpsmOID):null;

                        if ((targetMCCache.getDPSMVersion() == null) || (targetMCCache.getType() == -1)) {
                            targetMCCache = MCCacheUtils.fillMCCache(targetMC, dpsmMEP, targetMCCache, true);
                        }

                        if (targetMCCache.getType() == 2) {
                            isHost = true;
                        }
                    }

                    // Assign the value of info_id
                    infoID = ((Integer) params.get(0).getValueObject()).intValue();

                    // Info ID 30 counts, for each VIOS, the adapter pairings that appear both in
                    // the client LPAR's profiles and in that VIOS's profile in use. The largest
                    // count becomes the maximum connections value.
                    if (infoID == 30) {

                        if (logger.isLoggable(Level.FINEST))
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Running NPIV_GET_INFORMATION - LPAR_MAX_CONNECTIONS");
                        
                        // The host is found from the LPAR's endpoint. VIOS data is later read
                        // through the host's API.
                        IManageableEndpoint lparMEP = MEUtils.getTargetMEP(deviceID);
                        IManageableEndpoint hostMEP = MEUtils.getHostMEP(lparMEP);
                                                
                        // Rejects a host, a non-LPAR and a VIOS; the counts make sense only for a
                        // client LPAR.
                        if (isHost || (!MEUtils.isLPAR(lparMEP)) || (MEUtils.isVIOS(lparMEP)) ) {                        
                            throw new VSMException("Can only gather maximum number of adapters connected to a lpar.");
                        } 
                        
                        // Look up the VIOS properties through the host
                        APIData apiData = new APIData(hostMEP);
                        // The VMID is the identifier passed to the DPSM profile queries for this
                        // LPAR.
                        String lparVMID = MEUtils.getMEPropertyString(lparMEP, "VMID");                        

                        // Create a list of the VIOS VM IDs                        
                        List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);                        
                        // VMIDs of every VIOS on the host; they select the partitions whose
                        // properties and profiles are read.
                        List<String> viosIds = new ArrayList<String>(3);
                        for (IManageableEndpoint vios : viosMEPs) {
                            viosIds.add(MEUtils.getMEPropertyString(vios, "VMID"));
                        }
                        
                        // Get the profile names for each of the VIOS
                        PropertySet<LPARProperty>[] properties = apiData.getLparPropertiesFromCec(viosIds.toArray(new String[viosIds.size()]));
                        // Maps each VIOS partition ID to the profile in use: the active profile
                        // when set and non-empty, otherwise the default profile.
                        HashMap<String, String> viosProfileNames = new HashMap<String, String>();
                        for (PropertySet<LPARProperty> property : properties) {
                            
                            // Get the Partition ID
                            String viosId = property.getValue(LPARProperty.PARTITION_ID).toString();
                        
                            // Get the Active Profile ID (can be null or empty if it has not been used yet)
                            Serializable viosProfileNameProp = property.getValue(LPARProperty.ACTIVE_PROFILE);
                            // ACTIVE_PROFILE may be missing or empty for a partition that has not
                            // been started with a profile.
                            String viosProfileName = null;
                            if (viosProfileNameProp != null) {
                                viosProfileName = viosProfileNameProp.toString();
                            }
                            
                            // If no current profile exists, use the default profile
                            if ((viosProfileName == null) || (viosProfileName.equals(""))) {
                                if (logger.isLoggable(Level.WARNING)) {
                                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to find current profile for LPAR " + MEUtils.getMEName(lparMEP) + ", using default profile.");
                                }
                                
                                // The warning names the client LPAR, not the VIOS whose profile is
                                // missing.
                                viosProfileName = property.getValue(LPARProperty.DEFAULT_PROFILE).toString();
                            }
                            
                            // Store the profile name
                            viosProfileNames.put(viosId, viosProfileName);
                        }
                        
                        // Unique adapters found on the lpar and on the vios
                        HashSet<PIVOTUniqueAdapterBean> lparAdaptersFound = new HashSet<PIVOTUniqueAdapterBean>();
                        // Duplicate removal in both sets depends on how PIVOTUniqueAdapterBean
                        // defines equality. The same pairing found in several profiles counts
                        // once.
                        HashSet<PIVOTUniqueAdapterBean> viosAdaptersFound = new HashSet<PIVOTUniqueAdapterBean>();
                        
                        // Collect the client adapters from the profiles of the given LPAR
                        apiData = new APIData(lparMEP);                        
                        // Every profile of the client LPAR is scanned, not only the active one, so
                        // adapters in any of its profiles are counted.
                        PropertySet<LPARProfileProperty>[] props = apiData.getLparProfileProperties( new String[] {lparVMID}, null, true);
                        for (PropertySet<LPARProfileProperty> property : props) {
                                                
                            // The profile name is used only for tracing; the partition name goes
                            // into each adapter bean.
                            String profileName = property.get(LPARProfileProperty.NAME).getValue().toString();                            
                            String lparName = property.get(LPARProfileProperty.PARTITION_NAME).getValue().toString();
                            if (logger.isLoggable(Level.FINEST))
                                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR_MAX_CONNECTIONS - LparID:" + lparVMID + ", Profile Name:" + profileName);
                            
                            // SCSI Properties
                            if (logger.isLoggable(Level.FINEST))
                                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR_MAX_CONNECTIONS - Getting SCSI Adapters...");

                            // SCSI and FC adapters are handled the same way; a profile without
                            // that adapter list is skipped.
                            PropertyPair scsiAdapters =
                                    property.get(LPARProfileProperty.VIRTUAL_SCSI_ADAPTERS);
                            if (scsiAdapters != null && scsiAdapters.getValue() != null)
                            {
                                PropertySet<VirtualSCSIProperty>[] scsiProps =
                                        (PropertySet<VirtualSCSIProperty>[]) scsiAdapters.getValue();
                                
                                for (PropertySet<VirtualSCSIProperty> scsiProp : scsiProps) {
                                    if (logger.isLoggable(Level.FINEST))
                                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR_MAX_CONNECTIONS - LparID:" + lparVMID + " Processing scsiProp:" + scsiProp.toString() + " on LPAR");
                                    
                                    // Skip VIOS Devices
                                    short deviceAttr = (Short)scsiProp.get(VirtualSCSIProperty.DEVICE_ATTRIBUTES).getValue();
                                    // On the client side only adapters with attribute 0 are kept.
                                    // The client's own slot is the LPAR slot, and the server
                                    // fields give the VIOS ID, name and slot.
                                    if (deviceAttr != 0) {
                                        continue;
                                    }                                    
                                    
                                    // Info specific to LPAR                                        
                                    Serializable lparAdapterNumber = scsiProp.get(VirtualSCSIProperty.SLOT_NUMBER).getValue();

                                    // Info specific to VIOS
                                    Serializable viosId = (Serializable)scsiProp.get(VirtualSCSIProperty.SERVER_PARTITION_ID).getValue();
                                    Serializable viosName = (Serializable)scsiProp.get(VirtualSCSIProperty.SERVER_PARTITION_NAME).getValue();
                                    Serializable viosAdapterNumber = (Serializable)scsiProp.get(VirtualSCSIProperty.SERVER_SLOT_NUMBER).getValue();
                                    
                                    // An adapter missing any of the four identifying values is
                                    // left out, so it cannot count as a connection.
                                    if (lparAdapterNumber != null && viosId != null && viosName != null && viosAdapterNumber != null) {
                                        // Create the unique adapater set
                                        PIVOTUniqueAdapterBean adapterBean = new PIVOTUniqueAdapterBean(lparVMID, lparName, lparAdapterNumber.toString(), viosId.toString(), viosName.toString(), viosAdapterNumber.toString());
                                     
                                        // Record unique LPAR adapters
                                        if (!lparAdaptersFound.contains(adapterBean)) {
                                            lparAdaptersFound.add(adapterBean);
                                        }
                                    }
                                }
                            } 

                            // FC Properties
                            if (logger.isLoggable(Level.FINEST))
                                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR_MAX_CONNECTIONS - Getting FC Adapters...");

                            // FC adapters use the REMOTE_ keys for the VIOS side, in the same
                            // place the SCSI adapters use the SERVER_ keys.
                            PropertyPair vfcAdapters = property.get(LPARProfileProperty.VIRTUAL_FC_ADAPTERS);
                            if (vfcAdapters != null && vfcAdapters.getValue() != null)
                            {
                                PropertySet<VirtualFCProperty>[] fcProps =
                                        (PropertySet<VirtualFCProperty>[]) vfcAdapters.getValue();

                                for (PropertySet<VirtualFCProperty> fcProp : fcProps) {
                                    if (logger.isLoggable(Level.FINEST))
                                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR_MAX_CONNECTIONS - LparID:" + lparVMID + " Processing fcProp:" + fcProp.toString() + " on LPAR");

                                    // Skip VIOS Devices
                                    short deviceAttr = (Short)fcProp.get(VirtualFCProperty.DEVICE_ATTRIBUTES).getValue();
                                    // Same client-side filter as SCSI: attributes other than 0 are
                                    // skipped.
                                    if (deviceAttr != 0) {
                                        continue;
                                    }
                                    
                                    // Info specific to LPAR                                        
                                    Serializable lparAdapterNumber = fcProp.get(VirtualFCProperty.SLOT_NUMBER).getValue();                                    

                                    // Info specific to VIOS
                                    Serializable viosId = (Serializable)fcProp.get(VirtualFCProperty.REMOTE_PARTITION_ID).getValue();
                                    Serializable viosName = (Serializable)fcProp.get(VirtualFCProperty.REMOTE_PARTITION_NAME).getValue();
                                    Serializable viosAdapterNumber = (Serializable)fcProp.get(VirtualFCProperty.REMOTE_SLOT_NUMBER).getValue();

                                    if (lparAdapterNumber != null && viosId != null && viosName != null && viosAdapterNumber != null) {
                                        // Create the unique adapater set
                                        PIVOTUniqueAdapterBean adapterBean = new PIVOTUniqueAdapterBean(lparVMID, lparName, lparAdapterNumber.toString(), viosId.toString(), viosName.toString(), viosAdapterNumber.toString());
                                        
                                        // Record unique LPAR adapters
                                        if (!lparAdaptersFound.contains(adapterBean)) {
                                            lparAdaptersFound.add(adapterBean);
                                        }
                                    }
                                }
                            }                            
                        }
                        
                        if (logger.isLoggable(Level.FINEST))
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR_MAX_CONNECTIONS - Getting VIOS adapter information...");
                        
                        // Get data for each VIOS
                        props = apiData.getLparProfileProperties( viosIds.toArray(new String[viosIds.size()]), null, true);                        
                        // VIOS profiles are fetched through the APIData last built on the LPAR
                        // endpoint, for all VIOS VMIDs at once.
                        for (PropertySet<LPARProfileProperty> property : props) {
                            
                            // The name of the profile being parsed
                            String partitionMtms = property.get(LPARProfileProperty.PARTITION_ID).getValue().toString();
                            // The partition ID value is split at the first "*" and the leading
                            // part kept so it can match keys in viosProfileNames; for example
                            // "3*ABC" becomes "3".
                            String partitionId = partitionMtms.split("\\*")[0];
                            String profileName = property.get(LPARProfileProperty.NAME).getValue().toString();
                            String partitionName = property.get(LPARProfileProperty.PARTITION_NAME).getValue().toString();
                            
                            // Only the profile recorded as in use for that VIOS is read. Other
                            // profiles are logged and skipped, so a VIOS with no recorded name
                            // contributes nothing.
                            if ((viosProfileNames.get(partitionId) != null) && (viosProfileNames.get(partitionId).equals(profileName))) {
                            
                                if (logger.isLoggable(Level.FINEST))
                                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR_MAX_CONNECTIONS - LparID:" + lparVMID + ", Profile Name:" + profileName + " on VIOS");
                                
                                // SCSI Properties
                                if (logger.isLoggable(Level.FINEST))
                                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR_MAX_CONNECTIONS - Getting SCSI Adapters...");

                                PropertyPair scsiAdapters =
                                        property.get(LPARProfileProperty.VIRTUAL_SCSI_ADAPTERS);
                                if (scsiAdapters != null && scsiAdapters.getValue() != null)
                                {
                                    PropertySet<VirtualSCSIProperty>[] scsiProps =
                                            (PropertySet<VirtualSCSIProperty>[]) scsiAdapters.getValue();

                                    for (PropertySet<VirtualSCSIProperty> scsiProp : scsiProps) {
                                        if (logger.isLoggable(Level.FINEST))
                                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR_MAX_CONNECTIONS - LparID:" + lparVMID + " Processing scsiProp:" + scsiProp.toString() + " on VIOS");
                                        
                                        // Skip LPAR Devices
                                        short deviceAttr = (Short)scsiProp.get(VirtualSCSIProperty.DEVICE_ATTRIBUTES).getValue();
                                        // On the VIOS side only attribute 1 adapters are kept.
                                        // Their server fields become the LPAR side, so the bean
                                        // can equal the one built from the client side for the
                                        // same connection.
                                        if (deviceAttr != 1) {
                                            continue;
                                        }
                                        
                                        // Info specific to LPAR                                        
                                        Serializable lparId = (Serializable)scsiProp.get(VirtualSCSIProperty.SERVER_PARTITION_ID).getValue();
                                        Serializable lparName = (Serializable)scsiProp.get(VirtualSCSIProperty.SERVER_PARTITION_NAME).getValue();
                                        Serializable lparAdapterNumber = (Serializable)scsiProp.get(VirtualSCSIProperty.SERVER_SLOT_NUMBER).getValue();

                                        // Info specific to VIOS
                                        String viosId = partitionId;
                                        String viosName = partitionName;                                        
                                        Serializable viosAdapterNumber = scsiProp.get(VirtualSCSIProperty.SLOT_NUMBER).getValue();
                                        
                                        // An adapter missing any of the LPAR-side values is left
                                        // out; the VIOS ID and name come from the profile itself.
                                        if (lparId != null && lparName != null && lparAdapterNumber != null && viosAdapterNumber != null) {
                                            
                                            // Create the unique adapater set
                                            PIVOTUniqueAdapterBean adapterBean = new PIVOTUniqueAdapterBean(lparId.toString(), lparName.toString(), lparAdapterNumber.toString(), viosId, viosName, viosAdapterNumber.toString());

                                            // Record unique VIOS adapters
                                            if (!viosAdaptersFound.contains(adapterBean)) {
                                                viosAdaptersFound.add(adapterBean);
                                            }
                                        }
                                    }
                                } 

                                // FC Properties
                                if (logger.isLoggable(Level.FINEST))
                                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR_MAX_CONNECTIONS - Getting FC Adapters...");

                                PropertyPair vfcAdapters = property.get(LPARProfileProperty.VIRTUAL_FC_ADAPTERS);
                                if (vfcAdapters != null && vfcAdapters.getValue() != null)
                                {
                                    PropertySet<VirtualFCProperty>[] fcProps =
                                            (PropertySet<VirtualFCProperty>[]) vfcAdapters.getValue();

                                    for (PropertySet<VirtualFCProperty> fcProp : fcProps) {

                                        if (logger.isLoggable(Level.FINEST))
                                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR_MAX_CONNECTIONS - LparID:" + lparVMID + " Processing fcProp:" + fcProp.toString() + " on VIOS.");

                                        // Skip LPAR devices
                                        short deviceAttr = (Short)fcProp.get(VirtualFCProperty.DEVICE_ATTRIBUTES).getValue();
                                        // Same VIOS-side filter for FC adapters. The remote fields
                                        // are converted to strings before the null check.
                                        if (deviceAttr != 1) {
                                            continue;
                                        }

                                        // Info specific to LPAR                                        
                                        Serializable lparId = fcProp.get(VirtualFCProperty.REMOTE_PARTITION_ID).getValue().toString();
                                        Serializable lparName = fcProp.get(VirtualFCProperty.REMOTE_PARTITION_NAME).getValue().toString();
                                        Serializable lparAdapterNumber = fcProp.get(VirtualFCProperty.REMOTE_SLOT_NUMBER).getValue().toString();                                    

                                        // Info specific to VIOS
                                        String viosId = partitionId;
                                        String viosName = partitionName;
                                        Serializable viosAdapterNumber = fcProp.get(VirtualFCProperty.SLOT_NUMBER).getValue().toString();
                                        
                                        // Beans built here use the partition ID taken from the
                                        // split, so they match client-side beans whose VIOS ID
                                        // uses the same form.
                                        if (lparId != null && lparName != null && lparAdapterNumber != null && viosAdapterNumber != null) {
                                            
                                            // Create the unique adapater set
                                            PIVOTUniqueAdapterBean adapterBean = new PIVOTUniqueAdapterBean(lparId.toString(), lparName.toString(), lparAdapterNumber.toString(), viosId, viosName, viosAdapterNumber.toString());

                                            // Record unique FC   adapters
                                            if (!viosAdaptersFound.contains(adapterBean)) {
                                                viosAdaptersFound.add(adapterBean);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Traced only at FINEST; the profile is ignored.
                                if (logger.isLoggable(Level.FINEST))
                                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR_MAX_CONNECTIONS - Skipping profile -- does not match " + profileName);
                            }
                        }
                        
                        // Calculate how many times each VIOS is connected to the client lpar.
                        // Intersection between the adapaters set
                        if (logger.isLoggable(Level.FINEST))
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR_MAX_CONNECTIONS - Calculating Adapter Count...");
                        
                        // Counts VIOS-side beans that also appear on the client side, grouped by
                        // VIOS ID. Example: VIOS "1" matches two adapters and VIOS "2" one, giving
                        // {1=2, 2=1} and a maximum of 2.
                        HashMap<String, Integer> viosConnections = new HashMap<String, Integer>();
                        for (PIVOTUniqueAdapterBean viosAdapter : viosAdaptersFound) {
                            if (lparAdaptersFound.contains(viosAdapter)) {
                                if (viosConnections.get(viosAdapter.getViosId()) == null) {
                                    viosConnections.put(viosAdapter.getViosId(), new Integer(1));
                                } else {
                                    viosConnections.put(viosAdapter.getViosId(), viosConnections.get(viosAdapter.getViosId()) + 1);
                                }
                            }
                        }
                        
                        // Get the highest resulting count from the lookup (this is the max adapter count)
                        int maxAdapterCount = 0;
                        // The largest count is reported; with no matched pairing it stays 0.
                        for(Map.Entry<String, Integer>entry : viosConnections.entrySet()) {
                            if (maxAdapterCount < entry.getValue()) {
                                maxAdapterCount = entry.getValue();
                            }
                        }                        
                        
                        // Get NPIV information
                        int npiv = StorageResourceUtils.getNPIVServerRefsForClient(lparMEP).size();
                        
                        // Get VSCSI information
                        int vscsi = StorageResourceUtils.getVSCSIServerRefsForClient(lparMEP).size();
                        
                        if (logger.isLoggable(Level.FINEST))
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR_MAX_CONNECTIONS:"              + "\n" +
                                                                             "Max connections to VIOS: " + maxAdapterCount + "\n" +
                                                                             "LPAR VSCSI Redundancy: "   + vscsi + "\n" +
                                                                             "LPAR NPIV Redundancy: "    + npiv );

                        // The caller's list is cleared and filled with three Integer results, then
                        // returned by the final return.
                        params.clear();
                        
                        // max_connections_to_vios
                        params.add(new Property("LPARMaxConnectionsToVIOS",
                                                Integer.valueOf(maxAdapterCount),
                                                7));

                        // vscsi
                        params.add(new Property("LPARVSCSIRedundancy",
                                                Integer.valueOf(vscsi),
                                                7));

                        // npiv
                        params.add(new Property("LPARNPIVRedundancy",
                                                Integer.valueOf(npiv),
                                                7));
                    }

                    // Info ID 33 needs a host and a nonzero storage pool OID in the second
                    // parameter. A missing or non-Long second parameter throws and is rewrapped.
                    if (infoID == 33) {

                        if (logger.isLoggable(Level.FINEST))
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Running NPIV_GET_INFORMATION - INFO_HOST_NUMBER_OF_ENABLED_VIOS");

                        long poolID = 0;
                        // Unboxing a null value here throws, which the outer catch rewraps.
                        poolID = (Long)params.get(1).getValueObject();
                        
                        if (logger.isLoggable(Level.FINEST))
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "INFO_HOST_NUMBER_OF_ENABLED_VIOS - Pool OID: " + poolID);                        

                        // A non-host target or pool 0 is rejected before any storage lookup.
                        if (!(isHost)||(poolID == 0) ) {
                            throw new VSMException("Must supply a supported device and storage pool.");
                        }
                        
                        Integer npivCount = 0;
                        Integer vscsiCount= 0;
                        
                        // The storage lookup gets the raw deviceID and the pool. Its return value
                        // is stored as the VSCSI count.
                        vscsiCount = StorageInfo.getHostStoragePoolDeviceCounts(deviceID, poolID, npivCount, vscsiCount);
                        
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "INFO_HOST_NUMBER_OF_ENABLED_VIOS - Host NPIV Count:  " + npivCount);
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "INFO_HOST_NUMBER_OF_ENABLED_VIOS - Host VSCSI Count: " + vscsiCount);
                        }
                        
                        // Results replace the caller's params as two Integer properties.
                        params.clear();

                        // npiv count
                        params.add(new Property("HostNumberOfNPIVEnabledVIOS",
                                                npivCount,
                                                7));

                        // vscsi count
                        params.add(new Property("HostNumberOfVSCSIEnabledVIOS",
                                                vscsiCount,
                                                7));
                        
                    }

                    // Info ID 32 needs a VIOS that is not a host and a nonzero pool. The path type
                    // maps 1 to "vscsi", 2 to "npiv" and anything else to "none".
                    if (infoID == 32) {

                        if (logger.isLoggable(Level.FINEST))
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Running NPIV_GET_INFORMATION - INFO_VIOS_STORAGE_PATH_TYPE");

                        IManageableEndpoint targetMEP = MEUtils.getTargetMEP(deviceID);
                        long poolID = 0;
                        poolID = (Long)params.get(1).getValueObject();

                        // The pool OID is read before this check, so a missing second parameter
                        // fails before the target type is checked.
                        if (isHost||
                            (poolID == 0) ||
                            (!(MEUtils.isVIOS(targetMEP))) ) {
                            
                            throw new VSMException("Must supply a supported device and storage pool.");
                        }

                        // The path type is resolved for the VIOS endpoint and the pool.
                        int storagePathType = StorageInfo.getStoragePathType(targetMEP, poolID);
                        String storagePathStr = "none";
                        // The numeric type is returned to the caller as a string property, not as
                        // the raw number.
                        if (storagePathType == 1) {
                            storagePathStr = "vscsi";
                        } else if (storagePathType == 2) {
                            storagePathStr = "npiv";
                        }
                        
                        if (logger.isLoggable(Level.FINEST))
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "INFO_VIOS_STORAGE_PATH_TYPE - Storage Path Type: " + storagePathStr);

                        params.clear();

                        // storage path type
                        params.add(new Property("VIOSStoragePathType",
                                                storagePathStr,
                                                1));
                    }
                    
                    // Info ID 31 computes free virtual slots on a VIOS from its profile in use. A
                    // host or non-VIOS target reaches the else branch and throws.
                    if (infoID == 31) {

                        if (logger.isLoggable(Level.FINEST))
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Running NPIV_GET_INFORMATION - INFO_VIOS_MAX_AVAILABLE_SLOTS");

                        IManageableEndpoint lparMEP = MEUtils.getTargetMEP(deviceID);
                        IManageableEndpoint hostMEP = MEUtils.getHostMEP(lparMEP);
                                                
                        // isHost is false both for a non-host cache entry and for a cache miss, so
                        // the null cache check below is still needed.
                        if (!isHost && MEUtils.isVIOS(lparMEP)) {
                            // Message 087 is raised for a VIOS with no cache entry.
                            if (targetMCCache == null) {
                                throw new VSMException(LogUtils.pMsgE("087", null,
                                        "Caller passed in OID " + deviceID + ", which is not a vios, to runCommand, command id = " + commandID, CLASSNAME, METHODNAME));
                            }

                            // Host-level API access is used for the CEC modes and for reading the
                            // VIOS's profile names.
                            APIData apiData = new APIData(hostMEP);

                            // Determine the amount of reserved slots                            
                            String[] keys = new String[]{CECProperty.CEC_LPAR_PROCESSOR_COMPAT_MODES.toString()};
                            // The compatibility modes are read again here and decide how many low
                            // slots are treated as reserved.
                            PropertySet<CECProperty> cecProps = apiData.getCecProperties(keys);
                            if (logger.isLoggable(Level.FINEST))
                                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Retrieved from DPSM: " + cecProps);
                            
                            // adapterCount counts the adapters that take up free capacity;
                            // totalSlotsUsed counts every adapter found.
                            int maximumAdapters = 0;
                            int adapterCount = 0;
                            int reservedSlots = 0;
                            int totalSlotsUsed = 0;

                            // Detect the power system processor level
                            boolean foundP8 = false;
                            boolean foundP7 = false;
                            boolean foundP6 = false;                            
                            boolean foundP5 = false;
                            
                            // Check the supported processor compatibility modes
                            PropertySet<VirtualServerProcCompatMode> procModes = (PropertySet<VirtualServerProcCompatMode>)cecProps.get(CECProperty.CEC_LPAR_PROCESSOR_COMPAT_MODES).getValue();
                            
                            // Same prefix matching against the P5 to P8 mode constants as command
                            // 20.
                            for (PropertyPair pair : procModes.getProperties())
                            {
                                if(pair.getName().startsWith(VirtualServerProcCompatMode.PROC_COMPAT_MODE_P5.toString())) {
                                    foundP5 = true;
                                } else if(pair.getName().startsWith(VirtualServerProcCompatMode.PROC_COMPAT_MODE_P6.toString())) {
                                    foundP6 = true;
                                } else if(pair.getName().startsWith(VirtualServerProcCompatMode.PROC_COMPAT_MODE_P7.toString())) {
                                    foundP7 = true;
                                } else if(pair.getName().startsWith(VirtualServerProcCompatMode.PROC_COMPAT_MODE_P8.toString())) {
                                    foundP8 = true;
                                }
                            }
                                                        
                            // Set the reserved slots
                            if(foundP8) {
                                // The highest mode wins. P8, P7 and P5 reserve 2 slots, P6
                                // reserves 11, and no match reserves 0.
                                reservedSlots = 2;
                            } else if(foundP7) {
                                reservedSlots = 2;
                            } else if(foundP6) {
                                // Slots numbered below reservedSlots are left out of adapterCount
                                // further down.
                                reservedSlots = 11;
                            } else if(foundP5) {
                                reservedSlots = 2;
                            }
                            
                            if (logger.isLoggable(Level.FINEST))
                                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                                        "INFO_VIOS_MAX_AVAILABLE_SLOTS - Running Power series: " + targetMCCache.getProcessorLevel() + "\n" + 
                                        "INFO_VIOS_MAX_AVAILABLE_SLOTS - Reserved Slots: " + reservedSlots);                        

                            // Get maximumn adapter count
                            String lparVMID = MEUtils.getMEPropertyString(lparMEP, "VMID");
                            
                            // The profile name is the active profile if set, else the default. If
                            // several property sets come back, the last one decides.
                            String profileName = null;
                            // The second argument asks the CEC lookup for this VIOS by VMID
                            // through the host's APIData.
                            PropertySet<LPARProperty>[] properties = apiData.getLparPropertiesFromCec(new String[] {lparVMID}, true);
                            for (PropertySet<LPARProperty> property : properties) {                        

                                // Get the Active Profile ID (can be null or empty if it has not been used yet)
                                Serializable profileNameProp = property.getValue(LPARProperty.ACTIVE_PROFILE);
                                if (profileNameProp != null) {
                                    profileName = profileNameProp.toString();
                                }

                                // If no current profile exists, use the default profile
                                if ((profileName == null) || (profileName.equals(""))) {
                                    if (logger.isLoggable(Level.WARNING)) {
                                        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to find current profile for LPAR " + MEUtils.getMEName(lparMEP) + ", using default profile.");
                                    }

                                    // The default profile value is cast to String; a value of
                                    // another type throws and is rewrapped.
                                    profileName = (String) property.getValue(LPARProperty.DEFAULT_PROFILE);
                                }
                            }                            
                            
                            // Get the maximum adapters, etc. for the given LPAR
                            apiData = new APIData(lparMEP);                        
                            // All profiles of the VIOS are read, and only the one whose name
                            // matches the profile in use, ignoring case, is counted.
                            PropertySet<LPARProfileProperty>[] props = apiData.getLparProfileProperties( new String[] {lparVMID}, null, true);
                            for (PropertySet<LPARProfileProperty> prop : props) {
                                
                                // Obtain the profile name
                                String propName = prop.get(LPARProfileProperty.NAME).getValue().toString();                            
                                
                                // Only look at the desired profile
                                if (propName.equalsIgnoreCase(profileName)) {
                                    
                                    // Max number of adapters
                                    maximumAdapters = Integer.parseInt(prop.get(LPARProfileProperty.MAX_VIRT_SLOTS).getValue().toString());
                                    if (logger.isLoggable(Level.FINEST))
                                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "INFO_VIOS_MAX_AVAILABLE_SLOTS - Maximum Adapters: " + maximumAdapters);
                                    
                                    String viosName = prop.get(LPARProfileProperty.PARTITION_NAME).getValue().toString();                                    
                                    if (logger.isLoggable(Level.FINEST))
                                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "INFO_VIOS_MAX_AVAILABLE_SLOTS - Found VIOS: " + viosName);
                                    
                                    // SCSI Properties
                                    PropertyPair scsiAdapters =
                                            prop.get(LPARProfileProperty.VIRTUAL_SCSI_ADAPTERS);
                                    if (scsiAdapters != null && scsiAdapters.getValue() != null)
                                    {
                                        PropertySet<VirtualSCSIProperty>[] scsiProps =
                                                (PropertySet<VirtualSCSIProperty>[]) scsiAdapters.getValue();

                                        for (PropertySet<VirtualSCSIProperty> scsiProp : scsiProps) {
                                            // Slot numbers must be Integer and attributes Short;
                                            // other types throw a ClassCastException that the
                                            // outer catch rewraps.
                                            int slotNumber = (Integer)scsiProp.get(VirtualSCSIProperty.SLOT_NUMBER).getValue();
                                            // Attribute 1 is logged as "server" and anything else
                                            // as "client"; only attribute 1 adapters count below.
                                            short deviceAttr = (Short)scsiProp.get(VirtualSCSIProperty.DEVICE_ATTRIBUTES).getValue();

                                            if (logger.isLoggable(Level.FINEST)) {
                                                String clientServerDeviceAttr = "client";
                                                if (deviceAttr == 1) {
                                                    clientServerDeviceAttr = "server";
                                                }
                                                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "INFO_VIOS_MAX_AVAILABLE_SLOTS - Found SCSI Device in slot #" + slotNumber + ", Device Attr: " + clientServerDeviceAttr);
                                            }
                                            
                                            // Count every slot
                                            totalSlotsUsed++;
                                            
                                            // Count only server devices
                                            if( (scsiProp.get(VirtualSCSIProperty.SERVER_PARTITION_NAME) == null) &&
                                                (deviceAttr == 1) &&
                                                (slotNumber >= reservedSlots)) {                              
                                                // A SCSI adapter adds to adapterCount only when it
                                                // has no server partition name pair, has attribute 1
                                                // and sits at or above reservedSlots.
                                                adapterCount++;
                                            }
                                        }
                                    } 

                                    // FC Properties
                                    PropertyPair vfcAdapters = prop.get(LPARProfileProperty.VIRTUAL_FC_ADAPTERS);
                                    if (vfcAdapters != null && vfcAdapters.getValue() != null)
                                    {
                                        PropertySet<VirtualFCProperty>[] fcProps =
                                                (PropertySet<VirtualFCProperty>[]) vfcAdapters.getValue();

                                        for (PropertySet<VirtualFCProperty> fcProp : fcProps) {
                                            int slotNumber = (Integer)fcProp.get(VirtualFCProperty.SLOT_NUMBER).getValue();
                                            short deviceAttr = (Short)fcProp.get(VirtualFCProperty.DEVICE_ATTRIBUTES).getValue();

                                            if (logger.isLoggable(Level.FINEST)) {
                                                String clientServerDeviceAttr = "client";
                                                if (deviceAttr == 1) {
                                                    clientServerDeviceAttr = "server";
                                                }
                                                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "INFO_VIOS_MAX_AVAILABLE_SLOTS - Found FC Device in slot #" + slotNumber + ", Device Attr: " + clientServerDeviceAttr);
                                            }
                                            
                                            // Count every slot
                                            totalSlotsUsed++;
                                            
                                            // Count only server devices
                                            if( (fcProp.get(VirtualFCProperty.REMOTE_PARTITION_NAME) == null) &&
                                                (deviceAttr == 1) &&
                                                (slotNumber >= reservedSlots) ) {                                            
                                                // FC uses the same rule, with the remote partition
                                                // name pair instead of the server one.
                                                adapterCount++;
                                            }
                                        }
                                    }
                                    
                                    // Serial Properties
                                    PropertyPair serialAdapters = prop.get(LPARProfileProperty.VIRTUAL_SERIAL_ADAPTERS);
                                    if (serialAdapters != null && serialAdapters.getValue() != null)
                                    {
                                        PropertySet<VirtualSerialProperty>[] serialProps =
                                                (PropertySet<VirtualSerialProperty>[]) serialAdapters.getValue();

                                        for (PropertySet<VirtualSerialProperty> serialProp : serialProps) {
                                            int slotNumber = (Integer)serialProp.get(VirtualSerialProperty.SLOT_NUMBER).getValue();
                                            short deviceAttr = (Short)serialProp.get(VirtualSerialProperty.DEVICE_ATTRIBUTES).getValue();

                                            if (logger.isLoggable(Level.FINEST)) {
                                                String clientServerDeviceAttr = "client";
                                                if (deviceAttr == 1) {
                                                    clientServerDeviceAttr = "server";
                                                }
                                                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "INFO_VIOS_MAX_AVAILABLE_SLOTS - Found SERIAL Device in slot #" + slotNumber + ", Device Attr: " + clientServerDeviceAttr);
                                            }
                                            
                                            // Count every slot
                                            totalSlotsUsed++; 
                                            
                                            // Count only server devices
                                            if( (serialProp.getValue(VirtualSerialProperty.SERVER_PARTITION_NAME) == null) &&
                                                (deviceAttr == 1) &&
                                                (slotNumber >= reservedSlots) ) {                                            
                                                // Serial adapters check the server partition name
                                                // value through getValue rather than the pair.
                                                adapterCount++;
                                            }
                                        }
                                    }
                                    
                                    // Network Properties
                                    PropertyPair ethAdapters = prop.get(LPARProfileProperty.VIRTUAL_ETH_ADAPTERS);
                                    if (ethAdapters != null && ethAdapters.getValue() != null)
                                    {
                                        PropertySet<VirtualEthernetProperty>[] ethProps =
                                                (PropertySet<VirtualEthernetProperty>[]) ethAdapters.getValue();

                                        for (PropertySet<VirtualEthernetProperty> ethProp : ethProps) {
                                            // Ethernet adapters have no attribute check; any slot
                                            // at or above reservedSlots counts.
                                            int slotNumber = (Integer)ethProp.get(VirtualEthernetProperty.SLOT_NUMBER).getValue();

                                            if (logger.isLoggable(Level.FINEST))
                                                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "INFO_VIOS_MAX_AVAILABLE_SLOTS - Found Ethernet Device in slot #" + slotNumber);
                                            
                                            // Count every slot
                                            totalSlotsUsed++; 
                                            
                                            // Count only slots outside the reserved range
                                            if (slotNumber >= reservedSlots) {
                                                // Example: with reservedSlots 2, Ethernet adapters
                                                // in slots 0, 2 and 5 add 3 to totalSlotsUsed but
                                                // only 2 to adapterCount.
                                                adapterCount++;
                                            }
                                        }
                                    }                                    
                                }
                            }                            
                            
                            // Compute the maximum available slots
                            // maximum available slots = maximum adapters - current adapters - reserved slots
                            int maxAvailableSlots = maximumAdapters - adapterCount - reservedSlots;
                            
                            if (logger.isLoggable(Level.FINEST))
                                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "INFO_VIOS_MAX_AVAILABLE_SLOTS"        + "\n" +
                                                                                 "Maximum Available Slots: " + maxAvailableSlots + "\n" +
                                                                                 "Maximum Adapters: "        + maximumAdapters   + "\n" +
                                                                                 "Reserved Slots: "          + reservedSlots     + "\n" +
                                                                                 "Total Slots Used: "        + (totalSlotsUsed + reservedSlots) + "\n");

                            // maxAvailableSlots is MAX_VIRT_SLOTS minus adapterCount minus
                            // reservedSlots. Example: 64 minus 10 minus 2 gives 52. It is 0 minus
                            // the others when no matching profile was found.
                            params.clear();
                            
                            // The caller's list is replaced by four Integer results.
                            params.add(new Property("VIOSMaxAvailableSlots",
                                                    Integer.valueOf(maxAvailableSlots),
                                                    7));
                            
                            params.add(new Property("VIOSMaximumAdapters",
                                                    Integer.valueOf(maximumAdapters),
                                                    7));

                            params.add(new Property("VIOSReservedSlots",
                                                    Integer.valueOf(reservedSlots),
                                                    7));
                            
                            // Reported as every adapter found plus the reserved slots. Example: 14
                            // adapters with 2 reserved gives 16.
                            params.add(new Property("VIOSTotalSlotsUsed",
                                                    Integer.valueOf(totalSlotsUsed + reservedSlots),
                                                    7));
                        } else {
                            // Raised for a host or a non-VIOS target; the outer catch rewraps it.
                            throw new VSMException("Can only gather total number of adapters of a specified vios.");
                        }
                    }
                } catch (Exception e) {
                    // Every failure in command 29 is rewrapped through getValidErrorMsg, so RC
                    // values set earlier are not kept.
                    throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
                }
            }
            
            break;
            
            // Commands 54 and 55 are handed to RemoteRestartDPSMVirtualUtilities with the server
            // OID. Its returned list replaces params and is what this method returns.
            case 54 :
                try{
                    /* returns its own list of properties if successful or throws an exception */
                    RemoteRestartDPSMVirtualUtilities rrVirtUtils = new RemoteRestartDPSMVirtualUtilities();
                    // If the delegate throws, params is not reassigned and the exception is
                    // rewrapped.
                    params = rrVirtUtils.runCommand(54, serverOID, params, context, locale);
                } catch (Exception e){
                    throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
                }
            break;       
   
            // Same delegation as 54; completing without an exception means success.
            case 55 :
                try{
                    /* no exceptions means completed successfully */
                    RemoteRestartDPSMVirtualUtilities rrVirtUtils = new RemoteRestartDPSMVirtualUtilities();
                    params = rrVirtUtils.runCommand(55, serverOID, params, context, locale);
                } catch (Exception e){
                    throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
                }
            break;   

            // Command 56 reports a host's power state as the HOST_STATE property. Any target that
            // is not a host throws.
            case 56:
            {
                /* Find the host by device ID and determine the power state for the host.
                 * Return the power state in a parameter.
                 */
                IManageableEndpoint targetMEP = MEUtils.getTargetMEP(deviceID);
                // The second argument to isHost is false for this check.
                if(MEUtils.isHost(targetMEP, false)){
                    // Get the power state
                    Integer returnValue = null;
                    // state stays null when the lookup fails; returnValue is then set to 0 so the
                    // mapping below is skipped.
                    CECState state = null;
                    try {
                        APIData apiData = new APIData(targetMEP);
                        
                        // Read the state from the CEC properties
                        PropertySet<CECProperty> properties = apiData.getCecProperties(true);                        
                        state = (CECState) properties.get(CECProperty.CEC_STATE).getValue();
                        
                    } catch (Exception e) {
                        if (logger.isLoggable(Level.WARNING)) {
                            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to look up the host state for the host "
                                    + deviceID, e);
                        }
                        // A failed state lookup is reported as 0 instead of being thrown, so the
                        // caller still gets a HOST_STATE value.
                        returnValue = 0;
                    }
                    // Determine the power operation state
                    if (returnValue == null && state != null) {
                        // Mapping: POWER_OFF 3, INITIALIZING 1, OPERATING or STANDBY 4,
                        // POWER_OFF_IN_PROGRESS 2, the three error states 5, any other state 0. If
                        // the lookup returns a null state without an exception, returnValue stays
                        // null.
                        if (state.equals(CECState.STATE_POWER_OFF)) {
                            returnValue = 3;
                        } else if (state.equals(CECState.STATE_INITIALIZING)) {
                            returnValue = 1;
                        } else if (state.equals(CECState.STATE_OPERATING) || state.equals(CECState.STATE_STANDBY)) {
                            returnValue = 4;
                        } else if (state.equals(CECState.STATE_POWER_OFF_IN_PROGRESS)) {
                            returnValue = 2;
                        } else if (state.equals(CECState.STATE_ERROR) 
                                || state.equals(CECState.STATE_ERROR_DUMP_IN_PROGRESS) 
                                || state.equals(CECState.STATE_ERROR_TERMINATED)) {
                            returnValue = 5;
                        } else {
                            returnValue = 0;
                        }
                    }
                    if (logger.isLoggable(Level.FINER)) {
                        logger.logp(Level.FINER, CLASSNAME, METHODNAME, "The power state for the host "
                                + deviceID + " is " + returnValue);
                    }
                    try {
                        // A null params list is replaced so the result can still be returned.
                        if (params == null) {
                            params = new ArrayList<Property>();
                        }
                        // HOST_STATE replaces whatever the caller passed in.
                        params.clear();
                        // update the value the resource characteristic with the new value
                        params.add(new Property("HOST_STATE",
                                returnValue,
                                7));
                    } catch (ResourceCollectionException e) {
                        // A failure building the Property is only logged, so the caller may get
                        // back a cleared, empty list.
                        if (logger.isLoggable(Level.WARNING)) {
                            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to look up the host state for the host "
                                    + deviceID, e);
                        }
                    }
                    
                } else {
                    // Only traced at FINEST before the error is thrown, and unlike other branches
                    // it is not rewrapped.
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Attempting to look up host state on a MEP that is not a host, or does not exist.");
                    throw new VSMException("Can only look up host state on host objects. "
                            + "" + deviceID + " is not a host.");
                }
                break;
            }
            
            case 100:
            {
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "command is PHYP_GET_INFO");

                LogUtils.setLocale(locale);

                // The info ID must be in the first parameter, so an empty list is rejected with
                // message 087.
                if (params.size() == 0) {
                    throw new VSMException(LogUtils.pMsgE("087", null,
                            "Caller did not pass in a parameter to runCommand, command id = " + commandID, CLASSNAME, METHODNAME));
                }

                // Info IDs 1 to 3 are handed to inherited helpers that receive params. Info ID 4
                // queries or waits for a power state. Any other value throws message 087.
                int infoID = ((Integer) params.get(0).getValueObject()).intValue();
                if (infoID == 1) {
                    getStoragePathCount(commandID, deviceID, params);
                } else if (infoID == 2) {
                    findRperf(params);
                } else if (infoID == 3) {
                    findDefaultRperf(params);
                } else if (infoID == 4) {
                    // Service opns
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Get info, power operation");
                    
                    try {                        
                        String powerOp = null;
                        Long timeOut = null;
                        String desiredState = null;
                        
                        // Named options are read from index 1 on, ignoring case. A later parameter
                        // with the same name overwrites an earlier one.
                        for (int i = 1; i < params.size(); i++) {
                            Property param = params.get(i);
                            if (logger.isLoggable(Level.FINEST))
                                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Property is {0}", param);

                            if (param.getName().equalsIgnoreCase("PowerOperation")) {
                                powerOp = param.getValue();
                            }
                            if (param.getName().equalsIgnoreCase("TimeOut")) {
                                timeOut = (Long) param.getValueObject();
                            }
                            if (param.getName().equalsIgnoreCase("DesiredState")) {
                                desiredState = param.getValue();
                            }
                        }

                        // Only waitforstate and getcurrentstate are accepted, ignoring case;
                        // anything else, or no PowerOperation at all, fails with message 087.
                        if (powerOp == null || 
                                !(powerOp.equalsIgnoreCase("waitforstate") || powerOp.equalsIgnoreCase("getcurrentstate"))) {
                            throw new VSMException(LogUtils.pMsgE("087", null,
                                    "Caller passed in OID " + deviceID + " to runCommand, but the " + "PowerOperation" +
                                    " parameter is missing or invalid, command id = " + commandID, CLASSNAME, METHODNAME));
                        }

                        ArrayList<Property> returnParams = new ArrayList<Property>();
                        // waitforstate needs both TimeOut and DesiredState, and the result is a
                        // Boolean ReachedState.
                        if (powerOp.equalsIgnoreCase("waitforstate") ) {
                            if (timeOut == null || desiredState == null) {
                                throw new VSMException(LogUtils.pMsgE("087", null,
                                        "Caller passed in OID " + deviceID + " to runCommand, but either " + "TimeOut" +
                                        " or " + "DesiredState" + " parameter is missing, command id = " + commandID, CLASSNAME, METHODNAME));
                            }                                                        

                            // The operation object is built from the raw deviceID and the user
                            // name, which may be null.
                            PowerOperationsDPSM op = new PowerOperationsDPSM(deviceID, userName, locale);
                            boolean stateFound = op.waitForState(timeOut.longValue(), desiredState, locale);

                            returnParams.add(new Property("ReachedState", Boolean.valueOf(stateFound), 15));
                        } else {
                            PowerOperationsDPSM op = new PowerOperationsDPSM(deviceID, userName, locale);
                            String stateFound = op.getState(locale);

                            // getcurrentstate returns the state string under the inherited
                            // PHYP_POWEROP_CURRENT_STATE name.
                            returnParams.add(new Property(PHYP_POWEROP_CURRENT_STATE, stateFound, 1));
                        }

                        if (logger.isLoggable(Level.FINER)) {
                            logger.exiting(CLASSNAME, METHODNAME, returnParams);
                        }
                        // A new list is returned and params is left untouched, so the final exit
                        // trace is skipped.
                        return returnParams;
                    } catch (Exception e) {
                        // Logged at WARNING with the stack trace, then rewrapped, so the original
                        // RC is not kept.
                        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "", e);
                        throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
                    }
                } else {
                    throw new VSMException(LogUtils.pMsgE("087", null,
                        "Caller passed in invalid parameter " + infoID + " for runCommand, command= " + commandID, 
                        CLASSNAME, METHODNAME));
                }
                break;
            }
            case 101: {
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "command is PHYP_SET_INFO");

                LogUtils.setLocale(locale);

                if (params.size() == 0) {
                    throw new VSMException(LogUtils.pMsgE("087", null,
                            "Caller did not pass in a parameter to runCommand, command id = " + commandID, CLASSNAME, METHODNAME));
                }

                // Info ID 1 mounts a virtual optical disk, 2 runs a power operation and 3 removes
                // virtual optical media. Other values throw message 087.
                int infoID = ((Integer) params.get(0).getValueObject()).intValue();
                if (infoID == 1) {
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Set info, virtual optical");
                    
                    try {
                        // The count includes the info ID, so 6 or 7 entries are accepted; fewer
                        // than 6 or 8 and more are rejected.
                        if (params.size() < 6 || params.size() >= 8) {
                            throw new VSMException(LogUtils.pMsgE("087", null,
                                    "Caller passed in OID " + deviceID + " to runCommand, but 6 or 7 parameters are required, command id = " + commandID,
                                    CLASSNAME, METHODNAME));
                        }

                        IManageableEndpoint targetMEP = MEUtils.getTargetMEP(deviceID);
                        if (logger.isLoggable(Level.FINEST))
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Target MEP is {0}", targetMEP.toString());

                        String opticalPath     = null;
                        String opticalFileName = null;
                        String fileContents    = null;
                        Boolean isVIOSNextgen  = null;
                        Boolean isRemoteRestart = null;
                        // A default of 3600 is used for the cleanup task unless an OpticalTimeOut
                        // parameter supplies a Long.
                        long timeout = 3600;

                        for (int i = 1; i < params.size(); i++) {
                            Property param = params.get(i);
                            if (param.getName().equalsIgnoreCase("OpticalPath")) {
                                opticalPath = param.getValue();
                                if (logger.isLoggable(Level.FINEST))
                                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Property is {0}", param);
                            }
                            if (param.getName().equalsIgnoreCase("OpticalFileName")) {
                                opticalFileName = param.getValue();
                                if (logger.isLoggable(Level.FINEST))
                                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Property is {0}", param);
                            }
                            if (param.getName().equalsIgnoreCase("OpticalFileContents")) {
                                fileContents = param.getValue();
                                if (logger.isLoggable(Level.FINEST))
                                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "File Content size is {0}", 
                                            param.getValue().length());
                            }
                            if (param.getName().equalsIgnoreCase("IsVIOSNextgen")) {
                                isVIOSNextgen = (Boolean) param.getValueObject();
                                if (logger.isLoggable(Level.FINEST))
                                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Property is {0}", param);
                            }
                            if (param.getName().equalsIgnoreCase("IsRemoteRestart")) {
                                isRemoteRestart = (Boolean) param.getValueObject();
                                if (logger.isLoggable(Level.FINEST)) {
                                	logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "** RR ** Remote restart revdev required in virtopt cleanup task", param);
                                }
                            }
                            if (param.getName().equalsIgnoreCase("OpticalTimeOut")) {
                                timeout = (Long) param.getValueObject();
                                if (logger.isLoggable(Level.FINEST)) {
                                	logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "timeout set", param);
                                }
                            }
                        }
                        // Path, file name, contents and the next-gen flag are required.
                        // IsRemoteRestart and OpticalTimeOut are optional.
                        if (opticalPath == null || opticalFileName == null || fileContents == null        
                                            || isVIOSNextgen == null) {                            
                            throw new VSMException(LogUtils.pMsgE("087", null,
                                    "Caller passed in OID " + deviceID + 
                                    " to runCommand, but 1 or more parameters are missing, command id = " +
                                    commandID, CLASSNAME, METHODNAME));
                        }
                        // The VIOS servers of the client are resolved from GUIDs to endpoints in
                        // the same order.
                        List<String> viosGUIDs = StorageResourceUtils.getVIOSServersForClient(targetMEP);
                        Vector<IManageableEndpoint> viosMEPs = new Vector<IManageableEndpoint>(viosGUIDs.size());

                        for (String viosGUID : viosGUIDs) {
                            viosMEPs.add(RscUtils.getMepByGuid(viosGUID));
                        }
                        if (logger.isLoggable(Level.FINEST)) {
                                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS MEPs are {0}", 
                                            viosMEPs.toString());
                        }

                        // Unboxing is done only after the null check above has passed.
                        boolean isNG = isVIOSNextgen.booleanValue();
                        boolean isRR = false;
                        // isRR is true only when IsRemoteRestart was given and is TRUE.
                        if(isRemoteRestart != null && isRemoteRestart) {
                        	isRR = true;
                        }
                        // The LPAR ID is taken here for the cleanup task.
                        String lparID = ResourceUtils.getLparIDForLpar(targetMEP);
                        VirtualOpticalDPSM vopt = new VirtualOpticalDPSM(viosMEPs, targetMEP, isNG, userName, locale);
                            
                        // Roll back the virtual optical changes if a step fails
                        vopt.setAutoRollback(true);
                            
                        // The steps run in order: create the disk, assign the drive, load the
                        // disk, then schedule cleanup. With auto-rollback on, a failing step rolls
                        // back the optical changes.
                        vopt.createOpticalDisk(opticalPath, opticalFileName, fileContents);
                        vopt.assignOpticalDriveToClient();
                        vopt.loadOpticalDiskInDrive();
                        
                        // The cleanup task receives the remote-restart flag, the LPAR ID and the
                        // timeout.
                        vopt.createCleanupTask(isRR, lparID, timeout);
                        
                        /* no parameters to be returned */
                        params.clear();
                    } catch (Exception e) {
                        // Any failure is logged at WARNING and rewrapped, so the caller sees a
                        // getValidErrorMsg message.
                        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "", e);
                        throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
                    }
                } else if (infoID == 2) {
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Set info, power operation");
                    
                    try {
                        // Counts include the info ID. Exactly 3, 4 or 6 entries are accepted, so 5
                        // entries fail even if the required names are present.
                        if (!(params.size() == 3 || params.size() == 4 || params.size() == 6)) {
                            throw new VSMException(LogUtils.pMsgE("087", null,
                                    "Caller passed in OID " + deviceID + 
                                    " to runCommand, but 3, 4 or 6 parameters are required, command id = " +
                                    commandID, CLASSNAME, METHODNAME));
                        }

                        String powerOp = null;
                        Long timeOut = null;
                        String keylockPosition = null;
                        String iplType = null;
                        // Defaults to false unless an ignorerrdevupdatefailure parameter supplies
                        // a Boolean.
                        boolean ignorerrDevUpdateFailure = false;
                        
                        for (int i = 1; i < params.size(); i++) {
                            Property param = params.get(i);
                            if (logger.isLoggable(Level.FINEST))
                                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Property is {0}", param);

                            if (param.getName().equalsIgnoreCase("PowerOperation")) {
                                powerOp = param.getValue();
                            }

                            if (param.getName().equalsIgnoreCase("TimeOut")) {
                                timeOut = ((Long) param.getValueObject());
                            }

                            if (param.getName().equalsIgnoreCase("KeylockPosition")) {
                                keylockPosition = param.getValue();
                            }

                            if (param.getName().equalsIgnoreCase("IPLType")) {
                                iplType = param.getValue();
                            }
                            if (param.getName().equalsIgnoreCase("ignorerrdevupdatefailure")) {
                            	// The value must be a Boolean; a null value throws and is
                            	// rewrapped.
                            	ignorerrDevUpdateFailure =  ((Boolean) param.getValueObject()).booleanValue();
                            }
                        }
                        if(logger.isLoggable(Level.FINEST)) {
                        	logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "**  RR ** ignore rr dec update failure is " + ignorerrDevUpdateFailure);
                        }
                        // PowerOperation and TimeOut are required. Keylock position and IPL type
                        // are used only by bootnormalwithkeylockandipltype and may be null.
                        if (powerOp == null || timeOut == null) {
                            throw new VSMException(LogUtils.pMsgE("087", null,
                                    "Caller passed in OID " + deviceID +
                                    " to runCommand, but 1 or more parameters are missing, command id = " +
                                    commandID, CLASSNAME, METHODNAME));
                        }

                        // Built from the raw deviceID, the user name and the locale.
                        PowerOperationsDPSM op = new PowerOperationsDPSM(deviceID, userName, locale);
                        boolean stateFound;
                        // The operation name chooses the call, ignoring case. Unmatched names
                        // throw message 087.
                        if (powerOp.equalsIgnoreCase("bootopenfirmware")) {
                            stateFound = op.bootToOpenFirmware( timeOut, locale);
                        } else if (powerOp.equalsIgnoreCase("bootnormal")) {
                            stateFound = op.bootToNormal(timeOut, ignorerrDevUpdateFailure, locale);
                        } else if (powerOp.equalsIgnoreCase("bootnormalwithkeylockandipltype")) {
                            stateFound = op.bootNormalWithKeylockAndIPLType(keylockPosition, iplType, 
                                                                            timeOut, ignorerrDevUpdateFailure, 
                                                                            locale);
                        } else if (powerOp.equalsIgnoreCase("osshutdown")) {
                            // The three shutdown names differ only in the two Boolean arguments:
                            // osshutdown passes (true, false), shutdown (false, false) and
                            // shutdown_immediate (false, true).
                            stateFound = op.shutdown(timeOut, true, false, locale);
                        } else if (powerOp.equalsIgnoreCase("shutdown")) {
                            stateFound = op.shutdown(timeOut, false, false, locale);
                        } else if (powerOp.equalsIgnoreCase("shutdown_immediate")) {
                            stateFound = op.shutdown(timeOut, false, true, locale);
                        } else {
                            throw new VSMException(LogUtils.pMsgE("087", null,
                                    "Caller passed in OID " + deviceID +
                                    " to runCommand, but 1 or more parameters are invalid, command id = " +
                                    commandID, CLASSNAME, METHODNAME));
                        }

                        // The Boolean result is returned as ReachedState in a new list, leaving
                        // params unchanged.
                        ArrayList<Property> returnParams = new ArrayList<Property>();
                        returnParams.add(new Property("ReachedState", Boolean.valueOf(stateFound), 15));

                        if (logger.isLoggable(Level.FINER)) {
                            logger.exiting(CLASSNAME, METHODNAME, returnParams);
                        }
                        
                        return returnParams;
                    } catch (Exception e) {
                        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "", e);
                        throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
                    }
                } else if (infoID == 3) {
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Set info, remove virtual optical operation");
                    
                    // Info ID 3 is not wrapped in a try, so failures from cleaning or refdev reach
                    // the caller unchanged.
                    IManageableEndpoint targetMEP = MEUtils.getTargetMEP(serverOID);
                    // Cleans the virtual optical media on the VIOS servers for this one LPAR,
                    // given as a one-element array of the server OID.
                    VirtualOpticalDPSM.cleanAllVIOSforLpars(
                            new Long[] {Long.valueOf(serverOID)}, true, true);
                    // Remote restart Refdev device
                    boolean isRemoteRestartable = RemoteRestartCommonUtils.isLparRemoteRestartable(serverOID);
                    // refdev runs only for an LPAR that is remote-restartable, after the optical
                    // cleanup.
                    if (isRemoteRestartable) {
                    	RemoteRestartDPSMHandler.refdev(targetMEP);
                    }
                    // Return an empty result list
                    ArrayList<Property> returnParams = new ArrayList<Property>();
                    if (logger.isLoggable(Level.FINER)) {
                        logger.exiting(CLASSNAME, METHODNAME, returnParams);
                    }
                    // An empty list is returned to signal that there are no results.
                    return returnParams;
                } else {
                    throw new VSMException(LogUtils.pMsgE("087", null,
                        "Caller passed in invalid parameter " + infoID + " for runCommand, command= " + commandID, 
                        CLASSNAME, METHODNAME));
                }
                break;
            }

            // Unknown commands return params unchanged.
            default:
                break;
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

        // Returns the caller's list, mutated in place or replaced by a delegate's list, for
        // commands that did not return early.
        return params;

    }

    /**
     * Creates or updates the MetricCommandContext of the target in the MetricDataCollector.
     * 
     */    
    private void saveMetricCommandContext(long deviceID) throws VSMException 
    {
        // Name used only in the trace records.
        String methodName = "saveMetricCommandContext";

        if (metricsLogger.isLoggable(Level.FINER))
        {           
            metricsLogger.entering(CLASSNAME, methodName, new Object[]{deviceID});
        }

        // Starts empty; it holds the display name for the trace messages.
        String targetMCName = "";

        try {

            // The context key is the server OID as a string, the same key the frequency lookup
            // uses.
            long serverOID = getServerOID(deviceID);            

            // A cache miss does nothing: no context is created and no error is raised.
            MCCache targetMCCache = MCCacheUtils.getCachedTargetMC(serverOID);

            if (targetMCCache != null)
            {        
                // Resolves the component for its name and the DPSM endpoint for filling the
                // context, as in the public metric methods.
                IManageableComponent targetMC = MEUtils.getTargetMC(targetMCCache.getTargetOID(), true);
                targetMCName = MEUtils.getMEName(targetMC);           
                long dpsmOID = targetMCCache.getDPSMOID();
                IManageableEndpoint dpsmMEP = (dpsmOID > -1L) ? MEUtils.getTargetMEP (dpsmOID):null;

                if ((targetMCCache.getDPSMVersion() == null) || (targetMCCache.getType() == -1))
                {
                    targetMCCache = MCCacheUtils.fillMCCache(targetMC, dpsmMEP, targetMCCache, true);
                }        

                // Only types 2 and 3 get a context; other types are ignored.
                if (targetMCCache.getType() == 2 || targetMCCache.getType() == 3)
                {
                    String deviceId = Long.toString(serverOID);
                    // The target endpoint is looked up with false as the second argument before
                    // the context is filled.
                    IManageableEndpoint targetMEP = MEUtils.getTargetMEP(serverOID, false);
                    // One context is kept per server OID string in the static collector state.
                    MetricCommandContext cmdContext = MetricDataCollector.getMetricCommandContext(deviceId);
                    // A missing context is created, filled and added; an existing one is filled
                    // again and updated. Repeated calls therefore keep a single context per
                    // device.
                    if (null == cmdContext)
                    {
                        if (metricsLogger.isLoggable(Level.FINER)) {
                            metricsLogger.logp(Level.FINER, CLASSNAME, methodName, 
                                    "Creating MetricCommandContext for: " + targetMCName + 
                                    ", deviceID=" + deviceID + ", serverOID=" + serverOID + ", isLPAR="
                                    + ((targetMCCache.getType() == 3) ? true : false));
                        }
                        // The new context is filled with target and DPSM endpoint data before it
                        // is added.
                        cmdContext = new MetricCommandContext();
                        DPSMUtils.updateMetricCommandContext(cmdContext, targetMEP, dpsmMEP);
                        MetricDataCollector.addDeviceID(deviceId,cmdContext);
                    }
                    else 
                    {
                        if (metricsLogger.isLoggable(Level.FINER)) {
                            metricsLogger.logp(Level.FINER, CLASSNAME, methodName, 
                                    "Updating MetricCommandContext for: " + targetMCName + 
                                    ", deviceID=" + deviceID + ", serverOID=" + serverOID + ", isLPAR="
                                    + ((targetMCCache.getType() == 3) ? true : false));
                        }

                        // The same fill call refreshes an existing context before the collector's
                        // entry is updated.
                        DPSMUtils.updateMetricCommandContext(cmdContext, targetMEP, dpsmMEP);
                        MetricDataCollector.updateDeviceID(deviceId,cmdContext);
                    }
                }
            }

        } catch (VSMException ex){
            // Only VSMException is caught here, so the wrap branch is not taken. Other runtime
            // exceptions pass through without an RC being set.
            VSMException vsmex = null;
            if (!(ex instanceof VSMException))
            {
                vsmex = new VSMException(ex);
            } 
            else
            {
                vsmex = ex;
            }
            // RC -1 matches the setup failures of the public metric methods that call this one.
            vsmex.setRC(-1);
            throw vsmex;
        } finally {
            // The exit record is written on both success and failure.
            if (metricsLogger.isLoggable(Level.FINER))
            {
                metricsLogger.exiting(CLASSNAME, methodName);
            }
        }
    }  
}
