/*
 * Part of the HMC/IVM stand-in (launcher.hmc): the VIOS command line (ioscli, or viosvrcmd -c on
 * the HMC) over one VIOS of the model: listings (lsdev, lspv, lsvg, lslv, lssp, lsmap, lsvopt,
 * lspath, lsnports, lsrep, lsuser, ioslevel, chkdev) with -field ... -fmt SEP, and the changes the
 * adapter makes (mkvdev, rmdev (-ucfg leaves the device Defined, cfgdev -dev configures it again), vfcmap,
 * chdev, mklv, rmlv, extendlv, mkrep, mkvopt, rmvopt, loadopt, unloadopt, rmpath, cfgdev). Tables: dev, pv,
 * vg, lv, sp, map/scsi (with its devices), map/npiv, map/net, vopt, rep (the media repository), repository
 * (its media), path, nports, user, ioslevel, lun (the LUNs that a SAN mapped to the FC ports, configured as
 * disks by cfgdev). A device's attributes are its "attr.*" fields. mkvopt -file copies a file of the VIOS
 * (see ViosShell) into its repository's directory /var/vio/VMLibrary.
 */
package launcher.hmc;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import launcher.hmc.HmcModel.Failure;

final class ViosCommands {

    private final Map<String, List<Map<String, Object>>> vios;
    /** The VIOS's "/" once its own shell was reached (ViosShell), else null. */
    private final Path root;

    ViosCommands(Map<String, List<Map<String, Object>>> vios, Path root) {
        this.vios = vios;
        this.root = root;
    }

    private List<Map<String, Object>> table(String key) {
        return vios.computeIfAbsent(key, k -> new ArrayList<>());
    }

    private static String str(Map<String, Object> rec, String key) {
        return HmcModel.str(rec, key);
    }

