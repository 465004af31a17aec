package com.ibm.vmcontrol.rf.power.lifecycle.properties;

import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.vmcontrol.rf.power.endpoint.RmcData;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds whether these properties are active and their RMC data. The static helper reads the
 * query-server flag from a parameter list.
 */
public class QueryServerProperties {
    static String copyright() {
        return "\n\nLicensed Materials - Property of Acme Systems\nPackage: com.ibm.library.graphics\n(C) Copyright Acme Systems 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    }

    private static String CLASSNAME = QueryServerProperties.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * Indicates whether these properties are active or not
     */
    private boolean isActive = false;

    /**
     * Stores the Rmc Data
     */
    private RmcData rmcData = null;

    /**
     * @return the isActive boolean
     */
    public boolean isActive() {
        return isActive;
    }

    /**
     * @param isActive the isActive boolean to set
     */
    public void isActive(boolean isActive) {
        this.isActive = isActive;
    }

    /**
     * @return the rmcData
     */
    public RmcData getRmcData() {
        return rmcData;
    }

    /**
     * @param rmcData
     * @see com.ibm.vmcontrol.rf.power.lifecycle.properties.QueryServerProperties#rmcData
     */
    public void setRmcData(RmcData rmcData) {
        this.rmcData = rmcData;
    }

    /**
     * @param properties The parameter list to look for to see if a query
     *        from the server side is requested
     * @return true if a query is requested, otherwise false.
     */
    public static boolean isQueryRequested(ParameterList properties) {
        // properties must not be null. A parameter 392 of any type other than ParameterBoolean
        // fails the cast with ClassCastException.
        final String METHODNAME = "isQueryRequested";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        boolean queryServer = false;

        // 392 is the key of the query server property
        ParameterBoolean queryServerParm = (ParameterBoolean) properties.getParameter(392);

        // True only when the parameter exists, holds a value, and that value is true. An absent or
        // unset parameter reads as false.
        if (queryServerParm != null && queryServerParm.getProperty().getValueObject() != null) {
            if (queryServerParm.getValue()) {
                queryServer = true;
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, new String("queryServer=" + queryServer));
        }

        return queryServer;
    }

}
