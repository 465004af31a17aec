/*
 * Static helpers: toString reads a Reader into one string, toFile copies a stream into a file, and
 * the other methods send diagnostics and begin/end performance records to the ensemble server
 * service obtained from the Activator. Those reporting methods catch every exception, so reporting
 * never makes the caller fail. beginPerformance returns the key that endPerformance expects back
 * for the same command.
 */
package com.ibm.vmcontrol.ws.common.marshalling.utils;

import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Utils
{
    /** Object used for all the logging in this class */
    private static final Logger logger = Activator.getLogger();

	
	/**
	 * Joins the lines with no separators, because readLine strips line terminators: "a\nb" becomes
	 * "ab". Returns null for a null reader or when reading fails.
	 */
	public static String toString(Reader reader)
	{
		if(reader == null)
		{
			return null;
		}
		
		BufferedReader br = new BufferedReader(reader);
		
		// string builder like string buffer, but is unsynchronized
		StringBuilder buffer = new StringBuilder();
		
		String line = null;
		
		try
		{
			while( (line = br.readLine()) != null)
			{
				buffer.append( line );
			}
			
			// When the reader supports marks, it is rewound to its last mark after being read.
			if (reader.markSupported())
				reader.reset();
		}
		catch (IOException e)
		{
            if (logger.isLoggable(Level.SEVERE)) {
                logger.log(Level.SEVERE, Utils.class.getName(), e);
            }
			
			return null;
		}
		
		return buffer.toString();

	}
	
	public static void toFile(InputStream entityStream, File ova) throws FileNotFoundException, IOException
	{
		OutputStream out = new FileOutputStream(ova);
		
		byte buff[] = new byte[512];
		
		int len;
		
		// Copies in 512-byte chunks and stops as soon as read returns 0 or -1.
		while((len = entityStream.read(buff)) > 0)
		{
			out.write(buff, 0, len);
		}
		
		entityStream.close();
		out.close();
	}
	
    public static void callDiagnose (Exception e, String oid, String resourceType)
    {
        try
        {
	    	ServerEnsembleManager sem = Activator.getEMServerService();
	    	DataObject dataObject = Activator.getDataObject();
	    	
	    	if (sem != null) {
	    		if (oid != null && resourceType != null && 
	    		(!"Workload".equals(resourceType) || !"Virtual Server".equals(resourceType) 
	    			|| !"Host".equals(resourceType) || !"Server System Pool".equals(resourceType))) {
	                // Stores the oid in the shared data object under a key built from the resource
	                // type, such as "Host Resource Instance. ".
	                dataObject.setProperty(resourceType + " Resource Instance. ", oid);
	    		}
	    		
	    		// The resource type decides which id argument of diagnose receives the oid: the
	    		// third for workloads and virtual servers, the second for hosts, and the first for
	    		// server system pools. Any other type passes no id.
	    		if ("Workload".equals(resourceType) || "Virtual Server".equals(resourceType)) {
			            sem.diagnose(e, Level.SEVERE, null, null, oid, dataObject, logger);
	    		} else if ("Host".equals(resourceType)) {
				        sem.diagnose(e, Level.SEVERE, null, oid, null, dataObject, logger);
	            } else if ("Server System Pool".equals(resourceType)) {
				        sem.diagnose(e, Level.SEVERE, oid, null, null, dataObject, logger);
	            } else {
			        sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, logger);
	            }
			}
        }
        catch (Exception e2)
        {
	        // don't raise
		}
    }
    
     public static int beginPerformance (String commandName, String data)
    {
    	// Stays 0 when the service is absent or the call throws, and that 0 is what gets returned.
    	int startKey=0;
        try
        {
        	
	    	ServerEnsembleManager sem = Activator.getEMServerService();
	    	
	    	if (sem != null) {
	        	startKey = sem.createBeginPerformanceObject(null, commandName, "Start", data);
			}
        }
        catch (Exception e2)
        {
	        // don't raise
		}
        return startKey;
    }
    
    public static void endPerformance (int startKey, String commandName, String data)
    {
        try
        {
	    	ServerEnsembleManager sem = Activator.getEMServerService();
	    	
	    	if (sem != null) {
	    		// startKey ties this end record to the begin record created by beginPerformance.
	    		sem.createEndPerformanceObject(startKey, null, commandName, "End", data);
			}
        }
        catch (Exception e2)
        {
	        // don't raise
		}
    }
    
    static String copyright(){
    	return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-XXXX-XXXXXX\n(C) Copyright Example Corp. 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
}
