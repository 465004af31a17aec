package com.ibm.vmcontrol.ws.im.resources;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.vmcontrol.ws.common.rest.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * A server that can be migrated to VMControl, known by its UUID, with the properties of the managed
 * server it stands for.
 */
public class Migsrv extends Resource {

	private static final long serialVersionUID = 1L;

	private final String uuid;
	private final List<Property> properties = new ArrayList<Property>();

	public Migsrv(String uuid) {
		this.uuid = uuid;
		setResourceId(uuid);
	}

	public String getUUID() {
		return uuid;
	}

	/**
	 * @return the value of the "Description" property, or null when there is none
	 */
	public String getDescription() {
		for (Property property : properties) {
			if (property != null && "Description".equalsIgnoreCase(property.getName())) {
				return property.getValue();
			}
		}
		return null;
	}

	public List<Property> getProperties() {
		return properties;
	}

	public void addAllProperties(List<Property> more) {
		if (more != null) {
			properties.addAll(more);
		}
	}
}
