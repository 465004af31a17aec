/*
 * Builds the table of servers a user can pick as a migration source, one MigrateSourceNavNode per
 * ManagedServer held by the shared IMConsoleMigrateBean. Filling happens at construction and again
 * on refresh, and each fill also tells the shared MigrateSourcePageBean whether to render its
 * context chooser. Column descriptors for the name, IP address, OS and server type are built once
 * and cached in fields, so later calls reuse the same list instances.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.tpmfi.ManagedServer;
import com.ibm.director.im.console.beans.IMConsoleMigrateBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.wizards.migrate.MigrateSourcePageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavTableColumnConstructor;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.NavCollectionAdapter;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;

/**
 * Collection of MigrateSourceNavNode objects
 * 
 */
@Copyright ( "\n\nLicensed Materials - Property of IBM\n\n" +
"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"IBM Corp.\n\n\n")
public class MigrateSourceCollection 
	extends NavCollectionAdapter 
	implements INavTableColumnConstructor
{
	/**
	 * The NavNode ID for this collection
	 */
	public static final String MIGRATE_SOURCE_COLLECTION_ID = "MIGRATE_SOURCE_COLLECTION";

	// caches lists of table column descriptors
	private List<INavTableColumnDescriptor> columns = null;
	private List<INavTableColumnDescriptor> availableColumns = null;
	private List<INavTableColumnDescriptor> defaultColumns = null;
	
	// Fills the table immediately, so the migrate bean must already hold its source server list
	// when this collection is created.
	public MigrateSourceCollection()
	{
		super();
		fillTable();
	}

    // Rebuilds a descriptor from its serialized bytes against the same resource bundle as the
    // default columns, so restored column headers resolve like the originals.
    public INavTableColumnDescriptor newTableColumnDescriptor(byte[] byteArray)
    {
        return new NavTableColumnDescriptor(byteArray, Thread.currentThread().getContextClassLoader(), "com.ibm.director.im.console.nl.ImageConsoleResources");
    }

	// Lazily takes the default list itself, not a copy, so this and
	// getDefaultTableColumnDescriptors return the same instance.
	public List<INavTableColumnDescriptor> getTableColumnDescriptors()
	{
		if (columns == null)
			columns = getDefaultTableColumnDescriptors();
		return columns;
	}

	public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors()
	{
		if (availableColumns == null) 
		{
			// A separate copy of the defaults, so changes to the available list do not alter the
			// default list.
			availableColumns = new ArrayList<INavTableColumnDescriptor>(16);
			availableColumns.addAll(getDefaultTableColumnDescriptors());
		}
		return availableColumns;
	}

	public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors()
	{
		if (defaultColumns == null) 
		{
			defaultColumns = new ArrayList<INavTableColumnDescriptor>(16);
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			String bundle = "com.ibm.director.im.console.nl.ImageConsoleResources";
			// The same value is passed for every column; each column is keyed by one of the node's
			// property IDs so cells can find their value.
			final int navString = 0; 					
			defaultColumns.add(new NavTableColumnDescriptor(MigrateSourceNavNode.PROPID_NAME, navString, loader, bundle));
			defaultColumns.add(new NavTableColumnDescriptor(MigrateSourceNavNode.PROPID_IP_ADDR, navString, loader, bundle));
			defaultColumns.add(new NavTableColumnDescriptor(MigrateSourceNavNode.PROPID_OS, navString, loader, bundle));
			defaultColumns.add(new NavTableColumnDescriptor(MigrateSourceNavNode.PROPID_SERVER_TYPE, navString, loader, bundle));
		}
		return defaultColumns;
	}

	public void refresh()
	{
		// Clears existing nodes first; without this, each refresh would append a duplicate node
		// for every server.
		clear();
		fillTable();
		fireCollectionChanged();
	}

	/**
	 * Fill the table with the source servers available for migration
	 */
	private void fillTable()
	{
		// get all available source servers that can be migrated
		ManagedServer[] sourceServers = IMConsoleMigrateBean.getInstance().getSourceServers();

		// Just an empty table if the source server list is null...
		if (sourceServers != null) 
		{
			// Set even when the array is empty, in which case the table shows no rows but the
			// chooser stays visible and no error message is shown.
			MigrateSourcePageBean.getInstance().setContextChooserRendered(true);
			
			// Create the navNode objects
			for (ManagedServer source : sourceServers)
			{
				MigrateSourceNavNode node = new MigrateSourceNavNode(source);
				addNode(node);
			}
		}
		else 
		{
			// if there are no systems to display then hide the context chooser 
			MigrateSourcePageBean.getInstance().setContextChooserRendered(false);
			
			// return error message
	        String errorMessage = ImageConsoleStringFetcher.getString("ERROR_MESSAGE_NO_MIGRATION_SOURCE_SERVER");
			// Only a null list reaches this branch; the message goes to the current JSF request.
			ErrorMessageHelper.displayMessage( FacesContext.getCurrentInstance(), errorMessage );
		}
	}
	
	public String getLabel()
	{
		// The value is translated already here
		return ImageConsoleStringFetcher.getString("MigrateSourceCollectionLabel");
	}
}
