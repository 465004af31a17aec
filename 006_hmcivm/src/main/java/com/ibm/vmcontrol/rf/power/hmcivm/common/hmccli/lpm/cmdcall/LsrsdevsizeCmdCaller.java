package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
* The lsrsdevsize command can be used to determine the minimum size of the virtual disk 
* needed to reserve an LPAR profile for the purpose of recovery in an active/active type 
* remote restart.
**/
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")

public class LsrsdevsizeCmdCaller extends BaseCommandCaller {
    
    private static final String ATTR_LPAR_ENV = "lpar_env" ;
    private static final String ATTR_MAX_MEM = "max_mem" ;
    private static final String ATTR_MAX_PROCS = "max_procs" ;
    private static final String ATTR_MAX_VIRTUAL_SLOTS = "max_virtual_slots" ;
    private static final String ATTR_MEM_MODE = "mem_mode" ;
    private static final String ATTR_HPT_RATIO = "hpt_ratio" ;

    // Attributes common for AIX_LINUS and OS400
    public static final Object ATTR_SIZE = "size" ;

    // LPAR Environment
    public static final String LPAR_ENV_AIX_LINUS = "aixlinux" ;
    public static final String LPAR_ENV_OS400 = "os400" ;

    // Memory restriction mode
    public static final String MEM_MODE_SHARED = "shared" ;
    public static final String MEM_MODE_DED = "ded" ;

    /**
     * Fallback managed-system identifier, used as the -m value only when the auth handle returns
     * null.
     */
    private String mtms = null;

    public LsrsdevsizeCmdCaller(SSHAuthHandle auth, String _mtms) {
        super(auth);
        setMtms(_mtms) ;
    }    
    public String getMtms() {
        return mtms;
    }

    public void setMtms(String _mtms) {
        this.mtms = _mtms;
    }
    
    /**
     * * Minimum Reserved Storage Size Needed from the partition id
     *   @param  int partition id of the partition from which the 
     *              minimum reserved storage size needs to be obtained
     *   @return Returns the virtual disk size
     */
    public List getMinimumReservedStorageSize(int partitionId)
   {
        // A partitionId of 0 is not sent as --id; it takes the -i branch with every attribute
        // null.
        return getInfo(partitionId, null, null, null, null, null, null);
	}
	
    /**
     * * Minimum Reserved Storage Size Needed from the partition name  
     * @param partitionName
     *              The partitionName of the partition from which the minimum 
     *              storage reserved size needs to be obtained
     * @return Returns the virtual disk size
     */
    public List getMinimumReservedStorageSize(String partitionName)   {
        // Selects the partition by name through -p; the name is passed as given, with no
        // conversion.
        return getInfo(partitionName);
    }
    
    /**
     * * Minimum Reserved Storage Size Needed from information of the partition specified as input
     * @param env 
     *          Environment of the partition can be 'aixlinux' or 'os400'.
     * @param max_mem
     *          Maximum Memory allocated for the partition in MB.
     * @param max_ded_procs 
     *          Maximum Number of dedicated processors.
     * @param max_slots
     *          Maximum virtual slots for the partition
     * @param mem_mode
     *          Specify whether the mode of memory is dedicated or shared.
     *                Set the mode to 'ded' for dedicated and 'shared' for Shared memory.
     * @param hpt_ratio
     *          Optional parameter, only added to the command when not null.
     * @return Returns the virtual disk size.
     */
    public List getMinimumReservedStorageSize(String env, String max_mem, String max_ded_procs, String max_slots, 
        String mem_mode, String hpt_ratio){
        // Passing 0 as the id forces the -i branch, so the size comes from these attributes rather
        // than from an existing partition.
        return getInfo(0, env, max_mem, max_ded_procs, max_slots, mem_mode, hpt_ratio) ;
    }
    
