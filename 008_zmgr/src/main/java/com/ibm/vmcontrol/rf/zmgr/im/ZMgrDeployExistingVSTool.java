/*
 * Deploys a virtual appliance onto one zManager virtual server that already exists, instead of
 * creating a new one. canDeployTo, getTargetFilters and getTargetCriteria limit the targets to
 * zManager virtual containers. getCustomization checks the target and fills disk and network
 * parameters into the OVF held in the customization's Capability. validate runs checks chosen by
 * the kind of validation flagged in cust. The job itself runs in this order: preProcessing repeats
 * the full target check, including whether the server is operating, and moves progress from 0 to
 * 10; deploy reads the OVF back from the Capability and deploys it with progress running from 25
 * to 95; postProcessing sets the final status and 100.
 */
package com.ibm.vmcontrol.rf.zmgr.im;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.DeployWarningException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.interfaces.rf.DeployExistingVSTool;
import com.ibm.director.im.common.nls.CommonMRI;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualServer;
import com.ibm.director.systemz.zmgr.zmodel.zMgrCollection;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrCapabilityUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrConstants;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrExceptionUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrMemoryAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrProcessorAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrProgress;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrRCSUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrStorageAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrStringFetcher;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrValidateUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrZModelUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

@Copyright("\n" +
         "\n" +
         "Licensed Materials - Property of IBM\n" +
         "\n" +
         "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n" +
         "\n" +
         "US Government Users Restricted Rights - Use, duplication or\n" +
         "disclosure restricted by GSA ADP Schedule Contract with\n" +
         "IBM Corp.\n" +
         "\n" +
         "\n")

public class ZMgrDeployExistingVSTool extends ZMgrDeployCommon implements DeployExistingVSTool {
    /**
     * Passed to every entering, exiting and logp call so that log records name this tool.
     */
    private static final String CLASSNAME = ZMgrDeployExistingVSTool.class.getName();

