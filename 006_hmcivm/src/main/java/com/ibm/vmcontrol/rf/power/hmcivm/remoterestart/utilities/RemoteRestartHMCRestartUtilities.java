/*
 * Runs the HMC side of a remote restart through rrlpar commands sent over SSH, and turns failures
 * into ResiliencyException with a loaded message. restartSource runs rrlpar on the source HMC and
 * returns the joined text output as the reserved-storage descriptor; restartDestination takes such
 * a descriptor and runs rrlpar on the destination. If the destination step fails, it runs recovery
 * or cleanup commands chosen by the exit code, and in most failure cases it then throws.
 * relocateVirtualServerLogicalNetwork checks whether the server's networks can move to the target
 * host, moves them if no blocking message appears, and records a rollback step.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities;

import com.ibm.director.vmc.resiliency.services.ResiliencyException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RrlparCmdCaller;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility methods used by the remote restart operation on a POWER server.
 */

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" + "US Government Users Restricted Rights - Use, duplication or\ndisclosure "
           + "restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class RemoteRestartHMCRestartUtilities {
  private static String CLASSNAME = RemoteRestartHMCRestartUtilities.class.getName();

  private final static CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

  /**
   * Name of a system property read with Integer.getInteger in restartDestination, in minutes; if
   * the property is unset or not an integer, the default below is used.
   */
  private static String REMOTE_RESTART_DEST_RESTART_TIMEOUT_PROP =
                                                                   "com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.restartDestinationTimeout";

  /**
   * Default destination timeout in minutes; at 120 it becomes 120 * 1000 * 60 = 7,200,000 ms when
   * applied to the target command.
   */
  private static int REMOTE_RESTART_DEST_RESTART_TIMEOUT = 120; // Minutes.

  /**
   * Restart on the source.
   * 
   * @param vsMEP
   *          The virtual server that is being remotely restarted.
   * @param sourceHostMEP
   *          The source host hosting the virtual server.
   * @param auth
   *          The SSH authentication handle used to run rrlpar.
   * 
   * @return The descriptor of the reserved storage returned by rrlpar of the source.
   * 
   * @throws ResiliencyException
   */
  public static String restartSource(IManageableEndpoint vsMEP, IManageableEndpoint sourceHostMEP, SSHAuthHandle auth)
                                                                                                                     throws ResiliencyException {
    String METHODNAME = "restartSource";
    if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME);
    }
    // The source restart is addressed by the partition's VMID property, while the destination
    // restart below is addressed by the partition name.
    String lparId = null;
    // vsMEP - Virtual server that is being remotely restarted.
    try {
      lparId = MEUtils.getMEPropertyString(vsMEP, "VMID");
    } catch (VSMException e) {
      if (logger.isLoggable(Level.FINER)) {
        logger.finer("Execution Exception in attempting to get the LPAR ID for virtual server with OID " + vsMEP.getObjectID());
      }
      // A failed VMID lookup stops the method before any rrlpar command runs, and the VSMException
      // is rethrown as a ResiliencyException.
      throw RemoteRestartHMCCommonUtilities.convertToResiliencyException(e);
    }

    // The caller keeps the exit value of the last command it ran, so getExitValue must be read
    // right after the command and before any other call on it.
    RrlparCmdCaller rrLparCmd = new RrlparCmdCaller(auth);

    if (logger.isLoggable(Level.FINEST)) {
      logger.finest("Running HMC CLI command: rrlpar -o restart -m <src-managed-system> -p <partition-name> -t s");
      // The logged command shows the partition name, though the call itself passes the LPAR ID.
      logger.finest("Command: rrlpar -o restart -m " + MEUtils.getMEName(sourceHostMEP) + " -p " + MEUtils.getMEName(vsMEP) + " -t s");
    }
    // Optional rrlpar parameters, left unset.
    String redundantVios = null;
    String mpio = null;
    String vlanBridge = null;
    String waitTime = null;
    String detail = null;
    // The five null arguments leave the optional rrlpar flags unset.
    List cmdCallList = rrLparCmd.restartSource(lparId, false, redundantVios, mpio, vlanBridge, waitTime, detail);

    // Success needs both a zero exit value and a non-null output list; a zero exit with null
    // output is treated as a failure.
    if (rrLparCmd.getExitValue() == 0 && cmdCallList != null) {
      // Task Success
      String VIOSDescriptor = "";
      // Joins every String element in order and skips non-String ones, so ["ab", 5, "cd"] gives
      // "abcd"; an empty list gives an empty descriptor.
      for (Object value : cmdCallList) {
        if (value instanceof String) {
          VIOSDescriptor += value;
        }
      }
      if (logger.isLoggable(Level.FINEST)) {
        logger.finest("** RR ** Found VIOS descriptor " + VIOSDescriptor);
      }
      // exit
      if (logger.isLoggable(Level.FINER)) {
        logger.exiting(CLASSNAME, METHODNAME);
      }
      return VIOSDescriptor;
    }
    // Task failed
    String rrlparErrorMessage = "";
    // Generic text kept when no String output is found or when the output is not scanned.
    String msg = "Remote restart failed on source partition.";
    // The output is scanned only when WARNING is loggable, so with WARNING off the error text
    // stays empty and msg stays generic in the exception.
    if (logger.isLoggable(Level.WARNING)) {
      // Get the stderr from running rrlpar
      if (cmdCallList != null) {
        if (cmdCallList.size() > 0) {
          // Each String element overwrites the previous one, so only the last String line of
          // output reaches the message and the exception.
          for (Object element : cmdCallList) {
            if (element instanceof String) {
              rrlparErrorMessage = (String) element;
              msg =
                "Remote restart failed on source host " + MEUtils.getMEName(sourceHostMEP) + " for virtual server " + MEUtils.getMEName(vsMEP)
                    + " with error: " + ((String) element);
            }
          }
        }
      }
    }
    // The warning is logged whether or not the scan above ran.
    logger.warning(msg);
    String hostName = MEUtils.getMEName(sourceHostMEP);
    String vsName = MEUtils.getMEName(vsMEP);
    String[] params = new String[] {
      vsName, hostName, rrlparErrorMessage
    };
    // DNZVMP222E is filled with the server name, the source host name and the rrlpar error text;
    // msg is passed as the fallback text.
    throw new ResiliencyException(MessageUtils.loadMessage("DNZVMP222E", params, msg));
  }

  /**
   * Restart on the destination.
   * 
   * @param vsMEP
   *          The virtual server that is being remotely restarted.
   * @param targetHostMEP
   *          The target host that is the owner of the virtual server.
   * @param sourceHostMEP
   *          The source host hosting the virtual server.
   * @param sourcePmMEP
   *          The HMC hosting the source virtual server.
   * @param authTarget
   *          The SSH authentication manager to establish server connection data at the target host.
   * @param authSource
   *          The SSH authentication manager to establish server connection data at the source host.
   * @param reservedStgVIOSDescriptor
   *          The descriptor of the reserved storage.
   * @throws ResiliencyException
   */
  public static void restartDestination(IManageableEndpoint vsMEP, IManageableEndpoint targetHostMEP, IManageableEndpoint sourceHostMEP,
    IManageableEndpoint sourcePmMEP, SSHAuthHandle authTarget, SSHAuthHandle authSource, String reservedStgVIOSDescriptor)
                                                                                                                          throws ResiliencyException {
    String METHODNAME = "restartDestination";
    if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME);
    }
    // The destination restart uses the name; the LPAR ID is fetched only later, when recovery
    // commands need it.
    String lparName = MEUtils.getMEName(vsMEP);
    // vsMEP - Virtual server that is being remotely restarted.

    RrlparCmdCaller rrLparSourceCmd = new RrlparCmdCaller(authSource);
    // One caller per HMC connection: the source caller runs source recovery, cleanup and the final
    // restarted marking, and the target caller runs the restart and destination recovery or
    // cleanup.
    RrlparCmdCaller rrLparTargetCmd = new RrlparCmdCaller(authTarget);

    if (logger.isLoggable(Level.FINEST)) {
      logger.finest("Running HMC CLI command: rrlpar -o restart " + "-m <dest-managed-system> " + "-p <partition-name> " + "-t d "
          + "-i <device description>");
      logger.finest("Command: rrlpar -o restart -m " + authTarget.getMtms() + " -p " + MEUtils.getMEName(vsMEP) + " -t d -i device_description="
          + reservedStgVIOSDescriptor);
    }
    // For example, a property value of 30 gives 30 * 1000 * 60 = 1,800,000 ms; the timeout is set
    // only on the target caller.
    int timeoutMs =
      (Integer.getInteger(REMOTE_RESTART_DEST_RESTART_TIMEOUT_PROP, REMOTE_RESTART_DEST_RESTART_TIMEOUT).intValue()) * 1000 * 60;
    rrLparTargetCmd.setTimeoutMS(timeoutMs);
    // Optional rrlpar parameters, left unset.
    String redundantVios = null;
    String mpio = null;
    String vlanBridge = null;
    String waitTime = null;
    String detail = null;
    List cmdCallList =
      rrLparTargetCmd.restartDestination(lparName, redundantVios, mpio, vlanBridge, waitTime, detail, reservedStgVIOSDescriptor);
    if (logger.isLoggable(Level.FINER)) {
      logger.finer("Post rrlpar on destination host " + MEUtils.getMEName(targetHostMEP) + " for partition " + lparName + ". Exit code = "
          + rrLparTargetCmd.getExitValue());
    }
    if ((rrLparTargetCmd.getExitValue() != 0) || (cmdCallList == null)) {
      // Task failed
      String rrlparErrorMessage = "";
      // An exit value of -10 is reported as an SSH timeout with the RR_SSH_TIMEOUT_ERROR message,
      // and the command output is not read.
      if (rrLparTargetCmd.getExitValue() == -10) {
        rrlparErrorMessage =
          MessageUtils.loadMessage("RR_SSH_TIMEOUT_ERROR", null, "Unable to complete the action on the HMC in the given amount of time.");
      } else {
        // As in restartSource, the output is read only when WARNING is loggable, and the last
        // String element wins.
        if (logger.isLoggable(Level.WARNING)) {
          // Get the stderr from running rrlpar
          if (cmdCallList != null) {
            if (cmdCallList.size() > 0) {
              for (Object element : cmdCallList) {
                if (element instanceof String) rrlparErrorMessage = (String) element;
              }
            }
          }
        }
      }
      String msg =
        "Remote restart failed on destination host " + MEUtils.getMEName(targetHostMEP) + " for virtual server " + lparName + " with error "
            + rrlparErrorMessage;
      logger.warning(msg);

      // Recovery runs only for a non-zero exit value; a zero exit with null output skips it and
      // reaches the throw below, because 0 is not 84.
      if (rrLparTargetCmd.getExitValue() != 0) {
        String lparId = null;
        try {
          lparId = MEUtils.getMEPropertyString(vsMEP, "VMID");
        } catch (VSMException e) {
          // A failed VMID lookup is only logged: recovery is skipped, but the restart failure is
          // still thrown below unless the exit value is 84.
          logger.warning("Failed to get lpar ID for virtual server with OID " + vsMEP.getObjectID() + " Was not able to run rrlpar recovery.");
        }
        if (lparId != null) {
          // The exit value selects which recovery or cleanup commands run on which HMC, each with
          // true as the second argument; their results are not checked, except after the source
          // cleanup for 86.
          switch (rrLparTargetCmd.getExitValue()) {
            // On a timeout no recovery is attempted; the failure is thrown below.
            case (-10): {
              break;
            }

            case (81):
            case (82): {
              if (logger.isLoggable(Level.FINER)) {
                logger.finer("Post rrlpar on destination host " + MEUtils.getMEName(targetHostMEP) + " for partition " + lparName
                    + ". Exit code = 81 or 82. Calling source recovery");
              }
              rrLparSourceCmd.recoverSource(lparId, true);
              break;
            }
            case (83): {
              if (logger.isLoggable(Level.FINER)) {
                logger.finer("Post rrlpar on destination host " + MEUtils.getMEName(targetHostMEP) + " for partition " + lparName
                    + ". Exit code = 83. Calling source and destination recovery");
              }
              rrLparSourceCmd.recoverSource(lparId, true);
              rrLparTargetCmd.recoverDestination(lparId, true);
              break;
            }
            case (84): {
              if (logger.isLoggable(Level.FINER)) {
                logger.finer("Post rrlpar on destination host " + MEUtils.getMEName(targetHostMEP) + " for partition " + lparName
                    + ". Exit code = 84. Calling destination recovery");
              }
              rrLparTargetCmd.recoverDestination(lparId, true);
              break;
            }
            case (86): {
              if (logger.isLoggable(Level.FINER)) {
                logger.finer("Post rrlpar on destination host " + MEUtils.getMEName(targetHostMEP) + " for partition " + lparName
                    + ". Exit code = 86. Calling source cleanup");
              }
              rrLparSourceCmd.cleanup(lparId, true);
              // If the source cleanup exits with 90, the code falls back to source recovery
              // followed by destination cleanup.
              if (rrLparSourceCmd.getExitValue() == 90) {
                if (logger.isLoggable(Level.FINER)) {
                  logger.finer("Cleanup failed on source host " + MEUtils.getMEName(sourceHostMEP) + " for partition " + lparName
                      + ". Exit code = 90. Calling source recover and destination cleanup");
                }
                rrLparSourceCmd.recoverSource(lparId, true);
                rrLparTargetCmd.cleanup(lparId, true);
              }
              break;
            }
            case (87): {
              if (logger.isLoggable(Level.FINER)) {
                logger.finer("Post rrlpar on destination host " + MEUtils.getMEName(targetHostMEP) + " for partition " + lparName
                    + ". Exit code = 87. Calling source recovery");
              }
              rrLparSourceCmd.recoverSource(lparId, true);
              break;
            }
            case (91): {
              if (logger.isLoggable(Level.FINER)) {
                logger.finer("Post rrlpar on destination host " + MEUtils.getMEName(targetHostMEP) + " for partition " + lparName
                    + ". Exit code = 91. Calling source and destination recovery");
              }
              rrLparSourceCmd.recoverSource(lparId, true);
              rrLparTargetCmd.recoverDestination(lparId, true);
              break;
            }
            case (92): {
              if (logger.isLoggable(Level.FINER)) {
                logger.finer("Post rrlpar on destination host " + MEUtils.getMEName(targetHostMEP) + " for partition " + lparName
                    + ". Exit code = 92. Calling source cleanup and destination recovery");
              }
              rrLparSourceCmd.cleanup(lparId, true);
              rrLparTargetCmd.recoverDestination(lparId, true);
              break;
            }
            // Unknown codes run no recovery; they are only logged, and the failure is still thrown
            // below.
            default: {
              logger.warning("Remote restart failed on destination host with unrecognized error code: "
                             + rrLparTargetCmd.getExitValue());
              break;
            }
          }
        }
      }
      // Exit code 84 falls through to mark the source as restarted; any other failure is thrown.
      if (rrLparTargetCmd.getExitValue() != 84) {
        // DNZVMP215E is filled in this order: server name, source host, target host, exit value as
        // text, rrlpar error text.
        String vsName = MEUtils.getMEName(vsMEP);
        String sourceHostName = MEUtils.getMEName(sourceHostMEP);
        String targetHostName = MEUtils.getMEName(targetHostMEP);
        String exitValue = Integer.toString(rrLparTargetCmd.getExitValue());
        String[] params = new String[] {
          vsName, sourceHostName, targetHostName, exitValue, rrlparErrorMessage
        };
        throw new ResiliencyException(MessageUtils.loadMessage("DNZVMP215E", params, msg));
      }
    }
    // Reached on a successful destination restart or on exit value 84; the source HMC is told by
    // partition name that the partition was restarted.
    cmdCallList = rrLparSourceCmd.setSourceRestarted(lparName);
    // A failure here is only logged, never thrown, so the method still returns normally after a
    // good destination restart.
    if ((rrLparSourceCmd.getExitValue() != 0) || (cmdCallList == null)) {
      String rrlparErrorMessage = "";
      // Here the warning itself sits inside the WARNING check, so nothing is logged when WARNING
      // is off.
      if (logger.isLoggable(Level.WARNING)) {
        // Get the stderr from running rrlpar
        if (cmdCallList != null) {
          if (cmdCallList.size() > 0) {
            for (Object element : cmdCallList) {
              if (element instanceof String) {
                rrlparErrorMessage = (String) element;
              }
            }
          }
        }
        logger.warning("Setting remote restart status failed for partition " + lparName + " on source host " + MEUtils.getMEName(sourceHostMEP)
                       + ". " + rrlparErrorMessage);
      }
    }
    if (logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, METHODNAME);
    }
  }

  /**
   * Attempt to relocate the virtual network to the target host.
   * 
   * @param vsMEP
   *          The virtual server that is being remotely restarted.
   * @param targetHostMEP
   *          The target host that is the owner of the virtual server.
   * @param sourceHostMEP
   *          The source host hosting the virtual server.
   * @param rollback
   *          The rollback object.
   * @throws ResiliencyException
   */
  public static void relocateVirtualServerLogicalNetwork(IManageableEndpoint vsMEP, IManageableEndpoint targetHostMEP,
    IManageableEndpoint sourceHostMEP, RemoteRestartHMCRollbackRestart rollback) throws ResiliencyException {
    String METHODNAME = "relocateVirtualServerLogicalNetwork";
    if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME);
    }
    ResourceInstance tgtHostRI = null;
    try {
      // The target host is resolved through the resource caching service by its GUID and resource
      // type, because the network check below needs a ResourceInstance rather than the endpoint.
      tgtHostRI =
        Services.getRCS().getResource(new ResourceReference(null, targetHostMEP.getGUID(), targetHostMEP.getResourceType()));
    } catch (ResourceCachingException rce) {
      if (logger.isLoggable(Level.FINER)) {
        logger.finer("Exception occurred resolving to target host with OID " + targetHostMEP.getObjectID());
      }
      // A lookup failure stops the method before any network check or relocation, and the
      // exception is rethrown as a ResiliencyException.
      throw RemoteRestartHMCCommonUtilities.convertToResiliencyException(rce);
    }

    List<String> msgs = null;
    try {
      // A null or empty list means there is nothing to report, and the relocation goes ahead.
      msgs = NVMUtils.vsNetworksRelocateable(vsMEP, tgtHostRI);
    } catch (VSMException e) {
      if (logger.isLoggable(Level.FINER)) {
        logger.finer("Execution Exception in attempting to validate network is relocatable to target host with OID "
                     + targetHostMEP.getObjectID());
      }
      throw RemoteRestartHMCCommonUtilities.convertToResiliencyException(e);
    }
    boolean errors = false;
    if (msgs != null && msgs.size() > 0) {
      for (String msg : msgs) {
        // Any message containing the substring "680" counts as an error and is logged as SEVERE;
        // all other messages are logged as warnings and do not block the move. With a mix of both,
        // errors becomes true and nothing is relocated.
        if (msg.indexOf("680") >= 0) {
          logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, msg);
          errors = true;
        } else {
          logger.logp(Level.WARNING, CLASSNAME, METHODNAME, msg);
        }
      }
    }
    // Blocking messages produce only a warning: no exception is thrown, no relocation happens and
    // no rollback is recorded.
    if (errors) {
      logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "VLAN for virtual server " + MEUtils.getMEName(vsMEP)
                                                        + " is not valid for target host " + MEUtils.getMEName(targetHostMEP));
    } else {
      try {
        // The relocation uses object IDs, not the resolved instance; the rollback is recorded only
        // after it returns without an exception, so a failed move leaves nothing to undo and is
        // logged rather than thrown.
        NVMUtils.relocateVSNetworks(vsMEP.getObjectID(), targetHostMEP.getObjectID());
        rollback.setRollbackRelocateVirtualServerLogicalNetwork(vsMEP, sourceHostMEP);
      } catch (VSMException e) {
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "VLAN for virtual server " + MEUtils.getMEName(vsMEP)
                                                          + " not relocated to target host " + MEUtils.getMEName(targetHostMEP));
      }
    }
    if (logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, METHODNAME);
    }
  }
}
