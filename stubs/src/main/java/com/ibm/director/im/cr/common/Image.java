/*
 * Stand-in for the image manager's Image (host program, not available here).
 */
package com.ibm.director.im.cr.common;

public class Image {
}
