/*
 * Exercises the image service and the Phyp resource feature of one launcher started for the class.
 * start finds the services through the OSGi context and the repository named SAN repository 1;
 * file writes the OVF template to a temp file with a product name and a disk format filled in; the
 * tests import, query, modify, deploy and delete appliances through images and phyp and read the
 * results back from the resource cache. inventoriedHost and captured are lazy, synchronized and
 * keep their results in static fields, so host discovery and the capture of lpar3 run once and
 * later tests reuse them.
 */
package com.ibm.director.im.rf.phyp.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.dcm.ImageResource;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.ServerResource;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.ImportException;
import com.ibm.director.im.common.exceptions.ModifyException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.importdata.ImportObject;
import com.ibm.director.im.common.interfaces.rf.ResourceFeature;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import launcher.Launcher;

/**
 * The image jobs of the Power resource feature that 007's activator starts, through the host's
 * image service as the launcher joins them: import, query, modify, list customization and delete of
 * a virtual appliance in a repository of a VIOS, the checks of an imported descriptor, the workload
 * tool and the typed commands.
 */
class PhypImageToolsTest {

    /**
     * The descriptor has one virtual system with cpu, memory, a network on net1 and one disk
     * backed by file1; NAME fills the Product and FORMAT the disk's ovf:format, each appearing
     * once.
     */
    private static final String OVF = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<ovf:Envelope xmlns:ovf=\"http://schemas.dmtf.org/ovf/envelope/1\""
        + " xmlns:rasd=\"http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/CIM_ResourceAllocationSettingData\""
        + " xmlns:vssd=\"http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/CIM_VirtualSystemSettingData\">\n"
        + " <ovf:References><ovf:File ovf:id=\"file1\" ovf:href=\"disk1.raw\" ovf:size=\"1048576\"/></ovf:References>\n"
        + " <ovf:DiskSection><ovf:Info>disks</ovf:Info><ovf:Disk ovf:diskId=\"disk1\" ovf:fileRef=\"file1\""
        + " ovf:capacity=\"1024\" ovf:capacityAllocationUnits=\"byte * 2^20\" ovf:format=\"FORMAT\"/></ovf:DiskSection>\n"
        + " <ovf:NetworkSection><ovf:Info>networks</ovf:Info><ovf:Network ovf:name=\"net1\">"
        + "<ovf:Description>net1</ovf:Description></ovf:Network></ovf:NetworkSection>\n"
        + " <ovf:VirtualSystem ovf:id=\"aix1\"><ovf:Info>aix</ovf:Info>\n"
        + "  <ovf:ProductSection ovf:class=\"com.ibm.ovf.vim.2\"><ovf:Info>An AIX appliance</ovf:Info>"
        + "<ovf:Product>NAME</ovf:Product><ovf:Version>2.4.0</ovf:Version></ovf:ProductSection>\n"
        + "  <ovf:ProductSection ovf:class=\"com.ibm.ovf.vmcontrol.system\"><ovf:Info>system</ovf:Info></ovf:ProductSection>\n"
        + "  <ovf:OperatingSystemSection ovf:id=\"9\" ovf:version=\"7\"><ovf:Info>os</ovf:Info></ovf:OperatingSystemSection>\n"
        + "  <ovf:VirtualHardwareSection ovf:transport=\"iso\"><ovf:Info>hw</ovf:Info>\n"
        + "   <ovf:System><vssd:ElementName>aix1</vssd:ElementName><vssd:InstanceID>0</vssd:InstanceID>"
        + "<vssd:VirtualSystemType>IBM:POWER:AIXLINUX</vssd:VirtualSystemType></ovf:System>\n"
        + "   <ovf:Item><rasd:ElementName>cpu</rasd:ElementName><rasd:InstanceID>1</rasd:InstanceID>"
        + "<rasd:ResourceType>3</rasd:ResourceType><rasd:VirtualQuantity>1</rasd:VirtualQuantity></ovf:Item>\n"
        + "   <ovf:Item><rasd:ElementName>mem</rasd:ElementName><rasd:InstanceID>2</rasd:InstanceID>"
        + "<rasd:ResourceType>4</rasd:ResourceType><rasd:VirtualQuantity>1024</rasd:VirtualQuantity></ovf:Item>\n"
        + "   <ovf:Item><rasd:Connection>net1</rasd:Connection><rasd:ElementName>eth</rasd:ElementName>"
        + "<rasd:InstanceID>3</rasd:InstanceID><rasd:ResourceType>10</rasd:ResourceType></ovf:Item>\n"
        + "   <ovf:Item><rasd:ElementName>disk</rasd:ElementName><rasd:HostResource>ovf:/disk/disk1</rasd:HostResource>"
        + "<rasd:InstanceID>4</rasd:InstanceID><rasd:ResourceType>17</rasd:ResourceType></ovf:Item>\n"
        + "  </ovf:VirtualHardwareSection>\n"
        + " </ovf:VirtualSystem>\n"
        + "</ovf:Envelope>\n";

