package com.ibm.vmcontrol.rf.power.hmcivm.metrics;
import com.ibm.director.vsm.common.metrics.VSMMetricsEnum;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LslparutilCmdCaller;
import com.tivoli.twg.libs.Copyright;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Acme Systems\n\n"
        + "(C) Copyright Acme Systems Inc. 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "Acme Systems Inc.\n\n\n")
public class MetricValueFetcher {

    private static final String CLASSNAME = MetricValueFetcher.class.getName();

    private static final CommonLogger LOGGER = new CommonLogger(Logger.getLogger("com.ibm.vmcontrol.rf.metrics.power.hmcivm"), "PowerMetrics");
    
    private static void getLsLparUtil4LparIVM(String deviceID,
            String hostID,
            SSHAuthHandle sshHandle, String mtms, Object[] settings) throws VSMException {
        String METHODNAME = "getLsLparUtil4LparIVM";
        if (LOGGER.isLoggable(Level.FINER)) {
            // deviceID must parse as a long when FINER is enabled. The parse happens before the
            // try, so a failure here leaves no pending mark behind.
            LOGGER.entering(CLASSNAME, "getLsLparUtil4LparIVM", new Object[]{Long.valueOf(deviceID), mtms});
        }
        // The pending mark is set before the try so that the finally block clears it on every
        // exit. The same key, hostID here, must be used in both places.
        checkAndSetPending(hostID, "getLsLparUtil4LparIVM");
        try {
            // get any input
            boolean isHMC7730 = false;
            // Only settings[1] is read, and it must be a Boolean. A missing or short array leaves
            // the HMC 7730 column set off.
            if(null != settings && settings.length > 1) {
               isHMC7730 = ((Boolean)settings[1]).booleanValue();
            }
            // get the lpar ids, names and processor modes
            LshwresCmdCaller resCmdCaller = new LshwresCmdCaller(sshHandle, mtms);
            String resCmdParms[] = new String [] {"lpar_id", "lpar_name", "curr_proc_mode"};
            List resCmdResult = resCmdCaller.getProcLparInfo(resCmdParms, null);
            // An empty LPAR list is treated as a command failure even when the exit value is 0.
            if ((resCmdCaller.getExitValue() != 0) ||
                    (resCmdResult.isEmpty())) {
                try {
                    // this should return inside here and throw the proper exception
                    Utils.handleCLIErrorRC(resCmdCaller.toString(), resCmdResult, 221L, getLoggingBoolean());
                }
                catch (VSMException ex) {
                    if (LOGGER.isLoggable(Level.FINE)) {
                        LOGGER.logMessage(ex.getMessage(), Level.FINE, ex);
                    }
                    // Whatever code the handler chose is replaced with 1 before the exception is
                    // rethrown.
                    ex.setRC(1);
                    throw ex;
                }
            }
            // now get the lparutil info
            LslparutilCmdCaller utilCmdCaller = new LslparutilCmdCaller(sshHandle, mtms);
            int lparTimeout = getLsLparUtilTimeout();
            // A negative timeout leaves the caller's own default in effect.
            if( lparTimeout > -1 ) {
                utilCmdCaller.setTimeoutMS(lparTimeout);
            }
            // The list order sets the column order of the query. idle_cycles is appended last so
            // that the other columns keep their positions.
            ArrayList cmdParms = new ArrayList();
            cmdParms.add("lpar_id");
            cmdParms.add("capped_cycles");
            cmdParms.add("uncapped_cycles");
            cmdParms.add("entitled_cycles");
            cmdParms.add("time_cycles");
            // cacheLparData receives the same flag, so it can tell whether idle_cycles is present.
            if (isHMC7730) {
                cmdParms.add("idle_cycles");
            }
            String[] utilCmdParms = (String[])cmdParms.toArray(new String[cmdParms.size()]);
            List utilCmdResult = utilCmdCaller.getLparInfo(utilCmdParms);
            if (utilCmdCaller.getExitValue() != 0) {
                try {
                    // this should return inside here and throw the proper exception
                    Utils.handleCLIErrorRC(utilCmdCaller.toString(), utilCmdResult, 221L, getLoggingBoolean());
                }
                catch (VSMException ex) {
                    if (LOGGER.isLoggable(Level.FINE)) {
                        LOGGER.logMessage(ex.getMessage(), Level.FINE, ex);
                    }
                    ex.setRC(1);
                    throw ex;
                }
            }
            // An exit value of 0 with no rows means utilization collection is off for this system,
            // so nothing is cached.
            if (utilCmdResult.size() <= 0) {
                //We got no data, so nothing can be computed or cached.
                VSMException vsmEX = new VSMException("Utilization data collection is not enabled for CEC, " + mtms + ", managed by HMC/IVM" );
                vsmEX.setRC(1);
                throw vsmEX;
            }
            Hashtable lparRecord = null;
            String lparID = null;
            String lparName = null;
            boolean isDedicatedProcMode = false;
            int lparCtr = 0;
            // Each LPAR is cached separately, and every call receives the full utilization result
            // to pick its own rows from.
            for (lparCtr = 0; lparCtr < resCmdResult.size(); lparCtr++ ) {
                // get the next record
                lparRecord = (Hashtable) resCmdResult.get(lparCtr);
                // get the lpar id and name
                lparID = (String) lparRecord.get("lpar_id");
                lparName = (String)lparRecord.get("name");
                // The mode match ignores case, and a missing mode counts as not dedicated.
                isDedicatedProcMode = ("ded".equalsIgnoreCase((String)lparRecord.get("curr_proc_mode")));
                // now cache the data
                cacheLparData(mtms, isHMC7730, utilCmdResult, lparID, lparName, isDedicatedProcMode);
            }
        } finally {
            clearPending(hostID, "getLsLparUtil4LparIVM");
            if (LOGGER.isLoggable(Level.FINER)) {
                LOGGER.exiting(CLASSNAME, "getLsLparUtil4LparIVM");
            }
        }
    }

