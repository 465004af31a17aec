/*
 * Stand-in for the console framework's UIVerticalScoreboard (host web console, not available here).
 */
package com.ibm.usmi.console.widgets.scoreboard;

public class UIVerticalScoreboard {
}
