package com.ibm.vmcontrol.ws.common.core;

import com.ibm.director.im.common.IMEnvironment;

import java.util.Locale;

/**
 * The environment of one operation that the web services start: the caller's locale, and the log of
 * the status messages the operation posts, which its Progress resource shows.
 */
public class WSContext extends IMEnvironment {

	private final StringBuilder logs = new StringBuilder();

	public WSContext(Locale locale) {
		super(locale, null);
	}

	@Override
	public synchronized void postStatusMessage(String message) {
		super.postStatusMessage(message);
		logs.append(message).append('\n');
	}

	/**
	 * @return the posted messages, one a line
	 */
	public synchronized String getLogs() {
		return logs.toString();
	}
}
