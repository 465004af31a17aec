package com.ibm.vmcontrol.rf.power.filetransfer;

import java.io.IOException;
import java.io.OutputStream;

/** Opens a stream that writes len bytes to a file of a remote system. */
public interface IOutputStreamFactory {

    OutputStream getOutputStream(String fileName, long len) throws IOException;
}
