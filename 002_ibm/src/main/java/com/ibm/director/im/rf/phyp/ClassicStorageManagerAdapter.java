/*
 * Copies disk images between a virtual appliance's disk group and a server's disk group. It first
 * tries a storage-virtualizer copy for each volume pair, then falls back to a block copy run on
 * the image repository's VIOS for the pairs that failed. The fallback attaches the appliance disk
 * group to that VIOS under a disk-group lock and a per-VIOS attach count. It then splits the
 * volumes into consecutive NPIV or VSCSI runs, and for each run it moves the server disk group to
 * the repository VIOS, copies by physical-volume names and moves the group back. Attach, detach
 * and move calls wait up to an hour on StorageVirtualizerServices futures and turn failures into
 * IMExceptions; on failure, completed steps are rolled back unless a system property says not to.
 */
package com.ibm.director.im.rf.phyp;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.RepositoryResource;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.cr.RepositoryActivator;
import com.ibm.director.im.cr.common.CommonRepositoryService;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSAttachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDetachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSMoveVMDSemanticsObject;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.powericp.MessageUtil;
import com.ibm.vmcontrol.rf.powericp.ResourceLocks;
import com.ibm.vmcontrol.rf.powericp.Utils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Storage adapter that implements copyStorage with a per-volume virtualizer copy plus a VIOS-based
 * fallback copy, and rejects the clone-base-volume operations.
 */
public class ClassicStorageManagerAdapter extends StorageManagerAdapterBase
{
    static String copyright()
    {
    	return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2009,2012 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    }

    /**
     * Log text constants; SEPARATOR joins an exception's class name to its message, and
     * INTERNAL_ERROR prefixes the severe log written when a virtualizer task returns null.
     */
    private final String SEPARATOR = " -- ";
    private final String ATTEMPTING_ROLLBACK = "Attempting to roll back storage changes";
    private final String FINISHED_ROLLBACK_ATTEMPT = "Finished attempt to roll back storage changes";
    private final String NO_STG_VIRT_SVC = "No StorageVirtualizerServices";
    private final String INTERNAL_ERROR = "Internal error. ";


    @Override
    protected void copyStorage(Long repositoryOID, ResourceInstance vaDiskGroup, ResourceInstance server,
    		ResourceInstance serverDiskGroup, StorageManagerAdapterBase.CopyDestination destination, 
    		List<String> diskNames, IMEnvironment env) throws IMException
    {
        if (Logger.isEnterExitLoggable()) Logger.entering( new Object[] {repositoryOID, vaDiskGroup, server, serverDiskGroup, destination } );

        // Row 0 holds the appliance volumes and row 1 the server volumes, matched by index; the
        // loop below reads the server row at every appliance index, so the server row must be at
        // least as long.
        ResourceInstance[][] volumes = validateAndGetVolumes(vaDiskGroup, serverDiskGroup, diskNames, env);
        ResourceInstance[] VAStorageVols = volumes[0];
        ResourceInstance[] VSStorageVols = volumes[1];
        logVirtualApplianceStorage(vaDiskGroup,VAStorageVols,env);
        logVirtualServerStorage(serverDiskGroup,VSStorageVols,env);
                 
        MessageUtil m = MessageUtil.getInstance(env.getLocale());
		ensurePartitionIsDown(server, env);

		// This flag stays true when the skip property is set, because the loop never runs, so in
		// that case nothing is copied at all: both fallback lists stay empty and the disk copy is
		// never called.
		boolean successfulCopyVMD = true;

        //  Internal flag to skip copyVMD storage tailoring method.
        Boolean skipCopyVMDClassic = Boolean.getBoolean("com.ibm.director.im.phyp.skipClassicCopyVMD");
        List<ResourceInstance>ddCopyVAVols = new ArrayList<ResourceInstance>();
        List<ResourceInstance>ddCopyVSVols = new ArrayList<ResourceInstance>();
	  	if (skipCopyVMDClassic==false) {
			env.postStatusMessage(m.getMessage("COPY_IMAGES"));
			Logger.info(m.getMessage("COPY_IMAGES"));

			// Copy each volume pair on its own so that only the failed pairs fall back to the disk copy.
			for (int i = 0; i < VAStorageVols.length; i++) 
			{							
				// Each pair is wrapped in one-element arrays so a failure affects only that pair.
				// Only SVSException is caught here; any other exception ends the loop and leaves
				// the method, skipping the remaining pairs and the fallback.
				try {	
					ResourceInstance [ ] va = new ResourceInstance[1];
					va[0]=VAStorageVols[i];
					ResourceInstance [ ] vs = new ResourceInstance[1];
					vs[0]=VSStorageVols[i];
					copyVolumes(va,vs,destination,env);	
				}
				catch (SVSException e) {
					successfulCopyVMD = false;
					env.postStatusMessage(e.getMessage());
					// The failed pair is kept in both lists at the same position, so the fallback
					// arrays stay index-matched just like the originals.
					ddCopyVAVols.add(VAStorageVols[i]);
					ddCopyVSVols.add(VSStorageVols[i]);
					if (Logger.isWarningLoggable()) Logger.warning("Copy VMD failed with SVS exception, reverting to disk copy. " + e);
				}
		  	}
		}
		else
		{
	  		Logger.severe("Skipping copyVMD because com.ibm.director.im.phyp.skipClassicCopyVMD=true");
		}

	  	// Example: with three pairs where only the second fails, both arrays have length one and
	  	// hold the second appliance and server volumes, and only that pair is block copied.
	  	ResourceInstance[] VAStorageVolsLeft = new ResourceInstance[ddCopyVAVols.size()];
	  	ddCopyVAVols.toArray(VAStorageVolsLeft);
	  	ResourceInstance[] VSStorageVolsLeft = new ResourceInstance[ddCopyVSVols.size()];
	  	ddCopyVSVols.toArray(VSStorageVolsLeft);
	  	// When every pair copied, this flag is still true and the block copy is skipped entirely.
	  	if(successfulCopyVMD==false) {
			env.postStatusMessage(m.getMessage("COPY_IMAGES_COPY_VMD_UNAVAILABLE"));
			ddCopyUsingVIOSICP(repositoryOID, vaDiskGroup, serverDiskGroup, server, destination, VAStorageVolsLeft, VSStorageVolsLeft, env);
	  	}
		
        if (Logger.isEnterExitLoggable()) Logger.exiting();
    }


