package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ResourceUtils {
	
    private static final String CLASSNAME = ResourceUtils.class.getName();
	
	private static final CommonLogger logger = new CommonLogger( Logger.getLogger(CLASSNAME), 
									 "Power" );
	
	/**
	 * Fill in the memory-related parameters of the specified LPAR from its
	 * memory pool and memory RASD. If the RASD has no "Reservation" property,
	 * all memory parameters are marked as not supported.
	 * @return the memory RASD of the LPAR
	 * @throws VSMException
	 */
	static public ResourceInstance fillMemoryParameters(
			ResourceCachingService rcs, ParameterLong memoryMin,
		    ParameterLong memoryMax, ParameterLong memoryAssigned, 
			ParameterConstant memoryValidate, ParameterSelectionList memoryMinUnits,
			ParameterSelectionList memoryAssignedUnits, ParameterSelectionList memoryMaxUnits,
			String lparName, ResourceInstance[] rasds, ResourceInstance[] pools,
			boolean isHMC, boolean isActive, boolean isOS400, boolean ignoreDLPARCapable ) 
			throws VSMException {		
		String METHODNAME = "fillMemoryParameters";
		
		if( logger.isLoggable(Level.FINER) )
			logger.entering( CLASSNAME, METHODNAME );
		
		// Get the memory pool for the LPAR
		ResourceInstance memPool = findMemoryPool(pools, lparName);
		
		// Get memory allocation (RASD) for the LPAR
		ResourceInstance memRASD = findMemoryRASD(rcs, rasds, isActive, false, lparName, true);
		
	  	// Without a "Reservation" property every memory parameter becomes NOT_SUPPORTED and the
	  	// RASD is returned at once. The pool is never read, and no ranges, values or units are
	  	// set.
	  	Property rasdProp = memRASD.getProperty("Reservation");
        if( rasdProp == null ) {
	        memoryMin.setVisibility( Visible.NOT_SUPPORTED );
	        memoryMax.setVisibility( Visible.NOT_SUPPORTED );
	        memoryAssigned.setVisibility( Visible.NOT_SUPPORTED );
	        
	        // These four parameters are optional and skipped when null. memoryMin, memoryMax and
	        // memoryAssigned are always dereferenced.
	        if (memoryValidate!=null)
	        	memoryValidate.setVisibility( Visible.NOT_SUPPORTED );
	        if (memoryMinUnits!=null)
	        	memoryMinUnits.setVisibility( Visible.NOT_SUPPORTED );
	        if (memoryAssignedUnits!=null) 
	        	memoryAssignedUnits.setVisibility( Visible.NOT_SUPPORTED );
	        if (memoryMaxUnits!=null)
	        	memoryMaxUnits.setVisibility( Visible.NOT_SUPPORTED );
	        
	        if( logger.isLoggable(Level.FINER) )
	    		logger.entering( CLASSNAME, METHODNAME, "using virtual memory" );
	        
	        return memRASD;
        }
		
		if (logger.isLoggable(Level.FINEST) )
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Mem pool:" + memPool);
		
		// query properties of the managed system memory pool
		long memPoolCapacity = (Long)RscUtils.getPropertyObject(lparName, memPool, "Capacity");
		long memPoolMaxAlloc = (Long)RscUtils.getPropertyObject(lparName, memPool, "MaximumAllocation");
		long memPoolMinAlloc = (Long)RscUtils.getPropertyObject(lparName, memPool, "MinimumAllocation"); 
		// For an OS/400 partition the pool minimum is read as a string and parsed. A non-numeric
		// value throws NumberFormatException. It must be set before the clamping and increment
		// steps below, which use it.
		if (isOS400)
			memPoolMinAlloc = Long.parseLong(RscUtils.getPropertyString(lparName, memPool, "MinimumAllocationOS400"));
		long memPoolIncrement = (Long)RscUtils.getPropertyObject(lparName, memPool, "Increment");

		if (logger.isLoggable(Level.FINEST) )
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Mem RASD:" + memRASD);

		// query properties of this LPAR's memory RASD
		boolean memDLPARCapable = false; // for active case only
		long memVirtualMinimum = (Long)RscUtils.getPropertyObject(lparName, memRASD, "VirtualMinimum");
		long memVirtualQuantity = (Long)RscUtils.getPropertyObject(lparName, memRASD, "VirtualQuantity");
		long memVirtualLimit = (Long)RscUtils.getPropertyObject(lparName, memRASD, "VirtualLimit");
		// DLPAR capability matters only for an active LPAR. Otherwise memDLPARCapable stays false.
		// With ignoreDLPARCapable set, ChangeableType is not read at all.
		if( isActive ) {
			if( ignoreDLPARCapable ) {
				memDLPARCapable = true;
			}else if( RscUtils.getPropertyObject(lparName, memRASD, "ChangeableType") instanceof Integer ) {
				// ChangeableType may be reported as an Integer or as a Short
				memDLPARCapable = (((Integer)RscUtils.getPropertyObject(
								lparName, memRASD, "ChangeableType")).intValue() == 1);
			}else {
				// Any ChangeableType that is not an Integer is cast to Short, so a value of any
				// other type throws ClassCastException. A value of 1 means memory can be changed
				// while the LPAR is active.
				memDLPARCapable = (((Short)RscUtils.getPropertyObject(
								lparName, memRASD, "ChangeableType")).shortValue() == 1);
			}
		}

		// if the pool max value is less than the minimum allocation value for
		// the pool, then set the pool max to zero
		if( !isActive && 
		    ((memVirtualMinimum == 0 )||(memVirtualQuantity == 0 )) && 
		        (memPoolMaxAlloc < memPoolMinAlloc)) {
			// This applies only to an inactive LPAR whose minimum or assigned memory is 0. A pool
			// maximum below the pool minimum allocation becomes 0, so the non-HMC upper bounds
			// reduce to the current VirtualQuantity.
			memPoolMaxAlloc = 0;
		}	

		// use the Minimum Allocation value as the increment instead
		if( !isActive && 
			((memVirtualMinimum == 0 )||(memVirtualQuantity == 0 )) ) {
			// This has the same condition as above. For example, MinimumAllocation 256 and
			// Increment 16 give a step of 256 for all three parameters.
			memPoolIncrement = memPoolMinAlloc;
		}	

		// For HMC, make sure the capacity covers the maximum memory
		if (isHMC) {
			// The capacity is raised to the LPAR's current limit so that the existing VirtualLimit
			// never falls above the max given to memoryMax. The same capacity bounds minimum
			// memory and inactive assigned memory.
			if( memVirtualLimit > memPoolCapacity ) {
				memPoolCapacity = memVirtualLimit;
			}			
		}
		
		// Setup the minimum memory amount parameter
		memoryMin.setMin( memVirtualMinimum > 0 ? memPoolMinAlloc : 0 );
		memoryMin.setValue( memVirtualMinimum );
		// For non-HMC, the bound is the free pool memory plus what the LPAR already holds. For
		// example, 4096 + 2048 gives 6144.
		memoryMin.setMax( isHMC ? memPoolCapacity : memPoolMaxAlloc + memVirtualQuantity );
		memoryMin.setPropertyName( "VirtualMinimum" );
		memoryMin.setPropertyType( 8 );
		memoryMin.setIncrement( memPoolIncrement );			        
	    memoryMin.setResourceId( memRASD.getResourceId() );
	    memoryMin.setResourceInstanceName( memRASD.getResourceName() );
	    memoryMin.setResourceInstanceType( memRASD.getResourceType() );
		memoryMin.setLabel( "minmem" );
	    memoryMin.setDescription( LogUtils.pMsg("CLI_MEM_MIN_DESC",
	    										null,
										        "Minimum Memory") ); 

	    // Setup the assigned memory amount parameter
	    memoryAssigned.setVisibility( Visible.ACTIVE );
		memoryAssigned.setValue( memVirtualQuantity );
		memoryAssigned.setPropertyName( "VirtualQuantity" );
		memoryAssigned.setPropertyType( 8 );
		memoryAssigned.setIncrement( memPoolIncrement );		 
		memoryAssigned.setResourceId( memRASD.getResourceId() );
	    memoryAssigned.setResourceInstanceName( memRASD.getResourceName() );
	    memoryAssigned.setResourceInstanceType( memRASD.getResourceType() );

	    if( !isActive ) {
	    	memoryAssigned.setDescription( 
	    		LogUtils.pMsg( "CLI_MEM_INACTIVE_ASSIGNED_DESC", null, "Assigned Memory" ) );
	    }else {
	    	memoryAssigned.setDescription( 
	    		LogUtils.pMsg( "CLI_MEM_ACTIVE_ASSIGNED_DESC", null, "Assigned Memory" ) );
	    }

		// Setup the maximum memory amount parameter
		memoryMax.setMin( memVirtualLimit > 0 ? memPoolMinAlloc : 0 );
		memoryMax.setValue( memVirtualLimit );
		memoryMax.setMax( memPoolCapacity );
		memoryMax.setPropertyName( "VirtualLimit" );
		memoryMax.setPropertyType( 8 );
		memoryMax.setIncrement( memPoolIncrement );			        
	    memoryMax.setResourceId( memRASD.getResourceId() );
	    memoryMax.setResourceInstanceName( memRASD.getResourceName() );
	    memoryMax.setResourceInstanceType( memRASD.getResourceType() );
		memoryMax.setLabel( "maxmem" );
	    memoryMax.setDescription( LogUtils.pMsg("CLI_MEM_MAX_DESC",
		    									null,
		    									"Maximum Memory") );
		
		// An active LPAR may not change minimum or maximum memory. Assigned memory stays editable
		// only when DLPAR-capable.
		if( isActive ) {
			memoryMin.setVisibility( Visible.INACTIVE );
			
			if( !memDLPARCapable )
				memoryAssigned.setVisibility( Visible.INACTIVE );

			memoryAssigned.setMin( memVirtualMinimum );
			// The bound is the free pool memory plus the current amount, capped by the limit. For
			// example, limit 8192, quantity 2048 and pool 4096 give 6144. If the sum is 0 or less,
			// the limit alone is used.
			memoryAssigned.setMax( memVirtualQuantity + memPoolMaxAlloc > 0 ? 
				Math.min( memVirtualLimit, memVirtualQuantity + memPoolMaxAlloc ) : 
					memVirtualLimit ); 
			
			memoryMax.setVisibility( Visible.INACTIVE );

			if( memoryValidate != null )
				memoryValidate.setVisibility( Visible.NOT_SUPPORTED );
		}else {
			memoryMin.setVisibility( Visible.ACTIVE );
			memoryAssigned.setMin( memVirtualQuantity > 0 ? memPoolMinAlloc : 0 );
			memoryAssigned.setMax( isHMC ? memPoolCapacity : memPoolMaxAlloc + memVirtualQuantity );
			memoryMax.setVisibility( Visible.ACTIVE );

			if( memoryValidate != null )
				memoryValidate.setVisibility( Visible.ACTIVE );
		}
		
		Selection megBytes = new Selection( "MB", LogUtils.pMsg("CREATEVS_MEM_UNIT_MB_LABEL",
	    														null,
	    														"MB") ); 
        Selection gigBytes = new Selection( "GB", LogUtils.pMsg("CREATEVS_MEM_UNIT_GB_LABEL",
				        										    null,
				        										    "GB") ); 		
		Selection[] unitAllOptions = { megBytes, gigBytes }; 
		Selection[] unitMBOptions = { megBytes };
		// MB is the default selection even when GB is also offered.
		Selection[] unitDefault = { unitMBOptions[0] };  // default selection
		
		if (memoryMinUnits!=null) {
        
	        // Only MB is offered when min and max fall in the same whole-GB step and min is not a
	        // whole number of GB. For example, min 1536 and max 2000 both give 1, and 1536 % 1024
	        // = 512, so no GB value would fit. Values are in MB, with 1024 MB per GB.
	        if( ( (int)(memoryMin.getMax()/1024) == (int)(memoryMin.getMin()/1024) ) &&
	             ( memoryMin.getMin() % 1024 != 0) )
				memoryMinUnits.setOptions( new SelectionList(unitMBOptions) );
			else
		        memoryMinUnits.setOptions( new SelectionList(unitAllOptions) );			
	
	        memoryMinUnits.setVisibility( isActive ? Visible.INACTIVE : Visible.CONSTANT );
	        
	        memoryMinUnits.setValues( new SelectionList(unitDefault) );  
	        memoryMinUnits.setPropertyName( "MemoryMinUnits" );
	        memoryMinUnits.setPropertyType( 20 );			        
	        memoryMinUnits.setResourceId( memRASD.getResourceId() );
		    memoryMinUnits.setResourceInstanceName( memRASD.getResourceName() );
		    memoryMinUnits.setResourceInstanceType( memRASD.getResourceType() );
	        memoryMinUnits.setDescription( LogUtils.pMsg("CLI_MIN_MEM_UNITS",
				    									 null,
				    									 "Minimum Memory Units") ); 
    	}			
		
		if (memoryAssignedUnits!=null) {		        
	        if( ( (int)(memoryAssigned.getMax()/1024) == (int)(memoryAssigned.getMin()/1024) ) &&
	             ( memoryAssigned.getMin() % 1024 != 0 ) )
				memoryAssignedUnits.setOptions( new SelectionList(unitMBOptions) );
			else				
		        memoryAssignedUnits.setOptions( new SelectionList(unitAllOptions) );			
	        
	        // Units visibility follows assigned memory: INACTIVE only when active and not
	        // DLPAR-capable.
	        memoryAssignedUnits.setVisibility( isActive && !memDLPARCapable ? 
	        	Visible.INACTIVE : Visible.CONSTANT );
	        
	        memoryAssignedUnits.setValues( new SelectionList(unitDefault) );  
	        memoryAssignedUnits.setPropertyName( "MemoryAssignedUnits" );
	        memoryAssignedUnits.setPropertyType( 20 );			        
	        memoryAssignedUnits.setResourceId( memRASD.getResourceId() );
		    memoryAssignedUnits.setResourceInstanceName( memRASD.getResourceName() );
		    memoryAssignedUnits.setResourceInstanceType( memRASD.getResourceType() );
		    memoryAssignedUnits.setLabel( "memunits" );
	        memoryAssignedUnits.setDescription( LogUtils.pMsg("CLI_MEM_ASSIGNED_MEM_UNITS",
						    								  null,
						    								  "Assigned Memory Units") ); 
    	}
		if (memoryMaxUnits!=null) {		     
		        
	        if( ( (int)(memoryMax.getMax()/1024) == (int)(memoryMax.getMin()/1024) ) &&
	             ( memoryMax.getMin() % 1024 != 0) )
				memoryMaxUnits.setOptions( new SelectionList(unitMBOptions) );
			else				
		        memoryMaxUnits.setOptions( new SelectionList(unitAllOptions) );			
	        
	        memoryMaxUnits.setVisibility( isActive ? Visible.INACTIVE : Visible.CONSTANT );
	        
	        memoryMaxUnits.setValues( new SelectionList(unitDefault) );  
	        memoryMaxUnits.setPropertyName( "MemoryMaxUnits" );
	        memoryMaxUnits.setPropertyType( 20 );			        
	        memoryMaxUnits.setResourceId( memRASD.getResourceId() );
		    memoryMaxUnits.setResourceInstanceName( memRASD.getResourceName() );
		    memoryMaxUnits.setResourceInstanceType( memRASD.getResourceType() );
	        memoryMaxUnits.setDescription( LogUtils.pMsg("CLI_MAX_MEM_UNITS",
						    						     null,
						    							 "Maximum Memory Units") );
    	}
		
		 
		if( logger.isLoggable(Level.FINER) )
			logger.exiting( CLASSNAME, METHODNAME );
		
		// The RASD is returned on both the supported and the NOT_SUPPORTED path.
		return memRASD;
	}
	
}
