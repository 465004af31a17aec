/*
 * Operating system resource type that adds no members of its own.
 */
package com.ibm.vmcontrol.ws.im.resources;

import com.ibm.vmcontrol.ws.common.resources.CustomizableManageableElement;

public class OperatingSystem extends CustomizableManageableElement   
{
}
