package com.ibm.vmcontrol.rf.zmgr.im;

import com.ibm.director.adt.ovf.constants.OVFConstants;
import com.ibm.director.adt.ovf.data.DiskInfo;
import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.customization.CustomizationUtil;
import com.ibm.director.im.common.dcm.RepositoryResource;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.ServerResource;
import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.exceptions.CaptureWarningException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.importdata.ImportFileReference;
import com.ibm.director.im.common.interfaces.rf.CaptureImageTool;
import com.ibm.director.im.cr.CRResourceLocks;
import com.ibm.director.im.cr.MessageUtil;
import com.ibm.director.im.cr.Utils;
import com.ibm.director.im.cr.common.CRSException;
import com.ibm.director.im.cr.common.CommonRepositoryService;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_ManagedObject;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_NetworkAdapter;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualDisk;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualNetwork;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualServer;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualizationHost;
import com.ibm.director.systemz.zmgr.zmodel.zMgrCollection;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.properties.OSTypeProperty;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrConstants;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrExceptionUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrMiscAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrNetworkAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrRCSUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrServices;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrStringFetcher;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrValidateUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrZModelUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

public class ZMgrCaptureImageTool implements CaptureImageTool
{
   /** 
    * The class Name: ZMgrCaptureImageTool
    */
   private final static String CLASSNAME = ZMgrCaptureImageTool.class.getName();

   /**
    * Constant for 'Disks' parameter to get the OID
    */
   private static final int DISK_PARAM_OID = 1;

   /**
    * Constant for 'Disks' parameter to get the "Capture" xml tag which is only
    * used by the CLI and REST clients
    */
   private static final int DISK_PARAM_CLI_CAPTURE = 8;

   /**
    * Constant for 'Networks' parameter to get the OID
    */
   private static final int NETWORK_PARAM_OID = 4;

