package com.ibm.director.im.console.beans;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.LocalizedMessage;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.ConsoleThreadContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages about the jobs that the console's plans and actions start.
 */
public class PlanBean {

	/** Name of the job id in the data of a job message. */
	public static final String JOB_ID = "JobID";

	/**
	 * Shows the message that a job started on the console page, with the job's id and the
	 * properties of the action as its data.
	 */
	public static void displayMsgJobID(long jobID, LocalizedMessage message, List<Property> properties) {
		List<Property> data = new ArrayList<Property>();
		data.add(new Property(JOB_ID, String.valueOf(jobID)));
		if (properties != null) {
			data.addAll(properties);
		}
		ErrorMessageHelper.displayMessageOnPortlet(ConsoleThreadContext.getCurrent().getPortletRequest(), data, message);
	}
}
