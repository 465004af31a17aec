/*
 * Describes one mobility operation on a virtual server as a Runnable that reports its kind, the
 * server's identity and activity, its source and target hosts and its status, and builds the host
 * object for a given host OID.
 */
package com.ibm.vmcontrol.rf.power.mobility;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;

@Copyright ("""


Licensed Materials - Property of Sample Vendor

(C) Copyright Sample Vendor 2012 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
Sample Vendor


""")
public interface IMobilityTask extends Runnable {

	public enum MobilityTaskType {Relocate, SuspendResume, RemoteRestart};

	public enum MobilityStatus {Waiting, Validating, Running, Success, Error, CompletedSuccess, CompletedError};

	public MobilityTaskType getTaskType();
	
	public long getVsOID();
	
	public String getVsDisplayName();

	public String getVsName();
	
	public boolean isVsActive();
	
	public MobilityHost getSourceHost();

	public MobilityHost getTargetHost();

	public MobilityStatus getStatus();

	public String getVsUniqueID();
	
	public void init() throws VSMException;
	
	public void initWait();
	
	public boolean canRun();

	@Override
	public void run();

	public void end();

	// MobilityHost.getHost calls this only when no host is cached for the OID, so the task decides
	// which concrete host class is built.
	public MobilityHost newMobilityHost(long oid) throws VSMException;

}
