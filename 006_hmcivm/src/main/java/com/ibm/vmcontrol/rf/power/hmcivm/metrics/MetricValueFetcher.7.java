package com.ibm.vmcontrol.rf.power.hmcivm.metrics;

import com.ibm.director.vsm.common.metrics.VSMMetricsEnum;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LslparutilCmdCaller;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

// Fetches power metric values from HMC/IVM command output and stores them in the metric cache.
public class MetricValueFetcher {

    private static final String   CLASSNAME       = MetricValueFetcher.class.getName();
    private static final CommonLogger LOGGER =
                 new CommonLogger(Logger.getLogger("com.ibm.vmcontrol.rf.metrics.power.hmcivm"),"PowerMetrics");

    /**
     * Derives four CPU utilization metrics for one LPAR from two utilization samples and caches
     * them. It removes the matched rows from utilCmdResult, so repeated calls on the same list
     * consume two rows for each LPAR.
     */
    private static void cacheLparData(String mtms, boolean isHMC7730, List utilCmdResult,
                                      String lparID, String lparN,
                                      Boolean dedicatedProcMode) throws VSMException
    {
        final String METHODNAME = "cacheLparData";
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.entering(CLASSNAME, METHODNAME, new Object[] {lparID, mtms});
        }

        // Each lookup removes the row it returns, so this call takes the first row for lparID. The
        // next call then gets the second row for lparID. Values from this row are used as the
        // newer sample.
        Hashtable first = getRecordForLparUtil(lparID, utilCmdResult);
        // This is the second matching row, read as the older sample. It is null when the list held
        // fewer than two rows for this LPAR.
        Hashtable last = getRecordForLparUtil(lparID, utilCmdResult);

        // -1 marks "not computed". These values reach the cache unchanged only when a sample is
        // missing.
        Double cpuUtilization              = new Double(-1);
        Double cpuUtilizationUnits         = new Double(-1);
        Double cpuUtilizationCappedUnits   = new Double(-1);
        Double cpuUtilizationUncappedUnits = new Double(-1);

