package com.ibm.director.im.console.navmodel;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavNodeStyle;
import com.ibm.usmi.console.navigator.model.NavAbstractNodeStyle;

/**
 * This class represent a simple node.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class SimpleNodeStyle extends NavAbstractNodeStyle implements INavNodeStyle
{
    /**
     * Label.
     */
    private String m_label = null;
    
    /**
     * Description label.
     */
    private String m_descriptionLabel = null;

    /**
     * Constructs a <code>SimpleNodeStyle</code>.
     * 
     * @param nodeType the node type
     */
    public SimpleNodeStyle(String nodeType)
    {
        // The node type serves as the label, the description and the style type. No resource
        // lookup is made.
        super(nodeType);
        m_label = nodeType;
        m_descriptionLabel = nodeType;
    }

    /**
     * Get the label
     * 
     * @return the label
     */
    public String getLabel()
    {
        return m_label;
    }

    /**
     * Get the description label
     * 
     * @return the description label
     */
    public String getDescriptionLabel()
    {
        return m_descriptionLabel;
    }
}
