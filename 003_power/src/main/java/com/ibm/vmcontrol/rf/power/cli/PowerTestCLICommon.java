/*
 * Provides test CLI commands on top of VsmCLI. Each public command calls init_cmd to obtain a
 * VsmCLI_data object, passes it with the arguments and file buffers to a helper object created for
 * that command, then calls end_cmd and returns the m_rv field of that data object. Because end_cmd
 * comes last, an exception from a helper leaves it uncalled and propagates to the caller.
 */
package com.ibm.vmcontrol.rf.power.cli;

import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.Constants;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Locale;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class PowerTestCLICommon extends VsmCLI {
	
    @Override
    public String getSummary() {
        // Returns an empty string as this command set's summary.
        return "";
    }

    public int createmockresources(Locale locale, String args[], String fileBuffers[], Writer out, Writer err,
            Reader stdin) throws ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException,
            VSMException {
        final String TARGET = "createmockresources";
        final String METHODNAME = TARGET;
        // The same data object is passed to the helper and later to end_cmd, and its m_rv field
        // becomes the command's return value.
        VsmCLI_data m = init_cmd(locale, out, err, METHODNAME);
        
        PowerTestCLIcreatemockresources CLI_createmockresources = new PowerTestCLIcreatemockresources();
        try {
			CLI_createmockresources.create(m, args, fileBuffers);
		} catch (VSMException e) {
			err.write(e.getLocalizedMessage() + Constants.NEWLINE);
			throw e;
		}
		
        end_cmd(m, TARGET);
        return m.m_rv;
    }
    
    public int checkWorkloadRules(Locale locale, String args[], String fileBuffers[],
    		Writer out, Writer err, Reader stdin) throws SystemPoolException, ResourceNotFoundException,
    	   ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException {
    	final String TARGET = "checkWorkloadRules";
        final String METHODNAME = TARGET;
        VsmCLI_data m = init_cmd(locale, out, err, METHODNAME);
        
        PowerTestCLIcheckWorkloadRules PCLI_checkWorkloadRules = new PowerTestCLIcheckWorkloadRules();
        // Unlike createmockresources, exceptions here are not caught, so nothing is written to the
        // error writer before they propagate.
        PCLI_checkWorkloadRules.checkWorkloadRules(m, args, fileBuffers);
    	
        end_cmd(m, TARGET);
        return m.m_rv;
    }

    public int checkPoolRules(Locale locale, String args[], String fileBuffers[],
    		Writer out, Writer err, Reader stdin) throws SystemPoolException, ResourceNotFoundException,
    	   ResourceCollectionException, IOException, NumberFormatException, ReturnCodeException, VSMException {
    	final String TARGET = "checkPoolRules";
        final String METHODNAME = TARGET;
        VsmCLI_data m = init_cmd(locale, out, err, METHODNAME);
        
        PowerTestCLIcheckPoolRules PCLI_checkPoolRules = new PowerTestCLIcheckPoolRules();
        // Any exception from the helper propagates uncaught, skipping end_cmd.
        PCLI_checkPoolRules.checkPoolRules(m, args, fileBuffers);
    	
        end_cmd(m, TARGET);
        return m.m_rv;
    }
}
