package com.ibm.director.im.console.summary.vb;

import com.ibm.director.im.console.summary.SummaryBean;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.binding.BaseValueBinding;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")
public class BascisViewActiveWorkloadsRenderedValueBinding extends BaseValueBinding
{	
	/**************************************************************************
     * Constructor with data type info.
     **************************************************************************
     */
	public BascisViewActiveWorkloadsRenderedValueBinding()
	{
		// Declares Boolean as the value type, matching what getValue returns.
		super( true, Boolean.class );
	}	
	
	

    /**************************************************************************
     * Get the view workloads rendered value. See ValueBinding.
     **************************************************************************
     */
    public Object getValue(FacesContext context)
        throws EvaluationException, PropertyNotFoundException
    {
    	// Starts false, so an expired license on either offering hides the element without
    	// consulting SummaryBean.
    	Boolean isRendered = false;
    	
    	// do not render if either the Image Manager or the System Pools license is expired.
    	if ((LicenseInfo.getLicenseStatus(LicenseInfo.IMAGE_MANAGER) != LicenseInfo.HAS_EXPIRED_TRIAL_LICENSE) 
    			&& (LicenseInfo.getLicenseStatus(LicenseInfo.SYSTEM_POOLS) != LicenseInfo.HAS_EXPIRED_TRIAL_LICENSE))  
    	{ 
    		// only render if there are image repositories and virtual appliances
    		SummaryBean summaryBean = SummaryBean.getInstance();
    		// Both counts must be above zero; zero for either hides the element. The && means the
    		// appliance count is never read when there are no repositories.
    		isRendered = (summaryBean.getImageRepositoriesCount() > 0) && (summaryBean.getVirtualAppliancesCount() > 0);
    	}
    	return isRendered; 
    }
}
