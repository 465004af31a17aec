package com.ibm.vmcontrol.rf.power.dpsm.remoterestart;

import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.services.extensions.IVirtualUtilities;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities.RemoteRestartDPSMCommonUtilities;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.endpoint.PlatformManager;
import com.ibm.vmcontrol.rf.power.remoterestart.RSDeviceBean;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class contains implementation code for the Remote Restart DPSM
 * virtual utility methods
 * @security:internal 
 */

@Copyright ("""


Licensed Materials - Property of IBM

(C) Copyright IBM Corp. 2012 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
IBM Corp.


""")
public class RemoteRestartDPSMVirtualUtilities
         implements IVirtualUtilities {
    
    // The lookup id returned by getId is this fully qualified class name, so moving or renaming
    // the class changes the id callers see.
    private static String CLASSNAME = RemoteRestartDPSMVirtualUtilities.class.getName();

    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * Returns the Java class name that implements this interface.
     * @security:internal 
     * @return Java class name of the class that implements IVirtualUtilities.
     */
    public String getId() {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getId");
        }

        return CLASSNAME;
    }

    /**
     * Returns OIDs of the registered VSM managed endpoints or OIDs of the registered VSM 'Other Devices' instances
     * which represent children of the specified Virtualization Endpoint.
     * @security:internal 
     * @param deviceOID identifies a unique VSM Managed Endpoint or 'other device' instance
     * @param role Endpoint role or virtual device role 
     * @param deepSearch make a deep search and return all mappable entities under this device
     * @param locale indicates which language the caller(user) is running in
     * @return the child OIDs, or null if an error occurred while collecting them
     */
    public long[] getChildren(long deviceOID, String role, boolean deepSearch, Locale locale)
            throws VSMException {
        final String METHODNAME = "getChildren";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getChildren");
        }

        // Stays null if anything below throws, which is how callers tell a failure from an empty
        // result.
        long[] oids = null;
        LogUtils.setLocale(locale);
        List<IManageableComponent> children = new ArrayList<IManageableComponent>();

        try {
            IManageableEndpoint targetMEP = MEUtils.getTargetMEP(deviceOID);
            
            // For "ALL" the branch follows the target's own type, while an explicit role is
            // trusted without checking the target. A null role throws here and ends in the catch,
            // so the method returns null.
            if ((role.equals("ALL") && MEUtils.isPlatformManager(targetMEP)) || (role.equals("PLATFORM_MANAGER"))) {
                // add the hosts of this platform manager and, for a deep search, their LPARs
                children.addAll(PlatformManager.getHostsOffPM(targetMEP));
                if (deepSearch) {
                    // The size is fixed before the loop so that only the original hosts are
                    // expanded. LPARs appended during the loop are not revisited and are not asked
                    // for their own LPARs.
                    int numHosts = children.size();
                    for (int i = 0; i < numHosts; i++) {
                        // Entries that are not endpoints get no LPAR lookup, but their OIDs are
                        // still returned below.
                        if (children.get(i) instanceof IManageableEndpoint) {
                            children.addAll(Host.getLpars((IManageableEndpoint) children.get(i)));
                        }
                    }
                }
            } else if ((role.equals("ALL") && MEUtils.isHost(targetMEP)) || (role.equals("HOST"))) {
                children.addAll(Host.getLpars(targetMEP));
            }
            
            // A role or target type that matches neither branch gives a zero-length array, not
            // null.
            oids = new long[children.size()];

            for (int i = 0; i < oids.length; i++) {
                oids[i] = children.get(i).getObjectID();
            }
        } catch (Exception e) {
            // Every exception, including VSMException, is logged and swallowed here. Callers never
            // see it thrown from this method; they get null instead.
            if (logger.isLoggable(Level.SEVERE)) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, e.getLocalizedMessage());
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "getChildren");
        }

        return oids;
    }

    
    /**
     * Extended properties are not provided by this implementation.
     * @security:internal 
     * @param deviceID id for the target device
     * @param commonProperties the common properties for the device
     * @param locale indicates which language the caller(user) is running in
     * @return always null
     */
    public ParameterList getExtendedProperties(long deviceID, ParameterList commonProperties, Locale locale)
            throws VSMException {
        return null;
    }

    /**
     * Metric data is not provided by this implementation.
     * @security:internal 
     * @param deviceID id for the target device
     * @param metricName name of the metric
     * @param expectedDataType the data type expected for the metric value
     * @param stopMonitoring whether monitoring of the device should stop
     * @param locale indicates which language the caller(user) is running in
     * @return always null
     */
    public Property getMetricData(long deviceID, String metricName, int expectedDataType, boolean stopMonitoring, Locale locale)
            throws VSMException {
        return null;
    }

    /**
     * Supported metrics are not provided by this implementation.
     * @security:internal 
     * @param deviceID id for the target device
     * @param availableMetrics list of available performance metrics
     * @param locale indicates which language the caller(user) is running in
     * @return always null
     */
    public List<String> getSupportedMetrics(long deviceID, List<String> availableMetrics, Locale locale)
            throws VSMException {
        return null;
    }

    /**
     * No target is treated as compatible by this implementation.
     * @security:internal 
     * @param targetDeviceID the device oid
     * @param commandID the command to check
     * @return always false
     */
    public boolean isCompatibleTarget(long targetDeviceID, int commandID) {
        return false;
    }

    /**
     * runs command specified by the commandID for the specified device.
     * Command 54 lists the eligible reserved storage devices, command 55 moves a reserved storage device;
     * any other command returns an empty list.
     * @security:internal 
     * @param commandID Value to identify the command to run
     * @param deviceID id for the target device
     * @param params parameters for running command
     * @param context the task action context
     * @param locale indicates which language the caller(user) is running in
     * @return the output property list
     * @exception VSMException if an internal error occurs while performing this request
     */
    public List<Property> runCommand(int commandID, long deviceID, List<Property> params,
            IActivationContext context, Locale locale)
            throws VSMException {

        final String METHODNAME = "runCommand";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        List<Property> returnList;
        
        // Only command 55 uses params, context and locale. Command 54 looks up devices by deviceID
        // alone.
        if (commandID == 54) {
            returnList = RSDeviceBean.convertBeanListToPropertyList(RemoteRestartCommonUtils.getEligibleReservedStorageDevices(deviceID));
        } else if (commandID == 55) {
            returnList = RemoteRestartDPSMCommonUtilities.moveReservedStorageDevice(deviceID, params, context, locale);
        } else {
            // An unknown command is not an error. It returns an empty list, never null.
            returnList = new ArrayList<Property>();
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return returnList;
    }
    
}
