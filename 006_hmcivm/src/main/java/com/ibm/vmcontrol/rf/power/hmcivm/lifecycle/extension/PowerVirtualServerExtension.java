/*
 * Plugs HMC- and IVM-managed logical partitions into the common Power virtual server lifecycle
 * extension. A target counts as compatible only when its resolved partition endpoint is HMC or IVM
 * managed and is an LPAR. getCapabilities fills a capability template in place by dispatching on
 * its id to helpers, and modify and remove are handed to task objects. For IBM i partitions,
 * getIBMiEditSettings builds load source and alternate restart choices from the tagged I/O
 * allocation, the assigned disks (grouped by the client slot they map to) and the assigned I/O
 * slots. validateIBMiEditSettings later writes the user's picks back into the assigned disks
 * table.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.extension;

import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.MapBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualScsiBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.DeleteVSTask;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.LparContext;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.ModifyVSTaskHMC;
import com.ibm.vmcontrol.rf.power.lifecycle.capabilities.AssignedDisksTable;
import com.ibm.vmcontrol.rf.power.lifecycle.capabilities.CapabilityUtils;
import com.ibm.vmcontrol.rf.power.lifecycle.extension.PowerVirtualServerExtensionCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.utils.LifecycleUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stateless apart from the static logger, so one instance can serve any number of calls; each
 * public method sets the LogUtils locale itself before building messages.
 */
public class PowerVirtualServerExtension extends PowerVirtualServerExtensionCommon {

    public static String copyright(){ return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n" +
            "(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule " +
            "Contract with Example Corp.\n\n";}

    /**
     * Serves both as the logger name and as the extension id; it is only read in this class.
     */
    private static String CLASSNAME = PowerVirtualServerExtension.class.getName();
    /**
     * Every entering/exiting call below is guarded by isLoggable so the argument objects are not
     * built when FINER tracing is off.
     */
    private static final CommonLogger logger = new CommonLogger( Logger.getLogger( CLASSNAME ), "Power" );
    
    /**
     * Returns the id of this extension.
     *
     * @return java.lang.String
     */
    public String getId() {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getId");
        // The id is the fully qualified class name, so it changes if the class is moved or
        // renamed.
        return CLASSNAME;
    }

