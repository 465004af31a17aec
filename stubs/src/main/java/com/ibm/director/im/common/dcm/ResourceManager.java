/*
 * Stand-in for the image manager's resource access (host program, not available here): resources
 * of the host's resource cache by OID, their properties, relationships and manageable elements.
 */
package com.ibm.director.im.common.dcm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

public class ResourceManager {

    protected ResourceManager() {
    }

    public static Long getOid(ResourceInstance resource) {
        return resource.getResourceReference().getInternalId();
    }

    public static String getName(ResourceInstance resource) {
        return resource.getResourceName();
    }

    /** The display name property, else the resource's name. */
    public static String getDisplayableName(ResourceInstance resource) {
        Property p = resource.getProperty("DisplayName");
        return p != null && p.getValue() != null ? p.getValue() : resource.getResourceName();
    }

    public static String getDisplayableName(IManageableElement element) {
        Property p = element.getProperty("DisplayName", Locale.getDefault());
        return p != null && p.getValue() != null ? p.getValue() : element.getGUID();
    }

    public static String getDisplayableName(IManageableEndpoint endpoint, Locale locale) {
        Property p = endpoint.getProperty("DisplayName", locale);
        return p != null && p.getValue() != null ? p.getValue() : endpoint.getGUID();
    }

    /** The value of a property of the resource ("OID" is its OID), or null when it has none. */
    public static String getProperty(ResourceInstance resource, String name) {
        if ("OID".equals(name)) {
            return String.valueOf(getOid(resource));
        }
        Property p = resource.getProperty(name);
        return p == null ? null : p.getValue();
    }

    public static String getProperty(IManageableEndpoint endpoint, String name) {
        ResourceInstance r = ResCachingWrapper.getResourceInstanceByOid(endpoint.getObjectID());
        return r == null ? null : getProperty(r, name);
    }

    public static ResourceInstance getResource(Long oid) throws ResourceNotFoundException {
        ResourceInstance r = ResCachingWrapper.getResourceInstanceByOid(oid);
        if (r == null) {
            throw new ResourceNotFoundException("No resource has the OID " + oid + ".");
        }
        return r;
    }

    /** The resource of the OID, which must be of the type. */
    public static ResourceInstance getResource(String resourceType, Long oid) throws ResourceNotFoundException {
        ResourceInstance r = getResource(oid);
        if (resourceType != null && !resourceType.equals(r.getResourceType())) {
            throw new ResourceNotFoundException("The resource " + oid + " is not of type " + resourceType + ".");
        }
        return r;
    }

    /** The resource of the type whose property has the value. */
    public static ResourceInstance getResource(String resourceType, String propertyName, String value)
            throws ResourceNotFoundException {
        for (ResourceInstance r : getResources(new ResourceListCriteria(resourceType))) {
            if (value != null && value.equals(getProperty(r, propertyName))) {
                return r;
            }
        }
        throw new ResourceNotFoundException("No " + resourceType + " has " + propertyName + " " + value + ".");
    }

    public static ResourceInstance[] getResources(ResourceListCriteria criteria) {
        return USMSManageableComponentService.getInstance().cache().getResources(criteria);
    }

    public static ResourceInstance[] getRelatedResources(ResourceInstance resource, String relationshipType,
            String targetType) throws ResourceNotFoundException {
        try {
            return ResCachingWrapper.getResCachingService().getRelatedResources(resource.getResourceReference(),
                    relationshipType, targetType);
        } catch (ResourceCachingException e) {
            throw new ResourceNotFoundException(e.getMessage(), e);
        }
    }

    public static boolean isFoundInCriteria(ResourceInstance resource, ResourceListCriteria criteria) {
        return criteria.matches(resource, USMSManageableComponentService.getInstance().cache());
    }

    public static boolean isFoundInCriteria(Long oid, ResourceListCriteria criteria) {
        ResourceInstance r = ResCachingWrapper.getResourceInstanceByOid(oid);
        return r != null && isFoundInCriteria(r, criteria);
    }

    public static IManageableEndpoint getManageableEndpoint(ResourceInstance resource) throws ResourceNotFoundException {
        Object endpoint = USMSManageableComponentService.getInstance().component(resource);
        if (!(endpoint instanceof IManageableEndpoint)) {
            throw new ResourceNotFoundException("The resource " + getDisplayableName(resource) + " is no endpoint.");
        }
        return (IManageableEndpoint) endpoint;
    }

    public static IManageableElement getManageableElement(ResourceInstance resource) throws ResourceNotFoundException {
        Object element = USMSManageableComponentService.getInstance().component(resource);
        if (!(element instanceof IManageableElement)) {
            throw new ResourceNotFoundException("The resource " + getDisplayableName(resource) + " is no manageable element.");
        }
        return (IManageableElement) element;
    }

    /** The element of the object id, or null when there is none (any more). */
    public static IManageableElement getManageableElement(long oid) {
        return USMSManageableComponentService.getInstance().getByID(oid);
    }

    public static List<IManageableElement> getManageableElements(long oid) {
        List<IManageableElement> list = new ArrayList<IManageableElement>();
        list.add(USMSManageableComponentService.getInstance().getByID(oid));
        return list;
    }

    public static List<Long> convertResourcesToOids(List<ResourceInstance> resources) {
        List<Long> oids = new ArrayList<Long>();
        for (ResourceInstance r : resources) {
            oids.add(getOid(r));
        }
        return oids;
    }

    /** The resources of the OIDs; an OID without one is passed over. */
    public static ResourceInstance[] convertOidsToResources(List<Long> oids) {
        List<ResourceInstance> list = new ArrayList<ResourceInstance>();
        for (Long oid : oids) {
            ResourceInstance r = ResCachingWrapper.getResourceInstanceByOid(oid);
            if (r != null) {
                list.add(r);
            }
        }
        return list.toArray(new ResourceInstance[0]);
    }
}
