package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;

import java.util.List;
import java.util.Vector;

/**
 * Makes calls out to the chsyscfg command.
 * <p>
 */
public class ChsyscfgCmdCaller extends BaseCommandCaller
{
    /////////////////////////////////////////////////////////////////////////////////////////////////
	//  Static Data
    /////////////////////////////////////////////////////////////////////////////////////////////////

    public static String copyright() {
      return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; }

	/**
	 * Attribute key name that callers can place in a -i record.
	 */
	public static final String ATTR_NEW_NAME	= "new_name";

    /////////////////////////////////////////////////////////////////////////////////////////////////
	//  Constructors
    /////////////////////////////////////////////////////////////////////////////////////////////////
    
    /**
     * Constructor.
     * 
     * @param aAuthHandle - Host/userid/password
     */
    public ChsyscfgCmdCaller(SSHAuthHandle aAuthHandle)
    {
        super(aAuthHandle);
    }
    
	/////////////////////////////////////////////////////////////////////////////////////////////////
	//  Public Methods
    /////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Change the system information.
	 * @param dashIRecord - Control what gets changed.
	 * @return - List of error messages.  Empty if no error.
	 */
	public List<?> setSystemInfo(CSVRecord dashIRecord)
	{
		// Each public setter differs only in the -r resource type: "sys", "lpar" or "prof".
		return setInfo("sys", dashIRecord);
	}

	/**
	 * Change the lpar information.
	 * @param dashIRecord - Control what gets changed.
	 * @return - List of error messages.  Empty if no error.
	 */
	public List<?> setLparInfo(CSVRecord dashIRecord)
	{
		return setInfo("lpar", dashIRecord);
	}

	/**
	 * Change the profile information.
	 * @param dashIRecord - Control what gets changed.
	 * @return - List of error messages.  Empty if no error.
	 */
	public List<?> setProfileInfo(CSVRecord dashIRecord)
	{
		return setInfo("prof", dashIRecord);
	}

    /////////////////////////////////////////////////////////////////////////////////////////////////
	//  Private Methods
    /////////////////////////////////////////////////////////////////////////////////////////////////

	private List<?> setInfo(String resourceType, CSVRecord dashIRecord)
	{
        // Builds "chsyscfg -m <mtms> -r <type> -i <record>". The managed system always comes from
        // the auth handle, never from the record.
        Vector chsyscfgParms = new Vector();

	  	//
	  	// Build the chsyscfg command.
	  	//
	    chsyscfgParms.add("chsyscfg");
	    chsyscfgParms.add("-m");
	    chsyscfgParms.add(m_auth.getMtms());
	    chsyscfgParms.add("-r");
	    chsyscfgParms.add(resourceType);
	    // The whole record is one -i element, however many attributes it holds.
	    chsyscfgParms.add("-i");
	    // DPSM gets the plain record text, otherwise the record is formatted for the command line.
	    if (!isUsingDPSM())
	    {
	    	// Formatted with toString(true, true), the same form the chuser caller uses.
	    	chsyscfgParms.add(dashIRecord.toString(true, true));
	    }
	    else
	    {
            // The buffer holds the same text as dashI, so both branches add exactly one -i value.
            String dashI = dashIRecord.toString();
	        StringBuffer buf = new StringBuffer();
	        buf.append(dashI);
	        chsyscfgParms.add(buf.toString());
	    }
	    //
	    // Create the command line from the vector.
	    //
	    String[] parmsArray = new String[chsyscfgParms.size()];
	    chsyscfgParms.copyInto(parmsArray);
	    //
	    // Execute command.
	    //
	    List retList = execute(parmsArray);
	    return retList;
	}


}
