/*
 * Stand-in for the host's remote session API com.ibm.usmi.client.remotesession.IRemoteSession
 * (outside code): a session to a managed access point on which commands run.
 */
package com.ibm.usmi.client.remotesession;

import java.io.FileNotFoundException;
import java.net.ConnectException;

import com.ibm.tivoli.remoteaccess.ProgramOutput;

public interface IRemoteSession {

    /** Runs a command line and waits for its end. */
    ProgramOutput run(String command) throws FileNotFoundException, ConnectException;

    void endSession();
}
