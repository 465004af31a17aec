package com.ibm.vmcontrol.rf.power.hmcivm.common;

import com.ibm.director.hw.power.vioscluster.services.ILogicalUnitService;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.director.vsm.services.metrics.VSMMetricUtil;
import com.ibm.net.ssh.AuthMethod;
import com.ibm.net.ssh.AuthPassword;
import com.ibm.net.ssh.AuthPublicKey;
import com.ibm.net.ssh.SecureSession;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.RelationshipListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.ProductInfoGlobalizationService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.client.remotesession.IRemoteSessionService;
import com.ibm.usmi.client.remotesession.ISSHRemoteSession;
import com.ibm.usmi.console.navigator.model.NavLocale;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Lpar;
import com.ibm.vmcontrol.rf.power.endpoint.command.DPSMCommandCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.listener.PowerInventoryListener;
import com.ibm.vmcontrol.rf.power.hmcivm.metrics.MCCache;
import com.ibm.vmcontrol.rf.power.resources.Relationship;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.osgi.framework.BundleContext;

/**
 * Helper Utilities
 * 
 */
public class Utils {
	/**
	 * @return the copyright notice
	 */
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp\n"
				+ "Package: com.ibm.library.graphics\n"
				+ "(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\n"
				+ "US Government Users Restricted Rights - Use, duplication or\n"
				+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	private static String CLASSNAME = Utils.class.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");
	private static final CommonLogger metricsLogger = new CommonLogger(
			Logger.getLogger("com.ibm.vmcontrol.rf.metrics.power.hmcivm"),
			"PowerMetrics");

	/**
	 * Milliseconds. Any value not above zero means no override;
	 * updateMetricRefreshIntervalUtilization only ever stores a positive rate.
	 */
	private static long metricUtilizationOverrideRate = -1; // defaults to not overriding the metric collection interval

	public static String RSCTYPE_SERVER = "Server";
	public static int DISCOVERY_TYPE_ANY = 0;
	public static int DISCOVERY_TYPE_LQ = 1;

	public static String PERFOMS_SYSROLE_MSG = "Could not find performs SystemRole of VirtualContainer relationship for lpar ";
	public static String RCS_IS_NULL = "RCS is null";
	public static String PROPERTY_ON_MSG = " property on ";
	public static String COULD_NOT_FIND_MSG = "Could not find ";
	public static String MEP_NOT_FOUND_MSG = "Target MEP not found, oid= ";

	// Error Codes
	public static String ERROR_OO1 = "001";
	public static String ERROR_OO5 = "005";
	public static String ERROR_OO6 = "006";
	public static String ERROR_OO8 = "008";
	public static String ERROR_O16 = "016";
	/**
	 * Both spellings hold "016", so either constant gives the same error code.
	 */
	public static String ERROR_016 = "016";

	/**
	 * Minimum time between two discoveries of the same host, in milliseconds.
	 */
	public static long discoveryInterval = 300000;

	/**
	 * Max concurrent discovery allowed.
	 */
	public static int maxDiscovery = 2;

	// Default value of 12 minutes.
	public static long sshCmdTimeout = 720000L;

	// Timeout value of the viosmgr command while LUA recovery is occurring.
	// Default value of 12 minutes.
	public static long viosmgrLuaRecoveryCmdTimeout = 720000L;

	// Timeout value of the viosmgr command when no LUA recovery is occurring.
	public static long viosmgrCmdTimeout = 300000L;

	// Timeout value of the lspv avail command.
	public static long lspvAvailCmdTimeout = 300000L;

	/**
	 * defines when slow inventory is forced.
	 */
	public static Boolean forceSlowInventory = Constants.defaultForceSlowInventory;

	/**
	 * defines when slow inventory is allowed.
	 */
	public static Boolean allowSlowInventory = Constants.defaultAllowSlowInventory;

	/**
	 * defines whether PowerPath disks are pruned.
	 */
	public static Boolean prunePowerPathDisks = Constants.defaultPrunePowerPathDisks;

	/* defines advanced topology collection. */
	public static Boolean collectLshwresTopology = Constants.defaultcollectLshwresTopology;

	/* defines number of times to retry command call. */
	public static int commandCallRetries = 1;

	/* defines pause between command call retries. */
	public static int commandCallRetryDelay = 30;
	
	// Host entry, compared by MTMS
	public class HostEntry {
		public String mtms;
		public IManageableEndpoint hostMEP;
		public int discoveryType = DISCOVERY_TYPE_ANY;

		public HostEntry(String s, IManageableEndpoint mep) {
			mtms = s;
			hostMEP = mep;
			discoveryType = DISCOVERY_TYPE_ANY;
		}
		
		public HostEntry(String s, IManageableEndpoint mep, int t) {
			mtms = s;
			hostMEP = mep;
			discoveryType = t;
		}

		/**
		 * Two entries are equal when their MTMS strings match ignoring case; the endpoint and
		 * discovery type play no part.
		 */
		@Override
		public boolean equals(Object o) {
			HostEntry h = (HostEntry) o;
			return mtms.equalsIgnoreCase(h.mtms);
		}
	};

	/**
	 * Inventory state per host in the discovery table. stopTime 0 means a run is in progress; both
	 * times come from System.currentTimeMillis.
	 */
	public class HostInvEntry {
		public long startTime;
		public long stopTime;
		public int discoveryType = DISCOVERY_TYPE_ANY;
		public String discoveryId;

		public HostInvEntry(long start, int t, String id) {
			startTime = start;
			stopTime = 0;
			discoveryType = t;
			discoveryId = id;
		}
	};

	/*
	 * default 1, propagate problems to children.
	 */
	private static int problemsPropagateToChildren = 1;
	/**
	 * Each thread gets its own locale, taken from Locale.getDefault() the first time that thread
	 * calls get.
	 */
	private static ThreadLocal<Locale> locale = new ThreadLocal<Locale>() {
		@Override
		protected synchronized Locale initialValue() {
			return Locale.getDefault();
		}
	};

