package com.ibm.vmcontrol.rf.power.lifecycle.task;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class synchronizes the create virtual server task with the arrival of the OID of its new LPAR and tracks
 * blocking of extended discovery for created LPARs.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Acme Systems\n\n(C) Copyright Acme Systems 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Systems.\n\n\n")
public class CreateVSTaskSynchronizer {

    private static String PKG = CreateVSTaskSynchronizer.class.getPackage().getName();
    private static String CLASSNAME = CreateVSTaskSynchronizer.class.getName();

    private static CommonLogger logger = new CommonLogger(Logger.getLogger(PKG), "Power");

    /**
     * Static and shared by all instances. An LPAR ID to OID entry stays until removeNewLPAROID is
     * called, and a second add for the same ID overwrites the OID.
     */
    private static Map<String, String> newCreatedLPARIDMap = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * Starts locked. Only unlockCreateVS changes it and nothing sets it back, so an instance stops
     * waiting for an OID at most once.
     */
    private Boolean createVSLock = true;

    /**
     * Length of each wait in milliseconds, as Object.wait takes milliseconds.
     */
    private long CREATEVS_PING_TIME = 10000;

    /**
     * Only blank ctor in this class.
     */
    public CreateVSTaskSynchronizer() {

    }

    /**
     * Both flags start false. Any present entry marks extended discovery as blocked, whatever its
     * flags hold.
     */
    public static class LparDiscoveryStatus {
        private boolean discoverySkipped = false;
        private boolean discoveryCompleted = false;

        public boolean isDiscoverySkipped() {
            return discoverySkipped;
        }

        public boolean isDiscoveryCompleted() {
            return discoveryCompleted;
        }

        public void setDiscoverySkippped(boolean val) {
            discoverySkipped = val;
        }

        public void setDiscoveryCompleted(boolean val) {
            discoveryCompleted = val;
        }

        public LparDiscoveryStatus() {
        }

        public LparDiscoveryStatus(boolean in_discoverySkipped, boolean in_discoveryCompleted) {
            discoverySkipped = in_discoverySkipped;
            discoveryCompleted = in_discoveryCompleted;
        }
    }

    private static Map<String, LparDiscoveryStatus> blockExtDiscoveryForCreatedLPARIDMap = Collections.synchronizedMap(new HashMap<String, LparDiscoveryStatus>());

    /**
     * Map the LPAR ID to the OID.
     * 
     * @param lparID The lparID for the new LPAR.
     * @param oid The oid for the LPAR.
     */
    public static synchronized void addNewLPAROID(String lparID, String oid) {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "addNewLPAROID");

        if (logger.isLoggable(Level.FINEST))
            logger.log(Level.FINEST, "Adding lparID " + lparID + " with oid = " + oid + " to Map.");

