/*
 * Wraps one managed resource for console display, either looked up by object ID or given directly,
 * and exposes its properties as strings through one shared lookup. Every getter goes through
 * getProperty. A resource that could not be loaded therefore reads as "Unknown", while a loaded
 * resource that lacks a property reads as empty. The constants are property keys, grouped for
 * partitions, repositories and images.
 */
package com.ibm.director.im.console.beans;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class UIObjectBean {
	// Partition
	public static final String PROP_CPU = "CPU_COUNT";
	public static final String PROP_MEMORY = "MEMORY_COUNT";
	public static final String PROP_STATUS = "Status";
	
	// Repository
	public static final String ATTR_REPOSITORY_TOOL_TYPE  = "ImagingTool"; 
	public static final String PROP_REPOSITORY_FREE_SPACE = "FreeSpace"; 
	public static final String REPOSITORY_TYPE = "type";
	public static final String ATTR_MASTERS_LOCATION = "MastersLocation";
	public static final String PROP_REPOSITORY_PLATFORM_TYPE = "PlatformType";
	
	// Image
	public static final String PROP_IMAGE_SIZE = "ImageSize";
	
	private Long oid = 0L;
	private ResourceInstance data = null;
	
	/**
	 * Looks the resource up by oid. If ResourceNotFoundException is thrown, data stays null and
	 * every property getter returns "Unknown", while getOid still returns the id that was given.
	 */
	public UIObjectBean(Long oid) {
		super();
		this.oid = oid;
		try {
			this.data = ResourceManager.getResource(oid);
		} 
		catch (ResourceNotFoundException e) {
			this.data = null; 
		}
	}
	
	/**
	 * Expects data to carry an OID property holding a decimal number; a non-numeric value makes
	 * Long.parseLong throw NumberFormatException.
	 */
	public UIObjectBean(ResourceInstance data) {
		super();
		this.data = data;
		this.oid = Long.parseLong(data.getProperty("OID").getValue());
	}

	/**
	 * Turns the lookup into a non-null string: "Unknown" when no resource is loaded, "" when the
	 * property or its value is null, and otherwise the value itself.
	 */
	private String getProperty(String id) {
		if (this.data != null) {
			Property prop = this.data.getProperty(id);
			
			String value = null;
			if (prop != null)
				value = prop.getValue();
			return (value != null ? value : "");
		}
		return "Unknown";
	}
	
	public long getOid() {
		return this.oid;
	}

	public String getName() {
		return getProperty("DisplayName");
	}

	public String getDescription() {
		return getProperty("Description");
	}

	public String getServerType() {
		return getProperty("Description");
	}

	public String getProcessor() {
		return getProperty(PROP_CPU);
	}

	public String getMemory() {
		return getProperty(PROP_MEMORY);
	}

	public String getStatus() {
		return getProperty(PROP_STATUS);
	}

	public String getRepositoryFreeSpace() {
		return getProperty(PROP_REPOSITORY_FREE_SPACE);
	}

	public String getRepositoryType() {
		return getProperty(REPOSITORY_TYPE);
	}

	public String getRepositoryStorageLocation() {
		return getProperty(ATTR_MASTERS_LOCATION);
	}

	public String getRepositoryImagingTool() {
		return getProperty(ATTR_REPOSITORY_TOOL_TYPE);
	}

	public String getRepositoryPlatformType() {
		return getProperty(PROP_REPOSITORY_PLATFORM_TYPE);
	}

	// TODO: This property does not seem be set.  Bug?
	public String getRepositoryWorkloadCount() {
		return getProperty("");
	}

	// TODO: This property does not seem be set.  Bug?
	public String getRepositoryManagedBy() {
		return getProperty("");
	}

	// TODO: This property does not seem be set.  Bug?
	public String getRepositoryLocationType() {
		return getProperty("");
	}

	public String getImageSize() {
		return getProperty(PROP_IMAGE_SIZE);
	}
	
	public String getStoragePoolFreeSpace() {
		return getProperty("MaximumAllocation");
	}
	
	public String getStoragePoolPath() {
		return getProperty("");
	}
}
