/*
 * Declares a console page task that opens one fixed navigation page, whatever targets come with
 * the launch. Its title, description and chooser text are looked up in ImageConsoleStringFetcher
 * by key for the locale passed in. TASK_ID serves as both the task ID and the permission ID, so
 * changing it changes both. getTargetSpec builds no criteria and returns null.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

/**
 * Task that opens the image repositories page.
 */
@Copyright(
"\n\nLicensed Materials - Property of IBM\n\n" +
"(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" + 
"IBM Corp.\n\n\n"
)

public class ActivateShowImageRepositoryGroup extends DefaultISCPageTask
{
        /* (non-Javadoc)
         * @see com.ibm.usmi.services.task.ITaskMetaData#getContextChooserDescription(java.util.Locale)
         */
        public String getContextChooserDescription(Locale loc)
        {
            return (ImageConsoleStringFetcher.getString("ViewImageRepositoriesTaskContextChooserDescription", loc));
        }

        /* (non-Javadoc)
         * @see com.ibm.usmi.services.task.ITaskMetaData#getDescription(java.util.Locale)
         */
        public String getDescription(Locale loc)
        {
            return (ImageConsoleStringFetcher.getString("ViewImageRepositoriesTaskDescription", loc));
        }

        /* (non-Javadoc)
         * @see com.ibm.usmi.services.task.ITaskMetaData#getTitle(java.util.Locale)
         */
        public String getTitle(Locale loc)
        {
            return (ImageConsoleStringFetcher.getString("ViewImageRepositoriesTaskTitle", loc));
        }
        

        protected String getpageUID(IUserInterfaceActivationContext conttext)
        {
            // The activation context is ignored, so every launch opens the same navigation
            // element, whatever the selection.
            return(pageid);
        }

        /**
         * Navigation element ID of the page this task opens. It is private and is read only
         * through getpageUID.
         */
        private final static String  pageid = "com.ibm.director.im.console.imageRepositories.navElem";
        /**
         * Public so other code can name this task. getTaskID returns it, and getPermissionId
         * returns it through getTaskID.
         */
        public final static String TASK_ID =  "com.ibm.director.im.console.tasks.ActivateShowImageRepositoryGroup";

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

    public ResourceListCriteria getTargetSpec() {
         // No criteria object is built, so callers get null for every selection.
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
		// Reuses the task ID, so access to the task is checked against the same string that
		// identifies it.
		return getTaskID();
		} 
        

}
