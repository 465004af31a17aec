/*
 * Turns a ParameterTable of storage mappings into two lists of StorageMappingTableRow beans: all
 * rows from the table's options, and the rows picked in its values. A selected row found among the
 * options rows shares the bean already built for it, so a change made through one list shows in
 * the other. The getters hand out new lists or arrays in the same row order. The remaining methods
 * scan the options rows to tell pool-only, volume-only and CLI/REST mappings apart.
 */
package com.ibm.vmcontrol.rf.power.utilities;

import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.power.Services;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright ()
public class StorageMappingTable implements com.ibm.director.im.common.customization.storage.StorageMappingTable
{
	private static final String CLASSNAME = Services.class.getName();	
	/** The logger. */
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	// All beans from the options, in table order. It is never null after construction and is empty
	// when the table or its options are null.
	private List<StorageMappingTableRow> mappingTable = null;
	// Beans for the selected rows, in values order; its entries may be the same objects that
	// mappingTable holds.
	private List<StorageMappingTableRow> mappingTableSelected = null;
	
	public StorageMappingTable(ParameterTable storageMappingTable)
	{
		
		mappingTable = new ArrayList<StorageMappingTableRow>();
		mappingTableSelected = new ArrayList<StorageMappingTableRow>();

		if(storageMappingTable != null)
		{
			// Maps each options ParameterList to its bean so the values loop can reuse it. If two
			// options rows give the same key, only the bean put last is kept.
			HashMap<ParameterList, StorageMappingTableRow> rawRowToBeanRow = new HashMap<ParameterList, StorageMappingTableRow>();
			
			// mappingTable is a list of all rows known about from the getStorageMapping
			ParameterList tableOptions = storageMappingTable.getOptions();
			if( tableOptions != null)
			{
				ParameterList[] rows = tableOptions.getNestedParameterLists();
				int i=0;
				if( logger.isLoggable(Level.FINEST) ) {
					logger.finest( "--------- adding rows for storagemapping table --------------------" );
				}
				StorageMappingTableRow rowObj = null;
				for( ParameterList row : rows)
				{
					rowObj = new StorageMappingTableRow(row);
					mappingTable.add(rowObj);
					if( logger.isLoggable(Level.FINEST) ) {
						logger.finest( "--------- storagemapping table row " + i + " : " +  rowObj.toString());
					}
					i ++;
										
					// Save this map because we need to use this for finding the
					// selected rows, because the selected rows are actually the OBJECT and
					// not some new object.
					rawRowToBeanRow.put(row, rowObj);
				}
				if( logger.isLoggable(Level.FINEST) ) {
					logger.finest( "--------- added " + i + " rows for storagemapping table --------------------" );
				}
			}
			
			// mappingTableSelected is a referent list of the rows selected from the getStorageMapping
			ParameterList tableValues = storageMappingTable.getValues();
			if( tableValues != null)
			{
				ParameterList[] rows = tableValues.getNestedParameterLists();
				int i=0;
				if( logger.isLoggable(Level.FINEST) ) {
					logger.finest( "--------- adding selected rows for storagemapping table --------------------" );
				}
				for( ParameterList row : rows)
				{
					// row is the same object as the matching row of the options table,
					// so reuse the bean built for it.
					StorageMappingTableRow rowObj = rawRowToBeanRow.get(row);
					// A selected row that was not among the options rows gets a new bean, added
					// only to the selected list, so edits to that bean are not seen through
					// mappingTable.
					if( rowObj == null)
					{
						// Shouldn't happen.
						rowObj = new StorageMappingTableRow(row);
						mappingTableSelected.add(rowObj);
						if( logger.isLoggable(Level.FINEST) ) {
							logger.finest( "--------- storagemapping selected table row " + i + " using newly constructed bean: " +  rowObj.toString());
						}
					}
					else
					{
						if( logger.isLoggable(Level.FINEST) ) {
							logger.finest( "--------- storagemapping selected table row " + i + " using bean from options table: " +  rowObj.toString());
						}
						mappingTableSelected.add(rowObj);
					}
						  
					i ++;
				}
				if( logger.isLoggable(Level.FINEST) ) {
					logger.finest( "--------- added " + i + " rows for selected storagemapping table --------------------" );
				}
			}
		}
	}

	
	public List<StorageMappingTableRow> getStorageMappingTableRows()
	{
		// Each call returns a new list, so adding or removing entries leaves the table unchanged,
		// but the beans are shared and their setters do change table rows.
		List<StorageMappingTableRow> retTable = new ArrayList<StorageMappingTableRow>();
		
		retTable.addAll(mappingTable);
		if( logger.isLoggable(Level.FINEST) ) {
			logger.finest( "------ There are " + retTable.size() +  " storagemapping options table row objects." );
		}
		return retTable;
	}