    /**
     * Runs the lsrsdevsize command and returns a Vector of hashtables,
     * one per output record, built from its name=value pairs.
     * @param partitionName
     * @return a Vector of hash tables.
     */
     private List getInfo(String partitionName) {
        // create list for lsrsdevsize command parameters to pass to execute method
        Vector<String> lsrsdevsizeParms = new Vector<String>();

        // add lsrsdevsize command to vector
        lsrsdevsizeParms.add("lsrsdevsize");

        // add mtms parm to vector
        lsrsdevsizeParms.add("-m");
        
        // prefer the mtms of the auth handle when present
        if (m_auth.getMtms() != null) {
            // The auth handle's mtms wins over the one given to the constructor; the field is used
            // only when the handle returns null.
            lsrsdevsizeParms.add(m_auth.getMtms());
        }
        else {
            lsrsdevsizeParms.add(getMtms());
        }

        // add -p parm to vector
        lsrsdevsizeParms.add("-p");
        // add partitionName parm to vector
        lsrsdevsizeParms.add(partitionName);

        // convert Vector to String array
        String[] parmsArray = new String[lsrsdevsizeParms.size()];
        lsrsdevsizeParms.copyInto(parmsArray);

        // execute the lsrsdevsize command, passing it the array of input parms
        List retList = execute(false, parmsArray);
        
        // On a non-zero exit the raw list from execute is returned unconverted, so callers get
        // Hashtables only on success.
        if (getExitValue() == 0) {
            // add as a Vector with one Hashtable per record
            Vector<Hashtable<String, String>> returnVector = new Vector<Hashtable<String, String>>(retList.size());
            ListIterator li = retList.listIterator();
            // spin through returnVector to convert from CSV format
            while (li.hasNext()) {
                CSVRecord record = (CSVRecord) li.next();

                // pull values from CSV record and add to map
                Object[] values = record.toArray();
                Hashtable<String, String> theHash = new Hashtable<String, String>(values.length);
                for (Object val : values) {
                    // Values that are not Strings are skipped and add no key.
                    if (val instanceof String) {
                        // Each String value is expected as name=value, and only the first two
                        // pieces of split("=") are used. For example "size=1024" gives key "size"
                        // and value "1024", while "a=b=c" keeps only "b". A value without '=' has
                        // no second piece, so pair[1] throws.
                        String[] pair = ((String)val).split("=");
                        theHash.put(pair[0], pair[1]);
                    }
                }
                returnVector.add(theHash);
            }

            return returnVector;
        }
        return retList;
    }
    
    /**
     * Runs the lsrsdevsize command and returns a single Vector of hashtables
     * with the following attributes: size
     * @param partitionId
     * @return a Vector of hash tables.
     */
    private List getInfo(int partitionId, String env, String max_mem, String max_ded_procs, String max_slots, 
        String mem_mode, String hpt_ratio) {
        // create list for lsrsdevsize command parameters to pass to execute method
        Vector lsrsdevsizeParms = new Vector();

        // add lsrsdevsize command to vector
        lsrsdevsizeParms.add("lsrsdevsize");

        // add mtms parm to vector
        lsrsdevsizeParms.add("-m");
        
        // prefer the mtms of the auth handle when present
        if (m_auth.getMtms() != null) {
            lsrsdevsizeParms.add(m_auth.getMtms());
        }
        else {
            lsrsdevsizeParms.add(getMtms());
        }

        // use partitionId
        if (partitionId != 0) {
            // Any non-zero id, negative ones included, is sent as --id; 0 is the only value that
            // selects the -i branch.
            lsrsdevsizeParms.add("--id");
            lsrsdevsizeParms.add(String.valueOf(partitionId));
        }else {
            // add -i parm to vector
            lsrsdevsizeParms.add("-i");
            
            CSVRecord dashIRecord = new CSVRecord(true);
            CSVRecord.append(dashIRecord, ATTR_LPAR_ENV, env, true);
            CSVRecord.append(dashIRecord, ATTR_MAX_MEM, max_mem, true);
            CSVRecord.append(dashIRecord, ATTR_MAX_PROCS, max_ded_procs, true);
            CSVRecord.append(dashIRecord, ATTR_MAX_VIRTUAL_SLOTS, max_slots, true);
            CSVRecord.append(dashIRecord, ATTR_MEM_MODE, mem_mode, true);
            // hpt_ratio is the only attribute left out when null; the other five are appended even
            // when null.
            if (hpt_ratio != null)
                CSVRecord.append(dashIRecord, ATTR_HPT_RATIO, hpt_ratio, true);
            // store tokens as parm to -i
            String dashI = dashIRecord.toString();
            StringBuffer buf = new StringBuffer();
            buf.append(dashI);
            lsrsdevsizeParms.add(buf.toString());
        }

        // convert Vector to String array
        String[] parmsArray = new String[lsrsdevsizeParms.size()];
        lsrsdevsizeParms.copyInto(parmsArray);

        // execute the lsrsdevsize command, passing it the array of input parms
        List retList = execute(false, parmsArray);

        // A failed run returns the raw execute list, the same as the name path.
        if (getExitValue() == 0) {
            // add as a Vector with one Hashtable per record
            Vector<Hashtable<String, String>> returnVector = new Vector<Hashtable<String, String>>(retList.size());
            ListIterator li = retList.listIterator();
            // spin through returnVector to convert from CSV format
            while (li.hasNext()) {
                CSVRecord record = (CSVRecord) li.next();

                // pull values from CSV record and add to map
                Object[] values = record.toArray();
                Hashtable<String, String> theHash = new Hashtable<String, String>(values.length);
                for (Object val : values) {
                    if (val instanceof String) {
                        // This uses the same name=value split as the name path; a key repeated
                        // within one record keeps its last value.
                        String[] pair = ((String)val).split("=");
                        theHash.put(pair[0], pair[1]);
                    }
                }
                returnVector.add(theHash);
            }

            return returnVector;
        }
        return retList;
    }    
}