    /**
     * Returns true only when the OID resolves to a zManager virtual container. A
     * ResourceNotFoundException is logged as SEVERE and gives false instead of propagating, so the
     * caller just sees an unusable target.
     */
    @Override
    public boolean canDeployTo(Long serverOID, IMEnvironment env) {
        final String methodName = "canDeployTo";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        boolean canDeploy = false;

        try {
            ResourceInstance server = ZMgrRCSUtils.getServer(serverOID);
            // Validate that we can Deploy Exisiting to selected target
            if (ZMgrRCSUtils.isZMgrVirtualContainer(server)) { //Ensure it's a zMgr VS
                canDeploy = true;
            }
        } catch (ResourceNotFoundException rnfe) {
            if (Log.logger.isLoggable(Level.SEVERE)) {
                Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", rnfe);
            }
        }
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, canDeploy);
        }

        return canDeploy;
    }

    @Override
    public List<ResourceFilter> getTargetFilters(IMEnvironment env) throws IllegalParameter, DeployException {
        final String methodName = "getTargetFilters";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        List<ResourceFilter> target = new ArrayList<ResourceFilter>();

        // The single filter is the same zManager virtual container filter that getTargetCriteria
        // adds; the false argument is passed through as it stands.
        target.add(ZMgrRCSUtils.getZMgrVirtualContainerResourceFilter(false));

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }

        return target;
    }

    @Override
    public ResourceListCriteria getTargetCriteria(Long virtualApplianceOID, IMEnvironment env) throws IllegalParameter, DeployException {
        final String methodName = "getTargetCriteria";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        // Starts with no filters, so an appliance that is not a zManager product has no eligible
        // targets. So does one whose OVF fails to load, because that IMException is logged and
        // swallowed.
        ResourceListCriteria target = new ResourceListCriteria(); // default - no targets

        try {
            // The OVF is built from the appliance OID, and isZMgr alone decides whether the filter
            // is added.
            ZMgrOVF ovf = new ZMgrOVF(virtualApplianceOID, env.getLocale());

            // only zManager products deploy into zManager...
            if (ovf.isZMgr()) {
                target.addResourceFilter(ZMgrRCSUtils.getZMgrVirtualContainerResourceFilter(false));
            }
        } catch (IMException ime) {
            if (Log.logger.isLoggable(Level.SEVERE)) {
                Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", ime);
            }
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }

        return target;
    }

    /**
     * Prepares the customization for a single target. It validates the target without the
     * operating-status check, initialises disk parameters only for SYSTEMX virtual servers and
     * network parameters for every server type, then stores the OVF back into the capability that
     * is returned inside cust.
     */
    @Override
    public CustomizationCollection getCustomization(Long virtualApplianceOID, List<Long> serverOIDs,
                    CustomizationCollection cust, IMEnvironment env) throws IllegalParameter, DeployException {
        final String methodName = "getCustomization";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        // Stores the request locale in ZMgrUtils before any message is built; validate,
        // preProcessing, deploy and postProcessing each repeat this step.
        ZMgrUtils.setLocale(env.getLocale());

        Capability capability = cust.getCapabilities();

        // Deploy existing accepts exactly one target. Two or more OIDs are rejected here, while an
        // empty list gets past this check and throws IndexOutOfBoundsException at get(0).
        if (serverOIDs.size() > 1) {
            throw new DeployException(
                            ZMgrStringFetcher.getString("ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG", env.getLocale()));
        }

        // false skips the locked zModel lookup of the server's status, so customization can go
        // ahead while the server is running; preProcessing makes the same call with true.
        ResourceInstance vs = validateTarget(serverOIDs.get(0), virtualApplianceOID, env, false);
        // The OVF comes from the capability, not from the appliance OID, so the disk and network
        // updates below act on the copy that setOVF stores.
        ZMgrOVF ovf = getOVF(capability);
        if (ZMgrRCSUtils.getZMgrVSType(vs) == ZMgrConstants.ServerType.SYSTEMX) {
            ZMgrCapabilityUtils.initDiskParmsForDeployExisting(capability, virtualApplianceOID, vs, ovf, env);
        }

        ZMgrCapabilityUtils.initNetworkParmsForDeployExisting(capability, vs, env);

        // Runs after the network parameters are set and before setOVF, so the stored OVF carries
        // the adjusted network product section.
        ovf.updateNetworkProductSectionForExploiters();

        setOVF(capability, ovf);

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return cust;
    }

    /**
     * Validate the target in preparation for DeployExisting.
     *
     * @param vsOID
     * @param virtualApplianceOID
     * @param env
     * @param validateAgainstVS
     * @return the virtual server
     * @throws DeployException
     */
    private ResourceInstance validateTarget(Long vsOID, Long virtualApplianceOID, IMEnvironment env,
                                            boolean validateAgainstVS) throws DeployException {
        final String methodName = "validateTarget";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        // Validate the selected virtual server
        ResourceInstance vs = validateServer(vsOID, env);

        // Find the host (the parent of the virtual server)
        ResourceInstance host;
        // A cache failure while finding the parent host becomes a DeployException, the only
        // checked type this method declares.
        try {
            host = ZMgrRCSUtils.getHost(vs);
        } catch (ResourceCachingException e) {
            throw ZMgrExceptionUtils.convertToDeployException(e);
        }

        // Check that the virtual server is in the zManager model and not started
        if (validateAgainstVS) {
            // Both start as null so that the finally block can tell whether a collection was
            // obtained and must be unlocked.
            zMgrCollection zMgrC = null;
            Object lock = null;
            try {
                IManageableEndpoint hostMEP = ResourceManager.getManageableEndpoint(host);
                zMgrC = ZMgrZModelUtils.getZMgrCollection(hostMEP, env.getLocale());
                // The collection stays locked while the virtual server is loaded and its status is
                // read. The finally block releases it with this token, even when the operating
                // check throws.
                lock = zMgrC.lockCollection();

                ibmz_VirtualServer virtualServer = ZMgrZModelUtils.getLoadedVirtServer(zMgrC, vs, env.getLocale());

                // Only the exact status string "operating" counts as started and stops the deploy,
                // with the server's display name in the message; any other status lets validation
                // continue.
                if (virtualServer.getStatus().equals("operating")) {
                    throw new DeployException(ZMgrStringFetcher.getString("ZMGR_SERVER_IS_STARTED_ERR_MSG", env.getLocale(),
                                    new String[] {ZMgrUtils.getDisplayName(vs)}));
                }
            } catch (ResourceNotFoundException rnfe) {
                // Lookup failures and zModel failures are each logged as SEVERE and then rethrown
                // as DeployException.
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", rnfe);
                }
                throw ZMgrExceptionUtils.convertToDeployException(rnfe);
            } catch (VSMException vsme) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", vsme);
                }
                throw ZMgrExceptionUtils.convertToDeployException(vsme);
            } finally {
                if (zMgrC != null) {
                    zMgrC.unlockCollection(lock);
                }
            }
        }
        // Check that an accessible repository exists. Do not check capacity
        ResourceInstance virtualAppliance = validateVirtualAppliance(virtualApplianceOID, vs, env);
        validateRepository(virtualAppliance, env);

        // Compare the OVF requirements with the resources of the virtual server
        List<Long> volumeSizesMB = new ArrayList<Long>();
        ZMgrOVF ovf;
        try {
            ZMgrRCSUtils.validateDiskGroup(vs, null, volumeSizesMB, env);
            // Built fresh from the appliance OID, so the resource checks use the appliance's own
            // requirements rather than the customized copy in the capability.
            ovf = new ZMgrOVF(virtualApplianceOID, env.getLocale());
        } catch (IMException e) {
            throw ZMgrExceptionUtils.convertToDeployException(e);
        }

        // Processor mode, processor count, processor units, memory and then disks are checked in
        // turn; the first failure throws and skips the rest.
        validateProcessorMemoryAndDisk(ovf, vs, volumeSizesMB, env);

        // Runs only after every processor, memory and disk check has passed.
        validateStorageConnectivity(host, virtualAppliance, env);

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }

        return vs;
    }

    /**
     * Server and appliance checks always run. After them, a product section page validation checks
     * only the product section, while a final validation checks both networks and product section.
     * A target validation, tested separately, can add warnings on top of either.
     */
    @Override
    public void validate(Long virtualApplianceOID, List<Long> serverOIDs,
                    CustomizationCollection cust, IMEnvironment env) throws IllegalParameter,
                    VSMCapabilityException, DeployException {
        final String methodName = "validate";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        ZMgrUtils.setLocale(env.getLocale());

        if (serverOIDs.size() > 1) {
            throw new DeployException(
                            ZMgrStringFetcher.getString("ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG", env.getLocale()));
        }

        ResourceInstance server = validateServer(serverOIDs.get(0), env);

        // The returned appliance is not needed; only the exceptions this call may throw matter
        // here.
        validateVirtualAppliance(virtualApplianceOID, server, env);

        if (ZMgrValidateUtils.isProductSectionPageValidation(cust)) {
            validateProductSection(cust, env);

        } else if (ZMgrValidateUtils.isFinalValidation(cust)) {
            validateCustomization(server, cust, env);
        }

        // Not part of the else-if chain above, so target warnings can be raised in the same call
        // as the page or final checks.
        if (ZMgrValidateUtils.isTargetValidation(cust)) {
            validateTargetWarnings(server, env);
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Sets overall progress to 0 and status to 1, then runs the full target validation with the
     * zModel status check and the network and product section checks. Progress reaches 10 only
     * when all of them pass.
     */
    @Override
    public void preProcessing(Long virtualApplianceOID, List<Long> serverOIDs,
                    CustomizationCollection cust, IMEnvironment env) throws IllegalParameter,
                    VSMCapabilityException, DeployException {
        final String methodName = "preProcessing";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        ZMgrUtils.setLocale(env.getLocale());
        env.setOverallProgress(0L);
        env.setStatus(1);
        // Progress and status are set before the one-target check, so a rejected request has
        // already reported progress 0 and status 1.
        if (serverOIDs.size() > 1) {
            throw new DeployException(
                            ZMgrStringFetcher.getString("ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG", env.getLocale()));
        }

        // true adds the locked zModel check that the virtual server is not operating, on top of
        // the resource, repository and storage checks.
        ResourceInstance server = validateTarget(serverOIDs.get(0), virtualApplianceOID, env, true);
        validateCustomization(server, cust, env);

        env.setOverallProgress(10L);

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Uses only serverOIDs.get(0) and repeats no size check. Display names and the appliance id
     * are looked up only for the log line, the job status message and the progress title.
     */
    @Override
    public void deploy(Long virtualApplianceOID, List<Long> serverOIDs,
                    CustomizationCollection cust, IMEnvironment env) throws IllegalParameter,
                    VSMCapabilityException, DeployException {
        final String methodName = "deploy";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        ZMgrUtils.setLocale(env.getLocale());

        // Start the timer
        long before = 0;
        // The start time is read only when FINE logging is on, because the elapsed time is logged
        // only under that same condition; otherwise before stays 0 and is never used.
        if (Log.logger.isLoggable(Level.FINE)) {
            before = System.currentTimeMillis();
        }

        try {
            Capability capability = cust.getCapabilities();

            Long vsOID = serverOIDs.get(0);
            ResourceInstance virtualAppliance = ZMgrRCSUtils.getVirtualAppliance(virtualApplianceOID);
            String applianceName = ZMgrUtils.getDisplayName(virtualAppliance);
            String applianceId = VirtualApplianceResource.getApplianceId(virtualAppliance);
            ResourceInstance vs = ZMgrRCSUtils.getServer(vsOID);
            String vsName = ZMgrUtils.getDisplayName(vs);

            ResourceInstance host = ZMgrRCSUtils.getHost(vs);
            // The host's manageable endpoint is obtained and checked before any deploy work
            // starts, then handed to deployApplianceToVirtualServer.
            IManageableEndpoint hostMEP = validateHostMEP(host, env);

            ZMgrOVF ovf = getOVF(capability);
            // Dumps the OVF read from the capability, which includes the customization changes,
            // before the deploy starts.
            ovf.dumpOVFFile("com.ibm.vmcontrol.rf.zmgr.im.ZMgrOVF.ovfDeployDumpDir");

            if (Log.logger.isLoggable(Level.FINE)) {
                Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** Deploying appliance="
                                + applianceName + " applianceId=" + applianceId + " to vs=" + vsName);
            }

            // Display deploy info details in the IM job info
            env.postStatusMessage(ZMgrStringFetcher.getString("ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG",
                            env.getLocale(), new String[] {applianceName, vsName}));

            String progressTitle = "***** Deploy Existing summary for vs=" + ZMgrUtils.getDisplayName(vs)
                            + " va=" + ZMgrUtils.getDisplayName(virtualAppliance);
            // The progress range ends at 95, which the check below enforces, and postProcessing
            // later sets 100.
            ZMgrProgress progress = new ZMgrProgress(progressTitle, 25, 95, 2, env);
            deployApplianceToVirtualServer(vs, virtualAppliance, ovf, capability, hostMEP, progress, env);

            // Ensure progress has reached 95
            if (progress.getProgress() < 95) {
                progress.setProgress(95);
            }

            // The total elapsed time is added to the step timings, and all of them are dumped
            // together, only under FINE logging.
            if (Log.logger.isLoggable(Level.FINE)) {
                long millis = System.currentTimeMillis() - before;
                progress.addTimingInfo("***** complete Deploy Existing", millis);

                progress.dumpTimings();
            }
        } catch (ResourceNotFoundException e) {
            throw ZMgrExceptionUtils.convertToDeployException(e);
        } catch (ResourceCachingException e) {
            throw ZMgrExceptionUtils.convertToDeployException(e);
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Sets status -1 when no exception is passed in and -2 otherwise, and overall progress 100 in
     * both cases. It declares no exceptions, so it cannot fail the job itself.
     */
    @Override
    public void postProcessing(Long virtualApplianceOID, List<Long> serverOIDs,
                    CustomizationCollection cust, Exception exception, IMEnvironment env) {
        final String methodName = "postProcessing";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        ZMgrUtils.setLocale(env.getLocale());

        if (exception == null) {
            env.setStatus(-1);
        } else {
            env.setStatus(-2);
        }

        env.setOverallProgress(100L);

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * The only condition checked is a started server, which adds one localized warning. The list
     * is turned into a chained DeployWarningException, and nothing is thrown when the builder
     * returns null.
     */
    private void validateTargetWarnings(ResourceInstance server, IMEnvironment env) throws DeployWarningException {
        final String methodName = "validateTargetWarnings";

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        List<String> messages = new ArrayList<String>();

        if (ZMgrRCSUtils.isServerStarted(server)) {
            String serverName = ZMgrUtils.getDisplayName(server);
            messages.add(ZMgrStringFetcher.getString("ZMGR_SERVER_IS_STARTED_WARN_MSG",
                            env.getLocale(), new String[] {serverName}));
        }

        DeployWarningException ex = buildDeployWarningExceptionChain(messages);
        if (ex != null) {
            throw ex;
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Networks are validated before the product section, so a network error is the one reported
     * when both are wrong.
     */
    private void validateCustomization(ResourceInstance server, CustomizationCollection cust, IMEnvironment env)
                    throws DeployException {
        final String methodName = "validateCustomization";

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        validateNetworks(server, cust);
        validateProductSection(cust, env);

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    private void validateProcessorMemoryAndDisk(ZMgrOVF ovf, ResourceInstance server,
                    List<Long> vsVolumeSizesMB,
                    IMEnvironment env) throws DeployException {
        final String methodName = "validateProcessorMemoryAndDisk";

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        // Only Power OVFs get the processor mode check. Other OVFs keep ovfSharedMode false, so
        // they are compared by dedicated processor count, and their disks get the emulation mode
        // check in the loop below.
        boolean isPowerOVF = ovf.isPower();

        /* Compare the OVF model with the resources of the virtual server:
         - the processor mode (shared/dedicated) must match
         - the OVF must not need more processors, processor units or memory than the server has
         - the server must have at least as many disks as the OVF, each large enough
           and (System z only) with a matching emulation mode */
        ResourceInstance virtualSystemSettings = ZMgrRCSUtils.getVirtualSystemSettings(server);
        // A missing settings resource or property at any level gives the same generic
        // unexpected-error message.
        if (virtualSystemSettings == null) {
            throw new DeployException(ZMgrStringFetcher.getString("ZMGR_DEPLOY_UNEXPECTED_ERR_MSG", env.getLocale()));
        }
        ZMgrProcessorAttributes ovfProcAttributes = ovf.getProcessorAttributes();
        ResourceInstance processorSettings = ZMgrRCSUtils.getProcessorSettings(virtualSystemSettings);
        if (processorSettings == null) {
            throw new DeployException(ZMgrStringFetcher.getString("ZMGR_DEPLOY_UNEXPECTED_ERR_MSG", env.getLocale()));
        }

        // Validate the processor mode (shared vs dedicated)
        boolean ovfSharedMode = false;
        if (isPowerOVF) {
            ovfSharedMode = "shared".equals(ovfProcAttributes.getProcessingMode());
            boolean serverSharedMode = false;
            Property subTypeProp = processorSettings.getProperty("ResourceSubType");
            if (subTypeProp != null) {
                String resourceSubType = subTypeProp.getValue();
                serverSharedMode = (resourceSubType != null && resourceSubType.equals("shared"));
            }
            // True exactly when the two modes differ. For example, a shared OVF fails on a server
            // whose ResourceSubType is missing or has any value other than "shared".
            if ((ovfSharedMode && !serverSharedMode) || (!ovfSharedMode && serverSharedMode)) {
                if (Log.logger.isLoggable(Level.FINER)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
                                    "OVF shared mode= " + ovfSharedMode + " but server shared mode=" + serverSharedMode);
                }
                String msg = CommonMRI.getString("ERROR_CANNOT_DEPLOY_VS_PROCMODE", env.getLocale());
                throw new DeployException(msg);
            }
        }

        // Validate the number of processors
        long serverVirtualQuantity = getLongProp(processorSettings, "VirtualQuantity", env.getLocale());
        // Shared mode compares the virtual processor count and dedicated mode the dedicated
        // processor count, each against VirtualQuantity. For example, an OVF needing 4 against a
        // server with 2 fails, with both numbers in the message.
        int ovfQuantity = ovfSharedMode ? ovfProcAttributes.getInitVirtualProcs()
                                       : ovfProcAttributes.getInitDedicatedProcs();
        if (ovfQuantity > serverVirtualQuantity) {
            String msg = CommonMRI.getString("ERROR_CANNOT_DEPLOY_VS_PROC", env.getLocale(),
                            new String[] {Integer.toString(ovfQuantity),
                                          NumberFormat.getInstance(env.getLocale()).format(serverVirtualQuantity)});
            throw new DeployException(msg);
        }

        // Validate processor units for shared mode
        if (ovfSharedMode) {
            float ovfQuan;
            float procUnitsPerProc = 0.0F;
            ovfQuan = ovfProcAttributes.getInitProcUnits();
            // -1 means the OVF gives no processor units, and the value is then derived as the
            // processor count times procUnitsPerProc. With 0.0F that rounds to 0 for any count (4
            // × 0.0 gives 0).
            if (ovfQuan == -1.0F) {
                ovfQuan = (float) Math.round((float) ovfQuantity * procUnitsPerProc);
            }
            // Read through getFloatProp, which accepts any Number stored in VirtualQuantityPct;
            // equal values pass.
            float virtualQuantity = getFloatProp(processorSettings, "VirtualQuantityPct", env.getLocale());
            if (ovfQuan > virtualQuantity) {
                String msg = CommonMRI.getString("ERROR_CANNOT_DEPLOY_VS_PROCUNITS", env.getLocale(),
                                new String[] {NumberFormat.getInstance(env.getLocale()).format(ovfQuan),
                                              NumberFormat.getInstance(env.getLocale()).format(virtualQuantity)});
                throw new DeployException(msg);
            }
        }

        // Validate memory attributes
        ResourceInstance memorySettings = ZMgrRCSUtils.getMemorySettings(virtualSystemSettings);
        if (memorySettings == null) {
            throw new DeployException(ZMgrStringFetcher.getString("ZMGR_DEPLOY_UNEXPECTED_ERR_MSG", env.getLocale()));
        }
        long virtualQuantity = getLongProp(memorySettings, "VirtualQuantity", env.getLocale());
        ZMgrMemoryAttributes ovfMemAttributes = ovf.getMemoryAttributes();
        // The OVF's initial memory must not exceed the server's memory VirtualQuantity; equal
        // values pass, and both values are formatted for the locale in the message.
        if (ovfMemAttributes.getInitMemory() > virtualQuantity) {
            String msg = CommonMRI.getString("ERROR_CANNOT_DEPLOY_VS_MEM", env.getLocale(),
                            new String[] {NumberFormat.getInstance(env.getLocale()).format(ovfMemAttributes.getInitMemory()),
                                          NumberFormat.getInstance(env.getLocale()).format(virtualQuantity)});
            throw new DeployException(msg);
        }

        // Validate disks
        ResourceInstance[] lv = ZMgrRCSUtils.getLogicalVolumes(server);
        List<ZMgrStorageAttributes> ovfDisks = ovf.getStorageAttributes();
        // Both the logical volume array and the size list are indexed by OVF disk position, so
        // each needs at least as many entries as the OVF has disks. The message reports the size
        // list's count, for example 3 required and 2 found.
        if (lv == null || lv.length < ovfDisks.size() || vsVolumeSizesMB.size() < ovfDisks.size()) {
            String msg = CommonMRI.getString("ERROR_VS_DOES_NOT_HAVE_ENOUGH_DISKS", env.getLocale(),
                            new String[] {Integer.toString(ovfDisks.size()),
                                          Integer.toString(vsVolumeSizesMB.size())});
            throw new DeployException(msg);
        }
        for (int i = 0; i < ovfDisks.size(); i++) {
            long requiredSize = ovfDisks.get(i).getSizeInMB();
            // A required size of 0 or less skips the size check for that disk only; the emulation
            // mode check below still runs.
            if (requiredSize > 0) {
                long vsDiskSize = vsVolumeSizesMB.get(i);
                if (vsDiskSize < requiredSize) {
                    // Disk numbers in the message are one-based, so index 0 is reported as disk 1.
                    String msg = CommonMRI.getString("ERROR_VS_DISK_TOO_SMALL", env.getLocale(),
                                    new String[] {Long.toString(requiredSize), Long.toString(i + 1),
                                                  Long.toString(vsDiskSize)});
                    throw new DeployException(msg);
                }
            }

            // System Z Only
            if (!isPowerOVF) {
                String lvMode = ZMgrRCSUtils.getLogicalVolumeEmulationMode(lv[i]);
                String ovfMode = ovfDisks.get(i).getEmulationMode();
                // A missing mode on either side fails the same way a mismatch does, and the
                // comparison is case-sensitive.
                if (lvMode == null || ovfMode == null
                                || !ovfMode.equals(lvMode)) {
                    String msg = ZMgrStringFetcher.getString("ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG",
                                    env.getLocale(), new String[] {ovfMode, lvMode});
                    throw new DeployException(msg);
                }
            }
        }
    }

    private void validateNetworks(ResourceInstance server, CustomizationCollection cust) throws DeployException {
        final String methodName = "validateNetworks";

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        // The OVF comes from the capability, so the network choices stored there by customization
        // are what get checked against the server.
        Capability capability = cust.getCapabilities();
        ZMgrOVF ovf = getOVF(capability);
        ovf.validateDeployExistingNetworks(server, capability);

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * A missing property or a null value gives the generic unexpected-error DeployException. The
     * value is cast to Long, so a value of any other type throws ClassCastException.
     */
    private long getLongProp(ResourceInstance resource, String propId, Locale locale) throws DeployException {
        Property prop = resource.getProperty(propId);
        if (prop == null || prop.getValueObject() == null) {
            throw new DeployException(ZMgrStringFetcher.getString("ZMGR_DEPLOY_UNEXPECTED_ERR_MSG", locale));
        }
        return (Long) prop.getValueObject();
    }
    /**
     * Unlike getLongProp, this accepts any Number subtype and converts it to float.
     */
    private float getFloatProp(ResourceInstance resource, String propId, Locale locale) throws DeployException {
        Property prop = resource.getProperty(propId);
        if (prop == null || prop.getValueObject() == null) {
            throw new DeployException(ZMgrStringFetcher.getString("ZMGR_DEPLOY_UNEXPECTED_ERR_MSG", locale));
        }
        return ((Number)prop.getValueObject()).floatValue();
    }
}
