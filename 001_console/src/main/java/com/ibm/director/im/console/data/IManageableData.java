/*
 * Declares the contract for plain data objects that stand in for manageable elements, each backed
 * by a map of string keys to string values. The constants name the keys that callers pass to
 * getProperty and setProperty, plus a few fixed values and defaults, all as strings so they can be
 * stored in that map directly. getName, getOID and getResourceType are read shortcuts over the
 * same map, for the keys PROP_NAME, PROP_OID and RESOURCE_OBJECT_TYPE.
 */
package com.ibm.director.im.console.data;

import com.ibm.sysmgmt.utils.Copyright;

import java.util.Map;

/**
 * Plain java objects for data that substitute for manageable elements
 *
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
           "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with\n" +
           "IBM Corp.\n\n\n")
public interface IManageableData
{
    /**
     * getName reads its value through this key in the ManageableData implementation.
     */
    public static final String PROP_NAME = "Name"; 
    /**
     * Holds the object ID in string form, as ManageableData(Long) stores it.
     */
    public static final String PROP_OID = "OID"; 
    public static final String PROP_GUID = "GUID"; 
    /**
     * getResourceType reads this key, and the name-and-type constructor of ManageableData writes
     * the type under it.
     */
    public static final String RESOURCE_OBJECT_TYPE = "ObjectType"; 
    public static final String PROP_DISPLAY_NAME = "DisplayName"; 
    public static final String PROP_DESCRIPTION = "Description"; 
    /**
     * CPU and memory keys pair with CPU_DEFAULT_VALUE and MEMORY_DEFAULT_VALUE below.
     */
    public static final String PROP_CPU = "CPU_COUNT"; 
    public static final String PROP_MEMORY = "MEMORY_COUNT"; 
    
    /* Image related properties */
    public static final String RESOURCE_TYPE_IMAGE = "SoftwareImage"; 
    public static final String PROP_ROOT_DEVICE_NAME = "RootDevice"; 
    public static final String PROP_IMAGE_SIZE = "ImageSize"; 
    public static final String PROP_ROOT_SIZE = "RootSize"; 
    public static final String PROP_SWAP_SIZE = "SwapSize"; 
    public static final String PROP_PENDING = "Pending"; 
    public static final String PROP_STATUS = "Status"; 
    public static final String PROP_IMAGE_UUID = "ImageUUID"; 
    public static final String ATTR_ImageModule = "Module"; 
    public static final String PROP_VERSION = "Version"; 
    public static final String PROP_CreationDateTime = "CreationDateTime"; 
    public static final String PROP_VENDOR = "Vendor"; 
    public static final String PROP_HYPERVISOR = "HyperVisor"; 

    /* Clone Image related properties */
    public static final String PROP_IMAGE_MASTER_ID = "MasterID"; 
    public static final String PROP_IMAGE_POOL_SIZE = "PoolSize"; 

    public static final String PROP_IMAGE_TYPE = "ImageType"; 
    /**
     * Master and clone markers are strings, not ints, so they must be compared with equals against
     * the stored property value.
     */
    public static final String IMAGE_TYPE_MASTER = "1";
    public static final String IMAGE_TYPE_CLONE = "0";
    public static final String PROP_IMAGE_PATH = "ImagePath"; 
    public static final String PROP_IMAGE_LOCATION = "ImageLocation"; 
    /**
     * Unlike most keys here, these two key strings are spelled exactly like their constant names.
     */
    public static final String OVF_FILE_CONTENT = "OVF_FILE_CONTENT"; 
    public static final String STORAGE_POOL_FREE_SPACE = "STORAGE_POOL_FREE_SPACE"; 
    public static final String RESOURCE_TYPE_CONTAINER = "ImageContainer";
    
    /* contributor specific attributes */
    public static final String ATTR_SourceId = "SourceId"; 
    public static final String ATTR_ROLE = "Role"; 
    public static final String ATTR_UNIQUE_ID = "UniqueId"; 

    /* Repository related attributes */
    public static final String RESOURCE_TYPE_REPOSITORY = "ImageRepository"; 
    public static final String ATTR_MASTERS_LOCATION = "MastersLocation"; 
    public static final String ATTR_CLONES_LOCATION = "ClonesLocation"; 
    public static final String REPOSITORY_LABEL = "Label"; 
    /**
     * This key is all lowercase, unlike the others; lookups in a HashMap-backed implementation
     * match case exactly, so "Type" would not find it.
     */
    public static final String REPOSITORY_TYPE = "type"; 
    
    public static final String STORAGE_TYPE = "StorageType"; 
    public static final String STORAGE_TYPE_ESX = "ESX"; 
    public static final String STORAGE_TYPE_XEN = "XEN"; 
    public static final String ATTR_REPOSITORY_TOOL_TYPE = "ImagingTool"; 

    public static final String PROP_REPOSITORY_FREE_SPACE = "FreeSpace"; 
    public static final String PROP_REPOSITORY_PLATFORM_TYPE = "PlatformType"; 

    /* Root agent properties */
    public static final String PROP_IP = "IPv4Address"; 
    public static final String PROP_VIRTUAL = "Virtual"; 
    public static final String SERVER_OPERATING_STATE = "OperatingState"; 

    /* Default image data values */
    public static final String CPU_DEFAULT_VALUE = "1";
    public static final String MEMORY_DEFAULT_VALUE = "256";
    
    public static final String POOL_SIZE_DEFAULT_VALUE = "0";
    public static final String MASTER_ID_DEFAULT_VALUE = "-1";
    
    public static final String DESCRIPTION_DEFAULT_VALUE = "";

    /**
     *  Get resource properties
     *  @return resource properties
     */
    public Map<String,String> getProperties();

    /**
     *  Get resource property from properties
     *  @return resource property
     */
    public String getProperty(String propID);

    /**
     *  Set resource property
     *  @param key property name
     *  @param value property value
     */
    public void setProperty( String key, String value);

    /**
     * Get the instance name
     *
     * @return resource name
     */
    public String getName();
    
    /**
     * Get the instance OID. 
     *
     * @return resource OID
     */
    public String getOID();

    /**
     * Get the instance type. 
     *
     * @return resource type
     */
    public String getResourceType();
}
