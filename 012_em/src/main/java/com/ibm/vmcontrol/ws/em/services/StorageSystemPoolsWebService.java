/*
 * Answers storage system pool queries, filtered by an optional comma separated host list and an
 * optional storage policy. Each host is checked through the host web service and parsed to a
 * numeric oid before any pools are fetched, so one bad host fails the whole request. The pool
 * service gets the oid list and the policy, and two kinds of failure from it become a server error
 * with a localized message. The pools come back as a set tagged with the request URI.
 */
package com.ibm.vmcontrol.ws.em.services;

import com.ibm.director.im.common.exceptions.StorageSystemPoolException;
import com.ibm.vmcontrol.ws.common.services.WebService;
import com.ibm.vmcontrol.ws.em.core.StorageSystemPoolsServices;
import com.ibm.vmcontrol.ws.em.exceptions.ResourceNotFoundException;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.em.resources.StorageSystemPool;
import com.ibm.vmcontrol.ws.em.resources.StorageSystemPools;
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
 * This class is responsible for returning virtual storage pools.
 */
@Path("/VMControl/storageSystemPools")
public class StorageSystemPoolsWebService extends WebService
{

    /**
     * Constructor
     * 
     * @param uriInfo
     *          URI info
     * @param httpHeaders
     *          HTTP headers
     */
    public StorageSystemPoolsWebService(@Context UriInfo uriInfo,
                                        @Context HttpHeaders httpHeaders)
    {
       super(uriInfo, httpHeaders);
    }

    /**      
     * Returns the storage pool based on a list of hosts that is specified in the request. 
     * 
     * @param hosts - A comma separated list of one or more hosts.
     * @param policy - The storage policy.
     * @return StorageSystemPools 
     */
    @GET
    @Produces({MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN})
    public StorageSystemPools getStorageVSPs(@QueryParam("host") String hosts, 
                                             @QueryParam("storagePolicy") String policy) throws Exception,
                                                                                                      StorageSystemPoolException
    {
        // With no host parameter the list stays empty, and the pool service gets it empty rather
        // than null.
        List<Long> hostOids = new ArrayList<Long>();
        if (hosts != null) {
            // split drops trailing empty parts and keeps spaces: "12,13," gives "12" and "13",
            // while "12, 13" gives " 13", which fails to parse.
            final String[] splitHosts = hosts.split(",");

            HostsWebService hostService = new HostsWebService(uriInfo, httpHeaders);
            for (String hostString : splitHosts)
            {
                try
                {
                    // The host is looked up before it is parsed, so with "12,abc" host 12 is added
                    // first, then "abc" fails the request and nothing is returned for 12.
                    hostService.getHost(hostString, "false");
                    hostOids.add(new Long(hostString));
                }
                catch (NumberFormatException e)
                {
                    // A non-numeric host and one the host service cannot find both yield the same
                    // not-found error carrying the host text.
                    throw new ResourceNotFoundException(hostString, locale );
                }
                catch (ServerNotFoundException e)
                {
                	throw new ResourceNotFoundException(hostString, locale );
                }
            }
        }
        List<StorageSystemPool> storageList = null;

        StorageSystemPoolsServices storagevspServices = new StorageSystemPoolsServices(locale);
        try
        {
            // The policy is passed on as given, and is null when the parameter is absent.
            storageList = storagevspServices.getStorageSystemPoolContainers(hostOids, policy);
        }
        catch (StorageSystemPoolException e)
        {
        	// Only these two failures become a 500 with the localized GET_STORAGE_ERROR message
        	// built from the exception; any other exception leaves the method as declared.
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
        
        // The pools are wrapped with the full request URI, query string included.
        StorageSystemPools storagevsps = new StorageSystemPools(uriInfo.getRequestUri(), storageList);

        return storagevsps;

    }
    
   /**
    * @return the copyright
    */
   static String copyright() { 
       return "\n\nLicensed Materials - Property of Example\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
   }
}
