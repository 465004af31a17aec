/*
 * Declares static per-port NPIV deploy count maps and an element listener, but every method body
 * here returns at once without reading or writing those maps. Callers therefore see no change from
 * increments or decrements, and getCounter always reports 0.
 */
package com.ibm.vmcontrol.rf.power.storage;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.manageableelement.IManageableElementListener;
import com.ibm.usmi.services.manageableelement.ManageableElementEvent;

import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

/**
 * Holds the NPIV deploy counters per VIOS fibre channel port.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class NPIVDeployCounterCommon implements IManageableElementListener {
	// Map vioOid-fc name to deploy counter occurrence
	private static HashMap<String, Integer> npivDeployCounterMap = new HashMap<String, Integer>();
	// Map lparId to {fcNPIVkey} - list of all viosNPIV for a given LPAR.
	private static HashMap<Long, List<String>> lpar2KeyMap = new HashMap<Long, List<String>>();
	
	private static final String CLASSNAME = NPIVDeployCounterCommon.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	private static NPIVDeployCounterCommon me = null;

	/**
	 * Returns without recording anything; the lpar, VIOS and port arguments are not read.
	 */
	public static void incrementCounter(long lparOID, long viosOID, String fcPortName) {
		return;
	}

	public static void decrementCountersForLpar(long lparOID) {
		return;
	}

	public static void decrementCounter(long viosOID, String fcPortName) {
		return;
	}

	public static void decrementCounter(String viosfcPortNameKey) {
		return;
	}

	/**
	 * Always yields 0 for any VIOS and port, since nothing is stored or looked up.
	 */
	public static int getCounter(long viosOID, String fcPortName) {
		return 0;
	}

	/**
	 * Holds the class lock only for an immediate return, so me stays null.
	 */
	private static synchronized void createInstanceAndRegister() {
		return;
	}

	@Override
	public void manageableElementCreated(ManageableElementEvent arg0) {
		return;
	}

	/**
	 * Delete events are received and ignored; no counter for the element is decremented.
	 */
	@Override
	public void manageableElementDeleted(ManageableElementEvent event) {
		return;
	}

	@Override
	public void manageableElementPropertiesChanged(ManageableElementEvent arg0) {
		return;
	}

}
