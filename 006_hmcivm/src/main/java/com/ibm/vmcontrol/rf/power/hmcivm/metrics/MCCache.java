/*
 * Holds the data the metrics code keeps for one target: its object IDs, type code, platform
 * manager kind and version, processor level and sample rate, lazily loaded resource pool names and
 * shared modes, and a list of supported metrics. Identity fields come from the constructors or
 * setters. The pool and shared-mode getters pass this object to Utils while their field is still
 * null, then return whatever the field holds. setType must run before setSharedMemModeCapable,
 * because that setter reads the type.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.metrics;

import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;

import java.util.List;

/**
 * This is a cache entry to save some basic information for a target MC.
 */

public class MCCache {

    /**
     * Returns a fixed multi-line notice string and reads no instance state.
     */
    public static String copyright() {
        return ("\n\nLicensed Materials - Property of Example Vendor\n" +
                "Package: com.ibm.library.graphics\n" +
                "(C) Copyright Example Vendor 2007, 2012. All Rights Reserved.\n" +
                "US Government Users Restricted Rights - Use, duplication or\n" +
                "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n");
    }
    private long targetOID = -1L;
    private long platformManagerOID = -1L;
    private long hostOID = -1L;
    private boolean isHMC = false;
    private String platformVersion = null;
    /**
     * Type code assigned by MCCacheUtils; -1 means not yet classified, and fillMCCache treats that
     * value as a signal to classify the target.
     */
    private int type = -1;
    private String processorLevel = null;
    private boolean sharedMemModeCapable;
    private String metricsSampleRate = null;
    
    // Cached resource pool data
    private String memPoolName = null;
    private String procPoolName = null;
    /**
     * Typed as Object so it can hold either a Boolean mode or a String marker; getMemSharedMode
     * turns the marker into null.
     */
    private Object memSharedMode = null;
    private Boolean procSharedMode = null;
    
    // Cached supported metrics
    private List<String> supportedMetrics = null;

    /**
     * Builds a complete entry; processor level stays null and shared-memory capability stays false
     * until set separately.
     */
    public MCCache(long targetOID, long platformManagerOID, long hostOID,
            boolean isHMC, String platformVersion, int type) {
        this.targetOID = targetOID;
        this.platformManagerOID = platformManagerOID;
        this.hostOID = hostOID;
        this.isHMC = isHMC;
        this.platformVersion = platformVersion;
        this.type = type;
        this.processorLevel = null;
        this.sharedMemModeCapable = false;
    }

    /**
     * Builds a partial entry from the two object IDs only; host -1, type -1 and a null platform
     * version mark what fillMCCache or the caller must still supply.
     */
    public MCCache(long targetOID, long platformManagerOID) {
        this.targetOID = targetOID;
        this.platformManagerOID = platformManagerOID;
        this.hostOID = -1L;
        this.isHMC = false;
        this.platformVersion = null;
        this.type = -1;
        this.processorLevel = null;
        this.sharedMemModeCapable = false;
    }

    public boolean isHMC() {
        return isHMC;
    }

    public void setHMC(boolean isHMC) {
        this.isHMC = isHMC;
    }

    public long getPlatformManagerOID() {
        return platformManagerOID;
    }

    public String getPlatformVersion() {
        return platformVersion;
    }

    public void setPlatformVersion(String platformVersion) {
        this.platformVersion = platformVersion;
    }

    public String getProcessorLevel() {
        return processorLevel;
    }

    /**
     * Reads the current type, so an entry still at type -1 stores false even when true is passed.
     * Example: type 3 with true stores true, while type 4 with true stores false.
     */
    public void setSharedMemModeCapable(boolean shMemCapable) {
        // Only LPAR (3) and host (2) targets can be shared memory capable
        if (getType() == 3
                || getType() == 2)
            this.sharedMemModeCapable = shMemCapable;
        else
            this.sharedMemModeCapable = false;
    }

    public boolean isSharedMemModeCapable() {
        return sharedMemModeCapable;
    }

    public void setProcessorLevel(String procLevel) {
        this.processorLevel = procLevel;
    }

    public long getTargetOID() {
        return targetOID;
    }

    public int getType() {
        return type;
    }

    public void setType(int targetMCType) {
        type = targetMCType;
    }

    public void setHostOID(long OID) {
        hostOID = OID;
    }

    public long getHostOID() {
        return hostOID;
    }

    public void setMetricsSampleRate(String metricsSampleRate) {
        this.metricsSampleRate = metricsSampleRate;
    }

    public String getMetricsSampleRate() {
        return metricsSampleRate;
    }

    /**
     * Reports only the identity fields; pool names, shared modes, sample rate, processor level and
     * supported metrics are left out.
     */
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        sb.append("MEP Cache data, ");

        sb.append("targetOID: ");
        sb.append(targetOID);
        sb.append("\n");

        sb.append("platformManagerOID: ");
        sb.append(platformManagerOID);
        sb.append("\n");

        sb.append("hostOID: ");
        sb.append(hostOID);
        sb.append("\n");

        sb.append("platformVersion: ");
        sb.append(platformVersion);
        sb.append("\n");

        sb.append("isHMC: ");
        sb.append(isHMC);
        sb.append("\n");

        sb.append("type: ");
        sb.append(type);
        sb.append("\n");

        return sb.toString();
    }
    
    // Methods related to cached resource pool information
    public void setMemPool(String pool) {
        memPoolName = pool;
    }

    /**
     * While the name is null, this hands the entry to Utils.fillMCCacheProcMemPool and returns
     * whatever the field holds afterward, so a name that stays unset makes every later call repeat
     * the lookup.
     */
    public String getMemPool() {
        if (memPoolName == null)
            Utils.fillMCCacheProcMemPool(this);
        return memPoolName;
    }
    
    public void setProcPool(String pool) {
        procPoolName = pool;
    }

    /**
     * Filled lazily through the same Utils call that getMemPool uses.
     */
    public String getProcPool() {
        if (procPoolName == null)
            Utils.fillMCCacheProcMemPool(this);
        return procPoolName;
    }
    
    public void setMemSharedMode(Object mode) {
        memSharedMode = mode;
    }

    public Boolean getMemSharedMode() {
        // A String value marks an unknown mode and is reported as null
        if (memSharedMode == null)
            Utils.fillMCCacheProcMemSharedMode(this);
        if (memSharedMode instanceof String)
            return null;
        return (Boolean)memSharedMode;
    }
    
    public void setProcSharedMode(Boolean mode) {
        procSharedMode = mode;
    }

    /**
     * Filled lazily through the same Utils call as getMemSharedMode; the Boolean field is unboxed
     * on return.
     */
    public boolean isProcSharedMode() {
        if (procSharedMode == null)
            Utils.fillMCCacheProcMemSharedMode(this);
        return procSharedMode;
    }

    // Methods for cached supported metrics
    public List<String> getSupportedMetrics() {
        return supportedMetrics;
    }

    public void setSupportedMetrics(List<String> availableMetrics) {
        supportedMetrics = availableMetrics;
    }
}
