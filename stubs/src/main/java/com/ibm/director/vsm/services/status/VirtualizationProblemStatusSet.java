/*
 * Stand-in for the host program's com.ibm.director.vsm.services.status.VirtualizationProblemStatusSet (not available here).
 */
package com.ibm.director.vsm.services.status;

public class VirtualizationProblemStatusSet {
}
