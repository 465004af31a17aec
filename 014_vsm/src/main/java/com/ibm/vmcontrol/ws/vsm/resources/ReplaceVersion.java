/*
 * Carries a virtual appliance reference and the virtual server OIDs it applies to; the OIDs can be
 * filled from a comma-separated string.
 */
package com.ibm.vmcontrol.ws.vsm.resources;

import com.ibm.vmcontrol.ws.vsm.exceptions.VirtualizationServicesException;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReplaceVersion {

	private Long virtualAppliance;
	List<Long> servers = new ArrayList<Long>();

	public Long getVirtualAppliance() {
		return virtualAppliance;
	}

	public void setVirtualAppliance(Long virtualAppliance) {
		this.virtualAppliance = virtualAppliance;
	}

	public List<Long> getServers() {
		return servers;
	}

	public void setServers(List<Long> servers) {
		this.servers = servers;
	}

	public void addServer(Long oid) {
		servers.add(oid);
	}
	
	/**
	 * Parses a string such as "12, 34" into 12 and 34 and appends them to the current list without
	 * clearing it. The first bad token throws, and the OIDs before it stay added. An empty string
	 * also throws, while a trailing comma is dropped by split.
	 */
	public void setServers(String servers, Locale locale) throws VirtualizationServicesException {
		String[] serverArray = servers.split(",");
		
		for (String s : serverArray) {
			try {
				Long oid = Long.parseLong(s.trim());
				addServer(oid);
			} catch (NumberFormatException e) {
				throw new VirtualizationServicesException(
						LocalizedStringFetcher.getString(
								"ERR_INVALID_OID",locale,new Object[] {"virtualServerOID",s}));	
			}
		}
		
	}

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Vendor\n" +
		"Program License Number: L-LHIH-7RRKU8\n" +
		"(C) Copyright Example Vendor 2010. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	}
	
}
