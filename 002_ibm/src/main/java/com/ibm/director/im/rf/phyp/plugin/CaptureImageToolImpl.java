/*
 * Runs capture of a Power virtual server into an image repository, from checking that a server can
 * be captured through freezing its disks, writing the OVF envelope and recording the image.
 * isCapturable, getSourceFilters and getTargetCriteria pick eligible servers and repositories;
 * validate and validateInternal check the request page by page. The caller must run preProcessing,
 * which stops the partition, then capture, then postProcessing. capture locks the LPAR and
 * appliance, gathers resource allocation on a separate thread while the storage adapter freezes
 * the disk group, and rewrites the capture disks table held in the customization. postProcessing
 * removes a failed appliance and releases the appliance lock that capture took.
 */
package com.ibm.director.im.rf.phyp.plugin;

import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.dcm.RepositoryResource;
import com.ibm.director.im.common.dcm.ResCachingWrapper;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.ServerResource;
import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.interfaces.rf.CaptureImageTool;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.cr.CRResourceLocks;
import com.ibm.director.im.cr.RepositoryActivator;
import com.ibm.director.im.cr.common.CRSException;
import com.ibm.director.im.cr.common.CommonRepositoryService;
import com.ibm.director.im.cr.common.Image;
import com.ibm.director.im.cr.common.ImageContainer;
import com.ibm.director.im.rf.phyp.LPARUtils;
import com.ibm.director.im.rf.phyp.PhypActivator;
import com.ibm.director.im.rf.phyp.PhypUtils;
import com.ibm.director.im.rf.phyp.StorageManagerAdapter;
import com.ibm.director.im.rf.phyp.StorageManagerAdapterFactory;
import com.ibm.director.im.rf.phyp.StorageResourceUtils;
import com.ibm.director.im.rf.phyp.VSMAdapter;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.powericp.CaptureDiskInfo;
import com.ibm.vmcontrol.rf.powericp.CommonCodeExtender;
import com.ibm.vmcontrol.rf.powericp.IResourceAllocation;
import com.ibm.vmcontrol.rf.powericp.MessageUtil;
import com.ibm.vmcontrol.rf.powericp.PowerCapture;
import com.ibm.vmcontrol.rf.powericp.ResourceLocks;
import com.ibm.vmcontrol.rf.powericp.Utils;
import com.ibm.vmcontrol.rf.powericp.ValidateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Capture resource function for capturing from PHYP managed resources.
 * Initiates capture processing.
 */
public class CaptureImageToolImpl extends PowerCapture implements CaptureImageTool
{
	
	static String copyright()
	{
		return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2009,2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
		
	}
	/**
	 * Tells the inherited common capture code which implementation variant this class is; the
	 * answer is always PSBP.
	 */
	public CommonCodeExtender.ImplementationType getImplementationType() {
		return CommonCodeExtender.ImplementationType.PSBP;
	}
	
	/**
	 * Determines if the OID can be captured.
	 * @param serverOID OID of OS resource
	 * @param env the IM environment
	 * @return true if there are compatible repositories and the OID is an AIX, Linux or IBM i virtual server.
	 */
	public boolean isCapturable(Long serverOID, IMEnvironment env)
	{
		if (Logger.isEnterExitLoggable())
			Logger.entering(serverOID);
		
		// The lookup resolves either a server OID or an OS OID tied to a server; failing to
		// resolve is reported as not capturable rather than thrown.
		ResourceInstance server = null;
		try
		{
			server = ServerResource.getServerSpecial(serverOID);
		}
		catch (ResourceNotFoundException e1)
		{
			Logger.throwing(e1);
			if (Logger.isDebugLoggable())
				Logger.debug("The OID was not an OS or a server, or if it was an OS, the OS was not related to a server.");
			if (Logger.isEnterExitLoggable())
				Logger.exiting(Boolean.valueOf(false));
			return false;
		}
		
		
		try
		{
			// A server only counts as capturable if at least one compatible repository exists. An
			// empty filter array means getTargetCriteria found no usable repository filter, so
			// there is nothing to query.
			ResourceListCriteria repoRlc = getTargetCriteria(serverOID, env);
			// check to make sure there are the resource filters to query
			// for the repositories... if there are not
			// then return false since there is nothing to query
			ResourceFilter[] repoFilters = repoRlc.getResourceFilters();
			if(repoFilters==null || repoFilters.length==0)
			{
				if(Logger.isDebugLoggable())
					Logger.debug("No resource filters found to query repository for " +
							" server " + serverOID + ".");
				
				// Returns without the exit log that the other return paths write.
				return false;
			}

			ResourceInstance[] repositories = ResourceManager.getResources(repoRlc);
			if(repositories==null || repositories.length==0)
			{
				if(Logger.isDebugLoggable())
					Logger.debug("There are no compatible repositories for the server " +
							serverOID + ".");
				return false;
			}
		}
		catch (IllegalParameter e)
		{
			// Errors while building or running the repository query are logged as severe and
			// turned into false, so callers of this check never see an exception from it.
			if (Logger.isSevereLoggable())
				Logger.severe("Unable to determine if repositories exist for " +
						"server " + serverOID + ". " + e.toString());
			return false;
		}
		catch (CaptureException e)
		{
			if (Logger.isSevereLoggable())
				Logger.severe("Unable to determine if repositories exist for " +
						"server " + serverOID + ". " + e.toString());
			return false;
		}
		
		
		
		// The resolved instance may be a different resource than the OID passed in, because an OS
		// OID resolves to its server. So the server's own OID is tested against criteria built
		// from the same two virtual-server filters that getSourceFilters returns.
		Long realServerOID = ResourceManager.getOid(server);
		ResourceListCriteria crit = new ResourceListCriteria();
		crit.addResourceFilter(PhypUtils.getPowerAIXLinuxVirtualServerFilter());
		crit.addResourceFilter(PhypUtils.getIBMiVirtualServerFilter());

		boolean found = ResourceManager.isFoundInCriteria(realServerOID, crit);

		if (Logger.isEnterExitLoggable())
			Logger.exiting(Boolean.valueOf(found));
		return found;
	}

	/**
	 * Gets repository instances that meet the requirements for capturing
	 * this virtual server.
	 * 
	 * @param serverOID OID of the virtual server
	 * @param env the IM environment
	 * @return list of appropriate capture target repository criteria.
	 */
	public ResourceListCriteria getTargetCriteria(Long serverOID, IMEnvironment env) throws IllegalParameter, CaptureException
	{
		// When PhypUtils returns no repository filter, the criteria stay empty instead of failing.
		// isCapturable reads an empty filter array as "no targets", so callers must check the
		// filters themselves.
		ResourceListCriteria rlc = new ResourceListCriteria();

		// Get the list of appropriate repositories
		ResourceFilter imageRepoFilter = PhypUtils.getPowerCommonImageRepositoriesFilter(serverOID, env);
		if (imageRepoFilter != null ) {	// ignore if there is no valid repository
			rlc.addResourceFilter(imageRepoFilter);
		}
		return rlc;
	}	
	
	@Override
	public CustomizationCollection getCustomization(Long serverOID, Long repositoryOID, CustomizationCollection cust, IMEnvironment env)
		throws IllegalParameter, CaptureException, IMException {
		if (Logger.isEnterExitLoggable())
			Logger.entering(new Object[] { serverOID, repositoryOID, cust, env });


		// All the work is done by the inherited implementation; this override only adds enter and
		// exit logging around it.
		CustomizationCollection coll = super.getCustomization(serverOID, repositoryOID, cust, env);


		Logger.exiting();
		return coll;
	}
	
	/**
	 * Validates customization collection
	 * @param applianceName the name of the appliance
	 * @param applianceDescription description of appliance
	 * @param serverOID capture source
	 * @param repositoryOID capture destination
	 * @param cust customization
	 * @param env the IM environment
	 */
	
	public void validate(String applianceName, String applianceDescription,
			Long serverOID, Long repositoryOID,
			CustomizationCollection cust, IMEnvironment env)
	throws IllegalParameter, VSMCapabilityException, CaptureException {
		
		// Hard validation runs first through validateInternal and throws on any error, so the
		// inherited warning step only runs for requests that passed every check.
		Logger.entering(new Object[] { applianceName, applianceDescription, serverOID, repositoryOID });

		ValidateUtils.logValidationRequest(cust, env.getLocale());
		
		validateInternal(serverOID, repositoryOID, cust, env);	

		throwCaptureValidateWarningExceptions(applianceName, applianceDescription, 
								serverOID, repositoryOID, cust, env);

		Logger.exiting();
	}

