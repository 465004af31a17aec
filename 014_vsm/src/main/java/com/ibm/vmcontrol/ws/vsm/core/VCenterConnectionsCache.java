package com.ibm.vmcontrol.ws.vsm.core;

import com.ibm.vmcontrol.ws.vsm.resources.Connection;
import com.ibm.vmcontrol.ws.vsm.resources.Connections;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class is used to maintain communication information for VCenter's.
 */
public class VCenterConnectionsCache 
{
	/**
	 * Eagerly created singleton shared by all callers.
	 */
	private static VCenterConnectionsCache instance = new VCenterConnectionsCache();
	private Map<String, Connection> connectionsCache = new ConcurrentHashMap<String, Connection>();
	/**
	 * The next ID to hand out. reset sets it to 1, so the first connection gets "1".
	 */
	private int count;

	private VCenterConnectionsCache() {
		reset();
	}

	public static VCenterConnectionsCache getInstance() {
		return instance;
	}

	/**
	 * Add a connection to the cache.
	 * @param connection
	 * @return connection Id
	 */
	public synchronized String add(Connection connection) {
		if (connection == null) {
			throw new IllegalArgumentException("Connection information is null.");
		}

		// The ID is the decimal counter value and is set on the connection before it is stored, so
		// the stored object's resource ID always equals its key.
		String connectionID = "" + count;
		connection.setResourceId(connectionID);

		connectionsCache.put(connectionID, connection);
		count++;
		return connectionID;
	}

	/**
	 * Get a connection
	 * @param connectionID
	 * @return connection
	 */
	public Connection get(String connectionID) {
		// An unknown ID gives null, and a null ID makes ConcurrentHashMap throw
		// NullPointerException.
		Connection connection = connectionsCache.get(connectionID);
		return connection;
	}

	/**
	 * Get all of the cached connections.
	 * @return all cached connections
	 */
	public Connections getAll() {
		Connections connections = new Connections();
		connections.addAll(connectionsCache.values());
		return connections;
	}

	/**
	 * Remove a connection
	 * @param connectionID
	 * @return removed connection
	 */
	public Connection remove(String connectionID) {
		return connectionsCache.remove(connectionID);
	}

	/**
	 * Size of the connection cache.
	 * @return size
	 */
	public int size() {
		return connectionsCache.size();
	}

	/**
	 * Clears every entry and restarts numbering at 1, so IDs issued earlier can be handed out
	 * again.
	 */
	public void reset() {
		connectionsCache.clear();
		count = 1;
	}

    static String copyright() { return CopyRight.begin + " " + CopyRight.end; }
}