	public void ddCopyUsingVIOSICP(Long repositoryOID, ResourceInstance vaDiskGroup, ResourceInstance serverDiskGroup,
			ResourceInstance server, StorageManagerAdapterBase.CopyDestination destination,
			ResourceInstance[] VAStorageVols, ResourceInstance[] VSStorageVols, IMEnvironment env) throws IMException 
	{
        String methodName = "ddCopyUsingVIOSICP";
        
        // With this property set, the method returns before attaching anything, so the failed
        // pairs from copyStorage are left uncopied without an error.
        Boolean noOpMethod = Boolean.getBoolean("com.ibm.director.im.rf.phyp.skipStorageMovingAndDDCopy");
   
    	if(noOpMethod)
    	{
            if ( Logger.isWarningLoggable() )
            	Logger.warning("Skipping storage moving and DD copy because skip property is enabled.");
            return;
    	}
    	
        String msg = null;
        boolean VADGattached = false;
        ResourceInstance repositoryServer = null;

        try {
		
	  	    // Only the first controlling server of the repository is used as the VIOS for
	  	    // attaching, moving and copying.
	  	    ResourceInstance repository = RepositoryResource.getRepository(repositoryOID);
	        ResourceInstance[] reposServers = RepositoryResource.getControllingServers(repository);
	        repositoryServer = reposServers[0];
    		
    		// ATTACH THE VA DISK-GROUP TO VIOS
	        VADGattached = attachVirtualApplianceDiskGroupToVIOS(vaDiskGroup, repositoryServer, env);
	
	        /*
	         * We need to go through each of the storage volumes, and based on NPIV or VSCSI
	         * we add to the appropriate list. If we come across a change in disk access type
	         * we send the set to the runner method. 
	         */
	        
	        boolean buildingVSCSIDiskList = false;
	        // The two flags remember which access type the current run holds. A run is flushed to
	        // ddCopyRunner when the type changes. Example: server volumes typed NPIV, NPIV, VSCSI,
	        // NPIV give three calls, with pairs {0,1}, then {2}, then {3}; the last run is sent
	        // after the loop.
	        boolean buildingNPIVDiskList = false;
	        
	        ArrayList<ResourceInstance> vsStorageVolsCurrent = new ArrayList<ResourceInstance>();
	        ArrayList<ResourceInstance> vaStorageVolsCurrent = new ArrayList<ResourceInstance>();

        	for(int index = 0; index < VSStorageVols.length; index++)
        	{
        		ResourceInstance vsCurrent = VSStorageVols[index];
        		ResourceInstance vaCurrent = VAStorageVols[index];
        		
        		if(NPIVStorageResourceUtils.isSVusingNPIV(VSStorageVols[index]))
        		{
        			buildingNPIVDiskList = true;
        			
        			if(buildingVSCSIDiskList == false)
        			{
        				vsStorageVolsCurrent.add(vsCurrent);
        				vaStorageVolsCurrent.add(vaCurrent);
        			}
        			else
        			{
        				// The previous VSCSI run is copied before this NPIV volume starts a new
        				// run, so each ddCopyRunner call sees a single access type.
        				ddCopyRunner(repositoryOID, repositoryServer, vaDiskGroup, serverDiskGroup, server,
        						destination, vaStorageVolsCurrent.toArray(new ResourceInstance[vaStorageVolsCurrent.size()]),
        						vsStorageVolsCurrent.toArray(new ResourceInstance[vsStorageVolsCurrent.size()]), env);
        				
        				// Both lists are cleared together so appliance and server volumes stay
        				// paired by position in the next run.
        				vsStorageVolsCurrent.clear();
        				vaStorageVolsCurrent.clear();
        				
        				buildingVSCSIDiskList = false;
        				
        				vsStorageVolsCurrent.add(vsCurrent);
        				vaStorageVolsCurrent.add(vaCurrent);
        			}
        		}
        		else
        		{
	    			buildingVSCSIDiskList = true;
	    			
        			if(buildingNPIVDiskList == false)
        			{
        				vsStorageVolsCurrent.add(vsCurrent);
        				vaStorageVolsCurrent.add(vaCurrent);
        			}
        			else
        			{
        				// The mirror case: the collected NPIV run is copied before this VSCSI
        				// volume starts a new run.
        				ddCopyRunner(repositoryOID, repositoryServer, vaDiskGroup, serverDiskGroup, server,
        						destination, vaStorageVolsCurrent.toArray(new ResourceInstance[vaStorageVolsCurrent.size()]),
        						vsStorageVolsCurrent.toArray(new ResourceInstance[vsStorageVolsCurrent.size()]), env);
        				
        				vsStorageVolsCurrent.clear();
        				vaStorageVolsCurrent.clear();
        				
        				buildingNPIVDiskList = false;
        				
        				vsStorageVolsCurrent.add(vsCurrent);
        				vaStorageVolsCurrent.add(vaCurrent);
        			}	    			
        		}
        	} // for loop
        	
        	// Sends the run still being built. With empty input arrays the loop never runs and
        	// this call still happens, with two empty arrays.
        	ddCopyRunner(repositoryOID, repositoryServer, vaDiskGroup, serverDiskGroup, server,
					destination, vaStorageVolsCurrent.toArray(new ResourceInstance[vaStorageVolsCurrent.size()]),
					vsStorageVolsCurrent.toArray(new ResourceInstance[vsStorageVolsCurrent.size()]), env);
        	
			//DETACH THE DISK-GROUP FROM VIOS
	    	boolean detachedVA = false;
			// A failed detach here is not fatal: an IMException is only logged, and both a false
			// return and an exception lead to a status message and status 2 while the method still
			// returns normally.
			try {
				detachedVA = detachVirtualApplianceDiskGroupFromVIOS(vaDiskGroup, repositoryServer, env);
		    }
		    catch (IMException ime) {
		    	Logger.throwing(ime);
		    }
		    if (detachedVA==false) {
		    	String viosName = ResourceManager.getDisplayableName(repositoryServer);
		    	String dgName = ResourceManager.getDisplayableName(vaDiskGroup);
		    	MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
		    	msg = msgUtil.getMessage("VIRTUAL_APPLIANCE_DG_NOT_DETACHED", new String[] { dgName, viosName });
				env.postStatusMessage(msg);
				env.setStatus(2);
		    }
		} // TRY
		catch (Exception cause) {
            Logger.throwing(cause);
            if (env.getContext()!=null)
            	env.postStatusMessage(cause.getMessage());
	        Logger.severe("Error in " + methodName + ": " + cause.getMessage());
			
            IMException ime = null;
            if (cause instanceof IMException)
            	ime = (IMException)cause;
            else {
		    	MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
            	msg = msgUtil.getMessage("INTERNAL_ERROR");
            	ime = new IMException(msg, cause);
            	ime.setStackTrace(cause.getStackTrace());
            }
            
		    // When this property is "true" the appliance disk group stays attached after a
		    // failure, and its attach count is not decremented.
		    Boolean skipRollback = Boolean.getBoolean("com.ibm.director.im.rf.phyp.skipStorageRollbackAfterFailure");
	        if (skipRollback)
	        {
	            Logger.severe("Skipping roll back of storage changes since com.ibm.director.im.rf.phyp.skipStorageRollbackAfterFailure=true is specified");
	        }
	        else
	        {
			    // Detach the Virtual Appliance disk group if it was attached.
	            Logger.severe("Attempting to detach, undeploy storage for the Virtual Appliance");
	            try {
	                // The detach is attempted only when this call attached the group or raised its
	                // count, so the attach count is not decremented for an attach that never
	                // happened; errors here are only logged so the original exception is what gets
	                // thrown.
	                if (VADGattached) 
	                    detachVirtualApplianceDiskGroupFromVIOS(vaDiskGroup, repositoryServer, env);
	            }
	            catch(Exception ee) {
                    Logger.throwing(ee);
                    Logger.severe("Errors encountered while undeploying and detaching storage for the virtual appliance image.");
                    Logger.severe(ee.getClass().getName() + SEPARATOR + ee.getMessage());
	            }
	            Logger.severe("Finished attempt to undeploy for the Virtual Appliance");
	        }

			Utils.ffdcLog(ime,this,getClass().getName(),methodName,30,1,
					new Object[]{repositoryOID, vaDiskGroup, serverDiskGroup, server, 
					destination, VAStorageVols, VSStorageVols,
					env, env.getLocale(), skipRollback});			
	        throw ime;
		} // CATCH
	}


