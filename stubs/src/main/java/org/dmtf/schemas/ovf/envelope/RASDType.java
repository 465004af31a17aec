/*
 * Stand-in for the DMTF OVF model type RASDType (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.ovf.envelope;

import org.dmtf.schemas.wscim.cim.common.CimString;
import org.dmtf.schemas.wscim.cim.common.CimUnsignedInt;
import org.dmtf.schemas.wscim.cim.common.CimUnsignedLong;
import org.dmtf.schemas.wscim.rasd.CaptionType;
import org.dmtf.schemas.wscim.rasd.ConsumerVisibilityType;
import org.dmtf.schemas.wscim.rasd.HostResource;
import org.dmtf.schemas.wscim.rasd.ResourceTypeType;
import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Element;

/**
 * Children are matched by local name alone, with no namespace check as EMF loading makes, values
 * set here are renamed into the rasd: namespace, and each getter wraps the matching DOM child
 * anew.
 */
public class RASDType extends OVFNode {

    public RASDType(Element element) {
        super(element);
    }

    public RASDType() {
        super(OVFNode.OVF, "ovf:Item");
    }

    public CaptionType getCaption() {
        return get("Caption", CaptionType::new);
    }

    public void setCaption(CaptionType value) {
        set("Caption", value);
    }

    public CimString getDescription() {
        return get("Description", CimString::new);
    }

    public void setDescription(CimString value) {
        set("Description", value);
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

    public ResourceTypeType getResourceType() {
        return get("ResourceType", ResourceTypeType::new);
    }

    public void setResourceType(ResourceTypeType value) {
        set("ResourceType", value);
    }

    public CimString getResourceSubType() {
        return get("ResourceSubType", CimString::new);
    }

    public void setResourceSubType(CimString value) {
        set("ResourceSubType", value);
    }

    public CimUnsignedLong getVirtualQuantity() {
        return get("VirtualQuantity", CimUnsignedLong::new);
    }

    public void setVirtualQuantity(CimUnsignedLong value) {
        set("VirtualQuantity", value);
    }

    public CimUnsignedLong getLimit() {
        return get("Limit", CimUnsignedLong::new);
    }

    public void setLimit(CimUnsignedLong value) {
        set("Limit", value);
    }

    public CimUnsignedLong getReservation() {
        return get("Reservation", CimUnsignedLong::new);
    }

    public void setReservation(CimUnsignedLong value) {
        set("Reservation", value);
    }

    public CimUnsignedInt getWeight() {
        return get("Weight", CimUnsignedInt::new);
    }

    public void setWeight(CimUnsignedInt value) {
        set("Weight", value);
    }

    public ConsumerVisibilityType getConsumerVisibility() {
        return get("ConsumerVisibility", ConsumerVisibilityType::new);
    }

    public void setConsumerVisibility(ConsumerVisibilityType value) {
        set("ConsumerVisibility", value);
    }

    public CimString getAllocationUnits() {
        return get("AllocationUnits", CimString::new);
    }

    public void setAllocationUnits(CimString value) {
        set("AllocationUnits", value);
    }

    public CimString getAddressOnParent() {
        return get("AddressOnParent", CimString::new);
    }

    public void setAddressOnParent(CimString value) {
        set("AddressOnParent", value);
    }

    public CimString getParent() {
        return get("Parent", CimString::new);
    }

    public void setParent(CimString value) {
        set("Parent", value);
    }

    public EList<CimString> getConnection() {
        return list("Connection", CimString::new);
    }

    public EList<HostResource> getHostResource() {
        return list("HostResource", HostResource::new);
    }

    @Override
    protected String childNamespace() {
        return RASD;
    }
}
