/*
 * Stand-in for the host's SSH library type com.ibm.net.ssh.SecureSession (outside code): a thin
 * client over sshd-core. connect() opens and authenticates the session and sets the connection
 * status (1 connected, 2 no SSH server, 5 authentication failed, 0 other failure); executeCommand
 * runs one command line on an exec channel. The SSH port is DEFAULT_PORT unless the setting
 * PORT_PROPERTY names another one (the launcher points it at its HMC/IVM stand-in).
 */
package com.ibm.net.ssh;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Locale;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.channel.ChannelExec;
import org.apache.sshd.client.keyverifier.AcceptAllServerKeyVerifier;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.common.SshException;

public class SecureSession {

    public static final int DEFAULT_PORT = 22;
    /** System property with the port that stands for DEFAULT_PORT. */
    public static final String PORT_PROPERTY = "hmc.ssh.port";

    public static final int STATUS_FAILED = 0;
    public static final int STATUS_CONNECTED = 1;
    public static final int STATUS_NO_SERVER = 2;
    public static final int STATUS_AUTH_FAILED = 5;

    private static final Logger LOG = Logger.getLogger(SecureSession.class.getName());
    private static SshClient client;

    private ClientSession session;
    private int status = STATUS_FAILED;
    private Locale locale;
    private Handler debugHandler;

    private static synchronized SshClient client() {
        if (client == null) {
            client = SshClient.setUpDefaultClient();
            client.setServerKeyVerifier(AcceptAllServerKeyVerifier.INSTANCE);
            client.start();
        }
        return client;
    }

    /** Connects and authenticates; the outcome is in getConnectionStatus(). */
    public void connect(InetSocketAddress address, int timeoutMillis, AuthMethod auth, Locale locale) {
        this.locale = locale;
        int port = address.getPort() == DEFAULT_PORT ? Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT) : address.getPort();
        String host = address.getAddress() != null ? address.getAddress().getHostAddress() : address.getHostString();
        try {
            session = client().connect(auth.getUserName(), host, port).verify(Duration.ofMillis(timeoutMillis)).getSession();
        } catch (IOException e) {
            debug("connect to " + host + ":" + port + " failed: " + e);
            status = e instanceof ConnectException || e.getCause() instanceof ConnectException ? STATUS_NO_SERVER : STATUS_FAILED;
            return;
        }
        try {
            auth.addTo(session);
            session.auth().verify(Duration.ofMillis(timeoutMillis));
            status = STATUS_CONNECTED;
        } catch (IOException e) {
            debug("authentication of " + auth.getUserName() + " failed: " + e);
            status = e instanceof SshException ? STATUS_AUTH_FAILED : STATUS_FAILED;
            closeQuietly();
        }
    }

    public int getConnectionStatus() {
        if (status == STATUS_CONNECTED && (session == null || !session.isOpen())) {
            status = STATUS_FAILED;
        }
        return status;
    }

    public Locale getLocale() {
        return locale;
    }

    /** Runs one command line; null when the session is not connected. */
    public SecureProcess executeCommand(String command, boolean pty) {
        if (getConnectionStatus() != STATUS_CONNECTED) {
            return null;
        }
        try {
            ChannelExec channel = session.createExecChannel(command);
            channel.setUsePty(pty);
            channel.open().verify(Duration.ofSeconds(30));
            return new SecureProcess(channel);
        } catch (IOException e) {
            debug("exec failed: " + e);
            return null;
        }
    }

    public void disconnect() {
        closeQuietly();
        status = STATUS_FAILED;
    }

    /** Sends the session's trace to the handler while enabled. */
    public void setDebugEnabled(boolean enabled, Handler handler) {
        debugHandler = enabled ? handler : null;
    }

    private void debug(String message) {
        LOG.fine(message);
        if (debugHandler != null) {
            debugHandler.publish(new java.util.logging.LogRecord(Level.INFO, message));
            debugHandler.flush();
        }
    }

    private void closeQuietly() {
        if (session != null) {
            try {
                session.close();
            } catch (IOException e) {
                LOG.log(Level.FINE, "close", e);
            }
        }
    }
}
