/*
 * Stand-in for the console framework's LengthValidator (host web console, not available here).
 */
package com.ibm.usmi.console.widgets.validators;

public class LengthValidator {
}
