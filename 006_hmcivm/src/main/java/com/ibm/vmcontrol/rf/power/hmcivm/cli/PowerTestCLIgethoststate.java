/*
 * Implements a test CLI command that reads a numeric OID from the -o/--oid option and prints the
 * properties returned for it. getHostState parses the arguments and lets the shared utility handle
 * help and the common options. It then converts the OID and hands it to runCommand, which runs
 * command code 56 through PowerVirtualUtilitiesExtension and prints each returned Property on the
 * command's standard output. Failures are reported instead of thrown: a bad OID prints a message,
 * extension errors are printed inside runCommand, and anything else that escapes runCommand is
 * logged at SEVERE.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.extension.PowerVirtualUtilitiesExtension;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This task prints the state of a host.
 *
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
        "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n\n")
public class PowerTestCLIgethoststate extends PowerTestCLI
{
    private static String CLASSNAME = PowerTestCLIgethoststate.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    
    
    /**
     * Prints the state of the host with the given OID.
     *
     * @param m
     * @param args
     * @param fileBuffers
     * @throws IOException
     * @throws ReturnCodeException
     * @throws NumberFormatException
     * @throws VSMException
     */
    public void getHostState (VsmCLI.VsmCLI_data m, String args[], String[] fileBuffers) throws IOException, ReturnCodeException,
            NumberFormatException, VSMException
    {
        final String METHODNAME = "gethoststate";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME,METHODNAME);
        }

        // Find what option
        String[] options = { "h|?", "help", "o|oid=", "v|verbose"};
        // Options are parsed into m first, and the later calls look them up by the same names, so
        // the "o|oid=" entry here is read back below as "o|oid".
        m.m_Util.getOpt_n_Arguments(m, options, args, METHODNAME);
        // When commonOptions returns true, nothing else runs, so help output or another handled
        // common option skips the OID lookup entirely.
        boolean done = m.m_Util.commonOptions(m, METHODNAME);

        if(!done)
        {

            String pool = null;
            long oid =0;

            try
            {
            String oidStr =   m.m_Util.getOpt("o|oid", m, METHODNAME);
            // If the text is not numeric, oid keeps its starting value 0 and the message below is
            // printed, but runCommand is still called; for example, -o abc leads to a query for
            // OID 0.
            oid = Long.valueOf(oidStr);
            }
            catch (NumberFormatException e)
            {
                m.m_stdout.println("OID can only contain numbers.");
            }
            
            try
            {
                // The primitive oid is boxed to Long here, and any exception thrown out of
                // runCommand is only logged, not shown on stdout.
                runCommand(m,oid);
            }
            catch (Exception e)
            {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception occurred", e);
            }
      
        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        
    }
    
    
    
    /**
     * 
     * @param m
     * @param oid
     * @throws Exception
     */
    private void runCommand(VsmCLI.VsmCLI_data m,  Long oid) throws Exception
    {
        final String METHODNAME = "runCommand";
        if (logger.isLoggable(Level.FINER))
        {
        logger.entering(CLASSNAME,METHODNAME, new Object[] {oid});
        }

        Locale locale = ThreadContextService.getLocale();
        // no locale available in the thread context, use default
        if ( locale == null )
        {
            
            locale = Locale.getDefault();
        }

        PowerVirtualUtilitiesExtension ext = new PowerVirtualUtilitiesExtension();
        
        // Get Host state
        try{
            // Only the command code and the OID are passed, and the other three arguments are
            // null.
            List<Property> returnList = ext.runCommand(56, oid, null, null, null);
            
            // Each returned Property is printed on its own line in its toString form, so an empty
            // list prints nothing.
            for(Property prop : returnList)
            {
                m.m_stdout.println(prop.toString());

            }
        }
        catch(Exception e)
        {
            // Extension errors are printed here rather than rethrown, so getHostState's own catch
            // only sees failures raised outside this block.
            m.m_stdout.println("GET_HOST_STATE Failed.");
            m.m_stdout.println(e);
        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME);
        }

        
    }


}