    void run(CommandLine cl, StringBuilder out) {
        String cmd = cl.command();
        switch (cmd) {
            case "lsdev":
                lsdev(cl, out);
                break;
            case "lspv":
                lspv(cl, out);
                break;
            case "lsvg":
                lsvg(cl, out);
                break;
            case "lslv":
                print(where(table("lv"), "lvname", cl.operand()), cl, out);
                break;
            case "lssp":
                if (cl.has("-bd")) { // the backing devices of a pool: its logical volumes, by name
                    List<Map<String, Object>> bds = new ArrayList<>();
                    for (Map<String, Object> lv : where(table("lv"), "vgname", cl.option("-sp"))) {
                        Map<String, Object> bd = new LinkedHashMap<>(lv);
                        bd.put("name", lv.get("lvname"));
                        bds.add(bd);
                    }
                    print(bds, cl, out);
                } else {
                    print(cl.option("-type") == null ? table("sp") : where(table("sp"), "type", cl.option("-type")), cl, out);
                }
                break;
            case "lsmap":
                lsmap(cl, out);
                break;
            case "lsvopt":
                print(cl.option("-vtd") == null ? table("vopt") : where(table("vopt"), "vtd", cl.option("-vtd")), cl, out);
                break;
            case "lspath": {
                List<Map<String, Object>> paths = cl.option("-dev") == null ? table("path") : where(table("path"), "name", cl.option("-dev"));
                if (cl.values("-field").isEmpty()) { // as the VIOS shows them: a header, then a path a line in columns
                    out.append("status  name    parent connection\n\n");
                    for (Map<String, Object> p : paths) {
                        out.append(String.format("%-7s %-7s %-6s %s%n", str(p, "status"), str(p, "name"), str(p, "parent"), str(p, "connection")));
                    }
                } else {
                    print(paths, cl, out);
                }
                break;
            }
            case "lsnports":
            case "ioslevel":
                print(table(cmd.equals("lsnports") ? "nports" : "ioslevel"), cl, out);
                break;
            case "lsrep": // the repository's line (none before mkrep), then the media when their fields are asked
                if (!table("rep").isEmpty()) {
                    print(table("rep"), cl, out);
                    if (cl.values("-field").stream().anyMatch(f -> List.of("name", "file size", "optical", "access").contains(f))) {
                        print(table("repository"), cl, out);
                    }
                }
                break;
            case "mkrep": {
                if (!table("rep").isEmpty()) {
                    throw new Failure(1, "The virtual media repository already exists.");
                }
                Map<String, Object> pool = one(table("sp"), "pool", cl.option("-sp"));
                // Here every non-digit is dropped, so "10G" is kept as 10, while VIOS mkrep reads
                // the G as gigabytes. The pool's free size is copied into the repository's line
                // but not reduced.
                String size = cl.option("-size").replaceAll("[^0-9]", ""); // megabytes (1M)
                Map<String, Object> rep = new LinkedHashMap<>();
                rep.put("size", size);
                rep.put("free", size);
                rep.put("parent pool", cl.option("-sp"));
                rep.put("parent size", str(pool, "size"));
                rep.put("parent free", str(pool, "free"));
                table("rep").add(rep);
                break;
            }
            case "lsuser":
                for (Map<String, Object> user : table("user")) {
                    if (cl.operand() == null || cl.operand().equals(str(user, "name"))) {
                        out.append(str(user, "name"));
                        for (Map.Entry<String, Object> e : user.entrySet()) {
                            if (!e.getKey().equals("name")) {
                                out.append(' ').append(e.getKey()).append('=').append(e.getValue());
                            }
                        }
                        out.append('\n');
                    }
                }
                break;
            case "mkvdev":
                mkvdev(cl, out);
                break;
            case "rmdev":
                if (cl.has("-ucfg")) { // unconfigured: the device (with -recursive its target devices) stays, Defined
                    status(cl.option("-dev"), "Defined", out);
                } else {
                    rmdev(cl.option("-dev"), out);
                }
                break;
            // The mapping shows LOGGED_IN as soon as a port is given, whether or not a client
            // partition is running. On a VIOS the status follows the client's own login.
            case "vfcmap": {
                Map<String, Object> map = one(table("map/npiv"), "name", cl.option("-vadapter"));
                String fcp = cl.option("-fcp");
                map.put("fc", fcp == null ? "" : fcp);
                map.put("status", fcp == null || fcp.isEmpty() ? "NOT_LOGGED_IN" : "LOGGED_IN");
                break;
            }
            // Any attribute is stored as given. Nothing checks that the device has it or that the
            // value is allowed, unlike VIOS chdev, which rejects both.
            case "chdev": {
                Map<String, Object> dev = one(table("dev"), "name", cl.option("-dev"));
                for (String a : cl.values("-attr")) {
                    int eq = a.indexOf('=');
                    if (eq > 0) {
                        dev.put("attr." + a.substring(0, eq), a.substring(eq + 1));
                    }
                }
                out.append(str(dev, "name")).append(" changed\n");
                break;
            }
            // In this stub mklv only records the volume. Its volume group must exist, but that
            // group's free space is not reduced, any physical volumes named after the size are
            // ignored and the size is kept as the text given. VIOS mklv allocates the volume's
            // partitions.
            case "mklv": {
                List<String> args = operands(cl);
                if (args.size() < 2) {
                    throw new Failure(1, "mklv: Usage: mklv [-lv NewLogicalVolume] VolumeGroup Size [PhysicalVolume ...]");
                }
                one(table("vg"), "vgname", args.get(0));
                String name = cl.option("-lv") != null ? cl.option("-lv") : "lv" + table("lv").size();
                Map<String, Object> lv = new LinkedHashMap<>();
                lv.put("lvname", name);
                lv.put("vgname", args.get(0));
                lv.put("type", "jfs");
                lv.put("lvstate", "closed/syncd");
                lv.put("size", args.get(1));
                table("lv").add(lv);
                out.append(name).append('\n');
                break;
            }
            // Only checks that the volume exists; its size stays as it was. VIOS extendlv grows
            // the volume by the given size.
            case "extendlv":
                one(table("lv"), "lvname", operands(cl).get(0));
                break;
            case "rmlv":
                table("lv").remove(one(table("lv"), "lvname", cl.operand()));
                out.append("rmlv: Logical volume ").append(cl.operand()).append(" is removed.\n");
                break;
            // Here a medium is added even when no repository was made with mkrep. Without -file no
            // file is created, and the repository's free size is not reduced either way. VIOS
            // mkvopt needs the repository and creates the medium's file in it.
            case "mkvopt": {
                Map<String, Object> media = new LinkedHashMap<>();
                media.put("name", cl.option("-name"));
                media.put("size", cl.option("-size") != null ? cl.option("-size") : "0");
                media.put("access", cl.has("-ro") ? "ro" : "rw");
                if (cl.option("-file") != null) { // a copy of the file, its size in megabytes
                    mediaFile(cl.option("-file"), cl.option("-name"), media);
                }
                table("repository").add(media);
                break;
            }
            // Only the record is dropped, so a file that mkvopt -file copied into
            // /var/vio/VMLibrary stays. VIOS rmvopt deletes the medium's file from the repository.
            case "rmvopt":
                table("repository").remove(one(table("repository"), "name", cl.option("-name")));
                break;
            case "loadopt":
                one(table("repository"), "name", cl.option("-disk"));
                one(table("vopt"), "vtd", cl.option("-vtd")).put("media", cl.option("-disk"));
                break;
            case "unloadopt":
                one(table("vopt"), "vtd", cl.option("-vtd")).put("media", "No Media");
                break;
            case "rmpath":
                table("path").removeIf(p -> str(p, "name").equals(cl.option("-dev")) && str(p, "connection").equals(cl.option("-conn")));
                break;
            case "chkdev": {
                Map<String, Object> dev = one(table("dev"), "name", cl.option("-dev"));
                Map<String, Object> row = new LinkedHashMap<>(dev);
                row.put("udid", dev.getOrDefault("attr.unique_id", ""));
                row.put("vtd", "");
                for (Map<String, Object> map : table("map/scsi")) {
                    for (Map<String, Object> d : devices(map)) {
                        if (cl.option("-dev").equals(str(d, "backing"))) {
                            row.put("vtd", str(d, "vtd"));
                        }
                    }
                }
                print(List.of(row), cl, out);
                break;
            }
            case "cfgdev": // configures the device, and its target devices, again; the LUNs that a SAN mapped become disks
                if (cl.option("-dev") != null && !where(table("dev"), "name", cl.option("-dev")).isEmpty()) { // not the bus vio0
                    status(cl.option("-dev"), "Available", new StringBuilder()); // silent, as cfgdev is
                }
                for (Map<String, Object> lun : table("lun")) {
                    String name = "hdisk" + HmcModel.nextIndex(table("dev"), "hdisk");
                    String lunId = String.format("0x%x000000000000", table("dev").size() + 1);
                    Map<String, Object> dev = new LinkedHashMap<>(where(table("dev"), "parent", "fscsi0").get(0));
                    dev.put("name", name);
                    dev.put("physloc", str(dev, "physloc").replaceAll("-L\\w+$", "-L" + lunId.substring(2)));
                    dev.put("attr.pvid", "none");
                    dev.put("attr.unique_id", lun.get("unique_id"));
                    dev.put("attr.lun_id", lunId);
                    table("dev").add(dev);
                    Map<String, Object> pv = new LinkedHashMap<>(table("pv").get(0));
                    pv.putAll(Map.of("name", name, "pvid", "none", "vgname", "None", "size", lun.get("size"), "pvstate", "",
                            "totalpps", "0", "freepps", "0"));
                    table("pv").add(pv);
                }
                table("lun").clear();
                break;
            default:
                throw new Failure(1, "rbash: " + cmd + ": command not found");
        }
    }

