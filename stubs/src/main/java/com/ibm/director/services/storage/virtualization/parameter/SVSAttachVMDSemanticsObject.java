/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSAttachVMDSemanticsObject (not available here).
 */
package com.ibm.director.services.storage.virtualization.parameter;

public class SVSAttachVMDSemanticsObject {
}
