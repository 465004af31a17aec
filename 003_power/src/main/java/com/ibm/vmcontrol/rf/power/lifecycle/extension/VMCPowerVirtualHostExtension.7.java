package com.ibm.vmcontrol.rf.power.lifecycle.extension;

import com.ibm.director.rf.power.common.Constants;
import com.ibm.director.rf.power.common.Utils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.director.vsm.services.extensions.IVirtualHostI;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Host extension that fills the processor fields of a create or deploy capability from the host's
 * shared and dedicated processor pools.
 */
public class VMCPowerVirtualHostExtension implements IVirtualHostI {

	private static String CLASSNAME = VMCPowerVirtualHostExtension.class
			.getName();
	private static Logger logger = Logger.getLogger(CLASSNAME);

	/**
	 * Sets limits, defaults, labels and visibility for each processor parameter that the action
	 * carries, using values read from the shared and dedicated pool instances. A parameter the
	 * action lacks comes back null and is skipped. Throws VSMException on a non-HMC host whose
	 * pool maximum is below its minimum.
	 */
	private void fillProcessorParmsForHost(Capability action, String hostID,
			String hostName, boolean isHMC, ResourceInstance sharedProcPool,
			ResourceInstance dedicatedProcPool, boolean deployNew)
			throws VSMException {
		final String MethodName = "fillProcessorParmsForHost";
		// The level check skips the entering() call when FINER tracing is off.
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "fillProcessorParmsForHost");

		// Pool properties are stored in hundredths, so 1600 becomes 16.0 units and 10 becomes 0.1.
		// If a property comes back null, unboxing it throws NullPointerException.
		Float capacity = (((Long) Utils.getPropertyObject(hostName,
				sharedProcPool, "Capacity")).longValue()) / 100.0f; // centesimal
		Float increment = ((Long) Utils.getPropertyObject(hostName,
				sharedProcPool, "Increment")).longValue() / 100.0f; // centesimal
		Float maxAlloc = ((Long) Utils.getPropertyObject(hostName,
				sharedProcPool, "MaximumAllocation")).longValue() / 100.0f; // centesimal
		Float minAlloc = ((Long) Utils.getPropertyObject(hostName,
				sharedProcPool, "MinimumAllocation")).longValue() / 100.0f; // centesimal

		// Takes the smaller of capacity/increment and whole capacity. With capacity 16.0 and
		// increment 0.1, that is min(160, 16) = 16. An Increment of 0 makes the quotient infinite,
		// longValue() clamps it to Long.MAX_VALUE, and the result falls back to capacity.
		Long upperHMC = Math.min(Float.valueOf(capacity / increment)
				.longValue(),capacity.longValue());
		// Same cap, but driven by the pool maximum. With maxAlloc 8.0, increment 0.1 and capacity
		// 16.0, this is min(80, 16) = 16.
		Long upperIVM = Math.min(Float.valueOf(maxAlloc / increment)
				.longValue(),capacity.longValue());

		Float capacityDed = (((Long) Utils.getPropertyObject(hostName,
				dedicatedProcPool, "Capacity")).longValue()) / 100.0f; // centesimal
		Float maxAllocDed = ((Long) Utils.getPropertyObject(hostName,
				dedicatedProcPool, "MaximumAllocation")).longValue() / 100.0f; // centesimal
		Float limitDed = ((Long) Utils.getPropertyObject(hostName,
				dedicatedProcPool, "Limit")).longValue() / 100.0f; // centesimal
		// Dedicated limits use whole processors only, and longValue() truncates, so 3.5 becomes 3.
		Long upperHMCDed = capacityDed.longValue();
		Long upperIVMDed = maxAllocDed.longValue();
		// For a new deploy, the shared limit starts at 128 and can only grow. The dedicated limit
		// stays at 128.
		Long upperDeployNew = 128L; // Fix amount for virtual create
		Long upperDeployNewDed = 128L; // Fix amount for virtual create
		// Counts increments in upperHMC. 16 / 0.1 gives 160, which replaces the 128 floor below.
		// The float result is truncated, not rounded.
		Long upperDeployNewMaxProc = Float.valueOf(upperHMC.longValue() / increment.floatValue())
				.longValue();
		if (upperDeployNewMaxProc > upperDeployNew) {
			upperDeployNew = upperDeployNewMaxProc;
		}

