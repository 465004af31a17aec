/*
 * Stand-in for the image manager's VirtualApplianceResource (host program, not available here).
 */
package com.ibm.director.im.common.dcm;

public class VirtualApplianceResource {
}
