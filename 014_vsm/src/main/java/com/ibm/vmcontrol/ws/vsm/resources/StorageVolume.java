package com.ibm.vmcontrol.ws.vsm.resources;

import com.ibm.vmcontrol.ws.common.resources.ManageableElement;

/**
 * A storage volume that a virtual server's disks can be placed on.
 */
public class StorageVolume extends ManageableElement {
}
