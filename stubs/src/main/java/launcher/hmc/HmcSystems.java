/*
 * Part of the HMC/IVM stand-in (launcher.hmc): the host program's discovery of the systems an HMC
 * manages (an access point of type IVM: the system its IVM manages, see discoverIvm). For each access point of the data file it asks the HMC over SSH (lssyscfg) and puts into
 * the resource cache the console (HardwareManagementConsole, Guid, MachineType, Model, SerialNumber) with its SSH access point
 * (RemoteServiceAccessPoint, "accessedVia"), its version (a SoftwareInstallation "installedOn" it), each managed system as a host Server (PlatformManagerType
 * HMC, MachineType, Model, SerialNumber) that the console "controls", and each partition as a Server
 * the host "hosts" (VMID, OperatingState, IPv4Address; a VIOS with its VirtualSystemType), whose OperatingState
 * then follows the state that chsysstate gives the partition, as the HMC reports it (the host's power service
 * suspends and resumes a partition through it). The adapter's extended
 * discovery then finds their details. A VIOS of the data file's viosAccessPoints gets its operating system,
 * which runs on it, with its own SSH access point ("accessedVia"). A lite query of a system discovers the partitions new on it
 * (e.g. one moved there) through the discovery integrator, whose handlers see them first.
 */
package launcher.hmc;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.power.accesspoint.cim.CIMEventProcessor;
import com.ibm.sysmgt.powermgt.powerservice.PowerMgmtService;
import com.ibm.tivoli.remoteaccess.ProgramOutput;
import com.ibm.usmi.client.remotesession.IRemoteSession;
import com.ibm.usmi.services.discovery.DiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorService;

import launcher.host.ManageableEndpoint;
import launcher.host.ResourceCache;

public final class HmcSystems {

    private HmcSystems() {
    }

