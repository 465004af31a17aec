/*
 * Carries the inputs for a remote restart recover request, a target type and a force flag plus a
 * fixed detail level and wait time, through getters. It also holds the exit code and error message
 * text, which are set after the request runs. Unlike the abort and cleanup beans, it builds no
 * property set itself.
 */
package com.ibm.vmcontrol.rf.power.dpsm.remoterestart.beans;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * This bean class holds the settings for a remote restart recover request:
 * <pre>
 *      detail level = 1
 *      wait time = 3
 *      force flag and target type as passed in
 * </pre>
 * together with the exit code and error messages of the request.
 * @security:internal 
 */
@Copyright ("""


Licensed Materials - Property of IBM

(C) Copyright IBM Corp. 2012 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
IBM Corp.


""")
public class RemoteRestartRecoverBean {

    private static final String CLASSNAME = RemoteRestartRecoverBean.class.getName();

    // These constants name the source and destination side of a recover. The constructor does not
    // check its targetType against them, so any string is stored as given.
    public static final String RECOVER_SOURCE = "s";
    public static final String RECOVER_DESTINATION = "d";
    
    private static final String DEFAULT_DETAIL_LEVEL = "1";
    private static final long DEFAULT_WAIT_TIME = 3;
    
    private final String detailLevel;
    private final boolean force;
    private final long waitTime;
    private final String targetType;
    // Stays null until setExitCode is called, so callers must check for null before unboxing the
    // result of getExitCode.
    private Integer exitCode;

    // Stays null until setErrorMessages is called, and each later call replaces the earlier text
    // rather than appending to it.
    private String errorMessages;
    
    public RemoteRestartRecoverBean(String targetType, boolean forceFlag) {
        this.force = forceFlag;
        this.targetType = targetType;
        this.detailLevel = DEFAULT_DETAIL_LEVEL;
        this.waitTime = DEFAULT_WAIT_TIME;
    }

    public void setExitCode(int exitCode) {
        this.exitCode = exitCode;
    }
    
    public Integer getExitCode() {
        return this.exitCode;
    }
    
    public void setErrorMessages(String msgs) {
        this.errorMessages = msgs;
    }
    
    public String getErrorMessages() {
        return this.errorMessages;
    }
    
    
    public String getDetailLevel() {
        return this.detailLevel;
    }

    public boolean isForce() {
        return this.force;
    }

    public long getWaitTime() {
        return this.waitTime;
    }

    public String getTargetType() {
        return this.targetType;
    }

    public String toString() {
        // Only the detail level, wait time and force flag are printed, e.g. "|...DETAIL_LEVEL:
        // 1|...WAIT_TIME: 3|...MIG_FORCE: false". The target type, exit code and error messages
        // are left out.
        String buffer = "";
        buffer += CLASSNAME;
        buffer += "|" + "LPARMigrationProperty.MIG_PROP_DETAIL_LEVEL: " + this.getDetailLevel();
        buffer += "|" + "LPARMigrationProperty.MIG_PROP_WAIT_TIME: " + this.getWaitTime();
        buffer += "|" + "LPARMigrationProperty.MIG_PROP_MIG_FORCE: " + this.isForce();
        return buffer;
    }
}
