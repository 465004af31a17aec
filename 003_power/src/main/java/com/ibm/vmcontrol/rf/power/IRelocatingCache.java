package com.ibm.vmcontrol.rf.power;

/**
 * The RelocatingCache is a cache that contains information on LPARs that 
 * are being relocated. The cache holds mainframe information
 * 
 *
 */
public interface IRelocatingCache{

	 static final String IBM_COPYRIGHT =
    	      "\n\nLicensed Materials - Property of Sample Systems\n" +
    	      "Package: com.ibm.library.graphics\n" +
    	      "(C) Copyright Sample Systems 2007, 2013. All Rights Reserved.\n" +
    	      "US Government Users Restricted Rights - Use, duplication or\n" +
    	      "disclosure restricted by GSA ADP Schedule Contract with Sample Systems.\n\n";
	/*
	 * check to see if a mainframe is currently involved in a relocation
	 */
	public boolean checkRelocating(String hostMTMS);
	
	/*
	 * check to see if the lpar specified by lparName is being relocated to the mainframe 
	 * specified by targetMTMS
	 * @return true if the lpar is being relocated, false if it is not being relocated
	 * or if it is not known
	 */
	public boolean checkRelocating(String lparName, String targetMTMS);

	/**
	 * Checks to see if the lpar specified by lparName is being relocated from the mainframe
	 * specified by sourceHostMTMS
	 * 
	 * @param lparName
	 * @param sourceHostMTMS
	 * @return true if the lpar is being relocated, false if it is not being relocated
	 * or if it is not known
	 * 
	 */
	public boolean checkSourceRelocating(String lparName, String sourceHostMTMS);
	

	/*
	 * check to see if the LPAR specified by lparOID is being relocated 
	 * @return true if the LPAR is being relocated, false if not. If the lpar is not in
	 * the cache then it will return false
	 */
	public boolean checkRelocating(long lparOID);

	/**
	 * Clear the LPAR from the cache if the LPAR relocation was successful 
	 * @param lpar_name
	 * @param target_mtms
	 */
	public void clearRelocating(String lpar_name, String target_mtms);

	/**
	 * Get the status of the relocating LPAR from the cache
	 * @param lparName
	 * @param targetMTMS
	 */
	public int getRelocatingState(String lparName, String targetMTMS);

	/**
	 * Get the LPAR OID associated with the source specified
	 * @param lpar_name
	 * @param target_mtms
	 * @return source lpar oid
	 */
	public long getSourceLparOid(String lpar_name, String target_mtms);

}
