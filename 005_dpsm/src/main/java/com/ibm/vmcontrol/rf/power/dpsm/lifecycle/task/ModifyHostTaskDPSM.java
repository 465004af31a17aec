/*
 * Applies a host-wide change to the host's virtual servers through the DPSM endpoint classes.
 * modifyHost walks allLpars and applies memory and processor targets to each partition, then
 * applies VSCSI device-label changes. runCommand checks minimum memory for each partition in a map
 * and collects failure text in retMsgList, carrying on with the rest. setEndpointVSCSI deletes or
 * creates logical volumes on each VIOS named by the labels, keeps the resource manager records in
 * step, and then refreshes the free space of each pool it changed. All three record failures
 * through modifyHostError and CLIFailureMsg, which decide the end-of-task call or a thrown
 * VSMException.
 */
package com.ibm.vmcontrol.rf.power.dpsm.lifecycle.task;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.VIOSlscmdFields;
import com.ibm.dpsm.api.keys.VIOSProperty;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgt.vsm.common.core.DeviceLabels;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMVios;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.LparContextDPSM;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBeanList;
import com.ibm.vmcontrol.rf.power.lifecycle.task.ModifyHostTaskCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.task.ModifyVSTaskCommon;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.JobLogUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is used to modify a Host.
 */
public class ModifyHostTaskDPSM extends ModifyHostTaskCommon
{
    /**
     * Returns a constant legal notice string and reads or changes no state.
     */
    public static String copyright()
    {
        return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    /**
     * Passed as the class name to every log call and message lookup in this class.
     */
    private static String CLASSNAME = ModifyHostTaskDPSM.class.getName();
    /**
     * Each entering and exiting call is guarded by an isLoggable check at FINER, so the argument
     * arrays are built only when that level is on.
     */
    private static final CommonLogger logger = new CommonLogger( Logger.getLogger( CLASSNAME ), "Power" );
    /**
     * Replaced for every label and again for every changed VIOS in setEndpointVSCSI, so it holds
     * whichever VIOS that method touched last.
     */
    private DPSMVios vios = null;

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.vmcontrol.rf.power.lifecycle.task.ModifyHostTaskCommon#modifyHost(long,
     * ResourceList, com.ibm.usmi.services.task.IActivationContext).
     * Updates processor and memory for each virtual server of the host, then the VSCSI resources.
     * 
     * @param virtualHostID
     * 
     * @param resourceAllocations
     * 
     * @param context
     * 
     * @throws VSMException
     */
    public void modifyHost( long virtualHostID, ResourceList resourceAllocations, IActivationContext context ) throws VSMException
    {
        String METHODNAME = "modifyHost";
        if ( logger.isLoggable( Level.FINER ) )
            logger.entering( CLASSNAME, METHODNAME );

        ///
        // Declare local variables
        //
        String dftMsg = "";
        String trnsMsg = "";
        LparContextDPSM lparContext = null;

        // Runs before the loop; allLpars, activationContext, hostMEP and the progress fields are
        // read below but never assigned in this method.
        beginTask( virtualHostID, context );

        try
        {

            /***************************************** Processor and Memory for each LPAR **************/
            for ( int j = 0; j < allLpars.size(); j++ )
            {
                // Each partition gets its own try, so a failure on one partition is logged and
                // flagged, and the loop still moves on to the next partition.
                try
                {
                    /************************* parse MEP ************************/
                    if ( !( allLpars.get( j ) instanceof IManageableEndpoint ) )
                    {
                        // Entries that are not endpoints still advance progress. The step is added
                        // only while below LPAR_OVERALL_PCT, so the total can pass it by at most
                        // one step: at 38 with a step of 5 it becomes 43 and then stops growing.
                        if ( overallProgress < LPAR_OVERALL_PCT )
                            overallProgress += lparUpdatePercent;
                        JobLogUtils.updateProgress( activationContext, "PROGRESSCATEGORYOVERALL", overallProgress );
                        continue;
                    }
                    lparMEP = (IManageableEndpoint)allLpars.get( j );
                    lparName = MEUtils.getMEName( lparMEP );
                    // VMID is parsed as a long; a non-numeric value throws here and is reported as
                    // a failure for this partition.
                    lparID = Long.valueOf( MEUtils.getMEPropertyString( lparMEP, "VMID" ) );
                    // isOS400 is true only when the environment code is exactly 0.
                    isOS400 = ResourceUtils.getLparEnvironment( rcs, lparMEP ) == 0;
                    isActive = MEUtils.isLparActive( lparMEP );

                    // Reset local variables
                    this.targetMemAlloc = null;
                    this.targetProcAlloc = null;

                    // If both targets are still null after this call, the partition has nothing to
                    // change and is skipped.
                    processModifyHostMemProcResources( resourceAllocations );

                    // Skip this lpar if there are no memory or processor settings to update
                    if ( targetMemAlloc == null && targetProcAlloc == null )
                    {
                        if ( overallProgress < LPAR_OVERALL_PCT )
                            overallProgress += lparUpdatePercent;
                        JobLogUtils.updateProgress( activationContext, "PROGRESSCATEGORYOVERALL", overallProgress );
                        continue;
                    }

                    // Update the memory and/or processor settings
                    String[] msgSubs1 = new String[] { lparName };
                    dftMsg = "Processor or Memory updates started for virtual server, " + msgSubs1[0] + ".";
                    trnsMsg = LogUtils.pMsgI( "570", msgSubs1, dftMsg, CLASSNAME, METHODNAME );
                    JobLogUtils.jobLog( activationContext, trnsMsg, 50, lparMEP );

                    // Create and initialize the lparContext
                    lparContext = new LparContextDPSM( lparMEP );
                    initializeLparContext( lparContext );

                    // Memory is applied before processor; if the memory call throws, the processor
                    // change for this partition is not attempted.
                    modifyHostMemory( lparContext );
                    modifyHostProcessor( lparContext );
                }
                catch ( Exception e )
                {
                    // The failure goes to the log, the job log against the host, and the
                    // accumulated CLI text; modifyHostError then selects endTaskWithException at
                    // the end.
                    logger.logp( Level.SEVERE, CLASSNAME, METHODNAME, e.getLocalizedMessage() );
                    JobLogUtils.jobLogTaskError( activationContext, null, e.getLocalizedMessage(), hostMEP, 3 );
                    CLIFailureMsg.append( Constants.NEWLINE );
                    CLIFailureMsg.append( e.getLocalizedMessage() );
                    modifyHostError = true;
                }

                // Reached after success or failure; the two continue paths above make their own
                // increment instead, so each partition advances progress once.
                if ( overallProgress < LPAR_OVERALL_PCT )
                    overallProgress += lparUpdatePercent;
                JobLogUtils.updateProgress( context, "PROGRESSCATEGORYOVERALL", overallProgress );

            } // END of for j

            /***************************************** VSCSI Resources **********************************/
            overallProgress = LPAR_OVERALL_PCT;
            JobLogUtils.updateProgress( context, "PROGRESSCATEGORYOVERALL", overallProgress );

            processModifyHostVSCSIResources( resourceAllocations );

            // Modify VSCSI Resources
            if ( setInfo.isDeviceLabelsModified() )
            {
                modifyHostVSCSI();
            }
        }
        catch ( Exception e )
        {
            logger.logp( Level.SEVERE, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e );
            JobLogUtils.jobLogTaskError( activationContext, null, e.getLocalizedMessage(), hostMEP, 3 );
            CLIFailureMsg.append( Constants.NEWLINE );
            CLIFailureMsg.append( e.getLocalizedMessage() );
            modifyHostError = true;
        }
        catch ( Throwable t )
        {
            // For a non-Exception Throwable, only the class name reaches the job log and the CLI
            // text.
            dftMsg = "Received a Throwable: " + t.getClass().getName();
            trnsMsg = LogUtils.pMsgE( "016", null, dftMsg, CLASSNAME, METHODNAME );
            JobLogUtils.jobLogTaskError( activationContext, null, trnsMsg, hostMEP, 3 );
            CLIFailureMsg.append( Constants.NEWLINE );
            CLIFailureMsg.append( trnsMsg );
            modifyHostError = true;
        }

        // Progress is set to done even on failure, before the success or failure ending is chosen.
        JobLogUtils.updateProgress( context, "PROGRESSCATEGORYOVERALL", OVERALL_DONE );

        if ( !modifyHostError )
        {
            endTaskSuccess();
        }
        else
        {
            endTaskWithException();
        }

        if ( logger.isLoggable( Level.FINER ) )
            logger.exiting( CLASSNAME, METHODNAME );
    } // modifyHost

