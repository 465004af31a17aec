/*
 * Stand-in for the image manager's ResourceFeature (host program, not available here).
 */
package com.ibm.director.im.common.interfaces.rf;

public abstract class ResourceFeature {
}
