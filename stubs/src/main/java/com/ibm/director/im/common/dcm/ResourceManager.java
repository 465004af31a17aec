/*
 * Stand-in for the image manager's ResourceManager (host program, not available here).
 */
package com.ibm.director.im.common.dcm;

public class ResourceManager {
}
