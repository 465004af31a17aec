/*
 * Holds cached facts about one managed component: its object id, two related ids, a managed flag,
 * a version label, a numeric type code, a processor level and a shared-memory capability flag. The
 * values -1, null and false serve as "not yet known" markers, and MCCacheUtils creates these
 * objects and fills them in later. The capability flag depends on the type, so setType must run
 * before setSharedMemModeCapable for a true value to be kept.
 */
package com.ibm.vmcontrol.rf.power.dpsm.metrics;

import com.ibm.sysmgmt.utils.Copyright;

@Copyright("\n\n" + 
        "Licensed Materials - Property of IBM\n\n" + 
        "(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\n" + 
        "US Government Users Restricted Rights - Use, duplication or\n" + 
        "disclosure restricted by GSA ADP Schedule Contract with\n" + 
        "IBM Corp.\n\n\n")
public class MCCache
{
    private long targetOID = -1;
    private long dpsmOID = -1;
    private long hostOID = -1;
    private boolean isDPSM = false;
    private String dpsmVersion = null;
    /**
     * Type code: -1 means not yet classified; MCCacheUtils assigns 3 for an LPAR, 2 for a host and
     * 1 for a platform manager.
     */
    private int type = -1;
    private String processorLevel = null;
    private boolean sharedMemModeCapable;
    
    /**
     * Processor level and shared-memory capability are not constructor arguments; they start unset
     * and are filled by their setters.
     */
    public MCCache(long targetOID, long dpsmOID, long hostOID, boolean isDPSM, String dpsmVersion, int type )
    {
        this.targetOID = targetOID;
        this.dpsmOID = dpsmOID;
        this.hostOID = hostOID;
        this.isDPSM = isDPSM;
        this.dpsmVersion = dpsmVersion;
        this.type = type;
        processorLevel = null;
        sharedMemModeCapable = false;
    }
    /**
     * Leaves type at -1 and version at null, which are exactly the conditions
     * MCCacheUtils.fillMCCache checks before it classifies the entry and sets a version.
     */
    public MCCache(long targetOID, long dpsmOID )
    {
        this.targetOID = targetOID;
        this.dpsmOID = dpsmOID;
        this.hostOID = -1;
        this.isDPSM = false;
        this.dpsmVersion = null;
        this.type = -1;
        processorLevel = null;
        sharedMemModeCapable = false;
    }

    public boolean isDPSM()
    {
        return isDPSM;
    }
    public void setDPSM( boolean isDPSM )
    {
        this.isDPSM = isDPSM;
    }
    public long getDPSMOID()
    {
        return dpsmOID;
    }
    public String getDPSMVersion()
    {
        return dpsmVersion;
    }
    public void setDPSMVersion( String dpsmVersion )
    {
        this.dpsmVersion = dpsmVersion;
    }
    public String getProcessorLevel()
    {
        return processorLevel;
    }
   
    /**
     * The stored value is the type check, not the argument, when the type is not 3 or 2. For
     * example, with type -1 a call with true stores false, and a later setType(3) does not
     * re-evaluate it.
     */
    public void setSharedMemModeCapable( boolean sharedMemModeCapable )
    {
    	// only LPARs (type 3) and hosts (type 2) can be shared memory capable
    	if( this.getType() == 3 || this.getType() == 2 )
        this.sharedMemModeCapable = sharedMemModeCapable;
        else
        	this.sharedMemModeCapable = false;
    }

    public boolean isSharedMemModeCapable()
    {
        return sharedMemModeCapable;
    }
    public void setProcessorLevel( String processorLevel )
    {
        this.processorLevel = processorLevel;
    }

    public long getTargetOID()
    {
        return targetOID;
    }

    public int getType()
    {
        return type;
    }

    public void setType( int type )
    {
        this.type = type;
    }

    public void setHostOID( long OID )
    {
        this.hostOID = OID;
    }

    public long getHostOID()
    {
        return hostOID;
    }
    
    /**
     * Processor level and shared-memory capability are not included in this text.
     */
    @Override
    public String toString(){
    	StringBuilder cacheString = new StringBuilder();
    	cacheString.append("MEP Cache data, targetOID: ")
    		.append(targetOID)
    		.append("\n")
    		.append("dpsmOID: ")
    		.append(dpsmOID)
    		.append("\n")
    		.append("hostOID: ")
    		.append(hostOID)
    		.append("\n")
    		.append("dpsmVersion: ")
    		.append(dpsmVersion)
    		.append("\n")
    		.append("isDPSM: ")
    		.append(isDPSM)
    		.append("\n")
    		.append("type: ")
    		.append(type)
    		.append("\n");    		
    	return cacheString.toString();
    }
}
