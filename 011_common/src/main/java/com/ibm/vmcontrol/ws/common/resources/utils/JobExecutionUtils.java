package com.ibm.vmcontrol.ws.common.resources.utils;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.scheduler.IJob;
import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.usmi.services.scheduler.IJobService;
import com.ibm.usmi.services.task.ITask;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.exceptions.ServiceNotAvailableException;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class JobExecutionUtils {

	private static final Logger logger = Activator.getLogger();


	/**
	 * Invokes the specified tasks on the specified managed element through jobExecution.
	 * 
	 * @param jobService
	 * @param taskLabel
	 * @param tasks
	 * @param targets
	 * @param data
	 * @param locale
	 * @return the first activation of the executed job, or null if there is none
	 * @throws ServiceNotAvailableException
	 */
	public static IJobActivation executeJob(IJobService jobService,
			String taskLabel, List<ITask> tasks,
			List<IManageableElement> targets, List<Property> data, Locale locale)
			throws MessageException {

		// Fails before any job is created when the scheduler service is absent.
		if (jobService == null) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(LocalizedStringFetcher.getString("JOB_SERVICE_UNAVAILABLE", Locale.US));
			}
			throw new ServiceNotAvailableException(IJobService.class, locale);
		}

		Date date = new Date();
		// The timestamp makes repeated submissions of one task distinguishable, but only to the
		// second, since that is the resolution of Date.toString.
		String label = taskLabel + " - " + date.toString();
		long jobid = jobService.addJob(label, // The label of the job.
				tasks, // The tasks in the job.
				targets, // The managed elements this job applies to.
				0,
				0,
				0,
				new Date(),
				null,
				null,
				0,
				0,
				0,
				0,
				0,
				0,
				null,
				data // The data associated with this job.
				);

		// The job is looked up by the returned ID so the same job object is executed and then
		// queried for activations.
		IJob job = jobService.getJob(jobid);
		jobService.executeJob(job);
		IJobActivation res = null;
		// Activations may be null or empty after executeJob. Only the first one is returned.
		List<IJobActivation> jobActivations=job.getActivations();
		if (jobActivations != null && !jobActivations.isEmpty())
			res = (IJobActivation) job.getActivations().get(0);

		return res;
	}
}