    /**
     * Checks minimum against maximum memory for each partition whose object id is a key of
     * deviceIDToParamsMap. Problems become ValidateMemoryErrorMessage properties in retMsgList
     * instead of stopping the loop.
     */
    public void runCommand( int commandID, long hostOID, Map<String, List<Property>> deviceIDToParamsMap, List<Property> msgParams, IActivationContext context ) throws VSMException
    {
        String METHODNAME = "runCommand";
        if ( logger.isLoggable( java.util.logging.Level.FINER ) )
            logger.entering( CLASSNAME, METHODNAME, new Object[] { commandID, deviceIDToParamsMap, context } );

        ///////////////////////////////////////////////////////
        // Declare local variables
        //
        long validateRC = 0;
        String dftMsg = "";
        String trnsMsg = "";
        List<Property> params = null;
        LparContextDPSM lparContext = null;

        String lparOID = "";
        // One modify task object is reused for the memory check of every partition.
        ModifyVSTaskDPSM mTask = new ModifyVSTaskDPSM();

        try
        {
            beginRunCommand( commandID, hostOID );
            Iterator<String> lparItr = deviceIDToParamsMap.keySet().iterator();

            // Partitions are visited in the key-set order of the supplied map.
            while ( lparItr != null && lparItr.hasNext() )
            {
                try
                {
                    // Keys are decimal object ids; a key that is not a number throws, is caught
                    // below, and is reported as message 088 for this partition.
                    lparOID = lparItr.next();
                    lparMEP = MEUtils.getTargetMEP( Long.parseLong( lparOID ) );
                    lparName = MEUtils.getMEName( lparMEP );
                    lparID = Long.valueOf( MEUtils.getMEPropertyString( lparMEP, "VMID" ) );

                    params = deviceIDToParamsMap.get( lparOID );

                    //
                    // If there are parameters, then call the validateMinMem
                    //
                    if ( params != null )
                    {
                        processRunCommandParms( params );

                        // retMsgList will be used to pass error messages back to the UI
                        // If any error messages are found, we will save them here in case we
                        // encounter further issues.
                        if ( !setInfo.isMemMinModified() || !setInfo.isMemMaxModified() )
                        {
                            // command not run
                            dftMsg = "Missing memory parameters for virtual server " + lparName;
                            trnsMsg = LogUtils.pMsgE( "087", null, dftMsg, CLASSNAME, METHODNAME );
                            retMsgList.add( new Property( "ValidateMemoryErrorMessage", trnsMsg, 1 ) );

                            // If memory min or max are not set, go on to next lpar
                            // Command cannot be run
                            continue;
                        }

                        // Create local lparContext for this lpar
                        lparContext = new LparContextDPSM( lparMEP );
                        this.initializeLparContext( lparContext );

                        // Call modify task for memory validation

                        validateRC = mTask.validateMinMem( lparContext, setInfo );
                    }
                }
                // Even if error, continue
                catch ( Exception e )
                {
                    logger.logp( Level.SEVERE, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e );
                    modifyHostError = true;
                }
                catch ( Throwable t )
                {
                    // Even if error, continue
                    logger.logp( Level.SEVERE, CLASSNAME, METHODNAME, t.getLocalizedMessage(), t );
                    modifyHostError = true;
                }

                // The two messages are exclusive: the validation message is added only when no
                // error occurred for this partition, and message 088 only when one did.
                if ( !modifyHostError && validateRC != 0 )
                {
                    String[] subs = new String[] { lparName };
                    dftMsg = "The memory validation for system " + subs[0] + " was unsuccessful.  The minimum memory is too small for the maximum memory.";
                    trnsMsg = LogUtils.pMsgE( "121", subs, dftMsg, CLASSNAME, METHODNAME );
                    // Add message to error message list
                    retMsgList.add( new Property( "ValidateMemoryErrorMessage", trnsMsg, 1 ) );
                }

                if ( modifyHostError )
                {
                    String[] subs = new String[] { Integer.toString( commandID ) };
                    dftMsg = "An error occurred executing command " + subs[0] + " on virtual server " + lparName;
                    trnsMsg = LogUtils.pMsgE( "088", subs, dftMsg, CLASSNAME, METHODNAME );
                    // Add message to error message list
                    retMsgList.add( new Property( "ValidateMemoryErrorMessage", trnsMsg, 1 ) );
                }
                // The flag is reset for every partition, so one partition's failure does not mark
                // the next; those failures reach the caller only through retMsgList.
                modifyHostError = false;

            } // END of while lparItr

        }
        catch ( Exception e )
        {
            logger.logp( Level.SEVERE, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e );
            modifyHostError = true;
        }
        catch ( Throwable t )
        {
            logger.logp( Level.SEVERE, CLASSNAME, METHODNAME, t.getLocalizedMessage(), t );
            modifyHostError = true;
        }

        // The flag checked here is mainly set by the outer catches, because the loop clears it
        // after each partition.
        if ( !modifyHostError )
        {
            endRunCommandSuccess( msgParams );
        }
        else
        {
            endRunCommandWithException( commandID );
        }
        if ( logger.isLoggable( Level.FINER ) )
            logger.exiting( CLASSNAME, METHODNAME );

    } // runCommand

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.vmcontrol.rf.power.lifecycle.task.ModifyHostTaskCommon#setEndpointVSCSI()
     */
    @SuppressWarnings( "unchecked" )
    protected void setEndpointVSCSI() throws VSMException, Exception
    {
        String METHODNAME = "setEndpointVSCSI";
        if ( logger.isLoggable( Level.FINER ) )
            logger.entering( CLASSNAME, METHODNAME );

        // Maps each VIOS object id to the distinct pool names whose free space must be refreshed
        // after the label loop.
        Hashtable<Long, List<String>> viosChangedPools = new Hashtable<Long, List<String>>();

        //
        // Loop through the logical volume updates
        //
        DeviceLabels devs = this.setInfo.getDeviceLabels();
        // Labels for new and existing logical volumes go through one loop; the action field of
        // each label decides between delete and create.
        List lvLabels = devs.getListByType( Constants.VOLUME_TYPE_LV_NEW );
        lvLabels.addAll( devs.getListByType( Constants.VOLUME_TYPE_LV_EXISTING ) );

        if ( lvLabels.size() > 0 )
        {
            // The room left up to DISK_OVERALL_PCT is split evenly with integer division. For
            // example, (90 - 40) / 3 labels gives 16 per label; with 60 labels the quotient is 0,
            // so it is raised to 1 so progress still moves.
            int diskUpdatePercent = ( DISK_OVERALL_PCT - overallProgress ) / lvLabels.size();
            if ( diskUpdatePercent == 0 )
                diskUpdatePercent = 1;

            ListIterator li = lvLabels.listIterator();

            while ( li.hasNext() )
            {
                // Get the required field from the hashtable
                Hashtable lvLabel = (Hashtable)li.next();

                String action = ModifyVSTaskCommon.getRequiredField( lvLabel, "action" );
                // The pool field in the hash table is set to the pool for this LV
                String vg = ModifyVSTaskCommon.getRequiredField( lvLabel, "disk_pool_name" );
                // The name field in the hash table is set to the LV name (same as the label field)
                String name = ModifyVSTaskCommon.getRequiredField( lvLabel, "name" );
                // viosID is used only in the isClient check below.
                String viosID = ModifyVSTaskCommon.getViosID( lvLabel, isHMC );

                /////
                //
                // Get the VIOS MEP and then get the list of logical volumes for the VIOS
                //
                IManageableEndpoint viosMEP = MEUtils.getTargetMEP( Long.parseLong( (String)lvLabel.get( "oid" ) ) );
                vios = new DPSMVios( viosMEP );

                //
                // Get the list of map beans from the VIOS
                //
                List<MapBean> mapBeans = vios.getVirtualSCSIProperties( true );
                MapBeanList mapBeanList = new MapBeanList();

                for ( MapBean mapBean : mapBeans )
                {
                    mapBeanList.add( mapBean );
                }

                // Each disk record carries a field set whose BDNAME and POOL values identify the
                // volume.
                List<PropertySet<VIOSProperty>> existingLVs = vios.getVirtualDisks();

                //
                // If we are deleting an existing LV, need to delete the mappings to the LPARs
                //
                if ( action.equalsIgnoreCase( "delete" ) )
                {
                    boolean foundIt = false;
                    boolean inUse = false;
                    String usingLpar = "unknown";
                    String lvName;
                    String vgName;

                    for ( PropertySet<VIOSProperty> existingLV : existingLVs )
                    {
                        PropertySet fields = (PropertySet)existingLV.getValue( VIOSProperty.VIOSSLSFieldsProperty );
                        lvName = (String)fields.getValue( VIOSlscmdFields.FIELD_LSSP.BDNAME );
                        vgName = (String)fields.getValue( VIOSlscmdFields.FIELD_LSSP.POOL );

                        // Deletion needs both the pool and the volume name to match, ignoring
                        // case.
                        if ( vgName.equalsIgnoreCase( vg ) && lvName.equalsIgnoreCase( name ) )
                        {
                            foundIt = true;

                            ArrayList<MapBean> allMaps = mapBeanList.getAllMapBeans();
                            for ( MapBean map : allMaps )
                            {
                                // Skip maps without a backing device or virtual target device
                                if ( map.getDeviceName() == null || map.getVirtualDeviceName() == null )
                                {
                                    continue;
                                }

                                if ( map.getDeviceName().equalsIgnoreCase( name ) )
                                {
                                    // Because && binds tighter than ||, a mapping is removable
                                    // when it is an any mapping with remote id 0, or when it is
                                    // not an any mapping and isClient finds no mapping on its
                                    // vhost naming that remote id.
                                    if ( map.isAny() && map.getRemoteLparId() == 0 || !map.isAny() && !isClient( Long.toString( map.getRemoteLparId() ), viosID, map, mapBeanList ) )
                                    {
                                        // The mapping is not used by a client virtual server.
                                        // Remove the mapping for the device
                                        String vtd = map.getVirtualDeviceName();
                                        // The virtual target device is removed first, so the
                                        // mapping is gone before any volume removal below.
                                        vios.removeVirtDev( vtd );
                                    }
                                    else
                                    {
                                        // usingLpar stays unknown unless a mapping has a non-empty
                                        // remote name; if several mappings are in use, the last
                                        // such name is reported.
                                        String remName = map.getRemoteLparName();
                                        if ( remName != null && remName.length() > 0 )
                                            usingLpar = remName;

                                        // The device is assigned to a virtual server and cannot be deleted
                                        inUse = true;
                                    }
                                }
                            }

                            // The volume itself is removed only when no mapping was in use,
                            // although removable mappings above were already dropped even when
                            // another mapping sets inUse.
                            if ( !inUse )
                            {
                                // We are deleting this device, so remove it from the VIOS
                                vios.removeLogicalVolume( lvName );
                                // Add to the changed pool list
                                List<String> changedPools = viosChangedPools.get( viosMEP.getObjectID() );
                                if ( changedPools == null )
                                {
                                    changedPools = new ArrayList<String>();
                                }
                                if ( !changedPools.contains( vg ) )
                                {
                                    changedPools.add( vg );
                                }
                                viosChangedPools.put( viosMEP.getObjectID(), changedPools );
                            }
                            else
                            {
                                // An in-use volume is reported as message 120 and flags an error,
                                // but later labels are still processed; the exception is thrown
                                // only after the pool refresh.
                                String dft = "Logical volume " + lvName + " in storage pool " + vgName + " is assigned to virtual server " + usingLpar + ".  Unable to delete.";
                                String[] subs = new String[] { lvName, usingLpar };
                                String msg = LogUtils.pMsgE( "120", subs, dft, CLASSNAME, METHODNAME );
                                JobLogUtils.jobLog( activationContext, msg, 50, hostMEP );
                                CLIFailureMsg.append( Constants.NEWLINE );
                                CLIFailureMsg.append( msg );
                                this.modifyHostError = true;
                            }
                            // Only the first matching volume is handled.
                            break;
                        }
                    }
                    // A volume that is not found is only logged at FINEST and is not treated as an
                    // error.
                    if ( !foundIt )
                    {
                        // We did not find the logical volume on the VIOS
                        if ( logger.isLoggable( Level.FINEST ) )
                        {
                            String msg = "Logical volume " + name + " in storage pool " + vg + " could not be found.  Unable to delete.";
                            logger.logp( Level.FINEST, CLASSNAME, METHODNAME, msg );
                        }
                    }

                    // Remove the volume from the resource manager unless it is still in use
                    if ( !inUse )
                    {
                        ResourceUtils.removeVIOSStorageVolume( rcs, viosMEP, name, vg );
                    }
                }

                // Create a new LV if it doesn't exist already
                if ( action.equalsIgnoreCase( "create" ) )
                {
                    // The label size is read as megabytes, since createNewLV is called with unit
                    // M.
                    String size = ModifyVSTaskCommon.getRequiredField( lvLabel, "size" );

                    // Check to see if the logical volume already exists
                    boolean foundIt = false;
                    String lvName;
                    String vgName;

                    for ( PropertySet<VIOSProperty> existingLV : existingLVs )
                    {
                        PropertySet fields = (PropertySet)existingLV.getValue( VIOSProperty.VIOSSLSFieldsProperty );
                        lvName = (String)fields.getValue( VIOSlscmdFields.FIELD_LSSP.BDNAME );
                        vgName = (String)fields.getValue( VIOSlscmdFields.FIELD_LSSP.POOL );

                        // Unlike deletion, an existing volume is matched by name alone, in any
                        // pool.
                        if ( lvName.equalsIgnoreCase( name ) )
                        {
                            foundIt = true;
                            logger.info( "Logical volume " + lvName + " in storage pool " + vgName + " already exists.  Unable to create." );
                            // For an existing volume the VIOS-reported size replaces the label
                            // size, so the record written below matches the real volume; it must
                            // parse as a long.
                            size = (String)fields.getValue( VIOSlscmdFields.FIELD_LSSP.SIZE );
                            break;
                        }
                    }
                    if ( !foundIt )
                    {
                        // Create the logical volume in the specified volume group
                        createNewLV( vios, name, vg, Long.parseLong( size ), "M" );
                        // Add to the changed pool list
                        List<String> changedPools = viosChangedPools.get( viosMEP.getObjectID() );
                        if ( changedPools == null )
                        {
                            changedPools = new ArrayList<String>();
                        }
                        if ( !changedPools.contains( vg ) )
                        {
                            changedPools.add( vg );
                        }
                        viosChangedPools.put( viosMEP.getObjectID(), changedPools );
                    }

                    // Record the volume in the resource manager whether or not it was created here
                    ResourceUtils.makeVIOSStorageVolume( rcs, viosMEP, name, vg, Long.parseLong( size ), null );
                }
                // The step is added only while below DISK_OVERALL_PCT, so the total can pass it by
                // at most one step.
                if ( overallProgress < DISK_OVERALL_PCT )
                {
                    overallProgress += diskUpdatePercent;
                }
                JobLogUtils.updateProgress( activationContext, "PROGRESSCATEGORYOVERALL", overallProgress );
            }
        }
        // Progress is pinned to DISK_OVERALL_PCT even when there were no logical volume labels.
        JobLogUtils.updateProgress( activationContext, "PROGRESSCATEGORYOVERALL", DISK_OVERALL_PCT );

        // Refresh the free space of every storage pool that was changed
        for ( Map.Entry<Long, List<String>> entry : viosChangedPools.entrySet() )
        {
            Long viosOID = entry.getKey();
            IManageableEndpoint viosMEP = MEUtils.getTargetMEP( viosOID );
            vios = new DPSMVios( viosMEP );
            List<String> changedPools = entry.getValue();
            List<PropertySet<VIOSProperty>> lsVGResults = vios.getVolumeGroups();
            for ( String changedPool : changedPools )
            {
                for ( PropertySet<VIOSProperty> vgRecord : lsVGResults )
                {
                    PropertySet fields = (PropertySet)vgRecord.getValue( VIOSProperty.VIOSSLSFieldsProperty );
                    String name = (String)fields.getValue( VIOSlscmdFields.FIELD_LSSP.POOL );
                    if ( name.equalsIgnoreCase( changedPool ) )
                    {
                        String capacity = (String)fields.getValue( VIOSlscmdFields.FIELD_LSSP.FREE );
                        ResourceUtils.setStoragePoolFreeSpace( rcs, viosMEP, name, Long.valueOf( capacity ) );
                    }
                }
            }
        }
        // The throw comes after the refresh, so pools changed before a failed deletion still get
        // accurate free space; the message is the whole accumulated CLI failure text.
        if ( modifyHostError )
        {
            throw new VSMException( CLIFailureMsg.toString() );
        }

        if ( logger.isLoggable( Level.FINER ) )
            logger.exiting( CLASSNAME, METHODNAME );
    }

