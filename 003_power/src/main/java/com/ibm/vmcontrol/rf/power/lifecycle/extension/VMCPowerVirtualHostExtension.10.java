package com.ibm.vmcontrol.rf.power.lifecycle.extension;

import com.ibm.director.rf.power.common.ResourceUtils;
import com.ibm.director.rf.power.common.Utils;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.extensions.IVirtualHostI;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.powermgt.powerinterface.PowerMgmtServiceInterface;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Activator;
import com.ibm.vmcontrol.rf.power.lifecycle.ModifyHostTask;
import com.tivoli.twg.engine.TWGManagedObject;
import com.tivoli.twg.engine.TWGManagedObjectActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Host-level actions for Power virtual hosts: modify, and power all virtual servers on or off.
 * Power actions block until every LPAR task has reported.
 */
public class VMCPowerVirtualHostExtension implements IVirtualHostI {

    private static String CLASSNAME  = VMCPowerVirtualHostExtension.class.getName();
    private static Logger logger = Logger.getLogger(CLASSNAME);

    //==================================================================================================================
    // Utilities
    //==================================================================================================================

    /**
     * Creates a new ParameterList row from the provided information.
     * @param      resourceName          Resource name
     * @param      newDiskNameValue      Name for the new virtual disk
     * @param      selectedDiskSize      Selected disk size
     * @param      selectedDiskPool      The selected disk pool
     * @param      selectedStgSrvName    The selected storage server
     * @return ParameterList  Virtual disk row
     */
    private ParameterList createNewDiskRow(
    	      String resourceName,
              String newDiskNameValue,
              long selectedDiskSize,
              String selectedDiskPool,
              String selectedStgSrvName)
    {
    	// Builds one row of the virtual disk table. All parameters share one new resource ID and
    	// the StorageVolume type.
    	String MethodName = "createNewDiskRow";
    	
        if (logger.isLoggable(Level.FINER))
        	logger.entering( CLASSNAME, "addVirtualDiskRow", 
        			         new Object[] {
        			        		 resourceName,
        			        		 newDiskNameValue,
        			        		 selectedDiskSize,
        			        		 selectedDiskPool,
        			        		 selectedStgSrvName
        		      });
        
        // One temporary ID is shared by all six parameters below. That shared ID is what ties them
        // together as a single row.
        String resourceID = ResourceUtils.getNewRowResourceID();    // Get a temporary resource id for this virtual disk/row
        
        // Create the parameters the hold the data for one 'row' in the Virtual Disk table.
        
        ParameterText    stgSvr     = new ParameterText(     1, "stgSvr", "");     // New hidden RO parm that holds the storage server name 
        ParameterBoolean diskSelect = new ParameterBoolean(  2, "select", "");     // A checkbox used by the user to select/deselect this disk
        ParameterText    diskStatus = new ParameterText(     3, "diskstatus",   "", 0L, 0L); // This the "status" column of the disk table 
        ParameterText    diskName   = new ParameterText(     4, "diskname","");    // This is the name of this disk 
        ParameterText    diskSize   = new ParameterText(     6, "disksize","");    // This is the size of this disk, in MB
        ParameterText    diskPool   = new ParameterText(     5, "diskpool","");    // This is the name of the pool were this disk comes from
        
        // Disk Selection 'check-box' (visibility = ACTIVE)
                
        diskSelect.setPropertyName(        "Select"  );
        diskSelect.setPropertyType(        15 );
        diskSelect.setResourceInstanceType("StorageVolume");
        diskSelect.setResourceInstanceName( resourceName );
        diskSelect.setResourceId(           resourceID   );
        // New rows start unchecked, so a disk is only acted on once the user selects it.
        diskSelect.setValue(false);
        diskSelect.setVisibility(Parameter.Visible.ACTIVE);
        
        // Status Text
        
        diskStatus.setPropertyName("DiskStatus"); 
        diskStatus.setPropertyType(1); 
        diskStatus.setResourceInstanceType("StorageVolume"); // Specify the type of resource
        diskStatus.setResourceInstanceName( resourceName );        
        diskStatus.setResourceId(           resourceID   );
        diskStatus.setVisibility(Parameter.Visible.CONSTANT);
        diskStatus.setValue( Utils.pMsg("EDITHOST_STATUS_NOT_ASSN_LABEL", null, "Not Assigned"));
        
        // Disk Name
        
        diskName.setValue(newDiskNameValue);
        diskName.setPropertyName("DisplayName"); 
        diskName.setPropertyType(1);                                     // Set the type of parameter
        diskName.setResourceInstanceType("StorageVolume");               // Specify the type of resource
        diskName.setResourceInstanceName(resourceName);              
        diskName.setResourceId(resourceID);
        diskName.setVisibility(Parameter.Visible.CONSTANT);
        
        //  Disk size
        long szMB = selectedDiskSize * 1024;
        // The selected size is scaled by 1024 and stored as text, so a selectedDiskSize of 2 is
        // stored as "2048".
        diskSize.setValue(Long.toString(szMB)); 
        diskSize.setPropertyName("Size"); 
        diskSize.setPropertyType(1);                                     // Set the type of parameter
        diskSize.setResourceInstanceType("StorageVolume");               // Specify the type of resource
        diskSize.setResourceInstanceName(resourceName);              
        diskSize.setResourceId(resourceID);
        diskSize.setVisibility(Parameter.Visible.CONSTANT);
        
        // Disk Pool 
        
        diskPool.setValue(selectedDiskPool); 
        diskPool.setPropertyName("DiskPool"); 
        diskPool.setPropertyType(1);                                    // Set the type of parameter
        diskPool.setResourceInstanceType("StorageVolume");               // Specify the type of resource
        diskPool.setResourceInstanceName(resourceName);              
        diskPool.setResourceId(resourceID);
        diskPool.setVisibility(Parameter.Visible.CONSTANT);
        
        // Set the storage server name property (hidden) so it can be "added" to the param list

        stgSvr.setValue(selectedStgSrvName);
        stgSvr.setPropertyName(               "StorageServer"); 
        stgSvr.setPropertyType(               1);                                      // Set the type of parameter
        stgSvr.setResourceInstanceType(       "StorageVolume");                        // Specify the type of resource
        stgSvr.setResourceInstanceName(       resourceName);              
        stgSvr.setResourceId(                 resourceID);
        // The storage server travels with the row but is not shown, so the row still records which
        // server the disk belongs to.
        stgSvr.setVisibility(Parameter.Visible.HIDDEN);
        
        // Now create the parameter list that will store all of the above together, as a row in the virtual disk table

        ParameterList newDiskRow = new ParameterList( 
                      new Parameter[] { 
                      		stgSvr,	      // Note, stgSrv will *not* be visible in GUI
                            diskSelect,
                            diskStatus,
                            diskName,
                            diskPool,
                            diskSize
                      });

        if (logger.isLoggable(Level.FINER))
        	logger.exiting(CLASSNAME, "createNewDiskRow");
        return newDiskRow;
    }

