/*
 * Runs extended discovery on the systems selected for a job and reports its progress as the task
 * status. The steps are: execute stores the activation context, records the job id and hands the
 * targets to the ExtendedDiscovery service with this object as listener. The service then calls
 * discoveryProgressUpdate and discoveryComplete. Each callback maps the collection status to a
 * task status through evaluateStatus. It writes that status to the stored context only when it
 * differs from the last one sent, which is held in previousStatus. If no targets are given or the
 * service is absent, failOverallTask marks the task failed at once.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.discovery.ExtendedDiscovery;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.JobUtils;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.kernel.task.DefaultNoninteractiveTask;
import com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.usmi.services.task.ITaskDisplayInfo;

import java.util.List;
import java.util.Locale;

@Copyright(value =
     "\n\nLicensed Materials - Property of IBM" +
     "\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved." +
     "\n\nUS Government Users Restricted Rights - Use, duplication or" +
     "\ndisclosure restricted by GSA ADP Schedule Contract with" +
     "\nIBM Corp." +
     "\n\n\n")
public class LaunchDiscoveryTask extends DefaultNoninteractiveTask
                                 implements IExtendedDiscoveryStatusListener, ITaskDisplayInfo {

    /**
     * Task id is the fully qualified class name and is returned by getTaskID.
     */
    public static final String TASK_ID = LaunchDiscoveryTask.class.getName();

    /**
     * Module identifier given to the discovery service. The single attribute entry built in
     * execute carries this class name.
     */
    private static final String DISCOVERY_ID =  ExtendedDiscovery.class.getName();
    /**
     * Set at the start of execute and read by the callbacks and failOverallTask, so execute must
     * run before any discovery callback arrives.
     */
    private IActivationContext m_context;
    /**
     * Last task status pushed to the context. It starts at -1, the same value evaluateStatus gives
     * for a null status, overall status 5 or an unmapped code, so those produce no update until
     * some other status has been sent.
     */
    private int previousStatus = -1;

    @Override
    public void execute( IActivationContext context ) {
        m_context = context;
        // Registers the job id with JobUtils before any discovery work starts.
        JobUtils.addJobId( context.getJobActivation().getJob().getID() );

        List<IManageableElement> targetList = context.getActivationCollection().getTargets();
        IManageableElement[] targetArray = null;

        // Only a null list fails the task. An empty list is not checked and is passed on as a
        // zero-length array.
        if( targetList != null ) {
            targetArray = new IManageableElement[targetList.size()];
            targetList.toArray( targetArray );
            ExtendedDiscoveryModuleAttributes[] attributes =
                new ExtendedDiscoveryModuleAttributes[] {
                    new ExtendedDiscoveryModuleAttributes( DISCOVERY_ID )
                };
            // The static service handle may be null. The discover call passes this object as
            // listener, so results come back through the two callbacks below.
            if ( UsmiService.ExtendedDiscovery != null ) {
                UsmiService.ExtendedDiscovery.discover( targetArray, attributes, this );
            } else {
                failOverallTask( "Could not access extended discovery service." );
            }
        } else {
            failOverallTask( "No systems were specified." );
        }
    }

    @Override
    public void terminateExecution( IActivationContext context ) {
    }

    @Override
    public ITaskDisplayInfo getDisplayInfo() {
        return this;
    }

    @Override
    public ResourceListCriteria getTargetSpec() {
        if( Logger.isEnterExitLoggable() ) {
            Logger.entering();
        }
         ResourceListCriteria targetSpec = new ResourceListCriteria( "OperatingSystem" );
         if( Logger.isEnterExitLoggable() ) {
             Logger.exiting( targetSpec );
         }
         return targetSpec;
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    @Override
    public boolean isCustomTask() {
        return false;
    }

    @Override
    public boolean isMultiTargeted() {
        return true;
    }

    @Override
    public int isTargeted() {
        return 1;
    }

    /**
     * This method gets called when extended discovery is complete.
     * We will update overall task status
     *
     * @param discoveryIdentifier the name of the discovery module
     * @param status - the status of the completed job
     */
    @Override
    public void discoveryComplete(String discoveryIdentifier,
                                  ResourceCollectionStatus status) {
        // The mapped status is pushed only when it differs from the last one sent. evaluateStatus
        // runs again with true so that the new value is remembered.
        if( hasStatusChanged( status ) ) {
            m_context.setStatusForExecution( evaluateStatus( status, true ) );
        }
    }

    /**
     * This method gets called when extended discovery has progress information.
     * We will update overall task status
     * @param discoveryIdentifier the name of the discovery module
     * @param status - the status of the job
     */
    @Override
    public void discoveryProgressUpdate(String discoveryIdentifier,
                                        ResourceCollectionStatus status) {
        // This uses the same change filter as discoveryComplete. Two progress updates that both
        // carry overall status 2 map to 1 both times, so the status is set only once.
        if( hasStatusChanged( status ) ) {
            m_context.setStatusForExecution( evaluateStatus( status, true ) );
        }
    }

    @Override
    public String getContextChooserDescription( Locale locale ) {
        return "";
    }

    @Override
    public String getDescription( Locale locale ) {
        return "";
    }

    @Override
    public String getTitle( Locale locale ) {
        return ImageConsoleStringFetcher.getString( "LaunchDiscoveryTaskName", locale );
    }

    @Override
    public boolean isHidden() {
        return true;
    }

    @Override
    public boolean isTaskMapEntry() {
        return false;
    }

    /**
     * Evaluates status and returns the task status
     */
    private int evaluateStatus( ResourceCollectionStatus status, boolean setPreviousStatus ) {

        // Returns -1 for a null status without touching previousStatus. Otherwise it maps the
        // overall status code, and when setPreviousStatus is true it stores the result.
        int taskStatus;

        if( status == null ) {
            return -1;
        }

        // Maps the collection status onto the task execution status
        switch ( status.getOverallStatus() ){
        case 1:
            taskStatus = 0;
            break;
        case 2:
            taskStatus = 1;
            break;
        // Five collection codes, 3 and 6 through 9, all map to task status 3, the same value
        // failOverallTask sets.
        case 3:
        case 6:
        case 7:
        case 8:
        case 9:
            taskStatus = 3;
            break;
        case 5:
            taskStatus = -1;
            break;
        case 10:
            taskStatus = 2;
            break;
        // Code 4, and any code below 1 or above 10, falls through to -1, the same result as code
        // 5.
        default:
            taskStatus = -1;
        }

        if( setPreviousStatus ) {
            previousStatus = taskStatus;
        }
        return taskStatus;
    }

    /**
     * Logs the message through the context with code 200 and sets task status 3. It is called only
     * from execute, after m_context has been assigned.
     */
    private void failOverallTask( String message ) {
        m_context.logMessage( message, 200 );
        m_context.setStatusForExecution( 3 );
    }

    /**
     * Compares without storing, because evaluateStatus is called with false. A null status maps to
     * -1 and counts as unchanged while previousStatus is still -1.
     */
    public boolean hasStatusChanged( ResourceCollectionStatus status ) {
        int currentStatus = evaluateStatus( status, false );
        if( previousStatus == currentStatus ) {
            return false;
        } else {
            return true;
        }
    }
}
