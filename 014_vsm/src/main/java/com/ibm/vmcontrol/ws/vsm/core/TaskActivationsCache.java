package com.ibm.vmcontrol.ws.vsm.core;

import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A caching convenience class for IJobActivations in the USMi data model. Associates
 * VirtualServers with JobActivations so they can be monitored later.
 */
class TaskActivationsCache {

    /** Singleton instance. */
    private static TaskActivationsCache instance = new TaskActivationsCache();

    /** The map which links VirtualServers to the last IJobActivation. */
    private Map<VirtualServer, IJobActivation> lastVirtualServerJobs =
            new ConcurrentHashMap<VirtualServer, IJobActivation>();

    /** The map which links VirtualServers to the last IJobActivation for creation tasks. */
    private Map<VirtualServer, IJobActivation> createVirtualVirtualServerJobs;

    /** The map which links VirtualServers to the last IJobActivation for start tasks. */
    private Map<VirtualServer, IJobActivation> startVirtualServerJobs =
            new ConcurrentHashMap<VirtualServer, IJobActivation>();

    /** The map which links VirtualServers to the last IJobActivations for stop tasks. */
    private Map<VirtualServer, IJobActivation> stopVirtualServerJobs =
            new ConcurrentHashMap<VirtualServer, IJobActivation>();

    /**
     * Default Constructor.
     */
    private TaskActivationsCache() {
        // Same effect as the inline initialisers. All four maps are concurrent, so the single
        // shared instance can be used from several threads.
        createVirtualVirtualServerJobs = new ConcurrentHashMap<VirtualServer, IJobActivation>();
    }

    /**
     * Singleton access approach.
     * @return the single TaskActivationsCache instance
     */
    public static TaskActivationsCache getInstance() {
        // Created eagerly at class load. Every caller shares this one cache.
        return instance;
    }

    /**
     * Given a VirtualServer and a IJobActivation a link is established which will make it
     * possible to retrieve the IJobActivation later using the VirtualServer.
     * @param server  the newly started VirtualServer
     * @param jobActivation  the unique IJobActivation which may be used to monitor task progress
     */
    public void newPowerOnActivation(final VirtualServer server,
            final IJobActivation jobActivation, final Locale locale) {

        // ConcurrentHashMap rejects null keys and values with NullPointerException. These checks
        // give a localized message instead.
        if (server == null) {
            throw new IllegalArgumentException(LocalizedStringFetcher.getString(
                    "ERR_SERVER_WAS_NULL", locale));
        }
        if (jobActivation == null) {
            throw new IllegalArgumentException(LocalizedStringFetcher.getString(
                    "ERR_NULL_SERVER_ACTIVATION", locale, new Object[] {server}));
        }
        // The two puts are separate operations. A concurrent reader may briefly see the start
        // entry before the last entry is updated.
        startVirtualServerJobs.put(server, jobActivation);
        // A newer activation replaces the previous one for a server that is equal under
        // VirtualServer.equals. That server's hash must stay stable while it is a key, or the
        // entry can no longer be found.
        lastVirtualServerJobs.put(server, jobActivation);
    }

    /**
     * Given a VirtualServer and a IJobActivation a link is established which will make it
     * possible to retrieve the IJobActivation later using the VirtualServer.
     * @param server  the newly stopped VirtualServer.
     * @param jobActivation  the unique IJobActivation which may be used to monitor task progress.
     */
    public void newPowerOffActivation(final VirtualServer server,
            final IJobActivation jobActivation, final Locale locale) {

        if (server == null) {
            throw new IllegalArgumentException(LocalizedStringFetcher.getString(
                    "ERR_SERVER_WAS_NULL", locale));
        }
        if (jobActivation == null) {
            throw new IllegalArgumentException(LocalizedStringFetcher.getString(
                    "ERR_NULL_SERVER_ACTIVATION", locale, new Object[] {server}));
        }
        // The stop map and the last map are updated as for power on, with the same overwrite
        // rules.
        stopVirtualServerJobs.put(server, jobActivation);
        lastVirtualServerJobs.put(server, jobActivation);
    }