    /**
     * Check to see if this extension can be invoked against the specified host or target host.
     *
     * @param   targetDeviceID
     *          ID of the target device or host device for which an VS lifecycle task was invoked.
     * @return  true if this extension applies to the specified target host or host device and task; otherwise false.
     */
    public boolean isCompatibleTarget(long targetDeviceID){
        final String METHODNAME = "isCompatibleTarget";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, targetDeviceID);
        boolean result = false;
        try {
            // Both lookups pass false, unlike getCapabilities, which passes true when resolving
            // the partition endpoint.
            IManageableEndpoint targetMEP = MEUtils.getTargetMEP(targetDeviceID, false);
            IManageableEndpoint lparMEP = MEUtils.getLparMEPForTarget(targetMEP, false);
            // If the managing ME is an HMC or IVM MEP
            result = MEUtils.isHMCOrIVMManaged(lparMEP) && MEUtils.isLPAR(lparMEP, false);
        }
        catch (Exception e){
            // Any failure, such as an unresolvable target, leaves result false, so the extension
            // is simply reported as not applying rather than raising an error.
            if (logger.isLoggable(Level.FINER)) {
                // the exception is only logged
                logger.logp( Level.FINER , CLASSNAME ,METHODNAME, e.getLocalizedMessage(), e);
            }
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);
        return result;
    }
    
    /**
     * Get the capabilities for the specified capability.
     *
     * @param   oid
     *          Id of object on which this extension was invoked.
     * @param   action
     *          Capability template.
     * @return  Capability template with values and visibility filled in.
     */
    public Capability getCapabilities(long oid, Capability action, Locale locale) throws VSMCapabilityException {
        final String METHODNAME = "getCapabilities";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        // Set before anything else so every message built below through LogUtils is in the
        // caller's locale.
        LogUtils.setLocale(locale);
        try{
            ResourceCachingService rcs = Utils.getRCService(Activator.getBundleContext());
            IManageableEndpoint targetMEP = MEUtils.getTargetMEP(oid);
            // The partition endpoint is resolved once here and shared by every branch of the
            // switch, including the error messages that name it.
            IManageableEndpoint lparMEP = MEUtils.getLparMEPForTarget(targetMEP, true);
            String [] subs; String dft;
            // Each capability id without a case of its own falls to default and fails with message
            // 013, which is then wrapped as a VSMCapabilityException by the catch below.
            switch(action.getId()){
            case 1:
            {
                // Before anything else needs to frame the proper exception if stale access point
                IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(lparMEP);
                // The SSH check runs before any modify data is gathered, so the caller gets a
                // specific access-point error instead of a later generic failure. CLI/REST
                // requests get the label-style message; other requests get numbered message 712.
                if (RscUtils.getUseableRSAPsByType(pmMEP, "SSH").isEmpty()) {
                    String msg = null;
                    if (!CapabilityUtils.isCliRest(action)) {
                        msg = LogUtils.pMsgE("712", new String[] {"SSH", MEUtils.getMEName(pmMEP)}, "SSH RSAP is not useable for " + MEUtils.getMEName(pmMEP),
                                CLASSNAME, METHODNAME);
                    } else {
                        msg = LogUtils.pMsg("NO_USEABLE_ACCESS_POINT_LABEL", new String[] {"SSH", MEUtils.getMEName(pmMEP)}, "SSH RSAP is not useable for " + MEUtils.getMEName(pmMEP));
                    }
                    throw new VSMException(msg);
                }
                getModifyVSCapabilities(rcs, lparMEP, action, false);
                break;
            }
            // The template is returned unchanged for this id.
            case 5:
                break;
            //Deploy Actions
            case 14:
                getDeployExistingCapabilities(rcs, lparMEP, action);
                break;
            case 10:
                // The branches are tested in order and the first match wins. For example, a
                // template holding 34, 30 and 38 goes to processAddAdapter, while one holding only
                // 38 and 30 skips the first three tests and reaches processAddVlan through the
                // fourth.
                if(action.getKnownParameter(34) != null &&
                        action.getKnownParameter(30) != null){
                    processAddAdapter(rcs, lparMEP, action);
                }
                else if(action.getKnownParameter(34) != null &&
                        action.getKnownParameter(38) != null){
                    processAddVlan(rcs, lparMEP, action);
                }
                else if(action.getKnownParameter(36) != null &&
                        action.getKnownParameter(30) != null){
                    processAdapterSettings(rcs, lparMEP, action);
                }
                else if(action.getKnownParameter(38) != null) {
                    processAddVlan(rcs, lparMEP, action);
                }
                else if(action.getKnownParameter(272) != null){
                    // Adds a row to the assigned disks table
                    LifecycleUtils.addAssignedDiskRow(rcs, oid, action);
                }
                else{
                    subs = new String[] { MEUtils.getMEName(lparMEP) };
                    dft = "Unsupported action for lpar mep " + subs[0] + ".";
                    throw new VSMException(LogUtils.pMsgE("013", subs, dft, CLASSNAME, METHODNAME));
                }
                break;
            case 11:
                if(action.getKnownParameter(38) != null &&
                        action.getKnownParameter(30) != null){
                    fillAdapterSettings(rcs, lparMEP, action);
                }
                else{
                    subs = new String[] { MEUtils.getMEName(lparMEP) };
                    dft = "Unsupported action for lpar mep " + subs[0] + ".";
                    throw new VSMException(LogUtils.pMsgE("013", subs, dft, CLASSNAME, METHODNAME));
                }
                break;
            case 12:
                // Same first-match order as above. The branch for parameter 41 is taken only when
                // that parameter is present and its visibility is not NOT_SUPPORTED.
                if(action.getKnownParameter(38) != null &&
                        action.getKnownParameter(30) != null){
                    fillAdapterSettings(rcs, lparMEP, action);
                }
                else if(action.getKnownParameter(272) != null &&
                        action.getKnownParameter(27) != null &&
                        action.getKnownParameter(248) != null &&
                        action.getKnownParameter(25) != null &&
                        action.getKnownParameter(26) != null){
                        LifecycleUtils.getCreateNewDependentData(rcs, action);
                }
                else if(action.getKnownParameter(41) != null &&
                        action.getKnownParameter(41).getVisibility() != Parameter.Visible.NOT_SUPPORTED){
                    getIBMiEditSettings(action, lparMEP, rcs);
                }
                else{
                    subs = new String[] { MEUtils.getMEName(lparMEP) };
                    dft = "Unsupported action for lpar mep " + subs[0] + ".";
                    throw new VSMException(LogUtils.pMsgE("013", subs, dft, CLASSNAME, METHODNAME));
                }
                break;
            case 27:
                // Rewrites the load source flags in the assigned disks table from the current
                // selections; no lookup against the system is done.
                validateIBMiEditSettings(action);
                break;
            case 20:
                if (action.getKnownParameter(272) != null
                        && action.getKnownParameter(27) != null)
                 {
                }
                break;
            default:
                subs = new String[] { MEUtils.getMEName(lparMEP) };
                dft = "Unsupported action for lpar mep " + subs[0] + ".";
                throw new VSMException(LogUtils.pMsgE("013", subs, dft, CLASSNAME, METHODNAME));
            }
        }catch(VSMException ve) {
          // VSMException is not recognized by VS UI code, must be converted to VSMCapabilityException
          throw new VSMCapabilityException(ve.getLocalizedMessage());
        }catch(Exception e) {
            // Any other failure is wrapped as message 016, with the original localized message as
            // the default text.
            throw new VSMCapabilityException(LogUtils.pMsgE("016", null, e.getLocalizedMessage(), CLASSNAME, METHODNAME));
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        // The same Capability object passed in is returned, now carrying whatever the helpers
        // filled in.
        return action;
    }
    
    
    /**
     * Adapts a plain activation context: process status and progress indicator are turned off and
     * log writing is on, then the VSMActivationContext overload does the work.
     */
    public void modifyVS(long virtualServerID, ResourceInstance systemSettings,
            ResourceList resourceAllocations, IActivationContext context, Locale locale)
            throws VSMException {
        VSMActivationContext vsmContext = new VSMActivationContext(context);
        vsmContext.setProcessStatus(false);
        vsmContext.setProgressIndicator(false);
        vsmContext.setWriteLogs(true);
        modifyVS(virtualServerID, systemSettings, resourceAllocations, vsmContext, locale);
    }
    
    public void modifyVS(long virtualServerID, ResourceInstance systemSettings, ResourceList resourceAllocations,
            VSMActivationContext vsmContext, Locale locale) throws VSMException {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "modifyVS");
        LogUtils.setLocale(locale);
        ModifyVSTaskHMC mTask = new ModifyVSTaskHMC();
        // The task receives the server id, the allocations and the context.
        mTask.modifyVS(virtualServerID, resourceAllocations, vsmContext);
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "modifyVS");
    }
    
    public void removeVS(long virtualServerID, long hostDeviceID, IActivationContext context, Locale locale)
            throws VSMException {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "removeVS");
        }
        LogUtils.setLocale(locale);
        // A fresh DeleteVSTask is created per call and given the server id and context.
        DeleteVSTask dTask = new DeleteVSTask();
        dTask.deleteVS(virtualServerID, context);
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "removeVS");
        }
    }
    
    /**
     * Gets the load source selections and alternate restart device for i5 os
     *
     * @param action
     * @param rcs
     * @throws ResourceCachingException
     * @throws CommandCallException
     * @throws VSMException
     */
    private void getIBMiEditSettings(Capability action, IManageableEndpoint lparMEP, ResourceCachingService rcs)
            throws ResourceCachingException, CommandCallException, VSMException{
        final String METHODNAME = "getIBMiEditSettings";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        // HMC compatibility is true for any DPSM-managed partition; otherwise it depends on the
        // platform manager being an HMC.
        boolean isDPSMManaged = MEUtils.isDPSMManaged(lparMEP);
        boolean isHMCCompatible = false;
        IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(lparMEP);
        if(isDPSMManaged){
            isHMCCompatible = true;
        }
        else{
            isHMCCompatible = MEUtils.isHMCMep(pmMEP);
        }
        String sysName = MEUtils.getMEName(lparMEP);
        int lparEnv = ResourceUtils.getLparEnvironment(rcs, lparMEP);
        // Environment 4 is rejected outright with message 122, whose default text says the server
        // is set to use all resources.
        if(lparEnv == 4){
            String [] subs = { sysName };
            String dft = "Cannot edit the virtual server " + sysName + " since it is set to use all resources.";
            throw new VSMException(LogUtils.pMsgE("122", subs, dft, CLASSNAME, METHODNAME));
        }
        // Only environment 0 sets this flag, and the selection lists below are built only when it
        // and isHMCCompatible are both true. Otherwise parameters 41 and 42 are left as they were.
        boolean isOS400 = (lparEnv==0);
        //Get information on devices of the system.
        ResourceInstance[] rasds = ResourceUtils.getResourceAllocationsForLpar(rcs, lparMEP);
        // A null result also skips every step below, leaving the selection lists untouched.
        ResourceInstance taggedIORASD = ResourceUtils.findTaggedIORASD(rcs, rasds, isHMCCompatible, isOS400, sysName);
        
        ParameterSelectionList i5OSLoadSource = (ParameterSelectionList)action.getKnownParameter(41);
        if(i5OSLoadSource == null){
            if (logger.isLoggable(Level.FINEST))
                logger.logp( Level.FINEST , CLASSNAME ,METHODNAME, "i5OSLoadSource is null");
            // The placeholder is not attached to the action, so options written to it later are
            // not returned to the caller.
            i5OSLoadSource = new ParameterSelectionList(-1, "", "", 0L, 0L);
        }
        
        ParameterSelectionList i5OSAltRestart = (ParameterSelectionList)action.getKnownParameter(42);
        if(i5OSAltRestart == null){
            if (logger.isLoggable(Level.FINEST))
                logger.logp( Level.FINEST , CLASSNAME ,METHODNAME, "i5OSAltRestart is null");
            i5OSAltRestart = new ParameterSelectionList(-1, "", "", 0L, 0L);
        }
        
        if(isHMCCompatible && isOS400){
            if( taggedIORASD != null ){
                String i5LoadSource = null;
                String i5AltRestart = null;
                
                if (logger.isLoggable(Level.FINEST))
                    logger.logp( Level.FINEST , CLASSNAME ,METHODNAME, "i5 tagged io rasd: " + taggedIORASD );
                // SettingsPurpose is a comma-separated list of key=value pairs. For
                // "LOADSOURCE=5,ALTRESTARTDEVICE=none", i5LoadSource becomes "5" and i5AltRestart
                // stays null, since "none" is ignored in any case. Entries without exactly one '='
                // are skipped, and a later duplicate key overwrites an earlier one.
                String [] settingsPurpose = RscUtils.getPropertyString(sysName, taggedIORASD, "SettingsPurpose").split(",");
                
                for(int j = 0; j < settingsPurpose.length; j++) {
                    String[] tag = settingsPurpose[j].split("=");
                    if (tag.length == 2 && tag[0].equals("LOADSOURCE")) {
                        i5LoadSource = tag[1];
                    }
                    if (tag.length == 2 && tag[0].equals("ALTRESTARTDEVICE") && !"none".equalsIgnoreCase(tag[1])) {
                        i5AltRestart = tag[1];
                    }
                }
                
                // A load source is required; its absence fails with message 005 and code -20.
                if(i5LoadSource == null || i5LoadSource.length() == 0){
                    String [] subs = { MEUtils.getMEName(lparMEP) };
                    String dft = "Could not find load source slot for " + subs[0];
                    throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
                }
                ArrayList<Selection> i5LoadSourceSelections = new ArrayList<Selection>();
                ArrayList<Selection> i5AltRestartSelections = new ArrayList<Selection>();
                
                // None is always the first alternate restart option and the fallback value when
                // nothing else matches.
                Selection noneSelection = new Selection("none", LogUtils.pMsg("NONE_LABEL", null, "None"));
                i5AltRestartSelections.add(noneSelection);
                
                Selection i5LoadSourceSelected = null;
                Selection i5AltRestartSelected = null;
                
                AssignedDisksTable assignedDisksTable = new AssignedDisksTable(action);
                Map<String, String> selectedDisks = assignedDisksTable.getDiskIdTable();
                
                // The SSH and partition contexts are built only when disks are assigned, and they
                // are built once for all of them.
                if(selectedDisks != null && selectedDisks.size() > 0){
                    CommandContext cmdContext = Utils.getCommandContext(lparMEP, pmMEP);
                    SSHAuthHandle auth = Utils.getAuthHandle(pmMEP, Activator.getBundleContext(), null);
                    auth.setHMC(isHMCCompatible);
                    auth.setMtms(cmdContext.getMtms());
                    LparContext lparContext = new LparContext(auth, cmdContext.getMtms(), lparMEP, pmMEP);
                    // The context must be initialized before the profile's virtual SCSI slot data
                    // is read from it.
                    lparContext.initializeContext(cmdContext.getLparID());
                    List<VirtualScsiBean> vscsiBeans = lparContext.getVscsiSlotInfoFromProfile(cmdContext.getLparID());
                    Map<String, MapBeanList> mapBeanLists = new HashMap<String, MapBeanList>();
                    Map<String, List<Selection>> clientSlotsToDeviceNames = new HashMap<String, List<Selection>>();
                    for(Iterator<String> keys = selectedDisks.keySet().iterator();keys.hasNext(); ){
                        String diskId = keys.next();
                        String diskName = selectedDisks.get(diskId);
                        ResourceListCriteria rlc = new ResourceListCriteria();
                        rlc.addResourceFilter(new ResourceFilter(diskId, "StorageExtent"));
                        ResourceInstance[] diskRIs = rcs.getResources(rlc);
                        // Only the first storage extent returned for the disk id is used.
                        ResourceInstance diskRI = diskRIs[0];
                        ResourceReference viosRef = ResourceUtils.getViosRefForStorageVolume(rcs, diskRI.getResourceReference());
                        IManageableEndpoint viosMep = RscUtils.getMepByGuid(viosRef);
                        String viosLparID = ResourceUtils.getLparIDForLpar(viosMep);
                        // Map data is cached per VIOS partition id, so each VIOS is queried once
                        // no matter how many assigned disks it serves. The auth handle's VIOS id
                        // is switched to that partition before the preload.
                        MapBeanList mapBeanList = mapBeanLists.get(viosLparID);
                        if(mapBeanList == null){
                            auth.setViosID(viosLparID);
                            MapBeanList.MapBeanListPreload preload = MapBeanList.getMapPreLoads(auth);
                            mapBeanList = MapBeanList.getMapBeanList(preload, auth);
                            mapBeanList.generateSCSI();
                            mapBeanLists.put(viosLparID, mapBeanList);
                        }
                        MapBean mapBean = mapBeanList.getMapBeanForDevice(diskName);
                        if(mapBean != null){
                            // The slot number becomes the grouping key and is later compared as
                            // text with the load source and alternate restart values read from
                            // SettingsPurpose.
                            int clientSlot = LparContext.findClientSlotForMapBean(vscsiBeans, Long.parseLong(viosLparID), mapBean);
                            // group the disks by the client slot they are mapped to
                            String clientSlotString = Integer.toString(clientSlot);
                            List<Selection> diskNames = clientSlotsToDeviceNames.get(clientSlotString);
                            if(diskNames == null){
                                diskNames = new ArrayList<Selection>(1);
                                clientSlotsToDeviceNames.put(clientSlotString, diskNames);
                            }
                            diskNames.add(new Selection(diskId, diskName));
                        }
                        else{
                            // no mapping found, the disk is offered on its own
                            Selection s = new Selection(diskId, diskName);
                            // The same Selection object is added to both lists.
                            i5LoadSourceSelections.add(s);
                            i5AltRestartSelections.add(s);
                        }
                    }
                    //create labels for option groups
                    for(Iterator<String> clientSlotsIter = clientSlotsToDeviceNames.keySet().iterator(); clientSlotsIter.hasNext();){
                        String clientSlot = clientSlotsIter.next();
                        List<Selection> selections = clientSlotsToDeviceNames.get(clientSlot);
                        StringBuffer sb = new StringBuffer();
                        // Labels are joined as an English list. For "A" the label is "A". For
                        // "A","B" it is "A or B", because the comma is suppressed at i == 1. For
                        // "A","B","C" it is "A, B, or C": ", " at i == 1, then "," and " or " at
                        // the last index.
                        for(int i = 0; i < selections.size(); i++){
                            if(i > 0){
                                if(i == selections.size() - 1){
                                    if(i != 1){
                                        sb.append(",");
                                    }
                                    sb.append(" ");
                                    sb.append(LogUtils.pMsg("OR_LABEL", null, "or"));
                                    sb.append(" ");
                                }
                                else{
                                    sb.append(", ");
                                }
                            }
                            sb.append(selections.get(i).getLabel());
                        }
                        // the group uses the id of its first disk
                        Selection s = new Selection(selections.get(0).getId(), sb.toString());
                        i5LoadSourceSelections.add(s);
                        i5AltRestartSelections.add(s);
                        // A group becomes the selected value when its client slot number equals
                        // the slot named in SettingsPurpose.
                        if(i5LoadSource.equals(clientSlot)){
                            i5LoadSourceSelected = s;
                        }
                        if(i5AltRestart != null && i5AltRestart.equals(clientSlot)){
                            i5AltRestartSelected = s;
                        }
                    }
                }
                
                
                //now add the internal io cards
                ParameterTable slotsTable = (ParameterTable)action.getKnownParameter(40);
                // Each row of the slots table offers its column 0 display value as both id and
                // label. Column 3 is what gets compared with the SettingsPurpose values.
                ParameterList assignedSlotsValuesList = slotsTable.getValues();
                ParameterList[] assignedSlots = assignedSlotsValuesList.getNestedParameterLists();
                for(ParameterList assignedSlot : assignedSlots){
                    String slotName = assignedSlot.getParameter(0).getProperty().getDisplayValue();
                    Selection s = new Selection(slotName, slotName);
                    i5LoadSourceSelections.add(s);
                    i5AltRestartSelections.add(s);
                    String drcIndex = assignedSlot.getParameter(3).getProperty().getDisplayValue();
                    // Because slots are processed after disk groups, a slot match overrides a
                    // group match for the same value.
                    if(i5LoadSource.equals(drcIndex)){
                        i5LoadSourceSelected = s;
                    }
                    if(i5AltRestart != null && i5AltRestart.equals(drcIndex)){
                        i5AltRestartSelected = s;
                    }
                }
                
                // The empty array only supplies the element type to toArray; the same template is
                // reused for both lists.
                Selection [] sArray = new Selection[0];
                Selection[] sels = i5LoadSourceSelections.toArray(sArray);
                i5OSLoadSource.setOptions(sels);
                // When no option matches, the load source keeps whatever value it already had,
                // whereas the alternate restart falls back to None.
                if(i5LoadSourceSelected != null){
                    i5OSLoadSource.setValues(new Selection[] {i5LoadSourceSelected});
                }
                sels = i5AltRestartSelections.toArray(sArray);
                i5OSAltRestart.setOptions(sels);
                if(i5AltRestartSelected != null){
                    i5OSAltRestart.setValues(new Selection[] {i5AltRestartSelected});
                }
                else{
                    i5OSAltRestart.setValues(new Selection[] {noneSelection});
                }
            }
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }
    
    /**
     * Ensures the assigned disks are specified correctly for the load source for i5 osimage
     *
     * @param action
     */
    private void validateIBMiEditSettings(Capability action){
        final String METHODNAME = "validateIBMiEditSettings";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        
        AssignedDisksTable assignedDisksTable = new AssignedDisksTable(action);
        Map<String, String> selectedDisks = assignedDisksTable.getDiskIdTable();
        ParameterSelectionList i5LoadSource = (ParameterSelectionList)action.getKnownParameter(41);
        // Only the first selected value is used. A disk group's option carries the id of its first
        // disk, so choosing a group marks that disk. Choosing an I/O slot name, which is not a
        // disk id, clears the flag on every disk.
        Selection selectedLoadSource = i5LoadSource.getValues().getSelections()[0];
        if(selectedDisks.get(selectedLoadSource.getId()) != null){
            // Clearing before setting keeps at most one disk flagged as load source.
            assignedDisksTable.resetLoadSourceAll();
            assignedDisksTable.setLoadSourceDisk(selectedLoadSource.getId());
        }
        else{
            assignedDisksTable.resetLoadSourceAll();
        }
        ParameterSelectionList i5AltLoadSource = (ParameterSelectionList)action.getKnownParameter(42);
        // Same rule for the alternate restart. The "none" option is not a disk id, so choosing it
        // clears the flag on every disk.
        Selection selectedAltLoadSource = i5AltLoadSource.getValues().getSelections()[0];
        if(selectedDisks.get(selectedAltLoadSource.getId()) != null){
            assignedDisksTable.resetAltLoadSourceAll();
            assignedDisksTable.setAltLoadSourceDisk(selectedAltLoadSource.getId());
        }
        else{
            assignedDisksTable.resetAltLoadSourceAll();
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }
}
