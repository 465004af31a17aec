package com.ibm.vmcontrol.ws.vsm.resources;

import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.resources.CustomizableManageableElement;
import com.ibm.vmcontrol.ws.common.rest.Link;

/**
 * Host resource with links to its virtual servers and its metrics.
 */
public class Host extends CustomizableManageableElement {
	private Link virtualServers = new Link();
	private Link metrics = new Link();
	private String model;
	private String powerVersion;

	public Link getVirtualServers() {
		// Rebuilt on every call, so the link follows the host's current URI, as in base plus
		// "/virtualServers".
		virtualServers.setUri(getUri()+"/virtualServers");
		return virtualServers;
	}

	public Link getMetrics() {
		return metrics;
	}

	/**
	 * Method to set the metrics URI on the Host object
	 * @param metricsURI String representation of the URI for metrics
	 */
	public void setMetrics(String metricsURI) {
		this.metrics.setUri(metricsURI);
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
	
	/**
	 * Method to set the model attribute
	 * @param model String representing the model of the host
	 */
	public void setModel(String model) {
		this.model = model;
	}
	
	/**
	 * Method to return the host model
	 * @return String representing the host model
	 */
	public String getModel() {
		return model;		
	}
	
	/**
	 * Method to set the PowerVersion attribute
	 * @param powerVersion String representing the power version
	 */
	public void setPowerVersion(String powerVersion) {
		this.powerVersion = powerVersion;
	}
	
	/**
	 * Method to return the powerVersion
	 * @return String representing the powerVersion
	 */
	public String getPowerVersion() {
		return this.powerVersion;
	}
	

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Vendor\n" +
		"Program License Number: L-LHIH-7RRKU8\n" +
		"(C) Copyright Example Vendor 2010. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	}
}
