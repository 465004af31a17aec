/*
 * Shared base for listeners that resume a waiting create-virtual-server task once its new LPAR's
 * OID is known. A task is parked in one of two static maps, keyed either by LPAR ID plus machine
 * type, model and serial, or by LPAR name plus the same three values. A later wake-up call with
 * the same key takes the task out of the map, passes it the OID and unlocks it. The two
 * createUnique methods build those keys from endpoint properties. Register must come before
 * wake-up, or the wake-up finds nothing and the OID is dropped.
 */
package com.ibm.vmcontrol.rf.power.lifecycle.listener;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.lifecycle.task.CreateVSTaskCommon;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The framework common code among the listeners
 *
 */
@Copyright("\n\nLicensed Materials - Property of Acme Systems\n\n(C) Copyright Acme Systems 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Systems.\n\n\n")
public abstract class RCSListenerCommon {

    private static String CLASSNAME = RCSListenerCommon.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * Static, so every listener instance and subclass shares these maps; the synchronized wrapper
     * makes each single call atomic, but a containsKey followed by put is not atomic as a pair.
     * The ID map and the name map are independent, so a task registered in one is only woken by
     * the matching wake-up method.
     */
    protected static Map<String, CreateVSTaskCommon> createVSSyncMap = Collections.synchronizedMap(new HashMap<String, CreateVSTaskCommon>());
    protected static Map<String, CreateVSTaskCommon> createVSSyncMapByName = Collections.synchronizedMap(new HashMap<String, CreateVSTaskCommon>());

