/*
 * Declares a console page task that opens the virtual appliances navigation page, whatever targets
 * come with the launch. Its title, description and chooser text are looked up in
 * ImageConsoleStringFetcher by key for the locale passed in. TASK_ID is both the task ID and the
 * permission ID. The task is always listed in the task map, and getTargetSpec returns null.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

/**
 * Task that opens the virtual appliances page.
 */
@Copyright(
"\n\nLicensed Materials - Property of IBM\n\n" +
"(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" + 
"IBM Corp.\n\n\n"
)

public class ActivateShowMasterImageGroup extends DefaultISCPageTask 
{
        /* (non-Javadoc)
         * @see com.ibm.usmi.services.task.ITaskMetaData#getContextChooserDescription(java.util.Locale)
         */
        public String getContextChooserDescription(Locale loc)
        {
            return (ImageConsoleStringFetcher.getString("ViewVirtualAppliancesTaskContextChooserDescription", loc));
        }

        /* (non-Javadoc)
         * @see com.ibm.usmi.services.task.ITaskMetaData#getDescription(java.util.Locale)
         */
        public String getDescription(Locale loc)
        {
            return (ImageConsoleStringFetcher.getString("ViewVirtualAppliancesTaskDescription", loc));
        }

        /* (non-Javadoc)
         * @see com.ibm.usmi.services.task.ITaskMetaData#getTitle(java.util.Locale)
         */
        public String getTitle(Locale loc)
        {
            return (ImageConsoleStringFetcher.getString("ViewVirtualAppliancesTaskTitle", loc));
        }
        

        protected String getpageUID(IUserInterfaceActivationContext conttext)
        {
            // The activation context is not consulted, so each launch opens the same page that
            // PAGE_ID names.
            return PAGE_ID;
        }

        /**
         * Returned by getTaskID and, through it, by getPermissionId, so renaming it changes both
         * the task identity and its permission.
         */
        public final static String TASK_ID =  "com.ibm.director.im.console.tasks.ActivateShowMasterImageGroup";
        /**
         * Public, unlike the page ID in the repository-group task, so other code can refer to the
         * page this task opens.
         */
        public final static String PAGE_ID =  "com.ibm.director.im.console.virtualAppliances.navElem";

        /*
         *  Returns the id:
         *  @see com.ibm.usmi.services.task.ITaskMetaData#getTaskID()
         */
        public String getTaskID()
        {
            return TASK_ID;
        }

        public int isTargeted()
        {
            return 2;
        }


        public int getUIWeight()
        {
            return 75;
        }

        public boolean isHidden()
        {
            return false;
        }

        public boolean isTaskMapEntry() {
                // No license or state check is made, so the entry is listed unconditionally.
                return true;
        }


    public ResourceListCriteria getTargetSpec() {
         // Returns null and builds no criteria.
         return null;
    }

		/**
		 * @see com.ibm.usmi.services.task.ITaskMetaData#getCategory()
		 */
		public String getCategory() {
		return "SystemConfigurationRootMenu";
		} // end getCategory()

		/**
		 * @see com.ibm.usmi.services.task.ITaskMetaData#getPermissionId()
		 */
		public String getPermissionId() {
		// The permission check uses the task ID string itself.
		return getTaskID();
		} 
        

}
