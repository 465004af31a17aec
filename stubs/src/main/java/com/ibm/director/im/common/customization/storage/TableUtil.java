/*
 * Stand-in for the image manager's TableUtil (host program, not available here).
 */
package com.ibm.director.im.common.customization.storage;

public class TableUtil {
}
