/*
 * A JSP tag that pairs the product-section component type string with ProductSectionRenderer's
 * renderer type, so that the page creates and renders the component through that pair.
 */
package com.ibm.director.im.console.tags;

import com.ibm.sysmgmt.utils.Copyright;

import javax.faces.webapp.UIComponentTag;

/**
 * Tag implementation for the product sections component.
 * 
 */

@Copyright("\n\nLicensed Materials - Property of IBM\n\n"
    + "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n"
    + "\nUS Government Users Restricted Rights - Use, duplication or\n"
    + "disclosure restricted by GSA ADP Schedule Contract with\n"
    + "IBM Corp.\n" + "\n\n")
public class ProductSectionTag extends UIComponentTag
{
    /**
     * @see javax.faces.webapp.UIComponentTag#getComponentType()
     */
    public String getComponentType()
    {
        // Under JSF, this string must match the component type under which UIProductSection is
        // registered, or the component cannot be created.
        return "com.ibm.director.im.console.tags.ProductSection";
    }

    /**
     * @see javax.faces.webapp.UIComponentTag#getRendererType()
     */
    public String getRendererType()
    {
        return ProductSectionRenderer.RENDERER_TYPE;
    }
}