        // With a missing sample, all four metrics are cached as -1 instead of returning early.
        if (first == null || last == null) {

            LOGGER.logp(Level.WARNING, CLASSNAME, METHODNAME,
                              "could not get enough sampling record for lpar ID " + lparID + " to compute CPU Utilization.");
            // these metrics are initialized to -1, so don't return - allow them to be cached.
        }
        else {

            boolean isDedicatedProcMode = false;
            // A null argument means the caller did not know the mode, so it is read from the
            // sample row. Only "ded" in any case counts as dedicated.
            if (dedicatedProcMode == null) {

                isDedicatedProcMode = "ded".equalsIgnoreCase((String)first.get("curr_proc_mode"));
            } else {

                isDedicatedProcMode = dedicatedProcMode.booleanValue();
            }
            String lparName = lparN;
            // The name is only used in log text, so it is taken from the sample when the caller
            // passes none.
            if (lparName == null) {
                lparName = (String)first.get("lpar_name");
            }

            double oldCapped = getDoubleValue(((String)last.get("capped_cycles")), 0);
            double newCapped = getDoubleValue(((String)first.get("capped_cycles")), 0);

            double oldUncapped = getDoubleValue(((String)last.get("uncapped_cycles")), 0);
            double newUncapped = getDoubleValue(((String)first.get("uncapped_cycles")), 0);

            double oldEntitled = getDoubleValue(((String)last.get("entitled_cycles")), 0);
            double newEntitled = getDoubleValue(((String)first.get("entitled_cycles")), 0);

            double oldTime = getDoubleValue(((String)last.get("time_cycles")), 0);
            double newTime = getDoubleValue(((String)first.get("time_cycles")), 0);

            double oldIdle = 0;
            double newIdle = 0;
            // idle_cycles are read only on this HMC level. Otherwise deltaIdle stays 0.
            if (isHMC7730) {

                oldIdle = getDoubleValue(((String)last.get("idle_cycles")), 0);
                newIdle = getDoubleValue(((String)first.get("idle_cycles")), 0);
            }

            double deltaCapped   = newCapped - oldCapped;
            double deltaUncapped = newUncapped - oldUncapped;
            double deltaEntitled = newEntitled - oldEntitled;
            double deltaTime     = newTime - oldTime;
            double deltaIdle     = newIdle - oldIdle;

            if (!isDedicatedProcMode) {

                // Written as a negated comparison so that a zero, negative or NaN delta returns.
                // Nothing is cached on that path, not even the -1 values.
                if (!(deltaEntitled > 0)) {

                    if (LOGGER.isLoggable(Level.FINER)) {
                        LOGGER.logp(Level.FINER, CLASSNAME, METHODNAME, "entitled cycles have not changed for lpar "
                                                 + lparName + ". This lpar might be powered off.");
                    }
                    return;
                }

                // Shared mode is measured against entitlement. Example: capped delta 300, uncapped
                // 100, entitled 500 gives (400/500)*100 = 80.0. With a time delta of 1000, units
                // is 0.4.
                cpuUtilization              = MetricValueFetcher.round(new Double(((deltaCapped + deltaUncapped)/deltaEntitled)*100), 3);
                cpuUtilizationUnits         = MetricValueFetcher.round((deltaCapped + deltaUncapped)/deltaTime, 3);
                cpuUtilizationCappedUnits   = MetricValueFetcher.round(deltaCapped/deltaTime, 3);
                cpuUtilizationUncappedUnits = MetricValueFetcher.round(deltaUncapped/deltaTime, 3);
            }
            else {

                // Dedicated mode returns without caching anything when idle cycles were not read.
                if (!isHMC7730) {

                    // dedicated-mode utilization needs idle_cycles, which are only read on hmc7.7.3
                    return;
                }

                // The busy+idle total is the denominator below, so a zero or NaN total returns
                // before dividing.
                if (!((deltaCapped + deltaUncapped) > 0)) {

                    if (LOGGER.isLoggable(Level.FINER)) {
                        LOGGER.logp(Level.FINER, CLASSNAME, METHODNAME, "capped and uncapped cycles have not changed for lpar "
                                                 + lparName + ". This lpar might be powered off.");
                    }
                    return;
                }

                // Dedicated mode subtracts idle from the consumed cycles. Example: capped 800,
                // uncapped 0, idle 200 gives (600/800)*100 = 75.0.
                cpuUtilization              = MetricValueFetcher.round( new Double(((deltaCapped + deltaUncapped - deltaIdle)/(deltaCapped + deltaUncapped))*100), 3);
                cpuUtilizationUnits         = MetricValueFetcher.round( (deltaCapped + deltaUncapped - deltaIdle)/deltaTime, 3);
                cpuUtilizationCappedUnits   = MetricValueFetcher.round( deltaCapped/deltaTime, 3);
                cpuUtilizationUncappedUnits = MetricValueFetcher.round( deltaUncapped/deltaTime, 3);
            }
        }

