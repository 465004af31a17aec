package com.ibm.vmcontrol.ws.common.services;

import com.ibm.usmi.kernel.remoteinterfaces.rest.external.AbstractURIHandler;
import com.ibm.usmi.services.security.IAuthorizationService;
import com.ibm.usmi.services.security.IPermission;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.exceptions.ServiceNotAvailableException;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.rest.Representation;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.EntityTag;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Request;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.osgi.framework.Version;

/**
 * Base web service class
 */
public class WebService extends AbstractURIHandler {

	public static final String PROPS_QUERY_PARAM = "Props";
	public static final String DEFAULT_PROPS_QUERY_PARAM = "DefaultProps";

	protected final Logger logger = Activator.getLogger();

	/**
	 * The authorization service (used for permission-checking)
	 */
	protected IAuthorizationService authorizationService;

	/**
	 * The uri information associated with this web service resource
	 */
	@Context
	protected UriInfo uriInfo;

	/**
	 * The HTTP Headers associated with the request that initiated the creation of this web service resource
	 */
	@Context
	protected HttpHeaders httpHeaders;

	/**
	 * An object representing the request that initiated the creation of this web service resource
	 */
	@Context
	protected Request wsRequest;

	/**
	 * The locale associated with the request that initiated the creation of this web service resource
	 */
	protected Locale locale;
	private static final String PAD_MISSING_MINOR_UPDATE_PATCH_VER = ".0.0.0";
	private static final String PAD_MISSING_UPDATE_PATCH_VER = ".0.0";
	private static final String PAD_MISSING_PATCH_VER = ".0";
	private static final String VER_SPLIT_EXP = "([.])";

	/**
	 * Holds the headers per thread so the static getHttpHeaders can reach the current request's
	 * headers without an instance. Only the two-argument constructor sets it.
	 */
	private static ThreadLocal<HttpHeaders> requestHeaders = new ThreadLocal<HttpHeaders>() {
	};

	public WebService() {

	}

	/**
	 * Creates a new WebService and fills in the locale of the webService using the incoming request headers
	 * 
	 * @param uriInfo
	 *            The uri information associated with this web service resource
	 * @param httpHeaders
	 *            The HTTP Headers associated with the request that initiated the creation of this web service resource
	 */
	public WebService(UriInfo uriInfo, HttpHeaders httpHeaders) {
		super();
		this.uriInfo = uriInfo;
		this.httpHeaders = httpHeaders;

		// The locale is assigned before getApiVersion because a malformed version produces a
		// localized error message that reads it.
		locale = RestUtils.findLocale(this.httpHeaders);

		authorizationService = Activator.getAuthorizationService();

		// This call must follow the uriInfo and httpHeaders assignments, since it reads both to
		// find the requested version.
		Version ver = this.getApiVersion();
		RequestVersion.set(ver);	

		setHttpHeaders(this.httpHeaders);

	}
	
	private void setHttpHeaders(HttpHeaders httpHeaders) {
		requestHeaders.set(httpHeaders);
	}
	
	public static HttpHeaders getHttpHeaders() {
		return requestHeaders.get();
	}

	/**
	 * Fetches the service interface for performing authorization-related tasks
	 */
	protected IAuthorizationService getAuthorizationService() {
		// The constructor's lookup may have returned null, so the lookup is retried on each call
		// until a service is found. If it is still missing, ServiceNotAvailableException is
		// thrown.
		if (authorizationService == null) {
			authorizationService = Activator.getAuthorizationService();
			if (authorizationService == null) {
				if (logger.isLoggable(Level.SEVERE)) {
					logger.severe("Authorization Service is not available and exiting with"
							+ "ServiceNotAvailableException");
				}
				throw new ServiceNotAvailableException(IAuthorizationService.class, locale);
			}
		}
		return authorizationService;
	}

	/**
	 * Returns the authorization permission associated with this web service
	 */
	protected IPermission getBasePermission() {
		return getAuthorizationService().getPermission("com.ibm.usmi.console.resnav");
	}

	/**
	 * Returns the authorization permission that changing requests to this web service need; the base
	 * permission unless a service asks for more.
	 */
	protected IPermission getWritePermission() {
		return getBasePermission();
	}

