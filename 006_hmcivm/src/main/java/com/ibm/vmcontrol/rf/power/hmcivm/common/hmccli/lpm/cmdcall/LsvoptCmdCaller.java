package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Runs the VIOS lsvopt command: lists the virtual optical devices and the media loaded in them.
 */
public class LsvoptCmdCaller extends BaseCommandCaller {

    public LsvoptCmdCaller(SSHAuthHandle auth) {
        super(auth);
    }

    /**
     * "lsvopt [-vtd name] -field f1 f2 -fmt ,": one Hashtable a device, keyed by the field names.
     *
     * @param vtd the virtual target device, or null for all
     * @param fields the fields, e.g. vtd and media
     * @return the list of Hashtables, or the error text if the command failed
     */
    public List listVopt(String vtd, String[] fields) {
        Vector<String> lsvoptParms = new Vector<String>();
        lsvoptParms.add("lsvopt");
        if (vtd != null) {
            lsvoptParms.add("-vtd");
            lsvoptParms.add(HmclUtils.convertStringForInput(vtd));
        }
        lsvoptParms.add("-field");
        for (int i = 0; i < fields.length; i++) {
            lsvoptParms.add(fields[i]);
        }
        lsvoptParms.add("-fmt ,");
        String[] parmsArray = new String[lsvoptParms.size()];
        lsvoptParms.copyInto(parmsArray);
        List retList = execute(true, parmsArray);
        if (getExitValue() == 0) {
            Vector<Hashtable<String, String>> returnVector = new Vector<Hashtable<String, String>>(retList.size());
            ListIterator li = retList.listIterator();
            while (li.hasNext()) {
                Object[] values = ((CSVRecord) li.next()).toArray();
                // A blank line carries no device
                if (values.length < fields.length) {
                    continue;
                }
                Hashtable<String, String> theHash = new Hashtable<String, String>(values.length);
                for (int i = 0; i < fields.length; i++) {
                    theHash.put(fields[i], ((String) values[i]).trim());
                }
                returnVector.add(theHash);
            }
            return returnVector;
        }
        return retList;
    }
}
