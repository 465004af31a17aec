package com.ibm.vmcontrol.rf.power.lifecycle.extension;

import com.ibm.director.rf.power.common.Constants;
import com.ibm.director.rf.power.common.ResourceUtils;
import com.ibm.director.rf.power.common.Utils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.director.vsm.services.extensions.IVirtualHostI;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Fills capability parameters for memory and processor settings from the host memory pool and the
 * LPAR resource data.
 */
public class VMCPowerVirtualHostExtension implements IVirtualHostI
{
   private static String CLASSNAME = VMCPowerVirtualHostExtension.class.getName();
   private static Logger logger = Logger.getLogger(CLASSNAME); 

   /**
    * Fill parameters for memory options for creating a virtual server on the
    * specified host.
    */
   private void fillMemoryParmsForHost(Capability action, String hostID, String hostName, boolean isHMC, boolean isAIX, ResourceInstance memPool, boolean deployNew) throws VSMException {
      final String MethodName = "fillMemoryParmsForHost";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, MethodName);
       
      // Set maximum memory for HMC and IVM differently
      // HMC: highly configurable based on IBM i or AIX/Linux
      // IVM: higly configurable based on on IBM i or AIX/Linux and must determine greatest
      //      maximum allowed memory from host pool
      // ALl values should be aligned at increment boundaries
      long pMemory       = ((Long) (Utils.getPropertyObject(hostName, memPool, "Capacity")));
      // The pool must return Capacity, Increment and MaximumAllocation as Long values; any other
      // type fails the cast before any parameter is touched.
      long pMemIncrement = ((Long) (Utils.getPropertyObject(hostName, memPool, "Increment")));
      long pMemMax       = ((Long) (Utils.getPropertyObject(hostName, memPool, "MaximumAllocation")));
      
      // Round capacity down to a whole number of increments (integer division truncates), e.g.
      // capacity 10000 with increment 256 gives 39 * 256 = 9984. HMC uses the pool capacity, IVM
      // the pool's MaximumAllocation. An increment of 0 throws ArithmeticException here.
      long maximumOnHMC      = (pMemory / pMemIncrement) * pMemIncrement;
      long maximumOnIVM      = (pMemMax / pMemIncrement) * pMemIncrement;
      
      long minimumOnVS = 0;
      // AIX reads the minimum as a Long; otherwise it comes from the OS400 property as text, and
      // Long.parseLong throws NumberFormatException if that text is not numeric.
      if (isAIX) 
    	  minimumOnVS = (Long) Utils.getPropertyObject(hostName, memPool, "MinimumAllocation");
      else
    	  minimumOnVS = Long.parseLong( (Utils.getPropertyString(hostName, memPool, "MinimumAllocationOS400")));
      
      // Check if IVM & not enough memory to create the virtual server
      if (!isHMC && (maximumOnIVM < minimumOnVS)) {
    	  String[] subs = {hostName};
          String dft = "There is not enough available memory on " +  hostName + " to create the virtual server.";
          throw new VSMException(Utils.pMsgI("127", subs, dft, CLASSNAME, "getCreateVSCapabilitiesAll"));
      }
      
      // Memory minimum
      // Minimum setting is hidden unless deploying new and determined by the host memory attributes
      ParameterLong mem = (ParameterLong)
               (action.getKnownParameter(1));
      if (mem != null)
      {
         mem.setMin(minimumOnVS);
         // Min and max come from the same pool values, so the user can't choose a minimum above
         // the platform maximum.
         mem.setMax(isHMC ? maximumOnHMC : maximumOnIVM); // Can't select min > max
         mem.setValue( mem.getMin());                     // default to the min
         mem.setIncrement(pMemIncrement);                 // use the increment from the host
         mem.setPropertyName(Constants.PROP_NAME_VIRTUALMINIMUM);
         mem.setPropertyType(8);
         mem.setResourceId(memPool.getResourceId());
         mem.setResourceInstanceName(memPool.getResourceName());
         mem.setResourceInstanceType(memPool.getResourceType());
         
         // Outside a new deploy, the minimum stays filled but is hidden with a blank label.
         if (!deployNew){
        	 mem.setVisibility(Parameter.Visible.HIDDEN);
        	 mem.setLabel(Constants.EMPTY);
         } else {
        	 mem.setVisibility(Parameter.Visible.ACTIVE);
        	 mem.setLabel("memmin");
         }

         mem.setDescription(Utils.pMsg("CLI_MEM_MIN_DESC", null, "Minimum Memory"));
      }

