/*
 * Stand-in for the host program's com.tivoli.twg.engine.TWGManagedObjectActionListener (not available here).
 */
package com.tivoli.twg.engine;

public interface TWGManagedObjectActionListener {
}
