/*
 * Remote restart adapter for the virtual utilities extension point on Power. getChildren looks up
 * the endpoint for a device, then collects either the hosts under a platform manager, optionally
 * with each host's LPARs, or the LPARs of a host, and returns their object IDs. runCommand routes
 * command 54 to the eligible reserved storage device lookup and command 55 to the move of a
 * reserved storage device. Any other command gets an empty list. The other interface methods
 * return fixed false or null results.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.remoterestart;

import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.services.extensions.IVirtualUtilities;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.endpoint.PlatformManager;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCCommonUtilities;
import com.ibm.vmcontrol.rf.power.remoterestart.RSDeviceBean;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RemoteRestartVirtualUtilities implements IVirtualUtilities {

    public static String copyright() {

    	return "\n\nLicensed Materials - Property of Examplo\n"
    				+ "Package: com.ibm.library.graphics\n"
    				+ "(C) Copyright Examplo Corp. 2007, 2012. All Rights Reserved.\n"
    				+ "US Government Users Restricted Rights - Use, duplication or\n"
    				+ "disclosure restricted by GSA ADP Schedule Contract with Examplo Corp.\n\n"
    			;
    }
	
    /**
     * Static fields initialise in textual order, so this must stay above the logger, which reads
     * it.
     */
    private static String CLASSNAME = RemoteRestartVirtualUtilities.class.getName();

	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(RemoteRestartVirtualUtilities.CLASSNAME), "Power");

	/**
	 * @return a unique identifier for the adapter
	 */
	public String getId() {
		if( logger.isLoggable(Level.FINER) ){
			logger.entering(CLASSNAME, "getId");
		}
		return CLASSNAME;
	}

	/**
	 * Always false, whatever the device or command.
	 */
	public boolean isCompatibleTarget(long targetDeviceID, int commandID) {
		return false;
	}

	/**
	 * @param deviceOID
	 * @param role
	 * @param deepSearch
	 * @param locale
	 * @return an array of OIDs of the children of the MEP, or null on failure
	 */
	public long[] getChildren(long deviceOID, String role, boolean deepSearch, Locale locale) throws VSMException {

		// Enter the scope of the method
		final String METHODNAME = "getChildren";
		if( logger.isLoggable(Level.FINER) ){
			logger.entering(CLASSNAME, "getChildren");
		}
	
		// Stays null when an exception is thrown before the array is allocated, which is how
		// callers see a failure.
		long[] oids = null;
		
		//  Ensure Locale is set
		LogUtils.setLocale( locale );
		
		List<IManageableComponent> children = new ArrayList<IManageableComponent>();
		
		try {
			
			IManageableEndpoint targetMEP = MEUtils.getTargetMEP( deviceOID );
			
			// With "ALL" the branch is chosen by what kind of endpoint the device is, while
			// "PLATFORM_MANAGER" forces the host lookup. A null role throws NullPointerException,
			// which the catch below logs before returning null.
			if ( (role.equals("ALL") && MEUtils.isPlatformManager(targetMEP)) || role.equals("PLATFORM_MANAGER")) {
				children.addAll( PlatformManager.getHostsOffPM( targetMEP ) );
				if (deepSearch) {
					// add the LPARs of each host as well.
					int numHosts = children.size();
					// numHosts is fixed before the loop, so LPARs appended during it are not
					// visited. For example, 2 hosts with 3 LPARs each give a list of 8, but only
					// indexes 0 and 1 are checked.
					for (int i = 0; i < numHosts; i++) {
						if (children.get(i) instanceof IManageableEndpoint ) {
							children.addAll( Host.getLpars((IManageableEndpoint) children.get(i)) );
						}
					}
				}
			}
			else if ( (role.equals("ALL") && MEUtils.isHost( targetMEP )) || role.equals("HOST")) {
				// "HOST", or "ALL" on a host endpoint, returns only that host's LPARs. Any other
				// role adds nothing.
				children.addAll( Host.getLpars(targetMEP));
			}
			
			// A role matching neither branch leaves the list empty and gives a zero-length array,
			// not null.
			oids = new long[ children.size() ];
			
			for ( int i = 0; i < oids.length; i++ ) {
				oids[i] = children.get( i ).getObjectID();
			}
		} catch ( Exception e ) {
			// Every exception is logged and swallowed. If it comes while copying IDs, the returned
			// array is partly filled, with zeros in the slots not yet set.
			if( logger.isLoggable(Level.SEVERE))
				logger.severe(e.getLocalizedMessage());
		}

		// Exit the trace scope
		if( logger.isLoggable(Level.FINER) ){
			logger.exiting(CLASSNAME, "getChildren");
		}
		return oids;
	}

	public ParameterList getExtendedProperties(long deviceID,
			ParameterList commonProperties, Locale locale)
			throws VSMException {
		// No extended properties are provided; the result is always null.
		return null;
	}

	public List<Property> runCommand(int commandID, long deviceID,
			List<Property> params, IActivationContext context,
			Locale locale) throws VSMException {
		
		// Enter the scope of the method
		final String METHODNAME = "runCommand";
		if( logger.isLoggable(Level.FINER) ){
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		List<Property> returnList = null;
		
		// The bean list of eligible devices is converted into a Property list for the caller.
		if (commandID == 54) {
			// Get the reserved storage devices eligible for this device
			returnList = RSDeviceBean.convertBeanListToPropertyList(RemoteRestartCommonUtils.getEligibleReservedStorageDevices( deviceID ));
		} else if (commandID == 55) {
			// Move a reserved storage device
			returnList = RemoteRestartHMCCommonUtilities.moveReservedStorageDevice( deviceID, params, context, locale );
		} else {
		    // Unrecognised command IDs give an empty list rather than null.
		    returnList = new ArrayList<Property>();
		}
		
		
		// Exit the trace scope
		if( logger.isLoggable(Level.FINER) ){
			logger.exiting(CLASSNAME, METHODNAME);
		} 
		
		return returnList;
	}

	public Property getMetricData(long deviceID, String metricName,
			int expectedDataType, boolean stopMonitoring, Locale locale) throws VSMException {
		// No metric data is provided; the result is always null.
		return null;
	}

	public List<String> getSupportedMetrics(long deviceID,
			List<String> availableMetrics, Locale locale) throws VSMException {
		// No metrics are reported as supported; the result is always null.
		return null;
	}

}
