/*
 * Stand-in for the host program's com.tivoli.twg.engine.TWGManagedObjectActionListener (not available
 * here): hears the result (0 success) of an action on a managed object.
 */
package com.tivoli.twg.engine;

public interface TWGManagedObjectActionListener {

    void actionResultNofication(TWGManagedObject managedObject, Object taskID, int result);
}
