package com.ibm.director.im.console.wizards.captureimage;

import com.ibm.director.im.console.wizards.CommonWizardCloseBean;
import com.ibm.sysmgmt.utils.Copyright;

/**
 * Bean for closing the Capture Image wizard.
 */
@Copyright(
           "\n" +
           "\n" +
           "Licensed Materials - Property of IBM\n" +
           "\n" +
           "(C) Copyright IBM Corp. 2008, 2011 All Rights Reserved.\n" +
           "\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with\n" +
           "IBM Corp.\n" +
           "\n" +
           "\n" +
           "\n")
public class CloseCaptureWizardBean extends CommonWizardCloseBean 
{
    /**
     * The bean ID of this bean.
     */
    public static final String BEAN_ID = "closeCaptureWizardBean";
}
