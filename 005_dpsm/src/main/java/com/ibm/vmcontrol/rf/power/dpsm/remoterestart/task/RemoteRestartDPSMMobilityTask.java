package com.ibm.vmcontrol.rf.power.dpsm.remoterestart.task;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.vmc.relocation.client.events.EmitVmcRelocationEvents;
import com.ibm.director.vmc.resiliency.services.ResiliencyException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMVios;
import com.ibm.vmcontrol.rf.power.dpsm.mobility.DpsmMobilityHost;
import com.ibm.vmcontrol.rf.power.dpsm.relocation.utilities.PowerUtilitiesDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities.RemoteRestartDPSMCommonUtilities;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities.RemoteRestartDPSMRestartUtilities;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities.RemoteRestartDPSMRollbackRestart;
import com.ibm.vmcontrol.rf.power.mobility.IMobilityTask;
import com.ibm.vmcontrol.rf.power.mobility.MobilityHost;
import com.ibm.vmcontrol.rf.power.mobility.MobilityManager;
import com.ibm.vmcontrol.rf.power.remoterestart.RSDViosBean;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartMap;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartRelocationUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.task.RemoteRestartMobilityTask;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(
    "\n" +
    "\n" +
    "Licensed Materials - Property of IBM\n" +
    "\n" +
    "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n" +
    "\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\n" +
    "IBM Corp.\n" +
    "\n" +
    "\n"
)

// Remote restart task for Direct Power Systems Management (DPSM)

public class RemoteRestartDPSMMobilityTask extends RemoteRestartMobilityTask implements  IExtendedDiscoveryStatusListener {
    private final static String CLASSNAME = RemoteRestartDPSMMobilityTask.class.getName();

    private final static CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * Stays an empty string rather than null until collectInventory assigns it, because
     * discoveryComplete treats null as finished.
     */
    private String m_targetCecDiscoveryId = "";
    private List<String> m_viosDiscoveryId;
    private String m_vsDiscoveryId = "";
    private long m_discoveryStart;

    private static final String WAIT_DATABASE_PROP = "com.ibm.vmcontrol.rf.power.relocation.watForDatabaseTime";

    public RemoteRestartDPSMMobilityTask( long vsOID, String vsVMID, long targetHostOID, IActivationContext context ) {
        super( vsOID, vsVMID, targetHostOID, context );
        // The placeholder keeps this list non-empty so that discoveryComplete cannot find every
        // inventory finished and call MobilityManager.taskEnding while collectInventory is still
        // submitting VIOS inventories. collectInventory removes it once all of them are submitted.
        // The list is synchronized because discoveryComplete removes entries while
        // collectInventory adds them.
        m_viosDiscoveryId = Collections.synchronizedList( new ArrayList<String>() );
        // add placeholder to list to prevent completion and removal of task before all discoveries are running
        m_viosDiscoveryId.add( "<placeholder>" );
    }
    
    /**
     * @see IMobilityTask#getTaskType
     */
    @Override
    public MobilityTaskType getTaskType() {
        return MobilityTaskType.RemoteRestart;
    }

    /**
     * isVsActive reports whether the source virtual server is powered on.
     * For DPSM the source is always reported as inactive.
     * @return false
     */
    @Override
    public boolean isVsActive() {
        final String methodName = "isVsActive";
        if( logger.isLoggable( Level.FINER ) ) logger.entering( CLASSNAME, "isVsActive" );

        // For DPSM the source is never reported as active; this method has no other outcome.
        boolean active = false;

        if( logger.isLoggable( Level.FINER ) ) logger.exiting( CLASSNAME, "isVsActive", active );
        
        return active;
    }
    
    /**
     * Returns a new DpsmMobiltyHost object for the given OID
     */
    @Override
    public MobilityHost newMobilityHost( long hostOID ) throws VSMException {
        return new DpsmMobilityHost( hostOID );
    }
    
    /**
     * DPSM remote restart does not require a separate validation step.
     */
    @Override
    protected boolean isValidationRequired() {
        return false;
    }
    
    /**
     * DPSM remote restart will carry out any needed validation during the remote
     * restart; this only logs the task.
     * @see RemoteRestartMobilityTask#validateRestart()
     */
    @Override
    protected void validateRestart() throws ResiliencyException {
        final String methodName = "validateRestart";
        if( logger.isLoggable( Level.FINER ) ) logger.entering( CLASSNAME, methodName );
        
        // log the activation strategy with which we are going to follow
        if( logger.isLoggable( Level.FINE ) ) logger.logp ( Level.FINE, CLASSNAME, methodName, "##### starting validation:" + toString() );
      
        if( logger.isLoggable( Level.FINER ) ) logger.exiting( CLASSNAME, methodName );
    }

