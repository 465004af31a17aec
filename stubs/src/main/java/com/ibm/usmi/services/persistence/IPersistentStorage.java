/*
 * Stand-in for the host program's com.ibm.usmi.services.persistence.IPersistentStorage (not available
 * here): named byte records of one store, used between open and close.
 */
package com.ibm.usmi.services.persistence;

public interface IPersistentStorage {

    void open() throws PersistentStorageException;

    void close() throws PersistentStorageException;

    byte[] readData(String key) throws PersistentStorageException, PersistentStorageKeyNotFoundException;

    void writeData(String key, byte[] data) throws PersistentStorageException;
}
