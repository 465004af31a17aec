/*
 * Stand-in for the image manager's ManagedServer (host program, not available here): a server that
 * the migration service can migrate, known by its UUID and by the numeric id the migration task
 * takes, with its properties (Name, IPAddress, Virtual, OSVersion).
 */
package com.ibm.director.im.common.tpmfi;

import com.ibm.sysmgmt.resource.collection.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ManagedServer {

    private static final Map<String, Long> IDS = new ConcurrentHashMap<>();

    private final String uuid;
    private final List<Property> properties;

    public ManagedServer(String uuid, long id, List<Property> properties) {
        this.uuid = uuid;
        this.properties = new ArrayList<>(properties);
        IDS.put(uuid, id);
    }

    public String getUUID() {
        return uuid;
    }

    public List<Property> getProperties() {
        return properties;
    }

    public long getId() {
        return IDS.get(uuid);
    }

    public String getName() {
        return value("Name");
    }

    public String getIP() {
        return value("IPAddress");
    }

    public boolean isVirtual() {
        return Boolean.parseBoolean(value("Virtual"));
    }

    public String getOSVersion() {
        return value("OSVersion");
    }

    private String value(String name) {
        for (Property p : properties) {
            if (name.equals(p.getName())) {
                return p.getValue();
            }
        }
        return null;
    }

    /** The numeric id of the managed server of the UUID; an unknown UUID is refused. */
    public static Long uuidConvertToID(String uuid) {
        Long id = IDS.get(uuid);
        if (id == null) {
            throw new IllegalArgumentException("No managed server " + uuid);
        }
        return id;
    }
}
