package com.ibm.vmcontrol.ws.im.services;

import com.ibm.vmcontrol.ws.common.services.WebService;
import com.ibm.vmcontrol.ws.im.core.DeploymentServices;
import com.ibm.vmcontrol.ws.im.exceptions.VASearchQueryParameterMissingException;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.VirtualAppliance;
import com.ibm.vmcontrol.ws.im.resources.VirtualApplianceURIFactory;
import com.ibm.vmcontrol.ws.im.resources.VirtualAppliances;

import java.util.List;
import java.util.Locale;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

/**
 * Advanced Search Web Service Support to Handle REST Requests
 */

public class VirtualAppliancesAdvancedSearchWebService extends WebService {

    private DeploymentServices imageService;

    /**
     * constructor for the VirtualAppliancesAdvancedSearchWebService class.
     */
    public VirtualAppliancesAdvancedSearchWebService(
            DeploymentServices imageService, UriInfo uriInfo,
            HttpHeaders httpHeaders) {
        super(uriInfo, httpHeaders);
        this.imageService = imageService;
        // This is logged in the server's default locale, not the request locale.
        logger.finer(LocalizedStringFetcher.getString(
                "INFO_NEW_DEPLOYMENT_SERVICE", Locale.getDefault()));
    }

    /**
     * Gets the Virtual Appliances from underlying API layer implementation.
     * 
     * @return collection of VA images matching the query
     */
    @GET
    @Produces({ "application/json", "text/plain" })
    public VirtualAppliances getVirtualAppliancesAdvancedSearch() {

        // A missing q key is the only case rejected; a q that is present goes to search without
        // further checks.
        MultivaluedMap<String, String> queryParameters = uriInfo
                .getQueryParameters();

        // query parameter q validation
        if (!queryParameters.containsKey("q")) {
            throw new VASearchQueryParameterMissingException(locale);
        }

        // if multiple query parameters are provided use only the first one
        List<String> queries = queryParameters.get("q");
        // With ?q=a&q=b only "a" is searched.
        String virtualApplianceQuery = queries.get(0);

        // advanced search
        VirtualAppliances virtualAppliances = imageService
                .search(virtualApplianceQuery);

        // setting the request's URI
        virtualAppliances.setUri(uriInfo.getRequestUri(), false);

        // setting the VAs URIs
        VirtualApplianceURIFactory uriFactory = new VirtualApplianceURIFactory();
        // The search result and each buildURI result are dereferenced without null checks, so both
        // must be non-null here.
        for (VirtualAppliance va : virtualAppliances) {
            va.setUri(uriFactory.buildURI(uriInfo, va).toString());
        }

        return virtualAppliances;
    }

    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp.\nProgram License Number: L-XXXX-XXXXXX\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

}