	/**
	 * Examines the query parameters of the web request for a "Props" or "defaultProps" definition.
	 * 
	 * @return List of String objects lowercase corresponding to the requested properties
	 */
	protected List<String> getRequestedProperties() {
		// Only the exact parameter names Props and DefaultProps are read. A DefaultProps value of
		// true, in any case, takes precedence over Props and yields the single entry "*".
		MultivaluedMap<String, String> queryParameters = uriInfo.getQueryParameters();
		String queryProps = queryParameters.getFirst(PROPS_QUERY_PARAM);
		String defaultProps = queryParameters.getFirst(DEFAULT_PROPS_QUERY_PARAM);

		List<String> properties;
		if (defaultProps != null && defaultProps.equalsIgnoreCase("true")) {
			properties = Arrays.asList("*");
		} else if (queryProps != null && !queryProps.equals("")) {
			// Locale.US keeps lowercasing independent of the server default locale. For example,
			// "Name,State" becomes ["name", "state"]. The list is fixed-size; with no properties
			// requested, an empty mutable list is returned.
			queryProps = queryProps.toLowerCase(Locale.US);
			properties = Arrays.asList(queryProps.split(","));
		} else {
			properties = new ArrayList<String>();
		}

		return properties;
	}

	/**
	 * Creates a {@link Response} instance for the given representation. The request ETag will be compared against the
	 * representation's ETag in order to possibly return an HTTP 304 (Not Modified) response if the representation has
	 * not changed from what the client has cached.
	 * 
	 * The representation, Content-Length, entity tag, and media type are set on the returned {@link Response}.
	 * 
	 * @param representation
	 *            The specified representation to be used in the generation of the JAX-RS {@link Response}
	 * @return The formulated JAX-RS {@link Response}.
	 */
	protected Response createResponse(Representation representation) {
		EntityTag eTag = representation.getETag();

		// A non-null builder means the preconditions decided the response, such as 304 when the
		// client's ETag still matches. It is returned without a body.
		Response.ResponseBuilder evaluatePreconditionsBuilder = wsRequest.evaluatePreconditions(eTag);
		if (evaluatePreconditionsBuilder != null) {
			return evaluatePreconditionsBuilder.build();
		}

		Response response = Response.ok().header(HttpHeaders.CONTENT_LENGTH, representation.getSize()).tag(eTag)
				.entity(representation.getRepresentation()).type(representation.getMediaType()).build();

		return response;
	}

