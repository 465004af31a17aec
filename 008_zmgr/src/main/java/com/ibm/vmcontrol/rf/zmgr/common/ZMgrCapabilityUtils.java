package com.ibm.vmcontrol.rf.zmgr.common;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import java.util.logging.Level;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")

public class ZMgrCapabilityUtils {
    private static final String CLASSNAME = ZMgrCapabilityUtils.class.getName();

    /**
     * sets up the processor related capabilities for a virtual server depending
     * on the mode of the processor.
     * @param capability The virtual server capability parameter
     * @param vsAttrs The virtual server attributes
     * @exception VSMCapabilityException if an error occurs updating the capabilities
     */
    
    public static void initProcessorParms(Capability capability, IzMgrVSAttrs vsAttrs) throws VSMCapabilityException {
        String methodName = "initProcessorParms";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME,"initProcessorParms");
        }
        // These defaults stay in force when there is no host: both host-type flags are false and
        // every maximum is 0, so each setMax below gets 0 while setMin gets 1.
        boolean isPower = false;
        boolean isXHyp = false;
        long maxVirtualProcs = 0L;
        long maxDedicatedProcs = 0L;
        float maxVirtualProcUnits = 0f;
        if (vsAttrs.hasHost()) {
            // Called before the three getters so that the maxima come from the host's values.
            vsAttrs.fetchHostValues();
            maxVirtualProcs = vsAttrs.getMaxVirtualProcs();
            maxVirtualProcUnits = vsAttrs.getMaxVirtualProcUnits();
            maxDedicatedProcs = vsAttrs.getMaxDedicatedProcs();
            // get the type of the host server
            ZMgrConstants.ServerType serverType = ZMgrRCSUtils.getZMgrHostType(vsAttrs.getHostMEP());
            // determine if Power or xHyp host
            isPower = serverType == ZMgrConstants.ServerType.POWER;
            isXHyp = serverType == ZMgrConstants.ServerType.SYSTEMX;
        }
        ZMgrProcessorAttributes procAttrs = vsAttrs.getVSProcs();
        // Read whether or not there is a host, so the processing mode is always known.
        String mode = procAttrs.getProcessingMode();
        boolean shared = true;
        // A null mode counts as shared. Any other value counts as dedicated unless it equals
        // "shared" exactly, and the match is case-sensitive, so "SHARED" becomes dedicated.
        if (mode != null && !mode.equals("shared")) {
            shared = false;
        }
        
        // isXHyp can only be true when a host exists, so CLI/REST callers reach this block only
        // for SYSTEMX hosts.
        if (!ZMgrUtils.isCLIorREST(capability)|| isXHyp) {
            // The casts here and below assume each known-parameter id holds that parameter class;
            // any other class throws ClassCastException.
            ParameterLong processorAssigned = (ParameterLong)capability.getKnownParameter(9);
            processorAssigned.setMin(1);
            processorAssigned.setIncrement(1);
            if (shared) {
                // set the min/max to the shared processor min/max
                processorAssigned.setMax(maxVirtualProcs);
                // set the current value to the VM assigned shared processors
                processorAssigned.setValue(procAttrs.getInitVirtualProcs());
            } else {
                // set the min/max to the dedicated processor min/max
                processorAssigned.setMax(maxDedicatedProcs);
                // set the current value to the VM assigned dedicated processors 
                processorAssigned.setValue(procAttrs.getInitDedicatedProcs());
            }
            processorAssigned.setPropertyName("VirtualQuantity");
            processorAssigned.setPropertyType(8);
            processorAssigned.setResourceId("ProcessorResourceAllocationSettings");
            processorAssigned.setResourceInstanceName("ProcessorResourceAllocationSettings");
            processorAssigned.setResourceInstanceType("Processor");
            processorAssigned.setVisibility(Parameter.Visible.ACTIVE);
            processorAssigned.setDescription(ZMgrStringFetcher.getString("ZMGR_ASSIGNED_PROCESSORS_LABEL", ZMgrUtils.getLocale()));
        }    
        
        // The detailed parameter set is built when there is no host or the host is POWER. Without
        // a host, the maxima are still 0.
        if (!vsAttrs.hasHost() || isPower) {
            ParameterText processorMode = (ParameterText)capability.getKnownParameter(6);
            ParameterLong sharedProcAssigned = (ParameterLong)capability.getKnownParameter(57);
            ParameterLong dedicatedProcAssigned = (ParameterLong)capability.getKnownParameter(58);
            ParameterLong dedicatedProcMin = (ParameterLong)capability.getKnownParameter(133);
            ParameterLong dedicatedProcMax = (ParameterLong)capability.getKnownParameter(134);
            
            ParameterSelectionList processorModeSL = null;
            ParameterLong procMin = null;
            ParameterLong procMax = null;
            ParameterFloat sharedProcUnitsMin = null;
            ParameterFloat sharedProcUnitsAssigned = null;
            ParameterFloat sharedProcUnitsMax = null;
            // Capabilities with id 1 or 4 keep the mode list, min/max and unit parameters under
            // different known-parameter ids. Both branches must assign the same six variables.
            if (capability.getId() != 1 && capability.getId() != 4) {
                processorModeSL = (ParameterSelectionList)capability.getKnownParameter(131);
                procMin = (ParameterLong)capability.getKnownParameter(126);
                procMax = (ParameterLong)capability.getKnownParameter(129);
                sharedProcUnitsMin = (ParameterFloat)capability.getKnownParameter(127);
                sharedProcUnitsAssigned = (ParameterFloat)capability.getKnownParameter(128);
                sharedProcUnitsMax = (ParameterFloat)capability.getKnownParameter(130);

            } else {
                processorModeSL = (ParameterSelectionList)capability.getKnownParameter(75);
                procMin = (ParameterLong)capability.getKnownParameter(8);
                procMax = (ParameterLong)capability.getKnownParameter(10);
                sharedProcUnitsMin = (ParameterFloat)capability.getKnownParameter(11);
                sharedProcUnitsAssigned = (ParameterFloat)capability.getKnownParameter(12);
                sharedProcUnitsMax = (ParameterFloat)capability.getKnownParameter(13);
            }
            
            // Each parameter may be absent from the capability, so each block runs only when its
            // parameter was returned. The stored value is upper case even though the incoming mode
            // is compared in lower case.
            if (processorMode != null) {
                if (shared) {
                    processorMode.setValue("SHARED");
                } else {
                    processorMode.setValue("DEDICATED");
                }
                processorMode.setPropertyName("ConsumerVisibility");
                processorMode.setPropertyType(1);
                processorMode.setResourceId("ProcessorResourceAllocationSettings");
                processorMode.setResourceInstanceName("ProcessorResourceAllocationSettings");
                processorMode.setResourceInstanceType("processorMode");
                processorMode.setVisibility(Parameter.Visible.ACTIVE);
                processorMode.setDescription(ZMgrStringFetcher.getString("ZMGR_PROCESSING_MODE_LABEL", ZMgrUtils.getLocale()));
            }
            
            if (processorModeSL != null) {
                Selection shareMode = new Selection("SHARED", ZMgrStringFetcher.getString("ZMGR_PROC_SHARED_LABEL", ZMgrUtils.getLocale()));
                Selection dedicateMode = new Selection("DEDICATED", ZMgrStringFetcher.getString("ZMGR_PROC_DEDICATED_LABEL", ZMgrUtils.getLocale()));
                // The default is picked by index: 0 for shared and 1 for dedicated. Reordering
                // this array swaps the default.
                Selection[] pmOptions = {shareMode, dedicateMode};
                Selection[] pmDefault = new Selection[1];
                if (shared) {
                    pmDefault[0] = pmOptions[0];
                } else {
                    pmDefault[0] = pmOptions[1];
                }
                processorModeSL.setOptions(new SelectionList(pmOptions));
                processorModeSL.setValues(new SelectionList(pmDefault));
                processorModeSL.setPropertyName("ConsumerVisibility");
                processorModeSL.setPropertyType(20);
                processorModeSL.setResourceId("ProcessorResourceAllocationSettings");
                processorModeSL.setResourceInstanceName("ProcessorResourceAllocationSettings");
                processorModeSL.setResourceInstanceType("ProcessorModeSL");
                // Unlike the other parameters, which are ACTIVE, this one is CONSTANT.
                processorModeSL.setVisibility(Parameter.Visible.CONSTANT);
                processorModeSL.setDescription(ZMgrStringFetcher.getString("ZMGR_CLI_PROC_MODE_DESC_LABEL", ZMgrUtils.getLocale()));
                processorModeSL.setLabel("cpumode");
            }
            // Filled from the shared (virtual) values in both modes. Only processorAssigned,
            // procMin and procMax change with the mode.
            if (sharedProcAssigned != null) {
                sharedProcAssigned.setMin(1);
                sharedProcAssigned.setIncrement(1);
                sharedProcAssigned.setMax(maxVirtualProcs);
                sharedProcAssigned.setValue(procAttrs.getInitVirtualProcs());  
                sharedProcAssigned.setPropertyName("VirtualQuantity");
                sharedProcAssigned.setPropertyType(8);
                sharedProcAssigned.setResourceId("ProcessorResourceAllocationSettings");
                sharedProcAssigned.setResourceInstanceName("ProcessorResourceAllocationSettings");
                sharedProcAssigned.setResourceInstanceType("Processor");
                sharedProcAssigned.setVisibility(Parameter.Visible.ACTIVE);
                sharedProcAssigned.setLabel("cpushared");
                sharedProcAssigned.setDescription(ZMgrStringFetcher.getString("ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL", ZMgrUtils.getLocale()));
            }
            if (procMin != null) {
                procMin.setMin(1);
                procMin.setIncrement(1);
                // The property name follows the mode: VirtualMinimum for shared, Minimum for
                // dedicated. The label stays cpushmin either way.
                if (shared) {
                    // set the min/max to the shared processor min/max
                    procMin.setMax(maxVirtualProcs);
                    // set the current value to the VM minimum shared processors 
                    procMin.setValue(procAttrs.getMinVirtualProcs());
                    procMin.setPropertyName("VirtualMinimum");
                } else {
                    // set the min/max to the dedicated processor min/max
                    procMin.setMax(maxDedicatedProcs);
                    // set the current value to the VM minimum dedicated processors
                    procMin.setValue(procAttrs.getMinDedicatedProcs());  
                    // This is the same property name that dedicatedProcMin uses, so in dedicated
                    // mode both parameters carry Minimum.
                    procMin.setPropertyName("Minimum");
                }
                // Across this method, the property type tracks the parameter class: long 8, float
                // 13, text 1, selection list 20. Keep these pairings when adding parameters.
                procMin.setPropertyType(8);
                procMin.setResourceId("ProcessorResourceAllocationSettings");
                procMin.setResourceInstanceName("ProcessorResourceAllocationSettings");
                procMin.setResourceInstanceType("Processor");
                procMin.setVisibility(Parameter.Visible.ACTIVE);
                procMin.setLabel("cpushmin");
                procMin.setDescription(ZMgrStringFetcher.getString("ZMGR_MINIMUM_PROCESSORS_LABEL", ZMgrUtils.getLocale()));
            }
            
            if (procMax != null) {
                procMax.setMin(1);
                procMax.setIncrement(1);
                // Same mode switch as procMin: VirtualLimit for shared, Limit for dedicated. Limit
                // is also the name used by dedicatedProcMax.
                if (shared) {
                    // set the min/max to the shared processor min/max
                    procMax.setMax(maxVirtualProcs);
                    // set the current value to the VM maximum shared processors 
                    procMax.setValue(procAttrs.getMaxVirtualProcs());
                    procMax.setPropertyName("VirtualLimit");
                } else {
                    // set the min/max to the dedicated processor min/max
                    procMax.setMax(maxDedicatedProcs);
                    // set the current value to the VM maximum dedicated processors
                    procMax.setValue(procAttrs.getMaxDedicatedProcs());
                    procMax.setPropertyName("Limit");
                }
                procMax.setPropertyType(8);
                procMax.setResourceId("ProcessorResourceAllocationSettings");
                procMax.setResourceInstanceName("ProcessorResourceAllocationSettings");
                procMax.setResourceInstanceType("Processor");
                procMax.setVisibility(Parameter.Visible.ACTIVE);
                procMax.setLabel("cpushmax");
                procMax.setDescription(ZMgrStringFetcher.getString("ZMGR_MAXIMUM_PROCESSORS_LABEL", ZMgrUtils.getLocale()));
            }
            
            // Processing units are fractional. For example, a host maximum of 2.0 allows 0.1 to
            // 2.0 in 0.1 steps, which gives 20 values. These three unit parameters are filled in
            // both modes.
            if (sharedProcUnitsAssigned != null) {
                sharedProcUnitsAssigned.setMin(.1f);
                sharedProcUnitsAssigned.setMax(maxVirtualProcUnits);
                sharedProcUnitsAssigned.setValue(procAttrs.getInitProcUnits());
                sharedProcUnitsAssigned.setIncrement(.1f);
                sharedProcUnitsAssigned.setPropertyName("VirtualQuantityPct");
                sharedProcUnitsAssigned.setPropertyType(13);
                sharedProcUnitsAssigned.setResourceId("ProcessorResourceAllocationSettings");
                sharedProcUnitsAssigned.setResourceInstanceName("ProcessorResourceAllocationSettings");
                sharedProcUnitsAssigned.setResourceInstanceType("Processor");
                sharedProcUnitsAssigned.setVisibility(Parameter.Visible.ACTIVE);
                sharedProcUnitsAssigned.setLabel("cpushu");
                sharedProcUnitsAssigned.setDescription(ZMgrStringFetcher.getString("ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL", ZMgrUtils.getLocale()));
            }
            if (sharedProcUnitsMin != null) {
                sharedProcUnitsMin.setMin(.1f);
                sharedProcUnitsMin.setMax(maxVirtualProcUnits);
                sharedProcUnitsMin.setValue(procAttrs.getMinProcUnits());
                sharedProcUnitsMin.setIncrement(.1f);
                sharedProcUnitsMin.setPropertyName("VirtualMinimumPct");
                sharedProcUnitsMin.setPropertyType(13);
                sharedProcUnitsMin.setResourceId("ProcessorResourceAllocationSettings");
                sharedProcUnitsMin.setResourceInstanceName("ProcessorResourceAllocationSettings");
                sharedProcUnitsMin.setResourceInstanceType("Processor");
                sharedProcUnitsMin.setVisibility(Parameter.Visible.ACTIVE);
                sharedProcUnitsMin.setLabel("cpushminu");
                sharedProcUnitsMin.setDescription(ZMgrStringFetcher.getString("ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL", ZMgrUtils.getLocale()));
            }
            if (sharedProcUnitsMax != null) {
                sharedProcUnitsMax.setMin(.1f);
                sharedProcUnitsMax.setMax(maxVirtualProcUnits);
                sharedProcUnitsMax.setValue(procAttrs.getMaxProcUnits());
                sharedProcUnitsMax.setIncrement(.1f);
                sharedProcUnitsMax.setPropertyName("VirtualLimitPct");
                sharedProcUnitsMax.setPropertyType(13);
                sharedProcUnitsMax.setResourceId("ProcessorResourceAllocationSettings");
                sharedProcUnitsMax.setResourceInstanceName("ProcessorResourceAllocationSettings");
                sharedProcUnitsMax.setResourceInstanceType("Processor");
                sharedProcUnitsMax.setVisibility(Parameter.Visible.ACTIVE);
                sharedProcUnitsMax.setLabel("cpushmaxu");
                sharedProcUnitsMax.setDescription(ZMgrStringFetcher.getString("ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL", ZMgrUtils.getLocale()));
            }
            
            // Populated in shared mode too, from the VM's dedicated values. The maximum comes from
            // the host's dedicated-processor limit.
            if (dedicatedProcAssigned != null) {
                dedicatedProcAssigned.setMin(1);
                dedicatedProcAssigned.setMax(maxDedicatedProcs);
                dedicatedProcAssigned.setValue(procAttrs.getInitDedicatedProcs());
                dedicatedProcAssigned.setIncrement(1);
                dedicatedProcAssigned.setPropertyName("Reservation");
                dedicatedProcAssigned.setPropertyType(8);
                dedicatedProcAssigned.setResourceId("ProcessorResourceAllocationSettings");
                dedicatedProcAssigned.setResourceInstanceName("ProcessorResourceAllocationSettings");
                dedicatedProcAssigned.setResourceInstanceType("Processor");
                dedicatedProcAssigned.setVisibility(Parameter.Visible.ACTIVE);
                dedicatedProcAssigned.setDescription(ZMgrStringFetcher.getString("ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL", ZMgrUtils.getLocale()));
                dedicatedProcAssigned.setLabel("cpudedicated");
            }
         
            if (dedicatedProcMin != null) {
                dedicatedProcMin.setMin(1);
                dedicatedProcMin.setMax(maxDedicatedProcs);
                dedicatedProcMin.setValue(procAttrs.getMinDedicatedProcs());
                dedicatedProcMin.setIncrement(1);
                dedicatedProcMin.setPropertyName("Minimum");
                dedicatedProcMin.setPropertyType(8);
                dedicatedProcMin.setResourceId("ProcessorResourceAllocationSettings");
                dedicatedProcMin.setResourceInstanceName("ProcessorResourceAllocationSettings");
                dedicatedProcMin.setResourceInstanceType("Processor");
                dedicatedProcMin.setDescription(ZMgrStringFetcher.getString("ZMGR_MINIMUM_PROCESSORS_LABEL", ZMgrUtils.getLocale()));
                dedicatedProcMin.setVisibility(Parameter.Visible.ACTIVE);
                dedicatedProcMin.setLabel("cpudedmin");
            }
            
            if (dedicatedProcMax != null) {
                dedicatedProcMax.setMin(1);
                dedicatedProcMax.setMax(maxDedicatedProcs);
                dedicatedProcMax.setValue(procAttrs.getMaxDedicatedProcs());
                dedicatedProcMax.setIncrement(1);
                dedicatedProcMax.setPropertyName("Limit");
                dedicatedProcMax.setPropertyType(8);
                dedicatedProcMax.setResourceId("ProcessorResourceAllocationSettings");
                dedicatedProcMax.setResourceInstanceName("ProcessorResourceAllocationSettings");
                dedicatedProcMax.setResourceInstanceType("Processor");
                dedicatedProcMax.setDescription(ZMgrStringFetcher.getString("ZMGR_MAXIMUM_PROCESSORS_LABEL", ZMgrUtils.getLocale()));
                dedicatedProcMax.setLabel("cpudedmax");
                dedicatedProcMax.setVisibility(Parameter.Visible.ACTIVE);
            }
        }
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "initProcessorParms");
        }
    }
    

}
