package com.ibm.director.im.console.wizards.groupAsWorkload;

import com.ibm.director.im.console.wizards.CommonWizardCloseBean;
import com.ibm.sysmgmt.utils.Copyright;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class CloseWorkloadWizardBean extends CommonWizardCloseBean
{
    /**
     * Identifier string for this bean; anything that looks the bean up by name relies on this
     * exact value.
     */
    public static final String BEAN_ID = "closeWorkloadWizardBean";
    
    // We have no specific functionality different from the common wizard close functionality.
}
