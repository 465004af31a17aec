/*
 * Collects the English text used in metric collection messages: whole sentences, fragments meant
 * to be joined with names, ids and values, and short codes. Every entry is a public static final
 * String, so the class holds no state and needs no instance; callers read the fields directly.
 * Many fragments begin or end with a space, comma, colon or quote, so concatenating them gives
 * readable text without extra separators.
 */
package com.ibm.vmcontrol.rf.power.dpsm.metrics;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * 
 * A list of Messages.
 * 
 */

@Copyright("\n\n"
        + "Licensed Materials - Property of IBM\n\n"
        + "(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n" + "\n\n")
public class MetricMessageConstants {

    /**
     * Plain labels with no trailing separator, unlike most entries below, so they suit use as a
     * name on their own rather than as a message prefix.
     */
    public static final String DPSM = "DPSM";

    public static final String IBM_DIRECTOR = "IBM Director";

    public static final String INTERNAL_APPLICATION_ERROR = "Internal application error";

    public static final String INTERNAL_ERROR_API_NOT_SUPPORTED = "Internal error. API is not supported";

    /**
     * Each of these four is a complete sentence ending in a period, so it can be used alone with
     * nothing appended.
     */
    public static final String NO_RESOURCE_CACHING_SERVICE = "No resource caching service.";

    public static final String NO_CEC_MANAGEMENT_SERVICE = "No CEC Management service.";

    public static final String NO_DATA_MODEL_MANAGEMENT_SERVICE = "No Data Model Management service.";

    public static final String NO_UTILIZATION_DATA_MANAGEMENT_SERVICE = "No Utilization Data Management service.";

    /**
     * Ends with a colon and space so the failing key follows directly, e.g. UNABLE_TO_LOAD_MESSAGE
     * + "abc" gives "Unable to load message: abc".
     */
    public static final String UNABLE_TO_LOAD_MESSAGE = "Unable to load message: ";

    /**
     * Both end in "oid= " so an appended object id reads as a key-value pair; the id is not
     * formatted here, so appending 42 gives "...oid= 42".
     */
    public static final String TARGET_MC_NOT_FOUND = "Target MC not found, oid= ";

    public static final String TARGET_MEP_NOT_FOUND = "Target MEP not found, oid= ";

    /**
     * These lookup failure messages end with a space and expect the subject name or id appended,
     * e.g. DPSM_NOT_FOUND + "hostA" gives "Could not find DPSM for hostA".
     */
    public static final String DPSM_NOT_FOUND = "Could not find DPSM for ";

    public static final String PERFORMS_SYSTEMROLE_RELATIONSHIP_NOT_FOUND = "Could not find performs SystemRole relationship for ";

    public static final String HOSTS_RELATIONSHIP_FOR_VIRTUAL_SERVER_NOT_FOUND = "Could not find hosts relationship for virtual server ";

    public static final String PERFORMS_SYSTEMROLE_OF_HOSTPLATFORM_RELATIONSHIP_NOT_FOUND = "Could not find performs SystemRole of HostPlatform relationship for host ";

    public static final String PROCESSOR_RESOURCEPOOL_FOR_HOST_NOT_FOUND = "Could not find Processor ResourcePool for Host ";

    public static final String PROCESSOR_RESOURCEALLOCATIONSETTINGS_FOR_LPAR_NOT_FOUND = "Could not find Processor ResourceAllocationSettings for LPAR ";

    public static final String MEMORY_RESOURECEPOOL_FOR_HOST_NOT_FOUND = "Could not find Memory ResourcePool for Host ";

    public static final String MEMORY_RESOURCEALLOCATIONSETTINGS_FOR_LPAR_NOT_FOUND = "Could not find Memory ResourceAllocationSettings for LPAR ";

    /**
     * Complete sentences with no trailing space, unlike the messages around them, so anything
     * appended would run straight onto the final period.
     */
    public static final String INTERNAL_ERROR_METRICCOMMANDCONTEXT_NOT_FOUND = "Internal error. MetricCommandContext not found for deviceId.";
    public static final String INTERNAL_ERROR_IMANAGEABLEENDPOINT_NOT_AN_LPAR = "Internal error. IManageableEndpoint is not an LPAR.";

    /**
     * Host and LPAR CPU utilization messages come in parallel sets that differ only in the last
     * word, so the subject type is chosen by picking the constant, not by formatting.
     */
    public static final String CANNOT_COLLECT_CPU_UTILIZATION_METRIC_DATA_FROM_OFFLINE_HOST = "Cannot collect CPU utilization metric data from offline host ";