    /** Restarts the virtual server of this task.  This will happen only after validation.
     * @throws ResiliencyException
     */
    @Override
    protected void restart() throws ResiliencyException {
        final String methodName = "restart";
        if( logger.isLoggable( Level.FINER ) ) logger.entering( CLASSNAME, methodName );

        // Main logic for performing the remote restart
        try {
            // Restart the VS
            restartVSOnHost();
        } catch( ResiliencyException re ) {
            // update errorMsg, log the fact the it has failed.
            // exception is already logged
            setErrorMsg( re.getLocalizedMessage() );
            RemoteRestartMap.setState( this.getVsDisplayName(), this.getVsVMID(), RemoteRestartMap.SOURCE_REMOTE_RESTART_FAILED );
            // Emit an event so the the UI knows remote restart has failed.
            EmitVmcRelocationEvents helper = new EmitVmcRelocationEvents();
            helper.sendRemoteRestartFailed( this.getVsOID(), this.getErrorMsg() );
            // rethrow since no need to recapture
            throw re;
        } catch( Exception e ) {
            // details are useful on the GUI
            setErrorMsg( e.getLocalizedMessage() );
            RemoteRestartMap.setState( this.getVsDisplayName(), this.getVsVMID(), RemoteRestartMap.SOURCE_REMOTE_RESTART_FAILED );
            // Emit an event so the the UI knows remote restart has failed.
            EmitVmcRelocationEvents helper = new EmitVmcRelocationEvents();
            helper.sendRemoteRestartFailed( this.getVsOID(), this.getErrorMsg() );
            String dftMsg = "Remote restart of partition with OID " + getVsOID() + " from source CEC with OID " + 
                    getSourceHostOID() + " to target CEC with OID " + getTargetHostOID() + " failed with message: " +
                    e.getLocalizedMessage();            
            // this is a genuinely unexpected exception and noteworthy for troubleshooting - log the raw exception and stack
            if( logger.isLoggable( Level.WARNING ) ) logger.logp( Level.WARNING, CLASSNAME, methodName, dftMsg, e );
            
            throw new ResiliencyException( LogUtils.pMsgE( "218", null, dftMsg, CLASSNAME, methodName ) );
        }
        
        if( logger.isLoggable( Level.FINER ) ) logger.exiting( CLASSNAME, methodName );
    }
    
