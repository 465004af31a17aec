package com.ibm.vmcontrol.rf.powericp;

import com.ibm.vmcontrol.rf.powericp.CommonCodeExtender.ImplementationType;

import java.util.HashMap;

/**
 * Factory for creating the common code.
 */
public class CommonCodeFactory {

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
     * The map used to store fetchers registered using the registerFetcher 
     * method.
     */
    private static HashMap<ImplementationType, RFImplementationFetcher> fetcherMap =
        new HashMap<ImplementationType, RFImplementationFetcher>();
    
    /**
     * Gets the RFImplementationFetcher for this ImplementationType
     * @param type ImplementationType
     * @return RFImplementationFetcher
     */
    private static RFImplementationFetcher getImplementationFetcher(ImplementationType type) {
        // HashMap is not thread-safe, so reads and registrations both lock the map itself.
        synchronized(fetcherMap) {
            return fetcherMap.get(type);
        }
    }

    /**
     * Registers the types of extensions that should be used for the dependent
     * classes.
     * 
     * @param type the ImplementationType with which to register the fetcher
     * @param fetcher the RFImplementationFetcher for the given implementation type
     */
    public static void registerFetcher(ImplementationType type, RFImplementationFetcher fetcher) {
    	synchronized(fetcherMap) {
    		// Registering again for the same type replaces the earlier fetcher. Getters look the
    		// fetcher up on every call, so the new one is used from then on.
    		fetcherMap.put(type, fetcher);
    	}
    }

    /**
     * Gets the PowerRFAdapter.
     * 
     * @param type ImplementationType
     * @return PowerRFAdapter for the given implementation type
     */
    protected static PowerRFAdapter getPowerRFAdapter(ImplementationType type) {
        // The fetcher for this type must be registered first. An unregistered type makes the
        // lookup return null and the next line throw NullPointerException.
        RFImplementationFetcher fetcher = getImplementationFetcher(type);
        return fetcher.getPowerRFAdapter();
    }
    
    /**
     * Gets the CapabilitiesBuilder.
     * 
     * @param type ImplementationType
     * @return CapabilitiesBuilder for the given implementation type
     */
    protected static CapabilitiesBuilder getCapabilitiesBuilder(ImplementationType type) {
        // Same precondition as getPowerRFAdapter: registerFetcher must have run for this type.
        RFImplementationFetcher fetcher = getImplementationFetcher(type);
        return fetcher.getCapabilitiesBuilder();
    }

    /**
     * Gets the Utils class.
     * 
     * @param type ImplementationType
     * @return Utils for the given implementation type
     */
    protected static Utils getUtils(ImplementationType type) {
        RFImplementationFetcher fetcher = getImplementationFetcher(type);
        return fetcher.getUtils();
    }

    /**
     * Gets the PowerOVFUtils class.
     * 
     * @param type ImplementationType
     * @return PowerOVFUtils for the given implementation type
     */
    protected static PowerOVFUtils getPowerOVFUtils(ImplementationType type) {
        RFImplementationFetcher fetcher = getImplementationFetcher(type);
        return fetcher.getPowerOVFUtils();
    }
}
