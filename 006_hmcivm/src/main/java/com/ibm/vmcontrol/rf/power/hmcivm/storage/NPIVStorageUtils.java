package com.ibm.vmcontrol.rf.power.hmcivm.storage;

import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.HMCIVMCommandInfo;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.ldw.cmdcall.GenericCLICmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.MapBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualFCBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsnportsCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.VfcmapCommandCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.discovery.CLIData;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.LparContext;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.storage.NPIVDeployCounterCommon;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class represents NPIV auxiliary methods.
 */
@Copyright("""


Licensed Materials - Property of IBM

(C) Copyright IBM Corp. 2011 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
IBM Corp.


""")
public class NPIVStorageUtils
{
    /**
     * Fully qualified class name; it names the logger, is passed as the source class to every
     * trace and message call, and is exposed again as TIME_DELTA_LOGGER.
     */
    private static String CLASSNAME = NPIVStorageUtils.class.getName();
    /**
     * Method name passed to the trace and message calls of the attach path; checkNonVIOS and the
     * missing-partition message in detach also report this name.
     */
    private static String UPDATE_METHODNAME = "updateVIOSForClientAttach";
    /**
     * Method name used by the detach path for its entering and exiting traces and for the missing
     * caching service message.
     */
    private static String DETACH_METHODNAME = "updateVIOSForClientDetach";
    /**
     * Single static logger shared by both entry points; FINEST diagnostics, warnings and every
     * ROLLBACK message go through it.
     */
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * Public alias for the class name, so other code can log under the same logger name as this
     * class.
     */
    public static final String TIME_DELTA_LOGGER = CLASSNAME;
 
    /**
     * Device removal command prefix; the rollback paths append the vfchost name and run the result
     * through GenericCLICmdCaller.
     */
    public static final String RMDEV = "rmdev -dev ";
    /**
     * Default text for the error both entry points raise, with code ERROR_016, when
     * Services.getRCS() returns null.
     */
    public static final String RCS_NOT_AVIL = "Internal error.  ResourceCachingService not available";
    /**
     * Message identifiers handed to LogUtils.pMsgE; ERROR_016 tags internal errors such as a
     * missing caching service or an unresolved slot or vfchost.
     */
    public static final String ERROR_016 = "016";
    public static final String ERROR_008 = "008";
    /**
     * Raised when a rollback rmdev returns non-zero, with the command output as the first
     * substitution and the command itself as the second.
     */
    public static final String ERROR_061 = "061";  // Generic CLI error
    public static final String ERROR_631 = "631";
    public static final String ERROR_632 = "632";

    public static final String VIOSNG_SVC_ERROR     = "Received error from the VIOSNG service: ";

    /**
     * Prefix placed before the vfchost name and before the client slot when the attach path builds
     * the device IDs it records as relationships.
     */
    private static final String IBM = "IBM:";

