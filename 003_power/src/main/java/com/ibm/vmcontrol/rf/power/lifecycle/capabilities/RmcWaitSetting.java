package com.ibm.vmcontrol.rf.power.lifecycle.capabilities;

import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.endpoint.RmcData;
import com.ibm.vmcontrol.rf.power.utilities.JobLogUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A RmcWaitSetting object is used to describe the operational data associated 
 * with a request to wait for the RMC connection to become active.
 */
public class RmcWaitSetting
{
	static String copyright()
	{
		return "\n\nLicensed Materials - Property of Example Corp.\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	/* Class name */
	private static String CLASSNAME = RmcWaitSetting.class.getName();
	private final static CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	//
	// Constants
	//

	/* OPTIONAL: RMC wait attribute  */
	private static final String		PROP_NAME_MAXIMUM_WAIT_TIME	= "MaximumRmcWaitTime";	// system property overriding the maximum wait time
	private static final long		MAXIMUM_WAIT_TIME_DEFAULT	= 30;					// nbr minutes; maximum wait time (default = 30)
	/**
	 * 1 * 60 * 1000 = 60,000 ms; each loop pass sleeps this long.
	 */
	private static final long		ONE_MINUTE					= 1 * 60 * 1000;		// nbr milliseconds in one minute

	/* Error related messages */
	private static final String		INFO_573    				= "573";
	private static final String		INFO_574    				= "574";
	private static final String		INFO_575    				= "575";
	private static final String		WARN_576    				= "576";
	private static final String		ERROR_577       			= "577";

	/* Default message texts */
	private static final String		MSG_TXT_573					= "Processing the request to wait up to %d minutes for the RMC connection to become active.";
	private static final String		MSG_TXT_574					= "Waiting for the RMC connection to become active. The current state of the RMC connection is \"%s\". Minutes remaining on the wait request: %d";
	private static final String		MSG_TXT_575					= "The RMC connection is now \"Active\". The edit virtual resources request will proceed.";
	private static final String		MSG_TXT_576					= "The RMC connection did not become active during requested wait interval. The edit virtual resources request will proceed.";
	private static final String		MSG_TXT_577					= "The following value was specified and is not in the required range: %d. The value specified for the RMC wait attribute must be a number in the range of %d-%d.";

	/* Resource type for the attribute */
	private static final String		RSC_TYPE_RMC_WAIT			= "RmcWaitSetting";

	/* Property name for the LPAR */
	private static final String		PROP_NAME_RMC_WAIT			= "RmcWait";

	//
	// Member variables
	//

	/* Wait time */
	private long					waitTime					= 0;

	//
	// Constructors
	//

	/**
	 * Constructs a RmcWaitSetting with the specified value.
	 * 
	 * @param waitTime			- wait time (in minutes)
	 */
	public RmcWaitSetting(long waitTime)
	{
		// No range check here; the range is enforced by getWaitTimePropertyValue.
		this.waitTime = waitTime;
	}

	//
	// Methods
	//

	/**
	 * Gets the wait time.
	 * 
	 * @return					wait time (in minutes)
	 */
	public long getWaitTime()
	{
		return waitTime;
	}

	/**
	 * Sets the wait time.
	 * 
	 * @param waitTime			- wait time (in minutes)
	 */
	public void setWaitTime(long waitTime)
	{
		this.waitTime = waitTime;
	}

	/**
	 * Waits for the RMC connection to become active.
	 * 
	 * @param rmcData			RMC data of interest
	 * @param activationContext	activation context (used for logging messages to the Job Log)
	 * @return					RMC state
	 * @throws VSMException		if an error occurs
	 */
	public RmcData.RmcState waitForRmcActive(RmcData rmcData, final IActivationContext activationContext) throws VSMException
	{
		final String METHODNAME = "waitForRmcActive";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

		// Set before the try so the finally block has a state to report even when the first read
		// throws.
		RmcData.RmcState rmcState = RmcData.RmcState.UNKNOWN;
		final IManageableEndpoint targetMEP = rmcData.getTargetMEP();
		try {
			// Get the initial state value
			rmcState = rmcData.getRmcState();
			// The finally block still runs on this return, so the "now Active" message is logged
			// even when no wait took place.
			if (rmcState == RmcData.RmcState.ACTIVE) {
				return rmcState;
			}

			// Report the requested wait
			if (activationContext != null) {
				String[] subs = {Long.toString(this.waitTime)};
				String dftMsg = String.format(MSG_TXT_573, this.waitTime);
				String trnsMsg = LogUtils.pMsgI(INFO_573, subs, dftMsg, CLASSNAME, METHODNAME);
				JobLogUtils.jobLog(activationContext, trnsMsg, 50, targetMEP);
			}
			else if (logger.isLoggable(Level.FINEST)) {
				logger.finest(String.format(MSG_TXT_573, this.waitTime));
			}

			// Wait for the specified number of minutes
			for (long i = this.waitTime; i > 0; i--) {
				// The first pass has no progress message because the start of the wait was just
				// reported. Example with waitTime 3: progress messages show 2 and then 1 minutes
				// remaining.
				if (i < this.waitTime) {
					if (activationContext != null) {
						// The translated message takes the NLS form of the state, while the
						// default text uses toString.
						String[] subs = {rmcState.toNlsString(), Long.toString(i)};
						String dftMsg = String.format(MSG_TXT_574, rmcState.toString(), i);
						String trnsMsg = LogUtils.pMsgI(INFO_574, subs, dftMsg, CLASSNAME, METHODNAME);
						JobLogUtils.jobLog(activationContext, trnsMsg, 50, targetMEP);
					}
					else if (logger.isLoggable(Level.FINEST)) {
						logger.finest(String.format(MSG_TXT_574, rmcState.toString(), i));
					}
				}

				// Sleep 1 minute
				try {
					// If the sleep ends early, that minute is still counted and the state is
					// polled again.
					Thread.sleep(ONE_MINUTE);
				}
				catch (Exception e) {
					// nothing to do
				}

				// Get the RMC state
				rmcState = rmcData.getRmcState();
				if (rmcState == RmcData.RmcState.ACTIVE) {
					return rmcState;
				}
			}
			return rmcState;
		}
		finally {
			// Runs on every exit: the early return, a timeout, or an exception from getRmcState.
			// On an exception, rmcState keeps the last value read (UNKNOWN if the first read
			// failed), so the warning is logged before the exception propagates.
			if (rmcState == RmcData.RmcState.ACTIVE) {
				if (activationContext != null) {
					String trnsMsg = LogUtils.pMsgI(INFO_575, null, MSG_TXT_575, CLASSNAME, METHODNAME);
					JobLogUtils.jobLog(activationContext, trnsMsg, 50, targetMEP);
				}
				else if (logger.isLoggable(Level.FINEST)) {
					logger.finest(MSG_TXT_575);
				}
			}
			else {
				if (activationContext != null) {
					String trnsMsg = LogUtils.pMsgW(WARN_576, null, MSG_TXT_576, CLASSNAME, METHODNAME);
					JobLogUtils.jobLog(activationContext, trnsMsg, 50, targetMEP);
				}
				else if (logger.isLoggable(Level.FINEST)) {
					logger.finest(MSG_TXT_576);
				}
			}

			if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, new String("rmcState=" + rmcState));
		}
	}

