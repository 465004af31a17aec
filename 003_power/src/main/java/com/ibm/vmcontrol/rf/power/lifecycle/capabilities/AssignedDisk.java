/*
 * Holds the details of one disk assigned through a VIOS: client and server slots, LUN, disk and
 * SAN-disk names and ids, pool details, location data, flags and the VIOS endpoint. Each field has
 * a plain getter and setter with no checks, so a setter stores null or any number exactly as
 * given. compareTo gives a natural order by group index, then client slot, then LUN, which a sort
 * of AssignedDisk objects follows. toString prints every field except the endpoint, for logging.
 */
package com.ibm.vmcontrol.rf.power.lifecycle.capabilities;

import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

/**
 * AssignedDisk represents the Disk information available under an assigned VIOS Disk.
 * 
 */
public class AssignedDisk implements Comparable<AssignedDisk>
{
    static String copyright()
    {
        return "\n\nLicensed Materials - Property of Acme\nPackage: com.ibm.library.graphics\n(C) Copyright Acme Inc. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Inc.\n\n";
    }

    /**
     * Numeric slots, ids and sizes start at 0, and compareTo treats 0 as an ordinary value rather
     * than as unset.
     */
    private long _clientSlot = 0;
    private long _serverSlot = 0;
    private long _lunId = 0;
    // Sort position within the disk group; -1 when unset
    private long _indexInDiskGroup = -1;

    /**
     * Text fields start empty rather than null, so toString prints nothing after a label until a
     * value is set; a setter given null stores null, and toString then prints "null".
     */
    private String _diskName = "";
    private long _diskOid = 0;
    private String _diskType = "";
    private long _diskSizeMB = 0;
    private String _diskResourceId = "";
    private String _storageServers = "";
    private String _poolName = "";
    private long _poolOid = 0;
    private String _sanDiskName = "";
    private long _sanDiskOid = 0;
    private String _sanDiskResourceId = "";
    private String _sanPoolName = "";
    private long _sanPoolOid = 0;
    private String _location = "";
    private String _relocate = "";
    private String _unique_id = "";
    private String _mpioDiskNames = "";
    /**
     * Both flags stay false until their setters are called.
     */
    private boolean _bootable = false;
    private boolean _storageCompatible = false;
    /**
     * The endpoint stays null until setViosMEP is called, and toString leaves it out.
     */
    private IManageableEndpoint _viosMEP = null;
    private String _aspType = "";

    public long getClientSlot()
    {
        return _clientSlot;
    }

    public void setClientSlot(long clientSlot)
    {
        _clientSlot = clientSlot;
    }

    public long getServerSlot()
    {
        return _serverSlot;
    }

    public void setServerSlot(long serverSlot)
    {
        _serverSlot = serverSlot;
    }

    public long getLunId()
    {
        return _lunId;
    }

    public void setLunId(long lunId)
    {
        _lunId = lunId;
    }

    public long getIndexInDiskGroup()
    {
        return _indexInDiskGroup;
    }

    /**
     * Passing -1 marks the index as unset, so compareTo then orders this disk by client slot and
     * LUN alone.
     */
    public void setIndexInDiskGroup(long indexInDiskGroup)
    {
        _indexInDiskGroup = indexInDiskGroup;
    }

    public String getDiskName()
    {
        return _diskName;
    }

    public void setDiskName(String diskName)
    {
        _diskName = diskName;
    }

    public long getDiskOid()
    {
        return _diskOid;
    }

    public void setDiskOid(long diskOid)
    {
        _diskOid = diskOid;
    }

    public String getDiskType()
    {
        return _diskType;
    }

    public void setDiskType(String diskType)
    {
        _diskType = diskType;
    }

    public long getDiskSizeMB()
    {
        return _diskSizeMB;
    }

    public void setDiskSizeMB(long diskSizeMB)
    {
        _diskSizeMB = diskSizeMB;
    }

    public String getDiskResourceId()
    {
        return _diskResourceId;
    }

    public void setDiskResourceId(String diskResourceId)
    {
        _diskResourceId = diskResourceId;
    }

    public String getStorageServers()
    {
        return _storageServers;
    }

    public void setStorageServers(String storageServers)
    {
        _storageServers = storageServers;
    }

    public String getPoolName()
    {
        return _poolName;
    }

    public void setPoolName(String poolName)
    {
        _poolName = poolName;
    }

    public long getPoolOid()
    {
        return _poolOid;
    }

    public void setPoolOid(long poolOid)
    {
        _poolOid = poolOid;
    }

    public String getSanDiskName()
    {
        return _sanDiskName;
    }

    public void setSanDiskName(String sanDiskName)
    {
        _sanDiskName = sanDiskName;
    }

    public long getSanDiskOid()
    {
        return _sanDiskOid;
    }