	  /*
	   * Moves the server disk group to the repository VIOS, runs the disk copy there and moves the
	   * disk group back; if a step fails, the move is rolled back as needed.
	   * 
	   * All volumes passed in share one access type, either NPIV or VSCSI.
	   */
    private void ddCopyRunner(Long repositoryOID, ResourceInstance repositoryServer, ResourceInstance vaDiskGroup, ResourceInstance serverDiskGroup,
    		ResourceInstance server, StorageManagerAdapterBase.CopyDestination destination, ResourceInstance[] VAStorageVols, 
    		ResourceInstance[] VSStorageVols, IMEnvironment env) throws IMException
    {
        String methodName = "ddCopyUsingVIOSICP(runner)";
        
        MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
        String msg = null;
        
        boolean isNPIV = false;
        ResourceInstance[] serverHosts = null;
        
		// The volumes are treated as NPIV if any of them uses NPIV; because the caller passes
		// single-type runs, this matches every volume in the array.
		for(ResourceInstance sv : VSStorageVols)
		{
			if( NPIVStorageResourceUtils.isSVusingNPIV(sv) == true)
			{
				isNPIV = true;
				break;
			}
		}
    	
		// Now obtain the appropriate storage volume, depending on our hosts type
    	if(isNPIV == true)
    	{
    		// For NPIV the server itself is the source host of the move; for VSCSI the source
    		// hosts are the VIOS servers that host the server's disk group.
    		serverHosts = new ResourceInstance[] { server };
    	}
    	else
    	{
			serverHosts = StorageResourceUtils.getVIOSForVSContainingDiskGroup(serverDiskGroup,server,env);
    	}

        boolean diskGroupMovedToRepo = false;
        SVSMoveVMDSemanticsObject moveSemanticsObject = null;
        
        try {
        
	        CommonRepositoryService repoService = PhypActivator.getRepositoryService();
	       
	        // This IMException is thrown inside the try, so the method's own catch below catches
	        // it and rethrows it unchanged. Because the disk group has not been moved yet, no
	        // rollback runs.
	        if (repoService == null) {
	        	Logger.severe("PhypActivator.getRepositoryService() returned null.");
                msg = msgUtil.getMessage("INTERNAL_ERROR");
	        	IMException ime = new IMException(msg);
	            Utils.ffdcLog(ime,this,getClass().getName(),methodName,20,1,
	            		new Object[]{repositoryOID, vaDiskGroup, serverDiskGroup, server,
	            			destination, VAStorageVols, VSStorageVols, env,
           					env.getLocale()});
	        	throw ime;
	        }
	        

	        // Now we print the hdisks corresponding to the VS storage volumes that belong to the same VIOS as the storage volumes
	        if(isNPIV == false)
	        	logVIOSDiskNamesForVSVolumes(serverHosts,VSStorageVols, env);
	
	        // Move the VM Disk Group from source VIOS to destination VIOS
		    moveDiskGroupToRepositoryVIOS(serverDiskGroup, VSStorageVols, server, serverHosts, repositoryServer, env);
		    // The move back swaps the source and target hosts of the move above.
		    moveSemanticsObject = new SVSMoveVMDSemanticsObject(new ResourceInstance[] { repositoryServer }, serverHosts, serverDiskGroup, VSStorageVols);
		    // Set only after the move returns without throwing, so the catch below moves the group
		    // back only when it really reached the repository VIOS.
		    diskGroupMovedToRepo = true;
		        
	        // Figure out what the source and target disks should be for the DD copy
	        String[] vaPVNames = StorageResourceUtils.getPVNamesOnServerForStorageVolume(repositoryServer, VAStorageVols, env);
	        String[] vsPVNames = StorageResourceUtils.getPVNamesOnServerForStorageVolume(repositoryServer, VSStorageVols, env);
	
	        String[] src = null;
	        String[] tgt = null;
	        // The direction only swaps which name array is the source. Only these two destinations
	        // assign src and tgt; any other value leaves both null. Each status loop runs to the
	        // length of the appliance names, so the server arrays must be at least that long.
	        if (destination == StorageManagerAdapterBase.CopyDestination.TO_APPLIANCE)
	        {
	        	src = vsPVNames;
	        	tgt = vaPVNames;
	                
	            for (int i = 0; i < vaPVNames.length; i++) {
	                String srcVolume = ResourceManager.getDisplayableName(VSStorageVols[i]);
	                String srcHdisk = vsPVNames[i];
	                String tgtVolume = ResourceManager.getDisplayableName(VAStorageVols[i]);
	                String tgtHdisk = vaPVNames[i];
	                msg = msgUtil.getMessage("ECHO_COPY_SOURCE_AND_TARGET", new String[] { srcVolume, srcHdisk, tgtVolume, tgtHdisk });
	                env.postStatusMessage(msg);
	            }
	        }
	        else if (destination == StorageManagerAdapterBase.CopyDestination.TO_SERVER)
	        {
	        	src = vaPVNames;
	        	tgt = vsPVNames;
	        	
	            for (int i = 0; i < vaPVNames.length; i++) {
	                String srcVolume = ResourceManager.getDisplayableName(VAStorageVols[i]);
	                String srcHdisk = vaPVNames[i];
	                String tgtVolume = ResourceManager.getDisplayableName(VSStorageVols[i]);
	                String tgtHdisk = vsPVNames[i];
	                msg = msgUtil.getMessage("ECHO_COPY_SOURCE_AND_TARGET", new String[] { srcVolume, srcHdisk, tgtVolume, tgtHdisk });
	                env.postStatusMessage(msg);
	            }
	        }


     		// Prepend r to the hdisk names used for the DD copy.

	        // Internal flag to skip prepending r.
	        Boolean skiprOnDDCopy = Boolean.getBoolean("com.ibm.director.im.phyp.skiprOnDDCopy");

	        // Unless skipped, every source and target name gets an "r" in front, so for example
	        // hdisk4 becomes rhdisk4. The arrays from the lookups are changed in place, and src
	        // and tgt point at those same arrays.
	        if (skiprOnDDCopy == false)
	        {
	        	for (int i = 0; i < src.length; i++)
	        	{
	                src[i] = 'r' + src[i];
	        	}
	        	for (int i = 0; i < tgt.length; i++)
	        	{
	        		tgt[i] = 'r' + tgt[i];
	            }
	        }
	        else
	        {
	        	if (Logger.isWarningLoggable() ) Logger.warning("Skipping prepending r on DD copy because skip property is enabled.");
	        }

	        env.postStatusMessage(msgUtil.getMessage("COPY_IMAGES"));
	        Logger.info(msgUtil.getMessage("COPY_IMAGES"));
	
	        // Internal flag to skip DD copy.
	        Boolean skipDDCopy = Boolean.getBoolean("com.ibm.director.im.rf.phyp.skipDDCopy");

	        // When the property is set, the return skips copyImages and leaves the method at once,
	        // before the move-back steps that follow the try.
	        if (skipDDCopy)
	        {
	            if ( Logger.isWarningLoggable() )
	                Logger.warning("Skipping storage moving and DD copy because skip property is enabled.");
	            return;
	        }
	        // The repository service runs the copy between the prepared source and target names by
	        // position; its result string is logged as is and posted to the status URL-decoded.
	        String rv = repoService.copyImages(repositoryOID, src, tgt, null, null, env);
	        Logger.info(rv);
	        env.postStatusMessage(URLDecoder.decode(rv));
		} // TRY
		catch (Exception cause) {
            Logger.throwing(cause);
            if (env.getContext()!=null)
            	env.postStatusMessage(cause.getMessage());
	        Logger.severe("Error in copyStorage: " + cause.getMessage());
			
            IMException ime = null;
            if (cause instanceof IMException)
            	ime = (IMException)cause;
            else {
            	msg = MessageUtil.getInstance(env.getLocale()).getMessage("INTERNAL_ERROR");
            	ime = new IMException(msg, cause);
            	ime.setStackTrace(cause.getStackTrace());
            }
            
		    Boolean skipRollback = Boolean.getBoolean("com.ibm.director.im.rf.phyp.skipStorageRollbackAfterFailure");
	        if (skipRollback)
	        {
	            Logger.severe("Skipping roll back of storage changes since com.ibm.director.im.rf.phyp.skipStorageRollbackAfterFailure=true is specified");
	        }
	        else if(diskGroupMovedToRepo == true && repositoryServer!=null)
	        {
			    // The disk group was moved to the repository server, so move it back.
	            Logger.severe(ATTEMPTING_ROLLBACK);
	            try {
                    List<String> names = getNames(VSStorageVols);		    
		            // These semantics reverse the move made by
		            // moveDiskGroupToRepositoryVIOS.
		            returnDiskGroupToRepositoryVIOS(moveSemanticsObject,names, env);
	            }
	            catch(Exception ee) {
                    Logger.throwing(ee);
	            }
	            Logger.severe(FINISHED_ROLLBACK_ATTEMPT);
	        }

			Utils.ffdcLog(ime,this,getClass().getName(),methodName,30,1,
					new Object[]{repositoryOID, vaDiskGroup, serverDiskGroup, server, 
					destination, VAStorageVols, VSStorageVols,
					env, env.getLocale(), skipRollback});			
	        throw ime;
		} // CATCH
	        

	    // On success the disk group is always moved back with the reversed semantics. This call is
	    // outside the try, so a failure here throws straight to the caller without a rollback
	    // attempt or an FFDC log from this method.
	    if(diskGroupMovedToRepo)
        {
        	List<String> names = getNames(VSStorageVols);
        	returnDiskGroupToRepositoryVIOS(moveSemanticsObject, names, env);
        }

	        // Now we print the hdisks corresponding to the VS storage volumes that belong to the same VIOS as the storage volumes
        if(isNPIV == false)
        	logVIOSDiskNamesForVSVolumes(serverHosts,VSStorageVols, env);        

    }
    