    public static final String CANNOT_COMPUTE_CPU_UTILIZATION_FOR_HOST = "Not able to compute CPU utilization for host ";
    public static final String UNABLE_TO_GET_CPU_UTILIZATION_FOR_HOST = "Unable to get CPU utilization for host ";

    public static final String CPU_UTILIZATION_FOR_HOST = "CPU utilization for host ";

    public static final String CANNOT_COLLECT_CPU_UTILIZATION_METRIC_DATA_FROM_OFFLINE_LPAR = "Cannot collect CPU utilization metric data from offline LPAR ";

    public static final String CANNOT_COMPUTE_CPU_UTILIZATION_FOR_LPAR = "Not able to compute CPU utilization for LPAR ";
    public static final String UNABLE_TO_GET_CPU_UTILIZATION_FOR_LPAR = "Unable to get CPU utilization for LPAR ";

    public static final String CPU_UTILIZATION_FOR_LPAR = "CPU utilization for LPAR ";

    public static final String PROCESSOR_ALLOCATION_FOR_HOST = "Processor allocation for host ";
    public static final String AVAILABLE_PROCESSORS_FOR_HOST = "Available processors for host ";
    public static final String AVAILABLE_PROCESSING_UNITS_FOR_HOST = "Available processing units for host ";
    public static final String UNABLE_TO_GET_PROCESSOR_ALLOCATION_FOR_HOST = "Unable to get processor allocation for host ";
    public static final String UNABLE_TO_GET_AVAILABLE_PROCESSORS_FOR_HOST = "Unable to get available processors for host ";
    public static final String UNABLE_TO_GET_AVAILABLE_PROCESSING_UNITS_FOR_HOST = "Unable to get available processing units for host ";

    public static final String PROCESSOR_ALLOCATION_FOR_LPAR = "Processor allocation for LPAR ";
    public static final String ENTITLED_PROCESSOR_ALLOCATION_FOR_LPAR = "Entitled processor allocation for LPAR ";
    /**
     * The two LPAR error texts capitalize Processor Allocation, unlike the host forms, so any code
     * or test comparing message text must match that exact case.
     */
    public static final String UNABLE_TO_GET_PROCESSOR_ALLOCATION_FOR_LPAR = "Unable to get Processor Allocation for LPAR ";
    public static final String UNABLE_TO_GET_ENTITLED_PROCESSORS_FOR_LPAR = "Unable to get Entitled Processor Allocation for LPAR ";

    public static final String MEMORY_ALLOCATION_FOR_HOST = "Memory allocation for host ";
    public static final String UNABLE_TO_GET_MEMORY_ALLOCATION_FOR_HOST = "Unable to get memory allocation for host ";

    public static final String MEMORY_ALLOCATION_FOR_LPAR = "Memory allocation for LPAR ";
    public static final String UNABLE_TO_GET_MEMORY_ALLOCATION_FOR_LPAR = "Unable to get memory allocation for LPAR ";

    public static final String PERFORMS_SYSETMROLE_OF_VIRTUALCONTAINER_RELATIONSHIP_NOT_FOUND = "Could not find performs SystemRole of VirtualContainer relationship for lpar ";

    /**
     * Starts in lower case and is meant to wrap an LPAR id:
     * ENTITLED_CYCLES_HAVE_NOT_CHANGED_FOR_LPAR + "5" + THE_LPAR_MIGHT_BE_POWERED_OFF gives
     * "entitled cycles have not changed for LPAR 5. This LPAR might be powered off.", because the
     * second piece supplies the period.
     */
    public static final String ENTITLED_CYCLES_HAVE_NOT_CHANGED_FOR_LPAR = "entitled cycles have not changed for LPAR ";
    public static final String THE_LPAR_MIGHT_BE_POWERED_OFF = ". This LPAR might be powered off.";

    /**
     * Label fragments ending in a colon and space, placed ahead of the value they name, as in
     * TARGETMEP + value.
     */
    public static final String TARGETMEP_RESOURCE_TYPE = "targetMEP resource type: ";

    public static final String TARGETMEP = "targetMEP: ";

    public static final String PLATFORMMANAGERTYPE_FROM_SERVER = "PlatformManagerType from Server: ";

    public static final String FOUND_A_MANAGEMENTCONTROLLER = "Found a ManagementController(s)!: ";

    public static final String IMANAGEMENTCOMPONENT = "IManageableComponent: ";

