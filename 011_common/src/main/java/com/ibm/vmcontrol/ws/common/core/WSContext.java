package com.ibm.vmcontrol.ws.common.core;

import com.ibm.director.im.common.IMEnvironment;

import java.util.Locale;

/**
 * The environment of one operation that the web services start: the caller's locale, and the log of
 * the status messages the operation posts, which its Progress resource shows.
 */
public class WSContext extends IMEnvironment {

	public WSContext(Locale locale) {
		super(locale, null);
	}

	/**
	 * @return the posted status messages, one a line
	 */
	public String getLogs() {
		StringBuilder logs = new StringBuilder();
		for (String message : getStatusMessages()) {
			logs.append(message).append('\n');
		}
		return logs.toString();
	}
}