	/**
	 * The pre-processing step validates the capture input and makes sure
	 * the partition is stopped before it is captured.
	 * 
	 * @param applianceName the name to give the appliance created
	 * @param applianceDescription the description to give the appliance created
	 * @param serverOID OID of the server
	 * @param repositoryOID OID of the repository
	 * @param cust the customization collection
	 * @param vaUuid The UUID of the appliance being captured to
	 * @param env  the IM environment
	 * @throws IllegalParameter if a parameter is not valid
	 * @throws VSMCapabilityException problem with capabilities invocation
	 * @throws CaptureException problem occurs during capture processing
	 */
	public void preProcessing(String applianceName, String applianceDescription,
			Long serverOID, Long repositoryOID,
			CustomizationCollection cust, String vaUuid, IMEnvironment env)
	throws IllegalParameter, VSMCapabilityException, CaptureException 
	{
		String methodName = "preProcessing";
		Logger.entering(new Object[] { applianceName, applianceDescription, 
				serverOID, repositoryOID, vaUuid });
		
		MessageUtil messageUtil = MessageUtil.getInstance(env.getLocale());
		CommonRepositoryService imageRepository = RepositoryActivator.getCommonRepositoryService();
		ResourceInstance server = null;
		try
		{
			// serverOID is replaced with the resolved server's OID. The validation and the
			// partition stop below therefore act on the server even when the caller passed an OS
			// OID.
			server = ServerResource.getServerSpecial(serverOID);
			if (server == null)
				throw new ResourceNotFoundException(Long.toString(serverOID));
			serverOID = ServerResource.getOid(server);
		}
		catch (ResourceNotFoundException e1)
		{
			// Sets the failure status, then writes an ffdcLog entry carrying every input,
			// including the repository service, before throwing.
			env.setStatus(2);	
			String msg = messageUtil.getMessage("ERR_SERVER_WITH_OID_NOT_FOUND", new String[]{String.valueOf(serverOID)});
			CaptureException e2 = new CaptureException(msg);
			Utils.ffdcLog(
					e2, this, this.getClass().getName(), methodName,
					10, 1,
					new Object[] { applianceName, 
									applianceDescription, 
									serverOID,
									repositoryOID,
									cust,
									vaUuid,
									env,
									imageRepository });
			throw e2;
		}

		ResourceInstance repos = null;
		try
		{
			// A missing repository is wrapped as a generic unexpected capture error that keeps the
			// lookup exception as its cause.
			repos = RepositoryResource.getRepository(repositoryOID);
		}
		catch (ResourceNotFoundException e)
		{
			messageUtil = MessageUtil.getInstance(env.getLocale());
			CaptureException e2 = new CaptureException(messageUtil.getMessage("UNEXPECTED_CAPTURE_ERROR"), e);
			Utils.ffdcLog(
					e2, this, this.getClass().getName(), methodName,
					20, 1,
					new Object[] { applianceName, 
									applianceDescription, 
									serverOID,
									repositoryOID,
									cust,
									vaUuid,
									env,
									repos,
									imageRepository });
			throw e2;
		}
		String repositoryDisplayName = ResourceManager.getDisplayableName(repos); 
		String serverDisplayName = ResourceManager.getDisplayableName(server);
		if (Logger.isDebugLoggable())
			Logger.debug("#############> Entry point for " + methodName + " for " + serverDisplayName + " into "
					+ " repos " + repositoryDisplayName);
		
		// Progress is reset to 0 and the running status is set before validation, so a validation
		// error thrown from here leaves the environment marked as started.
		env.setOverallProgress(0);
		env.setStatus(1);
		// Validate capture input
		validateInternal(serverOID, repositoryOID, cust, env);
		
		// The partition is stopped only after validation has passed, so a rejected request never
		// stops a running partition. The disk freeze in capture relies on the partition being
		// stopped here.
		try
		{
			// Make sure partition is stopped if running.
			VSMAdapter vsmAdapter = new VSMAdapter();
			vsmAdapter.ensurePartitionIsStopped(serverOID, env);
		}
		catch (IMException e)
		{
			throw Utils.convertToCaptureException(e);
		}
		
		// preProcessing ends at 10 percent, the same value capture starts from.
		env.setOverallProgress(10);

		Logger.exiting();
	}
	
	public void capture(String applianceName, String applianceDescription, Long serverOID, Long repositoryOID, 
			CustomizationCollection cust, String vaUuid, IMEnvironment env) 
			throws IllegalParameter, VSMCapabilityException, CaptureException {
		
		String methodName = "capture";
		if (Logger.isEnterExitLoggable())
			Logger.entering(new Object[] { applianceName, applianceDescription, serverOID, repositoryOID, vaUuid });	
		MessageUtil messageUtil = MessageUtil.getInstance(env.getLocale());
		CommonRepositoryService imageRepository = RepositoryActivator.getCommonRepositoryService();
		
		// Continues the progress sequence from preProcessing. Unlike preProcessing, serverOID is
		// not rewritten here; the resolved server instance is used directly from now on.
		env.setOverallProgress(10);
		ResourceInstance server = null;
		try
		{
			server = ServerResource.getServerSpecial(serverOID);
			if (server == null)
				throw new ResourceNotFoundException(Long.toString(serverOID));
		}
		catch (ResourceNotFoundException e1)
		{
			env.setStatus(2);	
			String msg = messageUtil.getMessage("ERR_SERVER_WITH_OID_NOT_FOUND", new String[]{String.valueOf(serverOID)});
			CaptureException e2 = new CaptureException(msg);
			Utils.ffdcLog(
					e2, this, this.getClass().getName(), methodName,
					10, 1,
					new Object[] { applianceName, 
									applianceDescription, 
									serverOID,
									repositoryOID,
									cust,
									vaUuid,
									env,
									imageRepository });
			throw e2;
		}
		
		ResourceInstance repos = null;
		try
		{
			// Same repository lookup and failure handling as in preProcessing.
			repos = RepositoryResource.getRepository(repositoryOID);
		}
		catch (ResourceNotFoundException e)
		{
			messageUtil = MessageUtil.getInstance(env.getLocale());
			CaptureException e2 = new CaptureException(messageUtil.getMessage("UNEXPECTED_CAPTURE_ERROR"), e);
			Utils.ffdcLog(
					e2, this, this.getClass().getName(), methodName,
					20, 1,
					new Object[] { applianceName, 
									applianceDescription, 
									serverOID,
									repositoryOID,
									cust,
									vaUuid,
									env,
									repos,
									imageRepository });
			throw e2;
		}
		String repositoryDisplayName = ResourceManager.getDisplayableName(repos); 
		String serverDisplayName = ResourceManager.getDisplayableName(server); 
		if (Logger.isDebugLoggable())
			Logger.debug("#############> Entry point for " + methodName + " for " + serverDisplayName + " into "
					+ " repos " + repositoryDisplayName);
		

		env.setOverallProgress(15);
		// Posts the resolved server name, appliance name and repository name so the user sees
		// which objects the run acts on.
		env.postStatusMessage(messageUtil.getMessage("ECHO_CAPTURE_PARAMETERS", new String[]{serverDisplayName,
				applianceName, repositoryDisplayName}));
		
		// This runs a thread which collects resource allocation information
		// about memory, processors to include in the OVF.				
		Capability capability = cust.getCapabilities();
		// Gathering starts now so that it overlaps the lock, validation and disk freeze below;
		// gatherer.waitFor later joins it before the OVF needs its result.
		ResourceAllocationGatherer gatherer = new ResourceAllocationGatherer(capability, server, env.getLocale());	
		gatherer.startGathering();		
				
		env.setOverallProgress(25);
		 
		// These are declared outside the try so that the catch blocks and the finally can log the
		// disk group and release the LPAR lock.
		ResourceInstance newMasterDiskGroup = null;
		String lockName = null;
		boolean lockedServer = false;
		try
		{
			// The lock is non-blocking: if another operation holds this LPAR's lock, capture fails
			// at once with FAIL_TO_ACQUIRE_LOCK instead of waiting. lockedServer records whether
			// the finally must release it.
			lockName = LPARUtils.getInstance().getLPARLockName(server, env.getLocale());
			lockedServer = ResourceLocks.lockLPARNoWait(lockName);
			if (!lockedServer)
			{
				com.ibm.director.im.cr.MessageUtil crMsgUtil = com.ibm.director.im.cr.MessageUtil.getInstance(env.getLocale());
				throw new CaptureException(crMsgUtil.getMessage("FAIL_TO_ACQUIRE_LOCK", new String[]{serverDisplayName}));
			}
			
			// Cleanup customization disks table by eliminating non-sysbase disks if need be
			ParameterTable captureDisksTable = (ParameterTable) capability.getKnownParameter(271);
			// Reads the capture disks table from known parameter 271 and an optional boolean from
			// 394. The table object is shared through the customization, so the edits below change
			// what later steps and the storage adapter receive.
			ParameterBoolean captureSysbase = (ParameterBoolean) capability.getKnownParameter(394);

			// The table's values are trimmed to non-IASP rows only when the boolean parameter
			// exists and is true. A missing parameter leaves the table untouched.
			if ( captureSysbase != null ) {
				Logger.info("Get the parameter value which indicates if user want to only capture IBM i sysbase (captureSysbase): " + captureSysbase.getValue());

				if (captureSysbase.getValue()) {
					if (Logger.isDebugLoggable())
						Logger.debug("Disks in the capture disks table before reset: "+captureDisksTable);

					resetCaptureDiskTableValues(captureDisksTable, env);

					if (Logger.isDebugLoggable())
						Logger.debug("Disks in the capture disks table after reset: "+captureDisksTable);
				}
			}

			// determine the disk group to capture
			ResourceInstance targetDiskGroup = PhypUtils.getTargetDiskGroup(server, env, Utils.ActionType.CAPTURE_SYSTEM);
			// Next, the group is checked against the table row by row, and its volume capacities
			// overwrite the table's disk sizes. Both steps pair the i-th table row with the i-th
			// volume, so they depend on the same ordering.
			Logger.info("Disk group to capture: " + targetDiskGroup.getResourceName());
			env.postStatusMessage(messageUtil.getMessage("DISK_GROUP_TO_CAPTURE", new String[]{targetDiskGroup.getResourceName()}));
	
			// make sure the disk group matches the capture disk table
			validateCaptureDiskgroup(server, captureDisksTable, targetDiskGroup, env);
			
			// Set the capacity in the disk table to the real size of the disks based on the
			// volumes in the disk group this image came from - this assumes DG and disk table
			// are in the same order.
			resetCaptureDiskTableSizesFromDG(server, captureDisksTable, targetDiskGroup, env);
							
	        // A null description falls back to the appliance name, so the OVF and the repository
	        // entry always receive a description.
	        if(applianceDescription==null) {
	        	Logger.info("Appliance Description is null, using " + applianceName);
	            applianceDescription = applianceName;	        	
	        }
	        env.setOverallProgress(35);
	        
	        // The appliance lock is not released in this method. postProcessing releases it
	        // whether the run failed or not, so the caller must always call postProcessing after
	        // capture.
	        boolean lockedVA = CRResourceLocks.lockApplianceForCapture(vaUuid);
			if (!lockedVA)
			{
				MessageUtil crMsgUtil = MessageUtil.getInstance(env.getLocale());
				String msg = crMsgUtil.getMessage("FAIL_TO_ACQUIRE_LOCK", new String[] { applianceName });
				throw new CaptureException(msg);
			}
	        
	        env.setOverallProgress(40);

	        // The adapter is chosen for the target repository. captureDiskGroup returns a new
	        // master disk group holding the frozen copies, which the OVF disk list and the stored
	        // image container both refer to.
	        StorageManagerAdapter adapter = StorageManagerAdapterFactory.getAdapter(repos, env);
	        // Now that the system is stopped, freeze the disks.
	        newMasterDiskGroup = adapter.captureDiskGroup(repositoryOID,
					 								     targetDiskGroup,
	        											 server,
	        											 captureDisksTable,
	        											 applianceName,
	        											 env); 

	        
	        // Blocks until the gathering thread ends. Whether it succeeded is checked only later,
	        // in createAndTransferOVF.
	        gatherer.waitFor();

	        env.setOverallProgress(90);
	        List<com.ibm.director.adt.ovf.data.DiskInfo> diskList = PhypOVFUtils.createDiskList(captureDisksTable, newMasterDiskGroup, server, env);

	        try
	        {
		        env.postStatusMessage(messageUtil.getMessage("CREATING_OVF"));
		        // The OVF envelope is written to the repository before the image record is stored,
		        // so a failure here stops the run before storeImage.
		        createAndTransferOVF(repositoryOID, vaUuid, applianceName, 
		        						   applianceDescription, diskList, server, 
		        						   gatherer, env);
		        String diskName = "";
				// The container names the new master disk group by its resource name and sets the
				// group's resource id as its GUID. This link is what ties the stored image to the
				// frozen disks.
				ImageContainer inputImageContainer = new ImageContainer(diskName,
										    								 newMasterDiskGroup.getResourceName(),
										    								 newMasterDiskGroup.getResourceName(),
										    								 "Version 1",
										    								 "DEVICE");
				inputImageContainer.setDiskGroupGuid(newMasterDiskGroup.getResourceId());

				// A fresh random GUID is used for each capture, so repeated captures never reuse
				// an image identity.
				String imageGuid = UUID.randomUUID().toString();
		
				Image image = new Image(imageGuid, "rawimage", "rawimage", "Version 1");
	
		        // Failure to remove the virtual optical device is only logged; the capture goes on
		        // and the image is still stored.
		        try {
		            VSMAdapter powerRFAdapter = new VSMAdapter();
		            powerRFAdapter.deleteVirtualOptical(server, env);	            
		        } catch (IMException e) {
				//if failure to remove vopt device, still OK to capture
				Logger.warning("An error occurred remove the virtual optical from the VS "+serverDisplayName);
				Logger.throwing(e);
		        }
		        
		        env.setOverallProgress(95);
		        Long rc = imageRepository.storeImage(repositoryOID, vaUuid, inputImageContainer, image, env);
				// A null or negative return code from storeImage counts as a failure and is turned
				// into an INTERNAL_ERROR capture exception.
				if(rc==null || rc<0) {
					String msg = messageUtil.getMessage("INTERNAL_ERROR");
					CaptureException e2 = new CaptureException(msg);
					Utils.ffdcLog(
							e2, this, this.getClass().getName(), methodName,
							30, 1,
							new Object[] { applianceName, 
							               applianceDescription, 
							               serverOID,
							               repositoryOID,
							               cust,
							               vaUuid,
							               env,
							               repos,
							               repositoryDisplayName,
							               serverDisplayName, capability,
							               gatherer,
							               newMasterDiskGroup,
							               lockName,
							               lockedServer,
							               targetDiskGroup,
							               lockedVA,
							               adapter,
							               imageGuid,
							               image,
							               imageRepository,
							               inputImageContainer });
					throw e2;
				}
	        } catch (IMException e) {
	        	Utils.ffdcLog(
	        			e, this, this.getClass().getName(), methodName,
	        			40, 1,
	        			new Object[] { applianceName, 
	        			               applianceDescription, 
	        			               serverOID,
	        			               repositoryOID,
	        			               cust,
	        			               vaUuid,
	        			               env,
	        			               repos,
	        			               repositoryDisplayName,
	        			               serverDisplayName, capability,
	        			               gatherer,
	        			               newMasterDiskGroup,
	        			               lockName,
	        			               lockedServer,
	        			               targetDiskGroup,
	        			               lockedVA,
	        			               adapter,
	        			               imageRepository });
	        	// Once captureDiskGroup has produced a new master disk group, any later
	        	// IMException or RuntimeException frees that group before rethrowing. Failures
	        	// before the freeze have no group to free.
	        	adapter.free(newMasterDiskGroup, env);
	        	throw e;
			} 
	        catch(RuntimeException e)
	        {
	        	Utils.ffdcLog(
	        			e, this, this.getClass().getName(), methodName,
	        			50, 1,
	        			new Object[] { applianceName, 
	        			               applianceDescription, 
	        			               serverOID,
	        			               repositoryOID,
	        			               cust,
	        			               vaUuid,
	        			               env,
	        			               repos,
	        			               repositoryDisplayName,
	        			               serverDisplayName, capability,
	        			               gatherer,
	        			               newMasterDiskGroup,
	        			               lockName,
	        			               lockedServer,
	        			               targetDiskGroup,
	        			               lockedVA,
	        			               adapter,
	        			               imageRepository });
	        	adapter.free(newMasterDiskGroup, env);
	        	throw e;
	        }
		}
		catch (IMException e)
		{
			// The IMException is converted to a CaptureException by PhypUtils and written to
			// ffdcLog. Lock release then happens in the finally.
			CaptureException e2 = PhypUtils.convertToCaptureException(e);
			Utils.ffdcLog(
					e2, this, this.getClass().getName(), methodName,
					60, 1,
					new Object[] { applianceName, 
					               applianceDescription, 
					               serverOID,
					               repositoryOID,
					               cust,
					               vaUuid,
					               env,
					               repos,
					               repositoryDisplayName,
					               serverDisplayName, capability,
					               gatherer,
					               newMasterDiskGroup,
					               lockName,
					               lockedServer,
					               imageRepository });
			
			throw e2;
		}
		finally
		{
			// The LPAR lock is released on every exit path, but only when this run actually
			// acquired it.
			if (lockedServer && lockName != null)
				ResourceLocks.unlockLPAR(lockName);
		}

		// The appliance is marked ready only after every step above has succeeded and the LPAR
		// lock has been released; any exception skips this. postProcessing then moves progress
		// from 97 to 100.
		imageRepository.setVirtualApplianceReady(repositoryOID, vaUuid, 1, env.getLocale());	
        env.setOverallProgress(97);
		
		if (Logger.isDebugLoggable())
			Logger.debug("#############> Exit " + methodName + " for " + serverDisplayName + " into "
					+ " repos " + repositoryDisplayName);
		if (Logger.isDebugLoggable())
			Logger.debug(methodName + " complete\n");
		
		Logger.exiting();
	}


