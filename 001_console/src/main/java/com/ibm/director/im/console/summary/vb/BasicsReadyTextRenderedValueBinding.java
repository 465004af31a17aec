package com.ibm.director.im.console.summary.vb;

import com.ibm.director.im.console.summary.SummaryBean;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.binding.BaseValueBinding;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")
public class BasicsReadyTextRenderedValueBinding extends BaseValueBinding
{
	

	public BasicsReadyTextRenderedValueBinding()
	{
		super( true, Boolean.class );
	}	
	
	

    public Object getValue(FacesContext context)
            throws EvaluationException, PropertyNotFoundException
    {
    	Boolean isRendered = false;
    	
    	// Both statuses are read once, so every branch below compares the same pair of values.
    	int imLicenseInfo = LicenseInfo.getLicenseStatus(LicenseInfo.IMAGE_MANAGER);
    	int spLicenseInfo = LicenseInfo.getLicenseStatus(LicenseInfo.SYSTEM_POOLS);
    	
    	// if both the IM and SP licenses are trial or full, render depending on the counts.
    	if (((imLicenseInfo == LicenseInfo.HAS_VALID_TRIAL_LICENSE) || (imLicenseInfo == LicenseInfo.HAS_FULL_LICENSE))
    			&& ((spLicenseInfo == LicenseInfo.HAS_VALID_TRIAL_LICENSE) || (spLicenseInfo == LicenseInfo.HAS_FULL_LICENSE)))
    	{
    		// only render if there are image repositories and virtual appliances
    		SummaryBean summaryBean = SummaryBean.getInstance();
    		isRendered = (summaryBean.getImageRepositoriesCount() > 0) && (summaryBean.getVirtualAppliancesCount() > 0);
    	}
    	
    	// if one or more of the licenses are expired, render only if the user is ignoring the expiration
    	else if ((imLicenseInfo == LicenseInfo.HAS_EXPIRED_TRIAL_LICENSE) || ( spLicenseInfo == LicenseInfo.HAS_EXPIRED_TRIAL_LICENSE))
    	{
    		// With either license expired, the text shows only while expiration is being ignored,
    		// even if the other license is full.
    		isRendered = LicenseInfo.isIgnoringExpiration();
    	}
 
    	// Any other combination, such as one status neither trial, full nor expired, leaves the
    	// text hidden.
    	return isRendered;
    }
}
