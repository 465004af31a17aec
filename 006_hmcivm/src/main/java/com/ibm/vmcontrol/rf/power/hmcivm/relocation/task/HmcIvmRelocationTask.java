/*
 * Drives one relocation of a virtual server (LPAR) from its source host to a target host through
 * the HMC or IVM command line, then has the managed-resource database brought up to date. The base
 * RelocationTask calls the protected hooks for each step. validateRelocate removes virtual optical
 * devices, attaches disks and runs migration validation. relocate moves the networks, saves and
 * removes the VS-to-RSAP relationships, and runs the migration. initiateInventory then starts
 * discovery runs and keeps their ids. The discoveryComplete callbacks clear those ids under this
 * object's lock, and the last one to finish calls taskEnding. Later, mustRestoreVsAndOs and
 * restoreVsAndOs put back the VS OID, its operating system and the saved relationships.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.relocation.task;

import com.ibm.vmcontrol.rf.power.hmcivm.diagnostic.CheckRMC;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.vmc.relocation.client.RelocationDataException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Filters;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.mobility.HmcIvmMobilityHost;
import com.ibm.vmcontrol.rf.power.hmcivm.mobility.IHmcIvmMobilityTask;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities.PowerUtilities;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCCommonUtilities;
import com.ibm.vmcontrol.rf.power.hmcivm.storage.VirtualOptical;
import com.ibm.vmcontrol.rf.power.mobility.IMobilityTask;
import com.ibm.vmcontrol.rf.power.mobility.MobilityHost;
import com.ibm.vmcontrol.rf.power.mobility.MobilityManager;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.relocation.task.RelocationProgress;
import com.ibm.vmcontrol.rf.power.relocation.task.RelocationProperties;
import com.ibm.vmcontrol.rf.power.relocation.task.RelocationTask;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PartitionDiskGroups;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartMap;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class used to track the status of a single relocation request.
 * 
 */
