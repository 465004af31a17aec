/*
 * Adapts the shared partition utilities to the PSBP implementation type. It reports that type and
 * builds partition lock names in its own format, and callers reach it through one shared instance.
 */
package com.ibm.director.im.rf.phyp;

import com.ibm.vmcontrol.rf.powericp.CommonCodeExtender;

/**
 * Refines the base implementation with PHYP-specific
 * behavior when required.
 */
public class LPARUtils extends com.ibm.vmcontrol.rf.powericp.LPARUtils {

    static String copyright() {
        return Copyright.IBM_COPYRIGHT;
    }
    
    @Override
    public CommonCodeExtender.ImplementationType getImplementationType() {
        return CommonCodeExtender.ImplementationType.PSBP;
    }
    
    /**
     * The private constructor keeps this eagerly built object the only instance.
     */
    private static final LPARUtils INSTANCE = new LPARUtils();
    private LPARUtils() {}
    public static LPARUtils getInstance() { return INSTANCE; }
    
    @Override
    protected String generateLPARLockName(int partID, String type, 
            String model, String ser) {
        // For type "9117", model "MMA", ser "1234" and partID 5 this yields 9117-MMA*1234*5.
        return type + '-' + model + '*' + ser + '*' + partID;
    }
}
