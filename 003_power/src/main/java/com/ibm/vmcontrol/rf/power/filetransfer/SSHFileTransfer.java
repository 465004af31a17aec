package com.ibm.vmcontrol.rf.power.filetransfer;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.net.ssh.SecureProcess;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.client.remotesession.ISSHRemoteSession;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * SSHFileTransfer allows for transfer of a file to a target system.
 * Exceptions may be thrown when supplied parameters are not valid or if lower
 * level error conditions arise.
 */
public class SSHFileTransfer {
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
	 * @param remSession the SSHRemoteSession to use
	 */
	public SSHFileTransfer(ISSHRemoteSession remSession) {
		// The session may be null here; copyBytesToRemote rejects a null session at call time.
		this.remSession = remSession;
	}


	// ==============================================================
	// Methods
	// ==============================================================

	/**
	 * Method to copy bytes to a file on a remote target
	 * @param bytes - content of the file
	 * @param remotePath - directory on the remote system to place the file in
	 * @param remoteFileName - name that the file should be stored under on the remote system
	 * @throws VSMException
	 */
	public void copyBytesToRemote(byte[] bytes, String remotePath, String remoteFileName) throws VSMException {

	final String METHODNAME = "copyLocalFileToRemote";

    if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, new Object[] {remotePath, remoteFileName});

    if (remSession == null) throw new VSMException(
    		LogUtils.pMsgE(NUM_016, null, "remote session is null", CLASSNAME, METHODNAME));

    // Any failure, including a non-zero SCP reply from _putFile, becomes a VSMException carrying
    // only the message. The stack trace is logged at WARNING.
    try {
    	putFile(remSession, bytes, remotePath, remoteFileName);
    } catch (Exception e) {
    	logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception", e);
    	throw new VSMException(e.getLocalizedMessage());
    }

    if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
  }

	private void putFile(ISSHRemoteSession remSession, byte[] bytes,
			String remotePath, String remoteFileName) throws IOException {
		final String METHODNAME = "putFile";

		logger.entering(CLASSNAME, "putFile");

		// 'scp -t' runs the remote scp in sink mode, receiving into remotePath. The file itself is
		// then sent by _putFile over the process streams.
		String command = PUTFILE_COMMAND + remotePath + "\n" ;
		SecureProcess process = remSession.getSecureSession().executeCommand(command, false);
		if (process != null) {
			OutputStream out = process.getOutputStream();
			InputStream in   = process.getInputStream();
			try {
				logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"transfer ");
				_putFile(remoteFileName, out, in, bytes);
				logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"done");
			} catch(IOException e) {
		    	logger.logp(Level.WARNING, CLASSNAME,METHODNAME, e.getLocalizedMessage(), e);
		    	String dftMsg = "Command {0} failed with error {1}";
		    	dftMsg = MessageFormat.format(dftMsg, command, e.getLocalizedMessage());
		    	String msg = MessageUtils.loadMessage("COMMAND_FAILED", new
		    	    Object[] {command, e.getLocalizedMessage()}, dftMsg);
		        throw new IOException(msg);
		    } finally {
		        // The streams and the process are closed on success and on failure alike.
		        if (out != null) {
		        	out.close();
		        }
		        if (in != null) {
		        	in.close();
		        }
		        process.close();
		    }

		    logger.exiting(CLASSNAME,METHODNAME);
		} else
			throw new ConnectException("Secure Process is null ");
	}

	  /**
	   * Speaks the scp sink protocol: a file header, the content, a zero byte, then 'E'. Each step
	   * must be acknowledged before the next is sent.
	   */
	  private void _putFile(String remoteFileName, OutputStream out, InputStream in, byte[] bytes) throws IOException {

		final String METHODNAME = "_putFile";
		logger.entering(CLASSNAME, METHODNAME);

		long filesize = bytes.length;
	    // The header is 'C', mode 0644, the byte count and the bare name, so 5 bytes to a.txt
	    // gives 'C0644 5 a.txt'. The count must match the bytes written next.
	    String command="C0644 "+filesize+" "+remoteFileName+"\n";
	    logger.logp(Level.FINEST,CLASSNAME,METHODNAME, "SCP command :"+command.trim());
	    out.write(command.getBytes()); out.flush();
	    String ackReturn ;
	    ackReturn = checkAck(in);
	    if (ackReturn != null ) throw new ConnectException("SCP return code of " +ackReturn + " on file transfer, command was "+command);

	    out.write(bytes,0,bytes.length);
	    out.flush();
	    // A single zero byte ends the content; the remote side acknowledges only after receiving
	    // it.
	    out.write(0); out.flush();

	    ackReturn = checkAck(in);
	    if (ackReturn != null ) throw new ConnectException("SCP return code of " +ackReturn + "on end of file transfer, command was "+command);

	    out.write("E\n".getBytes());
	    out.flush();
	    ackReturn=checkAck(in);
	    if (ackReturn != null ) throw new ConnectException("SCP return code of " +ackReturn + " on E subcommand, command was "+command);

	    logger.exiting(CLASSNAME, METHODNAME);
    }

	/**
	 * Returns null on success, otherwise the remote message. In scp a reply of 1 is a warning and
	 * 2 an error, each followed by text up to '\n'. End of stream and any other byte value also
	 * count as success, and a read failure returns its message.
	 */
	private String checkAck(InputStream in)
    {
      String rc = null ;
    	  try {
    	        int b=in.read();
      	        if (b==0 || b==-1) rc = null;
    	        if (b==1 || b==2) {
    	          StringBuffer sb=new StringBuffer();
    	          int c;
    	          do {
        	    	  c=in.read();
                      sb.append((char)c);
     	          } while (c!='\n' && c!=-1);
    	          // let's save the error code
                  rc = sb.toString();
    	        }

    	      } catch (IOException e) {
    	    	  rc = e.getLocalizedMessage();
    	      }
    	      return rc;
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
	private static String CLASSNAME = SSHFileTransfer.class.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");


	/**
	 * SSH Remote Session to use
	 */
	ISSHRemoteSession remSession = null;

	/**
	 * Command to be use to write file to target
	 */
   private static final String PUTFILE_COMMAND = "scp -t ";
}
