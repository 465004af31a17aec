/*
 * Holds pool storage rows taken from a ParameterTable in two groups: option rows from getOptions
 * and selected rows from getValues. At construction, both groups are filtered by NPIV and by free
 * space. Option rows are kept in a list and in lookups by pool OID and by row index, while
 * selected rows have a list and an OID lookup only. Adding or removing an option row updates its
 * list and both maps together. The getters return copies of the lists, or ParameterList arrays
 * rebuilt from the rows, for the storage table interface.
 */
package com.ibm.vmcontrol.rf.power.utilities;

import com.ibm.director.im.common.customization.storage.TableRow;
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

@Copyright("\n\nLicensed Materials - Property of ExampleSoft\n\n(C) Copyright ExampleSoft 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExampleSoft.\n\n\n")
public class PoolStoragesTable implements com.ibm.director.im.common.customization.storage.PoolStoragesTable {

	/**
	 * The logger takes its name from the Services class, so its messages appear under that name
	 * rather than under this class.
	 */
	private static final String CLASSNAME = Services.class.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Holds the option rows in insertion order; poolOidMap and poolIndexMap key the same row
	 * objects by pool OID and by row index.
	 */
	private List<PoolStoragesTableRow> poolTable = null;
	/**
	 * Holds the selected rows, which have an OID map but no index map, so selected rows cannot be
	 * found by index.
	 */
	private List<PoolStoragesTableRow> poolTableSelected = null;
	private HashMap<Long,PoolStoragesTableRow> poolOidMap = null;	
	private HashMap<Long,PoolStoragesTableRow> poolOidMapSelected = null;	
	private HashMap<Long,PoolStoragesTableRow> poolIndexMap = null;

	/**
	 * With a minimum of zero and NPIV off, this keeps every row whose free space is not negative.
	 */
	public PoolStoragesTable(ParameterTable poolStoragesTable) {
		createPoolTable(poolStoragesTable,0L,false);
	}
	
	/**
	 * unmappedDiskSize is unboxed at each comparison, so it must not be null whenever the table
	 * yields rows to compare.
	 */
	public PoolStoragesTable(ParameterTable poolStoragesTable,Long unmappedDiskSize, boolean isNPIV) {
		createPoolTable(poolStoragesTable,unmappedDiskSize,isNPIV);
	}	
		
	/**
	 * Starts with empty containers so that option rows can be added with addPoolStoragesTableRow;
	 * no method here fills the selected containers after construction.
	 */
	public PoolStoragesTable() {
    	poolTable = new ArrayList<PoolStoragesTableRow>();
    	poolOidMap = new HashMap<Long,PoolStoragesTableRow>();
    	poolTableSelected = new ArrayList<PoolStoragesTableRow>();
    	poolOidMapSelected = new HashMap<Long,PoolStoragesTableRow>();
		poolIndexMap = new HashMap<Long,PoolStoragesTableRow>();
   	
	    if (logger.isLoggable(Level.FINEST)) {
	    	logger.finest("--------- Created new empty poolstorages table --------------------");
	    }
	}


