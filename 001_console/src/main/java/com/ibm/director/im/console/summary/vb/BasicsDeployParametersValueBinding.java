/*
 * Supplies a list-typed value to the summary page. When either the Image Manager or the System
 * Pools trial license has expired, the value is a one-entry placeholder property list; otherwise
 * it is null. Exceptions from the license checks are logged and passed to the server's diagnose
 * call, and the method then still returns the current value of the list.
 */
package com.ibm.director.im.console.summary.vb;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.binding.BaseValueBinding;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")
public class BasicsDeployParametersValueBinding extends BaseValueBinding
{
	

	public BasicsDeployParametersValueBinding()
	{
		super( true, List.class );
	}	
			
	@SuppressWarnings("unchecked")
	public Object getValue(FacesContext context)
			throws EvaluationException, PropertyNotFoundException
	{
		// Null is the result when neither license is expired, or when the check throws before the
		// list is assigned.
		List<Property> deployParameterList = null;
		
		try 
		{	
	    	if((LicenseInfo.getLicenseStatus(LicenseInfo.IMAGE_MANAGER) == LicenseInfo.HAS_EXPIRED_TRIAL_LICENSE) 
	    			|| (LicenseInfo.getLicenseStatus(LicenseInfo.SYSTEM_POOLS) == LicenseInfo.HAS_EXPIRED_TRIAL_LICENSE)) 
	    	{				
				// Capacity 1 matches the single placeholder entry added next. That entry has the
				// name deployType, the value empty and a third constructor argument of 1.
				deployParameterList = new ArrayList<Property>(1);
				deployParameterList.add(new Property("deployType", "empty", 1));				
	    	}
		} catch (Exception ex) {
		  	Logger.throwing(ex);
		  	try {
				// The full stack trace is logged only when the exception's string form mentions
				// NullPointerException. Any failure while logging it is swallowed, so the diagnose
				// step below still runs.
				if(ex.toString().contains("java.lang.NullPointerException"))
				{
					String stackTrace = BaseUtils.getStackTrace(ex,0); 
					Logger.severe(("            stackTrace:         ").trim()+stackTrace);	
				}
			}catch (Throwable e) {}
		    // Diagnosis is skipped when no ensemble manager service is available. Any exception it
		    // raises is ignored, so the method returns normally.
		    try{
		    	ServerEnsembleManager sem = Activator.getEMServerService();
		  		DataObject dataObject = Activator.getDataObject( );
		  		if (sem != null)
		  			sem.diagnose(ex, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
		    }catch(Exception e){}			    
		}
		return deployParameterList;		
	}
}
