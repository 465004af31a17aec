/*
 * Stand-in for the application server's JSP runtime interface (not available here): what a
 * compiled page tells of itself.
 */
package com.ibm.ws.jsp.runtime;

public interface JspClassInformation {

    String[] getDependants();

    String getVersionInformation();

    boolean isDebugClassFile();
}
