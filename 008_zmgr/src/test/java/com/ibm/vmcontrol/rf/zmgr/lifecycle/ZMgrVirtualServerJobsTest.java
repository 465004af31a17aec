/*
 * Runs the virtual server jobs of the zManager feature through one launcher shared by the class.
 * The jobs are create, refusal of a duplicate name, delete, a memory edit over REST, the zmgrStub
 * console command, name validation, extended properties and children, and create capabilities.
 * create builds a list of resource allocation settings for a named server on the Power blade and
 * hands it to the virtualization service. The tests then compare the zManager model on the
 * ensemble's first host with the inventory cache. Each test uses its own server names because a
 * server created by one test stays for the others unless it is deleted.
 */
package com.ibm.vmcontrol.rf.zmgr.lifecycle;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ibm.director.systemz.zmgr.ZMgrCollectionUtils;
import com.ibm.director.systemz.zmgr.lifecycle.ZMgrPowerProvider;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualServer;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualizationHost;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.vmcontrol.ws.api.RestClient;

import launcher.Launcher;

/** Jobs Z1-Z5, the edit of a server over REST and the typed zmgr command, through the launcher against the zManager stand-in. */
class ZMgrVirtualServerJobsTest {

    private static RestClient api;
    private static Launcher launcher;
    private static IVirtualizationService virtualization;

    @BeforeAll
    static void start() throws Exception {
        api = new RestClient();
        launcher = api.launcher;
        // Looked up by interface name in the launcher's context once, before any test.
        virtualization = (IVirtualizationService) launcher.context()
                .getService(launcher.context().getServiceReference(IVirtualizationService.class.getName()));
    }

    @AfterAll
    static void stop() {
        api.stop();
    }

    /**
     * Returns the first cached Server resource with this name, or null; the delete test relies on
     * the null to show that the server left the inventory.
     */
    private static ResourceInstance server(String name) {
        for (ResourceInstance r : USMSManageableComponentService.getInstance().cache().all()) {
            if (name.equals(r.getResourceName()) && "Server".equals(r.getResourceType())) {
                return r;
            }
        }
        return null;
    }

    /**
     * The first host of the ensemble, where the tests expect servers created on blade-power-1 to
     * appear.
     */
    private static ibmz_VirtualizationHost zHost() throws Exception {
        return ZMgrCollectionUtils.getCollection().getEnsemble().getHosts().get(0);
    }

    /**
     * namesAndValues alternates property names and values, so an odd count throws
     * ArrayIndexOutOfBoundsException on the last name. A String value gets a Property built with
     * an extra argument of 1, and any other value the two-argument constructor. For example,
     * ("VirtualMinimum", 1L) adds one Property holding a Long.
     */
    private static ResourceInstance allocation(String id, Object... namesAndValues) throws Exception {
        ResourceInstance r = new ResourceInstance(id, id, "ResourceAllocationSettings");
        for (int i = 0; i < namesAndValues.length; i += 2) {
            Object value = namesAndValues[i + 1];
            r.setProperty(value instanceof String ? new Property((String) namesAndValues[i], value, 1)
                    : new Property((String) namesAndValues[i], value));
        }
        return r;
    }

    /** Creates a shared-processor server of 1000 MB on the Power host of the ensemble. */
    private static long create(String name) throws Exception {
        ResourceInstance host = server("blade-power-1");
        ResourceList allocations = new ResourceList("ResourceAllocationSettings");
        // The naming entry is a Server resource whose ID is the new name and whose second argument
        // is the host's resource ID, with the name repeated in a Name property.
        ResourceInstance naming = new ResourceInstance(name, host.getResourceId(), "Server");
        naming.setProperty(new Property("Name", name));
        allocations.addResourceInstance(naming);
        // The processor settings ask for a VirtualQuantity of 2 between a minimum of 1 and a limit
        // of 4, and the memory settings ask for 1000 within 512 to 2048.
        allocations.addResourceInstance(allocation("ProcessorResourceAllocationSettings", "ConsumerVisibility", "SHARED",
                "VirtualQuantity", 2L, "VirtualMinimum", 1L, "VirtualLimit", 4L));
        allocations.addResourceInstance(allocation("MemoryResourceAllocationSettings", "VirtualQuantity", 1000L,
                "VirtualMinimum", 512L, "VirtualLimit", 2048L));
        // Returns the OID of the created server, which the tests compare with the inventory's
        // reference.
        return virtualization.createVS(host.getResourceReference().getInternalId(), 0, null, allocations, null,
                Locale.ENGLISH, 0);
    }

