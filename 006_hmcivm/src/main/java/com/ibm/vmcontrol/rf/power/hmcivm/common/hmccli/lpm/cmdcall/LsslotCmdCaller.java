package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Runs the lsslot command to list the I/O slots and the devices
 * attached to them.
 */

public class LsslotCmdCaller extends BaseCommandCaller
{

    /**
     * @return the copyright string
     */
    public static String copyright()
    {
        return "\n\nLicensed Materials - Property of IBM\n"
        + "Package: com.ibm.library.graphics\n"
        + "(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" + "\n";
    }

    public static final String ATTR_PLOC = "physloc" ;
    public static final String ATTR_DEVICES = "devices" ;

    /**
     * constructor
     * 
     * @param auth
     *            SSHAuthHandle object
     */
    public LsslotCmdCaller(SSHAuthHandle auth)
    {
        super(auth);
    }

    /**
     * Wrapper for the method getInfo()
     * 
     * @return slot information for all slots
     * @see getInfo()
     */

    public List getAllSlotInfo()
    {
        return getInfo() ;
    }

    /**
     * Runs the command & parses the output based on the -c flag
     * 
     * @return Vector Object
     */
    private List getInfo()
    {

        // create list for command parameters to pass to execute method
        Vector lsslotParms = new Vector();

        // add lsslot command to vector
        lsslotParms.add("/usr/sbin/lsslot");

        // list by slot connector type
     
        lsslotParms.add("-c");
        // -c slot selects listing by slot connector type.
        lsslotParms.add("slot");
         

        // set comma field delimiter
        lsslotParms.add("-F");
        // The comma delimiter lets each output line be read as a CSVRecord.
        lsslotParms.add(",");

        // convert Vector to String array
        String[] parmsArray = new String[lsslotParms.size()];
        lsslotParms.copyInto(parmsArray);

        // execute the comand, passing it the array of input parms
        List retList = execute(parmsArray);

        // On a non-zero exit the raw execute result is returned without conversion.
        if (getExitValue() == 0) 
        {
            // add as a Vector with HashTable entries
            Vector returnVector = new Vector(retList.size());
            ListIterator li = retList.listIterator();
            // spin through retList to convert from CSV format
            while (li.hasNext())
            {
                CSVRecord record = (CSVRecord) li.next();

                // pull values from CSV record and add to map
                Object[] values = record.toArray();
                record.toString() ;
               
                
                Hashtable theHash = new Hashtable(values.length);

                // Fields are positional: values[0] is the physical location and values[2] the
                // devices, and values[1] is not kept. A record with fewer than three fields throws
                // ArrayIndexOutOfBoundsException.
                theHash.put(ATTR_PLOC, values[0]) ;

                theHash.put(ATTR_DEVICES, values[2]) ;
                returnVector.add(theHash);
            }
            return returnVector;
        }
        return retList ;
    }

}
