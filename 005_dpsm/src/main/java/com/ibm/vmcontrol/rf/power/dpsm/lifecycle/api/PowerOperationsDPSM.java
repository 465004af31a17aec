/*
 * Drives power-state changes for one logical partition through DPSM. The constructor resolves the
 * endpoint for an object id, reads its numeric VM id, and builds the partition wrapper and the
 * context that reads its state. Each boot method first refreshes state and default profile through
 * getLparInfo, refuses to run unless the partition is not activated, issues a power-on, then polls
 * through waitForStateInternal until the target state appears or the timeout runs out. shutdown,
 * getState and waitForState follow the same refresh-then-compare pattern. Display strings and
 * PartitionState values are related only through the static LPAR_STATE_MAP.
 */
package com.ibm.vmcontrol.rf.power.dpsm.lifecycle.api;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.PartitionState;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.APIData;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMLpar;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.LparContextDPSM;
import com.ibm.vmcontrol.rf.power.lifecycle.extension.PowerVirtualUtilitiesExtensionCommon;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Various power operations for LPARs
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Examplesoft\n\n"
        + "(C) Copyright Examplesoft 2011, 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\n"
        + "Examplesoft\n\n\n")
@SuppressWarnings("nls")
public class PowerOperationsDPSM
{
    private static String CLASSNAME = PowerOperationsDPSM.class.getName();
    private final static CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    private long lpar_oid = 0;
    private IManageableEndpoint lparMep = null;
    long lparID = 0;
    private DPSMLpar dpsmLpar = null;
    private LparContextDPSM lparCtx = null;

    /**
     * Snapshot written only by getLparInfo; every public operation refreshes it before reading,
     * and each polling pass overwrites it.
     */
    private PartitionState lparState = null;
    private String lparDefaultProfile = null;

    /**
     * Static and shared by all instances; keys are the display strings accepted by waitForState
     * and returned by getState, matched by exact, case-sensitive lookup.
     */
    private static HashMap<String, PartitionState> LPAR_STATE_MAP = null;

    public PowerOperationsDPSM(long lpar_oid, String userName, Locale userLocale) throws VSMException
    {
        // The map is rebuilt on every construction, so all instances read whichever map the most
        // recent constructor stored.
        LPAR_STATE_MAP = new HashMap<String, PartitionState>();
        LPAR_STATE_MAP.put("Not Activated", PartitionState.STATE_NOT_ACTIVATED);
        LPAR_STATE_MAP.put("Starting", PartitionState.STATE_STARTING);
        LPAR_STATE_MAP.put("Running", PartitionState.STATE_RUNNING);
        LPAR_STATE_MAP.put("Shutting Down", PartitionState.STATE_SHUTTING_DOWN);
        LPAR_STATE_MAP.put("Error", PartitionState.STATE_ERROR);
        LPAR_STATE_MAP.put("Open Firmware", PartitionState.STATE_OPEN_FIRMWARE);
        LPAR_STATE_MAP.put("Not Available", PartitionState.STATE_NOT_AVAILABLE);
        // These keys come from shared constants rather than literals, so the strings must stay in
        // step with that class.
        LPAR_STATE_MAP.put(PowerVirtualUtilitiesExtensionCommon.PHYP_POWEROP_DESIRED_STATE_SUSPENDED, PartitionState.STATE_SUSPENDED);
        LPAR_STATE_MAP.put(PowerVirtualUtilitiesExtensionCommon.PHYP_POWEROP_DESIRED_STATE_SUSPENDING, PartitionState.STATE_SUSPENDING);
        LPAR_STATE_MAP.put(PowerVirtualUtilitiesExtensionCommon.PHYP_POWEROP_DESIRED_STATE_RESUMING, PartitionState.STATE_RESUMING);
        LPAR_STATE_MAP.put(PowerVirtualUtilitiesExtensionCommon.PHYP_POWEROP_DESIRED_STATE_MIGRATING_NOT_ACTIVE,
                PartitionState.STATE_MIGRATING_NOT_ACTIVE);
        LPAR_STATE_MAP.put(PowerVirtualUtilitiesExtensionCommon.PHYP_POWEROP_DESIRED_STATE_MIGRATING_RUNNING,
                PartitionState.STATE_MIGRATING_RUNNING);
        LPAR_STATE_MAP.put(PowerVirtualUtilitiesExtensionCommon.PHYP_POWEROP_DESIRED_STATE_HARDWARE_DISCOVERY,
                PartitionState.STATE_HARDWARE_DISCOVERY);

        this.lpar_oid = lpar_oid;
        lparMep = MEUtils.getTargetMEP(lpar_oid, true);
        String lparStr = MEUtils.getMEPropertyString(lparMep, "VMID");
        try
        {
            // A missing VMID reaches parseInt as null, which also throws NumberFormatException, so
            // both cases surface as the VSMException below; the int result is widened into the
            // long field.
            lparID = Integer.parseInt(lparStr);
        }
        catch (NumberFormatException e)
        {
            throw new VSMException(LogUtils.pMsgE("016", null, "NumberFormatException" + e.getLocalizedMessage(), CLASSNAME, "PowerOperations()")); //$NON-NLS-2$
        }
        dpsmLpar = new DPSMLpar(lparMep, userName, userLocale);
        // The context is built from the wrapper's own API data, so state reads and power calls go
        // through the same data object.
        lparCtx = new LparContextDPSM((APIData) dpsmLpar.getLparAPIData());
    }

