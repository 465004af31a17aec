package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * 
 * This class handles executing the lssp command Function or Action - List
 * storage pools
 */
public class LsspCmdCaller extends BaseCommandCaller
{

    /**
     * @return copyright string
     */
    public static String copyright()
    {
        return "\n\nLicensed Materials - Property of IBM\n"
        + "Package: com.ibm.library.graphics\n"
        + "(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" + "\n";
    }

    public static final String ATTR_NAME = "pool" ;
    public static final String ATTR_ALLOCSIZE = "alloc" ;
    public static final String ATTR_SIZE = "size" ;
    public static final String ATTR_FREE = "free" ;
    public static final String ATTR_TOTALLVS = "lvs" ;
    public static final String ATTR_TOTALPVS = "pvs" ;
    public static final String ATTR_LVNAME = "lvname" ;
    public static final String ATTR_LPS = "lps" ;
    public static final String ATTR_FILE_NAME = "name";
    public static final String ATTR_BDNAME = "bdname";
    

    // various recommended lssp fields
    public static final String[] RECOMMENDED_FBPOOL_PROPERTIES_ATTRIBUTES = { ATTR_ALLOCSIZE, ATTR_FREE, ATTR_NAME, ATTR_SIZE } ;
        
    public static final String[] RECOMMENDED_FBPOOL_FILE_PROPERTIES_ATTRIBUTES = { ATTR_FILE_NAME, ATTR_SIZE} ;
        
    /**
     * constructor
     * 
     * @param auth
     */
    public LsspCmdCaller(SSHAuthHandle auth)
    {
        // invoke superclass constructor
        super(auth);
    }
    
    
    public List getVGNames()	 {
    	
		// "Pool" is asked for with no flags, so it goes to -field unchanged. Because it is the
		// only field, one-value records are kept, and the result keys are "Pool".
		String[] fieldNames = { "Pool" };
		return getInfo(null, null, fieldNames, null);
    }
    

    /**
     * Gets info for particular storage pools
     * 
     * @param vgNames
     *            the storage pools that you want to pull information for
     * @param fields
     *            the attribute Strings that you want returned
     * @return vectorOfInfo
     */
    public List getVGInfo(String[] vgNames, String[] fields)
    {
        return getInfo(vgNames, null, fields);
    }

    /**
     * Gets info for all storage pools
     * 
     * @param fields
     *            attributes that you want
     * @return vectorOfInfo
     */
    public List getAllVGInfo(String[] fields)
    {
        // A backquoted command takes the place of a pool name and goes through -sp like any other
        // name.
        return getInfo(new String[]
        { "`ioscli lssp`" }, null, fields);
    }

    /**
     * Gets info for the Logical Volumes of particular storage pools
     * 
     * @param vgNames
     *            the names of the storage pools the lvs are associated with
     * @param fields
     *            the attributes we want returned
     * @return vectorOfInfo
     */
    public List getLVInfo(String[] vgNames, String[] fields)
    {
        // With -lv the output is grouped per pool and parsed by the grouped branch.
        return getInfo(vgNames, "-lv", fields);
    }

    /**
     * Gets all logical volume for all storagepools
     * 
     * @param fields
     *            the attributes to return
     * @return vectorOfInfo
     */
    public List getAllLVInfo(String[] fields)
    {
        return getInfo(new String[]
        { "`ioscli lssp`" }, "-lv", fields);
    }

    /**
     * Gets all the File based storage pools
     * 
     * @param fields
     *            the attributes to return
     * @return vectorOfInfo
     */
    public List getAllFBInfo(String[] fields)
    {
        return getInfo(null, null, fields, "FBPOOL");
    }

  
    /**
     * Gets all the LV Pools 
     * 
     * @param fields
     *            the attributes to return
     * @return vectorOfInfo
     */
    public List getAllLVPools(String[] fields)
    {
        return getInfo(null, null, fields, "LVPOOL");
    }
    
    /**
     * get all block devices
     * 
     * @param volumeGroups
     *            the volume groups to get the block devices for
     * @param fields
     *            the attributes to return
     * @return vectorOfInfo
     */
    public List getAllBDInfo(String[] volumeGroups, String[] fields)
    {
        return getInfo(volumeGroups, "-bd", fields);
    }

    /**
     * Runs lssp for each of the given volume groups and combines the results
     * 
     * @param vgNames
     *            names of the volume groups
     * @param flags
     *            null, -lv, -bd
     * @param fields
     *            attributes you want returned
     * @return vectorOfInfo
     */
    private List getInfo(String[] vgNames, String flags, String[] fields)
    {
        // Create the array list to be return back to the user
        ArrayList aList = new ArrayList();

        // call the execute call on all the VG
        // names in the array
        for (int i = 0; i < vgNames.length; i++)
        {
            // put all the results into one list
            aList.addAll(getInfo(vgNames[i], flags, fields, null));
        }

        // vgNames must not be null, and an empty array gives an empty list. Each per-pool result
        // is merged as is, so a failed run adds its raw execute output instead of Hashtables.
        return (List) aList;

    }

