package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle;
import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.MapBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualScsiBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ChsyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.lifecycle.task.CreateVSTaskCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.task.VSTaskCommon;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Creates an LPAR and then, for IBM i, writes the load source and alternate restart slots into its
 * profile through the console CLI.
 */
public class CreateVSTask extends CreateVSTaskCommon {
    
    private static String CLASSNAME = CreateVSTask.class.getName();
    private static final CommonLogger logger = 
        new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    
    /**
     * Login handle used for the CLI commands run against the managing console
     */
    SSHAuthHandle auth = null;
    
    /**
     * Endpoint of the LPAR being created
     */
    private IManageableEndpoint lparMEP = null;

    /**
     * All of the CSVRecord objects below should be cleared before use 
     */
    CSVRecord dashI = new CSVRecord();
    /**
     * This is a shared field that setIBMiVirtualSlots clears before each use.
     */
    CSVRecord clientVSCSIAdaps = new CSVRecord();
    
    /**
     * Marks the client adapters at the IBM i load source and alternate restart slots as required,
     * and writes those slots into the new LPAR's profile. Nothing is written when neither slot can
     * be found.
     */
    protected void setIBMiVirtualSlots(IManageableEndpoint hostMEP, VSMActivationContext vsmContext) 
    throws Exception {
        String METHODNAME = "setIBMiVirtualSlots";
        if ( logger.isLoggable( Level.FINER) ) logger.entering(CLASSNAME, METHODNAME, viosConnectionsCreated );
        
        //  Find the deploy parameters for the load source and the alternate restart device
        VSTaskCommon.DeployParms loadSourceParm = null;
        // The deploy requests are searched only when the user gave no load source. There is no
        // break, so if several requests are flagged, the last one iterated wins.
        if ( userInputLoadSource == null ) {
            Iterator<VSTaskCommon.DeployParms> deployRequestsIter = deployRequests.values().iterator();
            while ( deployRequestsIter.hasNext() ) {
                VSTaskCommon.DeployParms parms = deployRequestsIter.next();
                if ( parms.isLoadSource() ) {
                    loadSourceParm = parms;    
                }
            }
            // When nothing is flagged as load source, a lone deploy request is taken as the load
            // source. With two or more unflagged requests, none is chosen.
            if ( loadSourceParm == null ) {
                Collection<VSTaskCommon.DeployParms> parms = deployRequests.values();
                if ( parms != null && parms.size() == 1 ) {
                    loadSourceParm = (VSTaskCommon.DeployParms) parms.iterator().next();    
                }
            }
        }

        VSTaskCommon.DeployParms altRestartParm = null;
        if ( userInputAltRestart == null ) {
            Iterator<VSTaskCommon.DeployParms> deployRequestsIter = deployRequests.values().iterator();
            while ( deployRequestsIter.hasNext() ) {
                VSTaskCommon.DeployParms parms = deployRequestsIter.next();
                if ( parms.isAltLoadSource() ) {
                    altRestartParm = parms;
                }
            }
        }
        
        if ( loadSourceParm != null || altRestartParm != null ) {
            // An absent parameter gives an empty slot, which the isEmpty checks below leave out of
            // the profile attributes.
            String loadSourceClientSlot = (loadSourceParm != null)? loadSourceParm.getIBMiClientSlot(): ""; 
            String altRestartClientSlot = (altRestartParm != null)? altRestartParm.getIBMiClientSlot(): "";
            
            // Record virtual adapter slot information for all adapters in the LPAR
            clientVSCSIAdaps.clear();
            
            CSVRecord clientVFCAdaps = new CSVRecord();
            boolean writeVFC = false, writeVSCSI = false;
            
            Iterator<Map.Entry<String, CreateVSTaskCommon.Client2VIOSConnection>> iter
                = viosConnectionsCreated.entrySet().iterator();
            while ( iter.hasNext() ) {
                Map.Entry<String, Client2VIOSConnection> entry = iter.next();
                Client2VIOSConnection c2v = entry.getValue();
                String clientSlot = c2v.getClientSlot();
                String serverSlot = c2v.getServerSlot();
                String viosID = ResourceUtils.getLparIDForLpar(c2v.getViosMEP());
                // NPIV connections go into the virtual_fc_adapters list and the rest into
                // virtual_scsi_adapters. The last argument marks the adapter as required when its
                // client slot is the load source or alternate restart slot.
                if ( c2v.isNPIV() ) {
                    String wwpns = NPIVStorageResourceUtils.getWWPNsForVFCAdapter(
                            lparMEP.getObjectID(), clientSlot);
                    if ( logger.isLoggable(Level.FINEST ) )
                        logger.finest("clientslot ="+clientSlot
                                +" serverslot ="+serverSlot
                                +"viosID ="+viosID
                                +" wwpns ="+wwpns);
                    // Slots are compared as strings, so they must be written the same way in both
                    // places to match.
                    if ( clientSlot.equals(loadSourceClientSlot) 
                            || clientSlot.equals(altRestartClientSlot) ) {
                        CSVRecord.append(clientVFCAdaps, viosID, 
                                LparContext.createVFCAdapterString(
                                        clientSlot, "client", viosID, serverSlot, wwpns, true), false);
                        writeVFC = true;
                    } else {
                        CSVRecord.append(clientVFCAdaps, viosID, 
                                LparContext.createVFCAdapterString(
                                        clientSlot, "client", viosID, serverSlot, wwpns, false), false);
                    }
                } else {
                    if ( clientSlot.equals(loadSourceClientSlot) 
                            || clientSlot.equals(altRestartClientSlot) ) {
                        CSVRecord.append(clientVSCSIAdaps, viosID, 
                                LparContext.createVSCSIAdapterString(
                                        clientSlot, "client", viosID, serverSlot, true), false);
                        writeVSCSI = true;
                    } else {
                        CSVRecord.append(clientVSCSIAdaps, viosID, 
                                LparContext.createVSCSIAdapterString(
                                        clientSlot, "client", viosID, serverSlot, false), false);
                    }
                }
            }

            // A list is written only when it holds an adapter at a chosen slot. The whole list for
            // the LPAR is still sent, including the adapters that are not required.
            if ( clientVSCSIAdaps.size() != 0 && writeVSCSI) {
                // dashI is a shared field reused for both profile writes. It must be cleared
                // first, or the SCSI attributes would be sent again with the FC write.
                dashI.clear();
                if ( ! loadSourceClientSlot.isEmpty()) 
                    CSVRecord.append( dashI, "load_source_slot", loadSourceClientSlot, true);
                if ( ! altRestartClientSlot.isEmpty()) 
                    CSVRecord.append( dashI, "alt_restart_device_slot", altRestartClientSlot, true);
                CSVRecord.append(dashI, "virtual_scsi_adapters", clientVSCSIAdaps.toString(), true);
                dashI.setChuckHack();
                // newLparId must be numeric, or parseLong throws NumberFormatException.
                LparContext.writeProfile(Long.parseLong(newLparId), profileName, dashI, auth);
            }
            if ( clientVFCAdaps.size() != 0 && writeVFC) {
                dashI.clear();
                
                if ( ! loadSourceClientSlot.isEmpty()) {
                    CSVRecord.append( dashI, "load_source_slot", loadSourceClientSlot, true);
                }
                if ( ! altRestartClientSlot.isEmpty()) {
                    CSVRecord.append( dashI, "alt_restart_device_slot", altRestartClientSlot, true);
                }
                        
                CSVRecord.append(dashI, "virtual_fc_adapters", clientVFCAdaps.toString(), true);
                dashI.setChuckHack();
                LparContext.writeProfile(Long.parseLong(newLparId), profileName, dashI, auth);
            }
        }
        if ( logger.isLoggable(  Level.FINEST ) ) logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * Sets the load source slot in the client profile when the load source is a virtual disk.
     * The client slot is found from the VIOS mapping of the physical volume backing the disk.
     */
    protected void setIBMiLoadSourceFromVirtualDisk(IManageableEndpoint hostMEP,
            VSMActivationContext vsmContext) throws Exception {
        String METHODNAME = "setIBMiLoadSourceFromVirtualDisk";
        if ( logger.isLoggable( Level.FINER ) ) logger.entering(CLASSNAME, METHODNAME);
        
        // A physical load source slot given by the user takes precedence, so no virtual disk
        // mapping is looked up.
        if ( userInputLoadSource != null ) {
            if ( logger.isLoggable( Level.FINER ) ) 
                logger.exiting(CLASSNAME, METHODNAME, "No action taken, physical load source slot was specified");
            return;
        }
        
        VSTaskCommon.DeployParms loadSourceParm = null;
        Iterator<VSTaskCommon.DeployParms> deployRequestsIter = deployRequests.values().iterator();
        while ( deployRequestsIter.hasNext() ) {
            VSTaskCommon.DeployParms parms = deployRequestsIter.next();
            if ( parms.isLoadSource() ) {
                loadSourceParm = parms;    
            }
        }
        if ( loadSourceParm == null ) {
            Collection<VSTaskCommon.DeployParms> parms = deployRequests.values();
            if ( parms != null && parms.size() == 1 ) {
                loadSourceParm = (VSTaskCommon.DeployParms) parms.iterator().next();    
            }
        }
        
        if ( loadSourceParm != null ) {
            List< IManageableEndpoint > viosServers = MEUtils.getVIOSServers(hostMEP);
            // The loops below point auth at each VIOS in turn, so the original VIOS id is kept
            // here and put back once the search ends.
            String originalViosID = auth.getViosID();
            
            List<ResourceInstance> vols = loadSourceParm.getVolumes();
            
            boolean mappingFound = false;
            // Only the first volume of the load source request is used.
            if ( vols.size() > 0 ) {
                ResourceInstance vol = (ResourceInstance) vols.get(0);
                List<ResourceReference> physVolRefs = new ArrayList<ResourceReference>();
                
                // An existing physical-volume storage volume resolves to at most one physical
                // volume. Any other storage volume is treated as a SAN volume and may resolve to
                // several.
                if ( vol.getResourceType().equals("StorageVolume")) {
                    if (vol.getProperty("VolumeType") != null && 
                          Constants.VOLUME_TYPE_PV_EXISTING.equals(
                                  vol.getProperty("VolumeType").getValue()))
                      {
                        ResourceReference physVolRef = StorageResourceUtils
                                .getPhysicalVolumeForStorageVolume( Services.getRCS(),
                                        vol.getResourceReference() );
                        if ( physVolRef != null ) physVolRefs.add( physVolRef );
                    } else {
                        physVolRefs = StorageResourceUtils.getPhysicalVolumesForSANVolume(
                            vol.getResourceReference() );    
                    }
                } else if ( vol.getResourceType().equals("PhysicalVolume")) {
                    physVolRefs.add(vol.getResourceReference());
                }
                
                // The SAN lookup result is checked for null as well as for being empty.
                if ( physVolRefs == null || physVolRefs.size() == 0) {
                    String  dftMsg   = "There were no physical volumes for " + vol.getResourceName();
                    String  trnsMsg  = LogUtils.pMsgE("150", new Object[] { vol.getResourceName() }, dftMsg, CLASSNAME, METHODNAME); 
                    if ( vsmContext.getWriteLogs() && vsmContext.getContext() != null ) {
                        vsmContext.getContext().logMessage(trnsMsg,90,hostMEP);
                    }
                    logger.log( Level.SEVERE, dftMsg );                        
                    throw new VSMException( trnsMsg );
                }
                // Each physical volume is looked up on every VIOS until one VIOS maps it. The
                // first match ends both loops.
                for ( ResourceReference physVolRef : physVolRefs ) {
                    for ( IManageableEndpoint viosServer : viosServers ) {
                        String viosID = ResourceUtils.getLparIDForLpar(viosServer);
                        auth.setViosID(viosID);
                        // The mappings are read again for each VIOS, because auth now addresses a
                        // different VIOS.
                        MapBeanList.MapBeanListPreload preload = MapBeanList.getMapPreLoads(auth);
                        MapBeanList mapBeanList = MapBeanList.getMapBeanList(preload, auth);
                        mapBeanList.generateSCSI();
                        MapBean mapBean = mapBeanList.getMapBeanForDevice( physVolRef.getResourceName() );
                        if ( mapBean != null ) {
                            mappingFound = true;    
                        } else {
                            continue;
                        }
                        
                        String clientLparID = Long.toString( mapBean.getRemoteLparId() );
                        int clientSlot = getClientSlot( clientLparID, viosID, mapBean, auth );
                        String profParms[] = {"virtual_scsi_adapters", "name"};
                        LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
                        List profResults = lssyscfg.getProfileInfo(profParms, 
                              Integer.parseInt(clientLparID), null);
                        if (lssyscfg.getExitValue() != 0 || profResults.size() == 0) {
                            Utils.handleCLIErrorRC(lssyscfg.toString(), 
                                  profResults, 221L);
                        }
                        // Only the first profile returned for the client LPAR is changed.
                        Hashtable profResult = (Hashtable)profResults.get(0);
                        String lparProfileName = (String)profResult.get("name");
                        String vscsiAdaps = (String)profResult.get("virtual_scsi_adapters");
                        boolean needToChangeVScsiAdapters = false;
                        List<String> correctVScsiAdapsList = new ArrayList<String>();
                        
                        if ( vscsiAdaps == null || 
                                "none".equalsIgnoreCase(vscsiAdaps)) {
                            String  dftMsg   = "There were no virtual SCSI adapters found for profile " + lparProfileName;
                            String  trnsMsg  = LogUtils.pMsgE("148", new Object[] { lparProfileName }, dftMsg, CLASSNAME, METHODNAME); 
                            if ( vsmContext.getWriteLogs() && vsmContext.getContext() != null ) {
                                vsmContext.getContext().logMessage(trnsMsg,90,hostMEP);
                            }
                            logger.log( Level.SEVERE, dftMsg );                        
                            throw new VSMException( trnsMsg );
                        }
                        
                        // The profile value is a comma-separated list of adapters, and each
                        // adapter is a slash-separated record.
                        CSVRecord vscsiCSVs = new CSVRecord(vscsiAdaps, true, ",");
                        Object vscsiStrs[] = vscsiCSVs.toArray();
                        for ( int i = 0; i < vscsiStrs.length; i++ ) {
                            CSVRecord adapCSV = new CSVRecord((String)vscsiStrs[i], true, "/");
                            VirtualScsiBean vScsiBean = new VirtualScsiBean( Long.parseLong(clientLparID), adapCSV); 
                            if ( vScsiBean.getSlotNum() == clientSlot ) {
                                if ( ! vScsiBean.isRequired() ) {
                                    // Mark the adapter as required
                                    needToChangeVScsiAdapters = true;
                                    String vscsiStr = (String)vscsiStrs[i];
                                    // Forces the adapter's trailing required flag to 1 by dropping
                                    // the last two characters and appending "/1", so an entry
                                    // ending "a/b/0" becomes "a/b/1". This relies on the entry
                                    // ending in a slash and a single digit.
                                    vscsiStr = vscsiStr.substring(0,vscsiStr.length()-2) + "/1";
                                    correctVScsiAdapsList.add(vscsiStr);
                                }
                            } else {
                                correctVScsiAdapsList.add( (String)vscsiStrs[i]);
                            }
                        }
                        // This local dashI hides the field of the same name and starts empty for
                        // each profile change.
                        CSVRecord dashI = new CSVRecord();
                        CSVRecord.append( dashI, "lpar_id", clientLparID, true);
                        CSVRecord.append( dashI, "name", lparProfileName, true);
                        
                        // The adapter list is sent only when some adapter's required flag changed.
                        // load_source_slot is always sent.
                        if ( needToChangeVScsiAdapters ) {
                            StringBuilder sb = new StringBuilder();
                            // The kept entries are joined with commas and no trailing comma.
                            for ( int i = 0; i < correctVScsiAdapsList.size(); i++ ) {
                                sb.append(correctVScsiAdapsList.get(i));
                                if ( i !=  (correctVScsiAdapsList.size()-1) ) {
                                    sb.append(",");
                                }
                            }
                            CSVRecord.append( dashI, "virtual_scsi_adapters", sb.toString(), true);
                        }
                        CSVRecord.append( dashI, "load_source_slot", clientSlot, true);
                        
                        ChsyscfgCmdCaller chsyscfgcmd = new ChsyscfgCmdCaller(auth);               
                        List results = chsyscfgcmd.setProfileInfo(dashI);   
                        if (chsyscfgcmd.getExitValue() != 0) {
                            Utils.handleCLIErrorRC(chsyscfgcmd.toString(), 
                                  results, 233L);            
                        }
                        
                        // This is always true when reached, because a null mapping continues
                        // earlier. The profile is therefore updated only for the first VIOS and
                        // physical volume that map the disk.
                        if ( mappingFound ) {
                            break;    
                        }
                    }                
                    if ( mappingFound ) {
                        break;    
                    }
                }
                
                
                auth.setViosID(originalViosID);
                // The error names every physical volume that was tried, joined by commas.
                if ( ! mappingFound ) {
                    StringBuffer  names = new StringBuffer();
                    for ( int i = 0; i < physVolRefs.size(); i++ ) {
                        names.append(physVolRefs.get(i).getResourceName());
                        if ( i != (physVolRefs.size()-1)) {
                            names.append(",");
                        }
                    }
                    String  dftMsg   = "There were no client adapters backed by " + names;
                    String  trnsMsg  = LogUtils.pMsgE("149", new Object[] { names }, dftMsg, CLASSNAME, METHODNAME); 
                    if ( vsmContext.getWriteLogs() && vsmContext.getContext() != null ) {
                        vsmContext.getContext().logMessage(trnsMsg,90,hostMEP);
                    }
                    logger.log( Level.SEVERE, dftMsg );                        
                    throw new VSMException( trnsMsg );
                }
            }        
        } else {
            // This is reached when there is no user load source and no deploy request could be
            // chosen as the load source.
            String  dftMsg   = "Cannot set the IBM i load source.  No physical slots "
                + "or virtual disks were selected as the load source.";
            String  trnsMsg  = LogUtils.pMsgE("147", null, dftMsg, CLASSNAME, METHODNAME); 
            if ( vsmContext.getWriteLogs() && vsmContext.getContext() != null ) {
                vsmContext.getContext().logMessage(trnsMsg,90,hostMEP);
            }
            logger.log( Level.SEVERE, dftMsg );                        
            throw new VSMException( trnsMsg );
        }
    }

}