		// Only a non-HMC host is checked, and only here, before any parameter has been changed.
		if (!isHMC) {
			if (maxAlloc < minAlloc)
			{
				String[] params = { hostName };
				final String defaultMsg = "There are not enough processing units on "
						+ hostName
						+ " to create the virtual server.";
				throw new VSMException(Utils.pMsgI("128", params, defaultMsg,
						CLASSNAME, "getCreateVSCapabilitiesAll"));
			}
		}

		ParameterText processorMode = (ParameterText) action
				.getKnownParameter(6);
		if (processorMode != null) {
			processorMode.setValue("SHARED");
			processorMode.setPropertyName(Constants.PROP_NAME_CONSUMERVISIBILITY);
			processorMode.setPropertyType(1);
			processorMode.setResourceId(hostID);
			processorMode.setResourceInstanceName(hostName);
			processorMode.setResourceInstanceType(sharedProcPool
					.getResourceType());
			processorMode.setVisibility(Parameter.Visible.ACTIVE);
			processorMode.setDescription(Utils.pMsg("CLI_PROC_MODE_DESC", null,
					"Processing Mode"));
		}

		ParameterSelectionList processorModeSL = (ParameterSelectionList) action
				.getKnownParameter(75);
		if (processorModeSL != null) {
			Selection shareMode = new Selection(
					"SHARED", Utils.pMsg(
							"PROC_SHARED_LABEL", null, "Shared"));
			Selection dedicateMode = new Selection(
					"DEDICATED", Utils.pMsg(
							"PROC_DEDICATED_LABEL", null, "Dedicated"));
			Selection[] pmOptions = { shareMode, dedicateMode };
			// The default is the first option, SHARED.
			Selection[] pmDefault = { pmOptions[0] };
			processorModeSL.setOptions(new SelectionList(pmOptions));
			processorModeSL.setValues(new SelectionList(pmDefault));

			processorModeSL.setPropertyName("ConsumerVisibility");
			processorModeSL.setPropertyType(20);
			processorModeSL.setResourceId(hostID);
			processorModeSL.setResourceInstanceName(hostName);
			processorModeSL.setResourceInstanceType(sharedProcPool
					.getResourceType());
			processorModeSL.setVisibility(Parameter.Visible.CONSTANT);
			processorModeSL.setDescription(Utils.pMsg("CLI_PROC_MODE_DESC",
					null, "Processing Mode"));
			if (deployNew)
				processorModeSL.setLabel( "cpumode" );	
		}

		// *** Share Processor, Minimum Processing Units ***
		ParameterFloat processingUnitsPerProc = (ParameterFloat) action
				.getKnownParameter(14);
		if (processingUnitsPerProc != null) {
			processingUnitsPerProc.setVisibility(Parameter.Visible.HIDDEN);
			processingUnitsPerProc.setValue(increment);
		}

		ParameterLong sharedProcMin = (ParameterLong) action
				.getKnownParameter(126);
		if (sharedProcMin != null) {
			// The minimum must be set before the value, because the value is copied from getMin()
			// a few lines down.
			sharedProcMin.setMin(1);
			if (deployNew)
				sharedProcMin.setMax(isHMC ? upperDeployNewMaxProc : upperIVM);
			else
				sharedProcMin.setMax(isHMC ? upperHMC : upperIVM);
			// Each numeric field defaults to its own lower bound.
			sharedProcMin.setValue(sharedProcMin.getMin());
			sharedProcMin.setIncrement(1);
			sharedProcMin.setPropertyName(Constants.PROP_NAME_VIRTUALMINIMUM);
			sharedProcMin.setPropertyType(8);
			sharedProcMin.setResourceId(sharedProcPool.getResourceId());
			sharedProcMin.setResourceInstanceName(sharedProcPool
					.getResourceName());
			sharedProcMin.setResourceInstanceType(sharedProcPool
					.getResourceType());
			if (!deployNew)	
			{ 
				sharedProcMin.setVisibility(Parameter.Visible.HIDDEN);
				sharedProcMin.setLabel(Constants.EMPTY );	
			}
			else
			{
				sharedProcMin.setVisibility(Parameter.Visible.ACTIVE);	
				sharedProcMin.setLabel( "cpushmin" );	
			}
			sharedProcMin.setDescription(Utils.pMsg("CLI_PROC_MIN_DESC", null,
					"Minimum Processors"));
		}

