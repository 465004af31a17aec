package com.ibm.vmcontrol.rf.power.dpsm.relocation.serviceextension;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.vmc.relocation.client.CompatibilityResult;
import com.ibm.director.vmc.relocation.client.RelocationDataException;
import com.ibm.director.vmc.relocation.services.extension.IVmcRelocationServiceExtension;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.dpsm.relocation.task.DpsmRelocationTask;
import com.ibm.vmcontrol.rf.power.dpsm.relocation.utilities.PowerUtilitiesDPSM;
import com.ibm.vmcontrol.rf.power.mobility.IMobilityTask;
import com.ibm.vmcontrol.rf.power.mobility.MobilityManager;
import com.ibm.vmcontrol.rf.power.relocation.task.RelocationProgress;
import com.ibm.vmcontrol.rf.power.relocation.task.RelocationProperties;
import com.ibm.vmcontrol.rf.power.relocation.task.RelocationTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * DPSM VMControl Relocation Service Extension to support LPAR relocation via DPSM
*/
@Copyright("(C) Copyright Example Corp.")
public class DPSMVmcRelocationServiceExtension implements IVmcRelocationServiceExtension
{
    private static String CLASSNAME = DPSMVmcRelocationServiceExtension.class.getName();
    private static final CommonLogger logger = new CommonLogger(
            Logger.getLogger(CLASSNAME), "Power");

    /** 
     * Return the ID that uniquely identifies the service extension.
     */
    public String getId()
    {
        // Uses the runtime class, so a subclass reports its own name as its id.
        return this.getClass().getName();
    }

    /** 
     * Return the system pool type that is supported by this service extension.
     */
    public String getSystemPoolType()
    {
        // The pool type is a string; canAccept(String) compares against this value.
        return "5";
    }


    /**
     * Check whether the Relocation service extension can accept the specified
     * target host pool type.
     *
     * @param targetSystemPoolType           the host pool type to be
     *                                       checked for acceptance.
     * @return true if the service extension can accept the host pool type as a target,
     *         false otherwise
     */
    public boolean canAccept(String targetSystemPoolType)
    {
        String methodName = "canAccept";
        // Tracing is guarded so the entry and exit calls are skipped unless FINER is enabled.
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName);

        boolean result = false;
        // A null type gives false. Any other type is compared, ignoring case, with the type from
        // getSystemPoolType.
        if( targetSystemPoolType != null && targetSystemPoolType.equalsIgnoreCase(getSystemPoolType()) ) 
 		{
 	    	result = true;
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, methodName, result);

