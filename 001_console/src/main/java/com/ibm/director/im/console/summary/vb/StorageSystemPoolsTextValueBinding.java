/*
 * Produces the localized summary line for storage system pools. Each evaluation of getValue
 * queries the shared SummaryBean for the storage pool count, passes it as the only message
 * argument, and resolves the keyed text in the locale bound to the current thread.
 */
package com.ibm.director.im.console.summary.vb;

import com.ibm.director.im.console.summary.SummaryBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.binding.BaseValueBinding;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

/**
 * A simple ValueBinding to get the text for the Storage System Pools summary
 * 
 * 
 */
@Copyright (value = "\n\nLicensed Materials - Property of Example Vendor\n\n"
            + "(C) Copyright Example Vendor 2011 All Rights Reserved.\n\n"
            + "US Government Users Restricted Rights - Use, duplication or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\n" + "Example Vendor.\n\n\n")
public class StorageSystemPoolsTextValueBinding extends BaseValueBinding
{
    public StorageSystemPoolsTextValueBinding()
    {
        // String is declared as the value type because getValue returns text.
        super(true, String.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getValue(FacesContext context) throws EvaluationException, PropertyNotFoundException
    {
        SummaryBean bean = SummaryBean.getInstance();
        // Only the storage pool count is passed; network pools and generic system pools each come
        // from their own bindings.
        Object args[] = { bean.getStorageSystemPoolsCount() };
        // The locale is read from the thread context on each call, not from the FacesContext.
        String toReturn = ImageConsoleStringFetcher.getString("SummaryStorageSystemPoolsCount",
                ThreadContextService.getLocale(), args);
        return toReturn;
    }

}
