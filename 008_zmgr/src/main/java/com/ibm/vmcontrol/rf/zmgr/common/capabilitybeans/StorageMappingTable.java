package com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans;

import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is the primary class used for the z storage capability set for storage mapping.
 * It translates the raw rows of a storage mapping parameter table into bean objects,
 * keeping both the option rows and the selected rows.
 */
@Copyright("""
		

		Licensed Materials - Property of IBM

		(C) Copyright IBM Corp. 2012 All Rights Reserved.

		US Government Users Restricted Rights - Use, duplication or
		disclosure restricted by GSA ADP Schedule Contract with
		IBM Corp.


		""")
public class StorageMappingTable implements com.ibm.director.im.common.customization.storage.StorageMappingTable {

	private static final String CLASSNAME = StorageMappingTable.class.getName();
	private static Logger logger = Log.logger;

	private List<StorageMappingTableRow> mappingTable = null;
	private List<StorageMappingTableRow> mappingTableSelected = null;

	/**
	 * Both lists are copied, so later changes to the caller's lists do not affect this table. The
	 * row beans themselves are shared, not copied.
	 */
	public StorageMappingTable(List<StorageMappingTableRow> optionRows, List<StorageMappingTableRow> selectionRows) {
		this.mappingTable = new ArrayList<StorageMappingTableRow>(optionRows);
		this.mappingTableSelected = new ArrayList<StorageMappingTableRow>(selectionRows);
	}

	public StorageMappingTable(ParameterTable storageMappingTable) {

		String methodName = "constructor(ParameterTable)";

		mappingTable = new ArrayList<StorageMappingTableRow>();
		mappingTableSelected = new ArrayList<StorageMappingTableRow>();

		// A null table leaves both lists empty rather than failing, so the getters and array
		// builders then return empty results.
		if (storageMappingTable != null) {
			/*
			 * It's a storage mapping table of some kind. Cycle through the
			 * "options" (rows) and create a java bean for each. Also, while
			 * processing the options rows, keep track of the raw ParameterList
			 * mapped to the java bean, so that we can easily locate the row later
			 * when we process the selected rows.
			 */
			HashMap<ParameterList,StorageMappingTableRow> rawRowToBeanRow = new HashMap<ParameterList,StorageMappingTableRow>();

			ParameterList tableOptions = storageMappingTable.getOptions();

			if (tableOptions != null) {
				ParameterList[] rows = tableOptions.getNestedParameterLists();
				int i = 0;

				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, methodName, "--------- adding rows for storagemapping table --------------------");
				}

				StorageMappingTableRow rowObj = null;

				for(ParameterList row : rows) {

					rowObj = new StorageMappingTableRow(row);
					this.mappingTable.add(rowObj);

					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, methodName,
								"--------- storagemapping table row " +
										i + " : " + rowObj.toString());
					}

					i++;

