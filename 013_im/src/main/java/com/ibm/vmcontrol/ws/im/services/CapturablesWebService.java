/*
 * Serves capturable targets and the customization needed to capture them. The root GET maps the
 * type query value to a CaptureType and fetches matching targets from DeploymentServices. It gives
 * each target a customization link and a server URI, and an unknown type yields an empty candidate
 * collection. The {capturableOid} handler returns one target after checking the oid. The
 * customization handler checks, in order, that the capturable exists and that the repository
 * exists, by calling getCapturable and RepositoriesWebService.getRepository, which throw when
 * either is missing. Only then does it fetch the customization.
 */
package com.ibm.vmcontrol.ws.im.services;

import com.ibm.director.im.common.IMConstants;
import com.ibm.vmcontrol.ws.common.resources.CustomizableProperties;
import com.ibm.vmcontrol.ws.common.resources.ManageableElement;
import com.ibm.vmcontrol.ws.common.resources.utils.ResourceURIFactory;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.common.rest.URIFactory;
import com.ibm.vmcontrol.ws.common.services.WebService;
import com.ibm.vmcontrol.ws.im.core.DeploymentServices;
import com.ibm.vmcontrol.ws.im.exceptions.CapturableNotFoundException;
import com.ibm.vmcontrol.ws.im.exceptions.CustomizationNotFoundException;
import com.ibm.vmcontrol.ws.im.exceptions.DeploymentServicesException;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.Target;
import com.ibm.vmcontrol.ws.im.resources.Targets;
import com.ibm.vmcontrol.ws.vsm.exceptions.ServerNotFoundException;

import java.net.URI;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;
import javax.ws.rs.core.UriInfo;

public class CapturablesWebService extends WebService {

    /**
     * Deployment services that supply capturables and capture customization; its locale also
     * becomes this service's locale.
     */
    private DeploymentServices imageService;

    /**
     * Shared factory used to build the URI of each target's server.
     */
    private URIFactory uriFactory;

    /**
     * Create a new web service instance to deal with requests for capturables
     */
    public CapturablesWebService(DeploymentServices imageService, UriInfo uriInfo, HttpHeaders httpHeaders) {
        super(uriInfo, httpHeaders);
        // The locale is replaced with the service's locale before anything is logged, so messages
        // and exceptions use that locale.
        locale = imageService.getLocale();
        this.imageService = imageService;
        logger.finer(LocalizedStringFetcher.getString("INFO_NEW_DEPLOYMENT_SERVICE", locale));
        uriFactory = ResourceURIFactory.getInstance();
    }

    /**
     * Implementation for GET on the root capturables URI. Return a Targets
     * object representing the capturables of the requested type.
     * 
     * @return The list of capturable Targets
     */
    @GET
    @Produces( { MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN })
    public Targets getCapturables(@QueryParam("type") String capturableType) throws DeploymentServicesException {
        URI requestUri = uriInfo.getRequestUri();
        IMConstants.CaptureType capType = null;
        // Matching ignores case, so "Workload" and "WORKLOAD" both select WORKLOAD; an absent type
        // selects ALL.
        if (capturableType == null) {
            capType = IMConstants.CaptureType.ALL;
        } else if (capturableType.equalsIgnoreCase("workload")) {
            capType = IMConstants.CaptureType.WORKLOAD;
        } else if (capturableType.equalsIgnoreCase("virtualServer")) {
            capType = IMConstants.CaptureType.VS;
        } else {
            // An unrecognised type, such as "disk", is answered with an empty candidate collection
            // at the request URI instead of an error.
            Targets empty = new Targets(requestUri);
            empty.setIsCandidate(true);
            return empty;
        }
        Targets capturables = imageService.getCapturables(capType);
        capturables.setIsCandidate(true);
        capturables.setUri(requestUri);
        URI targetActualURI = null;
        URI targetCustomizationURI = null;

        for (Target target : capturables) {
            target.setIsCandidate(true);
            // Appends the path segment "customization" to the target's existing URI, so that URI
            // must already be set by getCapturables.
            targetCustomizationURI = UriBuilder.fromUri(target.getUri()).path("customization").build();
            target.setCustomization(targetCustomizationURI.toString());

            // When the factory returns null, the server keeps the URI it came with.
            targetActualURI = uriFactory.buildURI(uriInfo, target.getServer());
            if (targetActualURI != null) {
                target.getServer().setUri(targetActualURI.toString());
            }
        }

        return capturables;
    }

    @GET
    @Path("{capturableOid}")
    @Produces( { MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN })
    public Target getCapturable(@PathParam("capturableOid") String capturableOid) throws DeploymentServicesException {

        // Target.toOid yields null for text it cannot turn into an oid, and that is reported as
        // not found.
        Long oid = Target.toOid(capturableOid);
        if (oid == null) {
            throw new CapturableNotFoundException(capturableOid, locale);
        }

        Target capturable = imageService.getCapturable(oid);
        if (capturable == null) {
            // The message uses the parsed oid rather than the raw path text.
            throw new CapturableNotFoundException("" + oid, locale);
        }

        // The capturable's URI is the resource URI of this request.
        capturable.setUri(RestUtils.getResourceURI(uriInfo));
        URI targetURI = uriFactory.buildURI(uriInfo, capturable.getServer());
        if (targetURI != null) {
            capturable.getServer().setUri(targetURI.toString());
        }
        capturable.setIsCandidate(true);

        return capturable;
    }

    @GET
    @Path("{capturableOid}/customization")
    @Produces( { MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN })
    public CustomizableProperties getCapturableCustomization(@PathParam("capturableOid") String capturable,
                                                             @QueryParam("repository") String repository)
        throws DeploymentServicesException, CustomizationNotFoundException {

        // An unparseable capturable ID raises ServerNotFoundException here, while getCapturable
        // raises CapturableNotFoundException for the same input.
        Long capturableOid = Target.toOid(capturable);
        if (capturableOid == null) {
            throw new ServerNotFoundException(capturable, locale);
        }

        // Called only for its check: it throws if the capturable does not exist, and its result is
        // discarded.
        getCapturable(capturable);

        // A missing or unparseable repository parameter produces a 400 response with a plain-text
        // localized message naming "repository".
        Long repositoryOid = ManageableElement.toOid(repository);
        if (repositoryOid == null) {
            String msg = LocalizedStringFetcher.getString("ERROR_REQUIRED_PARAMETER", locale, "repository");
            Response response = Response.status(Response.Status.BAD_REQUEST).entity(msg).type(MediaType.TEXT_PLAIN_TYPE).build();
            throw new WebApplicationException(response);
        }

        // A fresh repository service per request; getRepository throws RepositoryNotFoundException
        // for an unknown oid, so the customization is fetched only for existing repositories.
        RepositoriesWebService repositoryWebService = new RepositoriesWebService(uriInfo, httpHeaders);
        repositoryWebService.getRepository(repository);

        CustomizableProperties customization = imageService.getCaptureCustomization(capturableOid, repositoryOid);
        if (customization == null) {
            // Both oids go into the exception together with an empty string as its third argument.
            throw new CustomizationNotFoundException(capturableOid, repositoryOid, "", locale);
        }

        // The URI includes the repository query string, since it is the full request URI.
        customization.setUri(uriInfo.getRequestUri());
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
