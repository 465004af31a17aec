/*
 * Stand-in for the host image manager's PersistenceServiceUtil (not available here): data kept by
 * area and key for the life of the program.
 */
package com.ibm.director.im.common.util;

import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.usmi.services.persistence.PersistentStorageException;
import com.ibm.usmi.services.persistence.PersistentStorageKeyNotFoundException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PersistenceServiceUtil {

    private static final Map<String, String> DATA = new ConcurrentHashMap<String, String>();

    private PersistenceServiceUtil() {
    }

    public static String readData(String area, String key)
            throws IMException, PersistentStorageException, PersistentStorageKeyNotFoundException {
        String value = DATA.get(area + "/" + key);
        if (value == null) {
            throw new PersistentStorageKeyNotFoundException(area + "/" + key);
        }
        return value;
    }

    public static void saveData(String area, String key, String value) throws IMException, PersistentStorageException {
        DATA.put(area + "/" + key, value);
    }
}
