/*
 * Reads the RMC state of one partition through an HMC lssyscfg CLI call made with the stored SSH
 * auth handle. getRmcState creates one LssyscfgCmdCaller on first use and keeps it, along with a
 * one-element LPAR id filter built from the endpoint's "VMID" property, for later calls. The call
 * asks only for rmc_state and turns the single record it returns into an RmcState. Any other
 * outcome goes to Utils.handleCLIErrorRC, and UNKNOWN is returned.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.endpoint;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.endpoint.RmcData;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RmcDataHMC extends RmcData {
	
    static String copyright()
    {
        return "\n\nLicensed Materials - Property of Example Vendor\nPackage: com.ibm.library.graphics\n(C) Copyright Example Vendor 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    }
    private static String CLASSNAME = RmcDataHMC.class.getName();
    private final static CommonLogger logger =
        new CommonLogger( Logger.getLogger(CLASSNAME), "Power");

    /**
     * Only this field is requested, so each result record carries just the "rmc_state" key read
     * below.
     */
    private static final String[] FORMAT_PARMS = { "rmc_state" };

    private SSHAuthHandle auth = null;

    private LssyscfgCmdCaller lssyscfg = null;
    private int[] lparIdFilter = null;

	public RmcDataHMC(IManageableEndpoint targetMEP, SSHAuthHandle auth) {
		super(targetMEP);
		this.auth = auth;
	}

	@Override
	public RmcState getRmcState() throws VSMException {
        final String METHODNAME = "getRmcState";

        if ( logger.isLoggable(Level.FINER) )
            logger.entering(CLASSNAME, METHODNAME);

        RmcState rmcState = RmcState.UNKNOWN;

        try
        {
             if (lssyscfg == null)
                 lssyscfg = new LssyscfgCmdCaller(auth);
             
             // Built once and reused; a VMID that is not a number makes Integer.valueOf throw
             // NumberFormatException, which this method does not catch.
             if (lparIdFilter == null)
                 lparIdFilter = new int[] {Integer.valueOf(MEUtils.getMEPropertyString(getTargetMEP(), "VMID"))};

             @SuppressWarnings("unchecked")
             final List<Hashtable<String,String>> results = lssyscfg.getLparInfo(FORMAT_PARMS, lparIdFilter);
        	
             // The filter names one LPAR, so exactly one record is expected; for example, exit
             // value 0 with two records still takes the error branch.
             if ( lssyscfg.getExitValue() == 0 && results != null && results.size() == 1 ) {
             	 Hashtable<String,String> record = results.get(0);
             	 rmcState = RmcState.toRmcState( record.get("rmc_state") );
             }
             else {
             	// The call failed or gave an unexpected result: hand it to the
             	// CLI error handler (221 is passed as the special exit value)
             	// and return the unknown state.
             	try {
            	     // If the handler returns without throwing, rmcState is still UNKNOWN, and
            	     // that value is logged and returned.
            	     Utils.handleCLIErrorRC(lssyscfg.toString(), results, 221L, true);
             	}
             	catch (VSMException e) {
             	     // Since something went wrong with the call, set the state to unknown.
             	     return RmcState.UNKNOWN;
             	}
             }
        }
        finally
        {
             if (logger.isLoggable(Level.FINER))
                  logger.exiting(CLASSNAME, METHODNAME,
                       new String( "rmcState=" + rmcState ));
        }
        return rmcState;
	}

}
