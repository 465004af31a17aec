/*
 * Holds the migration timeout in minutes for one wizard page. reset loads the 120-minute default,
 * the setter takes the user's value, and validate accepts only 30 to 1440 inclusive. A value
 * outside that range gets a formatted range message, and the "timeOutField" input is marked
 * invalid. getSummary renders the current value, and the pre- and post-processing hooks do
 * nothing.
 */
package com.ibm.director.im.console.wizards.migrate;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;

import java.text.MessageFormat;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;

import pagecode.PageCodeBase;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class MigrateTimeoutSettingPageBean extends GenericUIBean {

    public static final String PAGE_NAME = "com.ibm.director.im.console.wizards.migrate.MigrateTimeoutSettingPageBean";

    /**
     * Starts at 0 until reset runs, so validating before reset fails because 0 is below the
     * 30-minute minimum.
     */
    private int m_iTimeout;
    private int m_iDefaultValue, m_iMinimumValue, m_iMaximumValue;

    public MigrateTimeoutSettingPageBean() {
        m_iDefaultValue = 120; // 2 hours in minutes
        m_iMinimumValue = 30; // 30 minutes
        m_iMaximumValue = 1440; // 24 hours in minutes

    }

    public static MigrateTimeoutSettingPageBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        // Resolves the managed bean named migrateTimeoutSettingPageBean from the JSF application.
        return (MigrateTimeoutSettingPageBean) fc.getApplication().createValueBinding("#{migrateTimeoutSettingPageBean}").getValue(fc);
    }

    public PageStatus validate(boolean displayMessages) {
        Logger.entering();
        String component = null;
        PageStatus status = PageStatus.VALID;
        String errorMsg = "";
        // Bounds are inclusive: 30 and 1440 pass, 29 and 1441 fail.
        if ((m_iTimeout < m_iMinimumValue) || (m_iTimeout > m_iMaximumValue)) {
            status = PageStatus.ERROR;
            component = "timeOutField";
            errorMsg = ImageConsoleStringFetcher.getString("VALUE_NOT_WITHIN_RANGE", ImageLocale.current());
            Object args[] = new Object[2];
            args[0] = m_iMinimumValue;
            args[1] = m_iMaximumValue;
            // The bounds fill placeholders {0} and {1}; MessageFormat formats them as numbers in
            // the default locale, so 1440 may appear with a grouping separator such as "1,440".
            errorMsg = MessageFormat.format(errorMsg, args);
        }
        if (status == PageStatus.ERROR) {
            FacesContext fc = FacesContext.getCurrentInstance();
            ErrorMessageHelper.displayMessage(fc, errorMsg);
            if (component != null) {
                // Marking the matching input invalid lets the page flag the field; a component
                // that is not a UIInput is left alone.
                UIComponent uiComp = PageCodeBase.findComponentInRoot(component);
                if (uiComp instanceof UIInput) {
                    ((UIInput) uiComp).setValid(false);
                }
            }
            // On this path no Logger.exiting entry matches the earlier Logger.entering.
            return PageStatus.ERROR;
        }
        Logger.exiting();
        return status;
    }

    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("MigrateTimeoutSettingsPanelLabel", ImageLocale.current());
    }

    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString("MigrateTimeoutSettingsPanelLabel", ImageLocale.current());
    }

    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString("MigrateTimeoutSettingsPanelDescription", ImageLocale.current());
    }

    public String getPageName() {
        return PAGE_NAME;
    }

    public boolean isHidden() {
        return false;
    }

    public void performPostProcessing() {
        // nothing special
    }

    public void performPreProcessing() {
        // nothing special

    }

    /**
     * Restores the default of 120 minutes; a user's earlier entry is discarded.
     */
    public void reset() {

        m_iTimeout = m_iDefaultValue;

    }

    public int getTimeout() {
        return m_iTimeout;
    }

    public void setTimeout(int timeout) {
        m_iTimeout = timeout;
    }

    /**
     * Builds "\n", the summary label, "\n  ", the value, then "\n "; for 120 that is the label
     * followed by an indented 120. This label lookup passes no locale, unlike the other lookups
     * here.
     */
    public String getSummary() {
        StringBuffer buffer = new StringBuffer("\n");
        buffer.append(ImageConsoleStringFetcher.getString("MigrateTimeoutSettingsPanelSummary"));

        buffer.append("\n  ");
        buffer.append(getTimeout());
        buffer.append("\n ");
        return buffer.toString();
    }
}
