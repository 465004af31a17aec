/*
 * Reads an object ID from the -o/--oid option and builds a text report of processor, memory and
 * network adapter information for it. Each section's toString is appended in turn, followed by
 * NEWLINE. If commonOptions reports the call as already handled, no lookup runs and an empty
 * string is returned. Any failure in parsing or lookup is logged at SEVERE and rethrown as a
 * VSMException that carries only the message.
 */
package com.ibm.vmcontrol.rf.power.dpsm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.dpsm.lifecycle.api.MemoryInfoDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.lifecycle.api.NetworkAdapterInfoDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.lifecycle.api.ProcessorInfoDPSM;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2011, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class DPSMTestCLIcaptureapi extends DPSMTestCLI
{
    /**
     * The class name serves as both the logger name and the source-class tag in the entering,
     * exiting and logp records.
     */
    private static String CLASSNAME = DPSMTestCLIcaptureapi.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    

    public String captureapi(VsmCLI_data data, String[] args, String[] fileBuffers)
              throws IOException, ReturnCodeException, NumberFormatException, VSMException
    {
        final String METHODNAME = "captureapi";
        
        if (logger.isLoggable(Level.FINER)) 
            logger.entering(CLASSNAME, METHODNAME);
        

        // Required before using getopt functions.
        String usage[] = {
            "h|?",
            "help",
            "o|oid=",
            "v|verbose"
        };

        // handle unknown parameters.
        data.m_Util.getOpt_n_Arguments(data, usage, args, METHODNAME);

        
        // Create a place for the result to be returned as a String.
        StringBuffer result = new StringBuffer();
         
        // When commonOptions returns true the lookups are skipped entirely, and the method returns
        // an empty string.
        boolean done = data.m_Util.commonOptions(data, METHODNAME);
        if (!done)
        {   
            try{
                
                // A non-numeric or out-of-range oid, such as "12abc", makes parseLong throw
                // NumberFormatException, which the catch below turns into a VSMException.
                long oid =Long.parseLong(data.m_Util.getOpt("o|oid", data, METHODNAME));
                Locale locale = Locale.getDefault();
                
                // Sections are appended in the order processor, memory, network. If a later lookup
                // fails, the text already appended is discarded, because the catch throws instead
                // of returning.
                result.append(ProcessorInfoDPSM.getProcessorInfo(oid, locale).toString()).append(Constants.NEWLINE);
                result.append(MemoryInfoDPSM.getMemoryInfo(oid, locale).toString()).append(Constants.NEWLINE);
                result.append(NetworkAdapterInfoDPSM.getNetworkInfo(oid, locale).toString()).append(Constants.NEWLINE);
            }
            catch(Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
                // The new VSMException carries only the message; the original stack trace survives
                // only in the SEVERE log record above.
                throw new VSMException(e.getLocalizedMessage());
            }    
        }
        
        if (logger.isLoggable(Level.FINER)) 
            logger.exiting(CLASSNAME, METHODNAME, result.toString());
        
        return result.toString();
    }
    
}