    private static void getLsLparUtil4PoolIVM(String deviceID, SSHAuthHandle sshHandle, String mtms,     
                boolean needWorkAround) throws VSMException {
        String METHODNAME = "getLsLparUtil4Pool";
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.entering(CLASSNAME, "getLsLparUtil4Pool", new Object[]{Long.valueOf(deviceID), mtms});
        }
        // This method marks and clears pending under deviceID, not hostID.
        checkAndSetPending(deviceID, "getLsLparUtil4PoolIVM");
        try {
            LslparutilCmdCaller cmdCaller = new LslparutilCmdCaller(sshHandle, mtms);
            if (getLsLparUtilTimeout() > -1) {
                cmdCaller.setTimeoutMS(getLsLparUtilTimeout());
            }
            // limit the query to one hour when the workaround is needed
            if (needWorkAround) {
                // Limiting the query to one hour narrows the sample window when the workaround is
                // needed.
                cmdCaller.setNumHours(1);
            }
            String parms[] = {"total_pool_cycles", "utilized_pool_cycles", "time_cycles"};
            List cmdResult = cmdCaller.getPoolInfo(parms);
            if (cmdCaller.getExitValue() != 0) {
                try {
                    // this should return inside here and throw the proper exception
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
            // At least two samples are needed to form a delta, so a single record is treated like
            // disabled collection.
            if (cmdResult.size() <= 1) {
                //We need at least two samples to compute a delta.
                VSMException vsmEX = new VSMException("Utilization data collection is not enabled for deviceID " + deviceID + ", " + mtms + ", managed by HMC/IVM" );
                vsmEX.setRC(1);
                throw vsmEX;
            }

            // These start at -1 but both branches below overwrite them before caching.
            Double cpuUtilization = new Double(-1);
            Double cpuUtilizationUnits = new Double(-1);

            // Index 0 is taken as the newest sample and the last index as the oldest, so the
            // deltas are positive only when the command lists samples newest first. For example,
            // total 1000 to 1600 and utilized 200 to 500 give 300 / 600 * 100 = 50 percent.
            Hashtable first = (Hashtable) cmdResult.get(0);
            Hashtable last = (Hashtable) cmdResult.get(cmdResult.size() - 1);
            double oldTotal = getDoubleValue((String) last.get("total_pool_cycles"), 0);
            double newTotal = getDoubleValue((String) first.get("total_pool_cycles"), 0);
            double oldUtilized = getDoubleValue((String) last.get("utilized_pool_cycles"), 0);
            double newUtilized = getDoubleValue((String) first.get("utilized_pool_cycles"), 0);
             // the time cycle delta gives the length of the sampled interval
            double oldTime = getDoubleValue((String) last.get("time_cycles"), 0);
            double newTime = getDoubleValue((String) first.get("time_cycles"), 0);
            double deltaTotal = newTotal - oldTotal;
            double deltaUtilized = newUtilized - oldUtilized;
            double deltaTime = newTime - oldTime;
            // Unchanged pool totals are reported as 0 rather than divided by zero.
            if (deltaTotal == 0) {
                if (LOGGER.isLoggable(Level.FINER)) {
	                LOGGER.logp(Level.FINER, CLASSNAME, "getLsLparUtil4Pool", "no change in pool totals for " + deviceID);
                }
                cpuUtilization = new Double(0);
                cpuUtilizationUnits = new Double(0);
            }
            else {
                cpuUtilization = round(new Double((deltaUtilized / deltaTotal) * 100), 3);
                // Units are utilized cycles per time cycle over the same interval. For example, a
                // delta of 300 utilized cycles over 600 time cycles gives 0.5.
                cpuUtilizationUnits = round(new Double(deltaUtilized/deltaTime), 3);
            }                
           
           
            // Pool values are cached under deviceID at level 2. Shared processor pool values below
            // use the pool id at level 4.
            MetricValueCache.update(deviceID, mtms, 2, VSMMetricsEnum.CPU_UTILIZATION.getName(), cpuUtilization);
            MetricValueCache.update(deviceID, mtms, 2, VSMMetricsEnum.CPU_UTILIZATION_UNITS.getName(), cpuUtilizationUnits);

        } finally {
            clearPending(deviceID, "getLsLparUtil4PoolIVM");
            if (LOGGER.isLoggable(Level.FINER)) {
                LOGGER.exiting(CLASSNAME, "getLsLparUtil4Pool");
            }
        }
    }

 private static void getLsLparUtil4ProcPool(String deviceID, String hostID, SSHAuthHandle sshHandle, String mtms, 
            boolean needWorkAround) throws VSMException {
        String METHODNAME = "getLsLparUtil4ProcPool";
        int numOfProcPools = 0;
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.entering(CLASSNAME, "getLsLparUtil4ProcPool", new Object[]{Long.valueOf(deviceID), mtms});
        }
        checkAndSetPending(hostID, "getLsLparUtil4ProcPool");
        try {
            // get the shared processor pool names/ids
            LshwresCmdCaller sysCmdCaller = new LshwresCmdCaller(sshHandle, mtms);
            String sysCmdParams[] = new String[] {"shared_proc_pool_id", "name"};
            List sysCmdResult = sysCmdCaller.getSharedProcPoolInfo(sysCmdParams);

            // An empty pool list is treated as a command failure even when the exit value is 0.
            if ((sysCmdCaller.getExitValue() != 0) || (sysCmdResult.size() <= 0)) {
               try {
                   // this should return inside here and throw the proper exception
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

            // The pool count drives how many sample records are requested below.
            numOfProcPools = sysCmdResult.size();
            if (LOGGER.isLoggable(Level.FINEST)) {
	            LOGGER.logp(Level.FINEST, CLASSNAME, "getLsLparUtil4ProcPool", "Caching cpu% for " + numOfProcPools + " shared processor pools managed by mtms " + mtms);
            }
            
            // now get the lparutil info
            LslparutilCmdCaller cmdCaller = new LslparutilCmdCaller(sshHandle, mtms);
            if (getLsLparUtilTimeout() > -1) {
                cmdCaller.setTimeoutMS(getLsLparUtilTimeout());
            }
            String parms[] = {"shared_proc_pool_id", "total_pool_cycles", "utilized_pool_cycles", "time_cycles"};
            List cmdResult = null;
            // The one-hour limit and the sample flag apply only on an HMC. The other path queries
            // with the caller's defaults and ignores needWorkAround.
            if (sshHandle.isHMC()) {
                //The HMC is asked for sample records using the sample flag.
                //Multiply numOfProcPools by 2 since we expect at least two samples for each pool.
                // limit the query to one hour when the workaround is needed
                if (needWorkAround) {
                    cmdCaller.setNumHours(1);
                }
                String sampleArg[] = {"sample"};           
                // Two sample records are requested per pool, so a run over 3 pools asks for 6
                // records.
                cmdResult = cmdCaller.getProcPoolInfo(parms, numOfProcPools * 2, sampleArg);
            } else {
                cmdResult = cmdCaller.getProcPoolInfo(parms);
            }
            
            if (cmdCaller.getExitValue() != 0) {
                try {
                    // this should return inside here and throw the proper exception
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

            // Only an empty result is rejected here. Pools with too few samples are handled one by
            // one inside the loop.
            if (cmdResult.size() <= 0) {
                //We got no data, so nothing can be computed or cached.
                VSMException vsmEX = new VSMException( "Utilization data collection is not enabled for CEC, " + mtms + ", managed by HMC/IVM" );
                vsmEX.setRC(1);
                throw vsmEX;
            }

            Hashtable procPoolRecord = null;
            String procPoolID = null;
            String procPoolName = null;
            Hashtable first = null;
            Hashtable last = null;
            double oldTotal = 0;
            double newTotal = 0;
            double oldUtilized = 0;
            double newUtilized = 0;
            double deltaTotal = 0;
            double deltaUtilized = 0;
            double oldTime = 0;
            double newTime = 0;
            double deltaTime = 0;
            
            int procPoolCtr = 0;
            // The loop walks the pools from the lshwres result, so a pool that has samples but is
            // missing from that list is never cached.
            for (procPoolCtr = 0; procPoolCtr < sysCmdResult.size(); procPoolCtr++ ) {
                // get the next record
                procPoolRecord = (Hashtable) sysCmdResult.get(procPoolCtr);
                // get the pool id and name
                procPoolID = (String)procPoolRecord.get("shared_proc_pool_id");
                procPoolName = (String)procPoolRecord.get("name");

                first = getRecordForCPUUtil(procPoolID, "shared_proc_pool_id", cmdResult);
                last = getRecordForCPUUtil(procPoolID, "shared_proc_pool_id", cmdResult);
                
                // -1 stays in place and is cached when a pool lacks sample records, marking the
                // value as not computed.
                Double cpuUtilization = new Double(-1);
                Double cpuUtilizationUnits = new Double(-1);
               // Both records must be present before any cycle values are read. Otherwise the
               // warning below is logged at any log level and the -1 values go to the cache.
               if ((first != null) && (last != null)) {
                   //Calculate only if we have samples.
	               oldTotal = getDoubleValue((String)last.get("total_pool_cycles"), 0);
	               newTotal = getDoubleValue((String) first.get("total_pool_cycles"), 0);
	               oldUtilized = getDoubleValue((String) last.get("utilized_pool_cycles"), 0);
	               newUtilized = getDoubleValue((String) first.get("utilized_pool_cycles"), 0);
                   // the time cycle delta gives the length of the sampled interval
                   oldTime = getDoubleValue((String) last.get("time_cycles"), 0);
                   newTime = getDoubleValue((String) first.get("time_cycles"), 0);
	               deltaTotal = newTotal - oldTotal;
	               deltaUtilized = newUtilized - oldUtilized;
                   deltaTime = newTime - oldTime;
		           if (deltaTotal == 0) {
                       if (LOGGER.isLoggable(Level.FINER)) {
		                  LOGGER.logp(Level.FINER, CLASSNAME, "getLsLparUtil4ProcPool", "total pool cycles have not changed for shared processor pool " + procPoolName + ".");
                       }
		               cpuUtilization = new Double(0);
		               cpuUtilizationUnits = new Double(0);
		           }
		           else {
		               cpuUtilization = round(new Double((deltaUtilized / deltaTotal) * 100), 3);
		               cpuUtilizationUnits = round(new Double(deltaUtilized/deltaTime), 3);
		           }                
		       }
            	else {
	                LOGGER.logp(Level.WARNING, CLASSNAME, "getLsLparUtil4ProcPool", 
            	            "could not get enough sampling records for shared processor pool " + procPoolName + " to compute CPU Utilization.");
                }
                
                // update the cache
                MetricValueCache.update(procPoolID, mtms, 4, VSMMetricsEnum.CPU_UTILIZATION.getName(), cpuUtilization);
                MetricValueCache.update(procPoolID, mtms, 4, VSMMetricsEnum.CPU_UTILIZATION_UNITS.getName(), cpuUtilizationUnits);
                
            } // end of for loop
       } finally {
            clearPending(hostID, "getLsLparUtil4ProcPool");
            if (LOGGER.isLoggable(Level.FINER)) {
                LOGGER.exiting(CLASSNAME, "getLsLparUtil4ProcPool");
            }
        }
    }
}