    /**
     * 
     * Creates a new logical volume in the given volume group.
     * 
     * @param vios
     * @param name
     * @param vg
     * @param size
     * @param units "G" for gigabytes, otherwise megabytes
     * @throws VSMException
     */
    private void createNewLV( DPSMVios vios, String name, String vg, long size, String units ) throws VSMException
    {
        String METHODNAME = "createNewLV";
        if ( logger.isLoggable( Level.FINER ) )
            logger.entering( CLASSNAME, "createNewLV" );

        // Only G, ignoring case, scales the size: 2 G becomes 2048. Any other unit passes the size
        // on unchanged as megabytes.
        if ( units.equalsIgnoreCase( "G" ) )
        {
            size = size * 1024;
        }

        vios.makeLogicalVolume( name, size, vg );

        if ( logger.isLoggable( Level.FINER ) )
            logger.exiting( CLASSNAME, "createNewLV" );
    }

    /**
     * bean's vhost name must be a key of the grouping, because the loop below iterates the list
     * found there directly.
     */
    public boolean isClient( String clientLparID, String viosLparID, MapBean bean, MapBeanList mapBeanList )
    {
        boolean result = false;

        HashMap<String, List<MapBean>> mapHash = mapBeanList.getBeansByVhost();
        List<MapBean> maps = mapHash.get( bean.getHostName() );
        // clientLparID must be a decimal partition id; it is compared with each mapping's remote
        // partition id on the same vhost.
        Long clientID = Long.parseLong( clientLparID );
        for ( MapBean mapBean : maps )
        {
            // The result is true as soon as one mapping on the same vhost names clientLparID as
            // its remote partition. It is false when no mapping there names that partition.
            if ( clientID.longValue() == mapBean.getRemoteLparId() )
            {
                result = true;
                break;
            }
        }
        return result;
    }

} // end of class
