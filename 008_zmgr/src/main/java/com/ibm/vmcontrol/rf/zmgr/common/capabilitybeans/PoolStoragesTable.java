package com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans;

import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("")

/**
 * Bean table object that holds lists of PoolStoragesTableRows. Maps and 
 * lists are used to give direct accessor to the rows by Row Index and by
 * pool OID.
 */
public class PoolStoragesTable implements
		com.ibm.director.im.common.customization.storage.PoolStoragesTable {

	private static final String CLASSNAME = PoolStoragesTable.class.getName();
	private static Logger logger = Log.logger;
    
    /**
     * poolTable and poolTableSelected keep row order and duplicates. The three maps are HashMaps
     * keyed by Long, so when an OID or index repeats, the last row put wins, while the lists still
     * hold every row.
     */
    private List<PoolStoragesTableRow> poolTable = null;
    private List<PoolStoragesTableRow> poolTableSelected = null;
    /**
     * poolOidMap holds the option rows, and also the selected rows when the table is built from
     * lists. poolOidMapSelected holds only selected rows, and poolIndexMap only option rows.
     */
    private Map<Long,PoolStoragesTableRow> poolOidMap = null;
    private Map<Long,PoolStoragesTableRow> poolOidMapSelected = null;
    private Map<Long,PoolStoragesTableRow> poolIndexMap = null;
	
	/**
	 * Both lists are copied into new ArrayLists, so later changes to the caller's lists do not
	 * reach this table; the row objects themselves are shared. Neither list may be null, since
	 * ArrayList.addAll throws NullPointerException on null.
	 */
	public PoolStoragesTable(List<PoolStoragesTableRow> options, List<PoolStoragesTableRow> selections) {
		poolTable = new ArrayList<PoolStoragesTableRow>();
    	poolTableSelected = new ArrayList<PoolStoragesTableRow>();
		poolTable.addAll(options);
		poolTableSelected.addAll(selections);
		buildMaps();
	}

	/**
	 * Options become option rows and values become selected rows. A null table gives an empty
	 * table.
	 */
	public PoolStoragesTable(ParameterTable poolStoragesTable) {
		createPoolTable(poolStoragesTable);
	}

	private void buildMaps() {
		poolOidMap = new HashMap<Long,PoolStoragesTableRow>();
		poolOidMapSelected = new HashMap<Long,PoolStoragesTableRow>();
		poolIndexMap = new HashMap<Long,PoolStoragesTableRow>();
		for (PoolStoragesTableRow rowObj: poolTable) {
			poolOidMap.put(rowObj.getPoolOID(), rowObj);
			poolIndexMap.put(rowObj.getRowIndex(), rowObj);
		}
		// This runs after the option loop, so for an OID present in both lists, lookups by OID
		// return the selected row object.
		for (PoolStoragesTableRow rowObj: poolTableSelected) {
			poolOidMap.put(rowObj.getPoolOID(), rowObj);
			poolOidMapSelected.put(rowObj.getPoolOID(), rowObj);
		}
	}
	
	private void createPoolTable(ParameterTable poolStoragesTable) {
        final String methodName = "createPoolTable";
        PoolStoragesTableRow rowObj = null;

        // All five collections are created before any null check, so every getter works on an
        // empty table even when the input, its options or its values are null.
        poolTable = new ArrayList<PoolStoragesTableRow>();
        poolTableSelected = new ArrayList<PoolStoragesTableRow>();
		poolOidMap = new HashMap<Long,PoolStoragesTableRow>();
		poolOidMapSelected = new HashMap<Long,PoolStoragesTableRow>();
		poolIndexMap = new HashMap<Long,PoolStoragesTableRow>();
		if (poolStoragesTable != null) {
	        // build the pool storages table from the options table
	        ParameterList tableOptions = poolStoragesTable.getOptions();
	        if (tableOptions != null) {
	        	ParameterList[] rows = tableOptions.getNestedParameterLists();
	            
			    int i = 0;
		        if (logger.isLoggable(Level.FINEST)) {
		            logger.logp(Level.FINEST, CLASSNAME, 
		                	methodName, "--------- adding rows for poolstorages table --------------------");
		        }
			  
			    // Each nested list must carry parameters 248, 1, 2, 3 and 4 with the types
			    // PoolStoragesTableRow casts them to. i only counts rows for the trace messages.
			    for (ParameterList row: rows) {
			    	rowObj = new PoolStoragesTableRow(row);
			    	poolTable.add(rowObj);
			    	poolOidMap.put(rowObj.getPoolOID(), rowObj);
			    	poolIndexMap.put(rowObj.getRowIndex(), rowObj);
			        if (logger.isLoggable(Level.FINEST)) {
			            logger.logp(Level.FINEST, CLASSNAME, 
			                	methodName, "--------- poolstorages table row " + i + " : " + rowObj.toString());
			        }
			        i++;
			    }
			    if (logger.isLoggable(Level.FINEST)) {
			        logger.logp(Level.FINEST, CLASSNAME, 
			                methodName, "--------- added " + i + " rows for poolstorages table --------------------");
			    }
	        }

	        // build the selected rows from the values element
	        ParameterList tableValues = poolStoragesTable.getValues();
	        if (tableValues != null) {

	        	ParameterList[] rows = tableValues.getNestedParameterLists();
	            
			    int i = 0;
		        if (logger.isLoggable(Level.FINEST)) {
		            logger.logp(Level.FINEST, CLASSNAME, 
		                	methodName, "--------- adding selected rows for poolstorages table --------------------");
		        }
			  
			    // Here selected rows go only into poolTableSelected and poolOidMapSelected. So
			    // poolOidMap holds just option rows, and the OID lookups on it answer for options
			    // only.
			    for (ParameterList row: rows) {
			    	rowObj = new PoolStoragesTableRow(row);
			    	poolTableSelected.add(rowObj);
			    	poolOidMapSelected.put(rowObj.getPoolOID(), rowObj);
			        if (logger.isLoggable(Level.FINEST)) {
			            logger.logp(Level.FINEST, CLASSNAME, 
			                	methodName, "--------- poolstorages selected table row " + i + " : " + rowObj.toString());
			        }
			        i++;
			    }
			    if (logger.isLoggable(Level.FINEST)) {
			        logger.logp(Level.FINEST, CLASSNAME, 
			                methodName, "--------- added " + i + " rows for selected poolstorages table --------------------");
			    }
	        }
		}
	}
	
	/**
	 * Return a list of all the options PoolStoragesTableRow objects.
	 * @return list of all option PoolStoragesTableRow objects
	 */
    public List<PoolStoragesTableRow> getOptionRows() {
        final String methodName = "getOptionRows";

        // The list returned is new, so adding or removing entries does not change the table. The
        // row objects are the table's own, though, so setters on them do.
        List<PoolStoragesTableRow> retTable = new ArrayList<PoolStoragesTableRow>();

        retTable.addAll(poolTable);

        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, 
                methodName, "------ There are " + retTable.size() + " poolstorages options table row objects.");
        }
        return retTable;
    }

	/* (non-Javadoc)
	 * @see com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.PoolStoragesTable#getSelectedRows()
	 */
	@Override
	public List<PoolStoragesTableRow> getSelectedRows() {
        final String methodName = "getSelectedRows";

        List<PoolStoragesTableRow> retTable = new ArrayList<PoolStoragesTableRow>();

        retTable.addAll(poolTableSelected);

        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, 
                methodName, "------ There are " + retTable.size() + " poolstorages selected table row objects.");
        }
        return retTable;
	}
	
	
    /**
     * Returns true if the storage table option rows map to a specific pool OID.
     * @param poolOID is the pool OID of the storage pool
     * @return true if the row map exists, false otherwise.
     */
	public boolean isPoolStoragesTableMapByOid(Long poolOID) {
        final String methodName = "isPoolStoragesTableMapByOid";

        if ( poolOidMap.containsKey(poolOID) ) {
	        if (logger.isLoggable(Level.FINEST)) {
	            logger.logp(Level.FINEST, CLASSNAME, 
	                methodName, "--------- poolstorages table row map found for pool OID " + Long.toString(poolOID)
	                	+ " : " + poolOidMap.get(poolOID).toString());
	        }
        	return true;
        } else {
	        if (logger.isLoggable(Level.FINEST)) {
	            logger.logp(Level.FINEST, CLASSNAME, 
	                methodName, "--------- poolstorages table did not have row map for pool OID " + Long.toString(poolOID));
	        }
        	return false;
        }
	}

	/**
	 * Returns null rather than throwing when no row has this OID.
	 */
	@Override
	public PoolStoragesTableRow getPoolStoragesTableRowByOid(Long poolOID) {
        final String methodName = "getPoolStoragesTableRowByOid";

        if ( poolOidMap.containsKey(poolOID) ) {
	        if (logger.isLoggable(Level.FINEST)) {
	            logger.logp(Level.FINEST, CLASSNAME, 
	                methodName, "--------- poolstorages table row map found for pool OID " + Long.toString(poolOID)
	                	+ " : " + poolOidMap.get(poolOID).toString());
	        }
        	return poolOidMap.get(poolOID);
        } else {
	        if (logger.isLoggable(Level.FINEST)) {
	            logger.logp(Level.FINEST, CLASSNAME, 
	                methodName, "--------- poolstorages table did not have row map for pool OID " + Long.toString(poolOID));
	        }
        	return null;
        }
    }

    /**
     * Remove storage pool row from the table and remove the maps for the pool.
     * @param poolOID is the pool OID of the storage pool to remove.
     */
	public void removePoolStoragesTableRowByOid(Long poolOID) {
        final String methodName = "removePoolStoragesTableRowByOid";
        PoolStoragesTableRow row = null;

        // Only the option list and the OID and index maps change. A matching entry in
        // poolTableSelected and poolOidMapSelected stays.
        if ( poolOidMap.containsKey(poolOID) ) {
        	// The row is fetched before removal because its row index is needed to clear
        	// poolIndexMap.
        	// poolOidMap may hold the selected row for this OID, so the option row is looked up in
        	// poolTable, the last match winning as it does in the maps.
        	for (PoolStoragesTableRow optionRow: poolTable) {
        		if (poolOID.equals(optionRow.getPoolOID())) {
        			row = optionRow;
        		}
        	}
	        if (logger.isLoggable(Level.FINEST)) {
	            logger.logp(Level.FINEST, CLASSNAME, 
	                methodName, "--------- REMOVING poolstorages table row and map found for pool OID " + Long.toString(poolOID)
	                	+ " : " + poolOidMap.get(poolOID).toString());
	        }
        	poolOidMap.remove(poolOID);
            // List.remove uses equals, which PoolStoragesTableRow does not override, so only the
            // exact option row found above is removed.
            if (row != null) {
                poolTable.remove(row);
                poolIndexMap.remove(row.getRowIndex());
            }
        } else {
	        if (logger.isLoggable(Level.FINEST)) {
	            logger.logp(Level.FINEST, CLASSNAME, 
	                methodName, "---------  did not remove poolstorages table - did not have row and map for pool OID " + Long.toString(poolOID));
	        }
        }
    }

   /**
     * Returns true if the storage table option rows map to a specific pool Index.
     * @param rowIndex is the row index of the storage pool
     * @return true if the row map exists, false otherwise.
     */
	public boolean isPoolStoragesTableMapByIndex(Long rowIndex) {
        final String methodName = "isPoolStoragesTableMapByIndex";

        if ( poolIndexMap.containsKey(rowIndex) ) {
	        if (logger.isLoggable(Level.FINEST)) {
	            logger.logp(Level.FINEST, CLASSNAME, 
	                methodName, "--------- poolstorages table row map found for pool row index " + Long.toString(rowIndex)
	                	+ " : " + poolIndexMap.get(rowIndex).toString());
	        }
        	return true;
        } else {
	        if (logger.isLoggable(Level.FINEST)) {
	            logger.logp(Level.FINEST, CLASSNAME, 
	                methodName, "--------- poolstorages table did not have row map for pool row index " + Long.toString(rowIndex));
	        }
        	return false;
        }
	}

	/**
     * Return a specific PoolStoragesTableRow for a given row Index.
     * @param rowIndex is the index of the row in the table
     * @return the PoolStoragesTableRow that maps to the row index supplied.
     */
	@Override
	public PoolStoragesTableRow getPoolStoragesTableRowByIndex(Long rowIndex) {
        final String methodName = "getPoolStoragesTableRowByIndex";

        if ( poolIndexMap.containsKey(rowIndex) ) {
	        if (logger.isLoggable(Level.FINEST)) {
	            logger.logp(Level.FINEST, CLASSNAME, 
	                methodName, "--------- poolstorages table row map found for pool row index " + Long.toString(rowIndex) 
	                	+ " : " + poolIndexMap.get(rowIndex).toString());
	        }
        	return poolIndexMap.get(rowIndex);
        } else {
	        if (logger.isLoggable(Level.FINEST)) {
	            logger.logp(Level.FINEST, CLASSNAME, 
	                methodName, "--------- poolstorages table did not have row map for pool row index " + Long.toString(rowIndex));
	        }
        	return null;
        }
    }

    /**
     * Returns true if the storage table selected rows map to a specific pool OID.
     * @param poolOID is the pool OID of the storage pool
     * @return true if the row map exists, false otherwise.
     */
	public boolean isPoolStoragesTableSelectedMapOid(Long poolOID) {
        final String methodName = "isPoolStoragesTableSelectedMapOid";

        if ( poolOidMapSelected.containsKey(poolOID) ) {
	        if (logger.isLoggable(Level.FINEST)) {
	            logger.logp(Level.FINEST, CLASSNAME, 
	                methodName, "--------- poolstorages table selected row found for pool OID " + Long.toString(poolOID)
	                	+ " : " + poolOidMapSelected.get(poolOID).toString());
	        }
        	return true;
        } else {
	        if (logger.isLoggable(Level.FINEST)) {
	            logger.logp(Level.FINEST, CLASSNAME, 
	                methodName, "--------- poolstorages table did not have selected row for pool OID " + Long.toString(poolOID));
	        }
        	return false;
        }
		
	}
	
	/**
     * Return a specific selected PoolStoragesTableRow for a given pool OID. 
     * @param poolOID is the pool OID of the row to get
     * @return the PoolStoragesTableRow that maps to the pool OID supplied.
     */
	public PoolStoragesTableRow getPoolStoragesTableSelectedRowByOid(Long poolOID) {
        final String methodName = "getPoolStoragesTableSelectedRowByOid";

        if ( poolOidMapSelected.containsKey(poolOID) ) {
	        if (logger.isLoggable(Level.FINEST)) {
	            logger.logp(Level.FINEST, CLASSNAME, 
	                methodName, "--------- poolstorages table selected row map found for pool OID " + Long.toString(poolOID) 
	                	+ " : " + poolOidMapSelected.get(poolOID).toString());
	        }
        	return poolOidMapSelected.get(poolOID);
        } else {
	        if (logger.isLoggable(Level.FINEST)) {
	            logger.logp(Level.FINEST, CLASSNAME, 
	                methodName, "--------- poolstorages table did not have selected row map for pool OID " + Long.toString(poolOID));
	        }
        	return null;
        }
    }

    /**
	 * Get an array of parameter list objects that contain the rows of
	 * all pools in the storage options table.
	 * @return array of Parameter list objects, one for each row
	 */
	public ParameterList[] getOptionRowsParameterList() {
    	final String methodName = "getOptionRowsParameterList";

        // Each element is the row's saved ParameterList updated in place from the bean fields, not
        // a copy. A row made with the no-argument constructor has no saved list and throws
        // NullPointerException here.
        ParameterList[] poolStoragesOptionsTable = new ParameterList[poolTable.size()];
    	int i = 0;
    	for (PoolStoragesTableRow row: poolTable) {
        	poolStoragesOptionsTable[i] = row.getPoolStoragesTableRow();
        	i++;
    	}
    	
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, 
                methodName, "------ Returning " + i + " poolstorages options table rows.");
        }

    	return poolStoragesOptionsTable;					
    }

	/**
	 * Get an array of parameter list objects that contain the rows of
	 * all pools in the storage selected table.
	 */
	public ParameterList[] getSelectedRowsParameterList() {
    	final String methodName = "getSelectedRowsParameterList";

        // Works as getOptionRowsParameterList does, over the selected rows.
        ParameterList[] poolStoragesSelectedTable = new ParameterList[poolTableSelected.size()];
    	int i = 0;
    	for (PoolStoragesTableRow row: poolTableSelected) {
        	poolStoragesSelectedTable[i] = row.getPoolStoragesTableRow();
        	i++;
    	}
    	
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, 
                methodName, "------ Returning " + i + " poolstorages selected table rows.");
        }

    	return poolStoragesSelectedTable;					
    }

    /**
     * Trace method to dump the options table rows.
     */
	@Override
	public void dumpTableRows() {
    	final String methodName = "dumpTableRows";

        // Only option rows are dumped; selected rows are not.
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, 
                methodName, "--------- Dump row objects for poolstorages options table --------------------");
	        int i = 0;
	        for (PoolStoragesTableRow row: poolTable) {
	            logger.logp(Level.FINEST, CLASSNAME, 
	                methodName, "row[" + i + "] " + row.toString());
	            i++;
			}
	        logger.logp(Level.FINEST, CLASSNAME, 
	            methodName, "--------- poolstorages table has " + i + " row objects --------------------");
        }
	}

}
