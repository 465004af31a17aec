/*
 * Renders the product-section component as a scrollable navigation grid. encodeBegin first lets a
 * UIProductSection build or rebuild its children, then delegates to the base renderer, so those
 * children already exist when encoding starts.
 */
package com.ibm.director.im.console.tags;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.widgets.navigator.utils.NavScrollableGridRenderer;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * Renderer for the product sections component.
 * 
 */

@Copyright("\n\nLicensed Materials - Property of IBM\n\n"
    + "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n"
    + "\nUS Government Users Restricted Rights - Use, duplication or\n"
    + "disclosure restricted by GSA ADP Schedule Contract with\n"
    + "IBM Corp.\n" + "\n\n")
public class ProductSectionRenderer extends NavScrollableGridRenderer
{
    /**
     * The fully qualified class name serves as the renderer type; ProductSectionTag and the
     * UIProductSection constructor both use this constant.
     */
    public static final String RENDERER_TYPE = ProductSectionRenderer.class
        .getName();

    /**
     * Constructor
     */

    public ProductSectionRenderer()
    {
        super();
    }

    @Override
    public void encodeBegin(FacesContext context, UIComponent component)
        throws IOException
    {
        init(context, component);
        super.encodeBegin(context, component);
    }

    private void init(FacesContext context, UIComponent component)
    {
        // Components of any other type pass through untouched, and only the base renderer runs for
        // them.
        if (component instanceof UIProductSection)
        {
            UIProductSection product = (UIProductSection) component;
            product.init(context);
        }
    }
}
