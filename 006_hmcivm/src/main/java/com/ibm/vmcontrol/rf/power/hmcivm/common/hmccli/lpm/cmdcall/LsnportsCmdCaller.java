package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Wraps lsnports and turns its comma-formatted output into one Hashtable per port, keyed by the
 * requested field names.
 */
public class LsnportsCmdCaller extends BaseCommandCaller {
    public static String copyright() {
        return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

    public static final String ATTR_NAME = "name";
    public static final String ATTR_PLOC = "physloc";
    public static final String ATTR_FABRIC = "fabric";
    public static final String ATTR_TPORTS = "tports";
    public static final String ATTR_APORTS = "aports";
    public static final String ATTR_SWWPNS = "swwpns";
    public static final String ATTR_AWWPNS = "awwpns";


    /**
     * Column order matters: values are mapped to these names by position.
     */
    public static final String[] DISCOVERY_FIELDS = {ATTR_NAME,
                                                     ATTR_FABRIC,
                                                     ATTR_TPORTS,
                                                     ATTR_APORTS,
                                                     ATTR_SWWPNS,
                                                     ATTR_AWWPNS};

    public static final String AVAILABLE = "available";
    public static final String VPD_SERIAL_NUMBER = "Serial Number";

    /**
     * Constructor
     */
    public LsnportsCmdCaller(SSHAuthHandle auth) {
        super(auth);
    }

    /**
     * Returns the nport information for the physical fibre channel ports on the machine.
     *
     * @param fields the fields to return
     * @return The lsnports  output from the system.
     */
    public List getNportInfo(String[] fields) {
        return getInfo(fields);
    }

    /**
     * Returns the discovery fields for all physical fibre channel ports on the selected machine.
     *
     * @return The lsnports  output from the system.
     */
    public List<Hashtable<String, String>> getAllNportDiscoveryInfo() {
        return getInfo(DISCOVERY_FIELDS);
    }

    /**
     * Returns the nport information specified by the fields.
     *
     * @return The lsnports  output from the system.
     */
    private List<Hashtable<String, String>> getInfo(String[] fields) {
        Vector lsnportsParms = new Vector();

        lsnportsParms.add("lsnports");

        // setup the fields
        if (fields != null) {
            lsnportsParms.add("-field");

            int a;
            for (a = 0; a < fields.length; a++) {
                lsnportsParms.add(fields[a]);
            }
            // "-fmt ," goes in as one argument. Without fields neither -field nor -fmt is sent.
            lsnportsParms.add("-fmt ,");
        }

        String[] parmsArray = new String[lsnportsParms.size()];
        lsnportsParms.copyInto(parmsArray);

        List retList = execute(true, parmsArray);

        // Rows are parsed only when fields were given; with null fields or a nonzero exit the raw
        // execute result is returned.
        if (fields != null && getExitValue() == 0) {
            Vector returnVector = new Vector(retList.size());
            ListIterator li = retList.listIterator();
            while (li.hasNext()) {
                CSVRecord record = (CSVRecord) li.next();
                Object[] values = record.toArray();
                String recordString = record.toString();

                Hashtable theHash = new Hashtable(values.length);

                // Lines that are only ":" carry no data and are skipped.
                if (recordString.trim().equals(":")) {
                    continue;
                }

                // not an output column header
                for (int a = 0; a < fields.length && a < values.length; a++) {
                    theHash.put(fields[a], values[a]);
                }
                returnVector.add(theHash);
            }
            return (List<Hashtable<String, String>>) returnVector;
        }

        // This returns a vector with the command result in the case of failure
        return retList;
    }
}
