/*
 * Root JAX-RS resource that lists image repositories and looks one up by oid. The list handler
 * turns the query parameters into a Criteria filter through RepositoryCriteriaCreator but leaves
 * "candidate" out of the filter. When candidate is given, the capturable is checked through
 * CapturablesWebService and the service returns only the repositories that match that capturable.
 * Each instance creates its own DeploymentServices with the locale the base class set.
 * CapturablesWebService also builds instances of this class directly to check repositories.
 */
package com.ibm.vmcontrol.ws.im.services;

import com.ibm.vmcontrol.ws.common.filters.Criteria;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.common.services.WebService;
import com.ibm.vmcontrol.ws.im.core.DeploymentServices;
import com.ibm.vmcontrol.ws.im.exceptions.DeploymentServicesException;
import com.ibm.vmcontrol.ws.im.exceptions.RepositoryNotFoundException;
import com.ibm.vmcontrol.ws.im.filters.RepositoryCriteriaCreator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.Repositories;
import com.ibm.vmcontrol.ws.im.resources.Repository;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

/**
 * Implements the GET requests on the <code>/VMControl/repositories</code>
 * URI. This class has responsibility for handling any of the
 * parameters that are provided on the repositories request.
 * 
 *
 */
@Path( "/VMControl/repositories")
public class RepositoriesWebService extends WebService {

    /**
     * Created per instance with the request locale, after the base constructor has set that
     * locale.
     */
    private DeploymentServices imageService;

    /**
     * Create a new web service instance to deal with requests for repositories
     */
    public RepositoriesWebService(@Context UriInfo uriInfo, @Context HttpHeaders httpHeaders) {
        super(uriInfo, httpHeaders);
        // The locale read here is the one the base constructor set from the request.
        imageService = new DeploymentServices(locale);
        logger.finer(LocalizedStringFetcher.getString("INFO_NEW_DEPLOYMENT_SERVICE"));
    }

    /**
     * Implementation for GET on the root repository URI. Return a Repositories
     * object representing the set of all repositories in the system.
     * 
     * @return The list of Repositories
     */
    @GET
    @Produces( { MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN })
    public Repositories getRepositories(@QueryParam("candidate") String candidate,
    		@QueryParam("ova") String ova) throws DeploymentServicesException {
        RepositoryCriteriaCreator criteriaCreator = new RepositoryCriteriaCreator(locale);
        // Candidate is handled separately below, so it must not be treated as a filter field;
        // other parameters, such as ova, stay in the map given to the creator.
        criteriaCreator.ignoreParameter("candidate");
        MultivaluedMap<String,String> queryParameters = uriInfo.getQueryParameters();
        Criteria<Repository> criteria = criteriaCreator.forRepository(queryParameters);
        Long capturableOID = null;
        Repositories repositories = null;
        if (candidate != null) {
            CapturablesWebService capturables = new CapturablesWebService(imageService, uriInfo, httpHeaders);
            // Throws CapturableNotFoundException when the capturable does not exist; its result is
            // discarded, and the text is then parsed with Long.valueOf, for example "15" becomes
            // 15.
            capturables.getCapturable(candidate);
            capturableOID = Long.valueOf(candidate);

            repositories = imageService.getRepositories(capturableOID, criteria);
        }
        else {
        	repositories = imageService.getRepositories(criteria);
        }

        // The collection URI is the full request URI, filter parameters included.
        repositories.setUri(uriInfo.getRequestUri());
        return repositories;

    }

    @GET
    @Path("{repositoryOid}")
    @Produces( { MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN })
    public Repository getRepository(@PathParam("repositoryOid") String repositoryOid) {
        // Unusable oid text and a missing repository both raise the same
        // RepositoryNotFoundException with the raw path text.
        Long oid = Repository.toOid(repositoryOid);
        if (oid == null) {
            throw new RepositoryNotFoundException(repositoryOid, locale);
        }

        Repository repository = imageService.getRepository(oid);
        if (repository == null) {
            throw new RepositoryNotFoundException(repositoryOid, locale);
        }

        // The repository's URI is the resource URI of this request.
        repository.setUri(RestUtils.getResourceURI(uriInfo));
        return repository;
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