    /**
     * Builds and runs one lssp call, with arguments in the order -type, flags, -sp, then -field
     * and -fmt. A failed run returns the raw execute list.
     */
    private List getInfo(String vgName, String flags,  String[] fields, String type)
    {
        // create list for command parameters to pass to execute method
        Vector<String> lsspParms = new Vector<String>();

        // add lssp command to vector
        lsspParms.add("lssp");
        
        if( type != null )
        {
			lsspParms.add("-type");
			lsspParms.add(type);
        }
        // add the flags if given
        if (flags != null)
            lsspParms.add(flags);

        // add sourceSP parm to vector
        if (vgName != null)
        {
            lsspParms.add("-sp");
            lsspParms.add(HmclUtils.convertStringForInput(vgName));
        }
        // add the fields and the comma delimiter only if fields are specified
        if( fields != null && fields.length > 0 )
        {
			lsspParms.add("-field");
			boolean useFmtFlag = true;
			for (int i = 0; i < fields.length; i++) {
				
				// With -lv or -bd, "pool" is dropped from -field and no -fmt is added. The other
				// fields are still sent.
				if( flags != null && fields[i].equals("pool") )
				{
					useFmtFlag = false;
				}
				else
				{
					lsspParms.add(fields[i]);
				}
			}
			// -fmt and its comma delimiter go in as a single array element.
			if (useFmtFlag)	lsspParms.add("-fmt ,");
		}

        // convert Vector to String array
        String[] parmsArray = new String[lsspParms.size()];
        lsspParms.copyInto(parmsArray);

        parmsArrayToString(parmsArray) ;
        // execute the comand, passing it the array of input parms
        List retList = execute(true, parmsArray);
         

        if (getExitValue() == 0)
        {
            // add as a Vector with HashTable entries
            Vector<Hashtable<String, String>> returnVector = new Vector<Hashtable<String, String>>(retList.size());
            ListIterator li = retList.listIterator();
            
            // Without flags, field i maps to value i. So fields must be non-null, and each kept
            // record needs at least fields.length values.
            if(flags == null)
            {
            // spin through retList to convert from CSV format
            //lssp -field type name size free  , -sp vg_dg
            while (li.hasNext())
            {
                CSVRecord record = (CSVRecord) li.next();
                // pull values from CSV record and add to map
                Object[] values = record.toArray();
                // Empty records are skipped, and so are one-value records unless exactly one field
                // was asked for.
                if (values.length == 0 )
                    continue;
                else if(values.length == 1 && fields.length != 1 )
                    continue;
                Hashtable<String, String> theHash = new Hashtable<String, String>(values.length);
                for (int i = 0; i < fields.length; i++)
                {
                	String value = (String)values[i];
                	// Only the text before the first space is kept, so "rootvg 512" becomes
                	// "rootvg". A value starting with a space is kept whole, because indexOf
                	// returns 0.
                	int endIndex = value.indexOf(' ');
                	if( endIndex > 0 )
                		value = value.substring(0, endIndex);
                    theHash.put(fields[i], value);
                }
                returnVector.add(theHash);
            }
            }
            else
            {
            	String cur_vg_name = vgName;
	            // Loop through the grouped output of lssp -lv / -bd
	            while (li.hasNext())
	            {
	                // lssp is CSV
            		String curLine = ((CSVRecord) li.next()).toString();
            		// Blank lines and lines holding only ':' carry no data.
            		if( curLine.equals("") || curLine.trim().equals(":") )
            		{
            			continue;
            		}
	                // A line ending in ':' starts a new pool group.
	                if( curLine.trim().endsWith(":") )
	                {
	                	//VGName        :
	                	cur_vg_name = curLine.substring(0, curLine.indexOf(':')).trim();
	                	// A group header must be followed by a column-header line. A header as the
	                	// last line makes next() throw NoSuchElementException.
	                	li.next(); //this line is just column header
	                	continue;
	                }
	                //FILE NAME,200 //name
	                //FILE NAME,NULL //inner
	                StringTokenizer st = new StringTokenizer(curLine, ",");
	                // A data line needs at least two comma-separated tokens, a name and a size, or
	                // nextToken throws NoSuchElementException. Further tokens are ignored, and
	                // empty ones collapse, so "a,,200" gives "a" and "200".
	                String file_name = st.nextToken();
	                String size = st.nextToken();
	                Hashtable<String, String> theHash = new Hashtable<String, String>(3);
	                // The pool entry holds the name read from the group header, or the vgName argument
	                // while no header has been read.
	                theHash.put(ATTR_NAME, cur_vg_name) ;
	                theHash.put(ATTR_FILE_NAME, file_name);
	                theHash.put(ATTR_SIZE, size);
	                
	                returnVector.add(theHash);
	            }
            }

            return returnVector;
        }
        return retList;
    }

}
