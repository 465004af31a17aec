package com.ibm.director.im.rf.phyp.plugin;

import com.ibm.director.adt.ovf.constants.OVFConstants;
import com.ibm.director.adt.ovf.data.DiskInfo;
import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.ServerResource;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.DeployExceptionVSData;
import com.ibm.director.im.common.exceptions.DeployWarningException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.interfaces.rf.DeployExistingVSTool;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.nls.CommonMRI;
import com.ibm.director.im.cr.CRResourceLocks;
import com.ibm.director.im.cr.Utils;
import com.ibm.director.im.rf.events.IMDeployVirtualApplianceEvent;
import com.ibm.director.im.rf.phyp.LPARUtils;
import com.ibm.director.im.rf.phyp.PhypActivator;
import com.ibm.director.im.rf.phyp.PhypUtils;
import com.ibm.director.im.rf.phyp.StorageManagerAdapter;
import com.ibm.director.im.rf.phyp.StorageManagerAdapterFactory;
import com.ibm.director.im.rf.phyp.StorageResourceUtils;
import com.ibm.director.im.rf.phyp.VSMAdapter;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.usmi.services.events.IEvent;
import com.ibm.vmcontrol.rf.powericp.MessageUtil;
import com.ibm.vmcontrol.rf.powericp.PowerOVFUtils;
import com.ibm.vmcontrol.rf.powericp.ResourceLocks;
import com.ibm.vmcontrol.rf.powericp.ValidateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.dmtf.schemas.ovf.envelope.VirtualSystemType;

/**
 * Deploys a virtual appliance onto existing Power virtual servers, either AIX/Linux or IBM i. This
 * covers target selection, validation, per-server locking, the deploy itself and post-deploy
 * events.
 */
