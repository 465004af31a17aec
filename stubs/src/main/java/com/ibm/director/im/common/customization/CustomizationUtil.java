/*
 * Stand-in for the image manager's CustomizationUtil (host program, not available here).
 */
package com.ibm.director.im.common.customization;

public class CustomizationUtil {
}
