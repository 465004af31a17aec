/*
 * Stand-in for the image manager's import file reference (host program, not available here): how
 * a file of an imported appliance is compressed, and the OVF href that names a storage volume.
 */
package com.ibm.director.im.common.importdata;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class ImportFileReference {

    /** The compression of a referenced file (the ovf:compression attribute). */
    public enum COMPRESSION_TYPE {
        NONE, IDENTITY, GZIP
    }

    /** The href of an OVF file reference to a storage volume: "volume:" and the volume's id. */
    public static String createHref(ResourceInstance storageVolume)
            throws com.ibm.director.im.common.exceptions.ResourceNotFoundException {
        if (storageVolume.getResourceId() == null) {
            throw new com.ibm.director.im.common.exceptions.ResourceNotFoundException(
                    "The volume " + storageVolume.getResourceName() + " has no id.");
        }
        return "volume:" + storageVolume.getResourceId();
    }
}
