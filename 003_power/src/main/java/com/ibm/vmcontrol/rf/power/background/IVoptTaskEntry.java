/*
 * Describes a virtual optical media cleanup entry tied to a VIOS endpoint and an LPAR endpoint;
 * TaskHandler.run batches ready entries by VIOS object ID into one cleanVIOSMediaFiles call on the
 * batch's first entry.
 */
package com.ibm.vmcontrol.rf.power.background;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.List;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public interface IVoptTaskEntry extends ITaskEntry {
	public IManageableEndpoint getViosMEP();

	public String getMediaFile();

	/**
	 * If false, TaskHandler.run requeues the entry unchanged for a later pass.
	 */
	public boolean canAttempt();

	public boolean attemptsExhausted();

	public void cleanVIOSMediaFiles(IManageableEndpoint mep, List<String> pathGone) throws VSMException;

	public boolean isRemoteRestart();

	/**
	 * Called for each entry after a successful clean; a VSMException counts as a failed attempt.
	 */
	public void doRefdevForRemoteRestartableVS() throws VSMException;

	public IManageableEndpoint getLparMEP();
}
