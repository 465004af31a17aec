/*
 * Creates a logical partition (virtual server) on a managed Power host through HMC or IVM
 * command-line calls, and undoes what it made when any step fails. processCreateVSResources
 * validates the requested name, OS, processor, memory, storage, network and slot allocations into
 * instance fields. createVS then reserves a partition id, builds the mksyscfg -i record in dashI,
 * creates volumes and VSCSI adapters, creates the partition, waits for its endpoint OID, maps
 * storage and updates the resource model. Static collections shared by all instances hold reserved
 * partition ids, the OIDs reported for new partitions and per-partition extended-discovery status,
 * keyed by id*mtms strings. Most instance fields are never reset, because they record what one
 * create made so that rollback can undo exactly that.
 */
package com.ibm.vmcontrol.rf.power.lifecycle;

import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.LparContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.JobLogUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.MapBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.NamedThreadFactory;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Activator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.MksyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;
import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.sysmgt.power.accesspoint.cim.CIMEventProcessor;
import com.ibm.sysmgt.vsm.common.core.DeviceLabels;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.common.VMCUtils;
import com.ibm.vmcontrol.rf.power.lifecycle.listener.VMCMEPListener;
import java.util.ListIterator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.MklvCmdCaller;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSCreateVMDSemanticObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicy;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicyCriteria;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualMultidiskReq;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.ldw.cmdcall.GenericCLICmdCaller;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.MkvdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmdevCmdCaller;
import com.ibm.sysmgt.vsm.common.core.HMCIVMCommandInfo;
import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.PhysicalSlotViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.PhysicalSlotViewBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LslvCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsspCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.vmcontrol.rf.power.lifecycle.pools.SystemPoolUtils;
import java.util.Arrays;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmlvCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmsyscfgCmdCaller;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeleteVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDetachVMDSemanticsObject;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import java.util.Iterator;
import java.util.Locale;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualScsiBean;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import java.util.Set;


public class CreateVSTask {

    public static final java.lang.String COPYRIGHT = 
        "Licensed Materials - Property of Northwind Systems, " +
        "(C) COPYRIGHT 2007 " + 
        "All Rights Reserved. " + 
        "US Government Users restricted Rights - " +
        "Use, Duplication or Disclosure restricted by GSA ADP Schedule " + 
        "Contract with Northwind Systems.";

    /**
     * The class name for logging purposes.
     */
    private static java.lang.String CLASSNAME = CreateVSTask.class.getName();

	private static Logger logger = Logger.getLogger(CreateVSTask.CLASSNAME);

    /**
     * String forms of the 0/1 flags written into slot and adapter strings. ONE is also the default
     * VIOS id in getViosID and the first numeric suffix findUnusedLV tries.
     */
    private static java.lang.String ZERO = "0";
    private static java.lang.String ONE = "1";

    /**
     * Regular expression for a literal asterisk. buildStorageServersList splits a single
     * StorageServers string with it, so "viosA*viosB" yields two server names.
     */
    private static java.lang.String ESCAPE_SPLAT = "\\*";

    
    // These variables are used to get the specific attributes for the lpar from the host
    // This does not include the attributes that tell the memory and proc info
    private static java.lang.String[] HOSTINFO_LPAR_CONFIG_PARMS = new java.lang.String[] { "state",
                                                                      "default_profile", 
                                                                      "curr_profile",
                                                                      "lpar_id",
                                                                      "lpar_env" };

    /**
     * Requested from lshwres on the shared-processor path of createVS. Only
     * min_proc_units_per_virtual_proc and installed_sys_proc_units are read from the returned
     * record.
     */
    private static java.lang.String[] HOSTINFO_SYS_PROC_PARMS = new java.lang.String[] { 
                                                          "configurable_sys_proc_units",
                                                          "installed_sys_proc_units",
                                                          "pend_avail_sys_proc_units", 
                                                          "min_proc_units_per_virtual_proc"
                                                        };
    
    private static java.lang.String[] VIOS_LPAR_CONFIG_PARMS = new java.lang.String[] {
                                                          "virtual_scsi_adapters",
                                                          "virtual_eth_adapters",
                                                          "virtual_serial_adapters",
                                                          "max_virtual_slots"
                                                        };
    
    /**
     * Fetched in the constructor and left null if that lookup fails. In that case searchLparMEPs
     * skips its display-name update and checkExistence returns null.
     */
    private ResourceCachingService rcs = null;

    /** The valid min LPAR length */
    public static int MIN_LPAR_LENGTH = 1;

    /** The valid max LPAR length */
    public static int MAX_LPAR_LENGTH = 31;

    /** The default LPAR ID */
    public static final String MINUS1 = "-1";
    
    /**
     * True when the platform manager is an HMC. createVS sets it before calling
     * processCreateVSResources, which reads it to bound processor and memory values and to refuse
     * i5/OS on IVM. Calling processCreateVSResources on its own leaves it false.
     */
    boolean isHMC;
    /**
     * Cleared when the requested OS resolves to the i5/OS type. It selects lpar_env, the
     * memory-minimum property, the minimum-memory rule, whether virtual storage is allowed and
     * whether a load source is required.
     */
    boolean isAIX = true;
    /**
     * Cleared only for DEDICATED processor mode. It picks the processor pool and decides whether
     * processing-unit, share-mode and weight inputs are read at all.
     */
    boolean isShared = true;
    /**
     * Machine type-model-serial from the command context. It is passed to the virtual system
     * settings built in updateMemProcDCM.
     */
    java.lang.String mtms = Constants.EMPTY;

    private java.lang.String userInputName = "";
    private java.lang.String userInputOS = "";
    private java.lang.String userInputProcMode = "";
    /**
     * A zero in any numeric processor or memory input means it was not supplied, and createVS
     * replaces zeros with defaults before writing the mksyscfg record. Processor counts are whole
     * virtual processors. Units are fractions rounded to one decimal. Memory values are megabytes
     * after any GB conversion.
     */
    long userInputMinProc = 0;
    float userInputMinProcUnits = 0;
    long userInputProc = 0;
    float userInputProcUnits = 0;
    long userInputMaxProc = 0;
    float userInputMaxProcUnits = 0;
    private java.lang.String userInputShareMode = Constants.EMPTY;
    /**
     * -1 means no weight was given. createVS substitutes 128 for uncapped shared partitions, and
     * capped partitions keep -1.
     */
    int userInputWeight = -1;
    long userInputMinMem = 0;
    long userInputMem = 0;
    long userInputMaxMem = 0;

    /**
     * processCreateVSResources fills these four lists by resource type: StorageVolume,
     * PhysicalVolume and VLANEndpointSettings entries, plus Slot entries whose name is neither
     * LoadSource nor AltRestart.
     */
    ArrayList<ResourceInstance> userInputStgVolumes = 
        new ArrayList<ResourceInstance>();
    ArrayList<ResourceInstance> userInputPhysVolumes = 
        new ArrayList<ResourceInstance>();
    ArrayList<ResourceInstance> userInputVethAdapters = 
        new ArrayList<ResourceInstance>();
    ArrayList<ResourceInstance> userInputSlots = 
        new ArrayList<ResourceInstance>();

    /**
     * Slot allocations named LoadSource and AltRestart are held separately. AltRestart is kept
     * only when its AltRestart value is not None, and both feed the slot device labels.
     */
    ResourceInstance userInputLoadSource = null;
    ResourceInstance userInputAltRestart = null;

    
    /**
     * A map of lparIDs to the oids of newly created LPARs
     */
    private static Map<String, String> newCreatedLPARIDMap = 
        Collections.synchronizedMap(new HashMap<String, String>());
    
    /**
     * Lock flag of the CreateVSTask, cleared by unlockCreateVS()
     */

    private Boolean createVSLock = Boolean.TRUE;

    /**
     * The time to ping for creating a VS
     */
    private long CREATEVS_PING_TIME = 1000 * 10; // 10 seconds

    /**
     * The max time
     */
    private long CREATEVS_MAX_TIME = 1000 * 60 * 5; // 5 minutes
    
    /**
     * The LQ wait time
     */
    private long CREATEVS_LQ_WAIT_TIME = 1000 * 60 * 10; //milliseconds
	
    /**
     * Two flags kept per created partition key in blockExtDiscoveryForCreatedLPARIDMap: skipped
     * and completed, both false when the key is first blocked. As an inner class it needs an
     * enclosing CreateVSTask to be constructed.
     */
    public class LparDiscoveryStatus {
        private boolean discoverySkipped = false;
    	private boolean discoveryCompleted = false;

        public boolean isDiscoverySkipped() {
        	return this.discoverySkipped;
        }
        
    	public boolean isDiscoveryCompleted() {
    		return this.discoveryCompleted;
    	}
    	
    	public void setDiscoverySkippped(boolean val) {
    		this.discoverySkipped = val;
    	}

    	public void setDiscoveryCompleted(boolean val) {
    		this.discoveryCompleted = val;
    	}
    	
    	public LparDiscoveryStatus() {}
    	
    	public LparDiscoveryStatus(boolean in_discoverySkipped,
    			 				   boolean in_discoveryCompleted){
    		this.discoverySkipped = in_discoverySkipped;
    		this.discoveryCompleted = in_discoveryCompleted;
    	}
    }
    /**
     * A map of created lpars to their discovery status
     */
    private static Map<String, LparDiscoveryStatus> blockExtDiscoveryForCreatedLPARIDMap = 
      Collections.synchronizedMap(new HashMap<String, LparDiscoveryStatus>());

    private int numSimul = 5;
    private ExecutorService tpe = 
        Executors.newFixedThreadPool(numSimul, 
        new NamedThreadFactory("CreateVSTask"));

    /**
     * Per VIOS partition id, the names of logical volumes made by makeVolumes.
     * logicalVolumesCreatedPools holds, at the same index, the volume group each one was made in.
     * Rollback walks both lists by index to rmlv each volume and drop it from the resource cache.
     */
    private java.util.HashMap<String,java.util.ArrayList<String>> logicalVolumesCreated = 
        new java.util.HashMap<String,java.util.ArrayList<String>>();
    private java.util.HashMap<String,java.util.ArrayList<String>> logicalVolumesCreatedPools = 
        new java.util.HashMap<String,java.util.ArrayList<String>>();
    /**
     * Per VIOS partition id, the SAN disk groups the storage service attached to it. Rollback
     * detaches each group from that VIOS.
     */
    private java.util.HashMap<String,java.util.ArrayList<ResourceInstance>> sanDiskGroupsAttached = 
        new java.util.HashMap<String,java.util.ArrayList<ResourceInstance>>();
    /**
     * Disk groups created by the storage service in this run, plus any new group returned when
     * existing physical volumes are added. The first entry serves as the current group when adding
     * further existing volumes and when removing orphaned ones in rollback. Rollback deletes every
     * entry.
     */
    private java.util.ArrayList<ResourceInstance> sanDiskGroupsCreated = 
        new java.util.ArrayList<ResourceInstance>();

    /**
     * Passed to StorageResourceUtils.addVolumeToDiskGroup for existing physical volumes, and
     * handed back to removeVolumesFromDiskGroup during rollback.
     */
    private java.util.ArrayList<ResourceInstance> orphanedStorageVolumes = 
        new java.util.ArrayList<ResourceInstance>();

    /**
     * Set only once mksyscfg has been run without error. Rollback deletes the partition only when
     * it is true.
     */
    private boolean lparCreated = false;

    /**
     * Set when makeVSCSIClient2Server adds a server adapter to a VIOS. Rollback runs the per-VIOS
     * VSCSI cleanup only on an HMC and only when this is set.
     */
    private boolean viosServerAdapterCreated = false;

    /**
     * Ids handed out by findUnusedLparId but not yet released, shared by all instances. This keeps
     * two creates running at once from choosing the same id, even on different hosts. createVS
     * removes its id after mksyscfg or when it fails.
     */
    private static List<Integer> reservedLPARIds = 
        Collections.synchronizedList(new ArrayList<Integer>());

    /**
     * Attributes added step by step by createVS, makeVSCSIClient2Server's client adapter list and
     * setProcCompatibility, then passed whole to mksyscfg createLpar.
     */
    CSVRecord dashI = new CSVRecord(); // The -I option results
    /**
     * Stays "-1" until findUnusedLparId returns. removeReservedLPARID parses it, and -1 fails the
     * positive check there, so nothing is removed.
     */
    java.lang.String newLparId = MINUS1; // New LPARid from -I option
    java.lang.String newLparOID = null;  // The new OID for the lpar
    /**
     * Next free client virtual slot. On an HMC, makeVSCSIClient2Server takes one slot per VIOS
     * server adapter first and the veth pass numbers on from there, so VSCSI client adapters get
     * the lower slots.
     */
    int nextClientSlot = -1;   // The next client slot on the VIOS
    /**
     * MapBeanList per VIOS id, so each VIOS is loaded and cleaned up for the new client only once,
     * however many volumes it serves.
     */
    Hashtable viosMaps = new Hashtable(); // The maps of the VIOS
    /**
     * Loaded for the first VIOS that needs mappings and reused for the others.
     * makeVSCSIVirtualTarget reloads it after the partition and its adapters exist.
     */
    MapBeanList.MapBeanListPreload mapPreload = null; // The preload of the vios

    /**
     * VIOS id to the server slot of the adapter added for the new client, at most one per VIOS.
     * clientAdapsCreated and vhostsCreated hold the matching client slot and vhost name once
     * mkvdev mapping is done. updateVSCSIClientServerDCM needs all three for a VIOS.
     */
    Hashtable<String,String> serverAdapsCreated = new Hashtable<String,String>(1);
    Hashtable<String,String> clientAdapsCreated = new Hashtable<String,String>(1);
    Hashtable<String,String> vhostsCreated = new Hashtable<String,String>(1);
    /**
     * Scratch list cleared for every volume in makeVSCSIClient2Server.
     */
    Vector<java.lang.String> vhostsToUnmap = new Vector<java.lang.String>();
    /**
     * Lets a vhost reached by several requested volumes be removed only once per VIOS.
     */
    Hashtable<String,Vector <String>> removedVhosts = new Hashtable<String,Vector <String>>(); // vhosts with the mappings removed from them