      // Memory assigned  
      mem = (ParameterLong)
                   (action.getKnownParameter(3));
      if (mem != null)
      {
         mem.setMin(minimumOnVS);
         mem.setMax(isHMC ? maximumOnHMC: maximumOnIVM);  
         mem.setValue(mem.getMin());   // default to minimum
         mem.setIncrement(pMemIncrement);
         mem.setPropertyName("VirtualQuantity");
         mem.setPropertyType(8);
         mem.setResourceId(memPool.getResourceId());
         mem.setResourceInstanceName(memPool.getResourceName());
         mem.setResourceInstanceType(memPool.getResourceType());
         // Assigned memory is always active; only a new deploy gets a label.
         mem.setVisibility(Parameter.Visible.ACTIVE);
         
         if (deployNew){
        	 mem.setLabel("memsize");
         }

         mem.setDescription(Utils.pMsg("CLI_MEM_INACTIVE_ASSIGNED_DESC", null, "Assigned Memory"));
      }

      // Memory maximum
      mem = (ParameterLong)
               (action.getKnownParameter(2));
      if (mem != null)
      {
         mem.setMin(minimumOnVS);
         // Unlike the minimum and assigned parameters, this maximum is the raw pool capacity, not
         // rounded to an increment, and is the same on HMC and IVM.
         mem.setMax(pMemory);       // Set max to the capacity of the host memory pool
         mem.setValue( mem.getMin());
         mem.setIncrement(pMemIncrement);  
         mem.setPropertyName(Constants.PROP_NAME_VIRTUALLIMIT);
         mem.setPropertyType(8);
         mem.setResourceId(memPool.getResourceId());
         mem.setResourceInstanceName(memPool.getResourceName());
         mem.setResourceInstanceType(memPool.getResourceType());
         
         if (!deployNew) {
        	 mem.setVisibility(Parameter.Visible.HIDDEN);
        	 mem.setLabel(Constants.EMPTY);
         } else {
        	 mem.setVisibility(Parameter.Visible.ACTIVE);
        	 mem.setLabel("memmax");
         }
         
         mem.setDescription(Utils.pMsg("CLI_MEM_MAX_DESC", null, "Maximum Memory"));
      }

      // The three unit lists below share these same Selection objects, and MB is always the
      // default.
      final Selection unitMB = new Selection("MB",
            Utils.pMsg("CREATEVS_MEM_UNIT_MB_LABEL", null, "MB"));
      final Selection unitGB = new Selection("GB",
            Utils.pMsg("CREATEVS_MEM_UNIT_GB_LABEL", null, "GB"));
      final Selection[] memUnitOptions = new Selection[] { unitMB, unitGB };
      final Selection[] memUnitDefault = new Selection[] { memUnitOptions[0]};

