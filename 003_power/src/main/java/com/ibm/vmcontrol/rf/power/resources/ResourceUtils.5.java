package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.SetVMInfo;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helpers that check requested Power virtual server resource changes against the limits of
 * the current allocation and copy accepted values into a SetVMInfo.
 */
public class ResourceUtils {

	private static final String CLASSNAME = ResourceUtils.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),"Power");
	
	
	// Validates the updated memory (rasdType 3) or processor (rasdType 2) values
	// and stores them in setInfo with its set methods.
	// Returns the current rasd of that type, or null for any other rasd type.
	// Invalid values are reported with a VSMException.
	public static ResourceInstance updateVMInfo(final ResourceCachingService rcs,
										   SetVMInfo setInfo,
										   ResourceInstance updatedRasd,
										   int rasdType,
										   boolean isHMC,
										   boolean isActive,
										   boolean isOS400,
										   final IManageableEndpoint lparMEP,
										   final IManageableEndpoint hostMEP)
		throws VSMException
	{
	    final String METHODNAME = "updateVMInfo";
		if (logger.isLoggable(Level.FINER)) 		
			logger.entering(CLASSNAME,METHODNAME);
		String sysName = MEUtils.getMEName(lparMEP);	// name of lpar	
		// Only memory (3) and processor (2) are handled. Any other type returns null before any
		// rasds or pools are fetched, though sysName has already been resolved.
		if (!(rasdType==3 || rasdType==2)) return null;

		// Get all current rasds for this lpar (could be partition or LPAR)
		ResourceInstance[] rasds=getResourceAllocationsForLpar(rcs,lparMEP);	

		// Get all rasds pools for this host
		ResourceInstance[] pools = getResourcePoolsForHost(rcs,hostMEP);
		
		ResourceInstance targetRasd = null;
		if (rasdType==3)
		{
			// get metric and parameters for assigned rasd.
			// always do this - to validate input for memory metrics
			ParameterLong memoryMin = new ParameterLong(-1, "", "");
			ParameterLong memoryMax = new ParameterLong(-1, "", "");
			ParameterLong memoryAssigned = new ParameterLong(-1, "", "");
			ParameterConstant memoryValidate = new ParameterConstant(-1,"","");
			// The range and increment checks below read their limits from these holders after this
			// call. The call must stay ahead of them, or the checks compare against the
			// placeholder values from the constructors.
			targetRasd = fillMemoryParameters(rcs,memoryMin,memoryMax,memoryAssigned,memoryValidate,null,null,null,
											 sysName,rasds,pools,isHMC,isActive, isOS400,true);

			// Get new min memory value.
			// only need to check imported rasd if minimum is set
			Property rasdProp = updatedRasd.getProperty("VirtualMinimum");
			// For a running server a minimum change is only logged and then skipped; no exception
			// reaches the caller.
			if (rasdProp!=null && isActive) {
				String dft = "Virtual server "+sysName+" is running.  Cannot change Minimum Memory";
				logger.warning(dft);
			}
			if (rasdProp != null && !isActive) { // virtual view, set minimum
				// The raw count is scaled by the unit multiplier before checking, so the limits
				// and setInfo both see the scaled value. A raw 4 with multiplier m is checked and
				// stored as 4m. A property value that is not a Long fails the cast with
				// ClassCastException.
				long lval=(Long)rasdProp.getValueObject() * getMemoryMultiplier(updatedRasd ,"MemoryMinUnits");
				if ((lval < memoryMin.getMin()) || (lval > memoryMin.getMax())) {
					String [] subs = { Long.toString(memoryMin.getMin()), Long.toString(memoryMin.getMax()) };
					String dft = "Minimum Memory is out of range of "+subs[0]+" to "+subs[1];
					throw new VSMException(LogUtils.pMsgE("100",subs,dft,CLASSNAME,METHODNAME));
				}
				// With an increment of 256, 1024 passes and 1000 fails, because 1000 % 256 = 232.
				// An increment of 0 would make % throw ArithmeticException instead of a
				// VSMException.
				if ((lval % memoryMin.getIncrement()) != 0) {
					String [] subs = { Long.toString(memoryMin.getIncrement()) };
					String dft = "Minimum Memory must be a multiple of "+subs[0];
					throw new VSMException(LogUtils.pMsgE("114",subs,dft,CLASSNAME,METHODNAME));
				}
				// The value goes into the holder only after it has passed both checks, and setInfo
				// receives the same scaled value.
				memoryMin.setValue(lval);  // just put it here so it gets validated against the min/max settings
				setInfo.setMemMin(lval);
			}
			

			// Get new assigned memory value.
			// only need to check imported rasd if assigned is set
			rasdProp = updatedRasd.getProperty("VirtualQuantity");
			// Assigned memory is applied whether the server is running or not.
			if (rasdProp != null) {  // both virtual/physical can change
				long lval=(Long)rasdProp.getValueObject() * getMemoryMultiplier(updatedRasd,"MemoryAssignedUnits");
				if ((lval < memoryAssigned.getMin()) || (lval > memoryAssigned.getMax())) {
					String [] subs = { Long.toString(memoryAssigned.getMin()), Long.toString(memoryAssigned.getMax()) };
					String dft = "Assigned Memory"+" is out of range of "+subs[0]+" to "+subs[1];
					throw new VSMException(LogUtils.pMsgE("101",subs,dft,CLASSNAME,METHODNAME));
				}
				if ((lval % memoryAssigned.getIncrement()) != 0) {
					String [] subs = { Long.toString(memoryAssigned.getIncrement()) };
					String dft = "Assigned Memory"+" must be a multiple of "+subs[0];
					throw new VSMException(LogUtils.pMsgE("114",subs,dft,CLASSNAME,METHODNAME));
				}
				memoryAssigned.setValue(lval);  // just put it here so it gets validated against the min/max settings
				setInfo.setMemAssigned(lval);
			}


			// Get new max memory value.
			// only need to check imported rasd if maximum is set
			rasdProp = updatedRasd.getProperty("VirtualLimit");
			if (rasdProp!=null && isActive) {
				String dft = "Virtual server "+sysName+" is running.  Cannot change Maximum Memory";
				logger.warning(dft);
			}
			if (rasdProp != null && !isActive) { // virtual view, set maximum
				long lval=(Long)rasdProp.getValueObject() * getMemoryMultiplier(updatedRasd,"MemoryMaxUnits");
				// use entered max if passed in
				if ((lval < memoryMax.getMin()) || (lval > memoryMax.getMax())) {
					String [] subs = { Long.toString(memoryMax.getMin()), Long.toString(memoryMax.getMax()) };
					String dft = "Maximum Memory is out of range of "+subs[0]+"to"+subs[1];
					throw new VSMException(LogUtils.pMsgE("102",subs,dft,CLASSNAME,METHODNAME));
				}
				if ((lval % memoryMax.getIncrement()) != 0) {
					String [] subs = { Long.toString(memoryMax.getIncrement()) };
					String dft = "Maximum Memory must be a multiple of "+subs[0];
					throw new VSMException(LogUtils.pMsgE("114",subs,dft,CLASSNAME,METHODNAME));
				}
				memoryMax.setValue(lval);  // just put it here so it gets validated against the min/max settings
				setInfo.setMemMax(lval);
			}
		}
		else if (rasdType == 2) {
			ParameterText processorMode = new ParameterText(-1,"","");
			ParameterSelectionList processorSharedPriority = new ParameterSelectionList(-1,"","",0L,0L);
			ParameterLong processorMin = new ParameterLong(-1,"","");
			ParameterLong processorMax = new ParameterLong(-1,"","");
			ParameterLong processorAssigned = new ParameterLong(-1,"","");
			ParameterFloat processingUnitsMin = new ParameterFloat(-1,"","");
			ParameterFloat processingUnitsMax = new ParameterFloat(-1,"","");
			ParameterFloat processingUnitsAssigned = new ParameterFloat(-1,"","");
			ParameterFloat processingUnitsPerProc = new ParameterFloat(-1,"","");  // unused here
			// Like the memory case, this fills the limit holders that every processor check below
			// depends on, so it must run first.
			targetRasd = fillProcessorParameters(rcs,processorMode,processorSharedPriority,processorMin,processorMax,
						processorAssigned,processingUnitsMin,processingUnitsMax,processingUnitsAssigned,
						processingUnitsPerProc,rasds,pools,sysName,isActive,isHMC,isOS400,false,true);
		
		
			// need this parameter to determine if rasd is dedicated/shared
			boolean isSharedProcMode = (processorSharedPriority.getVisibility()==Parameter.Visible.NOT_SUPPORTED)?false:true;
			
			// CPU mode: 1 for shared, 2 for dedicated
			if (isSharedProcMode) {
				setInfo.setCPUMode((short) 1);
			}
			else {
				setInfo.setCPUMode((short) 2);
			}


			// Get new min processor value
			Property rasdProp = updatedRasd.getProperty("VirtualMinimum");
			if (rasdProp!=null && isActive) {
				String dft = "Virtual server "+sysName+" is running.  Cannot change Minimum Processors";
				logger.warning(dft);
			}
			if (rasdProp != null && !isActive) { // virtual view, set minimum
				// The Long is unboxed and then narrowed to short before the range check, so the
				// check sees the narrowed value.
				short shval=(short)(long)((Long)rasdProp.getValueObject());  // convert to different types
				if ((shval < processorMin.getMin()) || (shval > processorMin.getMax())) {
					String [] subs = { Long.toString(processorMin.getMin()), Long.toString(processorMin.getMax()) };
					String dft = "Minimum Processors is out of range of "+subs[0]+" to "+subs[1];
					throw new VSMException(LogUtils.pMsgE("094",subs,dft,CLASSNAME,METHODNAME));
				}
				processorMin.setValue(shval);  // just put it here so it gets validated against the min/max settings
				setInfo.setCPUMinProcs(shval);				
			}

			
			// Get new assigned processor value
			rasdProp = updatedRasd.getProperty("VirtualQuantity");
			// Assigned processors are applied whether the server is running or not.
			if (rasdProp != null) {
				short shval=(short)(long)((Long)rasdProp.getValueObject());  // convert to different types
				if ((shval < processorAssigned.getMin()) || (shval > processorAssigned.getMax())) {
					String [] subs = { Long.toString(processorAssigned.getMin()), Long.toString(processorAssigned.getMax()) };
					String dft = "Assigned Processors is out of range of "+subs[0]+" to "+subs[1];
					throw new VSMException(LogUtils.pMsgE("095",subs,dft,CLASSNAME,METHODNAME));
				}
				processorAssigned.setValue(shval);  // just put it here so it gets validated against the min/max settings
				setInfo.setCPUAssignedProcs(shval);				
			}

			
			// Get new max processor value
			rasdProp = updatedRasd.getProperty("VirtualLimit");
			if (rasdProp != null && isActive) {
				String dft = "Virtual server "+sysName+" is running.  Cannot change Maximum Processors";
				logger.warning(dft);
			}
			if (rasdProp != null && !isActive) {
				short shval=(short)(long)((Long)rasdProp.getValueObject());  // convert to different types
				if ((shval < processorMax.getMin()) || (shval > processorMax.getMax())) {
					String [] subs = { Long.toString(processorMax.getMin()), Long.toString(processorMax.getMax()) };
					String dft = "Maximum Processors is out of range of "+subs[0]+" to "+subs[1];
					throw new VSMException(LogUtils.pMsgE("096",subs,dft,CLASSNAME,METHODNAME));
				}
				processorMax.setValue(shval);  // just put it here so it gets validated against the min/max settings
				setInfo.setCPUMaxProcs(shval);				
			}
			
						

			// Get new min proc units
			rasdProp = updatedRasd.getProperty("Minimum");
			if (rasdProp!=null && isActive) {
				String dft = "Virtual server "+sysName+" is running.  Cannot change Minimum Processing Units";
				logger.warning(dft);
			}
			// In dedicated mode this throws only when the server is stopped; a running server only
			// gets the warning above and the value is ignored.
			if (rasdProp != null && !isActive && !isSharedProcMode) {
				String dft = "Virtual server "+sysName+" is dedicated mode.  Cannot change Minimum Processing Units";
				throw new VSMException(LogUtils.pMsgE("093",null,dft,CLASSNAME,METHODNAME));				
			}
			if (rasdProp != null && !isActive) { // virtual view, set minimum
				float flval=(Float)rasdProp.getValueObject();  // convert to different types
				// force to 2 decimal places, expected
				flval = Math.round(flval * 100.0F) / 100.0F;  
				if ((flval < processingUnitsMin.getMin()) || (flval > processingUnitsMin.getMax())) {
					String [] subs = { Float.toString(processingUnitsMin.getMin()), Float.toString(processingUnitsMin.getMax()) };
					String dft = "Minimum Processing Units is out of range of "+subs[0]+" to "+subs[1];
					throw new VSMException(LogUtils.pMsgE("097",subs,dft,CLASSNAME,METHODNAME));
				}
				if ((Math.round(flval % processingUnitsMin.getIncrement())) != 0) {
					String [] subs = { Float.toString(processingUnitsMin.getIncrement()) };
					String dft = "Minimum Processing Units must be a multiple of "+subs[0];
					throw new VSMException(LogUtils.pMsgE("116",subs,dft,CLASSNAME,METHODNAME));
				}
				processingUnitsMin.setValue(flval);  // just put it here so it gets validated against the min/max settings
				setInfo.setCPUMinProcUnits(flval);				
			}

			
			// Get new assigned proc units
			rasdProp = updatedRasd.getProperty("Reservation");
			// Unlike the minimum and maximum processing units, an assigned processing units value
			// in dedicated mode throws whether or not the server is running.
			if (rasdProp != null && !isSharedProcMode) {
				String dft = "Virtual server "+sysName+" is dedicated mode.  Cannot change Assigned Processing Units";
				throw new VSMException(LogUtils.pMsgE("093",null,dft,CLASSNAME,METHODNAME));				
			}
			if (rasdProp != null) {
				float flval=(Float)rasdProp.getValueObject();  // convert to different types
				// force to 2 decimal places, expected
				flval = Math.round(flval * 100.0F) / 100.0F;  
				if ((flval < processingUnitsAssigned.getMin()) || (flval > processingUnitsAssigned.getMax())) {
					String [] subs = { Float.toString(processingUnitsAssigned.getMin()), Float.toString(processingUnitsAssigned.getMax()) };
					String dft = "Assigned Processing Units is out of range of "+subs[0]+" to "+subs[1];
					throw new VSMException(LogUtils.pMsgE("098",subs,dft,CLASSNAME,METHODNAME));
				}
				if ((Math.round(flval % processingUnitsAssigned.getIncrement())) != 0) {
					String [] subs = { Float.toString(processingUnitsAssigned.getIncrement()) };
					String dft = "Assigned Processing Units must be a multiple of "+subs[0];
					throw new VSMException(LogUtils.pMsgE("116",subs,dft,CLASSNAME,METHODNAME));
				}
				processingUnitsAssigned.setValue(flval);  // just put it here so it gets validated against the min/max settings
				setInfo.setCPUAssignedProcUnits(flval);				
			}


			// Get new max proc units
			rasdProp = updatedRasd.getProperty("Limit");
			if (rasdProp!=null && isActive) {
				String dft = "Virtual server "+sysName+" is running.  Cannot change Maximum Processing Units";
				logger.warning(dft);
			}
			if (rasdProp != null && !isActive && !isSharedProcMode) {
				String dft = "Virtual server "+sysName+" is dedicated mode.  Cannot change Maximum Processing Units";
				throw new VSMException(LogUtils.pMsgE("093",null,dft,CLASSNAME,METHODNAME));				
			}
			if (rasdProp != null && !isActive) { // virtual view, set maximum
				float flval=(Float)rasdProp.getValueObject();  // convert to different types
				// force to 2 decimal places, expected
				flval = Math.round(flval * 100.0F) / 100.0F;  
				if ((flval < processingUnitsMax.getMin()) || (flval > processingUnitsMax.getMax())) {
					String [] subs = { Float.toString(processingUnitsMax.getMin()), Float.toString(processingUnitsMax.getMax()) };
					String dft = "Maximum Processing Units is out of range of "+subs[0]+" to "+subs[1];
					throw new VSMException(LogUtils.pMsgE("099",subs,dft,CLASSNAME,METHODNAME));
				}
				if ((Math.round(flval % processingUnitsMax.getIncrement())) != 0) {
					String [] subs = { Float.toString(processingUnitsMax.getIncrement()) };
					String dft = "Maximum Processing Units must be a multiple of "+subs[0];
					throw new VSMException(LogUtils.pMsgE("116",subs,dft,CLASSNAME,METHODNAME));
				}
				processingUnitsMax.setValue(flval);  // just put it here so it gets validated against the min/max settings
				setInfo.setCPUMaxProcUnits(flval);
			}

			

			// special case - Weight
			rasdProp = updatedRasd.getProperty("Weight");
			// This warning only covers non-HMC hosts; the dedicated-mode check below still throws
			// for any host.
			if (rasdProp!=null && isActive && !isHMC) {
				String dft = "Virtual server "+sysName+" on IVM is running.  Cannot change Sharing Priority.";
				logger.warning(dft);
			}
			// This check does not depend on isActive, so in dedicated mode a weight always throws.
			if (rasdProp != null && !isSharedProcMode) {
				String dft = "Virtual server "+sysName+" is dedicated mode.  Cannot change Sharing Priority.";
				throw new VSMException(LogUtils.pMsgE("093",null,dft,CLASSNAME,METHODNAME));				
			}
			// On an HMC the weight is applied even while the server is running; on any other host
			// a running server only gets the warning above, and the value is ignored.
			if (rasdProp != null && (!isActive || isHMC)) {
				Integer selected = ((Integer)rasdProp.getValueObject()).intValue();
				int weight = (int)selected;
				// -1 is accepted even though it is outside 0 to 255, and is stored as -2 rather
				// than as -1.
				if (weight == -1) setInfo.setCPUSharePriority( (short) -2);
				else if ((weight < 0) || (weight > 255)) {
					String [] subs = { Integer.toString(0), Integer.toString(255) };
					String dft = "Sharing Priority is out of range of "+subs[0]+"to"+subs[1];
					throw new VSMException(LogUtils.pMsgE("103",subs,dft,CLASSNAME,METHODNAME));
				}
				else setInfo.setCPUSharePriority( (short) weight);
			}
			// no weight given: for a DPSM managed lpar, use the weight of the current rasd
			else if (rasdProp == null && (!isActive || isHMC)) {
				boolean isDPSM = false;
				// If the DPSM check throws, the lpar is treated as not DPSM managed, so no sharing
				// priority is put into setInfo at all.
				try {
					isDPSM = MEUtils.isDPSMManaged(lparMEP);
				}
				catch (Exception e) {
					if (logger.isLoggable(Level.FINEST)) 
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Unable to determine if the lpar is using a DPSM managed system. Assuming the environment is NOT dpsm managed.");
				}
				if (isDPSM) {
					// The weight defaults to 0 when the current rasd has no Weight property or its
					// value is null.
					int weight = 0;
					try {
						Property updatedWeight = targetRasd.getProperty("Weight");
						// Any failure while reading the weight, including a null targetRasd or a
						// non-numeric value, is caught here and leaves weight at 0, so a DPSM lpar
						// then gets sharing priority 0 stored.
						if (updatedWeight != null && updatedWeight.getValueObject()!=null) weight = Integer.valueOf(updatedWeight.getValue());
						if (logger.isLoggable(Level.FINEST)) 
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Unable to get the weight attribute from the resource instance given, setting to "+weight);
					}
					catch (Exception e) {
						if (logger.isLoggable(Level.FINEST)) 
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Unable to get the weight attribute from the resource instance given, and unable to read in value from known resource instance.");
					}
					if (weight == -1) setInfo.setCPUSharePriority( (short) -2);
					else if ((weight < 0) || (weight > 255)) {
						String [] subs = { Integer.toString(0), Integer.toString(255) };
						String dft = "Sharing Priority is out of range of "+subs[0]+"to"+subs[1];
						throw new VSMException(LogUtils.pMsgE("103",subs,dft,CLASSNAME,METHODNAME));
					}
					else setInfo.setCPUSharePriority( (short) weight);
				}
			}

		}

		if (logger.isLoggable(Level.FINER)) 		
			logger.exiting(CLASSNAME,METHODNAME);
		// Returns the current rasd found by fillMemoryParameters or fillProcessorParameters, not
		// updatedRasd.
		return targetRasd;
	}
 
}
