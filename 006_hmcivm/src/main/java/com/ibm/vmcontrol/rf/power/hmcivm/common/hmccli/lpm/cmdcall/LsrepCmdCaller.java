/*
 * Runs lsrep, optionally limited to the given fields in comma format, and maps its output rows
 * into Hashtables for two sections: repository rows first, then disk rows. The requested fields
 * are split into disk columns (access, file size, name, optical) and repository columns (all
 * others), and each row is mapped by position onto the list for its section. The first record that
 * does not look like a repository row switches parsing to the disk section for the rest of the
 * output. When fields is null or the exit value is not 0, the raw list from execute is returned.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class LsrepCmdCaller extends BaseCommandCaller {
    public static String copyright() {
        return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

    public static final String ATTR_SIZE = "size";
    public static final String ATTR_FREE = "free";
    /**
     * The quotes are part of the constant, so they appear both in the -field argument and as the
     * map key.
     */
    public static final String ATTR_PARENT_POOL = "\"parent pool\"";
    public static final String ATTR_PARENT_SIZE = "\"parent size\"";
    public static final String ATTR_PARENT_FREE = "\"parent free\"";
    public static final String ATTR_NAME = "name";
    public static final String ATTR_FILE_SIZE = "\"file size\"";
    public static final String ATTR_OPTICAL = "optical";
    public static final String ATTR_ACCESS = "access";

    public static final String ACCESS_RO = "ro";
    public static final String ACCESS_RW = "rw";

    public static final String NONE = "None";


    /**
     * Constructor
     */
    public LsrepCmdCaller(SSHAuthHandle auth) {
        super(auth);
    }

    public List<?> lsRep(String[] fields) {
        Vector<String> lsrepParms = new Vector<String>();

        lsrepParms.add("lsrep");

        Vector<String> repFields = new Vector<String>();
        Vector<String> diskFields = new Vector<String>();
        // if fields is set; set the fields to be returned and split them into repository and disk fields
        if (fields != null) {

            lsrepParms.add("-field");

            for (int a = 0; a < fields.length; a++) {
                lsrepParms.add(fields[a]);
            }

            lsrepParms.add("-fmt ,");

            // The split keeps request order within each group. For example, {size, name, free,
            // access} gives repFields {size, free} and diskFields {name, access}, matching the
            // column positions in each section.
            for (String field : fields) {
                if (field.equals(ATTR_ACCESS) ||
                    field.equals(ATTR_FILE_SIZE) ||
                    field.equals(ATTR_NAME) ||
                    field.equals(ATTR_OPTICAL)) {
                    diskFields.add(field);
                } else {
                    repFields.add(field);
                }
            }

        }

        String[] parmsArray = new String[lsrepParms.size()];
        lsrepParms.copyInto(parmsArray);

        List<?> retList = execute(true, parmsArray);

        if (fields != null && getExitValue() == 0) {
            Vector<Hashtable<String, String>> returnVector = new Vector<Hashtable<String, String>>(retList.size());
            ListIterator<?> li = retList.listIterator();
            // This starts false and, once set, stays true for every later record.
            boolean processedRepFields = false;
            while (li.hasNext()) {
                CSVRecord record = (CSVRecord) li.next();
                Object[] values = record.toArray();
                String recordString = record.toString().trim();

                Hashtable<String, String> theHash = new Hashtable<String, String>(values.length);



                // A lone ":" record is skipped in either section.
                if (recordString.equals(":")) {
                    continue;
                }

                // An empty record, a record containing a space, or one whose value count doesn't match
                // the repository fields ends the repository section; the following records are disks.
                if (!processedRepFields && (recordString.length() == 0 || recordString.indexOf(' ') != -1 || values.length != repFields.size())) {
                    // The record that triggers the switch is discarded, not mapped. For example,
                    // with two repository fields, a record "a,b,c" has three values, so it flips
                    // the mode and is dropped.
                    processedRepFields = true;
                    continue;
                }

                // not an output column header
                if (!processedRepFields) {
                    // Looping to the smaller of the two sizes means a short record leaves keys out
                    // instead of throwing.
                    for (int a = 0; a < repFields.size() && a < values.length; a++) {
                        theHash.put(repFields.get(a), (String) values[a]);
                    }
                } else {
                    for (int a = 0; a < diskFields.size() && a < values.length; a++) {
                        theHash.put(diskFields.get(a), (String) values[a]);
                    }
                }
                // Each map holds only repository keys or only disk keys, never both, so callers
                // tell the sections apart by the keys present.
                returnVector.add(theHash);
            }

            return returnVector;
        }

        // This returns a vector with the command result in the case of failure
        return retList;
    }
}
