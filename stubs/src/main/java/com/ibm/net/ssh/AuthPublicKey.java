/*
 * Stand-in for the host's SSH library type com.ibm.net.ssh.AuthPublicKey (outside code): public
 * key authentication with a key pair, over sshd-core.
 */
package com.ibm.net.ssh;

import java.security.KeyPair;

import org.apache.sshd.client.session.ClientSession;

public class AuthPublicKey extends AuthMethod {

    private final KeyPair keyPair;

    public AuthPublicKey(String userName, KeyPair keyPair) {
        super(userName);
        this.keyPair = keyPair;
    }

    @Override
    void addTo(ClientSession session) {
        session.addPublicKeyIdentity(keyPair);
    }
}
