package com.ibm.vmcontrol.ws.vsm.core;

import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.ws.vsm.exceptions.VirtualizationServicesException;
import com.ibm.vmcontrol.ws.vsm.resources.Connection;
import com.ibm.vmcontrol.ws.vsm.resources.Connections;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Main entry point for managing connections across all supported platforms. */
class ConnectionsManager extends VirtualizationManager {

    /** Collection of connections. */
    private VCenterConnectionsCache connections = VCenterConnectionsCache.getInstance();

    /**
     * Built per instance with this manager's locale. Connect and disconnect use it, as the address
     * lookup fallback.
     */
    private USMi2 usmi2;

    /**
     * Constructs a ConnectionsManager, using the default Locale.
     * @param virtualizationService  an Object reference to a virtualization services provider.
     */
    public ConnectionsManager(final IVirtualizationService virtualizationService) {
        this(virtualizationService, Locale.getDefault());
    }

    /**
     * Constructs a ConnectionsManager.
     * @param virtualizationService  an Object reference to a virtualization services provider.
     * @param locale  Locale to use as default
     */
    public ConnectionsManager(final IVirtualizationService virtualizationService, final Locale locale) {
        super(virtualizationService, locale);

        usmi2 = new USMi2(locale);
    }

    /**
     * Access All the connections from the connection manager.
     * @return the all connections in the connections manager including their names
     */
    public Connections getConnections() {

        return connections.getAll();
    }

    /**
     * Access a single connection from the connection manager.
     * @param connectionID  the ID of the connection
     * @return the connection with the given ID or null
     */
    public Connection getConnection(String connectionID) {

        return connections.get(connectionID);
    }


    /**
     * Connects to a Platform EM agent
     * @param connection  a Connection describing the agent.
     * @return the Connection ID
     * @throws VirtualizationServicesException if something goes wrong
     */
    public String connect(final Connection connection) throws VirtualizationServicesException {

        // Every required field is checked before any remote lookup. A malformed request therefore
        // fails with IllegalArgumentException, and nothing is sent to the service or cached.
        if (connection == null) {
            throw new IllegalArgumentException("Connection is null.");
        }
        if (connection.getHost() == null) {
            throw new IllegalArgumentException("Connection's host is null.");
        }
        // The port must be present and at least 1, so 0 and negative values are rejected. No upper
        // bound is checked here.
        if (connection.getPort() == null || connection.getPort().intValue() < 1) {
            throw new IllegalArgumentException("Connection's port is invalid:"
                    + connection.getPort());
        }
        if (connection.getUserName() == null) {
            throw new IllegalArgumentException("Connection's username is null.");
        }
        if (connection.getPassword() == null) {
            throw new IllegalArgumentException("Connection's password is null.");
        }

        // The host string must resolve to a server element, otherwise the connect fails before any
        // command is built.
        IManageableElement hostME = usmi.getServer(connection.getHost());
        if (hostME == null) {
            throw new VirtualizationServicesException("Host " + connection.getHost()
                    + " was not found");
        }

        Long oid = hostME.getObjectID();

        ParameterText useridparm = new ParameterText(1, "User ID", "User ID", 0L, 0L);
        useridparm.setPropertyName("UserID");
        useridparm.setPropertyType(1);
        useridparm.setValue(connection.getUserName());

        ParameterText passwordparm = new ParameterText(2, "Password", "Password", 0L, 0L);
        passwordparm.setPropertyName("Password");
        passwordparm.setPropertyType(1);
        passwordparm.setValue(connection.getPassword());

        ParameterLong portparm = new ParameterLong(3, "Port", "Port", 0L, 0L);
        portparm.setPropertyName("Port");
        portparm.setPropertyType(8);
        portparm.setValue(connection.getPort().intValue());

        // The properties are added in the same order as the parameter ids 1, 2 and 3: user,
        // password, port.
        List<Property> properties = new ArrayList<Property>();
        properties.add(useridparm.getProperty());
        properties.add(passwordparm.getProperty());
        properties.add(portparm.getProperty());

        // Fall back to an address lookup when the host has no object ID
        if (oid == null) {
            // Reached only when the server element carries no object ID. The host string is then
            // retried as an address.
            List<IManageableElement> mes;
            try {
                String[] addresses = new String[] {connection.getHost()};
                mes = usmi2.getSystemsFromIpAddress(addresses);
            } catch (Exception e) {

                // The original exception is printed here. Only its message is carried into the
                // thrown exception.
                e.printStackTrace();
                throw new VirtualizationServicesException(e.getMessage());
            }

            if (mes == null || mes.isEmpty()) {
                throw new VirtualizationServicesException("Host " + connection.getHost()
                        + " was not found.");
            }

            // Only the first matching system is used. Any further systems sharing the address are
            // ignored.
            IManageableElement me = mes.get(0);
            oid = me.getObjectID();
        }

        // The command runs before the cache is touched. If it throws, the connection is never
        // added, so the cache holds only connections the service accepted.
        try {
            virtualizationService.runCommand(3, oid, properties, null, locale, -1);
        } catch (VSMException e) {
            System.err.println("Error creating connection: " + connection);
            e.printStackTrace();
            throw new VirtualizationServicesException(e, locale);
        }

        // The returned ID is whatever the cache assigns on add. It is the key later expected by
        // getConnection and disconnect.
        return connections.add(connection);
    }

    /**
     * Disconnects a previously established connection.
     * @param connectionID  the ID of the connection to remove.
     * @return true if the connection was removed, false if it was not known
     * @throws VirtualizationServicesException if something goes wrong
     */
    public boolean disconnect(final String connectionID) throws VirtualizationServicesException {

        // A null ID is a caller error. An unknown ID returns false without contacting the service.
        if (connectionID == null) {
            throw new IllegalArgumentException("Connection ID is null.");
        }

        Connection connection = connections.get(connectionID);

        if (connection == null) {
            return false;
        }

        IManageableElement hostME = usmi.getServer(connection.getHost());
        Long oid = hostME.getObjectID();

        // Fall back to an address lookup when the host has no object ID, as connect does
        if (oid == null) {
            List<IManageableElement> mes;
            try {
                mes = usmi2.getSystemsFromIpAddress(new String[] {connection.getHost()});
            } catch (Exception e) {
                e.printStackTrace();
                throw new VirtualizationServicesException(e.getMessage());
            }
            if (mes == null || mes.isEmpty()) {
                throw new VirtualizationServicesException("Host " + connection.getHost()
                        + " was not found.");
            }
            oid = mes.get(0).getObjectID();
        }

        // The cache entry is removed only after the disconnect command succeeds. A failure leaves
        // it in place, so the same ID can be retried.
        try {
            virtualizationService.runCommand(4, oid, null, null, locale, -1);
        } catch (VSMException e) {
            e.printStackTrace();
            System.err.println("Error disconnecting: " + connection);
            throw new VirtualizationServicesException(e, locale);
        }

        connections.remove(connectionID);
        return true;
    }

    static String copyright() {
        return "\n\nLicensed Materials - Property of Acme Systems\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Acme Systems 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    }

}
