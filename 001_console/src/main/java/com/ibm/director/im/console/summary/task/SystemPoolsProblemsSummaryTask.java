/*
 * Supplies a targeted summary entry under the system pools tasks component that opens the active
 * alerts task. getDataParameters passes that task a single property whose name is CategoryID and
 * whose value is Problems. getTargetContext and getTargets both return null, so the entry names no
 * managed elements. The label is a plain bundle lookup for the given locale, and isVisible always
 * returns true.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.summary.component.SystemPoolsTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryTargetedTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * ISummaryTargetedTask implementation for the system pools problems task
 */
@Copyright ("\n" + 
        "\n" + 
        "Licensed Materials - Property of IBM\n" + 
        "\n" + 
        "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n" + 
        "\n" + 
        "US Government Users Restricted Rights - Use, duplication or\n" + 
        "disclosure restricted by GSA ADP Schedule Contract with\n" + 
        "IBM Corp.\n" + 
        "\n" + 
        "\n")
public class SystemPoolsProblemsSummaryTask implements ISummaryTargetedTask
{
    // Equals the fully qualified class name, so it changes if the class is renamed or moved.
    private static final String SUMMARY_TASK_ID = SystemPoolsProblemsSummaryTask.class.getName();
    // Identifier of the alerts task launched from this entry.
    private static final String PROBLEMS_TASK_ID = "com.ibm.usmi.console.activeAlerts.ActiveAlertsUITask";
    // Weight 30 places this entry after the monitors entry (20) and before the members entry (50)
    // under the same component.
    private static final int UI_SORT_WEIGHT = 30;

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getLabel(java.util.Locale)
     */
    public String getLabel (Locale locale)
    {        
        return ImageConsoleStringFetcher.getString ("SummaryProblemsTaskName", locale);
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getParentComponentID()
     */
    public String getParentComponentID ()
    {
        return SystemPoolsTasksSummaryComponent.COMPONENT_ID;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getSummaryTaskID()
     */
    public String getSummaryTaskID ()
    {
        return SUMMARY_TASK_ID;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getTaskID()
     */
    public String getTaskID ()
    {      
        return PROBLEMS_TASK_ID;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getUISortWeight()
     */
    public int getUISortWeight ()
    {
        return UI_SORT_WEIGHT;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#isVisible()
     */
    public boolean isVisible ()
    {
        return true;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#getDataParameters()
     */
    public List<Property> getDataParameters ()
    {
        // A new list is built on each call, so a caller's changes to it never carry into later
        // calls.
        List<Property> dataParms = new ArrayList<Property>();
        try
        {
            // The only property this method ever adds.
            dataParms.add(new Property ( "CategoryID", "Problems" ));
        }
        catch (Exception e) {
            // Any exception raised while building the property is logged here and then swallowed,
            // so the method still returns normally.
            Logger.throwing (e);
            try
            {
                // Only exceptions whose string form mentions NullPointerException get the extra
                // severe log with the full stack trace; any other exception is logged only by the
                // throwing call above.
                if (e.toString().contains("java.lang.NullPointerException"))
                {
                    String msg0 = " stackTrace:         ";
                    int indent = 0;
                    String stackTrace = BaseUtils.getStackTrace(e, indent);
                    // trim strips the padding from msg0, so the logged line starts with
                    // "stackTrace:" directly followed by the trace text built with indent 0.
                    Logger.severe (msg0.trim() + stackTrace);
                }
            }
            catch (Throwable t3)
            {
                // ignored - the exception has already been logged
            }
        }

        // Never null: the list holds one property on success, or none if an exception was caught.
        return dataParms;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#getTargetContext()
     */
    public List<IManageableElement> getTargetContext ()
    {
        // Returns null, so no target context is supplied with this entry.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTargetedTask#getTargets()
     */
    public List<IManageableElement> getTargets ()
    {
        // Returns null, so no target elements are supplied with this entry.
        return null;
    }
}
