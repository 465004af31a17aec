/*
 * Supplies English text for the power, relocation, disk-path and MPIO keys, as a
 * ListResourceBundle that ResourceBundle.getBundle selects for English locales before it falls
 * back to the base class. Every row holds the same text as the matching row in VMCPowerMRI. As a
 * result, English output is the same whichever of the two bundles answers, as long as an edit to
 * one table is repeated in the other. Lookups go through getContents, which hands the static
 * CONTENTS table to ListResourceBundle to build its map on the first lookup.
 */
package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

public class VMCPowerMRI_en extends ListResourceBundle {

	/**
	 * This notice is a plain static field, not a bundle entry, so no lookup returns it.
	 */
	public final static String COPYRIGHT = "Licensed Materials - Property of Example Systems "
			+ "(C) COPYRIGHT 2007, 2008 All Rights Reserved. "
			+ "US Government Users restricted Rights - "
			+ "Use, Duplication or Disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Systems Inc.";

	/**
	 * Holds the fully qualified name of this locale variant, the base name plus the _en suffix.
	 */
	public final static String CLASS_NAME = "com.ibm.vmcontrol.rf.power.VMCPowerMRI_en";

	/**
	 * Message keys, each equal to its own name. Every stored text begins with the key and a space,
	 * so a caller can match output by its identifier.
	 */
	public static final String DNZVMP651E = "DNZVMP651E";

	public static final String DNZVMP655I = "DNZVMP655I";

	public static final String DNZVMP656E = "DNZVMP656E";
	
	public static final String DNZVMP657E = "DNZVMP657E";

	public static final String DNZVMP658E = "DNZVMP658E";
	
	public static final String DNZVMP661E = "DNZVMP661E";

	public static final String DNZVMP667I = "DNZVMP667I";

	public static final String DNZVMP669E = "DNZVMP669E";

	public static final String DNZVMP670E = "DNZVMP670E";

	public static final String DNZVMP671E = "DNZVMP671E";

	public static final String DNZVMP672E = "DNZVMP672E";

	public static final String DNZVMP673I = "DNZVMP673I";

	public static final String DNZVMP674E = "DNZVMP674E";
	
	public static final String DNZVMP675E = "DNZVMP675E";
	
	public static final String DNZVMP676E = "DNZVMP676E";

	public static final String DNZVMP677E = "DNZVMP677E";
	
	/**
	 * DNZVMP700E fills {0} and {2} in its first sentence and {1} in the database phrase. With
	 * ("vs9", "director", 12) it formats to "... failed to create vs9 because ... exists in the
	 * director database ... with LPAR ID 12.".
	 */
	public static final String DNZVMP700E = "DNZVMP700E";

	/**
	 * Label keys whose values carry no identifier prefix. Of these four, only the SSP label takes
	 * an argument, so "poolA" gives "SSP poolA ".
	 */
	public static final String DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL = "DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL";
	public static final String DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL = "DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL";
	public static final String CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL = "CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL";
	public static final String CREATEVS_DISKPOOL_SSP_LOCATION_LABEL = "CREATEVS_DISKPOOL_SSP_LOCATION_LABEL";
	
	/**
	 * The GUI keys label the fail-over and round robin choice. The CLI description lists failover
	 * and round_robin as the accepted option words within its text.
	 */
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_DESC = "CREATEVS_GUI_MPIO_ALGORITHM_DESC";
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_LABEL = "CREATEVS_GUI_MPIO_ALGORITHM_LABEL";
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER = "CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER";
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN = "CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN";
	public static final String CLI_MPIO_ALGORITHM_DESC = "CLI_MPIO_ALGORITHM_DESC";
	public static final String CREATEVS_MPIO_PATH_PRIORITY = "CREATEVS_MPIO_PATH_PRIORITY";
	public static final String CLI_MPIO_PATH_PRIORITY_DESC = "CLI_MPIO_PATH_PRIORITY_DESC";


	/**
	 * Returns the same static array on each call. A null key or value in any row makes
	 * ListResourceBundle throw NullPointerException when it loads the array.
	 */
	public Object[][] getContents() {
		return CONTENTS;
	}
	
	
	/**
	 * Rows are {key, value}, and a repeated key keeps its last value in the lookup map. For
	 * example, DNZVMP667I with ("vs1", "hostB") formats to "DNZVMP667I Starting relocation of
	 * virtual server vs1 to hostB.".
	 */
	private static final Object[][] CONTENTS =
	{
		{DNZVMP651E,""+DNZVMP651E+" Cannot remove virtual farm because it currently contains one or more hosts."},
		{DNZVMP655I,""+DNZVMP655I+" The relocation task for relocating {0} to {1} completed successfully."},
		{DNZVMP656E,""+DNZVMP656E+" The relocation task for relocating {0} to {1} failed. The error code is {2}. The error message is {3}."},
		{DNZVMP657E,""+DNZVMP657E+" The state of the relocation task is unknown. The state ID is {0}."},
		{DNZVMP658E,""+DNZVMP658E+" Unknown error occurred during check relocation task."},
		{DNZVMP661E,""+DNZVMP661E+" Unknown error occurred during the SSH key exchange between two hosts."},
		{DNZVMP667I,""+DNZVMP667I+" Starting relocation of virtual server {0} to {1}."},
		{DNZVMP669E,""+DNZVMP669E+" Relocation of virtual server {0} to {1}. failed with unexpected error."},
		{DNZVMP670E, ""+DNZVMP670E+" Relocation of virtual server {0} to {1}. failed. {2} " },
		{DNZVMP671E, ""+DNZVMP671E+" Virtual server {0} is not compatible for relocation."},
		{DNZVMP672E,""+DNZVMP672E+" Virtual server {0} is not compatible for relocation. {1} "},
		{DNZVMP673I, ""+DNZVMP673I+" Virtual server {0} is compatible for relocation."},
		{DNZVMP674E, ""+DNZVMP674E+" No virtual server is compatible to relocate."},
		{DNZVMP675E, ""+DNZVMP675E+" Virtual server {0} is not powered on, thus cannot do Live relocation."},
		{DNZVMP676E, ""+DNZVMP676E+" Power on virtual server {0} failed. {1} "},
		{DNZVMP677E, ""+DNZVMP677E+" Power off virtual server {0} failed. {1} "},
		{DNZVMP700E, ""+DNZVMP700E+" The Create Virtual Server task failed to create {0} because a virtual server with an identical LPAR ID already exists in the {1} database. Search the Virtual Servers and Hosts view for a virtual server on the target host with LPAR ID {2}." +
			" Remove this virtual server and try the task again."},
		{DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL,"VIOS Path Count"},
		{DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL,"Paths To VIOS"},
		{CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL, "Storage System"},
		{CREATEVS_DISKPOOL_SSP_LOCATION_LABEL, "SSP {0} "},
		{CREATEVS_GUI_MPIO_ALGORITHM_DESC, "Select the algorithm to be used for distributing I/O across the Virtual I/O servers providing paths to the SAN storage system."},
		{CREATEVS_GUI_MPIO_ALGORITHM_LABEL, "Path Control Algorithm"},
		{CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER, "Fail-over"},
		{CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN, "Round Robin"},
		{CLI_MPIO_ALGORITHM_DESC, "Determines the methodology by which the I/O is distributed across the paths for the virtual disks. Allowed values are failover and round_robin."},
		{CREATEVS_MPIO_PATH_PRIORITY, "Path Priority"},
		{CLI_MPIO_PATH_PRIORITY_DESC, "Sets the priorities of the Virtual I/O Servers in path selection algorithm."}
	};
}