	/**
	 * Reloads every tunable from vmc.properties in the overrides directory. Each value is parsed
	 * on its own, so one bad entry does not stop the others from loading.
	 */
	public static void retrievePropertyValues() {
		String METHODNAME = "retrievePropertyValues";

		Properties p = new Properties();
		FileInputStream in = null;
		try {
			in = new FileInputStream(
					Constants.LWI_CONF_OVERRIDES_DIRECTORY
							+ "vmc.properties");
			// A missing or unreadable file is only logged at FINER. p then stays empty and every
			// value below falls back to its default.
			p.load(in);
		} catch (Exception ex) {
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, CLASSNAME, METHODNAME,
						"Unable to load vios command timeout properties.  Error: "
								+ ex.getLocalizedMessage());
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
				if (logger.isLoggable(Level.FINE))
					logger.logp(Level.FINE, CLASSNAME, METHODNAME,
							ex.getLocalizedMessage());
			}
		}

		try {
			long defaultInterval = 5; /* 5 minutes */
			long interval = Integer.parseInt(p.getProperty(
					"DiscoveryInterval", Long
							.toString(defaultInterval)).trim());
			// The property is in minutes and the field in milliseconds: the default 5 gives
			// 300000. A value that does not parse leaves the field as it was, so a reload keeps
			// the last good value rather than the default.
			discoveryInterval = interval * 60000; /* convert to millisecond */
		} catch (NumberFormatException ex) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, CLASSNAME, METHODNAME,
						"Unable to parse DiscoveryInterval.  Error: "
								+ ex.getLocalizedMessage());
			}
		}

		try {
			// Zero here makes executeExtendedDiscovery ignore every request.
			maxDiscovery = Integer.parseInt(p.getProperty(
					"MaxConcurrentDiscovery", Integer
							.toString(2))
					.trim());
		} catch (NumberFormatException ex) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, CLASSNAME, METHODNAME,
						"Unable to parse MaxConcurrentDiscovery.  Error: "
								+ ex.getLocalizedMessage());
			}
		}

		// The timeouts below are read in milliseconds as written, with no unit conversion.
		try {
			viosmgrCmdTimeout = Long
					.parseLong(p
							.getProperty(
									"viosmgrCmdTimeout",
									Long.toString(300000L))
							.trim());
		} catch (NumberFormatException ex) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, CLASSNAME, METHODNAME,
						"Unable to parse viosmgrCmdTimeout.  Error: "
								+ ex.getLocalizedMessage());
			}
		}

		try {
			viosmgrLuaRecoveryCmdTimeout = Long
					.parseLong(p
							.getProperty(
									"viosmgrLuaRecoveryCmdTimeout",
									Long.toString(720000L))
							.trim());
		} catch (NumberFormatException ex) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(
						Level.FINER,
						CLASSNAME,
						METHODNAME,
						"Unable to parse viosmgrLuaRecoveryCmdTimeout.  Error: "
								+ ex.getLocalizedMessage());
			}
		}

		try {
			lspvAvailCmdTimeout = Long
					.parseLong(p
							.getProperty(
									"lspvAvailCmdTimeout",
									Long.toString(300000L))
							.trim());
		} catch (NumberFormatException ex) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, CLASSNAME, METHODNAME,
						"Unable to parse lspvAvailCmdTimeout.  Error: "
								+ ex.getLocalizedMessage());
			}
		}

		try {
			sshCmdTimeout = Long.parseLong(p
					.getProperty("sshCommandTimeout",
							Long.toString(720000L))
					.trim());
		} catch (NumberFormatException ex) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, CLASSNAME, METHODNAME,
						"Unable to parse sshCommandTimeout.  Error: "
								+ ex.getLocalizedMessage());
			}
		}

		try {
			problemsPropagateToChildren = Integer
					.parseInt(p
							.getProperty(
									"PropagateProblemToChildren",
									Integer.toString(1))
							.trim());
		} catch (NumberFormatException ex) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, CLASSNAME, METHODNAME,
						"Unable to parse PropagateProblemToChildren.  Error: "
								+ ex.getLocalizedMessage());
			}
		}

		try {
			commandCallRetries = Integer.parseInt(p.getProperty(
					"CommandCallRetries",
					Integer.toString(1)).trim());
		} catch (NumberFormatException ex) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, CLASSNAME, METHODNAME,
						"Unable to parse CommandCallRetries.  Error: "
								+ ex.getLocalizedMessage());
			}
		}

		try {
			commandCallRetryDelay = Integer.parseInt(p.getProperty(
					"CommandCallRetryDelay",
					Integer.toString(30)).trim());
		} catch (NumberFormatException ex) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, CLASSNAME, METHODNAME,
						"Unable to parse CommandCallRetryDelay.  Error: "
								+ ex.getLocalizedMessage());
			}
		}

		// parseBoolean never throws: anything other than "true" in any case, such as "yes", reads
		// as false.
		forceSlowInventory = Boolean.parseBoolean(p.getProperty(
				"ForceSlowInventory",
				Constants.defaultForceSlowInventory.toString()).trim());
		allowSlowInventory = Boolean.parseBoolean(p.getProperty(
				"AllowSlowInventory",
				Constants.defaultAllowSlowInventory.toString()).trim());
		prunePowerPathDisks = Boolean.parseBoolean(p.getProperty(
				"PrunePowerPathDisks",
				Constants.defaultPrunePowerPathDisks.toString()).trim());
		collectLshwresTopology = Boolean.parseBoolean(p.getProperty(
				"CollectLshwresTopology",
				Constants.defaultcollectLshwresTopology.toString()).trim());
	}

	// initialize the properties
	static {
		// Runs once at class load, after every field initializer above it, since static
		// initializers run in text order. A static field given an initializer below this block
		// would overwrite the loaded value.
		retrievePropertyValues();
	}

	/**
	 * Indicate whether the specified MEP is a Power
	 * 
	 * @param id
	 *            the MEP's object ID.
	 * @return true if the MEP is a Power MEP
	 * @exception VSMException
	 *                if a problem occurred
	 */
	public static boolean isPower(long id) throws VSMException {
		String METHODNAME = "isPower(oid)";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, Long.valueOf(id));

		// Resolves the OID with the second argument false, then applies the endpoint check below.
		IManageableEndpoint mep = MEUtils.getTargetMEP(id, false);
		boolean result = isPower(mep);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(result));
		return result;
	}

	/**
	 * Indicate whether the specified MEP is a Power
	 * 
	 * @param endpoint
	 *            the MEP
	 * @return true if the MEP is a Power MEP
	 */
	public static boolean isPower(IManageableEndpoint endpoint)
			throws VSMException {
		String METHODNAME = "isPower(mep)";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		// An HMC is always taken as Power and skips the property lookup. Otherwise only
		// HypervisorPlatformType 8 counts, and a missing property gives false.
		boolean result = false;

		// Don't even bother trying for an HMC, they are always Power
		if (endpoint.getResourceType().equalsIgnoreCase(
				"HardwareManagementConsole")) {
			// Endpoint is a HMC
			result = true;
		} else {
			// Get the HypervisorPlatformType property value
			Property platformType = MEUtils.getMEProperty(endpoint,
					"HypervisorPlatformType");
			if (platformType != null) {
				int Value = ((Integer) platformType.getValueObject())
						.intValue();
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"Hypervisor platform type is " + Value + ".");

				// 8 is the Power hypervisor platform type
				if (Value == 8)
					result = true;
			}
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(result));
		return result;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// //
	// // Methods for obtaining ManageableComponents associated with MEPs
	// //
	// ///////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Fetch and return the target MC using the object ID associated with the
	 * ID. Log a msg to the Director log for errors.
	 * 
	 * @param id
	 *            the ID of the ManageableElement
	 * @return the IManageableComponent
	 */
	public static IManageableComponent getTargetMC(long id)
			throws VSMException {
		return getTargetMC(id, true);
	}

	/**
	 * Fetch and return the target MC using the object ID associated with the
	 * ID
	 * 
	 * @param id
	 *            the ID of the ManageableElement
	 * @param logErrors
	 *            boolean to indicate if errors should be logged to the
	 *            Director log.
	 * @return the IManageableComponent
	 */
	public static IManageableComponent getTargetMC(long id, boolean logErrors)
			throws VSMException {
		List<Long> oidArray = new ArrayList<Long>(1);
		oidArray.add(new Long(id));
		List<IManageableElement> elements = UsmiService.ManageableElement
				.getByID(oidArray);
		// Exactly one element must come back and it must be a component; anything else, including
		// an empty list, falls through to the error below.
		if ((elements != null) && (elements.size() == 1)) {
			// The element must be a MC in order to return it
			if ((elements.get(0) != null)
					&& (elements.get(0) instanceof IManageableComponent)) {
				return (IManageableComponent) elements.get(0);
			}
		}

		String[] msgVars = { Long.toString(id) };
		// Both branches throw error 001; only the first passes class and method names so pMsgE
		// also logs the message.
		if (logErrors) // log an error with LogUtils.pMsgE
		{
			throw new VSMException(LogUtils.pMsgE(ERROR_OO1, msgVars,
					"Target MC not found, oid= " + msgVars[0], CLASSNAME,
					"getTargetMC"));
		} else {
			// do not log an error, just exception
			throw new VSMException(LogUtils.pMsgE(ERROR_OO1, msgVars,
					"Target MC not found, oid= " + msgVars[0]));
		}
	}

	/**
	 * Return the name associated with a MEP. In this order: MEP's disply name,
	 * MEP's OID (converted to a string), or unknown. If null mep is passed, it
	 * will return unknown.
	 * 
	 * @param mep
	 *            the IManageableEndpoint
	 * @return the name
	 */
	public static final String getMEPName(IManageableEndpoint mep) {
		// Fallback order is display name, then OID, then "unknown". An exception keeps whatever
		// was already set, so a failed name lookup still returns the OID string.
		String rtn = "unknown";
		try {
			if (mep != null) {
				rtn = Long.toString(mep.getObjectID());

				Property nameProp = mep.getProperty("DisplayName", getLocale());
				if (nameProp != null) {
					String name = nameProp.getValue();
					if (name != null)
						rtn = name;
				}
			}
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, "getMEPName", e
						.getLocalizedMessage());
		}
		return rtn;
	}

	/**
	 * Given a resource pool mc this method will determine the non-virtual
	 * server that hosts the pool.
	 * 
	 * @param resourcePoolMC
	 *            the IManageableComponent
	 * @param logErrors
	 *            boolean to indicate if errors should be logged to the
	 *            Director log.
	 * @return the IManageableEndpoint
	 */
	public static IManageableEndpoint getPoolHost(
			IManageableComponent resourcePoolMC, boolean logErrors)
			throws VSMException {

		// Scans every Server component and asks each non-virtual one for its hosted pools, so cost
		// grows with the number of servers.
		USMSManageableComponentService cService = USMSManageableComponentService
				.getInstance();
		List<String> resourceList = new ArrayList<String>();
		resourceList.add(Utils.RSCTYPE_SERVER);
		List<IManageableComponent> hosts = cService
				.getByResourceType(resourceList);
		List<IManageableComponent> newHosts = new ArrayList<IManageableComponent>();

		// remove virtual servers from the hosts list
		for (IManageableComponent server : hosts) {
			Property isVirtual = server.getProperty(
					"Virtual", NavLocale.current());
			boolean virtual = false;
			if (isVirtual != null) {
				virtual = ((Boolean) isVirtual.getValueObject()).booleanValue();
			}
			// A server without a Virtual property counts as non-virtual.
			if (virtual == false) {
				// Add this to the host list.
				newHosts.add(server);
			}
		}

		boolean foundHostForPool = false;
		IManageableComponent hostMC = null;
		for (IManageableComponent host : newHosts) {
			List<String> relTypes = new ArrayList<String>();
			List<String> rscTypes = new ArrayList<String>();
			relTypes.add("hosts");
			rscTypes.add("ResourcePool");

			List<IManageableComponent> relcomp = host
					.getRelatedComponents(relTypes, rscTypes);
			for (IManageableComponent pool : relcomp) {
				// The first host that lists the pool wins; the flag breaks out of both loops.
				if (resourcePoolMC.equals(pool)) {
					foundHostForPool = true;
					hostMC = host;
				}
				if (foundHostForPool)
					break;
			}
			if (foundHostForPool)
				break;
		}

		// we found a host able to access the pool information correctly
		if (foundHostForPool && hostMC instanceof IManageableEndpoint)
			return (IManageableEndpoint) hostMC;

		// Not found, or the host is not an endpoint: error 005 with return code -20, logged only
		// when logErrors is set.
		String[] msgVars = { MEUtils.getMEName(resourcePoolMC) };
		String defaultMsg = "Could not find host for resource pool "
				+ MEUtils.getMEName(resourcePoolMC);

		if (logErrors) {
			throw new VSMException(LogUtils.pMsgE(ERROR_OO5, msgVars,
					defaultMsg, CLASSNAME, "getPoolHost"),
					-20);
		} else {
			throw new VSMException(LogUtils.pMsgE(ERROR_OO5, msgVars,
					defaultMsg), -20);
		}
	}

	/**
	 * Given a resource pool mc this method will determine the non-virtual
	 * server that hosts the pool. Log errors to Director log.
	 * 
	 * @param resourcePoolMC
	 *            the IManageableComponent
	 * @return the IManageableEndpoint
	 */
	public static IManageableEndpoint getPoolHost(
			IManageableComponent resourcePoolMC) throws VSMException {
		return getPoolHost(resourcePoolMC, true);
	}

	/**
	 * Given a physical port mc this method will return the server that
	 * contains it.
	 * 
	 * @param physicalPortMC
	 *            the IManageableComponent
	 * @param logErrors
	 *            boolean to indicate if errors should be logged to the
	 *            Director log.
	 * @return the IManageableEndpoint
	 */
	public static IManageableEndpoint getPhyPortHost(
			IManageableComponent physicalPortMC, boolean logErrors)
			throws VSMException {

		List<String> relTypes = new ArrayList<String>();
		List<String> rscTypes = new ArrayList<String>();
		relTypes.add("contains");
		rscTypes.add(RSCTYPE_SERVER);
		// Takes the first containing Server and casts it, so the port must have one.
		List<IManageableComponent> hostMC = physicalPortMC.getRelatedComponents(
				relTypes, rscTypes);
		// there should only be one
		return (IManageableEndpoint) hostMC.get(0);
	}

	/**
	 * Given a physical port mc this method will return the server that
	 * contains it. Log errors to Director log.
	 * 
	 * @param physicalPortMC
	 *            the IManageableComponent
	 * @return the IManageableEndpoint
	 */
	public static IManageableEndpoint getPhyPortHost(
			IManageableComponent physicalPortMC) throws VSMException {
		return getPhyPortHost(physicalPortMC, true);
	}

	/**
	 * Determines if the manageable component is a processor pool
	 * 
	 * @param mc
	 *            the IManageableComponent
	 * @return true if it is a ProcessorPool otherwise false.
	 */
	public static boolean isProcessorPool(IManageableComponent mc) {

		String resourceType = mc.getResourceType();
		if ("ResourcePool".equals(resourceType)) {
			Property prop = mc.getProperty(
					"ResourceType",
					Locale.ENGLISH);
			Integer intValue = (Integer) prop.getValueObject();
			// 2 is the ResourceType value treated as a processor pool, as 3 is for a memory pool
			// in isMemoryPool. Only ResourcePool components are checked, and the property must be
			// present.
			return intValue.intValue() == 2;
		}
		return false;
	}

	/**
	 * Determines if the manageable component is a memory pool
	 * 
	 * @param mc
	 *            the IManageableComponent
	 * @return true if it is a MemoryPool otherwise false.
	 */
	public static boolean isMemoryPool(IManageableComponent mc) {

		String resourceType = mc.getResourceType();
		if ("ResourcePool".equals(resourceType)) {
			Property prop = mc.getProperty(
					"ResourceType",
					Locale.ENGLISH);
			Integer intValue = (Integer) prop.getValueObject();
			return intValue.intValue() == 3;
		}
		return false;
	}

	/**
	 * Determines if the manageable component is a PhysicalPort
	 * 
	 * @param mc
	 *            the IManageableComponent
	 * @return true if it is a PhysicalPort otherwise false.
	 */
	public static boolean isPhyPort(IManageableComponent mc) {

		String resourceType = mc.getResourceType();
		return ("PhysicalPort"
				.equals(resourceType));
	}

	public static ResourceInstance getResourceInstanceFromOID(
			ResourceCachingService rcs, long oid) throws Exception {
		return getResourceInstanceFromOID(rcs, "Server", oid);
	}

	public static ResourceInstance getResourceInstanceFromOID(
			ResourceCachingService rcs, String resourceType, long oid) throws Exception {
		ResourceListCriteria criteria = new ResourceListCriteria();
		ResourceFilter resourceFilter = new ResourceFilter(resourceType);
		// Matches the OID property as a quoted string. More than one match returns the first.
		resourceFilter.setFilterString(
			"OID='" + oid + "'");
		criteria.addResourceFilter(resourceFilter);
		ResourceInstance[] ris = rcs.getResources(criteria);

		// check to see if an instance was returned
		if (ris.length == 0) {
			// No match throws a bare Exception with no message.
			throw new Exception();
		}
		return ris[0];
	}

	public static ResourceInstance getResourceInstanceFromGUID(
			ResourceCachingService rcs, String resourceType, String guid) throws Exception {
		ResourceListCriteria criteria = new ResourceListCriteria();
		ResourceFilter resourceFilter = new ResourceFilter(resourceType);
		// Looks up by resource id rather than a filter string. No match throws a bare Exception;
		// several return the first.
		resourceFilter.setResourceId(guid);
		criteria.addResourceFilter(resourceFilter);
		ResourceInstance[] ris = rcs.getResources(criteria);

		// check to see if an instance was returned
		if (ris.length == 0) {
			throw new Exception();
		}
		return ris[0];
	}

	/**
	 * API to convert HMC version string to readable form.
	 * 
	 * @param val
	 *            - HMC version string to convert
	 * @return int[][] version numbers( -1 to n)
	 */
	public static int[][] getHMCVersion(String val) {
		// Default to invalid versions
		int[][] result = { { -1, -1, -1 }, { -1, -1, -1 }, { -1, -1, -1 } };
		// Null input keeps the all -1 result without a warning.
		if (val != null) {
			int last = val.length() - 1;

			// Expected form is V<major>R<release>[.mod[.svc]][M<maint>], e.g. "V7R7.2.0M1" gives
			// {{7,-1,-1},{7,2,0},{1,-1,-1}}. A lowercase letter is used only when the uppercase
			// one is absent.
			int vindex = val.indexOf('V');
			if (vindex == -1) {
				// If not found check for lowercase
				vindex = val.indexOf('v');
			}

			int rindex = val.indexOf('R');
			if (rindex == -1) {
				// If not found check for lowercase
				rindex = val.indexOf('r');
			}

			int mindex = val.indexOf('M');
			if (mindex == -1) {
				// If not found check for lowercase
				mindex = val.indexOf('m');
			}

			// The last section can be optional
			if (mindex == -1) {
				// Without an M section the release part runs to the end of the string.
				mindex = val.length();
			}

			// Validate the general format
			if ((vindex != -1) && (rindex != -1) && (vindex != last)
					&& (rindex != last) && (mindex != last)
					&& (vindex + 1 < rindex)) {
				// Needs V and R, neither as the last character, M not last, and at least one
				// character between V and R. Anything else logs a warning and returns all -1.
				try {
					// Convert the v (major) value to an int
					String v = val.substring(vindex + 1, rindex);
					result[0][0] = Integer.parseInt(v);

					// Split the r (release, modification, servicing) value into
					// parts
					String[] r = (val.substring(rindex + 1, mindex)).split("\\.");
					// A release part with fewer fields leaves the rest at -1, e.g. "V7R3" gives
					// {3,-1,-1} in the second row.
					if (r.length >= 1) {
						result[1][0] = Integer.parseInt(r[0]);
						if (r.length >= 2) {
							result[1][1] = Integer.parseInt(r[1]);
						}
						if (r.length == 3) {
							result[1][2] = Integer.parseInt(r[2]);
						}
					}

					// If the m value is there convert it
					if (mindex != val.length()) {
						String m = val.substring(mindex + 1, val.length());
						result[2][0] = Integer.parseInt(m);
					}
				} catch (NumberFormatException ex) {
					// Any unparsable piece discards the parts already parsed and returns all -1.
					logger
							.warning("Misformatted HMC version string (number format exception): "
									+ val);
					// error in the version string, return invalid values
					result = new int[][] { { -1, -1, -1 }, { -1, -1, -1 },
							{ -1, -1, -1 } };
					return result;
				}
			} else {
				// Could not parse the version
				logger.warning("Misformatted HMC version string: " + val);
			}
		}
		return result;
	}

	/**
	 * API to convert IVM version string to readable form.
	 * 
	 * @param val
	 *            - IVM version string to convert
	 * @return int[] version numbers
	 */
	public static int[] getIVMVersion(String val) {
		// Default to invalid versions
		int[] result = { -1, -1, -1, -1 };

		if (val != null) {
			// IVM version string can have - appended to the end, but ignore that
			// for determining of supported version. Just strip it off
			int index = val.indexOf('-');
			if (index >= 1) {
				val = val.substring(0, index);
			}

			// IVM version string are four dot-separated integers.
			String[] fields = val.split("\\.");
			if (fields != null) {
				// Fields beyond four are ignored and missing ones stay -1, e.g. "1.5" gives
				// {1,5,-1,-1}. A non-numeric field among the first four, or an empty string,
				// returns all -1.
				for (int i = 0; i < fields.length; i++) {
					// We really only care about the first four
					if (i < 4) {
						try {
							result[i] = Integer.parseInt(fields[i]);
						} catch (NumberFormatException ex) {
							// If we can't parse a version then return
							// invalidations
							return new int[] { -1, -1, -1, -1 };
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Returns true if the current version is at least the base version
	 * 
	 * @param curr
	 *            version
	 * @param base
	 *            base version
	 * @param isHMC
	 * @return boolean
	 */
	public static boolean isSupportedVersion(String curr, String base,
			boolean isHMC) {
		if (isHMC) {
			int[][] current = getHMCVersion(curr);
			int[][] needed = getHMCVersion(base);
			// Compares field by field, major first. A field that did not parse is -1, so it ranks
			// below any real value. Only the last field uses >=, so equal versions pass, e.g.
			// "V7R3.5.0" against itself. If both strings fail to parse, every field is -1 and the
			// result is true.
			if (current[0][0] > needed[0][0]
					|| (current[0][0] == needed[0][0] && current[1][0] > needed[1][0])
					|| (current[0][0] == needed[0][0]
							&& current[1][0] == needed[1][0] && current[1][1] > needed[1][1])
					|| (current[0][0] == needed[0][0]
							&& current[1][0] == needed[1][0]
							&& current[1][1] == needed[1][1] && current[1][2] > needed[1][2])
					|| (current[0][0] == needed[0][0]
							&& current[1][0] == needed[1][0]
							&& current[1][1] == needed[1][1]
							&& current[1][2] == needed[1][2] && current[2][0] >= needed[2][0])) {
				return true;
			}
		} else {
			int[] current = getIVMVersion(curr);
			int[] needed = getIVMVersion(base);
			if (current[0] > needed[0]
					|| (current[0] == needed[0] && current[1] > needed[1])
					|| (current[0] == needed[0] && current[1] == needed[1] && current[2] > needed[2])
					|| (current[0] == needed[0] && current[1] == needed[1]
							&& current[2] == needed[2] && current[3] >= needed[3])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true if the HMC major version is at least 7, or the IVM version
	 * is at least 1.5 (minimum supported versions)
	 * 
	 * @param pmVersion
	 *            version
	 * @param isHMC
	 *            whether HMC
	 * @return boolean
	 */
	public static boolean isSupportedVersion(String pmVersion, boolean isHMC) {
		if (isHMC) {
			int[][] hmcVer = Utils.getHMCVersion(pmVersion);
			// Only the HMC major counts: "V7R3.5.0" passes, "V6R1.3" does not. An unparsed string
			// gives -1 and fails.
			if (hmcVer[0][0] >= 7) {
				// major at or above minimum
				return true;
			}
		} else {
			int[] ivmVer = Utils.getIVMVersion(pmVersion);
			if (ivmVer[0] > 1 || (ivmVer[0] == 1 && ivmVer[1] >= 5)) {
				return true;
			}
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, CLASSNAME, "isSupportedVersion",
					"Unsupported HMC or IVM version : " + pmVersion);
		}
		return false;

	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// //
	// // Methods for obtaining managers, resources, & convenience methods
	// //
	// ///////////////////////////////////////////////////////////////////////////////////////

	public static SSHAuthHandle getAuthHandle(InetAddress inet, String user,
			String password) throws VSMException {
		// Connects at once, so the returned handle already holds a live session.
		AuthPassword authMethod = new AuthPassword(user, password
				.toCharArray());
		SecureSession secureSession = createSession(inet, authMethod);
		return new SSHAuthHandle(inet, user, secureSession, authMethod);
	}

	public static SSHAuthHandle getAuthHandle(InetAddress inet, String user,
			KeyPair keyPair) throws VSMException {
		AuthPublicKey authMethod = new AuthPublicKey(user, keyPair);
		SecureSession secureSession = createSession(inet, authMethod);
		return new SSHAuthHandle(inet, user, secureSession, authMethod);
	}

	public static SSHAuthHandle getAuthHandle(IManageableEndpoint mep,
			BundleContext bc, IActivationContext context) throws VSMException {
		String METHODNAME = "getAuthHandle(mep, bc)";

		// getSSHRsap throws when the endpoint has no access points at all, and returns null when
		// it has some but none is SSH. This branch handles the second case.
		ResourceInstance sshRSAP = getSSHRsap(mep, bc);
		if (sshRSAP == null) {
			String[] msgVars = { MEUtils.getMEName(mep) };
			String defaultMsg = "There are no SSH RemoteServiceAccessPoints for "
					+ MEUtils.getMEName(mep);
			String errorMessage = LogUtils.pMsgE(ERROR_OO5, msgVars,
					defaultMsg, CLASSNAME, METHODNAME);
			// With a task context, the message also goes to the context before the throw.
			if (context != null) {
				context.logMessage(errorMessage, 150);
			}
			throw new VSMException(errorMessage,
					-20);
		}
		Property accessInfoProp = sshRSAP
				.getProperty("AccessInfo");
		if (accessInfoProp == null || accessInfoProp.getValue() == null) {
			String[] msgVars = { MEUtils.getMEName(mep) };
			String defaultMsg = "The SSH RemoteServiceAccessPoint does not contain access information for "
					+ MEUtils.getMEName(mep);
			String errorMessage = LogUtils.pMsgE(ERROR_OO5, msgVars,
					defaultMsg, CLASSNAME, METHODNAME);
			if (context != null) {
				context.logMessage(errorMessage, 150);
			}
			throw new VSMException(errorMessage,
					-20);
		}

		String accessInfo = accessInfoProp.getValue();
		// The AccessInfo string is what the remote session service uses to find the SSH session.
		return getAuthHandle(accessInfo, MEUtils.getMEName(mep), context);
	}

	public static SSHAuthHandle getAuthHandle(String accessInfo,
			String mepName, IActivationContext context) throws VSMException {

		String METHODNAME = "getAuthHandle(accessInfo, mepName)";

		// Sessions come from the shared remote session service, not from a direct connect as in
		// the InetAddress overloads.
		IRemoteSessionService remService = getRemoteSessionService(null);
		SecureSession secureSession = null;
		InetAddress inet = null;
		String user = null;
		try {
			ISSHRemoteSession remSession = (ISSHRemoteSession) remService
					.getSession(accessInfo);

			if (remSession == null) {
				String[] msgVars = { mepName };
				String defaultMsg = "Cannot get a SSH remote session to "
						+ mepName + " using access info " + accessInfo;
				String errorMessage = LogUtils.pMsgE(ERROR_OO6, msgVars,
						defaultMsg, CLASSNAME, METHODNAME);
				throw new VSMException(errorMessage);
			}

			secureSession = remSession.getSecureSession();
			inet = InetAddress.getByName(remSession.getHostname());
			user = remSession.getUsername();

			if (secureSession == null || inet == null || user == null) {
				// force new connection next time through here
				if (secureSession != null) {
					secureSession.disconnect();
				}
				String[] msgVars = { mepName };
				String defaultMsg = "Cannot get a SSH secure session to "
						+ mepName;
				String errorMessage = LogUtils.pMsgE(ERROR_OO6, msgVars,
						defaultMsg, CLASSNAME, METHODNAME);
				throw new VSMException(errorMessage);
			}
		} catch (ClassCastException cce) {
			// Thrown when the service returns a session that is not an SSH session.
			String[] msgVars = { mepName };
			String defaultMsg = "Cannot get a SSH remote session to " + mepName
					+ " using access info " + accessInfo;
			String errorMessage = LogUtils.pMsgE(ERROR_OO6, msgVars,
							defaultMsg, CLASSNAME, METHODNAME, cce);
			throw new VSMException(errorMessage);
		} catch (ConnectException cce) {
			// Use the connection error message when there is one
			if (cce.getMessage() != null) {
				// A connection error that has text is passed on with that text alone. Only one
				// without text gets the 006 message.
				logger.log(Level.SEVERE, cce.getMessage(), cce);
				throw new VSMException(cce.getMessage());
			}
			// No message available, just tell them cannot get secure session.
			String[] msgVars = { mepName };
			String defaultMsg = "Cannot get a SSH remote session to " + mepName
					+ " using access info " + accessInfo;
			String errorMessage = LogUtils.pMsgE(ERROR_OO6, msgVars,
					defaultMsg, CLASSNAME, METHODNAME, cce);
			throw new VSMException(errorMessage);
		} catch (Exception e) {
			// General error, disconnect and pass on
			if (secureSession != null) {
				// Also reached for the VSMExceptions thrown inside the try, so an incomplete
				// session is disconnected before the error goes up.
				secureSession.disconnect();
			}
			if (!(e instanceof VSMException)) {
				String errorMessage = LogUtils.pMsgE(ERROR_O16, null, e
						.getLocalizedMessage(), CLASSNAME, METHODNAME, e);
				logger.log(Level.SEVERE, "exception", e);
				throw new VSMException(errorMessage);
			} else {
				// Allow VSMExceptions to pass through
				throw (VSMException) e;
			}
		}

		// Setting the system property com.ibm.vmcontrol.rf.power.hmcivm.common.logSSH to true logs
		// every get, release and reconnect at WARNING with the caller's stack trace.
		if (Boolean.getBoolean("com.ibm.vmcontrol.rf.power.hmcivm.common.logSSH")) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
					"POWER SSH GET SESSION: " + secureSession
							+ Constants.NEWLINE
							+ com.ibm.vmcontrol.rf.power.utilities.Utils
									.getPrintableStackTrace());
		}
		// The handle keeps accessInfo, which reconnect uses to get a new session.
		return new SSHAuthHandle(inet, user, secureSession, accessInfo);
	}

	public static SSHAuthHandle getAuthHandle(DPSMCommandCaller dpsmCC) {
		return new SSHAuthHandle(dpsmCC);
	}

	public static ResourceInstance getSSHRsap(IManageableEndpoint mep,
			BundleContext bc) throws VSMException {

		ResourceInstance[] rsaps;
		try {
			rsaps = getRCService(bc).getRelatedResources(
					new ResourceReference(null, mep.getGUID(), mep
							.getResourceType()),
					"accessedVia",
					"RemoteServiceAccessPoint");
		} catch (ResourceCachingException rce) {
			throw new VSMException(LogUtils.pMsgE(ERROR_O16, null, rce
					.getLocalizedMessage(), CLASSNAME, "getSSHRsap"));
		}
		// No access points at all is an error with code -20.
		if (rsaps == null || rsaps.length == 0) {
			String[] msgVars = { MEUtils.getMEName(mep) };
			String defaultMsg = "There are no RemoteServiceAccessPoints for "
					+ MEUtils.getMEName(mep);
			throw new VSMException(LogUtils.pMsgE(ERROR_OO5, msgVars,
					defaultMsg, CLASSNAME, "getSSHRsap"),
					-20);
		}

		ResourceInstance sshRSAP = null;
		for (int i = 0; i < rsaps.length; i++) {
			Property accessType = rsaps[i]
					.getProperty("AccessType");
			// The first access point whose AccessType is SSH, in any case, is used.
			if (accessType != null && accessType.getValue() != null
					&& accessType.getValue().equalsIgnoreCase("SSH")) {
				sshRSAP = rsaps[i];
				break;
			}
		}
		return sshRSAP;
	}

	/**
	 * Disconnect the SecureSession held by this handle.
	 */
	public static void releaseConnection(SSHAuthHandle auth) {

		String METHODNAME = "releaseConnection";

		// A null handle or session is a no-op.
		if (auth != null) {
			if (auth.getSession() != null) {
				if (Boolean.getBoolean("com.ibm.vmcontrol.rf.power.hmcivm.common.logSSH")) {
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
							"POWER SSH RELEASE SESSION: "
									+ auth.getSession() + Constants.NEWLINE
									+ com.ibm.vmcontrol.rf.power.utilities.Utils
											.getPrintableStackTrace());
				}
				auth.getSession().disconnect();
			}
		}
	}

	/**
	 * Release the SecureSession from this object and create a new one to
	 * reconnect to HMC or IVM. NOTE: only do this if we know the session dropped
	 * unexpectedly and not as part of the normal course of a command.
	 */
	public static void reconnect(SSHAuthHandle auth,
			IActivationContext context) throws VSMException {
		String METHODNAME = "reconnect";
		// Without access info no new session can be requested, so this only logs a warning and
		// leaves the session as it is.
		if (auth.getAccessInfo() != null) {
			if (Boolean.getBoolean("com.ibm.vmcontrol.rf.power.hmcivm.common.logSSH")) {
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
						"POWER SSH RECONNECT SESSION: "
								+ auth.getSession() + Constants.NEWLINE
								+ com.ibm.vmcontrol.rf.power.utilities.Utils
										.getPrintableStackTrace());
			}
			// The old session is dropped first. If getting the new one fails, the handle keeps the
			// disconnected session.
			auth.getSession().disconnect();
			String name = "";
			// The host name is only used in messages.
			if (auth.getHost() != null) { // overkill, but just in case not set
				name = auth.getHost().toString();
			}
			logger.warning("Reconnecting to SSH for " + name);
			SSHAuthHandle newAuth = getAuthHandle(auth.getAccessInfo(), name,
					context);
			// Only the session moves over. The handle object stays with the caller, so every
			// holder of auth sees the new session.
			auth.setSession(newAuth.getSession());
		} else {
			logger.warning("AccessInfo is null for " + auth.getHost());
		}
	}

	private static SecureSession createSession(InetAddress inet,
			AuthMethod authMethod) throws VSMException {
		String METHODNAME = "createSession";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, inet);
		}
		logger.info("Inet is " + inet);

		// Connects to SecureSession.DEFAULT_PORT with a 60000 ms timeout, using the JVM default
		// locale rather than the thread's locale.
		SecureSession secureSession = new SecureSession();

		// 60 second connect timeout
		secureSession
				.connect(new InetSocketAddress(inet, SecureSession.DEFAULT_PORT),
						60000,
						authMethod, Locale.getDefault());

		int connectStatus = secureSession.getConnectionStatus();
		// Only status 1 counts as connected. 2 and 5 get their own messages; every other value is
		// reported as an unknown connect error.
		if (connectStatus != 1) {
			switch (connectStatus) {
			case 2:
				String[] msgVars3 = { inet.getHostAddress() };
				String defaultMsg3 = "No SSH server found on "
						+ inet.getHostAddress();
				throw new VSMException(LogUtils.pMsgE(ERROR_OO6, msgVars3,
						defaultMsg3, CLASSNAME, METHODNAME));
			// Authentication failure uses message id "007" and names both the user and the
			// address.
			case 5:
				String[] msgVars2 = { authMethod.getUserName(),
						inet.getHostAddress() };
				String defaultMsg2 = "SSH authentication failed to "
						+ inet.getHostAddress() + " for user "
						+ authMethod.getUserName();
				throw new VSMException(LogUtils.pMsgE("007", msgVars2,
						defaultMsg2, CLASSNAME, METHODNAME));
			default:
				String[] msgVars = { inet.getHostAddress() };
				String defaultMsg = "Unknown SSH connect error on "
						+ inet.getHostAddress();
				throw new VSMException(LogUtils.pMsgE(ERROR_OO6, msgVars,
						defaultMsg, CLASSNAME, METHODNAME));
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return secureSession;
	}

	/**
	 * @return the current locale.
	 */
	public static Locale getLocale() {
		return locale.get();
	}

	/**
	 * returns the product name or product short name.
	 * 
	 * Methods are used to get the name in this to account for future
	 * localization of the name.
	 * 
	 * @param shortName
	 *            if true, gets the product short name.
	 * @return returns the product name. If <code>shortName</code> is true,
	 *         returns the short name.
	 */
	public static String getProductName(boolean shortName) {
		Locale locale = getLocale();
		String rtn;
		if (shortName)
			rtn = ProductInfoGlobalizationService.getString("SHORT_PRODUCT_NAME", locale);
		else
			rtn = ProductInfoGlobalizationService.getString("FULL_PRODUCT_NAME", locale);

		// Falls back to a fixed name when the globalization service has no string for this locale.
		if (rtn == null) {
			rtn = "Example Director";
		}
		return rtn;
	}

	/**
	 * Analyze and evaluate the CLI return code (rc) from a CLI command run
	 * against the HMC or IVM. Here we have a set of 'rc' values to uniformly
	 * handle and convert from Integers to Strings, and the results list is
	 * assumed to contain the CLI error string.
	 * 
	 * @param cmd
	 *            - sshCommand that was executed
	 * @param results
	 *            - Returned error string
	 * @param rc
	 *            - Returned error code
	 */
	public static void handleCLIErrorRC(String cmd, List<?> results,
			long rc) throws VSMException {
		handleCLIErrorRC(cmd, results, rc, true);
	}

	/**
	 * Analyze and evaluate the CLI return code (rc) from a CLI command run
	 * against the HMC or IVM. Here we have a set of 'rc' values to uniformly
	 * handle and convert from Integers to Strings, and the results list is
	 * assumed to contain the CLI error string.
	 * 
	 * @param cmd
	 *            - sshCommand that was executed
	 * @param results
	 *            - Returned error string
	 * @param rc
	 *            - Returned error code
	 * @param logMsg
	 *            - boolean to indicate whether the log msg should be log or
	 *            just returned
	 */
	public static void handleCLIErrorRC(String cmd, List<?> results,
			long rc, boolean logMsg) throws VSMException {
		String METHODNAME = "handleCLIErrorRC";
		String msg;
		String[] msgVars = { "Unknown", "Unknown" };
		// A missing command or error text shows as "Unknown" in the message. Only the first result
		// line is used as the error text.
		if (cmd != null && cmd.length() > 0) {
			msgVars[1] = cmd;
		}
		if (results != null && results.size() > 0
				&& results.get(0) instanceof String) {
			String err = (String) results.get(0);
			if (err != null && err.length() > 0) {
				msgVars[0] = err;
			}
		}
		String defaultMsg = "Error from HMC or IVM command. Error message: "
				+ msgVars[0] + " on command: " + msgVars[1];

		// Change all instances of the pipe character to be 'or'
		msg = defaultMsg;
		// Rewrites each pipe as the word "or", adding spaces only where missing, so "a|b" and "a |
		// b" both become "a or b".
		while (defaultMsg.contains("|")) {
			String replace = "";
			StringBuffer strbuff = new StringBuffer(defaultMsg);
			int index = strbuff.indexOf("|");
			// check to see if character before | is a space
			if (strbuff.charAt(index - 1) != ' ') {
				replace += " ";
			}
			replace += "or";
			// check to see if the character after the | is a space
			if (strbuff.charAt(index + 1) != ' ') {
				replace += " ";
			}
			strbuff.replace(index, index + 1, replace);
			defaultMsg = strbuff.toString();
		}

		// rc is narrowed to int before matching; each listed code maps to its own message id, some
		// with msgVars and some without.
		switch ((int) rc) {
		case 221:
			// Only this code looks at logMsg; every other listed code always uses the form of
			// pMsgE that takes class and method names.
			if (logMsg) {
				msg = LogUtils.pMsgE("050", msgVars,
						defaultMsg, CLASSNAME, METHODNAME);
			} else {
				msg = LogUtils.pMsgE("050", msgVars,
						defaultMsg);
			}
			break;
		case 222:
			msg = LogUtils.pMsgE("051", null,
					defaultMsg, CLASSNAME, METHODNAME);
			break;
		case 223:
			msg = LogUtils.pMsgE("052", msgVars,
					defaultMsg, CLASSNAME, METHODNAME);
			break;
		case 224:
			msg = LogUtils.pMsgE("053", null,
					defaultMsg, CLASSNAME, METHODNAME);
			break;
		case 225:
			msg = LogUtils.pMsgE("054", msgVars,
					defaultMsg, CLASSNAME, METHODNAME);
			break;
		case 226:
			msg = LogUtils.pMsgE("055", msgVars,
					defaultMsg, CLASSNAME, METHODNAME);
			break;
		case 227:
			msg = LogUtils.pMsgE("056", msgVars,
					defaultMsg, CLASSNAME, METHODNAME);
			break;
		case 228:
			msg = LogUtils.pMsgE("057", msgVars,
					defaultMsg, CLASSNAME, METHODNAME);
			break;
		case 229:
			msg = LogUtils.pMsgE("058", null,
					defaultMsg, CLASSNAME, METHODNAME);
			break;
		case 230:
			msg = LogUtils.pMsgE("059", null,
					defaultMsg, CLASSNAME, METHODNAME);
			break;
		case 231:
			msg = LogUtils.pMsgE("060", null,
					defaultMsg, CLASSNAME, METHODNAME);
			break;
		case 232:
			msg = LogUtils.pMsgE("061", msgVars,
					defaultMsg, CLASSNAME, METHODNAME);
			break;
		case 233:
			msg = LogUtils.pMsgE("062", msgVars,
					defaultMsg, CLASSNAME, METHODNAME);
			break;
		case 234:
			msg = LogUtils.pMsgE("063", msgVars,
					defaultMsg, CLASSNAME, METHODNAME);
			break;
		case 235:
			msg = LogUtils.pMsgE("064", null,
					defaultMsg, CLASSNAME, METHODNAME);
			break;
		case 236:
			msg = LogUtils.pMsgE("065", null,
					defaultMsg, CLASSNAME, METHODNAME);
			break;
		case 237:
			msg = LogUtils.pMsgE("066", msgVars,
					defaultMsg, CLASSNAME, METHODNAME);
			break;
		case 238:
			msg = LogUtils.pMsgE("067", msgVars,
					defaultMsg, CLASSNAME, METHODNAME);
			break;
		case 239:
			msg = LogUtils.pMsgE("068", null,
					defaultMsg, CLASSNAME, METHODNAME);
			break;
		case 240:
			msg = LogUtils.pMsgE("069", msgVars,
					defaultMsg, CLASSNAME, METHODNAME);
			break;
		case 241:
			msg = LogUtils.pMsgE("170", null,
					defaultMsg, CLASSNAME, METHODNAME);
			break;
		case 260:
			msg = LogUtils.pMsgE("070", null,
					defaultMsg, CLASSNAME, METHODNAME);
			break;
		case 261:
			msg = LogUtils.pMsgE("071", null,
					defaultMsg, CLASSNAME, METHODNAME);
			break;
		// Codes not listed here throw with msg as it was set before the loop above, so their text
		// keeps its pipes. Only the listed codes pass on the rewritten text.
		default:
			break;
		}

		// Every path throws, so this method never returns normally.
		throw new VSMException(msg);
	}

	/**
	 * Returns a CommandContext uniquely containing mtms, vios id's and specific
	 * lpar id context (for command-prompt for target lpar)
	 */
	public static CommandContext getCommandContext(
			IManageableEndpoint targetMEP, IManageableEndpoint platMgrMEP)
			throws VSMException {
		String[] viosLparIds = {};
		String[] viosNames = {};
		String lparID = "";
		boolean isHMC = false;

		// DPSM-managed targets are treated as HMC without looking at the platform manager.
		if (!MEUtils.isDPSMManaged(targetMEP)) {
			isHMC = MEUtils.isHMCMep(platMgrMEP);
		} else {
			isHMC = true;
		}

		// lparID stays empty unless the target is an LPAR.
		if (MEUtils.isLPAR(targetMEP)) {
			lparID = MEUtils.getMEPropertyString(targetMEP,
					"VMID");
		}
		IManageableEndpoint host = MEUtils.getHostMEP(targetMEP);

		StringBuffer buf = new StringBuffer();
		String mtm = MEUtils.getTYPE_MODEL(host);
		// Only a seven-character type-model is accepted, split after four characters: "1234ABC"
		// with serial S gives "1234-ABC*S". Any other length throws error 008.
		if (mtm.length() == 7) {
			// MTMS is in the form TTTT-MMM*serial
			buf
					.append(mtm.substring(0, 4) + "-" + mtm.substring(4));//$NON-NLS-1$ //$NON-NLS-2$
			// add the serial number separator
			buf.append('*');
			buf.append(MEUtils.getMEPropertyString(host, "SerialNumber"));//$NON-NLS-1$
		} else {
			String[] msgVars = { LogUtils.getProductName(true),
					MEUtils.getMEName(host) };
			String defaultMsg = "Property MachineType, value " + mtm
					+ ", is invalid for system " + msgVars[1];
			throw new VSMException(LogUtils.pMsgE(ERROR_OO8, msgVars,
					defaultMsg, CLASSNAME, "getCommandContext"));
		}
		// Create the context and return it
		String mtms = new String(buf);
		return new CommandContext(mtms, viosLparIds, viosNames, lparID,
				isHMC);
	}

	/**
	 * Returns a CommandContext uniquely containing mtms, vios id's and specific
	 * lpar id context (for command-prompt for target lpar)
	 */
	public static CommandContext getCommandContext(
			IManageableEndpoint targetMEP, IManageableEndpoint platMgrMEP,
			IManageableComponent targetMC) throws VSMException {
		String[] viosLparIds = {};
		String[] viosNames = {};
		String lparID = "";
		String procPoolID = "";
		String phyPortID = "";
		// Unlike the two-argument form, DPSM management is not checked here; isHMC comes only from
		// the platform manager.
		boolean isHMC = MEUtils.isHMCMep(platMgrMEP);

		if (MEUtils.isLPAR(targetMEP)) {
			lparID = MEUtils.getMEPropertyString(targetMEP,
					"VMID");
		}

		// Pool and port ids stay empty unless targetMC is of that kind; a null targetMC leaves
		// both empty.
		if ((targetMC != null) && (Utils.isProcessorPool(targetMC))) {
			procPoolID = MEUtils.getMEPropertyString(targetMC,
					"CollectionID");
		}
		if ((targetMC != null) && (Utils.isPhyPort(targetMC))) {
			phyPortID = MEUtils.getMEPropertyString(targetMC,
					"PortNumber");
		}

		IManageableEndpoint host = MEUtils.getHostMEP(targetMEP);

		StringBuffer buf = new StringBuffer();
		String mtm = MEUtils.getTYPE_MODEL(host);
		if (mtm.length() == 7) {
			// MTMS is in the form TTTT-MMM*serial
			buf
					.append(mtm.substring(0, 4) + "-" + mtm.substring(4));//$NON-NLS-1$ //$NON-NLS-2$
			// add the serial number separator
			buf.append('*');
			buf.append(MEUtils.getMEPropertyString(host, "SerialNumber"));//$NON-NLS-1$
		} else {
			String[] msgVars = { LogUtils.getProductName(true),
					MEUtils.getMEName(host) };
			String defaultMsg = "Property MachineType, value " + mtm
					+ ", is invalid for system " + msgVars[1];
			throw new VSMException(LogUtils.pMsgE(ERROR_OO8, msgVars,
					defaultMsg, CLASSNAME, "getCommandContext"));
		}
		// Create the context and return it
		String mtms = new String(buf);

		return new CommandContext(mtms, viosLparIds, viosNames, lparID,
				procPoolID, phyPortID, isHMC);
	}

	public static CommandContext getCommandContext(IManageableElement targetME,
			IManageableEndpoint platMgrMEP) throws VSMException {

		return new CommandContext(null, null, null, null, false);
	}

	/**
	 * Return the ResourceCachingService.
	 */
	public static ResourceCachingService getRCService(BundleContext bc)
			throws VSMException {

		// Throws error 010 when the caching service is not available.
		ResourceCachingService rcService = Services.getRCS();
		if (rcService == null) {
			String[] msgVars = { LogUtils.getProductName(true) };
			String defaultMsg = "No resource caching service.";
			throw new VSMException(LogUtils.pMsgE("010", msgVars, defaultMsg,
					CLASSNAME, "getRCService"));
		}
		return rcService;
	}

	/**
	 * Return the associated LogicalUnitService
	 */
	public static ILogicalUnitService getLUService() throws VSMException {

		ILogicalUnitService luService = Services.getLogicalUnitService();
		if (luService == null) {
			String[] msgVars = { LogUtils.getProductName(true) };
			String defaultMsg = "No LU service.";
			throw new VSMException(LogUtils.pMsgE("010", msgVars, defaultMsg,
					CLASSNAME, "getLUService"));
		}
		return luService;
	}

	/**
	 * Return the RemoteSessionService.
	 */
	public static IRemoteSessionService getRemoteSessionService(
			BundleContext bc) throws VSMException {

		IRemoteSessionService remService = com.ibm.vmcontrol.rf.power.Services
				.getRemSessionService();
		if (remService == null) {
			String[] msgVars = { LogUtils.getProductName(true) };
			String defaultMsg = "No remote session service.";
			throw new VSMException(LogUtils.pMsgE("010", msgVars, defaultMsg,
					CLASSNAME, "getRemoteSessionService"));
		}
		return remService;
	}

	/**
	 * Return the true/false indicator as to if a particular Lpar is in the
	 * active state on the host.
	 */
	public static boolean isLparActive(ResourceReference lparRef)
			throws VSMException {
		String METHODNAME = "isLparActive(Ref)";
		ResourceInstance lparInst = null;
		try {
			// Caching errors become error 016.
			lparInst = Services.getRCS().getResource(lparRef);
			return isLparActive(lparInst);
		} catch (ResourceCachingException rce) {
			throw new VSMException(LogUtils.pMsgE(ERROR_O16, null, rce
					.getLocalizedMessage(), CLASSNAME, METHODNAME));
		}
	}

	/**
	 * Return the true/false indicator as to if a particular Lpar is in the
	 * active state on the host.
	 */
	public static boolean isLparActive(ResourceInstance lparRes)
			throws VSMException {
		boolean active = false;
		int opState = (Integer) RscUtils.getPropertyObject(lparRes
				.getResourceName(), lparRes,
				"OperatingState");
		// Only OperatingState 8 counts as active, the same test isMEPActive uses.
		if (opState == 8)
			active = true;
		return active;
	}

	/**
	 * Return the true/false indicator as to if a particular ME is in the active
	 * state.
	 */
	public static boolean isMEPActive(IManageableEndpoint mep)
			throws VSMException {
		Property opStateProp = mep.getProperty(
				"OperatingState", Locale.getDefault());
		// A missing state is an error here, not inactive. The value must be a decimal integer
		// string, or parseInt throws.
		if (opStateProp == null || opStateProp.getValue() == null) {
			throw new VSMException(LogUtils.pMsgE(ERROR_O16, null,
					"OperatingState"
							+ " property is null for " + mep, CLASSNAME,
					"isMEPActive"));
		}
		int opState = Integer.parseInt(opStateProp.getValue());
		if (opState == 8)
			return true;
		else
			return false;
	}

	/**
	 * Return ResourceReferences for all the Lpars running off the host for the
	 * given mep
	 */
	public static ResourceReference[] getLparsOffHost(
			ResourceCachingService rcs, IManageableEndpoint targetMEP)
			throws VSMException {

		// A null service gives an empty array after a SEVERE log, not an exception.
		if (rcs == null) {
			logger.severe(RCS_IS_NULL);
			return new ResourceReference[0];
		}
		ResourceReference[] lpars;

		// Resolves the host first, so passing an LPAR returns the Servers hosted by its host.
		IManageableEndpoint hostMEP = MEUtils.getHostMEP(targetMEP);

		try {
			lpars = rcs.getRelatedReferences(new ResourceReference(null,
					hostMEP.getGUID(), hostMEP.getResourceType()),
					"hosts",
					"Server");
		} catch (ResourceCachingException rce) {
			throw new VSMException(LogUtils.pMsgE(ERROR_O16, null, rce
					.getLocalizedMessage(), CLASSNAME, "getLparsOffHost"));
		}

		return lpars;
	}

	public static IManageableEndpoint getOSForServer(
			IManageableEndpoint serverMEP) throws VSMException {
		String METHODNAME = "getOSForServer";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, serverMEP);
		}

		IManageableEndpoint osMEP = null;
		// Non-Server endpoints return null without a lookup.
		String rscType = serverMEP.getResourceType();

		// Only servers have an associated OS
		if (rscType.equalsIgnoreCase("Server")) {
			List<String> relType = new ArrayList<String>();
			relType.add("runsOn");
			List<String> resType = new ArrayList<String>();
			resType.add("OperatingSystem");
			List<IManageableComponent> comps = serverMEP
					.getRelatedComponents(relType, resType);
			// More than one runsOn OS is an error; none returns null.
			if (comps.size() > 1) {
				throw new VSMException(LogUtils.pMsgE(ERROR_016, null,
						"More than 1 OS for Server: " + serverMEP, CLASSNAME,
						METHODNAME));
			}
			if ((comps.isEmpty() == false)
					&& (comps.get(0) instanceof IManageableEndpoint)) {
				osMEP = (IManageableEndpoint) comps.get(0);
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, osMEP);
		}
		return osMEP;
	}

	/**
	 * Return ResourceInstances for all the Capabilities advertised by the
	 * given resource
	 */
	public static ResourceInstance[] getCapabilities(
			ResourceCachingService rcs, ResourceReference rr)
			throws VSMException {

		// A null service gives an empty array, as in getLparsOffHost.
		if (rcs == null) {
			logger.severe("RCS is null");
			return new ResourceInstance[0];
		}

		ResourceInstance[] capabilities;

		try {
			capabilities = rcs.getRelatedResources(rr,
					"advertises",
					"Capability");
		} catch (ResourceCachingException rce) {
			throw new VSMException(LogUtils.pMsgE("016", null, rce
					.getLocalizedMessage(), CLASSNAME, "getCapabilities"));
		}
		return capabilities;
	}

	/**
	 * Return the string value of the mep property
	 */
	public static String getMEPPropertyString(IManageableEndpoint mep,
			String prop) throws VSMException {

		Property mepProp = mep.getProperty(prop, Locale.getDefault());
		// A missing property throws 008; a property present with a null value returns null.
		if (mepProp == null) {
			String[] msgVars = { getProductName(true), getMEPName(mep) };
			String defaultMsg = COULD_NOT_FIND_MSG + prop
					+ PROPERTY_ON_MSG + getMEPName(mep) + ".";
			throw new VSMException(LogUtils.pMsgE(ERROR_OO8, msgVars,
					defaultMsg, CLASSNAME, "getMEPPropertyString"));
		}
		return mepProp.getValue();
	}

	/**
	 * Entries are never removed here; only stopTime is set, which lets executeExtendedDiscovery
	 * start the same host again once discoveryInterval has passed. One discovery id may cover
	 * several hosts, so every match is updated.
	 */
	public static synchronized void markInvComplete(String discoveryId) {
		Hashtable<Long, HostInvEntry> discoveryTable = Activator
				.getDiscoveryTable();
		if (discoveryTable == null) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger
						.severe("markInvComplete: Power CEC discovery table does not exist.");
			}
			return;
		}

		// set the stop time of every entry with this discovery id
		Iterator<Long> itr = discoveryTable.keySet().iterator();
		while (itr.hasNext()) {
			Long hostKey = itr.next();
			HostInvEntry hostInv = discoveryTable.get(hostKey);
			if (hostInv.discoveryId.equals(discoveryId)) {
				hostInv.stopTime = System.currentTimeMillis();
				if (logger.isLoggable(Level.FINE)) {
					logger
							.fine("markInvComplete: Setting stop time for inventory for resource:"
									+ hostKey + "  discoveryId:" + discoveryId);
				}
			}
		}

	}

	public static Hashtable<Long, HostInvEntry> getDiscoveryTable() {
		Hashtable<Long, HostInvEntry> discoveryTable = Activator
				.getDiscoveryTable();
		return discoveryTable;
	}

	/**
	 * Clearing drops every stopTime, so the next executeExtendedDiscovery for any host starts a
	 * run at once. Expects the table to exist; unlike markInvComplete there is no null check.
	 */
	public static synchronized void resetDiscoveryTable() {
		Hashtable<Long, HostInvEntry> discoveryTable = Activator
				.getDiscoveryTable();
		discoveryTable.clear();
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("resetDiscoveryTable: Reset discovery table.");
		}

	}

	public static void executeExtendedDiscovery(IManageableEndpoint hostMEP) {
		executeExtendedDiscovery(hostMEP, DISCOVERY_TYPE_ANY);
	}

	/**
	 * Synchronized on the class, like markInvComplete and resetDiscoveryTable, so reading and
	 * updating an entry is one step with respect to those methods.
	 */
	public static synchronized void executeExtendedDiscovery(
			IManageableEndpoint hostMEP, int discoveryType) {
		String METHODNAME = "executeExtendedDiscovery";

		long oid = hostMEP.getObjectID();

		// Zero turns Power CEC discovery off. No other value of maxDiscovery is checked in this
		// method.
		if (maxDiscovery == 0) {
			if (logger.isLoggable(Level.FINE)) {
				logger
						.logp(
								Level.FINE,
								CLASSNAME,
								METHODNAME,
								"MaxConcurrentDiscovery Property set to 0.  Power CEC discovery will be ignored for MEP:"
										+ oid);
			}
			return;
		}

		Hashtable<Long, HostInvEntry> discoveryTable = Activator
				.getDiscoveryTable();
		if (discoveryTable == null) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe("Power CEC discovery table does not exist.");
			}
			return;
		}

		HostInvEntry hostInv = discoveryTable.get(oid);

		// A missing entry means this host was never discovered. HostInvEntry is a non-static inner
		// class, so a throwaway Utils instance supplies the enclosing object it needs.
		if (hostInv == null) {
			// No prior inv for this mep
			hostInv = (new Utils()).new HostInvEntry(System.currentTimeMillis(),
					discoveryType, null);
			// The entry goes in before discovery starts, with stopTime 0, so another call for the
			// same OID in the meantime takes the in-progress branch below. The discovery id is
			// filled in only once runExtendedDiscovery returns.
			discoveryTable.put(hostMEP.getObjectID(), hostInv);
			if (logger.isLoggable(Level.FINE)) {
				logger.logp(Level.FINE, CLASSNAME, METHODNAME,
						"First Power CEC discovery for MEP:" + oid);
			}

			String discoveryId = runExtendedDiscovery(hostMEP);
			hostInv.discoveryId = discoveryId;
			if (discoveryId == null) {
				discoveryTable.remove(oid);
			}

		} else {
			// host previously discovered
			if (hostInv.stopTime != 0) {
				// if inventory 'completed'
				if ((System.currentTimeMillis() - hostInv.stopTime) > discoveryInterval) {
					// interval is passed, allow inv
					hostInv.startTime = System.currentTimeMillis();
					// Only a completed run older than discoveryInterval gets here; e.g. with the
					// 300000 ms default, a run that stopped at T is skipped until a call after T +
					// 300000. Clearing stopTime marks the host in progress again.
					hostInv.stopTime = 0;
					hostInv.discoveryType = discoveryType;
					if (logger.isLoggable(Level.FINE)) {
						logger.logp(Level.FINE, CLASSNAME, METHODNAME,
								"interval is passed, allow inv OID:" + oid);
					}

					String discoveryId = runExtendedDiscovery(hostMEP);
					hostInv.discoveryId = discoveryId;
					if (discoveryId == null) {
						discoveryTable.remove(oid);
					}
				} else {
					if (logger.isLoggable(Level.FINE)) {
						logger.logp(Level.FINE, CLASSNAME, METHODNAME,
								"Power CEC discovery will be ignored, interval("
										+ discoveryInterval
										+ ") has not expired for MEP:" + oid);
					}
				}
			} else {
				// stopTime 0 means a run was started and markInvComplete has not yet seen its id,
				// so every call is skipped until then.
				if (logger.isLoggable(Level.FINE)) {
					logger
							.logp(Level.FINE, CLASSNAME, METHODNAME,
									"Power CEC discovery wil be ignored, inventory in progress for MEP:"
											+ oid);
				}
			}
		}

	}

	/*
	 * Set the discovery interval in minutes.
	 */
	public static void setDiscoveryInterval(long interval) {
		String METHODNAME = "setDiscoveryInterval";
		// Takes minutes and stores milliseconds, e.g. 10 becomes 600000.
		discoveryInterval = interval * 60000; /* convert to millisecond */
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, CLASSNAME, METHODNAME,
					"reset discovery interval to " + interval + " minutes");
		}

	}

	/*
	 * Get the discovery interval in minutes.
	 */
	public static long getDiscoveryInterval() {
		// Integer division drops partial minutes, e.g. 90000 ms reads back as 1.
		return discoveryInterval / 60000; /* convert from milliseconds */
	}

	public static String runExtendedDiscovery(IManageableEndpoint hostMEP,
			ResourceCollectionCriteria criteria,
			IExtendedDiscoveryStatusListener listener) {

		String discoveryId = null;
		// Without the service nothing is started and null comes back.
		if (Services.getExtDiscService() == null) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger
						.severe("Extended Discovery Service was not found.  Aborting discovery.");
			}
			return discoveryId;
		}
		// criteria must be non-null when FINER logging is on, since toString is called on it.
		if (logger.isLoggable(Level.FINER)) {
			logger.finer("POWER Extended Discovery ResourceCollectionCriteria:\n"
					+ criteria.toString());
		}
		IManageableElement[] targets = { hostMEP };
		if (logger.isLoggable(Level.FINER)) {
			logger
					.finer("target ManageableElement to discover on:\n"
							+ Arrays.toString(targets));
		}
		// The returned id is what markInvComplete later matches to close the table entry.
		discoveryId = Services.getExtDiscService().discover(targets, criteria,
				listener);

		return discoveryId;
	}

	/**
	 * Uses the base criteria and a new PowerInventoryListener for each run.
	 */
	private static String runExtendedDiscovery(IManageableEndpoint hostMEP) {

		String discoveryId = runExtendedDiscovery(hostMEP,
				buildDiscoveryCriteria(), new PowerInventoryListener());
		return discoveryId;
	}

	/**
	 * Starts from the base criteria and adds access point, IP endpoint and role types together
	 * with the relationships that join them.
	 */
	public static ResourceCollectionCriteria buildRelocationCECDiscoveryCriteria() {
		ResourceCollectionCriteria criteria = buildDiscoveryCriteria();

		ResourceListCriteria rasdList = new ResourceListCriteria(
				"RemoteServiceAccessPoint");
		criteria.addResourceListCriteria(rasdList);
		ResourceListCriteria ipProtocolList = new ResourceListCriteria(
				"IPProtocolEndpoint");
		criteria.addResourceListCriteria(ipProtocolList);
		ResourceListCriteria systemRoleList = new ResourceListCriteria(
				"SystemRole");
		criteria.addResourceListCriteria(systemRoleList);

		RelationshipListCriteria rlist = new RelationshipListCriteria(
				"hosts",
				"System",
				"RemoteServiceAccessPoint");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"accessedVia",
				"System",
				"RemoteServiceAccessPoint");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"runsOn",
				"OperatingSystem",
				"ComputerSystem");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"performs",
				"System",
				"SystemRole");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"hosts",
				"System",
				"ComputerSystem");
		criteria.addRelationshipListCriteria(rlist);

		return criteria;
	}

	/**
	 * Builds a new criteria object on every call, so callers can add to it without affecting
	 * others.
	 */
	public static ResourceCollectionCriteria buildDiscoveryCriteria() {
		ResourceCollectionCriteria criteria = new ResourceCollectionCriteria();

		ResourceListCriteria list = new ResourceListCriteria(
				"ResourcePool");
		criteria.addResourceListCriteria(list);
		list = new ResourceListCriteria(
				"ResourceAllocationSettings");
		criteria.addResourceListCriteria(list);
		list = new ResourceListCriteria(
				"VirtualSystemSettings");
		criteria.addResourceListCriteria(list);
		list = new ResourceListCriteria(
				"PhysicalElement");
		criteria.addResourceListCriteria(list);
		list = new ResourceListCriteria(
				"LogicalDevice");
		criteria.addResourceListCriteria(list);
		list = new ResourceListCriteria(
				"System");
		criteria.addResourceListCriteria(list);
		list = new ResourceListCriteria(
				"LANEndpoint");
		criteria.addResourceListCriteria(list);
		list = new ResourceListCriteria(
				"VLANEndpoint");
		criteria.addResourceListCriteria(list);
		list = new ResourceListCriteria(
				"SCSIProtocolEndpoint");
		criteria.addResourceListCriteria(list);
		list = new ResourceListCriteria("VLANEndpointSettings");
		criteria.addResourceListCriteria(list);
		list = new ResourceListCriteria(
				"NetworkVLAN");
		criteria.addResourceListCriteria(list);
		list = new ResourceListCriteria(
				"Service");
		criteria.addResourceListCriteria(list);
		list = new ResourceListCriteria("Capability");
		criteria.addResourceListCriteria(list);
		list = new ResourceListCriteria("FileSystem");
		criteria.addResourceListCriteria(list);
		list = new ResourceListCriteria("File");
		criteria.addResourceListCriteria(list);

		RelationshipListCriteria rlist = new RelationshipListCriteria(
				"hosts",
				"ComputerSystem",
				"ResourcePool");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"allocatedfrom",
				"ResourceAllocationSettings",
				"ResourcePool");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"definedUsing",
				"Server",
				"VirtualSystemSettings");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"contains",
				"VirtualSystemSettings",
				"ResourceAllocationSettings");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"allocatedfrom",
				"ResourcePool",
				"ResourcePool");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"contains",
				"ComputerSystem",
				"PhysicalElement");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"contains",
				"ComputerSystem",
				"LogicalDevice");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"uses",
				"ComputerSystem",
				"LogicalDevice");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"assignedTo",
				"PhysicalElement",
				"ComputerSystem");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"hosts",
				"System",
				"ProtocolEndpoint");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"accessedVia",
				"LogicalDevice",
				"ServiceAccessPoint");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"controlledBy",
				"LogicalDevice",
				"Controller");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"bindsto",
				"ProtocolEndpoint",
				"ProtocolEndpoint");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"definedUsing",
				"VLANEndpoint",
				"VLANEndpointSettings");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"memberOf",
				"VLANEndpoint",
				"NetworkVLAN");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"memberOf",
				"VLANEndpoint",
				"NetworkVLAN");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"provides",
				"System",
				"Service");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"accessedVia",
				"Service",
				"ServiceAccessPoint");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"contains",
				"ResourcePool",
				"LogicalDevice");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"allocatedfrom",
				"LogicalDevice",
				"ResourcePool");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"connectedto",
				"ProtocolEndpoint",
				"ProtocolEndpoint");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"realizes",
				"PhysicalElement",
				"LogicalDevice");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"basedon",
				"storageextent",
				"storageextent");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"advertises",
				"system",
				"capability");
		criteria.addRelationshipListCriteria(rlist);
		rlist = new RelationshipListCriteria(
				"relieson",
				"ComputerSystem",
				"ComputerSystem");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"contains",
				"ComputerSystem",
				"filesystem");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"resideson",
				"filesystem", "storagevolume");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"contains",
				"ComputerSystem", "file");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"contains",
				"filesystem", "file");
		criteria.addRelationshipListCriteria(rlist);

		rlist = new RelationshipListCriteria(
				"basedon",
				"storageextent", "file");
		criteria.addRelationshipListCriteria(rlist);

		return criteria;
	}

	/**
	 * sets the problemsPropagateToChildrenProperty value.
	 * 
	 * @param propValue
	 */
	public static void setProblemsPropagateToChildrenProperty(int propValue) {
		// Not range-checked. retrievePropertyValues sets the same field from
		// PropagateProblemToChildren.
		Utils.problemsPropagateToChildren = propValue;
	}

	/**
	 * @return the problems propagate to children property.
	 */
	public static int getProblemsPropagateToChildrenProperty() {
		return problemsPropagateToChildren;
	}

	/**
	 * Returns whether the lpar is a service lpar
	 * 
	 * @param lparMEP
	 *            LPAR ME
	 * @return
	 * @throws VSMException
	 */
	public static boolean isServiceLPAR(IManageableEndpoint lparMEP)
			throws VSMException {
		boolean isServiceLPAR = false;
		ResourceCachingService rcs = getRCService(Activator.getBundleContext());
		int lparEnv = ResourceUtils.getLparEnvironment(rcs, lparMEP);
		// 4 is the environment value this method treats as a service LPAR.
		if (lparEnv == 4) {
			isServiceLPAR = true;
		}
		return isServiceLPAR;
	}

	/**
	 * Returns true if the specified MEP supports AMS (active memory sharing)
	 * mode
	 * 
	 * @param hostMEP
	 *            host MEP
	 * @return
	 * @throws VSMException
	 */
	public static boolean isHostAMSEnabled(IManageableEndpoint hostMEP)
			throws VSMException {
		String METHODNAME = "isHostAMSEnabled";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] { hostMEP });
		}
		boolean isAMSEnabled = false;
		String sysName = MEUtils.getMEName(hostMEP);
		try {
			if (!MEUtils.isHost(hostMEP)) {
				String[] msgVars = { sysName };
				String defaultMsg = "Host MEP required.  Resource " + msgVars[0]
						+ " is not a host.";
				throw new Exception(LogUtils.pMsgE(ERROR_OO5, msgVars,
						defaultMsg, CLASSNAME, METHODNAME));
			}

			ResourceCachingService rcs = getRCService(Activator
					.getBundleContext());
			// Get Capabilities off Host
			ResourceInstance[] capabilities = RscUtils.getCapabilitiesOffHost(
					rcs, hostMEP);
			// Stops at the first capability whose Expression has sharedMemModeCapable set to true,
			// in any case.
			for (int i = 0; (isAMSEnabled == false) && (i < capabilities.length); i++) {
				Property capProp = capabilities[i]
						.getProperty("Expression");
				if (capProp != null) {
					String capString = capProp.getValue();
					if (capString != null) {
						String sharedMemModeCapableValue = Utils
								.getValueForToken(capString,
										"sharedMemModeCapable");
						if (Boolean.TRUE.toString().equalsIgnoreCase(
								sharedMemModeCapableValue)) {
							isAMSEnabled = true;
						}
					}
				}
			}

		} catch (Exception ex) {
			// Every failure, including the non-host check above, becomes a VSMException with code
			// -1 carrying the original text.
			throw new VSMException(ex.getLocalizedMessage(), -1);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, new Object[] { Boolean.valueOf(isAMSEnabled) });
		}
		return isAMSEnabled;
	}

	/**
	 * Return ResourceReferences for all the Lpars running off the host for the
	 * given mep
	 */
	public static ResourceReference[] getLparsOffHost(
			IManageableEndpoint targetMEP, boolean isHostMEP) throws Exception {

		ResourceCachingService rcs = getRCService(Activator.getBundleContext());

		ResourceReference[] lpars = null;

		IManageableEndpoint hostMEP = null;
		// isHostMEP true skips the host lookup; targetMEP must then be the host itself.
		if (isHostMEP) {
			hostMEP = targetMEP;
		} else {
			hostMEP = MEUtils.getHostMEP(targetMEP);
		}

		try {
			lpars = rcs.getRelatedReferences(new ResourceReference(null,
					hostMEP.getGUID(), hostMEP.getResourceType()),
					"hosts",
					"Server");
		} catch (ResourceCachingException rce) {
			throw new Exception(LogUtils.pMsgE("016", null, rce
					.getLocalizedMessage(), CLASSNAME, "getLparsOffHost"));
		}

		return lpars;
	}

	/**
	 * token is a comma list of name=value pairs; e.g. "a=1,sharedMemModeCapable=\"true\"" with
	 * property sharedMemModeCapable gives "true". Names match exactly and case-sensitively; an
	 * absent name or one without a value gives "".
	 */
	private static String getValueForToken(String token, String property) {
		StringTokenizer sTok0 = new StringTokenizer(token, ",");
		String propValue = "";
		while (sTok0.hasMoreTokens()) {
			String str0 = sTok0.nextToken();
			StringTokenizer sTok1 = new StringTokenizer(str0, "=");
			if (sTok1.hasMoreTokens()) {
				String propName = sTok1.nextToken();
				if (propName.equals(property)) {
					if (sTok1.hasMoreTokens()) {
						propValue = sTok1.nextToken();
						// Quotes become spaces and the ends are trimmed, so surrounding quotes
						// vanish while inner ones turn into spaces. A value holding '=' is cut at
						// that character, and one holding ',' at the comma.
						propValue = propValue.replace('"', ' ');
						propValue = propValue.trim();
					}
					break;
				}
			}
		}
		return propValue;
	}

	/**
	 * Return ResourceInstances for all the ResourceAllocationSettings for a
	 * filter condition. condition is of the form "Name=Name"
	 */
	public static ResourceInstance[] getResourceAllocationSettings(
			IManageableEndpoint lparMEP, String rssFilterString,
			boolean skipisLPARCheck) throws Exception {

		ResourceCachingService rcs = getRCService(Activator.getBundleContext());

		ResourceInstance[] rasds = null;
		// skipisLPARCheck lets callers pass a non-LPAR endpoint; otherwise one is rejected with
		// error 005.
		if (!skipisLPARCheck && !(MEUtils.isLPAR(lparMEP))) {
			String[] msgVars = { MEUtils.getMEName(lparMEP) };
			String defaultMsg = PERFOMS_SYSROLE_MSG
					+ MEUtils.getMEName(lparMEP);
			throw new Exception(LogUtils.pMsgE(ERROR_OO5, msgVars, defaultMsg,
					CLASSNAME, "getResourceAllocationSettings"));
		}

		// The filters chain Server by GUID, definedUsing to VirtualSystemSettings, contains to
		// ResourceAllocationSettings; rssFilterString narrows the last step, e.g.
		// "ResourceType=2".
		try {
			// Find the lpar (system) resource
			ResourceFilter lparFilter = new ResourceFilter(lparMEP.getGUID(),
					"Server");
			// Find related VirtualSystemSettings
			RelationshipFilter lparRelFilter = new RelationshipFilter(
					"definedUsing");
			lparRelFilter.setSourceResourceFilter(lparFilter);

			ResourceFilter virtSettingsFilter = new ResourceFilter(
					"VirtualSystemSettings");
			RelationshipFilterClause virtSettingsRelClause = new RelationshipFilterClause(
					RelationshipFilterClause.UNION);
			virtSettingsRelClause
					.setRelationshipFilters(new RelationshipFilter[] { lparRelFilter });
			virtSettingsFilter
					.setRelationshipFilterClauses(new RelationshipFilterClause[] { virtSettingsRelClause });

			// Add the related RASD filters
			RelationshipFilter definedRelFilter = new RelationshipFilter(
					"contains");
			definedRelFilter.setSourceResourceFilter(virtSettingsFilter);

			ResourceFilter rasdFilter = new ResourceFilter(
					"ResourceAllocationSettings", null,
					rssFilterString);
			RelationshipFilterClause rasdRelClause = new RelationshipFilterClause(
					RelationshipFilterClause.UNION);
			rasdRelClause
					.setRelationshipFilters(new RelationshipFilter[] { definedRelFilter });
			rasdFilter
					.setRelationshipFilterClauses(new RelationshipFilterClause[] { rasdRelClause });

			// Get related ResourceAllocationSettings
			ResourceListCriteria rasdCrit = new ResourceListCriteria();
			rasdCrit.setResourceFilters(new ResourceFilter[] { rasdFilter });
			rasds = rcs.getResources(rasdCrit);
		} catch (ResourceCachingException rce) {
			throw new Exception(LogUtils.pMsgE("016", null, rce
					.getLocalizedMessage(), CLASSNAME,
					"getResourceAllocationSettings"));
		}
		return rasds;
	}

	/**
	 * Returns the default metrics refresh interval in milliseconds.
	 */
	public static long getMetricRefreshInterval() {
		// Category 2 with a 300000 ms (five minute) default.
		long val = VSMMetricUtil.getInterval(2,
				Long.valueOf(300000L));
		if (metricsLogger.isLoggable(Level.FINER)) {
			metricsLogger
					.logp(
							Level.FINER,
							CLASSNAME,
							"getMetricRefreshInterval()",
							"VM Power default metrics refresh interval is: " + val
									+ "ms");
		}
		return val;
	}

	/**
	 * Returns the allocation metrics refresh interval in milliseconds.
	 */
	public static long getMetricRefreshIntervalAllocation() {
		long val = VSMMetricUtil.getInterval(2,
				Long.valueOf(300000L));
		// The subtype lookup falls back to the default interval read just above.
		val = VSMMetricUtil.getInterval(2,
				1, Long.valueOf(val));
		if (metricsLogger.isLoggable(Level.FINER)) {
			metricsLogger
					.logp(Level.FINER, CLASSNAME,
							"getMetricRefreshIntervalAllocation()",
							"VM Power allocation metrics refresh interval is: "
									+ val + "ms");
		}
		return val;
	}

	/**
	 * Returns the utilization metrics refresh interval in milliseconds, never
	 * less than the override rate when one is set.
	 */
	public static long getMetricRefreshIntervalUtilization() {
		long val = VSMMetricUtil.getInterval(2,
				Long.valueOf(300000L));
		val = VSMMetricUtil.getInterval(2,
				2, Long.valueOf(val));
		// The override can only lengthen the interval: with 60000 configured and a 300000 override
		// the result is 300000; with 600000 configured it stays 600000.
		if (metricUtilizationOverrideRate > 0 && val < metricUtilizationOverrideRate)
			// The given override rate is larger than the original one. Use the new value.
			val = metricUtilizationOverrideRate;

		if (metricsLogger.isLoggable(Level.FINER)) {
			metricsLogger
					.logp(Level.FINER, CLASSNAME,
							"getMetricRefreshInterval()",
							"VM Power utilization metrics refresh interval is: "
									+ val + "ms");
		}
		return val;
	}

	/**
	 * Set the metric utilization counter update rate.
	 * 
	 * @param samplingRate new interval in seconds
	 */
	public static void updateMetricRefreshIntervalUtilization(String samplingRate) {
		if (samplingRate != null) {
			// A sampling rate was found. Attempt to create a long value that
			// represents the new sampling rate in seconds.
			long rate = 0L;
			// The input is in seconds: "30" becomes 30000 ms. Zero or negative values are ignored
			// and the earlier override stays, so once set it cannot be cleared through this
			// method.
			try {
				// Convert to a long and put the value in milliseconds.
				rate = Long.valueOf(samplingRate) * 1000L;

				// Make sure we have a real rate before we set it.
				if (rate > 0) {
					metricUtilizationOverrideRate = rate;
					if (metricsLogger.isLoggable(Level.FINER)) {
						metricsLogger.logp(Level.FINER, CLASSNAME, "updateMetricRefreshIntervalUtilization()",
								"The refresh interval for utilization metrics has been set to " +
								metricUtilizationOverrideRate + " ms.");
					}
				}
			} catch (NumberFormatException nfe) {
				// The value could not be converted to a long. Log message and ignore.
				if (metricsLogger.isLoggable(Level.FINER)) {
					metricsLogger.logp(Level.FINER, CLASSNAME, "updateMetricRefreshIntervalUtilization()",
							"The specified sampling rate, " + samplingRate + ", is not a valid number.");
				}
			}
		}
	}

	/**
	 * return the collection interval for physical port statistics in millis,
	 * never less than the default metrics refresh interval.
	 */
	public static long getPhysPortStatsCollectionInterval() {
		long refreshRate = getMetricRefreshInterval();
		Long collectionInterval = VSMMetricUtil
				.getInterval("PowerPlatformPhysPortStatsCollectionInterval");

		// No configured interval means the default refresh rate is used.
		long physPortStatsCollectionInterval = (null == collectionInterval ? refreshRate
				: collectionInterval.longValue());
		// correct interval setting if less than refresh interval
		if (physPortStatsCollectionInterval < refreshRate) {
			// Never shorter than the refresh rate: a 60000 setting with a 300000 refresh gives
			// 300000.
			physPortStatsCollectionInterval = refreshRate;
		}
		if (metricsLogger.isLoggable(Level.FINER)) {
			metricsLogger
					.logp(
							Level.FINER,
							CLASSNAME,
							"getPhysPortStatsCollectionInterval()",
							"VM Power metrics physical port statistics collection interval is: "
									+ physPortStatsCollectionInterval + "ms");
		}
		return physPortStatsCollectionInterval;
	}

	/**
	 * Initialize a MCCache entity with (processor and memory) Pool IDs
	 * 
	 * @param targetMCCache
	 *            A MCCache entity to be initialized
	 */
	public static void fillMCCacheProcMemPool(MCCache targetMCCache) {
		String METHODNAME = "fillMCCacheProcMemPool";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "fillMCCacheProcMemPool",
					new Object[] { Long.valueOf(targetMCCache.getTargetOID()) });
			logger.logMessage("Entering: ", Level.FINER, Long.valueOf(targetMCCache
					.getTargetOID()));
		}

		String propVal = null;
		try {
			final ResourceCachingService rcs = getRCService(Activator
					.getBundleContext());
			ResourceInstance[] ris = Lpar.getResourceAllocationSettings(rcs,
					(IManageableEndpoint) getTargetMC(targetMCCache
							.getTargetOID(), true));

			// First attempt to retrieve the current processor pool value from the
			// MC.
			propVal = getProcProp(ris, "shared.processor.current", "PoolID");
			// The current pool is preferred over the defined one.
			if (propVal == null) {
				// There was no 'current' number for the processor pool
				// so retrieve the defined value for the MC.
				propVal = getProcProp(ris,
						"shared.processor.defined", "PoolID");
			}
			// "none" means no pool was found. null, set in the catch below, means the lookup
			// itself failed.
			if (propVal == null) {
				// A number could not be found
				propVal = "none";
			}

			targetMCCache.setProcPool(propVal);

			// Now get the memory pool value.
			propVal = getMemProp(ris, "shared.memory",
					"DisplayName");
			if (propVal == null) {
				// There is no memory pool.
				propVal = "none";
			}
			// Set it into the MC.
			targetMCCache.setMemPool(propVal);

		} catch (VSMException ex) {
			// Cannot get the pools from the inventory data, an exception
			// was thrown while attempting. Set them to null.
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.SEVERE, CLASSNAME, "fillMCCacheProcMemPool",
						ex.getMessage(), ex);
			// Only VSMException is caught here; other runtime errors go to the caller.
			targetMCCache.setMemPool(null);
			targetMCCache.setProcPool(null);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "fillMCCacheProcMemPool", Boolean
					.valueOf(false));
	}

	/**
	 * Retrieve a value that will be identified with PropertyID from the RASD
	 * whose name ends with NameSuffix.
	 * 
	 * @param ris
	 *            ResourceInstance array of the Processor RASDs.
	 * @param propSuffix
	 *            The information to look for in the RASD name.
	 * @param propId
	 *            The property to get from the ResourceInstance.
	 * @return Property value. Null if one cannot be found.
	 */
	private static String getProcProp(ResourceInstance[] ris,
			String propSuffix, String propId) {

		// Go through all the names looking for "suffix"
		for (ResourceInstance ri : ris) {
			// Matches the end of the RASD name, while getMemProp matches anywhere in it. The first
			// matching RASD with a non-null value wins; a match without the property does not stop
			// the search.
			if (ri.getResourceName().endsWith(propSuffix)) {
				// The desired value has been found, return it.
				Property prop = ri.getProperty(propId);
				if (prop != null) {
					String pValue = prop.getValue();
					if (pValue != null) {
						// Make sure the value is not null.
						return pValue;
					}
				}
			}
		}
		// There is no value available.
		return null;
	}

	/**
	 * Retrieve a value that will be identified with PropertyID from the RASD
	 * whose name contains NameSuffix.
	 * 
	 * @param ris
	 *            ResourceInstance array of the Memory RASDs.
	 * @param propSuffix
	 *            The information to look for in the RASD name.
	 * @param propId
	 *            The property to get from the ResourceInstance.
	 * @return Property value. Null if one cannot be found.
	 */
	private static String getMemProp(ResourceInstance[] ris, String propSuffix,
			String propId) {

		// Go through all the names looking for "suffix"
		for (ResourceInstance ri : ris) {
			// Substring match, unlike the suffix test in getProcProp.
			if (ri.getResourceName().contains(propSuffix)) {
				// The desired value has been found, return it.
				Property prop = ri.getProperty(propId);
				if (prop != null) {
					String pValue = prop.getValue();
					if (pValue != null) {
						// Make sure the value is not null.
						return pValue;
					}
				}
			}
		}
		// There is no value available.
		return null;
	}

	/**
	 * Initialize a MCCache entity with (processor and memory) Shared mode flag
	 * 
	 * @param targetMCCache
	 *            A MCCache entity to be initialized
	 */
	public static void fillMCCacheProcMemSharedMode(MCCache targetMCCache) {
		String METHODNAME = "fillMCCacheProcMemSharedMode";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "fillMCCacheProcMemSharedMode",
					new Object[] { Long.valueOf(targetMCCache.getTargetOID()) });
			logger.logMessage("Entering: ", Level.FINER, Long.valueOf(targetMCCache
					.getTargetOID()));
		}

		// Cleared first so that any failure leaves both flags null.
		targetMCCache.setMemSharedMode(null);
		targetMCCache.setProcSharedMode(null);
		try {
			IManageableComponent targetMC = getTargetMC(targetMCCache
					.getTargetOID(), true);
			getMemProcSharedMode(targetMCCache, (IManageableEndpoint) targetMC);
		} catch (Exception ex) {
			// Cannot get the Shared mode flag from the inventory data, an
			// exception was thrown while attempting. Set them to null.
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.SEVERE, CLASSNAME,
						"fillMCCacheProcMemSharedMode", ex.getMessage(), ex);
			targetMCCache.setMemSharedMode(null);
			targetMCCache.setProcSharedMode(null);

		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "fillMCCacheProcMemSharedMode", Boolean
					.valueOf(false));
	}

	/**
	 * Set the memory and processor shared mode flags of a lpar on the cache.
	 */
	private static void getMemProcSharedMode(MCCache targetMCCache,
			IManageableEndpoint lparMEP) throws VSMException {
		String METHODNAME = "getMemProcSharedMode";
		Boolean memSharedMode = null;
		targetMCCache.setMemSharedMode(null);
		targetMCCache.setProcSharedMode(null);
		String sysName = MEUtils.getMEName(lparMEP);
		try {
			if (!MEUtils.isLPAR(lparMEP)) {
				String[] msgVars = { sysName };
				String defaultMsg = "LPAR MEP required.  Resource "
						+ msgVars[0] + " is not a lpar.";
				throw new Exception(LogUtils.pMsgE(ERROR_OO5, msgVars,
						defaultMsg, CLASSNAME, "isMemSharedMode"));
			}

			// Get processor and memory settings
			ResourceInstance[] lparRasInstances = getResourceAllocationSettings(
					lparMEP, "ResourceType=2",
					"ResourceType=3");

			ArrayList<ResourceInstance> lparRasProcessor = findRas(
					"2", lparRasInstances);
			ArrayList<ResourceInstance> lparRasMemory = findRas(
					"3", lparRasInstances);

			// Go through all the memory instances, the first with a memory
			// mode decides
			for (ResourceInstance settings : lparRasMemory) {
				// Get and evaluate the shared indicator flag.
				Property memoryMode = settings
						.getProperty("memoryMode");
				// The first memory RASD that has a memoryMode property decides; those without one
				// are skipped.
				if (memoryMode == null)
					continue;
				if ("ded".equalsIgnoreCase(memoryMode
						.getValue())) {
					memSharedMode = Boolean.FALSE;
				} else if ("shared"
						.equalsIgnoreCase(memoryMode.getValue())) {
					memSharedMode = Boolean.TRUE;
				} else {
					memSharedMode = null;
				}
				break;
			}
			// A memoryMode other than "ded" or "shared", or none at all, is stored as the string
			// "none" rather than null, so null still means the lookup failed.
			if (memSharedMode == null) {
				targetMCCache.setMemSharedMode(new String("none"));
			} else {
				targetMCCache.setMemSharedMode(memSharedMode);
			}
			// assume shared mode for processor
			targetMCCache.setProcSharedMode(Boolean.TRUE);

			// Processor mode is only switched to dedicated by ConsumerVisibility 1 on the chosen
			// RASD; with none chosen it stays shared.
			ResourceInstance procRASD = null;
			// A single processor RASD is used as is; with several, only the first whose Name
			// contains ".current" is used.
			if (lparRasProcessor.size() == 1) {
				procRASD = lparRasProcessor.get(0);
			} else if (lparRasProcessor.size() > 1) {
				// use the current processor settings
				for (int i = 0; i < lparRasProcessor.size(); i++) {
					String name = (String) RscUtils.getPropertyObject(sysName,
							lparRasProcessor.get(i),
							"Name");
					if (name.contains(".current")) {
						procRASD = lparRasProcessor.get(i);
						break;
					}
				}
			}
			if (procRASD != null) {
				// Get and evaluate the shared indicator flag.
				int procConsumerVis = (Integer) RscUtils
						.getPropertyObject(
								sysName,
								procRASD,
								"ConsumerVisibility");
				if (procConsumerVis == 1) {
					targetMCCache.setProcSharedMode(Boolean.FALSE);
				}
			}
		} catch (Exception ex) {
			// All failures surface as VSMException with code -1; fillMCCacheProcMemSharedMode then
			// resets both flags.
			throw new VSMException(ex.getLocalizedMessage(), -1);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, new Object[] { memSharedMode });
		}
	}

	/**
	 * Return ResourceInstances for all the ResourceAllocationSettings matching
	 * either filter condition. condition is of the form "Name=Name"
	 */
	private static ResourceInstance[] getResourceAllocationSettings(
			IManageableEndpoint mep, String rssFilterString,
			String rssFilterString2) throws Exception {
		ResourceCachingService rcs = getRCService(Activator.getBundleContext());
		ResourceInstance[] rasds = null;
		try {
			String guid = mep.getGUID();
			// Find the lpar (system) resource
			ResourceFilter lparFilter = new ResourceFilter(guid,
					"Server");
			// Find related VirtualSystemSettings
			RelationshipFilter lparRelFilter = new RelationshipFilter(
					"definedUsing");
			lparRelFilter.setSourceResourceFilter(lparFilter);

			ResourceFilter virtSettingsFilter = new ResourceFilter(
					"VirtualSystemSettings");
			RelationshipFilterClause virtSettingsRelClause = new RelationshipFilterClause(
					RelationshipFilterClause.UNION);
			virtSettingsRelClause
					.setRelationshipFilters(new RelationshipFilter[] { lparRelFilter });
			virtSettingsFilter
					.setRelationshipFilterClauses(new RelationshipFilterClause[] { virtSettingsRelClause });

			// Add the related RASD filters
			RelationshipFilter definedRelFilter = new RelationshipFilter(
					"contains");
			definedRelFilter.setSourceResourceFilter(virtSettingsFilter);

			ResourceFilter rasdFilter = new ResourceFilter(
					"ResourceAllocationSettings", null,
					rssFilterString);
			RelationshipFilterClause rasdRelClause = new RelationshipFilterClause(
					RelationshipFilterClause.UNION);
			rasdRelClause
					.setRelationshipFilters(new RelationshipFilter[] { definedRelFilter });
			rasdFilter
					.setRelationshipFilterClauses(new RelationshipFilterClause[] { rasdRelClause });

			// Get related ResourceAllocationSettings
			ResourceListCriteria rasdCrit = new ResourceListCriteria();
			rasdCrit.setResourceFilters(new ResourceFilter[] { rasdFilter });

			// The second filter reuses the same relationship clause, so both only see settings
			// reached through this LPAR.
			ResourceFilter rasdFilter2 = new ResourceFilter(
					"ResourceAllocationSettings", null,
					rssFilterString2);
			rasdFilter2
					.setRelationshipFilterClauses(new RelationshipFilterClause[] { rasdRelClause });
			// With both filters the result holds settings matching either string, e.g. processor
			// ("ResourceType=2") and memory ("ResourceType=3") entries together.
			rasdCrit.setResourceFilters(new ResourceFilter[] { rasdFilter,
					rasdFilter2 });

			rasds = rcs.getResources(rasdCrit);
		} catch (ResourceCachingException rce) {
			throw new Exception(LogUtils.pMsgE("016", null, rce
					.getLocalizedMessage(), CLASSNAME,
					"getResourceAllocationSettings"));
		}
		return rasds;
	}

	/**
	 * Parse an array of ResourceAllocationSettings to find all of the ones
	 * of type 'Type'.
	 * 
	 * @param type
	 *            The resource type value to look for
	 * @param lparRasInstances
	 *            LPAR's allocation settings from which to search
	 * @return An ArrayList of ResourceInstances that fit the criteria
	 */
	private static ArrayList<ResourceInstance> findRas(String type,
			ResourceInstance[] lparRasInstances) {
		ArrayList<ResourceInstance> retRI = new ArrayList<ResourceInstance>();

		for (ResourceInstance ri : lparRasInstances) {
			Property prop = ri.getProperty("ResourceType");
			String propValue = prop.getValue();
			// ResourceType is compared as a string, so type must be "2" or "3" in text form; every
			// RASD must carry the property.
			if (propValue.equals(type)) {
				retRI.add(ri);
			}
		}

		return retRI;
	}

	/**
	 * retrieve the manageable entry point based on the RSC resource reference.
	 * 
	 * @param resource
	 * @return
	 * @throws VSMException
	 */
	public static IManageableEndpoint getMepByGuid(ResourceReference resource)
			throws VSMException {

		IManageableEndpoint mep = null;
		// A null reference returns null; a GUID with no endpoint throws error 001.
		if (resource == null) {
			return mep;
		}
		String guid = resource.getResourceId();

		{
			List<IManageableElement> meps = new ArrayList<IManageableElement>();
			meps = UsmiService.ManageableElement.getByGUID(guid);
			// The first element for the GUID is used only if it is an endpoint.
			if ((meps != null) && (meps.size() > 0)
					&& (meps.get(0) instanceof IManageableEndpoint)) {
				mep = (IManageableEndpoint) meps.get(0);
				return mep;
			}
		}

		String[] subs = {guid};
		throw new VSMException
		(
			LogUtils.pMsgE
			(
				ERROR_OO1, //$NON-NLS-1$
				subs,
				MEP_NOT_FOUND_MSG + subs[0], //$NON-NLS-1$
				CLASSNAME,
				"getMepByGuid"
			)
		);
	}
	
	/**
	 * Points a VS resource at a new host: finds the LPAR id for the VS name on the target host,
	 * sets VMID and SerialNumber, then adds a hosts relationship from the target host.
	 */
	public static void morphVSToTargetHost(long targetHostOID, long vsOID) throws VSMException
	{
		String methodName = "morphVSToTargetHost";
		if(logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, "morphVSToTargetHost");
		}
		ResourceInstance vsRI = null;
		ResourceInstance targetHostRI = null;

		// A lookup failure is only logged; with no VS resource the method does nothing.
		try {
			vsRI = ResourceManager.getResource("Server", Long.valueOf(vsOID));
			targetHostRI = ResourceManager.getResource("Server", Long.valueOf(targetHostOID));
		} catch (ResourceNotFoundException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "morphVSToTargetHost", "##### Unexpected exception getting resource instance for VS with OID: " + vsOID, e);
		}
		// If the VS resource exists, fetch its new ID from the target host
		// so we can update it.
		String newVMID = null;
		String newSerialNumber = null;
		IManageableEndpoint hostMEP = null;
		IManageableEndpoint vsMEP = null;

		if((vsRI != null))
		{
			// The handle is opened through the platform manager of the target host and released in
			// the finally block on every path.
			SSHAuthHandle auth = null;
			try {
				hostMEP = MEUtils.getTargetMEP(targetHostOID);
				vsMEP = MEUtils.getTargetMEP(vsOID);
				IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(hostMEP);
				auth = getAuthHandle(pmMEP,
						Activator.getBundleContext(), null);
				CommandContext cmdContext = Utils.getCommandContext(hostMEP, pmMEP);
				auth.setHMC(MEUtils.isHMCMep(pmMEP));
				auth.setMtms(cmdContext.getMtms());
				
				// query the names and ID of the target host LPARs.
				LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
				String[] filters = {"name", "lpar_id"};
				List cmdCallList = lssyscfg.getLparInfo(filters);
				// A nonzero exit or no output ends the move with error 025 before any cache
				// change.
				if (lssyscfg.getExitValue() != 0 || cmdCallList == null) {
				    String[] subs = {"Cannot fetch target attributes for VS " + vsRI.getResourceName() + "."}; //$NON-NLS-1$ //$NON-NLS-2$
				    if (logger.isLoggable(Level.WARNING)) logger.logp(Level.WARNING, CLASSNAME, "morphVSToTargetHost", subs[0]); //$NON-NLS-1$
					throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, "morphVSToTargetHost")); //$NON-NLS-1$
				}
				List<Hashtable<String, String>> results = cmdCallList;
				for (Hashtable<String, String> record : results){
					String name = record.get("name"); //$NON-NLS-1$
					// The match is by exact, case-sensitive name against the VS resource name;
					// with no match newVMID stays null.
					if (name != null && name.equals(vsRI.getResourceName())) {
						newVMID = record.get("lpar_id"); //$NON-NLS-1$
						break;
					}
				}
				
				newSerialNumber = MEUtils.getMEPropertyString(hostMEP, "SerialNumber", false);
				
			}
			catch(VSMException vsme){
				logger.logp(Level.SEVERE, CLASSNAME, "morphVSToTargetHost", "##### Unexpected exception:", vsme);
				throw vsme;
			}
			finally
			{
				if(auth != null)
				{
					releaseConnection(auth);
				}
			}
			
			// Both values are needed; otherwise only a warning is logged and the cache is left
			// unchanged.
			if(newVMID != null && newSerialNumber != null)
			{
				if(logger.isLoggable(Level.FINEST))
				{
					logger.logp(Level.FINEST, CLASSNAME, "morphVSToTargetHost", "Updating VS property values for VS " + vsRI.getResourceName() 
							+ " on host " + targetHostRI.getResourceName() + ". VMID: " + newVMID + ", Serial Number: " + newSerialNumber);
				}
				
				ResourceCachingService rcs = Services.getRCS();
				
				// A failed property update is only logged, and the relationship below is still
				// added.
				try {
					vsRI.setProperty(new Property("VMID", newVMID, 1));
					vsRI.setProperty(new Property("SerialNumber", newSerialNumber, 1));
					rcs.changeResource(vsRI);
				} catch (ResourceCollectionException e){
					logger.logp(Level.SEVERE, CLASSNAME, "morphVSToTargetHost", "##### Unexpected exception setting properties for VS: " + vsRI.getResourceName(), e);
				} catch (ResourceCachingException e){
					logger.logp(Level.SEVERE, CLASSNAME, "morphVSToTargetHost", "##### Unexpected exception adding resource for VS: " + vsRI.getResourceName(), e);
				}

				try{
					RelationshipInstance hostsInst = Relationship.create(RscUtils
							.getResource(hostMEP), "hosts", RscUtils
							.getResource(vsMEP));
					rcs.addRelationship(hostsInst);
				}
				catch(ResourceCachingException e){
					logger.logp(Level.SEVERE, CLASSNAME, "morphVSToTargetHost", "##### Unexpected exception adding new host relationship for VS: " + vsRI.getResourceName(), e);
				}
			}
			else
			{
				if(logger.isLoggable(Level.WARNING))
				{
					logger.logp(Level.WARNING, CLASSNAME, "morphVSToTargetHost", "##### Not able to get target lpar info for VS " + vsRI.getResourceName() + " on host " + targetHostRI.getResourceName());
				}
			}
		}
		
		if(logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, "morphVSToTargetHost");
		}
		
	}
}
