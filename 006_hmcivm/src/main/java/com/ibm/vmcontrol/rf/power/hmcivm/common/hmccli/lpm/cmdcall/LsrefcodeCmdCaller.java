package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Wraps lsrefcode and maps each output record to the requested fields by position.
 */
public class LsrefcodeCmdCaller extends BaseCommandCaller {
    public static String copyright() {
        return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

    //Constants representing the fields that can be requested
    //and that appear in the output data.
    public static final String ATTR_LPAR_NAME = "lpar_name";
    public static final String ATTR_LPAR_ID = "lpar_id";
    public static final String ATTR_TIMESTAMP = "time_stamp";
    public static final String ATTR_REFCODE_NUM = "refcode_num";
    public static final String ATTR_REFCODE = "refcode";
    public static final String ATTR_WORD2 = "word2";
    public static final String ATTR_WORD3 = "word3";
    public static final String ATTR_WORD4 = "word4";
    public static final String ATTR_WORD5 = "word5";
    public static final String ATTR_WORD6 = "word6";
    public static final String ATTR_WORD7 = "word7";
    public static final String ATTR_WORD8 = "word8";
    public static final String ATTR_WORD9 = "word9";
    public static final String ATTR_FRU_CALLOUT_LOC_CODES = "fru_call_out_loc_codes";

    /**
     * Constructor
     */
    public LsrefcodeCmdCaller(SSHAuthHandle auth) {
        super(auth);
    }

    /**
     * Return refcode records for a given managed system.
     * Max number of records returned can be limited with the numberToRetrieve argument.
     * refcodes returned are the most recent.
     * note: -n 1 will return the most recent refcode
     *
     * @param formatParms         - Fields to include in the result, should be ATTR_ constants
     * @param numberToRetrieve    - the number of refcodes to return, the most recent 'N' refcodes will be returned
     * @return The List results
     */
    public List getSystemRefCode(String[] formatParms, int numberToRetrieve) {
        return getRefCode("sys", formatParms, numberToRetrieve, null);
    }

    /**
     * Return refcode records for a given LPAR.
     * Max number of records returned can be limited with the numberToRetrieve argument.
     * refcodes returned are the most recent.
     * note: -n 1 will return the most recent refcode
     *
     * @param formatParms         - Fields to include in the result, should be ATTR_ constants
     * @param numberToRetrieve    - the number of refcodes to return, the most recent 'N' refcodes will be returned
     * @return The List results
     */
    public List getLparRefCode(String[] formatParms, int numberToRetrieve) {
        return getLparRefCode(formatParms, numberToRetrieve, null);
    }


    /**
     * Return refcode records for a given LPAR.
     * Max number of records returned can be limited with the numberToRetrieve argument.
     * refcodes returned are the most recent.
     * note: -n 1 will return the most recent refcode
     *
     * @param formatParms         - Fields to include in the result, should be ATTR_ constants
     * @param numberToRetrieve    - the number of refcodes to return, the most recent 'N' refcodes will be returned
     * @param lparFilter          - a list of LPAR IDs for which to retrieve refcodes
     * @return The List results
     */
    public List getLparRefCode(String[] formatParms, int numberToRetrieve, int[] lparFilter) {
        return getRefCode("lpar", formatParms, numberToRetrieve, lparFilter);
    }

    /**
     * Runs lsrefcode and maps each output record to the requested fields.
     *
     * @param resourceType     "sys" or "lpar"
     * @param formatParms      fields to include in the result
     * @param numberToRetrieve number of refcodes to return
     * @param lparFilter       LPAR IDs to filter on, or null
     * @return The List results
     */
    private List getRefCode(String resourceType, String[] formatParms, int numberToRetrieve, int[] lparFilter) {
        Vector lsrefCodeParms = new Vector();

        lsrefCodeParms.add("lsrefcode");

        //add the managed system
        lsrefCodeParms.add("-m");
        // The managed system is taken only from the auth handle.
        lsrefCodeParms.add(m_auth.getMtms());

        //add the resource type
        lsrefCodeParms.add("-r");
        lsrefCodeParms.add(resourceType);

        //add number of ref codes to return.
        lsrefCodeParms.add("-n");
        // Sent without a range check; 1 returns only the most recent refcode.
        lsrefCodeParms.add(Integer.toString(numberToRetrieve));

        //add the expected fields to return.
        lsrefCodeParms.add("-F");
        // formatParms must not be null: its length is read here and again when the output is
        // parsed. All fields are joined into the single -F argument.
        CSVRecord fparms = new CSVRecord();
        for (int i = 0; i < formatParms.length; i++) {
            fparms.add(formatParms[i]);
        }
        lsrefCodeParms.add(fparms.toString());

        // The IDs are joined into one CSV value stored under the key "lpar_ids" (ATTR_LPAR_ID plus
        // "s"). E.g. {1, 2} builds a record holding "1" and "2".
        if (lparFilter != null) {
            CSVRecord rec = new CSVRecord();
            int a;
            for (a = 0; a < lparFilter.length; a++) {
                rec.add(new Integer(lparFilter[a]).toString());
            }
            lsrefCodeParms.add("--filter");
            CSVRecord filter = new CSVRecord();
            CSVRecord.append(filter, ATTR_LPAR_ID + "s", rec.toString(), true);
            lsrefCodeParms.add(filter.toString(true, true));
        }

        String[] parmsArray = new String[lsrefCodeParms.size()];
        lsrefCodeParms.copyInto(parmsArray);

        List retList = execute(parmsArray);

        if (getExitValue() == 0) {
            Vector returnVector = new Vector(retList.size());
            ListIterator li = retList.listIterator();
            while (li.hasNext()) {
                CSVRecord record = (CSVRecord) li.next();
                Object[] values = record.toArray();
                // A record with fewer values than formatParms, such as the "No results were
                // found." message, is skipped.
                if (values.length < formatParms.length) {
                    continue;
                }

                Hashtable theHash = new Hashtable(values.length);

                int a;
                for (a = 0; a < formatParms.length; a++) {
                    theHash.put(formatParms[a], values[a]);
                }
                returnVector.add(theHash);
            }

            return returnVector;
        }

        // This returns a vector with the command result in the case of failure
        return retList;


    }

}
