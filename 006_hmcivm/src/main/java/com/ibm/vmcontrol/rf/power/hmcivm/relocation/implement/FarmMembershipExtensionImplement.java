package com.ibm.vmcontrol.rf.power.hmcivm.relocation.implement;

import com.ibm.director.rm.services.farm.membership.extension.IFarmMembershipExtension;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities.PowerUtilities;

import java.util.logging.Level;
import java.util.logging.Logger;

public class FarmMembershipExtensionImplement implements IFarmMembershipExtension {
	/**
	 * Returns the copyright notice.
	 * 
	 * @return String of copyright notice.
	 */
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Acme Systems\n" + "Package: com.ibm.library.graphics\n"
				+ "(C) Copyright Acme Systems 2007, 2012. All Rights Reserved.\n"
				+ "US Government Users Restricted Rights - Use, duplication or\n"
				+ "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
	}

	/**
	 * The class name serves both as the logger name and as the source class passed to every logp
	 * call.
	 */
	private static String CLASS_NAME = FarmMembershipExtensionImplement.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASS_NAME),
			"Power");

	private PowerUtilities utilities;

	/**
	 * Creates an instance of FarmMembershipExtensionImplement.
	 * 
	 * @param util
	 *            -PowerUtilities
	 */
	public FarmMembershipExtensionImplement(PowerUtilities util) {
		// util must not be null. getFarmType and both isHostValid overloads dereference it without
		// a check.
		utilities = util;
	}

	/**
	 * Always returns true, so any host is accepted for a farm of unknown type. host_oid is only
	 * logged and never checked.
	 */
	public boolean canAddToUnknowFarmType(long host_oid) {
		String methodName = "canAddToUnknowFarmType(long)";
		logger.entering(CLASS_NAME, methodName, new Object[] { new Long(host_oid) });

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "host_oid is " + host_oid);

		logger.exiting(CLASS_NAME, methodName);
		return true;
	}

	/**
	 * Gets the farm types defined by this extension.
	 * 
	 * @see com.ibm.director.rm.services.farm.membership.extension.IFarmMembershipExtension#getFarmType()
	 */
	public String getFarmType() {
		String methodName = "getFarmType()";
		logger.entering(CLASS_NAME, methodName);
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "farm type is " + utilities.getFarmType());
		logger.exiting(CLASS_NAME, methodName);
		return utilities.getFarmType();
	}

	/**
	 * Get the Id of this extension.
	 * 
	 * @see com.ibm.director.rm.services.farm.membership.extension.IFarmMembershipExtension#getId()
	 */
	public String getId() {
		// Always returns null, so this extension supplies no id.
		return null;
	}

	/**
	 * @see com.ibm.director.rm.services.farm.membership.extension.IFarmMembershipExtension#isHostValid(long, long)
	 * 
	 *      Returns true if a farm contains hosts of a valid type.
	 *@param sampleHost_oid-
	 *            a sample host id of a host that's already in the farm
	 *@param host_oid-
	 *            the host id
	 * @return true if another host can be added to the farm containing this host.
	 * 
	 */
	public boolean isHostValid(long sampleHost_oid, long host_oid) {

		String methodName = "isHostValid(long, long)";
		logger.entering(CLASS_NAME, methodName, new Object[] { new Long(sampleHost_oid), new Long(host_oid) });
		// Validation is left entirely to PowerUtilities. This method adds only entry, result and
		// exit logging around it.
		boolean result = utilities.isHostValid(sampleHost_oid, host_oid);
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "The valid result is " + result);
		logger.exiting(CLASS_NAME, methodName);
		return result;
	}

	/**
	 * @see com.ibm.director.rm.services.farm.membership.extension.IFarmMembershipExtension#isHostValid(long host)
	 * 
	 *      Returns true if host can be added to a farm with no members
	 *@param host_oid-
	 *            the host id
	 * @return true if the host can be added to an empty farm
	 */
	public boolean isHostValid(long host_oid) {
		// This overload serves the empty-farm case, where there is no sample host to compare
		// against.
		return utilities.isHostValid(host_oid);
	}

}
