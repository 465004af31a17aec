package com.ibm.vmcontrol.ws.api;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;

import launcher.Launcher;
import launcher.host.ResourceCache;

/**
 * Test helper: the whole program started by the launcher, HTTP calls to its VMControl API, and
 * resources put into the host's resource cache through the cache's own calls.
 */
public final class RestClient {

    public final Launcher launcher;
    public int status;
    public String body;
    public String location;

    public RestClient() throws Exception {
        launcher = Launcher.start(0);
    }

    public void stop() {
        launcher.stop();
    }

    /** Sends the request to /ibm/director/rest/VMControl/{path}, keeps status and body, returns the body. */
    public String call(String method, String path, String contentType, String content) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(launcher.address() + Launcher.REST_PATH + "/VMControl/" + path)
                .openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Accept", "application/json");
        if (content != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = c.getOutputStream()) {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            }
        }
        status = c.getResponseCode();
        location = c.getHeaderField("Location");
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            if (in != null) {
                in.transferTo(buffer);
            }
        }
        body = buffer.toString("UTF-8");
        return body;
    }

    public String get(String path) throws Exception {
        return call("GET", path, null, null);
    }

    public ResourceCache cache() {
        return (ResourceCache) launcher.context().getService(
                launcher.context().getServiceReference(ResourceCachingService.class.getName()));
    }

    /** Puts a resource of the type, with the properties given as name, value pairs; returns its OID. */
    public long put(String type, String name, String... properties) throws Exception {
        ResourceInstance r = new ResourceInstance(name, type + ":" + name, type);
        for (int i = 0; i < properties.length; i += 2) {
            r.setProperty(new Property(properties[i], properties[i + 1]));
        }
        return cache().put(r);
    }

    /** A server that performs the host platform role, as the group of hosts selects it. */
    public long putHost(String name, String model) throws Exception {
        long oid = put("Server", name, "Model", model, "Virtual", "false");
        put("SystemRole", "HostPlatform", "Name", "HostPlatform");
        RelationshipInstance performs = new RelationshipInstance(null, "performs");
        performs.setSourceReference(cache().byOid(oid));
        performs.setTargetReference(cache().getResources("SystemRole")[0]);
        cache().addRelationship(performs);
        return oid;
    }
}