					// If two option rows are equal as map keys, the later put replaces the earlier
					// one. A matching selected row then reuses the bean of the last such option
					// row.
					rawRowToBeanRow.put(row, rowObj);
				}
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, methodName, "--------- added " + i + " rows for storagemapping table --------------------");
				}
			}

			/*
			 * If we have some selected values, we look them up against the option
			 * rows we already processed, reusing their beans where found.
			 */

			ParameterList tableValues = storageMappingTable.getValues();

			if (tableValues != null) {

				ParameterList[] rows = tableValues.getNestedParameterLists();
				int i = 0;

				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, methodName, "--------- adding selected rows for storagemapping table --------------------");
				}

				for(ParameterList row : rows) {

					StorageMappingTableRow rowObj = rawRowToBeanRow.get(row);
					// A selected row with no option match gets its own bean. That bean appears
					// only in the selected list, never in mappingTable.
					if (rowObj == null) {
						// No matching option row for this selected row,
						// so create the bean object for it.
						rowObj = new StorageMappingTableRow(row);
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, methodName,
									"--------- storagemapping selected table row " +
											i + " using newly constructed bean: " + rowObj.toString());
						}
					} else {
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("--------- storagemapping selected table row " +
									i + " using bean from options table: " + rowObj.toString());
						}

					}
					this.mappingTableSelected.add(rowObj);
					i++;
				}

				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, methodName, "--------- added " + i + " rows for selected storagemapping table --------------------");
				}
			}
		}

	}

	/* (non-Javadoc)
	 * @see com.ibm.director.im.common.customization.storage.StorageMappingTable#getStorageMappingTableRows()
	 */
	@Override
	public List<StorageMappingTableRow> getStorageMappingTableRows() {
		// A fresh list is returned on each call. Changing it leaves the table as it is, but the
		// row beans in it are the live ones.
		List<StorageMappingTableRow> retTable = new ArrayList<StorageMappingTableRow>();
		retTable.addAll(mappingTable);
		return retTable;
	}

	/* (non-Javadoc)
	 * @see com.ibm.director.im.common.customization.storage.StorageMappingTable#getStorageMappingTableSelectedRows()
	 */
	@Override
	public List<StorageMappingTableRow> getStorageMappingTableSelectedRows() {
		List<StorageMappingTableRow> retTable = new ArrayList<StorageMappingTableRow>();
		retTable.addAll(mappingTableSelected);
		return retTable;
	}

	/**
	 * Given this bean representation that contains the current table, use the internal saved row parameter list objects to rebuild the parameter list
	 *
	 * @return A parameter List
	 */
	public ParameterList[] getStorageMappingOptionsTable() {

		String methodName = "getStorageMappingOptionsTable";

		// Each row call writes the bean values back into that row's saved ParameterList and
		// returns that same object. So this rebuild changes the lists originally passed in. Array
		// order follows mappingTable.
		ParameterList storageMappingOptionsTable [] = new ParameterList[this.mappingTable.size()];

		int i = 0;
		for (StorageMappingTableRow row : this.mappingTable) {

			storageMappingOptionsTable[i] = row.getStorageMappingTableRow();

			i++;

		}

		if (logger.isLoggable(Level.FINEST)){
			logger.logp(Level.FINEST, CLASSNAME, methodName, "------ Returning " + i + " storagemapping options table rows.");
		}

		return storageMappingOptionsTable;
	}

	/**
	 * Given this bean representation that contains the current table, use the internal saved row parameter list objects, generate the updated viewtable
	 *
	 * @return a parameter list table
	 */
	public ParameterList[] getStorageMappingSelectedTable() {

		String methodName = "getStorageMappingSelectedTable";

		// We return the selected table in the form we received it, but with
		// any updates to e.g. the disk names made by the plugin.

		ParameterList storageMappingSelectedTable [] = new ParameterList[this.mappingTableSelected.size()];

		int i = 0;
		// This uses the same write-back as the options table. A bean shared with an option row
		// yields the same ParameterList object in both arrays.
		for (StorageMappingTableRow row : this.mappingTableSelected) {

			storageMappingSelectedTable[i] = row.getStorageMappingTableRow();

			i++;

		}

		if (logger.isLoggable(Level.FINEST)){
			logger.logp(Level.FINEST, CLASSNAME, methodName, "------ Returning " + i + " storagemapping selected table rows.");
		}

		return storageMappingSelectedTable;
	}


	public void dumpTableRows() {

		String methodName = "dumpTableRows";


		// Rows are only walked when FINEST is enabled, so at other levels this does nothing.
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, methodName, "--------- Dump row objects for storagemapping options table --------------------");

			int i = 0;

			// This is (basically) a pass-through list. Don't worry
			// about changes; just dump what we have when asked.
			for (StorageMappingTableRow row : this.mappingTable) {
				logger.logp(Level.FINEST, CLASSNAME, methodName, "row[" + i + "] " + row.toString());
				i++;
			}

			logger.logp(Level.FINEST, CLASSNAME, methodName, "--------- storagemapping table has " + i + " row objects --------------------");

		}

	}

	public boolean areAnyRowsCLIRESTMapped() {

		String methodName = "areAnyRowsCLIRESTMapped";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, methodName);
		}

		boolean ret = false;

		// The loop stops at the first row with either mapping flag. An empty table gives false.
		for (StorageMappingTableRow row : getStorageMappingTableRows()) {
			if (row.isDiskAssignmentCLIRESTMappingToExistingDisksTable() ||
					row.isDiskAssignmentCLIRESTMappingToPoolTable()) {
				ret = true;
				break;
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, methodName, Boolean.valueOf(ret));
		}

		return ret;

	}
}
