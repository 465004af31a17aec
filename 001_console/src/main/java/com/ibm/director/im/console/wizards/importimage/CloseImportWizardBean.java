package com.ibm.director.im.console.wizards.importimage;

import com.ibm.director.im.console.wizards.CommonWizardCloseBean;
import com.ibm.sysmgmt.utils.Copyright;

/**
 *  
 * Closing Import Wizard Bean
 * 
 */
@Copyright(
        "\n" +
        "\n" +
        "Licensed Materials - Property of IBM\n" +
        "\n" +
        "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n" +
        "\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n" +
        "\n" +
        "\n"
)
public class CloseImportWizardBean extends CommonWizardCloseBean {
    
    /** The bean's name. */
    public static final String BEAN_ID = "closeImportWizardBean"; //$NON-NLS-1$
}