	/**
	 * Builds the option and selected row containers from the pool storage table,
	 * skipping rows that are not NPIV when NPIV is required and rows whose free
	 * space is below the unmapped disk size. The table or its parts may be empty.
	 * 
	 * @param poolStoragesTable
	 */
	private void createPoolTable(ParameterTable poolStoragesTable,Long unmappedDiskSize, boolean isNPIV) {
    	// Every container is created new first, so the object stays usable with empty lookups even
    	// when the table, its options or its values are null.
    	poolTable = new ArrayList<PoolStoragesTableRow>();
    	poolOidMap = new HashMap<Long,PoolStoragesTableRow>();
    	poolTableSelected = new ArrayList<PoolStoragesTableRow>();
    	poolOidMapSelected = new HashMap<Long,PoolStoragesTableRow>();
		poolIndexMap = new HashMap<Long,PoolStoragesTableRow>();
		long poolSize = 0L;
	
		if (poolStoragesTable != null) {
			ParameterList tableOptions = poolStoragesTable.getOptions();
		    if (tableOptions != null) {
			    ParameterList[] rows = tableOptions.getNestedParameterLists();
			    int i = 0;
			    
			    if (logger.isLoggable(Level.FINEST)) {
			    	logger.finest("--------- adding rows for poolstorages table --------------------");
			    }
			    PoolStoragesTableRow rowObj = null;
			    // For example, with isNPIV true and unmappedDiskSize 1024, a non-NPIV row is
			    // dropped, an NPIV row with 512 MB free is dropped, and one with 2048 MB free is
			    // kept.
			    for (ParameterList row : rows) {
			    	rowObj = new PoolStoragesTableRow(row);
			    	if ((isNPIV) && (!rowObj.isNPIV())) {
			    		if (logger.isLoggable(Level.FINEST)) {
					    	logger.finest("--------- filtering out poolstorages table row as not NPIV:" + rowObj.toString());			    			
			    		}
			    	} else {
			    		poolSize = rowObj.getFreeSpaceMB();
			    		// Free space equal to the minimum passes. A later row with the same pool
			    		// OID or row index replaces the earlier map entry, while the list keeps
			    		// both rows.
			    		if (poolSize >= unmappedDiskSize ) {
				    		poolTable.add(rowObj);
				    		poolOidMap.put(rowObj.getPoolOID(),rowObj);
				    		poolIndexMap.put(rowObj.getRowIndex(),rowObj);
				    		
				    		if (logger.isLoggable(Level.FINEST)) {
				    			logger.finest("--------- poolstorages table row " + i + " : " + rowObj.toString());
				    		}
				    		// i counts only the kept rows, so the logged number is the row's
				    		// position in poolTable, not in the source table.
				    		i++;
			    		} else {
				    		if (logger.isLoggable(Level.FINEST)) {
				    			logger.finest("--------- poolstorages table row  pool size " + poolSize + " less than " + unmappedDiskSize.longValue() + " so filtered out: " + rowObj.toString());
				    		}			    			
			    		}
			    	}
			    }
			    
			    if (logger.isLoggable(Level.FINEST)) {
			    	logger.finest("--------- added " + i + " rows for poolstorages table --------------------");
			    }
		    }
		    // Selected rows pass the same two filters, but they are stored only in the selected
		    // list and the selected OID map.
		    ParameterList tableValues = poolStoragesTable.getValues();
		    if (tableValues != null) {
			    ParameterList[] rows = tableValues.getNestedParameterLists();
			    int i = 0;
			    
			    if (logger.isLoggable(Level.FINEST)) {
			    	logger.finest("--------- adding selected rows for poolstorages table --------------------");
			    }
			    PoolStoragesTableRow rowObj = null;
			    for (ParameterList row : rows) {
			    	rowObj = new PoolStoragesTableRow(row);
			    	if ((isNPIV) && (!rowObj.isNPIV())) {
			    		if (logger.isLoggable(Level.FINEST)) {
					    	logger.finest("--------- filtering out poolstorages selected table row as not NPIV:" + rowObj.toString());			    			
			    		}
			    	} else {
			    		// compare the selected row free space in MB, as for option rows
			    		poolSize = rowObj.getFreeSpaceMB();
			    		// A row is kept only if its free space in MB is at least
			    		// unmappedDiskSize.
			    		if (poolSize >= unmappedDiskSize ) {
				    		poolTableSelected.add(rowObj);
				    		poolOidMapSelected.put(rowObj.getPoolOID(),rowObj);
				    		
				    		if (logger.isLoggable(Level.FINEST)) {
				    			logger.finest("--------- poolstorages selected table row " + i + " : " + rowObj.toString());
				    		}
				    		i++;
			    		}
			    	}
			    }
			    
			    if (logger.isLoggable(Level.FINEST)) {
			    	logger.finest("--------- added " + i + " rows for selected poolstorages table --------------------");
			    }
		    }
		}
	}
	
	public List<PoolStoragesTableRow> getPoolStoragesTableRows() {
		// Returns a new list holding the same row objects: adding to or removing from it leaves
		// the table unchanged, but changes made to a row are shared.
		List<PoolStoragesTableRow> retTable = new ArrayList<PoolStoragesTableRow>();
    	retTable.addAll(poolTable);
    	
        if (logger.isLoggable(Level.FINEST)) {
        	logger.finest("------ There are " + retTable.size() + " poolstorages options table row objects." );
        }
		return retTable;
	}

