/*
 * Stand-in for the appliance toolkit's OVF data type NetworkAdapterConfiguration (host program, not available here).
 */
package com.ibm.director.adt.ovf.data;

import java.util.ArrayList;
import java.util.List;

public class NetworkAdapterConfiguration {

    private String rasdInstance;
    private String productSectionInstance;
    private String displayName;
    private int order;
    private List<String> ipv4Address = new ArrayList<String>();
    private List<String> ipv4SubnetMask = new ArrayList<String>();
    private List<String> ipv6Address = new ArrayList<String>();
    private boolean useDHCP;
    private boolean useIPv6Autoconf;

    public String getRasdInstance() {
        return rasdInstance;
    }

    public void setRasdInstance(String rasdInstance) {
        this.rasdInstance = rasdInstance;
    }

    public String getProductSectionInstance() {
        return productSectionInstance;
    }

    public void setProductSectionInstance(String productSectionInstance) {
        this.productSectionInstance = productSectionInstance;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public List<String> getIpv4Address() {
        return ipv4Address;
    }

    public void setIpv4Address(List<String> ipv4Address) {
        this.ipv4Address = ipv4Address;
    }

    public List<String> getIpv4SubnetMask() {
        return ipv4SubnetMask;
    }

    public void setIpv4SubnetMask(List<String> ipv4SubnetMask) {
        this.ipv4SubnetMask = ipv4SubnetMask;
    }

    public List<String> getIpv6Address() {
        return ipv6Address;
    }

    public void setIpv6Address(List<String> ipv6Address) {
        this.ipv6Address = ipv6Address;
    }

    public boolean isUseDHCP() {
        return useDHCP;
    }

    public void setUseDHCP(boolean useDHCP) {
        this.useDHCP = useDHCP;
    }

    public boolean isUseIPv6Autoconf() {
        return useIPv6Autoconf;
    }

    public void setUseIPv6Autoconf(boolean useIPv6Autoconf) {
        this.useIPv6Autoconf = useIPv6Autoconf;
    }
}
