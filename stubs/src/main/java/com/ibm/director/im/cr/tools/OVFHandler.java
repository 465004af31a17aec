/*
 * Stand-in for the image manager's OVFHandler (host program, not available here).
 */
package com.ibm.director.im.cr.tools;

public abstract class OVFHandler {
}
