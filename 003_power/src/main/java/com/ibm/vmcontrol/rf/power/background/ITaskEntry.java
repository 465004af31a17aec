/*
 * Describes a queued background cleanup entry: its kind, how many processing tries it has had, and
 * when it was created and last tried. After a failed pass, TaskHandler.run calls
 * incrementProcessAttempts and then setTimeLastProcessed with the current time.
 */
package com.ibm.vmcontrol.rf.power.background;

import com.ibm.sysmgmt.utils.Copyright;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public interface ITaskEntry {
	/**
	 * TaskHandler.run groups and processes entries of type CLEAN_VIOS_VOPT_MEDIA_FILE.
	 */
	public static enum TASK_TYPE {
		CLEAN_VIOS_VOPT,
		CLEAN_VIOS_VOPT_MEDIA_FILE,
		CLEAN_VIOS_VOLUME
	};

	public static final String VOPT_CLEAN_VIOS            = "VoptCleanVios";
	public static final String VOPT_CLEAN_VIOS_MEDIA_FILE = "VoptCleanViosMediaFile";
	public static final String VOLUME_CLEAN_VIOS          = "VolumeCleanVios";

	public ITaskEntry.TASK_TYPE getTaskType();

	public long getProcessAttempts();

	public void incrementProcessAttempts();

	public long getTimeCreated();

	public long getTimeLastProcessed();

	public void setTimeLastProcessed(long time);

}
