/*
 * Base for the CAS stream factories. The constructor parses a host and a port out of the access
 * string once, and getSocket uses them with the CAS client to open a socket to the file copy
 * service. Subclasses call getSocket for each stream they create.
 */
package com.ibm.vmcontrol.rf.power.filetransfer;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.usmi.client.cas.ICasClient;

import java.io.IOException;
import java.net.Socket;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StreamFactory {
public static String copyright() {
return "\n\nLicensed Materials - Property of ExampleSoft\n" +
		"Package: com.ibm.library.graphics\n" +
		"(C) Copyright ExampleSoft Inc. 2007, 2013. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with ExampleSoft Inc.\n\n";
}
	// CAS Client
	private ICasClient client = null;
	private String hostIp;
	private int port;

	// CAS service to use
	private final static String COPY_FILE_SERVICE = "com.ibm.tivoli.tpm.osgi.service.CopyFileLdoService";
	// ==============================================================
	// Methods
	// ==============================================================
	/**
	 * Constructor
	 */public StreamFactory(ICasClient casClient, String accessInfo) throws IOException {
		final String METHODNAME = "StreamFactory";
		 if (logger.isLoggable(Level.FINEST)) logger.entering(CLASSNAME, METHODNAME, accessInfo);

		 // A null access string fails here and a malformed one fails in getIP or getPort, so a bad
		 // value stops construction before any socket is requested.
		 if (accessInfo == null)
			 throw new IOException("Bad access info\n");
		 hostIp = getIP(accessInfo);
		 port  = getPort(accessInfo);
		 client = casClient;
		 if (logger.isLoggable(Level.FINEST)) logger.exiting(CLASSNAME, METHODNAME, accessInfo);
	}

	protected Socket getSocket() throws IOException {
		// A null socket from the client becomes an IOException naming the host, port and service,
		// so subclasses never receive null.
		Socket socket = client.getOSGiSocket(hostIp, port, COPY_FILE_SERVICE);
		if (socket == null) {
			throw new IOException("Failed to get socket: " + hostIp + ":" + port + " " +COPY_FILE_SERVICE);
		}
		 return socket;
	}

	private int getPort(String accessinfo) throws IOException {
		accessinfo = accessinfo.replace("/", "").trim();
		int startind = accessinfo.lastIndexOf(':');
		if (startind == -1) {
			throw new IOException("Bad access info: " + accessinfo);
		}
		startind = startind + 1;
		String port = accessinfo.substring(accessinfo.lastIndexOf(':') + 1);
		try {
			return Integer.parseInt(port);
		}
		catch (NumberFormatException e) {
			throw new IOException("Bad access info: " + accessinfo);
		}
	}

	/**
	 * The host is the text between the first and last colon of the slash-free string, so
	 * "x:host:1234" gives "host"; with fewer than two colons, as in "host:1234", it throws.
	 */
	private String getIP(String accessinfo) throws IOException {
		accessinfo = accessinfo.replace("/", "").trim();
		int start = accessinfo.indexOf(':');
		int end = accessinfo.lastIndexOf(':');

		if (start != -1 && start < end)
			return  accessinfo.substring(start+1, end);

		throw new IOException("Bad access info: " + accessinfo);
	}


	// ==============================================================
	// Fields
	// ==============================================================
	/**
	 * A logger for logging trace messages.
	 */
	private static String CLASSNAME = StreamFactory.class.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");
}