    private void logVIOSDiskNamesForVSVolumes(ResourceInstance[] viosServers,ResourceInstance[] storageVolumes, IMEnvironment env)
    {
        // Does nothing unless debug logging is enabled; the output goes to the status messages,
        // not only to the log.
        if (Logger.isDebugLoggable()) {
            env.postStatusMessage("DEBUG: Virtual server SAN volumes and hdisk names on the hosting VIOS(es):");
        for (ResourceInstance viosServer : viosServers) {
            try {
				// A failed lookup for one VIOS is logged and the loop goes on to the next VIOS.
				// The inner loop indexes storageVolumes by the position of each returned name, so
				// names must come back in volume order.
				String[] viosPVNames = StorageResourceUtils.getPVNamesOnServerForStorageVolume(viosServer,storageVolumes, env);
		    
                for (int i = 0; i < viosPVNames.length; i++)                 
                    env.postStatusMessage("DEBUG: VIOS server: " + viosServer.getResourceName() + ", SAN Volume: " + ResourceManager.getDisplayableName(storageVolumes[i]) +  ", " + storageVolumes[i].getResourceName() + ", VIOS hdiskName: " + viosPVNames[i]);
        	} catch (IMException e) {
        		Logger.throwing(e);
            }
	    }
      }
    }

    /**
     * Attaches the disk group to the given hosts through the storage virtualizer and returns the
     * task's result. It never returns null; every failure becomes an IMException.
     */
    private ResourceInstance attachDiskGroup(ResourceInstance diskGroup, ResourceInstance[] targetHosts, IMEnvironment env) throws IMException
    {
        if (Logger.isEnterExitLoggable()) Logger.entering(diskGroup.getResourceName());        
        MessageUtil m = MessageUtil.getInstance(env.getLocale());
        StorageVirtualizerServices svs = RepositoryActivator.getStorageVirtualizerServices();
        String msg = null;
        // Without the virtualizer service, the operation fails with a localized internal error;
        // the log also records that the service was missing.
        if (svs == null) {
        	msg = m.getMessage("INTERNAL_ERROR");
        	if (env.getContext()!=null)
        		env.postStatusMessage(msg);
        	Logger.severe(msg);
            Logger.severe(NO_STG_VIRT_SVC);
        	throw new IMException(msg);
        }

        ResourceInstance rv = null;
        try {
		     // Builds "a, b, c" style lists of host names and volume names for the status message.
		     // It reads element 0 without a check, so targetHosts must not be empty and the disk
		     // group must have at least one volume.
		     String targetHostsNames = targetHosts[0].getResourceName();
		    for(int index = 1; index < targetHosts.length; index++) {
		    	targetHostsNames = targetHostsNames + ", " + targetHosts[index].getResourceName();
		    }

		    List<String> volumeDisplayNames = StorageResourceUtils.getVolumeDisplayNames(diskGroup, env);
		    StringBuffer volumeDisplayNamesWithCommas = new StringBuffer(100);
		    volumeDisplayNamesWithCommas.append(volumeDisplayNames.get(0));
		    for(int index = 1; index < volumeDisplayNames.size(); index++) {
		    	volumeDisplayNamesWithCommas.append(", ");
		    	volumeDisplayNamesWithCommas.append(volumeDisplayNames.get(index));
		    }
		    
	        msg = m.getMessage("ATTACHING_DISK_GROUP", new String[] {diskGroup.getResourceName(), volumeDisplayNamesWithCommas.toString(), targetHostsNames});
	        env.postStatusMessage(msg);
	        Logger.info(msg);
	
	        SVSAttachVMDSemanticsObject semantics = new SVSAttachVMDSemanticsObject(targetHosts, diskGroup);
	        // The execution context is built with a null context and only the locale. The get call
	        // waits at most 3600 seconds, one hour, for the attach task.
	        Future<ResourceInstance> attach = svs.attachVirtualMultiDisk(semantics, new SVSExecutionContext(null,env.getLocale()));
	        rv = attach.get(3600, TimeUnit.SECONDS);
		}
        catch (SVSException cause) {
        	Logger.throwing(cause);
        	msg = m.getMessage("ATTACHING_DISK_GROUP_FAILED", new String[] { cause.getMessage() });
        	if (env.getContext()!=null)
        		env.postStatusMessage(msg);
        	Logger.severe(msg);
            IMException ime = new IMException(msg);
            ime.setStackTrace(cause.getStackTrace());
            throw ime;
        } catch (InterruptedException cause) {
        	Logger.throwing(cause);
        	msg = m.getMessage("ATTACHING_DISK_GROUP_FAILED", new String[] { cause.getMessage() });
        	if (env.getContext()!=null)
        		env.postStatusMessage(msg);
        	Logger.severe(msg);
            IMException ime = new IMException(msg);
            ime.setStackTrace(cause.getStackTrace());
            throw ime;
		} catch (ExecutionException cause) {
        	Logger.throwing(cause);
        	msg = m.getMessage("ATTACHING_DISK_GROUP_FAILED", new String[] { cause.getMessage() });
        	if (env.getContext()!=null)
        		env.postStatusMessage(msg);
        	Logger.severe(msg);
            IMException ime = new IMException(msg);
            ime.setStackTrace(cause.getStackTrace());
            throw ime;
		} catch (TimeoutException cause) {
        	Logger.throwing(cause);
        	msg = m.getMessage("ATTACHING_DISK_GROUP_FAILED", new String[] { cause.getMessage() });
        	if (env.getContext()!=null)
        		env.postStatusMessage(msg);
        	Logger.severe(msg);
            IMException ime = new IMException(msg);
            ime.setStackTrace(cause.getStackTrace());
            throw ime;
		}

        // A null task result is treated as a failed attach, so callers can rely on a non-null
        // return.
        if (rv == null) {
        	msg = m.getMessage("ATTACHING_DISK_GROUP_FAILED", new String[] {"svs.attachVirtualMultiDisk() returned null"});
        	if (env.getContext()!=null)
        		env.postStatusMessage(msg);
        	Logger.severe(INTERNAL_ERROR + msg);
            throw new IMException(msg);
        }

        if (Logger.isEnterExitLoggable()) Logger.exiting(rv);
        return rv;
        
    }
    
    
    /**
     * Detaches the disk group from the given hosts and returns the task result; like
     * attachDiskGroup it never returns null and throws an IMException on every failure.
     */
    private ResourceInstance detach(ResourceInstance diskGroupRI, ResourceInstance[] hostRIs, IMEnvironment env) throws IMException
    {
        if (Logger.isEnterExitLoggable()) Logger.entering(diskGroupRI.getResourceName());
        
        
        
        MessageUtil m = MessageUtil.getInstance(env.getLocale());
        StorageVirtualizerServices svs = RepositoryActivator.getStorageVirtualizerServices();       
        ResourceInstance rc = null;
        String msg = null;
        if (svs == null) {
        	msg = m.getMessage("INTERNAL_ERROR");
        	if (env.getContext()!=null)
        		env.postStatusMessage(msg);
        	Logger.severe(msg);
            Logger.severe(NO_STG_VIRT_SVC);
        	throw new IMException(msg);
        }
    	// The detach semantics are built before the try, so an exception while building them is
    	// not turned into a DETACHING_DISK_GROUP_FAILED message.
    	SVSDetachVMDSemanticsObject sem = new SVSDetachVMDSemanticsObject(hostRIs, diskGroupRI);
        try {
    		// As in attachDiskGroup, element 0 is read without a check, so hostRIs must not be
    		// empty and the disk group must hold at least one volume.
    		String hostRIsNames = hostRIs[0].getResourceName();
    	    for(int index = 1; index < hostRIs.length; index++) {
    	    	hostRIsNames = hostRIsNames + ", " + hostRIs[index].getResourceName();
    	    }

    	    List<String> volumeDisplayNames = StorageResourceUtils.getVolumeDisplayNames(diskGroupRI, env);
    	    StringBuffer volumeDisplayNamesWithCommas = new StringBuffer(100);
    	    volumeDisplayNamesWithCommas.append(volumeDisplayNames.get(0));
    	    for(int index = 1; index < volumeDisplayNames.size(); index++) {
    	    	volumeDisplayNamesWithCommas.append(", ");
    	    	volumeDisplayNamesWithCommas.append(volumeDisplayNames.get(index));
    	    }

    	    msg = m.getMessage("DETACHING_DISK_GROUP", new String[] {diskGroupRI.getResourceName(), volumeDisplayNamesWithCommas.toString(), hostRIsNames});
    	    env.postStatusMessage(msg);
    	    Logger.info(msg);
    	        
    		// Unlike the attach, this passes the environment's context to the virtualizer; the
    		// wait is again capped at 3600 seconds.
    		Future<ResourceInstance> detachDiskTask = svs.detachVirtualMultiDisk(sem, new SVSExecutionContext(env.getContext(),env.getLocale()));
    	    rc = detachDiskTask.get(3600, TimeUnit.SECONDS);
    	} catch (SVSException cause) {
        	Logger.throwing(cause);
        	msg = m.getMessage("DETACHING_DISK_GROUP_FAILED", new String[] { cause.getMessage() });
        	if (env.getContext()!=null)
        		env.postStatusMessage(msg);
        	Logger.severe(msg);
            IMException ime = new IMException(msg);
            ime.setStackTrace(cause.getStackTrace());
            throw ime;
        } catch (InterruptedException cause) {
        	Logger.throwing(cause);
        	msg = m.getMessage("DETACHING_DISK_GROUP_FAILED", new String[] { cause.getMessage() });
        	if (env.getContext()!=null)
        		env.postStatusMessage(msg);
        	Logger.severe(msg);
            IMException ime = new IMException(msg);
            ime.setStackTrace(cause.getStackTrace());
            throw ime;
		} catch (ExecutionException cause) {
        	Logger.throwing(cause);
        	msg = m.getMessage("DETACHING_DISK_GROUP_FAILED", new String[] { cause.getMessage() });
        	if (env.getContext()!=null)
        		env.postStatusMessage(msg);
        	Logger.severe(msg);
            IMException ime = new IMException(msg);
            ime.setStackTrace(cause.getStackTrace());
            throw ime;
		} catch (TimeoutException cause) {
        	Logger.throwing(cause);
        	msg = m.getMessage("DETACHING_DISK_GROUP_FAILED", new String[] { cause.getMessage() });
        	if (env.getContext()!=null)
        		env.postStatusMessage(msg);
        	Logger.severe(msg);
            IMException ime = new IMException(msg);
            ime.setStackTrace(cause.getStackTrace());
            throw ime;
		}

        // A null task result counts as a failed detach and is thrown, so a return from this method
        // always means the detach task produced a result.
        if (rc == null) {
        	msg = m.getMessage("DETACHING_DISK_GROUP_FAILED", new String[] {"svs.detachVirtualMultiDisk() returned null"});
        	if (env.getContext()!=null)
        		env.postStatusMessage(msg);
        	Logger.severe(INTERNAL_ERROR + msg);
            throw new IMException(msg);
        }

        if (Logger.isEnterExitLoggable()) Logger.exiting();
        return rc;
    }

