/*
 * Drives the image-capture wizard from the source selection through to scheduling the capture
 * task. init reads the server or workload id that a launching portlet left in the console session.
 * The repository lookup then finds where that source can be captured and caches the result.
 * prepareWizardPagesNetworkMappingAndOS asks the image service to fill a capability from the
 * parameters every page declares, stores it in m_capability and loads it into the page beans.
 * getSummary and scheduleCreateImage read the page beans back, and scheduleCreateImage writes the
 * search tags into m_capability, so the capability must be prepared before scheduling.
 */
package com.ibm.director.im.console.beans;

import com.ibm.director.im.common.IMConstants;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.WorkloadResource;
import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tasks.CaptureNoninteractiveTask;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.tabbedPanel.IOVFEnvelopAdapter;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.utils.TaskActivator;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.im.console.wizards.captureimage.ImageCaptureDatastoreBean;
import com.ibm.director.im.console.wizards.captureimage.ImageCaptureDisksPageBean;
import com.ibm.director.im.console.wizards.captureimage.ImageCaptureImageActivationPageBean;
import com.ibm.director.im.console.wizards.captureimage.ImageCaptureListRepositoriesPageBean;
import com.ibm.director.im.console.wizards.captureimage.ImageCaptureNameWizardPageBean;
import com.ibm.director.im.console.wizards.captureimage.ImageCaptureNetworkPowerPageBean;
import com.ibm.director.im.console.wizards.captureimage.ImageCaptureOperatingSystemPageBean;
import com.ibm.director.im.console.wizards.captureimage.ImageCaptureSourceSelectionBean;
import com.ibm.director.im.console.wizards.captureimage.ImageCaptureStateMachine;
import com.ibm.director.im.console.wizards.captureimage.ImageCaptureVersionPageBean;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ISession;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.faces.model.AbstractWizardPageSet;
import com.ibm.usmi.console.faces.model.IPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.ConsoleSession;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;

/**
 * This is the backing bean for the Create Image form. It retrieves the data from the inputs fields, and creates
 * the task for create image.
 */

@Copyright("\n\n" +
           "Licensed Materials - Property of IBM\n\n" +
           "(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with\n" +
           "IBM Corp.\n\n\n")
public class IMConsoleCreateImageBean extends IMConsoleBaseBean implements IOVFEnvelopAdapter
{
    /**
     * Wizard action id, returned by getId()
     */
    private static final String WIZARD_ACTION_ID = "capture";

    /**
     * Decimal OID of the selected source, kept as text and parsed with Long.parseLong wherever it
     * is needed; a selected workload is stored here too, and it stays null until one is chosen.
     */
    private String serverID = null;

    // to know when the server has changed
    private boolean serverChanged;
    /**
     * Display name of the source, used only for the summary row.
     */
    private String serverName = null;
    /**
     * Starts true and is cleared only when initTarget finds a server id in the console session.
     */
    private boolean sourcePageVisible= true;

    /**
     * Built once with the bean's locale when the bean is created, and reused for every
     * capture-target and customization call below.
     */
    private final IMEnvironment enviroment = new IMEnvironment(getLocale(),null);
    /**
     * Null until prepareWizardPagesNetworkMappingAndOS receives a filled capability from the
     * service; setSearchTags and scheduleCreateImage use it directly.
     */
    private Capability m_capability = null;

    // cached list of repositories the selected server can be captured into
    private List<UIObjectBean> targetRepositories = null;
    /**
     * Updated only when prepareRepositoriesWizardPage gets a non-null list, so after a failed
     * lookup it keeps the previous count.
     */
    private int nbrRepositories = 0;

    /**
     * One list shared by all summary requests; getSummary clears and refills it and returns the
     * field itself.
     */
    private List<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();

    //list of pages to skip when constructing the current capabilities object
    private List<String> skipPages = new ArrayList<String>();

