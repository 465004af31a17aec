/*
 * Serves a virtual-system management framework as the host-side extension for Power hosts whose
 * platform manager is an HMC or an IVM. It reports whether a target has a platform manager, hands
 * server creation and host modification to CreateVSTask and ModifyHostTask, and powers every
 * server on a host on or off. Most of the code answers getCapabilities: it checks that the target
 * is a host, then, by action ID, fills the caller's Capability parameters in place from the
 * resource caching service, the storage virtualizer service and platform-manager helpers. Pool
 * lookups from getPoolsOffHost feed fillProcessorParmsForHost and fillMemoryParmsForHost, which
 * the create and deploy-new paths share. The edit-host path builds one row per server or volume
 * with the ForLPAR and ForVIOS helpers, and the add-row actions rewrite tables the UI sent back.
 * powerAllVS starts one power task per eligible server and blocks on this object until
 * powerActionListener callbacks have recorded every result.
 */
package com.ibm.vmcontrol.rf.power.lifecycle.extension;

import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.director.vsm.services.extensions.IVirtualHostI;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Activator;
import com.ibm.vmcontrol.rf.power.lifecycle.CreateVSTask;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.vmcontrol.rf.power.common.VMCUtils;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.StorageResourceMetric;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.vmcontrol.rf.power.lifecycle.api.StorageInfo;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.director.vsm.common.capabilities.ParameterConstantIdList;
import java.util.Vector;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnHeading;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnType;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.sysmgt.powermgt.powerinterface.PowerMgmtServiceInterface;
import com.ibm.vmcontrol.rf.power.lifecycle.ModifyHostTask;
import com.tivoli.twg.engine.TWGManagedObject;
import com.tivoli.twg.engine.TWGManagedObjectActionListener;

/** 
 * Virtual host extension for Power hosts: identifies compatible targets, creates
 * virtual servers and dispatches capability requests to the helpers that build them.
 */
