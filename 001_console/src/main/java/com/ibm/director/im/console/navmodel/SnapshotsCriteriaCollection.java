package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.interfaces.service.RecoveryService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.NavAbstractTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiTableColumnPersistence;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 *  Class for containing snapshot criteria on a server.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class SnapshotsCriteriaCollection extends UsmiCriteriaCollection
{
	// Command for initializing the snapshot criteria collection
	public static final String COLLECTION_ID = "VIRTUAL_SERVER_SNAPSHOTS";
	
	// Column persistence key
	private static final String COLUMN_PERSISTENCE_KEY = "VIRTUAL_SERVER_SNAPSHOTS_TABLE";
	
	/**
	 * Constructs a <code>SnapshotsCriteriaCollection</code>.
	 * 
	 * @param serverOID the OID of the server whose snapshots are listed
	 */
	public SnapshotsCriteriaCollection(String serverOID)
	{
		// The superclass is constructed with only a display name. Criteria are set later, and only
		// if the lookup below succeeds.
		super(ImageConsoleStringFetcher.getString("SnapshotsCriteriaCollectionName", ImageLocale.current()), null, null);
		
		Logger.entering();
		
		RecoveryService recoveryService = Activator.getRecoveryService();
		
		if (recoveryService != null)
		{
			ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();
			
			try
			{
				// A single criteria entry. A null or non-numeric serverOID makes Long.valueOf
				// throw NumberFormatException, which is handled by the catch below.
				ResourceListCriteria[] rcCriteria = new ResourceListCriteria[1];
				
				// Query for snapshots for the specific server
				rcCriteria[0] = recoveryService.getRollbackSnapshotCriteria(Long.valueOf(serverOID), new IMEnvironment(ImageLocale.current(), null));
				
				rcCollection.setResourceListCriteria(rcCriteria);
			} // End of try block
			catch (Exception e)
			{
				Logger.severe("Failed getting criteria for snapshots.");
				Logger.throwing(e);
				
				// Report the failure to the diagnostics service.
				try
				{
					ServerEnsembleManager em = Activator.getEMServerService();
					DataObject dataObject = Activator.getDataObject();
					
					if (em != null)
					{
						em.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger()); //$NON-NLS-1$
					}
				}catch (Exception ex)
				{
					
				}
				
				// Returns with no criteria set, leaving the collection with no snapshot query.
				return;
			}// End of catch block
			
			setCriteria(rcCollection);
		}// End of if (recoveryService != null)
		else
		{
			// Without the recovery service no criteria are set, and the failure is only logged.
			Logger.severe("Recovery Service was not found from the bundle activator.");
		}// Else
		
		Logger.exiting();
	}

	/**
	 * Return the default column for the snapshots table
	 * 
	 * @return the default column
	 */
	@Override
	public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors()
	{
		// Builds a new list on every call, so callers may modify it without affecting later calls.
		Logger.entering();
		
		List<INavTableColumnDescriptor> columns = null;
		
		// Uses the thread context loader, and newTableColumnDescriptor must use the same loader
		// and bundle so restored columns resolve the same labels.
		ClassLoader resourceClassLoader = Thread.currentThread().getContextClassLoader();
		String resourceName = "com.ibm.director.im.console.nl.ImageConsoleResources";
		
		// Defaults for columns
		columns = new ArrayList<INavTableColumnDescriptor>();
		
		// Create default columns
		columns.add(new NavTableColumnDescriptor("DisplayName", 0, resourceClassLoader, resourceName));
		columns.add(new NavTableColumnDescriptor("Description", 0, resourceClassLoader, resourceName));
		columns.add(new NavTableColumnDescriptor("CreationDateTime", 0, resourceClassLoader, resourceName));

		Logger.exiting();
		
		return columns;
	}
	
	/**
	 * Save the table column descriptors
	 * 
	 * @param columns the column descriptors
	 */
	protected void persistTableColumnDescriptors(List<INavTableColumnDescriptor> columns)
	{
        // The key is fixed, so one saved column layout applies to the snapshot table of every
        // server.
        UsmiTableColumnPersistence.getInstance().setTableColumnDescriptors(COLUMN_PERSISTENCE_KEY, columns);
	}
	
	/**
	 * Get the persisted table column descriptors.
	 * 
	 * @return the table column descriptors
	 */
	protected List<INavTableColumnDescriptor> getPersistedTableColumnDescriptors()
	{
		return UsmiTableColumnPersistence.getInstance().getTableColumnDescriptors(COLUMN_PERSISTENCE_KEY, this);
	}
	
	/**
	 * Only plain NavTableColumnDescriptor bytes are rebuilt with this bundle. Any other descriptor
	 * class is left to the superclass.
	 */
	@Override
	public INavTableColumnDescriptor newTableColumnDescriptor(byte[] byteArray)
	{
		INavTableColumnDescriptor columnDescriptor = null;
		String className = NavAbstractTableColumnDescriptor.getClassName(byteArray);
		if (className.equals(NavTableColumnDescriptor.class.getName()))
		{
			columnDescriptor = new NavTableColumnDescriptor(byteArray, Thread.currentThread().getContextClassLoader(), "com.ibm.director.im.console.nl.ImageConsoleResources");
		}else
		{
			columnDescriptor = super.newTableColumnDescriptor(byteArray);
		}
		
		return columnDescriptor;
	}
}
