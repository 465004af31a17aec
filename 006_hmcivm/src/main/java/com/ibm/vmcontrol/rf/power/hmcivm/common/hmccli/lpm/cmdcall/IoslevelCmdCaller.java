/*
 * Runs ioslevel with no arguments. When the inherited exit value is zero, the output rows are
 * reshaped into a one-element Vector holding a Hashtable keyed by attribute name; otherwise the
 * raw list from execute is returned. Callers therefore get different element types depending on
 * success.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class IoslevelCmdCaller extends BaseCommandCaller {
    /**
     * The key under which the first field of the output row is stored in the returned Hashtable.
     */
    public static final String ATTR_LEVEL = "ioslevel";

    
    public IoslevelCmdCaller(SSHAuthHandle authH) {
        super(authH);
    }
    
    public List getIOSLevel() {
        String[] parmsArray;
        // Output rows are matched to names by position, so row i is stored under attrNames[i].
        String[] attrNames = { ATTR_LEVEL };

        Vector ioslevelParms = new Vector();

        ioslevelParms.add("ioslevel");

        parmsArray = new String[ioslevelParms.size()];
        ioslevelParms.copyInto(parmsArray);

        List retList = this.execute(true, parmsArray);

        // On success, map the output onto the attribute names
        if (getExitValue() == 0) {
            ListIterator li = retList.listIterator();
            Hashtable theHash = new Hashtable(attrNames.length);
            int i = 0;
            // Only one name exists, so a second output row would throw
            // ArrayIndexOutOfBoundsException, and empty output gives an empty Hashtable. Each row
            // contributes only its first field; a record whose first value is "L" yields
            // {ioslevel=L}.
            while (li.hasNext()) {
                CSVRecord record = (CSVRecord) li.next();
                Object[] values = record.toArray();
                theHash.put(attrNames[i++], (String) values[0]);
            }

            Vector retVector = new Vector();
            retVector.add(theHash); // There should be only one row
            return retVector;
        }

        return retList;
    }

    public static String copyright()
    {
       return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }
    
}
