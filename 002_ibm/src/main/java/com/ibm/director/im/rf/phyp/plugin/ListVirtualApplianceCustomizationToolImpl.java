/*
 * Answers two questions about a virtual appliance: whether its customization can be listed, and
 * what that customization is. Listing is allowed exactly when PhypUtils reports the appliance
 * deployable. The customization is filled in by PhypCapabilities, which populates each supplied
 * collection.
 */
package com.ibm.director.im.rf.phyp.plugin;

import com.ibm.director.adt.ovf.utils.Logger;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.exceptions.ListCustomizationException;
import com.ibm.director.im.common.interfaces.rf.ListVirtualApplianceCustomizationTool;
import com.ibm.director.im.rf.phyp.PhypCapabilities;
import com.ibm.director.im.rf.phyp.PhypUtils;

import java.util.List;

/**
 * Tool for listing customization for a virtual appliance.
 */
public class ListVirtualApplianceCustomizationToolImpl   //NO_UCD
implements ListVirtualApplianceCustomizationTool {

	/**
	 * The IBM copyright statement.
	 */
	static String copyright() {
		return Copyright.IBM_COPYRIGHT;
	}

	/**
	 * @see com.ibm.director.im.common.interfaces.rf.ListVirtualApplianceCustomizationTool#canListVACustomization(java.lang.Long, com.ibm.director.im.common.IMEnvironment)
	 */
	@Override
	public boolean canListVACustomization(Long virtualApplianceOID, IMEnvironment env) throws IllegalParameter, ListCustomizationException {
		// The deployability check is bracketed by entry and exit tracing, and the appliance id and
		// result are passed to the logger only when that level is enabled.
		if (Logger.isEnterExitLoggable())
			Logger.entering(virtualApplianceOID);

		// The answer rests only on deployability; env is not consulted.
		boolean rc = PhypUtils.isVADeployable(virtualApplianceOID);

		if (Logger.isEnterExitLoggable())
			Logger.exiting(rc);
		return rc; 
	}

	/**
	 * @see com.ibm.director.im.common.interfaces.rf.ListVirtualApplianceCustomizationTool#getCustomization(java.lang.Long, java.util.List, com.ibm.director.im.common.IMEnvironment)
	 */
	@Override
	public List<CustomizationCollection> getCustomization(Long virtualAppliance,
			List<CustomizationCollection> custList, IMEnvironment env)
	throws IllegalParameter, ListCustomizationException {
		// These trace calls are unguarded, unlike those in canListVACustomization.
		Logger.entering();
		PhypCapabilities phypCap = new PhypCapabilities();
		// Each collection is updated in place through its capabilities object, and one
		// PhypCapabilities instance serves every entry. The same list instance is returned, so an
		// empty list comes back empty with no lookups, and a null list throws NullPointerException
		// here.
		for (CustomizationCollection cust : custList) {
			phypCap.getVirtualApplianceCustomization(
					cust.getCapabilities(), virtualAppliance, env);
		}
		Logger.exiting();
		return custList;
	}
}
