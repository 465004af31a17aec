/*
 * Decides whether the deploy-virtual-appliance element on the summary is shown. It returns false
 * when either the Image Manager or the System Pools trial has expired. Otherwise it returns true
 * only when the summary bean reports at least one image repository and at least one virtual
 * appliance.
 */
package com.ibm.director.im.console.summary.vb;

import com.ibm.director.im.console.summary.SummaryBean;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.binding.BaseValueBinding;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")
public class BasicsDeployVirtualApplianceRenderedValueBinding extends BaseValueBinding
{
	

	public BasicsDeployVirtualApplianceRenderedValueBinding()
	{
		// Declares Boolean as the bound value type; the first argument is passed through to the
		// base binding.
		super( true, Boolean.class );
	}	
	
	

    public Object getValue(FacesContext context)
            throws EvaluationException, PropertyNotFoundException
    {
    	Boolean isRendered = false;
    	
    	// do not render if either the image manager or the system pools license is expired.
    	if((LicenseInfo.getLicenseStatus(LicenseInfo.IMAGE_MANAGER) != LicenseInfo.HAS_EXPIRED_TRIAL_LICENSE) 
    			&& (LicenseInfo.getLicenseStatus(LicenseInfo.SYSTEM_POOLS) != LicenseInfo.HAS_EXPIRED_TRIAL_LICENSE)) 
    	{
    		// only render if there are image repositories and virtual appliances
    		SummaryBean summaryBean = SummaryBean.getInstance();
    		// Both counts must exceed zero: with 2 repositories and 0 appliances the && yields
    		// false. The counts are read only when neither license is expired.
    		isRendered = (summaryBean.getImageRepositoriesCount() > 0) && (summaryBean.getVirtualAppliancesCount() > 0);
    	}
    	return isRendered;
    }
}
