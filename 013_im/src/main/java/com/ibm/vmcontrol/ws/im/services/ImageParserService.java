/*
 * Accepts a posted image file and returns the customization that DeploymentServices derives for
 * importing it into a repository. The JAX-RS runtime picks the handler from the request
 * Content-Type: XML types go to the OVF handler, and tar or multipart bodies go to the OVA
 * handler. Both run the same steps: reject a null body with a 500 response, turn the repository
 * query value into an oid or throw IllegalRepositoryOIDException, then return the service's result
 * unchanged. Messages use the JVM default locale rather than a request locale.
 */
package com.ibm.vmcontrol.ws.im.services;

import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.vmcontrol.ws.common.resources.ManageableElement;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.core.DeploymentServices;
import com.ibm.vmcontrol.ws.im.exceptions.DeploymentServicesException;
import com.ibm.vmcontrol.ws.im.exceptions.IllegalRepositoryOIDException;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;

import java.io.File;
import java.util.Locale;
import java.util.logging.Logger;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Accepts posted OVF and OVA images and returns the customization
 * needed to import them into a repository.
 */
public class ImageParserService {

    /**
     * Created by this class itself, not passed in, so each instance has its own deployment
     * services.
     */
    private DeploymentServices imageService;

    private Logger logger = Activator.getLogger();

    /**
     * Constructor. Creates the deployment services used to read the images.
     */
    public ImageParserService() {
        // The no-argument constructor is used, unlike other services here that pass a locale.
        imageService = new DeploymentServices();
        logger.finer(LocalizedStringFetcher.getString("INFO_NEW_DEPLOYMENT_SERVICE", Locale.getDefault()));
    }

    @POST
    @Consumes( { MediaType.APPLICATION_XML, MediaType.TEXT_XML, "application/ovf+xml", "*/xml" })
    public CustomizationCollection getOVFImportCustomization(File ovf, @QueryParam("repository") String repositoryOID) throws DeploymentServicesException {
        // A missing body is answered as a server error (500) carrying the localized JAX_RS_ERROR
        // text, not as a client error.
        if (ovf == null) {
            Response response = Response.serverError().entity(LocalizedStringFetcher.getString("JAX_RS_ERROR", Locale.getDefault())).build();
            throw new WebApplicationException(response);
        }
        
        // toOid returns null for an absent or unusable repository value, and the request is then
        // rejected before any parsing of the image.
        Long repository = ManageableElement.toOid(repositoryOID);
        if (repository == null) {
            throw new IllegalRepositoryOIDException(repositoryOID, Locale.getDefault());
        }
        
        CustomizationCollection cc = null;
        // The same service call handles both image kinds; whatever it returns, null included,
        // becomes the response entity.
        cc = imageService.getImportCustomization(ovf, repository);
        
        
        return cc;
    }

    @POST
    @Consumes( { "application/x-tar", MediaType.MULTIPART_FORM_DATA })
    public CustomizationCollection getOVAImportCustomization(File ova, @QueryParam("repository") String repositoryOID) throws DeploymentServicesException {
        if (ova == null) {
            Response response = Response.serverError().entity(LocalizedStringFetcher.getString("JAX_RS_ERROR", Locale.getDefault())).build();
            throw new WebApplicationException(response);
        }
        
        Long repository = ManageableElement.toOid(repositoryOID);
        if (repository == null) {
            throw new IllegalRepositoryOIDException(repositoryOID, Locale.getDefault());
        }
        
        CustomizationCollection cc = null;
        cc = imageService.getImportCustomization(ova, repository);
        
        
        return cc;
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
