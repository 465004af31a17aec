/*
 * Stand-in for the host program's com.tivoli.twg.libs.TWGEnvironment (not available here).
 */
package com.tivoli.twg.libs;

public class TWGEnvironment {

    /** The server's data directory: the setting twg.data.dir, else the temporary directory. */
    public static String getDataDirectory() {
        return System.getProperty("twg.data.dir", System.getProperty("java.io.tmpdir"));
    }
}
