/*
 * Stand-in for the host program's com.ibm.director.vsm.services.status.extensions.IVirtualizationProblemProviderSource (not available here).
 */
package com.ibm.director.vsm.services.status.extensions;

public interface IVirtualizationProblemProviderSource {
}
