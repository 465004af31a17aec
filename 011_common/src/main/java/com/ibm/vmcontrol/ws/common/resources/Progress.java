package com.ibm.vmcontrol.ws.common.resources;

import com.ibm.vmcontrol.ws.common.core.WSContext;
import com.ibm.vmcontrol.ws.common.rest.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Progress object which provides visibility into the progress of an asynchronous
 * operation.
 * <p>
 * Each entry in the logs list is a single line of the log text held by the
 * operation context.
 */
public class Progress extends Resource {

	private WSContext operationContext;

	/**
	 * Construct a <code>Progress</code> object with the provided operation
	 * context.
	 * 
	 * @param context
	 *            The operation context associated with this instance of
	 *            progress.
	 */
	public Progress(WSContext context) {
		// A null context makes getLogs and toString throw NullPointerException.
		this.operationContext = context;
	}

	/**
	 * Retrieve the log lines of the operation context.
	 * 
	 * @return Collection of logs.
	 */
	public List<String> getLogs() {
		// Each "\n"-separated line becomes an entry, and split drops trailing empty lines. The
		// list has a fixed size and cannot grow. Null or empty logs give a new, empty ArrayList.
		String logs = operationContext.getLogs();
		if (logs != null && !logs.equals("")) {
			String[] logStrings = logs.split("\n");
			return Arrays.asList(logStrings);
		}
		return new ArrayList<String>();
	}

	public String toString() {
		return "Progress[" + this.getUri() + "]:" + "\n" + this.getLogs();
	}

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Systems\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Systems 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Systems.\n\n";
	}
}
