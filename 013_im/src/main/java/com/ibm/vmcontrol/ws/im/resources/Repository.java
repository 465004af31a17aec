/*
 * Repository resource whose type and imaging tool are read from properties; its last-updated date
 * is parsed from the "ChangedDate" property on first request and cached.
 */
package com.ibm.vmcontrol.ws.im.resources;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.vmcontrol.ws.common.resources.ManageableElement;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.Activator;

import java.util.Date;

public class Repository extends ManageableElement 
		implements Updateable   
{
	/**
	 * Holds the cached date, which is null until a parse succeeds or setLastUpdated is called.
	 */
	private Date lastChanged;
	
	public Repository() 
	{
		super();
	}

	public String getType()
	{
		return getPropertyValue("ImageRepositoryType");
	}
	
	public String getImagingTool()
	{
		return getPropertyValue("ImagingTool");
	}
	
	@Override
	public Date getLastUpdated() 
	{
		// Parses only while nothing is cached; a date set through setLastUpdated is returned and
		// never re-parsed.
		if( lastChanged == null )
		{
			String changedDate = getPropertyValue("ChangedDate");
			
			try 
			{
				// If parsing fails, the error is logged and the field stays null, so this call
				// returns null and the next call tries again.
				lastChanged = Property.parseDate(changedDate);
			} 
			catch ( ResourceCollectionException e )
			{
				Activator.getLogger().severe(LocalizedStringFetcher.getString("ERR_DETERMINE_VA_DATE", e.getMessage()));
			}
		}
		
		return lastChanged;
	}
		 
	public void setLastUpdated(Date lastUpdate) 
	{
		lastChanged = lastUpdate;
	}

	static String copyright() { return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; }
}
