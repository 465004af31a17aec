/*
 * Builds an lsled command for the managed system named by the auth handle, runs it through the
 * inherited execute, and turns each CSV output record into a Hashtable keyed by the requested
 * format names. The public methods differ only in the -t resource type ("virtualsys", "phys" or
 * "virtuallpar") and in whether an LPAR id filter is added. On a nonzero exit value the raw list
 * from execute is returned, so callers must check getExitValue before treating elements as
 * Hashtables.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class LsledCmdCaller extends BaseCommandCaller {
    
    public LsledCmdCaller(SSHAuthHandle auth) {
        super(auth);
    }
    
    public static String copyright() {
        return "\n\nLicensed Materials - Property of Acme Systems\n"
            + "Package: com.ibm.library.graphics\n(C) Copyright Acme Systems 2007, 2012. All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    }
    
    public static final String ATTR_NAME = "name";
    public static final String ATTR_LPAR_ID = "lpar_id";
    public static final String ATTR_STATE = "state";
    
    public List getVirtualSystemLED(String [] formatParms) {
        return getLED("virtualsys", formatParms, null);
    }
    
    public List getSystemLED(String [] formatParms) {
        return getLED("phys", formatParms, null);
    }
    
    public List getLparLED(String [] formatParms) {
        return getLparLED(formatParms, null);
    }
    
    public List getLparLED(String [] formatParms, int[] lparFilter) {
        return getLED("virtuallpar", formatParms, lparFilter);
    }
    
    /**
     * formatParms is required: its length is read when building the -F argument and when mapping
     * values, so a null array fails with a NullPointerException. lparFilter may be null, which
     * leaves out --filter.
     */
    private List getLED(String resourceType, String[] formatParms, int[] lparFilter) {
        Vector<String> lsledParms = new Vector<String>();
        lsledParms.add("lsled");
        lsledParms.add("-m");
        lsledParms.add(m_auth.getMtms());
        lsledParms.add("-r");
        lsledParms.add("sa");
        lsledParms.add("-t");
        lsledParms.add(resourceType);
        lsledParms.add("-F");
        // All format names are joined by CSVRecord into one string, so -F gets a single argument
        // rather than one per name.
        CSVRecord fparms = new CSVRecord();
        for(int i=0; i<formatParms.length; i++) {
            fparms.add(formatParms[i]);
        }
        lsledParms.add(fparms.toString());
        
        // The LPAR ids are first joined into one CSV value, then attached to the name "lpar_ids"
        // in a second record, so ids 1 and 3 become one lpar_ids entry passed as a single --filter
        // argument.
        if(lparFilter != null) {
            CSVRecord rec = new CSVRecord();
            for(int a = 0; a < lparFilter.length; a++) {
                rec.add(new Integer(lparFilter[a]).toString());    
            }
            lsledParms.add("--filter");
            CSVRecord filter = new CSVRecord();
            CSVRecord.append(filter,"lpar_ids",rec.toString(),true);
            lsledParms.add(filter.toString(true, true));
            
        }
        
        String[] parmsArray = new String[lsledParms.size()];
        lsledParms.copyInto(parmsArray);
        List retList = this.execute(parmsArray);
        if(this.getExitValue() == 0) {
            Vector returnVector = new Vector(retList.size());
            ListIterator li = retList.listIterator();
            while(li.hasNext()) {
                CSVRecord record = (CSVRecord)li.next();
                Object[] values = record.toArray();
                // Values map to format names by position. A record with fewer values than
                // formatParms is skipped.
                if(values.length < formatParms.length) {
                    continue;
                }
                // Only the first formatParms.length values are stored, so extra trailing values in
                // a record are dropped.
                Hashtable theHash = new Hashtable(values.length);
                for(int a = 0; a < formatParms.length; a++) {
                    theHash.put(formatParms[a], values[a]);
                }
                returnVector.add(theHash);
            }
            return returnVector;
        }
        return retList;
    }
}