	/**
	 * Validate the specified API version in the request.
	 * 
	 * If the API version has not been set in the request, then default to the current API version.
	 * 
	 * If the API version is not in a valid format, then throw a WebApplicationException exception with a
	 * BAD_REQUEST (400) status.
	 * 
	 * If the API version is valid, return the version set in the request.
	 * 
	 * @return the API version set in the request.
	 */
	private Version getApiVersion() {
		final String methodName = "getApiVersion";

		String restAPIVersion = null;
		List<String> restAPIVersions = null;

		// The header takes precedence over the ISDAPIVersion query parameter, which is read only
		// when the header gives no value.
		restAPIVersions = httpHeaders.getRequestHeader("ISDAPIVersion".toLowerCase(Locale.US));
		restAPIVersion = (restAPIVersions == null || restAPIVersions.size() == 0) ? null : restAPIVersions.get(0);

		if (restAPIVersion == null) {
			restAPIVersion = uriInfo.getQueryParameters().getFirst("ISDAPIVersion");
		}

		// If the API version has not been set on the request, then default to
		// the current API version.
		if (restAPIVersion == null || ("").equals(restAPIVersion.trim())) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, this.getClass().getName(), methodName,
						"No APIVersion specified on request, defaulting to 6.1.2.0");
			}
			restAPIVersion = "6.1.2.0";
		}

		// Remove surrounding whitespace
		restAPIVersion = restAPIVersion.trim();

		// Drop a trailing period
		if (restAPIVersion.endsWith(".")) {
			restAPIVersion = restAPIVersion.substring(0, restAPIVersion.length() - 1);
		}

		// Invalid characters are rejected by the osgi Version class below.

		// Pad missing parts, e.g. 6 or 6.1 --> 6.0.0.0 or 6.1.0.0
		String[] versionParts = restAPIVersion.split(VER_SPLIT_EXP, 4);
		int versionLen = versionParts.length;
		switch (versionLen) {
		case 1: // Major only
			restAPIVersion = restAPIVersion + PAD_MISSING_MINOR_UPDATE_PATCH_VER;
			break;
		case 2: // Major/Minor
			restAPIVersion = restAPIVersion + PAD_MISSING_UPDATE_PATCH_VER;
			break;
		case 3: // Major/Minor/Update
			restAPIVersion = restAPIVersion + PAD_MISSING_PATCH_VER;
			break;
		default:
			break;
		}

		Version ver = null;
		try {
			// Verify the api version from the request is properly formatted
			ver = new Version(restAPIVersion);
		} catch (IllegalArgumentException iae) {

			Response.ResponseBuilder errorResponseBuilder = Response.status(Response.Status.BAD_REQUEST);
			// Change media type and response message per REST API release version
			if (RequestVersion.isGreaterOrEqual("6.3.0.0")) {
				errorResponseBuilder.type(MediaType.APPLICATION_JSON);
			} else {
				errorResponseBuilder.type(MediaType.TEXT_PLAIN);
			}

			errorResponseBuilder.entity(LocalizedStringFetcher.getString("BAD_VERSION_FORMAT", locale, true, new Object[] {restAPIVersion }));

			Response response = errorResponseBuilder.build();
			if (logger.isLoggable(Level.SEVERE)) {
				// The log copy of the message is built with Locale.US, separately from the
				// client-locale response that is thrown.
				logger.severe(WebService.class.getName()
						+ Response
								.status(Response.Status.BAD_REQUEST)
								.entity(LocalizedStringFetcher.getString("BAD_VERSION_FORMAT", Locale.US,
										new Object[] { restAPIVersion })).type(MediaType.TEXT_PLAIN).build());
			}
			throw new WebApplicationException(response);
		}

		return ver;
	}
	
	public static String formatException(Throwable throwable) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		throwable.printStackTrace(pw);
		// Returns toString followed by the full stack trace.
		return "displayException(): " + throwable.toString() + "\n" + sw.toString();
	}
	
	/**
	 * 
	 * @param userkeys
	 * @param statickeys
	 * @return ArrayList if any keys don't exist
	 */
	protected ArrayList<String> compareParameters(Set<String> userkeys, Set<String> statickeys) {
		
		//if at least one of the keys don't exist, return it in a ArrayList of string
		ArrayList<String> notExist = new ArrayList<String>();
		Iterator<String> it = userkeys.iterator();
		while (it.hasNext()) {
			String key = it.next();

			//storageMapping is a variable thus cannot be pre-determine, ignore it if the user key has it
			if(statickeys.contains(key.toLowerCase()) || (key.toLowerCase().startsWith("storagemapping") && statickeys.contains("storagemapping")))
			{
				//OK
			}
			else
			{
				notExist.add(key.toString());
			}
		}
		return notExist;
	}
	
	protected Response validateParameters(MultivaluedMap<String, String> queryParameters, Set<String> staticKeys) {
			
			Response response = null;
	
			// With no query parameters the result stays null, which means the request passed
			// validation.
			if (queryParameters.size() > 0) {

				Set<String> lowerCaseStaticKeys = new HashSet<String>();
				
				// Change each key to lower cases before comparing with userKeys
				for (String key : staticKeys) {
					// Lowercasing makes the comparison with user keys case-insensitive.
					lowerCaseStaticKeys.add(key.toLowerCase());
				}
				
				
				
				if (logger.isLoggable(Level.FINE)) {
					StringBuilder keys = new StringBuilder();
					for (String key : lowerCaseStaticKeys) {
						keys.append(key + ",");
					}
					keys.deleteCharAt(keys.length() - 1);
					logger.fine("Static keys: " + keys.toString());
	
					keys = new StringBuilder();
					for (String key : queryParameters.keySet()) {
						keys.append(key + ",");
					}
					keys.deleteCharAt(keys.length() - 1);
					logger.fine("User keys: " + keys.toString());
				}
				
				
				//collect the user keys that are not known
				Set<String> userkeys = queryParameters.keySet();
				ArrayList<String> output = compareParameters(userkeys, lowerCaseStaticKeys);
	
				//return the response with unknown parameter
				if (!output.isEmpty()) {
					String msg = LocalizedStringFetcher.getString("VALIDATION_PARAMETERS_NOT_VALID", locale, true, new Object[] {output.toString().replace("[", "").replace("]", "")});
					if (RequestVersion.isGreaterOrEqual("6.3.0.0")) {
						response = Response.status(Response.Status.BAD_REQUEST).entity(msg).type(MediaType.APPLICATION_JSON).build();
					} else {
						response = Response.status(Response.Status.BAD_REQUEST).entity(msg).type(MediaType.TEXT_PLAIN).build();
					}
				} else {
					//props and defaultProps are not supported up to 6.1.2.0
					if(RequestVersion.get().toString().equals("6.1.2.0") || RequestVersion.isLesser("6.1.2.0")) 
					{
						ArrayList<String> unsupportedQueryParam = new ArrayList<String>();
						Iterator<String> it = userkeys.iterator();
						while (it.hasNext()) {
							String key = it.next();
							if (key.toLowerCase().contains("defaultprops") || key.toLowerCase().contains("props")) {
								unsupportedQueryParam.add(key);
								// The message is rebuilt on each match, so the final response
								// names every offending key found. Here the body is always JSON,
								// whatever the version.
								String msg = LocalizedStringFetcher.getString(
										"DEFAULT_PARAMETERS_NOT_VALID", locale, true, new Object[] {unsupportedQueryParam.toString()
										.replace("[", "").replace("]", "") });
									response = Response.status(Response.Status.BAD_REQUEST).entity(msg)
											.type(MediaType.APPLICATION_JSON).build();
								
							}
						}
					}
				}
	
			}
	
			return response;
		}

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
}
