/*
 * Carries the error lines of a failed command call together with the caller that ran it. The
 * constructor stores both and, when neither is null, logs the debug form at once; logException
 * logs the plain form as a warning. Both forms come from toString(boolean), which joins the error
 * lines one per line.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclLogJava;

import java.util.List;
import java.util.ListIterator;

public class CommandCallException extends Exception {

    //////////////////////////////////////////////////////////////////////////////
	//  copyright
	//////////////////////////////////////////////////////////////////////////////
	public static String copyright() { return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; }

    /////////////////////////////////////////////////////////////////////////////////////////////////
	//  Private Data
    /////////////////////////////////////////////////////////////////////////////////////////////////

	private List m_errorList = null;
	private BaseCommandCaller m_caller = null;
	
	/////////////////////////////////////////////////////////////////////////////
	// constructor - CommandCallException
    /////////////////////////////////////////////////////////////////////////////
	public CommandCallException(String msg, BaseCommandCaller caller, List errorList) {
	    super(msg);
	    // Both fields must be set before the debug logging below, because toString reads
	    // m_errorList.
	    m_caller = caller;
	    m_errorList = errorList;

	    // log the debug message
	    if ((caller != null) && (errorList != null)) {
	    	// Example: message "m" with errors ["a","b"] logs "m\na\nb\n".
	    	HmclLogJava.debug(toString(true));
	    }
	}

	public List getErrorList() { return m_errorList; }

	public BaseCommandCaller getCommandCaller() { return m_caller; }

	/////////////////////////////////////////////////////////////////////////////////
	// logException() Log the error messages as a warning.
	/////////////////////////////////////////////////////////////////////////////////
	public void logException() {
		// log the warning message
		HmclLogJava.warnDbg("HMCLMSG_ERROR_EXCEPTION_DBG", toString().getBytes());
    }

	/**
	 * Gets the strings for logging.
	 */
	@Override
	public String toString() {
		// The plain form leaves out the exception message, so ["a","b"] gives "a\nb\n". A null
		// list gives an empty string.
		return toString(false);
	}

	/**
	 * Gets the strings for logging.
	 */
	public String toString(boolean isDebug)
	{
	    StringBuffer sb = new StringBuffer();

		// debug message 
	    if (isDebug) {
	        sb.append(getMessage()).append('\n');
	    }

	    // add all the messages that have occurred in the command being called
		if (m_errorList != null) {
		    ListIterator li = m_errorList.listIterator();
		    while (li.hasNext()) {
		    	// Each element is cast to String, so a list holding any other type throws
		    	// ClassCastException here.
		    	sb.append((String)li.next());
		        // Every line, the last included, ends with a newline.
		        sb.append('\n');
		    }
	    }
        String msg = sb.toString();	// creates new string
	    return msg;
	}
}
