/*
 * Stand-in for the host program's com.ibm.usmi.services.persistence.IPersistentStorage (not available here).
 */
package com.ibm.usmi.services.persistence;

public interface IPersistentStorage {
}
