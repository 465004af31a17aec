/*
 * Supplies the operating system tab of the OVF tabbed panel. getInstance keeps one page per
 * adapter id in a JSF value binding and binds the adapter to it. getSection wraps the envelope's
 * operating system data in a new OVFOperatingSystem only when the adapter returns a different
 * envelope object, and otherwise returns the cached wrapper. Unlike the disk and network pages, it
 * keeps no item list, so reset only forgets the section, the envelope and the adapter.
 */
package com.ibm.director.im.console.tabbedPanel;

import com.ibm.director.adt.ovf.data.OVFOperatingSystem;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.console.utils.ImageResourceBundle;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.PageStatus;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;

@Copyright
("\n\nLicensed Materials - Property of Example Systems Inc.\n\n(C) Copyright Example Systems Inc. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Systems Inc.\n\n\n") public class OSSectionPage implements ITabbedPanelPage
{
    public static final String PAGE_ID = "osSectionPage";
    
    // Holds the wrapper that getSection builds, not the envelope's own schema object.
    private OVFOperatingSystem section = null;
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
    
    
    // Hidden when there is no adapter, the adapter has no envelope, or OVFUtils finds no operating
    // system in it.
    public boolean isHidden ()
    {
        if (adapter == null)
        {
            return true;
        }
        EnvelopeType env = adapter.getOvfEnvelope();
        return env == null || OVFUtils.getOperatingSystem(env) == null;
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
        return getNLSString ("OPERATING_SYSTEM");
    }
    
    public String getPropertiesTitle()
    {
        return null;
    }
    
    public String getPropertiesDescription()
    {
        return "OSDesc";
    }
    
    // Resolves #{osSectionBean_<id>} for the adapter's id; if that is null, it stores a new page
    // there. In either case it sets the adapter on the page it returns.
    public static OSSectionPage getInstance(IOVFEnvelopAdapter adapter)
    {
        FacesContext fc = FacesContext.getCurrentInstance ();
        ValueBinding value = fc.getApplication().createValueBinding("#{osSectionBean_" + adapter.getId() + "}");
        OSSectionPage page = (OSSectionPage) value.getValue (fc);
        if (page == null)
        {
            page = new OSSectionPage ();
            value.setValue (fc, page);
        }
        page.setAdapter (adapter);
        return page;
    }
    
    private void setAdapter (IOVFEnvelopAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    
    public OVFOperatingSystem getSection ()
    {
        EnvelopeType env = adapter.getOvfEnvelope();
        // Rebuilds on first use or when the envelope object changes; with a null envelope,
        // envReference stays null and every call builds a new wrapper.
        if (envReference == null || envReference != env)
        {
            envReference = env;
            // A new wrapper is made on each reload, so the earlier wrapper held in section is
            // replaced rather than updated.
            OVFOperatingSystem os = new OVFOperatingSystem (OVFUtils.getOperatingSystem (env));
            setSection (os);
        }
        return section;
    }
    
    public void setSection (OVFOperatingSystem section)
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