    /**
     * Unlock the CreateVSTask.
     */
    public void unlockCreateVS() {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "unlockCreateVS");
        }
        // Clearing the flag stops waitForLparOID at its next ten-second wake-up. Nothing here
        // notifies the waiting thread, so it may wait up to one more period.
        this.createVSLock = Boolean.FALSE;
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "unlockCreateVS");
        }
    }

    /**
     * Adds the specified LPARID with the specified associated OID
     * to the LPARID map.
     * 
     * @param lparID
     * @param oid
     */
    public synchronized void addNewLPAROID(String lparID, String oid) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "addNewLPAROID");
        }
        if (logger.isLoggable(Level.FINEST)) {
            logger.log(Level.FINEST, "Adding lparID " + lparID + 
                    " with oid = " + oid + " to Map.");
        }
        
        // The map is static, so the entry is seen by every instance. The method-level synchronized
        // locks only this instance; atomicity across instances comes from the synchronizedMap
        // wrapper. createVS stores a null placeholder under its id*mtms key before mksyscfg and
        // reads whatever OID has replaced it afterwards.
        CreateVSTask.newCreatedLPARIDMap.put(lparID,oid);
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "addNewLPAROID");
        }
    }
    
    /**
     * Gets the oid associated with the specified lpar id.
     * @param lparID
     * @return oid associated with the lpar id (or null if not found)
     * @see removeNewLPAROID(String lparID)
     */
    public synchronized String getNewLPAROID(String lparID) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getNewLPAROID");
        }
        if (logger.isLoggable(Level.FINEST)) {
            logger.log(Level.FINEST, "Retrieving oid from map " +
                	"associated with lparID " + lparID);
        }
        // Null here means either that the key is absent or that only createVS's null placeholder
        // is stored.
        String oid = CreateVSTask.newCreatedLPARIDMap.get(lparID);
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "getNewLPAROID", oid);
        }
        return oid;
    }
    
    /**
     * Removes the specified lpar ID from the map.
     * @param lparID
     */
    public synchronized void removeNewLPAROID(String lparID) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "removeNewLPAROID");
        }
        if (logger.isLoggable(Level.FINEST)) {
            logger.log(Level.FINEST, "Removing lparID " + lparID + 
                    " from map." + lparID);
        }
        // createVS removes its key after the wait whether or not an OID arrived, and again on
        // failure.
        CreateVSTask.newCreatedLPARIDMap.remove(lparID);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "removeNewLPAROID");
        }        
    }

    /**
     * Waits for the OID of the LPAR that is created.
     * @param timeout
     */
    private void waitForLparOID(long timeout) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "waitForLparOID");
        }
        try {
            synchronized(this) {
                // Runs timeout/CREATEVS_PING_TIME periods. With the five-minute CREATEVS_MAX_TIME
                // and ten-second ping, that is 30 waits, ending early once createVSLock is
                // cleared. wait releases this object's monitor, so the synchronized add/get/remove
                // methods stay callable meanwhile. A notify on this object only cuts one period
                // short.
                for (int i = 0; (i < timeout/CREATEVS_PING_TIME) 
                	&& createVSLock; i++) {
                    wait(CREATEVS_PING_TIME);
                }
            }
        } catch (InterruptedException ie) {
            // An interrupt ends the whole wait, not just one period. The caller then reads
            // whatever OID is in the map at that moment.
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe("CreateVS timeout: " + ie.getLocalizedMessage());
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "waitForLparOID");
        }        
    }
    
    /**
     * Waits up to the specified time in milliseconds for the
     * specified MEP to be determined to be an LPAR.
     * 
     * @param timeout
     * @param mep
     *     The MEP to check
     * 
     * @return True as soon as the specified MEP is found to be
     *     an LPAR
     * @return False if the time is reached and the specified MEP
     *     could not be confirmed as an LPAR.
     */
    private boolean waitForPerformsSystemRole(long timeout, IManageableEndpoint mep) {
        final java.lang.String METHODNAME = "waitForPerformsSystemRole";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        // Makes up to timeout/CREATEVS_PING_TIME checks, each followed by a ten-second sleep.
        // createVS passes 60000, which gives six checks over about a minute. An exception from the
        // check counts as "not an LPAR yet".
        for (int i = 0; (i < timeout/CREATEVS_PING_TIME); i++) {
            try {
                if (MEUtils.isLPAR(mep,true)) {
                    return true;
                }
            } catch (Exception e) {
                // Ignored - keep trying
            }
            try {
                Thread.sleep(CREATEVS_PING_TIME);
            } catch (Exception e) {
                // We can ignore interruptions
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }        
        return false;
    }

    /**
     * Search through the list of known LPAR MEPs on the specified host
     * MEP to determine if the specified lpar name and lpar ID match any
     * of the MEP attributes, so we know which MEP goes to which LPAR.
     * 
     * Note: This changes the LPAR name in resource manager for the 
     * server
     * 
     * @param hostMEP
     *      The host MEP
     * @param skipNameCompare
     *      Skip compare of LPAR name
     * @param lparName
     *      The configured lpar name 
     * @param lparID
     *      The configured lpar ID
     * @return 
     *      The OID of the MEP with the same name/id or null if
     *      none of the MEPs match the name/id
     */
    private java.lang.String searchLparMEPs(IManageableEndpoint hostMEP,
            boolean skipNameCompare,String lparName,String lparID) {
            
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "searchLparMEPs");
        }
        
        // Candidates are the components related to the host. Non-endpoint entries, and endpoints
        // lacking either the VMID or the Name property, are skipped.
        List<IManageableComponent> lparsOffHost =
            Utils.getLparsOffHost(hostMEP);
        // loop through all of the currently known LPAR MEPs off of the specified host MEP
        for (IManageableComponent mc : lparsOffHost) {
            if (!(mc instanceof IManageableEndpoint)) {
                continue;
            }
            IManageableEndpoint mep = (IManageableEndpoint)mc;
            logger.warning("Current MEP DISPLAY NAME: " + Utils.getMEPName(mep));
            // Get the name and id for the current lpar MEP
            Property vmidProp = 
                mep.getProperty(Constants.PROP_NAME_VMID, Utils.getLocale());
            Property nameProp = 
                mep.getProperty(Constants.PROP_NAME_NAME, Utils.getLocale());
            if ((vmidProp == null) || (nameProp == null)) continue;
            java.lang.String vmid = vmidProp.getValue();
            java.lang.String name = nameProp.getValue();
            logger.warning("Current MEP vmid and PROGRAMATTIC NAME and OID are: " + vmid + Constants.SLASH + name + Constants.SLASH + mep.getObjectID());
            // check the lpar id and name for a match (unless we skip the name test)
            if ((vmid != null) && (vmid.equalsIgnoreCase(lparID))) {
              if ((skipNameCompare) ||
                  ((name != null) && (name.equalsIgnoreCase(lparName)))) {
                logger.warning("Found the MEP, OID = " + Long.toString(mep.getObjectID()));
                // If the resource cache service is available
                if (rcs != null) {
                    try {
                        // Setup a reference to the resource for this server
                       ResourceReference ref = 
                           new ResourceReference(null, mep.getGUID(), 
                               mep.getResourceType());
                       // Get the resource instance for this server
                       ResourceInstance svr = 
                           ResourceUtils.getResource(rcs, ref);
                       // And update the DisplayName
                       logger.warning("Setting the DisplayName for OID " +
                               Long.toString(mep.getObjectID()));
                       // Set the display name to the name of the MEP
                       svr.setProperty(
                               new Property(Constants.PROP_NAME_DISPLAYNAME, 
                                   name, 1));
                       if ((skipNameCompare) && 
                           (name != null) && 
                           (!name.equalsIgnoreCase(lparName))) {
                         // change name in the resource to the configured lpar name
                         logger.warning("Changing pgm name for: " + Long.toString(mep.getObjectID()));
                         svr.setResourceName(lparName);
                         svr.setProperty(new Property(Constants.PROP_NAME_NAME,lparName,1));
                       }
                       rcs.changeResource(svr);
                    } catch (Exception e) {
                        // A failure while updating the resource is only logged, and the matching
                        // OID is still returned.
                        logger.warning(
                            "received error setting DisplayName into the Server: "
                            + e.getMessage());
                    }
                }
                return Long.toString(mep.getObjectID());  // exit with the OID of our new lpar.
              }
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "searchLparMEPs");
        }        
        // Null means no endpoint on the host carries this id, or this id and name together.
        return null;
    }

    /**
     * Add the specified lparID to the reserved list.
     * @param lparID
     * @see removeReservedLPARID(String lparID)
     * @see isReservedLPARID(Integer lparID)
     */
    public static synchronized void addReservedLPARID(Integer lparID) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "addReservedLPARID");
        }
        if (logger.isLoggable(Level.FINEST)) {
            logger.log(Level.FINEST, "Adding lparID " + lparID +
        	    " to reserved list.");
        }
        // Ids of zero or below are never stored, and an id already present is not added again, so
        // each id appears at most once.
        if ((lparID.intValue() > 0) && (!reservedLPARIds.contains(lparID))){
            reservedLPARIds.add(lparID);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "addReservedLPARID");
        }        
    }

    /**
     * Remove the specified LPAR id from the reserved list.
     * @param lparID
     * @see addReservedLPARID(Integer lparID)
     * @see isReservedLPARID(Integer lparID)
     */
    public static synchronized void removeReservedLPARID(String lparID) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "removeReservedLPARID");
        }
        if (logger.isLoggable(Level.FINEST)) {
            logger.log(Level.FINEST, "Removing lparID " + lparID +
        	    " from reserved list.");
        }
        // parseInt throws NumberFormatException on a non-numeric id. The default "-1" parses and
        // is then ignored by the positive check.
        Integer i = Integer.parseInt(lparID);
        if ((i.intValue() > 0) && (reservedLPARIds.contains(i))) {
            // Because i is an Integer, List.remove(Object) is chosen, so the value is removed
            // rather than the element at that index. For id 3 and the list [5, 3], the list
            // becomes [5].
            reservedLPARIds.remove(i);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "removeReservedLPARID");
        }        
    }

    /**
     * Check to see if the specified lparID is reserved.
     * 
     * @param lparID
     * @return true if the specified lpar id is reserved
     * @see addReservedLPARID(Integer lparID)
     * @see removeReservedLPARID(String lparID)
     */
    public static synchronized boolean isReservedLPARID(Integer lparID) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "isReservedLPARID");
        }
        if (logger.isLoggable(Level.FINEST)) {
            logger.log(Level.FINEST, "Checking lparID " + lparID +
        	    " in reserved list.");
        }
        // Ids of zero or below always report false.
        if ((lparID.intValue() > 0) && reservedLPARIds.contains(lparID)) {
            return true;
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "isReservedLPARID");
        }        
        return false;
    }

    /**
     * Constructor
     */
    public CreateVSTask() {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "CreateVSTask Constructor");
        }
        try {
            // A failing Activator.getRCS is only logged, leaving rcs null. The static discovery
            // helpers that build throwaway instances also go through this lookup.
            rcs = Activator.getRCS();
        } catch (Exception e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(e.getLocalizedMessage());
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "CreateVSTask Constructor");
        }
    }
    
    /**
     * Preliminary processing of the resource allocations before the
     * actual create task:
     * (1) Reads and validates the lpar name, operating system and
     *     processor mode from the host's generic resource.
     * (2) Reads and validates processor values against the limits
     *     of the processor pool.
     * (3) Reads and validates memory values against the limits
     *     of the memory pool.
     * (4) Collects storage volumes, veth adapters, physical volumes
     *     and slots.
     * @param hostDeviceID
     * @param resourceAllocations
     */
    public void processCreateVSResources(long hostDeviceID, ResourceList resourceAllocations) throws VSMException {
        
        String METHODNAME = "processCreateVSResources";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
       
        // Need to get host MEP name and ID
        IManageableEndpoint hostMEP = MEUtils.getTargetMEP(hostDeviceID);
        String hostName = Utils.getMEPName(hostMEP);
        String hostID = hostMEP.getGUID();
        
        // Need to get pools
        ResourceInstance[] pools = Utils.getPoolsOffHost(rcs, hostMEP);
        ResourceInstance memPool = null;
        ResourceInstance procPool = null;
        ResourceInstance sharedProcPool = null;
        ResourceInstance dedicatedProcPool = null;
        
        // Find pools we are interested in
        for(ResourceInstance pool: pools) {
            // Pools are told apart by ResourceType and Primordial. A primordial type 2 pool is the
            // dedicated processor pool. A non-primordial type 2 pool with CollectionID "0" is the
            // shared processor pool. A primordial type 3 pool is the memory pool.
            int type = ((Integer)RscUtils.getPropertyObject(hostName, pool, "ResourceType")).intValue();
            boolean primordial = ((Boolean)RscUtils.getPropertyObject(hostName, pool, "Primordial")).booleanValue();
            if (type == 2) {
              if (primordial) {
                dedicatedProcPool = pool;
              } else {
                String collectionID = RscUtils.getPropertyString(hostName, pool, "CollectionID");
                if (collectionID.equals("0")) {
                  sharedProcPool = pool;
                }
              }
            } else if (type == 3) {
              if (primordial) memPool = pool;
            }
        }
        // If any one of the three pools is missing, validation stops before any input is read.
        if ((memPool==null) || (sharedProcPool==null) || (dedicatedProcPool==null)) {
            String dft = "Could not find hosts relationship to ResourcePool for host " + hostName;
            String[] subs = { hostName };
            throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, "getCreateVSCapabilitiesAll"));
        }

        // parse simple data from resource allocations based on host
        ResourceInstance genericResource = resourceAllocations.getResourceInstance(hostID);
        // The allocation keyed by the host GUID carries the name, OS and processor mode. procPool
        // is chosen only inside this branch.
        if (genericResource != null) {
            
            // Name of lpar
            Property nameProp = genericResource.getProperty("Name");
            if (nameProp == null) {
                String dftMsg = "Create virtual server requires a name parameter.";
                throw new VSMException(LogUtils.pMsgE("540", null, dftMsg , CLASSNAME, METHODNAME));
            }
            userInputName = nameProp.getValue();
            // validateLPARName checks uniqueness on the host and the allowed characters before the
            // length check here. A 32-character name passes those checks and is then rejected by
            // MAX_LPAR_LENGTH 31.
            validateLPARName(hostDeviceID, userInputName);
            // Verify name length.....
            if (((userInputName.length()) < MIN_LPAR_LENGTH)
                    || (userInputName.length() > MAX_LPAR_LENGTH)){
              String[] subs = new String[]{String.valueOf(MIN_LPAR_LENGTH).toString(),
                  String.valueOf(MAX_LPAR_LENGTH).toString()};
              String dftMsg = "Lpar name must be between " + subs[0] + " to " + subs[1] + " characters long.";
              throw new VSMException(LogUtils.pMsgE("560", subs, dftMsg, CLASSNAME,
                  METHODNAME));
            }
            
            // OS for lpar
            Property osProp = genericResource.getProperty("VirtualSystemType");
            if (osProp == null) {
                String dftMsg = "Create virtual server requires an operating system parameter.";
                throw new VSMException(LogUtils.pMsgE("541", null, dftMsg , CLASSNAME, METHODNAME));
            }
            // Only the first element of the VirtualSystemType array is used. Codes "11" and "14"
            // become the AIX/Linux type name and "15" the i5/OS name; any value that is not one of
            // those two names afterwards is rejected.
            userInputOS  = ((String[])osProp.getValueObject())[0];
            if ( (userInputOS.equals("11")) || (userInputOS.equals("14")) ) {
                userInputOS = "IBM Power - AIXLINUX";
            }
            if ( userInputOS.equals("15") ) {
                userInputOS = "IBM Power - i5/OS";
            }
            if (!userInputOS.equals("IBM Power - AIXLINUX") &&
                    !userInputOS.equals("IBM Power - i5/OS")) {
                String dft = "Invalid guest operating system for HMC or IVM.";
                throw new VSMException(LogUtils.pMsgE("073", null, dft, CLASSNAME, METHODNAME));
            }
            // Creating i5/OS requires an HMC, which relies on isHMC having been set by the caller.
            if (userInputOS.equals("IBM Power - i5/OS")) {
                isAIX = false;
                // Can't create i5Sys on IVM
                if (!isHMC) {
                    String dft = "Not allowed to create an i5/OS virtual server on IVM.";
                    throw new VSMException(LogUtils.pMsgE("073", null, dft, CLASSNAME, METHODNAME));
                }
            }
            
            // Is lpar shared or dedicated
            Property procModeProp = genericResource.getProperty("ConsumerVisibility");
            if (procModeProp == null) {
                String dftMsg = "Create virtual server requires a processor mode parameter.";
                throw new VSMException(LogUtils.pMsgE("542", null, dftMsg , CLASSNAME, METHODNAME));
            }
            // the mode may come as a plain string or as a string array
            int propertyType = procModeProp.getType();
            if (propertyType == 1) {
                userInputProcMode = procModeProp.getValue();
            } else if (propertyType == 20) {
                userInputProcMode = ((String[])procModeProp.getValueObject())[0];
            }
            // Mode matching ignores case, so "shared" and "Dedicated" are accepted.
            if (userInputProcMode.equalsIgnoreCase("DEDICATED")) {
                isShared = false;
            }
            if (!userInputProcMode.equalsIgnoreCase("DEDICATED") &&
                    !userInputProcMode.equalsIgnoreCase("SHARED")) {
                String dftMsg = "Invalid processor mode value.  Valid values are DEDICATED or SHARED.";
                throw new VSMException(LogUtils.pMsgE("561", null, dftMsg, CLASSNAME, METHODNAME));
            }

            // proc pool to use
            procPool = (isShared ? sharedProcPool : dedicatedProcPool);
        }
        
        // parse resource allocations
        for (ResourceInstance rscAlloc : resourceAllocations.getResources()) {
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, rscAlloc.toString());
            
            String resourceId = rscAlloc.getResourceId();
            String resourceType = rscAlloc.getResourceType();

            // Skip generic resource parameter collected earlier
            if (resourceId.equals(hostID))
                continue;
            
            // Processor Information
            if (resourceId.equals(procPool.getResourceId())) {
                // get metrics from pool
                Float capacity = (float)((Long)RscUtils.getPropertyObject(hostName, procPool, "Capacity")).longValue() / 100;
                Float increment = (float)((Long)RscUtils.getPropertyObject(hostName, procPool, "Increment")).longValue() / 100;
                Float maxAlloc = (float)((Long)RscUtils.getPropertyObject(hostName, procPool, "MaximumAllocation")).longValue() / 100;
                
                // set defaults for lowers and uppers
                Long lowerMinProcValue = 1L;
                Float lowerMinProcUnitsValue = increment;
                Long lowerProcValue = 1L;
                Float lowerProcUnitsValue = increment;
                Long lowerMaxProcValue = 1L;
                Float lowerMaxProcUnitsValue = increment;
                Long upperMinProcValue = 0L;
                Float upperMinProcUnitsValue = 0F;
                Long upperProcValue = 0L;
                Float upperProcUnitsValue = 0F;
                Long upperAbsolute = 128L;
                
                // refine uppers by processor mode and console type
            	// Shared Proc 
            	if (isShared) {
            		if (isHMC) {
            			upperProcValue = Math.max(Float.valueOf(capacity/increment).longValue(), upperAbsolute);
            			upperProcUnitsValue = upperProcValue*increment;
            			upperMinProcValue = Float.valueOf(capacity/increment).longValue();
            			upperMinProcUnitsValue = capacity;
            		} else {
            			upperProcValue = Math.min(Float.valueOf(maxAlloc/increment).longValue(), capacity.longValue());
            			upperProcUnitsValue = maxAlloc;
            			upperMinProcValue = upperProcValue;
            			upperMinProcUnitsValue = upperProcUnitsValue;
            		}
            	} else {
            		// Dedicated Proc
            		if (isHMC) {
            			// Dedicated mode has no processing units. An HMC allows 128 assigned
            			// processors and up to the whole capacity as the minimum. IVM bounds both
            			// by the pool's maximum allocation.
            			upperProcValue = upperAbsolute;
            			upperMinProcValue = capacity.longValue();
            		} else {
            			upperProcValue = maxAlloc.longValue();
            			upperMinProcValue = upperProcValue;
            		}
            	}
            	
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"Uppers: {0} {1} {2} {3} ", new Object[] {
									upperProcValue, upperProcUnitsValue,
									upperMinProcValue, upperMinProcUnitsValue });


            	// userInputMinProc
				Property procProp = rscAlloc.getProperty(Constants.PROP_NAME_VIRTUALMINIMUM);
		        // Each optional value is range-checked only when present. An absent one stays zero
		        // for createVS to default.
		        if (procProp != null) {
		            userInputMinProc = (Long) procProp.getValueObject();
                    if ((userInputMinProc < lowerMinProcValue) || (userInputMinProc > upperMinProcValue)) {
                        String subs[] = { lowerMinProcValue.toString(), upperMinProcValue.toString() };
                        String dftMsg = "Minimum processor value must be within the range " + subs[0] + " to " + subs[1] + ".";
                        throw new VSMException(LogUtils.pMsgE("094", subs, dftMsg, CLASSNAME, METHODNAME));
                    }
		        }
		        
		        // userInputMinProcUnits
			    procProp = rscAlloc.getProperty(Constants.PROP_NAME_MINIMUM);
			    if (isShared && (procProp != null)) {
			        // Rounding keeps one decimal: 0.25 becomes round(2.5)/10 = 0.3 and 0.24
			        // becomes 0.2. The multiple check below works in integer hundredths to avoid
			        // float remainders, so 0.3 with increment 0.1 gives 30 % 10 = 0 and passes.
			        userInputMinProcUnits = Math.round(10 * ((Float)procProp.getValueObject()).floatValue()) / (float) 10;
		            if ((userInputMinProcUnits < lowerMinProcUnitsValue) ||
		                (userInputMinProcUnits > upperMinProcUnitsValue)) {
                        String subs[] = {lowerMinProcUnitsValue.toString(), upperMinProcUnitsValue.toString() };
                        String dftMsg = "Minimum processor units value must be within the range " + subs[0] + " to " + subs[1] + ".";
                        throw new VSMException(LogUtils.pMsgE("097", subs, dftMsg, CLASSNAME, METHODNAME));
			        }
                    if (((Math.round(userInputMinProcUnits * 100f) % Math.round(increment * 100f)) != 0)) {
                        String subs[] = { increment.toString() };
                        String dft = "Minimum Processing Units must be a multiple of " + subs[0];
                        throw new VSMException(LogUtils.pMsgE("116", subs, dft, CLASSNAME, METHODNAME));
                    }
		        }
	    
		        // userInputProc
				procProp = rscAlloc.getProperty("VirtualQuantity");
		        // VirtualQuantity is the one processor value the request must contain.
		        if (procProp == null) {
	                String dftMsg = "Create virtual server requires a processor parameter.";
	                throw new VSMException(LogUtils.pMsgE("543", null, dftMsg , CLASSNAME, METHODNAME));
		        }
		        userInputProc = (Long)procProp.getValueObject();
                if ((userInputProc < lowerProcValue) || (userInputProc > upperProcValue)) {
                    String subs[] = { lowerProcValue.toString(), upperProcValue.toString() };
                    String dftMsg = "Assigned processor value must be within the range " + subs[0] + " to " + subs[1] + ".";
                    throw new VSMException(LogUtils.pMsgE("095", subs, dftMsg, CLASSNAME, METHODNAME));
                }
			
            	// userInputProcUnits
                procProp = rscAlloc.getProperty(Constants.PROP_NAME_RESERVATION);
                if (isShared && (procProp != null)) {
                    // Assigned units follow the same one-decimal rounding, range check and
                    // increment-multiple check as the minimum units.
                    userInputProcUnits = Math.round(10 * ((Float)procProp.getValueObject()).floatValue()) / (float) 10;
                    if ((userInputProcUnits < lowerProcUnitsValue) || (userInputProcUnits > upperProcUnitsValue)) {
                        String subs[] = { lowerProcUnitsValue.toString(), upperProcUnitsValue.toString() };
                        String dftMsg = "Assigned processor units value must be within the range " + subs[0] + " to " + subs[1] + ".";
                        throw new VSMException(LogUtils.pMsgE("098", subs, dftMsg, CLASSNAME, METHODNAME));
                    }
	                if ((Math.round(userInputProcUnits * 100f) % Math.round(increment * 100f)) != 0) {
                        String subs[] = { increment.toString() };
                        String dft = "Processing Units must be a multiple of " + subs[0];
                        throw new VSMException(LogUtils.pMsgE("116", subs, dft, CLASSNAME, METHODNAME));
	                }
            	}

            	// userInputMaxProc
				procProp = rscAlloc.getProperty(Constants.PROP_NAME_VIRTUALLIMIT);
		        if (procProp != null) {
		        	userInputMaxProc = (Long) procProp.getValueObject();
		            // Maximum processors and units are checked here only against the lower bound
		            // and, for units, the increment. The message still quotes the pool capacity as
		            // the upper end.
		            if (userInputMaxProc < lowerMaxProcValue) {
                        String subs[] = { lowerMaxProcValue.toString(), Long.valueOf(capacity.longValue()).toString() };
                        String dftMsg = "Maximum processor value must be within the range " + subs[0] + " to " + subs[1] + ".";
                        throw new VSMException(LogUtils.pMsgE("096", subs, dftMsg, CLASSNAME, METHODNAME));
			        }
		        }
             	
		        // userInputMaxProcUnits
			    procProp = rscAlloc.getProperty(Constants.PROP_NAME_LIMIT);
			    if (isShared && (procProp != null)) {
			    	userInputMaxProcUnits = Math.round(10 * ((Float)procProp.getValueObject()).floatValue()) / (float) 10;
		            if ( userInputMaxProcUnits < lowerMaxProcUnitsValue) {
                        String subs[] = { lowerMaxProcUnitsValue.toString(), capacity.toString() };
                        String dftMsg = "Maximum processor units value must be within the range " + subs[0] + " to " + subs[1] + ".";
                        throw new VSMException(LogUtils.pMsgE("099", subs, dftMsg, CLASSNAME, METHODNAME));
			        }
                    if ((Math.round(userInputMaxProcUnits * 100f) % Math.round(increment * 100f)) != 0) {
                        String subs[] = { increment.toString() };
                        String dft = "Processing Units must be a multiple of " + subs[0];
                        throw new VSMException(LogUtils.pMsgE("116",subs,dft, CLASSNAME, METHODNAME));
                    }
		        }

				// userInputShareMode
        		procProp = rscAlloc.getProperty(Constants.PROP_NAME_SHAREMODE);
			    if (isShared && (procProp != null)) {
			    	// The mode is stored lower-cased, so "Uncap" becomes "uncap".
			    	userInputShareMode = procProp.getValue().toLowerCase();
	            	if  ( (!userInputShareMode.equalsIgnoreCase("cap")) &&
	            			(!userInputShareMode.equalsIgnoreCase("uncap")) ) {
	                   String subs[] = {userInputShareMode};
	                   String dftMsg = "ShareMode is not set to an allowed value.  It is set to: " + subs[0];
	                   throw new VSMException(LogUtils.pMsgE("139", subs, dftMsg, CLASSNAME, METHODNAME));
			    	}
			    }

				// userInputWeight
        		procProp = rscAlloc.getProperty(Constants.PROP_NAME_WEIGHT);
			    if (isShared && (procProp != null)) {
			    	// This branch runs only when a Weight property exists. With no ShareMode and
			    	// weight -1, the mode becomes cap. A weight with no mode, or with uncap, must
			    	// be 0 to 255 and sets the mode to uncap. A weight with cap is kept unchecked.
			    	// Weight 200 with no mode gives uncap/200, and 300 is rejected.
			    	userInputWeight = (Integer)procProp.getValueObject();
			    	if ( (userInputShareMode.length()==0) && (userInputWeight == -1) ) {
			    		// no share mode and no weight given: default to "cap"
			    		userInputShareMode = "cap";
			    	} else if ((userInputShareMode.length()==0) || userInputShareMode.equalsIgnoreCase("uncap") ){
			    		// check min / max range for uncapped
                    	if ( (userInputWeight < 0) || (userInputWeight > 255) ) {
                    		String subs[] ={"0","255"};
                    		String dft = "Sharing Priority is out of range of " +subs[0]+"to"+subs[1];
                    		throw new VSMException(LogUtils.pMsgE("103",subs,dft,
                                CLASSNAME, METHODNAME));                    		
                    	}
			    		userInputShareMode = "uncap";
			    	}
			    }
            	 
			 }  //End of Proc section
           
            //Memory Information
			if (resourceId.equals(memPool.getResourceId())) {
            
				//Set defaults and track user input units
				String userInputMemUnits = "MB";
				Property unitProp = rscAlloc.getProperty("MemoryUnits");
				if (unitProp != null) {
					userInputMemUnits = ((String[]) unitProp.getValueObject())[0];
				}
				
				String userInputMinMemUnits = "MB";
				unitProp = rscAlloc.getProperty(Constants.PROP_NAME_MEMORYMINUNITS);
				if (unitProp != null) {
					userInputMinMemUnits = ((String[]) unitProp.getValueObject())[0];
				}
				
				String userInputMaxMemUnits = "MB";
				unitProp = rscAlloc.getProperty(Constants.PROP_NAME_MEMORYMAXUNITS);
				if (unitProp != null) {
					userInputMaxMemUnits = ((String[]) unitProp.getValueObject())[0];
				}
				
				// get metrics from pool
				long capacity = (Long)RscUtils.getPropertyObject(hostName, memPool, "Capacity");
				long increment = (Long)RscUtils.getPropertyObject(hostName, memPool, "Increment");
				long maxAlloc = (Long)RscUtils.getPropertyObject(hostName, memPool, "MaximumAllocation");
				
				// set defaults for lowers and uppers
				Long lowerMinMemValue = 0L;
				Long lowerMemValue= 0L;
				Long lowerMaxMemValue= 0L;
				Long upperMinMemValue= 0L;
				Long upperMemValue = 0L;

				// refine uppers by console type and lowers by operating system
				if (isHMC) {
					upperMemValue = (capacity/increment)*increment;
					upperMinMemValue = upperMemValue;
				} else {
					upperMemValue = (maxAlloc/increment)*increment;
					upperMinMemValue = upperMemValue;
				}
				// The lower bound comes from MinimumAllocation for AIX/Linux and from the string
				// MinimumAllocationOS400 otherwise. isAIX was already settled by the host entry
				// before this loop.
				if (isAIX) {
					lowerMemValue = (Long)RscUtils.getPropertyObject(hostName, memPool, "MinimumAllocation");
					lowerMinMemValue = lowerMemValue;
					lowerMaxMemValue = lowerMemValue;
				} else {
					lowerMemValue = Long.parseLong(RscUtils.getPropertyString(hostName, memPool, "MinimumAllocationOS400"));
					lowerMinMemValue = lowerMemValue;
					lowerMaxMemValue = lowerMemValue;
				}
				
				// userInputMinMem			
				Property memProp = rscAlloc.getProperty(Constants.PROP_NAME_VIRTUALMINIMUM);
				if (memProp != null) {
					userInputMinMem = (Long)memProp.getValueObject();
					if (userInputMinMemUnits.equals("GB")) {
						userInputMinMem *= 1024;
					}
					// The range is checked first and then the multiple. With increment 256, 1000
					// MB is rejected even when it lies inside the range.
					if ( (userInputMinMem < lowerMinMemValue) || (userInputMinMem > upperMinMemValue) ) {
                        String subs[] = {lowerMinMemValue.toString(), upperMinMemValue.toString() };
                        String dftMsg = "Minimum memory value must be within the range " + subs[0] + " to " + subs[1] + ".";
                        throw new VSMException(LogUtils.pMsgE("100", subs, dftMsg, CLASSNAME, METHODNAME));
					} else if (userInputMinMem%increment != 0) {
						String subs[] = { String.valueOf(increment).toString() };
						String dftMsg = "Minimum Memory must be a multiple of " + subs[0] + ".";
						throw new VSMException (LogUtils.pMsgE("114",subs, dftMsg, CLASSNAME, METHODNAME));
					}
				}
				
			    // userInputMem
				memProp = rscAlloc.getProperty("VirtualQuantity");
			    if (memProp == null) {
                    String dftMsg = "Create virtual server requires a memory parameter.";
                    throw new VSMException(LogUtils.pMsgE("544", null, dftMsg , CLASSNAME, METHODNAME));
			    }
			    userInputMem = (Long) memProp.getValueObject();
			    if (userInputMemUnits.equals("GB")) {
				   userInputMem *= 1024;
			    }
		        if ( (userInputMem < lowerMemValue) || (userInputMem > upperMemValue) ) {
                        String subs[] = {lowerMemValue.toString(), upperMemValue.toString() };
                        String dftMsg = "Assigned memory value must be within the range " + subs[0] + " to " + subs[1] + ".";
                        throw new VSMException(LogUtils.pMsgE("101", subs, dftMsg, CLASSNAME, METHODNAME));
		        }
		        if (userInputMem%increment != 0) {
                        String subs[] = { String.valueOf(increment).toString() };
                        String dftMsg = "Assigned Memory must be a multiple of " + subs[0] + ".";
                        throw new VSMException (LogUtils.pMsgE("114",subs, dftMsg, CLASSNAME, METHODNAME));
		        }

                // userInputMaxMem
                memProp = rscAlloc.getProperty(Constants.PROP_NAME_VIRTUALLIMIT);	
                // Maximum memory is checked only for its lower bound and for being a multiple of
                // the increment.
                if (memProp != null) {        
                	userInputMaxMem = (Long) memProp.getValueObject();	
                	if (userInputMaxMemUnits.equals("GB")) {	
	    				userInputMaxMem *= 1024;	
					}	
					if ( userInputMaxMem < lowerMaxMemValue) {
                        String subs[] = {lowerMaxMemValue.toString(), Long.toString(capacity) };
                        String dftMsg = "Maximum memory value must be within the range " + subs[0] + " to " + subs[1] + ".";
                        throw new VSMException(LogUtils.pMsgE("102", subs, dftMsg, CLASSNAME, METHODNAME));                    	
                   	} else if (userInputMaxMem%increment != 0) {
                        String subs[] = { String.valueOf(increment).toString() };
                        String dftMsg = "Maximum Memory must be a multiple of " + subs[0] + ".";
                        throw new VSMException (LogUtils.pMsgE("114",subs, dftMsg, CLASSNAME, METHODNAME));
                   	}	
				}
			}

        	//Storage virtual disks
            if (resourceType.equals("StorageVolume")) {
            	// Storage, network and slot entries are only collected here. createVS turns them
            	// into device labels, volumes and adapters.
            	userInputStgVolumes.add(rscAlloc);
            }

    		//Veth adapters
            if (resourceType.equals("VLANEndpointSettings")) {
            	userInputVethAdapters.add(rscAlloc);
            }
            
        	//Physical Disks
            if (resourceType.equals("PhysicalVolume")) {
            	userInputPhysVolumes.add(rscAlloc);
            }
            
            // Slots
            if (resourceType.equals("Slot")) {
            	// Slots are told apart by resource name. A second entry named LoadSource or
            	// AltRestart replaces the first one.
            	String resourceName = rscAlloc.getResourceName();
            	if (resourceName.equals("LoadSource")) {
            		userInputLoadSource = rscAlloc;
            	} else if (resourceName.equals("AltRestart")) {
            		Property altRestartProp = rscAlloc.getProperty("AltRestart");
            		if (altRestartProp != null) {
                        String altRestartName = ((String[])altRestartProp.getValueObject())[0];
                        if (!altRestartName.equalsIgnoreCase("None")) {
                        	userInputAltRestart = rscAlloc;
                        }
            		}
            	} else {
            		userInputSlots.add(rscAlloc);
            	}
            }

        }
        if (logger.isLoggable(Level.FINER))
                logger.exiting(CLASSNAME, METHODNAME);
    }
    
	
	/**
	 * Creates a virtual server on the given host from the requested resource allocations.
	 * @param hostDeviceID OID of the host system
	 * @param resourceAllocations the requested resources
	 * @param vsmContext the activation context
	 * @return the OID of the new virtual server, or 0 if none was found
	 * @throws VSMException if the virtual server could not be created
	 */
	public long createVS(long hostDeviceID, ResourceList resourceAllocations, VSMActivationContext vsmContext) throws VSMException
	{		
		// context may be null, for example in command-line use. Every job-log, status and progress
		// call checks for that, and failure text then accumulates in CLIFailureMsg instead.
		IActivationContext context = vsmContext.getContext();
		String METHODNAME = "createVS";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		boolean error = false;
		SSHAuthHandle auth = null;
		IManageableEndpoint hostMEP = null;
		String uniqueLparID = "";
		StringBuffer CLIFailureMsg = new StringBuffer("");

        
		// Reset so that no value from an earlier call is taken as this run's OID.
		newLparOID = null;
        try {
			    
			if (context != null)
				if (vsmContext.getProcessStatus())
					context.setStatusForExecution(1);
			
			hostMEP = MEUtils.getTargetMEP(hostDeviceID);
			String hostName = Utils.getMEPName(hostMEP);
			
			// Validate PM MEP version
			IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(hostMEP);
    		// isHMC must be set here, before processCreateVSResources reads it.
    		isHMC = MEUtils.isHMCMep(pmMEP);
        	// An unsupported HMC or IVM version stops the create before any input is parsed or
        	// anything is changed on the host.
        	if (!Utils.isSupportedVersion(MEUtils.getPlatformManagerVersion(rcs, pmMEP), isHMC)) 
            	throw new VSMException(LogUtils.pMsgE("004", null, "Unsupported HMC or IVM version"));
			
			if (context != null) {
				if (vsmContext.getWriteLogs()) {
					String[] subsStart = {hostName};
					String dftMsgStart = "Create VS started for system " + subsStart[0];
					String trnsMsgStart = LogUtils.pMsgI("508", subsStart,
                                            dftMsgStart, CLASSNAME, METHODNAME);
					context.logMessage(trnsMsgStart, 50, hostMEP);
				}
			}
			
			// Do the parsing of nested resources
			processCreateVSResources(hostDeviceID, resourceAllocations);
			
			// build high level representations of all slot/slotUnit resource references. these are used to maintain resource relationships (e.g. system to slot), and add device labels to the vitual LPARs - i.e. I/O adapters, VSCSI adapters, VETH adapters.
			 ArrayList<ResourceReference> currentSlotRefs = new ArrayList<ResourceReference>();
			 List<ResourceReference> hostSlots = ResourceUtils.getSlotRefsForHost(rcs, hostMEP);
			 DeviceLabels deviceLabels = new DeviceLabels();			
			 // Network labels come from the veth allocations. Slot labels come from the requested
			 // slots, load source and alternate restart slot, matched against the host's slot
			 // references. The resulting device list drives the physical-slot and veth passes
			 // below.
			 deviceLabels = ResourceUtils.addNetworkDeviceLabels(deviceLabels, userInputVethAdapters, hostMEP);
			 deviceLabels = ResourceUtils.addSlotDeviceLabels(rcs, deviceLabels, currentSlotRefs, userInputSlots, hostSlots, userInputLoadSource, userInputAltRestart, hostMEP);
			 
			CommandContext cmdContext = Utils.getCommandContext(hostMEP, MEUtils.getPlatformManagerMEP(hostMEP));
			// The same auth handle is used for every CLI call of this create. setViosID later
			// switches which VIOS it targets, and it is released after the try block on success
			// and failure alike.
			auth = Utils.getAuthHandle(MEUtils.getPlatformManagerMEP(hostMEP), Activator.getBundleContext(), null);
			auth.setMtms(cmdContext.getMtms());
			mtms = cmdContext.getMtms();
            auth.setHMC(isHMC);
            
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, "About to call findUnusedLparId", CLASSNAME, METHODNAME);
			
			// findUnusedLparId also reserves the id in the static list, so from here on every
			// failure path must release it. The catch block does this.
			newLparId = findUnusedLparId(auth);

			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, "After findUnusedLparId", CLASSNAME, METHODNAME);
			
			// Convert the user's name for CLI input
			String newLparName = HmclUtils.convertStringForInput(userInputName);
			
			
			// Make sure this MEP doesn't exist
			removeStaleMEP(hostMEP);
				
	        // Send -i to HMCL
	        CSVRecord.append(dashI, "lpar_id", newLparId, true);
	        // The profile takes the converted partition name, and auto_start is written as 1.
	        CSVRecord.append(dashI, "name", newLparName, true);
                
			// Set the environment for AIX/Linux or i5/OS
	        if (isAIX)
	        	CSVRecord.append(dashI, "lpar_env", "aixlinux", true);
	        else
	        	CSVRecord.append(dashI, "lpar_env", "os400", true);
	        
	        CSVRecord.append(dashI, "auto_start", ONE, true);
	        
	        String profileName = newLparName;
	        CSVRecord.append(dashI, "profile_name", profileName, true);
	        
            if (auth.isHMC()) {
            	// Up the max_virtual_slots to 20
            	CSVRecord.append(dashI, "max_virtual_slots", "20", true);
            }
	        
			if (isShared) {
				// Desired PU is desired processors times the minimum units per virtual processor
				LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
				
				// get processor system information
				List procSysData = lshwres.getProcSysInfo(HOSTINFO_SYS_PROC_PARMS);
				// lshwres must return at least one record, and only the first is read.
				if (procSysData == null || procSysData.size() == 0) {
					String dft = "No system processor data available.";
					throw new VSMException(LogUtils.pMsgE("090", null, dft, CLASSNAME, METHODNAME));
				}

				// Trap any errors
				if (lshwres.getExitValue() != 0) {
					Utils.handleCLIErrorRC(lshwres.toString(), procSysData, 221L);
				}

				// Get min_proc_units_per_virtual_proc							
				Hashtable record = (Hashtable) procSysData.get(0);
				// desiredPU is the default assigned units: 4 desired processors with a
				// per-processor minimum of 0.1 give 0.4.
				String minPer = (String) record.get("min_proc_units_per_virtual_proc");
				float minPerFloat = Float.parseFloat(minPer);				
				float desiredPU = userInputProc * minPerFloat;
				
				// get available processors
				String instPU = (String) record.get("installed_sys_proc_units");
				float maxProcs = Float.parseFloat(instPU);
				
				// Follow default processor units, shared processors rules
				if (userInputMinProc == 0)			// Setup min if it was zeroed
					userInputMinProc = 1;
				// Defaults are applied here. The minimum is 1 processor and the maximum is the
				// installed units truncated, so 16.0 gives 16. Minimum units equal the
				// per-processor minimum, desired units equal desiredPU, and maximum units equal
				// the installed units.
				if (userInputMaxProc == 0)			// Setup max if it was zeroed
					userInputMaxProc = (int)maxProcs;

				// Check if units were set. Set defaults if not
				if (userInputMinProcUnits == 0)		// Setup min units if zeroed
					userInputMinProcUnits = minPerFloat;
				if (userInputProcUnits == 0)		// Setup desired units if zeroed
					userInputProcUnits = desiredPU;
				if (userInputMaxProcUnits == 0)		// Setup max units if zeroed
					userInputMaxProcUnits = maxProcs;
				
				// Set mode and uncap weight
				if (userInputShareMode.length() == 0)
					userInputShareMode = "uncap";
				// Share mode defaults to uncap, and weight defaults to 128 only when uncapped. A
				// capped partition keeps weight -1 and gets no uncap_weight attribute.
				if (userInputWeight == -1 && userInputShareMode.equalsIgnoreCase("uncap"))
					userInputWeight = 128;		// Set the default of 128, only if uncapped
				
				// validate relationships
				if (userInputMinProc > userInputProc) {
		            String dft = "Minimum Processors is greater than Assigned";
		            String[] subs = {Long.toString(userInputMinProc),
		                    Long.toString(userInputProc)};
		            throw new VSMException(LogUtils.pMsgE("106", subs, dft, CLASSNAME, METHODNAME));
				}
				if (userInputProc > userInputMaxProc) {
		            String dft = "Assigned Processors is greater than Maximum";
		            String[] subs = {Long.toString(userInputProc),
		                    Long.toString(userInputMaxProc)};
		            throw new VSMException(LogUtils.pMsgE("107", subs, dft, CLASSNAME, METHODNAME));
				}
				if (userInputMinProcUnits > userInputProcUnits) {
		            String dft = "Minimum Processing Units is greater than Assigned";
		            String[] subs = {Float.toString(userInputMinProcUnits),
		                    Float.toString(userInputProcUnits)};
		            throw new VSMException(LogUtils.pMsgE("124", subs, dft, CLASSNAME, METHODNAME));
				}
				if (userInputProcUnits > userInputMaxProcUnits) {
		            String dft = "AssignedProcessing Units is greater than Maximum";
		            String[] subs = {Float.toString(userInputProcUnits),
		                    Float.toString(userInputMaxProcUnits)};
		            throw new VSMException(LogUtils.pMsgE("125", subs, dft, CLASSNAME, METHODNAME));
				}

				// Each count n must satisfy n × minPer ≤ units ≤ n. With minPer 0.1 and 2 desired
				// processors, the desired units must lie in 0.2..2.0: 0.1 fails the first rule and
				// 2.5 the second.
				if (userInputMinProc*minPerFloat > userInputMinProcUnits) {
					String[] subs = {Long.toString(userInputMinProc), minPer, Float.toString(userInputMinProcUnits)};
					String dft = "Minimum Processors times " + subs[1] + " cannot be greater than Minimum Processing Units.";
					throw new VSMException(LogUtils.pMsgE("108", subs, dft, CLASSNAME, METHODNAME));
				}
				if (userInputMinProc < userInputMinProcUnits) {
					String[] subs = {Long.toString(userInputMinProc), Float.toString(userInputMinProcUnits)};
					String dft = "Minimum Processors cannot be less than Minimum Processing Units.";
					throw new VSMException(LogUtils.pMsgE("111", subs, dft, CLASSNAME, METHODNAME));
				}
				if (userInputProc*minPerFloat > userInputProcUnits) {
					String[] subs = {Long.toString(userInputProc), minPer, Float.toString(userInputProcUnits)};
					String dft = "Assigned Processors times " + subs[1] + " cannot be greater than Assigned Processing Units.";
					throw new VSMException(LogUtils.pMsgE("109", subs, dft, CLASSNAME, METHODNAME));
				}
				if (userInputProc < userInputProcUnits) {
					String[] subs = {Long.toString(userInputProc), Float.toString(userInputProcUnits)};
					String dft = "Assigned Processors cannot be less than Assigned Processing Units.";
					throw new VSMException(LogUtils.pMsgE("112", subs, dft, CLASSNAME, METHODNAME));
				}
				if (userInputMaxProc*minPerFloat > userInputMaxProcUnits) {
					String[] subs = {Long.toString(userInputMaxProc), minPer, Float.toString(userInputMaxProcUnits)};
					String dft = "Maximum Processors times " + subs[1] + " cannot be greater than Maximium Processing Units.";
					throw new VSMException(LogUtils.pMsgE("110", subs, dft, CLASSNAME, METHODNAME));
				}
				if (userInputMaxProc < userInputMaxProcUnits) {
					String[] subs = {Long.toString(userInputMaxProc), Float.toString(userInputMaxProcUnits)};
					String dft = "Maximum Processors cannot be less than Maximum Processing Units.";
					throw new VSMException(LogUtils.pMsgE("113", subs, dft, CLASSNAME, METHODNAME));
				}

				CSVRecord.append(dashI, "proc_mode", "shared", true);
				CSVRecord.append(dashI, "min_procs", Long.toString(userInputMinProc), true);
				CSVRecord.append(dashI, "min_proc_units", Float.toString(userInputMinProcUnits), true);
				CSVRecord.append(dashI, "desired_procs", Long.toString(userInputProc), true);
				CSVRecord.append(dashI, "desired_proc_units", Float.toString(userInputProcUnits), true);
				CSVRecord.append(dashI, "max_procs", Integer.toString((int)userInputMaxProc), true);
				CSVRecord.append(dashI, "max_proc_units", Float.toString(userInputMaxProcUnits), true);
				CSVRecord.append(dashI, "sharing_mode", userInputShareMode, true);
				// sharing_mode is always written for shared partitions; uncap_weight only when
				// uncapped.
				if (userInputShareMode.equalsIgnoreCase("uncap"))
					CSVRecord.append(dashI, "uncap_weight", Integer.toString(userInputWeight), true);	
			} else {
				// Set the defaults for missing proc inputs
				if (userInputMinProc == 0)
					userInputMinProc = userInputProc;
				// For dedicated processors, a missing minimum or maximum takes the desired count,
				// so 4 desired with nothing else gives 4/4/4.
				if (userInputMaxProc == 0)
					userInputMaxProc = userInputProc;
				
				// validate relationships
				if (userInputMinProc > userInputProc) {
		            String dft = "Minimum Processors is greater than Assigned";
		            String[] subs = {Long.toString(userInputMinProc),
		                    Long.toString(userInputProc)};
		            throw new VSMException(LogUtils.pMsgE("106", subs, dft, CLASSNAME, METHODNAME));
				}
				if (userInputProc > userInputMaxProc) {
		            String dft = "Assigned Processors is greater than Maximum";
		            String[] subs = {Long.toString(userInputProc),
		                    Long.toString(userInputMaxProc)};
		            throw new VSMException(LogUtils.pMsgE("107", subs, dft, CLASSNAME, METHODNAME));
				}
				
				// Dedicated partitions are written with sharing_mode share_idle_procs and no
				// processing-unit attributes.
				CSVRecord.append(dashI, "proc_mode", "ded", true);
				CSVRecord.append(dashI, "sharing_mode", "share_idle_procs", true);
				CSVRecord.append(dashI, "min_procs", Long.toString(userInputMinProc), true);
				CSVRecord.append(dashI, "desired_procs", Long.toString(userInputProc), true);
				CSVRecord.append(dashI, "max_procs", Long.toString(userInputMaxProc), true);
			}
			
			try
			{
				// The compatibility mode is optional. Any failure computing it is logged at
				// FINEST, and the create continues without lpar_proc_compat_mode.
				setProcCompatibility(dashI, hostMEP);
			}
			catch (Exception exc)
			{
				if (logger.isLoggable(Level.FINEST))
					logger.finest("ERROR in setProcCompatibility.  " + exc);
			}
			
			// Validate memory values for minimums
			long minmem = 0;
			// minmem is what getRequiredMinMemForMax returns for the desired memory, or for the
			// maximum when one was given. A smaller user minimum is raised to it, so 256 becomes
			// 512 if 512 is returned.
			if (!isAIX) {
				minmem = HmclUtils.getRequiredMinMemForMax(userInputMem, false, auth);
			} else {
				minmem = HmclUtils.getRequiredMinMemForMax(userInputMem, true, auth);
			}
			
			// A missing maximum becomes the desired amount.
			if (userInputMaxMem == 0) {
				userInputMaxMem = userInputMem;
			} else {
				if (!isAIX) {
					minmem = HmclUtils.getRequiredMinMemForMax(userInputMaxMem, false, auth);
				} else {
					minmem = HmclUtils.getRequiredMinMemForMax(userInputMaxMem, true, auth);
				}
			}
			
			// Verify min memory for this max configuration if not specified
			if (userInputMinMem < minmem)
				userInputMinMem = minmem;
			
			// validate relationships
			if (userInputMinMem > userInputMem) {
            	String dft = "Minimum Memory is greater than Assigned";
            	String[] subs = {Long.toString(userInputMinMem),
                    Long.toString(userInputMem)};
            	throw new VSMException(LogUtils.pMsgE("104", subs, dft, CLASSNAME, METHODNAME));
			}
			if (userInputMem > userInputMaxMem) {
	            String dft = "Assigned Memory is greater than Maximum";
	            String[] subs = {Long.toString(userInputMem),
	                    Long.toString(userInputMaxMem)};
	            throw new VSMException(LogUtils.pMsgE("105", subs, dft, CLASSNAME, METHODNAME));
			}
			
			// send finalized memory ints to HMCL
			CSVRecord.append(dashI, "min_mem", Long.toString(userInputMinMem), true);
			CSVRecord.append(dashI, "desired_mem", Long.toString(userInputMem), true);
			CSVRecord.append(dashI, "max_mem", Long.toString(userInputMaxMem), true);
			
			// Now send the slot configs to HMCL
			// first thing to do is to get the first available slot ID
	        nextClientSlot = LparContext.getFirstUnreservedVSlot(auth.isHMC());
	        
	        // Make sure everything is processed before we output records to HMCL 
	        CSVRecord vethAdaps = new CSVRecord();
	        CSVRecord physSlots = new CSVRecord();
	        
	        // Volumes, VSCSI client adapters, physical slots and veth adapters are processed only
	        // when a device label list exists.
	        if (deviceLabels != null) {
		        // Run through the full records one more time 
	        	List devices = deviceLabels.getList();
	        	
	        	// Itterate through the list a few times
	        	// 1. Deal with the VSCSI adapters and create virtual volumes
	        	// 2. Deal with the physical slots
	        	// 3. Then network adapters
	        	// 4. Save off the slot numbers for load source, alt restart
				Hashtable record = null;

				// Segregate options for AIX and i5/OS and check virtual storage
				if (!isAIX && (userInputStgVolumes.size() > 0 || userInputPhysVolumes.size() > 0)) {
					String dft = "Not allowed to assign virtual disk or optical on i5/OS.";
					throw new VSMException(LogUtils.pMsgE("051", null, dft, CLASSNAME, METHODNAME));
				}

				
				// Create volumes
				makeVolumes(auth, hostMEP, context, vsmContext);

				// Server adapter volumes have to be created
				if (auth.isHMC()) {
					// Adapter writes should be synchronized
					synchronized (hostMEP) {
						// Create the client to server volume adapter mappings based on the volumes we just created
						CSVRecord clientAdaps = new CSVRecord();
						
						// Itterate through the virtual volumes
						for (ResourceInstance userInputStgVol : userInputStgVolumes) {
							// The client adapter changes run under the host endpoint's lock, the
							// same object makeVolumes and makeVSCSIVirtualTarget lock. Each volume
							// may add one server adapter per VIOS that serves it.
							makeVSCSIClient2Server(auth, userInputStgVol, clientAdaps, hostMEP, pmMEP);
						}
						
						// Itterate through the physical optical volumes
						for (ResourceInstance userInputPhysVol : userInputPhysVolumes) {
							makeVSCSIClient2Server(auth, userInputPhysVol, clientAdaps, hostMEP, pmMEP);
						}
						
						// Append the VSCSI2Server mappings
						if (clientAdaps.size() != 0)
							CSVRecord.append(dashI, "virtual_scsi_adapters", clientAdaps.toString(), true);
					}
				}

				// These hold the DRC index of the marked slot. A later marked slot replaces an
				// earlier one.
				String i5LoadSource = "";
				String i5AltRestartDevice = "";
				ListIterator li = devices.listIterator();
				while(li.hasNext()) {
					record = (Hashtable) li.next();
					String type = getRequiredField(record, "type");

					// Each physical slot record must have a type and an action. A missing DRC
					// index is looked up from phys_location, and only the load source slot is
					// written as required.
					if (type.equalsIgnoreCase("physicalslot")) 
					{
						boolean slotRequired = false;
						getRequiredField(record, "action");
						String drcIndex =
						    (String) record.get("physicalslot_drc_index");
						String drcName =
						    (String) record.get("phys_location");
						if (drcIndex == null || drcIndex.length() == 0) {
							// Query drc index by location code
							drcIndex = lookupDRCIndex(drcName, auth);
						}
						
						if (!isAIX) {
							String tag = (String) record.get("i5os_load_source");
							// Save the slot number off for load source if marked
							if (tag != null && tag.equalsIgnoreCase("true")) {
								i5LoadSource = drcIndex;
								slotRequired = true;
							}
							tag = (String) record.get("i5os_alt_restart_device");
							// Save the slot number off for alt restart if marked
							if (tag != null && tag.equalsIgnoreCase("true")) {
								i5AltRestartDevice = drcIndex;
							}
						}
						
						// createPhysSlotString gives "<index>//1" for the load source slot and
						// "<index>//0" for the others.
						CSVRecord.append(physSlots, drcIndex, createPhysSlotString(drcIndex, null, slotRequired), false);						
					}
				}
					
				// Append the slots using the filtered records
				if (physSlots.size() != 0)
					CSVRecord.append(dashI, "io_slots", physSlots.toString(), true);

				// An i5/OS partition must have a load source. console_slot is set to hmc alongside
				// it.
				if (i5LoadSource.length() > 0) {
					CSVRecord.append(dashI, "load_source_slot", i5LoadSource, true);
					CSVRecord.append(dashI, "console_slot", "hmc", true);
				} else
					if (!isAIX) {
						String dftMsg = "A load source is required to create an i5/OS virtual server.";
						throw new VSMException(LogUtils.pMsgE("053", null, dftMsg, CLASSNAME, METHODNAME));
					}
				if (i5AltRestartDevice.length() > 0)
					CSVRecord.append(dashI, "alt_restart_device_slot", i5AltRestartDevice, true);

				// Second pass. Create the virtual ethernet adapters
				li = devices.listIterator();
				while(li.hasNext()) {
					record = (Hashtable) li.next();
					String type = getRequiredField(record, "type");
					
					// Veth adapters take consecutive client slots after any VSCSI client adapters.
					// For example, they get slots 5 and 6 when two VSCSI adapters used 3 and 4.
					if (type.equalsIgnoreCase("network_adapter")) {
						// make this work for AIX and i5/OS
						String slot = Integer.toString(nextClientSlot++);
						String pvid = getRequiredField(record, "network_adapter_port_vlan_id");
						CSVRecord.append(vethAdaps, slot,
							createVethAdapterString(slot, pvid,
									(String) record.get("network_adapter_additional_vlans"), false, 0, true), false);					
					}
				}
				
				// Add the veth data to -i
				if (vethAdaps.size() != 0) {
					CSVRecord.append(dashI, "virtual_eth_adapters",
							vethAdaps.toString(true, false), true);
					
					// If VEth adapters were created I need to use "," on input as the delimiter
					dashI.setChuckHack();
				} 					
	        }
			
	        // The partition id and the host mtms are joined with "*", so id 5 on host M gives
	        // "5*M". The same id on different hosts therefore gives different keys in the static
	        // maps.
	        uniqueLparID = newLparId + "*" + auth.getMtms();
	        // The null placeholder, the discovery block and the listener registration are all in
	        // place before mksyscfg runs, so they exist before the new partition does.
	        this.addNewLPAROID(uniqueLparID,null);
	        this.blockExtendedDiscoveryForLPARID(uniqueLparID);
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("Just blocked extended discovery in MEP Listener for uniqueLparID = " + uniqueLparID + ".");
			}
	        
	        VMCMEPListener mepListener = Activator.getMEPListener(); 
	        mepListener.registerCreateVSTaskForSynchronization(uniqueLparID, this);
			MksyscfgCmdCaller mksyscfg = new MksyscfgCmdCaller(auth);
			// A non-zero exit goes to handleCLIErrorRC. lparCreated is set only once this point is
			// passed, so rollback deletes the partition only after mksyscfg ran without error.
			List mk = mksyscfg.createLpar(dashI);
			if (mksyscfg.getExitValue() != 0)
				Utils.handleCLIErrorRC(mksyscfg.toString(), mk, 225L);

			// The id is released from the reserved list as soon as the partition exists on the
			// host.
			removeReservedLPARID(newLparId);
			lparCreated = true;
			if (logger.isLoggable(Level.FINEST))
				logger.finest("Just before call to CIMEventProcessor.createLPAR()");
            
			// The endpoint may already be known. If it is found here its tasks are bound at once;
			// otherwise the thread waits for an OID below.
			newLparOID = searchLparMEPs(hostMEP, false, userInputName, newLparId);

			CIMEventProcessor.createLPAR(pmMEP, ResourceUtils.getResource(rcs, new ResourceReference(null, hostMEP.getGUID(), hostMEP.getResourceType())), newLparId);
            
			if (logger.isLoggable(Level.FINEST))
				logger.finest("Just after call to CIMEventProcessor.createLPAR()");

			if (newLparOID == null)
			{
				// The wait lasts up to five minutes, after which the OID is read from the static
				// map under the unique key.
				this.waitForLparOID(CREATEVS_MAX_TIME);
				// Get the new LPAR OID so we can proceed
				newLparOID = this.getNewLPAROID(uniqueLparID);
			}
			else
			{
				logger.warning("MEP already existed, binding power mgmt tasks");
				this.bindPowerMgtTasks(Long.parseLong(newLparOID));
			}
			
			// The key is removed whether or not an OID arrived.
			this.removeNewLPAROID(uniqueLparID);
			
			// Check if OID was not returned via MEP Listener
			if (newLparOID == null)
			{
				logger.warning("Didn't get the OID from the MEP Listener");
				logger.warning("Searching MEPs for user name and user vmid: " + userInputName + Constants.SPACE + newLparId);
				// A second search by name and id covers an OID that never reached the map.
				newLparOID = searchLparMEPs(hostMEP, false, userInputName, newLparId);
				if (newLparOID != null) {	
					this.bindPowerMgtTasks(Long.parseLong(newLparOID));
				}
			}
			
			if (logger.isLoggable(Level.FINEST))
				logger.finest("MEPListener woke up createVS thread at: " 
						+ System.currentTimeMillis());

			logger.warning("New LPAR OID is: " + newLparOID);

			// well, did we still fail to get the mep.
			if (newLparOID == null) {
				// With no OID the create fails, and rollback deletes the partition and whatever
				// else was made.
				String dft = "Unable to find a virtual server with name " + userInputName +
									" and VMID " + newLparId;
				logger.severe(dft);
				
				String[] subs = {userInputName, Utils.getProductName(true), newLparId};
				throw new VSMException(VMCUtils.loadMessage("700E",
						subs, dft));
			}
			
			// Wait for the SystemRole relationship before creating the virtual targets
			IManageableEndpoint lparMEP = MEUtils.getTargetMEP(Long.parseLong(newLparOID));
			// Virtual targets are mapped only after the endpoint has the system role, waiting up
			// to 60 seconds. Otherwise the create fails and rolls back.
			boolean foundRel = waitForPerformsSystemRole(60000l, lparMEP);
			
			if (foundRel) 
			{
				makeVSCSIVirtualTarget(auth, hostMEP);
			}
			else
			{
				String dft = "The performs relationship to the SystemRole was not created at the ME layer in 60 seconds.  Remove the LPAR MEP and retry.";
				throw new VSMException(LogUtils.pMsgE("016", null, dft, CLASSNAME, METHODNAME));
			}
			
			// Update the storage pools dcm
			try {
				// A failure refreshing pool free space is logged and does not fail the create.
				updateStoragePoolsDCM(hostMEP, auth);
			}
			catch (Exception ex) {
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception on updateStoragePoolsDCM - ignored", ex);
			}
			
			if (context != null)
				if (vsmContext.getProgressIndicator())
					context.updateProgress(
							"PROGRESSCATEGORYOVERALL",
							100L);
			
			// Fixed switch. Setting it to true throws after an otherwise successful create, to
			// exercise the catch block and rollback.
			boolean wantToUnitTestRollback = false;
			if (logger.isLoggable(Level.FINEST))
			{
				String msg = "this.newLparOID = [" + newLparOID + "] wantToUnitTestRollback = [" + wantToUnitTestRollback + "] ";
				if (wantToUnitTestRollback)
					msg += "We are throwing an exception to test the rollback scenario.";
				else
					msg += "We are choosing not to test the rollback scenario.";
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, msg);
			}

			if (wantToUnitTestRollback)
			{
				Exception ex = new Exception("Throwing an exception in CreateVSTask.createVS() to test the rollback code.  this.newLparOID = [" + newLparOID + "]");
                throw ex;
			}
				
        } catch(Exception e) {
			// On failure: release the reserved id, clear the unique key from both static maps, log
			// to the job or to CLIFailureMsg, and roll back if a host and auth handle were
			// obtained. A rollback failure adds its own messages without replacing the original
			// error.
			if (logger.isLoggable(Level.SEVERE)) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
						e.getLocalizedMessage(), e);
			}
			
			// Remove the lpar id for use by other apps
			removeReservedLPARID(newLparId);
			// uniqueLparID is empty until the create record is complete, so earlier failures have
			// no map entries to clear.
			if (uniqueLparID.length() > 0) {
				this.removeNewLPAROID(uniqueLparID);
				unblockExtendedDiscoveryForLPARID(uniqueLparID);
			}
			
			if (context != null) {
				if (vsmContext.getWriteLogs()) {
					JobLogUtils.jobLogTaskError(context, null,
			            e.getLocalizedMessage(),  hostMEP, 3);
				}
			} else {
				// Failure in CLI. Acummulate all messages and write when failure message is written
				CLIFailureMsg.append(e.getLocalizedMessage());
			}
			
			// Initiate rollback if it may be required
			if (hostMEP != null && auth != null) {
				// Rollback needs both the host endpoint and an auth handle. Failures before the
				// auth handle existed skip it, and nothing had been created on the host by then.
				StringBuffer CLIRollbackMsgs = new StringBuffer(Constants.EMPTY);
				
				String trnsMsg = LogUtils.pMsgI("547", new String[] {Utils.getProductName(true)},
						"Director is attempting to roll back changes to the host.");
				logger.warning(trnsMsg);
				if (vsmContext.getWriteLogs() && context != null) {
					context.logMessage(trnsMsg, 50, hostMEP);
				}
				CLIRollbackMsgs.append(Constants.NEWLINE).append(trnsMsg);
				
				try {
					// For CLI Rollback. Make sure the Rollback msg are also returned to the user
						rollback(hostMEP, newLparId, auth, vsmContext, context);
						trnsMsg = LogUtils.pMsgI("548", null, "Roll back succeeded");
						logger.warning(trnsMsg);
						if (vsmContext.getWriteLogs() && context != null) {
							context.logMessage(trnsMsg, 50, hostMEP);
							
						}
						CLIRollbackMsgs.append(Constants.NEWLINE).append(trnsMsg);
				} catch (Exception re) {
					logger.severe("ROLLBACK ERROR SUMMARY: Received the followoing error(s): " + re.getMessage());
					CLIRollbackMsgs.append(re.getLocalizedMessage());
				}
				
				// For CLI Rollback. Make sure the Rollback msg are also returned to the user
				if (context == null)
					CLIFailureMsg.append(CLIRollbackMsgs.toString());
			}

            error = true;
        }
		
		// The CLI connection is released on every path.
		if (auth != null)
			Utils.releaseConnection(auth);
		
		// On success the end message is logged and the target status set. On failure a
		// VSMException with RC_COMPLETED_WITH_FAILURES is thrown. It carries only the end message
		// when job logging is on, and otherwise the accumulated error and rollback text plus the
		// end message.
		if (!error && context != null) {
			if (vsmContext.getWriteLogs()){
				String[] subsEnd = {Utils.getMEPName(hostMEP), Utils.getProductName(true)};
				String dftMsgEnd = "Create VS ended for system " + subsEnd[0];
				String trnsMsgEnd = LogUtils.pMsgI("509", subsEnd, dftMsgEnd,
					CLASSNAME, METHODNAME);
				context.logMessage(trnsMsgEnd, 50, hostMEP);
			}
			if (vsmContext.getProcessStatus())
				context.setStatusForTarget(hostMEP, 2);
		} else if (error) {
				String[] subsEnd = {Utils.getMEPName(hostMEP)};
				String dftMsgEnd = "Create VS failed for system " + subsEnd[0];
				String trnsMsgEnd = LogUtils.pMsgE("510", subsEnd, dftMsgEnd,
					CLASSNAME, METHODNAME);
			if (context != null) {
				if (vsmContext.getWriteLogs()) {
					if (hostMEP != null)
						context.logMessage(trnsMsgEnd, 50, hostMEP);
					else
						context.logMessage(trnsMsgEnd, 50);
					
					throw new VSMException(trnsMsgEnd, VSMException.RC_COMPLETED_WITH_FAILURES);
				}
			}
				// For CLI Rollback. Add the failure message to all previous messages
				CLIFailureMsg.append(Constants.NEWLINE).append(trnsMsgEnd);
				throw new VSMException(CLIFailureMsg.toString(), VSMException.RC_COMPLETED_WITH_FAILURES);
		}
		
		// update the DCM for the new LPAR, and add VSCSI client/server mappings that were created for server adapters
		long OID = 0;
		// The resource model is updated only after a successful create. Failures here are logged
		// and do not fail the create.
		if (newLparOID != null)
		{
			OID = Long.parseLong(newLparOID);
			try
			{
				updateMemProcDCM(OID);
				updateVSCSIClientServerDCM(OID, hostMEP);
			}
			catch (Exception ex)
			{
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception on updateDCM - ignored", ex);
			}
		}
		// If the listener has not marked extended discovery completed for this key, discovery is
		// run for the host here. The key is then unblocked.
		if (!this.isExtDiscoveryCompletedForLPARID(uniqueLparID))
		{
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("Extended discovery was not done by VMCMEPListener, so do extended discovery for MEP: "+Utils.getMEPName(hostMEP));
			}
			Utils.executeExtendedDiscovery(hostMEP);
		}
		if (logger.isLoggable(Level.FINEST)) {
			logger.finest("Before unblock listBlockExtDiscoveryForCreatedLPARIDMap(): "+listBlockExtDiscoveryForCreatedLPARIDMap());
		}
		this.unblockExtendedDiscoveryForLPARID(uniqueLparID);
		if (logger.isLoggable(Level.FINEST)) {
			logger.finest("After unblock listBlockExtDiscoveryForCreatedLPARIDMap(): "+listBlockExtDiscoveryForCreatedLPARIDMap());
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, newLparOID);
		
		// A null newLparOID was already turned into an exception above, so a normal return carries
		// the new partition's OID.
		return OID;
	}
    
    /**
     * Build a list of the storage servers named by a storage volume resource.
     */
    private List<String> buildStorageServersList(String sysName, ResourceInstance vol) throws VSMException {
        final String METHODNAME = "buildStorageServersList";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        ArrayList<String> stgSvrs = new ArrayList<>();
        // StorageServers may be one string of names joined by "*" or a string array. "viosA*viosB"
        // and {"viosA","viosB"} both yield [viosA, viosB]. The order is kept, and
        // getVolumeNameForVIOS indexes VolumeNames by it.
        Object obj = RscUtils.getPropertyObject(sysName, vol, Constants.PROP_NAME_STORAGESERVER);
        if (obj == null) {
            throw new VSMException(LogUtils.pMsgE("016", null, "StorageServers property was null", CLASSNAME, METHODNAME));
        }
        if (obj instanceof String) {
            String[] svrs = ((String) obj).split(ESCAPE_SPLAT);
            for (String svr : svrs) {
                stgSvrs.add(svr);
            }
        }
        else if (obj instanceof String[]) {
            for(String svr : (String[])obj) {
                stgSvrs.add(svr);
            }
        }
        
        // Any other value type leaves the list empty and is reported as empty.
        if (stgSvrs.size() < 1) {
            throw new VSMException(LogUtils.pMsgE("016", null, "StorageServers property was empty", CLASSNAME, METHODNAME));
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, stgSvrs);
        }
        
        return stgSvrs;
    }
    
    /**
     * Create the new logical and physical volumes specified in the input data.
     */
    private void makeVolumes(SSHAuthHandle auth, IManageableEndpoint hostMEP, IActivationContext context, VSMActivationContext vsmContext) throws VSMException {
        final String METHODNAME = "makeVolumes";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // Sort into logical and physical volumes.
        ArrayList<ResourceInstance> logVols = new ArrayList<>();
        ArrayList<ResourceInstance> physVols = new ArrayList<>();
        // sortUpdatedStorageVolumes splits the requested storage volumes into logical volumes in a
        // VIOS volume group and physical volumes made through the storage service.
        ResourceUtils.sortUpdatedStorageVolumes(rcs, hostMEP, userInputStgVolumes, logVols, physVols);
        
        List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
        String hostName = Utils.getMEPName(hostMEP);
    
        // Create the logical volumes
        for (ResourceInstance logVol : logVols) {
            if (! ResourceUtils.isNewLogicalVolume(logVol)) {
                // Assert: Only want to create new volumes.
                continue;
            }
            
            List<String> storageServers = buildStorageServersList(hostName, logVol);
            
            for (IManageableEndpoint viosMEP : viosMEPs) {
                // A logical volume is made only on the VIOS whose programmatic name matches,
                // ignoring case, the first entry of its storage server list.
                if (storageServers.get(0).equalsIgnoreCase(VMCUtils.getProgrammaticMEPName(viosMEP))) {
                    String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
                    // setViosID retargets the shared auth handle. Each later caller sets it again
                    // for its own VIOS.
                    auth.setViosID(viosID);
                    
                    // Volume creation holds the host lock that the adapter changes also take.
                    synchronized(hostMEP) {
                        // Get the name of the specific volume group
                        String vg = RscUtils.getPropertyString(hostName, logVol, Constants.PROP_NAME_DISKPOOL);
    
                        // Build up the request to make volume, essentially a bunch of hand-built CLI arguments
                        String name = null;
                        Property nameProp = logVol.getProperty(Constants.PROP_NAME_DISPLAYNAME);
                        if (nameProp != null && nameProp.getValue() != null && nameProp.getValue().length() > 0) {
                            name = nameProp.getValue();
                        }
                        // A volume with no DisplayName gets the first free lp<id>vd<n> name, which
                        // is written back into its DisplayName.
                        if (name == null) {
                            // Assert: the user did not specify a name.
                            name = findUnusedLV(auth, newLparId);
                            
                            // Update the logical volume in the resource cache.
                            try {
                                logVol.setProperty(new Property(Constants.PROP_NAME_DISPLAYNAME, name, 1));
                            }
                            catch (ResourceCollectionException e) {
                                logger.throwing(CLASSNAME, METHODNAME, e);
                                throw new VSMException(LogUtils.pMsgE("016", null, "Unable to set DisplayName property", CLASSNAME, METHODNAME));
                            }
                        }
    
                        String units = null;
                        Property unitsProp = logVol.getProperty(Constants.PROP_NAME_UNITS);
                        if (unitsProp != null && unitsProp.getValue() != null && unitsProp.getValue().length() > 0) {
                            units = unitsProp.getValue(); 
                        }
                        // Any unit other than MB, including none at all, is treated as GB, and the
                        // size goes to mklv in that unit.
                        if (units == null || ! units.equalsIgnoreCase(Constants.LV_MB_SIZE_UNIT)) {
                            // If unknown, leave a GB unit.
                            units = Constants.LV_GB_SIZE_UNIT;
                        }
                        
                        String sizeStr = RscUtils.getPropertyString(hostName, logVol, Constants.PROP_NAME_SIZE);
                        long size = Long.parseLong(sizeStr);
    
                        if (context != null && vsmContext.getWriteLogs()) {
                            String[] subs = { vg };
                            context.logMessage(LogUtils.pMsgI("545", subs, "Requesting volume to be created in " + subs[0], CLASSNAME, METHODNAME), 50, hostMEP);
                        }
                    
                        MklvCmdCaller mklv = new MklvCmdCaller(auth);
                        List result = mklv.createLV(name, vg, size, units);
                        if (mklv.getExitValue() != 0) {
                            Utils.handleCLIErrorRC(mklv.toString(), result, 223L);
                        }

                        // Create a new resource instance for this volume in the resource cache.
                        long sizeDCM = size;
                        // Data Center Model size units are MB.
                        if (units.equalsIgnoreCase(Constants.LV_GB_SIZE_UNIT)) {
                            // The cache takes MB, so a 20 GB volume is registered as 20480.
                            sizeDCM = sizeDCM * 1024;
                        }
                        ResourceUtils.makeVIOSStorageVolume(rcs, viosMEP, name, vg, sizeDCM, null);

                        if (logger.isLoggable(Level.FINEST)) {
                            logger.finest("Created log vol: " + name);
                        }
                        
                        // Name and volume group are appended together, which keeps the two
                        // per-VIOS lists index-aligned for rollback.
                        ArrayList<String> volsCreated = logicalVolumesCreated.get(viosID);
                        if (volsCreated == null) {
                            volsCreated = new ArrayList<>();
                        }
                        volsCreated.add(name);
                        logicalVolumesCreated.put(viosID, volsCreated);
                        
                        volsCreated = logicalVolumesCreatedPools.get(viosID);
                        if (volsCreated == null) {
                            volsCreated = new ArrayList<>();
                        }
                        volsCreated.add(vg);
                        logicalVolumesCreatedPools.put(viosID, volsCreated);
    
                        if (context != null && vsmContext.getWriteLogs()) {
                            String[] subs = { name, vg };
                            context.logMessage(LogUtils.pMsgI("546", subs, "Volume " + subs[0] + " was created in " + subs[1], CLASSNAME, METHODNAME), 50, hostMEP);
                        }
                    }
                }
            }
        } 
        
        // Create the physical volumes
        for (ResourceInstance physVol : physVols) {
            // Existing physical volumes are not created. Each is added to the first disk group
            // made so far; a different group returned by the helper is recorded, and
            // orphanedStorageVolumes is passed for the helper to fill.
            if (! ResourceUtils.isNewPhysicalVolume(physVol)) {
                // Assert: Only want to create if new.
                
                // Currently, must call addVolumeToDiskGroup() for every physical volume not being created.
                ResourceInstance currentDG = null;
                if (! sanDiskGroupsCreated.isEmpty())  {
                    currentDG = sanDiskGroupsCreated.get(0);
                }
                
                ResourceInstance newDG = StorageResourceUtils.addVolumeToDiskGroup(rcs, physVol, currentDG, orphanedStorageVolumes);
                if (newDG != null && (currentDG == null || !currentDG.equals(newDG))) {
                    sanDiskGroupsCreated.add(newDG);
                }
                
                continue;
            }

            // The storage service is needed only when a new physical volume must be made.
            StorageVirtualizerServices svs = Activator.getStorageService();
            if (svs == null) {
                String dft = "StorageManager service is not running.";
                throw new VSMException(LogUtils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));
            }
            
            List<String> storageServers = buildStorageServersList(hostName, physVol);
            
            List<IManageableEndpoint> viosPathMEPs = new ArrayList<>();
            
            // Every VIOS named in the storage server list becomes a path, whereas logical volumes
            // use only the first server.
            for (IManageableEndpoint viosMEP : viosMEPs) {
                for (String storageServer : storageServers) {
                    if (storageServer.equalsIgnoreCase(VMCUtils.getProgrammaticMEPName(viosMEP))) {                    
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS PATH MEP: " + viosMEP);
                        }
                        
                        viosPathMEPs.add(viosMEP); 
                    }
                }
            }

            List<SVSCreateVMDSemanticObject> semObjects = new ArrayList<>(viosPathMEPs.size());
            
            for (IManageableEndpoint viosPathMEP : viosPathMEPs) {
                // Have the MEP, now find the resource...
                ResourceReference viosRef = new ResourceReference(null, viosPathMEP.getGUID(), viosPathMEP.getResourceType());
                ResourceInstance viosRsc = ResourceUtils.getResource(rcs, viosRef);
                
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS PATH RSC: " + viosRsc);
                }
                
                semObjects.add(new SVSCreateVMDSemanticObject(viosRsc));
            }
            
            // Get the name of the specific volume group
            String vg = RscUtils.getPropertyString(hostName, physVol, Constants.PROP_NAME_DISKPOOL);
            
            String sizeStr = RscUtils.getPropertyString(hostName, physVol, Constants.PROP_NAME_SIZE);
            long size = Long.parseLong(sizeStr);

            // The pool GUID is derived from the volume's resource id and must be non-empty. The
            // pool must still be in the cache, and a SystemPool type switches the request form
            // below.
            String poolGUID = ResourceUtils.getStoragePoolGUID(physVol.getResourceId());
            if (poolGUID != null && poolGUID.length() != 0) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "SAN POOL GUID is " + poolGUID);
                }
            }
            else {
                throw new VSMException(LogUtils.pMsgE("016", null, "Invalid resource ID was received for the StoragePool", CLASSNAME, METHODNAME));
            }
            
            ResourceInstance poolInst = null;
            boolean isStorageSystemPool = false;
            try { 
                poolInst = rcs.getResource(new ResourceReference(null, poolGUID, null));
                if (poolInst == null) {
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "RCS returned null for the pool instance");
                    throw new VSMException(LogUtils.pMsgE("553", new String[] { vg, Utils.getProductName(true) }, "StoragePool no longer exists", CLASSNAME, METHODNAME));
                }
                // Determine if we used a storage pool or system pool as the poolInst
                if (poolInst.getResourceType().equalsIgnoreCase(Constants.RSC_TYPE_SYSTEMPOOL)) {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "SAN POOL is a storage system pool: " + poolGUID);
                    }
                    isStorageSystemPool = true;
                }
            } 
            catch (Exception e) {
                // Any failure reading the pool, including the null result thrown just above, is
                // rethrown as "pool no longer exists".
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception received from RCS getting the pool instance", e);
                throw new VSMException(LogUtils.pMsgE("553", new String[] { vg, Utils.getProductName(true) }, "StoragePool no longer exists", CLASSNAME, METHODNAME));
            }

            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "SAN POOL is " + poolInst);
            }
            
            String units = null;
            Property unitsProp = physVol.getProperty(Constants.PROP_NAME_UNITS);
            if (unitsProp != null && unitsProp.getValue() != null && unitsProp.getValue().length() > 0) {
                units = unitsProp.getValue(); 
            }
            // Size is converted to MB for the storage request, so 20 GB becomes 20480. It is
            // narrowed to int when the request is built.
            if (units == null || ! units.equalsIgnoreCase(Constants.LV_MB_SIZE_UNIT)) {
                // If unknown, leave a GB unit.
                // Assert: units is in GB
                size = size * 1024;
            }

            // Create the virtual disk...
            SVSVirtualMultidiskReq mDiskReq = null;  
            // An ordinary storage pool is named through an affinity policy, while a storage system
            // pool is passed directly with no policy.
            if (! isStorageSystemPool) {
                // Request must be created with policy criteria
                SVSStoragePolicy stgPolicy = new SVSStoragePolicy();
                SVSStoragePolicyCriteria crit = new SVSStoragePolicyCriteria(SVSStoragePolicyCriteria.PolicyCriteriaType.AFFINITY, poolInst, false, 1);
                stgPolicy.setPolicyCriteria(crit);
                mDiskReq = new SVSVirtualMultidiskReq((int)size, null, stgPolicy);
            } else {
                // Request must be created without policy criteria
                mDiskReq = new SVSVirtualMultidiskReq((int)size, null, null,  poolInst);
            }
            
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Calling SVS to create volume on pool " + vg + " for VIOS's " + viosPathMEPs);
            }

            if (context != null && vsmContext.getWriteLogs()) {
                String[] subs = { vg };
                context.logMessage(LogUtils.pMsgI("545", subs, "Requesting volume to be created in " + subs[0], CLASSNAME, METHODNAME), 50, hostMEP);
            }
            
            ResourceInstance diskGroup;
            try {
                // The storage service runs the create asynchronously, and get waits up to 3600
                // seconds. The job-log context is passed only when job logging is on.
                Future<ResourceInstance> createDiskTask = 
                    svs.createVirtualMultiDisk(
                        (SVSCreateVMDSemanticObject[]) semObjects.toArray(new SVSCreateVMDSemanticObject[0]) , 
                        new SVSVirtualMultidiskReq[] { mDiskReq }, 
                        new SVSExecutionContext((vsmContext.getWriteLogs() ? context: null), Utils.getLocale()));
                
                // Wait for response from SVS.The operation timeout is 1 hour
                diskGroup = createDiskTask.get(3600, TimeUnit.SECONDS);

                if (diskGroup != null) {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "SVS returned storage volume disk group: " + diskGroup.toString());
                    }
                    
                    // This has to be expanded out since multiple VIO servers could be attached.
                    for (IManageableEndpoint viosPathMEP : viosPathMEPs) {
                        // The disk group is recorded against every path VIOS for the rollback
                        // detach, and once in sanDiskGroupsCreated for the rollback delete.
                        String viosID = ResourceUtils.getLparIDForLpar(viosPathMEP);
                        ArrayList<ResourceInstance> diskGroupsAttached = sanDiskGroupsAttached.get(viosID);
                        if (diskGroupsAttached == null) {
                            diskGroupsAttached = new ArrayList<>();
                        }
                        diskGroupsAttached.add(diskGroup);
                        sanDiskGroupsAttached.put(viosID, diskGroupsAttached);
                    }
                    
                    sanDiskGroupsCreated.add(diskGroup);                                      
                    
                    ArrayList<String> volNames = new ArrayList<>();
                    
                    // Exactly one physical volume must exist per path VIOS. Their names are
                    // collected in path order into VolumeNames.
                    for (IManageableEndpoint viosPathMEP : viosPathMEPs) {
                        ArrayList<ResourceReference> pvs = StorageResourceUtils.getPhysicalVolumesForSANDiskGroup(rcs, diskGroup.getResourceReference(), 
                            new ResourceReference(null, viosPathMEP.getGUID(), viosPathMEP.getResourceType()));
                        if (pvs.size() != 1) {
                            throw new VSMException(LogUtils.pMsgE("016", null, "Unable to find the PhysicalVolume for the DiskGroup", CLASSNAME, METHODNAME));                
                        }
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Physical volume on VIOS " + viosPathMEP + " for storage volume disk group: " + pvs.get(0));
                        }   

                        if (context != null && vsmContext.getWriteLogs()) {
                            String[] subs = { pvs.get(0).getResourceName(), vg };
                            context.logMessage(LogUtils.pMsgI("546", subs, "Volume " + subs[0] + " was created in " + subs[1], CLASSNAME, METHODNAME), 50, hostMEP);
                        }

                        volNames.add(pvs.get(0).getResourceName());
                    }
                    
                    // Update the physical volume in the resource cache.
                    try {
                        physVol.setProperty(new Property(Constants.PROP_NAME_VOLUMENAMES, (String[])volNames.toArray(new String[0]), 20));
                    }
                    catch (ResourceCollectionException e) {
                        logger.throwing(CLASSNAME, METHODNAME, e);
                        throw new VSMException(LogUtils.pMsgE("016", null, "Unable to set VolumeNames property", CLASSNAME, METHODNAME));
                    }
                }
                else {
                    throw new VSMException(LogUtils.pMsgE("016", null, "DiskGroup returned by SVS is null", CLASSNAME, METHODNAME));
                }
            }
            catch (TimeoutException te) {
                // Each storage failure becomes a VSMException. For an ExecutionException the
                // cause's message is used, so the storage service's own reason is reported.
                String dft = "Operation did not complete in 60 minutes.";
                String[] subs = {"60"};
                throw new VSMException(LogUtils.pMsgE("145", subs, dft, CLASSNAME, METHODNAME));
            } 
            catch (SVSException se) {
                logger.throwing(CLASSNAME, METHODNAME, se);
                throw new VSMException(se.getLocalizedMessage());
            } 
            catch (InterruptedException ie) {
                logger.throwing(CLASSNAME, METHODNAME, ie);
                throw new VSMException(ie.getLocalizedMessage());
            } 
            catch (ExecutionException ee) {
                logger.throwing(CLASSNAME, METHODNAME, ee);
                throw new VSMException(ee.getCause().getLocalizedMessage());
            } 
        
        } // END OF FOR LOOP OVER PHYSICAL VOLUMES

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

	/*
	 * Get the Volume Name so it can be mapped to the client from one of the VIOS servers.
	 * If the volume has VolumeNames, the name at the position of this VIOS in the
	 * storage server list is used; otherwise the display name is used.
	 * 
	 *  @param sysName 			 the name of the system
	 *  @param viosMEP 			 the system to find the volume name for
	 * 	@param vol               the volume ResourceInstance for the specific VIOS
	 * 	
	 * 	@return String           the volume name that will be used on this VIOS for this client
	 * 
	 * 	@throws VSMException     thrown if there was an error retrieving the volume name
	 *  
	 */
	private String getVolumeNameForVIOS(String sysName, IManageableEndpoint viosMEP,
			ResourceInstance vol) throws VSMException {
		String METHODNAME = "getVolumeNameForVIOS";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, viosMEP);
		}
		String result = null;

		// With VolumeNames, the name at the same index as this VIOS in the StorageServers list is
		// used: servers [viosA, viosB] with names [hdisk3, hdisk7] give hdisk7 for viosB. A later
		// matching position overrides an earlier one, and no match returns null.
		Property volNamesProp = vol.getProperty(Constants.PROP_NAME_VOLUMENAMES);
		if (volNamesProp != null) {
			if (volNamesProp.getValueObject() == null
					|| !(volNamesProp.getValueObject() instanceof String[])) {

				throw new VSMException(LogUtils.pMsgE("016", null,
						"VolumeNames has null data", CLASSNAME, METHODNAME));
			}

			if (logger.isLoggable(Level.FINEST)) {
				logger.finest(volNamesProp.toString());
			}
			String[] volNames = (String[]) volNamesProp.getValueObject();

			List<String> storageServers = buildStorageServersList(sysName, vol);

			String viosName = VMCUtils.getProgrammaticMEPName(viosMEP);

			for (int i = 0; i < storageServers.size(); i++) {
				if (storageServers.get(i).equalsIgnoreCase(viosName)) {
					if ( volNames.length <= i) {
						throw new VSMException(LogUtils.pMsgE("016", null,
								"VolumeNames length mismatch to StorageServers", CLASSNAME, METHODNAME));
					} else {
						result = volNames[i];
					}
				} 
			}
		} else {
			// Without VolumeNames, the volume's DisplayName is the device name.
			result = RscUtils.getPropertyString(sysName, vol,
					Constants.PROP_NAME_DISPLAYNAME);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}

		return result;
	}

	/**
	 * 
	 * @param auth
	 *            authorization info
	 * @param vol
	 *            the volume resource instance
	 * @param clientAdaps
	 *            client adapter records, keyed by VIOS LPAR id
	 * @param hostMEP
	 *            system endpoint
	 * @param pmMEP
	 *            endpoint passed on when adding the server adapter
	 * 
	 * @throws Exception
	 */
	private void makeVSCSIClient2Server(SSHAuthHandle auth, ResourceInstance vol,
			CSVRecord clientAdaps, IManageableEndpoint hostMEP, IManageableEndpoint pmMEP)
			throws Exception {
		String METHODNAME = "makeVSCSIClient2Server";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		String sysName = Utils.getMEPName(hostMEP);
		// Only the VIOSes named in this volume's storage server list are touched.
		List<String> storageServers = buildStorageServersList(sysName, vol);

		List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);

		// Check to see if the VIO server needs a client adapter
		for (IManageableEndpoint viosMEP : viosMEPs) {
			for (String storageServer : storageServers) {
				if (storageServer.equalsIgnoreCase(VMCUtils
						.getProgrammaticMEPName(viosMEP))) {
					String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
					auth.setViosID(viosID);
					// The first volume served by a VIOS loads that VIOS's mappings, caches them in
					// viosMaps, and has LparContext clean the VIOS up for the new partition id.
					// The mappings use remote-any lookup across all profiles and no SCSI
					// consolidation. Later volumes on the same VIOS reuse the cached list.
					MapBeanList mapBeanList = (MapBeanList) viosMaps
							.get(viosID);

					// Mappings for this VIOS not loaded yet: load them and
					// clean up the VIOS for the new client.
					if (mapBeanList == null) {
						if (mapPreload == null) {
							try {
								// A failure loading the preload is rethrown as a VSMException
								// carrying the command caller's text.
								mapPreload = MapBeanList.getMapPreLoads(auth);
							} catch (CommandCallException cce) {
								String[] subs = {
										cce.getLocalizedMessage(),
										cce.getCommandCaller().toString() };
								throw new VSMException(
										LogUtils.pMsgE(
												"050",
												subs,
												cce.getLocalizedMessage(),
												CLASSNAME, METHODNAME));
							}
						}

						mapBeanList = MapBeanList.getMapBeanList(mapPreload,
								auth);
						// Keep the mappings unconsolidated
						mapBeanList.disableSCSIConsolidation();

						mapBeanList.enableRemoteAnyLookupAllProfiles();
						mapBeanList.generateSCSI(Integer.parseInt(viosID));
						viosMaps.put(viosID, mapBeanList);

						// Cleanup acts on the VIOS's current profile.
						String viosProf = getProfileName(viosID, false, auth);

						if (logger.isLoggable(Level.FINEST)) {
							MapBean[] allMaps = mapBeanList.getAllMapBeans();
							if (allMaps != null) {
								logger.logp(Level.FINEST, CLASSNAME,
										METHODNAME, "MapBeans before cleanupVIOS for vios lpar id: "
												+ viosID);
								for (MapBean bean : allMaps) {
									logger.finest(bean.toString());
								}
							}
						}

						LparContext.cleanupVIOSForClient(viosID, newLparId,
								viosProf, mapBeanList, mapPreload.vscsiPreload,
								auth);

					}

					MapBean[] allMaps = mapBeanList.getAllMapBeans();
					boolean inUse = false;

					// Check to see if we need to unmap any mapping for this
					// device
					vhostsToUnmap.clear();
					// Mappings of this device decide what happens. An any-partition mapping with
					// remote id 0 is unmapped. An any-partition mapping with a remote id marks the
					// device in use. A mapping to another specific partition marks it in use if
					// that partition is still a client, and is unmapped otherwise. Mappings to the
					// new partition are left alone.
					String devName = getVolumeNameForVIOS(sysName, viosMEP, vol);
					if (devName != null && allMaps != null) {
						
						for (int i = 0; i < allMaps.length; i++) {
							String vhost = allMaps[i].getHostName();
							
							// Check to see if that device is in use
							if (allMaps[i].getDeviceName() != null && allMaps[i].getVirtualDeviceName() != null) {
								
								if (allMaps[i].getDeviceName().equalsIgnoreCase(devName)) {
									if (allMaps[i].isAny() && allMaps[i].getRemoteLparId() == 0) {
										// save up any vhostNames to unmap
										if (!vhostsToUnmap.contains(vhost)) {
											vhostsToUnmap.add(vhost);
										}
										
									} else if (allMaps[i].isAny() && allMaps[i].getRemoteLparId() > 0) {
										// device in use
										inUse = true;
									} else if (!allMaps[i].isAny() && allMaps[i].getRemoteLparId() > 0 && allMaps[i].getRemoteLparId() != Long.parseLong(newLparId)) {
										String remLparID = Long.toString(allMaps[i].getRemoteLparId());

										if (mapBeanList.isClient(remLparID, viosID, allMaps[i])) {
											// the other LPAR is a client, so the device is in use
											inUse = true;
										} else {
											// LPAR not a client, so unmap the device
											// save up any vhostNames to unmap
											if (!vhostsToUnmap.contains(vhost)) {
												vhostsToUnmap.add(vhost);
											}
										}
									}
								}
							}
						}
					} // if devName

					// Volume already used by another virtual server
					if (inUse == true) {
						// An in-use device stops the create before anything is unmapped.
						String[] subs = new String[1];
						subs[0] = devName;
						String dft = "Cannot assign " + devName + " to the virtual " +
							"server.  The device is in use by another virtual server.";
						throw new VSMException(LogUtils.pMsgE("137", subs, dft,
								CLASSNAME, METHODNAME));
					}

					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("vhostsToUnmap: " + vhostsToUnmap.toString());
					}

					// Unmap Vhosts being removed
					for (String vhostToUnmap : vhostsToUnmap) {
						// Each vhost is removed at most once per VIOS across all volumes. First
						// every virtual target device on it is removed, then the vhost itself,
						// then its server adapter from the VIOS profile.
						boolean mustUnmap = true;
						Vector<String> removedVhostsForVIOS = removedVhosts.get(viosID);

						if (removedVhostsForVIOS == null) {
							removedVhostsForVIOS = new Vector<String>();

						} else {
							// already unmapped
							if (removedVhostsForVIOS.contains(vhostToUnmap)) {
								mustUnmap = false;
							}
						}

						if (mustUnmap) {
							MapBean unmapBean = null;
							for (MapBean mapBean : allMaps) {
								// unmap device
								if (mapBean.getHostName().equals(vhostToUnmap)) {
									RmdevCmdCaller rmvdev = new RmdevCmdCaller(auth);

									if (logger.isLoggable(Level.FINEST)) {
										logger.finest("rmvdev: " + mapBean.getVirtualDeviceName());
									}
									List results = rmvdev.removeDevice(mapBean.getVirtualDeviceName());
									if (rmvdev.getExitValue() != 0) {
										Utils.handleCLIErrorRC(rmvdev.toString(), results, 232);
									}
									// save MapBean
									unmapBean = mapBean;
								}
							}
							
							if (unmapBean != null) {
								// now remove vhost from the VIOS 
								GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
								
								if (logger.isLoggable(Level.FINEST)) {
									logger.finest("rmdev: " + vhostToUnmap);
									logger.finest("unmapBean:" + unmapBean);
								}
								
								// A failing rmdev on the vhost throws with its stderr. The vhost
								// is recorded as removed only after its adapter is gone too.
								HMCIVMCommandInfo cmdInfo = gencmd.genericCLI("rmdev -dev " + vhostToUnmap, true);
								if(cmdInfo.getReturnCode() != 0) {
									String[] subs = new String[2];
									subs[0] = gencmd.getStdErr();
									subs[1] = "rmdev -dev " + vhostToUnmap;				
									throw new VSMException(LogUtils.pMsgE("061", subs, subs[0],
											CLASSNAME, "createVS"));
								}

								// remove the server adapter from the VIOS
								String viosProf = getProfileName(viosID, false, auth);
								LparContext.removeVIOSVScsiAdapter(viosID, 
										unmapBean.getServerSlot(), 
										viosProf, 
										unmapBean.getRemoteLparId(), 
										unmapBean.isAny(), 
										mapPreload.vscsiPreload, 
										auth);

								// keep track of which vhosts were removed
								removedVhostsForVIOS.add(vhostToUnmap);
								removedVhosts.put(viosID, removedVhostsForVIOS);
							}
						}
					}

					// One server adapter is made per VIOS. The first volume on a VIOS adds it at
					// the current client slot and appends the matching client adapter to
					// clientAdaps, and later volumes share it. With nextClientSlot 3 and volumes
					// on two VIOSes, the client adapters get 3 and 4, and the counter ends at 5.
					String adap = serverAdapsCreated.get(viosID);

					// If not created yet, create it
					if (adap == null) {
						String viosProf = getProfileName(viosID, false, auth);
						String serverSlot = LparContext.addVIOSServerAdapter(
								viosID, newLparId, Integer
										.toString(nextClientSlot), viosProf,
								pmMEP, auth);
						viosServerAdapterCreated = true;

						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("serverSlot: " + serverSlot);
						}

						serverAdapsCreated.put(viosID, serverSlot);
						// add outputs to the client adapter file
						CSVRecord.append(clientAdaps, viosID,
								LparContext.createVSCSIAdapterString(
										Integer.toString(nextClientSlot),
										"client", viosID, serverSlot, false),
								false);

						// increment index
						nextClientSlot++;
					}
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * This will create the VSCSI connection between the client and server LPAR.
	 * 
	 * @param auth - authorization info
	 * @param hostMEP - the system MEP
	 * @throws Exception
	 */
	private void makeVSCSIVirtualTarget(SSHAuthHandle auth, IManageableEndpoint hostMEP)
			throws Exception {
		String METHODNAME = "makeVSCSIVirtualTarget";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Create the vtscsi connection.
		if (isAIX
				&& (userInputStgVolumes.size() > 0 || userInputPhysVolumes.size() >= 0)) {
			// Virtual target devices are made only for AIX/Linux partitions.
			String sysName = Utils.getMEPName(hostMEP);
			long newLpar = Long.parseLong(newLparId);
			List res;
			MkvdevCmdCaller mkvdev = new MkvdevCmdCaller(auth);

			// get the server VSCSI adapters
			try {
				synchronized(hostMEP) {
					// Mappings are reloaded now that the partition and its adapters exist.
					mapPreload = MapBeanList.getMapPreLoads(auth);
				}
			} catch (CommandCallException cce) {
				String[] subs = { cce.getLocalizedMessage(),
						cce.getCommandCaller().toString() };
				throw new VSMException(LogUtils.pMsgE("050", subs, cce
						.getLocalizedMessage(), CLASSNAME, METHODNAME));
			}

			List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);

			// Add the Vtscsi device for each VIOS being used.
			for (IManageableEndpoint viosMEP : viosMEPs) {
				String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
				auth.setViosID(viosID);
				
				// On an HMC only a VIOS that received a server adapter is processed; on IVM every
				// VIOS is.
				String serverSlot = (String) serverAdapsCreated.get(viosID);
				
				// either serverSlot found and/or auth is for AIX VIOS
				if (serverSlot != null || !auth.isHMC()) {

					// There are up to three attempts per VIOS. On an HMC a failed attempt sleeps
					// two minutes and the next attempt reloads the mappings. On IVM the first
					// failure ends the loop.
					for (int retryCount = 0; retryCount <= 2; retryCount++) {
						boolean mkvdevCalled = false;

						if (retryCount > 0) {
							try {
								synchronized (hostMEP) {
									mapPreload = MapBeanList.getMapPreLoads(auth);
								}
							} catch (CommandCallException cce) {
								String[] subs = { cce.getLocalizedMessage(),
										cce.getCommandCaller().toString() };
								throw new VSMException(LogUtils.pMsgE("050",
										subs, cce.getLocalizedMessage(),
										CLASSNAME, METHODNAME));
							}
						}

						// Now, for this server, if there is a server
						// adapter and target, then get the device
						// name.
						MapBeanList mapBeanList = MapBeanList.getMapBeanList(
								mapPreload, auth);
						// Keep all mappings as they are, without remote
						// lookup or consolidation
						mapBeanList.disableRemoteAnyLookup();
						mapBeanList.disableSCSIConsolidation();
						synchronized (hostMEP) {
							mapBeanList.generateSCSI(Integer
									.parseInt(viosID));
						}

						if (logger.isLoggable(Level.FINEST)) {
							MapBean[] allMaps = mapBeanList
									.getAllMapBeans();
							if (allMaps != null) {
								for (MapBean bean : allMaps) {
									logger.finest(bean.toString());
								}
							}
						}

						Vector<MapBean> mapBeans = new Vector<MapBean>();

						// On an HMC search all mappings, otherwise only
						// those of the new LPAR
						if (auth.isHMC()) {
							// On an HMC the mapping is chosen by the server slot in
							// serverAdapsCreated; on IVM, by the new partition id as remote
							// partition. Every requested volume this VIOS serves is mapped to the
							// chosen vhost with mkvdev.
							MapBean[] beans = mapBeanList.getAllMapBeans();
							if (beans != null) {
								for (int j = 0; j < beans.length; j++) {
									mapBeans.add(beans[j]);
								}
							}
						} else {
							mapBeans = mapBeanList
									.getMapBeansForLpar(newLpar);
						}

						for (int i = 0; i < mapBeans.size(); i++) {
							MapBean mapBean = (MapBean) mapBeans
									.elementAt(i);

							if ((!auth.isHMC() && mapBean
									.getRemoteLparId() == newLpar)
									|| (auth.isHMC() && mapBean
											.getServerSlot().equals(
													serverSlot))) {
								// map each selected volume served by this
								// VIOS to the vhost

								for (ResourceInstance userInputStgVol : userInputStgVolumes) {
									List<String> storageServers = buildStorageServersList(
											sysName, userInputStgVol);
									for (String storageServer : storageServers) {
										if (storageServer
												.equalsIgnoreCase(VMCUtils
														.getProgrammaticMEPName(viosMEP))) {
											String name = getVolumeNameForVIOS(
													sysName, viosMEP,
													userInputStgVol);
											if (logger
													.isLoggable(Level.FINEST)) {

												logger
														.finest(
																"mkvdev " + name + mapBean.getHostName());
											}
											res = mkvdev
													.mapScsi(
															name,
															mapBean
																	.getHostName());
											if (mkvdev.getExitValue() != 0) {
												Utils
														.handleCLIErrorRC(
																mkvdev
																		.toString(),
																res,
																226);
											}
											mkvdevCalled = true;
										}
									}
								}

								for (ResourceInstance userInputPhysVol : userInputPhysVolumes) {
									List<String> storageServers = buildStorageServersList(
											sysName, userInputPhysVol);
									for (String storageServer : storageServers) {
										if (storageServer
												.equalsIgnoreCase(VMCUtils
														.getProgrammaticMEPName(viosMEP))) {
											String name = getVolumeNameForVIOS(
													sysName, viosMEP,
													userInputPhysVol);

											if (logger
													.isLoggable(Level.FINEST)) {
												logger
														.finest(
																"mkvdev " + name + mapBean.getHostName());
											}
											res = mkvdev
													.mapScsi(
															name,
															mapBean
																	.getHostName());
											if (mkvdev.getExitValue() != 0) {
												Utils
														.handleCLIErrorRC(
																mkvdev
																		.toString(),
																res,
																226);
											}
											mkvdevCalled = true;
										}
									}
								}

								// Without an HMC, record the server slot
								// found for this VIOS
								if (!auth.isHMC()) {
									// On IVM the server slot is learned only here, from the
									// mapping.
									serverAdapsCreated.put(viosID, mapBean
											.getServerSlot());
								}
								// The client slot is read back from the new partition's profile.
								// It is -1 when no client adapter points at this VIOS slot, and
								// updateVSCSIClientServerDCM then skips the VIOS's volumes.
								clientAdapsCreated
										.put(viosID, Integer
												.toString(getClientSlot(
														newLparId,
														viosID,
														mapBean, auth)));
								vhostsCreated.put(viosID,
										mapBean.getHostName());
								// Only the first matching mapping is used.
								break;
							}
						}

						// quit once mapping made
						if (mkvdevCalled) {
							break;
						}
						
						// if no mapping was made then keep
						// track of what was found so we can debug/fix
						else {
							// When nothing was mapped, the mappings seen are logged at WARNING for
							// diagnosis.
							if (logger.isLoggable(Level.WARNING)) {
								logger.logp(Level.WARNING, CLASSNAME,
										METHODNAME,
										"Did not map the backing device on VIOS: "
												+ viosMEP);
								for (MapBean mBean : mapBeans) {
									logger.logp(Level.WARNING, CLASSNAME,
											METHODNAME, mBean.toString());
								}
							}

							// Without an HMC there is no retry
							if (!auth.isHMC()) {
								break;
							}

							// HMC sleep for 2 minutes
							try {
								// The pause is 120000 ms (two minutes) before the HMC retry, and
								// interruptions are ignored.
								Thread.sleep(120000);
							} catch (Exception e) {

							}
						}
					}
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Writes lpar_proc_compat_mode with a processor compatibility mode that every host in the
	 * host's system pool offers. With no pool, no pool hosts, no advertised modes or no common
	 * mode other than default, dashI is left unchanged. If this host offers [A, B, default] and a
	 * pool member offers [B, default], retainAll leaves [B, default] and B is written.
	 */
	private void setProcCompatibility(CSVRecord dashI, IManageableEndpoint hostMEP) throws ResourceCachingException,
			VSMException, SystemPoolException {
		// First see if the host belongs to a system pool.
		ResourceReference[] refList = SystemPoolUtils.getSystemPoolFromHost(rcs, hostMEP);

		if (refList == null || refList.length == 0) {
			return;
		}

		// Only the first system pool found is used.
		ResourceInstance[] hosts = SystemPoolUtils.getHostsFromSystemPool(MEUtils.getTargetOID(rcs.getResource(refList[0])));
		if (hosts == null || hosts.length == 0) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("There are no hosts in the System Pool.");
			}
			return;
		}

		List<String> modes = getProcModes(hostMEP.getGUID(), hostMEP.getResourceType());
		if (modes == null || modes.size() == 0) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("The Target Host does not have a list of compattible modse.");
			}
			return;
		}

		if (logger.isLoggable(Level.FINEST)) {
			logger.finest("The initial list of modes is: " + modes);
		}

		// If the current host is in a system pool and there is more than one host in the pool
		// then we have to take the modes that are capable of working with all host in the pool.

		// Update common modes with all those of the other members of the pool.
		for (ResourceInstance host : hosts) {
			// retainAll keeps the order of this host's list, so the first common mode in that
			// order wins.
			modes.retainAll(getProcModes(host.getResourceId(), host.getResourceType()));
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("The updated list of modes is: " + modes);
			}
		}

		// Now is the modes list has any compatible modes ensure VC is aware of one and not the "default".
		for (String procMode : modes) {
			if ((procMode != null) && (!procMode.equalsIgnoreCase("default") && !procMode.equals(""))) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Setting lpar_proc_compat_mode to " + procMode);
				}

				CSVRecord.append(dashI, "lpar_proc_compat_mode", procMode, true);
				return;
			}
		}

		if (logger.isLoggable(Level.FINEST)) {
			logger.finest("There was not a common proc compatibility mode in the pool.  Setting lpar_proc_compat_mode to default.");
		}

	}

	/**
	 * Reads the first Advertises capability of a resource and parses its Expression, a
	 * comma-separated list of key=value pairs. The value of the first pair containing
	 * lparProcCompatModes is split on "/": "a=1,lparProcCompatModes=A/B/default" gives [A, B,
	 * default]. Null means no capability, no expression or no such pair.
	 */
	private List<String> getProcModes(String rscID, String rscType) throws VSMException, ResourceCachingException {

		ResourceInstance[] capabilites = Activator.getRCS().getRelatedResources(
				new ResourceReference(null, rscID, rscType), "Advertises", "Capability");
		if (capabilites == null || capabilites.length == 0) {

			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("The capabilities is missing for this host.");
			}

			return null;
		}
		String expressionProp = capabilites[0].getProperty("Expression").getValue();

		if (expressionProp == null) {
			return null;
		}

		if (logger.isLoggable(Level.FINEST)) {
			logger.finest("Expression Prop from Capabilities: " + expressionProp);
		}

		if (expressionProp.length() == 0) {
			return null;

		}
		String[] procModes = null;
		String[] parmList = expressionProp.split(",");
		for (String parm : parmList) {
			if (parm.contains("lparProcCompatModes")) {
				String[] tokens = parm.split("=");
				procModes = tokens[1].split("/");

				break;
			}
		}

		if (procModes == null) {
			return null;
		}

		// modifiable copy, the caller narrows it with retainAll
		return new ArrayList<String>(Arrays.asList(procModes));

	}

	/**
	 * Generates an unused LPAR ID, does the CLI calls to iterate over the existing defined
	 * logical partitions
	 * 
	 * @param auth
	 * @throws VSMException
	 */
	private static synchronized String findUnusedLparId(SSHAuthHandle auth) throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "findUnusedLparId");
		}

		// The method is static and synchronized on the class, so no two creates can pick the same
		// free id between listing the partitions and reserving one. The limit is max_lpars; on IVM
		// it is the lower of max_lpars and curr_configured_max_lpars, and 1000 when max_lpars is
		// absent.
		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
		List maxLparData = null;
		if (!auth.isHMC()) {
			String[] maxLparParms = new String[] { "curr_configured_max_lpars", "max_lpars" };
			maxLparData = lssyscfg.getSystemInfo(maxLparParms);
		} else {
			String[] maxLparParms = new String[] { "max_lpars" };
			maxLparData = lssyscfg.getSystemInfo(maxLparParms);
		}

		// lssyscfg could return a code > 0 and warning is only rc, we'll use exit value
		if (lssyscfg.getExitValue() != 0 || maxLparData == null || maxLparData.size() == 0) {
			Utils.handleCLIErrorRC(lssyscfg.toString(), maxLparData, 221L);
		}
		Hashtable<String, String> maxLparRecord = (Hashtable<String, String>) maxLparData.get(0);

		int maxLpars = 1000;
		int configMaxLpars = 1000;
		String maxLparStr = (String) maxLparRecord.get("max_lpars");
		if (maxLparStr != null) {
			maxLpars = Integer.parseInt(maxLparStr);
			// Take the minimum from the max_lpars and curr_configured_max_lpars values but we only want curr_configured_max_lpars outside an HMC environment.
			if (!auth.isHMC()) {
				maxLparStr = (String) maxLparRecord.get("curr_configured_max_lpars");
				if (maxLparStr != null) {
					configMaxLpars = Integer.parseInt(maxLparStr);
					maxLpars = Math.min(maxLpars, configMaxLpars);
				}
			}
		}

		int unusedId = -1;

		String[] parms = new String[] { "lpar_id" };
		List res = lssyscfg.getLparInfo(parms);
		// lssyscfg could return a code > 0 and warning is only rc, we'll use exit value
		if (lssyscfg.getExitValue() != 0) {
			Utils.handleCLIErrorRC(lssyscfg.toString(), res, 80L);
		}

		// When the partitions already defined reach the limit, no search is made.
		if (res.size() >= maxLpars) {
			String dft = "Unable to find unused lpar id";
			throw new VSMException(LogUtils.pMsgE("070", null, dft, CLASSNAME, "findUnusedLparId"));
		}

		// Takes the lowest id from 1 upward that is neither defined nor reserved, and reserves it.
		// Defined ids 1, 2 and 4 with 3 reserved give 5.
		for (int i = 1; i <= maxLpars; i++) {
			ListIterator li = res.listIterator();
			boolean found = false;
			while (li.hasNext()) {
				Hashtable record = (Hashtable) li.next();

				int usedId = Integer.parseInt((String) record.get("lpar_id"));
				if (usedId == i) {
					found = true;
					break;
				}
			}

			// make sure it's not in the reserved instances as well
			if (!found) {
				if (!isReservedLPARID(i)) {
					unusedId = i;
					addReservedLPARID(i);
					break;
				} else {
					logger.warning("LPAR ID " + i + " is reserved");
				}
			}
		}

		// Still -1 only if every id up to the limit was defined or reserved.
		if (unusedId == -1) {
			String dft = "Unable to find unused lpar id";
			throw new VSMException(LogUtils.pMsgE("070", null, dft, CLASSNAME, "findUnusedLparId"));
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "findUnusedLparId", Integer.toString(unusedId));
		}

		return Integer.toString(unusedId);
	}

	/**
	 * Convenience method to generate an error message if the label is missing for a required field.
	 * 
	 * @param record
	 * @param label
	 * @return string value of label
	 * @throws VSMException
	 *             if label field was missing from the input record
	 */
	private static String getRequiredField(Hashtable record, String label) throws VSMException {
		// Used for record keys that must exist. A missing key raises an internal-error
		// VSMException, while an empty string passes.
		String res = (String) record.get(label);
		if (res == null) {
			String dft = "Internal Error: required label field missing: " + label;
			throw new VSMException(LogUtils.pMsgE("072", null, dft, CLASSNAME, "getRequiredField"));
		}
		return res;
	}

	/**
	 * 
	 * helper to find the VIOS partition ID
	 * 
	 * @throws VSMException
	 */
	private static String getViosID(Hashtable record, boolean isHMC) throws VSMException {
		// A missing vios_id is an error on an HMC and otherwise defaults to "1".
		String viosID = (String) record.get("vios_id");
		if (viosID == null) {
			if (isHMC) {
				String dft = "A VIOS partition identifier needs to be specified for HMC.";
				throw new VSMException(LogUtils.pMsgE("072", null, dft, CLASSNAME, "getViosID"));
			}

			// for IVM, this was the default
			viosID = ONE;
		}

		return viosID;
	}

	/**
	 * Finds the the first unused logical volume name in the format <code>lp<LPAR-id>vd<n></code>
	 * 
	 * @param auth
	 * @param lparId
	 * @throws VSMException
	 */
	private static String findUnusedLV(SSHAuthHandle auth, String lparId) throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "findUnusedLV", lparId);
		}

		ArrayList<String> lvnames = null;

		// Existing names come from lslv. When that fails or returns null, they are gathered from
		// all logical-volume storage pools instead.
		LslvCmdCaller lslv = new LslvCmdCaller(auth);
		List listLV = lslv.getNoOSLVInfo(new String[] { "lvname" });
		if ((lslv.getExitValue() == 0) && (listLV != null)) {
			lvnames = new ArrayList<String>();
			// Get lvnames if the lslv command returns 0
			for (Hashtable<String, String> record : (List<Hashtable<String, String>>) listLV) {
				String lvname = record.get("lvname");
				if (lvname != null && lvname.length() > 0) {
					lvnames.add(lvname);
				}
			}
		} else {
			// lslv command failed, take the names from the storage pools
			lvnames = getLVNamesFromSP(auth);
		}

		if (logger.isLoggable(Level.FINEST))
			logger.finest("lvnames " + lvnames);

		StringBuffer bfr = new StringBuffer("");
		bfr.append("lp");
		bfr.append(lparId);
		bfr.append("vd");
		String prefix = "lp" + lparId + "vd";

		String res = prefix + ONE;
		int vd;
		// Tries lp<id>vd1 up to lp<id>vd999 and takes the first name not in use; for partition 5
		// with lp5vd1 taken, that is lp5vd2. If all are taken, vd reaches 1000 and the fixed name
		// newLV is returned.
		for (vd = 1; vd < 1000; vd++) {
			res = prefix + Integer.toString(vd);
			if (!lvnames.contains(res)) {
				break;
			}
		}

		if (vd == 1000) {
			res = "newLV";
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "findUnusedLV", res);
		}

		return res;
	}

	/**
	 * Lists the logical volume names found in all logical volume storage pools.
	 * 
	 * @param auth
	 * @throws VSMException
	 */
	public static ArrayList<String> getLVNamesFromSP(SSHAuthHandle auth) throws VSMException {
		String METHODNAME = "getLVNamesFromSP";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getLVNamesFromSP");
		}

		ArrayList<String> result = new ArrayList<String>();

		LsspCmdCaller lssp = new LsspCmdCaller(auth);
		// Makes two lssp calls: one lists the logical-volume pools, one lists backing devices
		// across all of them at once. A failure or null result goes to handleCLIErrorRC. Empty
		// names are skipped, and no pools gives an empty list.
		List listPools = lssp.getAllLVPools(new String[] { "pool" });
		if ((lssp.getExitValue() != 0) || (listPools == null))
			Utils.handleCLIErrorRC(lssp.toString(), listPools, 221L);
		ArrayList<String> lvpoolNames = new ArrayList<String>();
		for (Hashtable<String, String> record : (List<Hashtable<String, String>>) listPools) {
			String poolName = record.get("pool");
			if (poolName != null && poolName.length() > 0) {
				if (logger.isLoggable(Level.FINEST))
					logger.finest("LVPOOL =" + poolName);
				lvpoolNames.add(poolName);
			}
		}
		if (lvpoolNames.size() > 0) {
			String[] poolNamesArr = (String[]) lvpoolNames.toArray(new String[lvpoolNames.size()]);

			List listLV = lssp.getAllBDInfo(poolNamesArr, LsspCmdCaller.RECOMMENDED_FBPOOL_FILE_PROPERTIES_ATTRIBUTES);
			if ((lssp.getExitValue() != 0) || (listLV == null))
				Utils.handleCLIErrorRC(lssp.toString(), listLV, 221L);
			for (Hashtable<String, String> record : (List<Hashtable<String, String>>) listLV) {
				String lvName = record.get("name");
				if (lvName != null && lvName.length() > 0) {
					if (logger.isLoggable(Level.FINEST))
						logger.finest("LV =" + lvName);
					result.add(lvName);
				}

			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "getLVNamesFromSP");
		}

		return result;
	}

	/**
	 * Reads the profile name of the partition with a lssyscfg call to the managed host.
	 * 
	 * @param lparId
	 *            ID of the partition to query
	 * @param getDefault
	 *            when true the checks the default_profile attribute, other wise the curr_profile
	 *            attribute
	 * @throws VSMException
	 */
	private static String getProfileName(String lparId, boolean getDefault, SSHAuthHandle auth) throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getProfileName", lparId);
		}

		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
		// Queries only the given partition. The first record's curr_profile, or default_profile
		// when getDefault is true, is returned and may be null if the attribute is missing.
		List cfg = lssyscfg.getLparInfo(HOSTINFO_LPAR_CONFIG_PARMS, new int[] { Integer.parseInt(lparId) });
		if (lssyscfg.getExitValue() != 0 || cfg.size() == 0) {
			Utils.handleCLIErrorRC(lssyscfg.toString(), cfg, 221L);
		}

		Hashtable record = (Hashtable) cfg.get(0);

		String prof;
		if (getDefault) {
			prof = (String) record.get("default_profile");
		} else {
			prof = (String) record.get("curr_profile");
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "getProfileName", prof);
		}

		return prof;
	}

	/*
	 * Obtains the DRC index for the physical location name given by looking it up in the list of
	 * physical slots.
	 */

	private static String lookupDRCIndex(String drcName, SSHAuthHandle auth) throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "lookupDRCIndexFromName");
		}

		String result = "";

		// Lists every physical slot and returns the DRC index of the first whose phys_location
		// equals drcName, ignoring case. A missing name or no match throws.
		if (drcName != null && drcName.length() != 0) {

			// Get all the physical slots.
			ArrayList slots = new ArrayList(1);
			slots = getPhysicalSlots(slots, false, null, false, 0, auth);

			ListIterator li = slots.listIterator();
			while (li.hasNext()) {
				Hashtable slotRecord = (Hashtable) li.next();

				String slotName = (String) slotRecord.get("phys_location");
				String slotIndex = (String) slotRecord.get("physicalslot_drc_index");

				if (slotName != null && slotName.equalsIgnoreCase(drcName)) {
					result = slotIndex;
					break;
				}
			}

			if (result == null || result.length() == 0) {
				String dft = "Could not find the DRC Index for the slot physical location " + drcName + " specified.";
				throw new VSMException(LogUtils.pMsgE("064", null, dft, CLASSNAME, "lookupDRCIndex"));
			}
		} else {
			String dft = "Must specify a Physical Location (DRC Name) if a DRC Index is not specified.";
			throw new VSMException(LogUtils.pMsgE("064", null, dft, CLASSNAME, "lookupDRCIndex"));
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "lookupDRCIndexFromName", new Object[] { drcName, result });
		}

		return result;
	}

	/***************************************************************************
	 * Extracts a list of records representing devices by physical location.
	 * <P>
	 * The keys for each device record:
	 * <ul>
	 * <li>type: always 'physicalslot'
	 * <li>phys_location
	 * <li>physicalslot_drc_index
	 * <li>physicalslot_bus_id
	 * <li>description
	 * <li>action: indicates the designated partition
	 * <li>sharing_virtual_server_names: the name of designated partition (Informational)
	 * <li>oid: the VC slash-encoded ID of the designated partition (Informational and only when
	 * found)
	 * </ul>
	 * 
	 * @param devices
	 * @param auth
	 * @param useLssyscfgResults
	 * @param inactiveIOSlots
	 */
	private static ArrayList getPhysicalSlots(ArrayList devices, boolean useLssyscfgResults,
			Hashtable inactiveIOSlots, boolean filterLpar, long lpar_id, SSHAuthHandle auth) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getPhysicalSlots");
		}
		PhysicalSlotViewBeanList slotBeanList = new PhysicalSlotViewBeanList(auth);
		PhysicalSlotViewBean[] slotBeans = slotBeanList.getSlots();

		// Builds one record per slot bean. With lssyscfg results, the owner comes from
		// inactiveIOSlots keyed by DRC index. Otherwise the partition id is kept only when
		// filterLpar is set and it equals lpar_id, and is 0 in every other case. lookupDRCIndex
		// passes filterLpar false, so it gets every slot marked unassign.
		for (int i = 0; i < slotBeans.length; i++) {
			// build up properties for each device (assume no adapters by default)
			Hashtable dev = new Hashtable(1);

			// get the lparid and lpar name
			long devLparId;
			String devLparName;
			if (useLssyscfgResults) {
				// pick the lpar id slot assignment from list of virtual servers instead of
				// the adapter/slot beans
				PhysicalSlotViewBean inactiveIOSlot = (PhysicalSlotViewBean) inactiveIOSlots.get(slotBeans[i]
						.getDrcIndex());
				if (inactiveIOSlot != null) {
					devLparId = inactiveIOSlot.getLparId();
					devLparName = inactiveIOSlot.getLparName();
				} else {
					devLparId = 0;
					devLparName = slotBeans[i].getLparName();
				}
			} else {
				devLparId = slotBeans[i].getLparId();
				if (devLparId == -1)
					devLparId = 0;

				// only return slot action=assign if the lpar is filtered by user selection
				if (filterLpar && (devLparId == lpar_id))
					devLparId = lpar_id;
				else
					devLparId = 0;

				devLparName = slotBeans[i].getLparName();
			}

			dev.put("type", "physicalslot");
			dev.put("phys_location", slotBeans[i].getDrcName());
			dev.put("physicalslot_drc_index", slotBeans[i].getDrcIndex());
			dev.put("physicalslot_bus_id", Long.toString(slotBeans[i].getBusId()));
			dev.put("description", slotBeans[i].getDescription());
			dev = setDeviceAction(dev, devLparId, devLparName, (long[][]) null);

			devices.add(dev);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "getPhysicalSlots");
		}

		return devices;

	}

	/**
	 * Sets the device attributes based on the specified data.
	 * 
	 * @param dev
	 * @param devLparId
	 * @param devLparName
	 */
	private static Hashtable setDeviceAction(Hashtable dev, long devLparId, String devLparName, long[][] lpar2OidMap) {
		// Add the unassigned/assigned flag to see of a slot is assigned to a luaparition
		if (devLparId == 0) {
			// the value set is unassigned instead of n/a
			dev.put("action", "unassign");
		} else {
			// Id 0 marks the slot unassign and any other id marks it assign. A positive id other
			// than 65535 records the partition name, and the oid from lpar2OidMap when that map
			// has a row [id, oid]. 65535 and negative ids get fixed text instead.
			dev.put("action", "assign");

			if (devLparId > 0 && devLparId != 65535) {
				// only add the lpar name if a partition name was assigned in the string
				dev.put("sharing_virtual_server_names", devLparName);

				// found the physical slot, now we need to find the vc oid of the managed os
				if (lpar2OidMap != null) {
					for (int i = 0; i < lpar2OidMap.length; i++) {
						if (lpar2OidMap[i][0] == devLparId)
							dev.put("oid", Long.toString(lpar2OidMap[i][1]));
					}
				}

			} else if (devLparId == 65535) {
				dev.put("sharing_virtual_server_names", "Assigned to unknown virtual server.");
			} else
				dev.put("sharing_virtual_server_names", "Unknown");
		}
		return dev;
	}

	/***************************************************************************
	 * Constructs a request suitable for the pci or slot keys for a <code>chhwres</code> command or
	 * inclusion as an "physical io" entry string in a partition profile. The details of the string
	 * are as follows:
	 * <P>
	 * drc_index/pool_id/required_flag
	 * 
	 * @param drcIndex
	 * @param poolID
	 */
	private static String createPhysSlotString(String drcIndex, String poolID, boolean required) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "createPhysSlotString", new Object[] { drcIndex, poolID });
		}

		// Builds drc_index/pool_id/required: ("X", null, true) gives "X//1". A pool id of "none"
		// is left out, the same as null.
		StringBuffer adapBfr = new StringBuffer("");
		adapBfr.append(drcIndex);
		adapBfr.append('/');
		if (poolID != null && poolID.length() > 0 && !"none".equalsIgnoreCase(poolID)) {
			adapBfr.append(poolID);
		}
		adapBfr.append('/');
		if (required) {
			adapBfr.append(ONE);
		} else {
			adapBfr.append(ZERO);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "createPhysSlotString");
		}
		return new String(adapBfr);
	}

	/***************************************************************************
	 * Constructs a request suitable for the "virtual_eth_adapters" key for a chhwres command or
	 * inclusion as an virtual adapter entry string in a partition profile.
	 * 
	 * @param slot
	 * @param pvid
	 * @param vlans
	 */
	private static String createVethAdapterString(String slot, String pvid, String vlans, boolean isTrunk,
			int trunkPriority, boolean required) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "createVethAdapterString", new Object[] { slot, pvid, vlans });
		}

		// Builds slot/ieee/pvid/vlans/trunk_priority/required, with the ieee flag 1 only when
		// additional VLANs are given. Slot "4", pvid "1", vlans "10,20", not trunk and required
		// give "4/1/1/10,20/0/1"; with no VLANs the result is "4/0/1//0/1".
		StringBuffer adapBfr = new StringBuffer("");
		adapBfr.append(slot);
		adapBfr.append('/');
		// check the vlan values, it it is null or a 0 length, treat it as ieee=0
		if (vlans != null && vlans.length() > 0) {
			adapBfr.append(ONE);
		} else {
			adapBfr.append(ZERO);
		}
		adapBfr.append('/');
		adapBfr.append(pvid);
		adapBfr.append('/');
		// check the vlan values, it it is null or a 0 length, treat it as ieee=0
		if (vlans != null && vlans.length() > 0) {
			adapBfr.append(vlans);
		}
		adapBfr.append('/');
		// trunk priority
		if (isTrunk) {
			adapBfr.append(Integer.toString(trunkPriority));
		} else {
			adapBfr.append(ZERO);
		}
		adapBfr.append('/');

		if (required) {
			adapBfr.append(ONE);
		} else {
			adapBfr.append(ZERO);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "createVethAdapterString", adapBfr);
		}

		return new String(adapBfr);
	}

	// Checks that the LPAR name is not already used on the host and contains only allowed characters.

	public void validateLPARName(long deviceID, String userInput) throws VSMException {
		// A failure looking up the host's partitions is only logged, and the duplicate check is
		// then skipped. Names are compared ignoring case, so "web1" clashes with "WEB1".
		IManageableEndpoint hostMEP = null;
		ResourceReference lpars[] = null;
		try {
			hostMEP = MEUtils.getTargetMEP(deviceID);
			lpars = Utils.getLparsOffHost(rcs, hostMEP);
		} catch (Exception e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(e.getLocalizedMessage());
			}
		}
		if (lpars != null) {
			for (ResourceReference lpar : lpars) {
				if (userInput.equalsIgnoreCase(lpar.getResourceName())) {
					String dftMsg = "The virtual server name " + userInput + " is already used.";
					throw new VSMException(LogUtils.pMsgE("117", null, dftMsg, CLASSNAME, "validateLPARName"));
				}
			}
		}
		// The following checks the allowed lpar name characters.
		final String illegalChars = "()\\<>*$&?|[]'\"`";
		// Characters below space, above tilde or listed in illegalChars are rejected, and the
		// first offending character is reported, so "db(1)" fails on "(".
		for (int i = 0; i < userInput.length(); i++) {
			char letter = userInput.charAt(i);
			if ((letter < 0x20) || (letter > 0x7e) || (illegalChars.indexOf(letter) >= 0)) {
				final String[] subs = { userInput, Character.valueOf(letter).toString() };
				String dftMsg = "The following characters are invalid for an lpar name: " + illegalChars;
				throw new VSMException(LogUtils.pMsgE("091", subs, dftMsg, CLASSNAME, "validateLPARName"));
			}
		}
	}

	private void rollback(IManageableEndpoint hostMEP, String newLparId, SSHAuthHandle auth, VSMActivationContext vsmContext, IActivationContext context)
	throws VSMException {
		final String METHODNAME = "rollback";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		// Each step catches its own failure, sets rollbackOK to false, adds to errorMsgs, and lets
		// later steps run. One VSMException with all messages is thrown at the end if anything
		// failed. Order: delete the partition; then per VIOS its VSCSI pieces, logical volumes,
		// orphaned volumes and attached disk groups; then created disk groups.
		boolean rollbackOK = true;
		StringBuffer errorMsgs = new StringBuffer(Constants.EMPTY);
		logger.warning("ROLLBACK: Starting roll back of Create VS on host " + Utils.getMEPName(hostMEP)
				+ ", lpar id " + newLparId);

		/* See if we have to delete the lpar */
		if (this.lparCreated) {
			try {
				// The partition is deleted only if mksyscfg ran. Its endpoint is also deleted when
				// an OID is known.
				RmsyscfgCmdCaller rmsyscfg = new RmsyscfgCmdCaller(auth);
				List res = rmsyscfg.deleteLpar(Long.parseLong(newLparId));

				if (rmsyscfg.getExitValue() != 0) {
					Utils.handleCLIErrorRC(rmsyscfg.toString(), res, 234L);
				}
				logger.warning("ROLLBACK: LPAR was deleted.");
				if (newLparOID != null) {
					final IManageableEndpoint endpoint = MEUtils.getTargetMEP(Long.parseLong(newLparOID));
					if (endpoint != null) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Before MEP deleted in rollback");
						endpoint.delete();
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "After MEP deleted in rollback");
						}
					} else {
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "null for MEP in rollback");
					}
				}
			} catch (Exception e) {
				rollbackOK = false;
				String trnsMsg = LogUtils.pMsgE("549", new String[] { this.userInputName }, "Failed to delete the LPAR",
						CLASSNAME, METHODNAME);
				if (vsmContext.getWriteLogs() && (context != null)) {
					context.logMessage(e.getLocalizedMessage(), 50, hostMEP);
					context.logMessage(trnsMsg, 50, hostMEP);
				}

				errorMsgs.append(Constants.NEWLINE).append(e.getLocalizedMessage()).append(Constants.NEWLINE)
				.append(trnsMsg);

				logger.log(Level.WARNING, "ROLLBACK: Unable to delete the LPAR.  Error: " + e.getMessage(), e);

			}
		}

		/* What VIOSes are believed to be associated with this client lpar ?
		 * Try to delete those association. */

		List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
		for (IManageableEndpoint viosMEP : viosMEPs) {
			logger.warning("ROLLBACK: Processing VIOS  " + Utils.getMEPName(viosMEP));
			String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
			auth.setViosID(viosID);
			try {
				// VIOS VSCSI cleanup runs only on an HMC and only when a server adapter was added.
				// It builds fresh mappings from lshwres slot data and has LparContext remove
				// everything tied to the new partition id on this VIOS.
				if (auth.isHMC() && this.viosServerAdapterCreated) {

					logger.warning("ROLLBACK: Attempting to delete the client's vtds, vhosts, and vscsi adapters on VIOS "
							+ Utils.getMEPName(viosMEP));
					// get all the scsi slots attached to the MEPs lpar

					LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
					List vscsiAdaps = lshwres.getLparVSCSISlotInfo(MapBeanList.RECOMMENDED_SCSI_SLOT_LPAR_ATTRIBUTES, null);
					if ((lshwres.getExitValue() != 0) || (vscsiAdaps == null)) {
						Utils.handleCLIErrorRC(lshwres.toString(), vscsiAdaps, 221L);
					}
					// get all the virt slots attached to the MEPs lpar

					List virtSlots = lshwres.getGeneralSlotInfo(MapBeanList.RECOMMENDED_DRC_ATTRIBUTES, null);
					if ((lshwres.getExitValue() != 0) || (virtSlots == null)) {
						Utils.handleCLIErrorRC(lshwres.toString(), virtSlots, 221L);
					}

					MapBeanList mapBeanList = new MapBeanList(auth);
					// start by caching the slot and SCSI info

					mapBeanList.setVscsiPreload(vscsiAdaps);
					mapBeanList.setDRCPreload(virtSlots);
					mapBeanList.setPlatformVersion(this.isHMC ? MapBeanList.VERSION_UNKNOWN : MapBeanList.IVM);

					// turn off SCSI consolidation

					mapBeanList.disableSCSIConsolidation();
					mapBeanList.disableRemoteAnyLookup();

					mapBeanList.generateSCSI(Integer.parseInt(viosID));

					// just output the mapbeans for debugging purposes

					if (mapBeanList.getAllMapBeans() != null) {
						for (MapBean bean : mapBeanList.getAllMapBeans()) {
							logger.warning("ROLLBACK: " + bean.toString());
						}
					}

					final String viosProf = getProfileName(viosID, false, auth);

					LparContext.cleanupVIOSForClient(viosID, newLparId, viosProf, mapBeanList, vscsiAdaps, auth);

					logger.warning("ROLLBACK: The client's vtds, vhosts, and vscsi adapters were deleted on VIOS "
							+ Utils.getMEPName(viosMEP));
				}
			} catch (Exception e) {
				rollbackOK = false;
				String trnsMsg = LogUtils.pMsgE("550", new String[] { Utils.getMEPName(viosMEP), newLparId },
						"Failed to delete VIOS VSCSI", CLASSNAME, "rollback");
				if (vsmContext.getWriteLogs() && (context != null)) {
					context.logMessage(e.getLocalizedMessage(), 50, hostMEP);
					context.logMessage(trnsMsg, 50, hostMEP);
				}

				errorMsgs.append(Constants.NEWLINE).append(e.getLocalizedMessage()).append(Constants.NEWLINE)
				.append(trnsMsg);

				logger.log(Level.WARNING,
						"ROLLBACK: Unable to delete the client's VIOS vtd, vhost, or vscsi adapter.  Error: "
						+ e.getMessage(), e);

			}
			/* Have we created any logical volumes on this VIO? */

			ArrayList<String> volsCreated = this.logicalVolumesCreated.get(viosID);
			ArrayList<String> volsCreatedPools = this.logicalVolumesCreatedPools.get(viosID);

			// Volumes are removed pairwise by index with their pool names. Each failure is
			// recorded separately, so the remaining volumes are still tried.
			if ((volsCreated != null) && (volsCreatedPools != null)) {
				RmlvCmdCaller rmlv = new RmlvCmdCaller(auth);
				for (int q = 0; q < volsCreated.size(); q++) {
					String volCreated = volsCreated.get(q);
					String poolName = volsCreatedPools.get(q);
					try {

						logger.warning("ROLLBACK: Attempting to delete logical volume: " + volCreated);

						List result = rmlv.removeDevice(volCreated);
						if (rmlv.getExitValue() != 0) {
							Utils.handleCLIErrorRC(rmlv.toString(), result, 228L);
						}

						ResourceUtils.removeVIOSStorageVolume(rcs, viosMEP, volCreated, poolName);
						logger.warning("ROLLBACK: Deleted logical volume: " + volCreated);
					} catch (Exception e) {
						rollbackOK = false;
						String trnsMsg = LogUtils.pMsgE("551", new String[] { volCreated, Utils.getMEPName(viosMEP) },
								"Failed to delete logical volume", CLASSNAME, "rollback");
						if (vsmContext.getWriteLogs() && (context != null)) {
							context.logMessage(e.getLocalizedMessage(), 50, hostMEP);
							context.logMessage(trnsMsg, 50, hostMEP);
						}

						errorMsgs.append(Constants.NEWLINE).append(e.getLocalizedMessage()).append(Constants.NEWLINE)
						.append(trnsMsg);

						logger.log(Level.WARNING, "ROLLBACK: Unable to delete the client's logical volume "
								+ volCreated + ".  Error: " + e.getMessage(), e);
					}
				}
			}

			/* Remove any orphaned storage volumes from their disk group. */

			if (!this.orphanedStorageVolumes.isEmpty()) {
				// Orphaned volumes are handed back with the first created disk group. This step is
				// inside the VIOS loop and repeats for each VIOS while the list is non-empty.
				ResourceInstance currentDG = null;
				if (!this.sanDiskGroupsCreated.isEmpty()) {
					currentDG = this.sanDiskGroupsCreated.get(0);
				}
				StorageResourceUtils.removeVolumesFromDiskGroup(this.orphanedStorageVolumes, currentDG);

			}

			/* Have we attached any disk groups to this VIOS? Detach them. */

			ArrayList<ResourceInstance> diskGroupsAttached = this.sanDiskGroupsAttached.get(viosID);

			if (diskGroupsAttached != null) {
				StorageVirtualizerServices svs = Activator.getStorageService();

				if (svs != null) {
					// Each attached group is detached from this VIOS with a 600-second wait. A
					// timeout stops detaching the rest on this VIOS, while other errors move on to
					// the next group.
					for (ResourceInstance diskGroupAttached : diskGroupsAttached) {
						try {
							logger.warning("ROLLBACK: Attempting to detach SAN disk group: "
									+ diskGroupAttached.getResourceName());
							ResourceInstance viosRsc = ResourceUtils.getResource(rcs,
									new ResourceReference(null, viosMEP.getGUID(), viosMEP.getResourceType()));

							SVSDetachVMDSemanticsObject detachSemObj = new SVSDetachVMDSemanticsObject(
									new ResourceInstance[] { viosRsc }, diskGroupAttached);
							SVSExecutionContext svsContext = new SVSExecutionContext(vsmContext.getWriteLogs()
									? context : null, Utils.getLocale());

							Future<ResourceInstance> detachDiskTask = svs.detachVirtualMultiDisk(detachSemObj,
									svsContext);
							detachDiskTask.get(600L, TimeUnit.SECONDS);
							logger.warning("ROLLBACK: Completed detach SAN disk group: "
									+ diskGroupAttached.getResourceName());
						} catch (TimeoutException te) {
							rollbackOK = false;
							String trnsMsg1 = LogUtils.pMsgE(
									"145",
									new String[] { "5" },
									"ROLLBACK: Storage Manager operation did not complete in 5 minutes.", CLASSNAME,
							"rollback");
							String trnsMsg2 = LogUtils.pMsgE("552", new String[] { diskGroupAttached.getResourceName() },
									"Failed to delete SAN disk group", CLASSNAME, "rollback");
							if (vsmContext.getWriteLogs() && (context != null)) {
								context.logMessage(trnsMsg1, 50, hostMEP);
								context.logMessage(trnsMsg2, 50, hostMEP);
							}
							errorMsgs.append(Constants.NEWLINE).append(trnsMsg1).append(Constants.NEWLINE)
							.append(trnsMsg2);

							break;
						} catch (Exception e) {
							rollbackOK = false;
							String trnsMsg = LogUtils.pMsgE("552",
									new String[] { diskGroupAttached.getResourceName() },
									"Failed to delete SAN disk group", CLASSNAME, "rollback");
							if (vsmContext.getWriteLogs() && (context != null)) {
								context.logMessage(e.getLocalizedMessage(), 50, hostMEP);
								context.logMessage(trnsMsg, 50, hostMEP);
							}
							errorMsgs.append(Constants.NEWLINE).append(e.getLocalizedMessage()).append(Constants.NEWLINE)
							.append(trnsMsg);
							logger.log(Level.WARNING, "ROLLBACK: Unable to detach the disk group " + diskGroupAttached
									+ "from VIOS " + Utils.getMEPName(viosMEP) + ".  Error: " + e.getMessage(), e);

						}
					}
				} else {
					// Without the storage service, the failure is recorded and the VIOS loop ends.
					rollbackOK = false;
					String trnsMsg1 = LogUtils.pMsgE("142", null, "ROLLBACK: StorageManager service is not running.",
							CLASSNAME, "rollback");
					String trnsMsg2 = LogUtils.pMsgE("552", new String[] { "unknown" },
							"Failed to delete SAN disk group", CLASSNAME, "rollback");
					if (vsmContext.getWriteLogs() && (context != null)) {
						context.logMessage(trnsMsg1, 50, hostMEP);
						context.logMessage(trnsMsg2, 50, hostMEP);
					}
					errorMsgs.append(Constants.NEWLINE).append(trnsMsg1).append(Constants.NEWLINE)
					.append(trnsMsg2);
					break;
				}
			}
		} // end of vio loop

		// try to remove any created SAN disk groups

		if (this.sanDiskGroupsCreated.size() > 0) {
			// Created disk groups are deleted with a 600-second wait each. A false result is only
			// logged, a null result counts as a failure, and a timeout stops the remaining
			// deletions.
			StorageVirtualizerServices svs = Activator.getStorageService();
			if (svs != null) {
				outer: for (ResourceInstance diskGroupCreated : this.sanDiskGroupsCreated) {
					try {
						logger.warning("ROLLBACK: Attempting to delete SAN disk group: "
								+ diskGroupCreated.getResourceName());
						SVSExecutionContext svsContext = new SVSExecutionContext(vsmContext.getWriteLogs() ? context
								: null, Utils.getLocale());
						SVSDeleteVMDSemanticsObject semObject = new SVSDeleteVMDSemanticsObject(
								diskGroupCreated);
						svsContext = new SVSExecutionContext(vsmContext.getWriteLogs() ? context : null,
								Utils.getLocale());

						Future<Boolean> deleteDiskTask = svs.deleteVirtualMultiDisk(semObject, svsContext);
						Boolean result = deleteDiskTask.get(600L, TimeUnit.SECONDS);
						if (result != null) {
							if (result.booleanValue()) {
								logger.warning("ROLLBACK: Completed delete SAN disk group: "
										+ diskGroupCreated.getResourceName());
							} else {
								logger.warning("ROLLBACK: Boolean returned by SVS is false");
							}
						} else {
							rollbackOK = false;
							logger.warning("ROLLBACK: Boolean returned by SVS is null");
						}
					} catch (TimeoutException te) {
						rollbackOK = false;
						String trnsMsg1 = LogUtils.pMsgE("145",
								new String[] { "5" },
								"ROLLBACK: Storage Manager operation did not complete in 5 minutes.", CLASSNAME,
						"rollback");
						String trnsMsg2 = LogUtils.pMsgE("552", new String[] { diskGroupCreated.getResourceName() },
								"Failed to delete SAN disk group", CLASSNAME, "rollback");
						if (vsmContext.getWriteLogs() && (context != null)) {
							context.logMessage(trnsMsg1, 50, hostMEP);
							context.logMessage(trnsMsg2, 50, hostMEP);
						}
						errorMsgs.append(Constants.NEWLINE).append(trnsMsg1).append(Constants.NEWLINE)
						.append(trnsMsg2);
						break outer;
					} catch (Exception e) {
						rollbackOK = false;
						String trnsMsg = LogUtils.pMsgE("552", new String[] { diskGroupCreated.getResourceName() },
								"Failed to delete SAN disk group", CLASSNAME, "rollback");
						if (vsmContext.getWriteLogs() && (context != null)) {
							context.logMessage(e.getLocalizedMessage(), 50, hostMEP);
							context.logMessage(trnsMsg, 50, hostMEP);
						}
						errorMsgs.append(Constants.NEWLINE).append(e.getLocalizedMessage()).append(Constants.NEWLINE)
						.append(trnsMsg);
						logger.log(Level.WARNING, "ROLLBACK: Unable to delete the disk group " + diskGroupCreated
								+ ".  Error: " + e.getMessage(), e);
					}
				} // end of sanDiskGroupsCreated loop
			} else {
				rollbackOK = false;

				String trnsMsg1 = LogUtils.pMsgE("142", null, "ROLLBACK: StorageManager service is not running.",
						CLASSNAME, "rollback");
				String trnsMsg2 = LogUtils.pMsgE("552", new String[] { "unknown" },
						"Failed to delete SAN disk group", CLASSNAME, "rollback");
				if (vsmContext.getWriteLogs() && (context != null)) {
					context.logMessage(trnsMsg1, 50, hostMEP);
					context.logMessage(trnsMsg2, 50, hostMEP);
				}
				errorMsgs.append(Constants.NEWLINE).append(trnsMsg1).append(Constants.NEWLINE)
				.append(trnsMsg2);
			}
		}
		if (rollbackOK == false) {
			throw new VSMException(errorMsgs.toString());
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}




    /**********************************************************************************************
     * Hack for the power mgt
     **********************************************************************************************/
    public static void powerMgtHack(long lparOID, IManageableEndpoint hostMEP, ResourceCachingService rcs)
    {
       // --------------------------------------------------------
        // 1.  Get some MEPs and check that they are good.
        // --------------------------------------------------------
        String METHODNAME = "powerMgtHack";

        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, lparOID);
        }

        try
        {
            // Runs only on an HMC. When the partition endpoint has no CIMObjectPath, one is
            // derived from its single SourceTokens entry and stored. A RemoteServiceAccessPoint
            // for it is committed with a hosts relationship from the server and an accessedVia
            // relationship to the HMC's CIM access point, and OperatingState is set to 0 and
            // restored. Failures are logged at WARNING and never thrown.
            IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(hostMEP);
            IManageableEndpoint lparMEP = MEUtils.getTargetMEP(lparOID);

            // Hack only the HMC
            if ( !MEUtils.isHMCMep(pmMEP))
            {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                        "Forget it!  Not doing the PowerMgt workaround hack for IVM!");

                return;
            }

            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Starting the PowerMgt workaround hack for HMC");

            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "LPAR MEP = " + lparMEP);

        // --------------------------------------------------------
        // 2.  Adde a CIMObjectPath to the LPAR.
        // --------------------------------------------------------

        String ns = "root/ibmsd:";
        Property copProp = lparMEP.getProperty("CIMObjectPath", Locale.getDefault());

        if ((copProp == null) || (copProp.getValue() == null))
        {

        // Get CIMObjectPath from SourceTokens
        Property srcTokensProp = lparMEP.getProperty("SourceTokens", Locale.getDefault());

        if ( (srcTokensProp != null) &&
             (srcTokensProp.getValueObject() != null) &&
             (srcTokensProp.getType() == 20) )
        {
            String[] srcTokens = (String[]) (String[]) srcTokensProp.getValueObject();
            if ( (srcTokens.length == 1) && (srcTokens[0] != null) )
            {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "SourceTokens is: " + srcTokens[0]);
                // The path is the text after "root/ibmsd:", which must be followed by at least one
                // character; "x/root/ibmsd:Cls.k=1" gives "Cls.k=1".
                int i = srcTokens[0].indexOf(ns);

                if (i >= 0 && i + ns.length() < srcTokens[0].length())
                {
                  String cop = srcTokens[0].substring(i + ns.length());

                  logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Setting CIMObjectPath: " + cop);

                  lparMEP.setProperty(new Property("CIMObjectPath", cop, 1));

                  // Get the server
                  ResourceInstance server = Utils.getResourceInstanceFromOID(rcs, lparMEP.getObjectID());
                  logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "LPAR SERVER = " + server);
                  ResourceListCriteria criteria = new ResourceListCriteria();
                  ResourceFilter hmcFilt = new ResourceFilter("HardwareManagementConsole");
                  hmcFilt.setFilterString("OID='" + pmMEP.getObjectID() +"'");
                  criteria.addResourceFilter(hmcFilt);
                  // The HMC resource is found by the platform manager's OID, and only the first
                  // result is used.
                  ResourceInstance[] ris = rcs.getResources(criteria);
                  if (ris.length == 0)
                  {
                      throw new Exception("More than 1 HMC found for OID " + pmMEP.getObjectID());
                  }
                  ResourceInstance hmc = ris[0];

                  logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "HMC = " + hmc);

                  ResourceCollection collection = ResourceUtils.getResourceCollection(lparMEP);

                    //-----------------------------------------
                    // add the HMC and the server to the collection
                    //-----------------------------------------
                    collection.addResourceInstance("HardwareManagementConsole", hmc);
                    collection.addResourceInstance("Server", server);

                    //-----------------------------------------
                    // make the RSAP with a CIMObjectPath
                    //-----------------------------------------
                    ResourceInstance CIMRsa = new ResourceInstance("", null, "RemoteServiceAccessPoint");
                    CIMRsa.setProperty(new Property("AccessType", "CIMObjectPath", 1));
                    CIMRsa.setProperty(new Property("AccessInfo", cop, 1));
                    CIMRsa.setProperty(new Property("Description", "CIM Object Path", 1));
                    CIMRsa.setProperty(new Property("Port", new Integer("5988"), 7));
                    CIMRsa.setProperty(new Property("Context", cop, 1));
                    CIMRsa.setProperty(new Property("Name", ResourceUtils.getVirtualSystemIdentifier(lparMEP, false), 1));
                    collection.addResourceInstance("RemoteServiceAccessPoint", CIMRsa);
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Done adding CIMObjectPath RemoteServiceAccessPoint.");

                    // add relationship between server and RSAP
                    RelationshipInstance hostsRSA = new RelationshipInstance(null, Constants.REL_TYPE_HOSTS);
                    hostsRSA.setSourceReference(server);
                    hostsRSA.setTargetReference(CIMRsa);
                    // Relationship ids are the identity hash code of the relationship object.
                    hostsRSA.setRelationshipId(String.valueOf(System.identityHashCode(hostsRSA)));
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Done creating  Server hosts RemoteServiceAccessPoint." + hostsRSA );

                    collection.addRelationshipInstance(Constants.REL_TYPE_HOSTS, hostsRSA);
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                            "relationship host between RemoteServiceAccessPoint and Server added successfully");

                    //--------------------------------------------------
                    // Add accessedVia relationship to CIM RSAP
                    //--------------------------------------------------
                    RelationshipInstance accessedViaCimRsapRel = null;
                    accessedViaCimRsapRel = createAccessedViaToCimRsapRel(rcs, hmc, server);
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "CIM RSAP accessedVia is" + accessedViaCimRsapRel);

                    // The commit and the state toggle happen only when the accessedVia
                    // relationship could be built. Otherwise the collection is never committed.
                    if (accessedViaCimRsapRel != null)
                    {
                        collection.addRelationshipInstance(accessedViaCimRsapRel.getRelationshipType(), accessedViaCimRsapRel);
                        ResourceUtils.commitResourceCollection(rcs, collection);

                     // force an operating state change AFTER the RSAP/rel is added
                    // Save off the operating state
                    Property opState = lparMEP.getProperty("OperatingState", Locale.getDefault());
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Setting OperatingState = UNKNOWN, original state is" + opState);
                    // OperatingState is set to 0 and then the saved property is restored, forcing
                    // a state change after the access point exists.
                    lparMEP.setProperty(new Property("OperatingState", Integer.valueOf(0), 10));
                    // Set the real operating state back in
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Restoring OperatingState");
                    lparMEP.setProperty(opState);
                 }
                }
                else
                {
                      logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "SourceTokens invalid string: " + srcTokens[0]);
                }
             }
            else
            {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                 "SourceTokens can't be processed, length != 1 , aborting the hack!: " + srcTokensProp);
            }
        }
        else
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                    "SourceTokens can't be processed, aborting the hack!: " + srcTokensProp);
        }
        }

             }

        catch (Exception e)
        {
              logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                    "Exception: ", e);
        }
    if (logger.isLoggable(Level.FINER))
    {
        logger.exiting(CLASSNAME, METHODNAME);
    }
    }

    /**********************************************************************************************
     * Create accessed to to CIM RSAP relationship if possible.
     *
     * @param rcs
     * @param hwcp
     * @param server
     *
     **********************************************************************************************/
    private static RelationshipInstance createAccessedViaToCimRsapRel(ResourceCachingService rcs, ResourceInstance hwcp, ResourceInstance server)
    {
        String METHODNAME = "createAccessedViaToCimRsapRel";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, hwcp);
        }

        ResourceInstance cimRSAP = null;
        RelationshipInstance accessedViaCimRsapRel = null;

        // Get the CIM RSAP for the HMC accessedFrom
        cimRSAP = getCimRSAP(rcs, hwcp);
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "CIM RSAP is" + cimRSAP);

        if (cimRSAP != null )
        {
            // Build the accessedVia Relationship
            accessedViaCimRsapRel = new RelationshipInstance(null, "accessedVia");


            // Set up the accessedVia relationship from the server
            if (accessedViaCimRsapRel != null)
            {
                accessedViaCimRsapRel.setSourceReference(server);
                accessedViaCimRsapRel.setTargetReference(cimRSAP);
                accessedViaCimRsapRel.setRelationshipId(String.valueOf(System.identityHashCode(accessedViaCimRsapRel)));
                try
                {
                    accessedViaCimRsapRel.setProperty(new Property("Primary",
                            Boolean.TRUE,
                            15));
                }
                catch (ResourceCollectionException e)
                {
                    logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Could not set primary property on CIM RSAP AccessedVia relationship");
                }

            }
            else
            {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Could not create accessedVia relationship to CIM RSAP");
            }
        }
        else
        {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Could not created accessedVia relationship to CIM RSAP: " +
                    "Did not find" +
                    "CIM RSAP");
        }
        return accessedViaCimRsapRel;
    }

    /**********************************************************************************************
     * Get the CIM RSAP for a specified resource
     *
     * @param rcs
     * @param ri
     * @return the CIM RSAP, or null if none is found
     *
     **********************************************************************************************/
    private static ResourceInstance getCimRSAP(ResourceCachingService rcs, ResourceInstance ri)
    {
        String METHODNAME = "getCIMRSAP";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, ri);
        }

        // Finds RemoteServiceAccessPoint resources of the CIM access class that ri reaches through
        // accessedVia. Direction is enforced, so ri must be the source, and the first match is
        // returned. Cache errors are swallowed and give null.
        ResourceReference ref = ri.getResourceReference();
        RelationshipFilter accessedVia_filter = new RelationshipFilter("accessedVia");
        accessedVia_filter.setSourceResourceFilter(new ResourceFilter(ref.getResourceId(), ref.getResourceType()));
        accessedVia_filter.setEnforceDirectionality(true);
        RelationshipFilterClause accessedVia_clause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
        accessedVia_clause.addRelationshipFilter(accessedVia_filter);

        ResourceFilter rsapFilter = new ResourceFilter("RemoteServiceAccessPoint",
                null,
                "AccessClass='com.ibm.sysmgt.power.accesspoint.cim.cimsap'" );

        rsapFilter.addRelationshipFilterClause(accessedVia_clause);
        ResourceListCriteria listCrit = new ResourceListCriteria();
        listCrit.addResourceFilter(rsapFilter);
        try
        {
            ResourceInstance[] resources = rcs.getResources(listCrit);

            if (resources != null && resources.length > 0)
            {
                if (logger.isLoggable(Level.FINER))
                {
                    logger.exiting(CLASSNAME, METHODNAME, "returning " + resources[0]);
                }
                return resources[0];
            }
        }
        catch (ResourceCachingException e1)
        {
            // Could not get RSAP CIM; fall through and return null
        }

        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME, "returning null!");
        }
        return null;
    }



    /**********************************************************************************************
     * Update storage pool property using lssp
     *
     * @param hostMEP
     * @param auth
     *
     **********************************************************************************************/
    private void updateStoragePoolsDCM(IManageableEndpoint hostMEP, SSHAuthHandle auth) throws VSMException
    {
        String METHODNAME = "updateStoragePools";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME);
        }

        List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);

        ResourceCachingService rcs = Activator.getRCS();

        // For each VIOS, lists logical-volume pools with their free space and writes each value
        // into the cache. A failing lssp on one VIOS skips that VIOS silently, and a record
        // missing either value is ignored.
        for (IManageableEndpoint viosMEP : viosMEPs)
        {
            String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
            auth.setViosID(viosID);
            LsspCmdCaller lssp = new LsspCmdCaller(auth);
            List listPools = lssp.getAllLVPools(new String[] { "pool", "free" });

            if (lssp.getExitValue() == 0 && listPools != null)
            {
                for (Iterator<Hashtable<String, String>> it = listPools.iterator(); it.hasNext();)
                {
                    Hashtable<String, String> record = it.next();
                    String poolName = record.get("pool");
                    String poolFree = record.get("free");

                    if (poolName != null && poolName.length() > 0 && poolFree != null
                        && poolFree.length() > 0)
                    {
                        if (logger.isLoggable(Level.FINEST))
                        {
                            logger.finest("LVPOOL =" + poolName);
                            logger.finest("Free =" + poolFree);
                        }

                        ResourceUtils.setStoragePoolFreeSpace(rcs, viosMEP, poolName, Long
                                .parseLong(poolFree));
                    }
                }

            }
        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }



    /**********************************************************************************************
     * Add VSCSI client server DCM
     *
     * @param lparOID
     * @param hostMEP
     * @throws VSMException
     *
     **********************************************************************************************/
    private void updateVSCSIClientServerDCM(Long lparOID, IManageableEndpoint hostMEP) throws VSMException
    {
        String METHODNAME = "updateVSCSIClientServerDCM";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME);
        }

        ResourceCachingService rcs = Activator.getRCS();
        IManageableEndpoint lparMEP = MEUtils.getTargetMEP(lparOID.longValue());

        if (logger.isLoggable(Level.WARNING))
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, lparMEP.toString());
        }

        if (logger.isLoggable(Level.WARNING))
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, hostMEP.toString());
        }

        String sysName = Utils.getMEPName(hostMEP);

        // get the VIOS servers of the host
        List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);

        // For each VIOS and each requested volume it serves, a client-to-VIOS relationship is
        // modelled only when four values are known for that VIOS: the volume name, a client slot
        // other than -1, the server slot and the vhost. makeVSCSIVirtualTarget filled the last
        // three.
        for (IManageableEndpoint viosMEP : viosMEPs)
        {
            if (logger.isLoggable(Level.FINEST))
            {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS:" + viosMEP);
            }
            String viosID = ResourceUtils.getLparIDForLpar(viosMEP);

            // for Storage volume
            for (ResourceInstance userInputStgVol : userInputStgVolumes)
            {
                List<String> storageServers = buildStorageServersList(sysName, userInputStgVol);

                // Check to see if the current VIOS is in the servers list
                for (String storageServer : storageServers)
                {
                    if (storageServer.equalsIgnoreCase(VMCUtils.getProgrammaticMEPName(viosMEP)))
                    {
                        String volName = getVolumeNameForVIOS(sysName, viosMEP, userInputStgVol);

                        String cSlot = clientAdapsCreated.get(viosID);
                        String sSlot = serverAdapsCreated.get(viosID);
                        String vhost = vhostsCreated.get(viosID);

                        if (logger.isLoggable(Level.FINEST))
                        {
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "volname, client slot, server slot, vhost: {0} {1} {2} {3}",
                                new Object[] { volName, cSlot, sSlot, vhost });
                        }

                        if (volName != null && cSlot != null
                            && !cSlot.equals("-1") && sSlot != null
                            && vhost != null)
                        {
                            StorageResourceUtils.makeClientToVIOS(rcs,
                                viosMEP,
                                lparMEP,
                                volName,
                                Constants.RSC_TYPE_STORAGEVOLUME,
                                vhost,
                                cSlot,
                                sSlot);
                        }
                    }
                }
            }
            // Storage Area Network
            for (ResourceInstance userInputPhysVol : userInputPhysVolumes)
            {
                List<String> storageServers = buildStorageServersList(sysName, userInputPhysVol);

                // Check to see if the current VIOS is in the servers list
                for (String storageServer : storageServers)
                {
                    if (storageServer.equalsIgnoreCase(VMCUtils.getProgrammaticMEPName(viosMEP)))
                    {
                        String volName = getVolumeNameForVIOS(sysName, viosMEP, userInputPhysVol);

                        String cSlot = clientAdapsCreated.get(viosID);
                        String sSlot = serverAdapsCreated.get(viosID);
                        String vhost = vhostsCreated.get(viosID);

                        if (logger.isLoggable(Level.FINEST))
                        {
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "volname, client slot, server slot, vhost: {0} {1} {2} {3}",
                                new Object[] { volName, cSlot, sSlot, vhost });
                        }

                        if (volName != null && cSlot != null
                            && !cSlot.equals("-1") && sSlot != null
                            && vhost != null)
                        {
                            StorageResourceUtils.makeClientToVIOS(rcs,
                                viosMEP,
                                lparMEP,
                                volName,
                                Constants.RSC_TYPE_PHYSICALVOLUME,
                                vhost,
                                cSlot,
                                sSlot);
                        }
                    }
                }
            }
        }

        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
	

	/*Update memory and processors for LPAR*/
	private void updateMemProcDCM(Long lparOID) throws VSMException {
    	final String METHODNAME = "updateMemProcDCM";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
    	ResourceCachingService rcs = Activator.getRCS(); 

    	IManageableEndpoint lparMEP = MEUtils.getTargetMEP(lparOID);
    	if (logger.isLoggable(Level.WARNING))
    		logger.logp(Level.WARNING, CLASSNAME, METHODNAME, lparMEP.toString());
    	IManageableEndpoint hostMEP = MEUtils.getHostMEP(lparMEP);
    	if (logger.isLoggable(Level.WARNING))
    		logger.logp(Level.WARNING, CLASSNAME, METHODNAME, hostMEP.toString());
    	IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(hostMEP); 
    	if (logger.isLoggable(Level.WARNING))
    		logger.logp(Level.WARNING, CLASSNAME, METHODNAME, pmMEP.toString());
    	// Builds virtual system settings, a memory RASD from the min/desired/max triple (passed
    	// twice) and a processor RASD, then commits them. The weight is passed only for shared
    	// uncapped partitions and is -1 otherwise. A failed SSH access-point lookup leaves
    	// AccessInfo empty.
    	String env = isAIX ? "aixlinux" : "os400" ;
    	String sshAccessInfo=Constants.EMPTY;
    	try {
    		ResourceInstance sshRSAP = Utils.getSSHRsap(pmMEP, null);
    		Property accessInfoProp = sshRSAP.getProperty(Constants.PROP_NAME_ACCESSINFO);
    		if (accessInfoProp != null && accessInfoProp.getValue() != null)
    			sshAccessInfo = accessInfoProp.getValue();
    	}
    	catch (Exception e) {
    		logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception getting SSH RSAP", e);
    	}
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "AccessInfo ="+sshAccessInfo);
    	ResourceInstance vssd = MemProcResourceUtils.makeVirtualSystemSettings(lparMEP, env, false, "ded", false, sshAccessInfo, isHMC, mtms);
    	ResourceInstance defMem = MemProcResourceUtils.makeDefinedMemoryRASD(lparMEP, false, userInputMinMem, userInputMem, userInputMaxMem, userInputMinMem, userInputMem, userInputMaxMem);
    	int weight=-1;
    	if (isShared && userInputShareMode.equalsIgnoreCase("uncap")){
    		weight = userInputWeight;
    	}
    	ResourceInstance defProc = MemProcResourceUtils.makeDefinedProcessorRASD(lparMEP, isShared, userInputMinProcUnits, userInputProcUnits, userInputMaxProcUnits, userInputMinProc, userInputProc, userInputMaxProc, weight, Constants.ZERO);
    	MemProcResourceUtils.commitResources(lparMEP, hostMEP, vssd, defProc, defMem, isShared, Constants.ZERO, false, isHMC, false, rcs);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
  	}

	public void bindPowerMgtTasks(long oid) throws VSMException {
    	final String METHODNAME = "bindPowerMgtTasks";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, oid);
		}
		// Looks up the endpoint from the newLparOID field. It sets OperatingState to 0 and
		// restores the saved property, so a state change is recorded. A failure of the first set
		// is logged, and the restore still runs.
		IManageableEndpoint lparMEP = MEUtils.getTargetMEP(Long.parseLong(newLparOID));		

		// Set the state to UNKNOWN, then put the original state back.
		Property opState = lparMEP.getProperty("OperatingState", Locale.getDefault());	
		logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Setting OperatingState = UNKNOWN, original state is"+opState);
		try {
		lparMEP.setProperty(new Property("OperatingState", Integer.valueOf(0), 10)); 
		}
		catch (ResourceCollectionException rce){
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error setting OperatingState", rce);
			}
		logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Restoring OperatingState");
		lparMEP.setProperty(opState);			
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, oid);
		}
	}

	public int getClientSlot(String clientLparID, 
			 				 String viosLparID,
			 				 MapBean bean, 
			 				 SSHAuthHandle auth) throws Exception 
	{
		final String METHODNAME = "getClientSlot";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[]{viosLparID, bean.toString()});
		}
		// Reads virtual_scsi_adapters from the client partition's profile. Each comma-separated
		// entry is split on "/" into a VirtualScsiBean. The first client adapter whose remote
		// partition is the VIOS and whose remote slot equals the mapping's server slot supplies
		// the result. "none" or no match returns -1.
		long viosID = Long.parseLong(viosLparID);
		String[] profParms = {"virtual_scsi_adapters"};
		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
		List profResults = lssyscfg.getProfileInfo(profParms, Integer.parseInt(clientLparID), null);
		if (lssyscfg.getExitValue() != 0 || profResults.size() == 0 ) {
				Utils.handleCLIErrorRC(lssyscfg.toString(), profResults, 221L);
		}
		@SuppressWarnings("unchecked")
		Hashtable<String, String> profRecord = (Hashtable) profResults.get(0);
	
		String vscsiAdaps = profRecord.get("virtual_scsi_adapters"); 
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, vscsiAdaps);
		if (null == vscsiAdaps || "none".equalsIgnoreCase(vscsiAdaps)) {
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, METHODNAME, -1);
			}
			return -1;
		}
		
		CSVRecord vscsiCSVs = new CSVRecord(vscsiAdaps, true, ",");
		Object[] vscsiStrs = vscsiCSVs.toArray();
		for (int i = 0; i < vscsiStrs.length; ++i) {
			CSVRecord adapCSV = new CSVRecord((String)vscsiStrs[i], true, "/");
			VirtualScsiBean scsiBean = new VirtualScsiBean(Long.parseLong(clientLparID), adapCSV);
			if (scsiBean.getAdapterType().equalsIgnoreCase("client")
					&& scsiBean.getRemoteLparId() == viosID
					&& scsiBean.getRemoteSlotNum() == Integer.parseInt(bean.getServerSlot()))
			{
				if (logger.isLoggable(Level.FINER)) {
					logger.exiting(CLASSNAME, METHODNAME, scsiBean.getSlotNum());
				}
				return scsiBean.getSlotNum();
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, -1);
		}
		return -1;
	}
		
	/* get status of discovery for LPAR created as part of this activity*/
	public class QueryListener implements IExtendedDiscoveryStatusListener {

		/**
		 * Completion is only logged; progress updates are ignored.
		 */
		public void discoveryComplete( String reqID, ResourceCollectionStatus status ) {
			logger.warning("Discovery complete for reqID = "+ reqID + " Status = " + 
								status.getOverallStatus() + Constants.SLASH + status.getOverallStatusString());
		}

		public void discoveryProgressUpdate( String reqID, ResourceCollectionStatus status ) {
		}
	}

   public static void blockExtendedDiscoveryForLPARID(String lparID) {
	   
	   // A fresh status (neither skipped nor completed) is added only when the key is absent, so
	   // an existing status is kept. The temporary instance exists only to construct the inner
	   // status object.
	   synchronized(blockExtDiscoveryForCreatedLPARIDMap) {
		   CreateVSTask temp = new CreateVSTask();
           if (blockExtDiscoveryForCreatedLPARIDMap.containsKey(lparID)) {
        	   return;
           } else {
               blockExtDiscoveryForCreatedLPARIDMap.put(lparID, temp.new LparDiscoveryStatus());
           }
        }
        return;
   }

   public static boolean unblockExtendedDiscoveryForLPARID(String lparID) {

	   boolean returnValue = false;
	   LparDiscoveryStatus theValue = null;
	   synchronized(blockExtDiscoveryForCreatedLPARIDMap) {
		   // Removes the key and reports whether discovery had been marked skipped. The result is
		   // false when the key was not blocked.
		   theValue = blockExtDiscoveryForCreatedLPARIDMap.remove(lparID);
	   }

       if (null != theValue) {
    	   returnValue = theValue.isDiscoverySkipped();
       }

       return returnValue;
   }
	
   public static boolean isBlockedExtendedDiscoveryForLPARID(String lparID) {
	   
	   boolean returnValue = false;
	   synchronized(blockExtDiscoveryForCreatedLPARIDMap) {
		   // A key counts as blocked whenever it has any entry, whatever its flags.
		   returnValue = blockExtDiscoveryForCreatedLPARIDMap.containsKey(lparID);
	   }

       return returnValue;
   }

   public static void setExtDiscoverySkippedForLPARID(String lparID) {
	   synchronized(blockExtDiscoveryForCreatedLPARIDMap) {
	   CreateVSTask temp = new CreateVSTask();
	   // Overwrites any entry with skipped=true and completed=false. This also blocks a key that
	   // was not blocked before.
	   blockExtDiscoveryForCreatedLPARIDMap.put(lparID, temp.new LparDiscoveryStatus(true,false));
	   }
   }

   public static boolean isExtDiscoverySkippedForLPARID(String lparID) {

	   boolean returnValue = false;
       LparDiscoveryStatus theStatus = null;

       synchronized(blockExtDiscoveryForCreatedLPARIDMap) {
           theStatus = blockExtDiscoveryForCreatedLPARIDMap.get(lparID);
       }
       
       if (null != theStatus) {
    	   returnValue = theStatus.isDiscoverySkipped();
       }
       
       return returnValue;
   }

   public static void setExtDiscoveryCompletedForLPARID(String lparID) {
	   synchronized(blockExtDiscoveryForCreatedLPARIDMap) {
	   CreateVSTask temp = new CreateVSTask();
	   // Overwrites with completed=true and skipped=false. createVS checks this flag to decide
	   // whether to run extended discovery itself.
	   blockExtDiscoveryForCreatedLPARIDMap.put(lparID, temp.new LparDiscoveryStatus(false,true));
	   }
   }

   public static boolean isExtDiscoveryCompletedForLPARID(String lparID) {

	   boolean returnValue = false;
	   LparDiscoveryStatus theStatus = null;

       synchronized(blockExtDiscoveryForCreatedLPARIDMap) {
           theStatus = blockExtDiscoveryForCreatedLPARIDMap.get(lparID);
       }
       
       if (null != theStatus) {
    	   returnValue = theStatus.isDiscoveryCompleted();
       }
       return returnValue;
   }

   public static String listBlockExtDiscoveryForCreatedLPARIDMap() {

	   String returnValue = "Contents of blockExtDiscoveryForCreatedLPARIDMap are: \n";
	   Set<Map.Entry<String, LparDiscoveryStatus>> entries = null;

       synchronized(blockExtDiscoveryForCreatedLPARIDMap) {
           // The entry set is a live view of the map. The text lists every key with its two flags
           // for FINEST logging.
           entries = blockExtDiscoveryForCreatedLPARIDMap.entrySet();
       }

       if (entries.size() == 0) {
    	   returnValue += "Map is empty.";
       }
       else {
    	   for (Map.Entry<String, LparDiscoveryStatus> e : entries) {
    		   returnValue += " LPARid = " + e.getKey() + " Discovery completed = " +
    		                  e.getValue().isDiscoveryCompleted() +
    		                  " Discovery skipped = " + e.getValue().isDiscoverySkipped() + "\n";
    	   }
       }
       return returnValue;
   }
  
	private void removeStaleMEP(IManageableEndpoint hostMEP){
		final String METHODNAME = "checkStaleMEP";
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME, hostMEP);
		}
		ResourceInstance staleRI = null;
		String manufacturer=null;
		String machineType=null;
		String model=null;
		String serialNumber=null;
		// All four of the host's manufacturer, machine type, model and serial number are needed to
		// look for an old Server resource with those values and the partition id about to be used.
		Property tempProp = hostMEP.getProperty("Manufacturer", Locale.getDefault());
        if (tempProp != null)  manufacturer = tempProp.getValue();
        tempProp = hostMEP.getProperty("MachineType", Locale.getDefault());
        if (tempProp != null)  machineType = tempProp.getValue();
        tempProp = hostMEP.getProperty("Model", Locale.getDefault());
        if (tempProp != null)  model = tempProp.getValue();
        tempProp = hostMEP.getProperty("SerialNumber", Locale.getDefault());
        if (tempProp != null)  serialNumber = tempProp.getValue();
        
        if (manufacturer != null && 
        	machineType != null && 
        	model != null && 
        	serialNumber != null){
        	staleRI = checkExistence(manufacturer, machineType, model, serialNumber, newLparId);
        	
			if( staleRI != null){
				logger.warning("Stale LPAR resource instance: "+ staleRI.getResourceReference());
				try{
					IManageableEndpoint staleMEP = Utils.getMepByGuid(staleRI.getResourceReference());

					if (staleMEP != null) {
						// The stale endpoint is deleted, and the cache is polled every ten seconds
						// for up to 300000 ms (30 polls) until its reference is gone. If it never
						// disappears, only a warning is logged and the create goes on.
						staleMEP.delete();
						boolean removed = false;
						long timeout = 300000; //5 minutes
						for( int i=0; i < (timeout / CREATEVS_PING_TIME); i ++){
							try{
								ResourceReference tmp = rcs.getResourceReference(staleRI.getResourceReference());
								if (tmp == null) {
									removed = true;
									break;
								} else {
									Thread.sleep(CREATEVS_PING_TIME);
								}
							}
							catch(Exception e){
								//nothing to do here
							}
						}
						if (!removed) {
							logger.warning("The stale LPAR resource instance was not removed after 5 minutes for:" + staleRI.getResourceReference());
						}
					} else {
						logger.warning("Could not get MEP for stale resource instance, MEP is null for : "+ staleRI.getResourceReference());
					}
				}

				catch(Exception e){
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Could not get MEP for stale resource instance due to Exception for: "+ staleRI.getResourceReference(), e);
				}
			}
        	
        } else {
        	logger.warning("Manufacturer or MachineType or Model or SerialNumber is null for host: " + hostMEP);
        }
        if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
		
	private ResourceInstance checkExistence(String manufacturer, String machineType,
			String model, String serialNumber, String lparId) {
		final String METHODNAME = "checkExistence";
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[]{manufacturer, machineType, model, serialNumber, lparId});
		}

		ResourceInstance server = null;

		if ( rcs == null ) {
			logger.log(Level.WARNING, "ResourceCachingService is null");
		} else {
			// Server resources are matched on all five values with == comparisons. The first match
			// is returned, and null when there is none, when the query fails or when the cache is
			// unavailable.
			String queryStr =  "Manufacturer == '" + manufacturer + "'" +
					" && MachineType == '" + machineType + "'" +
					" && Model == '" + model + "'" +
					" && SerialNumber == '" + serialNumber + "'" +
					" && VMID == '" + lparId  + "'" ;
			

			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("QueryString is " + queryStr);
			}

			ResourceListCriteria serverCriteria = new ResourceListCriteria(Constants.RSC_TYPE_SERVER, null, queryStr);
			
		    try {

		    	ResourceInstance[] servers = rcs.getResources(serverCriteria);
				if (servers != null && servers.length > 0) {
					if (logger.isLoggable(Level.WARNING)) {
						logger.warning("Found Server is " + servers[0].getResourceReference());
					}
					server = servers[0];
				}
			} catch (ResourceCachingException e) {
		        logger.severe("Received error in checkExistence: "+ e.getMessage());
			}
		}
		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return server;
	} // end of rollback method

}