    public static final String DID_NOT_FIND_A_DPSM = "Did not find a DPSM!";

    /**
     * EQUALS and IS carry their own surrounding spaces or trailing comma so they sit between a
     * name and a value, while NULL and NONE_NULL are text to show in place of an absent value.
     */
    public static final String EQUALS = " = ";

    public static final String NULL = "null";

    public static final String NONE_NULL = "NONE(null)";

    public static final String IS = " is, ";

    public static final String UNKNOWN = "unknown";

    /**
     * THE and PROPERTY_IS_NOT_SET_FOR bracket a property name: THE + "Foo" +
     * PROPERTY_IS_NOT_SET_FOR + "lpar1" gives "The Foo property is not set for lpar1".
     */
    public static final String THE = "The ";

    public static final String PROPERTY_IS_NOT_SET_FOR = " property is not set for ";

    /**
     * Literal property-and-value texts kept exactly as written; the digits are part of the text
     * and nothing in this class interprets them.
     */
    public static final String RESOURCETYPE_EQUALS_2 = "ResourceType=2";

    public static final String RESOURCETYPE_EQUALS_3 = "ResourceType=3";

    /**
     * The unit suffixes begin with a space so they can follow a number directly, e.g. 2.5 + UNITS
     * gives "2.5 units".
     */
    public static final String UNITS = " units";

    public static final String CAPPED_UNITS = " capped units";

    public static final String UNCAPPED_UNITS = " uncapped units";

    /**
     * Starts with a comma and space so an LPAR id can be appended after other text on the same
     * line.
     */
    public static final String LPAR_ID_MSG = ", lparID: ";

    public static final String UNKNOWN_METRICDATA_KEY = "Unknown MetricData Key";

    /**
     * Labels for the four CPU utilization values, each ending in a colon and space so the value
     * follows it.
     */
    public static final String CPUUTILIZATION = "cpuUtilization: ";

    public static final String CPUUTILIZATIONUNITS = "cpuUtilizationUnits: ";

    public static final String CPUUTILIZATIONCAPPEDUNITS = "cpuUtilizationCappedUnits: ";

    public static final String CPUUTILIZATIONUNCAPPEDUNITS = "cpuUtilizationUncappedUnits: ";

    public static final String METRICCOMMANDCONTEXT_IS_NULL = "MetricCommandContext is null for ";

    public static final String METRICDATACACHE_FOR_DPSM = "MetricDataCache for dpsm ";

    /**
     * These pieces make one validation message: PROPERTY + MACHINETYPE + VALUE + "x" +
     * IS_INVALID_FOR_SYSTEM + "sys1" gives "Property MachineType, value x, is invalid for system
     * sys1".
     */
    public static final String PROPERTY = "Property ";

    public static final String MACHINETYPE = "MachineType";

    public static final String VALUE = ", value ";

    public static final String IS_INVALID_FOR_SYSTEM = ", is invalid for system ";

    /**
     * COULD_NOT_FIND pairs with PROPERTY_ON or RESOURCE_INSTANCE_FOR_SYSTEM, whose leading spaces
     * separate them from the name before them: COULD_NOT_FIND + "Foo" + PROPERTY_ON + "x" gives
     * "Could not find Foo property on x".
     */
    public static final String COULD_NOT_FIND = "Could not find ";

    public static final String PROPERTY_ON = " property on ";

    public static final String RESOURCE_INSTANCE_FOR_SYSTEM = " resource instance for system ";

    /**
     * Has no leading space or capital letter, so the text placed before it must end with a space.
     */
    public static final String DOES_NOT_HAVE_A_RUNSON_RELATIONSHIP_TO_ONE_SERVER = "does not have a runson relationship to exactly one Server";

    public static final String ALL_REQUIRED_SERVICES_ARE_NOW_ACTIVE = "All required services are now active....";

    public static final String CREATING_METRICCOMMANDCONTEXT = "Creating MetricCommandContext for: ";

    public static final String UPDATING_METRICCOMMANDCONTEXT = "Updating MetricCommandContext for: ";

    public static final String SETTING_AVAILABLEMETRICS_FOR_LPAR = "Setting availableMetrics for LPAR ";

    public static final String SETTING_AVAILABLEMETRICS_FOR_HOST = "Setting availableMetrics for Host ";

