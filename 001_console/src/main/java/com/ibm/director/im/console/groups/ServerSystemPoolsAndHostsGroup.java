package com.ibm.director.im.console.groups;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.RelationshipListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionContextCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.group.IGroupExtension;
import com.ibm.usmi.services.group.IGroupTranslator;

import java.util.Locale;

/**
 * Group of server system pools and the hosts they federate.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ServerSystemPoolsAndHostsGroup implements IGroupExtension,
        IGroupTranslator {
    
	
    /**
     * Group Extension constructor
     */
    public ServerSystemPoolsAndHostsGroup() {
        // Empty.
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.usmi.services.group.IGroupExtension#getCriteria()
     */
    public ResourceCollectionCriteria getCriteria() {
    
        ResourceCollectionCriteria rcc = new ResourceCollectionCriteria();

        // Since our top level (filtered) collections are empty, we must query
        // through them to get to the containers representing the hosts.
        ResourceCollectionContextCriteria context = new ResourceCollectionContextCriteria();
        // Each call returns a new criteria object, so the context and the top-level list below do
        // not share one instance.
        context.addResourceListCriteria(getServerSystemPoolsResourceListCriteria());
        
        rcc.setContextCriteria(context);

        //
        // This collection contains all the server system pools.
        //
        rcc.addResourceListCriteria(getServerSystemPoolsResourceListCriteria());

        //
        // This collection contains all the federated hosts.
        //
        rcc.addResourceListCriteria(getFederatedHostsResourceListCriteria());
        // Links pools to their hosts through "federates", the same relationship the host filter
        // uses, so each host appears under the pool that federates it.
        rcc.addRelationshipListCriteria(getFederatesHostRelationshipListCriteria());
        
        //
        // Populate the tree with two levels (collections and entries)
        //
        rcc.setBuildDepth(1);
        
        // 
        // Force results to be placed into Folders even if result is below the threshold 
        // Otherwise for small folders the folder node is bypassed.
        // instead of a folder returned as result of the query.
        //
        rcc.setFolderThreshold(-1);
        
        return rcc;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.usmi.services.group.IGroupExtension#getGroupTranslator()
     */
    public IGroupTranslator getGroupTranslator() {
    	return this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.usmi.services.group.IGroupTranslator#getString(java.util.Locale,
     *      java.lang.String)
     */
    public String getString(Locale locale, String propertyID) {
        String result = null;

        Locale theLocale = locale;

        if (theLocale == null) {
            // A null locale falls back to ImageLocale.current(), unlike the groups that read
            // ThreadContextService.
            theLocale = ImageLocale.current();
        }
        
        // Page Titles
        if (propertyID.equals("DisplayName")) {
            result = ImageConsoleStringFetcher.getString(
                    "SERVER_SYSTEM_POOLS_AND_HOSTS_GROUP_NAME", theLocale); //$NON-NLS-1$
            
        } else if (propertyID.equals("Description")) {
            result = ImageConsoleStringFetcher.getString(
                    "SERVER_SYSTEM_POOLS_AND_HOSTS_GROUP_DESCRIPTION", theLocale); //$NON-NLS-1$
        }

        // Null for any property ID other than DisplayName and Description; propertyID must not be
        // null.
        return result;
    }
    
    //
    // ServerSystemPools query components
    //
    private static ResourceListCriteria getServerSystemPoolsResourceListCriteria() {
        // Called twice per getCriteria, once for the context and once for the list; it must return
        // a new instance each time.
        ResourceListCriteria rlc = new ResourceListCriteria();
  
        // SystemType, determines type of System Pool,
        //             0 = Server
        ResourceFilter rf = new ResourceFilter("SystemPool", null, "SystemType=0");
        rlc.addResourceFilter(rf);
        
        return rlc;
    }

    //
    // Federated hosts query components
    //
    private static ResourceListCriteria getFederatedHostsResourceListCriteria() {
        ResourceListCriteria rlc = new ResourceListCriteria();

        rlc.addResourceFilter(getFederatedHostsResourceFilter());
        return rlc;
    }

    private static ResourceFilter getFederatedHostsResourceFilter() {
        // Matches Server resources that are federated by a SystemPool. The source filter below
        // matches every SystemPool, not only those with SystemType=0.
        ResourceFilter srf = new ResourceFilter("Server", null, null);

        // With a single relationship filter in the clause, the intersection keeps exactly the
        // Servers that satisfy that one filter.
        RelationshipFilterClause rfc = new RelationshipFilterClause(
                RelationshipFilterClause.INTERSECTION);

        RelationshipFilter erf = new RelationshipFilter("federates");

        // Populate with all system pools
        erf.setSourceResourceFilter(new ResourceFilter("SystemPool", null, null));

        rfc.addRelationshipFilter(erf);

        // Add this clause to the source resource filter
        srf.addRelationshipFilterClause(rfc);

        return srf;
    }
    
    //
    // Federated hosts relationship query components
    //
    private static RelationshipListCriteria getFederatesHostRelationshipListCriteria() {
        // Uses "federates" with SystemPool and ComputerSystem; the host list filters on Server.
        RelationshipListCriteria rlc = new RelationshipListCriteria("federates", "SystemPool", "ComputerSystem");
        return rlc;
    }
    
}