    /**
     * collectInventory triggers the inventories that will update the inventory database
     * after the virtual server has been remote restarted, and its disks have been
     * assigned to the target CEC VIOS.
     */
    @Override
    protected void collectInventory() {
        final String methodName = "collectInventory";

        if( logger.isLoggable( Level.FINER ) ) logger.entering( CLASSNAME, methodName );

        // The wait for the database linkage runs only when the restart succeeded, since only then
        // is the LPAR expected on the target host.
        if( getStatus() == MobilityStatus.Success ) {
            // The wait limit is a system property in seconds and defaults to 900. It is multiplied
            // by 1000 as an int, so values up to 2147483 keep the millisecond limit in range.
            Integer waitTimeSec = Integer.getInteger( WAIT_DATABASE_PROP, 900 ).intValue();
            
            List<String> relTypes = new ArrayList<String>( 1 );
            relTypes.add( "hosts" );
            List<String> rscTypes = new ArrayList<String>( 1 );
            rscTypes.add( "Server" );
        
            try {
                IManageableEndpoint lparMep = MEUtils.getTargetMEP( getVsOID() );
                // verify that the server > hosts > server resource linkage appears
                List< IManageableComponent > hosts = lparMep.getRelatedComponents( relTypes, rscTypes );
                if( logger.isLoggable( Level.FINEST )) {
                    logger.logp( Level.FINEST, CLASSNAME, methodName, "#### At start of collect inventory. Lpar: " + lparMep.getObjectID() );
                    if( hosts == null ) logger.logp( Level.FINEST, CLASSNAME, methodName, "#### server > hosts > server is null.");
                    if( hosts != null && hosts.size() == 0 ) logger.logp( Level.FINEST, CLASSNAME, methodName, "#### server > hosts > server size is 0.");
                    if( hosts != null && hosts.size() > 0 ) logger.logp( Level.FINEST, CLASSNAME, methodName, 
                            "#### server > hosts > server relationship exists, connected to host: " + hosts.get( 0 ).getObjectID() + ". Expected host is " + this.getTargetHost().getOID() );
                }
                // Only the first related host is compared, by GUID, with the target host. A null
                // or empty list counts as not yet linked.
                if( (hosts == null || hosts.size() == 0) || ! hosts.get( 0 ).getGUID().equals( getTargetHost().getGUID() ) ) {
                    if( logger.isLoggable( Level.WARNING )) logger.logp( Level.WARNING, CLASSNAME, methodName, "#### No hosts relationship found for MEP with OID: " + lparMep.getObjectID() + "," + 
                            "or the LPAR is not connected to the destination host. waiting up to " +
                            waitTimeSec + " seconds.");
                    long startTime = System.currentTimeMillis(); 
                    // Polls every 250 ms until the first "hosts" relationship of the LPAR points
                    // at the target host or the wait expires. With the default 900 seconds that is
                    // at most about 3600 queries. An interrupt ends the wait through the
                    // VSMException handler below, which only logs.
                    while( ( hosts == null || hosts.size() == 0 || ! hosts.get( 0 ).getGUID().equals( getTargetHost().getGUID() ) ) && 
                            ((System.currentTimeMillis() - startTime ) < (waitTimeSec * 1000)) ) {
                        hosts = lparMep.getRelatedComponents( relTypes, rscTypes );
                        try { Thread.sleep( 250 ); } catch( InterruptedException e ) { throw new VSMException( e ); }
                    }
                    if( logger.isLoggable( Level.WARNING )) logger.logp( Level.WARNING, CLASSNAME, methodName, "#### Waited " + (System.currentTimeMillis() - startTime) + " milliseconds for the proper database relationships to appear." );
                }
                // After the wait, a missing or wrong relationship is only logged. Cleanup and
                // inventory still go ahead.
                if( hosts == null || hosts.size() == 0 ) logger.logp( Level.SEVERE, CLASSNAME, methodName, "#### Still no hosts relationship found after waiting " + waitTimeSec + " seconds.");
                if( hosts != null && hosts.size() > 0 && ! hosts.get( 0 ).getGUID().equals( getTargetHost().getGUID() ) ) logger.logp( Level.SEVERE, CLASSNAME, methodName,
                        "#### The Server > hosts > server relationship is still incorrect after waiting " + waitTimeSec + " seconds.") ;
            } catch( VSMException e ) {
                logger.logp( Level.SEVERE, CLASSNAME, methodName, "#### Unable to wait for Server > hosts > LPAR relationship.", e );
            }
        }
            
        try {            
            // Stale reserved storage cleanup also runs only on success. Its failure is logged and
            // does not stop the inventories.
            if( getStatus() == MobilityStatus.Success ) { 
                if( logger.isLoggable( Level.FINER )) logger.logp( Level.FINER, CLASSNAME, methodName, "##### Cleaning up the VS of any now-stale reserved storage devices for VS=" + this.getVsGUID() );
                RemoteRestartDPSMCommonUtilities.cleanupLparUsesPV( this.getVsGUID() ); 
            }
        } catch( VSMException e ) {
            if( logger.isLoggable( Level.SEVERE )) logger.logp( Level.SEVERE, CLASSNAME, methodName, "##### Unexpected exception:", e );
        }
        
        // Uniquely distinguishes this from anything else with the same CEC for destination
        String relocationId = "SOURCE_LPAR_OID:" + this.getVsOID();
        // inventory target host, its VIOSes, then source LPAR

        // Define the properties to send for the discovery
        Property[] attributes = { new Property( "relocationInventory" ) }; //$NON-NLS-1$
        
        // Start time for the elapsed times logged by the discovery callbacks.
        m_discoveryStart = System.currentTimeMillis();
        // This task is passed as the listener, so completion arrives through discoveryComplete.
        m_targetCecDiscoveryId = PowerUtilitiesDPSM.inventoryServer( relocationId, this.getTargetHost().getOID(), this, attributes );

        // debug
        if( logger.isLoggable( Level.FINE ) ) logger.logp(Level.FINE, CLASSNAME, methodName, "###### discoveryId for target CEC ="  + m_targetCecDiscoveryId + " Task toString: " + this.toString() );

        // Throwable is caught so that the placeholder removal below is always reached, even when
        // the VIOS lookup fails partway.
        try {
            // inventory all VIOS(es) found on the CEC's MEP
            IManageableEndpoint targetMEP = MEUtils.getTargetMEP( this.getTargetHost().getOID() );
            for( IManageableEndpoint viosMEP : MEUtils.getVIOSServers( targetMEP ) ) {
                String discoveryId = PowerUtilitiesDPSM.inventoryLpar( relocationId, "VIOS_OID", viosMEP, this, attributes );
                // A null discovery id is not tracked, so it cannot hold the task open.
                if( discoveryId != null ) {
                    if( logger.isLoggable( Level.FINE ) ) logger.logp( Level.FINE, CLASSNAME, methodName, "###### discoveryId for target VIOS ="  + discoveryId + this.toString() );
                    m_viosDiscoveryId.add( discoveryId );
                }
            }
        } catch( Throwable t ) {
            if( logger.isLoggable( Level.SEVERE )) logger.logp( Level.SEVERE, CLASSNAME, methodName, "##### Unexpected exception:", t );
        }
        // all VIOS discoveries have been submitted, so the placeholder is no longer needed
        m_viosDiscoveryId.remove( "<placeholder>" );
        
        // only inventory source LPAR if it there is even a chance it might exist
        if( getStatus() == MobilityStatus.Success ) {                
            // Only the source LPAR inventory is forced; the CEC and VIOS inventories carry the
            // relocationInventory property instead.
            m_vsDiscoveryId = PowerUtilitiesDPSM.inventoryLpar( relocationId, "SOURCE_LPAR_OID", this.getVsOID(), this, new Property[]{ new Property( "forceInventory" ) } );
            if( logger.isLoggable( Level.FINE ) ) logger.logp( Level.FINE, CLASSNAME, methodName, "###### discoveryId for virtual server ="  + m_vsDiscoveryId + this.toString() );
        } else {
            // Null marks the virtual server inventory as not pending, so completion then depends
            // only on the CEC and VIOS inventories.
            m_vsDiscoveryId = null;
        }
        
        jobLog( "DNZVMP232I" , new Object[] { this.getTargetHost().getDisplayName(),  this.getVsDisplayName() } );  
        String defaultMsg = "Continuing to run inventory on target host " + this.getTargetHost().getDisplayName() + 
                " for virtual server " + this.getVsDisplayName() + ".";
        String[] params = new String[] { getTargetHost().getDisplayName(), getVsDisplayName() };
        setCurrentActionMsg( MessageUtils.loadMessage( "DNZVMP239I", params, defaultMsg ) );
        
        if( logger.isLoggable( Level.FINER ) ) logger.exiting( CLASSNAME, methodName, this.getTargetHost().getOID() );
        
        // the submitted discoveries report back through discoveryComplete(), which calls MobilityManager.taskEnding()
    }

