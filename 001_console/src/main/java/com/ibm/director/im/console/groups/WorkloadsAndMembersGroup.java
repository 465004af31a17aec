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
 * Group of workloads and the members of each workload.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class WorkloadsAndMembersGroup implements IGroupExtension,
        IGroupTranslator {
    
	
    /**
     * Group Extension constructor
     */
    public WorkloadsAndMembersGroup() {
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
        // Each call returns a new criteria object, so the context and the top-level workload list
        // do not share one instance.
        context.addResourceListCriteria(getWorkloadsResourceListCriteria());
        
        rcc.setContextCriteria(context);

        //
        // This collection contains all the workloads.
        //
        rcc.addResourceListCriteria(getWorkloadsResourceListCriteria());

        //
        // This collection contains all the employed servers.
        //
        rcc.addResourceListCriteria(getEmployedServersResourceListCriteria());
        // Links each workload to the servers it employs, so servers appear under their workload.
        // The relationship name and types must match the server filter below.
        rcc.addRelationshipListCriteria(getEmploysServerRelationshipListCriteria());
        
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
            // A null locale falls back to ImageLocale.current().
            theLocale = ImageLocale.current();
        }
        
        // Page Titles
        if (propertyID.equals("DisplayName")) {
            result = ImageConsoleStringFetcher.getString(
                    "WORKLOADS_AND_MEMBERS_GROUP_NAME", theLocale); //$NON-NLS-1$
            
        } else if (propertyID.equals("Description")) {
            result = ImageConsoleStringFetcher.getString(
                    "WORKLOADS_AND_MEMBERS_GROUP_DESCRIPTION", theLocale); //$NON-NLS-1$
        }

        // Null for any property ID other than DisplayName and Description; propertyID must not be
        // null.
        return result;
    }
    
    //
    // Workloads query components
    //
    private static ResourceListCriteria getWorkloadsResourceListCriteria() {
        // Unfiltered: every WorkloadInstance is included.
        return new ResourceListCriteria("WorkloadInstance");
    }

    //
    // Employed Servers query components
    //
    private static ResourceListCriteria getEmployedServersResourceListCriteria() {
        ResourceListCriteria rlc = new ResourceListCriteria();

        rlc.addResourceFilter(getEmployedServersResourceFilter());
        return rlc;
    }

    private static ResourceFilter getEmployedServersResourceFilter() {
        // Matches Server resources that some WorkloadInstance employs; servers employed by no
        // workload are left out.
        ResourceFilter srf = new ResourceFilter("Server", null, null);

        // With one relationship filter in the clause, the intersection keeps exactly the Servers
        // that satisfy it.
        RelationshipFilterClause rfc = new RelationshipFilterClause(
                RelationshipFilterClause.INTERSECTION);

        RelationshipFilter erf = new RelationshipFilter("employs");

        // Populate with all workloads
        erf.setSourceResourceFilter(new ResourceFilter("WorkloadInstance", null, null));

        rfc.addRelationshipFilter(erf);

        // Add this clause to the source resource filter
        srf.addRelationshipFilterClause(rfc);

        return srf;
    }
    
    //
    // Workloads relationship query components
    //
    private static RelationshipListCriteria getEmploysServerRelationshipListCriteria() {
        // Uses "employs", with WorkloadInstance as source and Server as target, the same types the
        // server filter uses.
        RelationshipListCriteria rlc = new RelationshipListCriteria("employs", "WorkloadInstance", "Server");
        return rlc;
    }
    
}
