/*
 * Stand-in for the OVF toolkit's OVFProductSection (not available here): the properties of one
 * product section of an OVF descriptor, by category in the order they appear.
 */
package com.ibm.director.adt.ovf.data;

import org.dmtf.schemas.ovf.envelope.MsgType;
import org.dmtf.schemas.ovf.envelope.ProductSectionType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class OVFProductSection {

    private final String ovfClass;
    private final String instance;
    private final LinkedHashMap<String, List<OVFProductProperty>> properties = new LinkedHashMap<>();
    private ProductSectionType section;

    public OVFProductSection(String ovfClass, String instance) {
        this.ovfClass = ovfClass;
        this.instance = instance;
    }

    /** The section of the descriptor, whose Info, Product and Version it shows. */
    public OVFProductSection(ProductSectionType section) {
        this(section.getClass_(), section.getInstance());
        this.section = section;
    }

    private static String text(MsgType msg) {
        return msg == null ? null : msg.getValue();
    }

    public String getOvfInfo() {
        return section == null ? null : text(section.getInfo());
    }

    public String getOvfProduct() {
        return section == null ? null : text(section.getProduct());
    }

    public String getOvfVersion() {
        return section == null ? null : text(section.getVersion());
    }

    public String getOvfClass() {
        return ovfClass;
    }

    public String getInstance() {
        return instance;
    }

    public void addProperty(OVFProductProperty property) {
        properties.computeIfAbsent(property.getOvfCategory(), k -> new ArrayList<>()).add(property);
    }

    /** The properties by category ("" for those before any category). */
    public LinkedHashMap<String, List<OVFProductProperty>> getProperties() {
        return properties;
    }
}
