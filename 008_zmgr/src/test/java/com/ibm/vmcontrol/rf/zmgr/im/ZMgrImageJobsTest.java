/*
 * Drives the image jobs end to end against one launcher shared by the class. They cover capture of
 * a server into an image repository, import of an OVF descriptor, query, modify, listing of deploy
 * customization and delete. They also cover deploy onto an existing server or a new one, through
 * the Java image service and over REST. start gets the image service and picks the zManager
 * feature among all registered resource features, and RestClient brings up the launcher that the
 * REST calls reach. Each deploy first asks the service to fill a capability of known parameters,
 * then chooses values in it and passes the same collection back to the job. Results are read from
 * the manageable component cache and from the first host of the zManager ensemble.
 */
package com.ibm.vmcontrol.rf.zmgr.im;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.ServiceReference;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.exceptions.ImportException;
import com.ibm.director.im.common.importdata.ImportObject;
import com.ibm.director.im.common.interfaces.rf.ResourceFeature;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.director.systemz.zmgr.lifecycle.ZMgrPowerProvider;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.systemz.zmgr.ZMgrCollectionUtils;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualServer;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterByteArray;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;

import com.ibm.vmcontrol.ws.api.RestClient;

import launcher.Launcher;

/**
 * Jobs Z7 (capture), Z8 (deploy to a new server and onto an existing one) and Z9 (import, query,
 * modify, list customization, delete) through the image service and the zManager feature.
 */
class ZMgrImageJobsTest {

    /**
     * A small descriptor with one disk of 1073741824 bytes (2^30), one network named net1, and
     * processor, memory, disk and Ethernet items; the import and deploy tests use it as it stands,
     * and the processor test cuts its processor item out.
     */
    private static final String OVF = """
            <?xml version="1.0" encoding="UTF-8"?>
            <ovf:Envelope xmlns:ovf="http://schemas.dmtf.org/ovf/envelope/1"
                xmlns:rasd="http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/CIM_ResourceAllocationSettingData"
                xmlns:vssd="http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/CIM_VirtualSystemSettingData"
                xmlns:vsph="http://www.ibm.com/xmlns/ovf/extension/vim/2/phyp/3/rasd">
              <ovf:References><ovf:File ovf:id="file1" ovf:href="disk1.raw" ovf:size="1073741824"/></ovf:References>
              <ovf:DiskSection><ovf:Info>Disks</ovf:Info>
                <ovf:Disk ovf:diskId="disk1" ovf:fileRef="file1" ovf:capacity="1073741824"
                    ovf:format="http://www.ibm.com/xmlns/ovf/diskformat/power.raw"/></ovf:DiskSection>
              <ovf:NetworkSection><ovf:Info>Networks</ovf:Info>
                <ovf:Network ovf:name="net1"><ovf:Description>Production</ovf:Description></ovf:Network></ovf:NetworkSection>
              <ovf:VirtualSystem ovf:id="aix-appliance"><ovf:Info>An AIX server</ovf:Info>
                <ovf:ProductSection><ovf:Info>Product</ovf:Info><ovf:Product>AIX appliance</ovf:Product></ovf:ProductSection>
                <ovf:OperatingSystemSection ovf:id="9"><ovf:Info>AIX</ovf:Info></ovf:OperatingSystemSection>
                <ovf:VirtualHardwareSection><ovf:Info>Hardware</ovf:Info>
                  <ovf:System><vssd:ElementName>aix</vssd:ElementName><vssd:InstanceID>0</vssd:InstanceID>
                    <vssd:VirtualSystemType>IBM:zENTERPRISE:POWER</vssd:VirtualSystemType></ovf:System>
                  <ovf:Item vsph:Quantity="0.5" vsph:VirtualLimit="4" vsph:VirtualReservation="1"><rasd:ElementName>Processors</rasd:ElementName><rasd:InstanceID>1</rasd:InstanceID>
                    <rasd:ResourceType>3</rasd:ResourceType><rasd:ConsumerVisibility>3</rasd:ConsumerVisibility>
                    <rasd:Limit>2</rasd:Limit><rasd:Reservation>1</rasd:Reservation>
                    <rasd:VirtualQuantity>1</rasd:VirtualQuantity></ovf:Item>
                  <ovf:Item vsph:VirtualLimit="4194304" vsph:VirtualReservation="524288"><rasd:AllocationUnits>byte * 2^20</rasd:AllocationUnits><rasd:ElementName>Memory</rasd:ElementName>
                    <rasd:InstanceID>2</rasd:InstanceID><rasd:ResourceType>4</rasd:ResourceType>
                    <rasd:Limit>4194304</rasd:Limit><rasd:Reservation>524288</rasd:Reservation>
                    <rasd:VirtualQuantity>2097152</rasd:VirtualQuantity></ovf:Item>
                  <ovf:Item><rasd:ElementName>Disk</rasd:ElementName><rasd:HostResource>ovf:/disk/disk1</rasd:HostResource>
                    <rasd:InstanceID>3</rasd:InstanceID><rasd:ResourceType>17</rasd:ResourceType></ovf:Item>
                  <ovf:Item><rasd:Connection>net1</rasd:Connection><rasd:ElementName>Ethernet</rasd:ElementName>
                    <rasd:InstanceID>4</rasd:InstanceID><rasd:ResourceType>10</rasd:ResourceType></ovf:Item>
                </ovf:VirtualHardwareSection>
              </ovf:VirtualSystem>
            </ovf:Envelope>
            """;

