/*
 * Stand-in for the DMTF OVF model type VSSDType (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.ovf.envelope;

import org.dmtf.schemas.wscim.cim.common.CimString;
import org.w3c.dom.Element;

public class VSSDType extends OVFNode {

    public VSSDType(Element element) {
        super(element);
    }

    public VSSDType() {
        super(OVFNode.OVF, "ovf:System");
    }

    public CimString getElementName() {
        return get("ElementName", CimString::new);
    }

    public void setElementName(CimString value) {
        set("ElementName", value);
    }

    public CimString getInstanceID() {
        return get("InstanceID", CimString::new);
    }

    public void setInstanceID(CimString value) {
        set("InstanceID", value);
    }

    public CimString getVirtualSystemType() {
        return get("VirtualSystemType", CimString::new);
    }

    public void setVirtualSystemType(CimString value) {
        set("VirtualSystemType", value);
    }

    @Override
    protected String childNamespace() {
        return VSSD;
    }
}
