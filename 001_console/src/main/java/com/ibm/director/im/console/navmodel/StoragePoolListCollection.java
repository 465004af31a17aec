package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.console.beans.IMConsoleDeployImageBean;
import com.ibm.director.im.console.beans.UIObjectBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavCollectionSelection;
import com.ibm.usmi.console.navigator.model.INavTableColumnConstructor;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.NavCollectionAdapter;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiTableColumnPersistence;

import java.util.ArrayList;
import java.util.List;

/************************************************************************************************************
 * Manages the storage pool collection
 * 
 ************************************************************************************************************
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class StoragePoolListCollection extends NavCollectionAdapter implements INavTableColumnConstructor
{
    // The ID for this collection
    public static final String STORAGE_POOL_COLLECTION_ID = "STORAGE_POOL_LIST_COLLECTION";
    
    // Key for the list of storage pools 
    public static final String STORAGE_POOL_LIST_KEY = "STORAGE_POOL_LIST_KEY";
    
    // The column key
    private static final String COLUMN_PERSISTENCE_KEY = "STORAGE_POOL_LIST_COLUMN_DESCRIPTORS";
    
    // Columns being displayed and user visible ones.
    private List<INavTableColumnDescriptor> columns = null;
    
    // Available columns.
    private List<INavTableColumnDescriptor> availableColumns = null;
    
    // Default columns list
    private List<INavTableColumnDescriptor> defaultColumns = null;
    
    // List of global tasks 
    private List<INavTask> globalTasks = null;
    
    /**
     * The one and only constructor
     */
    public StoragePoolListCollection()
    {
        // The table is filled at construction. refresh() calls the same method after clear(), so
        // each fill starts from an empty table.
        fillTable();
    }
    
    /**
     * Get a new column descriptor based on a byte array
     * 
     * @param byteArray, the byte array that determines the column contents
     * 
     * @return a column descriptor
     */
    public INavTableColumnDescriptor newTableColumnDescriptor(byte[] byteArray)
    {
            // This bundle must match the one used in getDefaultTableColumnDescriptors, or restored
            // columns will not resolve their labels.
            return new NavTableColumnDescriptor(byteArray, 
                                Thread.currentThread().getContextClassLoader(),
                                "com.ibm.director.im.console.nl.ImgSrvPortletResource");
    }
    
    /**
     * Gets a list of columns to be displayed.
     * @return the list of columns to display in the order they're to be displayed.
     */
    public List<INavTableColumnDescriptor> getTableColumnDescriptors()
    {
        // Starts from the default list, not from columns saved under COLUMN_PERSISTENCE_KEY, and
        // returns that same shared instance.
        if (columns == null)
            columns = getDefaultTableColumnDescriptors();
        
        return columns;
    }
    
    /**
     * Sets the list of columns to be displayed.
     * @param columns - the list of columns to display in the order they're to be displayed.
     * @param notifyListeners - whether listeners should be notified
     */
    @Override
    public void setTableColumnDescriptors(List<INavTableColumnDescriptor> columns, boolean notifyListeners)
    {
        // The superclass receives notifyListeners. This class fires no column event itself. The
        // caller's list is kept by reference and saved under the fixed key.
        super.setTableColumnDescriptors(columns, notifyListeners);
        this.columns = columns;
        
        UsmiTableColumnPersistence.getInstance().setTableColumnDescriptors(COLUMN_PERSISTENCE_KEY, columns);

    }
    
    /**
      * Gets a list of columns that can be displayed as defined by the navigation model.  These defaults
      * are the columns than can currently be added by the user and will be displayed if they
      * decide to modify the columns.
      *
      * @return the list of available columns.
     */
    public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors()
    {
        if (availableColumns == null)
        {
            // Starts as a copy of the defaults. Later changes to this list do not touch
            // defaultColumns.
            availableColumns = new ArrayList<INavTableColumnDescriptor>(16);
            availableColumns.addAll(getDefaultTableColumnDescriptors());
        }
        return availableColumns;
    }
    
    /**
     * Get the default table column descriptors.
     *
     * @return the list of default columns.
     */
    public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors()
    {
        if (defaultColumns == null)
        {
            // Built once and shared by getTableColumnDescriptors and
            // getAvailableTableColumnDescriptors until columns are set.
            defaultColumns = new ArrayList<INavTableColumnDescriptor>(16);
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            String bundle = "com.ibm.director.im.console.nl.ImgSrvPortletResource";
                        
            // Defaults for columns
            NavTableColumnDescriptor nameColumn = new NavTableColumnDescriptor("NAV_STORAGE_POOL_NAME", 0, 
                                                                               loader, bundle);
            // Rows sort by pool name ascending, as the highest-priority sort key.
            nameColumn.setSortAscending(true);
            nameColumn.setSortPriority(1);
            
            defaultColumns.add(nameColumn);
            defaultColumns.add(new NavTableColumnDescriptor("NAV_STORAGE_POOL_PATH", 0, 
                                                             loader, bundle));
            defaultColumns.add(new NavTableColumnDescriptor("NAV_STORAGE_POOL_FREE_SPACE", 0,
                                                               loader, bundle));
            defaultColumns.add(new NavTableColumnDescriptor("NAV_STORAGE_POOL_DESC", 0,
                                                               loader, bundle));
            
        }
        return defaultColumns;
    }
    
    /**
      * Get the global tasks if this node.
      *     
      * @param selection The INavCollectionSelection implementation class for which the tasks are desired or null
      *              if the collection selection is not required. This is typically an ITableSelection, but it could 
      *              be another INavCollectionSelection implementation that provides the full table selection.
      *              
     *  @return list of available global tasks.
      * @throws NavException 
     */
    public List<INavTask> getGlobalTasks(INavCollectionSelection selection) throws NavException
    {
        // The collection offers no global tasks. An empty list is cached and returned whatever the
        // selection.
        if (globalTasks == null)
        {
            globalTasks = new ArrayList<INavTask>();                                
        }
        return globalTasks;
    }
    
    /**
     * Refresh the table contents
     */
    public void refresh()
    {
        // Clear the existing contents
        clear();
        
        // Fill the table contents
        fillTable();
        
        // Fire a collection changed event
        fireCollectionChanged();
    }
    
    /**
     * Fill the table with the content
     */
    private void fillTable()
    {
        // Get the list of storage pools
        IMConsoleDeployImageBean bean = IMConsoleDeployImageBean.getInstance();
        // A null list leaves the table empty. Each pool becomes one node, in the order returned.
        List<UIObjectBean> list = bean.getStoragePools();
        
        if (list != null)
        {
            // Add each storage pool
            for (UIObjectBean obj : list)
            {
                // Add the storage
                addNode(new StoragePoolNavNode(obj));
            }
        }
    }
}