    /**
     * Given a VirtualServer and a IJobActivation a link is established which will make it
     * possible to retrieve the IJobActivation later using the VirtualServer.
     * @param server  the VirtualServer being created
     * @param jobActivation  the unique IJobActivation which may be used to monitor task progress
     */
    public void newCreateVSActivation(final VirtualServer server,
            final IJobActivation jobActivation, final Locale locale) {
        if (server == null) {
            throw new IllegalArgumentException(LocalizedStringFetcher.getString(
                    "ERR_VIRT_SERVER_WAS_NULL", locale));
        }
        if (jobActivation == null) {
            throw new IllegalArgumentException(LocalizedStringFetcher.getString(
                    "ERR_NULL_VIRT_SERVER_ACTIVATION", locale, new Object[] {server}));
        }
        // The server stays listed as being created until removeActivation is called for it.
        createVirtualVirtualServerJobs.put(server, jobActivation);
        lastVirtualServerJobs.put(server, jobActivation);
    }

    /**
     * Access an IJobActivation given a VirtualServer.
     * @param server  the selected VirtualServer target
     * @return the IJobActivation which may be used to monitor progress or null
     */
    public IJobActivation lastPowerOnActivation(final VirtualServer server) {

        // Returns null for an unknown server. A null server throws NullPointerException from
        // ConcurrentHashMap.
        return startVirtualServerJobs.get(server);
    }

    /**
     * Access an IJobActivation given a VirtualServer.
     * @param server  the selected VirtualServer target
     * @return the IJobActivation which may be used to monitor progress or null
     */
    public IJobActivation lastPowerOffActivation(final VirtualServer server) {

        return stopVirtualServerJobs.get(server);
    }

    /**
     * Access an IJobActivation given a VirtualServer.
     * @param server  the selected VirtualServer target
     * @return the IJobActivation which may be used to monitor progress or null
     */
    public IJobActivation lastCreateVSActivation(final VirtualServer server) {

        return createVirtualVirtualServerJobs.get(server);
    }

    /**
     * Access an IJobActivation given a VirtualServer.
     * @param server  the selected VirtualServer target
     * @return the IJobActivation which may be used to monitor progress or null
     */
    public IJobActivation lastActivation(final VirtualServer server) {

        // This holds whichever of start, stop or create was recorded most recently for the server.
        return lastVirtualServerJobs.get(server);
    }

    /**
     * All activations are by nature eventually considered to be obsolete. They should be removed
     * at some point.
     * @param server  the VirtualServer whose IJobActivation needs to be removed
     */
    public void removeActivation(final VirtualServer server) {


        // remove from all caches, they become obsolete
        createVirtualVirtualServerJobs.remove(server);

        // Each remove is a no-op when the server is absent, so calling this twice is harmless. A
        // null server throws NullPointerException.
        startVirtualServerJobs.remove(server);
        stopVirtualServerJobs.remove(server);
        lastVirtualServerJobs.remove(server);
    }

    /**
     * Get the list of VirtualServers referenced in the create cache, which are, by definition,
     * in process of being created, at least until they are removed by the removeActivation()
     * method.
     * @return a set of VirtualServers in the process of being created.
     */
    public Set<VirtualServer> getVirtualServersBeingCreated() {
        // The view is read-only but live: it reflects later adds and removes. Iterating it never
        // throws ConcurrentModificationException.
        return Collections.unmodifiableSet(createVirtualVirtualServerJobs.keySet());
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();

        // The labels map to start, stop and create in that order. The last-activation map is not
        // printed.
        buffer.append("Cache 1:\n");
        append(buffer, startVirtualServerJobs);

        buffer.append("Cache 2:\n");
        append(buffer, stopVirtualServerJobs);

        buffer.append("Cache 3:\n");
        append(buffer, createVirtualVirtualServerJobs);
        return buffer.toString();
    }

    private static void append(StringBuilder buffer, Map<VirtualServer, IJobActivation> map) {

        Set<Map.Entry<VirtualServer, IJobActivation>> entries = map.entrySet();

        for (Map.Entry<VirtualServer, IJobActivation> entry : entries) {
            // Each entry is printed on its own line, with the server and activation in their
            // toString form.
            buffer.append("\t[" + entry.getKey() + "\t" + " --> " + entry.getValue() + "]\n");
        }
    }

    static String copyright() {
        return "\n\nLicensed Materials - Property of Acme Systems\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Acme Systems 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    }
}
