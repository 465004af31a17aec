/*
 * Stand-in for the appliance toolkit's OVF data type NetworkConfiguration (host program, not available here).
 */
package com.ibm.director.adt.ovf.data;

import java.util.ArrayList;
import java.util.List;

public class NetworkConfiguration {

    private String hostname;
    private String domainName;
    private List<String> dnsServerIPs = new ArrayList<String>();
    private String ipv4DefaultGateway;
    private List<NetworkAdapterConfiguration> networkAdapters = new ArrayList<NetworkAdapterConfiguration>();

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public List<String> getDnsServerIPs() {
        return dnsServerIPs;
    }

    public void setDnsServerIPs(List<String> dnsServerIPs) {
        this.dnsServerIPs = dnsServerIPs;
    }

    public String getIpv4DefaultGateway() {
        return ipv4DefaultGateway;
    }

    public void setIpv4DefaultGateway(String ipv4DefaultGateway) {
        this.ipv4DefaultGateway = ipv4DefaultGateway;
    }

    public List<NetworkAdapterConfiguration> getNetworkAdapters() {
        return networkAdapters;
    }

    public void setNetworkAdapters(List<NetworkAdapterConfiguration> networkAdapters) {
        this.networkAdapters = networkAdapters;
    }

    public void addNetworkAdapter(NetworkAdapterConfiguration adapter) {
        networkAdapters.add(adapter);
    }
}
