/*
 * Holds the settings for a remote restart cleanup request and the exit code of that request. Only
 * the force flag comes from the caller; the detail level, wait time and remove-device flag are
 * fixed. The constructor builds the LPAR migration property set once, and getProperties hands back
 * that same instance every time.
 */
package com.ibm.vmcontrol.rf.power.dpsm.remoterestart.beans;

import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARMigrationProperty;
import com.ibm.sysmgmt.utils.Copyright;

/**
 * This bean class builds a PropertySet of
 * {@link com.ibm.dpsm.api.keys.LPARMigrationProperty} with the following keys:
 * <pre>
 *      MIG_PROP_DETAIL_LEVEL = 1
 *      MIG_PROP_MIG_FORCE = <boolean passed in>
 *      MIG_PROP_WAIT_TIME = 3
 *      MIG_PROP_RR_REMOVE_DEVICE = false
 * </pre>
 * @security:internal 
 */
@Copyright ("""


Licensed Materials - Property of IBM

(C) Copyright IBM Corp. 2012 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
IBM Corp.


""")
public class RemoteRestartCleanupBean {

    private static String CLASSNAME = RemoteRestartCleanupBean.class.getName();
    
    private final String detailLevel;
    private final boolean force;
    private final long waitTime;
    private final boolean removeRrDevice;
    // Null until setExitCode is called; getExitCode returns the boxed value, so callers must check
    // for null before unboxing.
    private Integer exitCode;

    private static final String DEFAULT_DETAIL_LEVEL = "1";
    private static final long DEFAULT_WAIT_TIME = 3;
    private static final boolean DEFAULT_REMOVE_RR_DEVICE = false;
    // Shared by every caller of getProperties on this bean, so an entry added to the returned set
    // is seen by all later callers.
    private final PropertySet<LPARMigrationProperty> props;

    public RemoteRestartCleanupBean(boolean force) {
        this.force = force;
        this.detailLevel = DEFAULT_DETAIL_LEVEL;
        this.waitTime = DEFAULT_WAIT_TIME;
        this.removeRrDevice = DEFAULT_REMOVE_RR_DEVICE;
        // This local variable shadows the field. It is filled only after the scalar fields are
        // assigned, because the getters read those fields; calling them any earlier would put
        // false, null or 0 into the set.
        PropertySet<LPARMigrationProperty> props = new PropertySet<LPARMigrationProperty>();
        props.add(LPARMigrationProperty.MIG_PROP_DETAIL_LEVEL, this.getDetailLevel());
        props.add(LPARMigrationProperty.MIG_PROP_MIG_FORCE, this.isForce());
        props.add(LPARMigrationProperty.MIG_PROP_WAIT_TIME, this.getWaitTime());
        props.add(LPARMigrationProperty.MIG_PROP_RR_REMOVE_DEVICE, this.isRemoveRrDevice());
        // Assigned last, so the set the bean holds is already complete.
        this.props = props;
    }
    
    public void setExitCode(int exitCode) {
        this.exitCode = exitCode;
    }
    
    public String getDetailLevel() {
        return detailLevel;
    }

    public boolean isForce() {
        return force;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public boolean isRemoveRrDevice() {
        return removeRrDevice;
    }

    public Integer getExitCode() {
        return exitCode;
    }

    public PropertySet<LPARMigrationProperty> getProperties() {
        return props;
    }

    public String toString() {
        // The order here differs from the set order: wait time comes before force. An example is
        // the class name followed by "|...DETAIL_LEVEL: 1|...WAIT_TIME: 3|...MIG_FORCE:
        // true|...RR_REMOVE_DEVICE: false". The exit code is not shown.
        String buffer = "";
        buffer += CLASSNAME;
        buffer += "|" + "LPARMigrationProperty.MIG_PROP_DETAIL_LEVEL: " + this.getDetailLevel();
        buffer += "|" + "LPARMigrationProperty.MIG_PROP_WAIT_TIME: " + this.getWaitTime();
        buffer += "|" + "LPARMigrationProperty.MIG_PROP_MIG_FORCE: " + this.isForce();
        buffer += "|" + "LPARMigrationProperty.MIG_PROP_RR_REMOVE_DEVICE: " + this.isRemoveRrDevice();
        return buffer;
    }

}
