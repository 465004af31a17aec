/*
 * Stand-in for the host program's com.ibm.sysmgt.utils.skm.SKMService (not available here).
 */
package com.ibm.sysmgt.utils.skm;

public class SKMService {
}
