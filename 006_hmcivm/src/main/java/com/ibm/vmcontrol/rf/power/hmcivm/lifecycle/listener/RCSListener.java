/*
 * Watches resource cache events, and of these only added relationships do any work.
 * relationshipsAdded looks for an OperatingSystem that runsOn a Server, or a Server that hosts a
 * Server. If any entry in the batch matches, the whole array goes to a single-thread executor, and
 * EventHandler filters it again on that worker. A runsOn match re-evaluates the power
 * virtualization problem status for the target server's OID. A hosts match looks up the target's
 * endpoint and wakes a waiting create task through the sync maps and wake-up methods it inherits
 * from RCSListenerCommon.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.listener;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingListener;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.NamedThreadFactory;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.status.PowerVirtualizationProblem;
import com.ibm.vmcontrol.rf.power.lifecycle.listener.RCSListenerCommon;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RCSListener extends RCSListenerCommon implements ResourceCachingListener {

	public static String copyright() {
		return ("\n\nLicensed Materials - Property of Example Vendor" + "\n" + "Package: com.ibm.library.graphics" + "\n"
				+ "(C) Copyright Example Vendor 2007, 2012. All Rights Reserved." + "\n"
				+ "US Government Users Restricted Rights - Use, duplication or"
				+ "\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor." + "\n\n");
	}

	private static String CLASSNAME = RCSListener.class.getName();

	private final static CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**
	 * A single worker thread runs the queued handlers one at a time, in the order they were
	 * submitted, so the cache callback itself returns quickly.
	 */
	protected ExecutorService tpe = Executors.newSingleThreadExecutor(new NamedThreadFactory(CLASSNAME));

	private static final int DELETE_EVENT = 0;
	private static final int CREATE_EVENT = 1;
	private static final int CHANGE_EVENT = 2;

	/**
	 * Added VIOS and LPAR relationships
	 */
	public void relationshipsAdded(RelationshipInstance[] relationships) {
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "relationshipsAdded");

		// One flag covers the whole batch, so the array is queued at most once, even when several
		// relationships match. For example, if two of five entries match, one handler gets all
		// five and skips the other three itself.
		boolean processEvent = false;
		for (RelationshipInstance relInstance : relationships) {
			String relType = relInstance.getRelationshipType();
			ResourceReference sourceRef = relInstance.getSourceReference();
			ResourceReference targetRef = relInstance.getTargetReference();

			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, "relationshipsAdded", "relType = " + relType);
			}

			// This handles VIOS relationships
			if (relType.equalsIgnoreCase("runsOn")) {
				// Resource types and relationship types are compared ignoring case, so "server"
				// and "SERVER" both match.
				if (sourceRef.getResourceType().equalsIgnoreCase("OperatingSystem")
						&& targetRef.getResourceType().equalsIgnoreCase("Server")) {
					// we need more information on this relationship
					// postpone processing to the worker thread
					processEvent = true;
				}
			}

			// This handles LPAR relationships
			if (relType.equalsIgnoreCase("hosts")) {
				if (sourceRef.getResourceType().equalsIgnoreCase("Server")
						&& targetRef.getResourceType().equalsIgnoreCase("Server")) {
					// we need more information on this relationship
					// postpone processing to the worker thread
					processEvent = true;
				}
			}
		}

		// If nothing in the batch matches, nothing is queued and the array is dropped.
		if (processEvent)
			tpe.execute(new EventHandler(relationships, CREATE_EVENT));
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "relationshipsAdded");
	}

	public void relationshipsChanged(RelationshipInstance[] oldRelationships, RelationshipInstance[] newRelationships) {
	}

	public void relationshipsRemoved(RelationshipInstance[] relationships) {
	}

	public void resourcesAdded(ResourceInstance[] resources) {
	}

	public void resourcesChanged(ResourceInstance[] oldResources, ResourceInstance[] newResources) {
	}

	public void resourcesRemoved(ResourceInstance[] resources) {
	}

	public class EventHandler implements Runnable {
		private RelationshipInstance[] relationships;
		private int evtType;

		/**
		 * The array reference is stored as it is, not copied, and the worker reads it later on
		 * another thread.
		 */
		EventHandler(RelationshipInstance[] relationships, int type) {
			this.relationships = relationships;
			evtType = type;
		}

		// this is run by the executor when a event is dispatched
		public void run() {
			String MethodName = "run";

			if (logger.isLoggable(Level.FINER))
				logger.entering(CLASSNAME, "run");

			// Only CREATE_EVENT has a case. Any other type skips straight to the exit trace.
			switch (evtType) {
			case CREATE_EVENT:
				for (RelationshipInstance relInstance : relationships) {
					String relType = relInstance.getRelationshipType();
					ResourceReference sourceRef = relInstance.getSourceReference();
					ResourceReference targetRef = relInstance.getTargetReference();

					// check if we are handling VIOS relationships
					if (relType.equalsIgnoreCase("runsOn")
							&& sourceRef.getResourceType().equalsIgnoreCase("OperatingSystem")
							&& targetRef.getResourceType().equalsIgnoreCase("Server")) {
						// Each match has its own try block, so a failure on one relationship is
						// logged and the loop goes on to the next.
						try {
							// For runsOn, the OID comes from the target Server's cached resource
							// instance.
							long targetOID = RscUtils.getTargetOID(Services.getRCS().getResource(targetRef));

							// re-evaluate power virtualization problems ownership and status
							PowerVirtualizationProblem problems = new PowerVirtualizationProblem(targetOID);
							problems.updatePowerProblemStatus(targetOID);
						} catch (Exception e) {
							if (logger.isLoggable(Level.SEVERE))
								logger.severe(e.getLocalizedMessage());
						}
					}

					// check if we are handling LPAR relationships
					if (relType.equalsIgnoreCase("hosts") && sourceRef.getResourceType().equalsIgnoreCase("Server")
							&& targetRef.getResourceType().equalsIgnoreCase("Server")) {
						try {
							// For hosts, the target's internal id is used directly as the OID,
							// with no cache lookup.
							long targetOID = targetRef.getInternalId();

							// The source and target are fetched from the cache only when FINEST
							// logging is on, so normal runs make no extra lookups.
							if (logger.isLoggable(Level.FINEST)) {
								ResourceCachingService rcs = Services.getRCS();
								ResourceInstance sourceInst = rcs.getResource(sourceRef);
								ResourceInstance targetInst = rcs.getResource(targetRef);

								logger.logp(Level.FINEST, CLASSNAME, "run", "source=" + sourceInst.toString()
										+ "\ntarget=" + targetInst.toString());
							}

							// get the MEP associated with the LPARTarget
							IManageableEndpoint targetMEP = MEUtils.getTargetMEP(targetOID);

							// find the LPAR SyncVEtask and wake it up
							String syncTaskKey = createUniqueLparName(targetMEP, true);
							// The name-based key is tried first. The ID-based key is built and
							// checked only if the name key is not in its map. If neither key is
							// present, no task is woken and nothing is logged.
							if (createVSSyncMapByName.containsKey(syncTaskKey))
								wakeUpCreateVSTaskByName(syncTaskKey, Long.toString(targetOID));
							else {
								syncTaskKey = createUniqueLparID(targetMEP, true);
								if (createVSSyncMap.containsKey(syncTaskKey))
									wakeUpCreateVSTask(syncTaskKey, Long.toString(targetOID));
							}
						} catch (Exception e) {
							if (logger.isLoggable(Level.SEVERE))
								logger.severe(e.getLocalizedMessage());
						}
					}

				}
				break;

			}

			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, "run");

		}

	} // end of EventHandler
}
