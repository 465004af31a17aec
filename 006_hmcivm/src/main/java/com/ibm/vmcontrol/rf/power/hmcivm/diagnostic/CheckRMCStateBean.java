/*
 * Immutable holder for one LPAR's id, name and state, together with the host endpoint it was read
 * from. getLparStates builds one for each lssyscfg record whose three fields are non-null and not
 * "none". getLparsWithoutRMCConnection then matches the id against each LPAR's VMID to drop LPARs
 * that are not active.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.diagnostic;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

/**
 * 
 * This is a simple object designed to give status on a particular lpar. Bundles together the LPAR definition and
 * state all in a single object.
 * 
 *
 */

@Copyright(
"\n\n" +
"Licensed Materials - Property of IBM\n\n" +
"(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"IBM Corp.\n\n\n"
)
public class CheckRMCStateBean {
		private final IManageableEndpoint hostMEP;
		private final String lparId;
		private final String lparName;
		/**
		 * Raw lssyscfg state text, such as "Running" or "Not Activated"; callers compare it
		 * case-insensitively.
		 */
		private final String lparState;
				
		public CheckRMCStateBean(IManageableEndpoint hostMEP, String lparId, String lparName, String lparState) {
			this.hostMEP = hostMEP;
			this.lparId = lparId;
			this.lparName = lparName;
			this.lparState = lparState;
		}

		public IManageableEndpoint getHostMEP() {
			return this.hostMEP;
		}
		
		public String getLparId() {
			return this.lparId;
		}
		
		public String getLparName() {
			return this.lparName;
		}
		
		public String getLparState() {
			return this.lparState;
		}
		
		@Override
		public String toString() {
			StringBuilder buffer = new StringBuilder();
			
			buffer.append("Host MEP (oid): ");
			// Requires a non-null hostMEP, because its object id is printed here.
			buffer.append(hostMEP.getObjectID());
			buffer.append(" | ");

			buffer.append("LparID: ");
			buffer.append(lparId);
			buffer.append(" | ");

			buffer.append("LparName: ");
			buffer.append(lparName);
			buffer.append(" | ");

			buffer.append("LparState: ");
			buffer.append(lparState);
			
			return buffer.toString();
		}
}
