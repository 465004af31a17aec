/*
 * Stand-in for the appliance toolkit's OVF data type DiskInfo (host program, not available here).
 */
package com.ibm.director.adt.ovf.data;

public class DiskInfo {

    private String ovfDiskID;
    private String fileHref;
    private String description;
    private String capacity;
    private String capacityAllocationUnits;
    private String fileSize;
    private String format;
    private long populatedSize;
    private String busType;
    private String deviceName;
    private com.ibm.director.adt.ovf.constants.OVFConstants.RASDResourceType rasdType;

    public String getOvfDiskID() {
        return ovfDiskID;
    }

    public void setOvfDiskID(String ovfDiskID) {
        this.ovfDiskID = ovfDiskID;
    }

    public String getFileHref() {
        return fileHref;
    }

    public void setFileHref(String fileHref) {
        this.fileHref = fileHref;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getCapacityAllocationUnits() {
        return capacityAllocationUnits;
    }

    public void setCapacityAllocationUnits(String capacityAllocationUnits) {
        this.capacityAllocationUnits = capacityAllocationUnits;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public long getPopulatedSize() {
        return populatedSize;
    }

    public void setPopulatedSize(long populatedSize) {
        this.populatedSize = populatedSize;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /** The capacity in bytes: the capacity times its allocation units ("byte * 2^20" and the like). */
    public long getCapacityInBytes() {
        long units = 1;
        if (capacityAllocationUnits != null) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("byte\\s*\\*\\s*(\\d+)\\s*\\^\\s*(\\d+)")
                    .matcher(capacityAllocationUnits);
            if (m.find()) {
                units = (long) Math.pow(Long.parseLong(m.group(1)), Long.parseLong(m.group(2)));
            }
        }
        return Long.parseLong(capacity.trim()) * units;
    }

    /** The capacity in whole megabytes, rounded up, at least 1. */
    public long getSizeToNextMBBoundary() {
        long mb = 1024L * 1024L;
        return Math.max(1, (getCapacityInBytes() + mb - 1) / mb);
    }

    /** The resource type of the disk's item in the virtual hardware section. */
    public void setRasdType(com.ibm.director.adt.ovf.constants.OVFConstants.RASDResourceType rasdType) {
        this.rasdType = rasdType;
    }
}
