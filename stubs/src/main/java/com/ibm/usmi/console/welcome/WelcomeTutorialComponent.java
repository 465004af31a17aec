/*
 * Stand-in for the console framework's WelcomeTutorialComponent (the host web console is not available here): the tutorial section of a product on the welcome page
 */
package com.ibm.usmi.console.welcome;

public class WelcomeTutorialComponent {
}
