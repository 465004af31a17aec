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

/**
 * Daemon thread that reads an input stream line by line and places each line on a bounded queue.
 * Callers take the lines with readLine.
 */
public class CopyStreamToLineQueueThread extends Thread {

    private InputStream m_inputStream;
    private BoundedLinkedQueue m_outputQueue;
    private int m_bufferSize;
    private String m_localeName = null;
    private boolean m_keepRunning = true;
    private boolean hadError = false;
    private String errString = "";

    
    public static String copyright()
    {
       return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }


    /**
     * Input constructor
     * Param: InputStream: stdout or stderr from command issued by SSHAuthHandle
     */
    CopyStreamToLineQueueThread(String threadName, InputStream in, int bufferSize, int maxQueueDepth, String locName) {
        super(threadName);

        m_inputStream = in;
        m_outputQueue = new BoundedLinkedQueue(maxQueueDepth);
        // As a daemon, a thread still blocked on the stream does not keep the JVM from exiting.
        setDaemon(true);
        m_bufferSize = bufferSize;
        m_localeName = locName;
    }

    //Not used/implemented yet
    CopyStreamToLineQueueThread(String threadName, OutputStream out, int bufferSize) {
        super(threadName);
        setDaemon(true);
        m_bufferSize = bufferSize;
    }

    /**
     * Turns off reading the stream
     *
     */
    public void shutdownAndClose() {
        // The flag is tested once per line, so the loop ends only after the current
        // bufferedInReader.readLine() call returns.
        m_keepRunning = false;
        interrupt();
    }
    
    /**
     * Indicates if an exception occurred while reading stream
     */
    public boolean hadError()
    {
    	return hadError;
    }
    
    /**
     * String error value
     */
    public String getErrString()
    {
    	return errString;
    }

    /**
     * public String readLine()
     * Reads an input line if one is available. If not available, block for a specific amount of time.
     * If the time has been reached and no lines are available, return a null value
     *
     * @returns Next input line from inputstream. Returns NULL if end of stream has been reached.
     * @param maxWaitMillis Maximum amount of time this method will block if there is no line on the queue.
     *                      A value of 0 will cause this method to return immediately if there is no value on the queue
     */
    public String readLine(int maxWaitMillis) throws InterruptedException {
        return (String) m_outputQueue.dequeue(maxWaitMillis);
    }

    /**
     * writeLine(int maxWaitMillis)
     * Writing is not implemented; currently takes the next line from the queue like readLine
     */
    public String writeLine(int maxWaitMillis) throws InterruptedException {
        return (String) m_outputQueue.dequeue(maxWaitMillis);
    }


    /**
     * Thread loop to read the input stream and place onto a linked queue
     */
    @SuppressWarnings("unused")
	public void run() {
        String newLine;
        int numLinesRead = 0;
        
        InputStreamReader inSR = null;
        // A null charset name means the reader uses the platform default encoding.
        String encodingName = HmclUtils.getCharsetForLocale(m_localeName);
        try {
            if (encodingName == null) {
                inSR = new InputStreamReader(m_inputStream);
            } else {
                inSR = new InputStreamReader(m_inputStream, encodingName);
            }           
        }
        catch (UnsupportedEncodingException e) {
            // An unsupported encoding name is logged and the platform default is used instead, so
            // reading still goes ahead.
            final String err = "Encoding for " + encodingName + " is not supported.  Using English...:" + e.toString();
            Log.log(err);
            inSR = new InputStreamReader(m_inputStream);
        }
        
        BufferedReader bufferedInReader = new BufferedReader(inSR, m_bufferSize);

        try {
            while (m_keepRunning) {
            	newLine = bufferedInReader.readLine();

            	// BufferedReader returns null only at end of stream. This is the normal way out
            	// when shutdownAndClose is not called.
            	if (newLine == null) break;  // Indicates end of stream, so exit while loop

            	numLinesRead++;          

            	try {
            		m_outputQueue.enqueue(newLine);
            	} catch (InterruptedException interruptedEx) {
            	}
            }  // end while loop        
	    	// The stream is closed here only when the loop ends without an IOException. A failure
	    	// to close is logged but does not set hadError.
	    	try {			
	    		m_inputStream.close();
			} catch (IOException e) {			
				Log.log(e.getLocalizedMessage());
			}
        } catch (IOException e) {	        	
            Log.log("CopyStreamToLineQueueThread.run: IOException: " + e);
            // hadError and errString record only read failures, not close failures or encoding
            // fallback.
            this.hadError = true;
            this.errString = e.getLocalizedMessage();
            e.printStackTrace();
        }

        // Reached after end of stream, after shutdown, or after a read IOException alike. In each
        // case the queue is closed to further lines.
        m_outputQueue.closeEnqueue();

    }

}
