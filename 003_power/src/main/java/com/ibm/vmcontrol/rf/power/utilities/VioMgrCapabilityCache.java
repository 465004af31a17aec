package com.ibm.vmcontrol.rf.power.utilities;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 *
 *         An engine that maintains a cache of VIOS managers capability levels
 *         for a finite time. The cache entry lifetime is controlled by a Java
 *         property that is expressed in minutes. The default Cache entry
 *         lifetime is 5 minutes. To override the default lifetime a property is
 *         needed like: com
 *         .ibm.vmcontrol.rf.power.utilities.VioMgrCapabilityCache.TimeToLive 10
 *         Which defines the lifetime to be 10 minutes.
 * 
 */
public class VioMgrCapabilityCache {
	/**
	 * This value is in minutes. getTimeToLive converts it to milliseconds.
	 */
	private static final long TIME_TO_LIVE_DEFAULT = 5;

	public static String copyright(){
		return "\n\nLicensed Materials - Property of Contoso\n" +
		"Package: com.ibm.library.graphics\n" +
		"(C) Copyright Contoso Corp. 2007, 2013. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Contoso Corp.\n\n";}	
	private static final String CLASSNAME = VioMgrCapabilityCache.class.getName();

	/** Logger for this class. */
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

	private Map<Long, VioMgrCapability> cache;

	/**
	 * Constructor.
	 */
	public VioMgrCapabilityCache() {
		final String METHODNAME = "VioMgrCapabilityCache";
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// HashMap is not synchronized, so every access to it goes through a synchronized method of
		// this instance.
		cache = new HashMap<Long, VioMgrCapability>();

		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

	}

	/**
	 * 
	 * A method to set the capability number of a VIOS
	 * 
	 * @param vios
	 *            The VIOS used to retrieve the OID
	 * @param cap
	 *            The capability number
	 * @throws VSMException
	 */
	public synchronized void setVioMgrCapability(IManageableEndpoint vios,
			Integer cap) throws VSMException {

		final String METHODNAME = "setVioMgrCapability";

		Long oid = new Long(MEUtils.getTargetOID(vios));

		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		VioMgrCapability capab = cache.get(oid);
		if (capab != null) {
			// An existing entry is updated in place, and its capability timestamp is restarted.
			// The exchange value and its timestamp are left as they are.
			capab.setVioMgrCapability(cap);
		} else {
			capab = new VioMgrCapability(oid);
			capab.setVioMgrCapability(cap);
			cache.put(oid, capab);
		}
	}

	/**
	 * 
	 * A method to set the exchange capability number of a VIOS
	 * 
	 * @param vios
	 *            The VIOS used to retrieve the OID
	 * @param cap
	 *            The exchange capability number
	 * @throws VSMException
	 */
	public synchronized void setVioMgrExchCapability(IManageableEndpoint vios,
			Short cap) throws VSMException {

		final String METHODNAME = "setVioMgrExchCapability";

		Long oid = new Long(MEUtils.getTargetOID(vios));

		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		VioMgrCapability capab = cache.get(oid);
		if (capab != null) {
			capab.setVioMgrExchCapability(cap);
		} else {
			capab = new VioMgrCapability(oid);
			capab.setVioMgrExchCapability(cap);
			cache.put(oid, capab);
		}
	}

