/*
 * Builds the inventory model of one managed host from the property sets in cecAPIData and links it
 * to partition resources already stored in the resource cache. collectInventory checks the host
 * state and adds the host Server instance. It then creates processor pools, memory pools, one
 * capability, slots, physical ports, port controllers and logical Ethernet ports in the caller's
 * ResourceCollection, and finally connects stored partitions and allocation settings to those
 * pieces. As each piece is built, its resource and relationship filters are registered in
 * resFilters and relFilters, which collectDB later hands on to read matching stored fragments.
 * Pool names, the invSlots list and the Ethernet DeviceID format are written by the collectors and
 * parsed again when relationships are connected, so those formats must stay in step.
 */
package com.ibm.vmcontrol.rf.power.endpoint;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.CECState;
import com.ibm.dpsm.api.data.ProcessorType;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.VirtualServerPartitionType;
import com.ibm.dpsm.api.keys.CECProperty;
import com.ibm.dpsm.api.keys.HEALogicalPortProperty;
import com.ibm.dpsm.api.keys.HEAPhysicalPortProperty;
import com.ibm.dpsm.api.keys.IOSlotProperty;
import com.ibm.dpsm.api.keys.LPARMigrationSharedProcPoolProperty;
import com.ibm.dpsm.api.keys.LPARMigrationSystemProperty;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.keys.MemoryPoolProperty;
import com.ibm.dpsm.api.keys.ProcessorPoolProperty;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.BitMask;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Filters;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.discovery.DiscoveryUtils;
import com.ibm.vmcontrol.rf.power.resources.Capability;
import com.ibm.vmcontrol.rf.power.resources.EthernetPort;
import com.ibm.vmcontrol.rf.power.resources.PhysicalPort;
import com.ibm.vmcontrol.rf.power.resources.PortController;
import com.ibm.vmcontrol.rf.power.resources.Relationship;
import com.ibm.vmcontrol.rf.power.resources.Resource;
import com.ibm.vmcontrol.rf.power.resources.ResourcePool;
import com.ibm.vmcontrol.rf.power.resources.Slot;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds the state for one host: the target endpoint, its API data, the filters built by
 * initializeFilters and the filters registered so far. The collect methods dereference targetMEP
 * and cecAPIData directly and register the filter fields, so both data fields must be set and
 * initializeFilters must have run before any collect method is called.
 */
public class Host extends Endpoint
{
	public static String copyright() { return "\n\nLicensed Materials - Property of Example Company\nPackage: com.ibm.library.graphics\n(C) Copyright Example Company 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Company.\n\n"; }
	
	@SuppressWarnings("hiding")
	private static String CLASSNAME = Host.class.getName();

	@SuppressWarnings("hiding")
	private final static CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
  /**
   * Only collectSlotInventory adds to this list, and it adds a Slot only after its instance was
   * created. addInterElementRelationships reads each Slot's lparID and instance from here to link
   * slots to partitions, so slots must be collected before that step runs.
   */
  private ArrayList<Slot> invSlots = new ArrayList<Slot>();         // list of slots that were created from the inventory
   
	/**
	 * The host endpoint whose inventory is gathered. Its OID roots the filters, its MTMS goes into
	 * pool names and tags, and its name appears in error messages.
	 */
	protected IManageableEndpoint targetMEP = null;
		
	/**
	 * Source of every CEC, partition, pool, slot and HEA property set the collectors read.
	 * checkHostState and each collector use it without a null check.
	 */
	protected EndpointData cecAPIData = null;   // system info from api
				
  // quasi-iXML filters
	ArrayList<ResourceFilter> resFilters = new ArrayList<ResourceFilter>();
	/**
	 * Filled through the two addFilter overloads as each collector runs. collectDB passes both
	 * lists to the inherited two-argument collectDB, so what it reads depends on which collectors
	 * ran on this instance.
	 */
	ArrayList<RelationshipFilter> relFilters = new ArrayList<RelationshipFilter>();
	
	/**
	 * These are set by initializeFilters and stay null until then. Each ResourceFilter selects one
	 * kind of inventory object reached from the host Server, which is chosen by OID, and each
	 * RelationshipFilter joins two of those filters by a relationship name.
	 */
	private ResourceFilter serverFilter                                         = null;
	private ResourceFilter resourcePoolFilter                                   = null;
	private ResourceFilter slotFilter                                           = null;
	private ResourceFilter capabilityFilter                                     = null;
	private ResourceFilter physicalPortFilter                                   = null;
	private ResourceFilter portControllerFilter                                 = null;
	private ResourceFilter ethernetportFilter                                   = null;
	private ResourceFilter genServerFilter                                      = null; // null value to allow DB query for lpar guid value to match slot
	private ResourceFilter resourceAllocationSettingsFilter                     = null;
	private ResourceFilter clientServerFilter                                   = null; // null value to allow DB query for lpar guid value to match slot
	private RelationshipFilter serverContainsSlot                               = null;
	private RelationshipFilter serverAdvertisesCapabiltiy                       = null;
	private RelationshipFilter serverContainsPhysicalPort                       = null;
	private RelationshipFilter serverContainsPortController                     = null;
	private RelationshipFilter ethernetPortControlledByPortController            = null;
	private RelationshipFilter physicalPortRealizesEthernetPort                 = null;
	private RelationshipFilter resourceAllocationSettingsAllocatedFromResourcePool = null;
	private RelationshipFilter slotAssignedToClientServer                       = null;
	private RelationshipFilter serverContainsEthernetPort                       = null;
	private RelationshipFilter serverHostsResourcePool                          = null;
	private RelationshipFilter resourcePoolAllocatedFromResourcePool            = null;
	
	/**
	 * A shared zero-length array that serves as the starting value in getMemProcPoolsOffHost
	 * before the cache query replaces it.
	 */
	private static final ResourceInstance[] NO_RESOURCE_INSTANCES = new ResourceInstance[] {};	
	
