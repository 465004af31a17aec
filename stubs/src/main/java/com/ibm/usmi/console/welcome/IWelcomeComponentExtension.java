/*
 * Stand-in for the console framework's IWelcomeComponentExtension (the host web console is not available here): a product section of the welcome page
 */
package com.ibm.usmi.console.welcome;

public interface IWelcomeComponentExtension {

    WelcomeReadinessComponent getReadinessComponent();

    WelcomeTutorialComponent getTutorialComponent();
}