	/**
	 * Keeps only the sysbase (non-IASP) disk rows in the capture disks table.
	 * If no sysbase disk is found, the table is left unchanged.
	 * 
	 * @param captureDisksTable, contains the disks in the pool for an LPAR
	 *  that are in the pool to be captured.
	 */
	public void resetCaptureDiskTableValues(ParameterTable captureDisksTable, IMEnvironment env)
	{
		// A null table is a no-op. Otherwise the table's values are rebuilt to hold only rows
		// whose text parameter 396 is not "IASP".
		Logger.entering(captureDisksTable);
				
		// loop thru table and keep only the rows of disks that are not IASP
		if(captureDisksTable!=null)
		{
			// A row whose parameter 396 is missing counts as non-IASP and is kept. For example,
			// rows A (IASP), B (no parameter) and C (any other text) become just B and C.
			ArrayList<ParameterList> sysRows = new ArrayList<ParameterList>();
			ParameterList rows = captureDisksTable.getValues();
			ParameterText aspTypeParm = null;
			ParameterText diskName = null;
			String aspType = ""; // assume not IASP to start

			for (ParameterList diskRow : rows.getNestedParameterLists())
			{
				aspTypeParm = (ParameterText)diskRow.getParameter(396);
				diskName = (ParameterText)diskRow.getParameter(25);

				aspType = (aspTypeParm!=null) ? aspTypeParm.getValue() : "";
				
				if(Logger.isDebugLoggable())
				{
					Logger.debug("ASP Type for disk "+diskName.getValue()+" is "+aspType);
				}
				
				if(!aspType.equals("IASP"))
				{	
					if(Logger.isDebugLoggable())
					{
						Logger.debug("Add disk "+diskName.getValue()+" into Sysbase disk list so it can be captured");
					}
					sysRows.add(diskRow);
				}
			}
			
			// When every row is IASP, the table is left as it was and only a warning is logged. An
			// empty result is never written back.
			if(sysRows.size()>0)
			{
				ParameterList[] tempRows = new ParameterList[sysRows.size()];
				sysRows.toArray(tempRows);
				
				if(Logger.isDebugLoggable())
				{
					Logger.debug("tempRows: "+tempRows);
				}
				
				captureDisksTable.setValues(new ParameterList(tempRows));
				
			}
			else
			{
				Logger.warning("Can't find any Sysbase disks in the CaptureDisksTable: "+captureDisksTable);
			}
		}
		
		Logger.exiting();
	}
	
