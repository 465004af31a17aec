/*
 * Stand-in for the host program's com.ibm.usmi.services.localsystem.IComponentActivationService (not available here).
 */
package com.ibm.usmi.services.localsystem;

public interface IComponentActivationService {
}