        return result;
    }


    /**
     * Check whether the Relocation service extension supports relocating virtual
     * servers that are part of the specified target host platform and proxyType.
     *
     * @param targetHostPlatform           the target host platform to be
     *                                     checked for acceptance.
     * @param targetHostProxyType the proxy types supported by the host platform
     *                                     to be checked for acceptance             
     * @return true if the service extension supports virtual servers that are part of
     *         the target host platform as a relocation source, false otherwise
     */
    public boolean canAccept(short targetHostPlatform, String[] targetHostProxyType)
    {
        String methodName = "canAccept(short, String[])";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName);

        boolean result = false;
        // Platform value 3 is required. After that, only the first proxy type counts and must
        // equal "DPSM", ignoring case. A null or empty array, or a null first entry, gives false.
        if( targetHostPlatform == 3 )
        {
            if( (targetHostProxyType != null) && (targetHostProxyType.length > 0) && (targetHostProxyType[0] != null) && targetHostProxyType[0].equalsIgnoreCase("DPSM") )
            result = true;
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, methodName, result);
        return result;
    }

    /**
     * Checks to see if this LPAR can be moved to the target system.
     *
     * @param vsOID the virtual server resource OID.
     * @param targetHostOID the target host OID.
     * @param context reporting and logging for activation.
     *
     * @return CompatibilityResult true if the VM can be migrated to the specified host.
     * 
     * @throws ResourceCachingException
     * @throws RelocationDataException
     */
    public CompatibilityResult isCompatible(long vsOID,long targetHostOID,IActivationContext context) throws ResourceCachingException, RelocationDataException
    {
        String methodName = "isCompatible(long, long)";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName, new Object[]{vsOID,targetHostOID});

        CompatibilityResult result = null;

        try
        {
        	boolean compatible = PowerUtilitiesDPSM.doValidateLparOnCec(vsOID, targetHostOID, context, ThreadContextService.getLocale());
            
        	// - the relocatable resource (virtual server in this case);
            String vsmoName = ""; //$NON-NLS-1$
            try
            {
                // The name lookup runs after validation and only feeds the message text.
                ResourceInstance vs = ResourceManager.getResource(
                        "Server", vsOID);
                vsmoName = ResourceManager.getDisplayableName(vs);

            }
            catch(ResourceNotFoundException e)
            {
            	// A missing resource only empties the display name. The compatibility message is
            	// still built, with "" in place of the name.
            	if (logger.isLoggable(Level.SEVERE))
                    logger.logp(Level.SEVERE, CLASSNAME, methodName,
                        "##### Unexpected exception:", e);

            }
        	
            // The same message ids serve both the single and the batch check. Only the inserted
            // name text differs.
            if( compatible ) 
            {
                // Message Number
            	String messId = "DNZVMP673I"; //$NON-NLS-1$
            	
	            String msg =  MobilityManager.loadMessage(messId, ThreadContextService.getLocale(), new Object[]{vsmoName});
	            result = new CompatibilityResult(true, msg);		
			}
			else
			{
	            // Message Number
            	String messId = "DNZVMP671E"; //$NON-NLS-1$
            	
				String msg =  MobilityManager.loadMessage(messId, ThreadContextService.getLocale(), new Object[]{vsmoName});

				result = new CompatibilityResult(false, msg);			
			}
        }
        catch (RelocationDataException vmcre)
        {
        	// report a validation failure as an incompatible result
        	result = new CompatibilityResult(false, vmcre.getLocalizedMessage());
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, methodName, result);

        return result;       
    }
    
    /**
     * Checks to see if these LPARs can be moved to the target system.
     *
     * @param vsOIDs Array of virtual server resource OIDs.
     * @param targetHostOID target host OID.
     * @param context reporting and logging for activation.
     *
     * @return CompatibilityResult true if all LPARs can be migrated to the specified host.
     *
     * @throws ResourceCachingException
     * @throws RelocationDataException
     */
    public CompatibilityResult isCompatible(long[] vsOIDs,long targetHostOID,IActivationContext context) throws ResourceCachingException, RelocationDataException
    {
        String methodName = "isCompatible(long[], long)";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName, new Object[]{PowerUtilitiesDPSM.longArrayToString(vsOIDs),targetHostOID});

        CompatibilityResult result = null;

        try
        {
        	// The whole batch is validated at once, so one result covers all servers. The message
        	// cannot say which server failed.
        	boolean compatible = PowerUtilitiesDPSM.doValidateMultipleLparsOnCec(vsOIDs, targetHostOID, context);
            
        	StringBuilder targetOids = new StringBuilder();
            for (long vsOID : vsOIDs) {
		        // - the relocatable resource (virtual server in this case);
		        String vsmoName = ""; //$NON-NLS-1$
		        try
		        {
		            ResourceInstance vs = ResourceManager.getResource(
		                    "Server", vsOID);
		            vsmoName = ResourceManager.getDisplayableName(vs);
		
		            // Names are joined with commas, for example "lparA,lparB". A server whose
		            // lookup fails is left out of the list instead of leaving an empty slot.
		            if (targetOids.length() > 0)
		            	targetOids.append(',');	
		            targetOids.append(vsmoName);		
		        }
		        catch(ResourceNotFoundException e)
		        {
		        	if (logger.isLoggable(Level.SEVERE))
		                logger.logp(Level.SEVERE, CLASSNAME, methodName,
		                    "##### Unexpected exception:", e);
		
		        }
            }
        	
            if( compatible ) 
            {
                // Message Number
            	String messId = "DNZVMP673I"; //$NON-NLS-1$
            	
	            String msg =  MobilityManager.loadMessage(messId, ThreadContextService.getLocale(), new Object[]{targetOids.toString()});
	            result = new CompatibilityResult(true, msg);							
			}
			else
			{
	            // Message Number
            	String messId = "DNZVMP671E"; //$NON-NLS-1$
            	
				String msg =  MobilityManager.loadMessage(messId, ThreadContextService.getLocale(), new Object[]{targetOids.toString()});

				result = new CompatibilityResult(false, msg);				
			}
        }
        catch (RelocationDataException vmcre)
        {
        	// report a validation failure as an incompatible result
        	result = new CompatibilityResult(false, vmcre.getLocalizedMessage());
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, methodName, result);

        return result;        
    }

    /**
     * Relocate the specified entity into the specified target host.
     *
     * @param vsOID The OID of the virtual server to be relocated
     * @param targetHostOID The OID of the host where the
     *                                   specified virtual server is to be relocated
     * @param serviceExtensionProperties Properties passed to the extension as key-value pairs
      * @param context Used for reporting and logging for activation
     *
     * @throws ResourceCachingException
     * @throws RelocationDataException if the relocation data invalid
     */
    public void relocate(long vsOID, long targetHostOID,
        Properties serviceExtensionProperties, IActivationContext context)
        throws ResourceCachingException, RelocationDataException
    {
        final String methodName = "relocate(long, long, Properties, IActivationContext)";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName, new Object []{vsOID, targetHostOID, serviceExtensionProperties});

        // Capacity 1 because exactly one task is built.
        List<IMobilityTask> tasks = new ArrayList<IMobilityTask>(1);
        RelocationProperties relocationProperties = new RelocationProperties(serviceExtensionProperties);
        RelocationProgress relocationProgress = new RelocationProgress(relocationProperties,context);
        RelocationTask task = new DpsmRelocationTask(vsOID, targetHostOID, relocationProperties, context, relocationProgress );
        tasks.add(task);
        // The task goes both into the submitted list and into the progress, so the progress
        // already holds it before submission starts. A synchronous caller then waits on that same
        // progress object.
        relocationProgress.add(task);

        try
        {
            // The progress monitor is held from submission until wait releases it, so a task
            // cannot notify before this thread is waiting.
            synchronized (relocationProgress)
            {
                MobilityManager.getInstance().submit(tasks);
                // Only a synchronous request blocks here. An async request returns as soon as the
                // tasks are submitted.
                if (!relocationProperties.isAsync())
                    wait(relocationProgress);
            }
        }
        catch (VSMException e)
        {
            // The original exception is not chained. Only its localized message carries over.
            throw new RelocationDataException(e.getLocalizedMessage(), this.getClass().getName(),
                (short) 3);
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, methodName);
    }
    
    
    /**
     * Relocate the list of virtual servers to the target host.
     *
     * @param vsOIDs The OIDs of the virtual servers to be relocated.
     * @param targetHostOID The OID of the host where the
     *                                   specified virtual servers are to be relocated
     * @param serviceExtensionProperties Properties passed to the extension as key-value pairs
      * @param context Used for reporting and logging for activation
     *
     * @throws ResourceCachingException
     * @throws RelocationDataException if the relocation data invalid
     */
    public void relocate(long[] vsOIDs, long targetHostOID,
        Properties serviceExtensionProperties, IActivationContext context)
        throws ResourceCachingException, RelocationDataException
        {
            final String methodName = "relocate(long[], long, Properties, IActivationContext)";
            if (logger.isLoggable(Level.FINER))
                logger.entering(CLASSNAME, methodName, new Object []{PowerUtilitiesDPSM.longArrayToString(vsOIDs), targetHostOID, serviceExtensionProperties});

            List<IMobilityTask> tasks = new ArrayList<IMobilityTask>();
            RelocationProperties relocationProperties = new RelocationProperties(serviceExtensionProperties);
			// One properties object and one progress object are shared by every task in the batch,
			// so a single wait covers all of them.
			RelocationProgress relocationProgress = new RelocationProgress(relocationProperties,context);
			
			for (long vsOID : vsOIDs)
			{
			    RelocationTask task = new DpsmRelocationTask(vsOID, targetHostOID, relocationProperties, context, relocationProgress);
			    tasks.add(task);
	    		relocationProgress.add(task);
    		}

            try
            {
                synchronized (relocationProgress)
                {
                    MobilityManager.getInstance().submit(tasks);
                    if (!relocationProperties.isAsync())
                        wait(relocationProgress);
                }
            }
            catch (VSMException e)
            {
                throw new RelocationDataException(e.getLocalizedMessage(), this.getClass().getName(),
                    (short) 3);
            }

            if (logger.isLoggable(Level.FINER))
                logger.exiting(CLASSNAME, methodName);
        }
        
        
    /**
     * Get the relocatable virtual servers on a host and move those to the target host. 
     *
     * @param sourceHostOID The OID of the source host.
     * @param targetHostOID The OID of the target host to which the entities have to be relocated.
     * @param serviceExtensionProperties Properties passed to the extension as key-value pairs
      * @param context Used for reporting and logging for activation
     *
     * @throws ResourceCachingException
     * @throws RelocationDataException if the relocation data invalid
     */
    public void relocateAll(long sourceHostOID, long targetHostOID,
        Properties serviceExtensionProperties, IActivationContext context)
        throws ResourceCachingException, RelocationDataException
        {
            final String methodName = "relocateAll";
            if (logger.isLoggable(Level.FINER))
                logger.entering(CLASSNAME, methodName,
                    new Object []{sourceHostOID, targetHostOID, serviceExtensionProperties});

            // The members to move are looked up on the source host when the call runs. This method
            // does not check that list against the target host.
            long[] vsOIDs = PowerUtilitiesDPSM.getRelocatableMembersVsOids(sourceHostOID);
            
            // A null or empty list of relocatable members is treated as an error: it is logged,
            // sent to the context when one is given, and thrown. Nothing is submitted.
            if( (vsOIDs == null) || (vsOIDs.length <= 0) )
            {
                // Format and log the error ...
                String msg = MobilityManager.loadMessage( "DNZVMP674E", ThreadContextService.getLocale(), (Object[]) null);

                if (logger.isLoggable(Level.SEVERE))
                    logger.logp(Level.SEVERE, CLASSNAME, methodName, msg);
                if(context != null)
                	context.logMessage(msg, 250);
                    
                  // Throw the RelocationDataException Back ...
                  throw new RelocationDataException(msg, this.getClass().getName(),
                      (short) 3);
			}
			else
			{
            
				// Sized to the member count, since one task is created per OID.
				List<IMobilityTask> tasks = new ArrayList<IMobilityTask>(vsOIDs.length);
				RelocationProperties relocationProperties = new RelocationProperties(serviceExtensionProperties);
				RelocationProgress relocationProgress = new RelocationProgress(relocationProperties,context);
        	
	            for (long vsOID : vsOIDs)
	            {
	                RelocationTask task = new DpsmRelocationTask(vsOID, targetHostOID, relocationProperties, context, relocationProgress);
	                tasks.add(task);
	                relocationProgress.add(task);
	            }
	
	            try
	            {
	                synchronized (relocationProgress)
	                {
	                    MobilityManager.getInstance().submit(tasks);
	                    if (!relocationProperties.isAsync())
	                        wait(relocationProgress);
	                }
	            }
	            catch (VSMException e)
	            {
	                throw new RelocationDataException(e.getLocalizedMessage(), this.getClass().getName(),
	                    (short) 3);
	            }
	        		
	            // The exit trace is written only on the success path, because the error branch
	            // throws first.
	            if (logger.isLoggable(Level.FINER))
	                logger.exiting(CLASSNAME, methodName);
			}	
        }

    /**
     * Utility method to wait synchronously for relocation tasks to finish.
    */
    private void wait(RelocationProgress relocationProgress) throws RelocationDataException
    {
        final String methodName = "wait";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName);

        // Object.wait needs the monitor of relocationProgress, or it throws
        // IllegalMonitorStateException. Whatever wakes this waiter must notify on that same
        // object.
        synchronized (relocationProgress)
        {
            // look for a timeout override
            // default value is 4 hours
            int hours = Integer.getInteger("com.ibm.vmcontrol.rf.power.relocation.timeoutHours", 4).intValue();
            try
            {
                if (logger.isLoggable(Level.FINE))
                    logger.logp(Level.FINE, CLASSNAME, "wait", "##### waiting up to " + hours + " hours for synchronous relocation");
                // convert to milliseconds, add an extra minute to wait
                int ms = (hours * 60 * 60 * 1000) + (60 * 1000);
                // Waits again after a wake-up that comes before every task has reached 100, until
                // the time runs out.
                long end = System.currentTimeMillis() + ms;
                for (long left = ms; relocationProgress.getProgress() < RelocationProgress.MAX_PROGRESS && left > 0; left = end - System.currentTimeMillis())
                    relocationProgress.wait(left);
            }
            catch (Exception e)
            {
                if (logger.isLoggable(Level.SEVERE))
                    logger.logp(Level.SEVERE, CLASSNAME, "wait", "##### unexpected exception waiting for synchronous relocation: ", e);
            }
            // A batch that has not finished in that time is not reported as relocated.
            if (relocationProgress.getProgress() < RelocationProgress.MAX_PROGRESS)
                throw new RelocationDataException(MobilityManager.loadMessage("DNZVMP145E", ThreadContextService.getLocale(), hours * 60 + 1),
                    this.getClass().getName(), (short) 3);
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, methodName);
    }	
}