    @Test
    void createdServerIsInTheEnsembleAndTheInventoryWithMemoryRoundedUp() throws Exception {
        long oid = create("z3-web");

        ibmz_VirtualServer vs = zHost().getVirtualServerByName("z3-web");
        assertNotNull(vs);
        // The requested 1000 is stored as 1024, and SHARED visibility becomes the processing mode
        // shared.
        assertEquals(Integer.valueOf(1024), vs.getInitMemory());
        assertEquals("shared", vs.getProcessingMode());
        // The inventory's SystemId property must hold the model's object ID, which links the two
        // records.
        assertEquals(vs.getObjectId(), server("z3-web").getProperty("SystemId").getValue());
        assertEquals(oid, server("z3-web").getResourceReference().getInternalId());
    }

    @Test
    void aSecondServerOfTheSameNameIsRefused() throws Exception {
        create("z3-twice");
        // A second create with the same name must fail with DNZVMG129E, the same prefix that
        // validate gives for a name already in use.
        VSMException e = assertThrows(VSMException.class, () -> create("z3-twice"));
        assertTrue(e.getMessage().startsWith("DNZVMG129E"), e.getMessage());
    }

    @Test
    void deleteRefusesAnOperatingServerAndRemovesAStoppedOne() throws Exception {
        long oid = create("z4-app");
        // With the server powered on, the first delete command must fail with DNZVMG135E, and the
        // server stays in the model.
        assertTrue(ZMgrPowerProvider.PerformPowerOnOff(server("z4-app"), true));

        VSMException e = assertThrows(VSMException.class,
                () -> virtualization.runCommand(11, oid, new ArrayList<Property>(), null, Locale.ENGLISH, 0));
        assertTrue(e.getMessage().startsWith("DNZVMG135E"), e.getMessage());
        assertNotNull(zHost().getVirtualServerByName("z4-app"));

        assertTrue(ZMgrPowerProvider.PerformPowerOnOff(server("z4-app"), false));
        // Command 11 with no properties, run on the stopped server, removes it from both the model
        // and the inventory.
        virtualization.runCommand(11, oid, new ArrayList<Property>(), null, Locale.ENGLISH, 0);
        assertNull(zHost().getVirtualServerByName("z4-app"));
        assertNull(server("z4-app"));
    }

    /**
     * Builds the REST body that sets only the memsize property to the given text.
     */
    private static String memsize(String value) {
        return "{\"virtualServer\":{\"properties\":[{\"name\":\"memsize\",\"value\":\"" + value + "\"}]}}";
    }

    @Test
    void restEditChangesTheMemoryAndRefusesMoreThanTheHostAllows() throws Exception {
        long oid = create("z5-edit");
        // The customization lists the server's editable properties; its memsize entry must show
        // the rounded 1024 and a maximum of 65536.
        JSONArray fields = new JSONObject(api.get("virtualServers/" + oid + "/customization"))
                .getJSONArray("customizationProperties");
        JSONObject memory = null;
        for (int i = 0; i < fields.length(); i++) {
            if ("memsize".equals(fields.getJSONObject(i).getString("name"))) {
                memory = fields.getJSONObject(i);
            }
        }
        assertEquals(1024, memory.getInt("value"), api.body);
        assertEquals(65536, memory.getJSONObject("rules").getInt("max"));

        api.call("PUT", "virtualServers/" + oid, "application/json", memsize("3072"));
        // 202 means that the change was accepted but is applied later, so the test polls up to 100
        // times at 100 ms, about 10 seconds, for the model to show 3072.
        assertEquals(202, api.status, api.body);
        ibmz_VirtualServer vs = zHost().getVirtualServerByName("z5-edit");
        for (int i = 0; i < 100 && vs.getInitMemory() != 3072; i++) {
            Thread.sleep(100);
        }
        assertEquals(Integer.valueOf(3072), vs.getInitMemory());
        // The server's REST view must report the new value under the Assigned Memory label.
        assertTrue(api.get("virtualServers/" + oid).contains("\"label\":\"Assigned Memory\",\"value\":3072"), api.body);

        // 70000 is more than the maximum of 65536, so the request must be refused with 400 and
        // DNZEMW772W, and the memory stays 3072.
        api.call("PUT", "virtualServers/" + oid, "application/json", memsize("70000"));
        assertTrue(api.status == 400 && api.body.contains("DNZEMW772W"), api.body);
        assertEquals(Integer.valueOf(3072), vs.getInitMemory());
    }

    @Test
    void zmgrCommandRuns() throws Exception {
        StringWriter out = new StringWriter();
        // runCommand returns the command's return code, 0 here, and the command writes Stub method
        // and a line feed to the output writer.
        assertEquals(0, launcher.runCommand("zmgrStub now", out, new StringWriter()));
        assertEquals("Stub method\n", out.toString());
    }

