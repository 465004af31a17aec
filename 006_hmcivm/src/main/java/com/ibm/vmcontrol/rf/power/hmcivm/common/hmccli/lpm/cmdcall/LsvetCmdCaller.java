package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Runs the lsvet command: lists the capacity on demand activation codes of the managed system.
 */
public class LsvetCmdCaller extends BaseCommandCaller {

    public LsvetCmdCaller(SSHAuthHandle auth) {
        super(auth);
    }

    /**
     * "lsvet -m mtms -t code -F fields": one Hashtable a row, keyed by the field names.
     *
     * @param fields the -F fields, e.g. anchor_card_ccin
     * @return the list of Hashtables, or the error text if the command failed
     */
    public List getActivationCodes(String[] fields) {
        Vector<String> lsvetParms = new Vector<String>();
        lsvetParms.add("lsvet");
        lsvetParms.add("-m");
        lsvetParms.add(m_auth.getMtms());
        lsvetParms.add("-t");
        lsvetParms.add("code");
        lsvetParms.add("-F");
        CSVRecord fparms = new CSVRecord();
        for (int i = 0; i < fields.length; i++) {
            fparms.add(fields[i]);
        }
        lsvetParms.add(fparms.toString());
        String[] parmsArray = new String[lsvetParms.size()];
        lsvetParms.copyInto(parmsArray);
        List retList = execute(parmsArray);
        if (getExitValue() == 0) {
            Vector returnVector = new Vector(retList.size());
            ListIterator li = retList.listIterator();
            while (li.hasNext()) {
                Object[] values = ((CSVRecord) li.next()).toArray();
                Hashtable theHash = new Hashtable(values.length);
                for (int a = 0; a < fields.length && a < values.length; a++) {
                    theHash.put(fields[a], values[a]);
                }
                returnVector.add(theHash);
            }
            return returnVector;
        }
        return retList;
    }
}
