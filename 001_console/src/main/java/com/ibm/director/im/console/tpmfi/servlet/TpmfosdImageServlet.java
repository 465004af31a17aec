package com.ibm.director.im.console.tpmfi.servlet;

import com.ibm.director.im.common.interfaces.service.TpmfiMigrationService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Image servlet, which provides any images required by the HTML pages
 *  
 *  The image content is retrieved through the migration service
 *  and cached in memory.
 *  
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2010, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
@SuppressWarnings("serial")
public class TpmfosdImageServlet extends TpmfosdServlet {

	/**
	 * URL for this servlet
	 */
	public static final String TPMFOSD_IMAGE_SERVLET_URL = "/com.ibm.vmcontrol.ui/TpmfosdImageServlet";

	/**
	 * Request parameter that holds the image name
	 */
	public static final String IMAGE_PARAM = "Image";

	private final static String CLASSNAME = TpmfosdImageServlet.class.getName();
	
	// cached images
	private static Map<String, byte []> rbImageCache = new ConcurrentHashMap<String, byte []> ();

	/* (non-Javadoc)
	 * @see com.ibm.director.im.console.tpmfi.servlet.TpmfosdServlet#processPostRequest(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public void processPostRequest(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		processRequest(req, res);
	}

	/* (non-Javadoc)
	 * @see com.ibm.director.im.console.tpmfi.servlet.TpmfosdServlet#processGetRequest(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public void processGetRequest(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		processRequest(req, res);
	}


	/**
	 * Images are kept in a static cache keyed by the Image parameter. Only the first request for a
	 * name goes to the migration service.
	 */
	private void processRequest(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		logger.entering(CLASSNAME, "processRequest");

		String rbimageName = null;
		try {
			rbimageName = req.getParameter(IMAGE_PARAM);
			if (rbimageName == null) {
				String errm = "No request parameter: " + IMAGE_PARAM;
				logger.severe(errm);
				return;
			}

			byte[] rbimageData = rbImageCache.get(rbimageName);
			if (rbimageData != null) {
				logger.info("Using RB image found in cache");
			}
			else {
				// get the image from LIC
				TpmfiMigrationService migrationService = Activator.getTpmfiMigService();
				try {
					rbimageData = migrationService.getLicData(req, rbimageName);
				} catch (Exception e) {
					// A failed fetch returns with no body and caches nothing, so the next request
					// for the same name tries again.
					logger.severe("Cannot connect to boot server ");
					
					logger.throwing(CLASSNAME, "processRequest", e);
					try{
						if(e.toString().contains("java.lang.NullPointerException")){
							String stackTrace =	BaseUtils.getStackTrace(e,0);
							Logger.severe(" stackTrace: 		".trim()+ stackTrace);					
						}
						return;
					}catch (Throwable  t){
						return;
					}

				}
			}

			// set the image/png header
			res.setContentType("image/png");
			// The type is always image/png, whatever bytes are returned.
			OutputStream os = res.getOutputStream();

			// if there is a real image to return, output it to the output stream

			if (rbimageData != null && rbimageData.length > 0) {
				os.write(rbimageData);
			}
			// Null or empty data gives an empty response and is not cached, so later requests
			// fetch again.
			os.close();

			// cache the image
			if (rbimageData != null && rbimageData.length > 0) {
				// Caching happens only after a successful write. An IOException while writing
				// skips it.
				rbImageCache.put(rbimageName, rbimageData);
			}

		}
		finally {
			logger.exiting(CLASSNAME, "processRequest");
		}
	}
}
