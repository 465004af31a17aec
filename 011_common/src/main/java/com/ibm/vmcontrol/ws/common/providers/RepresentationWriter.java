package com.ibm.vmcontrol.ws.common.providers;

import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.rest.AddressableResource;
import com.ibm.vmcontrol.ws.common.rest.Representation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.MessageBodyWriter;

/**
 * Implementors write the contents of a resource to an OutputStream
 * in a specific format based on the MediaType matched against the
 * acceptable media types of the request headers.
 * <p>A list of property names to include can be set for the
 * implementor to consume later on.
 * @param <T> the type of resource written
 */
public abstract class RepresentationWriter<T extends AddressableResource>  implements MessageBodyWriter<T> {

	/**
	 * The names of the properties which will be included 
	 * in the representation.
	 */
	protected List<String> propertiesToInclude;
	protected final java.util.logging.Logger logger = Activator.getLogger();

	/**
	 * Nothing injects these headers. They must be passed through a constructor before
	 * getMatchingMediaType is called, or that call fails on null.
	 */
	protected HttpHeaders headers;
	/**
	 * The order matters: JSON is listed before text, so a wildcard Accept selects JSON. The list
	 * is an ArrayList copy, so it can be changed.
	 */
	protected List<MediaType> supportedMediaTypes = new ArrayList<MediaType>(Arrays.asList(new MediaType[]{MediaType.APPLICATION_JSON_TYPE, MediaType.TEXT_PLAIN_TYPE}));

	/**
	 * Default constructor,
	 */
	public RepresentationWriter() {
	}
	/**
	 * Initialize the Writer's HttpHeaders.
	 * @param headers the request headers
	 */
	public RepresentationWriter(HttpHeaders headers){
		this.headers = headers;
	}
	/**
	 * Initialize the Representation with a list of property names to include.
	 * @param headers the request headers
	 * @param propertiesToInclude the property names to include
	 */
	public RepresentationWriter(HttpHeaders headers, List<String> propertiesToInclude) {
		super();
		this.propertiesToInclude = propertiesToInclude;
		this.headers = headers;
	}

	/**
	 * @return the propertiesToInclude
	 */
	public List<String> getPropertiesToInclude() {
		return propertiesToInclude;
	}
	/**
	 * @param propertiesToInclude the propertiesToInclude to set
	 */
	public void setPropertiesToInclude(List<String> propertiesToInclude) {
		this.propertiesToInclude = propertiesToInclude;
	}
	
	/**
	 * This methods create the representation from a resource by calling 
	 * write to.
	 */
	public Representation makeRepresentation(T resources) {
		String METHOD_NAME = "makeRepresentation";
      
		// This throws 415 if no accepted type is supported, before any marshalling happens.
		MediaType mediaType = getMatchingMediaType();
		// getSize runs before writeTo, the same order the JAX-RS runtime uses. Writers that
		// marshal during getSize rely on this.
		long size = getSize(resources,resources.getClass(), null,null, mediaType);
		
		OutputStream repStream = new ByteArrayOutputStream();
		try {
			// Generic type, annotations and httpHeaders are passed as null, so implementations
			// must tolerate those nulls.
			writeTo(resources,resources.getClass(), null,null,mediaType,null,repStream);
		} catch (WebApplicationException e) {
			if(logger.isLoggable(Level.SEVERE)) 
				logger.severe("Exception occurred when writing a representation:" + e);
			if(logger.isLoggable(Level.FINE)) logger.throwing(RepresentationWriter.class.getName(), METHOD_NAME, e);
			throw e;
		} catch (IOException e) {
			if(logger.isLoggable(Level.SEVERE)) 
				logger.severe("Exception occurred when writing a representation:" + e);
			if(logger.isLoggable(Level.FINE)) logger.throwing(RepresentationWriter.class.getName(), METHOD_NAME, e);
			// The checked IOException is wrapped in an unchecked WebApplicationException, which
			// maps to a 500 response.
			throw new WebApplicationException(e);
		}
		Representation representation = new Representation();
		representation.setRepresentation(repStream.toString(), mediaType);
		representation.setSize(size);
		
		if(logger.isLoggable(Level.FINEST)) logger.finest("representation=" + representation);
		
		return representation;
	}

	public void setSupportedMediaTypes(List<MediaType> supportedMediaTypes){
		this.supportedMediaTypes = supportedMediaTypes;
	}

	public MediaType getMatchingMediaType(){
		for(MediaType mediaType:headers.getAcceptableMediaTypes()){
			for(MediaType suppMediaType:supportedMediaTypes){
				if (mediaType.isCompatible(suppMediaType)){
					return suppMediaType;
				}
			}
		}
		if(logger.isLoggable(Level.SEVERE)) 
			logger.severe("Unable to find matching MediaType. Supported types:"+supportedMediaTypes+" Acceptable types:"+headers.getAcceptableMediaTypes());
		// No compatible type ends the request with status 415, Unsupported Media Type.
		throw new WebApplicationException(Response.Status.UNSUPPORTED_MEDIA_TYPE);
	}

	/**
	 * @return A copyright notice.
	 */
	static String copyright()
	{
		return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
}
