/*
 * Deploys a VA from its repository onto a newly created virtual server on a chosen host, one
 * server per customization collection. getTargetCriteria and getTargetFilters offer the hosts.
 * getCustomization checks that the host can reach the repository's storage pool and rebuilds the
 * first collection's capabilities. validate and preProcessing both run validateInternal, and
 * preProcessing then sets the default LPAR name. The list deploy calls the private single deploy
 * for each collection: it locks the VA, resolves linked clone volumes when asked, creates and
 * locks the server, copies images or reuses the clone base, delivers customization, starts the
 * partition and queues an event; any failure is captured by ffdcLog and rolled back by cleanup
 * before it propagates.
 */
package com.ibm.director.im.rf.phyp.plugin;

import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.ServerResource;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.interfaces.rf.DeployNewVSTool;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.cr.CRResourceLocks;
import com.ibm.director.im.cr.RepositoryActivator;
import com.ibm.director.im.cr.Utils;
import com.ibm.director.im.cr.common.CRSException;
import com.ibm.director.im.cr.common.CommonRepositoryService;
import com.ibm.director.im.rf.events.IMDeployVirtualApplianceEvent;
import com.ibm.director.im.rf.phyp.LPARUtils;
import com.ibm.director.im.rf.phyp.PhypActivator;
import com.ibm.director.im.rf.phyp.PhypCapabilities;
import com.ibm.director.im.rf.phyp.PhypUtils;
import com.ibm.director.im.rf.phyp.StorageManagerAdapter;
import com.ibm.director.im.rf.phyp.StorageManagerAdapterFactory;
import com.ibm.director.im.rf.phyp.StorageResourceUtils;
import com.ibm.director.im.rf.phyp.VSMAdapter;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.usmi.services.events.IEvent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.storage.NPIVDeployCounterCommon;
import com.ibm.vmcontrol.rf.power.utilities.ExistingDisksTable;
import com.ibm.vmcontrol.rf.power.utilities.ExistingDisksTableRow;
import com.ibm.vmcontrol.rf.power.utilities.PoolStoragesTable;
import com.ibm.vmcontrol.rf.power.utilities.PoolStoragesTableRow;
import com.ibm.vmcontrol.rf.power.utilities.StorageMappingTable;
import com.ibm.vmcontrol.rf.power.utilities.StorageMappingTableRow;
import com.ibm.vmcontrol.rf.powericp.MessageUtil;
import com.ibm.vmcontrol.rf.powericp.ResourceLocks;
import com.ibm.vmcontrol.rf.powericp.ValidateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;

/**
 * Deploy-to-new tool; helpers it calls without defining them, such as canDeployToHost,
 * deployNewValidateInternal, setDefaultLPARName, deliverCustomization and
 * asynchronouslyStartPartition, are inherited from DeployCommon.
 */
public class DeployNewVSToolImpl extends DeployCommon implements DeployNewVSTool {
    /**
     * Returns a fixed multi-line notice text; it takes no input and has no side effects.
     */
    static String copyright() {
    	return ("\n\nLicensed Materials - Property of Example\n" +
    	        "Program License Number: L-LHIH-7RRKU8\n" +
    	        "(C) Copyright Example Corp. 2009,2012. All Rights Reserved.\n" + 
    	        "US Government Users Restricted Rights - Use, duplication or\n" + 
    	        "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n");
    }

    /**
     * Flag that indicates that we are running in simulation mode.
     * When set, no performance logger is constructed.
     */
    private static boolean simulation = false;
  
    /**
     * Created lazily by isPerfLoggable and shared by every instance; it stays null in simulation
     * mode, so each use below sits behind the isLoggable flag.
     */
    private static CommonLogger perfLog = null;
    /**
     * Static and overwritten at the start of preProcessing, the private deploy and postProcessing,
     * so all instances and concurrent deploys share the latest value.
     */
    private static boolean isLoggable = false;

    /**
     * Property key for reading a resource's OID; the value is cast straight to Long, so the
     * property must hold a Long.
     */
    public static final String RSC_PROP_OID = "OID";

	/**
	 * Returns true if the VA is currently deployable.
	 *
	 * @param virtualApplianceOID OID of the VA
	 * @param env IM Env
     *
     * @return true if the VA is deployable, false otherwise
	 */
    @Override
    public boolean isDeployable(Long virtualApplianceOID, IMEnvironment env) {
        if (Logger.isEnterExitLoggable()) Logger.entering(virtualApplianceOID);
		// The deployable decision is the parent's; this override only adds enter and exit tracing
		// around it.
		boolean ret = super.isDeployable(virtualApplianceOID,env);
		if (Logger.isEnterExitLoggable()) Logger.exiting(ret);
        return ret;        
    }

	/**
	 * Returns true if it is possible to deploy to the target host
	 */
    public boolean canDeployTo(Long hostOID, IMEnvironment env){
		if (Logger.isEnterExitLoggable()) Logger.entering(hostOID);
		// Delegates to the inherited host check; the result is passed back unchanged.
		boolean canDeployTo = canDeployToHost(hostOID,env);
		if (Logger.isEnterExitLoggable()) Logger.exiting(canDeployTo);
		return canDeployTo;
    }
    
	/**
	 * Return the source resource list criteria of the parent tool.
	 */
	public ResourceListCriteria getSourceCriteria(Long hostOID, IMEnvironment env) throws IllegalParameter, DeployException {
		if (Logger.isEnterExitLoggable()) Logger.exiting(hostOID);
		// hostOID is only traced; the criteria come from the parent's no-argument
		// getSourceCriteria.
		return super.getSourceCriteria();
	}
  
	/**
	 * Return the resource list criteria that represents all PowerVM server hosts.
	 */
	public ResourceListCriteria getTargetCriteria(Long virtualApplianceOID, IMEnvironment env) throws IllegalParameter{
		if (Logger.isEnterExitLoggable()) Logger.entering(virtualApplianceOID);
		
		// If VA is not in repos do not do any more filtering
        if (PhypUtils.isVADeployable(virtualApplianceOID)==false){  
        	if (Logger.isDebugLoggable()) Logger.debug("The VA "+virtualApplianceOID + " is not in a repository, returning empty criteria");	
	        // An empty criteria object carries no host filter at all.
	        return new ResourceListCriteria();
        }
		
		// Otherwise the criteria hold exactly one filter, the host filter from
		// PhypUtils.getPowerHosts.
		ResourceListCriteria rlc = new ResourceListCriteria();
	    ResourceFilter powerHostsFilter = PhypUtils.getPowerHosts();
	    rlc.addResourceFilter(powerHostsFilter);
	  
	    if (Logger.isEnterExitLoggable()) Logger.exiting(rlc);
	    return rlc;
	}
  
