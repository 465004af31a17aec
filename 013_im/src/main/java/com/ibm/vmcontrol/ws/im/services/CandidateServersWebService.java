/*
 * Serves GET requests for candidate target servers, either from the root URI with optional query
 * parameters or from a {virtualServerID} sub-path. Both handlers parse the server ID into a Long
 * and ask DeploymentServices for a list of Target objects. They wrap the list in a Targets
 * collection, set each target's URI to the request URI and its server's URI from the URI factory,
 * and mark the collection as a candidate set. An empty result raises
 * CandidateServerNotFoundException rather than returning an empty collection. The built collection
 * is kept in an instance field that each call overwrites.
 */
package com.ibm.vmcontrol.ws.im.services;

import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.vmcontrol.ws.common.resources.utils.ResourceURIFactory;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.common.rest.URIFactory;
import com.ibm.vmcontrol.ws.common.services.WebService;
import com.ibm.vmcontrol.ws.im.core.DeploymentServices;
import com.ibm.vmcontrol.ws.im.exceptions.CandidateServerNotFoundException;
import com.ibm.vmcontrol.ws.im.exceptions.DeploymentServicesException;
import com.ibm.vmcontrol.ws.im.resources.Target;
import com.ibm.vmcontrol.ws.im.resources.Targets;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

/**
 * Implements the GET requests on the <candidateServers> URI.
 */
public class CandidateServersWebService extends WebService {

    /**
     * Supplied by the creator of this service; it is the only source of candidate lists.
     */
    private DeploymentServices deploymentServices;

    /**
     * Shared factory instance that builds the URI of the server behind each target.
     */
    private URIFactory uriFactory;

    /**
     * Holds the collection built by the latest GET, which overwrites it; it is also what that call
     * returns.
     */
    private Targets targets = null;

    /**
     * The same UriInfo passed to the base class, kept so each target can be given the request URI.
     */
    private UriInfo candidateUri;

    /**
     * Create a new web service instance to deal with requests for servers
     */
    public CandidateServersWebService(DeploymentServices deploymentServices, UriInfo uriInfo, HttpHeaders httpHeaders) {
        super(uriInfo, httpHeaders);
        this.deploymentServices = deploymentServices;
        uriFactory = ResourceURIFactory.getInstance();
        candidateUri = uriInfo;
    }

    /**
     * Implementation for GET on the root server URI. Return a Targets object
     * representing the set of candidate servers
     * 
     * @return The list of Targets
     * @throws DeploymentServicesException
     * @throws WorkloadException
     */
    @GET
    @Produces( { MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN })
    public Targets getCandidateServers(@QueryParam("initialVirtualServer") String virtualServerId,
                                       @QueryParam("resilient") String resilient) throws WorkloadException,
        DeploymentServicesException {

        Long serverID = null;
        if (virtualServerId != null) {
            // Trimming lets " 42 " parse to 42; text that is not a number makes the Long
            // constructor throw NumberFormatException, and a missing parameter leaves serverID
            // null for the service to interpret.
            serverID = new Long(virtualServerId.trim());
        }

        List<Target> vsList = new ArrayList<Target>();

        // The resilient flag is passed on as the raw query string, without parsing.
        vsList = deploymentServices.getCandidateServers(serverID, resilient);

        // No candidates is reported as a not-found error, so callers never receive an empty
        // Targets from this method.
        if (vsList.size() != 0) {
            targets = new Targets(RestUtils.getResourceURI(uriInfo), vsList);
            URI targetActualURI = null;
            for (Target target : targets) {
                // The factory may return null for a server, in which case the server keeps
                // whatever URI it already had.
                targetActualURI = uriFactory.buildURI(uriInfo, target.getServer());
                // Every target gets the full request URI, query string included, rather than a
                // per-target path.
                target.setUri(candidateUri.getRequestUri());
                if (targetActualURI != null) {
                    target.getServer().setUri(targetActualURI.toString());
                }
            }
            // The candidate flag is set on the collection only after all member URIs are filled
            // in.
            targets.setIsCandidate(true);
        } else {
            throw new CandidateServerNotFoundException(locale);
        }
        return targets;
    }

    /**
     * Path-parameter variant of the root handler; it never passes a resilient value, so the
     * service always receives null for it.
     */
    @GET
    @Path("{virtualServerID}")
    @Produces( { MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN })
    public Targets getCandidateServersForVS(@PathParam("virtualServerID") String virtualServerID)
        throws WorkloadException, DeploymentServicesException {

        Long serverID = null;
        if (virtualServerID != null) {
            // Same parsing as the root handler: " 7 " becomes 7, and non-numeric text throws
            // NumberFormatException.
            serverID = new Long(virtualServerID.trim());
        }

        List<Target> vsList = new ArrayList<Target>();

        vsList = deploymentServices.getCandidateServers(serverID, null);

        if (vsList.size() != 0) {
            targets = new Targets(RestUtils.getResourceURI(uriInfo), vsList);
            URI targetActualURI = null;
            for (Target target : targets) {
                // Here the target URI is set before the server URI is built, the reverse of the
                // root handler; the two steps do not depend on each other.
                target.setUri(candidateUri.getRequestUri());
                targetActualURI = uriFactory.buildURI(uriInfo, target.getServer());
                if (targetActualURI != null) {
                    target.getServer().setUri(targetActualURI.toString());
                }
            }
            targets.setIsCandidate(true);
        } else {
            throw new CandidateServerNotFoundException(locale);
        }
        return targets;
    }

    /**
     * @return the copyright
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Acme Systems\n"
               + "Program License Number: L-LHIH-7RRKU8\n"
               + "(C) Copyright Acme Systems 2010. All Rights Reserved.\n"
               + "US Government Users Restricted Rights - Use, duplication or\n"
               + "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    }
}
