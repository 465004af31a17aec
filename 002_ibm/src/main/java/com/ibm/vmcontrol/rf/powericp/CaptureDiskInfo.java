/*
 * Holds the details of one disk for a capture: identifier, name, size, storage servers, storage
 * pool identifier and name, bootable and storage-compatible flags, and disk type. Each field has a
 * plain getter and setter. Nothing is validated or derived, and toString renders every field on
 * one line for logging.
 */
package com.ibm.vmcontrol.rf.powericp;

public class CaptureDiskInfo {

    /**
     * Returns the copyright text
     * 
     * @return Copyright text
     */
    static String copyright()
    {
        return Copyright.IBM_COPYRIGHT;
    }
    
	private long   _oid;
	private String _name;
	private long   _size;
	private String _storageServers;
	private long   _storagePoolOid;
	private String _storagePoolName;
	private boolean   _bootable;
	private boolean   _storageCompatible;
	private String _diskType;
	
	/**
	 * Strings start empty rather than null and numbers start at zero, so toString prints
	 * "diskName=" instead of "diskName=null" until a setter runs.
	 */
	public CaptureDiskInfo() {
		_oid = 0;
		_name = "";
		_size = 0;
		_storageServers = "";
		_storagePoolOid = 0;
		_storagePoolName = "";
		_bootable = false;
		// Unlike bootable, this flag defaults to true, so a disk counts as compatible unless a
		// setter clears it.
		_storageCompatible = true;
		_diskType = "";
	}
	
	public long getOid() {
		return _oid;
	}

	public void setOid(long oid) {
		_oid = oid;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public long getSize() {
		return _size;
	}

	public void setSize(long size) {
		_size = size;
	}

	public String getStorageServers() {
		return _storageServers;
	}

	public void setStorageServers(String storageServers) {
		_storageServers = storageServers;
	}

	public long getStoragePoolOid() {
		return _storagePoolOid;
	}

	public void setStoragePoolOid(long storagePoolOid) {
		_storagePoolOid = storagePoolOid;
	}

	public String getStoragePoolName() {
		return _storagePoolName;
	}

	public void setStoragePoolName(String storagePoolName) {
		_storagePoolName = storagePoolName;
	}

	public boolean isBootable() {
		return _bootable;
	}

	public void setBootable(boolean bootable) {
		_bootable = bootable;
	}

	public boolean isStorageCompatible() {
		return _storageCompatible;
	}

	public void setStorageCompatible(boolean storageCompatible) {
		_storageCompatible = storageCompatible;
	}

	public String getDiskType() {
		return _diskType;
	}

	public void setDiskType(String diskType) {
		_diskType = diskType;
	}

	@Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The label ends with a space and each field adds a leading space, which gives two spaces
        // after the colon. A string field that was set to null prints as "null".
        sb.append("CaptureDiskInfo: ");
        sb.append(" diskOID=" + _oid);
        sb.append(" diskName=" + _name);
        sb.append(" diskSize=" + _size);
        sb.append(" storageServers=" + _storageServers);
        sb.append(" storagePoolOID=" + _storagePoolOid);
        sb.append(" storagePoolName=" + _storagePoolName);
        sb.append(" bootable=" + _bootable);
        sb.append(" storageCompatible=" + _storageCompatible);
        sb.append(" diskType=" + _diskType);
        
        return sb.toString();
    }
}
