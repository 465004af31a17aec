/*
 * Builds and runs an lsmemdev command that lists available devices for one or two VIOS ids on a
 * managed system, then turns each output record into a Hashtable keyed by attribute name. Each
 * record is made of key=value tokens, which are split and stored one per entry, with
 * redundant_capable rewritten to TRUE or FALSE. The system id comes from the auth handle when it
 * has one, else from the mtms field set by the constructor. When getExitValue() is not 0, the raw
 * list from execute is returned unchanged, so callers must check the exit value before treating
 * its elements as Hashtables.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

@Copyright("""


        Licensed Materials - Property of IBM

        (C) Copyright IBM Corp. 2012 All Rights Reserved.

        US Government Users Restricted Rights - Use, duplication or
        disclosure restricted by GSA ADP Schedule Contract with
        IBM Corp.


        """)

public class LsmemdevCmdCaller extends BaseCommandCaller {

    public static final String ATTR_SIZE = "size";
    public static final String ATTR_DEVICE_NAME = "device_name";
    public static final String ATTR_REDUNTANT_DEVICE_NAME = "redundant_device_name";
    public static final String ATTR_PHYS_LOC = "phys_loc";
    public static final String ATTR_REDUNDANT_CAPABLE = "redundant_capable";
    public static final String ATTR_TYPE = "type";

    private String mtms = null;

    public LsmemdevCmdCaller(SSHAuthHandle auth, String _mtms) {
        super(auth);
        setMtms(_mtms);
    }

    public String getMtms() {
        return mtms;
    }

    public void setMtms(String _mtms) {
        mtms = _mtms;
    }

    /**
     * min and max may be null to leave out their options, and vios2 may be null to query a single
     * id.
     */
    public List getAvailableStorageDevices(String vios1_id, String vios2_id, String min, String max) {
        return getInfo(vios1_id, vios2_id, min, max);
    }

    /**
     * lsmemdev -r avail -m <mtms> --id ID1[,ID2] [--min MIN] [--max MAX]
     */
    private List getInfo(String vios1, String vios2, String min, String max) {
        Vector lsmemdevParms = new Vector();
        lsmemdevParms.add("lsmemdev");

        lsmemdevParms.add("-r");
        lsmemdevParms.add("avail");

        lsmemdevParms.add("-m");
        // The auth handle's mtms wins; this caller's own field is used only when the handle
        // returns null.
        if (m_auth.getMtms() != null) {
            lsmemdevParms.add(m_auth.getMtms());
        } else {
            lsmemdevParms.add(getMtms());
        }

        lsmemdevParms.add("--id");
        // For example, vios1 "1" and vios2 "2" give the argument "1,2", while vios2 null gives
        // just "1".
        String id = vios1;
        if (vios2 != null) {
            id += "," + vios2;
        }
        lsmemdevParms.add(id);

        if (min != null) {
            lsmemdevParms.add("--min");
            lsmemdevParms.add(min);
        }

        if (max != null) {
            lsmemdevParms.add("--max");
            lsmemdevParms.add(max);
        }

        String[] parmsArray = new String[lsmemdevParms.size()];
        lsmemdevParms.copyInto(parmsArray);
        List retList = execute(parmsArray);

        // On success each CSVRecord becomes one map, in output order.
        if (getExitValue() == 0) {
            Vector returnVector = new Vector(retList.size());
            ListIterator li = retList.listIterator();
            while (li.hasNext()) {
                CSVRecord record = (CSVRecord) li.next();
                Object[] values = record.toArray();
                String recordString = record.toString();

                Hashtable theHash = new Hashtable(values.length);

                for (Object val : values) {
                    if (val instanceof String) {
                        // The limit of 2 keeps any later '=' in the value, so "phys_loc=a=b" gives
                        // key phys_loc and value "a=b".
                        String[] pair = ((String) val).split("=", 2);

                        // A value of exactly "1" becomes "TRUE"; any other value, such as "0",
                        // becomes "FALSE".
                        if (pair[0].equals(ATTR_REDUNDANT_CAPABLE)) {
                            String val1 = "FALSE";
                            if (pair[1].equals("1")) {
                                val1 = "TRUE";
                            }
                            pair[1] = val1;
                        }
                        // If a key repeats within one record, the later value replaces the earlier
                        // one.
                        theHash.put(pair[0], pair[1]);
                    }
                }
                returnVector.add(theHash);
            }
            return returnVector;
        }
        // This returns a vector with the command result in the case of failure
        return retList;
    }
}
