/*
 * Parses the options of a command that creates a virtual NPIV adapter for one managed endpoint,
 * then runs it. powerCreateAdapterNPIV reads the options and hands them to the common option
 * handling, and runCommand runs only when that handling does not report the command as finished.
 * runCommand resolves the endpoint from the numeric -o value and builds a
 * PowerNPIVCreateAdapterCommon from the -b flag. It takes the VIOSes and port groups from that
 * object and passes them to PowerStorageVirtualizerExtension.createVirtualAdapter. The
 * best-practice choice also reaches the extension through a JVM-wide system property.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualAdapterSemanticsObject;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.cli.PowerNPIVCreateAdapterCommon;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.hmcivm.storage.PowerStorageVirtualizerExtension;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(
			"\n\n"+
			"Licensed Materials - Property of IBM\n\n" +
			"(C) Copyright IBM Corp. 2013 All Rights Reserved.\n\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\n" +
			"IBM Corp.\n\n\n")

/**
 *
 * Resource function for PowerVM
 */
public class PowerTestCLICreateAdapterNPIV extends PowerTestCLI {
	private static String  CLASSNAME = PowerTestCLICreateAdapterNPIV.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger
			.getLogger(CLASSNAME), "Power");
	

	// method to test a specific TOC RfC.

    public void powerCreateAdapterNPIV(VsmCLI.VsmCLI_data data, String[] args,
		            String[] fileBuffers) throws IOException, ReturnCodeException, NumberFormatException, VSMException 
		            {
		            final String METHODNAME = "powerMultiInventoryDPSM";
		            
		        	if (logger.isLoggable (Level.FINER)) {
		        		logger.entering(CLASSNAME,METHODNAME);
		        	}
        
		            // Entries ending in '=' take a value that is read with getOpt. The others are
		            // flags that are only checked with testOpt.
		            String[] usage = {
		              	"h|?", "help",
		              	"v|verbose",
		              	"o|oid=",
		            	  "b|bestpractice"
		            };
		
		            data.m_Util.getOpt_n_Arguments(data, usage, args, METHODNAME);
		
		            boolean done = data.m_Util.commonOptions(data, METHODNAME);
		
		            if (!done) {
		                 this.runCommand(data);
		            }
		        	if (logger.isLoggable (Level.FINER)) {
		        		logger.exiting(CLASSNAME,METHODNAME);
		        	}
		            }

    /**
     * Run the command.
     * @param data
     */
    private void runCommand(VsmCLI.VsmCLI_data data) {
        final String METHODNAME = "runCommand";

    	if (logger.isLoggable (Level.FINER)) {
    		logger.entering(CLASSNAME,METHODNAME);
    	}
    	
        try {
        	String oid = data.m_Util.getOpt("o|oid", data, METHODNAME);
        	
        	// A missing or non-numeric -o value makes Long.parseLong throw NumberFormatException.
        	// The catch at the end of this method handles it like any other failure.
        	IManageableEndpoint targetMep = MEUtils.getTargetMEP(Long.parseLong(oid));
        	// The semantics object takes an array of client endpoints, so the single target is
        	// wrapped in a one-element array.
        	IManageableEndpoint vses [] = new IManageableEndpoint [] {targetMep};
        	
            // When the current thread has no locale set, the execution context falls back to the
            // JVM default locale.
            Locale locale = ThreadContextService.getLocale();
            if ( locale == null )
                locale = Locale.getDefault();
            
            SVSExecutionContext context = new SVSExecutionContext(null, locale);
            
            PowerNPIVCreateAdapterCommon common = new PowerNPIVCreateAdapterCommon(data.m_Util.testOpt("b|bestpractice", data, METHODNAME));
            
            PowerStorageVirtualizerExtension ext = new PowerStorageVirtualizerExtension ();
            
            // The property is written on every run, whichever value is chosen, so a value from an
            // earlier run in the same JVM never lingers. Any other code in the process that reads
            // this property sees the change.
            if (common.isBestPractice())
            	System.setProperty("com.ibm.vmcontrol.rf.power.storage.CreateVirtualAdapter.BestPractice", "true");
            else
            	System.setProperty("com.ibm.vmcontrol.rf.power.storage.CreateVirtualAdapter.BestPractice", "false");

            // The VIOSes and port groups come from the common object, and the client side is the
            // single target endpoint.
            SVSVirtualAdapterSemanticsObject target = 
            		new SVSVirtualAdapterSemanticsObject (common.getVioses(),
            				vses,
            				common.getPortGroups());
            
            ext.createVirtualAdapter(target, context);
           
        } catch (Exception e) {
            // Every failure ends here: the message and stack trace go to the command's stderr, and
            // the method returns normally, so the caller never sees the exception.
            data.m_stderr.println("ERROR: " + e.getMessage());
            e.printStackTrace(data.m_stderr);
        }
        
    	if (logger.isLoggable (Level.FINER)) {
    		logger.exiting(CLASSNAME,METHODNAME);
    	}
       
    }

	

}
