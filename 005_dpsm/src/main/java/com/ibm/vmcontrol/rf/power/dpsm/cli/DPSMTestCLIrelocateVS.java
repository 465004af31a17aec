/*
 * Reads a source virtual server oid, a target host oid and an optional mode, then asks
 * DPSMVmcRelocationServiceExtension to relocate that server to the target host. relocateVS parses
 * the options and checks the common ones first, converts both oids to longs, and hands them to the
 * private runCommand. runCommand chooses between the array form and the single-oid form of
 * relocate. The two relocation exceptions it catches are printed as stack traces, not thrown, so
 * the command returns normally after such a failure.
 */
package com.ibm.vmcontrol.rf.power.dpsm.cli;

import com.ibm.director.vmc.relocation.client.RelocationDataException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.dpsm.relocation.serviceextension.DPSMVmcRelocationServiceExtension;

import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")
public class DPSMTestCLIrelocateVS  extends DPSMTestCLI {
    private static String CLASSNAME = DPSMTestCLIrelocateVS.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),"Power");
                                    
    
    /**
     * Relocate CLI command to relocate the Virtual server  - (LPAR).
     *  
     * @param data  The CLI data
     * @param args  The list of arguments passed to the method from the 
     *              command line 
     * @param fileBuffers  file buffers passed by the CLI
     * @throws          IOException 
     * @throws          ReturnCodeException 
     * @throws          NumberFormatException 
     * @throws VSMException 
     */
    public void relocateVS( VsmCLI.VsmCLI_data data,  String[] args, String[] fileBuffers) throws IOException, ReturnCodeException, NumberFormatException, VSMException {
    	String METHODNAME = "relocateVS";
    	if(logger.isLoggable(Level.FINER))
    	 logger.entering(CLASSNAME, METHODNAME);
    	
    	// Source and target oids and the option take values; verbose and the help entries are
    	// flags.
    	final String[] usage = { "h|?", "help", "s|source_vs_oid=", "t|target_host_oid=", "v|verbose", "o|option="};

    	//Parse the arguments
    	data.m_Util.getOpt_n_Arguments(data, usage, args, METHODNAME);
               
        // Check the common options.
        boolean done = data.m_Util.commonOptions(data, METHODNAME);
               
         
        // Both oids are converted only inside this branch, so a non-numeric value throws
        // NumberFormatException out of relocateVS before any relocation starts.
        if (!done) {
            String source_vs_oid = data.m_Util.getOpt("s|source_vs_oid", data, METHODNAME);
            String target_host_oid = data.m_Util.getOpt("t|target_host_oid", data, METHODNAME);
            String the_option = data.m_Util.getOpt("o|option", data, METHODNAME);
        	if(logger.isLoggable(Level.FINER)){
        		logger.log(Level.FINER, " Parameters:  source_vs_oid = ["+source_vs_oid+"] target_host_id = ["+target_host_oid+"] option = [ "+the_option+"]");
        	}
       	
        	runCommand( data, Long.parseLong(source_vs_oid), Long.parseLong(target_host_oid), the_option );
        }
        
        if(logger.isLoggable(Level.FINER))
        	logger.exiting(CLASSNAME, METHODNAME);
    }
    
    
    
    /**
     * An option of "m", in any case, sends the oid inside a one-element array; null or any other
     * option uses the single-oid overload.
     */
    private void  runCommand(  VsmCLI.VsmCLI_data data, long source_vs_oid, long target_host_oid, String the_option) {
    	String METHODNAME = "runCommand";
       	if(logger.isLoggable(Level.FINER))
    		logger.entering(CLASSNAME, METHODNAME, "source_vs_oid = "+source_vs_oid+" target_host_oid = "+target_host_oid+"] the_option = [ "+the_option+"]");
       	
    	DPSMVmcRelocationServiceExtension reloService = new DPSMVmcRelocationServiceExtension();
    	
        // props stays null and is passed as-is to either relocate call, together with a null last
        // argument.
        Properties props = null;
   	
    	try {
    		if ((null != the_option) && (the_option.equalsIgnoreCase("m"))) {
    			
    			reloService.relocate(new long[] {source_vs_oid}, target_host_oid, props, null);
    		} else
    			reloService.relocate(source_vs_oid, target_host_oid, props, null);
    	} catch (ResourceCachingException e) {
    		// Only ResourceCachingException and RelocationDataException are caught here; they go
    		// to the stack trace output rather than the logger, and the method still reaches its
    		// exit log.
    		e.printStackTrace();
    	} catch (RelocationDataException e) {
    		e.printStackTrace();
    	}

    	if(logger.isLoggable(Level.FINER))
    		logger.exiting(CLASSNAME, METHODNAME);
    }
 
    
}
