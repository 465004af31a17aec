package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Runs the VIOS lsvg command: the volume groups, and their attributes, physical volumes (-pv) and
 * logical volumes (-lv). Each row is a Hashtable keyed by the field names; the field "vgname" holds
 * the volume group that the row belongs to.
 */
public class LsvgCmdCaller extends BaseCommandCaller {

    public static final String ATTR_VGNAME = "vgname";

    public LsvgCmdCaller(SSHAuthHandle auth) {
        super(auth);
    }

    /**
     * "lsvg": one Hashtable a volume group, with its name under "vgname".
     *
     * @return the list, or the error text if the command failed
     */
    public List getVGNames() {
        List retList = execute(true, new String[] {"lsvg"});
        if (getExitValue() != 0) {
            return retList;
        }
        Vector<Hashtable<String, String>> returnVector = new Vector<Hashtable<String, String>>();
        ListIterator li = retList.listIterator();
        while (li.hasNext()) {
            String name = ((CSVRecord) li.next()).toString().trim();
            if (name.length() > 0) {
                Hashtable<String, String> theHash = new Hashtable<String, String>(1);
                theHash.put(ATTR_VGNAME, name);
                returnVector.add(theHash);
            }
        }
        return returnVector;
    }

    /**
     * The fields of every volume group of the VIOS.
     *
     * @param fields the lsvg fields
     * @return one Hashtable a volume group, or the error text if a command failed
     */
    public List getAllSPInfo(String[] fields) {
        List names = getVGNames();
        if (getExitValue() != 0) {
            return names;
        }
        String[] vgNames = new String[names.size()];
        for (int i = 0; i < vgNames.length; i++) {
            vgNames[i] = (String) ((Hashtable) names.get(i)).get(ATTR_VGNAME);
        }
        return getVGInfo(vgNames, null, fields);
    }

    /**
     * "lsvg [flag] -field ... -fmt , vg" for each volume group.
     *
     * @param vgNames the volume groups
     * @param flag null for the groups' own attributes, "-pv" or "-lv" for their volumes
     * @param fields the fields; "vgname" is filled with the group's name
     * @return the Hashtables of all groups, or the error text of the first command that failed
     */
    public List getVGInfo(String[] vgNames, String flag, String[] fields) {
        List<String> asked = new ArrayList<String>();
        for (int i = 0; i < fields.length; i++) {
            if (!ATTR_VGNAME.equals(fields[i])) {
                asked.add(fields[i]);
            }
        }
        Vector<Hashtable<String, String>> returnVector = new Vector<Hashtable<String, String>>();
        for (int v = 0; v < vgNames.length; v++) {
            Vector<String> lsvgParms = new Vector<String>();
            lsvgParms.add("lsvg");
            if (flag != null) {
                lsvgParms.add(flag);
            }
            lsvgParms.add("-field");
            lsvgParms.addAll(asked);
            lsvgParms.add("-fmt ,");
            lsvgParms.add(HmclUtils.convertStringForInput(vgNames[v]));
            String[] parmsArray = new String[lsvgParms.size()];
            lsvgParms.copyInto(parmsArray);
            List retList = execute(true, parmsArray);
            if (getExitValue() != 0) {
                return retList;
            }
            ListIterator li = retList.listIterator();
            while (li.hasNext()) {
                Object[] values = ((CSVRecord) li.next()).toArray();
                // Blank lines and the "vgname:" heading carry no row
                if (values.length < asked.size() || ((String) values[0]).trim().endsWith(":")) {
                    continue;
                }
                Hashtable<String, String> theHash = new Hashtable<String, String>(fields.length);
                theHash.put(ATTR_VGNAME, vgNames[v]);
                for (int i = 0; i < asked.size(); i++) {
                    theHash.put(asked.get(i), ((String) values[i]).trim());
                }
                returnVector.add(theHash);
            }
        }
        return returnVector;
    }
}
