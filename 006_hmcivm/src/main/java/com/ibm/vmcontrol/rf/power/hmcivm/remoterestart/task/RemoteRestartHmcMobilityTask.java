/*
 * Runs an HMC-managed remote restart of a virtual server (vs) from its source host to a target
 * host, then the inventory that follows it. restart() first saves and removes the vs > rsap
 * relationships tied to the os, unless retrying. restartVSOnHost then restarts the vs on the
 * source HMC, moves its network, backing devices and reserved storage device to the target, clears
 * the reserve on the matching target disk and restarts the vs on the target, rolling back if a
 * step after the network move fails. initiateInventory waits for the vs to be hosted by the
 * target, then starts CEC, VIOS and vs discoveries with this object as the listener;
 * discoveryComplete clears each finished id and calls taskEnding once none remain. The flags
 * m_restoreVsAndOs, m_vsDeleted and m_vsOIDMapped link saveVsAndOsInfo, removeSourceMEP,
 * mustRestoreVsAndOs and restoreVsAndOs, which puts the saved os and relationships back onto the
 * new vs resource.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.task;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.vmc.relocation.client.events.EmitVmcRelocationEvents;
import com.ibm.director.vmc.resiliency.services.ResiliencyException;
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
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LspvCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.mobility.HmcIvmMobilityHost;
import com.ibm.vmcontrol.rf.power.hmcivm.mobility.IHmcIvmMobilityTask;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities.PowerUtilities;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCCommonUtilities;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCRestartUtilities;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCRollbackRestart;
import com.ibm.vmcontrol.rf.power.hmcivm.storage.StorageUtils;
import com.ibm.vmcontrol.rf.power.mobility.IMobilityTask;
import com.ibm.vmcontrol.rf.power.mobility.MobilityHost;
import com.ibm.vmcontrol.rf.power.mobility.MobilityManager;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.RSDViosBean;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartMap;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartRelocationUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.task.RemoteRestartMobilityTask;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;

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
 * Remote restart mobility task for HMC managed hosts.
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n" +
           "(C) Copyright Example Corp. 2013 All Rights Reserved.\n\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with\n" +
           "Example Corp.\n\n\n")
public class RemoteRestartHmcMobilityTask extends RemoteRestartMobilityTask
                                 implements
                                 IHmcIvmMobilityTask,
                                 IExtendedDiscoveryStatusListener {

  /**
   * Used both as the logger name and as the source class passed to every entering, exiting and
   * logp trace call.
   */
  private static final String CLASSNAME = RemoteRestartHmcMobilityTask.class.getName();
  /**
   * Most trace calls below first test isLoggable, so their message strings, which include
   * toString() of the task, are built only when that level is enabled.
   */
  private static final CommonLogger logger =
                                         new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

  private String m_targetCecDiscoveryId;
  /**
   * Outstanding VIOS discovery ids. An empty list is the VIOS part of the completion test, so the
   * constructor seeds it with a placeholder that initiateInventory removes only after every VIOS
   * discovery has been scheduled.
   */
  private List<String> m_viosDiscoveryId;
  // Not null until initiateInventory starts the vs discovery or decides that there is none, so
  // CEC and VIOS discoveries that end first cannot end the task.
  private String m_vsDiscoveryId = "";
  
  /**
   * Start time passed to timeTaken in the discovery trace messages.
   */
  private long m_discoveryStart;
  
  /** flag marking that the vs and os should be restored by the plugin since we deleted them. */
  private boolean m_restoreVsAndOs;
  /** flag marking that the vs and os were deleted by the plugin. */
  private boolean m_vsDeleted;
  /** flag marking that the vs OID has been mapped back onto the vs resource */
  private boolean m_vsOIDMapped = false;
  
  /** flag marking that the task has started its inventory. */
  private boolean m_inventoryInitiated = false;

  /** list of relationshipInstances connecting the vs to rsaps. */
  private List<RelationshipInstance> m_relationships = new ArrayList<RelationshipInstance>();

  /** used to relate discoveryIds to mep names, used for traces */
  private static Map<String, String> m_inventoryMap =
                                           Collections.synchronizedMap(new HashMap<String, String>());
  /**
   * system property for how many seconds to wait for the hosts relationship
   * of the vs to appear in the database.
   */
  private static final String WAIT_DATABASE_PROP = "com.ibm.vmcontrol.rf.power.relocation.watForDatabaseTime";

  /**
   * remote restart task constructor
   */
  public RemoteRestartHmcMobilityTask(long vsOID, String lparId, 
                             long targetHostOID,
                             IActivationContext context) {
    // The superclass keeps the vs OID, lpar id, target host OID and activation context that the
    // getters used below return.
    super(vsOID, lparId, targetHostOID, context);

      // Collections.synchronizedList makes each single add, remove, contains and isEmpty call
      // atomic; this matters because initiateInventory adds and removes ids outside the
      // synchronized block that discoveryComplete uses.
      m_viosDiscoveryId = Collections.synchronizedList(new ArrayList<String>());
      // we need to add a marker that is not null, otherwise our algorithm for discovery complete
      // will trigger the end of the task when the discovery ids that arrive first finish, but we
      // have not scheduled all of the discoveries
      m_viosDiscoveryId.add("<placeholder>");

  }

  /**
   * Identifies this task to callers as a remote restart rather than another mobility type.
   */
  public MobilityTaskType getTaskType() {
    return MobilityTaskType.RemoteRestart;
  }

  /**
   * The vs is always reported as inactive; the value is the constant false and is only traced on
   * the way out.
   */
  public boolean isVsActive() {
	  String methodName= "isVsActive";
	  if (logger.isLoggable(Level.FINER))  {
	      logger.entering(CLASSNAME, "isVsActive");
		}
	  boolean active = false;
	      if (logger.isLoggable(Level.FINER))  {
	        logger.exiting(CLASSNAME, "isVsActive", Boolean.valueOf(active));
				}
	  return active;
	}

  /**
   * Hosts are created as HmcIvmMobilityHost, and collectInventory relies on this when it casts
   * getTargetHost() to that type.
   */
  public MobilityHost newMobilityHost(long hostOID) throws VSMException {
    return new HmcIvmMobilityHost(hostOID);
  }

