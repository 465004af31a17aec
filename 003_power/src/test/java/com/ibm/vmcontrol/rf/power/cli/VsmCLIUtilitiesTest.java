/*
 * Parses command lines the way a typed command does and checks what the option helpers report
 * afterwards. Each parse builds a fresh command, but the output and error writers of the test
 * instance are shared by every parse within one test. Because of this, later checks on those
 * writers use startsWith or contains and never compare the whole text.
 */
package com.ibm.vmcontrol.rf.power.cli;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/** The option rules of the typed commands, as a command runs them: init_cmd, then m_Util. */
class VsmCLIUtilitiesTest {

    /**
     * Text from every parse in a test accumulates here and in err.
     */
    private final StringWriter out = new StringWriter();
    private final StringWriter err = new StringWriter();

    /**
     * getSummary is given empty text; m_Util belongs to the data that init_cmd returns, so
     * init_cmd has to come before getOpt_n_Arguments.
     */
    private VsmCLI.VsmCLI_data parse(String[] usage, String... args) throws ReturnCodeException {
        VsmCLI cli = new VsmCLI() {
            @Override
            public String getSummary() {
                return "";
            }
        };
        VsmCLI.VsmCLI_data m = cli.init_cmd(Locale.ROOT, out, err, "cmd");
        m.m_Util.getOpt_n_Arguments(m, usage, args, "cmd");
        return m;
    }

    @Test
    void readsValuesInEveryFormAndKeepsArguments() throws Exception {
        // "a|b" names a short and a long form, and a trailing "=" marks an option that takes a
        // value.
        String[] usage = { "h|?", "help", "v|verbose", "o|oid=", "p|pool=", "s|southboundonly" };
        // Covers "-o 12", "--pool=7", a bare flag, a plain argument and a flag given after that
        // argument.
        VsmCLI.VsmCLI_data m = parse(usage, "-o", "12", "--pool=7", "-s", "extra", "-v");
        // False means no help was asked for and nothing was wrong, so the command goes on.
        assertFalse(m.m_Util.commonOptions(m, "cmd"));
        assertTrue(m.m_verbose);
        assertEquals("12", m.m_Util.getOpt("o|oid", m, "cmd"));
        assertEquals("7", m.m_Util.getOpt("p|pool", m, "cmd"));
        assertTrue(m.m_Util.testOpt("s|southboundonly", m, "cmd"));
        // An option that was not given reads as null.
        assertNull(m.m_Util.getOpt("h|?", m, "cmd"));
        // Parsing again returns only the leftover arguments; "--oid 3" is the long form with its
        // value as a separate word.
        assertArrayEquals(new String[] {"extra"}, m.m_Util.getOpt_n_Arguments(m, usage,
                new String[] {"--oid", "3", "extra"}, "cmd"));
        // After the second parse only oid is present: the options of the first parse are gone, so
        // pool now reads false.
        assertTrue(m.m_Util.checkParm(m, "o|oid"));
        assertFalse(m.m_Util.checkParm(m, "p|pool"));
    }

    @Test
    void sharedShortNameTakesTheEntryThatFitsTheValue() throws Exception {
        // "h" is both the help flag and the short name of host, which takes a value.
        String[] usage = { "h|?", "help", "l|lpar=", "h|host=", "v|verbose" };
        // Because "42" follows "-h", the host entry is chosen.
        VsmCLI.VsmCLI_data m = parse(usage, "-h", "42", "-l", "5");
        assertFalse(m.m_Util.commonOptions(m, "cmd"));
        assertEquals("42", m.m_Util.getOpt("h|host", m, "cmd"));

        // A bare "-h" is help: the usage text goes to out and the return code stays 0.
        m = parse(usage, "-h");
        assertTrue(m.m_Util.commonOptions(m, "cmd"));
        assertTrue(out.toString().contains("usage: cmd [-h|-?] [--help] [-l|--lpar <value>]"));
        assertEquals(0, m.m_rv);
    }

    @Test
    void wrongCommandLineEndsTheCommandWithReturnCodeOne() throws Exception {
        String[] usage = { "h|?", "help", "o|oid=" };
        // An unknown option ends the command with return code 1 and a message on err.
        VsmCLI.VsmCLI_data m = parse(usage, "-x");
        assertTrue(m.m_Util.commonOptions(m, "cmd"));
        assertEquals(1, m.m_rv);
        assertTrue(err.toString().startsWith("cmd: unknown option: -x"));

        // "--oid" with nothing after it is an error, and the option is left unset.
        m = parse(usage, "--oid");
        assertTrue(m.m_Util.commonOptions(m, "cmd"));
        assertEquals(1, m.m_rv);
        assertTrue(err.toString().contains("option --oid needs a value"));
        assertNull(m.m_Util.getOpt("o|oid", m, "cmd"));
    }
}
