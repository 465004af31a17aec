/*
 * Supplies the PHYP-specific capabilities builder, RF adapter, utilities and OVF utilities behind
 * the RFImplementationFetcher interface. It does so through one shared fetcher instance, which the
 * activator registers for the PSBP type.
 */
package com.ibm.director.im.rf.phyp;

import com.ibm.director.im.rf.phyp.plugin.PhypOVFUtils;
import com.ibm.vmcontrol.rf.powericp.CapabilitiesBuilder;
import com.ibm.vmcontrol.rf.powericp.PowerOVFUtils;
import com.ibm.vmcontrol.rf.powericp.PowerRFAdapter;
import com.ibm.vmcontrol.rf.powericp.RFImplementationFetcher;
import com.ibm.vmcontrol.rf.powericp.Utils;

/** Fetches implementation level resources
 * specific to PHYP frontends.
 */
public class PSBPImplementationFetcher implements
        RFImplementationFetcher {

    static String copyright() {
        return Copyright.IBM_COPYRIGHT;
    }
    
    private static PSBPImplementationFetcher singleton 
        = new PSBPImplementationFetcher();
    
    public static PSBPImplementationFetcher getSingleton() {
        return singleton;
    }
    
    private PSBPImplementationFetcher() {}
    
    @Override
    public CapabilitiesBuilder getCapabilitiesBuilder() { 
        return PhypCapabilities.getInstance();
    }
    
    /**
     * Unlike the other getters, this one builds a new VSMAdapter on each call instead of returning
     * a shared instance.
     */
    @Override
    public PowerRFAdapter getPowerRFAdapter() { return new VSMAdapter(); }
    
    @Override
    public Utils getUtils() { return PhypUtils.getInstance(); }
    
    @Override
    public PowerOVFUtils getPowerOVFUtils() { 
        return PhypOVFUtils.getInstance(); 
    }
}
