package com.ibm.director.im.console.wizards.createRepo;

import com.ibm.director.im.console.wizards.CommonWizardCloseBean;
import com.ibm.sysmgmt.utils.Copyright;

/**
 * Close bean for the create image repository wizard.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
"(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class CreateRepositoryCloseWizardBean extends CommonWizardCloseBean
{
    /** The id of this bean */
    public static final String BEAN_ID =
            "closeCreateRepoWizardBean";
}
