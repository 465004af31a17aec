/*
 * Stand-in for the console framework's IWelcomeComponentExtension (host web console, not available here).
 */
package com.ibm.usmi.console.welcome;

public interface IWelcomeComponentExtension {
}
