package com.ibm.vmcontrol.rf.power.dpsm.remoterestart.beans;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * This bean class holds the action type (ADD or REMOVE), the hdisk name
 * and the selection type (AUTO or MANUAL) used to modify the reserved
 * storage device pool, together with the exit code of the request.
 * @security:internal 
 */
@Copyright ("""


Licensed Materials - Property of IBM

(C) Copyright IBM Corp. 2012 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
IBM Corp.


""")
public class RemoteRestartModifyRSPoolBean {

    private static final String CLASSNAME = RemoteRestartModifyRSPoolBean.class.getName();
    
    public static final String ADD = "ADD";
    public static final String REMOVE = "REMOVE";
    public static final String MANUAL = "MANUAL";
    // The constant name and its value differ: AUTOMATIC holds "AUTO".
    public static final String AUTOMATIC = "AUTO";
    
    private Integer exitCode;
    private final String actionType;
    private final String hdiskName;
    private final String selectionType;
    
    /**
     * Constructor for this bean
     * @param actionType
     * @param deviceName
     * @param selectionType
     */
    public RemoteRestartModifyRSPoolBean(String actionType, String deviceName, String selectionType) {
        this.actionType = actionType;
        this.selectionType = selectionType;
        // The deviceName argument becomes the hdisk name. The order is action, device, selection.
        this.hdiskName = deviceName;
    }
    
    public void setExitCode(int exitCode) {
        this.exitCode = exitCode;
    }
    
    // Null until setExitCode is called.
    public Integer getExitCode() {
        return this.exitCode;
    }

    public String getActionType() {
        return this.actionType;
    }
    
    public String getHdiskName() {
        return this.hdiskName;
    }
    
    public String getSelectionType() {
        return this.selectionType;
    }
}
