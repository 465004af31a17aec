package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.BoundedLinkedQueue;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * Reads characters and, each time the text read so far contains the search text or the oops
 * marker, queues that text. It then blocks in wait() until it is notified or interrupted.
 */
public class CopyStreamToBfrQueueThread extends Thread
{

    /////////////////////////////////////////////////////////////////////////////
	// copyright - standard method to inject copyright info into the object file
	// Args:
	//    none
    /////////////////////////////////////////////////////////////////////////////
	public static String copyright() { return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; }

	private String m_localeName = null;		// locale used to pick the input encoding
	
	private boolean m_keepRunning = true;
	private int m_bufferSize;
	private InputStream m_inputStream;
	private BoundedLinkedQueue m_outputQueue;
	/**
	 * Marker text that also ends a read, the same as the search text.
	 */
	public static String oops = "INVALID ENTRY !";
	String search;

	
	
	
    /////////////////////////////////////////////////////////////////////////////
	// constructor
	// Args:
	//    name - thread name
	//    in - stream to read from
	//    bufferSize - size of the read buffer
	//    queueSize - maximum depth of the output queue
    /////////////////////////////////////////////////////////////////////////////
	CopyStreamToBfrQueueThread(String name, InputStream in, int bufferSize, int queueSize)
	{
		super(name);
		m_inputStream = in;
		
		m_outputQueue = new BoundedLinkedQueue(queueSize); 
		
		// Daemon, so a blocked reader never keeps the JVM alive.
		setDaemon(true);
		m_bufferSize = bufferSize;
		// The input encoding is always chosen for Locale.US.
		m_localeName = Locale.US.toString();
	}
	
	
    /////////////////////////////////////////////////////////////////////////////
	// constructor
	// Args:
	//    name - thread name
	//    out - output stream (not used)
	//    bufferSize - size of the read buffer
    /////////////////////////////////////////////////////////////////////////////
	CopyStreamToBfrQueueThread(String name, OutputStream out, int bufferSize)
	{
		// Only the name, daemon flag and buffer size are set here. The stream, queue and locale
		// stay null.
		super(name);
		setDaemon(true);
		m_bufferSize = bufferSize;
	}
	
	/**
	 * Must be set before the thread starts; bfr.indexOf(null) throws NullPointerException.
	 */
	public void setSearch(String s)
	{ search = s ; }
	
	public void shutdownAndClose()
	{
		// The flag is cleared before the interrupt so that a thread woken from wait() leaves the
		// loop.
		m_keepRunning = false;
		this.interrupt();
	}
	
	public String readCharBuffer(int timeout) throws InterruptedException
	{
		return (String) m_outputQueue.dequeue(timeout);
	}

	@Override
	public void run()
	{
		int numCharsRead = 0;
		boolean found = false;
		
		// build a reader that can handle the local encoding
		InputStreamReader inSR = null;
		String encodingName = HmclUtils.getCharsetForLocale(m_localeName);
		try {
			// With no charset name, the platform default encoding is used.
			if (encodingName == null) {
				inSR = new InputStreamReader(m_inputStream);
			} else {
				inSR = new InputStreamReader(m_inputStream, encodingName);
			}
		} catch (UnsupportedEncodingException e) {
			String err = "Encoding for " + encodingName + " is not supported.  Using English...:"+e.toString();
			Log.log(err);
			inSR = new InputStreamReader(m_inputStream);
		}
		BufferedReader bufferedInReader = new BufferedReader(inSR, m_bufferSize);
		
		// read into the buffer until the end of file --------
		int ch = -1;
		StringBuffer bfr = new StringBuffer(""); 
		try{
			while (m_keepRunning) {
				// The buffer is cleared for each round, so a queued string holds only the text
				// since the previous match.
				bfr.delete(0, bfr.length());
				found = false;
				while(found == false)
				{		// read characters until the search text or the error marker shows up
					ch = bufferedInReader.read();
					// end of the input stream
					if (ch < 0) {
						// At end of stream, text read since the last match is not queued.
						m_keepRunning = false;
						break;
					}
					numCharsRead++;
					bfr.append((char)ch);
	                // The check runs after every character, so a match is queued as soon as its
	                // last character arrives.
	                if(bfr.indexOf(search) != -1 || bfr.indexOf(oops) != -1)
	                	found = true;
				}
				// need a synch for the following block for wait
				if (m_keepRunning) {
					// wait() needs this object's monitor. Another thread must call notify on this
					// object to release the next read.
					synchronized (this) {
						try {
							if(found)
								m_outputQueue.enqueue(new String(bfr));
							// The thread also waits after a round that ended without a match.
							wait();
							
						} 
						catch (InterruptedException e) {
							// An interrupt ends the loop; the queue is still closed afterwards.
							m_keepRunning = false;
							break;
						}
					}
				}
			}
	    } catch(IOException e) {
	    	// On an IOException the loop ends and the queue is closed below.
	    	Log.log("' IOException: "+e);
			e.printStackTrace();
		}
		// afterwards, tell consumers that the buffer stream is closed, meaning there 
		// are no more elements that will ever be added to the queue 
		m_outputQueue.closeEnqueue();

	}	
	
}
