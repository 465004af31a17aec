package com.ibm.director.im.console.tabbedPanel;

import com.ibm.director.adt.ovf.data.OVFVirtualHWItem;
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
import org.dmtf.schemas.ovf.envelope.VirtualHardwareSectionType;

/**
 * The handler of the VirtualHardwareSection.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class VirtualHWSectionPage implements ITabbedPanelPage
{
	// Static constants
	/** The <code>IPageHandler</code> ID. */
	public static final String PAGE_ID = "virtualHWSectionPage";
	
	// Instance variables
	private List<OVFVirtualHWItem> items=new ArrayList<OVFVirtualHWItem>();  /* The list of VirtualHWItems */
	/**
	 * Loaded together with items by getSection and kept until the adapter returns a different
	 * envelope object.
	 */
	private VirtualHardwareSectionType section=null;  /* VirtualHWSectiontype */
	private EnvelopeType envReference=null;  /* The OVF Envelope reference used to load the data below */
	/**
	 * Not cleared by reset, so the selection outlives a reset of the loaded data.
	 */
	private String selectedResource="";  /* Currently selected virtual hardware item */
	private IOVFEnvelopAdapter adapter=null;  /* Envelope adapter */
	
	// **********************************************************************
	// IPageHandler interface methods
	// **********************************************************************
	
	/**
	 * Perform Post Processing.
	 * Nothing is done for this page.
	 */
	public void performPostProcessing()
	{
	}

	
	public void performPreProcessing()
	{
	}

	/**
	 * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#reset()
	 */
	public void reset()
	{
  		// After reset the next getSection reloads from the adapter, which getInstance must have
  		// set again first.
  		Logger.entering();

  		// Reset instance variables
		items.clear();
		section=null;  /* VirtualHWSectiontype */
		envReference=null;  /* The OVF Envelope reference used to load the data below */
		adapter=null;  /* Envelope adapter */

		Logger.exiting();
	}

	/**
	 * @see com.ibm.usmi.console.faces.model.IPageHandler#getPageName()
	 */
	public String getPageName()
	{
		return PAGE_ID;
	}


	/**
	 * @see com.ibm.usmi.console.faces.model.IPageHandler#isHidden()
	 */
	public boolean isHidden()
	{
		return false;
	}


	/**
	 * @see com.ibm.usmi.console.faces.model.IPageHandler#validate(boolean)
	 */
	public PageStatus validate(boolean arg0)
	{
		Logger.entering();
		Logger.exiting(PageStatus.VALID);
		
		return PageStatus.VALID;
	}
	
	// **********************************************************************
	// Other methods
	// **********************************************************************
	
	/**
	 * Gets the instance of the <code>VirtualHWSectionPage</code> class bound to the adapter's ID.
	 * 
	 * @return
	 * 		<code>VirtualHWSectionPage</code> reference.
	 */
	public static VirtualHWSectionPage getInstance(IOVFEnvelopAdapter adapt)
	{
		FacesContext fc=FacesContext.getCurrentInstance();
		// One page bean per adapter ID: the expression name includes the ID, so adapters with
		// different IDs get separate pages and separate cached items.
		ValueBinding value=fc.getApplication().createValueBinding("#{imageVirtualHWSectionBean_"+adapt.getId()+"}");
		VirtualHWSectionPage page=(VirtualHWSectionPage)value.getValue(fc);

		if (page==null)
		{
			page=new VirtualHWSectionPage();
			// Stored on first use so later calls with the same adapter ID return this same
			// instance.
			value.setValue(fc,page);
		}
		
		// Set on every call, so an existing page follows the most recently supplied adapter.
		page.setAdapter(adapt);
		
		return page;
	}
	
	/**
	 * Sets the reference to the OVF envelope to adapt to and get the VirtualHW data.
	 * No processing performed here.
	 */
	private void setAdapter(IOVFEnvelopAdapter adapt)
	{
		adapter=adapt;
	}
	
	/**
	 * Gets the List of VirtualHWItems to display.
	 */
	public List<OVFVirtualHWItem> getItems()
	{
		return items;
	}
	

	/**
	 * Sets list of VirtualHWItems to display.
	 */
	public void setItems(List<OVFVirtualHWItem> vItems)
	{
		// The given list becomes the page's own list. Reset and a reload in getSection clear it in
		// place, so it must not be null, and a caller's list passed here is emptied by them.
		items=vItems;
	}
	
	/**
	 * Gets the VirtualHWSectionType for this page.
	 */
	public VirtualHardwareSectionType getSection()
	{
		// The adapter must already be set, for example by getInstance; right after reset it is
		// null and this line throws.
		EnvelopeType env=adapter.getOvfEnvelope();
		// Reload only when the envelope object changes. Identity is compared, not equality, so
		// edits made to the same envelope object keep the cached items and section.
		if ((envReference==null)||(envReference!=env))
		{
			envReference=env;
			
			// Cleared first so no items from a previously loaded envelope remain in the list
			// handed to OVFUtils.
			items.clear();
			section=OVFUtils.getVirtualHardwareSectionItemsValues(env,items);
		}
		
		return section;
	}
	

	/**
	 * Sets the VirtualHWSectionType for this page.
	 */
	public void setSection(VirtualHardwareSectionType section)
	{
		// Replaced by the next reload in getSection once the adapter's envelope changes.
		this.section=section;
	}

	
    /**
     * Gets the icon image for this page.
     *  
     */
	public String getIconImage()
	{
		return "";
	}

    /**
     * Gets a property or resource bundle description. Used when 
     * rendering the page description (if available).
     */
	public String getPropertiesDescription()
	{
		return "Prop";
	}
	
    /**
     * Gets a property or resource bundle title for the tab.
     *  
     */
	public String getPropertiesTabTitle()
	{
		return getNLSString("VIRTUAL_HARDWARE");
	}

    /**
     * Gets a property or resource bundle title for the page. 
     *  
     */
	public String getPropertiesTitle()
	{
		return "";
	}

    /**
     * Flag indicating whether page uses an icon. If true, the icon 
     * is used and the description and the title are not.
     *   
     */
	public boolean isIconRendered()
	{
		return false;
	}


	/**
	 * Gets the currently selected resource
	 */
	public String getSelectedResource()
	{
		return selectedResource;
	}


	/**
	 * Sets the currently selected resource
	 */
	public void setSelectedResource(String s)
	{
		selectedResource=s;
	}


	/**
	 * Gets the adapter.
	 */
	public IOVFEnvelopAdapter getAdapter()
	{
		return adapter;
	}


	protected String getNLSString(String key)
	{
		return ImageResourceBundle.getString(key);
	}
}
