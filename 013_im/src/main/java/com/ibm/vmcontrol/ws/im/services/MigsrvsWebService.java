/*
 * Exposes migration servers (migsrvs) and, for each server UUID, the hosts it can migrate to and
 * the customization for one such host. The root GET returns all migsrvs stamped with the request
 * URI, and {serverUUID} returns one or throws DeploymentServicesException. The hosts sub-path
 * builds host URIs with HostURIFactory and renders them through HostsWriter into a Response that
 * honours the requested properties. The other handlers return entities directly. The per-server
 * handlers log method entry and exit under the class name.
 */
package com.ibm.vmcontrol.ws.im.services;

import com.ibm.vmcontrol.ws.common.providers.RepresentationWriter;
import com.ibm.vmcontrol.ws.common.resources.CustomizableProperties;
import com.ibm.vmcontrol.ws.common.resources.utils.ResourceURIFactory;
import com.ibm.vmcontrol.ws.common.rest.Representation;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.common.rest.URIFactory;
import com.ibm.vmcontrol.ws.common.services.WebService;
import com.ibm.vmcontrol.ws.im.core.DeploymentServices;
import com.ibm.vmcontrol.ws.im.exceptions.CustomizationNotFoundException;
import com.ibm.vmcontrol.ws.im.exceptions.DeploymentServicesException;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.Migsrv;
import com.ibm.vmcontrol.ws.im.resources.Migsrvs;
import com.ibm.vmcontrol.ws.vsm.exceptions.VirtualizationServicesException;
import com.ibm.vmcontrol.ws.vsm.providers.HostsWriter;
import com.ibm.vmcontrol.ws.vsm.resources.Host;
import com.ibm.vmcontrol.ws.vsm.resources.HostURIFactory;
import com.ibm.vmcontrol.ws.vsm.resources.Hosts;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

public class MigsrvsWebService extends WebService {
    /**
     * Source class name passed to the logger's entering and exiting calls.
     */
    private static final String CLASS = MigsrvsWebService.class.getName();

    /**
     * Source of migsrvs, migratable hosts and customization; its locale also becomes this
     * service's locale.
     */
    private DeploymentServices imageService;

    private URIFactory uriFactory;

    /**
     * Create a new web service instance to deal with requests for servers
     */
    public MigsrvsWebService(DeploymentServices imageService, UriInfo uriInfo, HttpHeaders httpHeaders) {
        super(uriInfo, httpHeaders);
        // The locale comes from the service, so validation messages match its language.
        locale = imageService.getLocale();
        this.imageService = imageService;
        logger.finer("Started MigsrvsWebService");
        uriFactory = ResourceURIFactory.getInstance();
    }

    /**
     * Implementation for GET on the root migsrvs URI. Return a Migsrvs object
     * representing the set of all migsrvs in the system.
     * 
     * @return The list of Migsrvs
     */
    @GET
    @Produces( { MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN })
    public Migsrvs getMigsrvs(@QueryParam("type") String capturableType) throws DeploymentServicesException {
        Migsrvs srvs = imageService.getMigsrvs();
        // The collection URI is the full request URI, query string included.
        srvs.setUri(uriInfo.getRequestUri());
        logger.finer("Migsrvs response created successfully");
        return srvs;
    }

    @GET
    @Path("{serverUUID}")
    @Produces( { MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN })
    public Migsrv getMigsrv(@PathParam("serverUUID") String serverUUID) throws DeploymentServicesException {
        final String methodName = "getMigsrv";
        logger.entering(CLASS, methodName, serverUUID);
        Migsrv srv = imageService.getMigsrv(serverUUID);
        if (srv == null) {
            // The localized message is built with the UUID so the caller sees which server was not
            // found.
            throw new DeploymentServicesException(LocalizedStringFetcher.getString("VALIDATION_MIGSRV_DOES_NOT_EXIST", serverUUID, locale), locale);
        }
        // A single migsrv is addressed by the resource URI rather than the request URI.
        srv.setUri(RestUtils.getResourceURI(uriInfo));
        logger.exiting(CLASS, methodName);
        return srv;
    }

    @GET
    @Path("{serverUUID}/hosts")
    @Produces( { MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN })
    public Response getMigratableHosts(@PathParam("serverUUID") String serverUUID) throws DeploymentServicesException {
        final String methodName = "getMigratableHosts";
        logger.entering(CLASS, methodName, serverUUID);
        Hosts hosts = imageService.getMigratableHosts(serverUUID);
        hosts.setUri(uriInfo.getRequestUri(), false);

        // This local HostURIFactory shadows the uriFactory field, so host URIs come from the host
        // factory, not the shared ResourceURIFactory.
        URIFactory uriFactory = new HostURIFactory();

        for (Host host : hosts) {
            // Each host's URI is replaced with the one built for it under this request.
            host.setUri(uriFactory.buildURI(uriInfo, host).toString());
        }
        // HostsWriter is given the request headers and the properties the caller asked for, so the
        // representation can contain fewer fields than the full host.
        RepresentationWriter<Hosts> representationWriter = (RepresentationWriter) new HostsWriter(httpHeaders, getRequestedProperties());

        Representation representation = representationWriter.makeRepresentation(hosts);
        logger.exiting(CLASS, methodName);
        // Unlike the sibling handlers, this one returns a prepared Response built by the base
        // class.
        return createResponse(representation);
    }

    @GET
    @Path("{serverUUID}/hosts/{hostOid}")
    @Produces( { MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN })
    public Host getMigratableHost(@PathParam("serverUUID") String serverUUID, @PathParam("hostOid") String hostOid) throws DeploymentServicesException, VirtualizationServicesException {
        final String methodName = "getMigratableHost";
        logger.entering(CLASS, methodName, serverUUID);
        Host host = imageService.getMigratableHost(serverUUID, hostOid);
        // A missing host is returned as a null entity, which the JAX-RS runtime answers with 204
        // No Content rather than a not-found error; the exit is logged first so entry and exit
        // stay paired.
        if (host == null) {
            logger.exiting(CLASS, methodName);
            return null;
        } 
        // Host URIs are built by the host factory here as well, matching the hosts list.
        URIFactory uriFactory = new HostURIFactory();
        host.setUri(uriFactory.buildURI(uriInfo, host).toString());
        logger.exiting(CLASS, methodName);
        return host;
    }

    @GET
    @Path("{serverUUID}/hosts/{hostOid}/customization")
    @Produces( { MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN })
    public CustomizableProperties getMigratableCustomization(@PathParam("serverUUID") String serverUUID, @PathParam("hostOid") String hostOid) throws DeploymentServicesException, CustomizationNotFoundException {
        final String methodName = "getMigratableCustomization";
        logger.entering(CLASS, methodName, new String[]{serverUUID, hostOid});
        CustomizableProperties customization = imageService.getMigratableCustomization(serverUUID, hostOid);
        if (customization == null) {
            // The exit is logged before throwing, so every logged entry has a matching exit.
            logger.exiting(CLASS, methodName);
            throw new CustomizationNotFoundException(serverUUID, hostOid, locale);
        }

        // The customization is addressed by the full request URI.
        customization.setUri(uriInfo.getRequestUri());
        logger.exiting(CLASS, methodName);
        return customization;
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