public class DeployExistingVSToolImpl extends DeployCommon implements
        DeployExistingVSTool {
    static String copyright() {
        return "\n\n"
                + "Licensed Materials - Property of IBM\n"
                + "Program License Number: L-LHIH-7RRKU8\n"
                + "(C) Copyright IBM Corp. 2009,2012. All Rights Reserved.\n"
                + "US Government Users Restricted Rights - Use, duplication or\n"
                + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
                + "\n";
    }

/**
 * Determine if the source is deployable using this RF 
 * @param VApptOID the OID of the appliance in question
 * @param environment the IMEnvironment object
 * @return true if deployable, false otherwise
 */
    @Override
    public boolean isDeployable(Long VApptOID, IMEnvironment environment) {
        if( Logger.isEnterExitLoggable() )
            Logger.entering();

        return super.isDeployable(VApptOID, environment);
    }

/**
 * Can we deploy this source to the specified target? Performs a quick & simple check. 
 * @param targetOID the OID of a server
 * @param environment the IMEnvironment object
 * @return true if deployable, false otherwise
 */
   public boolean canDeployTo(Long targetOID, IMEnvironment environment) {
       if (Logger.isEnterExitLoggable()) Logger.entering(targetOID);

       // create a filter selecting the server types we can deploy to
       ResourceListCriteria rlc = new ResourceListCriteria();

       // select Power AIX/Linux virtual servers
       ResourceFilter powerServersFilter = PhypUtils.getPowerAIXLinuxVirtualServerFilter();
       rlc.addResourceFilter(powerServersFilter);
      
       // select IBM i virtual servers
       ResourceFilter ibmiServersFilter = PhypUtils.getIBMiVirtualServerFilter();
       rlc.addResourceFilter(ibmiServersFilter);
       
       // see if the target is matched by one of the filters
       boolean canDeployToResult = canDeployToVS(targetOID, rlc, environment);
       if (!canDeployToResult) {
          Logger.exiting(Boolean.valueOf(canDeployToResult));
          return canDeployToResult;
       }

       // since the target is matched by one of the filters, it's deployable
       canDeployToResult = true;

       if (Logger.isEnterExitLoggable())
           Logger.exiting(Boolean.valueOf(canDeployToResult));
       return canDeployToResult;
   }
        
/**
 * Get the source criteria
 * @param targetOID the OID of a server
 * @param env the IMEnvironment object
 * @return resource list criteria to select the source.
 * @throws IllegalParameter
 * @throws DeployException
 */
   public ResourceListCriteria getSourceCriteria(Long targetOID, IMEnvironment env)
      throws IllegalParameter, DeployException {
        // targetOID and env are not used. The source criteria are the same for every target.
        return super.getSourceCriteria();
    }

/**
 * Get the target criteria
 * @param sourceOID the OID of a source
 * @param env the IMEnvironment object
 * @return resource list criteria to select the target.
 * @throws IllegalParameter
 * @throws DeployException
 */
public ResourceListCriteria getTargetCriteria(Long sourceOID, IMEnvironment env)
      throws IllegalParameter, DeployException {
       if (Logger.isEnterExitLoggable()) Logger.entering(sourceOID);

       // an appliance that cannot be deployed gets empty criteria
       if (!PhypUtils.isVADeployable(sourceOID)) {
           return new ResourceListCriteria();
       }

       // create a filter selecting the server types we can deploy to based
       // on the OS type of the virtual appliance.
       ResourceListCriteria rlc = new ResourceListCriteria();
       try {
       ResourceInstance va = VirtualApplianceResource.getVirtualAppliance(sourceOID);
       byte[] ovf = VirtualApplianceResource.getOVFData(va);
       EnvelopeType envelope = OVFUtils.loadEnvelopeFromByteArray(ovf, "virtualappliance.ovf");

       // The appliance's virtual system type picks exactly one of the two server filters. A type
       // that is neither IBM i nor AIX/Linux leaves the criteria without a filter.
       String type = OVFUtils.getVirtualHardwareSectionVirtualSystemType(envelope, "IBM:POWER:AIXLINUX");
       // set the filter based on the virtual appliance type
       /*
        *  We cannot deploy to:
        *  1) IBMi VS when we have AIXLinux appliance.
        *  2) AIXLinux VS when we have IBMi appliance.
        */
       if (OVFConstants.isIBMiSystemType(type)) {
           ResourceFilter filter = PhypUtils.getIBMiVirtualServerFilter();
           rlc.addResourceFilter(filter);
       } else if (OVFConstants.isAIXLinuxSystemType(type)) {
           ResourceFilter filter = PhypUtils.getPowerAIXLinuxVirtualServerFilter();
           rlc.addResourceFilter(filter);
       }
       } catch  (ResourceNotFoundException e) {
           Logger.throwing(e);  
       } catch (IMException e) {

           Logger.throwing(e);

       } catch (OVFException e) {
           Logger.throwing(e);
       } 
       // return a list criteria with the proper filters
       return rlc;
   }

/**
 * Get a capability object for the specified source, server and existing customization. 
 * @param sourceOID the OID of the source resource
 * @param targetOIDs an ordered list of the target OIDs
 * @param cust an existing customization, if one exists - would be necessary for a wizard
 * @param env the IMEnvironment object
 * @return a customization collection containing a capability object.
 * @throws IllegalParameter
 * @throws DeployException
*/
    public CustomizationCollection getCustomization(Long sourceOID,
            List<Long> targetOIDs, 
            CustomizationCollection cust, 
            IMEnvironment env) throws IllegalParameter, DeployException {

        if( Logger.isEnterExitLoggable() )
            Logger.entering( new Object[] {sourceOID, targetOIDs} );

            // The returned collection replaces the one passed in.
            cust = getDeployExistingCustomization(sourceOID, targetOIDs, cust, env);
            
           if( Logger.isEnterExitLoggable() )
            Logger.exiting();

        return cust;
    }

    /**
     * Validates the capabilities and objects needed to customize and/or deploy of a virtual appliance. 
     * This method should throw exceptions for problems found in the users input.
     * 
     * @param sourceOID the OID of the source
     * @param targetOIDs the validated list of OIDs for the destinations
     * @param cust the valid Customization Collection for deployment. This has been validated already in getCustomization. Only validate
     * @param env the IMEnvironment object
     * @throws IllegalParameter
     * @throws VSMCapabilityException
     * @throws DeployException
     */
    public void validate(Long sourceOID, List<Long> targetOIDs,
            CustomizationCollection cust, 
            IMEnvironment env) throws IllegalParameter,
            VSMCapabilityException, DeployException {    

        if( Logger.isEnterExitLoggable() )
            Logger.entering( new Object[] {sourceOID, targetOIDs} );
            // Order matters: the request is logged, then the internal validation throws on errors,
            // and only after that are warnings raised.
            ValidateUtils.logValidationRequest(cust, env.getLocale());
            validateInternal(sourceOID, targetOIDs, cust, env);

            // Throw warnings and/or errors if we have any
            // validation issues.

            throwDeployExistingValidateWarningExceptions(sourceOID, targetOIDs, cust, env);

        if( Logger.isEnterExitLoggable() )
            Logger.exiting();
    }

    @Override
    protected List<String> getAdditionalDeployExistingValidateWarningMessages(
            Long vappOid, List<ResourceInstance> targets,
            CustomizationCollection cust, IMEnvironment env)
            throws DeployException, DeployWarningException {
        // Warnings are gathered as messages and not thrown here. Failures to read storage data are
        // thrown as DeployException after a status message is posted.
        List<String> messages = new ArrayList<String>();
        MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
        Capability cap = cust.getCapabilities();

        // Standard common validations that will apply to both deploy modes
        List<String> commonMsgs = this.getSCSCommonValidationWarnings(vappOid,
                cust, env);
        messages.addAll(commonMsgs);

        //
        // Targets can be of multiple types. Handle them apropos here.
        //
        for (ResourceInstance server : targets) {
            Locale locale = env.getLocale();
            // The active-server warning is produced only for target validation requests. The
            // storage checks below run only for storage mapping page requests.
            if (ValidateUtils.isTargetValidationRequest(cust, locale)) {
                String msg = PhypUtils
                        .warnServerIsActive(server, env.getLocale());
                if (msg != null) {
                    messages.add(msg);
                }
            }

            if (ValidateUtils
                    .isStorageMappingPageValidationRequest(cust, locale)) {

                EnvelopeType envelope = Utils.getEnvelopeFromCapability(cap,
                        env.getLocale());

                ResourceInstance targetDiskGroup = null;
                List<Long> diskSizes;
                List<String> diskNames;

                // get the target disk group. Theoretically this shouldn't
                // throw since validation should have already caught this.
                // But catch a CaptureException just in case.
                try {
                    targetDiskGroup = PhypUtils.getTargetDiskGroup(server, env,
                            com.ibm.vmcontrol.rf.powericp.Utils.ActionType.DEPLOY_EXISTING);
                } catch (CaptureException e) {
                    String msg = msgUtil.getMessage(
                            "UNEXPECTED_DEPLOY_ERROR",
                            new String[] { server.getResourceName() });
                    env.postStatusMessage(msg);
                    Logger.throwing(e);
                    throw new DeployException(msg);
                }

                // now get all the disk sizes and display names for those disks
                try {

                    diskSizes = StorageResourceUtils
                            .getDiskSizes(targetDiskGroup, env);
                    diskNames = StorageResourceUtils
                            .getVolumeDisplayNames(targetDiskGroup, env);

                } catch (SVSException e) {
                    String msg = msgUtil.getMessage(
                            "UNEXPECTED_DEPLOY_ERROR",
                            new String[] { server.getResourceName() });
                    env.postStatusMessage(msg);
                    Logger.throwing(e);
                    throw new DeployException(msg);
                } catch (IMException e) {
                    String msg = msgUtil.getMessage(
                            "UNEXPECTED_DEPLOY_ERROR",
                            new String[] { server.getResourceName() });
                    env.postStatusMessage(msg);
                    Logger.throwing(e);
                    throw new DeployException(msg);
                }
                // Debug patch
                Logger.info("COUNT:" + diskNames.size());
                //we use int i to track the positon of element in array
                int i = 0;
                // Only the first volume whose display name starts with "OVFVolume" is dropped from
                // both lists. Any later match stays in both.
                for (String name : diskNames) {
                    Logger.info("Vol Name: " + name);
                    //check for the name with string OVFVolume
                    if (name.startsWith("OVFVolume")) {
                        // remove(i) gets an int, so List.remove(int) runs and deletes by position.
                        // A boxed Long index would pick remove(Object) and delete by value
                        // instead. diskSizes and diskNames must stay in the same order for the
                        // shared index to hit matching entries.
                        Logger.info("REMOVING");
                        //remove the element from array using i
                        diskSizes.remove(i);
                        //use the i to remove the element from diskNames
                        diskNames.remove(i);
                        // The break ends the iteration right after the lists were changed, so the
                        // loop never resumes over a list it has modified.
                        break;
                    }
                    //increment the count by 1
                    i++;
                }
                Logger.info("COUNTAFTER:" + diskNames.size());
                // Now we have all the available disk info.
                // Let's walk the disks provided in the OVF and compare sizes
                List<DiskInfo> diskInfos = new ArrayList<DiskInfo>();

                // We've already parsed the OVF - so this call won't throw.
                try {
                    VirtualSystemType virtualSystem = envelope.getVirtualSystem();
                    diskInfos = OVFUtils.getDiskInfo(virtualSystem, PhypOVFUtils.getInstance().getSupportedRASDDiskTypes(), locale);
                } catch (OVFException e) {
                    Logger.throwing(e);
                    throw PhypUtils.convertToDeployException(e);
                }

                long requiredFreeSpaceMB = 0;
                String imageDiskName = "";

                int j = 0;
                for (DiskInfo diskInfo : diskInfos) {
                    imageDiskName = diskInfo.getOvfDiskID();
                    requiredFreeSpaceMB = PowerOVFUtils
                            .getDiskInfoSizeInMB(diskInfo);

                    // The Long from diskSizes is unboxed for the comparison. A warning is added
                    // when the image disk's required size in MB is below the size of the volume at
                    // index j.
                    if (requiredFreeSpaceMB < diskSizes.get(j)) {

                        String volumeWarning = msgUtil
                                .getMessage(
                                        "DEPLOY_EXISTING_STORAGE_VOLUMES_WARNING_MESSAGE",
                                        new String[] { diskNames.get(j),
                                                Long.toString(diskSizes.get(j)),
                                                imageDiskName,
                                                Long.toString(requiredFreeSpaceMB) });
                        messages.add(volumeWarning);
                    }
                    // This check runs once per OVF disk. Unless every OS in the envelope is AIX,
                    // each disk adds a multipath warning that carries the server's VIOS count.
                    if (!PhypOVFUtils.areAllOSesAIX(envelope)) {
                        Long serverOID = ResourceManager
                                .getOid(server);
                        int viosCount = getVIOSCount(serverOID, env);
                        String countWarning = msgUtil.getMessage(
                                "DEPLOY_EXISTING_MPATH_POOL_WARNING_MESSAGE",
                                new String[] {diskNames.get(j),
                                        Integer.toString(viosCount) });
                        messages.add(countWarning);
                    }
                    j++;
                }
            }
        }
        return messages;
    }

    
/**
 * Internal privileged validation
 * @param sourceOID the OID of the source resource
 * @param targetOIDs the list of target(s)
 * @param cust - customization
 * @param env the IMEnvironment object
 * @throws IllegalParameter
 * @throws VSMCapabilityException
 * @throws DeployException
 */
private void validateInternal(Long sourceOID, List<Long> targetOIDs,
                             CustomizationCollection cust, 
                             IMEnvironment env)
                  throws IllegalParameter, VSMCapabilityException, DeployException {
        deployExistingValidateInternal(sourceOID, targetOIDs, cust, env);

    }

/**
 * Perform the pre-deploy and pre-clone operation.
 * @param sourceOID the OID of the source resource
 * @param targetOIDs the list of target(s)
 * @param cust - customization
 * @param env the IMEnvironment object
 * @throws IllegalParameter
 * @throws VSMCapabilityException
 * @throws DeployException
 */
   public void preProcessing(Long sourceOID, List<Long> targetOIDs, CustomizationCollection cust, IMEnvironment env)
       throws IllegalParameter, VSMCapabilityException,  DeployException {
       // Validation runs again before anything is changed. Then every target partition is stopped
       // before deploy begins.
       env.setOverallProgress(1);
       env.setStatus(1);
       validateInternal(sourceOID, targetOIDs, cust, env);
       try {
               // The first failure to stop a partition ends the loop as a DeployException, and any
               // remaining targets are not stopped.
               for (Long serverOID : targetOIDs)  {
                  // First ensure that the partition is stopped
            	  new VSMAdapter().ensurePartitionIsStopped(serverOID, env);
               }

           } catch (IMException e) {
               throw PhypUtils.convertToDeployException(e);
           }

       env.setOverallProgress(20);
  
   }

/**
 * Perform the deploy and clone operation.
 * @param sourceOID the OID of the source resource
 * @param targetOIDs the list of target(s)
 * @param cust - customization
 * @param env the IMEnvironment object
 * @throws IllegalParameter
 * @throws VSMCapabilityException
 * @throws DeployException
 */
   public void deploy(Long sourceOID, List<Long> targetOIDs, CustomizationCollection cust, IMEnvironment env)
       throws IllegalParameter, VSMCapabilityException, DeployException {
       final String methodName = "deploy";
       if (Logger.isEnterExitLoggable())
           Logger.entering(new Object[] {sourceOID, targetOIDs});

       MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale()); 
            
       boolean lockedVA = false;
       String vaID = null;
       ResourceInstance va;
       // targetOIDs must not be empty. Zero targets make 50 / numberOfTargets throw
       // ArithmeticException, and every FFDC call reads targetOIDs.get(0).
       int numberOfTargets = targetOIDs.size();
       boolean multiDeployCommonCustomization = (numberOfTargets > 1);


       // We will accumulate all errors in this hash map
       HashMap<Long, DeployException> exceptions = new HashMap<Long, DeployException>();

       // Keep track of which server locks we get or not 
       HashMap<Long, Boolean> lockedServer = new HashMap<Long, Boolean>();
       HashMap<Long, String> currentServerLockName = new HashMap<Long, String>();
       byte[] originalOVFData = null;
       // The untouched envelope is kept only for multi-target deploys. The finally around each
       // target writes it back, so every target's customization starts from the same original.
       // With a single target it stays null and is never restored.
       if (multiDeployCommonCustomization) {
           originalOVFData = Utils.getEnvelopeContentsFromCapability(
                   cust.getCapabilities(), env.getLocale());
       }
       
       try {
       // Look up the appliance and lock it for the deploy.
       try {
               va = VirtualApplianceResource.getResource(sourceOID);
               vaID = VirtualApplianceResource.getApplianceId(va);
               lockedVA = CRResourceLocks.lockApplianceForDeploy(vaID);
       // Failing to get the appliance lock aborts before any target is touched. FFDC is logged
       // first, then the exception propagates to the outer finally.
       if( !lockedVA ) {
           // failing to lock the appliance is fatal
           String displayableName = ResourceManager.getDisplayableName(va);
           com.ibm.director.im.cr.MessageUtil crMsgUtil = com.ibm.director.im.cr.MessageUtil.getInstance(env.getLocale());
           Capability capability = cust.getCapabilities();
           // The FFDC context always uses the network mapping of the first target, whichever
           // target failed.
           HashMap<String, String> networkToVLANMapping = PhypUtils.getOVFNetworkToLogicalNetworkMappingNoThrow(capability, targetOIDs.get(0), env.getLocale());
           String ovfAsString = PhypUtils.getOVFAsString(capability, env.getLocale());
           DeployException e = new DeployException(crMsgUtil.getMessage("FAIL_TO_ACQUIRE_LOCK", new String[] { displayableName }));
           ffdcLog(e, this, this.getClass().getName(), methodName, 10,
                   sourceOID, targetOIDs, networkToVLANMapping, ovfAsString, env, env.getLocale(), va, vaID, originalOVFData, lockedVA, displayableName);

           throw e;
       }
       env.setOverallProgress(25);

       // Obtain a storage adapter of the repository VIOS partition.

       // Step 1, obtain the repos.
       ResourceInstance repos = null;
    
        try {
            repos = StorageResourceUtils.getVARepos(va);
        } catch (ResourceNotFoundException e) {
            msgUtil = MessageUtil.getInstance(env.getLocale());
            DeployException deployException = new DeployException(msgUtil
                    .getMessage("UNEXPECTED_DEPLOY_ERROR"), e);
            Capability capability = cust.getCapabilities();
            HashMap<String, String> networkToVLANMapping = PhypUtils.getOVFNetworkToLogicalNetworkMappingNoThrow(capability, targetOIDs.get(0), env.getLocale());
            String ovfAsString = PhypUtils.getOVFAsString(capability, env.getLocale());
            ffdcLog(deployException, this, this.getClass().getName(), methodName, 20,
                    sourceOID, targetOIDs, networkToVLANMapping, ovfAsString, env, env.getLocale(), va, vaID, originalOVFData, lockedVA,
                    repos);

            throw deployException;
        }
       
       // Get the storage adapter himself.
       StorageManagerAdapter storageAdapter = StorageManagerAdapterFactory.getAdapter(repos, env);
       // The repository's VIOS kind is read once and passed to the customization delivery of every
       // target.
       boolean isVIOSNG = PhypUtils.isReposVIOSNG(repos, env);
       env.setOverallProgress(30);
       // progress step per target: 50% spread over the targets, starting at 30%
       int sdp = 50 / numberOfTargets;  
       
       // Now we have a reference to a specific repos. Attach to all the
       // targets.
       for (int serverIndex=0; serverIndex < numberOfTargets; serverIndex++) {
           Long aServerOID = targetOIDs.get(serverIndex);
           try {
                    ResourceInstance serverRI = ServerResource.getResource(aServerOID);
                    String vaDisplayName = ResourceManager.getDisplayableName(va);
                    String serverDisplayName = ResourceManager.getDisplayableName(serverRI);

                    env.postStatusMessage(msgUtil.getMessage("ECHO_DEPLOY_PARAMETERS", new String[]{vaDisplayName, serverDisplayName}));

                    // Now, lock the target LPAR so that no other
                    // deploy can use the same LPAR while this one is
                    // in progress.
                    String serverName = LPARUtils.getInstance().getLPARLockName(serverRI, env.getLocale());

                    // A lock is taken only for a non-empty lock name. The name is remembered so
                    // the finally can release the same lock.
                    if ((serverName != null) && 
                            (!serverName.equalsIgnoreCase(""))) {
                        currentServerLockName.put(aServerOID, serverName);
                        lockedServer.put(aServerOID, ResourceLocks.lockLPARNoWait(serverName));
                    }
                        
                    if (!Boolean.TRUE.equals(lockedServer.get(aServerOID))) {
                        com.ibm.director.im.cr.MessageUtil crMsgUtil = com.ibm.director.im.cr.MessageUtil.getInstance(env.getLocale());
                        throw new DeployException(crMsgUtil.getMessage("FAIL_TO_ACQUIRE_LOCK", new String[] { serverDisplayName }));
                    }
                    
                    // If there are multiple servers to deploy to, we need to change the 
                    // name of the system or our previous changes will be overwritten.
                    if (multiDeployCommonCustomization) {
                        iterateCustomization(cust, serverIndex, env); // implies a '1-N'
                    }
                    
                    Capability capability = cust.getCapabilities(); // May have been updated earlier
                    EnvelopeType envelope = Utils.getEnvelopeFromCapability(capability, env.getLocale());
                    // Per target, the appliance is deployed first, then customization is
                    // delivered, and only then is the partition started.
                    storageAdapter.deployAppliance(sourceOID, aServerOID, capability, env);

                    deliverCustomization(serverRI, envelope, capability, isVIOSNG, env);
                    asynchronouslyStartPartition( serverRI, env);
                    // Targets share 50 points of progress starting at 30, with integer division.
                    // For example, 3 targets give sdp = 16, so progress goes 46, 62, 78, and then
                    // jumps to 80 after the loop.
                    int p = ((serverIndex + 1) * sdp);
                    env.setOverallProgress(30 + p);
                    
                } catch (IMException e) {
                    env.postStatusMessage(e.getMessage());
                    env.setStatus(2);
                    if( Logger.isSevereLoggable() ) {
                        Logger.severe("Deploy failed: " + e.getMessage());
                    }
                    Logger.throwing(e);   
                    exceptions.put(aServerOID, PhypUtils.convertToDeployException(e));

                    Capability capability = cust.getCapabilities();
                    HashMap<String, String> networkToVLANMapping = PhypUtils.getOVFNetworkToLogicalNetworkMappingNoThrow(capability, targetOIDs.get(0), env.getLocale());
                    String ovfAsString = PhypUtils.getOVFAsString(capability, env.getLocale());
                    ffdcLog(PhypUtils.convertToDeployException(e), this, this.getClass().getName(), methodName, 30, 
                            sourceOID, targetOIDs, networkToVLANMapping, ovfAsString, env, env.getLocale(), va, vaID, originalOVFData, lockedVA,
                            repos, storageAdapter, isVIOSNG, aServerOID);

                } catch (OVFException e) {
                    DeployException de = PhypUtils.convertToDeployException(e);
                    de.setStackTrace(e.getStackTrace());
                    env.postStatusMessage(de.getMessage());
                    env.setStatus(2);
                    Logger.throwing(de);   
                    exceptions.put(aServerOID, de);
                    
                    Capability capability = cust.getCapabilities();
                    HashMap<String, String> networkToVLANMapping = PhypUtils.getOVFNetworkToLogicalNetworkMappingNoThrow(capability, targetOIDs.get(0), env.getLocale());
                    String ovfAsString = PhypUtils.getOVFAsString(capability, env.getLocale());
                    ffdcLog(de, this, this.getClass().getName(), methodName, 40,
                            sourceOID, targetOIDs, networkToVLANMapping, ovfAsString, env, env.getLocale(), va, vaID, originalOVFData, lockedVA,
                            repos, storageAdapter, isVIOSNG, aServerOID);

                } catch (ResourceNotFoundException e) {
                    DeployException de = new DeployException(e.getMessage(), e.getCause());
                    de.setStackTrace(e.getStackTrace());
                    env.postStatusMessage(de.getMessage());
                    env.setStatus(2);
                    Logger.throwing(de);
                    exceptions.put(aServerOID, de);
                    
                    Capability capability = cust.getCapabilities();
                    HashMap<String, String> networkToVLANMapping = PhypUtils.getOVFNetworkToLogicalNetworkMappingNoThrow(capability, targetOIDs.get(0), env.getLocale());
                    String ovfAsString = PhypUtils.getOVFAsString(capability, env.getLocale());
                    ffdcLog(de, this, this.getClass().getName(), methodName, 50,
                            sourceOID, targetOIDs, networkToVLANMapping, ovfAsString, env, env.getLocale(), va, vaID, originalOVFData, lockedVA,
                            repos, storageAdapter, isVIOSNG, aServerOID);

                } finally {
                    // The original envelope is restored even when this target failed, so the next
                    // target is not built on a half-iterated customization.
                    if (multiDeployCommonCustomization) {
                        Utils.setEnvelopeContentsIntoCapability(
                                cust.getCapabilities(), originalOVFData,
                                env.getLocale());
                    }
                }
            }
           
       env.setOverallProgress(80);
       } catch (IMException e) {
           env.postStatusMessage(e.getMessage());
           env.setStatus(2);
           if( Logger.isSevereLoggable() ) {
               Logger.severe("Deploy failed: " + e.getMessage());
           }
           DeployException deployException = PhypUtils.convertToDeployException(e);
           Capability capability = cust.getCapabilities();
           HashMap<String, String> networkToVLANMapping = PhypUtils.getOVFNetworkToLogicalNetworkMappingNoThrow(capability, targetOIDs.get(0), env.getLocale());
           String ovfAsString = PhypUtils.getOVFAsString(capability, env.getLocale());
           ffdcLog(deployException, this, this.getClass().getName(), methodName, 60,
                   sourceOID, targetOIDs, networkToVLANMapping, ovfAsString, env, env.getLocale(), vaID, originalOVFData, lockedVA);

           throw deployException;
           

       } catch (ResourceNotFoundException e) {
           env.postStatusMessage(e.getMessage());
           Logger.throwing(e);  
           DeployException deployException = new DeployException(e.getMessage(), e);
           Capability capability = cust.getCapabilities();
           HashMap<String, String> networkToVLANMapping = PhypUtils.getOVFNetworkToLogicalNetworkMappingNoThrow(capability, targetOIDs.get(0), env.getLocale());
           String ovfAsString = PhypUtils.getOVFAsString(capability, env.getLocale());
           ffdcLog(deployException, this, this.getClass().getName(), methodName, 70,
                   sourceOID, targetOIDs, networkToVLANMapping, ovfAsString, env, env.getLocale(), vaID, originalOVFData, lockedVA);
           throw deployException;
       }
       
       } finally {
           // This runs on every exit path and releases only LPAR locks that were actually
           // acquired, using the exact name that was locked. Targets the loop never reached have
           // no map entry and are skipped.
           for (int serverIndex = 0; serverIndex < numberOfTargets; serverIndex++) {
               Long aServerOID = targetOIDs.get(serverIndex);
               if (lockedServer.get(aServerOID) != null && (lockedServer.get(aServerOID))) {
                   if(currentServerLockName.get(aServerOID) != null)
                       ResourceLocks.unlockLPAR(currentServerLockName.get(aServerOID));
               }
           }
           // A failed appliance lock leaves lockedVA false, so no unlock is attempted. vaID is
           // null when the appliance lookup failed before locking.
           if (lockedVA && vaID != null)
               CRResourceLocks.unlockAppliance(vaID);
       }
       // This runs after the finally, so all LPAR and appliance locks are already released when
       // per-target failures are reported.
       if (exceptions.size() > 0) {
           DeployException e = null;
           // we bundle all failures into a deploy exception; for a multi-deploy the per-server exceptions are kept
            if (multiDeployCommonCustomization) {
                for (DeployException ex : exceptions.values()) {// need to log these
                    Logger.throwing(ex);
                }
                DeployExceptionVSData data = new DeployExceptionVSData(exceptions);
                e = new DeployException(CommonMRI.getString("DEPLOY_EXCEPTION_FAILURES", env.getLocale()), data);
                
            } else {
                // With one target the map holds at most one entry, so that exception is rethrown
                // unwrapped. Multi-target deploys instead wrap the whole map in
                // DeployExceptionVSData.
                e = exceptions.values().iterator().next();
            }
            // Note: we log FFDC even though we already logged above
            Capability capability = cust.getCapabilities();
            HashMap<String, String> networkToVLANMapping = PhypUtils.getOVFNetworkToLogicalNetworkMappingNoThrow(capability, targetOIDs.get(0), env.getLocale());
            String ovfAsString = PhypUtils.getOVFAsString(capability, env.getLocale());
            ffdcLog(e, this, this.getClass().getName(), methodName, 80,
                    sourceOID, targetOIDs, networkToVLANMapping, ovfAsString, env, env.getLocale(), vaID, originalOVFData, lockedVA);
           throw e;
       }
       env.setOverallProgress(90);
       if (Logger.isEnterExitLoggable())
           Logger.exiting();
   }