	public List<PoolStoragesTableRow> getPoolStoragesTableSelectedRows() {
		List<PoolStoragesTableRow> retTable = new ArrayList<PoolStoragesTableRow>();
    	retTable.addAll(poolTableSelected);
    	
        if (logger.isLoggable(Level.FINEST)) {
        	logger.finest("------ There are " + retTable.size() + " poolstorages selected table row objects." );
        }
		return retTable;
	}
	
	
	/**
	 * Touches only the option containers, keeping the list and both option maps in step; the
	 * selected rows are not affected.
	 */
	public void addPoolStoragesTableRow(PoolStoragesTableRow row) {
		poolTable.add(row);
		poolOidMap.put(row.getPoolOID(),row);
		poolIndexMap.put(row.getRowIndex(),row);
		
	    if (logger.isLoggable(Level.FINEST)) {
	    	logger.finest("--------- Added new poolstorages table row: " + row.toString());
	    }
	}

	
	/**
	 * Looks only at option rows; use isPoolStoragesTableSelectedMapOid to check selected rows.
	 */
	public boolean isPoolStoragesTableMapByOid (Long poolOID) {
	   	if (poolOidMap.containsKey(poolOID)) {
		    if (logger.isLoggable(Level.FINEST)) {
		    	logger.finest("--------- poolstorages table row map found for pool OID " + Long.toString(poolOID.longValue()) + " : " + poolOidMap.get(poolOID).toString() );
		    }
	   		return true;
	   	} else {
		    if (logger.isLoggable(Level.FINEST)) {
		    	logger.finest("--------- poolstorages table did not have row map for pool OID " + Long.toString(poolOID.longValue()) );
		    }
	   		return false;
	   	}
	}
	
	@Override
	public PoolStoragesTableRow getPoolStoragesTableRowByOid(Long poolOID) {
	   	if (poolOidMap.containsKey(poolOID)) {
		    if (logger.isLoggable(Level.FINEST)) {
		    	logger.finest("--------- poolstorages table row map found for pool OID " + Long.toString(poolOID.longValue()) + " : " + poolOidMap.get(poolOID).toString() );
		    }
	   		return poolOidMap.get(poolOID);
	   	} else {
		    if (logger.isLoggable(Level.FINEST)) {
		    	logger.finest("--------- poolstorages table did not have row map for pool OID " + Long.toString(poolOID.longValue()) );
		    }
	   		return null;
	   	}
	}

	/**
	 * Looks the row up by OID first so that its row index can clear the index map entry too; an
	 * unknown OID leaves everything unchanged.
	 */
	public void removePoolStoragesTableRowByOid(Long poolOID) {
	   	if (poolOidMap.containsKey(poolOID)) {
	   		PoolStoragesTableRow row = poolOidMap.get(poolOID);
		    if (logger.isLoggable(Level.FINEST)) {
		    	logger.finest("--------- REMOVING poolstorages table row and map found for pool OID " + Long.toString(poolOID.longValue()) + " : " + poolOidMap.get(poolOID).toString() );
		    }
		    poolOidMap.remove(poolOID);
		    poolTable.remove(row);
		    poolIndexMap.remove(row.getRowIndex());
	   	} else {
		    if (logger.isLoggable(Level.FINEST)) {
		    	logger.finest("---------  did not remove poolstorages table - did not have row and map for pool OID " + Long.toString(poolOID.longValue()) );
		    }
	   	}
	}

	/**
	 * Only option rows kept at construction or added through addPoolStoragesTableRow are indexed.
	 */
	public boolean isPoolStoragesTableMapByIndex (Long rowIndex) {
	   	if (poolIndexMap.containsKey(rowIndex)) {
		    if (logger.isLoggable(Level.FINEST)) {
		    	logger.finest("--------- poolstorages table row map found for pool row index " + Long.toString(rowIndex.longValue()) + " : " + poolIndexMap.get(rowIndex).toString() );
		    }
	   		return true;
	   	} else {
		    if (logger.isLoggable(Level.FINEST)) {
		    	logger.finest("--------- poolstorages table did not have row map for pool row index " + Long.toString(rowIndex.longValue()) );
		    }
	   		return false;
	   	}
	}
	
