/*
 * Stand-in for the appliance toolkit's product section utilities (host program, not available
 * here): the system and network settings of an appliance, kept as properties of its product
 * sections: "com.ibm.ovf.vmcontrol.system" (general), "com.ibm.ovf.vmcontrol.system.networking"
 * (host name, domain, DNS, gateway) and one "com.ibm.ovf.vmcontrol.adapter.networking" section an
 * adapter, whose instance is the adapter's item instance ID.
 */
package com.ibm.director.adt.ovf.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.dmtf.schemas.ovf.envelope.MsgType;
import org.dmtf.schemas.ovf.envelope.ProductSectionType;
import org.dmtf.schemas.ovf.envelope.PropertyType;
import org.dmtf.schemas.ovf.envelope.VirtualSystemType;

import com.ibm.director.adt.ovf.data.NetworkAdapterConfiguration;
import com.ibm.director.adt.ovf.data.NetworkConfiguration;

/**
 * Reads, writes and checks the network and timezone properties in the product sections of a
 * virtual system. Writes go through section, which returns the first section matching class and
 * instance or appends a new one, and through put, which skips null values and otherwise overwrites
 * the property with that key or adds it. Writers join lists with commas. getNetworkConfiguration
 * splits them back, maps empty values to null and numbers adapters in iteration order when no
 * order is stored. The list-returning validators collect one message per problem, while
 * windowsValidate throws OVFException for an adapter without a ConfigNET section.
 */
public final class ProductSectionUtil {

    /** What the network product sections get beyond the addresses. */
    public enum ProductSectionWriteOptions {
        MAC, NO_IPV4DHCP, NO_TIMEZONE, ORDER, SLOTNUMBER, SLOTNUMBER_ORDER
    }

    public static final String GENERAL = "com.ibm.ovf.vmcontrol";
    public static final String SYSTEM = "com.ibm.ovf.vmcontrol.system";
    public static final String SYSTEM_NETWORKING = "com.ibm.ovf.vmcontrol.system.networking";
    public static final String ADAPTER_NETWORKING = "com.ibm.ovf.vmcontrol.adapter.networking";
    private static final String WINDOWS = "ConfigNET";

    private ProductSectionUtil() {
    }

    private static ProductSectionType section(VirtualSystemType system, String sectionClass, String instance) {
        for (ProductSectionType ps : system.getProductSection()) {
            if (sectionClass.equals(ps.getClass_()) && (instance == null ? ps.getInstance() == null : instance.equals(ps.getInstance()))) {
                return ps;
            }
        }
        ProductSectionType ps = new ProductSectionType();
        ps.setClass_(sectionClass);
        ps.setInstance(instance);
        MsgType info = new MsgType();
        info.setValue(sectionClass + (instance == null ? "" : " " + instance));
        ps.setInfo(info);
        system.getProductSection().add(ps);
        return ps;
    }

    /** Sets a property of the section, adding it when missing; a null value leaves it out. */
    private static void put(ProductSectionType ps, String key, String type, String value) {
        if (value == null) {
            return;
        }
        for (PropertyType p : ps.getProperty()) {
            if (key.equals(p.getKey())) {
                p.setValue1(value);
                return;
            }
        }
        OVFUtils.addProductSectionProperty(ps, key, type, false, value, key, null);
    }

    private static String get(Map<String, PropertyType> props, String key) {
        PropertyType p = props.get(key);
        return p == null || p.getValue1() == null || p.getValue1().isEmpty() ? null : p.getValue1();
    }

    private static List<String> list(String value) {
        List<String> list = new ArrayList<String>();
        if (value != null) {
            for (String v : value.split(",")) {
                if (!v.trim().isEmpty()) {
                    list.add(v.trim());
                }
            }
        }
        return list;
    }

    private static String join(List<String> values) {
        return values == null || values.isEmpty() ? null : String.join(",", values);
    }

    public static void writeGeneralTopLevelProductSection(EnvelopeType envelope, Locale locale) {
        section(envelope.getVirtualSystem(), GENERAL, null);
    }

    public static void writeSystemGeneralProductSection(VirtualSystemType system, Set<ProductSectionWriteOptions> options,
            String timezone, String locale, Locale msgLocale) {
        ProductSectionType ps = section(system, SYSTEM, null);
        if (options == null || !options.contains(ProductSectionWriteOptions.NO_TIMEZONE)) {
            put(ps, "timezone", "string", timezone == null ? "" : timezone);
        }
    }

