package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ISession;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.utils.ConsoleSession;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

/**
 * A task for the Image Manager to deploy an image, shown as an ISC page.
 *
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class DeployImageTask extends ImageManagerISCPageTask {

    /**
     * The contexts for this task
     */
    private String [] m_ctxt = {"GROUP:VIRTUAL_APPLIANCES",
                                "LIST:VirtualAppliance" };

    /**
     * Stores the selected image's ID and name in the console session before launching the page.
     * @param context The activation context
     */
    @Override
    public void execute(IUserInterfaceActivationContext context) {
        Logger.entering();

        if (context != null) {
            List<IManageableElement> targetList = context.getTargets();
            if (targetList != null && !targetList.isEmpty()) {
                // Only the first target is used; any further selected elements are ignored.
                IManageableElement image = targetList.get(0);
                if (image != null) {
                    PortletSession pSession = JSFUtils.getCurrentPortletSession();
                    // The key embeds the portlet session ID so each launching session keeps its
                    // own values. The deploy page must build the same key, "imageID" or
                    // "imageName" followed by this suffix, to read them back.
                    String sessionKey = "launchingPortletSessionID_" + pSession.getId();
                    PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
                    try {
                        ISession cSession = ConsoleSession.getSession(request);
                        cSession.setAttribute("imageID" + sessionKey, String.valueOf(image.getObjectID()));
                        Property propImageName = image.getProperty("DisplayName", ImageLocale.current());
                        // An image without a DisplayName property is recorded as "Unknown".
                        String imageName = propImageName != null ? propImageName.getDisplayValue() : "Unknown";
                        cSession.setAttribute("imageName" + sessionKey, imageName);
                    }
                    catch (MessageException e) {
                        // A session failure is only logged; the page is still launched below,
                        // without the stored image values.
                        Logger.throwing(e);
                    }
                }
            }
        }

        // This runs for every context, including null or empty selections, so the page opens even
        // when nothing was stored.
        super.execute(context);
        Logger.exiting();
    }

    /**
     * Return the task id for this task
     * @return The task id
     */
    @Override
    public String getTaskID() {
        return "com.ibm.director.im.console.imageDeploy";
    }

    /**
     * Query whether the task should be hidden on not, this should normally be false
     * @return true==hidden, false==displayed
     */
    public boolean isHidden() {
        return false;
    }

    /** 
     * Return target specification object used to narrow down targets the task should work on
     */
    @Override
    public ResourceListCriteria getTargetSpec() {
        if (Logger.isEnterExitLoggable()) Logger.entering();

        // When the license status is 2, this stays null. getUIContext and isTaskMapEntry test the
        // same value, so the task disappears everywhere at once; the three checks must stay in
        // step.
        ResourceListCriteria targetSpec = null;

        // If the license status prohibits us from deploy, don't show the task
        if (LicenseInfo.getLicenseStatus() != 2) {
            // Check if the Image Service is available.
            if (Activator.getIMService() != null) {
        
                try {
                    // Create an envirionment
                    IMEnvironment env = new IMEnvironment(ImageLocale.current(), null);

                    List<ResourceListCriteria> resourceListCriterias = new ArrayList<ResourceListCriteria>();	
                    // Both criteria are fetched before anything is built, so an exception from
                    // either call leaves targetSpec null.
                    resourceListCriterias.add(Activator.getIMService().getDeployNewTargetCriteria(env));
                    resourceListCriterias.add(Activator.getIMService().getDeployExistingTargetCriteria(env));

                    ResourceFilterClause rfc = null;
                    // Every filter of each non-null criteria goes into one UNION clause. For
                    // example, two filters from the new-target criteria and one from the
                    // existing-target criteria give a clause of three. Null criteria are skipped.
                    for (int i = 0; i < resourceListCriterias.size(); i++) {
                        if (resourceListCriterias.get(i) != null) {
                            // targetSpec and rfc are created together, so rfc is non-null whenever
                            // a filter is added and whenever targetSpec is non-null below.
                            if (targetSpec == null) {
                                targetSpec = new ResourceListCriteria();
                                rfc = new ResourceFilterClause(ResourceFilterClause.UNION);
                            }

                            ResourceFilter[] resourceFilterArray = resourceListCriterias.get(i).getResourceFilters();
                            for (int j = 0; j < resourceFilterArray.length; j++) {
                                rfc.addResourceFilter(resourceFilterArray[j]);
                            }
                        }
                    }

                    // Null here means both criteria were null, and the method returns null.
                    if (targetSpec != null) {
                        // The union clause is nested under a "System" filter, and a separate
                        // "VirtualAppliance" filter is added beside it.
                        ResourceFilter rescFilters = new ResourceFilter("System");
                        rescFilters.addResourceFilterClause(rfc);

                        ResourceFilter vaFilter = new ResourceFilter("VirtualAppliance");
                        targetSpec.addResourceFilter(rescFilters);
                        targetSpec.addResourceFilter(vaFilter);
                        
                        TaskUtility.injectHiddenMepFilter(targetSpec);
                    }
                }
                catch (Exception e) {
                    Logger.throwing(e);
                }
            }
            else {
                Logger.severe("Image Service is not available yet.");
            }
        }

        if (Logger.isEnterExitLoggable())Logger.exiting(targetSpec);
        return targetSpec;
    }

    /**
     * Return a title for the task
     * @param locale The locale to return the title in
     * @return String The title
     */
    @Override
    public String getTitle(Locale locale) {
        return ImageConsoleStringFetcher.getString("DeployTaskTitle", locale);
    }

    /**
     * Return a description for the task
     * @param locale The locale to return the description in
     * @return String The description
     */
    @Override
    public String getDescription(Locale locale) {
        return ImageConsoleStringFetcher.getString("DeployTaskDescription", locale);
    }

    /**
     * Return a context chooser description for the task
     * @param locale The locale to return the description in
     * @return String The description
     */
    @Override
    public String getContextChooserDescription(Locale locale) {
        return ImageConsoleStringFetcher.getString("DeployTaskContextChooserDescription", locale);
    }

    /**
     * Return the ID of the page this task displays.
     * 
     * @param context The activation context
     * @return The ID of the page that needs to get activated
     */
	protected String getpageUID(IUserInterfaceActivationContext context) {
	    return "com.ibm.director.im.console.imageDeploy.navElem";
    }

    /**
     * @return The weight for the UI 
     */
	public int getUIWeight() {
	    return 75;
    }

    /**
     * @see ITaskDisplayInfo#isTargeted()
     */
    public int isTargeted() {
        return 3;
    }

    @Override
    public String getCategory() {
        return "SystemConfigurationRootMenu";
    }

	public String[] getUIContext() {
        // The same license test as getTargetSpec applies; status 2 yields an empty context list
        // instead of m_ctxt.
        if (LicenseInfo.getLicenseStatus() != 2) {
            return m_ctxt;
    
        }
        else {
            return JSFUtils.emptyStringArray;
        }
    }
	
	/**
     * @see com.ibm.usmi.services.task.ITaskDisplayInfo#isTaskMapEntry()
     */
	public boolean isTaskMapEntry() {
        // The same license test decides whether the task appears in the task map.
        return (LicenseInfo.getLicenseStatus() != 2);
    }

	@Override
	public String getPermissionId() {
		return getTaskID();
	}
}
