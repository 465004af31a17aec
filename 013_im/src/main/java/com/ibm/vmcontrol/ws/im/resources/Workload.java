package com.ibm.vmcontrol.ws.im.resources;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.vmcontrol.ws.common.resources.StatefulManageableElement;
import com.ibm.vmcontrol.ws.common.rest.Link;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.Activator;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A workload is a set of virtual servers.
 */
public class Workload extends StatefulManageableElement implements Versionable,
		Updateable, Cloneable {
	private Date lastChanged;
	private String version;

	private Link virtualServers;
	private Link hosts;
	private Link systemPools;
	private Link metricsLink;
	private boolean resilient;
	private boolean resilientUpdated;
	private boolean approvalRequired;
	private boolean automationUpdated;

	private Set<Long> servers;
	private Long virtualAppliance;

	private List<Long> targets;
	private Link virtualApplianceLink;
	private Link candidateServer;

	/**
	 * Constructs the instance and initializes some of the data structures.
	 */
	public Workload() {
		super();

		// These links are created once, and their getters rewrite the URI on every call.
		metricsLink = new Link();
		virtualServers = new Link();
		hosts = new Link();
		systemPools = new Link();
		servers = new HashSet<Long>();
		targets = new ArrayList<Long>();
		virtualApplianceLink = new Link();
		candidateServer = new Link();
	}

	/**
	 * Returns the last updated time as a {@link Date}.
	 */
	@Override
	public Date getLastUpdated() {
		// the parsed date is cached after the first lookup
		if (lastChanged != null)
			return lastChanged;
		// If parsing fails, lastChanged stays null, so the next call looks the property up and
		// parses it again.
		String changedDate = getPropertyValue("ChangedDate");
		try {
			lastChanged = Property.parseDate(changedDate);
		}
		catch (ResourceCollectionException e) {
			Activator.getLogger().severe(LocalizedStringFetcher.getString("ERR_DETERMINE_WORKLOAD_DATE_CHANGED", e.getMessage()));

		}
		return lastChanged;
	}

	/**
	 * Sets the last updated date.
	 * 
	 * @param lastUpdate
	 */
	@Override
	public void setLastUpdated(Date lastUpdate) {
		lastChanged = lastUpdate;
	}

	/**
	 * Returns links to the virtual servers.
	 */
	public Link getVirtualServers() {
		// For example, ".../workloads/7" becomes ".../workloads/7/virtualServers".
		virtualServers.setUri(URI.create(getUri() + "/virtualServers")
				.toString());
		return virtualServers;
	}
	/**
	 * Returns links to the candidate servers.
	 */
	public Link getCandidateServer() {
		candidateServer.setUri(URI.create(getUri() + "/candidateServers")
				.toString());
		return candidateServer;
	}
	/**
	 * Returns links to the hosts.
	 */
	public Link getHosts() {
		hosts.setUri(URI.create(getUri() + "/hosts").toString());
		return hosts;
	}

	/**
	 * Returns links to the system pools.
	 */
	public Link getSystemPools() {
		systemPools.setUri(URI.create(getUri() + "/systemPools").toString());
		return systemPools;
	}

	@Override
	public String getVersion() {
		if (version == null) {
			version = getPropertyValue("Version");
		}
		return version;
	}

	@Override
	public void setVersion(String version) {
		this.version = version;
	}
	
	public Long getVirtualAppliance() {
		return virtualAppliance;
	}

	public void setVirtualAppliance(Long virtualAppliance) {
		this.virtualAppliance = virtualAppliance;
	}

	/**
	 * Set to true if this workload is resilient.
	 * 
	 * @param resilient
	 */
	public void setHighlyAvailable(boolean resilient) {
		this.resilient = resilient;
		// Records that a value was set explicitly, whether it is true or false.
		// isHighlyAvailableUpdated reports this flag.
		this.resilientUpdated = true;
	}

	/**
	 * Returns true if this workload is resilient. Without the property, a
	 * deployment plan id ending in "_01" marks a resilient workload.
	 */
	public boolean isHighlyAvailable() {
		// Precedence is the property, then the deployment plan id, then the field. For example,
		// "plan_01" gives true and "plan_02" gives false. Boolean.valueOf is true only for "true",
		// ignoring case.
		String highlyAvailablePropertyValue = getPropertyValue("HighlyAvailable");
		if (highlyAvailablePropertyValue == null) {
			if (getDeploymentPlanId() == null) {
				return resilient;
			}
			else {
				return getDeploymentPlanId().endsWith("_01");
			}
		}
		else {
			return Boolean.valueOf(highlyAvailablePropertyValue);
		}
	}

	public boolean isHighlyAvailableUpdated() {
		return resilientUpdated;
	}

	/**
	 * Returns true if approval is required; an automation value of "1" means
	 * no approval is needed.
	 */
	public boolean getAutomationPolicy() {
		String automationPropertyValue = getPropertyValue("Automation");
		// The field is used only when the property is missing. While the property exists,
		// setAutomationPolicy does not change the returned value.
		if (automationPropertyValue == null) {
			return approvalRequired;
		}
		else
			return !automationPropertyValue.trim().equals("1");
	}

	public void setAutomationPolicy(boolean approvalRequired) {
		this.approvalRequired = approvalRequired;
		this.automationUpdated = true;
	}

	public boolean isAutomationPolicyUpdated() {
		return automationUpdated;
	}

	/**
	 * Returns the live set, so callers' changes affect this workload. The HashSet drops duplicate
	 * ids, while targets keeps duplicates and order.
	 */
	public Set<Long> getServers() {
		return servers;
	}

	public void addServer(Long server) {
		servers.add(server);
	}

	public List<Long> getTargets() {
		return targets;
	}
	
	public void addTarget(Long targetOID) {
		targets.add(targetOID);
	}
	
	public String getVendor() {
		return getPropertyValue("Vendor");
	}
	
	public String getInfo() {
		return getPropertyValue("Info");
	}
	
	public String getCreator() {
		return getPropertyValue("CreatedBy");
	}
	
	public String getDeploymentPlanId() {
		return getParameterValue("deploymentplanid");
	}
		
	public boolean isDeploying() {
		return getState().getStateId() == 23;
	}

	@Override
	public boolean isChangingState() {
		// A deploying workload counts as changing state even when the superclass reports
		// otherwise.
		return super.isChangingState() || isDeploying();
	}
	
	/**
	 * Returns the link to the metrics data of this workload.
	 * @return a link pointing to the metricURI.
	 */
	public Link getMetricsURI() {
		// Returns null instead of building a link without an oid or base URI.
		if(this.getOid()==null){
			return null;
		}
		if(this.getUri()==null){
			return null;
		}
		// The metrics path is appended to the base derived from the workload URI, not to the full
		// workload URI.
		URI baseURI = RestUtils.getSchemeAndAuthorityUri(URI.create(this.getUri()));
		String baseURIString = baseURI.toString();
		metricsLink.setUri(baseURIString+"/ibm/director/rest/resources/Server/"+this.getOid()+"/monitorviews/WORKLOAD_METRICS_GROUP_ID/monitordata");
		return metricsLink;
	}
	
	/**
	 * Returns the {@link Link} for the Link Tag
	 */
	public Link getVirtualApplianceLink() {
		return virtualApplianceLink;
	}
	
	
	/**
	 * Sets the {@link URI} for the Link Tag
	 * @param virtualApplianceURI
	 */
	public void setVirtualApplianceLink(URI virtualApplianceURI){
		// virtualApplianceURI must be non-null.
		virtualApplianceLink.setUri(virtualApplianceURI.toString());
		
	}

	@Override
	public void addExtraParameters() {
		addExtraParameter("Oid", "oid", 99998, getOid() == null ? "" : getOid()
				.toString());
		addExtraParameter("Name", "name", 99999, getName() == null ? "" : getName());
		addExtraParameter("State", "state", 99997,
				getState() == null ? "" : getState().getStateName());
		addExtraParameter("ChangedDate", "changedDate", 99996,
				getLastUpdated() == null ? "" : "" + getLastUpdated().getTime());

		addExtraParameter("SpecificationVersion", "specificationVersion", 99995,
				getVersion() == null ? "" : getVersion());
		addExtraParameter("Description", "description", 99994,
				getDescription() == null ? "" : getDescription());
		// The boolean is sent as "true" or "false".
		addExtraParameter("Resilient", "resilient", 99993, ""
				+ isHighlyAvailable());
		addExtraParameter("ApprovalRequired", "approvalRequired", 99992, ""
				+ getAutomationPolicy());

		addExtraParameter("Vendor", "vendor", 99991,
				getVendor() == null ? "" : getVendor());
		addExtraParameter("Info", "info", 99990,
				getInfo() == null ? "" : getInfo());

	}

	@Override
	public boolean equals(Object object) {
		// Optimize: check if the parameter is a reference to this instance.
		if (object == this) {
			return true;
		}
		if (object instanceof Workload) {
			Workload server = (Workload) object;
			// Equality depends only on the oid, and all other fields are ignored.
			return server.getOid().equals(getOid());
		}

		return false;
	}
	
	@Override
	public String toString () {
		StringBuilder buffer = new StringBuilder(super.toString());
		buffer.append("\tDescription: " + getDescription() + "\n");
		buffer.append("Servers:" + "\n");
		// Servers are listed in HashSet iteration order, not insertion order.
		for(Long server: servers)
			buffer.append("\t - " + server + "\n");
		return buffer.toString();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
}