   /* (non-Javadoc)
    * @see com.ibm.director.im.common.interfaces.rf.CaptureImageTool#isCapturable(java.lang.Long, com.ibm.director.im.common.IMEnvironment)
    * 
    *      Determines whether the specified server is capturable.
    */
   public boolean isCapturable(Long serverOID, IMEnvironment env)
   {
      String methodName = "isCapturable";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName, serverOID);
      // A server that cannot be found is logged and reported as not capturable rather than
      // throwing.
      boolean capturable = false;
      try
      {
         // Get the server resource
         ResourceInstance server = ZMgrRCSUtils.getServer(serverOID);

         // Check if its a virtual container for the provider
         if (ZMgrRCSUtils.isZMgrVirtualContainer(server))
         {
            capturable = true;
         }
      }
      catch (ResourceNotFoundException rnfe)
      {
         if (Log.logger.isLoggable(Level.SEVERE))
            Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", rnfe);
      }

      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName, Boolean.valueOf(capturable));
      return capturable;
   }

   /* (non-Javadoc)
    * @see com.ibm.director.im.common.interfaces.rf.CaptureImageTool#getSourceFilters(com.ibm.director.im.common.IMEnvironment)
    * 
    *      Gets the source filters for the object to be captured.
    */
   public List<ResourceFilter> getSourceFilters(IMEnvironment env) throws IllegalParameter,
         CaptureException
   {
      String methodName = "getSourceFilters";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName);
      List<ResourceFilter> source = new ArrayList<ResourceFilter>();

      // Add resource filters for the virtual container resource (VServerResource)
      source.add(ZMgrRCSUtils.getZMgrVirtualContainerResourceFilter(false));

      // Add resource filters for the operating system (OperatingSystemResource)
      source.add(ZMgrRCSUtils.getZMgrOperatingSystemResourceFilter());
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
      return source;
   }

   /* (non-Javadoc)
    * @see com.ibm.director.im.common.interfaces.rf.CaptureImageTool#getTargetCriteria(java.lang.Long, com.ibm.director.im.common.IMEnvironment)
    * 
    *      Gets the filter criteria for the image repository resource.
    */
   public ResourceListCriteria getTargetCriteria(Long serverOID, IMEnvironment env)
         throws IllegalParameter, CaptureException
   {
      String methodName = "getTargetCriteria";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName);
      ResourceListCriteria target = new ResourceListCriteria();

      // Add resource filter for the image repository (RepositoryResources)
      target.addResourceFilter(ZMgrRCSUtils.getZMgrImageRepositoryResourceFilter());
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
      return target;
   }

   /* (non-Javadoc)
    * @see com.ibm.director.im.common.interfaces.rf.CaptureImageTool#getCustomization(java.lang.Long, java.lang.Long, com.ibm.director.im.common.customization.CustomizationCollection, com.ibm.director.im.common.IMEnvironment)
    * 
    *      Populates the Customizaton collection for this tool.
    */
   public CustomizationCollection getCustomization(Long serverOID, Long repositoryOID,
         CustomizationCollection cust, IMEnvironment env) throws IllegalParameter, CaptureException,
         IMException
   {
      String methodName = "getCustomization";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName, new Object[] { serverOID, repositoryOID });

      // Set current locale for messages
      ZMgrUtils.setLocale(env.getLocale());

      // Validate target server, repository, and capability
      ResourceInstance server = validateAll(serverOID, repositoryOID, cust, env, false);
      // The host endpoint must resolve here because the keyboard language lookup below needs it.
      IManageableEndpoint hostMEP = validateHostMEP(server, env);

      // Initialize disks table
      initDisksParameter(cust.getCapabilities(), server, env);

      // Initialize networks table
      initNetworkParameter(cust.getCapabilities(), server, env);

      // Populate other capabilties
      try
      {
         // Only ResourceCachingException is converted here. The other checks above already throw
         // CaptureException or IllegalParameter directly.
         ZMgrMiscAttributes attributes = new ZMgrMiscAttributes(server);
         attributes.populateCapabilties(cust.getCapabilities(), ZMgrRCSUtils.getZMgrVSType(server),
               getKeyboardLanguages(hostMEP, env));

      }
      catch (ResourceCachingException rce)
      {
         if (Log.logger.isLoggable(Level.SEVERE))
            Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", rce);

         CaptureException ce = ZMgrExceptionUtils.convertToCaptureException(rce);
         ZMgrUtils.ffdcLog(ce, this, CLASSNAME, methodName, 10,
               1, serverOID, repositoryOID, cust, env);
         throw ce;
      }
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
      return cust;
   } // getCustomization()

   /* (non-Javadoc)
    * @see com.ibm.director.im.common.interfaces.rf.CaptureImageTool#validate(java.lang.String, java.lang.String, java.lang.Long, java.lang.Long, com.ibm.director.im.common.customization.CustomizationCollection, com.ibm.director.im.common.IMEnvironment)
    * 
    *      Validates the parameters for the operation before doing the capture.
    */
   public void validate(String applianceName, String applianceDescription, Long serverOID,
         Long repositoryOID, CustomizationCollection cust, IMEnvironment env) throws IllegalParameter,
         VSMCapabilityException, CaptureException
   {
      String methodName = "validate";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName, new Object[] { applianceName, applianceDescription, serverOID,
               repositoryOID });

      // Set current locale for messages
      ZMgrUtils.setLocale(env.getLocale());

      boolean target = ZMgrValidateUtils.isTargetValidation(cust);
      boolean disks = ZMgrValidateUtils.isDiskCapturePageValidation(cust);
      boolean networks = ZMgrValidateUtils.isNetworkPageValidation(cust);
      boolean summary = ZMgrValidateUtils.isPreSummaryValidation(cust);
      boolean finished = ZMgrValidateUtils.isFinalValidation(cust);

      // appliance name provided
      validateApplianceName(applianceName, env);

      // server, repository, customization provided
      validateNonNull(serverOID, repositoryOID, cust, env);

      // A virtual container (i.e. server) resource exists
      ResourceInstance server = validateServer(serverOID, env);

      // Operating system is a valid type for our provider
      validateOperatingSystem(server, env);

      // Image repository resource exists and is a compatible repository type
      ResourceInstance repository = validateImageRepository(repositoryOID, env);

      // Target resources and storage are connected
      if (target || summary || finished)
      {
         // Storage connectivity is checked on the target page and again on the summary and final
         // passes. Disks and networks are each checked on their own page and on those same two
         // passes.
         validateStorageConnectivity(server, repository, env);
      }

      // At least one disk must be selected for image capture
      if (disks || summary || finished)
      {
         // A null virtual server skips the per-disk virtual disk lookup. Only the selection count,
         // the logical volume and the SAN volume are checked here.
         validateDisks(server, cust, env, null);
      }

      // Selected networks must exist
      if (networks || summary || finished)
      {
         validateNetworks(server, cust, env, null);
      }

      // Target page warning messages
      if (target)
      {
         // Warnings are raised only on the target page. Because this check runs last, every error
         // check has already passed before a warning is thrown.
         validateTargetWarnings(server, env);
      }
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
   } // validate()

   /* (non-Javadoc)
    * @see com.ibm.director.im.common.interfaces.rf.CaptureImageTool#preProcessing(java.lang.String, java.lang.String, java.lang.Long, java.lang.Long, com.ibm.director.im.common.customization.CustomizationCollection, java.lang.String, com.ibm.director.im.common.IMEnvironment)
    */
   public void preProcessing(String applianceName, String applianceDescription, Long serverOID,
         Long repositoryOID, CustomizationCollection cust, String vaUuid, IMEnvironment env)
         throws IllegalParameter, VSMCapabilityException, CaptureException
   {
      String methodName = "preProcessing";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName, new Object[] { applianceName, applianceDescription, serverOID,
               repositoryOID });

      // Set current locale for messages
      ZMgrUtils.setLocale(env.getLocale());

      // Validate everything for Capture
      validateAll(applianceName, serverOID, repositoryOID, cust, env, true);

      // Progress is reset to 0 and then moved to 10 only after all validation has passed, so a
      // failed validation leaves progress untouched.
      env.setOverallProgress(0);
      env.setStatus(1);
      env.setOverallProgress(10);
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
   } // preProcessing()

   /* (non-Javadoc)
    * @see com.ibm.director.im.common.interfaces.rf.CaptureImageTool#capture(java.lang.String, java.lang.String, java.lang.Long, java.lang.Long, com.ibm.director.im.common.customization.CustomizationCollection, java.lang.String, com.ibm.director.im.common.IMEnvironment)
    * 
    *      Performs capture operation.
    */
   public void capture(String applianceName, String applianceDescription, Long serverOID,
         Long repositoryOID, CustomizationCollection cust, String vaUuid, IMEnvironment env)
         throws IllegalParameter, VSMCapabilityException, CaptureException
   {
      String methodName = "capture";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName, new Object[] { applianceName, applianceDescription, serverOID,
               repositoryOID });

      // Set current locale for messages
      ZMgrUtils.setLocale(env.getLocale());

      // For timing the overall capture operation
      long before = 0;
      if (Log.logger.isLoggable(Level.FINE))
      {
         before = System.currentTimeMillis();
      }

      // A null description is stored as an empty string in the OVF and the repository.
      String applianceDesc = applianceDescription == null ? "" : applianceDescription;

      // Validate the server and repository again
      ResourceInstance server = validateServer(serverOID, env);
      ResourceInstance repository = validateImageRepository(repositoryOID, env);

      // Get server and repository names
      String serverName = ZMgrUtils.getDisplayName(server);
      String repositoryName = ZMgrUtils.getDisplayName(repository);

      if (Log.logger.isLoggable(Level.FINE))
         Log.logger.logp(Level.FINE, CLASSNAME, methodName, "*****"
               + " Capture" + " server= " + serverName + " appliance=" + applianceName + " repository= "
               + repositoryName);

      env.setOverallProgress(15);
      env.postStatusMessage(ZMgrStringFetcher.getString(
            "ZMGR_CAPTURE_PARAM_INFO_MSG", env.getLocale(), new String[] { serverName,
                  applianceName, repositoryName }));

      // Get the capability parameter values
      List<ResourceInstance> sanStorageVolumes = new ArrayList<ResourceInstance>();
      // All capability values and network attributes are gathered before the appliance lock. A
      // missing disk, SAN volume or network adapter therefore fails without touching the
      // repository.
      List<DiskInfo> diskInfos = getDiskParametersFromCapabilities(cust.getCapabilities(), server,
            sanStorageVolumes, env);
      List<String[]> networkInfos = getNetworkParametersFromCapabilities(cust.getCapabilities());
      List<ZMgrNetworkAttributes> networkAttributes = getNetworkAttributesFromVirtualServer(server, env);
      ZMgrMiscAttributes miscAttributes = getMiscAttributesFromCapabilities(cust
            .getCapabilities(), server, env);

      env.setOverallProgress(25);

      // Lock the appliance name
      if (CRResourceLocks.lockApplianceForCapture(vaUuid) == false)
      {
         // We failed to get the lock
         MessageUtil crMsgUtil = MessageUtil.getInstance(env.getLocale());
         CaptureException ce = new CaptureException(crMsgUtil.getMessage("FAIL_TO_ACQUIRE_LOCK",
               new String[] { applianceName }));
         ZMgrUtils.ffdcLog(ce, this, CLASSNAME, methodName, 10,
               1, applianceName, applianceDesc, serverOID, repositoryOID, cust,
               vaUuid, env);
         throw ce;
      }

      try
      {
         // Create the ZMgrOVF object
         env.setOverallProgress(35);
         env.postStatusMessage(ZMgrStringFetcher.getString(
               "ZMGR_CAPTURE_CREATING_OVF_INFO_MSG", env.getLocale(),
               new String[] { applianceName }));

         ZMgrCaptureInfo info = new ZMgrCaptureInfo();
         info.setVirtualServer(server);
         info.setApplianceId(vaUuid);
         info.setApplianceName(applianceName);
         info.setApplianceDescription(applianceDesc);
         info.setActivationEnabled(isActivationEnabled(cust.getCapabilities()));
         info.setDiskInfo(diskInfos);
         info.setNetworkInfo(networkInfos);
         info.setNetworkAttributes(networkAttributes);
         info.setMiscAttributes(miscAttributes);
         // The OVF is built in memory from the gathered info. OVFException and IOException from
         // this step and from the repository call are converted to CaptureException below.
         ZMgrOVF ovf = new ZMgrOVF(info, env);
         byte[] ovfBytes = ovf.getBytes();
         env.setOverallProgress(75);
         env.postStatusMessage(ZMgrStringFetcher.getString(
               "ZMGR_CAPTURE_CREATING_VA_INFO_MSG", env.getLocale(), new String[] {
                     applianceName, repositoryName }));

         // Make the put virtual appliance call
         long beforeVA = 0;
         if (Log.logger.isLoggable(Level.FINE))
         {
            Log.logger.logp(Level.FINE, CLASSNAME, methodName,
                  "*****"
                        + " calling common repository service" + " putVirtualAppliance");
            beforeVA = System.currentTimeMillis();
         }

         CommonRepositoryService repositoryService = ZMgrServices.getCommonRepositoryService();
         long virtualApplianceId = repositoryService.putVirtualAppliance(repositoryOID, vaUuid,
               ovfBytes, applianceName, applianceDesc, server, sanStorageVolumes, ZMgrOVF
                     .getSupportedDiskRasdTypes(), env);

         if (Log.logger.isLoggable(Level.FINE))
         {
            long millis = System.currentTimeMillis() - beforeVA;
            Log.logger.logp(Level.FINE, CLASSNAME, methodName,
                  "*****"
                        + " common repository service putVirtualAppliance" + " took sec="
                        + (float) millis / 1000);
         }

         // A negative id from putVirtualAppliance means the appliance was not created. It becomes
         // a CaptureException, and the finally block still unlocks.
         if (virtualApplianceId < 0)
         {
            // Failed to create the virtual appliance
            throw new CaptureException(ZMgrStringFetcher.getString(
                  "ZMGR_CAPTURE_PUTVA_ERR_MSG", env.getLocale(), new String[] {
                        applianceName, repositoryName }));
         }

         env.setOverallProgress(90);
         if (Log.logger.isLoggable(Level.FINE))
         {
            long millis = System.currentTimeMillis() - before;
            Log.logger.logp(Level.FINE, CLASSNAME, methodName,
                  "***** complete Capture took sec=" + (float) millis / 1000);
         }
      }
      catch (OVFException ovfe)
      {
         if (Log.logger.isLoggable(Level.SEVERE))
            Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", ovfe);
         CaptureException ce = ZMgrExceptionUtils.convertToCaptureException(ovfe);
         ZMgrUtils.ffdcLog(ce, this, CLASSNAME, methodName, 30,
               1, applianceName, applianceDescription, serverOID,
               repositoryOID, cust, vaUuid, env);
         throw ce;
      }
      catch (CRSException crse)
      {
         if (Log.logger.isLoggable(Level.SEVERE))
            Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", crse);
         CaptureException ce = ZMgrExceptionUtils.convertToCaptureException(crse);
         ZMgrUtils.ffdcLog(ce, this, CLASSNAME, methodName, 40,
               1, applianceName, applianceDescription, serverOID,
               repositoryOID, cust, vaUuid, env);
         throw ce;
      }
      catch (IOException ioe)
      {
         if (Log.logger.isLoggable(Level.SEVERE))
            Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", ioe);
         CaptureException ce = ZMgrExceptionUtils.convertToCaptureException(ioe);
         ZMgrUtils.ffdcLog(ce, this, CLASSNAME, methodName, 50,
               1, applianceName, applianceDescription, serverOID,
               repositoryOID, cust, vaUuid, env);
         throw ce;
      }
      finally
      {
         // Unlock the appliance name
         CRResourceLocks.unlockAppliance(vaUuid);
      }
      env.setOverallProgress(95);
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
   } // capture()

   /* (non-Javadoc)
    * @see com.ibm.director.im.common.interfaces.rf.CaptureImageTool#postProcessing(java.lang.String, java.lang.String, java.lang.Long, java.lang.Long, com.ibm.director.im.common.customization.CustomizationCollection, java.lang.String, java.lang.Exception, com.ibm.director.im.common.IMEnvironment)
    * 
    *      Operations done after capture.
    */
   public void postProcessing(String applianceName, String applianceDescription, Long serverOID,
         Long repositoryOID, CustomizationCollection cust, String vaUuid, Exception exception,
         IMEnvironment env)
   {
      String methodName = "postProcessing";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName, new Object[] { applianceName, applianceDescription, serverOID,
               repositoryOID, vaUuid });

      boolean success = true;

      // Set current locale for messages
      ZMgrUtils.setLocale(env.getLocale());

      env.setOverallProgress(97);
      // Any exception passed in from the earlier steps leads to a removal attempt for the
      // appliance, even if it was never created. A failed removal is only logged, so the final
      // status and 100% progress are always set.
      if (exception != null)
      {
         success = false;

         // Exception occurred
         // If we created an appliance, try to remove it
         try
         {
            CommonRepositoryService repositoryService = ZMgrServices.getCommonRepositoryService();
            repositoryService.removeVirtualAppliance(repositoryOID, vaUuid, true, env);
         }
         catch (Exception e)
         {
            if (Log.logger.isLoggable(Level.SEVERE))
               Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
         }
      }

      if (success)
      {
         env.postStatusMessage(ZMgrStringFetcher.getString(
               "ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG", env.getLocale(),
               new String[] { applianceName }));
         // Status -1 is set only when no exception was passed in; -2 is set otherwise.
         env.setStatus(-1);
      }
      else
      {
         env.setStatus(-2);
      }
      env.setOverallProgress(100);
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
   } // postProcessing()

   /**
    * Determines whether virtual appliance is enabled for activation.
    * 
    * @param capability
    * Capability
    * @return boolean
    * True if activation is enabled. False otherwise.
    */
   private boolean isActivationEnabled(Capability capability)
   {
      String methodName = "isActivationEnabled";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName);
      boolean set = false;

      // Activation enabled (Virtual appliance properties)
      ParameterBoolean activation = (ParameterBoolean) capability
            .getKnownParameter(262);
      // Activation counts only when the parameter exists and is ACTIVE. An inactive, missing or
      // null-valued parameter means false.
      if (activation != null && activation.getVisibility() == Parameter.Visible.ACTIVE)
      {
         Boolean isSet = activation.getValue();
         if (isSet != null)
         {
            set = isSet;
         }
      }
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName, Boolean.valueOf(set));
      return set;
   }

   /**
    * Initializes capabilities parameters for disks.
    * 
    * @param capability
    * Capability
    * @param server
    * Server
    * @param env
    * Environment
    * @throws CaptureException
    */
   private void initDisksParameter(Capability capability, ResourceInstance server, IMEnvironment env)
         throws CaptureException
   {
      String methodName = "initDisksParameter";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName);

      // Disks
      ParameterTable disks = (ParameterTable) (Object) capability.getKnownParameter(271);
      if (disks != null)
      {
         ResourceInstance[] volumes = ZMgrRCSUtils.getLogicalVolumes(server);
         int rowCount = (volumes == null ? 0 : volumes.length);
         // A server without logical volumes cannot be captured, so the customization fails up
         // front.
         if (rowCount <= 0)
         {
            throw new CaptureException(ZMgrStringFetcher.getString("ZMGR_NO_DISKS_ERR_MSG",
                  env.getLocale(), new String[] { ZMgrUtils.getDisplayName(server) }));
         }

         List<Long> OIDList = new ArrayList<Long>(rowCount);
         List<String> nameList = new ArrayList<String>(rowCount);
         List<Long> sizeList = new ArrayList<Long>(rowCount);
         List<Boolean> compatableList = new ArrayList<Boolean>(rowCount);
         List<Boolean> bootableList = new ArrayList<Boolean>(rowCount);
         List<String> storageServerNameList = new ArrayList<String>(rowCount);
         boolean allRowsCompat = true;
         String hostName = "";

         // If the host cannot be resolved, the error is only logged and every row shows an empty
         // storage server name.
         try
         {
            ResourceInstance host = ZMgrRCSUtils.getHost(server);
            hostName = ZMgrUtils.getDisplayName(host);
         }
         catch (ResourceCachingException rce)
         {
            if (Log.logger.isLoggable(Level.SEVERE))
               Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", rce);
         }

         for (int index = 0; index < rowCount; index++)
         {
            OIDList.add(ResourceManager.getOid(volumes[index]));
            nameList.add(ZMgrUtils.getDisplayName(volumes[index]));

            long size = 0;
            Property sizeProp = volumes[index].getProperty("RealSize");
            if (sizeProp != null && sizeProp.getValue() != null)
            {
               long capacity = ((Long) sizeProp.getValueObject()).longValue();
               // RealSize is in bytes and is truncated to whole megabytes by integer division. For
               // example, 5368709120 bytes becomes 5120 MB, and 5368709121 bytes also becomes 5120
               // MB. A missing RealSize shows as 0.
               size = capacity / 1024 / 1024;
            }

            sizeList.add(Long.valueOf(size));
            // Every listed volume is offered as compatible and not bootable, which is why
            // allRowsCompat stays true.
            compatableList.add(Boolean.valueOf(true));
            bootableList.add(Boolean.valueOf(false));
            storageServerNameList.add(hostName);
         }
         CustomizationUtil.populateCaptureDisksTable(disks, OIDList, nameList, sizeList,
               compatableList, bootableList, storageServerNameList, allRowsCompat, env);
      }
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
   }

   /**
    * Gets a list of disks (DiskInfo) and a list of
    * storage volumes (ResourceInstance) from
    * the capabilities parameters for disks.
    * 
    * @param capability
    * Capability
    * @param server
    * Server
    * @param sanStorageVolumes
    * List of SAN storage volumes
    * @param env
    * Environment
    * @return
    * List of disks
    * @throws CaptureException
    */
   private List<DiskInfo> getDiskParametersFromCapabilities(Capability capability,
         ResourceInstance server, List<ResourceInstance> sanStorageVolumes, IMEnvironment env)
         throws CaptureException
   {
      String methodName = "getDiskParametersFromCapabilties";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName);
      List<DiskInfo> diskInfos = new ArrayList<DiskInfo>();

      // Checked selected disks and add to disks
      ParameterTable disks = (ParameterTable) (Object) capability.getKnownParameter(271);

      // Disks are read only from a CONSTANT table. Any other visibility yields an empty disk list
      // and no SAN volumes.
      if (disks != null && disks.getVisibility() == Parameter.Visible.CONSTANT)
      {
         int diskCount = 0;

         // Determine if we are Power or not (on vServer platform)
         Property platformTypeProp = server.getProperty("HypervisorPlatformType");
         int platformType = ((Integer) platformTypeProp.getValueObject()).intValue();
         // A HypervisorPlatformType of 11 selects the Power disk format and skips the emulation
         // mode. Any other value uses the qemu format and sets the bus type. The property must be
         // present and hold an Integer.
         boolean isPower = (platformType == ZMgrConstants.POWER_ZMANAGER);

         // Determine if the capability came from the CLI or REST. These clients will have
         // additional 'Capture' parameters for the disk table.
         boolean isCLI = ZMgrUtils.isCLIorREST(capability);

         ParameterList values = disks.getValues();
         if (values != null)
         {
            ParameterList[] rows = values.getNestedParameterLists();
            for (ParameterList row : rows)
            {
               DiskInfo diskInfo = new DiskInfo();

               // For rest/cli case, we need to check the "capture" paramater to see if we should
               // capture this particular volume or not.
               ParameterBoolean captureDisk;
               // A row is skipped only when the capability came from the CLI or REST, the row has
               // a Capture parameter, that parameter is ACTIVE, and its value is false. Rows from
               // the GUI, rows without the parameter and rows where it is inactive are always
               // processed.
               if (!isCLI
                     || (captureDisk = (ParameterBoolean) row.getParameter(DISK_PARAM_CLI_CAPTURE)) == null
                     || captureDisk.getVisibility() != Parameter.Visible.ACTIVE || captureDisk.getValue())
               {
                  // Specified disk's resource instance
                  ParameterLong oid = (ParameterLong) row.getParameter(DISK_PARAM_OID);
                  ResourceInstance logicalVolume = ZMgrRCSUtils.getResource(oid.getValue());
                  if (logicalVolume == null)
                  {
                     throw new CaptureException(ZMgrStringFetcher.getString(
                           "ZMGR_RESOURCE_NOT_FOUND_ERR_MSG", env.getLocale(),
                           "LogicalVolume", oid));
                  }

                  // Get include image value
                  ParameterBoolean includeImage = (ParameterBoolean) row
                        .getParameter(264);

                  // Description
                  ParameterText description = (ParameterText) row
                        .getParameter(292);
                  if (description == null)
                  {
                     diskInfo.setDescription("");
                  }
                  else
                  {
                     diskInfo.setDescription(description.getValue());
                  }

                  // RASD type
                  diskInfo.setRasdType(OVFConstants.RASDResourceType.STORAGE_VOLUME);

                  // Size
                  ParameterText size = (ParameterText) row.getParameter(26);

                  // Convert from MB to bytes
                  long megabytes = Long.parseLong(size.getValue());
                  // The table holds the size in whole MB, so it is converted back to bytes here.
                  // For example, 5120 MB becomes 5368709120 bytes. Any remainder lost when the
                  // table was filled is not recovered, so the captured capacity can be slightly
                  // below the volume's real size.
                  long bytes = megabytes * 1024 * 1024;
                  diskInfo.setCapacity(Long.toString(bytes));
                  diskInfo.setCapacityAllocationUnits("byte");

                  // Emulation mode/bus type is only relevant for VMC type systems
                  if (!isPower)
                  {
                     String emulationMode = ZMgrRCSUtils.getLogicalVolumeEmulationMode(logicalVolume);
                     diskInfo.setBusType(emulationMode);
                  }

                  // If the image is included then capture
                  if (includeImage.getValue())
                  {
                     diskCount++;
                     ResourceInstance sanStorageVolume = ZMgrRCSUtils.getSANStorageVolume(logicalVolume);
                     if (sanStorageVolume == null)
                     {
                        throw new CaptureException(ZMgrStringFetcher.getString(
                              "ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG",
                              env.getLocale(), new String[] { ZMgrUtils
                                    .getDisplayName(logicalVolume) }));
                     }
                     // sanStorageVolumes is an output list filled in the same order as the
                     // included disks. It is passed unchanged to putVirtualAppliance together with
                     // the OVF bytes.
                     sanStorageVolumes.add(sanStorageVolume);
                     diskInfo.setFormat(isPower ? ZMgrConstants.OVF_POWER_DISK_FORMAT
                           : ZMgrConstants.OVF_KVM_DISK_FORMAT);
                     diskInfo.setPopulatedSize(bytes);
                     diskInfo.setFileSize(Long.toString(bytes));

                     try
                     {
                        // File HREF
                        String href = ImportFileReference.createHref(sanStorageVolume);
                        diskInfo.setFileHref(href);
                     }
                     catch (ResourceNotFoundException rnfe)
                     {
                        if (Log.logger.isLoggable(Level.SEVERE))
                           Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", rnfe);
                     }
                  }
                  // Add to the list
                  diskInfos.add(diskInfo);
               }
            }
         }
         // The no-disk error applies only when the disk table is CONSTANT. When the table is
         // missing or has another visibility, an empty list is returned without error.
         if (diskCount == 0)
         {
            throw new CaptureException(ZMgrStringFetcher.getString(
                  "ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG", env.getLocale(),
                  new String[] { ZMgrUtils.getDisplayName(server) }));
         }
      }
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
      return diskInfos;
   }

   /**
    * Initializes the capabilities parameters for networks.
    * 
    * @param capability
    * Capability
    * @param server
    * Server
    * @param env
    * Environment
    * @throws CaptureException
    */
   private void initNetworkParameter(Capability capability, ResourceInstance server,
         IMEnvironment env) throws CaptureException
   {
      String methodName = "initNetworkParameter";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName);

      // Networks
      ParameterTable networks = (ParameterTable) (Object) capability
            .getKnownParameter(160);
      if (networks != null)
      {
         ResourceInstance[] logicalNetworks = ZMgrRCSUtils.getLogicalNetworks(server);
         int rowCount = (logicalNetworks == null ? 0 : logicalNetworks.length);
         // A server without logical networks cannot be captured, so the customization fails up
         // front.
         if (rowCount <= 0)
         {
            throw new CaptureException(ZMgrStringFetcher.getString(
                  "ZMGR_NO_NETWORKS_ERR_MSG", env.getLocale(), new String[] { ZMgrUtils
                        .getDisplayName(server) }));
         }

         String networkHeader = ZMgrStringFetcher.getString("ZMGR_NETWORK_HEADER", env.getLocale());
         String descHeader = ZMgrStringFetcher.getString("ZMGR_DESCRIPTION_HEADER", env.getLocale());
         List<String> keysList = new ArrayList<String>(rowCount);
         List<String> networksList = new ArrayList<String>(rowCount);
         List<String> descList = new ArrayList<String>(rowCount);
         List<Long> oidList = new ArrayList<Long>(rowCount);

         // Get host
         ResourceInstance host = null;
         // Unlike the disk table, failing to resolve the host here aborts the whole customization.
         try
         {
            host = ZMgrRCSUtils.getHost(server);
         }
         catch (ResourceCachingException rce)
         {
            throw ZMgrExceptionUtils.convertToCaptureException(rce);
         }
         String serverName = ZMgrUtils.getDisplayName(server);
         String hostName = ZMgrUtils.getDisplayName(host);
         for (int index = 0; index < rowCount; index++)
         {
            // Get the vlan id
            Property vlanIdProp = logicalNetworks[index]
                  .getProperty("VLANid");
            // Each logical network must carry a VLANid Integer. The same name-plus-VLAN id is used
            // for both the hidden key column and the visible network column.
            int vlan = ((Integer) vlanIdProp.getValueObject()).intValue();
            String networkName = ZMgrUtils.getDisplayName(logicalNetworks[index]);
            String networkDisplayName = ZMgrZModelUtils.getNetworkId(networkName, vlan);

            keysList.add(networkDisplayName); // Network ID column (as name+vlan) - hidden
            networksList.add(networkDisplayName); // Network column
            descList.add(ZMgrStringFetcher.getString(
                  "ZMGR_VIRTUAL_NETWORK_DESCRIPTION", env.getLocale(), new String[] {
                        serverName, networkName, hostName }));

            long oid = ResourceManager.getOid(logicalNetworks[index]);
            oidList.add(Long.valueOf(oid));
         }
         // The OID list is passed as the only extra column, and later validation reads it as the
         // NETWORK_PARAM_OID column.
         CustomizationUtil.populateCaptureNetworkMappingTable(networks, networkHeader, descHeader,
               keysList, networksList, descList, new Object[] { oidList });
      }
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
   }

   /**
    * Gets a list network information (String[]) from
    * the capabilities parameters for networks.
    * 
    * @param capability
    * Capability
    * @return 
    * List of networks
    */
   private List<String[]> getNetworkParametersFromCapabilities(Capability capability)
   {
      String methodName = "getNetworkParametersFromCapabilities";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName);
      List<String[]> networkInfo = new ArrayList<String[]>();

      // Checked selected networks and add to networks info
      ParameterTable networks = (ParameterTable) (Object) capability
            .getKnownParameter(160);
      // Networks are read only from a CONSTANT table; any other visibility yields an empty list.
      if (networks != null && networks.getVisibility() == Parameter.Visible.CONSTANT)
      {
         ParameterList values = networks.getValues();
         if (values != null)
         {
            ParameterList[] rows = values.getNestedParameterLists();
            for (ParameterList row : rows)
            {
               // Element 0 holds the network name and element 1 holds the description. Both
               // parameters must be present in every row.
               String[] network = new String[2];

               // Name
               ParameterText name = (ParameterText) row.getParameter(2);
               network[0] = name.getValue();

               // Description
               ParameterText description = (ParameterText) row
                     .getParameter(3);
               network[1] = description.getValue();

               // Add to the list
               networkInfo.add(network);
            }
         }
      }
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
      return networkInfo;
   }

   /**
    * Gets network attributes from a given server (i.e. vServer). 
    * 
    * @param server
    * Server (i.e. vServer)
    * @param env
    * Environment 
    * @return
    * List of network attributes
    * @throws CaptureException
    */
   private List<ZMgrNetworkAttributes> getNetworkAttributesFromVirtualServer(
         ResourceInstance server, IMEnvironment env) throws CaptureException
   {
      String methodName = "getNetworkAttributesFromVirtualServer";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName);
      List<ZMgrNetworkAttributes> networkAttributes = new ArrayList<ZMgrNetworkAttributes>();
      zMgrCollection zMgrC = null;
      Object lock = null;
      try
      {
         IManageableEndpoint hostMEP = validateHostMEP(server, env);
         zMgrC = ZMgrZModelUtils.getZMgrCollection(hostMEP, env.getLocale());
         // The collection stays locked while the adapters and their networks are loaded. The
         // finally block releases it on every path once the collection was obtained.
         lock = zMgrC.lockCollection();

         // Get the desired virtual server object
         ibmz_VirtualServer vs = ZMgrZModelUtils.getLoadedVirtServer(zMgrC, server, env.getLocale());

         // Gets networkAttributes from the VS's network adapters
         List<ibmz_NetworkAdapter> networkAdapters = vs.getNetworkAdapters();
         // A virtual server with no network adapters is an error for capture. Adapters without an
         // attached virtual network are skipped silently.
         if (networkAdapters == null || networkAdapters.isEmpty())
         {
            if (Log.logger.isLoggable(Level.SEVERE))
               Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Could not get network adapters from vs="
                     + vs.getName());
            throw new CaptureException(ZMgrStringFetcher.getString(
                  "ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG", env.getLocale()));
         }

         for (ibmz_NetworkAdapter networkAdapter : networkAdapters)
         {
            load(networkAdapter, env.getLocale());

            // Virtual network for this network adapter
            ibmz_VirtualNetwork virtualNetwork = networkAdapter.getNetwork();
            if (virtualNetwork != null)
            {
               load(virtualNetwork, env.getLocale());

               ZMgrNetworkAttributes attributes = new ZMgrNetworkAttributes();
               attributes.setVirtualNetworkName(virtualNetwork.getName());
               attributes.setVlanId(virtualNetwork.getVlanId());
               attributes.setEmulationMode(networkAdapter.getEmulationMode());
               networkAttributes.add(attributes);
            }
         } // for (ibmz_NetworkAdapter networkAdapter :
      }
      catch (VSMException vsme)
      {
         throw ZMgrExceptionUtils.convertToCaptureException(vsme);
      }
      finally
      {
         // Unlock the ZModel collection
         if (zMgrC != null)
         {
            zMgrC.unlockCollection(lock);
         }
      }
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
      return networkAttributes;
   }

   /**
    * Gets miscellaneous attributes from the capabilities parameters.
    * 
    * @param capability
    * Capability
    * @param server
    * Server
    * @param env
    * Environment
    * @return ZMgrMiscAttributes
    * Miscellaneous attributes
    * @throws CaptureException
    */
   private ZMgrMiscAttributes getMiscAttributesFromCapabilities(Capability capability,
         ResourceInstance server, IMEnvironment env) throws CaptureException
   {
      String methodName = "getMiscAttrributesFromCapabilities";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName);
      ZMgrMiscAttributes miscAttributes = null;
      try
      {
         // Only IMException is converted; the caller receives it as a CaptureException.
         miscAttributes = new ZMgrMiscAttributes(capability, ZMgrUtils
               .getDisplayName(server), ZMgrRCSUtils.getZMgrVSType(server), env);
      }
      catch (IMException ime)
      {
         throw ZMgrExceptionUtils.convertToCaptureException(ime);
      }
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
      return miscAttributes;
   }

   /**
    * Validates Capture target for warnings.
    * 
    * @param server
    * Server (i.e. vServer)
    * @param env
    * Environment
    * @throws CaptureWarningException
    */
   private void validateTargetWarnings(ResourceInstance server, IMEnvironment env)
         throws CaptureWarningException
   {
      String methodName = "validateTargetWarnings";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName, server);
      List<String> messages = new ArrayList<String>();

      // Server is started
      if (ZMgrRCSUtils.isServerStarted(server))
      {
         String serverName = ZMgrUtils.getDisplayName(server);
         messages.add(ZMgrStringFetcher.getString("ZMGR_SERVER_IS_STARTED_WARN_MSG",
               env.getLocale(), new String[] { serverName }));
      }

      if (!messages.isEmpty())
      {
         // Nest all warnings
         CaptureWarningException outerWarning = null;
         for (String msg : messages)
         {
            if (outerWarning == null)
            {
               outerWarning = new CaptureWarningException(msg);
            }
            else
            {
               outerWarning = new CaptureWarningException(msg, outerWarning);
            }
         }
         // When there are several warnings, each new message wraps the previous exception, so the
         // last message is outermost and the first is deepest. With one message, a single unnested
         // exception is thrown.
         throw outerWarning;
      }
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
   }

   /**
    * Validates all parameters for Capture operation.
    * 
    * @param serverOID
    * Server OID
    * @param repositoryOID
    * Repository OID
    * @param cust
    * Customization
    * @param env
    * Environment
    * @param validateAgainstVS
    * True for stricter validation against the VS. False otherwise.
    * @return
    * Resource instance for the server
    * @throws IllegalParameter
    * @throws CaptureException
    */
   private ResourceInstance validateAll(Long serverOID, Long repositoryOID,
         CustomizationCollection cust, IMEnvironment env, boolean validateAgainstVS)
         throws IllegalParameter, CaptureException
   {
      String methodName = "validateAll";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName, new Object[] { serverOID, repositoryOID,
               Boolean.valueOf(validateAgainstVS) });

      // Server, repository and customization must be provided
      validateNonNull(serverOID, repositoryOID, cust, env);

      // A virtual container (i.e. server) resource exists
      ResourceInstance server = validateServer(serverOID, env);

      // Operating system is a valid type for our provider
      validateOperatingSystem(server, env);

      // Image repository resource exists and is a compatible repository type
      ResourceInstance repository = validateImageRepository(repositoryOID, env);

      // Required disks must exist for Keep Alive platforms
      validateDiskGroup(server, env);

      // Target resources and storage are connected
      validateStorageConnectivity(server, repository, env);

      zMgrCollection zMgrC = null;
      Object lock = null;
      try
      {
         // Stricter validation against the virtual server
         ibmz_VirtualServer vs = null;
         // The zmodel collection is locked only for the stricter pass used by preProcessing.
         // getCustomization passes false, so validateDisks and validateNetworks then run with a
         // null vs and skip the virtual disk and network checks.
         if (validateAgainstVS)
         {
            IManageableEndpoint hostMEP = validateHostMEP(server, env);
            zMgrC = ZMgrZModelUtils.getZMgrCollection(hostMEP, env.getLocale());
            lock = zMgrC.lockCollection();

            // Get the desired virtual server object
            vs = ZMgrZModelUtils.getLoadedVirtServer(zMgrC, server, env.getLocale());

            load(vs, env.getLocale());

            // Capture is not allowed while the VS is operating
            if (vs.getStatus().equals("operating"))
            {
               throw new CaptureException(ZMgrStringFetcher.getString(
                     "ZMGR_SERVER_IS_STARTED_ERR_MSG", env.getLocale(),
                     new String[] { ZMgrUtils.getDisplayName(server) }));
            }
         }

         // At least one disk must be selected for image capture
         // Keep alive VS must have a virtual disk that matches the included disk
         validateDisks(server, cust, env, vs);

         // Selected networks must exist and match the VS
         validateNetworks(server, cust, env, vs);
      }
      catch (VSMException vsme)
      {
         if (Log.logger.isLoggable(Level.SEVERE))
            Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", vsme);
         throw ZMgrExceptionUtils.convertToCaptureException(vsme);
      }
      finally
      {
         // Unlock the ZModel collection if needed
         if (zMgrC != null)
         {
            zMgrC.unlockCollection(lock);
         }
      }
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
      return server;
   }

   /**
    * Wrapper for calling validateAll(), which includes validation
    * of the virtual appliance name.
    * 
    * @param applianceName
    * Virtual appliance name
    * @param serverOID
    * Server OID
    * @param repositoryOID
    * Repository OID
    * @param cust
    * Customization
    * @param env
    * Environment
    * @param validateAgainstVS
    * True for stricter validation against the VS. False otherwise.
    * @return
    * Resource instance for the server
    * @throws IllegalParameter
    * @throws CaptureException
    */
   private ResourceInstance validateAll(String applianceName, Long serverOID, Long repositoryOID,
         CustomizationCollection cust, IMEnvironment env, boolean validateAgainstVS)
         throws IllegalParameter, CaptureException
   {
      String methodName = "validateAll";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName, new Object[] { applianceName, serverOID, repositoryOID,
               Boolean.valueOf(validateAgainstVS) });

      // The virtual appliance name must not be null or empty
      validateApplianceName(applianceName, env);

      // Validate everything else
      ResourceInstance server = validateAll(serverOID, repositoryOID, cust, env, validateAgainstVS);

      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
      return server;
   }

   /**
    * Validates the virtual appliance name. 
    * Must not be null or empty.
    * 
    * @param applianceName
    * Virtual appliance name
    * @param env
    * Environment
    * @throws IllegalParameter
    */
   private void validateApplianceName(String applianceName, IMEnvironment env)
         throws IllegalParameter
   {
      String methodName = "validateApplianceName";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName, applianceName);
      // Only null and zero-length names are rejected. A name made only of blanks passes.
      if ((applianceName == null) || (applianceName.length() == 0))
      {
         throw new IllegalParameter(ZMgrStringFetcher.getString(
               "ZMGR_BAD_PARAMETER_ERR_MSG", env.getLocale(), new String[] {
                     "Virtual appliance name", null }));
      }
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
   }

   /**
    * Validates that the server, repository, and customization
    * are non-null.
    * 
    * @param serverOID
    * Server OID
    * @param repositoryOID
    * Repository OID
    * @param cust
    * Customization
    * @param env
    * Environment
    * @throws IllegalParameter
    */
   private void validateNonNull(Long serverOID, Long repositoryOID, CustomizationCollection cust,
         IMEnvironment env) throws IllegalParameter
   {
      String methodName = "validateNonNull";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName, new Object[] { serverOID, repositoryOID });

      // Only the first null is reported, checked in the order server, repository, customization.
      String paramInError = null;
      if (serverOID == null)
      {
         paramInError = "Server";
      }
      else if (repositoryOID == null)
      {
         paramInError = "Image repository";
      }
      else if (cust == null)
      {
         paramInError = "Customization";
      }

      if (paramInError != null)
      {
         throw new IllegalParameter(ZMgrStringFetcher.getString(
               "ZMGR_BAD_PARAMETER_ERR_MSG", env.getLocale(), new String[] {
                     paramInError, null }));
      }

      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
   }

   /**
    * Validates the server resource.
    * 
    * @param serverOID
    * Server OID
    * @param env
    * Environment
    * @return
    * Resource instance for the server
    * @throws CaptureException
    */
   private ResourceInstance validateServer(long serverOID, IMEnvironment env)
         throws CaptureException
   {
      String methodName = "validateServer";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName, Long.valueOf(serverOID));

      ResourceInstance server = null;
      try
      {
         server = ZMgrRCSUtils.getServer(serverOID);
      }
      catch (ResourceNotFoundException e)
      {
         throw new CaptureException(ZMgrStringFetcher.getString(
               "ZMGR_SERVER_NOT_FOUND_ERR_MSG", env.getLocale()));
      }

      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
      return server;
   }

   /**
    * Validates the host IManageableEndpoint exists
    * for the given server (i.e. vServer)
    * 
    * @param server
    * Server (i.e. vServer)
    * @param env
    * Environment
    * @return
    * Host's IManageableEndpoint
    * @throws CaptureException
    */
   private IManageableEndpoint validateHostMEP(ResourceInstance server, IMEnvironment env)
         throws CaptureException
   {
      String methodName = "validateHostMEP";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName, server);

      IManageableEndpoint hostMEP = null;
      try
      {
         ResourceInstance host = ZMgrRCSUtils.getHost(server);
         // Both a missing host and a caching failure are reported with the same host-not-found
         // message.
         hostMEP = ResourceManager.getManageableEndpoint(host);
      }
      catch (ResourceNotFoundException e)
      {
         throw new CaptureException(ZMgrStringFetcher.getString(
               "ZMGR_HOST_NOT_FOUND_ERR_MSG", env.getLocale(), new String[] { ZMgrUtils
                     .getDisplayName(server) }));
      }
      catch (ResourceCachingException e)
      {
         throw new CaptureException(ZMgrStringFetcher.getString(
               "ZMGR_HOST_NOT_FOUND_ERR_MSG", env.getLocale(), new String[] { ZMgrUtils
                     .getDisplayName(server) }));
      }

      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
      return hostMEP;
   }

   /**
    * Validates the operating system of the given server (i.e. vServer)
    * 
    * @param server
    * Server (i.e. vServer)
    * @param env
    * Environment
    * @return
    * OperatingSystem resource instance
    * @throws CaptureException
    */
   private ResourceInstance validateOperatingSystem(ResourceInstance server, IMEnvironment env)
         throws CaptureException
   {
      String methodName = "validateOperatingSystem";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName, server);
      String serverName = ZMgrUtils.getDisplayName(server);

      ResourceInstance os = null;
      try
      {
         os = ServerResource.getOperatingSystem(server);
      }
      catch (ResourceNotFoundException rnfe)
      {
         if (Log.logger.isLoggable(Level.SEVERE))
            Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", rnfe);
      }
      // A missing OS is accepted, and null is returned, only when the server type is known and not
      // SYSTEMX. An unknown type or SYSTEMX fails with an OS-not-found error.
      if (os == null)
      {
         // A missing OS is only reported as an error for System x or unknown server types
         ZMgrConstants.ServerType type = ZMgrRCSUtils.getZMgrVSType(server);
         if (type != null && type != ZMgrConstants.ServerType.SYSTEMX)
         {
            if (Log.logger.isLoggable(Level.FINER))
               Log.logger.exiting(CLASSNAME, methodName);
            return null;
         }
         throw new CaptureException(ZMgrStringFetcher.getString(
               "ZMGR_OS_NOT_FOUND_ERR_MSG", env.getLocale(), new String[] { serverName }));
      }

      boolean osValid = false;
      String osName = ZMgrUtils.getDisplayName(os);

      Property platformTypeProp = server.getProperty("HypervisorPlatformType");
      Property osTypeProp = os.getProperty("OSType");
      // Both the HypervisorPlatformType and OSType properties must be present Integers once an OS
      // has been found.
      int platformType = ((Integer) platformTypeProp.getValueObject()).intValue();
      int osType = ((Integer) osTypeProp.getValueObject()).intValue();

      // Platform 10 accepts Linux or Windows and platform 11 accepts only AIX. Any other platform
      // value leaves osValid false, so every OS on it is rejected.
      switch (platformType)
      {
         // Supported OS for VMC
         case ZMgrConstants.KVM_ZMANAGER:
            osValid = OSTypeProperty.isLinux(osType) || OSTypeProperty.isWindows(osType);
            break;
         // Supported OS for Power
         case ZMgrConstants.POWER_ZMANAGER:
            osValid = OSTypeProperty.isAIX(osType);
            break;
         default :
            // Unsupported platform - error
            break;
      }

      if (osValid == false)
      {
         throw new CaptureException(ZMgrStringFetcher.getString(
               "ZMGR_UNSUPPORTED_OS_ERR_MSG", env.getLocale(), new String[] {
                     osName, serverName, getOSTypeName(osType, env.getLocale()) }));
      }
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
      return os;
   }

   /**
    * Validates the image repository for the given server
    * 
    * @param repositoryOID
    * Repository OID
    * @param env
    * Environment
    * @return
    * RepositoryResource instance
    * @throws CaptureException
    */
   private ResourceInstance validateImageRepository(long repositoryOID, IMEnvironment env)
         throws CaptureException
   {
      String methodName = "validateImageRepository";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName, Long.valueOf(repositoryOID));

      // Repository exists
      ResourceInstance repository = null;
      try
      {
         repository = RepositoryResource.getRepository(repositoryOID);
      }
      catch (ResourceNotFoundException e)
      {
         throw new CaptureException(ZMgrStringFetcher.getString(
               "ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG", env.getLocale(), Long
                     .valueOf(repositoryOID)));
      }

      // Storage pool exists for given repository
      try
      {
         ZMgrRCSUtils.getStoragePoolFromRepository(repository);
      }
      catch (ResourceNotFoundException rnfe)
      {
         throw ZMgrExceptionUtils.convertToCaptureException(rnfe);
      }

      // Compatible repository
      if (Utils.isCRRepository(repository) == false)
      {
         String repositoryName = ZMgrUtils.getDisplayName(repository);
         throw new CaptureException(ZMgrStringFetcher.getString(
               "ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG", env.getLocale(), repositoryName,
               Long.valueOf(repositoryOID)));
      }

      // Repository subagent is connected and reachable
      try
      {
         CommonRepositoryService crs = ZMgrServices.getCommonRepositoryService();
         crs.validateRepositorySubagentConnection(repositoryOID, env);
      }
      catch (CRSException crse)
      {
         if (Log.logger.isLoggable(Level.SEVERE))
            Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", crse);
         throw ZMgrExceptionUtils.convertToCaptureException(crse);
      }
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
      return repository;
   }

   /**
    * Validates the required disks existed for a Keep Alive platform
    * 
    * @param server
    * Server (uses as disk group for Keep Alive platform)
    * @param env
    * Environment
    * @throws CaptureException
    */
   private void validateDiskGroup(ResourceInstance server, IMEnvironment env) throws CaptureException
   {
      String methodName = "validateStorageConnectivity";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName, new Object[] { server });

      // Call to check if the required disks are presented on Keep Alive platforms.
      try
      {
         // The null arguments limit this to the server itself; an IMException is reported as a
         // CaptureException.
         ZMgrRCSUtils.validateDiskGroup(server, null, null, env);
      }
      catch (IMException e)
      {
         throw ZMgrExceptionUtils.convertToCaptureException(e);
      }

      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
   }

   /**
    * Validates the connectivity between the given server and repository.
    * 
    * @param server
    * Server
    * @param repository
    * Repository
    * @param env
    * Environment
    * @throws CaptureException
    */
   private void validateStorageConnectivity(ResourceInstance server, ResourceInstance repository,
         IMEnvironment env) throws CaptureException
   {
      String methodName = "validateStorageConnectivity";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName, new Object[] { server, repository });

      // Target server and repository are connected
      try
      {
         // Any IMException from the connectivity check is reported as a CaptureException.
         ZMgrRCSUtils.validateStorageConnectivityVS(server, repository, env);
      }
      catch (IMException e)
      {
         throw ZMgrExceptionUtils.convertToCaptureException(e);
      }

      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
   }

   /**
    * Validates the disks for the given server
    * 
    * @param server
    * Server
    * @param cust
    * Customization
    * @param env
    * Environment
    * @param vs
    * IBMZ Virtual server
    * @throws CaptureException
    */
   private void validateDisks(ResourceInstance server, CustomizationCollection cust,
         IMEnvironment env, ibmz_VirtualServer vs) throws CaptureException
   {
      String methodName = "validateDisks";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName, server);

      Capability capability = cust.getCapabilities();
      ParameterTable disks = (ParameterTable) (Object) capability.getKnownParameter(271);
      if (disks != null && disks.getVisibility() == Parameter.Visible.CONSTANT)
      {
         int diskCount = 0;
         ParameterList values = disks.getValues();
         if (values != null)
         {
            // Determine if the capability came from the CLI or REST. These clients will have
            // additional 'Capture' parameters for the disk table.
            boolean isCLI = ZMgrUtils.isCLIorREST(capability);

            ParameterList[] rows = values.getNestedParameterLists();
            for (ParameterList row : rows)
            {
               // For rest/cli case, we need to check the "capture" parameter to see if we should
               // capture this particular volume or not.
               ParameterBoolean captureDisk;
               // This row filter must stay identical to the one in
               // getDiskParametersFromCapabilities. Otherwise validation and capture would
               // disagree on which disks are selected.
               if (!isCLI
                     || (captureDisk = (ParameterBoolean) row.getParameter(DISK_PARAM_CLI_CAPTURE)) == null
                     || captureDisk.getVisibility() != Parameter.Visible.ACTIVE || captureDisk.getValue())
               {
                  // Include image
                  ParameterBoolean includeImage = (ParameterBoolean) row
                        .getParameter(264);
                  if (includeImage.getValue())
                  {
                     diskCount++;

                     // Disk resource instance
                     ParameterLong oid = (ParameterLong) row.getParameter(DISK_PARAM_OID);
                     ResourceInstance logicalVolume = ZMgrRCSUtils.getResource(oid.getValue());
                     if (logicalVolume == null)
                     {
                        throw new CaptureException(ZMgrStringFetcher.getString(
                              "ZMGR_RESOURCE_NOT_FOUND_ERR_MSG", env.getLocale(),
                              "LogicalVolume", oid));
                     }

                     ResourceInstance sanStorageVolume = ZMgrRCSUtils
                           .getSANStorageVolume(logicalVolume);
                     if (sanStorageVolume == null)
                     {
                        throw new CaptureException(ZMgrStringFetcher.getString(
                              "ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG",
                              env.getLocale(),
                              new String[] { ZMgrUtils.getDisplayName(logicalVolume) }));
                     }

                     // Check against IBMZ VirtualDisks if available
                     if (vs != null)
                     {
                        // The logical volume's DeviceID must name a virtual disk on the loaded
                        // server, otherwise capture is refused.
                        String deviceId = ZMgrUtils.getPropertyString(logicalVolume,
                              "DeviceID");
                        ibmz_VirtualDisk virtualDisk = vs.getVirtualDisk(deviceId);
                        if (virtualDisk == null)
                        {
                           if (Log.logger.isLoggable(Level.SEVERE))
                              Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
                                    "Can not locate virtual disk with id=" + deviceId + " for vs="
                                          + vs.getName());
                           throw new CaptureException(ZMgrStringFetcher.getString(
                                 "ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG", env
                                       .getLocale(), new String[] {
                                       ZMgrUtils.getDisplayName(logicalVolume), vs.getName() }));
                        }
                     }
                  }
               }
            } // for (ParameterList row : rows)
         }
         if (diskCount == 0)
         {
            throw new CaptureException(ZMgrStringFetcher.getString(
                  "ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG", env.getLocale(),
                  new String[] { ZMgrUtils.getDisplayName(server) }));
         }
      }
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
   }

   /**
    * Validates the networks for the given server
    * 
    * @param server
    * Server
    * @param cust
    * Customization
    * @param env
    * Environment
    * @param vs
    * IBMZ Virtual server
    * @throws CaptureException
    */
   private void validateNetworks(ResourceInstance server, CustomizationCollection cust,
         IMEnvironment env, ibmz_VirtualServer vs) throws CaptureException
   {
      String methodName = "validateNetworks";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName, server);

      Capability capability = cust.getCapabilities();
      ParameterTable networks = (ParameterTable) (Object) capability
            .getKnownParameter(160);
      if (networks != null && networks.getVisibility() == Parameter.Visible.CONSTANT)
      {
         ParameterList values = networks.getValues();
         if (values != null)
         {
            // Check each network resource exists and, if a VS is given, matches it
            ParameterList[] rows = values.getNestedParameterLists();
            for (ParameterList row : rows)
            {
               ParameterLong oid = (ParameterLong) row.getParameter(NETWORK_PARAM_OID);
               ResourceInstance obj = ZMgrRCSUtils.getResource(oid.getValue());
               if (obj == null)
               {
                  throw new CaptureException(ZMgrStringFetcher.getString(
                        "ZMGR_RESOURCE_NOT_FOUND_ERR_MSG", env.getLocale(), null, oid));
               }

               if (vs != null)
               {
                  // Only LogicalNetwork and EthernetPort rows are matched against the virtual
                  // server. Other resource types only need to exist.
                  if (obj.getResourceType().equals("LogicalNetwork"))
                  {
                     validateLogicalNetwork(obj, vs, env);

                  }
                  else if (obj.getResourceType().equals("EthernetPort"))
                  {
                     validateEthernetPort(obj, vs, env);
                  }
               }
            }
         }
      }
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
   }

   /**
    * Validates the IBMZ virtual network represented by the given 
    * Logical Network for the given vServer.
    * 
    * @param logicalNetwork
    * Resource instance of the Logical Network
    * @param vs
    * IBMZ Virtual server
    * @param env
    * Environment 
    * @throws CaptureException
    */
   private void validateLogicalNetwork(ResourceInstance logicalNetwork, ibmz_VirtualServer vs,
         IMEnvironment env) throws CaptureException
   {
      String methodName = "validateLogicalNetwork";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName, logicalNetwork);

      // Gets networkAdapters from the VS
      List<ibmz_NetworkAdapter> networkAdapters = vs.getNetworkAdapters();
      if (networkAdapters == null || networkAdapters.isEmpty())
      {
         if (Log.logger.isLoggable(Level.SEVERE))
            Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Could not get network adapters from vs="
                  + vs.getName());
         throw new CaptureException(ZMgrStringFetcher.getString(
               "ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG", env.getLocale()));
      }

      // Get the uri for this logical network.
      String networkURI = ZMgrRCSUtils.getLogicalNetworkURI(logicalNetwork);

      // Find the virtual network that matches the uri
      boolean found = false;
      for (ibmz_NetworkAdapter networkAdapter : networkAdapters)
      {
         load(networkAdapter, env.getLocale());
         ibmz_VirtualNetwork virtualNetwork = networkAdapter.getNetwork();
         if (virtualNetwork != null)
         {
            load(virtualNetwork, env.getLocale());
            // A logical network matches when any adapter's attached virtual network has the same
            // URI. Adapters without a network are skipped.
            if (virtualNetwork.getURI().equals(networkURI))
            {
               found = true;
               break;
            }
         }
      }

      // If we didn't find a match, throw exception
      if (!found)
      {
         if (Log.logger.isLoggable(Level.SEVERE))
            Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
                  "Can not locate virtual network with URI=" + networkURI + " for vs="
                        + vs.getName());

         throw new CaptureException(ZMgrStringFetcher.getString(
               "ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG", env.getLocale(),
               new String[] { ZMgrUtils.getDisplayName(logicalNetwork), vs.getName() }));
      }
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
   }

   /**
    * Validates the virtual network represented by the given Ethernet Port
    * for the IBMZ given vServer.
    * 
    * @param ethernetPort
    * Resource instance for the Ethernet Port
    * @param vs
    * IBMZ Virtual Server 
    * @param env
    * Environment
    * @throws CaptureException
    */
   private void validateEthernetPort(ResourceInstance ethernetPort, ibmz_VirtualServer vs,
         IMEnvironment env) throws CaptureException
   {
      String methodName = "validateEthernetPort";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName, ethernetPort);

      // Get logical network from the ethernet port
      ResourceInstance logicalNetwork = ZMgrRCSUtils.getLogicalNetwork(ethernetPort);
      if (logicalNetwork == null)
      {
         // Logical network should be there but if we don't find it report the error now
         throw new CaptureException(ZMgrStringFetcher.getString(
               "ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG", env.getLocale(),
               new String[] { ZMgrUtils.getDisplayName(ethernetPort) }));
      }

      // Gets networkAdapters from the VS
      List<ibmz_NetworkAdapter> networkAdapters = vs.getNetworkAdapters();
      if (networkAdapters == null || networkAdapters.isEmpty())
      {
         if (Log.logger.isLoggable(Level.SEVERE))
            Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Could not get network adapters from vs="
                  + vs.getName());
         throw new CaptureException(ZMgrStringFetcher.getString(
               "ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG", env.getLocale()));
      }

      // Get the uri for this ethernet port.
      String adapterURI = ZMgrRCSUtils.getEthernetPortURI(ethernetPort);

      // Find the network adapter with this URI
      boolean found = false;
      for (ibmz_NetworkAdapter networkAdapter : networkAdapters)
      {
         load(networkAdapter, env.getLocale());
         // An Ethernet port matches on the adapter's own URI, not on its network's URI. The error
         // message still names the port's logical network.
         if (networkAdapter.getURI().equals(adapterURI))
         {
            found = true;
            break;
         }
      }

      // If we didn't find a match, throw exception
      if (!found)
      {
         if (Log.logger.isLoggable(Level.SEVERE))
            Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
                  "Can not locate networkAdapter with URI=" + adapterURI + " for vs=" + vs.getName());
         throw new CaptureException(ZMgrStringFetcher.getString(
               "ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG", env.getLocale(),
               new String[] { ZMgrUtils.getDisplayName(logicalNetwork), vs.getName() }));
      }
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
   }

   /**
    * Get Keyboard languages for a given MEP
    * 
    * @param hostMEP
    * IManageableEndpoint
    * @param env
    * Environment
    * @return
    * List (String) of keyboard languages
    */
   private List<String> getKeyboardLanguages(IManageableEndpoint hostMEP, IMEnvironment env)
   {
      String methodName = "getKeyboardLanguages";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName);
      List<String> keyboardLanguages = null;
      // Keyboard languages are read only for SYSTEMX hosts. Other host types, and any zmodel
      // failure, return null, and populating the capabilities still continues.
      if (ZMgrRCSUtils.getZMgrHostType(hostMEP) == ZMgrConstants.ServerType.SYSTEMX)
      {
         zMgrCollection zMgrC = null;
         Object lock = null;
         try
         {
            zMgrC = ZMgrZModelUtils.getZMgrCollection(hostMEP, env.getLocale());
            lock = zMgrC.lockCollection();
            ibmz_VirtualizationHost virtHost = ZMgrZModelUtils.getLoadedVirtHost(zMgrC, hostMEP, env
                  .getLocale());
            keyboardLanguages = virtHost.getSupportedKeyboardLanguages();
         }
         catch (VSMException vsme)
         {
            if (Log.logger.isLoggable(Level.SEVERE))
               Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", vsme);
         }
         finally
         {
            // Unlock the ZModel collection
            if (zMgrC != null)
            {
               zMgrC.unlockCollection(lock);
            }
         }
      }
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
      return keyboardLanguages;
   }

   /**
    * Invokes the load() method on the specified
    * ibmz_ManagedObject.
    * 
    * @param mo
    * ibmz_ManagedObject
    * @param locale
    * Locale
    * @throws CaptureException
    */
   private void load(ibmz_ManagedObject mo, Locale locale) throws CaptureException
   {
      String methodName = "load";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName, mo);
      mo.load();

      // Check if the load worked
      if (!mo.hasSuccessfullyLoaded())
      {
         try
         {
            // The wait before the single retry defaults to 10 seconds and can be changed with the
            // system property com.ibm.vmcontrol.rf.zmgr.loadSleepSec. The value is in seconds and
            // is multiplied by 1000 for Thread.sleep, so 10 gives a 10000 ms pause.
            long sec = Long.getLong("com.ibm.vmcontrol.rf.zmgr.loadSleepSec", 10L).longValue();
            if (Log.logger.isLoggable(Level.WARNING))
               Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "*****"
                     + " sleeping for " + sec
                     + " seconds because zmodel load() failed for name=" + mo.getName() + " id="
                     + mo.getObjectId() + " type=" + mo.getClassName());

            // Try sleeping
            Thread.sleep(1000 * sec);
         }
         catch (Exception ignored)
         {
         }

         // Try one more time
         mo.load();

         // Check if the load worked
         if (!mo.hasSuccessfullyLoaded())
         {
            String id = mo.getName();
            if (id == null || id.length() == 0)
               id = mo.getObjectId();
            if (Log.logger.isLoggable(Level.WARNING))
               Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "*****"
                     + " zmodel load() failed for name=" + mo.getName() + " id=" + mo.getObjectId()
                     + " type=" + mo.getClassName());
            throw new CaptureException(ZMgrStringFetcher.getString(
                  "ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG", locale, new String[] {
                        mo.getClassName(), id }));
         }
         if (Log.logger.isLoggable(Level.WARNING))
            Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "*****"
                  + " zmodel load() worked on retry" + " name=" + mo.getName() + " id="
                  + mo.getObjectId() + " type=" + mo.getClassName());
      }
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName);
   }

   /**
    * Gets the OS type name for a given OS type.
    * 
    * @param osType
    * OS type
    * @param locale
    * Locale
    * @return
    * OS type name
    */
   private String getOSTypeName(int osType, Locale locale)
   {
      String methodName = "getOSTypeName";
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.entering(CLASSNAME, methodName, Integer.valueOf(osType));

      String osTypeName = "";
      try
      {
         // Any failure to build the display name is logged, and an empty name is returned, so the
         // unsupported-OS message is still produced.
         OSTypeProperty osTypeProp = new OSTypeProperty(osType, locale);
         osTypeName = osTypeProp.getDisplayValue();
      }
      catch (Exception e)
      {
         if (Log.logger.isLoggable(Level.SEVERE))
            Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
      }
      if (Log.logger.isLoggable(Level.FINER))
         Log.logger.exiting(CLASSNAME, methodName, osTypeName);
      return osTypeName;
   }

}
