/*
 * Supplies the disk tab of a tabbed panel over an OVF envelope, which it reaches through an
 * IOVFEnvelopAdapter. getInstance keeps one page object per adapter id in a JSF value binding and
 * rebinds the adapter on every call. getSection rereads the disk section and the disk list from
 * the adapter's envelope only when the envelope object has changed, so getDisks returns the list
 * as the last reload left it. reset drops the cached state and the adapter, so getInstance must
 * run again before getSection is called.
 */
package com.ibm.director.im.console.tabbedPanel;

import com.ibm.director.adt.ovf.data.OVFDiskItem;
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

import org.dmtf.schemas.ovf.envelope.DiskSectionType;
import org.dmtf.schemas.ovf.envelope.EnvelopeType;

@Copyright
("\n\nLicensed Materials - Property of Example Systems Inc.\n\n(C) Copyright Example Systems Inc. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Systems Inc.\n\n\n") public class DiskSectionPage implements ITabbedPanelPage
{
    public static final String PAGE_ID = "diskSectionPage";
    
    // Live list that getDisks hands out; getSection clears it in place and passes it to
    // OVFUtils.getDisks, so any caller holding it sees the change.
    private ArrayList<OVFDiskItem> disks = new ArrayList<OVFDiskItem> ();
    private DiskSectionType section = null;
    // Envelope that the cached section and list came from; it is compared by identity, not by
    // equals.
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
        disks.clear ();
        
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
    
    // Hidden when there is no adapter (for example after reset), the adapter has no envelope, or
    // the envelope has no disk section.
    public boolean isHidden ()
    {
        if (adapter == null)
        {
            return true;
        }
        EnvelopeType env = adapter.getOvfEnvelope();
        return env == null || OVFUtils.getDiskSection (env) == null;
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
        return getNLSString ("DISKS");
    }

    public String getPropertiesTitle()
    {
        return null;
    }

    public String getPropertiesDescription()
    {
        return "DiskDesc";
    }
    
    // Resolves the bean named diskSectionBean_ plus the adapter id, so id "7" gives
    // #{diskSectionBean_7}. If that is null, a new page is stored under the name, and two adapters
    // with the same id share one page. The adapter is set even on a page that was found, which
    // replaces the earlier one.
    public static DiskSectionPage getInstance(IOVFEnvelopAdapter adapter)
    {
        FacesContext fc = FacesContext.getCurrentInstance ();
        ValueBinding value = fc.getApplication().createValueBinding("#{diskSectionBean_" + adapter.getId() + "}");
        DiskSectionPage page = (DiskSectionPage) value.getValue (fc);
        if (page == null)
        {
            page = new DiskSectionPage ();
            value.setValue (fc, page);
        }
        page.setAdapter (adapter);
        return page;
    }
    
    
    private void setAdapter (IOVFEnvelopAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    
    public List<OVFDiskItem> getDisks ()
    {
        Logger.entering ();
        Logger.exiting ();
        return disks;
    }
    
    // Replaces the list object; a later reload in getSection clears this replacement in place.
    public void setDisks (ArrayList<OVFDiskItem> disks)
    {
        this.disks = disks;
    }
    
    public DiskSectionType getSection ()
    {
        EnvelopeType env = adapter.getOvfEnvelope();
        // Reloads on first use and whenever the adapter returns a different envelope object; a
        // null envelope leaves envReference null, so each call reloads while there is no envelope.
        if (envReference == null || envReference != env)
        {
            envReference = env;
            disks.clear ();
            setSection (OVFUtils.getDisks(env, disks));
        }
        return section;
    }
    
    public void setSection (DiskSectionType section)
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
