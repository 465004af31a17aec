package com.ibm.director.im.console.tpmfi.lic.tasks;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Console page task that opens the host details page. Unlike the other tasks in this package, it
 * builds its target criteria itself rather than asking the migration service.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
          "(C) Copyright IBM Corp. 2010, 2012 All Rights Reserved.\n\n" +
          "US Government Users Restricted Rights - Use, duplication or\n" +
          "disclosure restricted by GSA ADP Schedule Contract with\n" +
          "IBM Corp.\n\n\n")
public class TPMfIHostDetailsTask
    extends DefaultISCPageTask {

	private static final String TASK_ID =
	        "com.ibm.director.im.console.tpmfi.lic.tasks.TPMfIHostDetailsTask";

	
    private static final String PAGE_UID = "com.ibm.director.im.console.tpmfiHostDetails"
            + ".navElem";

    /**
     * Shared by every instance of this task and built once. Later calls reuse the same object.
     */
    private static ResourceListCriteria targetSpec = null;

    public TPMfIHostDetailsTask() {
        super( PAGE_UID );
    }
    
    /**
     * Gets the target specification used to choose the targets for the task.
     * Returns null when the license status is 2.
     * 
     * @return the target specification used to choose the targets for the task
     * 
     */
    public ResourceListCriteria getTargetSpec() {
        if (Logger.isEnterExitLoggable()) {
            Logger.entering();
        }
        // This runs before the cache is read, so even an already built criteria is withheld while
        // the license status is 2.
        if( LicenseInfo.getLicenseStatus() == 2 ) {
            return null;
        }
        
        if( targetSpec == null && (null == targetSpec) ) {
            // Matches virtual servers whose hypervisor platform type is 2, 3, 4 or 5 and whose
            // platform tags contain TPMFI>TPMFI_MANAGED. There is no try block here, so an
            // exception from this constructor or from the filter call propagates instead of
            // producing null.
            targetSpec = new ResourceListCriteria("Server", null, 
            		"Virtual='true' AND " +
					"( " +
						"HypervisorPlatformType=5 OR " +
						"HypervisorPlatformType=2 OR " +
						"HypervisorPlatformType=3 OR " +
						"HypervisorPlatformType=4" +
					" ) " +
					" AND " +
					"HypervisorPlatformTags contains 'TPMFI>TPMFI_MANAGED'");
            
            // The hidden filter is added to the cached object itself, so it is applied only when
            // the criteria are first built.
            TaskUtility.injectHiddenMepFilter(targetSpec);
        }
        if (Logger.isEnterExitLoggable()) {
            Logger.exiting(targetSpec);
        }
        return targetSpec;
    }

    protected String getpageUID(IUserInterfaceActivationContext iActivationContext) {
        return PAGE_UID;
    }
    
    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    public String getPermissionId() {
        return getTaskID();
    }

    public String getTitle(Locale locale) {
        return ImageConsoleStringFetcher.getString( "TPMFIHostDetailsTaskTitle" );
    }

    public String getDescription(Locale locale) {
        return ImageConsoleStringFetcher.getString( "TPMFIHostDetailsTaskDescription" );
    }

    public String getContextChooserDescription( final Locale locale ) {
        // The locale argument is not used here.
        return ImageConsoleStringFetcher.getString( "TPMFIHostDetailsTaskDescription" );
    }

    public boolean isHidden() {
        return false;
    }
    
    public int isTargeted() {
        return 1;
    }

    public String getCategory() {
        return "TPMforImages_Category_ID";
    }

   
    /**
     * Retrieves the weight used to sort the task items within the console context.
     *
     * @return The UI sort weight.
     */
    public int getUISortWeight() {
        // The sort weight of 10 and the weight of 0 differ from the 75 used by the other tasks in
        // this package.
        return 10;
    }

    /**
     * Retrieves the weight used to order the task items within the console context.
     *
     * @return The UI weight.
     */
    public int getUIWeight() {
        return 0;
    }

    /**
     * Shows the task in the task map unless the license status is 2.
     */
    public boolean isTaskMapEntry() {
        return LicenseInfo.getLicenseStatus() != 2;
    }
    
    /**
     * Adds the comma-separated object IDs of the selected hosts to the context map.
     */
    @Override
    protected Map getContextMap(IUserInterfaceActivationContext context) {
        if (Logger.isEnterExitLoggable()) {
            Logger.entering();
        }
        // The IDs are joined with commas and no leading or trailing comma. For targets with object
        // IDs 11, 12 and 13 the value is "11,12,13", and no targets give an empty string.
        StringBuffer sbElementGuids = new StringBuffer();
        // A null target list would throw at the size check below.
        List<IManageableElement> targets = context.getTargets();
        for (int i = 0; i < targets.size(); i++) {
            IManageableElement element = targets.get(i);
            // A separator is added only once the buffer already holds text.
            sbElementGuids.append(
                    sbElementGuids.length() ==0 ? "" : ",")
                    .append(element.getObjectID());
        }
        Logger.debug("Target OIDs:" + sbElementGuids.toString());
        // The base map is fetched after the IDs are joined. The put replaces any USMI_HOST_ID the
        // superclass already set.
        Map contextMap = super.getContextMap(context);
        contextMap.put("USMI_HOST_ID", sbElementGuids.toString()); 

        if (Logger.isEnterExitLoggable()) {
            Logger.exiting(contextMap);
        }
        return contextMap;
    }
}
