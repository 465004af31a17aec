/*
 * Implements IManageableData over one HashMap of string properties, filled by whichever
 * constructor is used: from an OID, from a name and type, from a caller's map, from a
 * ResourceInstance's Property array, or from another IManageableData. Every accessor reads or
 * writes that single map, and getProperties hands out a fresh copy each time.
 */
package com.ibm.director.im.console.data;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain java objects for data that substitute for manageable elements
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
           "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with\n" +
           "IBM Corp.\n\n\n")
public class ManageableData implements IManageableData {

    /**
     * Stays null only when the ResourceInstance constructor receives null; every method checks for
     * that case instead of failing.
     */
    private Map<String, String> properties = null;

    /**
     * Constructor 
     * 
     * @param oid of manageable element
     */
    public ManageableData(Long oid) {
        super();
        properties = new HashMap<String, String>();
        // String.valueOf on the boxed Long gives "42" for 42, and the four-letter string "null"
        // when oid is null.
        this.setProperty(PROP_OID, String.valueOf(oid));
    }

    /**
     * Constructor 
     * 
     * @param name of manageable element
     * @param resourceType type of manageable element
     */
    public ManageableData(String name, String resourceType) {
        super();
        properties = new HashMap<String, String>();
        this.setProperty(PROP_NAME, name);
        this.setProperty(RESOURCE_OBJECT_TYPE, resourceType);
    }

    /**
     * Constructor 
     * 
     * @param properties map of manageable element
     */
    public ManageableData(Map<String, String> properties) {
        super();
        if (properties == null) {
            this.properties = new HashMap<String, String>();
        } else {
            // The map is kept by reference, so later changes by the caller show here, and
            // setProperty writes into the caller's map.
            this.properties = properties;
        }
    }
    
    /**
     * Constructor 
     * 
     * @param riElement resource instance of manageable element
     */
    public ManageableData(ResourceInstance riElement) {
        super();
        // With a null instance the map stays null, so setProperty does nothing and getProperty and
        // toString return null.
        if (riElement != null) {
            if (properties == null) {
                properties = new HashMap<String, String>();
            }
            Property[] props = riElement.getProperties();
            
            for (Property propID : props) {
                if (propID != null) {
                    // Null entries are skipped, and a later Property with the same name overwrites
                    // an earlier one.
                    properties.put(propID.getName(), propID.getValue());
                }
            }
            
        }
    }
    
    /**
     * Constructor 
     * 
     * @param masterImage manageable data whose properties are copied
     */
    public ManageableData(IManageableData masterImage) {
        super();
        // When the source is a ManageableData this receives a copy, so edits here do not reach the
        // source object.
        properties = masterImage.getProperties();
    }

    @Override
    public Map<String, String> getProperties() {
        if (properties == null) {
            return new HashMap<String, String>();
        }
        // Copying on every call keeps callers from changing internal state through the returned
        // map.
        return new HashMap<String, String>(properties);
    }

    @Override
    public String getProperty(String propID) {
        String result = null;
        if (properties != null) {
            result = properties.get(propID);
        }
        return result;
    }

    @Override
    public void setProperty(String key, String value) {
       // Writes are dropped silently when there is no map.
       if (properties != null) {
           properties.put(key, value);
       }
    }

    @Override
    public String getName() {
        return getProperty(PROP_NAME);
    }

    @Override
    public String getOID() {
        return getProperty(PROP_OID);
    }

    @Override
    public String getResourceType() {
        return getProperty(RESOURCE_OBJECT_TYPE);
    }

    @Override
    public String toString() {
        if (properties == null) {
            // Returns null rather than an empty string when there is no map.
            return null;
        }
        // 1000 is only the starting capacity; the builder grows if the entries need more.
        StringBuilder sb = new StringBuilder(1000);
        
        // Entry order follows HashMap iteration, not insertion order; each entry becomes a
        // newline, then key, ": " and value, for example "\nName: img1".
        for (String key : properties.keySet()) {
            sb.append("\n"+key+": "+properties.get(key));
        }
        
        return sb.toString();
    }

}
