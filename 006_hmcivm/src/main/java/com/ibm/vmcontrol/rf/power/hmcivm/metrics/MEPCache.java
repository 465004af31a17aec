/*
 * Holds what is known about one managed target: its endpoint object ID, its platform manager's
 * object ID, whether that manager is an HMC, the manager's version and a numeric type. A -1 type
 * or null version marks a value not yet looked up. The two-argument constructor leaves both unset
 * so that MEPCacheUtils.fillMEPCache can complete them later. The two IDs are fixed once built,
 * while the other three fields have setters.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.metrics;

public class MEPCache
{
    public static String copyright()
    {
        return "\n\nLicensed Materials - Property of Acme Systems\nPackage: com.ibm.library.graphics\n(C) Copyright Acme Systems Inc. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems Inc.\n\n";
    }

	private long targetOID = -1;
	private long platformManagerOID = -1;
	private boolean isHMC = false;
	private String platformVersion = null;
	/**
	 * Type codes come from MEPCacheUtils.getTargetMEPType: 1 platform manager, 2 host, 3 LPAR, -1
	 * unknown.
	 */
	private int type = -1;
	
	public MEPCache(long targetoid, long platformManageroid, boolean isHMC, String platformVersion, int type)
	{
		this.targetOID = targetoid;
		this.platformManagerOID = platformManageroid;
		this.isHMC = isHMC;
		this.platformVersion = platformVersion;
		this.type = type;
	}
	
	public MEPCache(long targetoid, long platformManageroid)
	{
		this.targetOID = targetoid;
		this.platformManagerOID = platformManageroid;
		this.isHMC = false;
		this.platformVersion = null;
		this.type = -1;
	}
	
	public boolean isHMC()
	{
		return isHMC;
	}
	
	public void setHMC(boolean isHMC) {
		this.isHMC = isHMC;
	}

	public long getPlatformManagerOID()
	{
		return platformManagerOID;
	}
	
	public String getPlatformVersion() {
		return platformVersion;
	}

	public void setPlatformVersion(String platformVersion) {
		this.platformVersion = platformVersion;
	}

	public long getTargetOID()
	{
		return targetOID;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	public String toString()
	{
		return "MEP Cache data, targetOID: " + targetOID + "\n"
				+ "platformManagerOID: " + platformManagerOID + "\n"
				+ "platformVersion: " + platformVersion + "\n"
				+ "isHMC: " + isHMC + "\n"
				+ "type: " + type + "\n";
	}
}
