package com.ibm.vmcontrol.rf.power;

/**
 * The RelocatingCache is a cache that contains information on LPARs that 
 * are being relocated. The cache holds mainframe information
 * 
 * 
 */
public class RelocatingCacheService {

	/**
	 * Sets the cache that the checks below consult.
	 */
	public void initialize(IRelocatingCache cache) {
		Services.setRelocatingCache(cache);
	}

	public IRelocatingCache getRelocatingCache() {
		return Services.getRelocatingCache();
	}


    /**
     * The codes are not consecutive: -1, 0, 3, 7, 10. Compare them with equality, not ranges, and
     * don't assume codes between them are unused.
     */
    public static final int RELOCATION_UNKNOWN = -1;
	public static final int RELOCATION_NOTSTARTED = 0;
	public static final int RELOCATION_STARTED = 3;
	public static final int RELOCATION_COMPLETED = 7;
	public static final int RELOCATION_FAILED = 10;

	
	/*
	 * check to see if a mainframe is currently involved in a relocation
	 * @param hostMTMS The managed system to check
	 * @return boolean True if the managed system is in the cache
	 */
	public boolean checkRelocating(String hostMTMS) {
		// The cache is looked up again on every call, so one becoming available later is picked
		// up. When none is available, each method here falls back to a default instead of failing.
		IRelocatingCache translator = Services.getRelocatingCache();
		if (translator!=null) {
			return translator.checkRelocating(hostMTMS);
		}
	    // With no cache, nothing counts as relocating. The other checkRelocating overloads and
	    // checkSourceRelocating follow the same rule.
	    return false;
	}
	
	/*
	 * check to see if the lpar specified by lparName is being relocated to the mainframe 
	 * specified by targetMTMS
	 * @return true if the lpar is being relocated, false if it is not being relocated
	 * or if it is not known
	 */
	public boolean checkRelocating(String lparName, String targetMTMS) {
		IRelocatingCache translator = Services.getRelocatingCache();
		if (translator!=null) {
			return translator.checkRelocating(lparName,targetMTMS);
		}
	    return false;
	}

	/**
	 * Checks to see if the lpar was being relocated from the source
	 * 
	 * @param lparName
	 * @param sourceHostMTMS
	 * @return true if the lpar is being relocated, false if it is not being relocated
	 * or if it is not known
	 * 
	 */
	public boolean checkSourceRelocating(String lparName, String sourceHostMTMS) {
		IRelocatingCache translator = Services.getRelocatingCache();
		if (translator!=null) {
			return translator.checkSourceRelocating(lparName, sourceHostMTMS);
		}
	    return false;
	}
	

	/*
	 * check to see if the LPAR specified by lparOID is being relocated 
	 * @return true if the LPAR is being relocated, false if not. If the lpar is not in
	 * the cache then it will return false
	 */
	public boolean checkRelocating(long lparOID) {
		IRelocatingCache translator = Services.getRelocatingCache();
		if (translator!=null) {
			return translator.checkRelocating(lparOID);
		}
	    return false;
	}

	/**
	 * Clear the LPAR from the cache if the LPAR relocation was successful 
	 * @param lpar_name
	 * @param target_mtms
	 */
	public void clearRelocating(String lpar_name, String target_mtms) {
		IRelocatingCache translator = Services.getRelocatingCache();
		if (translator!=null) {
			// With no cache this does nothing, so a clear can be lost silently.
			translator.clearRelocating(lpar_name, target_mtms);
		}
	}
	
	/**
	 * Get the status of the relocating LPAR 
	 * @param lpar_name
	 * @param target_mtms
	 */
	public int getRelocatingState(String lpar_name, String target_mtms) {
		IRelocatingCache translator = Services.getRelocatingCache();
		if (translator!=null) {
			return translator.getRelocatingState(lpar_name, target_mtms);
		}
	    // With no cache the state is RELOCATION_UNKNOWN (-1). This is distinct from
	    // RELOCATION_NOTSTARTED (0).
	    return RELOCATION_UNKNOWN;
	}
	
	/**
	 * Get the LPAR OID associated with the source specified
	 * @param lpar_name
	 * @param target_mtms
	 * @return source lpar oid
	 */
	public long getSourceLparOid(String lpar_name, String target_mtms) {
		IRelocatingCache translator = Services.getRelocatingCache();
		if (translator!=null) {
			return translator.getSourceLparOid(lpar_name, target_mtms);
		}
	    // -1 is the fallback OID when no cache is available.
	    return -1;
	}
	
    /**
     * Return this package's copyright including a preceding newline.
     *
     * @return This package's copyright.
     */
    public static String copyright()
    {
        return IRelocatingCache.IBM_COPYRIGHT;
    }
}
