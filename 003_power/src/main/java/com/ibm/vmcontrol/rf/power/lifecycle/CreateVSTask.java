package com.ibm.vmcontrol.rf.power.lifecycle;

import com.ibm.director.rf.power.common.Constants;
import com.ibm.director.rf.power.common.ResourceUtils;
import com.ibm.director.rf.power.common.Utils;
import com.ibm.director.rf.power.common.hmccli.lpm.beans.MapBeanList;
import com.ibm.director.rf.power.common.hmccli.lpm.util.CSVRecord;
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
    private static Logger logger = Logger.getLogger(CLASSNAME);

    private static java.lang.String ZERO = "0";
    private static java.lang.String ONE = "1";

    /**
     * The regex form of a literal asterisk, since a bare "*" is a quantifier in a pattern.
     */
    private static java.lang.String ESCAPE_SPLAT = "\\*";

    
    // These variables are used to get the specific attributes for the lpar from the host
    // This does not include the attributes that tell the memory and proc info
    private static java.lang.String[] HOSTINFO_LPAR_CONFIG_PARMS = new java.lang.String[] { "state",
                                                                      "default_profile", 
                                                                      "curr_profile",
                                                                      "lpar_id",
                                                                      "lpar_env" };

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
    
    private ResourceCachingService rcs = null;

    /** The valid min LPAR length */
    public static int MIN_LPAR_LENGTH = 1;

    /** The valid max LPAR length */
    public static int MAX_LPAR_LENGTH = 31;

    /** The default LPAR ID */
    public static final String MINUS1 = "-1";
    
    boolean isHMC;
    boolean isAIX = true;
    boolean isShared = true;
    java.lang.String mtms = Constants.EMPTY;

    private java.lang.String userInputName = "";
    private java.lang.String userInputOS = "";
    private java.lang.String userInputProcMode = "";
    long userInputMinProc = 0;
    float userInputMinProcUnits = 0;
    long userInputProc = 0;
    float userInputProcUnits = 0;
    long userInputMaxProc = 0;
    float userInputMaxProcUnits = 0;
    private java.lang.String userInputShareMode = Constants.EMPTY;
    /**
     * -1 means no weight has been given.
     */
    int userInputWeight = -1;
    long userInputMinMem = 0;
    long userInputMem = 0;
    long userInputMaxMem = 0;

    ArrayList<ResourceInstance> userInputStgVolumes = 
        new ArrayList<ResourceInstance>();
    ArrayList<ResourceInstance> userInputPhysVolumes = 
        new ArrayList<ResourceInstance>();
    ArrayList<ResourceInstance> userInputVethAdapters = 
        new ArrayList<ResourceInstance>();
    ArrayList<ResourceInstance> userInputSlots = 
        new ArrayList<ResourceInstance>();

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
    private long CREATEVS_LQ_WAIT_TIME = 1000 * 60 * 10; // 10 minutes 
    
    /**
     * Discovery status of a created LPAR: whether discovery was skipped
     * and whether it has completed.
     */
    public class LparDiscoveryStatus  {
      private boolean discoverySkipped = false;
      private boolean discoveryCompleted = false;
      public boolean isDiscoverySkipped() {
        return discoverySkipped;
      }
      public boolean isDiscoveryCompleted() {
        return discoveryCompleted;
      }
      public void setDiscoverySkippped(boolean val) {
        discoverySkipped = val;
      }
      public void setDiscoveryCompleted(boolean val) {
        discoveryCompleted = val;
      }
      public LparDiscoveryStatus() {
      }
      public LparDiscoveryStatus(boolean in_discoverySkipped, boolean in_discoveryCompleted) {
        discoverySkipped = in_discoverySkipped;
        discoveryCompleted = in_discoveryCompleted;
      }
    }
    /**
     * A map of created lpars to their discovery status
     */
    private static Map<String, LparDiscoveryStatus> blockExtDiscoveryForCreatedLPARIDMap = 
      Collections.synchronizedMap(new HashMap<String, LparDiscoveryStatus>());

    private int numSimul = 5;
    /**
     * The pool is built from numSimul during field initialization. numSimul must stay declared
     * above this field, and changing it later does not resize the pool. Each instance gets its own
     * pool of numSimul (5) threads.
     */
    private ExecutorService tpe = 
        Executors.newFixedThreadPool(numSimul, 
        new NamedThreadFactory("CreateVSTask"));

    private java.util.HashMap<String,java.util.ArrayList<String>> logicalVolumesCreated = 
        new java.util.HashMap<String,java.util.ArrayList<String>>();
    private java.util.HashMap<String,java.util.ArrayList<String>> logicalVolumesCreatedPools = 
        new java.util.HashMap<String,java.util.ArrayList<String>>();
    private java.util.HashMap<String,java.util.ArrayList<ResourceInstance>> sanDiskGroupsAttached = 
        new java.util.HashMap<String,java.util.ArrayList<ResourceInstance>>();
    private java.util.ArrayList<ResourceInstance> sanDiskGroupsCreated = 
        new java.util.ArrayList<ResourceInstance>();

    private java.util.ArrayList<ResourceInstance> orphanedStorageVolumes = 
        new java.util.ArrayList<ResourceInstance>();

    private boolean lparCreated = false;

    private boolean viosServerAdapterCreated = false;

    /**
     * This list is shared by all instances. Its methods lock the class, so add, remove and check
     * never interleave with each other.
     */
    private static List<Integer> reservedLPARIds = 
        Collections.synchronizedList(new ArrayList<Integer>());

    CSVRecord dashI = new CSVRecord(); // The -I option results
    /**
     * MINUS1 marks that no id has been assigned yet.
     */
    java.lang.String newLparId = MINUS1; // New LPARid from -I option
    java.lang.String newLparOID = null;  // The new OID for the lpar
    /**
     * -1 means no slot has been chosen yet.
     */
    int nextClientSlot = -1;   // The next client slot on the VIOS
    Hashtable viosMaps = new Hashtable(); // The maps of the VIOS
    MapBeanList.MapBeanListPreload mapPreload = null; // The preload of the vios

    Hashtable<String,String> serverAdapsCreated = new Hashtable<String,String>(1);
    Hashtable<String,String> clientAdapsCreated = new Hashtable<String,String>(1);
    Hashtable<String,String> vhostsCreated = new Hashtable<String,String>(1);
    Vector<java.lang.String> vhostsToUnmap = new Vector<java.lang.String>();
    Hashtable<String,Vector <String>> removedVhosts = new Hashtable<String,Vector <String>>(); // vhosts with the mappings removed from them

    /**
     * Unlock the CreateVSTask.
     */
    public void unlockCreateVS() {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "unlockCreateVS");
        }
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
        // Returns null when the id was never added or has already been removed.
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
                // One round per CREATEVS_PING_TIME of the timeout, rounded down. For example,
                // CREATEVS_MAX_TIME of 300000 ms over 10000 ms gives 30 rounds, while a timeout
                // under 10000 ms gives no rounds and returns at once. Polling stops early once
                // createVSLock is cleared.
                for (int i = 0; (i < timeout/CREATEVS_PING_TIME) 
                	&& createVSLock; i++) {
                    // unlockCreateVS only clears the flag and does not notify, so a cleared lock
                    // is seen only when this wait returns, up to CREATEVS_PING_TIME later. The
                    // flag is read while holding this monitor.
                    wait(CREATEVS_PING_TIME);
                }
            }
        } catch (InterruptedException ie) {
            // An interrupt ends the whole wait and is only logged, so the caller cannot tell an
            // interrupt from a normal finish or a timeout.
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
        // Same rounding as waitForLparOID: 300000 / 10000 gives 30 checks, and a timeout under the
        // ping time returns false without any check.
        for (int i = 0; (i < timeout/CREATEVS_PING_TIME); i++) {
            try {
                // An exception from the role check counts as "not an LPAR yet", so a failing
                // endpoint is polled until the time runs out rather than failing fast.
                if (Utils.isLPAR(mep,true)) {
                    return true;
                }
            } catch (Exception e) {
                // Ignored - keep trying
            }
            try {
                // A sleep interrupted early is ignored, so the loop can finish in less wall time
                // than the timeout while still doing the same number of checks.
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
            // MEPs without both a VMID and a name property cannot be matched and are skipped.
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
                       // Only when the name check was skipped and the names differ does the cached
                       // resource get renamed to the configured lparName. Both the resource name
                       // and the name property are set, so they stay equal.
                       if ((skipNameCompare) && 
                           (name != null) && 
                           (!name.equalsIgnoreCase(lparName))) {
                         // change name in the resource to the configured lpar name
                         logger.warning("Changing pgm name for: " + Long.toString(mep.getObjectID()));
                         svr.setResourceName(lparName);
                         svr.setProperty(new Property(Constants.PROP_NAME_NAME,lparName,1));
                       }
                       // Any failure while updating the cache is only logged. The OID below is
                       // still returned, so a match is never lost because of the cache.
                       rcs.changeResource(svr);
                    } catch (Exception e) {
                        logger.warning(
                            "received error setting DisplayName into the Server: "
                            + e.getMessage());
                    }
                }
                // The OID is returned as a decimal string, which is the form stored in
                // newCreatedLPARIDMap.
                return Long.toString(mep.getObjectID());  // exit with the OID of our new lpar.
              }
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "searchLparMEPs");
        }        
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
        // Ids of zero or below are never stored, and a repeated id is added only once. A null
        // lparID throws a NullPointerException.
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
        // A non-numeric lparID throws NumberFormatException here before anything is removed.
        Integer i = Integer.parseInt(lparID);
        if ((i.intValue() > 0) && (reservedLPARIds.contains(i))) {
            // i must stay an Integer so that List.remove(Object) is chosen. An int would call
            // remove(int index) and drop the entry at that position instead.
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
        // Ids of zero or below are never reported as reserved, even when asked directly.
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
            // If this throws, rcs stays null for the life of the task, and searchLparMEPs skips
            // every resource update.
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

}
