/*
 * Attaches and detaches a client partition's virtual Fibre Channel (NPIV) path through a physical
 * port on a Virtual I/O Server. Attach first reads the VIOS NPIV port data under a whole-VIOS
 * lock. It subtracts the in-flight count held by NPIVDeployCounterCommon and, when the port still
 * has room, increments that shared counter. It then either reuses an existing client-to-VIOS VFC
 * slot pair or creates a server adapter and a client profile adapter, reassigns the physical port
 * to the server adapter under a second lock, reads the client WWPNs and records discovery
 * relationships. Detach removes every matching vfchost, server adapter and client profile adapter
 * under one lock, then drops the discovery relationships.
 */
package com.ibm.vmcontrol.rf.power.dpsm.storage;

import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARProfileProperty;
import com.ibm.dpsm.api.keys.VirtualFCProperty;
import com.ibm.dpsm.api.ops.VIOSManagement;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.APIData;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMLpar;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMVios;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.LparContextDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.command.ViosCommandImplementationFactory;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.endpoint.ViosNG;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.resources.FCPort;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.storage.NPIVDeployCounterCommon;
import com.ibm.vmcontrol.rf.power.storage.StorageUtilsCommon;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NPIVStorageUtilsDPSM extends StorageUtilsCommon {
  /**
   * Names the logger and is passed as the class label to every log and message call in this class.
   */
  private static String CLASSNAME = StorageUtilsDPSM.class.getName();

  /**
   * Entry, exit and trace calls on this logger are wrapped in level checks, so their argument
   * strings are only built when that level is enabled.
   */
  private static final CommonLogger logger =
      new CommonLogger(java.util.logging.Logger.getLogger(CLASSNAME), "Power");

  private void handleException() {}

  /**
   * Returns false only when the FC port named by fcPortRI is listed with no free NPIV ports left
   * after in-flight deploys, or with fewer than two available WWPNs. Returns true once the port is
   * mapped and the discovery model is updated. It throws VSMException when the client is a VIOS,
   * when discovery is incomplete, when no slot or vhost is found, when mapping fails, or when the
   * client WWPNs are malformed. forceCreateClientAdapter makes it build new adapters even when a
   * slot pair already exists.
   */
  public static boolean updateVIOSForClientAttach(final IManageableEndpoint lparMEP,
      final IManageableEndpoint viosMEP, ResourceInstance fcPortRI, boolean updateDCM,
      boolean forceCreateClientAdapter, SVSExecutionContext svsContext) throws VSMException {

    final String METHODNAME = "updateVIOSForClientAttach";
    if (logger.isLoggable(Level.FINEST)) {
      logger.entering(CLASSNAME, METHODNAME, new Object[] {lparMEP, viosMEP});
    }

    // Set first so that every message LogUtils builds below uses the caller's locale.
    LogUtils.setLocale(svsContext.getLocale());

    RelationshipInstance[] instances = null;
    try {
      ResourceCachingService rcs = Services.getRCS();
      if (rcs == null) {
        throw new VSMException(LogUtils.pMsgE("016", null,
            "Internal error.  ResourceCachingService not available", CLASSNAME, METHODNAME));
      }
      // Don't fail if ResourceCachingService is not available, just proceed.
      instances =
          rcs.getRelationships("mappedTo", "StorageVolume", "FCPort");
    } catch (Exception exc) {
      logger.finest("Error in retrieving resource caching service");

    }

    // userName stays null when there is no activation context or user, and it is passed as-is to
    // the command factory and the DPSM contexts.
    IActivationContext context = svsContext.getActivationContext();
    String userName = null;
    if (context != null) {
      if (context.getUser() != null) {
        userName = context.getUser().getName();
      }
    }

    // Called before VSMProperty.getLongCmdLockingWait is read for the lock below.
    loadVSMProperties();

    /* API not supported on VIOS, so throw up */
    if (MEUtils.isVIOS(lparMEP)) {
      String dftMsg = "The operation is not supported on " + "Virtual I/O Servers.";
      throw new VSMException(LogUtils.pMsgE("058", null, dftMsg, CLASSNAME,
          METHODNAME));
    }

    // Both VMIDs are parsed as long, so a missing or non-numeric VMID ends the method with a
    // NumberFormatException before any lock is taken.
    String viosLparID = MEUtils.getMEPropertyString(viosMEP, "VMID");
    String clientLparID = MEUtils.getMEPropertyString(lparMEP, "VMID");

    long client_lpar_id = Long.parseLong(clientLparID);
    long vios_lpar_id = Long.parseLong(viosLparID);

    // The managed system endpoint supplies the type-model and serial that are built into the
    // device IDs near the end.
    IManageableEndpoint hostMEP = MEUtils.getHostMEP(lparMEP);

    // fcportname
    String fcPortName = (String) fcPortRI.getProperty("PortName").getValue();
    if (logger.isLoggable(Level.FINEST)) {
      logger.finest("Fiber Channel port Name = " + fcPortName);
    }
    // fc physical location
    String fc_physid = (String) fcPortRI.getProperty("PhysicalLocation").getValue();
    if (logger.isLoggable(Level.FINEST)) {
      logger.finest("Fiber Channel Physical location = " + fc_physid);
    }
    
    
    // The result only says whether the lock was taken. The try block runs either way, and the
    // finally block unlocks only when gotVIOSLock is true.
    boolean gotVIOSLock =
      VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());
      try {

         IViosCommand viosCmd =
        ViosCommandImplementationFactory.getIViosCommand(viosMEP, userName, svsContext.getLocale());

         
         // Fresh per-port NPIV data from the VIOS, giving the free port and WWPN counts as
         // strings.
         List<FCPort> npivInfo = viosCmd.getFCPortNPIVData();
         
      
      if (logger.isLoggable(Level.FINEST)) {
         logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Processing npiv info :" + npivInfo);
      }
      // Only entries whose port name equals the fcPortRI PortName are checked. If none match,
      // nothing is incremented and the attach goes on.
      for (FCPort fcPortInfo : npivInfo) {

        String name = fcPortInfo.portname;
        if (name.equals(fcPortName)) {
          String availPorts = fcPortInfo.availablenpivports;
          String availWWPNs = fcPortInfo.availablenpivtargetwwn;

          // The counter is keyed by VIOS object ID and port name. Example: available ports "4"
          // with 3 in flight gives 1, so the check passes; with 4 in flight it gives 0, so the
          // method returns false.
          int inFlightDeploys =
              NPIVDeployCounterCommon.getCounter(viosMEP.getObjectID(), fcPortName);

          int calculatedAvailablePorts = Integer.parseInt(availPorts) - inFlightDeploys;

          // Both counts must hold: at least one port left after in-flight deploys, and at least
          // two available WWPNs, matching the pair split from the client adapter later. Example:
          // ports "2" and WWPNs "1" fails.
          if ((calculatedAvailablePorts > 0) && (Integer.parseInt(availWWPNs) >= 2)) {

            // The increment is also keyed by the client object ID, so decrementCountersForLpar can
            // release this reservation on each later failure path.
            NPIVDeployCounterCommon.incrementCounter(lparMEP.getObjectID(), viosMEP.getObjectID(),
                fcPortName);

            if (logger.isLoggable(Level.FINEST)) {
              logger.logp(Level.FINEST, CLASSNAME, METHODNAME, viosMEP.getObjectID() + fcPortName
                  + " has " + calculatedAvailablePorts + " available ports");
            }
          } else {

            logger.warning("No Available ports or WWPNs on " + fcPortName);
            // Returning from inside the try still runs the finally block, so the VIOS lock is
            // released.
            return false;
          }
        }
      }

      } catch (Exception e) {
         // Any exception from the command layer, including a NumberFormatException from the count
         // strings, is logged here and swallowed, and the attach continues without this check.
         if (logger.isLoggable(Level.WARNING)) {
               logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
               "Error while processing lsnports:" + e.getLocalizedMessage(), e);
         e.printStackTrace();
      }
      } finally {
      // release VIOS lock
      if (gotVIOSLock) {
        VIOSSynchronizer.unlockWholeVIOS(viosMEP);
      }      
    }
    
    // track changes for rollback
    boolean createdServerVFC = false;
    boolean createdClientVFC = false;

    // Check if the client and vios Endpoints have any Resources collected
    if (!ResourceUtils.checkResourcesDiscovered(Services.getRCS(), lparMEP, null)) {
      // Both endpoints must have discovered resources, because the slot pairs and the vhost
      // properties below are read from the resource cache.
      String[] subs = new String[] {MEUtils.getMEName(lparMEP)};
      throw new VSMException(LogUtils.pMsgE("018", subs,
          "Virtual Resources discovery has not completed for " + subs[0]));
    }
    if (!ResourceUtils.checkResourcesDiscovered(Services.getRCS(), viosMEP, null)) {
      String[] subs = new String[] {MEUtils.getMEName(viosMEP)};
      throw new VSMException(LogUtils.pMsgE("018", subs,
          "Virtual Resources discovery has not completed for " + subs[0]));
    }

    // Each of these four values is filled either from the existing slot pair or from the newly
    // created adapters, and all must be non-null before the port mapping.
    String vhost = null;
    String clientSlot = null;
    String serverSlot = null;
    String drcName = null;

    // The client context's APIData is shared by DPSMLpar and later supplies the VIOSManagement
    // used for the port reassignment.
    LparContextDPSM lparContext =
        new LparContextDPSM(lparMEP, userName, svsContext.getLocale());
    DPSMLpar lpar = new DPSMLpar(lparContext.getAPIData());
    DPSMVios vios = new DPSMVios(viosMEP, userName, svsContext.getLocale());

    // if there is a vfchost from VIOS to this client, reuse it and its server slot
    // if there is no vfc connection to this client, find two free slots
    // 1 for the client and 1 for the server
    boolean foundConnection = false;
    // A pair links a client slot to a VIOS server slot and its vhost port resource. An empty list
    // means no VFC link exists yet.
    List<StorageResourceUtils.VFCSlotPair> slotPairs =
        StorageResourceUtils.getVFCSlotPairsFromClient2VIOS(lparMEP, viosMEP);
    if (!slotPairs.isEmpty()) {
      // found a VFC link we can use. Assumes no more than one vfc link from a vios to a client
      foundConnection = true;

      StorageResourceUtils.VFCSlotPair slotPair = slotPairs.get(0);
      ResourceReference vhostRef = slotPair.getServerSPIPort();

      // drcName is the vhost resource's PhysicalLocation property, and reassignFcPort later uses
      // it to name the server adapter.
      vhost = vhostRef.getResourceName();
      clientSlot = slotPair.getClientSlot();
      serverSlot = slotPair.getServerSlot();
      drcName =
          RscUtils.getPropertyString(MEUtils.getMEName(viosMEP), ResourceUtils.getResource(
              Services.getRCS(), vhostRef), "PhysicalLocation");

      if (logger.isLoggable(Level.FINEST)) {
        logger.finest("Connected SlotPair " + slotPair);
      }
    }

    // find free slots if no connection found or must force create the client adapter
    // remember this flag to roll back if necessary
    // then find the drcname
    if (!foundConnection || forceCreateClientAdapter) {
      // create a vfc client adapter
      // create a vfc server adapter
      // map the client adapter to the vfc server adapter

      // Do not specify the server slot (to make sure a new one is generated)
      if (forceCreateClientAdapter) {
        // With no existing connection, serverSlot is already null. Clearing it here as well means
        // the server-adapter creation below always runs in this branch.
        serverSlot = null;
      }

      // get HMC APIs (client)
      lparContext.initializeContext(lparMEP);
      lparContext.loadCECData();
      lparContext.loadProfiles();

      // The search starts at the client's first unreserved virtual slot, and -1 means no unused
      // slot was found.
      int cSlot =
          lparContext.findUnusedAdapterSlotNumber(client_lpar_id,
              lparContext.getFirstUnreservedVSlot(client_lpar_id));

      // Nothing has been created at this point, so throwing needs no adapter rollback.
      if (cSlot == -1) {
        throw new VSMException(LogUtils.pMsgE("016", null,
            "Internal error.  Error finding unused client slot", CLASSNAME, METHODNAME));
      } else {
        clientSlot = Integer.toString(cSlot);
      }

      if (serverSlot == null) {

        // get HMC APIs (server)
        LparContextDPSM viosContext =
            new LparContextDPSM(viosMEP, userName, svsContext.getLocale());
        viosContext.initializeContext(viosMEP);
        viosContext.setCECData(lparContext.getCECData());
        viosContext.loadProfiles();

        // Always creates a new vfchost
        serverSlot = viosContext.addVIOSVfcServerAdapter(viosLparID, clientLparID, clientSlot);
        createdServerVFC = true;

        // read vfchost and drcname of the new server adapter
        IViosCommand viosCmd =
            ViosCommandImplementationFactory.getIViosCommand(viosMEP, userName, svsContext
                .getLocale());
        // The VFC mappings are re-read so the new adapter's vhost and DRC name can be found by
        // string equality on the server slot. If several beans match, the last match wins.
        List<MapBean> mapBeans = viosCmd.getVirtualFCProperties(true);
        for (MapBean bean : mapBeans) {
          if (bean.getServerSlot().equals(serverSlot)) {
            vhost = bean.getHostName();
            drcName = bean.getDrcName();
          }
        }

        // If the vhost or DRC name was not found, the reservation is released and the new server
        // adapter (plus its vhost, if known) is removed. Rollback errors are only logged, so the
        // internal-error VSMException is always what gets thrown.
        if (vhost == null || drcName == null) {
          NPIVDeployCounterCommon.decrementCountersForLpar(lparMEP.getObjectID());
          try {
            if (vhost != null) {
              logger.warning("ROLLBACK: Removing vhost " + vhost);
              vios.removeDevice(vhost);
            }
            logger.warning("ROLLBACK: Removing vfc server adapter, slot = " + serverSlot);
            viosContext.removeVIOSVfcServerAdapter(viosLparID, serverSlot, client_lpar_id,
                viosContext.getVirtualFCProperties(vios_lpar_id));
          } catch (Exception e1) {
            logger.warning("ROLLBACK: Removed vhost or server vfc failed with error: "
                + e1.getLocalizedMessage());
          }
          throw new VSMException(LogUtils.pMsgE("016", null,
              "Internal error.  Unable to find vhost or drcName", CLASSNAME, METHODNAME));
        }

        if (clientSlot == null || serverSlot == null) {
          throw new VSMException(LogUtils.pMsgE("016", null,
              "Internal error.  Unable to find client slot or server slot", CLASSNAME, METHODNAME));
        }

        if (logger.isLoggable(Level.FINEST)) {
          logger.finest("Creating HMC connection: vhost/serverSlot/clientSlot/drcName= " + vhost
              + "/" + serverSlot + "/" + clientSlot + "/" + drcName);
        }

        // Add the vfc client slot number to the client
        try {
          // Adds the client adapter to the client's profile record, pointing at the VIOS partition
          // id and the new server slot. Both slot strings are parsed back to int here.
          lpar.createProfileVirtualFCAdapter(lparContext.getProfRecord(client_lpar_id),
              (short) 0, Integer.parseInt(clientSlot), (int) vios_lpar_id, Integer
                  .parseInt(serverSlot));

          createdClientVFC = true;

        } catch (VSMException e) {

          // decrement
          NPIVDeployCounterCommon.decrementCountersForLpar(lparMEP.getObjectID());

          // The vhost device is removed before its server adapter. Any failure inside is logged so
          // that the original exception is still rethrown.
          if (createdServerVFC) {
            try {
              logger.warning("ROLLBACK: Error creating the vfc client adapter.  Removing vhost "
                  + vhost);
              vios.removeDevice(vhost);
              logger.warning("ROLLBACK: Remove vfchost complete: " + vhost);

              logger.warning("ROLLBACK: Removing vfc server adapter, slot = " + serverSlot);
              viosContext.removeVIOSVfcServerAdapter(viosLparID, serverSlot, client_lpar_id,
                  viosContext.getVirtualFCProperties(vios_lpar_id));
              logger.warning("ROLLBACK: Completed rollback");

            } catch (Exception e1) {
              logger.warning("ROLLBACK: Removed vhost or server vfc failed with error: "
                  + e1.getLocalizedMessage());
            }
          }

          if (createdClientVFC) {
            try {
              logger.warning("ROLLBACK: Removing client vscsi, client slot =  " + clientSlot);
              lparContext.initializeContext(lparMEP);
              lparContext.loadProfiles();
              lpar.removeProfileVirtualFCAdapter(lparContext.getProfile(client_lpar_id),
                  Integer.parseInt(clientSlot));
              logger.warning("ROLLBACK: Remove client vfc complete, client slot =  " + clientSlot);
            } catch (VSMException e1) {
              logger.warning("ROLLBACK: Remove client vfc failed with error: "
                  + e1.getLocalizedMessage());
            }

          }
          // The original VSMException from adapter creation reaches the caller after the rollback
          // attempts.
          throw (e);
        }
      }
    } else {
      // When an existing pair is reused, no adapters were created and both flags stay false. These
      // checks only confirm the cache returned every value.
      if (vhost == null || drcName == null) {
        throw new VSMException(LogUtils.pMsgE("016", null,
            "Internal error.  Unable to find vhost or drcName", CLASSNAME, METHODNAME));
      }

      if (clientSlot == null || serverSlot == null) {
        throw new VSMException(LogUtils.pMsgE("016", null,
            "Internal error.  Unable to find client slot or server slot", CLASSNAME, METHODNAME));
      }

      if (logger.isLoggable(Level.FINEST)) {
        logger.finest("Found HMC connection: vhost/serverSlot/clientSlot/drcName= " + vhost
            + "/" + serverSlot + "/" + clientSlot + "/" + drcName);
      }
    }

    // do the mapping between fc port (vios) and vhost
    APIData apiData = lparContext.getAPIData();
    // The mapping call takes the managed system element id, the VIOS partition id, the server
    // adapter's DRC name and the physical port location.
    VIOSManagement mgmt = apiData.getViosManager();
    
    // The second lock is held only around the reassignment, and the finally block releases it even
    // when the rollback path throws.
    gotVIOSLock =
      VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());
      try {
      mgmt.reassignFcPort(apiData.cecElementID, viosLparID, drcName, fc_physid);
    } catch (Exception e) {
      // On any mapping failure the reservation is released and each adapter this call created is
      // removed. The method then throws a generic internal error, and the cause is only reported
      // by this FINEST message.
      logger.finest("mapping failed");
      NPIVDeployCounterCommon.decrementCountersForLpar(lparMEP.getObjectID());
      if (createdServerVFC) {
        try {
          logger.warning("ROLLBACK: Removing vhost " + vhost);
          vios.removeDevice(vhost);
          logger.warning("ROLLBACK: Removing vhost complete: " + vhost);

          logger.warning("ROLLBACK: Removing server vfc, server slot =  " + serverSlot);
          // A new VIOS context is built here because the one from the creation branch exists only
          // inside that block, so its CEC data and profiles are loaded again.
          LparContextDPSM viosContext =
              new LparContextDPSM(viosMEP, userName, svsContext.getLocale());
          viosContext.initializeContext(viosMEP);
          viosContext.loadCECData();
          viosContext.loadProfiles();
          viosContext.removeVIOSVfcServerAdapter(viosLparID, serverSlot, client_lpar_id, viosContext
              .getVirtualFCProperties(vios_lpar_id));
          logger.warning("ROLLBACK: Removing server vfc complete, server slot = " + serverSlot);

        } catch (VSMException e1) {
          logger.warning("ROLLBACK: Remove vhost or server vfc failed with error: "
              + e1.getLocalizedMessage());
        }
      }

      if (createdClientVFC) {
        try {
          logger.warning("ROLLBACK: Removing client vfc, client slot =  " + clientSlot);
          lparContext.initializeContext(lparMEP);
          lparContext.loadProfiles();
          lpar.removeProfileVirtualFCAdapter(lparContext.getProfile(client_lpar_id), Integer
              .parseInt(clientSlot));
          logger.warning("ROLLBACK: Remove client vfc complete, client slot =  " + clientSlot);
        } catch (VSMException e1) {
          logger.warning("ROLLBACK: Remove client vfc failed with error: "
              + e1.getLocalizedMessage());
        }
      }

      throw new VSMException(LogUtils.pMsgE("016", null,
          "Internal error.  Unable to map vfchost to FC Port", CLASSNAME, METHODNAME));
    } finally {
      // release VIOS lock
      if (gotVIOSLock) {
        VIOSSynchronizer.unlockWholeVIOS(viosMEP);
      }      
    }

    // read vfc client adapters
    // find the correct link
    // create the vfc links
    lparContext.loadProfiles();

    // Example with client 5, VIOS 1, type-model TM, serial SN, vhost vfchost0, client slot 3 and
    // server slot 7: viosDeviceID is "IBM:vfchost0*1*TM*SN", viosSPEName is
    // "IBM:vfchost0*1*TM*SNclientid5serverslot7" and clientDeviceID is "IBM:3*5*TM*SN".
    String lparID = String.valueOf(client_lpar_id);
    String viosID = String.valueOf(vios_lpar_id);
    String IBM = "IBM:";

    // Need to add type, model and serial to the id
    String clientDeviceID = "";
    String viosDeviceID = "";
    String viosSPEName = "";
    String typeModel = "";
    String serial = "";
    // Starts as two nulls and stays that way if no profile adapter has the client slot.
    String[] wwpns = new String[2];

    typeModel = MEUtils.getTYPE_MODEL(hostMEP);
    serial = MEUtils.getMTMS(hostMEP);
    viosID = viosID + "*" + typeModel + "*" + serial;
    viosDeviceID = IBM + vhost + "*" + viosID;
    viosSPEName = viosDeviceID + "clientid" + client_lpar_id + "serverslot" + serverSlot;
    lparID = lparID + "*" + typeModel + "*" + serial;
    clientDeviceID = IBM + clientSlot + "*" + lparID;

    // The profiles were reloaded just before this, so the adapter created above appears in the
    // VIRTUAL_FC_ADAPTERS array.
    PropertySet<LPARProfileProperty> fcInfo = lparContext.getProfile(client_lpar_id);
    PropertySet<VirtualFCProperty>[] fcProperties =
        (PropertySet<VirtualFCProperty>[]) fcInfo.getValue(LPARProfileProperty.VIRTUAL_FC_ADAPTERS);
    for (PropertySet<VirtualFCProperty> fcProp : fcProperties) {
      // The slot number is read as an Integer and compared as a string with clientSlot, so "3"
      // matches 3.
      String cs = ((Integer) fcProp.getValue(VirtualFCProperty.SLOT_NUMBER)).toString();

      if (!clientSlot.equals(cs)) {
        if (logger.isLoggable(Level.FINEST)) {
          logger.finest("Found VFC connection: clientSlot/wwpns= " + cs + "/" + wwpns
              + "created connection is ClientSlot:" + clientSlot);
        }
        continue;
      } else {
        Object wWPNS = fcProp.getValue(VirtualFCProperty.WWPNS);
        String wwpnStr = null;
        if (wWPNS != null) {
          wwpnStr = wWPNS.toString();
        }
        // The WWPN value must be present and contain a comma. A null value or a single WWPN
        // releases the reservation, undoes the adapters this call created and throws.
        if (wwpnStr == null || !wwpnStr.contains(",")) {
          logger.severe(clientDeviceID + " wwpns returned are not correct: " + wwpnStr);

          // decrement
          NPIVDeployCounterCommon.decrementCountersForLpar(lparMEP.getObjectID());

          if (createdServerVFC) {
            try {
              logger.warning("ROLLBACK: Removing vfchost " + vhost);
              vios.removeDevice(vhost);
              logger.warning("ROLLBACK: Removing vfchost complete: " + vhost);

              logger.warning("ROLLBACK: Removing server vfc, server slot =  " + serverSlot);
              LparContextDPSM viosContext =
                  new LparContextDPSM(viosMEP, userName, svsContext.getLocale());
              viosContext.initializeContext(viosMEP);
              viosContext.loadCECData();
              viosContext.loadProfiles();
              viosContext.removeVIOSVfcServerAdapter(viosLparID, serverSlot, client_lpar_id,
                  viosContext.getVirtualFCProperties(vios_lpar_id));
              logger.warning("ROLLBACK: Removing server vfc complete, server slot = " + serverSlot);

            } catch (VSMException e1) {
              logger.warning("ROLLBACK: Remove vhost or server vfc failed with error: "
                  + e1.getLocalizedMessage());
            }
          }

          if (createdClientVFC) {
            try {
              logger.warning("ROLLBACK: Removing client vfc, client slot =  " + clientSlot);
              lparContext.initializeContext(lparMEP);
              lparContext.loadProfiles();
              lpar.removeProfileVirtualFCAdapter(lparContext.getProfile(client_lpar_id), Integer
                  .parseInt(clientSlot));
              logger.warning("ROLLBACK: Remove client vfc complete, client slot =  " + clientSlot);
            } catch (VSMException e1) {
              logger.warning("ROLLBACK: Remove client vfc failed with error: "
                  + e1.getLocalizedMessage());
            }
          }

          throw new VSMException(LogUtils.pMsgE("016", null,
              "Internal error.  Malformed WWPNS returned from client adapter", CLASSNAME,
              METHODNAME));
        } else {
          // The split keeps every comma-separated part; for example "w1,w2" gives a two-element
          // array, and the loop stops at the first matching slot.
          wwpns = wwpnStr.split(",");
          break;
        }
      }
    }

    // Update or create the discovery model
    if (createdClientVFC && !createdServerVFC) {
      NPIVStorageResourceUtils.createVfcClientAdapterRelationships(lparMEP.getObjectID(),
          viosSPEName, clientDeviceID, wwpns);

    }

    if (createdServerVFC) {
      // A new server adapter means the full set of relationships is added, linking the client, the
      // VIOS port, the vhost and the WWPNs. When an existing pair was reused, no relationship is
      // written here.
      NPIVStorageResourceUtils.createVfcAdapterRelationships(lparMEP.getObjectID(), viosMEP
          .getObjectID(), fcPortName, viosDeviceID, viosSPEName, vhost, clientDeviceID, wwpns);

    }
    if (logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, METHODNAME);
    }
    return true;
  }

  /**
   * Removes every VFC adapter pair between the client and the VIOS whose vhost appears in the VIOS
   * mappings with the client as its remote partition. The client must not be a VIOS and must not
   * be running, and discovery must be complete for both endpoints.
   */
  public static ResourceInstance[] updateVIOSForClientDetach(final IManageableEndpoint lparMEP,
      final IManageableEndpoint viosMEP, ResourceInstance fcPortRI, ResourceInstance[] volumes,
      boolean updateDCM, SVSExecutionContext svsContext) throws VSMException {

    final String METHODNAME = "updateVIOSForClientDetach";
    if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME, new Object[] {lparMEP, viosMEP});
    }

    LogUtils.setLocale(svsContext.getLocale());

    IActivationContext context = svsContext.getActivationContext();
    String userName = null;
    if (context != null) {
      if (context.getUser() != null) {
        userName = context.getUser().getName();
      }
    }

    ResourceInstance[] result = null;

    /* API not supported on VIOS */
    if (MEUtils.isVIOS(lparMEP)) {
      String dftMsg = "The operation is not supported on " + "Virtual I/O Servers.";
      throw new VSMException(LogUtils.pMsgE("058", null, dftMsg, CLASSNAME,
          METHODNAME));
    }
    // Cannot detach while VM is active
    boolean isActive = MEUtils.isLparActive(lparMEP);
    if (isActive) {
      String dftMsg = "The operation is not supported on " + "running virtual servers.";
      throw new VSMException(LogUtils.pMsgE("059", null,
          dftMsg, CLASSNAME, METHODNAME));
    }

    // Check if the client and vios Endpoints have any Resources collected
    if (!ResourceUtils.checkResourcesDiscovered(Services.getRCS(), lparMEP, null)) {
      String[] subs = new String[] {MEUtils.getMEName(lparMEP)};
      throw new VSMException(LogUtils.pMsgE("018", subs,
          "Virtual Resources discovery has not completed for " + subs[0]));
    }
    if (!ResourceUtils.checkResourcesDiscovered(Services.getRCS(), viosMEP, null)) {
      String[] subs = new String[] {MEUtils.getMEName(viosMEP)};
      throw new VSMException(LogUtils.pMsgE("018", subs,
          "Virtual Resources discovery has not completed for " + subs[0]));
    }

    ResourceCachingService rcs = Services.getRCS();
    if (rcs == null) {
      throw new VSMException(LogUtils.pMsgE("016", null,
          "Internal error.  ResourceCachingService not available", CLASSNAME, METHODNAME));
    }

    MEUtils.getHostMEP(viosMEP);

    // As in attach, non-numeric VMIDs end the method with a NumberFormatException before anything
    // is removed.
    String viosLparID = MEUtils.getMEPropertyString(viosMEP, "VMID");
    String clientLparID = MEUtils.getMEPropertyString(lparMEP, "VMID");

    long client_lpar_id = Long.parseLong(clientLparID);
    long vios_lpar_id = Long.parseLong(viosLparID);

    // fcportname
    String fcPortName = (String) fcPortRI.getProperty("PortName").getValue();
    if (logger.isLoggable(Level.FINEST)) {
      logger.finest("Fiber Channel port Name = " + fcPortName);
    }
    // fc physical location
    String fc_physid = (String) fcPortRI.getProperty("PhysicalLocation").getValue();
    if (logger.isLoggable(Level.FINEST)) {
      logger.finest("Fiber Channel Physical location = " + fc_physid);
    }

    DPSMVios vios = new DPSMVios(viosMEP, userName, svsContext.getLocale());
    DPSMLpar lpar = new DPSMLpar(lparMEP, userName, svsContext.getLocale());
    new ViosNG(viosMEP);

    IViosCommand viosCMD =
        ViosCommandImplementationFactory.getIViosCommand(viosMEP, userName, svsContext.getLocale());
    
    // get HMC APIs (client)
    LparContextDPSM lparContext =
         new LparContextDPSM(lparMEP, userName, svsContext.getLocale());

    // get HMC APIs (server)
    LparContextDPSM viosContext =
        new LparContextDPSM(viosMEP, userName, svsContext.getLocale());
    // The VIOS context loads the CEC data, and the client context reuses it through setCECData.
    // Both load their profiles before the removals, which read them.
    viosContext.initializeContext(viosMEP);
    viosContext.loadCECData();
    viosContext.loadProfiles();

    lparContext.initializeContext(lparMEP);
    lparContext.setCECData(viosContext.getCECData());
    lparContext.loadProfiles();

    Map<String, String> SCSIServerAdapterMap = new HashMap<String, String>();
    Map<String, String> lunsSCSIClientMap = new HashMap<String, String>();
    Map<String, String> luns = new HashMap<String, String>();

    List<StorageResourceUtils.VFCSlotPair> slotPairs =
        StorageResourceUtils.getVFCSlotPairsFromClient2VIOS(lparMEP, viosMEP);
    List<MapBean> beansList = viosCMD.getVirtualFCProperties(false);
    List<MapBean> detachBeans = new ArrayList<MapBean>();
    
    // Pairs come from the resource cache and beans from the live VIOS. A bean is kept when its
    // vhost name matches ignoring case and its remote lpar id equals the client id. Example: pair
    // vfchost2 with client slot "4" and a bean vfchost2 with remote id 5 for client 5 gives that
    // bean client slot "4"; a bean with remote id 6 is skipped.
    for (StorageResourceUtils.VFCSlotPair slot : slotPairs) {
      String vhostName = slot.getServerSPIPort().getResourceName();
      for (MapBean mapBean : beansList) {
        if (mapBean.getHostName() != null && mapBean.getHostName().equalsIgnoreCase(vhostName)) {
          if (mapBean.getRemoteLparId() == client_lpar_id) {
            mapBean.setClientSlot(slot.getClientSlot());
            detachBeans.add(mapBean);
          }
        }
      }
    }

    boolean gotVIOSLock =
      VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());
      try {
      // For each bean the vhost device is removed first, then the server adapter, then the client
      // profile adapter. The first exception stops the remaining beans.
      for (MapBean detachBean : detachBeans) {
        String hostname = detachBean.getHostName();
        if (hostname != null && hostname.length() > 0) {
          vios.removeDevice(hostname);
        }
        // remove vfc server adapter
        viosContext.removeVIOSVfcServerAdapter(viosLparID, detachBean.getServerSlot(),
            client_lpar_id, viosContext.getVirtualFCProperties(vios_lpar_id));
        // remove vfc client adapter
        lpar.removeProfileVirtualFCAdapter(lparContext.getProfile(client_lpar_id), Integer
            .parseInt(detachBean.getClientSlot()));
      }

    } catch (Exception e) {
      // An exception whose message contains HSCLA9D6 is ignored and detach goes on to the
      // discovery update. Any other exception is wrapped in a DPSM error message and thrown after
      // the lock is released.
      String message = e.getLocalizedMessage();
      if (!message.contains("HSCLA9D6")) {
        throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(lparMEP,
            e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
      }
    } finally {
      // release VIOS lock
      if (gotVIOSLock) {
        VIOSSynchronizer.unlockWholeVIOS(viosMEP);
      }      
    }

    // Update the discovery model
    // remove relationships associated with this vfc
    if (updateDCM) {
      // Relationships for the client, VIOS and port name are removed only when updateDCM is true.
      // The NPIV deploy counters are not changed on detach.
      NPIVStorageResourceUtils.removeVfcAdapterRelationships(lparMEP.getObjectID(), viosMEP
          .getObjectID(), fcPortName);
    }
    if (logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, METHODNAME);
    }
    return result;
  }

}
