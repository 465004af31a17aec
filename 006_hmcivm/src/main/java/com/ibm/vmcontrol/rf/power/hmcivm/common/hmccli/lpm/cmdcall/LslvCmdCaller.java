package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Runs lslv and turns its comma-separated output into one Hashtable per row, keyed by the
 * requested field names.
 */
public class LslvCmdCaller extends BaseCommandCaller {

    /**
     * Returns the copyright for this class.
     * 
     * @return The copyright.
     */
    public static String copyright() {
        return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

    public static final String ATTR_NAME = "lvname";
    public static final String ATTR_SIZE = "size";
    public static final String ATTR_VGNAME = "vgname";
    public static final String ATTR_LVSTATE = "lvstate";
    public static final String ATTR_LVID = "lvid";
    public static final String ATTR_LPS = "lps";
    public static final String ATTR_PPSIZE = "ppsize";
    public static final String ATTR_STALE = "stale";
    public static final String ATTR_PPS = "pps";
    public static final String ATTR_MAXLPS = "maxlps";
    public static final String ATTR_RELOCATABLE = "relocatable";
    public static final String ATTR_MOUNT_POINT = "mount";
    public static final String ATTR_TYPE = "type";
    public static final String ATTR_PVNAME = "pv";

    public LslvCmdCaller(SSHAuthHandle auth) {
        super(auth);
    }

    /**
     * This method obtains the information about the Logical Volumes (LV) that are not used by the
     * operating system.
     * 
     * @param formatParms The information field formatting parameters.
     * @return A list of Logical Volume hashes
     */
    public List getNoOSLVInfo(String[] formatParms) {
        // Because an extra argument is passed, the size field is read from the output here.
        return getInfo(formatParms, "-noos");
    }

    /**
     * This method obtains the information about the Logical Volume (LV) from server for the Volume name.
     * 
     * @param formatParms The information field formatting parameters.
     * @param lvName Name of the Logical Volume
     * @return A list of Logical Volume hashes
     */
    public List getLVInfo(String[] formatParms, String lvName) {
        // The name goes through HmclUtils.convertStringForInput before it is put on the command
        // line.
        return getInfo(formatParms, HmclUtils.convertStringForInput(lvName));
    }

    /**
     * This method obtains the list of physical volume(PV) names to which this Logical Volume(LV) is
     * associated.
     * 
     * @param formatParms The information field formatting parameters.
     * @param lvName Name of the Logical Volume.
     * @return A list of physical volume hashes
     */
    public List getPVListForLV(String[] formatParms, String lvName) {
        // The option and the volume name go in one element.
        return getInfo(formatParms, "-pv " + HmclUtils.convertStringForInput(lvName));
    }

    /**
     * This private method runs lslv and converts its output.
     * 
     * @param fields The information fields to be collected
     * @param extraParm Additional lslv argument, or null
     * @return A list of Logical Volume hashes
     */
    private List getInfo(String[] fields, String extraParm) {
        Vector lslvParms = new Vector();
        lslvParms.add("lslv");
        if (extraParm != null) {
            lslvParms.add(extraParm);
        }
        // Without fields, neither -field nor -fmt is sent. fields must still be non-null for the
        // conversion loop below.
        if (fields != null && fields.length > 0) {
            lslvParms.add("-field");
            for (int i = 0; i < fields.length; i++) {
                lslvParms.add(fields[i]);
            }
            // The option and its comma separator go in one element, and output rows are split on
            // that comma.
            lslvParms.add("-fmt ,");
        }
        String[] parmsArray = new String[lslvParms.size()];
        lslvParms.copyInto(parmsArray);

        List retList = execute(true, parmsArray);
        if (getExitValue() == 0) {
            Vector returnVector = new Vector(retList.size());
            ListIterator li = retList.listIterator();
            while (li.hasNext()) {
                CSVRecord record = (CSVRecord) li.next();

                Object[] values = record.toArray();
                Hashtable theHash = new Hashtable(values.length);
                // valueIndex walks the output columns separately from i, because a skipped field
                // takes no column.
                int valueIndex = 0;

                /*
                 * If there is no relevant data, may return a single value of ":". Consider this case and
                 * return an empty list of entries.
                 */
                if (record.toString().trim().equals(":")) {
                    return new Vector();
                }
                for (int i = valueIndex; i < fields.length; i++) {
                    /* Without an extra parameter the output carries no value for the size field,
                     * so that field is skipped.
                     */                    
                    if (!(extraParm == null && fields[i].equals(ATTR_SIZE))) {
                        String value = (String) values[valueIndex];

                        // If a value has embedded blanks, then only the portion
                        // up to the blank is taken as the value (e.g. "587.0 mb  ").
                        //
                        int endIndex = value.indexOf(' ');
                        // Only a blank after the first character cuts the value, so a value that
                        // starts with a blank is kept whole.
                        if (endIndex > 0) {
                            value = value.substring(0, endIndex);
                        }
                        theHash.put(fields[i], value);
                        valueIndex++;
                    }
                }
                returnVector.add(theHash); // put the info line into return vector
            }
            return returnVector;
        } else {
            // On failure the raw output is returned, not Hashtables.
            return retList;
        }
    }
}
