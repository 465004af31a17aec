/*
 * Stand-in for the zManager client's connection to one ensemble (outside code that cannot be had
 * here): the in-memory ensemble, loaded from a JSON data file, its managed objects by id, a lock
 * for the callers' changes, and the manager's API version. Data file: an object with "apiVersion"
 * and "ensemble" (its "storagePoolCapacity" the bytes of the storage the ensemble's volumes are made
 * in); every object has "id" and its properties, and its children under "hosts",
 * "virtualServers", "virtualDisks", "networkAdapters", "virtualNetworks", "storageResources",
 * "hostStorageResources" and "workloads".
 */
package com.ibm.director.systemz.zmgr.zmodel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONObject;

public class zMgrCollection {

    private static final Map<String, Class<? extends ibmz_ManagedObject>> KINDS = Map.of(
            "hosts", ibmz_VirtualizationHost.class, "virtualServers", ibmz_VirtualServer.class,
            "virtualDisks", ibmz_VirtualDisk.class, "networkAdapters", ibmz_NetworkAdapter.class,
            "virtualNetworks", ibmz_VirtualNetwork.class, "storageResources", ibmz_StorageResource.class,
            "hostStorageResources", ibmz_VHStorageResource.class, "workloads", ibmz_Workload.class);

    final Map<String, ibmz_ManagedObject> objects = new LinkedHashMap<String, ibmz_ManagedObject>();
    private final ReentrantLock lock = new ReentrantLock();
    private final String apiVersion;
    private final ibmz_Ensemble ensemble;
    private int lastId;

    public zMgrCollection(JSONObject data) {
        apiVersion = data.getString("apiVersion");
        ensemble = read(data.getJSONObject("ensemble"), new ibmz_Ensemble(), null);
    }

    private <T extends ibmz_ManagedObject> T read(JSONObject json, T mo, ibmz_ManagedObject parent) {
        mo.collection = this;
        mo.parent = parent;
        mo.objectId = json.getString("id");
        objects.put(mo.objectId, mo);
        for (String key : json.keySet()) {
            Object value = json.get(key);
            if (KINDS.containsKey(key)) {
                JSONArray children = (JSONArray) value;
                for (int i = 0; i < children.length(); i++) {
                    try {
                        read(children.getJSONObject(i), KINDS.get(key).getDeclaredConstructor().newInstance(), mo);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            } else if (value instanceof JSONArray) {
                List<Object> list = new ArrayList<Object>(((JSONArray) value).toList());
                mo.props.put(key, list);
            } else if (!key.equals("id")) {
                mo.props.put(key, value);
            }
        }
        return mo;
    }

    void add(ibmz_ManagedObject mo) {
        do {
            mo.objectId = mo.getClassName().toLowerCase() + "-" + (++lastId);
        } while (objects.containsKey(mo.objectId));
        objects.put(mo.objectId, mo);
    }

    public ibmz_Ensemble getEnsemble() {
        return ensemble;
    }

    public String getAPIVersion() {
        return apiVersion;
    }

    public ibmz_ManagedObject getManagedObject(String id, Class<? extends ibmz_ManagedObject> type)
            throws InstantiationException, IllegalAccessException {
        ibmz_ManagedObject mo = objects.get(id);
        if (mo == null) {
            throw new IllegalArgumentException("no " + type.getSimpleName() + " with id " + id);
        }
        return type.cast(mo);
    }

    /** Takes the collection for one caller's changes; the token goes back to unlockCollection. */
    public Object lockCollection() {
        lock.lock();
        return lock;
    }

    public void unlockCollection(Object token) {
        if (token == lock && lock.isHeldByCurrentThread()) {
            lock.unlock();
        }
    }
}
