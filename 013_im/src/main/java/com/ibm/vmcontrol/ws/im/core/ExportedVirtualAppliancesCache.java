/*
 * Keeps, for the life of the process, the latest exported archive file for each virtual appliance
 * OID along with the time that appliance last changed. Callers reach the one shared instance
 * through getInstance, store with cache and read back with lastOVA. A second cache call for the
 * same OID replaces the first entry.
 */
package com.ibm.vmcontrol.ws.im.core;

import java.io.File;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * An "in memory" cache of already exported VirtualAppliances in OVF format.
 */
class ExportedVirtualAppliancesCache {

	/**
	 * Created when the class loads, so getInstance never returns null and needs no
	 * lazy-initialization locking.
	 */
	private static ExportedVirtualAppliancesCache instance = new ExportedVirtualAppliancesCache();
	
	/**
	 * ConcurrentHashMap lets threads call cache, lastOVA and clear without extra locking, but it
	 * rejects null keys, so a null OID throws NullPointerException.
	 */
	private Map<Long, ExportedVirtualAppliance> exportedVirtualAppliances;
	
	
	private ExportedVirtualAppliancesCache() {
		exportedVirtualAppliances = new ConcurrentHashMap<Long,ExportedVirtualAppliance>();
	}

	public static ExportedVirtualAppliancesCache getInstance() {
		return instance;
	}
	
	public void cache(Long vaOID, Date lastChanged, File ova) {
		ExportedVirtualAppliance exportedVA = new ExportedVirtualAppliance(vaOID, lastChanged, ova);
		exportedVirtualAppliances.put(vaOID, exportedVA);
	}
	
	/**
	 * Returns null when nothing was cached for the OID or after clear.
	 */
	public ExportedVirtualAppliance lastOVA(Long vaOID) {
		return exportedVirtualAppliances.get(vaOID);
	}
	
	public void clear() {
		exportedVirtualAppliances.clear();
	}
	
	public String toString() {
		return exportedVirtualAppliances.toString();
	}
        
 	static String copyright() {
		return "\n\nLicensed Materials - Property of Northwind Systems\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Northwind Systems 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
	}	
}