      // The unit parameters pair with minimum, assigned and maximum memory by property name. They
      // are fixed as CONSTANT, so the unit can't be changed.
      ParameterSelectionList memoryUnits = (ParameterSelectionList)
                  action.getKnownParameter(48);
      if (memoryUnits != null)
      {
         memoryUnits.setOptions(new SelectionList(memUnitOptions));
         memoryUnits.setValues(new SelectionList(memUnitDefault));
         memoryUnits.setPropertyName(Constants.PROP_NAME_MEMORYMINUNITS);
         memoryUnits.setPropertyType(20);
         memoryUnits.setResourceId(memPool.getResourceId());
         memoryUnits.setResourceInstanceName(memPool.getResourceName());
         memoryUnits.setResourceInstanceType(memPool.getResourceType());
         memoryUnits.setVisibility(Parameter.Visible.CONSTANT);
         
         if (deployNew) {
        	 memoryUnits.setLabel("memunitmin");
         }
      }
      memoryUnits = (ParameterSelectionList)
                     action.getKnownParameter(5);
      if (memoryUnits != null)
      {
         memoryUnits.setOptions(new SelectionList(memUnitOptions));
         memoryUnits.setValues(new SelectionList(memUnitDefault));
         memoryUnits.setPropertyName("MemoryUnits");
         memoryUnits.setPropertyType(20);
         memoryUnits.setResourceId(memPool.getResourceId());
         memoryUnits.setResourceInstanceName(memPool.getResourceName());
         memoryUnits.setResourceInstanceType(memPool.getResourceType());
         memoryUnits.setVisibility(Parameter.Visible.CONSTANT);
         
         if (deployNew) { 
        	 memoryUnits.setLabel("memunits");
         }
      }
      memoryUnits = (ParameterSelectionList)
                      action.getKnownParameter(51);
      if (memoryUnits != null)
      {
         memoryUnits.setOptions(new SelectionList(memUnitOptions));
         memoryUnits.setValues(new SelectionList(memUnitDefault));
         memoryUnits.setPropertyName(Constants.PROP_NAME_MEMORYMAXUNITS);
         memoryUnits.setPropertyType(20);
         memoryUnits.setResourceId(memPool.getResourceId());
         memoryUnits.setResourceInstanceName(memPool.getResourceName());
         memoryUnits.setResourceInstanceType(memPool.getResourceType());
         memoryUnits.setVisibility(Parameter.Visible.CONSTANT);
         
         if (deployNew) {
        	 memoryUnits.setLabel("memunitmax");
         }
      }
      if (logger.isLoggable(Level.FINER))
         logger.exiting(CLASSNAME, "fillMemoryParmsForHost");
      return;
   }
   
   /**
    * Returns one row of processor parameters for the LPAR, or null when its processor
    * configuration can't be modified.
    */
   private Parameter[] fillProcessorParmsForLPAR(ResourceCachingService rcs, IManageableEndpoint hostMEP,
           IManageableEndpoint lparMEP, Capability capabilities, ResourceInstance[] pools,
           ResourceInstance[] rasds, String lparName, boolean isActive, boolean isHMC, boolean isOS400) throws Exception {

      final String MethodName = "fillProcessorParmsForLPAR";
      // The guard avoids building the argument array and boxing the flags when FINER is off.
      if (logger.isLoggable(Level.FINER))
      logger.entering(CLASSNAME, MethodName, new Object[] {hostMEP, lparMEP, capabilities, pools, rasds,
                                                           lparName, Boolean.valueOf(isActive), Boolean.valueOf(isHMC), Boolean.valueOf(isOS400) });
      // Row keys are set from procRASD further down, after the fill call has chosen it.
      ParameterText procServer = new ParameterText(1, "VirtualServer", "", 0 , 0);
      procServer.setValue(Utils.getMEPName(lparMEP));
      procServer.setVisibility(Parameter.Visible.CONSTANT);
      procServer.setPropertyName("VirtualServer");

      // Create new parms
      ParameterText processorMode = new ParameterText(-1, "", "");
      ParameterBoolean processorModeShared = new ParameterBoolean(2, "ConsumerVisibility", "");
      ParameterLong processorMin = new ParameterLong(3, "VirtualMinimum", "");
      ParameterLong processorAssigned = new ParameterLong(4, "VirtualQuantity", "");
      ParameterLong processorMax = new ParameterLong(5, "VirtualLimit", "");
      ParameterSelectionList processorSharedPriority = new ParameterSelectionList(6, "Weight", "", 0 , 0);
      ParameterFloat processingUnitsMin = new ParameterFloat(7, "Minimum", "");
      ParameterFloat processingUnitsMax = new ParameterFloat(8, "Reservation", "");
      ParameterFloat processingUnitsAssigned = new ParameterFloat(9, "Limit", "");
      ParameterFloat processingUnitsPerProc = new ParameterFloat(10, "ProcessingUnitsPerProc", "");
      
      // Fills the parameters passed in. Their visibility afterwards tells the caller what the LPAR
      // supports.
      ResourceInstance procRASD = ResourceUtils.fillProcessorParameters(rcs, processorMode,
                                              processorSharedPriority, processorMin, processorMax, processorAssigned,
                                              processingUnitsMin, processingUnitsMax, processingUnitsAssigned, 
                                              processingUnitsPerProc,
                                              rasds, pools, lparName, isActive, isHMC, isOS400, false);
      // A NOT_SUPPORTED processor mode means a non-default shared processor mode. The whole row is
      // dropped and null is returned.
      boolean procSupported = (processorMode.getVisibility() != Parameter.Visible.NOT_SUPPORTED);
      if (!procSupported)
      {
         logger.logp(Level.INFO,
                        CLASSNAME,
                        MethodName,  
                        "Processor configuration for virtual server " + lparName + " cannot be modified " +
                        "as it is running in non-default shared proc mode.");            
         return null;      
      }
      else if (isActive && processorAssigned.getVisibility() == Parameter.Visible.INACTIVE)
      {
         logger.logp(Level.INFO,
                        CLASSNAME,
                        MethodName,  
                        "Virtual Server, " + lparName + ", is not enabled for dynamic memory or processor changes.");
      }
      
      // Allow a second processor mode parameter to contain the boolean for the value of the processor mode.
      // This is to ensure we don't rely on parsing the translated value for processor mode.
      // Just convert 1 or 2 to false or true to provide a boolean value.
      int procConsumerVis = ((Integer)(Utils.getPropertyObject(lparName, procRASD, "ConsumerVisibility"))).intValue();            

      processorModeShared.setResourceId(procRASD.getResourceId());
      processorModeShared.setResourceInstanceName(procRASD.getResourceName());
      processorModeShared.setResourceInstanceType(procRASD.getResourceType());
      
      processorModeShared.setPropertyName("ConsumerVisibility");
      processorModeShared.setPropertyType(15);
      // INACTIVE, so the boolean travels with the row without being editable.
      processorModeShared.setVisibility(Parameter.Visible.INACTIVE);
      if (procConsumerVis == 1)
         processorModeShared.setValue(false);
      else if (procConsumerVis == 2)
         processorModeShared.setValue(true);

      procServer.setResourceId(procRASD.getResourceId());
      procServer.setResourceInstanceName(procRASD.getResourceName());
      procServer.setResourceInstanceType(procRASD.getResourceType());            
      
      // The array order is not the id order: the assigned units (id 9) come before the maximum (id
      // 8), and units per processor comes first. Reordering changes where each value sits in the
      // returned row.
      Parameter[] procRow = new Parameter[]
            {processingUnitsPerProc, procServer, 
              processorModeShared, processorMin, processorAssigned, processorMax, processorSharedPriority,
              processingUnitsMin, processingUnitsAssigned, processingUnitsMax};

      if (logger.isLoggable(Level.FINER))
      logger.exiting(CLASSNAME, MethodName );

      return procRow;
   }
   
   /**
    * Returns one row of memory parameters for the LPAR, or null when it runs in shared memory
    * mode.
    */
   private Parameter[] fillMemoryParmsForLPAR(ResourceCachingService rcs, IManageableEndpoint hostMEP,
           IManageableEndpoint lparMEP, Capability capabilities, ResourceInstance[] pools,
           ResourceInstance[] rasds, String lparName, boolean isActive, boolean isHMC, boolean isOS400) throws Exception
   {        
      final String MethodName = "fillMemoryParmsForLPAR";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, MethodName, new Object[] {hostMEP, lparMEP, capabilities, pools, rasds, 
                                                              lparName, Boolean.valueOf(isActive), Boolean.valueOf(isHMC), Boolean.valueOf(isOS400) });

      // The object id, kept as a long, becomes the single enum value tying every parameter of this
      // row to the LPAR.
      long deviceID = Long.valueOf(lparMEP.getObjectID()); 
      ParameterLong lparOID = new ParameterLong(1, "DeviceID", "");
      lparOID.setVisibility(Parameter.Visible.HIDDEN);
      lparOID.setValue(Long.valueOf(lparMEP.getObjectID()));
      lparOID.setPropertyName("DeviceID");

      ParameterText memServer = new ParameterText(1, "VirtualServer", "", 0 , 0);
      memServer.setValue(Utils.getMEPName(lparMEP));
      memServer.setVisibility(Parameter.Visible.CONSTANT);
      memServer.setPropertyName("VirtualServer");
      
      ParameterLong memMinimum = new ParameterLong(2, "MinimumMemory", "");
      ParameterLong memAssigned = new ParameterLong(3, "AssignedMemory", "");
      ParameterLong memMaximum = new ParameterLong(4, "MaximumMemory", "");
      
      // The four null arguments leave those optional parameters unfilled; only minimum, maximum
      // and assigned are set.
      ResourceInstance memRASD = ResourceUtils.fillMemoryParameters(rcs, memMinimum, memMaximum, memAssigned, null, null, null, null,
            lparName, rasds, pools, isHMC, isActive, isOS400);


      // Shared memory mode is signalled by the assigned parameter being NOT_SUPPORTED.
      boolean memSupported = (memAssigned.getVisibility() != Parameter.Visible.NOT_SUPPORTED);
      if (!memSupported)
      {
         logger.logp(Level.INFO,
                         CLASSNAME,
                         MethodName,
                         "Memory configuration for virtual server " + lparName + " cannot be modified " +
                         "as it is running in shared memory mode.");            
         
         return null;      
      }
      else if (isActive && memAssigned.getVisibility() == Parameter.Visible.INACTIVE)
      {
         logger.logp(Level.INFO,
                         CLASSNAME,
                         MethodName,
                         "Virtual Server, " + lparName + ", is not enabled for dynamic memory changes.");                
      }

      memServer.setResourceId(memRASD.getResourceId());
      memServer.setResourceInstanceName(memRASD.getResourceName());
      memServer.setResourceInstanceType(memRASD.getResourceType());
      
      lparOID.setResourceId(memRASD.getResourceId());
      lparOID.setResourceInstanceName(memRASD.getResourceName());
      lparOID.setResourceInstanceType(memRASD.getResourceType());
      
      // All five parameters get the same one-element enum holding the device id.
      String deviceIDEnum[] = new String[1];
      deviceIDEnum[0] = Long.toString(deviceID);
      lparOID.getProperty().setEnumValues(deviceIDEnum);
      memServer.getProperty().setEnumValues(deviceIDEnum);
      memMinimum.getProperty().setEnumValues(deviceIDEnum);
      memAssigned.getProperty().setEnumValues(deviceIDEnum);
      memMaximum.getProperty().setEnumValues(deviceIDEnum);

      // Row order is device id, server name, then minimum, assigned and maximum memory.
      Parameter[] memRow = new Parameter[]
            {lparOID, memServer, memMinimum, memAssigned, memMaximum};
             
      if (logger.isLoggable(Level.FINER))
      logger.exiting(CLASSNAME, MethodName );       

      return memRow;
   }
   
}
