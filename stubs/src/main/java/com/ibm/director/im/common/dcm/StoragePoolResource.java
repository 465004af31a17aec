/*
 * Stand-in for the image manager's StoragePoolResource (host program, not available here): the
 * storage pools in the resource cache.
 */
package com.ibm.director.im.common.dcm;

import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class StoragePoolResource {

    public static ResourceInstance getResource(long oid) throws ResourceNotFoundException {
        return ResourceManager.getResource("StoragePool", oid);
    }
}
