package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.status;

import com.ibm.director.vsm.services.status.VirtualizationProblemStatusSet;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Binds every name and description key of these problems to the PowerMRI bundle.
 */
public class PowerVirtualizationProblemStatusSet extends
		VirtualizationProblemStatusSet {

	/**
	 * Return the copyright for this file.
	 * @return the copyright
	 */
	static public String copyright() {
		return "\n" +
				   "\nLicensed Materials - Property of ExampleCo" +
				   "\nPackage: com.ibm.library.graphics" +
				   "\n(C) Copyright ExampleCo Corp. 2007, 2012. All Rights Reserved." +
				   "\nUS Government Users Restricted Rights - Use, duplication or" +
				   "\ndisclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.\n\n";
	}

	/**
	 * A power specific status set extended from the Virtualization Problem
	 * status set
	 * 
	 * @param severity the severity of the problem
	 * @param sortWeight the sorting weight
	 * @param statusSetId the status set ID
	 * @param statusCategoryId the status category ID
	 * @param taskId the associated task ID
	 * @param descriptionKey the resource key of the description
	 * @param nameKey the resource key of the name
	 * @param descriptionParams the description parameters
	 * @param nameParams the name parameters
	 */
	public PowerVirtualizationProblemStatusSet(int severity, int sortWeight,
			String statusSetId, String statusCategoryId, String taskId, String descriptionKey, String nameKey,
			Object[] descriptionParams, Object[] nameParams) {
		
		// The bundle name here and the one in getBundle must stay identical, or names and
		// descriptions resolve from different bundles.
		super(severity, sortWeight, statusSetId, statusCategoryId, taskId, descriptionKey, nameKey, descriptionParams,
				nameParams, "com.ibm.vmcontrol.rf.power.PowerMRI");
			
	}

	/* (non-Javadoc)
	 * @see com.ibm.director.vsm.services.status.VirtualizationProblemStatusSet#getBundle(java.util.Locale)
	 */
	public ResourceBundle getBundle(Locale locale) {
		// Falls back per ResourceBundle rules when the locale has no bundle, and throws
		// MissingResourceException if the base bundle is absent.
		return ResourceBundle.getBundle("com.ibm.vmcontrol.rf.power.PowerMRI",
				locale);
	}
}
