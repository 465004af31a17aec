/*
 * Stand-in for the image manager's OVFModifyHandler (host program, not available here).
 */
package com.ibm.director.im.common.util;

public abstract class OVFModifyHandler {
}
