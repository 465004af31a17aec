/*
 * Stand-in for the host's remote session API com.ibm.usmi.client.remotesession.ISSHRemoteSession
 * (outside code): a remote session over SSH, which also hands out its SecureSession.
 */
package com.ibm.usmi.client.remotesession;

import java.io.FileNotFoundException;
import java.net.ConnectException;

import com.ibm.net.ssh.SecureSession;
import com.ibm.tivoli.remoteaccess.ProgramOutput;

public interface ISSHRemoteSession extends IRemoteSession {

    /** Runs a command line and waits at most timeoutMillis for its end. */
    ProgramOutput run(String command, long timeoutMillis) throws FileNotFoundException, ConnectException;

    /** Whether the file exists on the remote system. */
    boolean exists(String fileName) throws ConnectException;

    /** Opens the session again if it has dropped. */
    void beginSession() throws ConnectException;

    SecureSession getSecureSession();

    String getHostname();

    String getUsername();
}
