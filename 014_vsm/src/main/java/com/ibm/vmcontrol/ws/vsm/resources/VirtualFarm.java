package com.ibm.vmcontrol.ws.vsm.resources;

import com.ibm.vmcontrol.ws.common.resources.CustomizableManageableElement;

/**
 * A virtual farm: a group of hosts whose virtual servers can be relocated among them.
 */
public class VirtualFarm extends CustomizableManageableElement {
}
