/*
 * Supplies the adapter, capabilities builder and utility helpers for one implementation.
 */
package com.ibm.vmcontrol.rf.powericp;

public interface RFImplementationFetcher {

	public PowerRFAdapter getPowerRFAdapter();
	
	public CapabilitiesBuilder getCapabilitiesBuilder();
	
	public Utils getUtils();
	
	public PowerOVFUtils getPowerOVFUtils();
	
}