    /**
     * Holds the launcher used by the REST calls; status, body and location reflect only the most
     * recent request, so each check follows its own call directly.
     */
    private static RestClient api;
    private static Launcher launcher;
    private static ImageService images;
    /**
     * Stays null if no registered feature is a ZMgrResourceFeature, and then the tests that call
     * it fail with a NullPointerException.
     */
    private static ResourceFeature zmgr;
    /**
     * Built anew for each test, since JUnit by default creates a new instance of the class for
     * every test method.
     */
    private final IMEnvironment env = new IMEnvironment(Locale.ENGLISH, null);

    /**
     * A fresh temporary directory per test; importOvf writes its descriptor there.
     */
    @TempDir
    Path dir;

    @BeforeAll
    static void start() throws Exception {
        api = new RestClient();
        launcher = api.launcher;
        images = (ImageService) launcher.context().getService(launcher.context().getServiceReference(ImageService.class.getName()));
        // Looks through every registered resource feature; if more than one matched, the last one
        // seen would be kept.
        for (ServiceReference ref : launcher.context().getServiceReferences(ResourceFeature.class.getName(), null)) {
            ResourceFeature feature = (ResourceFeature) launcher.context().getService(ref);
            if (feature instanceof com.ibm.vmcontrol.rf.zmgr.common.ZMgrResourceFeature) {
                zmgr = feature;
            }
        }
    }

    @AfterAll
    static void stop() {
        api.stop();
    }

    /**
     * A null name matches any resource of the type, so the first ImageRepository in the cache's
     * iteration order is the repository all tests use.
     */
    private static ResourceInstance resource(String type, String name) {
        for (ResourceInstance r : USMSManageableComponentService.getInstance().cache().all()) {
            if (type.equals(r.getResourceType()) && (name == null || name.equals(r.getResourceName()))) {
                return r;
            }
        }
        return null;
    }

    /**
     * The internal ID of the resource's reference, which is the OID that the image service and the
     * REST paths take.
     */
    private static long oid(ResourceInstance r) {
        return r.getResourceReference().getInternalId();
    }

    private Long importOvf(String ovf) throws Exception {
        // Writes the text to appliance.ovf, replacing any earlier file of that name in this test's
        // directory.
        Path file = Files.writeString(dir.resolve("appliance.ovf"), ovf);
        // Returns the OID of the imported appliance, which the query, modify, deploy and delete
        // calls then take.
        return images.importOVF(new ImportObject(file.toString(), "aix", "an AIX appliance"),
                oid(resource("ImageRepository", null)), null, env);
    }

