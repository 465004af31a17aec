/*
 * The HMC/IVM stand-in (launcher.hmc): the hardware management console, a server that commands
 * other machines, is not rebuilt. This plain stand-in is an sshd-core SSH server on 127.0.0.1 that
 * logs in the users of its data file with their passwords and runs each exec command line on the
 * in-memory HmcModel (as the HMC, or as the IVM of the user's system; a VIOS's own user gets that
 * VIOS's shell, ViosShell, and its files for scp, through sshd-scp), writing its standard output
 * and error and ending with its return code. The
 * port is the setting hmc.ssh.port (0 or unset: a free one); once started, the setting holds the
 * port, where com.ibm.net.ssh.SecureSession finds it. The setting hmc.standin=false leaves it off.
 */
package launcher.hmc;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.common.session.SessionContext;
import org.apache.sshd.scp.server.ScpCommandFactory;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

import com.ibm.net.ssh.SecureSession;

public final class HmcServer {

    public static final String OFF_PROPERTY = "hmc.standin";
    public static final String ADDRESS = "127.0.0.1";
    /** The port the setting asks for, read before a start writes the port it got into the setting. */
    private static final int CONFIGURED_PORT = Integer.getInteger(SecureSession.PORT_PROPERTY, 0);

    private final HmcModel model;
    private final SshServer sshd;

    private HmcServer(HmcModel model, int port) throws IOException {
        this.model = model;
        sshd = SshServer.setUpDefaultServer();
        sshd.setHost(ADDRESS);
        sshd.setPort(port);
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        sshd.setPasswordAuthenticator((user, password, session) -> model.authenticate(user, password));
        ScpCommandFactory scp = new ScpCommandFactory.Builder().withDelegate((channel, command) -> new Exec(command)).build();
        sshd.setCommandFactory((channel, command) -> scp.createCommand(channel, command.trim())); // as a shell reads it
        sshd.setFileSystemFactory(new VirtualFileSystemFactory() { // a VIOS user's files: those of its VIOS
            @Override
            public Path getUserHomeDir(SessionContext session) throws IOException {
                ViosShell shell = model.shell(session.getUsername());
                return shell == null ? null : shell.root();
            }
        });
        sshd.start();
        System.setProperty(SecureSession.PORT_PROPERTY, Integer.toString(sshd.getPort()));
    }

    /** Starts the stand-in over the data file, unless the setting hmc.standin is false; else null. */
    public static HmcServer startUnlessOff() throws Exception {
        if ("false".equals(System.getProperty(OFF_PROPERTY))) {
            return null;
        }
        return new HmcServer(HmcModel.load(), CONFIGURED_PORT);
    }

    public HmcModel model() {
        return model;
    }

    public int port() {
        return sshd.getPort();
    }

    public void stop() throws IOException {
        sshd.stop(true);
    }

    /** One exec channel: runs the command line on the model. */
    private final class Exec implements Command {
        private final String line;
        private OutputStream out;
        private OutputStream err;
        private ExitCallback exit;

        Exec(String line) {
            this.line = line;
        }

        @Override
        public void setInputStream(InputStream in) {
        }

        @Override
        public void setOutputStream(OutputStream out) {
            this.out = out;
        }

        @Override
        public void setErrorStream(OutputStream err) {
            this.err = err;
        }

        @Override
        public void setExitCallback(ExitCallback exit) {
            this.exit = exit;
        }

        @Override
        public void start(ChannelSession channel, Environment env) throws IOException {
            String user = channel.getSession().getUsername();
            ViosShell shell = model.shell(user);
            HmcModel.Result result = shell != null ? shell.run(line) : model.run(user, line);
            out.write(result.out.getBytes(StandardCharsets.UTF_8));
            out.flush();
            err.write(result.err.getBytes(StandardCharsets.UTF_8));
            err.flush();
            exit.onExit(result.rc);
        }

        @Override
        public void destroy(ChannelSession channel) {
        }
    }
}
