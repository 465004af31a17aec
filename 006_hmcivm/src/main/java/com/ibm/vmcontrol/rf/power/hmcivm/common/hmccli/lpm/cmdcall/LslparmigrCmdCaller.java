/*
 * Runs lslparmigr for a managed system and converts its output into Hashtables. The system
 * identifier comes from the auth handle when it has one, and otherwise from the local mtms field,
 * which the two-argument constructor or setMtms sets. The only public query, getSystemInfo, asks
 * for the "sys" resource with no LPAR filter. When format names are given, record values map to
 * them by position. Without format names, each value is split as key=value. A failed command
 * returns the raw list from execute.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class LslparmigrCmdCaller extends BaseCommandCaller {

    public LslparmigrCmdCaller(SSHAuthHandle auth) {
        super(auth);
    }

    /**
     * Use this constructor when the auth handle carries no MTMS. The value given here is used only
     * if m_auth.getMtms() returns null.
     */
    public LslparmigrCmdCaller(SSHAuthHandle auth, String _mtms) {
        super(auth);
        setMtms(_mtms);
        
    }

    public static String copyright() {
        return "\n\nLicensed Materials - Property of Acme Systems\n"
            + "Package: com.ibm.library.graphics\n(C) Copyright Acme Systems 2007, 2012. All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    }
    
    public static final String ATTR_INACTIVE_LPAR_MOBILITY_CAPABLE = "inactive_lpar_mobility_capable";
    public static final String ATTR_NUM_INACTIVE_MIGRATIONS_SUPPORTED = "num_inactive_migrations_supported";
    public static final String ATTR_NUM_INACTIVE_MIGRATIONS_IN_PROGRESS = "num_inactive_migrations_in_progress";
    public static final String ATTR_ACTIVE_LPAR_MOBILITY_CAPABLE = "active_lpar_mobility_capable";
    public static final String ATTR_NUM_ACTIVE_MIGRATIONS_SUPPORTED = "num_active_migrations_supported";
    public static final String ATTR_NUM_ACTIVE_MIGRATIONS_IN_PROGRESS = "num_active_migrations_in_progress";
    public static final String ATTR_MULTIPLE_LPAR_VALIDATE_CAPABLE = "multiple_lpar_validate_capable";
    public static final String ATTR_SYS_FIRMWARE_NUM_ACTIVE_MIGRATIONS_SUPPORTED = "sys_firmware_num_active_migrations_supported";
    public static final String ATTR_SYS_FIRMWARE_NUM_INACTIVE_MIGRATIONS_SUPPORTED = "sys_firmware_num_inactive_migrations_supported";
    /**
     * Wraps the --filter argument in double quotes. LsledCmdCaller passes its filter without them.
     */
    private static final char QUOTE = '\"';
    private String mtms;
    
    
    public String getMtms() {
        return mtms;
    }

    public void setMtms(String mtms) {
        this.mtms = mtms;
    }

    
    public List getSystemInfo(String[] formatParms) {
        return getInfo("sys", formatParms, null);
    }
        
    /**
     * getSystemInfo always passes a null lparFilter, so the filter branch below is reached only
     * through another caller.
     */
    private List getInfo(String resourceType, String[] formatParms, int[] lparFilter) {
        Vector<String> lslparmigrParms = new Vector<String>();
        lslparmigrParms.add("lslparmigr");
        lslparmigrParms.add("-m");
        if(m_auth.getMtms()!=null){
            lslparmigrParms.add(m_auth.getMtms());
        }else{
            lslparmigrParms.add(getMtms());
        }
        lslparmigrParms.add("-r");
        lslparmigrParms.add(resourceType);

        // With null formatParms no -F is sent. The output is then parsed as key=value pairs
        // further down instead of by position.
        if (formatParms!=null) {
            lslparmigrParms.add("-F");
            CSVRecord fparms = new CSVRecord();
            for(int i=0; i<formatParms.length; i++) {
                fparms.add(formatParms[i]);
            }
            lslparmigrParms.add(fparms.toString());
        }
        
        if(lparFilter != null) {
            CSVRecord rec = new CSVRecord();
            for(int a = 0; a < lparFilter.length; a++) {
                rec.add(new Integer(lparFilter[a]).toString());    
            }
            lslparmigrParms.add("--filter");
            CSVRecord filter = new CSVRecord();
            CSVRecord.append(filter,"lpar_ids",rec.toString(),true);
            StringBuffer out = new StringBuffer();
            out.append(QUOTE);
            out.append(filter.toString(true, true));
            out.append(QUOTE);
            lslparmigrParms.add(new String(out));
        }
        
        String[] parmsArray = new String[lslparmigrParms.size()];
        lslparmigrParms.copyInto(parmsArray);
        List retList = this.execute(parmsArray);
        
        // Text the command prints in place of data when nothing matches.
        String noResults= "No results were found.";
        if(this.getExitValue() == 0) {
            Vector returnVector = new Vector(retList.size());
            ListIterator li = retList.listIterator();
            while(li.hasNext()) {
                CSVRecord record = (CSVRecord)li.next();
                Object[] values = record.toArray();
                
                // Checked only when the output is a single record. If its value count differs from
                // the number of format names, or its first value equals the no-results text
                // ignoring case, an empty Vector is returned instead of a map. With three format
                // names, a lone "No results were found." line has one value, not three, so the
                // result is empty.
                if((retList.size() == 1) && (((formatParms!=null)&&(formatParms.length!=values.length)) || ((values[0] instanceof String) && ((String) values[0]).equalsIgnoreCase(noResults)))) {
                    return new Vector();
                }else{
                    Hashtable theHash = new Hashtable(values.length);
                    if (formatParms!=null){
                        for (int a = 0; a < formatParms.length; a++) {
                            theHash.put(formatParms[a], values[a]);
                        }
                    }else{
                        for(int a=0; a<values.length;a++){
                            // "active_lpar_mobility_capable=1" gives the key and "1". "name="
                            // splits to one element and "a=b=c" to three, so both are dropped by
                            // the length check.
                            String[] pair = ((String)values[a]).split("=");
                            // a property is of the format key=value,
                            // so take the first string as the key and second as the value in the hashmap
                            if (pair.length == 2){
                                theHash.put(pair[0], pair[1]);
                            }
                        }
                    }
                    returnVector.add(theHash);
                }
            }
            return returnVector;
        } else {
            // The raw list is passed back so that callers can read the error output along with
            // getExitValue.
            return retList;
        }
    }
    
    public static void main(String[] args) {
    }
}
