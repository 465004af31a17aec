/*
 * Holds an immutable triple identifying a VIOS: its id, its name and the manageable endpoint of
 * its host. All three are fixed at construction. The constructor does not check them, so any of
 * them may be null.
 */
package com.ibm.vmcontrol.rf.power.remoterestart;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

@Copyright( "" +
		"\n\n" +
		"Licensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")
public class RSDViosBean {
	
	private final String viosId;
	private final String viosName;
	private final IManageableEndpoint hostMep;
	
	public RSDViosBean( String viosId, String viosName, IManageableEndpoint hostMep ){
		this.viosId = viosId;
		this.viosName = viosName;
		this.hostMep = hostMep;
	}

	public String getViosName() {
		return viosName;
	}

	public String getViosId() {
		return viosId;
	}
	
	public IManageableEndpoint getHost(){
		return hostMep;
	}
	
}
