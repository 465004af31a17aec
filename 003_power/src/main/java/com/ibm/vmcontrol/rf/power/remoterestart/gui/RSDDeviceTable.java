/*
 * Turns a ParameterTable of reserved storage devices into two lists of RSDDeviceTableRow beans:
 * every option row, and the rows currently selected. The constructor builds both lists from the
 * table's options and values. When a selected row maps to an option, it reuses that option's bean,
 * so the same object can sit in both lists. Later calls change the selection through
 * setSelectedRow or autoSelectRow, each of which keeps at most one row. Other calls hand rows back
 * as copied lists or as arrays of each bean's saved ParameterList.
 */
package com.ibm.vmcontrol.rf.power.remoterestart.gui;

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

/*
 * This class extracts information from the incoming parametertable and parses it
 * for the remote restart user interface. It maps everything to an RSDDeviceTableRow
 * object. It also sets the selected row.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class RSDDeviceTable {

	private static final String CLASSNAME = Services.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger
			.getLogger(CLASSNAME), "Power");
	private static final String TABLE_SHORT_NAME = "rsdDevice";

	// This is the list of displayable RSD disks, taken from the options table
	private List <RSDDeviceTableRow> DeviceTable = null;   

	// This is the list of selected RSD disks
	private List <RSDDeviceTableRow> DeviceTableSelected = null; 

	/**
	 * This is a constructor for the ParameterTable which is used to read the 
	 * capability image and get the rsdDevices out of it.
	 * @param rsdDeviceTable
	 */
	public RSDDeviceTable(ParameterTable rsdDeviceTable) {

		String METHODNAME = "RSDDeviceTable";

		// Both lists are created before the null check, so a null table still yields an empty,
		// usable object rather than null lists.
		DeviceTable = new ArrayList <RSDDeviceTableRow> ();
		DeviceTableSelected = new ArrayList <RSDDeviceTableRow> ();
		
		if (rsdDeviceTable != null) {

			// Maps each raw option ParameterList to the bean built from it. The values pass looks
			// rows up here, so a selected row that matches an option reuses that option's bean
			// instead of a duplicate.
			HashMap<ParameterList, RSDDeviceTableRow> rawRowToBeanRow = 
				new HashMap<ParameterList, RSDDeviceTableRow>();
			
			ParameterList tableOptions = rsdDeviceTable.getOptions();

			// Add the entries in the options as RSDDeviceTableRow objects
			
			if (tableOptions != null) {
				
				ParameterList[] rows = tableOptions.getNestedParameterLists();
				int i = 0;
				
				if (logger.isLoggable(Level.FINEST)) { 
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"--------- adding rows for " + TABLE_SHORT_NAME + " table --------------------");
				}
				RSDDeviceTableRow rowObj = null;
				// i counts option rows from 0 and is passed as each bean's index argument; after
				// the loop it equals the number of rows added.
				for (ParameterList row : rows) {
					rowObj = new RSDDeviceTableRow(row, i);
					DeviceTable.add(rowObj);
					if (logger.isLoggable(Level.FINEST)) {
		        		logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "--------- " + TABLE_SHORT_NAME + " table row " + 
		        				i + " : " + rowObj.toString());
		        	}
					i++;
					rawRowToBeanRow.put(row, rowObj);
				}
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
						"--------- added " + i + " rows for " + TABLE_SHORT_NAME + " table --------------------");
				}
			}

			// Add any entries in the values as RSDDeviceTableRow objects

			ParameterList tableValues = rsdDeviceTable.getValues();

			if (tableValues != null) {

				ParameterList[] rows = tableValues.getNestedParameterLists();
				int i = 0;
				
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
						"--------- adding selected rows for " + 
						TABLE_SHORT_NAME + " table --------------------");
				}
				
				/*
				 * We build up a list of selected rows, reusing the beans from the options table where possible
				 */
				
				if (rows != null) {
					RSDDeviceTableRow rowObj = null;
					for (ParameterList row : rows) {
						
						// A lookup miss means the selected row is not among the options, so a new
						// bean is built. Either way the bean is added to the selected list in
						// values order.
						rowObj = rawRowToBeanRow.get(row);
						
						if (rowObj == null) {
							rowObj = new RSDDeviceTableRow(row, i);
							DeviceTableSelected.add(rowObj);
					
							if (logger.isLoggable(Level.FINEST)) {
				        		logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "--------- " + TABLE_SHORT_NAME + " selected table row " + 
				        				i + " using newly constructed bean: " + rowObj.toString());
				        	}
						} else {
							if (logger.isLoggable(Level.FINEST)) {
				        		logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "--------- " + TABLE_SHORT_NAME + " selected table row " + 
				        				i + " using bean from options table: " + rowObj.toString());
				        	}
							DeviceTableSelected.add(rowObj);
						}
						i++;
					}
					
				}
				
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
						"--------- added " + i + " rows for selected " + TABLE_SHORT_NAME + " table --------------------");
				}
			}
		}
	}

	/**
	 * Checks only the options list, so a table with selected rows but no options still counts as
	 * empty.
	 */
	public boolean isEmpty() {
		return DeviceTable.isEmpty();
	}
	
	public List <RSDDeviceTableRow> getRSDDeviceTableRows() {
		
		String METHODNAME = "getRSDDeviceTableRows";
		
		// Returns a new list so callers can add or remove entries without altering this table,
		// though the beans inside are the same objects.
		List <RSDDeviceTableRow> retTable = new ArrayList <RSDDeviceTableRow> ();
		retTable.addAll (DeviceTable);
		
		if (logger.isLoggable(Level.FINEST)) {
	        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "------ There are " 
	        		+ retTable.size() + " " + TABLE_SHORT_NAME + " options table row objects.");
		}
        
        return retTable;
	}

	public List <RSDDeviceTableRow> getRSDDeviceTableSelectedRows() {
		
		String METHODNAME = "getRSDDeviceTableSelectedRows";
		
		List <RSDDeviceTableRow> retTable = new ArrayList <RSDDeviceTableRow> ();
		retTable.addAll (DeviceTableSelected);
		
		if (logger.isLoggable(Level.FINEST)) {
	        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "------ There are " + retTable.size() + " " + 
	        		TABLE_SHORT_NAME + " selected table row objects.");  
		}
        
        return retTable;
	}
	
	
	public ParameterList[] getRSDDeviceOptionsTable () {
		
		String METHODNAME = "getRSDDeviceOptionsTable";
		
		// The array length equals the options count and entries follow options order. Each entry
		// is the ParameterList saved in the bean, not a rebuilt one, so bean setters do not change
		// what is returned here.
		ParameterList[] rsdDeviceOptionsTable = new ParameterList[DeviceTable.size()];

		int i = 0;
		
		for (RSDDeviceTableRow row: DeviceTable) {
			
			rsdDeviceOptionsTable[i++] = row.getRSDDeviceTableRow();
			
		}
		
		if (logger.isLoggable(Level.FINEST)) {
	        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "------ Returning " + i + " " + TABLE_SHORT_NAME + " options table rows.");        
		}
		return rsdDeviceOptionsTable;	
	}
	
	
	/**
	 * Same as the options array, but built over the selected list in the order the rows were
	 * selected.
	 */
	public ParameterList[] getRSDDeviceSelectedTable () {
		
		String METHODNAME = "getRSDDeviceSelectedTable";
		
		ParameterList[] rsdDeviceSelectedTable = new ParameterList[DeviceTableSelected.size()];
		
		int i = 0;
		
		for (RSDDeviceTableRow row: DeviceTableSelected) {
			
			rsdDeviceSelectedTable[i++] = row.getRSDDeviceTableRow();
			
		}
		
		if (logger.isLoggable(Level.FINEST)) {
	        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "------ Returning " + i + " " + TABLE_SHORT_NAME + " selected table rows.");        
		}
		return rsdDeviceSelectedTable;
	}
	
	
	/**
	 * Writes at FINEST without a level check, so the strings are built on every call even when
	 * fine tracing is off.
	 */
	public void dumpTableRows () {
		
		String METHODNAME = "dumpTableRows";
	      
        logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
				"--------- Dump row objects for " +
				TABLE_SHORT_NAME + " options table --------------------");
       
		int i = 0;
		for (RSDDeviceTableRow row: DeviceTable) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "--------" +
					" row " + i);
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, row.toString());
			i++;
		}
		
        logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
    			"--------- " + TABLE_SHORT_NAME + " table has " + i +
    			" row objects --------------------");
    
	}
	
		
	/*
	 *  Allow GUI to set the selected row.
	 *  @param index index of row to select
	 */
	public void setSelectedRow (int index) {
		
		String METHODNAME = "setSelectedRow";
		
	    /* Only a single row is kept selected */
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "------ Clearing previous device selections -------");
		}
		// Clearing happens before the range check, so an index at or past the end of the options
		// list leaves nothing selected. The index must not be negative, because get would then be
		// called with it.
		DeviceTableSelected.clear();

		if (index < DeviceTable.size()) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "------ Setting selected row to index #" +
						 index + ", with disk: " + DeviceTable.get(index).getRsdName());
			}
			DeviceTableSelected.add(DeviceTable.get(index));
		}
	}

	/*
	 * Does not modify the list itself, but gives the caller a table of disks that are
	 * of size 'sizeOfDisk' or greater.
	 * 
	 */
	
	public ParameterList[] getCorrectlySizedDisksOptionsTable (int sizeOfDisk) {
		
		String METHODNAME = "getCorrectlySizedDisksOptionsTable";

		List <ParameterList> filteredTable = new ArrayList <ParameterList> ();
		
		// The test is inclusive: with option sizes 10, 20 and 30 and sizeOfDisk 20, the rows for
		// 20 and 30 are returned in options order. The int argument is widened before it is
		// compared with the Long size.
		for (RSDDeviceTableRow row: DeviceTable) {
			
			if ( row.getDeviceSize() >= sizeOfDisk) {
				filteredTable.add(row.getRSDDeviceTableRow());
				if (logger.isLoggable(Level.FINEST)) {
		        	logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "------ Adding row with device: " + 
						row.getRsdName() + ", size: " + row.getDeviceSize() +
						" since it is large enough to support remote restart.");
				}
			}
		}
		
		if (logger.isLoggable(Level.FINEST)) {
        	logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "------ Returning " + 
                 filteredTable.size() + " rows with disks larger than " + sizeOfDisk);
		}
		return filteredTable.toArray(new ParameterList[filteredTable.size()]);
	}
	
	
	/*
	 * Selects the smallest disk that is at least 'minSizeOfDevice' large,
	 * to minimize fragmentation and wasted blocks.
	 * If no disk is large enough, the selection is left unchanged.
	 */
		
	
	public void autoSelectRow (long minSizeOfDevice) {
		
		String METHODNAME = "autoSelectRow";
		
		// Tracks the smallest qualifying size seen so far. Starting at Long.MAX_VALUE makes the
		// first qualifying device win its comparison.
		Long minDiskSize = Long.MAX_VALUE;

		for (int n=0; n<DeviceTable.size(); n++) {
			Long deviceSize = DeviceTable.get(n).getDeviceSize();
			if (deviceSize >= minSizeOfDevice) {
				// Strict less-than keeps the earliest of equal sizes. Example with sizes 50, 20,
				// 30, 20 and minimum 25: row 0 is selected at 50, row 1 fails the minimum, row 2
				// replaces it at 30, and row 3 fails, so row 2 ends up selected. Each replacement
				// goes through setSelectedRow, which clears first, so only one row remains.
				if (deviceSize < minDiskSize) {
					minDiskSize = deviceSize;
					setSelectedRow(n);
				}
			}
		}
		
		
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
					"** Auto Selecting row " + getRSDDeviceSelectedTable().toString());
		}

	}
	
}
