/*
 * Navigation model extension that advertises one collection id and answers every collection
 * request with a new ViewDeployHistoryCollection, which builds its content from the launch task's
 * stored appliance.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavModelExtensionAdapter;

/**
 * A NavModelExtension to provide the collection of deployed virtual servers
 * from a virtual appliance for the deploy history view.
 *
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ViewDeployHistoryExtension extends NavModelExtensionAdapter 
{
    public static final String VIEW_DEPLOY_HISTORY_DETAILS = "VIEW_DEPLOY_HISTORY_DETAILS";

    /**
     * The only collection id this extension reports.
     */
    private static final String IDS[] = { VIEW_DEPLOY_HISTORY_DETAILS };

    @Override
    public String[] getCollectionIds() 
    {
        return IDS;
    }

    @Override
    public INavCollection getCollection(String collectionId, String[] parms) throws NavException 
    {
        INavCollection collection = null;

        // A new collection is created on every call, whatever collectionId and parms are.
        collection = new ViewDeployHistoryCollection();

        return collection;
    }

}
