/*
 * Stand-in for the console framework's UsmiMeNode (the host web console is not available here): the node of a manageable element
 */
package com.ibm.usmi.console.navigator.model.ext;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavLocale;
import com.ibm.usmi.console.navigator.model.NavNodeAdapter;
import com.ibm.usmi.console.navigator.model.NavNodeId;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import java.util.ArrayList;
import java.util.List;

public class UsmiMeNode extends NavNodeAdapter {

    private final IManageableElement element;

    public UsmiMeNode(IManageableElement element) {
        super(new NavNodeId(element.getResourceType(), String.valueOf(element.getObjectID())));
        this.element = element;
    }

    public IManageableElement getManageableElement() {
        return element;
    }

    @Override
    public String getNodeType() {
        return element.getResourceType();
    }

    /** The element's display name. */
    @Override
    public String getLabel() {
        Property name = element.getProperty("DisplayName", NavLocale.current());
        return name == null ? String.valueOf(element.getObjectID()) : name.getDisplayValue();
    }

    @Override
    public INavProperty getProperty(String propertyId) throws NavException {
        Property property = element.getProperty(propertyId, NavLocale.current());
        return property == null ? null : new UsmiProperty(property, 0);
    }

    @Override
    public List<INavProperty> getProperties() throws NavException {
        List<INavProperty> properties = new ArrayList<INavProperty>();
        Property displayName = element.getProperty("DisplayName", NavLocale.current());
        INavProperty name = displayName == null ? null : new UsmiProperty(displayName, 0);
        if (name != null) {
            properties.add(name);
        }
        return properties;
    }
}
