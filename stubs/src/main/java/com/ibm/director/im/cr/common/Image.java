/*
 * Stand-in for the common repository's image (host program, not available here).
 */
package com.ibm.director.im.cr.common;

/**
 * Keeps four fixed fields; only the guid has a getter.
 */
public class Image {

    private final String guid;
    private final String name;
    private final String description;
    private final String version;

    public Image(String guid, String name, String description, String version) {
        this.guid = guid;
        this.name = name;
        this.description = description;
        this.version = version;
    }

    public String getGuid() {
        return guid;
    }

    @Override
    public String toString() {
        return guid + " " + name + " (" + description + ", " + version + ")";
    }
}
