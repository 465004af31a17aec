/*
 * Builds the create-repository wizard's page set by registering five page beans: welcome, name,
 * target system, storage and summary; the state machine constructs it and passes it to its steps
 * model on reset.
 */
package com.ibm.director.im.console.wizards.createRepo;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.AbstractWizardPageSet;

/**
 * The create repository wizard page set.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class CreateRepositoryPageSet
        extends AbstractWizardPageSet
{
    /**
     * Constructor
     */
    public CreateRepositoryPageSet()
    {
        addBean( CreateRepositoryWelcomeBean.getInstance() );
        // The name bean is resolved through a Faces value binding, so a current FacesContext must
        // exist.
        addBean( CreateRepositoryNameBean.getInstance() );
        addBean( CreateRepositoryTargetSystemBean.getInstance() );
        addBean( CreateRepositoryStorageBean.getInstance() );
        addBean( CreateRepositorySummaryBean.getInstance() );
    }
}
