/*
 * Stand-in for the host program's com.ibm.director.vsm.services.impl.Log (not available here).
 */
package com.ibm.director.vsm.services.impl;

public class Log {
}
