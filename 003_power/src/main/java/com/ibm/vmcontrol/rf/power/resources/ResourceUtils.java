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

public class ResourceUtils {

    public static String copyright()  {return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";}
     
	private static final String CLASSNAME = ResourceUtils.class.getName();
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
    
    // one hour in milliseconds
    private static long oneHourMS = 3600000L;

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
     * Each single call on these maps is synchronized. Iterating over one still needs a
     * synchronized block on the map itself.
     */
    public static Map<String, Long> hmcivmInventoriesInProgress = Collections.synchronizedMap(new HashMap<>());
    public static Map<String, ResourceInstance> storageVolumesUpdatedDuringInventory = Collections.synchronizedMap(new HashMap<>());
	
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
}
