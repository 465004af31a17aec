package com.ibm.director.im.console.wizards.createVirtualServer;

import com.ibm.director.im.console.wizards.CommonWizardCloseBean;
import com.ibm.sysmgmt.utils.Copyright;

/**
 * Adds nothing to CommonWizardCloseBean except BEAN_ID, so closing this wizard relies entirely on
 * the shared base class behaviour.
 */
@Copyright("\n\nLicensed Materials - Property of Northwind Labs\n\n(C) Copyright Northwind Labs 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nNorthwind Labs.\n\n\n")

/**
 * CreateVirtualServerCloseWizardBean is the UI bean responsible for closing the Create Virtual Server wizard.
 */
public class CreateVirtualServerCloseWizardBean extends CommonWizardCloseBean {

	/**
	 * Bean ID of this bean.
	 */
	public static final String BEAN_ID = "closeCreateVirtualServerWizardBean";

}
