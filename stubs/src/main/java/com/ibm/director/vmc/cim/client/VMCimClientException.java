/*
 * Stand-in for the host's CIM client, which talks to the CIM server of an HMC or IVM: its failure.
 * The same failure as the old-generation client's, under the package the HMC/IVM adapter names.
 */
package com.ibm.director.vmc.cim.client;

public class VMCimClientException extends com.ibm.director.vsm.cim.client.VMCimClientException {
    private static final long serialVersionUID = 1L;

    public VMCimClientException(String message) {
        super(message);
    }

    public VMCimClientException(Throwable cause) {
        super(cause);
    }
}
