/*
 * Defines a console page task for removing a host. The constructor builds one target criteria: a
 * Server filter whose nested intersection requires a non-virtual server that is also encapsulated,
 * with the hidden MEP filter added. getTargetSpec returns that same instance on every call.
 * execute follows the same session hand-off as the relocate task: it stores the portlet session
 * under a per-session key and records the key as a launch property. On failure it logs the error
 * and also passes the exception to diagnoseRequest, which forwards it with caller details to the
 * ensemble manager service and swallows any error of its own.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.dcm.properties.EncapsulatedProperty;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ISession;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.utils.ConsoleSession;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.ITaskDisplayInfo;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

/**
 * Task used to remove a host using the Remove Page.
 *
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class RemoveHostTask extends DefaultISCPageTask {

    /**
     * The UID of the page which should appear in the context-sensitive
     * portlet when this task is targeted.
     */
    public static final String PAGE_UID = "com.ibm.director.im.console.remove.navElem";

    /** The task id */
    public static final String TASKID = "com.ibm.director.im.console.tasks.RemoveHostTask";

    /**
     * Built once in the constructor and returned as-is by getTargetSpec, so every caller shares
     * this object.
     */
    private ResourceListCriteria hostCriteria = null;

    // Properties to launch the task with
    private List<Property> m_launchProperties = new ArrayList<Property>();;

    /**
     * Default contructor
     */
    public RemoveHostTask() {
      super(PAGE_UID);

      hostCriteria = new ResourceListCriteria();

      // Server that is not virtual AND is encapsulated
      ResourceFilter rf = new ResourceFilter("Server");

      // Both contained filters must match.
      ResourceFilterClause andclause = new ResourceFilterClause(ResourceFilterClause.INTERSECTION);

      // Builds the condition Virtual='false', which keeps only non-virtual servers.
      ResourceFilter filter = new ResourceFilter("Server", null,
              "Virtual" + "=" +  "'false'");
      andclause.addResourceFilter(filter);

      andclause.addResourceFilter(EncapsulatedProperty.getEncapsulatedServerFilter());

      rf.addResourceFilterClause(andclause);

      hostCriteria.addResourceFilter(rf);

      // The hidden MEP filter is added after the host filter is in place.
      TaskUtility.injectHiddenMepFilter(hostCriteria);
    }

    @Override
    public String getTaskID() {
      return TASKID;
    }

    public ITaskDisplayInfo getDisplayInfo() {
      return this;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.services.task.ITaskTargetSpec#getTargetSpec()
     */
    public ResourceListCriteria getTargetSpec() {
        // Entry and exit are logged together, since nothing is computed between them.
        if (Logger.isEnterExitLoggable()) {
            Logger.entering();
            Logger.exiting(hostCriteria);
        }
        return hostCriteria;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.services.task.ITaskTargetSpec#isMultiTargeted()
     */
    public boolean isMultiTargeted() {
      return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.services.task.ITaskTargetSpec#isTargeted()
     */
    public int isTargeted() {
      return 1;
    }

    public String getContextChooserDescription(Locale locale) {
        return ImageConsoleStringFetcher.getString("REMOVEHOST_TASK_DESCRIPTION");
    }

    public String getDescription(Locale locale) {
        return ImageConsoleStringFetcher.getString("REMOVEHOST_TASK_DESCRIPTION");
    }

    public String getTitle(Locale locale) {
        return ImageConsoleStringFetcher.getString("REMOVEHOST_TASK_TITLE");
    }

    public String getPermissionId() {
        return getTaskID();
    }

    public String getCategory() {
      return "GeneralPermission";
    }

    @Override
    public void execute(IUserInterfaceActivationContext context) {

        final String methodName = "execute";

        PortletRequest request =
                ConsoleThreadContext.getCurrent().getPortletRequest();

        PortletSession pSession = request.getPortletSession();

        // Per-session key, for example "launchingPortletSessionID_abc" for session id "abc".
        String sessionKey = "launchingPortletSessionID_" + pSession.getId();

        // Reset on every execute; if storing the session fails, the list stays empty.
        m_launchProperties = new ArrayList<Property>();

        try {

            ISession cSession = ConsoleSession.getSession(request);
            cSession.setAttribute(sessionKey, pSession);

            Property sessionProp = null;
            sessionProp = new Property("launchingPortletSessionID_", sessionKey, 1);
            m_launchProperties.add(sessionProp);

        } catch (MessageException me) {

            Logger.getLogger().logp(Level.SEVERE, getClass().getName(), methodName,
                    "Failed to set launch properties: ", me);
            // After logging, the failure is also sent to diagnosis; neither step rethrows, so the
            // base execute still runs.
            diagnoseRequest(me, Level.SEVERE);

        } catch (ResourceCollectionException rce) {

            Logger.getLogger().logp(Level.SEVERE, getClass().getName(), methodName,
                    "Failed to set launch properties: ", rce);
            diagnoseRequest(rce, Level.SEVERE);
        }

        super.execute(context);
    }

    public List<Property> getLaunchProperties() {
        return m_launchProperties;
    }

    public boolean isHidden() {
        return false;
    }

    /**
     * Does nothing when the ensemble manager service is null; otherwise it attaches caller details
     * to the activator's data object and passes the exception and level to diagnose. Every
     * exception raised here is caught and dropped, so diagnosis can never break the caller.
     */
    public void diagnoseRequest(Exception e, Level level) {
        try
        {
            ServerEnsembleManager sem = Activator.getEMServerService();
            DataObject dataObject = Activator.getDataObject();
            if (sem != null)
            {
                try
                {
                    // When called from execute, frame 0 is normally getStackTrace, 1 is this
                    // method, 2 is execute, and 3 is whatever called execute. A shorter stack or a
                    // null data object throws here, which is caught below, and diagnosis then
                    // continues without caller details.
                    StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
                    String fullSourceClass = ste.getClassName();
                    String sourceMethod = ste.getMethodName();
                    int lineNumber = ste.getLineNumber();
                    // StackTraceElement reports negative line numbers when no line is known, so
                    // those are shown as 0.
                    if(lineNumber <= 0) lineNumber = 0;
                    dataObject.setProperty("Caller Information. ", "\n Class:  " + fullSourceClass + "\n Method: " + sourceMethod + "(" + lineNumber + ")");
                } catch (Exception stackEx) {
                    // caller information is optional
                }

                sem.diagnose(e, level, null, null, null, dataObject, Logger.getLogger());
            }
        } catch (Exception diagnoseEx) {
            //nail the exception. This is an attempt to diagnose.
        }
    }

}
