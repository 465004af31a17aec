package com.ibm.vmcontrol.rf.power.cli;

import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.cli.ICLI;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.Locale;

/**
 * Base of the typed test commands. Each command is a public method
 * {@code int name(Locale, String[], String[], Writer, Writer, Reader)} of a subclass: it starts
 * with init_cmd, parses its options through m_Util, reports on m_stdout and m_stderr, ends with
 * end_cmd and returns m_rv.
 */
public abstract class VsmCLI implements ICLI {

    /** The state of one running command. */
    public static class VsmCLI_data {
        public PrintWriter m_stdout;
        public PrintWriter m_stderr;
        public VsmCLIUtilities m_Util = new VsmCLIUtilities();
        /** The command's return code: 0 for success. */
        public int m_rv = 0;
        /** Set by -v|--verbose through commonOptions. */
        public boolean m_verbose = false;
        public Locale m_locale;
        public String m_command;
    }

    /** A one-line description of the command set. */
    public abstract String getSummary();

    protected VsmCLI_data init_cmd(Locale locale, Writer out, Writer err, String command) {
        VsmCLI_data m = new VsmCLI_data();
        m.m_locale = locale;
        m.m_command = command;
        m.m_stdout = out instanceof PrintWriter ? (PrintWriter) out : new PrintWriter(out, true);
        m.m_stderr = err instanceof PrintWriter ? (PrintWriter) err : new PrintWriter(err, true);
        return m;
    }

    protected void end_cmd(VsmCLI_data m, String command) {
        if (m.m_verbose) {
            m.m_stdout.println(command + " rc=" + m.m_rv);
        }
        m.m_stdout.flush();
        m.m_stderr.flush();
    }

    /** Writes the command's report; the commands that have one override this. */
    protected void printReport(VsmCLI_data m) throws VSMException {
    }
}