    /**
     * The disk format that import accepts; importRefusesWhatThePowerFeatureDoesNotTake uses a
     * foreign format URI for the refusal.
     */
    private static final String RAW = "http://www.ibm.com/xmlns/ovf/diskformat/power.raw";

    private static Launcher launcher;
    private static BundleContext context;
    private static ImageService images;
    /**
     * The resource feature whose id is "Phyp Resource Feature"; it stays null if start finds none,
     * and every tool call on it then throws NullPointerException.
     */
    private static ResourceFeature phyp;
    private static Long repository;
    private static final IMEnvironment ENV = new IMEnvironment(Locale.US, null);

    /**
     * Returns the service registered under type's name, cast unchecked to type; context must be
     * set first.
     */
    @SuppressWarnings("unchecked")
    private static <T> T service(Class<T> type) {
        ServiceReference ref = context.getServiceReference(type.getName());
        return (T) context.getService(ref);
    }

    @BeforeAll
    static void start() throws Exception {
        launcher = Launcher.start(0);
        context = launcher.context();
        images = service(ImageService.class);
        // Every registered resource feature is scanned; if two share the id, the last one seen is
        // kept.
        for (ServiceReference ref : context.getServiceReferences(ResourceFeature.class.getName(), null)) {
            ResourceFeature f = (ResourceFeature) context.getService(ref);
            if ("Phyp Resource Feature".equals(f.getId())) {
                phyp = f;
            }
        }
        // the image repository that the host has at the start, on vios2 and the SAN pool that vios2 reaches
        repository = ResourceManager.getOid(service(ResourceCachingService.class).getResources(
                new ResourceListCriteria("ImageRepository", null, "Name='SAN repository 1'"))[0]);
    }

    @AfterAll
    static void stop() {
        launcher.stop();
    }

    /**
     * Each call writes a new temp file, so a test can edit its own copy, as the unsized case does,
     * without touching others.
     */
    private static ImportObject file(String name, String format) throws Exception {
        Path ovf = Files.createTempFile("appliance", ".ovf");
        Files.write(ovf, OVF.replace("NAME", name).replace("FORMAT", format).getBytes(StandardCharsets.UTF_8));
        return new ImportObject(ovf.toString(), null, null);
    }

    @Test
    void importQueryModifyListAndDeleteAnAppliance() throws Exception {
        // Import returns the new appliance's oid, which every later step uses.
        Long va = images.importOVF(file("aix-appliance", RAW), repository, null, ENV);

        // The displayable name comes from the descriptor's Product, here "aix-appliance".
        ResourceInstance appliance = VirtualApplianceResource.getVirtualAppliance(va);
        assertEquals("aix-appliance", ResourceManager.getDisplayableName(appliance));
        String stored = new String(phyp.getQueryTool().getOVF(va, ENV), StandardCharsets.UTF_8);
        assertTrue(stored.contains("IBM:POWER:AIXLINUX"), stored);

        // Modify takes the stored descriptor with the product name changed, and the appliance's
        // name follows: aix-appliance becomes aix-appliance-v2.
        phyp.getModifyTool().modify(va, stored.replace("aix-appliance", "aix-appliance-v2").getBytes(StandardCharsets.UTF_8), ENV);
        assertEquals("aix-appliance-v2", ResourceManager.getDisplayableName(VirtualApplianceResource.getVirtualAppliance(va)));

        assertTrue(phyp.getListVirtualApplianceCustomizationTool().canListVACustomization(va, ENV));
        assertTrue(phyp.getDeployNewVSTool().isDeployable(va, ENV));
        assertTrue(phyp.getDeployExistingVSTool().isDeployable(va, ENV));

        // After delete the appliance lookup must throw ResourceNotFoundException.
        images.deleteVirtualAppliance(va, ENV);
        assertThrows(ResourceNotFoundException.class, () -> VirtualApplianceResource.getVirtualAppliance(va));
    }

