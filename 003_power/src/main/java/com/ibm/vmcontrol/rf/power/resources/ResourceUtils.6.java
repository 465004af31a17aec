package com.ibm.vmcontrol.rf.power.resources;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.SetVMInfo;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.network.NetworkWrapper;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <code>ResourceUtils</code> contains methods for accessing and updating resource properties.
 */
public class ResourceUtils {
	private static final String CLASSNAME = ResourceUtils.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger
			.getLogger(CLASSNAME), "Power");

	/**
	 * Builds one 11-column row per VLAN parameter list, matching the column layout of
	 * buildLPARVethRows2. Each list needs at least six parameters, since indexes 0, 2 and 5 are
	 * read. Columns not set stay empty strings, and an empty input gives an empty list.
	 */
	public static List<String[]> createLPARVethRows2(
			List<ParameterList> newVlans) throws VSMException {
		final String METHODNAME = "createLPARVethRows2";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		ArrayList<String[]> result = new ArrayList<String[]>();

		for (ParameterList vlan : newVlans) {
			Parameter[] parms = vlan.getParameterArray();

			String row[] = { "", "", "", "", "", "", "", "", "", "", "" };
			row[1] = (parms[2].getProperty()).getValue();
			row[7] = parms[2].getResourceInstanceName();
			row[8] = parms[2].getResourceId();

			row[0] = (parms[0].getProperty()).getValue();
			// Columns 0 and 9 both receive the value of parameter 0.
			row[9] = (parms[0].getProperty()).getValue();
			row[10] = (parms[5].getProperty()).getValue();
			result.add(row);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return result;
	}



	/**
	 * Applies the modified processor fields in setInfo to the LPAR's allocation and, when
	 * required, to its defined-state copy and the processor pools. A null allocation means nothing
	 * is done.
	 */
	public static void updateProcessorForLpar(ResourceCachingService rcs,
			IManageableEndpoint lparMEP, SetVMInfo setInfo,
			ResourceInstance targetProcAlloc, ResourceInstance[] poolRscs,
			boolean isActive, boolean isHMC,
			boolean saveActiveToProfile) throws VSMException {

		final String METHODNAME = "updateProcessorForLpar";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if (targetProcAlloc == null) {
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, METHODNAME,
						"targetProcAlloc is null");
			}
			return;
		}

		String sysName = MEUtils.getMEName(lparMEP);
		Integer tmpObj = (Integer) RscUtils.getPropertyObject(sysName,
				targetProcAlloc, "ConsumerVisibility");
		// ConsumerVisibility must be present as an Integer. A null or other type throws before any
		// property is changed.
		int procConsumerVis = tmpObj.intValue();
		boolean isSharedProcMode = (procConsumerVis == 2); // 2 = SHARED

		boolean updatedPools = false;

		ResourceInstance procPools[] = findProcessorPools(poolRscs,
				targetProcAlloc, sysName);

		ResourceInstance targetDefinedRASD = null;
		// the defined state RASD is updated as well when the active lpar is changed
		if ((isActive == true) && (isHMC == false || saveActiveToProfile)) {
			ResourceInstance[] rasds = getResourceAllocationsForLpar(rcs,
					lparMEP);
			targetDefinedRASD = findProcessorRASD(rcs, rasds, isActive, true,
					MEUtils.getMEName(lparMEP), true);
		}

		try {
			// Minimum Virtual Processors
			if (setInfo.isCPUMinProcsModified()) {
				// Whole processor counts are stored times 100, so 4 processors are written as 400.
				// The same scaling applies to VirtualQuantity and VirtualLimit below.
				targetProcAlloc.setProperty(new Property(
						"VirtualMinimum", new Long(
								setInfo.getCPUMinProcs() * 100),
						8));
				if (targetDefinedRASD != null) {
					targetDefinedRASD.setProperty(new Property(
							"VirtualMinimum", new Long(
									setInfo.getCPUMinProcs() * 100),
							8));
				}
				// In dedicated mode, Minimum, Reservation and Limit follow the processor count. In
				// shared mode they are written only from the processing-unit fields further down.
				if (isSharedProcMode == false) {
					// Min Processor Units
					targetProcAlloc
							.setProperty(new Property("Minimum",
									new Long(setInfo.getCPUMinProcs() * 100),
									8));
					if (targetDefinedRASD != null) {
						targetDefinedRASD
								.setProperty(new Property(
										"Minimum",
										new Long(setInfo.getCPUMinProcs() * 100),
										8));
					}
				}
			}

			// assigned procs (assigned proc units)
			if (setInfo.isCPUAssignedProcsModified()) {
				Long tmpObj2 = (Long) RscUtils.getPropertyObject(sysName,
						targetProcAlloc, "VirtualQuantity");
				long oldVirtQuantity = tmpObj2.longValue();
				long newVirtQuantity = setInfo.getCPUAssignedProcs() * 100;

				// Virtual Processor
				targetProcAlloc
						.setProperty(new Property(
								"VirtualQuantity",
								new Long(setInfo.getCPUAssignedProcs() * 100),
								8));

				if (targetDefinedRASD != null) {
					targetDefinedRASD.setProperty(new Property(
							"VirtualQuantity", new Long(
									setInfo.getCPUAssignedProcs() * 100),
							8));
				}
				if (isSharedProcMode == false) {
					// Processor Units
					targetProcAlloc
							.setProperty(new Property(
									"Reservation",
									new Long(setInfo.getCPUAssignedProcs() * 100),
									8));

					if (targetDefinedRASD != null) {
						targetDefinedRASD
								.setProperty(new Property(
										"Reservation",
										new Long(setInfo.getCPUAssignedProcs() * 100),
										8));
					}
				}

				// This condition reduces to "not HMC, or active". On an inactive HMC LPAR the pool
				// maximum is left alone and the pools are never sent to the cache.
				if ((isSharedProcMode == false)
						&& (isHMC == false || (isHMC && isActive == true))) {
					// update the maximum allocation of the processor pool.
					Long tmpObj3 = (Long) RscUtils.getPropertyObject(sysName,
							procPools[0],
							"MaximumAllocation");
					// The new pool maximum is the old maximum plus the freed amount (old minus
					// new). With a maximum of 1000, an old quantity of 200 and a new one of 300,
					// it becomes 900. The old quantity must be read before VirtualQuantity is
					// overwritten above.
					Long newMax = new Long(tmpObj3.longValue()
							+ (oldVirtQuantity - newVirtQuantity));

					// Max Allocation of both processor pools
					procPools[0]
							.setProperty(new Property(
									"MaximumAllocation", newMax,
									8));

					// Both pools get the same maximum, taken from procPools[0] in dedicated mode
					// and from procPools[2] in shared mode. procPools must have entries at index 0
					// and 2 whenever this branch runs.
					procPools[2]
							.setProperty(new Property(
									"MaximumAllocation", newMax,
									8));

					updatedPools = true;
				}
			}

			// maximum procs
			if (setInfo.isCPUMaxProcsModified()) {

				// Virtual Processor
				targetProcAlloc.setProperty(new Property(
						"VirtualLimit", new Long(
								setInfo.getCPUMaxProcs() * 100),
						8));

				if (targetDefinedRASD != null) {
					targetDefinedRASD.setProperty(new Property(
							"VirtualLimit", new Long(setInfo
									.getCPUMaxProcs() * 100),
							8));
				}
				if (isSharedProcMode == false) {
					// Limit (max procs)
					targetProcAlloc.setProperty(new Property(
							"Limit", new Long(setInfo.getCPUMaxProcs() * 100),
							8));

					if (targetDefinedRASD != null) {
						targetDefinedRASD.setProperty(new Property(
								"Limit", new Long(setInfo.getCPUMaxProcs() * 100),
								8));
					}
				}
			}

			// minimum processing units
			if ((isSharedProcMode == true)
					&& (setInfo.isCPUMinProcUnitsModified())) {
				targetProcAlloc
						.setProperty(new Property(
								"Minimum",
								new Long((long) (setInfo.getCPUMinProcUnits() * 100.0)),
								8));

				if (targetDefinedRASD != null) {
					targetDefinedRASD
							.setProperty(new Property(
									"Minimum",
									new Long(
											(long) (setInfo.getCPUMinProcUnits() * 100.0)),
									8));
				}
			}

			// processing units
			if ((isSharedProcMode == true)
					&& (setInfo.isCPUAssignedProcUnitsModified())) {
				Long tmpObj2 = (Long) RscUtils.getPropertyObject(sysName,
						targetProcAlloc, "Reservation");
				long oldReservation = tmpObj2.longValue();

				// Processing units are fractional. They are scaled by 100 and the cast truncates
				// toward zero rather than rounding, so 1.25 becomes 125 and anything below 0.01 is
				// dropped.
				long newReservation = (long) (setInfo
						.getCPUAssignedProcUnits() * 100.0);
				targetProcAlloc
						.setProperty(new Property(
								"Reservation",
								new Long(newReservation),
								8));

				if (targetDefinedRASD != null) {
					targetDefinedRASD
							.setProperty(new Property(
									"Reservation",
									new Long((long) (setInfo
											.getCPUAssignedProcUnits() * 100.0)),
									8));
				}

				if (isHMC == false || (isHMC && isActive == true)) {
					// update the maximum allocation of the processor pool.
					Long tmpObj3 = (Long) RscUtils.getPropertyObject(sysName,
							procPools[2],
							"MaximumAllocation");
					// Same delta rule as the dedicated case, but on Reservation: a maximum of 500,
					// an old reservation of 50 and a new one of 125 give 425.
					Long newMax = new Long(tmpObj3.longValue()
							+ (oldReservation - newReservation));

					// Max Allocation of both processor pools
					procPools[2]
							.setProperty(new Property(
									"MaximumAllocation", newMax,
									8));

					procPools[0]
							.setProperty(new Property(
									"MaximumAllocation", newMax,
									8));

					updatedPools = true;
				}
			}

			// maximum processing units
			if ((isSharedProcMode == true) && (setInfo.isCPUMaxProcUnitsModified())) {
				// Limit
				targetProcAlloc.setProperty(new Property("Limit",
						new Long((long) (setInfo.getCPUMaxProcUnits() * 100.0)),
						8));

				if (targetDefinedRASD != null) {
					targetDefinedRASD
							.setProperty(new Property(
									"Limit",
									new Long((long) (setInfo.getCPUMaxProcUnits() * 100.0)),
									8));
				}
			}

			// processing weights
			if ((isSharedProcMode == true)
					&& (setInfo.isCPUSharePriorityModified())) {

				short shrPri = setInfo.getCPUSharePriority();
				// A share priority of -2 writes a null weight instead of a number.
				if (shrPri == -2) {
					// a priority of -2 clears the weight value
					targetProcAlloc.setProperty(new Property("Weight",
							null, 11));
					if (targetDefinedRASD != null) {
						targetDefinedRASD.setProperty(new Property(
								"Weight", null, 11));
					}
				} else {
					// Weight is written with type 11, while every other property in this method
					// uses 8. Changing one must not change the other.
					targetProcAlloc.setProperty(new Property("Weight",
							new Long(shrPri), 11));
					if (targetDefinedRASD != null) {
						targetDefinedRASD.setProperty(new Property(
								"Weight", new Long(shrPri),
								11));
					}
				}
			}
		} catch (ResourceCollectionException rce) {
			throw new VSMException(LogUtils.pMsgE("016",
					null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME,
					rce));
		}

		// Writes are pushed in a fixed order: allocation, then defined copy, then pools. A caching
		// failure partway through leaves earlier writes applied. Both failure kinds surface as the
		// same message 016.
		try {
			rcs.changeResource(targetProcAlloc);
			if (targetDefinedRASD != null) {
				rcs.changeResource(targetDefinedRASD);
			}
			if (updatedPools == true) {
				rcs.changeResource(procPools[0]);
				rcs.changeResource(procPools[2]);
			}
		} catch (ResourceCachingException rce) {
			throw new VSMException(LogUtils.pMsgE("016",
					null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME,
					rce));
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Memory counterpart of updateProcessorForLpar. Values are passed through unscaled, and each
	 * Virtual* property is kept equal to its plain counterpart.
	 */
	public static void updateMemoryForLpar(ResourceCachingService rcs,
			IManageableEndpoint lparMEP, SetVMInfo setInfo,
			ResourceInstance targetMemAlloc, ResourceInstance[] poolRscs,
			boolean isActive, boolean isHMC,
			boolean saveActiveToProfile) throws VSMException {
		final String METHODNAME = "updateMemoryForLpar";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if (targetMemAlloc == null) {
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, METHODNAME,
						"targetMemAlloc is null");
			}
			return;
		}

		String sysName = MEUtils.getMEName(lparMEP);
		ResourceInstance memPool = findMemoryPool(poolRscs, sysName);

		boolean updatedPools = false;

		ResourceInstance targetDefinedRASD = null;
		// the defined state RASD is updated as well when the active lpar is changed
		if ((isActive == true) && (isHMC == false || saveActiveToProfile)) {
			ResourceInstance[] targetDefinedRASDs = getResourceAllocationsForLpar(
					rcs, lparMEP);

			targetDefinedRASD = findMemoryRASD(rcs, targetDefinedRASDs,
					isActive, true, MEUtils.getMEName(lparMEP), true);
		}

		try {
			// min memory
			if (setInfo.isMemMinModified()) {
				targetMemAlloc.setProperty(new Property(
						"VirtualMinimum", new Long(setInfo.getMemMin()),
						8));
				targetMemAlloc.setProperty(new Property("Minimum",
						new Long(setInfo.getMemMin()),
						8));

				if (targetDefinedRASD != null) {
					targetDefinedRASD.setProperty(new Property(
							"VirtualMinimum", new Long(setInfo.getMemMin()),
							8));
					targetDefinedRASD.setProperty(new Property("Minimum",
							new Long(setInfo.getMemMin()),
							8));
				}
			}

			// assigned memory
			if (setInfo.isMemAssignedModified()) {
				Long tmpObj2 = (Long) RscUtils.getPropertyObject(sysName,
						targetMemAlloc, "VirtualQuantity");
				long oldVirtQuantity = tmpObj2.longValue();
				long newVirtQuantity = setInfo.getMemAssigned();

				targetMemAlloc.setProperty(new Property(
						"VirtualQuantity", new Long(setInfo.getMemAssigned()),
						8));
				targetMemAlloc.setProperty(new Property("Reservation",
						new Long(setInfo.getMemAssigned()),
						8));

				if (targetDefinedRASD != null) {
					targetDefinedRASD.setProperty(new Property(
							"VirtualQuantity", new Long(setInfo.getMemAssigned()),
							8));
					targetDefinedRASD.setProperty(new Property("Reservation",
							new Long(setInfo.getMemAssigned()),
							8));
				}

				// Same rule as for processors: the pool is adjusted unless this is an inactive
				// LPAR on an HMC.
				if (isHMC == false || (isHMC && isActive == true)) {
					// update the maximum allocation of the memory pool.
					Long tmpObj3 = (Long) RscUtils.getPropertyObject(sysName,
							memPool, "MaximumAllocation");
					// A pool maximum of 8192, an old quantity of 2048 and a new one of 4096 give
					// 6144. memPool must be non-null when this branch runs.
					Long newMax = new Long(tmpObj3.longValue()
							+ (oldVirtQuantity - newVirtQuantity));

					memPool.setProperty(new Property(
							"MaximumAllocation", newMax,
							8));

					updatedPools = true;
				}
			}

			// max memory
			if (setInfo.isMemMaxModified()) {
				targetMemAlloc.setProperty(new Property("VirtualLimit",
						new Long(setInfo.getMemMax()),
						8));
				targetMemAlloc.setProperty(new Property("Limit",
						new Long(setInfo.getMemMax()),
						8));

				if (targetDefinedRASD != null) {
					targetDefinedRASD.setProperty(new Property("VirtualLimit",
							new Long(setInfo.getMemMax()),
							8));
					targetDefinedRASD.setProperty(new Property("Limit",
							new Long(setInfo.getMemMax()),
							8));
				}
			}
		} catch (ResourceCollectionException rce) {
			throw new VSMException(LogUtils.pMsgE("016",
					null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME,
					rce));
		}

		try {
			rcs.changeResource(targetMemAlloc);
			if (targetDefinedRASD != null) {
				rcs.changeResource(targetDefinedRASD);
			}
			if (updatedPools == true) {
				rcs.changeResource(memPool);
			}
		} catch (ResourceCachingException rce) {
			throw new VSMException(LogUtils.pMsgE("016",
					null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME,
					rce));
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Returns the last entry whose ResourceType is 11. The result is null unless both isHMC and
	 * isOS400 are true and such an entry exists. Every entry must carry an Integer ResourceType.
	 */
	public static ResourceInstance findTaggedIORASD(ResourceCachingService rcs,
			ResourceInstance[] rasdRscs, boolean isHMC, boolean isOS400,
			String lparName) throws VSMException {

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "findTaggedIORASD");
		}

		ResourceInstance result = null;

		// There is no break, so a later match replaces an earlier one.
		for (int i = 0; i < rasdRscs.length; i++) {
			Integer tmpObj = (Integer) RscUtils.getPropertyObject(lparName,
					rasdRscs[i], "ResourceType");

			short type = tmpObj.shortValue();

			if (isHMC && isOS400) {
				if (type == 11) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, "findTaggedIORASD",
								"i5 tagged io rasd: "
										+ rasdRscs[i].getResourceName());
					}

					result = rasdRscs[i];
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "findTaggedIORASD");
		}
		return result;
	}

	/**
	 * Get a List of the VLAN Endpoint Settings associated with the specified
	 * LPAR
	 */
	public static List<ResourceReference> getVLANEndpointSettingRefsForLpar(
			ResourceCachingService rcs, IManageableEndpoint lparMEP)
			throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getVLANEndpointSettingRefsForLpar",
					lparMEP);
		}

		ArrayList<ResourceReference> result = new ArrayList<ResourceReference>();

		List<ResourceReference> vlanEPs = getVLANEndpointRefsForLpar(rcs,
				lparMEP);

		// Endpoints with no settings reference are skipped, so the result may be shorter than
		// vlanEPs. Order follows vlanEPs.
		for (int j = 0; j < vlanEPs.size(); j++) {
			ResourceReference vlanEPRef = (ResourceReference) vlanEPs.get(j);
			ResourceReference vlanEPSettingsRef = getVLANEndpointSettingRef(
					rcs, lparMEP, vlanEPRef);
			if (vlanEPSettingsRef != null) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("adding " + vlanEPSettingsRef.toString());
				}
				result.add(vlanEPSettingsRef);
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "getVLANEndpointSettingRefsForLpar");
		}
		return result;
	}

	/**
	 * Build rows for the LPAR Vnic Version 2 model
	 */
	public static List<String[]> buildLPARVethRows2(ResourceCachingService rcs,
			IManageableEndpoint lparMEP) throws VSMException {
		final String METHODNAME = "buildLPARVethRows2";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "buildLPARVethRows2");
		}

		ArrayList<String[]> result = new ArrayList<String[]>();

		String sysName = MEUtils.getMEName(lparMEP);

		// The settings list comes from NVMUtils, not from the method of the same name in this
		// class.
		List<ResourceReference> vlanEPSettings = NVMUtils
				.getVLANEndpointSettingRefsForLpar(rcs, lparMEP);

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINER, CLASSNAME, METHODNAME,
					"vlanEPSettings = " + vlanEPSettings);
		}

		for (int j = 0; j < vlanEPSettings.size(); j++) {
			ResourceReference vlanEPSettingsRef = (ResourceReference) vlanEPSettings
					.get(j);

			List<Integer> vlansForEP = getVLANIds(rcs, sysName,
					vlanEPSettingsRef);

			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, CLASSNAME, METHODNAME,
						"vlansForEP = " + vlansForEP);
			}

			String row[] = { "", "", "", "", "", "", "", "", "", "", "" };
			row[2] = parseDeviceName(vlanEPSettingsRef.getResourceName());
			// Each endpoint must have at least one VLAN id, or get(0) throws.
			row[1] = vlansForEP.get(0).toString();

			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, CLASSNAME, METHODNAME, "slot = "
						+ row[2] + " " + row[1]);
			}

			// With several VLANs, column 0 holds them comma-joined, for example "10,20,30", and
			// column 6 is "yes". With one, column 0 equals column 1.
			if (vlansForEP.size() > 1) {
				row[6] = "yes";
				StringBuffer addl = new StringBuffer(row[1]);
				for (int k = 1; k < vlansForEP.size(); k++) {
					addl.append(",");
					addl.append(vlansForEP.get(k).toString());
				}
				row[0] = addl.toString();
			} else {
				row[6] = "no";
				row[0] = row[1];
			}

			row[7] = vlanEPSettingsRef.getResourceName();
			row[8] = vlanEPSettingsRef.getResourceId();

			Long vNicOid = NVMUtils.getLANEndpointOid(lparMEP, vlanEPSettingsRef);

			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, CLASSNAME, METHODNAME, "vNicOid = "
						+ vNicOid);
			}
			NetworkWrapper net = NVMUtils.getLogicalNetwork(vNicOid,
					MEUtils.getMEName(MEUtils.getHostMEP(lparMEP)));

			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, CLASSNAME, METHODNAME,
						"getLogicalNetwork = " + net);
			}

			// When a logical network is found, its name replaces the VLAN list in column 0. The
			// list therefore survives only when there is no network.
			if (net != null) {
				row[0] = net.getName();
				row[9] = net.getName();
				row[3] = net.getNetType();
				row[10] = net.getVSwitch();
			}

			result.add(row);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "buildLPARVethRows2");
		}
		return result;
	}

}
