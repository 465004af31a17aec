/*
 * Opens a read stream on a file held by a remote agent. A socket comes from the inherited
 * getSocket, a GET-style header naming the file is written to it, and the reply header is consumed
 * so that the returned stream starts at the file content. The returned CASInputStream holds the
 * socket and closes it along with itself, so callers must close what getInputStream returns.
 */
package com.ibm.vmcontrol.rf.power.filetransfer;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.usmi.client.cas.ICasClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.Socket;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * CAS InputStream factory
 * To be used with CAS implementation of file transfer for reverse
 * copies from a remote system
 */
public class InputStreamFactory extends StreamFactory implements
		IInputStreamFactory {
public static String copyright() {
return "\n\nLicensed Materials - Property of ExampleSoft\n" +
		"Package: com.ibm.library.graphics\n" +
		"(C) Copyright ExampleSoft Inc. 2007, 2013. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with ExampleSoft Inc.\n\n";
}

	/**
	 * Constructor
	 * @param casClient
	 * @throws IOException
	 */
	public InputStreamFactory(ICasClient casClient, String accessInfo)
			throws IOException {
		super(casClient, accessInfo);
	}

	/**
	 * Order matters here: the request header is written before the reply is parsed, and the reply
	 * header is read off the socket before the stream is handed back, or the caller would see
	 * header text as file bytes.
	 */
	public InputStream getInputStream(String fileName) throws IOException {
		final String METHODNAME = "getInputStream";
		if (logger.isLoggable(Level.FINEST)) logger.entering(CLASSNAME, METHODNAME, fileName);

		Socket socket = getSocket();
		OutputStream os = socket.getOutputStream();
		InputStream is = socket.getInputStream();

		String header = getGETRequestHeader(fileName);
		os.write(header.getBytes());

		parseResponseHeader(is);
		if (logger.isLoggable(Level.FINEST)) logger.exiting(CLASSNAME, METHODNAME, fileName);
		return new CASInputStream(socket, is);
	}

	/**
	 * Reads one byte at a time so that no byte past the header is taken from the socket, and stops
	 * after two '\n' bytes in a row or at end of stream. The second header line is split on
	 * whitespace and its second token is parsed as the length, so "Content-Length: 512" gives 512;
	 * with only one token the result stays 0.
	 */
	private long parseResponseHeader(InputStream is) throws IOException {
		StringBuffer sb = new StringBuffer();
		boolean foundNL = false;
		boolean foundEnd = false;
		byte readChar[] = new byte[1];

		while(!foundEnd && (is.read(readChar) != -1)) {
			if ((char)readChar[0] == '\n') {
				if (foundNL) foundEnd = true;
				foundNL = true;
			} else foundNL = false;
			sb.append((char) readChar[0]);
		}

		StringReader sr = new StringReader(sb.toString());
		BufferedReader inStream = new BufferedReader(sr);
		long contentLength = 0;
		String responseHeader = inStream.readLine();
		responseHeader = inStream.readLine(); // get content len
		String [] result = responseHeader.split("\\s");
		if (result.length > 1) {
			contentLength = Long.parseLong(result[1]);
		}

		if (logger.isLoggable(Level.FINEST)) logger.finest("ContentLength: " + contentLength);
		inStream.readLine();  // read rest of header
		return contentLength;
	}

   /**
    * The file name is placed inside double quotes on the Content-Disposition line, and the header
    * ends with an empty line.
    */
   private String getGETRequestHeader(String fileName) {
    	StringBuilder sb = new StringBuilder(200);
    	sb.append("GET TivoliCommonAgent HTTP/1.1\r\n");
    	sb.append("Content-Type: application/octet-stream\r\n");
    	sb.append("Content-Disposition: form-data;filename=\"");
    	sb.append(fileName);
    	sb.append("\"\r\n");
    	sb.append("useBashOnWindows=\"false\"\r\n");
    	sb.append("\r\n");
    	return sb.toString();
    }

	/**
	 * InputStream to read in a file
	 */
	private class CASInputStream extends InputStream {
		private Socket socket;
		private InputStream istream;

		private CASInputStream(Socket socket, InputStream is) throws IOException {
			this.socket = socket;
			this.istream = is;
		}

		/**
		 * Closes the stream before the socket and nulls each field, so a second call does nothing;
		 * any failure is only logged at FINEST and never thrown.
		 */
		public void close() throws IOException {
			final String METHODNAME = "close";
			try {
				if (istream != null) {
					istream.close();
					istream = null;
				}
				if (socket != null) {
					socket.close();
					socket = null;
				}
			}
			catch (Throwable ignore) {
				if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, ignore.getLocalizedMessage());
			}
		}

		@Override
		public int read() throws IOException {
			 return istream.read();
		}

	}

	// ==============================================================
	// Instance Data
	// ==============================================================
	/**
	 * A logger for logging trace messages.
	 */
	private static String CLASSNAME = InputStreamFactory.class.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");
}
