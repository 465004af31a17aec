/*
 * Stand-in for the zManager client's storage path (outside code that cannot be had here).
 */
package com.ibm.director.systemz.zmgr.zmodel;

public class StoragePath {

    private final String path;

    StoragePath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }

    /** A Fibre Channel path: "host WWPN,target WWPN,LUN", each a hexadecimal number. */
    public static class FCP_Path extends StoragePath {

        FCP_Path(String path) {
            super(path);
        }

        public static FCP_Path parsePath(String path) {
            String[] parts = path.split(",");
            if (parts.length != 3) {
                throw new IllegalArgumentException("not an FCP path: " + path);
            }
            for (String part : parts) {
                Long.parseUnsignedLong(part.trim(), 16);
            }
            return new FCP_Path(path);
        }
    }
}
