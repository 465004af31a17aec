package com.ibm.vmcontrol.rf.powericp;

import java.util.HashMap;
import java.util.List;

/**
 * Describes the processor, memory, disk, OS and network resources allocated for a virtual system.
 */
public interface IResourceAllocation
{
    /**
     * The *_KEY values are the keys of the inner maps returned by getNetworkInfo. Lookups match
     * the string values, not the constant names.
     */
    public static final String IP_ADDR_KEY = "addr";
    public static final String HOSTNAME_KEY = "host";
    public static final String GATEWAY_KEY = "gateway";
    public static final String NETMASK_KEY = "mask";
    public static final String DOMAIN_KEY = "domain";
    public static final String NAMER_SERVER_KEY = "nameserv";
    public static final String SEC_NAMER_SERVER_KEY = "sec_nameserv";
    public static final String MAC_ADDRESS_KEY = "macaddr";
    public static final String NET_IF_NAME = "netif";
    public static final String	SYS_DOMAIN_KEY = "sys_domain";
    
    // This constant is used to re-create a subnet mask to associate with an IPv6 address.
    // The constant is based on the IPv6 address prefix length.
    public static final String PREFIX_LENGTH_KEY = "prefix_length";
    
    public short getDesiredVirtualProcessors();
    
    public boolean isProcessorSharedMode();
    
    public short getMaxVirtualProcessors();
    
    public short getMinVirtualProcessors();
    
    /**
     * Processor units are doubles, so fractional amounts can be expressed.
     */
    public double getMinProcUnits();
    
    public double getMaxProcUnits();
    
    public double getDesiredProcUnits();
    
    public short getWeight();
    
    public long getDesiredMemory();
    
    public long getMinMemory();
    
    public long getMaxMemory();
    
    /**
     * Returns the size of the disk needed for the virtual system to be 
     * created in bytes.
     * @return
     */
    public long getDiskCapacity();
    
    public List<String[]> getNetworks();
    
    public String getOSMajorVersion();
    
    public int getOSType();
    
    public List<String> getOrderedAdapterIDs();
    
    /**
     * Keys and values are plain strings; their meaning is up to the implementation.
     */
    public HashMap<String, String> getConnections();
    
    /**
     * Return a HashMap of HashMaps, one for the information about each IP address.
     * The master HashMap is indexed by the adapter ID and the contents of each entry in the master HashMap
     * is a HashMap containing the information describing an IP and the associated network
     * configuration values.
     * 
     * The keys used to access the informational HashMap elements are defined in the {@link IResourceAllocation}
     * interface and prefixed by the token *_KEY. For example, {@link IResourceAllocation#IP_ADDR_KEY} is the key
     * used to access the IP address 
     * @return a HashMap containing the network information for the allocated system.
     */
    public HashMap<String, HashMap<String, String>> getNetworkInfo();
    
    public String getSystemType();
}