    /**
     * Returns the object id of the CEC on which the VM resides, or throws error if not 
     * found.
     */
    protected long getSourceOID( ResourceInstance vs ) throws ResiliencyException {
        final String methodName = "getSourceOID";

        if( logger.isLoggable( Level.FINER ) ) logger.entering( CLASSNAME, methodName );

        // -1 is only an initial value. A failure to resolve the MEPs throws instead of returning
        // it.
        long sourceOID = -1;
        
        try {
            IManageableEndpoint vsMEP = MEUtils.getTargetMEP( ResourceManager.getOid( vs ) );
            IManageableEndpoint hostMEP = MEUtils.getHostMEP( vsMEP );
            sourceOID = hostMEP.getObjectID();
        } catch( VSMException vsme ) {
            if( logger.isLoggable( Level.SEVERE )) logger.logp( Level.SEVERE, CLASSNAME, methodName, "##### Unexpected exception:", vsme );
            throw RemoteRestartDPSMCommonUtilities.convertToResiliencyException( vsme );
        }

        if( logger.isLoggable( Level.FINER ) ) logger.exiting( CLASSNAME, methodName, sourceOID );
        
        return sourceOID;   // sourceOID was found, or exception was thrown      
    }

    /**
     * Restarts the virtual server on the source host, moves its network, backing devices and
     * reserved storage device to the target host, and restarts it there. Changes are rolled back on failure.
     * @throws ResiliencyException
     */
    private void restartVSOnHost() throws ResiliencyException {
        final String METHODNAME = "restartVSOnHost";
        
        if( logger.isLoggable( Level.FINER )) logger.entering( CLASSNAME, METHODNAME );
                
        // Emit an event so the the UI knows that remote restart has begun.
        EmitVmcRelocationEvents helper = new EmitVmcRelocationEvents();
        // The started event is sent before the MEPs are resolved, so each early failure below also
        // sends the failed event.
        helper.sendRemoteRestartStarted( getVsOID(), null);
        
        MobilityHost targetHost = this.getTargetHost();

        // get MEPs for the VS and its source host, then for the target host
        IManageableEndpoint vsMEP = null;
        IManageableEndpoint sourceHostMEP = null;
        IManageableEndpoint targetHostMEP;
        try {
            vsMEP = MEUtils.getTargetMEP( this.getVsOID() );
            sourceHostMEP = MEUtils.getHostMEP( vsMEP, true );
            targetHostMEP = null;
        } catch( VSMException e ) {
            if( logger.isLoggable( Level.FINER ) ) logger.finer( "Exception in attempting to resolve to source FSM for virtual server with OID " + this.getVsOID() );
            // Resolving the MEPs happens before anything is changed, so a failure here only
            // updates the map and the UI, with no rollback.
            RemoteRestartMap.setState( this.getVsDisplayName(), this.getVsVMID(), RemoteRestartMap.SOURCE_REMOTE_RESTART_FAILED );
            helper.sendRemoteRestartFailed( this.getVsOID(), this.getErrorMsg() );
            throw RemoteRestartDPSMCommonUtilities.convertToResiliencyException( e );
        }
        try {
            targetHostMEP = MEUtils.getTargetMEP( targetHost.getOID() );
        } catch( VSMException e ) {
            if( logger.isLoggable( Level.FINER ) ) logger.finer( "Exception in attempting to resolve to FSM for target host with OID " + targetHost.getOID() );
            RemoteRestartMap.setState( this.getVsDisplayName(), this.getVsVMID(), RemoteRestartMap.SOURCE_REMOTE_RESTART_FAILED );
            helper.sendRemoteRestartFailed( this.getVsOID(), this.getErrorMsg() );
            throw RemoteRestartDPSMCommonUtilities.convertToResiliencyException( e );
        }
        
        // Update the map to indicate that remote restart has begun.
        RemoteRestartMap.setState( this.getVsDisplayName(), this.getVsVMID(), RemoteRestartMap.SOURCE_REMOTE_RESTARTING  );
        RemoteRestartMap.setRemoteRestartStatus( this.getVsOID(), RemoteRestartMap.STATUS_SOURCE_REMOTE_RESTARTING );

        
        // save the display names for the job log and status messages
        String vsDisplayName = MEUtils.getMEName( vsMEP );
        String sourceHostDisplayName = MEUtils.getMEName( sourceHostMEP );
        String targetHostDisplayName = MEUtils.getMEName( targetHostMEP );

              
        jobLog( "DNZVMP223I" , new Object[] { sourceHostDisplayName, vsDisplayName } );    
        String defaultCurMsg = "Continuing to run remote restart on the source host " + sourceHostDisplayName + 
                " for virtual server " + vsDisplayName + ".";
        String[] curParams = new String[] { sourceHostDisplayName, vsDisplayName };
        setCurrentActionMsg( MessageUtils.loadMessage( "DNZVMP235I", curParams, defaultCurMsg ) );
        
        String reservedStgVIOSDescriptor = null;
            
        // now ready to restart on the source CEC.
        reservedStgVIOSDescriptor = 
            RemoteRestartDPSMRestartUtilities.restartSource( vsMEP, sourceHostMEP );
        if( logger.isLoggable( Level.FINEST ) ) logger.logp( Level.FINEST, CLASSNAME, METHODNAME, "Restart source was successful. Returned VIOS descriptor " + reservedStgVIOSDescriptor );
        
        // !!!!!!!!! We've successfully changed something we would need to rollback on !!!!!!!!!
        
        // extract the UUID of the reserved storage device from between the two VIOS_descriptor markers
        int start = reservedStgVIOSDescriptor.indexOf( "VIOS_descriptor" );
        int end = reservedStgVIOSDescriptor.lastIndexOf( "VIOS_descriptor" );
        String reservedStgPvUuid = reservedStgVIOSDescriptor.substring( start + "VIOS_descriptor".length() + 1, end - 2 );
        
        // The rollback is created only after restartSource has succeeded, and is first told to
        // undo that source restart. Each later step that receives it records its own changes, so a
        // single rollback() call reverses them all.
        RemoteRestartDPSMRollbackRestart rollback = new RemoteRestartDPSMRollbackRestart( getContext(), getLocale() );
        rollback.setRollbackRestartSource( vsMEP, sourceHostMEP );
        
        setCurrentActionMsg( " " ); // remove message, no need to see it during silent operations
        jobLog( "DNZVMP224I", new Object[] { sourceHostDisplayName, vsDisplayName } );
        
        // The status moves to the destination phase once the source restart is done, before
        // networks and storage are moved.
        RemoteRestartMap.setRemoteRestartStatus( this.getVsOID(), RemoteRestartMap.STATUS_DESTINATION_REMOTE_RESTARTING );
        
        // next, relocate the logical network of the virtual server.
        RemoteRestartDPSMRestartUtilities.relocateVirtualServerLogicalNetwork( vsMEP, targetHostMEP, sourceHostMEP, rollback );
        
        // This list holds only the reserved storage device UUID. It is the match set for the
        // reserve policy change below, so no other physical volume is altered.
        List<String> uuidsOfLpar = new ArrayList<String>();
        uuidsOfLpar.add(reservedStgPvUuid);
        if (logger.isLoggable(Level.FINEST)) logger.finest("Adding RSD with UUID " + reservedStgPvUuid + " on source LPAR");               

        
        // Only failures from this block onward call rollback.rollback(). A ResiliencyException is
        // rethrown as is; anything else is wrapped in a new ResiliencyException carrying the
        // original localized message.
        try {
        // logical networks have moved.  Now attempt to move the disks
        
            jobLog( "DNZVMP225I", new Object[] { vsDisplayName, targetHostDisplayName } );            
            defaultCurMsg = "Continuing to move virtual disks to target host " + targetHostDisplayName + 
                    " for virtual server " + vsDisplayName + ".";
            curParams = new String[] { targetHostDisplayName, vsDisplayName };
            setCurrentActionMsg( MessageUtils.loadMessage( "DNZVMP236I", curParams, defaultCurMsg ) );
            
            try {
                RemoteRestartRelocationUtils.attachBackingDevice( vsMEP, targetHostMEP, this );
            } catch( VSMException e ) {
                logger.logp( Level.SEVERE, CLASSNAME, METHODNAME, "Unable to move backing devices attached to LPAR " + vsMEP.getObjectID() + ".", e );
                throw RemoteRestartDPSMCommonUtilities.convertToResiliencyException( e );
            }

            setCurrentActionMsg( " " ); // remove message, no need to see it during silent operations
            jobLog( "DNZVMP226I", new Object[] { vsDisplayName, targetHostDisplayName } );
            jobLog( "DNZVMP227I", new Object[] { vsDisplayName, targetHostDisplayName } );
            defaultCurMsg = "Continuing to move reserved storage device to target host " + targetHostDisplayName + 
                    " for virtual server " + vsDisplayName + ".";
            curParams = new String[] { targetHostDisplayName, vsDisplayName };
            setCurrentActionMsg( MessageUtils.loadMessage( "DNZVMP237I", curParams, defaultCurMsg ) );
            
            try {
                RemoteRestartDPSMCommonUtilities.moveReservedStorageDevice( sourceHostMEP.getObjectID(), targetHost.getOID(),  
                    reservedStgPvUuid, RemoteRestartDPSMCommonUtilities.MoveRSDType.RESTART, getContext(), getLocale(), rollback );
            } catch( VSMException vsme ) {
                logger.logp( Level.WARNING, CLASSNAME, METHODNAME, "Exception moving reserved storage device for " +
                        "remote restart of VS with OID " + sourceHostMEP.getObjectID() + " on host with OID " + targetHost.getOID() );
                throw RemoteRestartDPSMCommonUtilities.convertToResiliencyException( vsme );
            }

            setCurrentActionMsg( " " ); // remove message, no need to see it during silent operations
            jobLog( "DNZVMP228I", new Object[] { vsDisplayName, targetHostDisplayName } );
            
            // Turn SCSI reserve off on the target CEC VIOSes for the physical volumes whose UUID
            // matches the reserved storage device of the VS.  A failure here is only logged.
            try {
                List<RSDViosBean> targetViosBean = RemoteRestartDPSMCommonUtilities.getRSDPoolViosBean( targetHost.getOID() );
                
                if( logger.isLoggable( Level.FINEST ) ) logger.logp( Level.FINEST, CLASSNAME, METHODNAME, "Changing Reserve Policy. Checking target VIOSs." );
                
                for( RSDViosBean bean : targetViosBean ) {
                    IManageableEndpoint viosMEP = RemoteRestartCommonUtils.getMEPByDisplayName( targetHostMEP, bean.getViosName() );
                    ResourceInstance targetViosResInst = RemoteRestartCommonUtils.getResourceInstanceForLparId( bean.getHost(), bean.getViosId() );
                    ResourceInstance[] targetViosPVs = StorageResourceUtils.getPhysicalVolumesForVIOS( targetViosResInst.getResourceReference() );
                    DPSMVios vios = new DPSMVios( viosMEP );

                    if( logger.isLoggable( Level.FINEST ) ) logger.logp( Level.FINEST, CLASSNAME, METHODNAME, "Changing Reserve Policy. Checking target VIOS " + bean.getViosName() + " for matching volumes" );
                    
                    if( targetViosPVs.length == 0 && logger.isLoggable( Level.FINEST ) ) logger.logp( Level.FINEST, CLASSNAME, METHODNAME, "No Physical Volumes Found for Target Vios " + bean.getViosName() );

                    for( ResourceInstance pv : targetViosPVs ) {    // loop over physical volumes on VIOS
                        Property uuidProp = pv.getProperty( "ExternalUniqueID" );
                        // Volumes without an ExternalUniqueID cannot be matched and are skipped.
                        if( uuidProp == null ) {
                            if( logger.isLoggable( Level.FINEST ) ) logger.logp( Level.FINEST, CLASSNAME, METHODNAME, "No ExternalUniqueID property exists for physical volume " + pv.getResourceName() );
                        } else {
                            String pvUUID = uuidProp.getValue().toString();

                            if( logger.isLoggable( Level.FINEST ) ) logger.logp( Level.FINEST, CLASSNAME, METHODNAME, "Changing Reserve Policy. Checking volume with UUID " + pvUUID + " for a match" );

                            if( uuidsOfLpar.contains( pvUUID ) ) {  // matching volume, set it to no_reserve
                                vios.changeDeviceAttribute( pv.getResourceName(), "reserve_policy=no_reserve" );
                                if( logger.isLoggable( Level.FINEST ) ) logger.logp( Level.FINEST, CLASSNAME, METHODNAME, "Changed Reserve Policy to reserve_policy=no_reserve on VIOS " + bean.getViosName() + " with Disk " + pv.getResourceName() );
                            }
                        }
                    }

                }
            } catch( VSMException ex ) {
               logger.logp( Level.WARNING, CLASSNAME, METHODNAME, "Unable to modify reserve policy for target with OID " + targetHost.getOID(), ex  );
            }
            
            // network and storage have moved; now restart the virtual server on the target CEC.
            
            jobLog( "DNZVMP229I", new Object[] { targetHostDisplayName, vsDisplayName } );
            defaultCurMsg = "Continuing to run remote restart on target host " + targetHostDisplayName + 
                    " for virtual server " + vsDisplayName + ".";
            curParams = new String[] { targetHostDisplayName, vsDisplayName };
            setCurrentActionMsg( MessageUtils.loadMessage( "DNZVMP238I", curParams, defaultCurMsg ) );
            
            // The destination restart gets the full descriptor returned by restartSource, not just
            // the extracted UUID.
            RemoteRestartDPSMRestartUtilities.restartDestination( vsMEP, targetHostMEP, sourceHostMEP, reservedStgVIOSDescriptor );                   
            
            // Successfully restarted.
            RemoteRestartMap.setState( this.getVsDisplayName(), this.getVsVMID(), RemoteRestartMap.RESTARTED );
            
            setCurrentActionMsg( " " ); // remove message, no need to see it during silent operations
            jobLog( "DNZVMP230I", new Object[] { targetHostDisplayName, vsDisplayName } );
            
        } catch( ResiliencyException re ) {
            // rollback things that were changed beforehand
            logger.logp( Level.WARNING, CLASSNAME, METHODNAME, "Rolling back remote restart changes for VS with OID " + vsMEP.getObjectID() + 
                    " from host with OID " + sourceHostMEP.getObjectID() + " to host with OID " + targetHostMEP.getObjectID() );
            // The recorded changes are undone first; then the failed event is sent, the map state
            // is set and the original exception is rethrown.
            rollback.rollback();	
            helper.sendRemoteRestartFailed( this.getVsOID(), this.getErrorMsg() );
            RemoteRestartMap.setState( this.getVsDisplayName(), this.getVsVMID(), RemoteRestartMap.SOURCE_REMOTE_RESTART_FAILED );
            throw re;
        } catch( Throwable t ) {
            // rollback things that were changed beforehand
            logger.log( Level.SEVERE, "Unexpected error. Rolling back remote restart changes for VS with OID " + vsMEP.getObjectID() + 
                    " from host with OID " + sourceHostMEP.getObjectID() + " to host with OID " + targetHostMEP.getObjectID(), t );
            rollback.rollback();	
            helper.sendRemoteRestartFailed( this.getVsOID(), this.getErrorMsg() );
            RemoteRestartMap.setState( this.getVsDisplayName(), this.getVsVMID(), RemoteRestartMap.SOURCE_REMOTE_RESTART_FAILED );
            // Only the localized message of the cause is kept in the new exception; the stack
            // trace is in the severe log above.
            throw new ResiliencyException( t.getLocalizedMessage() );
        }

        if( logger.isLoggable( Level.FINER )) logger.exiting( CLASSNAME, METHODNAME );
    }
    
       
    // routines related to the IExtendedDiscoveryStatusListener interface