    /** Copies the VIOS's file into the repository's directory as the medium. */
    private void mediaFile(String file, String name, Map<String, Object> media) {
        Path from = root == null ? null : ViosShell.path(root, "/", file);
        if (from == null || !Files.isRegularFile(from)) {
            throw new Failure(1, "The file " + file + " does not exist.");
        }
        try {
            Path to = ViosShell.path(root, "/", "/var/vio/VMLibrary/" + name);
            Files.createDirectories(to.getParent());
            Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
            media.put("size", Long.toString((Files.size(to) + (1 << 20) - 1) >> 20));
        } catch (IOException e) {
            throw new Failure(1, e.toString());
        }
    }

    private static List<String> operands(CommandLine cl) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i < cl.words.size(); i++) {
            String w = cl.words.get(i);
            if (w.startsWith("-")) {
                if (!w.equals("-f")) {
                    i++;
                }
            } else {
                list.add(w);
            }
        }
        return list;
    }

    private static List<Map<String, Object>> where(List<Map<String, Object>> records, String key, String value) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> rec : records) {
            if (value == null || value.equals(str(rec, key))) {
                list.add(rec);
            }
        }
        return list;
    }

    private static Map<String, Object> one(List<Map<String, Object>> records, String key, String value) {
        for (Map<String, Object> rec : records) {
            if (value != null && value.equals(str(rec, key))) {
                return rec;
            }
        }
        throw new Failure(1, "Device \"" + value + "\" is not in AVAILABLE state or does not exist.");
    }

    /** -field f1 f2 -fmt SEP: one line a record with the fields' values; else the records' values. */
    private static void print(List<Map<String, Object>> records, CommandLine cl, StringBuilder out) {
        List<String> fields = cl.values("-field");
        String sep = cl.option("-fmt") != null ? cl.option("-fmt") : ":";
        for (Map<String, Object> rec : records) {
            List<String> values = new ArrayList<>();
            for (String f : fields.isEmpty() ? new ArrayList<>(rec.keySet()) : fields) {
                Object v = rec.containsKey(f) ? rec.get(f) : rec.get(f.toLowerCase(java.util.Locale.ROOT)); // "Pool" as "pool"
                if (!(v instanceof List)) {
                    values.add(v == null ? "" : v.toString());
                }
            }
            out.append(String.join(sep, values)).append('\n');
        }
    }

    private void lsdev(CommandLine cl, StringBuilder out) {
        String name = cl.option("-dev");
        if (name != null && cl.has("-attr")) {
            Map<String, Object> dev = device(name);
            List<String> asked = new ArrayList<>();
            for (String a : cl.values("-attr")) {
                for (String part : a.split(",")) {
                    if (!part.isEmpty()) {
                        asked.add(part);
                    }
                }
            }
            if (!asked.isEmpty()) {
                out.append("value\n\n");
                for (String a : asked) {
                    out.append(dev.getOrDefault("attr." + a, "")).append('\n');
                }
                return;
            }
            int width = 40; // the value column is as wide as its longest value, as lsattr makes it
            for (Map.Entry<String, Object> e : dev.entrySet()) {
                width = e.getKey().startsWith("attr.") ? Math.max(width, String.valueOf(e.getValue()).length() + 1) : width;
            }
            String row = "%-20s%-" + width + "s%-40s%s%n";
            out.append(String.format(row + "%n", "attribute", "value", "description", "user_settable"));
            // Each attribute's description column repeats its name, and every attribute is shown
            // as user-settable True. VIOS lsdev -attr gives each attribute its own description and
            // settable flag.
            for (Map.Entry<String, Object> e : dev.entrySet()) {
                if (e.getKey().startsWith("attr.")) {
                    out.append(String.format(row, e.getKey().substring(5), e.getValue(), e.getKey().substring(5), "True"));
                }
            }
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> dev : table("dev")) {
            String types = " " + str(dev, "type") + " ";
            if ((name == null || name.equals(str(dev, "name")))
                    && (cl.option("-type") == null || types.contains(" " + cl.option("-type") + " "))
                    && (!cl.has("-virtual") || types.contains(" virtual "))
                    && (cl.option("-state") == null || cl.option("-state").equalsIgnoreCase(str(dev, "status")))
                    && (cl.option("-plc") == null || cl.option("-plc").equals(str(dev, "physloc")))
                    && (cl.option("-child") == null || cl.option("-child").equals(str(dev, "parent")))) {
                list.add(dev);
            }
        }
        if (list.isEmpty() && name != null) {
            throw new Failure(1, "Device \"" + name + "\" is not in AVAILABLE state or does not exist.");
        }
        print(list, cl, out);
    }

    /** The device of the name; a virtual target device's attributes are its LUN address and backing device. */
    private Map<String, Object> device(String name) {
        for (Map<String, Object> map : table("map/scsi")) {
            for (Map<String, Object> d : devices(map)) {
                if (name.equals(str(d, "vtd"))) {
                    Map<String, Object> vtd = new LinkedHashMap<>();
                    vtd.put("name", name);
                    vtd.put("attr.LogicalUnitAddr", d.get("lun"));
                    vtd.put("attr.aix_tdev", d.get("backing"));
                    return vtd;
                }
            }
        }
        return one(table("dev"), "name", name);
    }

    private void lspv(CommandLine cl, StringBuilder out) {
        if (cl.has("-size")) {
            out.append(str(one(table("pv"), "name", cl.option("-size")), "size")).append('\n');
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> pv : table("pv")) {
            // -free: in no volume group and no backing device yet; -avail also lists the mapped ones
            boolean free = "None".equals(str(pv, "vgname")) && (cl.has("-avail") || !mapped(str(pv, "name")));
            if ((cl.operand() == null || cl.operand().equals(str(pv, "name"))) && (!(cl.has("-avail") || cl.has("-free")) || free)) {
                Map<String, Object> row = new LinkedHashMap<>(pv);
                row.put("pvname", str(pv, "name")); // -field takes the name as name or pvname
                list.add(cl.values("-field").isEmpty() ? pv : row);
            }
        }
        print(list, cl, out);
    }

    private boolean mapped(String backing) {
        for (Map<String, Object> map : table("map/scsi")) {
            for (Map<String, Object> dev : devices(map)) {
                if (backing.equals(str(dev, "backing"))) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> devices(Map<String, Object> map) {
        return (List<Map<String, Object>>) map.computeIfAbsent("devices", k -> new ArrayList<Map<String, Object>>());
    }

    private void lsvg(CommandLine cl, StringBuilder out) {
        String vg = cl.operand();
        if (vg == null) {
            for (Map<String, Object> rec : table("vg")) {
                out.append(str(rec, "vgname")).append('\n');
            }
            return;
        }
        one(table("vg"), "vgname", vg);
        if (cl.has("-lv")) {
            print(where(table("lv"), "vgname", vg), cl, out);
        } else if (cl.has("-pv")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> pv : where(table("pv"), "vgname", vg)) {
                Map<String, Object> row = new LinkedHashMap<>(pv);
                row.put("pvname", str(pv, "name"));
                list.add(row);
            }
            print(list, cl, out);
        } else {
            print(where(table("vg"), "vgname", vg), cl, out);
        }
    }

    /**
     * lsmap -all|-vadapter X [-npiv|-net]. A virtual SCSI mapping prints its own fields, then the
     * asked device fields (lun, vtd, backing, ...) of each device it maps.
     */
    private void lsmap(CommandLine cl, StringBuilder out) {
        String key = cl.has("-npiv") ? "map/npiv" : cl.has("-net") ? "map/net" : "map/scsi";
        String nameKey = key.equals("map/npiv") ? "name" : key.equals("map/net") ? "svea" : "svsa";
        List<Map<String, Object>> maps = cl.option("-vadapter") == null ? table(key)
                : List.of(one(table(key), nameKey, cl.option("-vadapter")));
        if (!key.equals("map/scsi")) {
            print(maps, cl, out);
            return;
        }
        List<String> fields = cl.values("-field");
        String sep = cl.option("-fmt") != null ? cl.option("-fmt") : ":";
        for (Map<String, Object> map : maps) {
            List<String> values = new ArrayList<>();
            List<String> deviceFields = new ArrayList<>();
            for (String f : fields) {
                if (map.containsKey(f)) {
                    values.add(str(map, f));
                } else {
                    deviceFields.add(f);
                }
            }
            for (Map<String, Object> dev : devices(map)) {
                for (String f : deviceFields) {
                    values.add(dev.get(f) == null ? "" : dev.get(f).toString());
                }
            }
            out.append(String.join(sep, values)).append('\n');
        }
    }

    private void mkvdev(CommandLine cl, StringBuilder out) {
        if (cl.option("-sea") != null) {
            Map<String, Object> sea = new LinkedHashMap<>();
            String name = "ent" + (table("dev").size() + table("map/net").size());
            sea.put("svea", cl.option("-vadapter"));
            sea.put("sea", name);
            sea.put("backing", cl.option("-sea"));
            table("map/net").add(sea);
            out.append(name).append(" Available\n");
            return;
        }
        Map<String, Object> map = one(table("map/scsi"), "svsa", cl.option("-vadapter"));
        String backing = cl.has("-fbo") ? "" : cl.option("-vdev");
        if (!cl.has("-fbo") && where(table("pv"), "name", backing).isEmpty() && where(table("lv"), "lvname", backing).isEmpty()) {
            throw new Failure(1, "Device \"" + backing + "\" is not in AVAILABLE state or does not exist.");
        }
        String vtd = cl.option("-dev") != null ? cl.option("-dev") : (cl.has("-fbo") ? "vtopt" : "vtscsi") + devices(map).size();
        Map<String, Object> dev = new LinkedHashMap<>();
        dev.put("lun", String.format("0x%x000000000000", 0x81 + devices(map).size()));
        dev.put("vtd", vtd);
        dev.put("backing", backing);
        dev.put("status", "Available");
        devices(map).add(dev);
        if (cl.has("-fbo")) {
            Map<String, Object> opt = new LinkedHashMap<>();
            opt.put("vtd", vtd);
            opt.put("media", "No Media");
            opt.put("size", "n/a");
            table("vopt").add(opt);
        }
        out.append(vtd).append(" Available\n");
    }

    /** Sets the status of the device or virtual target device, and of the target devices of a server adapter. */
    private void status(String name, String status, StringBuilder out) {
        boolean found = false;
        for (Map<String, Object> dev : where(table("dev"), "name", name)) {
            dev.put("status", status);
            found = true;
        }
        for (Map<String, Object> map : table("map/scsi")) {
            for (Map<String, Object> d : devices(map)) {
                if (name.equals(str(map, "svsa")) || name.equals(str(d, "vtd"))) {
                    d.put("status", status);
                    found = true;
                }
            }
        }
        if (!found) {
            throw new Failure(1, "Device \"" + name + "\" is not in AVAILABLE state or does not exist.");
        }
        out.append(name).append(' ').append(status).append('\n');
    }

    private void rmdev(String name, StringBuilder out) {
        for (Map<String, Object> map : table("map/scsi")) {
            for (Iterator<Map<String, Object>> it = devices(map).iterator(); it.hasNext();) {
                if (name.equals(str(it.next(), "vtd"))) {
                    it.remove();
                    table("vopt").removeIf(o -> name.equals(str(o, "vtd")));
                    out.append(name).append(" deleted\n");
                    return;
                }
            }
        }
        boolean removed = false; // a virtual adapter is a device and a mapping
        for (String key : new String[] {"map/scsi", "map/npiv", "map/net", "dev"}) {
            String nameKey = key.equals("map/scsi") ? "svsa" : key.equals("map/net") ? "sea" : "name";
            removed |= table(key).removeIf(rec -> name.equals(str(rec, nameKey)));
        }
        if (removed) {
            out.append(name).append(" deleted\n");
            return;
        }
        throw new Failure(1, "Device \"" + name + "\" is not in AVAILABLE state or does not exist.");
    }
}