	/**
   	 * Get the deploy to new customization. The capabilities of the first collection are replaced
   	 * by the deploy to new capabilities for the host and the list is returned.
	 */
	public List<CustomizationCollection> getCustomization(Long virtualApplianceOID, Long hostOID, List<CustomizationCollection> cust, IMEnvironment env) throws IllegalParameter, DeployException {
		if (Logger.isEnterExitLoggable()) Logger.entering(new Object[] {virtualApplianceOID, hostOID});
		// Validate our platform manager before we allow any further action
		try {
			// Runs before any repository lookup, so a bad platform manager fails fast; IMException
			// is converted because this method may only throw IllegalParameter or DeployException.
			LPARUtils.validatePlatformManager(hostOID, env);
		} catch (IMException e) {
			Logger.throwing(e);
			throw PhypUtils.convertToDeployException(e);
		}
		
		// Messages are localised to the caller's locale and reused by every error path below.
		MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
		
		ResourceInstance reposRsc;
		ResourceInstance reposStgPool;
		boolean isVIOSNGdeploy = false;
		try {
			// Resolves the VA, then its repository, then the repository's storage pool;
			// reposStgPool is later handed to the capability builder.
			ResourceInstance va = VirtualApplianceResource.getVirtualAppliance(virtualApplianceOID);
			reposRsc = StorageResourceUtils.getVARepos(va);
			reposStgPool = PhypUtils.getReposStgPool(reposRsc,msgUtil);
		} catch (ResourceNotFoundException rnfE) {
			// A missing VA or repository surfaces only as the generic UNEXPECTED_DEPLOY_ERROR
			// message, with the original exception kept as cause.
			throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"),rnfE);
			
		} catch (IMException imE) {
			throw PhypUtils.convertToDeployException(imE);
		}
		try {
			// The repository's NG state picks which of the two access checks runs below.
			isVIOSNGdeploy = PhypUtils.isReposVIOSNG(reposRsc, env);
		} catch (IMException imE) {
			throw PhypUtils.convertToDeployException(imE);
		}
		// Non-NG repository: some VIOS of the host must reach the repository pool; otherwise the
		// NG branch demands the host have the same NG access.
		if (isVIOSNGdeploy==false){
		 	// Some VIOS of the host must have access to the storage pool of the repository
			try {
				if (PhypUtils.isReposAnyHostAccess(hostOID,reposRsc,env)==false){
					// A missing display name is replaced by the literal text "null" so the message
					// arguments are never null; the same is done for the pool and host names.
					String reposName = ResourceManager.getProperty(reposRsc,"DisplayName");
					if (reposName==null) {
						reposName="null";
					}
					// The pool is looked up again here only to name it in the error message.
					ResourceInstance stgpool= PhypUtils.getReposStgPool(reposRsc,msgUtil);
					String poolName = ResourceManager.getProperty(stgpool,"DisplayName");
					if (poolName==null) {
						poolName="null";
					}
					// The host name comes from its managed endpoint turned into a resource
					// instance, not from hostOID directly.
					IManageableEndpoint hostMep = LPARUtils.getTargetMEP(hostOID);

					ResourceInstance host = LPARUtils.getResourceInstance(hostMep);
					String hostName = ResourceManager.getProperty(host, "DisplayName");
					if (hostName==null) {
						hostName="null";
					}
	        		// Message arguments are ordered repository name, pool name, host name.
	        		String msg = msgUtil.getMessage("HOST_STORAGE_POOL_NOT_ACCESSABLE",new String[] {reposName,poolName,hostName});	
	        		throw new DeployException(msg);
				}
	        } catch (IMException imE) {
				throw PhypUtils.convertToDeployException(imE);
	        } catch (ResourceNotFoundException e) {
	        	throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"),e);
			}
		} else {
			// Some VIOS of the host must have NG access to the storage pool of the repository
			try {
				// Same flow as the non-NG branch, but the check asks whether any host VIOS shares
				// the repository's NG.
				if (PhypUtils.isReposAnyHostSameNG(hostOID,reposRsc,env)==false){
					String reposName = ResourceManager.getProperty(reposRsc,"DisplayName");
					if (reposName==null) {
						reposName="null";
					}
					ResourceInstance stgpool= PhypUtils.getReposStgPool(reposRsc,msgUtil);
					String poolName = ResourceManager.getProperty(stgpool,"DisplayName");
					if (poolName==null) {
						poolName="null";
					}
					
					IManageableEndpoint hostMep = LPARUtils.getTargetMEP(hostOID);

					ResourceInstance host = LPARUtils.getResourceInstance(hostMep);
					String hostName = ResourceManager.getProperty(host, "DisplayName");
					if (hostName==null) {
						hostName="null";
					}

					// Arguments keep the repository, pool, host order of the non-NG message.
					String msg = msgUtil.getMessage("REPOS_NG_STORAGE_POOL_NOT_ACCESSABLE_ON_HOST",new String[] {reposName,poolName,hostName});	
	        		throw new DeployException(msg);
				}
			} catch (IMException imE) {
				throw PhypUtils.convertToDeployException(imE);
	        } catch (ResourceNotFoundException e) {
	        	throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"),e);
			}
		}
		
		// A fresh PhypCapabilities per call; nothing is cached between customizations.
		PhypCapabilities phypCaps = new PhypCapabilities();

		// Only the first collection is rebuilt from its own capabilities; cust must be non-empty
		// or get(0) throws IndexOutOfBoundsException.
		Capability cap = phypCaps.getCapabilitiesForDeployToNew(cust.get(0).getCapabilities(), hostOID, isVIOSNGdeploy, reposStgPool, env);
		// The list is changed in place and the same list is returned, so the caller's first
		// collection now holds the deploy-to-new capabilities.
		cust.get(0).setCapabilities(cap);

		if (Logger.isEnterExitLoggable()) Logger.exiting();
		return cust;
	}  
  
