/*
 * Stand-in for the host's network-virtualization (logical network) service API: its constants.
 */
package com.ibm.sdnm.nvm.resources;

public final class NvmConstants {

    private NvmConstants() {
    }

    /** Whether a logical network is deployed on a host. */
    public enum DeploymentState {
        New_On_Host,
        Existing_On_Host,
        Template_Profile_Only
    }
}
