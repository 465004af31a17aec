/*
 * Part of the HMC/IVM stand-in (launcher.hmc): a VIOS's own shell, which the SSH session of that
 * VIOS's user (the data file's viosAccessPoints) reaches on the stand-in's server. Its restricted
 * shell runs the VIOS commands of ViosCommands on that VIOS (bare or after ioscli);
 * echo "<line>" | ioscli oem_setup_env runs the line in the root shell. Both run the commands of a
 * line one after the other (';') and know export, echo ($HOME), mkdir -p, ls -l, rm -r and mkcd
 * (-I <image dir> -r <tree>: the tree's files into cd_image_<n> of the image dir, a zip archive
 * here, not an ISO 9660 image) over the VIOS's files: a directory of this machine stands for its
 * "/", into which the file transfer (scp) writes too.
 */
package launcher.hmc;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import launcher.hmc.HmcModel.Failure;
import launcher.hmc.HmcModel.Result;

public final class ViosShell {

    private final HmcModel model;
    private final Map<String, List<Map<String, Object>>> vios;
    private final Path root;
    private final String home;

    ViosShell(HmcModel model, Map<String, List<Map<String, Object>>> vios, Path root, String user) {
        this.model = model;
        this.vios = vios;
        this.root = root;
        this.home = "/home/" + user;
    }

    /** The VIOS's "/", a directory of this machine. */
    public Path root() {
        return root;
    }

    /** The file of the VIOS's path (relative: to the user's home), kept inside its "/". */
    static Path path(Path root, String home, String name) {
        Path p = root.resolve((name.startsWith("/") ? name : home + "/" + name).replaceFirst("^/+", "")).normalize();
        if (!p.startsWith(root)) {
            throw new Failure(1, name + ": A file or directory in the path name does not exist.");
        }
        return p;
    }

    static void delete(Path p) {
        try (Stream<Path> files = Files.walk(p)) {
            for (Path f : files.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                Files.delete(f);
            }
        } catch (IOException e) {
            // gone already
        }
    }

    /** Runs one command line in the VIOS's shell. */
    public Result run(String line) {
        StringBuilder out = new StringBuilder();
        synchronized (model) {
            try {
                CommandLine cl = CommandLine.parse(line);
                if (cl.words.size() == 5 && cl.command().equals("echo") && cl.words.subList(2, 5).equals(List.of("|", "ioscli", "oem_setup_env"))) {
                    line = cl.words.get(1); // the root shell's line
                }
                for (String command : line.split(";")) {
                    command(CommandLine.parse(command), command, out);
                }
                return new Result(out.toString(), "", 0);
            } catch (Failure f) {
                return new Result(out.toString(), f.getMessage() + "\n", f.rc);
            } catch (IOException e) {
                return new Result(out.toString(), e + "\n", 1);
            }
        }
    }

    /** The file of the command's last word, as "mkdir -p <dir>" names it. */
    private Path path(CommandLine cl) {
        return path(root, home, cl.words.get(cl.words.size() - 1));
    }

    private void command(CommandLine cl, String line, StringBuilder out) throws IOException {
        switch (cl.command()) {
            case "":
            case "export":
                break;
            case "echo":
                out.append(String.join(" ", cl.words.subList(1, cl.words.size())).replace("$HOME", home)).append('\n');
                break;
            case "mkdir":
                Files.createDirectories(path(cl));
                break;
            case "rm":
                if (!Files.exists(path(cl))) {
                    throw new Failure(2, "rm: " + path(cl).getFileName() + ": A file or directory in the path name does not exist.");
                }
                delete(path(cl));
                break;
            case "ls": {
                Path p = path(cl);
                if (!Files.exists(p)) {
                    throw new Failure(2, "ls: 0653-341 The file " + p.getFileName() + " does not exist.");
                }
                try (Stream<Path> list = Files.isDirectory(p) ? Files.list(p).sorted() : Stream.of(p)) {
                    for (Path f : list.collect(Collectors.toList())) {
                        out.append(String.format("%s    1 %-8s staff    %10d %s %s%n", Files.isDirectory(f) ? "drwxr-xr-x" : "-rw-r--r--",
                                home.substring(6), Files.isDirectory(f) ? 512 : Files.size(f),
                                new SimpleDateFormat("MMM dd HH:mm", Locale.US).format(Files.getLastModifiedTime(f).toMillis()),
                                f.getFileName()));
                    }
                }
                break;
            }
            case "mkcd":
                mkcd(path(root, home, cl.option("-I")), path(root, home, cl.option("-r")));
                break;
            case "ioscli":
                new ViosCommands(vios, root).run(CommandLine.parse(line.substring(line.indexOf("ioscli") + 6)), out);
                break;
            default:
                new ViosCommands(vios, root).run(cl, out);
        }
    }

    /** The files of the tree, each by its path in it, into the image directory's cd_image_<n>. */
    private static void mkcd(Path imageDir, Path tree) throws IOException {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(tree)) {
            files = walk.filter(f -> Files.isRegularFile(f) && !f.getFileName().toString().startsWith("cd_image_"))
                    .sorted().collect(Collectors.toList());
        }
        Files.createDirectories(imageDir);
        Path image = imageDir.resolve("cd_image_" + ProcessHandle.current().pid());
        try (OutputStream o = Files.newOutputStream(image); ZipOutputStream zip = new ZipOutputStream(o)) {
            for (Path f : files) {
                zip.putNextEntry(new ZipEntry(tree.relativize(f).toString()));
                Files.copy(f, zip);
                zip.closeEntry();
            }
        }
    }
}