    /*
     * Moves the given volumes of the disk group from the source host[s] to this image repository VIOS
     * and returns the move semantics. On failure, it throws an IMException.
     */
    private SVSMoveVMDSemanticsObject moveDiskGroupToRepositoryVIOS( ResourceInstance diskGroup
    																,ResourceInstance[] volumesToMove
    																,ResourceInstance sourceServer
    																,ResourceInstance[] sourceHosts
    																,ResourceInstance repositoryServer
    																,IMEnvironment env ) throws IMException
    {
        if (Logger.isEnterExitLoggable()) Logger.entering();

        // The single repository server is always the move's only target host; the source hosts
        // come from the caller.
        ResourceInstance[] targetHosts = new ResourceInstance[] { repositoryServer };

		MessageUtil m = MessageUtil.getInstance(env.getLocale());
		List<String> svNames = getNames(volumesToMove);
		env.postStatusMessage(m.getMessage("MOVE_DISK_GROUP_TO_ICP",new String[]{svNames.toString()}));

		// The same object is returned to the caller on success; the move task's own result is only
		// checked for null.
		SVSMoveVMDSemanticsObject semanitcs = new SVSMoveVMDSemanticsObject(sourceHosts, targetHosts, diskGroup, volumesToMove);

	  	StorageVirtualizerServices svs = null;
	    ResourceInstance rc = null;
		try {
			svs = RepositoryActivator.getStorageVirtualizerServices();
			// The storage virtualizer service is not checked for null here, unlike in attach and
			// detach; a null service results in an exception that none of the catches below
			// handle.
			Future<ResourceInstance> moveVMDTask = svs.moveVirtualMultiDisk(semanitcs,new SVSExecutionContext(env.getContext(),env.getLocale()));
			rc = moveVMDTask.get(3600, TimeUnit.SECONDS);
		} catch (SVSException cause) {
			if (env.getContext()!=null)
				env.postStatusMessage(cause.getMessage());
			env.postStatusMessage(m.getMessage("MOVE_DISK_GROUP_TO_ICP_FAILED",new String[]{svNames.toString()}));
			Logger.throwing(cause);
            IMException ime = new IMException(cause.getMessage(), cause.getCause());
            ime.setStackTrace(cause.getStackTrace());
            throw ime;
        } catch (InterruptedException cause) {
			String msg = m.getMessage("MOVE_DISK_GROUP_TO_ICP_FAILED",new String[]{svNames.toString()});
			if (env.getContext()!=null) {
				env.postStatusMessage(msg);
				env.postStatusMessage(cause.getMessage());
			}
			Logger.throwing(cause);
            IMException ime = new IMException(msg, cause);
            ime.setStackTrace(cause.getStackTrace());
            throw ime;
		} catch (ExecutionException cause) {
			String msg = m.getMessage("MOVE_DISK_GROUP_TO_ICP_FAILED",new String[]{svNames.toString()});
			if (env.getContext()!=null) {
				env.postStatusMessage(msg);
				env.postStatusMessage(cause.getMessage());
			}
			Logger.throwing(cause);
            IMException ime = new IMException(msg, cause);
            ime.setStackTrace(cause.getStackTrace());
            throw ime;
		} catch (TimeoutException cause) {
			String msg = m.getMessage("MOVE_DISK_GROUP_TO_ICP_FAILED",new String[]{svNames.toString()});
			if (env.getContext()!=null) {
				env.postStatusMessage(msg);
				env.postStatusMessage(cause.getMessage());
			}
			Logger.throwing(cause);
            IMException ime = new IMException(msg, cause);
            ime.setStackTrace(cause.getStackTrace());
            throw ime;
		}

        // A null move result is reported with the same localized failure message and thrown, so a
        // normal return means the move task completed with a result.
        if (rc == null) {
			String msg = m.getMessage("MOVE_DISK_GROUP_TO_ICP_FAILED",new String[]{svNames.toString()});
			if (env.getContext()!=null)
				env.postStatusMessage(msg);
            throw new IMException(msg);
        }

        if (Logger.isEnterExitLoggable()) Logger.exiting();
        // The semantics are returned rather than the task result.
        return semanitcs;
    }

