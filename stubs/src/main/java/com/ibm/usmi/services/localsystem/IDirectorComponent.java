/*
 * Stand-in for the host program's com.ibm.usmi.services.localsystem.IDirectorComponent (not available here).
 */
package com.ibm.usmi.services.localsystem;

public interface IDirectorComponent {
}
