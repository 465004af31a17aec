/*
 * Abstract holder for a target endpoint whose subclasses report its RmcState; the nested enum
 * converts between its four constants, lowercase strings and localized labels.
 */
package com.ibm.vmcontrol.rf.power.endpoint;

import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;

public abstract class RmcData {

	static String copyright () {
        return "\n\nLicensed Materials - Property of Example Corp.\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
	
	private IManageableEndpoint targetMEP = null;
	
	/**
	 * toString gives the lowercase text that toRmcState matches against, so the two must change
	 * together. toNlsString gives a translated label through LogUtils.pMsg, with an English
	 * default.
	 */
	public static enum RmcState {
		
		ACTIVE,
		INACTIVE,
		NONE,
		UNKNOWN;
		
		public static final String PROP_NAME_RMC_STATE = "RmcState";
		
		@Override
		public String toString()
		{
			String v;
			
			switch (this)
			{
			case ACTIVE:
				v = "active";
				break;
			case INACTIVE:
				v = "inactive";
				break;
			case NONE:
				v = "none";
				break;
			// Only UNKNOWN reaches this branch.
			default:
				v = "unknown";
				break;
			}
			
			return v;
		}
		
		public String toNlsString () {
            
            switch (this) {
            case ACTIVE:
                    return LogUtils.pMsg("ACTIVE_LABEL", null, "Active");
            case INACTIVE:
                    return LogUtils.pMsg("INACTIVE_LABEL", null , "Inactive");
            case NONE:
                    return LogUtils.pMsg("NONE_LABEL", null, "None");
            default:
                    return LogUtils.pMsg("UNKNOWN_LABEL", null, "Unknown");
            }
            
        }

        /**
         * Case-sensitive exact match against each constant's toString: "inactive" gives INACTIVE,
         * while null, "Active" or any other text gives UNKNOWN instead of throwing.
         */
        public static RmcState toRmcState(String rmcState) {
                if (rmcState != null) {
                    if (rmcState.equals(ACTIVE.toString()))
                            return ACTIVE;
                    if (rmcState.equals(INACTIVE.toString()))
                            return INACTIVE;
                    if (rmcState.equals(NONE.toString()))
                            return NONE;
                    if (rmcState.equals(UNKNOWN.toString()))
                            return UNKNOWN;
                }
                
                return UNKNOWN;
        }
	}


	/**
	 * Stores the endpoint reference, which getTargetMEP returns.
	 */
	public RmcData(IManageableEndpoint targetMEP) {	
		this.targetMEP = targetMEP;
	}
	
	public abstract RmcState getRmcState() throws VSMException;
	
	public IManageableEndpoint getTargetMEP() {
		return targetMEP;
	}
}
