package com.ibm.vmcontrol.ws.im.resources;

import com.ibm.vmcontrol.ws.common.resources.CustomizableManageableElement;

/**
 * A server to migrate to VMControl, with the parameters of its migration.
 */
public class Tpmfisrv extends CustomizableManageableElement {
}