	/**
	 * Gets the wait time property value from resource.
	 * 
	 * @param resource			- resource of interest
	 * @return					wait time property value
	 * @throws VSMException		if an error occurs
	 */
	public static long getWaitTimePropertyValue(ResourceInstance resource) throws VSMException
	{
		final String METHODNAME = "getWaitTimePropertyValue";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

		// Get the value for the wait time
		long rmcWait = 0;
		// Any other resource type leaves the value at 0, which means no wait and always passes the
		// range check.
		if (isRmcWaitResource(resource)) {
			Property prop = resource.getProperty(PROP_NAME_RMC_WAIT);
			if (prop != null) {
				// The property value must be a Long, or the cast throws ClassCastException.
				rmcWait = (Long)prop.getValueObject();
			}
		}
		if (logger.isLoggable(Level.FINEST)) logger.finest("rmcWait=" + rmcWait);

		// Verify
		long maxWaitTime = getMaxWaitTime();
		// The valid range is 0 to the maximum, both ends included. With the default maximum of 30,
		// a value of 31 or -1 is rejected with message 577.
		if (rmcWait < 0 || rmcWait > maxWaitTime) {
			String[] subs = {Long.toString(rmcWait), "0", Long.toString(maxWaitTime)};
			String dftMsg = String.format(MSG_TXT_577, rmcWait, 0, maxWaitTime);
			throw new VSMException(LogUtils.pMsgE(ERROR_577, subs, dftMsg, CLASSNAME, METHODNAME));
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
		return rmcWait;
	}
	
	/**
	 * Checks if the specified resource corresponds to a resource type 
	 * that can be used for the RMC wait.
	 * 
	 * @param resource			- resource of interest
	 * @return					true	= resource is valid to use
	 * @return					false	= resource is not valid for the RMC wait
	 */
	public static boolean isRmcWaitResource(ResourceInstance resource)
	{
		// Exact, case-sensitive match on the resource type.
		return resource.getResourceType().equals(RSC_TYPE_RMC_WAIT);
	}
	
	/**
	 * Modifies the build capabilities associated with the specified action.
	 * 
	 * @param action			action Capability to be updated 
	 * @param sysName			system name
	 * @param lparMEP			- LPAR MEP (parent Manageable Endpoint) of interest
	 * @throws VSMException		if an error occurs
	 */
	public static void initCapabilities(Capability action, String sysName, IManageableEndpoint lparMEP) throws VSMException
	{
		final String METHODNAME = "initCapabilities";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		
		//
		// Update the RMC wait parameter (known parameter type 393)
		//
		ParameterLong rmcWaitParm = (ParameterLong)action.getKnownParameter(393);
		// If the action has no such parameter, it is left unchanged. If the parameter exists, it
		// must be a ParameterLong.
		if (rmcWaitParm != null) {
			if (logger.isLoggable(Level.FINEST)) logger.finest("rmcWait parameter found, setting parameter attributes");
			// Min, max and default match the checks in getWaitTimePropertyValue, so any accepted
			// input passes validation. A value of 0 means no wait.
			rmcWaitParm.setMin(0L);
			rmcWaitParm.setMax(getMaxWaitTime());
			rmcWaitParm.setValue(0L);
			rmcWaitParm.getProperty().setDefaultValue(0);
			rmcWaitParm.setIncrement(1L);
			rmcWaitParm.setLabel("rmcwait");
			rmcWaitParm.setDescription(LogUtils.pMsg("CLI_RMC_WAIT_DESC", null, "RMC Wait Time"));
			// The property name and the resource type set here must match what
			// getWaitTimePropertyValue and isRmcWaitResource read back.
			rmcWaitParm.setPropertyName(PROP_NAME_RMC_WAIT);
			rmcWaitParm.setPropertyType(8);
			rmcWaitParm.setResourceId(lparMEP.getGUID());
			rmcWaitParm.setResourceInstanceType(RSC_TYPE_RMC_WAIT);
			rmcWaitParm.setResourceInstanceName(sysName);
			rmcWaitParm.setVisibility(Parameter.Visible.ACTIVE);
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}

	//
	// Private/protected methods
	//
	
	/**
	 * Gets the maximum wait time - value is optionally overridden 
	 * by the MaximumRmcWaitTime system property.
	 * 
	 * @return					maximum wait time value
	 */
	private static long getMaxWaitTime()
	{
		long maxWaitTime = MAXIMUM_WAIT_TIME_DEFAULT;
		
		// See if an override has been set
		Long override = Long.getLong(PROP_NAME_MAXIMUM_WAIT_TIME);
		// The override applies only when it is positive. If the property is missing, cannot be
		// parsed (Long.getLong returns null) or is 0 or less, the default of 30 is kept. Example:
		// -DMaximumRmcWaitTime=60 gives 60.
		if (override != null && override.longValue() > 0) {
			maxWaitTime = override.longValue();
		}
		if (logger.isLoggable(Level.FINEST)) logger.finest("maxWaitTime=" + maxWaitTime);
		
		return maxWaitTime;
	}
}