/**
* Perform the post-processing operations. This method SHOULD be non-fatal. Any
* errors encountered during this step should be logged and reported, but not
* thrown. The operation is no longer cancelable.
* 
* @param sourceOID
*            the OID of the source resource
* @param targetOIDs
*            the list of target(s)
* @param cust
*            - customization
* @param error
*            - an exception if one occured during the execution of deploy or clone, or null if no exception occured        
* @param env
*            the IMEnvironment object
*/
   public void postProcessing(Long sourceOID, List<Long> targetOIDs, CustomizationCollection cust, Exception error, IMEnvironment env) {
       // A failed deploy sets status -2 and queues no events. Success queues one deploy event per
       // target and sets status -1.
       if (error != null)
           env.setStatus(-2);
       else {
           for (Long serverOID : targetOIDs) {
               try {
                   // A missing appliance is only logged, so post-processing stays non-fatal, and
                   // the remaining targets still get their events.
                   ResourceInstance VARI = VirtualApplianceResource.getResource(sourceOID);
                   String VAID = VirtualApplianceResource.getApplianceId(VARI);
                   IEvent genevent = new IMDeployVirtualApplianceEvent(VAID,serverOID.toString());
                   PhypActivator.getRouterService().queueEvent(genevent);
               } catch( ResourceNotFoundException e ) {
                   MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
                   String msg = msgUtil.getMessage("INTERNAL_ERROR");
                   Logger.severe(msg);
                   Logger.severe("Could not retrieve the Virtual Appliance resource, not associating the Virtual Server to the Virtual Appliance: " + e.getMessage());
               }
           }

           env.setStatus(-1);
        }
        env.setOverallProgress(100);
    }

    /**
     * Unlike getTargetCriteria, both server filters are returned whatever the appliance's type.
     */
    public List<ResourceFilter> getTargetFilters(IMEnvironment env) throws IllegalParameter, DeployException {
        if( Logger.isEnterExitLoggable() )
            Logger.entering();
       			
        List<ResourceFilter> list = new ArrayList<ResourceFilter>(2);
        list.add(PhypUtils.getPowerAIXLinuxVirtualServerFilter());
        list.add(PhypUtils.getIBMiVirtualServerFilter());
        return list;
	}
    
    protected void additionalDeployExistingCustomizationValidation(Long vaOid, ResourceInstance server, CustomizationCollection cust, IMEnvironment env) throws IMException {
        additionalDeployExistingValidateInternalValidation(vaOid, server, cust.getCapabilities(), env);
    }
    
    /**
     * The checks run in order: the target is not a clone, its target disk group can be found, and
     * it has repository access and VSNG access. Any IMException is turned into a DeployException.
     */
    protected void additionalDeployExistingValidateInternalValidation(Long vaOid, ResourceInstance server, Capability cap, IMEnvironment env) throws DeployException {
        if (Logger.isEnterExitLoggable()) Logger.entering(new Object[] {vaOid, server});
        if (Logger.isDebugLoggable()) Logger.debug("** Do any phyp specific deploy existing validate internals");
        Long serverOID;
        serverOID = ResourceManager.getOid(server); 
        // ensure the target is not a clone
        try {

            PhypUtils.validateNotClone(server, serverOID, env);
            
            // Make sure the target disk group of the virtual server can be found

            ResourceInstance targetDiskGroup = PhypUtils.getTargetDiskGroup(server,
                    env, com.ibm.vmcontrol.rf.powericp.Utils.ActionType.DEPLOY_EXISTING);
            Logger.info("Disk group for deploy existing validation: " +
                    targetDiskGroup.getResourceName());
            // Must have storage access
            PhypUtils.validateReposVSAccess(vaOid, env, serverOID, server);
            
            validateVAReposVSNGAccess(vaOid, env, server, cap);
        } catch (IMException e) {
            throw PhypUtils.convertToDeployException(e);
        }

        if (Logger.isEnterExitLoggable()) Logger.exiting(new Object[] {vaOid, server});

    }

	/**
	 * Each call site in deploy passes its own fixed value (10 to 80), so the FFDC entries show
	 * which failure path produced them.
	 */
	private void ffdcLog(Throwable error, Object reporter, String className, String methodName, int lineNumber,Object ... args) {
        if( Logger.isEnterExitLoggable() )
            Logger.entering();

        com.ibm.vmcontrol.rf.powericp.Utils.ffdcLog(error, reporter, className, methodName, lineNumber, 2, args);
        
        if( Logger.isEnterExitLoggable() )
            Logger.exiting();		
	}

}
