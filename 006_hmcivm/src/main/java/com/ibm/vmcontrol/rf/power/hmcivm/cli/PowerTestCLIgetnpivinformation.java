/*
 * Implements a test CLI command that prints NPIV-related information for the endpoint named by
 * -o/--oid, optionally narrowed by a pool OID given with -p/--pool. The public method collects the
 * two values, and runCommand resolves the endpoint through MEUtils. runCommand prints the
 * endpoint's name and whether it is a VIOS, LPAR or host, then issues up to four queries through
 * PowerVirtualUtilitiesExtension, each as command 29 with a different parameter list. Which
 * queries run depends on the endpoint's kind flags and on whether a nonzero pool OID was given.
 * Each query prints its own failure and does not stop the queries after it.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.extension.PowerVirtualUtilitiesExtension;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This task prints NPIV information for an LPAR, VIOS or host.
 *
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
        "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n\n")
public class PowerTestCLIgetnpivinformation extends PowerTestCLI
{
    private static String CLASSNAME = PowerTestCLIgetnpivinformation.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * Reports itself under the method name getnpivinformation, gathers the OID and pool strings,
     * and hands them to runCommand; anything thrown from runCommand is logged at SEVERE rather
     * than propagated.
     */
    public void maxVirtualAdapters (VsmCLI.VsmCLI_data m, String args[], String[] fileBuffers) throws IOException, ReturnCodeException,
            NumberFormatException, VSMException
    {
        final String METHODNAME = "getnpivinformation";
        if (logger.isLoggable(Level.FINER))
        {
        logger.entering(CLASSNAME,METHODNAME);
        }

        // Find what option
        String[] options = { "h|?", "help", "o|oid=","p|pool=", "v|verbose" };
        m.m_Util.getOpt_n_Arguments(m, options, args, METHODNAME);
        boolean done = m.m_Util.commonOptions(m, METHODNAME);

        if(!done)
        {

            String pool = null;
            long oid =0;

            try
            {
                String oidStr = m.m_Util.getOpt("o|oid", m, METHODNAME);
                // A non-numeric OID prints a message and leaves oid at 0, and runCommand is still
                // called with that 0.
                oid = Long.valueOf(oidStr);
            }
            catch (NumberFormatException e)
            {
                m.m_stdout.println("OID can only contain numbers.");
            }
            
            try
            {
                // The pool stays a string here and is converted in runCommand, so a non-numeric
                // pool throws NumberFormatException there after the name and kind lines are
                // printed, and it ends up in the SEVERE log below.
                pool = m.m_Util.getOpt("p|pool", m, METHODNAME);

            }
            catch (Exception e)
            {
                m.m_stdout.write("Exception: "+e);
        
            }

            try
            {
                runCommand(m, oid, pool);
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
     * @param pool
     * @throws Exception
     */
    private void runCommand(VsmCLI.VsmCLI_data m,  Long oid, String pool) throws Exception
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

        // The three kind flags are checked separately, so every block below whose condition holds
        // runs, in the order written.
        IManageableEndpoint targetMep = MEUtils.getTargetMEP(oid);
        
        long poolOid = 0L;
        
        m.m_stdout.println("Name:    "+MEUtils.getMEName(targetMep));
        boolean isVios = MEUtils.isVIOS(targetMep);
        boolean isLpar = MEUtils.isLPAR(targetMep);
        boolean isHost = MEUtils.isHost(targetMep);
        
        // Query Logical Partition Properties.
        m.m_stdout.println("Is VIOS: " + isVios +", Is LPAR: " + isLpar + ", Is Host: " + isHost);
        
        // Pool OID 0 counts as no pool, so the two pool-dependent queries are skipped both when -p
        // is absent and when it is given as 0.
        if (pool != null)
        {
            poolOid = Long.parseLong(pool);
            m.m_stdout.println("Pool: "+ poolOid);
        }

        PowerVirtualUtilitiesExtension ext = new PowerVirtualUtilitiesExtension();
        
        // LPAR_MAX_CONNECTIONS
        if (isLpar && !isVios)
        {
            // Reached only for an LPAR that is not also a VIOS; an endpoint reporting both kinds
            // gets the VIOS queries instead.
            try
            {
                
                List<Property> params = new ArrayList<Property>();
                // Each parameter Property is built from a name, a value and a trailing number;
                // this query sends a single one, getInfo with value 30.
                params.add(new Property("getInfo", 30, 7));
                List<Property> returnList = ext.runCommand(29, oid, params, null, locale);
                
                for( Property prop : returnList)
                {
                    m.m_stdout.println(prop.toString());
    
                }
            }
            catch(Exception e)
            {
                m.m_stdout.println("LPAR_MAX_CONNECTIONS Failed.");
                m.m_stdout.println(e);
            }
        }
        //VIOS_STORAGE_PATH_TYPE
        if (isVios && poolOid !=0)
        {
            // Requires both a VIOS and a nonzero pool; the pool OID is sent as a second parameter
            // after the selector value 32.
            try
            {
                List<Property> params = new ArrayList<Property>();
                params.add(new Property("CheckStoragePathType", 32, 7));
                params.add(new Property("PoolOid", poolOid, 8));
                List<Property> returnList = ext.runCommand(29, oid, params, null, locale);
                
                for( Property prop : returnList)
                {
                    m.m_stdout.println(prop.toString());
                    
                }
            }
            catch(Exception e)
            {
                m.m_stdout.println("VIOS_STORAGE_PATH_TYPE Failed.");
                m.m_stdout.println(e);
            }
        }
        //VIOS_MAX_AVAILABLE_SLOTS
        if (isVios)
        {
            // Runs for every VIOS whether or not a pool was given.
            try
            {
                List<Property> params = new ArrayList<Property>();
                params.add(new Property("SwitchProperty", 31, 7));
                List<Property> returnList = ext.runCommand(29, oid, params, null, locale);
                
                for( Property prop : returnList)
                {
                    m.m_stdout.println(prop.toString());
                }
            }
            catch (Exception e)
            {
                m.m_stdout.println("VIOS_MAX_AVAILABLE_SLOTS Failed.");
                m.m_stdout.println(e);
                
            } 
        }
        
        // HOST_NUMBER_OF_ENABLED_VIOS
        if (isHost && poolOid !=0)
        {
            try
            {
                List<Property> params = new ArrayList<Property>();
                // Both parameters here share the name SwitchProperty: the first carries the value
                // 33 and the second carries the pool OID.
                params.add(new Property("SwitchProperty", 33, 7));
                params.add(new Property("SwitchProperty", poolOid, 8));
                List<Property> returnList = ext.runCommand(29, oid, params, null, locale);

                for( Property prop : returnList)
                {
                    m.m_stdout.println(prop.toString());
                }
                
            }catch(Exception e)
            {
                // Unlike the other blocks, this failure message names the pool but does not print
                // the exception.
                m.m_stdout.println("HOST_NUMBER_OF_ENABLED_VIOS failed for pool: "+poolOid);
            }
            
        }

        
        // The closing marker and blank line are printed even when every query failed or none
        // applied.
        m.m_stdout.println("End of getnpivinformation.");
        m.m_stdout.println("");

        if (logger.isLoggable(Level.FINER))
        {
        logger.exiting(CLASSNAME, METHODNAME);
        }

    }
    
   
}
