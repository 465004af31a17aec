/*
 * Answers REST GET requests for the deployment targets of one virtual appliance: the full target
 * list, a single target, and a customization template for one or more comma-separated target ids.
 * Each handler calls the DeploymentServices held by the instance once, then fills in URIs on what
 * comes back: the request URI, a customization link per target, and each server's URI from the
 * shared URI factory. A null result or an unparseable id becomes a localized not-found exception.
 * Lookups are keyed by the VirtualAppliance given to the constructor; the virtualApplianceOid path
 * string only appears in exception messages.
 */
package com.ibm.vmcontrol.ws.im.services;

import com.ibm.vmcontrol.ws.common.exceptions.ValidationException;
import com.ibm.vmcontrol.ws.common.filters.Criteria;
import com.ibm.vmcontrol.ws.common.resources.CustomizableProperties;
import com.ibm.vmcontrol.ws.common.resources.utils.ResourceURIFactory;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.common.rest.URIFactory;
import com.ibm.vmcontrol.ws.common.services.WebService;
import com.ibm.vmcontrol.ws.im.core.DeploymentServices;
import com.ibm.vmcontrol.ws.im.exceptions.CustomizationNotFoundException;
import com.ibm.vmcontrol.ws.im.exceptions.DeploymentServicesException;
import com.ibm.vmcontrol.ws.im.exceptions.DesiredValueFormatException;
import com.ibm.vmcontrol.ws.im.exceptions.NoTargetsFoundException;
import com.ibm.vmcontrol.ws.im.exceptions.TargetNotFoundException;
import com.ibm.vmcontrol.ws.im.filters.TargetCriteriaCreator;
import com.ibm.vmcontrol.ws.im.resources.Target;
import com.ibm.vmcontrol.ws.im.resources.Targets;
import com.ibm.vmcontrol.ws.im.resources.VirtualAppliance;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriBuilder;
import javax.ws.rs.core.UriInfo;

/**
 * Deploy Web Service support to handle REST requests.
 */

public class TargetsWebService extends WebService {

    /**
     * Source of targets and customization data; each handler makes one call on it.
     */
    private DeploymentServices imageService;
    /**
     * Its oid keys every lookup in this class, whatever the request path says.
     */
    private VirtualAppliance virtualAppliance;
    /**
     * Builds the URIs of target servers in both getTargets and getTarget.
     */
    private URIFactory uriFactory;

    /**
     * constructor for the TargetsWebService class.
     * 
     * @param imageService
     * @param va
     */
    public TargetsWebService(DeploymentServices imageService,
            VirtualAppliance va, UriInfo uriInfo, HttpHeaders httpHeaders) {
        super(uriInfo, httpHeaders);
        this.imageService = imageService;
        this.virtualAppliance = va;
        this.uriFactory = ResourceURIFactory.getInstance();
    }

    /**
     * Returns a list of Targets for the VA image.
     * 
     * @return Targets
     */
    @GET
    @Produces({ "application/json", "text/plain" })
    public Targets getTargets(
            @PathParam("virtualApplianceOid") String virtualApplianceOid) {

        URI requestUri = uriInfo.getRequestUri();

        // TargetCriteriaCreator is the Factory for Filters
        TargetCriteriaCreator criteriaCreator = new TargetCriteriaCreator(
                locale);

        // All query parameters are handed to the criteria creator, which turns them into the
        // filter passed to getDeployTargets.
        MultivaluedMap<String, String> queryParameters = uriInfo
                .getQueryParameters();

        // Map those into a Criteria object that will be sent to the API Layer
        Criteria<Target> criteria = criteriaCreator.forTarget(queryParameters);

        Targets targets = imageService.getDeployTargets(virtualAppliance
                .getOid(), criteria);

        // Only null is treated as "no targets"; an empty collection is returned as an empty list.
        if (targets == null) {
            throw new NoTargetsFoundException(virtualApplianceOid, locale);
        }

        // The collection URI is the full request URI, so the query string used for filtering stays
        // on it.
        targets.setUri(requestUri);

        // updating infra resource URIs
        URI targetActualURI = null;
        URI targetCustomizationURI = null;

        for (Target target : targets) {

            // The link is the target's own URI plus one path segment, which matches the
            // getTargetCustomization route with a single id; for example .../5 becomes
            // .../5/customization.
            targetCustomizationURI = UriBuilder.fromUri(target.getUri()).path(
                    "customization").build();
            target.setCustomization(targetCustomizationURI.toString());

            // buildURI can return null, in which case the server keeps whatever URI it already
            // had.
            targetActualURI = uriFactory.buildURI(uriInfo, target.getServer());
            if (targetActualURI != null) {
                target.getServer().setUri(targetActualURI.toString());
            }
        }
        return targets;
    }