	/**
	 * Get the Capability level for a VIOS
	 * 
	 * @param vios
	 *            The Target to get the type for
	 * @return The capability number
	 * @throws VSMException
	 */
	public synchronized Integer getVioMgrCapability(IManageableEndpoint vios)
			throws VSMException {
		final String METHODNAME = "getVioMgrCapability";

		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		Integer retVal = null;
		Long oid = new Long(MEUtils.getTargetOID(vios));
		VioMgrCapability cap = cache.get(oid);
		// Expired entries are not removed from the map. They stay until they are overwritten by a
		// setter or dropped by removeCapability. A null result means either no entry or an expired
		// one.
		if (cap != null && !cap.isCapExpired()) {
			retVal = cap.getVioMgrCapable();
		}
		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME, retVal);
		}

		return retVal;
	}

	/**
	 * Get the Exchange Capability level for a VIOS
	 * 
	 * @param vios
	 *            The Target to get the type for
	 * @return The capability number
	 * @throws VSMException
	 */
	public synchronized Short getVioMgrExchCapability(IManageableEndpoint vios)
			throws VSMException {
		final String METHODNAME = "getVioMgrExchCapability";
		Short retVal = null;

		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		Long oid = new Long(MEUtils.getTargetOID(vios));
		VioMgrCapability cap = cache.get(oid);
		if (cap != null && !cap.isExchCapExpired()) {
			retVal = cap.getVioMgrExchCapable();
		}

		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME, retVal);
		}

		return retVal;
	}

	/**
	 * Remove the capability number for the entity represented by the supplied
	 * OID
	 * 
	 * @param oid
	 *            The supplied OID to remove the capability for
	 */
	public synchronized void removeCapability(Long oid) {
		final String METHODNAME = "removeCapability";

		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Removing a key that is absent, or null, leaves the map unchanged.
		cache.remove(oid);

		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * A non-static inner class, so it can share the outer logger and CLASSNAME. It holds one
	 * timestamp per value so that each value can expire separately.
	 */
	class VioMgrCapability {
		private Long identity;

		private int capability;

		private short exchCapability;

		private long createTime;

		private long exchCreateTime;

		/**
		 * Constructor
		 * 
		 * @param oid
		 *            The OID of the VIOS
		 * @throws VSMException
		 *             If there was a problem
		 */
		private VioMgrCapability(Long oid) throws VSMException {
			final String METHODNAME = "VioMgrCapability";

			if (logger.isLoggable(Level.FINEST)) {
				logger.entering(CLASSNAME, METHODNAME);
			}

			this.identity = oid;

			if (logger.isLoggable(Level.FINEST)) {
				logger.exiting(CLASSNAME, METHODNAME);
			}

		}

		/*
		 * Method to set the VIOS manager capability
		 */
		private void setVioMgrCapability(Integer capValue) {
			// Unboxing a null capValue throws a NullPointerException. For a new entry this happens
			// before the put, so nothing is added to the cache.
			this.capability = capValue;
			this.createTime = System.currentTimeMillis();
		}

		/*
		 * Method to set the VIOS manager exchange capability
		 */
		private void setVioMgrExchCapability(Short exchCapValue) {
			// A null exchCapValue throws a NullPointerException on unboxing, just like the
			// capability setter.
			this.exchCapability = exchCapValue;
			this.exchCreateTime = System.currentTimeMillis();
		}

		/*
		 * Method to get VIOS manager capabilities
		 */
		private Integer getVioMgrCapable() throws VSMException {
			final String METHODNAME = "getVioMgrCapable";
			Integer retVal = null;
			if (logger.isLoggable(Level.FINEST)) {
				logger.entering(CLASSNAME, METHODNAME);
			}

			if (!isCapExpired()) {
				retVal = this.capability;
			}

			if (logger.isLoggable(Level.FINEST)) {
				logger.exiting(CLASSNAME, METHODNAME, retVal);
			}

			return retVal;
		}

		/*
		 * Method to get VIOS manager exchange capabilities
		 */
		private Short getVioMgrExchCapable() throws VSMException {
			final String METHODNAME = "getVioMgrExchCapable";
			Short retVal = null;
			if (logger.isLoggable(Level.FINEST)) {
				logger.entering(CLASSNAME, METHODNAME);
			}

			if (!isExchCapExpired()) {
				retVal = this.exchCapability;
			}

			if (logger.isLoggable(Level.FINEST)) {
				logger.exiting(CLASSNAME, METHODNAME, retVal);
			}

			return retVal;
		}

		/*
		 * Method to decide if the VIOS manager capability has expired
		 */
		private boolean isCapExpired() {
			final String METHODNAME = "isCapExpired";

			long curTime = System.currentTimeMillis();
			// The lifetime is read from the system property on every check, so changing it at run
			// time affects existing entries too. The property is in minutes: a value of 10 gives
			// 600000 ms. When it is unset or not a number, the default of 5 gives 300000 ms.
			long timeToLive = getTimeToLive();
			boolean retVal = false;

			// The comparison is strictly greater than, so an entry exactly timeToLive old is still
			// live. If only the exchange value was ever set, createTime is still 0, so the
			// capability counts as expired and its getter returns null.
			if (curTime - this.createTime > timeToLive) {
				// The capability is older than its time to live
				retVal = true;

			}

			if (logger.isLoggable(Level.FINEST)) {
				logger.exiting(CLASSNAME, METHODNAME, retVal);
			}

			return retVal;
		}

		/*
		 * Method to decide if the VIOS manager exchange capability has expired
		 */
		public boolean isExchCapExpired() {
			final String METHODNAME = "isExchCapExpired";

			long curTime = System.currentTimeMillis();
			long timeToLive = getTimeToLive();
			boolean retVal = false;

			// Same rule as the capability check, but with its own timestamp, so the two values
			// expire independently of each other.
			if (curTime - this.exchCreateTime > timeToLive) {
				// The exchange capability is older than its time to live
				retVal = true;

			}
			if (logger.isLoggable(Level.FINEST)) {
				logger.exiting(CLASSNAME, METHODNAME, retVal);
			}

			return retVal;
		}

		/*
		 * Method to generate a readable string about VIOS manager's capability
		 */
		@Override
		public String toString() {
			String retString = "";
			boolean expired = false;

			long curTime = System.currentTimeMillis();
			long timeToLive = getTimeToLive();

			// The Expired or Live label here reflects only the capability timestamp, not
			// exchCreateTime.
			if (curTime - this.createTime > timeToLive) {
				// The capability is older than its time to live
				expired = true;
			}

			retString += "vios oid=" + this.identity + " capability="
					+ this.capability + " exchCapability=" + this.exchCapability
					+ " createTime=" + this.createTime + " time to live offset="
					+ timeToLive;

			if (expired) {
				retString += " Expired";
			} else {
				retString += " Live";
			}

			return retString;
		}

		/*
		 * Method to get the time-to-live of a cache's data in milliseconds
		 */
		private long getTimeToLive() {
			// set the default time to live to 5 minutes
			return Long
					.getLong(
							"com.ibm.vmcontrol.rf.power.utilities.VioMgrCapabilityCache.TimeToLive",
							TIME_TO_LIVE_DEFAULT)
					* 60 * 1000;
		}

	}
}
