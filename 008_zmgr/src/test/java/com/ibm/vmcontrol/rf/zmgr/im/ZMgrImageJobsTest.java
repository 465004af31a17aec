package com.ibm.vmcontrol.rf.zmgr.im;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.ServiceReference;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.ImportException;
import com.ibm.director.im.common.importdata.ImportObject;
import com.ibm.director.im.common.interfaces.rf.ResourceFeature;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;

import launcher.Launcher;

/** Job Z9: import, query, modify, list customization and delete of an appliance through the zManager feature. */
class ZMgrImageJobsTest {

    private static final String OVF = """
            <?xml version="1.0" encoding="UTF-8"?>
            <ovf:Envelope xmlns:ovf="http://schemas.dmtf.org/ovf/envelope/1"
                xmlns:rasd="http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/CIM_ResourceAllocationSettingData"
                xmlns:vssd="http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/CIM_VirtualSystemSettingData">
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
                  <ovf:Item><rasd:ElementName>Processors</rasd:ElementName><rasd:InstanceID>1</rasd:InstanceID>
                    <rasd:ResourceType>3</rasd:ResourceType><rasd:VirtualQuantity>1</rasd:VirtualQuantity></ovf:Item>
                  <ovf:Item><rasd:AllocationUnits>byte * 2^20</rasd:AllocationUnits><rasd:ElementName>Memory</rasd:ElementName>
                    <rasd:InstanceID>2</rasd:InstanceID><rasd:ResourceType>4</rasd:ResourceType>
                    <rasd:VirtualQuantity>1024</rasd:VirtualQuantity></ovf:Item>
                  <ovf:Item><rasd:ElementName>Disk</rasd:ElementName><rasd:HostResource>ovf:/disk/disk1</rasd:HostResource>
                    <rasd:InstanceID>3</rasd:InstanceID><rasd:ResourceType>17</rasd:ResourceType></ovf:Item>
                  <ovf:Item><rasd:Connection>net1</rasd:Connection><rasd:ElementName>Ethernet</rasd:ElementName>
                    <rasd:InstanceID>4</rasd:InstanceID><rasd:ResourceType>10</rasd:ResourceType></ovf:Item>
                </ovf:VirtualHardwareSection>
              </ovf:VirtualSystem>
            </ovf:Envelope>
            """;

    private static Launcher launcher;
    private static ImageService images;
    private static ResourceFeature zmgr;
    private final IMEnvironment env = new IMEnvironment(Locale.ENGLISH, null);

    @TempDir
    Path dir;

    @BeforeAll
    static void start() throws Exception {
        launcher = Launcher.start(0);
        images = (ImageService) launcher.context().getService(launcher.context().getServiceReference(ImageService.class.getName()));
        for (ServiceReference ref : launcher.context().getServiceReferences(ResourceFeature.class.getName(), null)) {
            ResourceFeature feature = (ResourceFeature) launcher.context().getService(ref);
            if (feature instanceof com.ibm.vmcontrol.rf.zmgr.common.ZMgrResourceFeature) {
                zmgr = feature;
            }
        }
    }

    @AfterAll
    static void stop() {
        launcher.stop();
    }

    private Long importOvf(String ovf) throws Exception {
        Path file = Files.writeString(dir.resolve("appliance.ovf"), ovf);
        long repository = 0;
        for (ResourceInstance r : USMSManageableComponentService.getInstance().cache().all()) {
            if ("ImageRepository".equals(r.getResourceType())) {
                repository = r.getResourceReference().getInternalId();
            }
        }
        return images.importOVF(new ImportObject(file.toString(), "aix", "an AIX appliance"), repository, null, env);
    }

    @Test
    void importedApplianceIsQueriedModifiedListedAndDeleted() throws Exception {
        Long va = importOvf(OVF);

        String stored = new String(zmgr.getQueryTool().getOVF(va, env), StandardCharsets.UTF_8);
        assertTrue(stored.contains("AIX appliance"), stored);
        zmgr.getModifyTool().modify(va, stored.replace("AIX appliance", "AIX appliance 2").getBytes(StandardCharsets.UTF_8), env);
        assertTrue(new String(zmgr.getQueryTool().getOVF(va, env), StandardCharsets.UTF_8).contains("AIX appliance 2"));
        assertEquals(0, images.listVACustomization(va, new ArrayList<>(), env).size());

        images.deleteVirtualAppliance(va, env);
        assertNull(USMSManageableComponentService.getInstance().cache().byOid(va));
    }

    @Test
    void anApplianceWithoutProcessorsIsNotImported() {
        String noProcessors = OVF.replaceAll("(?s)<ovf:Item><rasd:ElementName>Processors</rasd:ElementName>.*?</ovf:Item>", "");
        assertThrows(ImportException.class, () -> importOvf(noProcessors));
    }
}