    /**
     * METRICS_COLLECTION_FOR_TARGET_TYPE + "T" + IS_NOT_SUPPORTED gives "Metrics collection for
     * target type T is not supported.", with the second fragment supplying the space and period.
     */
    public static final String METRICS_COLLECTION_FOR_TARGET_TYPE = "Metrics collection for target type ";

    public static final String IS_NOT_SUPPORTED = " is not supported.";

    public static final String AVAILABLEMETRICS = "availableMetrics for ";

    public static final String TARGETMCCACHE = "targetMCCache: ";

    /**
     * TARGETMC_FOR_DEVICEID + "d1" + IS_NULL gives "Target MC for deviceID d1 is null.".
     */
    public static final String TARGETMC_FOR_DEVICEID = "Target MC for deviceID ";

    public static final String IS_NULL = " is null.";

    public static final String UNKNOWN_TYPE = "Unknown type ";

    /**
     * The leading space expects the metric name in front, e.g. "m" + this gives "m metric is not
     * supported by DPSM Resource Feature".
     */
    public static final String METRIC_IS_NOT_SUPPORTED_BY_DPSM_RESOURCE_FEATURE = " metric is not supported by DPSM Resource Feature";

    public static final String METRICDATAPROP = "metricDataProp: ";

    public static final String UNKNOWN_SYSTEM_TYPE = "Unknown system type ";

    /**
     * Both of these start with a space, so a key or name goes before them, e.g. "k" +
     * COLLECTION_INTERVAL_TIME_HAS_NOT_BEEN_MET gives "k collection interval time has not been
     * met.".
     */
    public static final String METRICDATA_IS_NULL = " metricData is null";

    public static final String COLLECTION_INTERVAL_TIME_HAS_NOT_BEEN_MET = " collection interval time has not been met.";

    /**
     * In the cache-status fragments, those ending in ", " take a value after them and those
     * starting with a space take a key before them.
     */
    public static final String CACHED_PREVIOUS_STATISTICS_RECORD_IS = "Cached previous statistics record is, ";

    public static final String DOES_NOT_HAVE_CACHED_METRIC_DATA = " does not have cached metric data, will fetch new data from end point.";

    public static final String IS_EXPIRED_WILL_FETCH_NEW_DATA = " is expired, will fetch new data from end point.";

    public static final String CACHED_METRICDATA_IS = "Cached MetricData is, ";

    public static final String CACHING_METRIC_DATA = "caching metric data, ";

    /**
     * NO_SUPPORTED_METRIC_FOR_RESOURCE_TYPE + "T" + AND_DEVICEID + "d" gives "No supported metric
     * for resource type T, and deviceID d".
     */
    public static final String NO_SUPPORTED_METRIC_FOR_RESOURCE_TYPE = "No supported metric for resource type ";

    public static final String AND_DEVICEID = ", and deviceID ";

    public static final String NO_CHANGE_IN_POOL_TOTALS = "no change in pool totals for ";

    /**
     * COULD_NOT_GET_ENOUGH_SAMPLING_RECORDS_FOR_LPAR + "lp1" + TO_COMPUTE_CPU_UTILIZATION gives
     * "could not get enough sampling record for LPAR lp1 to compute CPU Utilization.".
     */
    public static final String COULD_NOT_GET_ENOUGH_SAMPLING_RECORDS_FOR_LPAR = "could not get enough sampling record for LPAR ";

    public static final String TO_COMPUTE_CPU_UTILIZATION = " to compute CPU Utilization.";

    public static final String THE_OPERATINGSYSTEM = "The OperatingSystem ";

    /**
     * Interval labels end in a colon and space; MS has no leading space and goes right after the
     * number, so DPSM_METRICS_REFRESH_INTERVAL + 300 + MS gives "DPSM metrics refresh interval is:
     * 300ms".
     */
    public static final String DPSM_METRICS_REFRESH_INTERVAL = "DPSM metrics refresh interval is: ";

    public static final String DPSM_ALLOCATION_METRICS_REFRESH_INTERVAL = "DPSM allocation metrics refresh interval is: ";

    public static final String DPSM_UTILIZATION_METRICS_REFRESH_INTERVAL = "DPSM utilization metrics refresh interval is: ";

    public static final String REFRESH_INTERVAL_FOR_UTILIZATION_METRICS_HAS_BEEN_SET_TO = "The refresh interval for utilization metrics has been set to ";

    /**
     * SPECIFIED_SAMPLING_RATE + "abc" + IS_NOT_A_VALID_NUMBER gives "The specified sampling rate,
     * abc, is not a valid number.".
     */
    public static final String SPECIFIED_SAMPLING_RATE = "The specified sampling rate, ";

