package com.ibm.vmcontrol.ws.common.core;

import org.osgi.framework.Version;

/**
 * RequestVersion is meant to carry information on the version of the request. This is used
 * to manage backwards compatibility.
 * 
 */
public final class RequestVersion {

    /** Request version for API 2.2.0 */
    public static final String VERSION_2_2_0 = "6.1.2.0";
    
    /** Request version for API 2.3.0 */
    public static final String VERSION_2_3_0 = "6.2.0.0";
    
    /** Request version for API 2.3.1 */
    public static final String VERSION_2_3_1 = "6.2.1.0";
    
    /** Request version for API 2.4.0 */
    public static final String VERSION_2_4_0 = "6.3.0.0";
    
    /** Request version for API 2.4.1 */
    public static final String VERSION_2_4_1 = "6.3.1.0";
    
    /** Request version for API 2.4.2 */
    public static final String VERSION_2_4_2 = "6.3.2.0";
    
    /** Request version for API 2.4.3 */
    public static final String VERSION_2_4_3 = "6.3.3.0";
    
    /** default version (minimal version) */
    public static final String VERSION_DEFAULT = VERSION_2_2_0;
    
    /** API Version Key */
    public static final String API_VERSION_KEY = "ISDAPIVersion";
    
    /**
     * Each thread holds its own version, so a version set while one request is handled is not seen
     * by other threads. A thread that never calls set reads VERSION_DEFAULT. A value stays on its
     * thread until set is called again.
     */
    private static ThreadLocal<Version> requestedVersion = new ThreadLocal<Version>() {
        @Override
        protected synchronized Version initialValue() {
            return new Version(VERSION_DEFAULT);
        }
    };

    /**
     * Set the requested version to the specified value
     * 
     * @param ver The requested version
     */
    public static void set(Version ver) {
        // A null is stored as given, and isGreaterOrEqual then throws NullPointerException on this
        // thread.
        requestedVersion.set(ver);
    }

    /**
     * Set the requested version to the specified value
     * 
     * @param requestedVersion The requested version
     */
    public static void set(String requestedVersion) {
        RequestVersion.requestedVersion.set(new Version(requestedVersion));
    }

    /**
     * @return The last requested version
     */
    public static Version get() {
        return requestedVersion.get();
    }


    /**
     * Compares the current requested version with the specified version.
     *  
     * @param version The version to check against
     * 
     * @return true if the current requested version is greater or equal to the specified version parameter
     */
    public static boolean isGreaterOrEqual(String version) {
        Version chkVersion = new Version(version);
        
        int compared = requestedVersion.get().compareTo(chkVersion);
        
        return compared >= 0;
    }

    /**
     * Negation of isGreaterOrEqual.
     * 
     * @param version The version to check against
     * 
     * @return true if the current requested version is lesser than the specified version parameter
     */
    public static boolean isLesser(String version) {
        // Throws IllegalArgumentException for a malformed version, the same as isGreaterOrEqual.
        return !isGreaterOrEqual(version);
    }
    
    /**
     * @return the licence notice
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor Corp. 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";
    }
}