	/**
	 * Validates this a disk group looks good for a virtual server - disks in disk
	 * group are same and in same order as in disk table built for capture.
	 * 
	 * @param server - the server instance for OS
	 * @param captureDisksTable - the disk table for capture
	 * @param targetDiskGroup - the disk group associated with this OS. for VS only.
	 * @param env
	 * @throws CaptureException
	 */
	public void validateCaptureDiskgroup(ResourceInstance server, ParameterTable captureDisksTable,
											ResourceInstance targetDiskGroup, IMEnvironment env) 
	throws CaptureException
	{
		// Checks that the disk group and the table's options rows have the same count, and that
		// each position holds the same volume OID.
		MessageUtil messageUtil = null;
		String serverDisplayName = ResourceManager.getDisplayableName(server);

		try {
			List<String> diskVolumeHREFs = null;
			List<Long> dgVolumeOIDs = null;

			try {
				// Any IMException from reading the group is turned into an
				// UNEXPECTED_CAPTURE_ERROR naming the server.
				diskVolumeHREFs = StorageResourceUtils.getImageHRefs(targetDiskGroup,env);
				dgVolumeOIDs = StorageResourceUtils.getVolumeOIDs(targetDiskGroup, env);
			} catch (IMException e) {
				Logger.severe(" ---> FAILING CAPTURE when trying to validate server " + serverDisplayName + 
						" getting the hrefs or OIDS from the disk group " + targetDiskGroup.getResourceName() +
						". Cannot validate the disk group. Have to figure out what is wrong with it in order"
						+ " to capture this VS."
				);
				MessageUtil msgUtil = MessageUtil.getInstance (env.getLocale ());
				String msg = msgUtil.getMessage ("UNEXPECTED_CAPTURE_ERROR", new String [] { server.getResourceName()});
				Logger.throwing(e);				
				throw new CaptureException(msg);				
			}
			// The volume count is taken from the href list, while the per-position check below
			// uses the OID list. The table rows come from the table's options, not its values.
			int dgVolNum = diskVolumeHREFs.size();           
			ParameterList rows = captureDisksTable.getOptions();
			ParameterList[] capTableRows = rows.getNestedParameterLists();
			int capDiskNum = capTableRows.length;
			
			// A count mismatch fails the check before any positions are compared. For example, a
			// group with 3 volumes against a table with 2 rows raises INVALID_VS_DG_COUNT.
			if(dgVolNum!=capDiskNum) {
				Logger
						.severe(" ---> FAILING capture validation for "
								+ serverDisplayName
								+ ". The DG "
								+ targetDiskGroup.getResourceName()
								+ " associated with the"
								+ " server has "
								+ dgVolNum
								+ " which is not the same number of volumes "
								+ capDiskNum
								+ " that need to be "
								+ " captured. Capture cannot complete either capture table based in VS storage adapters is not right or DG is wrong.");

				messageUtil = MessageUtil
						.getInstance(env.getLocale());
				String msg = messageUtil.getMessage("INVALID_VS_DG_COUNT",
						new String[] { serverDisplayName });
				CaptureException e2 = new CaptureException(msg);
				throw e2;
			}
			
			if(Logger.isDebugLoggable())
				Logger.debug("The DG " + targetDiskGroup.getResourceName()
						+ " associated with the" + " server has " + dgVolNum
						+ " volumes and so does capture disk list.");
				
			// Row parameter 1 holds the disk OID, and the i-th row is compared to the i-th group
			// OID. For example, group [101, 102] against table [101, 205] fails at position 1 with
			// INVALID_VS_DG_ENTRY.
			int i = 0;
			for (ParameterList row : capTableRows) {
				ParameterLong captureDiskOIDParm = (ParameterLong) row
						.getParameter(1);
				Long captureDiskOID = (Long) captureDiskOIDParm
						.getValue();
				ParameterText captureDiskNameParm = null;
				String captureDiskName = "";

				if (captureDiskOID.longValue() != dgVolumeOIDs.get(i)
						.longValue()) {
					captureDiskNameParm = (ParameterText) row
							.getParameter(25);
					captureDiskName = (String) captureDiskNameParm
							.getValue();
					Logger
							.severe(" ---> FAILING CAPTURE VALIDATE for "
									+ serverDisplayName + ". The disk group "
									+ targetDiskGroup.getResourceName()
									+ " associated with the"
									+ " server has an entry for a disk with OID "
									+ dgVolumeOIDs.get(i)
									+ " in postition " + i
									+ " in the disk group. The disk table created"
									+ " to capture this server has OID "
									+ captureDiskOID + " in postition " + i
									+ " for the disk " + captureDiskName
									+ " in the capture disk table. "
									+ " These two entires have to match or captured"
									+ " VA will fail or have the wrong images captured"
									+ " in the VA. Capture cannot complete. Either capture table based"
									+ " in this VS storage adapters is not built right or disk group for this server is wrong.");

					messageUtil = MessageUtil
							.getInstance(env.getLocale());
					String msg = messageUtil.getMessage(
							"INVALID_VS_DG_ENTRY",
							new String[] { serverDisplayName });
					CaptureException e2 = new CaptureException(msg);
					throw e2;
				} else {
					if (Logger.isDebugLoggable())
						Logger.debug("The DG "
								+ targetDiskGroup.getResourceName()
								+ " associated with the" + " server has entry for disk OID"
								+ dgVolumeOIDs.get(i)
								+ " and disk table has OID "
								+ captureDiskOID
								+ " in capture table row " + i + " for "
								+ captureDiskName + " in same position in table. ");					
				}
				i++;
			}
			
			if (Logger.isDebugLoggable())
				Logger.debug("The DG " + targetDiskGroup.getResourceName()
						+ " associated with the" + " server has " + dgVolNum
						+ " volumes and they are the same disks as in " +
							"capture disks table.");
		}
		catch(SVSException e0)
		{
			// An SVSException raised inside the check is posted as a status message and turned
			// into an UNEXPECTED_CAPTURE_ERROR naming the server.
			Logger.severe(" ---> FAILING CAPTURE VALIDATE when trying to "+
					"validate server "
					+ serverDisplayName
					+ " information about DG entries for VS DG "
					+ targetDiskGroup.getResourceName());
			
			MessageUtil msgUtil = MessageUtil
					.getInstance(env.getLocale());
			String msg = msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR",
					new String[] { server.getResourceName() });
			env.postStatusMessage(msg);
			Logger.throwing(e0);
			throw new CaptureException(msg);
		}
		
