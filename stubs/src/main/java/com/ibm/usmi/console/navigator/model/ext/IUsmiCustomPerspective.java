/*
 * Stand-in for the console framework's IUsmiCustomPerspective (host web console, not available here).
 */
package com.ibm.usmi.console.navigator.model.ext;

public interface IUsmiCustomPerspective {
}
