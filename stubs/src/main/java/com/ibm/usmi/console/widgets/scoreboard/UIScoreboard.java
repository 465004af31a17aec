/*
 * Stand-in for the console framework's UIScoreboard (host web console, not available here).
 */
package com.ibm.usmi.console.widgets.scoreboard;

public class UIScoreboard {
}