    /** Writes the host, domain, DNS and gateway section and one section an adapter. */
    public static void writeNetworkProductSections(NetworkConfiguration config, VirtualSystemType system,
            Set<ProductSectionWriteOptions> options, Locale locale) {
        ProductSectionType ps = section(system, SYSTEM_NETWORKING, null);
        put(ps, "hostname", "string", config.getHostname() == null ? "" : config.getHostname());
        put(ps, "domainname", "string", config.getDomainName() == null ? "" : config.getDomainName());
        put(ps, "dnsIPaddresses", "string", config.getDnsServerIPs().isEmpty() ? "" : join(config.getDnsServerIPs()));
        put(ps, "ipv4defaultgateway", "string", config.getIpv4DefaultGateway() == null ? "" : config.getIpv4DefaultGateway());
        for (NetworkAdapterConfiguration adapter : config.getNetworkAdapters()) {
            ProductSectionType aps = section(system, ADAPTER_NETWORKING, adapter.getProductSectionInstance());
            put(aps, "ipv4addresses", "string", adapter.getIpv4Address().isEmpty() ? "" : join(adapter.getIpv4Address()));
            put(aps, "ipv4netmasks", "string", adapter.getIpv4SubnetMask().isEmpty() ? "" : join(adapter.getIpv4SubnetMask()));
            put(aps, "ipv6addresses", "string", adapter.getIpv6Address().isEmpty() ? "" : join(adapter.getIpv6Address()));
            put(aps, "useipv6autoconf", "boolean", Boolean.toString(adapter.isUseIPv6Autoconf()));
            if (options == null || !options.contains(ProductSectionWriteOptions.NO_IPV4DHCP)) {
                put(aps, "usedhcpv4", "boolean", Boolean.toString(adapter.isUseDHCP()));
            }
            put(aps, "displayname", "string", adapter.getDisplayName());
            if (options != null && (options.contains(ProductSectionWriteOptions.ORDER)
                    || options.contains(ProductSectionWriteOptions.SLOTNUMBER_ORDER))) {
                put(aps, "order", "uint8", Integer.toString(adapter.getOrder()));
            }
            if (options != null && options.contains(ProductSectionWriteOptions.SLOTNUMBER)) {
                put(aps, "slotnumber", "string", "");
            }
            if (options != null && options.contains(ProductSectionWriteOptions.MAC)) {
                put(aps, "mac", "string", "");
            }
        }
    }

    /** The network settings that the product sections hold. */
    public static NetworkConfiguration getNetworkConfiguration(VirtualSystemType system) {
        NetworkConfiguration config = new NetworkConfiguration();
        Map<String, PropertyType> sys = OVFUtils.getProductSectionProperties(system, SYSTEM_NETWORKING)
                .getOrDefault("", new HashMap<String, PropertyType>());
        config.setHostname(get(sys, "hostname"));
        config.setDomainName(get(sys, "domainname"));
        config.setDnsServerIPs(list(get(sys, "dnsIPaddresses")));
        config.setIpv4DefaultGateway(get(sys, "ipv4defaultgateway"));
        int order = 0;
        for (Map.Entry<String, HashMap<String, PropertyType>> e
                : OVFUtils.getProductSectionProperties(system, ADAPTER_NETWORKING).entrySet()) {
            Map<String, PropertyType> props = e.getValue();
            NetworkAdapterConfiguration adapter = new NetworkAdapterConfiguration();
            adapter.setRasdInstance(e.getKey());
            adapter.setProductSectionInstance(e.getKey());
            adapter.setDisplayName(get(props, "displayname"));
            adapter.setIpv4Address(list(get(props, "ipv4addresses")));
            adapter.setIpv4SubnetMask(list(get(props, "ipv4netmasks")));
            adapter.setIpv6Address(list(get(props, "ipv6addresses")));
            adapter.setUseDHCP(Boolean.parseBoolean(get(props, "usedhcpv4")));
            adapter.setUseIPv6Autoconf(Boolean.parseBoolean(get(props, "useipv6autoconf")));
            String o = get(props, "order");
            adapter.setOrder(o == null ? order : Integer.parseInt(o));
            order++;
            config.addNetworkAdapter(adapter);
        }
        return config;
    }

    /** A message for each adapter that asks for IPv4 DHCP and IPv6 autoconfiguration at once. */
    public static List<String> validateConcurrentDHCPAndIPv6AutoConf(NetworkConfiguration config, EnvelopeType envelope,
            Locale locale) {
        List<String> messages = new ArrayList<String>();
        for (NetworkAdapterConfiguration adapter : config.getNetworkAdapters()) {
            if (adapter.isUseDHCP() && adapter.isUseIPv6Autoconf()) {
                messages.add("The network adapter " + adapter.getRasdInstance()
                        + " cannot use IPv4 DHCP and IPv6 autoconfiguration at the same time.");
            }
        }
        return messages;
    }

