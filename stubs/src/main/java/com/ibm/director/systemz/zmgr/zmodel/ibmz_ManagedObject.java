/*
 * Stand-in for the zManager client's managed object (outside code that cannot be had here): an
 * object of the in-memory ensemble of zMgrCollection, its properties held by name. Objects made by
 * GetNewForCreateOrUpdate are detached request values; the create and update calls of their
 * parents copy them into the ensemble.
 */
package com.ibm.director.systemz.zmgr.zmodel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ibmz_ManagedObject {

    final Map<String, Object> props = new LinkedHashMap<String, Object>();
    zMgrCollection collection;
    ibmz_ManagedObject parent;
    String objectId;
    private boolean loaded;

    public static ibmz_ManagedObject GetNewForCreateOrUpdate(Class<? extends ibmz_ManagedObject> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getObjectId() {
        return objectId;
    }

    public String getURI() {
        return objectId == null ? null : "/api/" + getClassName() + "/" + objectId;
    }

    public String getClassName() {
        return getClass().getSimpleName().substring("ibmz_".length());
    }

    public String getName() {
        return (String) props.get("name");
    }

    public void setName(String name) {
        props.put("name", name);
    }

    public String getDescription() {
        return (String) props.get("description");
    }

    public void setDescription(String description) {
        props.put("description", description);
    }

    public ibmz_ManagedObject getParent() {
        return parent;
    }

    /** Loads the object from the ensemble: it fails once the object is gone from it. */
    public void load() {
        load(false);
    }

    public void load(boolean force) {
        loaded = collection != null && collection.objects.get(objectId) == this;
    }

    public boolean hasSuccessfullyLoaded() {
        return loaded;
    }

    /** The value of a setting of the object, by its name in the data file (for the stand-in's discovery). */
    public Object get(String name) {
        return props.get(name);
    }

    boolean flag(String name) {
        return Boolean.TRUE.equals(props.get(name));
    }

    <T extends ibmz_ManagedObject> List<T> children(Class<T> type) {
        List<T> list = new ArrayList<T>();
        for (ibmz_ManagedObject mo : collection.objects.values()) {
            if (mo.parent == this && type.isInstance(mo)) {
                list.add(type.cast(mo));
            }
        }
        return list;
    }

    <T extends ibmz_ManagedObject> T child(Class<T> type, String property, Object value) {
        for (T mo : children(type)) {
            if (value != null && value.equals(mo.get(property))) {
                return mo;
            }
        }
        return null;
    }

    /** Adds the request values as a new object under this one, as the manager's create does. */
    <T extends ibmz_ManagedObject> T create(T request) throws ZMgrFailedRequestException {
        live();
        request.collection = collection;
        request.parent = this;
        collection.add(request);
        return request;
    }

    /** Copies the values set in the request onto this object, as the manager's update does. */
    void update(ibmz_ManagedObject request) throws ZMgrFailedRequestException {
        live();
        props.putAll(request.props);
    }

    void delete() throws ZMgrFailedRequestException {
        live();
        for (ibmz_ManagedObject child : children(ibmz_ManagedObject.class)) {
            child.delete();
        }
        collection.objects.remove(objectId);
    }

    void live() throws ZMgrFailedRequestException {
        if (collection == null || collection.objects.get(objectId) != this) {
            throw new ZMgrFailedRequestException(404, 1, getClassName() + " " + objectId + " does not exist");
        }
    }
}
