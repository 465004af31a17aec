/*
 * Hidden console task that opens a URL looked up by branding key rather than a fixed address. The
 * constructor hands the key to DefaultBrandableURLTask, and this class supplies the id, the
 * localized title and the visibility flags.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.BrandingService;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultBrandableURLTask;

import java.util.Locale;

@Copyright(value =
    "\n\nLicensed Materials - Property of IBM" +
    "\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved." +
    "\n\nUS Government Users Restricted Rights - Use, duplication or" +
    "\ndisclosure restricted by GSA ADP Schedule Contract with" +
    "\nIBM Corp." +
    "\n\n\n")
public class LaunchInfoCenterTask extends DefaultBrandableURLTask {

    public static final String TASK_ID = LaunchInfoCenterTask.class.getName();
    /**
     * Branding key the superclass uses to resolve the URL to open.
     */
    public static final String BRANDING_KEY_FOR_URL = "VMC_INFO_CENTER_URL";

    public LaunchInfoCenterTask() {
        super( BRANDING_KEY_FOR_URL );
    }

    @Override
    public String getContextChooserDescription(Locale locale) {
        return "";
    }

    @Override
    public String getDescription(Locale locale) {
        return "";
    }

    @Override
    public ResourceListCriteria getTargetSpec() {
        // Returns null, so no resource criteria are supplied for this task.
        return null;
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    /**
     * Gets the translated task title, including the branded product name, using the given locale
     */
    @Override
    public String getTitle(Locale locale) {
        // The branded full product name, fetched for the same locale, fills the first argument of
        // the InfoCenterTaskName string.
        return ImageConsoleStringFetcher.getString( "InfoCenterTaskName", locale,
                new String[] { BrandingService.getInstance().getGlobalizedString( locale, "FULL_PRODUCT_NAME" ) } );
    }

    @Override
    public boolean isHidden() {
        return true;
    }

    @Override
    public boolean isTaskMapEntry() {
        return false;
    }

}