    /** The capture wizard's disk and network tables, filled by the feature and all rows chosen. */
    private CustomizationCollection captureCustomization(long server, long repository) throws Exception {
        CustomizationCollection customization = new CustomizationCollection();
        customization.setCapabilities(new Capability(0, new ParameterList(new Parameter[] {
            new ParameterTable(271, "disks", null, 0, 100), new ParameterTable(160, "networks", null, 0, 100)})));
        // The feature fills both tables' options, and setting each table's values to all of its
        // options selects every disk and network row before the tables are marked CONSTANT.
        customization = images.getCaptureCustomization(server, repository, customization, env);
        for (int id : new int[] {271, 160}) {
            ParameterTable table = (ParameterTable) customization.getCapabilities().getKnownParameter(id);
            table.setValues(table.getOptions());
            table.setVisibility(Parameter.Visible.CONSTANT);
        }
        return customization;
    }

    @Test
    void aStoppedServerIsCapturedIntoTheRepository() throws Exception {
        ResourceInstance app = resource("Server", "app-server-1");
        long repository = oid(resource("ImageRepository", null));
        // The customization is fetched before the server is powered on, and it is reused for both
        // capture attempts.
        CustomizationCollection customization = captureCustomization(oid(app), repository);
        // Powering the server on first makes the initial capture fail, with a message that must
        // start with DNZVMG138E.
        assertTrue(ZMgrPowerProvider.PerformPowerOnOff(app, true));
        CaptureException running = assertThrows(CaptureException.class, () -> images.capture("app-image",
                "app-server-1 captured", oid(app), repository, customization, false, env));
        assertTrue(running.getMessage().startsWith("DNZVMG138E"), running.getMessage());

        // Once the server is off, the same capture succeeds and returns the new appliance's OID.
        assertTrue(ZMgrPowerProvider.PerformPowerOnOff(app, false));
        Long va = images.capture("app-image", "app-server-1 captured", oid(app), repository, customization, false, env);

        // The stored descriptor is read back from the cache entry of that OID and must carry the
        // Power system type and at least one disk element.
        String ovf = new String(VirtualApplianceResource.getOVFData(USMSManageableComponentService.getInstance().cache().byOid(va)),
                StandardCharsets.UTF_8);
        assertTrue(ovf.contains("IBM:zENTERPRISE:POWER"), ovf);
        assertTrue(ovf.contains("ovf:Disk "), ovf);
    }

    @Test
    void aCapturedApplianceIsImportedAgainOverRest() throws Exception {
        ResourceInstance app = resource("Server", "app-server-1");
        long repository = oid(resource("ImageRepository", null));
        // Powers the server off itself rather than relying on another test, since the tests share
        // the server and the code sets no order for them.
        assertTrue(ZMgrPowerProvider.PerformPowerOnOff(app, false));
        // The JSON body names the server to capture and the repository; a 201 status means the
        // appliance was created, and api.location holds its address.
        api.call("POST", "virtualAppliances", "application/json", "{\"virtualAppliance\":{\"name\":\"app-again\","
                + "\"capturable\":" + oid(app) + ",\"repository\":" + repository + "}}");
        assertEquals(201, api.status, api.body);
        // Cuts the absolute location down to the path from virtualAppliances onward, then appends
        // .ovf to download the descriptor.
        String ovf = api.get(api.location.substring(api.location.indexOf("virtualAppliances")) + ".ovf");

        // Posting that descriptor as XML to the repository imports it as one more appliance.
        api.call("POST", "virtualAppliances?repository=" + repository, "application/xml", ovf);
        assertEquals(201, api.status, api.body);
    }

