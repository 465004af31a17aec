/*
 * Lists the systems that can receive a migration, using a resource query obtained once from the
 * migration service when the collection is constructed. If getting that query fails, the failure
 * is logged and a null criteria is passed on instead of a query. Columns are the platform defaults
 * plus IPv4 address and, when the platform supports it, the installed OS. They are built lazily
 * into one shared field, and column choices are never persisted.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.interfaces.service.TpmfiMigrationService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiDynamicPropertyColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiMetaData;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.List;

/**
 * Collection of target computers for migration.
 */
@Copyright ( "\n\nLicensed Materials - Property of IBM\n\n" +
"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"IBM Corp.\n\n\n")
public class MigrateTargetsCollection extends UsmiCriteriaCollection
{
	// Transient, so after deserialization it is null and gets rebuilt on the next descriptor
	// request.
	private transient List<INavTableColumnDescriptor> m_columns = null;

	/**
	 * Key for the migration systems list.
	 */
	public static final String MIGRATE_SYSTEMS_LIST = "MIGRATE_SYSTEMS_LIST";
	
	/**
	 * The target type of the collection.
	 */
	public String m_targetType = "";
	
	/**
	 * Create a MigrateTargetsCollection object
	 */
	public MigrateTargetsCollection()
	{
		// The criteria are set only here, so the target query runs once for the life of this
		// object.
		super("");
		Logger.entering();
		ResourceCollectionCriteria rcc = new ResourceCollectionCriteria();
		// getTargetSpec may return null, and that null is added to the criteria as is.
		rcc.addResourceListCriteria (getTargetSpec());
		setCriteria(rcc);
		Logger.exiting();
	}
	
	// Shares m_columns with getDefaultTableColumnDescriptors; whichever runs first builds it, and
	// every caller then gets the same list instance.
	public List<INavTableColumnDescriptor> getTableColumnDescriptors()
	{
		if (m_columns == null)
			m_columns = getDefaultTableColumnDescriptors();
		return m_columns;
	}
		
	// Returns the shown columns, so users cannot pick any other column.
	public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors()
	{
		return getTableColumnDescriptors();
	}

	@Override
	public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors()
	{
		if (m_columns == null) 
		{
			// Appends to the list the platform returns; the extra columns come after its defaults.
			m_columns = UsmiMetaData.getInstance().getDefaultTableColumnDescriptors();
			m_columns.add(UsmiMetaData.getInstance().getTableColumnDescriptor(
				"com.ibm.usmi.systems.endpoint.SystemsManageableEndpointFactory", "IPv4Address",
				ThreadContextService.getCurrent().getLocale()));
			Property dynamicProp = UsmiService.DynamicProperty.getSupportedProperty("SERVER_INSTALLED_OS",
				ThreadContextService.getCurrent().getLocale());
			// The OS column is optional; when the property is unsupported the table just has one
			// column fewer, and this is logged only at info level.
			if (dynamicProp != null)
				m_columns.add(new UsmiDynamicPropertyColumnDescriptor(dynamicProp));
			else
				Logger.info("Could not locate DynamicProperty id=SERVER_INSTALLED_OS");
		}
		return m_columns;
	}
	
	// Returns null and the persist method below does nothing, so column changes are not kept
	// between sessions.
	protected List<INavTableColumnDescriptor> getPersistedTableColumnDescriptors()
	{
		return null;
	}

	protected void persistTableColumnDescriptors(final List<INavTableColumnDescriptor> theCols)
	{
	}

	
	public String getLabel()
	{
		return ImageConsoleStringFetcher.getString("MIGRATE_TARGETS_COLLECTION", ImageLocale.current());
	}

	/**
	 * Query for target computer resources.
	 * 
	 * @return  Filter containing the resource UID(s) of computers that can be used as migration
	 * 			target resources.
	 */
	private final ResourceListCriteria getTargetSpec()
	{
		ResourceListCriteria targetSpec = null;
		
        // get tpmfi service
        TpmfiMigrationService migrationService = Activator.getTpmfiMigService();
		
		try
		{
			targetSpec = migrationService.getTargetResourceListCriteria(
					new IMEnvironment(ImageLocale.current(), null));
			
			// inject meps to ignore hidden meps
			TaskUtility.injectHiddenMepFilter(targetSpec);
		}
		catch(NullPointerException npe)
		{
			// A NullPointerException here is taken to mean the migration service reference was
			// null.
			Logger.severe("\nThe migration service retuned null. Possible cause is that the com.ibm.vmcontrol.services bundle is not started.\nEnsure that bundle is started or start it manually and try again\n");
			Logger.throwing(npe);
			targetSpec = null;
		}
		catch(Exception ex)
		{
			Logger.throwing(ex);
			// Any failure yields null instead of throwing, so constructing the collection never
			// fails because of this query.
			targetSpec = null;
		}
				
		return targetSpec;
	}
}