	public List<StorageMappingTableRow> getStorageMappingTableSelectedRows()
	{
		List<StorageMappingTableRow> retTable = new ArrayList<StorageMappingTableRow>();
		
		retTable.addAll(mappingTableSelected);
		if( logger.isLoggable(Level.FINEST) ) {
			logger.finest( "------ There are " + retTable.size() +  " storagemapping selected table row objects." );			
		}
		return retTable;
	}
	
	public ParameterList[] getStorageMappingOptionsTable()
	{
		// The array's length and order follow mappingTable, and each element is built by that
		// row's getStorageMappingTableRow().
		ParameterList[] storageMappingOptionsTable = new ParameterList[mappingTable.size()];

		int i = 0;
		for( StorageMappingTableRow row : mappingTable )
		{
			storageMappingOptionsTable[i] = row.getStorageMappingTableRow();
			i++;
		}
		if( logger.isLoggable(Level.FINEST) ) {
			logger.finest( "------ Returning " + i +  " storagemapping options table rows." );
		}

		return storageMappingOptionsTable;
	}

	public ParameterList[] getStorageMappingSelectedTable()
	{
		ParameterList[] storageMappingSelectedTable = new ParameterList[mappingTableSelected.size()];

		int i = 0;
		for( StorageMappingTableRow row : mappingTableSelected )
		{
			storageMappingSelectedTable[i] = row.getStorageMappingTableRow();
			i++;
		}
		if( logger.isLoggable(Level.FINEST) ) {
			logger.finest( "------ Returning " + i +  " storagemapping selected table rows." );
		}	
		
		return storageMappingSelectedTable;
	}
	
	
	// true if no row is a volume mapping
	public boolean isPoolOnlyMapping()
	{
		// Scans only the options rows and stops at the first volume mapping. An empty table
		// returns true here and from isVolumeOnlyMapping() as well.
		for( StorageMappingTableRow row : getStorageMappingTableRows())
		{
			if (row.isVolumeMapping())
			{
				return false;
			}
		}
		return true;
	}

	// go throught the table and look for false
	public boolean isVolumeOnlyMapping()
	{
		// Returns false at the first options row that is not a volume mapping.
		for( StorageMappingTableRow row : getStorageMappingTableRows())
		{
			if (!(row.isVolumeMapping()))
			{
				return false;
			}
		}
		return true;
	}

	public void dumpTableRows()
	{
		logger.finest( "--------- Dump row objects for storagemapping options table --------------------" );
		int i = 0;
		for( StorageMappingTableRow row : mappingTable)
		{
			logger.finest("--------- row " + i );
			logger.finest( row.toString() );
			i++;
		}
		logger.finest( "--------- storagemapping table has " + i + " row objects --------------------" );
	}

	// true if any row came from a CLI/REST disk assignment mapping table
	public boolean areAnyRowsCLIRESTMapped()
	{
		// Checks only mappingTable, not the selected list, and returns true at the first row where
		// either disk assignment check holds; an empty table returns false.
		for( StorageMappingTableRow row : mappingTable)
		{
			if( row.isDiskAssignmentCLIRESTMappingToExistingDisksTable())
				return true;
			if( row.isDiskAssignmentCLIRESTMappingToPoolTable())
				return true;
		}
		return false;
	}
}
