/*
 * Stand-in for the image manager's customization tables (host program, not available here): it
 * fills the capture and deploy tables of a capability (one nested parameter list a row, among
 * the table's options) and reads the user's choices back (from the table's values, else its
 * options). Row cells by parameter id:
 *   capture disks: 1 OID, 25 name, 26 size (MB), 3 storage servers, 6 bootable, 8 capture,
 *                  10 storage compatible, 264 include image
 *   capture networks: 1 key, 2 network, 3 description, 4.. further columns
 *   deploy networks (161): 1 OVF network, 2 description, 3 the host's virtual network (choice)
 *   capture operating systems (215): 1 server key, 2 host, 3 server, 4 operating system (choice)
 */
package com.ibm.director.im.common.customization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.dmtf.schemas.ovf.envelope.NetworkType;

import com.ibm.director.adt.ovf.data.DiskInfo;
import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterByteArray;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.vmcontrol.ws.vsm.utils.CapabilityUtilities;

public final class CustomizationUtil {

    private static final int DEPLOY_NETWORK_TABLE = 161;
    private static final int CAPTURE_OS_TABLE = 215;

    private CustomizationUtil() {
    }

    private static ParameterText text(int id, String value) {
        return new ParameterText(id, null, null, 0, Long.MAX_VALUE, value);
    }

    private static ParameterSelectionList choice(int id, List<String> ids, List<String> labels, String selected) {
        ParameterSelectionList list = new ParameterSelectionList(id, null, null, 1, 1);
        Selection[] options = new Selection[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            options[i] = new Selection(ids.get(i), labels != null && i < labels.size() ? labels.get(i) : ids.get(i));
        }
        list.setOptions(options);
        for (Selection s : options) {
            if (s.getId().equals(selected)) {
                list.setValues(new Selection[] {s});
            }
        }
        return list;
    }

    private static void headings(ParameterTable table, Object... labelsAndTypes) {
        List<ParameterTable.ColumnHeading> headings = new ArrayList<ParameterTable.ColumnHeading>();
        for (int i = 0; i < labelsAndTypes.length; i += 3) {
            headings.add(table.new ColumnHeading((String) labelsAndTypes[i], String.valueOf(labelsAndTypes[i + 1]),
                    (ParameterTable.ColumnType) labelsAndTypes[i + 2]));
        }
        table.setColumnHeadingList(headings);
    }

    /** The rows the user chose (the values), else the rows offered. */
    private static ParameterList[] rows(ParameterTable table) {
        ParameterList rows = table.getValues() != null ? table.getValues() : table.getOptions();
        return rows == null || rows.getNestedParameterLists() == null ? new ParameterList[0] : rows.getNestedParameterLists();
    }

    private static String chosen(Parameter p) {
        if (p instanceof ParameterSelectionList) {
            ParameterSelectionList list = (ParameterSelectionList) p;
            if (list.getValues() != null && list.getValues().size() > 0) {
                return list.getValues().getSelections()[0].getId();
            }
            return null;
        }
        return p instanceof ParameterText ? ((ParameterText) p).getValue() : null;
    }

    /**
     * A customization collection to start a deployment of the virtual appliance from: the deploy
     * capability (1001) with every known parameter, not supported until the tools fill it in, with
     * the appliance's OVF descriptor (171) that they read. An appliance that is not found gives no
     * descriptor.
     */
    public static CustomizationCollection getDefaultCustomizationCollectionForDeployNew(Long vaOid, IMEnvironment env) {
        CustomizationCollection collection = new CustomizationCollection();
        collection.setCapabilities(new Capability(1001, CapabilityUtilities.getKnownParameterList()));
        try {
            ((ParameterByteArray) collection.getCapabilities().getKnownParameter(171)).setValue(
                    VirtualApplianceResource.getOVFData(VirtualApplianceResource.getVirtualAppliance(vaOid)));
        } catch (IMException | ResourceNotFoundException e) {
            java.util.logging.Logger.getLogger(CustomizationUtil.class.getName()).fine("no descriptor of " + vaOid + ": " + e);
        }
        return collection;
    }

    /** A customization collection to start an import from: no parameter yet. */
    public static CustomizationCollection getDefaultCustomizationCollectionForImport(IMEnvironment env) {
        return emptyCollection();
    }

    /** A customization collection to start a migration from: no parameter yet. */
    public static CustomizationCollection getDefaultCustomizationCollectionForMigrate(IMEnvironment env) {
        return emptyCollection();
    }

    private static CustomizationCollection emptyCollection() {
        CustomizationCollection collection = new CustomizationCollection();
        collection.setCapabilities(new Capability(0, new ParameterList(new Parameter[0])));
        return collection;
    }