@Copyright(value = "\n\nLicensed Materials - Property of Northwind Labs\n\n(C) Copyright Northwind Labs 2012, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nNorthwind Labs\n\n\n")
public class HmcIvmRelocationTask extends RelocationTask implements
      IHmcIvmMobilityTask, IExtendedDiscoveryStatusListener {

   private static final String CLASSNAME = HmcIvmRelocationTask.class.getName();
   private static final CommonLogger logger = new CommonLogger(
         Logger.getLogger(CLASSNAME), "Power");

   private static final String WAIT_RMC_PROP = "com.ibm.vmcontrol.rf.power.relocation.waitForRMCTime";
   private static final int WAIT_RMC_SEC = 1200; // default 20 minutes

   private static final String WAIT_RMC_PING_INTERVAL_PROP = "com.ibm.vmcontrol.rf.power.relocation.pingRMCTime";
   private static final int WAIT_RMC_PING_INTERVAL_SEC = 30; // default 30 seconds

   private static final String WAIT_CEC_PROP = "com.ibm.vmcontrol.rf.power.dpsm.relocation.recovery.waitForCec";
   private static final int WAIT_CEC_SEC = 600; // default to 10 minutes

   /**
    * Name of the system property that sets how many seconds initiateInventory waits for the LPAR's
    * hosts relationship to point at the target host. It is read with Integer.getInteger, so an
    * unset or non-numeric value gives the default of 60 * 15 = 900 seconds.
    */
   private static final String WAIT_DATABASE_PROP = "com.ibm.vmcontrol.rf.power.relocation.watForDatabaseTime";

   private boolean m_vsActive; // is source lpar in active state?
   private boolean m_waitForRMC; // are we waiting for RMC to come up on target lpar?

   /**
    * Ids of the pending source and target CEC discoveries. They are null when CEC inventory is
    * skipped or has finished, and discoveryComplete counts a null id as done.
    */
   private String m_sourceCecDiscoveryId;
   private String m_targetCecDiscoveryId;
   /**
    * Ids of the pending VIOS discoveries. Entries are added in initiateInventory and removed as
    * each run completes. The task counts as complete only once this list is empty.
    */
   private List<String> m_viosDiscoveryId;
   /**
    * Id of the pending VS discovery. It stays null until initiateInventory assigns it, and it is
    * set back to null when that run completes.
    */
   private String m_vsDiscoveryId;

   /**
    * Used only as the start time in the elapsed-time log text of discoveryComplete and
    * discoveryProgressUpdate.
    */
   private long m_discoveryStart; // tracks how long inventory is taking

   private PowerUtilities m_utilities;

   private String m_sourceDiscoveryId;
   private String m_targetDiscoveryId;

   /**
    * Set to true by saveVsAndOsInfo and back to false at the end of restoreVsAndOs. While it is
    * true, relocate does not save again, and mustRestoreVsAndOs may answer true.
    */
   private boolean m_restoreVsAndOs;
   /**
    * Holds the result of removing the source endpoint after a successful move. mustRestoreVsAndOs
    * needs this and m_restoreVsAndOs to both be true.
    */
   private boolean m_vsDeleted;
   /**
    * Becomes true only when restoreVsAndOs manages to set the OID property on the rediscovered VS.
    * isSourceMepRemoved reports this flag.
    */
   private boolean m_vsOIDMapped = false;
   /**
    * Set only once initiateInventory is past the hosts-relationship wait. It stays false if that
    * wait ends in a VSMException.
    */
   private boolean m_inventoryInitiated = false;
   /**
    * VS relationships (accessedVia or hosts) whose target RSAP the OS also reaches. They are saved
    * and deleted by saveVsAndOsInfo and recreated by restoreVsAndOs.
    */
   private List<RelationshipInstance> m_relationships;
   /**
    * Static, so it is shared by every relocation task in the process. It maps a discovery id to a
    * readable label such as "Target VIOS: name" and is used only for log text. The synchronized
    * wrapper lets discovery callbacks on other threads read it while tasks add entries.
    */
   private static Map<String, String> m_inventoryMap = Collections
         .synchronizedMap(new HashMap<String, String>());
   
   /**
    * Constructor.
    * 
    * @param utilities
    * @param poolBased
    * @param vsOID
    * @param targetHostOID
    * @param props
    * @param context
    * @param progress
    */
   public HmcIvmRelocationTask(PowerUtilities utilities, boolean poolBased,
         final long vsOID, final long targetHostOID, RelocationProperties props,
         IActivationContext context, RelocationProgress progress)
         throws RelocationDataException {
      super(poolBased, vsOID, targetHostOID, props, context, progress);
      m_utilities = utilities;
      m_sourceDiscoveryId = "";
      m_targetDiscoveryId = "";
      m_relationships = new ArrayList<RelationshipInstance>();
      // A synchronized list, because discoveryComplete reads and removes entries from discovery
      // callback threads while initiateInventory adds to it.
      m_viosDiscoveryId = Collections
            .synchronizedList(new ArrayList<String>());
      // While this entry is in the list, the list is never empty, so the completion test in
      // discoveryComplete cannot pass. Without it, CEC or VIOS completions that arrive before the
      // VS discovery id is set would find every id null and end the task early.
      m_viosDiscoveryId.add("<placeholder>");
   }

   public MobilityTaskType getTaskType() {
      return MobilityTaskType.Relocate;
   }

   @Override
   public void init() throws VSMException {
      super.init();
      // Queries the LPAR state once, through lssyscfg, during init. isVsActive, processMsp and
      // checkRMC then read this cached value instead of going back to the HMC.
      m_vsActive = isVsActiveState();
   }

   /**
    * @return true if source LPAR is in active state
    */
   public boolean isVsActive() {
      String methodName = "isVsActive";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, methodName);

      boolean active = m_vsActive;

      if (logger.isLoggable(Level.FINER))
         logger.exiting(CLASSNAME, methodName, Boolean.valueOf(active));
      return active;
   }

   public MobilityHost newMobilityHost(long hostOID) throws VSMException {
      return new HmcIvmMobilityHost(hostOID);
   }

   /**
    * Remove the source LPAR endpoint when the relocation succeeded.
    */
   @Override
   public void removeSourceMEP() {
      String methodName = "removeSourceMEP";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, methodName);

      // The source endpoint is removed only after a successful move. On any other status the VS
      // stays where it was, and m_vsDeleted stays false.
      if (getStatus() == MobilityStatus.Success) {
         if (logger.isLoggable(Level.FINE))
            logger.logp(Level.FINE, CLASSNAME, methodName,
                  "##### Calling to delete virtual server:" + this.toString());

         // The returned flag is what later lets mustRestoreVsAndOs restore the VS. If removal
         // reports false, no restore is attempted.
         m_vsDeleted = RemoteRestartHMCCommonUtilities.removeMEP(getVs(),
               getVsOID());
      }

      if (logger.isLoggable(Level.FINER))
         logger.exiting(CLASSNAME, methodName);
   }

   @Override
   public boolean isSourceMepRemoved() {
      String methodName = "isSourceMepRemoved";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, methodName);

      if (logger.isLoggable(Level.FINER))
         logger.exiting(CLASSNAME, methodName, Boolean.valueOf(m_vsOIDMapped));
      // Reports whether the OID was mapped back onto the rediscovered VS in restoreVsAndOs, not
      // whether the removal call itself succeeded.
      return m_vsOIDMapped;
   }
   
   @Override
   public boolean isInventoryInitiated() {
      String methodName = "isInventoryInitiated";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, methodName);

      if (logger.isLoggable(Level.FINER))
         logger.exiting(CLASSNAME, methodName, Boolean.valueOf(m_inventoryInitiated));
      // False until initiateInventory has finished waiting for the hosts relationship, so callers
      // can tell whether the discovery runs were started.
      return m_inventoryInitiated;
   }

   /**
    * Determines whether the deleted VS, its OS and the OS-to-RSAP relationship
    * information must be restored, based on the task status and the host the VS is
    * now on.
    * 
    * @param vs
    *           ResourceInstance for Virtual Server that was deleted
    * @return true if VS was deleted and needs to be restored
    */
   @Override
   public boolean mustRestoreVsAndOs(ResourceInstance vs) {
      String methodName = "mustRestoreVsAndOs";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, methodName);

      boolean restore = false;
      // Both flags must be set: the relationships were saved during relocate, and the source
      // endpoint was removed after success.
      if (m_restoreVsAndOs && m_vsDeleted) {
         MobilityStatus status = getStatus();
         String vsMTMS = MobilityHost
               .normalizeMTMS(PowerUtilities.getMtms(vs));
         String sourceMTMS = MobilityHost
               .normalizeMTMS(getSourceHost().getMTMS());
         String targetMTMS = MobilityHost
               .normalizeMTMS(getTargetHost().getMTMS());
         if (logger.isLoggable(Level.FINE))
            logger.logp(Level.FINE, CLASSNAME, methodName,
                  "##### status=" + status + " vsMTMS=" + vsMTMS
                        + " sourceMTMS=" + sourceMTMS + " targetMTMS="
                        + targetMTMS + this.toString());

         // For example, status Success with the VS's normalized MTMS equal to the target's gives
         // true. Status Error with the VS still on the source MTMS also gives true. Any other
         // status, or an MTMS match with the other host, gives false.
         if (status == MobilityStatus.Success)
            restore = vsMTMS.equals(targetMTMS);
         else if (status == MobilityStatus.Error)
            restore = vsMTMS.equals(sourceMTMS);
      }

      if (logger.isLoggable(Level.FINER))
         logger.exiting(CLASSNAME, methodName, Boolean.valueOf(restore));
      return restore;
   }

   /**
    * Restores the VS OID, the OS and the saved OS-to-RSAP relationship information
    * for the deleted virtual server.
    * 
    * @param vs
    *           ResourceInstance for Virtual Server that was deleted
    */
   @Override
   public void restoreVsAndOs(ResourceCollection updatedCollection,
         ResourceInstance vs) {
      String methodName = "restoreVsAndOs";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, methodName);
      
      //If an old VS exists, then remove it from the database
      RemoteRestartHMCCommonUtilities.checkRemoveStaleMEP(vs, getVsOID());

      // The OID is put back on the rediscovered VS so it keeps its earlier identity. If
      // setProperty throws, m_vsOIDMapped stays false and the OS restore below still goes ahead.
      try {
         if (logger.isLoggable(Level.FINE))
            logger.logp(Level.FINE, CLASSNAME, methodName,
                  "##### restoring vs oid:" + this.toString());

         vs.setProperty(new Property("OID", Long.valueOf(getVsOID()),
               8));
         m_vsOIDMapped = true;
      } catch (ResourceCollectionException rce) {
         if (logger.isLoggable(Level.SEVERE))
            logger.logp(Level.SEVERE, CLASSNAME, methodName,
                  "##### Unexpected exception:", rce);
      }

      // getOsOID returns -1 when no operating system was found. In that case nothing beyond the
      // OID is restored.
      long osOID = getOsOID();
      if (osOID != -1) {
         try {

            if (logger.isLoggable(Level.FINE))
               logger.logp(Level.FINE, CLASSNAME, methodName,
                     "##### restoring os and rsap relationships:"
                           + this.toString());
            // restore ALL discovered RSAP relationships
            ResourceInstance osRI = ResourceManager.getResource(
                  "OperatingSystem", Long.valueOf(osOID));
            // The OS is added to the same updated collection as the VS, so the runsOn and
            // installedOn relationships below can refer to both.
            updatedCollection.addResourceInstance("OperatingSystem", osRI);

            // Add both runsOn and installedOn relationship types
            RelationshipInstance runsOn = new RelationshipInstance(null,
                  "runsOn");
            runsOn.setSourceReference(osRI);
            runsOn.setTargetReference(vs);
            updatedCollection.addRelationshipInstance("runsOn", runsOn);

            RelationshipInstance installedOn = new RelationshipInstance(null,
                  "installedOn");
            installedOn.setSourceReference(osRI);
            installedOn.setTargetReference(vs);
            updatedCollection.addRelationshipInstance("installedOn", installedOn);

            // Now add the accessedVia and hosts relationships
            for (RelationshipInstance ri : m_relationships) {
               try {
                  // Each saved relationship's target RSAP is looked up again by its internal id.
                  // The relationship is rebuilt with the same type, the new VS as source and the
                  // same RSAP as target.
                  ResourceInstance rsapRI = ResourceManager.getResource(ri
                        .getTargetReference().getInternalId());
                  // An RSAP that is gone is logged and skipped, and the rest of the saved
                  // relationships are still restored.
                  if (rsapRI != null) {
                     RelationshipInstance rel = new RelationshipInstance(null,
                           ri.getRelationshipType());
                     rel.setSourceReference(vs);
                     rel.setTargetReference(rsapRI);
                     updatedCollection.addRelationshipInstance(
                           rel.getRelationshipType(), rel);

                     if (logger.isLoggable(Level.FINE))
                        logger.logp(
                              Level.FINE,
                              CLASSNAME,
                              methodName,
                              "##### restoring relationship: " + rel + " "
                                    + this.toString());
                  } else if (logger.isLoggable(Level.SEVERE)) {
                     logger.logp(Level.SEVERE, CLASSNAME, methodName,
                           "##### could not locate RSAP oid="
                                 + ri.getTargetReference().getResourceId());
                  }
               } catch (ResourceNotFoundException rnfe) {
                  if (logger.isLoggable(Level.SEVERE))
                     logger.logp(
                           Level.SEVERE,
                           CLASSNAME,
                           methodName,
                           "##### could not locate RSAP oid="
                                 + ri.getTargetReference().getResourceId()
                                 + " exception:", rnfe);
               }
            }
            // The job log entry is written only when the OS lookup succeeded, even if some of the
            // RSAPs could not be found.
            jobLog("DNZVMP659I", new Object[] { getVsDisplayName() });

         } catch (ResourceNotFoundException rnfe) {
            if (logger.isLoggable(Level.SEVERE))
               logger.logp(Level.SEVERE, CLASSNAME, methodName,
                     "##### Unexpected exception:", rnfe);
         }

      } else {
         if (logger.isLoggable(Level.FINE))
            logger.logp(Level.FINE, CLASSNAME, methodName,
                  "##### No os discovered:" + this.toString());
      }
      // Cleared whether or not the restore steps succeeded. After this, mustRestoreVsAndOs returns
      // false and a later relocate may save the relationships again.
      m_restoreVsAndOs = false;
      if (logger.isLoggable(Level.FINER))
         logger.exiting(CLASSNAME, methodName);
   }

   /**
    * Validation is requested for every relocation handled by this class.
    */
   protected boolean isValidationRequired() {
      // validate for Active LPAR relocates for HMC IVM
      return true;
   }

   protected void validateRelocate() throws RelocationDataException {
      String methodName = "validateRelocate";
      if (logger.isLoggable(Level.FINER)) {
         logger.entering(CLASSNAME, methodName);
      }

      if (logger.isLoggable(Level.FINE))
         logger.logp(Level.FINE, CLASSNAME, methodName,
               "##### starting validation:" + this.toString());

      // remove the Virtual optical so we can validate.
      removeVirtualOptical();
      // The virtual optical devices must be gone before migration validation. removeVirtualOptical
      // throws on failure, so validation stops here.
      setProgress(30);

      // Attach disk for Error recovery.
      PartitionDiskGroups diskGroups = getDiskGroups();
      // On a retry the disk groups attached earlier are reused, so the LUNs are attached only once
      // per task.
      if (null == diskGroups) {
         setDiskGroups(attachDiskGroups());
      }
      setProgress(35);
      
      try {
         // The relocate RSD is attached only when the LPAR's endpoint exists and its target
         // supports remote restart. Otherwise this step is skipped.
         IManageableEndpoint lparMep = MEUtils.getTargetMEP(getVsOID());
         if ( lparMep != null &&  RemoteRestartCommonUtils.doesTargetSupportRemoteRestart(lparMep)) {
            long before = 0;
            if (logger.isLoggable(Level.FINE)) {
               before = System.currentTimeMillis();
               logger.logp(Level.FINE, CLASSNAME, methodName,
                     "##### attachRelocateRSD:" + this.toString());
            }

            // Only a VSMException from this call is caught below. Any other exception leaves the
            // method without detaching the disks.
            PowerUtilities.attachRelocateRSD(getTargetHost().getOID(), getVsOID(), 
                  true, getContext(), getLocale());

            if (logger.isLoggable(Level.FINE))
               logger.logp(Level.FINE, CLASSNAME, methodName,
                     summary("##### attachRelocateRSD took" + timeTaken(before)
                           + this.toString()));

         }
      } catch (VSMException t) {
         if (logger.isLoggable(Level.SEVERE)) {
            logger.logp(Level.SEVERE, CLASSNAME, methodName,
                  "##### attachRelocateRSD failed: vs=" + getVsDisplayName()
                        + " Unexpected exception:", t);
            summary("##### attachRelocateRSD failed: msg=" + t.getLocalizedMessage());
         }
         
         // Disks stay attached when a retry will follow, because the retry reuses them through
         // getDiskGroups.
         if (!shouldRetry()) {
            // Detach disk when retry is not attempted.
            detachDiskGroups();
         }
        
         // The failure is rethrown as a RelocationDataException that carries the original
         // localized message.
         throw new RelocationDataException(t.getLocalizedMessage(), this
               .getClass().getName(), (short) 3);
      }


      try {
         long before = 0;
         if (logger.isLoggable(Level.FINE)) {
            before = System.currentTimeMillis();
            logger.logp(Level.FINE, CLASSNAME, methodName,
                  "##### migrlpar validation:" + this.toString());
         }
         // Runs the migration validation on the platform manager. Any Throwable, not only a
         // VSMException, is turned into a RelocationDataException.
         PowerUtilities.relocateValidationByCLI(getVsOID(), getSourceHost()
               .getOID(), getTargetHost().getOID(), getContext());

         if (logger.isLoggable(Level.FINE))
            logger.logp(Level.FINE, CLASSNAME, methodName,
                  summary("##### migrlpar validation took" + timeTaken(before)
                        + this.toString()));

         // The success job message is written only after validation returns normally.
         jobLog("DNZVMP673I", new Object[] { getVsDisplayName() });
      } catch (Throwable t) {
         if (logger.isLoggable(Level.SEVERE)) {
            logger.logp(Level.SEVERE, CLASSNAME, methodName,
                  "##### migrlpar validation failed: vs=" + getVsDisplayName()
                        + " Unexpected exception:", t);
            summary("##### migrlpar validation failed: msg=" + t.getLocalizedMessage());
         }

         // Same rule as for the RSD step: disks are detached only when no retry is going to reuse
         // them.
         if (!shouldRetry()) {
            // Detach disk when retry is not attempted.
            detachDiskGroups();
         }

         throw new RelocationDataException(t.getLocalizedMessage(), this
               .getClass().getName(), (short) 3);
      }

      if (logger.isLoggable(Level.FINER)) {
         logger.exiting(CLASSNAME, methodName);
      }
   }

   protected void relocate() throws RelocationDataException {
      String methodName = "relocate";
      if (logger.isLoggable(Level.FINER)) {
         logger.entering(CLASSNAME, methodName);
      }

      // Networks are moved before the migration. If the move fails, the migration is not attempted
      // and no relationships have been saved yet.
      try {
         long before = 0;
         if (logger.isLoggable(Level.FINE)) {
            before = System.currentTimeMillis();
            logger.logp(Level.FINE, CLASSNAME, methodName,
                  "##### starting relocation:" + this.toString());
            logger.logp(Level.FINE, CLASSNAME, methodName,
            		"##### Network Control relocation:" + this.toString());
         }
         //NVM
         NVMUtils.relocateVSNetworks(getVsOID(), getTargetHost().getOID());

         setProgress(45);
         
         if (logger.isLoggable(Level.FINE))
            logger.logp(Level.FINE, CLASSNAME, methodName,
                  summary("##### Network Control relocation took" + timeTaken(before)
                        + this.toString()));
            
      } catch (Throwable t) {
         if (logger.isLoggable(Level.SEVERE)) {
         	logger.logp(Level.SEVERE, CLASSNAME, methodName,
         			"##### relocateVsNetworks failed: vs=" + getVsDisplayName()
         			+ " Unexpected exception:", t);
         	summary("##### relocateVsNetworks failed: msg="
         			+ t.getLocalizedMessage());
         }
         throw new RelocationDataException(t.getLocalizedMessage(), this
         		.getClass().getName(), (short) 3);
      }
      
      // Relationships are saved only once per restore cycle. On a retry they have already been
      // deleted from the database, so collecting them again would find none, and the list from the
      // first pass is kept.
      if (!m_restoreVsAndOs) {
         // save away os information so that discovered OS relationships can be
         // restored after inventory has completed.
    	 saveVsAndOsInfo();
         setProgress(50);
      }

      try {
         long before = 0;
         if (logger.isLoggable(Level.FINE)) {
            before = System.currentTimeMillis();
            logger.logp(Level.FINE, CLASSNAME, methodName,
                  "##### migrlpar:" + this.toString());
         }
         // Runs the migration itself. Progress reaches 60 only when it returns without throwing.
         PowerUtilities.relocateByCLI(getVsOID(), getSourceHost().getOID(),
               getTargetHost().getOID(), getContext());
         // Progress moves 45, 50 and 60 through this method. initiateInventory later sets 75, and
         // each finished CEC or VS discovery adds 5.
         setProgress(60);

         if (logger.isLoggable(Level.FINE))
            logger.logp(Level.FINE, CLASSNAME, methodName,
                  summary("##### migrlpar took" + timeTaken(before)
                        + this.toString()));
      } catch (Throwable t) {
         if (logger.isLoggable(Level.SEVERE)) {
            logger.logp(Level.SEVERE, CLASSNAME, methodName,
                  "##### migrlpar failed: vs=" + getVsDisplayName()
                        + " Unexpected exception:", t);
            summary("##### migrlpar failed: msg=" + t.getLocalizedMessage());
         }
         throw new RelocationDataException(t.getLocalizedMessage(), this
               .getClass().getName(), (short) 3);
      }

      if (logger.isLoggable(Level.FINER)) {
         logger.exiting(CLASSNAME, methodName);
      }
   }

   protected void collectInventory() {
      // Throws ClassCastException if the target host is any MobilityHost other than an
      // HmcIvmMobilityHost.
      HmcIvmMobilityHost hmcTargetHost = (HmcIvmMobilityHost) getTargetHost();
      hmcTargetHost.collectInventory();
   }

   protected long getSourceOID(ResourceInstance vs)
         throws RelocationDataException {
      String methodName = "getSourceOID";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, methodName);

      // Look up the CEC that currently hosts the LPAR.
      ResourceInstance sourceHost = PowerUtilities.getCecByLpar(getVsGUID());
      // The vs argument is not read. The CEC is found from getVsGUID(), and no match fails the
      // task with message DNZVMP669E naming the VS and the target host.
      if (sourceHost == null) {
         String msg = MobilityManager.loadMessage("DNZVMP669E", getLocale(),
               new Object[] { getVsDisplayName(), getTargetHost().getDisplayName() });
         
         throw new RelocationDataException(msg, this.getClass().getName(), (short) 3);
      }
      // The OID of the CEC that hosts the LPAR right now is used as the source host.
      long sourceOID = ResourceManager.getOid(sourceHost);
      if (logger.isLoggable(Level.FINER))
         logger.exiting(CLASSNAME, methodName, Long.valueOf(sourceOID));
      return sourceOID;
   }

   private void inventoryFailed(String discoveryId,
         ResourceCollectionStatus status) {
      String methodName = "inventoryFailed";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, methodName, new Object[] { discoveryId,
               status.getOverallStatusString() });

      if (logger.isLoggable(Level.FINE)) {
         // The label is looked up only for the log text. A discovery id with no entry logs as
         // null.
         String discoveryMepName = m_inventoryMap.get(discoveryId);
         logger.logp(Level.FINE, CLASSNAME, methodName,
               summary("##### inventory failed for: "
                     + discoveryMepName
                     + ", with status of: "
                     + status.getOverallStatusString()
                     + ", discoveryId: "
                     + discoveryId + ", for relocation task: " + this.toString()));
      }
      
      // Only a failed VS discovery marks the task as Error and writes DNZVMP234E. Failed CEC or
      // VIOS discoveries are logged here, and discoveryComplete decides what they do to the
      // status.
      if (m_vsDiscoveryId != null && discoveryId.equals(m_vsDiscoveryId)) {
         setStatus(MobilityStatus.Error);
         jobLog("DNZVMP234E", new Object[] { getTargetHost().getDisplayName(),
               getVsDisplayName()});
      }

      if (logger.isLoggable(Level.FINER))
         logger.exiting(CLASSNAME, methodName);
   }

   /*
    * Gets state of LPAR. This method connects to the HMC and runs lssyscfg to get the
    * state of the LPAR and returns whether it is active.
    */
   public boolean isVsActiveState() {
      String methodName = "isVsActiveState";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, methodName);

      boolean active = false;
      SSHAuthHandle auth = null;
      try {
         // The VS endpoint leads to both its host, whose MTMS limits the query, and its platform
         // manager, which opens the SSH session.
         IManageableEndpoint vsMEP = MEUtils.getTargetMEP(getVsOID());
         IManageableEndpoint hostMEP = MEUtils.getHostMEP(vsMEP);

         IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(vsMEP);
         auth = Utils.getAuthHandle(pmMEP, Activator.getBundleContext(), null);
         // The same command caller serves HMC and IVM, and this flag picks the mode from the
         // platform manager endpoint type.
         auth.setHMC(MEUtils.isHMCMep(pmMEP));// Set HMC/IVM mode

         LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
         // The LPAR id comes from the VMID property. Without it the filter stays null, no query
         // runs, and the method returns false.
         Property vmID = MEUtils.getMEProperty(vsMEP, "VMID");
         int[] vsFilter = null;
         if (null != vmID) {
            String lparId = vmID.getValueObject().toString();
            if (null != lparId) {
               // For example, a VMID of "7" becomes the filter {7}, so lssyscfg returns at most
               // the record for partition 7.
               vsFilter = new int[] { new Long(lparId).intValue() };
            }
         }

         if (null != vsFilter) {
            String[] parms = { "state" };
            String hostMTMS = PowerUtilities.formatMtms(MEUtils.getMTMS(hostMEP));

            // Only the "state" field is asked for, and only the first returned record is read.
            List cfgLparData = lssyscfg.getLparInfo(parms, vsFilter, hostMTMS);
            // A non-zero exit code, a null result or an empty result is logged, and the VS counts
            // as inactive.
            if (lssyscfg.getExitValue() == 0 && cfgLparData != null
                  && cfgLparData.size() != 0) {
               Hashtable record = (Hashtable) cfgLparData.get(0);
               String lparState = (String) record.get("state");
               // These five states, compared ignoring case, count as active. Any other state, or a
               // missing one, leaves the result false.
               if (lparState != null
                     && (lparState.equalsIgnoreCase("Open Firmware")
                           || lparState.equalsIgnoreCase("Running")
                           || lparState.equalsIgnoreCase("Starting")
                           || lparState.equalsIgnoreCase("Suspended") || lparState
                           .equalsIgnoreCase("Suspending"))) {
                  active = true;
               }
            } else {
               if (logger.isLoggable(Level.SEVERE)) {
                  logger.logp(Level.SEVERE, CLASSNAME, methodName,
                        "##### lssyscfg failed with rc=" + lssyscfg.getExitValue());
               }
            }
         }
      } catch (VSMException vsme) {
         if (logger.isLoggable(Level.SEVERE)) {
            logger.logp(Level.SEVERE, CLASSNAME, methodName,
                  "##### Unexpected exception:", vsme);
         }
      } finally {
         if (auth != null) {
            // The SSH connection is released on every path, including when a VSMException was
            // caught above.
            Utils.releaseConnection(auth);
         }
      }
      if (logger.isLoggable(Level.FINER))
         logger.exiting(CLASSNAME, methodName, Boolean.valueOf(active));
      return active;
   }

   /*
    * Remove Virtual Optical. Cleans the virtual optical devices of this LPAR from all
    * VIOS servers.
    */
   private void removeVirtualOptical() throws RelocationDataException {
      String methodName = "removeVirtualOptical";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, methodName);

      long before = 0;
      if (logger.isLoggable(Level.FINE)) {
         before = System.currentTimeMillis();
         logger.logp(Level.FINE, CLASSNAME, methodName,
               "##### removing virtual optical:" + this.toString());
      }
      SSHAuthHandle auth = null;
      try {
         // Connect to the platform manager and remove the virtual optical from each
         // VIOS for this VS
         IManageableEndpoint vsMEP = ResourceManager
               .getManageableEndpoint(getVs());
         IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(vsMEP);

         auth = Utils.getAuthHandle(pmMEP, Activator.getBundleContext(), null);
         auth.setHMC(MEUtils.isHMCMep(pmMEP));// Set HMC/IVM mode
         // Removes this LPAR's virtual optical devices from every VIOS. The returned list holds
         // the LPAR OIDs whose cleanup failed, so any entry means this VS failed.
         List<Long> failedVoptLpars = VirtualOptical.cleanAllVIOSforLpars(
               new Long[] { getVsOID() }, true, true, auth);
         // The exception thrown in this branch is caught by the Throwable handler below. That
         // handler writes the job log again and throws a new exception built from the localized
         // message.
         if (!failedVoptLpars.isEmpty()) {
            jobLog("DNZVMP660E",
                  new Object[] { getVsDisplayName(), "" });
            String msg = MobilityManager.loadMessage("DNZVMP660E", getLocale(),
                  new Object[] { getVsDisplayName(), "" });

            if (logger.isLoggable(Level.SEVERE)) {
               logger.logp(Level.SEVERE, CLASSNAME, methodName, msg);
               summary("##### remove virtual optical failed: msg=" + msg);
            }

            throw new RelocationDataException(msg, this.getClass().getName(), (short) 3);
         }

         if (logger.isLoggable(Level.FINE))
            logger.logp(Level.FINE, CLASSNAME, methodName,
                  summary("##### remove virtual optical took" + timeTaken(before)
                        + this.toString()));
      } catch (Throwable t) {
         // Any failure here, including from the endpoint lookups or the SSH handle, ends
         // validation with a DNZVMP660E message.
         jobLog("DNZVMP660E", new Object[] { getVsDisplayName(),
               t.getLocalizedMessage() });
         String msg = MobilityManager.loadMessage("DNZVMP660E", getLocale(),
               new Object[] { getVsDisplayName(), t.getLocalizedMessage() });

         if (logger.isLoggable(Level.SEVERE)) {
            logger.logp(Level.SEVERE, CLASSNAME, methodName, msg);
            summary("##### remove virtual optical failed: msg=" + msg);
         }

         throw new RelocationDataException(msg, this.getClass().getName(), (short) 3);
      }finally{
         // The handle is released whether the cleanup succeeded or threw.
         if (auth != null) {
            Utils.releaseConnection(auth);
         }
      }

      if (logger.isLoggable(Level.FINER))
         logger.exiting(CLASSNAME, methodName);
   }

   /*
    * Attach disk for validation. Attaches the SAN LUNs associated with the virtual
    * server to the VIOS Servers on the target host, for error recovery.
    */
   private PartitionDiskGroups attachDiskGroups()
         throws RelocationDataException {
      String methodName = "attachDiskGroups";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, methodName);

      PartitionDiskGroups diskGroups = null;
      try {
         long before = 0;
         if (logger.isLoggable(Level.FINE)) {
            before = System.currentTimeMillis();
            logger.logp(Level.FINE, CLASSNAME, methodName,
                  "##### attaching disks for validation:" + this.toString());
         }
         // Attaches the VS's LUNs to the VIOS servers on the target host. The returned groups are
         // later kept by the caller with setDiskGroups.
         diskGroups = m_utilities.attachLUNsForValidation(getVsOID(),
               getTargetHost().getOID(), getContext());

         if (logger.isLoggable(Level.FINE))
            logger.logp(Level.FINE, CLASSNAME, methodName,
                  summary("##### attach disk groups took" + timeTaken(before)
                        + this.toString()));
      } catch (Throwable t) {
         if (logger.isLoggable(Level.SEVERE)) {
            logger.logp(Level.SEVERE, CLASSNAME, methodName,
                  "##### Unexpected exception:", t);
            summary("##### attach disk groups failed: msg=" + t.getLocalizedMessage());
         }
         
         throw new RelocationDataException(t.getLocalizedMessage(), this
               .getClass().getName(), (short) 3);
      }

      // A null result with no exception is also a failure. It is reported with the DNZVMP681I
      // message naming the target host.
      if (diskGroups == null) {
         String msg = MobilityManager.loadMessage("DNZVMP681I", getLocale(),
               new Object[] { getTargetHost().getDisplayName() });

         summary("##### attach disk groups failed: msg=" + msg);
         throw new RelocationDataException(msg, this.getClass().getName(), (short) 3);
      }

      if (logger.isLoggable(Level.FINER))
         logger.exiting(CLASSNAME, methodName);

      return diskGroups;
   }

   /*
    * Save away the VS-to-RSAP relationships shared with the Operating System and
    * remove them from the database, so that they can later be restored once the LPAR
    * is discovered on the target CEC.
    */
   private void saveVsAndOsInfo() {
      String methodName = "saveVsAndOsInfo";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, methodName);

      // Set before the OS check, so even when no OS exists or the query fails, relocate will not
      // save again and mustRestoreVsAndOs can still answer true.
      m_restoreVsAndOs = true;
      long vsOID = getVsOID();
      long osOID = getOsOID();
      // With no OS (OID -1) no relationships are saved or removed.
      if (osOID != -1) {
         if (logger.isLoggable(Level.FINE))
            logger.logp(Level.FINE, CLASSNAME, methodName,
                  "##### saving os information:" + this.toString());

         try {
            // get RSAPs
            ArrayList<RelationshipFilter> filters = new ArrayList<RelationshipFilter>();
            // Three queries are built: VS accessedVia RSAP, VS hosts RSAP, and OS accessedVia
            // RSAP. All three are returned together in one array.
            ResourceFilter vsFilter = Filters.createResourceFilter("Server",
                  "OID=" + vsOID);
            ResourceFilter osFilter = Filters.createResourceFilter(
                  "OperatingSystem", "OID=" + osOID);
            ResourceFilter rsapFilter = Filters.createResourceFilter(
                  "RemoteServiceAccessPoint", null);
            filters
                  .add(Filters.createRelationshipFilter(vsFilter, "accessedVia", rsapFilter));
            filters.add(Filters.createRelationshipFilter(vsFilter, "hosts", rsapFilter));
            filters.add(Filters.createRelationshipFilter(osFilter, "accessedVia",
                  rsapFilter));

            RelationshipInstance[] rels = PowerUtilities.collectDB(filters);
            if (rels != null) {
               Set<Long> rsaps = new HashSet<Long>();
               // First pass collects the RSAPs the OS is accessedVia. Example: OS reaches RSAPs
               // {11, 12}, and the VS has accessedVia 11, accessedVia 13 and hosts 12. The second
               // pass then saves VS-to-11 and VS-to-12 and leaves VS-to-13 alone.
               for (RelationshipInstance ri : rels)
                  if (ri.getSourceReference().getInternalId().longValue() == osOID)
                     rsaps.add(ri.getTargetReference().getInternalId());

               // Only relationships whose source is this VS are kept. The OS relationships in the
               // same array are used only to build the RSAP set.
               for (RelationshipInstance ri : rels) {
                  if (ri.getSourceReference().getInternalId().longValue() == vsOID
                        && rsaps.contains(ri.getTargetReference()
                              .getInternalId())) {
                     m_relationships.add(ri);

                     if (logger.isLoggable(Level.FINE))
                        logger.logp(Level.FINE, CLASSNAME, methodName,
                              "##### removing relationship: " + ri + " "
                                    + this.toString());

                     // The relationship is deleted from the resource cache after it is saved. If
                     // the delete fails, it is only logged, and the relationship stays in
                     // m_relationships, so it is still restored later.
                     try {
                        Services.getRCS().removeRelationship(
                              ri.getRelationshipId());
                     } catch (ResourceCachingException rce) {
                        if (logger.isLoggable(Level.SEVERE))
                           logger.logp(Level.SEVERE, CLASSNAME, methodName,
                                 "##### Unexpected exception:", rce);
                     }
                  }
               }
            }
         } catch (VSMException vsme) {
            if (logger.isLoggable(Level.SEVERE))
               logger.logp(Level.SEVERE, CLASSNAME, methodName,
                     "##### Unexpected exception:", vsme);
         }
      }
      if (logger.isLoggable(Level.FINER))
         logger.exiting(CLASSNAME, methodName);
   }

   /**
    * Adds the logical networks to the virtual servers on the target host.
    */
   private void restoreNetwork() {
      String methodName = "restoreNetwork";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, methodName);
      try {
         long before = 0;
         if (logger.isLoggable(Level.FINE)) {
            before = System.currentTimeMillis();
            logger.logp(Level.FINE, CLASSNAME, methodName,
                  "##### restoring network information:" + this.toString());
         }

         // Logical networks are added to the virtual servers of the target host's endpoint, not
         // only to the relocated VS.
         IManageableEndpoint hostMEP = ResourceManager
               .getManageableEndpoint(getTargetHost().getHost());
         NVMUtils.addLogicalNetworksToVSes(hostMEP);

         if (logger.isLoggable(Level.FINE))
            logger.logp(Level.FINE, CLASSNAME, methodName,
                  summary("##### restore network information took" + timeTaken(before)
                        + this.toString()));
      } catch (Throwable t) {
         // Network restore errors are logged and do not change the task status.
         if (logger.isLoggable(Level.SEVERE))
            logger.logp(Level.SEVERE, CLASSNAME, methodName,
                  "##### Unexpected exception:", t);
      }
      if (logger.isLoggable(Level.FINER))
         logger.exiting(CLASSNAME, methodName);
   }

   private void taskEnding(boolean inventoryCompleted) {
      String methodName = "taskEnding";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, methodName, Boolean.valueOf(inventoryCompleted));

      // Networks are restored only when every discovery finished and the task still has Success
      // status. Failed inventories and the error path in initiateInventory skip this.
      if (inventoryCompleted && getStatus() == MobilityStatus.Success) {
         restoreNetwork();
      }
      
      // The MobilityManager is told the task has ended before the remote restart status is reset.
      MobilityManager.getInstance().taskEnding(this);

      // reset the remote restart status on lpar
      try {
         // Runs on every end path. A failure to reset the status is logged as a warning and does
         // not affect the result.
         if (RemoteRestartCommonUtils.doesTargetSupportRemoteRestart(MEUtils
         		.getTargetMEP(getVsOID()))) {        
            RemoteRestartMap.setRemoteRestartStatus(Long.valueOf(getVsOID()), RemoteRestartMap.STATUS_REMOTE_RESTARTABLE);
         }
      } catch (Exception e) {
         logger.logp(Level.WARNING, CLASSNAME, methodName,
               "Unable to set the remote restart status on lpar " + getVsOID() + ".", e);
      }
      if (logger.isLoggable(Level.FINER))
         logger.exiting(CLASSNAME, methodName);
   }

   @Override
   public void initiateInventory(boolean inventoryCECsVIOSs) {
      String methodName = "initiateInventory";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, methodName);

      // The same relocation id is passed to every discovery started for this task.
      String relocationId = "SOURCE_LPAR_OID:" + getVsOID();
      // The relocationInventory attribute goes to the CEC and VIOS discoveries. The VS discovery
      // gets forceInventory instead.
      Property[] attributes = new Property[1];
      attributes[0] = new Property("relocationInventory");

      // Start time for the elapsed times logged as discoveries report progress and complete.
      m_discoveryStart = System.currentTimeMillis();

      // The wait for the hosts relationship happens only after a successful move. For any other
      // status, discovery starts at once.
      if (getStatus() == MobilityStatus.Success) {
         // Example: with the property unset, the wait is 900 seconds, and the loop below stops
         // after 900 * 1000 = 900000 ms.
         Integer waitTimeSec = Integer.getInteger(WAIT_DATABASE_PROP, 60 * 15);  //default 15 minutes
         List<String> relTypes = new ArrayList<String>(1);
         relTypes.add("hosts");
         List<String> rscTypes = new ArrayList<String>(1);
         rscTypes.add("Server");
         
         try {
            // Waits for the LPAR's endpoint to exist, then reads which Server hosts it.
            IManageableEndpoint lparMep = RemoteRestartHMCCommonUtilities.waitForMEP(getVsOID());
            List<IManageableComponent> hosts = lparMep.getRelatedComponents(
               relTypes, rscTypes);
            
            if (logger.isLoggable(Level.FINEST)) {
               logger.logp(Level.FINEST, CLASSNAME, methodName, "#### At start of collect inventory. Lpar: "
                     + lparMep.getObjectID());
               if (hosts == null) {
                  logger.logp(Level.FINEST, CLASSNAME, methodName,
                        "#### server > hosts > server is null.");
               }
               if (hosts != null && hosts.size() == 0){
                  logger.logp(Level.FINEST, CLASSNAME, methodName,
                     "#### server > hosts > server size is 0.");
               }
               if (hosts != null && hosts.size() > 0){
                  logger.logp(Level.FINEST, CLASSNAME, methodName, "#### server > hosts > server relationship exists, connected to host: "
                        + hosts.get(0).getObjectID() + ". Expected host is " + getTargetHost().getOID());   
               }
            }

            // The relationship counts as correct only when the first hosting server has the target
            // host's GUID. A missing, empty or different result starts the polling.
            if (hosts == null || hosts.size() == 0 || !hosts.get(0).getGUID().equals(getTargetHost().getGUID())) {
               if (logger.isLoggable(Level.WARNING))
                  logger.logp(Level.WARNING, CLASSNAME, methodName, 
                     "#### No hosts relationship found for MEP with OID: "
                        + lparMep.getObjectID() + ","
                        + "or the LPAR is not connected to the " +
                              "destination host. waiting up to " + waitTimeSec + " seconds.");
               // Polls every 250 ms until the first hosting server's GUID matches the target or
               // the time is used up. At the 900 second default that is about 3600 reads.
               long startTime = System.currentTimeMillis();
               while ( (hosts == null || hosts.size() == 0 
                     || !hosts.get(0).getGUID().equals(getTargetHost().getGUID()))
                     && (System.currentTimeMillis() - startTime < waitTimeSec * 1000)) {
                  // Management Sever might not have repopulated its database
                  // to have the host and LPAR relationship yet, so wait
                  // and try again.
                  hosts = lparMep.getRelatedComponents(relTypes, rscTypes);
                  try {
                     // An interrupt is wrapped in a VSMException, which the handler below turns
                     // into a task error.
                     Thread.sleep(250);
                  } catch (InterruptedException e) {
                     throw new VSMException(e);
                  }
               }
               if (logger.isLoggable(Level.WARNING))
                  logger.logp(Level.WARNING, CLASSNAME, methodName,
                     "#### Waited " + (System.currentTimeMillis() - startTime)
                           + " milliseconds for the proper database relationships to appear.");
            }

            // Timing out without a match is only logged as severe. Discovery is still started
            // below.
            if (hosts == null || hosts.size() == 0) {
               logger.logp(Level.SEVERE, CLASSNAME, methodName,
                  "#### Still no hosts relationship found after waiting " + waitTimeSec + " seconds.");
            }
            
            if ( (hosts != null && !hosts.isEmpty()) && !hosts.get(0).getGUID().equals(getTargetHost().getGUID())){
               logger.logp(Level.SEVERE, CLASSNAME, methodName,
                     "#### The Server > hosts > server relationship is still incorrect after waiting " + waitTimeSec + " seconds.");

            }

         } catch (VSMException e) {
            // On this path no discovery is started and m_inventoryInitiated stays false. The task
            // is marked Error and ended with inventoryCompleted false, so networks are not
            // restored.
            String[] subs = { Long.toString(getVsOID()) };
            String dftMsg = "#### Unable to wait for Server > hosts > LPAR relationship"
               + " for VS " + getVsDisplayName() + " with OID " + subs[0] + '.';
            logger.logp(Level.SEVERE, CLASSNAME, methodName, dftMsg, e);
            setErrorMsg(LogUtils
                 .pMsgE("001", subs, dftMsg, CLASSNAME, methodName));
            setStatus(MobilityStatus.Error);
           taskEnding(false);
           return;
         }
      }
      
      // Set before any discovery is started, so it is true even if the calls below fail.
      m_inventoryInitiated = true;
      
      if (inventoryCECsVIOSs) {
         // The source CEC's discovery id is also recorded in the label map, so later callbacks can
         // name the host in their logs.
         m_sourceCecDiscoveryId = PowerUtilities.inventoryServer(relocationId,
               getSourceHost().getOID(), this, attributes);
         m_inventoryMap.put(m_sourceCecDiscoveryId, "Source host: " + getSourceHost().getHost().getResourceName());

         if (logger.isLoggable(Level.FINE))
            logger.logp(Level.FINE, CLASSNAME, methodName,
                  "###### discoveryId for source CEC = " + m_sourceCecDiscoveryId
                        + this.toString());

         m_targetCecDiscoveryId = PowerUtilities.inventoryServer(relocationId,
               getTargetHost().getOID(), this, attributes);
         m_inventoryMap.put(m_targetCecDiscoveryId, "Target host: " + getTargetHost().getHost().getResourceName());
         if (logger.isLoggable(Level.FINE))
            logger.logp(Level.FINE, CLASSNAME, methodName,
                  "###### discoveryId for target CEC = " + m_targetCecDiscoveryId
                        + this.toString());
   
         // inventory source VIO servers for validation (disk recovery)
         PartitionDiskGroups diskGroups = getDiskGroups();
         // Source VIOS servers are taken from the disk groups attached during validation. With no
         // disk groups, no source VIOS discovery is started.
         if (diskGroups != null) {
            for (String guid : diskGroups.getViosGuids()) {
               // Each source VIOS is tried on its own, so one failure does not stop the others.
               try {
                  IManageableEndpoint viosMEP = RscUtils.getMepByGuid(guid);
                  String discoveryId = PowerUtilities.inventoryLpar(relocationId,
                        "VIOS_OID", viosMEP, this,
                        attributes);
                  if (discoveryId != null) {
                     if (logger.isLoggable(Level.FINE))
                        logger.logp(Level.FINE, CLASSNAME, methodName,
                              "###### discoveryId for source VIOS = " + discoveryId
                                    + this.toString());
                     m_viosDiscoveryId.add(discoveryId);
                     m_inventoryMap.put(discoveryId, "Source VIOS: " + MEUtils.getMEName(viosMEP));
                  }
               } catch (Throwable t) {
                  if (logger.isLoggable(Level.SEVERE))
                     logger.logp(Level.SEVERE, CLASSNAME, methodName,
                           "##### Unexpected exception:", t);
               }
            }
         }
   
         // inventory target VIO servers
         try {
            // Here a single try covers the whole loop, so a Throwable stops any target VIOS
            // discoveries not yet started.
            IManageableEndpoint targetMEP = MEUtils.getTargetMEP(getTargetHost()
                  .getOID());
            // Only non-null discovery ids are tracked. A VIOS whose inventory was not started adds
            // nothing to the wait.
            for (IManageableEndpoint viosMEP : MEUtils.getVIOSServers(targetMEP)) {
               String discoveryId = PowerUtilities.inventoryLpar(relocationId,
                     "VIOS_OID", viosMEP, this,
                     attributes);
               if (discoveryId != null) {
                  if (logger.isLoggable(Level.FINE))
                     logger.logp(Level.FINE, CLASSNAME, methodName,
                           "###### discoveryId for target VIOS = " + discoveryId
                                 + this.toString());
                  m_viosDiscoveryId.add(discoveryId);
                  m_inventoryMap.put(discoveryId, "Target VIOS: " + MEUtils.getMEName(viosMEP));
               }
            }
         } catch (Throwable t) {
            if (logger.isLoggable(Level.SEVERE))
               logger.logp(Level.SEVERE, CLASSNAME, methodName,
                     "##### Unexpected exception:", t);
         }
      } else {
         // Null ids count as already finished in discoveryComplete, so only the VS discovery is
         // waited on.
         m_sourceCecDiscoveryId = null;
         m_targetCecDiscoveryId = null;
         if (logger.isLoggable(Level.FINE)) {
            logger.logp(Level.FINE, CLASSNAME, methodName,
                  "###### Skipping CEC and VIOS inventory for this task. " + this.toString());   
         }
      }
      // Only the VS discovery is started with forceInventory. Its id is assigned, and then the
      // placeholder is removed, under the lock that discoveryComplete holds.
      synchronized (this) {
         // Once the lock is released, the placeholder is gone and the VS id is set. From then on,
         // the completion check in discoveryComplete can pass.
         m_vsDiscoveryId = PowerUtilities.inventoryLpar(relocationId,
               "SOURCE_LPAR_OID", getVsOID(), this,
               new Property[] { new Property("forceInventory") });
         m_viosDiscoveryId.remove("<placeholder>");
      }
      // Added after the lock is released. A fast callback may look up this id before the label
      // exists and log null for it.
      m_inventoryMap.put(m_vsDiscoveryId, "VS: " + getVsDisplayName());
      if (logger.isLoggable(Level.FINE))
         logger.logp(Level.FINE, CLASSNAME, methodName,
               "###### discoveryId for virtual server = " + m_vsDiscoveryId
                     + this.toString());

      // Each CEC or VS discovery that completes raises this by 5.
      setProgress(75);

      if (logger.isLoggable(Level.FINER))
         logger.exiting(CLASSNAME, methodName);
   }

   /**
    * Discovery Complete event - called after the specified discovery service has
    * completed.
    * 
    * @param discoveryId
    * @param status
    */
   @Override
   public void discoveryComplete(String discoveryId,
         ResourceCollectionStatus status) {
      String methodName = "discoveryComplete";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, methodName);

      if (logger.isLoggable(Level.FINEST))
         logger.logp(
               Level.FINEST,
               CLASSNAME,
               methodName,
               summary("##### discoveryComplete called with discoveryId "
                     + discoveryId + " for relocation task " + this.toString()));

      // Only read for log text. The result does not decide anything here.
      String discoveryMepName = m_inventoryMap.get(discoveryId);

      // Any overall status other than 5 or 10 goes to inventoryFailed. That marks the task Error
      // only when the id is the VS discovery.
      if (status.getOverallStatus() != 5
            && status.getOverallStatus() != 10){
         inventoryFailed(discoveryId, status);
      }
      
      // Matching the id, clearing it and testing for completion happen under the same lock
      // initiateInventory holds while it sets the VS id, so completion cannot be decided halfway
      // through setup.
      synchronized (this) {
         if (m_sourceCecDiscoveryId != null
               && discoveryId.equals(m_sourceCecDiscoveryId)) {
            // Status 3 or 6 on the source CEC is logged as severe, but the task status is not
            // changed.
            if (status.getOverallStatus() == 3
                  || status.getOverallStatus() == 6) {

               if (logger.isLoggable(Level.SEVERE))
                  logger.logp(Level.SEVERE, CLASSNAME, methodName, summary("##### source CEC inventory complete with errors: time=" +
                     timeTaken(m_discoveryStart) + " discoveryId=" + discoveryId + this.toString()));
            } else {
               if (logger.isLoggable(Level.FINE))
                  logger.logp(Level.FINE, CLASSNAME, methodName, summary("##### source CEC inventory complete: time=" +
                     timeTaken(m_discoveryStart) + " discoveryId=" + discoveryId + this.toString()));
            }
            // Clearing the id marks this run as done. Example: progress 75 becomes 80, 85 and 90
            // after the source CEC, target CEC and VS complete, and VIOS completions add nothing.
            m_sourceCecDiscoveryId = null;
            setProgress(getProgress() + 5);
         } else if (m_targetCecDiscoveryId != null
               && discoveryId.equals(m_targetCecDiscoveryId)) {
            if (status.getOverallStatus() == 3
                  || status.getOverallStatus() == 6) {
               if (logger.isLoggable(Level.SEVERE))
                  logger.logp(Level.SEVERE, CLASSNAME, methodName, summary("##### target CEC inventory complete with errors: time=" +
                     timeTaken(m_discoveryStart) + " discoveryId=" + discoveryId + this.toString()));

               // Status 3 or 6 on the target CEC makes the task Error and not retryable, which
               // stops network restore in taskEnding.
               setIsRetryable(false);
               setStatus(MobilityStatus.Error);
            } else {
               if (logger.isLoggable(Level.FINE))
                  logger.logp(Level.FINE, CLASSNAME, methodName, summary("##### target CEC inventory complete: time=" +
                     timeTaken(m_discoveryStart) + " discoveryId=" + discoveryId + this.toString()));
            }
            m_targetCecDiscoveryId = null;
            setProgress(getProgress() + 5);
         } else if (m_vsDiscoveryId != null
               && discoveryId.equals(m_vsDiscoveryId)) {
            if (status.getOverallStatus() == 3
                  || status.getOverallStatus() == 6) {
               if (logger.isLoggable(Level.SEVERE))
                  logger.logp(Level.SEVERE, CLASSNAME, methodName, summary("##### virtual server inventory complete with errors: time=" +
                     timeTaken(m_discoveryStart) + " discoveryId=" + discoveryId + this.toString()));

               setIsRetryable(false);
               setStatus(MobilityStatus.Error);
            } else {
               if (logger.isLoggable(Level.FINE))
                  logger.logp(Level.FINE, CLASSNAME, methodName, summary("##### virtual server inventory complete: time=" +
                     timeTaken(m_discoveryStart) + " discoveryId=" + discoveryId + this.toString()));
            }
            m_vsDiscoveryId = null;
            setProgress(getProgress() + 5);
         } else if (m_viosDiscoveryId.contains(discoveryId)) {
            if (status.getOverallStatus() == 3
                  || status.getOverallStatus() == 6) {
               if (logger.isLoggable(Level.SEVERE))
                  logger.logp(Level.SEVERE, CLASSNAME, methodName, summary("##### VIOS inventory complete with errors: time=" +
                     timeTaken(m_discoveryStart) + " discoveryId=" + discoveryId + this.toString()));

               setIsRetryable(false);
               setStatus(MobilityStatus.Error);
            } else {
               if (logger.isLoggable(Level.FINE))
                  logger.logp(Level.FINE, CLASSNAME, methodName, summary("##### VIOS inventory complete: time=" +
                     timeTaken(m_discoveryStart) + " discoveryId=" + discoveryId + this.toString()));
            }

            // Removing the id may empty the list, and that is the last condition for completion
            // below.
            m_viosDiscoveryId.remove(discoveryId);
         }

         // Every tracked id must be null and the VIOS list empty. Ids that match nothing still
         // reach this check.
         boolean complete = m_sourceCecDiscoveryId == null
               && m_targetCecDiscoveryId == null && m_vsDiscoveryId == null
               && m_viosDiscoveryId.isEmpty();
         if (complete)
            taskEnding(true);
      }

      if (logger.isLoggable(Level.FINER))
         logger.exiting(CLASSNAME, methodName);
   }

   /**
    * Discovery Progress Update event - called with the progress of a discovery.
    * 
    * @param discoveryId
    * @param status
    */
   public void discoveryProgressUpdate(String discoveryId,
         ResourceCollectionStatus status) {
      String methodName = "discoveryProgressUpdate";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, methodName);

      // Progress updates only log. They do not change the task's progress.
      if (logger.isLoggable(Level.FINEST))
         logger.logp(
               Level.FINEST,
               CLASSNAME,
               methodName,
               summary("##### inventory progress for discoverId=" + discoveryId
                     + " progress=" + " elapsed time="
                     + timeTaken(m_discoveryStart)
                     + status.getOverallPercentComplete() + this.toString()));

      if (logger.isLoggable(Level.FINER))
         logger.exiting(CLASSNAME, methodName);
   }

   /**
    * Builds the mover service partitions of the source and target hosts when the VS
    * is active and MSP selection is enabled.
    */
   protected void processMsp() {
      String methodName = "processMsp";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, methodName);

      // Building mover service partitions needs an active VS and an enabled selector.
      // isMspSelectorEnabled returns false, so the builds run only in a subclass that overrides
      // it.
      if (isVsActive() && isMspSelectorEnabled()) {
         m_sourceHost.buildMoverServicePartitions();
         m_targetHost.buildMoverServicePartitions();
      }

      if (logger.isLoggable(Level.FINER))
         logger.exiting(CLASSNAME, methodName);
   }

   /**
    * MSP selection is not enabled for this task.
    * 
    * @return false
    */
   protected boolean isMspSelectorEnabled() {
      String methodName = "isMspSelectorEnabled";
      if (logger.isLoggable(Level.FINER))
         logger.entering(CLASSNAME, methodName);

      // The selector is off for every task of this class.
      boolean isMspSelectorEnabled = false;

      if (logger.isLoggable(Level.FINER))
         logger.exiting(CLASSNAME, methodName, Boolean.valueOf(isMspSelectorEnabled));

      return isMspSelectorEnabled;
   }

    /**
     * The HMC reports the bytes a migration has transmitted with the migration state (lslparmigr),
     * which the task already follows; this only traces the request.
     */
    @Override
    public void sendBytesTransmittedMsg() {
        logger.logp(Level.FINEST, CLASSNAME, "sendBytesTransmittedMsg", "bytes transmitted: see the migration state");
    }

    /**
     * An active virtual server moves only with its RMC connection: the HMC must list it among the
     * partitions of its host that have one.
     */
    @Override
    protected void checkRMC() throws RelocationDataException {
        try {
            // The VS endpoint is looked up first, because the RMC check needs its host endpoint.
            IManageableEndpoint vs = MEUtils.getTargetMEP(getVsOID());
            // isVsActive returns the state cached in init, so an inactive VS skips the RMC query
            // entirely.
            if (isVsActive() && CheckRMC.getLparsWithoutRMCConnection(MEUtils.getHostMEP(vs)).contains(vs)) {
                throw new RelocationDataException("Virtual server " + getVsDisplayName() + " has no RMC connection.",
                        CLASSNAME, (short) 2);
            }
        } catch (VSMException e) {
            // A VSMException from the endpoint lookups or the RMC query fails the check with its
            // localized message.
            throw new RelocationDataException(e.getLocalizedMessage(), CLASSNAME, (short) 3);
        }
    }
}
