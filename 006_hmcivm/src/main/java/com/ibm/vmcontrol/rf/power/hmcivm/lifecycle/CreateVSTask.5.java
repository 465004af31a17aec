package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle;

import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSAttachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeployVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.MkvdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.storage.StorageUtils;
import com.ibm.vmcontrol.rf.power.lifecycle.task.CreateVSTaskCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.task.VSTaskCommon;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * HMC/IVM version of the create task. The auth handle starts out null, so it must be set before
 * any method here runs, because each one calls into it.
 */
public class CreateVSTask extends CreateVSTaskCommon
{
    private static String CLASSNAME = CreateVSTask.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    // SSHAuthHandle for all of the call to VIOS and HMC for building mappings
    SSHAuthHandle auth = null;

    // This is used for setting the Virtual SCSI adapters for the co-partition profile. It gets written after the creation
    // of all the new clients for storage virtualization.
    CSVRecord dashI = new CSVRecord();

    /**
     * makeVSCSIClient2Server uses the deployRequests map (keyed by Vdisk id to DeployParms) to find the
     * information used to create the client adapters. Changes made to a DeployParms semantic object after
     * this method is called do not affect the client adapter setup, so consider it the last step before
     * the semantic object is used.
     * 
     * Exceptions from the SVS path are translated to VSMException using getLocalizedMessage.
     * 
     * (1) No SVS (HMC): create a server adapter on the VIOS and add the client adapter to the -i profile.
     * (2) SVS: deploy the virtual multi disk, then read the slot pairs for the new client and save the
     *     slot information on the parameters.
     */

    protected void makeVSCSIClient2Server(IManageableEndpoint hostMEP, IActivationContext context, VSMActivationContext vsmContext) throws VSMException
    {
        String METHODNAME = "makeVSCSIClient2Server";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

        // The service is checked before the loop, so the method fails even when no request uses
        // SVS.
        StorageVirtualizerServices svs = Services.getStgVirtualizerService();
        if (svs == null)
        {
            String dft = "StorageManager service is not running.";
            throw new VSMException(LogUtils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));
        }

        // This string has Client Adapters FOR ALL VIOS CONNECTIONS that will need to go into the -i profile at the end.
        CSVRecord clientAdapsForNonSVS = new CSVRecord();
        for (Map.Entry<String, VSTaskCommon.DeployParms> entry : deployRequests.entrySet())
        {
            VSTaskCommon.DeployParms parms = entry.getValue();
            // NPIV requests are handled by makeVFCClient2Server; only VSCSI requests go through
            // here.
            if (parms.getStorageConnectionType() != ResourceUtils.StorageConnectionType.VSCSI)
                continue;

            if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "DeployParms: " + parms.toString());

