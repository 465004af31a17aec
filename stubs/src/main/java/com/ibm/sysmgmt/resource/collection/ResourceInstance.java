/*
 * Stand-in for the host program's com.ibm.sysmgmt.resource.collection.ResourceInstance (not available
 * here): one resource with its properties.
 */
package com.ibm.sysmgmt.resource.collection;

import java.util.LinkedHashMap;
import java.util.Map;

public class ResourceInstance implements java.io.Serializable {

    private final ResourceReference reference;
    private final Map<String, Property> properties = new LinkedHashMap<>();
    private boolean existence = true;
    private boolean changeOnly;
    private boolean originatedFromRCS;

    public ResourceInstance(String resourceName, String resourceId, String resourceType) {
        reference = new ResourceReference(resourceName, resourceId, resourceType);
    }

    public ResourceReference getResourceReference() {
        return reference;
    }

    public String getResourceName() {
        return reference.getResourceName();
    }

    public void setResourceName(String name) {
        reference.setResourceName(name);
    }

    public String getResourceId() {
        return reference.getResourceId();
    }

    public void setResourceId(String resourceId) {
        reference.setResourceId(resourceId);
    }

    /** The id the resource had in the cache (its OID) when it was read from it, else its own id. */
    public String getOrigResourceId() {
        return reference.getInternalId() != null ? String.valueOf(reference.getInternalId()) : getResourceId();
    }

    public String getResourceType() {
        return reference.getResourceType();
    }

    public Property getProperty(String name) {
        Property p = properties.get(name);
        if (p == null) {
            for (Property q : properties.values()) {
                if (q.getName().equalsIgnoreCase(name)) {
                    return q;
                }
            }
            if ("OID".equalsIgnoreCase(name) && reference.getInternalId() != null) {
                try {
                    return new Property("OID", reference.getInternalId());
                } catch (ResourceCollectionException e) {
                    return null;
                }
            }
        }
        return p;
    }

    public Property[] getProperties() {
        return properties.values().toArray(new Property[0]);
    }

    public void setProperty(Property property) {
        properties.put(property.getName(), property);
    }

    /** Sets the given properties; the others stay. */
    public void setProperties(Property[] props) {
        if (props != null) {
            for (Property p : props) {
                setProperty(p);
            }
        }
    }

    public void removeProperty(String name) {
        properties.remove(name);
    }

    public boolean getExistence() {
        return existence;
    }

    public void setExistence(boolean existence) {
        this.existence = existence;
    }

    public boolean getChangeOnly() {
        return changeOnly;
    }

    public void setChangeOnly(boolean changeOnly) {
        this.changeOnly = changeOnly;
    }

    public boolean getOriginatedFromRCS() {
        return originatedFromRCS;
    }

    /** Marks a copy handed out by the resource cache, under its internal id. */
    public void setOriginatedFromRCS(long internalId) {
        originatedFromRCS = true;
        reference.setInternalId(internalId);
    }

    /** A copy of this resource and of its properties. */
    public ResourceInstance copy() {
        ResourceInstance c = new ResourceInstance(getResourceName(), getResourceId(), getResourceType());
        for (Property p : properties.values()) {
            c.setProperty(p.copy());
        }
        c.existence = existence;
        c.changeOnly = changeOnly;
        c.originatedFromRCS = originatedFromRCS;
        c.reference.setInternalId(reference.getInternalId());
        return c;
    }

    @Override
    public String toString() {
        return reference + properties.values().toString();
    }

    /** The same resource: the same resource id. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceInstance && reference.equals(((ResourceInstance) o).reference);
    }

    @Override
    public int hashCode() {
        return reference.hashCode();
    }
}
