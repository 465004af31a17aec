/*
 * Stand-in for the host program's com.ibm.tivoli.uim.model.UIMContext (not available here).
 */
package com.ibm.tivoli.uim.model;

public class UIMContext {
}