    /**
     * Discovers the systems of every access point of the data file, and from then on each partition
     * that the platform reports new (CIMEventProcessor.createLPAR).
     */
    public static void discover(ResourceCache cache, HmcModel data, RemoteSessions sessions,
            IDiscoveryIntegratorService integrator) throws Exception {
        ManageableEndpoint.partitions = host -> {
            for (Map<String, Object> ap : data.accessPoints()) {
                try {
                    IRemoteSession session = sessions.getSession((String) ap.get("accessInfo"));
                    try {
                        ProgramOutput out = session.run("lssyscfg -r lpar -m " + host.getResourceId()
                                + " -F name,lpar_id,state,lpar_env,rmc_ipaddr");
                        for (String line : out.getReturnCode() == 0 ? out.getStdout().trim().split("\n") : new String[0]) {
                            ResourceInstance lpar = lpar(host.getResourceId(), line, "IVM".equals(ap.get("type")) ? "IVM" : "HMC");
                            if (cache.resolve(lpar.getResourceReference()) == null) {
                                ResourceCollection found = new ResourceCollection();
                                found.addResourceInstance("Server", lpar);
                                RelationshipInstance hosts = new RelationshipInstance(null, "hosts");
                                hosts.setSourceReference(cache.resolve(host.getResourceReference()));
                                hosts.setTargetReference(lpar);
                                found.addRelationshipInstance("hosts", hosts);
                                integrator.integrateData(new DiscoveryModuleAttributes("liteQuery"), found);
                            }
                        }
                    } finally {
                        session.endSession();
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("cannot query the partitions of " + host.getResourceId(), e);
                }
            }
        };
        // a partition's state that the HMC reports changed, in the order reported, after the command
        ExecutorService indications = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "HMC state indications");
            t.setDaemon(true);
            return t;
        });
        HmcModel.states = (id, state) -> indications.execute(() -> {
            ResourceInstance known = cache.resolve(new ResourceReference(null, id, "Server"));
            if (known != null) {
                try {
                    ResourceInstance change = new ResourceInstance(known.getResourceName(), id, "Server");
                    change.setProperty(new Property("OperatingState",
                            Integer.valueOf("Running".equals(state) ? 8 : "Suspended".equals(state) ? 17 : 5)));
                    change.setChangeOnly(true);
                    cache.put(change);
                } catch (Exception e) {
                    throw new IllegalStateException("state of " + id + " not followed", e);
                }
            }
        });
        // the platform's own suspend and resume of a partition, which the host's power service asks for
        PowerMgmtService.platform = (oid, operation) -> {
            ResourceInstance lpar = cache.byOid(oid);
            String[] id = lpar == null ? new String[0] : lpar.getResourceId().split("/");
            for (Map<String, Object> ap : id.length == 2 ? data.accessPoints() : List.<Map<String, Object>>of()) {
                try {
                    IRemoteSession session = sessions.getSession((String) ap.get("accessInfo"));
                    try {
                        if (session.run("chsysstate -r lpar -m " + id[0] + " -o " + operation + " --id " + id[1])
                                .getReturnCode() == 0) {
                            return 0;
                        }
                    } finally {
                        session.endSession();
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("cannot " + operation + " " + lpar.getResourceName(), e);
                }
            }
            return 1;
        };
        CIMEventProcessor.setDiscovery((platformManager, host, lparId) -> {
            for (Map<String, Object> ap : data.accessPoints()) {
                String mtms = host.getResourceId();
                try {
                    IRemoteSession session = sessions.getSession((String) ap.get("accessInfo"));
                    try {
                        ProgramOutput out = session.run("lssyscfg -r lpar -m " + mtms + " --filter lpar_ids=" + lparId
                                + " -F name,lpar_id,state,lpar_env,rmc_ipaddr");
                        if (out.getReturnCode() == 0) {
                            partition(cache, cache.resolve(host.getResourceReference()), mtms, out.getStdout().trim());
                        }
                    } finally {
                        session.endSession();
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("cannot discover partition " + lparId + " of " + mtms, e);
                }
            }
        });
        for (Map<String, Object> ap : data.accessPoints()) {
            String accessInfo = (String) ap.get("accessInfo");
            IRemoteSession session = sessions.getSession(accessInfo);
            try {
                if ("IVM".equals(ap.get("type"))) {
                    discoverIvm(cache, accessInfo, session);
                } else {
                    discover(cache, accessInfo, session, data);
                }
            } finally {
                session.endSession();
            }
        }
    }

    private static List<String> lines(IRemoteSession session, String command) throws Exception {
        ProgramOutput out = session.run(command);
        if (out.getReturnCode() != 0) {
            throw new IllegalStateException(command + ": " + out.getStderr());
        }
        return List.of(out.getStdout().split("\n"));
    }

    private static void discover(ResourceCache cache, String accessInfo, IRemoteSession session, HmcModel data) throws Exception {
        String hmcName = RemoteSessions.host(accessInfo);
        ResourceInstance hmc = new ResourceInstance(hmcName, "HMC:" + hmcName, "HardwareManagementConsole");
        hmc.setProperty(new Property("Name", hmcName));
        hmc.setProperty(new Property("DisplayName", hmcName));
        hmc.setProperty(new Property("Guid", hmc.getResourceId()));
        List<String> vpd = CommandLine.csv(lines(session, "lshmc -v -F type_model,serial_num").get(0));
        hmc.setProperty(new Property("MachineType", vpd.get(0).split("-")[0]));
        hmc.setProperty(new Property("Model", vpd.get(0).split("-")[1]));
        hmc.setProperty(new Property("SerialNumber", vpd.get(1)));
        hmc.setProperty(new Property("AccessState", "Unlocked"));
        hmc.setProperty(new Property("CommunicationState", Integer.valueOf(2)));
        cache.put(hmc);
        relate(cache, hmc, "accessedVia", accessPoint(cache, accessInfo));
        String version = lines(session, "lshmc -V -F base_version").get(0);
        ResourceInstance software = new ResourceInstance("HMC", "SoftwareInstallation:" + hmcName,
                "SoftwareInstallation");
        software.setProperty(new Property("Name", "HMC"));
        software.setProperty(new Property("Version", version));
        cache.put(software);
        relate(cache, software, "installedOn", hmc);
        for (String line : lines(session, "lssyscfg -r sys -F name,type_model,serial_num,state")) {
            List<String> f = CommandLine.csv(line);
            String mtms = f.get(1) + "*" + f.get(2);
            ResourceInstance host = server(f.get(0), mtms, f.get(1), f.get(2), false, "Operating".equals(f.get(3)), "HMC");
            host.setProperty(new Property("HypervisorPlatformRole", "HostPlatform"));
            cache.put(host);
            relate(cache, hmc, "controls", host);
            relate(cache, host, "performs", role(cache, "HostPlatform"));
            for (String lparLine : lines(session, "lssyscfg -r lpar -m " + mtms + " -F name,lpar_id,state,lpar_env,rmc_ipaddr")) {
                ResourceInstance lpar = partition(cache, host, mtms, lparLine);
                for (Map<String, Object> vios : data.viosAccessPoints()) { // a VIOS that the host reaches over its own SSH
                    if (f.get(0).equals(vios.get("system")) && CommandLine.csv(lparLine).get(1).equals(vios.get("lpar_id"))) {
                        relate(cache, operatingSystem(cache, lpar, null), "accessedVia", accessPoint(cache, (String) vios.get("accessInfo")));
                    }
                }
            }
        }
    }

    private static ResourceInstance accessPoint(ResourceCache cache, String accessInfo) throws Exception {
        ResourceInstance rsap = new ResourceInstance(accessInfo, "RSAP:" + accessInfo, "RemoteServiceAccessPoint");
        rsap.setProperty(new Property("AccessInfo", accessInfo));
        rsap.setProperty(new Property("AccessType", "SSH"));
        rsap.setProperty(new Property("AccessState", "Unlocked")); // signed in just now: unlocked and communicating (2)
        rsap.setProperty(new Property("CommunicationState", Integer.valueOf(2)));
        cache.put(rsap);
        return rsap;
    }

    /**
     * The system an IVM manages (PlatformManagerType IVM) and its partitions; the IVM is its VIOS,
     * which controls the system, provides the Integrated Virtualization Manager service, runs the VIOS level as its
     * operating system's OSVersion and is accessed via the access point.
     */
    private static void discoverIvm(ResourceCache cache, String accessInfo, IRemoteSession session) throws Exception {
        String level = lines(session, "ioscli ioslevel").get(0).trim();
        List<String> f = CommandLine.csv(lines(session, "lssyscfg -r sys -F name,type_model,serial_num,state").get(0));
        String mtms = f.get(1) + "*" + f.get(2);
        ResourceInstance host = server(f.get(0), mtms, f.get(1), f.get(2), false, "Operating".equals(f.get(3)), "IVM");
        host.setProperty(new Property("HypervisorPlatformRole", "HostPlatform"));
        cache.put(host);
        relate(cache, host, "performs", role(cache, "HostPlatform"));
        for (String lparLine : lines(session, "lssyscfg -r lpar -m " + mtms + " -F name,lpar_id,state,lpar_env,rmc_ipaddr")) {
            ResourceInstance lpar = partition(cache, host, mtms, lparLine);
            if (lparLine.contains(",vioserver,")) {
                ResourceInstance service = new ResourceInstance("IVM", "Service:IVM:" + mtms, "Service");
                service.setProperty(new Property("ServiceName", "Integrated Virtualization Manager"));
                cache.put(service);
                relate(cache, lpar, "provides", service);
                relate(cache, lpar, "controls", host);
                operatingSystem(cache, lpar, level);
                relate(cache, lpar, "accessedVia", accessPoint(cache, accessInfo));
            }
        }
    }

    /** The VIOS's operating system, which runs on it (with its level, when known). */
    private static ResourceInstance operatingSystem(ResourceCache cache, ResourceInstance lpar, String level) throws Exception {
        ResourceInstance os = new ResourceInstance("VIOS", "OperatingSystem:" + lpar.getResourceId(), "OperatingSystem");
        if (level != null) {
            os.setProperty(new Property("OSVersion", level));
        }
        cache.put(os);
        relate(cache, os, "runsOn", lpar);
        return os;
    }

    /**
     * The partition of the listing's line (name,lpar_id,state,lpar_env,rmc_ipaddr) as a Server the
     * host of that MTMS hosts; its IPv4Address lists its RMC address, none when it has none.
     */
    private static ResourceInstance partition(ResourceCache cache, ResourceInstance host, String mtms, String line)
            throws Exception {
        ResourceInstance lpar = lpar(mtms, line, host.getProperty("PlatformManagerType").getValue());
        cache.put(lpar);
        relate(cache, host, "hosts", lpar);
        relate(cache, lpar, "performs", role(cache, "VirtualContainer"));
        return lpar;
    }

    private static ResourceInstance lpar(String mtms, String line, String manager) throws Exception {
        List<String> l = CommandLine.csv(line);
        String[] typeSerial = mtms.split("\\*");
        ResourceInstance lpar = server(l.get(0), mtms + "/" + l.get(1), typeSerial[0], typeSerial[1], true,
                "Running".equals(l.get(2)), manager);
        lpar.setProperty(new Property("HypervisorPlatformRole", "VirtualContainer"));
        lpar.setProperty(new Property("VMID", l.get(1)));
        String ip = l.size() > 4 ? l.get(4) : "";
        lpar.setProperty(new Property("IPv4Address", ip.isEmpty() || "null".equals(ip) ? new String[0] : new String[] {ip}));
        if ("vioserver".equals(l.get(3))) {
            lpar.setProperty(new Property("VirtualSystemType", "Virtual I/O Server"));
        }
        return lpar;
    }

    /** A Server of the managed system typeModel ("8233-E8B") and serial, as CheckRMC and the adapter find it. */
    private static ResourceInstance server(String name, String id, String typeModel, String serial, boolean virtual,
            boolean running, String manager) throws Exception {
        ResourceInstance ri = new ResourceInstance(name, id, "Server");
        ri.setProperty(new Property("Name", name));
        ri.setProperty(new Property("DisplayName", name));
        ri.setProperty(new Property("Guid", id));
        ri.setProperty(new Property("Virtual", Boolean.valueOf(virtual)));
        ri.setProperty(new Property("HypervisorPlatformType", Integer.valueOf(8)));
        ri.setProperty(new Property("HypervisorType", "PHYP"));
        ri.setProperty(new Property("Architecture", "ppc64"));
        ri.setProperty(new Property("PlatformManagerType", manager));
        ri.setProperty(new Property("MachineType", typeModel.split("-")[0]));
        ri.setProperty(new Property("Model", typeModel.split("-")[1]));
        ri.setProperty(new Property("SerialNumber", serial));
        // its tokens: the MTMS of the managed system (its own, or its partition's) as type.model.serial
        ri.setProperty(new Property("SourceTokens", new String[] {"NAME=\"" + name + "\"",
                "MTMS=\"" + typeModel.replace('-', '.') + "." + serial + "\""}));
        ri.setProperty(new Property("OperatingState", Integer.valueOf(running ? 8 : 5)));
        ri.setProperty(new Property("CommunicationState", Integer.valueOf(2)));
        ri.setProperty(new Property("AccessState", "Unlocked"));
        return ri;
    }

    /** The system role of the name, as the servers that perform it are related to it. */
    private static ResourceInstance role(ResourceCache cache, String name) throws Exception {
        ResourceInstance role = new ResourceInstance(name, "SystemRole:" + name, "SystemRole");
        role.setProperty(new Property("Name", name));
        cache.put(role);
        return role;
    }

    private static void relate(ResourceCache cache, ResourceInstance source, String type, ResourceInstance target)
            throws Exception {
        RelationshipInstance rel = new RelationshipInstance(source.getResourceName() + " " + type + " "
                + target.getResourceName(), type);
        rel.setSourceReference(cache.resolve(source.getResourceReference()));
        rel.setTargetReference(cache.resolve(target.getResourceReference()));
        cache.addRelationship(rel);
    }
}
