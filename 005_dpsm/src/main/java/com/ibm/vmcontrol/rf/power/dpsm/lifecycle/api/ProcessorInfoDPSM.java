/*
 * Builds a ProcessorInfoCommon summary of a partition's processor settings from DPSM data through
 * one static method that keeps no state between calls. For an active partition it reads current,
 * minimum and maximum processor counts and, in shared mode, the uncapped weight and processing
 * units from the running values. For an inactive partition it reads the profile record instead,
 * including desired values, converting whole-number unit values into processing units.
 */
package com.ibm.vmcontrol.rf.power.dpsm.lifecycle.api;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.ProcSharingMode;
import com.ibm.dpsm.api.data.ProcessorType;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARProfileProperty;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.LparContextDPSM;
import com.ibm.vmcontrol.rf.power.lifecycle.api.ProcessorInfoCommon;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ProcessorInfoDPSM
{
    /**
     * Used as the method name in trace entries and error messages.
     */
    public static final String GET_PROCESSOR_INFO = "getProcessorInfo";

    public static String copyright()
    {
        return "\n\nLicensed Materials - Property of Examplesoft" +
                "\nPackage: com.ibm.library.graphics\n" +
                "(C) Copyright Examplesoft 2007, 2012. All Rights Reserved.\n" +
                "US Government Users Restricted Rights - Use, duplication or\n"
                + "disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n\n";
    }

    private static String CLASSNAME = ProcessorInfoDPSM.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * Writes only when FINER is enabled, so the message strings built by callers are discarded
     * otherwise.
     */
    private static void log(String msg)
    {
        if (logger.isLoggable(Level.FINER))
            logger.finer(msg);
    }

    /**
     * @param lpar_oid - OID for this LPAR
     * @param locale - locale for text
     * @return - returns a populated processorInfo ojbect
     * @throws VSMException - if we get an error
     */
    public static ProcessorInfoCommon getProcessorInfo(long lpar_oid, Locale locale) throws VSMException
    {
        LogUtils.setLocale(locale);
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, GET_PROCESSOR_INFO, lpar_oid);

        IManageableEndpoint lparMep = null;

        lparMep = MEUtils.getTargetMEP(lpar_oid, true);

        ProcessorInfoCommon pi = new ProcessorInfoCommon();

        log("New LPAR Context with lpar = " + MEUtils.getMEName(lparMep));
        // Unlike PowerOperationsDPSM, this context is built straight from the endpoint rather than
        // from a partition wrapper's API data.
        LparContextDPSM lpar = new LparContextDPSM(lparMep);
        String lparStr = MEUtils.getMEPropertyString(lparMep, "VMID");
        // A missing or non-numeric VMID throws NumberFormatException here, which is not wrapped in
        // VSMException.
        Long lparID = Long.parseLong(lparStr);
        log("Initialize Context with " + lparStr);
        lpar.initializeContext(lparMep);
        // Loaded after initializeContext and before any of the per-partition queries below.
        lpar.loadBasicData();
        pi.setActive(lpar.isActive(lparID));

        if (lpar.isActive(lparID))
        {
            short curProcs = lpar.getCurrProcs(lparID);
            pi.setCurrent(curProcs);
            pi.setMax(lpar.getMaxProcs(lparID));
            pi.setMin(lpar.getMinProcs(lparID));

            // Now Process the shared mode variables
            pi.setSharedMode(lpar.isCurrSharedProcMode(lparID));
            // Weight and processing units are set only in shared mode; a dedicated partition
            // leaves them as ProcessorInfoCommon holds them.
            if (pi.isSharedMode())
            {
                pi.setWeight(lpar.getCurrUncapWeight(lparID));
                pi.setMinProcUnits(lpar.getMinProcUnits(lparID));
                pi.setCurrProcUnits(lpar.getCurrProcUnits(lparID));
                pi.setMaxProcUnits(lpar.getMaxProcUnits(lparID));
            }
        }
        else
        {
            // need to do the info from the profile.
            PropertySet<LPARProfileProperty> profRecord = lpar.getProfRecord(lparID);
            // The profile values are read as boxed types so that a missing entry shows up as null
            // in the check below.
            Integer profMinProc = (Integer) profRecord.getValue(LPARProfileProperty.MIN_CPU);
            Integer profDesProc = (Integer) profRecord.getValue(LPARProfileProperty.DESIRED_CPU);
            Integer profMaxProc = (Integer) profRecord.getValue(LPARProfileProperty.MAX_CPU);
            ProcessorType profProcMode = (ProcessorType) profRecord.getValue(LPARProfileProperty.PROC_TYPE);
            // Any of the four missing aborts the whole call with VSMException rather than
            // returning partial data.
            if (profMinProc == null || profDesProc == null || profMaxProc == null || profProcMode == null)
            {
                throw new VSMException(LogUtils.pMsgE("016", null, "Min or Desired or Max or ProcMode was null", CLASSNAME, GET_PROCESSOR_INFO));
            }
            boolean isSharedMode = profProcMode == ProcessorType.PROC_TYPE_SHARED;
            pi.setMin(profMinProc.shortValue());
            pi.setDesired(profDesProc.shortValue());
            pi.setMax(profMaxProc.shortValue());
            pi.setSharedMode(isSharedMode);
            if (pi.isSharedMode())
            {
                Long profMinProcUnits = (Long) (profRecord.getValue(LPARProfileProperty.MIN_PROC_UNIT));
                Long profDesProcUnits = (Long) (profRecord.getValue(LPARProfileProperty.DESIRED_PROC_UNIT));
                Long profMaxProcUnits = (Long) (profRecord.getValue(LPARProfileProperty.MAX_PROC_UNIT));

                // Profile values are whole numbers; divide by 100 to get processing units
                pi.setMinProcUnits(profMinProcUnits / 100.0);
                // For example, a stored desired value of 150 becomes 1.5 processing units.
                pi.setDesiredProcUnits(profDesProcUnits / 100.0);
                pi.setMaxProcUnits(profMaxProcUnits / 100.0);

                ProcSharingMode profSharingMode = (ProcSharingMode) (profRecord.getValue(LPARProfileProperty.SHARING_MODE));
                // Only an uncapped profile carries a meaningful weight; capped or unset sharing
                // mode stores -1 as a marker instead.
                if (profSharingMode != null && profSharingMode == ProcSharingMode.PROC_SHARING_MODE_UNCAPPED)
                {
                    Short profWeight = (Short) (profRecord.getValue(LPARProfileProperty.UNCAPPED_WEIGHT));
                    pi.setWeight(profWeight);
                }
                else
                {
                    pi.setWeight((short) -1);
                }
            }
        }

        // The full summary is traced only at FINEST.
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, GET_PROCESSOR_INFO, pi.toString());

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, GET_PROCESSOR_INFO, lpar_oid);

        // return the PI
        return pi;
    }

}
