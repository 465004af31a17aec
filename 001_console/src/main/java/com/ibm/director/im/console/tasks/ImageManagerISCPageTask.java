package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskDisplayInfo;

import java.util.Locale;

/**
 * A common superclass for Tasks that launch an ISC page.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + 
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + 
		"US Government Users Restricted Rights - Use, duplication or\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with\n" + 
		"IBM Corp.\n\n\n")
public class ImageManagerISCPageTask extends DefaultISCPageTask implements ITask, ITaskDisplayInfo {
	
	/**
	 * Every field stays null until the six-argument constructor or a setter fills it; m_targSpec
	 * is set only through setTargetSpec.
	 */
	protected ResourceListCriteria    m_targSpec                 = null;
    protected String                  m_taskID                   = null;
	protected String                  m_contextChooserDescription= null;
	protected String                  m_description              = null;
	protected String                  m_title                    = null;
	protected String                  m_category                 = null;

	/**
	 * No-arg constructor.
	 * @see com.ibm.usmi.console.utils.DefaultISCPageTask
	 */
	public ImageManagerISCPageTask() {
		super();
	}
	
	/**
	 * Constructor.
	 * @param pageUID The internal page UID of the ISC page.
	 * @see com.ibm.usmi.console.utils.DefaultISCPageTask
	 */
	public ImageManagerISCPageTask(String pageUID)
	{
		super(pageUID);
	}

	/**
	 * Constructor.
	 * @param pageUID The internal page UID of the ISC page.
	 * @param externalLaunch set to true if the page is launched externally in a new frame
	 * @see com.ibm.usmi.console.utils.DefaultISCPageTask
	 */
	public ImageManagerISCPageTask(String pageUID, boolean externalLaunch)
	{
		super(pageUID, externalLaunch);
	}

	/**
	 * Constructor.
	 * 
     * @param pageUID The internal page UID of the ISC page.
     * @param externalLaunch set to true if the page is launched externally in a new frame
	 * @param title              Title for the Task
	 * @param description        Description for the Task
	 * @param contextChooserDesc String to display for the context chooser
	 * @param category           Navigation category.
	 */
	public ImageManagerISCPageTask(String pageUID, boolean externalLaunch, String title, String description, String contextChooserDesc, String category)
    {
		super(pageUID, externalLaunch);
		
    	m_title                    = title;
    	
    	m_description              = description;
    	m_contextChooserDescription= contextChooserDesc;
    	
    	m_category                 = category;

    	// The task ID is derived from the class name and the title.
    	m_taskID = ImageManagerISCPageTask.class.getName() + "_" + title;
    }
   
    public String getCategory() {
        return m_category;
    }
    
    /**
     * The stored strings are keys for ImageConsoleStringFetcher, not display text; they are
     * resolved for the given locale on every call.
     */
    public String getContextChooserDescription(Locale locale) {
        return ImageConsoleStringFetcher.getString(m_contextChooserDescription, locale);
    }
    
    public String getDescription(Locale locale) {
        return ImageConsoleStringFetcher.getString(m_description, locale);
}
    
    public String getTitle(Locale locale) {
        return ImageConsoleStringFetcher.getString(m_title, locale);
    }

    /**
     * This class is its own display info, since it implements ITaskDisplayInfo.
     */
    public ITaskDisplayInfo getDisplayInfo() {
        return this;
    }
    
    public ResourceListCriteria getTargetSpec() {
        return m_targSpec;
    }

    /**
     * Falls back to the superclass ID only while m_taskID is null, as the shorter constructors
     * leave it. The six-argument constructor builds it from the base class name, never the
     * subclass, so a title key "X" gives
     * "com.ibm.director.im.console.tasks.ImageManagerISCPageTask_X" and two tasks with the same
     * title get the same ID.
     */
    public String getTaskID() {
        if(m_taskID == null)
        {
            return super.getTaskID();
        }
    	return m_taskID;
}


    public void setDescription(String description) {
        m_description = description;
    }
    
    public void setCategory(String category) {
        m_category = category;
    }
    
    public void setContextChooserDescription(String contextChooserDescription) {
        m_contextChooserDescription = contextChooserDescription;
    }
    
    public void setTargetSpec(ResourceListCriteria targSpec) {
        m_targSpec = targSpec;
    }
    
    /**
     * Changing the title does not rebuild m_taskID; an ID made in the constructor keeps the old
     * title.
     */
    public void setTitle(String title) {
        m_title = title;
    }
    
    /**
     * Setting null here brings back the superclass task ID.
     */
    public void setTaskID(String taskID) {        
        m_taskID = taskID;
    }

}