	/**
	 * Asks the endpoint itself, not the cache, for components reached over its hosts relationship
	 * whose type is ResourcePool. hostMEP is used for logging and the query without a check, so it
	 * must not be null.
	 */
	public static List<IManageableComponent> getResourcePools(IManageableEndpoint hostMEP)  throws VSMException
	{
		String METHODNAME = "getResourcePools";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, hostMEP.toString());
		List<IManageableComponent> pools = hostMEP.getRelatedComponents(Arrays.asList("hosts"),
				Arrays.asList("ResourcePool"));
		if (logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, METHODNAME, pools.toString());
		return pools;
	}
	
	/**
	 * Get all the resource pools associated with a host, both primordial and concrete
	 * @param rcs  resource caching service
	 * @param targetMEP  system MEP
	 * @return an array of RScs representing pools for this host
	 * @throws VSMException
	 */
	public static ResourceInstance[] getResourcePools(ResourceCachingService rcs, IManageableEndpoint targetMEP) throws VSMException
	{
		// A missing cache service is logged at SEVERE and returns an empty array instead of
		// throwing, so callers must allow for zero pools.
		if (rcs == null) {
			logger.severe("RCS is null");
			return new ResourceInstance[] {};
		}
		// Pools hang off the host endpoint, so the target is first resolved through
		// MEUtils.getHostMEP. The cache reference is then built from the GUID and resource type of
		// that host.
		IManageableEndpoint hostMEP = MEUtils.getHostMEP(targetMEP);
		ResourceInstance[] pools;
		try {
			pools = rcs.getRelatedResources(new ResourceReference(null, hostMEP.getGUID(), hostMEP.getResourceType()),
					"hosts", "ResourcePool");
		} catch (ResourceCachingException rce) {
			// A cache failure becomes a VSMException built from message id 016 and the cache's
			// localized text.
			throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, "getResourcePools"));
		}
		return pools;
	}
	
	/**
	* Get the pools associated with a host.
	*
	* @param hostMEP
	* @return resourcePools - an array of resource pool resource instances where the pools in the array are  
	*         the shared proc pool, the dedicated proc pool and the memory pool. 
	*/
	public static ResourceInstance[] getMemProcPoolsOffHost(ResourceCachingService rcs, IManageableEndpoint hostMEP) throws VSMException {
		String METHODNAME = "getMemProcPoolsOffHost";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, hostMEP.toString());				
		ResourceInstance[] pools = NO_RESOURCE_INSTANCES;
		
		// The cache query replaces the empty default. It holds only pools of ResourceType 2 or 3
		// that are related to this host by hosts.
		pools = getResourcePoolsForHost(rcs, hostMEP);
		
		ResourceInstance memPool = null;               // primordial memory pool
		ResourceInstance sharedProcPool = null;        // concrete processor pool for default pool ID
		ResourceInstance dedicatedProcPool = null;     // primordial processor pool

		for (ResourceInstance pool : pools) {
			// Both casts unbox, so every returned pool must carry the ResourceType and Primordial
			// properties.
			int type = (Integer) RscUtils.getPropertyObject(pool, "ResourceType");
			boolean primordial = (Boolean) RscUtils.getPropertyObject(pool,
					"Primordial");
			// Type 2 with Primordial true is taken as the dedicated processor pool. Among concrete
			// type 2 pools, only the one with CollectionID 0 is kept, which is the default pool
			// written by collectProcessorPoolInventory. If several pools of one kind match, the
			// last one wins.
			if (type == 2) { // processor pool
				if (primordial)
					dedicatedProcPool = pool;
				else { // need concrete pool for default pool id
					String collectionID = RscUtils.getPropertyString(pool,"CollectionID");
			        if (collectionID.equals("0"))
			        	sharedProcPool = pool;
				}
			} else if (type == 3) // memory pool
				if (primordial)
					memPool = pool;
		} // for
		
		// All three pools are required. If any is missing, the call fails with message 005 naming
		// the host and error code -20 instead of returning a partial array.
		if (memPool == null || sharedProcPool == null || dedicatedProcPool == null) {
			String hostName = MEUtils.getMEName(hostMEP);
			String[] subs = {hostName};
			String dft = "Could not find hosts relationship to ResourcePool for host " + hostName;
			throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, "getPoolsOffHost"), -20);
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, hostMEP.toString());
		// Fixed order: index 0 is the shared default processor pool, index 1 the primordial
		// processor pool and index 2 the primordial memory pool.
		ResourceInstance[] rstArray = new ResourceInstance[] {sharedProcPool, dedicatedProcPool, memPool};
		return rstArray;
	}
	
	/*
	* Get the pools associated with a host
	*
	* @param hostMEP
	* @return resourcePools - an array of resource pool resource instances.
	*/
	public static ResourceInstance[] getResourcePoolsForHost(ResourceCachingService rcs, IManageableEndpoint hostMEP) throws VSMException {
		String METHODNAME = "getResourcePoolsForHost";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, hostMEP.toString());
				
		try {
			
			 // specify host from which these resource pools are hosted
			ResourceFilter hostFilter = new ResourceFilter("Server");
			// The host is matched by its GUID, which is quoted as a string literal inside the
			// filter expression.
			hostFilter.setFilterString("GUID='" + hostMEP.getGUID() + "'");

			// add in relationship filter and qualify it so that it uses
			// 'Intersection' - an AND operator in this case
			// Intersection means that every filter object in the other must
			// match for the resultant object instance
			ResourceFilter resourcePool = new ResourceFilter("ResourcePool", null, "((ResourceType=2)  or  (ResourceType=3))");
			RelationshipFilter hostsFilter = new RelationshipFilter("hosts");
			hostsFilter.setSourceResourceFilter(hostFilter);
			RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
			relClause.setRelationshipFilters(new RelationshipFilter[] { hostsFilter });
			resourcePool.setRelationshipFilterClauses(new RelationshipFilterClause[] { relClause });
			
			ResourceListCriteria criteria = new ResourceListCriteria();
			criteria.addResourceFilter(resourcePool);
			// The pool filter, with its hosts clause attached, is the only filter in the criteria,
			// so only pool instances are returned and not the host. The query goes through
			// Services.getRCS().
			ResourceInstance[] pools = Services.getRCS().getResources(criteria);
			if (logger.isLoggable(Level.FINER)) {
				String msg = "Found " + pools.length + " resource pools.";
				logger.exiting(CLASSNAME, METHODNAME, msg);
			}
			return pools;
		} catch (ResourceCachingException rce) {
			// Uses the same message id 016 as the other cache-based overload, with this method's
			// name.
			throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, "getResourcePoolsForHost"));
		}

	}
		
	/**
	 * Lists components of type Server that the host reaches over hosts, the same relationship used
	 * for pools. collectProcessorPoolInventory uses this list to collect partition VMIDs when it
	 * sets up a default pool itself.
	 */
	public static List<IManageableComponent> getLpars(IManageableEndpoint hostMEP)
	{
		String METHODNAME = "getLpars";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, hostMEP.toString());
		List<IManageableComponent> lpars = hostMEP.getRelatedComponents(Arrays.asList("hosts"),
				 Arrays.asList("Server"));
		if (logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, METHODNAME, lpars.toString());
		return lpars;
	}
		
	/**
	 * Keeps only capabilities whose managed-element name is exactly Power CEC Capability, which is
	 * the name collectCapabilityInventory gives the one capability it creates. A null or empty
	 * related list gives an empty, non-null result.
	 */
	public static List<IManageableComponent> getCapabilities(IManageableEndpoint hostMEP) throws VSMException 
	{
		String METHODNAME = "getCapabilities";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, hostMEP.toString());
		List<IManageableComponent> allCapabilities = hostMEP.getRelatedComponents(Arrays.asList("advertises"), 
				Arrays.asList("Capability"));
		List<IManageableComponent> powerCapabilities = new ArrayList<IManageableComponent>();
		if ((allCapabilities == null) || (allCapabilities.isEmpty())) {
		} else {
			for (IManageableComponent capability : allCapabilities) {
				if (MEUtils.getMEName(capability).equals("Power CEC Capability"))
					powerCapabilities.add(capability);
			}
		}
		if (logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, METHODNAME, powerCapabilities.toString());
		return powerCapabilities;
	}

	public EndpointData getCECAPIData()
	{   
		return cecAPIData;
	}
	
	/**
	 * Unlike checkHostState, which also accepts standby, this returns true only for the operating
	 * state. CEC_STATE must be present because equals is called on it.
	 */
	public static boolean isOperating(PropertySet<CECProperty> cecProperties)
	{
		final String METHODNAME = "isOperating";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		boolean result = false;
        
		CECState currentState = (CECState) cecProperties.getValue(CECProperty.CEC_STATE);
		result = currentState.equals(CECState.STATE_OPERATING);
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(result));
		return result;
	}	
	
	/**
	 * Collect inventory from the HW API and connect it with the lpar resources in the DB.
	 * @param rc - interim and resultant collection
	 * @throws VSMException
	 */
	public void collectInventory(ResourceCollection rc) throws VSMException
	{
		final String METHODNAME = "collectInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		// Runs first, so a host in any other state fails before anything is added to rc or any
		// filter is registered.
		checkHostState();

		// Always create Server with targetMEP information.
		ResourceInstance targetMepInstance = RscUtils.getResource(targetMEP);
		// The host instance comes from targetMEP, not from the API data. The same instance later
		// receives the power management properties, so those properties travel with the Server
		// added to rc here.
		rc.addResourceInstance("Server", targetMepInstance);
		addFilter(serverFilter);
		
		// Both pool collectors must run before addInterElementRelationships, which finds the pools
		// in rc by the name suffixes these collectors write.
		collectProcessorPoolInventory(rc);
		collectMemoryPoolInventory(rc);
		collectCapabilityInventory(rc);
		// collectSlotInventory fills invSlots, and collectHEAInventory adds the EthernetPort
		// instances with their DeviceIDs. The final relationship step reads both, so these calls
		// must stay ahead of it.
		collectSlotInventory(rc);
		collectHEAInventory(rc);
		// Power management failures are logged inside this call and do not stop the collection.
		collectHostPowerMgmtCapabilities(targetMepInstance);
		addInterElementRelationships(rc); // connects inventory pieces with the lpars
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Resource collection created for cec inventory: " + rc);
			logger.exiting(CLASSNAME, METHODNAME);
		}	
	}
	
	/**
	 * Collect only the host and its processor and memory pools.
	 * @param rc
	 * @throws VSMException
	 */
	public void collectRelocationInventory(ResourceCollection rc) throws VSMException
	{
		final String METHODNAME = "collectRelocationInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		// Uses the same state gate as full inventory, so a host that is neither operating nor in
		// standby cannot be relocated either.
		checkHostState();
		
		rc.addResourceInstance("Server", RscUtils.getResource(targetMEP));
		// Only the server filter and the pool filters are registered on this path, so a later
		// collectDB on this instance reads back just the host and pool fragments.
		addFilter(serverFilter);
		collectProcessorPoolInventory(rc);
		collectMemoryPoolInventory(rc);
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Resource collection created for cec inventory: " + rc);
			logger.exiting(CLASSNAME, METHODNAME);
		}	
	}

	/**
	 * Reads CEC_STATE from cecAPIData and accepts only the operating and standby states. Any other
	 * state raises a VSMException whose message names the host and the state. The state value must
	 * be present because equals is called on it.
	 */
	private void checkHostState() throws VSMException 
	{
		final String METHODNAME = "checkHostState";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

	  //   If the host is neither operating nor in standby, throw exception
	  PropertySet<CECProperty> cecProps = cecAPIData.getCecProperties();
	  CECState state = (CECState) cecProps.getValue(CECProperty.CEC_STATE);  
	  if (!(state.equals(CECState.STATE_OPERATING) || state.equals(CECState.STATE_STANDBY))){
	  	String error = "CEC " + MEUtils.getMEName(targetMEP) + " is in " + state + " state. " +
	  		"It must be in operating state or standby state before performing inventory."; 
	  	throw new VSMException(error);
	  }  
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, state);	  
	}
		
	/**
	 * Collect inventory fragments from DB;
	 * @return collection created from existing DB inventory entries
	 * @throws VSMException 
	 */
	public ResourceCollection collectDB() throws VSMException
	{
		final String METHODNAME = "collectDB";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
			
		ResourceCollection rc = null;
		rc = collectDB(resFilters, relFilters);
			
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Resource collection gathered from DB: " + rc);
			logger.exiting(CLASSNAME, METHODNAME);
		}			
		return rc;		
	}
	
	/**
	 * Collect the primordial processor pool and the concrete (shared) processor pools of the system.
	 * <p/>
	 * Primordial pool: <br>
	 * Limit = Installed Processors <br>
	 * Capacity = Configurable processors <br>
	 * Pending Reserved = pending processors of running dedicated LPARs + pending proc units of running
	 *     LPARs in the default pool <br>
	 * Pending MaxAllocation = Available + sum of pending processors of NOT RUNNING(NOT_ACTIVATED) LPARs <br>
	 * Pending PoolReserved = sum of pending reserved pool proc units of the non-default shared pools
	 * 
	 * For shared pools:
	 * MaxCapacity = pending max pool allocation
	 * PoolReserved = pending reserved pool units
	 * Reserved = sum of the pending allocated proc units of the RUNNING(ACTIVATED) LPARs that use this pool.
	 * MaxAllocation = min(default MaxAllocation, MaxCapacity - Reserved - PoolReserved)
	 */
	private void collectProcessorPoolInventory(ResourceCollection rc) throws VSMException
	{
		final String METHODNAME = "collectProcessorPoolInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		// The memory collector registers the same three pool filters. addFilter keeps one copy of
		// each, so running both collectors does not duplicate them.
		addFilter(resourcePoolFilter);
		addFilter(serverHostsResourcePool);
		addFilter(resourcePoolAllocatedFromResourcePool);
	
		PropertySet<CECProperty> cecProps = cecAPIData.getCecProperties();
        
        // Partition and pool property sets are read once here and reused for every reserved and
        // allocation sum below, including the per-pool reserved loop.
        PropertySet<LPARProperty>[] lparPropsArray = cecAPIData.getLparPropertiesFromCec(null);
		PropertySet<ProcessorPoolProperty> procPoolProps = cecAPIData.getProcessorPoolProperties();
		
        PropertySet<LPARMigrationSharedProcPoolProperty>[] sharedProcPoolPropsArray = null;
        // These start at zero and are widened from the values added: partition PEND_ALLOC_PROCS
        // arrives as Integer and PEND_ALLOC_PROC_UNITS as Long, and both go into the same Long
        // totals.
        Long defaultReservedValue = 0L;
        Long inactiveProcUnits = 0L;
        Long defaultPoolReservedValue = 0L;
        String mtms = MEUtils.getMTMS(targetMEP);
        // Only collect shared processor pools if the target CEC supports them.
        if ((Boolean) cecProps.getValue(CECProperty.PHYP_SHARED_PROCESSOR_POOL_SUPPORTED)){
        	sharedProcPoolPropsArray = cecAPIData.getSharedProcPoolConfig();
        }
	    if(sharedProcPoolPropsArray != null){
	        for (PropertySet<LPARMigrationSharedProcPoolProperty> sharedProcPoolProps : sharedProcPoolPropsArray) { //For each shared proc pool in system
	            Short poolID = (Short) sharedProcPoolProps.getValue(LPARMigrationSharedProcPoolProperty.SHARED_PROC_POOL_ID);
	            // A pool property set without an ID, on a host that MEUtils.isDPSMManaged reports
	            // as not managed that way, is treated as the default pool. ID 0 and the VMIDs of
	            // every partition the host lists are written back into that property set, so the
	            // concrete-pool loop below sees them as ordinary values.
	            if (poolID == null &&
	            	!MEUtils.isDPSMManaged(targetMEP)){
	            	if (logger.isLoggable(Level.FINEST)) {	
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Pool ID is null, and target is not DPSM. Manually setting up processor pool.");
                    }
	            		// get lpar id(vmid)
	                    List<IManageableComponent> lparMeps = getLpars(targetMEP);
	                    Integer[] lparIds = new Integer[lparMeps.size()];
	                    for (int n = 0; n < lparMeps.size(); n++) {
		                    String lparIdString = MEUtils.getMEPropertyString(lparMeps.get(n), "VMID", true);
		                    // Each VMID must parse as a decimal integer, otherwise parseInt throws
		                    // NumberFormatException and the collection stops.
		                    lparIds[n] = Integer.parseInt(lparIdString);
	                    }
	                    
                        poolID = 0;
                        sharedProcPoolProps.add(LPARMigrationSharedProcPoolProperty.SHARED_PROC_POOL_ID, poolID);
                        sharedProcPoolProps.add(LPARMigrationSharedProcPoolProperty.LPAR_IDS, lparIds);
                        
	                    if (logger.isLoggable(Level.FINEST)) {
	                    	logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
		                        "LPARMigrationSharedProcPoolProperty.SHARED_PROC_POOL_ID = "+poolID+", "+
		                        "LPARMigrationSharedProcPoolProperty.LPAR_IDS="+lparIds.toString());
	                    }
	            	
	            }
	            if(poolID != 0){ //From here to the end are for shared pools
	                 // Example: two non-default pools with pending reserved 100 and 50 give 150,
	                 // which becomes PoolReserved on both the primordial pool and the default
	                 // pool.
	                 defaultPoolReservedValue += (Long) sharedProcPoolProps.getValue(LPARMigrationSharedProcPoolProperty.PEND_RESERVED_POOL_PROC_UNITS);
	            }
	        }
	    }
        		
		if (lparPropsArray != null) {
	        for (PropertySet<LPARProperty> lparProps : lparPropsArray) { //For each lpar in system
	            // CUR_PROC_TYPE decides between shared and dedicated. The sums below use pending
	            // values only.
	            boolean isShared = lparProps.getValue(LPARProperty.CUR_PROC_TYPE).equals(ProcessorType.PROC_TYPE_SHARED);
	            if (Lpar.isRunning(lparProps)) { //Compute pending reserved for dedicated lpars and shared default pool lpars
	                if(!isShared){
	                    defaultReservedValue += (Integer)lparProps.getValue(LPARProperty.PEND_ALLOC_PROCS);
	                }
	                else{ 
	                	//Only count the running lpars in the default pool
	                	String poolID = (String) lparProps.getValue(LPARProperty.PEND_SHARED_POOL_ID);
	                    // Here the pending pool ID is a String, so the default pool is matched as
	                    // "0". Running shared partitions in other pools are counted later in those
	                    // pools' own reserved values instead.
	                    if(poolID.equals("0")) {
	                        defaultReservedValue += (Long) lparProps.getValue(LPARProperty.PEND_ALLOC_PROC_UNITS);
	                    } 
	                }
	            } else if (isShared) { //LPAR is shared and shutdown, increase MaxAllocation
	                // A null pending value is skipped, so a stopped partition without one adds
	                // nothing to inactiveProcUnits.
	                if(lparProps.getValue(LPARProperty.PEND_ALLOC_PROC_UNITS) != null)
	                inactiveProcUnits +=  (Long)lparProps.getValue(LPARProperty.PEND_ALLOC_PROC_UNITS); 
	            } else { //LPAR is dedicated and shutdown, increase MaxAllocation
	                if(lparProps.getValue(LPARProperty.PEND_ALLOC_PROCS) != null)
	                inactiveProcUnits += (Integer)lparProps.getValue(LPARProperty.PEND_ALLOC_PROCS);
	            } 
	        } // for
		} // if 
        Long pendAvailProcUnits = (Long)cecProps.getValue(CECProperty.PHYP_PENDING_AVAILABLE_PROCESSORS);
        // Example: 8 pending available units plus 2 held by stopped partitions give 10. That value
        // becomes MaxAllocation of the primordial pool and of the default pool, and it caps every
        // other shared pool below.
        Long defaultMaxAllocValue =  pendAvailProcUnits + inactiveProcUnits;
        
        ResourceInstance primordialProcPoolInst = null;
        try { //Create the primordial proc pool
            ResourcePool primordialProcPool = new ResourcePool();
            // The name ends in .primordial.processor. addInterElementRelationships finds this pool
            // by that suffix, so the format must stay in step with it.
            primordialProcPool.name = "IBM*0*" + mtms + ".primordial.processor"; 
           
            primordialProcPool.limit = Resource.toString((Long)cecProps.getValue(CECProperty.CEC_INSTALLED_PROCESSORS));
            primordialProcPool.capacity = Resource.toString((Long)cecProps.getValue(CECProperty.CEC_CONFIGURABLE_PROCESSORS));
            primordialProcPool.maxAllocation = Resource.toString(defaultMaxAllocValue);
            primordialProcPool.primordial = "true";
            primordialProcPool.reserved = Resource.toString(defaultReservedValue);
            primordialProcPool.poolReserved = Resource.toString(defaultPoolReservedValue);
            primordialProcPool.displayName = LogUtils.pMsg("TOPOL_SYSPROCPOOL", null, "System Processor Pool");
            // sourceTokens repeats the pool name without its first star-delimited segment.
            primordialProcPool.sourceTokens = new String[]{"0*"+mtms+".primordial.processor"};
            primordialProcPool.maxForMaxProcs = Resource.toString((Integer) cecProps.getValue(CECProperty.CEC_MAX_PROCESSOR_LPAR));
                    
            // Any exception while building or linking the pool is logged and rethrown as
            // VSMException, which aborts the rest of the collection. The concrete pools below need
            // primordialProcPoolInst as their allocatedFrom target.
            primordialProcPoolInst = primordialProcPool.createProcessorPool();
            RelationshipInstance hostsInst 
                        = Relationship.create(RscUtils.getResource(targetMEP), "hosts", primordialProcPoolInst);
            rc.addResourceInstance("ResourcePool", primordialProcPoolInst);
            rc.addRelationshipInstance("hosts", hostsInst);
        } catch (Exception e){
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create primordial resource pool.", e);
            throw new VSMException(e);
        }

        //Create the concrete proc pools
	    if(sharedProcPoolPropsArray != null){
			// The minimum allocation and the maximum virtual processors come from the CEC, so they
			// are the same for every concrete pool.
			int sharedMinAllocValue =  (Integer)cecProps.getValue(CECProperty.PHYP_MIN_PROCESSORS_PER_VIRTUAL_PROCESSOR);
            for (PropertySet<LPARMigrationSharedProcPoolProperty> sharedProcPoolProps : sharedProcPoolPropsArray) {
                ResourcePool pool = new ResourcePool();
                Short poolID = (Short) sharedProcPoolProps.getValue(LPARMigrationSharedProcPoolProperty.SHARED_PROC_POOL_ID);
                // Example: pool ID 3 is named with .3.concrete.processor.
                // addInterElementRelationships links shared allocations to it by searching for
                // ".3." in this name.
                pool.name = "IBM*0*" + mtms + "."+poolID+".concrete.processor";
                pool.increment = "1";
                pool.minAllocation = Resource.toString(Integer.valueOf(sharedMinAllocValue));
                pool.maxForMaxProcs = Resource.toString((Integer) cecProps.getValue(CECProperty.PHYP_MAX_VIRTUAL_PROCESSORS_PER_LPAR));
                // collectionID holds the pool ID. getMemProcPoolsOffHost picks out the default
                // pool by CollectionID 0.
                pool.collectionID = Resource.toString(poolID);
                pool.primordial = "false";
                pool.sourceTokens = new String[]{"0*"+mtms+"."+poolID+".concrete.processor"};
				// The default pool reuses the host-wide totals computed above. Its capacity is the
				// configurable pool processing units from the processor pool properties.
				if(poolID == 0){
	                pool.displayName = LogUtils.pMsg("TOPOL_DEFAULTPROCPOOL", null, "Default Processor Pool");
	                pool.capacity = Resource.toString((Long) procPoolProps.getValue(ProcessorPoolProperty.POOL_CONFIGURABLE_POOL_PROCUNITS));						             
	                pool.maxAllocation = Resource.toString(defaultMaxAllocValue);                    
	                pool.reserved = Resource.toString(defaultReservedValue);
	                pool.poolReserved = Resource.toString(defaultPoolReservedValue);
	            }
	            else{
	            	String[] subs = {poolID.toString()};
	                Long sharedReservedValue = 0L;  
	            	// Reserved counts only running partitions listed in this pool. Each listed ID
	            	// is compared with PARTITION_ID of every partition property set, and a null or
	            	// empty list leaves the value at 0.
	            	Integer[] lparIDs = (Integer[]) sharedProcPoolProps.getValue(LPARMigrationSharedProcPoolProperty.LPAR_IDS);
	                if(lparIDs != null && lparIDs.length != 0){
		                for(int lparID : lparIDs){
		                     for (PropertySet<LPARProperty> lparProps : lparPropsArray){
		                         Integer id = (Integer) lparProps.getValue(LPARProperty.PARTITION_ID);
		                         if (lparID == id && Lpar.isRunning(lparProps)){
		                            sharedReservedValue += (Long)lparProps.getValue(LPARProperty.PEND_ALLOC_PROC_UNITS); 
		                        }
		                    }
		                }
	                }
	                Long sharedCapacityValue = (Long)sharedProcPoolProps.getValue(LPARMigrationSharedProcPoolProperty.MAX_POOL_PROC_UNITS);
	                Long sharedPoolReservedValue = (Long)sharedProcPoolProps.getValue(LPARMigrationSharedProcPoolProperty.PEND_RESERVED_POOL_PROC_UNITS);
	                // Example: capacity 600, reserved 200 and pool reserved 100 leave 300. With
	                // defaultMaxAllocValue at 1000, the pool's MaxAllocation is min(1000, 300) =
	                // 300.
	                Long sharedMaxAllocValue = sharedCapacityValue - sharedReservedValue - sharedPoolReservedValue;
	                pool.displayName = LogUtils.pMsg("TOPOL_SHAREDPROCPOOL", subs, "Shared Processor Pool "+subs[0]);
	                pool.capacity = Resource.toString(sharedCapacityValue);
	                pool.maxAllocation = Resource.toString(Long.valueOf(Math.min(defaultMaxAllocValue.longValue(), sharedMaxAllocValue.longValue())));
	                pool.reserved = Resource.toString(sharedReservedValue);
	                pool.poolReserved = Resource.toString(sharedPoolReservedValue);
	            }

                try{
                    ResourceInstance concretePoolInst = pool.createProcessorPool();
                    RelationshipInstance hostsInst = Relationship.create(RscUtils.getResource(targetMEP), "hosts", concretePoolInst);
                    // Each concrete pool is linked to the host by hosts and to the primordial
                    // processor pool by allocatedFrom.
                    RelationshipInstance allocatedFromInst = Relationship.create(concretePoolInst, "allocatedFrom", primordialProcPoolInst);
                    rc.addResourceInstance("ResourcePool", concretePoolInst);
                    rc.addRelationshipInstance("hosts", hostsInst);
                    rc.addRelationshipInstance("allocatedFrom", allocatedFromInst);
                } catch (Exception e) {
                    logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create concrete resource pool "+poolID+".", e);
                    throw new VSMException(e);
                }
            }
	    }
	    
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Resource collection created for processor pool inventory: " + rc);
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
	
	/**
	 * Collect the Memory Pool Resources needed for the System and OS400 LPARs
	 */
	private void collectMemoryPoolInventory(ResourceCollection rc) throws VSMException
	{
		String METHODNAME = "collectMemoryPoolInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		// These are the same filters the processor collector registers, so running both leaves one
		// copy of each.
		addFilter(resourcePoolFilter);
		addFilter(serverHostsResourcePool);
		addFilter(resourcePoolAllocatedFromResourcePool);
        		
		PropertySet<CECProperty> cecProps = cecAPIData.getCecProperties();
        PropertySet<LPARProperty>[] lparPropsArray = cecAPIData.getLparPropertiesFromCec(null);
        String mtms = MEUtils.getMTMS(targetMEP);
        Long totalInactiveMem = 0L; //Total pending memory of not running lpars	
       
		//compute total inactive lpar mem
		for(PropertySet<LPARProperty> lparProps : lparPropsArray) { //For each lpar in system
			if (!Lpar.isRunning(lparProps)) { //Go through the inactive lpars
				totalInactiveMem += (Long) lparProps.getValue(LPARProperty.PEND_ALLOC_MEM);
			}
		}
        
		// The region size serves both as the increment of every memory pool and as an input to the
		// minimum memory calculations.
		Integer regionSize = (Integer) cecProps.getValue(CECProperty.PHYP_FSP_MEMORY_REGION_SIZE);
		// The two minimums use identical arguments apart from the partition type, and both are
		// stored on the primordial and the concrete pools alike.
		Long defaultMinAllocAIX = cecAPIData.getRequiredMinMemForMax(VirtualServerPartitionType.LPAR_TYPE_RPA, regionSize, false, (short)255);
		Long defaultMinAllocOS400 = cecAPIData.getRequiredMinMemForMax(VirtualServerPartitionType.LPAR_TYPE_OS400, regionSize, false, (short)255);
		Boolean defaultOS400Capable = (Boolean) cecProps.getValue(CECProperty.PHYP_NODE_OS400_CAPABLE);
             
        ResourceInstance primordialMemPoolInst = null;
        try {
			Long pendAvailMem = (Long) cecProps.getValue(CECProperty.PHYP_PENDING_AVAILABLE_MEMORY);
            // Example: 16000 pending available plus 4000 held by stopped partitions gives a
            // MaxAllocation of 20000.
            Long defaultMaxAllocValue = pendAvailMem + totalInactiveMem;
            
				// Capacity is configurable memory minus hypervisor memory
				Long configuredMem   = (Long) cecProps.getValue(CECProperty.CEC_CONFIGURABLE_MEMORY);
				Long firmwareMem = (Long) cecProps.getValue(CECProperty.PHYP_MEMORY);
				// Example: configurable 65536 minus PHYP_MEMORY 2048 gives a capacity of 63488.
				// The same PHYP_MEMORY value is recorded as Reserved below.
				Long primordialCapacityValue = configuredMem - firmwareMem;
            
            ResourcePool primordialMemPool = new ResourcePool();
            // The name ends in .primordial.memory, which addInterElementRelationships uses to find
            // this pool for dedicated memory allocations.
            primordialMemPool.name = "IBM*0*" + mtms + ".primordial.memory";
            primordialMemPool.limit = Resource.toString((Long) cecProps.getValue(CECProperty.CEC_INSTALLED_MEMORY));
            primordialMemPool.minAllocation = Resource.toString(defaultMinAllocAIX);
            primordialMemPool.minAllocationOS400 = Resource.toString(defaultMinAllocOS400); //include as part of min allocation values by default.
            primordialMemPool.capacity = Resource.toString(primordialCapacityValue);
            primordialMemPool.reserved = Resource.toString((Long) cecProps.getValue(CECProperty.PHYP_MEMORY));   
            primordialMemPool.maxAllocation = Resource.toString(defaultMaxAllocValue);
            primordialMemPool.primordial = "true";
            primordialMemPool.increment = Resource.toString(regionSize);
            primordialMemPool.os400Capable = Resource.toString(defaultOS400Capable);
            primordialMemPool.displayName = LogUtils.pMsg("TOPOL_SYSMEMPOOL", null, "System Memory Pool");
            primordialMemPool.sourceTokens = new String[]{"0*"+mtms+".primordial.memory"};
            
            primordialMemPoolInst = primordialMemPool.createMemoryPool();
            RelationshipInstance hostsInst = Relationship.create(RscUtils.getResource(targetMEP), "hosts", primordialMemPoolInst);
            rc.addResourceInstance("ResourcePool", primordialMemPoolInst);
            rc.addRelationshipInstance("hosts", hostsInst);
        } catch (Exception e){
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create primordial memory pool.", e);
            throw new VSMException(e);
        }
        
        Short maxMemPools = (Short) cecProps.getValue(CECProperty.PHYP_MAX_MEMORY_POOLS);
        // Shared memory pools are read only when the CEC reports exactly one possible memory pool.
        // The same test sets sharedMemModeCapable in the capability expression.
        if(maxMemPools == 1){
        	PropertySet<MemoryPoolProperty>[] memPoolProps = cecAPIData.getMemoryPoolProperties();
        	for(PropertySet<MemoryPoolProperty> memPoolProperty : memPoolProps) {
        		Long limitValue = (Long) memPoolProperty.getValue(MemoryPoolProperty.CURR_MAX_POOL_SIZE);
				// Capacity = limit - Pending Firmware Pool Mem
				Long firmwarePoolMemory = (Long) memPoolProperty.getValue(MemoryPoolProperty.PHYP_POOL_MEM);
				Long capacityValue = limitValue - firmwarePoolMemory;
        		// Pools whose current maximum size is not positive are skipped. Every kept pool
        		// gets the same name ending in .concrete.memory, and addInterElementRelationships
        		// keeps the last pool it finds under that suffix.
        		if (limitValue > 0) {
        			ResourcePool concreteMemPool = new ResourcePool();
        			concreteMemPool.name = "IBM*0*" + mtms + ".concrete.memory";
        			concreteMemPool.limit = Resource.toString(limitValue);
        			concreteMemPool.minAllocation = Resource.toString(defaultMinAllocAIX);
        			concreteMemPool.minAllocationOS400 = Resource.toString(defaultMinAllocOS400); //include as part of min allocation values by default.
        			concreteMemPool.capacity = Resource.toString(capacityValue);
        			// MaxAllocation here is the pool's pending available memory, not a sum over
        			// partitions as for the primordial pool.
        			concreteMemPool.maxAllocation = Resource.toString((Long) memPoolProperty.getValue(MemoryPoolProperty.PEND_AVAIL_POOL_MEM));
        			concreteMemPool.primordial = "false";
        			concreteMemPool.increment = Resource.toString(regionSize);
        			concreteMemPool.os400Capable = Resource.toString(defaultOS400Capable);
        			concreteMemPool.displayName = LogUtils.pMsg("TOPOL_SHAREDMEMPOOL", null, "Shared Memory Pool");
        			concreteMemPool.sourceTokens = new String[]{"0*"+mtms+".concrete.memory"};
        			concreteMemPool.currentSize = Resource.toString((Long) memPoolProperty.getValue(MemoryPoolProperty.CURR_POOL_SIZE));
        			try {
        				ResourceInstance concretePoolInst = concreteMemPool.createMemoryPool();
        				RelationshipInstance hostsInst = Relationship.create(RscUtils.getResource(targetMEP), "hosts", concretePoolInst);
        				RelationshipInstance allocatedFromInst = Relationship.create(concretePoolInst, "allocatedFrom", primordialMemPoolInst);
        				rc.addResourceInstance("ResourcePool", concretePoolInst);
        				rc.addRelationshipInstance("hosts", hostsInst);
        				rc.addRelationshipInstance("allocatedFrom", allocatedFromInst);
        			} catch (Exception e) {
        				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create concrete memory pool." , e);
        				throw new VSMException(e);
        			}
        		}
        	}
        }
        
        if (logger.isLoggable(Level.FINER)) {
        	logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Resource collection created for memory pool inventory: " + rc);
        	logger.exiting(CLASSNAME, METHODNAME);
        }
	}
	
	/**
	 * Collect the Capability needed; Capability is located at the host level and describes overall capability of host
	 */
	private void collectCapabilityInventory(ResourceCollection rc) throws VSMException
	{
		String METHODNAME = "collectCapabilityInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
	
		addFilter(capabilityFilter);
		addFilter(serverAdvertisesCapabiltiy);
		String result = null;
		PropertySet<CECProperty> cecProps = cecAPIData.getCecProperties();
		PropertySet<LPARMigrationSystemProperty> cecMigProps = cecAPIData.getSysMigrationProperties();
		ResourceInstance capabilityInst = null;
		try {
			Capability capability = new Capability();
			// exp becomes a comma-separated key=value list stored as the KVP expression, for
			// example
			// mobilityActive=1,mobilityInactive=0,os400MigrationCapable=0,numActiveMigration=4,...
			String exp = new String();
			// The migration flags are compared through toString, so these properties must be
			// present. The text true maps to 1, and any other value maps to 0.
			if ("true".equals(cecProps.getValue(CECProperty.PHYP_ACTIVE_LPAR_MIGRATION_SUPPORTED).toString()))
				result = "1";
			else
				result = "0";
			exp += "mobilityActive" + "=" + result;
			if ("true".equals(cecProps.getValue(CECProperty.PHYP_INACTIVE_LPAR_MIGRATION_SUPPORTED).toString()))
				result = "1";
			else
				result = "0";
	    	exp += ","+"mobilityInactive" + "=" + result;
	    	Boolean os400Capable = (Boolean)cecProps.getValue(CECProperty.OS400_MOBILITY_CAPABLE);
	    	exp += ","+"os400MigrationCapable" + "=";
			// A missing OS400 mobility property is written as 0 rather than left out.
			if (os400Capable!=null) {
	  	    	result = os400Capable ? "1" : "0";
		    	exp+= result;
			}
			else
	    		exp+= "0";
	
	    	exp+= ","+"numActiveMigration" + "=" +
		    					cecMigProps.getValue(LPARMigrationSystemProperty.MAX_ACTIVE_MIGRATIONS);
	    	exp+= ","+"numInactiveMigration" + "=" +
		    					cecMigProps.getValue(LPARMigrationSystemProperty.MAX_INACTIVE_MIGRATIONS);
	    	String sysFirmwareActiveMigrs = Resource.toString((Long) cecMigProps.getValue(LPARMigrationSystemProperty.PHYP_MAX_ACTIVE_MIGRATIONS));
	    	// A null firmware maximum is written as an empty value, so the key is always present.
	    	if (sysFirmwareActiveMigrs == null)
	    		sysFirmwareActiveMigrs = "";
	    	exp+= ","+"sysFirmwareActiveMigrations" + "=" + sysFirmwareActiveMigrs;
	    	// anchorCardCCIN is written with an empty value on every call.
	    	result = "";
	    	exp += "," + "anchorCardCCIN" + "=" + result;
	    	String comp = cecAPIData.getProcCompatModeValues();
	    	// Compatibility modes are appended only when the string is non-empty and contains no
	    	// null text. Otherwise the key is left out entirely.
	    	if (comp != null && comp.length() > 0 && !comp.contains("null"))
	    		exp += "," + "lparProcCompatModes" + "=" + comp;
	    	exp += "," + "metricsSampleRate" + "=" + cecAPIData.getUtilizationFrequency();
	    	exp+= "," + "virtualFcCapable" + "=" +
		    				cecProps.getValue(CECProperty.PHYP_VFC_CAPABLE);
	    	exp+= "," + "amesupported" + "=" +
		    				cecProps.getValue(CECProperty.PHYP_IS_AME_SUPPORTED);
	    	exp+= "," + "amecapable" + "=" +
	    					cecProps.getValue(CECProperty.PHYP_IS_AME_CAPABLE);
	    	String recommended = "";
	    	// This value is looked up by its property name string rather than an enum key. A null
	    	// result leaves the value empty while keeping the key.
	    	Integer max = (Integer)cecProps.getValueStr("CEC_MAX_RECOMMENDED_SYS_VIRT_PROCS");
				if (max!=null)
	    			recommended = Integer.toString(max);
  	    	exp+= "," + "maxRecommendedSysVirtualProcs" + "=" + recommended;    	
	    	//if host is shared memory mode capable.
	    	Short MaxMemPools = (Short)cecProps.getValue(CECProperty.PHYP_MAX_MEMORY_POOLS);	    	
	    	if(MaxMemPools == (short)1){
	    		result = "true";	    		
	    	}else{
	    		result = "false";
	    	}
	    	exp+= "," + "sharedMemModeCapable" + "=" + result;
	    	Boolean powerMgmtCapability = (Boolean)cecProps.getValue(CECProperty.LPAR_POWER_MGMT_CAPABLE);
	    	// The flag is unboxed, so LPAR_POWER_MGMT_CAPABLE must be present. Any exception in
	    	// this block is logged and rethrown as VSMException.
	    	if (powerMgmtCapability)
	    		result = "true";
	    	else
	    		result = "false";
	    	exp+= "," + "lparPowerMgmtCapable" + "=" + result;
			
			// This fixed id and name are what getCapabilities matches, so renaming them changes
			// what that method returns.
			capability.capabilityid = "Power CEC Capability";
	    	capability.capabilityname = "Power CEC Capability";
	    	capability.capabilitytype = "KVP";
	    	capability.displayname = "Power CEC Capability";
	    	capability.expression = exp;
	    	capability.name = "Power CEC Capability";
	    	
			capabilityInst = capability.createCapability();
			RelationshipInstance advInst = Relationship.create(RscUtils.getResource(targetMEP), "advertises", capabilityInst);
			rc.addResourceInstance("Capability", capabilityInst);
			rc.addRelationshipInstance("advertises", advInst); 
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create capability." , e);
			throw new VSMException (e);
		}
	
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Resource collection created for capability inventory: " + rc);
			logger.exiting(CLASSNAME, METHODNAME);
		}	
	}
	
	/**
	 * Collect the Slot Resources and their relationships; Slot is essentially passive anchor to the hardware
	 */
	private void collectSlotInventory(ResourceCollection rc) throws VSMException
	{
		String METHODNAME = "collectSlotInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		addFilter(slotFilter);
		addFilter(serverContainsSlot);
		// One Slot resource is created per I/O slot property set. The DRC name supplies the name,
		// display name and tag.
		PropertySet<IOSlotProperty>[] slotPropArray = cecAPIData.getIOSlotProperties();
	   
		for (PropertySet<IOSlotProperty> slotProps : slotPropArray) { //For each slot in the system...
			Slot slotObject = new Slot();
			String drcName	= (String) slotProps.getValue(IOSlotProperty.IO_SLOT_DRC_NAME);
			String busNumber = (String) slotProps.getValue(IOSlotProperty.IO_BUS_ID);
			String drcIndex  = (String) slotProps.getValue(IOSlotProperty.IO_SLOT_DRC_INDEX);
			
			slotObject.name			= drcName;
			slotObject.displayName	= drcName;
			slotObject.tag			= drcName;
			slotObject.index        = drcIndex;
			slotObject.description	= (String) slotProps.getValue(IOSlotProperty.IO_SLOT_DESCRIPTION);

			// bus number is 32 bits, however lshwres returns a positive integer value up to
		    //   65535 (0xffff).  If we encounter a higher value then use 0 
            slotObject.busNumber = (Integer.parseInt(busNumber) <= 0xFFFF) ? busNumber : "0";
			// lparID is the string form of the slot's partition ID. addInterElementRelationships
			// compares it with each partition's VMID string.
			slotObject.lparID		= Resource.toString((Integer)slotProps.getValue(IOSlotProperty.IO_SLOT_LPAR_ID));
	    	slotObject.lparName	= (String) slotProps.getValue(IOSlotProperty.IO_SLOT_LPAR_NAME);
			try {
				ResourceInstance slotInst = slotObject.createSlot();
        // The slot is added only after createSlot succeeds, so every entry has an instance for the
        // assignedTo relationship.
        invSlots.add(slotObject);                 // necessary for inter-element relationship; 
        
				RelationshipInstance containsInst = Relationship.create(RscUtils.getResource(targetMEP), "contains", slotInst);
				rc.addResourceInstance("Slot", slotInst);
				rc.addRelationshipInstance("contains", containsInst);
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create slot." , e);
				throw new VSMException (e);
			}
		}// for

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Resource collection created for slot inventory: " + rc);
			logger.exiting(CLASSNAME, METHODNAME);
		}			
	}
	
	/**
	 * entry function for all hea inventory modules
	 */
	private void collectHEAInventory(ResourceCollection rc) throws VSMException
	{
		String METHODNAME = "collectHEAInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
	    
	    // initialize physical adapter data
	    collectPhysicalPortInventory(rc);
	    
            //logical ethernet ports
	    collectLogicalPortInventory(rc);

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Resource collection created for HEA inventory: " + rc);
			logger.exiting(CLASSNAME, METHODNAME);
		}			
	}
	  
	private void collectLogicalPortInventory(ResourceCollection rc)throws VSMException  {
		String METHODNAME = "collectLogicalPortInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		addFilter(ethernetportFilter);
		addFilter(physicalPortRealizesEthernetPort);
		addFilter(ethernetPortControlledByPortController);


		PropertySet<HEALogicalPortProperty>[] heaProps = cecAPIData.getHEALogicalPortProperties();
		for (PropertySet<HEALogicalPortProperty> heaProp : heaProps) { //For each logical port in the system...
			ResourceInstance portInst = null;
			try {
				EthernetPort port = new EthernetPort();

				String lpar_id = (String) heaProp.getValue(HEALogicalPortProperty.LPAR_ID);
				// Ports whose partition is null, empty or none create no resource and no links.
				if (null != lpar_id && lpar_id.length() > 0 && !lpar_id.equals("none")) {
					
					// Name and Display Name for these ethernet ports are the DRC name
					String name	= (String) heaProp.getValue(HEALogicalPortProperty.LP_DRC_NAME);
					// DeviceID puts the partition ID between the first two stars, and
					// addInterElementRelationships cuts it out again. Example: DRC name N,
					// partition 5 and system S give ...:N*5*S, from which 5 is recovered.
					port.deviceid = "IBM:" + name + "*" + lpar_id + "*" + 
						cecAPIData.cecElementID.getSystemID();
					port.displayname = name;
					port.name = name;
					String mac = (String) heaProp.getValue(HEALogicalPortProperty.LP_BURNED_MAC);
					port.networkaddress = new String[] { mac };
					port.permanentaddress = mac;
					
					port.adaptertype = "10"; 
		
					port.physicallocation = name;
					port.portnumber = (String) heaProp.getValue(HEALogicalPortProperty.LOG_PORT_ID);
		
					portInst = port.createEthernetPort();
					rc.addResourceInstance("EthernetPort", portInst);
					
					// The physical port is found by its Name, which collectPhysicalPortInventory
					// set to PHY_PORT_ID. If none matches, the logical port is kept without a
					// realizes link.
					ResourceInstance ppInst = Resource.getInstanceFromCollection("PhysicalPort", "Name",
							(String) heaProp.getValue(HEALogicalPortProperty.PHY_PORT_ID), rc);
					if (ppInst != null)
						rc.addRelationshipInstance("realizes", Relationship.create(ppInst, "realizes", portInst));
					
					// Port controllers are named by HEA ID, and a missing controller likewise
					// leaves controlledBy out.
					ResourceInstance pcInst = Resource.getInstanceFromCollection("PortController", "Name",
							(String) heaProp.getValue(HEALogicalPortProperty.HEA_ID), rc);
					if (pcInst != null)
						rc.addRelationshipInstance("controlledBy", 
								Relationship.create(portInst, "controlledBy", pcInst));
				}
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create logical port." , e);
				throw new VSMException (e);
			}
		}// for
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Resource collection created for logical port inventory: " + rc);
			logger.exiting(CLASSNAME, METHODNAME);
		}
	} 
	  
	/**
	 * create the physical port resources and their port controllers
	 * @param rc
	 * 
	 */  
	private void collectPhysicalPortInventory(ResourceCollection rc) throws VSMException {
		String METHODNAME = "collectPhysicalPortInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
	
		addFilter(physicalPortFilter);
		addFilter(serverContainsPhysicalPort);
		addFilter(portControllerFilter);
		addFilter(serverContainsPortController);
	
		String mtms = MEUtils.getMTMS(targetMEP);
		// Holds the distinct HEA IDs in first-seen order. The contains check keeps duplicates out,
		// so ports on the same adapter produce one controller.
		ArrayList<String> portControllers = new ArrayList<String>();
	
		PropertySet<HEAPhysicalPortProperty>[] heaProps = cecAPIData.getHEAPhysicalPortProperties();
		for (PropertySet<HEAPhysicalPortProperty> heaProp : heaProps) { //For each phy ethernet adapter in the system...
			ResourceInstance physicalPortInst = null;
			try {
				PhysicalPort physicalPort = new PhysicalPort();
				physicalPort.adaptertype = "10"; 
				
				physicalPort.displayname = (String) heaProp.getValue(HEAPhysicalPortProperty.PHY_PORT_ID );
				physicalPort.name = (String) heaProp.getValue(HEAPhysicalPortProperty.PHY_PORT_ID );
				physicalPort.physicallocation = (String) heaProp.getValue(HEAPhysicalPortProperty.PHY_PORT_LOC);
				physicalPort.portnumber = (String) heaProp.getValue(HEAPhysicalPortProperty.PHY_PORT_ID);
				
		    	//Physical ethernet port tag is <MTMS>-<PortLoc>
		   		//PortLocation is the physical port location code
		    	physicalPort.tag = mtms + "-" + (String) heaProp.getValue(HEAPhysicalPortProperty.PHY_PORT_LOC);
				physicalPortInst = physicalPort.createPhysicalPort();
				
				// save all the port controller names so the port controllers can be created afterwards
				String heaID = (String) heaProp.getValue(HEAPhysicalPortProperty.HEA_ID);
				if (!portControllers.contains(heaID))
					portControllers.add(heaID);
					
				RelationshipInstance hostInst = Relationship.create(RscUtils.getResource(targetMEP), "contains", physicalPortInst);
				rc.addResourceInstance("PhysicalPort", physicalPortInst);
				rc.addRelationshipInstance("contains", hostInst);	
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create physical port." , e);
				throw new VSMException (e);
			}
		}// for
				
		// create a port controller for each HEA ID read with the physical ethernet ports
		for (String heaID : portControllers) {
			try {
				PortController pc = new PortController();
				pc.controllertype = "10";
				// deviceid, displayname and name all hold the HEA ID, which is the Name that
				// logical ports search for.
				pc.deviceid = heaID;
				pc.displayname = heaID;
				pc.name = heaID;
				ResourceInstance ri = pc.createPortController();
					
				rc.addResourceInstance("PortController", ri);
				rc.addRelationshipInstance("contains", Relationship.create(RscUtils.getResource(targetMEP), "contains", ri));
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create physical port." , e);
				throw new VSMException (e);
			}
		}	
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Resource collection created for physical port inventory: " + rc);
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}  
   
  /**
   * get the filters for resource inventory not native to the hmc
   */
  private void getInterElementFilters(ArrayList<ResourceFilter> resFilters) throws VSMException {
    String METHODNAME = "getInterElementFilters";
    if (logger.isLoggable(Level.FINER))
                logger.entering(CLASSNAME, METHODNAME);

    // Create the top node
    Long oid = MEUtils.getTargetOID(targetMEP);
    // The host is selected by OID. From it the chain runs to hosted Server partitions with no
    // extra query, then to their VirtualSystemSettings, then to the contained
    // ResourceAllocationSettings, and the last two are restricted by the SourceTokens marker.
    ResourceFilter hostFilter = Filters.createResourceFilter("Server", "OID" + "='" + oid + "'");

	    ResourceFilter lparFilter = Filters.createTargetResourceFilter(hostFilter, "hosts", "Server", "");
    ResourceFilter vssFilter = Filters.createTargetResourceFilter(lparFilter, "definedUsing", "VirtualSystemSettings", "(SourceTokens array-contains 'IBM-DPSM')");
    ResourceFilter rasFilter = Filters.createTargetResourceFilter(vssFilter, "contains", "ResourceAllocationSettings", "(SourceTokens array-contains 'IBM-DPSM')");
    
    // Only the partition filter and the allocation settings filter are added, so the query returns
    // instances of those two types and not the host or the settings.
    resFilters.add(lparFilter);
    resFilters.add(rasFilter);

    if (logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, METHODNAME);
    }
  }
		
	
  private void addInterElementRelationships(ResourceCollection rc) throws VSMException {
    String METHODNAME = "addInterElementRelationships";
    if (logger.isLoggable(Level.FINER))
      logger.entering(CLASSNAME, METHODNAME);

    // Set for each partition when a slot or Ethernet port matches it. Only partitions with at
    // least one match are added to rc as Server instances.
    boolean addLparToColl = false;

    addFilter(resourceAllocationSettingsAllocatedFromResourcePool); 
          addFilter(slotAssignedToClientServer);
          addFilter(serverContainsEthernetPort);

          ArrayList<ResourceInstance> lparInsts = new ArrayList<ResourceInstance>();
          ResourceCachingService rcs = Services.getRCS();
          
          // sort the pools of this collection by kind
          ResourceInstance primProcRP = null;
          ArrayList<ResourceInstance> concreteProcRPs = new ArrayList<ResourceInstance>();
          ResourceInstance primMemRP = null;
          ResourceInstance concreteMemRP = null;
          // Pools are recognised by the name suffixes the pool collectors wrote, and names fitting
          // none are ignored. For the single-valued kinds, the last match wins.
          List<ResourceInstance> pools = Arrays.asList(rc.getResources("ResourcePool"));
          for(ResourceInstance pool : pools){
        	  String poolName = pool.getResourceName();
        	  if(poolName.contains(".primordial.processor"))
        		  primProcRP = pool;
        	  else if(poolName.contains(".concrete.processor"))
        		  concreteProcRPs.add(pool);
        	  else if(poolName.contains(".primordial.memory"))
        		  primMemRP = pool;
        	  else if(poolName.contains(".concrete.memory"))
        		  concreteMemRP = pool;
          }
          
          try {
	            ArrayList<ResourceFilter> resFiltersInternal = new ArrayList<ResourceFilter>();
	            // These filters are built fresh on each call and are not registered in resFilters,
	            // so collectDB does not include them.
	            getInterElementFilters(resFiltersInternal);
	            ResourceListCriteria resCrit = new ResourceListCriteria();
	            resCrit.setResourceFilters(resFiltersInternal.toArray(new ResourceFilter[resFiltersInternal.size()]));
	            // The cache returns partitions and allocation settings mixed together, and the
	            // loop below tells them apart by resource type.
	            lparInsts.addAll(Arrays.asList(rcs.getResources(resCrit)));
                
            List<ResourceInstance> eths = Arrays.asList(rc.getResources("EthernetPort"));
            for (ResourceInstance lparInst : lparInsts) {
          	  String instName = lparInst.getResourceName();
          	  String instType = lparInst.getResourceType();
          	  if(instType.equals("ResourceAllocationSettings")) {
                //  Connect up Allocated From (Relationship) pointing to each
                //      pool we care about, based on the allocation name:
                //      shared processor allocations go to the concrete pool with their pool id,
                //      dedicated processor allocations to the primordial processor pool,
                //      shared memory allocations to the concrete memory pool,
                //      dedicated memory allocations to the primordial memory pool
                          if(instName.contains(".shared.processor.current")){
                            	  // Example: PoolID 3 links to the pool named with
                            	  // .3.concrete.processor. When no concrete pool matches, for
                            	  // instance because shared pools were not collected, no link is
                            	  // made.
                            	  String poolID = RscUtils.getPropertyString("", lparInst, "PoolID");
                              for(ResourceInstance concProcPool : concreteProcRPs){
                            	  if(concProcPool.getResourceName().contains("."+poolID+".")){
										RelationshipInstance afInst = Relationship.create(lparInst,
												"allocatedFrom", concProcPool);
										rc.addRelationshipInstance("allocatedFrom", afInst);
                            	  }
                              }
                          }
                          else if((primProcRP != null) && (instName.contains(".dedicated.processor.current"))){
									RelationshipInstance afInst = Relationship.create(lparInst,
											"allocatedFrom", primProcRP);
									rc.addRelationshipInstance("allocatedFrom", afInst);
                          }
                          else if((concreteMemRP != null) && (instName.contains(".shared.memory.current"))){
									RelationshipInstance afInst = Relationship.create(lparInst,
											"allocatedFrom", concreteMemRP);
									rc.addRelationshipInstance("allocatedFrom", afInst);
                          }
                          else if((primMemRP != null) && (instName.contains(".dedicated.memory.current"))){
									RelationshipInstance afInst = Relationship.create(lparInst,
											"allocatedFrom", primMemRP);
									rc.addRelationshipInstance("allocatedFrom", afInst);
                          }
                }
                if(instType.equals("Server")) {
                          addLparToColl = false;
                          // The VMID is compared as a string with each slot's lparID and with the
                          // partition ID parsed from each Ethernet DeviceID.
                          String lparID = RscUtils.getPropertyString("", lparInst, "VMID");

                      // Look for a slot that has this lpar-Id
	                      for(Slot slotObject : invSlots) {
	        	    	  // Example: VMID 5 matches a slot whose lparID is 5, which adds slot
	        	    	  // assignedTo partition. Several slots may match one partition.
	        	    	  if(lparID.equals(slotObject.lparID)) {
		              		addLparToColl = true;
		              		RelationshipInstance atInst = Relationship.create(slotObject.getInstance(), 
                        		            "assignedTo", lparInst);
		              		rc.addRelationshipInstance("assignedTo", atInst);
		              	} // if
	              	  } // for

	                  // Look for ethernet ports that have this lpar id
	                  for(ResourceInstance eth : eths){
                		String deviceID = RscUtils.getPropertyString(null, eth, "DeviceID");
                		if (deviceID != null) {
                			// These two cuts keep the text between the first and second star of
                			// the DeviceID, which is the partition ID written by
                			// collectLogicalPortInventory.
                			deviceID = deviceID.substring(deviceID.indexOf("*") + 1);
                			deviceID = deviceID.substring(0, deviceID.indexOf("*"));
                			if (lparID.equals(deviceID)) {
                				addLparToColl = true;
						        rc.addRelationshipInstance("contains", Relationship.create(lparInst, "contains", eth));
						          }
						      }
						  }
						  // Partitions with no matching slot or port are not added to rc.
						  if (addLparToColl)
					        rc.addResourceInstance("Server", lparInst);
					    }
					}
		    
		  } catch (ResourceCachingException e) {
    	  	// A cache query failure aborts with VSMException after the pool, slot and port
    	  	// instances are already in rc.
    	  	logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to get database resources." , e);
    	  	throw new VSMException(e);
		}

        if (logger.isLoggable(Level.FINER)) {
          logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Resource collection created after connecting lpar relationships: " + rc);
          logger.exiting(CLASSNAME, METHODNAME);
        }     
  }

  /**
   * Standard model filters; associations
   */
  protected void initializeFilters() throws VSMException {
  	String METHODNAME = "initializeFilters";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		 
    // top node
    Long oid = MEUtils.getTargetOID(targetMEP);
    
    //Default query.
    String query = "(SourceTokens array-contains 'IBM-DPSM')";
    //If upgrading need to ignore the query.
    if(DiscoveryUtils.upgradeSinceLastInventory(targetMEP))
          query = null;
    
    // Every inventory filter below is rooted at this host Server, selected by OID.
    serverFilter = Filters.createResourceFilter("Server", "OID" + "='" + oid + "'");

    resourcePoolFilter = Filters.createTargetResourceFilter(serverFilter, "hosts", "ResourcePool", query);
    slotFilter = Filters.createTargetResourceFilter(serverFilter, "contains", "Slot", query);
    capabilityFilter = Filters.createTargetResourceFilter(serverFilter, "advertises", "Capability", query);
    physicalPortFilter = Filters.createTargetResourceFilter(serverFilter, "contains", "PhysicalPort", query);
    portControllerFilter = Filters.createTargetResourceFilter(serverFilter, "contains", "PortController", query);
    // Ethernet ports are reached through physical ports by realizes, not directly from the host.
    ethernetportFilter = Filters.createTargetResourceFilter(physicalPortFilter, "realizes", "EthernetPort", query);

    // Filters for rebuild of inter-element relationships
    genServerFilter = Filters.createResourceFilter("Server", null);
      
    // Allocation settings are selected as sources of allocatedFrom into this host's pools.
    resourceAllocationSettingsFilter = Filters.createSourceResourceFilter("ResourceAllocationSettings", "allocatedFrom", resourcePoolFilter, query);
    clientServerFilter = Filters.createTargetResourceFilter(slotFilter, "assignedTo", "Server", null);
    
    // relationship filters built from the above filters
    serverContainsSlot = Filters.createRelationshipFilter(serverFilter, "contains", slotFilter);
    serverAdvertisesCapabiltiy = Filters.createRelationshipFilter(serverFilter, "advertises", capabilityFilter);
    serverContainsPhysicalPort = Filters.createRelationshipFilter(serverFilter, "contains", physicalPortFilter);
    serverContainsPortController = Filters.createRelationshipFilter(serverFilter, "contains", portControllerFilter);
    ethernetPortControlledByPortController = Filters.createRelationshipFilter(ethernetportFilter, "controlledBy", portControllerFilter);
    physicalPortRealizesEthernetPort = Filters.createRelationshipFilter(physicalPortFilter, "realizes", ethernetportFilter);
    
    // Filters for rebuild of inter-element relationships
    resourceAllocationSettingsAllocatedFromResourcePool = Filters.createRelationshipFilter(resourceAllocationSettingsFilter, "allocatedFrom", resourcePoolFilter);
    
    slotAssignedToClientServer = Filters.createRelationshipFilter(slotFilter, "assignedTo", clientServerFilter);
    // The server side of this relationship is unrestricted, so ports contained by any partition
    // server are matched.
    serverContainsEthernetPort = Filters.createRelationshipFilter(genServerFilter, "contains", ethernetportFilter);

					serverHostsResourcePool = Filters.createRelationshipFilter(serverFilter, "hosts", resourcePoolFilter);						  
					// Both ends use resourcePoolFilter, matching the allocatedFrom links from
					// concrete pools to the primordial pools of the same host.
					resourcePoolAllocatedFromResourcePool = Filters.createRelationshipFilter(resourcePoolFilter, "allocatedFrom", resourcePoolFilter);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
  
  /**
   * Registers a resource filter once. contains uses equals, so collectors that share a filter,
   * such as the pool filters, do not duplicate it.
   */
  private void addFilter(ResourceFilter filter) { 
    if (!resFilters.contains(filter))
      resFilters.add(filter);
  }

  /**
   * Registers a relationship filter once, by the same equals rule as the resource filter overload.
   */
  private void addFilter(RelationshipFilter filter) { 
    if (!relFilters.contains(filter))
      relFilters.add(filter);
  }
 
  /**
   * This method sets the host power mgmt capabilities related properties on the host resource instance.
   * 
   * @param targetMepInstance
   * 
   *            PowerMgmtCapabilities capabilities bit mask for host: <br>
   *            bit 3 - Remote Restart Capable <br>
   *            bit 4 - Suspend Capable <br>
   *            bit 5 - Resume Capable
   *            
   *            MaximumRemoteRestartCapableLPARs -> From DPSM
   *            MaximumSuspendCapableLPARs -> From DPSM
   */
   private void collectHostPowerMgmtCapabilities(ResourceInstance targetMepInstance) {
  
   final String METHODNAME = "collectHostPowerMgmtCapabilities";
  
   String parameters = "host name" + targetMepInstance.getResourceName();
  
   if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "collectHostPowerMgmtCapabilities", parameters);
  
   try {
    PropertySet<CECProperty> cecPropSet = cecAPIData.getCecProperties();
  
    Boolean remoteRestartCapable = (Boolean)cecPropSet.getValue(CECProperty.PHYP_REMOTE_RESTART_CAPABLE);
  
    Boolean suspendCapable = (Boolean)cecPropSet.getValue(CECProperty.PHYP_HIBERNATION_CAPABLE);
  
    Integer maxNumberOfSuspendCapableLpars = (Integer)cecPropSet
     .getValue(CECProperty.MAX_SUPPORTED_HIBERNATABLE_LPARS);
    // The remote restart maximum takes the same value as the suspend maximum, which is the
    // hibernatable partition limit.
    Integer maxNumberOfRemoteRestartCapableLpars = maxNumberOfSuspendCapableLpars;
  
    BitMask bitmask = new BitMask();
    boolean havePowerMgmtCapabilitiesData = false;
    
    // Suspend capability sets or clears bits 4 and 5 together, and remote restart controls bit 3.
    // A null flag leaves its bits untouched.
    if (null != suspendCapable) {
     if (suspendCapable.booleanValue()) {
      bitmask.turnOnBit(4);
     
      bitmask.turnOnBit(5);
     } else {
      bitmask.turnOffBit(4);
     
      bitmask.turnOffBit(5);
     }
     havePowerMgmtCapabilitiesData = true;
    }
  
    if (null != remoteRestartCapable) {
     if (remoteRestartCapable.booleanValue()) {
      bitmask.turnOnBit(3);
     
     } else {
      bitmask.turnOffBit(3);
     
     }
     havePowerMgmtCapabilitiesData = true;
    }
  
    // The bitmask is stored only when at least one flag was present. With both flags absent, no
    // PowerMgmtCapabilities property is set.
    if (havePowerMgmtCapabilitiesData) {
     try {
      targetMepInstance.setProperty(new Property("PowerMgmtCapabilities", bitmask, 19));
     
     } catch (ResourceCollectionException e) {
      logger.logp(Level.SEVERE, CLASSNAME, "collectHostPowerMgmtCapabilities", e.getLocalizedMessage(), e);
     
      throw new VSMException(e);
     }
     }
    
    // Each maximum is set when its value is present and skipped when it is null. Both come from
    // the same property.
    if (null != maxNumberOfRemoteRestartCapableLpars) {
     try {
      Property property = new Property(
       "MaximumRemoteRestartCapableLPARs", maxNumberOfRemoteRestartCapableLpars, 7);
     
      targetMepInstance.setProperty(property);
     
     } catch (ResourceCollectionException e) {
      logger.logp(Level.SEVERE, CLASSNAME, "collectHostPowerMgmtCapabilities", e.getLocalizedMessage(), e);
     
      throw new VSMException(e);
     }
    }
    
    if (null != maxNumberOfSuspendCapableLpars) {
     try {
      Property property = new Property(
       "MaximumSuspendCapableLPARs", maxNumberOfSuspendCapableLpars, 7);
     
      targetMepInstance.setProperty(property);
     
     } catch (ResourceCollectionException e) {
      logger.logp(Level.SEVERE, CLASSNAME, "collectHostPowerMgmtCapabilities", e.getLocalizedMessage(), e);
     
      throw new VSMException(e);
     }
    }
   } catch (VSMException e) {
    // A VSMException raised in this block, including the rewrapped property errors, is logged and
    // not rethrown, so these property failures do not abort collectInventory.
    logger.logp(Level.SEVERE, CLASSNAME, "collectHostPowerMgmtCapabilities", e.getLocalizedMessage(), e);
   }
  
   if (logger.isLoggable(Level.FINER)) logger.exiting(
    CLASSNAME, "collectHostPowerMgmtCapabilities", "targetHostMep:" + targetMepInstance);
  }

}