    /*
     * Moves the disk group back using the given move semantics.
     * On failure, it throws IM Exceptions
     */
    private void returnDiskGroupToRepositoryVIOS( SVSMoveVMDSemanticsObject moveVMDSemantics
												, List<String> sanVolumeNamesForLogging
												, IMEnvironment env ) throws IMException
    {
        // Runs whatever move the given semantics describe; ddCopyRunner passes semantics with the
        // repository VIOS as source and the original hosts as target, so here the group moves away
        // from the repository VIOS. The volume names are used only in messages.
        if (Logger.isEnterExitLoggable()) Logger.entering();

		MessageUtil m = MessageUtil.getInstance(env.getLocale());
		env.postStatusMessage(m.getMessage("RETURN_DISK_GROUP",new String[]{sanVolumeNamesForLogging.toString()}));

    	StorageVirtualizerServices svs = null;
        ResourceInstance rc = null;
    	try {
	  		svs = RepositoryActivator.getStorageVirtualizerServices();
	        // This is the same move call as before, given semantics that reverse the earlier
	        // move.
	        Future<ResourceInstance> moveVMDTask = svs.moveVirtualMultiDisk(moveVMDSemantics, new SVSExecutionContext(env.getContext(),env.getLocale()));
	        rc = moveVMDTask.get(3600, TimeUnit.SECONDS);
		} catch (SVSException cause) {
			if (env.getContext()!=null)
				env.postStatusMessage(cause.getMessage());
			env.postStatusMessage(m.getMessage("RETURN_DISK_GROUP_FAILED",new String[]{sanVolumeNamesForLogging.toString()}));
			Logger.throwing(cause);
            IMException ime = new IMException(cause.getMessage(), cause.getCause());
            ime.setStackTrace(cause.getStackTrace());
            throw ime;
        } catch (InterruptedException cause) {
			String msg = m.getMessage("RETURN_DISK_GROUP_FAILED",new String[]{sanVolumeNamesForLogging.toString()});
			if (env.getContext()!=null) {
				env.postStatusMessage(msg);
				env.postStatusMessage(cause.getMessage());
			}
			Logger.throwing(cause);
            IMException ime = new IMException(msg, cause);
            ime.setStackTrace(cause.getStackTrace());
            throw ime;
		} catch (ExecutionException cause) {
			String msg = m.getMessage("RETURN_DISK_GROUP_FAILED",new String[]{sanVolumeNamesForLogging.toString()});
			if (env.getContext()!=null) {
				env.postStatusMessage(msg);
				env.postStatusMessage(cause.getMessage());
			}
			Logger.throwing(cause);
            IMException ime = new IMException(msg, cause);
            ime.setStackTrace(cause.getStackTrace());
            throw ime;
		} catch (TimeoutException cause) {
			String msg = m.getMessage("RETURN_DISK_GROUP_FAILED",new String[]{sanVolumeNamesForLogging.toString()});
			if (env.getContext()!=null) {
				env.postStatusMessage(msg);
				env.postStatusMessage(cause.getMessage());
			}
			Logger.throwing(cause);
            IMException ime = new IMException(msg, cause);
            ime.setStackTrace(cause.getStackTrace());
            throw ime;
		}

    	// A null result from the move task is reported with the same failure message and thrown as
    	// an IMException.
    	if (rc == null) {
			String msg = m.getMessage("RETURN_DISK_GROUP_FAILED",new String[]{sanVolumeNamesForLogging.toString()});
			if (env.getContext()!=null)
				env.postStatusMessage(msg);
            throw new IMException(msg);
    	}

        if (Logger.isEnterExitLoggable()) Logger.exiting();
    }

    
	/*
	 * Attach VA disk-group with repository VIOS/ICP
	 * Returns:
	 * true  (if attached or was already attached)
	 * false (if not attached, and the attempt to attach failed)
	 * 
	 * The disk group lock makes checking the attach count and attaching one step,
	 * so concurrent callers attach the disk group only once.
	 */
    protected boolean attachVirtualApplianceDiskGroupToVIOS(ResourceInstance vaDiskGroup, ResourceInstance viosServer, IMEnvironment env) throws IMException
	{
        if (Logger.isEnterExitLoggable()) Logger.entering(new Object[]{vaDiskGroup, viosServer });

		String diskGroupID = vaDiskGroup.getResourceId();
		String viosID = viosServer.getResourceId();
		String diskGroupName = vaDiskGroup.getResourceName();
		String viosServerName = viosServer.getResourceName();
		boolean VADGattached = false;

		// The disk-group lock is taken before the count is read and is released in the finally
		// block. If the lock cannot be taken, the method throws a FAIL_TO_ACQUIRE_LOCK message
		// from the repository MessageUtil instead of returning false.
		boolean lockedDiskGroup = ResourceLocks.lockDiskGroup(diskGroupID);
		if(lockedDiskGroup==true)
		{
			try {
				if (Logger.isDebugLoggable())
				{
					String msg1 = "DiskGroup GUID=" + diskGroupID + " DiskGroup name= " + diskGroupName;
					String msg2 = "VIOS GUID=" + viosID + " VIOS name=" + viosServerName;
					Logger.debug(msg1);
					Logger.debug(msg2);
				}
				
				// The count is kept per pair of disk group and VIOS. Example: two callers on the
				// same pair go from 0 to 1 with a real attach, then from 1 to 2 with no attach;
				// their detaches go from 2 to 1 with no detach, then from 1 to 0 with a real
				// detach.
				int count = VirtualApplianceDGAttachCounts.getCount(diskGroupID, viosID);
				
				if(count==0)
				{					
					ResourceInstance[] repositoryHosts = new ResourceInstance[] { viosServer };				
					MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
					env.postStatusMessage(msgUtil.getMessage("ATTACH_VA_DISK_GROUP_TO_ICP"));
	
					// attachDiskGroup throws instead of returning null, so a failed attach leaves
					// this method by exception with the count unchanged, and in practice the flag
					// is true whenever this line completes.
					VADGattached = (attachDiskGroup(vaDiskGroup, repositoryHosts, env) != null);
		
					// Only count the attachment if it succeeded.
					if (VADGattached) {
						VirtualApplianceDGAttachCounts.increment(diskGroupID, viosID);
					}
				}
				else
				{
					// The appliance disk group is already attached to the VIOS,
					// so only the attach count is incremented.
					VADGattached = true;
					
					VirtualApplianceDGAttachCounts.increment(diskGroupID, viosID);
				}
			} // TRY
			finally {
				// The unlock sits in finally so a failing attach cannot leave the disk group
				// locked for later callers.
				ResourceLocks.unlockDiskGroup(diskGroupID);
			} // FINALLY
			
	        if (Logger.isEnterExitLoggable()) Logger.exiting(new Object[]{vaDiskGroup, viosServer, VADGattached});
			return VADGattached;
		}
		else{
			com.ibm.director.im.cr.MessageUtil msgUtil = com.ibm.director.im.cr.MessageUtil.getInstance(env.getLocale());
			String msg = msgUtil.getMessage("FAIL_TO_ACQUIRE_LOCK", new String[] { diskGroupName });
			IMException ime = new IMException(msg);
			throw ime;
		}

	}
	    
	
	/*
	 * Detach VA disk-group from repository VIOS
	 * Returns:
	 * true  (if detached -- or if we tried but it wasn't really attached anyway)
	 * false (if attached, and the attempt to detach failed)
	 */
    protected boolean detachVirtualApplianceDiskGroupFromVIOS(ResourceInstance vaDiskGroup, ResourceInstance viosServer, IMEnvironment env) throws IMException
	{
        if (Logger.isEnterExitLoggable()) Logger.entering(new Object[]{vaDiskGroup, viosServer });
        
		String diskGroupID = vaDiskGroup.getResourceId();
		String viosID = viosServer.getResourceId();		
		String diskGroupName = vaDiskGroup.getResourceName();
		String viosServerName = viosServer.getResourceName();
		boolean returnValue = true;
		
		// The same disk-group lock guards the count here as in the attach method, so an attach and
		// a detach on one group cannot interleave between reading and changing the count.
		boolean lockedDiskGroup = ResourceLocks.lockDiskGroup(diskGroupID);
		if(lockedDiskGroup==true)
		{
			try {
				if (Logger.isDebugLoggable())
				{
					String msg1 = "DiskGroup GUID=" + diskGroupID + " DiskGroup name= " + diskGroupName;
					String msg2 = "VIOS GUID=" + viosID + " VIOS name=" + viosServerName;
					Logger.debug(msg1);
					Logger.debug(msg2);
				}

				// Count 0 only logs a warning and returns true. Count 1 performs the real detach
				// and decrements. Any higher count only decrements, leaving the group attached for
				// the remaining users.
				int count = VirtualApplianceDGAttachCounts.getCount(diskGroupID, viosID);
				
				if(count==0)
				{
					if (Logger.isWarningLoggable())
						Logger.warning("A call to detach the disk group " + diskGroupName + " occurred and the disk group attachment count is 0.");
				}
				else if(count==1)
				{
					// Last attachment: detach the disk group from the VIOS.
					 boolean detached = true;
					 
					ResourceInstance[] repositoryHosts = new ResourceInstance[] { viosServer };
					MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
					env.postStatusMessage(msgUtil.getMessage("DETACH_VA_DISK_GROUP"));
					// detach throws rather than returning null, so a failed detach leaves by
					// exception with the count unchanged, and the lock is still released by the
					// finally block.
					detached = (detach(vaDiskGroup, repositoryHosts, env) != null);
		
					if (detached)
					{
						VirtualApplianceDGAttachCounts.decrement(diskGroupID, viosID);
					}
					
					returnValue = detached;
				}
				else 
				{
					VirtualApplianceDGAttachCounts.decrement(diskGroupID, viosID);
				}
			} // TRY
			finally {
				ResourceLocks.unlockDiskGroup(diskGroupID);
			} // FINALLY
			
	        if (Logger.isEnterExitLoggable()) Logger.exiting(new Object[]{vaDiskGroup, viosServer, returnValue});
			return returnValue;
		}
		else{
			com.ibm.director.im.cr.MessageUtil msgUtil = com.ibm.director.im.cr.MessageUtil.getInstance(env.getLocale());
			String msg = msgUtil.getMessage("FAIL_TO_ACQUIRE_LOCK", new String[] { diskGroupName });
			IMException ime = new IMException(msg);
			throw ime;
		}
	}

