package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavModelExtensionAdapter;

/**
 * This extension adds two collections to the picture 
 * of the navigator.  One collection is displayed for 
 * virtual server re-base objects.  The other is 
 * displayed for virtual appliance re-base objects.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n"+ "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n"+ "US Government Users Restricted Rights - Use, duplication or\n"+ "disclosure restricted by GSA ADP Schedule Contract with\n"+ "IBM Corp.\n\n\n")
public class ViewRebaseExtension extends NavModelExtensionAdapter 
{
   
    /**
     * Returns this model extension's collection IDs.
     * 
     * @return this model extension's collection IDs.
     */
    public String[] getCollectionIds()
    {
        // This literal must match the one tested in getCollection and getCollectionLabel. The
        // appliance ID comes from the collection's own constant.
        return new String[] {"VIEW_REBASE_VIRTUAL_SERVERS",
        					 ViewRebaseVirtualAppliancesCollection.COLLECTION_ID};
    }
    
    /**
     * This method gets the appropriate collection based on the
     * collection ID.
     * 
     * @param collectionId The collection's ID.
     * @param params The parameters for the collection.
     * 
     * @return The appropriate collection based on the
     *         collection ID.
     * @throws NavException
     */
    public INavCollection getCollection(String collectionId, String[] params) throws NavException
    {
    	// An ID matching neither collection falls through and returns null rather than throwing.
    	INavCollection collection = null;
        if("VIEW_REBASE_VIRTUAL_SERVERS".equals(collectionId))
        {
           // A new collection is built on every call, so its constructor reads whatever the
           // re-base dialog currently holds.
           collection = new ViewRebaseVirtualServersCollection();
        }
        else if(ViewRebaseVirtualAppliancesCollection.COLLECTION_ID.equals(collectionId))
        {
        	collection = new ViewRebaseVirtualAppliancesCollection();
        }
    	return collection;
    }
    
    /**
     * This method gets the label for the model extension's 
     * collection.
     * 
     * @param collectionId The collection's ID.
     * 
     * @return The label for the model extension's collection.
     * @throws NavException
     */
    @Override
    public String getCollectionLabel(String collectionId) throws NavException
    {
        if("VIEW_REBASE_VIRTUAL_SERVERS".equals(collectionId))
        {
    		 return ImageConsoleStringFetcher.getString("VIRTUAL_SERVERS_FOR_REBASE_LABEL");
        }
        else if(ViewRebaseVirtualAppliancesCollection.COLLECTION_ID.equals(collectionId))
        {
        	 return ImageConsoleStringFetcher.getString("VIRTUAL_APPLIANCES_FOR_REBASE_LABEL");
        }       
        // Unknown IDs get an empty label, not null.
        return "";
    }
    
      
}
