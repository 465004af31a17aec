package com.ibm.vmcontrol.rf.power.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.endpoint.Lpar;
import com.ibm.vmcontrol.rf.power.endpoint.Vios;
import com.ibm.vmcontrol.rf.power.resources.Resource;
import com.ibm.vmcontrol.rf.power.synchronization.PowerDatabaseSynchronization;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class PowerExtendedDiscoveryThreadBase implements Runnable {

	public static String copyright() {
		return("\n\nLicensed Materials - Property of Example Vendor\n" +
				"Package: com.ibm.library.graphics\n" +
				"(C) Copyright Example Vendor 2007, 2013. " +
				"All Rights Reserved.\n" +
				"US Government Users Restricted Rights - " +
				"Use, duplication or\n" +
				"disclosure restricted by " +
				"GSA ADP Schedule Contract with Example Vendor.\n\n");
	}

	// Components to identify this class:
	private static final String CLASSNAME = PowerExtendedDiscoveryThreadBase.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),
			"Power");

	// The unique identifier of the discovery for which the inventory
	// is being collected
	protected String discoveryID;

	// The MEP representing the target for which the inventory is being collected
	private IManageableEndpoint targetMEP;

	// The module attributes to use for the target during discovery
	public ExtendedDiscoveryModuleAttributes discoveryAttributes;

	// A list of listeners that are waiting for the status of the inventory
	// collection
	protected Hashtable<String, IExtendedDiscoveryStatusListener> listeners;

	// Defines whether or not the thread has completed processing the work
	// it was created to perform
	protected boolean done = false;

	// The thread context determines what user & host will be used in any
	// connections used to collect the inventory. This allows the connections
	// to be established with the same authorization as the requestor.
	private IThreadContext threadContext = null;

	protected String hostGUID;

	protected String GUID;

	// If the target is an LPAR, this attribute may have additional
	// module attributes that will need to be used when this LPAR
	// requires a collection of it's VIOS
	protected ExtendedDiscoveryModuleAttributes cascadeDiscoveryAttributes = null;

	/**
	 * Set only on the LPAR and VIOS path of run(). cleanup() unlocks only when it is non-null, so
	 * host runs and runs that fail before locking release nothing.
	 */
	private PowerDatabaseSynchronization.MEPLock mepLock = null;
	private PowerDatabaseSynchronization dbSync = null;

	// Temp storage for MEP name
	private String targetMEPName = "";
	private long targetMEPOid = 0L;

	// Timestamps of the inventory's progress through the queue
	public long invAppended = 0L;
	public long invOfferedToDQ = 0L;
	public long invTakenFromDQ = 0L;
	public long invStarted = 0L;
	public long invCompleted = 0L;
	public long invCollectionCompleted = 0L;
	public long invCompareCompleted = 0L;

	private String summary = "";

	// Cached values for the getters
	private Boolean isHostInventory;
	private Boolean isViosInventory;
	private Boolean isLparInventory;
	private Boolean isFullInventory;
	private Boolean isRelocationInventory;
	private Boolean isLiteInventory;
	private Long waitTimeMs;
	private String targetGUID;
	
	//Inventory types
	public static final int INVENTORY_CEC = 0;
	public static final int INVENTORY_VIOS = 1;
	public static final int INVENTORY_LPAR = 2;

	/**
	 * Creates an inventory collection thread for the given target.
	 * 
	 * @param discoveryID
	 *            Scan job ID
	 * @param targetMEP
	 *            MEP for which the inventory is being collected
	 * @param discoveryAttributes
	 *            Discovery module attributes created for this instance of
	 *            discovery
	 * @param extDiscoveryContext
	 *            Thread context determine what user & host is defined for this
	 *            request and is used when establishing user mapped profile
	 *            connections.
	 * @param listener
	 *            Listener registered under the discovery ID
	 */
	public PowerExtendedDiscoveryThreadBase(String discoveryID,
			IManageableEndpoint targetMEP,
			ExtendedDiscoveryModuleAttributes discoveryAttributes,
			IThreadContext extDiscoveryContext,
			IExtendedDiscoveryStatusListener listener) throws VSMException {
		final String METHODNAME = "PowerExtendedDiscoveryThread";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] { discoveryID,
					discoveryAttributes });
		}

		this.discoveryID = discoveryID;
		this.targetMEP = targetMEP;
		this.discoveryAttributes = discoveryAttributes;

		listeners = new Hashtable<String, IExtendedDiscoveryStatusListener>();
		// A null ID or listener leaves the table empty. run() then sends no progress or completion
		// to anyone until addListener supplies one.
		if ((discoveryID != null) && (listener != null)) {
			listeners.put(discoveryID, listener);
		}

		// Store the thread context. This will be used when establishing any
		// user mapped profile connections
		threadContext = extDiscoveryContext;

		// Save the target MEP name and OID
		targetMEPName = MEUtils.getMEName(targetMEP);
		targetMEPOid = targetMEP.getObjectID();

		// Save the GUID of the host this LPAR is reporting to
		hostGUID = MEUtils.getMEPropertyString(MEUtils.getHostMEP(targetMEP),
				"Guid");
		
		//Save the database synchronization service
		dbSync = Services.getDBSync();
		
		GUID = targetMEP.getGUID();

		// Errors from adding the GUID property are ignored, so construction never fails on them.
		// targetMEP must be non-null, since its name, OID, host and GUID are all read here.
		try {
			this.discoveryAttributes.addProperty(new Property("GUID", targetMEP.getGUID()));
		} catch (ResourceCollectionException rce) {
		}

		// Save the targetMEP's GUID so that it can be tracked later on
		targetGUID = targetMEP.getGUID();
		try {
			this.discoveryAttributes.addProperty(new Property("GUID", targetGUID));
		} catch (ResourceCollectionException rce) {
		}
		

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Returns whether or not this is a lite inventory.
	 * 
	 * @return whether or not this is a lite inventory
	 */
	public boolean isLiteInventory() {
		final String METHODNAME = "isLiteInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		// Only the presence of the liteInventory property counts. Its value is never read.
		if (isLiteInventory == null) {
			isLiteInventory = false;
			Property propLiteInv = discoveryAttributes.getProperty("liteInventory");
			if (propLiteInv != null)
				isLiteInventory = true;
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, isLiteInventory);
		return isLiteInventory;
	}

	/**
	 * Returns whether or not this is a relocation inventory.
	 * 
	 * @return whether or not this is a relocation inventory
	 */
	public boolean isRelocationInventory() {
		final String METHODNAME = "isRelocationInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		if (isRelocationInventory == null) {
			isRelocationInventory = false;
			Property propRelInv = discoveryAttributes.getProperty("relocationInventory");
			if (propRelInv != null)
				isRelocationInventory = true;
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, isRelocationInventory);
		return isRelocationInventory;
	}

	/**
	 * Returns whether or not this inventory involves cascading to another
	 * discovery (LPAR to its VIOSes).
	 * 
	 * @return There are cascading discoveries to startup
	 */
	public boolean isCascading() {
		final String METHODNAME = "isCascading";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Not cached, unlike the other flags, so a cascadeInventory property added after
		// construction is still seen.
		boolean result = false;
		Property cascadeInvProp = discoveryAttributes.getProperty("cascadeInventory");

		if (cascadeInvProp != null) {
			result = true;
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, result);
		return result;
	}

	/**
	 * Returns whether or not the cascade inventory failed
	 * 
	 * @return whether the cascaded inventory was marked as failed
	 */
	public boolean cascadeFailed() {
		final String METHODNAME = "cascadeFailed";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		boolean result = false;
		Property cascadeInvProp = null;
		// With no cascade attributes set, this always reports false.
		if (cascadeDiscoveryAttributes != null)
			cascadeInvProp = cascadeDiscoveryAttributes.getProperty("failedInventory");

		if (cascadeInvProp != null) {
			result = true;
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, result);
		return result;
	}

	/**
	 * Returns whether or not this is a full inventory. If this inventory is
	 * not a lite or a relocation inventory, then it is a full one.
	 * 
	 * @return whether or not this is a full inventory
	 */
	public boolean isFullInventory() {
		final String METHODNAME = "isFullInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		if (isFullInventory == null) {
			// Relocation and lite both make this false. An inventory with neither property counts
			// as full.
			isFullInventory = true;
			if (isRelocationInventory())
				isFullInventory = false;
			else if (isLiteInventory())
				isFullInventory = false;
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, isFullInventory);
		return isFullInventory;
	}

	/**
	 * Returns whether or not NPIV Inventory data is available.
	 * 
	 * @return whether or not this inventory was passed NPIV data.
	 */
	public boolean hasNPIVInventory() {
		final String METHODNAME = "hasNPIVInventory";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		boolean hasNPIV = false;
		Property hasNPIVProp = discoveryAttributes.getProperty("viosRelocationInventoryHasNPIV");
		if (hasNPIVProp != null)
			hasNPIV = true;

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, hasNPIV);
		return hasNPIV;
	}

	/**
	 * Returns whether or not VSCSI Inventory data is available.
	 * 
	 * @return whether or not this inventory was passed VSCSI data.
	 */
	public boolean hasVSCSIInventory() {
		final String METHODNAME = "hasVSCSIInventory";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		boolean hasVSCSI = false;
		Property hasVSCSIProp = discoveryAttributes.getProperty("viosRelocationInventoryHasVSCSI");
		if (hasVSCSIProp != null)
			hasVSCSI = true;

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, hasVSCSI);
		return hasVSCSI;
	}

	/**
	 * Issue discovery for the specified target entry point.
	 */
	@Override
	public void run() {
		final String METHODNAME = "run";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Create the resource collection status object that will keep track
		// of the updates to the discovery.
		ResourceCollectionStatus rcStatus = new ResourceCollectionStatus();
		ResourceCollection rcInventory = new ResourceCollection();
		ResourceCollection rcDB = null;

		// Default status for the resource collection; kept unless the
		// collection fails or the target is on another manager
		int status = 5;

		// For a host target only the relocation flag is used, so a lite request collects the
		// host's full inventory. For an LPAR, lite wins over relocation.
		boolean liteInventory = isLiteInventory();
		boolean relocationInventory = isRelocationInventory();

		// Whether the target is a CEC
		boolean isHost = false;

		// Default substitution array to have the target MEP
		String mepName = MEUtils.getMEName(targetMEP);
		// subs is reused for later messages. The catch block rebuilds it, so a failure after the
		// counting step still uses only the MEP name.
		String[] subs = new String[] { mepName };

		// Default for RunTimeException exception status message
		String dftStatusMsg = "";
		try {
			// Must happen before validateManager and setupConnection so that any connection they
			// open runs under the requestor's user and host.
			if (threadContext != null)
				ThreadContextService.setCurrent(threadContext);

			//Check to make sure that the MEP is on the correct manager
			if (!validateManager(targetMEP)) {
				// With the wrong manager, nothing is collected or locked, and the compare and
				// integrate steps are skipped. A completion with status 9 is still reported below
				// if the target is a host or the run is not cascading. isHost is still false at
				// this point, so only the non-cascading case applies.
				status = 9;
			} else {
				setupConnection();
				if (MEUtils.isHost(targetMEP, false)) {
					// We're processing a CEC inventory task...
					isHost = true;

					// Notify listeners that we are starting our CEC power inventory collection
					dftStatusMsg = "Data collection started for cec " + mepName + ".";
					if ((listeners != null) && (listeners.size() > 0)) {
						rcStatus.addSurfacedMessage(LogUtils.dMsg(
								"INVENTORY_STARTED_CEC", subs, dftStatusMsg));
						DiscoveryUtils.updateDiscoveryProgress(rcStatus, listeners);
					}
					if (logger.isLoggable(Level.INFO))
						logger.logp(Level.INFO, CLASSNAME, METHODNAME, dftStatusMsg);

					Host host = getHost(targetMEP);
					// Now do collect operations
					// 1. Collect resource inventory for cec
					if (relocationInventory) {
						host.collectRelocationInventory(rcInventory);
					} else {
						host.collectInventory(rcInventory);
					}

					// sync point
					invCollectionCompleted = System.currentTimeMillis();

					// 2. Collect resource inventory for this CEC from the
					// database as this will give us a starting point for
					// comparison later on.
					rcDB = host.collectDB();

					// 3. If upgrading, remove all resources that are not from
					// this system (ex: from LHMC)
					if (DiscoveryUtils.upgradeSinceLastInventory(targetMEP))
						DiscoveryUtils.removeOutsideObjects(rcDB);

				} else if (MEUtils.isLPAR(targetMEP, false)) {
					// We're processing an lpar/vios inventory task...
					// Lock target MEP
					if (!MEUtils.isVIOS(targetMEP))
						mepLock = dbSync.lock(targetMEP, PowerDatabaseSynchronization.taskType.Inventory);
					else
						mepLock = dbSync.lock(targetMEP, PowerDatabaseSynchronization.taskType.Inventory, 
								Integer.valueOf(VSMProperty.getVSMProperty("DatabaseViosInvLockingTimeout", "600")).intValue());

					// Notify listeners that we are starting our lpar power inventory collection
					dftStatusMsg = "Data collection started for lpar " + mepName + ".";
					if ((listeners != null) && (listeners.size() > 0)) {
						rcStatus.addSurfacedMessage(LogUtils.dMsg(
								"INVENTORY_STARTED_LPAR", subs, dftStatusMsg));
						DiscoveryUtils.updateDiscoveryProgress(rcStatus, listeners);
					}
					if (logger.isLoggable(Level.INFO))
						logger.logp(Level.INFO, CLASSNAME, METHODNAME, dftStatusMsg);

					Lpar lpar = getLpar(targetMEP, discoveryID, getInitialListener());
					// Now do collect operations
					// 1. Collect resource inventory for this LPAR
					if (liteInventory) {
						lpar.collectLiteInventory(rcInventory);
					} else if (relocationInventory) {
						lpar.collectRelocationInventory(rcInventory);
					} else {
						lpar.collectInventory(rcInventory);
					}

					String state = lpar.getState();
					// Calling equals on the literal keeps a null state from throwing at this
					// point.
					boolean isRun = "STATE_RUNNING".equals(state);

					// if the state is not RUNNING, we don't do IO information
					if (lpar.isVios && !isRun) {
						dftStatusMsg = "VIOS " + mepName + " is in " + state + 
								" state. Can only collect I/O resources when the VIOS is in Running state.";
						if ((listeners != null) && (listeners.size() > 0)) {
							String[] newSubs = new String[]{mepName, state.toString()};
							rcStatus.addSurfacedMessage(LogUtils.dMsg(
									"INVENTORY_VIOS_NOT_RUNNING", newSubs, dftStatusMsg));
							DiscoveryUtils.updateDiscoveryProgress(rcStatus, listeners);
						}
						if (logger.isLoggable(Level.INFO))
							logger.logp(Level.INFO, CLASSNAME, METHODNAME, dftStatusMsg);
					}

					// A VIOS that is not running, or any lite inventory, falls through to the else
					// branch. Such a run gets only the plain LPAR collection and the LPAR's
					// database copy.
					if (lpar.isVios && !liteInventory && isRun) {
						// Lpar is a VIOS so complete collection by
						// collecting IO resources of VIOS
						dftStatusMsg = "Data collection started for vios " + mepName + ".";
						if ((listeners != null) && (listeners.size() > 0)) {
							rcStatus.addSurfacedMessage(LogUtils.dMsg(
									"INVENTORY_STARTED_VIOS", subs, dftStatusMsg));
							// For non-cascading inventory requests, we need
							// to set the intermediate inventory percentage
							// completed status to 25
							if (!isCascading())
								rcStatus.setOverallPercentComplete(25);
							DiscoveryUtils.updateDiscoveryProgress(rcStatus, listeners);
						}
						if (logger.isLoggable(Level.INFO))
							logger.logp(Level.INFO, CLASSNAME, METHODNAME, dftStatusMsg);

						Vios vios = getVios(lpar);
						// 1. Collect Inventory for this VIOS
						if (relocationInventory) {
							vios.collectRelocationInventory(rcInventory);
						} else {
							vios.collectInventory(rcInventory);
						}

						// sync point
						invCollectionCompleted = System.currentTimeMillis();

						// 2. Collect resource inventory for this VIOS from the
						// database as this will give us a starting point for
						// comparison later on.
						rcDB = vios.collectDB();

						// 3. If upgrading, remove all resources that are not
						// from this
						// system (ex: from LHMC)
						if (DiscoveryUtils.upgradeSinceLastInventory(targetMEP))
							DiscoveryUtils.removeOutsideObjects(rcDB);

					} else {
						// Lpar isn't a running VIOS (or this is a lite inventory)
						// sync point
						invCollectionCompleted = System.currentTimeMillis();
						
						// 2. Collect resource inventory for this LPAR from the
						// database as this will give us a starting point for
						// comparison later on.
						rcDB = lpar.collectDB();
	
						// 3. If upgrading, remove all resources that are not
						// from this system (ex: from LHMC)
						if (DiscoveryUtils.upgradeSinceLastInventory(targetMEP))
							DiscoveryUtils.removeOutsideObjects(rcDB);

					}
				}

				// Compare resource collection to database (parent and child
				// objects)
				dftStatusMsg = "Comparing data collection to existing database for " + mepName + ".";
				if ((listeners != null) && (listeners.size() > 0)) {
					rcStatus.addSurfacedMessage(LogUtils.dMsg(
							"INVENTORY_COMPARE", subs, dftStatusMsg));
					// For non-cascading inventory requests, we need to set the
					// intermediate inventory percentage completed status to 50
					if (!isCascading())
						rcStatus.setOverallPercentComplete(50);
					DiscoveryUtils.updateDiscoveryProgress(rcStatus, listeners);
				}
				if (logger.isLoggable(Level.INFO))
					logger.logp(Level.INFO, CLASSNAME, METHODNAME, dftStatusMsg);

				// Compare the rcInventory to the DB.
				ResourceCollection updatedCollection = Resource.compareCollection(rcInventory, rcDB);

				// At this point, we have to compute how many of which type have
				// been added and how many of which type have been removed. For
				// any of the lists of resources, we have to understand which
				// were marked to be added and which were marked to be removed,
				// and give the count of each to the listener.

				if ((listeners != null) && (listeners.size() > 0)) {
					int numMessages = 0;
					ResourceList[] rscLists = updatedCollection.getResourceLists();

					if ((rscLists != null) && (rscLists.length > 0)) {

						for (ResourceList list : rscLists) {
							String type = list.getResourceType();

							/*
							 * Resources of type Server or VLAN are not
							 * surfaced to the listeners.
							 */
							if ((type.equals("Server") == false) && (type.equals("NetworkVLAN") == false)) {
								Integer numAdding = 0;
								Integer numRemoving = 0;
								ResourceInstance[] resources = list.getResources();
								// for each resource representing a
								// lpar/cec/vios/etc., I keep a running count of
								// how many are to be added and how many are to
								// be removed.
								if ((resources != null) && (resources.length > 0)) {
									for (ResourceInstance rsc : resources) {
										// getExistence() true counts as an add or update and false
										// as a removal. Example: three true and one false give one
										// "Adding/Updating 3" message and one "Removing 1" message
										// for that type.
										if (rsc.getExistence() == true)
											numAdding++;
										else
											numRemoving++;
									}
								}

								// For categories that have resources to be added
								// I print how many are being added.
								if (numAdding > 0) {
									numMessages++;
									dftStatusMsg = "Adding/Updating " + numAdding + " " + type
											+ " resource(s) relating to system "
											+ mepName + " to the database.";
									subs = new String[] { numAdding.toString(),
											type, mepName };
									rcStatus.addSurfacedMessage(LogUtils.dMsg(
											"INVENTORY_ADDING_RESOURCE",
											subs, dftStatusMsg));
								}

								// For each category that has resources to be
								// removed, I print out how many resources are
								// being removed
								if (numRemoving > 0) {
									numMessages++;
									dftStatusMsg = "Removing " + numRemoving + " "
											+ type + " resource(s) relating to system "
											+ mepName + " from the database.";
									subs = new String[] { numRemoving.toString(),
											type, mepName };
									rcStatus.addSurfacedMessage(LogUtils.dMsg(
											"INVENTORY_REMOVING_RESOURCE",
											subs, dftStatusMsg));
								}

							}
						}
					}

					// Also reached when the compare yields no resource lists at all. Listeners
					// then always get at least one message for this step.
					if (numMessages == 0) {
						dftStatusMsg = "No updates have been made to any resources relating to system "
								+ mepName + " since its previous inventory.";
						subs = new String[] { mepName };
						rcStatus.addSurfacedMessage(LogUtils.dMsg(
								"INVENTORY_NO_UPDATE", subs, dftStatusMsg));
					}

					// For non-cascading inventory requests, we need to set the
					// intermediate inventory percentage completed status to 75
					if (!isCascading())
						rcStatus.setOverallPercentComplete(75);
					DiscoveryUtils.updateDiscoveryProgress(rcStatus, listeners);
				}
				if (logger.isLoggable(Level.INFO))
					logger.logp(Level.INFO, CLASSNAME, METHODNAME, dftStatusMsg);

				// Update the server tags in the compared collection
				updateServerTags(targetMEP, updatedCollection);

				invCompareCompleted = System.currentTimeMillis();

				// Hand the updated collection to the discovery integrator
				setServersChangeOnly(updatedCollection);
				Services.getDiscIntegratorService().integrateData(discoveryAttributes, updatedCollection);

				// Let listeners know the inventory tasks have completed
				dftStatusMsg = "Inventory collection tasks required for the virtualization environment have completed for "
						+ mepName + ".";
				if ((listeners != null) && (listeners.size() > 0)) {
					subs = new String[] { mepName };
					rcStatus.addSurfacedMessage(LogUtils.dMsg(
							"INVENTORY_COMPLETE", subs, dftStatusMsg));
					// If this is a non-cascading inventory then we set the
					// intermediate inventory percentage completed status to 100
					if (!isCascading())
						rcStatus.setOverallPercentComplete(100);
					DiscoveryUtils.updateDiscoveryProgress(rcStatus, listeners);
				}
				if (logger.isLoggable(Level.INFO))
					logger.logp(Level.INFO, CLASSNAME, METHODNAME, dftStatusMsg);

			}

		} catch (Exception ex) {
			// Log a failure message, and set the status
			subs = new String[] { mepName };
			dftStatusMsg = "The collect inventory task failed for system "
					+ mepName + ".";
			String trnsStatusMsg = LogUtils.dMsgE("800", subs, dftStatusMsg, CLASSNAME, METHODNAME, ex);
			// Listeners get both the exception's own localized text and the translated failure
			// message. A non-cascading run is pushed to 100 percent even though it failed.
			if ((listeners != null) && (listeners.size() > 0)) {
				rcStatus.addSurfacedMessage(ex.getLocalizedMessage());
				rcStatus.addSurfacedMessage(trnsStatusMsg);
				// If this is a non-cascading inventory then we set the
				// intermediate inventory percentage completed status to 100
				if (!isCascading())
					rcStatus.setOverallPercentComplete(100);
				DiscoveryUtils.updateDiscoveryProgress(rcStatus, listeners);
			}
			status = 3;

			// cascadeFailed() looks for this same property name, but on cascadeDiscoveryAttributes
			// rather than on discoveryAttributes.
			discoveryAttributes.addProperty(new Property("failedInventory"));

		} finally {
			// Clean up the resources used for this collection
			cleanup();
		}

		if ((listeners != null) && (listeners.size() > 0)) {
			// Flag the complete only if this is a CEC or non-cascading inventory
			// request
			if ((isHost) || (!isCascading())) {
				// If the cascaded inventory failed but mine succeeded, I will return failure as well
				if (status == 5 && cascadeFailed()) {
					status = 3;
				}

				rcStatus.setOverallStatus(status);
				rcStatus.setLastCollectedDate(new Date());
				
				DiscoveryUtils.updateComplete(rcStatus, listeners);
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Marks all Server resources in the provided collection as change-only.
	 * 
	 * @param rscCol
	 *            The collection of resources that are being distributed.
	 */
	private void setServersChangeOnly(ResourceCollection rscCol) {
		final String METHODNAME = "setServersChangeOnly";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// A collection without Server resources is left as it is.
		ResourceInstance[] servers = rscCol.getResources("Server");
		if (servers != null) {
			for (ResourceInstance server : servers) {
				server.setChangeOnly(true);
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Gets the server resource from the ResourceCollection related to the endpoint and adds all
	 * the current tags to the properties in the collection object
	 * 
	 * @param mep
	 *            The current endpoint
	 * @param rscCol
	 *            The collection of resources that are being distributed.
	 * @throws VSMException
	 * @throws ResourceCollectionException
	 */
	private void updateServerTags(IManageableEndpoint mep, ResourceCollection rscCol) throws VSMException, ResourceCollectionException {
		final String METHODNAME = "updateServerTags";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// ArrayList from current tags
		ArrayList<String> hypPlatTagArray = new ArrayList<String>();

		// Property associated with the HypervisorPlatformTags property from the current endpoint
		Property hypPlatTag;

		// Get the server from the collection
		Long oid = RscUtils.getTargetOID(RscUtils.getResource(mep));
		ResourceInstance inst = Resource.getInstanceFromCollection(
				"Server", "OID",
				Long.toString(oid), rscCol);

		// An existing tag list is copied so the marker is not added a second time. A server
		// without the property gets a new one built with the argument 20.
		hypPlatTag = inst.getProperty("HypervisorPlatformTags");
		if (hypPlatTag == null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Creating new HypervisorPlatformTags property object on server " + inst.getResourceName() + ".");
			}
			hypPlatTag = new Property("HypervisorPlatformTags", 20);
		} else {
			// Retrieve the current array to make sure the tag is not added twice
			hypPlatTagArray.addAll(Arrays.asList((String[])hypPlatTag.getValueObject()));
		}

		// Add the "Inventory_2.4.3" tag into the array to mark the server as "fully inventoried"
		if (hypPlatTagArray.isEmpty() || !hypPlatTagArray.contains("Inventory_2.4.3")) {
			hypPlatTagArray.add("Inventory_2.4.3");

			// Put it back into the property
			hypPlatTag.setValueObject(hypPlatTagArray.toArray());

			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Setting HypervisorPlatformTags property on server " + inst.getResourceName() + " to " + hypPlatTag.toString());
			}

			// Put the property into the server inside the resource collection
			inst.setProperty(hypPlatTag);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/** Getters and Setters **/

	/**
	 * Returns the target MEP associated with this thread instance.
	 */
	public IManageableEndpoint getMEP() {
		return targetMEP;
	}

	/**
	 * Override the default implementation of toString.
	 */
	@Override
	public String toString() {
		String str = "PowerExtendedDiscoveryThread: " + targetMEPName + " ("
				+ targetMEPOid + ")" + "   Inventory Complete: " + done
				+ "   ID: " + discoveryID;
		return str;
	}

	/** Methods that are abstract so they can be overridden in children **/

	public abstract void setupConnection() throws VSMException;

	public abstract Host getHost(IManageableEndpoint targetMEP)
			throws VSMException;

	public abstract Lpar getLpar(IManageableEndpoint targetMEP,
			String discoveryID, IExtendedDiscoveryStatusListener listener)
			throws VSMException;

	public abstract Vios getVios(Lpar lpar) throws VSMException;

	public abstract boolean validateManager(IManageableEndpoint targetMEP)
			throws VSMException;

	/**
	 * Releases the target lock, marks the thread as done and logs the
	 * inventory summary.
	 */
	public void cleanup() {
		// Safe to call more than once in the sense that done stays true. Each call takes a new
		// invCompleted time and rebuilds the summary.
		final String METHODNAME = "cleanup(base)";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Unlock the target MEP (if possible)
		if (mepLock != null)
			dbSync.unlock(mepLock);

		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Marking thread as done: " + this);
		}
		// toString() reports this flag, so the summary built below already shows the thread as
		// complete.
		done = true;

		// Sync points
		invCompleted = System.currentTimeMillis();

		// print summary information
		summary = "\nPower RF Inventory Summary                : " + this + "\n"
				+ "Time offered to inventory queue           : " + (new Date(invOfferedToDQ)) + "\n"
				+ "Time inventory started                    : " + (new Date(invStarted)) + "\n"
				+ "Time inventory completed                  : " + (new Date(invCompleted)) + "\n"
				+ "Seconds spent waiting on inventory queue  : " + ((invTakenFromDQ - invOfferedToDQ) / 1000) + "\n"
				+ "Seconds spent off queue waiting to start  : " + ((invStarted - invTakenFromDQ) / 1000) + "\n"
				+ "Inventory running time (Total in seconds) : " + ((invCompleted - invStarted) / 1000) + "\n"
				+ "    Inventory collection time             : " + ((invCollectionCompleted > 0) ? (((invCollectionCompleted - invStarted) / 1000) + "\n") : "0\n")
				+ "    Inventory processing time             : " + ((invCompareCompleted - invCollectionCompleted) / 1000) + "\n"
				+ "    Inventory database update time        : " + ((invCompareCompleted > 0) ? (((invCompleted - invCompareCompleted) / 1000) + "\n") : "0\n");
		if (logger.isLoggable(Level.INFO))
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, summary);

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Adds a discovery status listener.
	 * 
	 * @param discoveryID
	 *            The ID of the discovery scan job for which the listener is
	 *            waiting.
	 * @param listener
	 *            The Extended Discovery status listener that is waiting for
	 *            updates on the discovery with the provided ID.
	 */
	public void addListener(String discoveryID,
			IExtendedDiscoveryStatusListener listener) {

		final String METHODNAME = "addListener";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] { discoveryID,
					listener });
		}

		// A null ID or listener is ignored. An ID that is already registered has its listener
		// replaced.
		if ((discoveryID != null) && (listener != null)) {
			listeners.put(discoveryID, listener);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, listeners);
		}
	}

	/**
	 * Returns the listener that corresponds to the initial discovery ID for
	 * this scan.
	 * 
	 * @return the listener registered under this thread's discovery ID
	 */
	public IExtendedDiscoveryStatusListener getInitialListener() {
		final String METHODNAME = "getInitialListener";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[] { discoveryID });

		// Returns null when no listener was registered under the initial ID.
		IExtendedDiscoveryStatusListener returnListener = listeners.get(discoveryID);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, returnListener);
		return returnListener;
	}

	/**
	 * Returns all listeners that do not correspond to the initial discovery ID
	 * for this scan.
	 * 
	 * @return the listeners NOT registered under this thread's discovery ID
	 */
	public Hashtable<String, IExtendedDiscoveryStatusListener> getNonInitialListeners() {
		final String METHODNAME = "getNonInitialListeners";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[] { listeners });

		Hashtable<String, IExtendedDiscoveryStatusListener> returnListeners = 
				new Hashtable<String, IExtendedDiscoveryStatusListener>();
		// Skips empty keys and the initial discovery ID. The result is a new table, so changing it
		// does not touch this thread's listeners.
		for (String discId : listeners.keySet()) {
			if (discId != null && !discId.isEmpty()
					&& !discId.equals(discoveryID)) {
				IExtendedDiscoveryStatusListener listener = listeners
						.get(discId);
				if (listener != null)
					returnListeners.put(discId, listener);
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, returnListeners);
		return returnListeners;
	}

	/**
	 * Gets the discovery ID assigned to this collection thread
	 * 
	 * @return the discovery ID given to this collection thread
	 */
	public String getDiscoveryId() {
		final String METHODNAME = "getDiscoveryId";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[] { discoveryID });

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, discoveryID);
		return discoveryID;
	}

	/**
	 * Returns whether or not this thread is for an xTY (CEC or SYS) power
	 * inventory.
	 * 
	 * @return true if this is a thread for an xTY power inventory collection;
	 *         otherwise return false.
	 */
	public boolean isHostInventory() throws VSMException {
		final String METHODNAME = "isHostInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[] { discoveryID });

		if (isHostInventory == null) {
			isHostInventory = MEUtils.isHost(targetMEP, false);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, isHostInventory);
		return isHostInventory;
	}

	/**
	 * Returns whether or not this thread is for a non-VIOS lpar power
	 * inventory.
	 * 
	 * @return true if this is a thread for a non-VIOS lpar power inventory
	 *         collection; otherwise return false.
	 */
	public boolean isLparInventory() throws VSMException {
		final String METHODNAME = "isLparInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[] { discoveryID });

		// A VIOS is also an LPAR, so the VIOS check is needed to keep INVENTORY_LPAR for non-VIOS
		// partitions.
		if (isLparInventory == null) {
			boolean isLpar = MEUtils.isLPAR(targetMEP, false);
			boolean isVios = isViosInventory();

			if (isLpar && !isVios) {
				isLparInventory = true;
			} else
				isLparInventory = false;
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, isLparInventory);
		}

		return isLparInventory;
	}

	/**
	 * Returns whether or not this thread is for a VIOS power inventory.
	 * 
	 * @return true if this is a thread for a VIOS inventory; otherwise return
	 *         false.
	 */
	public boolean isViosInventory() throws VSMException {
		final String METHODNAME = "isViosInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[] { discoveryID });

		if (isViosInventory == null) {
			isViosInventory = MEUtils.isVIOS(targetMEP);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, isViosInventory);
		}

		return isViosInventory;
	}

	/**
	 * Returns sleep time in milliseconds, taken from the INVENTORY_WAIT_TIME
	 * discovery attribute if present.
	 * 
	 * @return the number of milliseconds the thread will sleep between
	 *         polls/data fetches.
	 */
	public long getSleepTimeInMilliseconds() {

		final String METHODNAME = "getSleepTimeInMilliseconds";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[] { discoveryID });

		if (waitTimeMs == null) {
			// Set the default sleep time in milli seconds. If undefined, set to
			// 10 seconds...
			Long sleepTimeMsec = 10000L;
			// The property value must be a Long. Any other type throws ClassCastException at the
			// cast. With no property the default is 10000 ms (10 seconds). The value is cached
			// after the first call.
			Property property = discoveryAttributes
					.getProperty("INVENTORY_WAIT_TIME");

			if (property != null)
				sleepTimeMsec = (Long) property.getValueObject();
			waitTimeMs = sleepTimeMsec;
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, waitTimeMs);
		return waitTimeMs;

	}

	/**
	 * Returns the GUID identifier for the host the target mep reports to.
	 * 
	 * @return the GUID identifier for the host the target mep reports to.
	 */
	public String getHostGUID() {
		final String METHODNAME = "getHostGUID";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[] { hostGUID });

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, new Object[] { hostGUID });
		return hostGUID;
	}

	/**
	 * Returns the type of endpoint this thread is collecting inventory for
	 * 
	 * @return the type of endpoint this thread is collecting inventory for
	 */
	public int getEndpointType() throws VSMException {
		final String METHODNAME = "getEndpointType";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME,
					new Object[] { targetGUID });
		}
		
		int returnValue;
		// VIOS is checked first. Anything that is neither a VIOS nor an LPAR, including a target
		// that is not a host, reports INVENTORY_CEC.
		if (isViosInventory()) {
			returnValue = INVENTORY_VIOS;
		} else if (isLparInventory()) {
			returnValue = INVENTORY_LPAR;
		} else {
			returnValue = INVENTORY_CEC;
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, returnValue);
		}
		return returnValue;
	}

	/**
	 * Returns the GUID identifier for the target mep that will be collected
	 * from.
	 * 
	 * @return the GUID identifier for the target mep that will be collected
	 *         from.
	 */
	public String getTargetGUID() {
		final String METHODNAME = "getTargetGUID";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME,
					new Object[] { targetGUID });
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, new Object[] { targetGUID });
		}
		return targetGUID;
	}

	/**
	 * Returns a string containing information related to the collection thread.
	 * 
	 * @return the summary of this collection thread's timings
	 */
	public String getSummary() {
		final String METHODNAME = "getSummary";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, summary);
		}
		return summary;
	}

	/**
	 * The time the thread was appended to the collection queue
	 */
	public long getInvAppended() {
		return invAppended;
	}

	/**
	 * The time the thread was offered to the collection queue
	 */
	public long getInvOfferedToDQ() {
		return invOfferedToDQ;
	}

	/**
	 * The time the thread was retrieved from the collection queue
	 */
	public long getInvTakenFromDQ() {
		return invTakenFromDQ;
	}

	/**
	 * The time the thread was started
	 */
	public long getInvStarted() {
		return invStarted;
	}

	/**
	 * The time the thread was completed
	 */
	public long getInvCompleted() {
		return invCompleted;
	}

	/**
	 * Returns whether or not this collection thread has already started.
	 * 
	 * @return true if this collection thread has already started collection on
	 *         a specific endpoint
	 */
	public boolean isRunning() {
		final String METHODNAME = "isRunning";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME,
					new Object[] { targetGUID });
		}

		boolean isRunning = false;

		// This class never assigns invStarted. The method stays false until some other code stores
		// a nonzero start time.
		if (invStarted != 0L) {
			isRunning = true;
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME,
					new Object[] { isRunning });
		}
		return isRunning;
	}

	// Two collection threads are equal when they collect for the same
	// endpoint with the same discovery id.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same two fields as equals(), so equal threads hash alike. Listeners and
		// timestamps play no part in either method.
		result = prime * result
				+ ((targetGUID == null) ? 0 : targetGUID.hashCode());
		result = prime * result
				+ ((discoveryID == null) ? 0 : discoveryID.hashCode());
		return result;
	}

	// Two collection threads are equal when they collect for the same
	// endpoint with the same discovery id.
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing classes means instances of two different subclasses are never equal, even with
		// the same GUID and discovery ID.
		if (getClass() != obj.getClass())
			return false;
		PowerExtendedDiscoveryThreadBase other = (PowerExtendedDiscoveryThreadBase) obj;
		if (targetGUID == null) {
			if (other.targetGUID != null)
				return false;
		} else if (!targetGUID.equals(other.targetGUID))
			return false;
		if (discoveryID == null) {
			if (other.discoveryID != null)
				return false;
		} else if (!discoveryID.equals(other.discoveryID))
			return false;
		return true;
	}

}
