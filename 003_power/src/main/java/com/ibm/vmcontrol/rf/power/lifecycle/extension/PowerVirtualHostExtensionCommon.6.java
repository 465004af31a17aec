package com.ibm.vmcontrol.rf.power.lifecycle.extension;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.director.vsm.services.extensions.IVirtualHostI;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor\n\n\n")
public abstract class PowerVirtualHostExtensionCommon implements IVirtualHostI
{
	private static String						CLASSNAME	= PowerVirtualHostExtensionCommon.class.getName();
	private static final CommonLogger			logger		= new CommonLogger(Logger.getLogger(CLASSNAME),
																	"Power");

	// Fills in the processor-related parameters of the capability from the shared and dedicated
	// processor pools, computing the allowed minimum, maximum and assigned values.
	private void fillProcessorParmsForHost(Capability action, String hostID, String hostName, boolean isHMCCompatible, ResourceInstance sharedProcPool,
	        ResourceInstance dedicatedProcPool, boolean deployNew)
	        throws VSMException
	{
		final String METHODNAME = "fillProcessorParmsForHost";
		// The entry and exit traces are guarded so they cost nothing when FINER logging is off.
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		/********************** GET SYSTEM PROCESSOR INFO ********************************/

		Float capacity = ((Long) RscUtils.getPropertyObject(hostName, sharedProcPool, "Capacity")).longValue() / 100.0f;
		// Pool values are held in hundredths of a processor, so each one is divided by 100. For
		// example, a Capacity of 1600 becomes 16.0 and an Increment of 1 becomes 0.01. Every
		// property read this way must be present as a Long, or the cast or the unboxing throws.
		Float increment = ((Long) RscUtils.getPropertyObject(hostName, sharedProcPool, "Increment")).longValue() / 100.0f;

		Float maxAlloc = ((Long) RscUtils.getPropertyObject(hostName, sharedProcPool, "MaximumAllocation")).longValue() / 100.0f;
		Float minAlloc = ((Long) RscUtils.getPropertyObject(hostName, sharedProcPool, "MinimumAllocation")).longValue() / 100.0f;

		// Processor count is capped twice. For example, a Capacity of 16.0 and a MinimumAllocation
		// of 0.1 give min(160, 16) = 16. A MinimumAllocation of 0 makes the quotient infinite,
		// which converts to Long.MAX_VALUE, so capacity wins.
		Long upperHMC = Math.min(Float.valueOf(capacity / minAlloc).longValue(), capacity.longValue());
		// This uses the same cap as upperHMC, but bounded by the per-partition maximum. For
		// example, a MaximumAllocation of 4.0 with a minimum of 0.1 gives min(40, 16) = 16.
		Long upperIVM = Math.min(Float.valueOf(maxAlloc / minAlloc).longValue(), capacity.longValue());

		Float capacityDed = ((Long) RscUtils.getPropertyObject(hostName, dedicatedProcPool, "Capacity")).longValue() / 100.0f;
		Float maxAllocDed = ((Long) RscUtils.getPropertyObject(hostName, dedicatedProcPool, "MaximumAllocation")).longValue() / 100.0f;
		Float limitDed = ((Long) RscUtils.getPropertyObject(hostName, dedicatedProcPool, "Limit")).longValue() / 100.0f;

		long maxForMaxShared = 65535L;
		Property maxForMaxPropShared = RscUtils.getProperty(hostName, sharedProcPool, "MaxForMaxProcs", false);
		if (maxForMaxPropShared != null && maxForMaxPropShared.getValue() != null) {
			// A value that is not a whole number makes Long.parseLong throw NumberFormatException.
			// That exception escapes this method.
			maxForMaxShared = Long.parseLong(maxForMaxPropShared.getValue());
		}

		long maxForMaxDed = 65535L;
		Property maxForMaxPropDed = RscUtils.getProperty(hostName, dedicatedProcPool, "MaxForMaxProcs", false);
		if (maxForMaxPropDed != null && maxForMaxPropDed.getValue() != null) {
			maxForMaxDed = Long.parseLong(maxForMaxPropDed.getValue());
		}

		// This warns only when a property object is absent. A present property with a null value
		// falls back to 65535 silently.
		if ((maxForMaxPropShared == null || maxForMaxPropDed == null) && logger.isLoggable(Level.WARNING)) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
			        "Null Processor pool maxForMax property - need to do inventory on the host. Pools are " + sharedProcPool.toString() + Constants.NEWLINE + dedicatedProcPool.toString());
		}

		// Converting to long truncates, so a dedicated Capacity of 7.5 gives an upper bound of 7.
		Long upperHMCDed = capacityDed.longValue();
		Long upperIVMDed = maxAllocDed.longValue();

		Long upperDeployNew = 128L; // default upper limit when the pool reports no maximum
		Long upperDeployNewDed = 128L;
		if (maxForMaxPropDed != null) {
			upperDeployNewDed = maxForMaxDed;
		}
		// This divides a Long by a Float, so it is float division. For example, upperHMC 16 and
		// minAlloc 0.1 give 160, then min(65535, 160) = 160.
		Long upperDeployNewMaxProc = Math.min(maxForMaxShared, Float.valueOf(upperHMC / minAlloc).longValue());
		// A MaxForMaxProcs property on the shared pool always wins. Without it, the limit is the
		// larger of the 128 default and upperDeployNewMaxProc, so the example above yields 160.
		if (maxForMaxPropShared != null) {
			upperDeployNew = maxForMaxShared;
		} else if (upperDeployNewMaxProc > upperDeployNew) {
			upperDeployNew = upperDeployNewMaxProc;
		}

		/******************* GET SYSTEM PROCESSOR INFO END **********************************/

		if (!isHMCCompatible && maxAlloc < minAlloc) {
			// the maximum allocation is below the minimum one, so no virtual server fits on the host
			final String dft = "There are not enough processing units on " + hostName + " to create the virtual server.";
			final String[] subs = { hostName };
			// The message is looked up by its id. The default text is used if the lookup gives
			// nothing.
			throw new VSMException(LogUtils.pMsgI("128", subs, dft, CLASSNAME, METHODNAME));
		}

		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0} {1} {2} {3} {4} {5} {6} {7} {8} ", new Object[] { capacity, increment, maxAlloc, minAlloc, capacityDed,
			        maxAllocDed, limitDed, maxForMaxPropShared, maxForMaxPropDed, upperDeployNew, upperDeployNewMaxProc, upperDeployNewDed });
		}

		// Each parameter is filled only if the action carries it. A null lookup skips that block,
		// and the remaining parameters are still filled.
		ParameterText processorMode = (ParameterText) action.getKnownParameter(6);
		if (processorMode != null) {
			processorMode.setValue("SHARED");
			processorMode.setPropertyName("ConsumerVisibility");
			processorMode.setPropertyType(1);
			processorMode.setResourceId(hostID);
			processorMode.setResourceInstanceName(hostName);
			processorMode.setResourceInstanceType(sharedProcPool.getResourceType());
			processorMode.setVisibility(Parameter.Visible.ACTIVE);
			processorMode.setDescription(LogUtils.pMsg("CLI_PROC_MODE_DESC", null, "Processing Mode"));
		}

		ParameterSelectionList processorModeSL = (ParameterSelectionList) action.getKnownParameter(75);
		if (processorModeSL != null) {
			Selection shareMode = new Selection("SHARED", LogUtils.pMsg("PROC_SHARED_LABEL", null, "Shared"));
			Selection dedicateMode = new Selection("DEDICATED", LogUtils.pMsg("PROC_DEDICATED_LABEL", null, "Dedicated"));
			Selection[] pmOptions = new Selection[] { shareMode, dedicateMode };
			// The first option, Shared, is the default. This matches the SHARED value set on the
			// text form of the processing mode.
			Selection[] pmDefault = new Selection[] { pmOptions[0] };
			processorModeSL.setOptions(new SelectionList(pmOptions));
			processorModeSL.setValues(new SelectionList(pmDefault));

			processorModeSL.setPropertyName("ConsumerVisibility");
			processorModeSL.setPropertyType(20);
			processorModeSL.setResourceId(hostID);
			processorModeSL.setResourceInstanceName(hostName);
			processorModeSL.setResourceInstanceType(sharedProcPool.getResourceType());
			processorModeSL.setVisibility(Parameter.Visible.CONSTANT);
			processorModeSL.setDescription(LogUtils.pMsg("CLI_PROC_MODE_DESC", null, "Processing Mode"));
			if (deployNew) {
				processorModeSL.setLabel("cpumode");
			}
		}

		ParameterFloat processingUnitsPerProc = (ParameterFloat) action.getKnownParameter(14);
		if (processingUnitsPerProc != null)
		{
			processingUnitsPerProc.setVisibility(Parameter.Visible.HIDDEN);
			// This is hidden from the user. It always carries the pool's minimum units per
			// processor.
			processingUnitsPerProc.setValue(minAlloc);
		}

		ParameterLong sharedProcMin = (ParameterLong) action.getKnownParameter(126);
		if (sharedProcMin != null) {
			sharedProcMin.setMin(1L);
			if (deployNew) {
				// For a new deployment on an HMC host, the minimum processors are bounded by
				// upperDeployNewMaxProc instead of upperHMC.
				sharedProcMin.setMax(isHMCCompatible ? upperDeployNewMaxProc : upperIVM);
			} else {
				sharedProcMin.setMax(isHMCCompatible ? upperHMC : upperIVM);
			}
			// The default is the lower bound, one processor.
			sharedProcMin.setValue(sharedProcMin.getMin());
			sharedProcMin.setIncrement(1L);
			sharedProcMin.setPropertyName("VirtualMinimum");
			sharedProcMin.setPropertyType(8);
			sharedProcMin.setResourceId(sharedProcPool.getResourceId());
			sharedProcMin.setResourceInstanceName(sharedProcPool.getResourceName());
			sharedProcMin.setResourceInstanceType(sharedProcPool.getResourceType());
			// These fields are shown and labelled only for a new deployment. Otherwise they are
			// hidden and their labels cleared.
			if (!deployNew) {
				sharedProcMin.setVisibility(Parameter.Visible.HIDDEN);
				sharedProcMin.setLabel("");
			} else {
				sharedProcMin.setVisibility(Parameter.Visible.ACTIVE);
				sharedProcMin.setLabel("cpushmin");
			}
			sharedProcMin.setDescription(LogUtils.pMsg("CLI_PROC_MIN_SHARED_DESC", null, "Minimum Shared Processors"));
		}

		ParameterFloat sharedProcUnitsMin = (ParameterFloat) action.getKnownParameter(127);
		if (sharedProcUnitsMin != null) {
			sharedProcUnitsMin.setMin(minAlloc);
			if (deployNew) {
				// This is the processor bound converted back to units. For example, 160 processors
				// at 0.1 units each give a maximum of 16.0 processing units.
				sharedProcUnitsMin.setMax(isHMCCompatible ? (upperDeployNewMaxProc * minAlloc) : maxAlloc);
			} else {
				// Outside a new deployment on an HMC host, the processor count upperHMC is used
				// directly as the unit bound.
				sharedProcUnitsMin.setMax(isHMCCompatible ? upperHMC : maxAlloc);
			}
			sharedProcUnitsMin.setValue(sharedProcUnitsMin.getMin());
			// Unit values step by the pool's increment, so the UI only offers multiples the host
			// accepts.
			sharedProcUnitsMin.setIncrement(increment);
			sharedProcUnitsMin.setPropertyName("Minimum");
			sharedProcUnitsMin.setPropertyType(13);
			sharedProcUnitsMin.setResourceId(sharedProcPool.getResourceId());
			sharedProcUnitsMin.setResourceInstanceName(sharedProcPool.getResourceName());
			sharedProcUnitsMin.setResourceInstanceType(sharedProcPool.getResourceType());
			if (!deployNew) {
				sharedProcUnitsMin.setVisibility(Parameter.Visible.HIDDEN);
				sharedProcUnitsMin.setLabel("");
			} else {
				sharedProcUnitsMin.setVisibility(Parameter.Visible.ACTIVE);
				sharedProcUnitsMin.setLabel("cpushminu");
			}
			sharedProcUnitsMin.setDescription(LogUtils.pMsg("CLI_PROC_UNIT_MIN_DESC", null, "Minimum Processing Units"));
		}

		ParameterLong sharedProcAssigned = (ParameterLong) action.getKnownParameter(57);
		if (sharedProcAssigned != null) {
			sharedProcAssigned.setMin(1L);
			if (deployNew) {
				sharedProcAssigned.setMax(isHMCCompatible ? upperDeployNew : upperIVM);
			} else {
				sharedProcAssigned.setMax(isHMCCompatible ? upperHMC : upperIVM);
			}
			sharedProcAssigned.setValue(sharedProcAssigned.getMin());
			sharedProcAssigned.setIncrement(1L);
			sharedProcAssigned.setPropertyName("VirtualQuantity");
			sharedProcAssigned.setPropertyType(8);
			sharedProcAssigned.setResourceId(sharedProcPool.getResourceId());
			sharedProcAssigned.setResourceInstanceName(sharedProcPool.getResourceName());
			sharedProcAssigned.setResourceInstanceType(sharedProcPool.getResourceType());
			sharedProcAssigned.setVisibility(Parameter.Visible.ACTIVE);
			// The assigned field stays visible in every case. Its label is set only for a new
			// deployment and is otherwise left as it was.
			if (deployNew) {
				sharedProcAssigned.setLabel("cpushared");
			}
			sharedProcAssigned.setDescription(LogUtils.pMsg("CLI_PROC_SHARED_ASSIGNED_DESC", null, "Shared Assigned Processors"));
		}

		ParameterFloat sharedProcUnitsAssigned = (ParameterFloat) action.getKnownParameter(128);
		if (sharedProcUnitsAssigned != null) {
			sharedProcUnitsAssigned.setMin(minAlloc);
			if (deployNew) {
				// This uses the same conversion as the minimum units, with upperDeployNew. For
				// example, 160 * 0.1 gives 16.0.
				sharedProcUnitsAssigned.setMax(isHMCCompatible ? (upperDeployNew * minAlloc) : maxAlloc);
			} else {
				sharedProcUnitsAssigned.setMax(isHMCCompatible ? upperHMC : maxAlloc);
			}
			sharedProcUnitsAssigned.setValue(sharedProcUnitsAssigned.getMin());
			sharedProcUnitsAssigned.setIncrement(increment);
			sharedProcUnitsAssigned.setPropertyName("Reservation");
			sharedProcUnitsAssigned.setPropertyType(13);
			sharedProcUnitsAssigned.setResourceId(sharedProcPool.getResourceId());
			sharedProcUnitsAssigned.setResourceInstanceName(sharedProcPool.getResourceName());
			sharedProcUnitsAssigned.setResourceInstanceType(sharedProcPool.getResourceType());
			if (!deployNew) {
				sharedProcUnitsAssigned.setVisibility(Parameter.Visible.HIDDEN);
				sharedProcUnitsAssigned.setLabel("");
			} else {
				sharedProcUnitsAssigned.setVisibility(Parameter.Visible.ACTIVE);
				sharedProcUnitsAssigned.setLabel("cpushu");
			}
			sharedProcUnitsAssigned.setDescription(LogUtils.pMsg("CLI_PROC_UNIT_INACTIVE_ASSIGNED_DESC", null, "Assigned Processing Units"));
		}

		ParameterLong sharedProcMax = (ParameterLong) action.getKnownParameter(129);
		if (sharedProcMax != null) {
			sharedProcMax.setMin(1L);
			if (deployNew) {
				sharedProcMax.setMax(upperDeployNew);
			} else {
				// Outside a new deployment, the shared maximum is taken from the dedicated pool's
				// Limit, truncated to whole processors.
				sharedProcMax.setMax(limitDed.longValue());
			}
			// The default is read back from the bound, so setMax must run before setValue. The
			// maximum field defaults to its largest allowed value.
			sharedProcMax.setValue(sharedProcMax.getMax());
			sharedProcMax.setIncrement(1L);
			sharedProcMax.setPropertyName("VirtualLimit");
			sharedProcMax.setPropertyType(8);
			sharedProcMax.setResourceId(sharedProcPool.getResourceId());
			sharedProcMax.setResourceInstanceName(sharedProcPool.getResourceName());
			sharedProcMax.setResourceInstanceType(sharedProcPool.getResourceType());
			if (!deployNew) {
				sharedProcMax.setVisibility(Parameter.Visible.HIDDEN);
				sharedProcMax.setLabel("");
			} else {
				sharedProcMax.setVisibility(Parameter.Visible.ACTIVE);
				sharedProcMax.setLabel("cpushmax");
			}
			sharedProcMax.setDescription(LogUtils.pMsg("CLI_PROC_MAX_SHARED_DESC", null, "Maximum Shared Processors"));
		}

		ParameterFloat sharedProcUnitsMax = (ParameterFloat) action.getKnownParameter(130);
		if (sharedProcUnitsMax != null) {
			sharedProcUnitsMax.setMin(minAlloc);
			if (deployNew) {
				sharedProcUnitsMax.setMax(upperDeployNew * minAlloc);
				sharedProcUnitsMax.setValue(sharedProcUnitsMax.getMax());
			} else {
				// Outside a new deployment, the unit maximum is the dedicated pool's Limit without
				// truncation.
				sharedProcUnitsMax.setMax(limitDed);
				sharedProcUnitsMax.setValue(limitDed);
			}
			sharedProcUnitsMax.setIncrement(increment);
			sharedProcUnitsMax.setPropertyName("Limit");
			sharedProcUnitsMax.setPropertyType(13);
			sharedProcUnitsMax.setResourceId(sharedProcPool.getResourceId());
			sharedProcUnitsMax.setResourceInstanceName(sharedProcPool.getResourceName());
			sharedProcUnitsMax.setResourceInstanceType(sharedProcPool.getResourceType());
			if (!deployNew) {
				sharedProcUnitsMax.setVisibility(Parameter.Visible.HIDDEN);
				sharedProcUnitsMax.setLabel("");
			} else {
				sharedProcUnitsMax.setVisibility(Parameter.Visible.ACTIVE);
				sharedProcUnitsMax.setLabel("cpushmaxu");
			}
			sharedProcUnitsMax.setDescription(LogUtils.pMsg("CLI_PROC_UNIT_MAX_DESC", null, "Maximum Processing Units"));
		}

		ParameterSelectionList sharedSharingMode = (ParameterSelectionList) action.getKnownParameter(131);
		if (sharedSharingMode != null) {
			// Only one sharing mode may be selected, and Uncapped is the default.
			sharedSharingMode.setMax(1L);
			Selection[] selections = new Selection[2];
			selections[0] = new Selection("UNCAP", LogUtils.pMsg("CREATEVS_UNCAPPED_LABEL", null, "Uncapped"));
			selections[1] = new Selection("CAP", LogUtils.pMsg("CREATEVS_CAPPED_LABEL", null, "Capped"));
			sharedSharingMode.setOptions(selections);
			sharedSharingMode.setValues(new Selection[] { selections[0] });
			sharedSharingMode.setPropertyName("ShareMode");
			sharedSharingMode.setPropertyType(1);
			sharedSharingMode.setResourceId(sharedProcPool.getResourceId());
			sharedSharingMode.setResourceInstanceName(sharedProcPool.getResourceName());
			sharedSharingMode.setResourceInstanceType(sharedProcPool.getResourceType());
			sharedSharingMode.setDescription(LogUtils.pMsg("CLI_PROC_SHRMODE_DESC", null, "Processor Sharing Mode"));
			if (!deployNew) {
				sharedSharingMode.setLabel("");
				sharedSharingMode.setVisibility(Parameter.Visible.HIDDEN);
			} else {
				sharedSharingMode.setLabel("cpushmode");
				sharedSharingMode.setVisibility(Parameter.Visible.ACTIVE);
			}
		}

		ParameterLong sharedSharingPriority = (ParameterLong) action.getKnownParameter(132);
		if (sharedSharingPriority != null) {
			sharedSharingPriority.setMin(0L);
			sharedSharingPriority.setMax(255L);
			// The priority range is 0 to 255, and the default of 128 sits in the middle.
			sharedSharingPriority.setValue(128L);
			sharedSharingPriority.setIncrement(1L);
			sharedSharingPriority.setPropertyName("Weight");
			sharedSharingPriority.setPropertyType(7);
			sharedSharingPriority.setResourceId(sharedProcPool.getResourceId());
			sharedSharingPriority.setResourceInstanceName(sharedProcPool.getResourceName());
			sharedSharingPriority.setResourceInstanceType(sharedProcPool.getResourceType());
			if (!deployNew) {
				sharedSharingPriority.setVisibility(Parameter.Visible.HIDDEN);
				sharedSharingPriority.setLabel("");
			} else {
				sharedSharingPriority.setVisibility(Parameter.Visible.ACTIVE);
				sharedSharingPriority.setLabel("cpushpri");
			}
			sharedSharingPriority.setDescription(LogUtils.pMsg("CLI_PROC_SHRPRI_DESC", null, "Processor Share Priority"));
		}

		ParameterLong dedicatedProcMin = (ParameterLong) action.getKnownParameter(133);
		if (dedicatedProcMin != null) {
			dedicatedProcMin.setMin(1L);
			dedicatedProcMin.setMax(isHMCCompatible ? upperHMCDed : upperIVMDed);
			dedicatedProcMin.setValue(dedicatedProcMin.getMin());
			dedicatedProcMin.setIncrement(1L);
			dedicatedProcMin.setPropertyName("VirtualMinimum");
			dedicatedProcMin.setPropertyType(8);
			dedicatedProcMin.setResourceId(dedicatedProcPool.getResourceId());
			dedicatedProcMin.setResourceInstanceName(dedicatedProcPool.getResourceName());
			dedicatedProcMin.setResourceInstanceType(dedicatedProcPool.getResourceType());
			dedicatedProcMin.setDescription(LogUtils.pMsg("CLI_PROC_MIN_DEDICATED_DESC", null, "Minimum Dedicated Processors"));
			if (!deployNew) {
				dedicatedProcMin.setLabel("");
			} else {
				dedicatedProcMin.setLabel("cpudedmin");
			}
			// upperIVMDed is below 1 when the dedicated MaximumAllocation is under one whole
			// processor. For example, 50 hundredths gives 0. In that case the dedicated fields are
			// hidden on non-HMC hosts regardless of deployNew.
			if (!isHMCCompatible && (upperIVMDed < 1L)) {
				dedicatedProcMin.setVisibility(Parameter.Visible.HIDDEN);
			} else {
				if (!deployNew) {
					dedicatedProcMin.setVisibility(Parameter.Visible.HIDDEN);
				} else {
					dedicatedProcMin.setVisibility(Parameter.Visible.ACTIVE);
				}
			}
		}

		ParameterLong dedicatedProcAssigned = (ParameterLong) action.getKnownParameter(58);
		if (dedicatedProcAssigned != null) {
			dedicatedProcAssigned.setMin(1L);
			if (deployNew) {
				dedicatedProcAssigned.setMax(isHMCCompatible ? upperDeployNewDed : upperIVMDed);
			} else {
				dedicatedProcAssigned.setMax(isHMCCompatible ? upperHMCDed : upperIVMDed);
			}
			dedicatedProcAssigned.setValue(dedicatedProcAssigned.getMin());
			dedicatedProcAssigned.setIncrement(1L);
			dedicatedProcAssigned.setPropertyName("VirtualQuantity");
			dedicatedProcAssigned.setPropertyType(8);
			dedicatedProcAssigned.setResourceId(dedicatedProcPool.getResourceId());
			dedicatedProcAssigned.setResourceInstanceName(dedicatedProcPool.getResourceName());
			dedicatedProcAssigned.setResourceInstanceType(dedicatedProcPool.getResourceType());
			dedicatedProcAssigned.setDescription(LogUtils.pMsg("CLI_PROC_DEDICATED_ASSIGNED_DESC", null, "Dedicated Assigned Processors"));
			if (deployNew) {
				dedicatedProcAssigned.setLabel("cpudedicated");
			}
			// deactivate the dedicated field on non-HMC hosts without dedicated processors
			if (!isHMCCompatible && (upperIVMDed < 1L)) {
				// Unlike the dedicated min and max fields, the assigned field is greyed out rather
				// than hidden. Otherwise it stays ACTIVE even when deployNew is false.
				dedicatedProcAssigned.setVisibility(Parameter.Visible.INACTIVE);
			} else {
				dedicatedProcAssigned.setVisibility(Parameter.Visible.ACTIVE);
			}
		}

		ParameterLong dedicatedProcMax = (ParameterLong) action.getKnownParameter(134);
		if (dedicatedProcMax != null) {
			dedicatedProcMax.setMin(1L);
			if (deployNew) {
				// In a new deployment, the dedicated maximum is MaxForMaxProcs when the dedicated
				// pool reports it, and 128 otherwise.
				dedicatedProcMax.setMax(upperDeployNewDed);
			} else {
				// Outside a new deployment, the bound is the dedicated Capacity truncated to whole
				// processors, as with upperHMCDed.
				dedicatedProcMax.setMax(capacityDed.longValue());
			}
			dedicatedProcMax.setValue(dedicatedProcMax.getMax());
			dedicatedProcMax.setIncrement(1L);
			dedicatedProcMax.setPropertyName("VirtualLimit");
			dedicatedProcMax.setPropertyType(8);
			dedicatedProcMax.setResourceId(dedicatedProcPool.getResourceId());
			dedicatedProcMax.setResourceInstanceName(dedicatedProcPool.getResourceName());
			dedicatedProcMax.setResourceInstanceType(dedicatedProcPool.getResourceType());
			dedicatedProcMax.setDescription(LogUtils.pMsg("CLI_PROC_MAX_DEDICATED_DESC", null, "Maximum Dedicated Processors"));
			if (!deployNew) {
				dedicatedProcMax.setLabel("");
			} else {
				dedicatedProcMax.setLabel("cpudedmax");
			}
			if (!isHMCCompatible && (upperIVMDed < 1L)) {
				dedicatedProcMax.setVisibility(Parameter.Visible.HIDDEN);
			} else {
				if (!deployNew) {
					dedicatedProcMax.setVisibility(Parameter.Visible.HIDDEN);
				} else {
					dedicatedProcMax.setVisibility(Parameter.Visible.ACTIVE);
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}


}
