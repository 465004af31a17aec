/*
 * Stand-in for the console framework's WelcomeTutorialComponent (host web console, not available here).
 */
package com.ibm.usmi.console.welcome;

public class WelcomeTutorialComponent {
}
