/*
 * Stand-in for the host program's com.ibm.usmi.services.localsystem.IDirectorComponent (not available
 * here): an installed component of the server and its activation state.
 */
package com.ibm.usmi.services.localsystem;

public interface IDirectorComponent {

    /** Whether a component runs. */
    enum ComponentState { Activated, Deactivated }

    String getComponentActivateBundleFileName();

    ComponentState getComponentState();
}
