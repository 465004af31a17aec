/*
 * Stand-in for the host's command-line service type: the marker of a class whose public
 * int name(Locale, String[], String[], Writer, Writer, Reader) methods are typed commands
 * (registered in plugin.xml under point com.ibm.usmi.services.cli; the launcher runs them).
 */
package com.ibm.usmi.services.cli;

public interface ICLI {
}
