/*
 * Runs lssysplan through the inherited execute and, on a zero exit, maps each output record
 * positionally onto a fixed key array. The no-argument form lists the stored plans using
 * hashmapkeys; the planName form asks for one plan's system details using planmapkeys. Both forms
 * return the raw record list from execute when the exit value is non-zero.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.ldw.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.BaseCommandCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;

/**
 * Represents the HMC CLI Command "lssysplan" invoke through SSH.
 */
public class LssysplanCmdCaller extends BaseCommandCaller
{
    public static String copyright()
    {
        return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n" +
               "(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n" +
               "US Government Users Restricted Rights - Use, duplication or\n" +
               "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

	/**
	 * ATTR_NAME differs from the "name" field requested on the command line, so callers must read
	 * the plan name under "sysplanname".
	 */
	public static final String ATTR_NAME = "sysplanname";
	public static final String ATTR_DESC = "description";
    public static final String ATTR_SOURCE = "source";
    public static final String ATTR_VERSION = "version";
    public static final String ATTR_DATE = "date";

    public static final String SYSTEM_NAME = "sys_name";
    public static final String SYSTEM_MODEL = "type_model";
    public static final String IVM_DEPLOYABLE = "ivm_deployable";
    
    /**
     * Key order must match the order of fields in the -F list built in lssysplan(), since values
     * are stored by position.
     */
    String[] hashmapkeys = { ATTR_NAME , 
			 ATTR_DESC ,
			 ATTR_SOURCE ,
			 ATTR_VERSION ,
			 ATTR_DATE } ;
    
    /**
     * Same positional rule for lssysplan(String): sys_name, type_model and ivm_deployable in -F
     * order.
     */
    String[] planmapkeys = { SYSTEM_NAME , 
			 SYSTEM_MODEL ,
			 IVM_DEPLOYABLE } ;

    public LssysplanCmdCaller(SSHAuthHandle auth)
    {
        super(auth);
    }

    /**
     * This method executes an "LSSYSPLAN" HMC command string on the command line.  
     * 
     * @return List of ArrayList of Hashtables for each plan.
     */ 
    public List lssysplan()
    {
        String sp;
        
        // Build up the CLI command string
        String[] parmsArray = new String[3];
        parmsArray[0] = "lssysplan";
        parmsArray[1] = "-F";
        // Requests the five fields in the same order as hashmapkeys.
        sp = "name," + ATTR_DESC + "," + ATTR_SOURCE + "," + ATTR_VERSION + "," + ATTR_DATE;
        parmsArray[2] = sp;        
        List retList = execute(false, parmsArray);
        if (getExitValue() == 0)
        { 
        	ArrayList sysplanlist = new ArrayList(15);
        	ListIterator li = retList.listIterator();
        	while (li.hasNext())
        	{
        		CSVRecord record = (CSVRecord) li.next();
        		Object[] values = record.toArray();
        		// Records with fewer than three values are dropped; values beyond the fifth are
        		// ignored because the loop also stops at hashmapkeys.length. A three-value record
        		// gives a map with only sysplanname, description and source.
        		if (values.length >= 3)
        		{
        			Hashtable hmap = new Hashtable() ;
        			for ( int i = 0 ; i < hashmapkeys.length && i < values.length; i++ )
        			{
        				hmap.put( hashmapkeys[i] , values[i] ) ;
        			}
        			sysplanlist.add(hmap) ;
        		}
        	}
        	return sysplanlist;
        	
        }
        
        return retList;
    }
    
    /**
     * This method executes an "LSSYSPLAN" HMC command string on the command line.  
     * 
     * @param planName
     * @return List of ArrayList of Hashtables containing info. about the system.
     */
    public List lssysplan(String planName)
    {
        String sp;
        
        // Build up the CLI command string
        String[] parmsArray = new String[7];
        parmsArray[0] = "lssysplan";
        parmsArray[1] = "-f";
        // planName is passed as given, without trimming.
        parmsArray[2] =  planName;
        parmsArray[3] = "-t";
        parmsArray[4] = "plan";
        parmsArray[5] = "-F";
        sp = SYSTEM_NAME + "," + SYSTEM_MODEL + "," + IVM_DEPLOYABLE;
        parmsArray[6] = sp;        
        List retList = execute(false, parmsArray);
       
        if (getExitValue() == 0)
        { 
        	ArrayList sysplanlist = new ArrayList(5);
        	ListIterator li = retList.listIterator();
        	while (li.hasNext())
        	{
        		CSVRecord record = (CSVRecord) li.next();
        		Object[] values = record.toArray();
        		// Records need at least two values; the loop is bounded only by values.length, so
        		// a record must have no more than three values to fit planmapkeys. A two-value
        		// record gives a map without the ivm_deployable key.
        		if (values.length >= 2)
        		{
        			Hashtable hmap = new Hashtable() ;
        			for ( int i = 0 ; i < values.length; i++ )
        			{
        				hmap.put( planmapkeys[i] , values[i] ) ;
        			}
        			sysplanlist.add(hmap) ;
        		}
        	}
        	return sysplanlist;
        	
        }
        
        return retList;
    }
    
}
