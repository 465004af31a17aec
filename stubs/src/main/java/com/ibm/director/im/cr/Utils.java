/*
 * Stand-in for the image manager's Utils (host program, not available here).
 */
package com.ibm.director.im.cr;

public class Utils {
}
