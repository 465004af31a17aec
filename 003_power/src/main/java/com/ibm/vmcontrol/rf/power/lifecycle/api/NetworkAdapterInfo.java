/*
 * Describes one virtual Ethernet adapter of a partition and builds the full list through the
 * static getNetworkInfo. The data is port VLAN ID, IEEE flag, virtual switch, MAC address, extra
 * VLANs and the partition's active state. getNetworkInfo looks up the partition and platform
 * manager endpoints, opens an SSH auth handle and gathers VirtualEthernetBean objects. They come
 * from live slot data for an active partition, or from the profile's virtual_eth_adapters string
 * for an inactive one. Each bean is copied into a NetworkAdapterInfo, the whole call fails if any
 * adapter uses a non-default virtual switch, and the auth handle is released in a finally block.
 */
package com.ibm.vmcontrol.rf.power.lifecycle.api;

import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualEthernetBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.LparContext;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NetworkAdapterInfo {

    /**
     * This field contains copyright statement information for the module.
     */
    public final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft, (C) COPYRIGHT 2010 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

    private static String CLASSNAME = NetworkAdapterInfo.class.getName();
    private static Logger logger = Logger.getLogger(CLASSNAME);

    /**
     * pvid comes from getPortVlanId and macAddr from getMacAddr. For instances built by
     * getNetworkInfo, vSwitch is always the default switch name, in the case the bean supplied.
     */
    private int pvid;
    private String vSwitch;
    private String macAddr;
    private boolean isIEEE;
    /**
     * Each adapter gets its own list, which may be empty; toString calls toString on it, so it
     * must be set before printing.
     */
    private List<String> additionalVlans;
    private boolean isActive;

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public int getPvid() {
        return pvid;
    }

    public void setPvid(int pvid) {
        this.pvid = pvid;
    }

    public String getVSwitch() {
        return vSwitch;
    }

    public void setVSwitch(String vSwitch) {
        this.vSwitch = vSwitch;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public boolean isIEEE() {
        return isIEEE;
    }

    public void setIEEE(boolean isIEEE) {
        this.isIEEE = isIEEE;
    }

    public List<String> getAdditionalVlans() {
        return additionalVlans;
    }

    public void setAdditionalVlans(List<String> additionalVlans) {
        this.additionalVlans = additionalVlans;
    }

    /**
     * Prints active state, then PVID, IEEE flag, switch and MAC on one line, then the additional
     * VLANs in List.toString form, for example [10, 20].
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\nActive:  " + isActive());
        sb.append("\nPVID = " + getPvid() + 
                  ", IEEE = " + isIEEE() +
                  ", vSwitch = " + getVSwitch() +
                  ", macAddr = " + getMacAddr());
        sb.append("\nAdditional VLANs: " + getAdditionalVlans().toString() + "\n");
        return sb.toString();
    }

    private static void log(String msg) {
        if (logger.isLoggable(Level.FINER)) {
            logger.finer(msg);
        }
    }
    
    /**
     * Returns an empty list when the partition has no adapters, and otherwise one entry per bean
     * in bean order. Here the endpoint lookups sit inside the try while auth is still null, so the
     * finally block skips the release if they fail.
     */
    public static List<NetworkAdapterInfo> getNetworkInfo(long lpar_oid, Locale locale) throws VSMException {
        // set to the thread's locale
        LogUtils.setLocale(locale);

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getNetworkInfo", Long.valueOf(lpar_oid));
        }

        // set up structure for returned data
        ArrayList<NetworkAdapterInfo> adapters = new ArrayList<NetworkAdapterInfo>();

        // get auth handle for SSH connection
        SSHAuthHandle auth = null;
        
        try {
            // get MEPs for LPAR and Platform Manager
            IManageableEndpoint lparMep = MEUtils.getTargetMEP(lpar_oid, true);
            String mtms = MEUtils.getMTMS(lparMep);
            IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(lparMep);

            auth = Utils.getAuthHandle(pmMep, null, null);
            
            // set up new context class for the partition
            
            log("New LPAR Context with MTMS = " + mtms + ", lpar = "
                    + Utils.getMEPName(lparMep) + ", PM = "
                    + Utils.getMEPName(pmMep));

            LparContext lpar = new LparContext(auth, mtms, lparMep, pmMep);
            
            // initialize internal variables based on partition IDs
            String lparStr = Utils.getMEPPropertyString(lparMep, "VMID");
            // VMID must parse as a long; it identifies the partition for every LparContext call
            // below.
            Long lparID = Long.parseLong(lparStr);

            log("Initialize Context with " + lparStr);
            lpar.initializeContext(lparStr);

            // get the beans for all of the adapters (active or inactive)
            List<VirtualEthernetBean> beans = null;
            // loadBasicData is not called before this check; it runs only in the inactive branch,
            // before the profile is read.
            if (lpar.isActive(lparID)) {
                // active lpar
                
                beans = lpar.getVethSlotInfo(lparID, Utils.getRCService(null));
                
            } else {
                // inactive lpar (get this info from profiles)
                beans = new ArrayList<VirtualEthernetBean>();
                
                lpar.loadBasicData();
                Hashtable<String, String> profRecord = lpar.getProfRecord(lparID);
                // A missing key, or the value none in any case, leaves beans empty, so the method
                // returns an empty list.
                String vethAdaps = profRecord.get("virtual_eth_adapters");
                if (vethAdaps != null && 
                    vethAdaps.equalsIgnoreCase("none") == false) {
                    // create a bean for each adapter in the profile

                    CSVRecord vethCSVs = new CSVRecord(vethAdaps, true, ",");
                    Object vethStrs[] = vethCSVs.toArray();
                    for (int i = 0; i < vethStrs.length; ++i) {
                        // split the adapter entry into its fields
                        CSVRecord adapCSV = new CSVRecord((String)vethStrs[i], 
                                                          true,
                                                          "/");
                        try {
                            VirtualEthernetBean vethBean = 
                                    new VirtualEthernetBean(lparID.longValue(), 
                                                            adapCSV,
                                                            0);
                            beans.add(vethBean);
                        } catch (CommandCallInvalidDataException ccivde) {
                            // A malformed entry aborts the whole call with message 050, which gets
                            // the parser's message and the text ccivde as substitutions; dft
                            // reuses the second one.
                            String[] subs = { ccivde.getLocalizedMessage(), "ccivde" };
                            String dft = subs[1];
                            throw new VSMException(LogUtils.pMsgE("050", subs,
                                               dft, CLASSNAME, "getNetworkInfo"));
                        }
                        
                    }
                }
            }
        
            log(beans.size() + " beans retrieved.");
            
            // step through this list of data adding the relevant information
            // to the returned list
            for (VirtualEthernetBean bean : beans) {
                NetworkAdapterInfo nai = new NetworkAdapterInfo();
                // LparContext is asked again for every adapter instead of reusing an earlier
                // answer.
                nai.setActive(lpar.isActive(lparID));
                nai.setPvid(bean.getPortVlanId());
                nai.setIEEE(bean.isIEEE());
                String vSwitch = bean.getVSwitch();
                // A null or empty switch name is treated as the default switch,
                // Constants.PROP_VAL_ETHERNET0.
                if( (vSwitch == null) || (vSwitch.length() == 0)){
                    vSwitch = Constants.PROP_VAL_ETHERNET0;
                }
                // The match ignores case, so the stored name keeps the bean's case. Any other
                // switch throws message 141, and adapters already collected are never returned.
                if (vSwitch.equalsIgnoreCase(Constants.PROP_VAL_ETHERNET0)) {
                    nai.setVSwitch(vSwitch);
                } else {
                    // other vSwitches (besides default) are not supported
                    String dft = "The operation cannot be performed because " +
                                 "virtual server is configured to use a " +
                                 "virtual switch other than the default virtual switch.";
                    String [] subs = new String[] { Utils.getMEPName(lparMep) };
                                             
                    throw new VSMException(LogUtils.pMsgE("141", subs, dft, 
                                                      CLASSNAME, "getNetworkInfo"));
                }
                nai.setMacAddr(bean.getMacAddr());
                
                ArrayList<String> vlans = new ArrayList<String>();
                // Each element of getAddlVlans is cast to String and copied into a newly built
                // list, so the returned list is separate from the bean's.
                for (Object obj : bean.getAddlVlans()) {
                    vlans.add((String)obj);
                }
                nai.setAdditionalVlans(vlans);
                
                adapters.add(nai);
            }

        } finally {
            // Runs on success and on failure alike, but only when a handle was obtained.
            if (auth != null)
                Utils.releaseConnection(auth);
        }
        
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "getNetworkInfo", Long.valueOf(lpar_oid));
        }
        
        return adapters;
    }


}
