/*
 * Stand-in for the host program's com.ibm.tivoli.uim.enums.UIMNamedInstanceEnumerator (not available here).
 */
package com.ibm.tivoli.uim.enums;

public class UIMNamedInstanceEnumerator {
}