    /**
     * Common method called if inventory did not complete successfully for
     * any reason.  Only a failed inventory of the virtual server marks the
     * task as failed.
     * @param discoveryId The discoveryId returned from the inventory API
     * @param status The status as determined by the inventory subsystem
     */
    private void inventoryFailed( String discoveryId, ResourceCollectionStatus status ) {
        final String methodName = "inventoryFailed";
        
        if( logger.isLoggable( Level.FINER )) logger.entering( CLASSNAME, methodName, new Object[] { discoveryId, status.getOverallStatusString() } );
        
        if( logger.isLoggable( Level.FINE )) logger.logp( Level.FINE, CLASSNAME, methodName, 
                summary("##### inventory failed with status of: " 
                        +  status.getOverallStatusString() + ", discoveryId: " + discoveryId + ", for remote restart task: " + this.toString() ) );
        
        // m_vsDiscoveryId is null when the task did not succeed or that inventory has already
        // completed, and then nothing matches. CEC or VIOS inventory failures are only logged.
        if( m_vsDiscoveryId != null && discoveryId.equals( m_vsDiscoveryId )) {
            setStatus( MobilityStatus.Error );
            String defaultMsg = "Error collecting inventory for host " + getTargetHost().getDisplayName() + 
                    "Virtual server " + this.getVsDisplayName() + " may not  be part of a workload. " + 
                    "Collect inventory on host " + getTargetHost().getDisplayName() + " to correct the problem.";
            String[] params = new String[] { getTargetHost().getDisplayName(), getVsDisplayName() };
            
            if( logger.isLoggable( Level.WARNING )) logger.logp( Level.WARNING, CLASSNAME, methodName, defaultMsg );
            setErrorMsg( MessageUtils.loadMessage("DNZVMP234E", params, defaultMsg ) );
         }
        if( logger.isLoggable( Level.FINER )) logger.exiting( CLASSNAME, methodName );
    }

