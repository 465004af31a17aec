/*
 * Returns the localized label for deploying a virtual appliance, looked up under the key
 * SummaryDeployVirtualAppliance, with no replacements and no license checks.
 */
package com.ibm.director.im.console.summary.vb;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.binding.BaseValueBinding;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")
public class BasicsDeployVirtualApplianceTextValueBinding extends BaseValueBinding
{	

	public BasicsDeployVirtualApplianceTextValueBinding()
	{
		super( true, String.class );
	}	
			
	public Object getValue(FacesContext context)
			throws EvaluationException, PropertyNotFoundException
	{
		// The empty initial value is always overwritten by the lookup below.
		String deployVirtualApplianceText = "";
		
		// This overload takes only the key. The count bindings pass an explicit locale and
		// replacements instead.
		deployVirtualApplianceText = ImageConsoleStringFetcher.getString( "SummaryDeployVirtualAppliance" );
		
		return deployVirtualApplianceText;
	}
}