    @Test
    void importRefusesWhatThePowerFeatureDoesNotTake() throws Exception {
        // The vmdk format URI is refused with a message holding "not supported"; the check reads
        // the message text.
        ImportException e = assertThrows(ImportException.class,
                () -> images.importOVF(file("vmdk-appliance", "http://www.vmware.com/interfaces/specifications/vmdk.html"),
                        repository, null, ENV));
        assertTrue(e.getMessage().contains("not supported"), e.getMessage());

        // The unsized copy loses the file's ovf:size attribute in its own temp file, and import
        // must refuse it with a message containing "size".
        ImportObject unsized = file("unsized-appliance", RAW);
        Files.write(Path.of(unsized.getFileName()), new String(Files.readAllBytes(Path.of(unsized.getFileName())),
                StandardCharsets.UTF_8).replace(" ovf:size=\"1048576\"", "").getBytes(StandardCharsets.UTF_8));
        e = assertThrows(ImportException.class, () -> images.importOVF(unsized, repository, null, ENV));
        assertTrue(e.getMessage().contains("size"), e.getMessage());
    }

    @Test
    void modifyRefusesADescriptorForAnotherPlatform() throws Exception {
        Long va = images.importOVF(file("aix-appliance-m", RAW), repository, null, ENV);
        String stored = new String(phyp.getQueryTool().getOVF(va, ENV), StandardCharsets.UTF_8);
        // Replacing the VirtualSystemType with vmx-07 must make modify throw ModifyException; the
        // appliance is then deleted.
        assertThrows(ModifyException.class, () -> phyp.getModifyTool().modify(va,
                stored.replace("IBM:POWER:AIXLINUX", "vmx-07").getBytes(StandardCharsets.UTF_8), ENV));
        images.deleteVirtualAppliance(va, ENV);
    }

    @Test
    void workloadToolOffersTheHmcIvmAndDpsmPartitions() throws Exception {
        List<ResourceFilter> filters = phyp.getWorkloadTool().getSupportedVirtualServers(ENV);
        // The workload tool must offer exactly two server filters.
        assertEquals(2, filters.size());
    }

    private static ResourceInstance hmcServer(String name) throws Exception {
        // Returns the first cached Server with that name whose PlatformManagerType is HMC,
        // skipping same-named servers without that property; none found ends the test with an
        // AssertionError.
        for (ResourceInstance r : service(ResourceCachingService.class).getResources(new ResourceListCriteria("Server"))) {
            if (name.equals(r.getResourceName()) && r.getProperty("PlatformManagerType") != null
                    && "HMC".equals(r.getProperty("PlatformManagerType").getValue())) {
                return r;
            }
        }
        throw new AssertionError("no HMC server " + name);
    }

    @Test
    void deployNewCustomizationOffersTheRepositoryPoolAndTheHostsNetworks() throws Exception {
        ResourceInstance host = inventoriedHost();
        // vios2 reaches the SAN pool through the disk that it maps to lpar3
        ResourceInstance vios = hmcServer("vios2");
        // The first StoragePool that vios2 uses backs the new repository, so the imported
        // appliance sits on the pool the deploy customization offers.
        ResourceInstance[] pools = ResourceManager.getRelatedResources(vios, "uses", "StoragePool");
        Long repo = images.createRepository("san-repo", null, ResourceManager.getOid(vios), ResourceManager.getOid(pools[0]), ENV);
        Long va = images.importOVF(file("aix-deploy", RAW), repo, null, ENV);

        // as the REST API asks it: no collection of its own, the image service starts from the appliance's descriptor
        Capability cap = images.getDeployNewCustomization(va, ResourceManager.getOid(host), null, ENV).get(0).getCapabilities();
        // In the table at known parameter 135 the first row names the pool in parameter 4 and
        // vios2 in parameter 3; in the table at 161 the first row pairs net1 with a selection list
        // whose first label holds VLAN 1.
        ParameterList pool = ((ParameterTable) cap.getKnownParameter(135)).getOptions().getNestedParameterLists()[0];
        assertEquals("san-pool-1", ((ParameterText) pool.getParameter(4)).getValue());
        assertEquals("vios2", ((ParameterText) pool.getParameter(3)).getValue());
        ParameterList net = ((ParameterTable) cap.getKnownParameter(161)).getOptions().getNestedParameterLists()[0];
        assertEquals("net1", ((ParameterText) net.getParameter(1)).getValue());
        String vnet = ((ParameterSelectionList) net.getParameter(3)).getOptions().getSelections()[0].getLabel();
        assertTrue(vnet.contains("VLAN 1"), vnet);
        // The appliance is deleted at the end; the repository created above stays.
        images.deleteVirtualAppliance(va, ENV);
    }

