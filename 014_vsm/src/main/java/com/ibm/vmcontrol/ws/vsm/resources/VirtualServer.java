package com.ibm.vmcontrol.ws.vsm.resources;

import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.resources.StatefulManageableElement;
import com.ibm.vmcontrol.ws.common.rest.Link;

import java.util.Arrays;

/** Resource class for virtual servers. */
public class VirtualServer extends StatefulManageableElement {

	//the host MO of the virtual server
	private Long host;
	//the representation of the reference of the virtual server used in replace version
	private Long replaceVersionVA;
	//the ip addresses of the guest OS, could be an empty array as well
	private String[] ipAddresses;
	
	//metrics mo of this virtual server MO
	private Link metrics;

	/**
	 * Always gives a metrics link so getMetrics never returns null.
	 */
	public VirtualServer() {
		this.metrics = new Link();
	}

	public VirtualServer(String name, Long host) {
		this(null, name, host);
	}

	/** Constructs a new virtual server resource with the specified OID, name, and host. */
	public VirtualServer(Long oid, String name, Long host) {
		// setOid unboxes the OID, so it is called only when one is given.
		if (oid != null){
			setOid(oid);
		}
		setName(name);
		setHost(host);
		this.metrics = new Link();
	}

	/** Returns the virtual server's host MO reference */
	public Long getHost() {
		return host;
	}

	/** Sets the virtual server's host MO reference */
	public void setHost(Long host) {
		this.host = host;
	}

	/** Returns the virtual server's ip addresses */
	public String[] getIPAddresses() {
		return ipAddresses;
	}

	/** sets the virtual server's ip addresses */
	public void setIPAddresses(String[] ips) {
		ipAddresses = ips;
	}

	@Override
	public String getResourceId() {
		// Uses the OID when set, otherwise the name, so a server can be addressed before it has an
		// OID.
		return (getOid()==null) ? getName() : getOid().toString();
	}
	
	
	/**
	 * Method to get the reference of the source VA used in replace version
	 * @return the source VA reference
	 */
	public Long getReplaceVersionVA() {
		return replaceVersionVA;
	}

	/**
	 * Method to set the reference of the source VA used in replace version
	 * @param replaceVersionVA the source VA reference
	 */
	public void setReplaceVersionVA(Long replaceVersionVA) {
		this.replaceVersionVA = replaceVersionVA;
	}

	
	/**
	 * Method to set the metrics URI on the VirtualServer object
	 * @param metricURIstring String representation of the URI for metrics
	 */
	public void setMetrics(String metricURIstring) {
		// A fresh Link replaces the old one, so earlier references to it keep the old URI.
		metrics= new Link();
		metrics.setUri(metricURIstring);
	}
	
	/**
	 * Returns the <code>Metrics</code> link for the Virtual Server.
	 * @return Link representation of the metrics
	 */
	public Link getMetrics() {
		return metrics;
	}

	
	public boolean isEncapsulated() {
		// False when the property is missing or anything other than "true" ignoring case.
		return Boolean.valueOf(getPropertyValue("Encapsulated"));			
	}
	
	@Override
	public void setName(String name){
		super.setName(name);
		if(RequestVersion.isGreaterOrEqual("6.2.0.0")){
			ParameterText parm = new ParameterText(99999, "name", null);
			parm.setValue(name);
			parm.setPropertyName("Name");
			addExtraParameterWithReplace(parm);
		}
	}
	
	@Override
	public void setOid(Long oid){
		super.setOid(oid);
		// Long.toString unboxes oid, so a null oid fails here when the version check passes.
		if(RequestVersion.isGreaterOrEqual("6.2.0.0")){
			ParameterText parm = new ParameterText(99998, "oid", null);
			parm.setValue(Long.toString(oid));
			parm.setPropertyName("Oid");
			addExtraParameterWithReplace(parm);
		}
	}
	
	@Override
	public void setState(Integer stateID, String localizedState){
		super.setState(stateID, localizedState);
		// The extra parameter carries the localized state text, not the numeric id.
		if(RequestVersion.isGreaterOrEqual("6.2.0.0")){
			ParameterText parm = new ParameterText(99997, "state", null);
			parm.setValue(localizedState);
			parm.setPropertyName("State");
			addExtraParameterWithReplace(parm);
		}
	}

	@Override
	public boolean equals(Object object) {
		if (object == this)
			return true;

		if (object instanceof VirtualServer) {
			VirtualServer virtualServer = (VirtualServer) object;
			// A server with no OID, host or name equals any other VirtualServer.
			if (getOid() == null && getHost() == null && getName() == null) {
				return true;
			} else if (getOid() != null) {
				return getOid().equals(virtualServer.getOid());
			} else if (getHost() != null && getName() != null) {
				return getName().equals(virtualServer.getName()) && getHost().equals(virtualServer.getHost());
			} else {
				return false;
			}
		} else {
			return false;
		}

	}

	@Override
	public int hashCode() {
		if (getOid() == null) {
			// Without an OID the hash uses host and name concatenated, for example host 12 and
			// name "vs1" give the hash of "12vs1"; a null part becomes "null".
			return (getHost() + getName()).hashCode();
		}
		return super.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder(super.toString());
		buffer.append("Host: " + getHost() + "\n");
		// Arrays.toString prints "null" when no addresses were set.
		buffer.append("IPs: " + Arrays.toString(getIPAddresses()) + "\n");
		return buffer.toString();
	}
	
	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Vendor\n" +
		"Program License Number: L-LHIH-7RRKU8\n" +
		"(C) Copyright Example Vendor 2010. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	}
}