    public void modifyHost(long virtualHostID, ResourceInstance systemSettings, ResourceList resourceAllocations, IActivationContext context, Locale locale)
    throws VSMException
    {
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "modifyHost");
        // The locale is set before any message is built, so the texts produced during the task use
        // the caller's locale.
        Utils.setLocale(locale);
        // A new ModifyHostTask handles each call. systemSettings and locale are not passed to it.
        ModifyHostTask mTask = new ModifyHostTask();
        mTask.modifyHost(virtualHostID, resourceAllocations, context);        
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "modifyHost");
    }
    
    public void powerOffAllVS(long hostID, IActivationContext context, Locale locale) throws VSMException
    {
        if (logger.isLoggable(Level.FINER))
        	logger.entering(CLASSNAME, "powerOffAllVS");
        // The locale is set before powerAllVS builds its start and completion messages.
        Utils.setLocale(locale);
        this.powerAllVS(hostID, context, "com.ibm.sysmgt.powermgt.powerservice.PowerOffNow");        
        if (logger.isLoggable(Level.FINER))
        	logger.exiting(CLASSNAME, "powerOffAllVS");
    }
    
    public void powerOnAllVS(long hostID, IActivationContext context, Locale locale) throws VSMException
    {
        if (logger.isLoggable(Level.FINER))
        	logger.entering(CLASSNAME, "powerOnAllVS");
        Utils.setLocale(locale);
        this.powerAllVS(hostID, context, "com.ibm.sysmgt.powermgt.powerservice.PowerOn");
        if (logger.isLoggable(Level.FINER))
        	logger.exiting(CLASSNAME, "powerOnAllVS");
    }

    /**
     * Power on/off all virtual servers that reside on the host. This method returns when all the lpar tasks have
     * completed, either from success or failure.
     * @param hostID     Object ID of the host
     * @param context    Activation context of the host
     * @param type       The power task type
     */
    private void powerAllVS(long hostID, IActivationContext context, String type)
    {
        // Locate the power management service
        
    	boolean isPowerOn  = type.equals("com.ibm.sysmgt.powermgt.powerservice.PowerOn");
    	// The type is matched by exact string. Any other value leaves both flags false, so the
    	// filter selects no LPAR.
    	boolean isPowerOff = type.equals("com.ibm.sysmgt.powermgt.powerservice.PowerOffNow");
        
        PowerMgmtServiceInterface powerMgmtService = Activator.getPowerMgmtService();
        // Without the power service, an error is logged and the method returns before any host
        // status is set.
        if (powerMgmtService == null)
        {
           Object[] subs = new Object[1];
           subs[0] = Utils.getProductName(true);
           Utils.pMsgE( "016", subs, "Power Management Service is NULL", this.getClass().getName(), "powerAllVS");
           return;
        }
        
        try
        {
            // Get the mep for the host
            
            IManageableEndpoint hostMEP = Utils.getTargetMEP(hostID);

            // Get the lpar list
            
            ResourceCachingService rcs = Utils.getRCService( com.ibm.vmcontrol.rf.power.Activator.getBundleContext() );
            ResourceReference[] lpars  = Utils.getLparsOffHost(rcs, hostMEP);

            // Power response map
            
            HashMap<Long, Integer> resultMap = new HashMap<Long, Integer>();
            
            // Create the list of lpars to process
            
            ArrayList <TWGManagedObject> validLpars = new ArrayList<TWGManagedObject>();            	
            
            for(ResourceReference lpar: lpars )
            {
            	boolean isActive = Utils.isLparActive(lpar);
            	
                if (logger.isLoggable(Level.FINER))
                {
                	// The endpoint is looked up here only to print the LPAR name at FINER level.
                	// The filter below does its own lookup.
                	IManageableEndpoint mep = Utils.getTargetMEP( lpar.getInternalId().longValue() );
                	TWGManagedObject    dmo = (TWGManagedObject)mep;             // Get the Direct Managed Object
                	String   msg = dmo.getName() + " isActive = " + isActive;
                	this.log(msg);
                }
                
                // Filter out the valid lpars
                // if powering off and is active then add to power off list
                // if powering on and is not active then add to power on list
                
            	if ( (isPowerOff && isActive) || (isPowerOn && !isActive) )
            	{
                    // Only LPARs that would change state are kept: active ones for power off,
                    // inactive ones for power on.
                    Long oid = lpar.getInternalId();                                         // Get the object id of the lpar
                    IManageableEndpoint mep = Utils.getTargetMEP( oid.longValue() );         // Get the MEP of the lpar    	
                    TWGManagedObject dmo = (TWGManagedObject)mep;                            // Get the Direct Managed Object
                    validLpars.add( dmo );
            	}
            }
            
            if (validLpars.isEmpty())
            {
            	// With nothing to power on or off, no callback will ever set the host status, so
            	// it is marked 2 (complete) here.
            	context.setStatusForTarget(hostMEP, 2);	
            }
            
            // For all of the valid lpars, submit power task
            
            for(TWGManagedObject dmo: validLpars )
            {
            	if (logger.isLoggable(Level.FINER))
            	{
            		String msg = ">>> Initiating " + type + " task for " + dmo.getName();
            		this.log(msg);
            	}
            	
            	// Every listener shares one resultMap and the full count, so whichever task
            	// finishes last sets the host status for the whole batch.
            	powerActionListener callback = new powerActionListener( this, context, hostMEP, resultMap, validLpars.size(), type );
            	powerMgmtService.initTask(dmo, type, callback, null);
            	
            	//Inform user that task has started, and wait for notification (see, powerActionListener, below)
            	
            	String serverName = dmo.getName();
            	Object[] subs     = new Object[1];
            	subs[0]           = serverName;
            	
            	String msgId = null;
            	
            	// The message ID follows the task type. 522 and 525 announce the start of power on
            	// and power off.
            	if (isPowerOn) msgId = "522";
            	else
            	if (isPowerOff) msgId = "525";
            	
            	String msg = Utils.pMsgI(msgId, subs, type + " task has started for " + serverName);
                if (logger.isLoggable(Level.FINER))
            	    this.log(msg);
                // A start message is logged to the context for each LPAR before waiting for any
                // result.
                context.logMessage(msg, 50, hostMEP);
            }       

            // Now block until all of the tasks have completed, and then return
            
            synchronized(this)
            {
            	// Block until every submitted task has reported back. The loop re-checks the count
            	// after each wake-up, so an early or spurious notifyAll does not end the wait. If
            	// validLpars is empty, the condition is false at once and no wait happens.
            	while (resultMap.size() < validLpars.size())
            	{
            		this.log("*** Waiting... ***");
            		this.wait();
            		this.log("*** After wait ***");
            	}
            }
        } 
        catch (Exception e)
        {
        	// Every exception, including an InterruptedException from wait(), is logged and
        	// swallowed. The caller gets a normal return and the host status may stay unset.
        	if (logger.isLoggable(Level.SEVERE))
                logger.severe( e.getLocalizedMessage() );
        } 
    }
    
    /**
     * Internal class to receive the result of a task.
     *
     */
    private class powerActionListener implements TWGManagedObjectActionListener 
    {
    	VMCPowerVirtualHostExtension caller  = null;
    	IActivationContext           context = null;
    	IManageableEndpoint          hostMEP = null;
    	HashMap<Long, Integer>       resultMap = null; 
    	int                          lparCount = 0;
    	String                       taskType  = null;
        
        /**
         * lparCount must equal the number of tasks submitted in this batch. Otherwise the final
         * status is never set and the waiter is never woken.
         */
        public powerActionListener ( 
        		VMCPowerVirtualHostExtension caller,    // The object that started this task 
        		IActivationContext context,             // The current context
        		IManageableEndpoint hostMEP,            // Host mangaed endpoint
        		HashMap<Long, Integer> resultMap,       // A map that gathers the results of the tasks as they complete
        		int lparCount,                          // The number of lpars to power on or off
             String taskType)                 
        {
        	this.caller    = caller;
        	this.context   = context;
        	this.hostMEP   = hostMEP;
        	this.resultMap = resultMap;
        	this.lparCount = lparCount;
        	this.taskType  = taskType;
        }

        /**
         * This can run on a thread other than the one blocked in powerAllVS. It records its result
         * and, if it is last, sets the overall status.
         */
        public void actionResultNofication(TWGManagedObject managedObject, Object taskID, int result) {
        	String msgId      = null;
        	String serverName = managedObject.getName();
        	boolean isPowerOn  = taskType.equals("com.ibm.sysmgt.powermgt.powerservice.PowerOn");
        	boolean isPowerOff = taskType.equals("com.ibm.sysmgt.powermgt.powerservice.PowerOffNow");
        	// Any type other than PowerOn is labelled "Power Off" in the fallback text.
        	String taskTypeStr = isPowerOn ? "Power On": "Power Off";
     
        	if (logger.isLoggable(Level.FINER))
            	log("<<< Received Power Notification for  " + serverName +
            			     ", taskID = " + taskID +
            			     ", Result = " + result +
            			     ", " + (resultMap.size() + 1) +
            			     " of " + lparCount + " LPARs, " + 
            			     " Type = " + taskType); 
        	
        	if (result == 0) // Success
        	{
            	log (" Result = Success");
            	if (isPowerOff) msgId = "526";
            	else
                if (isPowerOn)  msgId = "523";
            	
                Object[] subs     = new Object[1];
            	subs[0]           = serverName;
                
            	String msg = Utils.pMsgI(msgId, subs, taskTypeStr + " task has completed for " + serverName);
                if (logger.isLoggable(Level.FINER))
        	        logger.info(msg);
                context.logMessage(msg, 50, hostMEP);
        	}
        	else // The task failed: log an error message with the returned code
        	{
        		log (" Result = Error"); // Error
            	if (isPowerOff) msgId = "527";
            	else
                if (isPowerOn)  msgId = "524";
            	
                Object[] subs     = new Object[1];
            	subs[0]           = serverName;
                
            	String msg = Utils.pMsgE(msgId, subs,
            			                 taskTypeStr + " task has failed for " + serverName + " with a error code of: " + result,
            			                 this.getClass().getName(), "actionResultNotification");
            	
        		context.logMessage(msg, 50, hostMEP);
        	}
       
           // Results are keyed by object ID. A second notification for the same LPAR overwrites
           // its entry and does not raise the count. Only the callback that brings the map to
           // lparCount finishes the operation and wakes the waiter.
           resultMap.put( managedObject.getObjectID(), result);
           if (resultMap.size() == lparCount)
           {  
        	       // 2 means every LPAR succeeded. It becomes 3 as soon as any result is non-zero,
        	       // matching the COMPLETE/FAILED text logged below.
        	       int overallStatus = 2;
               
               // See if any of the lpars got an error, if so then return an error for the whole operation.
              
               for( Object rc: resultMap.values() )
               {
            	   // A single non-zero return code marks the whole operation failed. Later results
            	   // need not be checked.
            	   if( ((Integer)rc).intValue() != 0) 
            	   {
            		   overallStatus = 3;
            		   break;
            	   }
               }
        	           	   
           	   log ("<<< Final overall status: " + overallStatus + (overallStatus==2 ? ": COMPLETE": ": FAILED") );
           	   context.setStatusForTarget(hostMEP, overallStatus);
        	   
        	   // notify that this object has completed the tasks
        	
	           synchronized (caller)
	           {
	        	   caller.notifyAll();
	           }
           }
        }
    }
    
    /**
     * Resume is not supported for this host type, so this method always throws.
     */
    public void resumeAllVS(long hostID, IActivationContext context, Locale locale)
    throws VSMException
    {
    	if (logger.isLoggable(Level.FINER))
        	logger.entering(CLASSNAME, "resumeAllVS");
    	
        String dft = "Unsupported method for object ID " + hostID + '.';
        throw new VSMException(Utils.pMsgE("012", new Object[] { Long.valueOf(hostID) }, dft, CLASSNAME, "resumeAllVS"));
    }

    /**
     * Suspend is not supported for this host type, so this method always throws.
     */
    public void suspendAllVS(long hostID, IActivationContext context, Locale locale)
    throws VSMException
    {
    	if (logger.isLoggable(Level.FINER))
        	logger.entering(CLASSNAME, "suspendAllVS");
    	
        String dft = "Unsupported method for object ID " + hostID + '.';
        throw new VSMException(Utils.pMsgE("012", new Object[] { Long.valueOf(hostID) }, dft, CLASSNAME, "suspendAllVS"));
    }
    
    /**
     * Messages are written at INFO level, but only when FINER logging is enabled, so they stay
     * silent under normal settings.
     */
    private void log(String msg)
    {    	
        if (logger.isLoggable(Level.FINER))
    	    logger.info(msg);
    }
}
