package com.ibm.vmcontrol.rf.power.dpsm.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleDefinition;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Filters;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.discovery.PowerExtendedDiscoveryModuleBase;
import com.ibm.vmcontrol.rf.power.discovery.PowerExtendedDiscoveryThreadBase;
import com.ibm.vmcontrol.rf.power.dpsm.lifecycle.listener.DPSMMEPListener;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Extended discovery module specific to DPSM server management.
 */

public class PowerExtendedDiscoveryModule extends PowerExtendedDiscoveryModuleBase {

	public static String copyright() {
		return "\n\nLicensed Materials - Property of Examplesoft\nPackage: com.ibm.library.graphics\n(C) Copyright Examplesoft 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";
	}

	private static String CLASSNAME = PowerExtendedDiscoveryModule.class
			.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Constructor
	 */
	public PowerExtendedDiscoveryModule() {
		final String METHODNAME = "Constructor";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// The class name doubles as the agent's unique ID, so each subclass registers under its
		// own name.
		String _agentUniqueID = CLASSNAME;
		String[] discoverableResourceType = { "Server" };
		String _agentModuleName = "ExtendedDiscovery";
		// Limits this module to servers whose PlatformManagerType is 'DPSM'; servers under any
		// other manager never reach getDiscoveryThread.
		ResourceListCriteria serverList = new ResourceListCriteria(
				"Server", "", "(PlatformManagerType == 'DPSM')");
		ResourceCollectionCriteria agentCriteria = new ResourceCollectionCriteria();
		agentCriteria.addResourceListCriteria(serverList);
		moduleDefinition = new ExtendedDiscoveryModuleDefinition(
				_agentUniqueID, agentCriteria, discoverableResourceType,
				_agentModuleName,
				ExtendedDiscoveryModuleDefinition.DISCOVERY_MODULE);

		// check to see if the singleton discovery processing thread is already
		// initialized.
		if (Services.getDPSMDiscoveryQueue() == null) {
			// initialize the discovery processing queue.
			Services.initDPSMDiscoveryQueue();

			// Kick off the backend Discovery Queue synchronization thread.
			DPSMSynchronization discSync = new DPSMSynchronization(
					Services.getDPSMDiscoveryQueue());
			// Only the instance that finds the queue null starts the synchronization thread. Later
			// instances reuse the existing queue and start no second thread.
			Services.getDiscoveryQueueExecutor().execute(discSync);
			
			  // A missing property counts as "true". Any other value, including a different case,
			  // leaves massInventory as it was. The property is read only when this constructor
			  // created the queue.
			  if ("true".equals(VSMProperty.getVSMProperty("DPSM_MassInventory", "true"))) {
			    massInventory = true;
			  }
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * This method is to be overridden by the platform discovery module
	 * implementation. The basic purpose of this method is to return a thread
	 * that will eventually run an instance of the discovery algorithm
	 * appropriate to the particular platform
	 * 
	 * @param discoveryID
	 *            a unique identifier for a discovery request
	 * @param serverMEP
	 *            the ManageableEndpoint used for discovery
	 * @param discoveryAttributes
	 *            additional attributes for the discovery
	 * @param extDiscoveryContext
	 *            information on the discovery thread
	 * @param listener
	 *            the IExtendedDiscoveryStatusListener that should be kept aware
	 *            of discovery progress
	 * @return a thread that will eventually run an instance of the discovery
	 *         algorithm that is appropriate for the particular platform
	 */
	public PowerExtendedDiscoveryThreadBase getDiscoveryThread(String discoveryID,
			IManageableEndpoint serverMEP,
			ExtendedDiscoveryModuleAttributes discoveryAttributes,
			IThreadContext extDiscoveryContext,
			IExtendedDiscoveryStatusListener listener) throws VSMException {

		// construct thread for VM discovery
		PowerExtendedDiscoveryThreadBase extThread = new PowerExtendedDiscoveryThread(
				discoveryID, serverMEP, discoveryAttributes,
				extDiscoveryContext, listener);

		return extThread;
	}

	/**
	 * Get the MEP service and bind MEP listener on all the lpars for the power
	 * rf MEP listener
	 */
	public void executePlatformSetup() {
		// Binds the DPSM LPAR listener once. If a listener is already stored, the method only logs
		// entry and exit.
		final String METHODNAME = "executePlatformSetup";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Worst case is 100 attempts with a 5 s sleep after each miss, about 500 s in total. A
		// successful attempt does not sleep.
		final int retryTime = 5 * 1000;
		final int retryCount = 100;
		Integer count = 0;

		// Do the listeneres exist?
		if (Services.getDpsmMEPListener() == null) {
			IManageableElementService meService = null;

			// Let's wait until the MEService has started to
			// bind to the DPSM LPAR MEPs
			while (meService == null && count++ < retryCount) {

				meService = Services.getMEService();
				if (meService != null) {
					if (logger.isLoggable(Level.FINEST)) {
						logger
								.logp(
										Level.FINEST,
										CLASSNAME,
										METHODNAME,
										"Binding MEP listener to DPSM Managed LPARs");
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
								"Retry count: " + count);
					}

					// Add listener
					DPSMMEPListener mepListener = new DPSMMEPListener();
					// The listener is stored before it is registered. The loop ends here because
					// meService is now non-null, and later calls see a listener and skip setup.
					Services.setDpsmMEPListener(mepListener);
					ResourceListCriteria mepCrit = new ResourceListCriteria();
					mepCrit
							.setResourceFilters(new ResourceFilter[] { Filters
									.getDpsmLparFilter() });

					ResourceCollectionCriteria mepCollCrit = new ResourceCollectionCriteria();
					mepCollCrit.addResourceListCriteria(mepCrit);

					// Notifications are limited to resources that match the DPSM LPAR filter.
					meService.registerNotificationListener(mepListener,
							mepCollCrit);
				} else {
					try {
						Thread.sleep(retryTime);
					} catch (InterruptedException e) {
						// An interrupt stops the waiting at once; the listener stays unset and the
						// warning below is logged.
						break;
					}
				}
			}

			// Reached when the service never appeared within the retry budget or the wait was
			// interrupted.
			if (Services.getDpsmMEPListener() == null & logger.isLoggable(Level.WARNING)) {
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
						"Unable to binding MEP listener to DPSM Managed LPARs");
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
						"Retry count: " + count);

			}
			
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
}