    /** Inventories the host once for the class (vios2's inventory pairs lpar3's SCSI endpoint with its own). */
    private static synchronized ResourceInstance inventoriedHost() throws Exception {
        ResourceInstance host = hmcServer("Server-8233-E8B-SN06ABCDF");
        // inventories counts finished discoveries, so the loop runs one discovery for the first
        // caller and none after; a timed-out wait fails before the count rises, so the next caller
        // tries again.
        while (inventories < 1) {
            CountDownLatch done = new CountDownLatch(1);
            // Discovery targets the host's manageable element with no criteria; only
            // discoveryComplete releases the latch, and progress updates are ignored.
            Services.getExtDiscService().discover(new IManageableElement[] {MEUtils.getTargetMEP(ResourceManager.getOid(host))},
                    (ResourceCollectionCriteria) null, new IExtendedDiscoveryStatusListener() {
                        public void discoveryProgressUpdate(String id, ResourceCollectionStatus s) {
                        }

                        public void discoveryComplete(String id, ResourceCollectionStatus s) {
                            done.countDown();
                        }
                    });
            // Waits up to 120 seconds for discovery to complete.
            assertTrue(done.await(120, TimeUnit.SECONDS));
            inventories++;
        }
        return host;
    }

    /**
     * Both static fields outlive single tests and are read and written only inside the
     * synchronized helpers.
     */
    private static int inventories;

    private static Long captured;

    /** lpar3 (its SAN disk hdisk1 of vios2) captured into a repository on vios2's SAN pool, once for the class. */
    private static synchronized Long captured() throws Exception {
        // The first caller runs the whole capture and stores its oid; later callers get the same
        // appliance, so the capture tests rely on no one deleting it.
        if (captured == null) {
            // Inventory runs first so the host's mappings are in the cache before the capture
            // customization is asked for.
            inventoriedHost();
            ResourceInstance vios = hmcServer("vios2");
            ResourceInstance pool = ResourceManager.getRelatedResources(vios, "uses", "StoragePool")[0];
            Long repo = images.createRepository("capture-repo", null, ResourceManager.getOid(vios), ResourceManager.getOid(pool), ENV);
            Long lpar3 = ResourceManager.getOid(hmcServer("lpar3"));
            StringWriter out = new StringWriter(); // no agent tells the operating systems here
            // The command must exit 0; out collects both streams and is shown when it does not.
            assertEquals(0, launcher.runCommand("scsAddOSToServer " + ResourceManager.getOid(vios) + " AIX", out, out), out.toString());
            CustomizationCollection cc = images.getCaptureCustomization(lpar3, repo, null, ENV);
            // lpar3 runs no known operating system: the caller chooses AIX in the capture's operating system table
            ParameterTable osTable = (ParameterTable) cc.getCapabilities().getKnownParameter(215);
            // Parameter 4 of the table's first row is the operating system list; selection "9" is
            // set there, and the table's values are set to all its rows so the choice is carried
            // into the capture.
            ParameterSelectionList os = (ParameterSelectionList) osTable.getOptions().getNestedParameterLists()[0].getParameter(4);
            os.setValues(new SelectionList(new Selection[] {os.getOptions().getSelection("9")}));
            osTable.setValues(osTable.getOptions());
            // Capture returns the new appliance's oid, kept for the other capture tests.
            captured = images.capture("lpar3-image", "lpar3", lpar3, repo, cc, false, ENV);
        }
        return captured;
    }

