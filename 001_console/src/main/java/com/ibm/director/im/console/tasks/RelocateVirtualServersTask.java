/*
 * Defines a console page task for relocating virtual servers, offered only when the system-pools
 * entitlement holds. getTargetSpec builds a fresh criteria on each call: a server must carry the
 * isRelocatable hypervisor tag, host an encapsulated server, and match at least one filter from
 * the registry's relocate-all-virtual-servers spec. execute stores the current portlet session in
 * the console session under a key derived from the portlet session id, records that key as a
 * launch property, and then hands control to the base task. getLaunchProperties exposes the list
 * built by the most recent execute call, so execute must run before it is meaningful.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.dcm.properties.EncapsulatedProperty;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tasks.TaskRegistry;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ISession;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.utils.ConsoleSession;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.services.task.ITaskDisplayInfo;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

/**
 * Task used to relocate virtual servers.
 *
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class RelocateVirtualServersTask extends ImageManagerISCPageTask {
    /**
     * The UID of the page which should appear in the context-sensitive portlet when
     * this task is targeted.
     */
    public static final String PAGE_UID = "com.ibm.director.im.console.relocate.navElem";

    /** The task id */
    public static final String TASKID = "com.ibm.director.im.console.tasks.RelocateVirtualServersTask";

    /**
     * Filter condition that matches servers whose HypervisorPlatformTags array holds
     * isRelocatable; getTargetSpec uses it as the outer condition that every target must meet.
     */
    private static final String HOST_IS_RELOCATABLE =
            "HypervisorPlatformTags array-contains 'isRelocatable'"; //$NON-NLS-1$

    // Properties to launch the task with
    private List<Property> m_launchProperties = new ArrayList<Property>();;

    /**
     * Default contructor
     */
    public RelocateVirtualServersTask() {
      super(PAGE_UID);
    }

    @Override
    public String getTaskID() {
        return TASKID;
    }

    /**
     * The task serves as its own display info, so titles, descriptions and category come from the
     * methods below.
     */
    @Override
    public ITaskDisplayInfo getDisplayInfo() {
        return this;
    }

    /**
     * Builds a new clause on each call: a union holding one Server filter, so it matches exactly
     * the servers that have a hosts relationship leading to an encapsulated server.
     */
    private ResourceFilterClause getFilterServerHostsEncapsulatedVS() {

        // hosts resource.encapsulated flag is true AND
        // (targeted resources are all selected "Hosts-supporting" resources)

        ResourceFilterClause rfc = new ResourceFilterClause(ResourceFilterClause.UNION);

        ResourceFilter rf = new ResourceFilter("Server");

        // An intersection with only the single hosts relationship filter, so that one relationship
        // condition must hold.
        RelationshipFilterClause hostsRelationshipFilterClause =
                new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
        RelationshipFilter hostsRelationshipFilter =
                new RelationshipFilter("hosts");

        // the hosted target must be an encapsulated server
        ResourceFilter encapsulatedServerResourceFilter =
                EncapsulatedProperty.getEncapsulatedServerFilter();

        // The encapsulated-server filter is set on the relationship before it is added, so the
        // relationship only counts when its target is encapsulated.
        hostsRelationshipFilter.setTargetResourceFilter(encapsulatedServerResourceFilter);
        hostsRelationshipFilterClause.addRelationshipFilter(hostsRelationshipFilter);
        rf.addRelationshipFilterClause(hostsRelationshipFilterClause);

        rfc.addResourceFilter(rf);

        return rfc;

    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.services.task.ITaskTargetSpec#getTargetSpec()
     */
    @Override
    public ResourceListCriteria getTargetSpec() {
        // Entry is logged only when enter/exit logging is enabled, to avoid the cost otherwise.
        if (Logger.isEnterExitLoggable()) {
            Logger.entering();
        }

        // don't allow task when Entitled to System-Pools (IM) NOT selected
        if (!LicenseInfo.isEntitledToSystemPools()) {
            return null;
        }

        ResourceListCriteria targetSpec = null;

        if (targetSpec == null) {

            // build the target spec for this task

            targetSpec = new ResourceListCriteria();

            // Collects the registry's filters as alternatives, so a target needs to match only one
            // of them.
            ResourceFilterClause rfcUnionOfFiltersFromRFs =
                    new ResourceFilterClause(ResourceFilterClause.UNION);

            ResourceListCriteria targetSpecFromRFs =
                    TaskRegistry.getRelocateAllVirtualServersTargetSpec();

            // When the registry supplies no spec, the returned criteria has no filters and no
            // hidden MEP filter.
            if (targetSpecFromRFs != null) {

                ResourceFilter[] resourceFilterArray =
                        targetSpecFromRFs.getResourceFilters();

                // An empty filter array leaves this union with no members.
                for (int j = 0; j < resourceFilterArray.length; j++) {

                    rfcUnionOfFiltersFromRFs.addResourceFilter(resourceFilterArray[j]);
                }

                ResourceFilterClause rfHostsEncapsulatedVS = getFilterServerHostsEncapsulatedVS();

                // Both parts must hold: the server hosts an encapsulated server and it matches a
                // registry filter.
                ResourceFilterClause rfcAND =
                        new ResourceFilterClause(ResourceFilterClause.INTERSECTION);
                rfcAND.addResourceFilterClause(rfHostsEncapsulatedVS);
                rfcAND.addResourceFilterClause(rfcUnionOfFiltersFromRFs);

                // Resulting rule: Server with the isRelocatable tag AND hosts an encapsulated
                // server AND matches any registry filter.
                ResourceFilter rfRelocatable =
                        new ResourceFilter(
                                "Server",
                                null,
                                HOST_IS_RELOCATABLE // is relocatable host?
                        );

                rfRelocatable.addResourceFilterClause(rfcAND);
                targetSpec.addResourceFilter(rfRelocatable);

                // Added last so the hidden MEP filter applies to the completed criteria.
                TaskUtility.injectHiddenMepFilter(targetSpec);
            }
        }

        if (Logger.isEnterExitLoggable()) {
            Logger.exiting(targetSpec);
        }

        return targetSpec;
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


    @Override
    public String getCategory() {
      return "AvailabilityRootMenu";
    }

    @Override
    public String getContextChooserDescription(Locale locale) {
        // Uses the same string as getDescription; the locale argument is not passed on, so the
        // fetcher's own default locale decides the language.
        return ImageConsoleStringFetcher.getString("RELOCATE_VS_DESCRIPTION");
    }

    @Override
    public String getDescription(Locale locale) {
        return ImageConsoleStringFetcher.getString("RELOCATE_VS_DESCRIPTION");
    }

    @Override
    public String getTitle(Locale locale) {
        return ImageConsoleStringFetcher.getString("RELOCATE_VS_TITLE");
    }

    @Override
    public String getPermissionId() {
        // Permission checks are keyed by the task id itself.
        return getTaskID();
    }

    @Override
    public void execute(IUserInterfaceActivationContext context) {

        // Method name passed to the log records below.
        final String methodName = "execute";

        PortletRequest request =
                ConsoleThreadContext.getCurrent().getPortletRequest();

        PortletSession pSession = request.getPortletSession();

        // Key is unique per portlet session; for example, a session id "abc" gives
        // "launchingPortletSessionID_abc".
        String sessionKey = "launchingPortletSessionID_" + pSession.getId();

        // Replaced on every execute so only this launch's property is present; if storing the
        // session fails, the list stays empty.
        m_launchProperties = new ArrayList<Property>();

        try {

            ISession cSession = ConsoleSession.getSession(request);
            // Puts the portlet session object into the console session so code that receives the
            // launch property can find it by this key.
            cSession.setAttribute(sessionKey, pSession);

            Property sessionProp = null;
            // The property name is the fixed prefix, and its value is the full per-session key.
            sessionProp = new Property("launchingPortletSessionID_", sessionKey, 1);
            m_launchProperties.add(sessionProp);

        } catch (MessageException me) {

            // Failures are only logged and not rethrown, so the base execute still runs, just
            // without the launch property.
            Logger.getLogger().logp(Level.SEVERE, getClass().getName(), methodName,
                    "Failed to set launch properties: ", me);

        } catch (ResourceCollectionException rce) {

            Logger.getLogger().logp(Level.SEVERE, getClass().getName(), methodName,
                    "Failed to set launch properties: ", rce);
        }

        // Runs after the launch properties are prepared, so the launched page can read them.
        super.execute(context);
    }

    /**
     * Returns the field itself, not a copy; before any execute it is the empty list created at
     * construction.
     */
    public List<Property> getLaunchProperties() {
        return m_launchProperties;
    }

    public boolean isHidden() {
        return false;
    }

    public boolean isTaskMapEntry() {
      // The task appears in the task map for every license status except 2.
      return LicenseInfo.getLicenseStatus() != 2;
    }

}
