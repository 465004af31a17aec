/*
 * Stand-in for the image manager's ResCollectionWrapper (host program, not available here).
 */
package com.ibm.director.im.common.dcm;

public class ResCollectionWrapper {
}