	/**
	 * Validates the customization for deploying the VA to a new virtual server
	 * and reports any validation warnings.
 	 */
	public void validate(Long virtualApplianceOID, Long hostOID, List<CustomizationCollection> cust, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, DeployException  {
		if (Logger.isEnterExitLoggable()) Logger.entering(new Object[]{virtualApplianceOID, hostOID});
  
		// Only the first collection's request is logged and validated; later entries are not
		// examined here.
		ValidateUtils.logValidationRequest(cust.get(0), env.getLocale());

	    // numberToDeploy is fixed at 1 for this validation.
	    validateInternal(virtualApplianceOID, hostOID, 1, cust.get(0), env);

		// Reached only if validateInternal threw nothing; warnings are raised as exceptions after
		// all hard checks have passed.
		throwDeployNewValidateWarningExceptions(virtualApplianceOID, hostOID, cust.get(0), env);

		if (Logger.isEnterExitLoggable()) Logger.exiting();
	}

	/**
	 * Supplies this tool's extra warning texts; the list is exactly what the inherited
	 * getSCSCommonValidationWarnings returns for the collection.
	 */
	protected List<String> getAdditionalDeployNewValidateWarningMessages(Long virtualApplianceOID, ResourceInstance server, CustomizationCollection cust, IMEnvironment env) throws DeployException {
		List<String> messages = getSCSCommonValidationWarnings(virtualApplianceOID, cust, env);
		return messages;
	}

	/**
	 * Validates again and sets the default LPAR name before the deploy
 	 */
	public void preProcessing(Long virtualApplianceOID, Long hostOID, List<CustomizationCollection> cust, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, DeployException {
	    // Set overall progress so that UI isn't stuck in indeterminate state for our entire operation.
	    env.setOverallProgress(0);
        // Status 1 is set before entry tracing, so the environment leaves its initial state even
        // when tracing is off.
        env.setStatus(1);
		if (Logger.isEnterExitLoggable()) Logger.entering(new Object[]{virtualApplianceOID, hostOID});
		
		// Keys stay 0 unless performance logging is on; they pair each begin object with its end
		// object.
		Integer validateKey = new Integer(0);
		Integer lparNameKey = new Integer(0);

		// Refreshes the shared flag so a logger state change shows from this phase on.
		isLoggable = isPerfLoggable();
		
		// Each begin call returns the key that the matching end call must pass back.
		if (isLoggable) validateKey = perfLog.createBeginPerformanceObject(null, "Deploy Pre-processing", "Start validateInternal", "DeployNewVSToolImpl VA OID: "+virtualApplianceOID.toString()+" Host OID: "+hostOID.toString());
	    // Check to make sure we're operating on proper objects.  Repeating the validate() code here
	    // for the case where preProcessing() is called first.
        validateInternal(virtualApplianceOID, hostOID, 1, cust.get(0), env);

		if (isLoggable) perfLog.createEndPerformanceObject(validateKey, null, "Deploy Pre-processing", "End validateInternal", "DeployNewVSToolImpl VA OID: "+virtualApplianceOID.toString()+" Host OID: "+hostOID.toString());
 
		if (Logger.isDebugLoggable()) Logger.debug("*******>>> VA deploy preProcessing entry point ");
		if (isLoggable) lparNameKey = perfLog.createBeginPerformanceObject(null, "Deploy Pre-processing", "Start setDefaultLPARName", "DeployNewVSToolImpl VA OID: "+virtualApplianceOID.toString()+" Host OID: "+hostOID.toString());

		// Set the generated LPAR name
		Capability capability = cust.get(0).getCapabilities();
		// Writes the generated LPAR name into the first collection's capabilities, which the later
		// deploy reads.
		setDefaultLPARName(hostOID,capability, env.getLocale()); 

		// Overall progress at this point in the process is arbitrary
	    env.setOverallProgress(20);
	    
		if (Logger.isDebugLoggable()) Logger.debug("*******>>> VA deploy preProcessing EXIT point ");
		if (isLoggable) perfLog.createEndPerformanceObject(lparNameKey, null, "Deploy Pre-processing", "End setDefaultLPARName", "DeployNewVSToolImpl VA OID: "+virtualApplianceOID.toString()+" Host OID: "+hostOID.toString());

		if (Logger.isEnterExitLoggable()) Logger.exiting();
	}
	  
	/**
	 * Do the deploy of a single server using the capabilities
	 */
	private Long deploy(Long virtualApplianceOID, Long hostOID, CustomizationCollection cust, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, DeployException  { 	
		if (Logger.isEnterExitLoggable()) Logger.entering(new Object[]{virtualApplianceOID, hostOID});

		// Passed to every ffdcLog call in this method so captures name their method.
		String methodName = "deploy";
	    MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
		if (Logger.isDebugLoggable()) Logger.debug("*******>>> VA deploy entry point ");

		// Default keys used only when performance logging is enabled.
		Integer deployKey = new Integer(0);
		Integer createVSKey = new Integer(0);
		Integer copyImagesKey = new Integer(0);
		Integer customizationKey = new Integer(0);
		
		// Recomputed per deploy, since the static flag may have been set by another phase or
		// instance.
		isLoggable = isPerfLoggable();
		
		if (isLoggable) deployKey = perfLog.createBeginPerformanceObject(null, "Deploy", "Start Configure Deploy", "DeployNewVSToolImpl VA OID: "+virtualApplianceOID.toString()+" Host OID: "+hostOID.toString());

		// One adapter per deploy, used both to create the server and, on failure, by cleanup to
		// delete it.
		VSMAdapter vsmAdapter = new VSMAdapter();
		Capability capability = cust.getCapabilities();
		// The OVF envelope is derived once from the capabilities and reused by createVS and
		// deliverCustomization.
		EnvelopeType envelope = Utils.getEnvelopeFromCapability(capability, env.getLocale());

		// Rollback state: lockedVA and vaID drive the final unlock, a serverOID of 0 tells cleanup
		// no server exists, and cleanupSpaceOnDeleteVS becomes cleanup's deleteStorage argument.
		boolean lockedVA = false;
		String vaID = null;
		long serverOID = 0;
		boolean cleanupSpaceOnDeleteVS = true;
		boolean specialVolumeMappingCleanupOnDeleteVS = false;
		
		// storage mapping table parameter
		ParameterTable mappingTable = (ParameterTable)capability.getKnownParameter(250);
		// Fails before any lock is taken or resource changed, so no cleanup or FFDC is needed on
		// this path.
		if (mappingTable==null) {
			Logger.severe("Missing storage mapping table");
			String msg = msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR");
			throw new DeployException(msg);
		}
		
		StorageMappingTable mapTable = new StorageMappingTable(mappingTable);
		// Three cases: only pool mappings delete storage with the server, only volume mappings
		// keep it, and a mix sets the special flag. Example: two image rows, one mapped to a pool
		// and one to an existing volume, match neither only-case, so
		// specialVolumeMappingCleanupOnDeleteVS becomes true.
		if (mapTable.isPoolOnlyMapping()) {
		   	cleanupSpaceOnDeleteVS=true;
			Logger.debug("Multi-disk deploynew but all pool mapping so automatic cleanup on rollback deleteVS.");
		} else if (mapTable.isVolumeOnlyMapping()) {
   			cleanupSpaceOnDeleteVS=false;
			Logger.debug("Multi-disk deploynew but all volume mappings so NO automatic cleanup on rollback deleteVS.");
		} else {
			Logger.debug("Multi-disk deploynew but BOTH volume and pool mappings so automatic cleanup on rollback deleteVS is NOT possible. Need special clean up of mapped volumes." );
			// special clean up handling
			specialVolumeMappingCleanupOnDeleteVS=true;
		}
		
		// Linked clone deploy state: the image disks are linked clones of volumes in the hidden clone disk group
		ResourceInstance linkedCloneVolume = null;
		// Filled in storage mapping row order and passed to createVS; it stays empty when the
		// deploy is not a linked clone.
		List<ResourceInstance> linkedCloneVolumeList = new ArrayList<ResourceInstance>();
		boolean deployToLinkedClone=false;
		boolean cleanUpLinkedClone=false;
		ResourceInstance reposRsc = null;
		ResourceInstance reposStgPool = null;
		Long reposOID = null;
		ResourceInstance va = null;
		// 0 is passed to cleanup when no linked clone pool was resolved.
		Long reposStgPoolOID = Long.valueOf(0);

		try {
			// The creating-server status text is posted only when debug logging is on.
			if (Logger.isDebugLoggable()) {
				Logger.debug("About to create VS");
				env.postStatusMessage("Creating new Virtual Server");
			}

			va = VirtualApplianceResource.getVirtualAppliance(virtualApplianceOID);
			String vaDisplayName = ResourceManager.getDisplayableName(va);

			ResourceInstance hostServer = ServerResource.getServer(hostOID);
			String hostServerDisplayName = ResourceManager.getDisplayableName(hostServer);
			
			// Echoes the VA and target host names; after creation the same message is posted again
			// with the new server's name.
			env.postStatusMessage(msgUtil.getMessage("ECHO_DEPLOY_PARAMETERS",  new String[] {vaDisplayName, hostServerDisplayName}));
			
			vaID = VirtualApplianceResource.getApplianceId(va);
			// VA lock will be released in finally block
			lockedVA = CRResourceLocks.lockApplianceForDeploy(vaID);
			// On lock failure lockedVA is false, so the finally block does not unlock a lock held
			// by another deploy.
			if (lockedVA == false) {
		        com.ibm.director.im.cr.MessageUtil crMsgUtil = com.ibm.director.im.cr.MessageUtil.getInstance(env.getLocale());
		        DeployException e = new DeployException(crMsgUtil.getMessage("FAIL_TO_ACQUIRE_LOCK", new String[] {vaDisplayName}));	
			   	// FFDC
				HashMap<String,String> networkToVLANMapping = PhypUtils.getOVFNetworkToLogicalNetworkMappingNoThrow(capability, serverOID, env.getLocale());
				String ovfAsString = PhypUtils.getOVFAsString(capability, env.getLocale());
				ffdcLog(e, this, this.getClass().getName(), methodName,10,
						virtualApplianceOID, env, env.getLocale(),
						networkToVLANMapping, ovfAsString,
						hostOID, serverOID, va, vaID, vaDisplayName,
						hostOID, hostServer, hostServerDisplayName);		        
		        throw e;
			}
			
			try {
				// The repository is needed for the storage adapter, the linked clone lookup and
				// the NG check during customization.
				reposRsc = StorageResourceUtils.getVARepos(va);
			} catch (ResourceNotFoundException nE) {
				if (Logger.isDebugLoggable()) Logger.severe("Did not find repos for va OID "+virtualApplianceOID.toString()+ " when getting existing cloned internal copy.");	
				DeployException deployException = new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"), nE);
	
				// FFDC
				HashMap<String,String> networkToVLANMapping = PhypUtils.getOVFNetworkToLogicalNetworkMappingNoThrow(capability, serverOID, env.getLocale());
				String ovfAsString = PhypUtils.getOVFAsString(capability, env.getLocale());
				// Unlike the other captures, this one logs the original lookup exception rather
				// than its DeployException wrapper.
				ffdcLog(nE, this, this.getClass().getName(), methodName,20,
						virtualApplianceOID, env, env.getLocale(),
						networkToVLANMapping, ovfAsString,
						hostOID, serverOID, va, vaID, vaDisplayName,
						hostOID, hostServer, hostServerDisplayName, deployToLinkedClone);				
				throw deployException;
			}
			
			// reposOID is passed to the linked clone lookup and to cleanup.
			reposOID = (Long) reposRsc.getProperty(RSC_PROP_OID).getValueObject();
			
			// Linked clone mode comes from a boolean capability parameter; when absent, images are
			// copied instead.
			if (isLinkedCloneDeploy(hostOID,capability, env.getLocale())) {
				deployToLinkedClone=true;
				
				try {
					// The pool OID scopes the hidden clone disk group to this repository pool.
					reposStgPool = StorageResourceUtils.getReposStoragePool(reposRsc,MessageUtil.getInstance(env.getLocale()));
				} catch (ResourceNotFoundException nE) {
					if (Logger.isDebugLoggable()) Logger.severe("Did not find pool for repos for VA OID "+virtualApplianceOID.toString()+ " when getting existing cloned internal copy.");	
					DeployException deployException = new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"), nE);

					// FFDC
					HashMap<String,String> networkToVLANMapping = PhypUtils.getOVFNetworkToLogicalNetworkMappingNoThrow(capability, serverOID, env.getLocale());
					String ovfAsString = PhypUtils.getOVFAsString(capability, env.getLocale());
					ffdcLog(deployException, this, this.getClass().getName(), methodName,30,
							virtualApplianceOID, env, env.getLocale(),
							networkToVLANMapping, ovfAsString,
							hostOID, serverOID, va, vaID, vaDisplayName,
							hostOID, hostServer, hostServerDisplayName, deployToLinkedClone);				
					throw deployException;					
				}
				// Set only in linked clone mode; otherwise it stays 0.
				reposStgPoolOID = (Long) reposStgPool.getProperty(RSC_PROP_OID).getValueObject();

				if (Logger.isDebugLoggable()) Logger.debug("Deploy va is multi disk mappings and deployed from NG VA so need to use mapping table as list to go clone or allocate volumes.");

				// Multi disk / list of linked clone volumes case
				int cloneDGIndex = 0;
				// Each image row adds one volume, taken from the clone disk group at that row's VA
				// image index. Example: image rows with indexes "0" and "1" add two volumes in
				// that order; a non-numeric index throws NumberFormatException, handled by the
				// RuntimeException path.
				List<StorageMappingTableRow> mapRows = mapTable.getStorageMappingTableRows();
				for (StorageMappingTableRow row:mapRows) {
					if (row.isImage()) {
						// index of the image in the VA disk group order
						cloneDGIndex = Integer.parseInt(row.getDiskgroupVAImageIndex());
						
						// linkedCloneVolume keeps only the last volume found; it is used for FFDC
						// after a server lock failure.
						linkedCloneVolume = getLinkedCloneVolume(virtualApplianceOID, reposOID, reposStgPoolOID, cloneDGIndex, va, capability, env);
						linkedCloneVolumeList.add(linkedCloneVolume);
						// set flag that indicates have to try to clean up a DG only if rollback is clean up of new VS
						cleanUpLinkedClone=true;
						if (Logger.isDebugLoggable()) Logger.debug("## SSP VIOS NG setting flag to indicate might have to clean up clone DG for VA "+ ResourceManager.getDisplayableName(va));
					}
				}
			}
			
			// create the virtual server/partition/LPAR
			if (Logger.isDebugLoggable()) Logger.debug("*******>>> VS creation Starting.");
			
			// Progress moves from 30 to 50 around server creation.
			if (isLoggable) createVSKey = perfLog.createBeginPerformanceObject(null, "Deploy Create VS", "Start createVS", "DeployNewVSToolImpl VA OID: "+virtualApplianceOID.toString()+" Host OID: "+hostOID.toString());
            env.setOverallProgress(30);
			env.postStatusMessage(msgUtil.getMessage("CREATE_VIRTUAL_SERVER"));
		    // serverOID is assigned only if createVS returns; if it throws, serverOID stays 0 and
		    // cleanup skips deleting a server.
		    serverOID = vsmAdapter.createVS(envelope, capability, hostOID, linkedCloneVolumeList, reposStgPool, env.getContext(), env);
		    env.postStatusMessage(msgUtil.getMessage("CREATE_VIRTUAL_SERVER_COMPLETE", new String[] {Long.toString(serverOID)}));
            env.setOverallProgress(50);

		    // The new server is resolved again so its name can be echoed and its LPAR lock name
		    // derived.
		    ResourceInstance serverRI = ServerResource.getServer(serverOID);
		    String serverDisplayName = ResourceManager.getDisplayableName(serverRI);
			env.postStatusMessage(msgUtil.getMessage("ECHO_DEPLOY_PARAMETERS",  new String[] {vaDisplayName, serverDisplayName}));

			if (Logger.isDebugLoggable()) {
			    Logger.debug("*******>>> VS creation complete. VS OID = " + serverOID);
			    env.postStatusMessage("Virtual Server " + serverRI.getResourceName() + " created.");
			}
			
			if (isLoggable) perfLog.createEndPerformanceObject(createVSKey, null, "Deploy Create VS", "End createVS", "DeployNewVSToolImpl VA OID: "+virtualApplianceOID.toString()+" Host OID: "+hostOID.toString());
			
			// From here serverOID is non-zero, so any failure handled by the outer catches also
			// deletes the new server.
			String serverLockName = LPARUtils.getInstance().getLPARLockName(serverRI,env.getLocale());
			// A failed lock raises FAIL_TO_ACQUIRE_LOCK naming the new server; the outer handlers
			// then roll back.
			boolean lockedServer = ResourceLocks.lockLPARNoWait(serverLockName);
			if (lockedServer == false) {
				String displayableName = ResourceManager.getDisplayableName(serverRI);
		        com.ibm.director.im.cr.MessageUtil crMsgUtil = com.ibm.director.im.cr.MessageUtil.getInstance(env.getLocale());
		        DeployException e = new DeployException(crMsgUtil.getMessage("FAIL_TO_ACQUIRE_LOCK", new String[] {displayableName}));	
			   	// FFDC
				HashMap<String,String> networkToVLANMapping = PhypUtils.getOVFNetworkToLogicalNetworkMappingNoThrow(capability, serverOID, env.getLocale());
				String ovfAsString = PhypUtils.getOVFAsString(capability, env.getLocale());
				ffdcLog(e, this, this.getClass().getName(), methodName,40,
						virtualApplianceOID, env, env.getLocale(),
						networkToVLANMapping, ovfAsString,
						hostOID, serverOID, va, vaID, vaDisplayName,
						hostOID, hostServer, hostServerDisplayName,
						serverLockName, deployToLinkedClone, linkedCloneVolume);		        
		        throw e;
			}

			// VS created so now deploy the images from the repository to the VS storage
			try {
				// Images are copied only for a non-linked-clone deploy, through the storage
				// adapter chosen for the repository.
				if (deployToLinkedClone==false) {
					if (Logger.isDebugLoggable()) Logger.debug("*******>>> VA deploy copy images ");
					if (isLoggable) copyImagesKey = perfLog.createBeginPerformanceObject(null, "Deploy Copy Images", "Start deployAppliance", "DeployNewVSToolImpl VA OID: "+virtualApplianceOID.toString()+" Host OID: "+hostOID.toString());
					
	                StorageManagerAdapter storageAdapter = StorageManagerAdapterFactory.getAdapter(reposRsc, env);
	             	// Copies the VA's images from the repository into the new server's storage as
	             	// the capabilities describe.
	             	storageAdapter.deployAppliance(virtualApplianceOID, serverOID, capability, env);
	             	
	        		if (isLoggable) perfLog.createEndPerformanceObject(copyImagesKey, null, "Deploy Copy Images", "End deployAppliance", "DeployNewVSToolImpl VA OID: "+virtualApplianceOID.toString()+" Host OID: "+hostOID.toString());
	             	
		        } else {
			        // keep the clone base copy for reuse by later deploys
                    cleanUpLinkedClone=false;
				}
                // Reached in both branches; progress 80 precedes customization.
                env.setOverallProgress(80);

				// invoke customization
				if (Logger.isDebugLoggable()) Logger.debug("*******>>> VA deploy customization ");
				// NG state is queried again here because customization delivery depends on it.
				boolean isNGDeploy = PhypUtils.isReposVIOSNG(reposRsc, env);
				if (isLoggable) customizationKey = perfLog.createBeginPerformanceObject(null, "Deploy Customization", "Start deliverCustomization", "DeployNewVSToolImpl VA OID: "+virtualApplianceOID.toString()+" Host OID: "+hostOID.toString());
				// Customization runs only after the images are copied or the linked clones exist.
				deliverCustomization(serverRI, envelope, capability, isNGDeploy, env);

				// start the new LPAR asynchronously
		        asynchronouslyStartPartition(serverRI, env);

				if (isLoggable) perfLog.createEndPerformanceObject(customizationKey, null, "Deploy Customization", "End deliverCustomization", "DeployNewVSToolImpl VA OID: "+virtualApplianceOID.toString()+" Host OID: "+hostOID.toString());

			} finally {
				// Runs whether copy or customization succeeded or threw, so counters for this LPAR
				// are always released before outer handling.
				NPIVDeployCounterCommon.decrementCountersForLpar(serverOID);
				// The server lock is released before the outer catch blocks run cleanup on the
				// server.
				if (lockedServer==true && serverLockName!=null) {
					ResourceLocks.unlockLPAR(serverLockName);
				}

			}	//finally

			// The deploy event is queued only when every step, including both inner finally
			// actions, has completed without an exception.
			IEvent genevent = new IMDeployVirtualApplianceEvent(vaID, Long.toString(serverOID));
			PhypActivator.getRouterService().queueEvent(genevent);				
		} catch (IMException imE) {
			Logger.throwing(imE);
			if (env.getContext() != null) {
	        	env.postStatusMessage(imE.getMessage());
	        }
			env.setStatus(2);
			DeployException deployException = PhypUtils.convertToDeployException(imE);

			// FFDC
			HashMap<String,String> networkToVLANMapping = PhypUtils.getOVFNetworkToLogicalNetworkMappingNoThrow(capability, serverOID, env.getLocale());
			String ovfAsString = PhypUtils.getOVFAsString(capability, env.getLocale());
			ffdcLog(deployException, this, this.getClass().getName(), methodName,60,
					virtualApplianceOID, env, env.getLocale(),
					networkToVLANMapping, ovfAsString,
					hostOID, serverOID, vaID, hostOID, vsmAdapter);		        
			
			// Cleanup removes the clone disk group if cleanUpLinkedClone is still true, then
			// deletes the server with storage as the mapping rules decide.
			cleanup(vsmAdapter, serverOID, specialVolumeMappingCleanupOnDeleteVS, cleanupSpaceOnDeleteVS, cleanUpLinkedClone,
					virtualApplianceOID, reposOID, reposStgPoolOID, va, reposRsc, capability, env);
			
			throw(deployException);
		} catch (OVFException ovfE) {
			Logger.throwing(ovfE);
			if (env.getContext() != null) {
	        	env.postStatusMessage(ovfE.getMessage());
	        }
			env.setStatus(2);
			DeployException deployException = new DeployException(msgUtil.getMessage("ERROR_CREATING_VS"), ovfE);

			// FFDC
			HashMap<String,String> networkToVLANMapping = PhypUtils.getOVFNetworkToLogicalNetworkMappingNoThrow(capability, serverOID, env.getLocale());
			String ovfAsString = PhypUtils.getOVFAsString(capability, env.getLocale());
			ffdcLog(deployException, this, this.getClass().getName(), methodName,70,
					virtualApplianceOID, env, env.getLocale(),
					networkToVLANMapping, ovfAsString,
					hostOID, serverOID, vaID, hostOID, vsmAdapter);		        
			
			cleanup(vsmAdapter, serverOID, specialVolumeMappingCleanupOnDeleteVS, cleanupSpaceOnDeleteVS, cleanUpLinkedClone,
					virtualApplianceOID, reposOID, reposStgPoolOID, va, reposRsc, capability, env);
			
			throw(deployException);
		} catch (ResourceNotFoundException rnfE) {
			Logger.throwing(rnfE);
			if (env.getContext() != null) {
	        	env.postStatusMessage(rnfE.getMessage());
	        }
			env.setStatus(2);
			DeployException deployException = new DeployException(msgUtil.getMessage("ERROR_CREATING_VS"), rnfE);

			// FFDC
			HashMap<String,String> networkToVLANMapping = PhypUtils.getOVFNetworkToLogicalNetworkMappingNoThrow(capability, serverOID, env.getLocale());
			String ovfAsString = PhypUtils.getOVFAsString(capability, env.getLocale());
			ffdcLog(deployException, this, this.getClass().getName(), methodName,80,
					virtualApplianceOID, env, env.getLocale(),
					networkToVLANMapping, ovfAsString,
					hostOID, serverOID, vaID, hostOID, vsmAdapter);		        
			
			cleanup(vsmAdapter, serverOID, specialVolumeMappingCleanupOnDeleteVS, cleanupSpaceOnDeleteVS, cleanUpLinkedClone,
					virtualApplianceOID, reposOID, reposStgPoolOID, va, reposRsc, capability, env);
			
			throw(deployException);
		} catch (RuntimeException rE) {
			Logger.throwing(rE);
			// FFDC
			HashMap<String,String> networkToVLANMapping = PhypUtils.getOVFNetworkToLogicalNetworkMappingNoThrow(capability, serverOID, env.getLocale());
			String ovfAsString = PhypUtils.getOVFAsString(capability, env.getLocale());
			ffdcLog(rE, this, this.getClass().getName(), methodName,90,
					virtualApplianceOID, env, env.getLocale(),
					networkToVLANMapping, ovfAsString,
					hostOID, serverOID, vaID, hostOID, vsmAdapter);					
			cleanup(vsmAdapter, serverOID, specialVolumeMappingCleanupOnDeleteVS, cleanupSpaceOnDeleteVS, cleanUpLinkedClone,
					virtualApplianceOID, reposOID, reposStgPoolOID, va, reposRsc, capability, env);
			
			throw(rE);
		} catch (Error error) {
			Logger.throwing(error);
			// FFDC
			HashMap<String,String> networkToVLANMapping = PhypUtils.getOVFNetworkToLogicalNetworkMappingNoThrow(capability, serverOID, env.getLocale());
			String ovfAsString = PhypUtils.getOVFAsString(capability, env.getLocale());
			ffdcLog(error, this, this.getClass().getName(), methodName,100,
					virtualApplianceOID, env, env.getLocale(),
					networkToVLANMapping, ovfAsString,
					hostOID, serverOID, vaID, hostOID, vsmAdapter);					
			cleanup(vsmAdapter, serverOID, specialVolumeMappingCleanupOnDeleteVS, cleanupSpaceOnDeleteVS, cleanUpLinkedClone,
					virtualApplianceOID, reposOID, reposStgPoolOID, va, reposRsc, capability, env);
			
			throw(error);
		} finally {
			// Runs after any catch block, so cleanup always finishes while the VA lock is still
			// held.
			if (lockedVA == true && vaID!=null) {
		        CRResourceLocks.unlockAppliance(vaID);
			}
		}

		if (Logger.isDebugLoggable()) Logger.debug("*******>>> VA deploy EXIT point ");
		// Ends the performance object opened at the start of the deploy.
		if (isLoggable) perfLog.createEndPerformanceObject(deployKey, null, "Deploy", "End Configure Deploy", "DeployNewVSToolImpl VA OID: "+virtualApplianceOID.toString()+" Host OID: "+hostOID.toString());
		
		if (Logger.isEnterExitLoggable()) Logger.exiting();
		// Returns the OID of the newly created server.
		return serverOID;
	}
	  
	/**
	 * Returns the volume at the given index of the hidden clone base copy disk group of the VA for
	 * SSP VIOS NG linked clone deploy. If no such disk group exists yet for the repository and storage
	 * pool, it is created and recorded in the repository.
	 *
	 * @return the volume to be used as linked clone source
	 * @throws IMException
	 */
	private ResourceInstance getLinkedCloneVolume(Long virtualApplianceOID, Long reposOID, Long reposStgPoolOID, int index, ResourceInstance va, Capability capability, IMEnvironment env)
	  throws IMException  {
		// Holds the result once found or created; the other locals are filled only when a new
		// clone base must be allocated.
		ResourceInstance linkedCloneVolume = null;
		ResourceInstance repos = null;
		ResourceInstance storagePool = null;
		ResourceInstance sourceVADiskGroup = null;
		ResourceInstance linkedCloneDiskGroup = null;
		
		if (Logger.isEnterExitLoggable()) Logger.entering(new Object[] {virtualApplianceOID, reposOID, reposStgPoolOID});
		// The repository service records the new clone disk group.
		CommonRepositoryService imageRepository = RepositoryActivator.getCommonRepositoryService();

		// Fast path without locking when a clone base already exists for this VA, repository and
		// pool.
		linkedCloneVolume = StorageResourceUtils.getExistingLinkedCloneVolume(virtualApplianceOID,va,reposOID, reposStgPoolOID, index, env);
		if (linkedCloneVolume!=null) {
			Logger.exiting();
			return linkedCloneVolume;
		}
		
		String vaUUID = VirtualApplianceResource.getApplianceId(va);
		// Serialises creation of the hidden clone copy per VA UUID; if the lock is not acquired,
		// FAIL_TO_ACQUIRE_LOCK is thrown below.
		boolean locked = ResourceLocks.lockVAForCreatingHiddenCloneCopy(vaUUID);
		if (locked) {
			try {
				// Check again now that we have the lock
				linkedCloneVolume = StorageResourceUtils.getExistingLinkedCloneVolume(virtualApplianceOID,va,reposOID, reposStgPoolOID, index, env);
				if (linkedCloneVolume!=null) {
					Logger.exiting();
					return linkedCloneVolume;
				}
				
				// No local copy currently allocated in the repos to match this storage pool so allocate a new one and get the index volume for return
				try {
					// Repository and pool are re-resolved from the VA as resources; the passed
					// OIDs only key the lookups and records.
					repos = StorageResourceUtils.getVARepos(va);
					storagePool = StorageResourceUtils.getReposStoragePool(repos, MessageUtil.getInstance(env.getLocale()));
					// get source volume to make clone base copy volume
					sourceVADiskGroup =  StorageResourceUtils.getDiskGroupForVA(virtualApplianceOID, env);
				} catch (ResourceNotFoundException nE) {
					MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());				
					throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"),nE);
				}
				StorageManagerAdapter storageAdapter = StorageManagerAdapterFactory.getAdapter(repos,env);
				try {
					if (Logger.isDebugLoggable()) {
						Logger.debug("Allocating new internal base copy storage for "+virtualApplianceOID.toString()+ " and repos " + reposOID.toString() + " in storage pool "+reposStgPoolOID.toString());
						env.postStatusMessage("Allocating new internal base copy storage in repository "+reposOID.toString()+ " to be used to clone VA "+virtualApplianceOID.toString());
					}
					// Creates the clone base disk group from the VA's source disk group in the
					// repository pool.
					linkedCloneDiskGroup = storageAdapter.createCloneBaseVolume(sourceVADiskGroup,storagePool,env);
				} catch (SVSException sE) {
					Logger.throwing(sE);
					String msg = MessageUtil.getInstance(env.getLocale()).getMessage("INTERNAL_ERROR");
			   		if (env.getContext() != null) {
			   			env.postStatusMessage(msg);
			   			env.postStatusMessage(sE.getMessage());
			   		}
			   		Logger.severe(msg);
			   		Logger.severe(sE.getMessage());				
					// The wrapper keeps the storage exception's stack trace, after the messages
					// are posted to the environment and logged.
					IMException ime = new IMException(msg,sE);
					ime.setStackTrace(sE.getStackTrace());
					throw ime;
				}
				
				// The new disk group's OID keys the repository record.
				Long cloneDiskGroupOID = (Long)linkedCloneDiskGroup.getProperty(RSC_PROP_OID).getValueObject();
				
				try {
					// Volumes are taken in multi-disk order, and index picks the same position as
					// the VA image index; an index past the end throws
					// ArrayIndexOutOfBoundsException.
					ResourceInstance storageVolumes[] = StorageResourceUtils.getVirtualMultiDiskOrder(linkedCloneDiskGroup, env);
					linkedCloneVolume  = storageVolumes[index];
				} catch (SVSException sE) {
					if (Logger.isDebugLoggable()) Logger.debug("Failed getting storage volumes for internal clone diskgroup for "+ResourceManager.getDisplayableName(va)+" VA with OID "+virtualApplianceOID.toString());
					MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());				
					throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"),sE);				}
				
				// Set newly allocate disk group in repos image 
				try {
					// Records the disk group for this repository, VA and pool so a later deploy
					// can find it instead of allocating again.
					imageRepository.setDeployedDiskGroup(reposOID, cloneDiskGroupOID, virtualApplianceOID, reposStgPoolOID, env);
					if (Logger.isDebugLoggable())  {
						Logger.debug("Allocated new internal disk group "+cloneDiskGroupOID.toString()+" for "+virtualApplianceOID.toString() +" and record added for repos "+reposOID.toString()+" and storage pool "+reposStgPoolOID.toString());
						env.postStatusMessage("Allocated new disk group and added entry into repos "+reposOID.toString()+ " for hidden base copy to be used to clone " + ResourceManager.getDisplayableName(va)+" VA with OID "+ virtualApplianceOID.toString() );					
					}
				} catch (CRSException cE) {
					// A recording failure is only logged; the volume is still returned and the
					// deploy continues.
					Logger.severe("Could not save the internal copy of image for "+virtualApplianceOID.toString()+ " in repos "+reposOID.toString() + " in storage pool "+reposStgPoolOID.toString() + " deploying VA "+ResourceManager.getDisplayableName(va));	
					Logger.severe(cE.getMessage());
				}
   		    	if (Logger.isEnterExitLoggable()) Logger.exiting(new Object[] {" Allocated new volume. Found volume at index "+index+" in new DG. Returning new volume", linkedCloneVolume.getOrigResourceId(), virtualApplianceOID, reposOID, reposStgPoolOID});
				return linkedCloneVolume;
			} finally {					
				// The creation lock is released on every exit from the locked block, including the
				// early return and thrown exceptions.
				ResourceLocks.unlockVAForCreatingHiddenCloneCopy(vaUUID);		
			}
		} 
        // Reached only when the creation lock could not be acquired.
        MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());				
		String msg = msgUtil.getMessage("FAIL_TO_ACQUIRE_LOCK", new String[] {ResourceManager.getDisplayableName(va)});
		DeployException ime = new DeployException(msg);
		throw ime;
	}  
	  
	  
	/**
     * Cleans up for given failed deployment.
     * 
	 * @param vsmAdapter - Used to communicate with VSM 
	 * @param serverOID - OID of server we are cleaning up.  If null or 0 then no VS was created. 
	 * @param specialVolumeMappingCleanupOnDeleteVS - true means multi-disk deploy to new with both volume and pool
	 * mappings, so the VS is deleted together with its storage.
	 * @param deleteStorage - set to true for deletestorage during delete partition
	 * @param trySSPDGCleanup - true means a linked clone deploy so rollback cleanup has to try to clean up
	 * the hidden clone disk group.
	 * @param virtualApplianceOID
	 * @param reposOID
	 * @param reposStgPoolOID
	 * @param va
	 * @param repos
	 * @param cap
	 * @param env
	 */
	  private void cleanup(VSMAdapter vsmAdapter, Long serverOID, boolean specialVolumeMappingCleanupOnDeleteVS, boolean deleteStorage, boolean trySSPDGCleanup, Long virtualApplianceOID,   Long reposOID, Long reposStgPoolOID, ResourceInstance va, ResourceInstance repos, Capability cap, IMEnvironment env) {
		// Clone disk group cleanup runs first and regardless of serverOID; its failures are logged
		// and swallowed so server deletion is still tried.
		if (trySSPDGCleanup==true) {
			if (Logger.isDebugLoggable()) Logger.debug("## SCS VIOS NG checking to see if have to cleanup clone diskgroup for " + ResourceManager.getDisplayableName(va)+" VA with OID "+ virtualApplianceOID.toString());
			try {
				StorageManagerAdapter storageAdapter = StorageManagerAdapterFactory.getAdapter(repos,env);
				storageAdapter.cleanUpCloneBaseVolume(virtualApplianceOID, reposOID, reposStgPoolOID, va, env);
			} catch (SVSException e) {
				if (Logger.isDebugLoggable())  Logger.debug("## SCS VIOS NG SVSException trying to cleanup clone diskgroup for "+ ResourceManager.getDisplayableName(va)+" VA with OID "+ virtualApplianceOID.toString());
					Logger.throwing(e);
				} catch (IMException e) {
					if (Logger.isDebugLoggable()) Logger.debug("## SCS VIOS NG IM exception trying to cleanup clone diskgroup for clone diskgroup for "+ ResourceManager.getDisplayableName(va)+ " VA with OID "+ virtualApplianceOID.toString());
					Logger.throwing(e);
			}
		}    	 
    	// A null or 0 serverOID means createVS never returned, so there is no server to delete.
    	if (serverOID==null || serverOID.longValue()==0) return;
    	if (specialVolumeMappingCleanupOnDeleteVS==false) {
    		// Boolean.getBoolean reads a JVM system property and is true only when it equals
    		// "true", ignoring case; if so, the failed server and storage are left in place.
    		Boolean skipDelete = Boolean.getBoolean("com.ibm.director.im.rf.nim.skipDeleteLPARAfterDeployFailure");
    		if (skipDelete) { Logger.severe("Skipping VS and storage cleanup since com.ibm.director.im.rf.nim.skipDeleteLPARAfterDeployFailure=true is specified");
    		} else {
			    // deleteStorage is true for pool-only mappings and false for volume-only mappings,
			    // so existing volumes are kept.
			    vsmAdapter.deleteVS(serverOID, deleteStorage, env);
    		}
	    } else {
	    	// mixed volume and pool mappings: always delete the storage with the VS
		   vsmAdapter.deleteVS(serverOID,true/*deletestorage*/, env);
	    }
        return;
      }
	  
	  
	/**
	 * Do the actual deploy, one virtual server for each customization collection.
	 */
	public List<Long> deploy(Long virtualApplianceOID, Long hostOID, List<CustomizationCollection> cust, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, DeployException {		
		// The collection count is traced because each collection produces one server.
		if (Logger.isEnterExitLoggable()) Logger.entering(new Object[] {virtualApplianceOID, hostOID, cust.size()}); 
	
		String methodName = "deploy";

		List<Long> serverOIDs = new ArrayList<Long>();
		int numberOfDeploys = cust.size();
		int soFar = 0;
	
		if (Logger.isFineLoggable()) Logger.info("Deploying to " + numberOfDeploys + " hosts");
		
        // Announces how many servers will be deployed before the first one starts.
        MessageUtil m = MessageUtil.getInstance(env.getLocale());
        env.postStatusMessage(m.getMessage("DEPLOY_COUNT", new String[] {Integer.toString(numberOfDeploys)}));

		try {	  
			// Servers are deployed one after another; the first failure stops the loop, and
			// servers already created stay in place with their OIDs in serverOIDs.
			for (CustomizationCollection aCust : cust) {
				Long serverOID = deploy(virtualApplianceOID, hostOID, aCust, env);	
				serverOIDs.add(serverOID);
				soFar++;
			}
		} catch (DeployException dE) {
		   	if (env.getContext() != null) {
	        	env.postStatusMessage(dE.getMessage());
	        }			
			ffdcLog(dE, this, this.getClass().getName(), methodName,110,
					virtualApplianceOID, serverOIDs, env, env.getLocale(), hostOID);		    													
			throw dE;
		} catch (IllegalParameter iP) {
		   	if (env.getContext() != null) {
	        	env.postStatusMessage(iP.getMessage());
	        }			
			ffdcLog(iP, this, this.getClass().getName(), methodName,120,
					virtualApplianceOID, serverOIDs, env, env.getLocale(), hostOID);		    													
			throw iP;			
		} catch (VSMCapabilityException cCE) {
		   	if (env.getContext() != null) {
	        	env.postStatusMessage(cCE.getMessage());
	        }			
			ffdcLog(cCE, this, this.getClass().getName(), methodName,130,
					virtualApplianceOID, serverOIDs, env, env.getLocale(), hostOID);		    													
			throw cCE;						
		}
		
		// Counts completed deploys against requested ones before returning.
		if (soFar!=numberOfDeploys) {
		    // FFDC
	        MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());				
	        String msg = msgUtil.getMessage("WARNING_PARITAL_DEPLOY_MULTIPLE",new String[] {Integer.toString(soFar), Integer.toString(numberOfDeploys)});
			DeployException e = new DeployException(msg);			
			ffdcLog(e, this, this.getClass().getName(), methodName,140,
					virtualApplianceOID, serverOIDs, env, env.getLocale(), hostOID);		
			throw (e);
		}
		if (Logger.isEnterExitLoggable()) Logger.exiting();
		// OIDs are returned in the same order as the collections.
		return serverOIDs;
	}
    
	/** This method is used to set the final status and progress of the deploy.
	 */
	public void postProcessing(Long virtualApplianceOID, Long hostOID, List<CustomizationCollection> cust, Exception exception, IMEnvironment env) {
		// Only whether an exception occurred is traced, not the exception itself.
		if (Logger.isEnterExitLoggable()) Logger.entering(new Object[] {virtualApplianceOID, hostOID, exception == null});
		if (Logger.isDebugLoggable()) Logger.debug("*******>>> VA postProcessing entry point ");
		
		Integer setStatusKey = new Integer(0);
		
		isLoggable = isPerfLoggable();
		
		if (isLoggable) setStatusKey = perfLog.createBeginPerformanceObject(null, "Deploy Post-processing", "Start setStatus", "DeployNewVSToolImpl VA OID: "+virtualApplianceOID.toString()+" Host OID: "+hostOID.toString());
		
		if (exception != null) {
		    // Error
			env.setStatus(-2);
		} else {
		    // Success
			env.setStatus(-1);
		}
		// Progress reaches 100 on both success and error.
		env.setOverallProgress(100);
		
		if (Logger.isDebugLoggable()) Logger.debug("*******>>> VA postProcessing EXIT point ");
		
		if (isLoggable) perfLog.createEndPerformanceObject(setStatusKey, null, "Deploy Post-processing", "End setStatus", "DeployNewVSToolImpl VA OID: "+virtualApplianceOID.toString()+" Host OID: "+hostOID.toString());
		
		if (Logger.isEnterExitLoggable()) Logger.exiting();
	}
	  
	/**
	 * Offers the single host filter from PhypUtils.getPowerHosts, the same one that
	 * getTargetCriteria uses.
	 */
	public List<ResourceFilter> getTargetFilters(IMEnvironment env) throws IllegalParameter, DeployException {
		if (Logger.isEnterExitLoggable()) Logger.entering();
		
	    List<ResourceFilter> list = new ArrayList<ResourceFilter>(2);
	    list.add(PhypUtils.getPowerHosts());
	    
	    return list;
	}  

	private void validateInternal(Long virtualApplianceOID, Long hostOID, int numberToDeploy, CustomizationCollection cust, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, DeployException {
		if (Logger.isEnterExitLoggable()) Logger.entering(new Object[]{virtualApplianceOID, hostOID});
		
		// Inherited deploy-new validation runs first; its exception stops the checks below.
		deployNewValidateInternal(virtualApplianceOID, hostOID, numberToDeploy, cust, env);		

		// Specific to deploy
		Capability cap = cust.getCapabilities();
		// The NG pool access check applies only to CLI-driven deploys.
		if (PhypUtils.isCLIdeploy(cap)) {
			if (Logger.isDebugLoggable()) Logger.debug("CLI so validating NG access for mapped to storage pools ");
			validateVAReposNGPoolAccess(virtualApplianceOID, cap, env);			
		}
		
        MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());				
        Capability capability = cust.getCapabilities();
        // Linked clone mode is read from the same capability flag that deploy uses.
        if (isLinkedCloneDeploy(hostOID,capability, env.getLocale())==false) {
            // Only need to check the host (VIOS) if deploying with a copy of the images
            // instead of the linked clone
			validateTargetVIOSforVA(hostOID, virtualApplianceOID, cust, com.ibm.vmcontrol.rf.powericp.Utils.ActionType.DEPLOY_NEW, msgUtil,env);
        }
		if (Logger.isEnterExitLoggable()) Logger.exiting();
	}
	
	/**
	 * Validate the storage pools mapped for the images of the VA against the NG storage pool
	 * state of the repository storage pool.
	 * @param virtualApplianceOID
	 * @param cap
	 * @param env
	 * @throws DeployException
	 */
	public static void validateVAReposNGPoolAccess(Long virtualApplianceOID, Capability cap,IMEnvironment env) throws DeployException {
		// Pool rules per mapped image: an NG repository pool requires the image to map to that
		// same pool, and a non-NG repository pool rejects any NG pool.
		MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());				
		ResourceInstance va = null;
		ResourceInstance reposRsc=null;
		ResourceInstance reposStgPool=null;
		// The repository pool id is kept as text and compared with Long.toString of each mapped
		// pool OID.
		String reposPoolOID="";
		try {
			va = VirtualApplianceResource.getVirtualAppliance(virtualApplianceOID);
		} catch (ResourceNotFoundException rnfE) {
			if (Logger.isDebugLoggable()) Logger.severe("Did not find va for va OID "+virtualApplianceOID.toString()+ " when validating");	
			msgUtil = MessageUtil.getInstance(env.getLocale());				
			throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"),rnfE);
		}  
		try {
			// Either lookup failing becomes UNEXPECTED_DEPLOY_ERROR; other IM failures are
			// converted.
			reposRsc = PhypUtils.getVARepos(va);
			reposStgPool = PhypUtils.getReposStoragePool(reposRsc,msgUtil);
			reposPoolOID=reposStgPool.getOrigResourceId();
		} catch (ResourceNotFoundException rnfE) {
			if (Logger.isDebugLoggable()) Logger.severe("Did not find repos for va OID "+virtualApplianceOID.toString()+ " when validating");	
			msgUtil = MessageUtil.getInstance(env.getLocale());				
			throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"),rnfE);
		} catch (IMException imE) {
			throw PhypUtils.convertToDeployException(imE);
		}
		
		// storage mapping, pool storages and existing disks table parameters
		ParameterTable table = (ParameterTable) cap.getKnownParameter(250);
        // The storage mapping table drives the loop; the pool and disk tables are only used to
        // resolve assigned OIDs.
        StorageMappingTable mapTable= new StorageMappingTable(table);
        List<StorageMappingTableRow> mapRows = mapTable.getStorageMappingTableRows();
        Long oid = null;

        ParameterTable parmStoragePoolsTable = (ParameterTable) cap.getKnownParameter(135);
        PoolStoragesTable poolTable = new PoolStoragesTable(parmStoragePoolsTable);
        PoolStoragesTableRow mappedPoolRow=null;

        ParameterTable parmExistingDisksTable = (ParameterTable) cap.getKnownParameter(243);
        ExistingDisksTable diskTable = new ExistingDisksTable(parmExistingDisksTable);
        ExistingDisksTableRow mappedDiskRow=null;

        Long mappedToPoolOid=null;
        ResourceInstance mappedToPool = null;
        // Only mapped image rows are checked; a row whose assigned OID is missing from its table
        // is skipped by continue.
        for (StorageMappingTableRow row:mapRows) {
        	if (row.isImage()) {
	        	if (row.isMapped()) {
	        		if (Logger.isDebugLoggable()) Logger.debug("Mapping for table row for "+row.getDiskName());
		        	oid = row.getAssignedOID();
		        	// A volume mapping is judged by the pool holding that disk; a pool mapping
		        	// uses the assigned OID itself.
		        	if (row.isVolumeMapping()) {
		        		if (diskTable.isExistingDisksTableMapOid(oid)==false) continue;
		    	        mappedDiskRow=diskTable.getExistingDisksTableRowByOid(oid);
		    	        if (Logger.isDebugLoggable()) 	Logger.debug("--------- FOUND VOLUME row for OID "+ Long.toString(oid.longValue())+" mapped to disk. "+mappedDiskRow.toString());
		    	        mappedToPoolOid=mappedDiskRow.getPoolOID();
		        	} else {    
		        		if (poolTable.isPoolStoragesTableMapByOid(oid)==false) continue;
		        		mappedPoolRow = poolTable.getPoolStoragesTableRowByOid(oid);
		        		if (Logger.isDebugLoggable()) Logger.debug("--------- FOUND POOL row for OID "+ Long.toString(oid.longValue())+" mapped to pool. "+mappedPoolRow.toString());
		        		mappedToPoolOid=oid;
		        	}
		        	try {
		        		// The pool table row decides whether to fetch a SystemPool or a
		        		// StoragePool resource; any exception here becomes
		        		// UNEXPECTED_DEPLOY_ERROR.
		        		if(poolTable.getPoolStoragesTableRowByOid(mappedToPoolOid).isStorageSystemPool()) {
			        		mappedToPool = ResourceManager.getResource("SystemPool", mappedToPoolOid);
		        		} else {
			        		mappedToPool = ResourceManager.getResource("StoragePool", mappedToPoolOid);		        			
		        		}
		        	} catch (Exception e) {
		        		if (Logger.isSevereLoggable()) Logger.severe("Trying to get pool instance from OID to check NG compat nd got exception "+e.getMessage());
						throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"),e);
		        	}
		        	try {
						// Example: repository pool "500" is NG; an image mapped to pool 500
						// passes, one mapped to 501 fails with
						// DEPLOY_NEW_STORAGE_POOL_NOT_SAME_AS_REPOS. If neither pool is NG, the
						// row is accepted.
						if (PhypUtils.isStgPoolSSVIOSNG(reposStgPool,msgUtil)==true) {		    			
			    			if (!reposPoolOID.equals(Long.toString(mappedToPoolOid.longValue()))){
			    				String reposPoolName = ResourceManager.getDisplayableName(reposStgPool);
			    				String mappedPoolName = ResourceManager.getDisplayableName(mappedToPool);
								String msg = msgUtil.getMessage("DEPLOY_NEW_STORAGE_POOL_NOT_SAME_AS_REPOS",new String[] {reposPoolName,mappedPoolName,row.getDiskName()});
								throw new DeployException(msg);
			    			}
		    			} else if (PhypUtils.isStgPoolSSVIOSNG(mappedToPool,msgUtil) ==true) {
		    				//   - if repos is not NG but mapped pool is NG then error is generated.
		    				String mappedPoolName = ResourceManager.getDisplayableName(mappedToPool);
		    				String msg = msgUtil.getMessage("REPOS_NEW_STORAGE_POOL_CANNOT_BE_USED_FOR_DEPLOY",new String[] {mappedPoolName, row.getDiskName()});
							throw new DeployException(msg);
		    			}
					} catch (IMException imE) {
		    			if (Logger.isSevereLoggable()) Logger.severe("Trying to get throw validation error for SSP VIOS NG access and got IM exception "+imE.getMessage());
		    			throw PhypUtils.convertToDeployException(imE);
					}
	        	}
        	}
        }
	}

