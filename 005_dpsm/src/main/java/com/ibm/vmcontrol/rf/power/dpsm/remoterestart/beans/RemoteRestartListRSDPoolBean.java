package com.ibm.vmcontrol.rf.power.dpsm.remoterestart.beans;

import com.ibm.dpsm.api.keys.MemoryPoolProperty;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.List;

/**
 * This bean class holds a list of
 * {@link com.ibm.dpsm.api.keys.MemoryPoolProperty} and the exit code of the request.
 * @security:internal 
 */
@Copyright ("""


Licensed Materials - Property of IBM

(C) Copyright IBM Corp. 2012 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
IBM Corp.


""")
public class RemoteRestartListRSDPoolBean {

    private static final String CLASSNAME = RemoteRestartListRSDPoolBean.class.getName();
    
    private Integer exitCode;
    // Holds the caller's list as given, without copying. A null list is accepted.
    List<MemoryPoolProperty> props;
    
    /**
     * Constructor for this bean, use this to set the output property list
     * @param props the output property list
     */
    public RemoteRestartListRSDPoolBean(final List<MemoryPoolProperty> props) {
        // Later changes to the caller's list show through getPropertyList.
        this.props = props;
    }
    
    public void setExitCode(int exitCode) {
        this.exitCode = exitCode;
    }
    
    // Null until setExitCode is called.
    public Integer getExitCode() {
        return this.exitCode;
    }

    /**
     * @return a List of {@link com.ibm.dpsm.api.keys.MemoryPoolProperty}
     */
    public List<MemoryPoolProperty> getPropertyList() {
        return this.props;
    }

    // Only the class name is printed. The list contents are not.
    public String toString() {
        String buffer = "";
        buffer += CLASSNAME;
        return buffer;
    }
}
