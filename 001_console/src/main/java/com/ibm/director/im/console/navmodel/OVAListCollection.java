/*
 * Builds a navigator table of the OVF packages that the import bean reports, with one OVANavNode
 * per package and five default columns. The constructor and refresh both run fillTable, which
 * reads the package map from the IMConsoleImportBean singleton. Before refilling, refresh clears
 * the existing nodes, and afterwards it fires a change event so views redraw. Column lists are
 * created on first request and cached in fields. A column layout set through
 * setTableColumnDescriptors is cached here and also written to the shared column persistence
 * store.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.importdata.ImportObject;
import com.ibm.director.im.console.beans.IMConsoleImportBean;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")

/**
 * The OVAListCollection is a placeholder collection for all the discovered
 * ovas
 */
public class OVAListCollection extends NavCollectionAdapter implements
INavTableColumnConstructor
{
	/**
	 * Collection id used when the collection is added to the navigation tree
	 */
	public static final String OVA_COLLECTION_ID = "OVA_LIST_COLLECTION" ; //$NON-NLS-1$
	
	/**
	 * Context key used when the collection is added to the navigation tree
	 */
	public static final String OVA_LIST_KEY = "OVA_LIST_KEY"; //$NON-NLS-1$
		
	/**
	 * Key under which setTableColumnDescriptors writes the chosen columns; within this class it is
	 * only written, never read.
	 */
	private static final String COLUMN_PERSISTENCE_KEY = "OVA_LIST_COLUMN_DESCRIPTORS" ; //$NON-NLS-1$
	
	/**
	 * Active columns, null until the getter or the setter fills them. When the getter fills it, it
	 * is the same list object as defaultColumns, so a change to one shows in the other.
	 */
	private List<INavTableColumnDescriptor> columns = null;
	/**
	 * A copy of the defaults built on first request, so changes to it leave defaultColumns
	 * untouched.
	 */
	private List<INavTableColumnDescriptor> availableColumns = null;
	private List<INavTableColumnDescriptor> defaultColumns = null;
	/**
	 * Created on the first call and never added to, so it stays empty.
	 */
	private List<INavTask> globalTasks = null;
	
	/**
	 * Default constructor.
	 */
	public OVAListCollection ()
	{
		fillTable();	
	}
	
	public INavTableColumnDescriptor newTableColumnDescriptor(
			byte[] byteArray) {
		// Rebuilds a column from its persisted bytes and resolves its label from the same resource
		// bundle the default columns use.
		NavTableColumnDescriptor _tempDesc = new NavTableColumnDescriptor(byteArray, 
				Thread.currentThread().getContextClassLoader(), 
				"com.ibm.director.im.console.nl.ImgSrvPortletResource"); //$NON-NLS-1$
	
		return _tempDesc;
	}
	
	public List<INavTableColumnDescriptor> getTableColumnDescriptors() {
		
		if (columns == null){
			columns = getDefaultTableColumnDescriptors();
		}
		return columns;
	}

	@Override
	public void setTableColumnDescriptors(List<INavTableColumnDescriptor> columns, 
			boolean notifyListeners) 
	{
		// The parent is told first. The local cache is then replaced, so later
		// getTableColumnDescriptors calls return this list instead of the defaults. Last, the list
		// is saved under COLUMN_PERSISTENCE_KEY.
		super.setTableColumnDescriptors(columns, notifyListeners);
		this.columns = columns;
		UsmiTableColumnPersistence.getInstance().setTableColumnDescriptors(COLUMN_PERSISTENCE_KEY, columns);
	}
	
	public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors() {
		if (availableColumns == null) {
			availableColumns = new ArrayList<INavTableColumnDescriptor>(16);
			availableColumns.addAll(getDefaultTableColumnDescriptors());
		}

		return availableColumns;
	}

	/**
	 * <pre>
	 * Returns the collection of NavTableColumnDescriptors that make up
	 * the default columns.
	 * </pre>
	 * @return the default column descriptors
	 */
	public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {
		if (defaultColumns == null) {
			defaultColumns = new ArrayList<INavTableColumnDescriptor>(16);
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			String bundle = "com.ibm.director.im.console.nl.ImgSrvPortletResource"; //$NON-NLS-1$

			// name 
			NavTableColumnDescriptor columnDesc = new NavTableColumnDescriptor(
					OVANavNode.PROPID_NAME,
					0,
					loader, bundle);
			// Only the name column gets a sort setting: ascending, priority 1, so the table opens
			// sorted by the short package name. The order of the add calls fixes the left-to-right
			// column order.
			columnDesc.setSortAscending(true);
			columnDesc.setSortPriority(1);
			defaultColumns.add(columnDesc);

			// virtual system type 
			columnDesc = new NavTableColumnDescriptor(
					OVANavNode.PROPID_VSYSTEM_TYPE,
					0, loader,
					bundle);
			defaultColumns.add(columnDesc);
			
			// disks
			columnDesc = new NavTableColumnDescriptor(
					OVANavNode.PROPID_DISKS,
					0, loader,
					bundle);
			defaultColumns.add(columnDesc);
				
			// os type
			columnDesc = new NavTableColumnDescriptor(
					OVANavNode.PROPID_OS,
					0, loader,
					bundle);
			defaultColumns.add(columnDesc);
			
			// annotation
			columnDesc = new NavTableColumnDescriptor(
					OVANavNode.PROPID_ANNOTATION,
					0, loader,
					bundle);
			defaultColumns.add(columnDesc);
			
		}
		return defaultColumns;
	}

	public List<INavTask> getGlobalTasks(INavCollectionSelection selection)
	throws NavException 
	{
		
		// The selection argument is not used, so every selection gets the same empty list.
		if (globalTasks == null) {
			globalTasks = new ArrayList<INavTask>();
		}

		return globalTasks;
	}

	/**
	 * Reloads the collection from the registered ova packages.
	 */
	public void refresh() {
		// fillTable adds nodes without checking for ones already present, so clearing first keeps
		// each package from appearing twice.
		clear();
		fillTable();
		fireCollectionChanged();
	}
	
	private void fillTable() {
		// get the registered ova package list from the bean and add it to 
		// the table

		// retrieve package info
		IMConsoleImportBean bean = IMConsoleImportBean.getInstance();
		Map<String, ImportObject> map = bean.getDirectorServerOVFPackages();
		
		// A null map leaves the table empty instead of failing. Each key becomes the node's id
		// and, without its directory, its display name; the value supplies the OVF envelope.
		if(map != null) {
			Set<String> keys = map.keySet();
			Iterator iterator = keys.iterator();
			while(iterator.hasNext()) {
				String key = (String)iterator.next();
				addNode(new OVANavNode(key, map.get(key)));
			}
		}
	
	}
}
