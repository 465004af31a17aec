/*
 * Defines a criteria-driven collection of the hosts in the ensemble that is currently chosen in
 * the remove-from-system-pool wizard, with TaskUtility's hidden filter applied. The ensemble is
 * read from the wizard's state machine singleton at construction, so that state must be set before
 * this collection is created.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.removeFromSystemPool.RemoveFromSystemPoolStateMachine;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.vmcontrol.ui.activator.Activator;

/*
 * <pre>
 * This criteria collection defines the Systems to be removed form a SystemPool
 * </pre>
 */
@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")
public class RemoveFromSystemPoolCriteriaCollection extends UsmiCriteriaCollection {

        /**
         * Message key for the collection's title, used both by the constructor and by getLabel.
         */
        public static final String REMOVE_FROM_SYSTEM_POOL_COLLECTION = "REMOVE_FROM_SYSTEM_POOL_COLLECTION"; //$NON-NLS-1$

        public RemoveFromSystemPoolCriteriaCollection() {
                // The title is looked up in the current locale, the same lookup getLabel makes.
                super(ImageConsoleStringFetcher.getString(REMOVE_FROM_SYSTEM_POOL_COLLECTION, ImageLocale.current()));
                ResourceCollectionCriteria rcc = new ResourceCollectionCriteria();

                /*
                 * Identify all hosts and present them in a list.
                 */
                try {
                	ResourceListCriteria rlc = Activator.getSystemPoolService().getAllHosts(
                		RemoveFromSystemPoolStateMachine.getInstance().getEnsemble().getId(), null);
                	// The filter is injected into the host list criteria before that criteria is
                	// added to the collection criteria.
                	TaskUtility.injectHiddenMepFilter(rlc);
                	rcc.addResourceListCriteria(rlc);
                } catch (SystemPoolException e) {
                        // The exception is only logged. Construction still completes, and the
                        // criteria set below then holds no host list.
                        Logger.throwing(e);
                }

                setCriteria(rcc);
        }

        public String getLabel() {
                return ImageConsoleStringFetcher.getString(REMOVE_FROM_SYSTEM_POOL_COLLECTION, ImageLocale.current());

        }
}
