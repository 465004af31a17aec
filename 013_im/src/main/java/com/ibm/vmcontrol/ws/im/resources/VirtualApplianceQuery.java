package com.ibm.vmcontrol.ws.im.resources;

import com.ibm.vmcontrol.ws.common.resources.ManageableElement;

/**
 * A saved query of the virtual appliances: its name, and the query text as its description.
 */
public class VirtualApplianceQuery extends ManageableElement {
}