    @Test
    void captureOfLpar3StoresTheApplianceWithItsDescriptor() throws Exception {
        Long va = captured();
        assertEquals("lpar3-image", ResourceManager.getDisplayableName(VirtualApplianceResource.getVirtualAppliance(va)));
        String ovf = new String(phyp.getQueryTool().getOVF(va, ENV), StandardCharsets.UTF_8);
        // The descriptor must keep the IBM:POWER:AIXLINUX system type and a disk capacity of
        // 10737418240 bytes, which is 10 × 2^30.
        assertTrue(ovf.contains("IBM:POWER:AIXLINUX") && ovf.contains("ovf:capacity=\"10737418240\""), ovf);
    }

    private static ResourceInstance volume(String name) throws Exception {
        // Returns the first StorageVolume with that Name; none found throws
        // ArrayIndexOutOfBoundsException.
        return service(ResourceCachingService.class).getResources(new ResourceListCriteria("StorageVolume", null, "Name='" + name + "'"))[0];
    }

    @Test
    void deployOfTheCapturedApplianceToLpar3CopiesItsImageToTheSanDisk() throws Exception {
        Long va = captured();
        Long lpar3 = ResourceManager.getOid(hmcServer("lpar3"));
        CustomizationCollection cust = images.getDeployExistingCustomization(va, List.of(lpar3), null, ENV);
        // the activation ISO needs an SSH session to the VIOS, which the HMC stand-in does not serve
        System.setProperty("com.ibm.director.im.phyp.skipCustomizationDelivery", "true");
        try {
            images.deployExisting(va, List.of(lpar3), cust, false, ENV);
        } finally {
            // Clearing the property in finally keeps the skip from reaching later tests even when
            // the deploy throws.
            System.clearProperty("com.ibm.director.im.phyp.skipCustomizationDelivery");
        }
        ResourceInstance image = ResourceManager.getRelatedResources(ResourceManager.getResource("DiskGroup", "Name",
                ImageResource.getImageContainers(VirtualApplianceResource.getAssimilatedImage(
                        VirtualApplianceResource.getVirtualAppliance(va)))[0].getResourceName()), "contains", "StorageVolume")[0];
        // The image's volume is found through the appliance's assimilated image, its first
        // container's DiskGroup and the StorageVolume that group contains; the deploy must have
        // copied its Content onto lpar3-boot.
        assertEquals(image.getProperty("Content").getValue(), volume("lpar3-boot").getProperty("Content").getValue());
    }

    @Test
    void deployNewOfTheCapturedApplianceMakesAPartitionWithItsDiskOnItsHost() throws Exception {
        Long va = captured();
        Long host = ResourceManager.getOid(inventoriedHost());
        List<CustomizationCollection> cust = images.getDeployNewCustomization(va, host, null, ENV);
        Capability cap = cust.get(0).getCapabilities();
        // each disk to the offered SAN pool, as a REST client maps it by OID
        ParameterList pool = ((ParameterTable) cap.getKnownParameter(135)).getOptions().getNestedParameterLists()[0];
        // Every disk row's parameter 1 is set to the long in parameter 310 of the first pool row,
        // mapping each disk to that pool.
        for (ParameterList disk : ((ParameterTable) cap.getKnownParameter(250)).getOptions().getNestedParameterLists()) {
            ((ParameterLong) disk.getParameter(1)).setValue(((ParameterLong) pool.getParameter(310)).getValue());
        }
        // The skip property is set only around deployNew and cleared in finally, as in the
        // deploy-existing test.
        System.setProperty("com.ibm.director.im.phyp.skipCustomizationDelivery", "true");
        Long server;
        try {
            server = images.deployNew(new Property[0], va, host, cust, false, ENV);
        } finally {
            System.clearProperty("com.ibm.director.im.phyp.skipCustomizationDelivery");
        }
        // the new partition is in the inventory, and the VIOS maps it the disk of its new SAN volume
        // (vmcontroldeploy_1 when another launcher of the test JVM reserved the name: the adapter keeps the names it reserved)
        assertTrue(ServerResource.getServer(server).getResourceName().startsWith("vmcontroldeploy"));
        // The launcher's HMC model runs lsmap through viosvrcmd with --id 1 and returns its
        // output; the new partition's client id 0x00000004 must be listed against hdisk3.
        String map = launcher.hmc().model().run("viosvrcmd -m 8233-E8B*06ABCDF --id 1 -c \"lsmap -all -field clientid backing -fmt ,\"").out;
        assertTrue(map.contains("0x00000004,hdisk3"), map);
    }

