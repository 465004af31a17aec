/*
 * Holds the fixed settings used to abort a remote restart, together with the exit code of that
 * request. Neither setting can change after construction, and getProperties turns them into an
 * LPAR migration property set on demand.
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
 *      MIG_PROP_WAIT_TIME = 3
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
public class RemoteRestartAbortRestartBean {

    private static String CLASSNAME = RemoteRestartAbortRestartBean.class.getName();
    
    private final String detailLevel;
    private final long waitTime;
    private static final String DEFAULT_DETAIL_LEVEL = "1";
    private static final long DEFAULT_WAIT_TIME = 3;

    // Stays null until setExitCode is called, so callers must check for null before unboxing the
    // result of getExitCode.
    private Integer exitCode;
    
    // The only constructor takes no arguments, so every instance carries the same default detail
    // level and wait time.
    public RemoteRestartAbortRestartBean() {
        this.detailLevel = DEFAULT_DETAIL_LEVEL;
        this.waitTime = DEFAULT_WAIT_TIME;
    }
    
    public String getDetailLevel() {
        return detailLevel;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public void setExitCode(int exitCode) {
        this.exitCode = exitCode;
    }
    
    public Integer getExitCode() {
        return this.exitCode;
    }
    
    public PropertySet<LPARMigrationProperty> getProperties() {
        // A new set is built on every call, so changes a caller makes to the returned set never
        // reach later calls.
        PropertySet<LPARMigrationProperty> props = new PropertySet<LPARMigrationProperty>();
        props.add(LPARMigrationProperty.MIG_PROP_DETAIL_LEVEL, this.getDetailLevel());
        props.add(LPARMigrationProperty.MIG_PROP_WAIT_TIME, this.getWaitTime());
        return props;
    }

    public String toString() {
        // The output is a single line, e.g. the class name followed by
        // "|LPARMigrationProperty.MIG_PROP_DETAIL_LEVEL:
        // 1|LPARMigrationProperty.MIG_PROP_WAIT_TIME: 3"; the exit code is not included.
        String buffer = "";
        buffer += CLASSNAME;
        buffer += "|" + "LPARMigrationProperty.MIG_PROP_DETAIL_LEVEL: " + this.getDetailLevel();
        buffer += "|" + "LPARMigrationProperty.MIG_PROP_WAIT_TIME: " + this.getWaitTime();
        return buffer;
    }
}