    @Override
    public void discoveryComplete( String discoveryId, ResourceCollectionStatus status ) {

        final String methodName = "discoveryComplete";
        if( logger.isLoggable( Level.FINER )) logger.entering( CLASSNAME, methodName );
        

        // verify that the inventory succeeded
        if( status.getOverallStatus() != 5 &&
                status.getOverallStatus() != 10 ) {
            inventoryFailed( discoveryId, status );
        }

        // discoveries can be run simultaneously now
        synchronized( this ) {
        
            // determine if the completed discoveryId is for the target CEC, the VS or a VIOS, then remove it so it doesn't match again
            if( m_targetCecDiscoveryId != null && discoveryId.equals( m_targetCecDiscoveryId )) {
                if( logger.isLoggable( Level.FINE )) logger.logp( Level.FINE, CLASSNAME, methodName, 
                        summary( "##### inventory complete for target CEC: time=" + timeTaken( m_discoveryStart ) + " discoveryId=" + discoveryId + this.toString() ) );
                m_targetCecDiscoveryId = null;
            } else if( m_vsDiscoveryId != null && discoveryId.equals( m_vsDiscoveryId )){
                if( logger.isLoggable( Level.FINE )) logger.logp( Level.FINE, CLASSNAME, methodName, 
                        summary( "##### inventory complete for virtual server: time=" + timeTaken( m_discoveryStart ) + " discoveryId=" + discoveryId + this.toString() ) );
                m_vsDiscoveryId = null;
            } else if( m_viosDiscoveryId.contains( discoveryId )) {
                if( logger.isLoggable( Level.FINE )) logger.logp( Level.FINE, CLASSNAME, methodName, 
                        summary( "##### inventory complete for VIOS: time=" + timeTaken( m_discoveryStart ) + " discoveryId=" + discoveryId + this.toString() ) );
                m_viosDiscoveryId.remove( discoveryId );
            }

            // if there is no more inventory running for this task...
            boolean complete = m_targetCecDiscoveryId == null && m_vsDiscoveryId == null && m_viosDiscoveryId.isEmpty();
                    

            if( complete ) {
                setCurrentActionMsg( " " );

                jobLog( "DNZVMP233I", new Object[] { this.getTargetHost().getDisplayName(), this.getVsDisplayName() } );  
                
                // inform the mobility manager that we are finished with this list
                MobilityManager.getInstance().taskEnding( this );
            }
       
        } // end synchronized (this)
        
        if( logger.isLoggable( Level.FINER )) logger.exiting( CLASSNAME, methodName );
    }

    @Override
    public void discoveryProgressUpdate( String discoveryId, ResourceCollectionStatus status ) {
        final String methodName = "discoveryProgressUpdate";
        if( logger.isLoggable( Level.FINER )) logger.entering( CLASSNAME, methodName );
        
        
        // Progress is only logged at FINEST and has no effect on completion.
        if( logger.isLoggable( Level.FINEST )) logger.logp( Level.FINEST, CLASSNAME, methodName,  
                summary ( "##### inventory progress for discoverId=" + discoveryId + " progress=" + " elapsed time=" + timeTaken( m_discoveryStart ) + status.getOverallPercentComplete() + this.toString() ) );
        
        if( logger.isLoggable( Level.FINER )) logger.exiting( CLASSNAME, methodName );
    }

}
