/*
 * Stand-in for the host program's com.ibm.director.vsm.services.extensions.IVirtualHost (not available here).
 */
package com.ibm.director.vsm.services.extensions;

public interface IVirtualHost {
}
