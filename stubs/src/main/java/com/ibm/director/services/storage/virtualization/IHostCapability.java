/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.IHostCapability (not available here).
 */
package com.ibm.director.services.storage.virtualization;

public interface IHostCapability {

    /** The level of the capability with that id; 0 when it is missing. */
    int getCapability(int capabilityID);
}
