package com.ibm.vmcontrol.rf.zmgr.common;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import java.util.logging.Level;

@Copyright("\n" +
           "\n"+
           "Licensed Materials - Property of Example Corp\n" +
           "\n" +
           "(C) Copyright Example Corp. 2012 All Rights Reserved.\n" +
           "\n"+
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with\n"+
           "Example Corp.\n" +
           "\n" +
           "\n")
public class ZMgrCapabilityUtils
{   
   private static final String CLASSNAME = ZMgrCapabilityUtils.class.getName();   

   /**
    * Fills the memory amount and memory unit parameters of capz from vsAttrs. Parameters that capz
    * does not hold are skipped. Throws ClassCastException if a parameter exists under one of these
    * ids with a different type.
    */
   public static void initMemoryParms(Capability capz,IzMgrVSAttrs vsAttrs)throws VSMCapabilityException
   {
      final String methodName = "initMemoryParms";
      // Without a host these stay 0 and systemXHost stays false, so every amount parameter gets
      // min, max and increment of 0.
      long minMemory = 0;
      long maxMemory = 0;
      long memoryIncrement = 0;
      boolean systemXHost = false;

      if (Log.logger.isLoggable(Level.FINER)) 
      {
         Log.logger.entering(CLASSNAME,methodName);
      }
      if (vsAttrs.hasHost()) 
      {
         // Host values are fetched before the getters below read them.
         vsAttrs.fetchHostValues();
         minMemory = vsAttrs.getMinMemory();
         maxMemory = vsAttrs.getMaxMemory();
         memoryIncrement = vsAttrs.getMemoryIncrement();
         systemXHost = (ZMgrRCSUtils.getZMgrHostType(vsAttrs.getHostMEP()) == ZMgrConstants.ServerType.SYSTEMX);
      }
      ZMgrMemoryAttributes memoryAttrs = vsAttrs.getVSMemory();

      //For a virtual server associated with a system x host
      //the Minimum Memory parameter has to be supressed...
      if (!vsAttrs.hasHost() || !systemXHost)
      {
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

      // Assigned memory is filled for every host type, including System x.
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
      Selection[] memoryUnitsOptions = { mbOption, gbOption };

      Selection memoryUnitsDefault[] = new Selection[1];
      // A null unit counts as MB. A unit other than MB or GB leaves memoryUnitsDefault[0] null.
      String units = memoryAttrs.getUnits();
      if ((units == null) || (units.equals("MB")))
      {
         memoryUnitsDefault[0] = memoryUnitsOptions[0];
      }
      else if (units.equals("GB"))
      {
         memoryUnitsDefault[0] = memoryUnitsOptions[1];
      }
     
      // Unit parameters are CONSTANT, while the amount parameters are ACTIVE.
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
      // The assigned memory units parameter is read from id 50 in capability 1 and from id 5 in
      // every other capability.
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
         // All three unit parameters wrap the same options and default arrays.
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
}
