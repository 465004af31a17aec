/*
 * Returns the navigation task of one of two create-system-pool wizard beans, chosen by an
 * identifier the caller supplies at construction. The identifier "initial" selects the
 * initial-host bean. Every other value, including an empty string, selects the additional-host
 * bean.
 */
package com.ibm.director.im.console.summary.vb;

import com.ibm.director.im.console.wizards.createsystempool.CreateSystemPoolAdditionalHostBean;
import com.ibm.director.im.console.wizards.createsystempool.CreateSystemPoolInitialHostBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.binding.BaseValueBinding;
import com.ibm.usmi.console.navigator.model.INavTask;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")
public class CreateSystemPoolTaskValueBinding extends BaseValueBinding
{
	
	/**
	 * Compared case-sensitively with equals, so "Initial" does not match.
	 */
	private static final String INITIAL_HOST_ID = "initial";
	
	/**
	 * Must not be null, because getValue calls equals on it.
	 */
	private String m_callingBean = "";
	
	/**************************************************************************
     * Constructor with data type info.
     **************************************************************************
     */
	public CreateSystemPoolTaskValueBinding(String callingFromBean)
	{
		// Declares INavTask as the bound value type, matching the task objects that getValue
		// returns.
		super( true, INavTask.class );
		m_callingBean = callingFromBean;
	}	
	
	

    /**************************************************************************
     * Get the create system pool task of the calling bean. See ValueBinding.
     **************************************************************************
     */
    public Object getValue(FacesContext context)
        throws EvaluationException, PropertyNotFoundException
    {
    	if (m_callingBean.equals(INITIAL_HOST_ID)) {
			return CreateSystemPoolInitialHostBean.getInstance().getTask();
		} else {
			return CreateSystemPoolAdditionalHostBean.getInstance().getTask();
		}	
	}   
}