    /**
     * Resolves the bean through the JSF value binding, so callers get the instance the faces
     * configuration scopes; a current FacesContext is required.
     */
    public static IMConsoleCreateImageBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        return(IMConsoleCreateImageBean)
            fc.getApplication().createValueBinding("#{imConsoleCreateImageBean}").getValue(fc);
    }

    /*
     * Check parameters passed to the portlet. We may have a server id and a name. If a server id
     * is given, the source page is not shown.
     */
    private void initTarget()
    {
        // The key ties the session attributes to this portlet session, e.g. session id "abc" gives
        // the attribute names "serverIDlaunchingPortletSessionID_abc" and
        // "serverNamelaunchingPortletSessionID_abc".
        PortletSession pSession = JSFUtils.getCurrentPortletSession();
        String sessionKey = "launchingPortletSessionID_" + pSession.getId();

        PortletRequest request= ConsoleThreadContext.getCurrent().getPortletRequest();

        try
        {
            // Since we are running in the navigator, the sessions will be ISession
            ISession cSession = ConsoleSession.getSession(request);
            // Both attributes are cast to String; if they are missing the bean keeps its defaults
            // and the source page stays visible.
            String serverId = (String)cSession.getAttribute("serverID"+sessionKey);
            String serverName = (String)cSession.getAttribute("serverName"+sessionKey);

            if(serverId != null)
            {
                // Goes through setServerID so that serverChanged is recomputed against any id
                // already held.
                setServerID(serverId);
                // dont show source type page
                sourcePageVisible = false;
            }
            if(serverName != null)
                setServerName(serverName);
        }
        catch(MessageException e)
        {
            // A failure to reach the console session is logged and diagnosed but not rethrown, so
            // the wizard opens with no preselected source.
            Logger.throwing(e);
            diagnoseRequest(e, Level.SEVERE);
        }
    }

    /**
     * The order is initTarget first, then setSkipPages; each call appends the skip names again,
     * which does not change the contains checks in getCurrentCapabilities.
     */
    public void init(FacesContext facesContext)
    {
        Logger.entering(facesContext);

        initTarget();

        setSkipPages();

        Logger.exiting();
    }

    /*
     * figure out which Repository the capture is going to store in.
     *
     * capture allows user to specify a repository, but it will be sometime hidden.
     * return the oid for repository that was hidden
     */
    public Long getSelectedRepositoryOID()
    {
        // Returns -1 when no repository can be resolved: the page is shown but nothing is
        // selected, or the page is hidden and the cached list does not hold exactly one entry.
        ImageCaptureListRepositoriesPageBean repBean = ImageCaptureListRepositoriesPageBean.getInstance();
        Long repositoryOID = -1L;

        if(!repBean.isHidden())
        {
            String repository = repBean.getSelectedRepository();

            if( repository != null)
            {
                // The selected value is the repository OID in decimal form, as
                // prepareRepositoriesWizardPage stores it; a non-numeric value would throw
                // NumberFormatException here.
                repositoryOID = Long.parseLong(repBean.getSelectedRepository());
            }
        }
        // figure out the repository oid
        else if(targetRepositories != null && targetRepositories.size() == 1)
        {
            // A hidden page means prepareRepositoriesWizardPage found exactly one repository, so
            // the single cached entry from getRepositoriesList is the target.
            UIObjectBean repository = targetRepositories.get(0);
            repositoryOID = repository.getOid();
        }

        return repositoryOID;
    }


    /*
     * launch a task that will do the actual capture of the image.
     */
    private void launchTask(String name, String desc,
                            long serverOID, long repositoryOID,
                            CustomizationCollection customization) throws MessageException
    {
        // look up the task for capture image
        ITaskService taskService = UsmiService.Task;
        // The task must be registered under this id and be a CaptureNoninteractiveTask; otherwise
        // the else branch reports a generic error to the caller.
        ITask task = taskService.getByTaskID("com.ibm.director.im.common.captureImage");
        if( task != null && task instanceof CaptureNoninteractiveTask)
        {
            CaptureNoninteractiveTask nonITask = (CaptureNoninteractiveTask)task;

            List<Property> parms =null;
            try
            {
                // Bundles the capture inputs and the console locale into the property list that
                // the scheduled task receives.
                parms = CaptureNoninteractiveTask.packParms(name, desc,
                                                            serverOID, repositoryOID,
                                                            customization,
                                                            IMConsoleBaseBean.getLocale());
            }
            catch(IMException e)
            {
                Logger.throwing(e);
                Logger.severe("Error. Failed packing parms");

                diagnoseRequest(null, name, desc, serverOID, Level.SEVERE);
                // An IMException keeps its own message for the user, while any other failure below
                // is replaced by the generic error-log message.
                throw new MessageException(e.getMessage());
            }
            catch(Exception e)
            {
                Logger.throwing(e);
                Logger.severe("Error.Failed packing parms");
                diagnoseRequest(null, name, desc, serverOID, Level.SEVERE);
                throw new MessageException( ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
            }

            List<IManageableElement> targets = null;

            // serverID can be null, then no target is passed
            if(serverID != null)
            {
                // The target is taken from the serverID field rather than the serverOID argument;
                // if no manageable element exists for it, targets stays null and the task is
                // scheduled without a target.
                long oid = Long.parseLong(serverID);
                IManageableElement me = Activator.getManageableElementService().getByID(oid);

                if( me != null)
                {
                    targets = new ArrayList<IManageableElement>();
                    targets.add(me);
                }
            }

            // schedule it
            TaskActivator.schedule(nonITask, targets, parms);
        }
        else
        {
            // Reached when the task id is not registered or resolves to another task type; no
            // capture is scheduled.
            Logger.severe("Error.Capture task not found");
            diagnoseRequest(null, name, desc, serverOID, Level.SEVERE);
            throw new MessageException(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
        }
    }

    /*
     * set the search tags from the name page inside the current capabilities
     */
    public void setSearchTags()
    {
        // Fetches the text parameter with id 208 from the prepared capability, copies the name
        // page's search tags into it and marks it active; m_capability must already be set.
        ParameterText tags = (ParameterText)m_capability.getKnownParameter(208);
        tags.setValue(ImageCaptureNameWizardPageBean.getInstance().getSearchTags());
        tags.setVisibility(Parameter.Visible.ACTIVE);
    }

    /*
     * create image from the parameter pass. But first we need to gather all the
     * objects
     *
     */
    public void scheduleCreateImage() throws MessageException
    {
        // get the all the infos to run capture
        String name = ImageCaptureNameWizardPageBean.getInstance().getName();
        // The Long values are unboxed into launchTask's long parameters; a null serverID fails in
        // parseLong before anything is launched.
        String desc = ImageCaptureNameWizardPageBean.getInstance().getDescription();
        Long serverOID = Long.parseLong( getServerID());
        Long repositoryOID = getSelectedRepositoryOID();

        // Must run before the customization is built so that the tags are part of the capability
        // handed to the task.
        setSearchTags();

        CustomizationCollection customization = new CustomizationCollection();

        // The capability prepared from the service, plus the search tags, is what the task
        // receives.
        customization.setCapabilities(m_capability);

        if (Logger.isDebugLoggable())
        {
            // Parameter logging is skipped unless debug logging is on.
            Vector<Parameter> sizes = JSFUtils.prepareParametersForLogging(customization);
            JSFUtils.logParametersSentToRF(sizes);
        }

        launchTask( name, desc, serverOID, repositoryOID, customization);
    }

    /**
     * returns a list of all the eligible workloads for capture
     * @return
     */
    public List<UIObjectBean> getSourceWorkloads()
    {
        // Each eligible workload becomes a UIObjectBean built from its OID. An empty result shows
        // a message and returns an empty list. On an exception the beans added before the failure
        // are still returned.
        Logger.entering();

        List<UIObjectBean> result = new ArrayList<UIObjectBean>();
        try
        {

            // Uses ImageLocale.current() for this query instead of the bean's stored environment.
            IMEnvironment env = new IMEnvironment(ImageLocale.current(),null);

            ResourceListCriteria criteria = Activator.getIMService().getCaptureCriteria( IMConstants.CaptureType.WORKLOAD,
                                                                                         env);

            // leave out resources that cannot be displayed
            if(null != criteria)
                criteria.setExcludeNonDisplayable(true);

            // The criteria may be null here if the service returned none, since only the exclude
            // flag is guarded.
            ResourceInstance [] allWorkloads = ResourceManager.getResources(criteria);

            if(allWorkloads != null && allWorkloads.length > 0)
            {
                for( int i=0 ; i<allWorkloads.length ; i++ )
                {
                    // Every returned resource needs an "OID" property with a numeric value, e.g.
                    // "1234" becomes new UIObjectBean(1234L); a missing property or non-numeric
                    // text ends in the generic handler.
                    String workloadOID = allWorkloads[i].getProperty("OID").getValue();
                    result.add(new UIObjectBean(Long.valueOf(workloadOID)));
                }
            }
            else
            {
                // Shows the no-eligible-workloads message, but only when the query returned
                // nothing.
                displayTMSMessage("NO_ELIGIBLE_WORKLOADS_FOR_CAPTURE");
            }

        }
        catch(CaptureException e)
        {
            Logger.severe("Displaying message to screen '" + e.getMessage() + "' because of following exception:");
            Logger.throwing(e);
            // The exception's message is passed to displayTMSMessage the same way the message keys
            // elsewhere are.
            displayTMSMessage(e.getMessage());
            diagnoseRequest(e, collectDiagnosticData(), Level.SEVERE);
        }
        catch(Exception e)
        {
            // This is a just-in-case handler, so won't have a NLS key
            String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", getLocale());
            Logger.severe("Displaying message to screen '" + msg + "' because of following exception:");
            Logger.throwing(e);
            try
            {
                // Null pointer exceptions are detected from their string form, and only for them
                // is the full stack trace logged.
                if(e.toString().contains("java.lang.NullPointerException"))
                {
                    // log the stack trace of null pointer exceptions
                    String stackTrace = BaseUtils.getStackTrace(e, 0);
                    // The label trims to "stackTrace:", so the trace text follows it directly.
                    Logger.severe(" stackTrace:         " .trim() + stackTrace);
                }
            }
            catch(Throwable t)
            {
                // The software exception handling must be made as error proof
                // as possible.  So we're going to ignore any errors that occur
                // in the above processing.
            }
            // Put out a generic message and send a diagnostic
            displayTMSMessage("UnexpectedErrorGotoErrorLog");
            // The diagnostic carries the bean's state from collectDiagnosticData.
            diagnoseRequest(e, collectDiagnosticData(), Level.SEVERE);
        }
        return result;
    }

    /**
     * returns a list of all the eligible servers for capture
     * @return
     */
    public List<UIObjectBean> getSourceServers()
    {
        // Lists every virtual server eligible for capture. It works like getSourceWorkloads but
        // uses the bean's locale and adds a filter on hidden entries, and it returns the beans
        // gathered before any failure.
        Logger.entering();
        List<UIObjectBean> lstServers = new ArrayList<UIObjectBean>();

        Locale locale = getLocale();
        try
        {
            IMEnvironment env = new IMEnvironment(locale,null);

            ResourceListCriteria capVSs = Activator.getIMService().getCaptureCriteria( IMConstants.CaptureType.VS,
                                                                                       env);

            // filter out all the VS that have a hidden message
            TaskUtility.injectHiddenMepFilter(capVSs);

            // Unlike the workload query, non-displayable resources are not excluded here; only the
            // injected hidden filter applies.
            ResourceInstance [] allVSsList = ResourceManager.getResources(capVSs);

            if(allVSsList != null && allVSsList.length > 0)
            {
                for( int i=0 ; i<allVSsList.length ; i++ )
                {
                    // Each server needs a numeric "OID" property, which becomes the UIObjectBean's
                    // id.
                    String vsOID = allVSsList[i].getProperty("OID").getValue();
                    lstServers.add(new UIObjectBean(Long.valueOf(vsOID)));
                }
            }
            else
            {
                // Shows the no-eligible-servers message, but only when the query returned nothing.
                displayTMSMessage("NO_ELIGIBLE_SERVERS_FOR_CAPTURE");
            }

        }
        catch(CaptureException e)
        {
            Logger.severe("Displaying message to screen '" + e.getMessage() + "' because of following exception:");
            Logger.throwing(e);
            displayTMSMessage(e.getMessage());
            diagnoseRequest(e, collectDiagnosticData(), Level.SEVERE);
        }
        catch(Exception e)
        {
            // This is a just-in-case handler, so won't have a NLS key
            String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", getLocale());
            Logger.severe("Displaying message to screen '" + msg + "' because of following exception:");
            Logger.throwing(e);
            // Put out a generic message and send a diagnostic
            displayTMSMessage("UnexpectedErrorGotoErrorLog");
            diagnoseRequest(e, collectDiagnosticData(), Level.SEVERE);
        }
        // The list is logged on exit, even when it is empty after an error.
        Logger.exiting(lstServers);
        return lstServers;
    }

    /**
     * Returns the selected workload id, which is kept as the server id
     */
    public String getWorkloadID()
    {
        // Workloads and servers share one field, so choosing a workload replaces any selected
        // server and the reverse.
        return getServerID();
    }

    public String getServerID()
    {
        Logger.entering();
        Logger.exiting(serverID);
        return serverID;
    }

    /**
     * A null id leaves serverChanged as it was. Otherwise the flag compares with the current id,
     * e.g. "42" then "42" gives false and "42" then "43" gives true. The flag stays as set until
     * the next non-null id or a call to setServerChanged.
     */
    public void setServerID(String serverID)
    {
        if(null != serverID)
        {
            // look to see if this is a change of server
            serverChanged = !serverID.equals(this.serverID);
        }
        this.serverID = serverID;
    }

    public void setWorkloadID(String workloadID)
    {
        // Workload ids go into the server fields, so every server-based lookup also serves
        // workloads.
        setServerID(workloadID);
    }

    public boolean isSourcePageVisible()
    {
        // Read by the wizard to decide whether to offer source selection; false once a server id
        // came from the launching portlet.
        return sourcePageVisible;
    }

    /**
     * Business logic to decide whether the Repositories wizard page should be hidden or shown
     * 0 repositories - show page
     * 1 repository   - hide page
     * > 1 repositories - show page (ie. user must select a repository)
     *
     */
    public void prepareRepositoriesWizardPage()
    {
        // Get list of repositories, either the cached one or from the resource manager
        List<UIObjectBean> reps = getRepositoriesList();

        // hidden starts true, and only the single-repository branch leaves it that way.
        ImageCaptureListRepositoriesPageBean repositoryBean = ImageCaptureListRepositoriesPageBean.getInstance();

        boolean hidden = Boolean.TRUE;

        // Calculate how many repositories are available
        if(null != reps)
        {
            nbrRepositories = reps.size();
        }

        // With no repositories the page is shown, so it stays visible.
        if( 0 == nbrRepositories)
        {
            hidden = Boolean.FALSE;
        }
        else if( 1 == nbrRepositories)
        {
            //
            // If there is only 1 repository, hide the page since we don't show a page
            // if we don't have a choice
            //

            UIObjectBean repository = reps.get(0);
            // The label feeds the summary and the OID string lets the page bean hold the choice
            // even though the page is hidden.
            repositoryBean.setSelectedRepositoryLabel(repository.getName());
            repositoryBean.setSelectedRepository(String.valueOf(repository.getOid()));
        }
        else
        {
            // More than one repository, show the page
            hidden = Boolean.FALSE;
        }
        // Read back by getSelectedRepositoryOID and getSummary to decide where the repository
        // comes from.
        repositoryBean.setHidden(hidden);
    }

    /**
     * Returns the criteria for the repositories that the current selected server can be captured into
     * @return
     */
    public ResourceListCriteria getCaptureRepositories()
    {
        // Builds the same capture-target criteria as getRepositoriesList but returns them without
        // running the query; on any failure it returns null after showing a message.
        ResourceListCriteria rlc = null;

        try
        {
            // A null or non-numeric serverID throws NumberFormatException, which the generic
            // handler below turns into the repository error message.
            rlc = imService.getCaptureTargetCriteria(Long.parseLong(serverID),enviroment);

            if(null != rlc)
                rlc.setExcludeNonDisplayable(true);
        }
        catch(CaptureException ce)
        {
            Logger.severe("Displaying message to screen '" + ce.getMessage() + "' because of following exception:");
            Logger.throwing(ce);
            // A CaptureException's own text is shown directly, while other failures show the fixed
            // repository-error message.
            ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), ce.getMessage());
            diagnoseRequest(ce, collectDiagnosticData(), Level.SEVERE);
        }
        catch(Exception e)
        {
            String msg = ImageConsoleStringFetcher.getString("COMMON_WIZARD_GET_REPOSITORY_ERROR", getLocale());
            Logger.severe("Displaying message to screen '" + msg + "' because of following exception:");
            Logger.throwing(e);
            displayTMSMessage("COMMON_WIZARD_GET_REPOSITORY_ERROR");
            diagnoseRequest(e, collectDiagnosticData(), Level.SEVERE);
        }
        return rlc;
    }

    /**
     * Reports whether newName is an exact, case-sensitive match for the "Name" of any existing
     * virtual appliance.
     */
    public boolean isDuplicateVirtualApplianceName(String newName)
    {
        // Stays false when the criteria or the resource array are null, so a failed lookup counts
        // as no duplicate.
        boolean duplicate = Boolean.FALSE;

        // Get the list of virtual appliances
        ResourceListCriteria rc = null;

        rc = imService.getVirtualAppliancesCriteria();

        if (null != rc )
        {
            ResourceInstance[] virtApps = ResourceManager.getResources(rc);
            if (null != virtApps)
            {
                for(ResourceInstance virtApp : virtApps)
                {
                    Property propName = virtApp.getProperty("Name");
                    // Appliances without a Name property are skipped; newName must not be null
                    // once any named appliance is checked.
                    if ( propName != null && newName.equals(propName.getValue()) )
                    {
                        duplicate = Boolean.TRUE;
                        break;
                    }
                }
            }
        }
        return duplicate;
    }

    /**
     * Returns a list of repositories that the current selected workload can be created into
     */
    public List<UIObjectBean> getRepositoriesList()
    {
        // The cache is rebuilt when it is empty or the source changed; serverChanged is not
        // cleared here, so after a change every call queries again.
        if( null == targetRepositories || isServerChanged() )
        {
            // find only those repositories that the selected server can be captured into
            ResourceListCriteria rc = null;

            try
            {
                // A missing serverID makes parseLong throw, which the generic handler reports; rc
                // then stays null and the old cache, possibly null, is returned.
                rc = imService.getCaptureTargetCriteria(Long.parseLong(serverID),enviroment);

                if(null != rc)
                    rc.setExcludeNonDisplayable(true);
            }
            catch(CaptureException ce)
            {
                Logger.severe("Displaying message to screen '" + ce.getMessage() + "' because of following exception:");
                Logger.throwing(ce);
                ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), ce.getMessage());
                diagnoseRequest(ce, collectDiagnosticData(), Level.SEVERE);
            }
            catch(Exception e)
            {
                String msg = ImageConsoleStringFetcher.getString("COMMON_WIZARD_GET_REPOSITORY_ERROR", getLocale());
                Logger.severe("Displaying message to screen '" + msg + "' because of following exception:");
                Logger.throwing(e);
                displayTMSMessage("COMMON_WIZARD_GET_REPOSITORY_ERROR");
                diagnoseRequest(e, collectDiagnosticData(), Level.SEVERE);
            }
            if(null != rc)
            {
                // The cache is replaced only when the query returns an array, so a null result
                // keeps the earlier list.
                ResourceInstance[] repositories = ResourceManager.getResources(rc);
                if(repositories != null)
                {
                    // The previous list is dropped rather than cleared, so lists already handed
                    // out keep their contents.
                    targetRepositories = new ArrayList<UIObjectBean>(8);
                    for(ResourceInstance repository : repositories)
                    {
                        // Each UIObjectBean is built from the whole resource, which supplies the
                        // name and OID read later.
                        targetRepositories.add(new UIObjectBean(repository));
                    }
                }
            }
        }

        return targetRepositories;
    }

    public String getServerName()
    {
        return serverName;
    }
    public void setServerName(String serverName)
    {
        this.serverName = serverName;
    }

    /**
     * Return the selected workload name
     */
    public String getWorkloadName()
    {
        // Workload names share the server name field, like the ids.
        return getServerName();
    }
    public void setWorkloadName(String workloadName)
    {
        setServerName(workloadName);
    }

    /**
     * No-op in order to make sure that the action on the button is
     * run during the apply model phase.
     * 
     */
    public void validateTestCreateImage() throws MessageException
    {
        // Left empty so that the button's action runs during the apply model phase.
        Logger.entering();
        Logger.exiting();
    }

    /**
     * returns list of string to display on the summary page.
     */
    public List<CommonSummaryTableNode> getSummary()
    {
        CommonSummaryTableNode node = null;

        // Clearing first keeps rows from earlier calls from piling up in the shared list.
        tableDetails.clear();

        ImageCaptureNameWizardPageBean nameBean = ImageCaptureNameWizardPageBean.getInstance();
        // Each section is a label-value row followed by an empty spacer row.
        node = new CommonSummaryTableNode(getNLSString("VIRTUAL_APPLIANCE_NAME"),
                                          nameBean.getName());
        tableDetails.add(node);
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        node = new CommonSummaryTableNode(getNLSString("VIRTUAL_APPLIANCE_DESCRIPTION"),
                                          nameBean.getDescription());
        tableDetails.add(node);
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        ImageCaptureSourceSelectionBean sourceSelectBean = ImageCaptureSourceSelectionBean.getInstance();

        // If neither source radio is selected no source row is written, but the spacer after it
        // still is.
        if( sourceSelectBean.isVirtualServersSelected())
        {
            node = new CommonSummaryTableNode(getNLSString("SOURCE_SERVER"),
                                              getServerName());
            tableDetails.add(node);
        }
        else if( sourceSelectBean.isWorkloadSelected())
        {
            // The fetched workload text is then used as the key for getNLSString.
            node = new CommonSummaryTableNode(getNLSString(ImageConsoleStringFetcher.getString("SourceWorkload")),
                                              getWorkloadName());
            tableDetails.add(node);
        }
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        ImageCaptureListRepositoriesPageBean repBean = ImageCaptureListRepositoriesPageBean.getInstance();

        // Follows the same choice as getSelectedRepositoryOID: the page's label when it is shown,
        // the single cached repository when it is hidden, otherwise an empty name.
        String repositoryName = "";
        if(!repBean.isHidden())
        {
            repositoryName = repBean.getSelectedRepositoryLabel();
        }
        // figure out the repository name
        else if( null != targetRepositories && 1 == targetRepositories.size())
        {
            UIObjectBean repository = targetRepositories.get(0);
            repositoryName = repository.getName();
        }

        node = new CommonSummaryTableNode(getNLSString("STORAGE_LOCATION"),
                                          repositoryName);
        tableDetails.add(node);
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        //The image activation summary page should only be shown if the
        //image activation page is not hidden.
        ImageCaptureImageActivationPageBean imageActBean = ImageCaptureImageActivationPageBean.getInstance();
        // The activation row appears only when that page is present and visible, showing Yes or No
        // for its install box.
        if(imageActBean!=null && !imageActBean.isHidden())
        {
            String activationValue;
            if(imageActBean.isInstallBoxChecked())
            {
                activationValue = ImageConsoleStringFetcher.getString("Yes");
            }
            else
            {
                activationValue = ImageConsoleStringFetcher.getString("No");
            }
            node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("CaptureWizardImageActivationSummaryLabel"),
                                              activationValue);
            tableDetails.add(node);
            tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        }

        ImageCaptureDisksPageBean diskBean = ImageCaptureDisksPageBean.getInstance();
        if(diskBean!=null && !diskBean.isHidden())
        {
            // Section headers carry an empty value and are followed by the page bean's own detail
            // rows.
            node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("CaptureWizardDisksSummaryLabel"),
                                              "");
            tableDetails.add(node);
            tableDetails.addAll(diskBean.getDetailsTableNodeSummary());
        }

        if(!ImageCaptureNetworkPowerPageBean.getInstance().isHidden())
        {
            node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("CaptureWizardNetworkMappingSummaryLabel"),
                                              "");
            tableDetails.add(node);
            tableDetails.addAll(ImageCaptureNetworkPowerPageBean.getInstance().getNetworkData());
        }
        // This spacer is added whether or not the network section was shown.
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        if(!ImageCaptureOperatingSystemPageBean.getInstance().isHidden())
        {
            node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("CaptureWizardOsSummaryLabel"),
                                              "");
            tableDetails.add(node);
            tableDetails.addAll(ImageCaptureOperatingSystemPageBean.getInstance().getOperatingSystemData());
        }
        
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        ImageCaptureDatastoreBean datastoreBean = ImageCaptureDatastoreBean.getInstance();
        if (!datastoreBean.isHidden())
        {
          // The datastore section follows the same header-plus-details pattern when its page is
          // visible.
          tableDetails.add(new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("CaptureWizardDatastoreSummaryLabel"), ""));
          tableDetails.addAll(datastoreBean.getDatastoreDetails());
        }
        
        /*
         * Search Tags capability
         */
        String searchTags = nameBean.getSearchTags();
        // A search-tags row is added only for a non-null, non-empty value.
        if( null != searchTags && searchTags.length() > 0)
        {
            node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("SearchTagsText"),
                                              searchTags);
            tableDetails.add(node);
        }
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        // Version details come from the version page only when that page is visible.
        if( ! ImageCaptureVersionPageBean.getInstance().isHidden())
        {
            node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("CaptureVersionControlSummaryLabel"),
                                              "");
            tableDetails.add(node);
            tableDetails.addAll( ImageCaptureVersionPageBean.getInstance().getDetailsTableNodeSummary());
        }

        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        // The returned list is the shared field, so a later call changes the list callers already
        // hold.
        Logger.exiting(tableDetails);
        return tableDetails;
    }

    @Override
    public String getId()
    {
        // Reports the wizard action id "capture".
        return WIZARD_ACTION_ID;
    }

    /*
    * return the ovf descriptor construct from capabilities and other user input.
    * @see com.ibm.director.im.console.tabbedPanel.IOVFEnvelopAdapter#getOvfEnvelope()
    */
    @Override
    public EnvelopeType getOvfEnvelope()
    {
        // not needed for Capture
        return null;
    }

    public PageStatus prepareWizardPagesNetworkMappingAndOS()
    {
        // Without an image service no customization can be fetched; the else branch reports it and
        // holds the user on the current page.
        if( imService != null)
        {
            List<ParameterList> parmsList = new ArrayList<ParameterList>();

            // Gathers, from every page that is a GenericUIBean, the known parameters for
            // capability id 17, skipping pages that return none.
            AbstractWizardPageSet pageSet = ImageCaptureStateMachine.getInstance().getPageSet();

            Iterator<IPage> pages = pageSet.getPagesIter();

            while(pages.hasNext())
            {
                IPage page = pages.next();

                if(page instanceof GenericUIBean)
                {
                    GenericUIBean bean = (GenericUIBean)page;

                    ParameterList beanKnownParms = bean.getKnownParameters(17);

                    if( beanKnownParms != null)
                    {
                        parmsList.add(beanKnownParms);
                    }
                }
            }
            // The fixed list from getZEnterpriseParmsList is always appended last, so its
            // parameters are requested even when no page declares them.
            parmsList.add( getZEnterpriseParmsList());

            /*
             * Build a capability which contains all known parms from all capability beans
             */
            ParameterList [] knownParmsLists = new ParameterList[parmsList.size()];
            // The array sized to the list is filled by toArray, and the combined ParameterList is
            // built from it.
            knownParmsLists = parmsList.toArray(knownParmsLists);

            ParameterList knownParms = new ParameterList(knownParmsLists);

            // Wraps every collected parameter in one capability under id 17, the same id
            // getCurrentCapabilities uses.
            Capability capability = new Capability(17,
                                                   "Capture Virtual Server",
                                                   "Capture Virtual Server task",
                                                   knownParms );

            // input to the RF: serverOID, repositoryOID and the capability
            CustomizationCollection cust = new CustomizationCollection();
            cust.setCapabilities(capability);

            // output from the RF: the filled-in capability
            try
            {
                // The service fills the capability for the selected source and the resolved
                // repository, which is -1 when none could be resolved.
                cust = imService.getCaptureCustomization(Long.parseLong(serverID),
                                                         getSelectedRepositoryOID(),
                                                         cust,
                                                         enviroment);

                // Received parameters are logged on every call, not only at debug level.
                Vector<Parameter> sizes = JSFUtils.prepareParametersForLogging(cust);
                JSFUtils.logParametersReceivedFromRF(sizes);

            }
            catch(CaptureException e)
            {
                Logger.severe("Displaying message to screen '" + e.getMessage() + "' because of following exception:");
                Logger.throwing(e);
                ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), e.getMessage());
                diagnoseRequest(e, collectDiagnosticData(), Level.SEVERE);
                // On any failure the user stays on the page and m_capability keeps its earlier
                // value.
                return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
            }
            catch(IMException e)
            {
                Logger.severe("Displaying message to screen '" + e.getMessage() + "' because of following exception:");
                Logger.throwing(e);
                ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), e.getMessage());
                diagnoseRequest(e, collectDiagnosticData(), Level.SEVERE);
                return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
            }
            catch(Exception e)
            {
                String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog",ImageLocale.current());
                Logger.severe("Displaying message to screen '" + msg + "' because of following exception:");
                Logger.throwing(e);
                ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
                diagnoseRequest(e, collectDiagnosticData(), Level.SEVERE);
                return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
            }
            // put the capability in the wizard
            if(cust != null)
            {
                // The filled capability replaces the stored one and is pushed into each page bean;
                // the version page is loaded only when visible.
                m_capability = cust.getCapabilities();

                // get and load the values from the capability object into the page beans
                ImageCaptureNameWizardPageBean.getInstance().loadDataFromCapabilityObject(m_capability);
                ImageCaptureNetworkPowerPageBean.getInstance().loadDataFromCapabilityObject(m_capability);
                ImageCaptureOperatingSystemPageBean.getInstance().loadDataFromCapabilityObject(m_capability);
                ImageCaptureImageActivationPageBean.getInstance().loadDataFromCapabilityObject( m_capability);
                ImageCaptureDisksPageBean.getInstance().loadDataFromCapabilityObject( m_capability);
                ImageCaptureDatastoreBean.getInstance().loadDataFromCapabilityObject(m_capability);

                if(! ImageCaptureVersionPageBean.getInstance().isHidden())
                {
                    ImageCaptureVersionPageBean.getInstance().loadDataFromCapabilityObject( m_capability);
                }
            }
            // A null customization from the service still counts as valid and leaves the previous
            // capability in place.
            return PageStatus.VALID;
        }
        else
        {
            Logger.severe("Failed to get Image service");
            String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog",ImageLocale.current());
            Logger.severe("Displaying message to screen '" + msg + "' because image service was null");
            ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
            Exception e = new Exception(msg);
            diagnoseRequest(e, collectDiagnosticData(), Level.SEVERE);

            // A diagnostic is raised from a new exception so that the missing service is recorded
            // like the other failures.
            return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
        }
    }

    /**
     * create the default parameter list that is needed for the zEnterprise capture workload
     * @return
     */
    private ParameterList getZEnterpriseParmsList()
    {
        // Each entry pairs a numeric id with a name and starts with a null value and zero bounds,
        // leaving the service to fill in the real values.
        ParameterList parmList = new ParameterList( new Parameter[]
        {
            new ParameterSelectionList(209, "bootseqfirst", null, 0L, 0L),
            new ParameterSelectionList(210, "bootseqsecond", null, 0L, 0L),
            new ParameterSelectionList(211, "bootseqthird", null, 0L, 0L),
            new ParameterSelectionList(212, "bootseqfourth", null, 0L, 0L),
            new ParameterBoolean(306, "autostart", null),
            new ParameterBoolean(319, "dlparenabled", null),
            new ParameterBoolean(320,"gpmpenabled", null),
            new ParameterBoolean(326,"cpuperfenabled",null),
            new ParameterBoolean(354,"inbandmonenabled",null),
            new ParameterSelectionList(355,"keyboardlang",null, 0L, 0L),
            new ParameterText(376,"urmWorkload",null, 0L, 0L),
            new ParameterSelectionList(321,"bootmode",null, 0L, 0L),
            new ParameterText(322,"clientipaddress",null, 0L, 0L),
            new ParameterText(323,"subnetipaddress",null, 0L, 0L),
            new ParameterText(324,"gatewayipaddress",null, 0L, 0L),
            new ParameterText(325,"serveripaddress",null, 0L, 0L)
        });
        return parmList;
    }

    public boolean isServerChanged()
    {
        // Set by setServerID and read by getRepositoriesList to decide whether to query again.
        return serverChanged;
    }

    public void setServerChanged(boolean serverChanged)
    {
        // Lets callers clear the flag so that getRepositoriesList uses its cache again.
        this.serverChanged = serverChanged;
    }

    public void setCapability(Capability capability)
    {
        // Replaces the capability that setSearchTags and scheduleCreateImage use.
        this.m_capability = capability;
    }

    public Capability getCapability()
    {
        return m_capability;
    }
    
    /**
     * True only when a workload resource exists for serverID. A missing resource gives false
     * through ResourceNotFoundException. A non-numeric id throws NumberFormatException from
     * parseLong, which this method does not catch.
     */
    public boolean isCaptureWorkload()
    {
        try
        {
            if(serverID==null)
            {
                return false;
            }
            WorkloadResource.getWorkloadResource(Long.parseLong(getServerID()));
            return true;
        }
        catch (ResourceNotFoundException e)
        {
            return false;
        }
    }

    public int getNbrRepositories()
    {
        // The count kept by prepareRepositoriesWizardPage, zero until it first finds a list.
        return nbrRepositories;
    }

    private void setSkipPages()
    {
        // These pages supply no settings, so getCurrentCapabilities passes over them by name; init
        // must have run for the list to be filled.
        skipPages.add("imageCaptureWelcomePage");
        skipPages.add("imageCaptureListRepositoriesPage");
        skipPages.add("imageCaptureSourcePage");
        skipPages.add("imageCaptureSourceSelectionPage");
        skipPages.add("imageCaptureSourceWorkloadPage");
    }

    /**
     * Build a capabilities object from the current values in the wizard
     */
    public Capability getCurrentCapabilities()
    {
        // Every page not named in skipPages is cast to GenericUIBean, so any other page type must
        // be on the skip list; hidden pages add nothing.
        List<Parameter> parms = new Vector<Parameter>();
        Iterator<IPage> pages = ImageCaptureStateMachine.getInstance().getPageSet().getPagesIter();
        while(pages.hasNext())
        {
           IPage current = pages.next();
           if( skipPages.contains(current.getPageName()))
           {
               continue;
           }
           GenericUIBean page = (GenericUIBean)current;

           if(!page.isHidden())
           {
               parms.addAll(page.getSettingsFromBean());
           }
        }
        ParameterList list = new ParameterList(parms);
        // Uses id 17 like the capability sent to the service, and holds the settings the visible
        // pages currently show.
        Capability capability = new Capability(17, "Capture VS",
                "Capture VS task", list);
        return capability;

    }
    public String collectDiagnosticData()
    {
        // The buffer starts at 400 characters and grows if the text needs more.
        StringBuffer sb = new StringBuffer(400);

        // the diagnostics cannot be allowed to cause software errors
        try
        {
            // Each field is written as a padded label, its value and a newline.
            sb.append(" Image Console Create Image Bean data.");
            sb.append("\n");
            sb.append(" serverID:                ");sb.append(serverID);          sb.append("\n");
            sb.append(" serverChanged:           ");sb.append(serverChanged);     sb.append("\n");
            sb.append(" serverName:              ");sb.append(serverName);        sb.append("\n");
            sb.append(" sourcePageVisible:       ");sb.append(sourcePageVisible); sb.append("\n");
            sb.append(" nbrRepositories:         ");sb.append("\n");
            // Any Throwable here is swallowed, so building diagnostics never raises an error of
            // its own.
            sb.append(nbrRepositories);           sb.append(" m_sInitialUnit:          ");
        }
        catch(Throwable t)
        {
            // The software exception handling must be made as error proof
            // as possible.  So we're going to ignore any errors that occur
            // in the above processing.
        }
        // Returns whatever text was gathered before any failure.
        return sb.toString();
    }
}