    /** A message for each adapter that has more than one IPv4 address, netmask or IPv6 address. */
    public static List<String> enforceSingleValuesSpecified(List<NetworkAdapterConfiguration> adapters, Locale locale) {
        List<String> messages = new ArrayList<String>();
        for (NetworkAdapterConfiguration adapter : adapters) {
            if (adapter.getIpv4Address().size() > 1 || adapter.getIpv4SubnetMask().size() > 1
                    || adapter.getIpv6Address().size() > 1) {
                messages.add("The network adapter " + adapter.getRasdInstance() + " can have only one address of a kind.");
            }
        }
        return messages;
    }

    /** A message for each setting of the product sections that is not valid. */
    public static List<String> validateProductSections(VirtualSystemType system, Locale locale) {
        List<String> messages = new ArrayList<String>();
        NetworkConfiguration config = getNetworkConfiguration(system);
        if (config.getHostname() != null && !isValidHostname(config.getHostname())) {
            messages.add("The host name " + config.getHostname() + " is not valid.");
        }
        for (NetworkAdapterConfiguration adapter : config.getNetworkAdapters()) {
            List<String> addresses = new ArrayList<String>(adapter.getIpv4Address());
            addresses.addAll(adapter.getIpv4SubnetMask());
            for (String a : addresses) {
                if (!a.matches("(\\d{1,3}\\.){3}\\d{1,3}")
                        || Arrays.stream(a.split("\\.")).anyMatch(p -> Integer.parseInt(p) > 255)) {
                    messages.add("The address " + a + " of network adapter " + adapter.getRasdInstance() + " is not valid.");
                }
            }
        }
        return messages;
    }

    public static boolean isValidHostname(String hostname) {
        return hostname != null && hostname.length() <= 255
                && hostname.matches("[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)*");
    }

    private static void updateAdapters(HashMap<String, String> instanceIDToValue, VirtualSystemType system, String key) {
        for (Map.Entry<String, String> e : instanceIDToValue.entrySet()) {
            put(section(system, ADAPTER_NETWORKING, e.getKey()), key, "string", e.getValue());
        }
    }

    /** Sets the slot number of each adapter, by item instance ID. */
    public static void updateSlotNumbers(HashMap<String, String> instanceIDToSlotNumber, VirtualSystemType system) {
        updateAdapters(instanceIDToSlotNumber, system, "slotnumber");
    }

    /** Sets the order of each adapter from its slot number: the lowest slot is first. */
    public static void updateSlotNumberOrders(HashMap<String, String> instanceIDToSlotNumber, VirtualSystemType system) {
        List<Map.Entry<String, String>> entries = new ArrayList<Map.Entry<String, String>>(instanceIDToSlotNumber.entrySet());
        entries.sort((a, b) -> Long.compare(Long.parseLong(a.getValue()), Long.parseLong(b.getValue())));
        for (int i = 0; i < entries.size(); i++) {
            put(section(system, ADAPTER_NETWORKING, entries.get(i).getKey()), "order", "uint8", Integer.toString(i));
        }
    }

    public static void updateMACAddresses(HashMap<String, String> instanceIDToMAC, VirtualSystemType system) {
        updateAdapters(instanceIDToMAC, system, "mac");
    }

    /** Windows systems keep their settings in one "ConfigNET" section an adapter. */
    public static void windowsInsertProductSections(EnvelopeType envelope) {
        for (String id : OVFUtils.getRASDNetworkObjects(envelope).keySet()) {
            ProductSectionType ps = section(envelope.getVirtualSystem(), WINDOWS, id);
            put(ps, "hostname", "string", "");
            put(ps, "ipaddress", "string", "");
            put(ps, "netmask", "string", "");
            put(ps, "gateway", "string", "");
        }
    }

    /** Checks that each adapter of a Windows system has its section. */
    public static void windowsValidate(EnvelopeType envelope) throws com.ibm.director.adt.ovf.exceptions.OVFException {
        Set<String> sections = OVFUtils.getProductSections(envelope.getVirtualSystem(), WINDOWS).keySet();
        for (String id : OVFUtils.getRASDNetworkObjects(envelope).keySet()) {
            if (!sections.contains(id)) {
                throw new com.ibm.director.adt.ovf.exceptions.OVFException(
                        "The network adapter " + id + " has no " + WINDOWS + " product section.");
            }
        }
    }
}
