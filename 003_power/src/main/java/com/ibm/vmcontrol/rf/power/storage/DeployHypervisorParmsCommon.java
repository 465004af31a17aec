/*
 * Keeps a client slot string for each VIOS, keyed by the endpoint's object ID, so separate
 * endpoint objects with the same ID share one entry. A VIOS counts as skipping client adapter
 * creation exactly when an entry for it has been set.
 */
package com.ibm.vmcontrol.rf.power.storage;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.HashMap;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class DeployHypervisorParmsCommon {

	//HashMap from VIOS MEP ID to client slot
	HashMap<Long,String> clientSlotsForVIOS = new HashMap<Long,String>();

	public void setClientSlotForVIOS(IManageableEndpoint viosMEP, String clientSlot) {
		clientSlotsForVIOS.put(viosMEP.getObjectID(), clientSlot);
	}

	public String getClientSlotForVIOS(IManageableEndpoint viosMEP) {
		return clientSlotsForVIOS.get(viosMEP.getObjectID());
	}

	/**
	 * Because this uses containsKey, even a null slot stored through setClientSlotForVIOS makes it
	 * return true.
	 */
	public boolean isSkipCreateClientAdapterForVIOS(IManageableEndpoint viosMEP) {
		return clientSlotsForVIOS.containsKey(viosMEP.getObjectID());
	}

	@Override
	public String toString() {
		return "DeployHypervisorParmsCommon [clientSlotsForVIOS="
				+ clientSlotsForVIOS + "]";
	}


}
