package com.ibm.vmcontrol.ws.common.core;

import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.rest.Resource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Singleton class primarily used to store REST resources temporarily for constant time access when
 * linking to REST resource objects. This class should facilitate very short term caching and should
 * not be used for full resource caching.
 */
public class TemporaryPersistence {
    private final Logger logger = Activator.getLogger();

    // Singleton instance of this class
    private static TemporaryPersistence instance = new TemporaryPersistence();

    // Cache to store resources
    private Map< /* id */String, /* resource value */Resource> cache;

    /**
     * Constructor
     */
    private TemporaryPersistence() {
        // ConcurrentHashMap lets add, get and remove run from several threads without extra
        // locking. It rejects null keys, so get(null) and remove(null) throw NullPointerException.
        cache = new ConcurrentHashMap<String, Resource>();

        reset();
    }

    /**
     * Returns the single instance of TemporaryPersistence.
     * 
     * @return An instance of TemporaryPersistence.
     */
    public static TemporaryPersistence getInstance() {
        return instance;
    }

    /**
     * Caches the resource based upon its id. If the id or the resource is null an
     * IllegalArgumentException is thrown.
     * 
     * @param resource
     *            The Resource to add to cache.
     */
    public void add(Resource resource) throws IllegalArgumentException {
        // Checked before getResourceId so that a null resource gives IllegalArgumentException and
        // not NullPointerException.
        if (resource == null) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(TemporaryPersistence.class.getName() + "Manageable element is null.");
            }
            throw new IllegalArgumentException(LocalizedStringFetcher.getString(
                    "ERROR_NULL_MANAGEABLE_ELEMENT", true));
        }

        // Adding a second resource with the same id replaces the first one.
        String id = resource.getResourceId();

        if (logger.isLoggable(Level.FINER)) {
            logger.finer("Caching REST resource [type, id]: [" + resource.getClass().getSimpleName() + ", " + id + "]");
        }

        // This check comes after the finer log, so a null id still appears in that log. It also
        // turns the map's NullPointerException into an IllegalArgumentException with the same
        // message key as a null resource.
        if (id == null) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(TemporaryPersistence.class.getName() + "Manageable element's ID is null.");
            }
            throw new IllegalArgumentException(LocalizedStringFetcher.getString(
                    "ERROR_NULL_MANAGEABLE_ELEMENT", true));
        }

        // only cache REST resource by resource ID
        cache.put(id, resource);
    }

    /**
     * Retrieves the cached Resource based on its resource identifier and its type.
     * 
     * @param id
     *            The desired object's id.
     * @param type
     *            The class of the resource. This is used to enforce type safety (cached resource
     *            must be the same type of the class that is to be retrieved).
     * @return The resource or {@code null} if no resource exists in cache.
     */
    public Resource get(String id, Class<? extends Resource> type) {
        // A missing entry and an entry of the wrong type both return null, so callers cannot tell
        // these cases apart. The entry stays in the cache in both cases.
        Resource resource = cache.get(id);

        if (resource == null) {
            return null;
        }

        // cached version is of the correct type
        if (type.isAssignableFrom(resource.getClass())) {
            // Reached when type is the cached object's own class or a superclass or interface of
            // it. Passing a subclass of the cached class returns null.
            return resource;
        }
        else {
            // cached version is not compatible with the requested type
            return null;
        }
    }

    /**
     * Removes the Resource from the cache and returns it.
     * 
     * @param id
     *            Resource's id that is to be removed.
     * @return Reference to the Resource that is removed from cache.
     */
    public Resource remove(String id) {
        // Returns null when nothing is cached under this id.
        return cache.remove(id);
    }

    /**
     * Returns the size of the cache (number of resources).
     * 
     * @return Number of resources in cache.
     */
    public int size() {
        return cache.size();
    }

    /**
     * Removes all resource entries from cache.
     */
    public void reset() {
        // There is a single shared instance, so this clears entries for every caller.
        cache.clear();
    }

    @Override
    public String toString() {
        // Size and contents are read separately, so a concurrent change can make them disagree.
        String string = "Temporary Persistence[" + cache.size() + "] {";
        string += cache.toString() + "}";

        return string;
    }
    
    /**
     * @return the licence notice
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor Corp. 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";
    }
}
