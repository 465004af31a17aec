/*
 * Extends a cleanup task entry with retry checks and a step, cleanupPendingUniqueIDs, that reports
 * failure by throwing VSMException.
 */
package com.ibm.vmcontrol.rf.power.background;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public interface IVolumeCleanTaskEntry extends ITaskEntry {

	public boolean canAttempt();

	public boolean attemptsExhausted();

	public void cleanupPendingUniqueIDs() throws VSMException;
}
