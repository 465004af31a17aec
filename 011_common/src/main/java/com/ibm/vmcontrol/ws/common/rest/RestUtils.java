package com.ibm.vmcontrol.ws.common.rest;

import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.resources.ManageableElement;
import com.ibm.vmcontrol.ws.common.services.WebService;

import java.net.URI;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.UriBuilder;
import javax.ws.rs.core.UriInfo;

/**
 * Utilities for REST Framework.
 * 
 */
public class RestUtils {	

	private static final String OVF_IGNORE_USER_CONFIGURABLE = "ovfIgnoreUserConfigurable"; //$NON-NLS-1$

	private static final String VSM_METRIC_GROUP = "vsm.metric.group"; //$NON-NLS-1$

	private static final String RESOURCES_SERVER = "resources/Server"; //$NON-NLS-1$

	private static final String MONITORDATA_URI_ROOT = "monitordata";

	private static final String MONITORVIEWS_URI_ROOT = "monitorviews";

	/**
	 * The placeholders are filled in by getJobURI.
	 */
	private static final String JOBS_URI = "jobs/{job-id}/activations/{job-activation-id}";

	private static final Logger logger = Activator.getLogger();	

	private static final String TASKS_URI_PATH = "tasks";

	/**
	 * Find the locale of the user from the HTTP header.
	 * At this time we only support the Accept-Language setting
	 * in the HTTP header.
	 * 
	 * @param headers HTTP headers
	 * @return Locale to be used in for this user or the default locale
	 * from the system.
	 */
	public static Locale findLocale(HttpHeaders headers) {
		
		if(headers == null) {
			
			return Locale.getDefault();
		}
		
		// JAX-RS returns these ordered by quality value, so the first entry is the user's
		// preferred language.
		List <Locale> locales = headers.getAcceptableLanguages();
		
		// So we check the size of the list and if non-zero, return the top
		// of the list.
		if(locales.size() > 0) {
			
			return locales.get(0);
		}
		
		// We didn't find the requested languages so return the default locale.
		return Locale.getDefault();
	}
	
	/**
	 * Get only scheme and authority portion of the URI from input URI.
	 *
	 * @param uri Input URI
	 * @return Scheme and authority portion of the input URI
	 */
	public static URI getSchemeAndAuthorityUri(URI uri) {
		
		return URI.create(uri.getScheme() + "://" + uri.getAuthority());
	}
	
	/**
	 * Get Job information URI from activation object.
	 * 
	 * @param activation IJobActivation
	 * @param uriInfo 
	 * @return URI for job
	 */
	public static URI getJobURI(IJobActivation activation, UriInfo uriInfo) {
		
		if(activation == null) {
			
			return null;
		}

		// Create jobs API context, with variables inside
		StringBuffer jobsApiBuffer = new StringBuffer();
		jobsApiBuffer.append(
				"/ibm/director/rest/" );
		jobsApiBuffer.append(JOBS_URI);
		String jobsApiContext = jobsApiBuffer.toString();
		
		// Insert Variables
		String jobId = "" + activation.getJob().getID();
		String activationId = "" + activation.getActivationID();
		// uriInfo is used here even on the path whose result ignores it, so it must not be null.
		URI baseUri = getSchemeAndAuthorityUri(uriInfo.getAbsolutePath());
		
		// \Q and \E make the braces literal; unquoted, they would be read as a regex repetition.
		// Job 12 with activation 3 gives "/ibm/director/rest/jobs/12/activations/3".
		jobsApiContext = jobsApiContext.replaceAll("\\Q{job-id}\\E", jobId);
		jobsApiContext = jobsApiContext.replaceAll("\\Q{job-activation-id}\\E", activationId);
		
		URI jobUri = null;
		if(RequestVersion.isGreaterOrEqual("6.3.0.0")) {
			
			jobUri = URI.create(jobsApiContext);
		} else {
			
			// Return relative path from base
			jobUri = UriBuilder.fromUri(baseUri)
							   .path(jobsApiContext)
							   .build();
		}
		
		return jobUri;
	}
	
	/**
	 * Return the URI for REST Resource
	 * 
	 * @param uriInfo UriInfo
	 * @return URI of the requested resource
	 */
	public static URI getResourceURI(UriInfo uriInfo) {
		String requestURI = null;
		if(RequestVersion.isGreaterOrEqual("6.3.0.0")) {
			
			// Passing false keeps percent escapes in the path, so URI.create receives an encoded
			// string. Older requests keep the full request URI, without its query.
			requestURI = "/ibm/director/rest/" + uriInfo.getPath(false);
		} else {
			
			requestURI = uriInfo.getAbsolutePath().toString();
		}
		
		return URI.create(requestURI);
	}
	/**
	 * This function will return the metrics URI for ManagedElement
	 * "http://.../resources/Server/{oid}/monitorviews/{vsm.metric.group}/monitordata"
	 * 
	 * @param manageableElement
	 *            manageableElement
	 * @param uriInfo
	 *            UriInfo
	 * @return URI representing metric URI for the managedElement
	 */
	public static URI getMetricsURI(ManageableElement manageableElement,
			UriInfo uriInfo) {

		final String methodName = "getMetricsURI ";
		Long oid = manageableElement.getOid();
		
		if(oid == null) {
			
			if(logger.isLoggable(Level.FINER)) {
				
				logger.finer(methodName + LocalizedStringFetcher.getString(
						"RESOURCE_OID_NULL", Locale.US,
						new Object[] {manageableElement.getName()}));
			}
			
			return null;
		}
		
		StringBuffer metricUriStr = new StringBuffer();
		
		metricUriStr.append((RequestVersion.isGreaterOrEqual("6.3.0.0")?
				"/ibm/director/rest/" : uriInfo.getBaseUriBuilder().build().toString()));
		
		metricUriStr.append(RESOURCES_SERVER + "/");
		
		metricUriStr.append(oid.toString() + "/");
		
		metricUriStr.append(MONITORVIEWS_URI_ROOT + "/");
		
		metricUriStr.append(VSM_METRIC_GROUP + "/");
		
		metricUriStr.append(MONITORDATA_URI_ROOT);

		URI metricURI = URI.create(metricUriStr.toString());

		return metricURI;
	}
	
