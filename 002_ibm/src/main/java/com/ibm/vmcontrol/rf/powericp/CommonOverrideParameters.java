package com.ibm.vmcontrol.rf.powericp;

/**
 * Gets any of the override parameters set by the -D parameters for use.
 */
public class CommonOverrideParameters {

    /**
     * Returns the copyright text
     * 
     * @return Copyright text
     */
    static String copyright()
    {
        return Copyright.IBM_COPYRIGHT;
    }
    
    /**
     * Both defaults are 600 seconds, or 10 minutes. They apply when the property is unset.
     */
    private static final Long DEFAULT_BOOT_TIMEOUT_SECONDS = new Long(600);
    private static final Long DEFAULT_SHUTDOWN_TIMEOUT_SECONDS = new Long(600);
    
    private static final String BOOT_TIMEOUT_OVERRIDE_PROP = "com.ibm.director.im.rf.powericp.boottimeout";
    private static final String SHUTDOWN_TIMEOUT_OVERRIDE_PROP = "com.ibm.director.im.rf.powericp.shutdowntimeout";
    private static final String DISABLE_PAGE_VALIDATION = "com.ibm.vmcontrol.rf.powericp.disablepagevalidation";
    private static final String SKIP_REAL_TIME_LPAR_STATUS_CHECK = "com.ibm.vmcontrol.rf.powericp.skipLPARStatusCheck";
    public static final String OS_FOR_CAPTURE_WITHOUT_OS = "com.ibm.vmcontrol.powericp.OSForCaptureWithoutOS";
    
    /**
     * Gets the Total number of seconds VSM should wait for boot.
     * 
     * @return The Total number of seconds VSM should wait for boot.
     */
    public static Long getBootTimeoutSeconds() {
        // Long.getLong reads the -D system property and returns the default when it is absent or
        // cannot be decoded as a number.
        return Long.getLong(BOOT_TIMEOUT_OVERRIDE_PROP, DEFAULT_BOOT_TIMEOUT_SECONDS);
    }
    
    /**
     * Gets the Total number of seconds VSM should wait for shutdown.
     * 
     * @return The Total number of seconds VSM should wait for shutdown.
     */
    public static Long getShutdownTimeoutSeconds() {
        return Long.getLong(SHUTDOWN_TIMEOUT_OVERRIDE_PROP, DEFAULT_SHUTDOWN_TIMEOUT_SECONDS);
    }
    
    /**
     * Determines whether the power content pack should disable the page validation logic
     * 
     * @return true if the page validation logic should be disabled, false otherwise
     */
    public static boolean shouldDisablePageValiation() {
        // Boolean.getBoolean is true only when the property equals "true", ignoring case. An
        // absent or any other value gives false.
        return Boolean.getBoolean(DISABLE_PAGE_VALIDATION);
    }

    /**
     * Determines whether the power content pack should skip the real-time LPAR status check
     * 
     * @return true if LPAR real-time status check should be skipped, false otherwise
     */
    public static boolean shouldSkipRealTimeLPARStatusCheck()
    {
    	return Boolean.getBoolean(SKIP_REAL_TIME_LPAR_STATUS_CHECK);
    }
}
