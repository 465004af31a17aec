package com.ibm.vmcontrol.rf.power.resources;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.sysmgt.vsm.common.core.SetVMInfo;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.network.NetworkWrapper;
import java.util.ArrayList;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgt.vsm.common.core.DeviceLabels;
import com.ibm.vmcontrol.rf.power.Constants;
import java.util.Hashtable;
import java.util.Comparator;
import com.ibm.vmcontrol.rf.power.synchronization.PowerDatabaseSynchronization;
import com.ibm.sysmgmt.resource.collection.RelationshipListCriteria;
import com.ibm.vmcontrol.rf.power.Filters;
import java.util.Iterator;
import java.util.Locale;
import java.util.Arrays;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.task.IActivationContext;

public class ResourceUtils {

    public static String copyright()  {return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";}

	private static final String CLASSNAME = com.ibm.vmcontrol.rf.power.resources.ResourceUtils.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    
    // constants for valid LPAR environments
    public static final int LPAR_ENV_OS400 = 0;
    /**
     * These are the values returned by getLparEnvironment.
     */
    public static final int LPAR_ENV_AIXLINUX = 1;
    public static final int LPAR_ENV_VIOS = 2;
    public static final int LPAR_ENV_UNKNOWN = 3;
    public static final int LPAR_ENV_ALL_RESOURCES = 4;  

    // new row resource ID constants
    public static final String NEW_RESOURCE_NAME = "NEW_RESOURCE";
    public static final String NEW_RESOURCE_ID_PREFIX = "NEW_RESOURCEID_";
    public static final String NEW_RESOURCE_ID_PHYS_VOL_PREFIX = "PHYSICAL_VOLUME_NEW_RESOURCEID";
    public static final String NEW_RESOURCE_ID_LU_PREFIX = "LU_NEW_RESOURCEID";
    public static final String NEW_RESOURCE_ID_NPIV_VOL_PREFIX = "NPIV_VOLUME_NEW_RESOURCEID"; // new NPIV volume
    public static final String NEW_RESOURCE_ID_LOG_VOL_PREFIX = "LOGICAL_VOLUME_NEW_RESOURCEID";

    /**
     * This key is private and not read anywhere in this class.
     */
    private static final String CLI_REST_RESOURCE_ID = "resourceIdForCliRestParameter";

    
    public static final String EXCLUSIVEPC = "$exclusivepc";
    public static final String EXCLUSIVESERVER = "$exclusivesvr";
    public static final String REMOVEDPC = "$removedpc";
    public static final String REMOVEDSERVER = "$removedsvr";
    
    public static final String EXCLUSIVEPC_TOKEN = "exclusivepc";
    public static final String EXCLUSIVESERVER_TOKEN = "exclusivesvr";
    public static final String REMOVEDPC_TOKEN = "removedpc";
    public static final String REMOVEDSERVER_TOKEN = "removedsvr";
    
    static private long oneHourMS = 1000L * 60 * 60;

    public static final String SPLAT = "*";
    public static final String COMMA = ",";
    public static final String DASH = "-";
    public static final String IBMCOLON = "IBM:";
    public static final String DOTDOTDOT = "...";
    public static final String VSWITCH0 = "VSWITCH0";
    public static final String ONE = "1";
    public static final String ADDING = "adding ";
    public static final String TO = " to ";
    public static final String VIRTUAL_SERVER = "Virtual server ";

    // message error codes
    public static final String ERROR_005 = "005";
    public static final String ERROR_016 = "016";
    public static final String ERROR_093 = "093";

    // VLAN table columns
    public static final int VLAN_LENGTH = 4;
    public static final int VLAN_BRIDGE_COL = 0;
    public static final int VLAN_SERVERS_COL = 1;
    public static final int VLAN_RESOURCE_NAME_COL = 2;
    public static final int VLAN_RESOURCE_ID_COL = 3;

    public static final String BRIDGE_NO = "no";
    public static final String BRIDGE_YES = "yes";
    public static final String BRIDGE_UNKNOWN = "unknown";
    public static final String IEEE_NO = "no";
    public static final String IEEE_YES = "yes";

    // logical network table columns
    public static final int LNET_NAME_COL = 0;
    public static final int LNET_TYPE_COL = 1;
    public static final int LNET_VLAN_ID_COL = 2;
    public static final int LNET_DEPLOY_STATE_COL = 3;
    public static final int LNET_PROF_NAME_COL = 3;
    public static final int LNET_TEMP_NAME_COL = 4;
    public static final int LNET_VS_NAME_COL = 5;
    public static final int LNET_VSWITCH_NAME_COL = 6;
    public static final int LNET_DESCRIPTION_COL = 7;
    public static final int LNET_RESOURCE_ID_COL = 8;

    // virtual ethernet table columns
    public static final int VETH_LENGTH = 6;
    public static final int VETH_NETWORKS_COL = 0;
    public static final int VETH_PVID_COL = 1;
    public static final int VETH_SLOT_COL = 2;
    public static final int VETH_IEEE_COL = 3;
    public static final int VETH_RESOURCE_NAME_COL = 4;
    public static final int VETH_RESOURCE_ID_COL = 5;

    public static final int VETH2_LENGTH = 10;
    public static final int VETH2_NETWORKS_COL = 0;
    public static final int VETH2_PVID_COL = 1;
    public static final int VETH2_SLOT_COL = 2;
    public static final int VETH2_NETWORK_TYPE = 3;
    public static final int VETH2_PROF_NAME = 4;
    public static final int VETH2_TEMPLATE_NAME = 5;
    public static final int VETH2_IEEE_COL = 6;
    public static final int VETH2_RESOURCE_NAME_COL = 7;
    public static final int VETH2_RESOURCE_ID_COL = 8;
    public static final int VETH2_NETWORK_NAME = 9;
    public static final int VETH2_VSWITCH_NAME = 10;

    // virtual disk columns
    public static final int VDISK_POOL_LOCATION_ID = 0;
    public static final int VDISK_POOL_LOCATION = 1;
    public static final int VDISK_SIZE = 2;
    public static final int VDISK_POOL_NAME = 3;
    public static final int VDISK_STORAGE_SERVER_NAME = 4;

    public static final String LABEL_RESOURCE_ID = "LABEL_RESOURCE_ID";

    // CLI attribute names
    public static final String CLI_ATTR_MIN_PROCS = "mincpu";
    public static final String CLI_ATTR_MAX_PROCS = "maxcpu";
    public static final String CLI_ATTR_MIN_PROC_UNITS = "mincpushare";
    public static final String CLI_ATTR_MAX_PROC_UNITS = "maxcpushare";
    public static final String CLI_ATTR_MIN_MEM = "minmem";
    public static final String CLI_ATTR_MAX_MEM = "maxmem";
    public static final String CLI_ATTR_MEM_UNITS = "memunits";
    
    // enumeration of volume types
    public enum VolumeType {
    	VIOS_LV_NEW,
    	VIOS_LV_EXISTING,
    	VIOS_PV_NEW,
    	VIOS_PV_EXISTING,
    	SAN_VOLUME_EXISTING,
    	VIOS_LU_NEW,
    	VIOS_LU_EXISTING,
    	VIOS_LU_EXISTING_CLONED,
    	NPIV_VOL_NEW, 
    	NPIV_VOL_EXISTING,
    	UNKNOWN
    }
    
    // enumeration of storage connections
    public enum StorageConnectionType {
    	VSCSI,
    	NPIV
    };
    /**
     * Maps shared by all callers. Each single call is synchronized by the wrapper, but compound
     * steps or iteration need an outer lock on the map.
     */
    public static Map<String, Long> hmcivmInventoriesInProgress = Collections.synchronizedMap(
        new HashMap<String, Long>());
	public static Map<String, ResourceInstance> storageVolumesUpdatedDuringInventory = Collections.synchronizedMap(
        new HashMap<String, ResourceInstance>());
	
	// indicates a new row resource ID
    public static String getNewRowResourceID() {
        // The ID is only as unique as the millisecond clock. Two calls in the same millisecond
        // return equal IDs.
        return NEW_RESOURCE_ID_PREFIX + Long.toString(System.currentTimeMillis());
    }   
    
    public static String getNewLogVolResourceID(String poolGUID) {
        // The trailing dash keeps the pool GUID between the first two dashes, which is where
        // getStoragePoolGUID reads it.
        return NEW_RESOURCE_ID_LOG_VOL_PREFIX + Long.toString(System.currentTimeMillis()) + "-" + poolGUID + "-";
    }

    // indicates a new physical volume resource ID
    public static String getNewPhysVolResourceID(String poolGUID) {
        return NEW_RESOURCE_ID_PHYS_VOL_PREFIX + Long.toString(System.currentTimeMillis()) + "-" + poolGUID + "-";
    }
    
    // indicates a new logical unit resource ID
    public static String getNewLUResourceID(String poolGUID) {
        return NEW_RESOURCE_ID_LU_PREFIX + Long.toString(System.currentTimeMillis()) + "-" + poolGUID + "-";
    }
    
    // indicates a new NPIV volume resource ID
    public static String getNewNPIVResourceID(String poolGUID) {
        return NEW_RESOURCE_ID_NPIV_VOL_PREFIX + Long.toString(System.currentTimeMillis()) + "-" + poolGUID + "-";
    }
    
    // ensures that the resource ID starts with NPIV_VOLUME_NEW_RESOURCEID
    public static String checkNpivVolumeResourceID(String resID) {   
        if (resID.startsWith(NEW_RESOURCE_ID_NPIV_VOL_PREFIX)) {
            return resID;
        }
        
        // some VIOS volume type was specified, so just switch the prefix to NPIV_VOLUME
        String newResID = resID.replaceFirst("PHYSICAL_VOLUME_NEW_RESOURCEID", "NPIV_VOLUME_NEW_RESOURCEID");
        newResID = newResID.replaceFirst("LU_NEW_RESOURCEID", "NPIV_VOLUME_NEW_RESOURCEID");
        return newResID;
    }
    
    // ensures that the resource ID starts with PHYSICAL_VOLUME_NEW_RESOURCEID or LU_NEW_RESOURCEID
    public static String checkVscsiVolumeResourceID(String resID) {   
        if (resID.startsWith(NEW_RESOURCE_ID_PHYS_VOL_PREFIX) ||
        		resID.startsWith(NEW_RESOURCE_ID_LU_PREFIX)) {
            return resID;
        }
        
        // NPIV volume type was specified, so just switch the prefix to PHYSICAL_VOLUME
        String newResID = resID.replaceFirst("NPIV_VOLUME_NEW_RESOURCEID", "PHYSICAL_VOLUME_NEW_RESOURCEID");  
        return newResID;
    }
    
    // check to see if the resource ID is a new type
    public static boolean isNewResourceID(String rscID) {
        // The volume prefixes do not begin with NEW_RESOURCEID_, so this is false for IDs built by
        // the volume getters.
        return ((rscID != null) && (rscID.startsWith(NEW_RESOURCE_ID_PREFIX)));
    }

    public static boolean isNewLogVolResourceID(String rscID) {
        return ((rscID != null) && (rscID.startsWith(NEW_RESOURCE_ID_LOG_VOL_PREFIX)));
    }


    // check to see if the resource ID is a new physical volume type
    public static boolean isNewPhysVolResourceID(String rscID) {
        return ((rscID != null) && (rscID.startsWith(NEW_RESOURCE_ID_PHYS_VOL_PREFIX)));
    }
    
    // check to see if the resource ID is a new logical unit type
    public static boolean isNewLUResourceID(String rscID) {
        return ((rscID != null) && (rscID.startsWith(NEW_RESOURCE_ID_LU_PREFIX)));
    }
    
    // check to see if the resource ID is a new NPIV volume type
    public static boolean isNewNPIVResourceID(String rscID) {
        return ((rscID != null) && (rscID.startsWith(NEW_RESOURCE_ID_NPIV_VOL_PREFIX)));
    }
    
    // get the storage pool GUID from the resource ID
    public static String getStoragePoolGUID(String rscID) {     
    	if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "getStoragePoolGUID", rscID);
    	String rtn = "";
    	
        if (rscID != null) {
               
            // volume resource IDs have the form <prefix><tstamp>-poolGUID-...
            // so, use a "-" delimiter and split the resource ID
            String[] tokens = rscID.split("-"); 
            if (tokens.length >= 2) {
            	if(tokens[1] != null) {
            		rtn = tokens[1];
            	}
            }
        }
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "getStoragePoolGUID", rtn);     
        return rtn;
    }
    

    // checks to see if an LPAR and host have been discovered
    public static boolean checkResourcesDiscovered(ResourceCachingService rcs, IManageableEndpoint lparMEP, IManageableEndpoint hostMEP) throws VSMException {
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "checkResourcesDiscovered");
        
        // see if LPAR is discovered
        boolean found = true;
        if (lparMEP != null) {
            
            List<ResourceReference> rscs = getRelatedTargetResources(rcs, getResourceReference(lparMEP), "VirtualSystemSettings", "definedUsing");
            if (rscs.isEmpty())  {
                found = false;
            }
            else {
            	List<ResourceReference> rscsRASD = null;
            	// Under DPSM the loop does not break, so the last Power RF settings wins. If none
            	// match, rscsRASD stays null and the LPAR counts as not discovered.
            	if(MEUtils.isDPSMManaged(lparMEP)) {   	
            		// need to find the one from the Power RF
                    for (ResourceReference rsc : rscs) {
                        if (VirtualSystemSettings.isVSSFromPowerRF(rsc)) {
                            rscsRASD = getRelatedTargetResources(rcs, rsc, "ResourceAllocationSettings", "contains");
                        }
                    }
            	}
            	else {
                    // Outside DPSM, only the first settings resource found is used.
                    rscsRASD = getRelatedTargetResources(rcs, rscs.get(0), "ResourceAllocationSettings", "contains");
            	}

            	if ((rscsRASD == null) || (rscsRASD.isEmpty()) )  {
                    found = false;
            	}
            }
        }

        // see if host is discovered
        if (found && hostMEP != null) {
            
            List<ResourceReference> rscs = getRelatedTargetResources(rcs, getResourceReference(hostMEP), "ResourcePool", "hosts");
            if (rscs.isEmpty())  {
                found = false;
            }
        }
        
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "checkResourcesDiscovered");
        return found;
    }

    public static ResourceInstance getLPARVirtualSystemSettings(IManageableEndpoint lparMEP) throws VSMException {
    	final String METHODNAME = "getLPARVirtualSystemSettings";
    	if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, lparMEP);
    	
    	// use the ResourceCachingService to get the VirtualSystemSettings for this LPAR
    	ResourceCachingService rcs = Services.getRCS();
    	ResourceInstance[] vss = getRelatedResources(rcs, getResourceReference(lparMEP), "definedUsing", "VirtualSystemSettings");
    	
    	// Filtering to the Power RF settings happens only when more than one is found. The first
    	// match wins. If none match, vss becomes null and the exception below is thrown.
    	if(MEUtils.isDPSMManaged(lparMEP) && vss != null && vss.length > 1) {
    		// need to find the one from the Power RF
    		ResourceInstance foundVss = null;
    		for(ResourceInstance v: vss) {
    			if (VirtualSystemSettings.isVSSFromPowerRF(v.getResourceReference())) {
    				foundVss = v;
    				break;
    			}
    		}
    		if(foundVss != null) {
    			vss = new ResourceInstance[] {foundVss};
    		} 
    		else {
    			vss = null;
    		}
    	}

    	// there should always be exactly one VirtualSystemSettings resource for each LPAR
    	if (vss == null || vss.length < 1 || vss.length > 1) {
    		String sysName = MEUtils.getMEName(lparMEP);
    		String[] subs = {sysName};
    		throw new VSMException(LogUtils.pMsgE("005", subs, "No VirtualSystemSettings resource was found for " + sysName, CLASSNAME, METHODNAME), -20);
    	}

       	if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
       	
       	// finally, return the resource instance
    	return vss[0];
    }

    
    public static int getLparEnvironment(ResourceCachingService rcs, IManageableEndpoint lparMEP) throws VSMException {
    	final String METHODNAME = "getLparEnvironment";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
        final String sysName = MEUtils.getMEName(lparMEP);
        
        // see if this lpar has the 'all resources' property set,
        // and if so, report it as not supported
       	ResourceInstance vss = getLPARVirtualSystemSettings(lparMEP);
       	// A value of exactly "1" for allResources short-circuits the type check and returns
       	// LPAR_ENV_ALL_RESOURCES, whatever the system type.
       	Property useAllResourcesProp = vss.getProperty("allResources");
       	if (useAllResourcesProp != null) {
       		String useAllResources = useAllResourcesProp.getValue();
       	
       		if (useAllResources != null && useAllResources.equals("1")) {
       			if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, "Lpar is configured to use all resources.  Not supported.");
       			return LPAR_ENV_ALL_RESOURCES;
       		}
       	}
       	
        String vsType = RscUtils.getPropertyString(sysName, vss, "VirtualSystemType");

    		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, vsType);

        // Type names are matched without regard to case. Any other type maps to LPAR_ENV_UNKNOWN.
        if (vsType.equalsIgnoreCase("IBM Power - i5/OS"))
            return LPAR_ENV_OS400;
        if (vsType.equalsIgnoreCase("IBM Power - AIXLINUX"))
            return LPAR_ENV_AIXLINUX;
        if (vsType.equalsIgnoreCase("IBM Power - VIOS"))
            return LPAR_ENV_VIOS;
        
        // system type is not something that we want to deal with
        return LPAR_ENV_UNKNOWN;
    }

    public static ResourceCollection getResourceCollection(IManageableEndpoint lparMEP) {
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "getResourceCollection");
        // The collection is named after the endpoint and keyed by its GUID, so lparMEP must not be
        // null.
        ResourceCollection coll = new ResourceCollection(MEUtils.getMEName(lparMEP), lparMEP.getGUID());
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "getResourceCollection");
        return coll;
    }

    public static void commitResourceCollection(ResourceCachingService rcs, ResourceCollection coll) throws VSMException {
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "commitResourceCollection", coll);
        try {
            rcs.updateResourceCollection(coll);
        } catch(ResourceCachingException rce) {
        	throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, "commitResourceCollection", rce));
        }       
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "commitResourceCollection");
    }

    
    /**
     * The return value is 3 for memory, 2 for processor, 11 for i5taggedio, and -1 otherwise.
     */
    public static int getModifiedRASDType(ResourceInstance rasd) {
        final String METHODNAME = "getModifiedRASDType";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
            // determine the type by comparing resource names
            String rscName = rasd.getResourceName();
            // The tests run in order, so a name containing both "memory" and "processor" yields 3.
            // A null name, or one with none of these words, yields -1.
            if (rscName != null && rscName.indexOf("memory") != -1) {
                logger.exiting(CLASSNAME, METHODNAME, "3");
                return 3;
            } else if (rscName != null && rscName.indexOf("processor") != -1) {
                logger.exiting(CLASSNAME, METHODNAME, "2");
                return 2;
            } else if (rscName != null && rscName.indexOf("i5taggedio") != -1){
                logger.exiting(CLASSNAME, METHODNAME, "11");
                return 11;
            }
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, "-1");
        return -1;
    }
	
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
    
    //
    // Inactive - not allocated from a resource pool, active - allocated from resource pool, defined - no relationship
    //
    public static ResourceInstance findMemoryRASD(ResourceCachingService rcs, 
											      ResourceInstance[] rasdRscs,
											      boolean isActive, //if true, search active RASD, else search defined RASD
											      boolean findDefinedRASD, //if true, find defined rasd for an active system
                                                  String lparName,
                                                  boolean excIfNotFound ) throws VSMException {
        
        // Type 3 means memory. On the pool-less path and the active path the loop does not break,
        // so when several RASDs match, the last one wins. The defined-for-active path stops at the
        // first match. An empty array returns null, or throws when excIfNotFound is true.
        String METHODNAME = "findMemoryRASD";
        if( logger.isLoggable(Level.FINER) ) logger.entering(CLASSNAME, METHODNAME);
        
        ResourceInstance memRASD = null;
        ResourceReference[] pools;
        short type = -1;

        // Each ResourceType value must be a non-null Integer. Otherwise the cast or shortValue
        // throws, and the search ends for every remaining RASD.
        for (int i = 0; i < rasdRscs.length; i++) {
            
            // resource type of the current RASD (3 = memory)
            type = ((Integer)RscUtils.getPropertyObject(lparName, rasdRscs[i], "ResourceType")).shortValue();
            
            // check if the RAD is defined or active by checking the relationship to pools
            ResourceListCriteria poolCrit = new ResourceListCriteria("ResourcePool");

            RelationshipFilterClause allocClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
            RelationshipFilter allocRel = new RelationshipFilter("allocatedFrom");
            // The source is this RASD, so the query returns only the pools it is allocatedFrom. An
            // empty result means the RASD has no pool link.
            allocRel.setSourceResourceFilter(new ResourceFilter(rasdRscs[i].getResourceId(), "ResourceAllocationSettings"));
            allocClause.addRelationshipFilter(allocRel);
            
            ResourceFilter allocFilter = new ResourceFilter("ResourcePool");
            allocFilter.addRelationshipFilterClause(allocClause);
            poolCrit.addResourceFilter(allocFilter);
            
            // One pool lookup runs per RASD, before its type is checked, so non-matching types
            // still cost a query.
            pools = getResourceReferences(rcs, poolCrit);
            
            //
            // logic for inactive systems
            //
            if (!isActive) {            
                //if rasd is defined, it doesn't belong to pool
                if (pools.length == 0 && 
                    type == Constants.PROP_VAL_RESOURCETYPE_MEMORY) { 
                    
                    if( logger.isLoggable(Level.FINEST) ) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                                    "mem inactive rasd: " + rasdRscs[i].getResourceName());
                    }
                    memRASD = rasdRscs[i];
                }
                
            } else if (pools.length != 0 && !findDefinedRASD) {
            //
            // logic for active systems
            //    
            
            // current RAD must belong to only one pool. if there are 2, this indicates some inconsistency.
                if (pools.length != 1) {
                    // This is reached only with at least one pool, so it throws for two or more.
                    // It throws for any resource type, so an inconsistent RASD of another type
                    // also aborts the memory search.
                    String subs[] = { lparName };
                    String dft = "System " + lparName + " has memory allocation from more than 1 memory pool, or no memory pool.";
                    throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
                }

                if (type == Constants.PROP_VAL_RESOURCETYPE_MEMORY) {
                    
                    if( logger.isLoggable(Level.FINEST) ) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                                    "mem active rasd: " + rasdRscs[i].getResourceName());
                    }
                    memRASD = rasdRscs[i];
                }
                
            } else {
            //
            // find defined rasd for an active system 
            //
                if (pools.length == 0 &&
                    findDefinedRASD &&
                    type == Constants.PROP_VAL_RESOURCETYPE_MEMORY) {
                    
                    // This branch also gets active calls with findDefinedRASD false and no pools.
                    // The findDefinedRASD test keeps those from matching, so such a RASD is never
                    // returned.
                    if( logger.isLoggable(Level.FINEST) ) {
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                                        "mem defined rasd for active lpar: " + rasdRscs[i].getResourceName());
                    }
                    memRASD = rasdRscs[i];
                    break; //found the one                
                }
            }
        }

        // When excIfNotFound is false, a miss returns null and callers must handle it. A miss and
        // a pool inconsistency both raise message 005 with code -20, so the two cannot be told
        // apart by code.
        if (memRASD == null && excIfNotFound) {
            String subs[] = { lparName };
            String dft = "No memory ResourceAllocationSettings was found for system " + lparName;
            throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
        }
        
        if( logger.isLoggable(Level.FINER) ) logger.exiting(CLASSNAME, METHODNAME);
        return memRASD;
    }
    
    //
    //  Inactive - don't have an "allocatedFrom" relationship with a pool, active - have "allocatedFrom" relationship with a pool, defined - no relationship
    //
    public static ResourceInstance findProcessorRASD(ResourceCachingService rcs, 
    									             ResourceInstance[] rasdRscs,
    									             boolean isActive, //if true, search active RASD, else search defined RASD
    									             boolean findDefinedRASD, //if true, find defined rasd for an active system
                                                     String lparName,
                                                     boolean excIfNotFound ) throws VSMException {
        
        // Type 2 means processor. The rules are the same as findMemoryRASD, except that every path
        // stops at the first match.
        String METHODNAME = "findProcessorRASD";
        if( logger.isLoggable(Level.FINER) ) logger.entering(CLASSNAME, METHODNAME);
        
        ResourceInstance procRASD = null;
        ResourceReference[] pools;
        short type = -1;
        
        for (int i = 0; i < rasdRscs.length; i++) {
            
            // resource type of the current RASD (2 = processor)
            type = ((Integer)RscUtils.getPropertyObject(lparName, rasdRscs[i], "ResourceType")).shortValue();
            
            // check if the RAD is defined or active by checking the relationship to pools
            ResourceListCriteria poolCrit = new ResourceListCriteria("ResourcePool");
            
            // add relationship clause to process "allocatedFrom"
            RelationshipFilterClause allocClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);        
            // The query returns only the pools this RASD is allocatedFrom.
            RelationshipFilter allocRel = new RelationshipFilter("allocatedFrom");
            allocRel.setSourceResourceFilter(new ResourceFilter(rasdRscs[i].getResourceId(), "ResourceAllocationSettings"));
            allocClause.addRelationshipFilter(allocRel);
            
            ResourceFilter allocFilter = new ResourceFilter("ResourcePool");
            allocFilter.addRelationshipFilterClause(allocClause);
            poolCrit.addResourceFilter(allocFilter);
            
            pools = getResourceReferences(rcs, poolCrit);
            
            //
            // logic for inactive systems
            //
            if (!isActive) {            
                //if rasd is defined, it doesn't belong to pool
                if (pools.length == 0 && type == Constants.PROP_VAL_RESOURCETYPE_PROCESSOR) { 
                    
                    if( logger.isLoggable(Level.FINEST) ) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                                    "proc defined rasd: " + rasdRscs[i].getResourceName());
                    }
                    procRASD = rasdRscs[i];
                    break;
                }
                
            } else if (pools.length != 0 && !findDefinedRASD) {
                //
                // logic for active systems
                //
              
                // current RAD must belong to only one pool. if there are 2, this indicates some inconsistency.
                if (pools.length != 1) {
                    // This is reached only with at least one pool, so it throws for two or more,
                    // whatever the RASD's type.
                    String subs[] = { lparName };
                    String dft = "System " + lparName + " has processor allocation from more than 1 processor pool, or no processor pool.";
                    throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
                }

                if (type == Constants.PROP_VAL_RESOURCETYPE_PROCESSOR) {
                    
                    if( logger.isLoggable(Level.FINEST) ) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                                    "proc current rasd: " + rasdRscs[i].getResourceName());
                    }
                    procRASD = rasdRscs[i];
                    break;                
                }
                
            } else {
                //
                // find defined rasd for an active system 
                //
                if (pools.length == 0 &&
                    findDefinedRASD &&
                    type == Constants.PROP_VAL_RESOURCETYPE_PROCESSOR) {
                    
                    if( logger.isLoggable(Level.FINEST) ) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                                    "proc defined rasd for active lpar: " + rasdRscs[i].getResourceName());
                    }
                    procRASD = rasdRscs[i];
                    break; //found the one                   
                }                
            }             
        }

        // When excIfNotFound is false, a miss returns null rather than throwing.
        if (procRASD == null && excIfNotFound) {
            String subs[] = { lparName };
            String dft = "No processor ResourceAllocationSettings was found for system " + lparName;
            throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
        }
        
        if( logger.isLoggable(Level.FINER) ) logger.exiting(CLASSNAME, METHODNAME);
        return procRASD;
    }
	
	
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
		if (!(rasdType==Constants.PROP_VAL_RESOURCETYPE_MEMORY || rasdType==Constants.PROP_VAL_RESOURCETYPE_PROCESSOR)) return null;

		// Get all current rasds for this lpar (could be partition or LPAR)
		ResourceInstance[] rasds=getResourceAllocationsForLpar(rcs,lparMEP);	

		// Get all rasds pools for this host
		ResourceInstance[] pools = getResourcePoolsForHost(rcs,hostMEP);
		
		ResourceInstance targetRasd = null;
		if (rasdType==Constants.PROP_VAL_RESOURCETYPE_MEMORY)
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
		else if (rasdType == Constants.PROP_VAL_RESOURCETYPE_PROCESSOR) {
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
				if ((Math.round(flval * 100.0F) % Math.round(processingUnitsMin.getIncrement() * 100.0F)) != 0) {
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
				if ((Math.round(flval * 100.0F) % Math.round(processingUnitsAssigned.getIncrement() * 100.0F)) != 0) {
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
				if ((Math.round(flval * 100.0F) % Math.round(processingUnitsMax.getIncrement() * 100.0F)) != 0) {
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
			ResourceReference vlanEPRef = vlanEPs.get(j);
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
			ResourceReference vlanEPSettingsRef = vlanEPSettings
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

	/**
	 * Updates the virtual Ethernet adapters for a specific logical partition.
	 * 
	 * @param rcs
	 * @param currentVLANSettings
	 * @param updatedVLANLabels
	 * @param lparMEP
	 * @throws VSMException
	 */
	public static void updateVethAdaptersForLpar(ResourceCachingService rcs,
			List<ResourceReference> currentVLANSettings,
			List<Hashtable<String, String>> updatedVLANLabels,
			IManageableEndpoint lparMEP) throws VSMException {
		final String METHODNAME = "updateVethAdaptersForLpar";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, lparMEP);

		ResourceReference lparRef = getResourceReference(lparMEP);

		ArrayList<String> currentSettingIds = new ArrayList<String>();
		for (int i = 0; i < currentVLANSettings.size(); i++)
			currentSettingIds.add(currentVLANSettings.get(i).getResourceId());

		// iterate through updatedVLANLabels and determine what needs to be
		// added/removed/edited (i.e. the pvid or additional vlans have changed)
		ArrayList<Hashtable<String, String>> added = new ArrayList<Hashtable<String, String>>();
		ArrayList<Hashtable<String, String>> editedNew = new ArrayList<Hashtable<String, String>>();
		ArrayList<ResourceReference> editedOld = new ArrayList<ResourceReference>();
		ArrayList<ResourceReference> removed = new ArrayList<ResourceReference>();
		// Labels with no LABEL_RESOURCE_ID, or whose id matches no current setting, become new
		// adapters; matched ones become edits.
		for (int i = 0; i < updatedVLANLabels.size(); i++) {
			// a label whose resource id matches a current setting belongs to
			// an adapter already associated with this lpar
			Hashtable<String, String> updatedLabel = updatedVLANLabels.get(i);
			String rscID = updatedLabel.get("LABEL_RESOURCE_ID");
			if (rscID == null)
				added.add(updatedVLANLabels.get(i));
			else {
				// indexOf returns the first match, so if currentVLANSettings holds a resource id
				// twice, only its first occurrence is paired for editing.
				int n = currentSettingIds.indexOf(rscID);
				if (n == -1)
					// a new setting is being added
					added.add(updatedVLANLabels.get(i));
				else { // existing setting, possibly edited
					// editedNew and editedOld are parallel lists. Entry i of each describes the
					// same adapter, and the edit loop pairs them by index, so they must always be
					// appended together.
					editedNew.add(updatedVLANLabels.get(i));
					editedOld.add(currentVLANSettings.get(n));
				}
			}
		}
		// A current setting is removed when no label carries its resource id. The nested scan
		// costs current-count times label-count comparisons.
		for (int i = 0; i < currentSettingIds.size(); i++) {
			// check to see if this updatedVLANLabels still contains the current
			// setId. If so, then it isn't removed. If not, then it is added
			// to the removed list.
			boolean assigned = false;
			for (int j = 0; j < updatedVLANLabels.size(); j++) {
				Hashtable<String, String> updatedLabel = updatedVLANLabels
						.get(j);
				String rscID = updatedLabel.get("LABEL_RESOURCE_ID");
				if (rscID == null)
					continue;
				if (rscID.equals(currentSettingIds.get(i))) {
					assigned = true;
					break;
				}
			}
			if (!assigned) {
				if (logger.isLoggable(Level.FINEST))
					logger.finest("removed: "
							+ currentVLANSettings.get(i).toString());
				removed.add(currentVLANSettings.get(i));
			}
		}
		// process these edits, additions, removals

		// delete removed Veth Adaptors
		if (!removed.isEmpty()) {
			for (ResourceReference removedVLANSettingsRef : removed) {
				ArrayList<ResourceReference> allRemoved = new ArrayList<ResourceReference>();
				allRemoved.add(removedVLANSettingsRef);

				// we have to delete the corresponding VLEP, LEP, and port too,
				// which we can find using slot identifiers
				String slot = parseDeviceName(
						removedVLANSettingsRef.getResourceName());

				List<ResourceReference> vlanEPs = getVLANEndpointRefsForLpar(
						rcs, lparMEP);
				for (ResourceReference vlanEP : vlanEPs) {
					if (parseDeviceName(vlanEP.getResourceName())
							.equalsIgnoreCase(slot))
						allRemoved.add(vlanEP);
				}
				List<ResourceReference> lanEPs = getRelatedTargetResources(rcs,
						getResourceReference(lparMEP), "LANEndpoint",
						"hosts");
				for (ResourceReference lanEP : lanEPs) {
					if (parseDeviceName(lanEP.getResourceName())
							.equalsIgnoreCase(slot))
						allRemoved.add(lanEP);
				}
				List<ResourceReference> ethPorts = getRelatedTargetResources(
						rcs, getResourceReference(lparMEP),
						"EthernetPort", "contains");
				for (ResourceReference ethPort : ethPorts) {
					// the slot is the fourth word of the resource name, as in
					// "Virtual Ethernet: Slot <slot>"
					String ethArr[] = ethPort.getResourceName().split(" ");
					// The port name must split on single spaces into exactly four words, as built
					// for new ports: "Virtual Ethernet: Slot 5" gives "5" as the fourth word.
					// Unlike the endpoint checks above, this slot match is case-sensitive.
					if (ethArr.length == 4 && ethArr[3].equals(slot))
						allRemoved.add(ethPort);
				}

				ResourceReference tmp[] = new ResourceReference[0];
				try {
					rcs.removeResources(allRemoved.toArray(tmp));
				} catch (ResourceCachingException rce) {
					throw new VSMException(LogUtils.pMsgE("016", null, rce
							.getLocalizedMessage(), CLASSNAME,
							"updateVethAdapterForLpar", rce));
				}
			}
		}

		// create virtual network adapters for newly added network-device
		// labels.
		ResourceCollection coll = getResourceCollection(lparMEP);

		// The lpar itself is added once, and only when new adapters will be related to it through
		// contains and hosts.
		if (!added.isEmpty()) {
			coll.addResourceInstance("Server", getResource(rcs, lparRef));
		}
		for (int i = 0; i < added.size(); i++) {
			Hashtable<String, String> netLabel = added.get(i);
			String slot = netLabel.get("slot");
			// A missing slot aborts the whole update before the commit, but resources from the
			// removal step have already been taken out of the caching service by then.
			if (slot == null) {
				String dftMsg = "Slot for new network adapter is not set";
				String trnsMsg = LogUtils.pMsgE("016", null, dftMsg, CLASSNAME,
						METHODNAME);
				throw new VSMException(trnsMsg);
			}
			String pvid = netLabel.get("network_adapter_port_vlan_id");
			String addlVlans = netLabel.get("network_adapter_additional_vlans");
			// Any non-empty additional-VLAN string marks the adapter as IEEE. Otherwise addlVlans
			// becomes "", so the later split yields one empty item, which the length check skips.
			boolean isIEEE = false;
			if (addlVlans != null && addlVlans.length() > 0)
				isIEEE = true;
			else
				addlVlans = "";

			// This device id is shared by the new port and its endpoints: slot "4" gives "IBM:4*"
			// followed by the virtual system identifier. The VLANEndpoint and its settings append
			// their own suffixes to it.
			StringBuffer buf = new StringBuffer("IBM:");
			buf.append(slot);
			buf.append("*");
			buf.append(getVirtualSystemIdentifier(lparMEP, false));

			try {
				// create EthernetPort
				String name = "Virtual Ethernet: Slot " + slot;
				String[] subs = new String[1];
				subs[0] = slot;
				String dispName = getMessageInServerLocale(
						"TOPOL_VIRTUAL_ETH", subs, name);
				EthernetPort ethPort = new EthernetPort();
				ethPort.displayname = dispName;
				ethPort.name = name;
				ethPort.deviceid = buf.toString();
				ethPort.operatingstate = "8";
				ethPort.enabled = "true";
				ethPort.linktechnology = "2";
				ResourceInstance vethPort = ethPort.createEthernetPort();
				vethPort.setExistence(true);
				coll.addResourceInstance("EthernetPort", vethPort);
				RelationshipInstance lpar2port = new RelationshipInstance(null,
						"contains");
				lpar2port.setSourceReference(lparRef);
				lpar2port.setTargetReference(vethPort);
				coll.addRelationshipInstance("contains", lpar2port);

				// create LANEndpoint
				name = "LAN Endpoint -- Slot " + slot;
				LANEndpoint lep = new LANEndpoint();
				lep.name = buf.toString();
				lep.displayname = dispName;
				lep.accessexternalnetwork = "false";
				ResourceInstance lanEP = lep.createLANEndpoint();
				lanEP.setExistence(true);
				coll.addResourceInstance("LANEndpoint", lanEP);
				RelationshipInstance lpar2lanep = new RelationshipInstance(null,
						"hosts");
				lpar2lanep.setSourceReference(lparRef);
				lpar2lanep.setTargetReference(lanEP);
				coll.addRelationshipInstance("hosts", lpar2lanep);
				RelationshipInstance port2lanep = new RelationshipInstance(null,
						"accessedVia");
				port2lanep.setSourceReference(vethPort);
				port2lanep.setTargetReference(lanEP);
				coll.addRelationshipInstance("accessedVia", port2lanep);

				// create VLANEndpoint
				name = "VLAN Endpoint -- Slot " + slot;
				VLANEndpoint vlep = new VLANEndpoint();
				vlep.name = buf.toString() + ".switchport.vlanendpoint";
				vlep.displayname = dispName;
				if (isIEEE) {
					vlep.mode = "5";
					vlep.trunk = "3";
				} else {
					vlep.mode = "2";
					vlep.trunk = "2";
				}
				ResourceInstance vlanEP = vlep.createVLANEndpoint();
				vlanEP.setExistence(true);
				coll.addResourceInstance("VLANEndpoint", vlanEP);
				RelationshipInstance lpar2vlanep = new RelationshipInstance(
						null, "hosts");
				lpar2vlanep.setSourceReference(lparRef);
				lpar2vlanep.setTargetReference(vlanEP);
				coll.addRelationshipInstance("hosts", lpar2vlanep);
				RelationshipInstance lanep2vlanep = new RelationshipInstance(
						null, "BindsTo");
				lanep2vlanep.setSourceReference(lanEP);
				lanep2vlanep.setTargetReference(vlanEP);
				coll.addRelationshipInstance("BindsTo", lanep2vlanep);

				// create VLANEndpointSettings
				name = "VLAN Endpoint Settings -- Slot " + slot;
				VLANEndpointSettings vset = new VLANEndpointSettings();
				vset.name = buf.toString()
						+ ".switchport.vlanendpointsettingdata";
				vset.displayname = dispName;
				vset.settingid = buf.toString()
						+ ".switchport.vlanendpointsettingdata";
				if (isIEEE) {
					vset.defaultvlan = pvid;
					// With additional VLANs "10,20" the trunk list becomes [10, 20]. An entry that
					// is not a plain integer, such as " 20" or the empty item in "10,,20", throws
					// an unchecked NumberFormatException that is not turned into a VSMException.
					String addlStr[] = addlVlans.split(",");
					Integer[] addlShort = new Integer[addlStr.length];
					for (int j = 0; j < addlStr.length; j++)
						addlShort[j] = Integer.parseInt(addlStr[j]);
					vset.trunkedvlanlist = addlShort;
				} else {
					vset.accessvlan = pvid;
				}
				ResourceInstance vlanEPSettings = vset
						.createVLANEndpointSettings();
				vlanEPSettings.setExistence(true);
				coll.addResourceInstance("VLANEndpointSettings",
						vlanEPSettings);
				RelationshipInstance vlanep2vlanepsettings = new RelationshipInstance(
						null, "definedUsing");
				vlanep2vlanepsettings.setSourceReference(vlanEP);
				vlanep2vlanepsettings.setTargetReference(vlanEPSettings);
				coll.addRelationshipInstance("definedUsing",
						vlanep2vlanepsettings);

				// create network vlans and corresp. NetworkVLANVLANEP
				// realationships
				ArrayList<String> allVlansForEP = new ArrayList<String>();
				// The pvid comes first and duplicates are dropped, so pvid "1" with additional
				// "2,1,3" gives [1, 2, 3]. One NetworkVLAN and memberOf link is built per entry.
				allVlansForEP.add(pvid);
				String addlVlanArr[] = addlVlans.split(",");
				for (String addlVlanStr : addlVlanArr) {
					if (addlVlanStr.length() > 0
							&& !allVlansForEP.contains(addlVlanStr))
						allVlansForEP.add(addlVlanStr);
				}
				updateNetVlanConnections(coll, vlanEP.getResourceReference(),
						lparMEP, allVlansForEP);
			} catch (ResourceCollectionException rce) {
				throw new VSMException(LogUtils.pMsgE("016", null, rce
						.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));
			}
		}

		// update (edit) VLANEndpointSettings
		for (int i = 0; i < editedOld.size(); i++) {
			ResourceInstance oldAdap = getResource(rcs, editedOld.get(i));
			Hashtable<String, String> netLabel = editedNew.get(i);
			String pvid = netLabel.get("network_adapter_port_vlan_id");
			String addlVlans = netLabel.get("network_adapter_additional_vlans");
			boolean isIEEE = false;
			if (addlVlans != null && addlVlans.length() > 0)
				isIEEE = true;
			else
				addlVlans = "";

			try {
				// An IEEE adapter clears AccessVLAN and carries DefaultVLAN plus TrunkedVLANList;
				// a plain adapter is the reverse. The pvid and every additional id go through
				// Short.parseShort, so values outside -32768..32767 or non-numeric text throw
				// NumberFormatException.
				if (isIEEE) {
					oldAdap.setProperty(new Property("AccessVLAN", null,
							6));
					oldAdap.setProperty(new Property("DefaultVLAN", Short
							.valueOf((Short.parseShort(pvid))),
							6));
					String addlStr[] = addlVlans.split(",");
					Short[] addlShort = new Short[addlStr.length];
					for (int j = 0; j < addlStr.length; j++)
						addlShort[j] = Short.parseShort(addlStr[j]);
					oldAdap.setProperty(new Property("TrunkedVLANList",
							addlShort, 24));
				} else {
					oldAdap.setProperty(new Property("AccessVLAN", Short
							.valueOf((Short.parseShort(pvid))),
							6));
					oldAdap.setProperty(new Property("DefaultVLAN", null,
							6));
					oldAdap.setProperty(new Property("TrunkedVLANList", null,
							24));
				}
			} catch (ResourceCollectionException rce) {
				throw new VSMException(LogUtils.pMsgE("016", null, rce
						.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));
			}
			// The edited instance is re-added so the commit below writes the changed properties.
			coll.addResourceInstance("VLANEndpointSettings", oldAdap);

			// collect the pvid and additional vlan ids for this endpoint
			ArrayList<String> allVlansForEP = new ArrayList<String>();
			allVlansForEP.add(pvid);
			String addlVlanArr[] = addlVlans.split(",");
			for (String addlVlanStr : addlVlanArr) {
				if (addlVlanStr.length() > 0
						&& !allVlansForEP.contains(addlVlanStr))
					allVlansForEP.add(addlVlanStr);
			}
			// The VLANEndpoint that owns these settings is found through the definedUsing
			// relationship, the same kind created for new adapters.
			ResourceReference vlanEP = getRelatedSourceResource(rcs, lparMEP,
					oldAdap.getResourceReference(), "VLANEndpoint",
					"definedUsing");
			// This only adds NetworkVLANs and memberOf links for the ids now in the label; it
			// removes none.
			updateNetVlanConnections(coll, vlanEP, lparMEP, allVlansForEP);
		}

		// Additions and edits reach the cache in this single commit. The removals were applied
		// directly to the caching service earlier.
		commitResourceCollection(rcs, coll);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Relates the given virtual LAN end point to NetworkVLANs specified in
	 * allVlansForEP. Builds NetworkVLANs. Assumes one vSwitch (VSWITCH0) for
	 * all LANEndpoints.
	 * 
	 * @param coll
	 *            collection the resources and relationships are added to
	 * @param vlanEP
	 *            ResourceReference for VLANEndpoint
	 * @param lparMEP
	 *            server MEP
	 * @param allVlansForEP
	 *            ArrayList of vlan ids
	 * @return the ResourceCollection with all affected resources affixed
	 * @throws VSMException
	 */
	private static ResourceCollection updateNetVlanConnections(
			ResourceCollection coll, ResourceReference vlanEP,
			IManageableEndpoint lparMEP, ArrayList<String> allVlansForEP)
			throws VSMException {
		final String METHODNAME = "updateNetVlanConnections";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		for (String vlanID : allVlansForEP) {
			String name = "VLAN " + vlanID;
			String[] subs = new String[1];
			subs[0] = vlanID;
			String dispName = LogUtils.pMsg("TOPOL_VLAN", subs,
					"Virtual LAN " + subs[0]);
			NetworkVLAN nv = new NetworkVLAN();
			nv.displayname = dispName;
			nv.name = name;
			nv.vlanid = vlanID;
			// For VLAN id "10" this gives "IBM:10*VSWITCH0*" followed by the virtual system
			// identifier, so every VLAN is placed on the single vSwitch VSWITCH0.
			String collectionID = new StringBuilder().append("IBM:").append(
					vlanID).append("*").append("VSWITCH0").append("*").append(
					getVirtualSystemIdentifier(lparMEP, true)).toString();
			nv.collectionID = collectionID;
			ResourceInstance netVlan = null;
			try {
				netVlan = nv.createNetworkVLAN();
			} catch (ResourceCollectionException rce) {
				throw new VSMException(LogUtils.pMsgE("016", null, rce
						.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));
			}
			netVlan.setExistence(true);
			RelationshipInstance vlanep2netvlan = new RelationshipInstance(null,
					"memberOf");
			vlanep2netvlan.setSourceReference(vlanEP);
			vlanep2netvlan.setTargetReference(netVlan);
			coll.addResourceInstance("NetworkVLAN", netVlan);
			coll.addRelationshipInstance("memberOf", vlanep2netvlan);
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
		return coll;
	}

	/**
	 * Replaces the "network_adapter" list of currentLabels with one label per adapter, in adapter
	 * order, and returns the same object it changed. An empty adapter list sets an empty list.
	 */
	public static DeviceLabels addNetworkDeviceLabels(
			DeviceLabels currentLabels, List<ResourceInstance> updatedAdaps,
			IManageableEndpoint lparMEP) throws VSMException {
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "addNetworkDeviceLabels", lparMEP);

		ArrayList<Hashtable<String, String>> labels = new ArrayList<Hashtable<String, String>>();
		for (int i = 0; i < updatedAdaps.size(); i++) {
			ResourceInstance adap = updatedAdaps.get(i);
			// get LAN Endpoint; get VLANEndpoint; get VLANEndpointSettings; get
			// [Default|Access]VLAN, AdditionalVLANs
			Hashtable<String, String> label = buildNetworkLabel(lparMEP, adap);
			labels.add(label);
		}
		currentLabels.setListByType("network_adapter", labels);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "addNetworkDeviceLabels", lparMEP);
		return currentLabels;
	}

	/**
	 * Get information (ASP type) for storage volume for the service. The ASP
	 * type value is SYSBASE, IASP, or UNKNOWN when the type cannot be
	 * determined.
	 * 
	 * @param rcs
	 * @param stgVol
	 * @param diskType
	 * @param lgVolsContained
	 * @param lparMEP
	 * @return String ASP type
	 * @throws VSMException 
	 */
	public static String getIBMiASPInfoForStorageVolume(
			ResourceCachingService rcs, ResourceInstance stgVol, String diskType,
			List<ResourceReference> lgVolsContained,
			IManageableEndpoint lparMEP) throws VSMException {
		final String METHODNAME = "getIBMiASPInfoForStorageVolume";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME,
							       "Retrieve ASP type for Storage Volume " + stgVol
								+ " with disk type " + diskType);
		int i;
		// the default value is UNKNOWN
		String aspType = "UNKNOWN";
		
		// Get ASP info for virtual SCSI/SSP virtual disk
		if (diskType.equals(Constants.VOLUME_TYPE_PV_EXISTING)
				|| diskType.equals(Constants.VOLUME_TYPE_LU_EXISTING)) {
				if (logger.isLoggable(Level.FINEST))
					logger.finest("Retrieve ASP type for vSCSI/SSP disk Begin");
			
				
			// Get the logical volume associated with the PV disk
			// Relationship: Logical volume -> basedon -> Storage volume
			List<ResourceReference> logicalvols = getRelatedSourceResources(
					rcs, stgVol.getResourceReference(), "LogicalVolume",
					"basedOn");
			if (logger.isLoggable(Level.FINEST))
				logger.finest("Get Logical volumes with relationship "
								+ "Logical volume -> basedon -> Storage volume: "
								+ logicalvols);
			
			// There may be more than one logical volume.
			for(i=0; i<logicalvols.size(); i++) {
				ResourceReference lgVolRef = logicalvols.get(i);
				aspType = getIBMiASPInfoForLogicalVolume(rcs, lgVolRef);
				if(!aspType.equals("UNKNOWN"))
					break;
			}
			if (logger.isLoggable(Level.FINEST))
				logger.finest("Retrieve ASP type for vSCSI/SSP disk Finish");
		} else if (diskType
				.equals(Constants.VOLUME_TYPE_NPIV_EXISTING)) {
				if (logger.isLoggable(Level.FINEST))
					logger.finest("Retrieve ASP type for NPIV disk");
			
			String sanUid = RscUtils.getPropertyString(stgVol, "DeviceID");
			
			// An empty DeviceID leaves the type UNKNOWN after a warning.
			if (!sanUid.equals("")) {
				// Find the logical volume which has ExternalUniqueID same with
				// DeviceID of the SAN disk.
				// lgVolsContained is a list that contains all logical volumes in
				// the same virtual host server
				for (i = 0; i < lgVolsContained.size(); i++) {
					
					ResourceReference lgVolRef = lgVolsContained.get(i);
					ResourceInstance lgVol = getResource(rcs, lgVolRef);
					String lgUid = RscUtils.getPropertyString(
							lgVol, "ExternalUniqueID");
					if (logger.isLoggable(Level.FINEST))
						logger.finest("ExternalUniqueID for "
								+ "LogicalVolume: "
								+ lgUid);
					// A matching volume whose type is still UNKNOWN does not stop the scan; later
					// volumes are still tried.
					if (sanUid.equalsIgnoreCase(lgUid)) {
						aspType = getIBMiASPInfoForLogicalVolume(rcs,
								lgVolRef);
					}
					if(!aspType.equals("UNKNOWN"))
						break;
				}
			} else {
				logger.warning("Can't get the unique id for san disk: "
						+ stgVol
						+ " with property: "
						+ "DeviceID");
			}
		} else {
			// This should be unreachable. It's here for debugging purposes
			logger.warning("Unknown disk type when retrieving ASP type : " + diskType);
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, "return with ASP type: " + aspType);
		return aspType;

	}
	
	/**
	 * Returns SYSBASE or IASP from the name of the single VolumeContainer based on the logical
	 * volume. No container gives UNKNOWN with a warning; more than one throws VSMException.
	 */
	public static String getIBMiASPInfoForLogicalVolume(
			ResourceCachingService rcs, ResourceReference lgVolRef
			) throws VSMException {

		final String METHODNAME = "getIBMiASPInfoForLogicalVolume";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, "lgVolRef = " + lgVolRef );
		
		// the default value is UNKNOWN
		String aspType = "UNKNOWN";
		// Sub task for getIBMiASPInfoForStorageVolume()
		// Get volume group contains logical volume
		// Get ASP name from volume group

		// Relationship: VolumeContainer -> basedon -> Logical volume
		List<ResourceReference> volgrps = getRelatedSourceResources(
				rcs, lgVolRef, "VolumeContainer",
				"basedOn");
		if (logger.isLoggable(Level.FINEST))
			logger.finest("Get VolumeContainer with relationship "
							+ "VolumeContainer -> basedon -> Logical volume: "
							+ volgrps);
		if (volgrps.size() == 0) {
			logger.warning("Can't find the VolumeContainer for logical volume: "
							+ lgVolRef.toString() );
		} else if (volgrps.size() == 1) {
			ResourceReference vgrpRef = volgrps.get(0);
			ResourceInstance volgrp = getResource(rcs,
					vgrpRef);
			if (logger.isLoggable(Level.FINEST))
				logger.finest(
								"Using VolumeContainer: " + volgrp
										+ " to calculate ASP type for Logical volume");

			// Get the name/caption of the Volume Group.  This will be the ASP
			// number of the disk
			String volgrpName = RscUtils.getDisplayName(volgrp);
			if (volgrpName.startsWith("ASP")) {
				// This is an ASP disk
				// We get the ASP name, such as "ASP 3", "ASP 45',
				// "ASP 67....", We need to get the ASP number out
				// of it
				String[] asps = volgrpName.split(" ");
				try {
					long aspNumber = Long.valueOf(asps[1]).longValue();
					if(aspNumber <= 32)
						aspType = "SYSBASE";
					else
						aspType =  "IASP";
				} catch (NumberFormatException ex) {
					// the text after "ASP" is not a number
					logger.warning("Retrieve ASP type failed:" + ex.getMessage());
				}
			} else {
				logger.warning("Can't find right ASP type as bad VolumeContainer name:" + volgrpName);				
			}
		} else {
			throw new VSMException(
							LogUtils.pMsgE("016",
							               null,
							               "Not exactly 1 VolumeContainer for LogicalVolume: " 
							               + lgVolRef.toString(),
							               CLASSNAME, METHODNAME));
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, "aspType = " + aspType);
		return aspType;
	}
	
	/**
	 * Returns the StoragePools the VIOS hosts; the list can be empty or hold several pools.
	 */
	public static List<ResourceReference> getStoragePoolRefsForVIOS(ResourceCachingService rcs,
			IManageableEndpoint viosMEP) throws VSMException {
		if( logger.isLoggable( Level.FINER ) )
			logger.entering( CLASSNAME, "getStoragePoolRefsForVIOS", viosMEP );
		
		// might be more than one pool driven from this VIOS
		ArrayList<ResourceReference> result = getRelatedTargetResources(rcs,
				getResourceReference(viosMEP), "StoragePool",
				"hosts");
		
		if( logger.isLoggable( Level.FINER ) )
			logger.exiting( CLASSNAME, "getStoragePoolRefsForVIOS" );
		return result;
	}

    /**
     * Retrieves list of StoragePool resource references for the given VIOS
     * MEP that are selected by the given query.
     *
     * @param rcs resource caching service
     * @param viosMEP VIOS MEP
     * @param queryString query string
     *
     * @exception VSMException thrown when error encountered
     *
     * @return list storage pool references
     **/
    public static List<ResourceReference>
        getStoragePoolRefsForVIOSwithQuery(ResourceCachingService rcs,
                                           IManageableEndpoint viosMEP,
                                           String queryString)
        throws VSMException {

        final String METHODNAME = "getStoragePoolRefsForVIOSwithQuery";
        // Tracing is guarded by isLoggable so arguments and results are only formatted when FINER
        // is enabled. The same pattern runs through the whole class.
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME,
                            viosMEP);

        // Storage pools are reached through the "hosts" relationship from the VIOS, with
        // queryString passed on to narrow them.
        ArrayList<ResourceReference> result =
            getRelatedTargetResourcesWithQuery(rcs,
                                               getResourceReference(viosMEP),
                                               "StoragePool",
                                               "hosts",
                                               queryString);

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);

        return result;

    } //getStoragePoolRefsForVIOSwithQuery

    /**
     * Retrieves the reference to the VIOS Server (mep) that hosts the
     * given storage volume.
     *
     * @param rcs resource caching service
     * @param stgVolRef reference to StorageVolume instance
     *
     * @return VIOS server resource reference
     *
     * @exception VSMException thrown if not exactly one VIOS server is found
     **/
    public static ResourceReference getViosRefForStorageVolume
        (ResourceCachingService rcs,ResourceReference stgVolRef)
        throws VSMException {

        final String METHODNAME = "getViosRefForStorageVolume";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME,
                            stgVolRef);

        // The VIOS is found as the source of a "contains" relationship that points at the storage
        // volume.
        List<ResourceReference> viosRefs =
            getRelatedSourceResources(rcs,
                                      stgVolRef,
                                      "Server",
                                      "contains");
        // Finding no hosting server and finding several are both errors. The message "016" carries
        // the volume reference.
        if (viosRefs.size() != 1) {
            throw new VSMException(LogUtils.pMsgE("016", null,
                                                  "Not exactly 1 VIOS Server for StorageVolume: " +
                                                  stgVolRef.toString(),
                                                  CLASSNAME,METHODNAME));
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        return viosRefs.get(0);

    } //getViosRefForStorageVolume

    /**
     * Retrieves the resource reference to the StoragePool resource
     * associated with the given VIOS MEP and StorageVolume resource.
     *
     * @param viosMEP VIOS MEP
     * @param stgVolRef reference to StorageVolume instance
     * @param rcs ResourceCachingService to use
     *
     * @return reference to StoragePool resource found
     *
     * @exception VSMException thrown if error encountered
     **/
    public static ResourceReference
        getStoragePoolRefForStorageVolume(IManageableEndpoint viosMEP,
                                          ResourceReference stgVolRef,
                                          ResourceCachingService rcs)
        throws VSMException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getStoragePoolRefForStorageVolume",
                            stgVolRef);

        // The pool is the target of an "allocatedFrom" relationship from the storage volume,
        // resolved through the given endpoint.
        ResourceReference result = getRelatedTargetResource(rcs, viosMEP,
                                                            stgVolRef,
                                                            "StoragePool",
                                                            "allocatedFrom");

        // The exit trace allows for a null result by logging the text "null" in its place.
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getStoragePoolRefForStorageVolume",
                           (result != null ?
                            result : "null"));

        return result;

    } //getStoragePoolRefForStorageVolume

    /**
     * Retrieves list of logical volume references for the given LPAR MEP.
     *
     * @param rcs ResourceCachingService to use
     * @param lparMEP LPAR to gather related logical volumes for
     *
     * @return logical volume reference list
     *
     * @exception VSMException thrown if error encountered
     **/
    public static List<ResourceReference> 
        getLogicalVolumeRefsForLpar(ResourceCachingService rcs,
                                    IManageableEndpoint lparMEP)
        throws VSMException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getLogicalVolumeRefsForLpar",
                            lparMEP);

        // Logical volumes are the targets of "contains" from the LPAR.
        ArrayList<ResourceReference> result =
            getRelatedTargetResources(rcs,
                                      getResourceReference(lparMEP),
                                      "LogicalVolume", "contains");

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getLogicalVolumeRefsForLpar",
                           result);

        return result;

    } //getLogicalVolumeRefsForLpar

    /**
     * Retrieves list of storage volume references for the given LPAR MEP.
     *
     * @param rcs ResourceCachingService to use
     * @param lparMEP LPAR to gather related storage volumes for
     *
     * @return list of storage volume resource references
     *
     * @exception VSMException thrown if error encountered
     **/
    public static List<ResourceReference> 
        getStorageVolumeRefsForLpar(ResourceCachingService rcs,
                                    IManageableEndpoint lparMEP)
        throws VSMException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getStorageVolumeRefsForLpar",
                            lparMEP);

        // An LPAR reaches its storage volumes through "uses", whereas a VIOS reaches them through
        // "contains" in getStorageVolumeRefsForVIOS.
        ArrayList<ResourceReference> result =
            getRelatedTargetResources(rcs,
                                      getResourceReference(lparMEP),
                                      "StorageVolume", "uses");

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getStorageVolumeRefsForLpar");

        return result;

    } //getStorageVolumeRefsForLpar

    /**
     * Retrieves list of storage volume references for the given LPAR 
     * resource instance (RI).
     *
     * @param rcs ResourceCachingService to use
     * @param lparRI LPAR resource instance to determine storage refs for
     *
     * @return list of storage volume refs
     *
     * @exception VSMException thrown if error encountered
     **/
    public static List<ResourceReference> 
        getStorageVolumeRefsForLpar(ResourceCachingService rcs,
                                    ResourceInstance lparRI)
        throws VSMException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getStorageVolumeRefsForLpar",
                            lparRI);

        // Same lookup as the endpoint overload, keyed by the instance's own reference instead of
        // one built from an endpoint.
        ArrayList<ResourceReference> result =
            getRelatedTargetResources(rcs,
                                      lparRI.getResourceReference(),
                                      "StorageVolume", "uses");

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getStorageVolumeRefsForLpar");

        return result;

    } //getStorageVolumeRefsForLpar

    /**
     * Retrieves list of storage volume references for the given VIOS.
     *
     * @param rcs ResourceCachingService to use
     * @param viosMEP VIOS to gather storage volumes for
     *
     * @return list of storage volume refs
     *
     * @exception VSMException thrown when error encountered
     **/
    public static List<ResourceReference> 
        getStorageVolumeRefsForVIOS(ResourceCachingService rcs,
                                    IManageableEndpoint viosMEP)
        throws VSMException {

        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getStorageVolumeRefsForVIOS",
                            viosMEP);

        ArrayList<ResourceReference> stgVols =
            getRelatedTargetResources(rcs,
                                      getResourceReference(viosMEP),
                                      "StorageVolume",
                                      "contains");

        // The per-volume loop sits inside the FINEST check, so it costs nothing when tracing is
        // off.
        if(logger.isLoggable(Level.FINEST)) {
            logger.finest("Number of volumes returned=" + 
                          stgVols.size());
            for (ResourceReference stgVol : stgVols) {
                logger.finest("StorageVolume=" +
                              stgVol.toString());
            }
        }
        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getStorageVolumeRefsForVIOS");

        return stgVols;

    } //getStorageVolumeRefsForVIOS

    /**
     * Retrieves list of StorageVolume resource references for the given VIOS
     * MEP that are selected by the given query.
     *
     * @param rcs resource caching service
     * @param viosMEP VIOS MEP
     * @param queryString query string
     *
     * @exception VSMException thrown when error encountered
     *
     * @return list storage volume references
     **/
    public static List<ResourceReference>
        getStorageVolumeRefsForVIOSwithQuery(ResourceCachingService rcs,
                                             IManageableEndpoint viosMEP,
                                             String queryString)
        throws VSMException {

        final String METHODNAME = "getStorageVolumeRefsForVIOSwithQuery";
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME,
                            viosMEP);

        // Same "contains" lookup as getStorageVolumeRefsForVIOS, with queryString passed on to
        // narrow the volumes.
        ArrayList<ResourceReference> stgVols =
            getRelatedTargetResourcesWithQuery(rcs,
                                               getResourceReference(viosMEP),
                                               "StorageVolume",
				       "contains",
				       queryString);

        if(logger.isLoggable(Level.FINEST)) {
            logger.finest("Number of volumes returned=" + 
                          stgVols.size());
            for (ResourceReference stgVol : stgVols) {
                logger.finest("StorageVolume=" +
                              stgVol.toString());
            }
        }
        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        return stgVols;

    } //getStorageVolumeRefsForVIOSwithQuery

    /**
     * Returns list of optical (device type) physical volume resource
     * references for the given VIOS MEP.
     *
     * @param rcs ResourceCachingService to use
     * @param viosMEP VIOS endpoint
     *
     * @return list of physical volume resource references
     *
     * @exception VSMException thrown if error encountered
     **/
    public static List<ResourceReference> 
        getOpticalRefsForVIOS(ResourceCachingService rcs,
                              IManageableEndpoint viosMEP)
        throws VSMException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getOpticalRefsForVIOS",
                            viosMEP);

        // The list starts empty and is only appended to, so a VIOS with no qualifying volumes
        // returns an empty list rather than null.
        ArrayList<ResourceReference> result = new ArrayList<ResourceReference>();

        ResourceListCriteria crit =
            new ResourceListCriteria(
                "PhysicalVolume");

        // Relationship filter to get only physical volumes
        // hosted by the VIOS
        //
        RelationshipFilterClause relClause =
            new RelationshipFilterClause(
                RelationshipFilterClause.UNION);

        // Physical volume related to VIOS
        //
        RelationshipFilter relFilter =
            new RelationshipFilter("contains");
        relFilter.setSourceResourceFilter(
            new ResourceFilter(
                viosMEP.getGUID(),
		viosMEP.getResourceType()));
        relClause.addRelationshipFilter(relFilter);

        // Set up ResourceFilter.
        //
        ResourceFilter filter =
            new ResourceFilter(
                "PhysicalVolume");
        filter.addRelationshipFilterClause(relClause);
        crit.addResourceFilter(filter);

        // This query must run before the loop. The loop rewrites crit, filter and relFilter in
        // place, so the PhysicalVolume-under-VIOS criteria no longer exist after the first pass.
        ResourceReference[] refs =
            getResourceReferences(rcs, crit);

        // Parse through each physical volume reference and
        // retrieve the storage pools that it is related to.
        //
        for(int i = 0; i < refs.length; i++) {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("found phys vol " + refs[i].toString());
            // Reuse the criteria to look for storage pools
            // that contain this physical volume
            //
            crit.setResourceType("StoragePool");

            // Each pass sets every part of the shared criteria again (type, relationship, source
            // and target), so a pool query never carries a setting left over from an earlier
            // physical volume.
            relFilter.setRelationshipType("contains");
            // The VIOS source constraint from the first query is cleared here because relFilter is
            // the same object crit already holds. If it stayed set, the pool query would also
            // require the pool to be contained by the VIOS.
            relFilter.setSourceResourceFilter(null);
            relFilter.setTargetResourceFilter(
                new ResourceFilter(refs[i].getResourceId(),
                                   refs[i].getResourceType()));
            filter.setResourceType("StoragePool");

            ResourceReference[] poolRefs =
                getResourceReferences(rcs, crit);

            // If no pool references are found then we may have an 
            // optical device, otherwise the physical volume is
            // related to one or many storage pools.
            //
            if(poolRefs == null ||
               poolRefs.length == 0) {
                ResourceInstance ri =
                    getResource(rcs, refs[i]); 
                // Volume is only taken if it has a Description and its
                // DeviceID starts with "IBM:" - otherwise this is just a
                // plain old physical volume.
                //
                Property descProp =
                    ri.getProperty("Description");
                Property devIDProp =
                    ri.getProperty("DeviceID");

                // Both properties must be present. A volume whose DeviceID starts with "IBM:" but
                // has no Description is still dropped, as is any volume found in one or more
                // pools.
                if(descProp != null &&
                   devIDProp != null) {
		    if (devIDProp.getValue().startsWith("IBM:")) {
			if (logger.isLoggable(Level.FINEST))
	                    logger.finest("adding " +
                        	          refs[i].toString());
	                result.add(refs[i]);
		    }
                }
            }

        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getOpticalRefsForVIOS");

        return result;

    } //getOpticalRefsForVIOS

    /**
     * Returns list of logical unit (LU) storage volume reference(s) for the
     * given VIOS MEP.
     *
     * @param rcs ResourceCachingService to use
     * @param viosMEP VIOS endpoint
     *
     * @return list of storage volume resource references
     *
     * @exception VSMException thrown if error encountered
     **/
    public static List<ResourceReference> 
        getLURefsForVIOS(ResourceCachingService rcs,
                         IManageableEndpoint viosMEP)
        throws VSMException {

        final String METHODNAME = "getLURefsForVIOS";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME,
                            viosMEP);

        List<ResourceReference> result = new ArrayList<ResourceReference>();

        // Set up the VIOS ResourceFilter
        //
        ResourceFilter viosFilter =
            new ResourceFilter(viosMEP.getGUID(), "Server");

        // Set up the RelationshipFilter for runsOn VIOS
        //
        RelationshipFilter viosRelFilter =
            new RelationshipFilter("runsOn");
        // The filters nest outward from the VIOS: a StorageVolume contained by a StorageSubsystem
        // that employs an OperatingSystem that runsOn this Server. Every clause holds a single
        // filter, so UNION does not widen any level. The Server type is fixed here rather than
        // taken from viosMEP.getResourceType() as in the PhysicalVolume lookups.
        viosRelFilter.setTargetResourceFilter(viosFilter);

        // Set up the ResourceFilter for OperatingSystem
        //
        ResourceFilter osFilter =
            new ResourceFilter("OperatingSystem");

        // Set up the Relationship Filter clause for OperatingSystem
        //
        RelationshipFilterClause osRelClause =
            new RelationshipFilterClause
            (RelationshipFilterClause.UNION);
        osRelClause.setRelationshipFilters
            (new RelationshipFilter[] { viosRelFilter });
        osFilter.setRelationshipFilterClauses
            (new RelationshipFilterClause[] {osRelClause});

        // Set up the RelationshipFilter for employs OperatingSystem
        //
        RelationshipFilter osRelFilter =
            new RelationshipFilter("employs");
        osRelFilter.setTargetResourceFilter(osFilter);

        // Set up the ResourceFilter for StorageSubsystem
        //
        ResourceFilter ssFilter =
            new ResourceFilter("StorageSubsystem");

        // Set up the RelationshipFilterClause for StorageSubsystem
        //
        RelationshipFilterClause ssRelClause =
            new RelationshipFilterClause
            (RelationshipFilterClause.UNION);
        ssRelClause.setRelationshipFilters(new RelationshipFilter[] {osRelFilter});
        ssFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] {ssRelClause});

        // Set up the RelationshipFilter for "contains" StorageVolume
        // related to StorageSubsystem
        //
        RelationshipFilter ssRelFilter =
            new RelationshipFilter("contains");
        ssRelFilter.setSourceResourceFilter(ssFilter);

        // Set up the ResourceFilter for StorageVolume
        //
        ResourceFilter svFilter =
            new ResourceFilter("StorageVolume");

        // Set up the RelationshipFilterClause for the StorageVolume
        //
        RelationshipFilterClause svRelClause =
            new RelationshipFilterClause(RelationshipFilterClause.UNION);
        svRelClause.setRelationshipFilters(new RelationshipFilter[] {ssRelFilter});
        svFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] {svRelClause});

        // Put together the ResourceListCriteria
        //
        ResourceListCriteria crit =
            new ResourceListCriteria();
        // Only svFilter is placed on crit directly. The Server, OperatingSystem and
        // StorageSubsystem levels reach the query solely through the clauses nested inside it.
        crit.setResourceFilters(new ResourceFilter[] {svFilter});

        ResourceReference[] stgVols =
            getResourceReferences(rcs, crit);

        if(logger.isLoggable(Level.FINEST)) {
            logger.finest("Number of LUs returned=" + 
                          stgVols.length);
        }
        // The references are copied into a new ArrayList so the caller gets a growable List. An
        // empty array yields an empty list.
        for (ResourceReference stgVol : stgVols) {
            if(logger.isLoggable(Level.FINEST)) {
                logger.finest("StorageVolume LU=" +
                              stgVol.toString());
            }
            result.add(stgVol);
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        return result;

    } //getLURefsForVIOS

    /**
     * Returns list of logical unit (LU) storage volume reference(s) for the
     * given VIOS MEP that are selected by the given query.
     *
     * @param rcs ResourceCachingService to use
     * @param viosMEP VIOS endpoint
     * @param queryString query string
     *
     * @exception VSMException thrown when error encountered
     *
     * @return list of storage volume references
     **/
    public static List<ResourceReference>
        getLURefsForVIOSwithQuery(ResourceCachingService rcs,
                                  IManageableEndpoint viosMEP,
                                  String queryString)
        throws VSMException {

        final String METHODNAME = "getLURefsForVIOSwithQuery";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME,
                            viosMEP);

        List<ResourceReference> result = new ArrayList<ResourceReference>();

        // Set up the VIOS ResourceFilter
        //
        ResourceFilter viosFilter =
            new ResourceFilter(viosMEP.getGUID(), "Server");

        // Set up the RelationshipFilter for runsOn VIOS
        //
        RelationshipFilter viosRelFilter =
            new RelationshipFilter("runsOn");
        // Same nested chain as getLURefsForVIOS: StorageVolume contained by a StorageSubsystem
        // that employs an OperatingSystem that runsOn this Server.
        viosRelFilter.setTargetResourceFilter(viosFilter);

        // Set up the ResourceFilter for OperatingSystem
        //
        ResourceFilter osFilter =
            new ResourceFilter("OperatingSystem");

        // Set up the Relationship Filter clause for OperatingSystem
        //
        RelationshipFilterClause osRelClause =
            new RelationshipFilterClause
            (RelationshipFilterClause.UNION);
        osRelClause.setRelationshipFilters
            (new RelationshipFilter[] { viosRelFilter });
        osFilter.setRelationshipFilterClauses
            (new RelationshipFilterClause[] {osRelClause});

        // Set up the RelationshipFilter for employs OperatingSystem
        //
        RelationshipFilter osRelFilter =
            new RelationshipFilter("employs");
        osRelFilter.setTargetResourceFilter(osFilter);

        // Set up the ResourceFilter for StorageSubsystem
        //
        ResourceFilter ssFilter =
            new ResourceFilter("StorageSubsystem");

        // Set up the RelationshipFilterClause for StorageSubsystem
        //
        RelationshipFilterClause ssRelClause =
            new RelationshipFilterClause
            (RelationshipFilterClause.UNION);
        ssRelClause.setRelationshipFilters(
            new RelationshipFilter[] {osRelFilter});
        ssFilter.setRelationshipFilterClauses(
            new RelationshipFilterClause[] {ssRelClause});

        // Set up the RelationshipFilter for "contains" StorageVolume
        // related to StorageSubsystem
        //
        RelationshipFilter ssRelFilter =
            new RelationshipFilter("contains");
        ssRelFilter.setSourceResourceFilter(ssFilter);

        // Set up the ResourceFilter for StorageVolume
        //
        ResourceFilter svFilter =
            new ResourceFilter("StorageVolume");
        // The query string is applied only at the StorageVolume level. The Server, OperatingSystem
        // and StorageSubsystem filters carry none.
        svFilter.setFilterString(queryString);

        // Set up the RelationshipFilterClause for the StorageVolume
        //
        RelationshipFilterClause svRelClause =
            new RelationshipFilterClause(RelationshipFilterClause.UNION);
        svRelClause.setRelationshipFilters(
            new RelationshipFilter[] {ssRelFilter});
        svFilter.setRelationshipFilterClauses(
            new RelationshipFilterClause[] {svRelClause});

        // Put together the ResourceListCriteria
        //
        ResourceListCriteria crit =
            new ResourceListCriteria();
        crit.setResourceFilters(new ResourceFilter[] {svFilter});

        // The assembled criteria are logged before the query so the exact filter tree sent to the
        // service can be traced.
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                        "ResourceListCriteria=" + crit.toString());
        }

        ResourceReference[] stgVols =
            getResourceReferences(rcs, crit);

        if(logger.isLoggable(Level.FINEST)) {
            logger.finest("QueryString=" + queryString +
                          " Number of LUs returned=" +
                          stgVols.length);
        }
        for (ResourceReference stgVol : stgVols) {
            if(logger.isLoggable(Level.FINEST)) {
                logger.finest("StorageVolume LU=" +
                              stgVol.toString());
            }
            result.add(stgVol);
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        return result;

    } //getLURefsForVIOSwithQuery

    /**
     * Retrieves physical volume references related to the given LPAR.
     * The storage volumes used by the LPAR are retrieved and, for each one
     * that is backed by a physical volume according to its storage pool,
     * the related physical volume is returned.
     *
     * @param rcs ResourceCaching service to use
     * @param lparMEP LPAR to gather physical volumes for
     *
     * @return physical volume references related to LPAR
     *
     * @exception VSMException thrown when error encountered
     **/
    public static List<ResourceReference> getPhysicalVolumeRefsForLpar(ResourceCachingService rcs,
                                                                       IManageableEndpoint lparMEP)
        throws VSMException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getPhysicalVolumeRefsForLpar",
                            lparMEP);

        List<ResourceReference> results =
            new ArrayList<ResourceReference>();

        //
        // get all storage volumes used by the given LPAR
        //
        List<ResourceReference> storageVolumes =
            getStorageVolumeRefsForLpar(rcs,
                                        lparMEP);

        // The LPAR endpoint is passed in the position getStoragePoolRefForStorageVolume names
        // viosMEP. The pool it returns is then handed to isVolumeForPhysicalVolume together with
        // the volume.
        for (ResourceReference storageVolume : storageVolumes) {

            //
            // get the storage pool the storage volume is allocated from
            //
            ResourceReference storagePool =
                getStoragePoolRefForStorageVolume(lparMEP,
                                                  storageVolume,
                                                  rcs);
            if (isVolumeForPhysicalVolume(storageVolume,
                                          storagePool)) {
                ResourceReference physicalVolume =
                    StorageResourceUtils.getPhysicalVolumeForStorageVolume(rcs,
                                                                           storageVolume);

                // One entry is added per qualifying storage volume, in storage-volume order. No
                // de-duplication is done here.
                results.add(physicalVolume);
            }
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getPhysicalVolumeRefsForLpar");

        return results;
    }

    /**
     * Returns list of physical volume resource references for the
     * given VIOS MEP.
     *
     * @param rcs ResourceCachingService to use
     * @param viosMEP VIOS endpoint
     *
     * @return list of physical volume resource references
     *
     * @exception VSMException thrown if error encountered
     **/
    public static List<ResourceReference> 
        getPhysicalVolumeRefsForVIOS(ResourceCachingService rcs,
                                     IManageableEndpoint viosMEP)
        throws VSMException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getPhysicalVolumeRefsForVIOS",
                            viosMEP);

        // The list starts empty and is only appended to, so a VIOS with no volume in exactly one
        // primordial pool returns an empty list.
        ArrayList<ResourceReference> result = new ArrayList<ResourceReference>();

        ResourceListCriteria crit =
            new ResourceListCriteria(
                "PhysicalVolume");

        // Relationship filter to get only physical volumes
        // hosted by the VIOS
        //
        RelationshipFilterClause relClause =
            new RelationshipFilterClause(
                RelationshipFilterClause.UNION);

        // Physical volume related to VIOS
        //
        RelationshipFilter relFilter =
            new RelationshipFilter("contains");
        relFilter.setSourceResourceFilter(
            new ResourceFilter(
                viosMEP.getGUID(),
		viosMEP.getResourceType()));
        relClause.addRelationshipFilter(relFilter);

        // Set up ResourceFilter.
        //
        ResourceFilter filter =
            new ResourceFilter(
                "PhysicalVolume");
        filter.addRelationshipFilterClause(relClause);
        crit.addResourceFilter(filter);

        // The loop below rewrites crit, filter and relFilter in place, so this PhysicalVolume
        // query has to be made first.
        ResourceReference[] refs =
            getResourceReferences(rcs, crit);

        // Parse through each physical volume reference and
        // retrieve storage pool that it is related to - if
        // the primordial attribute of the storage-pool is
        // true then the physical volume is taken.
        //
        for(int i = 0; i < refs.length; i++) {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("found phys vol " + refs[i].toString());
            // Reuse the criteria to look for storage pools
            // that contain this physical volume
            //
            crit.setResourceType("StoragePool");

            relFilter.setRelationshipType("contains");
            // As in getOpticalRefsForVIOS, the shared relFilter still holds the VIOS source from
            // the first query, so it is cleared before the target is set to this physical volume.
            relFilter.setSourceResourceFilter(null);
            relFilter.setTargetResourceFilter(
                new ResourceFilter(refs[i].getResourceId(),
                                   refs[i].getResourceType()));
            filter.setResourceType("StoragePool");

            ResourceReference[] poolRefs =
                getResourceReferences(rcs, crit);

            // Only physical volumes related to exactly one storage
            // pool are considered
            //
            if(poolRefs == null || poolRefs.length != 1) {
		// A volume found in no pool, or in two or more pools, is skipped outright and the
		// primordial test is never made for it.
		continue;
	    } // found exactly 1 pool for PhysicalVolume

	    if (logger.isLoggable(Level.FINEST))
		logger.finest("found pool ref " + poolRefs[0].toString());
	    ResourceInstance pool = getResource(rcs, poolRefs[0]);
	    // A pool reference that cannot be resolved to an instance skips only this volume. The
	    // listing carries on.
	    if (pool == null) {
		if (logger.isLoggable(Level.FINEST))
		    logger.finest("unable to get pool instance for ref " +
				  poolRefs[0].toString());
		continue;
	    }
	    Property primordialProp = pool.getProperty("Primordial");
	    if (primordialProp == null)
		continue;
	    // The property value is cast straight to Boolean, so Primordial is expected to hold a
	    // Boolean object.
	    Boolean isPrimordial = (Boolean)primordialProp.getValueObject();
	    // Only an explicit true admits the volume. Both false and a missing value skip it.
	    if (isPrimordial == null || !isPrimordial)
		continue;
	    // pool containing the physical volume is primordial
	    if (logger.isLoggable(Level.FINEST))
		logger.finest("adding " + refs[i].toString());
	    result.add(refs[i]);
	} // enumerate PhysicalVolume resources associated with VIOS

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getPhysicalVolumeRefsForVIOS");

        return result;

    } //getPhysicalVolumeRefsForVIOS

    /**
     * Returns list of physical volume resource references for the
     * given VIOS MEP matching the given query.
     *
     * @param rcs ResourceCachingService to use
     * @param viosMEP VIOS MEP
     * @param queryString query string to use
     *
     * @exception VSMException thrown when error encountered
     *
     * @return list of physical volume references selected
     **/
    public static List<ResourceReference>
        getPhysicalVolumeRefsForVIOSwithQuery
        (ResourceCachingService rcs, IManageableEndpoint viosMEP,
         String queryString) throws VSMException {

        final String METHODNAME = "getPhysicalVolumeRefsForVIOSwithQuery";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME,
                            viosMEP);

        ArrayList<ResourceReference> result = new ArrayList<ResourceReference>();

        ResourceListCriteria crit =
            new ResourceListCriteria(
                "PhysicalVolume");

        // Relationship filter AND out physical volumes that are not
        // related to the given VIOS
        //
        RelationshipFilterClause relClause =
            new RelationshipFilterClause
            (RelationshipFilterClause.INTERSECTION);

        // VIOS server contains physical volume
        //
        RelationshipFilter viosContainsPVRelFilter =
            new RelationshipFilter("contains");

        // Both relationship filters go into one INTERSECTION clause, so a volume must be contained
        // by this VIOS and also by a StoragePool that passes the primordial filter. The number of
        // pools is not checked here, unlike getPhysicalVolumeRefsForVIOS, which skips volumes in
        // more than one pool.
        ResourceFilter viosResFilter =
            new ResourceFilter(viosMEP.getGUID(), viosMEP.getResourceType());

        // Physical volume related to VIOS
        //
        viosContainsPVRelFilter.setSourceResourceFilter(viosResFilter);
        relClause.addRelationshipFilter(viosContainsPVRelFilter);

        // AND out physical volumes that don't have a primordial
        // storage pool related to them
        //
        RelationshipFilter sPoolContainsPVRelFilter =
            new RelationshipFilter("contains");

        ResourceFilter storPoolResFilter =
            new ResourceFilter("StoragePool");
        // Here the service applies the primordial test as a filter string compared with 'true'.
        // getPhysicalVolumeRefsForVIOS instead reads the Boolean property itself.
        storPoolResFilter.setFilterString("Primordial = 'true'");

        // Physical volume related to storage pool
        //
        sPoolContainsPVRelFilter.setSourceResourceFilter(storPoolResFilter);

        relClause.addRelationshipFilter(sPoolContainsPVRelFilter);

        // Set up Physical volume ResourceFilter.
        //
        ResourceFilter filter =
            new ResourceFilter(
                "PhysicalVolume");
        // queryString narrows the PhysicalVolume candidates themselves. The relationship clause
        // added next constrains them as well.
        filter.setFilterString(queryString);
        filter.addRelationshipFilterClause(relClause);
        crit.addResourceFilter(filter);

        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                        "ResourceListCriteria=" + crit.toString());
        }

        ResourceReference[] refs =
            getResourceReferences(rcs, crit);

        for(int i = 0; i < refs.length; i++) {
            // The references are copied into the ArrayList that is returned.
            result.add(refs[i]);
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);

        return result;

    } //getPhysicalVolumeRefsForVIOSwithQuery

    /**
     * Takes a list of storage pool references and a list of storage volume
     * references and sorts the storage volumes into those that correspond
     * to physical volumes and the remaining (logical volume) ones.
     *
     * @param rcs ResourceCachingService to use
     * @param storagePools list of storage pool resource references to use
     * @param storageVolumes list of storage volumes to process
     * @param logVolResult output list with logical volume entries
     * @param physVolResult output list with physical volume entries
     *
     * @exception VSMException thrown when error encountered
     **/
    public static void sortStorageVolumeRefs(ResourceCachingService rcs,
					     List<ResourceReference> storagePools,
					     List<ResourceReference> storageVolumes,
					     List<ResourceReference> logVolResult,
					     List<ResourceReference> physVolResult)
	throws VSMException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "sortStorageVolumeRefs");


	//
	// traverse the list of volumes that we're interested in and
	// separate the list into logical and physical volumes
	//
	for (ResourceReference storageVolume : storageVolumes) {

	    // See if the storage volume is a physical volume by checking
	    // it against each of the given storage pools.
	    //
	    if (logger.isLoggable(Level.FINEST))
		logger.finest("storageVolume= " + storageVolume);

	    // Each volume lands in exactly one output list: physical if any pool passes
	    // isVolumeForPhysicalVolume, logical otherwise. With an empty pool list, every volume is
	    // logical.
	    boolean foundPhysVol = false;
	    for (ResourceReference storagePool : storagePools) {
		if (isVolumeForPhysicalVolume(storageVolume,storagePool)) {
		    foundPhysVol = true;
		    // The first matching pool decides, and later pools are not checked.
		    break;
		}
	    }

            // add to the correct output list
	    if (foundPhysVol) {
		// A null output list discards that category, so a caller can collect just one kind. The
		// output lists are appended to, never cleared, and keep the input order.
		if (physVolResult != null)
		    physVolResult.add(storageVolume);
	    } else {
		if (logVolResult != null)
		    logVolResult.add(storageVolume);
	    }
	}

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "sortStorageVolumeRefs");
    }
    
    
    /*************************************************************************                
     * sortStorageVolumesByDiskGroupIndex
     * 
     * Sorts storage volumes by their IndexInDiskGroup value, ascending.
     ************************************************************************/    
    public static void sortStorageVolumesByDiskGroupIndex(List<ResourceInstance> storageVolumes) {
        final String METHODNAME = "sortStorageVolumesByDiskGroupIndex";
        
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        // define an in-line comparator used to sort StorageVolumes
        Comparator<ResourceInstance> comparator = new Comparator<ResourceInstance>() {
            // Explicit comparisons avoid narrowing a long difference to int. Volumes without an
            // index (-1) sort ahead of all indexed ones.
            public int compare(ResourceInstance volume1, ResourceInstance volume2) {
                long index1 = getIndexInDiskGroupForVolume(volume1);
                long index2 = getIndexInDiskGroupForVolume(volume2);
                
                if (index1 < index2) {
                    return -1;
                } else if (index1 > index2) {
                    return 1;
                } else {
                    return 0;
                }
            }
        };
        
        // sort the list of storage volumes
        Collections.sort(storageVolumes, comparator);
        
        // log the updated storage volume list before returning
        if (logger.isLoggable(Level.FINER)) {
            for (ResourceInstance storageVolume : storageVolumes) {
                String indexAsString = "not set";
                long index = getIndexInDiskGroupForVolume(storageVolume);
                if (index != -1) {
                    indexAsString = String.valueOf(index);
                }
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "StorageVolume Name=" + 
                        RscUtils.getDisplayName(storageVolume) + " IndexInDiskGroup=" + indexAsString);
            }
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
    
    /*************************************************************************                
     * getIndexInDiskGroupForVolume
     *
     * Accesses and returns the IndexInDiskGroup property for the given storage
     * volume. The value is returned as a long. If the value cannot be retrieved
     * or is not set, then a value of -1 is returned.
     ************************************************************************/    
    public static long getIndexInDiskGroupForVolume(ResourceInstance volume) {
        // -1 marks an absent, empty or non-numeric property. A stored value of "-1" cannot be told
        // apart from these, and addStorageVolumeLabels skips all of them.
        long index = -1;
        Property prop = volume.getProperty("IndexInDiskGroup");
        if (prop != null) {
            if ((prop.getValue() != null) && (prop.getValue().length() > 0)) {
                try {
                    index = Long.parseLong(prop.getValue());
                } catch (NumberFormatException nfe) {
                    if (logger.isLoggable(Level.WARNING)) {
                        logger.logp(Level.WARNING, CLASSNAME, "getIndexInDiskGroupForVolume", "Exception caught", nfe);
                    }
                }
            }
        }
        return index;
    }    

    /**
     * Returns the servers reached from the volume through its parallel controllers. A null lookup
     * gives an empty list. The same server can appear more than once if several controllers or
     * endpoints lead to it.
     */
    public static ArrayList<ResourceReference> getClientsForVolume(
                                            ResourceCachingService rcs,
                                            ResourceReference volume)
                                            throws VSMException {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getClientsForVolume", volume.toString());

        ArrayList<ResourceReference> result = new ArrayList<ResourceReference>();

        ResourceListCriteria crit = new ResourceListCriteria("ParallelController");
        RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);

        RelationshipFilter relFilter = new RelationshipFilter("controlledBy");
        relFilter.setSourceResourceFilter(new ResourceFilter(volume.getResourceId(),
                                                             volume.getResourceType()));
        relClause.addRelationshipFilter(relFilter);

        ResourceFilter filter = new ResourceFilter("ParallelController");
        filter.addRelationshipFilterClause(relClause);
        crit.addResourceFilter(filter);

        ResourceReference[] refs = getResourceReferences(rcs, crit);
        if (refs == null) {
            if (logger.isLoggable(Level.FINER))
                logger.exiting(CLASSNAME, "getClientsForVolume", 
                               "received null for parallel controllers");
            return result;
        }

        for (ResourceReference cntlerRef : refs) {
            getClientsForParallelController(result, rcs, cntlerRef);
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getClientsForVolume");

        return result;
    }
     
    /**
     * Walks controller to SPIPort to server SCSI endpoints, then to client SCSI endpoint and
     * hosting server. Each hosting server is appended to the caller's result list. The returned
     * list holds the client SCSI endpoints that were matched; getClientsForVolume ignores it.
     */
    private static ArrayList<ResourceReference> getClientsForParallelController(
                                                         ArrayList<ResourceReference> result,
                                                         ResourceCachingService rcs,
                                                         ResourceReference cntlerRef)
                                                         throws VSMException {
        final String METHODNAME = "getClientsForParallelController";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, cntlerRef.toString());

        ArrayList<ResourceReference> clientScsiPEs = new ArrayList<ResourceReference>();

        ResourceListCriteria crit = new ResourceListCriteria("SPIPort");
        RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);

        RelationshipFilter relFilter = new RelationshipFilter("controlledBy");
        relFilter.setTargetResourceFilter(new ResourceFilter(cntlerRef.getResourceId(),
                                                             cntlerRef.getResourceType()));
        relClause.addRelationshipFilter(relFilter);

        ResourceFilter filter = new ResourceFilter("SPIPort");
        filter.addRelationshipFilterClause(relClause);
        crit.addResourceFilter(filter);

        ResourceReference[] refs = getResourceReferences(rcs, crit);
        // Exactly one SPIPort is required; zero or several add nothing to result.
        if ((refs == null) || (refs.length != 1)) {
            if (logger.isLoggable(Level.FINER))
                logger.exiting(CLASSNAME, METHODNAME, "need 1 spi port");
            return clientScsiPEs;
        }

        // build a filter to look up scsi protocol endpoints
        crit.setResourceType("SCSIProtocolEndpoint");
        relFilter.setRelationshipType("accessedVia");
        relFilter.setSourceResourceFilter(new ResourceFilter(refs[0].getResourceId(),
                                                             refs[0].getResourceType()));
        // relFilter still holds the controller as target from the SPIPort query, so it must be
        // cleared here. Otherwise this query would also require the controller as target.
        relFilter.setTargetResourceFilter(null);
        filter.setResourceType("SCSIProtocolEndpoint");
        refs = getResourceReferences(rcs, crit);
        if ((refs == null) || (refs.length == 0)) {
            if (logger.isLoggable(Level.FINER))
                logger.exiting(CLASSNAME, METHODNAME, "no scsi protocol endpoint");
            return clientScsiPEs;
        }

        // lookup the server associated with each client scsi pe
        for (int i=0; i<refs.length; i++) {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("server scsi pe found" + refs[i].toString());
            crit.setResourceType("SCSIProtocolEndpoint");
            relFilter.setRelationshipType("ConnectedTo");
            // The criteria, filter and relationship objects are reused for every lookup. Each step
            // must reset both the source and the target filter and set the resource type on both
            // crit and filter, or the previous query's settings carry over.
            relFilter.setSourceResourceFilter(null);
            relFilter.setTargetResourceFilter(new ResourceFilter(refs[i].getResourceId(),
                                                                 refs[i].getResourceType()));
            filter.setResourceType("SCSIProtocolEndpoint");
            ResourceReference[] scsiRefs = getResourceReferences(rcs, crit);
            // An endpoint with no client endpoint, or more than one, is skipped rather than ending
            // the loop.
            if ((scsiRefs == null) || (scsiRefs.length != 1)) { 
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("no client scsi pe found");
                continue;
            }

            crit.setResourceType("Server");
            relFilter.setRelationshipType("hosts");
            relFilter.setSourceResourceFilter(null);
            relFilter.setTargetResourceFilter(new ResourceFilter(scsiRefs[0].getResourceId(),
                                                                 scsiRefs[0].getResourceType()));
            filter.setResourceType("Server");
            ResourceReference[] clientRefs = getResourceReferences(rcs, crit);
            if ((clientRefs == null) || (clientRefs.length != 1)) {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("client scsi pe not hosted by server");
                continue;
            }

            if (logger.isLoggable(Level.FINEST))
                logger.finest("adding " + scsiRefs[0].toString() + " " + clientRefs[0]);

            // Both lists grow together here, but result may already hold servers from other
            // controllers, so indexes in the two lists need not line up.
            clientScsiPEs.add(scsiRefs[0]);
            result.add(clientRefs[0]);
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        return clientScsiPEs;
    }
    
    /*************************************************************************                
     * addOpticalDeviceLabels
     ************************************************************************/
    public static DeviceLabels addOpticalDeviceLabels(ResourceCachingService rcs, 
        DeviceLabels currentLabels, List<ResourceInstance> opticalDevices, 
        List<IManageableEndpoint> viosMEPs, IManageableEndpoint lparMEP)
            throws VSMException {
        
        final String METHODNAME = "addOpticalDeviceLabels";
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        // Labels from all VIOSes are appended to this list, after any labels it already holds.
        @SuppressWarnings("unchecked")
        List<Hashtable<String, String>> newLabels = (ArrayList) currentLabels.getList();
        
        List<ResourceReference> currentOpticalsForLpar = new ArrayList<ResourceReference>();
        List<ResourceInstance> updatedOpticalsForVIOS = new ArrayList<ResourceInstance>();
        
        for (IManageableEndpoint viosMEP : viosMEPs) {
            // obtain the current list of optical references for each VIOS
            List<ResourceReference> opticalsForVIOS = getOpticalRefsForVIOS(rcs, viosMEP);
            
            // These lists are shared across VIOS iterations and must be emptied so one VIOS's
            // devices are not compared against another's.
            currentOpticalsForLpar.clear();
            updatedOpticalsForVIOS.clear();
        
            // Identify the current set of optical devices assigned to this lpar
            // by examining the client relationships
            String sysName = MEUtils.getMEName(lparMEP);
            String viosName = MEUtils.getMEName(viosMEP);
            String viosLparID = getLparIDForLpar(viosMEP);
            long viosOID = viosMEP.getObjectID();
            
            for (ResourceReference opticalForVIOS : opticalsForVIOS) {
                List<ResourceReference> clientRefs = getClientsForVolume(rcs, opticalForVIOS);
                for (ResourceReference clientRef : clientRefs) {
                    // A client counts as this lpar when its resource id equals the lpar GUID.
                    if (lparMEP.getGUID().equals(clientRef.getResourceId())) {
                        currentOpticalsForLpar.add(opticalForVIOS);
                    }
                }
            }
                                  
            // create a selective list of optical devices for only those
            // volumes associated with the current VIOS MEP
            for (ResourceInstance opticalDevice : opticalDevices) {
                String storageServer = RscUtils.getPropertyString(sysName, opticalDevice, "StorageServer");
                // The match on the VIOS ME name ignores case.
                if (storageServer.equalsIgnoreCase(viosName)) {
                    updatedOpticalsForVIOS.add(opticalDevice);
                }
            }

            // Create Optical labels to assign optical devices to the lpar
            for (ResourceInstance updatedOptical : updatedOpticalsForVIOS) {
                Hashtable<String, String> label = new Hashtable<String, String>();
                String name = updatedOptical.getResourceName();
                label.put("type", "optical");
                label.put("name", name);
                label.put("device_name", name);
                label.put("vios_id", viosLparID);
                label.put("oid", Long.toString(viosOID));
                label.put("action", "assign");

                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Adding 'assign' label for optical device, name=" + label.get("name"));
                }
                newLabels.add(label);
            }
            
            // Create Optical labels to unassign optical devices from the lpar
            List<ResourceReference> removedOpticalsForVIOS = getRemovedList(currentOpticalsForLpar, updatedOpticalsForVIOS);
            for (ResourceReference removedOptical : removedOpticalsForVIOS) {
                Hashtable<String, String> label = new Hashtable<String, String>();
                String name = removedOptical.getResourceName();
                label.put("type", "optical");
                label.put("name", name);
                label.put("device_name", name);
                label.put("vios_id", viosLparID);
                label.put("oid", Long.toString(viosOID));
                label.put("action", "unassign");

                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Adding 'unassign' label for optical device, name=" + label.get("name"));
                }
                newLabels.add(label);
            }            
        }
            
        if (logger.isLoggable(Level.FINEST)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

        currentLabels.setList(newLabels);
        return currentLabels;
    }    
    
    /*************************************************************************                
     * addLogicalVolumeLabelsForHost
     ************************************************************************/ 
    public static DeviceLabels addLogicalVolumeLabelsForHost(
            ResourceCachingService rcs,
            DeviceLabels currentLabels, 
            List<ResourceInstance> logicalVolumes, 
            List<IManageableEndpoint> viosMEPs, 
            IManageableEndpoint hostMEP) 
            throws VSMException {
        
        final String METHODNAME = "addLogicalVolumeLabelsForHost";
        
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        @SuppressWarnings("unchecked")
        List<Hashtable<String, String>> newLabels = (ArrayList) currentLabels.getList();
        
        List<ResourceReference> currentLogVolsForVIOS = new ArrayList<ResourceReference>();
        List<ResourceInstance> updatedLogVolsForVIOS = new ArrayList<ResourceInstance>();
        
        for (IManageableEndpoint viosMEP : viosMEPs) {
        
            // Both lists are reused per VIOS, so they are cleared before sortStorageVolumeRefs
            // fills the current list.
            currentLogVolsForVIOS.clear();
            updatedLogVolsForVIOS.clear();
        
            // Identify the current set of logical volumes assigned to this
            // host from the collect
            String sysName = MEUtils.getMEName(hostMEP);
            String viosName = MEUtils.getMEName(viosMEP);
            String viosLparID = getLparIDForLpar(viosMEP);
            long viosOID = viosMEP.getObjectID();
        
            List<ResourceReference> stgVolsForVIOS = ResourceUtils.getStorageVolumeRefsForVIOS(rcs, viosMEP);
            List<ResourceReference> stgPoolsForVIOS = ResourceUtils.getStoragePoolRefsForVIOS(rcs, viosMEP);
        
            // currentLogVolsForVIOS is passed in empty and read afterwards as the current logical
            // volumes of this VIOS.
            ResourceUtils.sortStorageVolumeRefs(rcs, stgPoolsForVIOS, stgVolsForVIOS, currentLogVolsForVIOS, null);

            // create a selective list of logical volumes for only those
            // volumes associated with the current VIOS MEP
            for (ResourceInstance logicalVolume : logicalVolumes) {
                String storageServer = RscUtils.getPropertyString(sysName, logicalVolume, "StorageServer");
                if (storageServer.equalsIgnoreCase(viosName)) {
                    updatedLogVolsForVIOS.add(logicalVolume);
                }
            }
        
            // Create Logical labels for new volumes (create)
            for (ResourceInstance updatedLogVol : updatedLogVolsForVIOS) {
                // Volumes that are not new are left out here; only the delete pass below can
                // produce a label for an existing volume.
                if (isNewLogicalVolume(updatedLogVol)) {
                    Hashtable<String, String> label = new Hashtable<String, String>();
                    label.put("type", Constants.VOLUME_TYPE_LV_NEW);
                    label.put("vios_id", viosLparID);
                    label.put("name", RscUtils.getDisplayName(updatedLogVol));
                    label.put("oid", Long.toString(viosOID));
                    label.put("disk_pool_name", RscUtils.getPropertyString(sysName, updatedLogVol, "DiskPool"));
                    label.put("size", RscUtils.getPropertyString(sysName, updatedLogVol, "Size"));
                    label.put("action", "create");
                    
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.finest("Adding 'create' label for logical volume, name=" + label.get("name") + " poolName=" + label.get("disk_pool_name") + " size=" + label.get("size"));
                    }
                    
                    newLabels.add(label);
                }
            }
        
            // Create Logical labels for old volumes (delete)
            List<ResourceReference> deletedLogVolsForVIOS = getRemovedList(currentLogVolsForVIOS, updatedLogVolsForVIOS);
            for (ResourceReference deletedLogVol : deletedLogVolsForVIOS) {
                // The pool is looked up separately for each deleted volume, so each delete label
                // costs extra resource lookups.
                ResourceInstance pool = ResourceUtils.getResource(rcs, ResourceUtils.getStoragePoolRefForStorageVolume(viosMEP, deletedLogVol, rcs));
                
                Hashtable<String, String> label = new Hashtable<String, String>();
                label.put("type", Constants.VOLUME_TYPE_LV_EXISTING);
                label.put("vios_id", viosLparID);
                label.put("name", deletedLogVol.getResourceName());
                label.put("oid", Long.toString(viosOID));
                label.put("disk_pool_name", RscUtils.getDisplayName(pool));
                label.put("action", "delete");
                
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Adding 'delete' label for logical volume, name=" + label.get("name") + " poolName=" + label.get("disk_pool_name"));
                }
                newLabels.add(label);
            }
        }
       
        if (logger.isLoggable(Level.FINEST)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        
        currentLabels.setList(newLabels);
        return currentLabels;
    }
    
    /*************************************************************************                
     * addStorageVolumeLabels
     ************************************************************************/ 
    public static DeviceLabels addStorageVolumeLabels(
            ResourceCachingService rcs,
            DeviceLabels currentLabels, 
            List<ResourceInstance> storageVolumes, 
            List<IManageableEndpoint> viosMEPs, 
            IManageableEndpoint lparMEP) 
            throws VSMException {
        
        final String METHODNAME = "addStorageVolumeLabels";
        
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        String sysName = MEUtils.getMEName(lparMEP);
        
        // Sort storage volume list by the IndexInDiskGroup field, so the
        // labels below are created in that order.
        if (storageVolumes.size() > 1) {
            sortStorageVolumesByDiskGroupIndex(storageVolumes);
        }
        
        @SuppressWarnings("unchecked")
        List<Hashtable<String, String>> newLabels = (ArrayList) currentLabels.getList();
        
        // used to group mpio disks
        long mpioGroupNumber = 0;
        
        // iterate over the complete list of storage volume resources
        for (ResourceInstance storageVolume : storageVolumes) {
            
            // The counter advances before either skip check, so a skipped volume still uses up a
            // group number and the groups have gaps. For example, with three sorted volumes where
            // the second has no DiskStatus, the two labelled volumes get MPIO-GROUP 1 and 3.
            mpioGroupNumber += 1;
            
            String name = storageVolume.getResourceName();
            String diskStatus;
            
            // get action to use - add or remove
            String removeDisk = RscUtils.getPropertyString(sysName, storageVolume, "RemoveDisk", false);
            // RemoveDisk=true takes precedence over DiskStatus. Otherwise only the exact,
            // case-sensitive values "Add" and "Remove" are accepted; anything else, or no value,
            // skips the volume.
            if ((removeDisk != null) && (removeDisk.equals("true"))) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Setting 'DiskStatus=Remove' for storage volume with name=" + name + " because 'RemoveDisk=true' property is set");
                }
                diskStatus = "Remove";
            } else {
                diskStatus = RscUtils.getPropertyString(sysName, storageVolume, "DiskStatus", false);
                if (!((diskStatus != null) && ((diskStatus.equals("Add")) || (diskStatus.equals("Remove"))))) {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.finest("Ignore storage volume with name=" + name + ", 'DiskStatus' property is not 'Add' or 'Remove'");
                    }
                    continue;
                }
            }
            
            // check for valid IndexInDiskGroup value
            long indexInDiskGroup = getIndexInDiskGroupForVolume(storageVolume);
            if (indexInDiskGroup == -1) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Ignore storage volume with name=" + name + ", 'IndexInDiskGroup' property is not set");
                }
                continue;
            }
            
            // get the list of volume names for this volume
            String[] volumeNames = getVolumeNamesList(sysName, storageVolume);
            
            // get the list of storage servers for this volume
            String[] storageServers = getStorageServersList(sysName, storageVolume);
            
            // get MpioStgServerOids value if there are multiple storage servers
            String storageServerOids = "";
            // MpioStgServerOids is computed and added only when the volume spans more than one
            // storage server.
            if (storageServers.length > 1) {
                storageServerOids = getStorageServerOids(storageServers, viosMEPs);
            }
            
            // Per-server volume names are used only when there is exactly one name per storage
            // server. Otherwise every label keeps the resource name.
            boolean useVolumeNames = (volumeNames.length == storageServers.length);
            
            // Create Storage volume labels
            // 1 label is created for each vios_id associated with the volume
            for (int i = 0; i < storageServers.length; i++) {
                // Only the first VIOS whose programmatic name matches gets a label, because of the
                // break below. A storage server with no matching VIOS produces no label.
                for (IManageableEndpoint viosMEP : viosMEPs) {
                    // the storageServer is the programmatic name associate with the VIOS MEP
                    if (storageServers[i].equalsIgnoreCase(MEUtils.getProgrammaticMEName(viosMEP))) {
                        VolumeType volType = getUpdatedVolumeType(rcs, viosMEP, storageVolume);
                        
                        // if there is a 1:1 mapping between the storage volumes and the
                        // volume names (which are specified on a per-STG_Server basis),
                        // then just use the volume name at index i
                        if (useVolumeNames) {
                            // name is reassigned on each matching server, so each label carries
                            // that server's own volume name.
                            name = volumeNames[i];
                        }
                        
                        // by default the name and deviceName are identical
                        String deviceName = name;
                        
                        // for VIOS_LU_EXISTING types, we need to obtain the device name from the
                        // BackingDevice property on the current storage volume
                        if (volType == VolumeType.VIOS_LU_EXISTING) {
                            ResourceReference svRef = findVIOSStorageDevice(rcs, viosMEP, name, "StorageVolume", true);
                            ResourceInstance sv = getResource(rcs, svRef);
                            deviceName = NGResourceUtils.getBackingDeviceName(sv);
                        }
                        
                        Hashtable<String, String> label = new Hashtable<String, String>();
                        
                        // The label type is the enum constant's name, so renaming a VolumeType
                        // constant changes the emitted label text.
                        label.put("type", volType.toString());
                        label.put("name", name);
                        label.put("device_name", deviceName);
                        label.put("vios_id", getLparIDForLpar(viosMEP));
                        label.put("oid", Long.toString(viosMEP.getObjectID()));
                        if (storageServerOids.length() > 0) {
                            label.put("MpioStgServerOids", storageServerOids);
                        }
                        // Only assign labels carry MPIO-GROUP; unassign labels have none.
                        if (diskStatus.equals("Add")) {
                            label.put("action", "assign");
                            
                            // all labels of one storage volume share the same mpio group,
                            // numbered in the sorted order of the volumes
                            label.put("MPIO-GROUP", Long.toString(mpioGroupNumber));
                        } else {
                            label.put("action", "unassign");
                        }
                      
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.finest("Adding '" + label.get("action") + "' label for storage volume, name=" + label.get("name") + " deviceName=" + label.get("device_name") + " type=" + label.get("type") + " storageServer=" + storageServers[i]);
                        }
                        
                        newLabels.add(label);
                        
                        break;
                    }
                }
            }
        }
        
        if (logger.isLoggable(Level.FINEST)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        
        currentLabels.setList(newLabels);
        return currentLabels;
    }
        
    public static void makeVIOSStorageVolume(ResourceCachingService rcs,
                                             IManageableEndpoint viosMEP,
                                             String volName,
                                             String poolName,
                                             long sizeMB,
                                             String ploc) throws VSMException {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "makeVIOSStorageVolume",
                            new Object[] { viosMEP, volName, poolName });
        List<ResourceReference> pools = getStoragePoolRefsForVIOS(rcs, viosMEP);
        ResourceReference poolRef = null;
        //loop thru to get pool ref
        for (int i = 0; i < pools.size(); i++) {
            // Pool names are compared after parseDeviceName and without case. The loop does not
            // stop, so the last match wins.
            if (parseDeviceName(pools.get(i)
                                     .getResourceName()).equalsIgnoreCase(poolName)) {
                poolRef = pools.get(i);
            }
        }
        // A missing pool is logged and the call returns without an exception, so no volume is
        // created.
        if (poolRef == null) {
            logger.severe("Could not find storage pool in the database: " + poolName);
            return;
        }
        // Only make this if it's not there
        List<ResourceReference> stgVolRefs =
            getStorageVolumeRefsForVIOS(rcs, viosMEP);
        boolean foundIt = false;
        for (ResourceReference stgVolRef : stgVolRefs) {
            // Volume names are compared as stored, without parseDeviceName, ignoring case.
            if (stgVolRef.getResourceName().equalsIgnoreCase(volName)){
                foundIt = true;
            }
        }
        if (foundIt) {  //already exists
            if (logger.isLoggable(Level.FINEST))
				logger.finest("Storage volume already exists in the database: " + volName);
        } else {
            ResourceCollection coll = getResourceCollection(viosMEP);
            ResourceReference viosRef = getResourceReference(viosMEP);
            // The VIOS server instance is added so the "contains" relationship below has its
            // source resource in the collection.
            coll.addResourceInstance("Server", getResource(rcs, viosRef));
            //make it
            StringBuffer buf = new StringBuffer("IBM:");
            buf.append(volName);
            buf.append("*");
            buf.append(getVirtualSystemIdentifier(viosMEP, false));
            ResourceInstance stgVol = null;
            try {
                StorageVolume sv = new StorageVolume();
                sv.name = volName;
                sv.displayname = volName;
                sv.deviceid = buf.toString();
                sv.operatingstate = "8";
                sv.blocksize = "512";
                // Size is converted to bytes, then to 512-byte blocks. For example, 10 MB gives
                // 10485760 bytes and 20480 blocks. The consumable and total block counts are kept
                // equal.
                long consBytes = sizeMB * 1024 * 1024;
                long consBlks = consBytes / 512;
                sv.consumeableblocks = Long.toString(consBlks);
                sv.capacityBytes = Long.toString(consBytes);
                sv.numberofblocks = Long.toString(consBlks);
                sv.packageredundancy = "0";
                if (ploc != null) {
                    sv.physicallocation = ploc;
                }
                stgVol = sv.createStorageVolume();
                stgVol.setExistence(true);
            } catch (ResourceCollectionException rce) {
                throw new VSMException(LogUtils.pMsgE("016", null,
                        rce.getLocalizedMessage(), CLASSNAME,
                        "makeVIOSStorageVolume", rce));
            }
            coll.addResourceInstance("StorageVolume", stgVol);
            RelationshipInstance vios2stgvol = new RelationshipInstance(null, "contains");
            vios2stgvol.setSourceReference(viosRef);
            vios2stgvol.setTargetReference(stgVol.getResourceReference());
            coll.addRelationshipInstance("contains", vios2stgvol);
            RelationshipInstance stgvol2pool = new RelationshipInstance(null, "allocatedFrom");
            stgvol2pool.setSourceReference(stgVol.getResourceReference());
            stgvol2pool.setTargetReference(poolRef);
            coll.addRelationshipInstance("allocatedFrom", stgvol2pool);
            PowerDatabaseSynchronization.MEPLock mepLock = null;
            try {
                // The NonInventory lock on the VIOS MEP is held only for the commit, and it is
                // always released in the finally block.
                mepLock = Services.getDBSync().lock(viosMEP, PowerDatabaseSynchronization.taskType.NonInventory);
                commitResourceCollection(rcs, coll);
            } finally {
                if (mepLock != null) {
                    Services.getDBSync().unlock(mepLock);
                    mepLock = null;
                }
            }
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "makeVIOSStorageVolume");
    }

    public static void removeVIOSStorageVolume(ResourceCachingService rcs,
                                               IManageableEndpoint viosMEP,
                                               String volName,
                                               String poolName) throws VSMException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "removeVIOSStorageVolume",
                            new Object[] { viosMEP, volName, poolName });
    
        List<ResourceReference> stgVols = getStorageVolumeRefsForVIOS(rcs, viosMEP);
        ResourceReference volRef = null;
        for (int i = 0; i < stgVols.size(); i++) {
            if (stgVols.get(i).getResourceName()
                         .equalsIgnoreCase(volName)) {
                volRef = stgVols.get(i);
            }
        }
        // An unknown volume name is not an error; the call just returns.
        if (volRef == null) {  //did not find
            if (logger.isLoggable(Level.FINEST))
                logger.finest("could not find storage volume: " + volName);
            return;
        }
        //Make sure the pool is correct
        List<ResourceReference> poolRefs =
            getRelatedTargetResources(rcs, volRef, "StoragePool", "AllocatedFrom");
        // The volume is deleted only when it has exactly one AllocatedFrom pool and that pool's
        // parsed name matches poolName. Otherwise the call does nothing.
        if (poolRefs != null && poolRefs.size() == 1) {
            ResourceReference poolRef = poolRefs.get(0);
            if (parseDeviceName(poolRef.getResourceName()).equalsIgnoreCase(poolName)) {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("deleting storage volume: " + volRef + " in pool " +
                                  poolRef);
                try {
                    rcs.removeResource(volRef);
                } catch (ResourceCachingException rce) {
                    throw new VSMException(LogUtils.pMsgE("016", null,
                            rce.getLocalizedMessage(), CLASSNAME,
                            "removeVIOSStorageVolume", rce));
                }
            }
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "removeVIOSStorageVolume");
    }

    // Remove the storage volumes, storage pools and physical volumes with the given name.
    public static void removeVIOSPhysicalVolume(ResourceCachingService rcs,
                                                IManageableEndpoint viosMEP,
                                                String volName) throws VSMException {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "removeVIOSPhysicalVolume",
                            new Object[] { viosMEP, volName });
        // Maintain a list of resources to remove from the database.
        ArrayList<ResourceReference> allRemoved = new ArrayList<ResourceReference>();
        // Get the logical volumes 
        List<ResourceReference> stgVols = getStorageVolumeRefsForVIOS(rcs, viosMEP);
        // The same name is matched against storage volumes, storage pools (after parseDeviceName)
        // and physical volumes, so one name can remove several resources.
        for (ResourceReference stgVol : stgVols) {
            if (stgVol.getResourceName().equalsIgnoreCase(volName)) {
                allRemoved.add(stgVol);
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("found storage volume: " + volName);
            }
        }
        // Get the logical pools
        List<ResourceReference> stgPools = getStoragePoolRefsForVIOS(rcs, viosMEP);
        for (ResourceReference stgPool : stgPools) {
            if (parseDeviceName(stgPool.getResourceName()).equalsIgnoreCase(volName)) {
                allRemoved.add(stgPool);
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("found storage pool: " + volName);
            }
        }
        // Get the physical volumes
        List<ResourceReference> physVols = getPhysicalVolumeRefsForVIOS(rcs, viosMEP);
        for (ResourceReference physVol : physVols) {
            if (physVol.getResourceName().equalsIgnoreCase(volName)) {
                allRemoved.add(physVol);
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("found phys vol: " + volName);
            }
        }
        // A zero-length array lets toArray allocate one of the right size. With no matches, an
        // empty array is passed to removeResources.
        ResourceReference[] tmp = new ResourceReference[0];
        try {
            // All matches are removed in one call. Any caching failure is rethrown as a
            // VSMException.
            rcs.removeResources(allRemoved.toArray(tmp));
        } catch (ResourceCachingException rce) {
            throw new VSMException(LogUtils.pMsgE("016", null,
                    rce.getLocalizedMessage(), CLASSNAME,
                    "removeVIOSPhysicalVolume", rce));
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "removeVIOSPhysicalVolume");
    }

    // Make the vhost on the VIOS and the SCSIPE on the client partition and
    // a relationship between them.  Make the target device and relate  them.
    static void makeClientToVIOS(ResourceCachingService rcs,
                                 IManageableEndpoint viosMEP,
                                 IManageableEndpoint clientMEP,
                                 ResourceReference devRsc,
                                 String devRscType,
                                 String vhostName,
                                 String clientSlot,
                                 String serverSlot,
                                 String vhostDRCName,
                                 String lunId,
                                 boolean isLU,
								 boolean isExclusive) throws VSMException {
        final String METHODNAME = "makeClientToVIOS(2)";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME ,
                            new Object[] { viosMEP, clientMEP, devRsc, devRscType, clientSlot,
                                           serverSlot, vhostName });

        // See if the device is already assigned to the client
        if (devRsc != null) {
        	List<ResourceReference> clientRefs = getClientsForVolume(rcs, devRsc);
        	for (ResourceReference clientRef : clientRefs) {
        		// A non-LU device already used by this client is left as is and nothing is
        		// created. An LU may be mapped to the same client again.
        		if (clientMEP.getGUID().equals(clientRef.getResourceId()) && !isLU) {
        			if (logger.isLoggable(Level.WARNING)) {
        				logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                		   "Database update cannot be done.  Device " + devRsc + " is already assigned to the target virtual server"); 
        			} 
        			return;
        		}
        	}           	     
        } else {
        	// A null device is not fatal. The vhost, client endpoint and "connectedTo" link are
        	// still made, but no target device and no "uses" relationship.
        	logger.warning("Device is null");
        }
        // Prepare the resource collections for viosMEP and clientMEP.
        ResourceCollection viosRscColl = getResourceCollection(viosMEP);
        ResourceCollection lparRscColl = getResourceCollection(clientMEP);

        StringBuffer ctlerDeviceIDOut = new StringBuffer(); // filled in by makeVIOSVhost
        // The client's LPAR ID is passed to both the vhost and the virtual target so they refer to
        // the same remote partition.
        String remoteLparId = getLparIDForLpar(clientMEP);
        // Make the vhost and its SCSIProtocolEndPoint on the VIOS.
        ResourceReference viosScsiPERef = makeVIOSVhost(rcs, viosMEP, remoteLparId, clientSlot,
                                                        serverSlot, vhostName, vhostDRCName, ctlerDeviceIDOut);
        // Make the target device and relate them.
        if (devRsc!=null){
            makeVIOSVirtualTarget(rcs, viosMEP, remoteLparId, devRsc, devRscType,
                                  vhostName, lunId, isLU);
        }
        //make the SCSIProtoEnd for the client
        StringBuffer buf = new StringBuffer("IBM:");
        buf.append(clientSlot);
        buf.append("*");
        buf.append(getVirtualSystemIdentifier(clientMEP, false));
        String dft = "Virtual Scsi Port -- Slot "+ clientSlot;
        String[] subs = new String[] {clientSlot};
        String dispName =
            getMessageInServerLocale("TOPOL_VIRTUAL_SCSI", subs, dft);
        ResourceReference clientRef = getResourceReference(clientMEP);
        // Add the client server so the relationships below have their source resource
        lparRscColl.addResourceInstance("Server", getResource(rcs, clientRef));
        ResourceReference scsiPERef = null;
        // Only endpoints the client "hosts" are searched, so an endpoint on another partition with
        // the same name is never reused.
        List<ResourceReference> clientSCSIPERefs = getRelatedTargetResources(rcs, clientRef, "SCSIProtocolEndpoint", "hosts");
        for (ResourceReference clientSCSIPERef: clientSCSIPERefs) {
           if (clientSCSIPERef.getResourceName().equalsIgnoreCase(buf.toString()))
        	   scsiPERef = clientSCSIPERef;
        }
        if (scsiPERef == null) {
            SCSIProtocolEndpoint cspe = new SCSIProtocolEndpoint();
            cspe.name = buf.toString();
            cspe.displayName = dispName;
            cspe.connectionType = "2";
            cspe.role = "2";
            ResourceInstance clientScsiPE = null;
            try {
                clientScsiPE = cspe.createSCSIProtocolEndpoint();
                clientScsiPE.setExistence(true);
            } catch (ResourceCollectionException rce) {
                throw new VSMException(LogUtils.pMsgE("016", null,
                        rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));
            }

            lparRscColl.addResourceInstance("SCSIProtocolEndpoint",
                                            clientScsiPE);
            scsiPERef = clientScsiPE.getResourceReference();
            //make relationship to client
            RelationshipInstance client2scsipe = new RelationshipInstance(null, "hosts");
            client2scsipe.setSourceReference(clientRef);
            client2scsipe.setTargetReference(scsiPERef);
            lparRscColl.addRelationshipInstance("hosts", client2scsipe);
        } else {
            //existing scsiPE: don't recreate it, but make sure it is still connected in db
		    try {
            ResourceInstance clientScsiPE = getResource(rcs, scsiPERef);
			if (logger.isLoggable(Level.FINEST))
				logger.finest("Existing Client SCSIPE: " + clientScsiPE.toString());
			// Mark scsipe as still existing in db.
			RscUtils.updateResourceTimestamp(clientScsiPE);
			clientScsiPE.setExistence(true);
			
            lparRscColl.addResourceInstance("SCSIProtocolEndpoint", clientScsiPE);
            //make relationship to client
            RelationshipInstance client2scsipe = new RelationshipInstance(null, "hosts");
            client2scsipe.setSourceReference(clientRef);
            client2scsipe.setTargetReference(scsiPERef);
            lparRscColl.addRelationshipInstance("hosts", client2scsipe);
		    } catch (VSMException e) {
                if (logger.isLoggable(Level.WARNING)) {
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception on Client SCSIPE" + e.getLocalizedMessage(), e);
                }		    	
		    }
        }
        //Make associations between the client scsipe and the vhost
        RelationshipInstance client2server = new RelationshipInstance(null, "connectedTo");
        client2server.setSourceReference(scsiPERef);
        client2server.setTargetReference(viosScsiPERef);
        lparRscColl.addRelationshipInstance("connectedTo", client2server);
        //make relationships to the target device
        if (devRsc != null) {
	        RelationshipInstance client2dev = new RelationshipInstance(null, "uses");
	        client2dev.setSourceReference(clientRef);
	        client2dev.setTargetReference(devRsc);
	        lparRscColl.addRelationshipInstance("uses", client2dev);        
	        // Only a non-LU StorageVolume export flagged exclusive gets its AssetTag updated. LU
	        // and other device types keep only the "uses" relationship.
	        if (!isLU && isExclusive && "StorageVolume".equalsIgnoreCase(devRscType))  { // disk export, mark volume as exclusive.
				// ctlerDeviceIDOut is filled in by makeVIOSVhost. If it is still empty, there is
				// no controller ID to record, so the AssetTag is left alone.
				if (ctlerDeviceIDOut != null && ctlerDeviceIDOut.length() > 0) {
				    try {
					if (logger.isLoggable(Level.INFO)) {
						logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Updated Storage Volumes Map: " + storageVolumesUpdatedDuringInventory);
						logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Inventories in progress: " + hmcivmInventoriesInProgress);
					}
					String mtms = MEUtils.getMTMS(clientMEP);
					// The exclusive marker is written only while an inventory of this managed
					// system, keyed by MTMS, began less than an hour ago. For example, with a
					// stored start time of T, a mapping at T+59 min updates the volume and one at
					// T+61 min skips it. The containsKey and get calls are two separately
					// synchronized calls on the map.
					if (hmcivmInventoriesInProgress.containsKey(mtms) && 
					    (hmcivmInventoriesInProgress.get(mtms) + oneHourMS > System.currentTimeMillis())) {
					    // only try this if we inventoried the source managed sys less than an hour ago
						ResourceInstance devRI = getResource(rcs, devRsc);
						if (devRI != null) {
						    String vmid = MEUtils.getMEPropertyString(clientMEP, "VMID");						
						    String assetTag = RscUtils.getPropertyString("", devRI, "AssetTag", false);
							String newval = setExclusiveToAssetTag(assetTag, vmid + "*" + mtms, ctlerDeviceIDOut.toString());
							devRI.setProperty(new Property("AssetTag", newval, 1));
							// The updated volume is added to the VIOS collection rather than
							// committed here. It is written together with the VIOS commit under
							// the MEP lock below.
							viosRscColl.addResourceInstance("StorageVolume", devRI);// viosRscColl is committed later no need to commit here
							if (logger.isLoggable(Level.INFO))
								logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Updated Storage Volume : " + devRI);
							// Keyed by resource ID, so a later update of the same volume replaces
							// the earlier entry in this shared map.
							ResourceUtils.storageVolumesUpdatedDuringInventory.put(devRI.getResourceId(), devRI);
						}
					}
				    } catch (Throwable e) { 
                                         if (logger.isLoggable(Level.WARNING)) {                
                                               logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception: " + e.getLocalizedMessage(), e);                
                                         } 			    
				    }
				}
	        }        	
        }
        PowerDatabaseSynchronization.MEPLock mepLock = null;
        try {
            // One lock on the VIOS MEP covers both commits, and the VIOS collection is written
            // before the client's. Unlock happens only if the lock was obtained.
            mepLock = Services.getDBSync().lock(viosMEP, PowerDatabaseSynchronization.taskType.NonInventory);
            commitResourceCollection(rcs, viosRscColl);
            commitResourceCollection(rcs, lparRscColl);
        } finally {
            if (mepLock != null) {
                Services.getDBSync().unlock(mepLock);
                mepLock = null;
            }
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    // Resets the free space of the storage pool.
    public static void setStoragePoolFreeSpace(ResourceCachingService rcs,
                                               IManageableEndpoint viosMEP,
                                               String poolName,
                                               long freeSpaceMB) throws VSMException {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "setStoragePoolFreeSpace",
                            new Object[] { viosMEP, poolName, Long.valueOf(freeSpaceMB) });
        List<ResourceReference> pools = getStoragePoolRefsForVIOS(rcs, viosMEP);
        ResourceReference poolRef = null;
        //loop thru to get pool ref
        for (int i = 0; i < pools.size(); i++) {
            if (parseDeviceName(pools.get(i)
                                     .getResourceName()).equalsIgnoreCase(poolName)) {
                poolRef = pools.get(i);
            }
        }

        // As in makeVIOSStorageVolume, an unknown pool only logs and returns.
        if (poolRef == null) {
            logger.severe("Could not find storage pool in the database: " + poolName);
            return;
        }
        ResourceInstance pool = getResource(rcs, poolRef);
        try {
            // The free space in MB is stored in the pool's "Capacity" property. Any exception
            // while setting or saving it is wrapped in a VSMException.
            pool.setProperty(new Property("Capacity", Long.valueOf(freeSpaceMB), 8));
            rcs.changeResource(pool);
        } catch (Exception rce) {
            throw new VSMException(LogUtils.pMsgE("016", null,
                    rce.getLocalizedMessage(), CLASSNAME,
                    "setStoragePoolFreeSpace", rce));
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "setStoragePoolFreeSpace");
    }

	// Remove the client-vhost mapping of the device from the DB without
	// removing the whole path.
	public static void removeVIOSClient(boolean isLU, ResourceCachingService rcs,
                                        IManageableEndpoint clientMEP,
                                        IManageableEndpoint viosMEP,
                                        String devName, String devType) throws VSMException {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "removeVIOSClient",
                            new Object[] { viosMEP, devName });
		// Delegates to the longer overload with an extra false argument.
		removeVIOSClient(isLU, rcs, clientMEP, viosMEP, devName, devType, false);
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "removeVIOSClient", new Object[]{viosMEP, devName});
	}

	// Removes the relationships between the client LPAR and the device on the VIO server.
	// If an inventory for the client's MTMS started less than an hour ago, the removal is
	// also recorded in the device's AssetTag property.
	public static void removeVIOSClient(boolean isLU, ResourceCachingService rcs, IManageableEndpoint clientMEP, IManageableEndpoint viosMEP, ResourceReference deviceRef, String devType, boolean removeWholePath) throws VSMException {
        final String METHODNAME = "removeVIOSClient overload2";
        if (logger.isLoggable(Level.FINER)) {
        	logger.entering(CLASSNAME, METHODNAME, new Object[] {viosMEP, deviceRef});
        }

		// get a handle to the VIOS and dependent LPAR resource collections
		ResourceCollection viosRscColl = getResourceCollection(viosMEP);
		ResourceCollection lparRscColl = getResourceCollection(clientMEP);
		String id = getVirtualSystemIdentifier(viosMEP, false);
		StringBuffer removedControlledByBuf = new StringBuffer();
		int otherViosCount = 0;
		// Controllers the device is controlledBy. There can be several when more than one VIO
		// server serves the device.
		List<ResourceReference> cntlerRefs = getRelatedTargetResources(rcs, deviceRef, "ParallelController", "controlledBy");
		for (ResourceReference cntlerRef : cntlerRefs) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("ParallelController: " + cntlerRef);
			}
			boolean ignoreCntler = false;
			List<ResourceReference> viosRefs = getRelatedSourceResources(rcs, cntlerRef, "Server", "contains");
			for (ResourceReference viosRef : viosRefs) {
				// A controller contained by any other server counts once toward otherViosCount,
				// however many such servers there are. A nonzero count later keeps the client's
				// uses rel and reliesOn decision in place.
				if (!viosRef.getResourceId().equals(viosMEP.getGUID())) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("Ignoring ParallelController with name=" + cntlerRef.getResourceName() + " contained by VIOS with name=" + viosRef.getResourceName());
					}
					ignoreCntler = true;
				}
			}

			// Handle cases where there is more than one VIO server controlling this device
			if (ignoreCntler) {
				otherViosCount++;
				continue;
			}

			// Device id format is "IBM:<controller name>*<VIOS id>". A controller "vhost0" on a
			// VIOS with id "3" gives "IBM:vhost0*3".
			StringBuffer vhostbuf = new StringBuffer("IBM:");
			vhostbuf.setLength(0);
			vhostbuf.append("IBM:");
			vhostbuf.append(cntlerRef.getResourceName());
			vhostbuf.append("*");
			vhostbuf.append(id);
			String deviceID = null;
			if (cntlerRef.getResourceName() != null && !cntlerRef.getResourceName().isEmpty()) {
				deviceID = vhostbuf.toString();
			}

			ArrayList<ResourceReference> clientsForCntler = new ArrayList<ResourceReference>();
			// Fills clientsForCntler and returns the client SCSI PEs. They are matched to the
			// clients by index, so the pairing is only used when both lists have the same size.
			ArrayList<ResourceReference> clientScsiPEsForCntler = getClientsForParallelController(clientsForCntler, rcs, cntlerRef);

			// Check whether other clients use this controller
			boolean otherCntlerClients = false;
			for (ResourceReference clientForCntler : clientsForCntler) {
				if (!clientMEP.getGUID().equals(clientForCntler.getResourceId())) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("Other Controller client: " + clientForCntler);
					}
					otherCntlerClients = true;
				}
			}

			if (!otherCntlerClients) {

				// The whole path is the controller, its SPI ports, their SCSI PEs and this
				// client's SCSI PE. They are all removed in one removeResources call. Otherwise
				// only the controlledBy rel is dropped and the LUN data cleared.
				if (removeWholePath) {

				   	// Delete whole path
			    	ArrayList<ResourceReference> refsToRemove = new ArrayList<ResourceReference>();

					if (logger.isLoggable(Level.FINEST)) {
				    	logger.finest("Delete ParallelContoller: " + cntlerRef);
					}
	    			refsToRemove.add(cntlerRef);

	    			List<ResourceReference> spiRefs = getRelatedSourceResources(rcs, cntlerRef, "SPIPort", "controlledBy");
			    	refsToRemove.addAll(spiRefs);
	    			for (ResourceReference spiRef : spiRefs) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("Delete SPIPort: " + spiRef);
						}

				    	List<ResourceReference> scsiPERefs = getRelatedTargetResources(rcs, spiRef, "SCSIProtocolEndpoint", "accessedVia");
				    	refsToRemove.addAll(scsiPERefs);
	    				if (logger.isLoggable(Level.FINEST)) {
	    					logger.finest("Delete this many VIOS SCSIPE: " + scsiPERefs.size());
	    				}
	    			}

	    			// On a size mismatch, no client SCSI PE is removed and only the controller
	    			// path is deleted.
	    			if (clientsForCntler.size() == clientScsiPEsForCntler.size() ) {
	    				for (int i = 0; i < clientsForCntler.size(); i++ ) {	
	    	    			ResourceReference clientRef = clientsForCntler.get(i);
	    	    			if (clientRef.getResourceId().equals(clientMEP.getGUID())) {
								if (logger.isLoggable(Level.FINEST)) {
	    	    	    			logger.finest("Delete client SCSIPE: " + clientScsiPEsForCntler.get(i));
								}
	    	    				refsToRemove.add(clientScsiPEsForCntler.get(i));
	    	    			}
	    				}
	    			} else {
	    				if (logger.isLoggable(Level.FINEST)) {
	    					logger.warning("Mismatch in number of clients and client SCSI PE");
	    				}
	    			}

			    	ResourceReference[] tmp = new ResourceReference[0];
					try {
						rcs.removeResources(refsToRemove.toArray(tmp));
						// The controller id is recorded only after the removal succeeds. Entries
						// end with a comma, for example "IBM:vhost0*3,".
						removedControlledByBuf.append(deviceID).append(",");
					}
					catch (ResourceCachingException rce) {
						throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));	
					}

				} else {
				
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("Delete ControlledBy for: " + deviceRef + " to " + cntlerRef);
					}

					// A relationship with existence false is deleted when the collection is
					// committed.
					RelationshipInstance dev2cntler = new RelationshipInstance(null, "controlledBy");
					dev2cntler.setExistence(false);
					dev2cntler.setSourceReference(deviceRef );
					dev2cntler.setTargetReference(cntlerRef);
					viosRscColl.addRelationshipInstance("controlledBy", dev2cntler);
					removedControlledByBuf.append(deviceID).append(",");

					removeLunIdForDevice(rcs, viosRscColl, deviceRef, cntlerRef, isLU);
				}

				// For a physical volume, the backing PV is marked unmapped ("?") and re-added with
				// its contains rel to the VIOS. Failures are only logged, so the removal still
				// goes ahead.
				if (!isLU) {
					try {
						ResourceReference physVolRef = StorageResourceUtils.getPhysicalVolumeForStorageVolume(rcs, deviceRef);
						if (physVolRef != null) {
							ResourceReference viosRef = new ResourceReference(null, viosMEP.getGUID(), viosMEP.getResourceType());
							viosRscColl.addResourceInstance("Server", getResource(rcs, viosRef));

							ResourceInstance physVolRI = getResource(rcs, physVolRef);
							setPhysicalVolumeMappedValue(physVolRI, rcs, "?", false);
							physVolRI.setExistence(true);
							viosRscColl.addResourceInstance("PhysicalVolume", physVolRI);

							RelationshipInstance vios2physvol = new RelationshipInstance(null, "contains");
							vios2physvol.setSourceReference(viosRef);
							vios2physvol.setTargetReference(physVolRI.getResourceReference());
							viosRscColl.addRelationshipInstance("contains", vios2physvol);
						}
					} catch (Exception e) {
						if (logger.isLoggable(Level.WARNING)) {
							logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to load PV for " + deviceRef, e);
						}
					}
				}


			} else {
				if (clientsForCntler.size() == clientScsiPEsForCntler.size() ) {
					for (int i = 0; i < clientsForCntler.size(); i++ ) {
		    			ResourceReference clientRef = clientsForCntler.get(i);
		    			if (clientRef.getResourceId().equals(clientMEP.getGUID())) {
							if (logger.isLoggable(Level.FINEST)) {
		    	    			logger.finest("Delete client SCSIPE: " + clientScsiPEsForCntler.get(i));
							}
		    	    		try {
								rcs.removeResource(clientScsiPEsForCntler.get(i));
							}
							catch (ResourceCachingException rce) {
								throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));	
							}
		    			}
					}
				} else {
					if (logger.isLoggable(Level.WARNING)) {
						logger.warning("Mismatch in number of clients and client SCSI PE");
					}
				}
			}
		}


		if (logger.isLoggable(Level.FINEST)) {
			logger.finest("Other VIOS count=" + otherViosCount);
		}
		int deviceUsesCount = 0;
		List<ResourceReference> clientUsesRefs = getRelatedSourceResources(rcs, deviceRef, "Server", "uses");
        for (ResourceReference clientUsesRef : clientUsesRefs) {
			// Delete the "uses" rel to the client if there is no controlledBy rel to another VIO server
			if (clientUsesRef.getResourceId().equals(clientMEP.getGUID()) && otherViosCount == 0) {

	    		// Add a state to remove the uses relationship
	    		RelationshipInstance client2dev = new RelationshipInstance(null, "uses");
				client2dev.setExistence(false);
				client2dev.setSourceReference(clientUsesRef);
				client2dev.setTargetReference(deviceRef);
				lparRscColl.addRelationshipInstance("uses", client2dev);

				// Only non-LU StorageVolumes get the AssetTag record. Any Throwable is logged and
				// the uses rel removal still proceeds.
				if (!isLU && "StorageVolume".equalsIgnoreCase(devType)) {
					try {
						if (logger.isLoggable(Level.INFO)) {
							logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Updated Storage Volumes Map: " + storageVolumesUpdatedDuringInventory);
							logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Inventories in progress: " + hmcivmInventoriesInProgress);
						}

						String mtms = MEUtils.getMTMS(clientMEP);
						if (hmcivmInventoriesInProgress.containsKey(mtms)) {
							// Records only if the inventory for this MTMS started within the last
							// hour. With a start of 1,000,000 ms, removals up to 4,599,999 ms are
							// recorded and later ones are not. Stale entries are left in the map
							// here.
							if (hmcivmInventoriesInProgress.get(mtms).longValue() + oneHourMS > System.currentTimeMillis()) {
					 			ResourceInstance devRI = getResource(rcs, deviceRef);
					    		if (devRI != null) {
					    			// Append the client id and the removed controller ids to the AssetTag property
					    			// and add the resource to the collection.
					    			String serverID = MEUtils.getMEPropertyString(clientMEP, "VMID") + "*" + mtms;
					    			String assetTag = RscUtils.getPropertyString("", devRI, "AssetTag", false);
					    			String newval = ResourceUtils.addRemovedToAssetTag(assetTag, serverID, removedControlledByBuf.toString());
					        		devRI.setProperty(new Property("AssetTag", newval, 1));
					    		    viosRscColl.addResourceInstance("StorageVolume", devRI);

					    		    if (logger.isLoggable(Level.INFO)) {
					    		    	logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Updated Storage Volumes : " + devRI);
					    		    }
					    		    // Keyed by resource id, so a later removal for the same volume
					    		    // replaces the earlier entry.
					    		    storageVolumesUpdatedDuringInventory.put(devRI.getResourceId(), devRI);
					    		}
							}
						}
					} catch (Throwable e) {
						if (logger.isLoggable(Level.WARNING)) {
							logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception: " + e.getLocalizedMessage(), e);
						}
					}
				}

				++deviceUsesCount;
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Deleting uses rel: " + client2dev.toString());
				}
			}
		}

		ResourceReference clientRef = ResourceUtils.getResourceReference(clientMEP);
		ResourceReference viosRef = getResourceReference(viosMEP);
		try {
			int clientUsesCount = 0;
			final ResourceReference[] usesRefs = rcs.getRelatedReferences(clientRef, "uses", "StorageVolume");
			if (usesRefs != null) { 
				for (ResourceReference usesRef : usesRefs) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("Client has uses rel: " + usesRef.toString());
					}

					List<ResourceReference> viosRefs = ResourceUtils.getRelatedSourceResources(rcs, usesRef, "Server", "contains");
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("VIOS refs for uses rel: " + viosRefs.toString());
					}
					// Only the first containing Server is compared, ignoring case. A volume whose
					// first container is another VIOS is not counted for this VIOS.
					if (viosRefs != null && !viosRefs.isEmpty() && viosRefs.get(0).getResourceId().equalsIgnoreCase(viosMEP.getGUID())) {
						++clientUsesCount;
					}

				} 

				// Delete the reliesOn rel only if every uses rel from the client to a volume
				// of this VIOS is being removed
				if (clientUsesCount == deviceUsesCount) {
					RelationshipInstance client2vios = new RelationshipInstance(null, "reliesOn");
					client2vios.setExistence(false);
					client2vios.setSourceReference(clientRef);
					client2vios.setTargetReference(viosRef);
					lparRscColl.addRelationshipInstance("reliesOn", client2vios);
		    		if (logger.isLoggable(Level.FINEST)) {
		    			logger.finest("Deleting reliesOn rel: " + client2vios.toString());
		    		}
				}

			}
		}
		catch (ResourceCachingException rce) {
			throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));	
		}

		PowerDatabaseSynchronization.MEPLock mepLock = null;
		try {
			// Both collections are committed under the VIOS lock, VIOS first. The lock is released
			// even if a commit throws.
			mepLock = Services.getDBSync().lock(viosMEP, PowerDatabaseSynchronization.taskType.NonInventory);
			commitResourceCollection(rcs, viosRscColl);
			commitResourceCollection(rcs, lparRscColl);
		} finally {
			if (mepLock != null) {
				Services.getDBSync().unlock(mepLock);
				mepLock = null;
			}
		}

		if (logger.isLoggable(Level.FINER)) {
        	logger.exiting(CLASSNAME, METHODNAME);
		}

        return;
	}

	/**
	 * Looks up the device by name on the VIOS. If it is not found, this logs a warning and returns
	 * without changing anything.
	 */
	public static void removeVIOSClient(boolean isLU, ResourceCachingService rcs, IManageableEndpoint clientMEP, IManageableEndpoint viosMEP, String devName, String devType, boolean removeWholePath) throws VSMException {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "removeVIOSClient overload", new Object[] {viosMEP, devName});
        }

		ResourceReference deviceRef = findVIOSStorageDevice(rcs, viosMEP, devName, devType, isLU);
		if (deviceRef == null) {
			logger.warning("Could not find target device in the database: " + devName);
			return;
		}

		removeVIOSClient(isLU, rcs, clientMEP, viosMEP, deviceRef, devType, removeWholePath);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "removeVIOSClient overload");
        }
        return;
	}

	/**
	 * Does nothing when lunId is null or empty. For an LU, the LUN id goes into the controller's
	 * BackingDeviceList and the controller's PhysicalLocation is added as a DRC name token on the
	 * device. Otherwise it sets LUNIdentifier on the volume. Changes are only queued in coll.
	 */
	private static void addLunIdForDevice(ResourceCachingService rcs, ResourceCollection coll, ResourceReference deviceRef, ResourceReference cntlerRef, String remoteLparId, boolean isLU, String lunId) throws VSMException {
    	final String METHODNAME = "addLunIdForDevice";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (lunId != null && lunId.length() > 0) {
        	if (isLU) {
				final ResourceInstance device = getResource(rcs, deviceRef);
				if (logger.isLoggable(Level.FINEST)) {
					if (RscUtils.getDisplayName(device) != null) {
						logger.finest("Modify ParallelController attribute 'BackingDeviceList': controllerName=" + cntlerRef.getResourceName() + 
		    					" Add device, deviceName=" + RscUtils.getDisplayName(device) + " lunId=" + lunId + " remoteLparId=" + remoteLparId);
					} else {
						logger.finest("Modify ParallelController attribute 'BackingDeviceList': controllerName=" + cntlerRef.getResourceName() + 
		    					" Add device lunId=" + lunId + " remoteLparId=" + remoteLparId);
					}
					
				}
				final ResourceInstance cntler = getResource(rcs, cntlerRef);
		        BackingDeviceProperty backingDeviceProp = new BackingDeviceProperty(cntler);
		        backingDeviceProp.addDevice(device, lunId, remoteLparId);
		        backingDeviceProp.setProperty(coll, cntler);

		        // Add PhysicalLocation (DRC Name) to the LU
		        String drcName = RscUtils.getPropertyString(cntler, "PhysicalLocation");
		        // The DRC name token is added only when the controller has a non-empty
		        // PhysicalLocation.
		        if (drcName.length() > 0) {
					if (logger.isLoggable(Level.FINEST)) {
						if (RscUtils.getDisplayName(device) != null ) {
						logger.finest("Modify StorageVolume attribute 'SourceTokens': volumeName=" + RscUtils.getDisplayName(device)
									+ " Add token DRCNAME=" + drcName);
						} else {
							logger.finest("Modify StorageVolume attribute 'SourceTokens': Add token DRCNAME=" + drcName);
						}
					}
			        DrcNameProperty drcNameProp = new DrcNameProperty(device);
			        drcNameProp.addDrcName(drcName);
			        drcNameProp.setProperty(coll, device);
		        }
        	} else {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Update StorageVolume attribute 'LUNIdentifier':  volumeName=" + deviceRef.getResourceName() + " lunId=" + lunId);
				}
        		try {
					final ResourceInstance device = getResource(rcs, deviceRef);
					device.setProperty(new Property("LUNIdentifier", lunId, 1));
					coll.addResourceInstance("StorageVolume", device);
		        }
		        catch (ResourceCollectionException rce) {
					throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));	
		        }
        	}
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return;
	}

	/**
	 * Undoes addLunIdForDevice. For an LU, the device is removed from the controller's
	 * BackingDeviceList and its DRC name token is dropped. Otherwise LUNIdentifier is set to null.
	 * Changes are only queued in coll, not committed.
	 */
	private static void removeLunIdForDevice(ResourceCachingService rcs, ResourceCollection coll, ResourceReference deviceRef, ResourceReference cntlerRef, boolean isLU) throws VSMException {
    	final String METHODNAME = "removeLunIdForDevice";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

    	if (isLU) {
			final ResourceInstance device = getResource(rcs, deviceRef);
			if (logger.isLoggable(Level.FINEST)) {
			logger.finest("Modify ParallelController attribute 'BackingDeviceList': controllerName=" + cntlerRef.getResourceName() + 
	    					" Remove device, deviceName=" + RscUtils.getDisplayName(device));
			}
			final ResourceInstance cntler = getResource(rcs, cntlerRef);
	        BackingDeviceProperty backingDeviceProp = new BackingDeviceProperty(cntler);
	        backingDeviceProp.removeDevice(device);
	        backingDeviceProp.setProperty(coll, cntler);

	        // Remove PhysicalLocation (DRC Name) from the LU
	        String drcName = RscUtils.getPropertyString(cntler, "PhysicalLocation");
	        // Without a PhysicalLocation there is no DRC name token to remove.
	        if (drcName.length() > 0) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Modify StorageVolume attribute 'SourceTokens': volumeName=" + RscUtils.getDisplayName(device) 
								+ " Remove token DRCNAME=" + drcName);
				}
		        DrcNameProperty drcNameProp = new DrcNameProperty(device);
		        drcNameProp.removeDrcName(drcName);
		        drcNameProp.setProperty(coll, device);
	        }
    	} else {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("Remove StorageVolume attribute 'LUNIdentifier': volumeName=" + deviceRef.getResourceName());
			}
    		try {
				final ResourceInstance device = getResource(rcs, deviceRef);
				device.setProperty(new Property("LUNIdentifier", null, 1));
				coll.addResourceInstance("StorageVolume", device);
	        }
	        catch (ResourceCollectionException rce) {
				throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));	
	        }
    	}

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return;
	}

    /**
     * Given a VIOS and AIX client, find the objects that are needed to be cleaned up
     *
     * @param clientLparID the client LPAR ID
     * @param viosMEP The MEP of the VIOS to be cleaned up
     * @param removeNPIV whether NPIV objects should be removed (true) or kept (false)
     * @return the VIOSCleanupResources for this VIOS and client
     * @throws VSMException
     */
    public static VIOSCleanupResources
     findVIOSCleanupResourcesForClient(String clientLparID, IManageableEndpoint viosMEP,
                                            boolean removeNPIV)
            throws VSMException {

            String METHODNAME = "findVIOSCleanupResourcesForClient";
            if (logger.isLoggable(Level.FINER))
            {
                logger.entering(CLASSNAME, METHODNAME, new Object[] {viosMEP, clientLparID});
            }

            ResourceCachingService rcs = Services.getRCS();
            ResourceReference viosRef = getResourceReference(viosMEP);
            ArrayList<ResourceReference> backingStgVols = new ArrayList<ResourceReference>();
            ArrayList<ResourceReference> refsToRemove = new ArrayList<ResourceReference>();
            String clientid = "clientid";
            String serverslot = "serverslot";
            HashMap<String, ResourceReference> unprocessedScsiPEsForThisClient = null;

            // First, find all SCSIPEs related to this client.
            List<ResourceReference> viosScsiPERefs = getRelatedTargetResources(rcs, viosRef, "SCSIProtocolEndpoint", "hosts");
            for (ResourceReference viosScsiPE: viosScsiPERefs) {
                if (logger.isLoggable(Level.FINEST)) logger.finest("VIOS ScsiPE: " + viosScsiPE);
                String scsiPEName = viosScsiPE.getResourceName();
                int clientidIndex = scsiPEName.indexOf(clientid);
                // The client ID is the text between the end of "clientid" and the start of
                // "serverslot". For a name "xclientid12serverslot3", clientidIndex is 1, so i is
                // 9, j is 11 and client is "12". Names lacking either marker yield -1 and are
                // skipped.
                int i = clientidIndex == -1 ? -1 : clientidIndex + clientid.length();
                int j = scsiPEName.indexOf(serverslot);
                // j must be strictly greater than i, so a name with "serverslot" right after
                // "clientid" (an empty client ID) is also skipped.
                if (i!= -1 && j!=-1 && j >i) {
                    String client = scsiPEName.substring(i, j);
                if (logger.isLoggable(Level.FINEST)) logger.finest(" SCSIPE client: " + client);
                    // This is an exact string match, so "012" does not match a clientLparID of
                    // "12".
                    if (client.equals(clientLparID)) {
                        if (unprocessedScsiPEsForThisClient==null)
                            unprocessedScsiPEsForThisClient = new HashMap<String, ResourceReference>();
                        // The map is keyed by resource ID, so a SCSIPE listed twice is stored
                        // once. The map is only created on the first match.
                        unprocessedScsiPEsForThisClient.put(viosScsiPE.getResourceId(), viosScsiPE);
                    }
                }
            }

            //  Now run the SPIPort relationships looking for any whose scsiPEs list is
            // all in the unprocessedScsiPEs list.
            List<ResourceReference> spiRefs = getRelatedTargetResources(rcs, viosRef, "SPIPort", "contains");
            for (ResourceReference spiRef : spiRefs) {
                if (logger.isLoggable(Level.FINEST)) logger.finest("SPI: " + spiRef);
                ArrayList <ResourceReference> currentRefs =  new ArrayList <ResourceReference>();
                boolean otherClient = false, thisClient = false;

                List<ResourceReference> scsiPERefs = getRelatedTargetResources(rcs, spiRef, "SCSIProtocolEndpoint", "accessedVia");
                for (ResourceReference scsiPERef : scsiPERefs) {
                    if (logger.isLoggable(Level.FINEST)) logger.finest("SCSIPE: " + scsiPERef);
                    // Anything missing from the map counts as another client's: a SCSIPE of a
                    // different LPAR, or one of this client's already consumed by an earlier SPI,
                    // since line 97 removes each match. A null map means no SCSIPE on this VIOS
                    // matched the client.
                    if (unprocessedScsiPEsForThisClient==null || !unprocessedScsiPEsForThisClient.containsKey(scsiPERef.getResourceId())) {
                        otherClient = true;
                    }  else {
                        currentRefs.add(scsiPERef);
                        thisClient = true;
                        unprocessedScsiPEsForThisClient.remove(scsiPERef.getResourceId());
                    }
                }
                // The SPI itself is removed only when every SCSIPE it reaches belongs to this
                // client. An SPI with no SCSIPEs leaves thisClient false and is left alone.
                if (thisClient && !otherClient) {
                    if (logger.isLoggable(Level.FINEST)) logger.finest(" Deleting vhost: " + spiRef);
                    currentRefs.add(spiRef);
                    List<ResourceReference> cntlerRefs = getRelatedTargetResources(rcs, spiRef, "Controller", "controlledBy");
                    for (ResourceReference cntlerRef : cntlerRefs) {
                        if (logger.isLoggable(Level.FINEST)) logger.finest("CNTlER " + cntlerRef);
                        currentRefs.add(cntlerRef);
                        if (cntlerRef.getResourceType().equals("PortController")) {
                            if (!removeNPIV) {
                                // When NPIV is kept, a PortController discards everything gathered
                                // for this SPI so far, including its SCSIPEs and the SPI. Entries
                                // already copied into refsToRemove on earlier controller
                                // iterations stay there.
                                currentRefs.clear();
                            }
                        }
                        // currentRefs keeps growing across controllers and is copied on each pass,
                        // so with several controllers the earlier entries are added more than
                        // once.
                        refsToRemove.addAll(currentRefs);
                        List<ResourceReference> stgVolRefs = getRelatedSourceResources(rcs, cntlerRef, "StorageVolume", "controlledBy");
                        // Collect the storage volumes behind the controller so their
                        // physical volumes can be handled later
                        if (logger.isLoggable(Level.FINEST)) logger.finest("stgVolRefs = " + stgVolRefs);
                        // Storage volumes are collected even when currentRefs was just cleared, so
                        // their physical volumes are still reset later.
                        backingStgVols.addAll(stgVolRefs);

                    } // for SPI cntlers
                }  else if (thisClient) {
                    if (logger.isLoggable(Level.FINEST)) logger.finest("Deleting only VIOS vscsi for: " + spiRef);
                    List<ResourceReference> cntlerRefs = getRelatedTargetResources(rcs, spiRef, "Controller", "controlledBy");
                    for (ResourceReference cntlerRef : cntlerRefs) {
                        if (logger.isLoggable(Level.FINEST)) logger.finest(" CNTlER " + cntlerRef);
                        if (cntlerRef.getResourceType().equals("PortController")) {
                            if (!removeNPIV) {
                                currentRefs.clear();
                            }
                        }
                        refsToRemove.addAll(currentRefs);
                    }
                } //end this client
            }

            // Remove any SCSIPEs not accessed by any SPIs
            if (unprocessedScsiPEsForThisClient != null) {
                for (Map.Entry<String,ResourceReference> entry : unprocessedScsiPEsForThisClient.entrySet())
                refsToRemove.add(entry.getValue());
            }

            VIOSCleanupResources result = new VIOSCleanupResources(refsToRemove, backingStgVols);
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "END findVIOSCleanupResourcesForClient {0} {1}",
                    new Object[] {viosMEP, clientLparID});

            if (logger.isLoggable(Level.FINER))
            {
                logger.exiting(CLASSNAME, METHODNAME, new Object[] {viosMEP, clientLparID, result} );
            }
            return result;

        }

    /**
     * Given a VIOS and a client LPAR, find the VIOS objects used for that client
     * and remove them.
     *
     * @param rcs RCS
     * @param clientLparID the client LPAR ID
     * @param viosMEP the MEP of the vios to be cleaned up
     * @param removeNPIV whether NPIV objects should be removed (true) or kept (false)
     * @return the list of backing storage volumes found for the client
     * @throws VSMException
     */
   public static List<ResourceReference>
    cleanupVIOSForClient(ResourceCachingService rcs, String clientLparID, IManageableEndpoint viosMEP,
                                           boolean removeNPIV)
           throws VSMException {

        String METHODNAME = "cleanupVIOSForClient";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, new Object[] {viosMEP, clientLparID});
        }
        if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "cleanupVIOSForClient {0} {1}",
                new Object[] {viosMEP, clientLparID});

        // The lookup and the removal are split, so callers that need the found resources before
        // anything is deleted can use the three-argument overload directly.
        VIOSCleanupResources
         cleanupResources = findVIOSCleanupResourcesForClient(clientLparID, viosMEP, removeNPIV);

        cleanupVIOSForClient(clientLparID, viosMEP, cleanupResources);

        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "END cleanupVIOSForClient {0} {1}",
                new Object[] {viosMEP, clientLparID});

        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME, new Object[] {viosMEP, clientLparID, cleanupResources} );
        }
        return cleanupResources.getBackingStgVols();
    }

   /**
    * perform the remainder of the VIOS cleanup
    */

    public static void cleanupVIOSForClient(String clientLparID, IManageableEndpoint viosMEP,
                                           VIOSCleanupResources cleanupResources)
           throws VSMException {

        String METHODNAME = "cleanupVIOSForClient(List,List)";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, new Object[] {viosMEP, clientLparID});
        }

        ResourceCachingService rcs = Services.getRCS();

        List<ResourceReference> refsToRemove = cleanupResources.getRefsToRemove();
        List<ResourceReference> backingStgVols = cleanupResources.getBackingStgVols();

        // The remove call is skipped when nothing was found. If it fails, the exception is wrapped
        // and the storage-volume step below never runs.
        if (!refsToRemove.isEmpty()) {
            if (logger.isLoggable(Level.FINEST)) logger.finest(" Removing " + refsToRemove);
            // The zero-length array only supplies the element type; toArray allocates one of the
            // right size.
            ResourceReference[] tmp = new ResourceReference[0];
            try {
                rcs.removeResources(refsToRemove.toArray(tmp));
            } catch (ResourceCachingException rce) {
                throw new VSMException(LogUtils.pMsgE("016", null,
                        rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));
            }
        }

        // Reset the mapped value of the backing physical volumes and remove the
        // client's Server->uses->StorageVolume relationships
        if (!backingStgVols.isEmpty()) {
            // Failed volumes are collected here and removed after the loop, because removing from
            // backingStgVols while iterating it would throw ConcurrentModificationException.
            List<ResourceReference> ignoreStgVols = new ArrayList<ResourceReference> ();
            for (ResourceReference backingStgVol: backingStgVols) {
                ResourceReference pvRef = null;
                try {
                    pvRef = StorageResourceUtils.getPhysicalVolumeForStorageVolume(rcs,
                        backingStgVol);
                } catch (VSMException vsme) {
                        // remove from list in order to go on to the next one
                        ignoreStgVols.add(backingStgVol);
                }

                if (pvRef != null) {
                    ResourceInstance pv =  getResource(rcs, pvRef);
                    // The physical volume's mapped value is reset to "?" once its storage volume
                    // is no longer used by this client.
                    setPhysicalVolumeMappedValue(pv, rcs, "?", true);
                }
            }
            // Volumes whose physical-volume lookup threw are also dropped from the relationship
            // pass below. Volumes whose lookup returned null are kept.
            for (ResourceReference ignoreStgVol: ignoreStgVols) {
                backingStgVols.remove(ignoreStgVol);
            }

            for (ResourceReference backingStgVol : backingStgVols) {
                ArrayList<ResourceReference> serverRefs = StorageResourceUtils.getServerUsesStorageVolume(rcs,
                                       backingStgVol);
                for (int i=0; i<serverRefs.size();i++) {
                    IManageableEndpoint lparMEP = MEUtils.getTargetMEP(serverRefs.get(i).getInternalId().longValue());
                    String lparID = getLparIDForLpar(lparMEP);
                    // Only the uses relationships of the client being cleaned up are deleted.
                    // Other LPARs using the same volume keep theirs.
                    if (lparID.equals(clientLparID)) {
                        // Delete the Server,uses,StorageVolume relationship for the client lpar
                        try {
                            deleteServerUsesStorageVolumeRelationship(rcs, lparMEP, clientLparID, backingStgVol);
                        } catch (ResourceCachingException e) {
                            if(logger.isLoggable(Level.SEVERE)) {
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                                        " Exception deleting Server Uses StorageVolume relationships ", e);
                            }
                        }
                    }
                }
            }
        }
        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "END cleanupVIOSForClient {0} {1}",
                new Object[] {viosMEP, clientLparID});

        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME, new Object[] {viosMEP, clientLparID} );
        }
    }

    /**
     * @param rcs RCS
     * @param lparMEP the MEP of the Client lpar
     * @param clientLparID the lpar ID of the client lpar
     * @param backingStgVol the storage volume whose uses relationships with the lpar are removed
     * @throws ResourceCachingException
     */

     private static void deleteServerUsesStorageVolumeRelationship(ResourceCachingService rcs,
                IManageableEndpoint lparMEP, String clientLparID, ResourceReference backingStgVol)
                throws ResourceCachingException
     {
        String METHODNAME = "deleteServerUsesStorageVolumeRelationship";

        String parameters = "paramters are: lparMEP oid = "+ lparMEP.getObjectID()
            + " clientLparID = " + clientLparID
            + " backingStgVol = " + backingStgVol.getResourceName();

        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME, parameters);
        }

        // use a relationship list criteria
        RelationshipListCriteria crit = new RelationshipListCriteria();
        crit.setRelationshipType("uses");
        // can filter on specific property value pairs
        ResourceFilter serverFilter = Filters.createResourceFilter("Server", "OID='"
                 + lparMEP.getObjectID() + "'");
        ResourceFilter storageVolumeFilter = Filters.createResourceFilter("StorageVolume",
                "OID='" + backingStgVol.getInternalId() + "'" );
        RelationshipFilter usesRelationship = Filters.createRelationshipFilter(
                serverFilter,
                "uses",
                storageVolumeFilter);
        crit.addRelationshipFilter(usesRelationship);

        // Get the uses relationship related to the Server/StorageVolume
        RelationshipInstance[] usesRelationships = null;
        try
        {
            usesRelationships = Services.getRCS().getRelationships(crit);
        } catch (ResourceCachingException e)
        {
            // log exception
            if(logger.isLoggable(Level.SEVERE)) {
                logger.logp(
                        Level.SEVERE,
                        CLASSNAME,
                        METHODNAME,
                        parameters + " Exception obtaining Server Uses StorageVolume relationships ",
                        e);
            }
            // The failure is rethrown after logging. The caller in cleanupVIOSForClient logs it
            // again and continues.
            throw e;
        }

        if (logger.isLoggable(Level.FINEST)) {
            String msg = parameters + " Number of Server->Uses->StorageVolume relationships to remove are: ";
            if(null == usesRelationships) {
                msg += " array is null";
            } else {
                msg += usesRelationships.length;
            }
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, msg);
        }

        /*
         * Remove the uses rels.  First have to build up an array of Strings
         * to pass to removeRelationships().
         * The Strings in the array will be the rel IDs of the relationships
         * between lpar and storage volume.
         */
        String[] usesRelationshipIDs = null;
        // When no relationship matched, usesRelationshipIDs stays null and is still passed to
        // removeRelationships below.
        if (null != usesRelationships && 0 < usesRelationships.length) {
            usesRelationshipIDs = new String[usesRelationships.length];
            for (int i = 0; i < usesRelationships.length; i++) {
                usesRelationshipIDs[i] = usesRelationships[i].getRelationshipId();
            }
        }
        try {
            Services.getRCS().removeRelationships(usesRelationshipIDs);
        } catch (ResourceCachingException e)
        {
            // log exception
            if(logger.isLoggable(Level.SEVERE)) {
                logger.logp(
                        Level.SEVERE,
                        CLASSNAME,
                        METHODNAME,
                        parameters+
                        " Exception removing Server->Uses->StorageVolume relationships.  RelationshipIDs are: "
                            + stringArrayToString(usesRelationshipIDs),
                        e);
            }
            throw e;
        }

        if (logger.isLoggable(Level.FINEST)) {
            String finalMsg = " Server->Uses->StorageVolume relationships were removed.  RelationshipIDs are: "
                    + stringArrayToString(usesRelationshipIDs);
            logger.exiting(
                    CLASSNAME,
                    METHODNAME,
                    parameters + finalMsg);
        }
    }

    /**
     * Joins the array with " : ", e.g. {"a","b","c"} gives "a : b : c". A null array gives "array
     * is null" and an empty one gives "array is empty", so log lines always show something.
     */
    public static String stringArrayToString(String[] sa) {
        String returnValue = "";

        if (null == sa) {
            returnValue = "array is null";
        } else if (sa.length == 0) {
            returnValue = "array is empty";
        } else {
            for (int i = 0; i < sa.length; i++) {
                if (0 == i) {
                    returnValue = sa[i];
                } else {
                    returnValue += " : " + sa[i];
                }
            }
        }
        return returnValue;
    }

    public static List<ResourceReference> getSlotRefsForLpar(ResourceCachingService rcs, IManageableEndpoint lparMEP)
        throws VSMException
    {
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, "getSlotRefsForLpar", lparMEP);
        }
        // Slots are the source end of assignedTo, pointing at the LPAR, which is the same
        // direction getUnusedSlots queries from the slot side.
        ArrayList<ResourceReference> result = getRelatedSourceResources(rcs, getResourceReference(lparMEP), "Slot", "assignedTo");
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, "getSlotRefsForLpar");
        }
        return(result);
    }

       public static List<ResourceReference> getSlotRefsForHost(ResourceCachingService rcs, IManageableEndpoint hostMEP)
        throws VSMException
    {
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, "getSlotRefsForHost", hostMEP);
        }
        ArrayList<ResourceReference> result = getRelatedTargetResources(rcs, getResourceReference(hostMEP), "Slot", "contains");
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, "getSlotRefsForHost");
        }
        return(result);
    }
       public static List<ResourceInstance> getUnusedSlots(ResourceCachingService rcs, IManageableEndpoint hostMEP)
        throws VSMException
    {
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, "getUnusedSlots", hostMEP);
        }

        List<ResourceInstance> unUsedSlots = new ArrayList<ResourceInstance>();
        List<ResourceInstance> slots = getSlotsForHost(rcs, hostMEP);
        Iterator<ResourceInstance> li = slots.iterator();
        while (li.hasNext()) {
            ResourceInstance slot = li.next();
            // A slot counts as unused when its assignedTo relationship reaches no Server. This
            // costs one query per slot on the host.
            ArrayList<ResourceReference> result = getRelatedTargetResources(rcs, slot.getResourceReference(), "Server", "assignedTo");
            if (result.isEmpty()) {
                if (logger.isLoggable(Level.FINEST)) logger.finest("Added unused slot: " + slot.getResourceName());
                unUsedSlots.add(slot);
            }
        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, "getUnusedSlots");
        }
        return unUsedSlots;
    }

    public static List<ResourceInstance> getSlotsForHost(ResourceCachingService rcs, IManageableEndpoint hostMEP)
        throws VSMException
        {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getSlotsForHost", hostMEP);
        }
        ArrayList<ResourceInstance> result = new ArrayList<ResourceInstance>();

        // getRelatedResources takes the relationship before the type, the reverse of the
        // getRelatedTargetResources calls in this class.
        ResourceInstance[] res = getRelatedResources(rcs, getResourceReference(hostMEP), "contains", "Slot");

        for (int i=0;i<res.length; i++) {
            if (logger.isLoggable(Level.FINEST)) logger.finest("adding " + res[i].toString());
            result.add(res[i]);
        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, "getSlotsForHost");
        }
        return result;
    }

    public static List<ResourceInstance> getSlotsForLpar(ResourceCachingService rcs, IManageableEndpoint lparMEP)
        throws VSMException
    {
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, "getSlotsForLpar", lparMEP);
        }
        ArrayList<ResourceInstance> result = new ArrayList<ResourceInstance>();

        ResourceInstance[] res = getRelatedResources(rcs, ResourceUtils.getResourceReference(lparMEP), "assignedTo", "Slot");

        for (int i=0;i<res.length; i++) {
            if (logger.isLoggable(Level.FINEST)) logger.finest("adding " + res[i].toString());
            result.add(res[i]);
        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, "getSlotsForLpar");
        }
        return(result);
    }

    public static boolean isSlotForLpar(ResourceInstance hostSlot, List<ResourceReference> lparSlots) {

        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, "isSlotForLpar");
        }
        // hostSlot is the slot for this host.
        // lparSlots are the slots for this lpar

        ArrayList<String> lparSlotIds = new ArrayList<String>();
        for(int i=0; i<lparSlots.size(); i++){
            lparSlotIds.add(lparSlots.get(i).getResourceId());
        }

        // Slots are compared by resource ID, not by reference identity. An empty lparSlots always
        // gives false.
        if (lparSlotIds.contains(hostSlot.getResourceId())) {
            if (logger.isLoggable(Level.FINER))
            {
                logger.exiting(CLASSNAME, "isSlotForLpar", "true");
            }
            return true;
        }

        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, "isSlotForLpar", "false");
        }
        return false;
    }

	/**
	 * Adds the assigned and unassigned physical slots to the given DeviceLabels
	 * 
	 */
	public static DeviceLabels addSlotDeviceLabels(ResourceCachingService rcs, DeviceLabels currentLabels,
			List<ResourceReference> currentSlotRefs, List<ResourceInstance> updatedSlots,
			List<ResourceReference> hostSlots, ResourceInstance i5LoadSource, ResourceInstance i5AltRestartDevice,
			IManageableEndpoint lparMEP) throws VSMException {
		final String METHODNAME = "addSlotDeviceLabels";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, lparMEP);
		}

		String sysName = MEUtils.getMEName(lparMEP);

		// figure out drcIndexes for i5 load source and alt restart
		String loadSourceDrcName = null;
		String loadSourceDrcIndex = null;
		if (i5LoadSource != null) {
			Property loadSourceProp = i5LoadSource.getProperty("LoadSource");
			if (loadSourceProp != null) {
				// The property may hold a String array. Only its first element is used as the drc
				// name.
				if (loadSourceProp.getValueObject() instanceof String[]) {
					loadSourceDrcName = ((String[]) loadSourceProp.getValueObject())[0];
				} else {
					loadSourceDrcName = loadSourceProp.getValue();
				}
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("i5 load source drc name " + loadSourceDrcName);
				}
				// A failed lookup is logged and not rethrown, so the labels are still built. The
				// index stays null and no slot is flagged as load source.
				try {
					loadSourceDrcIndex = ResourceUtils.findDrcIndexForDrcName(rcs, sysName, hostSlots, loadSourceDrcName);
				} catch (VSMException vsme) {
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception occurred", vsme);
				}
			}
		}

		String altRestartDrcName = null;
		String altRestartDrcIndex = null;
		if (i5AltRestartDevice != null) {
			Property altRestartProp = i5AltRestartDevice.getProperty("AltRestart");
			if (altRestartProp != null) {
				if (altRestartProp.getValueObject() instanceof String[]) {
					altRestartDrcName = ((String[]) altRestartProp.getValueObject())[0];
				} else {
					altRestartDrcName = altRestartProp.getValue();
				}
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("i5 alt restart drc name " + altRestartDrcName);
				}
				// A value of "none" (in any case) means there is no alternate restart device. No
				// lookup is done and no slot is flagged.
				if (altRestartDrcName.equalsIgnoreCase("none") == false) {
					try {
						altRestartDrcIndex = ResourceUtils.findDrcIndexForDrcName(rcs, sysName, hostSlots, altRestartDrcName);
					} catch (VSMException vsme) {
						logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception occurred", vsme);
					}
				}
			}
		}

		// convert the slots specified
		ArrayList<Hashtable<String, String>> devs = new ArrayList<Hashtable<String, String>>();
		for (int i = 0; i < updatedSlots.size(); i++) {
			ResourceInstance updatedSlot = updatedSlots.get(i);
			Hashtable<String, String> h = new Hashtable<String, String>();
			h.put("type", "physicalslot");
			h.put("action", "assign");
			Property prop = updatedSlot.getProperty("Index");
			String drcIndex;
			// The Index already on the instance is used only when its property type is 1.
			// Otherwise it is read from the cached copy of the slot.
			if ((prop != null) && (prop.getType() == 1)) {
				drcIndex = prop.getValue();
			} else {
				drcIndex = RscUtils.getPropertyString(sysName, getResource(rcs, updatedSlot.getResourceReference()), "Index");
			}
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("updated slot drcIndex " + drcIndex);
			}
			h.put("physicalslot_drc_index", drcIndex);
			// The null check comes first because a failed or skipped lookup leaves the index null.
			if ((loadSourceDrcIndex != null) && (drcIndex.equals(loadSourceDrcIndex))) {
				h.put("i5os_load_source", "true");
			}
			if ((altRestartDrcIndex != null) && (drcIndex.equals(altRestartDrcIndex))) {
				h.put("i5os_alt_restart_device", "true");
			}
			devs.add(h);
		}

		// convert the slots that were in the list but are no longer
		List<ResourceReference> removedSlotRefs = getRemovedList(currentSlotRefs, updatedSlots);
		for (int i = 0; i < removedSlotRefs.size(); i++) {
			ResourceInstance slot = getResource(rcs, removedSlotRefs.get(i));
			Hashtable<String, String> h = new Hashtable<String, String>();
			h.put("type", "physicalslot");
			h.put("action", "unassign");
			String drcIndex = RscUtils.getPropertyString(sysName, slot, "Index");
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("removed slot drcIndex " + drcIndex);
			}
			h.put("physicalslot_drc_index", drcIndex);
			// equals(null) is false, so a missing index never flags a removed slot.
			if (drcIndex.equals(loadSourceDrcIndex) == true) {
				h.put("i5os_load_source", "true");
			}
			if (drcIndex.equals(altRestartDrcIndex) == true) {
				h.put("i5os_alt_restart_device", "true");
			}
			devs.add(h);
		}

		// set these new physical slots onto the target device object
		currentLabels.setListByType("physicalslot", devs);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "addSlotDeviceLabels");
		}
		return currentLabels;
	}

	/**
	 * Builds one collection holding the optional tagged I/O settings and the slot assignments. It
	 * is committed once, and only if something was added.
	 */
	public static void makeSlotsAndIBMiForLpar(IManageableEndpoint lparMEP, boolean isOS400,
			List<ResourceInstance> assignedSlotList, String loadSource, String altRestartDevice) throws VSMException {
		final String METHODNAME = "makeSlotsAndIBMiForLpar";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[] { lparMEP, Boolean.valueOf(isOS400), loadSource,
					altRestartDevice });

		ResourceCachingService rcs = Services.getRCS();
		ResourceCollection coll = getResourceCollection(lparMEP);

		// add tagged io settings if the LPAR supports i5OS
		if ((isOS400) && (loadSource != null && !loadSource.isEmpty())) {
			StringBuffer settingsPurpose = new StringBuffer();
			settingsPurpose.append("LOADSOURCE").append("=");
			settingsPurpose.append(loadSource);
			if (altRestartDevice != null && !altRestartDevice.isEmpty()) {
				settingsPurpose.append(",").append("ALTRESTARTDEVICE").append("=");
				settingsPurpose.append(altRestartDevice);
			}
			// Passing false keeps the real LPAR id, so name and settingsId differ per LPAR, e.g.
			// "IBM:5*1234-ABC*10XYZ.i5taggedio".
			String lparMTMS = ResourceUtils.getVirtualSystemIdentifier(lparMEP, false);
			ResourceAllocationSettings taggedIORAS = new ResourceAllocationSettings();
			taggedIORAS.name = ("IBM:" + lparMTMS + ".i5taggedio");
			taggedIORAS.settingsId = ("IBM:" + lparMTMS + ".i5taggedio");
			taggedIORAS.resourceType = "11";
			taggedIORAS.displayName = LogUtils.pMsg("TOPOL_I5TAGGEDIO", null, "i5/OS Tagged I/O");
			taggedIORAS.settingsPurpose = settingsPurpose.toString();
			ResourceInstance taggedIOInst = null;
			try {
				taggedIOInst = taggedIORAS.createResourceAllocationSettings();
			} catch (ResourceCollectionException rce) {
				throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));
			}
			// Marks the new settings as existing, so committing the collection creates them.
			taggedIOInst.setExistence(true);

			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("taggedio " + taggedIOInst);
			}

			// just rebuild the vssd regardless
			ResourceInstance vss = getLPARVirtualSystemSettings(lparMEP);

			coll.addResourceInstance("ResourceAllocationSettings", taggedIOInst);
			coll.addResourceInstance("VirtualSystemSettings", vss);

			// Both ends of "contains" are added to the collection above before the relationship
			// that joins them.
			RelationshipInstance vssd2rasd = new RelationshipInstance(null, "contains");
			vssd2rasd.setSourceReference(vss.getResourceReference());
			vssd2rasd.setTargetReference(taggedIOInst.getResourceReference());
			coll.addRelationshipInstance("contains", vssd2rasd);
		}

		if (assignedSlotList.isEmpty() == false) {
			ResourceReference lparRef = getResourceReference(lparMEP);
			// The LPAR itself goes into the collection so every assignedTo relationship has its
			// target in the same commit.
			coll.addResourceInstance("Server", getResource(rcs, lparRef));

			for (ResourceInstance assigned : assignedSlotList) {
				RelationshipInstance rel = new RelationshipInstance(null, "assignedTo");
				// The source reference is built from id and type alone, not taken from the
				// instance.
				rel.setSourceReference(new ResourceReference(null, assigned.getResourceId(),
						assigned.getResourceType()));
				rel.setTargetReference(lparRef);
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("added " + assigned.getResourceId());
				}
				coll.addRelationshipInstance("assignedTo", rel);
				coll.addResourceInstance("Slot", assigned);
			}
		}

		// Nothing is committed when the LPAR is not i5OS (or has no load source) and no slots are
		// given.
		if (coll.isEmpty() == false) {
			commitResourceCollection(rcs, coll);
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Rewrites the SettingsPurpose of the tagged I/O resource. This happens only when isOS400 is
	 * set, the map is non-null and i5LoadSource is non-null; otherwise nothing is changed. The
	 * value is rebuilt from the map alone, so a key missing from the map drops that setting.
	 */
	public static void updateTaggedIOForLpar(ResourceCachingService rcs, boolean isOS400,
			Hashtable<String, String> updatedI5TaggedIO, ResourceInstance i5LoadSource,
			ResourceInstance i5AltRestartDevice, IManageableEndpoint lparMEP) throws VSMException {
		final String METHODNAME = "updateTaggedIOForLpar";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, lparMEP);
		}

		ResourceInstance tagIORASD = null;
		if (isOS400) {
			if (updatedI5TaggedIO != null) {
				StringBuffer settingsPurpose = new StringBuffer("");

				if (i5LoadSource != null) {
					// A fresh cached copy is fetched by id and type and changed, not the instance
					// passed in.
					tagIORASD =ResourceUtils.getResource(rcs, new ResourceReference(null, i5LoadSource.getResourceId(),i5LoadSource.getResourceType()));

					String loadSource = updatedI5TaggedIO.get("LOADSOURCE");
					if (loadSource != null) {
						settingsPurpose.append("LOADSOURCE").append("=");
						settingsPurpose.append(loadSource);
					}

					// ALTRESTARTDEVICE is written only when an alt restart device instance was
					// passed, even if the map has the key.
					if (i5AltRestartDevice != null) {
						String altRestart = updatedI5TaggedIO.get("ALTRESTARTDEVICE");
						if (altRestart != null) {
							settingsPurpose.append(",").append("ALTRESTARTDEVICE").append("=");
							settingsPurpose.append(altRestart);
						}
					}

					try {
						tagIORASD.setProperty(new Property("SettingsPurpose", settingsPurpose.toString(), 1));
					} catch (ResourceCollectionException rce) {
						throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME,
								METHODNAME, rce));
					}
				}
			}
		}

		// Non-null only when the property was set above.
		if (tagIORASD != null) {
			try {
				rcs.changeResource(tagIORASD);
			} catch (ResourceCachingException rce) {
				throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME,
						rce));
			}
		}
	}

	/**
	 * Update slots and tagged IO for the lpar
	 */
	public static void updateSlotsForLpar(ResourceCachingService rcs, List<ResourceReference> currentSlotList,
			List<ResourceInstance> updatedSlotList, boolean isOS400, Hashtable<String, String> updatedI5TaggedIO,
			ResourceInstance i5LoadSource, ResourceInstance i5AltRestartDevice, IManageableEndpoint lparMEP)
			throws VSMException {
		final String METHODNAME = "updateSlotsForLpar";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, lparMEP);
		}

		// Diffs current and updated slots by resource id alone; type is ignored. Additions are
		// written directly, then removals through one collection, then tagged I/O. If the add
		// fails, it throws before removals and tagged I/O are touched.
		ArrayList<String> currentSlotIds = new ArrayList<String>();
		for (int i = 0; i < currentSlotList.size(); i++) {
			currentSlotIds.add(currentSlotList.get(i).getResourceId());
		}

		ArrayList<RelationshipInstance> added = new ArrayList<RelationshipInstance>();
		for (int i = 0; i < updatedSlotList.size(); i++) {
			// A linear search per slot, so the cost grows as current times updated.
			boolean assigned = currentSlotIds.contains(updatedSlotList.get(i).getResourceId());
			if (!assigned) {
				RelationshipInstance rel = new RelationshipInstance(null, "assignedTo");
				rel.setSourceReference(new ResourceReference(null, updatedSlotList.get(i).getResourceId(),
						updatedSlotList.get(i).getResourceType()));
				rel.setTargetReference(getResourceReference(lparMEP));
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("added " + updatedSlotList.get(i).getResourceId());
				}
				added.add(rel);
			}
		}

		ArrayList<String> removed = new ArrayList<String>();
		for (int i = 0; i < currentSlotIds.size(); i++) {
			boolean assigned = false;
			for (int j = 0; j < updatedSlotList.size(); j++) {
				if (updatedSlotList.get(j).getResourceId().equals(currentSlotIds.get(i))) {
					assigned = true;
					break;
				}
			}
			if (!assigned) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("removed " + currentSlotIds.get(i));
				}
				removed.add(currentSlotIds.get(i));
			}
		}

		if (!added.isEmpty()) {
			try {
				rcs.addRelationships(added.toArray(new RelationshipInstance[0]));
			} catch (ResourceCachingException rce) {
				throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME,
						rce));
			}
		}

		if (!removed.isEmpty()) {
			ResourceReference lparRef = getResourceReference(lparMEP);
			ResourceCollection coll = getResourceCollection(lparMEP);

			for (String removeID : removed) {
				RelationshipInstance slot2lpar = new RelationshipInstance(null, "assignedTo");
				// A relationship marked as not existing is deleted when the collection is
				// committed.
				slot2lpar.setExistence(false);
				// Only the id of a removed slot is kept, so the type is fixed to "Slot".
				slot2lpar.setSourceReference(new ResourceReference(null, removeID, "Slot"));
				slot2lpar.setTargetReference(lparRef);
				coll.addRelationshipInstance("assignedTo", slot2lpar);
			}


			commitResourceCollection(rcs, coll);

		}

		// Runs whether or not any slot changed.
		updateTaggedIOForLpar(rcs, isOS400, updatedI5TaggedIO, i5LoadSource, i5AltRestartDevice, lparMEP);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}


	/**
	 * Convenience function to find the drcName for a specified drcIndex.
	 */
	public static String findDrcNameForDrcIndex(String sysName, ResourceInstance[] hostSlots, String drcIndex)
			throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "findDrcNameForDrcIndex");
		}
		// Returns the name of the first host slot whose Index matches, ignoring case. Throws
		// VSMException with -20 if none matches.
		for (ResourceInstance hostSlot : hostSlots) {
			String slotDrcIndex = RscUtils.getPropertyString(sysName, hostSlot, "Index");
			if (slotDrcIndex.equalsIgnoreCase(drcIndex)) {
				if (logger.isLoggable(Level.FINER)) {
					logger.exiting(CLASSNAME, "findDrcNameForDrcIndex");
				}
				return hostSlot.getResourceName();
			}
		}
		String[] subs = new String[] { sysName };
		String dft = "Could not find DRCNAME for DRCINDEX " + drcIndex;
		throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, "findDrcNameForDrcIndex"), -20);
	}

	/**
	 * Convenience function to find the drcIndex for a specified drcName.
	 */
	public static String findDrcIndexForDrcName(ResourceCachingService rcs, String sysName,
			List<ResourceReference> hostSlots, String drcName) throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "findDrcIndexForDrcName");
		}
		for (ResourceReference hostSlot : hostSlots) {
			// The name is matched ignoring case. The Index is read from the cached resource, not
			// from the reference.
			if (hostSlot.getResourceName().equalsIgnoreCase(drcName)) {
				logger.exiting(CLASSNAME, "findDrcIndexForDrcName");
				return RscUtils.getPropertyString(sysName, getResource(rcs, hostSlot), "Index");
			}
		}
		String[] subs = new String[] { sysName };
		String dft = "Could not find DRCINDEX for DRCNAME " + drcName;
		throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, "findDrcIndexForDrcName"), -20);
	}

	/**
	 * Builds "<lparid>*<type>-<model>*<serial>". The type-model string must be exactly 7
	 * characters, split 4 + 3. For "1234ABC", VMID "5" and serial "10XYZ" the result is
	 * "5*1234-ABC*10XYZ". With setLparTo0 it is "0*1234-ABC*10XYZ".
	 */
	public static String getVirtualSystemIdentifier(IManageableEndpoint lparMEP, boolean setLparTo0)
			throws VSMException {
		final String METHODNAME = "getVirtualSystemIdentifier";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		// Both properties are read with the JVM default locale.
		Locale loc = Locale.getDefault();
		Property ser = lparMEP.getProperty("SerialNumber", loc);
		Property lparID = lparMEP.getProperty("VMID", loc);
		if ((ser != null) && (lparID != null)) {
			String mtmStr = MEUtils.getTYPE_MODEL(lparMEP);
			String serStr = ser.getValue();
			String lparIDStr = lparID.getValue();
			if ((mtmStr != null) && (mtmStr.length() == 7) && (serStr != null) && (serStr.length() != 0)
					&& (lparIDStr != null) && (lparIDStr.length() != 0)) {
				String type = mtmStr.substring(0, 4);
				String model = mtmStr.substring(4, 7);
				StringBuffer buf = new StringBuffer(setLparTo0 ? "0" : lparIDStr);
				buf.append("*");
				buf.append(type);
				buf.append("-");
				buf.append(model);
				buf.append("*");
				buf.append(serStr);
				String rtn = buf.toString();
				if (logger.isLoggable(Level.FINER))
					logger.exiting(CLASSNAME, METHODNAME, rtn);
				return rtn;
			}
			String[] subs = new String[] { MEUtils.getMEName(lparMEP) };
			String dft = "The Machine Type and Serial Number and LPARID property values of " + mtmStr + "," + serStr
					+ "," + lparIDStr + " are invalid for " + MEUtils.getMEName(lparMEP);
			throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
		}
		String[] subs = new String[] { MEUtils.getMEName(lparMEP) };
		String dft = "The Machine Type or Serial Number or LPARID property is not set for "
				+ MEUtils.getMEName(lparMEP);
		throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
	}

	/**
	 * Returns null when the lookup throws (logged as a warning), finds nothing, or finds more than
	 * one LPAR.
	 */
	public static IManageableEndpoint getLparByLparID(String lparID, IManageableEndpoint viosMEP) throws VSMException {
		ResourceFilter hostFilter = new ResourceFilter("Server");
		IManageableEndpoint hostMEP = MEUtils.getHostMEP(viosMEP);
		hostFilter.setInternalIds(new Long[] { hostMEP.getObjectID() });

		ResourceFilter lparFilter = new ResourceFilter("Server");
		lparFilter.setFilterString("(VMID='" + lparID + "')");

		RelationshipFilter relFilter = new RelationshipFilter("hosts");
		Filters.addSourceFilterToTarget(hostFilter, relFilter, lparFilter, RelationshipFilterClause.UNION);

		ResourceListCriteria criteria = new ResourceListCriteria("Server");
		criteria.addResourceFilter(lparFilter);
		ResourceReference[] res = null;
		try {
			res = Services.getRCS().getResourceReferences(criteria);
		} catch (ResourceCachingException rce) {
			if (logger.isLoggable(Level.WARNING)) {
				logger.logp(Level.WARNING, CLASSNAME, "getLparByLparID", "Excepion thrown", rce);
			}
		}
		IManageableEndpoint lpar = null;
		// Exactly one match is required; zero or several give null.
		if ((res != null) && (res.length == 1)) {
			lpar = RscUtils.getMepByGuid(res[0]);
		}
		return lpar;
	}

	public static String getLparIDForLpar(IManageableEndpoint lparMEP) throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getLparIDForLpar");
		}

		String lparID = MEUtils.getMEPropertyString(lparMEP, "VMID");

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "getLparIDForLpar");
		}
		return lparID;
	}

	/**
	 * Determines the type of the given volume, from its resource id, its
	 * "VolumeType" property or, when that is not set, its storage pool.
	 * 
	 * @param rcs
	 * @param viosMEP
	 * @param volume
	 * @return the volume type
	 * @throws VSMException
	 */
	public static VolumeType getUpdatedVolumeType(ResourceCachingService rcs, IManageableEndpoint viosMEP, ResourceInstance volume) throws VSMException {
		// Order matters. A new-resource id always wins over the "VolumeType" property, and the
		// property wins over guessing from the storage pool.
		final String METHODNAME = "getUpdatedVolumeType";
		VolumeType returnValue = VolumeType.UNKNOWN;

		ResourceReference volumeRef = volume.getResourceReference();

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, volumeRef);

		// A generic new id also counts as a new logical volume, so it is tested first.
		if (ResourceUtils.isNewLogicalVolume(volume)) {
			returnValue = VolumeType.VIOS_LV_NEW;
		} else if (isNewPhysicalVolume(volume)) {
			returnValue = VolumeType.VIOS_PV_NEW;
		} else if (ResourceUtils.isNewLU(volume)) {
			returnValue = VolumeType.VIOS_LU_NEW;
		} else if (ResourceUtils.isNewNPIV(volume)) {
			returnValue = VolumeType.NPIV_VOL_NEW;
		} else {
			Property volTypeProp = volume.getProperty("VolumeType");
			if (volTypeProp != null && volTypeProp.getValue() != null) {
				String volType = volTypeProp.getValue();
				if (volType.equalsIgnoreCase(Constants.VOLUME_TYPE_PV_EXISTING)) {
					returnValue = VolumeType.VIOS_PV_EXISTING;
				} else if (volType.equalsIgnoreCase(Constants.VOLUME_TYPE_LV_EXISTING)) {
					returnValue = VolumeType.VIOS_LV_EXISTING;
				} else if (volType.equalsIgnoreCase(Constants.VOLUME_TYPE_SAN_EXISTING)) {
					returnValue = VolumeType.SAN_VOLUME_EXISTING;
				} else if (volType.equalsIgnoreCase(Constants.VOLUME_TYPE_LU_EXISTING)) {
					returnValue = VolumeType.VIOS_LU_EXISTING;
				} else if (volType.equalsIgnoreCase(Constants.VOLUME_TYPE_LU_EXISTING_CLONED)) {
					returnValue = VolumeType.VIOS_LU_EXISTING_CLONED;
				} else if (volType.equalsIgnoreCase(Constants.VOLUME_TYPE_NPIV_EXISTING)) {
					returnValue = VolumeType.NPIV_VOL_EXISTING;
				} else {
					// Any non-empty value not listed above is rejected, not mapped to UNKNOWN.
					throw new VSMException(LogUtils.pMsgE("016", null, "VolumeType property is not valid: " + volType, CLASSNAME, METHODNAME));
				}
			} else {
				if (logger.isLoggable(Level.FINEST))
					logger.finest("VolumeType property not explicitly set for volume: " + volume.getResourceName());

				// properly type the resource
				ResourceReference storagePool = ResourceUtils.getStoragePoolRefForStorageVolume(viosMEP, volumeRef, rcs);

				if (ResourceUtils.isVolumeForPhysicalVolume(volumeRef, storagePool)) {
					returnValue = VolumeType.VIOS_PV_EXISTING;
				} else if (NGResourceUtils.isVolumeAnLU(volumeRef)) {
					returnValue = VolumeType.VIOS_LU_EXISTING;
				} else {
					// does it have NPIVCapable property set to true?
					Property npivCapable = volume.getProperty("NPIVCapable");
					if (npivCapable != null && npivCapable.getValue() != null) {
						String npivStr = npivCapable.getValue();
						if (npivStr.equalsIgnoreCase("true")) {
							returnValue = VolumeType.NPIV_VOL_EXISTING;
						} else {
							returnValue = VolumeType.VIOS_LV_EXISTING;
						}
					} else {
						// must be a logical volume
						returnValue = VolumeType.VIOS_LV_EXISTING;
					}
				}
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, returnValue.toString());

		return returnValue;
	}

	/**
	 * Only logical volumes go to logVolResult and only physical volumes to physVolResult. LU,
	 * NPIV, SAN and UNKNOWN volumes are dropped. An exception from typing one volume leaves both
	 * lists partly filled.
	 */
	public static void sortUpdatedStorageVolumes(ResourceCachingService rcs, IManageableEndpoint hostMEP, List<ResourceInstance> storageVolumes, List<ResourceInstance> logVolResult, List<ResourceInstance> physVolResult) throws VSMException {
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "sortUpdatedStorageVolumes");

		for (ResourceInstance stgVol : storageVolumes) {
			VolumeType volType = getUpdatedVolumeType(rcs, hostMEP, stgVol);
			switch (volType) {
			case VIOS_LV_NEW:
			case VIOS_LV_EXISTING:
				logVolResult.add(stgVol);
				break;
			case VIOS_PV_NEW:
			case VIOS_PV_EXISTING:
				physVolResult.add(stgVol);
				break;
			default:
				break;
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "sortUpdatedStorageVolumes");
	}

	public static boolean isNewLogicalVolume(ResourceInstance storageVol) {
		return isNewResourceID(storageVol.getResourceId()) || isNewLogVolResourceID(storageVol.getResourceId());
	}

	public static boolean isNewPhysicalVolume(ResourceInstance storageVol) {
		return isNewPhysVolResourceID(storageVol.getResourceId());
	}
	public static boolean isNewLU(ResourceInstance vol) {
		return isNewLUResourceID(vol.getResourceId());
	}
	public static boolean isNewNPIV(ResourceInstance vol) {
		return isNewNPIVResourceID(vol.getResourceId());
	}

	// A volume is a physical volume when its storage pool carries the same device name
	public static boolean isVolumeForPhysicalVolume(ResourceReference storageVolume, ResourceReference storagePool) {
		String volumeName = storageVolume.getResourceName();
		String poolName = storagePool.getResourceName();
		// The pool name goes through parseDeviceName first. The compare ignores case, e.g. pool
		// device "HDISK2" matches volume "hdisk2".
		if (parseDeviceName(poolName).equalsIgnoreCase(volumeName)) {
			return true;
		}
		return false;
	}

	/**
	 * Mapped property only applies to physical volumes. Sets the value when
	 * the property already holds one.
	 * 
	 * @param pv
	 * @param rcs
	 * @param mappedValue
	 * @param commit
	 * @throws VSMException
	 */
	public static void setPhysicalVolumeMappedValue(ResourceInstance pv, ResourceCachingService rcs, String mappedValue, boolean commit) throws VSMException {
		final String METHODNAME = "setPhysicalVolumeMappedValue";
		try {
			if (logger.isLoggable(Level.FINER))
				logger.entering(CLASSNAME, METHODNAME, new Object[] { mappedValue });

			Property mappedProp = pv.getProperty("Mapped");
			// An absent or empty "Mapped" value is left as is, so the property is never added
			// here.
			if (mappedProp != null && mappedProp.getValue() != null && mappedProp.getValue().length() > 0) {
				if (logger.isLoggable(Level.FINEST))
					logger.finest("Setting 'Mapped' property to " + mappedValue + " for physical volume, name=" + pv.getResourceName());
				pv.setProperty(new Property("Mapped", mappedValue, 1));
				// Without commit the change stays on the given instance and is not written to the
				// caching service.
				if (commit) {
					rcs.changeResource(pv);
				}
			}
		} catch (ResourceCachingException e) {
			throw new VSMException(LogUtils.pMsgE("016", null, e.getLocalizedMessage(), CLASSNAME, METHODNAME), e);
		} catch (ResourceCollectionException e) {
			throw new VSMException(LogUtils.pMsgE("016", null, e.getLocalizedMessage(), CLASSNAME, METHODNAME), e);
		} finally {
			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Find a storage volume, LU or optical device on the VIOS from its device name.
	 * 
	 * @param rcs
	 * @param viosMEP
	 * @param devName
	 * @param devType
	 * @param isLU
	 * @return the device or null if none found
	 * @throws VSMException
	 */
	public static ResourceReference findVIOSStorageDevice(ResourceCachingService rcs, IManageableEndpoint viosMEP, String devName, String devType, boolean isLU) throws VSMException {
		final String METHODNAME = "findVIOSStorageDevice";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[] { viosMEP, devName, devType });

		ResourceReference deviceRef = null;

		// Only "StorageVolume" and "PhysicalVolume" are handled. Any other devType returns null.
		if (devType.equals("StorageVolume")) {

			// The match ignores case because both the stored DisplayName and devName are
			// lowercased.
			String queryString = new String("Lower(DisplayName) == '" + devName.toLowerCase() + "'");
			List<ResourceReference> stgVols = null;
			if (isLU) {
				stgVols = getLURefsForVIOSwithQuery(rcs, viosMEP, queryString);
			} else {
				stgVols = getStorageVolumeRefsForVIOSwithQuery(rcs, viosMEP, queryString);
			}

			if (stgVols != null && !stgVols.isEmpty()) {
				// With several matches the first is returned and every match is logged as a
				// warning.
				deviceRef = stgVols.get(0);

				if (stgVols.size() > 1) {
					logger.warning("Found more than one resourceReference with queryString=" + queryString);
					logger.warning("Returning the first:" + deviceRef.toString());
					Iterator<ResourceReference> itor = stgVols.iterator();
					while (itor.hasNext()) {
						ResourceReference stgVol = itor.next();
						logger.warning("stgVol=" + stgVol.toString());
					}
				}
			}

		} else if (devType.equals("PhysicalVolume")) {

			List<ResourceReference> opticals = ResourceUtils.getOpticalRefsForVIOS(rcs, viosMEP);
			// The loop does not stop at a match, so with duplicate optical names the last one
			// wins.
			for (ResourceReference optical : opticals) {
				if (optical.getResourceName().equalsIgnoreCase(devName)) {
					deviceRef = optical;
				}
			}
		}

		if (logger.isLoggable(Level.FINEST)) {
			if (deviceRef != null)
				logger.finest("Return device=" + deviceRef.toString());
			else
				logger.finest("Return null");
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

		return deviceRef;
	}

	/**
	 * Method that finds a ParallelController named after the vhost on the given VIOS.<br>
	 * The collection is searched first, then the database.<br>
	 * 
	 * @param rcs
	 * @param viosMEP
	 * @param coll
	 * @param vhostName
	 * @return
	 * @throws VSMException
	 */
	private static ResourceReference findVIOSParallelController(ResourceCachingService rcs, IManageableEndpoint viosMEP, ResourceCollection coll, String vhostName) throws VSMException {
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "findVIOSParallelController", new Object[] { viosMEP, vhostName });

		// find an existing ParallelController related to this LPAR
		ResourceReference cntlerRef=null;

		// Collection names are compared case-sensitively, while the database fallback below
		// ignores case. In both, the last match wins.
		ResourceInstance[] cntlers = coll.getResources("ParallelController");
		for (int i=0;i< cntlers.length; i++)
		{
			if (cntlers[i].getResourceName().equals(vhostName))
			{								
				cntlerRef = new ResourceReference(cntlers[i].getResourceName(), cntlers[i].getResourceId(), "ParallelController");
			}							
		}

		if (cntlerRef == null){ //not found in collection						
			if (logger.isLoggable(Level.FINEST))
				logger.finest("not found in the collection, looking in the database");							
			ArrayList<ResourceReference> refs = ResourceUtils.getRelatedTargetResources(rcs, ResourceUtils.getResourceReference(viosMEP), "ParallelController", "contains");
			for (int i = 0; i < refs.size(); i++) {
				if (refs.get(i).getResourceName().equalsIgnoreCase(vhostName)) {
					cntlerRef = refs.get(i);								
				}
			}						
		} 

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "findParallelController");
		return cntlerRef;
	}

	/**
	 * Method that creates a vhost on the given VIOS: the SCSI protocol
	 * endpoint, SPI port and parallel controller, with their relationships.
	 * 
	 * @param rcs
	 * @param viosMEP
	 * @param remoteLparID
	 * @param remoteSlot
	 * @param serverSlot
	 * @param vhostName
	 * @param drcName
	 * @param ctlerDeviceIDOut receives the device id of the parallel controller
	 * @return the SCSI protocol endpoint
	 * @throws VSMException
	 */
	private static ResourceReference makeVIOSVhost(ResourceCachingService rcs, IManageableEndpoint viosMEP, String remoteLparID, String remoteSlot, String serverSlot, String vhostName, String drcName, StringBuffer ctlerDeviceIDOut) throws VSMException {
		final String METHODNAME = "makeVIOSVhost";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[] { remoteLparID, remoteSlot, serverSlot, vhostName });

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "makeVIOSVhost {0} {1} {2} {3}", new Object[] { remoteLparID, remoteSlot, serverSlot, vhostName });

		ResourceCollection coll = ResourceUtils.getResourceCollection(viosMEP);

		String id = ResourceUtils.getVirtualSystemIdentifier(viosMEP, false);
		ResourceReference viosRef = ResourceUtils.getResourceReference(viosMEP);
		// The VIOS server goes into the collection too, as the source of every "hosts" and
		// "contains" relationship added below.
		coll.addResourceInstance("Server", ResourceUtils.getResource(rcs, viosRef));				

		// SCSI endpoint name, e.g. vhostName "vhost0", id "X", remoteLparID "5", serverSlot "3"
		// gives "IBM:vhost0*Xclientid5serverslot3". remoteSlot is only logged, never part of the
		// name.
		StringBuffer scsipebuf = new StringBuffer("IBM:");
		scsipebuf.append(vhostName);
		scsipebuf.append("*");
		scsipebuf.append(id);
		scsipebuf.append("clientid");
		scsipebuf.append(remoteLparID);
		scsipebuf.append("serverslot");
		scsipebuf.append(serverSlot);

		ResourceReference scsiPERef=null;

		List<ResourceReference> viosSCSIPERefs = ResourceUtils.getRelatedTargetResources(rcs, viosRef, "SCSIProtocolEndpoint", "hosts");
		for (ResourceReference viosSCSIPERef : viosSCSIPERefs) {
			if (viosSCSIPERef.getResourceName().equalsIgnoreCase(scsipebuf.toString())) {
				scsiPERef = viosSCSIPERef;				
			}
		}				
		if (scsiPERef==null){ //doesn't exists in the database

			SCSIProtocolEndpoint spe = new SCSIProtocolEndpoint();

			spe.name = scsipebuf.toString();
			spe.displayName = vhostName;
			spe.connectionType = "2";
			spe.role = "2";

			ResourceInstance scsiPE = null;
			try {
				scsiPE = spe.createSCSIProtocolEndpoint();
				scsiPE.setExistence(true);
			} catch (ResourceCollectionException rce) {
				throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));
			}

			coll.addResourceInstance("SCSIProtocolEndpoint", scsiPE);

			scsiPERef = scsiPE.getResourceReference();

			RelationshipInstance vios2scsipe = new RelationshipInstance(null, "hosts");
			vios2scsipe.setSourceReference(viosRef);
			vios2scsipe.setTargetReference(scsiPERef);

			coll.addRelationshipInstance("hosts", vios2scsipe);			
		}else{
			// An existing endpoint is refreshed and re-added with its "hosts" relationship. If
			// reading it fails, the failure is only logged and scsiPERef is still used for the
			// "AccessedVia" relationship.
			try{
				ResourceInstance scsiPE = ResourceUtils.getResource(rcs, scsiPERef);
				if (logger.isLoggable(Level.FINEST))
					logger.finest("Existing VIOS SCSIPE: " + scsiPE.toString());				
				//update timestamp
				RscUtils.updateResourceTimestamp(scsiPE);
				scsiPE.setExistence(true);
				
				coll.addResourceInstance("SCSIProtocolEndpoint", scsiPE);

				RelationshipInstance vios2scsipe = new RelationshipInstance(null, "hosts");
				vios2scsipe.setSourceReference(viosRef);
				vios2scsipe.setTargetReference(scsiPERef);

				coll.addRelationshipInstance("hosts", vios2scsipe);
				
			}catch(VSMException e){
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception on SCSIPE" + e.getLocalizedMessage(), e);
			}
		}		

		StringBuffer vhostbuf = new StringBuffer("IBM:");
		// Clears the "IBM:" set by the constructor so the prefix is not doubled; deviceID becomes
		// e.g. "IBM:vhost0*X".
		vhostbuf.setLength(0);
		vhostbuf.append("IBM:");
		vhostbuf.append(vhostName);
		vhostbuf.append("*");
		vhostbuf.append(id);

		String deviceID = vhostbuf.toString();

		ResourceReference spiRef = null;
		List<ResourceReference> viosSPIRefs = ResourceUtils.getRelatedTargetResources(rcs, viosRef, "SPIPort", "contains");
		for (ResourceReference viosSPIRef : viosSPIRefs) {			
			if (viosSPIRef.getResourceName().equalsIgnoreCase(vhostName)) {
				spiRef = viosSPIRef;				
			}
		}				

		if (spiRef==null){

			SPIPort sp = new SPIPort();

			sp.name = vhostName;
			sp.displayname = vhostName;
			sp.porttype = "2";
			sp.deviceid = deviceID;
			if (drcName != null && !drcName.isEmpty()) {
				sp.physicallocation = drcName;
			}

			ResourceInstance spi = null;
			try {
				spi = sp.createSPIPort();
				spi.setExistence(true);
			} catch (ResourceCollectionException rce) {
				throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));
			}

			coll.addResourceInstance("SPIPort", spi);

			spiRef = spi.getResourceReference();
			RelationshipInstance vios2spi = new RelationshipInstance(null, "contains");
			vios2spi.setSourceReference(viosRef);
			vios2spi.setTargetReference(spiRef);

			coll.addRelationshipInstance("contains", vios2spi);			
		}else{
			try{
				ResourceInstance spi = ResourceUtils.getResource(rcs, spiRef);
				if (logger.isLoggable(Level.FINEST))
					logger.finest("Existing VIOS SPIPort: " + spi.toString());				
				//update timestamp
				RscUtils.updateResourceTimestamp(spi);
				spi.setExistence(true);

				coll.addResourceInstance("SPIPort", spi);

				RelationshipInstance vios2spi = new RelationshipInstance(null, "contains");
				vios2spi.setSourceReference(viosRef);
				vios2spi.setTargetReference(spiRef);

				coll.addRelationshipInstance("contains", vios2spi);				
			}catch(VSMException e){
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception on SPIPort" + e.getLocalizedMessage(), e);
			}
		}		

		ResourceReference cntlerRef = null;
		List<ResourceReference> viosCntlerRefs = ResourceUtils.getRelatedTargetResources(rcs, viosRef, "ParallelController", "contains");
		for (ResourceReference viosCntlerRef : viosCntlerRefs) {			
			if (viosCntlerRef.getResourceName().equalsIgnoreCase(vhostName)) {
				cntlerRef = viosCntlerRef;				
			}
		}				

		if (cntlerRef==null){

			ParallelController pc = new ParallelController();

			pc.name = vhostName;
			pc.displayname = vhostName;
			pc.protocolsupported = "8";
			pc.dmasupport = "false";
			pc.deviceid = deviceID;
			if (drcName != null && !drcName.isEmpty()) {
				pc.physicallocation = drcName;
			}

			// The caller's buffer is appended to, never cleared, so it must arrive empty to hold
			// just this device id.
			ctlerDeviceIDOut.append(deviceID);

			ResourceInstance cntler = null;
			try {
				cntler = pc.createParallelController();
				cntler.setExistence(true);
			} catch (ResourceCollectionException rce) {
				throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));
			}

			coll.addResourceInstance("ParallelController", cntler);
			cntlerRef = cntler.getResourceReference();			
			RelationshipInstance vios2cntler = new RelationshipInstance(null, "contains");
			vios2cntler.setSourceReference(viosRef);
			vios2cntler.setTargetReference(cntlerRef);

			coll.addRelationshipInstance("contains", vios2cntler);			
		}else{
			try{
				ResourceInstance cntler = ResourceUtils.getResource(rcs, cntlerRef);
				if (logger.isLoggable(Level.FINEST))
					logger.finest("Existing VIOS ParallelController: " + cntler.toString());				
				//update timestamp
				RscUtils.updateResourceTimestamp(cntler);
				// An existing controller reports its stored DeviceID, or "" when that property is
				// absent, not the deviceID built above.
				ctlerDeviceIDOut.append(RscUtils.getPropertyString("", cntler, "DeviceID"));
				cntler.setExistence(true);

				coll.addResourceInstance("ParallelController", cntler);	
				RelationshipInstance vios2cntler = new RelationshipInstance(null, "contains");
				vios2cntler.setSourceReference(viosRef);
				vios2cntler.setTargetReference(cntlerRef);

				coll.addRelationshipInstance("contains", vios2cntler);				
			}catch(VSMException e){
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception on ParallelController" + e.getLocalizedMessage(), e);
			}
		}		

		RelationshipInstance spi2scsipe = new RelationshipInstance(null, "AccessedVia");
		spi2scsipe.setSourceReference(spiRef);
		spi2scsipe.setTargetReference(scsiPERef);

		coll.addRelationshipInstance("AccessedVia", spi2scsipe);		

		// The SPIPort should be controlled by the ParallelController (Hidden Association)
		RelationshipInstance spi2cntler = new RelationshipInstance(null, "controlledBy");
		spi2cntler.setSourceReference(spiRef);
		spi2cntler.setTargetReference(cntlerRef);

		coll.addRelationshipInstance("controlledBy", spi2cntler);		

		// The commit runs under the VIOS endpoint lock, and the finally block releases the lock
		// even when the commit throws.
		PowerDatabaseSynchronization.MEPLock mepLock = null;
		try {
			mepLock = Services.getDBSync().lock(viosMEP, PowerDatabaseSynchronization.taskType.NonInventory);
			ResourceUtils.commitResourceCollection(rcs, coll);
		} finally {
			if (mepLock != null) {
				Services.getDBSync().unlock(mepLock);
				mepLock = null;
			}
		}

		// Looks the endpoint up again after the commit so the database copy is returned. If none
		// matches, the reference from before the commit is kept.
		viosSCSIPERefs = ResourceUtils.getRelatedTargetResources(rcs, viosRef, "SCSIProtocolEndpoint", "hosts");
		for (ResourceReference viosSCSIPERef : viosSCSIPERefs) {
			if (viosSCSIPERef.getResourceName().equalsIgnoreCase(scsipebuf.toString())) {
				scsiPERef = viosSCSIPERef;				
			}
		}				

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "END makeVIOSVhost {0} {1} {2} {3}", new Object[] { remoteLparID, remoteSlot, serverSlot, vhostName });
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);		

		return scsiPERef;
	}

  /**
   * Create a VIOS virtual target for a storage volume target device referenced by the specified ResourceReference.
   * First, get the virtual device's SCSI controller (this is the vhost). Build a relationship from the target device
   * to the controller and:
   * if (isLU) add the relationship, store the collection in the DB, exit
   * else map the AIX PV to this LPAR for VIOS-based
   * 
   * @param rcs - the Resource Caching Service
   * @param viosMEP - the VIOS MEP
   * @param remoteLparId - the remote LPAR id ('0', '1', etc)
   * @param deviceRef - the resource reference to the virtual disk
   * @param devType - the device type
   * @param vhostName - the vhost name
   * @param lunId - the lun ID
   * @param isLU - true if volume is a LU (does not require AIX PV adjustments)
   * @throws VSMException if database calls fail
   * @see #makeVIOSVirtualTarget(ResourceCachingService, IManageableEndpoint, String, String, String, String,
   *      String, boolean)
   */
  private static void makeVIOSVirtualTarget(ResourceCachingService rcs, IManageableEndpoint viosMEP, String remoteLparId,
                                            ResourceReference deviceRef, String devType, String vhostName,
                                            String lunId, boolean isLU) throws VSMException
  {
    final String METHODNAME = "makeVIOSVirtualTarget";
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, METHODNAME, new Object[]{viosMEP, deviceRef, vhostName});
    }
    // retrieve the resource collection of the VIOS MEP
    ResourceCollection coll = getResourceCollection(viosMEP);

    // find the directly named controller
    ResourceReference cntlerRef = findVIOSParallelController(rcs, viosMEP, coll, vhostName);
    // A missing controller is only logged. The method carries on and builds the relationship with
    // whatever findVIOSParallelController returned.
    if (cntlerRef == null)
    {
      logger.severe("Could not find parallel controller in the database: " + vhostName);
    }

    // connect the target device to the controller
    RelationshipInstance dev2cntler = new RelationshipInstance(null, "controlledBy");
    dev2cntler.setSourceReference(deviceRef);
    dev2cntler.setTargetReference(cntlerRef);
    coll.addRelationshipInstance("controlledBy", dev2cntler);

    // get the LUN ID for this device for the requested LPAR
    addLunIdForDevice(rcs, coll, deviceRef, cntlerRef, remoteLparId, isLU, lunId);

    // Logical units skip the physical volume mapping and only get the controller relationship and
    // LUN ID.
    if (!isLU)
    { // Map AIX PV to LPAR for vios-based volumes
      // Any failure while mapping the physical volume is logged as a warning and swallowed, so the
      // controller relationship and LUN ID are still committed below.
      try
      {
        // get the physical volume for the deviceRef
        ResourceReference physVolRef = StorageResourceUtils.getPhysicalVolumeForStorageVolume(rcs, deviceRef);
        if (physVolRef != null)
        {
          // The VIOS reference is built from the endpoint's GUID and resource type only.
          ResourceReference viosRef = new ResourceReference(null, viosMEP.getGUID(), viosMEP.getResourceType());
          // make sure the vios instance exists on the collection
          coll.addResourceInstance("Server", getResource(rcs, viosRef));
          // set the physical volume mapped value to 1
          ResourceInstance physVolRI = getResource(rcs, physVolRef);
          setPhysicalVolumeMappedValue(physVolRI, rcs, "1", false);
          // The physical volume is marked as existing before it is put back into the collection.
          physVolRI.setExistence(true);
          coll.addResourceInstance("PhysicalVolume", physVolRI);

          RelationshipInstance vios2physvol = new RelationshipInstance(null, "contains");
          vios2physvol.setSourceReference(viosRef);
          vios2physvol.setTargetReference(physVolRI.getResourceReference());
          coll.addRelationshipInstance("contains", vios2physvol);
        }
      }
      catch (Exception ex)
      {
        if (logger.isLoggable(Level.WARNING))
          logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to load PV for " + deviceRef, ex);
      }
    }

    // store back in the database
    PowerDatabaseSynchronization.MEPLock mepLock = null;
    // The lock is taken only around the commit. The collection is read and modified above without
    // it, and it uses the NonInventory task type. If lock() throws, mepLock stays null and the
    // finally block has nothing to release.
    try
    {
      mepLock = Services.getDBSync().lock(viosMEP, PowerDatabaseSynchronization.taskType.NonInventory);
      // store the updated collection for this VIOS
      commitResourceCollection(rcs, coll);
    }
    finally
    {
      // release the lock
      if (mepLock != null)
      {
        Services.getDBSync().unlock(mepLock);
        mepLock = null;
      }
    }

    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, METHODNAME);
    }
  }

  /**
   * Create a VIOS virtual target for the storage device with the specified name on the VIOS.
   * The device is looked up first; if it is not found, nothing is done.
   * 
   * @param rcs - the Resource Caching Service
   * @param viosMEP - the VIOS MEP
   * @param remoteLparId - the remote LPAR id ('0', '1', etc)
   * @param devName - the name of the virtual disk
   * @param devType - the device type
   * @param vhostName - the vhost name
   * @param lunId - the lun ID
   * @param isLU - true if volume is a LU
   * @throws VSMException
   */
  public static void makeVIOSVirtualTarget(ResourceCachingService rcs, IManageableEndpoint viosMEP,
                                           String remoteLparId, String devName, String devType, String vhostName,
                                           String lunId, boolean isLU) throws VSMException
  {
    final String METHODNAME = "makeVIOSVirtualTarget(2)";
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, METHODNAME, new Object[]{viosMEP, devName, vhostName});
    }
    ResourceReference deviceRef = findVIOSStorageDevice(rcs, viosMEP, devName, devType, isLU);
    // If the device is not in the database, nothing is stored and no exception is raised.
    if (deviceRef == null)
    {
      logger.warning("Could not find target device in the database: " + devName);
      return;
    }

    makeVIOSVirtualTarget(rcs, viosMEP, remoteLparId, deviceRef, devType, vhostName, lunId, isLU);

    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, METHODNAME);
    }
  }

  /**
   * Query the resource database to get all of the virtual LAN access information referenced on
   * an LPAR
   * 
   * @param rcs - resource caching service
   * @param lparMEP - manageable endpoint of the LPAR
   * @return a list of ResourceReferences to VLANEndpoints
   * @throws VSMException
   */
  public static List<ResourceReference> getVLANEndpointRefsForLpar(ResourceCachingService rcs,
                                                                   IManageableEndpoint lparMEP) throws VSMException
  {
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, "getVLANEndpointRefsForLpar", lparMEP);
    }

    // The LPAR is the source of "hosts" and the VLANEndpoints are the targets. An empty list is
    // returned when the LPAR hosts none.
    ArrayList<ResourceReference> result = getRelatedTargetResources(rcs, getResourceReference(lparMEP),
                                                                    "VLANEndpoint", "hosts");

    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, "getVLANEndpointRefsForLpar");
    }
    return result;
  }

  /**
   * Query the resource database to get the VLANEndpointSettings instance for a
   * specified VLANEndpoint instance
   * 
   * @param rcs - resource caching service
   * @param lparMEP - manageable endpoint of the LPAR
   * @param vlanEndpointRef - reference to the VLANEndpoint
   * @return a ResourceReference to the VLANEndpointSettings
   * @throws VSMException
   */
  public static ResourceReference getVLANEndpointSettingRef(ResourceCachingService rcs,
                                                            IManageableEndpoint lparMEP,
                                                            ResourceReference vlanEndpointRef)
    throws VSMException
  {
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, "getVLANEndpointSettingRef", vlanEndpointRef.toString());
    }

    // Throws VSMException unless exactly one VLANEndpointSettings is linked through
    // "definedUsing".
    ResourceReference ref = getRelatedTargetResource(rcs, lparMEP, vlanEndpointRef,
                                                     "VLANEndpointSettings", "definedUsing");

    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, "getVLANEndpointSettingRef");
    }
    return ref;
  }

  /**
   * Query the resource database to get the SEAs associated with a VLANEndpoint and add them
   * to the specified list
   * 
   * @param rcs - resource caching service
   * @param viosMEP - manageable endpoint of the VIOS
   * @param seas - list of already found SEAs
   * @param vlanEndpointRef - VLANEndpointRef for which an associated SEA is looked for
   * @return a list of ResourceReferences to SEAs
   * @throws VSMException
   */
  public static ArrayList<ResourceReference> getSEAsForVLANEndpoint(ResourceCachingService rcs,
                                                                    IManageableEndpoint viosMEP,
                                                                    ArrayList<ResourceReference> seas,
                                                                    ResourceReference vlanEndpointRef)
    throws VSMException
  {
    final String METHODNAME = "getSEAsForVLANEndpoint";
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, METHODNAME, vlanEndpointRef.toString());
    }

    // The caller's list is appended to and then returned, not copied. It must be non-null whenever
    // at least one LANEndpoint is found. Entries are not checked for duplicates, so calling this
    // for several VLANEndpoints can add the same SEA more than once.
    ArrayList<ResourceReference> result = seas;
    ArrayList<ResourceReference> lanEPRefs = getRelatedSourceResources(rcs, vlanEndpointRef,
                                                                       "LANEndpoint", "bindsTo");

    // no LAN endpoints available
    if ((lanEPRefs == null) || lanEPRefs.isEmpty())
    {
      return result;
    }

    // more than 1 LANEndpoint bindsTo on the VLANEndpoint
    if ((lanEPRefs.size() > 1))
    {
      if (logger.isLoggable(Level.WARNING))
      {
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Found more than 1 LANEndpoint bindsTo VLANEndpoint for "
                                                          + MEUtils.getMEName(viosMEP) + ": " + lanEPRefs);
      }
    }

    // find the SEA endpoint
    for (ResourceReference ref : lanEPRefs)
    {
      if (logger.isLoggable(Level.FINEST))
      {
        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "found LANEndpoint " + ref.toString());
      }
      ArrayList<ResourceReference> refs = getRelatedSourceResources(rcs, ref, "Service", "accessedVia");
      // A LANEndpoint with no Service accessed through it contributes nothing.
      if (refs == null || refs.isEmpty())
      {
        continue;
      }
      if (logger.isLoggable(Level.FINEST))
      {
        logger.finest("adding " + refs.get(0).toString());
      }
      // Only the first Service reached through "accessedVia" is taken for each LANEndpoint. Any
      // further ones are ignored.
      result.add(refs.get(0));
    }

    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, METHODNAME, result);
    }
    return result;
  }

  /**
   * Return a list of VLANids available on the specified VLAN endpoint settings. This is done by querying the
   * database for the VLANEndpoint settings.
   * 
   * @param rcs - resource caching service
   * @param sysName - the system name used in messages
   * @param vlanEPSettingsRef - reference to the VLANEndpointSettings
   * @return a list of VLANids
   * @exception VSMException - if a required VLAN property is not set
   */
  public static List<Integer> getVLANIds(ResourceCachingService rcs,
                                         String sysName,
                                         ResourceReference vlanEPSettingsRef)
    throws VSMException
  {
    final String METHODNAME = "getVLANIds";
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, METHODNAME, vlanEPSettingsRef.toString());
    }

    ArrayList<Integer> vlansForEP = new ArrayList<Integer>();

    // an AccessVLAN gives a single VLAN; otherwise the DefaultVLAN plus any
    // tagged VLANs in TrunkedVLANList are collected
    ResourceInstance vlanEPSettings = getResource(rcs, vlanEPSettingsRef);
    if (logger.isLoggable(Level.FINEST))
    {
      logger.finest("VLANEPSettings: " + vlanEPSettings.toString());
    }

    // AccessVLAN and the DefaultVLAN/TrunkedVLANList pair are exclusive. When the AccessVLAN
    // property exists, only its value is returned and trunk settings are never read. A property
    // that exists but has a null value raises error -20.
    Property prop = vlanEPSettings.getProperty("AccessVLAN");
    if (prop != null)
    {
      // The value is a whole number: discovery keeps an Integer, the network update a Short.
      Integer accessVLAN = prop.getValueObject() == null ? null : Integer.valueOf(((Number) prop.getValueObject()).intValue());
      if (accessVLAN == null)
      {
        String[] subs = new String[1];
        subs[0] = sysName;
        String dft = "The " + "AccessVLAN" + " property is not set for " + sysName;
        throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME),
                               -20);
      }
      if (!vlansForEP.contains(accessVLAN))
      {
        if (logger.isLoggable(Level.FINEST))
        {
          logger.finest("adding access VLANID: " + accessVLAN.toString());
        }
        vlansForEP.add(accessVLAN);
      }
    }
    else
    {
      // DefaultVLAN is always the first entry of the result when there is no AccessVLAN.
      Object defaultVLANObj = RscUtils.getPropertyObject(sysName, vlanEPSettings, "DefaultVLAN");
      Integer defaultVLAN = defaultVLANObj == null ? null : Integer.valueOf(((Number) defaultVLANObj).intValue());
      if (defaultVLAN == null)
      {
        String[] subs = new String[1];
        subs[0] = sysName;
        String dft = "The " + "DefaultVLAN" + " property is not set for " + sysName;
        throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME),
                               -20);
      }
      if (logger.isLoggable(Level.FINEST))
      {
        logger.finest("adding default VLANID: " + defaultVLAN.toString());
      }
      vlansForEP.add(defaultVLAN);

      // get the list of tagged VLANs
      prop = vlanEPSettings.getProperty("TrunkedVLANList");
      if (prop != null)
      {
        // The value may be an int[] or an array of whole numbers (Short[] or Integer[]). A list
        // that is present but null raises error -20, while a missing property just means no
        // tagged VLANs.
        Object trunkedObj = prop.getValueObject();
        int[] trunkedVLAN;
        if (trunkedObj instanceof Number[])
        {
          Number[] trunkedNums = (Number[]) trunkedObj;
          trunkedVLAN = new int[trunkedNums.length];
          for (int n = 0; n < trunkedNums.length; n++)
          {
            trunkedVLAN[n] = trunkedNums[n].intValue();
          }
        }
        else
        {
          trunkedVLAN = (int[]) trunkedObj;
        }
        if (trunkedVLAN == null)
        {
          String[] subs = new String[1];
          subs[0] = sysName;
          String dft = "The " + "TrunkedVLANList" + " property is not set for " + sysName;
          throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME),
                                 -20);
        }
        for (int t = 0; t < trunkedVLAN.length; t++)
        {
          // Each int is boxed for contains, so duplicates are dropped by value. For example,
          // default 1 with trunks [1, 20, 20] returns [1, 20], in that order.
          if (!vlansForEP.contains(trunkedVLAN[t]))
          {
            if (logger.isLoggable(Level.FINEST))
            {
              logger.finest("adding trunked VLANID: " + Integer.toString(trunkedVLAN[t]));
            }
            vlansForEP.add(trunkedVLAN[t]);
          }
        }
      }
    }

    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, METHODNAME);
    }
    return vlansForEP;
  }

  /**
   * using an input source resource, query the target resources.
   * Note: throws an exception if none are found or if more than one.
   * 
   * @param rcs - the resource cache
   * @param lparMEP - the LPAR
   * @param sourceRef - a ref to a source node
   * @param targetType - the target type to follow
   * @param relationshipType - the type of relationship
   * @throws VSMException
   * @return the single related target resource
   */
  public static ResourceReference getRelatedTargetResource(ResourceCachingService rcs, IManageableEndpoint lparMEP,
                                                           ResourceReference sourceRef, String targetType,
                                                           String relationshipType) throws VSMException
  {
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, "getRelatedTargetResource", new Object[]{sourceRef.toString(),
                                                                          targetType, relationshipType});
    }

    // The given resource is the source of the relationship, and the results are resources of
    // targetType at its target end. The resource is matched by both its id and its type.
    ResourceListCriteria crit = new ResourceListCriteria(targetType);
    RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
    RelationshipFilter relFilter = new RelationshipFilter(relationshipType);
    relFilter.setSourceResourceFilter(new ResourceFilter(sourceRef.getResourceId(), sourceRef.getResourceType()));
    relClause.addRelationshipFilter(relFilter);
    ResourceFilter filter = new ResourceFilter(targetType);
    filter.addRelationshipFilterClause(relClause);
    crit.addResourceFilter(filter);

    ResourceReference[] refs = getResourceReferences(rcs, crit);
    // Both zero matches and several matches raise the same error -20. The message does not tell
    // the two apart.
    if (refs == null || refs.length != 1)
    {
      String[] subs = new String[1];
      subs[0] = MEUtils.getMEName(lparMEP);
      String dft = "Could not find " + targetType + " related to resource id " + sourceRef.getResourceId();
      throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, "getRelatedTargetResource"),
                             -20);
    }

    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, "getRelatedTargetResource");
    }
    return refs[0];
  }

  // find the source nodes pointed to by the targetRef
  public static ArrayList<ResourceReference> getRelatedSourceResources(ResourceCachingService rcs,
                                                                       ResourceReference targetRef, String sourceType,
                                                                       String relationshipType) throws VSMException
  {
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, "getRelatedSourceResources", new Object[]{targetRef.toString(),
                                                                           sourceType, relationshipType});
    }

    ArrayList<ResourceReference> result = new ArrayList<ResourceReference>();
    ResourceListCriteria crit = new ResourceListCriteria(sourceType);
    RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
    RelationshipFilter relFilter = new RelationshipFilter(relationshipType);
    // This is the reverse direction of getRelatedTargetResources. The given resource is the
    // relationship target, and the results are resources of sourceType pointing to it.
    relFilter.setTargetResourceFilter(new ResourceFilter(targetRef.getResourceId(), targetRef.getResourceType()));
    relClause.addRelationshipFilter(relFilter);
    ResourceFilter filter = new ResourceFilter(sourceType);
    filter.addRelationshipFilterClause(relClause);
    crit.addResourceFilter(filter);

    ResourceReference[] refs = getResourceReferences(rcs, crit);
    // The query may return null. In that case an empty list is returned, so callers never receive
    // null from this method.
    if (refs == null)
    {
      if (logger.isLoggable(Level.FINER))
      {
        logger.exiting(CLASSNAME, "getRelatedSourceResources");
      }
      return result;
    }

    for (int i = 0; i < refs.length; i++)
    {
      if (logger.isLoggable(Level.FINEST))
      {
        logger.finest("adding " + refs[i].toString());
      }
      result.add(refs[i]);
    }
    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, "getRelatedSourceResources");
    }
    return result;
  }

  public static ResourceReference getRelatedSourceResource(ResourceCachingService rcs,
                                                           IManageableEndpoint lparMEP,
                                                           ResourceReference targetRef,
                                                           String sourceType,
                                                           String relationshipType) throws VSMException
  {
    final String METHODNAME = "getRelatedSourceResource";
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, METHODNAME, new Object[]{targetRef.toString(), sourceType, relationshipType});
    }

    ResourceListCriteria crit = new ResourceListCriteria(sourceType);
    RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
    RelationshipFilter relFilter = new RelationshipFilter(relationshipType);
    relFilter.setTargetResourceFilter(new ResourceFilter(targetRef.getResourceId(), targetRef.getResourceType()));
    relClause.addRelationshipFilter(relFilter);
    ResourceFilter filter = new ResourceFilter(sourceType);
    filter.addRelationshipFilterClause(relClause);
    crit.addResourceFilter(filter);

    ResourceReference[] refs = getResourceReferences(rcs, crit);
    // Exactly one match is required. When the query returned some results, their names and GUIDs
    // are added to the error text and traced at FINEST before the exception is thrown.
    if (refs == null || refs.length != 1)
    {
      String[] subs = new String[1];
      subs[0] = MEUtils.getMEName(lparMEP);
      String dft = "Could not find " + sourceType + " related to resource id " + targetRef.getResourceId();
      if (refs != null)
      {
        dft += "Found " + refs.length + " reference(s).";
        for (ResourceReference ref : refs)
        {
          dft += Constants.NEWLINE + "Resource: " + ref.getResourceName() + " with GUID " + ref.getResourceId();
        }
        if (logger.isLoggable(Level.FINEST))
          logger.logp(Level.FINEST, CLASSNAME, METHODNAME, dft);
      }
      throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME),
                             -20);
    }

    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, METHODNAME, refs[0]);
    }
    return refs[0];
  }

  // get the list of target resources of the specified type related to the sourceRef
  public static ArrayList<ResourceReference> getRelatedTargetResources(ResourceCachingService rcs,
                                                                       ResourceReference sourceRef, String targetType,
                                                                       String relationshipType) throws VSMException
  {
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, "getRelatedTargetResources", new Object[]{sourceRef.toString(),
                                                                           targetType, relationshipType});
    }

    ArrayList<ResourceReference> result = new ArrayList<ResourceReference>();
    ResourceListCriteria crit = new ResourceListCriteria(targetType);
    RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
    RelationshipFilter relFilter = new RelationshipFilter(relationshipType);
    relFilter.setSourceResourceFilter(new ResourceFilter(sourceRef.getResourceId(), sourceRef.getResourceType()));
    relClause.addRelationshipFilter(relFilter);
    ResourceFilter filter = new ResourceFilter(targetType);
    filter.addRelationshipFilterClause(relClause);
    crit.addResourceFilter(filter);

    ResourceReference[] refs = getResourceReferences(rcs, crit);
    // An empty list, never null, is returned when no targets match.
    if (refs == null)
    {
      if (logger.isLoggable(Level.FINER))
      {
        logger.exiting(CLASSNAME, "getRelatedTargetResources");
      }
      return result;
    }

    for (int i = 0; i < refs.length; i++)
    {
      if (logger.isLoggable(Level.FINEST))
      {
        logger.finest("adding " + refs[i].toString());
      }

      result.add(refs[i]);
    }

    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, "getRelatedTargetResources");
    }
    return result;
  }

  // get the target resources related to the sourceRef that match the query string
  public static ArrayList<ResourceReference> getRelatedTargetResourcesWithQuery(ResourceCachingService rcs,
                                                                                ResourceReference sourceRef,
                                                                                String targetType,
                                                                                String relationshipType,
                                                                                String queryString) throws
                                                                                                   VSMException
  {
    final String METHODNAME = "getRelatedTargetResourcesWithQuery";
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, METHODNAME, new Object[]{sourceRef
                                                              .toString(), targetType,
                                                          relationshipType});
    }

    ArrayList<ResourceReference> result = new ArrayList<ResourceReference>();
    ResourceListCriteria crit = new ResourceListCriteria(targetType);
    RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
    RelationshipFilter relFilter = new RelationshipFilter(relationshipType);
    relFilter.setSourceResourceFilter(new ResourceFilter(sourceRef.getResourceId(), sourceRef.getResourceType()));
    relClause.addRelationshipFilter(relFilter);
    ResourceFilter filter = new ResourceFilter(targetType);
    // The query string narrows the targets in addition to the relationship filter. Both must hold
    // for a resource to be returned.
    filter.setFilterString(queryString);
    filter.addRelationshipFilterClause(relClause);
    crit.addResourceFilter(filter);
    if (logger.isLoggable(Level.FINEST))
    {
      logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "ResourceListCriteria=" + crit.toString());
    }

    ResourceReference[] refs = getResourceReferences(rcs, crit);
    // An empty list, never null, is returned when nothing matches.
    if (refs == null)
    {
      if (logger.isLoggable(Level.FINER))
      {
        logger.exiting(CLASSNAME, METHODNAME);
      }
      return result;
    }

    for (int i = 0; i < refs.length; i++)
    {
      if (logger.isLoggable(Level.FINEST))
      {
        logger.finest("adding " + refs[i].toString());
      }

      result.add(refs[i]);
    }

    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, METHODNAME);
    }
    return result;
  }

  // strips the first four characters and anything from the first '*' on
  public static String parseDeviceName(String devName)
  {
    String rtn = "";

    // Names shorter than 5 characters return an empty string. For example "abcdhdisk3*7" gives
    // "hdisk3" and "abcde" gives "e". If a '*' directly follows the four-character prefix, the
    // result is also empty. devName must not be null.
    if (devName.length() >= 5)
    {
      String tmp = devName.substring(4);
      // cut off anything appended after a '*'
      int n = tmp.indexOf('*');
      if (n != -1)
      {
        tmp = tmp.substring(0, n);
      }
      rtn = tmp;
    }

    return rtn;
  }

  /**
   * Return the storage servers of a volume, taken from its StorageServer property
   * ('$'-separated string or string array).
   * 
   * @param sysName - the system name
   * @param volume - the volume instance
   * @return the storage server names
   * @throws VSMException if the list is empty
   */
  public static String[] getStorageServersList(String sysName, ResourceInstance volume) throws VSMException
  {
    final String METHODNAME = "getStorageServersList";
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, METHODNAME);
    }

    String[] stgServers = new String[0];
    Object stgServersProp = RscUtils.getPropertyObject(sysName, volume, "StorageServer");
    if (stgServersProp instanceof String)
    {
      // The '$' is escaped because split takes a regular expression and a bare '$' matches end of
      // input. For example "srvA$srvB" gives ["srvA", "srvB"], and "srvA$" gives ["srvA"] because
      // split drops trailing empty strings. An empty string gives one empty name, so it does not
      // reach the empty-list exception below.
      stgServers = ((String) stgServersProp).split("\\$");
    }
    else if (stgServersProp instanceof String[])
    {
      stgServers = (String[]) stgServersProp;
    }

    // Only a null property or a value that is neither a String nor a String[] leaves the array at
    // length 0 and raises this exception.
    if (stgServers.length == 0)
    {
      throw new VSMException(LogUtils.pMsgE("016", (String[])null, "StorageServers property was empty", CLASSNAME, METHODNAME));
    }
    if (logger.isLoggable(Level.FINEST))
    {
      logger.finest("stgServers=" + Arrays.toString(stgServers));
    }

    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, METHODNAME);
    }
    return stgServers;
  }

  /**
   * @param volType
   * @param volume
   * @return the storage connection type for the volume
   */
  public static StorageConnectionType getStorageConnectionType(VolumeType volType, ResourceInstance volume)
    throws VSMException
  {
    StorageConnectionType connectionType = StorageConnectionType.VSCSI;
    // default
    if (volType == VolumeType.NPIV_VOL_NEW || volType == VolumeType.NPIV_VOL_EXISTING)
    {
      connectionType = StorageConnectionType.NPIV;
    }
    else
    {
      Property npivConnection = volume.getProperty("NPIVCapable");
      // For any other volume type, NPIV is chosen only when the NPIVCapable property holds
      // Boolean.TRUE. A missing property, a null value or any other value keeps VSCSI.
      if (npivConnection != null && npivConnection.getValue() != null &&
          npivConnection.getValueObject().equals(Boolean.TRUE))
      {
        if (logger.isLoggable(Level.FINEST))
        {
          logger.finest("NPIVCapable" + "=true");
        }
        connectionType = StorageConnectionType.NPIV;
      }
    }

    return connectionType;
  }

	public static String[] getVolumeNamesList(String sysName, ResourceInstance volume) throws VSMException {
		final String METHODNAME = "getVolumeNamesList";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		// A null or empty property returns an empty array, never null.
		String volumeNames[] = new String[0];

		String volumeNamesProp = RscUtils.getPropertyString(sysName
                , volume, "VolumeNames", false);
        if (volumeNamesProp != null && volumeNamesProp.length() > 0) {
    		// split takes a regex, so "$" must be escaped. "a$b" gives {"a","b"}, and trailing
    		// empty names are dropped by split.
    		volumeNames = volumeNamesProp.split("\\$");
        }

		if (logger.isLoggable(Level.FINEST)) {
			logger.finest("volumeNames="+Arrays.toString(volumeNames));
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return volumeNames;
	}

	// Iterate over the viosMEPs and return all of the oids for VIOS mep's that
	// match
	// the storage server names passed in storageServers.
	private static String getStorageServerOids(String[] storageServers, List<IManageableEndpoint> viosMEPs)
			throws VSMException {
		// Names are matched ignoring case. OIDs are joined with commas in storageServers order,
		// for example "12,34", and an endpoint matching several names appears once per name. No
		// match gives an empty string.
		StringBuilder sb = new StringBuilder();

		for (String storageServer : storageServers) {
			for (IManageableEndpoint viosMEP : viosMEPs) {
				if (storageServer.equalsIgnoreCase(MEUtils.getProgrammaticMEName(viosMEP))) {
					String viosOid = Long.toString(viosMEP.getObjectID());
					if (sb.length() > 0) {
						sb.append(",");
					}
					sb.append(viosOid);
				}
			}
		}

		return sb.toString();
	}

	// Return list of VIOS MEP's based on oids (comma delimited) passed in.
	public static List<IManageableEndpoint> getStorageServerMeps(String storageServerOids) throws VSMException {
		List<IManageableEndpoint> viosMeps = new ArrayList<IManageableEndpoint>();

		// Input is the comma-joined form built by getStorageServerOids. Each piece must parse as a
		// long, so an empty string throws here instead of returning an empty list.
		String viosOids[] = storageServerOids.split(",");
		for (String viosOid : viosOids) {
			IManageableEndpoint viosMEP = MEUtils.getTargetMEP(Long.parseLong(viosOid));
			viosMeps.add(viosMEP);
		}

		return viosMeps;
	}

	// Iterate over the viosMEPs and return all of the VIOS mep's that
	// match
	// the storage server names passed in storageServers.
	public static List<IManageableEndpoint> getViosMepsForStorageServerNames(String[] storageServers
			, List<IManageableEndpoint> viosMEPs) throws VSMException {
		final String METHODNAME = "getViosMepsForStorageServerNames";

		// The result follows storageServers order, and an endpoint appears once for each name it
		// matches, ignoring case.
		List<IManageableEndpoint> matchingViosMEPs = new ArrayList<IManageableEndpoint>();
		for (String storageServer : storageServers) {
			for (IManageableEndpoint viosMEP : viosMEPs) {
				if (storageServer.equalsIgnoreCase(MEUtils.getProgrammaticMEName(viosMEP))) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
								"Match found, add VIOS for storage server=" + storageServer);
					}
					matchingViosMEPs.add(viosMEP);
				}
			}
		}

		return matchingViosMEPs;
	}

	/*
	 * Given the PVID and a comma separated list of all vlan ids, return a
	 * comma separated list of vlan ids less the PVID unless the vlan is tagged
	 *
	 */
	private static String parseAdditionalVLANIds(String pvid, String allVlans) {
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "parseAdditionalVLANIds");

		if (logger.isLoggable(Level.FINEST)) {
			logger.finest(pvid + " " + allVlans);
		}

		StringBuffer result = new StringBuffer("");

		// A null or empty PVID, or a null list, gives an empty string, so no ids are reported as
		// additional.
		if (pvid != null && allVlans != null && pvid.length() > 0) {

			String[] vlans = allVlans.split(",");

			boolean pvidFound = false;
			// firstVlan stays true until an id is written, so commas go only between ids.
			boolean firstVlan = true;

			for (int i = 0; i < vlans.length; i++) {

				String vlan = vlans[i].trim();

				// Entries are trimmed before comparing. Only the first copy of the PVID is
				// dropped; for example, PVID "5" with the list "5, 10,5" gives "10,5".
				if (vlan.equals(pvid)) {

					if (pvidFound == true) {
						// 2nd occurrence of pvid, so not tagged so in this
						// case add to list
						if (!firstVlan) {
							result.append(",");
						}
						result.append(vlan);
						firstVlan = false;
					} else {
						// first occurrence of pvid so don't add to list
						pvidFound = true;
					}

				} else {
					// Empty entries, such as the one between ",,", are skipped.
					if (vlan.length() > 0) {

						if (!firstVlan) {
							result.append(",");
						}
						result.append(vlan);
						firstVlan = false;
					}
				}
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "parseAdditionalVLANIds");

		return result.toString();
	}

	/**
	 * Builds the label map for one virtual adapter from its settings. Properties that are missing
	 * or null are left out of the map. The QoS, VSI and switch values are also left out when they
	 * are blank.
	 */
	private static Hashtable<String, String> buildNetworkLabel(IManageableEndpoint lparMEP
			, ResourceInstance vlanEPSettings) throws VSMException {
		final String METHODNAME = "buildNetworkLabel";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		if (logger.isLoggable(Level.FINEST)) {
			logger.finest("VLANEPSettings: " + vlanEPSettings.toString());
		}

		// Hashtable rejects null values, which is why every value is null-checked before put.
		Hashtable<String, String> result = new Hashtable<String, String>();
		result.put("type", "network_adapter");

		Property removeProp = (Property) vlanEPSettings.getProperty("RemoveNetwork");
		if (removeProp != null) {
			if (removeProp.getValueObject() != null) {
				// Only the value "true", in any case, marks the adapter as being removed; any
				// other value adds nothing.
				if (removeProp.getValue().equalsIgnoreCase("true")) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("Adapter being removed = " + vlanEPSettings);
					}
					result.put("VethAdapterBeingRemoved", "true");
				}
			}
		}

		Property prop = (Property) vlanEPSettings.getProperty("DeviceID");
		if (prop != null) {
			String slot = (String) prop.getValue();
			if (slot != null) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("slot: " + slot);
				}

				result.put("slot", slot);
			}
		}
		String pvid = null;
		prop = (Property) vlanEPSettings.getProperty("PVID");
		if (prop != null) {
			pvid = (String) prop.getValue();
			if (pvid != null) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("pvid: " + pvid);
				}
			}
		}
		if (pvid != null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("pvid: " + pvid);
			}
			result.put("network_adapter_port_vlan_id", pvid);
		}
		prop = (Property) vlanEPSettings.getProperty("AllVLANIds");
		if (prop != null) {
			String allVlanStr = (String) prop.getValue();
			if (allVlanStr != null) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("all vlans: " + allVlanStr);
				}

				// With no PVID the stored list is always empty, even when AllVLANIds has values.
				result.put("network_adapter_additional_vlans", parseAdditionalVLANIds(pvid, allVlanStr));

			}
		}

		String rscID = vlanEPSettings.getResourceId();
		if (rscID != null && rscID.length() > 0) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("rsc id: " + rscID);
			}
			result.put("LABEL_RESOURCE_ID", rscID);
		}
		// Also add the VLAN's logical name as the label name
		prop = (Property) vlanEPSettings.getProperty("LogicalName");
		if (prop != null) {
			String logicalName = (String) prop.getValue();
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("logicalName: " + logicalName);
			}
			if (logicalName != null)
				result.put("name", logicalName);
		}

		// Add additional properties that we need to be persisted
		prop = (Property) vlanEPSettings.getProperty("QoSMacAddr");
		if (prop != null) {
			Object val = prop.getValueObject();
			if (val != null) {
				String str = String.valueOf(val);
				if (str != null && str.trim().length() > 0)
					result.put("QoSMacAddr", str);
			}
		}
		prop = (Property) vlanEPSettings.getProperty("QoSAllowedOSMacAddrs");
		if (prop != null) {
			Object val = prop.getValueObject();
			if (val != null) {
				String str = String.valueOf(val);
				if (str != null && str.trim().length() > 0)
					result.put("QoSAllowedOSMacAddrs", str);
			}
		}
		prop = (Property) vlanEPSettings.getProperty("QoSPriority");
		if (prop != null) {
			Object val = prop.getValueObject();
			if (val != null) {
				String str = String.valueOf(val);
				if (str != null && str.trim().length() > 0)
					result.put("QoSPriority", str);
			}
		}
		prop = (Property) vlanEPSettings.getProperty("VSIInstanceID");
		if (prop != null) {
			Object val = prop.getValueObject();
			if (val != null) {
				String str = String.valueOf(val);
				if (str != null && str.trim().length() > 0)
					result.put("VSIInstanceID", str);
			}
		}
		prop = (Property) vlanEPSettings.getProperty("VSIManagerID");
		if (prop != null) {
			Object val = prop.getValueObject();
			if (val != null) {
				String str = String.valueOf(val);
				if (str != null && str.trim().length() > 0)
					result.put("VSIManagerID", str);
			}
		}
		prop = (Property) vlanEPSettings.getProperty("VSIType");
		if (prop != null) {
			Object val = prop.getValueObject();
			if (val != null) {
				String str = String.valueOf(val);
				if (str != null && str.trim().length() > 0)
					result.put("VSIType", str);
			}
		}
		prop = (Property) vlanEPSettings.getProperty("VSITypeIDVersion");
		if (prop != null) {
			Object val = prop.getValueObject();
			if (val != null) {
				String str = String.valueOf(val);
				if (str != null && str.trim().length() > 0)
					result.put("VSITypeIDVersion", str);
			}
		}
		prop = (Property) vlanEPSettings.getProperty("VSwitchName");
		if (prop != null) {
			Object val = prop.getValueObject();
			if (val != null) {
				String str = String.valueOf(val);
				if (str != null && str.trim().length() > 0)
					result.put("VSwitchName", str);
			}
		}
		// If no trunkName (aka vSwitch), use the SwitchIdentifier field
		if (result.get("VSwitchName") == null) {
			// This fallback must run after the VSwitchName lookup above. A blank VSwitchName
			// counts as absent here too.
			prop = (Property) vlanEPSettings.getProperty("SwitchIdentifier");
			if (prop != null) {
				Object val = prop.getValueObject();
				if (val != null) {
					String str = String.valueOf(val);
					if (str != null && str.trim().length() > 0)
						result.put("VSwitchName", str);
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return result;
	}

	/**
	 * Returns three pools in fixed slots: [0] the host primordial pool, [1] the LPAR's pool, and
	 * [2] the host pool with CollectionID 0. Throws VSMException with code -20 if any of the three
	 * is not found.
	 */
	private static ResourceInstance[] findProcessorPools(ResourceInstance[] poolRscs, ResourceInstance procRASD
			, String lparName) throws VSMException {
		final String METHODNAME = "findProcessorPools";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// An LPAR whose processor settings carry no PoolID uses the host's primordial pool.
		// Otherwise its pool is the non-primordial pool whose CollectionID equals PoolID.
		boolean usingProcPrimordialPool = true;
		int procPoolId = -1;
		Property rasdProp = procRASD.getProperty("PoolID");
		if (rasdProp != null) {
			// PoolID must parse as an int; a non-numeric value throws NumberFormatException.
			procPoolId = Integer.parseInt(rasdProp.getValue());
			usingProcPrimordialPool = false;
		}

		ResourceInstance procPool = null;
		ResourceInstance procPrimordialPool = null;
		ResourceInstance procPoolId0 = null;

		// The loop never breaks, so when several pools fit one slot, the last one in poolRscs
		// wins. Pools of any ResourceType other than 2 are ignored.
		for (int i = 0; i < poolRscs.length; i++) {

			short type = ((Integer) RscUtils.getPropertyObject(lparName, poolRscs[i], "ResourceType")).shortValue();
			if (type == Constants.PROP_VAL_RESOURCETYPE_PROCESSOR) {
				boolean isPrimordial = (Boolean) RscUtils.getPropertyObject(lparName, poolRscs[i], "Primordial");

				// Get the concrete pool for the LPAR
				if ((usingProcPrimordialPool) && (isPrimordial)) {

					// Ensure that primordial pool is phyp primordial pool and
					// not a primordial pool for some other host
					if (ResourcePool.isPrimordialProcPoolFromPowerRF(poolRscs[i].getResourceReference())) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "proc primordial pool for lpar: "
									+ poolRscs[i].getResourceName());
						}
						procPool = poolRscs[i];
					}
				} else if ((!usingProcPrimordialPool) && (!isPrimordial)) {
					// Every non-primordial pool of this type must have a numeric CollectionID, or
					// parsing throws.
					int collID = Integer.parseInt(RscUtils.getPropertyString(lparName, poolRscs[i]
                            , "CollectionID"));
					if (collID == procPoolId) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "proc concrete pool for lpar: "
									+ poolRscs[i].getResourceName());
						}
						procPool = poolRscs[i];
					}
				}

				// Get the primordial pool and the pool with collection id 0 for
				// the host
				if ((isPrimordial) && (ResourcePool.isPrimordialProcPoolFromPowerRF(poolRscs[i].getResourceReference()))) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "proc primordial pool for host: "
								+ poolRscs[i].getResourceName());
					}
					procPrimordialPool = poolRscs[i];
				} else if (!isPrimordial) {
					int collID = Integer.parseInt(RscUtils.getPropertyString(lparName, poolRscs[i]
							, "CollectionID"));
					if (collID == 0) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "proc concrete pool id = 0: "
									+ poolRscs[i].getResourceName());
						}
						procPoolId0 = poolRscs[i];
					}
				}
			}
		}

		// Throw an VSMException if any of the processor pools are null or not
		// found
		if (procPool == null) {
			String subs[] = new String[1];
			subs[0] = lparName;
			String dft = "No concrete processor resource pool was found for system " + lparName;
			throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
		}

		if (procPrimordialPool == null) {
			String subs[] = new String[1];
			subs[0] = lparName;
			String dft = "No primordial processor resource pool was found for system " + lparName;
			throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
		}

		if (procPoolId0 == null) {
			String subs[] = new String[1];
			subs[0] = lparName;
			String dft = "No concrete processor resource pool with CollectionId = 0 was found for system " + lparName;
			throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		ResourceInstance[] procPools = new ResourceInstance[3];
		// procPools[0] = ResourcePool for the host - Primordial proc pool.
		// procPools[1] = ResourcePool for the LPAR
		// procPools[2] = Concrete ResourcePool for the host
		procPools[0] = procPrimordialPool;
		procPools[1] = procPool;
		procPools[2] = procPoolId0;
		return procPools;
	}

	private static ResourceInstance findMemoryPool(ResourceInstance[] poolRscs, String lparName) throws VSMException {
		final String METHODNAME = "findMemoryPool";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Find the primordial memory pool resource
		ResourceInstance memPool = null;
		// The loop never breaks, so the last primordial pool of ResourceType 3 is kept.
		for (int i = 0; i < poolRscs.length; i++) {

			short type = ((Integer) RscUtils.getPropertyObject(lparName, poolRscs[i], "ResourceType")).shortValue();
			boolean primordial = (Boolean) RscUtils.getPropertyObject(lparName, poolRscs[i], "Primordial");
			if ((type == Constants.PROP_VAL_RESOURCETYPE_MEMORY) && (primordial)) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "mem pool: " + poolRscs[i].getResourceName());
				}
				memPool = poolRscs[i];
			}

		}

		// Throw VSMException if the pool is not found
		if (memPool == null) {
			String subs[] = new String[1];
			subs[0] = lparName;
			String dft = "No memory resource pool was found for system " + lparName;
			throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return memPool;
	}

	/**
	 * Returns the entries of currentList that have no counterpart in updatedList, in currentList
	 * order. An entry counts as kept when an updated item has the same resource id, or when a new
	 * logical or physical volume's display name equals the entry's resource name, ignoring case.
	 */
	private static List<ResourceReference> getRemovedList(List<ResourceReference> currentList
			, List<ResourceInstance> updatedList) throws VSMException {
		final String METHODNAME = "getRemovedList";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		ArrayList<ResourceReference> results = new ArrayList<ResourceReference>();
		for (ResourceReference currentItem : currentList) {
			boolean assigned = false;

			for (ResourceInstance updatedItem : updatedList) {

				if (updatedItem.getResourceId().equals(currentItem.getResourceId())) {
					assigned = true;
					break;
				}
				// For new logical or physical volumes compare by display name
				else if (isNewLogicalVolume(updatedItem) || isNewPhysicalVolume(updatedItem)) {

					String displayName = RscUtils.getDisplayName(updatedItem);
					if (displayName != null && displayName.equalsIgnoreCase(currentItem.getResourceName())) {
						assigned = true;
						break;
					}
				}
			}

			if (!assigned) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Adding resource to remove list, name=" + currentItem.getResourceName());
				}
				results.add(currentItem);
			}
		}

		if (logger.isLoggable(Level.FINEST))
			if (results.isEmpty())
				logger.finest("No removed resources detected, returning empty list");
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return results;
	}

	/**
	 * Scale factor for a memory amount whose unit is the first element of the property's String[]
	 * value. "GB", in any case, gives 1024, so 2 GB becomes 2048. Any other unit, or a missing
	 * property, gives 1.
	 */
	private static long getMemoryMultiplier(ResourceInstance rasd, String prop) {
		Property rasdProp = rasd.getProperty(prop);
		if (rasdProp != null) {
			String amountUnits[] = (String[]) rasdProp.getValueObject();
			if (amountUnits[0].equalsIgnoreCase("GB"))
				return 1024;
		}
		return 1;
	}

	public static String getHostCapabilityValue(IManageableEndpoint hostMEP, String capabilityName) throws VSMException {
		final String METHODNAME = "getHostCapabilityValue";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, hostMEP);
		}

		// An empty string, not null, is returned when there is no expression or the name is
		// absent.
		String result = "";
		ResourceInstance hostCap = findHostCapability(hostMEP);
		Property exp = (Property) hostCap.getProperty("Expression");
		if (exp != null && exp.getValue() != null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest(exp.toString());
			}
			String expStr = (String) exp.getValue();
			// The first place the name appears anywhere in the expression is taken as the start of
			// its pair.
			int start = expStr.indexOf(capabilityName);
			if (start != -1) {
				// Skips the name and the one-character separator after it. For the expression
				// "x=4,y=7" and the name "y", indexOf gives 4, start becomes 6, and the value runs
				// to the end of the string, giving "7".
				start += capabilityName.length() + 1;
				// If nothing follows the separator, the result stays empty instead of reading past
				// the end of the string.
				if (start < expStr.length()) {
					int end = expStr.indexOf(",", start);
					if (end == -1) {
						end = expStr.length();
					}
					result = expStr.substring(start, end);
				}
			}
		}
		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}
		return result;
	}

	public static void setHostCapabilityValue(IManageableEndpoint hostMEP, String capabilityName
			, String capabilityValue) throws VSMException {
		final String METHODNAME = "setHostCapabilityValue";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, hostMEP);
		}

		ResourceCachingService rcs = Services.getRCS();
		ResourceInstance hostCap = findHostCapability(hostMEP);
		Property exp = (Property) hostCap.getProperty("Expression");
		String oldNameValue = null;
		// The expression holds comma-separated name=value pairs. The new pair is built once here
		// and used by whichever branch runs below.
		StringBuffer newNameValueBuf = new StringBuffer(capabilityName).append("=").append(capabilityValue);
		StringBuffer newExpStrBuf = new StringBuffer();
		if (exp != null && exp.getValue() != null) {
			String expStr = (String) exp.getValue();
			int start = expStr.indexOf(capabilityName);
			if (start != -1) {
				int end = expStr.indexOf(",", start);
				if (end == -1) {
					end = expStr.length();
				}
				// The old pair runs from the name up to the next comma or the end of the string.
				// For example, "y=7" in "x=4,y=7" becomes "x=4,y=9" when setting y to 9.
				oldNameValue = expStr.substring(start, end);
				newExpStrBuf.append(expStr.replaceAll(oldNameValue, newNameValueBuf.toString()));
			} else {
				// A name that is not yet present is appended after a comma, and the existing pairs
				// keep their order.
				newExpStrBuf.append(expStr).append(",").append(newNameValueBuf.toString());
			}
		} else {
			// With no expression at all, the new pair becomes the whole expression.
			newExpStrBuf.append(newNameValueBuf.toString());
		}

		// setProperty must come before changeResource so that the changed instance carries the new
		// expression. Any failure is logged and rethrown as a VSMException.
		try {
			// Change the expression property of the Capability
			hostCap.setProperty(new Property("Expression", newExpStrBuf.toString(), 1));
			rcs.changeResource(hostCap);
		} catch (Exception rce) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "", rce);
			throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage()
                    , CLASSNAME, METHODNAME, rce));
		}
		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	public static ResourceInstance findHostCapability(IManageableEndpoint hostMEP) throws VSMException {
		final String METHODNAME = "findHostCapability";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, hostMEP);
		}

		ResourceCachingService rcs = Services.getRCS();
		ResourceInstance result = null;
		List<ResourceReference> hostCapRefs = getRelatedTargetResources(rcs, getResourceReference(hostMEP)
                , "Capability", "advertises");

		// Both an empty relation and the lack of a matching ID end in VSMException, so callers
		// never receive null.
		if (hostCapRefs.isEmpty()) {
			String dftMsg = "No Capability related to the host MEP " + hostMEP;
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, dftMsg);
			}
			throw new VSMException(LogUtils.pMsgE("016", null, dftMsg));
		}

		// The first related capability whose CapabilityID is one of the three names, ignoring
		// case, is used; the rest are not read.
		for (ResourceReference hostCapRef : hostCapRefs) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest(hostCapRef.toString());
			}
			ResourceInstance hostCap = getResource(rcs, hostCapRef);
			Property capID = (Property) hostCap.getProperty("CapabilityID");
			if (capID != null) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest(capID.toString());
				}
				String capIDVal = (String) capID.getValue();
				if (capIDVal != null) {
					if (capIDVal.equalsIgnoreCase("Power CEC Capability")
							|| capIDVal.equalsIgnoreCase("Power LPAR Capability")
							|| capIDVal.equalsIgnoreCase("NG VIOS CAPABILITY")) {
						result = hostCap;
						break;
					}
				}
			}
		}

		if (result == null) {
			throw new VSMException(LogUtils.pMsgE("016", null, "Unable to find Capability resource for host "
                    + hostMEP));
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}
		return result;
	}

    /**
     * False when there is no LPAR, no host, or the host has no HypervisorPlatformRole.
     * Boolean.valueOf gives true only for "true" in any case, and false for null.
     */
    public static boolean isVirtualFCCapable(IManageableEndpoint lparMEP)
    throws VSMException
	{
        if (lparMEP == null)
            return false;
        IManageableEndpoint hostMEP = MEUtils.getHostMEP(lparMEP,false);
        if (hostMEP == null)
            return false;
        String platformRoleValue = MEUtils.getMEPropertyString(hostMEP,"HypervisorPlatformRole",false);
        if (platformRoleValue == null || platformRoleValue.equals(""))
            return false;
        String value = getHostCapabilityValue(hostMEP,"virtualFcCapable");
        // is virtualfc capable
        return Boolean.valueOf(value);
	}

    
    
	/**
	 * Rejects a disk name that matches, ignoring case, a name in currentDiskNames or any storage
	 * volume, storage pool or optical device on the host's VIOS servers. Characters must be
	 * printable ASCII, with a space allowed. The name must not start with '.' or contain any of
	 * illegalChars. Each failure is logged to context when one is given, then thrown.
	 */
	public static void validateDiskName(ResourceCachingService rcs,long deviceID, String userInput, List<String> currentDiskNames,IActivationContext context)
	    throws VSMException
	{
		IManageableEndpoint hostMEP = null;
        // The host is resolved first so every failure message can be attached to it.
        hostMEP = MEUtils.getTargetMEP(deviceID); 
        
		if (currentDiskNames != null) {
			for (String diskName : currentDiskNames) {
				if (diskName.equalsIgnoreCase(userInput)) {
					String dft = "Duplicate disk name:"+userInput;
					String trnsMsg = LogUtils.pMsgE("118", null, dft);
					if (context != null) {
                          context.logMessage(trnsMsg,50,hostMEP);
                    }
					throw new VSMException(trnsMsg);
				}
			}
		}
		List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
		for (IManageableEndpoint viosMEP : viosMEPs) {
	    	List<ResourceReference> diskObjects = getStorageVolumeRefsForVIOS(rcs,viosMEP);
	    	diskObjects.addAll(getStoragePoolRefsForVIOS(rcs,viosMEP));
        	diskObjects.addAll(getOpticalRefsForVIOS(rcs,viosMEP));
        	for (ResourceReference disk : diskObjects) {
        		if (userInput.equalsIgnoreCase(disk.getResourceName())) {
					String dft = "Duplicate disk name:"+userInput;
					String trnsMsg = LogUtils.pMsgE("118", null, dft);
					if (context != null) {
                           context.logMessage(trnsMsg,50,hostMEP);
                    }
					throw new VSMException(trnsMsg);
				}
        	}
		}
		// Name validation:
		// letter can not be '.' if in 1st position
		// can't contain non-printables, \ & * $ ; ' | ? < > ^ ( ) [ ] { }
		String illegalChars = "\\&*$;'|?<>^()[]{}";
		for (int i = 0; i < userInput.length(); i++) {
			char letter = userInput.charAt(i);
			if (letter < ' ' || letter > '~' ||
			    illegalChars.indexOf(letter) >= 0 ||
			    i == 0 && letter == '.') {
				String dft = "Invalid character in disk name:"+userInput;
				String[] subs = new String[] {userInput, Character.toString(letter)};
				String trnsMsg = LogUtils.pMsgE("092", subs, dft);
				if (context != null) {
                      context.logMessage(trnsMsg,50,hostMEP);
                }
				throw new VSMException(trnsMsg);
			}
		}
	}

	/**
	 * Renders the message in the JVM default locale, then puts back the locale that LogUtils held
	 * before.
	 */
	private static String getMessageInServerLocale(String msgId, String[] subs, String dft)
		throws VSMException
	{
		Locale savedLocale = LogUtils.getLocale();
		LogUtils.setLocale(Locale.getDefault());
		String trns = LogUtils.pMsg(msgId, subs, dft);
		LogUtils.setLocale(savedLocale);
		return trns;
	}

	/**
	 * A caching failure is logged at SEVERE and rethrown as a VSMException that carries the cause.
	 */
	public static ResourceInstance getResource(ResourceCachingService rcs, ResourceReference ref)
		throws VSMException
	{
		try {
			return rcs.getResource(ref);
		}
		catch (ResourceCachingException rce) {
			logger.logp(Level.SEVERE, CLASSNAME, "getResource", "Internal Error", rce);
			throw new VSMException(LogUtils.pMsgE("016",
				null,
				rce.getLocalizedMessage(),
				CLASSNAME,
				"getResource",
				rce)
			);
        }
    }

		
	private static ResourceReference[] getResourceReferences(ResourceCachingService rcs, ResourceListCriteria crit)
		throws VSMException
	{
		try {
			return rcs.getResourceReferences(crit);
		} catch (ResourceCachingException rce) {
			logger.logp(Level.SEVERE, CLASSNAME, "getResourceReferences", "Internal Error", rce);
			throw new VSMException(LogUtils.pMsgE("016",
				null,
				rce.getLocalizedMessage(),
				CLASSNAME,
				"getResourceReferences",
				rce)
			);
		}
	}

	private static ResourceInstance[] getRelatedResources(ResourceCachingService rcs, ResourceReference ref, String relType,
                                                          String rscType)
		throws VSMException
	{
		try {
			return rcs.getRelatedResources(ref, relType, rscType);
		} catch (ResourceCachingException rce) {
			logger.logp(Level.SEVERE, CLASSNAME, "getRelatedResources", "Internal Error", rce);
			throw new VSMException(LogUtils.pMsgE("016",
				null,
				rce.getLocalizedMessage(),
				CLASSNAME,
				"getRelatedResources",
				rce)
			);
		}
	}

	public static ResourceReference getResourceReference(IManageableComponent mc)
	{
		return new ResourceReference(null,mc.getGUID(),mc.getResourceType());
	}

	/**
	 * A missing resource is logged and rethrown as a VSMException that carries the cause.
	 */
	public static ResourceInstance getResourceInstance(IManageableComponent mc)
		throws VSMException
	{
		try {
			return ResourceManager.getResource(mc.getResourceType(),mc.getObjectID());
		}
		catch (ResourceNotFoundException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "getResourceInstance", "ResourceNotFoundException occurred");
			throw new VSMException(LogUtils.pMsgE("016",
				null,
				e.getLocalizedMessage(),
				CLASSNAME,
				"getResourceInstance",
				e)
			);
		}
	}


    /**
     * Rewrites a '$'-separated asset tag so svr and ctler become the exclusive owners. Their
     * "svr," and "ctler," entries are taken out of the removedsvr and removedpc lists, and
     * exclusivesvr and exclusivepc take the new values. Tokens with any other prefix, including
     * the empty token before a leading '$', are dropped. Example: "$removedsvrA,B,$exclusivesvrC"
     * with svr "A" and ctler "P" gives "$removedsvrB,$exclusivesvrA$exclusivepcP".
     */
    private static String setExclusiveToAssetTag(String assetTag,String svr,String ctler){
		//Entrance log
		final String METHODNAME = "setExclusiveToAssetTag";	
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "setExclusiveToAssetTag");

		
		StringBuffer resultBuf = new StringBuffer();
		boolean foundExclusiveSvr = false;
		boolean foundExclusivePC = false;
		
		if(assetTag != null && !assetTag.isEmpty()){
		String[] tokens = assetTag.split("\\$");		
		if(tokens != null){
		for(String token : tokens){
			if(token != null) {
				if(token.startsWith("removedsvr")){
					String vals = token.substring("removedsvr".length());
					StringBuffer buf = new StringBuffer(vals);

					
					int ndex = ("," + vals).indexOf("," + svr + ",");
					String newval = "";
					if(ndex != -1)
						newval = buf.delete(ndex,ndex+svr.length()+1).toString();
					else
						newval = vals;	
					// A removed list that is left empty is dropped rather than written as a bare
					// prefix.
					if(!newval.isEmpty()){					
						resultBuf.append("$removedsvr").append(newval);
					}
				}
				if(token.startsWith("removedpc")){
					String vals = token.substring("removedpc".length());
					StringBuffer buf = new StringBuffer(vals);

					
					int ndex = buf.indexOf(ctler  + ",");
					String newval = "";
					if(ndex != -1)
						newval = buf.delete(ndex,ndex+ctler.length()+1).toString();
					else
						newval = vals;	

					if(!newval.isEmpty()){						
						resultBuf.append("$removedpc").append(newval);
					 }
				}
				if(token.startsWith("exclusivesvr")){
					resultBuf.append("$exclusivesvr").append(svr);
					foundExclusiveSvr = true;
				}
				if(token.startsWith("exclusivepc")){
					resultBuf.append("$exclusivepc").append(ctler);
					foundExclusivePC = true;
				}
			}
		}
		}
		}
		else{
			// A null or empty tag yields only the two exclusive tokens.
			resultBuf.append("$exclusivesvr").append(svr).append("$exclusivepc").append(ctler);
			foundExclusiveSvr = true;
			foundExclusivePC = true;		   
		}
		
		//if Exclusive token was not found
		if(!foundExclusiveSvr)
			resultBuf.append("$exclusivesvr").append(svr);
		if(!foundExclusivePC)
			resultBuf.append("$exclusivepc").append(ctler);
		

		// Over 256 characters the original tag is returned unchanged, so no partial update is ever
		// stored.
		if(resultBuf.length() > 256)
		{
			if(logger.isLoggable(Level.WARNING)) logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "AssetTag would exceed 256 chars");
				resultBuf.setLength(0);
				resultBuf.append(assetTag);			
		}


		//Exiting Log
		if(logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "setExclusiveToAssetTag");

		return resultBuf.toString();
	}
    
	
	/**
	 * Marks svr and the comma-separated ctlers as removed. New entries are appended to the
	 * existing removedsvr and removedpc lists, each followed by a comma. An exclusivesvr equal to
	 * svr, or an exclusivepc matching any ctler, is dropped (case-insensitive). Example:
	 * "$exclusivesvrA$exclusivepcP" with svr "A" and ctlers "P,Q" gives
	 * "$removedsvrA,$removedpcP,Q".
	 */
	private static String addRemovedToAssetTag(String assetTag,String svr,String ctlers){
		//Entrance log
		final String METHODNAME = "addRemovedToAssetTag";	
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "addRemovedToAssetTag");

		String[] ctlersArr = null;
		if(ctlers != null && !ctlers.isEmpty()){
			ctlersArr = ctlers.split(",");
		}
		
		StringBuffer resultBuf = new StringBuffer();
		boolean foundRemovedSvrToken = false;
		boolean foundRemovedPCToken = false;
		
		if(assetTag != null && !assetTag.isEmpty()){
		String[] tokens = assetTag.split("\\$");		
		if(tokens != null){
		for(String token : tokens){
			if(token != null) {
				if(token.startsWith("removedsvr")){
					// The existing token is re-emitted first so the new entries extend its list,
					// which relies on the list already ending in a comma.
					resultBuf.append("$").append(token);
					String vals = token.substring("removedsvr".length());
					if(("," + vals).indexOf("," + svr + ",") == -1) 
						resultBuf.append(svr).append(",");
					foundRemovedSvrToken = true;
				}
				if(token.startsWith("removedpc")){
					resultBuf.append("$").append(token);
					String vals = token.substring("removedpc".length());
					if(ctlersArr != null){
						for(String ctler : ctlersArr){
							if(("," + vals).indexOf("," + ctler + ",") == -1)
								resultBuf.append(ctler).append(","); //has comma
						}
					}
					foundRemovedPCToken = true;
				}
				if(token.startsWith("exclusivesvr")){
					String val = token.substring("exclusivesvr".length());
					if(!svr.equalsIgnoreCase(val))
					       resultBuf.append("$exclusivesvr").append(val);
				}
				if(token.startsWith("exclusivepc")){
					String val = token.substring("exclusivepc".length());

					if(ctlersArr != null){
						boolean found = false;
						for(String ctler : ctlersArr){
							if(ctler.equalsIgnoreCase(val))
								found = true;
						}
						if(!found)
						    resultBuf.append("$exclusivepc").append(val);
				    }
				}
			}
		}
		}
		}
		
		//if REMOVED_SVR token was not found
		if(!foundRemovedSvrToken)
			resultBuf.append("$removedsvr").append(svr).append(",");
		// A new removedpc token takes ctlers exactly as given, with no trailing comma added.
		if(!foundRemovedPCToken && (ctlers != null && !ctlers.isEmpty()))   
			resultBuf.append("$removedpc").append(ctlers);
		

		// Same 256-character limit as above: an oversized result falls back to the unchanged input
		// tag.
		if(resultBuf.length() > 256)
		{
			if(logger.isLoggable(Level.WARNING)) logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "AssetTag would exceed 256 chars");
				resultBuf.setLength(0);
				resultBuf.append(assetTag);			
		}


		//Exiting Log
		if(logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "addRemovedToAssetTag");

		return resultBuf.toString();
	}

	/**
	 * Returns the text after tag in the last '$'-separated token that starts with tag, or null
	 * when there is none or assetTag is null.
	 */
	public static String getAssetTag(String assetTag,String tag){
		//Entrance log
		final String METHODNAME = "getAssetTag";	
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "getAssetTag");
		
		String result = null;

		if(assetTag != null){
		String[] tokens = assetTag.split("\\$");
		if(tokens != null){
		for(String token : tokens){
			if(token.startsWith(tag)){
				result = token.substring(tag.length());								
			}
		}
		}
		}

		//Exiting Log
		if(logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "getAssetTag");

		return result;
	}

	/**
	 * String.split drops trailing empty strings, so "A,B," gives [A, B], while an empty value
	 * gives a single empty entry. The list from Arrays.asList is fixed-size, whereas the not-found
	 * case returns a growable ArrayList.
	 */
	public static List<String> getAssetTagRemoved(String assetTag,String tag){
	//Entrance log
	final String METHODNAME = "getAssetTagRemoved";	
	if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "getAssetTagRemoved");
	
	List<String> result = null;
	String[] arr = null;
	String val = getAssetTag(assetTag,tag);	
	if(val != null){
	    arr = val.split(",");
	    result = Arrays.asList(arr);
	}
	else{
		result = new ArrayList<String>();
	}

	//Exiting Log
	if(logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "getAssetTagRemoved");

	return result;
}


    /**
     * Keeps the given lists by reference; callers and the getters share the same list objects.
     */
    public static class VIOSCleanupResources{
    	private ArrayList<ResourceReference> refsToRemove;
    	private ArrayList<ResourceReference> backingStgVols;

    	public VIOSCleanupResources(ArrayList<ResourceReference> refsToRemove,ArrayList<ResourceReference> backingStgVols){
    		this.refsToRemove = refsToRemove;
    		this.backingStgVols = backingStgVols;
    	}
    	/**
		 * @return the refsToRemove
		 */
		public ArrayList<ResourceReference> getRefsToRemove() {
			return refsToRemove;
		}
		/**
		 * @param refsToRemove the refsToRemove to set
		 */
		public void setRefsToRemove(ArrayList<ResourceReference> refsToRemove) {
			this.refsToRemove = refsToRemove;
		}
		/**
		 * @return the backingStgVols
		 */
		public ArrayList<ResourceReference> getBackingStgVols() {
			return backingStgVols;
		}
		/**
		 * @param backingStgVols the backingStgVols to set
		 */
		public void setBackingStgVols(ArrayList<ResourceReference> backingStgVols) {
			this.backingStgVols = backingStgVols;
		}

		@Override
		public String toString() {
			return "VIOSCleanupResources [refsToRemove=" + this.refsToRemove + ", backingStgVols="
					+ this.backingStgVols + "]";
		}

}

	/**
	 * True only when the resource ID equals this exact literal.
	 */
	public static boolean isCliRest(ResourceInstance resource) {
		boolean cliRest = false;
		String resourceId = resource.getResourceId();
		
		if (resourceId.equals("resourceIdForCliRestParameter")){
			cliRest = true;
		}
			
		return cliRest;
	}
}
