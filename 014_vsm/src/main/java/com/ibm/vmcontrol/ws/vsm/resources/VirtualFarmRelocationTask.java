package com.ibm.vmcontrol.ws.vsm.resources;

import com.ibm.vmcontrol.ws.common.resources.CustomizableManageableElement;

/**
 * A relocation of the virtual servers of a virtual farm, with the parameters it is run with.
 */
public class VirtualFarmRelocationTask extends CustomizableManageableElement {
}
