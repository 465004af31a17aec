/*
 * Reports one host capability level, derived from a VIOS exchange capability bit mask given at
 * construction.
 */
package com.ibm.vmcontrol.rf.power.storage;

import com.ibm.director.services.storage.virtualization.IHostCapability;
import com.ibm.sysmgmt.utils.Copyright;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class HostCapabilityImpl implements IHostCapability {
	short exchCapability = 0;

	/**
	 * The Short is unboxed here, so a null argument throws NullPointerException.
	 */
	public HostCapabilityImpl(Short viosExchCap)  {
		  exchCapability = viosExchCap;
	}

	@Override
	public int getCapability(int capabilityID) {
		int retVal = 0;
		switch (capabilityID) {
		case 1:
			// bit 4: LUA recovery, bit 8: LUA recovery V2
			boolean isViosMgrLUARecoveryCapable = ((exchCapability & 4) != 0);
			boolean isViosMgrLUARecoveryV2Capable = ((exchCapability & 8) !=0 );
			// The mask 8 check takes precedence over mask 4: for example, 12 or 8 gives 2, 4 gives
			// 1 and 0 gives 0. Any capability ID other than 1 also yields 0.
			if (isViosMgrLUARecoveryV2Capable) {
				retVal = 2;
			} else if (isViosMgrLUARecoveryCapable) {
				retVal = 1;
			} else {
				retVal = 0;
			}
			break;
		}
		return retVal;
	}

}
