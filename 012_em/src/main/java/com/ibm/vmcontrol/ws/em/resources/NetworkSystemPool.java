package com.ibm.vmcontrol.ws.em.resources;

import com.ibm.vmcontrol.ws.common.resources.CustomizableManageableElement;

/**
 * A network system pool: the networks shared by the hosts of a system pool.
 */
public class NetworkSystemPool extends CustomizableManageableElement {
}