/**
 * Deletes the source virtual server once the restart has succeeded.
 */
  @Override
  public void removeSourceMEP() {
	  String methodName= "removeSourceMEP";
    if (logger.isLoggable(Level.FINER))  {
      logger.entering(CLASSNAME, "removeSourceMEP");
	}
    // The source vs is deleted only after a successful restart. The result of removeMEP is stored
    // in m_vsDeleted, and mustRestoreVsAndOs requires it to be true before any restore is done.
    if (getStatus() == MobilityStatus.Success)  {
      if (logger.isLoggable(Level.FINE)) {
          logger.logp(Level.FINE, CLASSNAME, "removeSourceMEP", "##### Calling to delete virtual server:"
                      + toString());
      }
      // m_vsDeleted is overwritten on each call, so a later call whose removal reports false
      // clears an earlier true.
      m_vsDeleted = RemoteRestartHMCCommonUtilities.removeMEP(getVs(), getVsOID());
    }
    if (logger.isLoggable(Level.FINER))  {
      logger.exiting(CLASSNAME, "removeSourceMEP");
	}
  }

  /**
   * Returns m_vsOIDMapped, which only restoreVsAndOs sets, and only after the old OID was written
   * onto the vs resource without an exception.
   */
  @Override
  public boolean isSourceMepRemoved() {
	  String methodName= "isSourceMepRemoved";
    if (logger.isLoggable(Level.FINER))  {
      logger.entering(CLASSNAME, "isSourceMepRemoved");
	}
    if (logger.isLoggable(Level.FINER))  {
      logger.exiting(CLASSNAME, "isSourceMepRemoved", Boolean.valueOf(m_vsOIDMapped));
	}
    return m_vsOIDMapped;
  }

  /**
   * m_inventoryInitiated becomes true in initiateInventory after the wait for the hosts
   * relationship. It stays false when that wait fails and the task ends early.
   */
  @Override
  public boolean isInventoryInitiated() {
	  String methodName= "isInventoryInitiated";
    if (logger.isLoggable(Level.FINER))  {
      logger.entering(CLASSNAME, "isInventoryInitiated");
	}
    if (logger.isLoggable(Level.FINER))  {
      logger.exiting(CLASSNAME, "isInventoryInitiated", Boolean.valueOf(m_inventoryInitiated));
	}
    return m_inventoryInitiated;
  }

  /**
   * Rebuilds the new vs resource so it carries the old vs OID, and when an os was discovered, adds
   * the os with runsOn and installedOn links and the vs > rsap relationships saved by
   * saveVsAndOsInfo. Stale vs resources are removed before the OID is set.
   */
  @Override
  public void restoreVsAndOs(ResourceCollection updatedCollection, ResourceInstance vs) {
	  String methodName= "restoreVsAndOs";
    if (logger.isLoggable(Level.FINER))  {
      logger.entering(CLASSNAME, "restoreVsAndOs");
	}

    // kill possible old vs resources
    RemoteRestartHMCCommonUtilities.checkRemoveStaleMEP(vs, getVsOID());

    // The OID property is written with type code 8 and the old vs OID. m_vsOIDMapped is set only
    // when setProperty does not throw; a ResourceCollectionException is logged and the os restore
    // below still runs.
    try {
      if (logger.isLoggable(Level.FINE)) {
          logger.logp(Level.FINE, CLASSNAME, "restoreVsAndOs", "##### restoring vs oid:" + toString());
      }
      vs.setProperty(new Property("OID", Long.valueOf(getVsOID()), 8));
      m_vsOIDMapped = true;
    } catch (ResourceCollectionException rce) {
      if (logger.isLoggable(Level.SEVERE))  {
        logger.logp(Level.SEVERE, CLASSNAME, "restoreVsAndOs", "##### Unexpected exception:",
                   rce);
		}
    }
    // An os OID of -1 means no os was found, so only the OID mapping above is done.
    if (getOsOID() != -1) {
      try {
        if (logger.isLoggable(Level.FINE)) {
            logger.logp(Level.FINE, CLASSNAME, "restoreVsAndOs",
                        "##### restoring os and rsap relationships:" + toString());
        }

        // If the os cannot be found, the outer catch logs it and neither the os links nor any rsap
        // relationship is restored.
        ResourceInstance osRI = ResourceManager.getResource("OperatingSystem", Long
                .valueOf(getOsOID()));

        // insert the os
        updatedCollection.addResourceInstance("OperatingSystem", osRI);
        
        // connect the os to the vs using both relationship types
        RelationshipInstance runsOn = new RelationshipInstance(null, "runsOn");
        // The os is the source and the new vs the target of both relationship types, each added to
        // the collection under its own type name.
        runsOn.setSourceReference(osRI);
        runsOn.setTargetReference(vs);
        updatedCollection.addRelationshipInstance("runsOn", runsOn);
        RelationshipInstance installedOn = new RelationshipInstance(null, "installedOn");
        installedOn.setSourceReference(osRI);
        installedOn.setTargetReference(vs);
        updatedCollection.addRelationshipInstance("installedOn", installedOn);

        // now restore the vs > rsap relationships, looking up each rsap again
        for (RelationshipInstance ri : m_relationships) {
          // Each saved relationship has its own try, so one missing rsap is logged and skipped
          // while the rest are still restored.
          try {
            // The rsap is looked up again by the internal id of the saved target. A new
            // relationship of the same type is built with the new vs as source, because the saved
            // instance points at the vs that was removed.
            ResourceInstance rsapRI =
                                      ResourceManager.getResource(ri.getTargetReference()
                                              .getInternalId());
            // A null lookup result is logged the same way as a ResourceNotFoundException; no
            // relationship is added for it.
            if (rsapRI != null) {
              RelationshipInstance rel =
                                         new RelationshipInstance(null,
                                                                  ri.getRelationshipType());
              rel.setSourceReference(vs);
              rel.setTargetReference(rsapRI);
              updatedCollection.addRelationshipInstance(rel.getRelationshipType(), rel);
              if (logger.isLoggable(Level.FINE)) {
                  logger.logp(Level.FINE, CLASSNAME, "restoreVsAndOs",
                              "##### restoring relationship: " + rel + " " + toString());
              }
            } else {
              if (logger.isLoggable(Level.SEVERE)) {
                  logger.logp(Level.SEVERE, CLASSNAME, "restoreVsAndOs",
                              "##### could not locate RSAP oid="
                                      + ri.getTargetReference().getResourceId());
              }
            }
          } catch (ResourceNotFoundException rnfe) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.logp(Level.SEVERE, CLASSNAME, "restoreVsAndOs",
                            "##### could not locate RSAP oid="
                                    + ri.getTargetReference().getResourceId()
                                    + " exception:", rnfe);
            }
          }
        }
      } catch (ResourceNotFoundException rnfe) {
        if (logger.isLoggable(Level.SEVERE)) {
            logger.logp(Level.SEVERE, CLASSNAME, "restoreVsAndOs",
                        "##### Unexpected exception:", rnfe);
        }
      }
    } else {
      if (logger.isLoggable(Level.FINE)) {
          logger.logp(Level.FINE, CLASSNAME, "restoreVsAndOs",
                      "##### No os discovered:" + toString());
      }
    }
    // Cleared even when parts of the restore failed, so mustRestoreVsAndOs returns false from now
    // on and the restore runs at most once per save.
    m_restoreVsAndOs = false;
    if (logger.isLoggable(Level.FINER))  {
      logger.exiting(CLASSNAME, "restoreVsAndOs");
	}
  }

  /**
   * True only when all three hold: saveVsAndOsInfo ran (m_restoreVsAndOs), removeSourceMEP
   * actually deleted the vs (m_vsDeleted) and the task status is Success. For example, a
   * successful restart whose vs removal returned false gives false.
   */
  @Override
  public boolean mustRestoreVsAndOs(ResourceInstance vs) {
	  String methodName= "mustRestoreVsAndOs";
    if (logger.isLoggable(Level.FINER))  {
      logger.entering(CLASSNAME, "mustRestoreVsAndOs");
	}
    boolean restore = false;
    if (m_restoreVsAndOs && m_vsDeleted) {
      MobilityStatus status = getStatus();
      if (status == MobilityStatus.Success) {
        restore = true;
      }
    }
    if (logger.isLoggable(Level.FINER))  {
      logger.exiting(CLASSNAME, "mustRestoreVsAndOs", Boolean.valueOf(restore));
	}
    return restore;
  }
  
  /**
   * whether a validation step is needed before starting the restart
   * on the source hmc.
   * @return whether a validation step is needed
   */
  protected boolean isValidationRequired() {
    // Returns false; validateRestart only traces.
    return false;
  }

  /**
   * Validation before the remote restart; only traces here.
   * Any exception thrown prevents the start of the restart part of the task.
   */
  protected void validateRestart() throws ResiliencyException {
	  String methodName= "validateRestart";
    if (logger.isLoggable(Level.FINER))  {
      logger.entering(CLASSNAME, "validateRestart");
    }
        if (logger.isLoggable(Level.FINE)) {
            logger.logp(Level.FINE, CLASSNAME, "validateRestart",
                        "##### starting validation:" + toString());
        }
    if (logger.isLoggable(Level.FINER))  {
      logger.exiting(CLASSNAME, "validateRestart");
	}
  }

  /**
   * Saves the vs and os information and restarts the vs on the target host.
   * Failures are reported through the remote restart map and events.
   */
  protected void restart() throws ResiliencyException {
	  // Wraps the save and restart steps so every failure leaves the remote restart map in
	  // SOURCE_REMOTE_RESTART_FAILED and sends a remote-restart-failed event with the error
	  // message.
	  String methodName= "restart";
    if (logger.isLoggable(Level.FINER))  {
      logger.entering(CLASSNAME, "restart");
    }
    try {
      // On a retry the save step is skipped, so the vs > rsap relationships are not collected or
      // removed from the cache again.
      if (! isRetrying())
  	      saveVsAndOsInfo(); // indicate to restore the os
      restartVSOnHost();
    } catch (ResiliencyException re) {
        // A ResiliencyException keeps its own message and is rethrown unchanged after the state
        // and the event are recorded.
        setErrorMsg(re.getLocalizedMessage());
        RemoteRestartMap.setState(getVsName(), getVsVMID(), RemoteRestartMap.SOURCE_REMOTE_RESTART_FAILED);
        EmitVmcRelocationEvents helper = new EmitVmcRelocationEvents();
        helper.sendRemoteRestartFailed(getVsOID(), getErrorMsg());
        throw re;
    } catch (Exception e) {
        setErrorMsg(e.getLocalizedMessage());
        RemoteRestartMap.setState(getVsName(), getVsVMID(), RemoteRestartMap.SOURCE_REMOTE_RESTART_FAILED);
    	EmitVmcRelocationEvents helper = new EmitVmcRelocationEvents();
    	helper.sendRemoteRestartFailed(getVsOID(), getErrorMsg());
    	
		String dftMsg = "Remote restart of partition with OID " + getVsOID() + 
				        " from source CEC with OID " + getSourceHostOID() +
				        " to target CEC with OID " + getTargetHostOID() +
				        " failed with message: " + e.getLocalizedMessage();

	          if (logger.isLoggable(Level.WARNING))  {
	        	  logger.logp(Level.WARNING, CLASSNAME, "restart", dftMsg, e);
	          }	          
	          throw new ResiliencyException(LogUtils.pMsgE("218",null,dftMsg,CLASSNAME,"restart"));
    }
    if (logger.isLoggable(Level.FINER))  {
      logger.exiting(CLASSNAME, "restart");
    }
  }

  /**
   * Collects inventory on the target host.
   */
