/*
 * Schedules repeating background retries for one virtual server's remote-restart state on a host:
 * one method starts a cleanup task and the other a recover task, each on a new java.util.Timer.
 * Both read a start delay and an interval in minutes from system properties. Both add the same
 * random offset below one minute to each of these values, then hand the host OID and state bean to
 * the task. The Timer is not stored, so this class keeps no handle for cancelling the schedule.
 */
package com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.task.RRDPSMCleanupTask;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.task.RRDPSMRecoverTask;
import com.ibm.vmcontrol.rf.power.remoterestart.VSRRStateBean;

import java.util.Random;
import java.util.Timer;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public class RemoteRestartDPSMErrorUtilities {
    private static String CLASSNAME = RemoteRestartDPSMErrorUtilities.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),"Power");

    /**
     * Interval defaults in minutes, used when the matching system property is unset or does not
     * parse as an integer; start delays default to 0 instead.
     */
    private static final int RETRY_CLEANUP_MINUTES = 5;
    private static final int RETRY_RECOVER_MINUTES = 5;
    /**
     * System property keys read with Integer.getInteger; every value is in minutes.
     */
    private static final String RECOVER_INTERVAL_TIME = "com.ibm.vmcontrol.rf.power.dpsm.recoverIntervalTimeInMin";
    private static final String RECOVER_START_DELAY = "com.ibm.vmcontrol.rf.power.dpsm.recoverStartDelayInMin";
    private static final String CLEANUP_INTERVAL_TIME = "com.ibm.vmcontrol.rf.power.dpsm.cleanupIntervalTimeInMin";
    private static final String CLEANUP_START_DELAY = "com.ibm.vmcontrol.rf.power.dpsm.cleanupStartDelayInMin";

    
    /**
     * Each call creates a new Timer with its own thread, so two calls for the same server schedule
     * two independent cleanup tasks.
     */
    public static void createCleanupTimer(long hostOid, VSRRStateBean vsState) {
        final String METHODNAME = "createCleanupTimer";
        if(logger.isLoggable(Level.FINEST))
            logger.entering(CLASSNAME, METHODNAME);
        
        Timer cleanupTimer = new Timer();
        
        Integer cleanupIntervalTime = Integer.getInteger(CLEANUP_INTERVAL_TIME, RETRY_CLEANUP_MINUTES);
        Integer cleanupStartDelay = Integer.getInteger(CLEANUP_START_DELAY, 0);

        Random randomGen = new Random();
        // Random offset from 0 to 59,999 ms, added to both delay and period, so timers created
        // together for different servers do not start or repeat in lockstep.
        long randomNumber = randomGen.nextInt(60000);

        int millisecondsInMinute = 60000;
        
        if(logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Creating cleanup Timer task...");
        
        // With the defaults and an offset of 12,345 the first run comes after 12,345 ms and later
        // runs 312,345 ms apart, measured from each actual start because schedule is fixed-delay.
        // The minute products are computed in int, which holds values up to 35,791 minutes; a
        // negative delay or a period of zero makes schedule throw IllegalArgumentException.
        cleanupTimer.schedule(new RRDPSMCleanupTask(hostOid, vsState), cleanupStartDelay * millisecondsInMinute + randomNumber, cleanupIntervalTime * millisecondsInMinute + randomNumber);
        
        if(logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Clean up timer task created.");
        
        if(logger.isLoggable(Level.FINEST))
            logger.exiting(CLASSNAME, METHODNAME);
    }
    
    public static void createRecoverTimer(long hostOid, VSRRStateBean vsState) {
        final String METHODNAME = "createRecoverTimer";
        if(logger.isLoggable(Level.FINEST))
            logger.entering(CLASSNAME, METHODNAME);
        
        Timer recoverTimer = new Timer();
        
        Integer recoverIntervalTime = Integer.getInteger(RECOVER_INTERVAL_TIME, RETRY_RECOVER_MINUTES);
        Integer recoverStartDelay = Integer.getInteger(RECOVER_START_DELAY, 0);

        Random randomGen = new Random();
        long randomNumber = randomGen.nextInt(60000);

        int millisecondsInMinute = 60000;
        
        if(logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Creating recover Timer task...");
        
        // Same arithmetic as the cleanup timer, using the recover properties and an
        // RRDPSMRecoverTask.
        recoverTimer.schedule(new RRDPSMRecoverTask(hostOid, vsState), recoverStartDelay * millisecondsInMinute + randomNumber, recoverIntervalTime * millisecondsInMinute + randomNumber);
        
        if(logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Recover timer task created.");        
        
        if(logger.isLoggable(Level.FINEST))
            logger.exiting(CLASSNAME, METHODNAME);
    }
}