        newCreatedLPARIDMap.put(lparID, oid);

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "addNewLPAROID");
    }

    /**
     * Get the OID mapped to the LPAR ID.
     * 
     * @param lparID The lparID for the new LPAR.
     */
    public static synchronized String getNewLPAROID(String lparID) {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getNewLPAROID");

        if (logger.isLoggable(Level.FINEST))
            logger.log(Level.FINEST, "Retrieving oid from map associated with lparID " + lparID);
        String oid = newCreatedLPARIDMap.get(lparID);

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getNewLPAROID", oid);
        return oid;
    }

    /**
     * Remove the LPAR OID from the map.
     * 
     * @param lparID the lparID for the new LPAR.
     */
    public static synchronized void removeNewLPAROID(String lparID) {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "removeNewLPAROID");

        if (logger.isLoggable(Level.FINEST))
            logger.log(Level.FINEST, "Removing lparID " + lparID + " from map." + lparID);
        newCreatedLPARIDMap.remove(lparID);

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "removeNewLPAROID");
    }

    /**
     * This method simply unlocks the lock for the createVSTask.
     */
    public void unlockCreateVS() {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "unlockCreateVS");

        createVSLock = false;

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "unlockCreateVS");
    }

    /**
     * This method waits for the createVSTask lock to be released. It returns within one ping period after the lock is
     * released, after timeout, or when interrupted.
     */
    public void waitForLparOID(long timeout) {

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "waitForLparOID");

        try {
            synchronized (this) {
                // Integer division sets the number of waits. A timeout of 25000 allows two 10 s
                // waits, about 20 s, and any timeout under 10000 returns at once without waiting.
                for (int i = 0; i < (timeout / CREATEVS_PING_TIME); i++) {
                    // The flag is checked after every wake-up, whether by notify or by the wait
                    // period running out.
                    if (createVSLock) {
                        this.wait(CREATEVS_PING_TIME);
                    } else {
                        break;
                    }
                }
            }
        } catch (InterruptedException e) {
            // An interrupt ends the wait early. The method still returns normally, so the caller
            // cannot tell this from an unlock.
            if (logger.isLoggable(Level.SEVERE))
                logger.severe("CreateVS timeout: " + e.getLocalizedMessage());
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "waitForLparOID");
    }

    /**
     * This method defines a lock that blocks extended discovery for the given lparID until it is unblocked.
     * 
     * @param lparID
     */
    public static void blockExtendedDiscoveryForLPARID(String lparID) {
        // Locks the map itself, the monitor Collections.synchronizedMap uses, so the check and the
        // put act as one step.
        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            // An existing entry is kept, so blocking again does not reset its skipped or completed
            // flag.
            if (!blockExtDiscoveryForCreatedLPARIDMap.containsKey(lparID)) {
                blockExtDiscoveryForCreatedLPARIDMap.put(lparID, new LparDiscoveryStatus());
            }
        }
    }

    /**
     * This method unlocks the lock identified by lparID.
     * 
     * @param lparID
     * @return - status of skipping discovery.
     */
    public static boolean unblockExtendedDiscoveryForLPARID(String lparID) {
        boolean returnValue = false;

        LparDiscoveryStatus theValue = null;
        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            // Removing the entry unblocks the ID. The skipped flag is returned, and false when the
            // ID was never blocked.
            theValue = blockExtDiscoveryForCreatedLPARIDMap.remove(lparID);
        }
        if (null != theValue) {
            returnValue = theValue.isDiscoverySkipped();
        }
        return returnValue;
    }

    /**
     * This method checks if the lock is blocked.
     * 
     * @param lparID
     * @return boolean -- true if the lock id is blocked.
     */
    public static boolean isBlockedExtendedDiscoveryForLPARID(String lparID) {
        boolean returnValue = false;
        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            // Any entry counts, including ones created by the skipped or completed setters.
            returnValue = blockExtDiscoveryForCreatedLPARIDMap.containsKey(lparID);
        }
        return returnValue;
    }

    /**
     * This method sets the discoverySkipped flag associated with the lparID to true.
     * 
     * @param lparID
     */
    public static void setExtDiscoverySkippedForLPARID(String lparID) {
        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            // Replaces any entry, clearing its completed flag. If the ID had no entry, this also
            // marks it blocked.
            blockExtDiscoveryForCreatedLPARIDMap.put(lparID, new LparDiscoveryStatus(true, false));
        }
    }

    /**
     * This method checks if skipping discovery is set, given an lparID.
     * 
     * @param lparID
     * @return boolean -- true if the discoverySkipped flag is set.
     */
    public static boolean isExtDiscoverySkippedForLPARID(String lparID) {
        boolean returnValue = false;
        LparDiscoveryStatus theStatus = null;
        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            theStatus = blockExtDiscoveryForCreatedLPARIDMap.get(lparID);
        }
        if (null != theStatus) {
            returnValue = theStatus.isDiscoverySkipped();
        }
        return returnValue;
    }

    /**
     * This method sets the discoveryCompleted flag associated with the lparID to true.
     * 
     * @param lparID
     */
    public static void setExtDiscoveryCompletedForLPARID(String lparID) {
        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            // Replaces any entry with one that is completed but not skipped, so a later unblock
            // returns false even if skipping had been set.
            blockExtDiscoveryForCreatedLPARIDMap.put(lparID, new LparDiscoveryStatus(false, true));
        }
    }

    /**
     * This method checks if extended discovery is completed, given an lparID.
     * 
     * @param lparID
     * @return boolean -- true if the discoveryCompleted flag is set.
     */
    public static boolean isExtDiscoveryCompletedForLPARID(String lparID) {
        boolean returnValue = false;
        LparDiscoveryStatus theStatus = null;

        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            theStatus = blockExtDiscoveryForCreatedLPARIDMap.get(lparID);
        }
        if (null != theStatus) {
            returnValue = theStatus.isDiscoveryCompleted();
        }
        return returnValue;
    }

    /**
     * This method lists the contents of the map for debugging.
     * 
     * @return - a message containing the contents of the map.
     */
    public static String listBlockExtDiscoveryForCreatedLPARIDMap() {

        String returnValue = "Contents of blockExtDiscoveryForCreatedLPARIDMap are: \n";

        Set<Map.Entry<String, LparDiscoveryStatus>> entries = null;
        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            entries = blockExtDiscoveryForCreatedLPARIDMap.entrySet();
        }
        if (entries.size() == 0) {
            returnValue += "Map is empty.";
        } else {
            for (Map.Entry<String, LparDiscoveryStatus> e : entries) {
                returnValue += " LPARid = " + e.getKey() + " Discovery completed = " + e.getValue().isDiscoveryCompleted() + " Discovery skipped = "
                        + e.getValue().isDiscoverySkipped() + "\n";
            }
        }
        return returnValue;
    }
}
