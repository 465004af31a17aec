package com.ibm.vmcontrol.rf.power.filetransfer;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.client.cas.ICasClient;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * CASFileTransfer allows for transfer of a file to a target system.
 * Exceptions may be thrown when supplied parameters are not valid or if lower
 * level error conditions arise.
 */
public class CASFileTransfer {
	// ==============================================================
	// Instance Data
	// ==============================================================
	/**
	 * VMC Message number
	 */
	public static final String NUM_016 = "016";
	// ==============================================================
	// Structors
	// ==============================================================
	/**
	 * Creates an instance of this class.
	 *
	 * @param targetMEP the target Manageable Endpoint
	 */
	public CASFileTransfer(IManageableEndpoint targetMEP) {
		// The endpoint may be a server or its operating system. copyStreamToFile resolves a server
		// to its single OS endpoint before transferring.
		this.targetMEP = targetMEP;

		casClient = Services.getCASClient();
	}


	// ==============================================================
	// Methods
	// ==============================================================
	/**
	 * Method to copy a stream to a file on a specified remote target
	 * @param input - stream supplying the file content
	 * @param remotePath - directory on the remote system to place the file in
	 * @param remoteFileName - name that the file should be stored under on the remote system
	 * @param remoteFileSize - expected number of bytes in the stream
	 * @throws VSMException
	 */
	public void copyStreamToFile(InputStream input, String remotePath, String remoteFileName, long remoteFileSize) throws VSMException {
		final String METHODNAME = "copyStreamToFile";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[] {remotePath, remoteFileName, remoteFileSize});

		if (targetMEP == null) {
			throw new VSMException(LogUtils.pMsgE(NUM_016, null,
					"Target MEP is null", CLASSNAME, METHODNAME));
		}
		if (logger.isLoggable(Level.FINEST))
			logger.finest(MEUtils.getMEName(targetMEP));
		// A non-OS endpoint is swapped for the one OperatingSystem component reached through a
		// runsOn relation. Zero or several such components, or one that is not an endpoint,
		// throws.
		String rscType = targetMEP.getResourceType();
		if (!rscType.equalsIgnoreCase("OperatingSystem")) {
			List<String> relType = new ArrayList<String>();
			relType.add("runsOn");
			List<String> resType = new ArrayList<String>();
			resType.add("OperatingSystem");
			List<IManageableComponent> comps = targetMEP.getRelatedComponents(relType, resType);
			if (comps.size() > 1) {
				throw new VSMException(LogUtils.pMsgE(NUM_016, null,
						"More than 1 OS for Server: " + targetMEP, CLASSNAME, METHODNAME));
			}
			if (comps.isEmpty()) {
				String dftMsg = "The operating system for virtual server {0} has not been discovered.";
				dftMsg = MessageFormat.format(dftMsg, MEUtils.getMEName(targetMEP));
				throw new VSMException(MessageUtils.loadMessageByNum("702E",
				                                                     new Object[] {MEUtils.getMEName(targetMEP), LogUtils.getProductName(true)},
				                                                     dftMsg));
			}
			if (!(comps.get(0) instanceof IManageableEndpoint)) {
				throw new VSMException(LogUtils.pMsgE(NUM_016, null,
						"OS is not a MEP: " + comps.get(0), CLASSNAME, METHODNAME));
			}
			// This overwrites the field, so getAccessInfo and any later call on this instance work
			// against the OS endpoint.
			targetMEP = (IManageableEndpoint)comps.get(0);
		}
		if (logger.isLoggable(Level.FINEST))
			logger.finest(MEUtils.getMEName(targetMEP));

		if(null == casClient) {
			throw new VSMException(
					LogUtils.pMsgE(NUM_016, null, "CAS client is null", CLASSNAME, METHODNAME));
		}

		// This must follow the OS lookup, because the CAS RSAP and its AccessInfo are read from
		// the resolved endpoint.
		getAccessInfo();

		long cumulativeRead = 0;
		try {
			//get the outputstream
			IOutputStreamFactory ofactory = new OutputStreamFactory(casClient, accessInfo);
			String destPath = remotePath + "/" + remoteFileName;
			// remoteFileSize is sent ahead of the data as the declared content length, so it must
			// equal the number of bytes the input yields.
			OutputStream ostream = ofactory.getOutputStream(destPath, remoteFileSize);

			int BLOCK_SIZE = 4096;
			byte block [] = new byte[BLOCK_SIZE];
			int read;
			// Copies in 4096-byte blocks until end of stream. The input stream is not closed here;
			// the caller keeps ownership of it.
			while ((read = input.read(block)) != -1) {
				if (logger.isLoggable(Level.FINEST)) logger.finest("Writing: " + read);
				cumulativeRead += read;
				ostream.write(block, 0, read);
			}
			ostream.close();
		}
		catch (IOException e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "IOException", e);
			// Only the message is carried into the VSMException; the stack trace goes to the
			// WARNING log.
			throw new VSMException(e.getMessage());
		}

		// This is checked only after every byte has been sent and the stream closed. A
		// remoteFileSize of 10000 with a 6000-byte input fails here reporting 6000 bytes. An input
		// longer than declared fails the same way.
		if (cumulativeRead != remoteFileSize) {
			throw new VSMException(
					LogUtils.pMsgE(NUM_016, null,
							"File: " + remoteFileName + " specified size was " +
							remoteFileSize + " but only " + cumulativeRead + " bytes were found.", CLASSNAME, METHODNAME));
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	private void getAccessInfo() throws VSMException {
		final String METHODNAME = "getAccessInfo";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		// Resolved once per instance; later calls reuse the cached string.
		if (accessInfo == null) {
			if (targetMEP == null) {
				throw new VSMException(LogUtils.pMsgE(NUM_016, null,
						"Target MEP is null", CLASSNAME, METHODNAME));
			}
			ResourceInstance casRsap = RscUtils.getCASRsap(targetMEP);
			if (casRsap == null) {
				throw new VSMException(LogUtils.pMsgE(NUM_016, null,
						"CAS RSAP is null", CLASSNAME, METHODNAME));
			}
			Property accessInfoProp = casRsap.getProperty("AccessInfo");
			if (accessInfoProp == null || accessInfoProp.getValue() == null) {
				throw new VSMException(LogUtils.pMsgE(NUM_016, null,
						"CAS RSAP AccessInfo is null", CLASSNAME, METHODNAME));
			}
			accessInfo = accessInfoProp.getValue();
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, accessInfo);
	}

	/* ==============================================================
	 * copyright
	 * ==============================================================
	 */
  /**
   * Provides method for servicability to have copyright insertion
   * into our class files.
   *
   * @return the copyright notice
   */
  public static String copyright()
  {
    return "\n\nLicensed Materials - Property of ExampleSoft\n" +
		"Package: com.ibm.library.graphics\n" +
		"(C) Copyright ExampleSoft Inc. 2007, 2013. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with ExampleSoft Inc.\n\n";
  } // end-of-copyright

	// ==============================================================
	// Instance Data
	// ==============================================================
  /**
   * A logger for logging trace messages.
   */
	private static String CLASSNAME = CASFileTransfer.class.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Cas Client
	 */
	private ICasClient casClient = null;
	/**
	 * Null until the first getAccessInfo call succeeds.
	 */
	private String accessInfo;

	/**
	 * Target OS MEP
	 */
	private IManageableEndpoint targetMEP = null;
}
