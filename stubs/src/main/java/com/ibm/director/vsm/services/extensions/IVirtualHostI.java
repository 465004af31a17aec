/*
 * Stand-in for the host program's com.ibm.director.vsm.services.extensions.IVirtualHostI (not available here).
 */
package com.ibm.director.vsm.services.extensions;

public interface IVirtualHostI {
}