    @Test
    void importedApplianceIsQueriedModifiedListedAndDeleted() throws Exception {
        Long va = importOvf(OVF);

        String stored = new String(zmgr.getQueryTool().getOVF(va, env), StandardCharsets.UTF_8);
        assertTrue(stored.contains("AIX appliance"), stored);
        // Replaces the product text in the stored descriptor and writes it back; the next query
        // must return the changed text.
        zmgr.getModifyTool().modify(va, stored.replace("AIX appliance", "AIX appliance 2").getBytes(StandardCharsets.UTF_8), env);
        assertTrue(new String(zmgr.getQueryTool().getOVF(va, env), StandardCharsets.UTF_8).contains("AIX appliance 2"));
        // The deploy wizard lists the appliance's customization: its descriptor and the memory it asks for.
        ParameterByteArray descriptor = new ParameterByteArray(171, "ovf", null);
        // The descriptor is set to the stored OVF bytes, and parameter 15 and the long and table
        // parameters are left empty for the listing to report on.
        descriptor.setValue(zmgr.getQueryTool().getOVF(va, env));
        List<Parameter> known = new ArrayList<Parameter>(List.of(descriptor, new ParameterText(15, null, null)));
        for (int id : new int[] {1, 2, 3, 9, 57, 58}) {
            known.add(new ParameterLong(id, null, null));
        }
        for (int id : new int[] {135, 161, 243, 250}) {
            known.add(new ParameterTable(id, null, null, 0, 100));
        }
        CustomizationCollection listing = new CustomizationCollection();
        listing.setCapabilities(new Capability(1001, new ParameterList(known.toArray(new Parameter[0]))));
        // listVACustomization takes and returns a list of collections; only the first one is
        // checked, and its memory parameter 3 must come back as 2048.
        listing = images.listVACustomization(va, new ArrayList<>(List.of(listing)), env).get(0);
        assertEquals(2048, ((ParameterLong) listing.getCapabilities().getKnownParameter(3)).getValue());

        // After the delete, the cache has no entry for the OID.
        images.deleteVirtualAppliance(va, env);
        assertNull(USMSManageableComponentService.getInstance().cache().byOid(va));
    }

    @Test
    void anApplianceWithoutProcessorsIsNotImported() {
        // (?s) lets .*? span lines. A match starts at an Item tag with attributes whose first
        // child is the Processors name, and it lazily ends at the next closing Item, so only the
        // processor item is removed. The memory item also has attributes but starts with
        // AllocationUnits, and the disk and network items have none, so they stay.
        String noProcessors = OVF.replaceAll("(?s)<ovf:Item [^>]*><rasd:ElementName>Processors</rasd:ElementName>.*?</ovf:Item>", "");
        // Without a processor item the import must throw ImportException.
        assertThrows(ImportException.class, () -> importOvf(noProcessors));
    }

