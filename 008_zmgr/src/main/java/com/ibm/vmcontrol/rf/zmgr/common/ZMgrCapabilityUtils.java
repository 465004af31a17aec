/*
 * Fills the capability parameters behind the virtual server panels (processors, memory, disks,
 * networks, boot order and miscellaneous settings) and keeps their row tables in step as the user
 * adds, edits or maps disks and networks. The init methods read the server and host attributes and
 * write each parameter's bounds, default values, property names, headings and visibility. The add,
 * edit and dependent-data methods later read those same tables back by parameter id or column
 * position, so the row layouts built by buildDiskTableRow, buildNetworkTableRow and the pool and
 * volume builders must stay aligned with those readers. The deploy-new and deploy-existing methods
 * do the same for appliance deployment: they build a disk-to-storage mapping table, list the
 * storage that can take it, and filter the pool and volume choices as mappings are made. All
 * methods are static and keep no state between calls; everything passes through the Capability
 * object.
 */
package com.ibm.vmcontrol.rf.zmgr.common;
import com.ibm.director.adt.ovf.data.DiskInfo;
import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationUtil;
import com.ibm.director.im.common.customization.storage.Table;
import com.ibm.director.im.common.customization.storage.TableRow;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.nls.CommonMRI;
import com.ibm.director.im.common.nls.LabelMRI;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterByteArray;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnHeading;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnType;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrConstants.ServerType;
import com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.ExistingDisksTable;
import com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.ExistingDisksTableRow;
import com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.PoolStoragesTable;
import com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.PoolStoragesTableRow;
import com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.StorageMappingTable;
import com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.StorageMappingTableRow;
import com.ibm.vmcontrol.rf.zmgr.im.ZMgrOVF;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")

public class ZMgrCapabilityUtils {
    /**
     * Passed as the source class to every entering, exiting and logp call, so trace lines from all
     * methods here share one class name.
     */
    private static final String CLASSNAME = ZMgrCapabilityUtils.class.getName();

    /**
     * sets up the processor related capabilities for a virtual server depending
     * on the mode of the processor.
     * @param capability The virtual server capability parameter
     * @param vsAttrs The virtual server attributes
     * @exception VSMCapabilityException if an error occurs updating the capabilities
     */
    
