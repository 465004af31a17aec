package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.net.ssh.AuthPassword;
import com.ibm.net.ssh.SecureSession;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

public class SSHConnectionManager {

	public static String copyright() {
		return ("\n\nLicensed Materials - Property of Example Corp\n" + "Package: com.ibm.library.graphics\n"
				+ "(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or\n"
				+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n" + "\n");
	}

	private static String CLASSNAME = SSHConnectionManager.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Read and written only while holding the pmSystems lock.
	 */
	private static HashSet<InetAddress> enabledSystems = new HashSet<InetAddress>();
	private static Hashtable<InetAddress, List> pmSystems = new Hashtable<InetAddress, List>();
	/**
	 * Counts pooled connections across all hosts; dedicated and overflow connections are not
	 * included.
	 */
	private static int numConnections = 0;
	private static int normalPoolSize = 5;  // pooled connections above this count trigger trimming
	private static int poolLimit = 15;
	/**
	 * A host's total connection count at which a loaded connection is reused instead of opening
	 * another.
	 */
	private static int maxConnsPerPM = 3;
	/**
	 * Connections with a use count below this are reused before any other is considered.
	 */
	private static int maxThreadsPerConn = 3;

	private static long ONE_SECOND = 1000;
	private static long FIVE_MIN = 300 * ONE_SECOND;
	private static long ONE_HOUR = 3600 * ONE_SECOND;

	/**
	 * Sets the limit of pooled SSH connections.
	 * 
	 * @param limit Number of pooled connections at which old connections are torn down
	 *                  before a new one is added; if none can be torn down, the new
	 *                  connection is not added to the pool.
	 */
	public static void setPoolLimit(int limit) {
		poolLimit = limit;
	}

	public static void setNormalPoolSize(int sz) {
		normalPoolSize = sz;
	}
	
	/** Allows a system to be accessed using SSH connections. */
	public static void enableSystem(String systemName)
			throws UnknownHostException {
		// Systems are keyed by resolved address, so two names that resolve to the same address
		// share one entry.
		synchronized (pmSystems) {
			InetAddress inet = InetAddress.getByName(systemName);
			enabledSystems.add(inet);
		}
	}

	/**
	 * Connects to a platform manager, reusing an active connection if possible.
	 * 
	 * @param host The hostname or IP address of a platform manager.
	 * @param user The login id, such as celogin for an HMC.
	 * @param password
	 * @return The connection handle of a connection opened outside the full pool, whose
	 *         session the caller disconnects; null for a pooled connection.
	 * @throws UnknownHostException
	 * @throws Exception
	 *             if the system is not enabled or the connection fails.
	 */
	public static SSHAuthHandle connect(String host, String user,
			String password) throws UnknownHostException, Exception {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "connect", new Object[] { host, user });
		}
		SSHAuthHandle hdl = establishSSHSession(host, user, password, true);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "connect", hdl);
		}
		return hdl;
	}

	public static SSHAuthHandle connectExclusive(String host, String user,
			String password) throws UnknownHostException, Exception {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "connectExclusive", new Object[] { host,
					user });
		}
		// Takes the same pooled path as connect.
		SSHAuthHandle hdl = establishSSHSession(host, user, password, true);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "connectExclusive", hdl);
		}
		return hdl;
	}

	/**
	 * Establishes a dedicated connection that is not kept in the pool.
	 * 
	 * @param host
	 * @param user
	 * @param password
	 * @return The connection handle, whose session the caller disconnects.
	 * @throws UnknownHostException
	 * @throws Exception
	 */
	public static SSHAuthHandle connectDedicated(String host, String user,
			String password) throws UnknownHostException, Exception {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "connectDedicated", new Object[] { host,
					user });
		}
		SSHAuthHandle hdl = establishSSHSession(host, user, password, false);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "connectDedicated", hdl);
		}
		return hdl;
	}

	/**
	 * Does nothing.
	 */
	public static void reconnect(SSHAuthHandle auth) throws Exception {
	}

	/**
	 * Does nothing.
	 */
	public static void releaseConnection(SSHAuthHandle auth) {
	}

	/** Disables the system and tears down all of its connections. */
	public static void disconnectBySystem(String host)
			throws UnknownHostException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "disconnectBySystem", host);
		}
		synchronized (pmSystems) {
			InetAddress inet = InetAddress.getByName(host);
			disableSystem(inet);
			List userConnections = pmSystems.get(inet);
			if (userConnections != null) {
				// The list is copied first because disconnect removes each entry from it, and
				// removing while iterating the list itself would break the iteration.
				SSHConnectionInfo[] conns = new SSHConnectionInfo[0];
				conns = (SSHConnectionInfo[]) userConnections.toArray(conns);
				for (int i = 0; i < conns.length; i++) {
					SSHConnectionInfo conn = conns[i];
					if (conn != null) {
						disconnect(conn);
					}
				}
				pmSystems.remove(inet);
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "disconnectBySystem");
		}
	}

	private static SSHAuthHandle establishSSHSession(String host, String user,
			String password, boolean putInPool) throws UnknownHostException,
			Exception {
		final String METHODNAME = "establishSSHSession";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] { host, user });
		}
		InetAddress inet = InetAddress.getByName(host);
		return establishSSHSession(inet, user, password, putInPool);
	}

	private static SSHAuthHandle establishSSHSession(InetAddress inet,
			String user, String password, boolean putInPool) throws Exception {
		final String METHODNAME = "establishSSHSession";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] { inet, user,
					String.valueOf(numConnections) });
		}
		// Dedicated connections skip the enabled check and are kept in no table, so neither
		// trimming nor disconnectBySystem ever sees them.
		if (!putInPool) {
			SecureSession secureSessionDed = createSession(inet, user, password);
			SSHConnectionInfo connDed = new SSHConnectionInfo(inet, user,
					password, secureSessionDed);
			connDed.setInPool(false);
			connDed.setLastUsedTime(System.currentTimeMillis());
			connDed.incrementUseCount();
			SSHAuthHandle hdlDed = new SSHAuthHandle(inet, user, secureSessionDed);
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, METHODNAME, hdlDed);
			}
			return hdlDed;
		}
		SSHConnectionInfo conn = null;
		SSHAuthHandle hdl = null;
		boolean addToPool = true;
		List<SSHConnectionInfo> userConnections = new ArrayList<SSHConnectionInfo>(1);
		// The pmSystems monitor guards enabledSystems, the per-host lists and numConnections
		// alike.
		synchronized (pmSystems) {
			checkSystemEnabled(inet);
			userConnections = (List<SSHConnectionInfo>) pmSystems.get(inet);
			if (userConnections == null) {
				userConnections = new ArrayList<SSHConnectionInfo>(1);
				pmSystems.put(inet, userConnections);
			}

			ListIterator<SSHConnectionInfo> li = userConnections.listIterator();
			// Search for an open connection by this user
			SSHConnectionInfo leastUsedConn = null;
			int pmConnCount = userConnections.size();
			logger.logp(Level.FINE, CLASSNAME, METHODNAME, "Connection count for pm", new Object[] {
					inet.toString(), pmConnCount });
			 // The first connection of this user (case-insensitive) below maxThreadsPerConn is
			 // taken at once. Otherwise the least used is kept, ties going to the earlier one:
			 // with counts 4, 3, 3 the first 3 wins.
			 while (li.hasNext()) {
				SSHConnectionInfo test = li.next();
				if (!test.getUser().equalsIgnoreCase(user))
					continue;

				if (test.getUseCount() < maxThreadsPerConn) {
					conn = test;
					break;
				} else if (leastUsedConn == null) {
					leastUsedConn = test;
				} else if (test.getUseCount() < leastUsedConn.getUseCount()) {
					leastUsedConn = test;
				}
			}

			// pmConnCount counts all users' connections to this host, not just this user's. With
			// maxConnsPerPM 3 and three connections open, a loaded connection is reused rather
			// than a fourth being opened.
			if (conn == null && pmConnCount >= maxConnsPerPM && leastUsedConn != null) {
				conn = leastUsedConn;
			}

			// When the pool is full and nothing can be trimmed, a loaded connection is reused if
			// this user has one; otherwise a connection is opened outside the pool.
			if (conn == null && numConnections >= poolLimit) {
				if (!makeRoomInPool()) {
					if (leastUsedConn != null) {
						conn = leastUsedConn;
					} else {
						addToPool = false;
					}
				}
			}

			if (conn == null) {
				logger.logp(Level.FINE, CLASSNAME, METHODNAME, "Need to create new connection.", addToPool);
				SecureSession secureSession = createSession(inet, user,
						password);
				conn = new SSHConnectionInfo(inet, user, password, secureSession);
				// Only pooled connections are counted in numConnections; disconnect decrements
				// only for in-pool ones, so the count stays matched.
				if (addToPool) {
					userConnections.add(conn);
					numConnections++;
				}
				conn.setInPool(addToPool);
			} 
			conn.setLastUsedTime(System.currentTimeMillis());
			conn.incrementUseCount();
			hdl = conn.isInPool() ? null : new SSHAuthHandle(inet, user, conn.getSession());
			// pmConnCount is the host's count before this call, so trimming runs once the host
			// already had two or more connections, or the pool as a whole is above normalPoolSize.
			if (numConnections > normalPoolSize || pmConnCount > 1)
				makeRoomInPool();
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, hdl);
		}
		return hdl;
	}

	/**
	 * Throws if the system has not been enabled for SSH connections.
	 */
	private static void checkSystemEnabled(InetAddress system) throws Exception {
		if (!enabledSystems.contains(system)) {
			throw new Exception("Platform manager " + system.toString()
					+ " is not enabled for SSH connections.");
		}
	}

	private static void disableSystem(InetAddress system) {
		enabledSystems.remove(system);
	}

	private static SecureSession createSession(InetAddress inet, String user,
			String password) throws Exception {
		// Connect to manager.
		SecureSession secureSession = new SecureSession();
		ByteArrayOutputStream dbgSSH = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(dbgSSH, new SimpleFormatter());
		handler.setLevel(Level.INFO);
		// SSH debug output is captured into a buffer only when FINE logging is on, so it can be
		// logged if the connection fails.
		if (logger.isLoggable(Level.FINE)) {
			secureSession.setDebugEnabled(true, handler);
		}
		secureSession.connect(new InetSocketAddress(inet,
				SecureSession.DEFAULT_PORT), 60000, new AuthPassword(user,
				password.toCharArray()), Locale.getDefault());
		secureSession.setDebugEnabled(false, handler);

		int connectStatus = secureSession.getConnectionStatus();
		// Any status other than 1 is treated as failure; 2 and 5 get their own messages.
		if (connectStatus != 1) {
			logger.logp(Level.FINE, CLASSNAME, "createSession",
					"Connection error", new Object[] {
							String.valueOf(connectStatus), dbgSSH.toString() });
			switch (connectStatus) {
			case 2:
				throw new Exception("Unable to connect to " + inet.toString()
						+ ".  No SSH server is running.");
			case 5:
				throw new Exception("Unable to authenticate user " + user
						+ " over SSH.");
			default:
				throw new Exception("Unable to connect to " + inet.toString()
						+ " over SSH.");
			}
		}
		return secureSession;
	}

	/**
	 * Keep the connection pool down to a more reasonable size.  Go through the
	 * list of systems and disconnect unused connections older than five minutes
	 * and in-use connections not used for an hour.
	 * 
	 * @return true if a connection was disconnected, false otherwise
	 */
	private static boolean makeRoomInPool() {
		final String METHODNAME = "makeRoomInPool";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		boolean removed = false;
		Enumeration<InetAddress> pmEnum = pmSystems.keys();
		while (pmEnum.hasMoreElements()) {
			List userConnections = pmSystems.get(pmEnum.nextElement());
			if (userConnections != null) {
				ListIterator li = userConnections.listIterator();
				// Candidates are collected and disconnected afterwards, because disconnect removes
				// them from the list being iterated.
				List<SSHConnectionInfo> connsToRemove = new ArrayList<SSHConnectionInfo>(1);
				while (li.hasNext()) {
					SSHConnectionInfo conn = (SSHConnectionInfo) li.next();
					long currTime = System.currentTimeMillis();
					long lastUsedTime = conn.getLastUsedTime();

					if (conn.getUseCount() == 0) {
						// Identify only unused SSH connections that
						// are old enough to close
						if ((lastUsedTime + FIVE_MIN) < currTime) {

							logger.logp(Level.FINE, CLASSNAME, METHODNAME,
									"Disconnecting old unused connection.",
									new Object[] { conn,
											Long.valueOf(currTime) });
							connsToRemove.add(conn);
							removed = true;
						}
					} else if ((lastUsedTime + ONE_HOUR) < currTime) {
							logger.logp(Level.FINE, CLASSNAME, METHODNAME,
									"Disconnecting stuck unused connection.",
									new Object[] { conn,
											Long.valueOf(currTime) });
							connsToRemove.add(conn);
							removed = true;
					}
				}
				li = connsToRemove.listIterator();
				while (li.hasNext()) {
					disconnect((SSHConnectionInfo) li.next());
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return removed;
	}

	private static void disconnect(SSHConnectionInfo conn) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "disconnect", conn);
		}
		SecureSession sess = conn.getSession();
		sess.disconnect();
		if (conn.isInPool()) {
			List userConnections = pmSystems.get(conn.getHost());
			if (userConnections != null) {
				userConnections.remove(conn);
				// Floors the count at zero so it never goes negative.
				if (numConnections > 0) {
					numConnections--;
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "disconnect");
		}
	}

}
