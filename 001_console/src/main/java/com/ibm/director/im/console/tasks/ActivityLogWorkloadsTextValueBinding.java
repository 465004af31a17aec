/*
 * Supplies, as a JSF value binding, the same localized workloads-link text that ActivityLogTabTask
 * puts on its link. The text is looked up afresh on each read using the thread-context locale.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.binding.BaseValueBinding;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
                       "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + 
                       "US Government Users Restricted Rights - Use, duplication or\n" + 
                       "disclosure restricted by GSA ADP Schedule Contract with\n" +
                       "IBM Corp.\n\n\n")
public class ActivityLogWorkloadsTextValueBinding extends BaseValueBinding {
    // Constructor
    public ActivityLogWorkloadsTextValueBinding() {
        // String.class matches the type of value that getValue returns.
        super(true, String.class);
    }

    // Interface
    //   @see javax.faces.el.ValueBinding#getValue(javax.faces.context.FacesContext)
    @Override
    public Object getValue(FacesContext context) throws EvaluationException, PropertyNotFoundException {
        // The FacesContext argument is not used. Fetching on every call means the text follows the
        // current thread's locale.
        String text = ImageConsoleStringFetcher.getString("ACTIVITIES_RESILIENCY_PLAN_WORKLOAD_LINK", ThreadContextService.getLocale());
        return text;
    }
}
