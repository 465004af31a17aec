package com.ibm.vmcontrol.rf.power.dpsm.metrics;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class provides an object to hold metric definitions and initialization data
 */

@Copyright("\n\n"
        + "Licensed Materials - Property of IBM\n\n"
        + "(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n" + "\n\n")
public class MetricCommandContext {

    /**
     * Every field starts as an empty string, empty array, zero or false, so a context built with
     * the no-argument constructor never returns null from its getters. The argument constructors
     * store whatever they are given, including null.
     */
    private String mtms = "";

    private String guid = "";

    private String[] viosLparIds = new String[]{};

    private String[] viosNames = new String[]{};

    private int numLPARs = 0;

    private boolean isLPAR = false;

    private String lparID = "";

    private String lparName = "";

    private String lparHostGUID = "";

    private long lparHostOID = 0;

    private String procPoolID = "";

    private String phyPortID = "";

    private boolean dpsm = false;

    private static final String CLASSNAME = "MetricCommandContext";

    /**
     * Logger.
     */
    private static final CommonLogger logger = new CommonLogger(Logger
            .getLogger(CLASSNAME), "Power");

    /**
     * List of the supported metrics.
     */
    private Vector<String> monitoredMetrics;

    /**
     * Default constructor
     */
    public MetricCommandContext() {

        // This repeats the field initializers, so a default context is always fully blank: empty
        // ids and names, zero LPARs, not an LPAR and not DPSM.
        mtms = "";
        guid = "";
        viosLparIds = new String[]{};
        viosNames = new String[]{};
        numLPARs = 0;
        isLPAR = false;
        lparID = "";
        lparName = "";
        lparHostGUID = "";
        lparHostOID = 0;
        dpsm = false;
        procPoolID = "";
        phyPortID = "";
        // initialize empty metrics vector
        monitoredMetrics = new Vector<String>();
    }

    /**
     * 
     * @param mtms
     * @param guid
     * @param viosLparIds
     * @param viosNames
     * @param dpsm
     */
    public MetricCommandContext(String mtms, String guid,
            String[] viosLparIds, String[] viosNames, int numLPARs,
            String lparID, String lparName, String lparHostGUID,
            long lparHostOID, boolean isLPAR, boolean dpsm) {
        // The arrays are stored by reference, not copied. Later changes to the caller's arrays
        // show through getViosLparIds and getViosNames.
        this.mtms = mtms;
        this.guid = guid;
        this.viosLparIds = viosLparIds;
        this.viosNames = viosNames;
        this.numLPARs = numLPARs;
        this.isLPAR = isLPAR;
        this.lparID = lparID;
        this.lparName = lparName;
        this.lparHostGUID = lparHostGUID;
        this.lparHostOID = lparHostOID;

        this.dpsm = dpsm;
        // This constructor takes no processor pool or physical port, so both start empty and must
        // be set through their setters.
        this.procPoolID = "";
        this.phyPortID = "";
        // initialize empty metrics vector
        monitoredMetrics = new Vector<String>();
    }

    /**
     * @param mtms
     * @param guid
     * @param viosLparIds
     * @param viosNames
     * @param numLPARs
     * @param viosLparId
     * @param viosName
     * @param lparHostGUID
     * @param lparHostOID
     * @param procPoolID
     * @param phyPortID
     * @param dpsm
     */
    public MetricCommandContext(String mtms, String guid,
            String[] viosLparIds, String[] viosNames, int numLPARs,
            String viosLparId, String viosName, String lparHostGUID,
            long lparHostOID, String procPoolID, String phyPortID,
            boolean isLPAR, boolean dpsm) {
        this.mtms = mtms;
        this.guid = guid;
        this.viosLparIds = viosLparIds;
        this.viosNames = viosNames;
        this.numLPARs = numLPARs;
        // The VIOS LPAR id and name fill the general lparID and lparName fields, so getLparID and
        // getLparName return them.
        this.lparID = viosLparId;
        this.lparName = viosName;
        this.isLPAR = isLPAR;
        this.lparHostGUID = lparHostGUID;
        this.lparHostOID = lparHostOID;

        this.procPoolID = procPoolID;
        this.phyPortID = phyPortID;
        this.dpsm = dpsm;
        // initialize empty metrics vector
        monitoredMetrics = new Vector<String>();
    }

    /**
     * Returns the mtms
     * 
     * @return String the mtms
     */
    public String getMtms() {
        return this.mtms;
    }

    /**
     * 
     * Returns the ViosLparIds
     * 
     * @return String [] viosLparIds
     */
    public String[] getViosLparIds() {
        // This returns the stored array itself, so writing into it changes this context.
        return this.viosLparIds;
    }

    /**
     * 
     * Returns the ViosNames
     * 
     * @return String [] viosNames
     */
    public String[] getViosNames() {
        return this.viosNames;
    }

    /**
     * Returns the lparID
     * 
     * @return String lparID
     */
    public String getLparID() {
        return this.lparID;
    }

    /**
     * Sets the lparID
     * 
     * @param vLparID
     * 
     */
    public void setLparID(String vLparID) {
        this.lparID = vLparID;
    }