	// Not supported by this adapter.
	@Override
	public ResourceInstance createCloneBaseVolume(ResourceInstance sourceVADiskGroup, ResourceInstance storagePool,
													IMEnvironment env) throws IMException, SVSException {
        // Always fails: it logs that the operation is not implemented and throws a localized
        // INTERNAL_ERROR IMException.
        Logger.severe(this.getClass().getName() + " does not implement method createCloneBaseVolume");
   		MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
   		throw new IMException(msgUtil.getMessage("INTERNAL_ERROR"));
	}
	
	
	/**
	 * Returns the displayable names in array order, used for status messages and the move-back
	 * call; an empty array gives an empty list.
	 */
	private List<String> getNames(ResourceInstance[] resourceInstances) {
		List<String> names = new ArrayList<String>();
		for (ResourceInstance ri : resourceInstances) {
			names.add(ResourceManager.getDisplayableName(ri));
 		}
		return names;
	}


	@Override
	public void cleanUpCloneBaseVolume(Long virtualApplianceOID, Long reposOID, Long reposStgPoolOID, ResourceInstance va,
			IMEnvironment env) throws IMException, SVSException {
        // Like createCloneBaseVolume, this always logs and throws a localized INTERNAL_ERROR
        // IMException without touching any storage.
        Logger.severe(this.getClass().getName() + " does not implement method cleanUpCloneBaseVolume");
   		MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
   		throw new IMException(msgUtil.getMessage("INTERNAL_ERROR"));
	}
}
