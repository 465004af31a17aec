package com.ibm.vmcontrol.rf.powericp;

/**
 * Interface for extending the common code in this module.  PSBP and NIM are expected to
 * be two different possible extensions of the common code.
 */
public interface CommonCodeExtender {

    /**
     * The Implementation Type for the extender
     */
    public enum ImplementationType { NIM, PSBP };
    
    /**
     * Get the ImplementationType for this extender.
     * 
     * @return ImplementationType
     */
    ImplementationType getImplementationType();
    
}