    public static void initProcessorParms(Capability capability, IzMgrVSAttrs vsAttrs) throws VSMCapabilityException {
        // Builds the processor parameters in two independent stages. The first stage fills a
        // single assigned-processor count for GUI requests on any host, and for CLI/REST requests
        // only on System x hosts. The second stage fills the mode, per-mode counts, minimums,
        // maximums and processing units, and runs only when no host is known or the host is POWER.
        // Each parameter is touched only when the capability carries it, so a capability lacking
        // some ids simply skips them.
        String methodName = "initProcessorParms";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME,"initProcessorParms");
        }
        // The host limits start at zero. When the virtual server has no host they stay zero and
        // become the upper bound of every processor parameter below, which still get a minimum of
        // 1.
        boolean isPower = false;
        boolean isXHyp = false;
        long maxVirtualProcs = 0L;
        long maxDedicatedProcs = 0L;
        float maxVirtualProcUnits = 0f;
        if (vsAttrs.hasHost()) {
            // fetchHostValues runs before the getters so that the limits read next come from the
            // host. The host type query also needs the host endpoint, so both happen only inside
            // this branch.
            vsAttrs.fetchHostValues();
            maxVirtualProcs = vsAttrs.getMaxVirtualProcs();
            maxVirtualProcUnits = vsAttrs.getMaxVirtualProcUnits();
            maxDedicatedProcs = vsAttrs.getMaxDedicatedProcs();
            // get the type of the host server
            ZMgrConstants.ServerType serverType = ZMgrRCSUtils.getZMgrHostType(vsAttrs.getHostMEP());
            // determine if Power or xHyp host
            isPower = serverType == ZMgrConstants.ServerType.POWER;
            // Only POWER and SYSTEMX are tested. Any other host type leaves both flags false: the
            // first block then runs only for GUI requests, and the second block is skipped.
            isXHyp = serverType == ZMgrConstants.ServerType.SYSTEMX;
        }
        ZMgrProcessorAttributes procAttrs = vsAttrs.getVSProcs();
        String mode = procAttrs.getProcessingMode();
        boolean shared = true;
        // Only a non-null mode that differs from "shared" switches to dedicated. A null mode, or
        // exactly "shared", keeps the shared defaults. The test is case sensitive, so a mode of
        // "SHARED" is treated as dedicated.
        if (mode != null && !mode.equals("shared")) {
            shared = false;
        }
        
        // In this block the bounds and value follow the mode chosen above, so one control shows
        // either the shared or the dedicated count depending on how the server is set up now.
        if (!ZMgrUtils.isCLIorREST(capability)|| isXHyp) {
            ParameterLong processorAssigned = (ParameterLong)capability.getKnownParameter(9);
            processorAssigned.setMin(1);
            processorAssigned.setIncrement(1);
            // Example: shared mode with a host maxVirtualProcs of 8 and 2 initial virtual
            // processors gives a range of 1..8 with value 2. Dedicated mode takes the max from
            // maxDedicatedProcs and the value from getInitDedicatedProcs instead.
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
            // The assigned count writes VirtualQuantity in both modes; only its range and current
            // value depend on the mode.
            processorAssigned.setPropertyName("VirtualQuantity");
            processorAssigned.setPropertyType(8);
            processorAssigned.setResourceId("ProcessorResourceAllocationSettings");
            processorAssigned.setResourceInstanceName("ProcessorResourceAllocationSettings");
            processorAssigned.setResourceInstanceType("Processor");
            processorAssigned.setVisibility(Parameter.Visible.ACTIVE);
            processorAssigned.setDescription(ZMgrStringFetcher.getString("ZMGR_ASSIGNED_PROCESSORS_LABEL", ZMgrUtils.getLocale()));
        }    
        
        // Without a host all host maxima are zero, so every parameter filled here gets an upper
        // bound of 0. System x and other non-POWER hosts receive none of these parameters.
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
            // Capabilities 1 and 4 keep the mode list, min, max and the three processing-unit
            // parameters under different parameter ids than every other capability, so only these
            // six lookups switch. The text mode and the shared and dedicated counts fetched above
            // use the same ids for all capabilities.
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
            
            // The text form carries the upper-case value SHARED or DEDICATED. The selection list
            // below uses the same two strings as its selection ids, so both forms report the same
            // value.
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
                // The selection ids are fixed strings, while the labels are localized through
                // ZMgrStringFetcher with the current ZMgrUtils locale.
                Selection shareMode = new Selection("SHARED", ZMgrStringFetcher.getString("ZMGR_PROC_SHARED_LABEL", ZMgrUtils.getLocale()));
                Selection dedicateMode = new Selection("DEDICATED", ZMgrStringFetcher.getString("ZMGR_PROC_DEDICATED_LABEL", ZMgrUtils.getLocale()));
                Selection[] pmOptions = {shareMode, dedicateMode};
                // The default holds exactly one of the two options, chosen from the shared flag,
                // so the list opens on the server's current mode.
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
                // The mode list is CONSTANT while the numeric parameters around it are ACTIVE; it
                // also gets the label "cpumode", the name given to this parameter.
                processorModeSL.setVisibility(Parameter.Visible.CONSTANT);
                processorModeSL.setDescription(ZMgrStringFetcher.getString("ZMGR_CLI_PROC_MODE_DESC_LABEL", ZMgrUtils.getLocale()));
                processorModeSL.setLabel("cpumode");
            }
            // The shared count always takes its max from the host's virtual-processor limit and
            // its value from the initial virtual processors, whatever the current mode, unlike
            // procMin and procMax, which switch with the mode.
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
            // procMin and procMax change property name with the mode: VirtualMinimum and
            // VirtualLimit for shared, Minimum and Limit for dedicated. The same control is
            // therefore written to a different property depending on the server's current mode.
            if (procMin != null) {
                procMin.setMin(1);
                procMin.setIncrement(1);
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
                    procMin.setPropertyName("Minimum");
                }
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
            
            // The three processing-unit parameters are floats stepping in tenths from 0.1 up to
            // the host's maxVirtualProcUnits. Unlike procMin and procMax they are filled the same
            // way in both modes.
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
            
            // The dedicated assigned, min and max parameters are filled in both modes from the
            // dedicated getters, so a shared server still shows its dedicated values here. All
            // three are bounded by maxDedicatedProcs.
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
    



   /**
    * Fills the memory minimum, assigned and maximum amounts and their three unit lists. The range
    * and increment come from the host through fetchHostValues; with no host they all stay 0. The
    * minimum and maximum amounts are skipped for System x hosts, while the assigned amount and the
    * unit lists are filled for every host type.
    */
   public static void initMemoryParms(Capability capz,IzMgrVSAttrs vsAttrs)throws VSMCapabilityException
   {
      final String methodName = "initMemoryParms";
      long minMemory = 0;
      long maxMemory = 0;
      long memoryIncrement = 0;
      boolean systemXHost = false;

      if (Log.logger.isLoggable(Level.FINER)) 
      {
         Log.logger.entering(CLASSNAME,methodName);
      }
      // With no host, minMemory, maxMemory and memoryIncrement stay 0, so every memory amount
      // below gets a 0..0 range and an increment of 0.
      if (vsAttrs.hasHost()) 
      {
         vsAttrs.fetchHostValues();
         minMemory = vsAttrs.getMinMemory();
         maxMemory = vsAttrs.getMaxMemory();
         memoryIncrement = vsAttrs.getMemoryIncrement();
         // systemXHost can only become true inside this branch, so the later checks on !hasHost()
         // || !systemXHost come down to whether the host is System x.
         systemXHost = (ZMgrRCSUtils.getZMgrHostType(vsAttrs.getHostMEP()) == ZMgrConstants.ServerType.SYSTEMX);
      }
      ZMgrMemoryAttributes memoryAttrs = vsAttrs.getVSMemory();

      //For a virtual server associated with a system x host
      //the Minimum Memory parameter has to be supressed...
      if (!vsAttrs.hasHost() || !systemXHost)
      {
         // The minimum amount writes VirtualMinimum and takes its value from the server's own
         // minimum memory; its range and increment are the host's.
         ParameterLong memoryParm1 = (ParameterLong) capz.getKnownParameter(1);
         if (memoryParm1 != null)
         {
            memoryParm1.setMin(minMemory);
            memoryParm1.setMax(maxMemory);
            memoryParm1.setValue(memoryAttrs.getMinMemory());
            memoryParm1.setIncrement(memoryIncrement);
            memoryParm1.setPropertyName("VirtualMinimum");
            memoryParm1.setPropertyType(8);
            memoryParm1.setResourceId("MemoryResourceAllocationSettings");
            memoryParm1.setResourceInstanceName("MemoryResourceAllocationSettings");
            memoryParm1.setResourceInstanceType("Memory");
            memoryParm1.setVisibility(Parameter.Visible.ACTIVE);
            memoryParm1.setLabel("memmin");
            memoryParm1.setDescription(ZMgrStringFetcher.getString("ZMGR_MINIMUM_MEMORY_LABEL", ZMgrUtils.getLocale()));
         } 
      }

      // The assigned amount shares the host's range and increment with the minimum and maximum
      // amounts; only its value (the initial memory) and property name differ.
      ParameterLong memoryParm3 = (ParameterLong) capz.getKnownParameter(3);
      if (memoryParm3 != null)
      {
         memoryParm3.setMin(minMemory);
         memoryParm3.setMax(maxMemory);
         memoryParm3.setValue(memoryAttrs.getInitMemory());
         memoryParm3.setIncrement(memoryIncrement);
         memoryParm3.setPropertyName("VirtualQuantity");
         memoryParm3.setPropertyType(8);
         memoryParm3.setResourceId("MemoryResourceAllocationSettings");
         memoryParm3.setResourceInstanceName("MemoryResourceAllocationSettings");
         memoryParm3.setResourceInstanceType("Memory");
         memoryParm3.setVisibility(Parameter.Visible.ACTIVE);
         memoryParm3.setLabel("memsize");
         memoryParm3.setDescription(ZMgrStringFetcher.getString("ZMGR_ASSIGNED_MEMORY_LABEL", ZMgrUtils.getLocale()));
      } 

      //For a virtual server associated with a system x host
      //the Maximum Memory parameter has to be supressed...
      if (!vsAttrs.hasHost() || !systemXHost)
      {
         ParameterLong memoryParm2 = (ParameterLong) capz.getKnownParameter(2);
         if (memoryParm2 != null)
         {   
            memoryParm2.setMin(minMemory);
            memoryParm2.setMax(maxMemory);
            memoryParm2.setValue(memoryAttrs.getMaxMemory());
            memoryParm2.setIncrement(memoryIncrement);
            memoryParm2.setPropertyName("VirtualLimit");
            memoryParm2.setPropertyType(8);
            memoryParm2.setResourceId("MemoryResourceAllocationSettings");
            memoryParm2.setResourceInstanceName("MemoryResourceAllocationSettings");
            memoryParm2.setResourceInstanceType("Memory");
            memoryParm2.setVisibility(Parameter.Visible.ACTIVE);
            memoryParm2.setLabel("memmax");
            memoryParm2.setDescription(ZMgrStringFetcher.getString("ZMGR_MAXIMUM_MEMORY_LABEL", ZMgrUtils.getLocale()));
         }
      }

      // initializing VS memory units parameter (MemoryUnits parm)
      Selection mbOption = new Selection("MB", ZMgrStringFetcher.getString("ZMGR_MB_LABEL", ZMgrUtils.getLocale()));
      Selection gbOption = new Selection("GB", ZMgrStringFetcher.getString("ZMGR_GB_LABEL", ZMgrUtils.getLocale()));
      // The same two options and the single default array are shared by all three unit lists
      // below, each wrapped in its own SelectionList.
      Selection[] memoryUnitsOptions = { mbOption, gbOption };

      // The unit text picks the default: null or "MB" selects MB, "GB" selects GB. Any other text
      // leaves the single default slot null, and that array is still passed to all three unit
      // lists.
      Selection memoryUnitsDefault[] = new Selection[1];
      String units = memoryAttrs.getUnits();
      if ((units == null) || (units.equals("MB")))
      {
         memoryUnitsDefault[0] = memoryUnitsOptions[0];
      }
      else if (units.equals("GB"))
      {
         memoryUnitsDefault[0] = memoryUnitsOptions[1];
      }
     
      // The unit lists are CONSTANT, unlike the ACTIVE memory amounts. Each writes its own
      // property name (MemoryMinUnits, MemoryUnits, MemoryMaxUnits) but all start on the same
      // unit, because the server attributes carry one unit value.
      ParameterSelectionList memUnitsParm1 = (ParameterSelectionList) capz.getKnownParameter(48);
      if (memUnitsParm1 != null)
      {
         memUnitsParm1.setOptions(new SelectionList(memoryUnitsOptions));
         memUnitsParm1.setValues(new SelectionList(memoryUnitsDefault));
         memUnitsParm1.setPropertyName("MemoryMinUnits");
         memUnitsParm1.setPropertyType(20);
         memUnitsParm1.setResourceId("MemoryResourceAllocationSettings");
         memUnitsParm1.setResourceInstanceName("MemoryResourceAllocationSettings");
         memUnitsParm1.setResourceInstanceType("Memory");
         memUnitsParm1.setVisibility(Parameter.Visible.CONSTANT);
         memUnitsParm1.setDescription(ZMgrStringFetcher.getString("ZMGR_MINIMUM_MEMORY_UNITS_LABEL", ZMgrUtils.getLocale()));
      }

      //get the Assigned memory units parameter...
      //capability 1 keeps it under a different parameter id
      ParameterSelectionList memUnitsParm2 = null;
      if (capz.getId() == 1) 
      {
         memUnitsParm2 = (ParameterSelectionList) capz.getKnownParameter(50);
      }
      else
      {
         memUnitsParm2 = (ParameterSelectionList) capz.getKnownParameter(5);
      }
      if (memUnitsParm2 != null)
      {
         memUnitsParm2.setOptions(new SelectionList(memoryUnitsOptions));
         memUnitsParm2.setValues(new SelectionList(memoryUnitsDefault));
         memUnitsParm2.setPropertyName("MemoryUnits");
         memUnitsParm2.setPropertyType(20);
         memUnitsParm2.setResourceId("MemoryResourceAllocationSettings");
         memUnitsParm2.setResourceInstanceName("MemoryResourceAllocationSettings");
         memUnitsParm2.setResourceInstanceType("Memory");
         memUnitsParm2.setVisibility(Parameter.Visible.CONSTANT);
         memUnitsParm2.setDescription(ZMgrStringFetcher.getString("ZMGR_MEMORY_UNITS_LABEL", ZMgrUtils.getLocale()));
      }

      ParameterSelectionList memUnitsParm3 = (ParameterSelectionList) capz.getKnownParameter(51);
      if (memUnitsParm3 != null)
      {
         memUnitsParm3.setOptions(new SelectionList(memoryUnitsOptions));
         memUnitsParm3.setValues(new SelectionList(memoryUnitsDefault));
         memUnitsParm3.setPropertyName("MemoryMaxUnits");
         memUnitsParm3.setPropertyType(20);
         memUnitsParm3.setResourceId("MemoryResourceAllocationSettings");
         memUnitsParm3.setResourceInstanceName("MemoryResourceAllocationSettings");
         memUnitsParm3.setResourceInstanceType("Memory");
         memUnitsParm3.setVisibility(Parameter.Visible.CONSTANT);
         memUnitsParm3.setDescription(ZMgrStringFetcher.getString("ZMGR_MAXIMUM_MEMORY_UNITS_LABEL", ZMgrUtils.getLocale()));
      }
      if (Log.logger.isLoggable(Level.FINER)) 
      {
         Log.logger.exiting(CLASSNAME,methodName);
      }
   }

    // Class name for logging purposes

    /**
     * This method will set up the disk parameters for z using the data from
     * the specified IzMgrVSAttrs.
     *
     * @param    capability
     *                The capability
     * @param    vsAttrs
     *                to search for the disks
     * @throws   VSMCapabilityException
     *                If an error occurs while fetching the attributes.
     */
    public static void initDiskParms(Capability capability,
                                     IzMgrVSAttrs vsAttrs)
        throws VSMCapabilityException
    {
        // Builds the disk panel in three parts: the assigned-disks table from the server's current
        // disks, the remove, up, down and edit buttons, and, when both the pool table and the
        // existing-disk table are present, the pool choices, new-disk inputs and free SAN volumes.
        // addVirtualDiskRow, addDependentStoragePoolData and editVirtualDiskRow later read the
        // rows built here by parameter id or column position, so the row layouts must stay in step
        // with them.
        final String methodName = "initDiskParms";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "initDiskParms");
        }

        // Get Type of MEP
        IManageableEndpoint hostMEP = vsAttrs.getHostMEP();
        // The host type is fetched once and reused for the System x checks on the edit button, the
        // hidden flag in pool and volume rows, and the emulation-mode list.
        ZMgrConstants.ServerType serverType = ZMgrRCSUtils.getZMgrHostType(hostMEP);

        // Update the table with currently assigned disks
        ParameterTable assignedDisks = (ParameterTable) (Object) capability.
                                        getKnownParameter(272);

        // Work on the assigned disks (the disks currently assigned to this VS)
        if (assignedDisks != null) {

            ParameterList availableDiskRows = null;
            List<ParameterList> allDiskRowsArray = new ArrayList<ParameterList>();
            // Each current disk becomes one row through buildDiskTableRow. Its OID and pool name
            // come from its storage pool, or, for a volume-backed disk, from its storage volume.
            List<ZMgrStorageAttributes> diskAttrs = vsAttrs.getVSDisks();

            // Iterate diskList to build a list of ParameterList objects to
            // represent each disk
            for (ZMgrStorageAttributes diskAttr : diskAttrs) {
                long storageOID = 0;
                String storagePool = " ";
                // A pool-backed disk whose pool is missing only logs a warning and then leaves the
                // loop with break. Rows already built are kept, and disks listed after it get no
                // row. A volume-backed disk whose volume is missing throws instead, ending the
                // whole setup.
                if (diskAttr.isStoragePool()) {
                	ResourceInstance storagePoolRI = diskAttr.getStoragePool();
                    if(storagePoolRI == null) {
                    	Log.logger.logp(
                                Level.WARNING,
                                CLASSNAME,
                                "initDiskParms",
                                "Storage pool is not available for disk " +
                                diskAttr.getVirtualDiskName() +
                                ". Storage inventory may need to be run.");
                    	break;
                    } 
                    storageOID = diskAttr.getStoragePool().getResourceReference()
                                                          .getInternalId();
                    storagePool = ZMgrUtils.getDisplayName(diskAttr.getStoragePool());
                } else {
                	ResourceInstance storageVol = diskAttr.getStorageVolume();
                	if(storageVol == null) {
                    	Log.logger.logp(
                                Level.WARNING,
                                CLASSNAME,
                                "initDiskParms",
                                "Storage volume is not available for disk " +
                                diskAttr.getVirtualDiskName() +
                                ". Storage inventory may need to be run.");
                        throw new VSMCapabilityException(ZMgrStringFetcher.getString(
                                "ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG",
                                ZMgrUtils.getLocale(), 
                                new String[] {diskAttr.getVirtualDiskName()}));
                	}
                    // For a volume-backed disk the OID is the volume's internal id and the pool
                    // name is looked up from the volume. storagePool starts as a single space and
                    // is replaced in both branches.
                    storageOID = diskAttr.getStorageVolume().getResourceReference()
                                                            .getInternalId();
                    storagePool = ZMgrRCSUtils.getStoragePoolNameFromStorageVolume(
                                                    diskAttr.getStorageVolume());
                }

                // The priority comes from the disk itself and newStorageResource is false, so the
                // row's just-added flag marks the disk as already attached.
                ParameterList newDiskRow = buildDiskTableRow(
                                        diskAttr.getPriority(),
                                        diskAttr.getStorageResourceName(),
                                        diskAttr.getSizeInMB(),
                                        storageOID,
                                        storagePool,
                                        false,  // Not new storage resource
                                        diskAttr.getEmulationMode());

                allDiskRowsArray.add(newDiskRow);
            }
            
            
            // Every current disk is an option. Only CLI/REST modify requests (capability 1) also
            // get them all as values; otherwise no row starts selected.
            availableDiskRows = new ParameterList(
                                allDiskRowsArray.toArray(new ParameterList[
                                                         allDiskRowsArray.size()]));

            // The minimum of 0 lets the table have no selection, and the maximum of 1 caps the
            // selection at a single row, the one that the edit handlers read as the first selected
            // row.
            assignedDisks.setMin(0);
            assignedDisks.setMax(1L);
            assignedDisks.setSaveAllRows(true);
            assignedDisks.setVisibility(Parameter.Visible.ACTIVE);
            assignedDisks.setOptions(availableDiskRows);

            // For CLI/REST we want to see all rows, not just the new rows
            if (ZMgrUtils.isCLIorREST(capability) &&
            		(capability.getId() == 1)) {
                assignedDisks.setValues(availableDiskRows);
            }
            
            assignedDisks.setResourceInstanceType("AssignedDisks");
            assignedDisks.setResourceInstanceName("AssignedDisks");
            assignedDisks.setResourceId("AssignedDisks");

            // Set up the headings
            List<ColumnHeading> headings = new ArrayList<ColumnHeading>();

            // The headings follow the order of the eleven parameters that buildDiskTableRow puts
            // in each row: name, identifier, original priority, priority, just added, should
            // remove, pool, size, OID, emulation mode and mode modified. The identifier column is
            // the one whose first boolean is true.
            headings.add(assignedDisks.new ColumnHeading(
                                            ZMgrStringFetcher.getString(
                                                "ZMGR_DISK_NAME_HEADER",
                                                ZMgrUtils.getLocale()),
                                            null,
                                            ColumnType.TEXT,
                                            false, false, false));
            headings.add(assignedDisks.new ColumnHeading(
                                            ZMgrStringFetcher.getString(
                                                "ZMGR_IDENTIFIER",
                                                ZMgrUtils.getLocale()),
                                            null,
                                            ColumnType.TEXT,
                                            true, false, false));
            headings.add(assignedDisks.new ColumnHeading(
                                            ZMgrStringFetcher.getString(
                    							"ZMGR_ORIGINAL_PRIORITY",
                    							ZMgrUtils.getLocale()),
                    						null,
                    						ColumnType.LONG,
                    						false, false, false));
            // The priority column is the only one here given a name, "diskpriority", as its second
            // argument; all others pass null.
            headings.add(assignedDisks.new ColumnHeading(
            								ZMgrStringFetcher.getString(
            									"ZMGR_PRIORITY",
            									ZMgrUtils.getLocale()),
            								"diskpriority",
            								ColumnType.LONG,
            								false, false, false));
            headings.add(assignedDisks.new ColumnHeading(
                                            ZMgrStringFetcher.getString(
                                                "ZMGR_JUST_ADDED",
                                                ZMgrUtils.getLocale()),
                                           	null,
                                            ColumnType.BOOLEAN,
                                            false, false, false));
            headings.add(assignedDisks.new ColumnHeading(
                                            ZMgrStringFetcher.getString(
                                                "ZMGR_SHOULD_REMOVE",
                                                ZMgrUtils.getLocale()),
                                            null,
                                            ColumnType.BOOLEAN,
                                            false, false, false));
            headings.add(assignedDisks.new ColumnHeading(
                                            ZMgrStringFetcher.getString(
                                                "ZMGR_STORAGE_POOL",
                                                ZMgrUtils.getLocale()),
                                            null,
                                            ColumnType.TEXT,
                                            false, false, false));
            headings.add(assignedDisks.new ColumnHeading(
                                            ZMgrStringFetcher.getString(
                                                "ZMGR_DISK_SIZE",
                                                ZMgrUtils.getLocale()),
                                            null,
                                            ColumnType.LONG,
                                            false, false, false));
            // This hidden LONG column lines up with the disk OID at position 8 of each row, and
            // the hidden BOOLEAN at the end with the mode-modified flag.
            headings.add(assignedDisks.new ColumnHeading(
                                            "hidden",
                                            null,
                                            ColumnType.LONG,
                                            false, false, false));
            headings.add(assignedDisks.new ColumnHeading(
                                            ZMgrStringFetcher.getString(
                                                "ZMGR_EMULATION_MODE",
                                                ZMgrUtils.getLocale()),
                                            null,
                                            ColumnType.TEXT,
                                            false, false, false));
            headings.add(assignedDisks.new ColumnHeading(
                                            "hidden",
                                            null,
                                            ColumnType.BOOLEAN,
                                            false, false, false));
            assignedDisks.setColumnHeadingList(headings);
        }

        // The remove, up and down buttons are shown for every host type; only the edit button
        // below is limited to System x, where editVirtualDiskRow can change a disk's emulation
        // mode.
        ParameterConstant removeButton = (ParameterConstant) (Object) capability.
                                        getKnownParameter(93);
        if (removeButton != null)
            removeButton.setVisibility(Parameter.Visible.CONSTANT);

        ParameterConstant upButton = (ParameterConstant) (Object) capability.
        								getKnownParameter(
        										191);
        if (upButton != null)
        	upButton.setVisibility(Parameter.Visible.CONSTANT);
        
        ParameterConstant downButton = (ParameterConstant) (Object) capability.
        								getKnownParameter(
        										192);
        if (downButton != null)
        	downButton.setVisibility(Parameter.Visible.CONSTANT);

        // Show Edit button for System X hosts
        if (serverType == ZMgrConstants.ServerType.SYSTEMX) {
            // For other host types the edit button keeps whatever visibility the capability
            // already gave it.
            ParameterConstant editButton = (ParameterConstant) (Object) capability.
                                            getKnownParameter(92);
            if (editButton != null)
                editButton.setVisibility(Parameter.Visible.CONSTANT);
        }

        // Set up the storage pool table and the existing disk table
        ParameterTable poolTable = (ParameterTable) (Object) capability.
                                    getKnownParameter(27);

        ParameterTable existingDiskTable = (ParameterTable) (Object) capability.
                                            getKnownParameter(243);

        // The pool and existing-disk sections run only together. If either table is missing,
        // neither the pool list nor the free-volume list is built, and the new-disk name, size,
        // priority and location inputs are left untouched.
        if ((poolTable != null) && (existingDiskTable != null)) {              

            // The host resource is looked up from the host endpoint's object id and passed as the
            // only system whose pools are listed; the context argument is null here.
            ResourceInstance[] systems = {
                ZMgrRCSUtils.getResource(hostMEP.getObjectID())
            };

            // get list of disk pool resources
            List<ResourceInstance> storagePools = ZMgrRCSUtils.getStoragePools(
                                                    systems,
                                                    null,
                                                    ZMgrUtils.getLocale());

            // largestFreeSpace keeps the biggest single slice across all pools and becomes the max
            // of the new-disk size below; addDependentStoragePoolData later narrows that max to
            // the chosen pool's slice. Example: pools with 500 and 2000 MB slices give an initial
            // size range of 1..2000.
            long largestFreeSpace = 0;                  // largest free space of all pools

            ArrayList<ParameterList> storagePoolRows =
                    new ArrayList<ParameterList>();

            for (ResourceInstance storagePool : storagePools) {
                Long poolOID = ResourceManager.getOid(storagePool);                                     
                String poolName = ZMgrUtils.getDisplayName(storagePool);                
                String desc = ZMgrUtils.getPropertyString(storagePool,
                                                          "Description");
                long availableMB = 0;
                // A failed metrics call is logged at SEVERE, and the pool is still listed with 0
                // MB available, so a pool is never dropped because of it.
                try {
                    availableMB = ZMgrServices.getStgVirtualizerService()
                                  .getMetrics(storagePool).getLargestSlice();                             
                }
                catch (SVSException svse) {
                    if (Log.logger.isLoggable(Level.SEVERE)) {
                        Log.logger.logp(Level.SEVERE,
                                        CLASSNAME,
                                        "initDiskParms",
                                        "getLargestSlice failed for pool=" +
                                        poolName,
                                        svse);
                    }
                }

                // A pool whose metrics failed adds 0 and never raises largestFreeSpace; with all
                // pools failing, or no pools at all, it stays 0.
                if (availableMB > largestFreeSpace) {
                    largestFreeSpace = availableMB;
                }
                
                // Each pool row holds six parameters in this order: name (id 248), free space,
                // description, OID (id 3), index and the System x flag (id 5). addVirtualDiskRow
                // finds the OID by id 3 in CLI/REST, or reads the index at position 4, which holds
                // the same OID, in the GUI. addDependentStoragePoolData reads name and free space
                // as columns 0 and 1.
                ParameterText name   = new ParameterText(248,
                                                         "", "");
                ParameterLong freeSpace  = new ParameterLong(
                                                   1, 
                                                   "", "");
                ParameterText description = new ParameterText(
                                                    2,
                                                    "", "");
                ParameterLong oid  = new ParameterLong(
                                         3, "", "");

                ParameterLong index  = new ParameterLong(
                                           4, "", "");

                ParameterBoolean xHyp  = new ParameterBoolean(
                                             5,
                                             "", "");
                
                // Add Disk Pool Name column
                name.setValue(poolName);
                name.setPropertyName("DiskPool");
                name.setPropertyType(1);
                name.setResourceInstanceType("StoragePool");
                name.setResourceInstanceName(poolName);
                name.setVisibility(Parameter.Visible.CONSTANT);

                // Add Free Space column
                freeSpace.setValue(availableMB);
                freeSpace.setPropertyName("freeSpace");
                freeSpace.setPropertyType(1);
                freeSpace.setResourceInstanceType("StoragePool");
                freeSpace.setResourceInstanceName(poolName);
                freeSpace.setVisibility(Parameter.Visible.CONSTANT);

                // Add Description column               
                description.setValue(desc);
                description.setPropertyName("description");
                description.setPropertyType(1);
                description.setResourceInstanceType("StoragePool");
                description.setResourceInstanceName(poolName);
                description.setVisibility(Parameter.Visible.CONSTANT);
                
                // Add OID of this resource
                oid.setValue(poolOID);
                oid.setPropertyName("OID");
                oid.setPropertyType(8);
                oid.setResourceInstanceType("StoragePool");
                oid.setVisibility(Parameter.Visible.HIDDEN);

                // We use index as the resource ID for setResource
                index.setValue(poolOID);
                index.setPropertyName("index");
                index.setPropertyType(8);
                index.setResourceInstanceType("StoragePool");
                index.setVisibility(Parameter.Visible.HIDDEN);

                // Is this an xHyp MF?
                if (serverType == ZMgrConstants.ServerType.SYSTEMX) {
                	// The flag is the same for every row because it comes from the host type. In
                	// CLI/REST, addVirtualDiskRow refuses a disk on a flagged pool when no
                	// emulation mode was given.
                	xHyp.setValue(true);
                } else {
                	xHyp.setValue(false);
                }
                xHyp.setPropertyType(15);
                xHyp.setVisibility(Parameter.Visible.HIDDEN);
                
                // For each pool, add a row to the storage pool rows with
                // Name, Size, description, and pool oid
                ParameterList row = new ParameterList(new Parameter[] {
                                        name,
                                        freeSpace,
                                        description,
                                        oid,
                                        index,
                                        xHyp});
                storagePoolRows.add(row);
            }

            // Set up the storage pool table headings and options
            ArrayList<ColumnHeading> tableHeadings = new ArrayList<ColumnHeading>();
            tableHeadings.add(poolTable.new ColumnHeading(
                                                ZMgrStringFetcher.getString(
                                                  "ZMGR_NAME",
                                                  ZMgrUtils.getLocale()),
                                                null,
                                                ColumnType.TEXT,
                                                false, false, false));
            tableHeadings.add(poolTable.new ColumnHeading(
                                                ZMgrStringFetcher.getString(
                                                    "ZMGR_MAX_ALLOCATION_LABEL",
                                                    ZMgrUtils.getLocale()),
                                                null,
                                                ColumnType.LONG,
                                                false, false, false));
            tableHeadings.add(poolTable.new ColumnHeading(
                                                ZMgrStringFetcher.getString(
                                                    "ZMGR_DESCRIPTION_HEADER",
                                                    ZMgrUtils.getLocale()),
                                                null,
                                                ColumnType.TEXT, 
                                                false,
                                                false,
                                                false));
            tableHeadings.add(poolTable.new ColumnHeading(
                                                "hidden",
                                                null,
                                                ColumnType.LONG,
                                                true,   // uniquely selects a row
                                                false, false));
            tableHeadings.add(poolTable.new ColumnHeading(
                                                "hidden",
                                                null,
                                                ColumnType.LONG,
                                                false, // does not uniquely select a row
                                                false, false));
            tableHeadings.add(poolTable.new ColumnHeading(
                                                "hidden",
                                                null,
                                                ColumnType.BOOLEAN,
                                                false, // does not uniquely select a row
                                                false, false));
            
            // The values list starts empty, so no pool is preselected; with the min of 1 set
            // below, one pool still has to be picked.
            ParameterList pArray[] = new ParameterList[0];
            poolTable.setColumnHeadingList(tableHeadings);
            poolTable.setMin(1);   // exactly one pool must be selected
            poolTable.setMax(1);
            poolTable.setResourceInstanceType("StoragePool");
            poolTable.setResourceInstanceName("StoragePools");
            poolTable.setPropertyName("StoragePoolID");
            poolTable.setPropertyType(1);
            // The rows are added in the order getStoragePools returned them; no sorting is done
            // here.
            poolTable.setOptions(new ParameterList(storagePoolRows.toArray(new ParameterList[0])));
            poolTable.setValues(new ParameterList(pArray));
            poolTable.setVisibility(Parameter.Visible.CONSTANT);
            poolTable.setDescription(ZMgrStringFetcher.getString(
                                                  "ZMGR_CLI_STORAGE_POOLS_DESC",
                                                  ZMgrUtils.getLocale()));

            // The selected-pool text starts as a single space. addDependentStoragePoolData
            // overwrites it with the chosen pool's name, and the GUI path of addVirtualDiskRow
            // reads it back as the new disk's pool name.
            ParameterText selectedPoolParm = (ParameterText) capability.
                                                getKnownParameter(
                                                    248);

            if (selectedPoolParm != null) {
                selectedPoolParm.setVisibility(Parameter.Visible.CONSTANT);
                selectedPoolParm.setValue(" ");
                selectedPoolParm.setMin(1);
                selectedPoolParm.setMax(64);
            }

            // The new disk's name starts empty with a length range of 1..64. addVirtualDiskRow
            // reads it as the storage resource name and checks it against existing rows and, for
            // pools, against volume names.
            ParameterText storageResourceObjName = (ParameterText) capability.
                                                    getKnownParameter(
                                                        25);
            if (storageResourceObjName != null) {
                storageResourceObjName.setVisibility(Parameter.Visible.ACTIVE);
                storageResourceObjName.setValue("");
                storageResourceObjName.setMin(1);
                storageResourceObjName.setMax(64);
                storageResourceObjName.setDescription(ZMgrStringFetcher.getString(
                                                         "ZMGR_VIRTUAL_DISK_NAME_LABEL",
                                                         ZMgrUtils.getLocale()));
            }
            
		    // The new disk size defaults to 1 MB with a max of largestFreeSpace; when no pool
		    // reports free space the max is 0.
		    ParameterLong virtDiskSize = (ParameterLong) capability.
		                                    getKnownParameter(26);
		    if (virtDiskSize != null) {
		        virtDiskSize.setVisibility(Parameter.Visible.ACTIVE);
		        virtDiskSize.setValue(1L);
		        virtDiskSize.setMin(1L);
		        virtDiskSize.setMax(largestFreeSpace);
		        virtDiskSize.setDescription(ZMgrStringFetcher.getString(
		        							"ZMGR_DISK_SIZE_MB_LABEL",
		        							ZMgrUtils.getLocale()));
		    }

            // Allow modifying disk emulation mode for system X
            if (serverType == ZMgrConstants.ServerType.SYSTEMX) {
                // The emulation list is looked up through getKnownParameterList().getParameter,
                // the same way addVirtualDiskRow, editVirtualDiskRow and addDependentEditDiskData
                // read it back.
                ParameterSelectionList diskEmulation = (ParameterSelectionList)
                                                        capability.getKnownParameterList().
                                                        getParameter(290);

                if (diskEmulation != null) {
                    Selection virtio = new Selection("virtio", ZMgrStringFetcher.
                                                     getString("ZMGR_DISK_VIRTIO_LABEL", ZMgrUtils.getLocale()));
                    Selection ide = new Selection("ide", ZMgrStringFetcher.
                                                     getString("ZMGR_DISK_IDE_LABEL", ZMgrUtils.getLocale()));
                    Selection[] modeOptions = {virtio, ide};
                    Selection[] modeDefault = new Selection[1];
                    // virtio is the default; addDependentEditDiskData later resets this list to
                    // the mode stored in the disk being edited.
                    modeDefault[0] = modeOptions[0];
                    diskEmulation.setOptions(new SelectionList(modeOptions));
                    diskEmulation.setValues(new SelectionList(modeDefault));
                    diskEmulation.setPropertyName("DiskEmulationMode");
                    diskEmulation.setPropertyType(20);
                    diskEmulation.setVisibility(Parameter.Visible.ACTIVE);
                    diskEmulation.setDescription(ZMgrStringFetcher.
                                   getString("ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL",
                                             ZMgrUtils.getLocale()));
                }
            }            

            // Show priority parameter for CLI/REST
            if (ZMgrUtils.isCLIorREST(capability)) {
	            // The priority input is shown only to CLI/REST callers; in that path
	            // addVirtualDiskRow takes its value in place of the computed next priority.
	            ParameterLong diskPriorityParm = (ParameterLong) capability.
	                                                getKnownParameter(
	                                                    275);
	            if (diskPriorityParm != null) {
	            	diskPriorityParm.setVisibility(Parameter.Visible.ACTIVE);
	            	diskPriorityParm.setDescription(ZMgrStringFetcher.getString(
                            "ZMGR_VIRTUAL_DISK_PRIORITY_LABEL",
                            ZMgrUtils.getLocale()));
	            }
            }

            // Set up the create disk row button.
            ParameterConstant createButton = (ParameterConstant) (Object) capability.
                                              getKnownParameter(
                                                  247);
            if (createButton != null) {
            	createButton.setVisibility(Parameter.Visible.CONSTANT);
            }

            // Set up the add disk location text box
            ParameterText addDiskLocation = (ParameterText)capability.
                                         	 	getKnownParameter(
                                                  307);
            // The location box gets its description and becomes ACTIVE only if it is not ACTIVE
            // already, so a box made active earlier is left as it is.
            if ((addDiskLocation != null) && 
                (addDiskLocation.getVisibility() != Parameter.Visible.ACTIVE)) {
                addDiskLocation.setDescription(ZMgrStringFetcher.getString(
                                                   "ZMGR_ADD_DISK_LOCATION",
                                                   ZMgrUtils.getLocale()));
                addDiskLocation.setVisibility(Parameter.Visible.ACTIVE);
            }
            		
		    // Now find free storage volumes and add them to the Existing Disk
		    // table so the user can choose which to add here.
		    ArrayList<ParameterList> allVirtDiskRows = new ArrayList<ParameterList>();
            // The free volumes come from getFreeSANStorageVolumes for the host resource. Lookup
            // and cache failures are converted to VSMCapabilityException and end the whole setup,
            // after the pool table was already filled.
            ResourceInstance[] sansvArray = null;
            try {
                // The host is looked up by its endpoint's object id, boxed as a Long.
                ResourceInstance hostRI = ResourceManager.getResource(Long.valueOf(hostMEP.getObjectID()));
                sansvArray = ZMgrRCSUtils.getFreeSANStorageVolumes(hostRI);
            }
            catch (ResourceNotFoundException e) {
                throw ZMgrExceptionUtils.convertToVSMCapabilityException(e);
            }
            catch (ResourceCachingException e) {
                throw ZMgrExceptionUtils.convertToVSMCapabilityException(e);
            }

            if (sansvArray != null && sansvArray.length > 0) {
                for (ResourceInstance sansv : sansvArray) {
                    String name = ZMgrUtils.getDisplayName(sansv);
                    Property capacityProp = sansv.getProperty("Capacity");
                    // A volume with no Capacity property is listed with a size of 0; otherwise the
                    // property value is cast to Long.
                    long capacity = (capacityProp == null) ? 0 : (Long)capacityProp.getValueObject();

                    // Each volume row holds seven parameters: name (id 25), size in MB (id 26),
                    // description, size in bytes, OID (id 4), row index and the System x flag (id
                    // 6). addVirtualDiskRow finds these by id in CLI/REST and by positions 0, 1, 4
                    // and 6 in the GUI.
                    ParameterText disk = new ParameterText(25, "", "");
                    disk.setValue(name);
                    disk.setPropertyName("diskName");
                    disk.setPropertyType(1);
                    disk.setResourceInstanceType("StorageVolume");
                    disk.setResourceInstanceName(name);
                    disk.setVisibility(Parameter.Visible.CONSTANT);

                    ParameterLong diskSize = new ParameterLong(26, "", "");
                    // Example: 10737418240 bytes gives 10240 MB. Integer division drops fractions,
                    // so 1572864 bytes shows as 1 MB.
                    diskSize.setValue(capacity/1024/1024);    // convert from bytes to MB
                    diskSize.setPropertyName("diskSize");
                    diskSize.setPropertyType(8);
                    diskSize.setResourceInstanceType("StorageVolume");
                    diskSize.setResourceInstanceName(name);
                    diskSize.setVisibility(Parameter.Visible.CONSTANT);

                    ParameterText description = new ParameterText(292, "", "");
                    description.setValue(ZMgrUtils.getPropertyString(sansv, "Description"));                            
                    description.setPropertyName("description");
                    description.setPropertyType(1);
                    description.setResourceInstanceType("StorageVolume");
                    description.setResourceInstanceName(name);
                    description.setVisibility(Parameter.Visible.CONSTANT);
                    
                    ParameterLong sizeInBytes = new ParameterLong(3, "", "");
                    sizeInBytes.setValue(capacity);
                    sizeInBytes.setPropertyType(8);
                    sizeInBytes.setVisibility(Parameter.Visible.HIDDEN);
                    
                    // The OID is stored twice, as the hidden OID and as the hidden row index, so a
                    // row can be found by either.
                    long storageVolumeOID = ResourceManager.getOid(sansv);
                    ParameterLong oid = new ParameterLong(4, "", "");
                    oid.setValue(storageVolumeOID);
                    oid.setPropertyType(8);
                    oid.setVisibility(Parameter.Visible.HIDDEN);
                    
                    ParameterLong rowIndex = new ParameterLong(5, "", "");
                    rowIndex.setValue(storageVolumeOID);
                    rowIndex.setPropertyType(8);
                    rowIndex.setVisibility(Parameter.Visible.HIDDEN);

                    // Is this an xHyp MF?
                    ParameterBoolean xHyp  = new ParameterBoolean(6, "", "");
                    if (serverType == ZMgrConstants.ServerType.SYSTEMX) {
                    	xHyp.setValue(true);
                    } else {
                    	xHyp.setValue(false);
                    }
                    xHyp.setPropertyType(15);
                    xHyp.setVisibility(Parameter.Visible.HIDDEN);
                    
			        ParameterList row = new ParameterList(new Parameter[] {
									        disk,
									        diskSize,
									        description,
									        sizeInBytes,
									        oid,
									        rowIndex,
									        xHyp});
			         allVirtDiskRows.add(row);
                }
            }

            // Now really add the disks to the existing disk table
            List<ColumnHeading> virtDiskHeadings = new ArrayList<ColumnHeading>();
            
            // Set up the column headings
            virtDiskHeadings.add(existingDiskTable.new ColumnHeading(
                                                   ZMgrStringFetcher.getString(
                                                       "ZMGR_STORAGE_RESOURCE_LABEL",
                                                       ZMgrUtils.getLocale()),
                                                   "storageResourceName",
                                                   ColumnType.TEXT,
                                                   false, false, false));
            virtDiskHeadings.add(existingDiskTable.new ColumnHeading(
                                                   ZMgrStringFetcher.getString(
                                                       "ZMGR_SIZE_MB_LABEL",
                                                       ZMgrUtils.getLocale()),
                                                   "size",
                                                   ColumnType.LONG,
                                                   false, true, false));                    
            virtDiskHeadings.add(existingDiskTable.new ColumnHeading(
                                                   ZMgrStringFetcher.getString(
                                                       "ZMGR_DESCRIPTION_HEADER",
                                                       ZMgrUtils.getLocale()),
                                                   null,
                                                   ColumnType.TEXT,
                                                   false, false, false));
            virtDiskHeadings.add(existingDiskTable.new ColumnHeading(
                                                   "hidden",
                                                   null,
                                                   ColumnType.LONG,
                                                   false, false, false));
            // The fifth heading, over the OID column, is the one whose first boolean is true.
            virtDiskHeadings.add(existingDiskTable.new ColumnHeading(
                                                   "hidden",
                                                   null,
                                                   ColumnType.LONG,
                                                   true, false, false));
            virtDiskHeadings.add(existingDiskTable.new ColumnHeading(
                                                   "hidden",
                                                   null,
                                                   ColumnType.LONG,
                                                   false, false, false));
            virtDiskHeadings.add(existingDiskTable.new ColumnHeading(
            									   "hidden",
            									   null,
            									   ColumnType.BOOLEAN,
            									   false, false, false));            									   
            existingDiskTable.setColumnHeadingList(virtDiskHeadings);
            existingDiskTable.setMin(1);
            // The max equals the number of free volumes, so several can be chosen at once; the GUI
            // path of addVirtualDiskRow adds one assigned row for each selected volume. With no
            // free volumes the max is 0.
            existingDiskTable.setMax(allVirtDiskRows.size());
            existingDiskTable.setPropertyName("");
            existingDiskTable.setOptions(new ParameterList(
            						allVirtDiskRows.toArray(new ParameterList[allVirtDiskRows.size()])));
            existingDiskTable.setVisibility(Parameter.Visible.CONSTANT);
            
            // Create a button to add a new disk row to the Assigned Disks table
            ParameterConstant addButton = (ParameterConstant) (Object) capability.getKnownParameter(
											91);
            // The add button is only shown when both tables exist, since it lives inside this
            // branch.
            if (addButton != null) {
				addButton.setVisibility(Parameter.Visible.CONSTANT);            	
            }				
            
            // Set up the add existing disk location text box
            ParameterText addExistingDisk = (ParameterText)capability.
                                         	 	getKnownParameter(
                                                  308);
            // As with the new-disk location, the existing-disk box is only described and made
            // ACTIVE when it is not ACTIVE yet; addVirtualDiskRow reads the bracketed volume OID
            // from it.
            if ((addExistingDisk != null) && 
                (addExistingDisk.getVisibility() != Parameter.Visible.ACTIVE)) {
            	addExistingDisk.setDescription(ZMgrStringFetcher.getString(
                                               "ZMGR_ADD_EXISTING_DISK",
                                               ZMgrUtils.getLocale()));
            	addExistingDisk.setVisibility(Parameter.Visible.ACTIVE);
            }

        } // end of if (poolTable != null)

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "initDiskParms");
        }
    }

	/**
	 * Updates the capability to set up the parameters related to the
	 * Networks panel of a virtual server.  The resulting capability
	 * will be used to set up the user interface elements (and default values)
	 * for that panel.
	 * <p>
	 * @param capability - The capability to update.
	 * @param vsAttrs - A {@link IzMgrVSAttrs} object representing the IVM
	 *                  VS being discovered or retrieved.
	 * @param addExisting - A second {@link IzMgrVSAttrs} object, used
	 *                      in cases where Add Existing Network is being requested,
	 *                      that the default value is populated from.
	 * <p>
	 * @throws VSMCapabilityException
	 */
	public static void initNetworkParms(Capability capability,
										IzMgrVSAttrs vsAttrs, IzMgrVSAttrs addExisting)
			throws VSMCapabilityException
	{
		// Fills the network panel: the table of the server's current networks and, when modifying
		// (capability 1) with a second attribute set, an add-existing table. It then sets up the
		// create button, the new-network name, the default VLAN id and the System x emulation
		// controls. The VLAN default is the lowest id from 11 upward that is not used by the rows
		// searched.
		String methodName = "initNetworkParms";
		if(Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME,"initNetworkParms");
		}

		ParameterText rfType = null;
		ParameterTable networkTable = null;
		ParameterTable addExistingNetworkTable = null;
		ParameterText networkNameParm = null;
		ParameterLong vlanIDParm = null;
		ParameterSelectionList emulationModeParm = null;
		ParameterConstant addExistingNetworkButton = null;
		ParameterConstant createNetworkButton = null;
		ParameterConstant removeNetworkButton = null;
		ParameterConstant networkPanelEditButton = null;
		ParameterConstant networkPanelSettingsButton = null;

		final ArrayList<ParameterList> networkRows = new ArrayList<ParameterList>();
		final ArrayList<ParameterList> addExistingRows = new ArrayList<ParameterList>();

		boolean modifyVS = false;
		// Capability id 1 is treated as modify. This decides which rows the free-VLAN search
		// scans, whether the add-existing table is built, and how setSaveAllRows is set on the
		// networks table.
		if(capability.getId() == 1)
		{
			// some parms are different if we are modifying the VS
			modifyVS = true;
		}

		// The resource type is fixed to "ZENTERPRISE" whenever the parameter exists.
		rfType = (ParameterText) 
				 capability.getKnownParameter(313);
		if(rfType != null)
		{	
			// there is no GUI control return it as a constant parm
			rfType.setValue("ZENTERPRISE");
		}

		IManageableEndpoint hostMEP = vsAttrs.getHostMEP();
		// The host type is read once; System x adds an emulation column, an emulation selection
		// list and the edit and settings buttons.
		ZMgrConstants.ServerType serverType = ZMgrRCSUtils.getZMgrHostType(hostMEP);
		
		List<ZMgrNetworkAttributes> vlanAttrs = null;

		networkTable = (ParameterTable)
					   capability.getKnownParameter(30);
		if(networkTable != null)
		{
			vlanAttrs = vsAttrs.getVSNetworks();
			// Rows are numbered from 1 in list order. buildNetworkTableRow folds this number into
			// each row's resource id, so rows sharing a VLAN id still get different ids.
			int row = 1;
			for (ZMgrNetworkAttributes vlanAttr : vlanAttrs) {
				ParameterList networkRow =
							   buildNetworkTableRow(vlanAttr.getVirtualNetworkName(),
										     vlanAttr.getVlanId(),
										     vlanAttr.getServers(),vlanAttr.getNetworkAdapterURI(),false, 
										     vlanAttr.getEmulationMode(),row++);

				networkRows.add(networkRow);
			}

			List<ParameterTable.ColumnHeading> networkHeadings = new ArrayList<ParameterTable.ColumnHeading>();
			networkHeadings.add(networkTable.new ColumnHeading(
					ZMgrStringFetcher.getString("ZMGR_VLAN_NAME_LABEL",
					ZMgrUtils.getLocale()),null, ParameterTable.ColumnType.TEXT,false,false,false));
			networkHeadings.add(networkTable.new ColumnHeading(
					ZMgrStringFetcher.getString("ZMGR_VLANID_LABEL",
					ZMgrUtils.getLocale()),null,ParameterTable.ColumnType.LONG,true,false,false));
			// For System x an emulation-mode heading sits between VLAN id and servers, matching
			// the display column that buildNetworkTableRow inserts at position 2 when a mode is
			// given.
			if (serverType == ZMgrConstants.ServerType.SYSTEMX)
			{
				networkHeadings.add(networkTable.new ColumnHeading(
					  ZMgrStringFetcher.getString("ZMGR_EMULATION_MODE",
					  ZMgrUtils.getLocale()),null,ParameterTable.ColumnType.TEXT,false,false,false));
			}
			networkHeadings.add(networkTable.new ColumnHeading(
		    		ZMgrStringFetcher.getString("ZMGR_VIRTUAL_SERVERS_LABEL",
					ZMgrUtils.getLocale()),null,ParameterTable.ColumnType.TEXT,false,false,false));

			networkTable.setColumnHeadingList(networkHeadings);

			networkTable.setMin(0L);
			// The max is at least 1, so a server with no networks still allows one row; three
			// networks give a max of 3. The create button below compares this same max against
			// 1020.
			networkTable.setMax(Math.max(1, networkRows.size()));

			networkTable.setPropertyName("");
			networkTable.setOptions(new ParameterList(
									networkRows.toArray(new ParameterList[networkRows.size()]))); 
			networkTable.setVisibility(Parameter.Visible.CONSTANT);
			networkTable.setResourceInstanceType("LogicalNetwork");
			networkTable.setResourceInstanceName("AvailableNetworks");
			networkTable.setResourceId("AvailableNetworks");
			
			if(modifyVS)
			{
				// setSaveAllRows is true when modifying and false for a new server. CLI/REST
				// modify requests also get every row preselected as values.
				networkTable.setSaveAllRows(true);
				
				if (ZMgrUtils.isCLIorREST(capability)) 
					networkTable.setValues(new ParameterList(networkRows.toArray(new ParameterList[networkRows.size()])));
			}
			else 
				networkTable.setSaveAllRows(false);
		} 
		
		// The add-existing table is built only when modifying and a second attribute set is given.
		// Its rows come from that set's networks, carry no adapter URI, and are numbered from 1
		// independently of the current networks.
		if(modifyVS && addExisting != null)
		{
			addExistingNetworkTable =
			  (ParameterTable)capability.getKnownParameter(38);
			if(addExistingNetworkTable!=null)
			{
				List<ZMgrNetworkAttributes> vlanExistingAttrs = 
										  addExisting.getVSNetworks();	
				
				int row = 1;
				for (ZMgrNetworkAttributes vlanExistingAttr : vlanExistingAttrs) {
					ParameterList addExistingRow =
								buildNetworkTableRow(vlanExistingAttr.getVirtualNetworkName(),
											  vlanExistingAttr.getVlanId(),
							  				  vlanExistingAttr.getServers(),null, false, 
							  				  vlanExistingAttr.getEmulationMode(),row++);

					addExistingRows.add(addExistingRow);
				}

				List<ParameterTable.ColumnHeading> addExistingHeadings = new ArrayList<ParameterTable.ColumnHeading>();
				// Unlike the current-networks table, these headings carry the names "networkName",
				// "vlanid" and "servers", and the VLAN id column is the one whose first boolean is
				// true.
				addExistingHeadings.add(addExistingNetworkTable.new ColumnHeading(
					 ZMgrStringFetcher.getString("ZMGR_VLAN_NAME_LABEL",
					 ZMgrUtils.getLocale()),"networkName",ParameterTable.ColumnType.TEXT,false,false,false));
				addExistingHeadings.add(addExistingNetworkTable.new ColumnHeading(
					 ZMgrStringFetcher.getString("ZMGR_VLANID_LABEL",
					 ZMgrUtils.getLocale()),"vlanid",ParameterTable.ColumnType.LONG,true,false,false));
				if (serverType == ZMgrConstants.ServerType.SYSTEMX)
				{
					addExistingHeadings.add(addExistingNetworkTable.new ColumnHeading(
						 ZMgrStringFetcher.getString("ZMGR_EMULATION_MODE",
						 ZMgrUtils.getLocale()),null,ParameterTable.ColumnType.TEXT,false,false,false));
				}
				addExistingHeadings.add(addExistingNetworkTable.new ColumnHeading(
		    		ZMgrStringFetcher.getString("ZMGR_VIRTUAL_SERVERS_LABEL", 
		    		ZMgrUtils.getLocale()),"servers",ParameterTable.ColumnType.TEXT,false,false,false));

				addExistingNetworkTable.setColumnHeadingList(addExistingHeadings);

				addExistingNetworkTable.setMin(0L);
				// This max is the exact row count, so with no candidate networks it is 0.
				addExistingNetworkTable.setMax(addExistingRows.size());
				
				addExistingNetworkTable.setPropertyName("");
				addExistingNetworkTable.setOptions(new ParameterList(
										addExistingRows.toArray(new ParameterList[addExistingRows.size()])));
				addExistingNetworkTable.setVisibility(Parameter.Visible.CONSTANT);
				addExistingNetworkTable.setResourceInstanceType("LogicalNetwork");
				addExistingNetworkTable.setResourceInstanceName("AvailableNetworks");
				addExistingNetworkTable.setResourceId(
						"AvailableNetworks");

				// The add-existing and remove buttons become ACTIVE only inside this branch; for a
				// new server they keep their prior visibility.
				addExistingNetworkButton = 
					  (ParameterConstant)capability.getKnownParameter(332);
				if(addExistingNetworkButton != null)
				{
					addExistingNetworkButton.setVisibility(Parameter.Visible.ACTIVE);
				}

				removeNetworkButton = (ParameterConstant)
									  capability.getKnownParameter(123);
				if(removeNetworkButton != null)
				{
					removeNetworkButton.setVisibility(Parameter.Visible.ACTIVE);
				}
			}
		}
		createNetworkButton = (ParameterConstant)
						      capability.getKnownParameter(334);
	    // Example: a table max of 5 makes the button ACTIVE; a max of 1020 or more sets it
	    // INACTIVE. The max read here is the one set on networkTable above.
	    if(createNetworkButton != null)
		{
	        // If Maximum number of networks have been defined for the virtual server disable
	    	// the button 
			createNetworkButton.setVisibility(networkTable.getMax() < 
					1020L ? Parameter.Visible.ACTIVE : 
						  Parameter.Visible.INACTIVE);
		}
		// A new network name starts empty and must be 1 to 32 characters; addNetworkRow reads it
		// together with the VLAN id.
		networkNameParm = (ParameterText)
						  capability.getKnownParameter(331);
		if(networkNameParm != null)
		{
			networkNameParm.setValue("");
			networkNameParm.setMin(1L);
			networkNameParm.setMax(32L);
			networkNameParm.setPropertyName("VLANName");
			networkNameParm.setPropertyType(1);
			networkNameParm.setResourceId("NetworkName");
			networkNameParm.setVisibility(Parameter.Visible.ACTIVE);
		}
		// When modifying, the search scans the add-existing rows; otherwise it scans the current
		// networks. Each row's VLAN id is read as parameter id 1, the id that buildNetworkTableRow
		// gives the VLAN id.
		vlanIDParm = (ParameterLong)
					 capability.getKnownParameter(329);
		if(vlanIDParm != null)
		{
			ArrayList<ParameterList> searchRows = null;
			if(modifyVS)
			{
				searchRows = addExistingRows;
			}
			else
			{
				searchRows = networkRows;
			}
			
			// unless all 1020 available VLAN IDs are in use, there will be
			// a vlanId available between 11 and 1030.
			long firstFreeId = 11L;
			boolean freeVlanId = false;
			// Example: with rows using 11 and 12 the loop stops at 13. If every id from 11 to 1030
			// is taken, the loop ends with firstFreeId at 1031, and that value is written.
			for(firstFreeId = 11L;
			    firstFreeId <= 1030L; firstFreeId++)
			{
				freeVlanId = true;
				for(ParameterList networkRow : searchRows)
				{
					ParameterLong vlanId = (ParameterLong)networkRow.getParameter(1); 
					if(vlanId.getValue() == firstFreeId)
					{
						//This VLAN ID is in use, so try the next one 
						//up until we find one not in use.
						freeVlanId = false;
						break;
					}
				}
				//This VLAN ID is not in use
				if(freeVlanId)
				{
					break;
				}
			}

			vlanIDParm.setValue(firstFreeId);
			// The range is 10..1030 while the default search starts at 11, so 10 can be entered
			// but is never offered here; addNetworkRow's own search starts at 10.
			vlanIDParm.setMin(10L);
			vlanIDParm.setMax(1030L);
			vlanIDParm.setPropertyName("VLANid");
			vlanIDParm.setPropertyType(8);
			vlanIDParm.setResourceId("NetworkId");
			vlanIDParm.setVisibility(Parameter.Visible.ACTIVE);
		}
		
		// The emulation list and the edit and settings buttons are set up only for System x; other
		// hosts keep their prior visibility for them.
		if (serverType == ZMgrConstants.ServerType.SYSTEMX)
		{
			Selection e1000 = new Selection("e1000", ZMgrStringFetcher.getString("ZMGR_E1000_LABEL",ZMgrUtils.getLocale()));
			Selection rtl8139 = new Selection("rtl8139", ZMgrStringFetcher.getString("ZMGR_RTL8139_LABEL",ZMgrUtils.getLocale()));
			Selection virtio = new Selection("virtio", ZMgrStringFetcher.getString("ZMGR_VIRTIO_LABEL",ZMgrUtils.getLocale()));

			Selection modeOptions[] = { e1000, rtl8139, virtio };
			// e1000 is the default among the three emulation modes for a new network.
			Selection modeDefault[] = { modeOptions[0] };
			
			emulationModeParm =  (ParameterSelectionList)capability.getKnownParameter(333);
			if(emulationModeParm != null)
			{
				emulationModeParm.setOptions(new SelectionList(modeOptions));
				emulationModeParm.setValues(new SelectionList(modeDefault));
				emulationModeParm.setPropertyName("VLANEmulationMode");
				emulationModeParm.setPropertyType(20);
				emulationModeParm.setResourceId("NetworkEmulationMode");
				emulationModeParm.setResourceInstanceName("NetworkEmulationMode");
				emulationModeParm.setResourceInstanceType("LogicalNetwork");
				emulationModeParm.setVisibility(Parameter.Visible.ACTIVE);
			}
			
			// The settings button is only made ACTIVE when the edit button exists.
			networkPanelEditButton = (ParameterConstant)
									capability.getKnownParameter(122);
			if(networkPanelEditButton != null)
				{
					networkPanelEditButton.setVisibility(Parameter.Visible.ACTIVE);
				
					networkPanelSettingsButton = (ParameterConstant)
										capability.getKnownParameter(32);
					
					if(networkPanelSettingsButton != null)
					{
						networkPanelSettingsButton.setVisibility(Parameter.Visible.ACTIVE);
					}
				
				}
			
		}
		if(Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME,"initNetworkParms");
		}
	}

	/**
	 * Updates the capability to set up the parameters related to the Miscellaneous
	 * panel of a virtual server.  The resulting capability will be used to set up
	 * the user interface elements (and default values) for that panel.
	 * <p>
	 * @param capability - The capability to update.
	 * @param vsAttrs - A {@link IzMgrVSAttrs} object representing the IVM
	 *                  VS being discovered or retrieved.
	 * <p>
	 * @throws VSMCapabilityException
	 */
	public static void initMiscParms(Capability capability, IzMgrVSAttrs vsAttrs) throws
	 																  VSMCapabilityException
	{
		// Delegates all work to ZMgrMiscAttributes.populateCapabilties; nothing is done when the
		// server has no misc attributes.
		String methodName = "initMiscParms";
		if(Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME,"initMiscParms");
		}
		// Without a host the type passed on is ServerType.ALL; with a host, fetchHostValues runs
		// first and the host's real type is passed.
		ZMgrMiscAttributes miscAttrs = vsAttrs.getVSMiscAttrs();
		if(miscAttrs != null)
		{
			ZMgrConstants.ServerType serverType = ZMgrConstants.ServerType.ALL;
			if(vsAttrs.hasHost())
			{
				vsAttrs.fetchHostValues();
				serverType = ZMgrRCSUtils.getZMgrHostType(vsAttrs.getHostMEP());
			}
			miscAttrs.populateCapabilties(capability,serverType,vsAttrs.getKeyboardLanguages());
		}

		if(Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME,"initMiscParms");
		}
	}



    /** Add a new virtual disk
     * 
     * @param capability
     * @throws VSMCapabilityException if there is an error while getting disk info from or adding a disk to a capability
     */
    public static void addVirtualDiskRow(Capability capability) 
    throws VSMCapabilityException {
        // Appends new rows to the assigned-disks table. CLI/REST requests name the target by an
        // OID in square brackets inside a location text; GUI requests use the selected pool row or
        // the selected volume rows. The new name is then checked against current rows and, for
        // pool-backed disks, against volume labels and names in every listed pool, before the
        // table is rewritten with old and new rows.
        String methodName = "addVirtualDiskRow";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "addVirtualDiskRow", new Object[] { capability });
        }
        ParameterTable poolTableParams = (ParameterTable) capability.getKnownParameter(27);
        ParameterTable existingDisksTableParams = (ParameterTable) capability.getKnownParameter(243);
        ParameterTable selectedDisksTableParams = (ParameterTable) capability.getKnownParameter(272);
        // The CLI/REST choice decides everything below: which inputs are read, how the OID is
        // found and which checks run.
        boolean restOrCLI = ZMgrUtils.isCLIorREST(capability);
        // The method needs the assigned-disks table and at least one of the pool and existing-disk
        // tables; otherwise it logs a warning and returns without changes.
        if (((existingDisksTableParams == null) && (poolTableParams == null)) || (selectedDisksTableParams == null)) {
            Log.logger.logp(Level.WARNING, CLASSNAME, "addVirtualDiskRow", "Not all required capabilities paramters were passed. Will skip adding new disk.");
            return;
        }
        ArrayList<ParameterList> allDiskRowsArray = new ArrayList<ParameterList>();

        // The current assigned rows are copied first so the new rows can be appended and the whole
        // set written back as options at the end.
        ParameterList allDiskRows = selectedDisksTableParams.getOptions();
        if (allDiskRows != null) {
            for (ParameterList diskRow : allDiskRows.getNestedParameterLists()) {
                allDiskRowsArray.add(diskRow);
            }
        }

        // Defaults used when an input is missing: size 0, empty pool and disk names, no emulation
        // mode, OID 0 and not pool-backed.
        long selectedDiskSize = 0;
        String storagePoolName = "";
        String storageResourceName = "";
        String emulationMode = null;
        // Example: with three assigned rows, row becomes 4 and diskPriority is 4. The CLI/REST
        // path uses diskPriority or the caller's value, while both GUI paths pre-increment row
        // again, so their first new row gets priority 5.
        long row = allDiskRowsArray.size();
        long diskPriority = ++row;
        long resourceOID = 0;
        boolean resourceIsPool = false;
        ParameterList selectedValue = null;
        if (restOrCLI) {
            ParameterText addExistingDisk = (ParameterText) capability.getKnownParameter(308);
            ParameterText addDiskLocation = (ParameterText) capability.getKnownParameter(307);
            // A caller-supplied priority replaces the computed one with no range check here.
            ParameterLong diskPriorityParm = (ParameterLong) capability.getKnownParameter(275);
            if (diskPriorityParm != null) {
                diskPriority = diskPriorityParm.getValue();
            }
            // An emulation mode is only taken when the list has at least one selection.
            // emulationMode otherwise stays null, which the System x checks below reject.
            ParameterSelectionList emulationModeParm = (ParameterSelectionList) capability.getKnownParameterList().getParameter(290);
            if (emulationModeParm != null) {
                SelectionList selected = emulationModeParm.getValues();
                if (selected != null) {
                    Selection selection[] = selected.getSelections();
                    if(selection != null && selection.length > 0) {
                        emulationMode = selection[0].getId();
                    }
                }
            }
            String charOid = "0";
            boolean stgRscInList = false;
            // If both location texts exist, the new-disk location wins and the existing-disk one
            // is ignored.
            if (addDiskLocation != null) {
                ParameterText diskName = (ParameterText) capability.getKnownParameter(25);
                if (diskName != null) {
                    storageResourceName = diskName.getValue();
                }
                ParameterLong diskSize = (ParameterLong) capability.getKnownParameter(26);
                if (diskSize != null) {
                    selectedDiskSize = diskSize.getValue();
                }
                String location = addDiskLocation.getValue();
                // The OID is the text between the first '[' and the first ']'; for "pool1[4021]"
                // it is 4021. A missing ']' or a non-numeric id makes substring or parseLong throw
                // an unchecked exception.
                charOid = location.substring(location.indexOf('[') + 1, location.indexOf(']'));
                resourceOID = Long.parseLong(charOid);
                resourceIsPool = true;
                // The OID has to match a pool option row, found by the OID parameter id 3. A match
                // supplies the pool name and, for a System x pool with no emulation mode chosen,
                // an error.
                if (poolTableParams != null) {
                    ParameterList options = poolTableParams.getOptions();
                    ParameterList optionRows[] = options.getNestedParameterLists();
                    for (ParameterList parm : optionRows) {
                        ParameterLong oidParm = (ParameterLong)parm.getParameter(3);
                        if (oidParm != null && oidParm.getValue() == resourceOID) {
                            stgRscInList = true;
                            ParameterText poolParm = (ParameterText)parm.getParameter(248);
                            storagePoolName = poolParm.getValue();
                            ParameterBoolean xHyp = (ParameterBoolean)parm.getParameter(5);
                            if (xHyp.getValue() && emulationMode == null) {
                                throw new VSMCapabilityException(ZMgrStringFetcher.getString(
                                "ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG", ZMgrUtils.getLocale()));
                            }
                            break;
                        }
                    }
                }
            } else if (addExistingDisk != null) {
                // For an existing volume, name and size come from the matching option row rather
                // than from the new-disk inputs.
                String location = addExistingDisk.getValue();
                charOid = location.substring(location.indexOf('[') + 1, location.indexOf(']'));
                resourceOID = Long.parseLong(charOid);
                if (existingDisksTableParams != null) {
                    ParameterList options = existingDisksTableParams.getOptions();
                    ParameterList optionRows[] = options.getNestedParameterLists();
                    for (ParameterList parm : optionRows) {
                        ParameterLong oidParm = (ParameterLong)parm.getParameter(4);    //find row with passed OID
                        if (oidParm!= null && oidParm.getValue() == resourceOID) {
                            stgRscInList = true;
                            ParameterLong diskSizeParm = (ParameterLong)parm.getParameter(26);
                            if (diskSizeParm != null) {
                                selectedDiskSize = diskSizeParm.getValue();
                            }
                            ParameterText diskNameParm = (ParameterText)parm.getParameter(25);
                            if (diskNameParm != null) {
                                storageResourceName = diskNameParm.getValue();
                            }
                            ParameterBoolean xHyp = (ParameterBoolean)parm.getParameter(6);
                            // The System x flag sits at id 6 in volume rows, where pool rows keep
                            // it at id 5.
                            if (xHyp.getValue() && emulationMode == null) {
                                throw new VSMCapabilityException(ZMgrStringFetcher.getString(
                                "ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG", ZMgrUtils.getLocale()));
                            }
                            break;
                        }
                    }
                    // The pool name is looked up from the volume OID whenever the existing-disk
                    // table exists, whether or not an option row matched.
                    storagePoolName = ZMgrRCSUtils.getStoragePoolNameFromStorageVolume(resourceOID);
                }
            }
            // Both CLI/REST paths then require the OID to resolve to a resource and to have
            // matched an option row. The resource check comes first, so an unknown OID reports not
            // found rather than not available.
            ResourceInstance storageRsc = ZMgrRCSUtils.getResource(resourceOID);
            if (storageRsc == null) {
                Log.logger.logp(Level.WARNING, CLASSNAME, "addVirtualDiskRow", "Storage resource not found, oid = " + resourceOID);
                String type = null;
                // The error names StorageVolume unless the new-disk location text was present.
                if (addDiskLocation == null) {
                    type = "StorageVolume";
                } else {
                    type = "StoragePool";
                }
                throw new VSMCapabilityException(ZMgrStringFetcher.getString("ZMGR_RESOURCE_NOT_FOUND_ERR_MSG", ZMgrUtils.getLocale(), type, (Long)resourceOID));
            }
            if (!stgRscInList) {
                throw new VSMCapabilityException(ZMgrStringFetcher.getString("ZMGR_DISK_NOT_AVAILABLE_ERR_MSG", ZMgrUtils.getLocale(), (Long)resourceOID));
            }
            // newStorageResource is true, so the row is flagged as just added.
            ParameterList newDiskRow = buildDiskTableRow(diskPriority, storageResourceName, selectedDiskSize, resourceOID, storagePoolName, true, emulationMode);
            allDiskRowsArray.add(newDiskRow);

        } else {
            // The GUI path prefers the pool table when it exists; the existing-disk table is used
            // only without one. The first selected pool row supplies the OID from position 4, the
            // index column holding the pool OID, while size, pool name and disk name come from the
            // separate inputs filled by addDependentStoragePoolData and the user.
            if (poolTableParams != null) {
                selectedValue = poolTableParams.getValues();
                ParameterList[] selectedRows = selectedValue.getNestedParameterLists();
                // This reads the first selected row directly, so a pool must have been selected
                // before this call.
                Parameter[] selectedCols = selectedRows[0].getParameterArray();
                ParameterLong oidParm = (ParameterLong)selectedCols[4];
                resourceOID = oidParm.getValue();
                resourceIsPool = true;
                ParameterLong diskSizeParm = (ParameterLong) capability.getKnownParameter(26);
                selectedDiskSize = diskSizeParm.getValue();
                ParameterText poolNameParm = (ParameterText) capability.getKnownParameter(248);
                storagePoolName = poolNameParm.getValue();
                ParameterText diskNameParm = (ParameterText) capability.getKnownParameter(25);
                storageResourceName = diskNameParm.getValue();
                ParameterSelectionList emulationModeParm = (ParameterSelectionList) capability.getKnownParameterList().getParameter(290);
                if (emulationModeParm != null) {
                    SelectionList selected = emulationModeParm.getValues();
                    if (selected != null) {
                        Selection selection[] = selected.getSelections();
                        if(selection != null && selection.length > 0) {
                            emulationMode = selection[0].getId();
                        }
                    }
                }
                ParameterList newDiskRow = buildDiskTableRow(++row, storageResourceName, selectedDiskSize, resourceOID, storagePoolName, true, emulationMode);
                allDiskRowsArray.add(newDiskRow);
            } else if (existingDisksTableParams != null) {
                // Each selected volume becomes its own assigned row and is then removed from the
                // existing-disk options, so it cannot be picked twice.
                selectedValue = existingDisksTableParams.getValues();
                ParameterList[] selectedRows = selectedValue.getNestedParameterLists();
                for (ParameterList selectedRow : selectedRows) {
                    Parameter[] selectedCols = selectedRow.getParameterArray();
                    ParameterText nameParm = (ParameterText)selectedCols[0];
                    storageResourceName = nameParm.getValue();
                    ParameterLong sizeParm = (ParameterLong)selectedCols[1];
                    selectedDiskSize = sizeParm.getValue();
                    ParameterLong oidParm = (ParameterLong)selectedCols[4];
                    resourceOID = oidParm.getValue();
                    // A selected System x volume gets "virtio" as its emulation mode with no user
                    // choice; other volumes get none, which hides the emulation column in their
                    // row.
                    ParameterBoolean xHyp = (ParameterBoolean)selectedCols[6];
                    if (xHyp.getValue()) {
                        emulationMode = "virtio";
                    } else {
                        emulationMode = null;
                    }
                    storagePoolName = ZMgrRCSUtils.getStoragePoolNameFromStorageVolume(resourceOID);
                    ParameterList newDiskRow = buildDiskTableRow(++row, storageResourceName, selectedDiskSize, resourceOID, storagePoolName, true, emulationMode);
                    allDiskRowsArray.add(newDiskRow);
                    // Remove the selected row from the available disks table
                    ArrayList<ParameterList> exstingDiskRowsArray = new ArrayList<ParameterList>();
                    ParameterList existingOptions = existingDisksTableParams.getOptions();
                    // Add all but the row that has been selected to the existingDiskRowsArray
                    for (ParameterList existingRow : existingOptions.getNestedParameterLists()) {
                        ParameterLong existingDiskOIDParm = (ParameterLong)existingRow.getParameter(4);
                        // Rows without an OID parameter are dropped together with the selected
                        // one.
                        if (existingDiskOIDParm != null && existingDiskOIDParm.getValue() != resourceOID) {
                            exstingDiskRowsArray.add(existingRow);
                        }
                    }
                    // The options are rebuilt for each selected volume, each time from the list
                    // left by the previous pass.
                    existingDisksTableParams.setOptions(new ParameterList(exstingDiskRowsArray.toArray(new ParameterList[exstingDiskRowsArray.size()])));
                }
            }
        }

        // The duplicate check compares against the rows present before this call, by disk name. A
        // name in use is rejected only when that row is not marked for removal, so a disk being
        // removed can be replaced by one with the same name. In the GUI existing-disk path only
        // the last selected name is checked.
        if (allDiskRows != null) {
            for (ParameterList diskRow : allDiskRows.getNestedParameterLists()) {
                ParameterText diskNameParm = (ParameterText) diskRow.getParameter(25);
                //If the disk name already exists, it must be marked for deletion
                if((diskNameParm != null) && (storageResourceName.equals(diskNameParm.getValue()))) { 
                    ParameterBoolean shouldRemove = (ParameterBoolean) diskRow.getParameter(277);
                    if ((shouldRemove != null) && !shouldRemove.getValue())   {
                        throw new VSMCapabilityException(ZMgrStringFetcher.getString("ZMGR_DISK_ALREADY_EXISTS_ERR_MSG", 
                                ZMgrUtils.getLocale(), new String[] {storageResourceName}));
                    }
                }
            }
        }

        // Pool-backed disks get their name validated against the chosen pool and checked against
        // the OIDs of every listed pool, read from position 4 of each option row. This runs after
        // the row is built but before the table is rewritten, so a failure leaves the assigned
        // table unchanged.
        if (resourceIsPool && poolTableParams != null) {
            ZMgrRCSUtils.validateVolumeLabel(storageResourceName, resourceOID);

            List<Long> stgPoolOIDs = new ArrayList<Long>();
            ParameterList options = poolTableParams.getOptions();
            ParameterList optionRows[] = options.getNestedParameterLists();
            for (ParameterList optionRow : optionRows) {
                Parameter[] optionCols = optionRow.getParameterArray();
                ParameterLong oidParm = (ParameterLong)optionCols[4]; 
                stgPoolOIDs.add(oidParm.getValue());
            }

            ZMgrRCSUtils.checkVolumeNameAvailable(storageResourceName, stgPoolOIDs);
        }
        
        // The max equals the new row count, so every row, old and new, can be selected at once.
        selectedDisksTableParams.setOptions(new ParameterList(allDiskRowsArray.toArray(new ParameterList[allDiskRowsArray.size()])));            
        selectedDisksTableParams.setMin(0);
        selectedDisksTableParams.setMax(allDiskRowsArray.size());
        selectedDisksTableParams.setSaveAllRows(true);
   if (Log.logger.isLoggable(Level.FINER)) {
                Log.logger.exiting(CLASSNAME, "addVirtualDiskRow");
            }
    }

    /** Hook for removing a virtual disk; only traces entry and exit
    * 
    * @param capability
    */
   public static void removeVirtualDiskRow(Capability capability) {
       String methodName = "removeVirtualDiskRow";
       if (Log.logger.isLoggable(Level.FINER)) {
           Log.logger.entering(CLASSNAME, "removeVirtualDiskRow", new Object[] {capability});            
       }
       if (Log.logger.isLoggable(Level.FINER)) {
           Log.logger.exiting(CLASSNAME, "removeVirtualDiskRow");
       }
   }

   /** Edit the emulation mode of an existing disk
    * 
    * @param capability
    */
   public static void editVirtualDiskRow(Capability capability) {
      // Copies the emulation mode picked in the edit list into the first selected assigned-disk
      // row, but only when that row's name equals the edited name in parameter 25. The mode text
      // is parameter 9 and the modified flag parameter 10, as buildDiskTableRow lays them out.
      String methodName = "editVirtualDiskRow";
      if (Log.logger.isLoggable(Level.FINER)) {
         Log.logger.entering(CLASSNAME, "editVirtualDiskRow", new Object[] {capability});
      }
      
      ParameterTable selectedDisksTableParams = (ParameterTable) capability.getKnownParameter(272);
      ParameterText editDiskNameParm = (ParameterText) capability.getKnownParameter(25);
      
      if((selectedDisksTableParams != null) && (editDiskNameParm != null)) {
         String editDiskName = editDiskNameParm.getValue();
         
          ParameterList selectedDiskRows =  selectedDisksTableParams.getValues();
          if(selectedDiskRows != null) {
             ParameterList[] selectedRows = selectedDiskRows.getNestedParameterLists();
             if((selectedRows != null) && (selectedRows.length > 0)){
                ParameterList diskRow = selectedRows[0];
                ParameterText diskName = (ParameterText) diskRow.getParameter(25);
                // Matching by name keeps an edit from landing on a different disk if the selection
                // changed after addDependentEditDiskData filled the name.
                if((diskName != null) && (diskName.getValue() != null) && (diskName.getValue().equals(editDiskName))){
                   ParameterSelectionList emulationModeParm = (ParameterSelectionList) capability.getKnownParameterList().getParameter(290);
                   if (emulationModeParm != null) {
                       ParameterText emulationMode = (ParameterText) diskRow.getParameter(9);
                       SelectionList selected = emulationModeParm.getValues();
                       if (selected != null) {
                           Selection selection[] = selected.getSelections();
                           if(selection != null && selection.length > 0) {
                               String modeFromEdit = selection[0].getId();
                               // The modified flag is raised only when the new mode differs from
                               // the stored one, and is never cleared here, so a change followed
                               // by a change back still counts as modified.
                               if((modeFromEdit != null) && (!modeFromEdit.equals(emulationMode.getValue()))) {
                                   //an actual change has been made. Set modified to true
                                   ParameterBoolean emulationModeModified = (ParameterBoolean) diskRow.getParameter(10);
                                   emulationModeModified.setValue(true);
                               }
                               emulationMode.setValue(modeFromEdit);
                           }
                       }
                   }
                }
             }
          }
       }

      if (Log.logger.isLoggable(Level.FINER)) {
         Log.logger.exiting(CLASSNAME, "editVirtualDiskRow");
      }
   }

   /** Edit the configured emulation mode name displayed for an existing network
    * 
    * @param capability
    */
   public static void editVirtualNetworkRow(Capability capability){
      //Copies the mode chosen for the edited NIC into the row of the virtual NICs table with the same row ID
      String methodName = "editVirtualNetworkRow";
      if (Log.logger.isLoggable(Level.FINER)) {
         Log.logger.entering(CLASSNAME, "editVirtualNetworkRow", new Object[] {capability});
      }
      
      // The edit table holds the single row built by addDependentEditNetworkData; its mode
      // selection list sits at id 5 and its row id at id 314.
      ParameterTable editNetworkTableParm =(ParameterTable)capability.getKnownParameter(38);
      ParameterTable editVSNetworkTableParm =(ParameterTable)capability.getKnownParameter(30);

      if ((editNetworkTableParm != null) && (editVSNetworkTableParm != null)) {
         ParameterList selectedNetworkRow = editNetworkTableParm.getValues();
         
         if (selectedNetworkRow != null) {
            ParameterList[] selectedRows = selectedNetworkRow.getNestedParameterLists();
            
            if ((selectedRows != null) && (selectedRows.length > 0)) {
               ParameterList networkRow = selectedRows[0];
               String newMode = null;
               String newDisplayMode = null;
               String rowID = null;

               // The new mode id and its label are both taken from the first selection; without
               // one, newMode stays null and nothing is copied.
               ParameterSelectionList emulationMode = (ParameterSelectionList)networkRow.getParameter(5);
               
               if (emulationMode != null) {
                  SelectionList selected = emulationMode.getValues();

                  if (selected != null) {
                     Selection selection[] = selected.getSelections();

                     if (selection != null && selection.length > 0) {
                        newMode = selection[0].getId();
                        newDisplayMode = selection[0].getLabel();
                     }
                  }
               }
               
               ParameterText rowIDParm = (ParameterText)networkRow.getParameter(314);
               
               if (rowIDParm != null) {
                  rowID = rowIDParm.getValue();
               }

               // Every selected row of the server's network table with the same row id is updated:
               // the mode text at id 5 gets the new mode id and the display text at id 2 gets its
               // label. Because buildNetworkTableRow sets the row id to the network name, all
               // selected rows sharing that name are updated.
               if ((rowID != null) && (newMode != null)) {
                  ParameterList selectedEditVSNetworkRows = editVSNetworkTableParm.getValues();
                  
                  if (selectedEditVSNetworkRows != null) {
                     ParameterList[] selected = selectedEditVSNetworkRows.getNestedParameterLists();
                     
                     if (selected != null) {
                        for (ParameterList list : selected) {
                           ParameterText selectedRowID = (ParameterText)list.getParameter(314);

                           if (rowID.equals(selectedRowID.getValue())) {
                              ParameterText selectedMode =
                                 (ParameterText)list.getParameter(5);
                              
                              if (selectedMode != null) {
                                 selectedMode.setValue(newMode);
                              }

                              ParameterText selectedDisplayMode =
                                 (ParameterText)list.getParameter(2);
                              
                              if (selectedDisplayMode != null) {
                                 selectedDisplayMode.setValue(newDisplayMode);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      
      if (Log.logger.isLoggable(Level.FINER)) {
         Log.logger.exiting(CLASSNAME, "editVirtualNetworkRow");
      }
   }


	
	/**
	 * Appends new VLAN rows to the server's network table from two sources: a new VLAN given by id
	 * and name, and any rows selected in the add-existing table. The new rows become the table's
	 * only selected values, the max grows to the total row count, and the VLAN id field is reset
	 * to the lowest free id from 10 upward.
	 */
	public static void addNetworkRow(Capability capability) throws VSMCapabilityException {
		
		String methodName = "addNetworkRow";
		if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
		
		

		//Retrieve all VLAN rows from Cap panel

		ArrayList<ParameterList> allNetworkRowsArray = new ArrayList<ParameterList>(); 

		//Retrieve all VLAN rows from Cap panel
		ParameterTable networkTable = (ParameterTable)capability.getKnownParameter(30);


		//			If network table not null, add pre-existing rows to all rows array
		if (networkTable != null) {
			//				Retrieve pre-existing VLAN rows
			ParameterList allNetworkRows = networkTable.getOptions();

			//				Add pre-existing VLAN rows to all rows array
			if (allNetworkRows != null)
			{
				for (ParameterList networkRow: allNetworkRows.getNestedParameterLists()) {
					allNetworkRowsArray.add(networkRow);	
				}
			}
		}

		//			For new VLANs, gather all new VLAN rows in array
		ArrayList<ParameterList> newNetworkRows = new ArrayList<ParameterList>();

		//			Process "Add new VLAN" option

		ParameterLong vlanIDParm = (ParameterLong)capability.getKnownParameter(329);
		ParameterText vlanNameParm = (ParameterText)capability.getKnownParameter(331);

		// The new VLAN id must lie within MIN_VLANID_VALUE..MAX_VLANID_VALUE and must not match
		// any current row's id at parameter 1; either failure throws before anything is changed.
		if(vlanIDParm != null && vlanNameParm != null) {
			//			Retrieve new VLAN ID value
			int newVlanId = (int)vlanIDParm.getValue();

			//			Retrieve new VLAN name value
			String vlanName = vlanNameParm.getValue();

			//           Retrieve default emulation mode value
			String emulationMode = null;

			//			Verify valid VLAN ID
			if (newVlanId < ZMgrConstants.MIN_VLANID_VALUE|| newVlanId > ZMgrConstants.MAX_VLANID_VALUE) {
				throw new VSMCapabilityException(ZMgrStringFetcher.getString(
						"ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG", ZMgrUtils.getLocale(), 
						Long.valueOf(ZMgrConstants.MIN_VLANID_VALUE), Long.valueOf(ZMgrConstants.MAX_VLANID_VALUE)));
			}

			//			Verify VLAN ID is available
			for (ParameterList networkRow: allNetworkRowsArray) {
				// Only rows already in the table are compared; selected add-existing rows are not
				// checked against the new id.
				ParameterLong vlanId = (ParameterLong)networkRow.getParameter(1);
				if (vlanId.getValue() == newVlanId) {
					throw new VSMCapabilityException(ZMgrStringFetcher.getString(
							"ZMGR_VLANID_IN_USE_ERR_MSG", ZMgrUtils.getLocale(), newVlanId));
				}
			}

			//Retrieve Emulation Mode selection 
			ParameterSelectionList emulationModeParm = (ParameterSelectionList)capability.getKnownParameter(333);
			// When the emulation list exists its first selection is used, so the list must have a
			// selection by now.
			if (emulationModeParm != null){
				SelectionList selected = (SelectionList)emulationModeParm.getValues();
				Selection[] selection = selected.getSelections();
				emulationMode = selection[0].getId();        	}

			//			Append new VLAN row
			newNetworkRows.add(buildNetworkTableRow(vlanName, newVlanId, null, null,true, emulationMode, allNetworkRowsArray.size()+1));
		}

		//			Process "Add existing VLAN(s)" option
		ParameterTable addExistingTable = (ParameterTable)capability.getKnownParameter(38);
		if(addExistingTable != null) {
			//				Retrieve selected VLANs
			ParameterList selectedNetworkRows = addExistingTable.getValues();

			//				Append selected VLANs parameter list items to array
			if (selectedNetworkRows != null){
				// A selected existing row contributes a row only when its name (id 0), VLAN id (id
				// 1), servers (id 3) and mode (id 5) parameters all exist and have properties;
				// incomplete rows are skipped without an error.
				for (ParameterList networkRow: selectedNetworkRows.getNestedParameterLists()) {

					//					Retrieve VLAN row information
					Property vlanNameProp = null;
					Property vlanIDProp = null;
					Property serversProp = null;
					Property emulationModeProp = null;

					ParameterText nameParm = (ParameterText)networkRow.getParameter(0);
					if (nameParm != null){
						vlanNameProp = nameParm.getProperty();
					}
					ParameterLong idParm = (ParameterLong)networkRow.getParameter(1);
					if (idParm != null){
						vlanIDProp = idParm.getProperty();
					}
					ParameterText serversParm = (ParameterText)networkRow.getParameter(3);
					if (serversParm != null){
						serversProp = serversParm.getProperty();							
					}
					ParameterText emulationModeParm = (ParameterText)networkRow.getParameter(5);
					if (emulationModeParm != null){
						emulationModeProp = emulationModeParm.getProperty();							
					}

					if(vlanNameProp != null && vlanIDProp != null && serversProp != null && emulationModeProp != null){
						// The VLAN id property value is read as a Long, matching the ParameterLong
						// used for that column.
						int vlanId = ((Long)vlanIDProp.getValueObject()).intValue();

						String mode = emulationModeProp.getValue();
						// A mode stored as the text "null", in any letter case, is turned back
						// into a real null, so the rebuilt row gets no display column.
						if (mode != null && mode.equalsIgnoreCase("null"))
							mode = null;

						//					Append existing VLAN row to all VLANs rows
						newNetworkRows.add(buildNetworkTableRow(vlanNameProp.getValue(),
								vlanId, serversProp.getValue(), null, false, mode, allNetworkRowsArray.size()+1));
					}
				}
			}
		}
		//  Process network row addition
		if(!newNetworkRows.isEmpty()) {
			// Until here allNetworkRowsArray holds only the prior rows, so every new row was
			// numbered size+1; with four prior rows each new row is number 5, and their resource
			// ids differ only by VLAN id. The new rows are appended to the options and replace the
			// selected values.
			if(networkTable != null) {

				//	Prepare selected rows array
				ArrayList<ParameterList> selectedNetworkRowsArray = new ArrayList<ParameterList>();

				//			Add new VLANs to selected and all VLANs arrays	
				for(ParameterList newRow: newNetworkRows) {
					selectedNetworkRowsArray.add(newRow);
					allNetworkRowsArray.add(newRow);
				}

				//				Update maximum number of table rows
				networkTable.setMax(allNetworkRowsArray.size());

				//				Update all VLANs parameter list
				networkTable.setOptions(new ParameterList(
						allNetworkRowsArray.toArray(new ParameterList[allNetworkRowsArray.size()])));

				//				Update selected VLANs table checkboxes
				networkTable.setValues(new ParameterList(
						selectedNetworkRowsArray.toArray(new ParameterList[selectedNetworkRowsArray.size()])));
			}

			// Update new VLAN ID field
			if(vlanIDParm != null){
				// Example: with rows on 10, 11 and 13 the loop stops at 12. This search starts at
				// 10 and covers all rows including those just added, unlike the search in
				// initNetworkParms, which starts at 11.
				long firstFreeId = 10L;
				boolean freeVlanId = false;

				for (firstFreeId = 10L; firstFreeId <= 1030L; ++firstFreeId) {
					// Assume the ID is free until a row is found that uses it
					freeVlanId = true;

					for (ParameterList networkRow : allNetworkRowsArray) {
						ParameterLong vlanId = (ParameterLong)networkRow.getParameter(1);

						if (vlanId.getValue() == firstFreeId) {
							freeVlanId = false;
							break;
						}
					}
					if (freeVlanId) {
						break;
					}
				}
				vlanIDParm.setValue(firstFreeId);
			}
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, methodName);
		}
	}

	/**
	 * Copies the chosen pool's name and largest free slice from the first selected pool row into
	 * the pool-name text and the new disk's size maximum. Example: picking a pool row showing 2000
	 * MB sets the size range max to 2000, replacing the all-pools maximum set in initDiskParms.
	 */
	public static void addDependentStoragePoolData(Capability capability) throws VSMCapabilityException {

		String methodName = "addDependentStoragePoolData";
		if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
		
		ParameterTable diskLocAndSize = (ParameterTable)capability.getKnownParameter(27);
		ParameterText poolNameParm = (ParameterText) capability.getKnownParameter(248);
		ParameterText diskNameParm = (ParameterText) capability.getKnownParameter(25);
		ParameterLong diskSizeParm = (ParameterLong) capability.getKnownParameter(26);
		
		if(diskLocAndSize != null && poolNameParm != null && diskNameParm != null && diskSizeParm != null) {

			// The first selected row is read by position, column 0 as the name and column 1 as the
			// free space, as initDiskParms lays them out; at least one row has to be selected.
			ParameterList selectedValue = (ParameterList)diskLocAndSize.getValues(); 
			ParameterList[] selectedRows = (ParameterList[])selectedValue.getNestedParameterLists();
			Parameter[] selectedCols = selectedRows[0].getParameterArray();	
			ParameterText selectedRowPoolNameParm = (ParameterText) selectedCols[0];
			String poolName = selectedRowPoolNameParm.getValue();
			ParameterLong selectedRowMaxSizeParm = (ParameterLong) selectedCols[1];
			long maxSize = (long)selectedRowMaxSizeParm.getValue();
			poolNameParm.setValue(poolName);
			diskSizeParm.setMax(maxSize);		

			diskSizeParm.setVisibility(Parameter.Visible.ACTIVE);
		} else {
			Log.logger.logp(Level.WARNING, CLASSNAME, methodName, 
				"Not all required capabilities paramters were passed. " +
				"Will skip adding new disk.");
			
			return;
		}
		
		if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
		
		return;
	}

	/**
	 * Loads the first selected assigned-disk row into the edit controls: the name into parameter
	 * 25, the size into parameter 26, and the stored emulation mode into the edit list.
	 * editVirtualDiskRow later writes the chosen mode back to the row whose name matches.
	 */
	public static void addDependentEditDiskData(Capability capability) throws VSMCapabilityException{
		String methodName = "addDependentEditDiskData";
		if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
		
		ParameterTable selectedDisksTableParams = (ParameterTable)capability.getKnownParameter(272);
		ParameterLong diskSizeParm = (ParameterLong) capability.getKnownParameter(26);
		ParameterText editDiskNameParm = (ParameterText)capability.getKnownParameter(25);

		if(selectedDisksTableParams != null && diskSizeParm != null && editDiskNameParm != null) {

			// get selected rows
			ParameterList selectedDiskRows = selectedDisksTableParams.getValues();
			if(selectedDiskRows != null) {

				// Get the disk name and size out of the row and set it in the cap panel params
				ParameterList selectedRows[] = selectedDiskRows.getNestedParameterLists();
				if(selectedRows != null && selectedRows.length > 0) {
					ParameterList diskRow = selectedRows[0];
					// Each field is copied only when the row carries it; missing ones leave the
					// edit control as it was.
					ParameterText diskName = (ParameterText)diskRow.getParameter(25);
					if(diskName != null) {
						editDiskNameParm.setValue(diskName.getValue());
					}
					ParameterLong diskSize = (ParameterLong)diskRow.getParameter(26);
					if(diskSize != null) {
						// Once loaded from an existing disk, the size becomes CONSTANT, so this
						// edit path does not offer a size change.
						diskSizeParm.setValue((long)diskSize.getValue());
						diskSizeParm.setVisibility(Parameter.Visible.CONSTANT);
					}
					// Get the emulation mode out of the table and set it in the cap panel
					ParameterText emulationMode = (ParameterText) diskRow.getParameter(9);
					if(emulationMode != null) {
						ParameterSelectionList emulationModeParm = (ParameterSelectionList) 
						capability.getKnownParameterList().getParameter(290);
						if(emulationModeParm != null) {

							Selection selectedMode = null;

							// Any stored mode other than "virtio", including null, is shown as
							// "ide".
							if("virtio".equals(emulationMode.getValue())) {
								selectedMode = new Selection("virtio", 
										ZMgrStringFetcher.getString("ZMGR_DISK_VIRTIO_LABEL", ZMgrUtils.getLocale()));						
							} else {
								selectedMode = new Selection("ide", 
										ZMgrStringFetcher.getString("ZMGR_DISK_IDE_LABEL", ZMgrUtils.getLocale()));
							}

							Selection modeDefault[] = new Selection[1];
							modeDefault[0] = selectedMode;
							emulationModeParm.setValues(new SelectionList(modeDefault));

						}
					}
				}
			}
		}

		if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
		return;
	}

	/**
	 * Builds a one-row edit table from the first selected row of the server's network table: a
	 * constant name, a selection list preset to that row's mode, and a hidden row id.
	 * editVirtualNetworkRow later matches that row id to push the chosen mode back.
	 */
	public static void addDependentEditNetworkData(Capability capability) throws VSMCapabilityException {

		String methodName = "addDependentEditNetworkData";
		if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
		
		ParameterTable editNetworkTableParm = (ParameterTable)capability.getKnownParameter(38);
		ParameterTable editVSNetworkTableParm = (ParameterTable)capability.getKnownParameter(30);

		if(editNetworkTableParm != null && editVSNetworkTableParm != null) {

			// get selected rows
			ParameterList selectedNetworkRow = editVSNetworkTableParm.getValues();
			// Nothing is built unless the network table has at least one selected row.
			if(selectedNetworkRow != null) {

				// Get the network name and emulation mode out of the row and set it in the cap panel params
				ParameterList selectedRows[] = selectedNetworkRow.getNestedParameterLists();
				if(selectedRows != null && selectedRows.length > 0) {

					ParameterList networkRow = selectedRows[0];
					ParameterText networkName = (ParameterText)networkRow.getParameter(0);

					ParameterText virtNetworkName = new ParameterText(0,"networkName", "");
					virtNetworkName.setValue(networkName.getValue()); 
					virtNetworkName.setPropertyName("VLANName");
					virtNetworkName.setPropertyType(1);
					virtNetworkName.setResourceInstanceType("LogicalNetwork");
					virtNetworkName.setVisibility(Parameter.Visible.CONSTANT);

					// The mode text is read at id 5 and the name at id 0; both are used without
					// null checks, so the row must come from buildNetworkTableRow.
					ParameterText emulationMode = (ParameterText)networkRow.getParameter(5);

					Selection e1000 = new Selection ("e1000",
							ZMgrStringFetcher.getString("ZMGR_E1000_LABEL", ZMgrUtils.getLocale()));
					Selection rtl8139 = new Selection ("rtl8139",
							ZMgrStringFetcher.getString("ZMGR_RTL8139_LABEL", ZMgrUtils.getLocale()));
					Selection virtio = new Selection ("virtio",
							ZMgrStringFetcher.getString("ZMGR_VIRTIO_LABEL", ZMgrUtils.getLocale()));
					Selection modeOptions[] = {e1000, rtl8139, virtio};

					Selection modeDefault[] = new Selection[1];

					// A mode outside the three known ids, including null, leaves the default slot
					// null.
					if("e1000".equals(emulationMode.getValue()))
					{
						modeDefault[0] = modeOptions[0];
					}
					else
						if("rtl8139".equals(emulationMode.getValue()))
						{
							modeDefault[0] = modeOptions[1];               				            
						}
						else
							if("virtio".equals(emulationMode.getValue()))
							{
								modeDefault[0] = modeOptions[2];              
							}

					// The new selection list reuses id 5, the id of the mode text in network rows,
					// so editVirtualNetworkRow finds it at that id.
					ParameterSelectionList virtNetworkEmulationMode = new ParameterSelectionList(
							5, "networkMode", 
							null, 0L, 0L);
					virtNetworkEmulationMode.setOptions(new SelectionList(modeOptions ));          				

					virtNetworkEmulationMode.setValues(new SelectionList(modeDefault));
					virtNetworkEmulationMode.setPropertyName("VLANEmulationMode");
					virtNetworkEmulationMode.setPropertyType(20);
					virtNetworkEmulationMode.setResourceId("NetworkEmulationMode");
					virtNetworkEmulationMode.setResourceInstanceName("NetworkEmulationMode");
					virtNetworkEmulationMode.setResourceInstanceType("LogicalNetwork");
					virtNetworkEmulationMode.setVisibility(Parameter.Visible.ACTIVE); 

					//	Retrieve rowID from row in table
					ParameterText rowID =
						(ParameterText)networkRow.getParameter(314);

					// The row id keeps id 314, the same id editVirtualNetworkRow reads on both
					// sides of the match.
					ParameterText virtNetworkRowID = new ParameterText(314, "networkRowID", "");
					virtNetworkRowID.setValue(rowID.getValue()); 
					virtNetworkRowID.setPropertyName("VirtualNetworkRowId");
					virtNetworkRowID.setPropertyType(1);
					virtNetworkRowID.setResourceInstanceType("LogicalNetwork");
					virtNetworkRowID.setVisibility(Parameter.Visible.HIDDEN);
					// Add row to table

					ArrayList<ParameterList> editNetworkRows = new ArrayList<ParameterList>();
					ParameterList editNetworkRow = new ParameterList(new Parameter[] {virtNetworkName, virtNetworkEmulationMode, virtNetworkRowID});
					editNetworkRows.add(editNetworkRow);

					List<ParameterTable.ColumnHeading> networkHeadings  = new ArrayList<ParameterTable.ColumnHeading>();

					networkHeadings.add(editNetworkTableParm.new ColumnHeading(
							ZMgrStringFetcher.getString("ZMGR_VLAN_NAME_LABEL", ZMgrUtils.getLocale()),
							null, ParameterTable.ColumnType.TEXT, false, false, false));

					networkHeadings.add(editNetworkTableParm.new ColumnHeading(
							ZMgrStringFetcher.getString("ZMGR_EMULATION_MODE", ZMgrUtils.getLocale()), 
							null, ParameterTable.ColumnType.SELECTION_LIST, false, false, false));

					editNetworkTableParm.setColumnHeadingList(networkHeadings);

					editNetworkTableParm.setMin(0L);

					editNetworkTableParm.setMax(editNetworkRows.size());

					editNetworkTableParm.setPropertyName("");

					editNetworkTableParm.setOptions(new ParameterList(
							editNetworkRows.toArray(new ParameterList[editNetworkRows.size()])));

					editNetworkTableParm.setVisibility(Parameter.Visible.CONSTANT);

					// The single row is both the only option and the selected value, so the table
					// opens with it chosen; its max of 1 matches.
					editNetworkTableParm.setValues(new ParameterList(
							editNetworkRows.toArray(new ParameterList[editNetworkRows.size()])));

					editNetworkTableParm.setSaveAllRows(true);
				}
			}
		}
		if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
		return;
	}


   
   
   //
   // Build a virtual disk table row
   //
   public static ParameterList buildDiskTableRow (long row, String name, long size, long resourceOID, String poolName, boolean newStorageResource, String mode) {
   	
      // Produces the eleven-parameter assigned-disk row used by initDiskParms and
      // addVirtualDiskRow. The row argument names the resource id, fills the hidden identifier,
      // and sets both priority fields.
      String methodName = "buildDiskTableRow";
   	if (Log.logger.isLoggable(Level.FINER)) {
   		Log.logger.entering(CLASSNAME, methodName);
   	}
      
   	// Example: row 4 gives the resource id NEW_RESOURCEID_DISK4, which every parameter in the row
   	// takes as its resource id and instance name.
   	String diskResourceID = "NEW_RESOURCEID_DISK" + row;
      //
      // Setup the disk name parameter
      //
      ParameterText diskName = new ParameterText(25, "Disk Name", "Disk Name", 0, 0);
      diskName.setValue(name);
      diskName.setVisibility(Visible.CONSTANT);
      diskName.setPropertyType (1);
      //Minimum & Maximum name length
      diskName.setMin(1);
      diskName.setMax(64);
      diskName.setPropertyName("Name");
      diskName.setResourceId(diskResourceID);
      diskName.setResourceInstanceName(diskResourceID);
      diskName.setResourceInstanceType("LogicalVolume");
      
      //
      // A unique identifier for the disk row, taken from the row number
      //
      ParameterText identifier = new ParameterText(273, "Identifier", "Identifier", 0, 0);
      // The identifier is the row number as text, for example "4"; it is the column that
      // initDiskParms marks with a true first boolean.
      identifier.setValue(Long.toString(row));
      identifier.setVisibility(Visible.HIDDEN);
      identifier.setPropertyType (1);
      identifier.setMin(1);
      identifier.setMax(255);
      identifier.setPropertyName("Identifier");
      identifier.setResourceId(diskResourceID);
      identifier.setResourceInstanceName(diskResourceID);
      identifier.setResourceInstanceType("LogicalVolume");

   	//
      // An internal field holding the disk's original place in the
      // order of attachments.
      // Read-only, not displayed.
      //
      ParameterLong originalPriority = new ParameterLong(274, "Original Priority", "Original Priority", 0, 0);      
      // Original priority and priority start equal; only priority carries the label "diskpriority"
      // in the headings.
      originalPriority.setValue(row);
      originalPriority.setVisibility(Visible.HIDDEN);
      originalPriority.setResourceId(diskResourceID);
      originalPriority.setResourceInstanceName(diskResourceID);
      originalPriority.setPropertyName("OriginalPriority");
      
      //
      // An internal field to note the disks's current place in the
      // order of attachments.
   	// Read-only, not displayed.
      //
      ParameterLong priority = new ParameterLong(275, "Priority", "Priority", 0, 0);
      priority.setValue(row);
      priority.setVisibility(Visible.HIDDEN);
      priority.setResourceId(diskResourceID);
      priority.setResourceInstanceName(diskResourceID);
      priority.setPropertyName("Priority");

   	//
      // Whether the user has just created this disk.
      // Read-only, not displayed.
      //
      ParameterBoolean justAdded = new ParameterBoolean(276, "Just Added", "Just Added");
      // True only for rows created through addVirtualDiskRow; rows built from the server's current
      // disks pass false.
      justAdded.setValue(newStorageResource);
      justAdded.setVisibility(Visible.HIDDEN);
      justAdded.setPropertyName("JustAdded");
      justAdded.setResourceId(diskResourceID);
      justAdded.setResourceInstanceName(diskResourceID);
      justAdded.setResourceInstanceType("LogicalVolume");
      justAdded.setPropertyName("JustAdded");

   	//
      // If the user has marked a disk for deletion.
      // Read-only, not displayed.
      //
      ParameterBoolean shouldRemove = new ParameterBoolean(277, "Should Remove", "Should Remove");
      shouldRemove.setValue(false);   
      shouldRemove.setVisibility(Visible.HIDDEN);
      shouldRemove.setResourceId(diskResourceID);
      shouldRemove.setResourceInstanceName(diskResourceID);
      shouldRemove.setPropertyName("ShouldRemove");

      //
      // Holds a disks current Pool
      //
      ParameterText storagePool = new ParameterText(248, "Storage Pool", "Storage Pool", 0, 0);
      storagePool.setValue(poolName);
      storagePool.setPropertyName("DiskPool");
      storagePool.setResourceId(diskResourceID);
      storagePool.setResourceInstanceName(diskResourceID);
      storagePool.setResourceInstanceType("LogicalVolume");
      storagePool.setVisibility(Visible.CONSTANT);
      
      //
      // Setup the disk size parameter
      //
      ParameterLong diskSize = new ParameterLong(26, "Disk Size", "Disk Size", 0, 0);
      diskSize.setValue(size);
      diskSize.setMin(1);
      // Example: a 500 MB disk gets a size range of 1..1000; a size of 0 gives a max of 0.
      diskSize.setMax(diskSize.getValue() * 2);   // Disk size can grow to maximum of two times original size
      diskSize.setPropertyName("Size");
      diskSize.setResourceId(diskResourceID);
      diskSize.setResourceInstanceName(diskResourceID);
      diskSize.setResourceInstanceType("LogicalVolume");
      diskSize.setVisibility(Visible.CONSTANT);
      
      //
      // Disk OID
      //
      ParameterLong OID = new ParameterLong(8, "Disk OID", "Disk OID", 0, 0);
      // The OID is the storage pool's or storage volume's id, depending on how the disk is backed.
      OID.setValue(resourceOID);
      OID.setPropertyName("StorageResourceOID");
      OID.setResourceId(diskResourceID);
      OID.setResourceInstanceName(diskResourceID);
      OID.setResourceInstanceType("LogicalVolume");
      OID.setVisibility(Visible.HIDDEN);  // The OID should not be visible
      
      //
      //Disk Emulation mode
      //
      ParameterText emulationMode = new ParameterText(9, "Emulation mode", "Emulation mode", 0, 0);
      emulationMode.setValue(mode);
      emulationMode.setPropertyName("DiskEmulationMode");
      emulationMode.setResourceId(diskResourceID);
      emulationMode.setResourceInstanceName(diskResourceID);
      emulationMode.setResourceInstanceType("LogicalVolume");
   	
      // A null mode hides the emulation column for this row; a mode makes it CONSTANT.
      if(mode == null) {
         emulationMode.setVisibility(Visible.HIDDEN);
      } else {
         emulationMode.setVisibility(Visible.CONSTANT);
      }
      
      //
   	//Device Emulation Mode Modified
   	//
      ParameterBoolean modeModified = new ParameterBoolean(10, "Mode Modified", "Mode Modified");
      modeModified.setValue(false);
      modeModified.setVisibility(Visible.HIDDEN);
      modeModified.setResourceId(diskResourceID);
      modeModified.setResourceInstanceName(diskResourceID);
      modeModified.setPropertyName("DiskEmulationModeModified");
      
   	if (Log.logger.isLoggable(Level.FINER)) {
   		Log.logger.exiting(CLASSNAME, methodName);
   	}
   	
      // Other code finds these parameters by id (25 name, 26 size, 277 should remove, 9 mode, 10
      // mode modified), while initDiskParms' headings follow this position order, so both must
      // change together.
      return new ParameterList (new Parameter[] {diskName, identifier, originalPriority, priority, justAdded, shouldRemove, storagePool, diskSize, OID, emulationMode, modeModified});
      
   }
   
   //
   // Build a virtual network table row
   //
   public static ParameterList buildNetworkTableRow (String networkName, int networkId, String servers, String adapterURI, boolean created, String mode, int row) {
          	
   	// Builds one network row of seven parameters, or eight when a mode is given, with a label for
   	// the mode inserted at position 2.
   	final String methodName="buildNetworkTableRow";
      if (Log.logger.isLoggable(Level.FINER)) {
         Log.logger.entering(CLASSNAME,"buildNetworkTableRow");
      }
      
      // Example: VLAN 100 at row 3 gives NEW_RESOURCEID_NETWORK_100_3, shared by every parameter
      // in the row.
      String networkResourceID = "NEW_RESOURCEID_NETWORK_"+networkId + "_" + row;

      
   	ParameterText   virtNetworkName = new ParameterText(0, "networkName", "");
   	ParameterLong   virtNetworkId   = new ParameterLong(1, "netID", "");   
   	ParameterText   virtServers     = new ParameterText(3, "servers", "");
   	ParameterBoolean created2       = new ParameterBoolean(4, "createNew", "");
   	ParameterText emulationMode     = new ParameterText(5, "emulationMode", "");
      ParameterText networkAdapterURI = new ParameterText(6, "adapterURI", "");
      ParameterText rowId             = new ParameterText(314, "rowId", "");
   
   	//
   	// set the data for the network table
   	//
      virtNetworkName.setValue(networkName);
      virtNetworkName.setPropertyName("VLANName");
      virtNetworkName.setPropertyType (1);
      virtNetworkName.setResourceInstanceType("LogicalNetwork");
      virtNetworkName.setResourceInstanceName(networkResourceID);
      virtNetworkName.setResourceId(networkResourceID);
      virtNetworkName.setVisibility(Visible.CONSTANT);
   
      virtNetworkId.setValue(networkId);
      virtNetworkId.setPropertyName("VLANid");
      virtNetworkId.setPropertyType (8);
      virtNetworkId.setResourceInstanceType("LogicalNetwork");
      virtNetworkId.setResourceInstanceName(networkResourceID);
      virtNetworkId.setResourceId(networkResourceID);
      virtNetworkId.setVisibility(Visible.CONSTANT);
      
      virtServers.setValue(servers);
      virtServers.setPropertyName("Servers");
      virtServers.setPropertyType (1);
      virtServers.setResourceInstanceType("LogicalNetwork");
      virtServers.setResourceInstanceName(networkResourceID);
      virtServers.setResourceId(networkResourceID);
      virtServers.setVisibility(Visible.CONSTANT);

      // The created flag is true only for a VLAN added by id and name in addNetworkRow; current
      // and add-existing networks pass false.
      created2.setValue(created);
      created2.setPropertyName("CreateNew");
      created2.setPropertyType (15);
      created2.setResourceInstanceType("LogicalNetwork");
      created2.setResourceInstanceName(networkResourceID);
      created2.setResourceId(networkResourceID);
      created2.setVisibility(Visible.HIDDEN);

      emulationMode.setValue(mode);  
      emulationMode.setPropertyName("VLANEmulationMode");
      emulationMode.setPropertyType (1);
      emulationMode.setResourceInstanceType("LogicalNetwork");
      emulationMode.setResourceInstanceName(networkResourceID);
      emulationMode.setResourceId(networkResourceID);
      // The raw mode id stays hidden; the visible form is the label added below.
      emulationMode.setVisibility(Visible.HIDDEN);
            
      networkAdapterURI.setValue(adapterURI);
      networkAdapterURI.setPropertyName("VLANAdapterURI");
      networkAdapterURI.setPropertyType(1);
      networkAdapterURI.setResourceInstanceType("LogicalNetwork");
      networkAdapterURI.setResourceInstanceName(networkResourceID);
      networkAdapterURI.setResourceId(networkResourceID);
      networkAdapterURI.setVisibility(Visible.HIDDEN);
      
      //
   	//The row id parameter, set from the network name, keeps track of a row
   	//within the virtual networks table - it is hidden
   	//
      rowId.setValue(networkName);
      rowId.setPropertyName("VirtualNetworkRowId");
      rowId.setResourceInstanceType("LogicalNetwork");
      rowId.setResourceInstanceName(networkResourceID);
      rowId.setResourceId(networkResourceID);
      rowId.setVisibility(Visible.HIDDEN);
      
      ParameterList parms = null;
      
      // Without a mode, position 2 holds the servers text; with one, it holds the display label
      // and servers moves to position 3. Lookups elsewhere go by parameter id, so ids 0, 1, 3, 5
      // and 314 are found either way.
      if(mode == null) {
         parms = new ParameterList (new Parameter[] {virtNetworkName, virtNetworkId, virtServers, created2, emulationMode, networkAdapterURI, rowId});
      } else {
         //
   	   //Used to display the Emulation mode to user
   	   //
         ParameterText emumodeDisplay    = new ParameterText(2, "emulationMode", "");
         // A mode other than the three known ids still gets a display column, but its value is
         // never set.
         if( "e1000".equals(mode) ) {
            emumodeDisplay.setValue(ZMgrStringFetcher.getString("ZMGR_E1000_LABEL",ZMgrUtils.getLocale()) ) ;
         } else if( "rtl8139".equals(mode) ) {
            emumodeDisplay.setValue(ZMgrStringFetcher.getString("ZMGR_RTL8139_LABEL",ZMgrUtils.getLocale()) ) ;
         } else if ( "virtio".equals(mode)) {
            emumodeDisplay.setValue(ZMgrStringFetcher.getString("ZMGR_VIRTIO_LABEL",ZMgrUtils.getLocale()) ) ;
         }
         emumodeDisplay.setPropertyName("VLANEmulationMode");
         emumodeDisplay.setPropertyType (1);
         emumodeDisplay.setResourceInstanceType("LogicalNetwork");
         emumodeDisplay.setResourceInstanceName(networkResourceID);
         emumodeDisplay.setResourceId(networkResourceID);
         emumodeDisplay.setVisibility(Visible.CONSTANT);
         
         parms = new ParameterList (new Parameter[] {virtNetworkName, virtNetworkId, emumodeDisplay, virtServers, created2, emulationMode, networkAdapterURI, rowId});
      }
      
   
      if (Log.logger.isLoggable(Level.FINER)) {
         Log.logger.exiting(CLASSNAME,"buildNetworkTableRow");
      }
      
      return parms;
   }
   
   //
   // Build the boot sequence parameters. Up to three may be displayed depending on
   // the server type and the current configuration
   //
   public static void buildBootSequenceParm(Capability capability, ServerType serverType, ZMgrMiscAttributes attrs, ResourceInstance vsRI)
   {
	   // Fills up to three boot-order lists. The options offered depend on whether the capability
	   // has disks and networks; the values come from attrs or, when attrs is null, from the
	   // lists' current values with duplicates cleared. The second and third lists are fetched
	   // only for System x or ALL server types.
	   String methodName = "buildBootSequenceParm";
      if (Log.logger.isLoggable(Level.FINER)) {
         Log.logger.entering(CLASSNAME,"buildBootSequenceParm");
      }   
      
      
      // Disks and networks are checked only when the first list exists; otherwise both flags stay
      // false and nothing is filled.
      ParameterSelectionList bootSequence1 = (ParameterSelectionList)capability.getKnownParameter(209);
      ParameterSelectionList bootSequence2 = null;
      ParameterSelectionList bootSequence3 = null;
      boolean hasDisks    = false;
      boolean hasNetworks = false;
      
      //
      // if there is no capability for boot sequence, then we may not process it
      //
      if ( bootSequence1 != null) {
         
         //
         // check for existence of 1 or more disks
         //
         hasDisks = hasDisks(capability);
         //
         // check for existence of 1 or more networks
         //
         hasNetworks = hasNetworks(capability,vsRI);
      }
      
      //
      // for System x (or all server types), setup some more boot sequence entries
      //
      if (serverType == ServerType.ALL || serverType == ServerType.SYSTEMX) {
         // For other server types bootSequence2 and bootSequence3 stay null, so only the first
         // list is filled.
         bootSequence2 = (ParameterSelectionList)capability.getKnownParameter(210);
         bootSequence3 = (ParameterSelectionList)capability.getKnownParameter(211);
      }
   
      // build the boot sequence selections only when the boot sequence parameter exists
      if ( bootSequence1 != null) {
         //
         // Initialize all boot sequence options. Depending on the disks and networks present,
         // some get overridden below.
         //
         Selection disk    = new Selection("virtual-disk", ZMgrStringFetcher.getString("ZMGR_DISK_BOOT_SEQ_LABEL", ZMgrUtils.getLocale()) );
         Selection network = new Selection("network-adapter",  ZMgrStringFetcher.getString("ZMGR_NETWORK_BOOT_SEQ_LABEL",ZMgrUtils.getLocale()) );
         Selection media   = new Selection("virtual-media",ZMgrStringFetcher.getString("ZMGR_MEDIA_BOOT_SEQ_LABEL",ZMgrUtils.getLocale()) );
         Selection empty   = new Selection("empty",ZMgrStringFetcher.getString("ZMGR_EMPTY_BOOT_SEQ_LABEL",ZMgrUtils.getLocale()) );
   
         Selection[] options      = null;
         Selection[] options2_3   = null;
         // These defaults hold when no attrs entry overrides them; each branch below replaces them
         // for its case.
         Selection[] valuesSeq1   = new Selection[] {disk};
         Selection[] valuesSeq2   = new Selection[] {empty};
         Selection[] valuesSeq3   = new Selection[] {empty};
         
         //
         // it doesn't make sense to include Networks on the field until an actual network exists.
         // -or- if there are no disks
         //  1. networks but no disks (could be added for network boot), so include both with network preferred
         //  2. no networks but disks, so include both with disk preferred
         //  3. no networks and no disks, so include only media
         //
         if( hasDisks ) {
            // Option sets: disks and networks give disk, network, media; disks only give disk,
            // media; networks only give network, media; neither gives media only. The later slots
            // never offer network.
            if( hasNetworks ){
               options     = new Selection[] {disk,     network,  media};
               options2_3  = new Selection[] {empty,    disk,     media};
               valuesSeq1  = new Selection[] {disk};
               valuesSeq2  = new Selection[] {media};
               valuesSeq3  = new Selection[] {empty};
            } else {
               options     = new Selection[] {disk,      media};
               options2_3  = new Selection[] {empty,     disk,   media};
               valuesSeq1  = new Selection[] {disk};
               valuesSeq2  = new Selection[] {media};
            }  
         } else {
            if( hasNetworks ){
               options     = new Selection[] {network,   media};
               options2_3  = new Selection[] {empty,     media};
               valuesSeq1  = new Selection[] {network};
               valuesSeq2  = new Selection[] {media};
            } else {
               options     = new Selection[] {media};
               options2_3  = new Selection[] {empty,     media};
               valuesSeq1  = new Selection[] {media};
            } 
         }

         //
         // if no attributes were passed in, build them from the current parameter values
         //
         if (attrs == null) {
            // The current values are read back as ids; a list whose values are null adds nothing,
            // so the sequence may hold fewer than three entries. A non-null list is read at index
            // 0, so it must hold a selection.
            attrs = new ZMgrMiscAttributes();
            List<String> sequences = new ArrayList<String>();
            if ( bootSequence1 != null ) {
               SelectionList values    = bootSequence1.getValues();
               
               //
               // Adding extra check for null        
               //
               if(values != null){
                  sequences.add(values.getSelections()[0].getId());   
               }
            }
            if ( bootSequence2 != null ) {
               SelectionList values    = bootSequence2.getValues();
               
               //
               // Adding extra check for null        
               //
               if(values != null){
                  sequences.add(values.getSelections()[0].getId());
               }
            }
            if ( bootSequence3 != null ) {
               SelectionList values    = bootSequence3.getValues();
               
               //
               // Adding extra check for null        
               //
               if(values != null){
                  sequences.add(values.getSelections()[0].getId());
               }
            }
            // remove duplicate entries, moving later entries up
            if ( sequences.size() > 1 && sequences.get(0).equals(sequences.get(1))) {
               // Example of the clean-up: [disk, disk, media] becomes [disk, media, empty] here;
               // [disk, disk] becomes [disk, empty]; and [disk, media, disk] becomes [disk, media,
               // empty] through the check below.
               sequences.set(1, "empty");
               if ( sequences.size() > 2) {
                  sequences.set(1, sequences.get(2));
                  sequences.set(2, "empty");
               }
            }
            if ( sequences.size() > 2 && (sequences.get(1).equals(sequences.get(2)) || sequences.get(0).equals(sequences.get(2))) ) {
               sequences.set(2, "empty");
            }
            attrs.setBootSequence(sequences);           
         }
         
         //
         // set the values for the boot sequence parameters from the attributes
         //
         List<String> sequences = attrs.getBootSequence();
         // An id not known for a slot leaves that slot's default; the second and third slots
         // ignore "network-adapter", and the first ignores "empty".
         if (sequences != null ) {
            if (sequences.size() > 0) {
               String sequence = sequences.get(0);
               if (sequence.equals("virtual-disk")) {
                  valuesSeq1[0] = disk;
               } else if (sequence.equals("network-adapter")) {
                  valuesSeq1[0] = network;
               } else if (sequence.equals("virtual-media")) {
                  valuesSeq1[0] = media;
               }
         
            }
            //
            // only do the following if there is a second boot sequence element
            //
            if (sequences.size() > 1) {
               String sequence = sequences.get(1);
               if (sequence.equals("empty")) {
                  valuesSeq2[0] = empty;
               } else if (sequence.equals("virtual-disk")) {
                  valuesSeq2[0] = disk;
               } else if (sequence.equals("virtual-media")) {
                  valuesSeq2[0] = media;
               }   
            }
            //
            // only do the following if there is a third boot sequence element
            //
            if (sequences.size() > 2) {
               String sequence = sequences.get(2);
               if (sequence.equals("empty")) {
                  valuesSeq3[0] = empty;
               } else if (sequence.equals("virtual-disk")) {
                  valuesSeq3[0] = disk;
               } else if (sequence.equals("virtual-media")) {
                  valuesSeq3[0] = media;
               }   
            }
         }
         
         //
         // set parameters for boot sequence #1
         //
         bootSequence1.setOptions(new SelectionList(options));
         // The chosen value is not checked against the options, so a value can name an entry that
         // the option set for this case leaves out.
         bootSequence1.setValues(new SelectionList(valuesSeq1));
         bootSequence1.setPropertyName("BootSequence1");
         bootSequence1.setPropertyType(20);
         bootSequence1.setResourceId("BootParms");
         bootSequence1.setResourceInstanceName("BootSequence1");
         bootSequence1.setResourceInstanceType("Capability");
         bootSequence1.setVisibility(Visible.ACTIVE);
         bootSequence1.setDescription(ZMgrStringFetcher.getString("ZMGR_BOOT_SEQUENCE_ONE_DESC",ZMgrUtils.getLocale()));
         
         //
         // set parameters for boot sequence #2
         //
         if (bootSequence2 != null)  {
            bootSequence2.setOptions(new SelectionList(options2_3));
            bootSequence2.setValues(new SelectionList(valuesSeq2));
            bootSequence2.setPropertyName("BootSequence2");
            bootSequence2.setPropertyType(20);
            bootSequence2.setResourceId("BootParms");
            bootSequence2.setResourceInstanceName("BootSequence2");
            bootSequence2.setResourceInstanceType("Capability");
            bootSequence2.setDescription(ZMgrStringFetcher.getString("ZMGR_BOOT_SEQUENCE_TWO_DESC",ZMgrUtils.getLocale()));
            
           //
           // hide the second entry when there are neither disks nor networks
           //     
            
           if( !(hasDisks|| hasNetworks)){
              // NOT_SUPPORTED is used here rather than HIDDEN when there are neither disks nor
              // networks.
              bootSequence2.setVisibility(Visible.NOT_SUPPORTED);
           }
           else{                     
              bootSequence2.setVisibility(Visible.ACTIVE);
           }
           
         }
         //
         // set parameters for boot sequence #3
         //
         if (bootSequence3 != null )  {
            
            bootSequence3.setOptions(new SelectionList(options2_3));
            bootSequence3.setValues(new SelectionList(valuesSeq3));
            bootSequence3.setPropertyName("BootSequence3");
            bootSequence3.setPropertyType(20);
            bootSequence3.setResourceId("BootParms");
            bootSequence3.setResourceInstanceName("BootSequence3");
            bootSequence3.setResourceInstanceType("Capability");
            bootSequence3.setDescription(ZMgrStringFetcher.getString("ZMGR_BOOT_SEQUENCE_THREE_DESC",ZMgrUtils.getLocale()));
            
            //
            // show the third entry only when there are both disks and networks
            //     
             
            if( hasDisks && hasNetworks)
                bootSequence3.setVisibility(Visible.ACTIVE);
            else
                bootSequence3.setVisibility(Visible.NOT_SUPPORTED);
            
         }  
               
      }
      
           
      if (Log.logger.isLoggable(Level.FINER)) {
         Log.logger.exiting(CLASSNAME,"buildBootSequenceParm");
      }
   }      
   

	
    /** The class name. */

	/**
	 * Checks whether the capability has at least one data disk that is not marked for removal.
	 * 
	 * @param capability
	 *            The request capability.
	 * @return true if a disk remains.
	 */
	public static boolean hasDisks(Capability capability) {

		String methodName = "hasDisks";
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, methodName);
		}

		// A row with no remove flag counts as a disk. Example: two rows both flagged for removal
		// give false; one unflagged row gives true.
		boolean hasDisks = false;
		ParameterTable availableDataDisks = (ParameterTable) capability.getKnownParameter(272);

		if (availableDataDisks != null) {
			ParameterList allDiskRows = availableDataDisks.getOptions();
			if (allDiskRows != null) {
				for (ParameterList diskRow : allDiskRows.getNestedParameterLists()) {
					// the remove flag of the row
					ParameterBoolean remove = (ParameterBoolean) diskRow.getParameter(277);
					if (remove == null || !remove.getValue()) {
						hasDisks = true;
						break;
					}
				}
			}
		}

		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, methodName);
		}
		return hasDisks;
	}

	/**
	 * Checks whether the capability, or else the virtual server, has networks.
	 * 
	 * @param capability
	 *            The request capability.
	 * @param vsRI
	 *            The virtual server resource, may be null.
	 * @return true if networks are present.
	 */
	public static boolean hasNetworks(Capability capability, ResourceInstance vsRI) {

		String methodName = "hasNetworks";
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, methodName);
		}

		// When the capability has a network table it alone decides, even if it is empty; only
		// without it is the server resource asked for EthernetPort targets of a "contains"
		// relation. A lookup failure is logged and counts as no networks.
		boolean hasNetworks = false;
		ParameterTable networkTable = (ParameterTable) capability.getKnownParameter(30);

		if (networkTable != null) {
			ParameterList allNetworkRows = networkTable.getOptions();
			if (allNetworkRows != null) {
				hasNetworks = allNetworkRows.getSize() > 0;
			}
		} else if (vsRI != null) {
			List<ResourceReference> ethernetPorts = null;
			try {
				ethernetPorts = ZMgrRCSUtils.getRelatedTargetResources(ZMgrServices.getRCS(),
						vsRI.getResourceReference(), "EthernetPort", "contains");
			} catch (ResourceCachingException e) {
				Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
						"Unable to retreive network information for endpoint " + vsRI.getResourceName(), e);
			}
			hasNetworks = ethernetPorts != null && !ethernetPorts.isEmpty();
		}

		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, methodName);
		}
		return hasNetworks;
	}

	/**
	 * Initializes miscellaneous parameters for a new deployment request.
	 * 
	 * @param capability
	 *            The request capability.
	 * @param vsAttrs
	 *            The virtual server attributes.
	 */
	public static void initMiscParmsForDeployNew(Capability capability, IzMgrVSAttrs vsAttrs) {

		// Makes the server-name field ACTIVE, marks it as requiring validation with a length of 1
		// to 64, and makes the OVF byte-array parameter ACTIVE.
		String methodName = "initMiscParmsForDeployNew";
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "initMiscParmsForDeployNew");
		}

		ParameterText nameParam = (ParameterText) capability
				.getKnownParameter(15);

		if (nameParam != null) {
			nameParam.setVisibility(Parameter.Visible.ACTIVE);
			nameParam.setValidationRequired(true);

			nameParam.setMin(1);
			nameParam.setMax(64);
			nameParam.setDescription(ZMgrStringFetcher.getString("ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL",ZMgrUtils.getLocale()));
		}

		ParameterByteArray ovfParm = (ParameterByteArray) capability
				.getKnownParameter(171);

		if (ovfParm != null) {
			ovfParm.setVisibility(Parameter.Visible.ACTIVE);
		}
		
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "initMiscParmsForDeployNew");
		}
	}

	/**
	 * Initializes network parameters for a new deployment request.
	 * 
	 * @param capability
	 *            The request capability.
	 * @param vsAttrs
	 *            The virtual server attributes.
	 * @param env
	 *            The IMEnvironment.
	 * @throws VSMCapabilityException
	 */
	public static void initNetworkParmsForDeployNew(Capability capability, IzMgrVSAttrs vsAttrs,
			IMEnvironment env) throws VSMCapabilityException {

		// Fills the deploy network mapping table from the OVF bytes and the host's ensemble
		// logical networks. Both the OVF parameter and the mapping table must exist, or nothing is
		// done. Any exception from the population step is FFDC-logged and rethrown as
		// VSMCapabilityException with its localized message.
		String methodName = "initNetworkParmsForDeployNew";
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "initNetworkParmsForDeployNew");
		}

		ParameterByteArray ovf = (ParameterByteArray) capability
				.getKnownParameter(171);
		ParameterTable networkMappingTable = (ParameterTable) capability
				.getKnownParameter(161);

		if (ovf != null && networkMappingTable != null) {

			List<String> availNets = new ArrayList<String>();
			List<String> availNetLabels = new ArrayList<String>();

			// Without a host, the available network lists stay empty and the table is still
			// populated from the OVF alone.
			if (vsAttrs.hasHost()) {
				List<ResourceInstance> logicalNetworks = null;
				try {
					ResourceInstance hostRI = ResourceManager.getResource(Long
							.valueOf(vsAttrs.getHostMEP().getObjectID()));
					logicalNetworks = ZMgrRCSUtils.getEnsembleLogicalNetworks(hostRI);
				} catch (ResourceNotFoundException e) {
					throw ZMgrExceptionUtils.convertToVSMCapabilityException(e);
				} catch (ResourceCachingException e) {
					throw ZMgrExceptionUtils.convertToVSMCapabilityException(e);
				}

				// Sorts by display name, then by VLAN id, with a missing VLANid property counting
				// as 0. Example: two networks named "prod" on VLANs 20 and 5 sort as 5, then 20.
				// The property value is cast to Integer.
				Comparator<ResourceInstance> cmp = new Comparator<ResourceInstance>() {

					@Override
					public int compare(ResourceInstance n1, ResourceInstance n2) {
						String name1 = ZMgrUtils.getDisplayName(n1);
						String name2 = ZMgrUtils.getDisplayName(n2);
						
						int cmp = name1.compareTo(name2);
						if (cmp == 0)
						{
							Property vlan1Prop = n1.getProperty("VLANid");
							Property vlan2Prop = n2.getProperty("VLANid");
							
							int vlan1 = vlan1Prop == null ? 0 : ((Integer)vlan1Prop.getValueObject()).intValue();
							int vlan2 = vlan2Prop == null ? 0 : ((Integer)vlan2Prop.getValueObject()).intValue();
							
							if (vlan1 < vlan2)
							{
								cmp = -1;
							}
							else if (vlan1 > vlan2)
							{
								cmp = 1;
							}
						}
						
						return cmp;
					}
				};

				// sort networks by display name, then by VLAN id
				Collections.sort(logicalNetworks, cmp);

				// Each network adds a key from ZMgrZModelUtils.getNetworkId and a label from its
				// display name at the same index in both lists, so the two lists stay
				// index-aligned.
				for (ResourceInstance logicalNetwork : logicalNetworks) {
					String name = ZMgrZModelUtils.getNetworkId(logicalNetwork);

					availNets.add(name);
					availNetLabels.add(ZMgrUtils.getDisplayName(logicalNetwork));

				}
			}

			try {
				Locale locale = env.getLocale();
				CustomizationUtil.populateDeployNetworkMappingTable(networkMappingTable, ZMgrStringFetcher
						.getString("ZMGR_NETWORK_HEADER", locale), ZMgrStringFetcher
						.getString("ZMGR_DESCRIPTION_HEADER", locale), ZMgrStringFetcher.getString(
						"ZMGR_VIRTUAL_NETWORKS_ON_HOST", locale), ovf.getValue(),
						availNets, availNetLabels);
			} catch (Exception e) {
				// FFDC log the exception
				ZMgrUtils.ffdcLog(e, ZMgrCapabilityUtils.class.getClass(),
						CLASSNAME, "initNetworkParmsForDeployNew", 0, 1, capability, env);
				
				// The original exception type is not kept; only its localized message reaches the
				// caller.
				throw new VSMCapabilityException(e.getLocalizedMessage());
			}
		}
		
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "initNetworkParmsForDeployNew");
		}
	}

	/**
	 * Initializes disk parameters for a new deployment request.
	 * 
	 * @param capability
	 *            The request capability.
	 * @param vsAttrs
	 *            The virtual server attributes.
	 * @param virtualAppliance
	 *            The virtual appliance to deploy.
	 * @param env
	 *            The IMEnvironment.
	 * @throws VSMCapabilityException
	 */
	public static void initDiskParmsForDeployNew(Capability capability, IzMgrVSAttrs vsAttrs,
			ResourceInstance virtualAppliance, IMEnvironment env)
			throws VSMCapabilityException {

		// Builds the storage mapping table with one row per appliance disk, then hides the two
		// assign buttons and fills the volume table (limited by the smallest disk) and the pool
		// table. StorageMappingTable and the deploy-new handlers read the row layout built here.
		String methodName = "initDiskParmsForDeployNew";
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "initDiskParmsForDeployNew");
		}

		// smallestDiskInMB keeps the smallest disk size in MB across the rows and is passed on as
		// the floor for listed volumes.
		long totalMegabytes = 0;
		long smallestDiskInMB = Long.MAX_VALUE;
		
		
		boolean isCLIRestDeploy = ZMgrUtils.isCLIorREST(capability);


		ParameterTable storageMappingTable = (ParameterTable) capability
		.getKnownParameter(250);
	
		if (storageMappingTable != null) {

			ArrayList<ParameterList> allRows = new ArrayList<ParameterList>();

			List<ZMgrStorageAttributes> attrs = vsAttrs.getVSDisks();
			int i = 1;
			for (ZMgrStorageAttributes attr : attrs) {

				String diskName = attr.getVirtualDiskName();

				// row number (hidden)
				ParameterText rowIndex = new ParameterText(
						0, "", "");
				// Row numbers start at 1 and form the first, hidden column, which the headings
				// mark with a true first boolean.
				rowIndex.setValue(Integer.toString(i++));
				rowIndex.setVisibility(Parameter.Visible.HIDDEN);
				rowIndex.setSecure(true);
				ParameterText disk = new ParameterText(
					25,
					"",
					"");
				disk.setValue(diskName);
				disk.setPropertyType(1);
				disk.setVisibility(Parameter.Visible.CONSTANT);

				// hidden flag for whether the disk is mapped
				ParameterBoolean diskIsMapped = new ParameterBoolean(
						253,
						"", "");
				// Every row starts unmapped: the mapped flag is false, the mapped OID 0, the
				// volume flag false, and the assigned text reads not assigned in the environment's
				// locale.
				diskIsMapped.setValue(false);
				diskIsMapped.setPropertyType(15);
				diskIsMapped.setVisibility(Parameter.Visible.HIDDEN);
				// text showing whether the disk is assigned to storage
				ParameterText assignedStorage = new ParameterText(
						263,
						"", "");
				// is not assigned to anything yet.
				assignedStorage.setValue(LabelMRI.getString("LABEL_NOT_ASSIGNED",env.getLocale()));
				assignedStorage.setPropertyType(1);
				assignedStorage.setVisibility(Parameter.Visible.CONSTANT);

				long size = attr.getSize();
				
				// GB sizes are converted to MB; example: 2 GB becomes 2048. Any other unit is used
				// as MB without change, and the unit must not be null.
				if (attr.getSizeUnit().equals("GB")) {
					size *= 1024;
				}
				
				totalMegabytes += size;
				
				if (size < smallestDiskInMB) {
					smallestDiskInMB = size;
				}

				ParameterLong diskSize = new ParameterLong(
					26,
					"",
					"");
				diskSize.setValue(size);
				
				// disk size is editable for CLI/REST deploys
				if(isCLIRestDeploy){
					diskSize.setVisibility(Parameter.Visible.ACTIVE);
					
				} else {
					diskSize.setVisibility(Parameter.Visible.CONSTANT);
					
				}


				// A disk carrying an image cannot go below its current size; one without an image
				// may go down to 1 MB. The size is editable only for CLI/REST deploys.
				if (attr.isHasImage()) {
					diskSize.setMin(size);
				} else {
					diskSize.setMin(1);
				}

				// hidden hasImage flag
				ParameterBoolean hasImage = new ParameterBoolean(
						264,
						"", "");
				// The boolean keeps the flag for code, and the text below shows it as a localized
				// TRUE or FALSE.
				hasImage.setValue(attr.isHasImage());
				hasImage.setPropertyType(15);
				hasImage.setVisibility(Parameter.Visible.HIDDEN);
				
				// display-only text of the hasImage flag; the boolean above is not displayed
				ParameterText hasImageText = new ParameterText(
					327,
					"", "");
				
				if (attr.isHasImage()) {
					hasImageText.setValue(ImageConsoleStringFetcher
							.getString("TRUE", env.getLocale()));
				} else {
						hasImageText.setValue(ImageConsoleStringFetcher
								.getString("FALSE", env.getLocale()));
				}
				hasImageText.setPropertyType(1);
				hasImageText.setVisibility(Parameter.Visible.CONSTANT);
			
				ParameterText description = new ParameterText(
					292,
					"",
					"");	
				description.setValue(attr.getVirtualDiskDescription());
 				description.setPropertyType(1);
				description.setVisibility(Parameter.Visible.CONSTANT);

				// hidden OID of the mapped storage
				ParameterLong mappedOID = new ParameterLong(
						7,
						"",
						"");
				mappedOID.setVisibility(Parameter.Visible.HIDDEN);
				mappedOID.setPropertyType(8);
				mappedOID.setValue(0L);


				// whether the disk is mapped to a volume
				ParameterBoolean isVolumeMapping = new ParameterBoolean(
						8,
						"",
						"");
				
				isVolumeMapping.setValue(false);
				isVolumeMapping.setPropertyType(15);
				isVolumeMapping.setVisibility(Parameter.Visible.HIDDEN);

				// hidden emulation mode of the disk
				ParameterText emulationMode = new ParameterText(
					9,
					"",
					"" );
				emulationMode.setValue(attr.getEmulationMode());
				emulationMode.setPropertyType(1);
				emulationMode.setVisibility(Parameter.Visible.HIDDEN);

				
				// The eleven parameters line up one-to-one with the eleven headings below;
				// hasImage, though created earlier, sits last, after the emulation mode.
				ParameterList row = new ParameterList(
					new Parameter[]{rowIndex, disk, diskIsMapped, assignedStorage, diskSize, hasImageText, description, mappedOID, isVolumeMapping, emulationMode, hasImage});
				
				
				allRows.add(row);

			}
			
			ArrayList<ParameterTable.ColumnHeading> tableHeadings = new ArrayList<ParameterTable.ColumnHeading>();
			tableHeadings.add(storageMappingTable.new ColumnHeading(
					"hidden", null, ParameterTable.ColumnType.TEXT, true, false, false));
	
			tableHeadings
					.add(storageMappingTable.new ColumnHeading(
						ZMgrStringFetcher
							.getString("ZMGR_DISK_NAME_HEADER", ZMgrUtils
									.getLocale()), null, ParameterTable.ColumnType.TEXT, false, false, false));
	
			//hidden column for tracking of if a table row is mapped or not
			tableHeadings
					.add(storageMappingTable.new ColumnHeading(
						"hidden",
						null, ParameterTable.ColumnType.BOOLEAN, false, false, false));	
	
			tableHeadings
			.add(storageMappingTable.new ColumnHeading(
					ZMgrStringFetcher
							.getString("ZMGR_ASSIGNED_STORAGE_HEADER",
									ZMgrUtils.getLocale()), 
									"assignedStorage", 
									ParameterTable.ColumnType.TEXT, false, false, false));

	
			tableHeadings
					.add(storageMappingTable.new ColumnHeading(
						ZMgrStringFetcher.getString("ZMGR_SIZE_MB_HEADER",
								ZMgrUtils.getLocale()),
						"disksize",
						ParameterTable.ColumnType.LONG, false, false, false));
	
			tableHeadings
					.add(storageMappingTable.new ColumnHeading(
						ZMgrStringFetcher
							.getString("ZMGR_IMAGE_HEADER", ZMgrUtils
									.getLocale()), null, ParameterTable.ColumnType.TEXT, false, false, false));
			
			tableHeadings
					.add(storageMappingTable.new ColumnHeading(
						ZMgrStringFetcher
							.getString("ZMGR_DESCRIPTION_HEADER", ZMgrUtils
									.getLocale()), null, ParameterTable.ColumnType.TEXT, false, false, false));				

			// hidden mapped OID
			tableHeadings
				.add(storageMappingTable.new ColumnHeading(
					"hidden",
					null, ParameterTable.ColumnType.LONG, false, false, false));
			// hidden volume mapping flag
			tableHeadings
				.add(storageMappingTable.new ColumnHeading(
					"hidden",
					null, ParameterTable.ColumnType.BOOLEAN, false, false, false));
			// hidden emulation mode
			tableHeadings
				.add(storageMappingTable.new ColumnHeading(
					"hidden",
					null, ParameterTable.ColumnType.TEXT, false, false, false));
			// hidden hasImage flag
			tableHeadings
				.add(storageMappingTable.new ColumnHeading(
					"hidden",
					null, ParameterTable.ColumnType.BOOLEAN, false, false, false));


			// finally, set the column headings list
			storageMappingTable.setColumnHeadingList(tableHeadings);
			storageMappingTable.setMin(0);
			// The max equals the disk count, and the empty values list set below means no row
			// starts selected.
			storageMappingTable.setMax(attrs.size());
			storageMappingTable.setSaveAllRows(true);
			
			storageMappingTable.setOptions(new ParameterList(allRows
					.toArray(new ParameterList[] {})));


			
			storageMappingTable.setVisibility(Parameter.Visible.ACTIVE);
			storageMappingTable.setLabel("storagemapping");			
			
			storageMappingTable.setDescription(LabelMRI.getString("MAPPING_TABLE_DESCRIPTION",env.getLocale()));
			
			ParameterList[] pArray =  new ParameterList[]{};
			
			storageMappingTable.setValues(new ParameterList(pArray));
		}

		// Both assign buttons start HIDDEN; they are hidden around the calls that build the volume
		// and pool tables they act on.
		ParameterConstant assignToVolumeButton = (ParameterConstant) capability
				.getKnownParameter(252);

		if (assignToVolumeButton != null) {
			assignToVolumeButton.setVisibility(Parameter.Visible.HIDDEN);
		}

		// The smallest disk size sets the floor for listed volumes, so a volume is offered only if
		// it can hold at least the smallest disk.
		initStorageResourceTableForDeployNew(capability, vsAttrs, smallestDiskInMB, env);
		

		ParameterConstant assignToPoolButton = (ParameterConstant) capability
				.getKnownParameter(251);

		if (assignToPoolButton != null) {
			assignToPoolButton.setVisibility(Parameter.Visible.HIDDEN);
		}
		
		initStoragePoolTableForDeployNew(capability, vsAttrs, virtualAppliance, env);

		
		
		
		
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "initDiskParmsForDeployNew");
		}
	}


    public static void initStorageResourceTableForDeployNew(Capability capability, IzMgrVSAttrs vsAttrs, long smallestDiskInMB, IMEnvironment env)
            throws VSMCapabilityException {
        // Lists the host's free SAN volumes whose capacity in bytes is at least smallestDiskInMB
        // in bytes, as a single-choice table. Without a host the table is still set up, with no
        // rows.
        final String methodName = "initStorageResourceTableForDeployNew";
        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.entering(CLASSNAME, "initStorageResourceTableForDeployNew");

        ParameterTable diskTable = (ParameterTable) capability.getKnownParameter(243);
        if (diskTable != null) {
            try {
                ArrayList<ParameterList> allRows = new ArrayList<ParameterList>();

                // Lookup and cache failures while finding the volumes are converted to
                // VSMCapabilityException.
                if (vsAttrs.hasHost()) {
                    ResourceInstance[] sansvArray = null;
                    try {
                        ResourceInstance hostRI = ResourceManager.getResource(vsAttrs.getHostMEP().getObjectID());
                        sansvArray = ZMgrRCSUtils.getFreeSANStorageVolumes(hostRI);
                    } catch (ResourceNotFoundException e) {
                        throw ZMgrExceptionUtils.convertToVSMCapabilityException(e);
                    } catch (ResourceCachingException e) {
                        throw ZMgrExceptionUtils.convertToVSMCapabilityException(e);
                    }
                    if (sansvArray != null) {
                        if (sansvArray.length > 0) {
                            // Example: a smallest disk of 10240 MB needs at least 10737418240
                            // bytes.
                            long minCapacity = smallestDiskInMB * 1024L * 1024L; // convert min capacity from MB to bytes
                            for (ResourceInstance sansv : sansvArray) {
                                Property capacityProp = sansv.getProperty("Capacity");
                                // A volume with no Capacity property counts as 0 bytes, so it
                                // passes only when the floor is 0 or less.
                                long capacity = (capacityProp == null) ? 0L : ((Long) capacityProp.getValueObject()).longValue();
                                if (capacity >= minCapacity) {
                                    String name = ZMgrUtils.getDisplayName(sansv);
                                    ParameterText disk = new ParameterText(0, "", "");
                                    disk.setValue(name);
                                    disk.setPropertyName("diskName");
                                    disk.setPropertyType(1);
                                    disk.setResourceInstanceType("StorageVolume");
                                    disk.setResourceInstanceName(name);
                                    disk.setVisibility(Parameter.Visible.CONSTANT);

                                    ParameterFloat diskSize = new ParameterFloat(1, "", "");
                                    // The size is shown in whole GB, divided as integers before
                                    // the float is set; 1.5 GB shows as 1.0.
                                    diskSize.setValue(capacity / 1024L / 1024L / 1024L);
                                    diskSize.setPropertyName("diskSize");
                                    diskSize.setPropertyType(13);
                                    diskSize.setResourceInstanceType("StorageVolume");
                                    diskSize.setResourceInstanceName(name);
                                    diskSize.setVisibility(Parameter.Visible.CONSTANT);

                                    ParameterText description = new ParameterText(2, "", "");
                                    description.setValue(ZMgrUtils.getPropertyString(sansv, "Description"));
                                    description.setPropertyName("description");
                                    description.setPropertyType(1);
                                    description.setResourceInstanceType("StorageVolume");
                                    description.setResourceInstanceName(name);
                                    description.setVisibility(Parameter.Visible.CONSTANT);

                                    ParameterLong sizeInBytes = new ParameterLong(3, "", "");
                                    sizeInBytes.setValue(capacity);
                                    sizeInBytes.setPropertyType(8);
                                    sizeInBytes.setVisibility(Parameter.Visible.HIDDEN);

                                    long storageVolumeOID = ResourceManager.getOid(sansv);
                                    ParameterLong oid = new ParameterLong(4, "", "");
                                    oid.setValue(storageVolumeOID);
                                    oid.setPropertyType(8);
                                    oid.setVisibility(Parameter.Visible.HIDDEN);

                                    ParameterLong rowIndex = new ParameterLong(5, "", "");
                                    rowIndex.setValue(storageVolumeOID);
                                    rowIndex.setPropertyType(8);
                                    rowIndex.setVisibility(Parameter.Visible.HIDDEN);

                                    // These rows hold six parameters whose ids differ from the
                                    // initDiskParms volume rows (name 0, size 1, OID 4, index 5);
                                    // ExistingDisksTable wraps this table in the deploy-new
                                    // handlers.
                                    ParameterList row = new ParameterList(
                                            new Parameter[] { disk, diskSize, description, sizeInBytes, oid, rowIndex });
                                    allRows.add(row);
                                }
                            }
                        }
                    }
                }

                // Set up the column headings
                ArrayList<ParameterTable.ColumnHeading> tableHeadings = new ArrayList<ParameterTable.ColumnHeading>();
                tableHeadings.add(diskTable.new ColumnHeading(ZMgrStringFetcher.getString("ZMGR_DISK_NAME_HEADER",
                        ZMgrUtils.getLocale()), null, ParameterTable.ColumnType.TEXT, false, false, false));
                tableHeadings.add(diskTable.new ColumnHeading(ZMgrStringFetcher.getString("ZMGR_SIZE_GB_HEADER",
                        ZMgrUtils.getLocale()), null, ParameterTable.ColumnType.FLOAT, false, false, false));
                tableHeadings.add(diskTable.new ColumnHeading(ZMgrStringFetcher.getString("ZMGR_DESCRIPTION_HEADER",
                        ZMgrUtils.getLocale()), null, ParameterTable.ColumnType.TEXT, false, false, false));
                tableHeadings.add(diskTable.new ColumnHeading("hidden", null, ParameterTable.ColumnType.LONG, false,
                        false, false));
                tableHeadings.add(diskTable.new ColumnHeading("hidden", null, ParameterTable.ColumnType.LONG, false,
                        false, false));
                tableHeadings.add(diskTable.new ColumnHeading("hidden", null, ParameterTable.ColumnType.LONG, true,
                        false, false));

                ParameterList[] pArray = new ParameterList[0];

                // Set up the table
                diskTable.setColumnHeadingList(tableHeadings);
                // Exactly one volume may be chosen, and the empty values list means none starts
                // selected.
                diskTable.setMin(1L);
                diskTable.setMax(1L);
                diskTable.setResourceInstanceType("StorageVolume");
                diskTable.setResourceInstanceName("StorageVolume");
                diskTable.setPropertyName("StorageVolumeID");
                diskTable.setPropertyType(1);
                diskTable.setOptions(new ParameterList(allRows.toArray(new ParameterList[0])));
                diskTable.setValues(new ParameterList(pArray));
                diskTable.setVisibility(Parameter.Visible.CONSTANT);
                diskTable.setDescription("");
            } catch (VSMException vsme) {
                ZMgrUtils.ffdcLog(vsme, ZMgrCapabilityUtils.class.getClass(), CLASSNAME, "initStorageResourceTableForDeployNew", 0, 1,
                        new Object[] { capability });
                throw ZMgrExceptionUtils.convertToVSMCapabilityException(vsme);
            }
        }
        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.exiting(CLASSNAME, "initStorageResourceTableForDeployNew");
    }

    public static void initStoragePoolTableForDeployNew(Capability capability, IzMgrVSAttrs vsAttrs, ResourceInstance virtualAppliance,
            IMEnvironment env) throws VSMCapabilityException {
        // Lists the storage pools reachable from both the host and the appliance's image control
        // point, one row per pool with its largest free slice, for a single-choice table. Without
        // a host the table is set up with no rows.
        final String methodName = "initAssignToStoragePoolForDeployNew";
        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.entering(CLASSNAME, "initAssignToStoragePoolForDeployNew");

        ParameterTable poolTable = (ParameterTable) capability.getKnownParameter(135);
        if (poolTable != null) {
            ArrayList<ParameterList> allRows = new ArrayList<ParameterList>();

            if (vsAttrs.hasHost()) {
                ResourceInstance host = null;
                try {
                    IManageableEndpoint hostMEP = vsAttrs.getHostMEP();
                    host = ResourceManager.getResource((hostMEP).getObjectID());
                } catch (ResourceNotFoundException rnfe) {
                    ZMgrUtils.ffdcLog(rnfe, ZMgrCapabilityUtils.class.getClass(), CLASSNAME, "initAssignToStoragePoolForDeployNew", 0, 1,
                            new Object[] { capability, virtualAppliance, env });
                    throw new VSMCapabilityException(rnfe.getMessage());
                }
                StorageVirtualizerServices svs = ZMgrServices.getStgVirtualizerService();
                ResourceInstance icp = null;
                try {
                    // A missing image control point is FFDC-logged with the host and appliance and
                    // converted, like a missing host above.
                    icp = ZMgrRCSUtils.getImageContolPointFromAppliance(virtualAppliance);
                } catch (ResourceNotFoundException rnfe) {
                    ZMgrUtils.ffdcLog(rnfe, ZMgrCapabilityUtils.class.getClass(), CLASSNAME, "initAssignToStoragePoolForDeployNew", 0, 1,
                            new Object[] { capability, host, virtualAppliance, env });
                    throw ZMgrExceptionUtils.convertToVSMCapabilityException(rnfe);
                }

                // Both systems are passed to getStoragePools together with the environment's
                // context and locale, where initDiskParms passes only the host and a null context.
                ResourceInstance[] systems = new ResourceInstance[] { host, icp };

                List<ResourceInstance> storagePools = ZMgrRCSUtils.getStoragePools(systems, env.getContext(), env.getLocale());

                for (ResourceInstance storagePool : storagePools) {
                    Long poolOID = ResourceManager.getOid(storagePool);
                    String poolName = ZMgrUtils.getDisplayName(storagePool);
                    String desc = ZMgrUtils.getPropertyString(storagePool, "Description");
                    long availableMB = 0L;
                    try {
                        // As in initDiskParms, a failed metrics call is logged and the pool is
                        // kept with 0 MB available.
                        availableMB = svs.getMetrics(storagePool).getLargestSlice();
                    } catch (SVSException svse) {
                        if (Log.logger.isLoggable(Level.SEVERE))
                            Log.logger.logp(Level.SEVERE, CLASSNAME, "initAssignToStoragePoolForDeployNew", "getLargestSlice failed for pool="
                                    + poolName, svse);
                    }

                    // Pool rows here hold five parameters, without the System x flag of the
                    // initDiskParms pool rows; the index column, holding the same OID, is the one
                    // whose first boolean is true.
                    ParameterText name = new ParameterText(248, "", "");
                    ParameterLong freeSpace = new ParameterLong(1, "", "");
                    ParameterText description = new ParameterText(2, "", "");
                    ParameterLong oid = new ParameterLong(3, "", "");
                    ParameterLong index = new ParameterLong(4, "", "");

                    name.setValue(poolName);
                    name.setPropertyName("DiskPool");
                    name.setPropertyType(1);
                    name.setResourceInstanceType("StoragePool");
                    name.setResourceInstanceName(poolName);
                    name.setVisibility(Parameter.Visible.CONSTANT);

                    freeSpace.setValue(availableMB);
                    freeSpace.setPropertyName("freeSpace");
                    freeSpace.setPropertyType(1);
                    freeSpace.setResourceInstanceType("StoragePool");
                    freeSpace.setResourceInstanceName(poolName);
                    freeSpace.setVisibility(Parameter.Visible.CONSTANT);

                    description.setValue(desc);
                    description.setPropertyName("description");
                    description.setPropertyType(1);
                    description.setResourceInstanceType("StoragePool");
                    description.setResourceInstanceName(poolName);
                    description.setVisibility(Parameter.Visible.CONSTANT);

                    oid.setValue(poolOID);
                    oid.setPropertyName("OID");
                    oid.setPropertyType(8);
                    oid.setResourceInstanceType("StoragePool");
                    oid.setVisibility(Parameter.Visible.HIDDEN);

                    index.setValue(poolOID);
                    index.setPropertyName("index");
                    index.setPropertyType(8);
                    index.setResourceInstanceType("StoragePool");
                    index.setVisibility(Parameter.Visible.HIDDEN);

                    ParameterList row = new ParameterList(new Parameter[] { name, freeSpace, description, oid, index });
                    allRows.add(row);
                }
            }

            // Setup the column headings
            ArrayList<ParameterTable.ColumnHeading> tableHeadings = new ArrayList<ParameterTable.ColumnHeading>();
            tableHeadings.add(poolTable.new ColumnHeading(ZMgrStringFetcher.getString("ZMGR_NAME", env.getLocale()),
                    null, ParameterTable.ColumnType.TEXT, false, false, false));
            tableHeadings.add(poolTable.new ColumnHeading(ZMgrStringFetcher.getString("ZMGR_MAX_ALLOCATION_LABEL",
                    env.getLocale()), null, ParameterTable.ColumnType.LONG, false, false, false));
            tableHeadings.add(poolTable.new ColumnHeading(ZMgrStringFetcher.getString("ZMGR_DESCRIPTION_HEADER", env.getLocale()),
                    null, ParameterTable.ColumnType.TEXT, false, false, false));
            tableHeadings.add(poolTable.new ColumnHeading("hidden", null, ParameterTable.ColumnType.LONG, false,
                    false, false));
            tableHeadings.add(poolTable.new ColumnHeading("hidden", null, ParameterTable.ColumnType.LONG, true,
                    false, false));

            ParameterList[] pArray = new ParameterList[0];

            // Setup the table
            poolTable.setColumnHeadingList(tableHeadings);
            poolTable.setMin(1L);
            poolTable.setMax(1L);
            poolTable.setResourceInstanceType("StoragePool");
            poolTable.setResourceInstanceName("StoragePools");
            poolTable.setPropertyName("StoragePoolID");
            poolTable.setPropertyType(1);
            poolTable.setOptions(new ParameterList(allRows.toArray(new ParameterList[0])));
            poolTable.setValues(new ParameterList(pArray));
            poolTable.setVisibility(Parameter.Visible.CONSTANT);
            String description = ZMgrStringFetcher.getString("ZMGR_CLI_STORAGE_POOLS_DESC", env.getLocale());
            poolTable.setDescription(description);
        }

        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.exiting(CLASSNAME, "initAssignToStoragePoolForDeployNew");
    }

    public static void assignToStorageResourceForDeployNew(Capability capability, IMEnvironment env) {
        // Maps each selected disk in the mapping table to the selected volume, then warns when
        // that volume is larger than the disk needs. Example: a 20480 MB volume for a disk needing
        // 10240 MB shows the warning; a 10240 MB volume hides it.
        final String methodName = "assignToStorageResourceForDeployNew";
        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.entering(CLASSNAME, "assignToStorageResourceForDeployNew");

        ParameterTable diskTable = (ParameterTable) capability.getKnownParameter(243);

        ParameterTable storageMappingTable = (ParameterTable) capability
                .getKnownParameter(250);

        if (diskTable != null && storageMappingTable != null) {
            StorageMappingTable mappingTable = new StorageMappingTable(storageMappingTable);
            ExistingDisksTable disksTable = new ExistingDisksTable(diskTable);
            setMappingInMappingTable(storageMappingTable, mappingTable, disksTable, true, env);
            // Warn when the assigned volume is larger than the disk requires
            List<StorageMappingTableRow> mappingTableSelectedRows = mappingTable.getStorageMappingTableSelectedRows();
            for (StorageMappingTableRow row : mappingTableSelectedRows) {
                Long imageRequiredSize = row.getDisksRequiredSize();
                List<ExistingDisksTableRow> selectedExistingDiskRows = disksTable.getSelectedRows();
                // Only the first selected volume is used, and the warning text ends up reflecting
                // the last mapping row processed.
                if (selectedExistingDiskRows.size() >= 1) {
                    ExistingDisksTableRow diskRow = selectedExistingDiskRows.get(0);
                    ParameterText warningVolMsgParm = (ParameterText) capability
                            .getKnownParameter(261);
                    if (warningVolMsgParm != null) {
                        // Example: 21474836480 bytes divided by 1048576 gives 20480 MB, with any
                        // fraction dropped.
                        Long mapVolSize = diskRow.getVolumeSizeInBytesHidden();
                        long volSizeMB = mapVolSize / (1024 * 1024);
                        // The warning shows only when the volume is strictly larger than the
                        // disk's required size; an equal size hides it.
                        if (imageRequiredSize < volSizeMB) {
                            String volumeWarning = CommonMRI.getString("DEPLOY_NEW_VOLUMES_WARNING_MESSAGE", env.getLocale(), new String[] {
                                    diskRow.getName(), Long.toString(volSizeMB), row.getDiskName(),
                                    Long.toString(imageRequiredSize.longValue()) });
                            warningVolMsgParm.setVisibility(Parameter.Visible.CONSTANT);
                            warningVolMsgParm.setValue(volumeWarning);
                        } else {
                            warningVolMsgParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
                        }
                    }
                }

            }
        }

        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.exiting(CLASSNAME, "assignToStorageResourceForDeployNew");
    }

    public static void assignToStoragePoolForDeployNew(Capability capability, IMEnvironment env) {
        // Does the same mapping for a selected pool, passing false for volume mapping, and shows
        // no size warning.
        final String methodName = "assignToStoragePoolForDeployNew";
        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.entering(CLASSNAME, "assignToStoragePoolForDeployNew");

        ParameterTable storageMappingTable = (ParameterTable) capability
                .getKnownParameter(250);
        ParameterTable storagePoolTable = (ParameterTable) capability.getKnownParameter(135);

        if (storagePoolTable != null && storageMappingTable != null) {
            StorageMappingTable mappingTable = new StorageMappingTable(storageMappingTable);
            PoolStoragesTable poolsTable = new PoolStoragesTable(storagePoolTable);
            setMappingInMappingTable(storageMappingTable, mappingTable, poolsTable, false, env);
        }

        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.exiting(CLASSNAME, "assignToStoragePoolForDeployNew");
    }





  /**
   * Set the selected mapping to be mapped to the disk in the preceding option table (cDisksToMap/ Volume list)
   * 
   * @param storageMappingTable
   *          - parameter that holds the mapping
   * @param mappingTable
   *          - bean wrapping the mapping table
   * @param tableContainingSelection
   *          - option list that contains the row that was selected
   * @param isVolumeMapping
   *          - set to true if selection was made in the table of volumes
   * @param env
   *          - deploy customization env
   * 
   */
  private static void setMappingInMappingTable(ParameterTable storageMappingTable, StorageMappingTable mappingTable,
      Table tableContainingSelection, boolean isVolumeMapping, IMEnvironment env) {

    // For each selected mapping row, maps it to the first selected row of the other table, then
    // writes the bean's option and selected lists back into the parameter's options and values.
    // The write-back runs inside the loop, so with no selected mapping rows the parameter lists
    // are left unchanged.
    final String methodName = "setMappingInMappingTable";

    if (Log.logger.isLoggable(Level.FINER))
      Log.logger.entering(CLASSNAME, methodName);

    // Get list of rows that were marked as selected
    List<StorageMappingTableRow> mappingTableSelectedRows = mappingTable.getStorageMappingTableSelectedRows();

    for (StorageMappingTableRow row : mappingTableSelectedRows) {

      // there can be max one row chosen
      List<TableRow> dependentDataRows = tableContainingSelection.getSelectedRows();

      // With no selection in the other table the mapping row is left as it is, but its data is
      // still written back.
      if (dependentDataRows.size() >= 1) {

        TableRow dependentDataRow = dependentDataRows.get(0);

        // set the row corresponding to the selection in the pool/volume tables correspond to
        row.mapToTableRow(dependentDataRow, isVolumeMapping, env);
      }

      // Push our nested data back to the capability parameters
      ParameterList tableOptions = storageMappingTable.getOptions();

      // Options and values are updated in place, so both must already be non-null lists on the
      // parameter.
      tableOptions.setNestedParameterLists(mappingTable.getStorageMappingOptionsTable());

      ParameterList tableValues = storageMappingTable.getValues();

      tableValues.setNestedParameterLists(mappingTable.getStorageMappingSelectedTable());
    }

    if (Log.logger.isLoggable(Level.FINEST)) {
      Log.logger.logp(Level.FINEST, CLASSNAME, methodName,
          "<<<<<< ACTION_EDIT_TABLE_ROW start dump tables at END of edit ---------------");
      tableContainingSelection.dumpTableRows();
      mappingTable.dumpTableRows();
      Log.logger.logp(Level.FINEST, CLASSNAME, methodName,
          "<<<<<< ACTION_EDIT_TABLE_ROW end dump tables at END of edit -----------------");
    }

    if (Log.logger.isLoggable(Level.FINER))
      Log.logger.exiting(CLASSNAME, methodName);

    return;

  }

  /**
   * Populate the POOL and VOLUME tables from the storage mapping being entered.
   * 
   * ASSUMPTION: Initialized pool and volume option table rows.
   * 
   * @param capability
   *          - capability holding the mapping, pool and volume tables
   * @param env
   */
  public static void deployNewGetDependentData(Capability capability, IMEnvironment env) {

    // Recomputes the pool and volume choices from the current mapping. Volumes already mapped are
    // removed from the volume table, pools mapped to disks have their displayed free space reduced
    // by the disk's size, and pools whose free space does not exceed the total size being mapped
    // are removed. A table left with no rows gets null options.
    final String methodName = "deployNewGetDependentData";

    if (Log.logger.isLoggable(Level.FINER))
      Log.logger.entering(CLASSNAME, methodName);

    /*
     * Use boolean expressions to determine if moving data around is enabled, DO NOT call
     * the individual getters and check for null because state may not be consistent otherwise
     * the low level mapping code will not work
     */

    ParameterTable table = (ParameterTable) (Object) capability.getKnownParameter(250);

    if (table == null) {
      if (Log.logger.isLoggable(Level.FINER))
        Log.logger.exiting(CLASSNAME, methodName, "storage mapping table is null");
      return;
    }
    StorageMappingTable mappingTable = new StorageMappingTable(table);

    if (Log.logger.isLoggable(Level.FINEST)) {
      Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "------ DUMP storagemapping table bean ");
      mappingTable.dumpTableRows();
    }

    // diskReqSize holds the size of the last pool-mapped disk seen in the loop below.
    Long diskReqSize = 0L;

    Long totalSizeToBeMapped = 0L;

    /*
     * Allocate rows in the pool table and vol table, first get the use data
     */

    List<StorageMappingTableRow> selectedTableRows = mappingTable.getStorageMappingTableSelectedRows();

    for (StorageMappingTableRow row : selectedTableRows) {
      String diskName = row.getDiskName();

      Long imageSize = row.getDisksRequiredSize();

      // Example: two selected disks needing 4096 and 6144 MB give a total of 10240 MB, which is
      // shown in the total-disk text and handed to the volume table bean.
      totalSizeToBeMapped = totalSizeToBeMapped + imageSize;

      if (Log.logger.isLoggable(Level.FINEST))
        Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "--------- SELECTED MAPPING DISK " + diskName + " TARGET SIZE "
            + Long.toString(imageSize));

    }

    if (Log.logger.isLoggable(Level.FINEST))
      Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "--------- TOTAL MAPPING TARGET DISK TARGET SIZE "
          + Long.toString(totalSizeToBeMapped));

    // Get the table of volumes, though the table may have no options
    // if we can build and set back a valid options table using remain volumes after
    // mapping then we will set the options otherwise we will set to null for optional
    // filtering of table options.
    boolean volumesTableFiltering = false;

    ExistingDisksTable disksTable = null;

    ParameterTable virtualDisksTable = (ParameterTable) (Object) capability
        .getKnownParameter(243);

    // Volume filtering only runs when the volume table exists and has options.
    if (virtualDisksTable != null && virtualDisksTable.getOptions() != null) {
      volumesTableFiltering = true;

      // The volume bean is built with the total size to be mapped as its second argument.
      disksTable = new ExistingDisksTable(virtualDisksTable, totalSizeToBeMapped);
    }

    // Get the table of pools, though the table may have no options
    // if we can build and set back a valid options table using remaining pools after
    // mapping then we will set the options otherwise we will set to null for optional
    // filtering display of table options, default is ON
    PoolStoragesTable poolTable = null;

    boolean poolsTableFiltering = false;
    
    ParameterTable storagePoolsTable = (ParameterTable) (Object) capability
        .getKnownParameter(135);

    // Pool filtering likewise needs the pool table with options.
    if (storagePoolsTable != null && storagePoolsTable.getOptions() != null) {

      poolsTableFiltering = true;

      poolTable = new PoolStoragesTable(storagePoolsTable);

    }

    // capacity update

    ParameterText totalDiskParm = (ParameterText) capability.getKnownParameter(266);

    // The total-disk text is used without a null check, so the capability must carry it.
    totalDiskParm.setValue(ZMgrStringFetcher.getString("ZMGR_TOTAL_DISK_SPACE_MB", ZMgrUtils.getLocale(),
        totalSizeToBeMapped));

    totalDiskParm.setVisibility(Parameter.Visible.CONSTANT);

    // Get the list of mapping, and apply them to the UI
    List<StorageMappingTableRow> tableRows = mappingTable.getStorageMappingTableRows();

    for (StorageMappingTableRow row : tableRows) {

      if (row.isMapped()) {
        // Each mapped row removes its volume from the volume choices when filtering volumes, or
        // lowers its pool's displayed free space when filtering pools; an OID found in neither
        // table is left alone.
        String oidStr = Long.toString(row.getAssignedOID());

        if (Log.logger.isLoggable(Level.FINEST))
          Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "------ ROW " + row.getDiskName() + " IS MAPPED TO OID: "
              + oidStr);

        // Code for volume list filtering
        if (volumesTableFiltering && row.isVolumeMapping()) {

          if (Log.logger.isLoggable(Level.FINEST))
            Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "------ ROW" + row.getDiskName()
                + " IS MAPPED TO VOLUME OID: " + oidStr);

          // we have determined a volume has been selected to be mapped to disk,
          // There is logic error if previously removed
          if (disksTable.isExistingDisksTableMapOid(row.getAssignedOID())) {

            if (Log.logger.isLoggable(Level.FINEST)) {
              ExistingDisksTableRow disksTableRow = disksTable.getExistingDisksTableRowByOid(row.getAssignedOID());

              Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "------ Taking out mapped to volume "
                  + disksTableRow.getVolumeName() + " OID: " + oidStr);
            }

            // filter out the volume
            disksTable.removeExistingDisksTableRowByOid(row.getAssignedOID());

          } else {
            if (Log.logger.isLoggable(Level.FINEST)) {
              Log.logger.logp(Level.FINEST, CLASSNAME, methodName,
                  "------ Mapped to volume not in disks table with OID: " + oidStr);
            }
          }
        } // End volume filtering
        else if (poolsTableFiltering && poolTable.isPoolStoragesTableMapByOid(row.getAssignedOID())) {

          // we have determined a pool has been selected to be mapped to hold a disk,
          PoolStoragesTableRow poolTableRow = poolTable.getPoolStoragesTableRowByOid(row.getAssignedOID());

          // The required size of this mapped disk is subtracted from its pool's displayed free
          // space.
          diskReqSize = row.getDisksRequiredSize();

          long poolSize = poolTableRow.getFreeSpaceMBForGUI();

          // Example: a pool showing 8192 MB mapped to a 3072 MB disk shows 5120 MB afterwards.
          // Only the displayed free space changes; the removal test below reads getFreeSpaceMB.
          poolSize = poolSize - diskReqSize;

          poolTableRow.setFreeSpaceMBForGUI(poolSize);
          // Subtract out the disk size from the update mapping pools size

          if (Log.logger.isLoggable(Level.FINEST))
            Log.logger
                .logp(Level.FINEST, CLASSNAME, methodName, "--------- DECREMENTED POOL " + poolTableRow.getName()
                    + " SPACE REMAINING DISPLAY " + poolTableRow.getFreeSpaceMBForGUI() + " OID "
                    + Long.toString(poolTableRow.getPoolOID()) + " ROW INDEX "
                    + Long.toString(poolTableRow.getRowIndex()));

        }

      } // IF row is mapped

    }

    if (poolsTableFiltering) {

      // fix the total table options now that row removed after mapping are incremented to
      // resulting size data.
      for (PoolStoragesTableRow row : poolTable.getOptionRows()) {
        long poolSize = row.getFreeSpaceMB();

        // Example: with 10240 MB to map, a pool with 10240 MB free is removed and one with 12288
        // MB stays. The test uses the total of all selected disks, not each disk alone.
        if (poolSize <= totalSizeToBeMapped) {

          if (Log.logger.isLoggable(Level.FINEST)) {
            Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "------ Taking out mapped to pool " + row.getName()
                + ", OID, " + row.getPoolOID() + " sizeToMap=" + totalSizeToBeMapped + " pool free space=" + poolSize);
          }

          // no storage left after mapping fill the request
          poolTable.removePoolStoragesTableRowByOid(row.getPoolOID());

        }

      }

      if (Log.logger.isLoggable(Level.FINEST)) {
        Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "---- poolTable object before rebuilding table ");

        poolTable.dumpTableRows();

      }

      ParameterList[] poolTableRows = poolTable.getOptionRowsParameterList();

      // Rows left after filtering become the new options; with none left, the options are set to
      // null.
      if (poolTableRows.length > 0)
        storagePoolsTable.setOptions(new ParameterList(poolTableRows));
      else {
        if (Log.logger.isLoggable(Level.FINEST))
          Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "------ OPTIONS TABLE OF POOLS EMPTY ");

        storagePoolsTable.setOptions(null);
      }
    }

    // fix the total table options now that row removed after mapping are incremented to
    // resulting size data.
    if (volumesTableFiltering) {
      // The volume table is rebuilt from the rows left after mapped volumes were removed.
      if (Log.logger.isLoggable(Level.FINEST)) {
        Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "---- disksTable object before rebuilding table ");
        disksTable.dumpTableRows();
      }

      ParameterList[] existingDisksTableRows = disksTable.getOptionRowsParameterList();

      // Any remaining volumes become the new options; with none left, the options are set to null.
      if (existingDisksTableRows.length > 0) {
        if (Log.logger.isLoggable(Level.FINEST))
          Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "------ adding " + existingDisksTableRows.length
              + " rows to existing disks options table ");

        virtualDisksTable.setOptions(new ParameterList(existingDisksTableRows));

      } else {

        if (Log.logger.isLoggable(Level.FINEST))
          Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "------ OPTIONS TABLE OF VOLUMES EMPTY ");

        virtualDisksTable.setOptions(null);
      }
    }

    if (Log.logger.isLoggable(Level.FINER))
      Log.logger.exiting(CLASSNAME, methodName);

    return;
  }

  @SuppressWarnings("unused")
  public static void initDiskParmsForDeployExisting(Capability capability, long virtualApplianceOID, ResourceInstance server,
      ZMgrOVF ovf, IMEnvironment env) throws DeployException {

    // Fills the existing-deploy storage mapping table by pairing the appliance's OVF disks with
    // the target server's logical volumes and leaving the layout to CustomizationUtil. It returns
    // without changes when the mapping table or the error text is missing.
    final String methodName = "initDiskParmsForDeployExisting";

    if (Log.logger.isLoggable(Level.FINER))
      Log.logger.entering(CLASSNAME, methodName);

    // Get the capability parameters... just in case these are null for some reason, use defensive checks.
    ParameterTable table = (ParameterTable) (Object) capability.getKnownParameterList().getParameter(
        250);

    // This should pretty much always be valid assuming this capability is called from the UI.
    ParameterText errorParam = (ParameterText) capability.getKnownParameterList().getParameter(
        291);

    // If the capability doesn't have required parameters for some reason, JUST RETURN AND DO NOTHING!
    if (table == null || errorParam == null) {
      if (Log.logger.isLoggable(Level.FINER))
        Log.logger.exiting(CLASSNAME, methodName);
      return;
    }

    // Get the list of disks in this VA
    ResourceInstance virtualAppliance = null;

    List<DiskInfo> vaDisks = null;

    // Appliance lookup and OVF read failures are converted to DeployException.
    try {
      virtualAppliance = ZMgrRCSUtils.getVirtualAppliance(virtualApplianceOID);

      // Get the list of disks for this VA from the OVF
      vaDisks = ovf.getDiskInfos();
    } catch (ResourceNotFoundException rnfe) {
      throw ZMgrExceptionUtils.convertToDeployException(rnfe);
    } catch (OVFException ovfe) {
      throw ZMgrExceptionUtils.convertToDeployException(ovfe);
    }

    // Get the list of disks on the server
    ResourceInstance[] logicalVolumes = ZMgrRCSUtils.getLogicalVolumes(server);

    // Example: an appliance with 3 disks on a server with 2 volumes throws a DeployException
    // naming both counts; a server with more volumes than disks is accepted.
    if (logicalVolumes == null || logicalVolumes.length < vaDisks.size()) {
      if (Log.logger.isLoggable(Level.SEVERE))
        Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "logicalVolume count="
            + ((logicalVolumes == null) ? 0 : logicalVolumes.length) + " diskInfo count=" + vaDisks.size());

      String msg = CommonMRI.getString("ERROR_VS_DOES_NOT_HAVE_ENOUGH_DISKS", env.getLocale(), new String[] {
          Integer.toString(vaDisks.size()), Integer.toString((logicalVolumes == null) ? 0 : logicalVolumes.length) });

      throw new DeployException(msg);
    }

    String vaName = ZMgrUtils.getDisplayName(virtualAppliance);

    String vsName = ZMgrUtils.getDisplayName(server);

    List<String> vsDiskList = new ArrayList<String>();

    List<Long> vsSizeList = new ArrayList<Long>();

    List<String> vsDeviceList = new ArrayList<String>();

    // Three index-aligned lists are built per volume: display name, RealSize in bytes (0 when
    // missing), and emulation mode.
    for (ResourceInstance lv : logicalVolumes) {
      Property sizeProp = lv.getProperty("RealSize");

      long sizeInBytes = (sizeProp == null) ? 0 : ((Long) sizeProp.getValueObject()).longValue();

      vsDiskList.add(ZMgrUtils.getDisplayName(lv));

      vsSizeList.add(sizeInBytes);

      vsDeviceList.add(ZMgrRCSUtils.getLogicalVolumeEmulationMode(lv));

    }

    // now tell customization to finish initializing the table
    CustomizationUtil.populateDeployExistingStorageMapping(table, errorParam, vaName, vsName, vaDisks, vsDiskList,
        vsSizeList, null, // logicalStorages - ignored, vsDiskList is used instead
        vsDeviceList, env, false);

    if (Log.logger.isLoggable(Level.FINER))
      Log.logger.exiting(CLASSNAME, methodName);

    return;
  }

  @SuppressWarnings("unused")
  public static void initNetworkParmsForDeployExisting(Capability capability, ResourceInstance server, IMEnvironment env)
      throws DeployException {

    // Fills the existing-deploy network mapping table from the server's logical networks, using
    // the same network id as both key and label. With no networks, only the OVF parameter is made
    // ACTIVE and the table is not populated.
    final String methodName = "initNetworkParmsForDeployExisting";

    if (Log.logger.isLoggable(Level.FINER))
      Log.logger.entering(CLASSNAME, methodName);

    // Get the capability parameters... just in case these are null for some reason, use defensive checks.
    ParameterByteArray ovf = (ParameterByteArray) (Object) capability.getKnownParameter(171);

    ParameterTable networkMappingTable = (ParameterTable) (Object) capability.getKnownParameter(161);

    // If the capability doesn't have required parameters for some reason, JUST RETURN AND DO NOTHING!
    if (ovf == null || networkMappingTable == null) {
      if (Log.logger.isLoggable(Level.FINER))
        Log.logger.exiting(CLASSNAME, methodName);
      return;
    }
    // Unhide the OVF byte array parameter
    ovf.setVisibility(Parameter.Visible.ACTIVE);

    // Get the list of NICs on the VS
    ResourceInstance[] logicalNetworks = ZMgrRCSUtils.getLogicalNetworks(server);

    // A null network array counts as zero rows.
    int rowCount = ((logicalNetworks == null) ? 0 : logicalNetworks.length);

    if (rowCount > 0) {
      List<String> keysList = new ArrayList<String>(rowCount);

      List<String> networksList = new ArrayList<String>(rowCount);

      for (int index = 0; index < rowCount; index++) {
        Property vlanIdProp = logicalNetworks[index].getProperty("VLANid");

        // Each network must carry a VLANid property holding an Integer.
        int vlan = ((Integer) vlanIdProp.getValueObject()).intValue();

        String networkName = ZMgrUtils.getDisplayName(logicalNetworks[index]);

        // The id is built from the display name and the VLAN id, and the same string goes into
        // both lists.
        String networkDisplayName = ZMgrZModelUtils.getNetworkId(networkName, vlan);

        keysList.add(networkDisplayName);
        networksList.add(networkDisplayName);
      }

      // Now populate the table with values... the customization APIs take care of most of the work for us
      try {
        Locale locale = env.getLocale();
        // Now we can ask customization to populate the network table for us!

        CustomizationUtil.populateDeployNetworkMappingTable(networkMappingTable, ZMgrStringFetcher.getString(
            "ZMGR_NETWORK_HEADER", locale), ZMgrStringFetcher.getString("ZMGR_DESCRIPTION_HEADER", locale),
            ZMgrStringFetcher.getString("ZMGR_VIRTUAL_NETWORKS_ON_HOST", locale), ovf.getValue(), keysList,
            networksList);
      } catch (OVFException e) {
        ZMgrUtils.ffdcLog(e, ZMgrCapabilityUtils.class.getClass(), CLASSNAME, "initNetworkParmsForDeployExisting", 0,
            1, capability, server, env);

        throw ZMgrExceptionUtils.convertToDeployException(e);

      }
    }

    if (Log.logger.isLoggable(Level.FINER))
      Log.logger.exiting(CLASSNAME, methodName);

    return;
  }


}
