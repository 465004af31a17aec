/*
 * Holds a partition's processor settings and is filled by the static getProcessorInfo: whole
 * processor counts, shared-mode flag, uncapped weight, fractional processing units and active
 * state. getProcessorInfo looks up the partition and platform manager endpoints and opens an SSH
 * auth handle. It initializes an LparContext and loads its basic data, then reads live values for
 * an active partition or profile values for an inactive one. Weight and processing units are read
 * only in shared mode and otherwise stay 0. The auth handle is released in a finally block once it
 * was obtained.
 */
package com.ibm.vmcontrol.rf.power.lifecycle.api;

import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.LparContext;

import java.util.Hashtable;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ProcessorInfo {

    /**
     * This field contains copyright statement information for the module.
     */
    public final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft, (C) COPYRIGHT 2010 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

    private static String CLASSNAME = ProcessorInfo.class.getName();
    private static Logger logger = Logger.getLogger(CLASSNAME);

    /**
     * Counts are shorts, so a profile value above 32767 fails parsing and surfaces as message 016;
     * desired is set only from a profile.
     */
    private short min;
    private short max;
    private short current;
    private short desired;
    /**
     * -1 is stored only for a shared profile whose sharing_mode is not uncap; dedicated partitions
     * keep 0.
     */
    private short weight;
    
    /**
     * Processing units are fractional. desiredProcUnits is filled only from a profile, and
     * currProcUnits only for an active partition.
     */
    private double minProcUnits;
    private double maxProcUnits;
    private double currProcUnits;
    private double desiredProcUnits;
    
    private boolean isSharedMode;
    private boolean isActive;

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public short getMin() {
        return min;
    }

    public void setMin(short min) {
        this.min = min;
    }

    public short getMax() {
        return max;
    }

    public void setMax(short max) {
        this.max = max;
    }

    public short getCurrent() {
        return current;
    }

    public void setCurrent(short current) {
        this.current = current;
    }

    public short getDesired() {
        return desired;
    }

    public void setDesired(short desired) {
        this.desired = desired;
    }

    public short getWeight() {
        return weight;
    }

    public void setWeight(short weight) {
        this.weight = weight;
    }

    public boolean isSharedMode() {
        return isSharedMode;
    }

    public void setSharedMode(boolean isSharedMode) {
        this.isSharedMode = isSharedMode;
    }

    public double getMinProcUnits() {
        return minProcUnits;
    }

    public void setMinProcUnits(double minProcUnits) {
        this.minProcUnits = minProcUnits;
    }

    public double getMaxProcUnits() {
        return maxProcUnits;
    }

    public void setMaxProcUnits(double maxProcUnits) {
        this.maxProcUnits = maxProcUnits;
    }

    public double getCurrProcUnits() {
        return currProcUnits;
    }

    public void setCurrProcUnits(double currProcUnits) {
        this.currProcUnits = currProcUnits;
    }

    public double getDesiredProcUnits() {
        return desiredProcUnits;
    }

    public void setDesiredProcUnits(double desiredProcUnits) {
        this.desiredProcUnits = desiredProcUnits;
    }

    /**
     * Prints three lines after a leading newline: counts, sharing mode with weight, and processing
     * units, then a final newline. For example, an active dedicated partition shows Desired = 0
     * and every unit value as 0.0.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\nActive:  " + isActive());
        sb.append("\nProcessors:  Min = " + getMin() +
                  ", Max = " + getMax() +
                  ", Curr = " + getCurrent() +
                  ", Desired = " + getDesired());
        sb.append("\nSharing Mode = " + isSharedMode() +
                  "  Weight: " + getWeight());
        sb.append("\nProc Units:  Min = " + getMinProcUnits() +
                  ", Max = " + getMaxProcUnits() +
                  ", Curr = " + getCurrProcUnits() +
                  ", Desired = " + getDesiredProcUnits() +
                  "\n");
                  
        return sb.toString();
    }

    private static void log(String msg) {
        if (logger.isLoggable(Level.FINER)) {
            logger.finer(msg);
        }
    }
    
    /**
     * Exceptions from the endpoint lookups before the try propagate with no handle to release.
     * Later failures pass through the finally block, and no partial ProcessorInfo is returned.
     */
    public static ProcessorInfo getProcessorInfo(long lpar_oid, Locale locale) throws VSMException {
        // set to the thread's locale
        LogUtils.setLocale(locale);

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getProcessorInfo", Long.valueOf(lpar_oid));
        }

        // get MEPs for LPAR and Platform Manager
        IManageableEndpoint lparMep = MEUtils.getTargetMEP(lpar_oid, true);
        String mtms = MEUtils.getMTMS(lparMep);
        IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(lparMep);

        // get auth handle for SSH connection
        SSHAuthHandle auth = null;

        // set up structure for returned data
        ProcessorInfo pi = new ProcessorInfo();
        
        try {
            auth = Utils.getAuthHandle(pmMep, null, null);
            
            // set up new context class for the partition
            
            log("New LPAR Context with MTMS = " + mtms + ", lpar = "
                    + Utils.getMEPName(lparMep) + ", PM = "
                    + Utils.getMEPName(pmMep));

            LparContext lpar = new LparContext(auth, mtms, lparMep, pmMep);
            
            // initialize internal variables based on partition IDs
            String lparStr = Utils.getMEPPropertyString(lparMep, "VMID");
            // VMID must be numeric; otherwise parseLong throws NumberFormatException, which is not
            // wrapped here.
            Long lparID = Long.parseLong(lparStr);

            log("Initialize Context with " + lparStr);
            lpar.initializeContext(lparStr);

            // load this server's basic data
            lpar.loadBasicData();

            // setActive and the branch below each call isActive, after initializeContext and
            // loadBasicData have run.
            pi.setActive(lpar.isActive(lparID));
            if (lpar.isActive(lparID)) {
                // get the current min, max, etc. from the active LPAR 
                short curProcs = lpar.getCurrProcs(lparID);
                pi.setCurrent(curProcs);
                pi.setMax(lpar.getMaxProcs(lparID));
                pi.setMin(lpar.getMinProcs(lparID));
                
                // Shared mode is stored first and then read back through the getter, so the weight
                // and unit reads happen only for shared partitions.
                pi.setSharedMode(lpar.isCurrSharedProcMode(lparID));
                if (pi.isSharedMode()) {
                    pi.setWeight(lpar.getCurrUncapWeight(lparID));
                    
                    pi.setMinProcUnits(lpar.getMinProcUnits(lparID));
                    pi.setCurrProcUnits(lpar.getCurrProcUnits(lparID));
                    pi.setMaxProcUnits(lpar.getMaxProcUnits(lparID));
                }
            } else {
                // for non-active LPARs, get the info from the LPAR profile
                Hashtable<String, String> profRecord = lpar.getProfRecord(lparID);

                // All four keys must be present or message 016 is raised; the processing unit keys
                // are looked up only once shared mode is known.
                String profMinProc = profRecord.get("min_procs");
                String profDesProc = profRecord.get("desired_procs");
                String profMaxProc = profRecord.get("max_procs");
                String profProcMode = profRecord.get("proc_mode");

                if (profMinProc != null && profDesProc != null && 
                    profMaxProc != null && profProcMode != null) {
                    try {
                        // Any proc_mode other than shared, in any case, counts as dedicated and
                        // skips the unit and weight keys.
                        boolean isSharedMode =
                            profProcMode.equalsIgnoreCase("shared");

                        // set pinfo values fetched from profile
                        pi.setMin(Short.parseShort(profMinProc));
                        pi.setDesired(Short.parseShort(profDesProc));
                        pi.setMax(Short.parseShort(profMaxProc));
                        
                        pi.setSharedMode(isSharedMode);
                        if (pi.isSharedMode()) {
                            String profMinProcUnits =
                                profRecord.get("min_proc_units");
                            String profDesProcUnits =
                                profRecord.get("desired_proc_units");
                            String profMaxProcUnits =
                                profRecord.get("max_proc_units");
                    
                            // Example: min_proc_units "0.1", desired_proc_units "0.5" and
                            // max_proc_units "2.0" set 0.1, 0.5 and 2.0.
                            pi.setMinProcUnits(Double.parseDouble(profMinProcUnits));
                            pi.setDesiredProcUnits(Double.parseDouble(profDesProcUnits));
                            pi.setMaxProcUnits(Double.parseDouble(profMaxProcUnits));
                            
                            String profSharingMode =
                                profRecord.get("sharing_mode");
                            // With sharing_mode uncap, in any case, uncap_weight is parsed, so
                            // "128" gives 128. A missing weight makes parseShort throw
                            // NumberFormatException, which ends in message 016. Any other sharing
                            // mode stores -1.
                            if (profSharingMode != null && 
                                profSharingMode.equalsIgnoreCase("uncap")) {
                                String profWeight = profRecord.get("uncap_weight");
                                
                                pi.setWeight(Short.parseShort(profWeight));
                            } else {
                                pi.setWeight((short)-1);
                            }
                        }
                    } catch (java.lang.NumberFormatException nfe) {
                        // Any count or weight that does not parse is logged at WARNING and
                        // rethrown as VSMException 016 with the parser's message.
                        logger.logp(Level.WARNING, CLASSNAME, "getProcessorInfo", "Exception:",
                                nfe);
                        String[] subs = new String[1];
                        subs[0] = "Number format exception: "
                                + nfe.getLocalizedMessage();
                        throw new VSMException(LogUtils.pMsgE("016", null, subs[0],
                                CLASSNAME, "getProcessorInfo"));
                    }
                } else {
                    throw new VSMException(LogUtils.pMsgE("016", null, 
                                           "Min or Desired or Max or ProcMode was null",
                                           CLASSNAME, "getProcessorInfo"));
                }
            }
            
        } finally {
            // Runs whether the body returns or throws, but only after getAuthHandle succeeded.
            if (auth != null)
                Utils.releaseConnection(auth);
        }
        
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "getProcessorInfo", Long.valueOf(lpar_oid));
        }
        
        return pi;
    }

}
