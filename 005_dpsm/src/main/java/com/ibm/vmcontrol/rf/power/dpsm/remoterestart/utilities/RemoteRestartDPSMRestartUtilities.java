/*
 * Runs the DPSM remote-restart steps for a virtual server moving from a source host to a target
 * host, turning failures into ResiliencyException. restartSource returns the device descriptor
 * from the source restart's bean, the kind of value restartDestination places in the bean sent to
 * the target. On a nonzero target exit code, restartDestination runs recover and cleanup calls
 * chosen by that code and then throws, except for code 84, which ends like success by recording
 * the server as RESTARTED. relocateVirtualServerLogicalNetwork moves the server's networks only
 * when validation finds no fatal message, then registers the undo with the rollback object.
 */
package com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities;

import com.ibm.director.vmc.resiliency.services.ResiliencyException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.RemoteRestartDPSMHandler;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.beans.RemoteRestartCleanupBean;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.beans.RemoteRestartRecoverBean;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.beans.RemoteRestartRestartBean;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartMap;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public class RemoteRestartDPSMRestartUtilities {
    private static String CLASSNAME = RemoteRestartDPSMRestartUtilities.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),"Power");
    
    public static final String ATTR_VIOS_DESCRIPTION = "VIOS_descriptor";//VIOS device description attribute
    
    
    /**
     * Attempt to execute remoteRestart on source host.  In the event of failure throw a resiliency exception.
     * @param vsMEP
     * @param sourceHostMEP
     * @return the reserved storage VIOS Descriptor for the target partition
     * @throws ResiliencyException if the restart fails
     */
    public static String restartSource(IManageableEndpoint vsMEP, 
                                           IManageableEndpoint sourceHostMEP) 
                                           throws ResiliencyException {
        final String METHODNAME = "restartSource";
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        
        RemoteRestartRestartBean rrRestartBean = new RemoteRestartRestartBean();        
        if(logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Running DPSM API restartSource, parameters: Host="+MEUtils.getMEName(sourceHostMEP)+ " Partition=" + MEUtils.getMEName(vsMEP));
        
        // The handler's returned bean replaces the local one; the exit code, error messages and
        // device descriptor are all read from it.
        rrRestartBean  = RemoteRestartDPSMHandler.restartSource(sourceHostMEP, vsMEP, rrRestartBean);

        // Stays empty unless the restart fails, when it holds the DPSM error text.
        String rrlparErrorMessage = "";
        // Any nonzero exit code is a failure here; unlike the target side, no recovery or cleanup
        // is attempted before throwing.
        if (rrRestartBean.getExitCode() != 0 ) { 
            rrlparErrorMessage = rrRestartBean.getErrorMessages();
            String msg = "Remote restart failed on source partition.";
            String hostName = MEUtils.getMEName(sourceHostMEP);
            String vsName = MEUtils.getMEName(vsMEP);
            String[] params = {vsName, hostName, rrlparErrorMessage};
            // Message parameters are ordered server name, host name, then the DPSM error text,
            // with the English text passed alongside as msg.
            throw new ResiliencyException(MessageUtils.loadMessage("DNZVMP222E", params, msg));                
        }
        
        // Returned as read from the bean; reached only on exit code 0.
        String DeviceDesc = rrRestartBean.getLparDeviceDesc();

        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        return DeviceDesc;
    }

    
    /**
     * Attempt to execute remoteRestart on the target host.  In the event of failure do any recovering 
     * or cleanup warranted by the error code and then throw a resiliency exception.  Once remote restart 
     * on the target host completes, the remote restart state of the virtual server is set to 'RESTARTED'.
     * Note: RemoteRestart error code 84 is not treated as a failure.
     * @param vsMEP
     * @param targetHostMEP
     * @param sourceHostMEP
     * @param reservedStgVIOSDescriptor
     * @throws ResiliencyException if the restart fails
     */
    public static void restartDestination(IManageableEndpoint vsMEP, 
    		                              IManageableEndpoint targetHostMEP, 
    		                              IManageableEndpoint sourceHostMEP, 
    		                              String reservedStgVIOSDescriptor)
    		                              throws ResiliencyException {
        final String METHODNAME = "restartDestination";
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        if(logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Running DPSM API restartDestination, parameters: Host="+MEUtils.getMEName(targetHostMEP)+ " Partition=" + MEUtils.getMEName(vsMEP) + " VIOS Descriptor=" + reservedStgVIOSDescriptor);

        // The descriptor from the source step goes into the request bean so the target restart
        // receives it.
        RemoteRestartRestartBean rrRestartBean = new RemoteRestartRestartBean(reservedStgVIOSDescriptor); 
    	rrRestartBean = RemoteRestartDPSMHandler.restartDestination(targetHostMEP, vsMEP, rrRestartBean);
    	// Recover and cleanup calls take the partition by name rather than by endpoint, so the
    	// name is resolved once here.
    	String lparName = MEUtils.getMEName(vsMEP);    
    	// Exit code 0 skips this whole block and goes straight to recording RESTARTED.
    	if (rrRestartBean.getExitCode() != 0 ) {       
            RemoteRestartRecoverBean rrRecoverBean;
            RemoteRestartCleanupBean rrCleanupBean;
    	    // Each case runs its recovery steps and then reaches the shared check below. The
    	    // results of these recover and cleanup calls are not inspected, except for cleanup's
    	    // code 90 in case 86, so a failed recovery does not change the exception thrown.
    	    switch (rrRestartBean.getExitCode()) {
    	        // 81 and 82 share one branch: a recover on the source host with "s" and true.
    	        case 81:
    	        case 82:  
    	            if(logger.isLoggable(Level.FINER))
    	                logger.finer("Post restart on destination host "+MEUtils.getMEName(targetHostMEP)+" for partition "+ lparName +". Exit code = 81 or 82. Calling source recovery");
    	       
    	            rrRecoverBean = new RemoteRestartRecoverBean("s", true);
    	            rrRecoverBean = RemoteRestartDPSMHandler.recover(sourceHostMEP, lparName, rrRecoverBean);
    	            break;

    	        // Source recover first, then a target recover with "d"; the same pair that case 91
    	        // runs.
    	        case 83:
    	            if(logger.isLoggable(Level.FINER))
    	                logger.finer("Post restart on destination host "+MEUtils.getMEName(targetHostMEP)+" for partition "+ lparName +". Exit code = 83. Calling source and destination recovery");
    	            
    	            rrRecoverBean = new RemoteRestartRecoverBean("s", true);
    	            rrRecoverBean = RemoteRestartDPSMHandler.recover(sourceHostMEP, lparName, rrRecoverBean);
    	            rrRecoverBean = new RemoteRestartRecoverBean("d", true);
    	            rrRecoverBean = RemoteRestartDPSMHandler.recover(targetHostMEP, lparName, rrRecoverBean);
    	            break;
    	           
    	        // Target recover only; because of the check below, this is the one nonzero code
    	        // that reaches setState instead of throwing.
    	        case 84:
    	            if(logger.isLoggable(Level.FINER))
    	                logger.finer("Post restart on destination host "+MEUtils.getMEName(targetHostMEP)+" for partition "+ lparName +". Exit code = 84. Calling destination recovery");
    	          
    	            rrRecoverBean = new RemoteRestartRecoverBean("d", true);
    	            rrRecoverBean = RemoteRestartDPSMHandler.recover(targetHostMEP, lparName, rrRecoverBean);
    	            break;
    	           
    	        case 86:
    	            if(logger.isLoggable(Level.FINER))
    	                logger.finer("Post restart on destination host "+MEUtils.getMEName(targetHostMEP)+" for partition "+ lparName +". Exit code = 86. Calling source cleanup");
    	            
    	            // true sets the force flag, as the forceCleanup argument does in
    	            // cleanupPartition.
    	            rrCleanupBean = new RemoteRestartCleanupBean(true);
    	            rrCleanupBean = RemoteRestartDPSMHandler.cleanup(sourceHostMEP, lparName, rrCleanupBean);
    	            // Exit code 90 from the source cleanup triggers a second round: a source
    	            // recover, then a forced cleanup on the target host; any other cleanup result
    	            // goes straight to the throw.
    	            if (rrCleanupBean.getExitCode() == 90) {    	                
    	                if(logger.isLoggable(Level.FINER))
    	                    logger.finer("Cleanup failed on source host "+MEUtils.getMEName(sourceHostMEP)+" for partition "+ lparName +". Exit code = 90. Calling source recover and destination cleanup");
    	               
    	                rrRecoverBean = new RemoteRestartRecoverBean("s", true);
    	                rrRecoverBean = RemoteRestartDPSMHandler.recover(sourceHostMEP, lparName, rrRecoverBean);
    	                rrCleanupBean = new RemoteRestartCleanupBean(true);
    	                rrCleanupBean = RemoteRestartDPSMHandler.cleanup(targetHostMEP, lparName, rrCleanupBean);    	            
    	            }
     
    	            break;
           
    	        // Same single source recover as codes 81 and 82.
    	        case 87:
    	            if(logger.isLoggable(Level.FINER))
                        logger.finer("Post restart on destination host " + MEUtils.getMEName(targetHostMEP) + " for partition " + lparName + ". Exit code = 87. Calling source recovery");
    	            
    	            rrRecoverBean = new RemoteRestartRecoverBean("s", true);
    	            rrRecoverBean = RemoteRestartDPSMHandler.recover(sourceHostMEP, lparName, rrRecoverBean);
    	            break;

    	        // Same source-then-target recover pair as code 83.
    	        case 91:
    	            if(logger.isLoggable(Level.FINER))
                        logger.finer("Post restart on destination host " + MEUtils.getMEName(targetHostMEP) + " for partition " + lparName + ". Exit code = 91. Calling source and destination recovery");

    	            rrRecoverBean = new RemoteRestartRecoverBean("s", true);
                    rrRecoverBean = RemoteRestartDPSMHandler.recover(sourceHostMEP, lparName, rrRecoverBean);
                    rrRecoverBean = new RemoteRestartRecoverBean("d", true);
                    rrRecoverBean = RemoteRestartDPSMHandler.recover(targetHostMEP, lparName, rrRecoverBean);
    	            break;
           
    	        // Cleanup on the source, then recover on the target; the recover runs whatever the
    	        // cleanup returned.
    	        case 92:
    	            if(logger.isLoggable(Level.FINER))
    	                logger.finer("Post restart on destination host "+MEUtils.getMEName(targetHostMEP)+" for partition "+ lparName +". Exit code = 92. Calling source cleanup and destination recovery");
    	            
    	            rrCleanupBean = new RemoteRestartCleanupBean(true);
    	            rrCleanupBean = RemoteRestartDPSMHandler.cleanup(sourceHostMEP, lparName, rrCleanupBean);
    	            rrRecoverBean = new RemoteRestartRecoverBean("d", true);
    	            rrRecoverBean = RemoteRestartDPSMHandler.recover(targetHostMEP, lparName, rrRecoverBean);
    	            break;
            
    	        // Unlisted codes get no recovery, only this warning, and still throw below.
    	        default:
    	            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Remote restart failed on destination host with unrecognized error code: " + rrRestartBean.getExitCode());
    	    }   
    	    
    	        // Error code 84 is not treated as a failure
    	    if (rrRestartBean.getExitCode() != 84) {
                // Example: exit code 86 with a cleanup exit of 90 runs source cleanup, source
                // recover and target cleanup, then arrives here and throws DNZVMP216E with
                // parameters server, source host, target host and the DPSM error text.
                String errorString = rrRestartBean.getErrorMessages();
                String vsName = MEUtils.getMEName(vsMEP);
                String sourceHostName = MEUtils.getMEName(sourceHostMEP);
                String targetHostName = MEUtils.getMEName(targetHostMEP);
                String msg = "Remote restart failed on target host " + targetHostName + " for virtual server " + vsName + " with error message " + errorString;
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, msg);
                String [] params = {vsName, sourceHostName, targetHostName, errorString};
                throw new ResiliencyException(MessageUtils.loadMessage("DNZVMP216E", params, msg));
            }           
        }

        // record the virtual server as restarted
        RemoteRestartDPSMHandler.setState(sourceHostMEP, vsMEP, RemoteRestartMap.RESTARTED);
           
        // Reached only on exit code 0 or 84, after the RESTARTED state was recorded through the
        // source host endpoint.
        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }
    
    
    /**
     * Check whether the VLANs (VSNetworks) of the partition can be relocated to the target host.  If no 
     * fatal problems are reported, relocate the networks of the virtual server to the target host and 
     * register the rollback.  Otherwise issue a warning that the VLAN is not valid for the target host.
     * @param vsMEP
     * @param targetHostMEP
     * @param sourceHostMEP
     * @param rollback
     * @throws ResiliencyException if the target host or the networks cannot be resolved
     */
    public static void relocateVirtualServerLogicalNetwork(IManageableEndpoint vsMEP, 
    		                                                IManageableEndpoint targetHostMEP,
    		                                                IManageableEndpoint sourceHostMEP,
    		                                                RemoteRestartDPSMRollbackRestart rollback)
    		                                                throws ResiliencyException {
        final String METHODNAME = "relocateVirtualServerLogicalNetwork";
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        // The target host is looked up in the resource caching service by GUID and resource type;
        // the validation below takes this ResourceInstance rather than the endpoint.
        ResourceInstance tgtHostRI = null;
        try {
            tgtHostRI = Services.getRCS().getResource(new ResourceReference(null, targetHostMEP.getGUID(), targetHostMEP.getResourceType()));
        } catch (ResourceCachingException rce) {
            if(logger.isLoggable(Level.FINER))
                logger.finer("Exception occurred resolving to target host with OID " + targetHostMEP.getObjectID());
           
            // A failed lookup ends the method before any validation or relocation, so nothing is
            // registered with the rollback.
            throw RemoteRestartDPSMCommonUtilities.convertToResiliencyException(rce);
        }
        
        // check whether the networks of the virtual server can be relocated to the target host
        List<String> msgs;
        try {
            // Returns validation messages for the server's networks against the target; a
            // VSMException here is converted and thrown, like the lookup failure.
            msgs = NVMUtils.vsNetworksRelocateable(vsMEP, tgtHostRI);
        } catch (VSMException e) {
            if(logger.isLoggable(Level.FINER))
                logger.finer("Execution Exception in attempting to validate network is relocatable to target host with OID " + targetHostMEP.getObjectID());
            throw RemoteRestartDPSMCommonUtilities.convertToResiliencyException(e);
        }
       
        boolean errors = false;
        // A null or empty list counts as no problems, so relocation goes ahead.
        if(msgs != null && msgs.size() > 0) {
            
            // indexOf is a substring test, so "680" anywhere in a message marks it fatal; the loop
            // logs every message rather than stopping at the first fatal one.
            for(String msg : msgs) {
                // 680 identifies fatal problems; other messages are only logged as warnings
                if(msg.indexOf("680") >= 0) {
                    logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, msg);
                    errors = true;
                } else {
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, msg);
                }
            }
        }
        
        // Fatal problems only produce a warning: the method returns normally without relocating or
        // registering a rollback, so callers see no exception.
        if(errors == true) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "VLAN for virtual server " + MEUtils.getMEName(vsMEP) + " is not valid for target host " + MEUtils.getMEName(targetHostMEP));
        } else {
            try {
                // Relocation is keyed by the object IDs of the server and the target host.
                NVMUtils.relocateVSNetworks(vsMEP.getObjectID(), targetHostMEP.getObjectID());
                // Registered only after relocateVSNetworks returns, so a rollback entry exists
                // only for networks that were moved, with the source host passed along.
                rollback.setRollbackRelocateVirtualServerLogicalNetwork(vsMEP, sourceHostMEP);
            } catch (VSMException e) {
                // A failed relocation is logged and not rethrown; the method returns normally with
                // no rollback entry.
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "VLAN for virtual server " + MEUtils.getMEName(vsMEP) + " not relocated to target host " + MEUtils.getMEName(targetHostMEP));
            }
        }

        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }
}
