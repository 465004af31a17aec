/*
 * Stand-in for the host program's com.tivoli.twg.engine.TWGManagedObject (not available here).
 */
package com.tivoli.twg.engine;

public class TWGManagedObject {
}