		ParameterFloat sharedProcUnitsMin = (ParameterFloat) action
				.getKnownParameter(127);
		if (sharedProcUnitsMin != null) {
			// The shared unit fields step by the pool increment, so both the minimum and the
			// default are one increment, for example 0.1.
			sharedProcUnitsMin.setMin(increment);
			sharedProcUnitsMin
					.setMax(isHMC ? upperHMC.longValue() : maxAlloc.floatValue());
			sharedProcUnitsMin.setValue(sharedProcUnitsMin.getMin());
			sharedProcUnitsMin.setIncrement(increment);
			sharedProcUnitsMin.setPropertyName(Constants.PROP_NAME_MINIMUM);
			sharedProcUnitsMin.setPropertyType(13);
			sharedProcUnitsMin.setResourceId(sharedProcPool.getResourceId());
			sharedProcUnitsMin.setResourceInstanceName(sharedProcPool
					.getResourceName());
			sharedProcUnitsMin.setResourceInstanceType(sharedProcPool
					.getResourceType());
			if (!deployNew)	
			{ 
				sharedProcUnitsMin.setVisibility(Parameter.Visible.HIDDEN);
				sharedProcUnitsMin.setLabel(Constants.EMPTY );	
			}
			else
			{
				sharedProcUnitsMin.setVisibility(Parameter.Visible.ACTIVE);	
				sharedProcUnitsMin.setLabel( "cpushminu" );		
			}
			sharedProcUnitsMin.setDescription(Utils.pMsg("CLI_PROC_UNIT_MIN_DESC", null,"Minimum Processing Units"));
		}
		// *** Share Processor, Assigned Processing Units ***
		ParameterLong sharedProcAssigned = (ParameterLong) action
				.getKnownParameter(57);
		if (sharedProcAssigned != null) {
			sharedProcAssigned.setMin(1);
			// Deploying on an HMC host raises the limit to upperDeployNew. Otherwise the host caps
			// apply.
			if(deployNew)
				sharedProcAssigned.setMax(isHMC ? upperDeployNew : upperIVM);
			else
				sharedProcAssigned.setMax(isHMC ? upperHMC : upperIVM);
			sharedProcAssigned.setValue(sharedProcAssigned.getMin());
			sharedProcAssigned.setIncrement(1);
			sharedProcAssigned.setPropertyName("VirtualQuantity");
			sharedProcAssigned.setPropertyType(8);
			sharedProcAssigned.setResourceId(sharedProcPool.getResourceId());
			sharedProcAssigned.setResourceInstanceName(sharedProcPool
					.getResourceName());
			sharedProcAssigned.setResourceInstanceType(sharedProcPool
					.getResourceType());
			sharedProcAssigned.setVisibility(Parameter.Visible.ACTIVE);
			if( deployNew )
				sharedProcAssigned.setLabel( "cpushared" );
			sharedProcAssigned.setDescription(Utils.pMsg("CLI_PROC_INACTIVE_ASSIGNED_DESC", null, "Assigned Processors"));
		}