    /**
     * Creates a vhost and connects it to a given FC port.  
     * @param  lparMEP     a Dynamic Managable Endpoint for a Virtual Server.
     * @param  viosMEP     a Dynamic Managable Endpoint for a VIOS Lpar
     * @param  fcPort      The name of fc port 
     * @return returns true if successful, false if the fc port has no available ports or WWPNs; throws if anything else fails.
     * @throws CommandCallException  if an error occurs as a result of a CLI command error.
     *         VSMException if other errors occur.
     */
    public static boolean updateVIOSForClientAttach(IManageableEndpoint lparMEP, IManageableEndpoint viosMEP, String fcPort, boolean updateDCM, SVSExecutionContext svsContext)
        throws VSMException, CommandCallException
    {
        // The FINER guard skips the endpoint name lookups and the argument array when tracing is
        // off.
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, UPDATE_METHODNAME, new Object[] { MEUtils.getMEName(lparMEP), MEUtils.getMEName(viosMEP) });
        }

        // A null context leaves the current message locale in place; otherwise translated messages
        // follow the caller's locale.
        if (svsContext != null) {
            LogUtils.setLocale(svsContext.getLocale());
        }

        final String METHODNAME = "updateVIOSForClientAttach";
        
        // The caching service is needed by checkNonVIOS for the platform version, so its absence
        // fails the attach before any connection is opened.
        ResourceCachingService rcs = Services.getRCS();
        if (rcs == null)
        {
            throw new VSMException(LogUtils.pMsgE(ERROR_016, null, RCS_NOT_AVIL, CLASSNAME, UPDATE_METHODNAME));
        }
        
        // The platform manager of the client decides HMC or IVM, which selects the attach branch
        // below, the first unreserved slot and the map bean platform version.
        IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(lparMEP);
        boolean isHMC = MEUtils.isHMCMep(pmMEP);
        
        //check if HMC or IVM version is supported.
        checkNonVIOS(rcs, pmMEP, lparMEP, isHMC);        
        // Supplies the client partition ID and the MTMS that the auth handle and LparContext both
        // use.
        CommandContext cmdContext = Utils.getCommandContext(lparMEP, pmMEP);

        // These four values identify the connection being set up; each branch fills them from an
        // existing or newly created adapter, and all must be non-null before the mapping and the
        // relationship IDs are built.
        String vfchost_name = null;
        String clientSlot = null;
        String serverSlot = null;    
        String drcName = null;
        
        // Filled only when map beans are fetched again after an adapter is created; rollback
        // passes tempMapPreLoad.vfcPreload to removeVIOSVfcAdapter.
        MapBeanList tempMap = null;
        MapBeanList.MapBeanListPreload tempMapPreLoad = null;        
        String viosProfName = null;
        
        // Declared outside the try so the outer finally can release the connection on every exit,
        // including the early false return.
        SSHAuthHandle auth = null;
        
        try 
        {
            // The handle carries the HMC flag, MTMS and VIOS partition ID to every command caller
            // built from it in this method.
            auth = getAuthHandle(pmMEP, viosMEP, cmdContext, isHMC);

            //check the number of ports of vios
            boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true,
                    VSMProperty.getLongCmdLockingWait());
            // lockWholeVIOSIgnoreError returns whether the lock was obtained; when it was not, the
            // port query still runs and the finally skips the unlock.
            try
            {
                LsnportsCmdCaller lsnports = new LsnportsCmdCaller(auth);
                // One Hashtable per physical FC port; the loop below reads its name, aports and
                // awwpns entries.
                List<Hashtable<String, String>> npivInfo = lsnports.getAllNportDiscoveryInfo();

                // A non-zero exit or an empty result skips the capacity check without error, and
                // the attach goes on as if the port had room.
                if (lsnports.getExitValue() == 0)
                {
                    if (npivInfo != null && npivInfo.size() > 0)
                    {
                        if (logger.isLoggable(Level.FINEST))
                            logger.logp(Level.FINEST,CLASSNAME, UPDATE_METHODNAME, "Processing npiv info :"+npivInfo.toString());
                        // Only the record whose name equals fcPort is checked. Available ports are
                        // aports minus the deploys already counted for this VIOS and port; for
                        // example aports 3 with 1 in flight leaves 2, so the counter is
                        // incremented and the attach continues, while aports 1 with 1 in flight
                        // leaves 0 and the method returns false. Fewer than two available WWPNs
                        // also returns false.
                        for (Hashtable<String, String> record : npivInfo)
                        {
                            String name = record.get("name");
                            if (name.equals(fcPort) == false)
                                continue;

                            String availPorts = record.get("aports");
                            String availWWPNs = record.get("awwpns");
                            // Counting deploys that are still in progress keeps concurrent
                            // attaches from all seeing the same free ports reported by lsnports.
                            int inFlightDeploys = NPIVDeployCounterCommon.getCounter(viosMEP.getObjectID(), fcPort);
                            int calculatedAvailablePorts = Integer.parseInt(availPorts) - inFlightDeploys;
                            if ((calculatedAvailablePorts <= 0) || (Integer.parseInt(availWWPNs) < 2))
                            {
                                logger.warning("No Available ports or WWPNs on " + fcPort);
                                // Returning here still runs the lock release in the finally below
                                // and the connection release in the outer finally; the counter has
                                // not been incremented on this path.
                                return false;
                            }
                            else{
                                // The increment is also keyed by the client, so every later
                                // failure path undoes it with decrementCountersForLpar on the
                                // client's object ID.
                                NPIVDeployCounterCommon.incrementCounter(lparMEP.getObjectID(),viosMEP.getObjectID(),fcPort);
                                if (logger.isLoggable(Level.FINEST)) 
                                    logger.logp(Level.FINEST, CLASSNAME, UPDATE_METHODNAME, viosMEP.getObjectID()+fcPort +" has "+calculatedAvailablePorts+ " available ports");
                            }

                        }
                    }
                }
            }
            catch(Exception e)
            {
                // Any exception here, including a non-numeric aports or awwpns value, is only
                // logged; the attach then continues without the capacity check having decided
                // anything.
                if (logger.isLoggable(Level.WARNING))
                {
                    logger.logp(Level.WARNING,  CLASSNAME, UPDATE_METHODNAME, "Error while processing lsnports:"+e.getLocalizedMessage(), e);
                    e.printStackTrace();
                }
            }
            finally
            {
                if (gotVIOSLock)
                {
                    VIOSSynchronizer.unlockWholeVIOS(viosMEP);
                }
            }

            // These parses throw NumberFormatException, which this method does not catch, if VMID
            // or the client partition ID is not numeric.
            String viosLparID = MEUtils.getMEPropertyString(viosMEP, "VMID");
            int client_lpar_id = Integer.parseInt(cmdContext.getLparID());
            int vios_lpar_id = Integer.parseInt(viosLparID);

            // These control rollback of the deploy
            boolean createdServerVFC=false;
            // Each flag is set only after its creation step succeeds; the rollback code removes
            // just what the flags mark, and the relationship step at the end uses them to choose
            // which relationships to record.
            boolean createdClientVFC=false;            

            LparContext lparContext = new LparContext(auth, cmdContext.getMtms(), lparMEP, pmMEP);
            // The context must be initialized with the client ID before isKnownLparID can tell
            // whether the client still exists on the managed system.
            lparContext.initializeContext(cmdContext.getLparID());

            if (!lparContext.isKnownLparID(Long.valueOf(client_lpar_id))) {
                String[] subs = {MEUtils.getMEName(lparMEP)};
                String dftMsg = "The virtual server "+subs[0]+" no longer exists on the host.";
                String trnsMsg = LogUtils.pMsgE("119", subs, dftMsg, CLASSNAME, UPDATE_METHODNAME);
                throw new VSMException(trnsMsg);
            }

            if (isHMC)
            {
                // Loads profile data; it has to run before getProfRecord, which reads from it.
                lparContext.loadBasicData();

                Hashtable<?, ?> profRecord = lparContext.getProfRecord(Long.valueOf(client_lpar_id));
                // gather up all the vfc adapters on the client and save for later.
                ArrayList<VirtualFCBean> vfcClientBeans = new ArrayList<VirtualFCBean>();
                // Snapshot of the client's virtual FC adapters taken before any change; it is used
                // both to find the client side of an existing connection and to remove stale
                // client entries later.
                vfcClientBeans =
                        LparContext.buildVirtualFCBeans(profRecord, Long.parseLong(cmdContext.getLparID()));

                // A. create the virtual fc maps on the vios
                // Get vfc objects
                LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
                // Both slot listings go to MapBeanList as preloads; a failure or null result of
                // either is reported through handleCLIErrorRC with the same code.
                List<String> vfcAdaps = lshwres.getLparFCSlotInfo(MapBeanList.RECOMMENDED_FC_SLOT_LPAR_ATTRIBUTES, null);
                if ((lshwres.getExitValue() != 0) || (vfcAdaps == null) )
                {
                    Utils.handleCLIErrorRC(lshwres.toString(), vfcAdaps, 221L);
                }

                // Get virtual slots
                List<String> virtSlots = lshwres.getGeneralSlotInfo(MapBeanList.RECOMMENDED_DRC_ATTRIBUTES, null);
                if ((lshwres.getExitValue() != 0) || (virtSlots == null) )
                {
                    Utils.handleCLIErrorRC(lshwres.toString(), virtSlots, 221L);
                }


                // Generate the map beans
                MapBeanList mapBeanList = new MapBeanList(auth);
                mapBeanList.setVfcPreload(vfcAdaps);
                mapBeanList.setDRCPreload(virtSlots);
                // Inside this branch isHMC is true, so the platform version set here is always
                // VERSION_UNKNOWN.
                mapBeanList.setPlatformVersion(isHMC ? MapBeanList.VERSION_UNKNOWN : MapBeanList.IVM);
                mapBeanList.disableRemoteAnyLookup();
                try
                {
                    // Builds beans for the server adapters of this VIOS; a CommandCallException
                    // from it is turned into the CLI error through handleCLIErrorRC.
                    mapBeanList.generateVFC(Integer.parseInt(viosLparID));
                }
                catch (CommandCallException cce)
                {
                    Utils.handleCLIErrorRC(cce.getCommandCaller().toString(), cce.getErrorList(), 221L);
                }

                // The VIOS profile name is needed to add a server adapter and, on rollback, to
                // remove it.
                viosProfName = lparContext.getProfileName(viosLparID, false);

                // search for a server adapter whose remote partition is the client and that has a matching client adapter
                MapBean[] mapBeans = mapBeanList.getAllMapBeans();
                boolean foundConnection = false;
                // The first server adapter whose remote partition is the client and that also has
                // a client adapter in the snapshot pointing back at it is reused;
                // findVfcClientSlotForMapBean returns -1 when no such client adapter exists. For
                // example, if the first adapter remote to the client has no client-side partner
                // but a second one does, the second one is used.
                for (MapBean mapBean: mapBeans) {
                    if (mapBean.getRemoteLparId()==client_lpar_id) {
                        serverSlot = mapBean.getServerSlot();
                        vfchost_name = mapBean.getHostName();
                        drcName = mapBean.getDrcName();
                        if (logger.isLoggable(Level.FINEST)) {logger.finest("Server adapter with client as remote, slot="+serverSlot);}
                        int cSlot = lparContext.findVfcClientSlotForMapBean(vfcClientBeans, vios_lpar_id, mapBean);
                        if (cSlot!=-1) {        // Found one, use it's clientSlot
                            clientSlot = Integer.toString(cSlot);
                            foundConnection = true;
                            break;
                        }
                    }
                }
                
                // No reusable pair exists, so a new server adapter and a new client adapter are
                // created, and this is refused for a running client.
                if (!foundConnection)
                {
                    // No client slot for the server, Create a new one
                    boolean isActive = MEUtils.isLparActive(lparMEP);
                    if (isActive)
                    {
                        String dftMsg = "The operation is not supported on running virtual servers.";
                        throw new VSMException(LogUtils.pMsgE("059", null, dftMsg, CLASSNAME, UPDATE_METHODNAME));
                    }
                    
                    // Searches the client profile for a free slot starting at the first unreserved
                    // virtual slot for the platform; -1 means none was found.
                    int cSlot = lparContext.findUnusedSlotInProfile(Long.parseLong(cmdContext.getLparID()), LparContext.getFirstUnreservedVSlot(isHMC));
                    if (cSlot==-1) {
                        throw new VSMException(LogUtils.pMsgE(ERROR_016, null, "Internal error.  Error finding unused client slot", CLASSNAME, UPDATE_METHODNAME));
                    }
                    // The client slot is chosen first because the new server adapter is created
                    // pointing at this client slot.
                    clientSlot = Integer.toString(cSlot);

                    // add a server adapter to the vios
                    serverSlot = LparContext.addVIOSVfcServerAdapter(viosLparID, cmdContext.getLparID(), clientSlot, viosProfName, viosMEP, auth);
                    createdServerVFC = true; // used to make sure we clean up if anything fails from here on
                
                    // Now refetch the map beans to get the newly created connection after
                    // adding a server adapter to the vios.
                    try {
                        // The new adapter's vfchost name and DRC name are only known after the map
                        // beans are fetched again; the match is on server slot, ignoring case.
                        tempMapPreLoad = MapBeanList.getMapPreLoads(auth);
                        tempMap = MapBeanList.getMapBeanList(tempMapPreLoad, auth);
                        tempMap.generateVFC(Integer.parseInt(viosLparID));
                        MapBean[] tempBeans = tempMap.getAllMapBeans();
                        for (MapBean tempBean : tempBeans) {
                            if (logger.isLoggable(Level.FINEST)) {logger.finest("Finding newly created adapter  BeanSlot: " +  tempBean.getServerSlot() + " AdapterSlot: "+ serverSlot );}
                            if (tempBean.getServerSlot().equalsIgnoreCase(serverSlot)) {
                                vfchost_name = tempBean.getHostName();
                                drcName = tempBean.getDrcName();
                                if (logger.isLoggable(Level.FINEST)) {logger.finest("Found newly created adapter: "+ vfchost_name + " " +  drcName);}
                                break;
                            }
                        }
                        
                        // If the loop above didn't find anything, try again.
                        if (vfchost_name==null || drcName==null) {
                            // There is a single retry, made after a 150-second pause; if it also
                            // misses, the null check after the try throws ERROR_016.
                            logger.warning("Error finding the vfc server adapter. Retrying ...    Server slot is " + serverSlot);
                            
                            // Busy-wait 150 seconds before retrying.
                            wait(150);
                            tempMapPreLoad = MapBeanList.getMapPreLoads(auth);
                            tempMap = MapBeanList.getMapBeanList(tempMapPreLoad, auth);
                            tempMap.generateVFC(Integer.parseInt(viosLparID));
                            MapBean[] tempBeans2 = tempMap.getAllMapBeans();
                            for (MapBean tempBean : tempBeans2) {
                                if (logger.isLoggable(Level.FINEST)) {logger.finest("Finding newly created adapter(retry)  BeanSlot: " +  tempBean.getServerSlot() + " AdapterSlot: "+ serverSlot );}
                                if (tempBean.getServerSlot().equalsIgnoreCase(serverSlot)) {
                                    vfchost_name = tempBean.getHostName();
                                    drcName = tempBean.getDrcName();
                                    if (logger.isLoggable(Level.FINEST)) {logger.finest("Found newly created adapter on retry: "+ vfchost_name + " " +  drcName);}
                                    break;
                                }
                            }
                        }
                    } catch (CommandCallException cce) {  // because mapbean throws a CommandCallException instead of a VSMException
                        // Map bean generation reports CLI failures as CommandCallException, so it
                        // is converted here through handleCLIErrorRC like the other CLI errors.
                        logger.warning("Error finding the vfc server adapter.    Server slot is " + serverSlot);
                        Utils.handleCLIErrorRC(cce.getCommandCaller().toString(), cce.getErrorList(), 221L);
                    }
                    // Both checks throw ERROR_016 before any mapping is attempted.
                    if (vfchost_name==null || drcName==null) {
                        throw new VSMException(LogUtils.pMsgE(ERROR_016, null, "Internal error.  Unable to find vfchost or drcName", CLASSNAME, UPDATE_METHODNAME));
                    }
                    if (clientSlot==null || serverSlot==null) {
                        throw new VSMException(LogUtils.pMsgE(ERROR_016, null, "Internal error.  Unable to find client slot or server slot", CLASSNAME, UPDATE_METHODNAME));
                    }
                    if (logger.isLoggable(Level.FINEST)) {logger.finest("Creating HMC connection: vhost/serverSlot/clientSlot= " + vfchost_name+ "/" + serverSlot + "/" + clientSlot);}

                    // Integer form of the new server slot, for comparing with the remote slot
                    // numbers in the client snapshot.
                    int server_slot = Integer.parseInt(serverSlot);

                    // Now update the client profile to disconnect the client adapters from the server adapter just created.
                    for (VirtualFCBean vfcClientBean: vfcClientBeans) {
                       // Any client adapter in the snapshot that already targets this VIOS at the
                       // new server slot is removed from the profile with a minus-equal update;
                       // for example, a client entry in slot 4 pointing at VIOS slot 12 is dropped
                       // when the new server adapter is created in slot 12. A failed removal is
                       // only logged at FINEST.
                       if (vfcClientBean.getRemoteLparId()==vios_lpar_id && vfcClientBean.getRemoteSlotNum()==server_slot) {
                           CSVRecord vfcClientAdapsToRemove = new CSVRecord();
                           CSVRecord.append(vfcClientAdapsToRemove, viosLparID, LparContext.createVFCAdapterString(Integer.toString(vfcClientBean.getSlotNum()), "client", viosLparID, serverSlot, vfcClientBean.isRequired()), false);
                           CSVRecord dashI = new CSVRecord();
                           CSVRecord.appendMinusEqual(dashI, "virtual_fc_adapters", vfcClientAdapsToRemove.toString(), true);
                           try {
                               lparContext.writeProfile(Long.parseLong(cmdContext.getLparID()), dashI);
                           } catch (VSMException e) {
                               if (logger.isLoggable(Level.FINEST)) {logger.logp(Level.FINEST, CLASSNAME, "updateVIOSForClientAttach", e.getLocalizedMessage());}
                            }                       
                       }
                    }

                    // Builds the new client entry from the client slot, the VIOS partition ID and
                    // the server slot, with the required flag false, and appends it to
                    // virtual_fc_adapters with a plus-equal update.
                    CSVRecord vfcClientAdapsToCreate = new CSVRecord();
                    CSVRecord.append(vfcClientAdapsToCreate, viosLparID, LparContext.createVFCAdapterString(clientSlot, "client", viosLparID, serverSlot,false), false);
                    CSVRecord dashI = new CSVRecord();
                    CSVRecord.appendPlusEqual(dashI, "virtual_fc_adapters", vfcClientAdapsToCreate.toString(), true);
                    try {
                        lparContext.writeProfile(Long.parseLong(cmdContext.getLparID()), dashI);
                        createdClientVFC=true;  // used to make sure we clean up if anything fails from here on
                    } catch (VSMException e) {
                        // Rollback when the client profile write fails: the counter is
                        // decremented, then the vfchost and the server adapter are removed. A
                        // non-zero rmdev throws before the adapter removal, and every rollback
                        // error is only logged so that the original profile error is the one
                        // rethrown.
                        try {
                            NPIVDeployCounterCommon.decrementCountersForLpar(lparMEP.getObjectID());
                            if (createdServerVFC) {
                                // gotta clean up the server adapter we made above
                                logger.warning("ROLLBACK: Error creating the vfc client adapter.  Removing vfchost "  + vfchost_name);
                                GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
                                HMCIVMCommandInfo cmdInfo = gencmd.genericCLI(RMDEV + vfchost_name, true);
                                if (cmdInfo.getReturnCode() != 0) {
                                    String[] subs = {cmdInfo.getOutputString(), RMDEV+ vfchost_name};
                                    throw new VSMException(LogUtils.pMsgE(ERROR_061, subs, subs[0], CLASSNAME, "createVS"));
                                }
                                logger.warning("ROLLBACK: Remove vfchost complete: "  + vfchost_name);

                                logger.warning("ROLLBACK: Removing vfc server adapter, slot = "  + serverSlot);
                                // Uses the adapter preload from the refetch above, which already
                                // includes the new server adapter.
                                lparContext.removeVIOSVfcAdapter(viosMEP, viosLparID, serverSlot, viosProfName, client_lpar_id, false, tempMapPreLoad.vfcPreload, auth);
                                logger.warning("ROLLBACK: Completed rollback");
                            }
                        } catch (Exception e2) {  // we are focussed on the first exception.
                            logger.warning("ROLLBACK: Removed vfc failed with error: " + e2.getLocalizedMessage());
                        }
                        throw e; // rethrow the original failed update of the profile.
                    }
                } else {
                    // Verify we found the right data.
                    if (vfchost_name==null || drcName==null) {
                        // On the reuse path the search loop set all four values from the same
                        // bean, so these checks catch beans that returned null fields.
                        throw new VSMException(LogUtils.pMsgE(ERROR_016, null, "Internal error.  Unable to find vfchost or drcName", CLASSNAME, UPDATE_METHODNAME));
                    }
                    if (clientSlot==null || serverSlot==null) {
                        throw new VSMException(LogUtils.pMsgE(ERROR_016, null, "Internal error.  Unable to find client slot or server slot", CLASSNAME, UPDATE_METHODNAME));
                    }
                    if (logger.isLoggable(Level.FINEST)) {logger.finest("Found HMC connection: vhost/serverSlot/clientSlot= " + vfchost_name+ "/" + serverSlot + "/" + clientSlot);}
                }

                // In all paths, we should have a vhost  (either already existed or we created it above)
                // Now do the mapping
                VfcmapCommandCaller vfcmap = new VfcmapCommandCaller(auth);
                // The lock covers only the vfcmap call and is released before its exit value is
                // checked.
                gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true,
                                VSMProperty.getLongCmdLockingWait());
                List<?> results = null;
                try
                {
                    results = vfcmap.addMapping(vfchost_name, fcPort);
                }
                finally
                {
                    if (gotVIOSLock)
                    {
                        VIOSSynchronizer.unlockWholeVIOS(viosMEP);
                    }
                }

                // A failed mapping decrements the counter and undoes only what this call created;
                // when an existing connection was reused, both flags are false and nothing else is
                // removed before the exception.
                if (vfcmap.getExitValue() != 0)
                {
                    NPIVDeployCounterCommon.decrementCountersForLpar(lparMEP.getObjectID());
                    
                    // Since this is fine grained at this point, rollback.  But if you reach this point
                    // with a created server, the client is guaranteed to have been created.
                    // So clean up both
                    if (createdServerVFC) {
                        try {
                            logger.warning("ROLLBACK: Removing vfchost " + vfchost_name);
                            
                            // rmdev runs under the lock; a non-zero return throws a VSMException,
                            // which skips the server adapter removal and is only logged by the
                            // catch below.
                            gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true,
                                            VSMProperty.getLongCmdLockingWait());
                            try
                            {
                                GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
                                HMCIVMCommandInfo cmdInfo = gencmd.genericCLI(RMDEV + vfchost_name, true);
                                if (cmdInfo.getReturnCode() != 0) {
                                    String[] subs = {cmdInfo.getOutputString(), RMDEV+ vfchost_name};
                                    throw new VSMException(LogUtils.pMsgE(ERROR_061, subs, subs[0], CLASSNAME, "createVS"));
                                }
                            }
                            finally
                            {
                                if (gotVIOSLock)
                                {
                                    VIOSSynchronizer.unlockWholeVIOS(viosMEP);
                                }
                            }
                            
                            logger.warning("ROLLBACK: Removing vfchost complete: " + vfchost_name);

                            logger.warning("ROLLBACK: Removing server vfc, server slot =  "  + serverSlot);
                            lparContext.removeVIOSVfcAdapter(viosMEP, viosLparID, serverSlot, viosProfName, client_lpar_id, false, tempMapPreLoad.vfcPreload, auth);
                            logger.warning("ROLLBACK: Removing server vfc complete, server slot = "  + serverSlot);
                        } catch (VSMException e2) {
                            logger.warning("ROLLBACK: Remove vhost or server vfc failed with error: " + e2.getLocalizedMessage());
                        }
                    }
                    // The client entry is removed with the same adapter string used to create it,
                    // so the minus-equal update matches it.
                    if (createdClientVFC) {
                        try {
                            logger.warning("ROLLBACK: Removing client vfc, client slot =  "  + clientSlot);
                            CSVRecord vfcClientAdapsToRemove = new CSVRecord();
                            CSVRecord.append(vfcClientAdapsToRemove, viosLparID, LparContext.createVFCAdapterString(clientSlot, "client", viosLparID, serverSlot, false), false);
                            CSVRecord dashI = new CSVRecord();
                            CSVRecord.appendMinusEqual(dashI, "virtual_fc_adapters", vfcClientAdapsToRemove.toString(), true);
                            lparContext.writeProfile(Long.parseLong(cmdContext.getLparID()), dashI);
                            logger.warning("ROLLBACK: Remove client vfc complete, client slot =  "  + clientSlot);
                        } catch (VSMException e2) {
                            logger.warning("ROLLBACK: Remove client vfc failed with error: " + e2.getLocalizedMessage());
                        }
                    }
                    logger.warning("ROLLBACK: Completed rollback");
                    // The caller gets the vfcmap exit value and its output rather than a false
                    // return.
                    throw new CommandCallException("vfcmap failed with "+vfcmap.getExitValue(), vfcmap, results);
                }
            }
            else
            {
                // No HMC, we know it's an IVM.
                // Just write out the profile
                lparContext.loadBasicData();

                // Allocate the client slot
                int slot = lparContext.findUnusedSlotInProfile(Long.valueOf(client_lpar_id), LparContext.getFirstUnreservedVSlot(isHMC));
                // On IVM only the client profile is written; the adapter string carries a null
                // server slot, and the server-side adapter and its vfchost are then found through
                // the map beans.
                clientSlot = String.valueOf(slot);

                CSVRecord vfcClientAdapsToCreate = new CSVRecord();
                CSVRecord.append(vfcClientAdapsToCreate, viosLparID, LparContext.createVFCAdapterString(clientSlot, "client", viosLparID, null,false), false);
                CSVRecord dashI = new CSVRecord();
                CSVRecord.appendPlusEqual(dashI, "virtual_fc_adapters", vfcClientAdapsToCreate.toString(), true);
                // The profile write is the only creating step in this branch, so both flags are
                // set only after it succeeds.
                try {
                    lparContext.writeProfile(Long.parseLong(cmdContext.getLparID()), dashI);
                    createdClientVFC=true;  // used to make sure we clean up if anything fails from here on
                    createdServerVFC=true; // since we created the client, we know an adapter existed.  
                } catch (VSMException e) {
                    // Undo everything we did.
                    try {
                        // Reached only when the write failed, while both flags are still false, so
                        // in practice this rollback only decrements the counter before rethrowing.
                        NPIVDeployCounterCommon.decrementCountersForLpar(lparMEP.getObjectID());
                        if (createdServerVFC) {
                            // gotta clean up the server adapter we made above
                            logger.warning("ROLLBACK: Error creating the vfc client adapter.  Removing vfchost "  + vfchost_name);
                            GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
                            HMCIVMCommandInfo cmdInfo = gencmd.genericCLI(RMDEV + vfchost_name, true);
                            if (cmdInfo.getReturnCode() != 0) {
                                String[] subs = {cmdInfo.getOutputString(), RMDEV+ vfchost_name};
                                throw new VSMException(LogUtils.pMsgE(ERROR_061, subs, subs[0], CLASSNAME, "createVS"));
                            }
                            logger.warning("ROLLBACK: Remove vfchost complete: "  + vfchost_name);

                            logger.warning("ROLLBACK: Removing vfc server adapter, slot = "  + serverSlot);
                            lparContext.removeVIOSVfcAdapter(viosMEP, viosLparID, serverSlot, viosProfName, client_lpar_id, false, tempMapPreLoad.vfcPreload, auth);
                            logger.warning("ROLLBACK: Completed rollback");
                        }
                    } catch (Exception e2) {  // we are focussed on the first exception.
                        logger.warning("ROLLBACK: Removed vfc failed with error: " + e2.getLocalizedMessage());
                    }
                    throw e; // rethrow the original failed update of the profile.
                }

                // Update our local copy
                lparContext.loadBasicData();
                
                // The profile is loaded again so the snapshot includes the client adapter just
                // written; the first map bean remote to the client then supplies the vfchost, DRC
                // name and server slot, and its matching client slot replaces the allocated one.
                Hashtable<?, ?> profRecord = lparContext.getProfRecord(Long.parseLong(cmdContext.getLparID()));
                ArrayList<VirtualFCBean> vfcClientBeans = new ArrayList<VirtualFCBean>();
                vfcClientBeans = LparContext.buildVirtualFCBeans(profRecord, Long.parseLong(cmdContext.getLparID()));

                // Generate the corresponding map beans
                try
                {
                    tempMapPreLoad = MapBeanList.getMapPreLoads(auth);
                    tempMap = MapBeanList.getMapBeanList(tempMapPreLoad, auth);
                    tempMap.generateVFC(Integer.parseInt(viosLparID));
                    MapBean[] tempBeans = tempMap.getAllMapBeans();

                    for (MapBean tempBean : tempBeans) {
                        if (tempBean.getRemoteLparId() == Long.parseLong(cmdContext.getLparID())) {
                            vfchost_name = tempBean.getHostName();
                            drcName = tempBean.getDrcName();
                            serverSlot = tempBean.getServerSlot();
                            int cSlot = lparContext.findVfcClientSlotForMapBean(vfcClientBeans, Long.parseLong(viosLparID), tempBean);
                            if (cSlot==-1) {
                                // A bean remote to the client without a matching client adapter
                                // stops the attach with ERROR_016 instead of trying later beans.
                                throw new VSMException(LogUtils.pMsgE(ERROR_016, null, "Internal error.  Unable to find client slot for IVM", CLASSNAME, UPDATE_METHODNAME));
                            }
                            clientSlot = Integer.toString(cSlot);
                            break;
                        }
                    }
                }
                catch (CommandCallException cce)
                {
                    // throw CommandCallException  (using an approximate error 221)
                    Utils.handleCLIErrorRC(cce.getCommandCaller().toString(), cce.getErrorList(), 221L);
                }
                
                // Also catches the case where no map bean was remote to the client, which leaves
                // the vfchost and DRC name null.
                if (vfchost_name==null || drcName==null) {
                    throw new VSMException(LogUtils.pMsgE(ERROR_016, null, "Internal error.  Unable to find vfc or drcName", CLASSNAME, UPDATE_METHODNAME));
                }
                if (clientSlot==null || serverSlot==null) {
                    throw new VSMException(LogUtils.pMsgE(ERROR_016, null, "Internal error.  Unable to find client slot or server slot", CLASSNAME, UPDATE_METHODNAME));
                }
                if (logger.isLoggable(Level.FINEST)) {logger.finest("Found IVM connection: vhost/serverSlot/clientSlot= " + vfchost_name+ "/" + serverSlot + "/" + clientSlot);}

                // Do the mapping, and rollback if needed
                
                // Lock the VIOS as we issue the vfcmap command
                gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true,
                                VSMProperty.getLongCmdLockingWait());
                // Same lock-then-map pattern as the HMC branch; the lock is released before the
                // exit value is examined.
                VfcmapCommandCaller vfcmap = new VfcmapCommandCaller(auth);
                List<?> results = null;
                try
                {
                    results = vfcmap.addMapping(vfchost_name, fcPort);
                }
                finally
                {
                    if (gotVIOSLock)
                    {
                        VIOSSynchronizer.unlockWholeVIOS(viosMEP);
                    }
                }
                
                // Both flags are true here, so a failed mapping removes the vfchost, the server
                // adapter and the client entry, each failure only being logged, then throws.
                if (vfcmap.getExitValue() != 0)
                {
                    NPIVDeployCounterCommon.decrementCountersForLpar(lparMEP.getObjectID());
                    // Since this is fine grained at this point, rollback.  But if you reach this point
                    // with a created server, the client is guaranteed to have been created.
                    // So clean up both
                    if (createdServerVFC) {
                        try {
                            logger.warning("ROLLBACK: Removing vfchost " + vfchost_name);
                            
                            gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true,
                                            VSMProperty.getLongCmdLockingWait());
                            try
                            {
                                GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
                                HMCIVMCommandInfo cmdInfo = gencmd.genericCLI(RMDEV + vfchost_name, true);
                                if (cmdInfo.getReturnCode() != 0) {
                                    String[] subs = {cmdInfo.getOutputString(), RMDEV+ vfchost_name};
                                    throw new VSMException(LogUtils.pMsgE(ERROR_061, subs, subs[0], CLASSNAME, "createVS"));
                                }
                            }
                            finally
                            {
                                if (gotVIOSLock)
                                {
                                    VIOSSynchronizer.unlockWholeVIOS(viosMEP);
                                }
                            }
                            logger.warning("ROLLBACK: Removing vfchost complete: " + vfchost_name);

                            logger.warning("ROLLBACK: Removing server vfc, server slot =  "  + serverSlot);
                            // Uses the preload fetched while the map beans were generated after
                            // the profile write.
                            lparContext.removeVIOSVfcAdapter(viosMEP, viosLparID, serverSlot, viosProfName, client_lpar_id, false, tempMapPreLoad.vfcPreload, auth);
                            logger.warning("ROLLBACK: Removing server vfc complete, server slot = "  + serverSlot);
                        } catch (VSMException e2) {
                            logger.warning("ROLLBACK: Remove vhost or server vfc failed with error: " + e2.getLocalizedMessage());
                        }
                    }
                    if (createdClientVFC) {
                        try {
                            logger.warning("ROLLBACK: Removing client vfc, client slot =  "  + clientSlot);
                            CSVRecord vfcClientAdapsToRemove = new CSVRecord();
                            // The removal string uses a null server slot, matching the string the
                            // IVM branch created.
                            CSVRecord.append(vfcClientAdapsToRemove, viosLparID, LparContext.createVFCAdapterString(clientSlot, "client", viosLparID, null, false), false);
                            dashI = new CSVRecord();
                            CSVRecord.appendMinusEqual(dashI, "virtual_fc_adapters", vfcClientAdapsToRemove.toString(), true);
                            lparContext.writeProfile(Long.parseLong(cmdContext.getLparID()), dashI);
                            logger.warning("ROLLBACK: Remove client vfc complete, client slot =  "  + clientSlot);
                        } catch (VSMException e2) {
                            logger.warning("ROLLBACK: Remove client vfc failed with error: " + e2.getLocalizedMessage());
                        }
                    }
                    logger.warning("ROLLBACK: Completed rollback");
                    throw new CommandCallException("vfcmap failed with "+vfcmap.getExitValue(), vfcmap, results);
                } 
            }
            
              // Builds the relationship IDs. For example, client 5, VIOS 1, type model TM, serial
              // SN, vfchost vfchost0, server slot 12 and client slot 3 give a VIOS ID of 1*TM*SN,
              // a VIOS device ID of the prefix plus vfchost0*1*TM*SN, an SPE name of that plus
              // clientid5serverslot12, and a client device ID of the prefix plus 3*5*TM*SN.
              String lparID = String.valueOf(client_lpar_id);
              String viosID = String.valueOf(vios_lpar_id);
              String clientDeviceID = "";
              String viosDeviceID = "";
              String viosSPEName = "";
              String typeModel = "";
              String serial = "";
              String[] wwpns = new String[2];
            
              LssyscfgCmdCaller caller0 = new LssyscfgCmdCaller(auth);
              List<?> sysInfo = caller0.getSystemInfo(new String[] {"type_model", "serial_num"});
              // When the system query fails, type model and serial stay empty and the IDs are
              // built without them.
              if (caller0.getExitValue() == 0) {
                  Hashtable<String, String> record = (Hashtable)sysInfo.get(0);
                  typeModel = record.get("type_model");
                  serial = record.get("serial_num");            
              }
        
              viosID = viosID + "*" + typeModel + "*" + serial;
              viosDeviceID = IBM + vfchost_name + "*" + viosID;
              viosSPEName = viosDeviceID + "clientid" + client_lpar_id + "serverslot" + serverSlot;
              
              lparID = lparID + "*" + typeModel + "*" + serial;
              clientDeviceID = IBM + clientSlot + "*" + lparID;
              
              //query client profile to retrieve the VFC port paires
              List<?> fcInfo = caller0.getProfileInfo(new String[] {"virtual_fc_adapters"},
                      client_lpar_id, lparContext.getProfileToUpdate(Long.valueOf(client_lpar_id)));
              if (caller0.getExitValue() == 0) {
                  Hashtable<String, String> record = (Hashtable)fcInfo.get(0);
                  String adapterInfo = record.get("virtual_fc_adapters");
                  // Finds the client adapter in the profile by its client slot; token 6 of that
                  // slash-separated adapter holds the comma-separated WWPNs.
                  String adapter = getVirtualFCAdapterByCSlot(adapterInfo, clientSlot);
                  wwpns = CLIData.getToken(adapter, 6, "/").split(",");

                  // When an existing connection was reused neither flag is set, so no
                  // relationships are created; otherwise the full set linking client, VIOS, port
                  // and vfchost is recorded.
                  if (createdClientVFC && !createdServerVFC)
                      NPIVStorageResourceUtils.createVfcClientAdapterRelationships(lparMEP.getObjectID(), viosSPEName, clientDeviceID, wwpns);
                  
                  if (createdServerVFC)
                      NPIVStorageResourceUtils.createVfcAdapterRelationships(lparMEP.getObjectID(), viosMEP.getObjectID(), fcPort, 
                         viosDeviceID, viosSPEName, vfchost_name, clientDeviceID, wwpns);
              }
        } 
        finally
        {
            // Runs on every exit from the try, including the false return and all thrown
            // exceptions.
            if (auth != null) 
            {
                Utils.releaseConnection(auth);
            }
        }
        
        if (logger.isLoggable(Level.FINER))
        {        
            logger.exiting(CLASSNAME, UPDATE_METHODNAME);
        }
        
        // For fine grained errors, we just throw instead of return a value
        // So, always return true to signify no errors.
        return true;
    }    
        
    /**
      * Removes a vfchost and disconnects it from a given FC port.
      * @param lparMEP    a Dynamic Managable Endpoint of a VirtualServer.
      * @param viosMEP    a Dynamic Managable Endpoint of a VIOS.
      * @param fcPortName The name of the fc port to disconnect from the vhost being removed.
      * @return always null.
      * @throws VSMException if an error occurs.
      */
    public static ResourceInstance updateVIOSForClientDetach(IManageableEndpoint lparMEP, IManageableEndpoint viosMEP, 
                                String fcPortName, boolean updateDCM, SVSExecutionContext svsContext)
        throws VSMException
    {
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, DETACH_METHODNAME, new Object[] { MEUtils.getMEName(viosMEP) });
        }

        if (svsContext != null) {
            LogUtils.setLocale(svsContext.getLocale());
        }

        final String METHODNAME = "updateVIOSForClientDetach";
        // Never reassigned, so a successful detach returns null; failures are thrown.
        ResourceInstance result = null;
       
        ResourceCachingService rcs = Services.getRCS();
        if (rcs == null)
        {
            throw new VSMException(LogUtils.pMsgE(ERROR_016, null, RCS_NOT_AVIL, CLASSNAME, DETACH_METHODNAME));
        }
        
        MEUtils.getHostMEP(viosMEP);
        // Here the platform manager is taken from the VIOS, while the attach path takes it from
        // the client.
        IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(viosMEP);
        boolean isHMC = MEUtils.isHMCMep(pmMEP);

        //check if HMC or IVM version is supported.
        checkNonVIOS(rcs, pmMEP, lparMEP, isHMC);
        
        CommandContext cmdContext = Utils.getCommandContext(lparMEP, pmMEP);

        SSHAuthHandle auth = null;
        try
        {
            auth = getAuthHandle(pmMEP, viosMEP, cmdContext, isHMC);

            String viosLparID = MEUtils.getMEPropertyString(viosMEP, "VMID");
            // Parsed as long to compare directly with the remote partition IDs in the map beans; a
            // non-numeric ID throws NumberFormatException.
            long client_lpar_id = Long.parseLong(cmdContext.getLparID());
            long vios_lpar_id = Long.parseLong(viosLparID);

            LparContext lparContext = new LparContext(auth, cmdContext.getMtms(), lparMEP, pmMEP);
            lparContext.initializeContext(cmdContext.getLparID());

            // Detach is refused with message 119 when the client is no longer defined on the
            // managed system.
            if (!lparContext.isKnownLparID(client_lpar_id)) {
                String[] subs = {MEUtils.getMEName(lparMEP)};
                String dftMsg = "The virtual server "+subs[0]+" no longer exists on the host.";
                String trnsMsg = LogUtils.pMsgE("119", subs, dftMsg, CLASSNAME, UPDATE_METHODNAME);
                throw new VSMException(trnsMsg);
            }

            lparContext.loadBasicData();

            Hashtable<?, ?> profRecord = lparContext.getProfRecord(client_lpar_id);
            // gather up all the vfc adapters on the client and save for later.
            ArrayList<VirtualFCBean> vfcClientBeans = new ArrayList<VirtualFCBean>();
            // Snapshot of the client's virtual FC adapters, used after each vhost removal to find
            // client entries to drop.
            vfcClientBeans =
                    LparContext.buildVirtualFCBeans(profRecord, Long.parseLong(cmdContext.getLparID()));

            // Get vfc objects
            LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
            // Unlike attach, detach loads map beans on both HMC and IVM; failures of either
            // listing go through handleCLIErrorRC.
            List<String> vfcAdaps = lshwres.getLparFCSlotInfo(MapBeanList.RECOMMENDED_FC_SLOT_LPAR_ATTRIBUTES , null);
            if ((lshwres.getExitValue() != 0) || (vfcAdaps == null) )
            {
                Utils.handleCLIErrorRC(lshwres.toString(), vfcAdaps, 221L);
            }

            // Get virtual slots
            List<String> virtSlots = lshwres.getGeneralSlotInfo(MapBeanList.RECOMMENDED_DRC_ATTRIBUTES, null);
            if ((lshwres.getExitValue() != 0) || (virtSlots == null) )
            {
                Utils.handleCLIErrorRC(lshwres.toString(), virtSlots, 221L);
            }

            // Generate the map beans
            MapBeanList mapBeanList = new MapBeanList(auth);
            mapBeanList.setVfcPreload(vfcAdaps);
            mapBeanList.setDRCPreload(virtSlots);
            mapBeanList.setPlatformVersion(isHMC ? MapBeanList.VERSION_UNKNOWN : MapBeanList.IVM);
            try
            {
                mapBeanList.generateVFC(Integer.parseInt(viosLparID));
            }
            catch (CommandCallException cce)
            {
                // throw CommandCallException  (using an approximate error 221)
                Utils.handleCLIErrorRC(cce.getCommandCaller().toString(), cce.getErrorList(), 221L);
                
            }
            
            // Walk through map to find all connections between fcPortName and our client lpar
            MapBean[] allMapBeans = mapBeanList.getAllMapBeans();
            // Collects every server adapter mapped to fcPortName, ignoring case, whose remote
            // partition is the client; beans with no FC name are skipped, and several matches are
            // all detached.
            ArrayList<MapBean> detachBeans = new ArrayList<MapBean>();
            for (MapBean mapBean: allMapBeans) {
                // Futher filter to the currect fc port and the target client lpar id
                if (logger.isLoggable(Level.FINEST)) {logger.finest("MapBean: " + mapBean.toString());}
                if (mapBean.getFCName()!=null && mapBean.getFCName().equalsIgnoreCase(fcPortName) && mapBean.getRemoteLparId() == client_lpar_id) {
                     detachBeans.add(mapBean);
                }
            }

            // The VIOS profile name is needed to remove server adapters from it on HMC.
            String viosProfName = lparContext.getProfileName(viosLparID, false);  //VIOS Profile
            // Walk through all the detach targets
            for (MapBean detachBean: detachBeans) {
                // For each match the vhost is removed first, then on HMC the server adapter, then
                // the client entries that pointed at it.
                String detachVhost = detachBean.getHostName();

                if (logger.isLoggable(Level.FINEST)) {logger.finest("detachBean: " + detachBean.toString());}
                
                // A. remove the vhost        
                boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true,
                                VSMProperty.getLongCmdLockingWait());
                // rmdev runs under the whole-VIOS lock; a non-zero exit is reported through
                // handleCLIErrorRC.
                try
                {
                    RmdevCmdCaller rmdevCaller = new RmdevCmdCaller(auth);
                    List<String> vfcHostList = rmdevCaller.removeLogicalDevice(detachVhost);

                    if (rmdevCaller.getExitValue() != 0)
                    {
                        Utils.handleCLIErrorRC(rmdevCaller.toString(), vfcHostList, 221L);
                    }
                }
                finally
                {
                    if (gotVIOSLock)
                    {
                        VIOSSynchronizer.unlockWholeVIOS(viosMEP);
                    }
                }
                
                // Remove the server vfc if we are HMC.
                if (isHMC) {
                    // Only on HMC, and using the adapter preload taken before any removal.
                    lparContext.removeVIOSVfcAdapter(viosMEP, viosLparID, detachBean.getServerSlot(), viosProfName, client_lpar_id, false, vfcAdaps, auth);
                }

                // Also update the client profile to disconnect the client adapters from the removed server adapter.
                ArrayList<VirtualFCBean> dummy = new ArrayList<VirtualFCBean>();
                // A one-element list lets findVfcClientSlotForMapBean test a single client bean at
                // a time, so every client entry matching the detached bean is removed, not just
                // the first. Each removal string carries that entry's own slot and required flag
                // so the minus-equal update matches it, and a failed write is only logged at
                // FINEST.
                for (VirtualFCBean vfcClientBean : vfcClientBeans) {
                    dummy.clear(); dummy.add(vfcClientBean);
                    int cSlot = lparContext.findVfcClientSlotForMapBean(dummy, vios_lpar_id, detachBean);
                    if (cSlot!=-1) {
                        CSVRecord vfcClientAdapsToRemove = new CSVRecord();
                        CSVRecord.append(vfcClientAdapsToRemove, viosLparID, LparContext.createVFCAdapterString(Integer.toString(vfcClientBean.getSlotNum()), "client", viosLparID, detachBean.getServerSlot(), vfcClientBean.isRequired()), false);
                        CSVRecord dashI = new CSVRecord();
                        CSVRecord.appendMinusEqual(dashI, "virtual_fc_adapters", vfcClientAdapsToRemove.toString(), true);
                        try {
                            lparContext.writeProfile(Long.parseLong(cmdContext.getLparID()), dashI);
                        } catch (VSMException e) {
                            if (logger.isLoggable(Level.FINEST)) {logger.logp(Level.FINEST, CLASSNAME, "updateVIOSForClientDetach", e.getLocalizedMessage());}
                        }
                    }
                }
            }
            
            // Runs after the loop even when no bean matched, removing the relationships for this
            // client, VIOS and port.
            NPIVStorageResourceUtils.removeVfcAdapterRelationships(lparMEP.getObjectID(), viosMEP.getObjectID(), fcPortName);
            
        } 
        finally
        {
            if (auth != null) 
            {
                Utils.releaseConnection(auth);
            }
        }
        
        if (logger.isLoggable(Level.FINER))
        {        
            logger.exiting(CLASSNAME, DETACH_METHODNAME);
        }
        return result;
    }

    /* 
     * Checks if the HMC is above the supported minimum and ensures we are not dealing with a VIOS
     */
    private static void checkNonVIOS(ResourceCachingService rcs, IManageableEndpoint pmMEP, IManageableEndpoint lparMEP, boolean isHMC) throws VSMException
    {
        // The version check runs before the VIOS check, so an unsupported platform reports error
        // 004 even for a VIOS target.
        if (!Utils.isSupportedVersion(MEUtils.getPlatformManagerVersion(rcs, pmMEP), isHMC))  
        {
          throw new VSMException(LogUtils.pMsgE("004", null, "Unsupported HMC or IVM version"));
        }  
        
        //check to make sure this is not a VIOS 
        boolean isVIOS = MEUtils.isVIOS(lparMEP);
        if (isVIOS)
        {
            String dftMsg = "The operation is not supported on Virtual I/O Servers.";
            throw new VSMException(LogUtils.pMsgE("058", null, dftMsg, CLASSNAME, UPDATE_METHODNAME)); 
        }
    }
    

    /**
      * Returns an SSHAuthHandle
      */
     private static SSHAuthHandle getAuthHandle(IManageableEndpoint pmMEP, IManageableEndpoint viosMEP, CommandContext cmdContext, boolean isHMC)
         throws VSMException
     {
         // Opens the handle through the platform manager; the HMC flag, MTMS and VIOS partition ID
         // are set on it before any command caller uses it.
         SSHAuthHandle auth = Utils.getAuthHandle(pmMEP, Activator.getBundleContext(), null);
         auth.setHMC(isHMC);
         auth.setMtms(cmdContext.getMtms());
         
         String viosLparID = MEUtils.getMEPropertyString(viosMEP, "VMID");
         auth.setViosID(viosLparID);
         return auth;
     }
     
    private static String getVirtualFCAdapterByCSlot(String adaptersStr, String slot)
    {
        // The profile value is comma separated, and each adapter also contains one comma between
        // its two WWPNs, so entries are taken in pairs. For example, A/.../w1,w2,B/.../w3,w4
        // splits into four entries and rebuilds A/.../w1,w2 and B/.../w3,w4; an odd trailing entry
        // is ignored.
        String[] adapterList = adaptersStr.split(",");
        if (logger.isLoggable(Level.FINEST)) 
        {
            logger.logp(Level.FINEST, CLASSNAME, "getProfVirtualFCAdapters", Arrays.toString(adapterList));
        }
        
        // Each adapter spans two comma separated entries
        for (int i = 0; i < adapterList.length-1; i = i + 2)
          {
              String adapter = adapterList[i] + "," + adapterList[(i+1)];
              // Token 1 of the slash-separated adapter is its client slot; quotes are stripped
              // before comparing with the requested slot.
              String fcSlot = CLIData.getToken(adapter, 1, "/");
              fcSlot = fcSlot.replace("\"", "");

              if (slot.equals(fcSlot) == true)
                  return adapter;
          }
          // An empty string is returned when no adapter has the requested slot.
          return "";
    }
    
    // Busy-waits for n seconds.
    private static void wait(int n){
        // Loops reading the clock instead of sleeping, so the calling thread keeps running for the
        // whole interval; n = 150 gives 150000 milliseconds.
        long t0, t1;
         t0 =  System.currentTimeMillis();
        do{
            t1 = System.currentTimeMillis();
        }
        while (t1 - t0 < n * 1000 );
    }
}
