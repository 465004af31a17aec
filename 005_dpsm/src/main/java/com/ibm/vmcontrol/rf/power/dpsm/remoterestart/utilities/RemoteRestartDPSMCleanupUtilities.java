package com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.RemoteRestartDPSMHandler;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.beans.RemoteRestartCleanupBean;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.beans.RemoteRestartRecoverBean;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public class RemoteRestartDPSMCleanupUtilities {
    private static String CLASSNAME = RemoteRestartDPSMCleanupUtilities.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),"Power");
    
    /**
     * Attempts to run a cleanup on the given partition.
     * @param hostMEP the {@link IManageableEndpoint} of the host on which the cleanup is to be run
     * @param lparName the name of the partition to clean up
     * @param forceCleanup if true, the cleanup command will be run using the force flag
     * @return true if the cleanup command was successful, otherwise false
     * @throws VSMException if there is an error that prevents the cleanup from running
     */
    public static boolean cleanupPartition(IManageableEndpoint hostMEP, 
                                           String lparName, 
                                           boolean forceCleanup)
                                           throws VSMException {
        final String METHODNAME = "cleanupPartition";
        if(logger.isLoggable(Level.FINEST))
            logger.entering(CLASSNAME, METHODNAME);

        //Perform a cleanup on the partition
        if(logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Attempting a remote restart cleanup on host " + MEUtils.getMEName(hostMEP) + " with partition " + lparName);
        
        // The else belongs to the inner forceCleanup test. Both messages are written only when
        // FINEST is loggable.
        if(logger.isLoggable(Level.FINEST))
            if (forceCleanup)
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Running DPSM cleanup on host " + MEUtils.getMEName(hostMEP) +" with VS " + lparName + ", using the force flag.");
            else
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Running DPSM cleanup on host " + MEUtils.getMEName(hostMEP) +" with VS " + lparName);

        // The force flag reaches the handler only through the bean. The handler's returned bean is
        // kept because its exit code is what gets tested below.
        RemoteRestartCleanupBean cleanupBean = new RemoteRestartCleanupBean(forceCleanup);
        cleanupBean = RemoteRestartDPSMHandler.cleanup(hostMEP, lparName, cleanupBean);

        // Any nonzero exit code counts as a failure. It is logged as severe and reported by
        // returning false rather than by throwing, so the caller decides what to do next. A
        // VSMException from the handler still propagates.
        if (cleanupBean.getExitCode() != 0 ) {
            String msg = "Unable to run remote restart cleanup for target partition.";
            String hostName = MEUtils.getMEName(hostMEP);
            String vsName = lparName;
            String [] params = {hostName, vsName};
            logger.severe(MessageUtils.loadMessage("RR_CLEANUP_FAILED", params, msg));
            return false;
        }
        
        if(logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Successfully performed remote restart cleanup on partition " + lparName + " on host " + MEUtils.getMEName(hostMEP));

        if(logger.isLoggable(Level.FINEST))
            logger.exiting(CLASSNAME, METHODNAME);

        return true;
    }
    
    
    /**
     * Attempt to perform a source recovery of the partition on the given host
     * @param hostMEP
     * @param lparName
     * @throws VSMException if the recovery fails
     */
    public static void recoverPartition(IManageableEndpoint hostMEP, 
                                         String lparName)
                                         throws VSMException {
        final String METHODNAME = "recoverPartition";
        if(logger.isLoggable(Level.FINEST))
            logger.entering(CLASSNAME, METHODNAME);
        if(logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Attempting a remote restart recovery on host " + MEUtils.getMEName(hostMEP) + " with partition " + lparName);
        
        //Perform a source recover of the partition on the host
        RemoteRestartRecoverBean recoverBean = new RemoteRestartRecoverBean("s", false);
        // This recovery passes "s" with false. The recoveries after a failed destination restart
        // in RemoteRestartDPSMRestartUtilities pass true.
        recoverBean = RemoteRestartDPSMHandler.recover(hostMEP, lparName, recoverBean);
        // Unlike cleanupPartition, a nonzero exit code here always becomes a VSMException. Its
        // parameters are the host name, then the partition name.
        if(recoverBean.getExitCode() != 0) {
            String msg = "Unable to run remote restart cleanup for target partition.";
            String hostName = MEUtils.getMEName(hostMEP);
            String[] params = {hostName, lparName};
            throw new VSMException(MessageUtils.loadMessage("RR_RECOVER_FAILED", params, msg));                
        }
        if(logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Successfully performed remote restart recovery on partition " + lparName + " on host " + MEUtils.getMEName(hostMEP));

        if(logger.isLoggable(Level.FINEST))
            logger.exiting(CLASSNAME, METHODNAME);
    }
}
