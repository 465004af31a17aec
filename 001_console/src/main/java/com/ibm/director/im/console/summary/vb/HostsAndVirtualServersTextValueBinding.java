/*
 * Formats the localized summary of hosts together with their virtual servers. On each evaluation
 * getValue reads the host count and the virtual server count from the SummaryBean instance. It
 * then hands both, in that order, to the message lookup for the thread's locale and returns the
 * resulting string.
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
 * A simple ValueBinding to get the text for the Hosts and Virtual Servers summary
 * 
 * 
 */
@Copyright (value = "\n\nLicensed Materials - Property of Example Vendor\n\n"
        + "(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n" + "Example Vendor.\n\n\n")
public class HostsAndVirtualServersTextValueBinding extends BaseValueBinding
{
    public HostsAndVirtualServersTextValueBinding()
    {
        // String is declared as the value type to match the returned text.
        super(true, String.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getValue(FacesContext context) throws EvaluationException, PropertyNotFoundException
    {
        SummaryBean bean = SummaryBean.getInstance();
        // The order is fixed: the host count comes first and the virtual server count second, and
        // the message under this key must expect them that way.
        Object args[] = {bean.getHostsCount(), bean.getVirtualServersCount()};
        // The context parameter is not needed here because the locale is taken from
        // ThreadContextService.
        String toReturn = ImageConsoleStringFetcher.getString("SummaryHostsWithVirtualServersCount",
                ThreadContextService.getLocale(), args);
        return toReturn;
    }

}