	public boolean isLinkedCloneDeploy(Long hostOID, Capability capability, Locale locale) throws DeployException {
		// hostOID appears only in trace output; the answer comes from the capabilities alone.
		if (Logger.isEnterExitLoggable()) Logger.entering(hostOID);
		// use linked clones parameter
		ParameterBoolean parmLinkedDeploy= (ParameterBoolean)capability.getKnownParameter(241);
		// A missing linked clone parameter means a normal copy deploy.
		if (parmLinkedDeploy==null) {
			if (Logger.isEnterExitLoggable()) Logger.exiting(hostOID+" is NOT linked clone deploy.");
			return false;
		}
		if (Logger.isEnterExitLoggable()) Logger.exiting(hostOID+" is linked clone deploy:"+parmLinkedDeploy.getValue());
		return parmLinkedDeploy.getValue();
	}
	
	/** 
	 * Single deploy variant, so that it is easier to reuse the multiple deploy code above.
	 * All it does is create a list and wraps the given CustomizationCollection before making the
	 * appropriate multiple deploy call.
	 */
	public void deploy(Long virtualApplianceOID, Long hostOID, int numberToDeploy, CustomizationCollection cust, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, DeployException {
	   	// Wraps the single collection in a one-element list, so exactly one server is deployed
	   	// through the list form.
	   	List<CustomizationCollection> c = new ArrayList<CustomizationCollection>();
	   	c.add(cust);

	   	deploy(virtualApplianceOID, hostOID, c, env);
	}
	  
	/**
	 * Returns the first element of the result, which is cust itself with its capabilities
	 * replaced.
	 */
	public CustomizationCollection getCustomization(Long virtualApplianceOID, Long hostOID, CustomizationCollection cust, IMEnvironment env) throws IllegalParameter, DeployException {
	   	List<CustomizationCollection> c = new ArrayList<CustomizationCollection>();
	   	c.add(cust);

	   	List<CustomizationCollection> rc = getCustomization(virtualApplianceOID, hostOID, c, env);
	   	return (rc.get(0));
	}
	  
	public ResourceListCriteria getTargetCriteria(Long virtualApplianceOID, int numberToDeploy, IMEnvironment env) throws IllegalParameter, DeployException {
	   	// Delegates to the two-argument form.
	   	return getTargetCriteria(virtualApplianceOID, env);
	}
	  
	public void postProcessing(Long virtualApplianceOID, Long hostOID, int numberToDeploy, CustomizationCollection cust, Exception exception, IMEnvironment env) {
	   	// A one-element list lets the list form set the final status and progress.
	   	List<CustomizationCollection> c = new ArrayList<CustomizationCollection>();
	   	c.add(cust);

	   	postProcessing(virtualApplianceOID, hostOID, c, exception, env);
	}
	  
	public void preProcessing(Long virtualApplianceOID, Long hostOID, int numberToDeploy, CustomizationCollection cust, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, DeployException {
	   	// The one-element list form validates, then sets the LPAR name on cust's capabilities.
	   	List<CustomizationCollection> c = new ArrayList<CustomizationCollection>();
	   	c.add(cust);

	   	preProcessing(virtualApplianceOID, hostOID, c, env);
	}
	  
	public void validate(Long virtualApplianceOID, Long hostOID, int numberToDeploy, CustomizationCollection cust, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, DeployException {
		if (Logger.isEnterExitLoggable()) Logger.entering(new Object[]{virtualApplianceOID, hostOID});

		// Logs the request, then the list form validates the same collection.
		ValidateUtils.logValidationRequest(cust, env.getLocale());

	   	List<CustomizationCollection> c = new ArrayList<CustomizationCollection>();
	   	c.add(cust);

	   	validate(virtualApplianceOID, hostOID, c, env);
	   	
		if (Logger.isEnterExitLoggable()) Logger.exiting();
	}
		  
	private void ffdcLog(Throwable error, Object reporter, String className, String methodName, int lineNumber, Object ... args) {
		if (Logger.isEnterExitLoggable()) Logger.entering();
		// Forwards the context values in args to the shared FFDC utility, inserting a fixed
		// argument of 2 after the call-site number.
		com.ibm.vmcontrol.rf.powericp.Utils.ffdcLog(error, reporter, className, methodName, lineNumber, 2, args);
		if (Logger.isEnterExitLoggable()) Logger.exiting();
	}
	
	@Override
	protected void additionalRFSpecificStorageMappingTableValidation(Long vaOID, Capability cap, StorageMappingTable mappingTable, PoolStoragesTable poolsTable, ExistingDisksTable disksTable,
			IMEnvironment env) throws DeployException {
		// Parent validation runs first; if it throws, none of the checks below run.
		super.additionalRFSpecificStorageMappingTableValidation(vaOID, cap, mappingTable, poolsTable, disksTable, env);
		if (Logger.isEnterExitLoggable()) Logger.entering();

    	// Deploy specific validation goes here
		
		MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());

		// True when the repository pool is an SSP VIOS NG pool; it picks which rule set each image
		// row follows.
		boolean areVAImagesInSSP = false;
	    ResourceInstance reposRsc = null;
	    ResourceInstance reposStgPool = null;
		try {
			ResourceInstance va = VirtualApplianceResource.getVirtualAppliance(vaOID);
			reposRsc=StorageResourceUtils.getVARepos(va);
			reposStgPool = PhypUtils.getReposStgPool(reposRsc,msgUtil);
			areVAImagesInSSP = PhypUtils.isStgPoolSSVIOSNG(reposStgPool,msgUtil);
		} catch (ResourceNotFoundException e) {
			throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"),e);
		} catch (IMException imE) {
			throw PhypUtils.convertToDeployException(imE);
		}
		// Holds the OID of the repository's storage pool, which every mapped pool is compared
		// against.
		long repositoryOID = ResourceManager.getOid(reposStgPool);

		if (Logger.isDebugLoggable()) {
			Logger.debug("-------- Mapping table in validation ----------- ");
			// The whole mapping table is dumped only at debug level.
			mappingTable.dumpTableRows();
		}

		for (StorageMappingTableRow row : mappingTable.getStorageMappingTableRows()) {
			if (row.isImage()) {
				try {
					// SSP repository: a volume must sit in the repository pool; a pool mapping
					// must name that pool and keep its size. Example: minimum 20 with required 30
					// fails with DISK_SIZE_CANNOT_CHANGE_WITH_SSP.
					if (areVAImagesInSSP) {
						if (row.isVolumeMapping()) {
							ExistingDisksTableRow diskRow = disksTable.getExistingDisksTableRowByOid(row.getAssignedOID());
							long diskPoolOID = diskRow.getPoolOID();
							if (diskPoolOID != repositoryOID) {
								// The mismatching disk pool is always fetched as a StoragePool for
								// its name.
								ResourceInstance pool = ResourceManager.getResource("StoragePool", Long.valueOf(diskPoolOID));
								String poolName = ResourceManager.getDisplayableName(pool);
								String repositoryPoolName = ResourceManager.getDisplayableName(reposStgPool);
								throw new DeployException(msgUtil.getMessage("DEPLOY_NEW_STORAGE_POOL_NOT_SAME_AS_REPOS", new String[] { repositoryPoolName, poolName, row.getDiskName() }));
							}
						} else {
							long mappedOID = row.getAssignedOID();
							if (mappedOID != repositoryOID) {
								ResourceInstance pool = null;
								// The pool table row chooses whether the mismatching pool is named
								// from a SystemPool or a StoragePool resource.
								if (poolsTable.getPoolStoragesTableRowByOid(mappedOID).isStorageSystemPool()) {
									pool = ResourceManager.getResource("SystemPool", Long.valueOf(mappedOID));
								} else {
									pool = ResourceManager.getResource("StoragePool", Long.valueOf(mappedOID));
								}
								String poolName = ResourceManager.getDisplayableName(pool);
								String repositoryPoolName = ResourceManager.getDisplayableName(reposStgPool);
								throw new DeployException(msgUtil.getMessage("DEPLOY_NEW_STORAGE_POOL_NOT_SAME_AS_REPOS", new String[] { repositoryPoolName, poolName, row.getDiskName() }));
							}

							if (row.getDisksRequiredSize().longValue() != row.getMinimumDiskSize().longValue()) {
								throw new DeployException(msgUtil.getMessage("DISK_SIZE_CANNOT_CHANGE_WITH_SSP", new String[] { row.getDiskName(), Long.toString(row.getMinimumDiskSize().longValue()) }));
							}
						}
					} else {
						// Non-SSP repository: no image may land in an NG pool, whether through a
						// volume's pool or a direct pool mapping.
						if (row.isVolumeMapping()) {
							ExistingDisksTableRow diskRow = disksTable.getExistingDisksTableRowByOid(row.getAssignedOID());
							long diskPoolOID = diskRow.getPoolOID();
							ResourceInstance pool = ResourceManager.getResource("StoragePool", Long.valueOf(diskPoolOID));
							if (Utils.isStgPoolSSVIOSNG(pool)) {
								String poolName = ResourceManager.getDisplayableName(pool);
								throw new DeployException(msgUtil.getMessage("REPOS_NEW_STORAGE_POOL_CANNOT_BE_USED_FOR_DEPLOY", new String[] { poolName,row.getDiskName()}));
							}
						} else {
							long mappedPoolOID = row.getAssignedOID();
							// Direct pool mappings are judged by the pool table's NG flag, not by
							// fetching the pool resource first.
							if (poolsTable.getPoolStoragesTableRowByOid(mappedPoolOID).isNGPool()) {
								ResourceInstance pool = ResourceManager.getResource("StoragePool", Long.valueOf(mappedPoolOID));
								String poolName = ResourceManager.getDisplayableName(pool);
								throw new DeployException(msgUtil.getMessage("REPOS_NEW_STORAGE_POOL_CANNOT_BE_USED_FOR_DEPLOY", new String[] { poolName,row.getDiskName() }));
							}
						}
					}
				} catch (ResourceNotFoundException rnfE) {
					// A pool or disk resource that cannot be found becomes the generic
					// UNEXPECTED_DEPLOY_ERROR.
					throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"), rnfE);
				}
			}
		}

		if (Logger.isEnterExitLoggable()) Logger.exiting();
	}

	/**
	 * Determines if performance objects should be placed into the log.
	 */
	public static boolean isPerfLoggable() {
		// Once the logger exists, its own setting decides the answer and the simulation flag no
		// longer matters.
		if (perfLog!=null) {
			return perfLog.isPerfLoggable();
		}
		if (simulation==false) {
			// Created at most once outside simulation; in simulation with no logger the method
			// answers false.
			perfLog = new CommonLogger(Logger.getLogger(), "Power");
			return perfLog.isPerfLoggable();
		}			
		return false;
	}	
	
	/**
	 * Sets a flag to indicate that we are running in simulation mode.
	 * If set, no performance logger is created.
	 */
	public static void setSimulationMode(boolean value) {
		// Has effect only before the first logger is created, since isPerfLoggable checks perfLog
		// before this flag.
		simulation=value;
	}		  
}
