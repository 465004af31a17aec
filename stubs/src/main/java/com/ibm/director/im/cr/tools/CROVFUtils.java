/*
 * Stand-in for the image manager's CROVFUtils (host program, not available here).
 */
package com.ibm.director.im.cr.tools;

public class CROVFUtils {
}
