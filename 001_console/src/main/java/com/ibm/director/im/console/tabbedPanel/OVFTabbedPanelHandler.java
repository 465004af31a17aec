package com.ibm.director.im.console.tabbedPanel;

import com.ibm.director.im.console.utils.ImageResourceBundle;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.AbstractTabbedPanelHandler;
import com.ibm.usmi.console.faces.model.IWizardPage;
import com.ibm.usmi.console.faces.model.PageSet;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;

import java.util.Locale;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * This is the tabbed panel wizard handler for an OVF envelope. The page listing is also
 * initialized here.
 * 
 * 
 */
@Copyright
("\n\nLicensed Materials - Property of Example Systems Inc.\n\n(C) Copyright Example Systems Inc. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Systems Inc.\n\n\n") public class OVFTabbedPanelHandler extends AbstractTabbedPanelHandler
        implements
            IWizardPage
{

    // Default id, also returned by getPageName.
    public static final String PAGE_NAME = "_OVFTabbedPanelHandler";
    private String m_id = PAGE_NAME;
    private PageSet m_pageSet;
    // Taken from the FacesContext that is current when the handler is built. Later locale changes
    // are not seen.
    private Locale m_locale = UIFacesUtils.getLocale (FacesContext.getCurrentInstance ());
    private IOVFEnvelopAdapter m_adapter;
    

    /**
     * This gets the current instance of this bean or creates a new one and binds it to the wizard
     * handler bean name.
     * 
     * @param id
     *            the id appended to the bean name
     * @return the instance of this class
     */
    public static OVFTabbedPanelHandler getInstance(String id)
    {
        FacesContext fc = FacesContext.getCurrentInstance ();
        ValueBinding value = fc.getApplication().createValueBinding("#{ovfTabHandler_" + id + "}");
        OVFTabbedPanelHandler tabHandler = (OVFTabbedPanelHandler) value.getValue (fc);
        if (tabHandler == null)
        {
            tabHandler = new OVFTabbedPanelHandler ();
            value.setValue (fc, tabHandler);
        }
        return tabHandler;
    }

    /**
     * Stores the adapter and builds the page set for it.
     * 
     * @param adapter
     *            the OVF envelope adapter
     */
    public void init(IOVFEnvelopAdapter adapter)
    {
        setAdapter (adapter);
        m_pageSet = new OVFTabbedPanelPageSet (adapter);
    }

    private void setAdapter(IOVFEnvelopAdapter adapter)
    {
        m_adapter = adapter;
    }
    
    public IOVFEnvelopAdapter getAdapter()
    {
        return m_adapter;
    }

    public String getId ()
    {
        return m_id;
    }

    public Locale getLocale ()
    {
        return m_locale;
    }

    /**
     * Releases the page set and the adapter. Called when the wizard is cancelled or finished.
     */
    public void cleanUp ()
    {
        m_pageSet = null;
        m_adapter = null;
    }

    protected boolean finish ()
    {
        cleanUp();
        return true;
    }

    // getInstance also sets the page's adapter to m_adapter as a side effect. The same holds for
    // the other is...TabSelected methods.
    public boolean isProductTabSelected ()
    {
        return ProductSectionPage.getInstance(m_adapter).getPageName ().equals (getCurrentTab());
    }

    public boolean isVirtualHWTabSelected ()
    {
        return VirtualHWSectionPage.getInstance(m_adapter).getPageName ().equals (getCurrentTab());
    }

    public boolean isNetworkTabSelected ()
    {
        return NetworkSectionPage.getInstance(m_adapter).getPageName ().equals (getCurrentTab());
    }

    public boolean isDiskTabSelected ()
    {
        return DiskSectionPage.getInstance(m_adapter).getPageName ().equals (getCurrentTab());
    }

    public boolean isOsTabSelected ()
    {
        return OSSectionPage.getInstance(m_adapter).getPageName ().equals (getCurrentTab());
    }

    public String cancelButtonAction ()
    {
        cleanUp();
        return null;
    }

    public String getWizardDescription ()
    {
        return getNLSString("LABEL_DESCRIPTION_TABBED_PANEL");
    }

    public String getWizardTOCTitle ()
    {
        return getNLSString("LABEL_TOC_TITLE_TABBED_PANEL");
    }

    public String getWizardTitle ()
    {
        return getNLSString("LABEL_TITLE_TABBED_PANEL");
    }

    public String getCollectionLabel ()
    {
        return "";
    }

    public PageSet getBeans ()
    {
        return m_pageSet;
    }

    public String getPageName ()
    {
        return m_id;
    }

    public boolean isHidden ()
    {
        return false;
    }

    public void performPostProcessing ()
    {
    }

    // Creates or rebinds each page bean for the current adapter, so the pages see the adapter
    // before they are used.
    public void performPreProcessing ()
    {
        ProductSectionPage.getInstance(m_adapter);
        VirtualHWSectionPage.getInstance(m_adapter);
        NetworkSectionPage.getInstance(m_adapter);
        DiskSectionPage.getInstance(m_adapter);
        OSSectionPage.getInstance(m_adapter);
    }

    @Override
    public PageStatus validate (boolean displayMessages)
    {
        return PageStatus.VALID;
    }

    /**
     * @param key
     *            the message key
     * 
     * @return the String message
     */
    protected String getNLSString(String key)
    {
        return ImageResourceBundle.getString(key);
    }

}
