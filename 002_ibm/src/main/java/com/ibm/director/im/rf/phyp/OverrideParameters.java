package com.ibm.director.im.rf.phyp;

/**
 * This class contains constants for java system properties that can be used to
 * influence the behavior of various functions.  As new system properties are added
 * they should be added here as well.
 */
public class OverrideParameters {
    
	static String copyright() {
		return Copyright.IBM_COPYRIGHT;
	}
	
    /**
     * Names of JVM system properties. They must match the -D name exactly; note that some use the
     * prefix com.ibm.director.im.rf.phyp and others com.ibm.director.im.phyp.
     */
    public static final String SKIP_STORAGE_MOVING_AND_DD_COPY = "com.ibm.director.im.rf.phyp.skipStorageMovingAndDDCopy";
    public static final String SKIP_DD_COPY = "com.ibm.director.im.rf.phyp.skipDDCopy";
    public static final String SKIP_ROLLBACK_AFTER_FAILURE = "com.ibm.director.im.rf.phyp.skipStorageRollbackAfterFailure";
    public static final String SKIP_CUSTOMIZATION_CREATION_AND_DELIVERY = "com.ibm.director.im.phyp.skipCustomizationCreationAndDelivery";
    public static final String SKIP_CUSTOMIZATION_DELIVERY = "com.ibm.director.im.phyp.skipCustomizationDelivery";
    public static final String SKIP_CLASSIC_COPYVMD = "com.ibm.director.im.phyp.skipClassicCopyVMD";
    public static final String SKIP_OVF_PROMPT_VALIDATION = "com.ibm.director.im.phyp.skipOVFPromptValidation";
    public static final String SKIP_SIZE_CHECKS_ON_ALLOCATE = "com.ibm.director.im.phyp.skipSizeChecksOnAllocate";
    public static final String SKIP_R_ON_DD_COPY = "com.ibm.director.im.phyp.skiprOnDDCopy";
    /**
     * Read with Boolean.getBoolean in NextGenStorageManagerAdapter, so only the value "true" (any
     * case) turns it on.
     */
    public static final String SKIP_NG_COPYVMD = "com.ibm.director.im.phyp.skipNGCopyVMD";
    
}
