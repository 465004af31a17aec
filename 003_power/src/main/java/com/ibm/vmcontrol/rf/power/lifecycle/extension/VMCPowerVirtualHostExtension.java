package com.ibm.vmcontrol.rf.power.lifecycle.extension;

import com.ibm.director.rf.power.common.ResourceUtils;
import com.ibm.director.rf.power.common.Utils;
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

    private static long MIN_PVID_LENGTH = 1L;
    private static long MAX_PVID_LENGTH = 65536L;
    private static String SAN = "SAN";
    private static String VIOS = "VIOS";
    private static String STORAGE_POOL = "STORAGE_POOL";
    private static String STORAGE_SYSTEM_POOL = "STORAGE_SYSTEM_POOL";
    private static String hiddenLabel = "BUG: should not be shown!!!";
    private static String SPLAT = "*";
    /**
     * As a Java literal this is the two characters \*, which as a regular expression matches a
     * literal asterisk rather than acting as a quantifier.
     */
    static String ESCAPE_SPLAT = "\\*";

    /**
     * Retrieves the unique extension identifier.
     * @return the extension identifier (the class name)
     */
    public String getId() {
        // The level check keeps the entering record from being built when FINER logging is off.
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getId");
          }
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
        
        boolean result = false;
                
        //See if the target exists and is a host
        try {
            // Will return a PMMEP if it is a host
            IManageableEndpoint pm = Utils.getPlatformManagerMEP(Utils.getTargetMEP(targetDeviceID, false), false);
            // The target is compatible only when a platform manager endpoint is found. A missing
            // or failing lookup gives false rather than an exception.
            result = (pm != null);
            
        } catch (Exception e) {
            // Log the failure and report the target as incompatible
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, CLASSNAME, "isCompatibleTarget", e.getLocalizedMessage(), e);
            }     
            // This early return skips the exiting log entry that the normal path writes.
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
        // The caller's context is wrapped here. Process status and the progress indicator are
        // turned off, while log writing stays on.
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
        Utils.setLocale(locale);
        
        // Use the CreateVSTask to do the heavy lifting.
        CreateVSTask cTask = new CreateVSTask();
        // The returned object id is passed back to the caller as it is.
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
        Utils.setLocale(locale);
        
        // Not implemented; always returns null
        
        if (logger.isLoggable(Level.FINER)) {
              logger.exiting(CLASSNAME, "getAllVirtualHosts");
        }
        // Callers receive null here, not an empty list, whatever the locale.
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
        Utils.setLocale(locale);
        
        // Obtain the Resource Caching Service
        ResourceCachingService rcs = Activator.getRCS();
        IManageableEndpoint hostMEP = null;
        // Get the target and check that it is a host
        try {
            hostMEP = Utils.getTargetMEP(oid);
            if (!Utils.isHost(hostMEP)) {
                String[] subs = {Utils.getMEPName(hostMEP)};
                String dft = "Unsupported action for mep " + subs[0] + ".";
                throw new VSMCapabilityException(Utils.pMsgE("013", subs, dft, CLASSNAME, "getCapabilities"));
            }
        } catch (Exception e) {
            // This catch also receives the VSMCapabilityException thrown above for a non-host
            // target. It is wrapped again, with its message passed through getValidErrorMsg.
            throw new VSMCapabilityException(Utils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, "getCapabilities", e));
        }
        
        // Only action ids 3, 4, 6, 10 and 13 are supported. Any exception from a helper reaches
        // the caller as a VSMCapabilityException, and any other id throws with message 013.
        switch (action.getId()) {
            case 3:
                // Return the capabilities needed to create a Virtual Server from one object.
                try {
                    getCreateVSCapabilitiesSource(rcs, hostMEP, action);
                } catch (Exception e) {
                    throw new VSMCapabilityException(Utils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, "getCapabilities", e));
                }
                break;
            case 4:
                // Return the capabilities needed to create a Virtual Server from multiple objects.
                try {
                    getCreateVSCapabilitiesAll(rcs, hostMEP, action);
                } catch (Exception e) {
                    throw new VSMCapabilityException(Utils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, "getCapabilities", e));
                }
                break;
            case 6:
                // Return the capabilities to modify a Host
                try {
                    getModifyHostCapabilities(rcs, hostMEP, action);
                } catch (Exception e) {
                    throw new VSMCapabilityException(Utils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, "getCapabilities", e));
                }
                break;
            case 10:
                // 2 types of actions. Add Network Row, or Add Virtual Disk Row.
                try {
                    // Disk-row parameters 63, 66 and 67 are checked first, so a request carrying
                    // both sets is handled as a virtual disk row. If neither set is complete, the
                    // action is returned unchanged and no exception is thrown.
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
                    throw new VSMCapabilityException(Utils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, "getCapabilities", e));
                }
                break;
            case 13:
                try {
                	getDeployNewCapabilities(rcs, hostMEP, action);
                } catch (Exception e) {
                	throw new VSMCapabilityException(Utils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, "getCapabilities", e));
                }
                break;
            default:
                //if action is not supported by host
                String[] subs = {Utils.getMEPName(hostMEP)};
                String dft = "Unsupported action for host mep " + subs[0] + ".";
                throw new VSMCapabilityException(Utils.pMsgE("013", subs, dft, CLASSNAME, "getCapabilities"));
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
        String hostName = Utils.getMEPName(hostMEP);
        // The GUID, not the display name, is used as the resource id on every parameter below.
        String hostID = hostMEP.getGUID();
        
        // Find out if this is an HMC or IVM
        boolean isHMC=false;
        IManageableEndpoint pmMEP = Utils.getPlatformManagerMEP(hostMEP);
        isHMC = Utils.isHMCMep(pmMEP);

        // The platform manager version is checked before resource discovery, so an unsupported HMC
        // or IVM fails with message 004 before any parameter is filled in.
        if (!Utils.isSupportedVersion(Utils.getPlatformManagerVersion(rcs, pmMEP), isHMC)) {
            throw new VSMException(Utils.pMsgE("004", null, "Unsupported HMC or IVM version"));
        }

        // Make sure appropriate resources have been scanned in the past
        if (!ResourceUtils.checkResourcesDiscovered(rcs, null, hostMEP)) {
            // A missing discovery is reported through pMsgI with key 009, but it is still thrown
            // and stops the capability from being filled.
            String[] subs = {Utils.getMEPName(hostMEP)};
            throw new VSMException(Utils.pMsgI("009", subs, "Virtual Resources discovery has not completed."));
        }
        
        // Determine whether a VIOS pool of the host is i5/OS capable
        boolean os400Capable = false;
        ResourceInstance pools[] = Utils.getPoolsOffHost(rcs, hostMEP);
        // Loop through the Pools resources for the user passed in host.
        for (ResourceInstance pool : pools) {
            // Only pools whose ResourceType is 3 are checked. One pool reporting OS400Capable as
            // "1" is enough, and no later pool clears the flag, so the order of pools does not
            // matter.
            int type = ((Integer)Utils.getPropertyObject(hostName, pool, "ResourceType")).intValue();
            if ( type == 3 ) {
                String os400Prop = Utils.getPropertyString(hostName, pool, "OS400Capable");
                if ( os400Prop.equals("1") ) {
                    os400Capable=true;
                }
            }
        }

        // Set Name of LPAR capability. 
        // User supplies.
        ParameterText lparName = (ParameterText)action.getKnownParameter(15);
        // Each parameter is filled only if the incoming capability already holds it. Absent
        // parameters are skipped silently.
        if (lparName != null) {
            lparName.setValidationRequired(true);
            // The length bounds are the same CreateVSTask constants used for the LPAR name.
            lparName.setMax(CreateVSTask.MAX_LPAR_LENGTH);
            lparName.setMin(CreateVSTask.MIN_LPAR_LENGTH);
            lparName.setPropertyName("Name");
            lparName.setPropertyType(1);
            // The host GUID and host name tie this parameter to the host on which the server will
            // be created.
            lparName.setResourceId(hostID);
            lparName.setResourceInstanceName(hostName);
            lparName.setResourceInstanceType("Server");
            lparName.setVisibility(Parameter.Visible.ACTIVE);
            lparName.setDescription(Utils.pMsg("CLI_NEW_VS_NAME_DESC", null, "Virtual Server Name"));
        }
        
        // Set Operating System
        ParameterSelectionList operatingSystem = (ParameterSelectionList) action.getKnownParameter(17);
        if (operatingSystem != null) {
            Selection osOptions[] = null;
            Selection aixLinux = new Selection("IBM Power - AIXLINUX", Utils.pMsg("AIX_LINUX_LABEL", null, "AIX or Linux"));
        
            // Only an HMC can do i5/OS
            if (isHMC && os400Capable) {
                // i5/OS is offered only when the platform manager is an HMC and at least one
                // checked pool is i5/OS capable. Otherwise AIX or Linux is the only option.
                Selection i5OS = new Selection("IBM Power - i5/OS", Utils.pMsg("I5OS_LABEL", null, "i5/OS"));
                osOptions = new Selection[]{aixLinux, i5OS};
            } else {
                // No choice here
                osOptions = new Selection[]{aixLinux};
            }
            // The default is always the first option, AIX or Linux, so i5/OS can be chosen but is
            // never preselected.
            Selection[] osDefault = {osOptions[0]};
            operatingSystem.setOptions(new SelectionList(osOptions));
            operatingSystem.setValues(new SelectionList(osDefault));
            operatingSystem.setPropertyName("VirtualSystemType");
            operatingSystem.setPropertyType(20);
            operatingSystem.setResourceId(hostID);
            operatingSystem.setResourceInstanceName(hostName);
            operatingSystem.setResourceInstanceType("VirtualSystemSettings");
            operatingSystem.setVisibility(Parameter.Visible.CONSTANT);
            operatingSystem.setDescription(Utils.pMsg("CLI_GOS_DESC", null, "Operating System"));
        }

        if (logger.isLoggable(Level.FINER)) {
              logger.exiting(CLASSNAME, "getCreateVSCapabilitiesSource");
        }              
    }

}
