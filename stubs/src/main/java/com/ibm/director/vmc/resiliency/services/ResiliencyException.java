/*
 * Stand-in for the host's relocation and resiliency (remote restart) API: the failure of a remote restart.
 */
package com.ibm.director.vmc.resiliency.services;

public class ResiliencyException extends Exception {
    private static final long serialVersionUID = 1L;

    public ResiliencyException(String message) {
        super(message);
    }
}