    public void setSanDiskOid(long sanDiskOid)
    {
        _sanDiskOid = sanDiskOid;
    }

    public String getSanDiskResourceId()
    {
        return _sanDiskResourceId;
    }

    public void setSanDiskResourceId(String sanDiskResourceId)
    {
        _sanDiskResourceId = sanDiskResourceId;
    }

    public String getSanPoolName()
    {
        return _sanPoolName;
    }

    public void setSanPoolName(String sanPoolName)
    {
        _sanPoolName = sanPoolName;
    }

    public long getSanPoolOid()
    {
        return _sanPoolOid;
    }

    public void setSanPoolOid(long sanPoolOid)
    {
        _sanPoolOid = sanPoolOid;
    }

    public String getLocation()
    {
        return _location;
    }

    public void setLocation(String location)
    {
        _location = location;
    }

    public String getRelocate()
    {
        return _relocate;
    }

    public void setRelocate(String relocate)
    {
        _relocate = relocate;
    }

    public String getUniqueID()
    {
        return _unique_id;
    }

    public void setUniqueID(String unique_id)
    {
        _unique_id = unique_id;
    }

    public String getMpioDiskNames()
    {
        return _mpioDiskNames;
    }

    public void setMpioDiskNames(String mpioDiskNames)
    {
        _mpioDiskNames = mpioDiskNames;
    }

    public boolean isBootable()
    {
        return _bootable;
    }

    public void setBootable(boolean bootable)
    {
        _bootable = bootable;
    }

    public boolean isStorageCompatible()
    {
        return _storageCompatible;
    }

    public void setStorageCompatible(boolean storageCompatible)
    {
        _storageCompatible = storageCompatible;
    }

    public IManageableEndpoint getViosMEP()
    {
        return _viosMEP;
    }

    public void setViosMEP(IManageableEndpoint viosMEP) 
    {
        _viosMEP = viosMEP;
    }

    public String getAspType()
    {
        return _aspType;
    }

    public void setAspType(String aspType)
    {
        _aspType = aspType;
    }

    /**
     * The order key is the group index when both disks have one, then the client slot, then the
     * LUN. For example, indexes 2 and 5 give -3 and return -1. Two disks with no index, both in
     * client slot 4, with LUNs 0x10 and 0x8 give 8 and return 1.
     */
    @Override
    public int compareTo(AssignedDisk assignedDisk)
    {
        // Kept as a long so the difference of two long fields is held whole before it is reduced
        // to a sign.
        long result = 0;

        // An index of -1 on either side skips this step, which leaves result at 0 so the slot
        // comparison decides.
        if ((_indexInDiskGroup != -1) && (assignedDisk._indexInDiskGroup != -1)) {
            result = (_indexInDiskGroup - assignedDisk._indexInDiskGroup);
        }

        // Also reached when both indexes are equal, so ties within a group are broken by client
        // slot and then by LUN.
        if (result == 0) {
            result = (_clientSlot - assignedDisk._clientSlot);
        
            if (result == 0) {
                result = (_lunId - assignedDisk._lunId);
            }
        }

        // The result is reduced to -1, 0 or 1 instead of being cast, because a long difference
        // such as 2^32 would become 0 as an int.
        if (result < 0) {
            return -1;
        } else if (result > 0) {
            return 1;
        }

        return 0;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append("AssignedDisk: ");
        sb.append(" clientSlot=" + _clientSlot);
        sb.append(" serverSlot=" + _serverSlot);
        // The LUN is printed in hex, so a LUN of 16 prints as 0x10.
        sb.append(" lunId=0x" + Long.toHexString(_lunId));
        sb.append(" indexInDiskGroup=" + _indexInDiskGroup);
        sb.append(" diskName=" + _diskName);
        sb.append(" diskOid=" + _diskOid);
        sb.append(" diskType=" + _diskType);
        sb.append(" diskSizeMB=" + _diskSizeMB);
        sb.append(" diskResourceId=" + _diskResourceId);
        sb.append(" storageServers=" + _storageServers);
        sb.append(" poolName=" + _poolName);
        sb.append(" poolOid=" + _poolOid);
        sb.append(" sanDiskName=" + _sanDiskName);
        sb.append(" sanDiskOid=" + _sanDiskOid);
        sb.append(" sanDiskResourceId=" + _sanDiskResourceId);
        sb.append(" sanPoolName=" + _sanPoolName);
        sb.append(" sanPoolOid=" + _sanPoolOid);
        sb.append(" location=" + _location);
        sb.append(" relocate=" + _relocate);
        sb.append(" unique_id=" + _unique_id);
        sb.append(" mpioDiskNames=" + _mpioDiskNames);
        sb.append(" bootable=" + _bootable);
        sb.append(" storageCompatible=" + _storageCompatible);
        sb.append(" aspType=" + _aspType);

        return sb.toString();
    }
}
