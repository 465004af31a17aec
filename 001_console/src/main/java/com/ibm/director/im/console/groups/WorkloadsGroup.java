package com.ibm.director.im.console.groups;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.group.IGroupExtension;
import com.ibm.usmi.services.group.IGroupTranslator;

import java.util.Locale;

/**
 * Group of workloads.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class WorkloadsGroup implements IGroupExtension,
        IGroupTranslator {
    
	
    /**
     * Group Extension constructor
     */
    public WorkloadsGroup() {
        // Empty.
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.usmi.services.group.IGroupExtension#getCriteria()
     */
    public ResourceCollectionCriteria getCriteria() {    
        // A flat list of workloads only, without their servers, unlike the workloads-and-members
        // group.
        ResourceCollectionCriteria rcc = new ResourceCollectionCriteria();
  
        // This collection contains all the workloads.
        //
        rcc.addResourceListCriteria(getResourceListCriteria());

        // Do not create folder nodes
        rcc.setBuildDepth(0);
        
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
                    "WORKLOADS_GROUP_NAME", theLocale); //$NON-NLS-1$
            
        } else if (propertyID.equals("Description")) {
            result = ImageConsoleStringFetcher.getString(
                    "WORKLOADS_GROUP_DESCRIPTION", theLocale); //$NON-NLS-1$
        }

        // Null for any property ID other than DisplayName and Description. propertyID must not be
        // null, since equals is called on it.
        return result;
    }
    
    //
    // Workloads query components
    //
    private static ResourceListCriteria getResourceListCriteria() {
        // Unfiltered: every WorkloadInstance is included. This is the same type the
        // workloads-and-members group lists at its top level.
        return new ResourceListCriteria("WorkloadInstance");
    }
}
