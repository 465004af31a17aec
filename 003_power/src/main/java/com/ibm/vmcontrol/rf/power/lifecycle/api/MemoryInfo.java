/*
 * Holds a partition's memory settings (minimum, maximum, current, desired) and whether the
 * partition is active, and fills them through the static getMemoryInfo. That method looks up the
 * partition and platform manager endpoints and opens an SSH auth handle. It refuses systems that
 * isAMSCapable reports as able to share memory. It then reads live values for an active partition,
 * or profile values for an inactive one. Values the chosen path does not read keep their default
 * of zero, and the auth handle is released in a finally block once it was obtained.
 */
package com.ibm.vmcontrol.rf.power.lifecycle.api;

import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.LparContext;

import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MemoryInfo {

    /**
     * This field contains copyright statement information for the module.
     */
    public final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft, (C) COPYRIGHT 2010 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

    private static String CLASSNAME = MemoryInfo.class.getName();
    private static Logger logger = Logger.getLogger(CLASSNAME);

    /**
     * Each call fills only some of these: an active partition gets min, max and current, an
     * inactive one gets min, desired and max, and the rest stay 0.
     */
    private long min;
    private long max;
    private long current;
    private long desired;

    /**
     * Set from LparContext.isActive, it tells a caller which of the two sets of values above is
     * meaningful.
     */
    private boolean isActive;

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public long getMin() {
        return min;
    }

    public void setMin(long min) {
        this.min = min;
    }

    public long getMax() {
        return max;
    }

    public void setMax(long max) {
        this.max = max;
    }

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public long getDesired() {
        return desired;
    }

    public void setDesired(long desired) {
        this.desired = desired;
    }

    /**
     * Builds a summary starting with a newline, for example Active: true then Memory: Min = 1024,
     * Max = 4096, Curr = 2048, Desired = 0. An active partition always shows Desired 0 because
     * that path never sets it.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\nActive:  " + isActive());
        sb.append("\nMemory:  Min = " + getMin() +
                  ", Max = " + getMax() +
                  ", Curr = " + getCurrent() +
                  ", Desired = " + getDesired() +
                  "\n");
        return sb.toString();
    }

    /**
     * Logs at FINER only; the guard skips the logger call when FINER is off, though the caller has
     * already built the message string.
     */
    private static void log(String msg) {
        if (logger.isLoggable(Level.FINER)) {
            logger.finer(msg);
        }
    }
    
    /**
     * The endpoint lookups run before the try, when no auth handle exists yet, so a failure there
     * skips the finally block; no partial MemoryInfo is returned when anything throws.
     */
    public static MemoryInfo getMemoryInfo(long lpar_oid, Locale locale) throws VSMException {
        // set to the thread's locale
        LogUtils.setLocale(locale);

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getMemoryInfo", Long.valueOf(lpar_oid));
        }

        // get MEPs for LPAR and Platform Manager
        IManageableEndpoint lparMep = MEUtils.getTargetMEP(lpar_oid, true);
        String mtms = MEUtils.getMTMS(lparMep);
        IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(lparMep);

        // get auth handle for SSH connection
        SSHAuthHandle auth = null;
        
        // set up structure for returned data
        MemoryInfo mi = new MemoryInfo();

        try {
            auth = Utils.getAuthHandle(pmMep, null, null);
            
            // isAMSCapable gives false for an older platform manager or on any error, so the call
            // stops here only when the system reports sharing capability as 1.
            if ( isAMSCapable(pmMep, auth) ) {
                // this feature doesn't work with shared memory systems
                String dft = "The operation cannot be performed because " +
                             "virtual server is configured to use shared memory.";
                String [] subs = new String[] { Utils.getMEPName(lparMep) };
                                         
                // Message 140 gets the partition name as its only substitution, and dft is passed
                // as the default text.
                throw new VSMException(LogUtils.pMsgE("140", subs, dft, 
                                                  CLASSNAME, "getMemoryInfo"));
            }
            
            // set up new context class for the partition
            
            log("New LPAR Context with MTMS = " + mtms + ", lpar = "
                    + Utils.getMEPName(lparMep) + ", PM = "
                    + Utils.getMEPName(pmMep));

            LparContext lpar = new LparContext(auth, mtms, lparMep, pmMep);
            
            // initialize internal variables based on partition IDs
            String lparStr = Utils.getMEPPropertyString(lparMep, "VMID");
            // VMID is the partition number used by every LparContext call below; a non-numeric
            // value makes parseLong throw NumberFormatException, which is not wrapped in
            // VSMException.
            Long lparID = Long.parseLong(lparStr);

            log("Initialize Context with " + lparStr);
            // initializeContext and then loadBasicData run before any isActive or per-partition
            // query.
            lpar.initializeContext(lparStr);

            // load this server's basic data
            lpar.loadBasicData();

            // only access memory info from specific sources if the 
            // LPAR is currently active
            mi.setActive(lpar.isActive(lparID));
            // For an active partition, LparContext supplies current, max and min, and desired is
            // left at 0.
            if (lpar.isActive(lparID)) {

                // get the current min, max, etc. from the active LPAR 
                mi.setCurrent(lpar.getCurrMem(lparID));
                mi.setMax(lpar.getMaxMem(lparID));
                mi.setMin(lpar.getMinMem(lparID));

            } else {

                // for non-active LPARs, get the info from the LPAR profile
                Hashtable<String, String> profRecord = lpar.getProfRecord(lparID);

                // Profile values arrive as strings and all three must be present, otherwise
                // message 016 is raised. Example: min_mem "1024", desired_mem "2048" and max_mem
                // "4096" give min 1024, desired 2048, max 4096 and current 0.
                String profMinMem = profRecord.get("min_mem");
                String profDesMem = profRecord.get("desired_mem");
                String profMaxMem = profRecord.get("max_mem");

                if (profMinMem != null && profDesMem != null && profMaxMem != null) {
                    try {
                        // set attrs to the values fetched from profile
                        mi.setMin(Long.parseLong(profMinMem));
                        mi.setDesired(Long.parseLong(profDesMem));
                        mi.setMax(Long.parseLong(profMaxMem));

                    } catch (java.lang.NumberFormatException nfe) {
                        // A non-numeric profile value is logged at WARNING and rethrown as
                        // VSMException 016 with the parser's message as default text.
                        logger.logp(Level.WARNING, CLASSNAME, "getMemoryInfo", "Exception:", nfe);
                        String [] subs = new String[1];
                        subs[0] = "Number format exception: "
                                + nfe.getLocalizedMessage();
                        throw new VSMException(LogUtils.pMsgE("016", null, subs[0],
                                CLASSNAME, "getMemoryInfo"));
                    }
                } else {
                    throw new VSMException(LogUtils.pMsgE("016", null, "Min or Desired or Max was null",
                            CLASSNAME, "getMemoryInfo"));
                }

            }

        } finally {
            // Runs whether the body returns or throws, but only if getAuthHandle succeeded.
            if (auth != null)
                Utils.releaseConnection(auth);
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "getMemoryInfo", Long.valueOf(lpar_oid));
        }
        
        return mi;
    }
    
    /**
     * Returns true only when the platform manager meets the minimum version for its type and
     * lssyscfg reports active_mem_sharing_capable as exactly "1". Every other outcome, including
     * any exception, gives false.
     */
    private static boolean isAMSCapable(IManageableEndpoint pmMep, SSHAuthHandle auth) {

        // determine if the system is capable of active memory sharing
        boolean amsCapable = false;
        boolean isHMC = auth.isHMC();

        try {
            //
            // get version of platform manager
            //
            ResourceCachingService rcs = Utils.getRCService(null);
            String currentVersion = MEUtils.getPlatformManagerVersion(rcs, pmMep);
            // HMC-managed systems are compared against Constants.HMC_VER_V7R340 and others against
            // "2.1.0"; isHMC is also passed to isSupportedVersion.
            String requiredVersion = isHMC ? Constants.HMC_VER_V7R340 :
                                             "2.1.0";

            if (!Utils.isSupportedVersion(currentVersion, requiredVersion, isHMC)) {
                // not supported, so return false
                return false;
            }
        
            // get the target machine information
            LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
            List sysInfo = null;
            String[] sysInfoParms = new String[] { "active_mem_sharing_capable" };
            
            // get the actual system info
            sysInfo = lssyscfg.getSystemInfo(sysInfoParms);
            
            // check result
            if ((lssyscfg.getExitValue() != 0) ||
                (sysInfo == null) ||
                (sysInfo.size() == 0))
            {
                // If handleCLIErrorRC throws, the catch below turns that into false. If it
                // returns, a null or empty list makes sysInfo.get(0) throw, and the result is
                // still false.
                Utils.handleCLIErrorRC(lssyscfg.toString(), sysInfo, 
                                       221L);
            }
            
            // get the data out of the returned record
            Hashtable<String, String> record = (Hashtable)sysInfo.get(0);
            // Only the first record is read. A missing key yields null, so equals throws, and that
            // is also caught and gives false.
            String amsCapableStr = record.get("active_mem_sharing_capable");
            
            // if sharing capable, return true
            if ((amsCapableStr.equals("1") == true)) {
                amsCapable = true;
            }
        } catch( Exception e ){
            // Return false if an exception occurs (invalid access, or otherwise).
        }

        return amsCapable;
    }

}