    public static void populateCaptureDisksTable(ParameterTable table, List<Long> oids, List<String> names,
            List<Long> sizes, List<Boolean> compatible, List<Boolean> bootable, List<String> storageServers,
            boolean allCompatible, boolean allowCaptureSubset, IMEnvironment env) {
        headings(table, "Disk", 25, ParameterTable.ColumnType.TEXT, "Size (MB)", 26, ParameterTable.ColumnType.TEXT,
                "Storage servers", 3, ParameterTable.ColumnType.TEXT, "Capture", 8, ParameterTable.ColumnType.BOOLEAN);
        ParameterList[] rows = new ParameterList[oids.size()];
        for (int i = 0; i < rows.length; i++) {
            ParameterLong oid = new ParameterLong(1, null, null);
            oid.setValue(oids.get(i));
            rows[i] = new ParameterList(new Parameter[] {oid, text(25, names.get(i)), text(26, String.valueOf(sizes.get(i))),
                text(3, storageServers.get(i)), new ParameterBoolean(6, null, null, bootable.get(i)),
                new ParameterBoolean(8, null, null, true), new ParameterBoolean(10, null, null, compatible.get(i)),
                new ParameterBoolean(264, null, null, true)});
        }
        table.setOptions(new ParameterList(rows));
        table.setValues(new ParameterList(rows)); // every disk, each with its capture flag (column 8)
        table.setVisibility(Parameter.Visible.CONSTANT);
        table.setMin(allowCaptureSubset ? 1 : rows.length);
        table.setMax(rows.length);
    }

    public static void populateCaptureNetworkMappingTable(ParameterTable table, String networkLabel,
            String descriptionLabel, List<String> keys, List<String> networks, List<String> descriptions) {
        headings(table, networkLabel, 2, ParameterTable.ColumnType.TEXT, descriptionLabel, 3,
                ParameterTable.ColumnType.TEXT);
        ParameterList[] rows = new ParameterList[keys.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new ParameterList(keys.get(i), new Parameter[] {text(1, keys.get(i)), text(2, networks.get(i)),
                text(3, descriptions != null && i < descriptions.size() ? descriptions.get(i) : networks.get(i))});
        }
        table.setOptions(new ParameterList(rows));
        table.setValues(new ParameterList(rows)); // every network is mapped
        table.setVisibility(Parameter.Visible.CONSTANT);
    }

    public static void populateCaptureDisksTable(ParameterTable table, List<Long> oids, List<String> names,
            List<Long> sizes, List<Boolean> compatible, List<Boolean> bootable, List<String> storageServers,
            boolean allCompatible, IMEnvironment env) {
        populateCaptureDisksTable(table, oids, names, sizes, compatible, bootable, storageServers, allCompatible, false, env);
    }

    /** As above, with further columns: the i-th list of extraColumns fills cell id 4 + i (a Long list: a long cell). */
    public static void populateCaptureNetworkMappingTable(ParameterTable table, String networkLabel,
            String descriptionLabel, List<String> keys, List<String> networks, List<String> descriptions,
            Object[] extraColumns) {
        populateCaptureNetworkMappingTable(table, networkLabel, descriptionLabel, keys, networks, descriptions);
        ParameterList[] rows = table.getOptions().getNestedParameterLists();
        for (int c = 0; c < extraColumns.length; c++) {
            List<?> column = (List<?>) extraColumns[c];
            for (int i = 0; i < rows.length; i++) {
                Object value = column.get(i);
                Parameter cell;
                if (value instanceof Long) {
                    ParameterLong l = new ParameterLong(4 + c, null, null);
                    l.setValue((Long) value);
                    cell = l;
                } else {
                    cell = text(4 + c, String.valueOf(value));
                }
                List<Parameter> cells = new ArrayList<Parameter>(java.util.Arrays.asList(rows[i].getParameters()));
                cells.add(cell);
                rows[i] = new ParameterList(rows[i].getId(), cells.toArray(new Parameter[0]));
            }
        }
        table.setOptions(new ParameterList(rows));
    }

    /**
     * One row an appliance disk, mapped in order to the server's disk of the same position: cells 25 the
     * appliance disk, 26 its size (bytes), 263 the server disk, 7 the server disk's size, 9 its device;
     * a server disk smaller than its appliance disk sets the error text.
     */
    public static void populateDeployExistingStorageMapping(ParameterTable table, ParameterText error, String vaName,
            String vsName, List<DiskInfo> vaDisks, List<String> vsDisks, List<Long> vsSizes, List<String> logicalStorages,
            List<String> vsDevices, IMEnvironment env, boolean editable) {
        headings(table, "Appliance disk", 25, ParameterTable.ColumnType.TEXT, "Size", 26, ParameterTable.ColumnType.LONG,
                "Server disk", 263, ParameterTable.ColumnType.TEXT);
        ParameterList[] rows = new ParameterList[vaDisks.size()];
        for (int i = 0; i < rows.length; i++) {
            DiskInfo disk = vaDisks.get(i);
            long required = capacityInBytes(disk);
            ParameterLong size = new ParameterLong(26, null, null);
            size.setValue(required);
            ParameterLong serverSize = new ParameterLong(7, null, null);
            serverSize.setValue(vsSizes.get(i));
            rows[i] = new ParameterList(disk.getOvfDiskID(), new Parameter[] {text(25, disk.getOvfDiskID()), size,
                text(263, vsDisks.get(i)), serverSize, text(9, vsDevices.get(i))});
            if (vsSizes.get(i) < required && error != null) {
                error.setValue("The disk " + vsDisks.get(i) + " of " + vsName + " is smaller than the disk "
                        + disk.getOvfDiskID() + " of " + vaName + ".");
            }
        }
        table.setOptions(new ParameterList(rows));
        table.setValues(new ParameterList(rows));
    }

