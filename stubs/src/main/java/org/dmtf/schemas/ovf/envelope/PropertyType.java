/*
 * Stand-in for the DMTF OVF model type PropertyType (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.ovf.envelope;

import org.w3c.dom.Element;

/**
 * Attributes are read from and written to the wrapped element on every call instead of being kept
 * in fields as in an EMF object.
 */
public class PropertyType extends OVFNode {

    public PropertyType(Element element) {
        super(element);
    }

    public PropertyType() {
        super(OVFNode.OVF, "ovf:Property");
    }

    public String getKey() {
        return attr("key");
    }

    public void setKey(String value) {
        attr("key", value);
    }

    public String getValue1() {
        return attr("value");
    }

    public void setValue1(String value) {
        attr("value", value);
    }

    public PropertyTypeType getType() {
        return PropertyTypeType.get(attr("type"));
    }

    public boolean isPassword() {
        return "true".equals(attr("password"));
    }

    public void setType(String value) {
        attr("type", value);
    }

    public String getQualifiers() {
        return attr("qualifiers");
    }

    public void setQualifiers(String value) {
        attr("qualifiers", value);
    }

    public MsgType getLabel() {
        return get("Label", MsgType::new);
    }

    public void setLabel(MsgType value) {
        set("Label", value);
    }

    public MsgType getDescription() {
        return get("Description", MsgType::new);
    }

    public void setDescription(MsgType value) {
        set("Description", value);
    }
}
