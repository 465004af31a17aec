/*
 * Returns the storage containers of one or more hosts named in a required comma separated host
 * parameter. Every host is checked through the host web service and parsed to a numeric oid first,
 * so one unknown or non-numeric host fails the whole request before storage is read. The storage
 * service then looks up containers for the collected oids. Three kinds of failure from it become a
 * server error with a localized message, and the result is wrapped in a set carrying the request
 * URI.
 */
package com.ibm.vmcontrol.ws.em.services;

import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.vmcontrol.ws.common.services.WebService;
import com.ibm.vmcontrol.ws.em.core.StoragesServices;
import com.ibm.vmcontrol.ws.em.exceptions.ResourceNotFoundException;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.em.resources.Storage;
import com.ibm.vmcontrol.ws.em.resources.Storages;
import com.ibm.vmcontrol.ws.vsm.exceptions.ServerNotFoundException;
import com.ibm.vmcontrol.ws.vsm.services.HostsWebService;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * REST service for retrieving storage from a server.
 * 
 */
@Path("/VMControl/storages")
public class StoragesWebService extends WebService
{

	/**
	 * Constructor
	 * 
	 * @param uriInfo
	 *            URI info
	 * @param httpHeaders
	 *            HTTP headers
	 */
	public StoragesWebService(@Context UriInfo uriInfo,
			@Context HttpHeaders httpHeaders)
	{
		super(uriInfo, httpHeaders);
	}

	 /**      
     * Returns the storage based on a list of hosts that is specified in the request. 
     * 
     * @param hosts - A comma separated list of one or more hosts.
     * @return Storages
     */
    @GET
    @Produces({MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN})
    public Storages getStorageByHost(@QueryParam("host") String hosts) throws Exception 
    {
        // A missing host parameter is answered with status 500 and a localized message; an empty
        // value "host=" passes this check and is dealt with by the host loop below.
        if (hosts == null) {
        	Response response = Response.serverError().entity(
        			LocalizedStringFetcher.getString("HOST_NOT_SPECIFIED", locale)).build();
        	throw new WebApplicationException(response);
        }
        StoragesServices storageServices = new StoragesServices(locale);
        // Same splitting as the pool service: "5,6" gives two hosts, a trailing comma adds none,
        // spaces stay in the text, and "," alone gives no hosts at all.
        final String[] splitHosts = hosts.split(",");
        List<Long> hostOids = new ArrayList<Long>();

        HostsWebService hostService = new HostsWebService(uriInfo, httpHeaders);
        for (String hostString : splitHosts)
        {
        	try
            {
                // The host is looked up before it is parsed, so for "5,x" host 5 passes, then "x"
                // fails and no storage is returned.
                hostService.getHost(hostString, "false");
                hostOids.add(new Long(hostString));
            }
            catch (NumberFormatException e)
            {
                // A bad number and an unknown host both produce the same not-found error naming
                // the host text.
                throw new ResourceNotFoundException(hostString, locale );
            }
            catch (ServerNotFoundException e)
            {
                throw new ResourceNotFoundException(hostString, locale );
            }
        }
        List<Storage> storageList = null;

        try
        {
        	// The oid list can reach the service empty, e.g. for "host=," whose split yields no
        	// hosts.
        	storageList = storageServices.getStoragesByHost(hostOids);
        }
        catch (SystemPoolException e)
        {
        	// These three failures become a 500 with the GET_STORAGE_ERROR message built from the
        	// exception; other exceptions leave the method unchanged.
        	Response response = Response.serverError().entity(
        			LocalizedStringFetcher.getString("GET_STORAGE_ERROR", locale, new Object[] { e })).build();
        	throw new WebApplicationException(response);
        }
        catch (NullPointerException e)
        {
        	Response response = Response.serverError().entity(
        			LocalizedStringFetcher.getString("GET_STORAGE_ERROR", locale, new Object[] { e })).build();
        	throw new WebApplicationException(response);
        }
        catch (SVSException e) 
        {
        	Response response = Response.serverError().entity(
        			LocalizedStringFetcher.getString("GET_STORAGE_ERROR", locale, new Object[] { e })).build();
            throw new WebApplicationException(response);
        }
        // The containers are wrapped with the full request URI, query string included.
        Storages storages = new Storages(uriInfo.getRequestUri(), storageList); 

        return storages;
    }
    
   /**
    * @return the copyright
    */
   static String copyright() { 
       return "\n\nLicensed Materials - Property of Example\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
   }
}
