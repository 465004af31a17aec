/*
 * Builds the summary's ready message, with the branded short product name as its single
 * replacement. The message key depends on license state. It is SummaryProductReady when neither
 * the Image Manager nor the System Pools trial has expired, and SummaryProductReadyButSomeExpired
 * otherwise.
 */
package com.ibm.director.im.console.summary.vb;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.utils.BrandingService;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.binding.BaseValueBinding;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")
public class BasicsReadyTextValueBinding extends BaseValueBinding
{
	

	public BasicsReadyTextValueBinding()
	{
		super( true, String.class );
	}	
			
	public Object getValue(FacesContext context)
			throws EvaluationException, PropertyNotFoundException
	{
		String readyText = "";
		// Get the string for the product name		
		String productName = BrandingService.getInstance().getGlobalizedString(ImageLocale.current(), "VMC_SHORT_NAME");
		// The product name is looked up once in the image locale and used as the first placeholder
		// value by both message variants.
		Object[] replacements = {productName};
		
		// use the string without expired licenses as the default
		if ((LicenseInfo.getLicenseStatus(LicenseInfo.IMAGE_MANAGER) != LicenseInfo.HAS_EXPIRED_TRIAL_LICENSE) 
				&& (LicenseInfo.getLicenseStatus(LicenseInfo.SYSTEM_POOLS) != LicenseInfo.HAS_EXPIRED_TRIAL_LICENSE)) 
		{
			readyText = ImageConsoleStringFetcher.getString( "SummaryProductReady", replacements );
		}
		// use the string with an expired licenses
		else 
		{
			// Chosen when at least one of the two offerings reports an expired trial, for example
			// when Image Manager is full and System Pools has expired.
			readyText = ImageConsoleStringFetcher.getString("SummaryProductReadyButSomeExpired", replacements);
			
		}
		
		return readyText;
	}
}