    /**
     * This method registers a createVSTask so it can be awakened once the
     * OID of its new LPAR is known
     *
     * @param lparID_MTS
     * @param oCreateVS
     */
    public void registerCreateVSTaskForSynchronization(String lparID_MTS, CreateVSTaskCommon oCreateVS) {
        final String METHODNAME = "registerCreateVSTaskForSynchronization";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] { lparID_MTS, oCreateVS });

        // A duplicate key only logs a warning; the put below then replaces the earlier task, which
        // this map will never wake.
        if (createVSSyncMap.containsKey(lparID_MTS)) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Requesting CreateVSTask synchronization for same LPARID and Host - " + lparID_MTS);
        }
        createVSSyncMap.put(lparID_MTS, oCreateVS);

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * This method registers a createVSTask so it can be awakened once the
     * OID of its new LPAR is known
     *
     * @param lparName_MTS
     * @param oCreateVS
     */
    public void registerCreateVSTaskForSynchronizationByName(String lparName_MTS, CreateVSTaskCommon oCreateVS) {
        final String METHODNAME = "registerCreateVSTaskForSynchronizationByName";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] { lparName_MTS, oCreateVS });

        // Same duplicate rule as the ID map: the newer task replaces the older one.
        if (createVSSyncMapByName.containsKey(lparName_MTS)) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Requesting CreateVSTask synchronization for same LPARID and Host - " + lparName_MTS);
        }
        createVSSyncMapByName.put(lparName_MTS, oCreateVS);

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * This method awakens a createVSTask that is waiting for its OID
     *
     * @param lparID_MTS
     * @param newLparOID
     */
    protected void wakeUpCreateVSTask(String lparID_MTS, String newLparOID) {
        if (logger.isLoggable(Level.FINEST))
            logger.entering(CLASSNAME, "wakeUpCreateVSTask", new Object[] { lparID_MTS, newLparOID });
        // Removing rather than reading means each registration is woken at most once; a second
        // event for the same key finds null and returns.
        CreateVSTaskCommon oCreateVS = createVSSyncMap.remove(lparID_MTS);
        // No task is waiting under this key, so the OID is discarded and the exit trace is
        // skipped.
        if (oCreateVS == null) {
            return;
        }
        // The OID is handed over before the unlock, so the task already holds it when it resumes.
        oCreateVS.addNewLPAROID(lparID_MTS, newLparOID);
        oCreateVS.unlockCreateVS();
        if (logger.isLoggable(Level.FINEST))
            logger.exiting(CLASSNAME, "wakeUpCreateVSTask");
    }

    /**
     * This method awakens a createVSTask that is waiting for its OID
     *
     * @param lparName_MTS
     * @param newLparOID
     */
    protected void wakeUpCreateVSTaskByName(String lparName_MTS, String newLparOID) {
        if (logger.isLoggable(Level.FINEST))
            logger.entering(CLASSNAME, "wakeUpCreateVSTaskByName", new Object[] { lparName_MTS, newLparOID });
        // Looks only in the name-keyed map, so the key must be built the same way as at
        // registration, e.g. by createUniqueLparName.
        CreateVSTaskCommon oCreateVS = createVSSyncMapByName.remove(lparName_MTS);
        if (oCreateVS == null) {
            return;
        }
        oCreateVS.addNewLPAROID(lparName_MTS, newLparOID);
        oCreateVS.unlockCreateVS();
        if (logger.isLoggable(Level.FINEST))
            logger.exiting(CLASSNAME, "wakeUpCreateVSTask");
    }

    /**
     * The LPAR id plus Machine Type Model and Serial
     *
     * @param targetMEP
     * @param isLpar
     * @return the unique id, or an empty string on error
     */
    protected String createUniqueLparID(IManageableEndpoint targetMEP, boolean isLpar) {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "createUniqueLparID", targetMEP);

        // Stays empty if any property lookup throws, since it is only assigned after all lookups
        // succeed.
        String lparMTMS_ID = "";

        try {
            String LparID = "";
            if (isLpar) {
                LparID = MEUtils.getMEPropertyString(targetMEP, "VMID", false);
            }
            String MachineType = MEUtils.getMEPropertyString(targetMEP, "MachineType", false);
            String Model = MEUtils.getMEPropertyString(targetMEP, "Model", false);
            String SerialNumber = MEUtils.getMEPropertyString(targetMEP, "SerialNumber", false);

            if (isLpar) {
                // If any of the four parts is empty, the key falls back to the endpoint's Name
                // property instead of a partial composite.
                if (LparID.isEmpty() || MachineType.isEmpty() || Model.isEmpty() || SerialNumber.isEmpty()) {
                    lparMTMS_ID = MEUtils.getMEPropertyString(targetMEP, "Name");
                } else {
                    // Example: VMID "5", MachineType "8233", Model "E8B", SerialNumber "10ABCDE"
                    // gives "5*8233-E8B*10ABCDE".
                    lparMTMS_ID = LparID + '*' + MachineType + '-' + Model + '*' + SerialNumber;
                }
            } else {
                // The host form has no LPAR part and no emptiness check; the same values give
                // "8233-E8B*10ABCDE", and empty values give "-*".
                lparMTMS_ID = MachineType + '-' + Model + '*' + SerialNumber;
            }
        } catch (Exception e) {
            if (logger.isLoggable(Level.SEVERE))
                logger.severe(e.getLocalizedMessage());
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "createUniqueLparID", lparMTMS_ID);

        return lparMTMS_ID;
    }

    /**
     * The LPAR name plus Machine Type Model and Serial
     *
     * @param targetMEP
     * @param isLpar
     * @return the unique name, or an empty string on error
     */
    protected String createUniqueLparName(IManageableEndpoint targetMEP, boolean isLpar) {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "createUniqueLparName", targetMEP);

        String lparMTMS_Name = "";

        try {
            String LparName = "";
            if (isLpar) {
                LparName = MEUtils.getMEPropertyString(targetMEP, "DisplayName");
            }
            String MachineType = MEUtils.getMEPropertyString(targetMEP, "MachineType", false);
            String Model = MEUtils.getMEPropertyString(targetMEP, "Model", false);
            String SerialNumber = MEUtils.getMEPropertyString(targetMEP, "SerialNumber", false);

            if (isLpar) {
                // Unlike the ID variant, an empty display name is not checked; if any of the
                // machine values is empty, the bare display name is the whole key.
                if (MachineType.isEmpty() || Model.isEmpty() || SerialNumber.isEmpty()) {
                    lparMTMS_Name = LparName;
                } else {
                    // Example: DisplayName "web01" with "8233", "E8B", "10ABCDE" gives
                    // "web01*8233-E8B*10ABCDE".
                    lparMTMS_Name = LparName + '*' + MachineType + '-' + Model + '*' + SerialNumber;
                }
            } else {
                // The host form matches createUniqueLparID's, so the name and ID keys for a host
                // are identical.
                lparMTMS_Name = MachineType + '-' + Model + '*' + SerialNumber;
            }
        } catch (Exception e) {
            if (logger.isLoggable(Level.SEVERE))
                logger.severe(e.getLocalizedMessage());
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "createUniqueLparID", lparMTMS_Name);

        return lparMTMS_Name;
    }
}