    /**
     * Returns the dpsm flag
     * 
     * @return boolean
     */
    public boolean isDPSM() {
        return dpsm;
    }

    /**
     * Sets the procPoolID
     * 
     * @param procPoolID
     * 
     */
    public void setProcPoolID(String procPoolID) {
        this.procPoolID = procPoolID;
    }

    /**
     * Returns the procPoolID
     * 
     * @return String procPoolID
     */
    public String getProcPoolID() {
        return this.procPoolID;
    }

    /**
     * Sets the phyPortID
     * 
     * @param phyPortID
     * 
     */
    public void setPhyPortID(String phyPortID) {
        this.phyPortID = phyPortID;
    }

    /**
     * Returns the phyPortID
     * 
     * @return String phyPortID
     */
    public String getPhyPortID() {
        return this.phyPortID;
    }

    /**
     * Returns the lparHostGUID
     * 
     * @return lparHostGUID
     */
    public String getLparHostGUID() {
        return this.lparHostGUID;
    }

    /**
     * Sets the lparHostGUID
     * 
     * 
     */
    public void setLparHostGUID(String lparHostGUID) {
        this.lparHostGUID = lparHostGUID;
    }

    /**
     * @return the guid for this LPAR.
     */
    public String getGuid() {
        return this.guid;
    }

    /**
     * Sets the guid for this LPAR.
     * 
     * @param guid
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * @return the isLPAR
     */
    public boolean isLPAR() {
        return isLPAR;
    }

    /**
     * Sets the isLPAR attribute.
     * 
     * @param isLPAR
     */
    public void setLPAR(boolean isLPAR) {
        this.isLPAR = isLPAR;
    }

    /**
     * @return the numLPARs on the Host
     */
    public int getNumLPARs() {
        // For a context that is not an LPAR, the count is read again from the host on every call
        // and overwrites any value set through setNumLPARs. For an LPAR context, the stored value
        // is returned unchanged.
        final String METHODNAME = "getNumLPARs";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // if this is not a Virtual Server
        if (!this.isLPAR()) {

            // get the Host Lpars
            IManageableEndpoint host = null;

            try {

                // The guid is used as the host's endpoint id here, so it must be set before this
                // is called on a host context.
                host = RscUtils.getMepByGuid(this.getGuid());

                // Is this a Host instance?
                if (MEUtils.isHost(host)) {
                    List lpars = Host.getLpars(host);
                    // If the endpoint is not a Host, this is skipped and the previous count is
                    // kept.
                    this.numLPARs = lpars.size();
                }

            } catch (VSMException e) {
                // A lookup failure reports zero LPARs instead of throwing. The error is only
                // logged, at SEVERE level.
                this.numLPARs = 0;
                if (logger.isLoggable(Level.SEVERE)) {
                    logger.logp(Level.SEVERE, CLASSNAME,
                            METHODNAME, e.getLocalizedMessage());
                }
            }
        }
        return numLPARs;
    }

    /**
     * Sets the numLPARs on the host
     * 
     * @param numLPARs
     */
    public void setNumLPARs(int numLPARs) {
        this.numLPARs = numLPARs;
    }

    /**
     * @return the lparHostOID
     */
    public long getLparHostOID() {
        return lparHostOID;
    }

    /**
     * Sets the lparHostOID attribute.
     * 
     * @param lparHostOID
     */
    public void setLparHostOID(long lparHostOID) {
        this.lparHostOID = lparHostOID;
    }

    /**
     * 
     * Returns the LPAR Name
     * 
     * @return lparName
     */
    public String getLparName() {
        return this.lparName;
    }

    /**
     * Sets the lparName
     * 
     * @param lparName
     */
    public void setLparName(String lparName) {
        this.lparName = lparName;
    }

    /**
     * Sets the dpsm flag
     * 
     * @param dpsm
     * 
     */
    public void setDPSM(boolean dpsm) {
        this.dpsm = dpsm;
    }

    /**
     * Sets the mtms as String
     * 
     * @param mtms
     */
    public void setMtms(String mtms) {
        this.mtms = mtms;
    }

    /**
     * Adds a metric to the vector of supported metrics. Returns true if success
     * or false.
     */
    public boolean addMetric(String metricName) {
        // A name already in the list is not added again, so the list holds no duplicates and false
        // means the metric was already present.
        boolean added = false;
        if (!this.monitoredMetrics.contains(metricName)) {
            added = this.monitoredMetrics.add(metricName);
        }
        return added;
    }

    /**
     * removes a metric from the vector of supported metrics. Returns true or
     * false. True if successfully removed the specified name.
     */
    public boolean removeMetric(String metricName) {
        // Because addMetric never stores duplicates, removing the first match removes the metric
        // completely.
        return this.monitoredMetrics.remove(metricName);
    }

    /**
     * clears all metrics from the vector of supported metrics.
     */
    public void clearMetrics() {
        this.monitoredMetrics.clear();
    }

    /**
     * @return the length of the vector of supported metrics.
     */
    public int getMetricCount() {
        return this.monitoredMetrics.size();
    }

    /**
     * @param metricName
     * @return true if metricName is in the vector of supported metrics.
     */
    public boolean isMonitoring(String metricName) {
        return this.monitoredMetrics.contains(metricName);
    }

}
