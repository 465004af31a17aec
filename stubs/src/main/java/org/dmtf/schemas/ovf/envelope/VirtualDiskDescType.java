/*
 * Stand-in for the DMTF OVF model type VirtualDiskDescType (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.ovf.envelope;

import org.w3c.dom.Element;

/**
 * Attributes live only in the element, so isSetCapacityAllocationUnits means the attribute is
 * present, not, as with EMF's isSet, that a value was set.
 */
public class VirtualDiskDescType extends OVFNode {

    public VirtualDiskDescType(Element element) {
        super(element);
    }

    public VirtualDiskDescType() {
        super(OVFNode.OVF, "ovf:Disk");
    }

    public String getDiskId() {
        return attr("diskId");
    }

    public void setDiskId(String value) {
        attr("diskId", value);
    }

    public String getCapacity() {
        return attr("capacity");
    }

    public void setCapacity(String value) {
        attr("capacity", value);
    }

    public boolean isSetCapacityAllocationUnits() {
        return attr("capacityAllocationUnits") != null;
    }

    public CapacityAllocationUnitsType getCapacityAllocationUnits() {
        return isSetCapacityAllocationUnits() ? new CapacityAllocationUnitsType(attr("capacityAllocationUnits")) : null;
    }

    public void setCapacityAllocationUnits(String value) {
        attr("capacityAllocationUnits", value);
    }

    public String getFileRef() {
        return attr("fileRef");
    }

    public void setFileRef(String value) {
        attr("fileRef", value);
    }

    public String getFormat() {
        return attr("format");
    }

    public void setFormat(String value) {
        attr("format", value);
    }

    public String getPopulatedSize() {
        return attr("populatedSize");
    }

    public void setPopulatedSize(String value) {
        attr("populatedSize", value);
    }
}