    /**
     * Returns true only if Open Firmware is seen before the timeout; a partition in any state
     * other than Not Activated raises VSMException before any power call.
     */
    public boolean bootToOpenFirmware(long timeoutSec, Locale locale) throws VSMException
    {
        final String METHODNAME = "bootToOpenFirmware";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, lpar_oid);
        }
        LogUtils.setLocale(locale);

        boolean stateFound = false;

        getLparInfo();
        if (lparState != PartitionState.STATE_NOT_ACTIVATED)
        {
            throw new VSMException(LogUtils.pMsgE("016", null, "LPAR ID " + lparID + " state is " + lparState, CLASSNAME, METHODNAME)); //$NON-NLS-1$
        }
        // Powers on with the default profile just read by getLparInfo; the two null arguments
        // leave IPL type and keylock position unset.
        dpsmLpar.powerOn(lparDefaultProfile, DPSMLpar.BOOT_MODE.OPEN_FIRMWARE, null, null);
        // checkState is false, so a zero timeout reports success at once without reading state
        // again.
        stateFound = waitForStateInternal(timeoutSec, "Open Firmware", false);
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME, stateFound);
        }
        return stateFound;
    }

    /**
     * Same flow as bootToOpenFirmware but waits for Running; the flag only selects the powerOn
     * overload that takes a trailing boolean.
     */
    public boolean bootToNormal(long timeoutSec, boolean ignorerrDevUpdateFailure, Locale locale) throws VSMException
    {
        final String METHODNAME = "bootToNormal";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, lpar_oid);
        }

        String parameters = ("bootToNormal=" + "lparOid:" + lparID + ", timeoutSec:" + timeoutSec + ", ignoreRRDevUpdateFailure:" + ignorerrDevUpdateFailure);

        if (logger.isLoggable(Level.FINEST))
        {
            logger.finest(parameters);
        }

        LogUtils.setLocale(locale);

        boolean stateFound = false;

        getLparInfo();
        if (lparState != PartitionState.STATE_NOT_ACTIVATED)
        {
            throw new VSMException(LogUtils.pMsgE("016", null, "LPAR ID " + lparID + " state is " + lparState, CLASSNAME, METHODNAME)); //$NON-NLS-1$
        }
        if (ignorerrDevUpdateFailure)
        {
            if (logger.isLoggable(Level.FINEST))
            {
                logger.finest("Powering on system with ignorerefdevupdatefailure flag.");
            }
            dpsmLpar.powerOn(lparDefaultProfile, DPSMLpar.BOOT_MODE.NORMAL, null, null, true);
        }
        else
        {
            dpsmLpar.powerOn(lparDefaultProfile, DPSMLpar.BOOT_MODE.NORMAL, null, null);
        }
        stateFound = waitForStateInternal(timeoutSec, "Running", false);
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME, stateFound);
        }
        return stateFound;
    }

    /**
     * Like bootToNormal, but passes the caller's IPL type and keylock position to powerOn; trace
     * entries are written under the bootToNormal name.
     */
    public boolean bootNormalWithKeylockAndIPLType(String keylockPos, String iplType, long timeoutSec, boolean ignorerrDevUpdateFailure, Locale locale)
            throws VSMException
    {
        final String METHODNAME = "bootToNormal";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, lpar_oid);
        }


        LogUtils.setLocale(locale);

        boolean stateFound = false;

        getLparInfo();
        if (lparState != PartitionState.STATE_NOT_ACTIVATED)
        {
            throw new VSMException(LogUtils.pMsgE("016", null, "LPAR ID " + lparID + " state is " + lparState, CLASSNAME, METHODNAME)); //$NON-NLS-1$
        }
        if (ignorerrDevUpdateFailure)
        {
            if (logger.isLoggable(Level.FINEST))
            {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Powering on system with ignorerefdevupdatefailure flag.");
            }
            dpsmLpar.powerOn(lparDefaultProfile, DPSMLpar.BOOT_MODE.NORMAL, iplType, keylockPos, true);
        }
        else
        {
            dpsmLpar.powerOn(lparDefaultProfile, DPSMLpar.BOOT_MODE.NORMAL, iplType, keylockPos);
        }
        stateFound = waitForStateInternal(timeoutSec, "Running", false);
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME, stateFound);
        }
        return stateFound;
    }

    /**
     * Stops the partition through the operating system when osShutdown is set, otherwise by
     * powering it off; immed is passed to either call. A partition already Not Activated returns
     * true with no call made.
     */
    public boolean shutdown(long timeoutSec, boolean osShutdown, boolean immed, Locale locale) throws VSMException
    {
        final String METHODNAME = "shutdown";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, lpar_oid);
        }
        LogUtils.setLocale(locale);

        boolean stateFound = false;

        getLparInfo();
        if (lparState == PartitionState.STATE_NOT_ACTIVATED)
        {
            if (logger.isLoggable(Level.FINEST))
            {
                logger.finest("Lpar was already not active");
            }
            stateFound = true;
        }
        else
        {
            if (osShutdown)
            {
                dpsmLpar.osshutdown(immed, false);
            }
            else
            {
                dpsmLpar.powerOff(immed, false);
            }
            // With a zero timeout this returns true right after the request is sent, since
            // checkState is false.
            stateFound = waitForStateInternal(timeoutSec, "Not Activated", false);
        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME, stateFound);
        }
        return stateFound;
    }

    /**
     * Maps the freshly read state back to its display string by scanning every map entry for one
     * whose value is identical; for example STATE_RUNNING yields "Running". A state with no entry
     * raises VSMException.
     */
    public String getState(Locale locale) throws VSMException
    {
        final String METHODNAME = "getState";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME);
        }
        LogUtils.setLocale(locale);
        getLparInfo();
        if (logger.isLoggable(Level.FINEST))
        {
            logger.finest("Curr state: " + lparState);
        }
        String rtn = null;
        for (Map.Entry<String, PartitionState> entry : LPAR_STATE_MAP.entrySet())
        {
            PartitionState pState = entry.getValue();
            if (lparState == pState)
            {
                rtn = entry.getKey();
            }
        }
        if (rtn == null)
        {
            throw new VSMException(LogUtils.pMsgE("016", null, "Unexpected lpar state : " + lparState.toString(), CLASSNAME, METHODNAME)); //$NON-NLS-1$
        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME, rtn);
        }
        return rtn;
    }

    /**
     * Public wait that passes checkState as true, so a zero timeout still reads the state once and
     * compares it.
     */
    public boolean waitForState(long timeoutSec, String desiredState, Locale locale) throws VSMException
    {
        final String METHODNAME = "waitForState";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, timeoutSec);
        }
        LogUtils.setLocale(locale);
        boolean stateFound = false;
        stateFound = waitForStateInternal(timeoutSec, desiredState, true);
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME, stateFound);
        }
        return stateFound;

    }

    /**
     * Polls in steps of at most five seconds, sleeping before each read. For timeoutSec 12: sleep
     * 5000 and check, time left 7000; sleep 5000 and check, left 2000; sleep 2000 and check, then
     * stop, giving three reads over twelve seconds. Returns true as soon as a read matches.
     */
    private boolean waitForStateInternal(long timeoutSec, String desiredState, boolean checkState) throws VSMException
    {
        final String METHODNAME = "waitForStateInternal";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, timeoutSec);
        }
        // An unknown state string fails here, before any sleeping or power checks.
        PartitionState desiredStateDPSM = LPAR_STATE_MAP.get(desiredState);
        if (desiredStateDPSM == null)
        {
            throw new VSMException(LogUtils.pMsgE("016", null, "Could not find mapped state for : " + desiredState, CLASSNAME, METHODNAME)); //$NON-NLS-1$

        }
        boolean stateFound = false;

        // Zero timeout: either trust the caller without reading (checkState false) or compare a
        // single fresh read.
        if (timeoutSec == 0)
        {
            if (!checkState)
            {
                stateFound = true;
            }
            else
            {
                getLparInfo();
                if (logger.isLoggable(Level.FINEST))
                {
                    logger.finest("Desired state/Curr state: " + desiredState + "/" + lparState);
                }
                if (desiredStateDPSM == lparState)
                {
                    stateFound = true;
                }
            }
        }
        else
        {
            long intervalMS = 5 * 1000;
            long timeLeftMS = (timeoutSec) * 1000;

            boolean keepGoing = true;
            try
            {
                while (keepGoing)
                {
                    long timeToWaitMS = timeLeftMS > intervalMS ? intervalMS : timeLeftMS;
                    if (logger.isLoggable(Level.FINEST))
                    {
                        logger.finest("Waiting ms: " + timeToWaitMS);
                    }
                    // Sleeping comes first, so even a state already reached is reported only after
                    // the first interval has passed.
                    Thread.sleep(timeToWaitMS);

                    getLparInfo();
                    if (logger.isLoggable(Level.FINEST))
                    {
                        logger.finest("Desired state/Curr state: " + desiredState + "/" + lparState);
                    }

                    if (desiredStateDPSM == lparState)
                    {
                        stateFound = true;
                        break;
                    }
                    // Once the remaining time fits in one interval, the last short sleep has
                    // already been taken, so the loop ends after this read.
                    if (timeLeftMS > intervalMS)
                    {
                        timeLeftMS = timeLeftMS - intervalMS;
                    }
                    else
                    {
                        keepGoing = false;
                    }
                }
            }
            catch (InterruptedException e)
            {
                // An interrupt ends the wait early; stateFound is still false at this point, so
                // the method returns false instead of throwing.
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Wait for state thread was interrupted", e);
            }

        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME, stateFound);
        }
        return stateFound;
    }

    /**
     * Refreshes both lparState and lparDefaultProfile from the endpoint; a null for either raises
     * VSMException, so callers can rely on both being set after it returns.
     */
    private void getLparInfo() throws VSMException
    {
        final String METHODNAME = "getLparInfo";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, lparID);
        }
        // Runs on every refresh, including each polling pass, before state and profile are read.
        lparCtx.initializeContext(lparMep);

        lparState = lparCtx.getState(lparID);
        if (lparState == null)
        {
            throw new VSMException(LogUtils.pMsgE("016", null, "LPAR state is null for id : " + lparID, CLASSNAME, METHODNAME)); //$NON-NLS-1$

        }

        // The profile found here is the one each boot method passes to powerOn.
        lparDefaultProfile = lparCtx.getProfileToUpdate(lparID);
        if (lparDefaultProfile == null)
        {
            throw new VSMException(LogUtils.pMsgE("016", null, "LPAR default profile is null for id : " + lparID, CLASSNAME, METHODNAME)); //$NON-NLS-1$
        }

        if (logger.isLoggable(Level.FINEST))
        {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0} {1}", new Object[] { lparState, lparDefaultProfile });
        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
}
