package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.listener.PowerMEPListener;
import com.ibm.vmcontrol.rf.power.lifecycle.task.CreateVSTaskCommon;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CreateVSTask extends CreateVSTaskCommon {
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	private static String CLASSNAME = CreateVSTask.class.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");
	private static String[] HOSTINFO_LPAR_CONFIG_PARMS = new String[] {
			"state", "default_profile", "curr_profile", "lpar_id", "lpar_env" };

	private ResourceCachingService rcs = null;

	SSHAuthHandle auth = null;

	// Stores Map of new LPAR IDs and ObjectIDs.
	private static Map<String, String> newCreatedLPARIDMap = Collections
			.synchronizedMap(new HashMap<String, String>());

	/**
	 * True until unlockCreateVS runs. waitForLparOID keeps waiting only while this is true.
	 */
	private Boolean createVSLock = Boolean.valueOf(true);
	// Interval, in milliseconds, between checks for the creation of the
	// new OID.
	private long CREATEVS_PING_TIME = 10000L;

	// This is the max time to ping the system for - currently 5 min (in
	// milliseconds).
	private long CREATEVS_MAX_TIME = 300000L;

	private PowerMEPListener mepListener = null;

	private IManageableEndpoint lparMEP = null;

	public CreateVSTask() {

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "CreateVSTask Constructor");
		}

		try {
			// On failure rcs stays null, and searchLparMEPs then skips the resource cache update.
			rcs = Services.getRCS();
		} catch (Exception e) {
			if (logger.isLoggable(Level.SEVERE))
				logger.severe(e.getLocalizedMessage());
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "CreateVSTask Constructor");
		}
	}

	/*
	 * Unlock the create vs to allow the task to continue
	 */
	@Override
	public synchronized void unlockCreateVS() {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "unlockCreateVS");
		}

		// Clear the flag before notifyAll so a woken waitForLparOID sees false and stops looping.
		createVSLock = Boolean.valueOf(false);
		notifyAll();

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "unlockCreateVS");
		}
	}

	/*
	 * Add the new LPAR OID into the map.
	 */
	@Override
	public synchronized void addNewLPAROID(String lparID, String oid) {
		// The map is static, so it is shared by every CreateVSTask. A second put for the same
		// lparID replaces the earlier OID.
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "addNewLPAROID");
		}

		if (logger.isLoggable(Level.FINEST))
			logger.log(Level.FINEST, "Adding lparID " + lparID + " with oid = "
					+ oid + " to Map.");

		// put it in the map
		newCreatedLPARIDMap.put(lparID, oid);

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "addNewLPAROID");
		}
	}

	/*
	 * Get the new LPAR OID from the map for the incoming lparID
	 */
	public synchronized String getNewLPAROID(String lparID) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getNewLPAROID");
		}

		if (logger.isLoggable(Level.FINEST))
			logger.log(Level.FINEST,
					"Retrieving oid from map associated with lparID " + lparID);

		String oid = newCreatedLPARIDMap.get(lparID);

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "getNewLPAROID", oid);
		}

		return oid;
	}

	/*
	 * Remove the new LPAR OID from the map for the incoming lparID
	 */
	public synchronized void removeNewLPAROID(String lparID) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "removeNewLPAROID");
		}

		if (logger.isLoggable(Level.FINEST))
			logger.log(Level.FINEST, "Removing lparID " + lparID
					+ " from map." + lparID);

		newCreatedLPARIDMap.remove(lparID);

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "removeNewLPAROID");
		}
	}

	/*
	 * This function will loop and wait until the specified timeout is complete
	 * the function checks for changes with createVSLock and if false will
	 * return.
	 */
	private void waitForLparOID(long timeout) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "waitForLparOID");
		}

		synchronized (this) {

			// The pass count is timeout / CREATEVS_PING_TIME, rounded down. A 300000 ms timeout
			// gives 30 waits of up to 10000 ms each, and a timeout under 10000 ms gives no wait at
			// all. The loop ends on timeout or on unlock, and callers cannot tell which.
			for (int i = 0; i < timeout / CREATEVS_PING_TIME; i++) {
				if (!createVSLock.booleanValue()) {
					break;
				}
				// call wait to hold up the thread
				try {
					// wait releases this monitor, so unlockCreateVS can get in and its notifyAll
					// ends the wait early. The flag is checked again at the top of the next pass,
					// which also copes with early wakeups.
					wait(CREATEVS_PING_TIME);
				} catch (InterruptedException e) {
					if (logger.isLoggable(Level.WARNING))
						logger.warning("CreateVS timer interrupted: "
								+ e.getLocalizedMessage());
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "waitForLparOID");
		}
	}

	/*
	 * This function will loop and wait until the specified timeout is complete
	 * or the endpoint is recognized as an LPAR.
	 */
	private boolean waitForPerformsSystemRole (long timeout, IManageableEndpoint mep) {
		final String METHODNAME = "waitForPerformsSystemRole";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Check first, then sleep, so an endpoint that is already an LPAR returns at once. If it
		// never becomes one, the result is false after about timeout ms.
		for (int i = 0; i < timeout / CREATEVS_PING_TIME; i++) {
			try
			{
				// An exception here counts as "not yet" and the polling goes on.
				if (MEUtils.isLPAR(mep, true))
					return true;
			}
			catch (Exception e)
			{
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, e.getLocalizedMessage());
				}
			}	

			// sleep to hold up the thread
			try {
				Thread.sleep(CREATEVS_PING_TIME);
			} catch (Exception e) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, e.getLocalizedMessage());
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return false;
	}

	private String searchLparMEPs(IManageableEndpoint hostMEP,
			boolean skipNameCompare, String lparName, String lparID) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "searchLparMEPs");
		}

		List<IManageableComponent> lparsOffHost = Host.getLpars(hostMEP);

		for (IManageableComponent mc : lparsOffHost) {
			if (!(mc instanceof IManageableEndpoint))
				continue;
			IManageableEndpoint mep = (IManageableEndpoint) mc;
			logger.warning("Current MEP DISPLAY NAME: "
					+ MEUtils.getMEName(mep));
			Property vmidProp = mep.getProperty("VMID", LogUtils.getLocale());
			Property nameProp = mep.getProperty("Name", LogUtils.getLocale());
			// An endpoint with no VMID or Name property is skipped, even when skipNameCompare is
			// true.
			if ((vmidProp != null) && (nameProp != null)) {
				String vmid = vmidProp.getValue();
				String name = nameProp.getValue();
				logger.warning("Current MEP vmid and PROGRAMATTIC NAME and OID are: "
						+ vmid
						+ "/"
						+ name
						+ "/"
						+ mep.getObjectID());
				// A match needs the VMID to equal lparID, ignoring case. Unless skipNameCompare is
				// set, Name must also equal lparName, ignoring case. The first match wins.
				if (vmid == null
						|| (!vmid.equalsIgnoreCase(lparID)
								|| ((!skipNameCompare) && ((name == null) || (!name
										.equalsIgnoreCase(lparName)))))) {
					continue;
				}

				logger.warning("Found the MEP, OID = "
						+ Long.toString(mep.getObjectID()));

				// Unless blocked by the system property, update the
				// DisplayName (and, if needed, the name) of the found LPAR in
				// the resource cache.
				boolean block = Boolean
						.getBoolean("com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.blockDNZVMP711EFix");
				// Boolean.getBoolean is true only when the system property is set to "true",
				// ignoring case. The cache update is also skipped when the RCS lookup in the
				// constructor failed.
				if (!block && (rcs != null)) {
					try {
						ResourceReference ref = new ResourceReference(null,
								mep.getGUID(), mep.getResourceType());
						ResourceInstance svr = ResourceUtils.getResource(rcs,
								ref);
						logger.warning("Setting the DisplayName for OID "
								+ Long.toString(mep.getObjectID()));
						mep.setProperty(new Property("DisplayName", lparName, 1));

						// The resource name is changed only when the name check was skipped and
						// the cached name differs from lparName.
						if ((skipNameCompare)
								&& (name != null)
								&& (!name.equalsIgnoreCase(lparName))) {
							logger.warning("Changing pgm name for: "
									+ Long.toString(mep.getObjectID()));
							svr.setResourceName(lparName);
							svr.setProperty(new Property("Name", lparName, 1));
						}

						rcs.changeResource(svr);

					} catch (Exception e) {
						logger.warning("received error setting DisplayName into the Server: "
								+ e.getMessage());
					}

				}
				
				// The OID is returned as a decimal string. When nothing matches, the method
				// returns null.
				return Long.toString(mep.getObjectID());
			}
		}
		

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "searchLparMEPs");
		}

		return null;
	}


	public class LparDiscoveryStatus {
		private boolean discoverySkipped = false;
		private boolean discoveryCompleted = false;

		public boolean isDiscoverySkipped() {
			return this.discoverySkipped;
		}

		public boolean isDiscoveryCompleted() {
			return this.discoveryCompleted;
		}

		public void setDiscoverySkippped(boolean val) {
			this.discoverySkipped = val;
		}

		public void setDiscoveryCompleted(boolean val) {
			this.discoveryCompleted = val;
		}

		/**
		 * Both flags default to false.
		 */
		public LparDiscoveryStatus() {
		};

		public LparDiscoveryStatus(boolean in_discoverySkipped,
				boolean in_discoveryCompleted) {
			discoverySkipped = in_discoverySkipped;
			discoveryCompleted = in_discoveryCompleted;
		}
	}

	// Discovery status of newly created LPARs.
	private static Map<String, LparDiscoveryStatus> blockExtDiscoveryForCreatedLPARIDMap = Collections
			.synchronizedMap(new HashMap<String, LparDiscoveryStatus>());
	IManageableEndpoint pmMEP = null;
	CSVRecord dashI = new CSVRecord();
	String newLparName = "";
	CSVRecord clientVSCSIAdaps = new CSVRecord();
	CSVRecord clientVethAdaps = new CSVRecord();

	private static final String FIND_UNUSED_LPAR_ID = "findUnusedLparId"; 
}
