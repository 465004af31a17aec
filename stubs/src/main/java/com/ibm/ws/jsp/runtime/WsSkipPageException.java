/*
 * Stand-in for the application server's JSP runtime exception (not available here): a page that
 * stops on purpose; its trace is printed when the page runtime's logger traces.
 */
package com.ibm.ws.jsp.runtime;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.SkipPageException;

public class WsSkipPageException extends SkipPageException {

    private static final long serialVersionUID = 1L;
    private static final Logger LOG = Logger.getLogger(WsSkipPageException.class.getName());

    public void printStackTraceIfTraceEnabled() {
        if (LOG.isLoggable(Level.FINEST)) {
            LOG.log(Level.FINEST, "page skipped", this);
        }
    }
}
