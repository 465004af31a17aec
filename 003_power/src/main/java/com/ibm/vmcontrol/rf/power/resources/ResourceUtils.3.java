package com.ibm.vmcontrol.rf.power.resources;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Builds the processor parameters of a partition from its cached processor RASD and pools, and
 * looks up the pools of a host and the RASDs of a partition.
 */
public class ResourceUtils {
	private final static String CLASSNAME = ResourceUtils.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),
			"Power");	

	/***
	 * Fills the processor parameters of a partition from its processor RASD and processor pools.
	 * 
	 * @param rcs -- ResourceCachingService to get ResourceInstance information from.
	 * @return the processor RASD of the partition
	 */
	public static ResourceInstance fillProcessorParameters(
	ResourceCachingService rcs,
	 ParameterText procModeParam,
	 ParameterSelectionList procSharePriorityParam,
	 ParameterLong lparMinParam,
	 ParameterLong lparMaxParam,
	 ParameterLong lparAssignedParam,
	 ParameterFloat lparShareMinParam,
	 ParameterFloat lparShareMaxParam,
	 ParameterFloat lparShareAssignedParam,
	 ParameterFloat lparShareUnitsPerProcParam,
	 ResourceInstance[] lparAllocRscs,
	 ResourceInstance[] primordialRscs,
	 String lparName,
	 boolean isActivatedPartition,
	 boolean isHMC,
	 boolean isOS400,
	 boolean allowNonPrimarySharedProcPool,
	 boolean ignoreDynamicLPARCapability) throws VSMException {
		final String METHODNAME = "fillProcessorParameters";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		// The RASD found here is the source of every processor property below and is also the
		// return value, including on the early return.
		ResourceInstance procPrimordial = findProcessorRASD(rcs, lparAllocRscs,
				isActivatedPartition, false, lparName, true);
		ResourceInstance[] primordialProcPools = findProcessorPools(primordialRscs,
				procPrimordial, lparName);
		// The order of the returned pools matters: element 0 supplies only the processing-unit
		// "Limit", while element 1 supplies capacity, allocation bounds and increment.
		ResourceInstance procMFSPool = primordialProcPools[0];
		ResourceInstance procPool = primordialProcPools[1];

		Property propPoolID = procPrimordial.getProperty("PoolID");
		// PoolID must be numeric, or parseInt throws NumberFormatException. When it is not 0 and
		// non-primary pools are not allowed, every processor field is marked NOT_SUPPORTED and the
		// method returns before reading any pool property.
		if ((propPoolID != null) && (!allowNonPrimarySharedProcPool)) {
			// We got a poolID and do not need to consider non primary shared processor
			// pool, so check if poolID is non 0.
			int poolIDNumber = Integer.parseInt(propPoolID.getValue());
			if ((poolIDNumber != 0) ){
				// This is a non primary shared processor pool partition,
				// so mark the processor related fields as not supported
				procModeParam.setVisibility(Visible.NOT_SUPPORTED);
				procSharePriorityParam.setVisibility(Visible.NOT_SUPPORTED);
				lparMinParam.setVisibility(Visible.NOT_SUPPORTED);
				lparMaxParam.setVisibility(Visible.NOT_SUPPORTED);
				lparAssignedParam.setVisibility(Visible.NOT_SUPPORTED);

				lparShareMinParam.setVisibility(Visible.NOT_SUPPORTED);
				lparShareMaxParam.setVisibility(Visible.NOT_SUPPORTED);
				lparShareAssignedParam.setVisibility(Visible.NOT_SUPPORTED);

				lparShareUnitsPerProcParam.setVisibility(Visible.NOT_SUPPORTED);
				if (logger.isLoggable(Level.FINER)) {
					logger.exiting(CLASSNAME, METHODNAME, "using non-default shared proc pool");
				}
	
				return procPrimordial;
			}
		}
		
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,"Proc Pool:" + procPool);
		}
		// These casts expect Long values; a null result throws NullPointerException on unboxing.
		long poolCapacity = (Long) RscUtils.getPropertyObject(lparName,procPool, "Capacity");
		long poolMaximumAllocation = (Long) RscUtils.getPropertyObject(lparName,procPool,
				"MaximumAllocation");
		long poolMinimumAllocation = (Long) RscUtils.getPropertyObject(lparName,procPool,
				"MinimumAllocation");
		long poolIncrement = (Long) RscUtils.getPropertyObject(lparName,procPool, "Increment");
		long primordialProcessingUnitsLimit = (Long) RscUtils.getPropertyObject(lparName,procMFSPool,
				"Limit");

		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,"Proc RASD:" + procPrimordial);
		}
	
		//  Get DLPAR capability only if the profile is activated
		boolean isDynamic = false;
		// Quantities are scaled by 100. Whole processors use integer division and processing units
		// use /100f, so 250 is shown as 2 processors or 2.5 units.
		long min = (Long)RscUtils.getPropertyObject(lparName,procPrimordial, "Minimum");
		long res = (Long)RscUtils.getPropertyObject(lparName,procPrimordial, "Reservation");
		long lim = (Long)RscUtils.getPropertyObject(lparName,procPrimordial, "Limit");
	
		long vMin = (Long)RscUtils.getPropertyObject(lparName,procPrimordial, "VirtualMinimum");
		long vAssigned = (Long)RscUtils.getPropertyObject(lparName,procPrimordial, "VirtualQuantity");
		long vMax = (Long)RscUtils.getPropertyObject(lparName,procPrimordial, "VirtualLimit");
	
		// This reuses propPoolID for Weight. A missing Weight becomes -1, which selects the
		// "None(capped)" option further down.
		propPoolID = procPrimordial.getProperty("Weight");
		int weight;
		if (propPoolID != null) {
			weight = ((Long)propPoolID.getValueObject()).intValue();
		} else {
			weight = -1;
		}
		
		// ConsumerVisibility 1 means dedicated and 2 means shared. Any other value leaves the mode
		// value unset and hides the share fields.
		int cv = (Integer)RscUtils.getPropertyObject(lparName,procPrimordial, "ConsumerVisibility");

		// isDynamic stays false for inactive partitions and is only read in the activated branch.
		// Only a ChangeableType of 1, whether Integer or Short, makes the partition dynamic.
		if (isActivatedPartition){
			if (ignoreDynamicLPARCapability)
				isDynamic = true;
			else
			// ChangeableType may be an Integer or a Short
			if (RscUtils.getPropertyObject(lparName,procPrimordial, "ChangeableType") instanceof Integer)
				isDynamic = (new Integer((int)RscUtils.getPropertyObject(lparName,procPrimordial,
						"ChangeableType"))).intValue() == 1;
		    else				
				isDynamic = (new Short((short)RscUtils.getPropertyObject(lparName,procPrimordial,
						"ChangeableType"))).shortValue() == 1;				
		}

		// For an inactive partition with no virtual minimum or quantity, the free allocation is
		// zeroed when it is below the pool minimum. The increment then becomes the minimum
		// allocation. Both adjustments must happen before the bounds below are computed.
		if (( ! (isActivatedPartition)) && (vMin == 0 || vAssigned == 0) &&
				(poolMaximumAllocation < poolMinimumAllocation) )
			poolMaximumAllocation = 0;
		if (( ! (isActivatedPartition)) && (vMin == 0 || vAssigned == 0) )
			poolIncrement = poolMinimumAllocation;
	
		// This raises the capacity so the maximum bound is never below the current dedicated vMax.
		if (isHMC && cv == 1 && vMax > poolCapacity) {
			poolCapacity = vMax;
		}
	
		//For dlpar of shared proc, if vmax or max > limit of proc pool, raise
		//the limit of the pool to the larger of them
		if (isHMC && cv == 2 && ((vMax > primordialProcessingUnitsLimit)||(lim > primordialProcessingUnitsLimit))){
			// Both values are scaled by 100, so the larger one can be compared directly against
			// later /100 bounds.
			primordialProcessingUnitsLimit = Math.max(vMax, lim);
		}
	
		//    If the reservation is above the pool capacity, raise the capacity to the reservation
		if (isHMC && cv == 2 && res > poolCapacity){
			poolCapacity = res;
		}
	
		if (cv == 1)
			procModeParam.setValue("DEDICATED");
		else if (cv == 2)
			procModeParam.setValue("SHARED");
		procModeParam.setVisibility(Visible.CONSTANT);
		procModeParam.setDescription(LogUtils.pMsg("CLI_PROC_MODE_DESC",null,"Processing Mode"));
	
		//        param_proc_min--"Minimum Processors"
		lparMinParam.setMin((vMin > 0) ? 1 : 0);
		lparMinParam.setValue(vMin / 100);
		if (cv == 2){
			lparMinParam.setMax(primordialProcessingUnitsLimit / 100);
		} else {
			// Each term is truncated separately. With vAssigned 250 and poolMaximumAllocation 180
			// the bound is 2+1=3, not 430/100=4.
			lparMinParam.setMax(isHMC ? poolCapacity / 100 : vAssigned / 100 + poolMaximumAllocation / 100);
		}
		lparMinParam.setPropertyName("VirtualMinimum");
		lparMinParam.setPropertyType(8);
		lparMinParam.setIncrement(1);
		lparMinParam.setResourceId(procPrimordial.getResourceId());
		lparMinParam.setResourceInstanceName(procPrimordial.getResourceName());
		lparMinParam.setResourceInstanceType(procPrimordial.getResourceType());
		lparMinParam.setLabel("mincpu");
		lparMinParam.setDescription(LogUtils.pMsg("CLI_PROC_MIN_DESC",null,"Minimum Processors"));

		//        param_proc_assigned--"Assigned Processors"
		lparAssignedParam.setVisibility(Visible.ACTIVE);
		lparAssignedParam.setValue(vAssigned / 100);
		lparAssignedParam.setPropertyName("VirtualQuantity");
		lparAssignedParam.setPropertyType(8);
		lparAssignedParam.setIncrement(1);
		lparAssignedParam.setResourceId(procPrimordial.getResourceId());
		lparAssignedParam.setResourceInstanceName(procPrimordial.getResourceName());
		lparAssignedParam.setResourceInstanceType(procPrimordial.getResourceType());

		if (!isActivatedPartition) {
			lparAssignedParam.setDescription(LogUtils.pMsg("CLI_PROC_INACTIVE_ASSIGNED_DESC",null,"Assigned Processors"));	    		
	    	}else{
	        lparAssignedParam.setDescription(LogUtils.pMsg("CLI_PROC_ACTIVE_ASSIGNED_DESC",null,"Assigned Processors"));	    		
	    	}	

		//      param_proc_max --"Maximum Processors"
		lparMaxParam.setMin((vMax > 0) ? 1 : 0);
		lparMaxParam.setValue(vMax / 100);
		if (cv == 2){
			lparMaxParam.setMax(primordialProcessingUnitsLimit / 100);
		} else {
			lparMaxParam.setMax(poolCapacity / 100);
		}
		lparMaxParam.setPropertyName("VirtualLimit");
		lparMaxParam.setPropertyType(8);
		lparMaxParam.setIncrement(1);
		lparMaxParam.setResourceId(procPrimordial.getResourceId());
		lparMaxParam.setResourceInstanceName(procPrimordial.getResourceName());
		lparMaxParam.setResourceInstanceType(procPrimordial.getResourceType());
		lparMaxParam.setLabel("maxcpu");
		lparMaxParam.setDescription(LogUtils.pMsg("CLI_PROC_MAX_DESC",null,"Maximum Processors"));
	
	
		lparShareUnitsPerProcParam.setVisibility(Visible.HIDDEN);
		// The value is one minimum allocation in units, so 10 gives 0.1.
		lparShareUnitsPerProcParam.setValue(poolMinimumAllocation / 100f);		
		if (cv == 2){
	        //        param_proc_min--"Minimum Processing Units"
			lparShareMinParam.setMin((min > 0) ? (poolMinimumAllocation / 100f) : 0);
			lparShareMinParam.setValue(min / 100f);
			lparShareMinParam.setMax(isHMC ? poolCapacity / 100f : (res + poolMaximumAllocation) / 100f);
			lparShareMinParam.setPropertyName("Minimum");
			lparShareMinParam.setPropertyType(13);
			lparShareMinParam.setIncrement(poolIncrement / 100f);
			lparShareMinParam.setResourceId(procPrimordial.getResourceId());
			lparShareMinParam.setResourceInstanceName(procPrimordial.getResourceName());
			lparShareMinParam.setResourceInstanceType(procPrimordial.getResourceType());
			lparShareMinParam.setLabel("mincpushare");
			lparShareMinParam.setDescription(LogUtils.pMsg("CLI_PROC_UNIT_MIN_DESC",null,"Minimum Processing Units"));
	
	        //        param_proc_assigned--"Assigned Processing Units"
			lparShareAssignedParam.setVisibility(Visible.ACTIVE);
			lparShareAssignedParam.setValue(res / 100f);
			lparShareAssignedParam.setPropertyName("Reservation");
			lparShareAssignedParam.setPropertyType(13);
			lparShareAssignedParam.setIncrement(poolIncrement / 100f);
			lparShareAssignedParam.setResourceId(procPrimordial.getResourceId());
			lparShareAssignedParam.setResourceInstanceName(procPrimordial.getResourceName());
			lparShareAssignedParam.setResourceInstanceType(procPrimordial.getResourceType());
	
	        if (!isActivatedPartition) {
		        lparShareAssignedParam.setDescription(LogUtils.pMsg("CLI_PROC_UNIT_INACTIVE_ASSIGNED_DESC",null,"Assigned Processing Units"));
	    	}else{
		        lparShareAssignedParam.setDescription(LogUtils.pMsg("CLI_PROC_UNIT_ACTIVE_ASSIGNED_DESC",null,"Assigned Processing Units"));
	    	}	
	        //        param_proc_max--"Maximum Processing Units"
			lparShareMaxParam.setMin((lim > 0) ? (poolMinimumAllocation / 100f) : 0);
			lparShareMaxParam.setValue(lim / 100f);
			lparShareMaxParam.setMax(primordialProcessingUnitsLimit / 100f);
			lparShareMaxParam.setPropertyName("Limit");
			lparShareMaxParam.setPropertyType(13);
			lparShareMaxParam.setIncrement(poolIncrement / 100f);
			lparShareMaxParam.setResourceId(procPrimordial.getResourceId());
			lparShareMaxParam.setResourceInstanceName(procPrimordial.getResourceName());
			lparShareMaxParam.setResourceInstanceType(procPrimordial.getResourceType());
			lparShareMaxParam.setLabel("maxcpushare");
			lparShareMaxParam.setDescription(LogUtils.pMsg("CLI_PROC_UNIT_MAX_DESC",null,"Maximum Processing Units"));
			
			procSharePriorityParam.setMax(1);
			procSharePriorityParam.setPropertyName("Weight");
			procSharePriorityParam.setPropertyType(7);
			// Without an HMC, an activated partition's share priority is shown but not editable.
			if( !isHMC && isActivatedPartition ) {
					procSharePriorityParam.setVisibility(Visible.INACTIVE);
			}else{
					procSharePriorityParam.setVisibility(Visible.ACTIVE);
			}
			procSharePriorityParam.setResourceId(procPrimordial.getResourceId());
			procSharePriorityParam.setResourceInstanceName(procPrimordial.getResourceName());
			procSharePriorityParam.setResourceInstanceType(procPrimordial.getResourceType());
			procSharePriorityParam.setDescription(LogUtils.pMsg("CLI_PROC_SHRPRI_DESC",null,"Processor Share Priority"));

			// A weight other than the predefined ones gets an extra "Other" selection
			Selection[] cfgValues;
			// A weight outside -1, 64, 128 and 255 needs a fifth "Other" slot so the current value
			// can still be selected.
			if (weight != -1 && weight != 64 && weight != 128 && weight != 255) {
				cfgValues = new Selection[5];
			}else{
				cfgValues = new Selection[4];
			}
			cfgValues[0] = new Selection("-1", LogUtils.pMsg("EDITVS_PROC_PRI_NONE_LABEL",null,"None(capped)"));
			cfgValues[1] = new Selection("64", LogUtils.pMsg("EDITVS_PROC_PRI_LOW_LABEL",null,"Low(64)"));
			cfgValues[2] = new Selection("128", LogUtils.pMsg("EDITVS_PROC_PRI_MED_LABEL",null,"Medium(128)"));
			cfgValues[3] = new Selection("255", LogUtils.pMsg("EDITVS_PROC_PRI_HIGH_LABEL",null,"High(255)"));
			if (cfgValues.length == 5) {
				String wStr = Integer.toString(weight);
				cfgValues[4] = new Selection(wStr, LogUtils.pMsg("EDITVS_PROC_PRI_OTHER_LABEL",new Object[]{wStr}, "Other(" + wStr + ")"));
			}
			procSharePriorityParam.setOptions(cfgValues);
	
			Selection[] value = new Selection[1];
			// This switch has no default. A custom weight is covered by the check after it, which
			// overrides any earlier match.
			switch (weight) {
			case (255) : {
				value[0] = cfgValues[3];
				break;
			}
			case (128) : {
				value[0] = cfgValues[2];
				break;
			}
			case (64) : {
				value[0] = cfgValues[1];
				break;
			}
			case (-1) : {
				value[0] = cfgValues[0];
				break;
			}
			}
			if (cfgValues.length == 5) {
				value[0] = cfgValues[4];
			}
			procSharePriorityParam.setValues(value);
		} else {
			lparShareMinParam.setVisibility(Visible.NOT_SUPPORTED);
			lparShareAssignedParam.setVisibility(Visible.NOT_SUPPORTED);
			lparShareMaxParam.setVisibility(Visible.NOT_SUPPORTED);
			procSharePriorityParam.setVisibility(Visible.NOT_SUPPORTED);
		}
	
	
		// These visibility and range settings override the defaults set above, so this block must
		// stay after them.
		if (isActivatedPartition) {
			//        if active, inactive min proc
			lparMinParam.setVisibility(Visible.INACTIVE);
	
	        //if static, inactive Assigned Processors
			if (!isDynamic) {
				lparAssignedParam.setVisibility(Visible.INACTIVE);
			}
			lparAssignedParam.setMin(vMin /100);
			// The cap is the smaller of vMax and current plus free allocation. With vMax 400,
			// vAssigned 200 and poolMaximumAllocation 100 that is min(4, 2+1)=3. A negative sum
			// falls back to vMax alone.
			if (cv != 2 && vAssigned + poolMaximumAllocation >= 0)
				lparAssignedParam.setMax(Math.min(vMax / 100, (vAssigned / 100 + poolMaximumAllocation / 100)));
			else 
				lparAssignedParam.setMax(vMax /100);
	
			//        if active, inactive max proc
			lparMaxParam.setVisibility(Visible.INACTIVE);
	
			if (cv == 2){
				//            if active, inactive min proc units
				lparShareMinParam.setVisibility(Visible.INACTIVE);
	
	            //            if active and static, inactive Assigned Processing Units
				if (!isDynamic) {
					lparShareAssignedParam.setVisibility(Visible.INACTIVE);
					// A static shared partition also can't change its share priority while active.
					procSharePriorityParam.setVisibility(Visible.INACTIVE);
				}
	
				lparShareAssignedParam.setMin(min / 100f);
				// The cap is the smaller of the limit and reservation plus free allocation. With
				// lim 200, res 50 and poolMaximumAllocation 100 that is min(2.0, 1.5)=1.5. A sum
				// of 0 or less uses lim alone.
				if (poolMaximumAllocation + res > 0)
				    lparShareAssignedParam.setMax(Math.min(lim / 100f, (poolMaximumAllocation + res) / 100f));
				else 
			        lparShareAssignedParam.setMax(lim / 100f);
				//        if activate, inactive max proc units 
				lparShareMaxParam.setVisibility(Visible.INACTIVE);
			}
		}else{
			//        if not active, min, assigned and max are editable
			lparMinParam.setVisibility(Visible.ACTIVE);
			// An inactive partition's assigned range mirrors the minimum's: a lower bound of 1
			// unless it is already 0, and the same upper-bound rule.
			lparAssignedParam.setMin((vAssigned > 0) ? 1 : 0);
			if(cv == 2){
				lparAssignedParam.setMax(primordialProcessingUnitsLimit/100);
			}else{
				lparAssignedParam.setMax(isHMC ? poolCapacity / 100 : vAssigned / 100 + poolMaximumAllocation / 100);
			}
			lparMaxParam.setVisibility(Visible.ACTIVE);
			if (cv == 2){
				lparShareMinParam.setVisibility(Visible.ACTIVE);
				// The lower bound is one minimum allocation unless the reservation is already 0.
				lparShareAssignedParam.setMin((res > 0) ?  (poolMinimumAllocation / 100f) : 0);
				lparShareAssignedParam.setMax(isHMC ? poolCapacity / 100f : (res + poolMaximumAllocation) / 100f);
				lparShareMaxParam.setVisibility(Visible.ACTIVE);
			}
		}
	
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	
		return procPrimordial;
	}

	//  Get the host pools related to the specified hostMEP
	public static ResourceInstance[] getResourcePoolsForHost(ResourceCachingService rcs,
			IManageableEndpoint hostMEP) throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getResourcePoolsForHost");
		}

		// This returns the ResourcePool instances reached from the host through the "hosts"
		// relationship.
		ResourceInstance[] retVal = getRelatedResources(rcs,
				getResourceReference(hostMEP), "hosts","ResourcePool");

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "getResourcePoolsForHost");
		}
		return retVal;
	}
	
	/**
	 * Returns every ResourceAllocationSettings of the partition in a single cache query.
	 */
	public static ResourceInstance[] getResourceAllocationsForLpar(
			ResourceCachingService rcs, IManageableEndpoint lparMEP)
			throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getResourceAllocationsForLpar");
		}

		// The filters chain Server (by GUID) to VirtualSystemSettings via "definedUsing", then to
		// ResourceAllocationSettings via "contains". So RASDs of all settings defined for the
		// partition match, not only one profile.
		ResourceFilter resFilter = new ResourceFilter(lparMEP.getGUID(),
				"Server");
		RelationshipFilter lparVSSRelationshipFilter = new RelationshipFilter(
				"definedUsing");
		lparVSSRelationshipFilter.setSourceResourceFilter(resFilter);

		ResourceFilter vssFilter = new ResourceFilter("VirtualSystemSettings");
		RelationshipFilterClause vssRelationshipFilterClause = new RelationshipFilterClause(
				RelationshipFilterClause.UNION);
		vssRelationshipFilterClause
				.setRelationshipFilters(new RelationshipFilter[] { lparVSSRelationshipFilter });
		vssFilter
				.setRelationshipFilterClauses(new RelationshipFilterClause[] { vssRelationshipFilterClause });

		RelationshipFilter vssRasdFilter = new RelationshipFilter(
				"contains");
		vssRasdFilter.setSourceResourceFilter(vssFilter);

		ResourceFilter oFilter = new ResourceFilter(
				"ResourceAllocationSettings");
		RelationshipFilterClause oRelationshipFilterClause = new RelationshipFilterClause(
				RelationshipFilterClause.UNION);
		oRelationshipFilterClause
				.setRelationshipFilters(new RelationshipFilter[] { vssRasdFilter });
		oFilter
				.setRelationshipFilterClauses(new RelationshipFilterClause[] { oRelationshipFilterClause });

		ResourceListCriteria searchCriteria = new ResourceListCriteria();
		searchCriteria.setResourceFilters(new ResourceFilter[] { oFilter });

		try {
			ResourceInstance[] retVal = rcs.getResources(searchCriteria);
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, "getResourceAllocationsForLpar");
			}
			return retVal;
		} catch (ResourceCachingException rce) {
			// Cache failures are rethrown as VSMException with the original as cause.
			throw new VSMException(LogUtils.pMsgE("016",null,rce.getLocalizedMessage(),
					CLASSNAME,
					"getResourceAllocationSettingsForLpar", rce));
		}
	}

}
