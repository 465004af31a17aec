/*
 * Stand-in for the appliance toolkit's OVF utilities (host program, not available here): reads,
 * writes, builds and checks OVF descriptors through the DMTF OVF model, which wraps the
 * descriptor's DOM. Power and zEnterprise settings are kept as attributes of IBM extension
 * namespaces on the items they belong to.
 */
package com.ibm.director.adt.ovf.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.dmtf.schemas.ovf.envelope.DiskSectionType;
import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.dmtf.schemas.ovf.envelope.FileType;
import org.dmtf.schemas.ovf.envelope.MsgType;
import org.dmtf.schemas.ovf.envelope.NetworkSectionType;
import org.dmtf.schemas.ovf.envelope.NetworkType;
import org.dmtf.schemas.ovf.envelope.OVFNode;
import org.dmtf.schemas.ovf.envelope.OperatingSystemSectionType;
import org.dmtf.schemas.ovf.envelope.ProductSectionType;
import org.dmtf.schemas.ovf.envelope.PropertyType;
import org.dmtf.schemas.ovf.envelope.RASDType;
import org.dmtf.schemas.ovf.envelope.SectionType;
import org.dmtf.schemas.ovf.envelope.VSSDType;
import org.dmtf.schemas.ovf.envelope.VirtualDiskDescType;
import org.dmtf.schemas.ovf.envelope.VirtualHardwareSectionType;
import org.dmtf.schemas.ovf.envelope.VirtualSystemType;
import org.dmtf.schemas.wscim.cim.common.CimString;
import org.dmtf.schemas.wscim.cim.common.CimUnsignedInt;
import org.dmtf.schemas.wscim.cim.common.CimUnsignedLong;
import org.dmtf.schemas.wscim.cim.common.CommonFactory;
import org.dmtf.schemas.wscim.rasd.CaptionType;
import org.dmtf.schemas.wscim.rasd.HostResource;
import org.dmtf.schemas.wscim.rasd.ResourceTypeType;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.director.adt.ovf.constants.OVFConstants;
import com.ibm.director.adt.ovf.data.DiskInfo;
import com.ibm.director.adt.ovf.data.OVFDiskItem;
import com.ibm.director.adt.ovf.data.OVFNetworkItem;
import com.ibm.director.adt.ovf.data.OVFProductProperty;
import com.ibm.director.adt.ovf.data.OVFProductSection;
import com.ibm.director.adt.ovf.data.OVFVirtualHWItem;
import com.ibm.director.adt.ovf.exceptions.OVFException;

public final class OVFUtils {

    /** The Power extension of the resource allocation items. */
    public static final String PHYP_RASD = "http://www.ibm.com/xmlns/ovf/extension/vim/2/phyp/3/rasd";
    /** The zEnterprise extension of the virtual system settings and items. */
    public static final String ZENT = "http://www.ibm.com/xmlns/ovf/extension/vim/2/zenterprise/1";
    private static final String MAIN_PRODUCT_SECTION = "com.ibm.ovf.vim.2";
    private static final String ISO_TRANSPORT = "iso";

    private OVFUtils() {
    }

    // ---- reading and writing descriptors

    /** The descriptor of an OVA (a tar whose first .ovf entry is the descriptor). */
    public static EnvelopeType loadEnvelopeFromOvaStream(InputStream ova, String name) throws OVFException {
        return loadEnvelopeFromByteArray(readOvfFromOva(ova, name), name);
    }

    /** The bytes of the OVA's descriptor, its first entry named .ovf. */
    public static byte[] readOvfFromOva(InputStream ova, String name) throws OVFException {
        try {
            TarArchiveInputStream tar = new TarArchiveInputStream(ova);
            for (TarArchiveEntry e = tar.getNextEntry(); e != null; e = tar.getNextEntry()) {
                if (e.isFile() && e.getName().toLowerCase(Locale.ROOT).endsWith(".ovf")) {
                    return tar.readAllBytes();
                }
            }
        } catch (IOException e) {
            throw new OVFException("The OVA " + name + " cannot be read: " + e.getMessage());
        }
        throw new OVFException("The OVA " + name + " holds no OVF descriptor.");
    }