            // A VSCSI request that neither uses SVS nor runs on an HMC falls through both
            // branches, so no client slot is set for it.
            if (!parms.useSVS() && auth.isHMC())
            {
                // Only the first VIOS is used; a server adapter is created once per VIOS
                IManageableEndpoint viosMEP = parms.getViosMEPS().get(0);
                String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
                // The auth handle is shared, so the VIOS id must be set before each VIOS command
                // aimed at this VIOS.
                auth.setViosID(viosID);

                // this is used by HMC when creating the profiles.
                String viosProf = getProfileName(viosID, false, auth);

                logger.finest("Deploy Parms = " + parms);

                String adap = serverAdapsCreated.get(viosID);
                // At most one server adapter is created per VIOS lpar id. Later requests for the
                // same VIOS reuse it and share its client slot.
                if (adap == null)
                {
                    logger.finest("server adapter = " + adap);

                    // create a server adapter on a vios for the new client adapter
                    String serverSlot = LparContext.addVIOSServerAdapter(viosID, newLparId, Integer.toString(nextClientSlot), viosProf, viosMEP, auth);
                    viosServerAdapterCreated = true;

                    if (logger.isLoggable(Level.FINEST)) logger.finest("serverSlot: " + serverSlot);

                    // Create a client slot and know which server a client is attached to
                    String cSlot = Integer.toString(nextClientSlot);

                    // cache the vios added to this lpar along with the vios_mep_lpar_id and slotID it added
                    serverAdapsCreated.put(viosID, serverSlot);

                    // Put the client adapters in a list for all the connections created. These would go in the -i profile.
                    String key = createKeyForVIOSConnectionsCreated(serverSlot,viosMEP);
                    // The key is built from the server slot and the VIOS, and the reuse branch
                    // below rebuilds that same key to find this connection.
                    viosConnectionsCreated.put(key,
                            new CreateVSTaskCommon.Client2VIOSConnection(this, cSlot, serverSlot, viosMEP));

                    // set the individual clientslot on the deploy parms
                    // we can figure out if this vios has multiple paths with using the key to find an item in the viosConnectionsCreated map.
                    parms.setIBMiClientSlot(cSlot);

                    // Add this client adapter to the list that will go into the -i profile.
                    // viosID is the lparID of the vios, not the vios itself.
                    CSVRecord.append(clientAdapsForNonSVS, viosID, LparContext.createVSCSIAdapterString(cSlot, "client", viosID, serverSlot, false), false);

                    // Increment our client slot.
                    nextClientSlot++;
                }else{
                    logger.finest("server adapter not null");
                    // there was a server adapter on this vios
                    // set the client slot on the vios
                    String key = createKeyForVIOSConnectionsCreated(adap,viosMEP);
                    // This relies on an entry put under the same key when the server adapter was
                    // created; a missing entry makes get return null here.
                    parms.setIBMiClientSlot( viosConnectionsCreated.get(key).getClientSlot() );
                }
                
            }
            else if (parms.useSVS()) 
            {
            	logger.finest("parms use svs");
            	// On an HMC the flag is set before the deploy runs, so it stays set even if the
            	// deploy then fails.
            	if (auth.isHMC()) {
            		viosServerAdapterCreated = true;
            	}
            	
                ResourceInstance diskGroup = null;
                try
                {
                    SVSDeployVMDSemanticsObject semObject = parms.getSemObject();
                    Future<ResourceInstance> deployDiskTask =
                        svs.deployVirtualMultiDisk(semObject, new SVSExecutionContext(vsmContext.getWriteLogs() ? vsmContext.getContext() : null, LogUtils.getLocale()));
                    // Wait for an hour
                    diskGroup = deployDiskTask.get(3600L, TimeUnit.SECONDS);
                    // This exception is also caught below and rethrown as a new VSMException that
                    // carries only its localized message.
                    if (diskGroup == null)
                        throw new VSMException(LogUtils.pMsgE("016", null, "Deploy virtual multi disk failed.", CLASSNAME, METHODNAME));

                    // get the slot pairs for the new client on each vios
                    for (IManageableEndpoint viosMEP : parms.getViosMEPS())
                    {
                        String viosID = ResourceUtils.getLparIDForLpar(viosMEP);

                        // The true flag and newLparId select the slot pairs that belong to the new
                        // client on this VIOS.
                        List<StorageResourceUtils.VSCSISlotPair> slotPairs = StorageResourceUtils.getVSCSISlotPairsForClient(newLparId, viosMEP, true);

                        // record the client adapter slot information in the profile
                        addVSCSIClientAdapterProfileRecord(slotPairs, viosMEP, parms);

                        // check to see if a 'Server Adapter' has been created for this clients partition 
                        // And if it needs to created or if it already exists.
                        String adap = serverAdapsCreated.get(viosID);
                        
                        // if adapter wasn't created previously
                        if (adap == null)
                        {
                            // There must be exactly one slot pair, for the newly created client adapter.
                            if (slotPairs.size() != 1)
                                throw new VSMException(LogUtils.pMsgE("016", null, "Could not find server slot for lpar id on VIOS: " + newLparId + " " +viosMEP, CLASSNAME,
                                        METHODNAME));
                            // cache the vios added to this lpar along with the server slot it uses
                            serverAdapsCreated.put(viosID, slotPairs.get(0).getServerSlot());
                            // This client slot also moves the allocator below to max(next + 1,
                            // cSlot + 1). With next 5 and cSlot 10 it becomes 11; with next 12 and
                            // cSlot 3 it becomes 13. Non-SVS adapters created later then never
                            // reuse a slot SVS took.
                            String cSlot = slotPairs.get(0).getClientSlot();
                            String key =  createKeyForVIOSConnectionsCreated(slotPairs.get(0).getServerSlot(),viosMEP);
                            // Put the client adapters in a list for all the connections created.
                            viosConnectionsCreated.put(key, new CreateVSTaskCommon.Client2VIOSConnection(this,
                                                                                 cSlot,
                                                                                 slotPairs.get(0).getServerSlot(),
                                                                                 viosMEP) );
                            // we can figure out if this vios has multiple paths with using the key to find an item in the viosConnectionsCreated map.
                            parms.setIBMiClientSlot(cSlot);

                            // Increment our client slot allocator, unless a client adapter for this vios
                            // has already been added.
                            if (parms.getClientSlotForVIOS(viosMEP) == null)
                                nextClientSlot = Math.max(nextClientSlot + 1, Integer.parseInt(cSlot) + 1); 
                        }
                        else
                        {
                            // there was a server adapter on this vios
                            // set the client slot on the vios
                            String key = createKeyForVIOSConnectionsCreated(adap,viosMEP);
                            // This reuse branch relies on the same key rule as the non-SVS path.
                            parms.setIBMiClientSlot( viosConnectionsCreated.get(key).getClientSlot() );
                        }
                    }
                }
                catch (Exception e)
                {
                	
                    // translate the exception to a VSMException
                    logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Error from DeployVMD", e);
                    // The cause and stack trace go only to the log above; the new exception keeps
                    // just the message text.
                    throw new VSMException(e.getLocalizedMessage());
                }
            } // useSVS
        } // for loop

        // The -i profile is written once, after all requests, and only when at least one non-SVS
        // client adapter was added.
        logger.finest("client adapters for non SVS = " + clientAdapsForNonSVS);
        // write the client adapters of the non-SVS connections to the -i profile
        if (clientAdapsForNonSVS.size() != 0)
        {
            // dashI is cleared so that contents from an earlier call are not written into this
            // profile.
            dashI.clear();
            CSVRecord.append(dashI, "virtual_scsi_adapters", clientAdapsForNonSVS.toString(), true);
            dashI.setChuckHack();
            // newLparId must be numeric, or parseLong throws before the profile is written.
            LparContext.writeProfile(Long.parseLong(newLparId), profileName ,  dashI, auth);
        }

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
    } // makeVSCSIClient2Server

    /**
     * Attaches the disks of each NPIV request through SVS. The first failure stops the loop, and
     * attaches already done are not undone here.
     */
    protected void makeVFCClient2Server(IManageableEndpoint hostMEP, IActivationContext activationContext, VSMActivationContext vsmContext) throws VSMException
    {
        String METHODNAME = "makeVFCClient2Server";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
        logger.finest("inside makeVFCClient2Server");

        StorageVirtualizerServices svs = Services.getStgVirtualizerService();
        if (svs == null)
        {
            String dft = "StorageManager service is not running.";
            throw new VSMException(LogUtils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));
        }

        // For every NPIV request
        for (Map.Entry<String, VSTaskCommon.DeployParms> entry : deployRequests.entrySet())
        {
            VSTaskCommon.DeployParms parms = entry.getValue();
            if (parms.getStorageConnectionType() != ResourceUtils.StorageConnectionType.NPIV)
                continue;

            // On an HMC the flag is set before the attach runs, so it stays set even if the attach
            // fails.
            if (auth.isHMC())
            {
                viosServerAdapterCreated = true;
            }
            SVSDeployVMDSemanticsObject semObject = parms.getSemObject(); // Semantic object for VM using Vdisk
            // The NPIV attach takes an attach semantic object, so the deploy object is converted
            // first.
            SVSAttachVMDSemanticsObject npivSemObj = NPIVStorageResourceUtils.convertDeploySemObjforNPIV(semObject);
            
            logger.finest("npivSemObj=" + npivSemObj);
            
            ResourceInstance diskGroup = null;
            try
            {
                Future<ResourceInstance> attachDiskTask =
                    svs.attachVirtualMultiDisk(npivSemObj, new SVSExecutionContext(vsmContext.getWriteLogs() ? vsmContext.getContext() : null, LogUtils.getLocale()));
                // Wait for an hour
                diskGroup = attachDiskTask.get(3600L, TimeUnit.SECONDS);

                if (diskGroup == null)
                    throw new VSMException(LogUtils.pMsgE("016", null, "Deploy virtual multi disk failed.", CLASSNAME, METHODNAME));
               
                // The server adapter is recorded only after the attach has returned a disk group.
                setCreatedVFCServerAdapter(parms);
            }
            catch (Exception e)
            {
                // translate the exception to a VSMException
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Error from AttachVMD (NPIV)", e);
                // Only the localized message is carried on; the cause is logged above.
                throw new VSMException(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Invoke mkvdev to create virtual target devices within the virtual server mapping
     */
    protected void makeVSCSIVirtualTarget(IManageableEndpoint hostMEP) throws VSMException
    {
        String METHODNAME = "makeVSCSIVirtualTarget";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

        MkvdevCmdCaller mkvdev = new MkvdevCmdCaller(auth);

        for (Map.Entry<String, VSTaskCommon.DeployParms> entry : deployRequests.entrySet())
        {
            VSTaskCommon.DeployParms parms = entry.getValue();

            if (parms.getStorageConnectionType() != ResourceUtils.StorageConnectionType.VSCSI)
                continue;

            // don't define virtual targets for SVS disks
            if (!parms.useSVS())
            {
                // Only the first VIOS is used, the same one the non-SVS branch of
                // makeVSCSIClient2Server picks, so the vhost found here is on the VIOS whose
                // server adapter it created.
                IManageableEndpoint viosMEP = parms.getViosMEPS().get(0); // only the first VIOS is used
                String viosLparId = ResourceUtils.getLparIDForLpar(viosMEP);
                // The auth handle is shared, so the VIOS id must be set before mkvdev and the lun
                // lookup run against this VIOS.
                auth.setViosID(viosLparId);

                // A vhost found by findVhost is not put back into vhostsCreated here, so it is
                // looked up again for each request on that VIOS.
                String vhost = vhostsCreated.get(viosLparId);
                if (vhost == null)
                {
                    vhost = findVhost(auth, viosMEP, hostMEP);
                }

                List<ResourceInstance> vols = parms.getVolumes();
                for (ResourceInstance vol : vols)
                {
                    String name = RscUtils.getPropertyString(MEUtils.getMEName(viosMEP), vol, "DisplayName");
                    if (logger.isLoggable(Level.FINEST))
                    {
                        logger.finest("vol = "+ vol.toString());
                        logger.finest("mkvdev " + name + " " + vhost + " " +viosMEP);
                    }
                    // If the reserve policy is single_path, set the reserve on the physical volume to none 
                    Property reservePolicyProp = vol.getProperty("ReservePolicy");
                    if (reservePolicyProp != null && reservePolicyProp.getType() == 6)
                    {
                        // The value must parse as an int, or NumberFormatException ends the
                        // method.
                        int reservePolicy = Integer.parseInt(reservePolicyProp.getValue());
                        if (reservePolicy == 1)
                        {
                            if (logger.isLoggable(Level.FINEST)) logger.finest("setting to no_reserve");
                            // The reserve is changed before mkvdev maps the volume, so the mapping
                            // is made with no reserve on the volume.
                            StorageUtils.setPhysicalVolumeNoReserve(auth, vol);
                        }
                    }
                    List res = mkvdev.mapScsi(name, vhost);
                    // A nonzero exit goes to handleCLIErrorRC before the output is parsed for a
                    // virtual target device.
                    if (mkvdev.getExitValue() != 0)
                        Utils.handleCLIErrorRC( mkvdev.toString(),   res, 226L);

                    // parse the virtual target device from the output
                    String vtd = mkvdev.parseMapScsiOutput(res);
                    // look up the lun ID for the device
                    String lunId = StorageUtils.getLunIdForVtd(auth, vtd);
                    // A null lun id is skipped. Entries are keyed by VIOS lpar id, not by volume.
                    if (lunId != null)
                    {
                        // save the lun ID for this target mapping
                        vhostsLunIds.put(viosLparId,lunId);
                    }
                }
            }
        }

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
    }

}
