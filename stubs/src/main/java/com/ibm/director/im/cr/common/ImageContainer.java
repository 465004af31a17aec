/*
 * Stand-in for the image manager's ImageContainer (host program, not available here).
 */
package com.ibm.director.im.cr.common;

public class ImageContainer {
}
