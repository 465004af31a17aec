/*
 * Stand-in for the DMTF OVF model type DiskSectionType (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.ovf.envelope;

import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Element;

public class DiskSectionType extends OVFNode {

    public DiskSectionType(Element element) {
        super(element);
    }

    public DiskSectionType() {
        super(OVFNode.OVF, "ovf:DiskSection");
    }

    public MsgType getInfo() {
        return get("Info", MsgType::new);
    }

    public void setInfo(MsgType value) {
        set("Info", value);
    }

    public EList<VirtualDiskDescType> getDisk() {
        return list("Disk", VirtualDiskDescType::new);
    }
}
