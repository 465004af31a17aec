/*
 * Defines a criteria-driven collection of the virtual appliances in a repository. It reuses the
 * resource list criteria that DeleteRepositoryDialog builds, so both show the same appliances. It
 * supplies four default columns and stores column layouts under its own persistence key through
 * two protected methods, one that writes that key and one that reads it. Persisted columns are
 * rebuilt by newTableColumnDescriptor: plain NavTableColumnDescriptor entries use this console's
 * resource bundle, and every other kind is left to the parent class.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.dialog.delete.DeleteRepositoryDialog;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.NavAbstractTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiDynamicPropertyColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiMetaData;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiTableColumnPersistence;

import java.util.ArrayList;
import java.util.List;

/*
 *
 * This class represents the list of Virtual Appliances deployed in a Repository
 *
 */

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")

public class RepositoryAppliancesCriteriaCollection extends UsmiCriteriaCollection {

	public static final String COLLECTION_ID = "IM_REPOS_APPS_COLL";
	/**
	 * persistTableColumnDescriptors and getPersistedTableColumnDescriptors both use this key, so a
	 * saved layout is found only while they share it.
	 */
	private static final String COLUMN_PERSISTENCE_KEY = "IM_REPOS_APPS_TABLE";//$NON-NLS-1$

	public RepositoryAppliancesCriteriaCollection() {
			
			super(ImageConsoleStringFetcher.getString("VirtualAppliancesCriteriaCollectionName",ImageLocale.current()),null, null);
			
			Logger.entering();
			
			ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();

			// The criteria array holds a single entry, taken from the dialog when this collection
			// is constructed.
			rcCollection.setResourceListCriteria(new ResourceListCriteria[] {DeleteRepositoryDialog.getRepositoryAppliancesCriteria()});

			setCriteria(rcCollection);
			Logger.exiting();
			
	}

    /**
     * <pre>
     * This method defines the columns to go into the controlling page
     * </pre>
     * @return an ordered list of the columns to be displayed
     */
	@Override
    public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {
  	  Logger.entering();
    	ClassLoader resourceClassLoader = Thread.currentThread().getContextClassLoader();
        String resourceName = "com.ibm.director.im.console.nl.ImageConsoleResources"; //$NON-NLS-1$

        // A new list is built on every call and nothing is cached. Columns appear in the order
        // they are added: display name, OS, repository, description.
        List<INavTableColumnDescriptor> defaultColumns = new ArrayList<INavTableColumnDescriptor>();
        String propId = null;
        
    	// retrieve the name
        propId = "DisplayName"; //$NON-NLS-1$
        // The name column comes from the metadata registered for the VirtualAppliance type and
        // uses the thread context locale. The two dynamic columns below use ImageLocale.current()
        // instead.
        defaultColumns.add(UsmiMetaData.getInstance().getTableColumnDescriptor("VirtualAppliance", propId,  //$NON-NLS-1$
    			ThreadContextService.getCurrent().getLocale()));
        
		// Add OS column
        propId = "VA_IMG_OS"; //$NON-NLS-1$
        // The OS and repository values are dynamic properties, each looked up by id and wrapped in
        // a dynamic column descriptor.
        defaultColumns.add(new UsmiDynamicPropertyColumnDescriptor(
        		UsmiService.DynamicProperty.getSupportedProperty(
        				propId, ImageLocale.current())));
       
        //repo in which contained
        propId = "VA_IN_REPO"; //$NON-NLS-1$
        defaultColumns.add(new UsmiDynamicPropertyColumnDescriptor(
        		UsmiService.DynamicProperty.getSupportedProperty(
        				propId, ImageLocale.current())));
             
        // add description
        propId = "Description"; //$NON-NLS-1$
        // The description column's label comes from the ImageConsoleResources bundle, the same
        // bundle newTableColumnDescriptor uses when it rebuilds such columns.
        defaultColumns.add(new NavTableColumnDescriptor(propId, 0, resourceClassLoader, resourceName) );
           
          Logger.exiting();
        return defaultColumns;
    }

    /**
     * <pre>
     * Stores the given columns under this collection's persistence key.
     * </pre>
     * @param columns
     */
    protected void persistTableColumnDescriptors(List<INavTableColumnDescriptor> columns) {
            UsmiTableColumnPersistence.getInstance().setTableColumnDescriptors(COLUMN_PERSISTENCE_KEY, columns);
    }

    /**
     * <pre>
     * Returns the columns stored under this collection's persistence key.
     * </pre>
     */
    protected List<INavTableColumnDescriptor> getPersistedTableColumnDescriptors() {
            // Reads back what persistTableColumnDescriptors stored under the same key, passing
            // this collection along with the key.
            return UsmiTableColumnPersistence.getInstance().getTableColumnDescriptors(COLUMN_PERSISTENCE_KEY, this);
    }

    @Override
    public INavTableColumnDescriptor newTableColumnDescriptor( byte[] byteArray ) {
            INavTableColumnDescriptor descriptor = null;

            // The class name recorded in the bytes decides how they are rebuilt.
            String className = NavAbstractTableColumnDescriptor.getClassName( byteArray );

            // An exact class-name match is required. A subclass, or any other descriptor class
            // such as the dynamic property columns, goes to the parent.
            if (className.equals(NavTableColumnDescriptor.class.getName())) {
                    descriptor = new NavTableColumnDescriptor( byteArray,
                            Thread.currentThread().getContextClassLoader(),
                            "com.ibm.director.im.console.nl.ImageConsoleResources" ); //$NON-NLS-1$
            } else {
                    descriptor = super.newTableColumnDescriptor( byteArray );
            }

            return descriptor;
    }
}
