/*
 * Stand-in for the host's remote session service com.ibm.usmi.client.remotesession.IRemoteSessionService
 * (outside code): opens sessions to access points with the credentials the host keeps for them.
 * An access point is named by its access info, "<protocol>://<host>:<port>".
 */
package com.ibm.usmi.client.remotesession;

public interface IRemoteSessionService {

    /** A session to the access point, with the credentials kept for it. */
    IRemoteSession getSession(String accessInfo) throws Exception;

    /** A session of the given protocol ("SSH") to a host, with the given credentials. */
    IRemoteSession getSession(String protocol, String host, String user, String password) throws Exception;

    /** The user name kept for the access point. */
    String getUsername(String accessInfo);

    /** The password kept for the access point. */
    char[] getPassword(String accessInfo);
}
