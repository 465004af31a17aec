/*
 * Presents an existing managed-element node under a localized parent-adapter type while keeping
 * the base node's name, icons and health. The constructor takes one snapshot of the base node's
 * properties, rewrites the object type and description entries to the adapter type, and makes
 * every copy read-only; later property lookups read only that snapshot. Label and status are
 * instead fetched from the base node on each call, so they follow its changes. The node id is the
 * one handed in, not one taken from the base element.
 */
package com.ibm.director.im.console.perspectives;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavNodeId;
import com.ibm.usmi.console.navigator.model.INavNodeStyle;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.INavStatus;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavProperty;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * This is the implementation of the Parent Adapter abstract node
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class ParentAdapter  extends UsmiMeNode {

    /** The string id for the node type label. */
    public final static String ID_NLS = "VIOS_STORAGE_PERSPECTIVE_PARENT_ADAPTER";
    
    /** The type id for this type of node */
    public final static String TYPE_CODE = "ParentAdapter";
    
    /** The id of the object type property. */
    public final static String ID_PROPID_OBJECTTYPE = "ObjectType";
    
    /** The id of the description property. */
    public final static String ID_PROPID_DESCRIPTION = "Description";
    
    /** baseNode */
    private INavNode m_baseNode = null;
    
    /** NodeId */
    private INavNodeId m_nodeId = null;
    
    /** type */
    private String m_type = null;
    
    /** NodeStyle */
    private INavNodeStyle m_nodeStyle = null;
    
    /** NodeProperties */
    private List<INavProperty> m_properties = null;
    
    /** m_isComplete */
    private boolean m_isComplete = false;

    /**
     * ParentAdapter base representation of the parent adapter that will be shown if
     * we are going to withhold parent adapters.
     * 
     * @param baseMe IManageableElement associated with the ParentAdapter.
     * @param baseNode UsmiMeNode associated with the ParentAdapter.
     * @param nodeId INavNodeId associated with the ParentAdapter.
     */
    public ParentAdapter(IManageableElement baseMe, UsmiMeNode baseNode, INavNodeId nodeId)
    {
        super(baseMe);
        m_baseNode = baseNode;
        m_nodeId = nodeId;
        // Localized text for the adapter type; it becomes the style label, the node type, the
        // description and the display value of the rewritten properties.
        m_type = ImageConsoleStringFetcher.getString(ID_NLS);//Parent Adapter
        // FabNodeStyle takes only the icon ids from the base style and uses the localized text as
        // long, short and description label, with TYPE_CODE as its style type.
        m_nodeStyle = new FabNodeStyle(TYPE_CODE, m_type, baseNode.getNodeStyle());//use the same icon as the base node
        // Created before any base property is read, so getProperties and getProperty see an empty
        // list rather than null if reading the base properties throws.
        m_properties = new ArrayList<INavProperty>();
        
        try {
            List<INavProperty> list = baseNode.getProperties();
            ListIterator<INavProperty> listIterator = list.listIterator();
            while (listIterator.hasNext()) {
                INavProperty bP = listIterator.next();
                // A new NavProperty per entry, so the setters below change only the adapter's copy
                // and not the base node's property objects.
                NavProperty pAP = new NavProperty(bP.getId(), bP.getValue(), bP.getValueType(), bP.getLabel());
                if (bP.hasDisplayValue()) {
                    pAP.setDisplayValue(bP.getDisplayValue());
                }
                // ObjectType gets the internal code as its value but the localized text for
                // display, while Description gets the localized text for both; for example, a
                // copied ObjectType property ends up with the value ParentAdapter.
                if (pAP.getId().equals(ID_PROPID_OBJECTTYPE)) {
                    pAP.setValue(TYPE_CODE);
                    pAP.setDisplayValue(m_type);
                } else if (pAP.getId().equals(ID_PROPID_DESCRIPTION)) {
                    pAP.setValue(m_type);
                    pAP.setDisplayValue(m_type);
                }
                pAP.setEditable(false);// no editing this 
                m_properties.add(pAP);
                // Set inside the loop, so isComplete stays false when the base node has no
                // properties or throws before the first copy, and becomes true as soon as one
                // property has been copied.
                m_isComplete = true;
            }
        } catch (NavException e) {
            // The exception is logged and not rethrown, so construction still succeeds, keeping
            // whatever properties were copied before the failure.
            Logger.severe("Unexpected NavException getting base node properties.");
            Logger.throwing(e);
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.usmi.console.navigator.model.INavNode#editProperties(java.util.List)
     */
    public void editProperties(List<INavProperty> properties) throws NavException
    {
     
        // Edits are refused only by logging; no exception is thrown and the supplied properties
        // are ignored.
        Logger.severe("Edit is not supported for " + this.getClass().getName() + ".");
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.usmi.console.navigator.model.INavNode#getDescription()
     */
    public String getDescription()
    {
        String methodName = "getDescription";
        Logger.entering(this.getClass().getName() + " " + methodName);
        // The description is the localized adapter type, not the base node's own description.
        return getType();
    }
    
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.usmi.console.navigator.model.INavNode#getLabel()
     */
    public String getLabel()
    {
        String methodName = "getLabel";
        Logger.entering(this.getClass().getName() + " " + methodName);
        // Read from the base node on each call rather than stored, so a renamed base node shows
        // its new name here.
        String baseNodeLabel = m_baseNode.getLabel();
        return baseNodeLabel;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.usmi.console.navigator.model.INavNode#getNodeId()
     */
    public INavNodeId getNodeId()
    {
        String methodName = "getNodeId";
        Logger.entering(this.getClass().getName() + " " + methodName);
        return m_nodeId;
    }

    /*
     * @see com.ibm.usmi.console.navigator.model.INavNode#getNodeStyle()
     */
    public INavNodeStyle getNodeStyle()
    {
        String methodName = "getNodeStyle";
        Logger.entering(this.getClass().getName() + " " + methodName);
        return m_nodeStyle;
    }
    
    /*
     * @see com.ibm.usmi.console.navigator.model.INavNode#getProperties()
     */
    public List<INavProperty> getProperties() throws NavException
    {
        // Returns the internal list itself, so a caller that modifies it also changes what
        // getProperty finds.
        return m_properties;
    }
    
    /*
     * @see com.ibm.usmi.console.navigator.model.INavNode#getProperty(java.lang.String)
     */
    public INavProperty getProperty(String propertyId) throws NavException {
        // Linear search by id that returns the first match, or null when no property has that id,
        // which includes the case of an empty list.
        INavProperty property = null;
        ListIterator<INavProperty> listIterator = m_properties.listIterator();
        while (listIterator.hasNext()) {
            INavProperty prop = listIterator.next();
            String propId = prop.getId();
            if (propId.equals(propertyId)) {
                property = prop;
                break;
            }
        }
        return property;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.usmi.console.navigator.model.INavNode#getStatus()
     */
    public INavStatus getStatus() throws NavException 
    {
        String methodName = "getStatus";
        Logger.entering(this.getClass().getName() + " " + methodName);
        // Delegates to the base node, so this node reports the base node's status.
        return m_baseNode.getStatus();
    }
    
    /*
     * @see com.ibm.usmi.console.navigator.model.ext.UsmiMeNode#getTasks(java.util.List)
     */
    public List<INavTask> getTasks(List<INavNode> nodes) throws NavException
    {
        // no tasks for this node
        return null;
    }
        
    /**
     * getType.
     * 
     * @return String
     */
    public String getType()
    {
        return m_type;

    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.usmi.console.navigator.model.INavNode#supportsProperties()
     */
    public boolean supportsProperties() 
    {
        String methodName = "supportsProperties";
        Logger.entering(this.getClass().getName() + " " + methodName);
        return true;
    }
    
    /**
     * isComplete
     * @return boolean
     */
    public boolean isComplete()
    {
        // Fixed once construction ends: true only if at least one base property was copied.
        return m_isComplete;
    }
    
}
