package com.ibm.vmcontrol.rf.power.filetransfer;

import java.io.IOException;
import java.io.InputStream;

/** Opens a stream that reads a file of a remote system. */
public interface IInputStreamFactory {

    InputStream getInputStream(String fileName) throws IOException;
}