		ParameterFloat sharedProcUnitsAssigned = (ParameterFloat) action
				.getKnownParameter(128);
		if (sharedProcUnitsAssigned != null) {
			sharedProcUnitsAssigned.setMin(increment);
			// The HMC deploy limit is converted from increments back to units. For example, 160 ×
			// 0.1 gives 16.0, and 128 × 0.05 gives 6.4.
			if(deployNew)
				sharedProcUnitsAssigned.setMax(isHMC ? upperDeployNew.longValue()*increment.floatValue() : maxAlloc.floatValue());
			else	
				sharedProcUnitsAssigned.setMax(isHMC ? upperHMC.longValue() : maxAlloc.floatValue());
			sharedProcUnitsAssigned.setValue(sharedProcUnitsAssigned.getMin());
			sharedProcUnitsAssigned.setIncrement(increment);
			sharedProcUnitsAssigned
					.setPropertyName(Constants.PROP_NAME_RESERVATION);
			sharedProcUnitsAssigned.setPropertyType(13);
			sharedProcUnitsAssigned.setResourceId(sharedProcPool.getResourceId());
			sharedProcUnitsAssigned.setResourceInstanceName(sharedProcPool.getResourceName());
			sharedProcUnitsAssigned.setResourceInstanceType(sharedProcPool.getResourceType());
			if (!deployNew)	
			{ 
				sharedProcUnitsAssigned.setVisibility(Parameter.Visible.HIDDEN);
				sharedProcUnitsAssigned.setLabel(Constants.EMPTY );	
			}
			else
			{
				sharedProcUnitsAssigned.setVisibility(Parameter.Visible.ACTIVE);	
				sharedProcUnitsAssigned.setLabel( "cpushu" );
			}
			sharedProcUnitsAssigned.setDescription(Utils.pMsg("CLI_PROC_UNIT_INACTIVE_ASSIGNED_DESC", null, "Assigned Processing Units"));
		}
		// *** Share Processor, Maximum Processing Units ***
		ParameterLong sharedProcMax = (ParameterLong) action
				.getKnownParameter(129);
		if (sharedProcMax != null) {
			sharedProcMax.setMin(1);
			// When not deploying, the upper bound and the default both come from the dedicated
			// pool's Limit.
			if(deployNew)
				sharedProcMax.setMax(upperDeployNew);
			else
				sharedProcMax.setMax(limitDed.longValue());
			sharedProcMax.setValue(limitDed.longValue());
			sharedProcMax.setIncrement(1);
			sharedProcMax.setPropertyName(Constants.PROP_NAME_VIRTUALLIMIT);
			sharedProcMax.setPropertyType(8);
			sharedProcMax.setResourceId(sharedProcPool.getResourceId());
			sharedProcMax.setResourceInstanceName(sharedProcPool
					.getResourceName());
			sharedProcMax.setResourceInstanceType(sharedProcPool
					.getResourceType());
			if (!deployNew)	
			{ 
				sharedProcMax.setVisibility(Parameter.Visible.HIDDEN);
				sharedProcMax.setLabel(Constants.EMPTY );	
			}
			else
			{
				sharedProcMax.setVisibility(Parameter.Visible.ACTIVE);	
				sharedProcMax.setLabel( "cpushmax" );	
			}
			sharedProcMax.setDescription(Utils.pMsg("CLI_PROC_MAX_DESC", null,
					"Maximum Processors"));
		}
		ParameterFloat sharedProcUnitsMax = (ParameterFloat) action
				.getKnownParameter(130);
		if (sharedProcUnitsMax != null) {
			sharedProcUnitsMax.setMin(increment);
			if(deployNew)
			{
			   // The default is kept within the new maximum. With max 16.0 and limitDed 32.0, the
			   // value is 16.0.
			   sharedProcUnitsMax.setMax(upperDeployNew.longValue()*increment);
			   sharedProcUnitsMax.setValue(Math.min(sharedProcUnitsMax.getMax(), limitDed.floatValue()));
			}
			else
			{
				// When not deploying, the field is fixed at limitDed, with max and value equal.
				sharedProcUnitsMax.setMax(limitDed);
				sharedProcUnitsMax.setValue(limitDed);
			}
			sharedProcUnitsMax.setIncrement(increment);
			sharedProcUnitsMax.setPropertyName(Constants.PROP_NAME_LIMIT);
			sharedProcUnitsMax.setPropertyType(13);
			sharedProcUnitsMax.setResourceId(sharedProcPool.getResourceId());
			sharedProcUnitsMax.setResourceInstanceName(sharedProcPool
					.getResourceName());
			sharedProcUnitsMax.setResourceInstanceType(sharedProcPool
					.getResourceType());
			if (!deployNew)	
				{ 
					sharedProcUnitsMax.setVisibility(Parameter.Visible.HIDDEN);
					sharedProcUnitsMax.setLabel(Constants.EMPTY );	
				}
				else
				{
					sharedProcUnitsMax.setVisibility(Parameter.Visible.ACTIVE);	
					sharedProcUnitsMax.setLabel( "cpushmaxu" );	
				}
				
			sharedProcUnitsMax.setDescription(Utils.pMsg("CLI_PROC_UNIT_MAX_DESC", null, "Maximum Processing Units"));
		}
		// *** Share Processor, Share Mode ***
		ParameterSelectionList sharedSharingMode = (ParameterSelectionList) action
				.getKnownParameter(131);
		if (sharedSharingMode != null) {
			// Only one sharing mode may be selected. Uncapped is the default.
			sharedSharingMode.setMax(1);
			Selection[] selections = new Selection[2];
			selections[0] = new Selection("UNCAP", Utils.pMsg(
					"CREATEVS_UNCAPPED_LABEL", null, "Uncapped"));
			selections[1] = new Selection("CAP", Utils.pMsg(
					"CREATEVS_CAPPED_LABEL", null, "Capped"));
			sharedSharingMode.setOptions(selections);
			sharedSharingMode.setValues(new Selection[] {selections[0]});
			sharedSharingMode.setPropertyName(Constants.PROP_NAME_SHAREMODE);
			sharedSharingMode.setPropertyType(1);
			sharedSharingMode.setResourceId(sharedProcPool.getResourceId());
			sharedSharingMode.setResourceInstanceName(sharedProcPool
					.getResourceName());
			sharedSharingMode.setResourceInstanceType(sharedProcPool
					.getResourceType());
			sharedSharingMode.setDescription(Utils.pMsg("CLI_PROC_SHRMODE_DESC", null, "Processor Sharing Mode"));
			if (!deployNew)	
			{ 
				sharedSharingMode.setLabel(Constants.EMPTY);
				sharedSharingMode.setVisibility(Parameter.Visible.HIDDEN);
			}
			else
			{
				sharedSharingMode.setLabel( "cpushmode" );
				sharedSharingMode.setVisibility(Parameter.Visible.ACTIVE);		
			}
		}
		// *** Share Processor, Share Priority ***
		ParameterLong sharedSharingPriority = (ParameterLong) action
				.getKnownParameter(132);
		if (sharedSharingPriority != null) {
			// Priority runs from 0 to 255, and 128 is the default.
			sharedSharingPriority.setMin(0);
			sharedSharingPriority.setMax(255);
			sharedSharingPriority.setValue(128);
			sharedSharingPriority.setIncrement(1);
			sharedSharingPriority.setPropertyName(Constants.PROP_NAME_WEIGHT);
			sharedSharingPriority.setPropertyType(7);
			sharedSharingPriority.setResourceId(sharedProcPool.getResourceId());
			sharedSharingPriority.setResourceInstanceName(sharedProcPool
					.getResourceName());
			sharedSharingPriority.setResourceInstanceType(sharedProcPool
					.getResourceType());
			
			if (!deployNew)	
			{ 
				sharedSharingPriority.setVisibility(Parameter.Visible.HIDDEN);
				sharedSharingPriority.setLabel( Constants.EMPTY );	
			}
			else
			{
				sharedSharingPriority.setVisibility(Parameter.Visible.ACTIVE);	
				sharedSharingPriority.setLabel( "cpushpri" );	
			}
			sharedSharingPriority.setDescription(Utils.pMsg("CLI_PROC_SHRPRI_DESC", null, "Processor Share Priority"));
		}

