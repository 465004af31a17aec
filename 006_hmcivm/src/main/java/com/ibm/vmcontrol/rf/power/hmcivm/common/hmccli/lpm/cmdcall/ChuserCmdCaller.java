package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.List;
import java.util.Vector;

/**
 * Makes calls out to the chuser, mkuser and passwd commands.
 * <p>
 */
public class ChuserCmdCaller extends BaseCommandCaller
{

    /**
     * Get copyright.
     * 
     * @return copyright
     */
    public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    /**
     * Constructor.
     * 
     * @param aAuthHandle - Host/userid/password
     */
    public ChuserCmdCaller(SSHAuthHandle aAuthHandle)
    {
        super(aAuthHandle);
    }

    /**
     * Call chuser to change the attributes of a user.
     * @param dashIRecord - Attributes to change
     * @param user - The user name
     * @return <code>List</code> from the call - any errors that occurred.
     */
    public List<?> ChangeUser(CSVRecord dashIRecord, String user)
    {
		//
        // Build the chuser command.
		//
        Vector chuserParms = new Vector();
        // "chuser -attr" is one element; the record follows and the user name comes last.
        chuserParms.add("chuser -attr");
        chuserParms.add(dashIRecord.toString(true, true));
        chuserParms.add(HmclUtils.convertStringForInput(user));

        //
        // Create the command line from the vector.
        //
        String[] parmsArray = new String[chuserParms.size()];
        chuserParms.copyInto(parmsArray);
        
        //
        // Call chuser
        //
        List retList = execute(true, parmsArray);
        return retList;
    }

    /**This creates a new user with the given role
     * 
     * @param userName
     * @param profile - "v", "de" or "sr"
     * @return <code>List</code> from the call - any errors that occurred.
     */
    public List<?> makeUser(String userName, String profile)  
    {
		//
        // Build the mkuser command.
		//
        Vector chuserParms = new Vector();
        chuserParms.add("mkuser");
        // profile.equals throws NullPointerException on a null profile. Any value other than "v",
        // "de" or "sr" adds no role option. The values differ, so at most one branch matches.
        if (profile.equals("v"))
        {
        	chuserParms.add("-attr");
        	chuserParms.add("pgrp=view");
        }
        if (profile.equals("de"))
        {
        	chuserParms.add("-de");
        }
        if (profile.equals("sr"))
        {
        	chuserParms.add("-sr");
        }
        // The user name follows any role options, and -no_int is added after it.
        chuserParms.add(HmclUtils.convertStringForInput(userName));
        chuserParms.add("-no_int");

        //
        // Create the command line from the vector.
        //
        String[] parmsArray = new String[chuserParms.size()];
        chuserParms.copyInto(parmsArray);
        
        //
        // Call mkuser
        //
        List retList = execute(true, parmsArray);
        return retList;
    }

	/**
	 * This api is used by a padmin user to change another user's password. Calls passwd
	 *		with the user name and new password on standard input.
	 *
	 * args:
	 *		1 - user name
	 *		2 - new password
	 * ret:
	 *		1 - list (empty if successful). It will be the result of the 'passwd' command.
	 */
	public List<?> changePasswordPadmin(String userName, String newPassword) {

		//
	    // Build the passwd command.
		//
        String[] commandParms = new String[2];
	    commandParms[0] = "passwd";
	    commandParms[1] = "-no_int";
	    // The password goes on standard input, not in the argument array, as tab-separated fields:
	    // user "u1" and new "p" give "u1\tp". A null userName throws here, and a tab inside a
	    // value would shift the fields.
	    StringBuffer stdInBuffer = new StringBuffer(userName);
	    stdInBuffer.append('\t').append(newPassword);
		
		//
		// Call passwd
		//
		List retList = executeWithStdin(true, commandParms, stdInBuffer.toString(), false);
		return retList;
	}

	/**
	 * This api is used by a user to change their own password. Calls passwd
	 * 		with the user name, current and new password on standard input.
	 *
	 * args:
	 *		1 - user name
	 *		2 - current password
	 *		3 - new password
	 * ret:
	 *		1 - list (empty if successful). It will be the result of the 'passwd' command.
	 */
	public List<?> changePasswordUser(String userName, String oldPassword, String newPassword) {

		//
		// Build the passwd command.
		//
		String[] commandParms = new String[2];
		commandParms[0] = "passwd";
		commandParms[1] = "-no_int";
		// Three fields in the order user, old, new: "u1\told\tnew".
		StringBuffer stdInBuffer = new StringBuffer(userName);
		stdInBuffer.append('\t').append(oldPassword);
		stdInBuffer.append('\t').append(newPassword);
		
		//
		// Call passwd
		//
		List retList = executeWithStdin(true, commandParms, stdInBuffer.toString(), false);
		return retList;
	}

}
