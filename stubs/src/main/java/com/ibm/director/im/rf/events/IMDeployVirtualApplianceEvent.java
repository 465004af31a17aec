/*
 * Stand-in for the image manager's IMDeployVirtualApplianceEvent (host program, not available here).
 */
package com.ibm.director.im.rf.events;

public class IMDeployVirtualApplianceEvent {
}