    @Test
    void aTypedCommandsReturnCodeStandsOnALineOfItsOwn() throws Exception {
        // the usage that zmgrStub prints without arguments ends with no new line
        StringWriter out = new StringWriter();
        // In this trace the first zmgrStub prints Usage: without a line end, so a line separator
        // is put before rc=0. zmgrStub now ends its text with \n, so rc=0 follows directly. quit
        // ends the reading, so the fourth line never runs and only two rc lines appear.
        launcher.readCommands(new java.io.StringReader("zmgrStub\nzmgrStub now\nquit\nzmgrStub now\n"), out);
        String n = System.lineSeparator();
        // The rc lines use the platform line separator while the command's own text uses \n, so
        // the expected string mixes both.
        assertEquals("Usage:" + n + "rc=0" + n + "Stub method\nrc=0" + n, out.toString());
    }

    /** The name page of the create wizard, as the console sends it for validation. */
    private static Capability namePage(String name) {
        ParameterText page = new ParameterText(286, "page", "page");
        page.setValue("NAME_PAGE");
        ParameterText vsName = new ParameterText(15, "name", "name");
        vsName.setValue(name);
        return new Capability(4, new ParameterList(new Parameter[] {page, vsName}));
    }

    @Test
    void validateRefusesTheNameOfAServerOfTheHost() throws Exception {
        long host = server("blade-power-1").getResourceReference().getInternalId();
        VSMException e = assertThrows(VSMException.class,
                () -> virtualization.validate(host, namePage("app-server-1"), Locale.ENGLISH, 0));
        assertTrue(e.getMessage().startsWith("DNZVMG129E"), e.getMessage());
        assertDoesNotThrow(() -> virtualization.validate(host, namePage("z2-fresh"), Locale.ENGLISH, 0));
    }

    @Test
    void extendedPropertiesAndChildrenComeFromTheEnsemble() throws Exception {
        long app = server("app-server-1").getResourceReference().getInternalId();
        ParameterList properties = virtualization.getExtendedProperties(app, new ParameterList(new Parameter[0]),
                Locale.ENGLISH, 0);
        // The property groups are read by position: the third must be MEMORY with 2048 as its
        // second parameter, and the fifth must have 100 as its second parameter. Any change in the
        // order of the groups breaks these checks.
        ParameterList memory = properties.getNestedParameterLists()[2];
        assertEquals("MEMORY", memory.getId());
        assertEquals("2048", ((ParameterText) memory.getParameters()[1]).getValue());
        ParameterList network = properties.getNestedParameterLists()[4];
        assertEquals("100", ((ParameterText) network.getParameters()[1]).getValue());

        long host = server("blade-power-1").getResourceReference().getInternalId();
        // The children of the Power blade must include app-server-1's OID, while the other blade
        // must return an empty array rather than null.
        assertTrue(java.util.Arrays.stream(virtualization.getChildren(host, null, false, Locale.ENGLISH, 0))
                .anyMatch(child -> child == app));
        long xHost = server("blade-x-1").getResourceReference().getInternalId();
        assertArrayEquals(new long[0], virtualization.getChildren(xHost, null, false, Locale.ENGLISH, 0));
    }

    @Test
    void createCapabilitiesTakeTheHostsLimits() throws Exception {
        // The parameters that the create wizard's pages send: memory, processors, disk, volume and network tables, name.
        List<Parameter> known = new ArrayList<Parameter>();
        // Long parameters, float parameters, a selection list, three tables and the name, which
        // are the parameters the wizard's pages carry, are sent empty for the host to fill.
        for (int id : new int[] {1, 2, 3, 8, 9, 10, 57, 58}) {
            known.add(new ParameterLong(id, null, null));
        }
        for (int id : new int[] {11, 12, 13}) {
            known.add(new ParameterFloat(id, null, null));
        }
        known.add(new ParameterSelectionList(75, null, null, 0, 1));
        known.add(new ParameterTable(27, null, null, 0, 100));
        known.add(new ParameterTable(30, null, null, 0, 100));
        known.add(new ParameterTable(243, null, null, 0, 100));
        known.add(new ParameterText(15, null, null));
        long host = server("blade-power-1").getResourceReference().getInternalId();

        Capability capability = virtualization.getCapabilities(host,
                new Capability(4, new ParameterList(known.toArray(new Parameter[0]))), Locale.ENGLISH, 0);

        // The memory limits come from the host, from 512 to 65536, the same maximum that the REST
        // customization reports.
        ParameterLong memory = (ParameterLong) capability.getKnownParameter(3);
        assertEquals(512, memory.getMin());
        assertEquals(65536, memory.getMax());
        assertEquals(4, ((ParameterLong) capability.getKnownParameter(58)).getMax());
        assertEquals(8, ((ParameterLong) capability.getKnownParameter(10)).getMax());
        // the ensemble's storage pool offers its free space in MB: 1 TB less the 90 GB of its volumes
        ParameterList pool = ((ParameterTable) capability.getKnownParameter(27)).getOptions().getNestedParameterLists()[0];
        // 1 TB is 1048576 MB and 90 GB is 92160 MB, so parameter 1 of the pool's first row must
        // offer 1048576 less 92160, which is 956416.
        assertEquals(956416, ((ParameterLong) pool.getParameter(1)).getValue());
    }
}
