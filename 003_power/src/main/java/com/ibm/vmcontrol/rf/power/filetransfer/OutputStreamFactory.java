/*
 * Opens a write stream to a file on a remote agent. getOutputStream takes a socket from the
 * inherited getSocket and builds a POST-style header with the destination name and byte count, and
 * CASOutputStream sends that header as soon as it is built. Bytes the caller writes then go
 * straight to the socket, and close ends the transfer by closing the stream and then the socket.
 */
package com.ibm.vmcontrol.rf.power.filetransfer;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.usmi.client.cas.ICasClient;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * CAS OutputStream factory
 */
public class OutputStreamFactory extends StreamFactory implements
		IOutputStreamFactory {
public static String copyright() {
return "\n\nLicensed Materials - Property of ExampleSoft\n" +
		"Package: com.ibm.library.graphics\n" +
		"(C) Copyright ExampleSoft Inc. 2007, 2013. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with ExampleSoft Inc.\n\n";
}

	/**
	 * Construtor
	 * @param casClient
	 * @throws IOException
	 */
	public OutputStreamFactory(ICasClient casClient, String accessInfo)
			throws IOException {
		super(casClient, accessInfo);
	}

	/**
	 * len is only copied into the header; nothing here compares it with the number of bytes
	 * written later.
	 */
	public OutputStream getOutputStream(String fileName, long len) throws IOException {
		final String METHODNAME = "getOutputStream";
		if (logger.isLoggable(Level.FINEST)) logger.entering(CLASSNAME, METHODNAME, fileName);

		Socket socket = getSocket();
		String httpHeader = getPOSTRequest(fileName, len);

		if (logger.isLoggable(Level.FINEST)) logger.exiting(CLASSNAME, METHODNAME, fileName);
		return new CASOutputStream(socket, httpHeader);
	}

   private String getPOSTRequest(String destFilename, long len) {
    	StringBuffer sb = new StringBuffer(200);
    	sb.append("POST TivoliCommonAgent HTTP/1.1\r\n");
    	sb.append("Content-Type: application/octet-stream;boundary=--------------------\r\n");
    	sb.append("Content-Length: " + len + "\r\n");
    	// The boundary declared in Content-Type is repeated on its own line before the part
    	// headers; for len 4096 the header carries "Content-Length: 4096".
    	sb.append("--------------------" + "\r\n");
    	sb.append("Content-Disposition: form-data;filename=" + "\"" + destFilename + "\"" + "\r\n");
    	sb.append("useBashOnWindows=" + "\"" + false + "\"" + "\r\n");
    	sb.append("\r\n");
    	return sb.toString();
    }

	private static final String RN = "\r\n";

	private class CASOutputStream extends OutputStream {
		private Socket socket;
		private OutputStream ostream;

		/**
		 * The header is written, and then the constructor blocks for two seconds before returning,
		 * so the caller's first data write comes after that pause; an interrupt cuts the wait
		 * short and is only logged.
		 */
		private CASOutputStream(Socket socket, String httpHeader) throws IOException {
			this.socket = socket;
			this.ostream = socket.getOutputStream();
			ostream.write(httpHeader.getBytes());
			try {
            Thread.sleep(2000);
        } catch (InterruptedException ignore) {
            logger.warning(ignore.getMessage());
        }
		}

		/**
		 * Each write overload flushes right after writing, so data is pushed to the socket on
		 * every call rather than at close.
		 */
		public void write(int b) throws IOException {
			ostream.write(b);
			ostream.flush();
		}

	    public void write(byte b[], int off, int len) throws IOException {

	    	  ostream.write(b, off, len);
	    	  ostream.flush();
	    }

	    public void write(byte b[]) throws IOException {
	    	  ostream.write(b);
	    	  ostream.flush();
	    }


		public void flush() throws IOException {
			ostream.flush();
		}

		/**
		 * Flushes before closing, closes the stream before the socket, and nulls each field so a
		 * repeated close does nothing; errors are logged at FINEST and swallowed.
		 */
		public void close() throws IOException {
			try {
				if (ostream != null) {
					flush();
					ostream.close();
					ostream = null;
				}
				if (socket != null) {
					socket.close();
					socket = null;
				}
			}
			catch (Throwable ignore) {
				if (logger.isLoggable(Level.FINEST)) logger.log(Level.FINEST, ignore.getLocalizedMessage());
			}
		}
	}

	// ==============================================================
	// Instance Data
	// ==============================================================
	/**
	 * A logger for logging trace messages.
	 */
	private static String CLASSNAME = OutputStreamFactory.class.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");
}
