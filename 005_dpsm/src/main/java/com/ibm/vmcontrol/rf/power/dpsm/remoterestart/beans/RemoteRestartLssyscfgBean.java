package com.ibm.vmcontrol.rf.power.dpsm.remoterestart.beans;

import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.List;

/**
 * Returns output as List<LPARProperty>
 *
 *
 * @security:internal 
 */
@Copyright("""


Licensed Materials - Property of IBM

(C) Copyright IBM Corp. 2012 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
IBM Corp.


""")
public class RemoteRestartLssyscfgBean {

    private Integer exitCode;
    List<LPARProperty> props;
    private static String CLASSNAME = RemoteRestartLssyscfgBean.class.getName();

    /**
     * Constructor for this bean, use this to set the output property list
     * @param props the output property list
     */
    public RemoteRestartLssyscfgBean(final List<LPARProperty> props) {
        // Keeps the caller's list without copying. A null list is stored too.
        this.props = props;
    }

    public void setExitCode(int exitCode) {
        this.exitCode = exitCode;
    }

    /**
     * Null until setExitCode is called.
     */
    public Integer getExitCode() {
        return this.exitCode;
    }

    /**
     * @return a List of {@link com.ibm.dpsm.api.keys.LPARProperty}
     */
    public List<LPARProperty> getPropertyList() {
        return this.props;
    }

    /**
     * Iterates the list, so this requires a non-null list. An empty list prints only the class
     * name.
     */
    public String toString() {
        String buffer = "";
        buffer += CLASSNAME;
        for (LPARProperty prop : this.getPropertyList()) {
            buffer += "|" + "LPARProperty: " + prop.toString();
        }
        return buffer;
    }
}
