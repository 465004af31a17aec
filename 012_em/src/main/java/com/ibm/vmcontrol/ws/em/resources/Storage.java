package com.ibm.vmcontrol.ws.em.resources;

import com.ibm.vmcontrol.ws.common.resources.ManageableElement;

/**
 * This class represents a storage container in the REST domain.
 * 
 */
public class Storage extends ManageableElement
{
	
	/** The total capacity of the storage container. */
	private long totalStorage;
	
	/** The amount of free space that remains in the storage container. */
	private long remainingStorage;
	
	/**
	 * Name and oid go through the inherited setters; both capacities start at 0 until set.
	 */
	public Storage(final String name, final Long oid) {
		setName(name);
		setOid(oid);
	}
	
	/**
     * @return the copyright
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    /**
	 * Set the total capacity of the storage container. 
	 * 
	 * @param totalStorage	Total capacity of the storage container.
	 */
	public void setTotalStorage(final long totalStorage) {
		// Each capacity is stored as passed; no relation between total and remaining is checked
		// here.
		this.totalStorage = totalStorage;
	}
	
	/**
     * Get the total capacity of the storage container.
     * 
     * @return long - Total capacity
     */
	public long getTotalStorage() {
		return this.totalStorage;
	}
	
	/**
     * Set the amount of free space that remains in the storage container.
     * 
     * @param remainingStorage
     *      The amount of free space that remains in the storage container.
     */
	public void setRemainingStorage(final long remainingStorage) {
		this.remainingStorage = remainingStorage;
	}
	
	/**
     * Get the amount of free space that remains in the storage container.
     * 
     * @return   
     *          The amount of free space that remains in the storage container.
     */
	public long getRemainingStorage() {
		return this.remainingStorage;
	}
}
