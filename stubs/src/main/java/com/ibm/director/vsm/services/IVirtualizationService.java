/*
 * Stand-in for the host program's com.ibm.director.vsm.services.IVirtualizationService (not available here).
 */
package com.ibm.director.vsm.services;

public interface IVirtualizationService {
}