    @Test
    void deployOntoAnExistingServerMountsItsEnvironmentIsoAndStartsIt() throws Exception {
        ResourceInstance app = resource("Server", "app-server-1");
        long repository = oid(resource("ImageRepository", null));
        CustomizationCollection capture = captureCustomization(oid(app), repository);
        // The capture test shows that a running server is refused, so the server is stopped before
        // the capture.
        assertTrue(ZMgrPowerProvider.PerformPowerOnOff(app, false));
        // The captured appliance is then deployed back onto the same server it was taken from.
        Long va = images.capture("app-base", "base image", oid(app), repository, capture, false, env);

        // The deploy wizard's parameters: the appliance's descriptor, the storage mapping, its error text, the networks.
        ParameterByteArray ovf = new ParameterByteArray(171, "ovf", null);
        // The descriptor parameter is set from the appliance's stored OVF bytes before the
        // capability is handed to the service.
        ovf.setValue(VirtualApplianceResource.getOVFData(USMSManageableComponentService.getInstance().cache().byOid(va)));
        CustomizationCollection deploy = new CustomizationCollection();
        deploy.setCapabilities(new Capability(1001, new ParameterList(new Parameter[] {ovf,
            new ParameterTable(250, "mapping", null, 0, 100), new ParameterText(291, "error", null),
            new ParameterTable(161, "networks", null, 0, 100)})));
        List<Long> servers = List.of(oid(app));
        // The collection the service returns is passed unchanged to deployExisting, so every
        // mapping and network choice is the one the service made.
        deploy = images.getDeployExistingCustomization(va, servers, deploy, env);
        images.deployExisting(va, servers, deploy, false, env);

        ibmz_VirtualServer vs = ZMgrCollectionUtils.getCollection().getEnsemble().getHosts().get(0)
                .getVirtualServerByName("app-server-1");
        // The deploy mounts an ISO named after the server with the _ovf-env.iso suffix.
        assertEquals("app-server-1_ovf-env.iso", vs.getMountedMediaName());
        byte[] iso = (byte[]) vs.get("mountedMedia");
        // Reads a 4-byte little-endian length at the fixed offset 0xB84E of the image; the
        // environment text of that many bytes starts at offset 0xC000 and is decoded as UTF-8. An
        // offset or length outside the array throws instead of failing an assertion.
        int length = java.nio.ByteBuffer.wrap(iso, 0xB84E, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt();
        String environment = new String(iso, 0xC000, length, StandardCharsets.UTF_8);
        // The decoded text must be a whole XML document that ends with its Environment element,
        // which shows that the length read matches the stored text.
        assertTrue(environment.startsWith("<?xml") && environment.endsWith("</Environment>"), environment);
        // Polls up to 50 times at 100 ms, about 5 seconds, since the server may reach operating
        // only after deployExisting returns.
        for (int wait = 0; wait < 50 && !"operating".equals(vs.getStatus()); wait++) {
            Thread.sleep(100);
        }
        assertEquals("operating", vs.getStatus());
    }

    @Test
    void deployToANewServerOnAFreeVolume() throws Exception {
        Long va = importOvf(OVF);
        // The Power blade is the host on which the new server is to be created.
        long host = oid(resource("Server", "blade-power-1"));
        // The deploy wizard's pages: the descriptor, memory, processors, storage and network tables, name.
        ParameterByteArray descriptor = new ParameterByteArray(171, "ovf", null);
        descriptor.setValue(zmgr.getQueryTool().getOVF(va, env));
        // Each parameter is created empty; the test later reads the options from the collection
        // that the service returns.
        List<Parameter> known = new ArrayList<Parameter>(List.of(descriptor, new ParameterText(6, null, null),
            new ParameterText(15, null, null), new ParameterSelectionList(75, null, null, 0, 1),
            new ParameterSelectionList(131, null, null, 0, 1)));
        for (int id : new int[] {1, 2, 3, 8, 9, 10, 57, 58, 126, 129, 133, 134}) {
            known.add(new ParameterLong(id, null, null));
        }
        for (int id : new int[] {11, 12, 13, 127, 128, 130}) {
            known.add(new ParameterFloat(id, null, null));
        }
        for (int id : new int[] {135, 161, 243, 250}) {
            known.add(new ParameterTable(id, null, null, 0, 100));
        }
        CustomizationCollection deploy = new CustomizationCollection();
        deploy.setCapabilities(new Capability(1001, new ParameterList(known.toArray(new Parameter[0]))));
        List<CustomizationCollection> customizations = images.getDeployNewCustomization(va, host,
                new ArrayList<>(List.of(deploy)), env);
        // Only the first returned collection is used, and deployNew later receives this same list.
        Capability capability = customizations.get(0).getCapabilities();
        // Chooses the first offered option of every selection list that has at least one; lists
        // without options keep their values.
        for (Parameter p : capability.getKnownParameterList().getParameters()) {
            if (p instanceof ParameterSelectionList && ((ParameterSelectionList) p).getOptions() != null
                    && ((ParameterSelectionList) p).getOptions().getSelections().length > 0) {
                ParameterSelectionList list = (ParameterSelectionList) p;
                list.setValues(new Selection[] {list.getOptions().getSelections()[0]});
            }
        }
        ((ParameterText) capability.getKnownParameter(15)).setValue("z8-new");
        // The user maps the appliance's disk to the free volume offered.
        ParameterTable mapping = (ParameterTable) capability.getKnownParameter(250);
        ParameterTable volumes = (ParameterTable) capability.getKnownParameter(243);
        // Selecting all options of the mapping table maps each appliance disk, and only the
        // volumes row that has a text cell equal to free-volume-1 is chosen; if no row matched,
        // the volumes table would keep its earlier values.
        mapping.setValues(mapping.getOptions());
        for (ParameterList row : volumes.getOptions().getNestedParameterLists()) {
            for (Parameter cell : row.getParameters()) {
                if (cell instanceof ParameterText && "free-volume-1".equals(((ParameterText) cell).getValue())) {
                    volumes.setValues(new ParameterList(new ParameterList[] {row}));
                }
            }
        }
        // Sends just the two tables back to the service under capability 11; the returned list is
        // discarded, and mapping and volumes are the same objects that remain inside
        // customizations.
        CustomizationCollection assign = new CustomizationCollection();
        assign.setCapabilities(new Capability(11, new ParameterList(new Parameter[] {mapping, volumes})));
        images.getDeployNewCustomization(va, host, new ArrayList<>(List.of(assign)), env);

        // deployNew returns the new server's OID, which the cache must know under the name z8-new.
        Long server = images.deployNew(null, va, host, customizations, false, env);

        assertEquals("z8-new", USMSManageableComponentService.getInstance().cache().byOid(server).getResourceName());
        ibmz_VirtualServer vs = ZMgrCollectionUtils.getCollection().getEnsemble().getHosts().get(0)
                .getVirtualServerByName("z8-new");
        // The new server must have the 2048 memory that the listing test reads for this
        // descriptor, and a single disk backed by the volume chosen above.
        assertEquals(Integer.valueOf(2048), vs.getInitMemory());
        assertEquals(1, vs.getVirtualDisks().size());
        assertEquals("vhsr-free-1", vs.getVirtualDisks().get(0).getBackingResourceId());
    }

    @Test
    void deployToANewServerOverRestTakesTheChosenFreeVolume() throws Exception {
        Long va = importOvf(OVF);
        long host = oid(resource("Server", "blade-power-1"));
        // The REST path of this appliance's deploy target; appending /customization lists the
        // properties the deploy accepts.
        String target = "virtualAppliances/" + va + "/targets/" + host;
        JSONArray properties = new JSONObject(api.get(target + "/customization")).getJSONArray("customizationProperties");
        String volume = null; // the row of free-volume-2 (the other test takes free-volume-1)
        // Scans every property for existingdisks and every option row of it for the quoted text
        // free-volume-2, keeping that row's id, with the last matching row winning. If none
        // matched, volume stays null and the second request would send the text null.
        for (int i = 0; i < properties.length(); i++) {
            if ("existingdisks".equals(properties.getJSONObject(i).getString("name"))) {
                JSONArray rows = properties.getJSONObject(i).getJSONArray("options");
                for (int r = 0; r < rows.length(); r++) {
                    if (rows.getJSONObject(r).toString().contains("\"free-volume-2\"")) {
                        volume = rows.getJSONObject(r).getString("id");
                    }
                }
            }
        }
        // The %s in this template takes the existingdisks value, so the same body is sent once
        // with an ID that no option has and once with the ID found.
        String deploy = "{\"workload\":{\"name\":\"z8-rest\",\"description\":\"over REST\",\"virtualAppliance\":" + va
                + ",\"target\":" + host + ",\"properties\":[{\"name\":\"name\",\"value\":\"z8-rest\"},"
                + "{\"name\":\"existingdisks\",\"value\":\"%s\"}]}}";
        // 424242 is not among the offered rows, so the request must end with status 500 and a body
        // that names DNZEMW917E.
        api.call("POST", "workloads", "application/json", String.format(deploy, "424242"));
        assertTrue(api.status == 500 && api.body.contains("DNZEMW917E"), api.body);

        // With the offered row's ID the workload is created and appears under the host's virtual
        // servers, and its only disk is backed by the chosen volume.
        api.call("POST", "workloads", "application/json", String.format(deploy, volume));
        assertEquals(201, api.status, api.body);
        assertTrue(api.get("hosts/" + host + "/virtualServers").contains("\"z8-rest\""), api.body);
        ibmz_VirtualServer vs = ZMgrCollectionUtils.getCollection().getEnsemble().getHosts().get(0)
                .getVirtualServerByName("z8-rest");
        assertEquals(1, vs.getVirtualDisks().size());
        assertEquals("vhsr-free-2", vs.getVirtualDisks().get(0).getBackingResourceId());
    }
}
