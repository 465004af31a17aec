package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.List;
import java.util.Vector;

/**
 * Makes calls out to the chsvcevent and mksvcevent commands.
 * <p>
 */
public class ChsvceventCmdCaller extends BaseCommandCaller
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
    public ChsvceventCmdCaller(SSHAuthHandle aAuthHandle)
    {
        super(aAuthHandle);
    }

    /**
     * Call chsvcevent to close a problem
     * @param problem_number - problem to close
     * @param user - The user name.
     * @param comment - The comment.
     * @return <code>List</code> from the call - any errors that occurred.
     */
    public List<?> CloseEvent(String problem_number, String user, String comment)
    {
	// Each flag and its value are separate array entries, so every value must be added right after
	// its flag.
	Vector closeEventParms = new Vector();
	closeEventParms.add("chsvcevent"); // command
	closeEventParms.add("-o");   // operation
	closeEventParms.add("close");
	closeEventParms.add("-p");     // problem number
	closeEventParms.add(problem_number);
	closeEventParms.add("-n");
	// The user and comment go through convertStringForInput; the problem number is passed as
	// given.
	closeEventParms.add(HmclUtils.convertStringForInput(user));     
	closeEventParms.add("-c");     // comments
	comment = HmclUtils.convertStringForInput(comment);
	closeEventParms.add(comment);
	
        //
        // Create the command line from the vector.
        //
        String[] parmsArray = new String[closeEventParms.size()];
        // copyInto keeps vector order, so the command name stays the first element.
        closeEventParms.copyInto(parmsArray);
        //
        // Execute the command
        //
        List retList = execute(false, parmsArray);
        return retList;
    }
   /**
     * Call mksvcevent to create a problem
     * @param description - Description of the problem 
     * @param mtms - MTMS of the machine
     * @return <code>List</code> from the call - any errors that occurred.
     */
    public List<?> CreateEvent(String description, String mtms)
    {
	// Builds "mksvcevent -d <description> -reporting_mtms <mtms>", one array element per token.
	Vector createEventParms = new Vector();
	createEventParms.add("mksvcevent"); // command
	createEventParms.add("-d");
	// Only the description is converted; mtms is added unchanged.
	description = HmclUtils.convertStringForInput(description);
	createEventParms.add(description );
	createEventParms.add("-reporting_mtms");
	createEventParms.add(mtms);
	
        //
        // Create the command line from the vector.
        //
        String[] parmsArray = new String[createEventParms.size()];
        // The array length equals the vector size, so copyInto fills it exactly.
        createEventParms.copyInto(parmsArray);
        
        //
        // Execute the command
        //
        List retList = execute(false, parmsArray);
        
        return retList;
    }
}