		// *** Dedicated Processor, Minimum Processors ***
		ParameterLong dedicatedProcMin = (ParameterLong) action
				.getKnownParameter(133);
		if (dedicatedProcMin != null) {
			dedicatedProcMin.setMin(1);
			// Unlike the shared fields, the dedicated minimum is not raised when deploying. It
			// stays at the HMC or non-HMC cap.
			dedicatedProcMin.setMax(isHMC ? upperHMCDed : upperIVMDed);
			dedicatedProcMin.setValue(dedicatedProcMin.getMin());
			dedicatedProcMin.setIncrement(1);
			dedicatedProcMin.setPropertyName(Constants.PROP_NAME_VIRTUALMINIMUM);
			dedicatedProcMin.setPropertyType(8);
			dedicatedProcMin.setResourceId(dedicatedProcPool.getResourceId());
			dedicatedProcMin.setResourceInstanceName(dedicatedProcPool
					.getResourceName());
			dedicatedProcMin.setResourceInstanceType(dedicatedProcPool
					.getResourceType());
			dedicatedProcMin.setDescription(Utils.pMsg("CLI_PROC_MIN_DESC",
					null, "Minimum Processors"));
			if (!deployNew)	
				dedicatedProcMin.setLabel(Constants.EMPTY);
			else
				dedicatedProcMin.setLabel( "cpudedmin");
			// hidden when an IVM host has no dedicated processors or when not deploying
			if (!isHMC && upperIVMDed < 1)
				dedicatedProcMin.setVisibility(Parameter.Visible.HIDDEN);
			else if (!deployNew)
				dedicatedProcMin.setVisibility(Parameter.Visible.HIDDEN);
			else
				dedicatedProcMin.setVisibility(Parameter.Visible.ACTIVE);
		
		}
		// *** Dedicated Processor, Assigned Processors ***
		ParameterLong dedicatedProcAssigned = (ParameterLong) action
				.getKnownParameter(58);
		if (dedicatedProcAssigned != null) {
			dedicatedProcAssigned.setMin(1); 
			if(deployNew)
				dedicatedProcAssigned.setMax(isHMC ? upperDeployNewDed : upperIVMDed);
			else
				dedicatedProcAssigned.setMax(isHMC ? upperHMCDed : upperIVMDed);
			dedicatedProcAssigned.setValue(dedicatedProcAssigned.getMin());
			dedicatedProcAssigned.setIncrement(1);
			dedicatedProcAssigned.setPropertyName("VirtualQuantity");
			dedicatedProcAssigned.setPropertyType(8);
			dedicatedProcAssigned.setResourceId(dedicatedProcPool.getResourceId());
			dedicatedProcAssigned.setResourceInstanceName(dedicatedProcPool.getResourceName());
			dedicatedProcAssigned.setResourceInstanceType(dedicatedProcPool.getResourceType());
			dedicatedProcAssigned.setDescription(Utils.pMsg("CLI_PROC_INACTIVE_ASSIGNED_DESC", null,"Assigned Processors"));
			if(deployNew)
				dedicatedProcAssigned.setLabel( "cpudedicated");
			// On HMC the field is always active. On other hosts it is active only when at least
			// one dedicated processor exists, and otherwise it is shown as inactive rather than
			// hidden.
			dedicatedProcAssigned.setVisibility(isHMC ? Parameter.Visible.ACTIVE
					: !(upperIVMDed < 1) ? Parameter.Visible.ACTIVE
							: Parameter.Visible.INACTIVE);
		}

