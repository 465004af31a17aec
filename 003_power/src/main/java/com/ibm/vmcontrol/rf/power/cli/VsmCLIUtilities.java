package com.ibm.vmcontrol.rf.power.cli;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Option parsing of the typed test commands. A usage entry names an option by its aliases,
 * "o|oid"; a trailing "=" means it takes a value. On the command line an option is written
 * -o, --oid or -oid, its value either as the next argument or after "=". Arguments that are
 * not options are kept as the command's arguments.
 */
public class VsmCLIUtilities {

    private String[] usage = new String[0];
    /** The options given, keyed by their usage entry without the "=". */
    private final Map<String, String> options = new LinkedHashMap<String, String>();
    private final List<String> arguments = new ArrayList<String>();
    /** Set when the command line could not be parsed: nothing more is to be done. */
    private boolean failed = false;

    /**
     * Parses args against usage. An unknown option or a missing value is reported on stderr with
     * the usage, and sets the return code to 1; commonOptions then answers that the command is
     * done. Returns the arguments that are not options.
     */
    public String[] getOpt_n_Arguments(VsmCLI.VsmCLI_data cli, String[] usage, String[] args, String command)
            throws ReturnCodeException {
        this.usage = usage;
        options.clear();
        arguments.clear();
        failed = false;
        for (int i = 0; args != null && i < args.length; i++) {
            String arg = args[i];
            if (!arg.startsWith("-") || arg.length() == 1) {
                arguments.add(arg);
                continue;
            }
            String name = arg.replaceFirst("^--?", "");
            String value = null;
            int eq = name.indexOf('=');
            if (eq >= 0) {
                value = name.substring(eq + 1);
                name = name.substring(0, eq);
            }
            boolean valueNext = value == null && i + 1 < args.length && !args[i + 1].startsWith("-");
            String entry = find(name, value != null || valueNext);
            if (entry == null) {
                return fail(cli, command, "unknown option: " + arg);
            }
            if (entry.endsWith("=")) {
                if (value == null) {
                    if (!valueNext) {
                        return fail(cli, command, "option " + arg + " needs a value");
                    }
                    value = args[++i];
                }
                options.put(entry.substring(0, entry.length() - 1), value);
            } else if (value != null) {
                return fail(cli, command, "option " + arg + " takes no value");
            } else {
                options.put(entry, "");
            }
        }
        return arguments.toArray(new String[0]);
    }

    /**
     * The usage entry that has the alias. Where two entries share it ("h|?" and "h|host="),
     * the one that takes a value is chosen when a value is given.
     */
    private String find(String name, boolean hasValue) {
        String found = null;
        for (String entry : usage) {
            String aliases = entry.endsWith("=") ? entry.substring(0, entry.length() - 1) : entry;
            if (Arrays.asList(aliases.split("\\|")).contains(name)
                    && (found == null || entry.endsWith("=") == hasValue)) {
                found = entry;
            }
        }
        return found;
    }

    private String[] fail(VsmCLI.VsmCLI_data cli, String command, String message) {
        failed = true;
        cli.m_rv = 1;
        cli.m_stderr.println(command + ": " + message);
        printUsage(cli.m_stderr, command);
        return new String[0];
    }

    private void printUsage(java.io.PrintWriter out, String command) {
        StringBuilder line = new StringBuilder("usage: " + command);
        for (String entry : usage) {
            String[] aliases = entry.replace("=", "").split("\\|");
            line.append(" [");
            for (int i = 0; i < aliases.length; i++) {
                line.append(i > 0 ? "|" : "").append(aliases[i].length() == 1 ? "-" : "--").append(aliases[i]);
            }
            line.append(entry.endsWith("=") ? " <value>]" : "]");
        }
        out.println(line);
    }

    /**
     * Handles the options every command shares: help (-h, -?, --help) prints the usage, and
     * -v|--verbose turns on verbose output. Returns true when the command has nothing more to do:
     * help was asked for or the command line was wrong.
     */
    public boolean commonOptions(VsmCLI.VsmCLI_data cli, String command) {
        if (failed) {
            return true;
        }
        cli.m_verbose = options.containsKey("v|verbose");
        if (options.containsKey("h|?") || options.containsKey("help")) {
            printUsage(cli.m_stdout, command);
            return true;
        }
        return false;
    }

    /** The value of the option, "" for an option without value, null when it was not given. */
    public String getOpt(String option, VsmCLI.VsmCLI_data cli, String command) {
        return options.get(key(option));
    }

    /**
     * The key an option is held under: its usage entry without the trailing "=" that callers may
     * give; one alias alone ("dest_lpar_name=") names the entry that has it.
     */
    private String key(String option) {
        String name = option.endsWith("=") ? option.substring(0, option.length() - 1) : option;
        String entry = name.contains("|") ? null : find(name, option.endsWith("="));
        return entry == null ? name : entry.replaceFirst("=$", "");
    }

    public boolean testOpt(String option, VsmCLI.VsmCLI_data cli, String command) {
        return options.containsKey(key(option));
    }

    /** Whether the option was given with a value. */
    public boolean checkParm(VsmCLI.VsmCLI_data cli, String option) {
        String value = options.get(key(option));
        return value != null && value.length() > 0;
    }

    /** The properties of a file; empty when it cannot be read. */
    public static Properties getFileProperties(String fileName) {
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(fileName)) {
            props.load(in);
        } catch (IOException e) {
            // an unreadable file gives no properties
        }
        return props;
    }

    /** When the file was last changed, or "not found". */
    public static String getFileLastModified(String fileName) {
        File file = new File(fileName);
        return file.exists() ? new Date(file.lastModified()).toString() : "not found";
    }

    /** Whether inventory has run on the element: it leaves its tag in HypervisorPlatformTags. */
    public static boolean verifyInventory(IManageableElement me) throws VSMException {
        Property prop = me.getProperty("HypervisorPlatformTags", Locale.getDefault());
        String[] tags = prop == null ? null : (String[]) prop.getValueObject();
        return tags != null && Arrays.asList(tags).contains("Inventory_2.4.3");
    }
}
