/*
 * Supplies the product properties tab of the OVF tabbed panel. getInstance keeps one page per
 * adapter id in a JSF value binding and binds the adapter to it. getSection reads the product
 * section selected by the literal "ConfigNET" together with its property list, and it does so only
 * when the adapter returns a different envelope object. isHidden checks for that same section.
 * reset empties the property list and forgets the section, the envelope and the adapter.
 */
package com.ibm.director.im.console.tabbedPanel;

import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.console.utils.ImageResourceBundle;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.PageStatus;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.dmtf.schemas.ovf.envelope.ProductSectionType;
import org.dmtf.schemas.ovf.envelope.PropertyType;

@Copyright
("\n\nLicensed Materials - Property of Example Systems Inc.\n\n(C) Copyright Example Systems Inc. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Systems Inc.\n\n\n") public class ProductSectionPage implements ITabbedPanelPage
{
    public static final String PAGE_ID = "productSectionPage";
    
    // Live list returned by getProperties; a reload clears it in place and passes it to
    // OVFUtils.getProductProperties.
    private ArrayList<PropertyType> properties = new ArrayList<PropertyType> ();
    private ProductSectionType section = null;
    private EnvelopeType envReference = null;
    private IOVFEnvelopAdapter adapter = null;
    
    
    // ---------------------------------------------------------------------------------------------
    // ITabbedPanelPage
    
    public String getPageName ()
    {
        return PAGE_ID;
    }

    public void reset ()
    {
        properties.clear ();
        
        section = null;
        envReference = null;
        adapter = null;
    }

    public void performPreProcessing ()
    {
    }

    public void performPostProcessing ()
    {
    }

    public PageStatus validate (boolean bShowMessage)
    {
        return PageStatus.VALID;
    }
    
    // Hidden when there is no adapter, the adapter has no envelope, or OVFUtils finds no product
    // section for "ConfigNET" in it.
    public boolean isHidden ()
    {
        if (adapter == null)
        {
            return true;
        }
        EnvelopeType env = adapter.getOvfEnvelope();
        return env == null || OVFUtils.getProductSection(env, "ConfigNET") == null;
    }


    public boolean isIconRendered()
    {
        return false;
    }
        
    public String getIconImage()
    {
        return "";
    }

    public String getPropertiesTabTitle()
    {
        return getNLSString ("PRODUCT");
    }

    public String getPropertiesTitle()
    {
        return null;
    }

    public String getPropertiesDescription()
    {
        return "PropDesc";
    }
    
    // Looks up or creates the bean named productSectionBean_ plus the adapter id, e.g. id "7"
    // gives #{productSectionBean_7}, then binds the given adapter even to a page that already
    // existed.
    public static ProductSectionPage getInstance(IOVFEnvelopAdapter adapter)
    {
        FacesContext fc = FacesContext.getCurrentInstance ();
        ValueBinding value = fc.getApplication().createValueBinding("#{productSectionBean_" + adapter.getId() + "}");
        ProductSectionPage productPage = (ProductSectionPage) value.getValue (fc);
        if (productPage == null)
        {
            productPage = new ProductSectionPage ();
            value.setValue (fc, productPage);
        }
        productPage.setAdapter(adapter);
        return productPage;
    }
    
    
    private void setAdapter (IOVFEnvelopAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    
    public List<PropertyType> getProperties ()
    {
        return properties;
    }
    
    // Swaps in another list object; the next reload clears this one in place rather than the
    // previous list.
    public void setProperties (ArrayList<PropertyType> properties)
    {
        this.properties = properties;
    }
    
    public ProductSectionType getSection ()
    {
        EnvelopeType env = adapter.getOvfEnvelope();
        // Identity check against the last envelope: an unchanged object returns the cached
        // section, and a null envelope keeps envReference null and reloads on every call.
        if (envReference == null || envReference != env)
        {
            envReference = env;
            properties.clear ();
            // Uses the same "ConfigNET" literal as isHidden; the two must change together, or the
            // visibility check and the loaded section will name different product sections.
            setSection (OVFUtils.getProductProperties (env, "ConfigNET", properties));
        }
        return section;
    }
    
    public void setSection (ProductSectionType section)
    {
        this.section = section;
    }
    
    public IOVFEnvelopAdapter getAdapter()
    {
        return adapter;
    }

    protected String getNLSString(String key)
    {
        return ImageResourceBundle.getString(key);
    }
}
