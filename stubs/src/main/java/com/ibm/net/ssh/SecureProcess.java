/*
 * Stand-in for the host's SSH library type com.ibm.net.ssh.SecureProcess (outside code): one
 * command running on the SSH server, as an sshd-core exec channel.
 */
package com.ibm.net.ssh;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.sshd.client.channel.ChannelExec;

public class SecureProcess {

    private final ChannelExec channel;

    SecureProcess(ChannelExec channel) {
        this.channel = channel;
    }

    public InputStream getInputStream() {
        return channel.getInvertedOut();
    }

    public InputStream getErrorStream() {
        return channel.getInvertedErr();
    }

    public OutputStream getOutputStream() {
        return channel.getInvertedIn();
    }

    /**
     * The command's exit status.
     *
     * @throws IllegalThreadStateException while the command has not ended
     */
    public int getExitStatus() {
        Integer status = channel.getExitStatus();
        if (status == null) {
            if (channel.isClosed()) {
                return -1;
            }
            throw new IllegalThreadStateException("process has not exited");
        }
        return status;
    }

    public boolean isOpen() {
        return channel.isOpen();
    }

    public void close() throws IOException {
        channel.close(false);
    }
}
