package com.ibm.director.im.console.tpmfi.servlet;

import com.ibm.sysmgmt.utils.Copyright;

import java.io.IOException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base class for all RB servlets
 *  
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2010, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
@SuppressWarnings("serial")
public abstract class TpmfosdServlet extends HttpServlet implements Servlet {

	/**
	 * Attribute naming the LIC server
	 */
	public static final String LIC_ATTR_TPMFOSD_SERVER = "TPMfOSDServer";

	/**
	 * Attribute for servlet operations parameter that specifies the session ID
	 */
	public static final String LIC_ATTR_TPMFOSD_SESSIONID = "SessionID";
	
	public static final String LIC_IFRAME_HEIGHT = "IFrameHeight";
	
	public static final String LIC_IFRAME_WIDTH = "IFrameWidth";	
	
	private final static String CLASSNAME = TpmfosdServlet.class.getName();
	/**
	 * One logger under "com.ibm.director.im" is shared by this class and all subclasses.
	 */
	protected final static Logger logger = Logger.getLogger("com.ibm.director.im");

	
	// Properties collection
	protected static Properties props;

	/**
	 * Constructor.
	 */
	public TpmfosdServlet() {
		// The constructor only traces entry and exit.
		String methodName = "<init>";
		logger.entering(CLASSNAME, methodName);
		logger.exiting(CLASSNAME, methodName);
	}

	/**
	 * doPost and doGet only delegate, and the subclasses do all the work. Other HTTP methods keep
	 * the HttpServlet defaults.
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		processPostRequest(req, res);
	}

	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		processGetRequest(req, res);
	}

	/**
	 * process servlet request from POST method
	 * 
	 * @param req
	 * @param res
	 * @throws ServletException
	 * @throws IOException
	 */
	protected abstract void processPostRequest (HttpServletRequest req, HttpServletResponse res)  throws ServletException, IOException;

	/**
	 * process servlet request from GET method
	 * 
	 * @param req
	 * @param res
	 * @throws ServletException
	 * @throws IOException
	 */
	protected abstract void processGetRequest (HttpServletRequest req, HttpServletResponse res)  throws ServletException, IOException;
}
