package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.Log;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Wraps lspv and parses its comma-formatted output into one Hashtable per physical volume.
 */
public class LspvCmdCaller extends BaseCommandCaller {
    public static String copyright() {
        return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

    public static final String ATTR_NAME = "name";
    public static final String ATTR_VGNAME = "vgname";
    public static final String ATTR_PVID = "pvid";
    public static final String ATTR_SIZE = "size";
    public static final String ATTR_PVNAME = "pvname";
    public static final String ATTR_MAXREQ = "maxreq";
    public static final String ATTR_VGID = "vgid";
    public static final String ATTR_PPSIZE = "ppsize";
    public static final String ATTR_PVSTATE = "pvstate";
    public static final String ATTR_STALE = "stale";
    public static final String ATTR_USED = "used";
    public static final String ATTR_FREE = "free";
    public static final String ATTR_LVNAME = "lvname";


    // lspv specification parameters
    private static final String EXTRAPARM_SIZE = "-size";

    /**
     * Constructor
     */
    public LspvCmdCaller(SSHAuthHandle auth) {
        super(auth);
    }

    /**
     * Gets all known physical volume information on the system.
     *
     * @param formatParms the fields to return
     * @return The lspv output from the system.
     */
    public List getAllPVInfo(String[] formatParms) {
        return getInfo(formatParms, null, null);
    }

    /**
     * Gets all unallocated physical volume information on the system.
     *
     * @param formatParms the fields to return
     * @return The lspv output from the system.
     */
    public List getFreePVInfo(String[] formatParms) {
        return getInfo(formatParms, "-free", null);
    }

    /**
     * Get disks that are available (not currently used), including those in defined state.
     *
     * @param formatParms the fields to return
     * @return The lspv output from the system.
     */
    public List getAvailPVInfo(String[] formatParms) {
        return getInfo(formatParms, "-avail", null);
    }

    /**
     * Gets all known physical volume information on the system for the physical volume name provided.
     *
     * @param formatParms the fields to return
     * @return The lspv output from the system.
     */
    public List getPVInfo(String[] formatParms, String pvName) {
        return getInfo(formatParms, pvName, null);
    }

    /**
     * Gets the logical volumes on the physical volume name provided.
     *
     * @param formatParms the fields to return
     * @return The lspv output from the system.
     */
    public List getLVListForPV(String[] formatParms, String pvName) {
        // "-lv " and the volume name are sent together as a single argument.
        return getInfo(formatParms, "-lv " + pvName, null);
    }

    /**
     * Runs "lspv -size <pvName>" without -field. The single map holds only the size, taken from
     * the first value.
     */
    public List getPVSize(String pvName) {
        return getInfo(null, EXTRAPARM_SIZE, pvName);
    }


    /**
     * Runs lspv with the given fields and options and parses the comma separated output.
     *
     * @return The CommandCallResultParser results
     */
    private List getInfo(String[] fields, String extraParm, String pvName) {
        // Set when size is requested in a plain listing. Size is then left out of -field and
        // fetched by a second lspv call.
        boolean separateSizeCall = false;

        Vector lspvParms = new Vector();
        lspvParms.add("lspv");

        if (extraParm != null) {
            lspvParms.add(extraParm);
        }

        if (pvName != null) {
            lspvParms.add(pvName);
        }

        // setup the fields
        if (fields != null && fields.length > 0) {
            lspvParms.add("-field");

            int a;
            for (a = 0; a < fields.length; a++) {
                // if the 'size' is requested then we have to do some hack
                if (extraParm == null && fields[a].equals(ATTR_SIZE)) {
                    separateSizeCall = true;
                } else {
                    lspvParms.add(fields[a]);
                }
            }
            lspvParms.add("-fmt ,");
        }

        String[] parmsArray = new String[lspvParms.size()];
        lspvParms.copyInto(parmsArray);

        List retList = execute(true, parmsArray);

        if (getExitValue() == 0) {
            Vector returnVector = new Vector(retList.size());
            ListIterator li = retList.listIterator();
            while (li.hasNext()) {
                CSVRecord record = (CSVRecord) li.next();
                Object[] values = record.toArray();

                Hashtable theHash = new Hashtable(values.length);

                // A ":" line returns an empty list at once, dropping any rows already collected
                // and skipping the size merge.
                if (record.toString().trim().equals(":")) {
                    return (new Vector<Hashtable<String, String>>());
                }

                // not an output column header
                int valueIndex = 0;
                if (fields != null) {
                    for (int a = valueIndex; a < fields.length; a++) {
                        if (extraParm != null || !fields[a].equals(ATTR_SIZE)) {
                            String value = (String) values[valueIndex];

                            // Only the text before the first space is kept, e.g. "hdisk0 x"
                            // becomes "hdisk0". A leading space (index 0) leaves the value whole.
                            int endIndex = value.indexOf(' ');
                            if (endIndex > 0) {
                                value = value.substring(0, endIndex);
                            }

                            theHash.put(fields[a], value);
                            valueIndex++;
                        }
                    }
                } else {
                    // The third argument is non-null only from getPVSize, which always passes
                    // EXTRAPARM_SIZE, so extraParm is not null here.
                    if (pvName != null && extraParm.equals(EXTRAPARM_SIZE)) {
                        theHash.put(ATTR_SIZE, values[0]);
                    }
                }
                returnVector.add(theHash);
            }

            if (separateSizeCall) {
                // the size is fetched with a separate "lspv -size" call and merged in by name

                parmsArray = new String[4];
                parmsArray[0] = "lspv";
                // The option string is one argument. Columns are requested as name then size, so
                // values[0] is the name and values[1] the size.
                parmsArray[1] = "-size -fmt , -field";
                parmsArray[2] = ATTR_NAME;
                parmsArray[3] = ATTR_SIZE;

                List retListForSize = execute(true, parmsArray);

                if (getExitValue() == 0) {
                    ListIterator liForSize = retListForSize.listIterator();
                    while (liForSize.hasNext()) {
                        CSVRecord record = (CSVRecord) liForSize.next();
                        Object[] values = record.toArray();
                        String pvName_sep = (String) values[0];
                        String pvSize = (String) values[1];

                        // find the pvname on the returnVector
                        li = returnVector.listIterator();
                        int a = 0;
                        while (li.hasNext()) {
                            Hashtable theHash = (Hashtable) li.next();
                            String hashPvName = (String) theHash.get(ATTR_NAME);
                            if (pvName_sep.equals(hashPvName)) {
                                theHash.put(ATTR_SIZE, pvSize);
                                break;
                            }
                            a++;
                        }

                    }

                } else {
                    // a failed size lookup is only logged; the return code is reset
                    Log.log(new CommandCallException("lspv -size failed", this, retListForSize).toString((true)));
                    // The maps already built are still returned, just without size values.
                    m_rc = 0;
                }

            }
            return returnVector;
        }

        // This returns a vector with the command result in the case of failure
        return retList;
    }
}
