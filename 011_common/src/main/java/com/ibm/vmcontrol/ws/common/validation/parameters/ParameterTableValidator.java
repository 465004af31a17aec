/*
 * Validator for table parameters whose validate accepts every value. Construction still reads the
 * reference table. It collects one row key for each row of the table's options, expanding the rows
 * first when RequestVersion.isLesser returns true for the version string it is given. It also
 * fills a set of table ids stored as decimal strings.
 */
package com.ibm.vmcontrol.ws.common.validation.parameters;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.resources.utils.ParameterUtilities;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

public class ParameterTableValidator extends ParameterValidator<Parameter> {

	private ParameterTable referenceTable;
	/**
	 * Row keys from ParameterUtilities.getRowKey, one per row after any expansion; equal keys
	 * collapse because this is a set.
	 */
	private HashSet<String> keys;
	private HashSet<String> ignoreTables;
	private final Logger logger;	
	
	public ParameterTableValidator(ParameterTable referenceParameter, Locale locale){
		super(locale);
		referenceTable = referenceParameter;
		logger = Activator.getLogger();
		// Runs after referenceTable is assigned, since initializeValidKeys reads it.
		initializeValidKeys();
		initializeIgnoreTables();
	}
	
	@Override
	public ValidationResult validate(Parameter parameterToValidate) {
		// Every table value is accepted.
		return new ValidationResult(locale);
	}
	
	private void initializeValidKeys() {
		keys = new HashSet<String>();
		
		ParameterList rows = referenceTable.getOptions();
		// With no options the key set stays empty.
		if(rows != null){
			// The rows are copied into a List because expandTable takes and returns a List, and
			// its result replaces this one.
			ParameterList[] rowsArray = rows.getNestedParameterLists();
			List<ParameterList> rowsList = new ArrayList<ParameterList>();
			
			for(ParameterList row : rowsArray) {
				rowsList.add(row);
			}

			// Expansion happens only when isLesser returns true; otherwise the nested lists are
			// keyed as they are.
			if(RequestVersion.isLesser("6.2.1.0")){
				rowsList = ParameterUtilities.expandTable(rowsList);
			}
			
			for(ParameterList row : rowsList) {
				// Each key is computed from the reference table and one row, in the caller's
				// locale.
				keys.add(ParameterUtilities.getRowKey(referenceTable, row, locale));
			}
		}
	}

	private void initializeIgnoreTables() {
		// Ids are stored as decimal strings, so 23 is kept as "23"; the two groups below add 19
		// distinct entries.
		ignoreTables = new HashSet<String>();

		final int PLATFORM_CLASSIFICATION_TABLE_ID = 23;
		final int NODE_PROVIDER_OVF_MDISC_TABLE = 30;
		final int LSI_DISKS_FROM_STORAGE_TABLE = 86;
		final int NETWORK_PLACEMENT_LAYOUT_TABLE = 94;
		final int WIN2K8_MULTIPATH_DEVICES_TABLE = 106;

		ignoreTables.add(String.valueOf(PLATFORM_CLASSIFICATION_TABLE_ID));
		ignoreTables.add(String.valueOf(NODE_PROVIDER_OVF_MDISC_TABLE));
		ignoreTables.add(String.valueOf(LSI_DISKS_FROM_STORAGE_TABLE));
		ignoreTables.add(String.valueOf(NETWORK_PLACEMENT_LAYOUT_TABLE));
		ignoreTables.add(String.valueOf(WIN2K8_MULTIPATH_DEVICES_TABLE));
		
		final int REPORT_LCHECK_SCHEDULE_TIME = 144;
		final int REPORT_MONITOR_INTERVAL = 181;
		final int RAID_BIOS_ROW_1 = 165;
		final int RAID_BIOS_ROW_2 = 164;
		final int RAID_BIOS_ROW_3 = 166;
		final int IBM_INTEL_BOOT_BOOT_BASED_BIOS_OPTIONS = 79;
		final int IBM_INTEL_BOOT_BOOT_SUB_OPTIONS = 80;
		final int IBM_INTEL_BOOT_BOOT_BIOS_CONFIG = 27;
		final int LCCI_FW_POL_SCREEN = 189;
		final int CAP_POL_CAP_VAL = 161;
		final int M2046_IPV6_GATEWAY = 135;
		final int CAP_IPV6_GW = 243;
		final int SW_INST_DATE_TIME = 250;
		final int SW_UNIN_DATE_TIME = 272;
		
		ignoreTables.add(String.valueOf(REPORT_LCHECK_SCHEDULE_TIME));
		ignoreTables.add(String.valueOf(REPORT_MONITOR_INTERVAL));
		ignoreTables.add(String.valueOf(RAID_BIOS_ROW_1));
		ignoreTables.add(String.valueOf(RAID_BIOS_ROW_2));
		ignoreTables.add(String.valueOf(RAID_BIOS_ROW_3));
		ignoreTables.add(String.valueOf(IBM_INTEL_BOOT_BOOT_BASED_BIOS_OPTIONS));
		ignoreTables.add(String.valueOf(IBM_INTEL_BOOT_BOOT_SUB_OPTIONS));
		ignoreTables.add(String.valueOf(IBM_INTEL_BOOT_BOOT_BIOS_CONFIG));
		ignoreTables.add(String.valueOf(LCCI_FW_POL_SCREEN));
		ignoreTables.add(String.valueOf(CAP_POL_CAP_VAL));
		ignoreTables.add(String.valueOf(M2046_IPV6_GATEWAY));
		ignoreTables.add(String.valueOf(CAP_IPV6_GW));
		ignoreTables.add(String.valueOf(SW_INST_DATE_TIME));
		ignoreTables.add(String.valueOf(SW_UNIN_DATE_TIME));
	}
	
/**
 * Static and package-private; it returns fixed notice text and reads no state of the validator.
 */
static String copyright() {
	return  "\n\n" +
	   		"Licensed Materials - Property of Example Vendor\n" +
	   		"Program License Number: L-LHIH-7RRKU8\n" +
	   		"(C) Copyright Example Vendor Inc. 2009, 2012. All Rights Reserved.\n" +
	   		"US Government Users Restricted Rights - Use, duplication or\n" +
	   		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n" +
	   		"\n";
	}
}
