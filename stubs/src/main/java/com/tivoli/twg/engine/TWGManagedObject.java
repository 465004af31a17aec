/*
 * Stand-in for the host program's com.tivoli.twg.engine.TWGManagedObject (not available here): the
 * base of the server's managed objects.
 */
package com.tivoli.twg.engine;

public abstract class TWGManagedObject {

    public abstract String getName();

    public abstract long getObjectID();
}
