/*
 * Stand-in for the host program's com.ibm.director.vsm.common.metrics.VSMMetricConstants (not
 * available here): the names of the metrics.
 */
package com.ibm.director.vsm.common.metrics;

public interface VSMMetricConstants {

    String AVAILABLE_PROCESSING_UNITS = "AvailableProcessingUnits";
    String AVAILABLE_PROCESSORS = "AvailableProcessors";
    String CPU_UTILIZATION = "CPUUtilization";
    String CPU_UTILIZATION_CAPPEDUNITS = "CPUUtilizationCappedunits";
    String CPU_UTILIZATION_UNCAPPEDUNITS = "CPUUtilizationUncappedunits";
    String CPU_UTILIZATION_UNITS = "CPUUtilizationUnits";
    String ENTITLED_PROCESSING_UNITS = "EntitledProcessingUnits";
    String MEMORY_OVERCOMMITMENT = "MemoryOvercommitment";
    String PROCESSOR_ALLOCATION = "ProcessorAllocation";
}
