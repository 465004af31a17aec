/*
 * Stand-in for the host's relocation and resiliency (remote restart) API: the failure of a relocation, with its source and severity.
 * The same failure as the relocation manager's, under the package the HMC/IVM adapter names.
 */
package com.ibm.director.vmc.relocation.client;

public class RelocationDataException extends com.ibm.director.rm.services.relocation.client.RelocationDataException {
    private static final long serialVersionUID = 1L;

    public RelocationDataException(String message, String source, short severity) {
        super(message, source, severity);
    }
}
