/*
 * Copies a child process's standard output and error into two caller-supplied streams, each on its
 * own daemon thread. Each of the two setters wraps an input stream in an unstarted copier thread.
 * start launches both threads, and stop waits up to five seconds per thread for them to finish.
 * Both setters must be called before start or stop, since those use both threads.
 */
package com.ibm.vmcontrol.rf.powericp;

import com.ibm.director.im.common.logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ProcessOutputStreamHandler
{
    private OutputStream outStream;
    private OutputStream errStream;
    private Thread outThread;
    private Thread errThread;
    
    public ProcessOutputStreamHandler(OutputStream out, OutputStream err)
    {
        this.outStream = out;
        this.errStream = err;
    }
    
    public void setProcessOutputStream(InputStream is)
    {
        outThread = new Thread(new ProcessOutputStreamCopier(is, this.outStream), "Process Output Stream Copier");
        // A daemon thread, so an unfinished copy never keeps the JVM alive.
        outThread.setDaemon(true);
    }
    
    public void setProcessErrorStream(InputStream is)
    {
        errThread = new Thread(new ProcessOutputStreamCopier(is, this.errStream), "Process Error Stream Copier");
        errThread.setDaemon(true);
    }
    
    public void setProcessInputStream(OutputStream os)
    {
    }
    
    public void start()
    {
        outThread.start();
        errThread.start();
    }
    
    /**
     * Joins without interrupting, so stop returns after about ten seconds at most. A copier still
     * blocked on read after that keeps running.
     */
    public void stop()
    {
        try
        {
            outThread.join(5000);
        }
        catch (InterruptedException e)
        {
            // ignore
        }
        
        try
        {
            errThread.join(5000);
        }
        catch (InterruptedException e)
        {
            // ignore
        }
    }
    
    private class ProcessOutputStreamCopier implements Runnable
    {
        private InputStream input;
        private long sleepTime = 5;
        private OutputStream out;
        
        ProcessOutputStreamCopier(InputStream is, OutputStream out)
        {
            input = is;
            this.out = out;
        }
        
        public void run()
        {
            byte[] buffer = new byte[512];
            int numBytes = 0;
            
            try
            {
                // Ends at end of stream (-1) or on a zero-byte read, and an IOException ends the
                // copy after logging. The output stream is neither flushed nor closed here.
                while ((numBytes = input.read(buffer)) > 0)
                {
                    out.write(buffer, 0, numBytes);
                    try
                    {
                        // Pauses 5 ms after each chunk of up to 512 bytes.
                        Thread.sleep(this.sleepTime);
                    }
                    catch (InterruptedException ie)
                    {
                        // ignore
                    }
                }
            }
            catch (IOException e)
            {
                Logger.severe("Unexpected IOException in ProcessOutputStream.run(): "
                              + e.getLocalizedMessage());
            }
        }
    }
	static String copyright() {
	 return ("\n\nLicensed Materials - Property of Acme Systems\n"
			+"Program License Number: L-LHIH-7RRKU8\n"
		    +"(C) Copyright Acme Systems 2010, 2012. All Rights Reserved.\n"
		    +"US Government Users Restricted Rights - Use, duplication or\n"
		    +"disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n");
		 }
}
