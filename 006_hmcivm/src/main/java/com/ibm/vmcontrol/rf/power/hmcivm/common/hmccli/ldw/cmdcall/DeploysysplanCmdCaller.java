/*
 * Runs the deploysysplan command over the SSH handle held by the base caller and turns its
 * verify-only output into a list of maps. deploysysplan builds the argument vector from its flags,
 * calls the inherited execute, and then reads getExitValue to decide whether to parse. In verify
 * mode, the first value of each record is split on colons. It is classified as a partition row, a
 * hardware or partition validation message, a status line, or a row that marks VIOS items, and two
 * summary maps for those marks are appended at the end. Outside verify mode, or on a non-zero
 * exit, the records from execute are handed back as they came.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.ldw.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.BaseCommandCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Represents the HMC CLI Command "deploysysplan" invoke through SSH.
 */
public class DeploysysplanCmdCaller extends BaseCommandCaller
{
    public static String copyright()
    {
        return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n" +
               "(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n" +
               "US Government Users Restricted Rights - Use, duplication or\n" +
               "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

    /**
     * Keys of the single-purpose maps added to the result list; each map holds one kind of row,
     * and callers tell the kinds apart by which key is present.
     */
    private static final String OBJECT                        = "object" ;
   	private static final String UID                           = "uid" ;
   	private static final String PARTITION_ID                  = "part_id" ;
   	private static final String ISIMPLEMENTED                 = "isimplemented" ;
   	private static final String NAME                          = "name" ;
   	private static final String HARDWARE_VALIDATION           = "hardwarevalidation" ;
   	private static final String PARTITION_VALIDATION          = "partitionvalidation" ;
   	private static final String STATUS                        = "status" ;
   	private static final String VIOS                          = "viositems" ;
   	private static final String VIOS_STORAGE_ITEMS_PRESENT    = "viosstorageitems" ;
      
    public DeploysysplanCmdCaller(SSHAuthHandle auth)
    {
        super(auth);
    }

    /**
     * This method executes an "DEPLOYSYSPLAN" HMC command string on the command line.  
     * 
     * @param fileName
     * @param verifyonly
     * @param force
     * @param verbose
     * @param sysName
     * @return List of ArrayList of Hashmap
     */
    public List deploysysplan(String fileName, boolean verifyonly, boolean force, boolean verbose, String sysName)
    {
        // Arguments are appended in command-line order and later copied into the array passed to
        // execute, so each flag's value must be added right after the flag.
        Vector deploysysplanParams = new Vector();
        List sysList = null;
        
        // Build up the CLI command string
        deploysysplanParams.add("deploysysplan");
        deploysysplanParams.add("-f");
        // fileName must be non-null, since it is trimmed before being added.
        deploysysplanParams.add(fileName.trim());
        deploysysplanParams.add("-o");
        // The value after -o is v in verify mode and dv otherwise; -F is added in both cases.
        if (verifyonly)
        {
        		deploysysplanParams.add("v");	
        		deploysysplanParams.add("-F");
        }
        else
        {
        	deploysysplanParams.add("dv");
        	deploysysplanParams.add("-F");
        }
        
        if (force)
            deploysysplanParams.add("--force");
        
           
        // sysName is optional and is passed with --plan only when it is non-null.
        if (sysName != null)
        {
            deploysysplanParams.add("--plan");
            deploysysplanParams.add(sysName.trim());
        }
        
       
        if (verbose)
            deploysysplanParams.add("-v");
        
        String[] parmsArray = new String[deploysysplanParams.size()];
        deploysysplanParams.copyInto(parmsArray);
        
        List retList = execute(false, parmsArray);
        
        HashMap hmap = null ;
        
        // Parsing happens only on a zero exit value, read from the base caller after execute;
        // otherwise the raw record list is returned at the end.
        if (getExitValue() == 0)
        {
        		sysList = new ArrayList(15);
        		ListIterator li = retList.listIterator();
        		int idx ;
        		String[] fields ;
        		boolean viositems = false ;
        		boolean viosstorageitems = false ;
        		while (li.hasNext())
        		{
        			// Only the first value of each record is classified; the remaining values are
        			// used only as continuation text for validation messages.
        			CSVRecord record = (CSVRecord) li.next();
        			Object[] values = record.toArray();
        			String line = (String)values[0];
        			// Outside verify mode the first record makes the method return the raw list,
        			// so nothing is parsed; an empty record list instead falls through and returns
        			// an empty list.
        			if (verifyonly)
        			{
        				idx = line.indexOf(':') ;
        				// Lines with no colon, or starting with one, are skipped.
        				if ( idx > 0 )
        				{
        					fields = line.split(":") ;
        					if ( fields[0].trim().equals("partition")&& fields.length >= 4) 
        					{
        						hmap = new HashMap() ;
        						hmap.put( OBJECT , fields[0].trim() ) ;
        						hmap.put( UID , fields[1].trim() ) ;
        						hmap.put( PARTITION_ID , fields[2].trim() ) ;
        						hmap.put( NAME , fields[3].trim() ) ;
        						// isimplemented is Boolean.TRUE only when a fifth field exists and
        						// equals "true"; a four-field partition line gets FALSE.
        						hmap.put( ISIMPLEMENTED , fields.length > 4 && fields[4].trim().equals( "true") ? Boolean.TRUE : Boolean.FALSE ) ;
        						sysList.add(hmap) ;
        					}
        					else if (fields[0].trim().equals("Hardware Validation"))
        					{       	    						
        						hmap = new HashMap() ; 
        						String fullmsg = "" ;
        						// This branch expects at least three colon-separated fields, since
        						// fields[1] and fields[2] are read. Fields from the fourth on are
        						// joined with their colons dropped, then every further record
        						// value is appended with a trailing newline. For "Hardware
        						// Validation:a:b:c:d" with no other values, the stored text is
        						// "a:b:cd".
        						for (int r = 3 ; r < fields.length; r++)
        						{
        							fullmsg = fullmsg + fields[r] ;
        						}
        						for (int r = 1 ; r < values.length; r++)
        						{
        							fullmsg = fullmsg + (String)values[r] + "\n" ;  	        		      	    							
        						}
        						hmap.put( HARDWARE_VALIDATION , fields[1] + ":" + fields[2] +  ":" + fullmsg ) ;
        						sysList.add(hmap) ;
        					}
        					else if (fields[0].trim().equals("Partition Validation"))
        					{	
        						hmap = new HashMap() ; 
        						String fullmsg = "" ;	        			
        						// Same message assembly as the hardware branch, stored under the
        						// partition validation key.
        						for (int r = 3 ; r < fields.length; r++)
        						{
        							fullmsg = fullmsg + fields[r] ;
        						}
        						for (int r = 1 ; r < values.length; r++)
        						{
        							fullmsg = fullmsg + (String)values[r] + "\n" ;	        			      	    							
        						}
      	        		      	    						
        						hmap.put( PARTITION_VALIDATION , fields[1] + ":" + fields[2] +  ":" + fullmsg ) ;
        						sysList.add(hmap) ;
        					}
        					else if (fields[0].trim().equals("Status"))
        					{	
        						hmap = new HashMap() ;
        						// Keeps only the second and third fields, so "Status:x:y:z" yields
        						// "x:y".
        						hmap.put( STATUS , fields[1] + ":" + fields[2] ) ;
        						sysList.add(hmap) ;
        					}
        					else if ((fields.length >= 4) && fields[3].startsWith( "false" ))
        					{
        						viositems = true ;
        						if (fields[0].trim().equals("sp") || fields[0].trim().equals("bd"))
        						{
        							viosstorageitems = true ;	        				
        						}
        					}
        				}               				                               
        			}
        			else
        				return retList ;
        		}
        		// VIOS and VIOS storage items check 
        		if (verifyonly && viositems)
        		{
        			// Each flag is added as its own map holding Boolean true, and only when set,
        			// so an absent key means the flag stayed false.
        			hmap = new HashMap() ;
        			hmap.put( VIOS , viositems) ;	
        			sysList.add(hmap) ;	
        		}
        		if (verifyonly && viosstorageitems)
        		{
        			hmap = new HashMap() ;
        			hmap.put( VIOS_STORAGE_ITEMS_PRESENT , viosstorageitems) ;	
        			sysList.add(hmap) ;	
        		}
        		return sysList;
        	
        }
        
        // Command has not executed successfully.
        return retList;
    }

}
