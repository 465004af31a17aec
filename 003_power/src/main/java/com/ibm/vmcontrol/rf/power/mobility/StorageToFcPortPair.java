/*
 * Holds one FC port's permanent and network addresses together with a storage volume resource
 * instance. The constructor sets the three final fields once, the getters return them unchanged,
 * and toString renders all three in one line.
 */
package com.ibm.vmcontrol.rf.power.mobility;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;

/**
 * pairs up of the SAN identification information for an FC port on a VIOS with a storage volume attached to that FC port
 */
@Copyright("\n\nLicensed Materials - Property of Acme\n\n(C) Copyright Acme Ltd. 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Ltd.\n\n\n")
public class StorageToFcPortPair
{
    private final String permanentAddress;
    private final String networkAddress;
    private final ResourceInstance storageVolumeInstance;

    /**
     * Arguments are stored as given, with no null checks or copying, so a null address or volume
     * comes back from its getter as null.
     */
    public StorageToFcPortPair(String permanentAddress, String networkAddress, ResourceInstance storageVolumeInstance) {
        this.permanentAddress = permanentAddress;
        this.networkAddress = networkAddress;
        this.storageVolumeInstance = storageVolumeInstance;
    }
    
    public String getFcPortPermanentAddress(){
        return permanentAddress;
    }
    public String getFcPortNetworkAddress(){
        return networkAddress;
    }
    public ResourceInstance getStorageVolumeInstance(){
        return storageVolumeInstance;
    }

    /**
     * String concatenation prints a null field as "null" and renders the volume through its own
     * toString.
     */
    @Override
    public String toString()
    {
        return "StorageToFcPortPair [permanentAddress=" + permanentAddress + ", networkAddress="
                + networkAddress + ", storageVolumeInstance=" + storageVolumeInstance + "]";
    }
}
