/*
 * Stand-in for the host's SSH library type com.ibm.net.ssh.AuthPassword (outside code): password
 * authentication, over sshd-core.
 */
package com.ibm.net.ssh;

import org.apache.sshd.client.session.ClientSession;

public class AuthPassword extends AuthMethod {

    private final char[] password;

    public AuthPassword(String userName, char[] password) {
        super(userName);
        this.password = password == null ? new char[0] : password.clone();
    }

    @Override
    void addTo(ClientSession session) {
        session.addPasswordIdentity(new String(password));
    }
}
