/*
 * Declares a wizard close bean that inherits all its behaviour and adds only a public identifier
 * constant.
 */
package com.ibm.director.im.console.wizards.createSnapshot;

import com.ibm.director.im.console.wizards.CommonWizardCloseBean;
import com.ibm.sysmgmt.utils.Copyright;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n") 
public class CloseSnapshotWizardBean extends CommonWizardCloseBean {

	/**
	 * Public identifier string for this bean, the only member the class declares.
	 */
	public static final String BEAN_ID = "closeSnapshotWizardBean";
}
