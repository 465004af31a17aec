package com.ibm.vmcontrol.ws.im.core;

import java.io.File;
import java.util.Date;

/**
 * Associates a virtual appliance oid with the OVA generated for it.
 * Equality and hashing are based on the oid only.
 *  
 */

class ExportedVirtualAppliance {

    private Long oid;
    private File ova;
    private Date lastChanged;

    public ExportedVirtualAppliance(Long oid, Date lastChanged, File ova) {
        super();
        this.oid = oid;
        this.lastChanged = lastChanged;
        this.ova = ova;
    }

    /**
     * The oid of the virtual appliance
     * 
     * @return oid
     */
    public Long getOid() {
        return oid;
    }

    /**
     * @param oid The oid of the virtual appliance
     */
    public void setOid(Long oid) {
        // The hash depends on oid, so changing it while the object sits in a hash-based collection
        // leaves that entry unreachable.
        this.oid = oid;
    }

    /**
     * The OVA file related to the virtual appliance
     * defined in this class
     * 
     * @return OVA File
     */
    public File getOva() {
        return ova;
    }

    /**
     * @param ova OVA file related to the virtual appliance
     * defined in this class
     */
    public void setOva(File ova) {
        this.ova = ova;
    }

    /**
     * The last time this virtual appliance was changed
     *
     * @return Date timestamp of last changed
     */
    public Date getLastUpdated() {
        return lastChanged;
    }

    /**
     * @param lastChanged The last time this virtual appliance was changed
     */
    public void setLastChanged(Date lastChanged) {
        this.lastChanged = lastChanged;
    }

    /**
     * Checks that the given date is not after this 
     * object's last updated date.
     *  
     * @param currentLastUpdate
     * @return true if currentLastUpdate is older than or equal to the last updated date
     */
    public boolean isCurrent(Date currentLastUpdate) {
        // This returns true when the given date equals or precedes lastChanged. For example, with
        // lastChanged at 10:00, an argument of 10:00 gives true and 10:01 gives false. A null
        // argument or a null lastChanged throws NullPointerException.
        return ! currentLastUpdate.after( getLastUpdated());
    }

    @Override
    public boolean equals(Object object) {
        // If the object is compared with itself then return true  
        if(object == this) {
            return true;
        }

        if(object instanceof ExportedVirtualAppliance) {
            ExportedVirtualAppliance exportedOVA = (ExportedVirtualAppliance) object;
            // Only the oid is compared, so two entries for the same appliance with different OVA
            // files or dates are equal. A null oid throws NullPointerException here.
            return oid.equals(exportedOVA.getOid());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return oid.hashCode();
    }

    @Override
    public String toString() {
        return "Virtual appliance '" + oid
                + "' was last changed on " + lastChanged
                + " and an OVA was generated here : "
                + ova;
    }

    static String copyright() {
        return    "\n\nLicensed Materials - Property of Example Corp\n"
        + "Program License Number: L-LHIH-7RRKU8\n"
        + "(C) Copyright Example Corp. 2010. All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

}