    /** The disk's capacity in bytes; the allocation units are "byte * 2^n" (none: bytes). */
    private static long capacityInBytes(DiskInfo disk) {
        long capacity = disk.getCapacity() == null ? 0L : Long.parseLong(disk.getCapacity().trim());
        String units = disk.getCapacityAllocationUnits();
        java.util.regex.Matcher m = units == null ? null : java.util.regex.Pattern.compile("2\\s*\\^\\s*(\\d+)").matcher(units);
        return m != null && m.find() ? capacity << Integer.parseInt(m.group(1)) : capacity;
    }

    /** One row an OVF network of the descriptor, with the host's virtual networks to choose from. */
    public static void populateDeployNetworkMappingTable(ParameterTable table, String networkLabel,
            String descriptionLabel, String virtualNetworkLabel, byte[] ovf, List<String> networks,
            List<String> networkLabels) throws OVFException {
        headings(table, networkLabel, 1, ParameterTable.ColumnType.TEXT, descriptionLabel, 2,
                ParameterTable.ColumnType.TEXT, virtualNetworkLabel, 3, ParameterTable.ColumnType.SELECTION_LIST);
        EnvelopeType envelope = OVFUtils.loadEnvelopeFromByteArray(ovf, "file");
        List<ParameterList> rows = new ArrayList<ParameterList>();
        for (NetworkType network : OVFUtils.getNetworkSection(envelope).getNetwork()) {
            String description = network.getDescription() == null ? network.getName() : network.getDescription().getValue();
            rows.add(new ParameterList(network.getName(), new Parameter[] {text(1, network.getName()), text(2, description),
                choice(3, networks, networkLabels, networks.isEmpty() ? null : networks.get(0))}));
        }
        table.setOptions(new ParameterList(rows.toArray(new ParameterList[0])));
    }

    /** Each OVF network to the host's virtual network chosen for it. */
    public static HashMap<String, String> getOVFNetworkToLogicalNetworkMapping(Capability cap, Locale locale) {
        HashMap<String, String> map = new HashMap<String, String>();
        ParameterTable table = cap == null ? null : (ParameterTable) cap.getKnownParameter(DEPLOY_NETWORK_TABLE);
        if (table != null) {
            for (ParameterList row : rows(table)) {
                map.put(chosen(row.getParameter(1)), chosen(row.getParameter(3)));
            }
        }
        return map;
    }

    public static void populateCaptureOperatingSystemTable(Capability cap, List<String> keys, List<String> hosts,
            List<String> servers, List<Map<String, String>> osOptions, List<String> defaultSelection, IMEnvironment env) {
        ParameterTable table = (ParameterTable) cap.getKnownParameter(CAPTURE_OS_TABLE);
        if (table == null) {
            return;
        }
        headings(table, "Host", 2, ParameterTable.ColumnType.TEXT, "Virtual server", 3, ParameterTable.ColumnType.TEXT,
                "Operating system", 4, ParameterTable.ColumnType.SELECTION_LIST);
        ParameterList[] rows = new ParameterList[keys.size()];
        for (int i = 0; i < rows.length; i++) {
            Map<String, String> options = osOptions.get(i);
            rows[i] = new ParameterList(keys.get(i), new Parameter[] {text(1, keys.get(i)), text(2, hosts.get(i)),
                text(3, servers.get(i)), choice(4, new ArrayList<String>(options.keySet()),
                    new ArrayList<String>(options.values()), defaultSelection.get(i))});
        }
        table.setOptions(new ParameterList(rows));
    }

    /** Each server key to the operating system chosen for it. */
    public static HashMap<String, String> getVSKeyToOperatingSystemIDMapping(Capability cap, Locale locale) {
        HashMap<String, String> map = new HashMap<String, String>();
        ParameterTable table = cap == null ? null : (ParameterTable) cap.getKnownParameter(CAPTURE_OS_TABLE);
        if (table != null) {
            for (ParameterList row : rows(table)) {
                map.put(chosen(row.getParameter(1)), chosen(row.getParameter(4)));
            }
        }
        return map;
    }
}
