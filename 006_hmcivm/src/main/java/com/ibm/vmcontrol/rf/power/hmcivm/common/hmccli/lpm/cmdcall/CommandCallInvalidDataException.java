package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.Messages;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclLogJava;

import java.text.MessageFormat;

public class CommandCallInvalidDataException extends Exception {

    //////////////////////////////////////////////////////////////////////////////
	//  copyright
	//////////////////////////////////////////////////////////////////////////////
	public static String copyright() { return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; }

	/**
	 * Each instance creates its own Messages for formatting.
	 */
	Messages m_Msgs = new Messages();

	String m_key = null;
	String m_value = null;
	
	/**
	 * This constructor does not log; only the four-argument one writes the debug and warning logs.
	 */
	public CommandCallInvalidDataException(String msg, String key, String value) {
	    super(msg);
	    m_key = key;
	    m_value = value;
	}

	/////////////////////////////////////////////////////////////////////////////
	// constructor - CommandCallInvalidDataException
	//
	// args:
	//    msg - Error message
	//    key - Key of the data that could not be parsed
	//    value - Value that could not be parsed
	//    cause - Throwable that caused this error
	/////////////////////////////////////////////////////////////////////////////
	public CommandCallInvalidDataException(String msg, String key, 
			                               String value, Throwable cause) {
	    // The logging below calls toString, so m_key and m_value must already be set.
	    super(msg, cause);
	    m_key = key;
	    m_value = value;

	    // log the debug message
    	HmclLogJava.debug(toString(true));
    	
    	// log the warning message
		HmclLogJava.warnDbg("HMCLMSG_ERROR_EXCEPTION_DBG", toString().getBytes());
	}

	public String getKey() { return m_key; }
	
	public String getValue() { return m_value; }
	
	/**
	 * Gets the strings for logging.
	 */
	@Override
	public String toString() {
		// The plain form leaves out the exception message.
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

	    // The key and value fill the pattern's {0} and {1}; MessageFormat prints a null argument
	    // as "null".
	    sb.append(MessageFormat.format(m_Msgs.getString("LparViewBeanList.ErrorParsingData"), 
	    		           new Object[] {getKey(), getValue()}));
	    
	    return sb.toString();
	}
}
