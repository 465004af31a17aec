/*
 * Stand-in for the host's SSH library type com.ibm.net.ssh.AuthMethod (outside code): how a
 * SecureSession proves the user to the SSH server.
 */
package com.ibm.net.ssh;

import org.apache.sshd.client.session.ClientSession;

public abstract class AuthMethod {

    private final String userName;

    protected AuthMethod(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    /** Hands the identity to the sshd-core client session before it authenticates. */
    abstract void addTo(ClientSession session);
}
