package com.ibm.vmcontrol.ws.vsm.resources;

import com.ibm.vmcontrol.ws.common.rest.Resource;

/**
 * A connection to the agent of a host: the host (by name, address or OID), port and credentials.
 */
public class Connection extends Resource {

	private static final long serialVersionUID = 1L;

	private String host;
	private Integer port;
	private String userName;
	private String password;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	/**
	 * The host given by its OID.
	 */
	public void setHost(Long hostOid) {
		this.host = hostOid == null ? null : hostOid.toString();
	}

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String toString() {
		return "Connection[" + getResourceId() + "]: " + userName + "@" + host + ":" + port;
	}
}
