package com.ibm.vmcontrol.rf.power.lifecycle;

import com.ibm.director.rf.power.common.Constants;
import com.ibm.director.rf.power.common.Utils;
import com.ibm.director.rf.power.common.hmccli.SSHAuthHandle;
import com.ibm.director.rf.power.common.hmccli.lpm.beans.MapBean;
import com.ibm.director.rf.power.common.hmccli.lpm.beans.VirtualScsiBean;
import com.ibm.director.rf.power.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.director.rf.power.common.hmccli.lpm.util.CSVRecord;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Activator;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CreateVSTask {
    private static String CLASSNAME = CreateVSTask.class.getName();
    private static Logger logger = Logger.getLogger(CLASSNAME);

	private ResourceCachingService rcs = null;

	// Inputs 
	boolean isHMC;
	boolean isAIX = true; //else IBMi
	boolean isShared = true; 
	String mtms=Constants.EMPTY;
	long userInputMinProc=0; 
	float userInputMinProcUnits=0;
	long userInputProc=0; 
	float userInputProcUnits=0;
	long userInputMaxProc=0;
	float userInputMaxProcUnits=0;
	private String userInputShareMode=Constants.EMPTY;
	int userInputWeight=-1;
	long userInputMinMem=0; 
	long userInputMem=0;
	long userInputMaxMem=0;
	private long CREATEVS_PING_TIME = 10000; //milliseconds
	
    /**
     * Both flags start false. The skipped and completed setters used by the static helpers set
     * exactly one of them.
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
	 * Static map shared by all tasks, keyed by LPAR ID. A key's presence means extended discovery
	 * is blocked for that LPAR, and the value holds its skipped and completed flags. Each access
	 * is wrapped in a synchronized block on the map, so check-then-put sequences are atomic.
	 */
	private static Map<String, LparDiscoveryStatus> blockExtDiscoveryForCreatedLPARIDMap = Collections.synchronizedMap(new HashMap<String, LparDiscoveryStatus>());

	String newLparId = "-1";
	String newLparOID = null;
	

	/*Update memory and processors for LPAR*/
	private void updateMemProcDCM(Long lparOID) throws VSMException {
    	final String METHODNAME = "updateMemProcDCM";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
    	// This local rcs from the Activator shadows the field and is the one passed to
    	// commitResources.
    	ResourceCachingService rcs = Activator.getRCS(); 

    	IManageableEndpoint lparMEP = Utils.getTargetMEP(lparOID);
    	if (logger.isLoggable(Level.WARNING))
    		logger.logp(Level.WARNING, CLASSNAME, METHODNAME, lparMEP.toString());
    	IManageableEndpoint hostMEP = Utils.getHostMEP(lparMEP);
    	if (logger.isLoggable(Level.WARNING))
    		logger.logp(Level.WARNING, CLASSNAME, METHODNAME, hostMEP.toString());
    	IManageableEndpoint pmMEP = Utils.getPlatformManagerMEP(hostMEP); 
    	if (logger.isLoggable(Level.WARNING))
    		logger.logp(Level.WARNING, CLASSNAME, METHODNAME, pmMEP.toString());
    	// Selects "aixlinux" for AIX, otherwise "os400" for IBM i.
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
    	// The minimum, desired and maximum memory values are passed twice, in the same order both
    	// times.
    	ResourceInstance defMem = MemProcResourceUtils.makeDefinedMemoryRASD(lparMEP, false, userInputMinMem, userInputMem, userInputMaxMem, userInputMinMem, userInputMem, userInputMaxMem);
    	// A weight is sent only for a shared, uncapped partition. Otherwise -1 is passed.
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

	/**
	 * The oid argument is only logged. The endpoint comes from newLparOID, which must hold a
	 * numeric OID, because Long.parseLong throws NumberFormatException on null or non-numeric
	 * text.
	 */
	public void bindPowerMgtTasks(long oid) throws VSMException {
    	final String METHODNAME = "bindPowerMgtTasks";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, oid);
		}
		IManageableEndpoint lparMEP = Utils.getTargetMEP(Long.parseLong(newLparOID));		

		// Set the state to UNKNOWN, then put the original state back.
		Property opState = lparMEP.getProperty("OperatingState", Locale.getDefault());	
		logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Setting OperatingState = UNKNOWN, original state is"+opState);
		try {
		// If setting UNKNOWN fails, the error is only logged and the restore below still runs.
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

	/**
	 * Looks up the client LPAR's profile for the client vSCSI adapter whose remote LPAR is the
	 * VIOS and whose remote slot is the bean's server slot. Returns that adapter's own slot
	 * number, or -1 when no adapter matches. NumberFormatException is thrown if either LPAR ID or
	 * the server slot is not numeric.
	 */
	public int getClientSlot(String clientLparID, 
			 				 String viosLparID,
			 				 MapBean bean, 
			 				 SSHAuthHandle auth) throws Exception 
	{
		final String METHODNAME = "getClientSlot";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[]{viosLparID, bean.toString()});
		}
		long viosID = Long.parseLong(viosLparID);
		String[] profParms = {"virtual_scsi_adapters"};
		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
		List profResults = lssyscfg.getProfileInfo(profParms, Integer.parseInt(clientLparID), null);
		// A non-zero exit value or an empty result is handed to the CLI error handler with code
		// 221.
		if (lssyscfg.getExitValue() != 0 || profResults.size() == 0 ) {
				Utils.handleCLIErrorRC(lssyscfg.toString(), profResults, 221L);
		}
		@SuppressWarnings("unchecked")
		Hashtable<String, String> profRecord = (Hashtable) profResults.get(0);
	
		String vscsiAdaps = profRecord.get("virtual_scsi_adapters"); 
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, vscsiAdaps);
		// A missing value or "none" means the profile has no virtual SCSI adapters.
		if (null == vscsiAdaps || "none".equalsIgnoreCase(vscsiAdaps)) {
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, METHODNAME, -1);
			}
			return -1;
		}
		
		// Adapters are comma-separated, and each adapter's fields are slash-separated.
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

		public void discoveryComplete( String reqID, ResourceCollectionStatus status ) {
			logger.warning("Discovery complete for reqID = "+ reqID + " Status = " + 
								status.getOverallStatus() + Constants.SLASH + status.getOverallStatusString());
		}

		public void discoveryProgressUpdate( String reqID, ResourceCollectionStatus status ) {
		}
	}

   public static void blockExtendedDiscoveryForLPARID(String lparID) {
	   
	   synchronized(blockExtDiscoveryForCreatedLPARIDMap) {
		   // LparDiscoveryStatus is an inner class, so it needs an enclosing CreateVSTask
		   // instance. This throwaway instance supplies one, and it is created even when the key
		   // already exists.
		   CreateVSTask temp = new CreateVSTask();
           // A repeated block call is a no-op and keeps any skipped or completed flag already
           // recorded.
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
		   // Removing the entry unblocks the LPAR. The result is the skipped flag, or false if the
		   // ID was never blocked.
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
		   returnValue = blockExtDiscoveryForCreatedLPARIDMap.containsKey(lparID);
	   }

       return returnValue;
   }

   public static void setExtDiscoverySkippedForLPARID(String lparID) {
	   synchronized(blockExtDiscoveryForCreatedLPARIDMap) {
	   CreateVSTask temp = new CreateVSTask();
	   // put replaces any existing entry, which clears the completed flag. It also blocks the LPAR
	   // if it was not already blocked.
	   blockExtDiscoveryForCreatedLPARIDMap.put(lparID, temp.new LparDiscoveryStatus(true,false));
	   }
   }

   public static boolean isExtDiscoverySkippedForLPARID(String lparID) {

	   boolean returnValue = false;
       LparDiscoveryStatus theStatus = null;

       synchronized(blockExtDiscoveryForCreatedLPARIDMap) {
           // An unknown ID reads as not skipped.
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
	   // put replaces any existing entry, which clears the skipped flag. It also blocks the LPAR
	   // if it was not already blocked.
	   blockExtDiscoveryForCreatedLPARIDMap.put(lparID, temp.new LparDiscoveryStatus(false,true));
	   }
   }

   public static boolean isExtDiscoveryCompletedForLPARID(String lparID) {

	   boolean returnValue = false;
	   LparDiscoveryStatus theStatus = null;

       synchronized(blockExtDiscoveryForCreatedLPARIDMap) {
           // An unknown ID reads as not completed.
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
        	// The stale instance is matched on the host's four identity values plus the VMID. That
        	// VMID is newLparId, which is "-1" until it is assigned.
        	staleRI = checkExistence(manufacturer, machineType, model, serialNumber, newLparId);
        	
			if( staleRI != null){
				logger.warning("Stale LPAR resource instance: "+ staleRI.getResourceReference());
				try{
					IManageableEndpoint staleMEP = Utils.getMepByGuid(staleRI.getResourceReference());

					if (staleMEP != null) {
						staleMEP.delete();
						boolean removed = false;
						long timeout = 300000; //5 minutes
						// Polls up to 300000 / 10000 = 30 times, sleeping 10 s after each check
						// that still finds the instance. A lookup that throws is retried at once
						// without sleeping.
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

		// With no caching service, no lookup is made and null is returned.
		if ( rcs == null ) {
			logger.log(Level.WARNING, "ResourceCachingService is null");
		} else {
			// Each value is placed between single quotes in the query, unescaped.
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
					// Only the first match is used when several servers fit the query.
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
	}

}
