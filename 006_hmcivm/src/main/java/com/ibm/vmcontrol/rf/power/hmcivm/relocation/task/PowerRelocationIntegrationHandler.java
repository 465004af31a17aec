/*
 * Merges freshly discovered inventory into the stored resource model for Power hosts.
 * processDiscoveredData runs first on each non-DPSM collection: it drops the whole collection when
 * a discovered partition no longer belongs to the host, refreshes Fibre Channel port data through
 * updateFCPortForNPIV, marks partitions for encapsulation, reconciles servers in an active
 * mobility task, and restores resources and relationships that the database changed after the
 * inventory started. postProcessDiscoveredData then cleans the host cache, adds logical networks
 * and sets the remote restart status once per host. The private preserve helpers share one rule: a
 * deleted instance is kept when its ChangedDate is later than the inventory start time.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.relocation.task;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.net.ssh.SecureSession;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.RelationshipList;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionContext;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.client.remotesession.IRemoteSessionService;
import com.ibm.usmi.client.remotesession.ISSHRemoteSession;
import com.ibm.usmi.services.discovery.DiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.integrator.DiscoveryIntegratorException;
import com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorHandler;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.discovery.DiscoveryUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsnportsCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.metrics.MCCacheUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.mobility.IHmcIvmMobilityTask;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities.PowerUtilities;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCCommonUtilities;
import com.ibm.vmcontrol.rf.power.lifecycle.pools.PowerSystemPoolTool;
import com.ibm.vmcontrol.rf.power.mobility.IMobilityTask;
import com.ibm.vmcontrol.rf.power.mobility.MobilityManager;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Discovery integrator for Server inventories. It keeps no state across calls except the priority
 * value. Remote session connections opened here are released inside the method that opened them.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class PowerRelocationIntegrationHandler implements IDiscoveryIntegratorHandler {
    private static String CLASSNAME = com.ibm.vmcontrol.rf.power.hmcivm.relocation.task.PowerRelocationIntegrationHandler.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),"Power");
    /**
     * Starts at 2 and is changed only through setPriority. getPriority hands it back to the
     * discovery framework, which decides what the number means.
     */
    private int priority = 2;

    /**
     * Synchronized, so two inventories never run the integrator-info and preservation steps on
     * this handler at the same time. Only the encapsulation step can abort the call: it rethrows
     * as DiscoveryIntegratorException. Failures in the integrator-info, NPIV and preservation
     * blocks are logged, and the method carries on. The steps run in a fixed order: ownership
     * check and NPIV refresh, encapsulation marking, mobility reconciliation, then preservation.
     * Preservation therefore works on a collection that may already have been cleared or had
     * servers removed.
     */
    public synchronized void processDiscoveredData(ResourceCollection originalCollection, ResourceCollection updatedCollection, DiscoveryModuleAttributes attributes)  throws DiscoveryIntegratorException {
        String methodName = "processDiscoveredData(final ResourceCollection, ResourceCollection)";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, methodName);
        }

        // DPSM can create its own collection for HMC or IVM. It also contributes to the profile triggered HMC/IVM inventory
        // This method will get called in both cases
        if (RscUtils.isDPSMCollection(updatedCollection)) {
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, methodName,"This inventory collection was either created by DPSM or is not the HMC classic inventory." +
                                                     "  There is nothing to do here.");
            }
            // Returning here leaves collections flagged by RscUtils.isDPSMCollection untouched, so
            // none of the steps below run for them.
            return;
        }

        // hostMTMS and invStartedTime are filled only when the integrator info parses. Their
        // defaults, null and 0, make the preservation block further down skip storage and network
        // preservation.
        String hostMTMS = null;
        long invStartedTime = 0;
        // Process vsm discovered collection.  Check that the discovered systems still belong to the host and update the fc ports.
        ResourceInstance[] virtSysSettings = updatedCollection.getResources("VirtualSystemSettings");
        // This block needs both classic inventory mode and at least one VirtualSystemSettings
        // instance. Only the first instance is read for POWERIntegratorInfo.
        if (DiscoveryUtils.isClassicInventory() && virtSysSettings != null && virtSysSettings.length > 0) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, methodName, "Start processing vsm discovered collection");
            }

            // POWERIntegratorInfo is a single space-separated string with four fields: access
            // info, a flag where "1" sets HMC mode, the host MTMS, and the inventory start time in
            // milliseconds. For example, "acc1 1 MT-M*SN 5000" gives accessInfo "acc1", HMC mode
            // true, hostMTMS "MT-M*SN" and invStartedTime 5000.
            Property integratorInfoProp = virtSysSettings[0].getProperty("POWERIntegratorInfo");

            if (integratorInfoProp != null) {
                String integratorInfo = integratorInfoProp.getValue();
                if (integratorInfo != null) {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, methodName, "Processing vsm discovered collection, found integrator info:"+integratorInfo);
                    }

                    // Everything below, including the NPIV refresh that follows the ownership
                    // check, sits in one try block. A failure anywhere, such as a non-numeric
                    // fourth token or a failed session lookup, is logged at SEVERE, and processing
                    // continues with the encapsulation step.
                    try {
                        // The property is removed and the instances written back before any
                        // parsing. The collection therefore no longer carries the integrator info,
                        // even when a later step throws.
                        virtSysSettings[0].removeProperty("POWERIntegratorInfo");                
                        updatedCollection.setResources("VirtualSystemSettings", virtSysSettings);
                        // split(" ") splits on every single space. Two adjacent spaces produce an
                        // empty token and change the count, so the four-token check below then
                        // fails.
                        String[] tokens = integratorInfo.split(" ");
                        // With any count other than four, the ownership check is skipped, hostMTMS
                        // and invStartedTime keep their defaults, and preservation does not run.
                        // updateFCPortForNPIV is still called and repeats the same length check
                        // itself.
                        if (tokens.length == 4) {
                            String accessInfo = tokens [0];
                            String isHMC = tokens [1];
                            hostMTMS = tokens [2];
                            // hostMTMS is assigned before the parse. If the parse throws, hostMTMS
                            // is set but invStartedTime stays 0, and the preservation guard still
                            // needs both.
                            invStartedTime = Long.parseLong(tokens [3]);

                            //Try get secure session
                            String user = null;
                            SecureSession secureSession = null;

                            // The ownership check runs only when the remote session service is
                            // available. Without it, lparIDs are never read and the collection is
                            // never cleared.
                            IRemoteSessionService rss = Services.getRemSessionService();
                            if (rss != null) {
                                if (logger.isLoggable(Level.FINEST)) {
                                    logger.logp(Level.FINEST, CLASSNAME, methodName, "Processing vsm discovered collection, got remote session service");
                                }
                                // accessInfo is the key for the session lookup. The host name,
                                // user and secure session of that session together build the
                                // SSHAuthHandle used for the lssyscfg query.
                                ISSHRemoteSession remSession = (ISSHRemoteSession)rss.getSession(accessInfo);
                                secureSession = remSession.getSecureSession();
                                InetAddress inet = InetAddress.getByName(remSession.getHostname());
                                user = remSession.getUsername();
                                //Query lpar info if we got secure session
                                if ((secureSession != null) || (inet != null) || (user != null)) {
                                    if (logger.isLoggable(Level.FINEST)) {
                                        logger.logp(Level.FINEST, CLASSNAME, methodName, "Processing vsm discovered collection, got secure session");
                                    }
                                    SSHAuthHandle auth = new SSHAuthHandle(inet,user,secureSession);
                                    // Only the exact string "1" turns HMC mode on. Any other
                                    // value, including "true", leaves it off.
                                    auth.setHMC(isHMC.equals("1")); 
                                    auth.setMtms(hostMTMS);
                                    LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
                                    String [] parms = {"lpar_id"};
                                    // Asks the host for its partitions with only the lpar_id
                                    // attribute. Each returned Hashtable is one partition record
                                    // keyed by attribute name.
                                    List<Hashtable<String,String>> lparInfo = lssyscfg.getLparInfo(parms);
                                    // The connection is released as soon as the query returns,
                                    // before the results are looked at. updateFCPortForNPIV opens
                                    // its own handle later rather than reusing this one.
                                    Utils.releaseConnection(auth);
                                    // The collection is judged only on a successful, non-empty
                                    // answer. A non-zero exit value or no records leaves the
                                    // collection as discovered.
                                    if (lssyscfg.getExitValue() == 0 && lparInfo != null  && lparInfo.size() > 0) {
                                        if (logger.isLoggable(Level.FINEST)) {
                                            logger.logp(Level.FINEST, CLASSNAME, methodName, "Processing vsm discovered collection, got lpar ids:"+lparInfo.toString());
                                        }
                                        // Holds the partition IDs as strings, e.g. ["1", "2",
                                        // "3"]. The VMID values below are compared to them with
                                        // exact String equality.
                                        List<String> lparIDs = new ArrayList<String>();
                                        for ( Hashtable<String,String> record : lparInfo) {
                                            lparIDs.add(record.get("lpar_id"));
                                        }

                                        // If a System, Server or ComputerSystem has a VMID that is not in the lpar IDs, clear the whole collection.
                                        boolean needToClearCollection = false;
                                        // The System, Server and ComputerSystem lists are checked
                                        // in that order. The Server and ComputerSystem checks are
                                        // skipped once an earlier list has set
                                        // needToClearCollection. The System loop itself does not
                                        // stop early.
                                        ResourceList systemsList = updatedCollection.getResourceList("System");
                                        if (systemsList != null) {
                                            if (logger.isLoggable(Level.FINEST)) {
                                                logger.logp(Level.FINEST, CLASSNAME, methodName, "Processing vsm discovered collection, System Resource List"+ systemsList.toString());
                                            }
                                            ResourceInstance [] systems = systemsList.getResources();
                                            if (systems != null) {
                                                for (ResourceInstance system : systems) {
                                                    Property vmidProp = system.getProperty("VMID");
                                                    if (vmidProp != null) {
                                                        String vmid = vmidProp.getValue();
                                                        // A null or empty VMID never marks an instance as
                                                        // invalid. Example: with lparIDs ["1","2","3"], a
                                                        // System with VMID "7" sets the flag, while one with
                                                        // VMID "" does not.
                                                        if (vmid != null && vmid.length() > 0 && !lparIDs.contains(vmidProp.getValue())) {
                                                            if (logger.isLoggable(Level.FINEST)) {
                                                                logger.logp(Level.FINEST, CLASSNAME, methodName, "Processing vsm discovered collection, invalid System "+system);
                                                            }
                                                            needToClearCollection = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        ResourceList serversList = updatedCollection.getResourceList("Server");
                                        if (!needToClearCollection && serversList != null) {
                                            if (logger.isLoggable(Level.FINEST)) {
                                                logger.logp(Level.FINEST, CLASSNAME, methodName, "Processing vsm discovered collection, Server Resource List"+ serversList.toString());
                                            }
                                            ResourceInstance [] servers = serversList.getResources();
                                            if (servers != null ) {
                                                for (ResourceInstance server: servers) {
                                                    Property vmidProp = server.getProperty("VMID");
                                                    if (vmidProp != null) {
                                                        String vmid = vmidProp.getValue();
                                                        if (vmid != null && vmid.length() > 0 && !lparIDs.contains(vmidProp.getValue())) {
                                                            if (logger.isLoggable(Level.FINEST)) {
                                                                logger.logp(Level.FINEST, CLASSNAME, methodName, "Processing vsm discovered collection, invalid Server "+server);
                                                            }
                                                            needToClearCollection = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        ResourceList computerSystemsList = updatedCollection.getResourceList("ComputerSystem");
                                        if (!needToClearCollection && computerSystemsList != null) {
                                            if (logger.isLoggable(Level.FINEST)) {
                                                logger.logp(Level.FINEST, CLASSNAME, methodName, "Processing vsm discovered collection, ComputerSystem Resource List"+ computerSystemsList.toString());
                                            }
                                            ResourceInstance [] computerSystems = computerSystemsList.getResources();
                                            if (computerSystems != null) {
                                                for (ResourceInstance computerSystem : computerSystems) {
                                                    Property vmidProp = computerSystem.getProperty("VMID");
                                                    if (vmidProp != null) {
                                                        String vmid = vmidProp.getValue();
                                                        if (vmid != null && vmid.length() > 0 && !lparIDs.contains(vmidProp.getValue())) {
                                                            if (logger.isLoggable(Level.FINEST)) {
                                                                logger.logp(Level.FINEST, CLASSNAME, methodName, "Processing vsm discovered collection, invalid ComputerSystem "+computerSystem);
                                                            }
                                                            needToClearCollection = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // A single foreign VMID empties the whole collection
                                        // rather than only the offending instance.
                                        if (needToClearCollection) {
                                            if (logger.isLoggable(Level.FINEST)) {
                                                logger.logp(Level.FINEST, CLASSNAME, methodName, "Processing vsm discovered collection, clearing the collection");
                                            }
                                            // Remove all relationships and resources
                                            RelationshipList[] relLists = updatedCollection.getRelationshipLists();
                                            // All relationship lists are removed before all
                                            // resource lists, each identified by its relationship,
                                            // source and target types.
                                            for (RelationshipList relList : relLists) {
                                                updatedCollection.removeRelationshipList(relList.getRelationshipType(), relList.getSourceType(), relList.getTargetType());
                                            }                                    
                                            ResourceList [] rscLists = updatedCollection.getResourceLists();
                                            for (ResourceList rscList : rscLists) {
                                                updatedCollection.removeResourceList(rscList.getResourceType());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // now parse npiv info
                        updateFCPortForNPIV(updatedCollection,tokens);
                    } catch (Exception e) {
                        logger.logp(Level.SEVERE, CLASSNAME, methodName, "Error while processing vsm discovered collection:", e);
                    }
                }
            }
        }

        
        try {
            ResourceInstance[] rsaps = null;
            // A RemoteServiceAccessPoint list that is missing or empty is treated as a host that
            // is not remote managed.
            ResourceList rsapList = updatedCollection.getResourceList("RemoteServiceAccessPoint");
            if (rsapList != null) {
                rsaps = rsapList.getResources();
            }

            // findNonEncapsulatableLpars runs only when there are no access points and the
            // collection is an HMC or IVM collection by RscUtils. Any exception from this block
            // aborts processDiscoveredData.
            if (((rsaps == null) || (rsaps.length == 0))
                && ((RscUtils.isHMCCollection(updatedCollection)) || (RscUtils.isIVMCollection(updatedCollection)))) {

                //Host is not remote managed, check if it is ready for encapsulation
                PowerSystemPoolTool.findNonEncapsulatableLpars(updatedCollection);
            } 
        } catch (Exception ex) {
            logger.logp(Level.SEVERE, CLASSNAME, methodName,
                "Exception received while marking servers for encapsulation.", ex);
            // The only path in this method that propagates a failure to the caller. All later
            // steps are then skipped.
            throw new DiscoveryIntegratorException(ex);
        }

        // verify and make sure the 'old' server resource instance is not there because we are in a mobility transaction.
        MobilityManager mgr = MobilityManager.getInstance();
        // Mobility reconciliation runs only while MobilityManager reports at least one active
        // task. Each Server is matched to a task by resource name and MTMS.
        if (mgr.getActiveTaskCount() > 0) {
            ResourceInstance[] updatedInstances = updatedCollection.getResources("Server");

            if (logger.isLoggable(Level.FINE)) {
                logger.logp(Level.FINE, CLASSNAME, methodName, "##### Evaluate virtual servers for active mobility tasks");
            }

            if (updatedInstances != null && updatedInstances.length > 0) {
                for (ResourceInstance server: updatedInstances) {
                    String lparName = server.getResourceName();
                    // The MTMS comes from PowerUtilities.getMtms. Together with the resource name,
                    // it forms the key for getActiveTask.
                    String mtms = PowerUtilities.getMtms(server);

                    String lparInfo = "##### lparName=" + lparName + " mtms=" + mtms;
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, methodName, lparInfo);
                    }
                    // find if this instance of this server is part of a current active task.
                    IMobilityTask task = mgr.getActiveTask(lparName, mtms);
                    // Tasks that are not IHmcIvmMobilityTask instances are ignored, so servers
                    // that belong to them stay in the collection.
                    if (task != null && task instanceof IHmcIvmMobilityTask) {
                        if (logger.isLoggable(Level.FINE)) {
                            logger.logp(Level.FINE, CLASSNAME, methodName, lparInfo + " status=" + task.getStatus());
                        }
                        IHmcIvmMobilityTask hmcTask = (IHmcIvmMobilityTask)task;

                        // The task decides which case applies. It either restores the virtual
                        // system and OS data into this collection, or, when its own inventory did
                        // not start this collection, the server instance is removed.
                        if (hmcTask.mustRestoreVsAndOs(server)) {
                            hmcTask.restoreVsAndOs(updatedCollection, server);
                        } else {

                            // delete the "old" server instance from the collection.
                            if (!hmcTask.isInventoryInitiated()) {
                                if (logger.isLoggable(Level.FINE)) {
                                    logger.logp(Level.FINE, CLASSNAME, methodName, lparInfo + " mobility task is not associated with this particular inventory; collection before remove the instance: " + updatedCollection);
                                }
                                // The instance is removed by type and resource ID from the live
                                // collection while the loop walks the array fetched before the
                                // loop.
                                updatedCollection.removeResourceInstance("Server", server.getResourceId());
                                if (logger.isLoggable(Level.FINE)) {
                                    logger.logp(Level.FINE, CLASSNAME, methodName, lparInfo + " collection after remove the instance: " + updatedCollection);
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // Both preservation passes need classic inventory. Storage and network preservation also
        // need the start time and MTMS parsed from the integrator info. ResourceAllocationSettings
        // preservation runs without them.
        if (DiscoveryUtils.isClassicInventory()) {
            
            try {
                
                if (invStartedTime > 0 && hostMTMS != null) {
                    // Clears this host's in-progress entry before preservation. The removal
                    // happens only when the integrator info parsed.
                    ResourceUtils.hmcivmInventoriesInProgress.remove(hostMTMS);
                    preserveStorageResources(invStartedTime, updatedCollection);
                    preserveNetworkResources(invStartedTime, updatedCollection);
                } 
                
                // Its VSMException, like any Throwable in this block, is caught below and only
                // logged at WARNING.
                preserveResourceAllocationSettings(updatedCollection);
                
            } catch (Throwable t) {
                // Catch and log, but do not rethrow.
                if (logger.isLoggable(Level.WARNING)) {
                    logger.logp(Level.WARNING, CLASSNAME, methodName, "Error while preserving resources: " + t, t);
                }
            }
        }
        
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, methodName, "##### final updated Server list: " + updatedCollection.toString());
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName);
        }

    }

    /**
     * Runs after processDiscoveredData on the same collection and is not synchronized. Logical
     * networks are added only when the context does not hold a server whose host is HMC or IVM
     * managed. The remote restart status is then set once for each distinct host found among the
     * collection's servers. Failures in each part are logged and do not abort the call.
     */
    public void postProcessDiscoveredData(ResourceCollection originalCollection, ResourceCollection updatedCollection, DiscoveryModuleAttributes attributes)  throws DiscoveryIntegratorException {
        String methodName = "postProcessDiscoveredData(final ResourceCollection, ResourceCollection)";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "postProcessDiscoveredData(final ResourceCollection, ResourceCollection)", updatedCollection);
        }

        // DPSM can create its own collection for HMC or IVM. It also contributes to the profile triggered HMC/IVM inventory
        // This method will get called in both cases
        if (RscUtils.isDPSMCollection(updatedCollection)) {
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, "postProcessDiscoveredData(final ResourceCollection, ResourceCollection)","This inventory collection was created by DPSM." +
                                                                                                                    "  There is nothing to do here.");
            }
            return;
        }

        //If the context holds a server whose host MEP is an HMC/IVM managed host,
        //the logical networks are not added here.
        ResourceCollectionContext context = updatedCollection.getResourceCollectionContext();
        // Stays true unless the context server's host endpoint is both HMC or IVM managed and a
        // host. A failed endpoint lookup also leaves it true, so network processing still runs.
        boolean nonInContext = true;
        if (context != null) {
            ResourceInstance serverInst = context.getResourceInstance("Server");
            if (serverInst != null) {
                //Clean the host from the MC cache
                try {
                    // The MC cache entry is keyed by the target OID of the context server. A
                    // VSMException here is logged at FINER, and the endpoint lookup below still
                    // runs.
                    long oid = RscUtils.getTargetOID(serverInst);
                    MCCacheUtils.cleanHostFromMCCache(oid);
                } catch (VSMException ex) {
                    if (logger.isLoggable(Level.FINER)) {
                        logger.log(Level.FINER, "", ex);
                    }
                } //Do not abort.

                // The server's own endpoint is found from its resource reference by GUID, and
                // MEUtils.getHostMEP then gives the endpoint of its host.
                IManageableEndpoint hostMEP = null;
                try {
                    //Need the MEP associated with hmc/ivm
                    hostMEP = MEUtils.getHostMEP(RscUtils.getMepByGuid(serverInst.getResourceReference()));
                    if (MEUtils.isHMCOrIVMManaged(hostMEP) && MEUtils.isHost(hostMEP)) {
                        nonInContext = false;
                    }
                } catch (VSMException e) {
                    logger.logp(Level.WARNING, CLASSNAME,
                            "postProcessDiscoveredData(final ResourceCollection, ResourceCollection)",
                            "Not able to find MEP for the server " + serverInst, e);
                }
                
            }
        }

        if (nonInContext) {
            IManageableEndpoint mep = null;
            // The network step uses the inventory target from the discovery attributes, not the
            // context server. A null target skips the step without logging.
            mep = DiscoveryUtils.getInventoryTarget(attributes);
            if (mep != null) {
                try {
                    // A host target gets addLogicalNetworksToVSes, any other target gets
                    // addLogicalNetworksToVS. In both branches, a non-null liteInventory attribute
                    // skips the call and logs a WARNING instead.
                    if (MEUtils.isHost(mep)) {
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME, "postProcessDiscoveredData(final ResourceCollection, ResourceCollection)",
                                        "Host Mep: " + MEUtils.getMEName(mep) + " Attributes: " + attributes.toString());
                        }

                         //Add recommended vSwitches to update with
                        if (attributes.getProperty("liteInventory") == null) {
                            NVMUtils.addLogicalNetworksToVSes(mep);
                        } else {
                            logger.logp(Level.WARNING, CLASSNAME,
                                    "postProcessDiscoveredData(final ResourceCollection, ResourceCollection)",
                                    "This is a lite inventory, skipping network processing");
                        }
                    } else {
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME, "postProcessDiscoveredData(final ResourceCollection, ResourceCollection)",
                                        "VS Mep: " + MEUtils.getMEName(mep) + " Attributes: " + attributes.toString());
                        }

                        if (attributes.getProperty("liteInventory") == null) {
                            //Add recommended vSwitches to update with
                            NVMUtils.addLogicalNetworksToVS(mep);
                        } else {
                            logger.logp(Level.WARNING, CLASSNAME,
                                    "postProcessDiscoveredData(final ResourceCollection, ResourceCollection)",
                                    "This is a lite inventory, skipping network processing");
                        }
                    }
                } catch (VSMException e) {
                    logger.logp(Level.WARNING, CLASSNAME,
                            "postProcessDiscoveredData(final ResourceCollection, ResourceCollection)",
                            "Error determining if the MEP is a host: " + MEUtils.getMEName(mep));
                }
            }
        }

        // Set the remote restart status on the lpars.
        try {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME,
                    "postProcessDiscoveredData(final ResourceCollection, ResourceCollection)",
                    "Trying to set the remote restart status on the resource collection.");
            }
            ResourceList list = updatedCollection.getResourceList("Server");
            // Records the host endpoints already handled. List.contains compares with equals, so
            // two servers on the same host lead to only one setRemoteRestartStatusOnLpars call.
            List<IManageableEndpoint> isProcessed = new ArrayList<IManageableEndpoint>();
            if (list != null) {
                ResourceInstance[]SrvInsts = list.getResources();

                if (SrvInsts != null && SrvInsts.length > 0) {
                    for (ResourceInstance SInst : SrvInsts){
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME,
                                    "postProcessDiscoveredData(final ResourceCollection, ResourceCollection)",
                                    "sInst: " + SInst.getOrigResourceId() + " " + SInst.getResourceName());
                        }
                        IManageableEndpoint mep = RscUtils.getMepByGuid(SInst.getResourceReference());
                        // The false argument is passed through to MEUtils.getHostMEP. A null
                        // result skips the server without error.
                        IManageableEndpoint hostMEP = MEUtils.getHostMEP(mep, false);

                        if ((hostMEP != null) && (!isProcessed.contains(hostMEP))) {
                            isProcessed.add(hostMEP);
                            if (logger.isLoggable(Level.FINEST)) {
                                logger.logp(Level.FINEST, CLASSNAME,
                                        "postProcessDiscoveredData(final ResourceCollection, ResourceCollection)",
                                        "hostMEP: " + hostMEP.getGUID());
                            }
                            // We have  ensured a single call for every host. 
                            RemoteRestartHMCCommonUtilities
                                    .setRemoteRestartStatusOnLpars(hostMEP);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the remote restart loop for the remaining servers. It is logged
            // at WARNING without the exception object.
            logger.logp(Level.WARNING, CLASSNAME,
                "postProcessDiscoveredData(final ResourceCollection, ResourceCollection)",
                "Unable to set the remote restart status.");
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "postProcessDiscoveredData(final ResourceCollection, ResourceCollection)",
                    "Exiting postProcessDiscoveredData.");
        }
    }

    /**
     * Returns the current priority, 2 unless setPriority changed it. Only FINER entry and exit
     * tracing surround the read.
     */
    public int getPriority() {
        String methodName = "getPriority()";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName, priority);
        return priority;
    }

    /**
     * Replaces the priority with no range check. Any int, including negative values, is stored as
     * given.
     */
    public void setPriority(int priority) {
        String methodName = "setPriority()";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);
        this.priority = priority;
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName);
    }

    /**
     * Builds a new list on each call, so a caller that changes it does not affect later calls. It
     * always holds exactly "Server".
     */
    public List<String> getSupportedResourceTypes() {
        String methodName = "getSupportedResourceTypes()";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);
        ArrayList<String> types = new ArrayList<String>();
        types.add("Server");
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName);
        return types;
    }
    
    /**
     * Refreshes NPIV data on the FCPort instances of servers whose Dedicated property contains 11,
     * using each one's lsnports output. Each matched port gets PortName, NPIVCapable,
     * NPIVFabricSupport and four counts. Each unmatched port gets NPIVCapable false and PortName.
     * Updated ports are written to the caching service with changeResources, not only to the
     * collection. Any exception, including a non-numeric count, is logged at SEVERE, and the
     * finally block always releases the handle.
     */
    private void updateFCPortForNPIV(ResourceCollection updatedCollection, String[] tokens) {
        String methodName = "updateFCPortForNPIV (ResourceCollection updatedCollection)";
        SSHAuthHandle auth = null;
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, methodName);
        }
        
        // Gathers each port whose properties were changed, across all servers, so one
        // changeResources call can write them together at the end.
        List<ResourceInstance> fcPortsUpdated = new ArrayList<ResourceInstance>();

        try {

            // retrieve access info
            if (tokens.length == 4) {
                // The first three tokens have the same layout as in processDiscoveredData. The
                // inventory start time is not needed here.
                String accessInfo = tokens[0];
                String isHMC = tokens[1];
                String mtms = tokens[2];

                // Try get secure session
                SecureSession secureSession = null;

                // Builds the handle the same way as the ownership check. auth stays null when the
                // token count is wrong or the session service is missing.
                IRemoteSessionService rss = Services.getRemSessionService();
                if (rss != null) {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, methodName,
                                                    "Processing vsm discovered collection, got remote session service");
                    }
                    ISSHRemoteSession remSession = (ISSHRemoteSession)rss.getSession(accessInfo);
                    secureSession = remSession.getSecureSession();
                    InetAddress inet = InetAddress.getByName(remSession.getHostname());
                    String user = remSession.getUsername();
                    // Build the auth handle if we got secure session
                    if ((secureSession != null) || (inet != null) || (user != null)) {
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME, methodName,
                                                        "Processing vsm discovered collection, got secure session");
                        }
                        // One handle is shared by all servers in the loop below. setViosID
                        // switches it to each server's VMID before the lsnports call.
                        auth = new SSHAuthHandle(inet, user, secureSession);
                        auth.setHMC(isHMC.equals("1"));
                        auth.setMtms(mtms);

                    }
                }

            }

            // Get vios info from updated collection
            ResourceInstance[] servers = updatedCollection.getResources("Server");

            // Retrieve the fcport info
            ResourceInstance[] fcCollection = updatedCollection.getResources("FCPort");

            // Retrieve uses info
            RelationshipInstance[] containsRels = updatedCollection.getRelationships("uses", "Server",
                                                                                                                                    "FCPort");

            // Build a map of vioserver to fc ports
            Hashtable<ResourceInstance, List<ResourceInstance>> vIOStoFC =
                new Hashtable<ResourceInstance, List<ResourceInstance>>();

            // Now filter out all the vios
            for (ResourceInstance ri: servers) {
                // A server counts as isVIOS only if its Dedicated property has type code 32, is
                // read as an int[], and holds the value 11 somewhere in that array.
                Property dedProp = ri.getProperty("Dedicated");

                boolean isVIOS = false;
                if (dedProp != null && dedProp.getType() == 32) {
                    int[] dedValues = (int[])dedProp.getValueObject();
                    for (int dedValue : dedValues) {
                        if (dedValue == 11) {
                            isVIOS = true;
                        }
                    }
                }

                if (isVIOS) {
                    List<ResourceInstance> fcPorts = new ArrayList<ResourceInstance>();
                    // Find out all the ports in this Vios
                    for (RelationshipInstance rel: containsRels) {
                        String sourceID = rel.getSourceReference().getResourceId();
                        String riID = ri.getResourceId();
                        // Ports are linked to this server through uses relationships whose source
                        // resource ID equals the server's ID. The target ID is then looked up in
                        // the FCPort array, and the first match wins.
                        if (sourceID.equals(riID)) {
                            String targetID = rel.getTargetReference().getResourceId();
                            for (ResourceInstance fc: fcCollection) {
                                if (fc.getResourceId().equals(targetID)) {
                                    fcPorts.add(fc);
                                    break;
                                }
                            }

                        }
                    }
                    // Servers with no linked ports are left out of the map, so lsnports never runs
                    // for them.
                    if (!fcPorts.isEmpty()) {
                        vIOStoFC.put(ri, fcPorts);
                    }
                }

            }

            // for each vios get the NPIV Info
            Set<ResourceInstance> vioses = vIOStoFC.keySet();
            // Hashtable key order is unspecified, so the servers are queried in no set order. This
            // does not matter because each server's ports are updated on their own.
            for (ResourceInstance vios : vioses) {
                Property vmidProp = vios.getProperty("VMID");
                String vmid = vmidProp.getValue();
                auth.setViosID(vmid);
                LsnportsCmdCaller lsnports = new LsnportsCmdCaller(auth);
                List<Hashtable<String,String>> npivInfo = lsnports.getAllNportDiscoveryInfo();
                // When lsnports fails or returns nothing, none of this server's ports change. They
                // keep their existing NPIV properties and are not added to fcPortsUpdated.
                if (lsnports.getExitValue() == 0 && npivInfo != null  && npivInfo.size() > 0) {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, methodName,
                                                    "Processing npiv info :"+npivInfo.toString());
                    }

                    List<ResourceInstance> fcps = new ArrayList<ResourceInstance>();
                    // The new ArrayList above is replaced at once by the list stored in the map
                    // for this server.
                    fcps = vIOStoFC.get(vios);

                    //Lets try to find the info in fcports
                    for (ResourceInstance fcp : fcps) {
                        boolean recordFound = false;
                        Property nameProp = fcp.getProperty("Name");
                        for (Hashtable<String,String> record : npivInfo) {
                            String name = record.get("name");
                            // Each port is matched by comparing the record's "name" with the
                            // port's Name property, and the first matching record wins. Example: a
                            // port named "fcs0" takes its values from the record where name is
                            // "fcs0".
                            if (name.equals(nameProp.getValue())) {
                                Property portNameProp = new Property("PortName",name);

                                String fabric = record.get("fabric");
                                String availPorts = record.get("aports");
                                String availWWPNs = record.get("awwpns");
                                String totalWWPNs = record.get("swwpns");
                                String totalPorts = record.get("tports");


                                // NPIVCapable is set to true for every matched port. Only an exact
                                // fabric value of "1" makes NPIVFabricSupport true.
                                Property capableProp = new Property("NPIVCapable",Boolean.TRUE,15);
                                Boolean fabricValue = Boolean.FALSE;
                                if (fabric.equals("1")) {
                                    fabricValue = Boolean.TRUE;
                                }

                                Property fabricProp = new Property("NPIVFabricSupport",fabricValue,15);
                                // aports, awwpns, swwpns and tports become AvailableNPIVPorts,
                                // AvailableNPIVTargetWWN, TotalNPIVTargetWWN and TotalNPIVPorts
                                // through Integer.valueOf. A missing or non-numeric value throws,
                                // and the outer catch ends the whole refresh.
                                Property availPortsProp = new Property("AvailableNPIVPorts",Integer.valueOf(availPorts),10);
                                Property availWWPNsProp = new Property("AvailableNPIVTargetWWN",Integer.valueOf(availWWPNs),10);
                                Property totalWWPNsProp = new Property("TotalNPIVTargetWWN",Integer.valueOf(totalWWPNs),10);
                                Property totalPortsProp = new Property("TotalNPIVPorts",Integer.valueOf(totalPorts),10);
                                Property [] newProps = {portNameProp,capableProp,fabricProp,availPortsProp,availWWPNsProp,totalWWPNsProp,totalPortsProp};
                                // All seven properties are set in one setProperties call on the
                                // port instance.
                                fcp.setProperties(newProps);


                                fcPortsUpdated.add(fcp);
                                recordFound = true;
                                break;
                            }
                        }


                        // A port with no matching record in a successful lsnports answer is marked
                        // not capable. It is still counted as updated so the false value is
                        // stored.
                        if (!recordFound) {
                            Property capableProp = new Property("NPIVCapable",Boolean.FALSE,15);
                            Property portNameProp = new Property("PortName",nameProp.getValue());
                            fcp.setProperty(capableProp);
                            fcp.setProperty(portNameProp);
                            fcPortsUpdated.add(fcp);
                        }

                    }

                }
            }

            // changeResources is skipped when no port changed. It receives a new array built from
            // the collected ports.
            if (fcPortsUpdated.size() > 0) {
                // Construct an array of the new ports
                ResourceInstance[] riArray = new ResourceInstance[fcPortsUpdated.size()];
                fcPortsUpdated.toArray(riArray);
                Services.getRCS().changeResources(riArray);
                
            }
        } catch (Exception f) {
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "Error while processing NPIV inventory:", f);
        } finally {
            // disconnect from the HMC
            Utils.releaseConnection(auth);
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, methodName);
            }
        }

    }
    /**
     * Restores storage instances that discovery marked deleted but the database changed after the
     * inventory started. Virtual host groups are handled first, then SPI ports, parallel
     * controllers and SCSI endpoints without a database reload, and physical volumes and storage
     * pools with one. Storage volumes follow, using their AssetTag rules. Deleted allocatedFrom
     * and contains relationships whose two ends are both gone are removed last, after all
     * restorations have run.
     */
    private void preserveStorageResources(long timeInvStarted, ResourceCollection updatedCollection) {
        final String METHODNAME = "preserveStorageResources";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        // invStartedTime is in milliseconds, e.g. 5000 becomes a Date 5000 ms after the epoch.
        // Each ChangedDate is compared with this value.
        Date dateInvStarted = new Date(timeInvStarted);
        if (logger.isLoggable(Level.INFO)) {
            logger.logp(Level.INFO, CLASSNAME, METHODNAME, 
                        "VMC POWER Inventory Integration: Date inventory started at " + dateInvStarted);
        }
        ResourceCachingService rcs = Services.getRCS();

        // Process VHOST objects.  Preservation is based on the change date in the database.
        // If one of the resource objects needs preserving, then the entire vhost object is preserved.
        ArrayList<VHost> vhosts = constructVHosts(updatedCollection);
        // Each VHost groups one SPI port with its SCSI endpoints and parallel controller. When any
        // member needs keeping, all members are restored with override true, even those not marked
        // deleted.
        for (VHost vhost : vhosts) {
            preserveVhost(dateInvStarted, vhost);
            if (vhost.preserve) {
                preserveResourceByType(dateInvStarted, vhost.getVHost(), updatedCollection, rcs, true, false);
            }
        }
        // The type passes below run after the vhost pass, so members already restored there now
        // exist and are not checked again.
        preserveResourceByType(dateInvStarted, updatedCollection, "SPIPort", rcs, false);
        preserveParallelController(dateInvStarted, updatedCollection, rcs);
        preserveSCSIProtocolEndpoints(dateInvStarted, updatedCollection, rcs);
        // PhysicalVolume and StoragePool pass true for checkAgainstDatabase. A restored instance
        // is replaced in the collection by the copy loaded from the database.
        preserveResourceByType(dateInvStarted, updatedCollection, "PhysicalVolume", rcs, true);
        preserveResourceByType(dateInvStarted, updatedCollection, "StoragePool", rcs, true);
        // Must run before the orphan cleanup below. The cleanup only touches relationships that
        // are still deleted once all restorations are done.
        preserveStorageVolume(dateInvStarted, updatedCollection, rcs);
        // The first call prunes StorageVolume to StoragePool allocatedFrom relationships, the
        // second prunes StoragePool to PhysicalVolume contains relationships.
        preserveOrphanStorageRelationships("StorageVolume", "StoragePool", "allocatedFrom", updatedCollection);
        preserveOrphanStorageRelationships("StoragePool", "PhysicalVolume", "contains", updatedCollection);
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }


    /**
     * Builds one VHost per SPIPort instance by following that port's relationships. accessedVia
     * links to a SCSIProtocolEndpoint add endpoints, and a controlledBy link to a
     * ParallelController sets the controller. A port with no such links still yields a VHost
     * holding only the port.
     */
    private ArrayList<VHost> constructVHosts(ResourceCollection updatedCollection) {
        final String METHODNAME = "constructVHosts";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        ArrayList <VHost> vhostList = new ArrayList<VHost> ();

        // The three arrays are searched linearly by resource ID for each relationship. Targets not
        // present in the collection are ignored.
        ResourceInstance [] controllers = updatedCollection.getResources("ParallelController");
        ResourceInstance [] spiPorts = updatedCollection.getResources("SPIPort");
        ResourceInstance [] scsiPEs = updatedCollection.getResources("SCSIProtocolEndpoint");        

        // iterate through all the SPI Ports, building one vhost per SPI Port
        for (ResourceInstance spi : spiPorts) {
            VHost vhost = new VHost();
            vhost.setSpi(spi);
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Constructing vhost container for SPI Port " +
                            spi.getResourceName() + "(" + spi.getResourceId() + ").");
            }
            // Each relationship's target reference is treated as the other end. Its type and ID
            // pick the matching endpoint or controller.
            RelationshipInstance [] spiRels = updatedCollection.getResourceRelationships(spi);
            // navigate relationships relative to the SPI Port to find its SCSI protocol endpoints and parallel controller
            for (RelationshipInstance sRel : spiRels) {
                ResourceReference spiTarget = sRel.getTargetReference();
                String spiTargetType = spiTarget.getResourceType();
                String spiTargetGUID = spiTarget.getResourceId();
                // Several accessedVia relationships add several endpoints, because setScsiPE
                // appends to a list.
                if (sRel.getRelationshipType().equals("accessedVia") && spiTargetType.equals("SCSIProtocolEndpoint")) {
                    for (ResourceInstance scsi : scsiPEs) {
                        if (scsi.getResourceId().equals(spiTargetGUID)) {
                            vhost.setScsiPE(scsi);
                            if (logger.isLoggable(Level.FINEST)) {
                                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Found SCSI protocol endpoint " + 
                                            spiTarget.getResourceName() + " related to SPI Port.");
                            }
                            break;
                        }
                    }
                }
                // Only one controller is kept. If several controlledBy relationships match, the
                // last one found replaces the earlier ones.
                if (sRel.getRelationshipType().equals("controlledBy") && spiTargetType.equals("ParallelController")) {
                    for (ResourceInstance controller : controllers) {
                        if (controller.getResourceId().equals(spiTargetGUID)) {
                            vhost.setParallelController(controller);
                            if (logger.isLoggable(Level.FINEST)) {
                                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Found parallel controller " + 
                                            spiTarget.getResourceName() + " related to SPI Port.");
                            }
                            break;
                        }
                    }
                }
            }
            // Add the completed object to the list.
            vhostList.add(vhost);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return vhostList;
    }


    /**
     * Restores deleted SCSI endpoints without a database reload. It then runs
     * preserveRelationships on endpoint-to-endpoint connectedTo relationships, in that order.
     */
    private void preserveSCSIProtocolEndpoints(Date dateInvStarted, ResourceCollection updatedCollection, ResourceCachingService rcs) {
        final String METHODNAME = "preserveSCSIProtocolEndpoints";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        preserveResourceByType(dateInvStarted, updatedCollection, "SCSIProtocolEndpoint", rcs, false);
        // With relatedRscIsTarget false, the source must be a SCSIProtocolEndpoint and the target
        // endpoint is the one checked against the database.
        preserveRelationships(dateInvStarted, "SCSIProtocolEndpoint", "connectedTo", "SCSIProtocolEndpoint", 
                              false, updatedCollection);
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }


    /**
     * Restores deleted parallel controllers from the cache that changed after the inventory
     * started, and their relationships with them. No database reload is done.
     */
    private void preserveParallelController(Date dateInvStarted, ResourceCollection updatedCollection, ResourceCachingService rcs) {
        final String METHODNAME = "preserveParallelController";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        preserveResourceByType(dateInvStarted, updatedCollection, "ParallelController", rcs, false);
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }


    /**
     * Restores deleted storage volumes using their database copies. It then checks Server uses
     * links and ParallelController controlledBy links against the AssetTag of each volume that
     * changed during the inventory. Finally, it clears AssetTag on every existing volume and
     * removes it from ResourceUtils.storageVolumesUpdatedDuringInventory, so the map and tags do
     * not carry over to the next inventory.
     */
    private void preserveStorageVolume(Date dateInvStarted, ResourceCollection updatedCollection, ResourceCachingService rcs) {
        final String METHODNAME = "preserveParallelController";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        // The same array feeds both the restore pass and the final AssetTag reset. Volumes
        // restored here therefore count as existing in the reset loop.
        ResourceInstance [] svRIs = updatedCollection.getResources("StorageVolume");
        // override is false and checkAgainstDatabase is true. Only deleted volumes that came from
        // the caching service and whose database copy changed after the start are restored.
        preserveResourceByType(dateInvStarted, svRIs, updatedCollection, rcs, false, true);
        
        if (logger.isLoggable(Level.INFO)) {
            logger.logp(Level.INFO, CLASSNAME, METHODNAME, 
                        "Updated Storage Volumes Map: " + ResourceUtils.storageVolumesUpdatedDuringInventory);
        }
        
        //This map is used to keep the retrieved storage volumes and avoid to retrieve the Storage Volume
        //from the database more than once.
        HashMap<String,ResourceInstance> stgvolsLoaded = new HashMap();


        // Uses relationships are handled when their target is a StorageVolume.
        // checkStorageVolumeRelationship then requires the source to be a Server.
        RelationshipInstance [] rels1 = updatedCollection.getRelationships("uses");
        if (rels1 != null) {
            for (RelationshipInstance rel1 : rels1) {
                if (logger.isLoggable(Level.INFO)) {
                    logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Uses Relationship " + rel1.toString());
                }
                ResourceReference sourceRef  = rel1.getSourceReference();
                ResourceReference targetRef  = rel1.getTargetReference();

                
                //Get the Storage Volume in the collection and verify that it is still there.
                if ("StorageVolume".equalsIgnoreCase(targetRef.getResourceType())) {
                    // The volume must be present, exist, and not come from the caching service. It
                    // must also be a key in the updated-volumes map before its relationship is
                    // checked.
                    ResourceInstance stgVolInColl  = updatedCollection.getResourceInstance(
                                                            "StorageVolume", targetRef.getResourceId());

                    if ((stgVolInColl == null) || (!stgVolInColl.getExistence()) || (stgVolInColl.getOriginatedFromRCS())) {
                        if (logger.isLoggable(Level.INFO)) {
                            logger.logp(Level.INFO, CLASSNAME, METHODNAME, "StgVol skipped 1: " + stgVolInColl);
                        }
                        continue;
                    }
                    
                    //Skip storage volumes that were not updated during the inventory.
                    if (!ResourceUtils.storageVolumesUpdatedDuringInventory.containsKey(stgVolInColl.getResourceId())) {
                        if (logger.isLoggable(Level.INFO)) {
                            logger.logp(Level.INFO, CLASSNAME, METHODNAME, "StgVol skipped 1a: " + stgVolInColl);
                        }
                        continue;
                    }

                    //Server
                    checkStorageVolumeRelationship(dateInvStarted, targetRef, sourceRef, "Server", rel1,
                                                   stgvolsLoaded, updatedCollection);

                }
            }
        }


        // The same variable is reused for controlledBy relationships. Here the StorageVolume is
        // the source, and the target must be a ParallelController.
        rels1 = updatedCollection.getRelationships("controlledBy");
        if (rels1 != null) {
            for (RelationshipInstance rel1 : rels1) {
                if (logger.isLoggable(Level.INFO)) {
                    logger.logp(Level.INFO, CLASSNAME, METHODNAME,"ControlledBy Relationship " + rel1.toString());
                }
                ResourceReference sourceRef  = rel1.getSourceReference();
                ResourceReference targetRef  = rel1.getTargetReference();

                //Get the Storage Volume in the collection and verify that it is still there.
                if ("StorageVolume".equalsIgnoreCase(sourceRef.getResourceType())) {
                    // The same three skip conditions as the uses loop apply, and the stgvolsLoaded
                    // cache is shared between the two loops.
                    ResourceInstance stgVolInColl  = updatedCollection.getResourceInstance(
                                                            "StorageVolume", sourceRef.getResourceId());
                    // Volumes skipped here keep whatever existence their relationship had from
                    // discovery.
                    if ((stgVolInColl == null) || (!stgVolInColl.getExistence()) || (stgVolInColl.getOriginatedFromRCS())) {
                        if (logger.isLoggable(Level.INFO)) {
                            logger.logp(Level.INFO, CLASSNAME, METHODNAME, "StgVol skipped 2: " + stgVolInColl);
                        }
                        continue;
                    }
                    
                    //Skip storage volumes that were not updated during the inventory.
                    if (!ResourceUtils.storageVolumesUpdatedDuringInventory.containsKey(stgVolInColl.getResourceId())) {
                        if (logger.isLoggable(Level.INFO)) {
                            logger.logp(Level.INFO, CLASSNAME, METHODNAME, "StgVol skipped 2a: " + stgVolInColl);
                        }
                        continue;
                    }                        

                    //ParallelController
                    checkStorageVolumeRelationship(dateInvStarted, sourceRef, targetRef, "ParallelController", rel1,
                                                   stgvolsLoaded, updatedCollection);
                }
            }
        }

        //Final step: reset the AssetTag of every existing storage volume and drop it from the updated map.
        for (ResourceInstance svRI : svRIs) {
            // Only existing volumes are reset. A volume still marked deleted keeps its AssetTag
            // and stays in the updated map.
            if (svRI.getExistence()) {
                try {
                    //Reset the AssetTag
                    svRI.setProperty(new Property("AssetTag", null, 1));
                    //Remove the SV from the updated map
                    ResourceUtils.storageVolumesUpdatedDuringInventory.remove(svRI.getResourceId());
                } catch (Exception ex) {
                    if (logger.isLoggable(Level.WARNING)) {
                        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, 
                                    "Error loading resource: " + ex.getLocalizedMessage(), ex);
                    }
                }
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    /**
     * Decides whether one relationship between a storage volume and a Server or ParallelController
     * survives. This happens only when the volume's database copy changed after the inventory
     * started. It parses the exclusive and removed entries of the AssetTag. An exclusive entry
     * keeps the relationship only for the matching related resource. Without one, the relationship
     * is blocked only if the related resource is listed as removed. Relationships covered by
     * neither rule keep their current existence.
     */
    private void checkStorageVolumeRelationship(Date dateInvStarted, ResourceReference stgVolRef,
                                                ResourceReference relatedRef, String relatedType,
                                                RelationshipInstance relToCheck,
                                                HashMap<String,ResourceInstance> stgvolsLoaded,
                                                ResourceCollection updatedCollection) {

        final String METHODNAME = "checkStorageVolumeRelationships";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }


        // The related end must be of relatedType, compared case-insensitively. Otherwise the
        // method returns without touching the relationship.
        if (!relatedType.equalsIgnoreCase(relatedRef.getResourceType())) {
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, METHODNAME);
            }
            return;
        }

        ResourceInstance stgvolFromDatabase = null;
        //Information parsed from the AssetTag property
        String exclusiveSvr = null;
        String exclusiveParallelCtlr = null;
        List<String> removedSvrs = null;
        List<String> removedParallelCtlrs = null;
        boolean keepProcessing = false;
        try {
            // Each volume is loaded from the caching service at most once per
            // preserveStorageVolume call. A null result is cached too and is not looked up again.
            if (stgvolsLoaded.containsKey(stgVolRef.getResourceId())) {
                stgvolFromDatabase = stgvolsLoaded.get(stgVolRef.getResourceId());
            } else {
                stgvolFromDatabase = Services.getRCS().getResource(stgVolRef);
                stgvolsLoaded.put(stgVolRef.getResourceId(), stgvolFromDatabase);
            }

            if (logger.isLoggable(Level.INFO)) {
                logger.logp(Level.INFO, CLASSNAME, METHODNAME,  "StgVol from database: " + stgvolFromDatabase);
            }


            //If we got the resource instance, then lets verify if the change date was changed after
            //the inventory started. Otherwise keep with the same relationship.
            if ((stgvolFromDatabase != null) &&
                (isRIChangeDateAfterInvStarted(dateInvStarted, stgvolFromDatabase))) {
                // AssetTag is read from the database copy, not the collection copy. The four
                // entries exclusivesvr, exclusivepc, removedsvr and removedpc are parsed by
                // ResourceUtils.
                String assetTag = RscUtils.getPropertyString("", stgvolFromDatabase, "AssetTag", false);
                if (logger.isLoggable(Level.INFO)) {
                    logger.logp(Level.INFO, CLASSNAME, METHODNAME,  "StgVol AssetTag: " + assetTag);
                }
                keepProcessing = true;
                // keepProcessing is set before the entries are parsed. A parse that throws is
                // logged, but the relationship checks still run with whatever entries were already
                // assigned.
                exclusiveSvr = ResourceUtils.getAssetTag(assetTag, "exclusivesvr");
                exclusiveParallelCtlr = ResourceUtils.getAssetTag(assetTag, "exclusivepc");
                removedSvrs = ResourceUtils.getAssetTagRemoved(assetTag, "removedsvr");
                removedParallelCtlrs = ResourceUtils.getAssetTagRemoved(assetTag, "removedpc");
            }
        } catch (Exception ex) {
            if (logger.isLoggable(Level.WARNING)) {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                            "Error loading resource: " + ex.getLocalizedMessage(), ex);
            }
        }

        //Lets process the relationships
        if (keepProcessing) {
            try {
                ResourceInstance relatedRI = null;
                // A server is read only from the caching service. A parallel controller falls back
                // to the collection instance when the caching service returns null.
                if (relatedType.equalsIgnoreCase("Server")) {
                    relatedRI = Services.getRCS().getResource(relatedRef);
                } 
                else // Parallel Controller
                    {
                    relatedRI = Services.getRCS().getResource(relatedRef);
                    if (relatedRI == null) {
                        relatedRI = updatedCollection.getResourceInstance("ParallelController", relatedRef.getResourceId());
                    }
                }
                
                if (logger.isLoggable(Level.INFO)) {
                    logger.logp(Level.INFO, CLASSNAME, METHODNAME,  "Related RI: " + relatedRI);
                }
                if (relatedRI != null) {
                    if (relatedType.equalsIgnoreCase("Server")) {
                        String mtms = RscUtils.getMTMS(relatedRI);
                        String vmid = RscUtils.getPropertyString("", relatedRI, "VMID");
                        // Servers are identified as VMID, then "*", then MTMS. For example, VMID
                        // "5" and MTMS "MT-M*SN" give "5*MT-M*SN", which is compared with
                        // exclusivesvr ignoring case.
                        String serverID = vmid + "*" + mtms;
                        if (logger.isLoggable(Level.INFO)) {
                            logger.logp(Level.INFO, CLASSNAME, METHODNAME,  "ServerID: " + serverID);
                        }
                        // A non-empty exclusive server always decides the result. The relationship
                        // exists exactly when the related server ID equals it.
                        if ((exclusiveSvr != null) && (!exclusiveSvr.isEmpty())) {
                            if (serverID.equalsIgnoreCase(exclusiveSvr)) {
                                if (logger.isLoggable(Level.WARNING)) {
                                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME,  "Preserving Relationship " + 
                                                relToCheck.toString() +  " for database resources\n " + relatedRI.toString() +
                                                "\n and \n" + stgvolFromDatabase.toString());
                                }
                                relToCheck.setExistence(true);
                            }
                            else {
                                if (logger.isLoggable(Level.WARNING)) {
                                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME,  "Blocking Relationship " + 
                                                relToCheck.toString() +  " for database resources\n " + relatedRI.toString() +
                                                "\n and \n" + stgvolFromDatabase.toString());
                                }
                                relToCheck.setExistence(false);
                            }
                        }
                        else {
                            //No exclusive server: block the relationship if the related server is in the "removedSvrs" list.
                            if ((removedSvrs != null) && (removedSvrs.contains(serverID))) {
                                if (logger.isLoggable(Level.WARNING)) {
                                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME,  "Blocking Relationship (1) " + 
                                                relToCheck.toString() +  " for database resources\n " + relatedRI.toString() +
                                                "\n and \n" + stgvolFromDatabase.toString());
                                }
                                // Without an exclusive server, only a server ID listed under
                                // removedsvr blocks the relationship. Otherwise its existence is
                                // left as it was.
                                relToCheck.setExistence(false);
                            }
                        }
                    } else if (relatedType.equalsIgnoreCase("ParallelController")) // Parallel Controller
                    {
                        // Parallel controllers are identified by DeviceID alone and compared with
                        // exclusivepc, or looked up in removedpc, in the same way as servers.
                        String deviceID = RscUtils.getPropertyString("", relatedRI, "DeviceID");
                        if (logger.isLoggable(Level.INFO)) {
                            logger.logp(Level.INFO, CLASSNAME, METHODNAME,  "DeviceID: " + deviceID);
                        }
                        if ((exclusiveParallelCtlr != null) && (!exclusiveParallelCtlr.isEmpty())) {
                            if (deviceID.equalsIgnoreCase(exclusiveParallelCtlr)) {
                                if (logger.isLoggable(Level.WARNING)) {
                                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME,  "Preserving Relationship " +
                                                relToCheck.toString() +  " for database resources\n " + relatedRI.toString() +
                                                "\n and \n" + stgvolFromDatabase.toString());
                                }
                                relToCheck.setExistence(true);
                            }
                            else {
                                if (logger.isLoggable(Level.WARNING)) {
                                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME,  "Blocking Relationship " +
                                                relToCheck.toString() +  " for database resources\n " + relatedRI.toString() +
                                                "\n and \n" + stgvolFromDatabase.toString());
                                }
                                relToCheck.setExistence(false);
                            }
                        }
                        else {
                            //No exclusive parallel controller: block the relationship if the related controller is in the "removedpc" list.
                            if ((removedParallelCtlrs != null) && (removedParallelCtlrs.contains(deviceID))) {
                                if (logger.isLoggable(Level.WARNING)) {
                                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME,  "Blocking Relationship (1) " + 
                                                relToCheck.toString() +  " for database resources\n " + relatedRI.toString() +
                                                "\n and \n" + stgvolFromDatabase.toString());
                                }
                                relToCheck.setExistence(false);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                if (logger.isLoggable(Level.WARNING)) {
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error : " + ex.getLocalizedMessage(), ex);
                }
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }


    /**
     * Restores deleted network instances of four types whose cached ChangedDate is later than the
     * inventory start. It also marks all relationships of each restored instance as existing. No
     * database reload is done.
     */
    private void preserveNetworkResources(long timeInvStarted, ResourceCollection updatedCollection) {
        final String METHODNAME = "preserveNetworkResources";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        Date dateInvStarted = new Date(timeInvStarted);
        if (logger.isLoggable(Level.INFO)) {
            logger.logp(Level.INFO, CLASSNAME, METHODNAME,
                        "VMC POWER Inventory Integration: Date inventory started at " + dateInvStarted);
        }
        ResourceCachingService rcs = Services.getRCS();

        
        // The four types are handled one at a time in this order. Relationships restored for one
        // type are not undone by a later pass.
        preserveResourceByType(dateInvStarted, updatedCollection, "VLANEndpoint", rcs, false);
        preserveResourceByType(dateInvStarted, updatedCollection, "LANEndpoint", rcs, false);
        preserveResourceByType(dateInvStarted, updatedCollection, "VLANEndpointSettings", rcs, false);
        preserveResourceByType(dateInvStarted, updatedCollection, "EthernetPort", rcs, false);     


        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }


    /**
     * Fetches all instances of rscType from the collection and passes them on with override false.
     * Only deleted instances from the caching service are then candidates.
     */
    private void preserveResourceByType(Date dateInvStarted, ResourceCollection updatedCollection, String rscType, 
                                        ResourceCachingService rcs, boolean checkAgainstDatabase) {

        final String METHODNAME = "preserveResourceByType(rscType)";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, rscType);
        }

        ResourceInstance [] ris = updatedCollection.getResources(rscType);
        preserveResourceByType(dateInvStarted, ris, updatedCollection, rcs, false, checkAgainstDatabase);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
    /**
     * Runs preserveResource on each instance and restores every deleted relationship of each
     * instance kept. A null array does nothing.
     */
    private void preserveResourceByType(Date dateInvStarted, ResourceInstance[] ris, ResourceCollection updatedCollection, 
                                        ResourceCachingService rcs, boolean override, boolean checkAgainstDatabase) {

        final String METHODNAME = "preserveResourceByType(ris)";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        RelationshipInstance[] rels = null;
        if (ris != null) {
            for (ResourceInstance ri : ris) {
                // Relationships are restored only for instances actually kept, and they are read
                // from the collection after the possible swap for the database copy.
                if (preserveResource(dateInvStarted, ri, updatedCollection, rcs, override, checkAgainstDatabase)) {

                    // preserve connected relationships
                    rels = updatedCollection.getResourceRelationships(ri);
                    if (rels != null) {
                        for (RelationshipInstance rel : rels) {
                            if (!rel.getExistence()) {
                                if (logger.isLoggable(Level.WARNING)) {
                                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME,  "Preserving Relationship " + rel.toString());
                                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME,  "Preserving Relationship (source ref) " + 
                                                rel.getSourceReference().toString());
                                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME,  "Preserving Relationship (target ref) " + 
                                                rel.getTargetReference().toString());
                                }
                                // Every deleted relationship of the kept instance comes back,
                                // whatever type the other end is.
                                rel.setExistence(true);
                            }
                        }
                    }
                }
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    /**
     * Returns true and marks the instance existing when override is set. Without override, it does
     * so only when the instance is deleted, came from the caching service, and its ChangedDate
     * (from the database copy when checkAgainstDatabase is set) is later than dateInvStarted. With
     * checkAgainstDatabase, the kept instance replaces the collection instance of the same type
     * and ID.
     */
    private boolean preserveResource(Date dateInvStarted, ResourceInstance ri, 
                                     ResourceCollection updatedCollection, ResourceCachingService rcs,
                                     boolean override, boolean checkAgainstDatabase) {
        final String METHODNAME = "preserveResource";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        boolean preserved = false;
        // Instances that discovery created are never restored unless override is set, even when
        // they are marked deleted.
        if (override || (!ri.getExistence() && ri.getOriginatedFromRCS())) {
            if (logger.isLoggable(Level.INFO)) {
                logger.logp(Level.INFO, CLASSNAME, METHODNAME,
                            "Deleted RI " + ri.toString());
            }
            // If the database load throws, riToCheck stays the collection instance, and its own
            // ChangedDate decides.
            ResourceInstance riToCheck = ri;
            if (checkAgainstDatabase) {
                try {
                    riToCheck = ResourceUtils.getResource(Services.getRCS(),new ResourceReference(null, ri.getResourceId(), ri.getResourceType()));
                } catch (Exception ex) {
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to load database resource for  " + ri.toString());
                }
            }
            // override skips the date test completely. The vhost pass uses this to restore members
            // whose own dates are not later.
            if (override || isRIChangeDateAfterInvStarted(dateInvStarted,riToCheck)) {
                if (logger.isLoggable(Level.WARNING)) {
                    if (override) {
                        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "This resource is being preserved because it is a " +
                                    "member of a vhost object where one or more of the members need preserving.");
                    }
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME,  "Preserving Resource " + riToCheck.toString());
                }
                // Marks existing the instance that was checked. With a database reload this is the
                // database copy, which the lines below put in place of the collection instance.
                riToCheck.setExistence(true);
                if (checkAgainstDatabase) {
                    // Remove and then add replaces the entry with the same type and ID by the
                    // database copy marked existing.
                    updatedCollection.removeResourceInstance(riToCheck.getResourceType(),riToCheck.getResourceId());
                    updatedCollection.addResourceInstance(riToCheck.getResourceType(), riToCheck);
                }
                preserved = true;
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, preserved);
        }
        return preserved;
    }    

    /**
     * Sets vhost.preserve when any member is deleted, came from the caching service, and changed
     * after dateInvStarted. The loop stops at the first such member. A vhost with no such member
     * keeps preserve false.
     */
    private void preserveVhost(Date dateInvStarted, VHost vhost) {
        final String METHODNAME = "preserveVhost";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        ResourceInstance [] members = vhost.getVHost();
        for (ResourceInstance ri : members) {
            // Examine each resource instance.  If it has been flagged as deleted but was changed in the database
            // after the inventory process started, the entire vhost needs to be preserved.
            if (!ri.getExistence() && ri.getOriginatedFromRCS()) {
                if (isRIChangeDateAfterInvStarted(dateInvStarted, ri)) {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                                    "Resource instance needs preserving, and is part of a vhost. " +
                                    "The entire vhost will be preserved. " + ri.toString());
                    }
                    vhost.preserve = true;
                    break;
                }
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }


    /**
     * Returns true only when ChangedDate is strictly later than dateInvStarted. An equal timestamp
     * or a missing ChangedDate property returns false. Example: with the start at 5000 ms, a
     * ChangedDate of 5001 ms returns true and 5000 ms returns false.
     */
    private boolean isRIChangeDateAfterInvStarted(Date dateInvStarted, ResourceInstance ri) {
        final String METHODNAME = "isRIChangeDateAfterInvStarted";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        boolean riIsLater = false;
        Property riChangeDateProp = ri.getProperty("ChangedDate");
        if (riChangeDateProp != null) {
            Date riChangeDate = (Date) riChangeDateProp.getValueObject();
            if (dateInvStarted.before(riChangeDate)) {
                riIsLater = true;
            }
        } else {
            if (logger.isLoggable(Level.WARNING)) {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "ChangeDate prop is null for " + ri.toString());
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return riIsLater;
    }
    
    /**
     * Rebuilds the relType relationship list of the collection. Existing relationships are kept,
     * and deleted ones are kept unless their ends match srcRscType and tgtRscType and neither end
     * is in the collection, in which case they are dropped. Deleted relationships between other
     * type pairs are kept unchanged.
     */
    private void preserveOrphanStorageRelationships(String srcRscType, String tgtRscType, 
                                                    String relType,ResourceCollection updatedCollection) {
        final String METHODNAME = "preserveRelationships";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, new Object[] {srcRscType, tgtRscType, relType});
        }

        RelationshipInstance [] rels1 = updatedCollection.getRelationships(relType);
        ArrayList<RelationshipInstance> newRels = new ArrayList<RelationshipInstance>();
        if (rels1 != null) {
            for (RelationshipInstance rel : rels1) {

                //Only process those relationships that are deleted.
                if (rel.getExistence()) {
                    // Existing relationships are always kept, whatever their types.
                    newRels.add(rel);
                    continue;
                }

                //If neither the source RI nor the target RI exists in the collection,
                //remove the relationship from the collection.
                ResourceReference sourceRef  = rel.getSourceReference();
                ResourceReference targetRef  = rel.getTargetReference();

                // Types are compared ignoring case. Both ends are looked up by resource ID in the
                // lists for their types.
                if (srcRscType.equalsIgnoreCase(sourceRef.getResourceType()) &&
                    tgtRscType.equalsIgnoreCase(targetRef.getResourceType())) {
                    ResourceList sourceList = updatedCollection.getResourceList(srcRscType);
                    ResourceList targetList = updatedCollection.getResourceList(tgtRscType);
                    ResourceInstance sourceRI = sourceList.getResourceInstance(sourceRef.getResourceId());
                    ResourceInstance targetRI = targetList.getResourceInstance(targetRef.getResourceId());
                    //If both RI does not exist in the collection, then just skip them, 
                    //then they will be removed from the relationship list in the collection
                    if ((sourceRI == null) && (targetRI == null)) {
                        if (logger.isLoggable(Level.WARNING)) {
                            logger.logp(Level.WARNING, CLASSNAME, METHODNAME,  "Removing Relationship from Collection" + rel.toString());
                        }
                        // Dropped from newRels, so the setRelationships call below leaves it out
                        // of the collection.
                        continue;
                    }
                }

                newRels.add(rel);
            }
            
            // The list is replaced even when nothing was dropped. A null relationship array leaves
            // the collection untouched.
            RelationshipInstance [] newRelsArray = new RelationshipInstance [newRels.size()];
            newRels.toArray(newRelsArray);
            updatedCollection.setRelationships(relType, newRelsArray);

        }
    }

    /**
     * Restores deleted relType relationships by checking the end of type rscType opposite the
     * related end. That end must exist in the collection as freshly discovered, not from the
     * caching service, and its database copy must have changed after dateInvStarted.
     */
    private void preserveRelationships(Date dateInvStarted, String rscType, 
                                       String relType, String relatedRscType, 
                                       boolean relatedRscIsTarget, ResourceCollection updatedCollection) {
        final String METHODNAME = "preserveRelationships";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME,
                           new Object[] {rscType, relType, relatedRscType, relatedRscIsTarget});
        }

        RelationshipInstance [] rels1 = updatedCollection.getRelationships(relType);
        if (rels1 != null) {
            for (RelationshipInstance rel1 : rels1) {
                if (!rel1.getExistence()) {
                    if (logger.isLoggable(Level.INFO)) {
                        logger.logp(Level.INFO, CLASSNAME, METHODNAME,
                                    "Deleted Relationship " + rel1.toString());
                    }
                    ResourceReference sourceRef  = rel1.getSourceReference();
                    ResourceReference targetRef  = rel1.getTargetReference();
                    ResourceReference refToCheck = null;
                    // relatedRscIsTarget chooses which end is fixed. When true, the target must be
                    // relatedRscType and the source is checked. When false, the source must match
                    // and the target is checked.
                    if (relatedRscIsTarget && targetRef != null && 
                        targetRef.getResourceType().equalsIgnoreCase(relatedRscType)) {
                        refToCheck = sourceRef;
                    }
                    if (!relatedRscIsTarget && sourceRef != null && 
                        sourceRef.getResourceType().equalsIgnoreCase(relatedRscType)) {
                        refToCheck = targetRef;
                    }
                    // The end being checked must itself be of rscType, so a deleted relationship
                    // between other types is never restored.
                    if (refToCheck != null && refToCheck.getResourceType().equalsIgnoreCase(rscType)) {
                        ResourceInstance riToCheck = updatedCollection.getResourceInstance(rscType, refToCheck.getResourceId());
                        // Only discovered instances qualify here, the opposite of
                        // preserveResource, which restores instances that came from the caching
                        // service.
                        if (riToCheck != null && riToCheck.getExistence() && !riToCheck.getOriginatedFromRCS()) {
                            try {
                                ResourceInstance rscFromDatabase = Services.getRCS().getResource(refToCheck);
                                // A ResourceCachingException during the load is logged at WARNING,
                                // and the relationship stays deleted.
                                if (rscFromDatabase != null && isRIChangeDateAfterInvStarted(dateInvStarted, rscFromDatabase)) {
                                    if (logger.isLoggable(Level.WARNING)) {
                                        logger.logp(Level.WARNING, CLASSNAME, METHODNAME,  "Preserving Relationship " + 
                                                    rel1.toString() + 
                                                    " for database resource " + rscFromDatabase.toString());
                                    }
                                    rel1.setExistence(true);
                                } 
                            } catch (ResourceCachingException ex) {
                                if (logger.isLoggable(Level.WARNING)) {
                                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME,  "Error loading resource: " + 
                                                refToCheck);
                                }
                            }
                        } 
                    }
                }
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
    
    /**
     * Restores deleted ResourceAllocationSettings whose Name contains ".current" when a matching
     * ".defined" entry exists in the collection. Its last contains and allocatedFrom
     * relationships, where present, are restored with it.
     */
    private void preserveResourceAllocationSettings(ResourceCollection updatedCollection) throws VSMException {
        final String METHODNAME = "preserveStorageResources";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        if (logger.isLoggable(Level.INFO)) {
            logger.logp(Level.INFO, CLASSNAME, METHODNAME, 
                        "VMC POWER Inventory Integration:");
        }
        Services.getRCS();
        ResourceInstance [] ras = updatedCollection.getResources("ResourceAllocationSettings");
        if (ras.length > 0) {
            for (ResourceInstance ri : ras) {
                String name = RscUtils.getPropertyString("", ri, "Name");
                // Only deleted entries with ".current" in the Name qualify. Entries already
                // existing and ".defined" entries are never changed here.
                if ((name != null) && (name.contains(".current")) && (!ri.getExistence())){
                    // The counterpart search runs over the same collection, so only a ".defined"
                    // entry that still exists counts.
                    if (preserveCurrentRAS(ri, updatedCollection)) {
                        // Each lookup returns at most one relationship of the given type. Other
                        // relationships of this entry stay deleted.
                        RelationshipInstance cRel = getRelationshipFromCollection(ri, "contains", updatedCollection);
                        RelationshipInstance afRel = getRelationshipFromCollection(ri, "allocatedFrom", updatedCollection);
                        ri.setExistence(true);
                        if (cRel != null) {
                            cRel.setExistence(true);
                        }
                        if (afRel != null) {
                            afRel.setExistence(true);
                        }
                    }
                }
            }
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
    /**
     * Returns the last relationship of relType whose source or target resource ID equals ri's. It
     * returns null when none match. Because a later match replaces an earlier one, only one
     * relationship is returned even if several reference ri.
     */
    private RelationshipInstance getRelationshipFromCollection(ResourceInstance ri, String relType, ResourceCollection updatedCollection) {
        RelationshipInstance results = null;
        RelationshipInstance [] rels = updatedCollection.getRelationships(relType);
        for (RelationshipInstance rel : rels) {
            if (ri.getResourceId().equals(rel.getSourceReference().getResourceId())) {
                results = rel;
            }
            if (ri.getResourceId().equals(rel.getTargetReference().getResourceId())) {
                results = rel;
            }
        }
        return results;
    }    
    
    /**
     * Builds the name of the defined counterpart and reports whether an existing
     * ResourceAllocationSettings entry has exactly that Name.
     */
    private boolean preserveCurrentRAS(ResourceInstance ri, ResourceCollection updatedCollection) throws VSMException{
        boolean results = false;
        String name = RscUtils.getPropertyString("", ri, "Name");
        String searchName = null;
        
        // Dedicated memory maps to the shared memory name. For example,
        // "p1.dedicated.memory.current" becomes "p1.memory.defined", while "p1.proc.current"
        // becomes "p1.proc.defined". String.replace changes every occurrence of the substring.
        if (name.contains(".dedicated.memory.current")) {
            searchName = name.replace(".dedicated.memory.current", ".memory.defined");
        } else {
            searchName = name.replace(".current", ".defined");
        }
        
        ResourceInstance [] ris = updatedCollection.getResources("ResourceAllocationSettings");
        for (ResourceInstance ucRI :  ris) {
            String ucName = RscUtils.getPropertyString("", ucRI, "Name");
            // Names must match exactly, case included, and the matching entry must exist.
            if (searchName.equals(ucName) && ucRI.getExistence()) {
                results = true;
                break;
            }
        }
        return results;
    }

    /**
     * Groups one SPI port with its SCSI protocol endpoints and its parallel controller. This lets
     * preserveStorageResources restore them all together when any one of them needs keeping.
     */
    class VHost {
        /**
         * The only member that holds several instances, because one SPI port can reach many
         * endpoints through accessedVia.
         */
        private ArrayList<ResourceInstance> scsiPE = new ArrayList<ResourceInstance>();
        private ResourceInstance spi = null;
        private ResourceInstance parallelController = null;
        /**
         * Written by preserveVhost and read by preserveStorageResources. It stays false until some
         * member qualifies.
         */
        public boolean preserve = false;

        /**
         * Returns a new array listing the SCSI endpoints first, then the controller, then the SPI
         * port. Members that were never set are left out.
         */
        public ResourceInstance [] getVHost() {

            ArrayList <ResourceInstance> members = new ArrayList<ResourceInstance>();

            if (!scsiPE.isEmpty()) {
                members.addAll(scsiPE);
            }
            if (parallelController != null) {
                members.add(parallelController);
            }
            if (spi != null) {
                members.add(spi);
            }

            return  members.toArray(new ResourceInstance[members.size()]);
        }

        /**
         * Appends to the list rather than replacing it, so each call adds one more endpoint.
         */
        public void setScsiPE(ResourceInstance scsiPE) {
            this.scsiPE.add(scsiPE);
        }

        public void setSpi(ResourceInstance spi) {
            this.spi = spi;
        }

        public void setParallelController(ResourceInstance parallelController) {
            this.parallelController = parallelController;
        }

    }
}
