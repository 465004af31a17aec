/*
 * Stand-in for the host program's com.ibm.tivoli.uim.model.UIMMutableNamedInstance (not available here).
 */
package com.ibm.tivoli.uim.model;

public class UIMMutableNamedInstance {
}
