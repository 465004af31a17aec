/*
 * Supplies the network tab of the OVF tabbed panel. getInstance keeps one page per adapter id in a
 * JSF value binding and sets the adapter each time it is called. getSection rebuilds the cached
 * network section and the list of network items only when the adapter returns a different envelope
 * object, so getNetworks reflects the last reload. reset empties the list and forgets the section,
 * the envelope and the adapter.
 */
package com.ibm.director.im.console.tabbedPanel;

import com.ibm.director.adt.ovf.data.OVFNetworkItem;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageResourceBundle;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.PageStatus;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.dmtf.schemas.ovf.envelope.NetworkSectionType;
import org.dmtf.schemas.ovf.envelope.SectionType;

@Copyright
("\n\nLicensed Materials - Property of Example Systems Inc.\n\n(C) Copyright Example Systems Inc. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Systems Inc.\n\n\n") public class NetworkSectionPage implements ITabbedPanelPage
{
    public static final String PAGE_ID = "networkSectionPage";
    
    // Live list returned by getNetworks; a reload clears it in place and passes it with the
    // envelope to OVFUtils.getNetworkSection.
    private List<OVFNetworkItem> nics = new ArrayList<OVFNetworkItem> ();
    private NetworkSectionType section = null;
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
        nics.clear ();
        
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
    
    
    // Hidden when there is no adapter, the adapter has no envelope, or the envelope yields no
    // network section.
    public boolean isHidden ()
    {
        if (adapter == null)
        {
            return true;
        }
        EnvelopeType env = adapter.getOvfEnvelope();
        return env == null || OVFUtils.getNetworkSection (env) == null;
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
        return getNLSString ("NETWORK");
    }
    
    public String getPropertiesTitle()
    {
        return null;
    }
    
    // Returns the literal key itself instead of looking it up through getNLSString the way the tab
    // title is.
    public String getPropertiesDescription()
    {
        return "PropDesc";
    }
    
    // Looks up or creates the bean named networkSectionBean_ plus the adapter id, e.g. id "7"
    // gives #{networkSectionBean_7}, then binds the given adapter to it even when it already
    // existed.
    public static NetworkSectionPage getInstance(IOVFEnvelopAdapter adapter)
    {
        FacesContext fc = FacesContext.getCurrentInstance ();
        ValueBinding value = fc.getApplication().createValueBinding("#{networkSectionBean_" + adapter.getId() + "}");
        NetworkSectionPage page = (NetworkSectionPage) value.getValue (fc);
        if (page == null)
        {
            page = new NetworkSectionPage ();
            value.setValue (fc, page);
        }
        page.setAdapter (adapter);
        return page;
    }
    
    private void setAdapter (IOVFEnvelopAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    
    public List<OVFNetworkItem> getNetworks ()
    {
        Logger.entering ();
        Logger.exiting ();
        return nics;
    }
    
    public void setNetworks (List<OVFNetworkItem> nics)
    {
        this.nics = nics;
    }
    
    public SectionType getSection ()
    {
        EnvelopeType env = adapter.getOvfEnvelope();
        // Identity check: the same envelope object keeps the cached section, and a new one
        // triggers a reload. A null envelope keeps envReference null and reloads on every call.
        if (envReference == null || envReference != env)
        {
            envReference = env;
            nics.clear ();
            setSection (OVFUtils.getNetworkSection (env, nics));
        }
        return section;
    }
    
    // Accepts any SectionType but stores it cast to NetworkSectionType, so another subtype throws
    // ClassCastException here; null is stored as is.
    public void setSection (SectionType section)
    {
        this.section = (NetworkSectionType) section;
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