    public static final String IS_NOT_A_VALID_NUMBER = ", is not a valid number.";

    public static final String MS = "ms";

    /**
     * Two locations are spliced in: after this prefix, and after the ARE_NO_LONGER_USED fragment,
     * which begins with a space and ends with "in " to take the second one.
     */
    public static final String METRIC_POLLING_INTERVALS_SPECIFIED_IN = "Metric polling intervals specified in ";

    public static final String ARE_NO_LONGER_USED_METRIC_INTERVALS_SHOULD_NOW_BE_SPECIFIED_IN = " are no longer used.  Metric polling intervals should now be specified in ";

    public static final String DPSM_METRICS_POLLING_INTERVAL = "DPSM metrics polling interval is: ";

    public static final String DPSM_ALLOCATION_METRICS_POLLING_INTERVAL = "DPSM allocation metrics polling interval is: ";

    public static final String DPSM_UTILIZATION_METRICS_POLLING_INTERVAL = "DPSM utilization metrics polling interval is: ";

    public static final String UNABLE_TO_RETRIEVE_SAMPLE_RATE = "DPSM utilization sampling rate could not be retrieved for ";

    /**
     * After an LPAR name, this is finished by either
     * WHICH_IS_CONFIGURED_TO_RUN_IN_DEDICATED_PROCESSOR_MODE or
     * BECAUSE_THE_UTILIZATION_SAMPLING_RATE_IS_ZERO; both begin with a space and close the
     * sentence with a period.
     */
    public static final String UTILIZATION_AND_PROCESSOR_METRICS_NOT_AVAILABLE_FOR_LPAR = "Capped & Uncapped CPU Utilization Units are not available for LPAR ";

    public static final String WHICH_IS_CONFIGURED_TO_RUN_IN_DEDICATED_PROCESSOR_MODE = " which is configured to run in dedicated processor mode.";

    public static final String BECAUSE_THE_UTILIZATION_SAMPLING_RATE_IS_ZERO = " because the utilization sampling rate is zero.";

    /**
     * UTILIZATION_METRICS_NOT_AVAILABLE_FOR_HOST + "h1" + SINCE_AN_LPAR + "lp1" +
     * IS_RUNNING_IN_DEDICATED_PROCESSOR_MODE gives "CPU Utilization % and CPU Utilization Units
     * are not supported for Host h1 since an LPAR lp1 is running in dedicated processor mode.".
     */
    public static final String UTILIZATION_METRICS_NOT_AVAILABLE_FOR_HOST = "CPU Utilization % and CPU Utilization Units are not supported for Host ";

    public static final String IS_RUNNING_IN_DEDICATED_PROCESSOR_MODE = " is running in dedicated processor mode.";

    public static final String SINCE_AN_LPAR = " since an LPAR ";

    public static final String FOR_LPAR = " for LPAR ";

    /**
     * The trailing quote pairs with the leading quote of
     * CPU_UTILIZATION_COLLECTION_WILL_BE_DISABLED, so the LPAR name comes out quoted: "Dedicated
     * Processing Mode for LPAR 'lp1' is detected. ..."; writing final static means the same in
     * Java as static final.
     */
    public final static String DEDICATED_PROCESSING_MODE_FOR_LPAR = "Dedicated Processing Mode for LPAR '";

    public static final String CPU_UTILIZATION_COLLECTION_WILL_BE_DISABLED = "' is detected. CPU Utilization% metric collection for host hosting this lpar will be disabled.";

    public static final String THE_PROCESSOR_SHARING_MODE_PROPERTY_COULD_NOT_BE_FOUND_FOR_LPAR = "The Processor Sharing Mode property could not be found for LPAR ";

    /**
     * Numeric codes are kept as strings so their leading zeros survive when printed.
     */
    public static final String ERROR_001 = "001";

    public static final String ERROR_003 = "003";

    public static final String ERROR_005 = "005";

    public static final String ERROR_008 = "008";

    public static final String ERROR_010 = "010";

    public static final String ERROR_016 = "016";

    public static final String ERROR_017 = "017";

    /**
     * Begins with a comma so it follows a name already in the message.
     */
    public static final String MANAGED_BY_MSG = ", managed by DPSM";

    /**
     * Ends with ", " so the identifier of the CEC follows it.
     */
    public static final String UTILIZATION_DATA_MSG = "Utilization data collection is not enabled for CEC, ";

}