    /**
     * Returns a Target by Targets identity.
     * 
     * @param targetOid
     * @return Target
     */
    @GET
    @Path("{targetOid}")
    @Produces({ "application/json", "text/plain" })
    public Target getTarget(
            @PathParam("virtualApplianceOid") String virtualApplianceOid,
            @PathParam("targetOid") String targetOid) {

        // A null from toOid ends the request with the same not-found error as a target that does
        // not exist.
        Long oid = VirtualAppliance.toOid(targetOid);

        if (oid == null) {
            throw new TargetNotFoundException(virtualApplianceOid, targetOid,
                    locale);
        }

        Target target = imageService.getDeployTarget(virtualAppliance.getOid(),
                oid);
        if (target == null) {
            throw new TargetNotFoundException(virtualApplianceOid, targetOid,
                    locale);
        }
        // The target's URI is taken from this request, not from the service result.
        target.setUri(RestUtils.getResourceURI(uriInfo));

        URI targetURI;

        targetURI = uriFactory.buildURI(uriInfo, target.getServer());
        if (targetURI != null) {
            target.getServer().setUri(targetURI.toString());
        }

        return target;
    }

    /**
     * Returns a template to customize deployment requests.
     * 
     * @param targetOids
     * @return CustomizableProperties
     */
    @GET
    @Path("{targetOids}/customization")
    @Produces({ "application/json", "text/plain" })
    public CustomizableProperties getTargetCustomization(
            @PathParam("virtualApplianceOid") String virtualApplianceOid,
            @PathParam("targetOids") String targetOids,
            @QueryParam("resilient") String resilient,
            @QueryParam("desiredCPU") String desiredCPU,
            @QueryParam("desiredCPUUnits") String desiredCPUUnits,
            @QueryParam("desiredMemory") String desiredMem)
            throws CustomizationNotFoundException, DeploymentServicesException,
            ValidationException, DesiredValueFormatException {

        // String.split drops trailing empty pieces, so "5,7," yields ids 5 and 7 just as "5,7"
        // does.
        String[] oids = targetOids.split(",");

        List<Long> targets = new ArrayList<Long>();

        for (String targetOid : oids) {
            Long oid = VirtualAppliance.toOid(targetOid);
            // One bad id fails the whole request, and the exception reports the full id list, not
            // only the bad piece.
            if (oid == null) {
                throw new TargetNotFoundException(virtualApplianceOid,
                        targetOids, locale);
            }
            targets.add(oid);
        }

        // Only "true" in any letter case gives true; a missing or other value gives false.
        boolean resilientBool = Boolean.valueOf(resilient);

        // Fixed slots: 0 is CPU, 1 is CPU units, 2 is memory; a parameter that is absent leaves
        // its slot null.
        String[] desiredValues = new String[3];

        if (desiredCPU != null) {
            try {
                // The value is parsed only to check it; the original string is what gets stored.
                // "2" passes, while "2.5" is rejected for desiredCPU.
                Long.valueOf(desiredCPU);
                desiredValues[0] = desiredCPU;
            } catch (NumberFormatException e) {
                throw new DesiredValueFormatException(desiredCPU,
                        "desiredCPU", locale);
            }
        }

        if (desiredCPUUnits != null) {
            try {
                // CPU units are checked as a float, so a fraction such as "0.5" passes here even
                // though it would fail the whole-number checks on CPU and memory.
                Float.valueOf(desiredCPUUnits);
                desiredValues[1] = desiredCPUUnits;
            } catch (NumberFormatException e) {
                throw new DesiredValueFormatException(desiredCPUUnits,
                        "desiredCPUUnits", locale);
            }
        }

        if (desiredMem != null) {
            try {
                Long.valueOf(desiredMem);
                desiredValues[2] = desiredMem;
            } catch (NumberFormatException e) {
                throw new DesiredValueFormatException(desiredMem,
                        "desiredMemory", locale);
            }
        }

        // The last argument is passed as null for every request from this endpoint.
        CustomizableProperties customization = imageService
                .getDeployCustomization(virtualAppliance.getOid(), targets,
                        resilientBool, desiredValues, null);

        // A null result is reported as a missing customization for the requested id list.
        if (customization == null) {
            throw new CustomizationNotFoundException(virtualApplianceOid,
                    targetOids, locale);
        }

        // The template's URI is the full request URI, including the desired-value query
        // parameters.
        customization.setUri(uriInfo.getRequestUri());

        return customization;
    }

    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp.\nProgram License Number: L-XXXX-XXXXXX\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
}
