/*
 * Stand-in for the host's common agent services client: reaches the agent on a managed system,
 * through a socket to one of its OSGi services or through a web service proxy. The host hands
 * it in as a service; no agent runs here.
 */
package com.ibm.usmi.client.cas;

import java.io.IOException;
import java.net.Socket;

public interface ICasClient {

    /** A socket to the named OSGi service of the agent at host:port. */
    Socket getOSGiSocket(String host, int port, String serviceName) throws IOException;

    /** A proxy of the agent's web service of that type, at the access info. */
    Object getWebService(String accessInfo, Class<?> type) throws Exception;
}
