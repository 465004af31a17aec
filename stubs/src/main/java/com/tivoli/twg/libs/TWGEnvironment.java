/*
 * Stand-in for the host program's com.tivoli.twg.libs.TWGEnvironment (not available here).
 */
package com.tivoli.twg.libs;

public class TWGEnvironment {
}
