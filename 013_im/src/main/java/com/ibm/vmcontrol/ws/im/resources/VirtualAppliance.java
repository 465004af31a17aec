/*
 * Models a virtual appliance resource whose data mostly lives in named properties read through
 * getPropertyValue. The changed date and version are read lazily and cached in fields until a
 * setter replaces them. The ovf, ova and targets links are single Link objects rebuilt from the
 * current resource URI on every getter call. addExtraParameters gathers these values, plus the
 * repository key set from outside, into extra parameters through the same getters, so the caches
 * fill as a side effect.
 */
package com.ibm.vmcontrol.ws.im.resources;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.vmcontrol.ws.common.resources.ManageableElement;
import com.ibm.vmcontrol.ws.common.rest.Link;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.Activator;

import java.net.URI;
import java.util.Date;

/**
 * Represents a single virtual appliance.
 */
public class VirtualAppliance extends ManageableElement implements Versionable,
		Updateable {

	/**
	 * Each link is created once in the constructor and its URI is overwritten on every getter
	 * call, so a caller holding a returned Link sees later rewrites.
	 */
	private Link ovf;
	private Link ova;
	private Link targets;
	private Date lastChanged;
	private String version;

	/**
	 * The repository key is set only from outside and never read from properties; while it is null
	 * no Repository parameter is emitted.
	 */
	private Long repository;

	/**
	 * Constructs the instance and initializes some of the data structures.
	 */
	public VirtualAppliance() {
		super();
		ova = new Link();
		ovf = new Link();
		targets = new Link();
	}

	/**
	 * Returns a {@link Link} in ovf format for this resource.
	 */
	public Link getOvf() {
		// Appends a suffix to the resource URI, so a resource at .../virtualAppliances/42 yields
		// .../virtualAppliances/42.ovf.
		ovf.setUri(URI.create(getUri() + ".ovf").toString());
		return ovf;
	}

	/**
	 * Returns a {@link Link} in ova format for this resource.
	 */
	public Link getOva() {
		ova.setUri(URI.create(getUri() + ".ova").toString());
		return ova;
	}

	/**
	 * Returns links to the targets.
	 */
	public Link getTargets() {
		// Adds a path segment rather than a suffix: .../42 becomes .../42/targets.
		targets.setUri(URI.create(getUri() + "/targets").toString());
		return targets;
	}

	/**
	 * This method allows for lazy loading of the Virtual Appliance's last
	 * updated date field.
	 */
	@Override
	public Date getLastUpdated() {
		// A failed parse leaves the cache null, so each later call reads and parses the property
		// again and logs again.
		if (lastChanged == null) {
			String changedDate = getPropertyValue("ChangedDate");

			try {
				lastChanged = Property.parseDate(changedDate);
			}
			catch (ResourceCollectionException e) {
				Activator.getLogger().severe(
						LocalizedStringFetcher.getString("ERR_DETERMINE_VA_DATE", e.getMessage()));
			}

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

	@Override
	public String getVersion() {
		if (version == null) {
			// The value is cached after the first non-null read; setVersion replaces it, and
			// setting null makes the next call read the property again.
			version = getPropertyValue("SpecificationVersion");
		}
		return version;
	}

	@Override
	public void setVersion(String version) {
		this.version = version;
	}

	public String getTrunkID() {
		return getPropertyValue("TrunkId");
	}

	public String getTrunkName() {
		return getPropertyValue("TrunkName");
	}

	public String getRevisionVersion() {
		return getPropertyValue("RevistionVersion");
	}

	public String getRevisionComments() {
		return getPropertyValue("RevistionComment");
	}

	public String getSpecificationID() {
		return getPropertyValue("SpecificationId");
	}

	public String getApplianceID() {
		return getPropertyValue("ApplianceId");
	}

	/**
	 * This is used to link with a repository.
	 * @param repository a long that can be used to look up a repository
	 */
	public void setRepository(Long repository) {
		this.repository = repository;
	}

	public Long getRepository() {
		return repository;
	}

	@Override
	public void addExtraParameters() {
		// Null values become empty strings so that these parameters are always present; dates are
		// sent as epoch milliseconds from getTime, so a Date one second past the epoch gives
		// "1000".
		addExtraParameter("Oid", "oid", 99998, getOid() == null
				? ""
				: getOid().toString());
		addExtraParameter("Name", "name", 99999,
				getName() == null
						? ""
						: getName());
		addExtraParameter("ChangedDate",
				"changedDate", 99996,
				getLastUpdated() == null
						? ""
						: "" + getLastUpdated().getTime());

		addExtraParameter("SpecificationVersion",
				"specificationVersion", 99995,
				getVersion() == null
						? ""
						: getVersion());
		addExtraParameter("Description",
				"description", 99994,
				getDescription() == null ? "" : getDescription());
		addExtraParameter("TrunkID",
				"trunkID", 99989,
				getTrunkID() == null ? "" : getTrunkID());
		addExtraParameter("TrunkName",
				"trunkName", 99988,
				getTrunkName() == null ? "" : getTrunkName());
		addExtraParameter("SpecificationID",
				"specificationID", 99987,
				getSpecificationID() == null ? "" : getSpecificationID());
		// Apart from ApplianceID, the entries below are added only when their value is non-null
		// instead of defaulting to an empty string.
		if (getRevisionVersion() != null) {
			addExtraParameter("Revision",
					"revision", 99986,
					getRevisionVersion());
		}

		if (getRevisionComments() != null) {
			addExtraParameter("revisionComments", "revisionComments", 99985,
					getRevisionComments());
		}
		if (getLastUpdated() != null) {
			addExtraParameter("ChangedDate",
					"changedDate", 99984,
					"" + getLastUpdated().getTime());
		}
		 addExtraParameter("ApplianceID",
					"applianceID", 99983, 
					getApplianceID() == null ? "" : getApplianceID());
		 if(getRepository()!=null){
		 addExtraParameter("Repository", "repository", 99982, ""
				+ getRepository());
		 }
	}

}