protected void collectInventory() {
    // Starts inventory through the HMC-specific host; the cast holds for hosts created by
    // newMobilityHost.
    HmcIvmMobilityHost hmcTargetHost = (HmcIvmMobilityHost) getTargetHost();
    hmcTargetHost.collectInventory();
  }

  /**
   * Returns the OID of the CEC that the vs is on.
   */
  protected long getSourceOID(ResourceInstance vs) throws ResiliencyException {
	// Finds the CEC that currently holds the partition by the vs GUID; the vs argument is not
	// read. A missing CEC marks the restart failed in the remote restart map and throws.
	String methodName= "getSourceOID";
    if (logger.isLoggable(Level.FINER))  {
      logger.entering(CLASSNAME, "getSourceOID");
	}
    
    // get the source host via the vs GUID
    ResourceInstance sourceHost = PowerUtilities.getCecByLpar(getVsGUID());
    
    if (sourceHost == null) {
		if (logger.isLoggable(Level.WARNING)) {
			logger.logp(Level.WARNING, CLASSNAME, "getSourceOID", "Unable to get source host using VS GUID "	+ getVsGUID());
		}
        RemoteRestartMap.setState(getVsName(), getVsVMID(), RemoteRestartMap.SOURCE_REMOTE_RESTART_FAILED);
		throw new ResiliencyException("Unable to get source host using VS GUID " + getVsGUID());
	}

    // The OID is read from the resource instance returned by the GUID lookup.
    long sourceOID = ResourceManager.getOid(sourceHost);
    if (logger.isLoggable(Level.FINER))  {
      logger.exiting(CLASSNAME, "getSourceOID", Long.valueOf(sourceOID));
	}
    return sourceOID;
  }

  // restart the vs on the source, then on the target, rolling back on failure
  private void restartVSOnHost() throws ResiliencyException {
    // Runs the source restart, then the moves to the target, then the target restart. Failures
    // before the rollback object exists go straight to restart(); failures from the backing device
    // move onward are rolled back here. Both SSH handles opened for the HMCs are released in the
    // finally block.
    final String METHODNAME = "restartVSOnHost";
    if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME);
	}
	
	// The started event is sent before any endpoint is resolved, so every failure path below pairs
	// it with a sendRemoteRestartFailed call here or in restart().
	EmitVmcRelocationEvents helper = new EmitVmcRelocationEvents();
	helper.sendRemoteRestartStarted(getVsOID(), null);

    MobilityHost targetHost = this.getTargetHost();

    // vsMEP and the host endpoints get their values in the try blocks below; each catch ends by
    // throwing, so they are assigned wherever they are used later.
    IManageableEndpoint vsMEP, sourceHostMEP, sourcePmMEP, targetHostMEP, targetPmMEP = null;
    try {
      // The vs endpoint leads to its current host and to the platform manager that runs commands
      // for it; a VSMException here means nothing has changed yet, so no rollback is needed.
      vsMEP = MEUtils.getTargetMEP(getVsOID());
      sourceHostMEP = MEUtils.getHostMEP(vsMEP, true);
      sourcePmMEP = MEUtils.getPlatformManagerMEP(vsMEP);
    } catch (VSMException e) {
        if (logger.isLoggable(Level.FINER)) {
          logger.finer("Exception in attempting to resolve to source HMC for virtual server with OID "
              + getVsOID() + ". This can indicate an issue with the Director database."); 
		}
        // State and event are recorded here, and restart() records them again when it catches the
        // converted exception.
        RemoteRestartMap.setState(getVsName(), getVsVMID(), RemoteRestartMap.SOURCE_REMOTE_RESTART_FAILED);
        helper.sendRemoteRestartFailed(getVsOID(), getErrorMsg());
        throw RemoteRestartHMCCommonUtilities.convertToResiliencyException(e);
    }
    try {
      // The target host and its platform manager are resolved before any change is made, so a
      // database problem with the target also fails without rollback.
      targetHostMEP = MEUtils.getTargetMEP(targetHost.getOID());
      targetPmMEP = MEUtils.getPlatformManagerMEP(targetHostMEP);
    } catch (VSMException e) {
        if (logger.isLoggable(Level.FINER)) {
            logger.finer("Exception in attempting to resolve to HMC for target host with OID " 
                + targetHost.getOID() +
                ". This can indicate an issue with the Director database."); 
    	}

        RemoteRestartMap.setState(getVsName(), getVsVMID(), RemoteRestartMap.SOURCE_REMOTE_RESTART_FAILED);
        helper.sendRemoteRestartFailed(getVsOID(), getErrorMsg());          
        
        throw RemoteRestartHMCCommonUtilities.convertToResiliencyException(e);
    }

    // The restarting state and status are set only after both sides resolved.
    RemoteRestartMap.setState(getVsName(), getVsVMID(), RemoteRestartMap.SOURCE_REMOTE_RESTARTING);
    RemoteRestartMap.setRemoteRestartStatus(Long.valueOf(getVsOID()), RemoteRestartMap.STATUS_SOURCE_REMOTE_RESTARTING);

    // Kept null until opened, so the finally block releases only the handles that were actually
    // obtained.
    SSHAuthHandle authSource = null;
    SSHAuthHandle authTarget = null;

    try {
        try {
          // The source handle is marked as HMC or not from the platform manager endpoint and given
          // the MTMS of the source host from its command context.
          authSource = Utils.getAuthHandle(sourcePmMEP, Activator
                  .getBundleContext(), null);
          authSource.setHMC(MEUtils.isHMCMep(sourcePmMEP));
          CommandContext cmdContext = Utils.getCommandContext(sourceHostMEP,
                  sourcePmMEP);
          authSource.setMtms(cmdContext.getMtms());
        } catch (VSMException e) {
            if (logger.isLoggable(Level.FINER)) {
                logger.finer("Exception in attempting to resolve to HMC for source host for restart with OID " 
                    + sourceHostMEP.getObjectID() +
                    ". This can indicate an issue with the Director database."); 
        	}

            throw RemoteRestartHMCCommonUtilities.convertToResiliencyException(e);
        }

        // Display names are read once and reused in the job log entries and the current action
        // messages.
        String vsDisplayName = MEUtils.getMEName(vsMEP);
        String sourceHostDisplayName = MEUtils.getMEName(sourceHostMEP);
        String targetHostDisplayName = MEUtils.getMEName(targetHostMEP);

        jobLog("DNZVMP223I", new Object [] { sourceHostDisplayName, vsDisplayName });
        String defaultCurMsg = "Continuing to run remote restart on the source host " + sourceHostDisplayName +
                               " for virtual server " + vsDisplayName + ".";
        String[] curParams = new String [] { sourceHostDisplayName, vsDisplayName };
        // The current action message is loaded by id with the English text as fallback, and is
        // cleared with a single space once each step ends.
        setCurrentActionMsg(MessageUtils.loadMessage("DNZVMP235I", curParams, defaultCurMsg));
        	
        //**************************
        // restart on source
        //**************************
        String reservedStgVIOSDescriptor = RemoteRestartHMCRestartUtilities.restartSource(vsMEP, sourceHostMEP, authSource);
        if (logger.isLoggable(Level.FINER)) {
            logger.finest("Reserved Storage VIOS Descriptor is: "
                          + reservedStgVIOSDescriptor);
		}
        // restartSource returns a text that holds the descriptor between an opening and a closing
        // VIOS_descriptor tag; indexOf and lastIndexOf find the first and last occurrence of the
        // tag name.
        int start = reservedStgVIOSDescriptor.indexOf("VIOS_descriptor");
        int end = reservedStgVIOSDescriptor.lastIndexOf("VIOS_descriptor");
        String reservedStgPvUuid; // pv uuid of the RSD
        // Without the tag the pv uuid cannot be found, so the restart stops with message
        // DNZVMP222E before the rollback object is created.
        if ((start == -1) || (end == -1)) {
           logger.warning("VIOS_descriptor tag not found in string returned from source host " + MEUtils.getMEName(sourceHostMEP) + 
        		          ". This indicates an issue communicating with the HMC.");           
           String msg = "Remote restart failed on source partition. VIOS_descriptor tag not found. " +
        	            "This indicates an issue communicating with the HMC.";
           String[] params = new String [] { MEUtils.getMEName(vsMEP), MEUtils.getMEName(sourceHostMEP), "" };
           throw new ResiliencyException(MessageUtils.loadMessage("DNZVMP222E", params, msg));
        } else {
           // Skips the tag name plus one character after the first tag and drops two characters
           // before the last. For "<VIOS_descriptor>ABC</VIOS_descriptor>", start is 1 and end is
           // 22, so substring(17, 20) gives "ABC".
           reservedStgPvUuid = reservedStgVIOSDescriptor.substring(start+("VIOS_descriptor".length())+1, end-2);
        }
 
        // prepare the rollback of the source restart
        RemoteRestartHMCRollbackRestart rollback = new RemoteRestartHMCRollbackRestart(getContext(), getLocale());
        // From here on the rollback object can undo the source restart; the network, reserved
        // storage device and rollback calls below all use the same instance.
        rollback.setRollbackRestartSource(vsMEP, sourcePmMEP, sourceHostMEP);
        
        setCurrentActionMsg(" ");
        jobLog("DNZVMP224I", new Object [] { sourceHostDisplayName, vsDisplayName });        
    
        //**************************
        // restart on the target
        //**************************
        RemoteRestartMap.setRemoteRestartStatus(Long.valueOf(getVsOID()), RemoteRestartMap.STATUS_DESTINATION_REMOTE_RESTARTING);
 
        // The network move gets the rollback object but sits outside the try below, so an
        // exception here leaves through the finally block without rollback.rollback() being
        // called.
        RemoteRestartHMCRestartUtilities.relocateVirtualServerLogicalNetwork(vsMEP, targetHostMEP, sourceHostMEP, rollback);

        // Any exception from here to the target restart is caught below, rolled back, reported and
        // rethrown.
        try {
                jobLog("DNZVMP225I", new Object[]{vsDisplayName, targetHostDisplayName });   	     
        	    defaultCurMsg = "Continuing to move virtual disks to target host " + targetHostDisplayName +
                                " for virtual server " + vsDisplayName + ".";
        	    curParams = new String [] { targetHostDisplayName, vsDisplayName };
        	    setCurrentActionMsg(MessageUtils.loadMessage("DNZVMP236I", curParams, defaultCurMsg));

    			try {
    				// Takes this task as an argument; a VSMException is logged and converted so
    				// the rollback catch below handles it.
    				RemoteRestartRelocationUtils.attachBackingDevice(vsMEP, targetHostMEP, this);
    	        } catch (VSMException e) {
                       logger.logp(java.util.logging.Level.SEVERE, CLASSNAME, METHODNAME,
                                   "Unable to move backing devices attached to LPAR "
                                   + vsMEP.getObjectID() + ".", e);
                       throw RemoteRestartHMCCommonUtilities.convertToResiliencyException(e);
    	        }
    			
                setCurrentActionMsg(" ");
        	    jobLog("DNZVMP226I", new Object[]{vsDisplayName, targetHostDisplayName });
 
            jobLog("DNZVMP227I", new Object[]{vsDisplayName, targetHostDisplayName });   	     
      	    defaultCurMsg = "Continuing to move reserved storage device to target host " + targetHostDisplayName +
                            " for virtual server " + vsDisplayName + ".";
      	    curParams = new String [] { targetHostDisplayName, vsDisplayName };
      	    setCurrentActionMsg(MessageUtils.loadMessage("DNZVMP237I", curParams, defaultCurMsg));
              // Moves the reserved storage device named by the parsed pv uuid from the source host
              // to the target with the RESTART move type, passing the rollback object; a
              // VSMException is reported as a SAN problem and converted.
              try {
    			  RemoteRestartHMCCommonUtilities.moveReservedStorageDevice(sourceHostMEP.getObjectID(), targetHost.getOID(), reservedStgPvUuid, RemoteRestartHMCCommonUtilities.MoveRSDType.RESTART, getContext(), getLocale(), rollback);
              } catch (VSMException vsme) {
                  logger.warning("Exception moving reserved storage device for remote restart of VS with OID " +
                          sourceHostMEP.getObjectID() + " on host with OID " + targetHost.getOID() +
                          ". This indicates a SAN issue.");
                  throw RemoteRestartHMCCommonUtilities.convertToResiliencyException(vsme);
              }
            
              setCurrentActionMsg(" ");
              jobLog("DNZVMP228I", new Object[]{vsDisplayName, targetHostDisplayName });   	  
        	
        	// *************************************************************************************
            // Change Reserve Policy on Target ****************************************************
        	// *************************************************************************************
        		SSHAuthHandle auth = null;

        		// Reserve policy changes are best effort: a VSMException is only logged as a
        		// warning and the restart continues, and the handle opened here is always
        		// released.
        		try {

        			IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(targetHostMEP);
        			CommandContext cmdContext = Utils.getCommandContext(targetHostMEP, pmMep);
        			auth = Utils.getAuthHandle(pmMep, Activator.getBundleContext(), null);
        			auth.setHMC(MEUtils.isHMCMep(pmMep));
        			auth.setMtms(cmdContext.getMtms());

        			// Lists the VIOSs of the reserved storage pool on the target host; each one is
        			// searched for the disk whose uuid matches the reserved storage device.
        			List<RSDViosBean> targetViosBean = RemoteRestartHMCCommonUtilities.getRSDPoolViosBean(targetHost.getOID(),auth);

        				if(logger.isLoggable(Level.FINEST)) {
        					logger.finest("Changing Reserve Policy. Checking target VIOSs.");
        				}

        				for (RSDViosBean bean : targetViosBean) {
        					if(logger.isLoggable(Level.FINEST)) {
        						logger.finest("Checking VIOS " + bean.getViosName() + " on host " + MEUtils.getMEName(targetHostMEP) + "for matching devices.");
        					}
        					// The same handle is reused for every VIOS, so the VIOS id is changed
        					// before each lookup to direct lspv to that VIOS.
        					auth.setViosID(bean.getViosId());
        					performManualHdiskLookup(auth, targetHostMEP, bean.getViosName(), reservedStgPvUuid); 
        				}

        		}catch(VSMException ex) {
        			logger.warning("Unable to modify reserve policy for target with OID "
        					+ targetHost.getOID() +
        					". This can indicate a RMC or HMC communication issue.");
        		}finally {
        			if(auth != null) {
        				Utils.releaseConnection(auth);
        			}
        		}

           // refresh the source mtms and open a handle to the target HMC
           authSource.setMtms(Utils.getCommandContext(sourceHostMEP, sourcePmMEP).getMtms());  
           // The source MTMS is refreshed just before the target restart, and a separate handle to
           // the target HMC is opened; a failure to open it is converted and rolled back by the
           // catch below.
           try {
               authTarget = Utils.getAuthHandle(targetPmMEP, Activator.getBundleContext(), null);
               authTarget.setHMC(MEUtils.isHMCMep(targetPmMEP));
               CommandContext cmdContext = Utils.getCommandContext(targetHostMEP, targetPmMEP);
               authTarget.setMtms(cmdContext.getMtms());
           } catch (VSMException e) {
               if (logger.isLoggable(Level.FINER)) { 
                   logger.finer("Exception in attempting to resolve to HMC for target host for restart with OID " 
                                + targetHost.getOID() +
                                ". This can indicate a Director database issue.");
	           }
               throw RemoteRestartHMCCommonUtilities.convertToResiliencyException(e);
           }

           jobLog("DNZVMP229I", new Object[]{targetHostDisplayName, vsDisplayName });

           defaultCurMsg = "Continuing to run remote restart on target host " + targetHostDisplayName +
                           " for virtual server " + vsDisplayName + ".";
           curParams = new String [] { targetHostDisplayName, vsDisplayName };
           setCurrentActionMsg(MessageUtils.loadMessage("DNZVMP238I", curParams, defaultCurMsg));
 
           // The target restart is given both HMC handles and the full descriptor text, not only
           // the parsed uuid.
           RemoteRestartHMCRestartUtilities.restartDestination(  vsMEP, targetHostMEP, sourceHostMEP, sourcePmMEP, authTarget, authSource, reservedStgVIOSDescriptor);
                     
           // The RESTARTED state is set only after the target restart returns without an
           // exception.
           RemoteRestartMap.setState(getVsName(), getVsVMID(), RemoteRestartMap.RESTARTED);
           setCurrentActionMsg(" ");
           jobLog("DNZVMP230I", new Object[]{targetHostDisplayName, vsDisplayName });    	     
     
        } catch (ResiliencyException re) {
            // The rollback runs before the failure event and state are recorded, and the original
            // ResiliencyException is rethrown.
            logger.warning("Rolling back remote restart changes for VS with OID " + vsMEP.getObjectID() +
                           " from host with OID " + sourceHostMEP.getObjectID() + " to host with OID " + targetHostMEP.getObjectID());        	
            rollback.rollback();

            helper.sendRemoteRestartFailed(getVsOID(), getErrorMsg());
            RemoteRestartMap.setState(getVsName(), getVsVMID(), RemoteRestartMap.SOURCE_REMOTE_RESTART_FAILED);
            
            throw re;
        } catch (Throwable t) {
            // Any other Throwable, including errors, is also rolled back, then rethrown as a
            // ResiliencyException carrying only its localized message.
            logger.log(Level.SEVERE, "Unexpected error. Rolling back remote restart changes for VS with OID " 
                       + vsMEP.getObjectID() + " from host with OID " + sourceHostMEP.getObjectID() 
                       + " to host with OID " + targetHostMEP.getObjectID(), t);
            rollback.rollback();

            helper.sendRemoteRestartFailed(getVsOID(), getErrorMsg());            
            RemoteRestartMap.setState(getVsName(), getVsVMID(), RemoteRestartMap.SOURCE_REMOTE_RESTART_FAILED);
            
            throw new ResiliencyException(t.getLocalizedMessage());
        }

    } finally {
        // The target handle is released before the source handle, on success and on every
        // exception path.
        if (authTarget != null) { Utils.releaseConnection(authTarget); }
        if (authSource != null) { Utils.releaseConnection(authSource); }
    }
    
    if (logger.isLoggable(Level.FINER))  {
      logger.exiting(CLASSNAME, METHODNAME);
	}
  }

  /**
   * Lists every physical volume on the VIOS selected by auth, resolves each pv name to its disk
   * uid and compares it case-insensitively with the reserved storage uuid. The first match gets
   * setDeviceAttributeNoReserve with "single_path" and the search stops; when nothing matches,
   * nothing is changed.
   */
  private void performManualHdiskLookup(SSHAuthHandle auth, IManageableEndpoint targetHostMEP, String viosName, String rsdUuid) throws VSMException {

      if(logger.isLoggable(Level.FINEST))logger.finest("Checking 1 physical volume, RSD UUID: " + rsdUuid);
	  final LspvCmdCaller lspv = new LspvCmdCaller(auth);
	  
	  String[] lspvparms = { "pvname" };
      // Only the pvname column is requested; the raw list is cast to Hashtable records in the loop
      // below.
      List pvrecords = lspv.getAllPVInfo(lspvparms);
      for(Hashtable<String, String> pvrecord : (List<Hashtable<String,String>>)pvrecords){
	      String pvname = pvrecord.get("pvname");
	      // Records without a pv name cannot be resolved to a uid and are skipped.
	      if(pvname == null ) continue;
	      String uuid = StorageUtils.getPhysicaldiskUID(viosName, pvname, targetHostMEP);
	      // String.valueOf turns a null uid into the text "null", so the comparison does not throw
	      // for disks whose uid cannot be read.
	      if(!rsdUuid.equalsIgnoreCase(String.valueOf(uuid))) {
	    	  if(logger.isLoggable(Level.FINEST))logger.finest("UUID " + uuid + " was not found on the system.");
	    	  continue;
	      } else {
	    	  if(logger.isLoggable(Level.FINEST))logger.finest("UUID " + uuid + " matches UUID found on the system. Changing to no_reserve.");
	    	  StorageUtils.setDeviceAttributeNoReserve(auth, pvname, "single_path");
	    	  // Only the first matching disk is changed.
	    	  break;
	      }
      }
  }

  /**
   * Adds the logical networks of the target host to its virtual servers.
   */
  private void restoreNetwork() {
    // Adds the logical networks of the target host to its virtual servers. Every Throwable is
    // caught and logged, so a network problem never stops taskEnding from notifying the mobility
    // manager.
    String methodName = "restoreNetwork";
    if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, "restoreNetwork");
    }
    try {
      // The start time is taken only when FINE is enabled, because only the FINE trace uses it.
      long before = 0L;
      if (logger.isLoggable(Level.FINE)) {
        before = System.currentTimeMillis();
        logger.logp(Level.FINE, CLASSNAME, "restoreNetwork",
                    "##### restoring network information:" + toString());
      }
      // The endpoint is resolved from the target host resource at call time, after the inventory
      // has finished.
      IManageableEndpoint hostMEP = ResourceManager.getManageableEndpoint(getTargetHost().getHost());
      NVMUtils.addLogicalNetworksToVSes(hostMEP);
      if (logger.isLoggable(Level.FINE)) {
        logger.logp(Level.FINE, CLASSNAME, "restoreNetwork",
                    summary("##### restore network information took" + timeTaken(before) + toString()));
      }
    } catch (Throwable t) {
      if (logger.isLoggable(Level.SEVERE)) {
        logger.logp(Level.SEVERE, CLASSNAME, "restoreNetwork", "##### Unexpected exception:", t);
      }
    }
    if (logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, "restoreNetwork");
    }
  }
  
  /**
   * save the vs > rsap relationships of the os for later restoration.
   */
  private void saveVsAndOsInfo() {
	  // Sets m_restoreVsAndOs even when no os exists, so a later restore still maps the OID. With
	  // an os, it saves and removes from the cache the vs > rsap relationships whose rsap is also
	  // used by the os.
	  String methodName= "saveVsAndOsInfo";
    if (logger.isLoggable(Level.FINER))  {
      logger.entering(CLASSNAME, "saveVsAndOsInfo");
	}
    m_restoreVsAndOs = true;
    long vsOID = getVsOID();
    long osOID = getOsOID();

    // With an os OID of -1 there is nothing to match, so no relationships are saved.
    if (osOID != -1) {
      if (logger.isLoggable(Level.FINE)) {
          logger.logp(Level.FINE, CLASSNAME, "saveVsAndOsInfo",
                      "##### saving os information:" + toString());
      }

      // One database query with three filters returns vs accessedVia rsap, vs hosts rsap and os
      // accessedVia rsap relationships; a VSMException from it is logged and nothing is saved.
      try {
        // collect all os > rsap and vs > rsap relationships for the vs from the db

        // create a filter list
        ArrayList<RelationshipFilter> filters = new ArrayList<RelationshipFilter>();

        // set specific filters
        ResourceFilter vsFilter = Filters.createResourceFilter("Server", "OID=" + vsOID);
        ResourceFilter osFilter =
                                  Filters.createResourceFilter("OperatingSystem", "OID=" + osOID);
        ResourceFilter rsapFilter =
                                    Filters.createResourceFilter("RemoteServiceAccessPoint",
                                                                 null /* no specific rsaps */);

        // add relationship filters
        filters.add(Filters.createRelationshipFilter(vsFilter, "accessedVia", rsapFilter));
        filters.add(Filters.createRelationshipFilter(vsFilter, "hosts", rsapFilter));
        filters.add(Filters.createRelationshipFilter(osFilter, "accessedVia", rsapFilter));

        // query the database directly
        RelationshipInstance[] rels = PowerUtilities.collectDB(filters);

        // find the rsap oids for our os
        if (rels != null) {
          // The first pass collects the rsap ids the os points to; the second keeps only vs
          // relationships that lead to one of them. For example, with os > rsap 7 and 9 and vs >
          // rsap 7 and 12, only vs > rsap 7 is saved.
          Set<Long> rsaps = new HashSet<Long>();
          for (RelationshipInstance ri : rels) {
            // The internal ids are unboxed, so each relationship returned is expected to carry a
            // source internal id.
            if (ri.getSourceReference().getInternalId().longValue() == osOID) {
              rsaps.add(ri.getTargetReference().getInternalId());
            }
          }

          // find vs > rsap relationships that match our os rsap
          for (RelationshipInstance ri : rels) {
            if (ri.getSourceReference().getInternalId().longValue() == vsOID
                    && rsaps.contains(ri.getTargetReference().getInternalId())) {
              // save this
              m_relationships.add(ri);
              // and remove it from the cache
              if (logger.isLoggable(Level.FINE)) {
                  logger.logp(Level.FINE, CLASSNAME, "saveVsAndOsInfo",
                              "##### removing relationship: " + ri + " " + toString());
              }
              // The relationship is saved before it is removed, so it is kept for the restore even
              // when the cache removal fails and is only logged.
              try {
                Services.getRCS().removeRelationship(ri.getRelationshipId());
              } catch (ResourceCachingException rce) {
                if (logger.isLoggable(Level.SEVERE)) {
                    logger.logp(Level.SEVERE, CLASSNAME, "saveVsAndOsInfo",
                                "##### Unexpected exception:", rce);
                }
              }
            }
          }
        }
      } catch (VSMException vsme) {
        if (logger.isLoggable(Level.SEVERE)) {
            logger.logp(Level.SEVERE, CLASSNAME, "saveVsAndOsInfo",
                        "##### Unexpected exception:", vsme);
        }
      }
    }
    if (logger.isLoggable(Level.FINER))  {
      logger.exiting(CLASSNAME, "saveVsAndOsInfo");
    }
  }

  /**
   * trace the inventory status and set an error msg if the vs inventory failed
   */
  private void inventoryFailed(String discoveryId, ResourceCollectionStatus status) {
	  // Every failed discovery is traced, but only a failure of the vs discovery changes the task:
	  // the status becomes Error, so taskEnding skips the network restore, and the error message
	  // is set from DNZVMP234E.
	  String methodName= "inventoryFailed";
    if (logger.isLoggable(Level.FINER))  {
      logger.entering(CLASSNAME, "inventoryFailed", new Object[] { discoveryId, status.getOverallStatusString()});
	}
    if (logger.isLoggable(Level.FINE)) {
        logger.logp(Level.FINE, CLASSNAME, "inventoryFailed",
                    summary("##### inventory failed with status of: "
                            + status.getOverallStatusString() + ", discoveryId: " + discoveryId+
                            ", for remote restart task: " + toString()));
    }
    // if the vs inventory failed set an error msg
    if (m_vsDiscoveryId != null && discoveryId.equals(m_vsDiscoveryId)) {
      setStatus(MobilityStatus.Error);
      // The default text names the target host twice and the vs once, matching the two
      // substitution parameters built below.
      String defaultMsg = new StringBuilder().append("Error collecting inventory for host ")
              .append(getTargetHost().getDisplayName()).append(
              "Virtual server ").append(getVsDisplayName()).append(
              " may not  be part of a workload. ").append(
              "Collect inventory on host ").append(
                      getTargetHost().getDisplayName()).append(" to correct the problem.").toString();
      String[] params = new String[] { getTargetHost().getDisplayName(), getVsDisplayName()};
      if (logger.isLoggable(Level.WARNING)) {
          logger.logp(Level.WARNING, CLASSNAME, "inventoryFailed", defaultMsg);
	  }
      setErrorMsg(MessageUtils.loadMessage("DNZVMP234E",
                                params, defaultMsg));
    }
    if (logger.isLoggable(Level.FINER))  {
      logger.exiting(CLASSNAME, "inventoryFailed");
	}
  }
  
  /**
   * called whenever the task is ending.
   * @param inventoryCompleted whether this was called after the inventory has completed
   */
  private void taskEnding(boolean inventoryCompleted) {
	  // Called with false only when initiateInventory cannot wait for the hosts relationship. The
	  // network is restored only after a completed inventory of a successful task, and the
	  // mobility manager is notified in every case.
	  String methodName= "taskEnding";
      if (logger.isLoggable(Level.FINER)) {
          logger.entering(CLASSNAME, "taskEnding", Boolean.valueOf(inventoryCompleted));
	  }             
      // set the task summary to be empty
      this.setCurrentActionMsg(" ");
      if (inventoryCompleted) {     	       
          // restore the network if complete
          if (getStatus() == MobilityStatus.Success)  {     	     
              restoreNetwork();
          }
          
          jobLog("DNZVMP233I", new Object []{getTargetHost().getDisplayName(), getVsDisplayName()});
       }
       // notify the mobility manager
       MobilityManager.getInstance().taskEnding(this);
       if (logger.isLoggable(Level.FINER)) {
           logger.exiting(CLASSNAME, "taskEnding");
       }
   }
  
  /**
   * Waits for the hosts relationship of the vs in the database, then inventories
   * the target CEC and its VIOSs and the vs.
   */
  @Override
  public void initiateInventory(boolean inventoryCECsVIOSs) {
	  // For a successful restart, polls until the vs is hosted by the target host before starting
	  // discoveries. With inventoryCECsVIOSs it also inventories the target CEC and its VIOSs. The
	  // vs itself is inventoried only after success.
	  String methodName= "initiateInventory";
	  if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, "initiateInventory");
	  }
	  
    // use this as the base of the relocationId string
    String relocationId = "SOURCE_LPAR_OID:" + getVsOID();

    // CEC and VIOS discoveries carry the relocationInventory attribute, while the vs discovery
    // below is started with forceInventory instead.
    Property[] attributes = new Property[1];
    attributes[0] = new Property("relocationInventory");

	// The wait is skipped for failed restarts, since the vs is not expected on the target host.
	if (getStatus() == MobilityStatus.Success) {
		// Wait up to waitTimeSec seconds for the hosts relationship between the target host and the
		// vs to appear in the database before starting the inventory.
		Integer waitTimeSec =Integer.getInteger(WAIT_DATABASE_PROP, 15 * 60);
		// Looks for Server resources related through hosts, that is, the hosting server of the
		// lpar.
		List<String> relTypes = new ArrayList(1);
		relTypes.add("hosts");
		List<String> rscTypes = new ArrayList(1);
		rscTypes.add("Server");
		try {
			// Failures of waitForMEP or getRelatedComponents go to the VSMException catch, which
			// ends the task.
			IManageableEndpoint lparMep = RemoteRestartHMCCommonUtilities.waitForMEP(getVsOID());
			List<IManageableComponent> hosts = lparMep.getRelatedComponents(relTypes, rscTypes);

			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, "initiateInventory", "#### At start of collect inventory. Lpar: "	+ lparMep.getObjectID());
				if (hosts == null) {
					logger.logp(Level.FINEST, CLASSNAME,"initiateInventory", "#### server > hosts > server is null.");
				}
				if ((hosts != null) && (hosts.size() == 0)) {
					logger.logp(Level.FINEST, CLASSNAME,"initiateInventory", "#### server > hosts > server size is 0.");
				}
				if ((hosts != null) && (hosts.size() > 0)) {
					logger.logp(Level.FINEST, CLASSNAME,"initiateInventory", "#### server > hosts > server relationship exists, connected to host: "	+ hosts.get(0).getObjectID() + ". Expected host is "+ getTargetHost().getOID());
				}
			}

			// Only the first related host is compared, by GUID, with the target host; a missing
			// relationship or a different host starts the polling loop.
			if (hosts == null || hosts.size() == 0 || !(hosts.get(0).getGUID().equals(getTargetHost().getGUID()))) {
				if (logger.isLoggable(Level.WARNING)) {
					logger.logp(Level.WARNING, CLASSNAME, "initiateInventory", "#### No hosts relationship found for MEP with OID: "+ lparMep.getObjectID() + "," +
										"or the LPAR is not connected to the destination host. waiting up to " + waitTimeSec + " seconds.");
				}

				// Polls every 250 ms until the first host is the target or the wait time runs out;
				// with the default of 900 seconds that is up to 900000 ms, about 3600 polls. An
				// interrupt is converted into a VSMException.
				long startTime = System.currentTimeMillis();
				while ((hosts == null || hosts.size() == 0 || !(hosts.get(0).getGUID().equals(getTargetHost().getGUID()))) && 
						(System.currentTimeMillis() - startTime) < (waitTimeSec * 1000)) {
					hosts = lparMep.getRelatedComponents(relTypes, rscTypes);
					try {
						Thread.sleep(250);
					} catch (InterruptedException e) {
						throw new VSMException(e);
					}
				}

				if (logger.isLoggable(Level.WARNING)) {
						logger.logp(Level.WARNING, CLASSNAME, "initiateInventory","#### Waited " + (System.currentTimeMillis() - startTime)+" milliseconds for the proper database relationships to appear.");
				}
			}

			// After the wait the outcome is only logged; the inventory below starts even if the
			// relationship is still missing or wrong.
			if (hosts == null || hosts.size() == 0) {
				logger.logp(Level.SEVERE, CLASSNAME, "initiateInventory","#### Still no hosts relationship found after waiting " + waitTimeSec + " seconds.");
			}

			if ((hosts != null && !hosts.isEmpty()) && !(hosts.get(0).getGUID().equals(getTargetHost().getGUID()))) {
				logger.logp(Level.SEVERE,CLASSNAME, "initiateInventory",  "#### The Server > hosts > server relationship is still incorrect after waiting " +waitTimeSec + " seconds.");
			}

		} catch (VSMException e) {
			// A failed wait ends the task at once with an error status, before
			// m_inventoryInitiated is set and before any discovery starts.
			String[] subs = new String[] { Long.toString(getVsOID()) };
			String dftMsg = "#### Unable to wait for Server > hosts > LPAR relationship for VS " + this.getVsDisplayName()
									+ " with OID " + subs[0] + ".";

			logger.logp(Level.SEVERE, CLASSNAME, "initiateInventory", dftMsg, e);
			setErrorMsg(LogUtils.pMsgE("001", subs, dftMsg, CLASSNAME,"initiateInventory"));
			setStatus(MobilityStatus.Error);
			taskEnding(false);
			return;
		}
	}  
	  
    // Set whether or not the wait found the relationship, and before any discovery id is recorded.
    m_inventoryInitiated = true;
	  
	// When CEC and VIOS inventory is skipped, m_targetCecDiscoveryId is set to null so that only
	// VIOS ids, if any, and the vs discovery are waited on.
	if (inventoryCECsVIOSs) {
		// start inventory on the target CEC
		m_targetCecDiscoveryId = PowerUtilities.inventoryServer(relocationId, getTargetHost().getOID(), this, attributes);
		// The map is static and shared by all tasks; it maps each discovery id to a host or VIOS
		// description used only in trace messages.
		m_inventoryMap.put(m_targetCecDiscoveryId, "Target host: "+ getTargetHost().getHost().getResourceName());
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, CLASSNAME, "initiateInventory", "###### discoveryId for target CEC ="+ m_targetCecDiscoveryId + " Task toString: "+ toString());
		}
		
		// start inventory on target VIOS
		try {
			// Any Throwable while listing or inventorying the VIOSs is logged and the remaining
			// VIOSs are skipped; ids already added are still waited for.
			IManageableEndpoint targetMEP = MEUtils.getTargetMEP(getTargetHost().getOID());
			for (IManageableEndpoint viosMEP : MEUtils.getVIOSServers(targetMEP)) {
				String discoveryId = PowerUtilities.inventoryLpar(relocationId, "VIOS_OID", viosMEP, this, attributes);
				
				// A null id means no discovery was started for that VIOS, so nothing is added to
				// the wait list.
				if (discoveryId != null) {
					if (logger.isLoggable(Level.FINE)) {
						logger.logp(Level.FINE, CLASSNAME, "initiateInventory","###### discoveryId for target VIOS ="+ discoveryId + toString());
					}
					m_viosDiscoveryId.add(discoveryId);
					m_inventoryMap.put(discoveryId, "Target VIOS: " + MEUtils.getMEName(viosMEP));
				}
			}
		} catch (Throwable t) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.logp(Level.SEVERE, CLASSNAME, "initiateInventory", "##### Unexpected exception:", t);
			}
		} 
	} else {
		m_targetCecDiscoveryId = null; // indicate there is nothing to wait for
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, CLASSNAME, "initiateInventory", "###### Skipping CEC and VIOS inventory for this task. " + toString());
		}
	}
	
	// Removing the placeholder only after every VIOS id is added keeps discoveryComplete from
	// seeing an empty list too early; from here on an empty list means all VIOS discoveries are
	// done.
	m_viosDiscoveryId.remove("<placeholder>");
	

	// Until this point m_vsDiscoveryId is still the empty string, which keeps discoveryComplete
	// from treating CEC and VIOS completions as the end of the task.
	if (getStatus() ==MobilityStatus.Success) {
		// start inventory on the vs only if the remote restart was successful
		m_vsDiscoveryId = PowerUtilities.inventoryLpar(relocationId, "SOURCE_LPAR_OID", getVsOID(), this, new Property[]{new Property("forceInventory")});
		// Stores the vs description for trace messages under the new discovery id.
		m_inventoryMap.put(m_vsDiscoveryId, "VS: " + getVsDisplayName());
		
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, CLASSNAME, "initiateInventory", "###### discoveryId for virtual server ="	+ m_vsDiscoveryId + toString());
		}
	} else {
		// Null tells discoveryComplete that there is no vs discovery to wait for.
		m_vsDiscoveryId = null;		// do not wait for the vs
	}

	// The job log entry and the current action message are set after all discoveries are
	// scheduled.
	jobLog("DNZVMP232I", new Object []{getTargetHost().getDisplayName(), getVsDisplayName()});
    
	String defaultMsg = "Continuing to run inventory on target host " + getTargetHost().getDisplayName() + " for virtual server " + getVsDisplayName() + ".";
    String[] params = new String [] { getTargetHost().getDisplayName(), getVsDisplayName() };
    setCurrentActionMsg(MessageUtils.loadMessage("DNZVMP239I", params, defaultMsg));
	
    if (logger.isLoggable(Level.FINER)) {
					logger.exiting(CLASSNAME, "initiateInventory", Long.valueOf(getTargetHost().getOID()));
    }
  }

  /**
   * Called by the inventory service when a discovery has finished; ends the
   * task once all outstanding discoveries of this task are done.
   */
  @Override
  public void discoveryComplete(String discoveryId, ResourceCollectionStatus status) {
	  String methodName= "discoveryComplete";
    if (logger.isLoggable(Level.FINER))  {
      logger.entering(CLASSNAME, "discoveryComplete");
	}
    boolean complete = false;
    if (logger.isLoggable(Level.FINEST)) {
        logger.logp(Level.FINEST, CLASSNAME, "discoveryComplete",
                    summary("##### discoveryComplete called with discoveryId "
                            + discoveryId + " for remote restart task " + toString()));
    }
    // Used only in the trace text; ids that were never recorded give null.
    String discoveryMepName = m_inventoryMap.get(discoveryId);
    
    // error condition - overall status is neither 5 nor 10
    if (status.getOverallStatus() != 5 &&
        status.getOverallStatus() != 10) {
        // Runs before the synchronized block, so a failed vs discovery sets the Error status
        // before the completion check can call taskEnding.
        inventoryFailed (discoveryId, status);
    }
    
    // Clearing the finished id and testing for completion happen under the lock on this task, so
    // two completions cannot interleave between the update and the check.
    synchronized (this) {
      // The id is matched against the CEC, vs and VIOS ids in that order; an id that matches none
      // changes nothing, but the completion test still runs.
      if (m_targetCecDiscoveryId != null && discoveryId.equals(m_targetCecDiscoveryId)) {
        if (logger.isLoggable(Level.FINE)) {
            logger.logp(Level.FINE, CLASSNAME, "discoveryComplete",
                        summary("##### inventory complete for target CEC: "
                                + discoveryMepName + ", time=" + timeTaken(m_discoveryStart) + " discoveryId=" + discoveryId +
                                toString()));
        }
        m_targetCecDiscoveryId = null;

      } else if (m_vsDiscoveryId != null && discoveryId.equals(m_vsDiscoveryId)) {
        if (logger.isLoggable(Level.FINE)) {
            logger.logp(Level.FINE, CLASSNAME, "discoveryComplete",
                        summary("##### inventory complete for virtual server: "
                                + discoveryMepName + ", time=" + timeTaken(m_discoveryStart) + " discoveryId=" + discoveryId +
                                toString()));
        }
        m_vsDiscoveryId = null;

      } else if (m_viosDiscoveryId.contains(discoveryId)) {
        if (logger.isLoggable(Level.FINE)) {
            logger.logp(Level.FINE, CLASSNAME, "discoveryComplete",
                        summary("##### inventory complete for VIOS: "
                                + discoveryMepName + ", time=" + timeTaken(m_discoveryStart) + " discoveryId=" + discoveryId +
                                toString()));
        }
        m_viosDiscoveryId.remove(discoveryId);
      }

      // Complete when the CEC and vs ids are null and the VIOS list is empty. For example, with
      // ids c1, s1, v1 and v2, finishing c1, v1 and s1 leaves v2, so the task ends only when v2 is
      // removed.
      complete = m_targetCecDiscoveryId == null
                             && m_vsDiscoveryId == null
                             && m_viosDiscoveryId.isEmpty();
      if (complete) {
          taskEnding(true);
      }
    }

    if (logger.isLoggable(Level.FINER))  {
      logger.exiting(CLASSNAME, "discoveryComplete");
	}
  }

  /**
   * only traces the inventory progress.
   */
  public void discoveryProgressUpdate(String discoveryId, ResourceCollectionStatus status) {
	  // Only traces the progress; the task state is not changed.
	  String methodName= "discoveryProgressUpdate";
    if (logger.isLoggable(Level.FINER))  {
      logger.entering(CLASSNAME, "discoveryProgressUpdate");
	}
    if (logger.isLoggable(Level.FINEST)) {
        logger.logp(Level.FINEST, CLASSNAME, "discoveryProgressUpdate",
                    summary("##### inventory progress for discoverId=" + discoveryId +
                            " progress=" +
                            " elapsed time=" + timeTaken(m_discoveryStart) +
                            status.getOverallPercentComplete() + toString()));
    }
    if (logger.isLoggable(Level.FINER))  {
      logger.exiting(CLASSNAME, "discoveryProgressUpdate");
	}
  }
}
