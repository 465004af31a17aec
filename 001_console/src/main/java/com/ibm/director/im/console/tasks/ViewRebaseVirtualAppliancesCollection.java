package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.dialog.rebase.RebaseVAsDialog;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.revisioning.ImageLibraryExtender;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.INavigationHint;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiDynamicPropertyColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.ArrayList;
import java.util.List;

/**
 * This collection presents the virtual appliances that the virtual server
 * selected in the re-base dialog can be re-based to.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n"+ "(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"+ 
		"disclosure restricted by GSA ADP Schedule Contract with\n"+ "IBM Corp.\n\n\n")
public class ViewRebaseVirtualAppliancesCollection extends UsmiCriteriaCollection 
{
	// STATIC CONSTANTS
    public static final String COLLECTION_ID = "VIEW_REBASE_VIRTUAL_APPLIANCES";
     
    /**
     * Read once from the dialog at construction. When it is null, no criteria are set and the
     * label is formatted with an empty name.
     */
    private IManageableElement sourceVS;
	
    /**
     * Create an ViewRebaseVirtualAppliancesCollection
     */
    public ViewRebaseVirtualAppliancesCollection() 
    {
        // There is no navigation hint. The cast selects the constructor overload for a null
        // argument.
        super((INavigationHint)null);
        Logger.entering();
        
        // obtain the source vs from the dialog
		sourceVS = RebaseVAsDialog.getInstance().getVS();

        // Without a source server, setCriteria is never called.
        if (sourceVS != null)
        {
            Long vsId = sourceVS.getObjectID();
            ResourceListCriteria rlc = ImageLibraryExtender
                    .getCompatibleVirtualApplianceCriteriaForRebase(vsId);

            // no criteria means no compatible appliances could be looked up
            if (rlc != null)
            {
                // The single list criteria is wrapped in a collection criteria, which is the form
                // setCriteria takes.
                ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();
                rcCollection.addResourceListCriteria(rlc);

                setCriteria(rcCollection);
            }
            else
            {
                // log an error
                String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", ImageLocale.current());
                // The failure is only logged. Construction completes, but no criteria are set.
                Logger.severe(msg);
            }

        }
        Logger.exiting();
    }
    
    /**
     * Check whether there exist virtual appliances the virtual server
     * can be re-based to.
     * @param vsId the object ID of the virtual server
     * @return true if at least one compatible virtual appliance exists
     */
    static public boolean isCompatibleTargetExist(Long vsId)
    {
        ResourceListCriteria rlc = ImageLibraryExtender.getCompatibleVirtualApplianceCriteriaForRebase(vsId);

        // Both a null array and an empty array mean there is no compatible target.
        ResourceInstance[] vas = ResourceManager.getResources(rlc);

        return (vas!=null && vas.length>0);
    }
    
    /**
     * This method gets the label for the model extension's 
     * collection.
     * 
     * @return The label for the collection.
     */
    public String getLabel() 
    {
    	String name ="";
    	// With no source server, the label is formatted with an empty name.
    	if(sourceVS!=null)
    	    name= sourceVS.getProperty("DisplayName",  ThreadContextService.getLocale()).getDisplayValue();
        return ImageConsoleStringFetcher.getString("REBASE_TO_REVISION_LABEL",
            new String[]{ name });
    }
 
	/////////////////////////////////////////////////////////////////////
	// ADAPTER OVERRIDES
	/////////////////////////////////////////////////////////////////////
	/**
	 * The collection's default table column descriptors.
	 * 
	 * @return The collection's default table column descriptors.
	 */
	@Override
	public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors()
	{
        Logger.entering();
        
        // Column headers are resolved from this bundle through the calling thread's context class
        // loader.
        ClassLoader resourceClassLoader = Thread.currentThread().getContextClassLoader();
        String resourceName = "com.ibm.director.im.console.nl.ImageConsoleResources";
        
		List<INavTableColumnDescriptor> defaultColumns = new ArrayList<INavTableColumnDescriptor>();
		defaultColumns.add( new NavTableColumnDescriptor("DisplayName", 0, true, true, 0, -1, resourceClassLoader, resourceName));
		defaultColumns.add( new NavTableColumnDescriptor("RevisionVersion", 0, true, true, 1, -1, resourceClassLoader, resourceName));
		// The OS and repository columns come from dynamic properties looked up in the current
		// image locale.
		defaultColumns.add( new UsmiDynamicPropertyColumnDescriptor(UsmiService.DynamicProperty.getSupportedProperty("VA_IMG_OS", ImageLocale.current())));
		defaultColumns.add( new UsmiDynamicPropertyColumnDescriptor(UsmiService.DynamicProperty.getSupportedProperty("VA_IN_REPO", ImageLocale.current())));		
		defaultColumns.add( new NavTableColumnDescriptor("Description", 0, resourceClassLoader, resourceName) );
		    
        Logger.exiting();
        
		return defaultColumns;
	}

	/**
	 * The collection's available table column descriptors.
	 * 
	 * @return The collection's available table column descriptors.
	 */
	public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors()
	{
		// Available columns are exactly the defaults. Each call builds a new list, so one caller's
		// changes do not reach another.
		List<INavTableColumnDescriptor> cols = this.getDefaultTableColumnDescriptors();
		return cols;
	}

}
