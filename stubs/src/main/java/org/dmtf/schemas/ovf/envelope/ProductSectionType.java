/*
 * Stand-in for the DMTF OVF model type ProductSectionType (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.ovf.envelope;

import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Element;

/**
 * Each getter wraps the current DOM children or builds a new list on every call, where an EMF
 * object returns its stored values.
 */
public class ProductSectionType extends OVFNode {

    public ProductSectionType(Element element) {
        super(element);
    }

    public ProductSectionType() {
        super(OVFNode.OVF, "ovf:ProductSection");
    }

    public String getClass_() {
        return attr("class");
    }

    public void setClass_(String value) {
        attr("class", value);
    }

    public String getInstance() {
        return attr("instance");
    }

    public void setInstance(String value) {
        attr("instance", value);
    }

    public MsgType getInfo() {
        return get("Info", MsgType::new);
    }

    public void setInfo(MsgType value) {
        set("Info", value);
    }

    public MsgType getProduct() {
        return get("Product", MsgType::new);
    }

    public void setProduct(MsgType value) {
        set("Product", value);
    }

    public MsgType getVersion() {
        return get("Version", MsgType::new);
    }

    public void setVersion(MsgType value) {
        set("Version", value);
    }

    public EList<PropertyType> getProperty() {
        return list("Property", PropertyType::new);
    }
}
