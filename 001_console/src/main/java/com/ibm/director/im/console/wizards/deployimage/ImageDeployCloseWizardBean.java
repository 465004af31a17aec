/*
 * Gives the deploy-image wizard its close bean; all behaviour comes from CommonWizardCloseBean,
 * and this class adds only a public bean identifier constant.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.console.wizards.CommonWizardCloseBean;
import com.ibm.sysmgmt.utils.Copyright;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ImageDeployCloseWizardBean extends CommonWizardCloseBean
{
    public static final String BEAN_ID = "closeDeployWizardBean";
}
