package com.ibm.vmcontrol.rf.power.lifecycle.api;

import com.ibm.sysmgmt.utils.Copyright;

import java.util.List;

/**
 * NetworkAdapterInfoCommon is a representation of a lpar's Network Adapter configuration.
 */
@Copyright
(
    "\n\nLicensed Materials - Property of Acme\n\n(C) Copyright Acme Inc. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Inc.\n\n\n"
)
public class NetworkAdapterInfoCommon
{
    // pvid and slotNumber read 0 until set. The String fields and the list read null.
    private int pvid;
    private String vSwitch;
    private String macAddr;
    private boolean isIEEE;
    // The setter keeps the caller's list itself, and the getter returns that same list. Later
    // changes made through either reference show up here.
    private List<String> additionalVlans;
    private int slotNumber;
    private String logicalNetworkName;
    // This is held apart from logicalNetworkName, and toString prints only the latter.
    private String logicalNetworkBaseName;
    private boolean isActive;

    /**
     * @return true if the lpar is running
     */
    public boolean isActive()
    {
        return isActive;
    }

    /**
     * @param isActive -- true if the lpar is running
     */
    public void setActive(boolean isActive)
    {
        this.isActive = isActive;
    }

    /**
     * @return the Port Virtual LAN ID for the network adapter
     */
    public int getPvid()
    {
        return pvid;
    }

    /**
     * 
     * @param pvid -- the Port Virtual LAN ID for the network adapter
     */
    public void setPvid(int pvid)
    {
        this.pvid = pvid;
    }

    /**
     * 
     * @return virtual switch name
     */
    public String getVSwitch()
    {
        return vSwitch;
    }

    /**
     * 
     * @param vSwitch -- the virtual switch name
     */
    public void setVSwitch(String vSwitch)
    {
        this.vSwitch = vSwitch;
    }

    /**
     * 
     * @return the MAC address of the network adapter
     */
    public String getMacAddr()
    {
        return macAddr;
    }

    /**
     * 
     * @param macAddr -- the MAC address of the network adapter
     */
    public void setMacAddr(String macAddr)
    {
        this.macAddr = macAddr;
    }

    /**
     * 
     * @return true if the adapter is IEEE
     */
    public boolean isIEEE()
    {
        return isIEEE;
    }

    /**
     * 
     * @param isIEEE -- true if the adapter is IEEE
     */
    public void setIEEE(boolean isIEEE)
    {
        this.isIEEE = isIEEE;
    }

    /**
     * 
     * @return a list of additional vlans
     */
    public List<String> getAdditionalVlans()
    {
        return additionalVlans;
    }

    /**
     * 
     * @param additionalVlans -- a list of additional vlans
     */
    public void setAdditionalVlans(List<String> additionalVlans)
    {
        this.additionalVlans = additionalVlans;
    }

    /**
     * 
     * @return the slot number of the network adapter
     */
    public int getSlotNumber()
    {
        return slotNumber;
    }

    /**
     * 
     * @param slotNumber -- the slot number of the network adapter
     */
    public void setSlotNumber(int slotNumber)
    {
        this.slotNumber = slotNumber;
    }

    /**
     * 
     * @return the Logical Network Name
     */
    public String getLogicalNetworkName()
    {
        return logicalNetworkName;
    }

    /**
     * 
     * @param logicalNetworkName -- The Logical Network Name
     */
    public void setLogicalNetworkName(String logicalNetworkName)
    {
        this.logicalNetworkName = logicalNetworkName;
    }

    /**
     * 
     * @return the Logical Network Base Name
     */
    public String getLogicalNetworkBaseName()
    {
        return logicalNetworkBaseName;
    }

    /**
     * 
     * @param logicalNetworkBaseName -- The Logical Network Base Name
     */
    public void setLogicalNetworkBaseName(String logicalNetworkBaseName)
    {
        this.logicalNetworkBaseName = logicalNetworkBaseName;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // The starting capacity of 100 is only a hint; the buffer grows as needed.
        StringBuffer sb = new StringBuffer(100);
        sb.append("\nActive:  ");
        sb.append(isActive());
        sb.append("\nPVID = ");
        sb.append(getPvid());
        sb.append(", IEEE = ");
        sb.append(isIEEE());
        sb.append(", vSwitch = ");
        // A null vSwitch or macAddr appends as the text "null".
        sb.append(getVSwitch());
        sb.append(", slotNumber = ");
        sb.append(getSlotNumber());
        sb.append(", macAddr = ");
        sb.append(getMacAddr());
        sb.append("\nAdditional VLANs: ");
        // A null list prints as "null". Otherwise the list's own toString is used, for example
        // "[10, 20]".
        sb.append(String.valueOf(getAdditionalVlans()));
        sb.append("\nLogical Network Name: ");
        sb.append(getLogicalNetworkName());
        sb.append('\n');
        return sb.toString();
    }
}
