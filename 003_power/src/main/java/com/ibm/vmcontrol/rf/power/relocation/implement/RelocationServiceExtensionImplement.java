/*
 * Checks whether Power partitions can move to a target host, and queues relocation tasks for the
 * partitions that can. Batch calls first pass the partition oids through anlyzeOidsArray, which
 * groups them by the host they currently run on and sets VIOS partitions apart; VIOS partitions
 * are never checked or queued. Each movable partition then gets a task from the shared
 * PowerUtilities instance, tagged with the constructor's task type, and that task is added to the
 * Activator's relocation queue. The static relocateOneTask starts one such task through the CIM
 * client and stores the returned job path on it. It sends every failure through
 * operateFailedRelocationTask, which always throws.
 */
package com.ibm.vmcontrol.rf.power.relocation.implement;

import com.ibm.director.rm.services.relocation.client.RelocationDataException;
import com.ibm.director.rm.services.relocation.extension.IRelocationServiceExtension;
import com.ibm.director.vsm.cim.client.IMigrationResult;
import com.ibm.director.vsm.cim.client.VMCimClientException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Activator;
import com.ibm.vmcontrol.rf.power.relocation.task.PowerRelocationQueue;
import com.ibm.vmcontrol.rf.power.relocation.task.PowerRelocationTaskInfo;
import com.ibm.vmcontrol.rf.power.relocation.task.PowerRelocationTaskSet;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PowerRelocationManagerException;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PowerUtilities;
import com.ibm.vmcontrol.rf.power.relocation.utilities.Toolkits;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.cim.CIMObjectPath;

