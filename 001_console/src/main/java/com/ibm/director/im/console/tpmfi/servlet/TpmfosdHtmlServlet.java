/*
 * Serves pages and raw data fetched through the migration service. Request parameters become an
 * attribute map. A blank `USMI_HOST_ID` is replaced by `sourceToken`, and the server and page
 * attributes are removed. The page name is required. The request URI picks the output. A URI
 * ending in `HtmlServlet` gets HTML: for POST the whole request body is buffered and forwarded,
 * and for GET the page is fetched. Any other URI has the service stream octet-stream data straight
 * to the response. Service failures are logged and end the request with no body. A static
 * page-name cache, shared by every instance of this class, is reached through two helper methods.
 */
package com.ibm.director.im.console.tpmfi.servlet;

import com.ibm.director.im.common.interfaces.service.TpmfiMigrationService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *  HTML content servlet, that serves HTML pages to the browser
 *  
 *  The content is retrieved through the migration service.
 *  Pages can also be kept in an in-memory cache.
 *
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2010, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
@SuppressWarnings("serial")
public class TpmfosdHtmlServlet extends TpmfosdServlet {

	/**
	 * URL for this servlet
	 */
	public static final String TPMFOSD_HTML_SERVLET_URL = "/com.ibm.vmcontrol.ui/TpmfosdHtmlServlet";

	/**
	 * Name of the LIC bean property that indicates page to stream
	 */
	public static final String LIC_ATTR_TPMFOSD_PAGE = "TPMfOSDPage";

	public static final String RBPAGE_SOFTWARE_PACKAGES   = "RBPAGE_SOFTWARE_PACKAGE";

	public static final String RBPAGE_HW_CONFIGURATIONS   = "RBPAGE_HW_CONFIGURATIONS";

	public static final String RBPAGE_SYSTEM_PROFILES     = "RBPAGE_SYSTEM_PROFILES";

	public static final String RBPAGE_TASK_TEMPLATES      = "RBPAGE_TASK_TEMPLATES";

	public static final String RBPAGE_SERVER_REPLICATION  = "RBPAGE_SERVER_REPLICATION";

	public static final String RBPAGE_HARDWARE_HANDLING   = "RBPAGE_HARDWARE_HANDLING";

	public static final String RBPAGE_STATISTICS          = "RBPAGE_STATISTICS";

	public static final String RBPAGE_MODIFICATIONS       = "RBPAGE_MODIFICATIONS";

	public static final String RBPAGE_TASK_HISTORY        = "RBPAGE_TASK_HISTORY";

	public static final String RBPAGE_SERVER_CONFIG       = "RBPAGE_SERVER_CONFIG";

	public static final String RBPAGE_SERVER_INSTCHECK    = "RBPAGE_SERVER_INSTCHECK";

	public static final String RBPAGE_SERVER_LOGS         = "RBPAGE_SERVER_LOGS";

	public static final String RBPAGE_HOST_DETAILS        = "RBPAGE_HOST_DETAILS";

	public static final String RBPAGE_CREATE_PXE_CD       = "RBPAGE_CREATE_PXE_CD";

	public static final String RBPAGE_DEPLOY_NOW          = "RBPAGE_DEPLOY_NOW";

	public static final String RBPAGE_ADDITIONAL_FEATURES = "RBPAGE_ADDITIONAL_FEATURES";

	public static final String RBPAGE_CREATE_PROFILE      = "RBPAGE_CREATE_PROFILE";

	/**
	 * Parameter whose blank value is replaced by the `sourceToken` parameter when attributes are
	 * built.
	 */
	public static final String USMI_HOST_ID   = "USMI_HOST_ID";
	public static final String RBPAGE_CONFIG_DETAILS = "RBPAGE_CONFIG_DETAILS";

	/**This is for the template ID*/
	public static final String TEMPLATE_ID = "TEMPLATE_ID";
	public static final String RBPAGE_CREATE_HW_CFG = "RBPAGE_CREATE_HW_CFG";
	public static final String RBPAGE_HW_CONFIG_DETAILS = "RBPAGE_HW_CONFIG_DETAILS";
	public static final String RBPAGE_IMAGE_MONITOR = "RBPAGE_VIRTUAL_IMAGE_MONITOR";
	public static final String RBPAGE_DEPLOYMENT_ENGINE = "RBPAGE_DEPLOYMENT_ENGINE";
	
	private final static String CLASSNAME = TpmfosdHtmlServlet.class.getName();		

	// Cached scripts
	private static Map<String, String>  cacheScripts = new HashMap<String , String>();

