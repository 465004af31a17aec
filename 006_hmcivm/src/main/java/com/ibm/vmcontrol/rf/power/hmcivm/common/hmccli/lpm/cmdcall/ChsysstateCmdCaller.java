package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;

import java.util.List;
import java.util.Vector;

/**
 * Makes calls to the chsysstate command.
 * <p>
 */
public class ChsysstateCmdCaller extends BaseCommandCaller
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
    public ChsysstateCmdCaller(SSHAuthHandle aAuthHandle)
    {
        super(aAuthHandle);
    }

    /**
     * Start the VM.
     * @param id - LPAR id
     * @return <code>List</code> from the call.
     */
    public List<?> powerOnLpar(long id) {

        // A null qualifier adds nothing between the action and --id.
        return doLparFunction("on", null, id);
    }

    /**
     * Start the VM.
     * @param id - LPAR id
     * @param bootMode - manner in which the partition should be started
     * @return <code>List</code> from the call.
     */
    public List<?> powerOnLpar(long id, String bootMode) {
    	// The qualifier is added as one element; bootMode "X" gives the single argument "-b X". A
    	// null bootMode becomes "-b null".
    	String qualifier = "-b " + bootMode;

        return doLparFunction("on", qualifier, id);
    }

    /**
     * Start the VM.
     * @param id - LPAR id
     * @param bootMode - manner in which the partition should be started
     * @param extraParms - extra parameters to pass on the command
     * @return <code>List</code> from the call.
     */
    public List<?> powerOnLpar(long id, String bootMode, String extraParms) {

        // A null extraParms is appended as the text "null"; all the extra words stay in one
        // element.
        String qualifier = "-b " + bootMode + " " + extraParms;

    	return doLparFunction("on", qualifier, id);
    }

    /**
     * Stop the LPAR.
     * @param id - LPAR id.
     * @param immed - immediate shutdown instead of delayed?
     * @param restart - reboot at the end of the shutdown?
     * @param osshutdown - do an 'os' style shutdown instead of 'power'?
     * @return <code>List</code> from the call.
     */
    public List<?> powerOffLpar(long id, boolean immed, boolean restart, boolean osshutdown) {

    	// An OS shutdown of partition 1 runs the shutdown command directly
    	// instead of chsysstate.
    	
    	if (id == 1L && osshutdown) {
    		// Arguments go in (restart, immed) order, the reverse of this method's parameters.
    		return doShutdownAlpha(restart, immed);
    	} else {
    		String shutdownType = osshutdown ? "osshutdown" : "shutdown";

    		String qualifier = null;
    		// A restart is only requested when osshutdown or immed is set; a plain delayed
    		// shutdown with restart=true gets no --restart.
    		if ((osshutdown || immed) && restart) {
    			// The trailing space lets --immed join the same element: immed and restart give
    			// "--restart --immed", immed alone gives "--immed", osshutdown and restart alone
    			// give "--restart ".
    			qualifier = "--restart ";
    		}

    		if (immed) {
    			if (qualifier == null) {
    				qualifier = "--immed";
    			} else {
    				qualifier = qualifier + "--immed";
    			}
    		}

    		return doLparFunction(shutdownType, qualifier, id);
    	}
    }
    
    /**
     * Dump and restart the partition.
     * @param id - LPAR id.
     * @return <code>List</code> from the call.
     */
    public List<?> dumpRestartLpar(long id) {

        return doLparFunction("dumprestart", null, id);
    }


    /**
     * Change keylock state.
     * @param id - Partition ID.
     * @param keylock - keylock mode
     * @return <code>List</code> from the call.
     */
    public List<?> changeKeylock(long id, String keylock) {
    	// A null keylock becomes "-k null".
    	String qualifier = "-k " + keylock;

    	return doLparFunction("chkey", qualifier, id);
    }

    /**
     * Do the given function on the LPAR.
     * 
     * @param action - Action to be done
     * @param qualifier - Extra option for the action, or null
     * @param id - Partition id.
     * @return <code>List</code> from the call.
     */
    private List<?> doLparFunction(String action, String qualifier, long id) {

        // Option order is fixed: -m, -r lpar, -o action, optional qualifier, then --id last.
        Vector chsysstateParms = new Vector();

        chsysstateParms.add("chsysstate");
        chsysstateParms.add("-m");
        chsysstateParms.add(m_auth.getMtms());
        chsysstateParms.add("-r");
        chsysstateParms.add("lpar");
        chsysstateParms.add("-o");
        chsysstateParms.add(action);
    	if (qualifier != null) {
    		// The qualifier is one array element even when it holds several words.
    		chsysstateParms.add(qualifier);
    	}
        
        chsysstateParms.add("--id");
        // The id is sent as decimal text, so 7L becomes "7".
        chsysstateParms.add(Long.toString(id));

        //
        // Create the command line from the vector.
        //
        String[] parmsArray = new String[chsysstateParms.size()];
        chsysstateParms.copyInto(parmsArray);

        List retList = execute(parmsArray);

        return retList;

    }
    
    /**
     * Shut down by running the shutdown command directly.
     */
    private List<?> doShutdownAlpha(boolean restart, boolean immed) {
    		
        Vector shutdownParms = new Vector();

        // "shutdown -force" is a single element containing a space.
        shutdownParms.add("shutdown -force");
        if (restart) {
        	shutdownParms.add("-restart");
        }
        
        //
        // Create the command line from the vector.
        //
        String[] parmsArray = new String[shutdownParms.size()];
        shutdownParms.copyInto(parmsArray);

        // This path passes true to execute, while doLparFunction uses the one-argument form.
        List retList = execute(true, parmsArray);
   
        return retList;
    }

}
