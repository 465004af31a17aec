/*
 * Stand-in for the host program's com.ibm.director.vsm.services.extensions.IVirtualUtilities2 (not available here).
 */
package com.ibm.director.vsm.services.extensions;

public interface IVirtualUtilities2 {
}
