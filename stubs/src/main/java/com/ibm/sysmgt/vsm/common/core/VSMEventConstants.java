/*
 * Stand-in for the host program's com.ibm.sysmgt.vsm.common.core.VSMEventConstants (not available here).
 */
package com.ibm.sysmgt.vsm.common.core;

public class VSMEventConstants {
}
