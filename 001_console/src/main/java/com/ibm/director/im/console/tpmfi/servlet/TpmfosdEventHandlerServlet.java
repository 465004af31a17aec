/*
 * Handles GET and POST the same way, by passing a named event and its request parameters on to the
 * migration service. Both verb handlers call one private method. That method requires an
 * `EventName` parameter and copies every request parameter into a map, including `EventName`
 * itself. It then calls `licUrlEvent` on the service obtained from the `Activator`. No response
 * body is written on any path.
 */
package com.ibm.director.im.console.tpmfi.servlet;

import com.ibm.director.im.common.interfaces.service.TpmfiMigrationService;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * Servlet which receives events and forwards them, with all request parameters, to the migration service
 *  
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2010, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
@SuppressWarnings("serial")
public class TpmfosdEventHandlerServlet extends TpmfosdServlet {
	private final static String CLASSNAME = TpmfosdEventHandlerServlet.class.getName();

	public static final String TPMFOSD_EVENT_SERVLET_URL = "/com.ibm.vmcontrol.ui/TpmfosdEventServlet";

	/**
	 * Request parameter that holds the event name
	 */
	public static final String EVENT_NAME_PARAM = "EventName";

	/* (non-Javadoc)
	 * @see com.ibm.director.im.console.tpmfi.servlet.TpmfosdServlet#processPostRequest(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public void processPostRequest(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		// POST and GET share one path, so event delivery does not depend on which method the
		// caller uses.
		processRequest(req, res);
	}

	/* (non-Javadoc)
	 * @see com.ibm.director.im.console.tpmfi.servlet.TpmfosdServlet#processGetRequest(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public void processGetRequest(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		processRequest(req, res);
	}

	
	/**
	 * Returns without calling the service when `EventName` is absent; exceptions from the service
	 * propagate to the container.
	 */
	private void processRequest(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		logger.entering(CLASSNAME, "processRequest");

		try {
			String eventName = req.getParameter(EVENT_NAME_PARAM);
			// A missing event name is only logged at severe level; the response gets no content.
			if (eventName == null) {
				String msg = "Event name param missing.";
				logger.severe(msg);
				return;
			}

			logger.info("Event received:"+eventName);
			// Each map value is the first value of that parameter, since `getParameter` returns
			// only the first of several values.
			HashMap<String, String> parameters = new HashMap<String,  String>();
			Enumeration paraNames = req.getParameterNames();
			for(;paraNames.hasMoreElements();){
				String paraName  = (String)paraNames.nextElement();				
				parameters.put(paraName, req.getParameter(paraName));
				
			}
						
			// The service is looked up on every request rather than held in a field.
			TpmfiMigrationService migrationService = Activator.getTpmfiMigService();
			migrationService.licUrlEvent(eventName, parameters);
		}
		finally {
			// Runs on every exit path, including the early return above, so entry and exit log
			// records stay paired.
			logger.exiting(CLASSNAME, "processRequest");
		}
	}
}
