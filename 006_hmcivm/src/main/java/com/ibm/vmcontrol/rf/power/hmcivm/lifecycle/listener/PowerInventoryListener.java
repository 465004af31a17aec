/*
 * Receives discovery status callbacks and, when a discovery finishes, passes that discovery's id
 * to Utils.markInvComplete. Progress updates are accepted but ignored, and stop does no work
 * beyond tracing, so discoveryComplete is the only method here that has an effect.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.listener;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PowerInventoryListener implements IExtendedDiscoveryStatusListener {

    public static String copyright() {
        return ("\n\nLicensed Materials - Property of Example Vendor" + "\n" + "Package: com.ibm.library.graphics" + "\n"
                + "(C) Copyright Example Vendor 2007, 2012. All Rights Reserved." + "\n"
                + "US Government Users Restricted Rights - Use, duplication or"
                + "\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n");
    }

    /**
     * Used as the class name in every entering, exiting and logp call, so trace records from this
     * listener can be filtered by class.
     */
    private static final String CLASSNAME = PowerInventoryListener.class.getName();

    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * Stops the listener; only traces entry and exit.
     */
    public void stop() {
        String MethodName = "stop";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, MethodName);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, MethodName);
        }
    }

    /**
     * Invoked on an inventory completion.
     * 
     * @param discoveryId
     *            id of the completed discovery
     * @param collectionStatus
     *            Resource collection
     */
    public void discoveryComplete(String discoveryId, ResourceCollectionStatus collectionStatus) {
        String MethodName = "discoveryComplete";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, MethodName);
        }

        // The collection status is only logged here, at FINEST, and is never passed on; only the
        // discovery id reaches the completion marker.
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, MethodName, "ResourceCollectionStatus: " + collectionStatus);
        }
        // This runs on the thread that delivers the callback, with no executor, so
        // discoveryComplete returns only after the marker call returns, and any exception it
        // throws is not caught here.
        Utils.markInvComplete(discoveryId);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, MethodName);
        }
    }

    /**
     * Invoked on an inventory progress update.
     * 
     * @param discoveryId
     *            id of the running discovery
     * @param collectionStatus
     *            Resource collection
     */
    public void discoveryProgressUpdate(String discoveryId, ResourceCollectionStatus collectionStatus) {
    }
}