    @Test
    void typedCommandsRun() throws Exception {
        StringWriter out = new StringWriter();
        StringWriter err = new StringWriter();
        // With no arguments the status check command exits 0 and prints a line naming serverOID
        // STARTED|STOPPED.
        assertEquals(0, launcher.runCommand("scsLPARStatusCheck", out, err));
        assertTrue(out.toString().contains("serverOID STARTED|STOPPED"), out.toString());

        ResourceInstance client = null;
        // The loop keeps the last Server without VirtualSystemType whose name starts with client.
        for (ResourceInstance r : service(ResourceCachingService.class).getResources(new ResourceListCriteria("Server"))) {
            if (r.getProperty("VirtualSystemType") == null && r.getResourceName().startsWith("client")) {
                client = r;
            }
        }
        // Adding the operating system by command must leave the server with an operating system
        // whose OSType is "9".
        assertEquals(0, launcher.runCommand("scsAddOSToServer " + ResourceManager.getOid(client) + " AIX", out, err),
                err.toString());
        ResourceInstance os = ServerResource.getOperatingSystem(ServerResource.getServer(ResourceManager.getOid(client)));
        assertEquals("9", os.getProperty("OSType").getValue());
    }

    @Test
    void editingAMappingRowWithAPoolChosenAndNoExistingDiskMapsTheDiskToThePool() throws Exception {
        ResourceInstance host = inventoriedHost();
        ResourceInstance vios = hmcServer("vios2");
        ResourceInstance[] pools = ResourceManager.getRelatedResources(vios, "uses", "StoragePool");
        Long repo = images.createRepository("edit-repo", null, ResourceManager.getOid(vios), ResourceManager.getOid(pools[0]), ENV);
        Long va = images.importOVF(file("aix-edit", RAW), repo, null, ENV);
        List<CustomizationCollection> cust = images.getDeployNewCustomization(va, ResourceManager.getOid(host), null, ENV);
        Capability cap = cust.get(0).getCapabilities();
        // the wizard's map to pool: the disk's row and the pool's row chosen, none of the existing disks
        ParameterTable poolTable = (ParameterTable) cap.getKnownParameter(135);
        ParameterList pool = poolTable.getOptions().getNestedParameterLists()[0];
        // Only the first pool row becomes the pool table's value and only the first mapping row
        // the mapping's value, which is the wizard's choice of a pool and no existing disk.
        poolTable.setValues(new ParameterList(new ParameterList[] {pool}));
        ParameterTable mapping = (ParameterTable) cap.getKnownParameter(250);
        mapping.setValues(new ParameterList(new ParameterList[] {mapping.getOptions().getNestedParameterLists()[0]}));
        assertTrue(cap.getKnownParameter(243) != null && cap.getKnownParameter(261) != null);
        // The edited parameters go back in a new Capability built from the known parameter list,
        // and the customization is asked for again with cust so it is recomputed from those
        // choices.
        cust.get(0).setCapabilities(new Capability(11, cap.getKnownParameterList()));
        cap = images.getDeployNewCustomization(va, ResourceManager.getOid(host), cust, ENV).get(0).getCapabilities();
        ParameterList disk = ((ParameterTable) cap.getKnownParameter(250)).getOptions().getNestedParameterLists()[0];
        // The recomputed disk row must point at the chosen pool, its parameter 1 equal to the
        // pool's parameter 310, with its boolean parameter 2 false.
        assertEquals(((ParameterLong) pool.getParameter(310)).getValue(), ((ParameterLong) disk.getParameter(1)).getValue());
        assertEquals(false, ((ParameterBoolean) disk.getParameter(2)).getValue());
        images.deleteVirtualAppliance(va, ENV);
    }
}