        // if any of these metrics had not been set in the first and last rows, they're all going to be -1, so set 'em all.
        MetricValueCache.update(lparID, mtms, 3, VSMMetricsEnum.CPU_UTILIZATION.getName(),              cpuUtilization);
        MetricValueCache.update(lparID, mtms, 3, VSMMetricsEnum.CPU_UTILIZATION_UNITS.getName(),         cpuUtilizationUnits);
        MetricValueCache.update(lparID, mtms, 3, VSMMetricsEnum.CPU_UTILIZATION_CAPPEDUNITS.getName(),   cpuUtilizationCappedUnits);
        MetricValueCache.update(lparID, mtms, 3, VSMMetricsEnum.CPU_UTILIZATION_UNCAPPEDUNITS.getName(), cpuUtilizationUncappedUnits);

        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.exiting(CLASSNAME, METHODNAME);
        }
        return;
    }

    /**
     * Caches physical and I/O entitled memory for every LPAR in shared memory mode. It runs only
     * when settings[0] is Boolean.TRUE. A null or empty settings array does nothing beyond setting
     * and clearing the pending mark.
     */
    private static void getLsLparUtil4LparSharedMem ( String deviceID, String hostID,
                                                      SSHAuthHandle sshHandle,
                                                      String mtms,
                                                      Object[] settings,
                                                      boolean needWorkAround
                                                    ) throws VSMException {

        final String METHODNAME = "getLsLparUtil4LparSharedMem";
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.entering(CLASSNAME, METHODNAME, new Object[] {Long.valueOf(deviceID), mtms});
        }

        // The pending mark is keyed by hostID. The finally block clears it on every exit,
        // including thrown exceptions.
        checkAndSetPending(hostID,"getLsLparUtil4LparSharedMem");

        try {
            int numOfLpars = 0;
            boolean sharedMemCapable = false;

            // Do this ONLY if at least one Shared Memory capable CEC under this HMC-IVM Host
            // exists
            if ((null != settings) && settings.length > 0) {
                // settings[0] must be a Boolean, or the cast throws.
                sharedMemCapable = ((Boolean) settings[0]).booleanValue();
            }
            if (sharedMemCapable) {

                // need to find the LPARs with Shared Memory Mode
                LshwresCmdCaller sysCmdCaller = new LshwresCmdCaller(sshHandle, mtms);
                String [] sysCmdParams = new String[] {"lpar_id",
                                                       "lpar_name", "mem_mode"};
                List sysCmdResult = sysCmdCaller.getMemLparInfo(sysCmdParams, null);
                // A nonzero exit or an empty list goes to the CLI error handler. Any VSMException
                // it throws is rethrown with RC 1. If it returns normally, the empty list simply
                // yields no shared LPARs.
                if (sysCmdCaller.getExitValue() != 0 || sysCmdResult.isEmpty()) {
                    try {

                        Utils.handleCLIErrorRC(sysCmdCaller.toString(), sysCmdResult, 221L, getLoggingBoolean());
                    }
                    catch (VSMException ex) {
                        if (LOGGER.isLoggable(Level.FINE)) {

                            LOGGER.logMessage(ex.getMessage(), Level.FINE, ex);
                        }
                        ex.setRC(1);
                        throw ex;
                    }
                }

                // This counts every LPAR, shared or not. The HMC call below receives that total.
                numOfLpars = sysCmdResult.size();

                Hashtable lparSysCmdRecord = null;
                ArrayList<Integer>  sharedMemLparsList = new ArrayList<Integer>();
                for (int lparCtr=0; lparCtr<sysCmdResult.size(); lparCtr++) {
                    lparSysCmdRecord = (Hashtable)sysCmdResult.get(lparCtr);
                    String lparID = (String)lparSysCmdRecord.get("lpar_id");
                    String lparMemmode = (String)lparSysCmdRecord.get("mem_mode");
                    if ( "shared".equalsIgnoreCase(lparMemmode) ) {
                        try {
                            // LPAR IDs that do not parse as integers are dropped from the request.
                            // Such an LPAR can still be looked up by its string ID in the second
                            // loop below.
                            Integer ID = Integer.parseInt(lparID);
                            sharedMemLparsList.add(ID);
                        }
                        catch(NumberFormatException ex) {}
                    }
                }

                // The call caller takes an int[], so the list is copied into a plain array.
                int[] sharedMemLpars = new int[sharedMemLparsList.size()];
                Iterator lparIter = sharedMemLparsList.iterator();
                for (int index=0;
                        lparIter.hasNext() && index < sharedMemLpars.length; index++) {
                    sharedMemLpars[index] = (Integer)lparIter.next();
                }

                // we have atleast one LPAR with Shared Memory - now get the LPAR utilization!
                if (sharedMemLpars.length > 0) {
                    LslparutilCmdCaller cmdCaller = new LslparutilCmdCaller(sshHandle, mtms);

                    int lparTimeout = getLsLparUtilTimeout();
                    // A negative timeout leaves the command caller's own default in place.
                    if (lparTimeout > -1)
                        cmdCaller.setTimeoutMS(lparTimeout);

                    List cmdResult;

                    String [] parms = new String[] {"lpar_id", "phys_run_mem", "curr_io_entitled_mem",
                                                    "mapped_io_entitled_mem"};

                    if (sshHandle.isHMC()) {
                        // With the workaround flag set, the HMC query is limited to one hour of
                        // samples.
                        if (needWorkAround)
                            cmdCaller.setNumHours(1);
                        // HMC and IVM use different call forms. Only the HMC form takes the LPAR
                        // count and the "sample" filter.
                        cmdResult = cmdCaller.getLparInfo(parms, numOfLpars, sharedMemLpars, new String[]{"sample"});
                    }
                    else {

                        cmdResult = cmdCaller.getLparInfo(parms, sharedMemLpars);
                    }

                    if (cmdCaller.getExitValue() != 0) {
                        try {

                            Utils.handleCLIErrorRC(cmdCaller.toString(), cmdResult, 221L, getLoggingBoolean());
                        }
                        catch (VSMException ex) {
                            if (LOGGER.isLoggable(Level.FINE)) {

                                LOGGER.logMessage(ex.getMessage(), Level.FINE, ex);
                            }
                            ex.setRC(1);
                            throw ex;
                        }
                    }

                    // An empty result with exit 0 is reported as utilization collection being
                    // disabled for this CEC.
                    if (cmdResult.size() <= 0) {
                        VSMException vsmEX = new VSMException("Utilization data collection is not enabled for CEC, "
                                                               + mtms + ", managed by HMC/IVM");
                        vsmEX.setRC(1);

                        throw vsmEX;
                    }
                    lparSysCmdRecord = null;
                    // This walks the lshwres rows again rather than the parsed ID list, so the
                    // string lpar_id is used for the lookup.
                    for (int lparCtr=0; lparCtr<sysCmdResult.size(); lparCtr++) {
                        lparSysCmdRecord = (Hashtable)sysCmdResult.get(lparCtr);
                        String lparID = (String)lparSysCmdRecord.get("lpar_id");
                        String lparMemmode = (String)lparSysCmdRecord.get("mem_mode");
                        if ( "shared".equalsIgnoreCase(lparMemmode) ) {
                            // Get the LPAR data for this LPAR
                            Hashtable lparCmdRecord = getRecordForLparUtil(lparID, cmdResult);

                            // Memory values are rounded to one decimal place.
                            Double lparPhysRunMem = MetricValueFetcher.round(MetricValueFetcher.getDoubleValue(((String)lparCmdRecord.get("phys_run_mem")), 0), 1);
                            Double lparIOEntitledMemory = MetricValueFetcher.round(MetricValueFetcher.getDoubleValue(((String)lparCmdRecord.get("curr_io_entitled_mem")), 0), 1);
                            Double lparMappedIOEntitledMemory = MetricValueFetcher.round(MetricValueFetcher.getDoubleValue(((String)lparCmdRecord.get("mapped_io_entitled_mem")), 0), 1);

                            MetricValueCache.update(lparID, mtms, 3, VSMMetricsEnum.PHYSICAL_MEMORY.getName(),           lparPhysRunMem);
                            MetricValueCache.update(lparID, mtms, 3, VSMMetricsEnum.IOENTITLED_MEMORY.getName(),          lparIOEntitledMemory);
                            MetricValueCache.update(lparID, mtms, 3, VSMMetricsEnum.MAPPED_IOENTITLED_MEMORY.getName(),   lparMappedIOEntitledMemory);
                        }
                    }
                }
            }
        } finally {
            clearPending(hostID,"getLsLparUtil4LparSharedMem");
            if (LOGGER.isLoggable(Level.FINER)) {
                LOGGER.exiting(CLASSNAME, "getLsLparUtil4LparSharedMem");
            }
        }

        return;
    }


    // look for the lpar data we're after.
    private static Hashtable getRecordForLparUtil(String lookupLparID, List cmdResult)
    {
        Hashtable record = null;
        for (int recordLoopCtr = 0; recordLoopCtr < cmdResult.size(); recordLoopCtr++) {

            record = (Hashtable)cmdResult.get(recordLoopCtr);
            String lparID = ((String)record.get("lpar_id"));
            if (lookupLparID.equals(lparID)) {
                // Removing the row lets a later call with the same ID return the next matching
                // row.
                return (Hashtable)cmdResult.remove(recordLoopCtr);
            }
        }
        return null;
    }

    // look for the pool data we're after.
    private static Hashtable getRecordForPool( List cmdResult)
    {
        Hashtable record = null;
        for (int recordLoopCtr = 0; recordLoopCtr < cmdResult.size(); recordLoopCtr++) {

            record = (Hashtable)cmdResult.get(recordLoopCtr);
            String resourceType = (String)record.get("resource_type");
            if ("pool".equals(resourceType)) {
                return (Hashtable)cmdResult.remove(recordLoopCtr);
            }
        }
        return null;
    }

    /**
     * Like the LPAR lookup, but the key column is given by IDName. The matched row is removed from
     * cmdResult.
     */
    private static Hashtable getRecordForCPUUtil(String lookupID, String IDName, List cmdResult)
    {

        Hashtable record = null;
        for (int recordLoopCtr = 0; recordLoopCtr < cmdResult.size(); recordLoopCtr++) {

            record = (Hashtable)cmdResult.get(recordLoopCtr);
            String ID = (String)record.get(IDName);
            if (lookupID.equals(ID)) {

                return (Hashtable)cmdResult.remove(recordLoopCtr);
            }
        }
        return null;
    }

    /**
     * Caches system-wide memory allocation, physical memory and available memory from a single
     * lshwres row.
     */
    private static void getLsHwres4SysMem(String deviceID, SSHAuthHandle authHandle, String mtms) throws VSMException
    {
        String METHODNAME = "getLsHwres4SysMem";
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.entering(CLASSNAME, METHODNAME, new Object[] {Long.valueOf(deviceID), mtms});
        }

        checkAndSetPending(deviceID,"getLsHwres4SysMem");

        try {

            LshwresCmdCaller cmdCaller = new LshwresCmdCaller(authHandle, mtms);
            String [] memParms = new String []{"configurable_sys_mem", "curr_avail_sys_mem"};

            List cmdResult = cmdCaller.getMemSysInfo(memParms, 0L);
            if (cmdCaller.getExitValue() != 0 || cmdResult.isEmpty()) {

                try {

                    Utils.handleCLIErrorRC(cmdCaller.toString(), cmdResult, 221L, getLoggingBoolean());
                }
                catch (VSMException ex) {
                    if (LOGGER.isLoggable(Level.FINE)) {

                        LOGGER.logMessage(ex.getMessage(), Level.FINE, ex);
                    }
                    ex.setRC(1);
                    throw ex;
                }
            }

            // The exit check above guards against an empty list only by way of the error handler
            // throwing. Only row 0 is read.
            Hashtable record = (Hashtable)cmdResult.get(0);

            //only one row -- the one for the whole system
            Double newValue = MetricValueFetcher.round(new Double(MetricValueFetcher.getDoubleValue(((String)record.get("configurable_sys_mem")), 0)), 1);
            MetricValueCache.update(deviceID, mtms, 2, VSMMetricsEnum.MEMORY_ALLOCATION.getName(), newValue);

           //only one row -- the one for the whole system
            newValue = MetricValueFetcher.round(new Double(MetricValueFetcher.getDoubleValue(((String)record.get("configurable_sys_mem")), 0)), 1);
            MetricValueCache.update(deviceID, mtms, 2, VSMMetricsEnum.PHYSICAL_MEMORY.getName(), newValue);

            //only one row -- the one for the whole system
            newValue = MetricValueFetcher.round(new Double(MetricValueFetcher.getDoubleValue(((String)record.get("curr_avail_sys_mem")), 0)), 1);
            MetricValueCache.update(deviceID, mtms, 2, VSMMetricsEnum.AVAILABLE_MEMORY.getName(), newValue);

        }
        finally {

            clearPending(deviceID,"getLsHwres4SysMem");
            if (LOGGER.isLoggable(Level.FINER)) {
                LOGGER.exiting(CLASSNAME, "getLsHwres4SysMem");
            }
        }
        return;
    }

    /**
     * Caches system processor allocation and available processors from a single lshwres row.
     */
    private static void getLsHwres4SysProc ( String deviceID, SSHAuthHandle authHandle, String mtms) throws VSMException
    {

        String METHODNAME = "getLsHwres4SysProc";
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.entering(CLASSNAME, METHODNAME, new Object [] {Long.valueOf(deviceID), mtms});
        }

        checkAndSetPending(deviceID,"getLsHwres4SysProc");

        try {
            LshwresCmdCaller cmdCaller = new LshwresCmdCaller(authHandle, mtms);

            String [] parms = new String []{"configurable_sys_proc_units",
                                            "curr_avail_sys_proc_units"};

            List cmdResult = cmdCaller.getProcSysInfo(parms);
            if (cmdCaller.getExitValue() != 0 || cmdResult.isEmpty()) {
                try {
                    Utils.handleCLIErrorRC(cmdCaller.toString(), cmdResult, 221L, getLoggingBoolean());
                }
                catch (VSMException ex) {
                    if (LOGGER.isLoggable(Level.FINE)) {
                        LOGGER.logMessage(ex.getMessage(), Level.FINE, ex);
                    }
                    ex.setRC(1);

                    throw ex;
                }
            }

            Hashtable record = (Hashtable) cmdResult.get(0);

            Double newValue = MetricValueFetcher.round(new Double(MetricValueFetcher.getDoubleValue(((String)record.get("configurable_sys_proc_units")), 0)), 1);
            MetricValueCache.update(deviceID, mtms, 2, VSMMetricsEnum.PROCESSOR_ALLOCATION.getName(), newValue);

            newValue = MetricValueFetcher.round(new Double(MetricValueFetcher.getDoubleValue(((String)record.get("curr_avail_sys_proc_units")), 0)), 1);
            MetricValueCache.update(deviceID, mtms, 2, VSMMetricsEnum.AVAILABLE_PROCESSORS.getName(), newValue);

            // The same curr_avail_sys_proc_units value is stored twice. It is rounded to one
            // decimal as available processors and to two decimals here. Example: 3.456 gives 3.5
            // and 3.46.
            newValue = MetricValueFetcher.round(new Double(MetricValueFetcher.getDoubleValue(((String)record.get("curr_avail_sys_proc_units")), 0)), 2);
            MetricValueCache.update(deviceID, mtms, 2, VSMMetricsEnum.AVAILABLE_PROCESSING_UNITS.getName(), newValue);
        } finally {
            clearPending(deviceID,"getLsHwres4SysProc");
            if (LOGGER.isLoggable(Level.FINER)) {
                LOGGER.exiting(CLASSNAME, "getLsHwres4SysProc");
            }
        }

        return;
    }

    /**
     * Caches max_pool_proc_units as entitled processing units for each shared processor pool. The
     * pending mark is keyed by hostID, while deviceID is only logged.
     */
    private static void getLsHwres4ProcPool(String deviceID, String hostID,
                                            SSHAuthHandle sshHandle, String mtms) throws VSMException
    {

        final String METHODNAME = "getLsHwres4PoolProc";
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.entering(CLASSNAME, METHODNAME, new Object[] {Long.valueOf(deviceID), mtms});
        }

        checkAndSetPending(hostID,"getLsHwres4ProcPool");

        try {

            // invoke the cmd call
            LshwresCmdCaller cmdCaller = new LshwresCmdCaller(sshHandle, mtms);
            String [] parms = new String [] {"name",
                                                 "shared_proc_pool_id",
                                                 "max_pool_proc_units"};

            List cmdResult = cmdCaller.getSharedProcPoolInfo(parms);
            if (cmdCaller.getExitValue() != 0 || cmdResult.isEmpty()) {
                try {
                    Utils.handleCLIErrorRC(cmdCaller.toString(), cmdResult, 221L, getLoggingBoolean());
                }
                catch (VSMException ex) {
                    if (LOGGER.isLoggable(Level.FINE)) {

                        LOGGER.logMessage(ex.getMessage(), Level.FINE, ex);
                    }
                    ex.setRC(1);
                    throw ex;
                }
            }

            // for each procPool except pool 0, set the metric value with pool id!
            Hashtable procPoolRecord = null;
            for (int procPoolCtr=0; procPoolCtr<cmdResult.size(); procPoolCtr++) {
                procPoolRecord = (Hashtable)cmdResult.get(procPoolCtr);

                String procPoolID = (String)procPoolRecord.get("shared_proc_pool_id");
                // Pool "0" is skipped. The match is on the exact string "0", so other spellings of
                // the ID are not skipped.
                if( !"0".equalsIgnoreCase(procPoolID) ) {

                    Double newValue = MetricValueFetcher.round(new Double(MetricValueFetcher.getDoubleValue(((String)procPoolRecord.get("max_pool_proc_units")), 0)), 1);
                    // Pool metrics are keyed by the pool ID, not by deviceID.
                    MetricValueCache.update( procPoolID, mtms, 4, VSMMetricsEnum.ENTITLED_PROCESSING_UNITS.getName(), newValue);
                }
            }
        } finally {
            clearPending(hostID,"getLsHwres4ProcPool");
            if (LOGGER.isLoggable(Level.FINER)) {
                LOGGER.exiting(CLASSNAME, "getLsHwres4PoolProc");
            }
        }
        return;

    }

    /**
     * Caches memory pool size, available pool memory and physical memory from a single lshwres
     * row.
     */
    private static void getLsHwres4MemPool(String deviceID, SSHAuthHandle sshHandle, String mtms) throws VSMException
    {

        String METHODNAME = "getLsHwres4MemPool";
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.entering(CLASSNAME, METHODNAME,  new Object[] {Long.valueOf(deviceID), mtms});
        }

        checkAndSetPending(deviceID,"getLsHwres4MemPool");

        try {

            LshwresCmdCaller cmdCaller = new LshwresCmdCaller(sshHandle, mtms);
            String [] memParms = new String [] {"curr_pool_mem", "curr_avail_pool_mem"};
            List cmdResult = cmdCaller.getMemSysPoolInfo(memParms);
            if (cmdCaller.getExitValue() != 0 || cmdResult.isEmpty()) {
                try {

                    Utils.handleCLIErrorRC(cmdCaller.toString(), cmdResult, 221L, getLoggingBoolean());
                }
                catch (VSMException ex) {
                    if (LOGGER.isLoggable(Level.FINE)) {

                        LOGGER.logMessage(ex.getMessage(), Level.FINE, ex);
                    }
                    ex.setRC(1);
                    throw ex;
                }
            }

            Hashtable record = (Hashtable) cmdResult.get(0);

            Double newValue = MetricValueFetcher.round(new Double(MetricValueFetcher.getDoubleValue(((String)record.get("curr_pool_mem")), 0)), 1);
            MetricValueCache.update(deviceID, mtms, 5, VSMMetricsEnum.MEMORY_ALLOCATION.getName(), newValue);

            newValue = MetricValueFetcher.round(new Double(MetricValueFetcher.getDoubleValue(((String)record.get("curr_avail_pool_mem")), 0)), 1);
            MetricValueCache.update(deviceID, mtms, 5, VSMMetricsEnum.AVAILABLE_MEMORY.getName(), newValue);

            // Physical memory is cached from curr_pool_mem, the same value as the allocation
            // metric.
            newValue = MetricValueFetcher.round(new Double(MetricValueFetcher.getDoubleValue(((String)record.get("curr_pool_mem")), 0)), 1);
            MetricValueCache.update(deviceID, mtms, 5, VSMMetricsEnum.PHYSICAL_MEMORY.getName(), newValue);

        } finally {
            clearPending(deviceID,"getLsHwres4MemPool");
            if (LOGGER.isLoggable(Level.FINER)) {
                LOGGER.exiting(CLASSNAME, "getLsHwres4MemPool");
            }
        }
        return;
    }

}
