/*
 * Part of the HMC/IVM stand-in (launcher.hmc): the in-memory model of the managed systems behind
 * an HMC or IVM (partitions, profiles, memory, processors, virtual adapters, slots, utilization
 * samples) and of each VIOS (devices, disks, volume groups, logical volumes, mappings, virtual
 * optical media), loaded from the data file hmc/hmc-model.json. run() executes one command line
 * of the HMC's command set against it and answers as the HMC does: the -F comma format or
 * attr=value records, "No results were found." for an empty list, and for an unknown command,
 * option or id a non-zero return code with the HMC's kind of message on standard error.
 */
package launcher.hmc;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HmcModel {

    /** The data file of the stand-in, on the class path. */
    public static final String DATA = "hmc/hmc-model.json";

    /** The outcome of one command. */
    public static final class Result {
        public final String out;
        public final String err;
        public final int rc;

        Result(String out, String err, int rc) {
            this.out = out;
            this.err = err;
            this.rc = rc;
        }
    }

    /** A failed command: its message goes to standard error with the return code. */
    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int rc;

        Failure(int rc, String message) {
            super(message);
            this.rc = rc;
        }
    }

    /**
     * One managed system: its lssyscfg -r sys record, its tables by resource, its VIOS by partition
     * id, and the user of its IVM when an IVM manages it (null: the HMC).
     */
    static final class ManagedSystem {
        final Map<String, Object> sys;
        String ivm;
        final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
        final Map<String, Map<String, List<Map<String, Object>>>> vios = new LinkedHashMap<>();
        /** The files of a VIOS by partition id, once its own shell was reached: a directory stands for its "/". */
        final Map<String, Path> files = new LinkedHashMap<>();

        ManagedSystem(Map<String, Object> sys) {
            this.sys = sys;
        }

        String name() {
            return str(sys, "name");
        }

        String mtms() {
            return str(sys, "type_model") + "*" + str(sys, "serial_num");
        }

        List<Map<String, Object>> table(String key) {
            return tables.computeIfAbsent(key, k -> new ArrayList<>());
        }
    }

    /** Told each partition's state that chsysstate gives it ("MTMS/lpar_id", state), as the HMC tells the host. */
    public static volatile BiConsumer<String, String> states = (lpar, state) -> { };

    private final Map<String, String> users = new LinkedHashMap<>();
    private final List<Map<String, Object>> accessPoints = new ArrayList<>();
    /** The VIOS reached over their own SSH: accessInfo, user, password, system, lpar_id. */
    private final List<Map<String, Object>> viosAccessPoints = new ArrayList<>();
    private final List<String> localHosts = new ArrayList<>();
    private final Map<String, Object> version;
    /** The console's own vital product data (lshmc -v). */
    private final Map<String, Object> vpd;
    private final List<ManagedSystem> systems = new ArrayList<>();
    /** The systems that the user of the command being run manages: those of its IVM, else the HMC's. */
    private List<ManagedSystem> seen = systems;
    /** The partitions kept on reserved storage devices by a source restart, by the device's unique id. */
    private final Map<String, ManagedSystem> devices = new LinkedHashMap<>();

    private HmcModel(JSONObject data) {
        JSONObject u = data.getJSONObject("users");
        for (String name : u.keySet()) {
            users.put(name, u.getString(name));
        }
        for (Object ap : data.getJSONArray("accessPoints")) {
            accessPoints.add(((JSONObject) ap).toMap());
        }
        for (Object ap : data.optJSONArray("viosAccessPoints", new JSONArray())) {
            viosAccessPoints.add(((JSONObject) ap).toMap());
            users.put(((JSONObject) ap).getString("user"), ((JSONObject) ap).getString("password"));
        }
        version = record(data.getJSONObject("version"));
        vpd = record(data.getJSONObject("vpd"));
        for (Object h : data.getJSONArray("localHosts")) {
            localHosts.add(h.toString());
        }
        for (Object o : data.getJSONArray("systems")) {
            JSONObject s = (JSONObject) o;
            ManagedSystem ms = new ManagedSystem(record(s.getJSONObject("sys")));
            ms.ivm = s.optString("ivm", null);
            JSONObject tables = s.getJSONObject("tables");
            for (String key : tables.keySet()) {
                ms.tables.put(key, records(tables.getJSONArray(key)));
            }
            JSONObject vios = s.optJSONObject("vios");
            for (String id : vios == null ? new ArrayList<String>() : vios.keySet()) {
                Map<String, List<Map<String, Object>>> v = new LinkedHashMap<>();
                for (String key : vios.getJSONObject(id).keySet()) {
                    v.put(key, records(vios.getJSONObject(id).getJSONArray(key)));
                }
                ms.vios.put(id, v);
            }
            systems.add(ms);
        }
    }

    /** Loads the model from the data file on the class path. */
    public static HmcModel load() throws Exception {
        try (InputStream in = HmcModel.class.getClassLoader().getResourceAsStream(DATA)) {
            if (in == null) {
                throw new IllegalStateException("no " + DATA + " on the class path");
            }
            return new HmcModel(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    private static List<Map<String, Object>> records(JSONArray array) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : array) {
            list.add(record((JSONObject) o));
        }
        return list;
    }

    /** A record of the data file; a nested list (the devices of a mapping) stays a list. */
    private static Map<String, Object> record(JSONObject o) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : o.keySet()) {
            Object v = o.get(key);
            map.put(key, v instanceof JSONArray ? records((JSONArray) v) : String.valueOf(v));
        }
        return map;
    }

    static String str(Map<String, Object> record, String key) {
        Object v = record.get(key);
        return v == null ? null : v.toString();
    }

    /** Whether the user may log in with the password. */
    public synchronized boolean authenticate(String user, String password) {
        return password != null && password.equals(users.get(user));
    }

    /** The access points of the data file: accessInfo, user, password. */
    public List<Map<String, Object>> accessPoints() {
        return accessPoints;
    }

    /** The access points of the VIOS that the host reaches over their own SSH. */
    public List<Map<String, Object>> viosAccessPoints() {
        return viosAccessPoints;
    }

    /** The shell of the VIOS whose own user this is, or null. */
    public synchronized ViosShell shell(String user) throws IOException {
        for (Map<String, Object> ap : viosAccessPoints) {
            for (ManagedSystem ms : systems) {
                String id = (String) ap.get("lpar_id");
                if (ap.get("user").equals(user) && ms.name().equals(ap.get("system"))) {
                    if (!ms.files.containsKey(id)) {
                        Path root = Files.createTempDirectory("vios");
                        Runtime.getRuntime().addShutdownHook(new Thread(() -> ViosShell.delete(root)));
                        ms.files.put(id, root);
                    }
                    return new ViosShell(this, ms.vios.get(id), ms.files.get(id), user);
                }
            }
        }
        return null;
    }

    /** The host names that stand for this machine. */
    public List<String> localHosts() {
        return localHosts;
    }

    /** Runs one command line on the HMC. */
    public Result run(String line) {
        return run(null, line);
    }

    /** Runs one command line for the user: on its IVM's system when it is an IVM's user, else on the HMC. */
    public synchronized Result run(String user, String line) {
        seen = new ArrayList<>();
        for (ManagedSystem ms : systems) {
            if (ms.ivm != null && ms.ivm.equals(user)) {
                seen.add(ms);
            }
        }
        if (seen.isEmpty()) {
            for (ManagedSystem ms : systems) {
                if (ms.ivm == null) {
                    seen.add(ms);
                }
            }
        }
        StringBuilder out = new StringBuilder();
        try {
            CommandLine cl = CommandLine.parse(line);
            String cmd = cl.command();
            if (cmd.equals("viosvrcmd")) {
                ManagedSystem ms = system(cl.option("-m"));
                return vios(ms, required(cl, "--id"), cl.option("-c"), out);
            }
            if (cmd.equals("ioscli")) {
                ManagedSystem ms = seen.get(0);
                String viosId = ms.vios.keySet().iterator().next();
                return vios(ms, viosId, line.substring(line.indexOf("ioscli") + 6), out);
            }
            hmc(cl, out);
            return new Result(out.toString(), "", 0);
        } catch (Failure f) {
            return new Result(out.toString(), f.getMessage() + "\n", f.rc);
        }
    }

    // ---- the HMC commands -------------------------------------------------------------------

    private void hmc(CommandLine cl, StringBuilder out) {
        String cmd = cl.command();
        String r = cl.option("-r");
        switch (cmd) {
            case "lshmc":
                list(List.of(cl.has("-v") ? vpd : version), cl, out);
                break;
            case "lssyscfg":
                if ("sys".equals(r)) {
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (ManagedSystem ms : cl.option("-m") == null ? seen : List.of(system(cl.option("-m")))) {
                        list.add(ms.sys);
                    }
                    list(list, cl, out);
                } else {
                    list(system(cl.option("-m")).table(resource(cl, r)), cl, out);
                }
                break;
            case "lshwres":
                list(system(cl.option("-m")).table(join(r, cl.option("--rsubtype"), cl.option("--level"))), cl, out);
                break;
            case "lsvet":
            case "lssvcevents":
                list(system(cl.option("-m") == null ? seen.get(0).name() : cl.option("-m"))
                        .table(join(cmd.substring(2), cl.option("-t"), null)), cl, out);
                break;
            case "mkauthkeys":
                break;
            case "chsysstate":
                chsysstate(system(cl.option("-m")), cl);
                break;
            case "mksyscfg":
                mksyscfg(system(cl.option("-m")), cl);
                break;
            case "chsyscfg":
                chsyscfg(system(cl.option("-m")), cl);
                break;
            case "rmsyscfg":
                rmsyscfg(system(cl.option("-m")), cl);
                break;
            case "chhwres":
                chhwres(system(cl.option("-m")), cl, out);
                break;
            case "migrlpar":
                move(cl);
                break;
            case "rrlpar":
                rrlpar(system(cl.option("-m")), cl, out);
                break;
            case "lsrsdevsize":
                lsrsdevsize(system(cl.option("-m")), cl, out);
                break;
            default:
                if (cmd.startsWith("ls") && cl.option("-m") != null) {
                    // the other listings (lslparutil, lslparmigr, lsrsdevsize, lsrefcode, lssysconn,
                    // lsmemdev, ...): the table of the command and its resource type
                    ManagedSystem ms = system(cl.option("-m"));
                    List<Map<String, Object>> records = new ArrayList<>(ms.table(join(cmd.substring(2), r, null)));
                    if ("all".equals(r)) { // lslparutil -r all: the records of every resource type
                        ms.tables.forEach((key, table) -> records.addAll(key.startsWith(cmd.substring(2) + "/") ? table : List.of()));
                    }
                    list(records, cl, out);
                    break;
                }
                throw new Failure(127, "rbash: " + cmd + ": command not found");
        }
    }

    private static String resource(CommandLine cl, String r) {
        if (r == null) {
            throw new Failure(1, "HSCL350B The required parameter -r was not specified.");
        }
        return r;
    }

    private static String join(String a, String b, String c) {
        StringBuilder sb = new StringBuilder(a == null ? "" : a);
        for (String part : new String[] {b, c}) {
            if (part != null) {
                sb.append('/').append(part);
            }
        }
        return sb.toString();
    }

    private static String required(CommandLine cl, String option) {
        String v = cl.option(option);
        if (v == null) {
            throw new Failure(1, "The required parameter " + option + " was not specified.");
        }
        return v;
    }

    /** The managed system named by -m, by name or type-model*serial. */
    private ManagedSystem system(String m) {
        if (m == null) {
            throw new Failure(1, "The required parameter -m was not specified.");
        }
        for (ManagedSystem ms : seen) {
            if (m.equals(ms.name()) || m.equalsIgnoreCase(ms.mtms())) {
                return ms;
            }
        }
        throw new Failure(1, "HSCL8012 The managed system " + m + " was not found.");
    }

    /**
     * A SAN maps a volume to the VIOS "MTMS/partition id": its FC ports see the LUN, a disk once
     * cfgdev runs. False when no VIOS of the model has that id.
     */
    public synchronized boolean mapLun(String viosId, String uniqueId, long sizeMB) {
        for (ManagedSystem ms : systems) {
            Map<String, List<Map<String, Object>>> vios = ms.vios.get(viosId.substring(viosId.lastIndexOf('/') + 1));
            if (vios != null && viosId.equalsIgnoreCase(ms.mtms() + viosId.substring(viosId.lastIndexOf('/')))) {
                Map<String, Object> lun = new LinkedHashMap<>();
                lun.put("unique_id", uniqueId);
                lun.put("size", Long.toString(sizeMB));
                vios.computeIfAbsent("lun", k -> new ArrayList<>()).add(lun);
                return true;
            }
        }
        return false;
    }

    /** Prints the records that pass --filter, as -F asks or as attr=value fields. */
    private static void list(List<Map<String, Object>> records, CommandLine cl, StringBuilder out) {
        Map<String, List<String>> filter = filter(cl.option("--filter"));
        String format = cl.option("-F");
        int n = 0;
        for (Map<String, Object> rec : records) {
            if (!matches(rec, filter)) {
                continue;
            }
            List<String> fields = new ArrayList<>();
            if (format != null) {
                for (String f : format.split(",")) {
                    Object v = rec.get(f);
                    fields.add(CommandLine.quote(v == null ? "null" : v.toString()));
                }
            } else {
                for (Map.Entry<String, Object> e : rec.entrySet()) {
                    fields.add(CommandLine.quote(e.getKey() + "=" + e.getValue()));
                }
            }
            out.append(String.join(",", fields)).append('\n');
            n++;
        }
        if (n == 0) {
            out.append("No results were found.\n");
        }
    }

    /** --filter "\"lpar_ids=1,2\",profile_names=p": each attribute (without the plural s) and its values. */
    private static Map<String, List<String>> filter(String text) {
        Map<String, List<String>> filter = new LinkedHashMap<>();
        if (text == null) {
            return filter;
        }
        for (String field : CommandLine.csv(text)) {
            int eq = field.indexOf('=');
            if (eq < 0) {
                throw new Failure(1, "HSCL378F The format of the filter " + text + " is not valid.");
            }
            String key = field.substring(0, eq);
            filter.put(key.endsWith("s") ? key.substring(0, key.length() - 1) : key,
                    CommandLine.csv(field.substring(eq + 1)));
        }
        return filter;
    }

    private static boolean matches(Map<String, Object> rec, Map<String, List<String>> filter) {
        for (Map.Entry<String, List<String>> f : filter.entrySet()) {
            String key = f.getKey();
            String v = str(rec, key);
            if (v == null && (key.equals("lpar_name") || key.equals("profile_name"))) {
                v = str(rec, "name");
            }
            if (v == null || !f.getValue().contains(v)) {
                return false;
            }
        }
        return true;
    }

    /** The partition given by --id or -n/-p, or by lpar_id/name of an -i record. */
    private static Map<String, Object> lpar(ManagedSystem ms, String id, String name) {
        for (Map<String, Object> lpar : ms.table("lpar")) {
            if ((id != null && id.equals(str(lpar, "lpar_id"))) || (id == null && name != null && name.equals(str(lpar, "name")))) {
                return lpar;
            }
        }
        throw new Failure(1, "HSCL8010 The partition " + (id != null ? "with ID " + id : name)
                + " was not found on the managed system " + ms.name() + ".");
    }

    private static Map<String, Object> lpar(ManagedSystem ms, CommandLine cl) {
        String name = cl.option("-n") != null ? cl.option("-n") : cl.option("-p");
        return lpar(ms, cl.option("--id"), name);
    }

    private static void chsysstate(ManagedSystem ms, CommandLine cl) {
        String op = required(cl, "-o");
        if ("sys".equals(cl.option("-r"))) {
            ms.sys.put("state", op.equals("on") ? "Operating" : "Power Off");
            return;
        }
        Map<String, Object> lpar = lpar(ms, cl);
        String state = str(lpar, "state");
        switch (op) {
            case "on":
                if (!"Not Activated".equals(state)) {
                    throw new Failure(1, "HSCL0DB4 The partition " + str(lpar, "name") + " is not in the Not Activated state.");
                }
                String prof = cl.option("-f") != null ? cl.option("-f") : str(lpar, "default_profile");
                activate(ms, lpar, profile(ms, str(lpar, "lpar_id"), prof));
                break;
            case "shutdown":
            case "osshutdown":
                lpar.put("state", "Not Activated");
                lpar.put("rmc_state", "inactive");
                break;
            case "restart":
            case "osrestart":
                break;
            case "suspend":
                lpar.put("state", "Suspended");
                break;
            case "resume":
                lpar.put("state", "Running");
                break;
            default:
                throw new Failure(1, "HSCL350C The value " + op + " for the -o parameter is not valid.");
        }
        states.accept(ms.mtms() + "/" + str(lpar, "lpar_id"), str(lpar, "state"));
    }

    /**
     * lsrsdevsize: the least size (MB) of a reserved storage device for the partition (--id or -p,
     * from its current profile) or for the -i attributes: a fifth more than its maximum memory, and 1.
     */
    private static void lsrsdevsize(ManagedSystem ms, CommandLine cl, StringBuilder out) {
        String maxMem;
        if (cl.option("-i") != null) {
            maxMem = value(fields(cl), "max_mem");
        } else {
            Map<String, Object> lpar = lpar(ms, cl);
            maxMem = str(profile(ms, str(lpar, "lpar_id"), str(lpar, "curr_profile")), "max_mem");
        }
        if (maxMem == null || !maxMem.matches("\\d+")) {
            throw new Failure(1, "HSCL3004 The attribute max_mem is not valid.");
        }
        out.append("size=").append((long) (Long.parseLong(maxMem) * 1.2 + 1)).append('\n');
    }

    /** Starts the partition with the profile: its running values become the profile's desired ones. */
    private static void activate(ManagedSystem ms, Map<String, Object> lpar, Map<String, Object> prof) {
        lpar.put("state", "Running");
        // no operating system here registers with RMC: the started partition has no RMC connection
        lpar.put("rmc_state", "none");
        lpar.put("dlpar_mem_capable", "0");
        lpar.put("dlpar_proc_capable", "0");
        lpar.put("curr_profile", str(prof, "name"));
        for (Map<String, Object> mem : ms.table("mem/lpar")) {
            if (str(mem, "lpar_id").equals(str(lpar, "lpar_id"))) {
                copy(prof, mem, "desired_mem", "curr_mem", "min_mem", "curr_min_mem", "max_mem", "curr_max_mem");
            }
        }
        for (Map<String, Object> proc : ms.table("proc/lpar")) {
            if (str(proc, "lpar_id").equals(str(lpar, "lpar_id"))) {
                copy(prof, proc, "desired_procs", "curr_procs", "desired_proc_units", "curr_proc_units");
            }
        }
    }

    private static void copy(Map<String, Object> from, Map<String, Object> to, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            if (from.get(pairs[i]) != null) {
                to.put(pairs[i + 1], from.get(pairs[i]));
                to.put("pend_" + pairs[i + 1].substring(5), from.get(pairs[i]));
            }
        }
    }

    private static Map<String, Object> profile(ManagedSystem ms, String lparId, String name) {
        for (Map<String, Object> prof : ms.table("prof")) {
            if (lparId.equals(str(prof, "lpar_id")) && name.equals(str(prof, "name"))) {
                return prof;
            }
        }
        throw new Failure(1, "HSCL8011 The profile " + name + " of the partition with ID " + lparId + " was not found.");
    }

    /** The fields of an -i record: attribute, operator (=, += or -=) and value. */
    private static List<String[]> fields(CommandLine cl) {
        List<String[]> list = new ArrayList<>();
        for (String field : CommandLine.csv(required(cl, "-i"))) {
            int eq = field.indexOf('=');
            if (eq <= 0) {
                throw new Failure(1, "HSCL3004 The attribute " + field + " is not valid.");
            }
            String key = field.substring(0, eq);
            String op = "=";
            if (key.endsWith("+") || key.endsWith("-")) {
                op = key.charAt(key.length() - 1) + "=";
                key = key.substring(0, key.length() - 1);
            }
            list.add(new String[] {key, op, field.substring(eq + 1)});
        }
        return list;
    }

    private static String value(List<String[]> fields, String key) {
        for (String[] f : fields) {
            if (f[0].equals(key)) {
                return f[2];
            }
        }
        return null;
    }

    private static void mksyscfg(ManagedSystem ms, CommandLine cl) {
        String r = required(cl, "-r");
        if (r.equals("prof")) {
            Map<String, Object> lpar = lpar(ms, cl.option("--id"), cl.option("-p"));
            String name = required(cl, "-n");
            for (Map<String, Object> prof : ms.table("prof")) {
                if (str(prof, "lpar_id").equals(str(lpar, "lpar_id")) && name.equals(str(prof, "name")) && !cl.has("--force")) {
                    throw new Failure(1, "HSCL3001 The profile " + name + " already exists.");
                }
            }
            return;
        }
        List<String[]> fields = fields(cl);
        String name = value(fields, "name");
        for (Map<String, Object> lpar : ms.table("lpar")) {
            if (str(lpar, "name").equals(name)) {
                throw new Failure(1, "HSCL3001 A partition with the name " + name + " already exists.");
            }
        }
        String id = value(fields, "lpar_id");
        if (id == null) {
            int next = 1;
            for (Map<String, Object> lpar : ms.table("lpar")) {
                next = Math.max(next, Integer.parseInt(str(lpar, "lpar_id")) + 1);
            }
            id = Integer.toString(next);
        }
        String profName = value(fields, "profile_name") != null ? value(fields, "profile_name") : "default";
        Map<String, Object> lpar = new LinkedHashMap<>();
        lpar.put("name", name);
        lpar.put("lpar_id", id);
        lpar.put("lpar_env", value(fields, "lpar_env"));
        lpar.put("state", "Not Activated");
        lpar.put("default_profile", profName);
        lpar.put("curr_profile", profName);
        lpar.put("rmc_state", "inactive");
        ms.table("lpar").add(lpar);
        Map<String, Object> prof = new LinkedHashMap<>();
        prof.put("name", profName);
        prof.put("lpar_name", name);
        prof.put("lpar_id", id);
        for (String[] f : fields) {
            if (!f[0].equals("name") && !f[0].equals("profile_name")) {
                prof.put(f[0], f[2]);
            }
        }
        for (String adapters : new String[] {"io_slots", "virtual_eth_adapters", "virtual_scsi_adapters",
            "virtual_fc_adapters", "virtual_serial_adapters"}) {
            prof.putIfAbsent(adapters, "none"); // a list not given is empty
        }
        ms.table("prof").add(prof);
        Map<String, Object> mem = new LinkedHashMap<>();
        mem.put("lpar_name", name);
        mem.put("lpar_id", id);
        copy(prof, mem, "desired_mem", "curr_mem", "min_mem", "curr_min_mem", "max_mem", "curr_max_mem");
        ms.table("mem/lpar").add(mem);
        Map<String, Object> proc = new LinkedHashMap<>();
        proc.put("lpar_name", name);
        proc.put("lpar_id", id);
        proc.put("curr_proc_mode", prof.getOrDefault("proc_mode", "shared"));
        copy(prof, proc, "desired_procs", "curr_procs", "desired_proc_units", "curr_proc_units");
        ms.table("proc/lpar").add(proc);
    }

    private static void chsyscfg(ManagedSystem ms, CommandLine cl) {
        String r = required(cl, "-r");
        List<String[]> fields = fields(cl);
        Map<String, Object> target;
        if (r.equals("sys")) {
            target = ms.sys;
        } else {
            String id = value(fields, "lpar_id");
            Map<String, Object> lpar = lpar(ms, id, r.equals("prof") ? value(fields, "lpar_name") : value(fields, "name"));
            target = r.equals("prof") ? profile(ms, str(lpar, "lpar_id"), value(fields, "name")) : lpar;
        }
        for (String[] f : fields) {
            if (f[0].equals("lpar_id") || f[0].equals("lpar_name") || (f[0].equals("name") && !r.equals("sys"))) {
                continue;
            }
            String key = f[0].equals("new_name") ? "name" : f[0];
            String old = str(target, key);
            target.put(key, f[1].equals("=") ? f[2] : listChange(old, f[2], f[1].equals("+=")));
        }
    }

    /** Adds the items to a list attribute, or takes out the items with the same slot number. */
    private static String listChange(String old, String items, boolean add) {
        List<String> list = new ArrayList<>();
        if (old != null && !old.isEmpty() && !old.equals("none")) {
            list.addAll(CommandLine.csv(old));
        }
        for (String item : CommandLine.csv(items)) {
            String slot = item.split("/")[0];
            list.removeIf(i -> i.split("/")[0].equals(slot));
            if (add) {
                list.add(item);
            }
        }
        List<String> quoted = new ArrayList<>();
        for (String item : list) {
            quoted.add(CommandLine.quote(item));
        }
        return list.isEmpty() ? "none" : String.join(",", quoted);
    }

    private static void rmsyscfg(ManagedSystem ms, CommandLine cl) {
        String r = required(cl, "-r");
        if (r.equals("prof")) {
            Map<String, Object> lpar = lpar(ms, cl.option("--id"), cl.option("-p"));
            ms.table("prof").remove(profile(ms, str(lpar, "lpar_id"), required(cl, "-n")));
            return;
        }
        Map<String, Object> lpar = lpar(ms, cl);
        if (!"Not Activated".equals(str(lpar, "state"))) {
            throw new Failure(1, "HSCL0DB5 The partition " + str(lpar, "name") + " must be shut down before it can be removed.");
        }
        String id = str(lpar, "lpar_id");
        for (List<Map<String, Object>> table : ms.tables.values()) {
            table.removeIf(rec -> id.equals(str(rec, "lpar_id")));
        }
    }

    /** The partition's first virtual slot from 2 on that no virtual adapter takes. */
    private static String freeSlot(ManagedSystem ms, String id) {
        java.util.Set<String> used = new java.util.HashSet<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : ms.tables.entrySet()) {
            if (e.getKey().startsWith("virtualio/")) {
                e.getValue().stream().filter(rec -> id.equals(str(rec, "lpar_id"))).forEach(rec -> used.add(str(rec, "slot_num")));
            }
        }
        int slot = 2;
        while (used.contains(Integer.toString(slot))) {
            slot++;
        }
        return Integer.toString(slot);
    }

    /** The first number n for which no device is named prefix + n. */
    static int nextIndex(List<Map<String, Object>> devs, String prefix) {
        int n = 0;
        while (true) {
            String name = prefix + n;
            if (devs.stream().noneMatch(dev -> name.equals(str(dev, "name")))) {
                return n;
            }
            n++;
        }
    }

    private static void chhwres(ManagedSystem ms, CommandLine cl, StringBuilder out) {
        String r = required(cl, "-r");
        String op = required(cl, "-o");
        Map<String, Object> lpar = lpar(ms, cl);
        String id = str(lpar, "lpar_id");
        if (r.equals("mem") || r.equals("proc")) {
            String key = r.equals("mem") ? "curr_mem" : cl.option("--procunits") != null ? "curr_proc_units" : "curr_procs";
            String q = r.equals("mem") ? required(cl, "-q") : cl.option("--procunits") != null ? cl.option("--procunits") : required(cl, "--procs");
            for (Map<String, Object> rec : ms.table(r + "/lpar")) {
                if (id.equals(str(rec, "lpar_id"))) {
                    double now = Double.parseDouble(str(rec, key));
                    double v = op.equals("a") ? now + Double.parseDouble(q) : op.equals("r") ? now - Double.parseDouble(q) : Double.parseDouble(q);
                    String text = key.equals("curr_proc_units") ? String.valueOf(v) : Long.toString((long) v);
                    rec.put(key, text);
                    rec.put("pend_" + key.substring(5), text);
                }
            }
        } else if (r.equals("virtualio")) {
            String sub = required(cl, "--rsubtype");
            // without -s the HMC adds the adapter in the partition's first free virtual slot
            String slot = cl.option("-s") == null && op.equals("a") ? freeSlot(ms, id) : required(cl, "-s");
            String drc = "U" + str(ms.sys, "type_model").replace('-', '.') + "." + str(ms.sys, "serial_num") + "-V" + id + "-C" + slot;
            List<Map<String, Object>> table = ms.table("virtualio/" + sub + "/lpar");
            table.removeIf(rec -> id.equals(str(rec, "lpar_id")) && slot.equals(str(rec, "slot_num")));
            ms.table("virtualio/slot/slot").removeIf(rec -> id.equals(str(rec, "lpar_id")) && slot.equals(str(rec, "slot_num")));
            List<Map<String, Object>> devs = ms.vios.containsKey(id) ? ms.vios.get(id).computeIfAbsent("dev", k -> new ArrayList<>())
                    : new ArrayList<>();
            devs.removeIf(dev -> drc.equals(str(dev, "physloc")));
            if (op.equals("a")) {
                Map<String, Object> rec = new LinkedHashMap<>();
                rec.put("lpar_name", str(lpar, "name"));
                rec.put("lpar_id", id);
                rec.put("slot_num", slot);
                if (cl.option("-a") != null) {
                    for (String field : CommandLine.csv(cl.option("-a"))) {
                        int eq = field.indexOf('=');
                        rec.put(field.substring(0, eq).trim(), field.substring(eq + 1).trim()); // " adapter_type=server "
                    }
                }
                table.add(rec);
                ms.table("virtualio/slot/slot").add(new LinkedHashMap<>(Map.of("lpar_id", id, "slot_num", slot, "config", sub, "drc_name", drc)));
                if (sub.equals("scsi") && "server".equals(str(rec, "adapter_type")) && ms.vios.containsKey(id)) {
                    Map<String, Object> vhost = new LinkedHashMap<>(); // the VIOS's new virtual SCSI server adapter
                    vhost.put("name", "vhost" + nextIndex(devs, "vhost"));
                    vhost.put("status", "Available");
                    vhost.put("physloc", drc);
                    vhost.put("description", "Virtual SCSI Server Adapter");
                    vhost.put("parent", "vio0");
                    vhost.put("type", "adapter virtual");
                    devs.add(vhost);
                    ms.vios.get(id).computeIfAbsent("map/scsi", k -> new ArrayList<>()).add(new LinkedHashMap<>(Map.of("svsa",
                            vhost.get("name"), "physloc", drc, "clientid", String.format("0x%08x", Integer.parseInt(str(rec, "remote_lpar_id"))),
                            "devices", new ArrayList<Map<String, Object>>()))); // its mappings, none yet
                }
                if (cl.option("-F") != null) { // the new adapter's fields (drc_name, slot_num)
                    Map<String, Object> made = new LinkedHashMap<>(rec);
                    made.put("drc_name", drc);
                    list(List.of(made), cl, out);
                }
            }
        } else if (r.equals("io")) {
            String drc = required(cl, "-l");
            for (Map<String, Object> rec : ms.table("io/slot")) {
                if (drc.equals(str(rec, "drc_index"))) {
                    rec.put("lpar_id", op.equals("a") ? id : "none");
                    rec.put("lpar_name", op.equals("a") ? str(lpar, "name") : "null");
                }
            }
        } else if (r.equals("rspool")) { // --rsubtype rsdev --device <disk>: the VIOS's disk into (-o a) or out of (-o r) the pool
            String name = required(cl, "--device");
            List<Map<String, Object>> pool = ms.table("rspool/rsdev");
            Map<String, Object> rsd = null;
            for (Map<String, Object> rec : pool) {
                rsd = id.equals(str(rec, "vios_id")) && name.equals(str(rec, "device_name")) ? rec : rsd;
            }
            Map<String, Object> disk = null;
            for (Map<String, Object> dev : ms.vios.containsKey(id) ? ms.vios.get(id).get("dev") : List.<Map<String, Object>>of()) {
                disk = name.equals(str(dev, "name")) ? dev : disk;
            }
            if (op.equals("r") && rsd != null) {
                pool.remove(rsd);
            } else if (rsd != null) {
                throw new Failure(1, "HSCLA46E The device " + name + " is already in the reserved storage device pool.");
            } else if (!op.equals("a") || disk == null) {
                throw new Failure(1, "HSCLA46F The device " + name + " is not a reserved storage device of " + str(lpar, "name") + ".");
            } else {
                rsd = new LinkedHashMap<>();
                rsd.put("device_name", name);
                rsd.put("vios_name", str(lpar, "name"));
                rsd.put("vios_id", id);
                for (Map<String, Object> pv : ms.vios.get(id).get("pv")) {
                    rsd.put("size", name.equals(str(pv, "name")) ? str(pv, "size") : rsd.get("size"));
                }
                rsd.put("type", "phys");
                rsd.put("state", "Inactive");
                rsd.put("phys_loc", str(disk, "physloc"));
                rsd.put("is_redundant", "0");
                rsd.put("lpar_id", "none");
                rsd.put("lpar_name", "none");
                rsd.put("device_selection_type", cl.has("--manual") ? "manual" : "auto");
                pool.add(rsd);
            }
        } else {
            throw new Failure(1, "HSCL350C The value " + r + " for the -r parameter is not valid.");
        }
    }

    /**
     * migrlpar: -o v validates, -o m (migrate) moves the partition with its records to the target
     * system -t (on an IVM: of the remote IVM at --ip, user -u); other operations (stop, recover) end at once.
     */
    private void move(CommandLine cl) {
        ManagedSystem from = system(cl.option("-m"));
        ManagedSystem to = cl.option("--ip") == null ? system(required(cl, "-t")) : remote(cl);
        Map<String, Object> lpar = lpar(from, cl);
        String op = required(cl, "-o");
        if (from == to) {
            throw new Failure(1, "HSCLA228 The source and destination managed systems must be different.");
        }
        if (!op.equals("v") && !op.equals("m")) {
            return;
        }
        for (Map<String, Object> other : to.table("lpar")) {
            if (str(other, "name").equals(str(lpar, "name"))) {
                throw new Failure(1, "HSCLA24E A partition named " + str(lpar, "name") + " already exists on " + to.name() + ".");
            }
        }
        if (op.equals("v")) {
            return;
        }
        moveRecords(from, to, str(lpar, "lpar_id"));
    }

    /** The system -t of the IVM whose access point's host is --ip and whose user is -u (if given). */
    private ManagedSystem remote(CommandLine cl) {
        String t = required(cl, "-t");
        for (Map<String, Object> ap : accessPoints) {
            if (cl.option("--ip").equals(RemoteSessions.host(str(ap, "accessInfo")))
                    && (cl.option("-u") == null || cl.option("-u").equals(str(ap, "user")))) {
                for (ManagedSystem ms : systems) {
                    if (str(ap, "user").equals(ms.ivm) && (t.equals(ms.name()) || t.equalsIgnoreCase(ms.mtms()))) {
                        return ms;
                    }
                }
            }
        }
        throw new Failure(1, "HSCL8012 The managed system " + t + " was not found.");
    }

    /** Moves the partition's records (not its utilization samples nor devices) to the system, under a free id there; returns it. */
    private static String moveRecords(ManagedSystem from, ManagedSystem to, String id) {
        String newId = id;
        int next = 1;
        for (Map<String, Object> other : to.table("lpar")) {
            next = Math.max(next, Integer.parseInt(str(other, "lpar_id")) + 1);
            if (id.equals(str(other, "lpar_id"))) {
                newId = null;
            }
        }
        newId = newId == null ? Integer.toString(next) : newId;
        for (Map.Entry<String, List<Map<String, Object>>> e : from.tables.entrySet()) {
            for (Iterator<Map<String, Object>> it = e.getValue().iterator(); it.hasNext();) {
                Map<String, Object> rec = it.next();
                if (id.equals(str(rec, "lpar_id")) && own(e.getKey())) {
                    it.remove();
                    rec.put("lpar_id", newId);
                    to.table(e.getKey()).add(rec);
                }
            }
        }
        return newId;
    }

    /**
     * rrlpar, the remote restart over a partition's reserved storage device: -o querydevdesc prints
     * the description of its device (the disk's unique id); -t s -o restart (on the failed source)
     * keeps the partition's records on its device and prints that description; -t d -o restart
     * -i device_description=... (on the destination) makes the partition kept on the described
     * device, which a VIOS of this system must see, and starts it; -o cleanup removes the restarted
     * partition from the source (--retaindev keeps its device); -o validate checks that the
     * destination has no partition of the name; -o set -i sets the partition's attributes;
     * recover and cancel end at once.
     */
    private void rrlpar(ManagedSystem ms, CommandLine cl, StringBuilder out) {
        String op = required(cl, "-o");
        boolean destination = "d".equals(cl.option("-t"));
        if (op.equals("validate") || (op.equals("restart") && destination)) {
            String name = required(cl, "-p");
            for (Map<String, Object> other : ms.table("lpar")) {
                if (name.equals(str(other, "name"))) {
                    throw new Failure(1, "HSCLA24E A partition named " + name + " already exists on " + ms.name() + ".");
                }
            }
            if (op.equals("restart")) {
                restartDestination(ms, name, value(fields(cl), "device_description"), out);
            }
            return;
        }
        Map<String, Object> lpar = lpar(ms, cl);
        if (op.equals("set")) { // -i remote_restart_status=...
            fields(cl).forEach(f -> lpar.put(f[0], f[2]));
            return;
        }
        Map<String, Object> device = null;
        for (Map<String, Object> rsd : ms.table("rspool/rsdev")) {
            device = str(lpar, "lpar_id").equals(str(rsd, "lpar_id")) ? rsd : device;
        }
        if (device == null || !"1".equals(str(lpar, "remote_restart_capable"))) {
            throw new Failure(1, "HSCLA9F1 The partition " + str(lpar, "name") + " has no reserved storage device.");
        }
        String uuid = null;
        for (Map<String, Object> dev : ms.vios.get(str(device, "vios_id")).get("dev")) {
            uuid = str(device, "device_name").equals(str(dev, "name")) ? str(dev, "attr.unique_id") : uuid;
        }
        String description = "<VIOS_descriptor>" + uuid + "</VIOS_descriptor>";
        switch (op) {
            case "querydevdesc":
                out.append(description).append('\n');
                break;
            case "restart":
                ManagedSystem kept = new ManagedSystem(ms.sys); // the source keeps its partition, the device a copy
                ms.tables.forEach((key, table) -> {
                    for (Map<String, Object> rec : table) {
                        if (str(lpar, "lpar_id").equals(str(rec, "lpar_id")) && own(key)) {
                            kept.table(key).add(new LinkedHashMap<>(rec));
                        }
                    }
                });
                devices.put(uuid, kept);
                lpar.put("state", "Not Available");
                lpar.put("remote_restart_status", "Source Remote Restarting");
                out.append(description).append('\n');
                break;
            case "cleanup":
                String id = str(lpar, "lpar_id");
                ms.tables.forEach((key, table) -> table.removeIf(rec -> id.equals(str(rec, "lpar_id")) && own(key)));
                if (!cl.has("--retaindev")) {
                    device.put("lpar_id", "none");
                    device.put("lpar_name", "none");
                }
                break;
            default:
                break;
        }
    }

    /** Whether the table's records are the partition's own: not its utilization samples nor the system's device pool. */
    private static boolean own(String table) {
        return !table.startsWith("lparutil") && !table.startsWith("rspool");
    }

    /** Makes the partition kept on the described device on this system, whose VIOS sees the device, and starts it. */
    private void restartDestination(ManagedSystem ms, String name, String description, StringBuilder out) {
        String uuid = description == null ? "" : description.replaceAll(".*<VIOS_descriptor>(.*)</VIOS_descriptor>.*", "$1");
        ManagedSystem kept = devices.get(uuid);
        boolean seen = false;
        for (Map<String, List<Map<String, Object>>> vios : ms.vios.values()) {
            for (Map<String, Object> dev : vios.getOrDefault("dev", List.of())) {
                seen |= uuid.equals(str(dev, "attr.unique_id"));
            }
        }
        if (kept == null || !seen) {
            throw new Failure(83, "HSCLA9F3 No Virtual I/O Server of " + ms.name() + " sees the reserved storage device " + uuid + ".");
        }
        devices.remove(uuid);
        String id = moveRecords(kept, ms, str(kept.table("lpar").get(0), "lpar_id"));
        Map<String, Object> lpar = lpar(ms, id, null);
        lpar.put("state", "Running");
        lpar.put("remote_restart_status", "Remote Restarted");
        out.append("lpar_name=").append(name).append(",lpar_id=").append(id).append('\n');
    }

    // ---- the VIOS commands --------------------------------------------------------------------

    private Result vios(ManagedSystem ms, String id, String command, StringBuilder out) {
        Map<String, List<Map<String, Object>>> vios = ms.vios.get(id);
        Map<String, Object> lpar = lpar(ms, id, null);
        if (vios == null) {
            throw new Failure(1, "HSCL2970 The partition with ID " + id + " is not a Virtual I/O Server.");
        }
        if (command == null) {
            throw new Failure(1, "The required parameter -c was not specified.");
        }
        if (!"active".equals(str(lpar, "rmc_state"))) {
            throw new Failure(1, "HSCL2957 The IOServer command could not be run: there is no RMC connection to the partition "
                    + str(lpar, "name") + ".");
        }
        try {
            new ViosCommands(vios, ms.files.get(id)).run(CommandLine.parse(command), out);
            return new Result(out.toString(), "", 0);
        } catch (Failure f) {
            return new Result(out.toString(), f.getMessage() + "\n", f.rc);
        }
    }
}
