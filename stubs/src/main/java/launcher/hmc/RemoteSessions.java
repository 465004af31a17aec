/*
 * Part of the HMC/IVM stand-in (launcher.hmc): the host's remote session service
 * (IRemoteSessionService). It keeps the credentials of the access points (those of the data file,
 * its VIOS's too, and those registered later) and opens SSH sessions to them with com.ibm.net.ssh.SecureSession.
 * An access point is "<protocol>://<host>:<port>"; the host names of the setting hmc.localhosts
 * (a comma list; by default those of the data file) stand for 127.0.0.1, where the HMC/IVM
 * stand-in listens.
 */
package launcher.hmc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.ibm.net.ssh.AuthPassword;
import com.ibm.net.ssh.SecureProcess;
import com.ibm.net.ssh.SecureSession;
import com.ibm.tivoli.remoteaccess.ProgramOutput;
import com.ibm.usmi.client.remotesession.IRemoteSession;
import com.ibm.usmi.client.remotesession.IRemoteSessionService;
import com.ibm.usmi.client.remotesession.ISSHRemoteSession;

public final class RemoteSessions implements IRemoteSessionService {

    public static final String LOCAL_HOSTS_PROPERTY = "hmc.localhosts";

    private final Map<String, String[]> credentials = new LinkedHashMap<>();
    private final List<String> localHosts;

    public RemoteSessions(HmcModel model) {
        List<Map<String, Object>> aps = new ArrayList<>(model.accessPoints());
        aps.addAll(model.viosAccessPoints()); // and those of the VIOS reached over their own SSH
        for (Map<String, Object> ap : aps) {
            register((String) ap.get("accessInfo"), (String) ap.get("user"), (String) ap.get("password"));
        }
        String setting = System.getProperty(LOCAL_HOSTS_PROPERTY);
        localHosts = setting != null ? Arrays.asList(setting.split(",")) : model.localHosts();
    }

    /** Keeps the credentials of an access point, as the host does when access is granted. */
    public synchronized void register(String accessInfo, String user, String password) {
        credentials.put(accessInfo, new String[] {user, password});
    }

    /** The host of "<protocol>://<host>:<port>". */
    static String host(String accessInfo) {
        int begin = accessInfo.indexOf("//");
        int end = accessInfo.lastIndexOf(':');
        return begin >= 0 && end > begin ? accessInfo.substring(begin + 2, end) : accessInfo;
    }

    private synchronized String[] credentials(String accessInfo) {
        String[] c = credentials.get(accessInfo);
        if (c == null) {
            throw new IllegalArgumentException("no credentials for the access point " + accessInfo);
        }
        return c;
    }

    @Override
    public IRemoteSession getSession(String accessInfo) throws Exception {
        String[] c = credentials(accessInfo);
        return new SshSession(host(accessInfo), c[0], c[1]);
    }

    @Override
    public IRemoteSession getSession(String protocol, String host, String user, String password) throws Exception {
        if (!"SSH".equalsIgnoreCase(protocol)) {
            throw new IllegalArgumentException("unsupported protocol " + protocol);
        }
        return new SshSession(host, user, password);
    }

    @Override
    public String getUsername(String accessInfo) {
        return credentials(accessInfo)[0];
    }

    @Override
    public char[] getPassword(String accessInfo) {
        return credentials(accessInfo)[1].toCharArray();
    }

    /** An SSH session to a host. */
    private final class SshSession implements ISSHRemoteSession {
        private final String hostname;
        private final String user;
        private final String password;
        private final SecureSession session = new SecureSession();

        SshSession(String host, String user, String password) throws ConnectException {
            this.hostname = localHosts.contains(host) ? HmcServer.ADDRESS : host;
            this.user = user;
            this.password = password;
            beginSession();
        }

        @Override
        public void beginSession() throws ConnectException {
            if (session.getConnectionStatus() == SecureSession.STATUS_CONNECTED) {
                return;
            }
            try {
                session.connect(new InetSocketAddress(InetAddress.getByName(hostname), SecureSession.DEFAULT_PORT), 60000,
                        new AuthPassword(user, password.toCharArray()), Locale.getDefault());
            } catch (IOException e) {
                throw new ConnectException(hostname + ": " + e.getMessage());
            }
            if (session.getConnectionStatus() != SecureSession.STATUS_CONNECTED) {
                throw new ConnectException("cannot open an SSH session to " + hostname + " as " + user
                        + " (status " + session.getConnectionStatus() + ")");
            }
        }

        @Override
        public ProgramOutput run(String command) throws ConnectException {
            return run(command, 300000);
        }

        @Override
        public ProgramOutput run(String command, long timeoutMillis) throws ConnectException {
            beginSession();
            SecureProcess p = session.executeCommand(command, false);
            if (p == null) {
                throw new ConnectException("the SSH session to " + hostname + " dropped");
            }
            try {
                String out = read(p.getInputStream());
                String err = read(p.getErrorStream());
                long done = System.currentTimeMillis() + timeoutMillis;
                while (true) {
                    try {
                        return new ProgramOutput(out, err, p.getExitStatus());
                    } catch (IllegalThreadStateException running) {
                        if (System.currentTimeMillis() > done) {
                            throw new ConnectException("timed out: " + command);
                        }
                        Thread.sleep(5);
                    }
                }
            } catch (IOException | InterruptedException e) {
                throw new ConnectException(e.getMessage());
            } finally {
                try {
                    p.close();
                } catch (IOException e) {
                    // the channel is gone already
                }
            }
        }

        private String read(InputStream in) throws IOException {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            return buf.toString(StandardCharsets.UTF_8);
        }

        @Override
        public boolean exists(String fileName) throws ConnectException {
            return run("ls " + fileName).getReturnCode() == 0;
        }

        @Override
        public void endSession() {
            session.disconnect();
        }

        @Override
        public SecureSession getSecureSession() {
            return session;
        }

        @Override
        public String getHostname() {
            return hostname;
        }

        @Override
        public String getUsername() {
            return user;
        }
    }
}
