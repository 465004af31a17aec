/*
 * Defines which image repositories a navigation table lists and which columns that table shows.
 * The no-argument constructor takes its selection criteria from the image service that the bundle
 * activator supplies. The id constructor instead takes repositories chosen by the capture or
 * import bean. The column methods build a fixed default set of four columns and offer no extras.
 * Column choices are saved and restored under one key, and saved descriptors are rebuilt from
 * bytes so that plain descriptors resolve their labels against the image console resource bundle.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleCreateImageBean;
import com.ibm.director.im.console.beans.IMConsoleImportBean;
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
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to specify image repository instances as a criteria collection.
 */
@Copyright( 
        "\n\nLicensed Materials - Property of IBM\n\n"
            + "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" 
            + "US Government Users Restricted Rights - Use, duplication or\n"        
            + "disclosure restricted by GSA ADP Schedule Contract with\n"
            + "IBM Corp.\n\n\n")
public class RepositoryCriteriaCollection extends UsmiCriteriaCollection {
    
    public static final String COLLECTION_ID = "IM_REP_CRIT_COLL";
    
    /**
     * Ids accepted by the id constructor. A matching id selects the capture or import repository
     * criteria; any other id leaves the criteria list unset.
     */
    public static final String COLLECTION_ID_CAPTURE_CRITERIA = "IM_REP_CAPTURE_COLL";
    public static final String COLLECTION_ID_IMPORT_CRITERIA = "IM_REP_IMPORT_COLL";

    /**
     * Shared by the save and load methods so that column choices persisted for this table are
     * found again on the next load.
     */
    private static final String COLUMN_PERSISTENCE_KEY = "IM_REPOSITORIES_TABLE";
    
    /**
     * Builds a ResourceCollectionCriteria class that selects all of the repositories through the ImageService.
     */
    public RepositoryCriteriaCollection() {
        // The display name is looked up in the current image locale before any criteria exist; the
        // two null arguments are passed unchanged to the parent.
        super( ImageConsoleStringFetcher.getString("RepositoryCriteriaCollectionName", ImageLocale.current()), null, null );
        Logger.entering();
        ImageService imService = Activator.getIMService();
        // When the service is missing, setCriteria is never called, so the collection keeps
        // whatever criteria the parent constructor left and only a severe log entry records the
        // cause.
        if ( imService != null ) {        
            // Construct ResourceCollectionCriteria
            ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();
            // Set ImageService ResourceList Criteria into the collection criteria
            rcCollection.setResourceListCriteria( new ResourceListCriteria[] {imService.getRepositoriesCriteria()} );
            this.setCriteria(rcCollection);
        } else {
            if (Logger.isSevereLoggable()) {
                Logger.severe("Image Service was not found from the bundle activator.");
            }
        }
        Logger.exiting();
    }

    public RepositoryCriteriaCollection(String id) {
        // Uses the same localized name as the no-argument constructor, so both variants appear
        // under one title.
        super( ImageConsoleStringFetcher.getString("RepositoryCriteriaCollectionName", ImageLocale.current()), null, null );
        ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();
        // The capture and import criteria come from singleton beans. They therefore reflect
        // whatever selection those beans hold at the moment this collection is constructed.
        if (COLLECTION_ID_CAPTURE_CRITERIA.equals(id)) {
            rcCollection.setResourceListCriteria( new ResourceListCriteria[] {IMConsoleCreateImageBean.getInstance().getCaptureRepositories()} );
        } else if (COLLECTION_ID_IMPORT_CRITERIA.equals(id)) {
            rcCollection.setResourceListCriteria( new ResourceListCriteria[] {IMConsoleImportBean.getInstance().getImportRepositories()} );
        }
        // Always called, even for an unrecognized id; in that case the collection gets a criteria
        // object with no resource list criteria set.
        this.setCriteria(rcCollection);
        Logger.exiting();
    }

    
    /**
     * Returning the default list means the column chooser offers exactly the four default columns
     * and nothing more.
     */
    public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors() {
        // The available columns are the same as the default ones.
        return this.getDefaultTableColumnDescriptors();
    }
    
    @Override
    public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {
        // The context class loader and resource name let the Description column resolve its header
        // from the image console bundle. newTableColumnDescriptor passes the same pair, so
        // restored columns resolve the same way.
        ClassLoader resourceClassLoader = Thread.currentThread().getContextClassLoader();
        String resourceName = "com.ibm.director.im.console.nl.ImageConsoleResources";

        List<INavTableColumnDescriptor> defaultColumns = new ArrayList<INavTableColumnDescriptor>();
        
        // Name...
        defaultColumns.add(UsmiMetaData.getInstance().getTableColumnDescriptor("ImageRepository","DisplayName", ThreadContextService.getCurrent().getLocale()));
        
        //Num VAs using repository
        defaultColumns.add(new UsmiDynamicPropertyColumnDescriptor(UsmiService.DynamicProperty.getSupportedProperty("REPOSITORY_VA_COUNT", ImageLocale.current())));
        
        //System Managed By
        defaultColumns.add(new UsmiDynamicPropertyColumnDescriptor(UsmiService.DynamicProperty.getSupportedProperty("REPOSITORY_MANAGED_BY", ImageLocale.current())));
        
        // Description
        defaultColumns.add(new NavTableColumnDescriptor("Description", 0, resourceClassLoader, resourceName));
        
        return defaultColumns;
    }
    
    protected void persistTableColumnDescriptors(List<INavTableColumnDescriptor> columns) {
        UsmiTableColumnPersistence.getInstance().setTableColumnDescriptors(COLUMN_PERSISTENCE_KEY, columns);
    }

    protected List<INavTableColumnDescriptor> getPersistedTableColumnDescriptors() {
        return UsmiTableColumnPersistence.getInstance().getTableColumnDescriptors(COLUMN_PERSISTENCE_KEY, this);
    }

    @Override
    public INavTableColumnDescriptor newTableColumnDescriptor(byte[] byteArray) {
        INavTableColumnDescriptor descriptor = null;
        
        // Only plain NavTableColumnDescriptor entries are rebuilt here with this bundle; every
        // other descriptor class is left to the parent, which knows the dynamic and metadata
        // column types.
        String className = NavAbstractTableColumnDescriptor.getClassName(byteArray);
        if (className.equals(NavTableColumnDescriptor.class.getName())) {
            descriptor = new NavTableColumnDescriptor(byteArray, Thread.currentThread().getContextClassLoader(), "com.ibm.director.im.console.nl.ImageConsoleResources");
        } else {    			
            descriptor = super.newTableColumnDescriptor(byteArray);
        }
        
        return descriptor;
    }


}