	/* (non-Javadoc)
	 * @see com.ibm.director.im.console.tpmfi.servlet.TpmfosdServlet#processPostRequest(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public void processPostRequest(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		// The flag tells `processRequest` to read the request body and post it instead of doing a
		// plain fetch.
		processRequest(req, res, true);
	}

	/* (non-Javadoc)
	 * @see com.ibm.director.im.console.tpmfi.servlet.TpmfosdServlet#processGetRequest(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public void processGetRequest(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		processRequest(req, res, false);
	}

	
	private void processRequest(HttpServletRequest req, HttpServletResponse res, boolean isPost) throws ServletException, IOException {
		logger.entering(CLASSNAME, "processRequest");
		String tpmfosdPage =null;
		
		try {

			HashMap<String, String> attributes = new HashMap<String,  String>();
			Enumeration paraNames = req.getParameterNames();
			for(;paraNames.hasMoreElements();){
				String paraName  = (String)paraNames.nextElement();				
				String val = req.getParameter(paraName);
				// Only applies when `USMI_HOST_ID` is actually sent. For example,
				// `USMI_HOST_ID=null&sourceToken=abc` stores "abc", and if `sourceToken` is also
				// absent a null value is stored.
				if(paraName.equals(USMI_HOST_ID)){
					if(val!=null && !val.equals("null")){
						attributes.put(paraName, val);
					}else { 
						// fall back to the source token when no host id was given
						attributes.put(paraName, req.getParameter("sourceToken"));
					}
				}
				else{
					attributes.put(paraName, req.getParameter(paraName));
				}
			}

			// The server attribute is dropped before the map is forwarded. The page attribute is
			// removed and captured in one step through the return value of `remove`.
			attributes.remove(LIC_ATTR_TPMFOSD_SERVER);
			tpmfosdPage = attributes.remove(LIC_ATTR_TPMFOSD_PAGE);
			// Without a page name, nothing is fetched and the response gets no content.
			if (tpmfosdPage == null) {
				String errm = "Cannot find page.";
				logger.severe(errm);
				return;				
			}

			byte[] htmlContent = null;
			try {

				logger.finest("RequestURI: " + req.getRequestURI());
				TpmfiMigrationService migrationService = Activator.getTpmfiMigService();
				
				// A URI ending exactly in `HtmlServlet` takes the HTML path. Anything after it,
				// such as a trailing "/x", streams raw data and returns before the buffered write
				// below.
				if(!req.getRequestURI().endsWith("HtmlServlet")){
					res.setContentType("application/octet-stream");
					migrationService.outputLargeData(req,  tpmfosdPage, attributes, res.getOutputStream());
					return;
				}
				
				// The content type is set before the body is written so that it reaches the
				// response header.
				res.setContentType("text/html;charset=UTF-8");
				
				if (isPost) {
					
					// The whole POST body is held in memory so it can be passed to the service as
					// one byte array.
					ByteArrayOutputStream boutStream = new ByteArrayOutputStream();
					ServletInputStream inStream = req.getInputStream();
					byte[] postContent = null;
					try {
						byte[] buff = new byte[1024];
						int numRead = 0;
						// `readLine` returns up to 1024 bytes or up to a newline, and -1 at end of
						// stream. A 2500-byte line therefore arrives as 1024, 1024 and 452 bytes,
						// still in order.
						numRead = inStream.readLine(buff, 0, buff.length);
						while ( numRead >= 0 ) {
							boutStream.write(buff, 0, numRead);
							numRead = inStream.readLine(buff, 0, buff.length);
						}
						boutStream.flush();
						postContent = boutStream.toByteArray();
					}
					finally {
						// Both streams are closed even if reading fails partway.
						inStream.close();
						boutStream.close();
					}
					// The content length goes as text. `getContentLength` gives -1 when the length
					// is unknown, so "-1" is sent then.
					htmlContent = migrationService.postLicHtmlContent(req, req.getRemoteAddr(), tpmfosdPage, attributes, postContent, req.getContentType(), String.valueOf( req.getContentLength() ));
				}
				else {
					htmlContent = migrationService.getLicHtmlContent(req,tpmfosdPage, attributes);
				}

			}

			catch (Exception e) {

				// Every service failure is logged and then ends the request with no body written.
				logger.throwing(CLASSNAME, "processRequest", e);
				
				try{
					// The match is on the exception's text, which begins with its class name, so
					// only then is the full stack trace logged as well.
					if(e.toString().contains("java.lang.NullPointerException")){
						String stackTrace =	BaseUtils.getStackTrace(e,0);
						Logger.severe(" stackTrace: 		".trim()+ stackTrace);					
					}
					return;
				}catch (Throwable  t){
					return;
				}
	
			}

			// html page
			BufferedOutputStream bufferOs = new BufferedOutputStream(res.getOutputStream());
			// Closing the buffered stream also closes the response output stream.
			bufferOs.write(htmlContent);
			bufferOs.flush();
			bufferOs.close();
		}
		finally {
			// Runs after every return above, keeping entry and exit log records paired.
			logger.exiting(CLASSNAME, "processRequest");
		}
	}



	/**
	 * see if specified page exist in the cache
	 * 
	 * @param pageName
	 * @return the cached page, or null if it is not cached
	 */
	protected String getPageFromCache (String pageName) {
		// Returns null when the page name was never stored; the map is static, so every instance
		// sees the same entries.
		String page = cacheScripts.get(pageName);
		if (page != null) {
			logger.finer("Found page in cache:"+pageName);
		}
		return page;
	}

	                                                       
	/**
	 * store the specified page/value pair in the cache
	 * 
	 * @param pageName
	 * @param page
	 */
	protected void storePageInCache (String pageName, String page) {
		// Storing a name that is already present replaces its previous page.
		cacheScripts.put(pageName, page);
	}
}