public class VMCPowerVirtualHostExtension implements IVirtualHostI{

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) COPYRIGHT 2007 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   
    //Class name for logging purposes
    private static String CLASSNAME = VMCPowerVirtualHostExtension.class.getName();

    // Get a Logger object
    private static Logger logger = Logger.getLogger(CLASSNAME);

    /**
     * Inclusive range for a new VLAN's PVID. The add-network parameter is bounded by these two
     * values, and addNetworkRow rejects anything outside them. With the maximum at 0x10000, the
     * accepted IDs run from 1 to 65536.
     */
    private static long MIN_PVID_LENGTH = 1L;
    private static long MAX_PVID_LENGTH = 0x10000;
    private static String SAN = "SAN";
    private static String VIOS = "VIOS";
    /**
     * These are the two accepted kinds in the third entry of a storage description read by
     * getDeployNewCapabilities. The comparison ignores case, and any other kind aborts the whole
     * capability request.
     */
    private static String STORAGE_POOL = "STORAGE_POOL";
    private static String STORAGE_SYSTEM_POOL = "STORAGE_SYSTEM_POOL";
    private static String hiddenLabel = "BUG: should not be shown!!!";
    /**
     * Separator appended after each VIOS name by the list form of getVIOSList. Two servers give
     * "vios1*vios2*", including the trailing star.
     */
    private static String SPLAT = "*";
    /**
     * Holds a backslash followed by a star, which is the form a regular expression needs to match
     * the literal SPLAT separator. Unlike the other constants, it is package-visible rather than
     * private.
     */
    static String ESCAPE_SPLAT = "\\*";

    /**
     * Retrieves the unique extension identifier.
     * @return the extension identifier (the class name)
     */
    public String getId() {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getId");
          }
        // The fully qualified class name doubles as the extension ID, so renaming or moving the
        // class changes the ID callers see.
        return CLASSNAME;
    }
        
    /** Determines if this hosting provider can support the target resource with the specified device ID.
    *
    * @param targetDeviceID the device ID of the resource
    * @return boolean true if the target has a platform manager, otherwise false
    */
    public boolean isCompatibleTarget (long targetDeviceID) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "isCompatibleTarget");
          }
        
        // Starts as incompatible; only a non-null platform-manager endpoint turns it true.
        boolean result = false;
                
        //See if the target exists and is a host
        try {
            // Will return a PMMEP if it is a host
            IManageableEndpoint pm = MEUtils.getPlatformManagerMEP(MEUtils.getTargetMEP(targetDeviceID, false), false);
            // Compatibility rests only on whether the platform-manager lookup returns non-null.
            // Both lookups are called with false as their second argument. An exception from
            // either lookup is handled below instead of being propagated to the caller.
            result = (pm != null);
            
        } catch (Exception e) {
            // Log the failure and report the target as incompatible
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, CLASSNAME, "isCompatibleTarget", e.getLocalizedMessage(), e);
            }     
            // Returns directly from the catch, so a failed lookup skips the exiting trace that the
            // normal path writes.
            return false;
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "isCompatibleTarget", result);
        }
        
        return result;
    }


    /**
     * Creates the specified virtual system with the specified characteristics on the specified host.
     * Wraps the activation context in a VSMActivationContext and delegates to the other createVS.
     * 
     * @param hostDeviceID The device identifier of the host on which the virtual system is created.
     * @param systemSettings ResourceInstance of the VirtualSystemSettings object.
     * @param resourceAllocations a ResourceList of the ResourceAllocationSettings
     * @param context IActivationContext
     * @param locale Locale information
     * @return the object id of the created virtual system
     */
    public long createVS (long hostDeviceID, ResourceInstance systemSettings, 
                          ResourceList resourceAllocations, IActivationContext context,
                          Locale locale) throws VSMException {
        // The wrapper is created per call, so the flags set below apply only to this one creation
        // request.
        VSMActivationContext vsmContext = new VSMActivationContext(context);
        
        // No process status and no progress indicator
        vsmContext.setProcessStatus(false);
        vsmContext.setProgressIndicator(false);
        // Write the logs
        vsmContext.setWriteLogs(true);
        
        return createVS(hostDeviceID, systemSettings, resourceAllocations, vsmContext, locale);
    }
    
    /** See documentation in interface */
    public long createVS(long hostDeviceID, ResourceInstance systemSettings, 
                         ResourceList resourceAllocations, VSMActivationContext vsmContext, Locale locale) throws VSMException {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "createVS");
          }
        
        // Set the locale information for the pMsg accordingly
        LogUtils.setLocale(locale);
        
        // Use the CreateVSTask to do the heavy lifting.
        CreateVSTask cTask = new CreateVSTask();
        // The task's returned value is passed back unchanged as the object ID of the new server. A
        // VSMException from the task propagates without the exiting trace below.
        long oid=cTask.createVS(hostDeviceID, resourceAllocations, vsmContext);
                
        if (logger.isLoggable(Level.FINER)) {
          logger.exiting(CLASSNAME, "createVS");
        }
        return oid;
    }

    /** See documentation in interface */
    public List<IManageableEndpoint> getAllVirtualHosts(Locale locale) throws VSMException {
        if (logger.isLoggable(Level.FINER)) {
              logger.entering(CLASSNAME, "getAllVirtualHosts");
        }
        
        // Set the locale information for the pMsg accordingly
        LogUtils.setLocale(locale);
        
        // Not implemented; always returns null
        
        if (logger.isLoggable(Level.FINER)) {
              logger.exiting(CLASSNAME, "getAllVirtualHosts");
        }
        return null;
    }

    /** 
     * Retrieves the specified capabilities which are appropriate for the resource based on the
     * context.
     * This implementation provides the capabilities needed to:
     * - CreateVS from a source
     * - CreateVS with all resources
     * - Modify the host
     * - Add a virtual disk or network row
     * - Deploy new
     * 
     * @param oid the target object id
     * @param action Capability object which will receive the filled in capabilities
     * @param locale Locale information
     * @return the specified capability filled in with all parameters and their relevant values.
     * @exception VSMCapabilityException
     */
    public Capability getCapabilities(long oid, Capability action, Locale locale) throws VSMCapabilityException {
        if (logger.isLoggable(Level.FINER)) {
              logger.entering(CLASSNAME, "getCapabilities");
        }
        
        // Set the locale information for the pMsg accordingly
        LogUtils.setLocale(locale);
        
        // Obtain the Resource Caching Service
        ResourceCachingService rcs = Activator.getRCS();
        // Stays null until the target lookup succeeds. Every failure in this block, including the
        // not-a-host check, leaves through the single catch below.
        IManageableEndpoint hostMEP = null;
        // Get the target and check that it is a host
        try {
            hostMEP = MEUtils.getTargetMEP(oid);
            // The not-a-host exception is thrown inside the try. The catch therefore rewraps it
            // through getValidErrorMsg instead of passing on the message-013 exception as built.
            if (!MEUtils.isHost(hostMEP)) {
                String[] subs = {Utils.getMEPName(hostMEP)};
                String dft = "Unsupported action for mep " + subs[0] + ".";
                throw new VSMCapabilityException(LogUtils.pMsgE("013", subs, dft, CLASSNAME, "getCapabilities"));
            }
        } catch (Exception e) {
            throw new VSMCapabilityException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, "getCapabilities", e));
        }
        
        // Each supported action ID maps to one fill method that mutates the passed Capability in
        // place, and that same object is returned at the end. Any exception from a fill method is
        // rewrapped into a VSMCapabilityException. An ID with no case is rejected with message
        // 013.
        switch (action.getId()) {
            case 3:
                // Return the capabilities needed to create a Virtual Server from one object.
                try {
                    getCreateVSCapabilitiesSource(rcs, hostMEP, action);
                } catch (Exception e) {
                    throw new VSMCapabilityException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, "getCapabilities", e));
                }
                break;
            case 4:
                // Return the capabilities needed to create a Virtual Server from multiple objects.
                try {
                    getCreateVSCapabilitiesAll(rcs, hostMEP, action);
                } catch (Exception e) {
                    throw new VSMCapabilityException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, "getCapabilities", e));
                }
                break;
            case 6:
                // Return the capabilities to modify a Host
                try {
                    getModifyHostCapabilities(rcs, hostMEP, action);
                } catch (Exception e) {
                    throw new VSMCapabilityException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, "getCapabilities", e));
                }
                break;
            case 10:
                // 2 types of actions. Add Network Row, or Add Virtual Disk Row.
                try {
                    // The parameters the action carries decide which row to add. The disk path
                    // needs 63, 66 and 67, and the network path needs 34 and 38. The disk check
                    // runs first, so an action holding both sets adds a disk row. An action
                    // holding neither set is returned unchanged.
                    if ( action.getKnownParameter(63)!=null &&
                         action.getKnownParameter(66)!=null &&
                         action.getKnownParameter(67)!=null ) {
                        addVirtualDiskRow(rcs, hostMEP, action);
                    } else {
                         if ( action.getKnownParameter(34)!=null &&
                              action.getKnownParameter(38)!=null ) {
                            addNetworkRow(rcs, hostMEP, action);
                        }
                    }
                } catch (Exception e) {
                    throw new VSMCapabilityException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, "getCapabilities", e));
                }
                break;
            case 13:
                try {
                	getDeployNewCapabilities(rcs, hostMEP, action);
                } catch (Exception e) {
                	throw new VSMCapabilityException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, "getCapabilities", e));
                }
                break;
            default:
                //if action is not supported by host
                String[] subs = {Utils.getMEPName(hostMEP)};
                String dft = "Unsupported action for host mep " + subs[0] + ".";
                // Reaching here means the action ID matched none of 3, 4, 6, 10 or 13. The message
                // names the host, not the action that was refused.
                throw new VSMCapabilityException(LogUtils.pMsgE("013", subs, dft, CLASSNAME, "getCapabilities"));
        }
        if (logger.isLoggable(Level.FINER)) {
              logger.exiting(CLASSNAME, "getCapabilities");    
          }                        
        return action;
    }

    /**
     * Return the Capabilities needed to CreateVS from a source.
     * 
     * @param rcs ResourceCachingService
     * @param hostMEP The host we're talking to
     * @param action The specified Capability to be modified
     * @throws Exception
     */
    private void getCreateVSCapabilitiesSource(ResourceCachingService rcs, IManageableEndpoint hostMEP, Capability action) throws Exception {
        if (logger.isLoggable(Level.FINER)) {
              logger.entering(CLASSNAME, "getCreateVSCapabilitiesSource");
        }
        // The host name serves only as context for RscUtils property reads. The host GUID becomes
        // the resource ID of the fields bound to the host itself.
        String hostName = Utils.getMEPName(hostMEP);
        String hostID = hostMEP.getGUID();
        
        // Find out if this is an HMC or IVM
        boolean isHMC=false;
        IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(hostMEP);
        isHMC = MEUtils.isHMCMep(pmMEP);

        // Creation is refused up front when the platform manager's version fails
        // Utils.isSupportedVersion. The check is judged separately for HMC and IVM through the
        // isHMC flag.
        if (!Utils.isSupportedVersion(MEUtils.getPlatformManagerVersion(rcs, pmMEP), isHMC)) {
            throw new VSMException(LogUtils.pMsgE("004", null, "Unsupported HMC or IVM version"));
        }

        // Make sure appropriate resources have been scanned in the past
        if (!ResourceUtils.checkResourcesDiscovered(rcs, null, hostMEP)) {
            // Reached when discovery has not completed for this host. An informational message,
            // 009, still aborts the request.
            String[] subs = {Utils.getMEPName(hostMEP)};
            throw new VSMException(LogUtils.pMsgI("009", subs, "Virtual Resources discovery has not completed."));
        }
        
        // Determine whether a VIOS pool of the host is i5/OS capable
        boolean os400Capable = false;
        // Uses Utils.getPoolsOffHost directly, not the private wrapper further down, so no
        // three-pool check happens here. Any pool of ResourceType 3 whose OS400Capable property is
        // the text "1" makes the host eligible to offer i5/OS. A later pool that is not capable
        // never resets the flag.
        ResourceInstance pools[] = Utils.getPoolsOffHost(rcs, hostMEP);
        // Loop through the Pools resources for the user passed in host.
        for (ResourceInstance pool : pools) {
            int type = ((Integer)RscUtils.getPropertyObject(hostName, pool, "ResourceType")).intValue();
            if ( type == 3 ) {
                String os400Prop = RscUtils.getPropertyString(hostName, pool, "OS400Capable");
                if ( os400Prop.equals("1") ) {
                    os400Capable=true;
                }
            }
        }

        // Set Name of LPAR capability. 
        // User supplies.
        ParameterText lparName = (ParameterText)action.getKnownParameter(15);
        // The name is validated against CreateVSTask's length limits. It is bound to the Name
        // property of a Server resource keyed by the host GUID.
        if (lparName != null) {
            lparName.setValidationRequired(true);
            lparName.setMax(CreateVSTask.MAX_LPAR_LENGTH);
            lparName.setMin(CreateVSTask.MIN_LPAR_LENGTH);
            lparName.setPropertyName("Name");
            lparName.setPropertyType(1);
            lparName.setResourceId(hostID);
            lparName.setResourceInstanceName(hostName);
            lparName.setResourceInstanceType("Server");
            lparName.setVisibility(Parameter.Visible.ACTIVE);
            lparName.setDescription(LogUtils.pMsg("CLI_NEW_VS_NAME_DESC", null, "Virtual Server Name"));
        }
        
        // Set Operating System
        ParameterSelectionList operatingSystem = (ParameterSelectionList) action.getKnownParameter(17);
        // The first option, AIX or Linux, is always present. i5/OS is added as a second option
        // only for an HMC host with an i5/OS-capable pool.
        if (operatingSystem != null) {
            Selection osOptions[] = null;
            Selection aixLinux = new Selection("IBM Power - AIXLINUX", LogUtils.pMsg("AIX_LINUX_LABEL", null, "AIX or Linux"));
        
            // Only an HMC can do i5/OS
            if (isHMC && os400Capable) {
                Selection i5OS = new Selection("IBM Power - i5/OS", LogUtils.pMsg("I5OS_LABEL", null, "i5/OS"));
                osOptions = new Selection[]{aixLinux, i5OS};
            } else {
                // No choice here
                osOptions = new Selection[]{aixLinux};
            }
            // The first option is preselected, so AIX or Linux is the default even when i5/OS is
            // offered.
            Selection[] osDefault = {osOptions[0]};
            operatingSystem.setOptions(new SelectionList(osOptions));
            operatingSystem.setValues(new SelectionList(osDefault));
            operatingSystem.setPropertyName("VirtualSystemType");
            operatingSystem.setPropertyType(20);
            operatingSystem.setResourceId(hostID);
            operatingSystem.setResourceInstanceName(hostName);
            operatingSystem.setResourceInstanceType("VirtualSystemSettings");
            operatingSystem.setVisibility(Parameter.Visible.CONSTANT);
            operatingSystem.setDescription(LogUtils.pMsg("CLI_GOS_DESC", null, "Operating System"));
        }

        if (logger.isLoggable(Level.FINER)) {
              logger.exiting(CLASSNAME, "getCreateVSCapabilitiesSource");
        }              
    }

    /**
     * Fill in all parameters needed to create a Virtual Server on the host
     */
    private void getCreateVSCapabilitiesAll(ResourceCachingService rcs, IManageableEndpoint hostMEP, Capability action) throws Exception {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getCreateVSCapabilitiesAll");

        String hostName = Utils.getMEPName(hostMEP);
        String hostID = hostMEP.getGUID();
        // The platform manager kind decides which upper limits the processor and memory helpers
        // apply, and which slot list is read further down.
        boolean isHMC = MEUtils.isHMCMep(MEUtils.getPlatformManagerMEP(hostMEP));
        boolean isAIX = true;                       // Assume this is AIX until shown otherwise
        ParameterSelectionList operatingSystem = (ParameterSelectionList) action.getKnownParameter(17);
        if (operatingSystem != null) {
            // Reads the ID of the first selected operating system. An ID containing "i5/OS", such
            // as the "IBM Power - i5/OS" ID offered by the source capability, switches this fill
            // to the i5/OS path. An empty selection fails on the [0] index, and getCapabilities
            // turns that failure into a capability error.
            String osValue = ((operatingSystem.getValues()).getSelections())[0].getId();
            if (osValue.contains("i5/OS"))
                isAIX = false;
        }

        // Everything below runs in one try, including the three-pool check in getPoolsOffHost. Any
        // failure therefore surfaces as a VSMCapabilityException that carries only the localized
        // message.
        try {             
            // Get the pool properties (Number of CPUs, Memory) for the Host
            ResourceInstance[] pools = getPoolsOffHost(rcs, hostMEP);
            // getPoolsOffHost returns exactly three pools in a fixed order: shared processor,
            // dedicated processor, then memory.
            ResourceInstance sharedProcPool = pools[0];
            ResourceInstance dedicatedProcPool = pools[1];
            ResourceInstance memPool = pools[2];
  
            // Fill processor parameters
            fillProcessorParmsForHost(action, hostID, hostName, isHMC, sharedProcPool, dedicatedProcPool, false);
  
            // Fill memory parameters
            fillMemoryParmsForHost(action, hostID, hostName, isHMC, true, memPool, false);
     
            //
            // Disk Parms
            //
            if (isAIX)
            {
                // Retrieve disk properties               
                String createDiskResourceID = ResourceUtils.getNewRowResourceID();
                // The disk name field is only filled when the action carries it. Its resource ID
                // is the same temporary createDiskResourceID used by the size, pool and server
                // cells below, so they all describe one StorageVolume to be created.
                ParameterText diskName = (ParameterText) action.getKnownParameter(25);
                if (diskName != null) {
                    diskName.setValidationRequired(true);
                    // Disk names must be validated and must be 1 to 15 characters long.
                    diskName.setMax(15);
                    diskName.setMin(1);
                    diskName.setPropertyName("DisplayName");
                    diskName.setPropertyType(1);
                    diskName.setResourceId(createDiskResourceID);
                    diskName.setResourceInstanceName(hostName);
                    diskName.setResourceInstanceType("StorageVolume");
                    diskName.setVisibility(Parameter.Visible.ACTIVE);
                }
                
                //
                // Storage Virtual Disks (Logical Volumes on VIOS)
                //
                ParameterTable diskLocAndSize = (ParameterTable) (Object) action.getKnownParameter(27);
                ParameterTable virtualDisks = (ParameterTable) (Object) action.getKnownParameter(23);
                ParameterTable physicalVols = (ParameterTable) (Object) action.getKnownParameter(24);
                ParameterTable deviceTable = (ParameterTable) (Object) action.getKnownParameter(39);
                // The four disk tables are filled only when the action carries all of them.
                // Otherwise the whole block is skipped and none of the four is touched.
                if (diskLocAndSize != null && virtualDisks != null && physicalVols != null && deviceTable != null) {
                    // Rows are gathered across every VIOS of the host, active or not. Each table
                    // therefore lists entries from all storage servers, and each entry is tagged
                    // with its VIOS's programmatic name.
                    List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
                    ArrayList<ParameterList> allLocSizeRows = new ArrayList<ParameterList>();
                    ArrayList<ParameterList> allVirtDiskRows = new ArrayList<ParameterList>();
                    ArrayList<ParameterList> allPhysVolRows = new ArrayList<ParameterList>();
                    ArrayList<ParameterList> allDeviceRows = new ArrayList<ParameterList>();
                    for (IManageableEndpoint viosMEP : viosMEPs) {
                        String viosName = Utils.getMEPName(viosMEP);
                        String viosPgmName = VMCUtils.getProgrammaticMEPName(viosMEP);
                        
                        // Initialize list of all storage pools, all storage volumes, logical volumes and physical volumes                  
                        List<ResourceReference>  stgPools = ResourceUtils.getStoragePoolRefsForVIOS(rcs, viosMEP);
                        List<ResourceReference> stgVols = ResourceUtils.getStorageVolumeRefsForVIOS(rcs, viosMEP);
                        ArrayList<ResourceReference> logVols = new  ArrayList<ResourceReference>();
                        ArrayList<ResourceReference> physVols = new  ArrayList<ResourceReference>();
                        // Fills the two empty lists from this VIOS's pools and volumes. Both lists
                        // are created fresh for each VIOS, so no entries leak between servers.
                        ResourceUtils.sortStorageVolumeRefs(stgPools, stgVols, logVols, physVols);
                        
                        // Initialize list of all virtual optical devices
                        List<ResourceReference> devices = ResourceUtils.getOpticalRefsForVIOS(rcs, viosMEP);
                                                              
                        //
                        // Process the list of Storage Pools for Disk Pools
                        //
                        for (ResourceReference stgPool : stgPools) {
                            // Five fresh parameters make one location-and-size row, numbered 1 to
                            // 5 in the order they are placed in the row.
                            ParameterText poolLocationID = new ParameterText(1, "poolLocationID", "");
                            ParameterText poolLocation = new ParameterText(2, "poolLocation", "");
                            ParameterLong diskSize = new ParameterLong(3, "diskSize", "");
                            ParameterText diskPool = new ParameterText(4, "diskpool", "");
                            ParameterText storageServer = new ParameterText(5, "storageserver", "");

                            //
                            // Add an entry unless the storage pool is itself a physical volume
                            //
                            boolean isPhysVolume = false;
                            // A pool whose CollectionID equals a physical volume's resource name
                            // is that volume acting as a pool, and it gets no row.
                            ResourceInstance stgPoolInst = rcs.getResource(stgPool);
                            String stgPoolName = RscUtils.getPropertyString(hostName, stgPoolInst, "CollectionID");
                            String stgPoolID = stgPool.getResourceId();
                            for (ResourceReference physVol : physVols) {
                                if (stgPoolName.equals(physVol.getResourceName())) {
                                    isPhysVolume = true;
                                    break;
                                }
                            }
                            if (!isPhysVolume) {
                                // Capacity is read as MB and divided by 1024 into GB. For example,
                                // 51200 gives 50.0 GB, while 800 gives about 0.78 and the pool is
                                // skipped.
                                Float capacity = (float) ((Long) RscUtils.getPropertyObject(hostName, stgPoolInst, "Capacity")) / 1024;
                                if (capacity < 1.0)
                                    continue;                                   // Skip unless capacity is at least 1 GB
                                poolLocationID.setValue(stgPoolID);
                                poolLocationID.setVisibility(Parameter.Visible.CONSTANT);
                                String locationName = viosName + ':' + stgPoolName;
                                // Float.toString keeps the fraction, so the default text reads
                                // like "vios1:pool1 (50.0 GB free)".
                                String freeSize = capacity.toString() + ' ' + LogUtils.pMsg("CREATEVS_MEM_UNIT_GB_LABEL", null, "GB");
                                String[] subs = { locationName, freeSize };
                                String defaultLocName = locationName + " (" + freeSize + " free)";
                                poolLocation.setValue(LogUtils.pMsg("CREATEVS_DISKPOOL_FREE_SIZE_LABEL", subs, defaultLocName));
                                poolLocation.setVisibility(Parameter.Visible.CONSTANT);
                                // The size picker runs from 1 GB to the pool's whole-number
                                // capacity and starts at 1. longValue truncates, so a 50.9 GB pool
                                // offers at most 50.
                                diskSize.setMin(1);
                                diskSize.setMax(capacity.longValue());
                                diskSize.setValue(diskSize.getMin());
                                diskSize.setPropertyName("Size");
                                diskSize.setPropertyType(8);
                                // Size, pool and server share createDiskResourceID, so whichever
                                // row the user picks feeds the same new StorageVolume.
                                diskSize.setResourceId(createDiskResourceID);
                                diskSize.setResourceInstanceType("StorageVolume");
                                diskSize.setResourceInstanceName(stgPoolName);
                                diskSize.setVisibility(Parameter.Visible.ACTIVE);
                                diskPool.setValue(stgPoolName);
                                diskPool.setPropertyName("DiskPool");
                                diskPool.setPropertyType(1);
                                diskPool.setResourceId(createDiskResourceID);
                                diskPool.setResourceInstanceType("StorageVolume");
                                diskPool.setResourceInstanceName(stgPoolName);
                                diskPool.setVisibility(Parameter.Visible.CONSTANT);
                                storageServer.setValue(viosPgmName);
                                storageServer.setPropertyName("StorageServer");
                                storageServer.setPropertyType(1);
                                storageServer.setResourceId(createDiskResourceID);
                                storageServer.setResourceInstanceType("StorageVolume");
                                storageServer.setResourceInstanceName(stgPoolName);
                                storageServer.setVisibility(Parameter.Visible.CONSTANT);
                                ParameterList locSizeRow = new ParameterList(new Parameter[] { poolLocationID, poolLocation, diskSize, diskPool, storageServer });
                                allLocSizeRows.add(locSizeRow);
                            }
                        }
                        
                        //
                        // Now do the same for the logical volumes
                        //
                        for (ResourceReference logVol : logVols) {
                            // Logical volumes already mapped to any client server are skipped. So
                            // are volumes whose owning pool cannot be found through this VIOS.
                            List<ResourceReference> lparRefs = ResourceUtils.getClientsForVolume(rcs, logVol);
                            if (lparRefs.size() != 0)
                                continue;                                   // Skip disks assigned to a client LPAR
                            ResourceReference volPool = ResourceUtils.getStoragePoolRefForStorageVolume(viosMEP, logVol, rcs);
                            if (volPool == null)                            // Skip if no pool
                                continue;
                            ParameterText logVolDisk = new ParameterText(1, "logVolName", "");
                            ParameterText logVolSize = new ParameterText(2, "logVolSize", "");
                            ParameterText logVolPool = new ParameterText(3, "logVolPool", "");
                            ParameterText logVolSvr = new ParameterText(4, "logVolSvr", "");
                            ResourceInstance logVolInst = rcs.getResource(logVol);
                            ResourceInstance stgPoolInst = rcs.getResource(volPool);
                            String logVolName = logVol.getResourceName();
                            String logVolID = logVol.getResourceId();
                            // The pool column shows the pool's CollectionID, the same value used
                            // as the pool name in the location rows above.
                            String logVolPoolName = RscUtils.getPropertyString(hostName, stgPoolInst, "CollectionID");
                            logVolDisk.setValue(logVolName);
                            logVolDisk.setPropertyName("DisplayName");
                            logVolDisk.setPropertyType(1);
                            logVolDisk.setResourceInstanceType("StorageVolume");
                            logVolDisk.setResourceInstanceName(logVolName);
                            logVolDisk.setResourceId(logVolID);
                            logVolDisk.setVisibility(Parameter.Visible.CONSTANT);
                            // Size in MB is block count times block size divided by 1,048,576. For
                            // example, 2,097,152 blocks of 512 bytes give 1024 MB.
                            long consBlks = ((Long) RscUtils.getPropertyObject(hostName, logVolInst, "ConsumableBlocks"));
                            long blkSize = ((Long) RscUtils.getPropertyObject(hostName, logVolInst, "BlockSize"));
                            long diskSize = (consBlks * blkSize) / (1024 * 1024);
                            logVolSize.setValue(Long.toString(diskSize));
                            logVolSize.setPropertyName("Size");
                            logVolSize.setPropertyType(1);
                            logVolSize.setResourceInstanceType("StorageVolume");
                            logVolSize.setResourceInstanceName(logVolName);
                            logVolSize.setResourceId(logVolID);
                            logVolSize.setVisibility(Parameter.Visible.CONSTANT);
                            logVolPool.setValue(logVolPoolName);
                            logVolPool.setPropertyName("DiskPool");
                            logVolPool.setPropertyType(1);
                            logVolPool.setResourceInstanceType("StorageVolume");
                            logVolPool.setResourceInstanceName(logVolName);
                            logVolPool.setResourceId(logVolID);
                            logVolPool.setVisibility(Parameter.Visible.CONSTANT);
                            logVolSvr.setValue(viosPgmName);
                            logVolSvr.setPropertyName("StorageServer");
                            logVolSvr.setPropertyType(1);
                            logVolSvr.setResourceInstanceType("StorageVolume");
                            logVolSvr.setResourceInstanceName(logVolName);
                            logVolSvr.setResourceId(logVolID);
                            logVolSvr.setVisibility(Parameter.Visible.CONSTANT);
                            ParameterList logVolRow = new ParameterList(new Parameter[] { logVolDisk, logVolSize, logVolPool, logVolSvr });
                            allVirtDiskRows.add(logVolRow);
                        }
                        
                        //
                        // Now process the list of physical volumes
                        //
                        for (ResourceReference physVol : physVols) {
                            // Physical volumes mapped to a client are skipped. The remaining ones
                            // show their size in MB, computed as for logical volumes, and their
                            // PhysicalLocation.
                            List<ResourceReference> lparRefs = ResourceUtils.getClientsForVolume(rcs, physVol);
                            if (lparRefs.size() != 0)
                                continue;                                   // Skip disks assigned to a client LPAR
                            ParameterText physVolDisk = new ParameterText(1, "physVolDisk", "");
                            ParameterText physVolSize = new ParameterText(2, "physVolSize", "");
                            ParameterText physVolLoc = new ParameterText(3, "physVolPool", "");
                            ParameterText physVolSvr = new ParameterText(4, "physVolSvr", "");
                            ResourceInstance physVolInst = rcs.getResource(physVol);
                            String physVolName = physVol.getResourceName();
                            String physVolID = physVol.getResourceId();
                            physVolDisk.setValue(physVolName);
                            physVolDisk.setPropertyName("DisplayName");
                            physVolDisk.setPropertyType(1);
                            physVolDisk.setResourceInstanceType("StorageVolume");
                            physVolDisk.setResourceInstanceName(physVolName);
                            physVolDisk.setResourceId(physVolID);
                            physVolDisk.setVisibility(Parameter.Visible.CONSTANT);
                            long consBlks = ((Long) RscUtils.getPropertyObject(hostName, physVolInst, "ConsumableBlocks"));
                            long blkSize = ((Long) RscUtils.getPropertyObject(hostName, physVolInst, "BlockSize"));
                            long diskSize = (consBlks * blkSize) / (1024 * 1024);
                            physVolSize.setValue(Long.toString(diskSize));
                            physVolSize.setPropertyName("Size");
                            physVolSize.setPropertyType(1);
                            physVolSize.setResourceInstanceType("StorageVolume");
                            physVolSize.setResourceInstanceName(physVolName);
                            physVolSize.setResourceId(physVolID);
                            physVolSize.setVisibility(Parameter.Visible.CONSTANT);
                            // This row's third cell, named physVolPool, holds the PhysicalLocation
                            // text and is bound to the DiskLocation property.
                            physVolLoc.setValue(RscUtils.getPropertyString(hostName, physVolInst, "PhysicalLocation"));
                            physVolLoc.setPropertyName("DiskLocation");
                            physVolLoc.setPropertyType(1);
                            physVolLoc.setResourceInstanceType("StorageVolume");
                            physVolLoc.setResourceInstanceName(physVolName);
                            physVolLoc.setResourceId(physVolID);
                            physVolLoc.setVisibility(Parameter.Visible.CONSTANT);
                            physVolSvr.setValue(viosPgmName);
                            physVolSvr.setPropertyName("StorageServer");
                            physVolSvr.setPropertyType(1);
                            physVolSvr.setResourceInstanceType("StorageVolume");
                            physVolSvr.setResourceInstanceName(physVolName);
                            physVolSvr.setResourceId(physVolID);
                            physVolSvr.setVisibility(Parameter.Visible.CONSTANT);
                            ParameterList physVolRow = new ParameterList(new Parameter[] { physVolDisk, physVolSize, physVolLoc, physVolSvr });
                            allPhysVolRows.add(physVolRow);
                        }
                        
                        //
                        // And finally process the table of physical and virtual optical devices
                        //
                        for (ResourceReference device : devices) {
                            // Optical devices are checked for client mappings through the same
                            // volume lookup and skipped when any mapping exists.
                            List<ResourceReference> lparRefs = ResourceUtils.getClientsForVolume(rcs, device);
                            if (lparRefs.size() != 0)
                                continue;                                   // Skip devices assigned to a client LPAR
                            ParameterText deviceLabel = new ParameterText(1, "deviceLabel", "");
                            ParameterText deviceDesc = new ParameterText(2, "deviceDesc", "");
                            ParameterText deviceLoc = new ParameterText(3, "deviceLoc", "");
                            ParameterText deviceSvr = new ParameterText(4, "deviceSvr", "");
                            ResourceInstance deviceInst = rcs.getResource(device);
                            String deviceName = device.getResourceName();
                            String deviceID = device.getResourceId();
                            deviceLabel.setValue(deviceName);
                            deviceLabel.setPropertyName("DisplayName");
                            deviceLabel.setPropertyType(1);
                            deviceLabel.setResourceInstanceType("PhysicalVolume");
                            deviceLabel.setResourceInstanceName(deviceName);
                            deviceLabel.setResourceId(deviceID);
                            deviceLabel.setVisibility(Parameter.Visible.CONSTANT);
                            // Description and PhysicalLocation are read from the device's cached
                            // instance, with the host name as log context.
                            deviceDesc.setValue(RscUtils.getPropertyString(hostName, deviceInst, "Description"));
                            deviceDesc.setPropertyName("Description");
                            deviceDesc.setPropertyType(1);
                            deviceDesc.setResourceInstanceType("PhysicalVolume");
                            deviceDesc.setResourceInstanceName(deviceName);
                            deviceDesc.setResourceId(deviceID);
                            deviceDesc.setVisibility(Parameter.Visible.CONSTANT);
                            deviceLoc.setValue(RscUtils.getPropertyString(hostName, deviceInst, "PhysicalLocation"));
                            deviceLoc.setPropertyName("DevLoc");
                            deviceLoc.setPropertyType(1);
                            deviceLoc.setResourceInstanceType("PhysicalVolume");
                            deviceLoc.setResourceInstanceName(deviceName);
                            deviceLoc.setResourceId(deviceID);
                            deviceLoc.setVisibility(Parameter.Visible.CONSTANT);
                            deviceSvr.setValue(viosPgmName);
                            deviceSvr.setPropertyName("StorageServer");
                            deviceSvr.setPropertyType(1);
                            deviceSvr.setResourceInstanceType("StorageVolume");
                            deviceSvr.setResourceInstanceName(deviceName);
                            deviceSvr.setResourceId(deviceID);
                            deviceSvr.setVisibility(Parameter.Visible.CONSTANT);
                            ParameterList deviceRow = new ParameterList(new Parameter[] { deviceLabel, deviceDesc, deviceLoc, deviceSvr });
                            allDeviceRows.add(deviceRow);
                        }
                    }
                    
                    //
                    // Fill parameters for the disk table
                    //
                    diskLocAndSize.setMin(0);
                    // The location table allows anything from no rows up to all of them. The
                    // virtual-disk and physical-volume tables below require at least one row, and
                    // the device table allows none.
                    diskLocAndSize.setMax(allLocSizeRows.size());
                    diskLocAndSize.setPropertyName("");
                    diskLocAndSize.setOptions(new ParameterList(allLocSizeRows.toArray(new ParameterList[allLocSizeRows.size()])));
                    diskLocAndSize.setVisibility(Parameter.Visible.CONSTANT);
                    
                    //
                    // Fill parameters for the Virtual Disks table
                    //
                    List<ParameterTable.ColumnHeading> virtDiskHeadings = new ArrayList<ParameterTable.ColumnHeading>();
                    // Headings are inner-class instances of the table they describe, hence the
                    // virtualDisks.new form. Their order matches the four cells of each
                    // logical-volume row.
                    virtDiskHeadings.add(virtualDisks.new ColumnHeading(LogUtils.pMsg("DISK_VDISK_LABEL", null, "Virtual Disks"), "vdiskname", ParameterTable.ColumnType.TEXT, true, false, false));
                    virtDiskHeadings.add(virtualDisks.new ColumnHeading(LogUtils.pMsg("SIZE_MB_LABEL", null, "Size (MB)"), null, ParameterTable.ColumnType.TEXT, false, false, false));
                    virtDiskHeadings.add(virtualDisks.new ColumnHeading(LogUtils.pMsg("DISK_POOL_LABEL", null, "Disk Pool"), "vdiskpool", ParameterTable.ColumnType.TEXT, true, false, false));
                    virtDiskHeadings.add(virtualDisks.new ColumnHeading(LogUtils.pMsg("DISK_STORAGE_SERVER_LABEL", null, "Storage Server"), "vdiskstgsvr", ParameterTable.ColumnType.TEXT, true, false, false));
                    virtualDisks.setColumnHeadingList(virtDiskHeadings);
                    virtualDisks.setMin(1);
                    virtualDisks.setMax(allVirtDiskRows.size());
                    virtualDisks.setPropertyName("");
                    virtualDisks.setOptions(new ParameterList(allVirtDiskRows.toArray(new ParameterList[allVirtDiskRows.size()])));
                    virtualDisks.setVisibility(Parameter.Visible.CONSTANT);
                    
                    //
                    // Fill parameters for the Physical Volumes table
                    //
                    List<ParameterTable.ColumnHeading> physVolHeadings = new ArrayList<ParameterTable.ColumnHeading>();
                    physVolHeadings.add(physicalVols.new ColumnHeading(LogUtils.pMsg("DISK_PHYSVOL_LABEL", null, "Physical Volumes"), "physvolname", ParameterTable.ColumnType.TEXT, true, false, false));
                    physVolHeadings.add(physicalVols.new ColumnHeading(LogUtils.pMsg("SIZE_MB_LABEL", null, "Size (MB)"), null, ParameterTable.ColumnType.TEXT, false, false, false));
                    physVolHeadings.add(physicalVols.new ColumnHeading(LogUtils.pMsg("LOC_LABEL", null, "Location"), null, ParameterTable.ColumnType.TEXT, false, false, false));
                    physVolHeadings.add(physicalVols.new ColumnHeading(LogUtils.pMsg("DISK_STORAGE_SERVER_LABEL", null, "Storage Server"), "physvolstgsvr", ParameterTable.ColumnType.TEXT, true, false, false));
                    physicalVols.setColumnHeadingList(physVolHeadings);
                    physicalVols.setMin(1);
                    physicalVols.setMax(allPhysVolRows.size());
                    physicalVols.setPropertyName("");
                    physicalVols.setOptions(new ParameterList(allPhysVolRows.toArray(new ParameterList[allPhysVolRows.size()])));
                    physicalVols.setVisibility(Parameter.Visible.CONSTANT);
                    
                    //
                    // Fill parameters for the Disk Devices table
                    //
                    List<ParameterTable.ColumnHeading> deviceHeadings = new ArrayList<ParameterTable.ColumnHeading>();
                    deviceHeadings.add(deviceTable.new ColumnHeading(LogUtils.pMsg("NAME_LABEL", null, "Name"), "devname", ParameterTable.ColumnType.TEXT, true, false, false));
                    deviceHeadings.add(deviceTable.new ColumnHeading(LogUtils.pMsg("DESCRIPTION_LABEL", null, "Description"), null, ParameterTable.ColumnType.TEXT, false, false, false));
                    deviceHeadings.add(deviceTable.new ColumnHeading(LogUtils.pMsg("LOC_LABEL", null, "Location"), null, ParameterTable.ColumnType.TEXT, false, false, false));
                    deviceHeadings.add(deviceTable.new ColumnHeading(LogUtils.pMsg("DISK_STORAGE_SERVER_LABEL", null, "Storage Server"), "devstgsvr", ParameterTable.ColumnType.TEXT, true, false, false));
                    deviceTable.setColumnHeadingList(deviceHeadings);
                    deviceTable.setMin(0);
                    deviceTable.setMax(allDeviceRows.size());
                    deviceTable.setPropertyName("");
                    deviceTable.setOptions(new ParameterList(allDeviceRows.toArray(new ParameterList[allDeviceRows.size()])));
                    deviceTable.setVisibility(Parameter.Visible.CONSTANT);
                }
                
                //
                // Make the Physical Slots parameter active
                //
                ParameterConstant physicalSlots = (ParameterConstant) (Object) action.getKnownParameter(29);
                // Physical slots are made selectable only on the AIX path. For i5/OS the parameter
                // keeps whatever visibility it arrived with.
                if (physicalSlots != null)
                    physicalSlots.setVisibility(Parameter.Visible.ACTIVE);
            }

            //
            // Network Parms
            //
            ParameterTable networkTable = (ParameterTable) (Object) action.getKnownParameter(38);
            if (networkTable != null) {
                // The network table lists one row per VLAN found across all servers on the host,
                // as collected by buildVlanRows.
                List<IManageableComponent> lparMEPs = Utils.getLparsOffHost(hostMEP);
                Hashtable<Integer, String[]> vlanTable = ResourceUtils.buildVlanRows(rcs, lparMEPs);
                
                ArrayList<ParameterList> networkRows = new ArrayList<ParameterList>();
                for (Map.Entry<Integer, String[]> entry : vlanTable.entrySet()) {
                    ParameterLong virtNetworks = new ParameterLong(1, "netID", "");
                    ParameterText bridged = new ParameterText(2, "bridged", "");
                    ParameterText virtServers = new ParameterText(3, "partitions", "");
                    // The map key is the VLAN ID. The value array is indexed by ResourceUtils'
                    // VLAN_* column constants for resource name, resource ID, bridge flag and
                    // server names.
                    virtNetworks.setValue(entry.getKey().intValue());
                    virtNetworks.setPropertyName("PVID");
                    virtNetworks.setPropertyType(8);
                    virtNetworks.setResourceInstanceType("VLANEndpointSettings");
                    virtNetworks.setResourceInstanceName(entry.getValue()[ResourceUtils.VLAN_RESOURCE_NAME_COL]);
                    virtNetworks.setResourceId(entry.getValue()[ResourceUtils.VLAN_RESOURCE_ID_COL]);
                    virtNetworks.setVisibility(Parameter.Visible.CONSTANT);
                    // Only the exact BRIDGE_NO marker shows No. Any other value in the bridge
                    // column shows Yes.
                    if (entry.getValue()[ResourceUtils.VLAN_BRIDGE_COL].equals(ResourceUtils.BRIDGE_NO))
                        bridged.setValue(LogUtils.pMsg("NO_LABEL", null, "No"));
                    else
                        bridged.setValue(LogUtils.pMsg("YES_LABEL", null, "Yes"));
                    bridged.setPropertyName("Bridged");
                    bridged.setPropertyType(1);
                    bridged.setResourceInstanceType("VLANEndpointSettings");
                    bridged.setResourceInstanceName(entry.getValue()[ResourceUtils.VLAN_RESOURCE_NAME_COL]);
                    bridged.setResourceId(entry.getValue()[ResourceUtils.VLAN_RESOURCE_ID_COL]);
                    bridged.setVisibility(Parameter.Visible.CONSTANT);
                    virtServers.setValue(entry.getValue()[ResourceUtils.VLAN_SERVERS_COL]);
                    virtServers.setPropertyName("Servers");
                    virtServers.setPropertyType(1);
                    virtServers.setResourceInstanceType("VLANEndpointSettings");
                    virtServers.setResourceInstanceName(entry.getValue()[ResourceUtils.VLAN_RESOURCE_NAME_COL]);
                    virtServers.setResourceId(entry.getValue()[ResourceUtils.VLAN_RESOURCE_ID_COL]);
                    virtServers.setVisibility(Parameter.Visible.CONSTANT);
                    ParameterList networkRow = new ParameterList(new Parameter[] { virtNetworks, bridged, virtServers });
                    networkRows.add(networkRow);
                }
                List<ParameterTable.ColumnHeading> networkHeadings = new ArrayList<ParameterTable.ColumnHeading>();
                networkHeadings.add(networkTable.new ColumnHeading(LogUtils.pMsg("NET_VNET_LABEL", null, "Virtual Networks"), "vlanid", ParameterTable.ColumnType.LONG, true, false, true));
                networkHeadings.add(networkTable.new ColumnHeading(LogUtils.pMsg("NET_BRIDGED_LABEL", null, "Bridged"), null, ParameterTable.ColumnType.TEXT, false, false, true));
                networkHeadings.add(networkTable.new ColumnHeading(LogUtils.pMsg("NET_VS_LABEL", null, "Virtual Servers"), null, ParameterTable.ColumnType.TEXT, false, false, true));
                networkTable.setColumnHeadingList(networkHeadings);
                networkTable.setMin(0);
                networkTable.setMax(networkRows.size());
                networkTable.setPropertyName("");
                networkTable.setOptions(new ParameterList(networkRows.toArray(new ParameterList[networkRows.size()])));
                networkTable.setVisibility(Parameter.Visible.CONSTANT);
                ParameterConstant addNetworkButton = (ParameterConstant) (Object) action.getKnownParameter(31);
                // The table's max was just set to the row count, so the add-network button is
                // enabled only while fewer than 20 VLAN rows exist. At 20 or more it turns
                // inactive.
                if (addNetworkButton != null)
                    addNetworkButton.setVisibility((networkTable.getMax() < 20) ? Parameter.Visible.ACTIVE : Parameter.Visible.INACTIVE);
            }
            // The new-PVID field uses the same bounds that addNetworkRow checks later. It steps by
            // 1 and is bound to the host's VLANEndpointSettings.
            ParameterLong addNetwork = (ParameterLong) action.getKnownParameter(34);
            if (addNetwork != null)
            {
                addNetwork.setMin(MIN_PVID_LENGTH);
                addNetwork.setMax(MAX_PVID_LENGTH);
                addNetwork.setIncrement(1);
                addNetwork.setPropertyName("PVID");
                addNetwork.setPropertyType(8);
                addNetwork.setResourceId(hostID);
                addNetwork.setResourceInstanceName(hostName);
                addNetwork.setResourceInstanceType("VLANEndpointSettings");
                addNetwork.setVisibility(Parameter.Visible.ACTIVE);
            }
          
            //
            // Slot Parms
            //
                
            //
            // Physical Slots
            //
            ParameterTable slotsTable = (ParameterTable) (Object) action.getKnownParameter(40);
            if (slotsTable != null) {
                List<ResourceInstance> hostSlots = null;
                // An HMC host lists all its slots, while other platform managers list only the
                // unused ones.
                if (isHMC)
                    hostSlots = ResourceUtils.getSlotsForHost(rcs, hostMEP);
                else
                    hostSlots = ResourceUtils.getUnusedSlots(rcs, hostMEP);
                ArrayList<ParameterList> slotRows = new ArrayList<ParameterList>();
                for (ResourceInstance slot : hostSlots) {
                    ParameterText slotName = new ParameterText(1, "slotName", "");
                    ParameterLong slotBusID = new ParameterLong(2, "slotBusID", "");
                    ParameterText slotDesc = new ParameterText(3, "slotDesc", "");
                    ParameterText slotID = new ParameterText(4, "slotID", "");
                    String slotResName = slot.getResourceName();
                    String slotResID = slot.getResourceId();
                    slotName.setValue(slotResName);
                    slotName.setPropertyName("DisplayName");
                    slotName.setPropertyType(1);
                    slotName.setResourceInstanceType("Slot");
                    slotName.setResourceInstanceName(slotResName);
                    slotName.setResourceId(slotResID);
                    slotName.setVisibility(Parameter.Visible.CONSTANT);
                    try {
                        // BusNumber is read as a Short. A VSMException while reading any of the
                        // slot's properties drops that slot instead of failing the request.
                        slotBusID.setValue(((Short) RscUtils.getPropertyObject(hostName, slot, "BusNumber")).shortValue());
                        slotBusID.setPropertyName("BusNumber");
                        slotBusID.setPropertyType(8);
                        slotBusID.setResourceInstanceType("Slot");
                        slotBusID.setResourceInstanceName(slotResName);
                        slotBusID.setResourceId(slotResID);
                        slotBusID.setVisibility(Parameter.Visible.CONSTANT);
                        slotDesc.setValue(RscUtils.getPropertyString(hostName, slot, "Description"));
                        slotDesc.setPropertyName("Description");
                        slotDesc.setPropertyType(1);
                        slotDesc.setResourceInstanceType("Slot");
                        slotDesc.setResourceInstanceName(slotResName);
                        slotDesc.setResourceId(slotResID);
                        slotDesc.setVisibility(Parameter.Visible.CONSTANT);
                        slotID.setValue(RscUtils.getPropertyString(hostName, slot, "Tag"));
                        slotID.setPropertyName("Tag");
                        slotID.setPropertyType(1);
                        slotID.setResourceInstanceType("Slot");
                        slotID.setResourceInstanceName(slotResName);
                        slotID.setResourceId(slotResID);
                        slotID.setVisibility(Parameter.Visible.HIDDEN);
                    } catch (VSMException vE) {                 // Skip slots whose properties can't be read
                        continue;
                    }

                    // Add row to table sorted by slot name   
                    ParameterList slotRow = new ParameterList(new Parameter[] { slotID, slotName, slotBusID, slotDesc });
                    // Insertion keeps rows sorted by slot name, ignoring case. The new row goes
                    // before the first row whose name is equal or greater. For existing rows A1
                    // and C3, a new b2 stops at C3 and lands at index 1.
                    int index;
                    for (index = 0; index < slotRows.size(); index++)
                    {
                        ParameterList CurrentRow = slotRows.get(index);
                        ParameterText CurrentParmName = (ParameterText) CurrentRow.getParameter(1);
                        String CurrentName = CurrentParmName.getValue();
                        if (slotResName.compareToIgnoreCase(CurrentName) <= 0)
                           break;
                    }
                    slotRows.add(index, slotRow);
                }
                List<ParameterTable.ColumnHeading> slotHeadings = new ArrayList<ParameterTable.ColumnHeading>();
                slotHeadings.add(slotsTable.new ColumnHeading(LogUtils.pMsg("SLOT_PHYSICAL_SLOTS_LABEL", null, "Physical Slots"), "slotdrcname", ParameterTable.ColumnType.TEXT, true, false, false));
                slotHeadings.add(slotsTable.new ColumnHeading(LogUtils.pMsg("SLOT_BUS_LABEL", null, "Bus ID"), null, ParameterTable.ColumnType.LONG, false, false, false));
                slotHeadings.add(slotsTable.new ColumnHeading(LogUtils.pMsg("DESCRIPTION_LABEL", null, "Description"), null, ParameterTable.ColumnType.TEXT, false, false, false));
                slotsTable.setColumnHeadingList(slotHeadings);
                // At least one slot must be chosen on the i5/OS path. On the AIX path none is
                // required.
                slotsTable.setMin((isAIX) ? 0 : 1);
                slotsTable.setMax(slotRows.size());
                slotsTable.setPropertyName("");
                slotsTable.setOptions(new ParameterList(slotRows.toArray(new ParameterList[slotRows.size()])));
                slotsTable.setVisibility(Parameter.Visible.CONSTANT);
                if (!isAIX) {
                    //
                    // For i5/OS, reset the choices for the i5/OS Load Source and Alternate Restart Device parameters
                    //
                    Selection[] loadSourceOptions = new Selection[slotRows.size()];
                    Selection[] altRestartOptions = new Selection[slotRows.size()+1];
                    altRestartOptions[0] = new Selection("None", LogUtils.pMsg("NONE_LABEL", null, "None"));
                    for (int i = 0; i < loadSourceOptions.length; i++) {
                        // Reads the display value of each row's slot-name cell, the same name the
                        // sort above compared.
                        String slotName = slotRows.get(i).getParameter(1).getProperty().getDisplayValue();
                        loadSourceOptions[i] = new Selection(slotName, slotName);
                        altRestartOptions[i + 1] = new Selection(slotName, slotName);
                    }
                    ParameterSelectionList i5OSLoadSource = (ParameterSelectionList) action.getKnownParameter(41);
                    if (i5OSLoadSource != null) {
                        i5OSLoadSource.setOptions(new SelectionList(loadSourceOptions));
                        i5OSLoadSource.setMin(1);
                        i5OSLoadSource.setMax(1);
                        i5OSLoadSource.setPropertyName("LoadSource");
                        i5OSLoadSource.setPropertyType(20);
                        // Each choice list gets its own fresh resource ID with a suffix, binding
                        // it to a Slot resource named LoadSource or AltRestart.
                        i5OSLoadSource.setResourceId(ResourceUtils.getNewRowResourceID() + "_LoadSource");
                        i5OSLoadSource.setResourceInstanceName("LoadSource");
                        i5OSLoadSource.setResourceInstanceType("Slot");
                        i5OSLoadSource.setVisibility(Parameter.Visible.CONSTANT);
                        i5OSLoadSource.setDescription(LogUtils.pMsg("CLI_I5LOADSOURCE_DESC", null, "Load Source"));
                    }
                    ParameterSelectionList i5OSAltRestart = (ParameterSelectionList) action.getKnownParameter(42);
                    if (i5OSAltRestart != null) {
                        i5OSAltRestart.setOptions(new SelectionList(altRestartOptions));
                        i5OSAltRestart.setMin(0);
                        i5OSAltRestart.setMax(1);
                        i5OSAltRestart.setPropertyName("AltRestart");
                        i5OSAltRestart.setPropertyType(20);
                        i5OSAltRestart.setResourceId(ResourceUtils.getNewRowResourceID() + "_AltRestart");
                        i5OSAltRestart.setResourceInstanceName("AltRestart");
                        i5OSAltRestart.setResourceInstanceType("Slot");
                        i5OSAltRestart.setVisibility(Parameter.Visible.CONSTANT);
                        i5OSAltRestart.setDescription(LogUtils.pMsg("CLI_I5ALTRESTART_DESC", null, "Alternate Restart Device"));
                    }
                }
            }
        } catch (Exception e) {
            // Only the localized message survives this rewrap; no cause is attached to the new
            // exception.
            throw new VSMCapabilityException(e.getLocalizedMessage());
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getCreateVSCapabilitiesAll");
    }

	/**
	 * Fills the deploy-new capability. It sets the server name and the processor and memory
	 * fields, with deployNew set so they become visible and labelled. It also builds a
	 * single-choice storage pool table, a virtual network choice and a hidden network adapter
	 * template. Storage rows come from three sources, in this order: storage system pools, SAN
	 * pools, then each VIOS's local pools.
	 */
	private void getDeployNewCapabilities(
			ResourceCachingService rcs,
			IManageableEndpoint hostMEP, Capability action)
					throws VSMException {
		final String METHODNAME = "getDeployNewCapabilities";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, hostMEP);
		}

		// Get host name and ID.
		String hostName = Utils.getMEPName(hostMEP);
		String hostID = hostMEP.getGUID();
		boolean isHMC = MEUtils.isHMCMep(MEUtils.getPlatformManagerMEP(hostMEP));

		// Build tables of memory and processing resources.
		ResourceInstance[] pools = getPoolsOffHost(rcs, hostMEP);
		// Any missing pool makes getPoolsOffHost throw before a single parameter is touched.
		ResourceInstance sharedProcPool = pools[0];
		ResourceInstance dedicatedProcPool = pools[1];
		ResourceInstance memPool = pools[2];

		ParameterText lparName = (ParameterText) action.getKnownParameter(15);
		if (lparName != null) {

			lparName.setValidationRequired(true);
			lparName.setMax(CreateVSTask.MAX_LPAR_LENGTH);
			lparName.setMin(CreateVSTask.MIN_LPAR_LENGTH);
			// Same settings as the source capability's name field, but the property and resource
			// type names come from Constants.
			lparName.setPropertyName(Constants.PROP_NAME_NAME);
			lparName.setPropertyType(1);
			lparName.setResourceId(hostID);
			lparName.setResourceInstanceName(hostName);
			lparName.setResourceInstanceType(Constants.RSC_TYPE_SERVER);
			lparName.setVisibility(Parameter.Visible.ACTIVE);
			lparName.setDescription(LogUtils.pMsg("CLI_NEW_VS_NAME_DESC", null, "Virtual Server Name"));

		}

		// With deployNew true, both helpers show the minimum and maximum fields and attach their
		// short labels.
		fillProcessorParmsForHost(action, hostID, hostName, isHMC, sharedProcPool, dedicatedProcPool, true);

		fillMemoryParmsForHost(action, hostID, hostName, isHMC, true, memPool, true);

		// Storage pool
		ParameterTable storagePoolTable = (ParameterTable) (Object) action.getKnownParameter(135);
		if (storagePoolTable != null) {

			ArrayList<ParameterList> allSANPoolRows = new ArrayList<ParameterList>();
			ArrayList<ParameterList> allStoragePoolRows = new ArrayList<ParameterList>();
			// The counter is shared by both row loops below, so every storage row gets a distinct
			// suffix. With two SAN pools, the SAN rows use 0 and 1 and the first local pool uses
			// 2.
			int rowNum = 0;

			// Get list of VIOS for each storage pool.
			List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);

			// The storage virtualizer service is required only when the action carries the storage
			// pool table. Its absence aborts with message 142.
			StorageVirtualizerServices svs = Activator.getStorageService();
			if (svs == null) {
				String dft = "StorageManager service is not running.";
				throw new VSMException(LogUtils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));
			}
			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Got svs");

			// Groups VIOS by the pool each one sees, so a pool reached through several VIOS yields
			// one row listing all of them. Grouping relies on the ResourceInstance keys from
			// different VIOS comparing equal as map keys.
			HashMap<ResourceInstance, List<IManageableEndpoint>> viosForStgPool = 
					new HashMap<ResourceInstance, List<IManageableEndpoint>>();
			// One reusable list passes each VIOS, alone, to getStorageContainersForVIOS.
			ArrayList<IManageableEndpoint> list = new ArrayList<IManageableEndpoint>();

			// Iterate over all VIOS MEPs.
			for (IManageableEndpoint viosMEP : viosMEPs) {

				String viosName = VMCUtils.getProgrammaticMEPName(viosMEP);
				if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS: " + viosName);

				// Inactive VIOS are logged and skipped, so a pool seen only through them gets no
				// SAN or system pool row.
				if (!Utils.isMEPActive(viosMEP)) {
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "VIOS is inactive!");
					continue;
				}

				// The list is cleared first so that only the current VIOS is queried.
				list.clear();
				list.add(viosMEP);
				// The containers returned here are treated below as SAN or storage system pools,
				// according to their storage description.
				List<ResourceInstance> stgPools = StorageInfo.getStorageContainersForVIOS(list);

				for (ResourceInstance stgPool : stgPools) {
					if (logger.isLoggable(Level.FINEST)) 
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "SAN Stg pool: " + stgPool);

					// Adds this VIOS to the pool's list, creating the list the first time the pool
					// is seen. put then stores the same list again when it already existed.
					List<IManageableEndpoint> viosList = viosForStgPool.get(stgPool);
					if (viosList == null) {
						viosList = new ArrayList<IManageableEndpoint>();
					}
					viosList.add(viosMEP);
					viosForStgPool.put(stgPool, viosList);
				}
			}

			// Build one row for each SAN pool in the HashMap.
			for (Map.Entry<ResourceInstance, List<IManageableEndpoint>> entry : viosForStgPool.entrySet()) {
				// Pool info.
				ResourceInstance stgPoolInst = entry.getKey();
				String stgPoolName = stgPoolInst.getResourceName();
				if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "ROW: SAN pool name:" + stgPoolName);

				String[] stgDesc = null;
				StorageResourceMetric stgMetric = null;
				try {
					// A storage description must have exactly three entries. Below, entry 0 is
					// shown as the SAN name or system pool name, entry 1 as the SAN pool name, and
					// entry 2 gives the pool kind. A null description or one of another length
					// aborts with message 016.
					stgDesc = svs.getStorageDescription(stgPoolInst);
					if (stgDesc == null || stgDesc.length != 3) {
						throw new VSMException(LogUtils.pMsgE("016", null, "StorageDescription is invalid: " + stgDesc, CLASSNAME, METHODNAME));
					}
					else if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "StgDesc=" + stgDesc[0] + Constants.SPACE + stgDesc[1] + Constants.SPACE + stgDesc[2]);
					}
					stgMetric = svs.getMetrics(stgPoolInst);
					if (stgMetric == null) {
						throw new VSMException(LogUtils.pMsgE("016", null, "StorageResourceMetric is null: " + stgDesc, CLASSNAME, METHODNAME));
					}
				}
				catch (SVSException e) {
					// Storage service failures are traced and rethrown as message 146 carrying the
					// service's own message.
					logger.throwing(CLASSNAME, METHODNAME, e);
					throw new VSMException(LogUtils.pMsgE("146", new String[]{e.getLocalizedMessage()}, e.getLocalizedMessage(), CLASSNAME, METHODNAME));
				}

				boolean isStorageSystemPool = false;
				// Entry 2 selects the row kind, ignoring case. STORAGE_SYSTEM_POOL gives a system
				// pool row, STORAGE_POOL a SAN row, and anything else ends the whole request.
				if (stgDesc[2].equalsIgnoreCase(STORAGE_SYSTEM_POOL)) {
					isStorageSystemPool = true;
				}
				else if (!stgDesc[2].equalsIgnoreCase(STORAGE_POOL)) {
					throw new VSMException(LogUtils.pMsgE("016", null, "StorageDescription is unexpected: " + stgDesc[2], CLASSNAME, METHODNAME));
				}
				// VIOS Server list.
				List<IManageableEndpoint> viosList = entry.getValue();
				if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "ROW: VIOS List:" + viosList);

				// The ID is derived from the pool's own resource ID with the running row number
				// appended, which keeps rows apart even when the derived prefix repeats.
				String physVolResourceID = ResourceUtils.getNewPhysVolResourceID(stgPoolInst.getResourceId()) + rowNum;
				rowNum++;

				ParameterLong diskSize = new ParameterLong(1, Constants.EMPTY, Constants.EMPTY);
				ParameterText diskUnits = new ParameterText(2, Constants.EMPTY, Constants.EMPTY);
				ParameterLong freeSpaceMB = new ParameterLong(3, Constants.EMPTY, Constants.EMPTY);
				// Holds the SPLAT-joined programmatic names of every active VIOS that reported
				// this pool.
				ParameterText storageServers = getVIOSList(4, viosList);
				ParameterText diskPool = new ParameterText(5, Constants.EMPTY, Constants.EMPTY);
				ParameterText loc = new ParameterText(6, Constants.EMPTY, Constants.EMPTY);
				ParameterText pathCount = new ParameterText(7, Constants.EMPTY, Constants.EMPTY);
				ParameterText freeSpaceGB = new ParameterText(8, Constants.EMPTY, Constants.EMPTY);
				ParameterText desc = new ParameterText(9, Constants.EMPTY, Constants.EMPTY);

				// The largest slice is used as the pool's free MB. The GB text rounds to four
				// decimals: 10000 MB gives 9.765625, times 10000 rounds to 97656, which shows as
				// 9.7656.
				Long availableMB = stgMetric.getLargestSlice();
				// MB to GB, rounded to four decimal places.
				Float availableGB = (Math.round(((float)availableMB.longValue() / 1024.0F) * 10000.0F)) / 10000.0F;
				if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "ROW: availableMB:" + availableMB);

				// The size defaults to the whole free slice and is hidden, as are the units, free
				// MB and servers cells. Only the pool, location, path count, free GB and
				// description cells are shown.
				diskSize.setMin(0L);
				diskSize.setMax(availableMB);
				diskSize.setValue(diskSize.getMax());
				diskSize.setPropertyName(Constants.PROP_NAME_SIZE);
				diskSize.setPropertyType(8);
				diskSize.setResourceId(physVolResourceID);
				diskSize.setResourceInstanceType(Constants.RSC_TYPE_STORAGEVOLUME);
				diskSize.setResourceInstanceName(stgPoolName);
				diskSize.setVisibility(Parameter.Visible.HIDDEN);

				diskUnits.setValue(Constants.LV_MB_SIZE_UNIT);
				diskUnits.setPropertyName(Constants.PROP_NAME_UNITS);
				diskUnits.setPropertyType(1);
				diskUnits.setResourceId(physVolResourceID);
				diskUnits.setResourceInstanceType(Constants.RSC_TYPE_STORAGEVOLUME);
				diskUnits.setResourceInstanceName(stgPoolName);
				diskUnits.setVisibility(Parameter.Visible.HIDDEN);

				freeSpaceMB.setValue(availableMB);
				freeSpaceMB.setVisibility(Parameter.Visible.HIDDEN);

				storageServers.setPropertyName(Constants.PROP_NAME_STORAGESERVER);
				storageServers.setPropertyType(1);
				storageServers.setResourceId(physVolResourceID);
				storageServers.setResourceInstanceType(Constants.RSC_TYPE_STORAGEVOLUME);
				storageServers.setResourceInstanceName(stgPoolName);
				storageServers.setVisibility(Parameter.Visible.HIDDEN);

				// SAN rows show entry 1 as the pool name, and system pool rows show entry 0. A
				// null entry falls back to the pool's resource name.
				String poolName = null;
				if (!isStorageSystemPool) {
					poolName = stgDesc[1];
				}
				else {
					poolName = stgDesc[0];					
				}
				if (poolName != null) {
					diskPool.setValue(poolName);
				}
				else {
					diskPool.setValue(stgPoolName);					
				}
				diskPool.setPropertyName(Constants.PROP_NAME_DISKPOOL);
				diskPool.setPropertyType(1);
				diskPool.setResourceId(physVolResourceID);
				diskPool.setResourceInstanceType(Constants.RSC_TYPE_STORAGEVOLUME);
				diskPool.setResourceInstanceName(stgPoolName);
				diskPool.setVisibility(Parameter.Visible.CONSTANT);

				if (!isStorageSystemPool) {
					loc.setValue(LogUtils.pMsg("CREATEVS_DISKPOOL_SAN_NAME_LABEL", new String[] {stgDesc[0]}, "SAN " + stgDesc[0]));
					desc.setValue(LogUtils.pMsg("CREATEVS_DISKPOOL_SAN_LABEL", null, "SAN pool accessed through one or more VIOS."));
				}
				else {
					loc.setValue(LogUtils.pMsg("CREATEVS_STORAGE_SYSTEM_POOL", null, "Storage System Pool"));
					desc.setValue(LogUtils.pMsg("CREATEVS_DISKPOOL_SSP_LABEL", null, "Storage System Pool accessed through one or more VIOS."));
				}
				loc.setVisibility(Parameter.Visible.CONSTANT);
				desc.setVisibility(Parameter.Visible.CONSTANT);

				// The path count is the number of active VIOS that reported this pool.
				pathCount.setValue(Integer.toString(viosList.size()));
				pathCount.setVisibility(Parameter.Visible.CONSTANT);

				freeSpaceGB.setValue(availableGB.toString());
				freeSpaceGB.setVisibility(Parameter.Visible.CONSTANT);

				ParameterList poolRow = new ParameterList(new Parameter[] {
						diskSize, diskUnits, freeSpaceMB, storageServers, diskPool,
						loc, pathCount, freeSpaceGB, desc });

				// Rows are kept in two lists by kind so each group can be sorted on its own before
				// they are joined.
				if (!isStorageSystemPool) {
					allSANPoolRows.add(poolRow);
				}
				else {
					allStoragePoolRows.add(poolRow);
				}
			}
			// Sort by descending order of free space.
			Comparator<ParameterList> rowComp = new Comparator<ParameterList>() {
				// Reverses the natural order of element 3 by comparing o2's value to o1's. The
				// values are cast to String and compared as text.
				public int compare(ParameterList o1, ParameterList o2) {
					Parameter p;
					p = o2.getElement(3);  // Space (GB)
					String s2 = (String) p.getValue();
					p = o1.getElement(3);
					String s1 = (String) p.getValue();
					return s2.compareTo(s1);
				}
			};
			// System pool rows come first, then SAN rows, each group in the comparator's order.
			// Local pools are appended after both, without sorting.
			Collections.sort(allStoragePoolRows, rowComp);
			Collections.sort(allSANPoolRows, rowComp);
			allStoragePoolRows.addAll(allSANPoolRows);

			// Add local VIOS storage pool rows to the end.
			for (IManageableEndpoint viosMEP : viosMEPs) {
				String viosName = Utils.getMEPName(viosMEP);
				if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS: " + viosName);

				// Local pools come from the caching service, not the storage virtualizer. This
				// loop covers every VIOS, including the inactive ones skipped above.
				List<ResourceReference> stgPools = ResourceUtils.getStoragePoolRefsForVIOS(rcs, viosMEP);
				List<ResourceReference> stgVols = ResourceUtils.getStorageVolumeRefsForVIOS(rcs, viosMEP);
				ArrayList<ResourceReference> logVols = new ArrayList<ResourceReference>();
				ArrayList<ResourceReference> physVols = new ArrayList<ResourceReference>();
				ResourceUtils.sortStorageVolumeRefs(stgPools, stgVols, logVols, physVols);

				for (ResourceReference stgPool : stgPools) {

					// Local rows use a fresh row resource ID with the shared counter appended.
					String logVolResourceID = ResourceUtils.getNewRowResourceID() + rowNum;
					rowNum++;

					ParameterLong diskSize = new ParameterLong(1, Constants.EMPTY, Constants.EMPTY);
					ParameterText diskUnits = new ParameterText(2, Constants.EMPTY, Constants.EMPTY);
					ParameterLong freeSpaceMB = new ParameterLong(3, Constants.EMPTY, Constants.EMPTY);
					// Each local row names only its own VIOS.
					ParameterText storageServers = getVIOSList(4, viosMEP);
					ParameterText diskPool = new ParameterText(5, Constants.EMPTY, Constants.EMPTY);
					ParameterText loc = new ParameterText(6, Constants.EMPTY, Constants.EMPTY);
					ParameterText pathCount = new ParameterText(7, Constants.EMPTY, Constants.EMPTY);
					ParameterText freeSpaceGB = new ParameterText(8, Constants.EMPTY, Constants.EMPTY);
					ParameterText desc = new ParameterText(9, Constants.EMPTY, Constants.EMPTY);

					// Local VIOS storage pools only, ignore physical volumes.
					boolean isPhysVolume = false;

					ResourceInstance stgPoolInst = null;
					try {
						stgPoolInst = rcs.getResource(stgPool);
					} catch (ResourceCachingException rce) {
						// A cache lookup failure aborts the whole request with message 016 instead
						// of skipping the pool.
						throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME));
					}
					String stgPoolName = RscUtils.getPropertyString(hostName, stgPoolInst, "CollectionID");
					// Same physical-volume test as the create path: a pool whose CollectionID
					// matches a physical volume's name gets no row.
					for (ResourceReference physVol : physVols) {
						// A physical volume's resource name matches the pool's collection ID.
						if (stgPoolName.equals(physVol.getResourceName())) {
							isPhysVolume = true;
							if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "ROW: Ignore phys vol:" + stgPoolName);
							break;
						}
					}
					if (isPhysVolume) {
						continue;
					}
					else if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "ROW: Local pool name:" + stgPoolName);
					}

					// Capacity is used as the pool's free MB. The GB text uses the same
					// four-decimal rounding as the SAN rows.
					Long capacityMB = (Long) RscUtils.getPropertyObject(hostName, stgPoolInst, "Capacity");
					Float capacityGB = (Math.round(((float)capacityMB.longValue() / 1024.0F) * 10000.0F)) / 10000.0F;
					if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "ROW: capacityMB:" + capacityMB);

					diskSize.setMin(0L);
					diskSize.setMax(capacityMB);
					diskSize.setValue(diskSize.getMax());
					diskSize.setPropertyName(Constants.PROP_NAME_SIZE);
					diskSize.setPropertyType(8);
					diskSize.setResourceId(logVolResourceID);
					diskSize.setResourceInstanceType(Constants.RSC_TYPE_STORAGEVOLUME);
					diskSize.setResourceInstanceName(stgPoolName);
					diskSize.setVisibility(Parameter.Visible.HIDDEN);

					diskUnits.setValue(Constants.LV_MB_SIZE_UNIT);
					diskUnits.setPropertyName(Constants.PROP_NAME_UNITS);
					diskUnits.setPropertyType(1);
					diskUnits.setResourceId(logVolResourceID);
					diskUnits.setResourceInstanceType(Constants.RSC_TYPE_STORAGEVOLUME);
					diskUnits.setResourceInstanceName(stgPoolName);
					diskUnits.setVisibility(Parameter.Visible.HIDDEN);

					freeSpaceMB.setValue(capacityMB);
					freeSpaceMB.setVisibility(Parameter.Visible.HIDDEN);

					storageServers.setPropertyName(Constants.PROP_NAME_STORAGESERVER);
					storageServers.setPropertyType(1);
					storageServers.setResourceId(logVolResourceID);
					storageServers.setResourceInstanceType(Constants.RSC_TYPE_STORAGEVOLUME);
					storageServers.setResourceInstanceName(stgPoolName);
					storageServers.setVisibility(Parameter.Visible.HIDDEN);

					diskPool.setValue(stgPoolName);
					diskPool.setPropertyName(Constants.PROP_NAME_DISKPOOL);
					diskPool.setPropertyType(1);
					diskPool.setResourceId(logVolResourceID);
					diskPool.setResourceInstanceType(Constants.RSC_TYPE_STORAGEVOLUME);
					diskPool.setResourceInstanceName(stgPoolName);
					diskPool.setVisibility(Parameter.Visible.CONSTANT);

					loc.setValue(LogUtils.pMsg("CREATEVS_DISKPOOL_VIOS_PATH_LABEL", new String[] {viosName}, viosName));
					loc.setVisibility(Parameter.Visible.CONSTANT);

					// A local pool always has exactly one path, its own VIOS.
					pathCount.setValue(Constants.ONE);
					pathCount.setVisibility(Parameter.Visible.CONSTANT);

					freeSpaceGB.setValue(capacityGB.toString());
					freeSpaceGB.setVisibility(Parameter.Visible.CONSTANT);

					desc.setValue(LogUtils.pMsg("CREATEVS_DISKPOOL_VIOS_LOCAL_LABEL", null,
							"Local VIOS.  Warning: virtual server will not be relocatable."));
					desc.setVisibility(Parameter.Visible.CONSTANT);

					ParameterList poolRow = new ParameterList(new Parameter[] {
							diskSize, diskUnits, freeSpaceMB, storageServers, diskPool,
							loc, pathCount, freeSpaceGB, desc });
					allStoragePoolRows.add(poolRow);
				}
			}


			List<ParameterTable.ColumnHeading> stgPoolHeadings = new ArrayList<ParameterTable.ColumnHeading>();
			stgPoolHeadings.add(storagePoolTable.new ColumnHeading(LogUtils.pMsg("NAME_LABEL", null, "Name"),
					null, ParameterTable.ColumnType.TEXT, true, false, false));
			stgPoolHeadings.add(storagePoolTable.new ColumnHeading(LogUtils.pMsg("LOC_LABEL", null, "Location"),
					null, ParameterTable.ColumnType.TEXT, true, false, false));
			stgPoolHeadings.add(storagePoolTable.new ColumnHeading(LogUtils.pMsg("DISK_STORAGE_SERVER_VIOS_COUNT_LABEL", null, "VIOS Count"),
					null, ParameterTable.ColumnType.TEXT, false, false, false));
			stgPoolHeadings.add(storagePoolTable.new ColumnHeading(LogUtils.pMsg("DISK_FREESPACE_GB_LABEL", null, "Free Space (GB)"),
					null, ParameterTable.ColumnType.TEXT, false, false, false));
			stgPoolHeadings.add(storagePoolTable.new ColumnHeading(LogUtils.pMsg("DESCRIPTION_LABEL", null, "Description"),
					null, ParameterTable.ColumnType.TEXT, false, false, false));

			ParameterList[] pArray = new ParameterList[]{};
			storagePoolTable.setColumnHeadingList(stgPoolHeadings);
			// The table allows choosing no row or one row, and starts with nothing selected. The
			// empty pArray serves both as the empty selection and as the type token for toArray.
			storagePoolTable.setMin(0L);
			storagePoolTable.setMax(1L);
			// The table itself is bound as a Group resource under a fresh ID with a _StoragePool
			// suffix.
			storagePoolTable.setResourceInstanceType(Constants.RSC_TYPE_GROUP);
			storagePoolTable.setResourceId(ResourceUtils.getNewRowResourceID() + "_StoragePool");	
			storagePoolTable.setResourceInstanceName(Constants.RSC_NAME_STORAGEPOOL_TABLE);
			storagePoolTable.setPropertyName(Constants.PROP_NAME_GROUPID);
			storagePoolTable.setPropertyType(1);
			storagePoolTable.setValues(new ParameterList(pArray));
			storagePoolTable.setOptions(new ParameterList(allStoragePoolRows.toArray(pArray)));
			storagePoolTable.setVisibility(Parameter.Visible.CONSTANT);
			storagePoolTable.setLabel("storagepools");
			storagePoolTable.setDescription(LogUtils.pMsg("CLI_STORAGE_POOLS_DESC", null, "Available storage pools"));
		}
		// Virtual Network.
		ParameterSelectionList vnetSel = (ParameterSelectionList) action.getKnownParameter(136);
		if (vnetSel != null) {

			List<IManageableComponent> lparMEPs = Utils.getLparsOffHost(hostMEP);
			// Uses the same per-VLAN map as the create path's network table.
			Hashtable<Integer,String[]> vlanTable = ResourceUtils.buildVlanRows(rcs, lparMEPs);

			// Option IDs join Constants.PROP_VAL_ETHERNET0, Constants.SLASH and the VLAN ID. The
			// label message depends on whether the VLAN is bridged, and the ID itself is the
			// default text.
			Selection[] vnetOptions = new Selection[vlanTable.size()];
			int i = 0;
			for (Map.Entry<Integer,String[]> entry : vlanTable.entrySet()) {
				String vnet = Constants.PROP_VAL_ETHERNET0 + Constants.SLASH + entry.getKey().toString();
				String[] subs = new String[] {entry.getKey().toString()};
				if (entry.getValue()[ResourceUtils.VLAN_BRIDGE_COL].equals(ResourceUtils.BRIDGE_YES)) {
					vnetOptions[i++] = new Selection(vnet, LogUtils.pMsg("NET_VLAN_BRIDGE_YES_LABEL", subs, vnet));
				}
				else {
					vnetOptions[i++] = new Selection(vnet, LogUtils.pMsg("NET_VLAN_BRIDGE_NO_LABEL", subs, vnet));
					
				}
			}
			// Preselect the only available network.
			if (vnetOptions.length == 1) {
				// Exactly one VLAN is preselected. With several nothing is selected, and with none
				// the option list is empty.
				vnetSel.setValues(new SelectionList(new Selection[] {vnetOptions[0]}));
			}
			vnetSel.setOptions(new SelectionList(vnetOptions));
			vnetSel.setPropertyName(Constants.PROP_NAME_NAME);
			vnetSel.setPropertyType(1);
			vnetSel.setResourceId(hostMEP.getGUID());
			vnetSel.setResourceInstanceName(Utils.getMEPName(hostMEP));
			vnetSel.setResourceInstanceType(Constants.RSC_TYPE_NETWORKVLAN);
			vnetSel.setVisibility(Parameter.Visible.CONSTANT);
		}
		// Network panel Adapter Table parameter.
		ParameterTable networkPanelAdapterTable = (ParameterTable) (Object) action.getKnownParameter(30);
		if (networkPanelAdapterTable != null) {

			// One template row holds an empty VLAN list and PVID 0. Each cell gets its own fresh
			// resource ID with the _networkadapter suffix.
			ParameterText virtualNetworks = new ParameterText(1, Constants.EMPTY, Constants.EMPTY);
			ParameterLong pvid = new ParameterLong(2, Constants.EMPTY, Constants.EMPTY);

			virtualNetworks.setValue(Constants.EMPTY);
			virtualNetworks.setPropertyName(Constants.PROP_NAME_ALLVLANIDS);
			virtualNetworks.setPropertyType(1);
			virtualNetworks.setResourceInstanceType(Constants.RSC_TYPE_VLANENDPOINTSETTINGS);
			virtualNetworks.setResourceInstanceName(Constants.EMPTY);
			virtualNetworks.setResourceId(ResourceUtils.getNewRowResourceID() + "_networkadapter");
			virtualNetworks.setVisibility(Parameter.Visible.HIDDEN);

			pvid.setValue((long) 0);
			pvid.setPropertyName(Constants.PROP_NAME_PVID);
			pvid.setPropertyType(8);
			pvid.setResourceInstanceType(Constants.RSC_TYPE_VLANENDPOINTSETTINGS);
			pvid.setResourceInstanceName(Constants.EMPTY);
			pvid.setResourceId(ResourceUtils.getNewRowResourceID() + "_networkadapter");
			pvid.setVisibility(Parameter.Visible.HIDDEN);


			ArrayList<ParameterList> allAdapterRows = new ArrayList<ParameterList>();

			ParameterList adapterRow = new ParameterList(new Parameter[] {
					virtualNetworks, pvid });
			allAdapterRows.add(adapterRow);

			List<ParameterTable.ColumnHeading> adapterHeadings = new ArrayList<ParameterTable.ColumnHeading>();
			adapterHeadings.add(networkPanelAdapterTable.new ColumnHeading(LogUtils.pMsg("NET_VNET_LABEL", null, "Virtual Networks"),
					null, ParameterTable.ColumnType.TEXT, false, false, false));
			adapterHeadings.add(networkPanelAdapterTable.new ColumnHeading(LogUtils.pMsg("EDITVS_NET_PVID_LABEL", null, "PVID"),
					null, ParameterTable.ColumnType.LONG, false, false, false));


			ParameterList[] pArray = new ParameterList[]{};
			networkPanelAdapterTable.setColumnHeadingList(adapterHeadings);
			networkPanelAdapterTable.setMin(0L);
			// Zero rows minimum and maximum, hidden, and an empty selection: the template row is
			// passed only as an option.
			networkPanelAdapterTable.setMax(0L);
			networkPanelAdapterTable.setResourceInstanceType(Constants.RSC_TYPE_GROUP);
			networkPanelAdapterTable.setResourceId(ResourceUtils.getNewRowResourceID() + "_Network");	
			networkPanelAdapterTable.setResourceInstanceName(Constants.RSC_NAME_NETWORK_TABLE);
			networkPanelAdapterTable.setPropertyName(Constants.PROP_NAME_GROUPID);
			networkPanelAdapterTable.setPropertyType(1);

			networkPanelAdapterTable.setValues(new ParameterList(pArray));
			networkPanelAdapterTable.setOptions(new ParameterList(allAdapterRows.toArray(pArray)));
			networkPanelAdapterTable.setVisibility(Parameter.Visible.HIDDEN);

		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Picks the three pools the create paths need from all pools of the host. The primordial
	 * processor pool becomes the dedicated pool, the non-primordial processor pool with
	 * CollectionID "0" becomes the shared pool, and the primordial memory pool is the memory pool.
	 * They are returned as shared, dedicated, memory. If any is missing, message 005 is thrown.
	 * When several pools match one role, the last one scanned wins.
	 */
	private ResourceInstance[] getPoolsOffHost(ResourceCachingService rcs, IManageableEndpoint hostMEP) 
		throws VSMException
	{
		ResourceInstance[] pools = Utils.getPoolsOffHost(rcs, hostMEP);
		ResourceInstance memPool = null;
		ResourceInstance sharedProcPool = null;
		ResourceInstance dedicatedProcPool = null;
		int type;
		boolean primordial;
		String collectionID;
		String hostName = Utils.getMEPName(hostMEP); 
		for (ResourceInstance pool : pools)
		{
			type = ((Integer)RscUtils.getPropertyObject(hostName, pool,  
				"ResourceType")).intValue();
			primordial = ((Boolean)RscUtils.getPropertyObject(hostName, pool,  
					"Primordial")).booleanValue();
			// Type 2 is a processor pool, type 3 a memory pool
			if (type == 2)
			{
				if (primordial)
					dedicatedProcPool = pool;
				else
				{
					collectionID = RscUtils.getPropertyString(hostName, pool,  
							"CollectionID");
					if (collectionID.equals("0"))
						sharedProcPool = pool;
				}
			}
			else if (type == 3 && primordial)
				memPool = pool;
		}
		if (null == memPool || null == sharedProcPool || null == dedicatedProcPool)
		{
			String[] subs = new String[] {hostName};
			String dft = "Could not find hosts relationship to ResourcePool for host " + hostName;
			throw new VSMException(LogUtils.pMsgE("005", subs, dft, 
				CLASSNAME, "getPoolsOffHost"));
		}
		return new ResourceInstance[] {sharedProcPool, dedicatedProcPool, memPool};
	}
	/** 
	 * Adds a row for the new virtual LAN ID to the Network table.
	 */
	private void addNetworkRow(ResourceCachingService rcs, IManageableEndpoint hostMEP,
		Capability action)
		throws VSMException
	{
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "addNetworkRow");

		// -1 lies below MIN_PVID_LENGTH, so an action without the PVID parameter fails the range
		// check.
		long newPVID = -1;
		String resourceName = Utils.getMEPName(hostMEP);
		String resourceID = ResourceUtils.getNewRowResourceID();
		// Get the new data that the user input.
		ParameterLong vlanID = (ParameterLong)action.getKnownParameter(34);
		if (null != vlanID)
			newPVID = vlanID.getValue();
		// The bounds are inclusive: 1 and 65536 pass, while 0 and 65537 raise message 562.
		if (newPVID < MIN_PVID_LENGTH || newPVID > MAX_PVID_LENGTH)
		{
			String[] subs = new String[] {Long.valueOf(MIN_PVID_LENGTH).toString(),
				Long.valueOf(MAX_PVID_LENGTH).toString()};
			String dftMsg = "New virtual LAN ID must be within the range " + subs[0] + " to " + subs[1] + ".";
			throw new VSMException(LogUtils.pMsgE("562", subs, dftMsg, CLASSNAME, 
				"addNetworkRow"));
		}
		// Get the table parameter that we are going to add a row to.
		ParameterTable networkTable = (ParameterTable)(Object)action.getKnownParameter(
			38);
		// Only update the table when the action has one.
		if (null != networkTable)
		{
			// Create new data ArrayList that we are going to create a new 
			// ParameterList.
			ArrayList<ParameterList> allNetworkRowsArray = new ArrayList<ParameterList>();
			ArrayList<ParameterList> selectedNetworkRowsArray = 
				new ArrayList<ParameterList>();
			// Get the ParameterList for networkTable
			ParameterList allNetworkRows = networkTable.getOptions();
			// The options are every row offered, and the values are the rows already selected.
			// Both lists are rebuilt so the new row ends up offered and selected.
			ParameterList selectedNetworkRows = networkTable.getValues();
			// Add current network rows if they exist.
			if (null != allNetworkRows)
			{
				for (ParameterList networkRow : allNetworkRows.getNestedParameterLists())
				{
					Parameter[] rowData = networkRow.getParameters();
					// We only need to check the first Parameter in the row
					Property currentPVID = ((Parameter)rowData[0]).getProperty();
					// A row whose first cell has no property is dropped from the rebuilt options.
					// A row whose PVID equals the new one aborts with message 563 before the table
					// changes.
					if (null != currentPVID)
					{
						// Make sure new PVID doesn't match any existing one
						if (((Long)currentPVID.getValueObject()).longValue() == newPVID)
						{
							String[] subs = new String[] {Long.valueOf(newPVID).toString()};
							String dftMsg = "New virtual LAN ID " + subs[0] + " is already being used.";
							throw new VSMException(LogUtils.pMsgE("563", subs, 
								dftMsg, CLASSNAME, "addNetworkRow"));
						}
						allNetworkRowsArray.add(networkRow);
					}
				}
			}
			if (null != selectedNetworkRows)
			{
				for (ParameterList selectedRow : 
						selectedNetworkRows.getNestedParameterLists()) 
				{
					selectedNetworkRowsArray.add(selectedRow);
				}
			}
			// Create the new row data and assign the table columns
			ParameterLong virtNetworks = new ParameterLong(
				1, "netID", "");
			ParameterText bridged = new ParameterText(2,
					"bridged", "");
			ParameterText virtServers = new ParameterText(
					3, "partitions", "");
			// The new VLAN is shown as not bridged and with no servers. It uses a fresh row
			// resource ID and the host's name.
			virtNetworks.setValue(newPVID);
			virtNetworks.setPropertyName("PVID");
			virtNetworks.setPropertyType(8);
			virtNetworks.setResourceInstanceType("VLANEndpointSettings");
			virtNetworks.setResourceInstanceName(resourceName);
			virtNetworks.setResourceId(resourceID);
			virtNetworks.setVisibility(Parameter.Visible.CONSTANT);
			bridged.setValue(LogUtils.pMsg("NO_LABEL", null, "No"));
			bridged.setPropertyName("Bridged");
			bridged.setPropertyType(1);
			bridged.setResourceInstanceType("VLANEndpointSettings");
			bridged.setResourceInstanceName(resourceName);
			bridged.setResourceId(resourceID);
			bridged.setVisibility(Parameter.Visible.CONSTANT);
			virtServers.setValue("");
			virtServers.setPropertyName("Servers");
			virtServers.setPropertyType(1);
			virtServers.setResourceInstanceType("VLANEndpointSettings");
			virtServers.setResourceInstanceName(resourceName);
			virtServers.setResourceId(resourceID);
			virtServers.setVisibility(Parameter.Visible.CONSTANT);
			// Build the new row and add it to both the options and the
			// selected rows.
			ParameterList newNetworkRow = new ParameterList(
				new Parameter[] {virtNetworks, bridged, virtServers});
			allNetworkRowsArray.add(newNetworkRow);
			selectedNetworkRowsArray.add(newNetworkRow);
			// Write the updated rows back to the table.
			networkTable.setMax(allNetworkRowsArray.size());
			// The max follows the new option count, so every row, the new one included, can stay
			// selected.
			networkTable.setOptions(new ParameterList(allNetworkRowsArray.toArray(
				new ParameterList[allNetworkRowsArray.size()])));
			networkTable.setValues(new ParameterList(selectedNetworkRowsArray.toArray(
				new ParameterList[selectedNetworkRowsArray.size()])));
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "addNetworkRow");
	}

	// Creates the option tables for host modification: memory table, processor table,
	// disk table, disk location and size table
	private void getModifyHostCapabilities(ResourceCachingService rcs,
			IManageableEndpoint hostMEP, Capability capabilities)
			throws Exception {
		final String MethodName = "getModifyHostCapabilities";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, MethodName, new Object[] { hostMEP,
					capabilities });

		// Names of all managed virtual servers for which memory information
		// could not be obtained on the managed host
		StringBuffer badMemLPARNames = new StringBuffer();

		// Names of all managed virtual servers for which processor information
		// could not be obtained on the managed host
		StringBuffer badProcLPARNames = new StringBuffer();

		// Names of all managed virtual servers for which memory information
		// cannot be changed
		StringBuffer goodMemLPARNames = new StringBuffer();

		// Names of all managed virtual servers for which processor information
		// cannot be changed
		StringBuffer goodProcLPARNames = new StringBuffer();

		// Names of all managed VIOS servers for which virtual disk information
		// could not be obtained
		StringBuffer badViosNames = new StringBuffer();

		boolean noVIOSFound = false; // no VIOS servers found on the managed host

		boolean isVIOSActive = false; // found started VIOS servers on the managed host

		IManageableEndpoint pmMEP = null; // Platform Manager MEP
		boolean isHMC = false; // HMC or IVM
		String hostName = null; // name of managed host in UI

		// Version and discovery are checked before any table is touched, just as on the
		// create-from-source path.
		pmMEP = MEUtils.getPlatformManagerMEP(hostMEP);
		isHMC = MEUtils.isHMCMep(pmMEP);

		hostName = Utils.getMEPName(hostMEP);

		if (!Utils.isSupportedVersion(MEUtils.getPlatformManagerVersion(rcs,
				pmMEP), isHMC)) {
			throw new VSMException(LogUtils.pMsgE("004", null,
					"Unsupported HMC or IVM version"));
		}

		// Resource discovery is still in progress
		if (!ResourceUtils.checkResourcesDiscovered(rcs, null, hostMEP)) {
			final String msgParms[] = { hostName };
			throw new VSMException(LogUtils.pMsgI("009", msgParms,
					"Virtual Resources discovery has not completed for host "
							+ msgParms[0]));

		}

		// Every parameter below is looked up by ID in this known list. A missing one is either
		// skipped or replaced by a local object the request never returns.
		ParameterList parmList = capabilities.getKnownParameterList();

		// MEPs of all LPARs on managed host. LPARS are in fact PAR on IVMs
		List<IManageableComponent> allLparMEPs = Utils.getLparsOffHost(hostMEP);

		if (allLparMEPs == null || allLparMEPs.isEmpty()) {
			// No LPARs on the host, so there is nothing to edit
			final String msgParms[] = { hostName };
			throw new VSMException(LogUtils.pMsgI("130", msgParms,
					"No virtual servers managed by the Host " + msgParms[0]));
		}

		// Get managed resource pools on the Host
		ResourceInstance[] pools = ResourceUtils.getResourcePoolsForHost(rcs,
				hostMEP);
		// A null pool array only logs a warning, but it makes the memory and processor steps below
		// skip every server. An empty array is still passed on to the helpers.
		if (pools == null || pools.length < 1) {
			logger.logp(Level.WARNING, CLASSNAME, MethodName,
					"No ResourcePools found for Host " + hostName);
		}

		// get the allocated memory table from the Capability object only
		ParameterTable memoryTableParams = getMemoryTableForEditHost(capabilities);

		// Each list is sized for one row per server. procRows is a Vector so rows can be inserted
		// at the front.
		Vector<ParameterList> memRows = new Vector<ParameterList>(allLparMEPs
				.size());

		// get the allocated processor table from the Capability object only
		ParameterTable procTableParams = getProcessorTableForEditHost(capabilities);

		Vector<ParameterList> procRows = new Vector<ParameterList>(allLparMEPs
				.size());

		// get the allocated virtual disk table from the Capability object only
		ParameterTable vDiskTableParams = getVDiskTableForEditHost(capabilities);

		Vector<ParameterList> vDiskRows = new Vector<ParameterList>();

		// Table of physical volume locations and sizes used for creating a virtual disk,
		// taken from the known parameter list
		ParameterTable diskLocAndSizeTableParams = (ParameterTable) (Object) parmList.getParameter(67);

		Vector<ParameterList> diskLocAndSizeRows = new Vector<ParameterList>();

		// name of the LPAR, PAR on IVM
		String lparName = null;

		// environment of LPAR
		int lparEnvironment = -1;

		// LPAR environment is OS400
		boolean isOS400 = false;

		// LPAR is active or not
		boolean isActive = false;

		// Resource allocations to the LPAR
		ResourceInstance[] rasds = null;

		// Each server goes through three guarded steps: reading its environment, state and
		// allocations; building the memory row; building the processor row. A failure in one step
		// puts the server's name in the matching bad list and moves on, so one broken server does
		// not abort the request.
		for (int i = 0; i < allLparMEPs.size(); i++) {
			IManageableEndpoint lparMEP = null;

			if (allLparMEPs.get(i) instanceof IManageableEndpoint) {
				lparMEP = (IManageableEndpoint) allLparMEPs.get(i);
			} else {
				logger.logp(Level.WARNING, CLASSNAME, MethodName,
						"ManageElement, "
								+ lparMEP + ", is not a instanceof IManageableEndpoint");
				continue;
			}

			try {
				// Get LPAR environment
				lparName = Utils.getMEPName(lparMEP);
				lparEnvironment = ResourceUtils.getLparEnvironment(rcs, lparMEP);
				// Servers that use all host resources are listed in both good lists and get no
				// rows.
				if (lparEnvironment == ResourceUtils.LPAR_ENV_ALL_RESOURCES) {
					// this LPAR is using all host system resources. It is
					// not displayed for memory and processor configuration
					// modification.
					logger.logp(Level.INFO, CLASSNAME, MethodName,
							"The configuration of virtual server "
									+ lparName
									+ " is configured to use all the host system resources. "
									+ " Edit host task will not show this virtual server for memory and processor configuration modification.");
					goodMemLPARNames.append(lparName).append(" ");
					goodProcLPARNames.append(lparName).append(" ");
					continue;
				}
				isOS400 = (lparEnvironment == ResourceUtils.LPAR_ENV_OS400);

				// Check whether LPAR is active or not
				isActive = Utils.isLparActive(rcs, lparMEP);

				// Get resource allocations for this LPAR
				rasds = ResourceUtils.getResourceAllocationsForLpar(rcs,
						lparMEP);

				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, MethodName,
							"LPAR env:HMC=" + Boolean.toString(isHMC)
									+ "i5OS=" + Boolean.toString(isOS400)
									+ "Active=" + Boolean.toString(isActive)
									+ "Host=" + Utils.getMEPName(hostMEP));

			} catch (Exception ex) {
				// Both bad lists get the name, because neither row can be built without the
				// environment, state and allocations.
				badMemLPARNames.append(lparName).append(" ");
				badProcLPARNames.append(lparName).append(" ");
				if (logger.isLoggable(Level.FINE))
					logger
							.logp(
									Level.WARNING,
									CLASSNAME,
									MethodName,
									"Unbale to get memory and processor information for Virtual server "
											+ lparName
											+ " due to exception: "
											+ ex.getLocalizedMessage(), ex);
				else
					logger
							.logp(
									Level.WARNING,
									CLASSNAME,
									MethodName,
									"Unbale to get memory and processor information for Virtual server "
											+ lparName
											+ " due to exception: "
											+ ex.getLocalizedMessage());

				continue;
			}
			try {
				// Without the memory table or a pool array, no memory row is built and the server
				// is listed neither way.
				if (memoryTableParams != null && pools != null) {
					Parameter[] memRow = fillMemoryParmsForLPAR(rcs, hostMEP,
							lparMEP, capabilities, pools, rasds, lparName,
							isActive, isHMC, isOS400);

					// A null row means the helper found the memory not modifiable, so the server
					// joins the good list.
					if (memRow == null) {
						goodMemLPARNames.append(lparName).append(" ");
					} else {
						// if LPAR is active and required memory value is inactive
						// set in fillMemoryParmsforLPAR, then this LPAR does
						// not have enough memory to remove from LPAR
						if (isActive
								&& memRow[3]
										.getVisibility() == Parameter.Visible.INACTIVE)
							goodMemLPARNames.append(lparName).append(" ");

						// In the check above, index 3 is the assigned-memory cell in the row order
						// built by fillMemoryParmsForLPAR.
						memRows.add(new ParameterList(memRow));
					}
				}

			} catch (Exception ex) {
				badMemLPARNames.append(lparName).append(" ");
				if (logger.isLoggable(Level.FINE))
					logger
							.logp(
									Level.WARNING,
									CLASSNAME,
									MethodName,
									"Unbale to get memory information for Virtual server, "
											+ lparName
											+ ", due to exception: "
											+ ex.getLocalizedMessage(), ex);
				else
					logger
							.logp(
									Level.WARNING,
									CLASSNAME,
									MethodName,
									"Unbale to get memory information for Virtual server, "
											+ lparName
											+ ", due to exception: "
											+ ex.getLocalizedMessage());

			}

			try {
				if (procTableParams != null && pools != null) {
					Parameter[] procRow = fillProcessorParmsForLPAR(rcs,
							hostMEP, lparMEP, capabilities, pools, rasds,
							lparName, isActive, isHMC, isOS400);

					// A null processor row lists the server as unchangeable, and continue ends
					// this server's iteration. In the returned row, index 4 is the
					// assigned-processors cell and index 6 the sharing-priority list, as built by
					// fillProcessorParmsForLPAR.
					if (procRow == null) {
						goodProcLPARNames.append(lparName).append(" ");
						continue;
					}

					// if LPAR is active and required processor value is inactive
					// set in fillProcessorParmsForLPAR, then the processor
					// allocation of this LPAR cannot be changed
					if (isActive
							&& procRow[4]
									.getVisibility() == Parameter.Visible.INACTIVE)
						goodProcLPARNames.append(lparName).append(" ");

					// rows with a constant sharing mode go to the top of the table
					if (procRow[6]
                    .getVisibility() == Parameter.Visible.CONSTANT)
						procRows.insertElementAt(new ParameterList(procRow), 0);
					else
						procRows.add(new ParameterList(procRow));
				}

			} catch (Exception ex) {
				badProcLPARNames.append(lparName).append(" ");
				if (logger.isLoggable(Level.FINE))
					logger
							.logp(
									Level.WARNING,
									CLASSNAME,
									MethodName,
									"Unbale to get processor information for Virtual server "
											+ lparName
											+ " due to exception: "
											+ ex.getLocalizedMessage(), ex);
				else
					logger
							.logp(
									Level.WARNING,
									CLASSNAME,
									MethodName,
									"Unbale to get processor information for Virtual server "
											+ lparName
											+ " due to exception: "
											+ ex.getLocalizedMessage());

			}
		}

		if (memoryTableParams != null) {
			// Options are rebuilt from the collected rows on every fill. The table's row limits
			// set in getMemoryTableForEditHost stay at zero.
			memoryTableParams.setOptions(new ParameterList(
					(ParameterList[]) memRows.toArray(new ParameterList[memRows
							.size()])));

			// The validate button is looked up by ID 61. When it is absent, a throwaway
			// ParameterConstant takes the visibility changes, so the code below needs no null
			// checks.
			final int EDIT_HOST_VALIDATE_MEM_BUTTON = 61;
			ParameterConstant validateButtonParm = (ParameterConstant) (Object) parmList
					.getParameter(EDIT_HOST_VALIDATE_MEM_BUTTON);
			if (validateButtonParm == null) {
				validateButtonParm = new ParameterConstant(
						-1, "", "");
			}

			// disable the memory tab if all LPARs to be managed have been eliminated
			if (memRows.size() == 0) {
				// With no rows, both the table and the validate button are made inactive.
				memoryTableParams.setVisibility(Parameter.Visible.INACTIVE);
				validateButtonParm.setVisibility(Parameter.Visible.INACTIVE);
			} else {
				memoryTableParams.setVisibility(Parameter.Visible.ACTIVE);
				validateButtonParm.setVisibility(Parameter.Visible.CONSTANT);
			}
		}

		// One message is shown per tab. Read failures take precedence over unchangeable servers,
		// so message 134 replaces 133 when both lists have names.
		if (badMemLPARNames.length() > 0 || goodMemLPARNames.length() > 0) {
			final int EDIT_HOST_MEMORY_ERROR_PARM = 72;
			ParameterConstantIdList memErrorParamList = (ParameterConstantIdList) (Object) parmList
					.getParameter(EDIT_HOST_MEMORY_ERROR_PARM);
			// As with the button, a missing error parameter is replaced by a local object that is
			// never returned.
			if (memErrorParamList == null) {
				memErrorParamList = new ParameterConstantIdList(
						-1,
						"PARAM_HOST_MEMORY_ERROR",
						"PARAM_HOST_MEMORY_ERROR");
			}
			memErrorParamList.setVisibility(Parameter.Visible.CONSTANT);
			SelectionList memErrMsgList = new SelectionList();
			if (badMemLPARNames.length() > 0) {
				String[] msgParms;
				String dftMsg;
				String transMsg;

				msgParms = new String[1];
				msgParms[0] = hostName;

				dftMsg = "The virtual servers, "
						+ badMemLPARNames.toString().trim()
						+ ", managed by host, "
						+ msgParms[0]
						+ ", could not be displayed because the associated resources have not been discovered successfully,"
						+ " or have been discovered but subsequently removed.";

				transMsg = LogUtils.pMsgW("134", msgParms, dftMsg,
										CLASSNAME, MethodName);


				// The selection ID is POWER_MSG_PREFIX followed by the number and severity letter,
				// here 134 and W. The translated text serves as the label.
				memErrMsgList.setSelections(new Selection(LogUtils.POWER_MSG_PREFIX
						+ "134" + "W", transMsg));
			} else if (goodMemLPARNames.length() > 0) {
				String[] msgParms;
				String dftMsg;
				String transMsg;
				msgParms = new String[2];

				msgParms[0] = hostName;
				msgParms[1] = Utils.getProductName(true);

				dftMsg = "Memory allocations cannot be changed for the virtual servers, "
						+ goodMemLPARNames.toString()
						+ ", managed by host, "
						+ msgParms[0]
						+ ". The configurations of these virtual servers "
						+ "are not supported by " + msgParms[1] + ".";

				transMsg = LogUtils.pMsgI("133", msgParms, dftMsg,
										CLASSNAME, MethodName);


				memErrMsgList.setSelections(new Selection(LogUtils.POWER_MSG_PREFIX
						+ "133" + "I", transMsg));
			}
			memErrorParamList.setIdList(memErrMsgList);
		}
		// Same pattern for processors, without a validate button: an empty table becomes inactive.
		if (procTableParams != null) {
			procTableParams.setOptions(new ParameterList(
					(ParameterList[]) procRows
							.toArray(new ParameterList[procRows.size()])));

			if (procRows.size() == 0) {
				procTableParams.setVisibility(Parameter.Visible.INACTIVE);
			} else {
				procTableParams.setVisibility(Parameter.Visible.ACTIVE);
			}
		}

		// Processor messages mirror the memory ones, using 134 for read failures and 132 for
		// unchangeable servers.
		if (goodProcLPARNames.length() > 0 || badProcLPARNames.length() > 0) {
			final int EDIT_HOST_PROCESSOR_ERROR_PARM = 73;
			ParameterConstantIdList procErrorParamList = (ParameterConstantIdList) (Object) parmList
					.getParameter(EDIT_HOST_PROCESSOR_ERROR_PARM);
			if (procErrorParamList == null) {
				procErrorParamList = new ParameterConstantIdList(
						-1,
						"PARAM_HOST_PROCESSOR_ERROR",
						"PARAM_HOST_PROCESSOR_ERROR");
			}
			procErrorParamList.setVisibility(Parameter.Visible.CONSTANT);
			SelectionList procErrMsgList = new SelectionList();
			if (badProcLPARNames.length() > 0) {
				String[] msgParms;
				String dftMsg;
				String transMsg;

				msgParms = new String[1];
				msgParms[0] = hostName;

				dftMsg = "The virtual servers, "
						+ badProcLPARNames.toString().trim()
						+ ", managed by host, "
						+ msgParms[0]
						+ ", could not be displayed because the associated resources have not been discovered successfully,"
						+ " or have been discovered but subsequently removed.";

				transMsg = LogUtils.pMsgW("134", msgParms, dftMsg,
										CLASSNAME, MethodName);


				procErrMsgList.setSelections(new Selection(LogUtils.POWER_MSG_PREFIX
						+ "134" + "W", transMsg));
			} else if (goodProcLPARNames.length() > 0) {
				String[] msgParms;
				String dftMsg;
				String transMsg;
				msgParms = new String[2];

				msgParms[0] = hostName;
				msgParms[1] = Utils.getProductName(true);

				dftMsg = "Processor allocations cannot be changed for the virtual servers, "
						+ goodProcLPARNames.toString()
						+ ", managed by host, "
						+ msgParms[0]
						+ ". The configurations of these virtual servers "
						+ "are not supported by " + msgParms[1] + ".";

				transMsg = LogUtils.pMsgI("132", msgParms, dftMsg,
										CLASSNAME, MethodName);


				procErrMsgList.setSelections(new Selection(LogUtils.POWER_MSG_PREFIX
						+ "132" + "I", transMsg));
			}
			procErrorParamList.setIdList(procErrMsgList);
		}

		boolean isNotAssignVol = false; // Volume that can be unassigned found

		List<IManageableEndpoint> viosMEPs = null; // List of VIOS servers
		try {
			// VIOS are fetched only when both the virtual disk table and the location-and-size
			// table are present. Otherwise viosMEPs stays null and the host counts as having no
			// VIOS.
			if (vDiskTableParams != null && diskLocAndSizeTableParams != null) {
				viosMEPs = MEUtils.getVIOSServers(hostMEP);
			}
		} catch (Exception ex) {
			noVIOSFound = true;
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.WARNING, CLASSNAME, MethodName,
						"Unbale to get  VIOS Servers managed by host, "
								+ hostName + " due to exception: "
								+ ex.getLocalizedMessage(), ex);
			else
				logger.logp(Level.WARNING, CLASSNAME, MethodName,
						"Unbale to get  VIOS Servers managed by host, "
								+ hostName + " due to exception: "
								+ ex.getLocalizedMessage());

		}
		if (viosMEPs == null || viosMEPs.isEmpty()) {
			logger.logp(Level.INFO, CLASSNAME, MethodName,
					"No VIOS Servers found off Host " + hostName);
			noVIOSFound = true; // no VIOSes found
		}
		// noVIOSFound may already be set by a lookup failure or an empty list. After the loop it
		// is also set when no VIOS was running.
		if (!noVIOSFound) {
		for (IManageableEndpoint viosMEP : viosMEPs) {

			String viosName = Utils.getMEPName(viosMEP);
			try {
				// Powered-off VIOS are skipped without being added to the bad list.
				if (!Utils.isLparActive(rcs, viosMEP)) {
					logger
							.logp(
									Level.INFO,
									CLASSNAME,
									MethodName,
									"Will not add virtual disk configuration of powered off VIOS, "
											+ viosName + ", to Disk panel");
					continue;
				}

				isVIOSActive = true;

				List<ResourceReference> stgVols = ResourceUtils
						.getStorageVolumeRefsForVIOS(rcs, viosMEP);

				List<ResourceReference> stgPools = ResourceUtils
						.getStoragePoolRefsForVIOS(rcs, viosMEP);

				ArrayList<ResourceReference> logVols = new ArrayList<ResourceReference>();
				ArrayList<ResourceReference> physVols = new ArrayList<ResourceReference>();
				ResourceUtils.sortStorageVolumeRefs(stgPools, stgVols, logVols,
						physVols);

				try {
					// A null row means the volume's pool was not found. It adds the VIOS to the
					// bad list, but the remaining volumes are still processed.
					for (int i = 0; i < logVols.size(); i++) {
						Parameter[] vDiskRow = fillVDiskParmsForVIOS(rcs,
								viosMEP, viosName, logVols.get(i));

						if (vDiskRow == null) {
							badViosNames.append(viosName).append(" ");
							continue;
						}

						// Index 1 is the select checkbox, which is ACTIVE only for volumes with no
						// client mapping. One such volume is enough to enable the delete button
						// below.
						if (!isNotAssignVol
								&& vDiskRow[1]
										.getVisibility() == Parameter.Visible.ACTIVE) {
							isNotAssignVol = true;
						}

						vDiskRows.add(new ParameterList(vDiskRow));
					}
				} catch (Exception ex) {
					badViosNames.append(viosName).append(" ");
					if (logger.isLoggable(Level.FINE))
						logger.logp(Level.WARNING, CLASSNAME, MethodName,
								"Unbale to process virtual disk  "
										+ "due to exception: "
										+ ex.getLocalizedMessage(), ex);
					else
						logger.logp(Level.WARNING, CLASSNAME, MethodName,
								"Unbale to process virtual disk  "
										+ "due to exception: "
										+ ex.getLocalizedMessage());

				}

				try {
					// Pools that are physical volumes, or that have less than 1 whole GB free,
					// give null and are left out. An exception stops this VIOS's pool rows but is
					// only logged, not added to the bad list.
					for (ResourceReference stgPool : stgPools) {
						Parameter[] diskLocAndSizeRow = fillDiskLocAndSizeForVIOS(rcs,
								viosMEP, viosName, stgPool, physVols);

						if (diskLocAndSizeRow == null) {
							continue;
						}

						diskLocAndSizeRows.add(new ParameterList(diskLocAndSizeRow));
					}

				} catch (Exception ex) {
					if (logger.isLoggable(Level.FINE))
						logger.logp(Level.WARNING, CLASSNAME, MethodName,
								"Unbale to process storage pool  "
										+ "due to exception: "
										+ ex.getLocalizedMessage(), ex);
					else
						logger.logp(Level.WARNING, CLASSNAME, MethodName,
								"Unbale to process storage pool  "
										+ "due to exception: "
										+ ex.getLocalizedMessage());
				}

			} catch (Exception ex) {
				badViosNames.append(viosName).append(" ");
				if (logger.isLoggable(Level.FINE))
					logger.logp(Level.WARNING, CLASSNAME, MethodName,
							"Unbale to process VIOS " + viosName
									+ " due to exception: "
									+ ex.getLocalizedMessage(), ex);
				else
					logger.logp(Level.WARNING, CLASSNAME, MethodName,
							"Unbale to process VIOS " + viosName
									+ " due to exception: "
									+ ex.getLocalizedMessage());


			}
		}
		// Having VIOS but none of them running counts as having no VIOS for the disk tab.
		if (!isVIOSActive) {
			noVIOSFound = true;
		}
		}

		if (vDiskTableParams != null) {
			vDiskTableParams.setOptions(new ParameterList(
					(ParameterList[]) vDiskRows
							.toArray(new ParameterList[vDiskRows.size()])));

			// An empty virtual disk table is made inactive, and a non-empty one active.
			if (vDiskRows.size() == 0) {
				vDiskTableParams.setVisibility(Parameter.Visible.INACTIVE);
			} else {
				vDiskTableParams.setVisibility(Parameter.Visible.ACTIVE);
			}
		}

		final int RESOURCE_NAME_PARM = 66;
		ParameterText diskName = (ParameterText) parmList
				.getParameter(RESOURCE_NAME_PARM);
		// The new-disk name field is reset to empty with a fresh row resource ID on every fill.
		// Like the create path, it is limited to 15 characters.
		if (diskName != null) {
			diskName.setValidationRequired(true);
			diskName.setMax(15);
			diskName.setMin(1);
			diskName.setValue("");
			diskName.setPropertyName("DisplayName");
			diskName.setPropertyType(1);
			diskName.setResourceId(ResourceUtils.getNewRowResourceID());
			diskName.setResourceInstanceName(hostName);
			diskName.setResourceInstanceType("StorageVolume");
			diskName.setVisibility(Parameter.Visible.ACTIVE);
		}

		if (diskLocAndSizeTableParams != null) {
			diskLocAndSizeTableParams.setMin(0);
			diskLocAndSizeTableParams.setMax(diskLocAndSizeRows.size());
			diskLocAndSizeTableParams.setPropertyName("");
			diskLocAndSizeTableParams.setOptions(new ParameterList(
					(ParameterList[]) diskLocAndSizeRows
							.toArray(new ParameterList[diskLocAndSizeRows.size()])));
			// Without location rows, the table is marked NOT_SUPPORTED rather than inactive.
			if (diskLocAndSizeRows.size() > 0) {
				diskLocAndSizeTableParams
						.setVisibility(Parameter.Visible.CONSTANT);
			} else {
				diskLocAndSizeTableParams
						.setVisibility(Parameter.Visible.NOT_SUPPORTED);
			}
		}

		final int CREATE_DISK_BUTTON_PARM = 64;
		ParameterConstant createvDiskButton = (ParameterConstant) (Object) parmList
				.getParameter(CREATE_DISK_BUTTON_PARM);
		if (createvDiskButton != null) {
			// Creating a disk needs a running VIOS and at least one pool row.
			if (noVIOSFound || diskLocAndSizeRows.size() == 0) {
				createvDiskButton
						.setVisibility(Parameter.Visible.INACTIVE);
			} else {
				createvDiskButton.setVisibility(Parameter.Visible.ACTIVE);
			}
		}

		final int DELETE_DISK_BUTTON_PARM = 65;
		ParameterConstant deletevDiskButton = (ParameterConstant) (Object) parmList
				.getParameter(DELETE_DISK_BUTTON_PARM);
		if (deletevDiskButton != null) {
			if (isNotAssignVol) {
				deletevDiskButton.setVisibility(Parameter.Visible.ACTIVE);
			} else {
				deletevDiskButton
						.setVisibility(Parameter.Visible.INACTIVE);
			}
		}

		// The disk message prefers 136, for no usable VIOS, over 135, for VIOS that could not be
		// read.
		if (noVIOSFound || badViosNames.length() > 0) {
			final int EDIT_HOST_DISK_ERROR_PARAM = 74;
			ParameterConstantIdList diskErrorParamList = (ParameterConstantIdList) (Object) parmList
					.getParameter(EDIT_HOST_DISK_ERROR_PARAM);
			if (diskErrorParamList == null) {
				diskErrorParamList = new ParameterConstantIdList(
						-1,
						"PARAM_HOST_DISK_ERROR",
						"PARAM_HOST_DISK_ERROR");
			}
			diskErrorParamList.setVisibility(Parameter.Visible.CONSTANT);
			SelectionList diskErrMsgList = new SelectionList();

			if (noVIOSFound) {
				String[] msgParms;
				String dftMsg;
				String transMsg;

				msgParms = new String[1];
				msgParms[0] = hostName;

				dftMsg = "Virtual disk configuration cannot be "
						+ "performed, on host system, " + msgParms[0];

				transMsg = LogUtils.pMsgI("136", msgParms, dftMsg,
										CLASSNAME, MethodName);


				diskErrMsgList.setSelections(new Selection(
						LogUtils.POWER_MSG_PREFIX + "136" + "I", transMsg));
			} else if (badViosNames.length() > 0) {
				String[] msgParms;
				String dftMsg;
				String transMsg;

				msgParms = new String[1];
				msgParms[0] = hostName;

				dftMsg = "The virtual disks, "
						+ badViosNames.toString().trim()
						+ ", could not be displayed because resources "
						+ "associated with host, "
						+ msgParms[0]
						+ ", have not been discovered successfully, or have "
						+ "been discovered but subsequently removed.";

				transMsg = LogUtils.pMsgW("135", msgParms, dftMsg,
										CLASSNAME, MethodName);


				diskErrMsgList.setSelections(new Selection(
						LogUtils.POWER_MSG_PREFIX + "135" + "W", transMsg));
			}
			diskErrorParamList.setIdList(diskErrMsgList);
		}

		// Can not tolerate this scenario.
		// If no memory/processor LPARs are found and virtual disk configuration is not possible
		// then user should be told Edit Host is not possible.
		if (memRows.size() == 0 && badMemLPARNames.length() > 0
				&& procRows.size() == 0 && badProcLPARNames.length() > 0
				&& vDiskRows.size() == 0
				&& (badViosNames.length() > 0 || noVIOSFound)) {
			// The whole request is refused with message 005 only when all three tabs have nothing
			// to show and each has a failure to report. In every other case the partial tables are
			// returned.
			String msgParms[] = new String[1];
			msgParms[0] = hostName;
			String dftMsg = "Edit host operation cannot be performed on system "
					+ msgParms[0];
			throw new VSMCapabilityException(LogUtils.pMsgE("005",
					msgParms, dftMsg, CLASSNAME, MethodName));
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, MethodName);

		return;
	}
	
	/**
	 * Looks up the memory table parameter with ID 60 and gives it four column headings: server,
	 * then minimum, assigned and maximum MB. If the action lacks the table, it logs a warning and
	 * returns null. The caller fills the rows.
	 */
	private ParameterTable getMemoryTableForEditHost(Capability capabilities) 
			throws Exception { 

		String MethodName = "getMemoryTableForEditHost"; 
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, MethodName); 
		}

		ParameterList parmList = capabilities.getKnownParameterList();
		ParameterTable memoryTableParams = (ParameterTable) parmList.getParameter(60);

		if (memoryTableParams == null) {
			logger.logp(Level.WARNING,  CLASSNAME, MethodName, 
					"Capability ParameterTable60 not found.");
			return null;
		}
		
		Vector<ColumnHeading> headings = new Vector<ColumnHeading>();

		headings.add(memoryTableParams.new ColumnHeading(
				LogUtils.pMsg("EDITHOST_VS_LABEL", null, "Virtual Server"),
				"memserver",
				ColumnType.TEXT, true, false, false));

		headings.add(memoryTableParams.new ColumnHeading(
				LogUtils.pMsg("EDITHOST_MEM_MIN_LABEL", null, "Minimum (MB)"),
				"memmin",
				ColumnType.LONG, false, false, false));

		headings.add(memoryTableParams.new ColumnHeading(
				LogUtils.pMsg("EDITHOST_MEM_ASSN_LABEL", null, "Assigned (MB)"),
				"memassigned",
				ColumnType.LONG, false, false, false));

		headings.add(memoryTableParams.new ColumnHeading(
				LogUtils.pMsg("EDITHOST_MEM_MAX_LABEL", null, "Maximum (MB)"),
				"memmax",
				ColumnType.LONG, false, false, false));

		memoryTableParams.setMin(0L); // minimum number of rows
		memoryTableParams.setMax(0L); // maximum number of rows
		memoryTableParams.setColumnHeadingList(headings);

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, MethodName);
		}

		return memoryTableParams;
	}
		
	/**
	 * Looks up the processor table parameter with ID 62 and gives it nine headings, returning null
	 * with a warning if it is absent. The headings follow the order of the row from
	 * fillProcessorParmsForLPAR after that row's first cell.
	 */
	private ParameterTable getProcessorTableForEditHost(Capability capabilities)
	throws Exception 
{
	
	String MethodName = "getProcessorTableForEditHost"; 
	if (logger.isLoggable(Level.FINER)) {
		logger.entering(CLASSNAME, MethodName); 
	}

	ParameterList parmList = capabilities.getKnownParameterList();
	ParameterTable procTableParams = (ParameterTable) parmList
			.getParameter(62);

	if (procTableParams == null) {
		logger.logp(Level.WARNING,  CLASSNAME, MethodName, 
				"Capability ParameterTable62 not found in ParameterList.");
		return null;
	}

	procTableParams.setMin(0L); // minimum number of rows
	procTableParams.setMax(0L); // maximum number of rows

	Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();

	headings.add(procTableParams.new ColumnHeading(
			LogUtils.pMsg("EDITHOST_VS_LABEL", null, "Virtual Server"), "procserver",
			ParameterTable.ColumnType.TEXT, true, false, false));

	headings.add(procTableParams.new ColumnHeading(
			LogUtils.pMsg("EDITHOST_SHARED_LABEL", null, "Shared"), null,
			ParameterTable.ColumnType.BOOLEAN, false, false, false));

	headings.add(procTableParams.new ColumnHeading(
			LogUtils.pMsg("EDITHOST_PROC_MIN_LABEL", null, "Minimum Processors"), "procmin",
			ParameterTable.ColumnType.LONG, false, false, false));

	headings.add(procTableParams.new ColumnHeading(
			LogUtils.pMsg("EDITHOST_PROC_ASSN_LABEL", null, "Assigned Processors"), "procassigned",
			ParameterTable.ColumnType.LONG, false, false, false));

	headings.add(procTableParams.new ColumnHeading(
			LogUtils.pMsg("EDITHOST_PROC_MAX_LABEL", null, "Maximum Processors"), "procmax",
			ParameterTable.ColumnType.LONG, false, false, false));

	headings.add(procTableParams.new ColumnHeading(
			LogUtils.pMsg("EDITHOST_SHARING_PRIORITY_LABEL", null, "Sharing Priority"), "procsharingpriority",
			ParameterTable.ColumnType.SELECTION_LIST, false, false, false));

	headings.add(procTableParams.new ColumnHeading(
			LogUtils.pMsg("EDITHOST_PROCUNITS_MIN_LABEL", null, "Minimum Processing Units"), "procunitsmin",
			ParameterTable.ColumnType.FLOAT, false, false, false));

	headings.add(procTableParams.new ColumnHeading(
			LogUtils.pMsg("EDITHOST_PROCUNITS_ASSN_LABEL", null, "Assigned Processing Units"), "procunitsassigned",
			ParameterTable.ColumnType.FLOAT, false, false, false));

	headings.add(procTableParams.new ColumnHeading(
			LogUtils.pMsg("EDITHOST_PROCUNITS_MAX_LABEL", null, "Maximum Processing Units"), "procunitsmax",
			ParameterTable.ColumnType.FLOAT, false, false, false));

	// update the ParameterTable with the ColumnHeadings
	procTableParams.setColumnHeadingList(headings);

	if (logger.isLoggable(Level.FINER)) {
		logger.exiting(CLASSNAME, MethodName);
	}
	
	return procTableParams;
}
	/**
	 * Builds a ParameterText with the given ID whose value is each VIOS's programmatic name
	 * followed by SPLAT. An empty list gives an empty value.
	 */
	private ParameterText getVIOSList(int id, List<IManageableEndpoint> viosList)
			throws VSMException {
		
		String METHODNAME = "getVIOSList(List)";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, viosList);
		}
		
		StringBuffer bfr = new StringBuffer();
		for (IManageableEndpoint viosMEP : viosList) {
			String name = VMCUtils.getProgrammaticMEPName(viosMEP);
			bfr.append(name).append(SPLAT);
		}
		
		ParameterText rtn = new ParameterText(id, Constants.EMPTY, Constants.EMPTY);
		rtn.setValue(bfr.toString());
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, bfr.toString());
		}
		
		return rtn;
	}
	
	/**
	 * Single-VIOS form: the value is just that VIOS's programmatic name, with no trailing SPLAT.
	 */
	private ParameterText getVIOSList(int id, IManageableEndpoint viosMEP)
			throws VSMException {
		
		String METHODNAME = "getVIOSList(ME)";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, viosMEP);
		}
		
		ParameterText rtn = new ParameterText(id, Constants.EMPTY, Constants.EMPTY);
		rtn.setValue(VMCUtils.getProgrammaticMEPName(viosMEP));
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, rtn.getValue());
		}
		
		return rtn;
	}
	
	/**
	 * Looks up the virtual disk table with ID 63, sets five headings, and binds the table as a
	 * Group under a fresh row resource ID. Returns null with a warning if the table is absent.
	 * Rows from fillVDiskParmsForVIOS put their hidden storage server cell before the select
	 * column.
	 */
	private ParameterTable getVDiskTableForEditHost(Capability capabilities)
			throws Exception { 

		String MethodName = "getVDiskTableForEditHost"; 
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, MethodName); 
		}
		
		ParameterList parmList = capabilities.getKnownParameterList();
		ParameterTable diskTableParams = (ParameterTable) parmList.getParameter(63);
		
		if (diskTableParams == null) {
			logger.logp(Level.WARNING,  CLASSNAME, MethodName, 
					"Capability ParameterTable63 not found.");
			return null;
		}
		
		Vector<ColumnHeading> headings = new Vector<ColumnHeading>();

		headings.add(diskTableParams.new ColumnHeading(
				LogUtils.pMsg("SELECT_LABEL", null, "Select"),
				null,
				ColumnType.BOOLEAN, false, false, true));

		headings.add(diskTableParams.new ColumnHeading(
				LogUtils.pMsg("DISK_VDISK_STATUS_LABEL", null, "Disk Status"),
				null,
				ColumnType.TEXT, false, false, true));

		headings.add(diskTableParams.new ColumnHeading(
				LogUtils.pMsg("DISK_VDISK_LABEL", null, "Virtual Disk"),
				null,
				ColumnType.TEXT, false, false, true));

		headings.add(diskTableParams.new ColumnHeading(
				LogUtils.pMsg("DISK_POOL_LABEL", null, "Disk Pool"),
				null,
				ColumnType.TEXT, false, false, true));

		headings.add(diskTableParams.new ColumnHeading(
				LogUtils.pMsg("SIZE_MB_LABEL", null, "Size (MB)"),
				null,
				ColumnType.TEXT, false, false, true));

		diskTableParams.setMin(0L);
		diskTableParams.setMax(0L);
		diskTableParams.setColumnHeadingList(headings);
		diskTableParams.setResourceInstanceType(Constants.RSC_TYPE_GROUP);
		diskTableParams.setResourceId(ResourceUtils.getNewRowResourceID());
		diskTableParams.setResourceInstanceName(Constants.RSC_NAME_VDISK_TABLE);
		diskTableParams.setPropertyName(Constants.PROP_NAME_GROUPID);
		diskTableParams.setPropertyType(1);
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, MethodName); 
		}
		
		return diskTableParams;
	}

	/**
	 * Fills the shared and dedicated processor fields of a create or deploy-new capability from
	 * the two processor pools. Pool numbers are stored in hundredths and divided by 100. With
	 * deployNew false, most fields are hidden with empty labels. With it true, they are shown with
	 * short labels and the shared upper limits switch to the deploy-new values.
	 */
	private void fillProcessorParmsForHost(Capability action, String hostID,
			String hostName, boolean isHMC, ResourceInstance sharedProcPool,
			ResourceInstance dedicatedProcPool, boolean deployNew)
			throws VSMException {
		final String MethodName = "fillProcessorParmsForHost";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "fillProcessorParmsForHost");

		// For example, Capacity 1600 and Increment 10 give 16.0 processors and 0.1 processing
		// units per step.
		Float capacity = (((Long) RscUtils.getPropertyObject(hostName,
				sharedProcPool, "Capacity")).longValue()) / 100.0f; // centesimal
		Float increment = ((Long) RscUtils.getPropertyObject(hostName,
				sharedProcPool, "Increment")).longValue() / 100.0f; // centesimal
		Float maxAlloc = ((Long) RscUtils.getPropertyObject(hostName,
				sharedProcPool, "MaximumAllocation")).longValue() / 100.0f; // centesimal
		Float minAlloc = ((Long) RscUtils.getPropertyObject(hostName,
				sharedProcPool, "MinimumAllocation")).longValue() / 100.0f; // centesimal

		// upperHMC is the smaller of the steps that fit in capacity and the whole processors: with
		// 16.0 and 0.1, that is min(160, 16) = 16. upperIVM does the same from MaximumAllocation,
		// so 8.0 gives min(80, 16) = 16.
		Long upperHMC = Math.min(Float.valueOf(capacity / increment)
				.longValue(),capacity.longValue());
		Long upperIVM = Math.min(Float.valueOf(maxAlloc / increment)
				.longValue(),capacity.longValue());

		Float capacityDed = (((Long) RscUtils.getPropertyObject(hostName,
				dedicatedProcPool, "Capacity")).longValue()) / 100.0f; // centesimal
		Float maxAllocDed = ((Long) RscUtils.getPropertyObject(hostName,
				dedicatedProcPool, "MaximumAllocation")).longValue() / 100.0f; // centesimal
		Float limitDed = ((Long) RscUtils.getPropertyObject(hostName,
				dedicatedProcPool, "Limit")).longValue() / 100.0f; // centesimal
		// The dedicated limits are whole processors: capacity for an HMC, MaximumAllocation for an
		// IVM.
		Long upperHMCDed = capacityDed.longValue();
		Long upperIVMDed = maxAllocDed.longValue();
		// The deploy-new shared limit starts at 128 and rises to upperHMC divided by the increment
		// when that is larger, so 16 / 0.1 = 160 replaces 128. The dedicated deploy-new limit
		// stays at 128.
		Long upperDeployNew = 128L; // Fix amount for virtual create
		Long upperDeployNewDed = 128L; // Fix amount for virtual create
		Long upperDeployNewMaxProc = Float.valueOf(upperHMC.longValue() / increment.floatValue())
				.longValue();
		if (upperDeployNewMaxProc > upperDeployNew) {
			upperDeployNew = upperDeployNewMaxProc;
		}

		// Only non-HMC hosts are checked. A MaximumAllocation below MinimumAllocation means no
		// server fits, and message 128 aborts the fill.
		if (!isHMC) {
			if (maxAlloc < minAlloc)
			{
				String[] params = { hostName };
				final String defaultMsg = "There are not enough processing units on "
						+ hostName
						+ " to create the virtual server.";
				throw new VSMException(LogUtils.pMsgI("128", params, defaultMsg,
						CLASSNAME, "getCreateVSCapabilitiesAll"));
			}
		}

		ParameterText processorMode = (ParameterText) action
				.getKnownParameter(6);
		// The text mode field is fixed to SHARED and bound to the shared pool's resource type
		// under the host ID.
		if (processorMode != null) {
			processorMode.setValue("SHARED");
			processorMode.setPropertyName(Constants.PROP_NAME_CONSUMERVISIBILITY);
			processorMode.setPropertyType(1);
			processorMode.setResourceId(hostID);
			processorMode.setResourceInstanceName(hostName);
			processorMode.setResourceInstanceType(sharedProcPool
					.getResourceType());
			processorMode.setVisibility(Parameter.Visible.ACTIVE);
			processorMode.setDescription(LogUtils.pMsg("CLI_PROC_MODE_DESC", null,
					"Processing Mode"));
		}

		ParameterSelectionList processorModeSL = (ParameterSelectionList) action
				.getKnownParameter(75);
		// Shared is preselected of the two modes. The cpumode label is set only when deploying
		// new.
		if (processorModeSL != null) {
			Selection shareMode = new Selection(
					"SHARED", LogUtils.pMsg(
							"PROC_SHARED_LABEL", null, "Shared"));
			Selection dedicateMode = new Selection(
					"DEDICATED", LogUtils.pMsg(
							"PROC_DEDICATED_LABEL", null, "Dedicated"));
			Selection[] pmOptions = { shareMode, dedicateMode };
			Selection[] pmDefault = { pmOptions[0] };
			processorModeSL.setOptions(new SelectionList(pmOptions));
			processorModeSL.setValues(new SelectionList(pmDefault));

			processorModeSL.setPropertyName("ConsumerVisibility");
			processorModeSL.setPropertyType(20);
			processorModeSL.setResourceId(hostID);
			processorModeSL.setResourceInstanceName(hostName);
			processorModeSL.setResourceInstanceType(sharedProcPool
					.getResourceType());
			processorModeSL.setVisibility(Parameter.Visible.CONSTANT);
			processorModeSL.setDescription(LogUtils.pMsg("CLI_PROC_MODE_DESC",
					null, "Processing Mode"));
			if (deployNew)
				processorModeSL.setLabel( "cpumode" );	
		}

		// *** Share Processor, Minimum Processing Units ***
		ParameterFloat processingUnitsPerProc = (ParameterFloat) action
				.getKnownParameter(14);
		// The units-per-processor field is hidden and carries the increment, for example 0.1.
		if (processingUnitsPerProc != null) {
			processingUnitsPerProc.setVisibility(Parameter.Visible.HIDDEN);
			processingUnitsPerProc.setValue(increment);
		}

		ParameterLong sharedProcMin = (ParameterLong) action
				.getKnownParameter(126);
		// The minimum virtual processors start at 1. The upper bound is upperDeployNewMaxProc when
		// deploying new on an HMC, upperHMC on an HMC otherwise, and upperIVM on other hosts.
		if (sharedProcMin != null) {
			sharedProcMin.setMin(1);
			if (deployNew)
				sharedProcMin.setMax(isHMC ? upperDeployNewMaxProc : upperIVM);
			else
				sharedProcMin.setMax(isHMC ? upperHMC : upperIVM);
			sharedProcMin.setValue(sharedProcMin.getMin());
			sharedProcMin.setIncrement(1);
			sharedProcMin.setPropertyName(Constants.PROP_NAME_VIRTUALMINIMUM);
			sharedProcMin.setPropertyType(8);
			sharedProcMin.setResourceId(sharedProcPool.getResourceId());
			sharedProcMin.setResourceInstanceName(sharedProcPool
					.getResourceName());
			sharedProcMin.setResourceInstanceType(sharedProcPool
					.getResourceType());
			if (!deployNew)	
			{ 
				sharedProcMin.setVisibility(Parameter.Visible.HIDDEN);
				sharedProcMin.setLabel(Constants.EMPTY );	
			}
			else
			{
				sharedProcMin.setVisibility(Parameter.Visible.ACTIVE);	
				sharedProcMin.setLabel( "cpushmin" );	
			}
			sharedProcMin.setDescription(LogUtils.pMsg("CLI_PROC_MIN_DESC", null,
					"Minimum Processors"));
		}

		ParameterFloat sharedProcUnitsMin = (ParameterFloat) action
				.getKnownParameter(127);
		// Minimum units step by the increment, from one increment up to upperHMC on an HMC or
		// MaximumAllocation otherwise.
		if (sharedProcUnitsMin != null) {
			sharedProcUnitsMin.setMin(increment);
			sharedProcUnitsMin
					.setMax(isHMC ? upperHMC.longValue() : maxAlloc.floatValue());
			sharedProcUnitsMin.setValue(sharedProcUnitsMin.getMin());
			sharedProcUnitsMin.setIncrement(increment);
			sharedProcUnitsMin.setPropertyName(Constants.PROP_NAME_MINIMUM);
			sharedProcUnitsMin.setPropertyType(13);
			sharedProcUnitsMin.setResourceId(sharedProcPool.getResourceId());
			sharedProcUnitsMin.setResourceInstanceName(sharedProcPool
					.getResourceName());
			sharedProcUnitsMin.setResourceInstanceType(sharedProcPool
					.getResourceType());
			if (!deployNew)	
			{ 
				sharedProcUnitsMin.setVisibility(Parameter.Visible.HIDDEN);
				sharedProcUnitsMin.setLabel(Constants.EMPTY );	
			}
			else
			{
				sharedProcUnitsMin.setVisibility(Parameter.Visible.ACTIVE);	
				sharedProcUnitsMin.setLabel( "cpushminu" );		
			}
			sharedProcUnitsMin.setDescription(LogUtils.pMsg("CLI_PROC_UNIT_MIN_DESC", null,"Minimum Processing Units"));
		}
		// *** Share Processor, Assigned Processing Units ***
		ParameterLong sharedProcAssigned = (ParameterLong) action
				.getKnownParameter(57);
		// Assigned virtual processors may reach upperDeployNew when deploying new on an HMC. This
		// field stays ACTIVE in both modes.
		if (sharedProcAssigned != null) {
			sharedProcAssigned.setMin(1);
			if(deployNew)
				sharedProcAssigned.setMax(isHMC ? upperDeployNew : upperIVM);
			else
				sharedProcAssigned.setMax(isHMC ? upperHMC : upperIVM);
			sharedProcAssigned.setValue(sharedProcAssigned.getMin());
			sharedProcAssigned.setIncrement(1);
			sharedProcAssigned.setPropertyName("VirtualQuantity");
			sharedProcAssigned.setPropertyType(8);
			sharedProcAssigned.setResourceId(sharedProcPool.getResourceId());
			sharedProcAssigned.setResourceInstanceName(sharedProcPool
					.getResourceName());
			sharedProcAssigned.setResourceInstanceType(sharedProcPool
					.getResourceType());
			sharedProcAssigned.setVisibility(Parameter.Visible.ACTIVE);
			if( deployNew )
				sharedProcAssigned.setLabel( "cpushared" );
			sharedProcAssigned.setDescription(LogUtils.pMsg("CLI_PROC_INACTIVE_ASSIGNED_DESC", null, "Assigned Processors"));
		}

		ParameterFloat sharedProcUnitsAssigned = (ParameterFloat) action
				.getKnownParameter(128);
		// For a deploy-new on an HMC, the units limit is upperDeployNew times the increment, for
		// example 160 × 0.1 = 16.0 units.
		if (sharedProcUnitsAssigned != null) {
			sharedProcUnitsAssigned.setMin(increment);
			if(deployNew)
				sharedProcUnitsAssigned.setMax(isHMC ? upperDeployNew.longValue()*increment.floatValue() : maxAlloc.floatValue());
			else	
				sharedProcUnitsAssigned.setMax(isHMC ? upperHMC.longValue() : maxAlloc.floatValue());
			sharedProcUnitsAssigned.setValue(sharedProcUnitsAssigned.getMin());
			sharedProcUnitsAssigned.setIncrement(increment);
			sharedProcUnitsAssigned
					.setPropertyName(Constants.PROP_NAME_RESERVATION);
			sharedProcUnitsAssigned.setPropertyType(13);
			sharedProcUnitsAssigned.setResourceId(sharedProcPool.getResourceId());
			sharedProcUnitsAssigned.setResourceInstanceName(sharedProcPool.getResourceName());
			sharedProcUnitsAssigned.setResourceInstanceType(sharedProcPool.getResourceType());
			if (!deployNew)	
			{ 
				sharedProcUnitsAssigned.setVisibility(Parameter.Visible.HIDDEN);
				sharedProcUnitsAssigned.setLabel(Constants.EMPTY );	
			}
			else
			{
				sharedProcUnitsAssigned.setVisibility(Parameter.Visible.ACTIVE);	
				sharedProcUnitsAssigned.setLabel( "cpushu" );
			}
			sharedProcUnitsAssigned.setDescription(LogUtils.pMsg("CLI_PROC_UNIT_INACTIVE_ASSIGNED_DESC", null, "Assigned Processing Units"));
		}
		// *** Share Processor, Maximum Processing Units ***
		ParameterLong sharedProcMax = (ParameterLong) action
				.getKnownParameter(129);
		// Maximum virtual processors default to the dedicated pool's Limit. The upper bound is
		// upperDeployNew when deploying new, and that same Limit otherwise.
		if (sharedProcMax != null) {
			sharedProcMax.setMin(1);
			if(deployNew)
				sharedProcMax.setMax(upperDeployNew);
			else
				sharedProcMax.setMax(limitDed.longValue());
			sharedProcMax.setValue(limitDed.longValue());
			sharedProcMax.setIncrement(1);
			sharedProcMax.setPropertyName(Constants.PROP_NAME_VIRTUALLIMIT);
			sharedProcMax.setPropertyType(8);
			sharedProcMax.setResourceId(sharedProcPool.getResourceId());
			sharedProcMax.setResourceInstanceName(sharedProcPool
					.getResourceName());
			sharedProcMax.setResourceInstanceType(sharedProcPool
					.getResourceType());
			if (!deployNew)	
			{ 
				sharedProcMax.setVisibility(Parameter.Visible.HIDDEN);
				sharedProcMax.setLabel(Constants.EMPTY );	
			}
			else
			{
				sharedProcMax.setVisibility(Parameter.Visible.ACTIVE);	
				sharedProcMax.setLabel( "cpushmax" );	
			}
			sharedProcMax.setDescription(LogUtils.pMsg("CLI_PROC_MAX_DESC", null,
					"Maximum Processors"));
		}
		ParameterFloat sharedProcUnitsMax = (ParameterFloat) action
				.getKnownParameter(130);
		// Deploy-new caps maximum units at upperDeployNew × increment and defaults them to the
		// smaller of that cap and the dedicated Limit. Otherwise both the cap and the default are
		// the Limit.
		if (sharedProcUnitsMax != null) {
			sharedProcUnitsMax.setMin(increment);
			if(deployNew)
			{
			   sharedProcUnitsMax.setMax(upperDeployNew.longValue()*increment);
			   sharedProcUnitsMax.setValue(Math.min(sharedProcUnitsMax.getMax(), limitDed.floatValue()));
			}
			else
			{
				sharedProcUnitsMax.setMax(limitDed);
				sharedProcUnitsMax.setValue(limitDed);
			}
			sharedProcUnitsMax.setIncrement(increment);
			sharedProcUnitsMax.setPropertyName(Constants.PROP_NAME_LIMIT);
			sharedProcUnitsMax.setPropertyType(13);
			sharedProcUnitsMax.setResourceId(sharedProcPool.getResourceId());
			sharedProcUnitsMax.setResourceInstanceName(sharedProcPool
					.getResourceName());
			sharedProcUnitsMax.setResourceInstanceType(sharedProcPool
					.getResourceType());
			if (!deployNew)	
				{ 
					sharedProcUnitsMax.setVisibility(Parameter.Visible.HIDDEN);
					sharedProcUnitsMax.setLabel(Constants.EMPTY );	
				}
				else
				{
					sharedProcUnitsMax.setVisibility(Parameter.Visible.ACTIVE);	
					sharedProcUnitsMax.setLabel( "cpushmaxu" );	
				}
				
			sharedProcUnitsMax.setDescription(LogUtils.pMsg("CLI_PROC_UNIT_MAX_DESC", null, "Maximum Processing Units"));
		}
		// *** Share Processor, Share Mode ***
		ParameterSelectionList sharedSharingMode = (ParameterSelectionList) action
				.getKnownParameter(131);
		// Uncapped is the default of the two sharing modes, and at most one can be chosen.
		if (sharedSharingMode != null) {
			sharedSharingMode.setMax(1);
			Selection[] selections = new Selection[2];
			selections[0] = new Selection("UNCAP", LogUtils.pMsg(
					"CREATEVS_UNCAPPED_LABEL", null, "Uncapped"));
			selections[1] = new Selection("CAP", LogUtils.pMsg(
					"CREATEVS_CAPPED_LABEL", null, "Capped"));
			sharedSharingMode.setOptions(selections);
			sharedSharingMode.setValues(new Selection[] {selections[0]});
			sharedSharingMode.setPropertyName(Constants.PROP_NAME_SHAREMODE);
			sharedSharingMode.setPropertyType(1);
			sharedSharingMode.setResourceId(sharedProcPool.getResourceId());
			sharedSharingMode.setResourceInstanceName(sharedProcPool
					.getResourceName());
			sharedSharingMode.setResourceInstanceType(sharedProcPool
					.getResourceType());
			sharedSharingMode.setDescription(LogUtils.pMsg("CLI_PROC_SHRMODE_DESC", null, "Processor Sharing Mode"));
			if (!deployNew)	
			{ 
				sharedSharingMode.setLabel(Constants.EMPTY);
				sharedSharingMode.setVisibility(Parameter.Visible.HIDDEN);
			}
			else
			{
				sharedSharingMode.setLabel( "cpushmode" );
				sharedSharingMode.setVisibility(Parameter.Visible.ACTIVE);		
			}
		}
		// *** Share Processor, Share Priority ***
		ParameterLong sharedSharingPriority = (ParameterLong) action
				.getKnownParameter(132);
		// Sharing priority runs from 0 to 255 in steps of 1 and starts at 128.
		if (sharedSharingPriority != null) {
			sharedSharingPriority.setMin(0);
			sharedSharingPriority.setMax(255);
			sharedSharingPriority.setValue(128);
			sharedSharingPriority.setIncrement(1);
			sharedSharingPriority.setPropertyName(Constants.PROP_NAME_WEIGHT);
			sharedSharingPriority.setPropertyType(7);
			sharedSharingPriority.setResourceId(sharedProcPool.getResourceId());
			sharedSharingPriority.setResourceInstanceName(sharedProcPool
					.getResourceName());
			sharedSharingPriority.setResourceInstanceType(sharedProcPool
					.getResourceType());
			
			if (!deployNew)	
			{ 
				sharedSharingPriority.setVisibility(Parameter.Visible.HIDDEN);
				sharedSharingPriority.setLabel( Constants.EMPTY );	
			}
			else
			{
				sharedSharingPriority.setVisibility(Parameter.Visible.ACTIVE);	
				sharedSharingPriority.setLabel( "cpushpri" );	
			}
			sharedSharingPriority.setDescription(LogUtils.pMsg("CLI_PROC_SHRPRI_DESC", null, "Processor Share Priority"));
		}

		// *** Dedicated Processor, Minimum Processors ***
		ParameterLong dedicatedProcMin = (ParameterLong) action
				.getKnownParameter(133);
		// Dedicated minimum processors run from 1 to upperHMCDed on an HMC, or to upperIVMDed
		// otherwise.
		if (dedicatedProcMin != null) {
			dedicatedProcMin.setMin(1);
			dedicatedProcMin.setMax(isHMC ? upperHMCDed : upperIVMDed);
			dedicatedProcMin.setValue(dedicatedProcMin.getMin());
			dedicatedProcMin.setIncrement(1);
			dedicatedProcMin.setPropertyName(Constants.PROP_NAME_VIRTUALMINIMUM);
			dedicatedProcMin.setPropertyType(8);
			dedicatedProcMin.setResourceId(dedicatedProcPool.getResourceId());
			dedicatedProcMin.setResourceInstanceName(dedicatedProcPool
					.getResourceName());
			dedicatedProcMin.setResourceInstanceType(dedicatedProcPool
					.getResourceType());
			dedicatedProcMin.setDescription(LogUtils.pMsg("CLI_PROC_MIN_DESC",
					null, "Minimum Processors"));
			if (!deployNew)	
				dedicatedProcMin.setLabel(Constants.EMPTY);
			else
				dedicatedProcMin.setLabel( "cpudedmin");
			// hidden when an IVM host has no dedicated processors or when not deploying
			if (!isHMC && upperIVMDed < 1)
				dedicatedProcMin.setVisibility(Parameter.Visible.HIDDEN);
			else if (!deployNew)
				dedicatedProcMin.setVisibility(Parameter.Visible.HIDDEN);
			else
				dedicatedProcMin.setVisibility(Parameter.Visible.ACTIVE);
		
		}
		// *** Dedicated Processor, Assigned Processors ***
		ParameterLong dedicatedProcAssigned = (ParameterLong) action
				.getKnownParameter(58);
		// Assigned dedicated processors use the fixed 128 limit when deploying new on an HMC. They
		// are ACTIVE on an HMC, or on an IVM with at least one dedicated processor, and INACTIVE
		// otherwise.
		if (dedicatedProcAssigned != null) {
			dedicatedProcAssigned.setMin(1); 
			if(deployNew)
				dedicatedProcAssigned.setMax(isHMC ? upperDeployNewDed : upperIVMDed);
			else
				dedicatedProcAssigned.setMax(isHMC ? upperHMCDed : upperIVMDed);
			dedicatedProcAssigned.setValue(dedicatedProcAssigned.getMin());
			dedicatedProcAssigned.setIncrement(1);
			dedicatedProcAssigned.setPropertyName("VirtualQuantity");
			dedicatedProcAssigned.setPropertyType(8);
			dedicatedProcAssigned.setResourceId(dedicatedProcPool.getResourceId());
			dedicatedProcAssigned.setResourceInstanceName(dedicatedProcPool.getResourceName());
			dedicatedProcAssigned.setResourceInstanceType(dedicatedProcPool.getResourceType());
			dedicatedProcAssigned.setDescription(LogUtils.pMsg("CLI_PROC_INACTIVE_ASSIGNED_DESC", null,"Assigned Processors"));
			if(deployNew)
				dedicatedProcAssigned.setLabel( "cpudedicated");
			dedicatedProcAssigned.setVisibility(isHMC ? Parameter.Visible.ACTIVE
					: !(upperIVMDed < 1) ? Parameter.Visible.ACTIVE
							: Parameter.Visible.INACTIVE);
		}

		// *** Dedicated Processor, Maximum Processors ***
		ParameterLong dedicatedProcMax = (ParameterLong) action
				.getKnownParameter(134);
		// Maximum dedicated processors default to the dedicated pool's capacity. Visibility
		// follows the same rules as the dedicated minimum field.
		if (dedicatedProcMax != null) {
			dedicatedProcMax.setMin(1);
			if(deployNew)
				dedicatedProcMax.setMax(upperDeployNewDed);
			else
				dedicatedProcMax.setMax(capacityDed.longValue());
			dedicatedProcMax.setValue(capacityDed.longValue());
			dedicatedProcMax.setIncrement(1);
			dedicatedProcMax.setPropertyName(Constants.PROP_NAME_VIRTUALLIMIT);
			dedicatedProcMax.setPropertyType(8);
			dedicatedProcMax.setResourceId(dedicatedProcPool.getResourceId());
			dedicatedProcMax.setResourceInstanceName(dedicatedProcPool
					.getResourceName());
			dedicatedProcMax.setResourceInstanceType(dedicatedProcPool
					.getResourceType());
			dedicatedProcMax.setDescription(LogUtils.pMsg("CLI_PROC_MAX_DESC",
					null, "Maximum Processors"));
			if (!deployNew)	
				dedicatedProcMax.setLabel(Constants.EMPTY);
			else
				dedicatedProcMax.setLabel( "cpudedmax");
			if (!isHMC && upperIVMDed < 1)
				dedicatedProcMax.setVisibility(Parameter.Visible.HIDDEN);
			else if (!deployNew)
				dedicatedProcMax.setVisibility(Parameter.Visible.HIDDEN);
			else
				dedicatedProcMax.setVisibility(Parameter.Visible.ACTIVE);
			
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "fillProcessorParmsForHost");
	} 

   /**
    * Fill parameters for memory options for creating a virtual server on the
    * specified host.
    */
   private void fillMemoryParmsForHost(Capability action, String hostID, String hostName, boolean isHMC, boolean isAIX, ResourceInstance memPool, boolean deployNew) throws VSMException {
      final String MethodName = "fillMemoryParmsForHost";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, MethodName);
       
      // Set maximum memory for HMC and IVM differently
      // HMC: highly configurable based on IBM i or AIX/Linux
      // IVM: higly configurable based on on IBM i or AIX/Linux and must determine greatest
      //      maximum allowed memory from host pool
      // ALl values should be aligned at increment boundaries
      long pMemory       = ((Long) (RscUtils.getPropertyObject(hostName, memPool, "Capacity")));
      long pMemIncrement = ((Long) (RscUtils.getPropertyObject(hostName, memPool, "Increment")));
      long pMemMax       = ((Long) (RscUtils.getPropertyObject(hostName, memPool, "MaximumAllocation")));
      
      // Capacity and MaximumAllocation are rounded down to whole increments by integer division.
      // For example, 16400 MB with a 256 MB increment gives 64 × 256 = 16384. An Increment of 0
      // throws ArithmeticException here.
      long maximumOnHMC      = (pMemory / pMemIncrement) * pMemIncrement;
      long maximumOnIVM      = (pMemMax / pMemIncrement) * pMemIncrement;
      
      long minimumOnVS = 0;
      // isAIX chooses MinimumAllocation, read as a Long, or MinimumAllocationOS400, which is
      // stored as text and parsed. A non-numeric value there throws NumberFormatException.
      if (isAIX) 
    	  minimumOnVS = (Long) RscUtils.getPropertyObject(hostName, memPool, "MinimumAllocation");
      else
    	  minimumOnVS = Long.parseLong( (RscUtils.getPropertyString(hostName, memPool, "MinimumAllocationOS400")));
      
      // Check if IVM & not enough memory to create the virtual server
      if (!isHMC && (maximumOnIVM < minimumOnVS)) {
    	  // An IVM host whose rounded MaximumAllocation is below the minimum cannot hold a new
    	  // server, and message 127 aborts the fill.
    	  String[] subs = {hostName};
          String dft = "There is not enough available memory on " +  hostName + " to create the virtual server.";
          throw new VSMException(LogUtils.pMsgI("127", subs, dft, CLASSNAME, "getCreateVSCapabilitiesAll"));
      }
      
      // Memory minimum
      // Minimum setting is hidden unless deploying new and determined by the host memory attributes
      ParameterLong mem = (ParameterLong)
               (action.getKnownParameter(1));
      if (mem != null)
      {
         mem.setMin(minimumOnVS);
         mem.setMax(isHMC ? maximumOnHMC : maximumOnIVM); // Can't select min > max
         mem.setValue( mem.getMin());                     // default to the min
         mem.setIncrement(pMemIncrement);                 // use the increment from the host
         mem.setPropertyName(Constants.PROP_NAME_VIRTUALMINIMUM);
         mem.setPropertyType(8);
         mem.setResourceId(memPool.getResourceId());
         mem.setResourceInstanceName(memPool.getResourceName());
         mem.setResourceInstanceType(memPool.getResourceType());
         
         if (!deployNew){
        	 mem.setVisibility(Parameter.Visible.HIDDEN);
        	 mem.setLabel(Constants.EMPTY);
         } else {
        	 mem.setVisibility(Parameter.Visible.ACTIVE);
        	 mem.setLabel("memmin");
         }

         mem.setDescription(LogUtils.pMsg("CLI_MEM_MIN_DESC", null, "Minimum Memory"));
      }

      // Memory assigned  
      mem = (ParameterLong)
                   (action.getKnownParameter(3));
      if (mem != null)
      {
         // Assigned memory uses the same range as the minimum and starts at it. It stays visible
         // whether or not deploying new.
         mem.setMin(minimumOnVS);
         mem.setMax(isHMC ? maximumOnHMC: maximumOnIVM);  
         mem.setValue(mem.getMin());   // default to minimum
         mem.setIncrement(pMemIncrement);
         mem.setPropertyName("VirtualQuantity");
         mem.setPropertyType(8);
         mem.setResourceId(memPool.getResourceId());
         mem.setResourceInstanceName(memPool.getResourceName());
         mem.setResourceInstanceType(memPool.getResourceType());
         mem.setVisibility(Parameter.Visible.ACTIVE);
         
         if (deployNew){
        	 mem.setLabel("memsize");
         }

         mem.setDescription(LogUtils.pMsg("CLI_MEM_INACTIVE_ASSIGNED_DESC", null, "Assigned Memory"));
      }

      // Memory maximum
      mem = (ParameterLong)
               (action.getKnownParameter(2));
      if (mem != null)
      {
         // The maximum field's upper bound is the raw pool capacity, without the increment
         // rounding applied to the other two fields.
         mem.setMin(minimumOnVS);
         mem.setMax(pMemory);       // Set max to the capacity of the host memory pool
         mem.setValue( mem.getMin());
         mem.setIncrement(pMemIncrement);  
         mem.setPropertyName(Constants.PROP_NAME_VIRTUALLIMIT);
         mem.setPropertyType(8);
         mem.setResourceId(memPool.getResourceId());
         mem.setResourceInstanceName(memPool.getResourceName());
         mem.setResourceInstanceType(memPool.getResourceType());
         
         if (!deployNew) {
        	 mem.setVisibility(Parameter.Visible.HIDDEN);
        	 mem.setLabel(Constants.EMPTY);
         } else {
        	 mem.setVisibility(Parameter.Visible.ACTIVE);
        	 mem.setLabel("memmax");
         }
         
         mem.setDescription(LogUtils.pMsg("CLI_MEM_MAX_DESC", null, "Maximum Memory"));
      }

      // One MB/GB option pair, with MB preselected, is shared by the three unit lists. Each list
      // is bound to a different property.
      final Selection unitMB = new Selection("MB",
            LogUtils.pMsg("CREATEVS_MEM_UNIT_MB_LABEL", null, "MB"));
      final Selection unitGB = new Selection("GB",
            LogUtils.pMsg("CREATEVS_MEM_UNIT_GB_LABEL", null, "GB"));
      final Selection[] memUnitOptions = new Selection[] { unitMB, unitGB };
      final Selection[] memUnitDefault = new Selection[] { memUnitOptions[0]};

      ParameterSelectionList memoryUnits = (ParameterSelectionList)
                  action.getKnownParameter(48);
      if (memoryUnits != null)
      {
         memoryUnits.setOptions(new SelectionList(memUnitOptions));
         memoryUnits.setValues(new SelectionList(memUnitDefault));
         memoryUnits.setPropertyName(Constants.PROP_NAME_MEMORYMINUNITS);
         memoryUnits.setPropertyType(20);
         memoryUnits.setResourceId(memPool.getResourceId());
         memoryUnits.setResourceInstanceName(memPool.getResourceName());
         memoryUnits.setResourceInstanceType(memPool.getResourceType());
         memoryUnits.setVisibility(Parameter.Visible.CONSTANT);
         
         if (deployNew) {
        	 memoryUnits.setLabel("memunitmin");
         }
      }
      memoryUnits = (ParameterSelectionList)
                     action.getKnownParameter(5);
      if (memoryUnits != null)
      {
         memoryUnits.setOptions(new SelectionList(memUnitOptions));
         memoryUnits.setValues(new SelectionList(memUnitDefault));
         memoryUnits.setPropertyName("MemoryUnits");
         memoryUnits.setPropertyType(20);
         memoryUnits.setResourceId(memPool.getResourceId());
         memoryUnits.setResourceInstanceName(memPool.getResourceName());
         memoryUnits.setResourceInstanceType(memPool.getResourceType());
         memoryUnits.setVisibility(Parameter.Visible.CONSTANT);
         
         if (deployNew) { 
        	 memoryUnits.setLabel("memunits");
         }
      }
      memoryUnits = (ParameterSelectionList)
                      action.getKnownParameter(51);
      if (memoryUnits != null)
      {
         memoryUnits.setOptions(new SelectionList(memUnitOptions));
         memoryUnits.setValues(new SelectionList(memUnitDefault));
         memoryUnits.setPropertyName(Constants.PROP_NAME_MEMORYMAXUNITS);
         memoryUnits.setPropertyType(20);
         memoryUnits.setResourceId(memPool.getResourceId());
         memoryUnits.setResourceInstanceName(memPool.getResourceName());
         memoryUnits.setResourceInstanceType(memPool.getResourceType());
         memoryUnits.setVisibility(Parameter.Visible.CONSTANT);
         
         if (deployNew) {
        	 memoryUnits.setLabel("memunitmax");
         }
      }
      if (logger.isLoggable(Level.FINER))
         logger.exiting(CLASSNAME, "fillMemoryParmsForHost");
      return;
   }
   
   /**
    * Builds one processor row for the edit-host table from a server's allocations.
    * ResourceUtils.fillProcessorParameters fills the prepared parameters and returns the processor
    * allocation. A NOT_SUPPORTED mode means the settings cannot be edited, and null is returned.
    * Row order is units per processor, server, shared flag, minimum, assigned, maximum, priority,
    * then units minimum, assigned and maximum.
    */
   private Parameter[] fillProcessorParmsForLPAR(ResourceCachingService rcs, IManageableEndpoint hostMEP,
           IManageableEndpoint lparMEP, Capability capabilities, ResourceInstance[] pools,
           ResourceInstance[] rasds, String lparName, boolean isActive, boolean isHMC, boolean isOS400) throws Exception {

      final String MethodName = "fillProcessorParmsForLPAR";
      if (logger.isLoggable(Level.FINER))
      logger.entering(CLASSNAME, MethodName, new Object[] {hostMEP, lparMEP, capabilities, pools, rasds,
                                                           lparName, Boolean.valueOf(isActive), Boolean.valueOf(isHMC), Boolean.valueOf(isOS400) });
      ParameterText procServer = new ParameterText(1, "VirtualServer", "", 0 , 0);
      procServer.setValue(Utils.getMEPName(lparMEP));
      procServer.setVisibility(Parameter.Visible.CONSTANT);
      procServer.setPropertyName("VirtualServer");

      // Create new parms
      ParameterText processorMode = new ParameterText(-1, "", "");
      ParameterBoolean processorModeShared = new ParameterBoolean(2, "ConsumerVisibility", "");
      ParameterLong processorMin = new ParameterLong(3, "VirtualMinimum", "");
      ParameterLong processorAssigned = new ParameterLong(4, "VirtualQuantity", "");
      ParameterLong processorMax = new ParameterLong(5, "VirtualLimit", "");
      ParameterSelectionList processorSharedPriority = new ParameterSelectionList(6, "Weight", "", 0 , 0);
      ParameterFloat processingUnitsMin = new ParameterFloat(7, "Minimum", "");
      ParameterFloat processingUnitsMax = new ParameterFloat(8, "Reservation", "");
      ParameterFloat processingUnitsAssigned = new ParameterFloat(9, "Limit", "");
      ParameterFloat processingUnitsPerProc = new ParameterFloat(10, "ProcessingUnitsPerProc", "");
      
      ResourceInstance procRASD = ResourceUtils.fillProcessorParameters(rcs, processorMode,
                                              processorSharedPriority, processorMin, processorMax, processorAssigned,
                                              processingUnitsMin, processingUnitsMax, processingUnitsAssigned, 
                                              processingUnitsPerProc,
                                              rasds, pools, lparName, isActive, isHMC, isOS400, false);
      boolean procSupported = (processorMode.getVisibility() != Parameter.Visible.NOT_SUPPORTED);
      if (!procSupported)
      {
         logger.logp(Level.INFO,
                        CLASSNAME,
                        MethodName,  
                        "Processor configuration for virtual server " + lparName + " cannot be modified " +
                        "as it is running in non-default shared proc mode.");            
         return null;      
      }
      else if (isActive && processorAssigned.getVisibility() == Parameter.Visible.INACTIVE)
      {
         // A running server that is not enabled for dynamic changes is only logged here. The
         // caller checks the assigned cell and lists the server as unchangeable.
         logger.logp(Level.INFO,
                        CLASSNAME,
                        MethodName,  
                        "Virtual Server, " + lparName + ", is not enabled for dynamic memory or processor changes.");
      }
      
      // Allow a second processor mode parameter to contain the boolean for the value of the processor mode.
      // This is to ensure we don't rely on parsing the translated value for processor mode.
      // Just convert 1 or 2 to false or true to provide a boolean value.
      int procConsumerVis = ((Integer)(RscUtils.getPropertyObject(lparName, procRASD, "ConsumerVisibility"))).intValue();            

      processorModeShared.setResourceId(procRASD.getResourceId());
      processorModeShared.setResourceInstanceName(procRASD.getResourceName());
      processorModeShared.setResourceInstanceType(procRASD.getResourceType());
      
      processorModeShared.setPropertyName("ConsumerVisibility");
      processorModeShared.setPropertyType(15);
      // Values of ConsumerVisibility other than 1 or 2 leave the boolean at its initial value.
      processorModeShared.setVisibility(Parameter.Visible.INACTIVE);
      if (procConsumerVis == 1)
         processorModeShared.setValue(false);
      else if (procConsumerVis == 2)
         processorModeShared.setValue(true);

      // The server name cell is bound to the processor allocation returned above, like the
      // shared-mode cell.
      procServer.setResourceId(procRASD.getResourceId());
      procServer.setResourceInstanceName(procRASD.getResourceName());
      procServer.setResourceInstanceType(procRASD.getResourceType());            
      
      Parameter[] procRow = new Parameter[]
            {processingUnitsPerProc, procServer, 
              processorModeShared, processorMin, processorAssigned, processorMax, processorSharedPriority,
              processingUnitsMin, processingUnitsAssigned, processingUnitsMax};

      if (logger.isLoggable(Level.FINER))
      logger.exiting(CLASSNAME, MethodName );

      return procRow;
   }
   
   /**
    * Builds one memory row for the edit-host table: a hidden object-ID cell, the server name, and
    * minimum, assigned and maximum memory filled by ResourceUtils.fillMemoryParameters. That call
    * returns the memory allocation the row is bound to. A NOT_SUPPORTED assigned cell makes the
    * method return null.
    */
   private Parameter[] fillMemoryParmsForLPAR(ResourceCachingService rcs, IManageableEndpoint hostMEP,
           IManageableEndpoint lparMEP, Capability capabilities, ResourceInstance[] pools,
           ResourceInstance[] rasds, String lparName, boolean isActive, boolean isHMC, boolean isOS400) throws Exception
   {        
      final String MethodName = "fillMemoryParmsForLPAR";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, MethodName, new Object[] {hostMEP, lparMEP, capabilities, pools, rasds, 
                                                              lparName, Boolean.valueOf(isActive), Boolean.valueOf(isHMC), Boolean.valueOf(isOS400) });

      long deviceID = Long.valueOf(lparMEP.getObjectID()); 
      ParameterLong lparOID = new ParameterLong(1, "DeviceID", "");
      lparOID.setVisibility(Parameter.Visible.HIDDEN);
      lparOID.setValue(Long.valueOf(lparMEP.getObjectID()));
      lparOID.setPropertyName("DeviceID");

      ParameterText memServer = new ParameterText(1, "VirtualServer", "", 0 , 0);
      memServer.setValue(Utils.getMEPName(lparMEP));
      memServer.setVisibility(Parameter.Visible.CONSTANT);
      memServer.setPropertyName("VirtualServer");
      
      ParameterLong memMinimum = new ParameterLong(2, "MinimumMemory", "");
      ParameterLong memAssigned = new ParameterLong(3, "AssignedMemory", "");
      ParameterLong memMaximum = new ParameterLong(4, "MaximumMemory", "");
      
      ResourceInstance memRASD = ResourceUtils.fillMemoryParameters(rcs, memMinimum, memMaximum, memAssigned, null, null, null, null,
            lparName, rasds, pools, isHMC, isActive, isOS400);


      boolean memSupported = (memAssigned.getVisibility() != Parameter.Visible.NOT_SUPPORTED);
      if (!memSupported)
      {
         logger.logp(Level.INFO,
                         CLASSNAME,
                         MethodName,
                         "Memory configuration for virtual server " + lparName + " cannot be modified " +
                         "as it is running in shared memory mode.");            
         
         return null;      
      }
      else if (isActive && memAssigned.getVisibility() == Parameter.Visible.INACTIVE)
      {
         logger.logp(Level.INFO,
                         CLASSNAME,
                         MethodName,
                         "Virtual Server, " + lparName + ", is not enabled for dynamic memory changes.");                
      }

      memServer.setResourceId(memRASD.getResourceId());
      memServer.setResourceInstanceName(memRASD.getResourceName());
      memServer.setResourceInstanceType(memRASD.getResourceType());
      
      lparOID.setResourceId(memRASD.getResourceId());
      lparOID.setResourceInstanceName(memRASD.getResourceName());
      lparOID.setResourceInstanceType(memRASD.getResourceType());
      
      String deviceIDEnum[] = new String[1];
      deviceIDEnum[0] = Long.toString(deviceID);
      // All five cells' properties get the server's object ID as their single enum value.
      lparOID.getProperty().setEnumValues(deviceIDEnum);
      memServer.getProperty().setEnumValues(deviceIDEnum);
      memMinimum.getProperty().setEnumValues(deviceIDEnum);
      memAssigned.getProperty().setEnumValues(deviceIDEnum);
      memMaximum.getProperty().setEnumValues(deviceIDEnum);

      Parameter[] memRow = new Parameter[]
            {lparOID, memServer, memMinimum, memAssigned, memMaximum};
             
      if (logger.isLoggable(Level.FINER))
      logger.exiting(CLASSNAME, MethodName );       

      return memRow;
   }
    
    
    /**
     * Fills the row parameters with virtual disk details of a logical volume
     * @param rcs
     * @param viosMEP
     * @param viosName
     * @param logVolRef
     * @return the row parameters, or null if the storage pool of the volume is not found
     * @throws Exception
     */
    private Parameter[] fillVDiskParmsForVIOS(ResourceCachingService rcs, IManageableEndpoint viosMEP,
                                                                                  String        viosName,
                                                                                  ResourceReference logVolRef
                                                                                  ) throws Exception
    {
        final String MethodName = "fillVDiskParmsForVIOS";
        if (logger.isLoggable(Level.FINER)){
            logger.entering(CLASSNAME, "fillVDiskParmsForVIOS");
        }

        // each row for vdisk table has - storage server, select, status, name, disk pool, size.
        ParameterBoolean diskSelect = new ParameterBoolean(2, "select","");
        // Parameter IDs run stgSvr 1, select 2, status 3, name 4, pool 5, size 6. The returned
        // array puts stgSvr first and size last.
        ParameterText diskStatus   = new ParameterText(3, "diskstatus","",0L,0L);
        ParameterText diskName   = new ParameterText(4, "diskname","");
        ParameterText diskSize   = new ParameterText(6, "disksize","");
        ParameterText diskPool   = new ParameterText(5, "diskpool","");
        ParameterText stgSvr    = new ParameterText(1, "stgSvr","");

        // set all the parameters.
        ResourceInstance logVol = rcs.getResource(logVolRef);
        

        // set property name, type, resource info to select.
        diskSelect.setPropertyName     (    "Select");
        diskSelect.setPropertyType     (15);
        diskSelect.setResourceInstanceType("StorageVolume");
        diskSelect.setResourceInstanceName(logVol.getResourceName());
        diskSelect.setResourceId(logVol.getResourceId());
        diskSelect.setValue(false);
    
        // set property name, type, resource info of disk status.
        diskStatus.setPropertyName     (    "DiskStatus");
        diskStatus.setPropertyType  (    1);
        diskStatus.setResourceInstanceType("StorageVolume");
        diskStatus.setResourceInstanceName(logVol.getResourceName());
        diskStatus.setResourceId(logVol.getResourceId());
        diskStatus.setVisibility(Parameter.Visible.CONSTANT);
        List<ResourceReference> clientRefs = ResourceUtils.getClientsForVolume(rcs, logVolRef);
        //if clientRef is != null, then it indicates that LUN is mapped and is not available to edit.
        if((clientRefs != null) && clientRefs.size() > 0){
            // A mapped volume shows Assigned, and its checkbox is INACTIVE. An unmapped one shows
            // Not Assigned and can be selected, which is what enables the delete button.
            diskStatus.setValue(LogUtils.pMsg("EDITHOST_STATUS_ASSN_LABEL", null,"Assigned"));
            diskSelect.setVisibility(Parameter.Visible.INACTIVE);
        } else {
            diskStatus.setValue(LogUtils.pMsg("EDITHOST_STATUS_NOT_ASSN_LABEL", null,"Not Assigned"));
            diskSelect.setVisibility(Parameter.Visible.ACTIVE);
        }
        
    
        // set property name, resource info of disk display name.
        diskName.setValue(RscUtils.getPropertyString(viosName, logVol, "DisplayName"));

        diskName.setPropertyName     (    "DisplayName");
        diskName.setPropertyType  (    1);
        diskName.setResourceInstanceType("StorageVolume");
        diskName.setResourceInstanceName(logVol.getResourceName());
        diskName.setResourceId(logVol.getResourceId());
        diskName.setVisibility(Parameter.Visible.CONSTANT);
        
        
        // get the block count and block size so we can determine the size of the logical volume.
        long consBlks        = ((Long)RscUtils.getPropertyObject(viosName, logVol, "ConsumableBlocks")).longValue();
        long blkSize         = ((Long)RscUtils.getPropertyObject(viosName, logVol, "BlockSize")).longValue();
    
        // compute the size in MB from the disk block count and size.
        long szMB = (consBlks * blkSize) / (1024 * 1024);
        // For example, 4,194,304 blocks of 512 bytes give 2048 MB.
        diskSize.setValue(Long.toString(szMB));
    
        // set property name, type, resource info of disk size.
      
        diskSize.setPropertyName     (    "Size");
        diskSize.setPropertyType  (    1);
        diskSize.setResourceInstanceType("StorageVolume");
        diskSize.setResourceInstanceName(logVol.getResourceName());
        diskSize.setResourceId(logVol.getResourceId());
        diskSize.setVisibility(Parameter.Visible.CONSTANT);
    
        // get the vdisk pool name to which this vdisk belongs to.

        ResourceReference pool = ResourceUtils.getStoragePoolRefForStorageVolume(viosMEP, logVolRef, rcs);
       
            // The row is fully built before the pool lookup, but a volume with no pool still
            // yields null, which the caller counts against the VIOS.
            if(pool==null){
                return null;
            }
        
        diskPool.setValue(RscUtils.getPropertyString(viosName, rcs.getResource(pool), "DisplayName"));
        

        // set property name, type, resource info of vdisk pool name.
        diskPool.setPropertyName     (    "DiskPool");
        diskPool.setPropertyType  (    1);
        diskPool.setResourceInstanceType("StorageVolume");
        diskPool.setResourceInstanceName(logVol.getResourceName());
        diskPool.setResourceId(logVol.getResourceId());
        diskPool.setVisibility(Parameter.Visible.CONSTANT);
    
        // set property name, type, resource info of storage server.
        stgSvr.setValue(Utils.getMEPName(viosMEP));
        
        stgSvr.setPropertyName     (    "StorageServer");
        stgSvr.setPropertyType  (    1);
        stgSvr.setResourceInstanceType("StorageVolume");
        stgSvr.setResourceInstanceName(logVol.getResourceName());
        stgSvr.setResourceId(logVol.getResourceId());
        // The storage server cell is hidden, but it stays first in the row so each row still
        // carries the VIOS that owns the volume.
        stgSvr.setVisibility(Parameter.Visible.HIDDEN);
    
        // fill the vdisk row with above parameters.
        Parameter[] vDiskRow = new Parameter[6];
        vDiskRow[0] = stgSvr;
        vDiskRow[1] = diskSelect;
        vDiskRow[2] = diskStatus;
        vDiskRow[3] = diskName;
        vDiskRow[4] = diskPool;
        vDiskRow[5] = diskSize;

        if (logger.isLoggable(Level.FINER)){
            logger.exiting(CLASSNAME, "fillVDiskParmsForVIOS");
        }
        return vDiskRow;
    }

    
    
    /**
     * Creates the row parameters containing new Location and size for a virtual disk.
     * @param rcs
     * @param viosMEP
     * @param viosName
     * @param stgPool
     * @param physVols
     * @return the row parameters, or null if the pool is a physical volume or has no free space
     */
    private Parameter[] fillDiskLocAndSizeForVIOS(ResourceCachingService        rcs,
                                                  IManageableEndpoint           viosMEP, 
                                                  String                        viosName, 
                                                  ResourceReference             stgPool, 
                                                  ArrayList<ResourceReference>  physVols) throws Exception {

        final String MethodName = "fillDiskLocAndSizeForVIOS";
        if (logger.isLoggable(Level.FINER)){
            logger.entering(CLASSNAME, "fillDiskLocAndSizeForVIOS", new Object[]{viosMEP, viosName, stgPool, physVols});
        }

        // generate a ID to assign to this disk
        // this ID is used to track list of disks created on the UI.
        // this same id is used as resource id in the capabilities.
        String createDiskResourceID = ResourceUtils.getNewRowResourceID();

        // each new disk row will have following parameters:
        // - pool location id, pool location, disk size, diskpool, stgSvr
        ParameterText poolLocationID    = new ParameterText(1, "poolLocationID","");
        ParameterText poolLocation    = new ParameterText(2, "poolLocation","");
        ParameterLong diskSize      = new ParameterLong(3, "diskSize","");
        ParameterText diskPool       = new ParameterText(4, "diskpool","");
        ParameterText storageServer = new ParameterText(5, "storageserver","");

        // get info from the storage pool instance
        ResourceInstance stgPoolInst = rcs.getResource(stgPool);
        // viosName serves only as log context. The pool's resource ID becomes the location ID that
        // addVirtualDiskRow matches rows on.
        String stgPoolName = RscUtils.getPropertyString(viosName, stgPoolInst, "CollectionID");
        String stgPoolID = stgPool.getResourceId();

        // Poolname and StoragePoolName is the same.
        //we need this info for comparing with physvols(if physvol exist, it is invalid stg pool).
        // physvol resource ref has pool name and its ID
        for (ResourceReference physVol: physVols) {
            if (stgPoolName.equals(physVol.getResourceName())){
                return null;//Here physical volume, we skip.
            }   
        }
        
        // get disk space details for this storage pool.
        Float capacity   = ((Long)RscUtils.getPropertyObject(viosName, stgPoolInst, "Capacity")).longValue() / 1024f;
        
        // if there is no free disk space, we do not allow creating new disk.        
        if(capacity.longValue() <= 0L){
            // Reached when capacity in whole GB is 0. Capacity is MB divided by 1024 and
            // truncated, so 900 MB gives about 0.88, which counts as 0, and no row is made.
            if (logger.isLoggable(Level.FINE)){
                logger.logp(Level.FINE, CLASSNAME, "fillDiskLocAndSizeForVIOS", "0 GB free space on Vios:Pool "+viosName+":"+stgPoolName + ". Will not allow to create new disk on this storage pool.");
            }
            return null;
        }

        // set poolLocationID param.
        poolLocationID.setValue(stgPoolID);// we save poolID like this.
        poolLocationID.setVisibility(Parameter.Visible.CONSTANT);
        
        // format is for display purpose only.
        String locationName = viosName + ":" + stgPoolName;
        // Unlike the create path, this label shows whole GB, for example "vios1:pool1 (50 GB
        // free)".
        String freeSize = capacity.longValue() + " " +LogUtils.pMsg("CREATEVS_MEM_UNIT_GB_LABEL", null, "GB");
        String[] subs = new String[]{locationName, freeSize};
        String defaultLocName = locationName+" ("+freeSize+" free)";
        // set poolLocation param.
        poolLocation.setValue(LogUtils.pMsg("CREATEVS_DISKPOOL_FREE_SIZE_LABEL", subs, defaultLocName));
        poolLocation.setVisibility(Parameter.Visible.CONSTANT);
        

        // set min, max, value, resource info, visibility for diskSize param.
        diskSize.setMin(1L);
        diskSize.setMax(capacity.longValue());
        diskSize.setValue(diskSize.getMin());

        diskSize.setPropertyName     (    "Size");
        diskSize.setPropertyType  (    8);
        diskSize.setResourceId(createDiskResourceID);
        diskSize.setResourceInstanceType("StorageVolume");
        diskSize.setResourceInstanceName(stgPoolName);
        diskSize.setVisibility(Parameter.Visible.ACTIVE);
        
 
        // set value, resource info for diskPool
        diskPool.setValue(stgPoolName);
        
        // set property name, type, resource id, resource type and name for diskPool param.
        diskPool.setPropertyName     (    "DiskPool");
        diskPool.setPropertyType  (    1);
        diskPool.setResourceId(createDiskResourceID);
        diskPool.setResourceInstanceType("StorageVolume");
        diskPool.setResourceInstanceName(stgPoolName);
        diskPool.setVisibility(Parameter.Visible.CONSTANT);

        
        // set storage server param details.
        storageServer.setValue(viosName);
        
        storageServer.setPropertyName     (    "StorageServer");
        storageServer.setPropertyType  (    1);
        storageServer.setResourceId(createDiskResourceID);
        storageServer.setResourceInstanceType("StorageVolume");
        storageServer.setResourceInstanceName(stgPoolName);
        storageServer.setVisibility(Parameter.Visible.CONSTANT);


        // fill the row parameter with above necessary parameters.
        Parameter[] diskLocAndSizeRow = new Parameter[5];
        // addVirtualDiskRow reads rows of this table through ResourceUtils' VDISK_* indexes, so
        // those indexes must keep pointing at these positions.
        diskLocAndSizeRow[0] = poolLocationID;
        diskLocAndSizeRow[1] = poolLocation;
        diskLocAndSizeRow[2] = diskSize;
        diskLocAndSizeRow[3] = diskPool;
        diskLocAndSizeRow[4] = storageServer;

        if (logger.isLoggable(Level.FINER)){
            logger.exiting(CLASSNAME, "fillDiskLocAndSizeForVIOS");
        }
        return diskLocAndSizeRow;
    }
    
    /**
     * Adds New disk details in the UI Table parameter.
     * @param rcs
     * @param hostMEP
     * @param capabilities
     * @throws VSMException
     */
    private void addVirtualDiskRow(
            ResourceCachingService rcs,
            IManageableEndpoint hostMEP, Capability capabilities)
            throws VSMException {
        final String MethodName = "addVirtualDiskRow";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "addVirtualDiskRow", new Object[] { rcs,
                    hostMEP, capabilities });
        }

        ParameterList parmList = capabilities.getKnownParameterList();
        
        ParameterTable diskTableParams = (ParameterTable) parmList
                .getParameter(63);
        ParameterText newDiskName = (ParameterText) parmList
                .getParameter(66);
        ParameterTable diskLocAndSizeTableParams = (ParameterTable) parmList
                .getParameter(67);
        ParameterConstant deletevDiskButton = (ParameterConstant) parmList
                .getParameter(65);

        ParameterConstant createvDiskButton = (ParameterConstant) parmList
                .getParameter(64);

        // Tables 63 and 67, the name 66 and the delete button 65 are required. The create button
        // 64 is optional, and it is used only when no pool rows remain.
        if (diskTableParams == null || newDiskName == null
                || diskLocAndSizeTableParams == null
                || deletevDiskButton == null) {
            logger.logp(Level.WARNING, CLASSNAME, "addVirtualDiskRow",
                    "Not all required capabilities paramters were passed. Will skip adding new disk.");
            return;
        }

        // Min, Max value should be zero
        diskTableParams.setMin(0);
        diskTableParams.setMax(0);

        String resourceName = Utils.getMEPName(hostMEP);

        // initialize the parameters related to the new disk
        long selectedDiskSize = 0;
        String selectedDiskPool = "";
        String selectedStgSrvName = "";
        String selectedPoolLocationID = "";

        ParameterList selectedLocationSizeRow = diskLocAndSizeTableParams
                .getValues();

        ParameterList[] selectedRows = selectedLocationSizeRow
                .getNestedParameterLists();
        // Only the first selected location row is used. Its size, pool, location ID and server are
        // read through the VDISK_* indexes.
        Parameter[] selectedValues = selectedRows[0].getParameterArray();

        ParameterLong sizeParm = (ParameterLong) selectedValues[ResourceUtils.VDISK_SIZE];
        // The chosen size is in whole GB, as set up by fillDiskLocAndSizeForVIOS.
        selectedDiskSize = sizeParm.getValue();

        ParameterText poolParm = (ParameterText) selectedValues[ResourceUtils.VDISK_POOL_NAME];
        selectedDiskPool = poolParm.getValue();

        ParameterText poolLocationIDParm = (ParameterText) selectedValues[ResourceUtils.VDISK_POOL_LOCATION_ID];
        selectedPoolLocationID = poolLocationIDParm.getValue();

        ParameterText stgSrvParm = (ParameterText) selectedValues[ResourceUtils.VDISK_STORAGE_SERVER_NAME];
        selectedStgSrvName = stgSrvParm.getValue();

        String newDiskNameValue = "";
        if (newDiskName != null) {
            newDiskNameValue = newDiskName.getValue();// can be null or empty.
        }

        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, "addVirtualDiskRow",
                    "New disk paramters - DiskName=" + newDiskNameValue
                            + ", DiskSize=" + selectedDiskSize
                            + ", PoolName=" + selectedDiskPool + ", VIOSName="
                            + selectedStgSrvName);
        }// end if loggable
        
        // ALL Disks.
        ArrayList<ParameterList> allDiskRowsArray = new ArrayList<ParameterList>();
        // Existing disk rows are copied and the new row is appended, so disks added earlier in the
        // same dialog are kept.
        ParameterList allDiskRows = diskTableParams.getOptions();
        if (allDiskRows != null) {
            // All Disk parameters passed.
            for (ParameterList diskRow : allDiskRows.getNestedParameterLists()) { // loop around available disks. 
                allDiskRowsArray.add(diskRow);
            }
        }
        else if (logger.isLoggable(Level.FINEST)) {
            logger.finest("allDiskRowsArray is null");
        }

        // Now we add new disk to the list.

        // Build the parameter list for this row and add it to the ALL_DISK-row.
        ParameterList newDiskRow = createNewDiskRow(resourceName,
                newDiskNameValue, selectedDiskSize, selectedDiskPool,
                selectedStgSrvName);
        allDiskRowsArray.add(newDiskRow);

        // Set the options for the disk table
        diskTableParams
                .setOptions(new ParameterList(
                        allDiskRowsArray
                                .toArray(new ParameterList[allDiskRowsArray
                                        .size()])));
        
        // A new row is always unassigned and selectable, so the delete button is enabled.
        deletevDiskButton.setVisibility(Parameter.Visible.ACTIVE);
        // clear new disk name parameter now.
        newDiskName.setValue("");

        // Now update DISK_LOCATION_AND_SIZE_ROW.

        //all locAndSize rows
        ArrayList<ParameterList> allDiskLocationAndSizeRowsArray = new ArrayList<ParameterList>();
        ParameterList allDiskLocationAndSizeRows = diskLocAndSizeTableParams
                .getOptions();

       
        // free space left in the selected pool after the new disk
        long freePoolSize = sizeParm.getMax() - selectedDiskSize;
        
        // Free space is the chosen row's current maximum minus the chosen size. A 50 GB pool with
        // 20 chosen leaves 30.
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, "addVirtualDiskRow",
                    "Adjusted FreePool size is " + freePoolSize);
        }
        
        ParameterList selectedRow = null;
        boolean isSelectedRowRemoved = false;
        // Rows are matched on the location ID. The chosen row is dropped when less than 1 GB would
        // remain; otherwise it is kept for updating below.
        for (ParameterList diskLocationandSizeRow : allDiskLocationAndSizeRows
                .getNestedParameterLists()) { // loop through all the list of entries.
                                              // get paramarray for this nested parameter list
            Parameter[] selValues = diskLocationandSizeRow
                    .getParameterArray();
            

            // get pool location ID of this row
            ParameterText selPoolLocationID = (ParameterText) selValues[ResourceUtils.VDISK_POOL_LOCATION_ID];

            if (selectedPoolLocationID.equals(selPoolLocationID
                    .getValue())) {// selected PoolLocationID given in the selectionRow's PL.
                // we found selectedRow. 
                if (freePoolSize < 1) {
                    // only then we hide this row since its min is 1.
                    isSelectedRowRemoved = true;
                    continue;
                }
                selectedRow = diskLocationandSizeRow; // set the parameter list
                                                      // which represents
                                                      // selected disk pool
            }

            allDiskLocationAndSizeRowsArray.add(diskLocationandSizeRow);
        }// end for loop : each location and size row

        if (selectedRow != null) {
            // here we make sure poolLocation text and size ParameterLong is updated accordingly.
            Parameter[] selValues = selectedRow.getParameterArray();

            // The kept row now offers 1 to the remaining GB and defaults to 1. Its label shows the
            // new free size, for example 30 GB.
            ParameterLong paramSize = (ParameterLong) selValues[ResourceUtils.VDISK_SIZE];
            
            ParameterText paramPoolLocation = (ParameterText) selValues[ResourceUtils.VDISK_POOL_LOCATION];

            // update the parameters.
            paramSize.setMin(1);
            paramSize.setMax(freePoolSize);
            paramSize.setValue(paramSize.getMin());
            
            String locationName = selectedStgSrvName + ":" + selectedDiskPool;
            String freeSize = freePoolSize + " " +LogUtils.pMsg("CREATEVS_MEM_UNIT_GB_LABEL", null, "GB");
            String[] subs = new String[]{locationName, freeSize};
            String defaultLocName = locationName+" ("+freeSize+" free)";
            paramPoolLocation.setValue(LogUtils.pMsg("CREATEVS_DISKPOOL_FREE_SIZE_LABEL", subs, defaultLocName));
           
        }

        // set the new options values.
        diskLocAndSizeTableParams.setMin(0);
        diskLocAndSizeTableParams
                .setMax(allDiskLocationAndSizeRowsArray.size());

        // If rows remain, the options are replaced, and the selection is cleared only when the
        // chosen row was removed. If none remain, the create button is disabled and the selection
        // is cleared.
        if (allDiskLocationAndSizeRowsArray.size() > 0) {
            // set the new option with options without removed row.
            diskLocAndSizeTableParams
                    .setOptions(new ParameterList(
                            allDiskLocationAndSizeRowsArray
                                    .toArray(new ParameterList[allDiskLocationAndSizeRowsArray
                                            .size()])));
            // select none.
            if(isSelectedRowRemoved){
                diskLocAndSizeTableParams.setValues(null);
            }
        } else { 
            if(createvDiskButton != null){
                createvDiskButton.setVisibility(Parameter.Visible.INACTIVE);//if no disks to create, button does not make sense
                                                 //and thus disable.
            }
            // clear the selection too.
            diskLocAndSizeTableParams.setValues(null);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "addVirtualDiskRow");
        }// end if loggable

        return;
    }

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
        
        // Each new row gets its own temporary resource ID, shared by all six cells.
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
        diskSelect.setValue(false);
        diskSelect.setVisibility(Parameter.Visible.ACTIVE);
        
        // Status Text
        
        diskStatus.setPropertyName("DiskStatus"); 
        diskStatus.setPropertyType(1); 
        diskStatus.setResourceInstanceType("StorageVolume"); // Specify the type of resource
        diskStatus.setResourceInstanceName( resourceName );        
        diskStatus.setResourceId(           resourceID   );
        diskStatus.setVisibility(Parameter.Visible.CONSTANT);
        diskStatus.setValue( LogUtils.pMsg("EDITHOST_STATUS_NOT_ASSN_LABEL", null, "Not Assigned"));
        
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
        // The GB size from the location table becomes MB, so 20 GB is stored as 20480, matching
        // the MB sizes of existing rows.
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

    /**
     * Sets the locale and runs a new ModifyHostTask with the allocations and context.
     * systemSettings is not passed on.
     */
    public void modifyHost(long virtualHostID, ResourceInstance systemSettings, ResourceList resourceAllocations, IActivationContext context, Locale locale)
    throws VSMException
    {
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "modifyHost");
        LogUtils.setLocale(locale);
        ModifyHostTask mTask = new ModifyHostTask();
        mTask.modifyHost(virtualHostID, resourceAllocations, context);        
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "modifyHost");
    }
    
    /**
     * Powers off every running server on the host through powerAllVS with the PowerOffNow task
     * type. It returns once all results are in.
     */
    public void powerOffAllVS(long hostID, IActivationContext context, Locale locale) throws VSMException
    {
        if (logger.isLoggable(Level.FINER))
        	logger.entering(CLASSNAME, "powerOffAllVS");
        LogUtils.setLocale(locale);
        this.powerAllVS(hostID, context, "com.ibm.sysmgt.powermgt.powerservice.PowerOffNow");        
        if (logger.isLoggable(Level.FINER))
        	logger.exiting(CLASSNAME, "powerOffAllVS");
    }
    
    /**
     * Powers on every server that is not running, through powerAllVS with the PowerOn task type.
     */
    public void powerOnAllVS(long hostID, IActivationContext context, Locale locale) throws VSMException
    {
        if (logger.isLoggable(Level.FINER))
        	logger.entering(CLASSNAME, "powerOnAllVS");
        LogUtils.setLocale(locale);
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
    	// Exactly one flag is true for the two task types the callers pass. Any other type string
    	// would select no servers.
    	boolean isPowerOff = type.equals("com.ibm.sysmgt.powermgt.powerservice.PowerOffNow");
        
        PowerMgmtServiceInterface powerMgmtService = Activator.getPowerMgmtService();
        // Without the power management service, message 016 is logged and the call returns without
        // setting any status on the context.
        if (powerMgmtService == null)
        {
           Object[] subs = new Object[1];
           subs[0] = Utils.getProductName(true);
           LogUtils.pMsgE( "016", subs, "Power Management Service is NULL", this.getClass().getName(), "powerAllVS");
           return;
        }
        
        // Any exception in the lookups, task starts or waiting is logged at SEVERE and not
        // rethrown, so callers never see it.
        try
        {
            // Get the mep for the host
            
            IManageableEndpoint hostMEP = MEUtils.getTargetMEP(hostID);

            // Get the lpar list
            
            ResourceCachingService rcs = Utils.getRCService( com.ibm.vmcontrol.rf.power.Activator.getBundleContext() );
            // This Utils overload returns cached references, not endpoints. The object ID of each
            // reference is used to reach the managed object.
            ResourceReference[] lpars  = Utils.getLparsOffHost(rcs, hostMEP);

            // Power response map
            
            HashMap<Long, Integer> resultMap = new HashMap<Long, Integer>();
            
            // Create the list of lpars to process
            
            ArrayList <TWGManagedObject> validLpars = new ArrayList<TWGManagedObject>();            	
            
            for(ResourceReference lpar: lpars )
            {
            	// The FINER block looks up each server's endpoint only to log its name and state.
            	boolean isActive = Utils.isLparActive(lpar);
            	
                if (logger.isLoggable(Level.FINER))
                {
                	IManageableEndpoint mep = MEUtils.getTargetMEP( lpar.getInternalId().longValue() );
                	TWGManagedObject    dmo = (TWGManagedObject)mep;             // Get the Direct Managed Object
                	String   msg = dmo.getName() + " isActive = " + isActive;
                	this.log(msg);
                }
                
                // Filter out the valid lpars
                // if powering off and is active then add to power off list
                // if powering on and is not active then add to power on list
                
            	if ( (isPowerOff && isActive) || (isPowerOn && !isActive) )
            	{
                    // Eligible servers are those whose state would change: running ones for power
                    // off, stopped ones for power on.
                    Long oid = lpar.getInternalId();                                         // Get the object id of the lpar
                    IManageableEndpoint mep = MEUtils.getTargetMEP( oid.longValue() );         // Get the MEP of the lpar    	
                    TWGManagedObject dmo = (TWGManagedObject)mep;                            // Get the Direct Managed Object
                    validLpars.add( dmo );
            	}
            }
            
            if (validLpars.isEmpty())
            {
            	// No eligible server means nothing to do. Status 2 is set at once, and the wait
            	// below ends immediately, since 0 is not below 0.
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
            	
            	// Each task gets its own listener sharing resultMap and the expected count, so
            	// whichever callback arrives last computes the overall status.
            	powerActionListener callback = new powerActionListener( this, context, hostMEP, resultMap, validLpars.size(), type );
            	powerMgmtService.initTask(dmo, type, callback, null);
            	
            	//Inform user that task has started, and wait for notification (see, powerActionListener, below)
            	
            	String serverName = dmo.getName();
            	Object[] subs     = new Object[1];
            	subs[0]           = serverName;
            	
            	String msgId = null;
            	
            	if (isPowerOn) msgId = "522";
            	else
            	if (isPowerOff) msgId = "525";
            	
            	String msg = LogUtils.pMsgI(msgId, subs, type + " task has started for " + serverName);
                if (logger.isLoggable(Level.FINER))
            	    this.log(msg);
                context.logMessage(msg, 50, hostMEP);
            }       

            // Now block until all of the tasks have completed, and then return
            
            synchronized(this)
            {
            	// Waits on this object, which each listener locks and notifies. Checking the size
            	// in a loop covers spurious wakeups and results recorded before waiting began.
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
    	/**
    	 * References handed in by powerAllVS. resultMap and caller are shared by every listener of
    	 * one call.
    	 */
    	VMCPowerVirtualHostExtension caller  = null;
    	IActivationContext           context = null;
    	IManageableEndpoint          hostMEP = null;
    	HashMap<Long, Integer>       resultMap = null; 
    	/**
    	 * Expected result count; reaching it triggers the overall status and the wakeup.
    	 */
    	int                          lparCount = 0;
    	String                       taskType  = null;
        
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
         * Called once per finished task. It logs a success or failure message for the server, then
         * records the result under the server's object ID while holding the caller's lock.
         */
        public void actionResultNofication(TWGManagedObject managedObject, Object taskID, int result) {
        	String msgId      = null;
        	String serverName = managedObject.getName();
        	boolean isPowerOn  = taskType.equals("com.ibm.sysmgt.powermgt.powerservice.PowerOn");
        	boolean isPowerOff = taskType.equals("com.ibm.sysmgt.powermgt.powerservice.PowerOffNow");
        	String taskTypeStr = isPowerOn ? "Power On": "Power Off";
     
        	if (logger.isLoggable(Level.FINER))
            	log("<<< Received Power Notification for  " + serverName +
            			     ", taskID = " + taskID +
            			     ", Result = " + result +
            			     ", " + (resultMap.size() + 1) +
            			     " of " + lparCount + " LPARs, " + 
            			     " Type = " + taskType); 
        	
        	// Zero counts as success. Any other code is reported as a failure, with the code in
        	// the default text.
        	if (result == 0) // Success
        	{
            	log (" Result = Success");
            	// Message IDs are 526 and 523 for completed power off and on, and 527 and 524 for
            	// failures.
            	if (isPowerOff) msgId = "526";
            	else
                if (isPowerOn)  msgId = "523";
            	
                Object[] subs     = new Object[1];
            	subs[0]           = serverName;
                
            	String msg = LogUtils.pMsgI(msgId, subs, taskTypeStr + " task has completed for " + serverName);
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
                
            	String msg = LogUtils.pMsgE(msgId, subs,
            			                 taskTypeStr + " task has failed for " + serverName + " with a error code of: " + result,
            			                 this.getClass().getName(), "actionResultNotification");
            	
        		context.logMessage(msg, 50, hostMEP);
        	}
       
           // Recording and counting happen under the caller's monitor, the same one powerAllVS
           // waits on, so the count check and notifyAll cannot interleave with its loop test.
           synchronized (caller)
           {
           // Keyed by object ID, so a second result for the same server replaces the first without
           // raising the count.
           resultMap.put( managedObject.getObjectID(), result);
           if (resultMap.size() == lparCount)
           {  
        	       // Overall status is 2 when every recorded result is 0, and 3 if any is
        	       // non-zero; results 0, 0 and 5 give 3.
        	       int overallStatus = 2;
               
               // See if any of the lpars got an error, if so then return an error for the whole operation.
              
               for( Object rc: resultMap.values() )
               {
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
	        	   // The inner synchronized block re-enters the monitor already held. notifyAll
	        	   // wakes the waiting powerAllVS.
	        	   caller.notifyAll();
	           }
           }
           }
        }
    }
    
    /**
     * Always throws a VSMException with message 012 naming the host object ID. The locale is not
     * set first.
     */
    public void resumeAllVS(long hostID, IActivationContext context, Locale locale)
    throws VSMException
    {
    	if (logger.isLoggable(Level.FINER))
        	logger.entering(CLASSNAME, "resumeAllVS");
    	
        String dft = "Unsupported method for object ID " + hostID + '.';
        throw new VSMException(LogUtils.pMsgE("012", new Object[] { Long.valueOf(hostID) }, dft, CLASSNAME, "resumeAllVS"));
    }

    /**
     * Like resumeAllVS, always throws message 012 for the given host object ID.
     */
    public void suspendAllVS(long hostID, IActivationContext context, Locale locale)
    throws VSMException
    {
    	if (logger.isLoggable(Level.FINER))
        	logger.entering(CLASSNAME, "suspendAllVS");
    	
        String dft = "Unsupported method for object ID " + hostID + '.';
        throw new VSMException(LogUtils.pMsgE("012", new Object[] { Long.valueOf(hostID) }, dft, CLASSNAME, "suspendAllVS"));
    }
    
    /**
     * Writes debug text at INFO level, but only when FINER logging is enabled for this class's
     * logger.
     */
    private void log(String msg)
    {    	
        if (logger.isLoggable(Level.FINER))
    	    logger.info(msg);
    }// get modify host capability


}