public class RelocationServiceExtensionImplement implements
		IRelocationServiceExtension {

	private static final String CLASS_NAME = RelocationServiceExtensionImplement.class.getName();
	private static Logger logger = Activator.getLogger();
	private PowerRelocationTaskSet relocationTasks;
	private PowerUtilities utilities;
	/**
	 * Task type given to every task built in generateTask and to the failed-task records that the
	 * relocate methods create.
	 */
	private PowerRelocationTaskInfo.TASKTYPE task_type;

	public RelocationServiceExtensionImplement(PowerUtilities util,
			PowerRelocationTaskSet taskSet, PowerRelocationTaskInfo.TASKTYPE task_type) {
		this.utilities = util;
		this.relocationTasks = taskSet;
		this.task_type = task_type;
	}

	/**
	 * Holds the requested partitions that share one host. host_oid names the host, and the two
	 * lists keep VIOS and movable partitions apart. The getters return the live lists, so later
	 * additions show through them.
	 */
	class PartitionsOnCec {

		public PartitionsOnCec(long _host_oid) {
			host_oid = new Long(_host_oid);
		}

		public void setHostOid(long _host_oid) {
			this.host_oid = new Long(_host_oid);
		}

		public long getHostOid() {
			return host_oid;
		}

		public void addViosLpars(List<Long> l) {
			viosLpars.addAll(l);
		}

		public List<Long> getViosLpars() {
			return viosLpars;
		}

		public void addNonViosLpars(List<Long> l) {
			nonViosLpars.addAll(l);
		}

		public List<Long> getNonViosLpars() {
			return nonViosLpars;
		}

		List<Long> viosLpars = new ArrayList<Long>();
		List<Long> nonViosLpars = new ArrayList<Long>();
		Long host_oid;
	}

	@Override
	public boolean isCompatible(long source_vs_oid, long target_host_oid)
			throws ResourceCachingException, RelocationDataException {
		final String methodName = "isCompatible(long, long)";
		logger.entering(CLASS_NAME, methodName, new Object[] {
				new Long(source_vs_oid), new Long(target_host_oid) });

		// Delegates to the array form, so a single partition goes through the same host grouping
		// and VIOS filtering. A VIOS oid or an oid that cannot be resolved therefore yields true,
		// because no group with movable partitions is left to fail.
		boolean result = isCompatible(new long[] { source_vs_oid },
				target_host_oid);

		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASS_NAME, methodName,
					"isCompatible? " + result);
		}
		logger.exiting(CLASS_NAME, methodName);
		return result;
	}

	@Override
	public boolean isCompatible(long[] source_vs_oids, long target_host_oid)
			throws ResourceCachingException, RelocationDataException {
		final String methodName = "isCompatible(long[], long)";
		logger.entering(CLASS_NAME, methodName, new Object[] {
				(source_vs_oids != null) ? source_vs_oids.clone() : null,
				new Long(target_host_oid) });

		// Starts as true, so null input, empty input or fully filtered input all report
		// compatible.
		boolean result = true;

		List<PartitionsOnCec> lparsOnCec = anlyzeOidsArray(source_vs_oids);

		for (PartitionsOnCec lpars : lparsOnCec) {
			List<Long> sourceListNonVios = lpars.getNonViosLpars();
			if (sourceListNonVios.isEmpty()) {
				// No movable partitions in this group, so there is nothing to check.
				continue;
			}

			// Checks the whole group against the target in one call, and the first failing group
			// ends the loop with false. The list is non-empty here, so toArray leaves no null
			// padding: a single partition reuses the one-element array, and more partitions get a
			// fresh array. The context is null, so this path logs no activation-context messages.
			if (!validateMultipleLparMobilityOnSingleCEC(sourceListNonVios.toArray(new Long[] { new Long(0L) }),
					target_host_oid, null)) {
				result = false;
				break;
			}
		}

		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASS_NAME, methodName,
					"isCompatible? " + result);
		}
		logger.exiting(CLASS_NAME, methodName);
		return result;
	}

	/**
	 * Asks utilities for a task that moves sourceLpar to targetHost. A null answer means the
	 * partition is incompatible; it is logged and returned as null. A
	 * PowerRelocationManagerException is turned into a RelocationDataException that carries the
	 * farm type. A non-null task gets the context and props attached before it is returned.
	 */
	private PowerRelocationTaskInfo generateTask(long sourceLpar, long targetHost,
			Properties props, IActivationContext context)
			throws RelocationDataException {
		final String methodName = "generateTask(long, long, IActivationContext)";
		logger.entering(CLASS_NAME, methodName, new Object[] {
				new Long(sourceLpar), new Long(targetHost), context });
		PowerRelocationTaskInfo subTaskInfo = null;
		try {
			subTaskInfo = utilities.generateTask(sourceLpar, targetHost, task_type);
			if (null != subTaskInfo) {
				subTaskInfo.setTaskContext(context);
				subTaskInfo.setRelcProps(props);
				if (context != null) {
					context.logMessage(Toolkits
							.loadMessage("673I", new String[] { Toolkits
									.getManageableElementNameByOid(sourceLpar) },
									"Virtual server {0} compatible for relocation."),
							50);
				}
			} else {
				logger.logp(Level.FINEST, CLASS_NAME, methodName,
						"cannot get sub task");
				String errorMessage = Toolkits
						.loadMessage("671E", new String[] { Toolkits
								.getManageableElementNameByOid(sourceLpar) },
								"Virtual Server {0} is not compatible for relocation.");
				if (context != null) {
					context.logMessage(errorMessage, 150);
				}
				logger.logp(Level.FINEST, CLASS_NAME, methodName, errorMessage);
			}
			logger.exiting(CLASS_NAME, methodName);
			return subTaskInfo;
		} catch (PowerRelocationManagerException e) {
			String errorMessage = Toolkits
					.loadMessage(
							"672E",
							new String[] {
									Toolkits.getManageableElementNameByOid(sourceLpar),
									e.toString() },
							"Virtual Server {0} is not compatible for relocation. {1}");
			if (context != null) {
				context.logMessage(errorMessage, 150);
			}
			logger.logp(Level.FINEST, CLASS_NAME, methodName, errorMessage);
			logger.exiting(CLASS_NAME, methodName);
			throw new RelocationDataException(
					errorMessage,
					utilities.getFarmType(),
					(short) 2);
		}
	}

	/**
	 * Needs a non-empty sourceLpars, since element 0 is read without a check; the only caller in
	 * this class passes a non-empty list. It builds a comma-separated oid string for the entry log
	 * and a bracketed name list, such as [lparA, lparB], for the messages. A
	 * RelocationDataException from utilities is logged and rethrown as a new exception built with
	 * this extension's getId value.
	 */
	private boolean validateMultipleLparMobilityOnSingleCEC(Long[] sourceLpars,
			long targetHost, IActivationContext context)
			throws RelocationDataException {
		final String methodName = "validateMultipleLparMobility(long[], long)";

		StringBuffer sLpars = new StringBuffer();
		sLpars.append(new Long(sourceLpars[0].longValue()).toString());
		ArrayList<String> lstMepNames = new ArrayList<String>();
		lstMepNames.add(Toolkits.getManageableElementNameByOid(sourceLpars[0]
				.longValue()));
		for (int i = 1; i < sourceLpars.length; i++) {
			sLpars.append("," + new Long(sourceLpars[i].longValue()).toString());
			lstMepNames.add(Toolkits
					.getManageableElementNameByOid(sourceLpars[i].longValue()));
		}
		String sLparMepNames = lstMepNames.toString();

		logger.entering(CLASS_NAME, methodName, new Object[] { sLpars,
				new Long(targetHost), context });
		try {
			boolean result = false;
			result = utilities.validateMultipleLparMobilityOnSingleCEC(sourceLpars, targetHost);

			if (result) {
				if (context != null) {
					context.logMessage(Toolkits
							.loadMessage("673I",
									new String[] { sLparMepNames },
									"Virtual server {0} compatible for relocation."),
							50);
				}
			} else {
				logger.logp(Level.FINEST, CLASS_NAME, methodName,
						"cannot get sub task");
				String errorMessage = Toolkits
						.loadMessage("671E",
								new String[] { sLparMepNames },
								"Virtual Server {0} is not compatible for relocation.");
				if (context != null) {
					context.logMessage(errorMessage, 150);
				}
				logger.logp(Level.FINEST, CLASS_NAME, methodName, errorMessage);
			}
			logger.exiting(CLASS_NAME, methodName);
			return result;
		} catch (RelocationDataException e) {
			if (context != null) {
				context.logMessage(e.getLocalizedMessage(), 150);
			}
			logger.logp(Level.FINEST, CLASS_NAME, methodName,
					e.getLocalizedMessage());
			logger.exiting(CLASS_NAME, methodName);
			throw new RelocationDataException(e.getLocalizedMessage(), this
					.getId(), (short) 2);
		}
	}

	/**
	 * Starts one relocation. A task whose CIM service oid is 0 fails at once; otherwise the task
	 * is marked started and the migration is requested through the CIM client. The job path's
	 * InstanceID key and the path itself are stored on the task. Because
	 * operateFailedRelocationTask always throws, this method either returns with both values set
	 * or ends in a RelocationDataException.
	 */
	public static void relocateOneTask(PowerRelocationTaskInfo subTask,
			IActivationContext context) throws RelocationDataException {
		final String methodName = "relocateOneTask(long, long, IActivationContext)";
		logger.entering(CLASS_NAME, methodName, new Object[] { subTask, context });
		String lparDisplayName = Toolkits
				.getManageableElementNameByOid(subTask.getSourceLparOid());
		String hostDisplayName = Toolkits
				.getManageableElementNameByOid(subTask.getTargetHostOid());
		if (subTask == null || subTask.getCimServiceOid() == 0) {
			operateFailedRelocationTask(null, context, subTask, lparDisplayName,
					hostDisplayName);
		} else {
			subTask.setStarted();
			IMigrationResult migrationResult = null;
			try {
				long power = subTask.getCimServiceOid();
				migrationResult = PowerUtilities
						.relocateByCimCommonClient(subTask.getSourceLparOid(), power,
								subTask.getDeistination());

				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASS_NAME, methodName,
							"migrationResult: " + migrationResult);
				}
			} catch (PowerRelocationManagerException e) {
				// operateFailedRelocationTask throws, so the null check below is never reached
				// from this branch.
				operateFailedRelocationTask(e, context, subTask, lparDisplayName,
						hostDisplayName);
			}
			if (migrationResult == null) {
				operateFailedRelocationTask(null, context, subTask, lparDisplayName,
						hostDisplayName);
			} else {
				try {
					CIMObjectPath objectPath = migrationResult.getJobPath();
					String instanceId = (String) objectPath.getKey("InstanceID")
							.getValue();
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASS_NAME, methodName,
								"instanceId: " + instanceId);
						logger.logp(Level.FINEST, CLASS_NAME, methodName,
								"objectPath: " + objectPath);
					}
					// The job key and object path are set only after both have been read from the
					// migration result. A VIMCimClientException on the way leaves the task
					// unchanged before it is marked failed.
					subTask.setMigrationJobKey(instanceId);
					subTask.setMigrationObjectPath(objectPath);
					subTask.print();
				} catch (VMCimClientException cccException) {
					operateFailedRelocationTask(cccException, context, subTask,
							lparDisplayName, hostDisplayName);
				}
			}
		}
		logger.exiting(CLASS_NAME, methodName);
	}

	/**
	 * Records a failed relocation and throws on every path. The task is first marked failed with
	 * null arguments and removed from the Activator's task set. It is then marked failed again
	 * with -1 and a message. The message includes the exception text when e is non-null, and
	 * reports an unexpected error when e is null.
	 */
	private static void operateFailedRelocationTask(Exception e,
			IActivationContext context, PowerRelocationTaskInfo subTask,
			String lparDisplayName, String hostDisplayName)
			throws RelocationDataException {
		final String methodName = "operateFailedRelocationTask(Exception, IActivationContext, PowerRelocationTaskInfo, String, String)";
		logger.entering(CLASS_NAME, methodName, new Object[] { e, context,
				subTask, lparDisplayName, hostDisplayName });
		subTask.setFailed(null, null);
		Activator.getDefault();
		Activator.getTaskSet().remove(subTask);
		if (e != null) {
			String errorMessage = Toolkits
					.loadMessage("670E", new String[] { lparDisplayName,
							hostDisplayName, e.toString() },
							"Virtual server {0} migrated to {1} failed. {2}");
			subTask.setFailed("-1", errorMessage);

			logger.exiting(CLASS_NAME, methodName);

			throw new RelocationDataException(errorMessage, "TODO",
					(short) 3);
		} else {
			String errorMessage = Toolkits
					.loadMessage(
							"669E",
							new String[] { lparDisplayName, hostDisplayName },
							"Virtual server {0} migrated to {1} failed with unexpected error.");
			subTask.setFailed("-1", errorMessage);

			logger.exiting(CLASS_NAME, methodName);
			throw new RelocationDataException(errorMessage, "TODO",
					(short) 3);
		}
	}

	// Groups the given partitions by the host (CEC) they reside on,
	// separating VIOS partitions from movable ones.
	private List<PartitionsOnCec> anlyzeOidsArray(long[] source_vs_oids) {
		final String methodName = "anlyzeOidsArray(long[])";
		List<PartitionsOnCec> result = new ArrayList<PartitionsOnCec>();
		logger.entering(CLASS_NAME, methodName, new Object[] {
				(source_vs_oids == null) ? null : source_vs_oids.clone() });

		if (source_vs_oids != null && source_vs_oids.length > 0) {
			List<Long> source_vs_list = new ArrayList<Long>(source_vs_oids.length);
			for (int i = 0; i < source_vs_oids.length; i++) {
				source_vs_list.add(new Long(source_vs_oids[i]));
			}

			// Each pass takes the first remaining oid, finds its host, and removes from the work
			// list every requested oid on that host, so such a host is looked up only once.
			// Example: for input [10, 20, 30], where 10 and 30 sit on host A (30 being a VIOS) and
			// 20 on host B, the first pass gives a group for A with movable [10] and VIOS [30].
			// The second pass gives a group for B.
			while (source_vs_list.size() > 0) {
				long source_vs_oid = source_vs_list.get(0).longValue();
				ResourceInstance sourceLparInstance = Toolkits
						.getResourceInstanceByOid(
								source_vs_oid, "Server");
				long host_oid = -1;
				if (sourceLparInstance != null) {
					ResourceInstance sourceHostInstance = PowerUtilities.getCecByLpar(
							Toolkits.getGuid(sourceLparInstance));
					if (sourceHostInstance != null) {
						host_oid = Toolkits.getOid(sourceHostInstance);
						PartitionsOnCec lparsOnCec = new PartitionsOnCec(host_oid);

						HashSet<Long> vios_on_host = new HashSet<Long>();
						// vios_on_host starts empty and is read below as the host's VIOS set, so
						// only this call can populate it.
						HashSet<Long> all_lpars_on_host = PowerUtilities
								.getRelocatableMembers(host_oid, vios_on_host);

						if (all_lpars_on_host.size() > 0) {
							List<Long> nonvioslpars = new ArrayList<Long>();
							List<Long> vioslpars = new ArrayList<Long>();

							// Walks backwards, so that removing matched oids does not skip entries
							// still to be visited. A duplicated oid is matched on each occurrence
							// and appears that many times in its group.
							for (int i = source_vs_list.size() - 1; i >= 0; i--) {
								Long vs_oid = source_vs_list.get(i);

								if (all_lpars_on_host.contains(new Long(vs_oid.longValue()))) {
									nonvioslpars.add(new Long(vs_oid.longValue()));
									source_vs_list.remove(vs_oid);
								} else if (vios_on_host.contains(new Long(vs_oid
										.longValue()))) {
									vioslpars.add(new Long(vs_oid.longValue()));
									if (logger.isLoggable(Level.WARNING)) {
										logger.logp(Level.WARNING, CLASS_NAME,
												methodName, "partition ["
														+ vs_oid
														+ "] is a VIOS partition, can not be moved.");
									}
									source_vs_list.remove(vs_oid);
								}
							}
							// the current partition must leave the list even if it matched neither set
							source_vs_list.remove(new Long(source_vs_oid));

							if (nonvioslpars != null && nonvioslpars.size() > 0) {
								lparsOnCec.addNonViosLpars(nonvioslpars);
							}

							if (vioslpars != null && vioslpars.size() > 0) {
								lparsOnCec.addViosLpars(vioslpars);
							}

							// Added even when only VIOS partitions matched; the callers skip
							// groups whose movable list is empty.
							result.add(lparsOnCec);
						} else {
							if (logger.isLoggable(Level.WARNING)) {
								logger
										.logp(
												Level.WARNING,
												CLASS_NAME,
												methodName,
												"can not find non-VIOS partitions on host ["
														+ host_oid
														+ "], ignore lpar ["
														+ source_vs_oid + "]");
							}
							// The host has no relocatable partitions, so only the current oid is
							// dropped. Other requested oids on the same host are looked up again
							// in later passes and dropped the same way.
							source_vs_list.remove(0);
						}
					} else {
						if (logger.isLoggable(Level.WARNING)) {
							logger.logp(Level.WARNING, CLASS_NAME, methodName,
									"get source host failed, ignoring lpar ["
											+ source_vs_oid + "]");
						}
						// The partition resolved but its host did not; only this oid is dropped,
						// and the loop goes on with the rest.
						source_vs_list.remove(0);
					}
				} else {
					if (logger.isLoggable(Level.WARNING)) {
						logger.logp(Level.WARNING, CLASS_NAME, methodName,
								"get source lpar failed, ignoring lpar ["
										+ source_vs_oid + "]");
					}
					source_vs_list.remove(0);
				}
			}
		}
		logger.exiting(CLASS_NAME, methodName);
		return result;
	}

	/**
	 * Queues one relocation when generateTask returns a task. If generateTask throws, or if the
	 * partition is judged incompatible, a failed task record is built and a
	 * RelocationDataException leaves the method. The incompatible case also logs its message to
	 * the context when one is given.
	 */
	@Override
	public void relocate(long source_vs_oid, long target_host_oid,
			Properties props, IActivationContext context)
			throws ResourceCachingException, RelocationDataException {
		final String methodName = "relocate(long, long, Properties, IActivationContext)";
		logger.entering(CLASS_NAME, methodName, new Object[] {
				new Long(source_vs_oid), new Long(target_host_oid), props,
				context });
		PowerRelocationTaskInfo subTask = null;
		try {
			subTask = generateTask(source_vs_oid, target_host_oid, props, context);
		} catch (RelocationDataException e) {
			subTask = new PowerRelocationTaskInfo(source_vs_oid, task_type, props);
			subTask.setFailed(null, null);
			throw e;
		}

		if (subTask != null) {
			PowerRelocationQueue.ADDTASK result = Activator.getDefault().getRelocationQueue().add(
					subTask);
			if (result == PowerRelocationQueue.ADDTASK.ADDTASK_ISRELOCATING
					|| result == PowerRelocationQueue.ADDTASK.ADDTASK_NOTONSAMEMANAGER) {
			}
		} else {
			String errorMessage = Toolkits
					.loadMessage("671E", new String[] { Toolkits
							.getManageableElementNameByOid(source_vs_oid) },
							"Virtual Server {0} is not compatible for relocation.");
			if (context != null) {
				context.logMessage(errorMessage, 250);
			}
			logger.logp(Level.FINEST, CLASS_NAME, methodName, errorMessage);

			subTask = new PowerRelocationTaskInfo(source_vs_oid, task_type, props);
			subTask.setFailed(null, null);

			logger.exiting(CLASS_NAME, methodName);

			throw new RelocationDataException(errorMessage, utilities.getFarmType(),
					(short) 3);
		}
		logger.exiting(CLASS_NAME, methodName);
	}

	/**
	 * Queues every movable partition in every host group toward the same target host. A
	 * RelocationDataException from generateTask ends the whole call, and tasks queued before it
	 * are not removed here. Incompatible partitions only get a failed record and are skipped.
	 */
	@Override
	public void relocate(long[] source_vs_oids, long target_host_oid,
			Properties props, IActivationContext context)
			throws ResourceCachingException, RelocationDataException {
		final String methodName = "relocate(long[], long, Properties, IActivationContext)";
		logger.entering(CLASS_NAME, methodName, new Object[] {
				(source_vs_oids != null) ? source_vs_oids.clone() : null,
				new Long(target_host_oid), props, context });
		List<PartitionsOnCec> lparsOnCec = anlyzeOidsArray(source_vs_oids);
		boolean result = true;
		int sum = 0;
		for (PartitionsOnCec lpars : lparsOnCec) {
			for (Long source_vs_oid : lpars.getNonViosLpars()) {
				PowerRelocationTaskInfo subTask = null;
				try {
					subTask = generateTask(source_vs_oid, target_host_oid, props, context);
				} catch (RelocationDataException e) {
					subTask = new PowerRelocationTaskInfo(source_vs_oid.longValue(),
							task_type, props);
					subTask.setFailed(null, null);
					throw e;
				}
				if (subTask != null) {
					// sum counts queued tasks only. Example: three movable partitions, one of them
					// incompatible, queue two tasks, and the call returns normally.
					++sum;
					Activator.getDefault().getRelocationQueue().add(subTask);
				} else {
					subTask = new PowerRelocationTaskInfo(source_vs_oid.longValue(),
							task_type, props);
					subTask.setFailed(null, null);
				}
			}
		}

		// Zero means no partition was queued: the input was empty, all oids were filtered out or
		// were VIOS, or every partition was incompatible.
		if (sum <= 0) {
			String errorMessage = Toolkits.loadMessage("674E", null,
					"No virtual server is compatible to relocate.");
			if (context != null) {
				context.logMessage(errorMessage, 250);
			}
			logger.logp(Level.FINEST, CLASS_NAME, methodName, errorMessage);

			logger.exiting(CLASS_NAME, methodName);

			throw new RelocationDataException(errorMessage, utilities.getFarmType(),
					(short) 3);
		}
		logger.exiting(CLASS_NAME, methodName);
	}

	@Override
	public void relocateAll(long source_host_oid, long target_host_oid,
			Properties props, IActivationContext context)
			throws ResourceCachingException, RelocationDataException {
		final String methodName = "relocateAll(long, long, Properties, IActivationContext)";
		logger.entering(CLASS_NAME, methodName, new Object[] {
				new Long(source_host_oid), new Long(target_host_oid), props,
				context });
		// Uses the single-argument getRelocatableMembers of the utilities instance. The batch
		// relocate regroups these oids by host and skips incompatible ones, so this call fails
		// only when none can be queued or when generateTask throws.
		List<Long> lpars = this.utilities
				.getRelocatableMembers(source_host_oid);
		if (lpars.size() > 0) {
			long[] lparsArray = new long[lpars.size()];
			for (int i = 0; i < lpars.size(); i++) {
				lparsArray[i] = lpars.get(i).longValue();
			}
			relocate(lparsArray, target_host_oid, props, context);
		} else {
			String errorMessage = Toolkits.loadMessage("674E", null,
					"No virtual server is compatible to relocate.");
			if (context != null) {
				context.logMessage(errorMessage, 250);
			}
			logger.logp(Level.FINEST, CLASS_NAME, methodName, errorMessage);

			logger.exiting(CLASS_NAME, methodName);

			throw new RelocationDataException(errorMessage, this.utilities
					.getFarmType(), (short) 3);
		}
	}

	@Override
	public String getId() {
		// This null is the identifier passed when validateMultipleLparMobilityOnSingleCEC rewraps
		// an exception.
		return null;
	}

	@Override
	public String getFarmType() {
		final String methodName = "getFarmType()";
		logger.entering(CLASS_NAME, methodName);
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "farm type is "
					+ utilities.getFarmType());
		}
		logger.exiting(CLASS_NAME, methodName);
		// Both the trace and the return value read the farm type from utilities; nothing is cached
		// here.
		return utilities.getFarmType();
	}

	@Override
	public boolean canAccept(String farmType) {
		final String methodName = "canAccept(String)";
		logger.entering(CLASS_NAME, methodName, farmType);
		boolean canAccept = false;

		// Compares farmType with this extension's farm type, ignoring case. A null farmType never
		// matches, so it returns false.
		if (farmType != null && farmType.equalsIgnoreCase(this.getFarmType())) {
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "can accept");
			canAccept = true;
		} else {
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "can not accept");
			canAccept = false;
		}
		logger.exiting(CLASS_NAME, methodName);
		return canAccept;
	}
}