    public static EnvelopeType loadEnvelopeFromByteArray(byte[] bytes, String name) throws OVFException {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(bytes));
            Element root = doc.getDocumentElement();
            if (!"Envelope".equals(root.getLocalName())) {
                throw new OVFException("The descriptor " + (name == null ? "" : name) + " has no OVF Envelope.");
            }
            return new EnvelopeType(root);
        } catch (OVFException e) {
            throw e;
        } catch (Exception e) {
            throw new OVFException("The descriptor " + (name == null ? "" : name) + " cannot be read: " + e.getMessage(), e);
        }
    }

    public static byte[] saveToBytes(EnvelopeType envelope) throws OVFException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(envelope, new StreamResult(out));
        return out.toByteArray();
    }

    public static void saveToFileByFullPath(EnvelopeType envelope, String path) throws OVFException {
        write(envelope, new StreamResult(new File(path)));
    }

    private static void write(EnvelopeType envelope, StreamResult result) throws OVFException {
        try {
            Element root = envelope.getElement();
            if (root.getOwnerDocument().getDocumentElement() != root) {
                root.getOwnerDocument().appendChild(root);
            }
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.transform(new DOMSource(root.getOwnerDocument()), result);
        } catch (Exception e) {
            throw new OVFException("The descriptor cannot be written: " + e.getMessage(), e);
        }
    }

    /** A new descriptor with one virtual system, its hardware section and empty disk and network sections. */
    public static EnvelopeType generateDefaultOVFEnvelope(String virtualSystemId) {
        EnvelopeType envelope = new EnvelopeType();
        Element root = envelope.getElement();
        root.getOwnerDocument().appendChild(root);
        root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ovf", OVFNode.OVF);
        root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:rasd", OVFNode.RASD);
        root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:vssd", OVFNode.VSSD);
        root.appendChild(root.getOwnerDocument().createElementNS(OVFNode.OVF, "ovf:References"));
        DiskSectionType disks = new DiskSectionType();
        disks.setInfo(EnvelopeFactoryHolder.msg("Virtual disks"));
        envelope.setDiskSection(disks);
        NetworkSectionType networks = new NetworkSectionType();
        networks.setInfo(EnvelopeFactoryHolder.msg("Networks"));
        envelope.setNetworkSection(networks);
        VirtualSystemType system = new VirtualSystemType();
        system.setId(virtualSystemId == null ? "VirtualSystem" : virtualSystemId);
        envelope.setVirtualSystem(system);
        system = envelope.getVirtualSystem();
        system.setInfo(EnvelopeFactoryHolder.msg("A virtual system"));
        VirtualHardwareSectionType hardware = new VirtualHardwareSectionType();
        hardware.setInfo(EnvelopeFactoryHolder.msg("Virtual hardware requirements"));
        system.setVirtualHardwareSection(hardware);
        system.getVirtualHardwareSection().setSystem(new VSSDType());
        system.getVirtualHardwareSection().getSystem().setVirtualSystemType(new CimString());
        // The hardware of every appliance: a processor and a memory item, filled in by the caller.
        for (OVFConstants.RASDResourceType type : new OVFConstants.RASDResourceType[] {
            OVFConstants.RASDResourceType.PROCESSOR, OVFConstants.RASDResourceType.MEMORY}) {
            RASDType item = addVirtualHardwareSectionItem(envelope, type.getType());
            item.setCaption(new org.dmtf.schemas.wscim.rasd.CaptionType());
            item.setDescription(new CimString());
            item.setElementName(new CimString());
            item.setVirtualQuantity(new org.dmtf.schemas.wscim.cim.common.CimUnsignedLong());
            if (type == OVFConstants.RASDResourceType.PROCESSOR) {
                item.setConsumerVisibility(new org.dmtf.schemas.wscim.rasd.ConsumerVisibilityType());
            } else {
                item.setAllocationUnits(CommonFactory.eINSTANCE.createCimStringFromString("byte * 2^20"));
            }
        }
        return envelope;
    }

    /** Small helper for messages of new sections. */
    private static final class EnvelopeFactoryHolder {
        static MsgType msg(String text) {
            MsgType m = new MsgType();
            m.setValue(text);
            return m;
        }
    }

    /** The text of an OVF message of the toolkit's bundle. */
    public static String getOvfMsg(String key, Locale locale, String[] args) {
        String text = ResourceBundle.getBundle("com.ibm.director.adt.ovf.utils.OVFMessages",
                locale == null ? Locale.getDefault() : locale).getString(key);
        return args == null || args.length == 0 ? text : MessageFormat.format(text, (Object[]) args);
    }

    // ---- references, disks and files

    private static Element references(EnvelopeType envelope) {
        for (Node n = envelope.getElement().getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "References".equals(n.getLocalName())) {
                return (Element) n;
            }
        }
        Element refs = envelope.getElement().getOwnerDocument().createElementNS(OVFNode.OVF, "ovf:References");
        envelope.getElement().insertBefore(refs, envelope.getElement().getFirstChild());
        return refs;
    }

    /** Adds the file references of the descriptor to the list. */
    /** Puts each file reference of the descriptor into the map, by its id. */
    public static void getFileReferences(EnvelopeType envelope, HashMap<String, FileType> files) {
        List<FileType> list = new ArrayList<FileType>();
        getFiles(envelope, list);
        for (FileType file : list) {
            files.put(file.getId(), file);
        }
    }

    public static void getFiles(EnvelopeType envelope, List<FileType> files) {
        for (Node n = references(envelope).getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "File".equals(n.getLocalName())) {
                files.add(new FileType((Element) n));
            }
        }
    }

    /** The disk section of the descriptor, or null. */
    public static DiskSectionType getDiskSection(EnvelopeType envelope) {
        return envelope.getDiskSection();
    }

    /** Adds each disk of the disk section to the list; the disk section, or null. */
    public static DiskSectionType getDisks(EnvelopeType envelope, List<OVFDiskItem> disks) {
        if (envelope.getDiskSection() != null) {
            for (VirtualDiskDescType disk : envelope.getDiskSection().getDisk()) {
                disks.add(new OVFDiskItem(disk));
            }
        }
        return envelope.getDiskSection();
    }

    /** The disks of a virtual system whose items have one of the resource types, with their files. */
    public static List<DiskInfo> getDiskInfo(VirtualSystemType system, Set<Integer> diskTypes, Locale locale)
            throws OVFException {
        EnvelopeType envelope = system.getEnvelope();
        HashMap<String, VirtualDiskDescType> disks = new HashMap<String, VirtualDiskDescType>();
        if (envelope.getDiskSection() != null) {
            for (VirtualDiskDescType disk : envelope.getDiskSection().getDisk()) {
                disks.put(disk.getDiskId(), disk);
            }
        }
        HashMap<String, FileType> files = new HashMap<String, FileType>();
        List<FileType> fileList = new ArrayList<FileType>();
        getFiles(envelope, fileList);
        for (FileType file : fileList) {
            files.put(file.getId(), file);
        }
        List<DiskInfo> result = new ArrayList<DiskInfo>();
        if (system.getVirtualHardwareSection() == null) {
            return result;
        }
        for (RASDType item : system.getVirtualHardwareSection().getItem()) {
            if (item.getResourceType() == null || !diskTypes.contains(item.getResourceType().getValue())) {
                continue;
            }
            for (HostResource host : item.getHostResource()) {
                String ref = host.getValue().trim();
                String id = ref.substring(ref.lastIndexOf('/') + 1);
                VirtualDiskDescType disk = disks.get(id);
                if (disk == null) {
                    throw new OVFException("The item " + value(item.getInstanceID()) + " names the disk " + ref
                            + ", which the disk section does not have.");
                }
                DiskInfo info = new DiskInfo();
                info.setOvfDiskID(id);
                info.setCapacity(disk.getCapacity());
                info.setCapacityAllocationUnits(disk.isSetCapacityAllocationUnits()
                        ? disk.getCapacityAllocationUnits().getLiteral() : null);
                info.setFormat(disk.getFormat());
                info.setDescription(value(item.getDescription()));
                if (disk.getPopulatedSize() != null) {
                    info.setPopulatedSize(Long.parseLong(disk.getPopulatedSize()));
                }
                FileType file = disk.getFileRef() == null ? null : files.get(disk.getFileRef());
                if (file != null) {
                    info.setFileHref(file.getHref());
                    info.setFileSize(file.getSize() == null ? null : file.getSize().toString());
                }
                result.add(info);
            }
        }
        return result;
    }

    /** Writes the disks into the descriptor: a file reference, a disk and a disk drive item each. */
    public static void writeDisksToVirtualSystem(VirtualSystemType system, List<DiskInfo> disks, Locale locale) {
        EnvelopeType envelope = system.getEnvelope();
        if (envelope.getDiskSection() == null) {
            DiskSectionType section = new DiskSectionType();
            section.setInfo(EnvelopeFactoryHolder.msg("Virtual disks"));
            envelope.setDiskSection(section);
        }
        DiskSectionType section = envelope.getDiskSection();
        Element refs = references(envelope);
        for (DiskInfo info : disks) {
            String diskId = info.getOvfDiskID() != null ? info.getOvfDiskID() : "disk" + (section.getDisk().size() + 1);
            VirtualDiskDescType disk = new VirtualDiskDescType();
            section.getDisk().add(disk);
            disk = section.getDisk().get(section.getDisk().size() - 1);
            disk.setDiskId(diskId);
            disk.setCapacity(info.getCapacity());
            disk.setCapacityAllocationUnits(info.getCapacityAllocationUnits());
            disk.setFormat(info.getFormat());
            if (info.getPopulatedSize() > 0) {
                disk.setPopulatedSize(Long.toString(info.getPopulatedSize()));
            }
            if (info.getFileHref() != null) {
                FileType file = new FileType();
                refs.appendChild(refs.getOwnerDocument().adoptNode(file.getElement()));
                file.setId("file_" + diskId);
                file.setHref(info.getFileHref());
                file.setSize(info.getFileSize());
                disk.setFileRef(file.getId());
            }
            RASDType item = addVirtualHardwareSectionItem(envelope, OVFConstants.RASDResourceType.DISK_DRIVE.getType());
            item.setElementName(CommonFactory.eINSTANCE.createCimStringFromString(diskId));
            if (info.getDescription() != null) {
                item.setDescription(CommonFactory.eINSTANCE.createCimStringFromString(info.getDescription()));
            }
            HostResource host = new HostResource();
            host.setValue("ovf:/disk/" + diskId);
            item.getHostResource().add(host);
        }
    }

    public static String validateDiskCapacityIsSet(DiskInfo disk, Locale locale) {
        if (disk.getCapacity() == null || disk.getCapacity().trim().isEmpty()) {
            return "The capacity of disk " + disk.getOvfDiskID() + " is not set.";
        }
        return null;
    }

    /** Checks that file references stay inside the package: plain relative names only. */
    public static void validatePackageRestrictons(EnvelopeType envelope, String ovfFileName) throws OVFException {
        List<FileType> files = new ArrayList<FileType>();
        getFiles(envelope, files);
        for (FileType file : files) {
            String href = file.getHref();
            if (href == null || href.isEmpty()) {
                throw new OVFException("A file reference of " + ovfFileName + " has no href.");
            }
            if (!href.contains(":") && (href.startsWith("/") || href.contains(".."))) {
                throw new OVFException("The file " + href + " of " + ovfFileName + " is outside of the package.");
            }
        }
    }

    // ---- virtual hardware

    /** Adds every item of the virtual hardware section to the list. */
    public static VirtualHardwareSectionType getVirtualHardwareSectionItemsValues(EnvelopeType envelope,
            List<OVFVirtualHWItem> items) {
        VirtualHardwareSectionType hardware = envelope.getVirtualSystem().getVirtualHardwareSection();
        if (hardware != null) {
            for (RASDType item : hardware.getItem()) {
                items.add(new OVFVirtualHWItem(item));
            }
        }
        return hardware;
    }

    public static List<OVFVirtualHWItem> findVirtualHWItemsByType(OVFConstants.RASDResourceType type,
            List<OVFVirtualHWItem> items) {
        List<OVFVirtualHWItem> found = new ArrayList<OVFVirtualHWItem>();
        for (OVFVirtualHWItem item : items) {
            ResourceTypeType rt = item.getItem().getResourceType();
            if (rt != null && Integer.valueOf(type.getType()).equals(rt.getValue())) {
                found.add(item);
            }
        }
        return found;
    }

    /** Adds an item of the resource type with the next free instance ID. */
    public static RASDType addVirtualHardwareSectionItem(EnvelopeType envelope, int resourceType) {
        VirtualHardwareSectionType hardware = envelope.getVirtualSystem().getVirtualHardwareSection();
        int next = 1;
        for (RASDType item : hardware.getItem()) {
            try {
                next = Math.max(next, Integer.parseInt(value(item.getInstanceID()).trim()) + 1);
            } catch (NumberFormatException | NullPointerException e) {
                // an instance ID that is not a number takes no number
            }
        }
        RASDType item = new RASDType();
        hardware.getItem().add(item);
        item = hardware.getItem().get(hardware.getItem().size() - 1);
        item.setInstanceID(CommonFactory.eINSTANCE.createCimStringFromString(Integer.toString(next)));
        ResourceTypeType rt = new ResourceTypeType();
        rt.setValue(resourceType);
        item.setResourceType(rt);
        return item;
    }

    public static String getVirtualHardwareSectionVirtualSystemType(EnvelopeType envelope, String defaultValue) {
        VirtualHardwareSectionType hardware = envelope.getVirtualSystem().getVirtualHardwareSection();
        VSSDType vssd = hardware == null ? null : hardware.getSystem();
        String type = vssd == null ? null : value(vssd.getVirtualSystemType());
        return type == null || type.trim().isEmpty() ? defaultValue : type.trim();
    }

    public static void setTransport(EnvelopeType envelope, String transport) {
        envelope.getVirtualSystem().getVirtualHardwareSection().setTransport(transport);
    }

    public static boolean transportContainsISO(EnvelopeType envelope) {
        VirtualHardwareSectionType hardware = envelope.getVirtualSystem().getVirtualHardwareSection();
        String transport = hardware == null ? null : hardware.getTransport();
        if (transport != null) {
            for (String t : transport.trim().split("\\s+")) {
                if (ISO_TRANSPORT.equals(t)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Checks that the descriptor has processors, memory and at least one disk. */
    public static void validateProcessorMemoryAndDisk(EnvelopeType envelope, Locale locale) throws OVFException {
        List<OVFVirtualHWItem> items = new ArrayList<OVFVirtualHWItem>();
        getVirtualHardwareSectionItemsValues(envelope, items);
        if (findVirtualHWItemsByType(OVFConstants.RASDResourceType.PROCESSOR, items).isEmpty()) {
            throw new OVFException("The virtual appliance has no processor item.");
        }
        if (findVirtualHWItemsByType(OVFConstants.RASDResourceType.MEMORY, items).isEmpty()) {
            throw new OVFException("The virtual appliance has no memory item.");
        }
        if (envelope.getDiskSection() == null || envelope.getDiskSection().getDisk().isEmpty()) {
            throw new OVFException("The virtual appliance has no disk.");
        }
    }

    // ---- Power and zEnterprise item settings

    private static String ext(OVFNode node, String ns, String name) {
        Element e = node.getElement();
        return e.hasAttributeNS(ns, name) ? e.getAttributeNS(ns, name) : null;
    }

    private static void ext(OVFNode node, EnvelopeType envelope, String ns, String prefix, String name, String value) {
        envelope.getElement().setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:" + prefix, ns);
        if (value == null) {
            node.getElement().removeAttributeNS(ns, name);
        } else {
            node.getElement().setAttributeNS(ns, prefix + ":" + name, value);
        }
    }

    public static String getPhypRasdQuantity(RASDType item) throws OVFException {
        return ext(item, PHYP_RASD, "Quantity");
    }

    public static void setPhypRasdQuantity(RASDType item, EnvelopeType envelope, String value) {
        ext(item, envelope, PHYP_RASD, "vsph", "Quantity", value);
    }

    public static String getPhypRasdShareMode(RASDType item) {
        return ext(item, PHYP_RASD, "ShareMode");
    }

    public static void setPhypRasdShareMode(RASDType item, EnvelopeType envelope, String value) {
        ext(item, envelope, PHYP_RASD, "vsph", "ShareMode", value);
    }

    public static String getPhypRasdVirtualLimit(RASDType item) throws OVFException {
        return ext(item, PHYP_RASD, "VirtualLimit");
    }

    public static void setPhypRasdVirtualLimit(RASDType item, EnvelopeType envelope, String value) {
        ext(item, envelope, PHYP_RASD, "vsph", "VirtualLimit", value);
    }

    public static String getPhypRasdVirtualReservation(RASDType item) throws OVFException {
        return ext(item, PHYP_RASD, "VirtualReservation");
    }

    public static void setPhypRasdVirtualReservation(RASDType item, EnvelopeType envelope, String value) {
        ext(item, envelope, PHYP_RASD, "vsph", "VirtualReservation", value);
    }

    public static String getKVMRasdVirtType(RASDType item) throws OVFException {
        if (item == null) {
            throw new OVFException("No network adapter item.");
        }
        return ext(item, ZENT, "VirtualizationType");
    }

    public static void setKVMRasdVirtualizationType(RASDType item, EnvelopeType envelope, String value) {
        ext(item, envelope, ZENT, "zent", "VirtualizationType", value);
    }

    private static Boolean bool(String value) {
        return value == null ? null : Boolean.valueOf(value);
    }

    public static Boolean getzEntAutoStart(VSSDType vssd) {
        return bool(ext(vssd, ZENT, "AutoStart"));
    }

    public static void setzEntAutoStart(VSSDType vssd, EnvelopeType envelope, boolean value) {
        ext(vssd, envelope, ZENT, "zent", "AutoStart", Boolean.toString(value));
    }

    public static Boolean getzEntDLPAREnabled(VSSDType vssd) {
        return bool(ext(vssd, ZENT, "DLPAREnabled"));
    }

    public static void setzEntDLPAREnabled(VSSDType vssd, EnvelopeType envelope, boolean value) {
        ext(vssd, envelope, ZENT, "zent", "DLPAREnabled", Boolean.toString(value));
    }

    public static Boolean getzEntGPMPEnabled(VSSDType vssd) {
        return bool(ext(vssd, ZENT, "GPMPEnabled"));
    }

    public static void setzEntGPMPEnabled(VSSDType vssd, EnvelopeType envelope, boolean value) {
        ext(vssd, envelope, ZENT, "zent", "GPMPEnabled", Boolean.toString(value));
    }

    public static Boolean getzEntInBandMonEnabled(VSSDType vssd) {
        return bool(ext(vssd, ZENT, "InBandMonEnabled"));
    }

    public static void setzEntInBandMonEnabled(VSSDType vssd, EnvelopeType envelope, boolean value) {
        ext(vssd, envelope, ZENT, "zent", "InBandMonEnabled", Boolean.toString(value));
    }

    public static Boolean getzEntcpuPerfMgmtEnabled(VSSDType vssd) {
        return bool(ext(vssd, ZENT, "CpuPerfMgmtEnabled"));
    }

    public static void setzEntCpuPerfMgmtEnabled(VSSDType vssd, EnvelopeType envelope, boolean value) {
        ext(vssd, envelope, ZENT, "zent", "CpuPerfMgmtEnabled", Boolean.toString(value));
    }

    public static String getzEntKbdLang(VSSDType vssd) {
        return ext(vssd, ZENT, "KbdLang");
    }

    public static void setzEntKbdLang(VSSDType vssd, EnvelopeType envelope, String value) {
        ext(vssd, envelope, ZENT, "zent", "KbdLang", value);
    }

    // ---- networks

    /** The network section; made when the descriptor has none. */
    public static NetworkSectionType getNetworkSection(EnvelopeType envelope) {
        if (envelope.getNetworkSection() == null) {
            envelope.setNetworkSection(new NetworkSectionType());
        }
        return envelope.getNetworkSection();
    }

    /** Adds each network of the descriptor to the list; the network section, or null. */
    public static SectionType getNetworkSection(EnvelopeType envelope, List<OVFNetworkItem> networks) {
        if (envelope.getNetworkSection() != null) {
            for (NetworkType n : envelope.getNetworkSection().getNetwork()) {
                networks.add(new OVFNetworkItem(n));
            }
        }
        return envelope.getNetworkSection();
    }

    /** Adds networks, each given as {name, description}. */
    public static void addNetworks(EnvelopeType envelope, List<String[]> networks) {
        NetworkSectionType section = getNetworkSection(envelope);
        for (String[] n : networks) {
            NetworkType network = new NetworkType();
            section.getNetwork().add(network);
            network = section.getNetwork().get(section.getNetwork().size() - 1);
            network.setName(n[0]);
            network.setDescription(EnvelopeFactoryHolder.msg(n.length > 1 ? n[1] : n[0]));
        }
    }

    /** The ethernet adapter items by instance ID, in descriptor order. */
    public static HashMap<String, RASDType> getRASDNetworkObjects(EnvelopeType envelope) {
        HashMap<String, RASDType> map = new LinkedHashMap<String, RASDType>();
        List<OVFVirtualHWItem> items = new ArrayList<OVFVirtualHWItem>();
        getVirtualHardwareSectionItemsValues(envelope, items);
        for (OVFVirtualHWItem item : findVirtualHWItemsByType(OVFConstants.RASDResourceType.ETHERNET_ADAPTER, items)) {
            map.put(value(item.getItem().getInstanceID()), item.getItem());
        }
        return map;
    }

    /** Each ethernet item's instance ID to the network it connects to. */
    public static HashMap<String, String> getOVFRASDInstanceIDToOVFNetwork(EnvelopeType envelope) {
        HashMap<String, String> map = new LinkedHashMap<String, String>();
        for (java.util.Map.Entry<String, RASDType> e : getRASDNetworkObjects(envelope).entrySet()) {
            List<CimString> connections = e.getValue().getConnection();
            map.put(e.getKey(), connections.isEmpty() ? null : connections.get(0).getValue());
        }
        return map;
    }

    /** Each network to the instance IDs of the ethernet items that connect to it. */
    public static HashMap<String, List<String>> getOVFNetworkToRASDInstanceIDMap(EnvelopeType envelope) {
        HashMap<String, List<String>> map = new LinkedHashMap<String, List<String>>();
        for (java.util.Map.Entry<String, String> e : getOVFRASDInstanceIDToOVFNetwork(envelope).entrySet()) {
            map.computeIfAbsent(e.getValue(), k -> new ArrayList<String>()).add(e.getKey());
        }
        return map;
    }

    public static HashMap<String, String> getRASDInstanceIDToAdapterID(EnvelopeType envelope,
            HashMap<String, String> ovfNetworkToLogicalNetwork, HashMap<String, List<String>> logicalNetworkToIDs) {
        return getRASDInstanceIDToAdapterID(envelope, ovfNetworkToLogicalNetwork, logicalNetworkToIDs, null);
    }

    /**
     * Joins each ethernet item to an adapter of the target: its network's logical network gives the
     * adapter IDs, taken in order, one an item; an item with none left is not joined. The emulation
     * mode of the item is put in the last map.
     */
    public static HashMap<String, String> getRASDInstanceIDToAdapterID(EnvelopeType envelope,
            HashMap<String, String> ovfNetworkToLogicalNetwork, HashMap<String, List<String>> logicalNetworkToIDs,
            HashMap<String, String> adapterIDToEmulationMode) {
        HashMap<String, String> map = new LinkedHashMap<String, String>();
        HashMap<String, Integer> used = new HashMap<String, Integer>();
        HashMap<String, RASDType> items = getRASDNetworkObjects(envelope);
        for (java.util.Map.Entry<String, String> e : getOVFRASDInstanceIDToOVFNetwork(envelope).entrySet()) {
            String logical = ovfNetworkToLogicalNetwork.get(e.getValue());
            List<String> ids = logical == null ? null : logicalNetworkToIDs.get(logical);
            int next = used.getOrDefault(logical, 0);
            if (ids == null || next >= ids.size()) {
                continue;
            }
            used.put(logical, next + 1);
            map.put(e.getKey(), ids.get(next));
            if (adapterIDToEmulationMode != null) {
                adapterIDToEmulationMode.put(ids.get(next), ext(items.get(e.getKey()), ZENT, "VirtualizationType"));
            }
        }
        return map;
    }

    /** Checks that every ethernet item connects to a network of the network section. */
    public static void validateNetworking(EnvelopeType envelope, Locale locale) throws OVFException {
        List<String> names = new ArrayList<String>();
        if (envelope.getNetworkSection() != null) {
            for (NetworkType n : envelope.getNetworkSection().getNetwork()) {
                names.add(n.getName());
            }
        }
        for (java.util.Map.Entry<String, String> e : getOVFRASDInstanceIDToOVFNetwork(envelope).entrySet()) {
            if (e.getValue() == null || !names.contains(e.getValue())) {
                throw new OVFException("The network adapter " + e.getKey() + " connects to network " + e.getValue()
                        + ", which the network section does not have.");
            }
        }
    }

    // ---- operating system

    private static final String[][] OS_NAMES = {
        {"1", "Other"}, {"9", "AIX"}, {"11", "OS400"}, {"36", "LINUX"}, {"79", "RedHat Enterprise Linux"},
        {"80", "RedHat Enterprise Linux 64-Bit"}, {"82", "SUSE"}, {"83", "SUSE 64-Bit"}, {"84", "SLES"},
        {"85", "SLES 64-Bit"}, {"101", "Linux 64-Bit"}, {"103", "Microsoft Windows Server 2008 R2"},
    };

    /** The name of a CIM operating system type number. */
    public static String convertOVFOSCode(int code) {
        for (String[] os : OS_NAMES) {
            if (Integer.parseInt(os[0]) == code) {
                return os[1];
            }
        }
        return "Other";
    }

    public static void addOperatingSystemSection(EnvelopeType envelope, String osId, String majorVersion,
            String version, String description) {
        int id = Integer.parseInt(osId.trim());
        OperatingSystemSectionType os = new OperatingSystemSectionType();
        envelope.getVirtualSystem().setOperatingSystemSection(os);
        os = envelope.getVirtualSystem().getOperatingSystemSection();
        CimUnsignedInt number = new CimUnsignedInt();
        number.setValue(id);
        os.setId(number);
        os.setVersion(version != null ? version : majorVersion);
        os.setInfo(EnvelopeFactoryHolder.msg("The operating system"));
        os.setDescription(EnvelopeFactoryHolder.msg(description != null ? description : convertOVFOSCode(id)));
    }

    /** The text of the virtual system's annotation (its AnnotationSection), or the default. */
    public static String getAnnotationSectionValue(EnvelopeType envelope, String defaultValue) {
        org.w3c.dom.NodeList list = envelope.getVirtualSystem().getElement().getElementsByTagNameNS(OVFNode.OVF,
                "Annotation");
        return list.getLength() == 0 ? defaultValue : list.item(0).getTextContent();
    }

    /** The operating system section of the virtual system, or null. */
    public static OperatingSystemSectionType getOperatingSystem(EnvelopeType envelope) {
        return envelope.getVirtualSystem().getOperatingSystemSection();
    }

    public static List<OperatingSystemSectionType> getOperatingSystems(EnvelopeType envelope) {
        List<OperatingSystemSectionType> list = new ArrayList<OperatingSystemSectionType>();
        if (envelope.getVirtualSystem().getOperatingSystemSection() != null) {
            list.add(envelope.getVirtualSystem().getOperatingSystemSection());
        }
        return list;
    }

    public static int getOperatingSystemInt(EnvelopeType envelope, int defaultValue) {
        OperatingSystemSectionType os = envelope.getVirtualSystem().getOperatingSystemSection();
        return os == null ? defaultValue : os.getId().getValue();
    }

    public static String getOperatingSystemValue(EnvelopeType envelope, String defaultValue) {
        int id = getOperatingSystemInt(envelope, -1);
        return id < 0 ? defaultValue : convertOVFOSCode(id);
    }

    public static String getOperatingSystemVersion(EnvelopeType envelope, String defaultValue) {
        OperatingSystemSectionType os = envelope.getVirtualSystem().getOperatingSystemSection();
        return os == null || os.getVersion() == null ? defaultValue : os.getVersion();
    }

    // ---- product sections

    /**
     * The product sections of the descriptor's virtual system with their properties, by section
     * class and instance; each property is in the category that precedes it in its section.
     */
    public static HashMap<String, OVFProductSection> getProductPropertiesForCustomization(EnvelopeType envelope) {
        HashMap<String, OVFProductSection> sections = new LinkedHashMap<String, OVFProductSection>();
        for (ProductSectionType ps : envelope.getVirtualSystem().getProductSection()) {
            OVFProductSection section = new OVFProductSection(ps);
            String category = "";
            for (Node n = ps.getElement().getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element)) {
                    continue;
                }
                if ("Category".equals(n.getLocalName())) {
                    category = n.getTextContent().trim();
                } else if ("Property".equals(n.getLocalName())) {
                    PropertyType p = new PropertyType((Element) n);
                    section.addProperty(new OVFProductProperty(ps.getClass_(), ps.getInstance(), p.getKey(),
                            p.getValue1(), p.getType() == null ? null : p.getType().getLiteral(),
                            p.getDescription() == null ? null : p.getDescription().getValue(),
                            category, "true".equals(((Element) n).getAttributeNS(OVFNode.OVF, "userConfigurable")), p));
                }
            }
            sections.put(section.getOvfClass() + "/" + section.getInstance(), section);
        }
        return sections;
    }

    /** The product sections of getProductPropertiesForCustomization, in the descriptor's order. */
    public static List<OVFProductSection> getProductPropertiesForCustomizationList(EnvelopeType envelope)
            throws OVFException {
        return new ArrayList<OVFProductSection>(getProductPropertiesForCustomization(envelope).values());
    }

    public static List<ProductSectionType> getProductSections(EnvelopeType envelope) {
        return new ArrayList<ProductSectionType>(envelope.getVirtualSystem().getProductSection());
    }

    /** The product sections of a class, by their instance ("" for none). */
    public static HashMap<String, ProductSectionType> getProductSections(VirtualSystemType system, String sectionClass) {
        HashMap<String, ProductSectionType> map = new LinkedHashMap<String, ProductSectionType>();
        for (ProductSectionType ps : system.getProductSection()) {
            if (sectionClass.equals(ps.getClass_())) {
                map.put(ps.getInstance() == null ? "" : ps.getInstance(), ps);
            }
        }
        return map;
    }

    /** The first product section of a class, or null. */
    public static ProductSectionType getProductSection(EnvelopeType envelope, String sectionClass) {
        for (ProductSectionType ps : envelope.getVirtualSystem().getProductSection()) {
            if (sectionClass.equals(ps.getClass_())) {
                return ps;
            }
        }
        return null;
    }

    private static ProductSectionType mainSection(EnvelopeType envelope) {
        ProductSectionType ps = getProductSection(envelope, MAIN_PRODUCT_SECTION);
        if (ps == null) {
            ps = new ProductSectionType();
            envelope.getVirtualSystem().getProductSection().add(ps);
            ps = envelope.getVirtualSystem().getProductSection().get(envelope.getVirtualSystem().getProductSection().size() - 1);
            ps.setClass_(MAIN_PRODUCT_SECTION);
            ps.setInfo(EnvelopeFactoryHolder.msg("The virtual appliance"));
        }
        return ps;
    }

    public static HashMap<String, PropertyType> getProperties(ProductSectionType section) {
        HashMap<String, PropertyType> map = new LinkedHashMap<String, PropertyType>();
        for (PropertyType p : section.getProperty()) {
            map.put(p.getKey(), p);
        }
        return map;
    }

    /** Puts the properties of the product section of the class into the map, by key. */
    public static void getProductProperties(EnvelopeType envelope, String sectionClass, HashMap<String, PropertyType> map) {
        ProductSectionType ps = getProductSection(envelope, sectionClass);
        if (ps != null) {
            map.putAll(getProperties(ps));
        }
    }

    /** Adds the properties of the product section of the class to the list; the section, or null. */
    public static ProductSectionType getProductProperties(EnvelopeType envelope, String sectionClass,
            List<PropertyType> list) {
        ProductSectionType ps = getProductSection(envelope, sectionClass);
        if (ps != null) {
            list.addAll(ps.getProperty());
        }
        return ps;
    }

    /** The properties of each product section of the class, by the section's instance. */
    public static HashMap<String, HashMap<String, PropertyType>> getProductSectionProperties(VirtualSystemType system,
            String sectionClass) {
        HashMap<String, HashMap<String, PropertyType>> map = new LinkedHashMap<String, HashMap<String, PropertyType>>();
        for (java.util.Map.Entry<String, ProductSectionType> e : getProductSections(system, sectionClass).entrySet()) {
            map.put(e.getKey(), getProperties(e.getValue()));
        }
        return map;
    }

    private static PropertyType property(String key, String type, boolean password, String value, String label,
            String description) {
        PropertyType p = new PropertyType();
        p.setKey(key);
        p.setType(type);
        p.setValue1(value == null ? "" : value);
        if (password) {
            p.getElement().setAttributeNS(OVFNode.OVF, "ovf:password", "true");
        }
        if (label != null) {
            p.setLabel(EnvelopeFactoryHolder.msg(label));
        }
        if (description != null) {
            p.setDescription(EnvelopeFactoryHolder.msg(description));
        }
        return p;
    }

    public static void addProductSectionProperty(ProductSectionType section, String key, String type, boolean password,
            String value, String label, String description) {
        section.getProperty().add(property(key, type, password, value, label, description));
    }

    /** Adds a property after the property of the key afterKey (at the end when there is none). */
    public static void insertProductSectionPropertyAfter(ProductSectionType section, String key, String type,
            boolean password, String value, String label, String description, String afterKey) {
        List<PropertyType> props = section.getProperty();
        int index = props.size();
        for (int i = 0; i < props.size(); i++) {
            if (props.get(i).getKey().equals(afterKey)) {
                index = i + 1;
            }
        }
        props.add(index, property(key, type, password, value, label, description));
    }

    public static String getProductName(EnvelopeType envelope) {
        ProductSectionType ps = getProductSection(envelope, MAIN_PRODUCT_SECTION);
        return ps == null ? null : value(ps.getProduct());
    }

    public static void setProductName(EnvelopeType envelope, String name) {
        mainSection(envelope).setProduct(EnvelopeFactoryHolder.msg(name));
    }

    public static String getVimDescription(EnvelopeType envelope) {
        ProductSectionType ps = getProductSection(envelope, MAIN_PRODUCT_SECTION);
        return ps == null ? null : value(ps.getInfo());
    }

    public static void setVimDescription(EnvelopeType envelope, String description) {
        mainSection(envelope).setInfo(EnvelopeFactoryHolder.msg(description));
    }

    /** The version of the program that made the descriptor. */
    public static String getVimVersion(EnvelopeType envelope) {
        ProductSectionType ps = getProductSection(envelope, MAIN_PRODUCT_SECTION);
        return ps == null ? null : value(ps.getVersion());
    }

    public static void setVimVersion(EnvelopeType envelope, String version) {
        mainSection(envelope).setVersion(EnvelopeFactoryHolder.msg(version));
    }

    /**
     * The OVF environment document that a deployed system reads at its first start: the values
     * of the properties of all product sections ("class.key" when the section has a class).
     */
    public static String buildEnvironmentXMLStr(EnvelopeType envelope) throws OVFException {
        try {
            Document doc = OVFNode.newDocument();
            String ns = "http://schemas.dmtf.org/ovf/environment/1";
            Element root = doc.createElementNS(ns, "Environment");
            doc.appendChild(root);
            root.setAttributeNS(ns, "oe:id", envelope.getVirtualSystem().getId() == null ? "" : envelope.getVirtualSystem().getId());
            Element section = doc.createElementNS(ns, "PropertySection");
            root.appendChild(section);
            for (ProductSectionType ps : envelope.getVirtualSystem().getProductSection()) {
                String prefix = ps.getClass_() == null ? "" : ps.getClass_() + ".";
                String suffix = ps.getInstance() == null ? "" : "." + ps.getInstance();
                for (PropertyType p : ps.getProperty()) {
                    Element prop = doc.createElementNS(ns, "Property");
                    prop.setAttributeNS(ns, "oe:key", prefix + p.getKey() + suffix);
                    prop.setAttributeNS(ns, "oe:value", p.getValue1() == null ? "" : p.getValue1());
                    section.appendChild(prop);
                }
            }
            java.io.StringWriter out = new java.io.StringWriter();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
            return out.toString();
        } catch (Exception e) {
            throw new OVFException("The OVF environment cannot be built: " + e.getMessage(), e);
        }
    }

    private static String value(Object node) {
        if (node instanceof CimString) {
            return ((CimString) node).getValue();
        }
        if (node instanceof MsgType) {
            return ((MsgType) node).getValue();
        }
        if (node instanceof CaptionType) {
            return ((CaptionType) node).getValue();
        }
        if (node instanceof CimUnsignedLong) {
            BigInteger v = ((CimUnsignedLong) node).getValue();
            return v == null ? null : v.toString();
        }
        return null;
    }
}
