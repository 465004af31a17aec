package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import java.util.Hashtable;
import java.util.List;

/**
 * This class is a data structure to store the requests executed by the HMC
 */
public class RequestCacheBean {


	/**
	 * This method is called to get the copyright string of the file
	 * @return String copyright
	 */
	public static String copyright() {
		return "\n\n" +
		"Licensed Materials - Property of IBM\n" +
		"Package: com.ibm.library.graphics\n" +
		"(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	}
	
	/**
	 * Hashtable rejects null keys and values, so caching under a null command or with a null
	 * result list throws NullPointerException. A second put for the same command replaces the
	 * earlier list.
	 */
	private Hashtable m_CachedHash = new Hashtable();
	
	public RequestCacheBean()
	{
		System.out.println("Request cache bean created...");
	}
	
	/**
	 * Returns null for a command that has never been cached.
	 */
	public List getCachedValue(String cmdRun)
	{
		return (List)m_CachedHash.get(cmdRun);
	}

	public void putCachedValue(String cmdRun, List cmdResults)
	{
		m_CachedHash.put(cmdRun, cmdResults);
	}
	
}