	/**
	 * This function will return the power management URI for ManagedElement
	 * "http://.../resources/Server/{oid}/tasks"
	 * 
	 * @param manageableElement
	 *            manageableElement
	 * @param uriInfo
	 *            UriInfo
	 * @return URI representing power management URI for the managedElement
	 */
	public static URI getPowerManagementURI(ManageableElement manageableElement,
			UriInfo uriInfo) {

		final String methodName = "getPowerManagementURI ";
		Long oid = manageableElement.getOid();
		
		if(oid == null) {
			
			if(logger.isLoggable(Level.FINER)) {
				
				logger.finer(methodName + LocalizedStringFetcher.getString(
						"RESOURCE_OID_NULL", Locale.US,
						new Object[] {manageableElement.getName()}));
			}
			
			return null;
		}
		
		StringBuffer powerUriStr = new StringBuffer();
		
		powerUriStr.append((RequestVersion.isGreaterOrEqual("6.3.0.0")?
				"/ibm/director/rest/" : uriInfo.getBaseUriBuilder().build().toString()));
		
		// With oid 1234 this ends in "resources/Server/1234/tasks".
		powerUriStr.append(RESOURCES_SERVER + "/" + oid.toString() + "/" + TASKS_URI_PATH);
		
		URI powerUri = URI.create(powerUriStr.toString());

		return powerUri;
	}
	
	/**
	 * 
	 * @return true if the ovfIgnoreUserConfigurable http request property
	 *         setting is set to true. false otherwise.
	 * 
	 */
	public static boolean ovfIgnoreUserConfigurable() {
		
		HttpHeaders hdrs = null;
		try
		{
			// When classes that WebService needs cannot be loaded, the option counts as not set
			// instead of failing the caller.
			hdrs = WebService.getHttpHeaders();
		}
		catch(NoClassDefFoundError e)
		{
			if(logger.isLoggable(Level.SEVERE))
			{
				logger.severe(RestUtils.class.getName() + e.getMessage());
			}
			return false;
		}

		if (hdrs != null) {
			
			List<String> userCfgs = hdrs.getRequestHeader(OVF_IGNORE_USER_CONFIGURABLE.toLowerCase(Locale.US));
						
			if(userCfgs != null && userCfgs.size() > 0 ) {
			
				// Only the first header value counts, compared ignoring case, so "TRUE" also
				// enables the option.
				if(userCfgs.get(0).equalsIgnoreCase("true")) {
					
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Appends a segment to the current path, making sure there is
	 * exactly one "/" between them.
	 * 
	 * @param currentPath
	 * 		current path
	 * @param newSegment
	 * 		new segment
	 * @return String appended with the new Segment
	 */
	public static StringBuffer appendPath(StringBuffer currentPath, String newSegment) {
		
		String tempNewSegment = newSegment;
		
		// Both inputs must be non-empty. "a/" + "/b" and "a" + "b" both give "a/b"; the buffer
		// passed in is modified and returned.
		if (currentPath.charAt(currentPath.length() - 1) == '/') {
			
			if(newSegment.charAt(0) == '/') {
				
				tempNewSegment = newSegment.substring(1);
			}
		} else {
			
			if(newSegment.charAt(0) != '/') {
				
				tempNewSegment = "/" + tempNewSegment;
			}
		}
		
		return currentPath.append(tempNewSegment);
	}
	
	
	/**
	 * Helper method to return prod data directory
	 * @return directory
	 * 		path to data directory
	 */
	public static String getProdData() {
		
		String prodData = null;
		// Null when the system property is not set.
		prodData = System.getProperty("twg.directory.proddata");
		return prodData;
	}
	
	/**
	 * @return the version of the installed VMControl code, from its package's manifest, or null
	 *         when it is not known
	 */
	public static String getVmcVersion() {
		Package restPackage = RestUtils.class.getPackage();
		return restPackage == null ? null : restPackage.getImplementationVersion();
	}

    static String copyright() {
    	
        return
        "\n\n" +
        "Licensed Materials - Property of IBM\n" +
        "Program License Number: L-LHIH-7RRKU8\n" +
        "(C) Copyright IBM Corp. 2009, 2012. All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" +
        "\n\n";
    }
}
