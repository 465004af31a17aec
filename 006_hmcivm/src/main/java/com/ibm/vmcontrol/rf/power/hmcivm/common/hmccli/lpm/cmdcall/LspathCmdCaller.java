package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Wraps lspath. Output lines are split on spaces rather than read as CSV columns, and only lines
 * with exactly four tokens are kept.
 */
public class LspathCmdCaller extends BaseCommandCaller {
    public static String copyright() {
        return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

    public static final String ATTR_STATUS = "status";
    public static final String ATTR_NAME = "name";
    public static final String ATTR_PARENT = "parent";
    public static final String ATTR_CONN = "conn";

    /**
     * Constructor
     */
    public LspathCmdCaller(SSHAuthHandle auth) {
        super(auth);
    }

    /**
     * Returns one map per path, keyed status, name, parent and conn in that column order.
     */
    public List getLsPathFields(String[] fields) {

        // the passed fields are ignored; the four fixed columns are always used
        String[] fieldsHack = new String[4];
        fieldsHack[0] = ATTR_STATUS;
        fieldsHack[1] = ATTR_NAME;
        fieldsHack[2] = ATTR_PARENT;
        fieldsHack[3] = ATTR_CONN;

        return getInfo(null, null, null, null, fieldsHack, null, false, false);
    }


    /**
     * Runs lspath and maps each four-column output line, except the header line,
     * to the given field or attribute names.
     *
     * @return The CommandCallResultParser results
     */
    private List getInfo(String devName, String pDevName, String status, String connection, String[] fields, String[] attributes, boolean lsattr, boolean range) {
        Vector lspathParms = new Vector();

        lspathParms.add("lspath");

        // specify the device name
        if (devName != null) {
            lspathParms.add("-dev");
            lspathParms.add(HmclUtils.convertStringForInput(devName));
        }

        // specify the parent device name
        if (pDevName != null) {
            lspathParms.add("-pdev");
            lspathParms.add(HmclUtils.convertStringForInput(pDevName));
        }

        // specify the specific status
        if (status != null) {
            lspathParms.add("-status");
            lspathParms.add(HmclUtils.convertStringForInput(status));
        }

        // specify the specific connection
        if (connection != null) {
            lspathParms.add("-conn");
            lspathParms.add(HmclUtils.convertStringForInput(connection));
        }

        // specify the lsattr behavior
        if (lsattr) {
            lspathParms.add("-lsattr");
        }

        if (range) {
            lspathParms.add("-range");
        }

        // specify the attributes
        if (attributes != null) {
            lspathParms.add("-attr");

            for (int a = 0; a < attributes.length; a++) {
                lspathParms.add(attributes[a]);
            }

        }

        String[] parmsArray = new String[lspathParms.size()];
        lspathParms.copyInto(parmsArray);

        List retList = execute(true, parmsArray);


        String[] strArray = null;

        // Field names take precedence over attribute names as map keys. When both are null nothing
        // is parsed and the raw result is returned.
        if (fields != null) {
            strArray = fields;
        } else {
            if (attributes != null) {
                strArray = attributes;
            }
        }

        if (strArray != null && getExitValue() == 0) {
            Vector returnVector = new Vector(retList.size());
            ListIterator li = retList.listIterator();
            // Only the first line that passes both checks below is treated as the header and
            // dropped; lines skipped earlier don't count.
            boolean firstRecord = true;
            while (li.hasNext()) {
                CSVRecord record = (CSVRecord) li.next();
                Object[] values = null;

                String recordString = record.toString();

                if (recordString.trim().equals(":")) {
                    continue;
                }

                // StringTokenizer treats a run of spaces as one separator, so "a  b c d" still
                // gives four tokens. A line with any other count, e.g. a value containing a space,
                // is dropped.
                StringTokenizer tok = new StringTokenizer(recordString, " ");

                if (tok.countTokens() != 4) {
                    continue;
                }

                values = new Object[4];
                values[0] = tok.nextToken();
                values[1] = tok.nextToken();
                values[2] = tok.nextToken();
                values[3] = tok.nextToken();

                Hashtable theHash = new Hashtable(values.length);

                // take care of remapping the field names from the fields passed in
                // since now we force the hard-coded four fields in the Hashtable maps
                for (int a = 0; a < strArray.length && a < values.length; a++) {
                    theHash.put(strArray[a], values[a]);
                }

                // we don't want to add the header row
                if (firstRecord == false) {
                    returnVector.add(theHash);
                } else {
                    firstRecord = false;
                    continue;
                }

            }
            return returnVector;
        }

        // This returns a vector with the command result in the case of failure
        return retList;

    }
}
