package com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.task.RRHMCCleanupTask;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.task.RRHMCRecoverTask;
import com.ibm.vmcontrol.rf.power.remoterestart.VSRRStateBean;

import java.util.Random;
import java.util.Timer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility class to create timers for HMC cleanup and recover actions that are part of a remote
 * restart operation on a POWER server.
 */

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" + "US Government Users Restricted Rights - Use, duplication or\ndisclosure "
           + "restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class RemoteRestartHMCErrorUtilities {
  /**
   * Class name used both as the logger name and in entering/exiting trace records.
   */
  private static String CLASSNAME = RemoteRestartHMCErrorUtilities.class.getName();

  private final static CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

  /** The number of minutes between HMC cleanup actions being executed on each HMC related to remote restart operations */
  private static final int RETRY_CLEANUP_MINUTES = 5;

  /** The number of minutes between HMC recovery actions being executed on each HMC related to remote restart operations */
  private static final int RETRY_RECOVER_MINUTES = 5;
  /**
   * System property names, values in minutes. Integer.getInteger falls back to the default given
   * at each lookup when a property is missing or not an integer.
   */
  private static final String RECOVER_INTERVAL_TIME = "com.ibm.vmcontrol.rf.power.hmcivm.recoverIntervalTimeInMin";
  private static final String RECOVER_START_DELAY = "com.ibm.vmcontrol.rf.power.hmcivm.recoverStartDelayInMin";
  private static final String CLEANUP_INTERVAL_TIME = "com.ibm.vmcontrol.rf.power.hmcivm.cleanupIntervalTimeInMin";
  private static final String CLEANUP_START_DELAY = "com.ibm.vmcontrol.rf.power.hmcivm.cleanupStartDelayInMin";

  /**
   * This creates the timer for the HMC cleanup action.
   *
   * @param hostOid
   *          The OID of the host
   * @param vsState
   *          The state of the Virtual Server resource bean
   */
  public static void createCleanupTimer(long hostOid, VSRRStateBean vsState) {
    String METHODNAME = "createCleanupTimer";
    if (logger.isLoggable(Level.FINEST)) {
      logger.entering(CLASSNAME, METHODNAME);
    }
    // Each call creates its own Timer, so every call schedules a separate repeating task.
    Timer cleanupTimer = new Timer();

    // Look up the value of the cleanup interval...
    Integer cleanupIntervalTime = Integer.getInteger(CLEANUP_INTERVAL_TIME, RETRY_CLEANUP_MINUTES);

    // Look up the value of the cleanup start delay...
    Integer cleanupStartDelay = Integer.getInteger(CLEANUP_START_DELAY, 0);

    // Create some random time to add to the timer intervals to randomize cleanups.
    Random randomGen = new Random();
    // Jitter between 0 and 59999 ms. It is added to both the first delay and the period, so timers
    // for different hosts do not fire in step.
    long randomNumber = (long) randomGen.nextInt(60000);

    // Calculate the time delay for the cleanup...
    int millisecondsInMinute = 60 * 1000;

    if (logger.isLoggable(Level.FINEST)) {
      logger.finest("Creating cleanup Timer task...");
    }
    // Example: start delay 0, interval 5, jitter 30000 gives a first run after 30000 ms and then
    // one every 330000 ms (5.5 minutes). Timer.schedule rejects a negative delay, or a period that
    // is not positive, with IllegalArgumentException.
    cleanupTimer.schedule(new RRHMCCleanupTask(hostOid, vsState),
      (cleanupStartDelay.intValue() * millisecondsInMinute + randomNumber),
      (cleanupIntervalTime.intValue() * millisecondsInMinute + randomNumber));
    if (logger.isLoggable(Level.FINEST)) {
      logger.finest("Clean up timer task created.");
    }
    if (logger.isLoggable(Level.FINEST)) {
      logger.exiting(CLASSNAME, METHODNAME);
    }
  }

  /**
   * This creates the timer for the HMC recover action.
   *
   * @param hostOid
   *          The OID of the host
   * @param vsState
   *          The state of the Virtual Server resource bean
   */
  public static void createRecoverTimer(long hostOid, VSRRStateBean vsState) {
    String METHODNAME = "createRecoverTimer";
    if (logger.isLoggable(Level.FINEST)) {
      logger.entering(CLASSNAME, METHODNAME);
    }
    Timer recoverTimer = new Timer();

    // Look up the value of the recover interval...
    Integer recoverIntervalTime = Integer.getInteger(RECOVER_INTERVAL_TIME, RETRY_RECOVER_MINUTES);

    // Look up the value of the recover start delay...
    Integer recoverStartDelay = Integer.getInteger(RECOVER_START_DELAY, 0);

    // Create some random time to add to the timer intervals to randomize recover.
    Random randomGen = new Random();
    // Same jitter range as cleanup, from 0 to 59999 ms, applied to both the delay and the period.
    long randomNumber = (long) randomGen.nextInt(60000);

    // Calculate the time delay for the recover...
    int millisecondsInMinute = 60 * 1000;
    if (logger.isLoggable(Level.FINEST)) {
      logger.finest("Creating recover Timer task...");
    }
    // Example: start delay 2, interval 5, jitter 10000 gives a first run after 130000 ms and then
    // one every 310000 ms.
    recoverTimer.schedule(new RRHMCRecoverTask(hostOid, vsState),
      (recoverStartDelay.intValue() * millisecondsInMinute + randomNumber),
      (recoverIntervalTime.intValue() * millisecondsInMinute + randomNumber));
    if (logger.isLoggable(Level.FINEST)) {
      logger.finest("Recover timer task created.");
    }
    if (logger.isLoggable(Level.FINEST)) {
      logger.exiting(CLASSNAME, METHODNAME);
    }
  }

}
