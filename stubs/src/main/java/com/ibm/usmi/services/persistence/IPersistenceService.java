/*
 * Stand-in for the host program's com.ibm.usmi.services.persistence.IPersistenceService (not available
 * here): gives the store of a name.
 */
package com.ibm.usmi.services.persistence;

public interface IPersistenceService {

    IPersistentStorage getPersistentStorage(String name) throws PersistentStorageException;
}