		if(Logger.isDebugLoggable())
			Logger.debug("Server " + serverDisplayName + " DG " + targetDiskGroup.getResourceName() 
					+ " was validated against capture disk table.");
	}
	
	
	/**
	 * Resets the disk sizes in the capture disk table from the capacity of the
	 * storage volumes in the disk group, rounded up to whole megabytes.
	 * Assumes the disk group and the disk table are in the same order.
	 */
	public void resetCaptureDiskTableSizesFromDG(ResourceInstance server, ParameterTable captureDisksTable,
			ResourceInstance targetDiskGroup, IMEnvironment env) 
			throws CaptureException
	{
		String serverDisplayName = ResourceManager.getDisplayableName(server);
		
			if(Logger.isDebugLoggable())
				Logger.debug("Resetting sizes for server capture " + serverDisplayName + " capture disk table " +
						"using storge volumes in " + "DG " + targetDiskGroup.getResourceName());
			
			// Works on the table's options rows, the same rows validateCaptureDiskgroup compares,
			// and writes each row's size text parameter 26 in place.
			ParameterList rows = captureDisksTable.getOptions();
			ParameterList[] capTableRows = rows.getNestedParameterLists();
			ParameterText memParm = null;
			int i = 0;
			ResourceInstance[] storageVols = null;
			try
			{
				// Failing to list the group's storage volumes stops the capture with the converted
				// exception.
				storageVols = StorageResourceUtils.getStorageVolumesForSANDiskGroup(targetDiskGroup, env);	
			}
			catch(IMException impex)
			{
				Logger.severe("---> FAILING CAPTURE when trying to get " +
						"capture disktable sizes  for capture " + serverDisplayName + " from storage volumes in VS DG "
						+ targetDiskGroup.getResourceName());
				Logger.throwing(impex);				
				throw Utils.convertToCaptureException(impex);
			}
			
			ParameterText captureDiskNameParm = null;
			String captureDiskName = "";
			ResourceInstance storageVol = null;
			String capacityStr = null;
			long capBytes = 0;
			long capMegs = 0;
			long remBytes = 0;
			// Row i is paired with storageVols[i], so the volume array needs at least as many
			// entries as the table has rows. capture calls validateCaptureDiskgroup first to check
			// that the counts match.
			for(ParameterList row : capTableRows)
			{
				//capture disk name from table
				captureDiskNameParm = (ParameterText)row
						.getParameter( 25);
				captureDiskName = (String)captureDiskNameParm
						.getValue();

				storageVol = storageVols[i];
				
				//get capacity from diskGroup volume and round it up onto Mb boundry to be used as
				// the disk image size when capturing disks
				capacityStr = ResourceManager.getProperty(storageVol, "Capacity");
				// Rounds up to whole megabytes. For example, 1,572,864 bytes gives 1 MB with a
				// remainder of 524,288, so 2 MB is written; 2,097,152 bytes divides evenly and
				// stays at 2 MB.
				if(capacityStr!=null)
				{
					capBytes = Long.parseLong(capacityStr);
					capMegs = capBytes / (1024 * 1024);
					remBytes = capBytes % (1024 * 1024);
					if (remBytes != 0)
							capMegs += 1;
					if(Logger.isDebugLoggable())
						Logger.debug("Capacity disk size = "+String.valueOf(capMegs) + "Mb");

					memParm = (ParameterText)row
						.getParameter(26);
					
					memParm.setValue(String.valueOf(capMegs));
					
					capacityStr = null;
				}
				else
				{
					// Without a Capacity property the row keeps its old size and the run goes on;
					// only a severe log records it.
					Logger.severe("Could not find disk capacity property for storage volume"+
								storageVol.getResourceName() + ". DID NOT RESET " +
								"capture disk table size for row for disk " + captureDiskName);
				}

				if (Logger.isDebugLoggable())					
					Logger.debug("The DG " + targetDiskGroup.getResourceName() + " storage volume " 
							+ storageVol.getResourceName() 
							+ " associated with the capture disk table entry for " + captureDiskName 
							+ " row " + i + ", was used to reset to disk size for disk to " 
							+ String.valueOf(capMegs) + " Mb.");

				i++;
			}
			
			if(Logger.isDebugLoggable())
				Logger.debug("Server " + serverDisplayName + " DG " + targetDiskGroup.getResourceName() 
					+ " was used to reset disk sizes in capture disk table.");
	}
	

	/**
	 * Performs processing needed after capture has been initiated.
	 * @param applianceName the name to give the appliance created
	 * @param applianceDescription the description to give the appliance created
	 * @param serverOID OID of the server
	 * @param repositoryOID OID of the repository
	 * @param cust the customization collection
	 * @param vaUuid UUID of the virtual appliance
	 * @param exception exception thrown during capture processing, null if no problems
	 * @param env the IM environment
	 */
	public void postProcessing(String applianceName,String applianceDescription, 
			Long serverOID, Long repositoryOID, 
			CustomizationCollection cust, String vaUuid, 
			Exception exception, IMEnvironment env) {

		Logger.entering(new Object[] { applianceName, applianceDescription, serverOID, repositoryOID, vaUuid });
		
		// When the run failed, the appliance is removed from the repository. Errors during removal
		// are logged and swallowed, so the lock release and final status below still happen.
		if (exception != null)
		{
			try
			{
				CommonRepositoryService repo = getRepositoryService(repositoryOID, env.getLocale());
				repo.removeVirtualAppliance(repositoryOID, vaUuid, true, env);
			}
			catch (Exception e)
			{
				Logger.throwing(e);
				if (Logger.isSevereLoggable())
					Logger.severe(e.getMessage());
			}
		}
		// Releases the appliance lock taken in capture on both success and failure. The status
		// then records the outcome and progress reaches 100.
		CRResourceLocks.unlockAppliance(vaUuid);

		if (exception != null)
			env.setStatus(-2);
		else		
			env.setStatus(-1);
		env.setOverallProgress(100);

		Logger.exiting();
	}
	

	/**
	 * Provides filters for OS instances for which capture is supported.
	 * 
	 * @param env the IM environment
	 * @return List of the filters to look for capturable OS resources
	 * @throws CaptureException if problem occurs getting the filter
	 */
	public List<ResourceFilter> getSourceFilters(IMEnvironment env) 
			throws IllegalParameter, CaptureException {
		
		Logger.entering("Phyp RF capture - getSourceFilter");
		// These are the same two filters that isCapturable checks a server against.
		List<ResourceFilter> filters = new ArrayList<ResourceFilter>();
		
		filters.add(PhypUtils.getPowerAIXLinuxVirtualServerFilter());
		filters.add(PhypUtils.getIBMiVirtualServerFilter());
		
		Logger.exiting("Phyp RF capture - getSourceFilter: " + filters.toString());
		
		return filters;
	}
	
	private void validateServerOID(Long serverOID, IMEnvironment env)
	throws IllegalParameter
	{
		Logger.entering(serverOID);
		MessageUtil messageUtil = MessageUtil.getInstance(env.getLocale());

		// Only negative OIDs are rejected here; zero passes on to the lookup.
		if (serverOID < 0)
		{
			String msg = messageUtil.getMessage("ERROR_SERVER_ID_MISSING");
			throw new IllegalParameter(msg);
		}

		try
		{
			// The lookup is done only to confirm the OID resolves. isCapturable then re-resolves
			// it and also requires a compatible repository, so a server with no target repository
			// is rejected as not capturable.
			ServerResource.getServerSpecial(serverOID);
		}
		catch (ResourceNotFoundException e)
		{
			String msg = messageUtil.getMessage("ERR_SERVER_WITH_OID_NOT_FOUND", new String[] { serverOID.toString() });
			throw new IllegalParameter(msg);
		}

		// make sure the server OID is really capturable (can be an LPAR or Virtual Server)
		if (!isCapturable(serverOID, env))
		{
			String msg = messageUtil.getMessage("ERR_SERVER_IS_NOT_CAPTURABLE", new String[] { serverOID.toString() });
			throw new IllegalParameter(msg);
		}


		Logger.exiting();
	}
	

	private void validateServerOS(Capability cap, ResourceInstance server, MessageUtil messageUtil)
	throws IllegalParameter, CaptureException
	{
		// The first element of the returned pair is the OS type as text; null means no type could
		// be found for the server.
		String[] osTypeOsVersion = Utils.getOSTypeAndVersion(cap, server, messageUtil);
		
		if (osTypeOsVersion[0] == null)
		{
			String displayName = ServerResource.getDisplayableName(server);
			String msg = messageUtil.getMessage("ERROR_NO_OSTYPE_FOR_SERVER", new String[] { displayName });
			throw new CaptureException(msg);
		}
		
		// A non-numeric type string would throw NumberFormatException from parseInt. Only the
		// three listed type codes pass.
		int osType = Integer.parseInt(osTypeOsVersion[0]);
		// only the supported OS types can be captured
		if (osType != 9 &&
				osType != 36 &&
				osType != 11)
		{
			String serverDisplayName = ResourceManager.getDisplayableName(server);
			String msg = messageUtil.getMessage("ERROR_OS_TYPE_NOT_SUPPORTED", new String []{String.valueOf(osType), serverDisplayName});
			throw new CaptureException(msg);				
		}
	}
	

	/**
	 * Looks up the repository and validates its compatibility for VSP capture.
	 * 
	 * @param repositoryOID OID of repository instance
	 * @param env the IM environment
	 * @throws CaptureException if problem occurs with capture
	 * @throws IllegalParameter if problem occurs with parameters
	 */
	private void validateRepositoryOID(Long repositoryOID, IMEnvironment env) 
	throws CaptureException, IllegalParameter 
	{
		Logger.entering(repositoryOID);

		MessageUtil messageUtil = MessageUtil.getInstance(env.getLocale());
		CommonRepositoryService repo = PhypActivator.getRepositoryService();
		
		// The repository must be a common repository; otherwise the caller gets an
		// IllegalParameter, not a CaptureException.
		if (!repo.isCommonRepository(repositoryOID))
		{
			String msg = messageUtil.getMessage("ERROR_REPOS_NOT_COMMON_REPO", new String[]{repositoryOID.toString()});
			throw new IllegalParameter(msg);
		}
		
		// Make sure the agent is running on machine where repository is.
		try
		{
			// Also checks the subagent connection to the repository's machine. A CRSException is
			// converted to a CaptureException.
			repo.validateRepositorySubagentConnection(repositoryOID, env);
		}
		catch (CRSException e)
		{
			throw Utils.convertToCaptureException(e);
		}
		Logger.exiting();
	}
	
	/**
	 * Makes sure at least one image was selected for capture
	 * @param cust customization to validate 
	 * @throws CaptureException
	 */
	private void validateDisksSelected(CustomizationCollection cust, Long repositoryOID, ResourceInstance server, IMEnvironment env) 
		throws CaptureException {
		if (Logger.isEnterExitLoggable())
			Logger.entering();
		
		// Reads the table's values, not its options. A missing table is an unexpected error, and a
		// null values list counts as nothing selected.
		Capability capability = cust.getCapabilities();
		ParameterTable captureDisksTable = (ParameterTable) capability.getKnownParameter(271);
		if ( captureDisksTable != null) {
			ParameterList rows = captureDisksTable.getValues(); // Fetch the rows	
			boolean atLeastOneImageSelected = false;

			if ( rows != null) {
				ParameterBoolean captureParm = null;
				Boolean capture = new Boolean(true);

				ParameterBoolean compatFlagParm = null;
				Boolean compatFlag = new Boolean(true);

				ParameterBoolean bootParm = null;
				Boolean boot = new Boolean(false);

				ParameterBoolean imageParm = null;
				Boolean image = new Boolean(false);
				// i only advances when debug logging is on and is used only in log text.
				int i = 0;
				
				if (Logger.isDebugLoggable())
					Logger.debug("--------> There are "+rows.getSize()+" in capturediskstable");

				for (ParameterList diskRow : rows.getNestedParameterLists()) {
					if (Logger.isDebugLoggable()) {
						i += 1;
						Logger.debug("--------> Process row "+i+" in capturediskstable");
					}

					// Each row is judged by its capture flag (parameter 8) and boot flag (6). For
					// rows being captured, the image flag (264) and compatibility flag (10) are
					// also read.
					captureParm = (ParameterBoolean)diskRow.getParameter(8);
					capture = (Boolean)captureParm.getValue();
					
					bootParm = (ParameterBoolean)diskRow.getParameter(6);
					boot = (Boolean)bootParm.getValue();
					
					// A row that is not captured is fine unless it is a boot row; an uncaptured
					// boot disk fails with BOOT_DISK_NOT_SELECTED.
					if ( ! capture.booleanValue()) {
						image = Boolean.FALSE;
						if (Logger.isDebugLoggable()) Logger.debug("#############>Not capturing a vs disk because row "+i+" parm says not to. capture flag is " + 
								capture.toString());
						if ( boot.booleanValue() & ! image.booleanValue() ) {
							if (Logger.isDebugLoggable())
								Logger.debug("Disk table row "+i+" boot but not a captured disk.");
							MessageUtil messageUtil = MessageUtil.getInstance(env.getLocale());
							String serverDisplayName = ResourceManager.getDisplayableName(server);
							ParameterText diskParm = (ParameterText)diskRow.getParameter(25);
							String diskName = (String)diskParm.getValue();
							ParameterText serverParm = (ParameterText)diskRow.getParameter(3);
							String srvName = (String)serverParm.getValue();							
							String msg = messageUtil.getMessage("BOOT_DISK_NOT_SELECTED", new String[] { serverDisplayName, diskName, srvName });
							throw new CaptureException(msg);														
						}
					} else {
						imageParm = (ParameterBoolean)diskRow.getParameter(264);
						image = (Boolean)imageParm.getValue();

						compatFlagParm = (ParameterBoolean)diskRow.getParameter(10);
						compatFlag = (Boolean)compatFlagParm.getValue();

						// Only compatible rows with the image flag set count as a selection. A
						// compatible boot row without an image fails, and an incompatible row with
						// an image set fails as well.
						if ( compatFlag.booleanValue()) {
							if ( image.booleanValue()) {
								atLeastOneImageSelected = true;
								if (Logger.isDebugLoggable())
									Logger.debug("#############> At least row "+i+" disk image selected.");
							}
							if (Logger.isDebugLoggable()) Logger.debug("#############>Compatible row " + i + ". Compat is " + 
									compatFlag.toString()+ " image is " + image.toString() + " boot is " + boot.toString());

							if ( boot.booleanValue() & ! image.booleanValue() ) {
								if (Logger.isDebugLoggable())
									Logger.debug("Disk table boot row "+i+" is not a selected image.");
								MessageUtil messageUtil = MessageUtil.getInstance(env.getLocale());
								String serverDisplayName = ResourceManager.getDisplayableName(server);
								ParameterText diskParm = (ParameterText)diskRow.getParameter(25);
								String diskName = (String)diskParm.getValue();
								ParameterText serverParm = (ParameterText)diskRow.getParameter(3);
								String srvName = (String)serverParm.getValue();							
								String msg = messageUtil.getMessage("BOOT_IMAGE_NOT_SELECTED", new String[] { serverDisplayName, diskName, srvName });
								throw new CaptureException(msg);														
							} else 
								if (Logger.isDebugLoggable())
									Logger.debug("Boot image row "+i+" selected for capture in disk table.");
						} else {
							if (Logger.isDebugLoggable()) Logger.debug("#############> NOT compatible row " + i +
								".  Compat is " + compatFlag.toString() + " image is " + image.toString() +
								" boot is " + boot.toString());
							if ( image.booleanValue()) {
								if (Logger.isDebugLoggable())
									Logger.debug("Disk row "+i+" selected image but not compatible.");
								MessageUtil messageUtil = MessageUtil.getInstance(env.getLocale());
								String serverDisplayName = ResourceManager.getDisplayableName(server);
								ParameterText diskParm = (ParameterText)diskRow.getParameter(25);
								String diskName = (String)diskParm.getValue();
								ParameterText serverParm = (ParameterText)diskRow.getParameter(3);
								String srvName = (String)serverParm.getValue();							
								String msg = messageUtil.getMessage("INCOMPAT_IMAGE_SELECTED", new String[] { serverDisplayName, diskName, srvName });
								throw new CaptureException(msg);														
							}
						}
					}

				}
			}

			// Passes if at least one compatible image row was found. For example, one compatible
			// boot row with its image set and one uncaptured data row is enough.
			if ( atLeastOneImageSelected ) {
				if (Logger.isDebugLoggable())
					Logger.debug("At least one image selected for capture in disk table.");
				if (Logger.isEnterExitLoggable())
					Logger.exiting("At least one image selected for capture in disk table.");
				return;
			} else {
				if (Logger.isDebugLoggable())
					Logger.debug("Disk table no boot or selected image.");

				MessageUtil messageUtil = MessageUtil.getInstance(env.getLocale());
				String msg = messageUtil.getMessage("NO_DISK_SELECTED_POOL");
				throw new CaptureException(msg);
			}
		} else {
			if (Logger.isSevereLoggable())
				Logger.severe("No disk table to validate. Should be DISK_SELECTED table in capture capabilities."); 
			MessageUtil messageUtil = MessageUtil.getInstance(env.getLocale());
			String msg = messageUtil.getMessage("UNEXPECTED_CAPTURE_ERROR", new String[]{repositoryOID.toString()});
			CaptureException capX = new CaptureException(msg);
			Logger.throwing(capX);
			throw capX;
		}
	}



	private void validateInternal(Long serverOID, Long repositoryOID, 
			CustomizationCollection cust, IMEnvironment env) 
			throws IllegalParameter, CaptureException {
		
		Logger.entering(new Object[] { serverOID, repositoryOID });

		Locale locale = env.getLocale();
		// Each check runs only when validateAll is set or the request names its page. A final
		// validation runs the repository, disk and OS checks, but the target checks run only for
		// validateAll or a target request.
		boolean validateAll = ValidateUtils.validateAll(cust, locale);
		
		// Check if validate repository page or final validation requested
		if ( validateAll || ValidateUtils.isRepositoriesPageValidationRequest(cust,locale) || 
				ValidateUtils.isFinalValidationRequest(cust,locale) ) {
			validateRepositoryOID(repositoryOID, env);	
		}

		// Check if validate target page requested
		if(validateAll || ValidateUtils.isTargetValidationRequest(cust, locale)) {
			validateServerOID(serverOID, env);			
			
			ResourceInstance server;
			try {
				// Target checks: the OID must be capturable and its platform manager valid. An
				// IMException here is converted to a CaptureException.
				PhypUtils.validatePlatformManager(serverOID, env);
				server = null;
			} catch (IMException imEx) {
				throw PhypUtils.convertToCaptureException(imEx);
			}
			
			try {
				server = ServerResource.getServerSpecial(serverOID);
			} catch(ResourceNotFoundException rnx) {
				MessageUtil msgUtil = MessageUtil.getInstance (env.getLocale ());
				String msg = msgUtil.getMessage ("ERROR_NO_SERVER_FOR_OS", new String[] { String.valueOf(serverOID) });
				throw new CaptureException(msg);				
			}
			try {
				// A DeployException from this check is only logged, so a server using all
				// resources does not fail target validation.
				PhypUtils.validateServerIsNotAllResources(server, env.getLocale(), Utils.ActionType.CAPTURE_SYSTEM);		
			} catch (DeployException deployEx) {
				Logger.throwing(deployEx);
			}
			ResourceInstance reposRsc;
			try
			{
				reposRsc = ResCachingWrapper.getResourceInstanceByID(repositoryOID);
			}
			catch (ResourceNotFoundException rnx)
			{
				MessageUtil msgUtil = MessageUtil.getInstance (env.getLocale ());
				throw new CaptureException(msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR"), rnx);
			}
			try {
				PhypUtils.getTargetDiskGroup(server, env, Utils.ActionType.CAPTURE_SYSTEM);
			} catch (DeployException deployEx) {
				//Not checking for this error because if VS has no disks or can't get target DG, capture will fail
				Logger.throwing(deployEx);
			}
			try {
				// The storage-pool compatibility check comes before the repository access check,
				// and both failures are converted to CaptureException.
				validateVSNGAccess(reposRsc, env, server);
				PhypUtils.validateReposAccess(reposRsc, env, serverOID, server);
			} catch (IMException imEx) {
				throw PhypUtils.convertToCaptureException(imEx);
			}
		}

		ResourceInstance server = null;
		try {
			// This lookup runs for every request, so a server that no longer resolves fails even a
			// page check that validates nothing else.
			server = ServerResource.getServerSpecial(serverOID);
		} catch(ResourceNotFoundException rnx) {
			MessageUtil msgUtil = MessageUtil.getInstance (env.getLocale ());
			String msg = msgUtil.getMessage ("ERROR_NO_SERVER_FOR_OS", new String[] { String.valueOf(serverOID) });
			throw new CaptureException(msg);				
		}
		
		// Check if validate disk capture page or final validation requested
		if(validateAll || ValidateUtils.isDiskCapturePageValidationRequest(cust,locale) || 
				ValidateUtils.isFinalValidationRequest(cust,locale)) {			
			if (Logger.isDebugLoggable())
				Logger.debug("VALIDATING disk table to make sure something captured.");
			// On the disk page, unlike the target page, a DeployException from finding the target
			// disk group is fatal. The group must also match the capture disks table.
			validateDisksSelected(cust, repositoryOID, server, env);	
			
			ResourceInstance targetDiskGroup = null;
			try {
				targetDiskGroup = PhypUtils.getTargetDiskGroup(server, env, Utils.ActionType.CAPTURE_SYSTEM);
			} catch (DeployException deployEx) {
				throw Utils.convertToCaptureException(deployEx);
			}
			
			Capability capability = cust.getCapabilities();
			
			ParameterTable captureDisksTable = (ParameterTable) capability.getKnownParameter(271);
			validateCaptureDiskgroup(server, captureDisksTable, targetDiskGroup, env);
		}
		
		if  (validateAll||
				ValidateUtils.isOperatingSystemPageValidationRequest(cust, locale)
				|| ValidateUtils.isFinalValidationRequest(cust,locale)) {
			// The OS type check needs the server resolved above, which is why that lookup is
			// unconditional.
			validateServerOS(cust.getCapabilities(), server, MessageUtil.getInstance(env.getLocale()));
		}
		
		if(Logger.isDebugLoggable())
			Logger.debug("---- Finished capture internal validation.");
		
		Logger.exiting();
	}
	
	/**
	 * Make sure the VS storage pool and repos storage pool are a compatible mapping.
	 * 
	 * @param reposRsc - the repos structure
	 * @param env - the IMenvironment
	 * @param server - the VS instance.  Code throws if any NG repos failure, if it can be captured into at least one
	 * 	NG pool, consider it OK.
	 * @throws CaptureException
	 */
	private static void validateVSNGAccess(ResourceInstance reposRsc, IMEnvironment env, ResourceInstance server) throws CaptureException
	{
		//loop through compatible storage pools for server
		//repos should have one compatible pool only
		String poolName = "";
		// For each server pool: an NG pool is compatible only if it is the repository's pool, and
		// a non-NG pool is compatible only with a non-NG repository pool. One compatible pool is
		// enough.
		String VSName = "";
		String reposName = "";
		String msgPool = ""; String msgRepos = "";
		
		MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale ());
		
		try
		{
			ResourceInstance[] serverStgPool = StorageResourceUtils.getStoragePoolsForServer(server, env.getLocale());
			ResourceInstance reposStgPool = StorageResourceUtils.getReposStoragePool(reposRsc, msgUtil);
		 	
			// Once a compatible pool is found, a later bad pool can set its flag again, but the
			// flags only matter when no pool was compatible.
			boolean badReposPool=false; boolean badServerPool=false; boolean capturablePool = false;
			
			VSName = ResourceManager.getDisplayableName(server);
	        reposName = ResourceManager.getDisplayableName(reposRsc);
			
			boolean reposIsNGPool = PhypUtils.isStgPoolSSVIOSNG(reposStgPool, msgUtil);
			
			if(Logger.isDebugLoggable()) Logger.debug("++++++++++> Captured to repository "+reposName+" is an SSP VIOS NG type of pool");			
			
			for(ResourceInstance serverPool : serverStgPool)
			{				
				if(PhypUtils.isStgPoolSSVIOSNG(serverPool, msgUtil))
				{
					//server pool is NG, so it has to be the same pool as the repository's
					String serverPoolOID = serverPool.getOrigResourceId();
					String reposPoolOID = reposStgPool.getOrigResourceId();
					if(!reposPoolOID.equals(serverPoolOID))
					{
						//server storage pool is not the same as repository where caputuring to
						poolName = ResourceManager.getDisplayableName(reposStgPool);
						msgPool = msgUtil.getMessage("VS_STORAGE_POOL_NOT_SAME_AS_REPOS", new String[] { poolName, VSName, reposName });
						badServerPool = true;
						if(Logger.isDebugLoggable()) Logger.debug("#############> Server pool "+ poolName +" for "+VSName+" was NG and not same pool as repos " + reposName);
					}
					else
					{
						//since capturable into one pool where running VS, it is OK to deploy from this pool since this VS runs out of it.
						if(Logger.isDebugLoggable()) Logger.debug("+++++++++> CAN BE CAPTURED TO REPOS: At least one server pool "+ poolName +" for "+VSName+" was NG and is same pool as repos " + reposName);
						capturablePool = true; badServerPool=false;
					}
				}
				else
				{
						if(reposIsNGPool)
						{
							poolName = ResourceManager.getDisplayableName(reposStgPool);
							msgRepos = msgUtil.getMessage("REPOS_STORAGE_POOL_CANNOT_BE_USED_FOR_CAPTURE", new String[] { poolName, VSName, reposName });
							badReposPool = true;
							if(Logger.isDebugLoggable()) Logger.debug("#############> Server pool "+ poolName +" for "+VSName+" was NOT NG and not compatible NG repos " + reposName);
						}
						else
						{
							//not an NG then its a FB and these are compatible
							if(Logger.isDebugLoggable()) Logger.debug("+++++++++> CAN BE CAPTURED TO REPOS: At least one server pool "+ poolName +" for "+VSName+" was not NG repos pool and repos NOT NG " + reposName);
							capturablePool = true; badReposPool=false;
						}
				}
			}
					
			// With no compatible pool, the server-pool message is thrown before the
			// repository-pool message. An empty server pool array sets no flag, so it returns
			// without throwing.
			if(!capturablePool)
			{
				if(Logger.isDebugLoggable()) Logger.debug("#############> Did not find a single pool for "+VSName+" that was compatible pool for repos " + reposName);
				
				if(badServerPool) throw new CaptureException(msgPool);
				if(badReposPool) throw new CaptureException(msgRepos);			
			}
			else
			{
				if(Logger.isDebugLoggable()) Logger.debug("+++++++++++> At least one pool for "+VSName+" is compatible pool and could capture image for repos " + reposName);
			}
		} catch (ResourceNotFoundException rnx) {
			throw new CaptureException(msgUtil.getMessage ("UNEXPECTED_CAPTURE_ERROR"), rnx);
		} catch (IMException imEx) {
			throw PhypUtils.convertToCaptureException(imEx);
		}
	}
	
	/**
	 * Looks up the repository instance.
	 * 
	 * @param repositoryOID
	 * @param locale
	 * @throws CaptureException
	 * @throws IllegalParameter
	 */
	private CommonRepositoryService getRepositoryService(Long repositoryOID, Locale locale) throws CaptureException, IllegalParameter {
		
		Logger.entering(repositoryOID);
		
		MessageUtil msgUtil = MessageUtil.getInstance(locale);
		
		ResourceInstance repository = null;
		
		try {
			// Both a lookup exception and a null result give ERR_REPOS_WITH_OID_NOT_FOUND. The
			// service returned afterwards is the single service from PhypActivator, not one chosen
			// by this OID.
			repository = RepositoryResource.getRepository(repositoryOID);
		} catch(ResourceNotFoundException e) {
			throw new CaptureException(msgUtil.getMessage("ERR_REPOS_WITH_OID_NOT_FOUND", new String[]{repositoryOID.toString()}));
		}
		
		if (repository == null) {
			throw new CaptureException(msgUtil.getMessage("ERR_REPOS_WITH_OID_NOT_FOUND", new String[]{repositoryOID.toString()}));
		}
		
		CommonRepositoryService repo = PhypActivator.getRepositoryService();
		
		Logger.exiting();
		return repo;
	}
	
	public byte [ ] createAndTransferOVF (Long repositoryOid, String vaUUID,
										  String applianceName, String applianceDescription, 
										  List<com.ibm.director.adt.ovf.data.DiskInfo> dg,
										  ResourceInstance operatingSystem,
										  ResourceAllocationGatherer gatherer,
										  IMEnvironment env)
							   	  		throws CaptureException {
		Logger.entering (vaUUID);

		CommonRepositoryService repo = PhypActivator.getRepositoryService();
		Locale locale= env.getLocale();
		MessageUtil msgUtil = MessageUtil.getInstance(locale);

		// The gatherer result must be read after waitFor. Its failure cause is checked in this
		// order, and the first matching type decides the error: CaptureException is rethrown as
		// is, VSMException is wrapped with its message, other IMException becomes
		// ERROR_GATHERING_CLIENT_DATA, and anything else becomes ERROR_CREATION_OVF.
		if (!gatherer.isSuccess())
		{
			Exception failureCause = gatherer.getFailureCause();
			Logger.throwing(failureCause);
			if (failureCause instanceof CaptureException)
				throw (CaptureException) failureCause;
			if (failureCause instanceof VSMException)
				throw new CaptureException(failureCause.getMessage(), failureCause);
			if (failureCause instanceof IMException)
			{
				String msg = msgUtil.getMessage("ERROR_GATHERING_CLIENT_DATA");
				throw new CaptureException(msg, failureCause);
			}
			String msg = msgUtil.getMessage("ERROR_CREATION_OVF");
			throw new CaptureException(msg, failureCause);
		}
		
		IResourceAllocation resAlloc = gatherer.getResourceAllocation(); 

		byte [ ] envelopeBytes = null;
		Long rc = null;
		try	{
			// Builds the envelope from the disk list and the gathered allocation. OVF and I/O
			// failures both become ERROR_CREATION_OVF without the original cause.
			envelopeBytes =
				PhypOVFUtils.getInstance().createOVF(vaUUID, applianceName, applianceDescription,
						 dg, resAlloc, env);

		} catch (OVFException e) {
			Logger.throwing(e); 
			String msg = msgUtil.getMessage("ERROR_CREATION_OVF"); 
			throw new CaptureException(msg);
		} catch (IOException e) {
			Logger.throwing(e); 
			String msg = msgUtil.getMessage("ERROR_CREATION_OVF"); 
			throw new CaptureException(msg); 
		}

		try {
			// A repository failure is rethrown as a CaptureException carrying the original message
			// and stack trace. A null or negative return code becomes UNEXPECTED_CAPTURE_ERROR.
			rc = repo.putVirtualAppliance (repositoryOid, vaUUID, 
											envelopeBytes,
											applianceName, applianceDescription, env.getLocale());
			} catch (com.ibm.director.im.cr.common.CRSException crsx) {
					CaptureException capex = new CaptureException(crsx.getMessage());
					capex.setStackTrace (crsx.getStackTrace ());
				 	throw capex;
			}
		if( rc == null || rc.intValue() < 0) {
			String msg = msgUtil.getMessage ("UNEXPECTED_CAPTURE_ERROR");
			throw new CaptureException(msg);
		}

		Logger.exiting(vaUUID);

		return envelopeBytes;
	}
	
	protected void 	additionalCaptureCustomizationValidation (
			ResourceInstance server, Long repositoryOID, 
			List<CaptureDiskInfo> dg, 
			IMEnvironment env)
	throws CaptureException
	{
		// Runs in this order: find the target disk group, validate the repository, locate the OVF
		// volume's OID, then mark disk compatibility and drop the OVF volume from dg.
		Long serverOID = ResourceManager.getOid(server);

		ResourceInstance targetDiskGroup = null;
		try {
			targetDiskGroup = PhypUtils.getTargetDiskGroup(server, env, Utils.ActionType.CAPTURE_SYSTEM);
		} catch (DeployException deployEx) {
			throw Utils.convertToCaptureException(deployEx);
		}
		
		try {
			ResourceInstance reposRsc = validateRepository(server, repositoryOID, serverOID, env);
			long oidOVFVolume = checkAndRemoveOVFVolume(serverOID, targetDiskGroup, env);
			checkAndSetCompatSwitchInCaptureTable(server, dg, "null", reposRsc, oidOVFVolume, env);
			
		} catch (IMException imEx) {
			throw Utils.convertToCaptureException(imEx);
		}
		


	}
	
	protected void checkAndSetCompatSwitchInCaptureTable(
			ResourceInstance server, List<CaptureDiskInfo> dg, String NULL_STR,
			ResourceInstance reposRsc, long oidOVFVolume,
			IMEnvironment env) throws IMException,
			CaptureException {

		// The repository's NG flag and pool OID are fetched once and used for every disk below. A
		// missing resource or an IMException stops the check.
		MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
		String reposPoolOID = "";
		boolean reposVIOSNG = false;
		ResourceInstance reposStgPool = null;
		
		try {
			reposVIOSNG = PhypUtils.isReposVIOSNG(reposRsc, env);		
			reposStgPool = StorageResourceUtils.getReposStoragePool(reposRsc, msgUtil);
			reposPoolOID = ResourceManager.getProperty(reposStgPool, "OID");
		} catch(ResourceNotFoundException rnx) {
			if (Logger.isSevereLoggable()) Logger.severe("Trying to validate capture table and disk group or volumes in it and resource not found for repos ");
			throw new CaptureException(msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR"), rnx);
		} catch(IMException rnx) {
			if (Logger.isSevereLoggable()) Logger.severe("Trying to validate capture table and disk group or volumes in it and IM exception for repos ");
			throw PhypUtils.convertToCaptureException(rnx);
		}

		
		//Check to see if one good disk. If there is an incompatible boot disk, that's bad news
		boolean compat = false;
		ResourceInstance diskStgPool = null;
		// Removes entries through the iterator, so the caller's dg list loses the OVF volume
		// entry. If no OVF volume was found, the sentinel OID is 0, so only a disk whose OID is 0
		// would be dropped.
		for(Iterator<CaptureDiskInfo> diskIter = dg.iterator(); diskIter.hasNext();) {
			CaptureDiskInfo diskInfo = diskIter.next();
			if (Logger.isDebugLoggable()) Logger.debug(diskInfo.toString());
			
			// the OVF volume is not captured
			if (diskInfo.getOid() == oidOVFVolume) {
				 if (Logger.isDebugLoggable()) Logger.debug("Removing disk "+diskInfo.getName());
				 diskIter.remove();
				 continue;
			}
			
			String diskPoolOID = Long.toString(diskInfo.getStoragePoolOid());	
			try {
				diskStgPool = ResourceManager.getResource("StoragePool", Long.valueOf(Long.parseLong(diskPoolOID.trim())));
			} catch ( Exception e ) {
				if (Logger.isSevereLoggable()) Logger.severe("Trying to get pool instance from OID to check disk table and got exception " + e.getMessage());
				throw new CaptureException(msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR"), e);
			}
			String poolName = diskInfo.getStoragePoolName();
			if (Logger.isDebugLoggable()) Logger.debug("##### Checking disks in pool " + poolName + " to see if they are local.");
			// Any disk of the existing-LV type means local storage and fails the whole capture
			// with SERVER_USES_LOCAL_STORAGE.
			if ( diskInfo.getDiskType().equals(Constants.VOLUME_TYPE_LV_EXISTING)) {
				String serverName = ResourceManager.getProperty(server, "DisplayName");
				if ( serverName == null ) serverName = "null"; 
				String diskName = diskInfo.getName();
				if(Logger.isSevereLoggable())
					Logger.severe("The server "+serverName+" disk "+diskName+" is using local storage from storage pool "+ poolName +" and that is not compatible with repository.");
				String msg = msgUtil.getMessage("SERVER_USES_LOCAL_STORAGE", new String [] { serverName, diskName, poolName});
				throw new CaptureException(msg);
			} else {
				if (Logger.isDebugLoggable()) Logger.debug("Disk "+diskInfo.getName()+" is using " + poolName + " and  validated that disk storage in pool is NOT local.");
			}
								
			// With an NG repository, a disk is incompatible when its pool OID text differs from
			// the repository pool's OID property; for example, repository pool 500 against disk
			// pool 501. With a non-NG repository, a disk in an NG pool is incompatible. The flag
			// is only ever cleared here, never set.
			if(reposVIOSNG)
			{				
				if (Logger.isDebugLoggable()) Logger.debug("Repos is NG type. OID is "+reposPoolOID+" disk "+diskInfo.getName()+"  has pool OID " + diskPoolOID);
				if(!reposPoolOID.equals(diskPoolOID)) {
					if (Logger.isDebugLoggable()) Logger.debug("Repos is NG type. OID is "+reposPoolOID+" disk "+diskInfo.getName()+"  has different pool OID " + diskPoolOID);
					diskInfo.setStorageCompatible(false);
				}
			} else {
				if (Logger.isDebugLoggable()) Logger.debug("Repos is NOT NG type. OID is "+reposPoolOID+" disk "+diskInfo.getName()+"  has pool OID " + diskPoolOID);
				//get disk is NG pool
				try {
					diskStgPool = ResourceManager.getResource("StoragePool", Long.valueOf(Long.parseLong(diskPoolOID.trim())));
					if(diskStgPool != null &&
						PhypUtils.isStgPoolSSVIOSNG(diskStgPool, msgUtil))	{
						//if this is a NG type pool, then it is not compat
						if (Logger.isDebugLoggable()) Logger.debug("Repos is NOT NG type. OID is "+reposPoolOID+" disk "+diskInfo.getName()+"  has NG type pool with OID " + diskPoolOID);
						diskInfo.setStorageCompatible(false);
					} //OR we have a VIOS FB type pool which is compatible
				} catch (IMException imEx) {
					if (Logger.isSevereLoggable()) Logger.severe("Trying to get pool instance from OID to check disk table and got IM exception " + imEx.getMessage());
					throw new CaptureException(msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR"), imEx);
				}
				catch(Exception ex)
				{
					if (Logger.isSevereLoggable()) Logger.severe("Trying to get pool instance from OID to check disk table and got exception " + ex.getMessage());
					throw new CaptureException(msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR"), ex);
				}
			}
			
			if (Logger.isDebugLoggable()) Logger.debug(diskInfo.toString());
			
			if(diskInfo.isStorageCompatible())
			{
				//at least one compatible means we're cool so far
				if (Logger.isDebugLoggable()) 
					Logger.debug("At least one disk " + diskInfo.getName() + " with OID " + diskPoolOID + " is compat with repos ");
				compat = true;
			}
			else
			{
				if (Logger.isDebugLoggable()) 
					Logger.debug("Disk " + diskInfo.getName() + " with OID " + diskPoolOID + " is NOT compat with repos ");
				
				//Check if the disk is boot and not compat
				if(diskInfo.isBootable()) {
					String reposName = ResourceManager.getProperty(reposRsc, "DisplayName");
					if ( reposName == null ) reposName = "null"; 
					String serverName = ResourceManager.getProperty(server, "DisplayName");
					if ( serverName == null ) serverName = "null"; 
					String diskName = diskInfo.getName();
					String srvNames = diskInfo.getStorageServers();
					if(Logger.isSevereLoggable())
						Logger.severe("The boot disk captured not compatible with repository.");
					String msg = msgUtil.getMessage("INCOMPAT_BOOT_IMAGE_FOR_RESPOS", new String [] { serverName, diskName, srvNames, reposName});
					throw new CaptureException(msg);
				}
			}
		}
		
		// Fails when no disk is compatible, which includes a list that held nothing but the OVF
		// volume.
		if(!compat) {
			String reposName = ResourceManager.getProperty(reposRsc, "DisplayName");
			if ( reposName == null ) reposName = "null"; 
			String serverName = ResourceManager.getProperty(server, "DisplayName");
			if ( serverName == null ) serverName = "null"; 
			
			if(Logger.isSevereLoggable())
				Logger.severe("No disk captured for this VS compatible with repository.");
			String msg = msgUtil.getMessage("ALL_IMAGES_INCOMPAT_FOR_RESPOS", new String [] { serverName, reposName});
			throw new CaptureException(msg);
		}
	}
	
	protected long checkAndRemoveOVFVolume(Long serverOID, ResourceInstance targetDiskGroup,
			IMEnvironment env) throws IMException,
			CaptureException {
			// Returns the OID of the first volume whose display name starts with "OVFVolume", or 0
			// if none does; the volume is not removed here. A volume with no display name stops
			// the scan with INTERNAL_ERROR.
			ResourceInstance[] VSStorageVols = null;
			long oidOVFVolume = 0l;
			try {
				VSStorageVols = StorageResourceUtils.getStorageVolumesForSANDiskGroup(targetDiskGroup, env);
			} catch (DeployException deployEx) {
				if (Logger.isSevereLoggable()) Logger.severe("Trying to validate capture table and disk group or volumes in it and deploy error for server" + serverOID);
				throw PhypUtils.convertToCaptureException(deployEx);
			} catch (IMException imEx) {
				if (Logger.isSevereLoggable()) Logger.severe("Trying to validate capture table and disk group or volumes in it and IM error for server" + serverOID);
				throw PhypUtils.convertToCaptureException(imEx);
			}
			
			String name="";
			for(ResourceInstance volume: VSStorageVols) {
				name = ResourceManager.getProperty(volume, "DisplayName");
				if(name == null) {
					if(Logger.isSevereLoggable())
						Logger.severe("Trying to find OVFVolume and no DisplayName property found for StorageVolume: "+volume);
					throw new CaptureException(MessageUtil.getInstance(env.getLocale()).getMessage("INTERNAL_ERROR"));
				}
				if(name.startsWith("OVFVolume")) {
					String oidStr = ResourceManager.getProperty(volume, "OID");
					oidOVFVolume = Long.parseLong(oidStr.trim());
					break;
				}
			}
			return oidOVFVolume;
		}

	protected ResourceInstance validateRepository(ResourceInstance server,
			Long repositoryOID, Long serverOID,
			IMEnvironment env) throws CaptureException,
			IMException {		
			
		// Combines the common-repository and subagent checks with the access check, and returns
		// the repository resource that the compatibility check then uses.
		validateRepositoryOID(repositoryOID, env);	

		ResourceInstance reposRsc;
		try {
			reposRsc = ResCachingWrapper.getResourceInstanceByID(repositoryOID);
		} catch (ResourceNotFoundException rnx) {
			MessageUtil msgUtil = MessageUtil.getInstance (env.getLocale ());
			throw new CaptureException(msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR"), rnx);
		}
		try {
			PhypUtils.validateReposAccess(reposRsc, env, serverOID, server);
		} catch (IMException imEx) {
			throw PhypUtils.convertToCaptureException(imEx);
		}
		return reposRsc;
	}

	protected List<String> getAdditionalCaptureValidateWarningMessages(
			String applianceName, String applianceDescription, Long serverOID,
			Long repositoryOID, CustomizationCollection cust, IMEnvironment env)
			throws CaptureException {
		//To determine if message about active is needed.
		List<String> messages = new ArrayList<String>();

		// The server must resolve even when no warning is produced; otherwise the caller gets
		// ERR_SERVER_WITH_OID_NOT_FOUND.
		ResourceInstance server = null;
		try {
			server = ServerResource.getServerSpecial(serverOID);
			if(server == null) {
				throw new ResourceNotFoundException(Long.toString(serverOID));
			}
		} catch(ResourceNotFoundException e1) {
			MessageUtil messageUtil = MessageUtil.getInstance(env.getLocale());
			String msg = messageUtil.getMessage("ERR_SERVER_WITH_OID_NOT_FOUND", new String[]{String.valueOf(serverOID)});
			throw new CaptureException(msg);
		}
		
		// Warnings are produced only for a target validation request: an optional active-server
		// warning, then the capture-preparation warning, which is always added. Other requests get
		// an empty list.
		if(ValidateUtils.isTargetValidationRequest(cust, env.getLocale())) {
			String msg = PhypUtils.warnServerIsActive(server, env.getLocale());
			if(msg!=null)
				messages.add(msg);
			messages.add(MessageUtil.getInstance(env.getLocale()).getMessage("WARNING_CAPTURE_PREP_MUST_BE_DONE"));
		}
		return messages;
	}
}
