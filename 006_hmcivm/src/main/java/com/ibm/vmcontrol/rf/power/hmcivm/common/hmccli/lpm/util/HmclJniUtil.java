package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util;

/**
 * Stub for the user name and context lookups
 *
 */
public class HmclJniUtil {

	public static String copyright() {
		return "\n\nLicensed Materials - Property of Example Company\nPackage: com.ibm.library.graphics\n(C) Copyright Example Company 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Company.\n\n";
	}
	/**
	 * Obtains the user name for the given user ID
	 *
	 * This implementation always returns the string RESOURCE NOT FOUND
	 *
	 * @param userID the user ID to look up
	 * @return the user name
	 */
	public static String getUserName(int userID) {
		// The userID is ignored: every ID maps to the same placeholder, so a caller cannot tell a
		// known user from an unknown one.
		return("RESOURCE NOT FOUND");
	}

	/**
	 * Obtains the user context's username
	 *
	 * This implementation always returns the string RESOURCE NOT FOUND
	 *
	 * @return the user name
	 */
	public static String getUserName() {
		return("RESOURCE NOT FOUND");
	}


    /**
     * isChsvceventContextOk()
     * @return true/false
    */
    public static boolean isChsvceventContextOk() {
    	// Every context check in this class returns false unconditionally, so any caller that
    	// gates on one always takes its false branch.
    	return(false);
    }


    /**
     * isLssvceventContextOk()
     * @return  true/false
     */
    public static boolean isLssvceventContextOk() {
    	return(false);
    }


    /**
     * isLssyscfgContextOk()
     * @return  true/false
     */
    public static  boolean isLssyscfgContextOk() {
    	return(false);
    }

    /**
     * isMksvceventContextOk()
     * @return  true/false
     */
    public static boolean isMksvceventContextOk() {
    	return(false);
    }

    /**
     * isSvceventCEContextOk()
     * @return  true/false
     */
    public static boolean isSvceventCEContextOk() {
    	return(false);
    }
}