		// *** Dedicated Processor, Maximum Processors ***
		ParameterLong dedicatedProcMax = (ParameterLong) action
				.getKnownParameter(134);
		if (dedicatedProcMax != null) {
			dedicatedProcMax.setMin(1);
			if(deployNew)
				dedicatedProcMax.setMax(upperDeployNewDed);
			else
				dedicatedProcMax.setMax(capacityDed.longValue());
			// The default is whole dedicated capacity, even in the deploy case, where the maximum
			// is 128.
			dedicatedProcMax.setValue(capacityDed.longValue());
			dedicatedProcMax.setIncrement(1);
			dedicatedProcMax.setPropertyName(Constants.PROP_NAME_VIRTUALLIMIT);
			dedicatedProcMax.setPropertyType(8);
			dedicatedProcMax.setResourceId(dedicatedProcPool.getResourceId());
			dedicatedProcMax.setResourceInstanceName(dedicatedProcPool
					.getResourceName());
			dedicatedProcMax.setResourceInstanceType(dedicatedProcPool
					.getResourceType());
			dedicatedProcMax.setDescription(Utils.pMsg("CLI_PROC_MAX_DESC",
					null, "Maximum Processors"));
			if (!deployNew)	
				dedicatedProcMax.setLabel(Constants.EMPTY);
			else
				dedicatedProcMax.setLabel( "cpudedmax");
			// Same visibility rule as the dedicated minimum.
			if (!isHMC && upperIVMDed < 1)
				dedicatedProcMax.setVisibility(Parameter.Visible.HIDDEN);
			else if (!deployNew)
				dedicatedProcMax.setVisibility(Parameter.Visible.HIDDEN);
			else
				dedicatedProcMax.setVisibility(Parameter.Visible.ACTIVE);
			
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "fillProcessorParmsForHost");
	}

}
