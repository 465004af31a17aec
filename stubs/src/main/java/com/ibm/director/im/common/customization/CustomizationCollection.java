/*
 * Stand-in for the image manager's CustomizationCollection (host program, not available here).
 */
package com.ibm.director.im.common.customization;

public class CustomizationCollection {
}
