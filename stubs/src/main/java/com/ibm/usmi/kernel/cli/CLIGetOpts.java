/*
 * Stand-in for the host program's com.ibm.usmi.kernel.cli.CLIGetOpts (not available here): the option
 * parser of the typed commands. An option is declared "s|long" (a flag) or "s|long=" (with a value) and
 * given as -s, --long, -s VALUE, --long VALUE or -s=VALUE; the other words are the operands.
 */
package com.ibm.usmi.kernel.cli;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CLIGetOpts {

    private final String[] usage;
    private final Map<String, String> given = new LinkedHashMap<>();

    public CLIGetOpts(String[] usage) {
        this.usage = usage;
    }

    /**
     * Reads the options of the declaration from the words.
     *
     * @return the operands, the words that are not options or their values
     * @throws IllegalArgumentException for an undeclared option or a missing value
     */
    public String[] parseCommandLine(String[] args) {
        List<String> operands = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            String word = args[i];
            if (!word.startsWith("-") || word.equals("-")) {
                operands.add(word);
                continue;
            }
            String name = word.replaceFirst("^--?", "");
            String value = null;
            int eq = name.indexOf('=');
            if (eq >= 0) {
                value = name.substring(eq + 1);
                name = name.substring(0, eq);
            }
            String spec = spec(name);
            if (spec == null) {
                throw new IllegalArgumentException("unknown option " + word);
            }
            if (spec.endsWith("=") && value == null) {
                if (i + 1 >= args.length) {
                    throw new IllegalArgumentException("option " + word + " needs a value");
                }
                value = args[++i];
            }
            given.put(spec.endsWith("=") ? spec.substring(0, spec.length() - 1) : spec, value == null ? "" : value);
        }
        return operands.toArray(new String[0]);
    }

    private String spec(String name) {
        for (String spec : usage) {
            for (String alias : spec.replace("=", "").split("\\|")) {
                if (alias.equals(name)) {
                    return spec;
                }
            }
        }
        return null;
    }

    /** Whether the option "s|long" was given. */
    public boolean argumentGiven(String option) {
        return given.containsKey(option);
    }

    /** The value of the option "s|long", or null. */
    public String argumentValue(String option) {
        return given.get(option);
    }
}
