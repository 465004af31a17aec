/*
 * Stand-in for the common repository's image container (host program, not available here): where
 * an image of an appliance is kept (a disk of a disk group).
 */
package com.ibm.director.im.cr.common;

public class ImageContainer {

    private final String name;
    private final String description;
    private final String location;
    private final String version;
    private final String type;
    private String diskGroupGuid;

    public ImageContainer(String name, String description, String location, String version, String type) {
        this.name = name;
        this.description = description;
        this.location = location;
        this.version = version;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    /** Where the image is kept: the name of its disk group. */
    public String getLocation() {
        return location;
    }

    public String getDiskGroupGuid() {
        return diskGroupGuid;
    }

    public void setDiskGroupGuid(String diskGroupGuid) {
        this.diskGroupGuid = diskGroupGuid;
    }

    @Override
    public String toString() {
        return name + " (" + description + ", " + location + ", " + version + ", " + type + ", " + diskGroupGuid + ")";
    }
}