	@Override
	public PoolStoragesTableRow getPoolStoragesTableRowByIndex(Long rowIndex) {
	   	if (poolIndexMap.containsKey(rowIndex)) {
		    if (logger.isLoggable(Level.FINEST)) {
		    	logger.finest("--------- poolstorages table row map found for pool row index " + Long.toString(rowIndex.longValue()) + " : " + poolIndexMap.get(rowIndex).toString() );
		    }
	   		return poolIndexMap.get(rowIndex);
	   	} else {
		    if (logger.isLoggable(Level.FINEST)) {
		    	logger.finest("--------- poolstorages table did not have row map for pool row index " + Long.toString(rowIndex.longValue()) );
		    }
	   		return null;
	   	}
	}
	
	/**
	 * Looks only at selected rows, never at option rows.
	 */
	public boolean isPoolStoragesTableSelectedMapOid(Long poolOID) {
	   	if (poolOidMapSelected.containsKey(poolOID)) {
		    if (logger.isLoggable(Level.FINEST)) {
		    	logger.finest("--------- poolstorages table selected row found for pool OID " + Long.toString(poolOID.longValue()) + " : " + poolOidMapSelected.get(poolOID).toString() );
		    }
	   		return true;
	   	} else {
		    if (logger.isLoggable(Level.FINEST)) {
		    	logger.finest("--------- poolstorages table did not have selected row for pool OID " + Long.toString(poolOID.longValue()) );
		    }
	   		return false;
	   	}		
	}
	
	/**
	 * Returns null when no selected row has this OID.
	 */
	public PoolStoragesTableRow getPoolStoragesTableSelectedRowByOid(Long poolOID) {
	   	if (poolOidMapSelected.containsKey(poolOID)) {
		    if (logger.isLoggable(Level.FINEST)) {
		    	logger.finest("--------- poolstorages table selected row map found for pool OID " + Long.toString(poolOID.longValue()) + " : " + poolOidMapSelected.get(poolOID).toString() );
		    }
	   		return poolOidMapSelected.get(poolOID);
	   	} else {
		    if (logger.isLoggable(Level.FINEST)) {
		    	logger.finest("--------- poolstorages table did not have selected row map for pool OID " + Long.toString(poolOID.longValue()) );
		    }
	   		return null;
	   	}		
	}
	
	/**
	 * Turns each option row back into its ParameterList in list order. The array length equals the
	 * number of option rows, so an empty table gives an array of length zero.
	 */
	public ParameterList[] getPoolStoragesOptionsTable() {
        ParameterList[] poolStoragesOptionsTable = new ParameterList[poolTable.size()];
        int i = 0;
        for (PoolStoragesTableRow row : poolTable) {
        	poolStoragesOptionsTable[i] = row.getPoolStoragesTableRow();
        	i++;
        }
        
        if (logger.isLoggable(Level.FINEST)) {
        	logger.finest("------ Returning " + i + " poolstorages options table rows." );
        }
		return poolStoragesOptionsTable;
	}
	
	/**
	 * Works like getPoolStoragesOptionsTable, but over the selected rows.
	 */
	public ParameterList[] getPoolStoragesSelectionsTable() {
        ParameterList[] poolStoragesSelectedTable = new ParameterList[poolTableSelected.size()];
        int i = 0;
        for (PoolStoragesTableRow row : poolTableSelected) {
        	poolStoragesSelectedTable[i] = row.getPoolStoragesTableRow();
        	i++;
        }
        
        if (logger.isLoggable(Level.FINEST)) {
        	logger.finest("------ Returning " + i + " poolstorages selected table rows." );
        }
		return poolStoragesSelectedTable;
	}
	
    /**
     * Logs each option row with its position but leaves out selected rows. It calls logger.finest
     * directly, without the isLoggable check used elsewhere.
     */
    public void dumpTableRows()
    {
        logger.finest("--------- Dump row objects for poolstorages options table --------------------");
        int i = 0;
        for (PoolStoragesTableRow row: poolTable) {
        	logger.finest("--------- row " + i);
        	logger.finest(row.toString());
        	i++;
        }
        logger.finest("--------- poolstorages table has " + i + " row objects --------------------");

    }

	/**
	 * Meets the interface by returning the copied option list.
	 */
	public List<? extends TableRow> getOptionRows() {
		return getPoolStoragesTableRows();
	}

	/**
	 * Meets the interface by returning the copied selected list.
	 */
	public List<? extends TableRow> getSelectedRows() {
		return getPoolStoragesTableSelectedRows();
	}
}
