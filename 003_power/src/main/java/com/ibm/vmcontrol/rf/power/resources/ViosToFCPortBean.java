/*
 * Pairs a VIOS object identifier with an FC port. Equality and the hash code depend on exactly
 * these two values, so the pair can serve as a set element or map key.
 */
package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * Simple bean to hold an OID of the VIOS and a fully instantiated fcPort that is related to it
 */
@Copyright(
        "\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ViosToFCPortBean {

    /**
     * Both references are final, so a pair never changes partner. The constructor stores the
     * FCPort reference it is given, which means the port object is shared with the caller.
     */
    private final Long viosOID;
    private final FCPort fcPort;

    public ViosToFCPortBean(Long viosOID, FCPort fcPort) {
        this.viosOID = viosOID;
        this.fcPort = fcPort;
    }

    public Long getViosOID() {
        return viosOID;
    }

    public FCPort getFcPort() {
        return fcPort;
    }

    /**
     * A null field adds 0, so two pairs with nulls in the same places hash alike, which keeps this
     * consistent with equals.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((fcPort == null) ? 0 : fcPort.hashCode());
        result = prime * result + ((viosOID == null) ? 0 : viosOID.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires exactly the same runtime class, so an instance of a subclass is never equal to
        // a plain instance.
        if (getClass() != obj.getClass())
            return false;
        ViosToFCPortBean other = (ViosToFCPortBean) obj;
        // A null field equals only null; otherwise the fields' own equals decides, so both
        // FCPort.equals and Long.equals must agree.
        if (fcPort == null) {
            if (other.fcPort != null)
                return false;
        }
        else if (!fcPort.equals(other.fcPort))
            return false;
        if (viosOID == null) {
            if (other.viosOID != null)
                return false;
        }
        else if (!viosOID.equals(other.viosOID))
            return false;
        return true;
    }
}
